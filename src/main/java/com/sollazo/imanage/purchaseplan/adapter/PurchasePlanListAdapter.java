/*
 * Binds a list of purchase plan records to list rows, inflating one row layout per record and
 * reusing recycled rows through a ViewHolder kept as the row's tag. The adapter holds the record
 * list by reference. refresh swaps in a new list and addMoredate appends to the current one, and
 * both call notifyDataSetChanged so the list redraws. getView fills each text field with
 * null-filtered record values and joins the plan's start and end dates with " ~ ". It then colours
 * the status text according to the record's raw status, not the displayed one.
 */
package com.sollazo.imanage.purchaseplan.adapter;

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
import com.sollazo.imanage.xml.response.purchase.PurchasePlanListRecord;

import java.util.ArrayList;
import java.util.List;

public class PurchasePlanListAdapter extends BaseAdapter{
	private Context _context;
	/**
	 * Backing list. It is never null after construction or refresh, because a null input is
	 * replaced by an empty ArrayList, so getCount returns 0 instead of throwing.
	 */
	private List<PurchasePlanListRecord> _list;
	
	private LayoutInflater _inflater;
	private IconHelper _iconHelper;
	
	/**
	 * Compared case-insensitively against record.getStatus() to choose the status text colour, so
	 * "fulfilled" or "FULFILLED" also match.
	 */
	private static final String TYPE_FULFILLED = "Fulfilled";
	private static final String TYPE_REJECTED = "Rejected";
	private static final String TYPE_ABANDON = "Abandon";
	
	public PurchasePlanListAdapter(Context context, List<PurchasePlanListRecord> list) {
		_context = context;
		if (list == null) {
			_list = new ArrayList<PurchasePlanListRecord>();
		} else {
			_list = list;
		}
		_inflater = LayoutInflater.from(_context);
		// Obtained once and reused by every getView call to pick the row's left icon.
		_iconHelper = IconHelper.getInstance(_context);
	}

	@Override
	public int getCount() {
		return _list.size();
	}

	@Override
	public Object getItem(int position) {
		return _list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids move when the list is replaced or grows in front.
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row pays for inflation and findViewById. A recycled row gets its holder back
		// from getTag, which works because every row created here is tagged with a holder.
		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = _inflater.inflate(R.layout.purchaseplan_list_item_layout, null);
			holder._planNameTV = (TextView) convertView.findViewById(R.id.tv_name);
			holder._planNoTV = (TextView) convertView.findViewById(R.id.tv_plan_no);
			holder._planTypeTV = (TextView) convertView.findViewById(R.id.tv_plan_type);
			holder._responsibleTV = (TextView) convertView.findViewById(R.id.tv_responsible);
			holder._respGroupsTV = (TextView) convertView.findViewById(R.id.tv_respgroups);
			holder._productNumber = (TextView) convertView.findViewById(R.id.tv_product_number);
			holder._purchaseAmount = (TextView) convertView.findViewById(R.id.tv_amount);
			holder._planDate = (TextView) convertView.findViewById(R.id.tv_date);
			holder._displayStatus = (TextView) convertView.findViewById(R.id.tv_status);
			holder._leftimageview = (ImageView) convertView.findViewById(R.id.iv_left);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every call, recycled or not, because the background depends on position and a
		// recycled row may carry the colour of another position.
		ViewUtil.setBackgroundColor4List(_context, position, convertView);
		
		PurchasePlanListRecord record = _list.get(position);
		holder._planNameTV.setText(StringUtil.filterNULL(record.getPlanName()));
		holder._planNoTV.setText(StringUtil.filterNULL(record.getPlanNo()));
		holder._planTypeTV.setText(StringUtil.filterNULL(record.getPlanType()));
		holder._responsibleTV.setText(StringUtil.filterNULL(record.getResponsible()));
		holder._respGroupsTV.setText(StringUtil.filterNULL(record.getRespGroups()));
		holder._productNumber.setText(StringUtil.filterNULL(record.getProductNumber()));
		holder._purchaseAmount.setText(StringUtil.filterNULL(record.getPurchaseAmount()));
		holder._displayStatus.setText(StringUtil.filterNULL(record.getDisplayStatus()));
		// Each date is formatted by DateUtil.getSystemFromatString with flag true, so a start S
		// and end E give the text "S ~ E".
		String str =  DateUtil.getSystemFromatString(record.getPlanStartDate(), true)
				+ " ~ " + DateUtil.getSystemFromatString(record.getPlanEndDate(), true);
		holder._planDate.setText(str);
		// With an empty status the default colour is set, so a recycled row never keeps an earlier colour.
		if (!StringUtil.isEmpty(record.getStatus())) {
			if (record.getStatus().equalsIgnoreCase(TYPE_FULFILLED)) {
				holder._displayStatus.setTextColor(_context.getResources().getColor(R.color.cor24));
			} else if (record.getStatus().equalsIgnoreCase(TYPE_REJECTED) || record.getStatus().equalsIgnoreCase(TYPE_ABANDON)) {
				holder._displayStatus.setTextColor(_context.getResources().getColor(R.color.cor20));
			} else {
				holder._displayStatus.setTextColor(_context.getResources().getColor(R.color.cor3));
			}
		} else {
			holder._displayStatus.setTextColor(_context.getResources().getColor(R.color.cor3));
		}
		// Every row gets the same icon, looked up by the fixed module key.
		holder._leftimageview.setBackgroundResource(_iconHelper.getListItemIcon("PurPlanModule"));
		return convertView;
	}
	
	/**
	 * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
	 * show up here after the next redraw.
	 */
	public void refresh(List<PurchasePlanListRecord> list) {
		if (list == null) {
			_list = new ArrayList<PurchasePlanListRecord>();
		} else {
			_list = list;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Appends to whichever list is current. When that list came from the constructor or refresh,
	 * the caller's own list grows as well.
	 */
	public void addMoredate(List<PurchasePlanListRecord> list) {
		_list.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * 单条列表更新view集合操作类
	 */
	class ViewHolder{
		TextView _planNameTV;
		TextView _planNoTV;
		TextView _planTypeTV;
		TextView _responsibleTV;
		TextView _respGroupsTV;
		TextView _productNumber;
		TextView _purchaseAmount;
		TextView _planDate;
		TextView _displayStatus;
		ImageView _leftimageview;
	}
}
