package com.sollazo.imanage.main.setting.bean;

public final class SettingBeanHead extends com.sollazo.imanage.main.setting.bean.base.BaseSettingBean {
    public SettingBeanHead() {
        super();
    }
}
