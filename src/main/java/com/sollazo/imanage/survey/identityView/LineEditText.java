/*
 * Provides an EditText that draws a thin grey rule under every text line. Each constructor sets
 * the same paint, and onDraw draws the rules after the normal text drawing, so they sit on top of
 * it.
 */
package com.sollazo.imanage.survey.identityView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * 
 *   @FileName :com.sollazo.imanage.survey.identityView.LineEditText.java  
 *   @Description: 线
 */
public class LineEditText extends EditText {
	/** 画线用的画笔 **/
	Paint paint = new Paint();
	Context _context;

	public LineEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The paint is an opaque grey, one pixel wide. All three constructors repeat this setup,
		// so a change must be made in each.
		paint.setColor(0xffAAAAAA);
		paint.setStrokeWidth(1);// 宽度
		_context = context;
	}

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xffAAAAAA);
		paint.setStrokeWidth(1);// 宽度
		_context = context;
	}

	public LineEditText(Context context) {
		super(context);
		paint.setColor(0xffAAAAAA);
		paint.setStrokeWidth(1);// 宽度
		_context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		/** 获得文本总行数 **/
		int count = getLineCount();
		/** 行高 **/
		int height = getLineHeight();
		for (int i = 0; i < count; i++) {
			float startX = 0; // 线的x起点
			// Each rule sits two pixels below the bottom of its line. For example, with a line
			// height of 40 and three lines, rules are drawn at y 42, 82 and 122.
			float startY = 2 + (i + 1) * height;
			// Each rule spans the view's full width, from x 0 to getWidth().
			float stopX = getWidth();
			float stopY = startY;
			canvas.drawLine(startX, startY, stopX, stopY, paint);
		}
		setGravity(Gravity.CENTER);
	}

}
