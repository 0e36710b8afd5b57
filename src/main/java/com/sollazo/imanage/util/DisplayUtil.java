/*
 * Screen and text measurements: window size in pixels, the drawn width of a text, and pixel to
 * dip or sp conversions by the display's density.
 */
package com.sollazo.imanage.util;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Window size comes from the default display's DisplayMetrics through the WindowManager, text
 * width from a Paint's measureText, and the px2 conversions divide by the resources' density or
 * scaled density.
 */
public final class DisplayUtil {

	private DisplayUtil() {}

	private static DisplayMetrics getMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	public static int getWindowWidth(Context context) {
		return getMetrics(context).widthPixels;
	}

	public static int getWindowHeight(Context context) {
		return getMetrics(context).heightPixels;
	}

	/**
	 * 按TextView的字体测量文字宽度（像素）
	 */
	public static float measureTextLength(TextView textView, String text) {
		return text == null ? 0 : textView.getPaint().measureText(text);
	}

	public static float measureTextLength(float textSize, String text) {
		// A fresh Paint with only the size set, so the width uses the default typeface; textSize
		// is in pixels.
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		return text == null ? 0 : paint.measureText(text);
	}

	public static int px2dip(Context context, float pxValue) {
		// Adding 0.5 before the cast rounds to nearest for non-negative values: 46 px at density
		// 3.0 gives 15, 47 px gives 16.
		return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
}
