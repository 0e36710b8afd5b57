/*
 * Binds InventoryTransferListRecord entries to list rows that show move name, move code, move
 * date, move-to date, display status and a left-hand icon. The constructor puts an empty list in
 * place of null, caches the LayoutInflater and takes the IconHelper instance once for all rows.
 * getView reuses recycled rows through a ViewHolder kept in the view's tag and refills every field
 * on each bind, so no value from a previous record stays on a reused row. refresh swaps the
 * backing list and addMoredate appends to it; both notify the list view afterwards.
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
import com.sollazo.imanage.xml.response.inventorytransfer.InventoryTransferListRecord;

import java.util.ArrayList;
import java.util.List;

public class InventoryTransferListAdapter extends BaseAdapter {
    private Context _context;
    private IconHelper _iconHelper;
    private LayoutInflater _inflater;
    private List<InventoryTransferListRecord> _list;

    public InventoryTransferListAdapter(Context context, List<InventoryTransferListRecord> list) {
        _context = context;
        if (list == null) {
            list = new ArrayList<>();
        }

        _list = list;
        _inflater = LayoutInflater.from(context);
        // Fetched once here and not per row, because every row asks it for the same icon.
        _iconHelper = IconHelper.getInstance(context);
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
        // The position doubles as the id, so ids do not follow a record across refresh or
        // insertions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = _inflater.inflate(R.layout.inventory_transfer_list_item_layout, null);
            holder._nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            holder._codeTV = (TextView) convertView.findViewById(R.id.tv_code);

            holder._dateTV = (TextView) convertView.findViewById(R.id.tv_date);
            holder._toDateTV = (TextView) convertView.findViewById(R.id.tv_todate);
            holder._statusTV = (TextView) convertView.findViewById(R.id.tv_status);
            holder._leftimageview = (ImageView) convertView.findViewById(R.id.iv_left);

            convertView.setTag(holder);
        } else {
            // Rows built by this adapter always carry their ViewHolder as the tag, so this cast
            // holds for views this adapter created.
            holder = (ViewHolder) convertView.getTag();
        }

        ViewUtil.setBackgroundColor4List(this._context, position, convertView);
        InventoryTransferListRecord info = _list.get(position);
        holder._nameTV.setText(StringUtil.filterNULL(info.getMoveName()));
        holder._codeTV.setText(StringUtil.filterNULL(info.getMoveCode()));
        // Both dates go through the same DateUtil formatter with the same true flag, so the two
        // columns always use one format.
        holder._dateTV.setText(DateUtil.getSystemFromatString(info.getMoveDate(), true));
        holder._toDateTV.setText(DateUtil.getSystemFromatString(info.getMoveToDate(), true));
        holder._statusTV.setText(StringUtil.filterNULL(info.getDisplayStatus()));
        // Every row gets the icon for the fixed "ProductMoveModule" key. It is set on each bind,
        // including recycled rows.
        holder._leftimageview.setBackgroundResource(_iconHelper.getListItemIcon("ProductMoveModule"));
        return convertView;
    }

    public void refresh(List<InventoryTransferListRecord> list) {
        // The given list is stored without copying, so later addMoredate calls append into the
        // caller's list.
        _list = list;
        notifyDataSetChanged();
    }

    public void addMoredate(List<InventoryTransferListRecord> list) {
        _list.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView _nameTV;
        TextView _codeTV;
        ImageView _leftimageview;

        TextView _dateTV;
        TextView _toDateTV;
        TextView _statusTV;
    }
}
