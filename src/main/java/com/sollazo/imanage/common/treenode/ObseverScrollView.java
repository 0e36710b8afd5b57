/*
 * Horizontal scroll view that passes every scroll change to an optional listener before the normal
 * handling. On each layout it records the largest scroll offset, computed from its children's
 * widths.
 */
package com.sollazo.imanage.common.treenode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ObseverScrollView extends HorizontalScrollView
{
    private float _downX;
    private float _firstOutsideX;
    private int _maxScrollX;
    private boolean _isFirstOutside;
    public static final float DELAY_X = 40;

	public ObseverScrollView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	public ObseverScrollView(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	public ObseverScrollView(Context context) {

		super(context);
	}

	private OnScrollChangedListener _onScrollChangedListener;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {

		// The listener gets the new and old offsets before the superclass handles the change.
		if (_onScrollChangedListener != null) {

			_onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public interface OnScrollChangedListener {

		void onScrollChanged(View target, int l, int t, int oldl, int oldt);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {

		this._onScrollChangedListener = onScrollChangedListener;
	}
	
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) 
    {  
        super.onLayout(changed, l, t, r, b);  
        int maxOffset = 0;  
        for (int i = 0; i < getChildCount(); i++) {  
            maxOffset += getChildAt(i).getWidth();  
        }  
        // E.g. children 300 and 200 wide in a 400-wide view give 100; content narrower than the
        // view gives a negative value.
        _maxScrollX = maxOffset - getWidth();
    }
}
