/*
 * Feeds a list of TopMenuItem records to an AdapterView, inflating each row from the given layout
 * and filling an icon view and a label. Rows are recycled through the MenuHolder stored as the
 * view's tag, so getView inflates and looks up child views only when no convertView is passed in.
 */
package com.sollazo.imanage.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.TopMenuItem;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
	private Context _context;
	private int _itemLayoutId;
	private LayoutInflater _inflater;
	
	private List<TopMenuItem> _records;

	public MenuAdapter(Context context, int itemLayoutId, List<TopMenuItem> records) {
		this._context = context;
		this._itemLayoutId = itemLayoutId;
		this._inflater = LayoutInflater.from(context);
		// The caller's list is kept by reference, not copied, so later changes to it show here
		// after the adapter is notified.
		this._records = records;
	}


	@Override
	public int getCount() {
		return this._records.size();
	}

	@Override
	public Object getItem(int position) {
		return this._records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so an id follows the slot rather than the item if the
		// list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MenuHolder menuHolder;
		// check the convertView.
		if (convertView == null) {
			convertView = this._inflater.inflate(_itemLayoutId, null);
			menuHolder = new MenuHolder();
			
			// Each newly inflated row gets a fixed height from dp_49 and wrap-content width; a
			// recycled row keeps the params set when it was first made.
			convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, _context.getResources().getDimensionPixelOffset(R.dimen.dp_49)));
			
			// The image slot is a TextView, and the icon is applied as its background resource.
			menuHolder._imgView = (TextView) convertView.findViewById(R.id.imageViewItem);
			menuHolder._textView = (TextView) convertView.findViewById(R.id.textViewItem);

			convertView.setTag(menuHolder);
		}
		else {
			menuHolder = (MenuHolder) convertView.getTag();
		}
		

		TopMenuItem item = (TopMenuItem)this.getItem(position);
		menuHolder._item = item;
		
		// Visibility is only ever set to VISIBLE here; a null image id or null text clears that
		// view's content but leaves its visibility as the layout or an earlier binding left it.
		if(item.getImageId()!=null){
			menuHolder._imgView.setVisibility(View.VISIBLE);
			menuHolder._imgView.setBackgroundResource(item.getImageId());
		}
		else {
			menuHolder._imgView.setBackgroundResource(0);
		}
		if(item.getText()!=null){
			menuHolder._textView.setVisibility(View.VISIBLE);
			menuHolder._textView.setText(item.getText());
		}
		else {
			menuHolder._textView.setText(null);
		}
		return convertView;
	}
	
	public static class MenuHolder {
		public TopMenuItem _item;
		public TextView _imgView;
		public TextView _textView;
	}
	
}
