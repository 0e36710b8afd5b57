/*
 * Shows the stored recent-visit records in a pull-to-refresh list and lets the user reopen one or
 * clear them all. Every resume and every pull runs onRefresh, which shows a progress dialog and
 * starts the asynchronous "queryList" query through the handler bound to RecentVisitProcess;
 * onQueryComplete then refills the list. The title bar's right button starts "deleteAll", and
 * onDeleteComplete empties the list. The activity and its adapter share one _recordList object, so
 * data changes are made in place and followed by notifyDataSetChanged.
 */
package com.sollazo.imanage.rencetvisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.rencetvisit.process.RecentVisitProcess;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 最近访问列表Class
 * 
 */
public class RecentVisitListActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	
	/**
	 * Used for both the query and the delete-all request; their results arrive in different
	 * callbacks, so the shared value does not mix them up.
	 */
	private final static int DB_TOKEN_QUERY_RECENT_VISIT_LIST = 1;
	
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

    private XListView _xListView;
    private List<RecentVisit> _recordList;
    private BaseAdapter _adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_xlistview);
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getString(R.string.recent_visit));
		View relativeLayout1 = findViewById(R.id.relativeLayout1);
		View rightButton = relativeLayout1.findViewById(R.id.rightButtonImage);
		rightButton.setBackgroundResource(R.drawable.icon_titlebar_delete);
		View rightBtn = relativeLayout1.findViewById(R.id.button3);
		rightBtn.setVisibility(View.VISIBLE);
		
		// Must be created before initListView, which hands this same list object to the adapter.
		_recordList = new ArrayList<RecentVisit>();
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(RecentVisitProcess.getInstance(), this);
		
		initListView();
	}
	
	@Override
	protected void onResume() {
		this.onRefresh();
		super.onResume();
	}

	/**
	 * ListView Initialize
	 */
	private void initListView(){
		_xListView = (XListView) findViewById(R.id.recordlistviewdisplay);
		_xListView.setOnItemClickListener(this);
		// Only pull-down refresh is offered; onLoadMore does nothing because the whole list is
		// loaded at once.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setCheckNetWorkEnable(false);
		_xListView.setXListViewListener(this);
		_adapter = new RecentVisitListItemAdapter(this, _recordList);
		_xListView.setAdapter(_adapter);
	}
	
	private void loadData(){
		_asyncQueryHandler.startQuery(DB_TOKEN_QUERY_RECENT_VISIT_LIST, null, "queryList", null);
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String queryName,
			List list) {
		// The refresh indicator and the dialog shown by onRefresh are closed before the token is
		// checked, so they close whatever the result is.
		_xListView.setOnHandlerTag(1);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		if(token == DB_TOKEN_QUERY_RECENT_VISIT_LIST){
			// Clear and addAll rather than assigning a new list, since the adapter holds a
			// reference to this one.
			_recordList.clear();
			_recordList.addAll(list);
			_adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		RecentVisit rv = (RecentVisit) parent.getItemAtPosition(position);
		// Rebuilt from the stored intent URI on first use; a record whose URI cannot be parsed
		// gives null, and the tap is then ignored.
		Intent intent = rv.getIntent();
		if(intent != null) {
			// Each saved argument entry is put back on the intent as an extra under the same key
			// before the activity is launched.
			Map<String, Serializable> argument = rv.getArgument();
			if(argument != null){
				for (Map.Entry<String, Serializable> entry : argument.entrySet()) {
					intent.putExtra(entry.getKey(), entry.getValue());
				}
			}
			startActivity(intent);
		}
	}
	
	public void onLeftButtonClick(View view) {
		this.finish();
	}
	
	public void onRightButtonClick(View view) {
		// Removes every record, not a selection; the list is emptied only when onDeleteComplete
		// reports back.
		_asyncQueryHandler.startDelete(DB_TOKEN_QUERY_RECENT_VISIT_LIST, null, "deleteAll", null);
	}

	@Override
	public void onDeleteComplete(int token, Object cookie, String deleteName,
			int result) {
		_xListView.StopRefreshAndLoad();
		_recordList.clear();
		_adapter.notifyDataSetChanged();				
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
		showProgressDialog();
		loadData();
	}
	
	@Override
	public void onClearAdapterData() {
		_recordList.clear();
		_adapter.notifyDataSetChanged();
	}
	
	private class RecentVisitListItemAdapter extends BaseAdapter{
		private Context context;
		private List<RecentVisit> records;
		private LayoutInflater inflater;
		
		public RecentVisitListItemAdapter(Context context,
				List<RecentVisit> records) {
			this.context = context;
			this.records = records;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated only when convertView is null, and its
			// child views are cached in a holder stored as the view tag.
			RecentVisitListItemHolder holder;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_recent_visit, null);
				holder = new RecentVisitListItemHolder();
				holder._titleView = (TextView) convertView.findViewById(R.id.textinfo1);
				holder._moduleView = (TextView) convertView.findViewById(R.id.textinfo2);
				holder._leftImageView = (ImageView) convertView.findViewById(R.id.userimageview);
				convertView.setTag(holder);
			} else {
				holder = (RecentVisitListItemHolder)convertView.getTag();
			}
			RecentVisit rv = records.get(position);
			ViewUtil.setBackgroundColor4List(this.context, position, convertView);
			ViewUtil.setText4TextView(holder._titleView, rv.getItemName());
			Intent intent = rv.getIntent();
			// The category extra picks the second line. "action" gives the pending label followed
			// by the display module in brackets, and "Processed" gives the processed label
			// followed by, for module "Leave", "(Leave)". Any other non-empty category leaves the
			// line blank, and no category shows the display module name alone.
			String category = "";
			if(intent != null) {
				category = intent.getStringExtra("category");
			}
			String itemName = "";
			if(!StringUtil.isEmpty(category)){
				if("action".equalsIgnoreCase(category)){
					itemName = RecentVisitListActivity.this.getString(R.string.module_name_pending)+"("+rv.getDisplayModuleName()+")";
				}else if("Processed".equalsIgnoreCase(category)){
					itemName = RecentVisitListActivity.this.getString(R.string.processed)+"("+rv.getDisplayModuleName()+")";
				}
			}else{
				itemName = rv.getDisplayModuleName();
			}
			holder._moduleView.setText(itemName);
			
			int iconId = IconHelper.getInstance(this.context).getListItemIcon(rv.getModuleName());
			// An icon id of 0 means IconHelper has no icon for this module, so the default details
			// icon is used.
			if(iconId == 0){
				holder._leftImageView.setBackgroundResource(R.drawable.icon_list_item_details);
			} else {
				holder._leftImageView.setBackgroundResource(iconId);
			}
			return convertView;
		}
		
	}
	
	/**
	 * Caches a row's views so getView avoids repeated findViewById calls.
	 */
	private static class RecentVisitListItemHolder {
		 TextView _titleView;
		 TextView _moduleView;
		 ImageView _leftImageView;
	}
	

}
