/*
 * Binds DeProductListRecord rows to a list view, with one row per record showing product name,
 * warehouse, pending quantity and delivered quantity. The adapter holds the caller's list and a
 * flag that shows or hides the pending-quantity block, and refresh swaps both and asks the view to
 * redraw. getView reuses rows through a ViewHolder stored as the view's tag, so every bind must
 * set every field, visibility included.
 */
package com.sollazo.imanage.inventorytransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.inventorytransfer.DeProductListRecord;

import java.util.ArrayList;
import java.util.List;

public class DeProductListAdapter extends BaseAdapter {

    private Context _context;
    private List<DeProductListRecord> _list;
    private LayoutInflater _inflater;
    /**
     * Applies to all rows at once and is reapplied in every getView, so a recycled row never keeps
     * an older setting.
     */
    private boolean _showNotdeliverqtyQty;

    public DeProductListAdapter(Context context, List<DeProductListRecord> list, boolean showNotdeliverqtyQty) {
        _context = context;
        this._showNotdeliverqtyQty = showNotdeliverqtyQty;
        // A null list becomes an empty one so getCount returns 0. A non-null list is kept by
        // reference, so later changes to it appear after a refresh or notify.
        _list = list == null ? new ArrayList<DeProductListRecord>() : list;
        _inflater = LayoutInflater.from(context);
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
        // The row position doubles as the item id, so ids follow position, not record, when the
        // list is replaced.
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup arg2) {
        ViewHolder viewholder = null;
        if (convertView == null) {
            viewholder = new ViewHolder();
            // The holder is created only together with a new view and attached as its tag; the
            // else branch relies on every reused view having come through this path.
            convertView = _inflater.inflate(R.layout.decrement_product_list_item_layout, null);
            viewholder._nameTV = (TextView) convertView.findViewById(R.id.tv_name);
            viewholder._wareHouseTV = (TextView) convertView.findViewById(R.id.tv_warehouse);
            viewholder._notDeliverQtyTV = (TextView) convertView.findViewById(R.id.tv_notdeliverqty);
            viewholder._deliverQtyTV = (TextView) convertView.findViewById(R.id.tv_deliverqty);
            viewholder._notdeliverqtyQtyLayout = (LinearLayout) convertView.findViewById(R.id.ll_notdeliverqty);

            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        ViewUtil.setBackgroundColor4List(_context, index, convertView);

        // Quantities are shown as value, a space, then unit, for example 5 with "pcs" gives "5
        // pcs"; the pending block's visibility is set last from _showNotdeliverqtyQty.
        DeProductListRecord record = _list.get(index);
        //产品名称
        viewholder._nameTV.setText(StringUtil.filterNULL(record.getProductName()));
        //仓库
        viewholder._wareHouseTV.setText(StringUtil.filterNULL(record.getItemWarehouseName()));
        //待发数量
        viewholder._notDeliverQtyTV.setText(StringUtil.filterNULL(record.getNotDeliverQty()) + " " + StringUtil.filterNULL(record.getQuantityUnit()));
        //发货数量
        viewholder._deliverQtyTV.setText(StringUtil.filterNULL(record.getItemDelivredQuantity()) + " " + StringUtil.filterNULL(record.getQuantityUnit()));
        //待发数量
        viewholder._notdeliverqtyQtyLayout.setVisibility(_showNotdeliverqtyQty ? View.VISIBLE : View.GONE);

        return convertView;
    }

    class ViewHolder {
        TextView _nameTV;
        TextView _wareHouseTV;//仓库
        TextView _notDeliverQtyTV;//待发
        TextView _deliverQtyTV;//发货
        LinearLayout _notdeliverqtyQtyLayout;//待发布局

    }

    /**
     * Unlike the constructor, refresh stores the list without a null check, so a null list here
     * makes getCount fail on the next redraw; pass an empty list instead.
     */
    public void refresh(List<DeProductListRecord> list, boolean showNotdeliverqtyQty) {
        this._showNotdeliverqtyQty = showNotdeliverqtyQty;
        _list = list;
        super.notifyDataSetChanged();
    }
}
