/*
 * Feeds a ListView with purchase order summary rows. Each PurchaseOrderListRecord is bound into a
 * row inflated from the layout id given to the constructor, showing name, formatted back date,
 * suppliers, responsible people, total cost and display status. getView inflates a row only when
 * the list offers no recycled view. It caches the looked-up child views in a ListItemView stored
 * as the row's tag, so later binds skip findViewById. refresh swaps in a new list and calls
 * notifyDataSetChanged, so the list asks getCount and getView again.
 */
package com.sollazo.imanage.purchaseordernew.adapter;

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
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderListRecord;

import java.util.List;

public class PurchaseOrderListAdapter extends BaseAdapter
{
    private LayoutInflater _listContainer;
    /**
     * Layout inflated for every new row. It must contain leftimageview, list_item_name and tv1 to
     * tv5, because getView casts and writes to each of them.
     */
    private int _itemViewResource;
    /**
     * Backing data, which may be null. getCount reports null as zero rows, so an adapter built
     * before data arrives shows an empty list.
     */
    private List<PurchaseOrderListRecord> _listItems;
    private Context _context;
    private IconHelper iconHelper;

    public PurchaseOrderListAdapter(Context context, List<PurchaseOrderListRecord> listItems, int resourceId)
    {
        this._context = context;
        this._listContainer = LayoutInflater.from(context);
        this._itemViewResource = resourceId;
        this._listItems = listItems;
        iconHelper = IconHelper.getInstance(context);
    }

    @Override
    public int getCount()
    {
        return _listItems == null ? 0 : _listItems.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public Object getItem(int position)
    {
        return _listItems.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ListItemView listItemView = null;
        if(convertView == null)
        {
            convertView = _listContainer.inflate(_itemViewResource, null);
            listItemView = new ListItemView();
            listItemView.leftimageview = (ImageView) convertView.findViewById(R.id.leftimageview);
            listItemView._orderName = (TextView) convertView.findViewById(R.id.list_item_name);
            listItemView._backDate = (TextView) convertView.findViewById(R.id.tv1);
            listItemView._quotationSuppliers = (TextView) convertView.findViewById(R.id.tv2);
            listItemView._purchaseOrderResps = (TextView) convertView.findViewById(R.id.tv3);
            listItemView._totalamount = (TextView) convertView.findViewById(R.id.tv4);
            listItemView._status = (TextView) convertView.findViewById(R.id.tv5);
            convertView.setTag(listItemView);
        }
        else
        {
            listItemView = (ListItemView) convertView.getTag();
        }
        // Runs on every bind, not only on inflation, because the call depends on the position and
        // a recycled row may now be shown at a different position than the one it was colored for.
        ViewUtil.setBackgroundColor4List(_context, position, convertView);


        PurchaseOrderListRecord purchaseOrderListRecord = _listItems.get(position);
        listItemView._orderName.setText(purchaseOrderListRecord.getOrderName());
        listItemView._backDate.setText(DateUtil.getSystemFromatString(purchaseOrderListRecord.getBackDate(), true, true, false));
        listItemView._quotationSuppliers.setText(purchaseOrderListRecord.getQuotationSuppliers());
        listItemView._purchaseOrderResps.setText(purchaseOrderListRecord.getPurchaseOrderResps());
        listItemView._totalamount.setText(purchaseOrderListRecord.getTotalCost());
        listItemView._status.setText(purchaseOrderListRecord.getDisplayStatus());
        // Every row gets the same icon, looked up by the fixed key PurchaseOrderModule.
        listItemView.leftimageview.setBackgroundResource(iconHelper.getListItemIcon("PurchaseOrderModule"));
        return convertView;
    }

    public void refresh(List<PurchaseOrderListRecord> recordlist)
    {
        // The reference is replaced outright; passing null empties the list through getCount.
        this._listItems = recordlist;
        notifyDataSetChanged();
    }

    public class ListItemView
    {
        public ImageView leftimageview;

        public TextView _orderName;
        public TextView _backDate;
        public TextView _quotationSuppliers;
        public TextView _purchaseOrderResps;
        public TextView _totalamount;
        public TextView _status;
    }
}
