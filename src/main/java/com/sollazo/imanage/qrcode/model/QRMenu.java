/*
 * One scan menu of a QRScan: its type (null for the common menu), its title, prompts shown under
 * the viewfinder, the selector resources of its grid cell, whether it is the current one, and the
 * texts scanned while it was current.
 */
package com.sollazo.imanage.qrcode.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QRMenu implements Serializable {

    private String menuType;
    private String menuName;
    private String prompt;
    private String promptError;
    private boolean selected;
    private Integer imageSelecterResources;
    private Integer textSelecterResources;

    /**
     * 扫描结果
     */
    private List<String> data = new ArrayList<String>();

    public QRMenu(String menuType, String menuName) {
        this(menuType, menuName, null, null);
    }

    public QRMenu(String menuType, String menuName, Integer imageSelecterRes, Integer textSelecterRes) {
        this.menuType = menuType;
        this.menuName = menuName;
        this.imageSelecterResources = imageSelecterRes;
        this.textSelecterResources = textSelecterRes;
    }

    public String getMenuType() {
        return menuType;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getPromptError() {
        return promptError;
    }

    public void setPromptError(String promptError) {
        this.promptError = promptError;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getImageSelecterResources() {
        return imageSelecterResources;
    }

    public Integer getTextSelecterResources() {
        return textSelecterResources;
    }

    public void addData(String text) {
        data.add(text);
    }

    public List<String> getData() {
        return data;
    }
}
