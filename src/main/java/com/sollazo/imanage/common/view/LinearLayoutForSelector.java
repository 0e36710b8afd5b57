/*
 * Makes a LinearLayout copy its pressed, focused or selected state onto each direct child whose
 * background is a StateListDrawable, so those children redraw to match the parent; children with
 * other backgrounds are left alone.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutForSelector extends LinearLayout {
	
	public LinearLayoutForSelector(Context context) {
        this(context, null);
    }
	public LinearLayoutForSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        //把当前的状态同步到子视图的背景
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            Drawable drawable = child.getBackground();
            if (drawable !=null &&  drawable instanceof StateListDrawable) {
                ((StateListDrawable) child.getBackground()).setState(getDrawableState());
            }
        }       
    }
}
