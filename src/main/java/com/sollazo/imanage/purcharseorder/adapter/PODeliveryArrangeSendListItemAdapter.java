/*
 * Lists the delivery notes (PODeliveryItem) of a delivery arrangement, each row showing the
 * delivery id and its formatted send date. Rows are recycled through a ListItemView holder stored
 * as the row's tag. ViewUtil.setPositionViewBackground gets the last step with the row before it
 * is returned, given the list size and the row position.
 */
package com.sollazo.imanage.purcharseorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.po.PODeliveryItem;

import java.util.List;

/**
 * 交货单安排界面送货单适配器<br>
 *
 */

public class PODeliveryArrangeSendListItemAdapter extends BaseAdapter {

    private LayoutInflater _listContainer;
    private List<? extends Object> _data;
    private Context _context;
    private int _itemViewResource;

    public PODeliveryArrangeSendListItemAdapter(Context context, List<? extends Object> data, int resource) {
        this._context = context;
        this._listContainer = LayoutInflater.from(context);
        this._data = data;
        this._itemViewResource = resource;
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
        // Positions serve as item ids, so an id follows an element only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;

        if (convertView == null) {
            convertView = _listContainer.inflate(this._itemViewResource, null);

            listItemView = new ListItemView();

            listItemView._id = (TextView) convertView.findViewById(R.id.recordId);
            listItemView._name = (TextView) convertView.findViewById(R.id.list_item_name);
            convertView.setTag(listItemView);

        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        // Elements that are not PODeliveryItem leave the row's id and date texts as they were.
        if (_data.get(position) instanceof PODeliveryItem) {
            PODeliveryItem item = (PODeliveryItem) _data.get(position);
            listItemView._id.setText(item.getDeliveryId());
            // The send date is reformatted by DateUtil.getSystemFromatString with the flag true,
            // the same call the arrangement list uses for its dates.
            listItemView._name.setText(DateUtil.getSystemFromatString(item.getSentDate(), true));
        }
        // getView returns whatever this call returns; the call receives the total count and this
        // position together with the row.
        return ViewUtil.setPositionViewBackground(_data.size(), position, convertView, _context);
    }

    public class ListItemView {
        public TextView _id;
        public TextView _name;
    }

}
