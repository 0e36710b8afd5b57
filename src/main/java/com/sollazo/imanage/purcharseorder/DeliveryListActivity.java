/*
 * Lists the deliveries of one purchase order from the local database, and pulls them from the
 * server when none are stored. onCreate reads the order id and status from the intent and starts
 * an asynchronous cursor query. onQueryForCursorComplete either binds the cursor to the list or,
 * on an empty result before any sync, calls updateDeliveryList, which starts ImanageIntentService
 * with a result receiver. didReceiveResult marks the network search as done and repeats the query,
 * so an empty order triggers at most one automatic server sync. Tapping a row or the add button
 * opens PurOrderDeliverActivity.
 */
package com.sollazo.imanage.purcharseorder;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.framework.service.ImanageIntentService;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.calls.DeliveryRemoteCalls;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.view.pulltorefresh.PullToRefreshBase;
import com.sollazo.imanage.common.view.pulltorefresh.PullToRefreshListView;
import com.sollazo.imanage.purcharseorder.process.PurcharseOrderProcess;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 件数单列表界面
 */
public class DeliveryListActivity extends AbstractImanageActivity  implements
	ImanageDbAsyncQueryHanlder.AsyncQueryListener,ImanageResultReceiver.ImanageResultReceiverDelegate{
	//TAG,logcat
    private static final String TAG = "DeliveryListActivity";
    //异步数据库查询
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    //订单ID
    private String _orderId;
    private Intent _serviceIntent;
    //状态码，采购单状态-供应商确认
    private static String PO_SUPPCOFM = "SuppConfm";
    //状态码，采购单状态-已发送
    private static String PO_SENT = "Sent";
    //状态码，采购单状态-备货
    private static String PO_PDRECEIVED = "PdReceived";
    //状态码，采购单状态-发送商品
    private static String PO_GOODSENT = "GoodSent";
    //条目
    private ListView _listView;
    //条目游标
    private Cursor _listCursor;

    private Button _addButton;
    //定义标记状态，是否查询网络
    private boolean _searchfromnet = false;

    private PullToRefreshListView _mPullToRefreshListView;
    /**
     * Set when an empty local query triggered the server sync. While _searchfromnet is still
     * false, this makes updateDeliveryList show the progress layout.
     */
    private boolean _fromnorecord = false;

    /**
     * Reads the id and name back from the row's TextViews, which bindView filled from cursor
     * columns 0 and 1, so the detail screen gets the values shown in the row. The name is trimmed
     * before it is passed on.
     */
    private void showItemDetail(View view) {
		String deliveryId = ((TextView)view.findViewById(R.id.recordId)).getText().toString();
		String name = ((TextView) view.findViewById(R.id.list_item_name)).getText().toString();

		Intent intent = new Intent(DeliveryListActivity.this,PurOrderDeliverActivity.class);
		intent.putExtra("DeliveryId", deliveryId);
		intent.putExtra("name", name.trim());
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	//设置视图
		super.onCreate(savedInstanceState);
		//设置布局
		setContentView(R.layout.summary_list);
		//设置标题
		TextView title = (TextView) findViewById( R.id.lookupHeaderInfo);
		title.setText(R.string.deliveryinfo);
		//取出采购单条目传过来的订单id
		_orderId = getIntent().getStringExtra("recordId");
		String orderStatus = getIntent().getStringExtra("postatus");
		//设置条目下拉刷新监听事件
		_mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.recordlistviewdisplay);
		_mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "##########Start To Reresh#########");
                if (NetWorkUtil.isNetWorkConnected(getBaseContext())) {
                	updateDeliveryList();
                } else {
                	_mPullToRefreshListView.onRefreshComplete();
                	displayNetworkError();
                }
            }
        });
		//获取列表视图
		_listView = _mPullToRefreshListView.getRefreshableView();
		//隐藏搜索框
		((RelativeLayout) findViewById(R.id.searchOption)).setVisibility(View.GONE);
		//设置add按钮可见
		_addButton = (Button) findViewById(R.id.addButton);
		// Adding is offered only for the SuppConfm, GoodSent and PdReceived statuses. Calling
		// equals on the constant means a missing status extra just leaves the button as the layout
		// defines it.
		if (PO_SUPPCOFM.equals(orderStatus) || PO_GOODSENT.equals(orderStatus) ||PO_PDRECEIVED.equals(orderStatus)) {
			_addButton.setVisibility(View.VISIBLE);
		}
		//设置add按钮监听事件
		_addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only POId is passed, unlike showItemDetail, which passes DeliveryId and name.
				Intent intent = new Intent(DeliveryListActivity.this,PurOrderDeliverActivity.class);
				intent.putExtra("POId", _orderId);
				startActivity(intent);
			}
		});
		//异步获取ImanageDbAsyncQueryHanlder
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(PurcharseOrderProcess.getInstance(), this);
		//查询件数单
		queryDeliver(_orderId);
	}
	/***
	 * 查询订单的件数单列表
	 * @param orderid
	 */
	@SuppressWarnings("deprecation")
	public void queryDeliver(String orderid){
		 _asyncQueryHandler.startQueryForCursor(1000, null, "queryDeliver", orderid);
	}
	/**
	 * 异步查询的回调方法-onQueryComplete，对查询返回的数据做相应的处理，
	 *即创建了Adapter中对ListView中的数据赋值
	 * @param token
	 * @param cookie
	 * @param whichMethod
	 * @param c - 查询到的数据的游标
	 */
	public void onQueryForCursorComplete(int token, Object cookie,
			String whichMethod, Cursor c) {

		// A null or empty cursor hides the list and shows the no-record layout. Before any server
		// sync this starts one. Once didReceiveResult has set _searchfromnet, an empty result
		// stays empty, so the query and sync do not repeat each other endlessly.
		if(c == null||c.getCount()<=0){
			//数据库里没有值的动作
			_listView.setVisibility(View.GONE);
			findViewById(R.id.noRecordInfo).setVisibility(View.VISIBLE);
			findViewById(R.id.progressiveLayout).setVisibility(View.GONE);
			if (c != null) {
				c.close();
			}
			if (!_searchfromnet){
				_fromnorecord = true;
				updateDeliveryList();
			}
			return;
		}
		_fromnorecord = false;
		// The cursor is kept so onDestroy can close it; only the latest non-empty cursor is
		// stored.
		if (_listCursor != null && _listCursor != c) {
			_listCursor.close();
		}
		_listCursor = c;

    	//保存成功，填充界面
		if(isFinishing()){
		//activity is finishing, do not process
		}else{
    		/*显示行数据*/
    		class ListContentAdapter extends  SimpleCursorAdapter{
    			public ListContentAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
					super(context, layout, c, from, to);
				}
    			@Override
    			public void bindView(View view, Context context, Cursor cursor) {
					super.bindView(view, context, cursor);
					// Columns are read by position: 0 record id, 1 name, 2 deliverer, 3 delivery
					// time. The query's column order must match.
					String recordId = cursor.getString(0);
					((TextView)view.findViewById(R.id.recordId)).setText(recordId);
					String name = cursor.getString(1);	//第1列数据，件数单名称
					//名称与发货时间一并填充进TextView区域
					String deliverTime = cursor.getString(3);
					TextView nameView = (TextView) view.findViewById(R.id.list_item_name);
					// E.g. name "Box A" with delivery time T shows as "Box A(T)".
					nameView.setText(name+"(" + deliverTime + ")");
					nameView.setTypeface(ImanageConstants.robotoBold);
					//发货人
					TextView abstractView = (TextView) view.findViewById(R.id.list_abstract);
					String deliverby = cursor.getString(2);
					abstractView.setText(R.string.deliverby);
					// Shows the deliverby label text followed by ": " and the deliverer, e.g.
					// label + ": X".
					abstractView.append(": " + deliverby);
					abstractView.setTypeface(ImanageConstants.robotoRegular);
					((TextView) view.findViewById(R.id.list_date)).setVisibility(View.GONE);
	    		}
    		}
    	    // bindView rewrites the name, id and abstract views after super.bindView, so the shown
    	    // text comes from the positional reads rather than this column mapping.
    	    ListContentAdapter listAdapter = new ListContentAdapter(this.getBaseContext(),
    	    		R.layout.summary_listview,c,
    	    		new String[]{"Name",
    	    				"_id",
    	    				"deliverBy",
    	    				"deliverTime",},
    	    		new int[]{R.id.list_item_name,
    	    				  R.id.recordId,
    	    				  R.id.list_abstract,}
    	    	    );
    	    _listView.setAdapter(listAdapter);
  		    _listView.setOnItemClickListener(_listItemClickListener);
  		    _listView.setVisibility(View.VISIBLE);
  		   findViewById(R.id.progressiveLayout).setVisibility(View.GONE);
  		   findViewById(R.id.noRecordInfo).setVisibility(View.GONE);
  		}
 	}
	private AdapterView.OnItemClickListener _listItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Log.d(TAG, "############On OrderItemList Click########");
			showItemDetail(view);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the last cursor bound to the list; cursors from empty results were never stored
		// here.
		if(_listCursor !=null){
			_listCursor.close();
		}

	}
	/**
	 * Required by AsyncQueryListener. This screen only issues cursor queries, so the insert,
	 * update, delete and list callbacks are empty.
	 */
	public void onInsertComplete(int token, Object cookie,
							 String whichMethod, long id) {

	}
	public void onUpdateComplete(int token, Object cookie,
							 String whichMethod, int updatedRowsCount) {

	}
	public void onDeleteComplete(int token, Object cookie,
							 String whichMethod, int deletedRowsCount) {

	}

	@SuppressWarnings("rawtypes")
	public void onQueryComplete(int token, Object cookie, String whichMethod,
							List result) {

	}
	/**
	 * Hides the no-record layout. It shows the progress layout only while the local list is empty
	 * and no server sync has finished yet; otherwise the pull-to-refresh indicator is the only
	 * feedback.
	 */
	private void updateDeliveryList() {
		Log.d(TAG,"#########Start Update PO Request List Service##############");
		findViewById(R.id.noRecordInfo).setVisibility(View.GONE);
		if (!_searchfromnet && _fromnorecord){
			findViewById(R.id.progressiveLayout).setVisibility(View.VISIBLE);
		}
		_serviceIntent = new Intent(this, ImanageIntentService.class);
		ImanageResultReceiver receiver = new ImanageResultReceiver(new Handler());
		receiver.setDelegate(this);
		// The receiver wraps a Handler created here on the main thread, and this activity is its
		// delegate for didReceiveResult. The extras name DeliveryRemoteCalls and
		// dosyncDeliveryRequest as the remote call.
		_serviceIntent.putExtra("com.imanage.extra.STATUS_RECEIVER", receiver);
		_serviceIntent.putExtra("ClassName", DeliveryRemoteCalls.class.getName());
		_serviceIntent.putExtra("MethodName", "dosyncDeliveryRequest");
		startService(_serviceIntent);
	}
	/**
	 * Runs for any result code: it closes the refresh indicator, sets the network flag and repeats
	 * the local query to pick up what the sync stored.
	 */
	public void didReceiveResult(int resultCode, Bundle resultData) {
		this._mPullToRefreshListView.onRefreshComplete();
		_searchfromnet = true;
		queryDeliver(_orderId);
	}
	public void onLeftButtonClick(View view) {
		this.finish();
	}
	/**
	 * In the background, inserts a delivery row made of the first order record's name, the order
	 * id, the current date formatted by DateUtil.simpleFormat and the account user name, then
	 * reads the new delivery id. onPostExecute opens PurOrderDeliverActivity on the main thread
	 * with POId and newDeliveryId.
	 */
	private class AddDeliver extends AsyncTask<Void,Void,Void> {
		private String _newDeliveryId;
		@Override
		protected Void doInBackground(Void... params) {
			String poid = _orderId;

			String name = PurcharseOrderProcess.getInstance().query(poid).get(0).getOrderName();
			List<Object[]> obl = new ArrayList<Object[]>();
			obl.add(new Object[]{name,poid, DateUtil.simpleFormat(new Date()), MainApplication.getInstance().getAccount().getUserName()});

			PurcharseOrderProcess.getInstance().insertDeliver(obl);
			_newDeliveryId = String.valueOf(PurcharseOrderProcess.getInstance().getNewDeliveryId());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Intent intent = new Intent(DeliveryListActivity.this,PurOrderDeliverActivity.class);

			intent.putExtra("POId", _orderId);
			intent.putExtra("newDeliveryId", _newDeliveryId);
			startActivity(intent);
		}
	}
}
