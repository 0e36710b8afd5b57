/*
 * Serializable holder that pairs a section name with a list of icons of any BaseIcon subtype; the
 * wildcard list can be read but not added to without a cast.
 */
package com.sollazo.imanage.main.home.bean;

import com.sollazo.framework.icon.BaseIcon;

import java.io.Serializable;
import java.util.List;

public class BaseIconSection implements Serializable {
    protected String mSectionName;
    /**
     * The setter stores the list it is given as is.
     */
    protected List<? extends BaseIcon> mSectionIcons;

    public String getmSectionName() {
        return mSectionName;
    }

    public void setmSectionName(String mSectionName) {
        this.mSectionName = mSectionName;
    }

    public List<? extends BaseIcon> getmSectionIcons() {
        return mSectionIcons;
    }

    public void setmSectionIcons(List<? extends BaseIcon> mSectionIcons) {
        this.mSectionIcons = mSectionIcons;
    }
}
