/*
 * Serializable base model for a scan setup: a scan mode (single or multi), an ordered list of
 * QRMenu options, a preferred initial menu type, the menu the user picked, and an arbitrary
 * serializable tag. Subclasses set scanType and fill menus in their constructors.
 * setFirstSelectedTypeString should be called after the menus exist, because it only re-marks the
 * menus present at that moment.
 */
package com.sollazo.imanage.qrcode.model.scan;

import com.sollazo.imanage.qrcode.model.QRMenu;
import com.sollazo.imanage.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class QRScan implements Serializable {

    public static final int QR_SCAN_TYPE_SINGLE = 1;
    public static final int QR_SCAN_TYPE_MULTI = 2;

    /**
     * Scan mode, QR_SCAN_TYPE_SINGLE by default
     */
    protected int scanType = QR_SCAN_TYPE_SINGLE;

    protected List<QRMenu> menus;

    public int getScanType() {
        return scanType;
    }

    public List<QRMenu> getMenus() {
        return menus;
    }

    public void setMenus(List<QRMenu> menus) {
        this.menus = menus;
    }

    /**
     * The list is created lazily, so menus stays null until the first add and getMenus can return
     * null.
     */
    public void addMenu(QRMenu menu) {
        if (this.menus == null) {
            this.menus = new ArrayList<QRMenu>();
        }
        this.menus.add(menu);
    }

    public void addMenus(List<QRMenu> menuLst) {
        if (this.menus == null) {
            this.menus = new ArrayList<QRMenu>();
        }
        this.menus.addAll(menuLst);
    }

    /**
     * Matching relies on the menu's equals, and only the first matching entry is removed.
     */
    public void removeMenu(QRMenu menu) {
        if (this.menus == null) {
            return;
        }
        if(this.menus.contains(menu)){
            this.menus.remove(menu);
        }
    }

    public String firstSelectedTypeString;

    public String getFirstSelectedTypeString() {
        return firstSelectedTypeString;
    }

    /**
     * Clears every selection, then selects each menu whose type equals the string ignoring case.
     * It falls back to the first menu when the string is empty or nothing matches; for example,
     * "number" selects a menu typed "Number". A non-null menu list must hold at least one entry,
     * because get(0) is used. The string is stored even when menus is null.
     */
    public void setFirstSelectedTypeString(String firstSelectedTypeString) {
        if(getMenus()!=null){
            for(QRMenu m : getMenus()){
                m.setSelected(false);
            }
            if(StringUtil.isEmpty(firstSelectedTypeString)){
                getMenus().get(0).setSelected(true);
            }else{
                boolean s=false;
                for(QRMenu m : getMenus()){
                    if(!StringUtil.isEmpty(m.getMenuType())
                        &&StringUtil.toString(m.getMenuType()).equalsIgnoreCase(firstSelectedTypeString)){
                        m.setSelected(true);
                        s=true;
                    }
                }
                if(!s){
                    getMenus().get(0).setSelected(true);
                }
            }
        }
        this.firstSelectedTypeString = firstSelectedTypeString;
    }

    public QRMenu userSelectedMenu;

    public QRMenu getUserSelectedMenu() {
        return userSelectedMenu;
    }

    public void setUserSelectedMenu(QRMenu userSelectedMenu) {
        this.userSelectedMenu = userSelectedMenu;
    }

    /**
     * Typed as Serializable so the whole scan object can still be serialized along with it.
     */
    public Serializable _tag;
    public Serializable getTag(){
        return _tag;
    }
    public void setTag(Serializable tag){
        _tag=tag;
    }

}
