/*
 * Shows server-supplied record types as rows, each row holding its own nested pull-to-refresh
 * list. onResume shows a loading dialog and sends an XML request; onHandlerMessage takes the
 * parsed AttentionRecordsResponse, replaces _records, switches between the list and the no-record
 * view, then redraws MyAdapter. MyAdapter gives every row a fresh ListAdapter and stores it as the
 * nested list's tag, and the item click listener reads that tag back to refresh the nested list.
 * _records must exist before the adapter is first asked for its count.
 */
package com.sollazo.imanage.attention;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.attention.adapter.ListAdapter;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.component.ProgressDialogComponent;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.attention.AttentionRecord;
import com.sollazo.imanage.xml.response.attention.AttentionRecordsResponse;

import java.util.ArrayList;
import java.util.List;

public class ProcessedListActivity extends AbstractImanageActivity {
	private static final String TAG = "ProcessedListActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_processed_list);
		((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.processed));
		_listView = (ListView) findViewById(R.id.listview);
		// Starts empty so getCount returns 0 instead of failing before the first response arrives.
		_records = new ArrayList<AttentionRecord>();
		_adapter = new MyAdapter(this);
		// This row height is handed to every nested ListAdapter that getView creates.
		_itemHight = getResources().getDimensionPixelOffset(
				R.dimen.dp_49);
		_listView.setAdapter(_adapter);
		_listView.setOnItemClickListener(_itemClickListener);
		_progressDialog = new ProgressDialogComponent(this);
		_noRecordInfoView = findViewById(R.id.noRecordInfo);
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so the list is fetched again each time the screen comes back to
		// the front.
		dismissProgressDialog();
		_progressDialog.showLoading();
		requestDate();
		super.onResume();
	}
	public ProgressDialogComponent _progressDialog;

	private MyAdapter _adapter;
	private ListView _listView;
	private List<AttentionRecord> _records;
	private String _actionListUrl = "m/mApproval.do?method=doSyncApprovalObjTypeList";
	private String _actionListUrl_test = "m/mLayout.do?method=doDownloadTextXML&xmlName=attendrecords.xml";
	/**
	 * The request carries the device MAC address from the certificate and the first letter of the
	 * user name; request key 0 is passed along with it.
	 */
	private void requestDate() {
		XmlListRequest requestObj = new XmlListRequest();
		requestObj.setMobileId(MainApplication.getInstance().getImanageCert()
				.getMacAddress());
		requestObj.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
				.getInstance().getAccount().getUserName()));
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), 0,
				_actionListUrl, requestObj, AttentionRecordsResponse.class);
	}
	private int _itemHight;
	private View _noRecordInfoView;
	@Override
	public void onHandlerMessage(int keyActionType, int result, Object response) {
		_progressDialog.dismissProgressDialog();
		// Zero or above counts as success; a negative result hides the list but leaves _records as
		// it was.
		if (result >= 0) {
			AttentionRecordsResponse _response = (AttentionRecordsResponse) response;
			// The assignment inside the test replaces _records even when the list is empty; a null
			// response or a null list falls to the else branch, which sets a new empty list, so
			// getCount is never asked to size a null list.
			if (_response != null && (_records = _response.getRecords()) != null && _records.size() > 0 ) {
				_listView.setVisibility(View.VISIBLE);
				_noRecordInfoView.setVisibility(View.GONE);
			}else{
				_noRecordInfoView.setVisibility(View.VISIBLE);
				_listView.setVisibility(View.GONE);
				_records = new ArrayList<AttentionRecord>();
			}
		} else {
			_noRecordInfoView.setVisibility(View.VISIBLE);
			_listView.setVisibility(View.GONE);
		}
		// Runs on every path so the outer list always reflects the current _records.
		_adapter.notifyDataSetChanged();
	}

	public void onLeftButtonClick(View view) {
		finish();
	}

	/**
	 * This listener never shows the nested list; it only hides it. While the nested list is gone,
	 * the first click shows the progress bar and every click asks the nested adapter to refresh.
	 */
	private AdapterView.OnItemClickListener _itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			
			XListView subList = (XListView) view.findViewById(R.id.linearLayout1);
			if(subList.getVisibility()==View.GONE){
				if(view.findViewById(R.id.processbar).getVisibility()==View.GONE){
					view.findViewById(R.id.processbar).setVisibility(View.VISIBLE);
				}else{
					// The dividers and arrow set in this branch are reset to visible and down just
					// below, so its net effect is hiding the progress bar and redrawing the row.
					view.findViewById(R.id.processbar).setVisibility(View.GONE);
					view.findViewById(R.id.line1).setVisibility(View.GONE);
					view.findViewById(R.id.line2).setVisibility(View.GONE);
					view.findViewById(R.id.imageView1).setBackgroundResource(
							R.drawable.icon_field_arrow_right);
					view.invalidate();
				}
				
				// Marks the row as opened and refreshes its nested list through the adapter kept
				// in the view tag.
				view.findViewById(R.id.line1).setVisibility(View.VISIBLE);
				view.findViewById(R.id.line2).setVisibility(View.VISIBLE);
				view.findViewById(R.id.imageView1).setBackgroundResource(
						R.drawable.icon_field_arrow_down);
				((ListAdapter)subList.getTag()).onRefresh();
			}else{
				// Collapses the row: the nested list, both dividers and the down arrow are
				// reverted.
				subList.setVisibility(View.GONE);
				view.findViewById(R.id.line1).setVisibility(View.GONE);
				view.findViewById(R.id.line2).setVisibility(View.GONE);
				view.findViewById(R.id.imageView1).setBackgroundResource(
						R.drawable.icon_field_arrow_right);
				view.invalidate();
			}
		}
	};

	/**
	 * Also serves as the touch listener for every nested list.
	 */
	private class MyAdapter extends BaseAdapter implements View.OnTouchListener {
		private LayoutInflater _inflater;
		private Context _context;

		public MyAdapter(Context context) {
			_context = context;
			_inflater = LayoutInflater.from(_context);
		}

		@Override
		public int getCount() {
			return _records.size();
		}

		@Override
		public Object getItem(int position) {
			return _records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AttentionRecord record = _records.get(position);
			// convertView is ignored, so each call inflates a new row and builds a new nested
			// adapter. Visibility set on an older row's views is therefore lost after
			// notifyDataSetChanged.
			View layout = _inflater.inflate(
					R.layout.processed_list_record, null);
			ImageView imageView = (ImageView) layout
					.findViewById(R.id.imageview);
			TextView title = (TextView) layout.findViewById(R.id.imagetitle);
			TextView count = (TextView) layout.findViewById(R.id.textView1);
			imageView.setBackgroundResource(IconHelper.getInstance(_context)
					.getListIcon(record.getObjType()));
			count.setText(record.getCount());
			title.setText(record.getTypeName());
			XListView subList = (XListView) layout.findViewById(R.id.linearLayout1);
			// Each nested adapter is bound to this record's object type and to the list that shows
			// it.
			ListAdapter subAdapter = new ListAdapter(_context, _itemHight,record.getObjType(),subList);
			subList.setAdapter(subAdapter);
			subList.setOnItemClickListener(subAdapter);
			subList.setPullRefreshEnable(true);
			subList.setOnTouchListener(this);
			// The click listener reads this tag to reach the row's nested adapter.
			subList.setTag(subAdapter);
			subList.setXListViewListener(subAdapter);
			
			subList.hideFooterViewSeparator();
			return layout;
		}

		// Keeps the outer list from stealing touches while the nested list is being scrolled
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			 v.getParent().requestDisallowInterceptTouchEvent(true);   
             // On ACTION_UP the outer list may intercept touches again, so only gestures already
             // in progress stay with the nested list.
             if (event.getAction() == MotionEvent.ACTION_UP) 
            	 v.getParent().requestDisallowInterceptTouchEvent(false);
			// Returning false leaves the event to the nested list's own scrolling.
			return false;
		}
	}
}
