/*
 * Feeds a ListView with one row per LeaveAdjustEligibleItem, showing the adjustment date, reason,
 * date display value and quantity. The quantity's text color is chosen by whether the item is
 * flagged as minus. Rows reuse a ListItemView holder kept in the view tag, and refresh swaps in a
 * new list and redraws.
 */
package com.sollazo.imanage.leave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.leave.LeaveAdjustEligibleItem;

import java.util.List;

public class LeaveEligibleListAdapter extends BaseAdapter{

	private LayoutInflater _listContainer;
	private List<LeaveAdjustEligibleItem> _listItems;
	private Context _context;

    public class ListItemView{
        public TextView textinfo0;
        public TextView textinfo1;
        public TextView textinfo2;
        public TextView textinfo3;
    }

    public LeaveEligibleListAdapter(Context context, List<LeaveAdjustEligibleItem> listItems) {
		_listContainer = LayoutInflater.from(context);
		_listItems = listItems;
		_context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView requests no rows and never reaches getItem
		// or getView. The adapter can therefore be built with null and filled later through
		// refresh.
		return _listItems == null ? 0 : _listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return _listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			convertView = _listContainer.inflate(R.layout.leave_adjust_listitem_view, null);
            listItemView = new ListItemView();

            listItemView.textinfo0 = (TextView) convertView.findViewById(R.id.textinfo0);
            listItemView.textinfo1 = (TextView) convertView.findViewById(R.id.textinfo1);
            listItemView.textinfo2 = (TextView) convertView.findViewById(R.id.textinfo2);
            listItemView.textinfo3 = (TextView) convertView.findViewById(R.id.textinfo3);
			convertView.setTag(listItemView);
		} else {
			// Every inflated row is tagged with its holder above, so the cast finds one on every
			// recycled row.
			listItemView = (ListItemView) convertView.getTag();
		}
		final LeaveAdjustEligibleItem item = _listItems.get(position);
        // Called on every bind, so a recycled row is restyled for the position it now fills.
        ViewUtil.setBackgroundColor4List(_context, position, convertView);

        listItemView.textinfo0.setText(DateUtil.getSystemFromatString(item.getAdjustDate(), true, true));
        // These three fields pass "-" to StringUtil.toString as the text shown in place of an
        // absent value.
        listItemView.textinfo1.setText(StringUtil.toString(item.getAdjustReason(), "-"));
        listItemView.textinfo2.setText(StringUtil.toString(item.getDateDisplayValue(), "-"));
        listItemView.textinfo3.setText(StringUtil.toString(item.getQuantity(), "-"));
		// A color is set in both branches because a recycled row would otherwise keep the quantity
		// color of the item it showed before.
		if(StringUtil.toBoolean(item.getIsMinus(), false))
		{
			listItemView.textinfo3.setTextColor(_context.getResources().getColor(R.color.cor20));
		}else
		{
			listItemView.textinfo3.setTextColor(_context.getResources().getColor(R.color.cor3));
		}
		return convertView;
	}

	public void refresh(List<LeaveAdjustEligibleItem> listItems)
	{
		// A null list is accepted here, and getCount then reports zero rows.
		_listItems = listItems;
		this.notifyDataSetChanged(); //刷新缓存
	}
}
