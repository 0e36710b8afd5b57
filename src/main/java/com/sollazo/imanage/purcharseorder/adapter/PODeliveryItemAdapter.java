/*
 * Shows the delivery record lines of a PO. Each row gives the item name, the planned delivery,
 * delivered and remaining quantities, the supplier's remark and the item unit in three places.
 * getView reuses rows through a ListItemView holder kept as the row's tag, and binds only
 * PODeliveryRecordItem elements. getData and getDeleteIndex give callers the backing list and an
 * index list. Nothing in this class writes to the index list, so it holds only what callers add to
 * it.
 */
package com.sollazo.imanage.purcharseorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.po.PODeliveryRecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * PO详情来货记录适配器<br>
 * PO詳情來貨記錄適配器<br>
 *
 */
public class PODeliveryItemAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context _context;
    /**
     * 數據集
     */
    private List<? extends Object> _data;
    /**
     * 布局
     */
    private LayoutInflater _listContainer;
    /**
     * 布局項
     */
    private int _itemViewResource;

    /**
     * Starts empty, and getDeleteIndex always returns this same instance, so every caller shares
     * it and changes it in place.
     */
    private List<Integer> deleteIndex = new ArrayList<Integer>();

    /**
     * 包含重要信息的自定義控件集
     */
    public class ListItemView {
        public TextView _name;
        public TextView _planDeliveryTV;
        public TextView _deliveryTV;
        public TextView _remainTV;
        public TextView _deliveryRemark;
        public TextView _unit1;
        public TextView _unit2;
        public TextView _unit3;
    }

    public PODeliveryItemAdapter(Context context, List<? extends Object> data, int resource) {
        this._context = context;
        _listContainer = LayoutInflater.from(context);
        _data = data;
        _itemViewResource = resource;
    }

    /**
     * 刪除index
     *
     * @return
     */
    public List<Integer> getDeleteIndex() {
        // Returns the live list rather than a copy, so indexes added by a caller stay in the
        // adapter.
        return deleteIndex;
    }

    public List<? extends Object> getData() {
        // Returns the same list instance that getCount and getView read.
        return _data;
    }

    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public Object getItem(int position) {
        return _data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        if (convertView == null) {
            convertView = _listContainer.inflate(_itemViewResource, null);
            listItemView = new ListItemView();
            listItemView._name = (TextView) convertView.findViewById(R.id.textinfo);
            // The quantity and remark views are the row's textinfo1 to textinfo4 ids, in the order
            // planned, delivered, remaining, remark.
            listItemView._planDeliveryTV = (TextView) convertView.findViewById(R.id.textinfo1);
            listItemView._deliveryTV = (TextView) convertView.findViewById(R.id.textinfo2);
            listItemView._remainTV = (TextView) convertView.findViewById(R.id.textinfo3);
            listItemView._deliveryRemark = (TextView) convertView.findViewById(R.id.textinfo4);
            // The three unit labels are found by the view tags "unit1" to "unit3", and each lookup
            // takes the first matching view in the row.
            listItemView._unit1 = (TextView) convertView.findViewWithTag("unit1");
            listItemView._unit2 = (TextView) convertView.findViewWithTag("unit2");
            listItemView._unit3 = (TextView) convertView.findViewWithTag("unit3");
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        // The fully qualified name refers to the same PODeliveryRecordItem as the import; other
        // element types leave the row's texts as they were.
        if (_data.get(position) instanceof com.sollazo.imanage.xml.response.po.PODeliveryRecordItem) {
            PODeliveryRecordItem item = (PODeliveryRecordItem) _data.get(position);
            listItemView._name.setText(item.getItemName());
            listItemView._planDeliveryTV.setText(item.getItemDeliveryPlanNum());
            listItemView._deliveryTV.setText(item.getItemDeliveryNum());
            listItemView._remainTV.setText(item.getItemRemainNum());
            listItemView._deliveryRemark.setText(item.getItemSupplierMsg());
            // One unit string goes to all three unit labels, so the planned, delivered and
            // remaining quantities read in the same unit.
            listItemView._unit1.setText(item.getItemUnit());
            listItemView._unit2.setText(item.getItemUnit());
            listItemView._unit3.setText(item.getItemUnit());
        }
        return convertView;
    }
}
