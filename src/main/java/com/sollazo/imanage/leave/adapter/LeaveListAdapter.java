/*
 * Feeds a ListView with one row per LeaveItem, in one of two modes chosen at construction. In
 * common mode linearlayout1 and linearlayout3 are visible and the row shows a module icon from
 * IconHelper. In used mode only linearlayout2 is visible and the row shows a fixed time icon. The
 * mode never changes after construction, so visibility and the used-mode icon are applied only
 * when a row is inflated, while the text and the common-mode icon are rebound on every getView.
 * Rows reuse a ListItemView holder kept in the view tag, and refresh swaps in a new list and
 * redraws.
 */
package com.sollazo.imanage.leave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.leave.LeaveItem;

import java.util.List;

public class LeaveListAdapter extends BaseAdapter {

    /**
     * Mode names are matched against _listType with equalsIgnoreCase, so a value such as
     * "commonlist" also selects the common mode.
     */
    public static final String LIST_TYPE_COMMON = "CommonList";
    public static final String LIST_TYPE_USED = "UsedList";

    private LayoutInflater _listContainer;
    private List<LeaveItem> _listItems;
    private Context _context;
    private IconHelper iconHelper;
    /**
     * Holds the common mode unless the three-argument constructor sets it. It is assigned only in
     * the constructors, which is why the per-mode setup in getView can run once per inflated row.
     */
    private String _listType = LIST_TYPE_COMMON;

    /**
     * Holds the row's child views, found once at inflation and reused through the row's tag.
     */
    public class ListItemView { //自定义控件集合
        public TextView textinfo0;
        public TextView textinfo1;
        public TextView textinfo2;
        public TextView textinfo3;
        public TextView textinfo4;
        public TextView textinfo5;
        public TextView textinfo6;
        public TextView textinfo7;
        public TextView textinfo8;
        public ImageView leftimageview;
        public LinearLayout linearlayout1;
        public LinearLayout linearlayout2;
        public LinearLayout linearlayout3;
    }

    public LeaveListAdapter(Context context, List<LeaveItem> listItems) {
        _listContainer = LayoutInflater.from(context);
        _listItems = listItems;
        _context = context;
        iconHelper = IconHelper.getInstance(context);
    }

    public LeaveListAdapter(Context context, List<LeaveItem> listItems, String listType) {
        _listContainer = LayoutInflater.from(context);
        _listItems = listItems;
        _context = context;
        iconHelper = IconHelper.getInstance(context);
        // LIST_TYPE_COMMON is passed as the second argument to StringUtil.toString, the mode used
        // when listType gives none.
        _listType = StringUtil.toString(listType, LIST_TYPE_COMMON);
    }

    @Override
    public int getCount() {
        // Calls size() with no null check, so this adapter needs a non-null list, unlike the
        // eligible-list adapter.
        return _listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return _listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id does not follow its item across refresh.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        if (convertView == null) {
            convertView = _listContainer.inflate(R.layout.leave_listitem_view, null);
            listItemView = new ListItemView();

            listItemView.textinfo0 = (TextView) convertView.findViewById(R.id.textinfo0);
            listItemView.textinfo1 = (TextView) convertView.findViewById(R.id.textinfo1);
            listItemView.textinfo2 = (TextView) convertView.findViewById(R.id.textinfo2);
            listItemView.textinfo3 = (TextView) convertView.findViewById(R.id.textinfo3);
            listItemView.textinfo4 = (TextView) convertView.findViewById(R.id.textinfo4);
            listItemView.textinfo5 = (TextView) convertView.findViewById(R.id.textinfo5);
            listItemView.textinfo6 = (TextView) convertView.findViewById(R.id.textinfo6);
            listItemView.textinfo7 = (TextView) convertView.findViewById(R.id.textinfo7);
            listItemView.textinfo8 = (TextView) convertView.findViewById(R.id.textinfo8);
            listItemView.linearlayout1 = (LinearLayout)convertView.findViewById(R.id.linearlayout1);
            listItemView.linearlayout2 = (LinearLayout)convertView.findViewById(R.id.linearlayout2);
            listItemView.linearlayout3 = (LinearLayout)convertView.findViewById(R.id.linearlayout3);
            listItemView.leftimageview = (ImageView)convertView.findViewById(R.id.leftimageview);

            // Visibility is set only here, at inflation, which works because every row of one
            // adapter shares the same mode. If _listType matches neither constant, neither branch
            // runs and the layout's own visibility and icon stay as they are.
            if(LIST_TYPE_COMMON.equalsIgnoreCase(_listType))
            {
                listItemView.linearlayout2.setVisibility(View.GONE);
                listItemView.linearlayout1.setVisibility(View.VISIBLE);
                listItemView.linearlayout3.setVisibility(View.VISIBLE);
            }else if(LIST_TYPE_USED.equalsIgnoreCase(_listType))
            {
                listItemView.linearlayout1.setVisibility(View.GONE);
                listItemView.linearlayout3.setVisibility(View.GONE);
                listItemView.linearlayout2.setVisibility(View.VISIBLE);
                // In used mode the icon is the same for every item, so setting it once per
                // inflated row is enough.
                listItemView.leftimageview.setBackgroundResource(R.drawable.icon_list_item_time);
            }
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView)convertView.getTag();
        }

        final LeaveItem item = _listItems.get(position);
        ViewUtil.setBackgroundColor4List(_context, position, convertView);
        // The fields fall back to " -", with a leading space, when passed nothing to show; this is
        // a different placeholder from the "-" used in the eligible-list adapter.
        listItemView.textinfo0.setText(StringUtil.toString(item.getReason(), " -"));
        listItemView.textinfo1.setText(StringUtil.toString(item.getDate(), " -"));
        listItemView.textinfo2.setText(StringUtil.toString(item.getRequest(), " -"));
        listItemView.textinfo3.setText(StringUtil.toString(item.getLeaveType(), " -"));
        listItemView.textinfo5.setText(StringUtil.toString(item.getRequest(), " -"));
        listItemView.textinfo6.setText(StringUtil.toString(item.getDeduction(), " -"));
        listItemView.textinfo7.setText(StringUtil.toString(item.getRequestor(), " -"));
        listItemView.textinfo8.setText(StringUtil.toString(item.getDisplayStatus(), " -"));
        // Looked up with the same key on every bind, so every common-mode row shows the same
        // module icon. Reapplying it keeps a recycled row's icon set.
        if(LIST_TYPE_COMMON.equalsIgnoreCase(_listType)) {
            listItemView.leftimageview.setBackgroundResource(iconHelper.getListItemIcon("LeaveModule"));
        }
        return convertView;
    }

    public void refresh(List<LeaveItem> listItems)
    {
        // Takes the new list as the backing data and tells the ListView to rebuild its visible
        // rows. The mode chosen at construction stays unchanged.
        _listItems = listItems;
        this.notifyDataSetChanged(); //刷新缓存
    }
}
