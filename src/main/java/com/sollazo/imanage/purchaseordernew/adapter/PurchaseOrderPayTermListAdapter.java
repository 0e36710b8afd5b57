/*
 * Binds payment-term records to rows of the fixed layout purchase_order_pay_term_list_item_view,
 * showing pay date, description, pay rate with a percent sign appended, and pay amount. A row is
 * inflated only when no recycled view is offered. Its four text views and its hidden left image
 * are then cached in a ListItemView tag. refresh replaces the backing list and notifies the
 * ListView to rebind all rows.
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
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderPayTermListRecord;

import java.util.List;

/**
 * 付款条件列表adapter
 * */
public class PurchaseOrderPayTermListAdapter extends BaseAdapter
{
    private LayoutInflater _listContainer;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<PurchaseOrderPayTermListRecord> _listItems;
    private Context _context;
    private IconHelper iconHelper;

    public PurchaseOrderPayTermListAdapter(Context context, List<PurchaseOrderPayTermListRecord> listItems)
    {
        this._listContainer = LayoutInflater.from(context);
        this._listItems = listItems;
        _context = context;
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
            listItemView = new ListItemView();
            convertView = _listContainer.inflate(R.layout.purchase_order_pay_term_list_item_view, null);
            listItemView.textinfo1 = (TextView) convertView.findViewById(R.id.textinfo1);
            listItemView.textinfo2 = (TextView) convertView.findViewById(R.id.textinfo2);
            listItemView.textinfo3 = (TextView) convertView.findViewById(R.id.textinfo3);
            listItemView.textinfo4 = (TextView) convertView.findViewById(R.id.textinfo4);
            listItemView.leftimageview = (ImageView) convertView.findViewById(R.id.leftimageview);
            // Hidden once when the row is inflated. Nothing in getView shows it again, so recycled
            // rows keep it hidden.
            listItemView.leftimageview.setVisibility(View.GONE);
            convertView.setTag(listItemView);
        }
        else
        {
            listItemView = (ListItemView) convertView.getTag();
        }

        final PurchaseOrderPayTermListRecord payTermListRecord = _listItems.get(position);
        // Null entries in the list are tolerated: the row is returned without its background or
        // its text being set.
        if(payTermListRecord != null)
        {
            ViewUtil.setBackgroundColor4List(_context, position, convertView);
            // Every field goes through StringUtil.filterNULL before display; the pay date is
            // filtered first and then formatted by DateUtil.
            listItemView.textinfo1.setText(DateUtil.getSystemFromatString(StringUtil.filterNULL(payTermListRecord.getPayDate()), true, true, false));
            listItemView.textinfo2.setText(StringUtil.filterNULL(payTermListRecord.getDescription()));
            // The percent sign is added here, so a pay rate of 30 is displayed as 30%.
            listItemView.textinfo3.setText(StringUtil.filterNULL(payTermListRecord.getPayRate()) + "%");
            listItemView.textinfo4.setText(StringUtil.filterNULL(payTermListRecord.getPayAmount()));
        }
        return convertView;
    }

    public void refresh(List<PurchaseOrderPayTermListRecord> recordlist)
    {
        // Replacing the list and notifying makes the ListView call getCount and getView again.
        this._listItems = recordlist;
        notifyDataSetChanged();
    }

    public class ListItemView
    {
        public ImageView leftimageview;

        public TextView textinfo1;
        public TextView textinfo2;
        public TextView textinfo3;
        public TextView textinfo4;
    }
}
