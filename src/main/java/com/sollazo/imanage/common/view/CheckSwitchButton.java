/*
 * On/off switch used for yes/no settings and form fields; read and set like a check box
 * (isChecked, setChecked, setOnCheckedChangeListener).
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class CheckSwitchButton extends Switch {

	public CheckSwitchButton(Context context) {
		super(context);
	}

	public CheckSwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckSwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
