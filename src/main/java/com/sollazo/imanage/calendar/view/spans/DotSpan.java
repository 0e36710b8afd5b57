package com.sollazo.imanage.calendar.view.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a dot of the given radius and colour centred under the text it spans.
 */
public class DotSpan implements LineBackgroundSpan {

	private final float radius;
	private final int color;

	public DotSpan(float radius, int color) {
		this.radius = radius;
		this.color = color;
	}

	@Override
	public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top,
			int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
		int oldColor = paint.getColor();
		paint.setColor(color);
		canvas.drawCircle((left + right) / 2f, bottom + radius, radius, paint);
		paint.setColor(oldColor);
	}
}
