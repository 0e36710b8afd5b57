/*
 * Binds a list of StrategyListRecord objects to rows of the strategy list layout for an Android
 * list view. getView inflates a row once, keeps its child views in a ViewHolder stored as the
 * row's tag, and on every call refills those views from the record at that position. It also
 * colours the status text by the record's raw status code. The backing list is held by reference:
 * refresh swaps it and addMoredate appends to it, and both then call notifyDataSetChanged so the
 * list view asks getCount and getView again.
 */
package com.sollazo.imanage.strategy.adapter;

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
import com.sollazo.imanage.xml.response.strategy.StrategyListRecord;

import java.util.List;

public class StrategyListAdapter extends BaseAdapter {

	  /**
	   * Status codes that getView compares, ignoring case, against record.getStatus() to choose
	   * the status text colour; only Success, Approve, Reject, UnSuccess and Terminate get their
	   * own colour, and every other code falls to the default.
	   */
	  private final static String TYPE_APPROVED = "Approve";//审核通过
      private final static String TYPE_PENDING = "Pending";//未审核
      private final static String TYPE_SUBMITED = "Submit";//待审核
      private final static String TYPE_SUCCESSFUL = "Success";//成功
      private final static String TYPE_REJECTED = "Reject";//驳回
      private final static String TYPE_UNSUCCESSFUL = "UnSuccess";//不成功
      private final static String TYPE_ONHOLD = "OnHold";//暂停
      private final static String TYPE_TERMINATE = "Terminate";//终止
      
      private final static String TYPE_PENDING2 = "Pending2";//未审核
      private final static String TYPE_SUBMITED2 = "Submit2";//待审核
	  
	private Context _context;
	private List<StrategyListRecord> _list;
	private LayoutInflater _inflater;
	private IconHelper _iconHelper;

	/**
	 * Holds a row's child views so that recycled rows skip repeated findViewById lookups; one
	 * instance is attached to each inflated row with setTag.
	 */
	class ViewHolder {
		TextView _nameTV;
		TextView _expectedAmountTV;
		TextView _coverBaseTV;
		TextView _strategyNoTV;
		TextView _customerTV;
		TextView _responsibleTV;
		TextView _progressTV;
		TextView _displayStatus;
		ImageView _leftimageview;
		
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
		// The position doubles as the id, so an id only stays tied to a record until the list
		// changes.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means the list has no recycled row to offer, so a row is inflated and
		// its views looked up once; otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = _inflater.inflate(R.layout.strategy_list_item_layout,
					null);

			viewHolder._nameTV = (TextView) convertView
					.findViewById(R.id.name_tv);

			viewHolder._expectedAmountTV = (TextView) convertView
					.findViewById(R.id.expected_tv);

			viewHolder._coverBaseTV = (TextView) convertView
					.findViewById(R.id.coverbase_tv);

			viewHolder._strategyNoTV = (TextView) convertView
					.findViewById(R.id.no_tv);

			viewHolder._customerTV = (TextView) convertView
					.findViewById(R.id.customer_tv);

			viewHolder._responsibleTV = (TextView) convertView
					.findViewById(R.id.responsible_tv);

			viewHolder._progressTV = (TextView) convertView
					.findViewById(R.id.progress_tv);
			viewHolder._displayStatus = (TextView) convertView
					.findViewById(R.id.status_tv);
			viewHolder._leftimageview = (ImageView) convertView
					.findViewById(R.id.leftimageview);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The background is set on every call, including for reused rows, because the helper is
		// given the position and a recycled view may now sit at a different one.
		ViewUtil.setBackgroundColor4List(_context, position, convertView);
		StrategyListRecord record = _list.get(position);
		viewHolder._nameTV.setText(record.getStrategyName());
		viewHolder._expectedAmountTV.setText(record.getExpectedAmount());
		viewHolder._coverBaseTV.setText(record.getCoverBase());
		viewHolder._strategyNoTV.setText(record.getStrategyNo());
		viewHolder._customerTV.setText(record.getCustomer());
		viewHolder._responsibleTV.setText(record.getResponsible());
		viewHolder._progressTV.setText(record.getProgress());
		viewHolder._displayStatus.setText(record.getDisplayStatus());
		
		// Example: status "approve" matches Approve ignoring case and gets cor24, "Terminate" gets
		// cor20, and "Pending" or "OnHold" get cor3; when the status is empty, the default cor3 is
		// set as well.
		if(!StringUtil.isEmpty(record.getStatus())){
			if(record.getStatus().equalsIgnoreCase(StrategyListAdapter.TYPE_SUCCESSFUL)
					||record.getStatus().equalsIgnoreCase(StrategyListAdapter.TYPE_APPROVED)){
				viewHolder._displayStatus.setTextColor(_context.getResources().getColor(R.color.cor24));
			}else if(record.getStatus().equalsIgnoreCase(StrategyListAdapter.TYPE_REJECTED)
					||record.getStatus().equalsIgnoreCase(StrategyListAdapter.TYPE_UNSUCCESSFUL)
					||record.getStatus().equalsIgnoreCase(StrategyListAdapter.TYPE_TERMINATE) 
					){
				viewHolder._displayStatus.setTextColor(_context.getResources().getColor(R.color.cor20));
			}else{
				viewHolder._displayStatus.setTextColor(_context.getResources().getColor(R.color.cor3));
			}
		}else{
			viewHolder._displayStatus.setTextColor(_context.getResources().getColor(R.color.cor3));
		}
		// The icon key is the fixed string "StrategyModule", so every row asks for the same image.
		viewHolder._leftimageview.setBackgroundResource(_iconHelper
				.getListItemIcon("StrategyModule"));
		return convertView;
	}

	/**
	 * Keeps the caller's list itself rather than a copy; the list must not be null, because
	 * getCount calls size on it.
	 */
	public StrategyListAdapter(Context context, List<StrategyListRecord> list) {
		_context = context;
		_inflater = LayoutInflater.from(context);
		_iconHelper = IconHelper.getInstance(context);
		this._list = list;
	}

	public void refresh(List<StrategyListRecord> list) {
		_list = list;
		notifyDataSetChanged();
	}

	/**
	 * Appends into whichever list is currently held, so that list must accept addAll; duplicate
	 * records are not filtered out.
	 */
	public void addMoredate(List<StrategyListRecord> list) {
		_list.addAll(list);
		notifyDataSetChanged();
	}
}
