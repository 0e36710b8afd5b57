/*
 * Binds deliverable event records to list rows, each showing the event, its time, the user and the
 * version. The backing list is held by reference and replaced wholesale through updateList, which
 * then asks the list view to redraw.
 */
package com.sollazo.imanage.deliverables.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.deliverable.DeliverableEventListRecord;

import java.util.ArrayList;
import java.util.List;

public class DeliverableEventAdapter  extends BaseAdapter {

	/**
	 * Count and row lookups read this directly, so it must be non-null. The constructor stores its
	 * argument as given, while updateList replaces null with an empty list.
	 */
	private List<DeliverableEventListRecord> _list;

	private LayoutInflater _inflater = null;

	public DeliverableEventAdapter(Context context,
			List<DeliverableEventListRecord> _dataList) {
		this._list = _dataList;
		this._inflater = LayoutInflater.from(context);
	}

	public void updateList(List<DeliverableEventListRecord> _dataList) {
		this._list = _dataList == null ? new ArrayList<DeliverableEventListRecord>()
				: _dataList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (this._list.size());
	}

	@Override
	public Object getItem(int position) {
		return (this._list.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is offered. Its four text views are looked
		// up once and kept in the tag, so reused rows skip findViewById.
		if (convertView == null) {
			convertView = this._inflater.inflate(
					R.layout.item_deliverable_event_list, null);

			holder = new ViewHolder();
			holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeTV = (TextView) convertView.findViewById(R.id.tv_time);
			holder.userTV = (TextView) convertView.findViewById(R.id.tv_user);
			holder.versionTV = (TextView) convertView.findViewById(R.id.tv_version);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DeliverableEventListRecord recore = this._list.get(position);
		// Event, user and version pass through Html.fromHtml, so markup inside them is rendered
		// rather than shown as raw text. The time string goes through DateUtil instead.
		holder.nameTV.setText(Html.fromHtml(StringUtil.filterNULL(recore.getEvent())));
		holder.timeTV.setText(DateUtil.getSystemFromatString(StringUtil.filterNULL(recore.getTsTime()), true));
		holder.userTV.setText(Html.fromHtml(StringUtil.filterNULL(recore.getUserName())));
		holder.versionTV.setText(Html.fromHtml(StringUtil.filterNULL(recore.getVersionId())));

		return (convertView);
	}

	class ViewHolder {
		TextView nameTV;
		TextView timeTV;
		TextView userTV;
		TextView versionTV;
	}
}
