/*
 * Fetches purchase orders from the server page by page and shows them in an XListView through
 * POListAdapter. onCreate builds one POListRequest that holds the search text and po type and is
 * reused on every call. onResume, pull-to-refresh and search all reset paging and request the
 * first page, while pull-up asks for the next one. The reply arrives in onHandlerMessage, which
 * updates the page counters, tells the list whether more pages exist, and then replaces or appends
 * to _itemList. Tapping a row opens PurOrderDetailEditActivity for that order.
 */
package com.sollazo.imanage.purcharseorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.purcharseorder.adapter.POListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.po.POListRequest;
import com.sollazo.imanage.xml.response.po.POListItem;
import com.sollazo.imanage.xml.response.po.POListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购单列表界面
 *
 */
public class PurcharseOrderRequestListActivity extends AbstractImanageActivity implements  AdapterView.OnItemClickListener,XListView.IXListViewListener {
	
	private static final String TAG = "PurcharseOrderRequestListActivity";
	/**
	 * Set in onCreate and returned by getInstance; it holds the most recently created instance.
	 */
	private static PurcharseOrderRequestListActivity _instance;
	private String _poType = "";
	// 定义是刷新还是加载更多
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	// 提供数据的list
	private List<POListItem> _itemList = new ArrayList<POListItem>();
	// 适配器
	private POListAdapter _poAdapter;
			
	private static final String URL = "m/projectManagement/mPurchaseOrder.do?method=doSyncSearchSupperPoList";
	private XListView _xListView;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
 
    private RelativeLayout _SearchBar;
    private POListRequest _request;
	public static PurcharseOrderRequestListActivity getInstance(){
		return _instance;
	}
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// The item is taken through the list's own adapter, so the position is mapped by the list
		// rather than indexed straight into _itemList.
		ListView list = (ListView) parent;
		POListItem obj = (POListItem)list.getItemAtPosition(position);
		if(!StringUtil.isEmpty(obj)){
			Intent intent = new Intent(this,PurOrderDetailEditActivity.class);
			intent.putExtra("recordId", obj.getPoId());
			intent.putExtra("name", obj.getPoName());
			intent.putExtra("potype", _poType);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.summary_list);
		_instance = this;
		_poType = getIntent().getStringExtra("potype");
		// The shared layout also holds a pull-to-refresh list; it is hidden here and the XListView
		// shown instead.
		findViewById(R.id.recordlistviewdisplay).setVisibility(View.GONE);
		// set header
		final TextView headname = (TextView)findViewById(R.id.lookupHeaderInfo);
		headname.setText(getString(R.string.module_name_purchaseorder));
		_xListView = (XListView)findViewById(R.id.xlist_view);
		_xListView.setVisibility(View.VISIBLE);
		_xListView.setOnItemClickListener(this);
		// 首先不允许加载更多
		_xListView.setPullLoadEnable(false);
		// 允许下拉
		_xListView.setPullRefreshEnable(true);
		// 设置监听器
		_xListView.setXListViewListener(this);
		// The adapter starts with _itemList, and because onHandlerMessage may swap in a new list
		// object, it is always re-handed the list through refresh.
		_poAdapter = new POListAdapter(getBaseContext(), _itemList,R.layout.listview_item,_poType);
		_xListView.setAdapter(_poAdapter);
		_SearchBar = (RelativeLayout)this.findViewById(R.id.searchOption);
		Button searchButton = (Button)findViewById(R.id.search);
		searchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onSearchButtonClick();
			}
		});
		// searchStr starts empty, so the first load is unfiltered.
		_request = new POListRequest();
		_request.setSearchCriteria(searchStr);
		_request.setPoType(_poType);
		
	}
	@Override
	protected void onResume() {
		
		// Every resume reloads from the first page, so returning from the detail screen shows
		// current data.
		onRefresh();
		super.onResume();
	}
	
	private String searchStr="";
	public void onSearchButtonClick() {
		final EditText searchField = (EditText)this.findViewById(R.id.lookupsearchfield);
		// Stores the typed text in the shared request and reloads from the first page.
		searchStr = searchField.getText().toString();
		_request.setSearchCriteria(searchStr);
		onRefresh();
    }
	public void onDisplaySearchBtnClick(View view){
	    
	    // Toggles the search bar; when it is shown, focus moves to the search field.
	    if(_SearchBar.isShown()){
	    	_SearchBar.setVisibility(View.GONE);
	    }else{
	    	_SearchBar.setVisibility(View.VISIBLE);
	    	EditText searchField = (EditText)this.findViewById(R.id.lookupsearchfield);
	    	searchField.requestFocus();
	    }
	}
	public void onLeftButtonClick(View view){
		finish();
	}

	@Override
	public void onRefresh() {
		// With _currentPage at -1, requestByXML asks for page 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);

	}

	@Override
	public void onLoadMore() {
		// No reset: after page 2 has loaded, this asks for page 3.
		requestByXML(LOADMORE);

	}
	/**
	 * -1 means no page loaded yet; both counters are replaced from each successful response.
	 */
	private Integer _currentPage = -1;
	private Integer _totalPage = 0;
	/**
	 * 清空list data 
	 */
	@Override
	public void onClearAdapterData(){
		// Clears the list in place and pushes it to the adapter.
		_itemList.clear();
		_poAdapter.refresh(_itemList);
	}
	
    private void requestByXML(int requestType){
    	// The dialog is dismissed in onHandlerMessage, whatever the result.
    	showProgressDialog();
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage+1));
        // Common arguments are set again on every call, since the same request object is sent each
        // time.
        NetWorkUtil.setCommonArgument4Request(_request);
        NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType, URL, _request, POListResponse.class);
	}
    @Override
	public void onHandlerMessage(int requestType,int resultStatus,Object responseObject){
    	super.onHandlerMessage(requestType, resultStatus, responseObject);
    	// The list is told the status and stopped before the result is checked, so its refresh
    	// indicator also ends on failure.
    	_xListView.setOnHandlerTag(resultStatus);
    	_xListView.StopRefreshAndLoad();
    	dismissProgressDialog();
    	// A failed refresh empties the list (a failed load-more keeps it), but the page counters
    	// keep their earlier values.
    	if(resultStatus<=0){
    		if(requestType==REFLASH){
    			_itemList.clear();
    			_poAdapter.refresh(_itemList);
    		}
    		return;
    	}
    	POListResponse response = (POListResponse)responseObject;
    	// Unparsable values fall back to -1 and 0; if the server reports page "0" of "3", the next
    	// load-more asks for page 1.
    	_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
    	switch(requestType){
    		case REFLASH:
    			// A refresh replaces the list with the response's own list, or with a new empty
    			// list when none came back.
    			if(response.getRecord()!=null&&response.getRecord().size()>0){
    				_itemList = response.getRecord();
    			}else{
    				_itemList = new ArrayList<POListItem>();
    			}
				_poAdapter.refresh(_itemList);
    			break;
    		case LOADMORE:
    			// Load-more appends the new records to the current list and refreshes the adapter.
    			if(response.getRecord()!=null&&response.getRecord().size()>=0){
    				_itemList.addAll(response.getRecord());
    				_poAdapter.refresh(_itemList);
    			}
    			break;
    		default:
    			break;
    	}
    }

}
