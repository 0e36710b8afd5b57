/*
 * Binds a list of PMOItem objects to portfolio rows, showing each item's name and creator beside
 * one shared module icon. The adapter keeps a reference to the list it is given, so refresh must
 * be called whenever the owning screen replaces or changes that list, or the rows will not redraw.
 * Row views are inflated once and then reused through a holder stored in each view's tag.
 */
package com.sollazo.imanage.portfolio.adapter;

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
import com.sollazo.imanage.xml.response.pmo.PMOItem;

import java.util.List;

/**
 * the adapter of the listview
 * 
 */
public class PortfolioListAdapter extends BaseAdapter
{
    private LayoutInflater _listContainer;// 视图容器
    
    private IconHelper iconHelper;
    
    private Context _context;
    
    private List<PMOItem> _listItems;// 数据集合
    
    /**
     * constructed method
     * 
     * @param context
     * @param listItemPO
     */
    @SuppressWarnings("unchecked")
    public PortfolioListAdapter(Context context, List<PMOItem> listItemPO)
    {
        this._listContainer = LayoutInflater.from(context);
        this._listItems = listItemPO;
        this._context = context;
        iconHelper = IconHelper.getInstance(context);
    }
    
    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list view shows no rows.
        return _listItems == null ? 0 : _listItems.size();
    }
    
    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position)
    {
        return _listItems.get(position);
    }
    
    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position)
    {
        // The row id is simply the position, so ids shift whenever items are inserted or removed.
        return position;
    }
    
    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ListItemView listItemView = null;
        // A row view is inflated and its child views looked up only when the list has no recycled
        // view to offer; otherwise the holder saved in the tag is reused, which avoids calling
        // findViewById on every scroll.
        if (convertView == null)
        {
            // 获取list_item布局文件的视图
            convertView = _listContainer.inflate(R.layout.portfolio_listitem_view, null);
            
            listItemView = new ListItemView();
            
            listItemView.name = (TextView)convertView.findViewById(R.id.textinfo1);
            listItemView.creater = (TextView)convertView.findViewById(R.id.textinfo3);
            listItemView.leftImageview = (ImageView)convertView.findViewById(R.id.leftimageview);
            
            // 设置控件集到convertView
            convertView.setTag(listItemView);
        }
        else
        {
            listItemView = (ListItemView)convertView.getTag();
        }
        
        // The background depends on the position and is set on every bind, because a recycled view
        // may still carry the background of the position it showed before.
        ViewUtil.setBackgroundColor4List(_context, position, convertView);
        
        // Every row gets the same icon, looked up under the PortfolioModule key.
        listItemView.leftImageview.setBackgroundResource(iconHelper.getListItemIcon("PortfolioModule"));
        PMOItem item = _listItems.get(position);
        listItemView.name.setText(item.getName());
        listItemView.creater.setText(item.getCreater());
        
        return convertView;
    }
    
    public void refresh(List<PMOItem> listItems)
    {
        // Swaps in the new list reference and asks attached views to redraw; passing the same list
        // after changing it in place also works, because notifyDataSetChanged makes the view query
        // getCount and getView again.
        this._listItems = listItems;
        this.notifyDataSetChanged();
    }
    
    // PO视图包装器，优化listview
    public static class ListItemView
    {
        public TextView creater;
        
        public TextView name;
        
        public ImageView leftImageview;
    }
}
