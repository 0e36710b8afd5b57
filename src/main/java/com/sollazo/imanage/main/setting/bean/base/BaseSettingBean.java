/*
 * Base for every setting-list row, holding a visibility flag that starts true until cleared.
 */
package com.sollazo.imanage.main.setting.bean.base;

import java.io.Serializable;

public abstract class BaseSettingBean implements Serializable {
    private boolean mShow = true;

    public boolean ismShow() {
        return mShow;
    }

    public void setmShow(boolean mShow) {
        this.mShow = mShow;
    }
}
