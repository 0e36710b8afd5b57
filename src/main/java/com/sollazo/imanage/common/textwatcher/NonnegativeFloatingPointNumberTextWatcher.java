package com.sollazo.imanage.common.textwatcher;

import android.widget.EditText;

/**
 * 非负浮点数类型文本框的检查监听器
 * 
 */
public class NonnegativeFloatingPointNumberTextWatcher extends BaseNumberTextWatcher
{
	public NonnegativeFloatingPointNumberTextWatcher(EditText textView, int decimalDigits)
	{
		super(textView, "^\\d+(\\.\\d{0," + decimalDigits + "})?$");
	}
}
