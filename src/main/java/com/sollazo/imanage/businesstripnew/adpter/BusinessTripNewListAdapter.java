/*
 * Shows business-trip records in a list, reusing row views through a view holder the same way the
 * detail adapter does. Each row gets the trip ID, topic, creator and owner name in four text
 * fields. Every row also gets the icon IconHelper returns for "TravelModule". A status strip is
 * shown or hidden on each bind according to the flag set through setAllowedApprove.
 */
package com.sollazo.imanage.businesstripnew.adpter;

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
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewItem;

import java.util.List;

/**
 * BusinessTripNew-Adapter
 * 
 */
public class BusinessTripNewListAdapter extends BaseAdapter
{
	private Context _context;
	private LayoutInflater _listContainer;
	private int _itemViewResource;
	private List<BusinessTripNewItem> _listItems;
	/**
	 * Defaults to false, so the status strip stays hidden until setAllowedApprove(true) is called.
	 */
	private boolean _isAllowedApprove;
	private IconHelper iconHelper;

	public BusinessTripNewListAdapter(Context context,
			List<BusinessTripNewItem> data, int resource)
	{
		this._context = context;
		this._listContainer = LayoutInflater.from(context);
		this._itemViewResource = resource;
		this._listItems = data;
		iconHelper = IconHelper.getInstance(context);
	}

	@Override
	public int getCount()
	{
		return _listItems == null ? 0 : _listItems.size();
	}

	@Override
	public Object getItem(int argPosition)
	{
		return _listItems.get(argPosition);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{

		// 自定义视图
		ListItemView listItemView = null;

		if (convertView == null)
		{
			// 获取list_item布局文件的视图
			convertView = _listContainer.inflate(_itemViewResource, null);
			// 获取控件对象
			listItemView = new ListItemView();
			listItemView.leftimageview = (ImageView) convertView
					.findViewById(R.id.leftimageview);
			listItemView._topic = (TextView) convertView
					.findViewById(R.id.textinfo1);
			listItemView._itemNo = (TextView) convertView
					.findViewById(R.id.textinfo2);
			listItemView._createdBy = (TextView) convertView
					.findViewById(R.id.textinfo3);
			listItemView._searchOwnerName = (TextView) convertView
					.findViewById(R.id.textinfo4);
			// ll_status is a container; the status text view inside it is found on each bind
			// rather than cached in the holder.
			listItemView._status = (LinearLayout) convertView
					.findViewById(R.id.ll_status);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		}
		else
		{
			listItemView = (ListItemView) convertView.getTag();
		}

		// The background is set again on each bind so a recycled row never keeps the colour of its
		// old position.
		ViewUtil.setBackgroundColor4List(_context, position, convertView);

		// 设置文字和图片
		BusinessTripNewItem item = _listItems.get(position);
		listItemView._itemNo.setText(item.getBusinessTripID());
		listItemView._topic.setText(item.getTopic());
		listItemView._searchOwnerName.setText(item.getSearchOwnerName());

		listItemView._createdBy.setText(item.getCreatedBy());
		// The icon is looked up by a fixed module key, so every row in this list gets the same
		// icon.
		listItemView.leftimageview
				.setBackgroundResource(iconHelper
						.getListItemIcon("TravelModule"));

		// Both branches set the visibility explicitly, because a recycled row may still show or
		// hide the strip from the item it held before.
		if (_isAllowedApprove)
		{
			listItemView._status.setVisibility(View.VISIBLE);
			TextView status = (TextView) listItemView._status
					.findViewById(R.id.textinfo5);
			// Only the status goes through filterNULL; the other fields are passed to setText as
			// they are.
			status.setText(StringUtil.filterNULL(item.getStatus()));
		}
		else
		{
			listItemView._status.setVisibility(View.GONE);
		}

		return convertView;
	}

	public void refresh(List<BusinessTripNewItem> data)
	{
		this._listItems = data;
		this.notifyDataSetChanged();
	}

	/**
	 * Only stores the flag and does not notify the list, so rows already on screen change only
	 * when they are bound again, for example after refresh.
	 */
	public void setAllowedApprove(boolean flag)
	{
		this._isAllowedApprove = flag;
	}

	public class ListItemView
	{ // 自定义控件集合
		public ImageView leftimageview; // 图片显示
		public TextView _topic;
		public TextView _searchOwnerName;
		public TextView _itemNo;
		public TextView _createdBy;
		public LinearLayout _status;
	}
}
