/*
 * Shows ITProductListRecord rows with product name, group, source and target warehouse-location
 * and three quantities, and tracks which item ids are checked. Each row layout holds two copies of
 * its content and checkbox: one block for the many-receiving-group case and one for the single
 * case. _moreReceivingGroup picks the visible block, while both are always filled. Checked state
 * lives in _selectList keyed by item id, so it survives row recycling: getView reads it to choose
 * drawables and setSelectItem toggles it. Callers read the ids through getSelectList and reset
 * them with clearSelect.
 */
package com.sollazo.imanage.inventorytransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.inventorytransfer.ITProductListRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 转移产品列表
 */
public class ITProductListAdapter extends BaseAdapter {

    private List<ITProductListRecord> _list;
    private LayoutInflater _inflater;
    /**
     * Set only in the constructor; refresh and addMoredate change _moreReceivingGroup but never
     * this flag.
     */
    private boolean _showSelect = false;
    /**
     * Holds item ids, not positions, so a check stays with its record across refresh and paging;
     * two records with the same id share one checked state.
     */
    private List<String> _selectList;
    /**
     * Chooses between the two blocks; for example true shows _contentLL and _selectIV, false shows
     * _contentOneLL and _selectOneIV.
     */
    private boolean _moreReceivingGroup = false;

    public ITProductListAdapter(Context context, List<ITProductListRecord> list, boolean showSelect, boolean moreReceivingGroup) {
        this._showSelect = showSelect;
        this._moreReceivingGroup = moreReceivingGroup;
        _list = list == null ? new ArrayList<ITProductListRecord>() : list;
        _inflater = LayoutInflater.from(context);
        _selectList = new ArrayList<String>();
    }

    @Override
    public int getCount() {
        return _list.size();
    }

    @Override
    public Object getItem(int index) {
        return _list.get(index);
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
            convertView = _inflater.inflate(R.layout.inventory_transfer_product_list_item_layout, null);
            viewholder._nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            viewholder._groupTV = (TextView) convertView.findViewById(R.id.tv_group);//组群

            viewholder._contentLL = (LinearLayout) convertView.findViewById(R.id.ll_content);
            viewholder._contentOneLL = (LinearLayout) convertView.findViewById(R.id.ll_content_one);
            viewholder._selectIV = (ImageView) convertView.findViewById(R.id.iv_select);
            viewholder._selectOneIV = (ImageView) convertView.findViewById(R.id.iv_select_one);
            viewholder._warehouseTV = (TextView) convertView.findViewById(R.id.tv_warehouse);
            viewholder._warehouseOneTV = (TextView) convertView.findViewById(R.id.tv_warehouse_one);
            viewholder._warehouseToTV = (TextView) convertView.findViewById(R.id.tv_to_warehouse);
            viewholder._warehouseToOneTV = (TextView) convertView.findViewById(R.id.tv_to_warehouse_one);
            viewholder._moveQtyTV = (TextView) convertView.findViewById(R.id.tv_move_qty);
            viewholder._moveQtyOneTV = (TextView) convertView.findViewById(R.id.tv_move_qty_one);
            viewholder._rcvQtyTV = (TextView) convertView.findViewById(R.id.tv_rcv_qty);
            viewholder._rcvQtyOneTV = (TextView) convertView.findViewById(R.id.tv_rcv_qty_one);
            viewholder._recQtyTV = (TextView) convertView.findViewById(R.id.tv_rec_qty);
            viewholder._recQtyOneTV = (TextView) convertView.findViewById(R.id.tv_rec_qty_one);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // Both copies of every text field are written on each bind, so whichever block
        // _moreReceivingGroup makes visible is correct, including after refresh flips the flag.
        ITProductListRecord record = _list.get(index);
        //产品名称
        viewholder._nameTV.setText(StringUtil.filterNULL(record.getProductName()));
        viewholder._groupTV.setText(StringUtil.filterNULL(record.getItemReceivingGroupName()));

        viewholder._contentLL.setVisibility(_moreReceivingGroup ? View.VISIBLE : View.GONE);
        viewholder._contentOneLL.setVisibility(_moreReceivingGroup ? View.GONE : View.VISIBLE);

        // Outside select mode both checkboxes are hidden, but their drawables are still set
        // further down.
        if (_showSelect) {
            viewholder._selectIV.setVisibility(_moreReceivingGroup ? View.VISIBLE : View.GONE);
            viewholder._selectOneIV.setVisibility(_moreReceivingGroup ? View.GONE : View.VISIBLE);
        } else {
            viewholder._selectIV.setVisibility(View.GONE);
            viewholder._selectOneIV.setVisibility(View.GONE);
        }

        viewholder._warehouseTV.setText(StringUtil.filterNULL(record.getItemWareHouseLocFromName()));
        viewholder._warehouseOneTV.setText(StringUtil.filterNULL(record.getItemWareHouseLocFromName()));

        viewholder._warehouseToTV.setText(StringUtil.filterNULL(record.getItemWareHouseLocToName()));
        viewholder._warehouseToOneTV.setText(StringUtil.filterNULL(record.getItemWareHouseLocToName()));

        // Quantities read as value, a space, then unit, for example move quantity 3 with unit "kg"
        // shows "3 kg"; all three quantities use the same unit getter.
        viewholder._moveQtyTV.setText(StringUtil.filterNULL(record.getMoveQty()) + " " + StringUtil.filterNULL(record.getQuantityUnit()));
        viewholder._moveQtyOneTV.setText(StringUtil.filterNULL(record.getMoveQty()) + " " + StringUtil.filterNULL(record.getQuantityUnit()));

        viewholder._rcvQtyTV.setText(StringUtil.filterNULL(record.getRcvQuantity()) + " " + StringUtil.filterNULL(record.getQuantityUnit()));
        viewholder._rcvQtyOneTV.setText(StringUtil.filterNULL(record.getRcvQuantity()) + " " + StringUtil.filterNULL(record.getQuantityUnit()));

        viewholder._recQtyTV.setText(StringUtil.filterNULL(record.getRecQuantity()) + " " + StringUtil.filterNULL(record.getQuantityUnit()));
        viewholder._recQtyOneTV.setText(StringUtil.filterNULL(record.getRecQuantity()) + " " + StringUtil.filterNULL(record.getQuantityUnit()));

        //是否有复选框
        if (StringUtil.toBoolean(record.getIsDisableCheckBox(), true)) {
            // When the disable flag reads true, the disabled drawable is shown even if this
            // record's id is in _selectList.
            viewholder._selectIV.setBackgroundResource(R.drawable.icon_field_checkbox_disable_select);
            viewholder._selectOneIV.setBackgroundResource(R.drawable.icon_field_checkbox_disable_select);
        } else {
            // An empty id is never shown as checked, which matches setSelectItem ignoring empty
            // ids.
            String id = record.getItemId();
            if (!StringUtil.isEmpty(id) && this._selectList.contains(id)) {
                viewholder._selectIV.setBackgroundResource(R.drawable.icon_field_checkbox_select);
                viewholder._selectOneIV.setBackgroundResource(R.drawable.icon_field_checkbox_select);
            } else {
                viewholder._selectIV.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
                viewholder._selectOneIV.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView _nameTV;
        TextView _groupTV;//组群
        ImageView _selectIV;//选择
        ImageView _selectOneIV;//选择
        LinearLayout _contentLL;
        LinearLayout _contentOneLL;

        TextView _warehouseTV;
        TextView _warehouseOneTV;//仓库
        TextView _warehouseToTV;//目标仓库
        TextView _warehouseToOneTV;//目标仓库
        TextView _moveQtyTV;
        TextView _moveQtyOneTV;
        TextView _rcvQtyTV;
        TextView _rcvQtyOneTV;
        TextView _recQtyTV;
        TextView _recQtyOneTV;
    }

    /**
     * Replaces the list by reference without a null check and updates the group flag; checked ids
     * are kept, so records that reappear with the same ids come back checked.
     */
    public void refresh(List<ITProductListRecord> list, boolean moreReceivingGroup) {
        this._moreReceivingGroup = moreReceivingGroup;
        _list = list;
        super.notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, and the new group flag applies to every row, including
     * those loaded earlier.
     */
    public void addMoredate(List<ITProductListRecord> list, boolean moreReceivingGroup) {
        this._moreReceivingGroup = moreReceivingGroup;
        this._list.addAll(list);
        super.notifyDataSetChanged();
    }

    public void clearSelect() {
        // Swaps in a new empty list rather than clearing the old one, so a list obtained earlier
        // from getSelectList keeps the old ids. It does not call notifyDataSetChanged, so visible
        // checkboxes change only when rows are next bound.
        this._selectList = new ArrayList<String>();
    }

    public List<String> getSelectList() {
        // Returns the live list, not a copy, so changes made through it affect what getView shows.
        return _selectList;
    }

    /**
     * Toggles one id: if present it is removed and both views get the unselected drawable,
     * otherwise it is added and both get the selected one, so this method never stores the same id
     * twice. The two views are meant to be a row's _selectIV and _selectOneIV; the record's
     * disable flag is not checked here.
     */
    public void setSelectItem(String id, View convertView, View mconvertView) {
        if (StringUtil.isEmpty(id))
            return;
        if (this._selectList.contains(id)) {
            convertView.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
            mconvertView.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
            this._selectList.remove(id);
        } else {
            convertView.setBackgroundResource(R.drawable.icon_field_checkbox_select);
            mconvertView.setBackgroundResource(R.drawable.icon_field_checkbox_select);
            this._selectList.add(id);
        }
    }
}
