/*
 * Feeds a list view with form categories, one row each showing the name and an icon chosen by
 * whether the category is active. Every list the adapter receives passes through
 * sortCustomFormCateRecord, whether at construction, on refresh or after appending, so active
 * categories always come before inactive ones. Rows reuse their inflated views through a
 * ListItemView holder stored in the view's tag.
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
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormCateRecord;

import java.util.ArrayList;
import java.util.List;

public class CustomFormCateAdapter extends BaseAdapter {
	Context _context;
	List<CustomFormCateRecord> _list;
	LayoutInflater _inflater;
	IconHelper _iconHelper;
	/**
	 * Holder for one row's views, created once per inflated row and read back from the tag when
	 * the row is recycled.
	 */
	public class ListItemView {
		public ImageView _leftimageview;
		public TextView _textinfo1;
	}
	
	public CustomFormCateAdapter(Context c,List<CustomFormCateRecord> list)
	{
		_context = c;
		_list = sortCustomFormCateRecord(list);
		_inflater = LayoutInflater.from(c);
		_iconHelper = IconHelper.getInstance(c);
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
		// The id is just the position, so it changes when a re-sort moves a record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView item = null;
		if(convertView==null)
		{
			convertView = _inflater.inflate(R.layout.customform_cate_list_item,null);
			item = new ListItemView();
			item._textinfo1 = (TextView)convertView.findViewById(R.id.tv_bumphCate);
			item._leftimageview = (ImageView)convertView.findViewById(R.id.leftimageview);
			convertView.setTag(item);
		}
		else
		{
			item = (ListItemView)convertView.getTag();
		}
		ViewUtil.setBackgroundColor4List(_context, position, convertView);
		item._textinfo1.setText(_list.get(position).getName());
		
		// Active categories take the module icon from IconHelper; inactive ones always get the
		// stopped icon.
		if(_list.get(position).isStatus()){
			item._leftimageview.setBackgroundResource(_iconHelper.getListItemIcon("CustomFormModule"));
		
		}else{
			item._leftimageview.setBackgroundResource(R.drawable.icon_list_item_customform_stop);
		}
		return convertView;
	}

	
	public void refresh(List<CustomFormCateRecord> list)
	{
		_list =sortCustomFormCateRecord(list);
		this.notifyDataSetChanged();
	}
	
	/**
	 * The new records are appended to the current list and then the whole list is re-partitioned,
	 * so an active record added later still moves ahead of every inactive one.
	 */
	public void addMoredate(List<CustomFormCateRecord> list){
		_list.addAll(list);
		_list =sortCustomFormCateRecord(_list);
		this.notifyDataSetChanged();
	}
	/**
	 * Stable partition into a new list: active records first, then inactive ones, each group
	 * keeping its input order. For example, inputs A (inactive), B (active), C (inactive) and D
	 * (active) come out as B, D, A, C. The input list itself is not reordered.
	 */
	private List<CustomFormCateRecord> sortCustomFormCateRecord(List<CustomFormCateRecord> list){
		List<CustomFormCateRecord> activelist = new ArrayList<CustomFormCateRecord>();
		List<CustomFormCateRecord> EndtoadyList = new ArrayList<CustomFormCateRecord>();
		List<CustomFormCateRecord> result = new ArrayList<CustomFormCateRecord>();
		
		for(CustomFormCateRecord record : list){
			if(record.isStatus()){
				
				
				activelist.add(record);
			}else{
				
				
				EndtoadyList.add(record);
				}
			
		}
		result.addAll(activelist);
		result.addAll(EndtoadyList);
		return result;

		}

}
