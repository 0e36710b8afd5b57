/*
 * Shows a paged, pull-to-refresh list of stock check records that are fetched as XML from the
 * server, with a simple name search and an advanced search. Resuming the screen or pulling down
 * calls onRefresh, which resets paging and sends a REFLASH request, while pulling up sends
 * LOADMORE for the next page. onHandlerMessage receives every response, updates the paging state
 * and either replaces or extends _itemList. All of these steps share one request object, so
 * initRequest must create it before requestByXML, searchButtonClick or setSearchInputWhenItShow
 * run.
 */
package com.sollazo.imanage.stockcheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.stockcheck.adapter.StockCheckListAdapter;
import com.sollazo.imanage.stockcheck.fragment.StockCheckListAdvanceSearchFragment;
import com.sollazo.imanage.stockcheck.intent.StockCheckIntentForm;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckListRequest;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckListRecord;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StockCheckListActivity extends BaseSimpleSearchActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {
	/**
	 * Request type codes that are sent with each network call and handed back to onHandlerMessage,
	 * where they decide whether the list is replaced or extended.
	 */
	private final static int REFLASH = 1;
	private final static int LOADMORE = 2;
	
	private XListView _xListView;
	private StockCheckListAdapter _listAdapter;
	private List<StockCheckListRecord> _itemList = new ArrayList<StockCheckListRecord>();
	private StockCheckListRequest request;
	private Integer _totalPage = 0;
	/**
	 * A value of -1 means no page has been loaded yet, so the first request asks for page 0.
	 */
	private Integer _currentPage = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_titleTV.setText(R.string.stock_check_list_title);
		setTitleSearchVisibleState(View.VISIBLE);

		_xListView = new XListView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		_addViewLayout.addView(_xListView, layoutParams);
		_listAdapter = new StockCheckListAdapter(this, _itemList);
		_xListView.setOnItemClickListener(this);

		_xListView.setPullLoadEnable(false);// 是否允许加载更多
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_listAdapter);

	}
	

	@Override
	protected void onResume() {
		// Runs before super.onResume on every resume, so returning from a detail screen reloads
		// the list from the first page.
		onRefresh();
		super.onResume();
	}
	
	private void requestByXML(int requestType) {
		showProgressDialog();
		request.setTotalPage(String.valueOf(_totalPage));
		// Always asks for the page after the last one the server reported; after a response with
		// ReqPageNo 2, the next load-more asks for page 3.
		request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil.setCommonArgument4Request(request);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType,
				"m/mStockCheck.do?method=doShowList", request, StockCheckListResponse.class);
	}


	@Override
	public void onHandlerMessage(int requestType, int resultCode, Object result) {
		super.onHandlerMessage(requestType, resultCode, result);
		_xListView.setOnHandlerTag(resultCode);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		// A failed or empty result empties the list on a refresh; a load-more keeps it.
		if (resultCode <= 0) {
			if (requestType == REFLASH) {
				_itemList.clear();
				_listAdapter.refresh(_itemList);
			}
			return;
		}
		StockCheckListResponse response = (StockCheckListResponse) result;
		// Paging state comes from the server's status. Unparseable values fall back to -1 and 0,
		// the same values onRefresh resets to.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		setEditable(response.getEditAllowed());
		switch (requestType) {
		case REFLASH:
			if (response.getRecords() != null
					&& response.getRecords().size() > 0) {
				// A refresh swaps in the response's own list and hands the new reference to the
				// adapter.
				_itemList = response.getRecords();
			} else {
				_itemList = new ArrayList<StockCheckListRecord>();
			}
			_listAdapter.refresh(_itemList);
			break;
		case LOADMORE:
			if (response.getRecords() != null
					&& response.getRecords().size() > 0) {
				// A load-more appends to the current list. An empty page leaves the list and the
				// adapter unchanged.
				_itemList.addAll(response.getRecords());
				_listAdapter.refresh(_itemList);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		StockCheckListRecord record = (StockCheckListRecord) ((ListView)adapterView).getItemAtPosition(position);
		// Opens the detail form with the tapped record's id. The right button opens the same form
		// with no id set.
		StockCheckIntentForm form = new StockCheckIntentForm(null);
		form.setStockCheckId(record.getStockCheckId());
		Intent intent = new Intent();
		intent = IntentFormManager.setIntentForm(form, this, intent);
		startActivity(intent);
	}
	
	@Override
	public void onRightButtonClick(View view) {
	
		StockCheckIntentForm form = new StockCheckIntentForm(null);
	
		Intent intent = new Intent();
		intent = IntentFormManager.setIntentForm(form, this, intent);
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
		return StockCheckListAdvanceSearchFragment.class;
	}


	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		StockCheckListRequest outObj = null;
		try {
			outObj = (StockCheckListRequest)data.getSerializableExtra("request");
		} catch(Exception e) {
			e.printStackTrace();
		}
		// Keeps the previous request when the extra is missing or of another type, because the
		// cast or null failure is caught above. No reload is started here.
		if(outObj != null) {
			request = outObj;
		}
	}


	@Override
	protected void searchButtonClick(EditText editText) {
		// The typed text replaces the name filter on the shared request, and onRefresh then
		// reloads from the first page.
		request.setStockCheckName(editText.getText().toString());
		onRefresh();
	}


	@Override
	protected void setSearchInputWhenItShow(EditText editText) {
		editText.setText(request.getStockCheckName());
	}


	@Override
	protected void initRequest(String intentSearch) {
		request = new StockCheckListRequest();
		NetWorkUtil.setCommonArgument4Request(request);
		// Every list request is limited to these statuses unless an advanced search replaces the
		// request.
		request.setStatus("Pending,Approve,Submit");
	}
	
}
