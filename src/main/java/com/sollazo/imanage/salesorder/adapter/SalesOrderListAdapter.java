/*
 * Supplies rows for the sales order list: getView inflates a row layout, caches its child views in
 * a ListItemView stored as the view's tag, and fills them from the SalesOrderListRecord at that
 * position. The adapter holds a reference to the caller's list, not a copy, and refresh swaps that
 * reference and redraws.
 */
package com.sollazo.imanage.salesorder.adapter;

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
import com.sollazo.imanage.xml.response.salesorder.SalesOrderListRecord;

import java.util.List;

public class SalesOrderListAdapter extends BaseAdapter {

	private LayoutInflater _listContainer;

	private List<SalesOrderListRecord> _listItems;

	private IconHelper iconHelper;
	private Context _context;

	public SalesOrderListAdapter(Context context,
			List<SalesOrderListRecord> data) {
		_listContainer = LayoutInflater.from(context);
		_listItems = data;
		_context = context;

		iconHelper = IconHelper.getInstance(context);
	}

	public int getCount() {
		// A null list counts as zero rows.
		return (_listItems == null ? 0 : _listItems.size());
	}

	public Object getItem(int position) {

		return _listItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// A row layout is inflated only when no recycled view is offered; a recycled view reuses
		// the holder saved in its tag, which skips the findViewById calls.
		if (convertView == null) {

			listItemView = new ListItemView();

			convertView = _listContainer.inflate(
					R.layout.sales_order_list_item_view, null);

			listItemView.textinfo1 = (TextView) convertView
					.findViewById(R.id.textinfo1);
			listItemView.textinfo2 = (TextView) convertView
					.findViewById(R.id.textinfo2);
			listItemView.textinfo3 = (TextView) convertView
					.findViewById(R.id.textinfo3);
			listItemView.textinfo4 = (TextView) convertView
					.findViewById(R.id.textinfo4);
			listItemView.textinfo5 = (TextView) convertView
					.findViewById(R.id.textinfo5);
			listItemView.textinfo6 = (TextView) convertView
					.findViewById(R.id.textinfo6);
			listItemView.leftimageview = (ImageView) convertView
					.findViewById(R.id.leftimageview);

			convertView.setTag(listItemView);
		} else {

			listItemView = (ListItemView) convertView.getTag();

		}

		SalesOrderListRecord item = _listItems.get(position);

		// A null record leaves the row as it was inflated or last bound.
		if (item != null) {

			ViewUtil.setBackgroundColor4List(_context, position, convertView);

			listItemView.textinfo1.setText(StringUtil.filterNULL(
					item.getIdNumber()));

			listItemView.textinfo2.setText(DateUtil.getSystemFromatString(
					StringUtil.filterNULL(item.getQuotationDate())
					, true, true, true));

			listItemView.textinfo3.setText(StringUtil.filterNULL(
					item.getQuotationRespGroups()));

			listItemView.textinfo4.setText(StringUtil.filterNULL(
					item.getQuotationSaleResp()));
			// The currency name is joined to the amount with no separator, so "USD" and "100" show
			// as "USD100".
			listItemView.textinfo5
			.setText(StringUtil.filterNULL(item.getCurrencyName()) +
					StringUtil.filterNULL(item.getTotalAmount())

			);

			listItemView.textinfo6.setText(StringUtil.filterNULL(
					item.getStatus()));

			listItemView.leftimageview.setBackgroundResource(iconHelper
					.getListItemIcon("SalesOrderModule"));
		}

		return convertView;
	}

	/**
	 * Only the reference is replaced; later changes the caller makes to the same list appear after
	 * the next notifyDataSetChanged.
	 */
	public void refresh(List<SalesOrderListRecord> list) {
		_listItems = list;
		notifyDataSetChanged();
	}

	/**
	 * View holder for one row, stored as the row view's tag.
	 */
	public class ListItemView {
		public ImageView leftimageview;
		public TextView textinfo1;
		public TextView textinfo2;
		public TextView textinfo3;
		public TextView textinfo4;
		public TextView textinfo5;
		public TextView textinfo6;

	}



}
