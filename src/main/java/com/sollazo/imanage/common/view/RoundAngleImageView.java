/*
 * An ImageView drawn with rounded corners (used for avatars and project pictures): the drawing is
 * clipped to a rounded rectangle of the view's size with a 6dp corner radius.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundAngleImageView extends ImageView {
	private Path _clipPath = new Path();
	private RectF _rect = new RectF();
	private float _radius;

	public RoundAngleImageView(Context context) {
		this(context, null);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_radius = 6 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		_clipPath.reset();
		_rect.set(0, 0, getWidth(), getHeight());
		_clipPath.addRoundRect(_rect, _radius, _radius, Path.Direction.CW);
		int save = canvas.save();
		canvas.clipPath(_clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
