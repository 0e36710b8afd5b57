/*
 * Wraps StaggeredGridLayoutManager with two flags that can veto scrolling on each axis. Each
 * canScroll check returns true only when its flag is set and the base manager would also scroll
 * that way, so clearing a flag can block an axis but never enables one. Both flags start true, so
 * until a setter is called the behaviour matches the base class.
 */
package com.sollazo.imanage.sharing.manager;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * Extend StaggeredGridLayoutManager so that vertical and horizontal scrolling
 * can be disabled separately.
 */
public class CustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private boolean isVerticallyScrollEnabled = true;
    private boolean isHorizontallyScrollEnabled = true;

    public CustomStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public CustomStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setVerticallyScrollEnabled(boolean verticallyScrollEnabled) {
        isVerticallyScrollEnabled = verticallyScrollEnabled;
    }

    public  void setHorizontallyScrollEnabled(boolean horizontallyScrollEnabled){
        isHorizontallyScrollEnabled = horizontallyScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag is checked first; when it is false the base check is skipped and RecyclerView
        // treats this axis as unscrollable.
        return isVerticallyScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isHorizontallyScrollEnabled && super.canScrollHorizontally();
    }
}
