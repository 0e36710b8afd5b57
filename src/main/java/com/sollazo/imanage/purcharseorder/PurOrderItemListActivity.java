/*
 * Shows the line items of one purchase order, read from the local database through
 * PurcharseOrderProcess. onCreate takes the order's recordId from the launching Intent and starts
 * an async cursor query for it. The result comes back in onQueryForCursorComplete, which either
 * shows the no-record message or binds the cursor to the list. Tapping a row reads the id and name
 * back from that row's views and opens PurOrderItemEditActivity. The cursor is kept in a field so
 * onDestroy can close it.
 */
package com.sollazo.imanage.purcharseorder;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.view.pulltorefresh.PullToRefreshListView;
import com.sollazo.imanage.purcharseorder.process.PurcharseOrderProcess;

import java.util.List;

public class PurOrderItemListActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener {
	private static final String TAG = PurOrderItemListActivity.class.getSimpleName();
	private ListView	_listView;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private Button _addButton;
	private Cursor _listCursor;
	private PullToRefreshListView _mPullToRefreshListView;
	/**
	 * Passes only the row view on, so the edit screen gets its data from the TextViews that
	 * bindView filled, not from position or id.
	 */
	private AdapterView.OnItemClickListener _listItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Log.d(TAG, "############On OrderItemList Click########");
			showItemDetail(view);
		}
	};
	/**
	 * Reads the hidden recordId text and the trimmed name from the clicked row and sends them as
	 * the "recordId" and "name" extras.
	 */
	private void showItemDetail(View view){
		String itemId = ((TextView) view.findViewById(R.id.recordId)).getText().toString();
		String name = ((TextView) view.findViewById(R.id.list_item_name)).getText().toString();
		Intent intent = new Intent(this,PurOrderItemEditActivity.class);
		intent.putExtra("recordId", itemId);
		intent.putExtra("name", name.trim());
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.summary_list);
		final TextView headname = (TextView)findViewById(R.id.lookupHeaderInfo);
		headname.setText(R.string.orderiteminfo);
		String recordId = getIntent().getStringExtra("recordId");
		getIntent().getStringExtra("isConfirmed");
		_mPullToRefreshListView = (PullToRefreshListView)findViewById(R.id.recordlistviewdisplay);
		// Adapter, listener and visibility changes all go to this inner list, not to the
		// pull-to-refresh wrapper.
		_listView = _mPullToRefreshListView.getRefreshableView();
		RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.searchOption);
		// This screen has no search, so the search bar in the shared layout is hidden.
		relativeLayout.setVisibility(View.GONE);
		// This activity is the listener, so the handler's results arrive in the on...Complete
		// callbacks below.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(PurcharseOrderProcess.getInstance(),this);
		query(recordId);
		
	}
	public void query(String orderId){
		// Token 1 and a null cookie; "queryItemList" is passed as the caller name with orderId as
		// its argument, and the cursor comes back in onQueryForCursorComplete.
		_asyncQueryHandler.startQueryForCursor(1, null, "queryItemList", orderId);
	}
	/**
	 * Left empty because only a cursor query is ever started here.
	 */
	@Override
	public void onQueryComplete(int token, Object cookie, String callerName,
			List results) {

	}
    @SuppressWarnings("deprecation")
	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String callerName, Cursor results) {
    	// On a null or empty result the list is hidden and the no-record message shown; an empty
    	// cursor is not stored, so it is closed here.
    	if(null == results || results.getCount()<=0){
    		if(null != results){
    			results.close();
    		}
    		_listView.setVisibility(View.GONE);
    		findViewById(R.id.noRecordInfo).setVisibility(View.VISIBLE);
    		return;
    	}
    	// Stored before the isFinishing check, so onDestroy closes the cursor even when no adapter
    	// is built.
    	_listCursor = results;
    	 if(!isFinishing()){
             final SimpleCursorAdapter adapter = new SimpleCursorAdapter(getBaseContext(), R.layout.summary_listview, results, new String[] { "Name","_id","TotalPrice"},
                     new int[] { R.id.list_item_name,R.id.recordId,R.id.list_abstract}){
                 // Values are read by cursor column index, not through the from-array: column 1
                 // goes to the title, 0 to the hidden id, 2 to the price.
                 public void bindView(View view, Context context, Cursor cursor) {
                     super.bindView(view, context, cursor);
                     
                     final String nameId = cursor.getString(1);
                     TextView title = (TextView) view.findViewById(R.id.list_item_name);
                     title.setText(nameId);
                     title.setTypeface(ImanageConstants.robotoBold);
                     
                     final String recordId = cursor.getString(0);
                     TextView iid = (TextView) view.findViewById(R.id.recordId);
                     iid.setText(recordId);
                     
                     final String estimated = cursor.getString(2);
                     TextView summary = (TextView) view.findViewById(R.id.list_abstract);
                     
                     // For a value of "120.5" the row shows the totalprice string followed by ":
                     // 120.5".
                     summary.setText(R.string.totalprice);
                     summary.append(": "+estimated);
                     
                     summary.setTypeface(ImanageConstants.robotoRegular);
                     
                     // Rows in this list have no date, so that view from the shared row layout is
                     // hidden.
                     final TextView date = (TextView) view.findViewById(R.id.list_date);
                     date.setVisibility(View.GONE);
                 }
             };

             _listView.setAdapter(adapter);

             _listView.setOnItemClickListener(_listItemClickListener);
             _listView.setVisibility(View.VISIBLE);
             // Once data is bound, both the progress view and the no-record message are hidden.
             findViewById(R.id.progressiveLayout).setVisibility(View.GONE);
             findViewById(R.id.noRecordInfo).setVisibility(View.GONE);
         }

	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (_listCursor != null) {
			_listCursor.close();
		}
	}
	/**
	 * Closes the screen without returning a result.
	 */
	public void onLeftButtonClick(View view){
		finish();
	}
	/**
	 * Insert, update and delete are never started here; these empty methods only satisfy the
	 * listener interface.
	 */
	@Override
	public void onInsertComplete(int token, Object cookie, String callerName,
			long recordId) {
		
	}
	@Override
	public void onUpdateComplete(int token, Object cookie, String callerName,
			int rows) {
		
	}
	@Override
	public void onDeleteComplete(int token, Object cookie, String callerName,
			int deleteRows) {
		
	}

}
