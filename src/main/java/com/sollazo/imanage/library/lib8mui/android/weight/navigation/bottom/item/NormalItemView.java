/*
 * Tab with an icon over a title. The icon and the title colour switch between the default and the
 * checked look; a small red dot at the icon's top right shows that there are new messages.
 */
package com.sollazo.imanage.library.lib8mui.android.weight.navigation.bottom.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its whole layout in code, with nothing inflated: a vertical icon-and-title column centred
 * in the frame, and the message dot layered on top of it. Sizes are in dp, multiplied by the
 * screen density. initialize, the two colour setters and setChecked each store their value and
 * then call refresh. refresh rebuilds the look from mChecked and the stored drawables and colours,
 * so these calls may come in any order and each one leaves the view consistent. setHasMessage only
 * toggles the dot and does not touch the checked state.
 */
public class NormalItemView extends BaseTabItem {
	private final ImageView mIcon;
	private final TextView mTitle;
	private final View mMessageDot;

	private int mDefaultDrawable;
	private int mCheckedDrawable;
	private int mDefaultTextColor = Color.GRAY;
	private int mCheckedTextColor = Color.BLACK;
	private boolean mChecked;

	public NormalItemView(Context context) {
		super(context);
		float density = getResources().getDisplayMetrics().density;

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER);
		// Density turns dp into pixels; at density 2 this gives 8 px, and the icon below is 48 px.
		int padding = (int) (4 * density);
		content.setPadding(0, padding, 0, padding);

		mIcon = new ImageView(context);
		int iconSize = (int) (24 * density);
		content.addView(mIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

		mTitle = new TextView(context);
		mTitle.setTextSize(12);
		mTitle.setGravity(Gravity.CENTER);
		mTitle.setSingleLine(true);
		content.addView(mTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// The dot is added after the content, so it is drawn above the icon.
		addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		mMessageDot = new View(context);
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(Color.RED);
		mMessageDot.setBackground(dot);
		int dotSize = (int) (8 * density);
		FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// With CENTER_HORIZONTAL, FrameLayout adds leftMargin to the centred position. At density
		// 2 the dot's centre sits 24 + 8 = 32 px right of centre, so its left edge is 24 px right
		// of centre, which is the icon's right edge.
		dotParams.leftMargin = iconSize / 2 + dotSize / 2;
		dotParams.topMargin = padding;
		// Hidden until setHasMessage(true).
		mMessageDot.setVisibility(View.GONE);
		addView(mMessageDot, dotParams);
	}

	public void initialize(int drawableRes, int checkedDrawableRes, String title) {
		mDefaultDrawable = drawableRes;
		mCheckedDrawable = checkedDrawableRes;
		mTitle.setText(title);
		refresh();
	}

	public void setTextDefaultColor(int color) {
		mDefaultTextColor = color;
		refresh();
	}

	public void setTextCheckedColor(int color) {
		mCheckedTextColor = color;
		refresh();
	}

	@Override
	public void setChecked(boolean checked) {
		mChecked = checked;
		refresh();
	}

	@Override
	public void setHasMessage(boolean hasMessage) {
		mMessageDot.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
	}

	private void refresh() {
		int drawable = mChecked ? mCheckedDrawable : mDefaultDrawable;
		// A drawable id of 0 means none has been stored yet, for example before initialize, so the
		// icon is left unchanged.
		if (drawable != 0) {
			mIcon.setImageResource(drawable);
		}
		mTitle.setTextColor(mChecked ? mCheckedTextColor : mDefaultTextColor);
	}
}
