/*
 * Serializable holder for one menu entry: a name, a value and three display strings, one per
 * locale suffix. It has only a no-argument constructor and plain accessors, so every field starts
 * null until its setter is called. No field is derived from another; each of the five strings is
 * read and written on its own.
 */
package com.sollazo.imanage.appsetting.model;

import java.io.Serializable;

/**
 * 模块功能等级实体类
 */
public class ModuleMenu implements Serializable {
    private String menuName;
    private String menuValue;
    private String menuDisplayCN;
    private String menuDisplayTW;
    private String menuDisplayEN;

    public ModuleMenu() {
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuValue() {
        return menuValue;
    }

    public void setMenuValue(String menuValue) {
        this.menuValue = menuValue;
    }

    public String getMenuDisplayCN() {
        return menuDisplayCN;
    }

    public void setMenuDisplayCN(String menuDisplayCN) {
        this.menuDisplayCN = menuDisplayCN;
    }

    public String getMenuDisplayTW() {
        return menuDisplayTW;
    }

    public void setMenuDisplayTW(String menuDisplayTW) {
        this.menuDisplayTW = menuDisplayTW;
    }

    public String getMenuDisplayEN() {
        return menuDisplayEN;
    }

    public void setMenuDisplayEN(String menuDisplayEN) {
        this.menuDisplayEN = menuDisplayEN;
    }
}
