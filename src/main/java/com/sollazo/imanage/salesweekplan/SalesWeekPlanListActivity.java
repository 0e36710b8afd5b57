/*
 * Paged, searchable list of weekly sales plans; tapping a row opens it in the info screen, and the
 * right button opens a blank one. onRefresh resets paging, and requestByXML asks for the page
 * after _currentPage. onHandlerMessage then takes the page counters from the server, and either
 * replaces the list on refresh or appends to it on load-more. The simple search box and the
 * advanced-search result both change the shared request object before a refresh.
 */
package com.sollazo.imanage.salesweekplan;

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
import com.sollazo.imanage.salesweekplan.adapter.SalesWeekPlanListAdapter;
import com.sollazo.imanage.salesweekplan.fragment.SalesWeekPlanListAdvanceSearchFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.salesweekplan.SalesWeekPlanListRequest;
import com.sollazo.imanage.xml.response.salesweekplan.SalesWeekPlanListRecord;
import com.sollazo.imanage.xml.response.salesweekplan.SalesWeekPlanListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalesWeekPlanListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener,XListView.IXListViewListener{

	private final static int REFLASH = 1;
	private final static int LOADMORE = 2;
	
	private XListView _xListView;
	
	private List<SalesWeekPlanListRecord> _itemList=new ArrayList<SalesWeekPlanListRecord>();
	private SalesWeekPlanListAdapter _listAdapter;
	/**
	 * Paging state echoed back by the server; -1 means no page loaded yet, so the first request
	 * asks for page 0.
	 */
	private Integer _totalPage=0;
	private Integer _currentPage=-1;
	
	/**
	 * Null until initRequest runs; requestByXML and the search callbacks all dereference it.
	 */
	private SalesWeekPlanListRequest request;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		_titleTV.setText(R.string.sales_week_plan_list_title);
		
		setTitleSearchVisibleState(View.VISIBLE);

		_xListView=new XListView(this);
		RelativeLayout.LayoutParams layout=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		_addViewLayout.addView(_xListView, layout);
		
		_listAdapter=new SalesWeekPlanListAdapter(this, _itemList);
		
		_xListView.setOnItemClickListener(this);
		// Load-more starts off; setJudgeLoadMore decides it after each reply from the page counts.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_listAdapter);
	}
	
	@Override
	protected void onResume() {
		
		// Every return to this screen reloads from the first page, which picks up plans added or
		// edited in the info screen and any new advanced-search request.
		onRefresh();
		
		super.onResume();
	}
	
	private void requestByXML(int requestId) {
		showProgressDialog();
		
		String url = "m/mSalesWeekPlanAction.do?method=doShowList";
		request.setTotalPage(String.valueOf(_totalPage));	
		// For example, after page 2 arrives _currentPage is 2, so the next load-more asks for page
		// 3.
		int currentPage=_currentPage+1;
		request.setReqPageNo(String.valueOf(currentPage));
		NetWorkUtil.setCommonArgument4Request(request);
		NetWorkUtil.requestByXML(SalesWeekPlanListActivity.this,getNetWorkRequestHandler(),
									requestId,url,request,SalesWeekPlanListResponse.class);
	}
	
	@Override
	public void onHandlerMessage(int requestId, int responseCode,Object obj) {
		
		super.onHandlerMessage(requestId, responseCode, obj);
		
		_xListView.setOnHandlerTag(responseCode);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		
		// A failed reply to a refresh empties the list; during load-more it is kept.
		if (responseCode <= 0) {
			if (requestId == REFLASH) {
				_itemList.clear();
				_listAdapter.refresh(_itemList);
			}
			return;
		}
		
		SalesWeekPlanListResponse xmlResponse=(SalesWeekPlanListResponse) obj;
		
		// Values the server cannot supply fall back to -1 and 0, which makes the next request ask
		// for page 0 again.
		_currentPage=StringUtil.toInt(xmlResponse.getStatus().getReqPageNo(), -1);
		_totalPage=StringUtil.toInt(xmlResponse.getStatus().getTotalPage(), 0);
		
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		setEditable(xmlResponse.getEditAllowed());
		switch (requestId) {
		case REFLASH:
			
			if(xmlResponse.getRecords()!=null&&xmlResponse.getRecords().size()>0){
				// Refresh swaps in the server's list instance; later load-more replies append to
				// that same instance.
				_itemList=xmlResponse.getRecords();
			}else{
				_itemList=new ArrayList<SalesWeekPlanListRecord>();
			}
			
			_listAdapter.refresh(_itemList);
			
			break;
		case LOADMORE:
			
			if(xmlResponse.getRecords()!=null&&xmlResponse.getRecords().size()>0){
				_itemList.addAll(xmlResponse.getRecords());
				_listAdapter.refresh(_itemList);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		SalesWeekPlanListRecord record=(SalesWeekPlanListRecord)((ListView)parent).getItemAtPosition(position);
		
		Intent intent = new Intent(this,SalesWeekPlanInfoActivity.class);

		intent.putExtra(SalesWeekPlanInfoActivity.TAG_PLAN_ID, record.getPlanId());
		startActivity(intent);
	}

	@Override
	public void onRightButtonClick(View v) {
		Intent intent=new Intent(this, SalesWeekPlanInfoActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	@Override
	public void onRefresh() {
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onClearAdapterData() {
		_itemList.clear();
		_listAdapter.refresh(_itemList);
 	}

	@Override
	protected Serializable getRequest() {
		return request;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return SalesWeekPlanListAdvanceSearchFragment.class;
	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		
		SalesWeekPlanListRequest pRequest=null;
		
		try {
			// A missing or mistyped extra leaves pRequest null, and the current request stays in
			// use.
			pRequest=(SalesWeekPlanListRequest)data.getSerializableExtra("request");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		if(null!=pRequest){
			
			// No reload here; the refresh in onResume, which runs after the result comes back,
			// sends the new request.
			request=pRequest;
		}
	}

	@Override
	protected void searchButtonClick(EditText eT) {
		// Only the subject filter changes; the other criteria from the current request stay as
		// they are.
		request.setPlanSubjectLabel(eT.getText().toString());
		onRefresh();
	}

	@Override
	protected void setSearchInputWhenItShow(EditText eT) {
		eT.setText(request.getPlanSubjectLabel());
	}

	@Override
	protected void initRequest(String requestType) {
		request=new SalesWeekPlanListRequest();
		NetWorkUtil.setCommonArgument4Request(request);
		// The default filter includes every listed plan status, so the initial list is not
		// narrowed by status.
		request.setSelectedStatus("Pending,Submitted,Approved,Adjusted,Resubmitted,Rejected");
	}
}
