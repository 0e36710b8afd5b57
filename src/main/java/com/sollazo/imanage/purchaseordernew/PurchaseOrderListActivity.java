/*
 * Shows a paged purchase order list with pull-to-refresh, filtered by order name or by an advanced
 * search fragment. One request object holds the filters and paging and is reused for every call.
 * onRefresh resets paging and asks for the first page, and onLoadMore asks for the page after the
 * one the server last reported. Replies come back to onHandlerMessage, which takes paging from the
 * reply status and either replaces or appends rows, depending on the load type. Tapping a row
 * opens the detail screen with that order's id, and the right button opens it with no id set.
 */
package com.sollazo.imanage.purchaseordernew;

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
import com.sollazo.imanage.purchaseordernew.adapter.PurchaseOrderListAdapter;
import com.sollazo.imanage.purchaseordernew.fragment.PurchaseOrderAdvanceSearchFragment;
import com.sollazo.imanage.purchaseordernew.intent.PurchaseOrderIntentForm;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.purchaseordernew.PurchaseOrderListRequest;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderListRecord;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private static final int LOADMORE = 2;
	private static final int REFLASH = 1;
	private PurchaseOrderListRequest _listRequest;
	private PurchaseOrderListAdapter _adapter;
	private XListView _xListView;
	private List<PurchaseOrderListRecord> _listItems;
	/**
	 * Paging taken from the last reply; -1 for the current page means nothing is loaded yet, so
	 * the next request asks for page 0.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitleText(getString(R.string.po_list_title));
		this.setTitleSearchVisibleState(View.VISIBLE);
		
		_xListView = new XListView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		_addViewLayout.addView(_xListView, layoutParams);
		
		_xListView.setOnItemClickListener(this);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_listItems = new ArrayList<PurchaseOrderListRecord>();
		_adapter = new PurchaseOrderListAdapter(this, _listItems, R.layout.purchase_order_listview_item);
		_xListView.setAdapter(_adapter);
	}
	
	@Override
	protected void onResume() {
		// Refreshes on every resume, so the list reloads after returning from the detail screen,
		// and paging restarts.
		onRefresh();
		super.onResume();
	}
	
	@Override
	protected Serializable getRequest() {
		return _listRequest;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return PurchaseOrderAdvanceSearchFragment.class;
	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		// Replaces the whole request with the one from advanced search, so later refreshes use its
		// filters.
		_listRequest = (PurchaseOrderListRequest)data.getSerializableExtra("request");
	}

	@Override
	protected void searchButtonClick(EditText editView) {
		_listRequest.setOrderName(editView.getText().toString());
		onRefresh();
	}

	@Override
	protected void setSearchInputWhenItShow(EditText editView) {
		editView.setText(_listRequest.getOrderName());
	}

	@Override
	protected void initRequest(String action) {
		_listRequest = new PurchaseOrderListRequest();
		NetWorkUtil.setCommonArgument4Request(_listRequest);
		// The default filter is a comma-separated list of order statuses sent with every list
		// request.
		_listRequest.setStatus("Pending,Adjusted,Approved,Rejected,Reverted,Submitted,Sent,SuppConfm,GoodSent,PdReceived");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PurchaseOrderListRecord orderListRecord = (PurchaseOrderListRecord) ((ListView) parent).getItemAtPosition(position);
		PurchaseOrderIntentForm intentForm = new PurchaseOrderIntentForm(null);
		// The detail screen reads this id from the intent form to load the order.
		intentForm.setOrderId(orderListRecord.getOrderId());
		startActivity(IntentFormManager.setIntentForm(intentForm, this, new Intent()));
	}

	@Override
	public void onRightButtonClick(View v) {
		PurchaseOrderIntentForm intentForm = new PurchaseOrderIntentForm(null);
		// No order id is set here, unlike the row click.
		startActivity(IntentFormManager.setIntentForm(intentForm, this, new Intent()));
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
		_listItems.clear();
		_adapter.refresh(_listItems);
    }

	private void requestByXML(int loadType) {
		showProgressDialog();
		_listRequest.setTotalPage(String.valueOf(_totalPage));
		// The page asked for is one past the last reported page: after a refresh -1 gives "0", and
		// if that reply reports page 0 of 3, load more asks for "1".
		_listRequest.setReqPageNo(String.valueOf((_currentPage + 1)));
		NetWorkUtil.setCommonArgument4Request(_listRequest);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), loadType, "m/mPurchaseOrder.do?method=doShowList", _listRequest, PurchaseOrderListResponse.class);
	}
	
	@Override
	public void onHandlerMessage(int loadType, int netCode, Object obj) {
		super.onHandlerMessage(loadType, netCode, obj);
		_xListView.setOnHandlerTag(netCode);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		
		// A netCode of zero or below counts as failure; a refresh clears the shown rows, a load
		// more keeps them.
		if (netCode <= 0) {
			if (loadType == REFLASH) {
				_listItems.clear();
				_adapter.refresh(_listItems);
			}
			return;
		}
		
		PurchaseOrderListResponse listResponse = (PurchaseOrderListResponse) obj;
		// Reply values that cannot be parsed fall back to -1 and 0, the same values onRefresh
		// sets.
		_currentPage = StringUtil.toInt(listResponse.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(listResponse.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		setEditable(listResponse.getEditAllowed());
		
		switch (loadType) {
		case REFLASH:
			if (listResponse.getRecords() != null && listResponse.getRecords().size() > 0) {
				// A refresh swaps in the reply's list itself; an empty or missing one becomes a
				// new empty list, so later appends always have a list to add to.
				_listItems = listResponse.getRecords();
			} else {
				_listItems = new ArrayList<PurchaseOrderListRecord>();
			}
			_adapter.refresh(_listItems);
			break;
		case LOADMORE:
			if (listResponse.getRecords() != null && listResponse.getRecords().size() > 0) {
				// Load more appends to the current rows, and an empty page leaves them as they
				// are.
				_listItems.addAll(listResponse.getRecords());
				_adapter.refresh(_listItems);
			}
			break;
		default:
			break;
		}
	}
}
