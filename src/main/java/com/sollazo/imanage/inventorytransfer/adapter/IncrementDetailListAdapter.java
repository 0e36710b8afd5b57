/*
 * Lists ReceivedDetailListRecord rows with product name, inventory quantity and changed quantity,
 * each quantity followed by its own unit. Like the other adapters it holds the caller's list and
 * reuses rows through a ViewHolder tag. refresh replaces the list and addMoredate appends a page,
 * and each then triggers a redraw.
 */
package com.sollazo.imanage.inventorytransfer.adapter;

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

public class IncrementDetailListAdapter extends BaseAdapter {
    private List<ReceivedDetailListRecord> _list;
    private LayoutInflater _inflater;
    private Context _context;

    public IncrementDetailListAdapter(Context context, List<ReceivedDetailListRecord> list) {
        _context = context;
        _inflater = LayoutInflater.from(context);
        // A null list becomes an empty one so getCount returns 0; otherwise the caller's list is
        // kept by reference.
        _list = list == null ? new ArrayList<ReceivedDetailListRecord>() : list;
    }

    @Override
    public int getCount() {
        return _list.size();
    }

    @Override
    public Object getItem(int index) {
        return _list.get(index);
    }

    public void refresh(List<ReceivedDetailListRecord> list) {
        // Stores the list with no null check, so a null here makes getCount fail on the next
        // redraw.
        _list = list;
        super.notifyDataSetChanged();
    }

    public void addMoredate(List<ReceivedDetailListRecord> list) {
        // Appends into the list currently held, which may be the caller's own object, so that list
        // grows as well.
        this._list.addAll(list);
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup arg2) {
        ViewHolder viewholder = null;
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = _inflater.inflate(R.layout.increment_detail_list_item_layout, null);
            viewholder._nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            viewholder._inventoryTV = (TextView) convertView.findViewById(R.id.tv_inventory);
            viewholder._changeMoveTV = (TextView) convertView.findViewById(R.id.tv_change_inventory);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // The background is set from the row index on every bind, since a recycled view still
        // carries the previous row's background.
        ViewUtil.setBackgroundColor4List(_context, index, convertView);

        // The two quantities take units from different getters: inventory uses getProductUnit and
        // change uses getInventoryIncrementUnit, so for example 10 with "box" and 2 with "pcs"
        // show "10 box" and "2 pcs".
        ReceivedDetailListRecord record = _list.get(index);

        //名称
        viewholder._nameTV.setText(StringUtil.filterNULL(record.getProductName()));

        //库存数量
        String instStr = StringUtil.filterNULL(record.getInventoryNumber()) + " " + StringUtil.filterNULL(record.getProductUnit());
        viewholder._inventoryTV.setText(instStr);

        //变化库存
        String instrage = StringUtil.filterNULL(record.getInventoryIncrementNumber()) + " " + StringUtil.filterNULL(record.getInventoryIncrementUnit());
        viewholder._changeMoveTV.setText(instrage);

        return convertView;
    }

    class ViewHolder {
        TextView _nameTV;//名称
        TextView _inventoryTV;//库存数量
        TextView _changeMoveTV;//变化库存
    }
}
