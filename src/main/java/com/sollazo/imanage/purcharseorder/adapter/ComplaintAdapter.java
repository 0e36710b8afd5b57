/*
 * Binds a list of ComplaintRecord objects to list rows, one inflated layout per row. getCount
 * takes its size from the list passed to the constructor. getView either inflates a fresh row and
 * caches its child views in a ListItemView holder stored as the row's tag, or reuses a recycled
 * row through that tag. It then copies the record's text fields into the cached views and shows
 * the new icon for records not marked as read. The list is kept by reference, so changes the
 * caller makes to it are seen on the next getView.
 */
package com.sollazo.imanage.purcharseorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.purchaseorder.ComplaintRecord;

import java.util.List;

/**
 * 數據適配器
 * 
 *
 */
public class ComplaintAdapter extends BaseAdapter 
{
	/**
	 * 上下文子
	 */
	private Context _context;
	/**
	 * 佈局編輯
	 */
	private LayoutInflater _listContainer;
	/**
	 * 資源ID
	 */
	private int _itemViewResource;
	/**
	 * 數據集
	 */
	private List<ComplaintRecord> _listItems;

	/**
	 * 實例化Adapter
	 * 
	 * @param context
	 * @param data
	 * @param resource
	 */
	public ComplaintAdapter(Context context, List<ComplaintRecord> data,int resource) 
	{
		this._context = context;
		_listContainer = LayoutInflater.from(context);
		this._itemViewResource = resource;
		_listItems = data;
	}

	/**
	 * 獲取數據集
	 */
	public int getCount() 
	{
		// The row count follows the live list from the constructor, so that list must not be null.
		return _listItems.size();
	}

	public Object getItem(int arg0) 
	{
		return  null;
	}

	public long getItemId(int arg0) 
	{
		return 0;
	}

	/**
	 * Holds one row's child views so that findViewById runs only once per inflated row, and
	 * recycled rows skip the lookups.
	 */
	public class ListItemView 
	{ // 自定义控件集合

		public TextView _complaintName;
		public TextView _deliveryNo;
		public TextView _complaintReason;
		public TextView _poNo;
		public TextView _poName;
		public TextView _complaintPerson;
		public TextView _complaintDate;
		public ImageView  _newIcon;
	}

	/**
	 * 獲取信息
	 */
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ListItemView listItemView = null;
		//第一次加載適配器的時候convertView為空。
		if (convertView == null) 
		{
			// The holder is created and attached as the tag only here, and the else branch relies
			// on every row this adapter hands out carrying that tag.
			convertView = _listContainer.inflate(this._itemViewResource, null);
			listItemView = new ListItemView();
			listItemView._complaintName = (TextView) convertView.findViewById(R.id.complaint_name);
			listItemView._deliveryNo = (TextView)convertView.findViewById(R.id.delivery_no);
			listItemView._complaintReason = (TextView)convertView.findViewById(R.id.complaint_reason);
			listItemView._poNo = (TextView)convertView.findViewById(R.id.po_no);
			listItemView._poName = (TextView)convertView.findViewById(R.id.po_name);
			listItemView._complaintPerson = (TextView)convertView.findViewById(R.id.compalint_persion);
			listItemView._complaintDate = (TextView)convertView.findViewById(R.id.complaint_date);
			listItemView._newIcon = (ImageView)convertView.findViewById(R.id.new_icon);
			convertView.setTag(listItemView);

		} 
		else 
		{
			listItemView = (ListItemView) convertView.getTag();
		}

		// Position runs from 0 to getCount() - 1, so this lookup stays in bounds as long as the
		// list does not shrink between the two calls.
		ComplaintRecord data = _listItems.get(position);
		listItemView._complaintName.setText(data.getProductName());
		listItemView._deliveryNo.setText(data.getProductDeliveryNo());
		listItemView._complaintReason.setText(data.getComplaintReason());
		listItemView._poNo.setText(data.getPoNo());
		listItemView._poName.setText(data.getPoName());
		listItemView._complaintPerson.setText(data.getCompalintPerson());
		listItemView._complaintDate.setText(data.getCompalaintDate());
		// Boolean.parseBoolean is true only for "true", ignoring case, so "false", "1", an empty
		// string or null all count as unread and show the icon.
		if (!Boolean.parseBoolean(data.getIsRead())) 
		{
			listItemView._newIcon.setVisibility(View.VISIBLE);
		}else
		{
			// Both branches set the visibility, because a recycled row still carries the previous
			// record's icon state; INVISIBLE keeps the icon's space so the row layout does not
			// shift.
			listItemView._newIcon.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
