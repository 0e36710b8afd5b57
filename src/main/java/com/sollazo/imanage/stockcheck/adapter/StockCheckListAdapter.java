/*
 * A hand-written BaseAdapter that lists stock-check records: name, code, date, checkers, warehouse
 * location and status. getView inflates the row layout only when the list offers no recycled view.
 * It caches the looked-up widgets in a ListItemView stored as the view's tag and rebinds those
 * cached widgets on reuse. The backing list is held by reference and replaced whole through
 * refresh, which notifies the list to redraw.
 */
package com.sollazo.imanage.stockcheck.adapter;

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
import com.sollazo.imanage.xml.response.stockcheck.StockCheckListRecord;

import java.util.List;

public class StockCheckListAdapter extends BaseAdapter {

    /**
     * Inflater built once from the constructor's context and reused for every new row.
     */
    private LayoutInflater _listContainer;
    private List<StockCheckListRecord> _listItems;
    private Context _context;
    private IconHelper iconHelper;
    public StockCheckListAdapter(Context context, List<StockCheckListRecord> data) {
        this._listContainer = LayoutInflater.from(context);
        this._listItems=data;
        _context=context;
        iconHelper=IconHelper.getInstance(_context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return (_listItems == null) ? 0 : _listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return _listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they change whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListItemView listItemView = null;
        // A new row view is created only when none is offered for reuse. Otherwise the holder
        // saved in the tag is reused, which avoids repeated findViewById lookups.
        if (convertView == null) {
            listItemView=new ListItemView();
            convertView = _listContainer.inflate(
                    R.layout.stock_check_list_item_view, null);
            listItemView.textinfo1=(TextView)convertView.findViewById(R.id.textinfo1);
            listItemView.textinfo2=(TextView)convertView.findViewById(R.id.textinfo2);
            listItemView.textinfo3=(TextView)convertView.findViewById(R.id.textinfo3);
            listItemView.textinfo4=(TextView)convertView.findViewById(R.id.textinfo4);
            listItemView.textinfo5=(TextView)convertView.findViewById(R.id.textinfo5);
            listItemView.textinfo6=(TextView)convertView.findViewById(R.id.textinfo6);
            listItemView.leftimageview=(ImageView)convertView.findViewById(R.id.leftimageview);
            // The holder must be stored here for the else branch's cast to find it on the next
            // reuse.
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        StockCheckListRecord record=_listItems.get(position);
        if(record!=null){
            // Background color is chosen from the position, so it is reapplied on every bind to
            // follow recycled views.
            ViewUtil.setBackgroundColor4List(_context, position, convertView);
            listItemView.textinfo1.setText(StringUtil.filterNULL(record.getStockCheckName()));
            listItemView.textinfo2.setText(StringUtil.filterNULL(record.getStockCheckCode()));
            // The raw date string is filtered of null before it goes to DateUtil's formatter.
            listItemView.textinfo3.setText(DateUtil.getSystemFromatString(StringUtil.filterNULL(record.getStockCheckDate()),true));
            listItemView.textinfo4.setText(StringUtil.filterNULL(record.getCheckers()));
            listItemView.textinfo5.setText(StringUtil.filterNULL(record.getWareHouseLoc()));
            listItemView.textinfo6.setText(StringUtil.filterNULL(record.getStatusDisplay()));
            // Every row uses the same module icon, looked up under the "StockCheckModule" key.
            listItemView.leftimageview.setBackgroundResource(iconHelper.getListItemIcon("StockCheckModule"));
        }
        return convertView;
    }

    /**
     * Swaps in the new list reference and asks the list view to call getCount and getView again.
     */
    public void refresh( List<StockCheckListRecord> data ){
        this._listItems=data;
        notifyDataSetChanged();
    }
    /**
     * Holds one row's widgets, filled once per inflated view and reused for every later bind of
     * that view.
     */
    public class ListItemView{
        public ImageView leftimageview;
        public TextView textinfo1;
        public TextView textinfo2;
        public TextView textinfo3;
        public TextView textinfo4;
        public TextView textinfo5;
        public TextView textinfo6;
    }
}
