/*
 * Shows a paged, pull-to-refresh list of leave records already used for one version, leave type
 * and date range. newInstance puts the four filter strings into the arguments, onCreate reads
 * them, and initView builds the list inside a generic layout and starts the first refresh.
 * requestByXML sends the paging state with the filters through NetWorkUtil, and onHandlerMessage
 * applies the reply to the paging fields and to _records, which the adapter displays. Tapping a
 * row opens the leave detail tab screen for that leave.
 */
package com.sollazo.imanage.leave.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.leave.LeaveTabActivity;
import com.sollazo.imanage.leave.LeaveUsedInfoActivity;
import com.sollazo.imanage.leave.adapter.LeaveListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.leave.LeaveEligibleListRequest;
import com.sollazo.imanage.xml.response.leave.LeaveItem;
import com.sollazo.imanage.xml.response.leave.LeaveListResponse;

import java.util.ArrayList;
import java.util.List;

public class LeaveUsedListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	public static final String TAG_VERSION_ID = "versionId";
	public static final String TAG_LEAVETYPE_ID = "leaveTypeId";
	public static final String TAG_FROM_DATE = "fromDate";
	public static final String TAG_TO_DATE = "toDate";

	/**
	 * Host activity, cast in onCreate; hosting the fragment in any other activity throws
	 * ClassCastException there.
	 */
	private LeaveUsedInfoActivity _context;

	/** 布局根元素 */
	private View _rootView;
	/**
	 * The last returned page and the page count; -1 means nothing has loaded yet, so requests
	 * always ask for _currentPage + 1.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	private static final int REFLASH_INFO = 10;
	private String _versionId;
	private String _leaveTypeId;
	private String _fromDate;
	private String _toDate;
	/**
	 * Reuses the eligible-list request type, sending the same version, leave type and date fields
	 * to a different endpoint.
	 */
	private LeaveEligibleListRequest _request = new LeaveEligibleListRequest();
	private LeaveListResponse _respone;
	private LeaveListAdapter _adapter;
	/**
	 * After a refresh this may be the response's own list, which later load-more pages extend.
	 */
	private List<LeaveItem> _records = new ArrayList<LeaveItem>();
	private XListView _xListView;

	public static LeaveUsedListFragment newInstance(String versionId,
			String leaveTypeId, String fromDate, String toDate) {
		LeaveUsedListFragment fragment = new LeaveUsedListFragment();
		Bundle bundle = new Bundle();
		bundle.putString(TAG_VERSION_ID, versionId);
		bundle.putString(TAG_LEAVETYPE_ID, leaveTypeId);
		bundle.putString(TAG_FROM_DATE, fromDate);
		bundle.putString(TAG_TO_DATE, toDate);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (LeaveUsedInfoActivity) getActivity();
		_versionId = getArguments().getString(TAG_VERSION_ID);
		_leaveTypeId = getArguments().getString(TAG_LEAVETYPE_ID);
		_fromDate = getArguments().getString(TAG_FROM_DATE);
		_toDate = getArguments().getString(TAG_TO_DATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is cached across view re-creation so the rows survive. A cached view is first
		// detached from its old parent, since Android will not attach a view that still has one.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing,
					container, false);
			initView(_rootView);
		} else {
			// reuse the cached root view, detaching it from its previous parent
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}

	private void initView(View view) {

		_xListView = new XListView(_context);
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LinearLayout rlInfoList = (LinearLayout) view
				.findViewById(R.id.linearLayout1);
		rlInfoList.addView(_xListView, layoutParam);

		_xListView.setOnItemClickListener(this);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);

		// The adapter and the fragment both hold _records, so every change below is followed by
		// _adapter.refresh to redraw the list.
		_adapter = new LeaveListAdapter(_context, _records, "UsedList");
		_xListView.setAdapter(_adapter);

		_request = new LeaveEligibleListRequest();
		_request.setVersionId(_versionId);
		_request.setLeaveTypeId(_leaveTypeId);
		_request.setFromDate(_fromDate);
		_request.setToDate(_toDate);
		// If any filter is missing, the network call is skipped and only a no-records message
		// shows.
		if (StringUtil.isEmpty(_versionId) || StringUtil.isEmpty(_leaveTypeId)
				|| StringUtil.isEmpty(_fromDate)
				|| StringUtil.isEmpty(_toDate)) {
			_context.displayMessage(R.string.noRecords);
		} else {
			onRefresh();
		}
	}

	/**
	 * Example: a fresh refresh sends totalPage 0 and reqPageNo 0; if the reply reports page 0 of
	 * 2, the next load-more sends totalPage 2 and reqPageNo 1.
	 */
	private void requestByXML(int action) {
		_context.showProgressDialog();
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(getActivity(), _handler, action,
				"m/oais/mLeave.do?method=doShowLeaveUsedTimeList4Mobile", _request, LeaveListResponse.class);
	}

	@Override
	public void onHandlerMessage(int tabIndex, int errorCode, Object object) {
		super.onHandlerMessage(tabIndex, errorCode, object);
		// The indicators and the progress dialog are stopped on every reply before its outcome is
		// checked.
		_xListView.setOnHandlerTag(errorCode);
		_xListView.StopRefreshAndLoad();
		_context.dismissProgressDialog();
		// A positive errorCode means success; otherwise the rows are cleared so no stale data
		// stays on screen.
		if (errorCode > 0) {
			LeaveListResponse response = (LeaveListResponse) object;
			// Page values that cannot be parsed fall back to -1 and 0, the same as the reset
			// state.
			_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(),
					-1);
			_totalPage = StringUtil
					.toInt(response.getStatus().getTotalPage(), 0);
			_xListView.setJudgeLoadMore(_totalPage, _currentPage);

			// tabIndex is the REFLASH or LOADMORE code given to requestByXML; a refresh replaces
			// or clears all rows, while a load-more only appends non-empty pages.
			switch (tabIndex) {
			case REFLASH:
				if (response.getRecords() != null
						&& response.getRecords().size() > 0) {
					_records = response.getRecords();
				} else {
					_records.clear();
				}
				_adapter.refresh(_records);
				break;
			case LOADMORE:
				if (response.getRecords() != null
						&& response.getRecords().size() > 0) {
					_records.addAll(response.getRecords());
					_adapter.refresh(_records);
				}
				break;
			}
		} else {
			_records.clear();
			_adapter.refresh(_records);
		}
	}

	@Override
	public void onRefresh() {
		// Resets paging so the request asks again from page 0.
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
		// Clears the rows in place and redraws the list.
		if (_records != null) {
			_records.clear();
			_adapter.refresh(_records);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListView lv = (ListView) parent;
		LeaveItem item = (LeaveItem) lv.getItemAtPosition(position);

		// Opens the tab activity on the fragment named by the fragmentTag extra, passing the
		// tapped leave's id.
		Intent intent = new Intent(_context, LeaveTabActivity.class);
		intent.putExtra("fragmentTag", "leave_info_tag");
		intent.putExtra("leaveId", item.getLeaveId());
		startActivity(intent);
	}
}
