/*
 * Lists purchase plans page by page from the server, with pull-to-refresh, load-more, and the
 * simple and advanced search taken over from BaseSimpleSearchActivity. A single
 * PurchasePlanListRequest carries the filters, the status set and the paging fields. initRequest
 * builds it, search and the advanced fragment change it, and requestByXML stamps page numbers on
 * it before each send. Replies come to onHandlerMessage, which updates paging, the add button and
 * the adapter, and turns load-more on only while pages remain. Every onResume reloads from the
 * first page. Tapping a row opens the plan screen with its id, and the right button opens that
 * screen without one.
 */
package com.sollazo.imanage.purchaseplan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.purchaseplan.adapter.PurchasePlanListAdapter;
import com.sollazo.imanage.purchaseplan.fragment.PurchasePlanListAdvanceFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.purchase.PurchasePlanListRequest;
import com.sollazo.imanage.xml.response.purchase.PurchasePlanListRecord;
import com.sollazo.imanage.xml.response.purchase.PurchasePlanListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 采购申请单列表
 */
public class PurchasePlanListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	/**
	 * Request codes. onHandlerMessage uses them to replace the list on refresh or to append to it
	 * on load-more.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
    private XListView _xListView;
    private PurchasePlanListAdapter _adapter;
	private PurchasePlanListRequest _request;
	//采购列表的总页数,当前页
    private Integer _totalPage = 0, _currentPage = -1;
    private List<PurchasePlanListRecord> _itemList = new ArrayList<PurchasePlanListRecord>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
		findViewById(R.id.bottombar).setVisibility(View.GONE);
        _titleTV.setText(R.string.module_name_purchase_plan);
		initUI();
		initData();
	}
	private void initUI(){
		_xListView = new XListView(this);
		_xListView.setFooterDividersEnabled(false);
		RelativeLayout.LayoutParams commentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		_addViewLayout.addView(_xListView,commentParams);
	}
	
	//初始化Adapter及列表监听
	private void initData(){
		_adapter= new PurchasePlanListAdapter(this, _itemList);
		_xListView.setOnItemClickListener(this);
		_xListView.setPullLoadEnable(false);  //不启用上拉加载更多
		_xListView.setPullRefreshEnable(true); // 启用下拉刷新
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_adapter);
	}
	/** 开启进度条动画 */
	private void onRefreshshowProgressDialog() {
		showProgressDialog();
		onRefresh();
	}

	/** 停止 刷新 和加载 */
	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}
	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		// Resetting paging makes the request ask for page 0 with totalPage 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means returning from the plan screen shows fresh data.
		onRefreshshowProgressDialog();
	}

	/** 上拉加载更多 */
	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	/**
	 * Example: after page 2 of 5 has loaded, this sends totalPage 5 and reqPageNo 3.
	 */
	private void requestByXML(int method) {
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/projectManagement/mPurchasePlan.do?method=doShowListToApp", _request, PurchasePlanListResponse.class);
	}
	
	@Override
	public void onHandlerMessage(int method, int failure, Object obj) {
		super.onHandlerMessage(method, failure, obj);
		_xListView.setOnHandlerTag(failure);
		dismissProgressDialog();
		stopLoad();
		// On failure the list is cleared and the paging fields keep their old values.
		if (failure <= 0) {
			_xListView.doFaileAndClearAdapter();
		} else {
			PurchasePlanListResponse response = (PurchasePlanListResponse) obj;
			// A missing or bad value falls back to 0 pages and page -1, and that pair turns
			// load-more off below.
			_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
			_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(),-1);
			//设置显示加号
			if(StringUtil.toBoolean(response.getAddAllowed(),false)){
				findViewById(R.id.button3).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.button3).setVisibility(View.GONE);
			}
			List<PurchasePlanListRecord> dataList = response.getRecords();
			if (REFLASH == method) {
				if (dataList != null && dataList.size() > 0) {
					// A refresh replaces the list object itself, and an empty reply also turns
					// load-more off.
					_itemList = dataList;
				} else {
					_itemList = new ArrayList<PurchasePlanListRecord>();
					if(_xListView.getPullLoadEnable())
						_xListView.setPullLoadEnable(false);
				}
				_adapter.refresh(_itemList);
			} else if (LOADMORE == method) {
				if (null != dataList) {
					// Load-more hands the new records to the adapter's addMoredate instead of
					// adding them to _itemList.
					_adapter.addMoredate(dataList);
				}
			}
			// Pages count from 0, so the last one is totalPage - 1. Example: totalPage 3 with
			// currentPage 2 turns load-more off, and currentPage 1 turns it on.
			if (_totalPage - 1 <= _currentPage) {
                if(_xListView.getPullLoadEnable())
                    _xListView.setPullLoadEnable(false);
			}else{
				if(!_xListView.getPullLoadEnable())
					_xListView.setPullLoadEnable(true);
			}

        }
	}
	@Override
	public void onRightButtonClick(View v) {
		//新建采购申请单
		Intent intent=new Intent(this, PurchasePlanInfoActivity.class);
		// No PLANID extra is sent, so the plan screen opens with a null plan id.
		startActivity(intent);
	}

	@Override
	public void onClearAdapterData() {
		_adapter.refresh(new ArrayList<PurchasePlanListRecord>());
	}


	@Override
	protected Serializable getRequest() {
		return _request;
	}


	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return PurchasePlanListAdvanceFragment.class;
	}


	@Override
	protected void onActivityResultFromAdvanceSearch(Intent requestData) {
		if(requestData == null)
			return;
		// The advanced search returns a whole request under "request", which replaces the current
		// one, status filter included.
		_request = (PurchasePlanListRequest)requestData.getSerializableExtra("request");
	}


	@Override
	protected void searchButtonClick(EditText seartchET) {
		// Simple search sets only the plan name on the existing request, so advanced filters stay
		// in effect.
		_request.setPlanName(seartchET.getText().toString());
		onRefreshshowProgressDialog();
	}


	@Override
	protected void setSearchInputWhenItShow(EditText seartchET) {
		seartchET.setText(_request.getPlanName());
	}


	@Override
	protected void initRequest(String userName) {
		_request = new PurchasePlanListRequest();
		// The default filter covers five statuses, sent as one comma-separated string.
		_request.setStatus("Pending,Adjusted,Approved,Rejected,Submitted");
		NetWorkUtil.setCommonArgument4Request(_request);
	}
	/** 监听XListView弹出来条目的点击事件 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ListView listview = (ListView) parent;
		PurchasePlanListRecord record = (PurchasePlanListRecord) listview.getItemAtPosition(position);
        //打开采购申请单详情
        Intent intent = new Intent(this, PurchasePlanInfoActivity.class);
        // The row's plan id goes under the same PLANID key that PurchasePlanInfoActivity reads in
        // initData.
        intent.putExtra(PurchasePlanInfoActivity.PLANID, record.getPlanId());
		startActivity(intent);
	}

}
