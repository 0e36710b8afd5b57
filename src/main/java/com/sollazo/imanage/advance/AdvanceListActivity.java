/*
 * Shows the user's advance records in a pull-to-refresh list that is fetched from the server as
 * XML, one page at a time. A request object built by initRequest carries the search filters.
 * Refresh resets the page counters and asks for page 0, and load-more asks for the page after the
 * last one answered. Both pass REFLASH or LOADMORE as the message type, so onHandlerMessage knows
 * whether to replace or append _itemList. The search input, the condition choice and the advanced
 * search screen all change the shared request before a refresh, and tapping a row opens
 * AdvanceFragActivity on that record while the right title button opens it for a new one.
 */
package com.sollazo.imanage.advance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.advance.adapt.AdvanceListAdapt;
import com.sollazo.imanage.advance.fragment.AdvanceAdvanceSearchFragment;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.advance.AdvanceListRequest;
import com.sollazo.imanage.xml.response.advance.AdvanceItem;
import com.sollazo.imanage.xml.response.advance.AdvanceListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvanceListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener{

	private XListView _xListView;
	
	private AdvanceListAdapt _listAdapter;
	
	/**
	 * Passed as the request type and received back as the type argument of onHandlerMessage, where
	 * it selects whether the response replaces the list or extends it.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	/**
	 * Shared with _listAdapter at creation. The refresh path may replace this reference, so every
	 * change is followed by _listAdapter.refresh to hand the adapter the current list.
	 */
	private List<AdvanceItem> _itemList = new ArrayList<AdvanceItem>();
	
	private Integer _totalPage = 0;
	public static final String EXPENSE_ADD_FLAG = "add_item";
	
	public static final String EXPENSE_ENTERITEM_FLAG="open_item";
	
	/**
	 * Page number the server last answered. The value -1 means nothing is loaded yet, so the next
	 * request asks for page 0 (-1 + 1).
	 */
	private Integer _currentPage = -1;
	public static final String _URL = "m/mExpense.do?method=getExpenseListXML&ObjType=Advance";
	private AdvanceListRequest request;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        _titleTV.setText(R.string.advance_list);
        setTitleSearchVisibleState(View.VISIBLE);
        
		_xListView = new XListView(this);
		_addViewLayout.addView(_xListView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		_listAdapter = new AdvanceListAdapt(this, _itemList);
		_xListView.setOnItemClickListener(this);
		// Load-more starts disabled; setJudgeLoadMore in onHandlerMessage uses the page counters
		// to decide when more pages can be pulled.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_listAdapter);
	}
	
	 @Override
	 protected void onResume() {
	     super.onResume();
	     // The list reloads from page 0 each time the activity returns to the foreground,
	     // including after AdvanceFragActivity closes.
	     onRefresh();
	 }
	
	@Override
	public void onHandlerMessage(int type, int result, Object object) {
		super.onHandlerMessage(type, result, object);
		// The list indicators and the progress dialog are stopped before the result check, so they
		// also end when the request fails.
		_xListView.setOnHandlerTag(result);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		// A non-positive result is treated as failure: a refresh empties the rows, a load more
		// keeps them, and the paging counters keep their previous values.
		if (result <= 0) {
			if (type == REFLASH) {
				_itemList.clear();
				_listAdapter.refresh(_itemList);
			}
			return;
		}
		AdvanceListResponse res = (AdvanceListResponse) object;
		// Example: refresh sent page 0 and the response reports reqPageNo "0" and totalPage "3".
		// _currentPage becomes 0 and _totalPage becomes 3, so the next load-more asks for page 1.
		// The values -1 and 0 are passed as the defaults.
		_currentPage = StringUtil.toInt(res.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(res.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		// Copies the record owner reported by the server into the request, so the following pages
		// are asked for the same user.
		request.setUserName(StringUtil.toString(res.getRecordsBelongTo(), ""));
		setEditable(res.getEditAllowed());
		switch(type)
		{
			case REFLASH:
						if (res.getRecords() != null && res.getRecords().size() > 0) {
							// The response's own list becomes the backing list, so later load-more
							// pages are appended to it.
							_itemList = res.getRecords();
						} else {
							_itemList = new ArrayList<AdvanceItem>();
						}
						_listAdapter.refresh(_itemList);
					break;
			case LOADMORE:
						// An empty or missing page leaves the current rows untouched.
						if (res.getRecords() != null && res.getRecords().size() > 0) {
							_itemList.addAll(res.getRecords());
							_listAdapter.refresh(_itemList);
						}
						
				break;
			
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition goes through the list's own adapter, which accounts for any header
		// views above the rows.
		AdvanceItem item = (AdvanceItem) ((ListView) parent).getItemAtPosition(position);
		Intent intent = new Intent(this, AdvanceFragActivity.class);
		intent.putExtra("new_item", false);
		intent.putExtra("intent_flag", EXPENSE_ENTERITEM_FLAG);
		intent.putExtra("advanceId", item.getExpenseId());
		intent.putExtra("purpose", item.getPurpose());
		intent.putExtra("expense_amount",item.getAmount());
		startActivity(intent);
	}

	@Override
	public void onRightButtonClick(View view) {
		Intent intent = new Intent(this, AdvanceFragActivity.class);
		intent.putExtra("new_item", true);
		startActivity(intent);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
		
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 and -1 makes requestByXML ask for page 0 and discards the old paging
		// position.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onClearAdapterData() {
		_itemList.clear();
		_listAdapter.refresh(_itemList);
	}
	

	private void requestByXML(int type)
	{
		showProgressDialog();
		// The page sent is always one past the last answered page: 0 on refresh, _currentPage + 1
		// on load-more.
		request.setTotalPage(String.valueOf(_totalPage));
		request.setReqPageNo(String.valueOf(_currentPage + 1));
		// Common arguments are set again on every send, because the filters may have replaced or
		// altered the request since it was built.
		NetWorkUtil.setCommonArgument4Request(request);
		// type is passed along so that onHandlerMessage can match the response to REFLASH or
		// LOADMORE.
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), type, _URL, request, AdvanceListResponse.class);
	}

	@Override
	protected Serializable getRequest() {
		return request;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return AdvanceAdvanceSearchFragment.class;
	}

	@Override
	@Deprecated
	protected void doSomethingAfterSelectCondition(int condition) {
		// Condition 1 limits the list to the signed-in account's user name, and condition 2 clears
		// the user name. Both reset every other filter to empty and restore the full status list.
		// Any other value changes nothing but still triggers the refresh below.
		switch (condition) {
			case 1:
				selectSearchConditionPopupWindow(MainApplication.getInstance().getAccount().getUserName());
				request.setUserName(MainApplication.getInstance().getAccount().getUserName());
				request.setIsFirst("false");
				request.setFromDate("");
				request.setToDate("");
				request.setRequestTypeId("");
				request.setPurpose("");
				request.setExpenseNo("");
				request.setSearchStatus("Pending,Withdrawn,Adjusted,Submitted,Approved,Delivered,ReqReSub,Settled,Received,Rejected,Cancel");
				break;
			case 2:
				selectSearchConditionPopupWindow(null);
				request.setUserName("");
				request.setIsFirst("false");
				request.setFromDate("");
				request.setToDate("");
				request.setRequestTypeId("");
				request.setPurpose("");
				request.setExpenseNo("");
				request.setSearchStatus("Pending,Withdrawn,Adjusted,Submitted,Approved,Delivered,ReqReSub,Settled,Received,Rejected,Cancel");
				break;
			default:
		}
		onRefresh();
	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		// Replaces the whole request with the one edited on the search screen, so every filter now
		// comes from it; no reload happens here.
		request = (AdvanceListRequest) data.getSerializableExtra("request");
	}

	@Override
	protected void searchButtonClick(EditText input) {
		// Only the expense number changes; the other filters in the request are kept.
		request.setExpenseNo(input.getText().toString());
		showProgressDialog();
		onRefresh();
	}

	@Override
	protected void setSearchInputWhenItShow(EditText input) {
		
		input.setHint(getString(R.string.put_into_num));
		input.setText(StringUtil.isEmpty(request.getExpenseNo()) ? "" : request.getExpenseNo());
	}

	@Override
	protected void initRequest(String account) {
		request = new AdvanceListRequest();
		NetWorkUtil.setCommonArgument4Request(request);
		// An account that StringUtil.isEmpty rejects is sent as an empty user name.
		request.setUserName(StringUtil.isEmpty(account) ? "" : account);
		request.setSearchStatus("Pending,Withdrawn,Adjusted,Submitted,Approved,Delivered,ReqReSub,Settled,Received,Rejected,Cancel");
	}
	
}
