/*
 * Lists coupons and lets the user filter them by type. When the network is up, onCreate starts two
 * background fetches, a GET for coupon types and a POST for coupons, and binds an adapter over
 * _itemList, which the list Handler refills in place. The type Handler builds the dialog labels
 * and _typeMap, which maps a dialog position to a type id, with position 0 meaning all types and
 * "-1". The filter button opens that dialog; a choice sets _typeId and fetches the list again.
 * Tapping a row opens CouponsInfoActivity with the id and name read from the row's views.
 */
package com.sollazo.imanage.coupons;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.pulltorefresh.PullToRefreshListView;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.coupons.CouponsListRequest;
import com.sollazo.imanage.xml.response.coupons.CouponsListRecord;
import com.sollazo.imanage.xml.response.coupons.CouponsListResponse;
import com.sollazo.imanage.xml.response.coupons.CouponsTypeListResponse;
import com.sollazo.imanage.xml.response.coupons.CouponsTypeRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class CouponsListActivity extends AbstractImanageActivity {
	
	private static final String TAG = CouponsListActivity.class.getName();
	private RelativeLayout _progressBar;
	private RelativeLayout _noRecord;
	private PullToRefreshListView _mPullToRefreshListView;
	private ListView _listView;
	private CouponsListAdapter _cAdapter;
	/**
	 * Shared with the adapter. It is only cleared and refilled, never replaced, so the adapter's
	 * reference stays current.
	 */
	private List<CouponsListRecord> _itemList = new ArrayList<CouponsListRecord>();
	private Button _typebtn;
	private CustomDialogNoTitle _dialog;
	/**
	 * Position i holds the label whose type id is _typeMap.get(String.valueOf(i)).
	 */
	private String[] _dialogText;
	private List<CouponsTypeRecord> _typeList = new ArrayList<CouponsTypeRecord>();
	/**
	 * Keys are dialog positions as strings; "0" always maps to "-1".
	 */
	private Map<String,String> _typeMap = new HashMap<String, String>();
	private int _selectPosition;
	/**
	 * Written on the UI thread in the dialog listener and read by the worker thread when it builds
	 * the request.
	 */
	private String _typeId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.summary_list);	
		this._mPullToRefreshListView = (PullToRefreshListView)this.findViewById(R.id.recordlistviewdisplay);
		this._progressBar = (RelativeLayout)this.findViewById(R.id.progressiveLayout);
		this._noRecord = (RelativeLayout)this.findViewById(R.id.noRecordInfo);
		
		this._listView = this._mPullToRefreshListView.getRefreshableView();
		this._typebtn = (Button)this.findViewById(R.id.addButton);
		this._typebtn.setBackgroundResource(R.drawable.icon_titlebar_filter);
		this._typebtn.setText(R.string.coupons_type);
		((TextView) this.findViewById(R.id.lookupHeaderInfo)).setText(R.string.module_name_coupons);
		this._typebtn.setVisibility(View.VISIBLE);
		View rightButton = this.findViewById(R.id.searchOption);
		rightButton.setVisibility(View.GONE);
		
		queryCouponList();
		this._typebtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
					showDialog();
			}
		});
	}
	
	private void queryCouponList(){
		if (NetWorkUtil.isNetWorkConnected(getBaseContext())) {

				// Both threads start before _cAdapter is created below. Their Handlers run on the
				// main thread only after onCreate returns, so the adapter always exists when the
				// list Handler calls notifyDataSetChanged.
				syncTypeList(getTypeHandler());
				syncCouponList(getCouponListHandler());
				this._noRecord.setVisibility(View.GONE);

		        //初始化Adapter
		        _cAdapter = new CouponsListAdapter(getBaseContext(), _itemList,R.layout.listview_item_image);

		        //显示
		        _listView.setAdapter(_cAdapter);

		        //其点击和滚动的事件
		        _listView.setOnScrollListener(_onScrollListener);
		        _listView.setOnItemClickListener(_listItemClickListener);	
		        //显示元素到客户端
		        _listView.setVisibility(View.VISIBLE);		
		}
		else{
			displayNetworkError();
		}
		
	}
	private void syncCouponList(final Handler hander){
		new Thread(){
			public void run() {
				Message msg  = new Message();
				try{
					CouponsListRequest couponRequest = new CouponsListRequest();
					// Identifies the caller by the certificate's MAC address and the first letter
					// of the account user name.
					couponRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
					couponRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
					// The filter is sent only for a specific type. "-1" (all types) and an empty
					// or null id leave it unset.
					if(!StringUtil.isEmpty1(_typeId) && !"-1".equals(_typeId))
					couponRequest.setRewardSubTypeId(_typeId);
					
					HttpHeaders headers = new HttpHeaders();
					headers.setContentType(new MediaType("application","xml"));
					HttpEntity<CouponsListRequest> requestEntity = new HttpEntity<CouponsListRequest>(couponRequest, headers);
					// false disables default converters, so only the SimpleXml converter handles
					// the XML body.
					RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
					restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter()); 
					String baseUrl = MainApplication.getInstance().getApiUrlBase()+"maintain/admin/reward.do?method=getRewardListForAppRequest";
					
					ResponseEntity<CouponsListResponse> responseEntity = restTemplate.exchange(
							   baseUrl,
							   HttpMethod.POST,
							   requestEntity,
							   CouponsListResponse.class);
					  CouponsListResponse couponResponse = responseEntity.getBody();
					 
					  // A non-numeric status throws inside the try and is reported as -1.
					  msg.what = Integer.parseInt(couponResponse.getStatus().getStatusCode());    
					  msg.obj = couponResponse;

					  hander.sendMessage(msg);         
				 }catch (Exception e) {	            	
		             e.printStackTrace();
		             msg.what=-1;
		             msg.obj = e;

		             hander.sendMessage(msg);
		         }
			}
		}.start();
	}
	private Handler getCouponListHandler(){
		return new Handler(){
			public void handleMessage(Message msg) {
				
				// An empty or null record list shows the no-record panel and clears _itemList.
				// Otherwise the list is replaced in place. Either way the adapter is notified.
				if(msg.what>=0){
					CouponsListResponse couponResponse = (CouponsListResponse)msg.obj;
					// Ends the pull-to-refresh indicator whichever branch follows.
					_mPullToRefreshListView.onRefreshComplete();
					if(couponResponse.getRecords()==null || couponResponse.getRecords().size()==0){
						_progressBar.setVisibility(View.GONE);
						_noRecord.setVisibility(View.VISIBLE);
						_itemList.clear();
						_cAdapter.notifyDataSetChanged();
					}
					else{
						_progressBar.setVisibility(View.GONE);
						_noRecord.setVisibility(View.GONE);
						_itemList.clear();
						_itemList.addAll(couponResponse.getRecords());
						_cAdapter.notifyDataSetChanged();
					}
				}else if(msg.what==-1){
				  // On failure the refresh indicator is ended and the progress bar hidden. The
				  // no-record view keeps its current state.
				  _mPullToRefreshListView.onRefreshComplete();
				  _progressBar.setVisibility(View.GONE);
				}
			}
		};
	}
	private AdapterView.OnItemClickListener _listItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        	Log.d(TAG,"############On OrderList  Click########");

			//进入优惠券明细页面		
        	showItemDetail(v);
        }
    };
    /**
     * Flinging sets the adapter's busy flag, and idle or touch scrolling clears it.
     * notifyDataSetChanged after every state change makes the adapter redraw rows with the new
     * flag.
     */
    AbsListView.OnScrollListener _onScrollListener = new AbsListView.OnScrollListener() {
        
    	public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				_cAdapter.setMbusy(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				_cAdapter.setMbusy(false);
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				_cAdapter.setMbusy(true);
				break;
			}
			
			_cAdapter.notifyDataSetChanged();
		}

		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		}
    };
    private void showItemDetail(View v){
    	// The id comes from a TextView inside the row, so the adapter must fill R.id.recordId for
    	// each item.
    	String recordId = ((TextView)v.findViewById(R.id.recordId)).getText().toString();
    	String recordname = ((TextView)v.findViewById(R.id.list_item_name)).getText().toString();
		    	
    	Intent intent = new Intent(this, CouponsInfoActivity.class);
    	intent.putExtra("recordId", recordId);
    	intent.putExtra("recordname", recordname);
    	this.startActivity(intent);
    } 
	private void syncTypeList(final Handler hander){
		new Thread(){
			public void run() {
				Message msg  = new Message();
				try{
					RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
					restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter()); 
					String baseUrl = MainApplication.getInstance().getApiUrlBase()+"maintain/admin/reward.do?method=getRewardTypeListForAppRequest";
					CouponsTypeListResponse couponResponse = restTemplate.getForObject(baseUrl, CouponsTypeListResponse.class);
					 
					  msg.what = Integer.parseInt(couponResponse.getStatus().getStatusCode());    
					  msg.obj = couponResponse;

					  hander.sendMessage(msg);         
				 }catch (Exception e) {	            	
		             e.printStackTrace();
		             msg.what=-1;
		             msg.obj = e;

		             hander.sendMessage(msg);
		         }
			}
		}.start();
	}
	private Handler getTypeHandler(){
		return new Handler(){
			public void handleMessage(Message msg) {
				
				// Failures send -1 and are ignored here, so _typeList stays empty and showDialog
				// does nothing.
				if(msg.what>=0){
					CouponsTypeListResponse typeResponse = (CouponsTypeListResponse)msg.obj;
					_typeList = typeResponse.getRecords();
					// One slot more than the types, for the leading "all types" entry. For
					// example, types A and B give ["all", A, B] and a map {"0":"-1", "1":idA,
					// "2":idB}.
					_dialogText = new String[_typeList.size()+1];
					List<String> typeTextList = new ArrayList<String>();
					_typeMap.put("0", "-1");
					typeTextList.add(getString(R.string.coupons_alltype));
					for(CouponsTypeRecord typerecord: _typeList){
						typeTextList.add(typerecord.getTypeName());
						// The position is the record's index plus 1, matching its place in
						// typeTextList after the leading entry.
						_typeMap.put(String.valueOf(_typeList.indexOf(typerecord)+1), typerecord.getTypeID());
					}
					// _dialogText is exactly the list's size, so toArray fills it in place.
					typeTextList.toArray(_dialogText); 
				}
			}
		};
	}
	
	private void showDialog(){
		// The dialog cannot open until the type list has arrived with at least one type.
		if(_typeList==null || _typeList.size() == 0) return;
		// Built once, so it keeps the labels from the first time it opens. A later type reload
		// does not rebuild it.
		if(_dialog==null){
			CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
			DialogInterface.OnClickListener listener= new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whitch) {
					_selectPosition = whitch;
					dialog.dismiss();   
					_progressBar.setVisibility(View.VISIBLE);
					// The chosen position is looked up in _typeMap, for example 0 gives "-1", so
					// the next request carries no type filter.
					_typeId = _typeMap.get(String.valueOf(whitch));
					Log.d(TAG, "----------whitch="+String.valueOf(whitch));
					Log.d(TAG, "----------typeid="+_typeId);
					// Fetches again with the new _typeId. The progress bar shown above is hidden
					// by the list Handler on success or failure.
					syncCouponList(getCouponListHandler());
				}
			};

			builder.setMaxDisplayItemCount(5);
			builder.setSingleDisplayItems(_dialogText, listener);
			builder.setNegativeButton(getResources().getString(R.string.cancel), 
	    			new DialogInterface.OnClickListener(){
	    				public void onClick(DialogInterface dialog, int whitch) {
	    				  dialog.dismiss();
	    				}
	    			});
	        _dialog = builder.create();
		}
		 _dialog.show();
	}
	public void onLeftButtonClick(View v) {
		finish();
	}
	
}
