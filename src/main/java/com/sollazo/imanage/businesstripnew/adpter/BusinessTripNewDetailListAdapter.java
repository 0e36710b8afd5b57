/*
 * Shows business-trip detail items as rows of a ListView and reuses row views through a view
 * holder. getView inflates the row layout only when no recycled view is passed in. It caches the
 * found child views in a ListItemView stored as the view's tag, then fills them from the item at
 * the given position. refresh swaps the backing list and asks the list to redraw.
 */
package com.sollazo.imanage.businesstripnew.adpter;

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
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewDetailItem;

import java.util.List;

/**
 * BusinessTripNewDetail
 * 
 */
public class BusinessTripNewDetailListAdapter extends BaseAdapter
{
	private Context _context;
	private LayoutInflater _listContainer;
	private int _itemViewResource;
	private List<BusinessTripNewDetailItem> _listItems;
	private IconHelper iconHelper;

	public BusinessTripNewDetailListAdapter(Context context,
			List<BusinessTripNewDetailItem> data, int resource)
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
		// A null list counts as empty, so the list shows no rows until refresh supplies data.
		return _listItems == null ? 0 : _listItems.size();
	}

	@Override
	public Object getItem(int argPosition)
	{
		// Unlike getCount, this has no null check on the list; callers pass positions below
		// getCount.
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

		// A recycled view was built by this same method, so its tag always holds a ListItemView.
		if (convertView == null)
		{
			// 获取list_item布局文件的视图
			convertView = _listContainer.inflate(_itemViewResource, null);
			// 获取控件对象
			listItemView = new ListItemView();
			listItemView._leftimageview = (ImageView) convertView
					.findViewById(R.id.leftimageview);
			listItemView._title = (TextView) convertView
					.findViewById(R.id.list_item_name);
			listItemView._participants = (TextView) convertView
					.findViewById(R.id.tv1);
			listItemView._detialDate = (TextView) convertView
					.findViewById(R.id.tv3);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		}
		else
		{
			listItemView = (ListItemView) convertView.getTag();
		}

		// The row background depends on the position and is set on every bind, because a recycled
		// view may still carry the colour of the row it showed before.
		ViewUtil.setBackgroundColor4List(_context, position, convertView);

		// 设置文字和图片
		BusinessTripNewDetailItem item = _listItems.get(position);
		// The title is the detail-number label, then the 1-based position, a dash and the
		// location; position 2 with location "Berlin" reads as the label followed by "3-Berlin".
		listItemView._title.setText(_context.getResources().getString(
				R.string.businesstripnew_detailno)
				+ (position + 1) + "-" + item.getLocation());
		listItemView._participants.setText(item.getParticipants());
		listItemView._detialDate.setText(item.getDetialDate());

		listItemView._leftimageview
				.setBackgroundResource(R.drawable.icon_list_item_businesstripnew_detail);

		return convertView;
	}

	public void refresh(List<BusinessTripNewDetailItem> data)
	{
		// The list reference is stored as given, not copied, and a null list shows no rows.
		this._listItems = data;
		this.notifyDataSetChanged();
	}

	/**
	 * Holds a row's child views so they are looked up once per inflated row instead of on every
	 * bind.
	 */
	public class ListItemView
	{ // 自定义控件集合
		public ImageView _leftimageview; // 图片显示
		public TextView _title;
		public TextView _participants;
		public TextView _detialDate;
	}
}
