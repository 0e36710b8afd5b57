/*
 * Shows a paged, pull-to-refresh list of leave adjustment items for one version, leave type and
 * date range, with a summary header showing the range and totals. newInstance packs the four
 * filter strings into the arguments, onCreate reads them back, and initView builds the list and
 * starts the first refresh. Each request goes through NetWorkUtil with the shared _handler, and
 * onHandlerMessage applies the reply: it updates the paging state, the header and _records, which
 * the adapter displays. Tapping a row opens the adjustment detail screen.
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
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.leave.LeaveAdjustInfoActivity;
import com.sollazo.imanage.leave.LeaveEligibleInfoActivity;
import com.sollazo.imanage.leave.adapter.LeaveEligibleListAdapter;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.leave.LeaveEligibleListRequest;
import com.sollazo.imanage.xml.response.leave.LeaveAdjustEligibleItem;
import com.sollazo.imanage.xml.response.leave.LeaveEligibleListResponse;

import java.util.ArrayList;
import java.util.List;

public class LeaveEligibleListFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	/**
	 * Argument keys shared by newInstance and onCreate; both sides must use the same key, or the
	 * filter arrives as null.
	 */
	public static final String TAG_VERSION_ID = "versionId";
	public static final String TAG_LEAVETYPE_ID = "leaveTypeId";
	public static final String TAG_FROM_DATE = "fromDate";
	public static final String TAG_TO_DATE = "toDate";
	
	/**
	 * Host activity, cast in onCreate; it supplies the progress dialog and message display used
	 * throughout.
	 */
	private LeaveEligibleInfoActivity _context;
	
	/** 布局根元素 */
	private View _rootView;
	/**
	 * Paging state: _currentPage is the last page the server returned, and -1 means none yet, so
	 * the next request always asks for page _currentPage + 1. onRefresh resets both, and each
	 * successful reply overwrites them.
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
	private LeaveEligibleListRequest _request = new LeaveEligibleListRequest();
	private LeaveEligibleListResponse _respone;
	private LeaveEligibleListAdapter _adapter;
	/**
	 * Rows shown by _adapter; a refresh may replace this reference with the response's own list,
	 * so later load-more pages are appended to that list.
	 */
	private List<LeaveAdjustEligibleItem> _records = new ArrayList<LeaveAdjustEligibleItem>();
	private XListView _xListView;
	
	private TextView _dateRangeTv;
	private TextView _totalTimeTv;
	private TextView _adjustTimeTv;
	private TextView _totalEligibleTv;
	private View _topLayout;

	/**
	 * Builds the fragment with its filters in the argument bundle so they survive the framework
	 * recreating the fragment; any of them may be null or empty, which initView treats as no data.
	 */
	public static LeaveEligibleListFragment newInstance(String versionId,
			String leaveTypeId, String fromDate, String toDate) {
		LeaveEligibleListFragment fragment = new LeaveEligibleListFragment();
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
        // Throws ClassCastException if the fragment is hosted by any other activity.
        _context = (LeaveEligibleInfoActivity)getActivity();
        _versionId = getArguments().getString(TAG_VERSION_ID);
        _leaveTypeId = getArguments().getString(TAG_LEAVETYPE_ID);
        _fromDate = getArguments().getString(TAG_FROM_DATE);
    	_toDate = getArguments().getString(TAG_TO_DATE);
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view re-creation so the list, adapter and loaded rows
		// are not rebuilt or fetched again.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_leave_eligible_list, container, false);
			initView(_rootView);		
		} else {
			// reuse the cached root view, detaching it from its previous parent
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				// A view that still has a parent cannot be attached again; Android would throw
				// IllegalStateException.
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}
	
	 private void initView(View view) {
		_dateRangeTv = (TextView) view.findViewById(R.id.leave_eligible_tv_date_range);
		_totalTimeTv = (TextView) view.findViewById(R.id.leave_eligible_tv_totaltime);
		_adjustTimeTv= (TextView) view.findViewById(R.id.leave_eligible_tv_adjusttime);
		_totalEligibleTv= (TextView) view.findViewById(R.id.leave_eligible_tv_totaleligible);
		_topLayout = view.findViewById(R.id.top_info);
		// The header stays hidden until the first successful reply fills it.
		_topLayout.setVisibility(View.GONE);

		_xListView = new XListView(_context);
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams
				(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LinearLayout rlInfoList = (LinearLayout) view.findViewById(R.id.infolist);
		rlInfoList.addView(_xListView, layoutParam);

		_xListView.setOnItemClickListener(this);
		// Load-more starts off; after each reply, setJudgeLoadMore gives the list the page count
		// and current page.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		
		_adapter = new LeaveEligibleListAdapter(_context, _records);	
		_xListView.setAdapter(_adapter);	
		
		// The request is rebuilt with the filters here; requestByXML fills in the paging fields on
		// each call.
		_request = new LeaveEligibleListRequest();
		_request.setVersionId(_versionId);
		_request.setLeaveTypeId(_leaveTypeId);
		_request.setFromDate(_fromDate);
		_request.setToDate(_toDate);
		// If any filter is missing, no request is sent and only a no-records message shows,
		// leaving the list empty and the header hidden.
		if (StringUtil.isEmpty(_versionId) || StringUtil.isEmpty(_leaveTypeId) || StringUtil.isEmpty(_fromDate) || StringUtil.isEmpty(_toDate)) {
			_context.displayMessage(R.string.noRecords);
		}else{
			onRefresh();
		}
	}
	/**
	 * Sends the current paging state along with the filters. Example: after onRefresh the request
	 * carries totalPage 0 and reqPageNo 0; after a reply saying page 0 of 3, a load-more asks for
	 * page 1 with totalPage 3.
	 */
	private void requestByXML(int action) {
		_context.showProgressDialog();
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(getActivity(), _handler, action,
				"m/oais/mLeave.do?method=doShowLeaveTimeList4Mobile", _request,
				LeaveEligibleListResponse.class);	
	}

	@Override
	public void onHandlerMessage(int tabIndex, int errorCode, Object object) {
		super.onHandlerMessage(tabIndex, errorCode, object);
		// The list's refresh and load indicators are stopped and the progress dialog is dismissed
		// on every reply, whether it succeeded or failed.
		_xListView.setOnHandlerTag(errorCode);
		_xListView.StopRefreshAndLoad();
		_context.dismissProgressDialog();		
		// A positive errorCode marks success, and object is then cast to the response type; any
		// other value clears the shown rows.
		if(errorCode>0){
			LeaveEligibleListResponse response = (LeaveEligibleListResponse)object;
			// Page numbers come back as strings; -1 and 0 are the fallback values passed to toInt,
			// matching the state onRefresh resets to.
			_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(),-1);
			_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(),0);
			_xListView.setJudgeLoadMore(_totalPage, _currentPage);
			_topLayout.setVisibility(View.VISIBLE);
			_dateRangeTv.setText(DateUtil.getDateRangeStringFromTwoDate(_fromDate, _toDate, true, true));
			_totalTimeTv.setText(StringUtil.filterNULL(response.getTotalTime()));
			_adjustTimeTv.setText(StringUtil.filterNULL(response.getAdjustTime()));
			_totalEligibleTv.setText(StringUtil.filterNULL(response.getTotalEligible()));
			
			// tabIndex carries the REFLASH or LOADMORE code that requestByXML passed as its
			// action.
			switch (tabIndex) {			
			case REFLASH:
				if (response.getRecords()!=null && response.getRecords().size()>0) {									
					// A refresh replaces all rows, and an empty or null page clears them.
					_records = response.getRecords();					
				}else{
					_records.clear();
				}
				_adapter.refresh(_records);
				break;
			case LOADMORE:
				// An empty load-more page leaves the current rows as they are.
				if (response.getRecords()!=null && response.getRecords().size()>0) {					
					_records.addAll(response.getRecords());
					_adapter.refresh(_records);
				}
				break;
			}
		}else{
			_records.clear();
			_adapter.refresh(_records);
		}
	}

	@Override
	public void onRefresh() {
		// Resetting paging first makes requestByXML ask for page 0 with totalPage 0.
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
		// Empties the current rows in place and redraws the list.
		if(_records!=null){
			_records.clear();
			_adapter.refresh(_records);
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read from the ListView at the clicked position; its adjustId is passed with
		// the leave type to the detail activity.
		ListView lv = (ListView) parent;
		LeaveAdjustEligibleItem item = (LeaveAdjustEligibleItem)lv.getItemAtPosition(position);
		
		Intent intent = new Intent(_context, LeaveAdjustInfoActivity.class);
		intent.putExtra("adjustId", item.getAdjustId());
		intent.putExtra("leaveTypeId",_leaveTypeId);	
		startActivity(intent);
	}
}
