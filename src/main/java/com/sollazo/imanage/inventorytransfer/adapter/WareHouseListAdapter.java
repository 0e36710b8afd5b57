/*
 * Shows ITWareHouseListRecord entries as rows with warehouse location, storage location, batch
 * number, warranty date, actual inventory with its unit, and a radio-style marker. The constructor
 * puts an empty list in place of null. refresh replaces the list and addMoredate appends to it,
 * both followed by notifyDataSetChanged. The adapter keeps no selection state: getView always
 * draws the radio as unselected, and setSelectItem only repaints the one view it is given. The
 * chosen marker therefore lasts only until that row is rebound by scrolling or a refresh, and the
 * caller must track which record was picked.
 */
package com.sollazo.imanage.inventorytransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.inventorytransfer.ITWareHouseListRecord;

import java.util.ArrayList;
import java.util.List;

public class WareHouseListAdapter extends BaseAdapter {
    private LayoutInflater _inflater;
    private List<ITWareHouseListRecord> _list;

    public WareHouseListAdapter(Context context, List<ITWareHouseListRecord> list) {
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
        // Ids are plain positions, so any chosen position the caller keeps refers to a different
        // record after refresh or after items are inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = _inflater.inflate(R.layout.inventory_transfer_warehouse_list_item_layout, null);
            holder._nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            holder._selectIV = (ImageView) convertView.findViewById(R.id.iv_select);
            holder._storageTV = (TextView) convertView.findViewById(R.id.tv_storage);
            holder._batchNoTV = (TextView) convertView.findViewById(R.id.tv_batchno);
            holder._warrantyPeriodDateTV = (TextView) convertView.findViewById(R.id.tv_warrantyperioddate);
            holder._actInvQtyTV = (TextView) convertView.findViewById(R.id.tv_actinv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ITWareHouseListRecord whRecord = _list.get(position);
        holder._nameTV.setText(StringUtil.filterNULL(whRecord.getWareHouseLocName()));
        holder._storageTV.setText(StringUtil.filterNULL(whRecord.getStorageLocName()));
        holder._batchNoTV.setText(StringUtil.filterNULL(whRecord.getBatchNo()));
        // The warranty date uses the same DateUtil format with the flag true as the date columns
        // in the other adapters here.
        holder._warrantyPeriodDateTV.setText(DateUtil.getSystemFromatString(whRecord.getWarrantyPeriodDate(), true));

        // Quantity and unit are joined with one space. For example, actInvQty "12" and
        // quantityUnit "pcs" give "12 pcs".
        String actInv = StringUtil.filterNULL(whRecord.getActInvQty()) + " "
                + StringUtil.filterNULL(whRecord.getQuantityUnit());
        holder._actInvQtyTV.setText(actInv);

        // Reset on every bind so a recycled view that showed the selected radio for another row
        // does not keep it.
        holder._selectIV.setBackgroundResource(R.drawable.icon_field_radio_unselect);

        return convertView;
    }

    public void refresh(List<ITWareHouseListRecord> list) {
        // The caller's list is kept as is, so later addMoredate calls append into that same
        // object.
        _list = list;
        notifyDataSetChanged();
    }

    public void addMoredate(List<ITWareHouseListRecord> list) {
        _list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not clear the radio on any other row. Showing a single choice depends on rows being
     * rebound, which resets them in getView.
     */
    public void setSelectItem(View view) {
        view.setBackgroundResource(R.drawable.icon_field_radio_select);
    }

    class ViewHolder {
        TextView _nameTV;
        ImageView _selectIV;
        TextView _storageTV;
        TextView _batchNoTV;
        TextView _warrantyPeriodDateTV;
        TextView _actInvQtyTV;
    }
}
