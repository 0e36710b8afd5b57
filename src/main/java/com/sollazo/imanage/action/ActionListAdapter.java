/*
 * Binds action records to list rows and reuses each row's child views through a holder kept in the
 * view's tag. The adapter keeps whatever list reference it is given; refresh swaps in a new
 * reference and notifies the list. This is how the activity shows replaced or appended records.
 * Each row shows the action name, owner and owner type, primary association and its type, the
 * responsible person, the formatted end date, the status and one fixed module icon.
 */
package com.sollazo.imanage.action;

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
import com.sollazo.imanage.xml.response.action.ActionRecord;

import java.util.List;

public class ActionListAdapter extends BaseAdapter {

	private LayoutInflater _listContainer;
	private List<ActionRecord> _listItems;
	private IconHelper iconHelper;
	private Context _context;

	public ActionListAdapter(Context context, List<ActionRecord> listItems) {
		_listContainer = LayoutInflater.from(context);
		_listItems = listItems;
		_context = context;
		iconHelper = IconHelper.getInstance(context);
	}

	public int getCount() {
		// A null list counts as zero rows. getItem and getView index the list without a null
		// check, so they are only safe for positions below getCount.
		return _listItems == null ? 0 : _listItems.size();
	}

	public Object getItem(int position) {
		return _listItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemViewAll listItemViewAll = null;
		// A row layout is inflated only when no recycled view is offered. The holder then caches
		// the findViewById results, so reused rows skip the lookups.
		if (convertView == null) {
			listItemViewAll = new ListItemViewAll();
			convertView = _listContainer.inflate(
					R.layout.action_list_item_type_all, null);
			listItemViewAll.textinfo1 = (TextView) convertView
					.findViewById(R.id.textinfo1);
			listItemViewAll.textinfo2 = (TextView) convertView
					.findViewById(R.id.textinfo2);
			listItemViewAll.textinfo2_2 = (TextView) convertView
					.findViewById(R.id.textinfo2_2);
			listItemViewAll.textinfo3 = (TextView) convertView
					.findViewById(R.id.textinfo3);
			listItemViewAll.textinfo3_2 = (TextView) convertView
					.findViewById(R.id.textinfo3_2);
			listItemViewAll.textinfo4 = (TextView) convertView
					.findViewById(R.id.textinfo4);
			listItemViewAll.textinfo5 = (TextView) convertView
					.findViewById(R.id.textinfo5);
			listItemViewAll.textinfo6 = (TextView) convertView
					.findViewById(R.id.textinfo6);
			listItemViewAll.leftimageview = (ImageView) convertView
					.findViewById(R.id.leftimageview);
			convertView.setTag(listItemViewAll);
		} else {
			listItemViewAll = (ListItemViewAll) convertView.getTag();
		}

		ActionRecord sale = _listItems.get(position);
		if (sale != null) {
			ViewUtil.setBackgroundColor4List(_context, position, convertView);
			listItemViewAll.textinfo1.setText(StringUtil.filterNULL(sale
					.getActionName()));
			listItemViewAll.textinfo2.setText(StringUtil.filterNULL(sale
					.getOwnerName()));
			// The owner type name is wrapped in square brackets, for example "[Order]", and shown
			// beside the owner name; the association type below is formatted the same way.
			listItemViewAll.textinfo2_2.setText(StringUtil.filterNULL("["
					+ StringUtil.filterNULL(sale.getOwnerTypeName()) + "]"));
			listItemViewAll.textinfo3.setText(StringUtil.filterNULL(sale
					.getPriAssociationName()));
			listItemViewAll.textinfo3_2.setText(StringUtil.filterNULL("["
					+ StringUtil.filterNULL(sale
							.getPriAssociationTypeName()) + "]"));
			listItemViewAll.textinfo4.setText(StringUtil.filterNULL(sale
					.getResponsibleBy()));
			// The end date goes through DateUtil.getSystemFromatString with fixed flags before
			// display.
			listItemViewAll.textinfo5.setText(StringUtil
					.filterNULL(DateUtil.getSystemFromatString(
							sale.getEndDate(), true, true, false)));

			ViewUtil.setText4TextView(listItemViewAll.textinfo6,
					sale.getDisplayStatus());
			// Every row gets the same icon, looked up under the "ActionModule" key.
			listItemViewAll.leftimageview.setBackgroundResource(iconHelper
					.getListItemIcon("ActionModule"));
		}

		return convertView;
	}

	/**
	 * The list reference is stored, not copied. After the activity calls refresh, the activity's
	 * _itemList and this adapter share one list, so an append there shows once refresh is called
	 * again.
	 */
	public void refresh(List<ActionRecord> listItems) {
		_listItems = listItems;
		this.notifyDataSetChanged();
	}

	/**
	 * Each field holds the view with the matching id in action_list_item_type_all and is filled
	 * once when the row is inflated.
	 */
	public class ListItemViewAll {
		public TextView textinfo1;
		public TextView textinfo2;
		public TextView textinfo2_2;
		public TextView textinfo3;
		public TextView textinfo3_2;
		public TextView textinfo4;
		public TextView textinfo5;
		public TextView textinfo6;
		public ImageView leftimageview;
	}

}
