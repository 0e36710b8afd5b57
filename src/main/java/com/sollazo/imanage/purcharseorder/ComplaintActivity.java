/*
 * Shows the supplier complaint list in a pull-to-refresh list. onCreate and every pull call
 * synMyRequireAction with a fresh handler from getListHandler. The sync runs a RestTemplate GET on
 * a worker thread and posts the status code and parsed XML response back as a Message.
 * handleMessage then runs on the main thread, refills _actionData in place and switches between
 * the progress and no-record layouts. The adapter is created at start when the network is up,
 * else by the first reply that brings records.
 */
package com.sollazo.imanage.purcharseorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.pulltorefresh.PullToRefreshBase;
import com.sollazo.imanage.common.view.pulltorefresh.PullToRefreshListView;
import com.sollazo.imanage.purcharseorder.adapter.ComplaintAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.response.purchaseorder.ComplaintListXmlResponse;
import com.sollazo.imanage.xml.response.purchaseorder.ComplaintRecord;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * 采购单|投诉栏中，显示投诉列表
 */
public class ComplaintActivity extends AbstractImanageActivity{
	
    private static final String TAG = "ComplaintActivity";
	private PullToRefreshListView mPullRefreshListView ;	//下拉刷新显示列表
	private ComplaintAdapter _actionAdapter; 				//投诉列表适配器
    private String _actionListUrl = "m/mProductReceived.do?method=doSyncSupperComplanitRecItemList";	//投诉列表地址
    private ListView _listView;	 	// 显示列表
    /**
     * Set true by the first sync, so the progress layout is made visible only once and not on
     * every pull.
     */
    private boolean _afterInit = false; 	// 是否初始化
    /**
     * The same list instance is handed to ComplaintAdapter, and handleMessage clears and refills
     * it in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<ComplaintRecord> _actionData = new ArrayList<ComplaintRecord>();	// 投诉列表
    private RelativeLayout progressBar; 		// 加载进度条布局
    private RelativeLayout noRecordInfo; 	//没有数据提示布局

	@Override
	protected void onCreate(Bundle savedInstanceState2) {
		super.onCreate(savedInstanceState2);
		setContentView(R.layout.summary_list);						// 设置界面布局
		progressBar =(RelativeLayout) findViewById(R.id.progressiveLayout);							// 获取进度条布局
		noRecordInfo = (RelativeLayout) findViewById(R.id.noRecordInfo);							// 获取没有数据提示布局视图
		findViewById(R.id.searchOption).setVisibility(View.GONE);									// 设置搜索框不可见
		TextView header = (TextView)  findViewById(R.id.lookupHeaderInfo);	//设置主界面标题
		header.setText(R.string.module_name_complaint);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.recordlistviewdisplay);	//下拉刷新显示列表
		mPullRefreshListView.getRefreshableView().setDivider(null); 				//设置分隔符
		// Offline pulls close the refresh animation here, because no message will arrive to close
		// it.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {			//设置下拉刷监听器
				public void onRefresh() {
					Log.d(TAG,"##########Start To Reresh#########");
					if (NetWorkUtil.isNetWorkConnected(ComplaintActivity.this)){
						synMyRequireAction(getListHandler());					//同步数据列表
					} else {
						displayNetworkError();
						mPullRefreshListView.onRefreshComplete();
					}
				}
		});
		_listView = mPullRefreshListView.getRefreshableView();
		//获取服务器数据
		showProgressDialog();
		if (!NetWorkUtil.isNetWorkConnected(this)) {
			displayNetworkError();
			noRecordInfo.setVisibility(View.VISIBLE);
		} else {
			// The sync starts before the adapter is set. The reply is queued on the main thread
			// and handled only after onCreate returns, so the adapter exists by then.
			synMyRequireAction(getListHandler());	//同步数据列表
			_actionAdapter = new ComplaintAdapter(getBaseContext(),
				_actionData,R.layout.complaint_listview);	//设置投诉列表适配器
			_listView.setAdapter(_actionAdapter);	//对listView设置适配器
			_listView.setVisibility(View.VISIBLE);
		}

	}
	/**
	 * 投诉列表的回调function
	 *
	 * @return Handler
	 */
	private Handler getListHandler() {

		// The Handler is created on the calling main thread, so handleMessage runs on the UI
		// thread although the message is sent from the worker thread.
		return new Handler() {

			@Override
			public void handleMessage(Message msg) {
				Log.d(TAG,"#####msg.what:" +msg.what);
				dismissProgressDialog();										//隐藏进度条
				// Any non-negative status code counts as a reply, e.g. the text "0" parses to 0
				// and is handled here.
				if(msg.what >= 0) {
					ComplaintListXmlResponse listRespose = (ComplaintListXmlResponse)msg.obj;
					_actionData.clear();
					mPullRefreshListView.onRefreshComplete();
					// An absent or empty record list shows the no-record layout and leaves the
					// just-cleared _actionData empty.
					if (listRespose.getRecords() == null || listRespose.getRecords().size() == 0){
						noRecordInfo.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
						return;
					}
					_actionData.addAll(listRespose.getRecords() );
					if (_actionAdapter == null) {
						_actionAdapter = new ComplaintAdapter(getBaseContext(),
							_actionData,R.layout.complaint_listview);	//设置投诉列表适配器
						_listView.setAdapter(_actionAdapter);	//对listView设置适配器
						_listView.setVisibility(View.VISIBLE);
					}
					_actionAdapter.notifyDataSetChanged();
					progressBar.setVisibility(View.GONE);
					noRecordInfo.setVisibility(View.GONE);
				}else if(msg.what == -1) {
					mPullRefreshListView.onRefreshComplete();
					if (_actionData.isEmpty()){								//判断是否有数据初始化
						progressBar.setVisibility(View.GONE);
						noRecordInfo.setVisibility(View.VISIBLE);	//显示没有数据提示
					}
				}

			}
		};
	}
	/**
	 * 同步我的申请
	 *
	 * @param handler
	 */
	private void synMyRequireAction(final Handler handler) {
		if (!_afterInit){	//初始化
			_afterInit = true;
			progressBar.setVisibility(View.VISIBLE);
		}
		Thread thread = new Thread() {

			@Override
			public void run() {
				Message msg = new Message();
				try {
					RestTemplate client= null;
					// A new RestTemplate is built for each sync on the application's request
					// factory. The XML converter is appended so that getForObject can bind the
					// body to ComplaintListXmlResponse.
					client = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
					client.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
					ComplaintListXmlResponse forecastXmlResopne = client.getForObject(MainApplication.getInstance().getApiUrlBase()+_actionListUrl,
							ComplaintListXmlResponse.class);
					// A non-numeric status code throws NumberFormatException and ends in the catch
					// below as -1.
					msg.what = Integer.parseInt(forecastXmlResopne.getStatus().getStatusCode());
					msg.obj = forecastXmlResopne;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;

					handler.sendMessage(msg);
				}
			}
		};
		thread.start();
	}

	public void onLeftButtonClick(View view) {
		this.finish();
	}
}
