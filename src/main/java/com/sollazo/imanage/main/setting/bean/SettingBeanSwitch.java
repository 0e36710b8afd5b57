package com.sollazo.imanage.main.setting.bean;

public final class SettingBeanSwitch extends com.sollazo.imanage.main.setting.bean.base.SettingBeanCommon<SettingBeanSwitch> {

    public static final int VIEW_TAG_CLICK_SWITCH = 1;

    private boolean mOpen;

    public SettingBeanSwitch(int iconR, String title) {
        super(iconR, title);
    }

    public boolean ismOpen() {
        return mOpen;
    }

    public void setmOpen(boolean mOpen) {
        this.mOpen = mOpen;
    }
}
