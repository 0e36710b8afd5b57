/*
 * Draws a plain full-width line whose thickness is set through the layout height _width, coloured
 * from a colour resource, an RGB triple or a resource id. Each constructor stores the colour and
 * thickness and then applies them as fresh ViewGroup.LayoutParams plus a background. The setters
 * re-apply the same way and invalidate.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;

public class LineSeparator extends View {
    /**
     * Line thickness used as the layout height; defaults to 1.
     */
    int _width = 1;
    int _bgColorValue;

    public LineSeparator(Context context) {
        super(context);
        _bgColorValue = context.getResources().getColor(R.color.cor9);
        setValues();
    }

    public LineSeparator(Context context, int width) {
        super(context);
        _bgColorValue = context.getResources().getColor(R.color.cor9);
        _width = width;
        setValues();
    }

    /**
     * colorId is applied as a resource through setBackgroundResource rather than as a colour
     * value.
     */
    public LineSeparator(Context context, int width, int colorId) {
        super(context);
        this._bgColorValue = context.getResources().getColor(colorId);
        this._width = width;
        setValues(colorId);
    }

    public LineSeparator(Context context, int width, int red, int green, int blue) {
        super(context);
        _bgColorValue = Color.rgb(red, green, blue);
        _width = width;
        setValues();
    }

    private void setValues() {
        // Each call replaces the layout params, so any params set earlier on this view are
        // discarded.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _width);
        this.setLayoutParams(params);

        this.setBackgroundColor(_bgColorValue);
    }

    private void setValues(int colorId) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _width);
        this.setLayoutParams(params);

        this.setBackgroundResource(colorId);
    }

    public void setBgColor(int color) {
        this._bgColorValue = color;
        this.setValues();
        invalidate();
    }

    public void set_width(int width) {
        this._width = width;
        this.setValues();
        invalidate();
    }
}
