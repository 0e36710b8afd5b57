/*
 * Gives a view focus and then asks the input method manager to show the soft keyboard for it, as a
 * Runnable that can be posted to run later.
 */
package com.sollazo.imanage.common.runnable;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CompelShowSoftInputRunnable implements Runnable{
	private View _view;
	private InputMethodManager _imm;
	/**
	 * 
	 * 
	 * @param imm 输入法管理器
	 * @param view 获取焦点并显示软键盘的View
	 */
	public CompelShowSoftInputRunnable(InputMethodManager imm, View view){
		_view = view;
		_imm = imm;
	}

	@Override
	public void run() {
		_view.requestFocus();
		_imm.showSoftInput(_view, 0);
	}

}
