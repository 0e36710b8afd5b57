/*
 * An ImageView that can be zoomed with two fingers (between setMinZoom and setMaxZoom times its
 * fitted size) and panned with one while zoomed. A new image is fitted to the view: whole image
 * centred (FIT_CENTER, the default) or filling the width (SCALE_BY_WIDTH). A tap without movement
 * counts as a click. While zoomed in, it keeps the parent (such as a ViewPager) from taking the
 * drag. setmActivity gives the window to fit against before the view has been laid out.
 */
package com.sollazo.imanage.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

	public enum ScaleModel {
		FIT_CENTER, SCALE_BY_WIDTH
	}

	private Matrix _matrix;
	private float[] _values = new float[9];
	private float _zoom = 1f;
	private float _minZoom = 1f;
	private float _maxZoom = 3f;
	private ScaleModel _scaleModel = ScaleModel.FIT_CENTER;
	private Activity mActivity;
	private ScaleGestureDetector _scaleDetector;
	private float _lastX, _lastY;
	private boolean _moved;
	private int _touchSlop;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		_matrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		_touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		_scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float zoom = Math.max(_minZoom, Math.min(_maxZoom, _zoom * detector.getScaleFactor()));
				float factor = zoom / _zoom;
				_zoom = zoom;
				_matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				fixTranslation();
				return true;
			}
		});
		fitImage();
	}

	public void setMaxZoom(float maxZoom) {
		_maxZoom = maxZoom;
	}

	public void setMinZoom(float minZoom) {
		_minZoom = minZoom;
	}

	public void setmActivity(Activity activity) {
		mActivity = activity;
		fitImage();
	}

	public void setScaleMode(ScaleModel scaleModel) {
		_scaleModel = scaleModel;
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * Resets the zoom and fits the image to the view (or to the activity's window while the view
	 * has no size yet).
	 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		// Also reached from the super constructor, before the fields are set.
		if (_matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		float width = getWidth(), height = getHeight();
		if (width == 0 && mActivity != null) {
			DisplayMetrics dm = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			width = dm.widthPixels;
			height = dm.heightPixels;
		}
		if (width == 0) {
			return;
		}
		float dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
		float scale = _scaleModel == ScaleModel.SCALE_BY_WIDTH || height == 0 ? width / dw : Math.min(width / dw, height / dh);
		_zoom = 1f;
		_matrix.setScale(scale, scale);
		_matrix.postTranslate((width - dw * scale) / 2, Math.max(0, (height - dh * scale) / 2));
		setImageMatrix(_matrix);
	}

	/**
	 * Keeps the image over the view: centred along an axis where it is smaller than the view, and
	 * with no gap at the edges where it is larger.
	 */
	private void fixTranslation() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		_matrix.getValues(_values);
		float scale = _values[Matrix.MSCALE_X];
		float dx = fix(_values[Matrix.MTRANS_X], getWidth(), drawable.getIntrinsicWidth() * scale);
		float dy = fix(_values[Matrix.MTRANS_Y], getHeight(), drawable.getIntrinsicHeight() * scale);
		_matrix.postTranslate(dx, dy);
		setImageMatrix(_matrix);
	}

	private float fix(float trans, float viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return (viewSize - contentSize) / 2 - trans;
		}
		if (trans > 0) {
			return -trans;
		}
		if (trans < viewSize - contentSize) {
			return viewSize - contentSize - trans;
		}
		return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		_scaleDetector.onTouchEvent(event);
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			_lastX = x;
			_lastY = y;
			_moved = false;
			getParent().requestDisallowInterceptTouchEvent(_zoom > 1f);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			_moved = true;
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (_scaleDetector.isInProgress() || event.getPointerCount() > 1) {
				break;
			}
			if (!_moved && Math.hypot(x - _lastX, y - _lastY) < _touchSlop) {
				break;
			}
			_moved = true;
			if (_zoom > 1f) {
				_matrix.postTranslate(x - _lastX, y - _lastY);
				fixTranslation();
			}
			_lastX = x;
			_lastY = y;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			_lastX = event.getX(remaining);
			_lastY = event.getY(remaining);
			break;
		case MotionEvent.ACTION_UP:
			if (!_moved) {
				performClick();
			}
			break;
		}
		return true;
	}
}
