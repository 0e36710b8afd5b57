/*
 * Keeps track of the one swipe-revealed row that is open and closes it when another row opens or
 * when the layout asks. Rows report through hasShowView and hasHideView. The manager closes the
 * previous row with hide(false), so that row does not report back and loop. The layout-side
 * methods attach rows to this manager and pass click listeners on to them.
 */
package com.sollazo.imanage.common.slidehidden.controller;

import android.util.Log;
import android.view.View;

import com.sollazo.imanage.common.slidehidden.ISlideHiddenBasicItem;
import com.sollazo.imanage.common.slidehidden.ISlideHiddenManager4ItemListener;
import com.sollazo.imanage.common.slidehidden.ISlideHiddenManager4Layout;
import com.sollazo.imanage.common.slidehidden.model.SlideHiddenNormalItem4RelativeLayout;

public class SlideHiddenManagerNormalImpl implements ISlideHiddenManager4ItemListener, ISlideHiddenManager4Layout{
	private static final String TAG = "SlideHiddenManagerNormalImpl";
	/**
	 * The row that is open now, or null; only one is held at a time.
	 */
	private ISlideHiddenBasicItem _preItemView;
	private boolean _isShown;
	
	@Override
	public void hasShowView(View itemView) {
		Log.i(TAG, "hasShowView");
		//first hide the other showed itemview
		hideOtherView(itemView);
		// itemView must be a SlideHiddenNormalItem4RelativeLayout, or this cast throws
		// ClassCastException.
		_preItemView = (SlideHiddenNormalItem4RelativeLayout)itemView;
		_isShown = true;
	}

	@Override
	public void hasHideView(View itemView) {
		// A tap on a row ends in hide(true) and arrives here. When no row is open, the tap is
		// passed on as a click. When a row is open, the tap only closes it: tapping open row A
		// clears A without firing A's click.
		if(_preItemView == null){
			((SlideHiddenNormalItem4RelativeLayout)itemView).onClick();
		}else{
			hideOtherView(itemView);
		}
		_isShown = false;
	}
	
	/**
	 * hide the other showed itemview
	 */
	private void hideOtherView(View itemView){
		if(_preItemView != null){
			Log.i(TAG, "hideOtherView");
			_preItemView.hide(false);
			_preItemView = null;
		}
	}

	@Override
	public void hideSlideView() {
		if(_preItemView != null){
			// hide(true) calls back into hasHideView, which closes the row silently, clears
			// _preItemView and resets _isShown.
			_preItemView.hide(true);
		}
	}
	
	@Override
	public boolean isShown() {
		return _isShown;
	}

	@Override
	public void setSlideHiddenManagerListener(View view) {
		if(view != null && view instanceof ISlideHiddenBasicItem){
			((ISlideHiddenBasicItem)view).setSlideHiddenManagerListener(this);
		}
	}

	@Override
	public void setOnClickListener(View view, View.OnClickListener listener) {
		if(view != null){
			view.setOnClickListener(listener);
		}
	}

	@Override
	public void setOnLongClickListener(View view, View.OnLongClickListener listener) {
		if(view != null && view instanceof ISlideHiddenBasicItem){
			((ISlideHiddenBasicItem)view).setOnLongClickListener(listener);
		}
	}
}
