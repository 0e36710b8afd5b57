/*
 * Shows a dimming overlay as a popup that fades in and out with the anim_alpha style. It closes
 * when its content is tapped or, since it is outside-touchable, when touched outside. Width and
 * height default to filling the screen.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.sollazo.imanage.R;

/**
 * 弹出阴影遮罩层，点击后关闭
 * 
 */
public class ShadowPopwindow extends PopupWindow {

	private LayoutInflater _inflater;
	private View _view;

	public ShadowPopwindow(Context context) {
		this(context, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * Still fills the full width; note that the three-argument form takes height before width.
	 */
	public ShadowPopwindow(Context context, int height) {
		this(context, height, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public ShadowPopwindow(Context context, int height, int width) {
		super(context);
		init(context, height, width);
	}

	private void init(Context context, int height, int width) {
		_inflater = LayoutInflater.from(context);

		_view = _inflater.inflate(R.layout.shadowpopup_layout, null);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new BitmapDrawable());
		setWidth(width);
		setHeight(height);
		setContentView(_view);
		setAnimationStyle(R.style.anim_alpha);
		_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}
}
