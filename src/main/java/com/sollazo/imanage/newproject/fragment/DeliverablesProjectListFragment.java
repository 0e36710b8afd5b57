/*
 * Shows one project's deliverables (or milestones) as a paged, pull-to-refresh list, and lets the
 * user narrow it with a search popup or an advanced search screen. onCreate builds a single
 * DeliverableListRequest that every load reuses. requestByXML sends it with a paging cursor, and
 * onHandlerMessage receives the reply: it updates the cursor and either replaces or appends rows
 * through MyAdapter. The advanced search screen hands back an edited request in onActivityResult,
 * and the next onResume reloads the list with it.
 */
package com.sollazo.imanage.newproject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity;
import com.sollazo.imanage.deliverables.fragment.DeliverablesAdvanceSearchFragment;
import com.sollazo.imanage.deliverables.process.DeliverableProcess;
import com.sollazo.imanage.newproject.NewProjectProInfoActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.deliverables.DeliverableListRequest;
import com.sollazo.imanage.xml.response.deliverable.DeliverableListRecord;
import com.sollazo.imanage.xml.response.deliverable.DeliverableListResponse;

import java.util.ArrayList;
import java.util.List;

public class DeliverablesProjectListFragment extends BaseFragment implements XListView.IXListViewListener {
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	private NewProjectProInfoActivity _context;
	private View _rootView;
	private XListView _listView;

	/**
	 * Paging cursor sent with each request: the next request asks for page _currentPage + 1, so -1
	 * makes a fresh load ask for page 0. Both values are overwritten from the server's status
	 * after every successful reply.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;

	/**
	 * After each updateList call this is the same list object the adapter holds, which is why
	 * load-more can append to it in place.
	 */
	private List<DeliverableListRecord> _listItems = new ArrayList<DeliverableListRecord>();
	private DeliverableListRequest _request;
	private MyAdapter _adapter;
	private String _projectId;

	private PopupWindow _searchBarPP;
	private EditText _searchInputET;
	private InputMethodManager _imm;

	/**
	 * Must be set through setMilestone before onCreate runs, because onCreate copies it into the
	 * request only once; the adapter also reads it on every row bind.
	 */
	private boolean isMilestone = false;

	public void setMilestone(boolean value){
		isMilestone = value;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The cast ties this fragment to NewProjectProInfoActivity, whose job id, responsible
		// person, title bar and progress dialog it uses.
		_context = (NewProjectProInfoActivity) getActivity();
		_adapter = new MyAdapter(_context, _listItems);

		_projectId = _context._JobId;
		_imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);

		// A null or empty job id is normalized to an empty string before it goes into the request.
		if (StringUtil.isEmpty(_projectId))
			_projectId = "";
		_request = new DeliverableListRequest();
		_request.setProjectId(_projectId);
		_request.setDeliverableResp(_context._JobRespon);
		// Asks for exactly the four status codes that setDeliverStateValue knows how to label.
		_request.setStatus("NotComp,Comp,Fail,Completed");

		if (isMilestone){
			_request.setIsMilestone("true");	
		}

		// The popup is built once here, so showSearchPopupWindow can only be called after
		// onCreate.
		initSearchPopupWindow();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.fragment_activity_deliverables_list, container, false);
		_listView = (XListView) _rootView.findViewById(R.id.xlistview1);
		_listView.setAdapter(_adapter);
		_listView.setOnItemClickListener(_ItemClickListener);

		_listView.setCheckNetWorkEnable(false);
		_listView.setPullLoadEnable(false); // xListView item - > more (msg -> onLoadMore();)
		_listView.setPullRefreshEnable(true);// xListView item -> refresh (msg -> onRefresh();)
		_listView.setXListViewListener(this);		
		_listView.setScrollbarFadingEnabled(false);
		_listView.setDividerHeight(0);
		_listView.setVerticalScrollBarEnabled(false);	// hide vertical scrollbar
		
		return _rootView;
	}

	@Override
	public void onResume() {
		// Every return to this screen reloads from page 0, including the return from the advanced
		// search screen; that reload is how edited criteria take effect.
		onRefresh();
		super.onResume();
	}

	@Override
	public void onRefresh() {
		// Resetting the cursor makes requestByXML ask for page 0 and send a total of 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	/**
	 * The type (REFLASH or LOADMORE) travels with the call and comes back as what in
	 * onHandlerMessage, which uses it to decide between replacing and appending. The progress
	 * dialog shown here is dismissed there.
	 */
	private void requestByXML(int type) {
		_context.showProgressDialog();
		NetWorkUtil.setCommonArgument4Request(_request);
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage + 1));//当前页

		NetWorkUtil.requestByXML(_context, _handler, type, "m/projectManagement/mDeliverable.do?method=doShowPersonalDeliverableList", _request,
				DeliverableListResponse.class);
	}

	@Override
	public void onHandlerMessage(int what, int tag, Object obj) {
		super.onHandlerMessage(what, tag, obj);
		_listView.setOnHandlerTag(tag);
		_listView.StopRefreshAndLoad();
		_context.dismissProgressDialog();

		// A negative tag counts as a failed request: the list is emptied and the paging cursor
		// keeps its old values.
		if (tag < 0) {
			_listItems = new ArrayList<DeliverableListRecord>();
			_adapter.updateList(_listItems);
			return;
		}

		DeliverableListResponse resp = (DeliverableListResponse) obj;
		// Example: a reply with ReqPageNo "2" and TotalPage "5" sets the cursor to 2 of 5, so the
		// next load-more asks for page 3. Unparsable values fall back to -1 and 0, which makes the
		// next request start again at page 0.
		_currentPage = StringUtil.toInt(resp.getStatus().getReqPageNo(), -1);	//当前页
		_totalPage = StringUtil.toInt(resp.getStatus().getTotalPage(), 0);	// 总页数
		_listView.setJudgeLoadMore(_totalPage, _currentPage);

		switch (what) {
		// A refresh replaces the whole list and falls back to a fresh empty list when the reply
		// has no records.
		case REFLASH:
			if (resp != null && resp.getRecords() != null
					&& resp.getRecords().size() > 0) {
				_listItems = resp.getRecords();
			} else
				_listItems = new ArrayList<DeliverableListRecord>();
			_adapter.updateList(_listItems);
			break;

		// Load-more appends to the list the adapter already holds; an empty page leaves the rows
		// unchanged.
		case LOADMORE:
			if (resp != null && resp.getRecords() != null
					&& resp.getRecords().size() > 0) {
				_listItems.addAll(resp.getRecords());
				_adapter.updateList(_listItems);
			}
			break;
		default:
			break;
		}
	}

	private AdapterView.OnItemClickListener _ItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The id comes from the tag that getView stores on the name TextView, not from the
			// position.
			String DeliverableId = view.findViewById(R.id.textView1).getTag().toString();
			Intent in = new Intent(_context, DeliverableInfoActivity.class);			
			in.putExtra("DeliverableId", DeliverableId);
			startActivity(in);
		}
	};

	/**
	 * Renders rows from the list last passed to updateList. Row views are recycled, so every bind
	 * resets each visibility and text it touches.
	 */
	private class MyAdapter extends BaseAdapter {
		private Context _context = null;
		private LayoutInflater _inflater = null;
		private List<DeliverableListRecord> _itemList;
		private IconHelper iconHelper;

		public MyAdapter(Context context, List<DeliverableListRecord> itemList) {
			_context = context;
			_inflater = LayoutInflater.from(context);
			_itemList = new ArrayList<DeliverableListRecord>();
			_itemList = itemList;
			iconHelper = IconHelper.getInstance(_context);
		}

		@Override
		public int getCount() {
			return _itemList.size();
		}

		@Override
		public Object getItem(int position) {
			return _itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Holder _menuItemHolder;

			// Lookups are done only when a row is first inflated; recycled rows get their views
			// back from the Holder stored as the row's tag.
			if (convertView == null) {
				convertView = _inflater.inflate(R.layout.item_deliverables_list_info, null);
				_menuItemHolder = new Holder();
				_menuItemHolder._name = (TextView) convertView.findViewById(R.id.textView1);
				_menuItemHolder._principal = (TextView) convertView.findViewById(R.id.textView2);
				_menuItemHolder._completion_time = (TextView) convertView.findViewById(R.id.textView3);
				_menuItemHolder._deliverables_status = (TextView) convertView.findViewById(R.id.textView4);
				_menuItemHolder._belong_activity = (TextView) convertView.findViewById(R.id.textView5);
				_menuItemHolder._leftimageview = (ImageView) convertView.findViewById(R.id.leftimageview);
				_menuItemHolder._projectLinearLayout = (LinearLayout) convertView.findViewById(R.id.projectLinearLayout);

				_menuItemHolder._milestoneLinearLayout= (LinearLayout) convertView.findViewById(R.id.milestoneLinearLayout);
				_menuItemHolder._includemilestone = (TextView) convertView.findViewById(R.id.textView6);

				_menuItemHolder._modifyTV = (TextView) convertView.findViewById(R.id.tv_modify);

				convertView.setTag(_menuItemHolder);
			} else {
				_menuItemHolder = (Holder) convertView.getTag();
			}

			// Milestone mode uses a fixed milestone icon; otherwise IconHelper picks the
			// deliverable module icon.
			if(!isMilestone){
				_menuItemHolder._leftimageview.setBackgroundResource(iconHelper.getListItemIcon("DeliverableModule"));
			}else{
				_menuItemHolder._leftimageview.setBackgroundResource(R.drawable.icon_list_item_milestone);
			}

			ViewUtil.setBackgroundColor4List(_context, position, convertView);

			DeliverableListRecord listItemInfo = _itemList.get(position);

			// Hidden first so a recycled row does not keep the modified marker of an earlier
			// record.
			_menuItemHolder._modifyTV.setVisibility(View.GONE);

			String deliverableName = "";
			// With offline editing enabled and a local update stored for this id, the locally
			// saved name is shown with the modified marker. The server name is used when the local
			// name is empty, when there is no local update, or when offline editing is off.
			if(MainApplication.getInstance().getAccount().isEnableItemOffline()){
				if (DeliverableProcess.getInstance().queryLocalUpdate(listItemInfo.getDeliverableId())) {
					deliverableName = DeliverableProcess.getInstance().queryDeliverableName(listItemInfo.getDeliverableId());
					_menuItemHolder._modifyTV.setVisibility(View.VISIBLE);
					if (StringUtil.isEmpty(deliverableName)) {
						deliverableName = listItemInfo.getDeliverableName();
					}
				} else {
					deliverableName = listItemInfo.getDeliverableName();
				}
			}else{
				deliverableName  = listItemInfo.getDeliverableName();
			}

			_menuItemHolder._name.setTag(listItemInfo.getDeliverableId().toString());
			_menuItemHolder._name.setText(StringUtil.filterNULL(deliverableName));
			_menuItemHolder._principal.setText(StringUtil.filterNULL(listItemInfo.getDeliverableResp()));

			String complationTime = StringUtil.filterNULL(listItemInfo.getPlantTime());

			complationTime = DateUtil.getSystemFromatString(complationTime, true, true);

			String status = StringUtil.filterNULL(listItemInfo.getDisplayStatus());

			_menuItemHolder._completion_time.setText(complationTime);
			setDeliverStateValue(status,_menuItemHolder._deliverables_status);

			// Shows the owning activity's name only when the request includes child activities.
			// The block below then makes the row visible in both branches, showing the project name
			// otherwise.
			if ("true".equalsIgnoreCase(_request.getIsIncludingChildActivity())){
				_menuItemHolder._projectLinearLayout.setVisibility(View.VISIBLE);
				_menuItemHolder._belong_activity.setText(StringUtil.filterNULL(listItemInfo.getActivityName()));
			}else{
				_menuItemHolder._projectLinearLayout.setVisibility(View.GONE);
			}

			if (isMilestone){
				_menuItemHolder._milestoneLinearLayout.setVisibility(View.GONE);
				_menuItemHolder._projectLinearLayout.setVisibility(View.VISIBLE);
				_menuItemHolder._belong_activity.setText(StringUtil.filterNULL("true".equalsIgnoreCase(_request.getIsIncludingChildActivity()) ? listItemInfo.getActivityName() : listItemInfo.getProjectName()));
			}else{
				_menuItemHolder._projectLinearLayout.setVisibility(View.VISIBLE);
				_menuItemHolder._belong_activity.setText(StringUtil.filterNULL("true".equalsIgnoreCase(_request.getIsIncludingChildActivity()) ? listItemInfo.getActivityName() : listItemInfo.getProjectName()));

				_menuItemHolder._milestoneLinearLayout.setVisibility(View.VISIBLE);
				// This local Boolean shadows the field inside this branch and holds the record's
				// own milestone flag, shown as a true/false string.
				Boolean isMilestone = StringUtil.toBoolean(listItemInfo.getIsMilestone(), false);

				if(isMilestone){
					_menuItemHolder._includemilestone.setText(_context.getResources().getString(R.string.string_true));
				}else{
					_menuItemHolder._includemilestone.setText(_context.getResources().getString(R.string.string_false));
				}

			}

			return convertView;
		}

		/**
		 * A null list becomes an empty one so that getCount and getView never read a null list.
		 */
		public void updateList(List<DeliverableListRecord> listItem) {
			_itemList = listItem == null ? new ArrayList<DeliverableListRecord>() : listItem;
			notifyDataSetChanged();
		}
	}

	/**
	 * View cache attached to each row as its tag; one instance per inflated row.
	 */
	private static class Holder {
		TextView _name;
		TextView _principal;
		TextView _completion_time;
		TextView _deliverables_status;
		TextView _belong_activity;
		LinearLayout _milestoneLinearLayout;
		TextView _includemilestone;
		ImageView _leftimageview;
		LinearLayout _projectLinearLayout;
		TextView _modifyTV;
	}

	// 显示搜索框... ...
	public void showSearchPopupWindow() {
		// Drops the popup below the activity's title bar, focuses the input and toggles the soft
		// keyboard.
		_searchBarPP.showAsDropDown(_context._titleBar);
		_searchInputET.requestFocus();
		_imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	private void initSearchPopupWindow() {
		View searchBarView = LayoutInflater.from(_context).inflate(R.layout.layout_common_simple_search, null);
		_searchBarPP = new PopupWindow(searchBarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);
		// The empty background drawable goes with setOutsideTouchable so that a touch outside the
		// popup can dismiss it.
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);

		_searchInputET = (EditText) searchBarView.findViewById(R.id.lookupsearchfield);
	}

	/**
	 * Closes the popup, then opens the shared advanced search activity hosting
	 * DeliverablesAdvanceSearchFragment, passing the current request so its fields start
	 * prefilled.
	 */
	public void goToAdvanceSearchPage(View view){
		if (_searchBarPP!=null && _searchBarPP.isShowing())
			_searchBarPP.dismiss();

		Intent intent = new Intent(getActivity(), BaseAdvanceSearchActivity.class);
		intent.putExtra("fragmentCalss", DeliverablesAdvanceSearchFragment.class);
		intent.putExtra("request", _request);
		// Request code 100 is the one onActivityResult checks for.
		startActivityForResult(intent, 100);
	}

	public void onSearchButtonClick(View view){
		if (_searchBarPP!=null && _searchBarPP.isShowing()){
			_searchBarPP.dismiss();
		}
		// Reruns the list from page 0 with the current request.
		onRefresh();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 100 && resultCode == Activity.RESULT_OK){
			// Replaces the whole request with the one edited on the search screen and re-applies
			// this project's id, so the results stay scoped to this project. The reload itself
			// happens in onResume.
			_request = (DeliverableListRequest) data.getSerializableExtra("request");
			_request.setProjectId(_projectId);
		}
	}
	/**
	 * Maps a status code to its localized label and colour: Completed uses cor24, Fail uses cor20,
	 * and Comp and NotComp use cor3. Any other value is shown as-is in cor3.
	 */
	public void setDeliverStateValue(String value, TextView textView){
		String rtnStr = value;
		if ("Completed".equals(rtnStr)) {
			rtnStr = _context.getResources().getString(R.string.deliverables_status_completed);
			textView.setTextColor(getResources().getColor(R.color.cor24));
		} else if ("Comp".equals(rtnStr)) {
			rtnStr = _context.getResources().getString(R.string.deliverables_status_acceptance);
			textView.setTextColor(getResources().getColor(R.color.cor3));
		} else if ("NotComp".equals(rtnStr)) {
			rtnStr = _context.getResources().getString(R.string.deliverables_status_uncommitted);
			textView.setTextColor(getResources().getColor(R.color.cor3));
		} else if ("Fail".equals(rtnStr)) {
			rtnStr = _context.getResources().getString(R.string.deliverables_status_acceptance_not_through);
			textView.setTextColor(getResources().getColor(R.color.cor20));
		} else {
			textView.setTextColor(getResources().getColor(R.color.cor3));
		}
		textView.setText(rtnStr);
	}

	@Override
	public void onClearAdapterData() {
		// Empties the rows without changing the paging cursor or the request.
		_listItems = new ArrayList<DeliverableListRecord>();
		_adapter.updateList(_listItems);
	}
}
