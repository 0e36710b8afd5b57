/*
 * Adapts the report groups for an expandable list. Groups come from an ordered list of view ids,
 * titles come from a map keyed by view id, and each group's children are the report list stored
 * under its view id. The collections are held by reference, so the owner changes them in place and
 * calls notifyDataSetChanged. Child rows show the report name plus an icon looked up by report id
 * in the image map, and group rows show the title with an up or down arrow for the expanded state.
 */
package com.sollazo.imanage.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.report.ReportListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportListAdapter extends BaseExpandableListAdapter {

	private ArrayList<String> _viewidList;
	private Map<String, String> _titleMap;

	private Map<String, List<ReportListItem>> _childrenList;
	private Context _context;
	private LayoutInflater _inflater;
	private Map<String, Integer> _imgList;

	public ReportListAdapter(Context context,
			ArrayList<String> viewidList,
			Map<String, String> titleMap,
			Map<String, List<ReportListItem>> childrenList,
			Map<String, Integer> _imgList) {

		this._context = context;
		this._inflater = LayoutInflater.from(_context);
		// A null argument becomes a new empty collection that only this adapter holds. Otherwise
		// the caller's instance is shared and its changes show after a notify.
		this._viewidList = viewidList == null ? new ArrayList<String>()
				: viewidList;
		this._childrenList = childrenList == null ? new HashMap<String, List<ReportListItem>>()
				: childrenList;
		this._titleMap = titleMap == null ? new HashMap<String, String>()
				: titleMap;
		this._imgList = _imgList == null ? new HashMap<String, Integer>()
				: _imgList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Every group's view id must have an entry in _childrenList, or the lookup returns null
		// and the call fails.
		return _childrenList.get(_viewidList.get(groupPosition)).get(
				childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Ids are positions only, which matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ReportListItem uredit = (ReportListItem) getChild(groupPosition,
				childPosition);
		// Inflates a new row on every call and ignores convertView, so no rows are recycled.
		View view = _inflater.inflate(R.layout.item_report_list, null);
		TextView textView = (TextView) view.findViewById(R.id.textView1);

		ImageView img = (ImageView) view.findViewById(R.id.imageView1);

		textView.setText(uredit.getReportName());
		// Reports with no entry in the image map keep the layout's default background.
		if(_imgList.get(uredit.getReportId())!=null)
		{
			img.setBackgroundResource(_imgList.get(uredit.getReportId()));
		}
		return view;
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		// Depends on the same view id to children mapping as getChild.
		return _childrenList.get(_viewidList.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return _viewidList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return _viewidList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		View _groupView = _inflater.inflate(R.layout.report_list_group, null);

		ImageView img = (ImageView) _groupView.findViewById(R.id.imageView2);
		// The arrow shows up while the group is open and down while it is closed.
		if (isExpanded) {
			img.setBackgroundResource(R.drawable.up_arrow_double);
		} else {
			img.setBackgroundResource(R.drawable.down_arrow_double);
		}

		TextView textView = (TextView) _groupView.findViewById(R.id.textView1);

		// A view id with no title entry gives null text.
		textView.setText(_titleMap.get(_viewidList.get(groupPosition)));
		return _groupView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they aren't stable across data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
