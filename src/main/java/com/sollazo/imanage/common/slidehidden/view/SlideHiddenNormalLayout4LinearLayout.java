/*
 * Builds a vertical LinearLayout of rows taken from a BaseAdapter, attaches each row to a
 * slide-hidden manager and colours it by position. The setters for adapter, colour model, listener
 * and the two enable flags must run before Create, because bindLayout reads them once. viewList
 * mirrors the layout's children in order, so removeView can recolour the remaining rows by their
 * new positions.
 */
package com.sollazo.imanage.common.slidehidden.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.slidehidden.ISlideHiddenBasicLayout;
import com.sollazo.imanage.common.slidehidden.ISlideHiddenManager4Layout;
import com.sollazo.imanage.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SlideHiddenNormalLayout4LinearLayout implements ISlideHiddenBasicLayout{

	/**
	 * Colour models for setColor: NONE leaves backgrounds untouched, DIFFERENT alternates two
	 * colours, and the third value defers to ViewUtil.
	 */
	public final static int COLOR_MODEL_NONE = 0;
	public final static int COLOR_MODEL_DIFFERENT = 1;
	public final static int COLOR_MODEL_DIFFERENT_AND_CHANGE_BG = 2;
	private static final String TAG = "SlideHiddenNormalLayout4LinearLayout";
	private LinearLayout _background;
	private int _currentColorModel = COLOR_MODEL_NONE;
	private View.OnClickListener _onClickListener = null;
	private BaseAdapter _adapter;
	private List<View> viewList = new ArrayList<>();
	private ISlideHiddenManager4Layout _slideHiddenManager;
	private Context _context;
	/**
	 * Both flags default to false, so rows get no manager listener and no click listener unless
	 * these are enabled.
	 */
	private boolean _slideHiddenListenerEnabel;
	private boolean _onclickListenerEnabel;

	public SlideHiddenNormalLayout4LinearLayout(Context context, ISlideHiddenManager4Layout slideHiddenManager) {
		this._context = context;
		// 根布局
		_background = new LinearLayout(context);
		_background.setOrientation(LinearLayout.VERTICAL);
		// 添加布局属性
		LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		_background.setLayoutParams(LayoutParams);
		
		this._slideHiddenManager = slideHiddenManager;
	}

	@Override
	public boolean isShown() {
		return _slideHiddenManager != null ? _slideHiddenManager.isShown() : false;
	}
	
	/**
	 * 创建Layout
	 */
	private void bindLayout() {
		// Nothing is built unless the manager, the root and the adapter are all set; otherwise the
		// layout stays empty.
		if(_slideHiddenManager != null && _background!= null && _adapter != null){
			viewList.clear();
			_background.removeAllViews();
			int count = _adapter.getCount();
			for(int i = 0; i < count; i++){
				// No convertView and no parent are passed, so the adapter must build a fresh view
				// for every position.
				View view = _adapter.getView(i, null, null);
				if(_slideHiddenListenerEnabel){
					_slideHiddenManager.setSlideHiddenManagerListener(view);
				}
				if(_onclickListenerEnabel){
					_slideHiddenManager.setOnClickListener(view, _onClickListener);
				}
				setColor(view, i, count, _currentColorModel);
				// Each call rebuilds the full set of rows in viewList and in the layout at
				// matching indices.
				viewList.add(view);
				_background.addView(view, i);
			}
		}
	}
	
	/**
	 * 根据ListView的数据动态更新每个item的颜色或背景
	 * @param view 更新哪个view
	 * @param layoutIndex 更新第几条数据
	 * @param totalCount list的总数量
	 * @param colorModel 颜色模式（根据第几条数据设置背景或颜色）
	 */
	private void setColor( View view, int layoutIndex, int totalCount, int colorModel){
		switch (colorModel) {
		case COLOR_MODEL_DIFFERENT:{
			// Odd rows get cor8 and even rows get cor1: index 0 is cor1, index 1 is cor8.
			if( (layoutIndex%2) != 0){
				view.setBackgroundColor( _context.getResources().getColor( R.color.cor8 ) );
			} else{
				view.setBackgroundColor( _context.getResources().getColor( R.color.cor1 ) );
			}
		}break;
		case COLOR_MODEL_DIFFERENT_AND_CHANGE_BG:{
			//根据原有layout而定
			ViewUtil.setListViewBackground( totalCount ,layoutIndex,view,_context, 2);
		}break;

		default:
			break;
		}
	}
	
	
	private void refreshLayout() {
		Log.i(TAG, "method -->  refreshLayout");
		if(_slideHiddenManager != null && _background != null && _adapter != null){
			// Indices here are positions after removal. Removing index 1 of three moves the old
			// index 2 to index 1, so it switches to cor8.
			int count = viewList.size();
			for(int i = 0; i < count; i++){
				View view = viewList.get(i);
				setColor(view, i, count, _currentColorModel);
			}
		}
	}
	
	@Override
	public void removeView(View view) {
		Log.i(TAG, "method -->  removeView");
		// Removed from both the layout and viewList so the two stay in step before recolouring.
		_background.removeView(view);
		viewList.remove(view);
		refreshLayout();
	}
	
	@Override
	public void hideSlideView() {
		Log.i(TAG, "method -->  hideSlideView");
		if(_slideHiddenManager != null){
			_slideHiddenManager.hideSlideView();
		}
	}
	
	@Override
	public void setAdapter(BaseAdapter adapter) {
		this._adapter = adapter;
	}

	@Override
	public View Create() {
		Log.i(TAG, "method -->  Create");
		bindLayout();
		// The same root is returned on every call.
		return _background;
	}

	@Override
	public void setOnClickListener(View.OnClickListener onClickListener) {
		this._onClickListener = onClickListener;
	}

	public void setColorModel(int currentColorModel) {
		this._currentColorModel = currentColorModel;
	}

	public void setSlideHiddenListenerEnabel(boolean slideHiddenListenerEnabel) {
		this._slideHiddenListenerEnabel = slideHiddenListenerEnabel;
	}

	public void setOnclickListenerEnabel(boolean onclickListenerEnabel) {
		this._onclickListenerEnabel = onclickListenerEnabel;
	}
}
