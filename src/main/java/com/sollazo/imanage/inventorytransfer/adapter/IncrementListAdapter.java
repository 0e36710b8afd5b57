/*
 * Turns a list of ReceivedListRecord into list rows showing each record's received date, resps,
 * group and display status. The constructor swaps a null list for an empty one, so getCount and
 * addMoredate work before any data arrives. refresh replaces the backing list and addMoredate
 * appends to it; both then call notifyDataSetChanged so the list view asks getCount and getView
 * again. getView inflates the row layout only when no recycled view is passed in, and keeps the
 * row's TextViews in a ViewHolder stored as the view's tag.
 */
package com.sollazo.imanage.inventorytransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.received.ReceivedListRecord;

import java.util.ArrayList;
import java.util.List;

public class IncrementListAdapter extends BaseAdapter {
    private Context _context;
    private LayoutInflater _inflater;
    private List<ReceivedListRecord> _list;

    public IncrementListAdapter(Context context, List<ReceivedListRecord> list) {
        _context = context;
        if (list == null) {
            list = new ArrayList<>();
        }

        _list = list;
        _inflater = LayoutInflater.from(context);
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
        // The id is just the position, so an id names a different record after refresh or after
        // items are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView always carries the ViewHolder set on it when it was first
        // inflated, so the lookups by id run once per row view, not once per bind.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = _inflater.inflate(R.layout.increment_list_item_layout, null);
            holder._dateTV = (TextView) convertView.findViewById(R.id.tv_date);
            holder._respTV = (TextView) convertView.findViewById(R.id.tv_resp);
            holder._groupTV = (TextView) convertView.findViewById(R.id.tv_group);
            holder._statusTV = (TextView) convertView.findViewById(R.id.tv_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The background is picked from the position on every bind, so a recycled view reused for
        // another position gets that position's colour.
        ViewUtil.setBackgroundColor4List(this._context, position, convertView);
        ReceivedListRecord info = _list.get(position);
        holder._dateTV.setText(DateUtil.getSystemFromatString(info.getReceivedDate(), true));
        holder._respTV.setText(StringUtil.filterNULL(info.getReceivedResps()));
        holder._groupTV.setText(StringUtil.filterNULL(info.getReceivedGroup()));
        holder._statusTV.setText(StringUtil.filterNULL(info.getDisplayStatus()));
        return convertView;
    }

    public void refresh(List<ReceivedListRecord> list) {
        // The caller's list becomes the backing list itself, so later addMoredate calls append
        // into that same list object.
        _list = list;
        notifyDataSetChanged();
    }

    public void addMoredate(List<ReceivedListRecord> list) {
        // Appends in place to whatever list was last given to the constructor or refresh, so the
        // caller's list grows too.
        _list.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView _dateTV;
        TextView _respTV;
        TextView _groupTV;
        TextView _statusTV;
    }
}
