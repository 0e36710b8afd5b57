/*
 * Binds a list of sales week plan records to list rows, each showing five text values from its
 * record plus one module icon. Row views are reused: the child views are looked up once per
 * inflated view and kept in a ListItemView holder stored as the view's tag. refresh swaps in a
 * whole new list and tells the list view to redraw.
 */
package com.sollazo.imanage.salesweekplan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.salesweekplan.SalesWeekPlanListRecord;

import java.util.List;

public class SalesWeekPlanListAdapter extends BaseAdapter {

	private Context _context;
	
	private LayoutInflater _listContainer;
	
	/**
	 * Held by reference, not copied, and may be null; getCount then reports zero rows, so the list
	 * view asks getView for none.
	 */
	private List<SalesWeekPlanListRecord> _listItems;
	private IconHelper iconHelper;

	public SalesWeekPlanListAdapter(Context context,
			List<SalesWeekPlanListRecord> listItems) {
		_listContainer = LayoutInflater.from(context);
		_listItems = listItems;
		this._context = context;
		iconHelper = IconHelper.getInstance(context);
	}

	@Override
	public int getCount() {
		return _listItems == null ? 0 : _listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return _listItems.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// Only a freshly inflated view needs its children looked up; a recycled convertView
		// already carries its holder in the tag.
		if (convertView == null) {
			listItemView = new ListItemView();

			convertView = _listContainer.inflate(R.layout.sales_week_plan_list_item_view, null);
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
			listItemView.leftimageview = (ImageView) convertView
					.findViewById(R.id.leftimageview);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		SalesWeekPlanListRecord item = _listItems.get(position);
		// A null record skips all binding, so the row keeps whatever its recycled view last
		// showed.
		if (item != null) {
			// The row background is chosen from the position, not from the record.
			ViewUtil.setBackgroundColor4List(_context, position, convertView);
			listItemView.textinfo1.setText(StringUtil.filterNULL(item
					.getPlanSubjectLabel()));
			listItemView.textinfo2.setText(StringUtil.filterNULL(item
					.getPlanNo()));
			listItemView.textinfo3.setText(StringUtil.filterNULL(item
					.getResps()));
			listItemView.textinfo4.setText(StringUtil.filterNULL(item
					.getRespGroups()));
			listItemView.textinfo5.setText(StringUtil.filterNULL(item
					.getDisplayStatus()));
			
			// Every row gets the same icon, looked up by the fixed module key.
			listItemView.leftimageview.setBackgroundResource(iconHelper.getListItemIcon("SalesWeekPlanModule"));
		}

		return convertView;
	}
	
	
	/**
	 * View holder for one row; its fields are filled once when the row view is inflated.
	 */
	public class ListItemView {
		public TextView textinfo1;
		public TextView textinfo2;
		public TextView textinfo3;
		public TextView textinfo4;
		public TextView textinfo5;
		public ImageView leftimageview;
	}

	/**
	 * Only the reference is replaced; getCount and getView read the new list on the next redraw.
	 */
	public void refresh(List<SalesWeekPlanListRecord> listItems) {
		this._listItems = listItems;
		notifyDataSetChanged();
	}
}
