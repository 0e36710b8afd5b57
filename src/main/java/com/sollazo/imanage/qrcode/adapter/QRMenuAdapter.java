/*
 * Binds a list of QRMenu entries to grid cells, each showing an icon, a name and, optionally, a
 * count of the entry's data items. getView inflates the cell layout only when no recycled view is
 * offered, caches its child views in a ListItemView tag, then restyles the cell from the entry
 * every time. refresh swaps the backing list and asks the grid to redraw.
 */
package com.sollazo.imanage.qrcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.qrcode.model.QRMenu;

import java.util.List;

public class QRMenuAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    private Context _context = null;


    /**
     * Created once in the constructor and reused for every newly inflated cell.
     */
    private LayoutInflater _listContainer = null;

    /**
     * 每项 数据
     */
    private List<QRMenu> _listItems = null;

    /**
     * When false, the count badge is always hidden.
     */
    private boolean _showCount = false;


    public QRMenuAdapter(Context context, List<QRMenu> listItems, boolean showCount) {
        this._context = context;
        this._listContainer = LayoutInflater.from(context);
        this._listItems = listItems;
        this._showCount = showCount;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells, so the grid shows nothing.
        return _listItems == null ? 0 : _listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this._listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        // Recycled views already carry their ListItemView in the tag, so findViewById runs only
        // for freshly inflated cells.
        if (convertView == null) {
            convertView = _listContainer.inflate(R.layout.qr_grid_griditem, null);
            listItemView = new ListItemView();
            listItemView.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            listItemView.menuName = (TextView) convertView.findViewById(R.id.imagetitle);
            listItemView.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        QRMenu QRMenu = _listItems.get(position);
        // When a resource is null, the view keeps whatever background or text color it already
        // had.
        if (QRMenu.getImageSelecterResources() != null)
            listItemView.imageview.setBackgroundResource(QRMenu.getImageSelecterResources());
        if (QRMenu.getTextSelecterResources() != null)
            listItemView.menuName.setTextColor(convertView.getResources().getColorStateList(QRMenu.getTextSelecterResources()));

        listItemView.menuName.setText(QRMenu.getMenuName());
        // Selection is set on both views so their selector drawables and color lists switch
        // together.
        listItemView.imageview.setSelected(QRMenu.isSelected());
        listItemView.menuName.setSelected(QRMenu.isSelected());

        if (_showCount) {
            // An entry with 3 data items shows "3". A null or empty list hides the badge.
            if (QRMenu.getData() != null && QRMenu.getData().size() > 0) {
                listItemView.count.setVisibility(View.VISIBLE);
                listItemView.count.setText(QRMenu.getData().size() + "");
            } else {
                listItemView.count.setVisibility(View.GONE);
                listItemView.count.setText("0");
            }
        } else {
            listItemView.count.setVisibility(View.GONE);
        }


        return convertView;
    }

    public class ListItemView {
        public ImageView imageview;
        public TextView menuName;
        public TextView count;
    }

    /**
     * Stores the given list reference; notifyDataSetChanged makes the grid call getCount and
     * getView again.
     */
    public void refresh(List<QRMenu> data) {
        this._listItems = data;
        notifyDataSetChanged();
    }
}
