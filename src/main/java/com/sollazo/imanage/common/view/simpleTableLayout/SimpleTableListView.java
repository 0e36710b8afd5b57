/*
 * A ListView that exposes its protected vertical scroll measurements through
 * SimpleTableListViewScrollListenter, so SimpleTableLayout can tell when the list reaches its top
 * or bottom edge. Both constructors turn fast scrolling off. A null divider also sets the divider
 * height to 0.
 */
package com.sollazo.imanage.common.view.simpleTableLayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SimpleTableListView extends ListView implements SimpleTableListViewScrollListenter {

    public SimpleTableListView(Context context) {
        super(context);
        this.setFastScrollEnabled(false);
    }

    public SimpleTableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFastScrollEnabled(false);
    }

    @Override
    public void setDivider(Drawable divider) {
        if (divider == null) {
            this.setDividerHeight(0);
        }
        super.setDivider(divider);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * These wrappers give public access to the protected View scroll computations.
     * SimpleTableLayout treats extent plus offset against range as the bottom test and an offset
     * of 0 as the top test.
     */
    @Override
    public int computeVerticalScrollExtentPublic() {
        return this.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffsetPublic() {
        return this.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRangePublic() {
        return this.computeVerticalScrollRange();
    }
}
