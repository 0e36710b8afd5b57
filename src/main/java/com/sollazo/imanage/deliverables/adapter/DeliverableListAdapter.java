/*
 * Turns deliverable list records into rows showing the name, responsible person, planned time,
 * status and activity, with the status text coloured by its raw status code. When the account
 * works in offline item mode, each row asks DeliverableProcess whether that deliverable was
 * changed locally. If it was, the locally saved name replaces the record's name and a modified
 * marker is shown. updateList swaps the backing list and redraws, and getView reads the record at
 * the row's position on every bind.
 */
package com.sollazo.imanage.deliverables.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.deliverables.process.DeliverableProcess;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.deliverable.DeliverableListRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 可交付物Adapter
 * 
 */
public class DeliverableListAdapter extends BaseAdapter {

	private Context _context = null;

	/**
	 * Held by reference, and count and row lookups go straight to it, so it must be non-null.
	 * updateList substitutes an empty list for null.
	 */
	private List<DeliverableListRecord> _itemList;

	private LayoutInflater _inflater = null;
	
	private IconHelper iconHelper;

	public DeliverableListAdapter(Context _context,
			List<DeliverableListRecord> _itemList) {
		this._context = _context;
		this._inflater = LayoutInflater.from(_context);
		this._itemList = new ArrayList<DeliverableListRecord>();
		this._itemList = _itemList;
		iconHelper = IconHelper.getInstance(_context);
	}

	@Override
	public int getCount() {
		return this._itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return this._itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = this._inflater.inflate( R.layout.item_deliverables_list_info, null);
			
			holder = new Holder();
			holder._name = (TextView) convertView.findViewById(R.id.textView1);
			holder._principal = (TextView) convertView.findViewById(R.id.textView2);
			holder._completion_time = (TextView) convertView.findViewById(R.id.textView3);
			holder._deliverables_status = (TextView) convertView.findViewById(R.id.textView4);
			holder._belong_activity  = (TextView) convertView.findViewById(R.id.textView5);
			holder._leftimageview  = (ImageView) convertView.findViewById(R.id.leftimageview);
			holder._modifyTV = (TextView) convertView.findViewById(R.id.tv_modify);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The icon and the position-based background are set on every bind, not only on inflation,
		// because a recycled row arrives carrying the state of another position.
		holder._leftimageview.setBackgroundResource(iconHelper.getListItemIcon("DeliverableModule"));
		
		ViewUtil.setBackgroundColor4List(_context, position, convertView);
		
		DeliverableListRecord record = this._itemList.get(position);
		//是否是离线模式
		holder._modifyTV.setVisibility(View.GONE);
		
		// The modified marker was hidden just above because a recycled row may still show it from
		// an earlier item. Only the offline, locally changed case turns it back on.
		String name = "";
		boolean isOffLine = MainApplication.getInstance().getAccount().isEnableItemOffline();
		if(isOffLine){//离线
			// Example: offline mode is on, queryLocalUpdate returns true and the stored local name
			// is empty. The marker is shown, but the name falls back to getDeliverableName.
			if(DeliverableProcess.getInstance().queryLocalUpdate(record.getDeliverableId())){//离线状态且被修改过
				name = DeliverableProcess.getInstance().queryDeliverableName(record.getDeliverableId());
				holder._modifyTV.setVisibility(View.VISIBLE);
				if(StringUtil.isEmpty(name)){
					name = record.getDeliverableName();
				}
			}else{//离线状态且未被修改过
				name = record.getDeliverableName();
			}
		}else{//在线
			name = record.getDeliverableName();
		}
		
		// The deliverable id is kept as the name view's tag. getDeliverableId must be non-null
		// here, or toString throws.
		holder._name.setTag(record.getDeliverableId().toString());
		holder._name.setText(StringUtil.filterNULL(name));
		holder._principal.setText(StringUtil.filterNULL(record.getDeliverableResp()));
		holder._completion_time.setText(DateUtil.getSystemFromatString(StringUtil.filterNULL(record.getPlantTime()), true, true));
		holder._deliverables_status.setText(StringUtil.filterNULL(record.getDisplayStatus()));
		// The colour follows getStatus, while the text above comes from getDisplayStatus, so the
		// two fields can differ.
		setDeliverStateColor(StringUtil.filterNULL(record.getStatus()), holder._deliverables_status);
		holder._belong_activity.setText(StringUtil.transformNULLToLine(record.getActivityName()));

		return convertView;
	}

	class Holder { 
		TextView _name;
		TextView _principal;
		TextView _completion_time;
		TextView _deliverables_status;
		TextView _belong_activity;
		ImageView _leftimageview;
		TextView _modifyTV;
	}

	public void updateList(List<DeliverableListRecord> _itemList) {
		this._itemList = _itemList == null ? new ArrayList<DeliverableListRecord>()
				: _itemList;
		this.notifyDataSetChanged();
	}

	/**
	 * Maps a raw status code to a text colour. Completed gets cor24 and Fail gets cor20, while
	 * Comp, NotComp and every other value get cor3. Matching is exact and case-sensitive.
	 */
	public void setDeliverStateColor(String status, TextView view) {
		if("Completed".equals(status)){
			view.setTextColor(this._context.getResources().getColor(R.color.cor24));
		}else if("Comp".equals(status)){
			view.setTextColor(this._context.getResources().getColor(R.color.cor3));
		}else if("NotComp".equals(status)){  //未完成
			view.setTextColor(this._context.getResources().getColor(R.color.cor3));
		}else if("Fail".equals(status)){
			view.setTextColor(this._context.getResources().getColor(R.color.cor20));
		}else{
			view.setTextColor(this._context.getResources().getColor(R.color.cor3));
		}
	}

}
