package com.sollazo.imanage.main.setting.bean;

public enum SettingMenuType {
    EMPTY(0),
    HEAD(1),
    COMMON(2),
	MSG(3),
	SWITCH(4),
    CUT_LINE_HORIZONTAL_1(5);


    int type = 1;

    SettingMenuType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
