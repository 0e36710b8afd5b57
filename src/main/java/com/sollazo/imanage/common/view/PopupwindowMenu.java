/*
 * Shows a list of menu entries in a non-focusable PopupWindow placed near a given view.
 * initializeViews inflates one row per TopMenuItem, sizes every label to the widest text and
 * creates a new window; setTopMenuList reruns it for a new list. Tapping a row passes that item's
 * id to the MenuItemClickListener. Any tap, including one on the empty content area, closes the
 * window.
 */
package com.sollazo.imanage.common.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.util.DisplayUtil;

import java.util.ArrayList;

public class PopupwindowMenu implements View.OnClickListener {
	private LinearLayout _mainDialogLayout;
	private PopupWindow _pop;
	private ArrayList<TopMenuItem> _topMenuList;
	private Activity _activity;
	private LayoutInflater _inflater;
	private MenuItemClickListener _listener;
	private View _contentView;

	public PopupwindowMenu(ArrayList<TopMenuItem> topMenuList, Activity activity,MenuItemClickListener listener) {
		this._topMenuList = topMenuList;
		this._activity = activity;
		this._listener = listener;
		this._inflater = activity.getLayoutInflater();
		initializeViews();
	}

	private void initializeViews() {
		// A null list or activity leaves _pop unset, so showing and hiding then do nothing and
		// isShowing returns false.
		if(_topMenuList == null || _activity == null || _inflater == null){
			return;
		}
		// The content and container views are inflated once and reused; the old rows are cleared
		// before the new ones are added.
		if(_contentView == null){
			_contentView = _inflater.inflate(R.layout.popupwindow_menu_layout, null);
		}		
		if(_mainDialogLayout == null){
			_mainDialogLayout = (LinearLayout) _contentView.findViewById(R.id.main_dialog_layout);
		}
		_mainDialogLayout.removeAllViews();
		TextView m = null;
		LinearLayout.LayoutParams textParams = null;
		try {
			// A throwaway row supplies a text view whose styling is used to measure each label.
			View tempView=_inflater.inflate(R.layout.top_menu_dialog_item, null);
			m = (TextView) tempView.findViewById(R.id.textViewItem);
			float textWidth = 0;
			for (int i = 0; i < _topMenuList.size(); i++) {
				TopMenuItem item = _topMenuList.get(i);
				if (item.getText() != null) {
					float length = DisplayUtil.measureTextLength(m, item
							.getText().toString());
					if (length > textWidth) {
						textWidth = length;
					}
				}
			}
			// The widest label is capped at the window width, e.g. 900 px of text on a 720 px
			// window gives 720.
			if (textWidth > DisplayUtil.getWindowWidth(_activity)) {
				textWidth = DisplayUtil.getWindowWidth(_activity);
			}
			
			textParams = (LinearLayout.LayoutParams) m.getLayoutParams();

			if (textParams == null) {
				textParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				textParams.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
			}
			// This one params object is given to every label, so all rows share the same text
			// width. If anything above throws, the labels keep the params from their own layout.
			textParams.width = (int) textWidth;
		} catch (Exception e) {
			textParams = null;
			e.printStackTrace();
		}
		
		
		for (int i = 0; i < _topMenuList.size(); i++) {
			TopMenuItem item = _topMenuList.get(i);
			View tempView=_inflater.inflate(R.layout.top_menu_dialog_item, null);
			LinearLayout linearLayoutItem = (LinearLayout) tempView
					.findViewById(R.id.linearLayoutItem);
			linearLayoutItem.setTag(item);
			if (item.getImageId() != null) {
				ImageView imageView = (ImageView) tempView
						.findViewById(R.id.imageViewItem);
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(item.getImageId());
			}
			if (item.getText() != null) {
				TextView textView = (TextView) tempView.findViewById(R.id.textViewItem);
				textView.setVisibility(View.VISIBLE);
				textView.setText(item.getText());
				if(textParams != null){
					textView.setLayoutParams(textParams);
				}
				
			}
			// The divider shows under every row except the last.
			if(i+1 <_topMenuList.size()){
				tempView.findViewById(R.id.division_line).setVisibility(View.VISIBLE);
			}else{
				tempView.findViewById(R.id.division_line).setVisibility(View.GONE);
			}
			_mainDialogLayout.addView(tempView);
			linearLayoutItem.setOnClickListener(this);

		}
		// A tap on the content outside the rows finds no TopMenuItem tag, so onClick only closes
		// the menu.
		_contentView.setOnClickListener(this);
		// Each call closes any showing window, builds a new PopupWindow and replaces the
		// reference in _pop.
		hidePopupwindowMenu();
		_pop = new PopupWindow(_contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// A background is set so that touches outside the window can dismiss it.
		_pop.setBackgroundDrawable(new BitmapDrawable());
		_pop.setOutsideTouchable(true);
	}

	@Override
	public void onClick(View v) {

		TopMenuItem tag = (TopMenuItem)v.getTag();
		if (_listener != null && tag!=null) {
			_listener.onMenuItemClickListener(tag.getId());
		}
		hidePopupwindowMenu();
	}

	public void showPopupwindowMenu(View anchor) {
		// Does nothing when the menu was never built or is already showing.
		if (_pop != null && !_pop.isShowing()) {
			int[] location = new  int[2];
			anchor.getLocationOnScreen(location);
			View rootv = anchor.getRootView();
			ViewGroup cc = (ViewGroup)_activity.findViewById(android.R.id.content);
			View actionBarView = cc.getChildAt(0);
			
			// With TOP|RIGHT gravity the x offset counts from the right edge, so rootWidth -
			// anchorX - anchorWidth lines up the menu's right edge with the anchor's; e.g. root
			// 720, anchor at x 600 and 120 wide gives 0. The y offset is the root height minus the
			// height of the first child of the content view.
			_pop.showAtLocation( anchor,
					Gravity.TOP|Gravity.RIGHT,rootv.getWidth()  - location[0] - anchor.getWidth(),rootv.getHeight()  -  actionBarView.getHeight() );
		}

	}

	public void hidePopupwindowMenu() {
		if (_pop != null && _pop.isShowing()) {
			_pop.dismiss();
		}
	}
	
	public void setTopMenuList(ArrayList<TopMenuItem> topMenuList){
		_topMenuList = topMenuList;
		initializeViews();
	}
	
	public boolean isShowing(){
		if(_pop != null){
			return _pop.isShowing();
		}else{
			return false;
		}
	}
	
	public interface MenuItemClickListener {
		public void onMenuItemClickListener(int id);
	}
	
	public PopupWindow getPop() {
		return _pop;
	}

}
