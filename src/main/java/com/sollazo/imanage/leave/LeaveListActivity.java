/*
 * Shows a paged, pull-to-refresh list that switches between leave records and leave balances
 * through a title menu. Every fetch goes through requestByXML, which sends the current menu's
 * request object with page number _currentPage + 1. The reply comes back in onHandlerMessage,
 * which updates the paging fields and either replaces the list (refresh) or appends to it (load
 * more). _selectMenu is shared state that each handler checks to choose the request, adapter,
 * search fragment and click behaviour. The request objects are only built in initRequest or taken
 * from an advance-search result, so one of those must run before any fetch.
 */
package com.sollazo.imanage.leave;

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
import com.sollazo.imanage.common.view.TitleSelectMenu;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.leave.adapter.LeaveBalanceListAdapter;
import com.sollazo.imanage.leave.adapter.LeaveListAdapter;
import com.sollazo.imanage.leave.fragment.LeaveAdvanceSearchFragment;
import com.sollazo.imanage.leave.fragment.LeaveBalanceAdvanceSearchFragment;
import com.sollazo.imanage.util.CalendarUtil;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.leave.LeaveBalanceListRequest;
import com.sollazo.imanage.xml.request.leave.LeaveListRequest;
import com.sollazo.imanage.xml.response.leave.LeaveBalanceItem;
import com.sollazo.imanage.xml.response.leave.LeaveBalanceListResponse;
import com.sollazo.imanage.xml.response.leave.LeaveItem;
import com.sollazo.imanage.xml.response.leave.LeaveListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 请假列表。
 */
public class LeaveListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	/**
	 * Menu keys, always compared case-insensitively; _selectMenu is only ever assigned one of
	 * these two constants.
	 */
	private static final String MENU_MY_LEAVE = "myLeave";
	private static final String MENU_MY_LEAVE_BALANCE = "myLeaveBalance";

	/**
	 * Codes passed through the network call and handed back as `method` in onHandlerMessage, where
	 * they decide between replacing and appending list data.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;

	private String _selectMenu = MENU_MY_LEAVE;
	private XListView _xListView;

	private LeaveListAdapter _listLeaveAdapter;
	private LeaveBalanceListAdapter _listBalanceAdapter;

	private List<LeaveItem> _itemListLeave = new ArrayList<LeaveItem>();
	private List<LeaveBalanceItem> _itemListBalance = new ArrayList<LeaveBalanceItem>();

	/**
	 * Paging state: -1 means nothing is loaded yet, so the next request asks for page 0 (-1 + 1).
	 * After a reply with reqPageNo 2, a load-more asks for page 3.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;

	private LeaveListRequest leaveRequest;
	private LeaveBalanceListRequest leaveBalanceRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_titleTV.setText(R.string.leave_list);
		this.setTitleSearchVisibleState(View.VISIBLE);
		// The list is created in code and added to _addViewLayout to fill it, rather than inflated
		// from a layout.
		_xListView = new XListView(this);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		_addViewLayout.addView(_xListView, p);
		/**条目点击监听 */
		_xListView.setOnItemClickListener(this);
		/**是否允许上拉加载数据*/
		_xListView.setPullLoadEnable(false);
		/**是否允许下拉刷新数据*/
		_xListView.setPullRefreshEnable(true);
		/**刷新、加载监听回调接口绑定*/
		_xListView.setXListViewListener(this);
		/**自己定义的内容适配器*/
		_listLeaveAdapter = new LeaveListAdapter(this, _itemListLeave);
		_listBalanceAdapter = new LeaveBalanceListAdapter(this, _itemListBalance);
		// The adapter is chosen to match the current menu, and requestByXML binds it again on
		// every fetch.
		if (MENU_MY_LEAVE_BALANCE.equalsIgnoreCase(_selectMenu)) {
			_xListView.setAdapter(_listBalanceAdapter);
		} else {
			_xListView.setAdapter(_listLeaveAdapter);
		}
		this.setTitleStatus(TitleStatus.SelectMenu, _selectMenu);
	}

	@Override
	protected void onResume() {
		// Every return to the foreground reloads from page 0, which drops any pages appended by
		// load-more.
		this.onRefresh();
		super.onResume();
	}

	@Override
	public void onHandlerMessage(int method, int statusCode, Object object) {
		super.onHandlerMessage(method, statusCode, object);
		/**运行停止下拉刷新和上拉加载动画操作*/
		_xListView.setOnHandlerTag(statusCode);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		// A non-positive status is treated as failure: a refresh clears both backing lists, but
		// only the adapter for the visible menu is refreshed; a load more keeps the shown rows.
		if (statusCode <= 0) {
			if (method == REFLASH) {
				_itemListLeave.clear();
				_itemListBalance.clear();
				if (MENU_MY_LEAVE.equalsIgnoreCase(_selectMenu)) {
					_listLeaveAdapter.refresh(_itemListLeave);
				} else if (MENU_MY_LEAVE_BALANCE.equalsIgnoreCase(_selectMenu)) {
					_listBalanceAdapter.refresh(_itemListBalance);
				}
			}
		} else {
			if (MENU_MY_LEAVE.equalsIgnoreCase(_selectMenu)) {
				LeaveListResponse responseList = (LeaveListResponse) object;
				// Page numbers arrive as strings. An unparsable reqPageNo falls back to -1, so the
				// next fetch restarts at page 0; an unparsable totalPage falls back to 0.
				_currentPage = StringUtil.toInt(responseList.getStatus().getReqPageNo(), -1);
				_totalPage = StringUtil.toInt(responseList.getStatus().getTotalPage(), 0);
				_xListView.setJudgeLoadMore(_totalPage, _currentPage);
				// After the first successful reply, isFirst becomes false and the requestor is
				// replaced by the server's recordsBelongTo, with an empty-string default. Later
				// pages are therefore requested for that value.
				leaveRequest.setIsFirst("false");
				leaveRequest.setRequestor(StringUtil.toString(responseList.getRecordsBelongTo(),""));
				this.setEditable(responseList.getEditAllowed());
				/** 更新列表数据 */
				switch (method) {
					case REFLASH:
						if (responseList.getRecords() != null && responseList.getRecords().size() > 0) {
							// Refresh swaps in the response's own list, and the adapter is given
							// that list, so later load-more calls append to it. A null or empty
							// result gets a fresh ArrayList, so addAll never runs on null.
							_itemListLeave = responseList.getRecords();
						} else {
							_itemListLeave = new ArrayList<LeaveItem>();
						}
						_listLeaveAdapter.refresh(_itemListLeave);
						break;
					case LOADMORE: // 加载更多
						if (responseList.getRecords() != null && responseList.getRecords().size() > 0) {
							// A load-more that returns no records leaves the list and the adapter
							// untouched.
							_itemListLeave.addAll(responseList.getRecords());
							_listLeaveAdapter.refresh(_itemListLeave);
						}
						break;
				}
			} else if (MENU_MY_LEAVE_BALANCE.equalsIgnoreCase(_selectMenu)) {
				LeaveBalanceListResponse responseList = (LeaveBalanceListResponse) object;
				_currentPage = StringUtil.toInt(responseList.getStatus().getReqPageNo(), -1);
				_totalPage = StringUtil.toInt(responseList.getStatus().getTotalPage(), 0);
				_xListView.setJudgeLoadMore(_totalPage, _currentPage);
				// The balance view is always set read-only, whatever the response says.
				this.setEditable("false");
				/** 更新列表数据 */
				switch (method) {
					case REFLASH:
						if (responseList.getRecords() != null && responseList.getRecords().size() > 0) {
							_itemListBalance = responseList.getRecords();
						} else {
							_itemListBalance = new ArrayList<LeaveBalanceItem>();
						}
						_listBalanceAdapter.refresh(_itemListBalance);
						break;
					case LOADMORE: // 加载更多
						if (responseList.getRecords() != null && responseList.getRecords().size() > 0) {
							_itemListBalance.addAll(responseList.getRecords());
							_listBalanceAdapter.refresh(_itemListBalance);
						}
						break;
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only leave entries react to a tap. The item's leaveId opens LeaveTabActivity on its info
		// tab; balance rows do nothing.
		if (MENU_MY_LEAVE.equalsIgnoreCase(_selectMenu)) {
			ListView listView = (ListView) parent;
			LeaveItem item = (LeaveItem) listView.getItemAtPosition(position);
			Intent intent = new Intent(this, LeaveTabActivity.class);
			intent.putExtra(LeaveTabActivity.FRAGMENT_TAG, LeaveTabActivity.LEAVE_INFO_TAG);
			intent.putExtra("leaveId", item.getLeaveId());
			startActivity(intent);
		} else if (MENU_MY_LEAVE_BALANCE.equalsIgnoreCase(_selectMenu)) {
			
		}
	}

	@Override
	public void onRightButtonClick(View view) {
		if (MENU_MY_LEAVE.equalsIgnoreCase(_selectMenu)) {
			// No leaveId is passed here, so LeaveTabActivity takes its new-record path and opens
			// in edit mode.
			Intent intent = new Intent(this, LeaveTabActivity.class);
			startActivity(intent);
		} else if (MENU_MY_LEAVE_BALANCE.equalsIgnoreCase(_selectMenu)) {
			
		}
	}

	@Override
	public void onLoadMore() {
		// The page requested is one past the _currentPage stored from the last reply.
		requestByXML(LOADMORE);
	}

	@Override
	public void onRefresh() {
		// Resetting the paging fields makes the request ask for page 0 with totalPage "0".
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onClearAdapterData() {
		if (MENU_MY_LEAVE.equalsIgnoreCase(_selectMenu)) {
			// The list is cleared in place, so the adapter's list empties as well.
			if (_itemListLeave != null) {
				_itemListLeave.clear();
				_listLeaveAdapter.refresh(_itemListLeave);
			}
		} else if (MENU_MY_LEAVE_BALANCE.equalsIgnoreCase(_selectMenu)) {
			if (_itemListBalance != null) {
				_itemListBalance.clear();
				_listBalanceAdapter.refresh(_itemListBalance);
			}
		}
	}

	private void requestByXML(int method) {
		showProgressDialog();
		if (MENU_MY_LEAVE.equalsIgnoreCase(_selectMenu)) {
			// resetMenu is applied again and the adapter rebound on every fetch, so the search
			// controls and the list always match _selectMenu.
			this.resetMenu(_selectMenu);
			_xListView.setAdapter(_listLeaveAdapter);
			// Paging goes out as strings; for example, _currentPage 1 sends reqPageNo "2".
			leaveRequest.setTotalPage(String.valueOf(_totalPage));
			leaveRequest.setReqPageNo(String.valueOf(_currentPage + 1));
			/** 初始化login信息 */
			NetWorkUtil.setCommonArgument4Request(leaveRequest);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/oais/mLeave.do?method=doListLeave4Mobile", leaveRequest, LeaveListResponse.class);
		} else if (MENU_MY_LEAVE_BALANCE.equalsIgnoreCase(_selectMenu)) {
			this.resetMenu(_selectMenu);
			_xListView.setAdapter(_listBalanceAdapter);
			leaveBalanceRequest.setTotalPage(String.valueOf(_totalPage));
			leaveBalanceRequest.setReqPageNo(String.valueOf(_currentPage + 1));
			/** 初始化login信息 */
			NetWorkUtil.setCommonArgument4Request(leaveBalanceRequest);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/oais/mLeave.do?method=doShowLeaveStatList4Mobile", leaveBalanceRequest, LeaveBalanceListResponse.class);
		}
	}

	@Override
	protected Serializable getRequest() {
		// Hands the current menu's request to the base class; returns null if _selectMenu matches
		// neither key.
		if (MENU_MY_LEAVE.equalsIgnoreCase(_selectMenu)) {
			return leaveRequest;
		} else if (MENU_MY_LEAVE_BALANCE.equalsIgnoreCase(_selectMenu)) {
			return leaveBalanceRequest;
		}
		return null;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		if (MENU_MY_LEAVE.equalsIgnoreCase(_selectMenu)) {
			return LeaveAdvanceSearchFragment.class;
		} else if (MENU_MY_LEAVE_BALANCE.equalsIgnoreCase(_selectMenu)) {
			return LeaveBalanceAdvanceSearchFragment.class;
		}
		return null;
	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent intent) {
		// The advance-search result replaces the whole request object. The runtime type of the
		// extra decides which request it replaces, not the current menu.
		if (intent.getSerializableExtra("request") instanceof LeaveListRequest) {
			leaveRequest = (LeaveListRequest) intent.getSerializableExtra("request");
		} else if (intent.getSerializableExtra("request") instanceof LeaveBalanceListRequest) {
			leaveBalanceRequest = (LeaveBalanceListRequest) intent.getSerializableExtra("request");
		}
	}

	@Override
	protected void searchButtonClick(EditText subjectET) {
		if (MENU_MY_LEAVE.equalsIgnoreCase(_selectMenu)) {
			// The typed text becomes the reason filter, and onRefresh restarts from page 0.
			// requestByXML then shows the progress dialog again.
			leaveRequest.setReason(subjectET.getText().toString());
			showProgressDialog();
			this.onRefresh();
		} else if (MENU_MY_LEAVE_BALANCE.equalsIgnoreCase(_selectMenu)) {
			
		}
	}

	@Override
	protected void setSearchInputWhenItShow(EditText subjectET) {
		// Always reads the leave request, even while the balance menu is selected.
		subjectET.setText(leaveRequest.getReason());
	}

	@Override
	protected void initRequest(String requestor) {
		// Both requests are rebuilt from scratch, so any earlier simple or advance search filters
		// are dropped.
		leaveRequest = new LeaveListRequest();
		/** 初始化login信息 */
		NetWorkUtil.setCommonArgument4Request(leaveRequest);
		leaveRequest.setRequestor(requestor);
		leaveRequest.setIsFirst("true");
		leaveRequest.setStatus("Pending,Withdraw,Adjusting,Submitted,Approved,Rejected");

		// The date window runs from three months back to six months after that point. From 15 May,
		// add(-3) reaches February and add(6) reaches August, with the roll calls adjusting each
		// end within its month.
		Date curDate = DateUtil.getCurrentDate(); // 当前时间
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curDate);
		calendar.add(Calendar.MONTH, -3);
		CalendarUtil.rollToFirstDayOfMonth(calendar);
		Date startTime = calendar.getTime();
		calendar.add(Calendar.MONTH, 6);
		CalendarUtil.rollToLastDayOfMonth(calendar);
		Date finishTime = calendar.getTime();

		leaveRequest.setStartTime(DateUtil.simpleFormat(startTime));
		leaveRequest.setFinishTime(DateUtil.simpleFormat(finishTime));

		leaveBalanceRequest = new LeaveBalanceListRequest();
		// The balance request only gets a show type here; its paging and common arguments are set
		// in requestByXML.
		leaveBalanceRequest.setShowType("LastestCycle");
	}

	@Override
	protected List<TitleSelectMenu.TitleSelectMenuItem> getTitleSelectMenuItems() {
		// The item values are the menu keys, which onTitleSelectMenuClick passes to resetMenu.
		List<TitleSelectMenu.TitleSelectMenuItem> items = new ArrayList<TitleSelectMenu.TitleSelectMenuItem>();
		items.add(new TitleSelectMenu.TitleSelectMenuItem(MENU_MY_LEAVE, getString(R.string.leave_list)));
		items.add(new TitleSelectMenu.TitleSelectMenuItem(MENU_MY_LEAVE_BALANCE, getString(R.string.leave_list_balance)));
		return items;
	}

	@Override
	protected void onTitleSelectMenuClick(TitleSelectMenu.TitleSelectMenuItem item, boolean isItClicked) {
		// Only a real click switches menus. It rebuilds both requests, dropping any filters, and
		// reloads from page 0.
		if (isItClicked) {
			resetMenu(item._value);
			initRequest(this.getPreferencesRecordsBelongTo());
			this.onRefresh();
		}
	}

	/**
	 * Any value other than the two keys leaves all state unchanged. The balance view disables
	 * simple search and editing but keeps advance search.
	 */
	public void resetMenu(String item) {
		if (MENU_MY_LEAVE.equalsIgnoreCase(item)) {
			_selectMenu = MENU_MY_LEAVE;
			setSimpleSearchEnable(true);
			setAdvanceSearchEnable(true);
		} else if (MENU_MY_LEAVE_BALANCE.equalsIgnoreCase(item)) {
			_selectMenu = MENU_MY_LEAVE_BALANCE;
			setEditable("false");
			setSimpleSearchEnable(false);
			setAdvanceSearchEnable(true);
		}
	}
}
