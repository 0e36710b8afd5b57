/*
 * One tab of the bottom navigation bar: shows a checked or unchecked state and a new-message dot.
 */
package com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {

	public BaseTabItem(Context context) {
		super(context);
	}

	public BaseTabItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void setChecked(boolean checked);

	public abstract void setHasMessage(boolean hasMessage);
}
