/*
 * Shows a paged, pull-to-refresh list of contract records fetched by XML requests, switching
 * between the "Deal" and "DealQuo" views through a title select menu. One request object,
 * _request, is built in initRequest and then changed in place by text search, advanced search and
 * menu switches. Every change ends in onRefreshshowProgressDialog, then onRefresh, then
 * requestByXML. The reply arrives in onHandlerMessage, which replaces or appends the adapter's
 * rows and uses the page counters _totalPage and _currentPage to decide whether pull-to-load-more
 * stays on. Tapping a row or the add button opens ContractDetailActivity with the current menu
 * value.
 */
package com.sollazo.imanage.contract;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.TitleSelectMenu;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.contract.adapter.ContractFormListAdapter;
import com.sollazo.imanage.contract.fragment.ContractListAdvanceFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.contract.ContractListRequest;
import com.sollazo.imanage.xml.response.contract.ContractListRecord;
import com.sollazo.imanage.xml.response.contract.ContractListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContractListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener,XListView.IXListViewListener {

	private XListView _xListView;
	private ContractFormListAdapter _formListAdapter;
	private ContractListResponse infoResponse;
	private Company _companyFromCompanyInfo;
	private String _selectMenu="Deal";
	
	public static final String ACTIVITY_TYPE = "activityType";
	public static final String ACTIVITY_TYPE_SHOW_REVENUE_ITEM = "activityTypeShowRevenueItem";

	public static final String ACTIVITY_TYPE_NO_SHOW_REVENUE_ITEM = "activityTypeNoShowRevenueItem";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate. A missing extra leaves the field null, and a wrong type
		// throws ClassCastException, which is caught and also leaves it null; initRequest and
		// onRightButtonClick then skip the customer filter and extra.
		try {
			_companyFromCompanyInfo=(Company) getIntent().getSerializableExtra("Company");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onCreate(savedInstanceState);
		
		setTitleText(getResources().getString(R.string.contractForm_moudleName));
		findViewById(R.id.button3).setVisibility(View.VISIBLE);
		findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
		
		findViewById(R.id.bottombar).setVisibility(View.GONE);
		
		_xListView=new XListView(this);
		_xListView.setFooterDividersEnabled(false);
		_addViewLayout.addView(_xListView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
				
		// _itemList is already an empty list here, because its field initializer runs at
		// construction, before onCreate.
		_formListAdapter=new ContractFormListAdapter(this,_selectMenu,_itemList);
		
		_xListView.setOnItemClickListener(this);
		
		// Load-more stays off until a response shows that more pages remain.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		
		_xListView.setAdapter(_formListAdapter);
		
		setTitleStatus(BaseSimpleSearchActivity.TitleStatus.SelectMenu,_selectMenu);
		
		setTitleText(getResources().getString(R.string.contract_list));
	}
	
	public void onRefreshshowProgressDialog() {
		showProgressDialog();
		onRefresh();
	}
	
	/**
	 * 展示入口，重写此方法来定制不同的页面展示
	 * 
	 */
	@Override
	public void onHandlerMessage(int requestCode, int resultCode, Object data) {
		super.onHandlerMessage(requestCode, resultCode, data);
		_xListView.setOnHandlerTag(resultCode);
		dismissProgressDialog();
		stopLoad();
		if(resultCode<=0){//大于0查询到数据，所以只需要处理查询失败的情况
			_xListView.doFaileAndClearAdapter();
			return;
		}
		infoResponse = (ContractListResponse) data;
		
		// The flag is parsed with a default of false, so a missing or unparsable value hides the
		// add button.
		if(StringUtil.toBoolean(infoResponse.getAddAllowed(), false)){
			_addButton.setVisibility(View.VISIBLE);
		}else{
			_addButton.setVisibility(View.GONE);
		}
		
		_totalPage= StringUtil.toInt(infoResponse.getStatus().getTotalPage(), 0);
		// The page number defaults to -1, so the next load-more asks for page 0.
		_currentPage=StringUtil.toInt(infoResponse.getStatus().getReqPageNo(), -1);
		
		List<ContractListRecord> list=infoResponse.getRecord();
		// A refresh replaces the whole list, and an empty result clears it and turns load-more
		// off; a load-more only appends the new page.
		if(requestCode==REFLASH){
			if(list!=null&&list.size()>0){
				_xListView.setVisibility(View.VISIBLE);
				_itemList=list;
			}else{
				_itemList=new ArrayList<ContractListRecord>();
				if(_xListView.getPullLoadEnable())
					_xListView.setPullLoadEnable(false);
			}
			_formListAdapter.refresh(_selectMenu, _itemList);
		}else if(requestCode==LOADMORE){
			_formListAdapter.addMoredate(_selectMenu, list);
		}
		
		// Pages are zero-based. With totalPage 3 and reqPageNo 2, 2<=2 turns load-more off; with
		// reqPageNo 1 it stays on and the next request asks for page 2. If totalPage is missing,
		// it parses to 0, and -1<=-1 turns load-more off.
		if((_totalPage-1)<=_currentPage){
			if(_xListView.getPullLoadEnable())
				_xListView.setPullLoadEnable(false);
		}else{
			if(!_xListView.getPullLoadEnable())
				_xListView.setPullLoadEnable(true);
		}
	}

	public void stopLoad(){
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}
	/**
	 * This single instance is changed in place by search, advanced search and menu switches, and
	 * getRequest returns this same object.
	 */
	private ContractListRequest _request;
	/**
	 * 返回当前Activity下的请求对象
	 * @return
	 */
	@Override
	protected Serializable getRequest() {
		return _request;
	}

	/**
	 * 查询关联配置界面的Render类
	 */
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return ContractListAdvanceFragment.class;
	}
	
	
	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		if(data==null){
			return;
		}
		// The advanced search screen's returned request replaces the whole object, so every filter
		// comes from that request. A null intent means the search was cancelled and nothing
		// reloads.
		_request=(ContractListRequest) data.getSerializableExtra("request");
		onRefreshshowProgressDialog();
	}

	@Override
	protected void searchButtonClick(EditText searchAutoCompleteTextView) {
		// The typed text becomes the strategy-name filter, and the refresh resets paging to page
		// 0.
		_request.setStrategyName(searchAutoCompleteTextView.getText().toString());
		onRefreshshowProgressDialog();
	}

	@Override
	protected void setSearchInputWhenItShow(EditText searchAutoCompleteTextView) {
		searchAutoCompleteTextView.setText(_request.getStrategyName());
	}

	@Override
	protected void doSomethingAfterSelectCondition(int condtion) {
		
	}

	@Override
	protected void initRequest(String moduleName) {
		_request=new ContractListRequest();
		NetWorkUtil.setCommonArgument4Request(_request);
		_request.setQuotationType(_selectMenu);
		_request.setResponsible(MainApplication.getInstance().getAccount().getUserName());
		if(_companyFromCompanyInfo!=null){
			_request.setCustomers(StringUtil.toString(_companyFromCompanyInfo.getCompanyName()));
		}
		setDefaultState(_selectMenu);
	}
	
	/**
	 * The status filter depends on the view: "Deal" includes Official and OnHold, any other value
	 * includes Sent, Expired and Reject.
	 */
	private void setDefaultState(String selectMenu){
	    if(selectMenu.equals("Deal")){
	    	_request.setStatus("Pending,Submit,Approve,Pending2,Submit2,Official,OnHold");
	    }else{
	    	_request.setStatus("Pending,Submit,Approve,Sent,Expired,Pending2,Submit2,Reject");
	    }
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is one ahead of the adapter index, so position 1 maps to record 0.
		ContractListRecord _item=(ContractListRecord) _formListAdapter.getItem(position-1);
		Intent intent = new Intent();
		intent.setClass(this, ContractDetailActivity.class);
		intent.putExtra("strategyId",_item.getStrategyId());
		intent.putExtra("menuType",_selectMenu);
		startActivity(intent);
	}

	/**
	 * These codes are passed as the request type and come back as requestCode in onHandlerMessage,
	 * which uses them to replace or append.
	 */
	private static final int REFLASH=1;
	private static final int LOADMORE=2;
	private Integer _totalPage=0;
	private Integer _currentPage=-1;
	
	@Override
	public void onRefresh() {
		// Resetting the counters makes requestByXML send totalPage 0 and reqPageNo 0.
		_totalPage=0;
		_currentPage=-1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}
	private List<ContractListRecord> _itemList=new ArrayList<ContractListRecord>();

	@Override
	public void onClearAdapterData() {
		_formListAdapter.refresh(_selectMenu, new ArrayList<ContractListRecord>());
	}

	/**
	 * 添加操作按钮响应动作
	 * @param view 添加按钮
	 */
	@Override
	public void onRightButtonClick(View view) {
		new Intent();
		Intent intent =new Intent();
		intent.setClass(this, ContractDetailActivity.class);
		intent.putExtra("menuType", _selectMenu);
		// The customer is passed only when the list was opened with a Company extra.
		if(_companyFromCompanyInfo!=null){
			intent.putExtra("customer", _companyFromCompanyInfo);
		}
		
		startActivity(intent);
	}
	
	private void requestByXML(int requestType){
		_request.setTotalPage(String.valueOf(_totalPage));
		// The next page is current+1, so after a refresh -1 becomes 0.
		_request.setReqPageNo(String.valueOf(_currentPage+1));
		// The URL always carries objType=Deal; the selected view travels only in quotationType.
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType, "m/mDeal.do?method=listStrategy&objType=Deal&businessType=Selling",_request, ContractListResponse.class);
	}
	
	@Override
	protected List<TitleSelectMenu.TitleSelectMenuItem> getTitleSelectMenuItems() {
		List<TitleSelectMenu.TitleSelectMenuItem> list=new ArrayList<TitleSelectMenu.TitleSelectMenuItem>();
		list.add(new TitleSelectMenu.TitleSelectMenuItem("Deal",getResources().getString(R.string.contract_tab_info_deal)));
		list.add(new TitleSelectMenu.TitleSelectMenuItem("DealQuo",getResources().getString(R.string.contract_tab_info_dealquo)));
		
		return list;
	}

	@Override
	protected void onTitleSelectMenuClick(TitleSelectMenu.TitleSelectMenuItem item, boolean selectMenuItem) {
		if(selectMenuItem){
			// Only a real selection counts. The quotation type, title and status filter are all
			// updated before the reload, so the request matches the new view.
			_selectMenu=item._value;
			_request.setQuotationType(_selectMenu);
			if(_selectMenu.equals("Deal"))
				setTitleText(getResources().getString(R.string.contract_list));
			else
				setTitleText(getResources().getString(R.string.contract_quotation_list));
			
			setDefaultState(_selectMenu);
			
			onRefreshshowProgressDialog();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the first display and the return from the detail
		// screen, so added or edited records appear.
		onRefreshshowProgressDialog();
	}
}
