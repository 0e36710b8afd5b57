/*
 * Grid view that always measures to the full height of its items, so every cell shows inside a
 * scrolling parent. It can also report taps on empty grid space to a listener. Touch handling only
 * changes once setOnTouchInvalidPositionListener has supplied a listener.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class AllShowNotScrollGridView extends GridView {
    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;
    public AllShowNotScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes GridView measure all rows and take their total height.
        // Shifting right by two keeps the size inside the bits a MeasureSpec holds beside its mode
        // bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onTouchInvalidPositionListener == null) {
            return super.onTouchEvent(ev);
        }


        if (!isEnabled()) {
            return isClickable() || isLongClickable();
        }

        final int motionPosition = pointToPosition((int) ev.getX(), (int) ev.getY());

        // A release over padding or blank space maps to no item. Super still runs so the gesture
        // ends normally, then the listener's result decides whether the event counts as consumed.
        // The listener always receives INVALID_POSITION here.
        if (ev.getAction() == MotionEvent.ACTION_UP && motionPosition == INVALID_POSITION) {
            super.onTouchEvent(ev);
            return onTouchInvalidPositionListener.onTouchInvalidPosition(motionPosition);
        }
        return super.onTouchEvent(ev);
    }

    public interface OnTouchInvalidPositionListener {
        boolean onTouchInvalidPosition(int motionEvent);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener onTouchInvalidPositionListener) {
        this.onTouchInvalidPositionListener = onTouchInvalidPositionListener;
    }
}
