/*
 * Setting row with an icon resource and a title, plus a table of click delegates keyed by child
 * view id. Code that builds the rows registers one delegate per clickable child view, and clicks
 * are routed back through OnItemChildClick to the matching delegate.
 */
package com.sollazo.imanage.main.setting.bean.base;

import com.sollazo.imanage.main.setting.adapter.interfaces.OnItemChildClickDelegate;

import java.util.HashMap;
import java.util.Map;

public abstract class SettingBeanCommon<T> extends BaseSettingBean {
    private int mIconR;
    private String mTitle;
    /**
     * Holds one delegate per view id; registering the same id again replaces the earlier delegate.
     */
    Map<Integer, OnItemChildClickDelegate<T>> mChildClickDelegateMap = new HashMap<>();

    public SettingBeanCommon(int icon, String title) {
        this.mIconR = icon;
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

    /**
     * Add a child click listener for the specified view with a unique identifier
     *
     * @param id       the unique identifier for specified view in the item view
     * @param delegate The delegate that add to the target view. dispatch item view click events
     * @return this bean, for chaining.
     */
    public SettingBeanCommon<T> registerItemProvider(int id, OnItemChildClickDelegate<T> delegate) {
        // A null delegate is dropped silently, so any earlier delegate for that id stays in place.
        if (delegate != null) {
            mChildClickDelegateMap.put(id, delegate);
        }
        return this;
    }

    /**
     * dispatch child item view click event.
     *
     * @param cilckViewId Event to specify the view ID
     * @param data        item data for Binding view
     */
    public void OnItemChildClick(int cilckViewId, T data) {
        if (mChildClickDelegateMap != null) {
            synchronized (mChildClickDelegateMap) {
                // An id with no registered delegate makes the click a no-op. For example,
                // MainSettingVM registers id 1 on switch rows, so a click reported with id 0 on
                // such a row does nothing.
                OnItemChildClickDelegate<T> delegate = mChildClickDelegateMap.get(cilckViewId);
                if (delegate != null) {
                    delegate.onItemViewClick(cilckViewId, data);
                }
            }
        }
    }
}
