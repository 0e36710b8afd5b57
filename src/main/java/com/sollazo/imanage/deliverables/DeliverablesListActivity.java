/*
 * Shows the current user's non-milestone deliverables as a paged list with pull-to-refresh and
 * load-more. Every page request goes through requestByXML, which uses the server when item offline
 * mode is off or a connection is available, and otherwise reads pages from the local
 * DeliverableProcess store. The shared _request holds the search filters and paging arguments, and
 * is changed by the simple search bar and by the advanced search screen. Server replies come back
 * to onHandlerMessage tagged REFLASH or LOADMORE, which update _currentPage, _totalPage and the
 * adapter's list.
 */
package com.sollazo.imanage.deliverables;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.deliverables.adapter.DeliverableListAdapter;
import com.sollazo.imanage.deliverables.fragment.DeliverablesAdvanceSearchFragment;
import com.sollazo.imanage.deliverables.process.DeliverableProcess;
import com.sollazo.imanage.service.OffLineModuleService;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.deliverables.DeliverableListRequest;
import com.sollazo.imanage.xml.response.deliverable.DeliverableListRecord;
import com.sollazo.imanage.xml.response.deliverable.DeliverableListResponse;

import java.util.ArrayList;
import java.util.List;

public class DeliverablesListActivity extends AbstractImanageActivity implements XListView.IXListViewListener {
	/**
	 * REFLASH and LOADMORE are request tags echoed back as requestTag; OFFLINE and ONLINE record
	 * the connection state seen at the last request.
	 */
	private static final int REFLASH = 1, LOADMORE = 2,OFFLINE = 0,ONLINE=1;
	/**
	 * _currentPage of -1 means no page has been loaded, so the next request asks for page 0.
	 */
	private Integer _totalPage = 0, _currentPage = -1;
	private int _netNetWorkStatus;
	private XListView _listView;
	private List<DeliverableListRecord> _listItems = new ArrayList<DeliverableListRecord>();
	private DeliverableListAdapter _adapter;
	private PopupWindow _searchBarPP;
	private EditText _searchInputET;
	private DeliverableListRequest _request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deliverables_list);
		// This initial state lets requestByXML detect a connectivity change and force a full
		// reload.
		_netNetWorkStatus = NetWorkUtil.isNetWorkConnected(this) ? ONLINE : OFFLINE;
		((TextView) findViewById(R.id.title)).setText(getResources().getString(R.string.deliverable_list));
		initSearchPopupWindow();

		findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
		findViewById(R.id.button3).setVisibility(View.VISIBLE);

		_listView = (XListView) findViewById(R.id.deliverableslistviewdisplay);
		_adapter = new DeliverableListAdapter(this, _listItems);
		_listView.setAdapter(_adapter);
		_listView.setOnItemClickListener(_ItemClickListener);
		_listView.setPullLoadEnable(false);
		_listView.setPullRefreshEnable(true);
		_listView.setXListViewListener(this);
		_listView.setFooterViewSeparator();
		_listView.setCheckNetWorkEnable(false);

		// The base filter: non-milestone deliverables of any of the three statuses for which the
		// logged-in user is responsible.
		_request = new DeliverableListRequest();
		_request.setIsMilestone("false");
		_request.setStatus("NotComp,Comp,Fail");
		_request.setDeliverableResp(MainApplication.getInstance().getAccount().getUserName());
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 0 every time the screen comes to the front, including on return from
		// the advanced search or the detail screen.
		onShowRefreshProgress();
	}
	public void onLeftButtonClick(View view) {
		finish();
	}
	private void onShowRefreshProgress() {
		showProgressDialog();
		onRefresh();
	}

	private void initSearchPopupWindow() {

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View popupWindow = layoutInflater.inflate(R.layout.layout_common_simple_search, null);
		_searchBarPP = new PopupWindow(popupWindow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);
		_searchInputET = (EditText) popupWindow.findViewById(R.id.lookupsearchfield);
	}

	private AdapterView.OnItemClickListener _ItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
			// The deliverable id comes from the tag on the row's textView1 view and is passed to
			// the detail screen.
			String deliverableId = view.findViewById(R.id.textView1).getTag().toString();
			Intent intent = new Intent(DeliverablesListActivity.this, DeliverableInfoActivity.class);
			intent.putExtra("DeliverableId", deliverableId);
			startActivity(intent);
		};
	};
	
	public void onRightButtonClick(View view) {
		// With item offline mode on and no connection, the screen without a deliverable id is not
		// opened.
		if (MainApplication.getInstance().getAccount().isEnableItemOffline() && !NetWorkUtil.isNetWorkConnected(this)) {
			displayMessage(R.string.without_connection);
		} else {
			startActivity(new Intent(this, DeliverableInfoActivity.class));
		}
	}

	public void onShowSearchBarClick(View view) {
		// The search bar is prefilled with the name filter already in _request.
		_searchInputET.setText(_request.getDeliverableName());
		_searchBarPP.showAsDropDown(findViewById(R.id.relativeLayout1));
		_searchInputET.requestFocus();
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void onSearchButtonClick(View view) {
		// The typed name becomes part of _request, so later refreshes and load-more requests keep
		// this filter.
		_request.setDeliverableName(_searchInputET.getText().toString().trim());
		onRefresh();
		if (_searchBarPP != null && _searchBarPP.isShowing())
			_searchBarPP.dismiss();
	}
	public void goToAdvanceSearchPage(View view) {
		_request.setIsFromActivity("false");
		Intent intent = new Intent(this, BaseAdvanceSearchActivity.class);
		intent.putExtra("fragmentCalss",
				DeliverablesAdvanceSearchFragment.class);
		// The whole request travels to the advanced search screen, and onActivityResult takes back
		// the edited copy.
		intent.putExtra("request", _request);
		startActivityForResult(intent, 100);
		if (_searchBarPP != null && _searchBarPP.isShowing())
			_searchBarPP.dismiss();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return replaces the filters; onResume then reloads with them.
		if (resultCode == Activity.RESULT_OK)
			_request = (DeliverableListRequest) data.getSerializableExtra("request");
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onHandlerMessage(int requestTag, int status, Object object) {
		super.onHandlerMessage(requestTag, status, object);
		_listView.setOnHandlerTag(status);
		_listView.StopRefreshAndLoad();
		// A failed refresh empties the list; a failed load-more keeps the rows already shown.
		if (status <= 0) {
			if (requestTag == REFLASH) {
				_listItems = new ArrayList<DeliverableListRecord>();
				_adapter.updateList(_listItems);
			}
			return;
		}
		DeliverableListResponse response = (DeliverableListResponse) object;
		// Example: reqPageNo "2" with totalPage "5" sets the paging so the next load-more asks for
		// page 3. Values that cannot be parsed fall back to -1 and 0.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		_listView.setJudgeLoadMore(_totalPage, _currentPage);
		switch (requestTag) {
		case REFLASH:
			if (response == null || response.getRecords() == null || response.getRecords().size() <= 0) {
				_listItems = new ArrayList<DeliverableListRecord>();
			} else {
				_listItems = response.getRecords();
			}
			_adapter.updateList(_listItems);
			break;
		case LOADMORE:
			if (response != null && response.getRecords() != null && response.getRecords().size() > 0) {
				// Load-more appends to the rows already shown; an empty page leaves the list as it
				// is.
				_listItems.addAll(response.getRecords());
				_adapter.updateList(_listItems);
			}
			break;
		}
		// After a successful server refresh with offline mode on, the offline module service is
		// started for the deliverable module.
		if (MainApplication.getInstance().getAccount().isEnableItemOffline() && NetWorkUtil.isNetWorkConnected(this)) {
			if (requestTag == REFLASH) {
				Intent intent = new Intent(this, OffLineModuleService.class);
				intent.putExtra("moduleName", "DeliverableModule");
				intent.putExtra("action", 2);
				startService(intent);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Resetting the paging makes the request ask for page 0 with a total of 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		_listItems = new ArrayList<DeliverableListRecord>();
		_adapter.updateList(_listItems);
	}

	private void requestByXML(int requestType) {
		// Without item offline mode the server is always used, whatever the connection state.
		if (!MainApplication.getInstance().getAccount().isEnableItemOffline()) {
			NetWorkUtil.setCommonArgument4Request(_request);
			_request.setTotalPage(String.valueOf(_totalPage));
			_request.setReqPageNo(String.valueOf(_currentPage + 1));
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType,
					"m/projectManagement/mDeliverable.do?method=doShowPersonalDeliverableList", _request,
					DeliverableListResponse.class);
		} else {
			if (NetWorkUtil.isNetWorkConnected(this)) { 

				// On coming back online, a load-more becomes a full refresh from page 0, so local
				// rows are not mixed with server pages.
				if (_netNetWorkStatus == OFFLINE) {
					_netNetWorkStatus = ONLINE;
					_totalPage = 0;
					_currentPage = -1;
					requestType = REFLASH;
				}
				NetWorkUtil.setCommonArgument4Request(_request);
				_request.setTotalPage(String.valueOf(_totalPage));
				_request.setReqPageNo(String.valueOf(_currentPage + 1));
				NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType,
					"m/projectManagement/mDeliverable.do?method=doShowPersonalDeliverableList", _request,
					DeliverableListResponse.class);
			} else { 
				// Offline reads are synchronous, so the progress dialog and the list's refresh
				// state are finished here instead of in onHandlerMessage.
				dismissProgressDialog();
				// On losing the connection, a load-more becomes a refresh, so server rows are
				// replaced by local ones from page 0.
				if (_netNetWorkStatus == ONLINE) {
					_netNetWorkStatus = OFFLINE;
					requestType = REFLASH;
				}
				switch (requestType) {
				case REFLASH:
					_currentPage = 0;
					_totalPage = DeliverableProcess.getInstance().queryDeliverableTotalPage(_request);
					_listItems = DeliverableProcess.getInstance().queryPageDeliverableList(_currentPage, _request);
					_adapter.updateList(_listItems == null ? new ArrayList<DeliverableListRecord>() : _listItems);
					break;
				case LOADMORE:
					// The local store counts pages from 0, and each load-more reads the next page
					// and the total again.
					_currentPage++;
					_totalPage = DeliverableProcess.getInstance().queryDeliverableTotalPage(_request);
					List<DeliverableListRecord> list = DeliverableProcess.getInstance().queryPageDeliverableList(
							_currentPage, _request);
					if (list != null) {
						_listItems.addAll(list);
					}
					_adapter.updateList(_listItems == null ? new ArrayList<DeliverableListRecord>() : _listItems);
					break;
				}
				_listView.setOnHandlerTag(ONLINE);
				_listView.StopRefreshAndLoad();
				// Example: with _currentPage 0 and _totalPage 1 there is no further page, so
				// load-more is disabled.
				if ((_currentPage + 1) >= _totalPage)
					_listView.setPullLoadEnable(false);
				else
					_listView.setPullLoadEnable(true);
			}
		}
	}
}
