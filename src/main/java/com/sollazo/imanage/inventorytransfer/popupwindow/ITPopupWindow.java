/*
 * Shows a full-width slide-down popup where a code can be typed or a scan requested for a
 * transferred product. The constructor inflates the layout, wires clicks in initView and
 * configures the window; the caller then sets the label and shows it. Taps go to
 * ItPopupWindowCallBackListener: OK hands over the trimmed text, the scan icon notifies the
 * caller, and the shadow or blank area closes the popup and hides the keyboard.
 */
package com.sollazo.imanage.inventorytransfer.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.ClearEditext;
import com.sollazo.imanage.util.StringUtil;

/**
 * 调拨产品弹出浮层用到的公用组件
 */
public class ITPopupWindow extends PopupWindow implements View.OnClickListener {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * May be null; every callback call is guarded, so with no listener OK and scan do nothing
	 * while closing still works.
	 */
	private ItPopupWindowCallBackListener _callBackListener;
	private ClearEditext _codeET;
	private TextView _labelTV, _okTV;
	private View view;
	/**
	 * Looked up once in the constructor and used only to hide the keyboard on close.
	 */
	protected InputMethodManager imm;
	private ImageView _scanIV;

	public ITPopupWindow(Context context,ItPopupWindowCallBackListener callBackListener) {
		this.mContext = context;
        imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		mInflater = LayoutInflater.from(context);
		_callBackListener = callBackListener;
		view = mInflater.inflate(R.layout.popupwindow_inventorytransfer_layout, null);
		initView();
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.anim_slide_down);
		// Focusable so the code field inside the popup can take keyboard input.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// A non-null background is set alongside setOutsideTouchable so a tap beyond the window
		// can dismiss it.
		setBackgroundDrawable(new BitmapDrawable());
		setContentView(view);
	}

	/**
	 * Runs after view is inflated; the shadow and whitespace areas get this listener so tapping
	 * them closes the popup.
	 */
	private void initView() {
		_labelTV = (TextView) view.findViewById(R.id.tv_name);
		_codeET = (ClearEditext) view.findViewById(R.id.et_code);
		_okTV = (TextView) view.findViewById(R.id.tv_ok);
		_scanIV = (ImageView) view.findViewById(R.id.iv_scan);

		View whiteSpaceView = view.findViewById(R.id.view_whitespace);
		View shadowView = view.findViewById(R.id.view_shadow);

		whiteSpaceView.setOnClickListener(this);
		shadowView.setOnClickListener(this);

		_okTV.setOnClickListener(this);
		_scanIV.setOnClickListener(this);
	}

	public void setLabelValue(String text) {
		_labelTV.setText(StringUtil.filterNULL(text));
	}

	public void setLabelValue(int resId) {
		_labelTV.setText(resId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			if (_callBackListener != null) {
				// The popup stays open after OK; closing is left to the listener or to a tap on
				// the shadow.
				_callBackListener.okClickListener(StringUtil.filterNULL(_codeET.getText().toString().trim()));
			}
			break;
		case R.id.iv_scan:
			if (_callBackListener != null) {
				_callBackListener.scanClickListener();
			}
			break;
		case R.id.view_shadow:
		case R.id.view_whitespace:
			dismiss();
			// Dismiss comes first, then the keyboard is hidden through the code field's window
			// token; hideSoftInput skips the call when that token or the manager is null.
			hideSoftInput(_codeET.getWindowToken());
			break;
		}
	}

	private void hideSoftInput(IBinder token) {
		if (imm != null && token != null) {
			imm.hideSoftInputFromWindow(token, 0);
		}
	}

	/**
	 * Implemented by the caller: okClickListener receives the entered code, scanClickListener only
	 * signals that the scan icon was tapped.
	 */
	public interface ItPopupWindowCallBackListener {
		void okClickListener(String code);

		void scanClickListener();
	}
}
