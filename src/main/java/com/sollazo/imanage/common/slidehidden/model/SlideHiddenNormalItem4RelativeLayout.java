/*
 * A row view whose child with id hidden_field is revealed by a leftward swipe and hidden by a tap,
 * or by any horizontal swipe while it is open. onTouchEvent records the gesture from ACTION_DOWN,
 * classifies it on each move and decides on ACTION_UP. show and hide then notify the manager
 * listener, which closes any other open row. Click listeners are stored here and fired only
 * through onClick, which the manager calls.
 */
package com.sollazo.imanage.common.slidehidden.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.slidehidden.ISlideHiddenBasicItem;
import com.sollazo.imanage.common.slidehidden.ISlideHiddenManager4ItemListener;

public class SlideHiddenNormalItem4RelativeLayout extends RelativeLayout implements ISlideHiddenBasicItem{
	private static final String TAG = "SlideHiddenNormalItem4RelativeLayout";
	private View _hiddenField;
	private ISlideHiddenManager4ItemListener _managerListener;
	private boolean _isShown;
	/**
	 * Stored instead of registered with the View, so ordinary View click handling never fires it.
	 */
	private OnClickListener _onCLickListener;
	private float _mFirstX;
    private float _mFirstY;
    private boolean _mIsHorizontal;
    private boolean _mIsVertical;
    
	public SlideHiddenNormalItem4RelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SlideHiddenNormalItem4RelativeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}

	private void init() {
		// Looked up after inflation so the children exist. If it is missing, show and hide still
		// change _isShown and notify the manager.
		_hiddenField = findViewById(R.id.hidden_field);
	}
	
	@Override
	public void show(boolean isNoticeListener) {
		if(_hiddenField != null){
			_hiddenField.setVisibility(View.VISIBLE);
		}
		_isShown = true;
		// isNoticeListener is false when the manager itself closes a row, which keeps it from
		// being called back.
		if(_managerListener != null && isNoticeListener){
			_managerListener.hasShowView(SlideHiddenNormalItem4RelativeLayout.this);
		}
	}

	@Override
	public void hide(boolean isNoticeListener) {
		if(_hiddenField != null){
			_hiddenField.setVisibility(View.GONE);
		}
		_isShown = false;
		if(_managerListener != null && isNoticeListener){
			_managerListener.hasHideView(SlideHiddenNormalItem4RelativeLayout.this);
		}
	}

	@Override
	public void setSlideHiddenManagerListener(ISlideHiddenManager4ItemListener managerListener) {
		this._managerListener = managerListener;
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener listener) {
		super.setOnLongClickListener(listener);
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener) {
		this._onCLickListener = listener;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float currentX = event.getX();
        float currentY = event.getY();
        // Every event is consumed by returning true, so this row receives the whole gesture.
        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
                _mIsHorizontal = false;
                _mIsVertical = false;
                _mFirstX = currentX;
                _mFirstY = currentY;
	            break;
	        case MotionEvent.ACTION_MOVE:
	            // Totals are measured from the ACTION_DOWN point, not from the previous move.
	            float totalMoveX = currentX - _mFirstX;
	            float totalMoveY = currentY - _mFirstY;
	            _mIsHorizontal = isHorizontalDirectionScroll(totalMoveX, totalMoveY);
	            _mIsVertical = isVerticalScroll(totalMoveX, totalMoveY);	            
	            break;
	        case MotionEvent.ACTION_UP:
	        	// The flags come from the last ACTION_MOVE; a tap with no move leaves both false.
	        	return judgeShowOrHide(currentX);
        }        
        return true;
	}

	private boolean isHorizontalDirectionScroll(float totalMoveX, float totalMoveY) {
		// Needs more than 30 px of sideways travel and more than twice the vertical travel. For
		// example, dx -120 with dy 10 passes, since 120 > 20.
		return Math.abs(totalMoveX) > 30f && (Math.abs(totalMoveX) > Math.abs(totalMoveY) * 2f);
	}
	
	private boolean isVerticalScroll(float totalMoveX, float totalMoveY) {
		// Any vertical travel over 5 px counts, even during a horizontal swipe.
		return Math.abs(totalMoveY) > 5f;
	}
	
	private boolean judgeShowOrHide(float currentX) {
		// Horizontal is checked before vertical. Example: a closed row, down at x 300 and up at x
		// 180, gives 300 - 180 = 120 > 100, so it opens. A rightward swipe on a closed row does
		// nothing.
		if(_mIsHorizontal) {
			if (_isShown) {
				hide(true);
			}else if(_mFirstX - currentX > 100f) {
				show(true);
			}
        }else if(!_mIsVertical) {
        	hide(true);
        }
		return true;
	}
	
	@Override
	public void onClick(){
		// Suppressed while this row is open, so a tap on an open row only closes it.
		if(_onCLickListener != null && !_isShown){
			_onCLickListener.onClick(SlideHiddenNormalItem4RelativeLayout.this);
		}
	}
	
	@Override
	public void onLongClick(){
		
	}
}
