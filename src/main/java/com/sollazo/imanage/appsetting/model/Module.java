/*
 * Holds one row of the module table for a user: its database id, module name, list position and
 * the two display flags. It also carries the icon attached when the row is loaded for the settings
 * list.
 */
package com.sollazo.imanage.appsetting.model;

import com.sollazo.framework.icon.BaseIcon;

public class Module {
    private int id;
    private String userName;
    private String module;
    /**
     * A module built with the no-argument constructor keeps this value until setPosition is
     * called. The settings screen overwrites it with 1-based row numbers.
     */
    private int Position = 10000;
    private boolean UserDisplay;
    private boolean SystemDisplay;
    /**
     * Left null by getModulesByUser, which attaches no icons; set by getModulesByUserNOAttention
     * only for names that resolve to an icon.
     */
    private BaseIcon _baseIcon;

    public Module() {
        super();
    }

    public Module(String userName, String module, int Position,
                  boolean UserDisplay, boolean SystemDisplay) {
        super();
        this.userName = userName;
        this.module = module;
        this.Position = Position;
        this.UserDisplay = UserDisplay;
        this.SystemDisplay = SystemDisplay;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int Position) {
        this.Position = Position;
    }

    public boolean isUserDisplay() {
        return UserDisplay;
    }

    public void setUserDisplay(boolean UserDisplay) {
        this.UserDisplay = UserDisplay;
    }

    public boolean isSystemDisplay() {
        return SystemDisplay;
    }

    public void setSystemDisplay(boolean SystemDisplay) {
        this.SystemDisplay = SystemDisplay;
    }

    public BaseIcon getBaseIcon() {
        return _baseIcon;
    }

    public void setBaseIcon(BaseIcon baseIcon) {
        this._baseIcon = baseIcon;
    }
}
