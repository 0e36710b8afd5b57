/*
 * Binds a list of report items to a flat list view. Each row is inflated from the layout resource
 * given to the constructor and shows only the report name. The adapter holds the caller's list, so
 * refresh swaps in a new list and addMoredate appends to the current one, and each then tells the
 * view to redraw.
 */
package com.sollazo.imanage.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.report.ReportListItem;

import java.util.List;

public class ReportAdapter extends BaseAdapter {

	private Context _context;
	private LayoutInflater _listContainer;
	private int _itemViewResource;
	private List<ReportListItem> _listItems;

	public ReportAdapter(Context context,
			List<ReportListItem> listItems, int itemViewResource) {
		this._context = context;
		this._listContainer = LayoutInflater.from(context);
		this._itemViewResource = itemViewResource;
		this._listItems = listItems;
	}

	@Override
	public int getCount() {
		// Calling this before a list is supplied throws, because the list reference is used as
		// given.
		return this._listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return this._listItems.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items shift.
		return position;
	}
	
	/**
	 * Holder kept in the row view's tag so the child views are looked up only once per inflated
	 * row.
	 */
	public class ListItemView {
		public ImageView _image;
		public TextView _reportName;
		public TextView _reportURL;
		public TextView _reportid;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		ListItemView listItemView;
		// A recycled row already carries its holder, so only new rows are inflated and searched.
		if (convertView == null) {
			convertView = this._listContainer.inflate(this._itemViewResource, null);
			listItemView = new ListItemView();
			listItemView._reportName = ((TextView) convertView.findViewById(R.id.textView1));
			listItemView._image = ((ImageView) convertView.findViewById(R.id.imageView1));
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		ReportListItem reportitem = this._listItems.get(position);
		// Only the name is bound on each call. The image view is cached but never set here.
		listItemView._reportName.setText(reportitem.getReportName());
		return convertView;
	}

	public void refresh(List<ReportListItem> listItems) {
		// Replaces the reference rather than copying, so later changes the caller makes to
		// listItems show up in this adapter.
		this._listItems = listItems;
		notifyDataSetChanged();
	}

	public void addMoredate(List<ReportListItem> listItems) {
		// Appends to whichever list is current, which may be the caller's own list from the
		// constructor or from refresh.
		this._listItems.addAll(listItems);
		notifyDataSetChanged();
	}
}
