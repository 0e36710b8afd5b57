/*
 * A GridView that changes only measurement: when its layout height is -2, it replaces the height
 * spec passed to GridView with one built from two fixed constants by MeasureSpec.makeMeasureSpec;
 * any other height passes the parent's spec through unchanged.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class GridViewHeight extends GridView {

    public GridViewHeight(Context context) {
        super(context);
    }

    public GridViewHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewHeight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            expandSpec = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
