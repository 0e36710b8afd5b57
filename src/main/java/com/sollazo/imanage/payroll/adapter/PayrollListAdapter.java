/*
 * Supplies the rows of a payroll list. Each row shows the payout name and period, and, when the
 * sales commission target module flag is set, also a target amount line and a status line. The
 * constructor keeps the list and that flag. getView inflates a row layout once, caches its child
 * views in a ListItemView stored as the row's tag, and refills them from the item at the given
 * position on every call. refresh swaps the backing list and asks the list to redraw.
 */
package com.sollazo.imanage.payroll.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.payroll.PayrollItem;

import java.util.List;

public class PayrollListAdapter extends BaseAdapter {
	private LayoutInflater _listContainer;
	private List<PayrollItem> _listItems;
	private Context _context;
	private IconHelper iconHelper;
	private boolean hasSalesComTargetModule = false;

	/**
	 * Holds one row's child views, looked up once per inflated row, so recycled rows skip the
	 * findViewById calls.
	 */
	public class ListItemView { // 自定义控件集合
		public TextView textinfo1;
		public TextView textinfo2;
		public TextView textinfo3;
		public TextView textinfo4;
		public ViewGroup layout3;
		public ViewGroup layou4;
		public ImageView leftImageView;

	}

	public PayrollListAdapter(Context context, List<PayrollItem> listitems,
			boolean hasSalesComTargetModule) {
		_listContainer = LayoutInflater.from(context);
		_listItems = listitems;
		_context = context;
		iconHelper = IconHelper.getInstance(context);
		this.hasSalesComTargetModule = hasSalesComTargetModule;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list instead of an exception.
		return _listItems == null ? 0 : _listItems.size();
	}

	@Override
	public Object getItem(int i) {
		return _listItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so ids follow row order and change when refresh replaces
		// the list.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			convertView = _listContainer.inflate(R.layout.payroll_listitem,
					null);
			// 获取控件对象
			listItemView.textinfo1 = (TextView) convertView
					.findViewById(R.id.textinfo1);
			listItemView.textinfo2 = (TextView) convertView
					.findViewById(R.id.textinfo2);
			listItemView.textinfo3 = (TextView) convertView
					.findViewById(R.id.textinfo3);
			listItemView.textinfo4 = (TextView) convertView
					.findViewById(R.id.textinfo4);
			listItemView.layout3 = (ViewGroup)convertView
					.findViewById(R.id.line3);
			listItemView.layou4 = (ViewGroup)convertView
					.findViewById(R.id.line4);
			listItemView.leftImageView = (ImageView) convertView
					.findViewById(R.id.leftimageview);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			// A recycled row already carries the holder that was attached as its tag when it was
			// first inflated.
			listItemView = (ListItemView) convertView.getTag();
		}

		PayrollItem payItem = _listItems.get(i);
		if(payItem!=null){
			 //设置选中效果
			ViewUtil.setBackgroundColor4List(_context, i,  convertView);
			// Every row uses the same icon, chosen by the fixed key "Payroll".
			listItemView.leftImageView.setBackgroundResource(iconHelper.getListItemIcon("Payroll"));

			listItemView.textinfo1.setText(payItem.getPayoutName());
			listItemView.textinfo2.setText(payItem.getPeriod());
			// The target line needs the module flag and a cycle type other than "SemiMonthly",
			// compared ignoring case. With the flag on, an item whose cycle type is "semimonthly"
			// hides the line. A null cycle type does not equal "SemiMonthly", so it shows the
			// line.
			if(hasSalesComTargetModule && !"SemiMonthly".equalsIgnoreCase(payItem.getCycleType())){
				listItemView.layout3.setVisibility(View.VISIBLE);
				// Currency and amount are joined with one space, each passed through
				// StringUtil.filterNULL first.
				listItemView.textinfo3.setText(StringUtil.filterNULL(payItem
						.getTargetCurrency()) + " " + StringUtil.filterNULL(payItem.getTargetAmount()));
			}else{
				// Both branches set the visibility, so a recycled row never keeps the state of the
				// row it showed before.
				listItemView.layout3.setVisibility(View.GONE);
			}
			if(hasSalesComTargetModule){
				listItemView.textinfo4
				.setText(payItem.getDisplayStatus());
				listItemView.layou4.setVisibility(View.VISIBLE);
			}else{
				// The text is cleared as well as hidden, so stale status text cannot reappear in a
				// reused row.
				listItemView.textinfo4.setText("");
				listItemView.layou4.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	public void refresh(List<PayrollItem> listitems){
		// The new list replaces the reference and is not copied; notifyDataSetChanged makes the
		// list view call getCount and getView again.
		this._listItems = listitems;
		notifyDataSetChanged();
	}


}
