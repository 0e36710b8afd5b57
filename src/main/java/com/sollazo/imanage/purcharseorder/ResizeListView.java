/*
 * ListView that, when Back is pressed while the input method is active, clears focus from each
 * attached row's deliveryQuantity EditText before normal key handling.
 */
package com.sollazo.imanage.purcharseorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.sollazo.imanage.R;

public class ResizeListView extends ListView {

	private Context context;

	public ResizeListView(Context context) {
		super(context);
		this.context = context;
	}

	public ResizeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// 如果此时软键盘处于弹出状态则表示 返回事件是要关闭输入法
		if (context != null && ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the attached rows are visited; the event is always passed on to super
			// afterwards.
			for (int i = 0; i < getChildCount(); i++) {
				EditText et = (EditText) getChildAt(i).findViewById(R.id.deliveryQuantity);
				et.clearFocus();
			}

		}
		return super.dispatchKeyEventPreIme(event);
	}

}
