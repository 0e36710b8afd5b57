/*
 * Shows a grouped list of sign records. Each outer row shows a sign date as its title and a
 * LinearLayout that is filled at bind time. The layout gets one inflated businesstripnew_sign_item
 * child per detail, showing the time, participants and location. Tapping a child opens
 * BusinessTripNewInfoSignActivity with that detail as the "Record" extra. Only the outer row is
 * recycled through its ListItemView tag; the children are rebuilt on every bind.
 */
package com.sollazo.imanage.businesstripnew.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.businesstripnew.BusinessTripNewInfoSignActivity;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewSignItem;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewSignItemDetail;

import java.util.List;

public class BusinessTripNewSignListAdapter extends BaseAdapter
{
	private Context _context;
	private LayoutInflater _listContainer;
	private int _itemViewResource;
	private List<BusinessTripNewSignItem> _listItems;
	private IconHelper iconHelper;

	public BusinessTripNewSignListAdapter(Context context,
			List<BusinessTripNewSignItem> data, int resource)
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
			listItemView._llcontent = (LinearLayout) convertView
					.findViewById(R.id.ll_content);
			listItemView._title = (TextView) convertView
					.findViewById(R.id.list_item_name);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		}
		else
		{
			listItemView = (ListItemView) convertView.getTag();
		}

		((LinearLayout) convertView.findViewById(R.id.ll_content))
				.removeAllViews();

		// 设置文字和图片
		BusinessTripNewSignItem item = _listItems.get(position);

		// The sign date goes through filterNULL before it becomes the row title.
		listItemView._title.setText(StringUtil.filterNULL(item.getSignDate()));

		// listview 子段落
		if (item.getItems() != null && item.getItems().size() > 0)
		{
			// The container must be empty before children are added. A recycled row still holds
			// the children of the item it last showed, and the earlier clear outside this branch
			// also empties rows whose item has no details.
			listItemView._llcontent.removeAllViews();
			for (int i = 0; i < item.getItems().size(); i++)
			{
				// Every entry of getItems() is a
				// BusinessTripNewSignItemDetail. The variable is final so the click listener below
				// can capture it.
				final BusinessTripNewSignItemDetail detailitem = item
						.getItems().get(i);
				View child = _listContainer.inflate(
						R.layout.businesstripnew_sign_item, null);
				// Width matches the container and height wraps the content. This is set explicitly
				// because inflating with a null parent drops the layout params of the XML root.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				child.setLayoutParams(lp);
				// Each child gets its own listener bound to its own detail, so taps on different
				// children open different records.
				child.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent();
						intent.setClass(_context,
								BusinessTripNewInfoSignActivity.class);
						// putExtra accepts the detail only because its type is Serializable or
						// Parcelable.
						intent.putExtra("Record", detailitem);
						// The activity is started from the Context the adapter was built with.
						_context.startActivity(intent);
					}
				});

				TextView _tvtime = (TextView) child.findViewById(R.id.tv_time);
				_tvtime.setText(StringUtil.filterNULL(detailitem.getSignTime()));

				TextView _tv1 = (TextView) child.findViewById(R.id.tv1);
				_tv1.setText(StringUtil.filterNULL(detailitem.getParticipants()));

				TextView _tv2 = (TextView) child.findViewById(R.id.tv2);
				_tv2.setText(StringUtil.filterNULL(detailitem.getLocation()));

				((LinearLayout) convertView.findViewById(R.id.ll_content))
						.addView(child);
			}
		}
		return convertView;
	}

	public void refresh(List<BusinessTripNewSignItem> data)
	{
		this._listItems = data;
		this.notifyDataSetChanged();
	}

	/**
	 * Caches only the outer row's title and content container; the child rows are not held here.
	 */
	public class ListItemView
	{ // 自定义控件集合

		public LinearLayout _llcontent; // 内容
		public TextView _title;
	}
}
