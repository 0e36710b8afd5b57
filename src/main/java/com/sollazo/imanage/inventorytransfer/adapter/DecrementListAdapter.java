/*
 * Feeds DecrementListRecord rows to a list view, showing name, number, formatted date and status
 * for each, with the same icon on the left of every row. In select mode each row also shows a
 * radio image that binding always draws as unselected, and setSelectItem only changes the drawable
 * of a view the caller passes in. refresh replaces the list and addMoredate appends a further page
 * to the current one, and both then request a redraw.
 */
package com.sollazo.imanage.inventorytransfer.adapter;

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
import com.sollazo.imanage.xml.response.inventorytransfer.DecrementListRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 出库单列表
 */
public class DecrementListAdapter extends BaseAdapter {

    private Context _context;
    private List<DecrementListRecord> _list;
    private LayoutInflater _inflater;
    /**
     * Set only in the constructor and no method changes it, so switching between select and plain
     * mode means building a new adapter.
     */
    private boolean _showSelect = false;
    private IconHelper _iconHelper;

    public DecrementListAdapter(Context context, List<DecrementListRecord> list, boolean showSelect) {
        _context = context;
        this._showSelect = showSelect;
        _list = list == null ? new ArrayList<DecrementListRecord>() : list;
        _inflater = LayoutInflater.from(context);
        // Fetched once per adapter and used in every getView to pick the left icon.
        _iconHelper = IconHelper.getInstance(_context);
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
            convertView = _inflater.inflate(R.layout.decrement_list_item_layout, null);
            viewholder._nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            viewholder._codeTV = (TextView) convertView.findViewById(R.id.tv_code);
            viewholder._dateTV = (TextView) convertView.findViewById(R.id.tv_date);
            viewholder._statusTV = (TextView) convertView.findViewById(R.id.tv_status);
            viewholder._leftimageview = (ImageView) convertView.findViewById(R.id.iv_left);
            viewholder._selectIV = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // All text is rebuilt on every bind because rows are recycled; the date goes through
        // DateUtil.getSystemFromatString with true as its second argument.
        DecrementListRecord record = _list.get(index);
        //名称
        viewholder._nameTV.setText(StringUtil.filterNULL(record.getRcvName()));
        //编号
        viewholder._codeTV.setText(StringUtil.filterNULL(record.getRcvNo()));
        //日期
        viewholder._dateTV.setText(DateUtil.getSystemFromatString(record.getRcvDate(), true));
        //状态
        viewholder._statusTV.setText(StringUtil.filterNULL(record.getDisplayStatus()));

        // In select mode the radio is reset to unselected on every bind, so a mark set through
        // setSelectItem lasts only until that row is bound again. The position-based background is
        // applied only outside select mode.
        if (_showSelect) {
            viewholder._selectIV.setVisibility(View.VISIBLE);
            viewholder._selectIV.setBackgroundResource(R.drawable.icon_field_radio_unselect);
        } else {
            viewholder._selectIV.setVisibility(View.GONE);
            ViewUtil.setBackgroundColor4List(_context, index, convertView);
        }
        // Every row gets the same icon, looked up with the fixed key "ProRcvInv".
        viewholder._leftimageview.setBackgroundResource(_iconHelper.getListItemIcon("ProRcvInv"));
        return convertView;
    }

    class ViewHolder {
        TextView _nameTV;
        TextView _codeTV;//编码
        TextView _dateTV;//日期
        TextView _statusTV;//状态
        ImageView _selectIV;//选择
        ImageView _leftimageview;

    }

    public void refresh(List<DecrementListRecord> list) {
        // Keeps the given list by reference with no null check, and addMoredate later appends into
        // this same object.
        _list = list;
        super.notifyDataSetChanged();
    }

    public void addMoredate(List<DecrementListRecord> list) {
        // Appends into the list currently held, which may be the caller's own list; a list that
        // rejects addAll throws here.
        this._list.addAll(list);
        super.notifyDataSetChanged();
    }

    public void setSelectItem(View convertView) {
        // Sets the selected radio drawable on whatever view is passed, normally a row's select
        // image; the adapter keeps no record of which row is selected.
        convertView.setBackgroundResource(R.drawable.icon_field_radio_select);
    }
}
