/*
 * Builds the content view of an error dialog: the constructor inflates a layout, caps the list
 * height at five rows and attaches an adapter that numbers the messages from 1. With a null or
 * empty list nothing is inflated and getView returns null. The nested holder caches each row's two
 * text views so reused rows skip findViewById.
 */
package com.sollazo.framework.process;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;

import java.util.List;

public class ErrorMsgBuilder {

	/**
	 * Most rows the list is sized to show at once; further messages scroll.
	 */
	private static final int DEFAULT_DISPLAY_COUNT = 5;

	private Context _context;

	private DisplayErrorMsgAdapter _adapter;

	private List<String> _errorMsg;

	private View _view;

	public ErrorMsgBuilder(Context context, List<String> errorMsgs) {

		this._context = context;

		this._errorMsg = errorMsgs;

		// Runs once here, so the view reflects the list as it was at construction.
		createView();

	}

	/**
	 * @Title:createView
	 * @Description: create View content of dialog to display on UI
	 */

	private void createView() {

		// if no error msg or error msg not be set , just return null view without inflating.
		if (_errorMsg == null || _errorMsg.size() < 1) return;
		
		ViewGroup root = (ViewGroup) LayoutInflater.from(_context).inflate(
				R.layout.error_dialog_framework, null);

		ListView listView = (ListView) root.findViewById(R.id.listview1);
		
		// more than 1 msg will resize listview's height.
		if(_errorMsg.size() >1) {
			
			// Example: 3 messages give a height of 3 times dp_49 pixels; 8 messages give 5 times
			// dp_49 and the other 3 scroll. A single message keeps the height from the layout
			// file.
			int count = _errorMsg.size() > DEFAULT_DISPLAY_COUNT ? DEFAULT_DISPLAY_COUNT :_errorMsg.size() ;
			
			listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,count * _context.getResources().getDimensionPixelOffset(R.dimen.dp_49)));
		}
		


		_adapter = new DisplayErrorMsgAdapter(_context, _errorMsg);

		listView.setAdapter(_adapter);

		setView(root);

	}

	public View getView() {
		return _view;
	}

	/**
	 * Public, so a caller can replace the built view; getView then returns that one.
	 */
	public void setView(View view) {
		this._view = view;
	}

	/**
	 * @ClassName: DisplayErrorMsgAdapter
	 * @Description: setErrorMessage of adapter
	 */
	public static class DisplayErrorMsgAdapter extends BaseAdapter {

		private LayoutInflater _inflater;

		private Context _context;

		private List<String> _errorMsgs;

		public DisplayErrorMsgAdapter(Context context, List<String> errorMsgs) {
			this._context = context;
			this._errorMsgs = errorMsgs;
			_inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// No null check; the builder creates this adapter only with a non-empty list.
			return _errorMsgs.size();
		}

		@Override
		public Object getItem(int position) {
			return _errorMsgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ErrorViewHolder holder = null;

			if (convertView == null) {
				convertView = _inflater.inflate(
						R.layout.error_dialog_framework_item, null);
				holder = new ErrorViewHolder();
				holder._number = (TextView) convertView
						.findViewById(R.id.textView1);
				holder._errorMsg = (TextView) convertView
						.findViewById(R.id.textView2);
				convertView.setTag(holder);
			} else {
				holder = (ErrorViewHolder) convertView.getTag();
			}

			// Positions start at 0, so the first row shows "1.".
			holder._number.setText((position + 1) + ".");
			holder._errorMsg.setText(StringUtil.trim1((String) getItem(position)));

			return convertView;
		}
	}

	/**
	 * Filled once per inflated row and stored as its tag.
	 */
	public static class ErrorViewHolder {
		TextView _number;

		TextView _errorMsg;
	}

}
