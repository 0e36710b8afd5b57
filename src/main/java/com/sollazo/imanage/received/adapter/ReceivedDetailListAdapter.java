/*
 * Shows the detail lines of one received record, one row per product, with its received, returned,
 * accepted and inventory quantities. Rows reuse inflated views through a ViewHolder kept in the
 * view's tag, and each bind applies a per-position background and rewrites every text view. The
 * owning fragment replaces the whole list through refresh after each page-0 response.
 */
package com.sollazo.imanage.received.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.received.ReceivedDetailListRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息列表适配器
 * 
 */
public class ReceivedDetailListAdapter extends BaseAdapter {
	private Context _context;
	private LayoutInflater _inflater;

	/**
	 * Set to an empty list when the constructor gets null, so the list view can bind before any
	 * data arrives.
	 */
	private List<ReceivedDetailListRecord> _list;

	public ReceivedDetailListAdapter(Context context,List<ReceivedDetailListRecord> list) {
		this._context = context;
		this._inflater = LayoutInflater.from(context);
		
		if (list == null) {
			this._list = new ArrayList<ReceivedDetailListRecord>();
		}else{
			this._list = list;
		}	
	}

	public int getCount() {
		return _list.size();
	}

	public Object getItem(int position) {
		return _list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public void refresh(List<ReceivedDetailListRecord> list){
		this._list=list;
		notifyDataSetChanged();
	}


	/**
	 * When convertView is null, the item layout is inflated and its five text views are looked up
	 * once. Otherwise the holder saved by setTag is reused, which avoids repeated findViewById
	 * calls while scrolling.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = _inflater.inflate(R.layout.received_detail_list_item_layout,
					null);
			holder._nameTV = (TextView) view.findViewById(R.id.tv_name);
			holder._receivedTV = (TextView) view.findViewById(R.id.tv_received);
			holder._returnedTV = (TextView) view.findViewById(R.id.tv_returned);
			holder._acceptedTV = (TextView) view.findViewById(R.id.tv_accepted);
			holder._inventoryTV = (TextView) view
					.findViewById(R.id.tv_inventory);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// Called on every bind, whether the row is new or recycled, so a reused row takes the
		// background for its current position rather than the one it was first drawn at.
		ViewUtil.setBackgroundColor4List(_context, position, view);
		ReceivedDetailListRecord item = _list.get(position);
		holder._nameTV.setText(StringUtil.filterNULL(item.getProductName()));
		// Each quantity is shown as the number, a space and the product's unit, with both parts
		// passed through filterNULL.
		holder._receivedTV.setText(StringUtil.filterNULL(item.getReceivedNumber())
				+ " "
				+ StringUtil.filterNULL(item.getProductUnit()));
		holder._returnedTV.setText(StringUtil.filterNULL(item
				.getReturnedNumber())
				+ " "
				+ StringUtil.filterNULL(item.getProductUnit()));
		holder._acceptedTV.setText(StringUtil.filterNULL(item
				.getAcceptedNumber())
				+ " "
				+ StringUtil.filterNULL(item.getProductUnit()));
		holder._inventoryTV.setText(StringUtil.filterNULL(item
				.getInventoryNumber())
				+ " "
				+ StringUtil.filterNULL(item.getProductUnit()));
		return view;
	}

	class ViewHolder {
		TextView _nameTV;
		TextView _receivedTV;
		TextView _returnedTV;
		TextView _acceptedTV;
		TextView _inventoryTV;

	}
}
