/*
 * Stand-in for the Baidu map SDK's map view: no tiles are drawn. A FrameLayout holding a plain map
 * surface (child 0), the logo image (child 1) and the scale bar (child 2), plus the view of the
 * info window when one is shown; it owns one BaiduMap and passes every touch to it.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {

	private final BaiduMap map;
	private final View scaleView;
	private View infoWindowView;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View surface = new View(context);
		surface.setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
		addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(new ImageView(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.LEFT));
		scaleView = new View(context);
		addView(scaleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		map = new BaiduMap(this);
	}

	public BaiduMap getMap() {
		return map;
	}

	/** There are no zoom controls in the stand-in, so nothing to show or hide. */
	public void showZoomControls(boolean show) {
	}

	public void showScaleControl(boolean show) {
		scaleView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.destroyed = true;
	}

	void showInfoWindowView(View view, int yOffset) {
		if (infoWindowView != null && infoWindowView != view) {
			removeView(infoWindowView);
		}
		infoWindowView = view;
		if (view.getParent() != this) {
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		view.setTranslationY(-yOffset);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		map.onTouch(event);
		super.dispatchTouchEvent(event);
		return true;
	}
}
