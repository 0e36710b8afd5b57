/*
 * Builds a collapsible section: a title row with a name and an item count, then one inflated row
 * for each String[] in the value list, plus an optional extra view. The constructor stores its
 * arguments and calls createView, which inflates the frame and then calls addItemInfoToLayout to
 * build the rows. Every row and the extra view go into _itemViewList, so the title click can show
 * or hide them together. Long-pressing a filled text field opens a dialog with its text. Callers
 * take the finished frame from getView.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialog;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;

import java.util.ArrayList;
import java.util.List;

public class ListFieldLayout implements View.OnClickListener {

	private LinearLayout _view=null;
	private LinearLayout _titleLinearLayout=null;
	private ImageView _arrowView = null;
	private List<View> _itemViewList = new ArrayList<View>();
	/**
	 * Starts true only when displayStatus is View.VISIBLE, so the first click on the title hides
	 * the rows in that case.
	 */
	private boolean _isShowing=false;
	private int _itemLayoutId=0;	
	private int _displayStatus = View.GONE;
	private int[] _ids;
	private LayoutInflater _inflater;
	private String _titleName;
	private List<String[]> _itemValueList;
	private View.OnLongClickListener _onLongClickListener=new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			TextView tv = (TextView) v;
			String text = tv.getText().toString().trim();
			// Text with a colon after its first character is split at the first colon only. For
			// example, "Name : a:b" gives the title "Name " and the message " a:b". Text that has
			// no colon, or starts with one, is shown whole in a dialog without a title.
			if (text != null && text.indexOf(":") > 0) {
				String[] keyAndValue = text.split(":", 2);
				CustomDialog.Builder builder = new CustomDialog.Builder( _context);
				builder.setTitleImage(null);
				builder.setTitle(keyAndValue[0]);
				builder.setMessage(keyAndValue[1]);
				CustomDialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			} else {
				CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(
						_context);

				builder.setMessage(tv.getText().toString().trim());
				CustomDialogNoTitle dialog = builder.create();
				dialog.setCanceledOnTouchOutside(true);// 设置点击对话框外部，对话框是否关闭
				dialog.show();
			}
			return false;
		}
	};
	private Integer[] _idsColor;
	private Context _context;
	private String[] _itemLabels;
	private View _addView;
	
	
	/**
	 * 定义这个控件的显示排列方式
	 * @param context Context
	 * @param layoutId 显示单个item的布局ID
	 * @param titleName 标题名称
	 * @param ids	在item布局里，用于显示item的详细内容的控件ID
	 * @param idsColor 返回在item里，用于显示item详情内容的控件的颜色
	 * @param labels 每个显示数据前的标签
	 * @paahm itemValueList 这个List里面是每一条item的详情数据，String[]里的内容跟前面的ids是一一对就
	 * @param displayStatus 所有的组件显示状态
	 */
	public ListFieldLayout(Context context, int layoutId,
			String titleName, int[] ids, Integer[] idsColor, String[] labels, List<String[]> itemValueList,
			int displayStatus,View addView) {
		_context = context;
		_titleName = titleName;
		_itemLayoutId = layoutId;
		_itemValueList = itemValueList;
		_ids = ids;
		_itemLabels = labels;
		_displayStatus = displayStatus;
		_idsColor = idsColor;
		_addView = addView;
		if (displayStatus == View.VISIBLE) {
			_isShowing = true;
		}
		createView();
	}
	
	/**
	 * 定义这个控件的显示排列方式
	 * @param context Context
	 * @param layoutId 显示单个item的布局ID
	 * @param titleName 标题名称
	 * @param ids	在item布局里，用于显示item的详细内容的控件ID
	 * @param labels 每个显示数据前的标签
	 * @paahm itemValueList 这个List里面是每一条item的详情数据，String[]里的内容跟前面的ids是一一对就
	 * @param displayStatus 所有的组件显示状态
	 */
	public ListFieldLayout(Context context, int layoutId,
			String titleName, int[] ids, String[] labels, List<String[]> itemValueList,
			int displayStatus,View addView) {
		_context = context;
		_titleName = titleName;
		_itemLayoutId = layoutId;
		_itemValueList = itemValueList;
		_ids = ids;
		_itemLabels = labels;
		_displayStatus = displayStatus;
		_addView = addView;
		if (displayStatus == View.VISIBLE) {
			_isShowing = true;
		}
		createView();
	}
	
	
	public void createView() {
		// With no value list nothing is inflated and _view stays null, so getView returns null.
		if (_itemValueList == null)
			return;
		_inflater = LayoutInflater.from(_context);
		_view = (LinearLayout) _inflater
				.inflate(R.layout.attachment_framework, null);
		_titleLinearLayout=(LinearLayout) _view.findViewById(R.id.linearLayout1);
		_titleLinearLayout.setOnClickListener(this);
		_arrowView=(ImageView) _view.findViewById(R.id.imageView1);
		TextView textView = (TextView) _view.findViewById(R.id.textView1);
		// The title reads the name followed by the row count, e.g. "Notes[3]" for three rows.
		textView.setText(_titleName + "["+_itemValueList.size()+"]");
		addItemInfoToLayout();
		// The extra view gets the same starting visibility as the rows, is placed after them and
		// is toggled with them.
		if(_addView!=null){			
			_addView.setVisibility(_displayStatus);
			_itemViewList.add(_addView);
			_view.addView(_addView);
		}
	}

	/**
	 * 把item的数据根据配置显示到界面上
	 */
	private void addItemInfoToLayout() {
		for (int k = 0; k < _itemValueList.size(); k++) {
			String[] itemValue = _itemValueList.get(k);
			View itemView = _inflater.inflate(_itemLayoutId, null);
			// Each entry of _ids is matched by index to a color, a value and a label; IDs that are
			// missing from the row layout are skipped.
			for (int j = 0; j < _ids.length; j++) {
				TextView tv = (TextView) itemView.findViewById(_ids[j]);	
				// A color is applied only where this index has a non-null color resource. The
				// constructor without idsColor leaves _idsColor null, so no colors are set then.
				if(tv!=null&&_idsColor!=null&&_idsColor.length>j&&_idsColor[j]!=null){
					tv.setTextColor(_context.getResources().getColor(_idsColor[j]));
				}
				// A row array shorter than _ids leaves the remaining fields untouched and without
				// a long-press handler.
				if (tv!=null&&itemValue.length > j) {
					String valueTxt=(itemValue[j] == null ? "" : itemValue[j]);
					// With a label at this index the text is "label : value", e.g. "Size" and "3"
					// give "Size : 3". A null label shows only the value, and a null value shows
					// empty text after the label.
					if(_itemLabels.length>j){
						String labelTxt=(_itemLabels[j] == null ? "" : _itemLabels[j]+" : ");
						tv.setText(labelTxt+valueTxt);
					}else{
						tv.setText(itemValue[j]);
					}
					//设置长按监听
					tv.setOnLongClickListener(_onLongClickListener);
				}
			}
			itemView.setVisibility(_displayStatus);
			_itemViewList.add(itemView);
			_view.addView(itemView);

		}
	}

	@Override
	public void onClick(View v) {
		// Only clicks on the title row toggle the rows; the arrow points down when collapsed and
		// up when expanded.
		if(v.getId()==R.id.linearLayout1){
			if (_isShowing) {
				_arrowView.setBackgroundResource(R.drawable.attachment_arrow_down);
				for (View view : _itemViewList) {
					view.setVisibility(View.GONE);
				}
				_isShowing = false;
			} else {
				_arrowView.setBackgroundResource(R.drawable.attachment_arrow_up);
				for (View view : _itemViewList) {
					view.setVisibility(View.VISIBLE);
				}
				_isShowing = true;
			}
		}
	}
	
	public LinearLayout getView() {
		return _view;
	}
	
	public void addView(View view) {
		// Views added here are not in _itemViewList, so a click on the title does not hide them.
		_view.addView(view,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
	}

}
