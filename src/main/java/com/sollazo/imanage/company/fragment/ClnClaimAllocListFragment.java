/*
 * Shows one company's claim and allocation records in a pull-to-refresh list, and drives the host
 * activity's two right-hand buttons. The id passed to newInstance becomes the request's company
 * id. onResume and pull-to-refresh reset paging and call requestByXML, and the reply arrives in
 * onHandlerMessage under the REFLASH or LOADMORE code. That handler stores the page state,
 * replaces or appends to _records, and passes the response's operation keys to setRightButnClick,
 * which fills _operateTypeKeyList and picks the button icons. Both button taps and row taps open
 * ClnClaimAllocTabActivity with the host's company info, so the host must be a
 * CompanyDetailInfoActivity.
 */
package com.sollazo.imanage.company.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.company.ClnClaimAllocTabActivity;
import com.sollazo.imanage.company.CompanyDetailInfoActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.company.ClnClaimAllocListRequest;
import com.sollazo.imanage.xml.response.company.ClnClaimAllocItem;
import com.sollazo.imanage.xml.response.company.ClnClaimAllocListResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClnClaimAllocListFragment extends BaseFragment implements
		XListView.IXListViewListener, CompanyDetailInfoActivity.OnRightButtonClickListener {
	
	/**
	 * Operation keys accepted from the server. They are compared case-insensitively in
	 * setRightButnClick and also key the icon map.
	 */
	private static final String ALLOCATE = "Allocate";
	private static final String CLAIM = "Claim";
	private static final String ABANDON = "Abandon";
	/**
	 * Set in onCreate by casting getActivity(), so this fragment only works inside
	 * CompanyDetailInfoActivity.
	 */
	private CompanyDetailInfoActivity _context;
	private View _rootView;
	private ClaimAllocationListAdapter _adapter;
	private XListView _xListView;
	private String _recordId = "";
	/**
	 * Filled in onCreate and read in setRightButnClick to pick the icon for each visible button.
	 */
	private Map<String,  Integer> _backGroundMap;

	private List<ClnClaimAllocItem> _records = new ArrayList<>();
	private ClnClaimAllocListRequest request;
	/**
	 * Holds up to two operation keys from the last response: index 0 belongs to button3 and index
	 * 1 to button_3.
	 */
	private List<String> _operateTypeKeyList = new ArrayList<>();
	
	/**
	 * Message codes passed to NetWorkUtil and returned as the code in onHandlerMessage, where they
	 * choose between replacing and appending rows.
	 */
	private final static int REFLASH = 1;
	private final static int LOADMORE = 2;
	
	ImageLoader _imageLoader;
	DisplayImageOptions _option;

	/**
	 * Paging state from the last reply. A current page of -1 means nothing is loaded yet, so the
	 * next request asks for page 0.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;

	/**
	 * Stores the company record id under "recordid", which onCreate reads back.
	 */
	public static ClnClaimAllocListFragment newInstance(String recordID) {
		ClnClaimAllocListFragment fragment = new ClnClaimAllocListFragment();
		Bundle args = new Bundle();
		args.putString("recordid", recordID);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (CompanyDetailInfoActivity) getActivity();
		_recordId = getArguments().getString("recordid");
		// Registers this fragment so the host's right-button taps reach
		// OnRightButtonClickListener.
		_context.setOnRightButtonClickListener(this);
		_backGroundMap = new HashMap<>();
		_backGroundMap.put(ALLOCATE, R.drawable.icon_company_claimallocation_allocate);
		_backGroundMap.put(CLAIM, R.drawable.icon_company_claimallocation_claim);
		_backGroundMap.put(ABANDON, R.drawable.icon_company_claimallocation_abandon);
		_option = ImageLoaderUtil.getInstance().getOptioin(true, true, R.drawable.user_nouser_icon,
				R.drawable.user_nouser_icon, 0, 0);
		_imageLoader = ImageLoaderUtil.getInstance().getImageLoader();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view survives view recreation, so it is detached from any old parent before
		// being returned, since a view can have only one parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing,
					container, false);
		}
		ViewGroup parent = (ViewGroup) _rootView.getParent();
		if (parent != null) {
			parent.removeView(_rootView);
		}
		// Both buttons start hidden with default icons; setRightButnClick shows them once a
		// response names operations.
		_context.setRightButtonBackgroundResource(R.drawable.icon_company_claimallocation_allocate);
		_context.setRightButtonVisible(false);
		_context.setRightSecondButtonBackgroundResource(R.drawable.icon_company_claimallocation_claim);
		_context.setRightSecondButtonVisible(false);
		// A new XListView replaces whatever linearLayout1 held, so recreating the view does not
		// stack lists.
		_xListView = new XListView(_context);
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		((LinearLayout) _rootView.findViewById(R.id.linearLayout1))
				.removeAllViews();
		((LinearLayout) _rootView.findViewById(R.id.linearLayout1)).addView(
				_xListView, layoutparams);
		_xListView.setOnItemClickListener(_onItemClickListener);
		// Load-more starts off; setJudgeLoadMore in onHandlerMessage turns it on or off from the
		// page counts.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_adapter = new ClaimAllocationListAdapter(_context, _records);
		_xListView.setAdapter(_adapter);
		// One request object is reused for every page; requestByXML only changes its page fields.
		request = new ClnClaimAllocListRequest();
		request.setCompanyId(_recordId);
		return _rootView;
	}

	@Override
	public void onResume() {
		// Reloads from page 0 every time the fragment becomes visible, for example after returning
		// from ClnClaimAllocTabActivity.
		onRefresh();
		super.onResume();
	}

	@Override
	public void OnRightButtonClickListener(View v) {
		Intent intent = new Intent(_context, ClnClaimAllocTabActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("companyInfo", _context.getCompanyInfo());
		switch (v.getId()) {
		case R.id.button3:
			// button3 is made visible only when the list holds at least one key, and button_3 only
			// when it holds two, so these indexes match the visible buttons.
			if (_operateTypeKeyList.size() < 1) {
				break;
			}
			b.putString("operateType", _operateTypeKeyList.get(0));
			intent.putExtras(b);
			_context.startActivity(intent);
			break;
		case R.id.button_3:
			if (_operateTypeKeyList.size() < 2) {
				break;
			}
			b.putString("operateType", _operateTypeKeyList.get(1));
			intent.putExtras(b);
			_context.startActivity(intent);
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Resets paging so requestByXML sends total 0 and page 0.
		_totalPage=0;
		_currentPage=-1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		if (_records != null)
			_records.clear();
		_adapter.refresh(_records);
	}

	/**
	 * Asks for page _currentPage + 1, so after a reply for page 2 the next load asks for page 3.
	 */
	private void requestByXML(int msgCode) {
		// When the device is connected and the company id contains "tmp", nothing is sent: a
		// warning toast appears and the list's spinner stops with tag 1.
		if (NetWorkUtil.isNetWorkConnected(_context) && request != null
				&& request.getCompanyId() != null
				&& request.getCompanyId().contains("tmp")) {
			UIComponentManager
					.getToastComponent()
					.displayMessage(
							R.string.company_claim_allocation_list_warning);
			if (_xListView != null) {
				_xListView.setOnHandlerTag(1);
				_xListView.StopRefreshAndLoad();
			}
			return;
		}
		// The progress dialog opened here is closed in onHandlerMessage.
		_context.showProgressDialog();
		request.setTotalPage(String.valueOf(_totalPage));
		request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil.setCommonArgument4Request(request);
		NetWorkUtil.requestByXML(_context, _handler, msgCode,
				"m/mFieldApprovalRecord.do?method=doShowList", request,
				ClnClaimAllocListResponse.class);
	}

	@Override
	public void onHandlerMessage(int code, int result, Object object) {
		super.onHandlerMessage(code, result, object);
		// The spinner and dialog are stopped before the result check, so failed replies end them
		// too.
		_xListView.setOnHandlerTag(result);
		_xListView.StopRefreshAndLoad();
		_context.dismissProgressDialog();
		// A non-positive result on a refresh empties the list instead of keeping stale rows; a
		// failed load-more keeps the rows already shown.
		if (result <= 0) {
			if (code == REFLASH) {
				_records.clear();
				_adapter.refresh(_records);
			}
			return;
		}
		ClnClaimAllocListResponse response = (ClnClaimAllocListResponse) object;
		// Page state comes from the server status, with -1 and 0 as the fallbacks passed to toInt,
		// matching the values a reset sets.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		// Runs for every successful reply, so the buttons follow the latest response.
		setRightButnClick(response);
		switch (code) {
		case REFLASH:
			if (response.getRecords() != null
					&& response.getRecords().size() > 0) {
				// On refresh the list object itself is swapped for the response's list, and
				// adapter.refresh re-points the adapter, so later appends go into this new list.
				_records = response.getRecords();
			} else {
				_records.clear();
			}
			_adapter.refresh(_records);
			break;
		// Load-more appends; an empty page leaves the rows as they are.
		case LOADMORE:
			if (response.getRecords() != null && response.getRecords().size()>0) {
				_records.addAll(response.getRecords());
				_adapter.refresh(_records);
			}
			break;
		}
	}

	/**
	 * Turns the comma-separated key node into button keys. For example, "Claim,Allocate" becomes
	 * [Claim, Allocate] and then, after the swap, [Allocate, Claim]. An empty node hides both
	 * buttons.
	 */
	private void setRightButnClick(ClnClaimAllocListResponse response) {
		if (!StringUtil.isEmpty(response.getOperateTypeKeyNode())) {
			if(_operateTypeKeyList!=null)
			{
				_operateTypeKeyList.clear();
			}
			// indexOf > 0 means there is a comma after the first character. A value with no comma,
			// or one that starts with a comma, is taken whole if it is a known key.
			if (response.getOperateTypeKeyNode().indexOf(",")>0) {
				String[] op = response.getOperateTypeKeyNode().split(",");
				// Only the first two parts are examined; for example, "Claim,Other,Allocate" keeps
				// only Claim.
				if (op.length >= 2) {
					for (int i = 0; i < 2; i++) {
						if (!StringUtil.isEmpty(op[i])&&(op[i].equalsIgnoreCase(ABANDON)||
								op[i].equalsIgnoreCase(CLAIM)||
								op[i].equalsIgnoreCase(ALLOCATE))) {
							_operateTypeKeyList.add(op[i]);
						}
					}
				}else if(op.length == 1){
					if (!StringUtil.isEmpty(op[0])&&(op[0].equalsIgnoreCase(ABANDON)||
							op[0].equalsIgnoreCase(CLAIM)||
							op[0].equalsIgnoreCase(ALLOCATE))) {
						_operateTypeKeyList.add(op[0]);
					}
				}
			}else if (getIconRes(response.getOperateTypeKeyNode()) != null) {
				_operateTypeKeyList.add(response.getOperateTypeKeyNode());
			}
			// "Allocate" always goes on the first button
			if(_operateTypeKeyList.size()==2){
				if(_operateTypeKeyList.get(1).equalsIgnoreCase(ALLOCATE)){
					String newkey=_operateTypeKeyList.get(0);
					_operateTypeKeyList.set(0, _operateTypeKeyList.get(1));
					_operateTypeKeyList.set(1, newkey);
				}
			}
			
			// With zero keys both buttons are hidden.
			try {
				if (_operateTypeKeyList.size() == 0) {
					_context.setRightButtonVisible(false);
					_context.setRightSecondButtonVisible(false);
				}else if (_operateTypeKeyList.size() == 1) {
					_context.setRightButtonBackgroundResource(getIconRes(_operateTypeKeyList.get(0)));
					_context.setRightButtonVisible(true);
					_context.setRightSecondButtonVisible(false);
				}else if (_operateTypeKeyList.size() == 2) {
					_context.setRightButtonBackgroundResource(getIconRes(_operateTypeKeyList.get(0)));
					_context.setRightSecondButtonBackgroundResource(getIconRes(_operateTypeKeyList.get(1)));
					_context.setRightButtonVisible(true);
					_context.setRightSecondButtonVisible(true);
				}
			}catch(Exception ex) {
			
			}
		} else {
			_context.setRightButtonVisible(false);
			_context.setRightSecondButtonVisible(false);
		}
	}

	private Integer getIconRes(String key) {
		for (Map.Entry<String, Integer> entry : _backGroundMap.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(key)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * Opens the tab activity for one record, passing its claim allocation id and using its operate
	 * type as the title.
	 */
	private AdapterView.OnItemClickListener _onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(_context, ClnClaimAllocTabActivity.class);
			ClnClaimAllocItem itemclick = (ClnClaimAllocItem) ((ListView) parent)
					.getItemAtPosition(position);
			Bundle b = new Bundle();
			b.putSerializable("companyInfo", _context.getCompanyInfo());
			b.putString("claimAllocationId",
					StringUtil.toString(itemclick.getClaimAllocationId()));
			b.putString("title", StringUtil.toString(itemclick.getOperateType()));
			intent.putExtras(b);
			_context.startActivity(intent);
		}
	};

	/**
	 * Keeps its own reference to the list; refresh must be called whenever onHandlerMessage
	 * replaces _records, or the adapter would go on showing the old list.
	 */
	private class ClaimAllocationListAdapter extends BaseAdapter {

		private List<ClnClaimAllocItem> _recordsList;
		private LayoutInflater _inflater;
		private Context _context;

		public ClaimAllocationListAdapter(Context context,
				List<ClnClaimAllocItem> list) {
			this._context = context;
			this._recordsList = list;
			_inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Returns a count of 0 when StringUtil.isEmpty reports the list as empty.
			return StringUtil.isEmpty(_recordsList) ? 0 : _recordsList.size();
		}

		@Override
		public Object getItem(int position) {
			return _recordsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ListItemView view;
			if (convertView == null) {
				convertView = LayoutInflater.from(_context).inflate(
						R.layout.company_claimallocation_listitem_view, null);

				view = new ListItemView();

				view._operatorImage = (ImageView) convertView
						.findViewById(R.id.userimageview);
				view._operatorName = (TextView) convertView
						.findViewById(R.id.username);
				view._operateType = (TextView) convertView
						.findViewById(R.id.type);
				view._operateTime = (TextView) convertView
						.findViewById(R.id.dateInfo);
				view._salesRep = (TextView) convertView
						.findViewById(R.id.salesrep);
				view._status = (TextView) convertView.findViewById(R.id.status);
				convertView.setTag(view);
			} else {
				view = (ListItemView) convertView.getTag();
			}
			ClnClaimAllocItem item = _recordsList.get(position);
			// A null entry leaves the recycled row showing its old content.
			if (item != null) {
				ViewUtil.setBackgroundColor4List(_context, position,
						convertView);
				// The image URL is the API base address followed by the item's image path.
				_imageLoader.displayImage(MainApplication.getInstance().getApiUrlBaseIp()+item.getOperatorImage(), view._operatorImage, _option);
				view._operatorName.setText(StringUtil.toString(
						item.getOperator(), ""));
				view._operateType.setText(StringUtil.toString(
						item.getOperateType(), ""));
				// Shows a single range string built from the submitted and approval times.
				view._operateTime
						.setText(StringUtil.toString(DateUtil
								.getDateRangeStringFromTwoDate(
										item.getSubmittedTime(),
										item.getApprovalTime(), true, true), ""));
				view._salesRep.setText(StringUtil.toString(item.getSalesRep(),
						""));
				view._status.setText(StringUtil.toString(
						item.getApprovalStatus(), ""));
			}
			return convertView;
		}

		public void refresh(List<ClnClaimAllocItem> list) {
			this._recordsList = list;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * View holder stored in each row's tag, so recycled rows skip the findViewById calls.
	 */
	public static class ListItemView {
		public ImageView _operatorImage;
		public TextView _operatorName;
		public TextView _operateType;
		public TextView _operateTime;
		public TextView _salesRep;
		public TextView _status;
	}
}
