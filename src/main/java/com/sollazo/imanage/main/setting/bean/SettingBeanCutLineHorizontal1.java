package com.sollazo.imanage.main.setting.bean;

public final class SettingBeanCutLineHorizontal1 extends com.sollazo.imanage.main.setting.bean.base.BaseSettingBean {
    public SettingBeanCutLineHorizontal1() {
        super();
    }
}
