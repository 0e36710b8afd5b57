/*
 * Lists scanned code strings with a one-based serial number, colouring every row the same way
 * according to the type fixed at construction. Rows are recycled through a ViewHolder kept in the
 * view's tag.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描结果列表适配器
 * 
 */
public class ScanResultAdapter extends BaseAdapter {
	private Context _context;
	private LayoutInflater _inflater;

	public static final int TYPE_CORRECT = 1;
	public static final int TYPE_ERROE = 2;

	private List<String> _list;
	/**
	 * Fixed for the adapter's lifetime. Only TYPE_CORRECT gets the cor16 colour, and any other
	 * value, not just TYPE_ERROE, gets cor20.
	 */
	private int _type;

	public ScanResultAdapter(Context context, List<String> list, int type) {
		this._context = context;

		if (list == null) {
			this._list = new ArrayList<String>();
		} else {
			this._list = list;
		}

		this._type = type;
		this._inflater = LayoutInflater.from(context);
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
			view = _inflater.inflate(
					R.layout.received_scan_detail_list_item_layout, null);
			holder._serialTV = (TextView) view.findViewById(R.id.tv_serial);
			holder._barCodeTV = (TextView) view.findViewById(R.id.tv_barcaode);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		String item = _list.get(position);
		// Numbering is one-based, e.g. position 0 shows "1." and position 9 shows "10.".
		holder._serialTV.setText((position+1) + ".");
		holder._barCodeTV
				.setText(StringUtil.filterNULL(item));
		// Both branches set a colour on every bind, so a recycled row never keeps an earlier
		// colour, and all rows share one colour since _type does not vary per item.
		if (_type == TYPE_CORRECT) {
			holder._barCodeTV.setTextColor(_context.getResources().getColor(
					R.color.cor16));
		} else {
			holder._barCodeTV.setTextColor(_context.getResources().getColor(
					R.color.cor20));
		}
		return view;
	}

	class ViewHolder {
		TextView _serialTV;
		TextView _barCodeTV;
	}

}
