/*
 * Lists received records, showing per row the number, order, supplier, formatted date, display
 * status and a module icon. Rows are built once from the item layout and then recycled through a
 * ViewHolder stored as the tag, and every bind restyles the background by position and resets all
 * fields. The data list can be replaced with refresh or extended with addMoredate, each followed
 * by notifyDataSetChanged so the list view redraws.
 */
package com.sollazo.imanage.received.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.received.ReceivedListRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息列表适配器
 * 
 */
public class ReceivedListAdapter extends BaseAdapter {
	private Context _context;
	private LayoutInflater _inflater;
	/**
	 * Obtained once in the constructor through IconHelper.getInstance and used on every bind to
	 * resolve the row icon.
	 */
	private IconHelper _iconHelper;
	/**
	 * Empty rather than null when the constructor gets null, so getCount is 0 until data arrives.
	 */
	private List<ReceivedListRecord> _list;

	public ReceivedListAdapter(Context context,List<ReceivedListRecord> list) {
		this._context = context;
		
		if (list == null) {
			this._list = new ArrayList<ReceivedListRecord>();
		}else{
			this._list = list;
		}
		this._inflater = LayoutInflater.from(context);
		_iconHelper = IconHelper.getInstance(context);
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = _inflater.inflate(R.layout.received_list_item_layout, null);
			holder._receivedNoTV = (TextView) view.findViewById(R.id.tv_no);
			holder._orderTV = (TextView) view.findViewById(R.id.tv_order);
			holder._supplierTV = (TextView) view.findViewById(R.id.tv_supplier);
			holder._dateTV = (TextView) view.findViewById(R.id.tv_date);
			holder._statusTV = (TextView) view.findViewById(R.id.tv_status);
			holder._leftimageview = (ImageView) view
					.findViewById(R.id.iv_left);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// 处理列表背景
		ViewUtil.setBackgroundColor4List(_context, position, view);
		ReceivedListRecord item = _list.get(position);
		holder._receivedNoTV.setText(StringUtil.filterNULL(item
				.getReceivedNo()));
		holder._orderTV.setText(StringUtil.filterNULL(item
				.getOrderName()));
		
		holder._supplierTV.setText(StringUtil.filterNULL(item
				.getSupplierName()));
		holder._dateTV.setText(DateUtil.getSystemFromatString(item
				.getReceivedDate(), true));
		holder._statusTV.setText(StringUtil.filterNULL(item.getDisplayStatus()));
		// The same key is passed for every row, so all rows get the same icon, set as the
		// background resource on each bind.
		holder._leftimageview.setBackgroundResource(_iconHelper
				.getListItemIcon("ProductReceivedModule"));
		
		return view;
	}

	public void refresh(List<ReceivedListRecord> list) {
		this._list = list;
		notifyDataSetChanged();
	}

	/**
	 * Adds to the list object the adapter currently holds, which is the caller's own list if one
	 * was passed to the constructor or to refresh.
	 */
	public void addMoredate(List<ReceivedListRecord> list) {
		_list.addAll(list);
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView _receivedNoTV;
		TextView _orderTV;
		TextView _supplierTV;
		TextView _statusTV;
		TextView _dateTV;
		ImageView _leftimageview;

	}
}
