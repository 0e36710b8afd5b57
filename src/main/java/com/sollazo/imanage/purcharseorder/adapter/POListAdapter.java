/*
 * Binds a list of POListItem records to rows of a list widget by inflating the given row layout
 * and filling four text fields plus a left-side icon. getView reuses recycled rows through a
 * ListItemView holder stored as each row's tag, so findViewById runs only when a row is first
 * inflated. The icon depends only on the poType fixed at construction, so every row of one adapter
 * shows the same icon. refresh swaps in a new list and notifies observers, so the widget calls
 * getCount and getView again.
 */
package com.sollazo.imanage.purcharseorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.po.POListItem;

import java.util.List;

public class POListAdapter extends BaseAdapter {

    private Context         _context;
    private LayoutInflater  _listContainer;
    private List<POListItem> _listItems;
    private int             _itemViewResource;
    private IconHelper      _iconHelper;
    /**
     * The poType values getView compares against; any other value keeps the default "PurOrder"
     * icon.
     */
    private static final String PURCHARSEORDER_CONFIRMED_TYPE="1";                   //采购单-已确认
    private static final String PURCHARSEORDER_UNCONFIRMED_TYPE="0";                 //采购单-未确认
    private String _poType;

    /**
     * The list is kept by reference, not copied, so the caller's later changes show on the next
     * bind. poType must be non-null because getView calls equals on it.
     */
    public POListAdapter(Context context, List<POListItem> data, int resource, String poType) {
        _context = context;
        _listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
        _itemViewResource = resource;
        _listItems = data;
        _iconHelper=IconHelper.getInstance(_context);
        _poType=poType;
    }
    @Override
    public int getCount() {
        return _listItems.size();
    }
    @Override
    public Object getItem(int position) {
        return _listItems.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when refresh reorders or replaces the
        // list.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // 自定义视图
        ListItemView  listItemView = null;
        if (convertView == null)
        {
            // 获取list_item布局文件的视图
            convertView = _listContainer.inflate(_itemViewResource, null);
            listItemView = new ListItemView();
            /* 获取控件对象 */
            listItemView._recordId = (TextView)convertView.findViewById(R.id.recordId);
            listItemView._Name = (TextView)convertView.findViewById(R.id.list_item_name);
            listItemView._itemsDescription = (TextView)convertView.findViewById(R.id.list_abstract);
            listItemView._status = (TextView)convertView.findViewById(R.id.approval_status);
            listItemView._leftImageview=(ImageView)convertView.findViewById(R.id.leftimageview);
            // 设置控件集到convertView
            convertView.setTag(listItemView);
        }
        else
        {
            listItemView = (ListItemView)convertView.getTag();
        }
        // Runs on every bind, not only on inflation, so a recycled row is restyled for its new
        // position.
        ViewUtil.setBackgroundColor4List(_context,position,convertView);
        String iconName="PurOrder" ;
        // Example: poType "1" selects "PO", "0" selects "New PO", and "2" keeps "PurOrder";
        // IconHelper turns the name into a drawable resource id.
        if(_poType.equals(PURCHARSEORDER_CONFIRMED_TYPE)){
            iconName="PO";
        }else if(_poType.equals(PURCHARSEORDER_UNCONFIRMED_TYPE)){
            iconName="New PO";
        }
        listItemView._leftImageview.setBackgroundResource(_iconHelper.getListItemIcon(iconName));
        POListItem item=_listItems.get(position);
        listItemView._recordId.setText(item.getPoId());
        listItemView._Name.setText(item.getPoName());
        listItemView._itemsDescription.setText(item.getItemsDescription());
        listItemView._status.setText(item.getStatusDisplayName());
        return convertView;
    }
    /**
     * Holder cached in each row's tag; its fields are set once when the row is inflated and reused
     * when the row is recycled.
     */
    public class ListItemView{                // 自定义控件集合
        public TextView _recordId;
        public TextView _Name;
        public TextView _itemsDescription;
        public TextView _status;
        public ImageView _leftImageview;
    }
    /**
     * Replaces the list reference rather than copying its items, then notifyDataSetChanged makes
     * the attached view redraw from the new list.
     */
    public void refresh(List<POListItem> list){
        this._listItems=list;
        this.notifyDataSetChanged();
    }
}
