/*
 * EditText with a clear icon at its right end, shown while the field has focus and holds text.
 * Tapping the icon empties the field and then calls the OnRightCancleOnclick callback. The
 * field's own focus listener drives the icon, so callers add theirs with
 * setOutSideOnFocusChangeListener. setShakeAnimation shakes the field sideways, e.g. when it is
 * left empty.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

public class ClearEditext extends EditText implements View.OnFocusChangeListener, TextWatcher {

	public interface OnRightCancleOnclick {
		void setCancleOnclick();
	}

	private Drawable _clearDrawable;
	private boolean _hasFocus;
	private OnFocusChangeListener _outSideFocusChangeListener;
	private OnRightCancleOnclick _onRightCancleOnclick;

	public ClearEditext(Context context) {
		super(context);
		init();
	}

	public ClearEditext(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearEditext(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The right drawable of the layout is the clear icon; without one a system icon is used.
		_clearDrawable = getCompoundDrawables()[2];
		if (_clearDrawable == null) {
			_clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
			int size = (int) (getTextSize() * 1.2f);
			_clearDrawable.setBounds(0, 0, size, size);
		}
		setClearIconVisible(false);
		super.setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	public void setOutSideOnFocusChangeListener(OnFocusChangeListener listener) {
		_outSideFocusChangeListener = listener;
	}

	public void setOnRightCancleOnclick(OnRightCancleOnclick listener) {
		_onRightCancleOnclick = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			int right = getWidth() - getPaddingRight();
			boolean onIcon = event.getX() > right - _clearDrawable.getBounds().width() && event.getX() < right;
			if (onIcon) {
				setText("");
				if (_onRightCancleOnclick != null) {
					_onRightCancleOnclick.setCancleOnclick();
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		_hasFocus = hasFocus;
		setClearIconVisible(hasFocus && getText().length() > 0);
		if (_outSideFocusChangeListener != null) {
			_outSideFocusChangeListener.onFocusChange(v, hasFocus);
		}
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? _clearDrawable : null, drawables[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		if (_hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * Shakes the field sideways the given number of times within one second.
	 */
	public void setShakeAnimation(int counts) {
		Animation shake = new TranslateAnimation(0, 10, 0, 0);
		shake.setInterpolator(new CycleInterpolator(counts));
		shake.setDuration(1000);
		startAnimation(shake);
	}
}
