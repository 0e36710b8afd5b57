/*
 * Lists payroll payouts page by page from an XML service. Pull-to-refresh and every onResume reset
 * paging and replace the list, and load-more appends the next page, both through requestByXML,
 * whose tag selects replace or append when onHandlerMessage gets the reply. The request object
 * comes from initRequest or from the advance search result, and paging fields are written into it
 * before each fetch. Tapping a row passes payout id, name and a sales-commission-target flag to
 * the next screen in a PayrollIntentForm.
 */
package com.sollazo.imanage.payroll;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.payroll.adapter.PayrollListAdapter;
import com.sollazo.imanage.payroll.fragment.PayrollAdvanceSearchFragment;
import com.sollazo.imanage.payroll.intent.PayrollIntentForm;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.payroll.PayrollListRequest;
import com.sollazo.imanage.xml.response.payroll.PayrollItem;
import com.sollazo.imanage.xml.response.payroll.PayrollListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayrollListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener,XListView.IXListViewListener{
	/**
	 * Request tags returned to onHandlerMessage: REFLASH replaces the list, LOADMORE appends to
	 * it.
	 */
	private static final int REFLASH=1;

	private static final int LOADMORE =2;
	private PayrollListRequest _listRequest;
	private PayrollListAdapter _adapter;
	private List<PayrollItem> _listItems;
	private XListView _xListView;
	/**
	 * Whether the SalesComTargetModule is installed; it drives the request flag, the adapter and
	 * the tab flag sent on row taps.
	 */
	private boolean hasSalesComTargetModule=false;

	private Integer _totalPage=0;
	/**
	 * -1 means no page is loaded yet, so the next request asks for page 0. If a reply gives
	 * reqPageNo "0" and totalPage "3", load-more then asks for page "1".
	 */
	private Integer _currentPage=-1;

	public final static String PAYROLL_CYCLE_WEEKLY = "Weekly";
	public final static String PAYROLL_CYCLE_MONTHLY = "Monthly";
	public final static String PAYROLL_CYCLE_SEMI_MONTHLY = "SemiMonthly";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate; initRequest and the adapter both use it.
		hasSalesComTargetModule=ModuleProcess.getInstance().checkModuleInclude("SalesComTargetModule");
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.payroll_list));
		setTitleSearchVisibleState(View.VISIBLE);
		setSimpleSearchEnable(false);
		setAdvanceSearchEnable(true);
		_xListView = new XListView(this);
		_addViewLayout.addView(_xListView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		_xListView.setOnItemClickListener(this);
		// Load-more starts off; setJudgeLoadMore gets the page counts after each reply.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_listItems=new ArrayList<PayrollItem>();
		_adapter=new PayrollListAdapter(this,_listItems,hasSalesComTargetModule);
		_xListView.setAdapter(_adapter);
	}
	@Override
	protected void onResume() {
		// Each return to this screen reloads from page 0, so edits made on the info screen show
		// up.
		onRefresh();
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PayrollItem  payrollItem=(PayrollItem)((ListView)parent).getItemAtPosition(position);
		PayrollIntentForm intentForm=new PayrollIntentForm(null);
		intentForm.setPayoutId(payrollItem.getPayoutId());
		intentForm.setPayoutName(payrollItem.getPayoutName());
		// Semi-monthly payouts never get the target tab, whatever the case of the cycle text, and
		// other cycles get it only when the module is present.
		boolean showScTarge=(hasSalesComTargetModule && !PAYROLL_CYCLE_SEMI_MONTHLY.equalsIgnoreCase(payrollItem.getCycleType()));
		intentForm.setShowScTarge(showScTarge);
		Intent intent = new Intent();
		startActivity(IntentFormManager.setIntentForm(intentForm, this, intent));
	}
	@Override
	public void onRefresh() {	
		_totalPage=0;		
		_currentPage=-1;		
		requestByXML(REFLASH);
	}
	
	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);

	}

	@Override
	public void onClearAdapterData() {
		_listItems.clear();
		_adapter.refresh(_listItems);
	}
	@Override
	protected Serializable getRequest() {
		return _listRequest;
	}
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return PayrollAdvanceSearchFragment.class;
	}
	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		// The search fragment's request replaces the whole request, including its IsShowScTarget
		// value; the refresh in onResume then uses it.
		_listRequest = (PayrollListRequest) data.getSerializableExtra("request");
	}
	@Override
	protected void initRequest(String Username) {
		_listRequest = new PayrollListRequest();
		if (hasSalesComTargetModule) {
			_listRequest.setIsShowScTarget("true");
		} else {
			_listRequest.setIsShowScTarget("false");
		}
	}
	private void requestByXML(int tag) {
		showProgressDialog();
		_listRequest.setTotalPage(String.valueOf(_totalPage));
		// The page requested is always one past the last page received.
		_listRequest.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil.setCommonArgument4Request(_listRequest);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), tag,"m/mPayrollPayoutAction.do?method=doShowPayrollList4Mobile",
				_listRequest,PayrollListResponse.class);
	}
	@Override
	public void onHandlerMessage(int tag, int statusCode, Object obj) {
		super.onHandlerMessage(tag, statusCode, obj);
		_xListView.setOnHandlerTag(statusCode);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		// A non-positive status empties the list on a refresh (a load more keeps it) and leaves
		// the paging fields unchanged.
		if (statusCode <= 0) {
			if (tag == REFLASH) {
				_listItems.clear();
				_adapter.refresh(_listItems);
			}
			return;
		}
		PayrollListResponse response=(PayrollListResponse) obj;
		// Unparseable page values fall back to -1 and 0, which puts paging back at its start.
		_currentPage=StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage=StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage,_currentPage);
		setEditable(false);
		switch(tag){
			case REFLASH:{
				// Refresh keeps the response's own list, and later load-more calls append to that
				// same list.
				if(response.getRecord()!=null&&response.getRecord().size()>0){
					_listItems=response.getRecord();
				}else{
					_listItems=new ArrayList<PayrollItem>();
				}
				_adapter.refresh(_listItems);
				break;
			}	
			case LOADMORE:{
				if(response.getRecord()!=null&&response.getRecord().size()>0){
					_listItems.addAll(response.getRecord());
					_adapter.refresh(_listItems);
				}
				break;
			}
		}
	}

	/**
	 * Left empty; onCreate turns simple search off, and search works only through the advance
	 * search fragment.
	 */
	@Override
	protected void searchButtonClick(EditText search_editText) {
	}

	@Override
	protected void setSearchInputWhenItShow(EditText search_editText) {
	}




}
