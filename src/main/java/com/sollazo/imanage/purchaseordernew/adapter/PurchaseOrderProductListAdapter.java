/*
 * Lists the products of a purchase order. Each row is inflated from the layout id passed to the
 * constructor and shows product name, code, a unit line and a quantity line. The unit line joins
 * the product unit and the currency name with a space, and the quantity line joins the quantity
 * and the measure unit type name the same way. View holders are cached as the row tag, so recycled
 * rows are rebound without lookups. refresh swaps the list and notifies the ListView.
 */
package com.sollazo.imanage.purchaseordernew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderProductItem;

import java.util.List;

public class PurchaseOrderProductListAdapter extends BaseAdapter
{
    private LayoutInflater _listContainer;
    /**
     * Row layout, which must define list_item_name and tv1 to tv3.
     */
    private int _itemViewResource;
    /**
     * getCount reads its size directly, so this list must be non-null whenever the ListView asks
     * for its count, including after refresh.
     */
    private List<PurchaseOrderProductItem> _listItems;

    private Context _context;

    public PurchaseOrderProductListAdapter(Context context, List<PurchaseOrderProductItem> listItems, int resourceId)
    {
        this._context = context;
        this._listContainer = LayoutInflater.from(context);
        this._itemViewResource = resourceId;
        this._listItems = listItems;
    }

    @Override
    public int getCount()
    {
        return _listItems.size();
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
            listItemView._productName = (TextView) convertView.findViewById(R.id.list_item_name);
            listItemView._productCode = (TextView) convertView.findViewById(R.id.tv1);
            listItemView._productUnit = (TextView) convertView.findViewById(R.id.tv2);
            listItemView._productQuantity = (TextView) convertView.findViewById(R.id.tv3);
            convertView.setTag(listItemView);
        }
        else
        {
            listItemView = (ListItemView) convertView.getTag();
        }

        final PurchaseOrderProductItem projectListRecord = _listItems.get(position);
        listItemView._productName.setText(projectListRecord.getProductName());
        listItemView._productCode.setText(projectListRecord.getProductCode());
        // Each part is passed through StringUtil.filterNULL and joined with one space; for
        // example, unit "Box" with currency "USD" shows as "Box USD".
        listItemView._productUnit.setText(StringUtil.filterNULL(projectListRecord.getProductUnit()) + " " + StringUtil.filterNULL(projectListRecord.getCurrencyName()));
        // Same pattern for quantity: 12 with measure unit "pcs" shows as "12 pcs".
        listItemView._productQuantity.setText(StringUtil.filterNULL(projectListRecord.getProductQuantity()) + " " + StringUtil.filterNULL(projectListRecord.getMeasureUnitTypeName()));
        return convertView;
    }

    public void refresh(List<PurchaseOrderProductItem> recordlist)
    {
        this._listItems = recordlist;
        notifyDataSetChanged();
    }

    public class ListItemView
    {
        public TextView _productName;
        public TextView _productCode;
        public TextView _productUnit;
        public TextView _productQuantity;
    }
}
