/*
 * Shows a paged, pull-to-refresh list for one PMO or portfolio record, each row with a name and
 * three lights for schedule, cost and quality control. onCreate picks the server URL from the
 * "pmoType" argument, and onCreateView sets up the XListView and triggers onRefresh. Both
 * onRefresh and onLoadMore go through requestByXML with their own request code. onHandlerMessage
 * reads the paging status from each reply, then either replaces the adapter contents on refresh or
 * appends to them on load more. _totalPage and _currentPage are shared between the request builder
 * and the reply handler and decide the next page number.
 */
package com.sollazo.imanage.pmo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.pmo.PMOInfoActivity;
import com.sollazo.imanage.util.ImageUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.pmo.PMOInfoRequest;
import com.sollazo.imanage.xml.response.pmo.ExecutiveAttentionInfo;
import com.sollazo.imanage.xml.response.pmo.ExecutiveAttentionResponse;

import java.util.ArrayList;
import java.util.List;

public class ExecutiveAttentionFragment extends BaseFragment implements XListView.IXListViewListener{
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	/**
	 * Per instance; the value set in this instance's onCreate is the one it sends requests to.
	 */
	private String _URL = "";
	private PMOInfoActivity _context;
	private XListView _xListView;
	private MyAdapter _adapter;
	
	private View _rootView;
	private String _recordid;
	private String _pmoType;
	private Integer  _totalPage = 0;
	/**
	 * -1 means no page has been received yet, so the first request asks for page 0.
	 */
	private Integer  _currentPage = -1;
	
	public static ExecutiveAttentionFragment newInstance(String recordid, String pmoType) {
		ExecutiveAttentionFragment newFragment = new ExecutiveAttentionFragment();

		Bundle args = new Bundle();
		args.putString("recordid", recordid);
		args.putString("pmoType", pmoType);
		newFragment.setArguments(args);

		return newFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (PMOInfoActivity) getActivity();
		_recordid = getArguments().getString("recordid");
		_pmoType = getArguments().getString("pmoType");
		// Case-insensitive. Any other type, including null, uses the PMO endpoint.
		if("PORTFOLIO".equalsIgnoreCase(_pmoType)){
			_URL = "m/mPortfolio.do?method=doShowExecutiveAttention";
		}else{
			_URL = "m/mPmo.do?method=doShowExecutiveAttention";
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.pmo_executiveattention_list_layout, container, false);
			_xListView = (XListView) _rootView.findViewById(R.id.listview);
			// Load-more starts disabled; afterwards, setJudgeLoadMore in the reply handler
			// receives the page counts.
			_xListView.setPullLoadEnable(false);
			_xListView.setPullRefreshEnable(true);
			_xListView.setXListViewListener(this);
			_adapter = new MyAdapter();
			_xListView.setAdapter(_adapter);
			_xListView.setVisibility(View.VISIBLE);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// onRefresh resets paging, so every view creation, including reuse of the cached view,
		// reloads from the first page.
		_context.showProgressDialog();
		onRefresh();		
		return _rootView;
	}


	/**
	 * get data,add reqCode for diff request
	 * 
	 * @param reqCode
	 */
	private void requestByXML(int reqCode) {
		_context.showProgressDialog();
		PMOInfoRequest request = new PMOInfoRequest();
		request.setPmoId(_recordid);
		request.setPmoType(_pmoType);
		NetWorkUtil.setCommonArgument4Request(request);
		request.setTotalPage(String.valueOf(_totalPage));
		// Asks for the page after the last one received: after onRefresh this is 0, and after a
		// reply reporting page 2 it is 3.
		request.setReqPageNo(String.valueOf(_currentPage+1));
		NetWorkUtil.requestByXML(_context, _handler, reqCode, _URL, 
				request,ExecutiveAttentionResponse.class);
	}
	

	@Override
	@SuppressWarnings("unchecked")
	public void onHandlerMessage(int reqCode, int result, Object obj) {
		super.onHandlerMessage(reqCode, result, obj);
		// Done before the result is checked, so the list's refresh or load state also ends on
		// failed replies.
		_xListView.setOnHandlerTag(result);
		_xListView.StopRefreshAndLoad();
		_context.dismissProgressDialog();
		
		if (result <= 0) {
			// A failed refresh empties the list; a failed load-more keeps the pages already shown.
			if (reqCode == REFLASH) {
				_adapter.refresh(new ArrayList<ExecutiveAttentionInfo>());
			}
		} else {
			ExecutiveAttentionResponse executiveAttentionList = (ExecutiveAttentionResponse) obj;
			// StringUtil.toInt is given 0 and -1 as defaults, the same values onRefresh resets to.
			_totalPage = StringUtil.toInt(executiveAttentionList.getStatus().getTotalPage(),0);
			_currentPage = StringUtil.toInt(executiveAttentionList.getStatus().getReqPageNo(),-1);
			_xListView.setJudgeLoadMore(_totalPage,_currentPage);

			if (reqCode == REFLASH ) {
				List<ExecutiveAttentionInfo> executiveAttentionInfoList;
				// A null or empty record list becomes a new empty list, so the adapter holds a
				// list after every successful refresh.
				if(executiveAttentionList.getRecords() != null && executiveAttentionList.getRecords().size()>0){
					executiveAttentionInfoList = executiveAttentionList.getRecords();
				}else{
					executiveAttentionInfoList = new ArrayList<ExecutiveAttentionInfo>();
				}
				_adapter.refresh(executiveAttentionInfoList);
			} else if (reqCode == LOADMORE) {
				// Appends this page's records after those already shown.
				if (executiveAttentionList.getRecords() != null) {
					_adapter.addMoredate(executiveAttentionList.getRecords());
				}
			}
			
		}
	}

	
	/**
	 * Skips the toast once the activity is finishing.
	 */
	protected void displayMessage(int resId) {
		if (_context.isFinishing()) {
			return;
		}
		Toast.makeText(_context, resId, Toast.LENGTH_LONG).show();
	}
	
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater _listContainer;
		private List<ExecutiveAttentionInfo> _listItems;

		public MyAdapter() {
			_listContainer = LayoutInflater.from(_context);
			_listItems = new ArrayList<ExecutiveAttentionInfo>();
		}

		@Override
		public int getCount() {
			return _listItems.size();
		}

		@Override
		public Object getItem(int position) {
			return _listItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {		
			ListItemView listItemView = null;
			// Holder pattern: the row's views are looked up once when the row is inflated and kept
			// in its tag, so recycled rows reuse them.
			if (convertView == null) {
				convertView = _listContainer.inflate(
						R.layout.pmo_executiveattention_item_layout, null);
				listItemView = new ListItemView();				
				listItemView._projectName = (TextView) convertView.findViewById(R.id.textView1);
				listItemView._schedule  = (ImageView) convertView.findViewById(R.id.imageView1);
				listItemView._cost = (ImageView) convertView.findViewById(R.id.imageView2);
				listItemView._qualityControl = (ImageView) convertView.findViewById(R.id.imageView3);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}
			ExecutiveAttentionInfo item = _listItems.get(position);
			listItemView._projectName.setText(item.getName());
			// Each light image is the resource ImageUtil.getPMOLight returns for the item's value
			// in that column.
			listItemView._schedule.setImageResource(ImageUtil.getPMOLight(item.getSchedule()));
			listItemView._cost.setImageResource(ImageUtil.getPMOLight(item.getCost()));
			listItemView._qualityControl.setImageResource(ImageUtil.getPMOLight(item.getQualityControl()));
			return convertView;
		}

		
		public void refresh( List<ExecutiveAttentionInfo> resultList) {
			// Replaces the list reference rather than copying; the given list is the one later
			// load-more pages are appended to.
			_listItems = resultList;
			this.notifyDataSetChanged();
		}

		public void addMoredate( List<ExecutiveAttentionInfo> resultList) {
			_listItems.addAll(resultList);
			this.notifyDataSetChanged();
		}
		
		public class ListItemView { 
			public TextView _projectName;
			public ImageView _schedule ;
			public ImageView _cost;
			public ImageView _qualityControl;
		}
    }
	
	/**
	 * {@link XListView.IXListViewListener}
	 */
	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}
	
	/**
	 * {@link XListView.IXListViewListener}
	 */
	@Override
	public void onRefresh() {
		// Resetting first makes requestByXML send a total of 0 and ask for page 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onClearAdapterData() {
		// Empties the list without sending a request.
		_adapter.refresh(new ArrayList<ExecutiveAttentionInfo>());
	}
	
}
