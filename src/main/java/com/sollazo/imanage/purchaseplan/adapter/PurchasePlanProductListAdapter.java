/*
 * Binds purchase plan product records to list rows using the recycle pattern. A new row is
 * inflated and its four text views are cached in a ViewHolder tag, while a recycled row reuses its
 * holder. Each row shows the product name, product number, quantity with unit, and cost with
 * currency, all passed through StringUtil.filterNULL. refresh replaces the backing list, turning
 * null into an empty list, and addMoredate appends to it. Both then call notifyDataSetChanged.
 */
package com.sollazo.imanage.purchaseplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.purchase.PurchasePlanProductListRecord;

import java.util.ArrayList;
import java.util.List;

public class PurchasePlanProductListAdapter extends BaseAdapter{
	private Context _context;
	/**
	 * Held by reference and never null after construction or refresh, so getCount returns 0 for a
	 * null input.
	 */
	private List<PurchasePlanProductListRecord> _list;
	private LayoutInflater _inflater;
	
	public PurchasePlanProductListAdapter(Context context, List<PurchasePlanProductListRecord> list) {
		_context = context;
		if (list == null) {
			_list = new ArrayList<PurchasePlanProductListRecord>();
		} else {
			_list = list;
		}
		_inflater = LayoutInflater.from(_context);
	}

	@Override
	public int getCount() {
		return _list.size();
	}

	@Override
	public Object getItem(int position) {
		return _list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookup happen once per row. Later bindings of a recycled row read the
		// holder stored with setTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = _inflater.inflate(R.layout.purchaseplan_product_list_item_layout, null);
			holder._nameTV = (TextView) convertView.findViewById(R.id.tv_name);
			holder._codeTV = (TextView) convertView.findViewById(R.id.tv_code);
			holder._numberTV = (TextView) convertView.findViewById(R.id.tv_number);
			holder._costTV = (TextView) convertView.findViewById(R.id.tv_cost);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reapplied on every bind because the colour follows the position and a recycled row may
		// have been shown at another one.
		ViewUtil.setBackgroundColor4List(_context, position, convertView);
		PurchasePlanProductListRecord record = _list.get(position);
		holder._nameTV.setText(StringUtil.filterNULL(record.getProductName()));
		holder._codeTV.setText(StringUtil.filterNULL(record.getProductNo()));
		// Value and unit are joined by two spaces, so quantity "10" with unit "pcs" shows "10
		// pcs".
		holder._numberTV.setText(StringUtil.filterNULL(record.getProductQuantity())
				+ "  " + StringUtil.filterNULL(record.getProductUnit()));
		// Built the same way as the quantity: the amount, two spaces, then the currency.
		holder._costTV.setText(StringUtil.filterNULL(record.getCostAmount())
				+ "  " + StringUtil.filterNULL(record.getCostCurrency()));
		return convertView;
	}
	
	/**
	 * Stores the given list itself rather than a copy.
	 */
	public void refresh(List<PurchasePlanProductListRecord> list) {
		if (list == null) {
			_list = new ArrayList<PurchasePlanProductListRecord>();
		} else {
			_list = list;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Appends to the current list, which may be the list the caller passed in earlier.
	 */
	public void addMoredate(List<PurchasePlanProductListRecord> list) {
		_list.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * 单条列表更新view集合操作类
	 */
	class ViewHolder{
		TextView _nameTV;
		TextView _codeTV;
		TextView _numberTV;
		TextView _costTV;
	}
}
