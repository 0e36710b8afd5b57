/*
 * Shows a paged list of one company's actions fetched from the server by XML request, with
 * pull-to-refresh, load-more and an advanced-search screen. initRequest builds one shared request
 * from intent extras. onResume calls onRefresh, which resets paging and asks for the first page.
 * onHandlerMessage reads back the page number and page count, decides whether load-more is
 * offered, and replaces or extends the list. The shared request can be swapped by the
 * advanced-search result, and tapping a row opens that action's details.
 */
package com.sollazo.imanage.action;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.action.fragment.ActionAdvanceSearchFragment;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.action.ActionListRequest;
import com.sollazo.imanage.xml.response.action.ActionListResponse;
import com.sollazo.imanage.xml.response.action.ActionRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description Paged action list with pull-to-refresh and advanced search
 */
public class ActionListActivity extends BaseSimpleSearchActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	/* request types */
	private final static int REFLASH = 1;
	/**
	 * REFLASH and LOADMORE are sent as the request code and come back as requestCode in
	 * onHandlerMessage, where they choose between replacing and appending records.
	 */
	private final static int LOADMORE = 2;

	/**
	 * These are the intent extra keys read in initRequest; each one has a default when it is
	 * absent.
	 */
	public final static String TAG_COMPANYTYPE = "CompanyType";
	public static final String TAG_COMPANYID = "CompanyId";
	public static final String TAG_SEARCHFROM = "SearchFrom";
	private String _companyType = "Client";
	private String _companyId = "";
	private String _searchFrom = "Org";

	private XListView _xListView;
	private List<ActionRecord> _itemList = new ArrayList<ActionRecord>();
	private ActionListAdapter _listAdapter;
	private Integer _totalPage = 0;
	/**
	 * A value of -1 means no page has loaded yet, so the next request asks for page 0, because
	 * requestByXML sends _currentPage + 1.
	 */
	private Integer _currentPage = -1;
	/**
	 * This one object is reused by every request and by getRequest. requestByXML dereferences it,
	 * so initRequest or an advanced-search result must have set it first.
	 */
	private ActionListRequest request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(
				R.string.company_business_map_item_title_action));
		setTitleSearchVisibleState(View.VISIBLE);
		setSimpleSearchEnable(false);

		_xListView = new XListView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		_addViewLayout.addView(_xListView, params);

		_listAdapter = new ActionListAdapter(this, _itemList);
		_xListView.setOnItemClickListener(this);
		// Only pull-to-refresh is enabled at the start; load-more depends on the page counts that
		// each response passes to setJudgeLoadMore.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_listAdapter);

	}

	@Override
	protected void onResume() {
		// Refreshing on every resume reloads the list from page 0 when returning from
		// ActionInfoActivity. It also applies any request stored by
		// onActivityResultFromAdvanceSearch.
		onRefresh();
		super.onResume();
	}

	@Override
	protected Serializable getRequest() {
		return this.request;

	}

	/**
	 * @description override ,return ActionAdvanceSearchFragment
	 */
	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return ActionAdvanceSearchFragment.class;
	}

	@Override
	@Deprecated
	protected void doSomethingAfterSelectCondition(int buttonId) {

	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		// A missing extra or a failed cast leaves request null, and the current request is then
		// kept; only a non-null result replaces it.
		ActionListRequest request = null;
		try {
			request = (ActionListRequest) data.getSerializableExtra("request");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (request != null) {
			this.request = request;
		}
	}

	@Override
	protected void initRequest(String initSimpleSearchString) {
		// Missing extras fall back to company type "Client", an empty company id and search source
		// "Org".
		_companyType = StringUtil.toString(getIntent().getStringExtra(
				TAG_COMPANYTYPE), "Client");
		_companyId = StringUtil.toString(
				getIntent().getStringExtra(TAG_COMPANYID), "");
		/* Org:客户/合作伙伴/潜在客户，OrgInteraction:客户/合作伙伴/关注公司 */
		_searchFrom = StringUtil.toString(
				getIntent().getStringExtra(TAG_SEARCHFROM), "Org");

		request = new ActionListRequest();
		request.setCompanyId(_companyId);
		request.setCompanyType(_companyType);
		request.setSearchFrom(_searchFrom);
		/* 传递默认参数Interaction(动作) */
		request.setOwnerType(ActionHelper.OWNERTYPE_INTERACTION);
		/* 传递状态参数未关闭NotFinish */
		request.setSelectedStatus(ActionHelper.STATUS_NOTFINISH);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The record comes from the list itself, and its owner type and action id are passed so
		// the detail screen can load that action.
		ListView listView = (ListView) parent;
		ActionRecord _actionRecord = (ActionRecord) listView
				.getItemAtPosition(position);
		Intent intent = new Intent(this, ActionInfoActivity.class);
		intent.putExtra("ownerType", _actionRecord.getOwnerType());
		intent.putExtra("actionId", _actionRecord.getActionId());
		startActivity(intent);
	}

	@Override
	protected void searchButtonClick(EditText search) {

	}

	@Override
	protected void setSearchInputWhenItShow(EditText view) {

	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	@Override
	public void onRefresh() {
		// Resetting to total 0 and page -1 makes requestByXML ask for page 0 again, whatever was
		// loaded before.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onClearAdapterData() {
		_itemList.clear();
		_listAdapter.refresh(_itemList);
	}

	/**
	 * Paging example: after a response reporting page 2, _currentPage is 2 and load-more asks for
	 * page 3; after onRefresh it asks for page 0.
	 */
	private void requestByXML(int type) {
		showProgressDialog();
		(request).setTotalPage(String.valueOf(_totalPage));
		(request).setReqPageNo(String.valueOf(_currentPage + 1));
		// Common arguments are added to the shared request just before sending. The type comes
		// back unchanged as requestCode.
		NetWorkUtil.setCommonArgument4Request(request);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), type,
				"m/mAction.do?method=searchAction", request,
				ActionListResponse.class);
	}

	@Override
	public void onHandlerMessage(int requestCode, int reqStatus,
			Object httpResult) {
		super.onHandlerMessage(requestCode, reqStatus, httpResult);
		_xListView.setOnHandlerTag(reqStatus);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		// A status of zero or less is treated as failure: a refresh empties the list, a load more
		// keeps the shown rows, and the paging counters keep their old values.
		if (reqStatus <= 0) {
			if (requestCode == REFLASH) {
				_itemList.clear();
				_listAdapter.refresh(_itemList);
			}
			return;
		}
		ActionListResponse rspResult = (ActionListResponse) httpResult;
		// Missing page values fall back to -1 and 0, which leaves paging in the same state as
		// after onRefresh.
		_currentPage = StringUtil.toInt(rspResult.getStatus().getReqPageNo(),
				-1);
		_totalPage = StringUtil.toInt(rspResult.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		// 赋值 OwnerTypeName、IsNeedOwnerId
		request.setOwnerTypeName(StringUtil
				.toString(rspResult.getOwnerTypeName()));
		request.setIsNeedOwnerId(StringUtil
				.toString(rspResult.getIsNeedOwnerId()));
		// 设置右上角编辑按钮不可编辑
		setEditable("false");
		switch (requestCode) {
		case REFLASH:
			// A refresh adopts the response's own record list as _itemList. A missing or empty
			// list is replaced by a new empty list, so later appends always have a list to work
			// on.
			if (rspResult != null && rspResult.getRecords() != null
					&& rspResult.getRecords().size() > 0) {
				_itemList = rspResult.getRecords();
			} else {
				_itemList = new ArrayList<ActionRecord>();
			}
			_listAdapter.refresh(_itemList);
			break;
		case LOADMORE:
			if (rspResult != null && rspResult.getRecords() != null
					&& rspResult.getRecords().size() > 0) {
				// Appending changes the list that the adapter already holds. An empty page leaves
				// the rows as they are.
				_itemList.addAll(rspResult.getRecords());
				_listAdapter.refresh(_itemList);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRightButtonClick(View anchor) {
		Intent intent = new Intent(this, ActionInfoActivity.class);
		// Only the Interaction owner type is passed, with no actionId, unlike the row-click path
		// in onItemClick.
		intent.putExtra("ownerType", ActionHelper.OWNERTYPE_INTERACTION);
		startActivity(intent);
	}

}
