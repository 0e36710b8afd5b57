package com.sollazo.imanage.main.setting.bean;

public final class SettingBeanCommonMsg extends com.sollazo.imanage.main.setting.bean.base.SettingBeanCommon<SettingBeanCommonMsg> {

    public static final int VIEW_TAG_CLICK_COMMON = 0;

    private int mMsgCount;

    public SettingBeanCommonMsg(int iconR, String title) {
        super(iconR, title);
    }

    public int getmMsgCount() {
        return mMsgCount;
    }

    public void setmMsgCount(int mMsgCount) {
        this.mMsgCount = mMsgCount;
    }
}
