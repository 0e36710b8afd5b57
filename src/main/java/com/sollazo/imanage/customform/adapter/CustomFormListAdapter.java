/*
 * Feeds a list view with the forms of a single category, one row each showing the form's name,
 * number, responsible people, request date and status. The row icon comes from the category given
 * to the constructor rather than from each form, so every row in one adapter shows the same icon.
 * The adapter holds the caller's list itself, not a copy, and unlike the category adapter it does
 * no sorting. Rows reuse their views through a Compent holder stored in the view's tag.
 */
package com.sollazo.imanage.customform.adapter;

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
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormCateRecord;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormListRecord;

import java.util.List;

public class CustomFormListAdapter extends BaseAdapter{
	Context _context;
	List<CustomFormListRecord> _list;
	/**
	 * Category these forms belong to; only its status and sales-performance flags are read, to
	 * pick the row icon.
	 */
	CustomFormCateRecord _ccr;
	LayoutInflater _inflater;
	 IconHelper _iconHelper;
	public CustomFormListAdapter(Context context,CustomFormCateRecord ccr,List<CustomFormListRecord> list)
	{
		_ccr = ccr;
	
		// Stored as is, so later changes to the caller's list show up here once
		// notifyDataSetChanged runs.
		_list =list;
		_context = context;
		_inflater = LayoutInflater.from(context);
		 _iconHelper = IconHelper.getInstance(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Compent compent;
		if(convertView ==null){
			compent = new Compent();
			convertView = _inflater.inflate(R.layout.formlist_item, null);
			compent._tv1 = (TextView)convertView.findViewById(R.id.textinfo1);
			compent._tv2 = (TextView)convertView.findViewById(R.id.textinfo2);
			compent._tv3 = (TextView)convertView.findViewById(R.id.textinfo3);
			compent._tv4 = (TextView)convertView.findViewById(R.id.textinfo4);
			compent._tv5 = (TextView)convertView.findViewById(R.id.textinfo5);
			
			
			
			compent._leftimageview = (ImageView)convertView.findViewById(R.id.leftimageview);
			convertView.setTag(compent);
		}else{
			compent = (Compent)convertView.getTag();
		}
		ViewUtil.setBackgroundColor4List(_context, position, convertView);
		ViewUtil.setText4TextView(compent._tv1, _list.get(position).getFormName());
		compent._tv2.setText( _list.get(position).getFormNo());
		compent._tv3.setText( _list.get(position).getResps());
		compent._tv4.setText( DateUtil.getSystemFromatString(_list.get(position).getRequestDate(), true));
		compent._tv5.setText(_list.get(position).getStatus());
		
		// Icon choice: an active sales-performance category gets the SalesPerformance icon and any
		// other active category gets the module icon. An inactive category gets the stopped icon
		// whatever its sales-performance flag.
		if(_ccr.isStatus()){
			if(_ccr.isSalesPerformance()){
				compent._leftimageview.setBackgroundResource(_iconHelper.getListItemIcon("SalesPerformance"));
			}else{
				compent._leftimageview.setBackgroundResource(_iconHelper.getListItemIcon("CustomFormModule"));
			}
		}else{
			compent._leftimageview.setBackgroundResource(R.drawable.icon_list_item_customform_stop);
		}
		return convertView;
	}

	
	/**
	 * Replaces the list reference outright with no ordering applied, so rows appear in the order
	 * supplied.
	 */
	public void refresh(List<CustomFormListRecord> list)
	{
		_list = list;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Appends into the list currently held, which is the same object the caller passed to the
	 * constructor or to refresh, so that list grows too.
	 */
	public void addMoredate(List<CustomFormListRecord> list){
		_list.addAll(list);
		this.notifyDataSetChanged();
	}
	/**
	 * Holder for one row's five text views and icon, kept in the row's tag so findViewById runs
	 * only when a row is first inflated.
	 */
	class Compent {
		TextView _tv1;
		TextView _tv2;
		ImageView _leftimageview;
		TextView _tv3;
		TextView _tv4;
		TextView _tv5;
		
	}
}
