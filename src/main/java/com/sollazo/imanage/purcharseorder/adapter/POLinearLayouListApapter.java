/*
 * Lists the items of a PO info response. The constructor takes the item list once from
 * response.getRecord().getPoItems().getItems() and keeps the whole response so the PO currency can
 * be read for each row. getView recycles rows through a ListItemView holder and fills an id, a
 * name and up to two label-and-value pairs. The labels depend on the element type: a POItem shows
 * its quantity with unit and a currency-prefixed unit price, a POArrangementItem shows the planned
 * send time, and a PODeliveryItem shows the delivery date. Odd rows get a translucent cor8
 * background and even rows an opaque cor1.
 */
package com.sollazo.imanage.purcharseorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.purcharseorder.model.Delivery;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderItem;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.po.POArrangementItem;
import com.sollazo.imanage.xml.response.po.PODeliveryItem;
import com.sollazo.imanage.xml.response.po.POItem;
import com.sollazo.imanage.xml.response.po.POinfoResponse;

import java.util.List;

/**
 *
 * PO搜索結果列表數據適配器
 *
 */
public class POLinearLayouListApapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context _context;

    /**
     * 佈局
     */
    private LayoutInflater _listContainer;
    /**
     * 數據集
     */
    private List<? extends Object> _data;
    /**
     * 布局
     */
    private int _itemViewResource;

    /**
     * Kept so that getView can prefix each unit price with the PO currency from the response's
     * record infos.
     */
    private POinfoResponse _response;

    private List<PurcharseOrderItem> poItemdata;
    private List<Delivery> poDeliverydata;


    /**
     * 實例化Adapter
     *
     * @param context
     * @param response
     * @param resource
     */
    public POLinearLayouListApapter(Context context, POinfoResponse response, int resource) {
        _context = context;
        _listContainer = LayoutInflater.from(context);
        // The response, its record, its items holder and the item list must all be non-null here;
        // the list is kept by reference, not copied.
        _data = response.getRecord().getPoItems().getItems();
        _itemViewResource = resource;
        this._response = response;
    }

    /**
     * 獲取數據集
     */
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


    /**
     * 自定義控件集合
     */
    public class ListItemView {
        public TextView _id;
        public TextView _name;
        public TextView _abstrfield1;
        public TextView _abstrvalue1;
        public TextView _abstrfield2;
        public TextView _abstrvalue2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        if (convertView == null) {
            convertView = _listContainer.inflate(_itemViewResource, null);
            listItemView = new ListItemView();
            listItemView._id = (TextView) convertView.findViewById(R.id.recordId);
            listItemView._name = (TextView) convertView.findViewById(R.id.list_item_name);
            listItemView._abstrfield1 = (TextView) convertView.findViewById(R.id.po_abstr1_field);
            listItemView._abstrvalue1 = (TextView) convertView.findViewById(R.id.po_abstr1_value);
            listItemView._abstrfield2 = (TextView) convertView.findViewById(R.id.po_abstr2_field);
            listItemView._abstrvalue2 = (TextView) convertView.findViewById(R.id.po_abstr2_value);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        if (_data.get(position) instanceof com.sollazo.imanage.xml.response.po.POItem) {
            POItem item = (POItem) _data.get(position);

            listItemView._id.setText(item.getItemId());
            listItemView._name.setText(item.getItemName());

            // setText with a resource id sets the label from the po_num string resource.
            listItemView._abstrfield1.setText(R.string.po_num);
            // With a unit name, the quantity and unit are joined with no separator, for example
            // "10" and "pcs" give "10pcs". With no unit name but a quantity, only the quantity is
            // shown. With both missing, the value text is cleared.
            if (item.getunitName() != null) {
                String num = StringUtil.filterNULL(item.getQuantity()) + StringUtil.filterNULL(item.getunitName());
                listItemView._abstrvalue1.setText(num);
            } else if (item.getQuantity() != null) {
                String num1 = StringUtil.filterNULL(item.getQuantity());
                listItemView._abstrvalue1.setText(num1);
            } else {
                listItemView._abstrvalue1.setText("");
            }

            listItemView._abstrfield2.setText(R.string.po_price);
            // The currency and unit price are joined with no separator, for example "USD" and
            // "12.5" give "USD12.5". Java string joining writes a null part as "null".
            String price = _response.getRecord().getInfos().getPoCurrency() + item.getUnitPrice();
            listItemView._abstrvalue2.setText(price);
        } else if (_data.get(position) instanceof com.sollazo.imanage.xml.response.po.POArrangementItem) {
            POArrangementItem item = (POArrangementItem) _data.get(position);

            listItemView._id.setText(item.getArangementId());
            listItemView._name.setText(item.getArrangementName());

            listItemView._abstrfield1.setText(R.string.po_plansenttime);
            // The planned send date is shown as it comes in the response, without reformatting.
            listItemView._abstrvalue1.setText(item.getArrageSentDate());

        } else if (_data.get(position) instanceof com.sollazo.imanage.xml.response.po.PODeliveryItem) {
            PODeliveryItem item = (PODeliveryItem) _data.get(position);

            listItemView._id.setText(item.getDeliveryId());
            listItemView._name.setText(item.getDeliveryAbstract());

            listItemView._abstrfield1.setText(R.string.po_deliverydate);
            listItemView._abstrvalue1.setText(item.getSentDate());
        }


        // Odd rows get cor8 and then setAlpha(40) on the background drawable, out of 255, so that
        // colour shows mostly transparent; for example row 3 gets cor8 at alpha 40, and row 2 gets
        // cor1 with no alpha change.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(_context.getResources().getColor(R.color.cor8));
            convertView.getBackground().setAlpha(40);
        } else {
            convertView.setBackgroundColor(_context.getResources().getColor(R.color.cor1));
        }
        return convertView;
    }


}
