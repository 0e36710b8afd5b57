/*
 * Shows PO arrangement items as list rows. Each row gives the id, name, ordered, remaining,
 * planned and default delivery quantities, the unit in two places and the PO item id. getView
 * reuses rows through a ListItemView holder kept as the row's tag. Only elements of type
 * POArrangementRecordItem fill the row; any other element leaves the row's texts as they were.
 * getItem returns the raw list element, so callers cast it themselves.
 */
package com.sollazo.imanage.purcharseorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.response.po.POArrangementRecordItem;

import java.util.List;

public class POArrangeItemAdapter extends BaseAdapter 
{
	
	private LayoutInflater _listContainer;
	private Context _context;
	/**
	 * A wildcard list accepts any element type; getView filters the elements with instanceof
	 * before binding them.
	 */
	private List<? extends Object> _data;
	
	private int _itemViewResource;


	public POArrangeItemAdapter(Context context, List<? extends Object> data,int resource)
	{
		this._context=context;
		this._listContainer=LayoutInflater.from(context);
		this._data=data;
		this._itemViewResource=resource;
	}

	@Override
	public int getCount() 
	{
		return _data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return _data.get(position);
	}

	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ListItemView listItemView=null;
		if (convertView==null)
		{
			convertView=_listContainer.inflate(this._itemViewResource, null);
			listItemView = new ListItemView();
			listItemView._id = (TextView) convertView.findViewById(R.id.recordId);
			listItemView._name = (TextView)convertView.findViewById(R.id.podelivery_itemname);
			listItemView._ordernum = (TextView)convertView.findViewById(R.id.podelivery_ordernum);
			listItemView._remainnum = (TextView)convertView.findViewById(R.id.podelivery_remainnum);
			listItemView._plansentnum = (TextView)convertView.findViewById(R.id.poarrange_plannum);
			listItemView._defaultnum = (TextView)convertView.findViewById(R.id.poarrange_defauldeliverynum);
			listItemView._ordernum = (TextView) convertView.findViewById(R.id.podelivery_ordernum);
			// The unit labels are found by their view tags "unit1" and "unit2" rather than by id,
			// and findViewWithTag returns the first matching view in the row's hierarchy.
			listItemView._unit1 = (TextView) convertView.findViewWithTag("unit1");
			listItemView._unit2 = (TextView) convertView.findViewWithTag("unit2");
			listItemView._poitemid=(TextView)convertView.findViewById(R.id.po_itemid);
			convertView.setTag(listItemView);
		}else
		{
			listItemView=(ListItemView)convertView.getTag();
		}
				
		// Elements of other types skip binding entirely, so a recycled row keeps the texts of
		// whatever item it last showed.
		if (_data.get(position) instanceof POArrangementRecordItem)
		{
			POArrangementRecordItem item =(POArrangementRecordItem)_data.get(position);
			listItemView._id.setText(item.getItemId());
			listItemView._name.setText(item.getItemName());
			listItemView._ordernum.setText(item.getItemOrderNum());
			listItemView._remainnum.setText(item.getItemRemainNum());
			listItemView._plansentnum.setText(item.getItemPlanNum());
			listItemView._defaultnum.setText(item.getItemDefaultDeliveryNum());
			// The same unit string goes to both unit labels, so both quantities in the row read in
			// one unit.
			listItemView._unit1.setText(item.getItemUnit());
			listItemView._unit2.setText(item.getItemUnit());
			listItemView._poitemid.setText(item.getPoitemId());
		}
		
		return convertView;
	}
	
	
	/**
	 * Caches the row's text views after inflation; it is stored as the row's tag and read back
	 * when the row is recycled.
	 */
	public class ListItemView
	{
		public TextView _id;
	    public TextView _name;
	    public TextView _ordernum;
	    public TextView _remainnum;
	    public TextView _plansentnum;
	    public TextView _defaultnum;
	    public TextView _unit1;
	    public TextView _unit2;
	    public TextView  _poitemid;
	    
	}
	

}
