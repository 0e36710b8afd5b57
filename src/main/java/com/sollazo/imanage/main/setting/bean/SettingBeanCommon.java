package com.sollazo.imanage.main.setting.bean;

public class SettingBeanCommon extends BaseSettingBean {

    private int mIconR;
    private String mTitle;


    public SettingBeanCommon(int iconR, String title) {
        this.mIconR = iconR;
        this.mTitle = title;
    }

    public int getmIconR() {
        return mIconR;
    }

    public void setmIconR(int mIconR) {
        this.mIconR = mIconR;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }


}
