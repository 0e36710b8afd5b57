/*
 * Feeds a ListView with one row per LeaveBalanceItem, showing its leave type, its date range and
 * four figures: available, eligible, advanced and used. A row is inflated once and then reused
 * through a ListItemView holder kept in the view's tag, so getView only rebinds text, background
 * and click listeners. Tapping linearlayout1 opens LeaveEligibleInfoActivity. Tapping
 * linearlayout3 opens LeaveUsedInfoActivity, but only for items whose used flag does not read as
 * zero. Both activities receive the item's version id, leave type id and from/to dates as extras.
 * refresh swaps in a new list and asks the ListView to redraw.
 */
package com.sollazo.imanage.leave.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.leave.LeaveEligibleInfoActivity;
import com.sollazo.imanage.leave.LeaveUsedInfoActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.leave.LeaveBalanceItem;

import java.util.List;

public class LeaveBalanceListAdapter extends BaseAdapter {

    /**
     * Built once from the constructor's context and reused to inflate every new row.
     */
    private LayoutInflater _listContainer;
    /**
     * Read directly by getCount, getItem and getView. It must not be null, because getCount calls
     * size() on it with no check. refresh replaces the reference rather than editing the list.
     */
    private List<LeaveBalanceItem> _listItems;
    /**
     * Passed to the background helper and used both to build and to start the detail-activity
     * intents.
     */
    private Context _context;

    /**
     * Holds the row's child views, found once at inflation and stored in the row's tag, so a
     * recycled row skips findViewById.
     */
    public class ListItemView { //自定义控件集合
        public TextView textinfo0;
        public TextView textinfo1;
        public TextView textinfo2;
        public TextView textinfo3;
        public TextView textinfo4;
        public TextView textinfo5;
        public LinearLayout linearlayout1;
        public LinearLayout linearlayout2;
        public LinearLayout linearlayout3;
    }

    public LeaveBalanceListAdapter(Context context, List<LeaveBalanceItem> listItems) {
        _listContainer = LayoutInflater.from(context);
        _listItems = listItems;
        _context = context;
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
        // The position doubles as the id, so an id names a slot rather than an item and can point
        // to a different item after refresh.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        if (convertView == null) {
            convertView = _listContainer.inflate(R.layout.leave_balance_listitem_view, null);
            listItemView = new ListItemView();

            listItemView.textinfo0 = (TextView) convertView.findViewById(R.id.textinfo0);
            listItemView.textinfo1 = (TextView) convertView.findViewById(R.id.textinfo1);
            listItemView.textinfo2 = (TextView) convertView.findViewById(R.id.textinfo2);
            listItemView.textinfo3 = (TextView) convertView.findViewById(R.id.textinfo3);
            listItemView.textinfo4 = (TextView) convertView.findViewById(R.id.textinfo4);
            listItemView.textinfo5 = (TextView) convertView.findViewById(R.id.textinfo5);
            listItemView.linearlayout1 = (LinearLayout)convertView.findViewById(R.id.linearlayout1);
            listItemView.linearlayout2 = (LinearLayout)convertView.findViewById(R.id.linearlayout2);
            listItemView.linearlayout3 = (LinearLayout)convertView.findViewById(R.id.linearlayout3);
            convertView.setTag(listItemView);
        } else {
            // A recycled row always carries a holder here, because every row is tagged when it is
            // first inflated.
            listItemView = (ListItemView)convertView.getTag();
        }

        final LeaveBalanceItem item = _listItems.get(position);
        // Runs on every bind, not only at inflation, so a recycled row is styled for its new
        // position rather than its old one.
        ViewUtil.setBackgroundColor4List(_context, position, convertView);
        listItemView.textinfo0.setText(StringUtil.filterNULL(item.getLeaveTypeDisplayValue()));
        listItemView.textinfo1.setText(StringUtil.filterNULL(DateUtil.getDateRangeStringFromTwoDate(item.getFromDate(), item.getToDate(), true, true)));
        listItemView.textinfo2.setText(StringUtil.filterNULL(item.getAvailable()));
        listItemView.textinfo3.setText(StringUtil.filterNULL(item.getEligible()));
        listItemView.textinfo4.setText(StringUtil.filterNULL(item.getAdvanced()));
        listItemView.textinfo5.setText(StringUtil.filterNULL(item.getUsed()));

        // A new listener is set on every bind and captures this position's item. A recycled row
        // therefore opens the details of the item it now shows, not the one it showed before.
        listItemView.linearlayout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(_context, LeaveEligibleInfoActivity.class);
                intent.putExtra("versionId", item.getVersionId());
                intent.putExtra("leaveTypeId", item.getLeaveTypeId());
                intent.putExtra("fromDate", item.getFromDate());
                intent.putExtra("toDate", item.getToDate());
                _context.startActivity(intent);
            }
        });

        listItemView.linearlayout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });


        // linearlayout3 gets the clickable selector background and a listener only when the
        // is-used-zero flag does not convert to true through StringUtil.toBoolean. That listener
        // sends the same four extras as linearlayout1.
        if (!StringUtil.toBoolean(item.getIsUsedZero(), true))
        {
            listItemView.linearlayout3.setBackgroundResource(R.color.selector_common_click_white_gray_with4corners_cor3);
            listItemView.linearlayout3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(_context, LeaveUsedInfoActivity.class);
                    intent.putExtra("versionId", item.getVersionId());
                    intent.putExtra("leaveTypeId", item.getLeaveTypeId());
                    intent.putExtra("fromDate", item.getFromDate());
                    intent.putExtra("toDate", item.getToDate());
                    _context.startActivity(intent);
                }
            });
        }else
        {
            // Rows whose used figure is zero get a different selector background, so they do not
            // look like the tappable rows.
            listItemView.linearlayout3.setBackgroundResource(R.color.selector_common_click_white_gray_with4corners_cor9);
            // a recycled row may still carry the listener of a previous item
            listItemView.linearlayout3.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Takes the new list as its backing data, and notifyDataSetChanged makes the ListView ask
     * again for the count and the visible rows.
     */
    public void refresh(List<LeaveBalanceItem> listItems)
    {
        _listItems = listItems;
        this.notifyDataSetChanged(); //刷新缓存
    }
}
