package com.sollazo.imanage.main.setting.bean;

import java.io.Serializable;

public abstract class BaseSettingBean implements Serializable {

    private boolean mShow;

    public BaseSettingBean(){
        mShow = true;
    }

    public boolean ismShow() {
        return mShow;
    }

    public void setmShow(boolean mShow) {
        this.mShow = mShow;
    }
}
