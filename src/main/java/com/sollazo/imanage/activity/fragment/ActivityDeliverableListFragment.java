/*
 * Shows the current activity's deliverables for the logged-in user as a paged, pull-to-refresh
 * list inside ActivityInfoActivity. onCreate prepares one shared DeliverableListRequest, and both
 * the quick-search popup and the advanced search screen change that request. Every refresh or
 * load-more sends it through NetWorkUtil. Replies arrive in onHandlerMessage, which updates the
 * page counters and either replaces or appends to _listItems before handing the list to MyAdapter.
 * Rows show a locally edited name and a marker when offline editing is on, and tapping a row opens
 * the deliverable's detail screen.
 */
package com.sollazo.imanage.activity.fragment;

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
import com.sollazo.imanage.activity.ActivityInfoActivity;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity;
import com.sollazo.imanage.deliverables.fragment.DeliverablesAdvanceSearchFragment;
import com.sollazo.imanage.deliverables.process.DeliverableProcess;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.deliverables.DeliverableListRequest;
import com.sollazo.imanage.xml.response.deliverable.DeliverableListRecord;
import com.sollazo.imanage.xml.response.deliverable.DeliverableListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动相关交付物列表
 */
public class ActivityDeliverableListFragment extends BaseApproveFragment
		implements XListView.IXListViewListener {

	private View _rootView;
	private XListView _listView;
	private ActivityInfoActivity _context;
	private MyAdapter _adapter;
	private String _activityId;
	private PopupWindow _searchBarPP;
	private EditText _searchInputET;
	private InputMethodManager _imm;

	private DeliverableListRequest _request;

	/**
	 * Paging state: a _currentPage of -1 means nothing is loaded yet, so the next request asks for
	 * page 0. Both values are reset by onRefresh and replaced from each server status.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;

	private List<DeliverableListRecord> _listItems = new ArrayList<DeliverableListRecord>();

	/**
	 * Passed to NetWorkUtil as the message type and handed back in onHandlerMessage, where it
	 * decides whether to replace or append.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be ActivityInfoActivity, because this fragment reads its _activityId,
		// _moreLayout and _titleTV fields directly.
		_context = (ActivityInfoActivity) getActivity();
		_activityId = _context._activityId;
		_adapter = new MyAdapter(_context, _listItems);
		_context._moreLayout.setVisibility(View.VISIBLE);// 设置可选择

		_imm = (InputMethodManager) _context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Base criteria: this activity only, child activities excluded, the current user's
		// deliverables, and all four statuses.
		_request = new DeliverableListRequest();
		NetWorkUtil.setCommonArgument4Request(_request);
		_request.setActivityId(_activityId);
		_request.setIsIncludingChildActivity("false");
		_request.setDeliverableResp(MainApplication.getInstance().getAccount()
				.getUserName());
		_request.setStatus("NotComp,Comp,Fail,Completed");

		// The popup is built once here and reused by showSearchPopupWindow and both search
		// handlers.
		initSearchPopupWindow();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		_rootView = inflater.inflate(
				R.layout.fragment_activity_deliverables_list, container, false);

		_listView = (XListView) _rootView.findViewById(R.id.xlistview1);
		_listView.setAdapter(_adapter);
		// 设置列表项的点击事件
		_listView.setOnItemClickListener(_ItemClickListener);
		// Pull-load starts disabled. Each reply passes its page counts to setJudgeLoadMore.
		_listView.setCheckNetWorkEnable(false);
		_listView.setPullLoadEnable(false);
		_listView.setPullRefreshEnable(true);
		_listView.setXListViewListener(this);
		_listView.setScrollbarFadingEnabled(false);
		_listView.setDividerHeight(0);
		_listView.setVerticalScrollBarEnabled(false);//禁止显示右侧滚动条
		return _rootView;
	}

	@Override
	public void onResume() {
		// Reloads from the first page on every resume, so returning from the advanced search or a
		// detail screen shows data for the current request.
		onRefresh();
		super.onResume();
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	/**
	 * 从服务器请求数据
	 */
	private void requestByXML(int pageOption) {

		_context.showProgressDialog();
		// Example: after a reply with reqPageNo "2" and totalPage "5", load-more sends totalPage
		// "5" and reqPageNo "3". Straight after onRefresh it sends "0" and "0".
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil
				.requestByXML(_context, _handler, pageOption,
						"m/projectManagement/mDeliverable.do?method=doShowPersonalDeliverableList",
						_request, DeliverableListResponse.class);
	}

	/**
	 * 后台请求数据完成回调
	 * 
	 * @param type
	 * @param resultCode
	 * @param response
	 */
	@Override
	public void onHandlerMessage(int type, final int resultCode,
			final Object response) {
		super.onHandlerMessage(type, resultCode, response);
		_listView.setOnHandlerTag(resultCode);
		_listView.StopRefreshAndLoad();
		_context.dismissProgressDialog();
		// A negative result code means the request failed. The list is emptied, and the page
		// counters keep their previous values.
		if (resultCode < 0) {
			_listItems = new ArrayList<DeliverableListRecord>();
			_adapter.updateList(_listItems);
			return;
		}
		DeliverableListResponse resp = (DeliverableListResponse) response;
		// Page numbers that cannot be parsed fall back to -1 and 0, the same as the freshly reset
		// state.
		_currentPage = StringUtil.toInt(resp.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(resp.getStatus().getTotalPage(), 0);
		_listView.setJudgeLoadMore(_totalPage, _currentPage);
		switch (type) {
		case REFLASH:
			// On refresh, an empty or missing record list clears the rows instead of leaving old
			// results on screen.
			if (resp != null && resp.getRecords() != null
					&& resp.getRecords().size() > 0) {
				_listItems = resp.getRecords();
			} else {
				_listItems = new ArrayList<DeliverableListRecord>();
			}
			_adapter.updateList(_listItems);
			break;
		// Load-more appends to the list object the adapter already holds. An empty page leaves the
		// list unchanged.
		case LOADMORE:
			if (resp != null && resp.getRecords() != null
					&& resp.getRecords().size() > 0) {
				_listItems.addAll(resp.getRecords());
				_adapter.updateList(_listItems);
			}
			break;
		}
	}

	// =====================================================================================================================搜索start============================================
	public void showSearchPopupWindow() {
		// The input is prefilled with the current deliverable-name criterion, and the cursor is
		// placed at its end.
		_searchBarPP.showAsDropDown(_context._titleTV);
		_searchInputET.requestFocus();
		_imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 显示输入法
		_searchInputET.setText(_request.getDeliverableName());
		_searchInputET.setSelection(_searchInputET.getText().length());
	}

	/**
	 * 初始化搜索弹出框
	 */
	private void initSearchPopupWindow() {
		View view = LayoutInflater.from(_context).inflate(
				R.layout.layout_common_simple_search, null);
		_searchBarPP = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, with outside touch and a background drawable, so a tap outside the popup
		// closes it.
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);
		_searchInputET = (EditText) view.findViewById(R.id.lookupsearchfield);
	}

	/**
	 * 跳转到高级搜索页面
	 * 
	 * @param v
	 */
	public void goToAdvanceSearchPage(View v) {
		if (_searchBarPP != null && _searchBarPP.isShowing()) {
			_searchBarPP.dismiss();
		}
		// The whole request is flagged with isFromActivity "true" and sent under "request".
		// Request code 100 is matched again in onActivityResult.
		_request.setIsFromActivity("true");
		Intent intent = new Intent(getActivity(),
				BaseAdvanceSearchActivity.class);
		intent.putExtra("fragmentCalss", DeliverablesAdvanceSearchFragment.class);
		intent.putExtra("request", _request);
		startActivityForResult(intent, 100);
	}

	/**
	 * 点击搜索按钮
	 * 
	 * @param view
	 */
	public void onSearchButtonClick(View view) {
		if (_searchBarPP != null && _searchBarPP.isShowing()) {
			_searchBarPP.dismiss();
		}
		// Only the deliverable name changes; the other criteria stay, and the list reloads from
		// the first page.
		_request.setDeliverableName(_searchInputET.getText().toString().trim());
		onRefresh();
	}

	// =====================================================================================================================搜索end=========================================
	/**
	 * Item单击事件
	 */
	private AdapterView.OnItemClickListener _ItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The deliverable id comes from the tag that getView stores on the name view.
			String deliverableId = view.findViewById(R.id.textView1).getTag()
					.toString();
			Intent intent = new Intent(_context,
					DeliverableInfoActivity.class);
			intent.putExtra("DeliverableId", deliverableId);
			startActivity(intent);
		}
	};

	/**
	 * 点击列表标题返回按钮
	 */
	@Override
	public boolean onLeftButtonClick() {
		// The host activity is finished before the base handling runs.
		_context.finish();
		return super.onLeftButtonClick();
	}

	/**
	 * Item适配器
	 */
	private class MyAdapter extends BaseAdapter {

		private Context _context = null;
		private LayoutInflater _inflater = null;
		private List<DeliverableListRecord> _itemList;
		private IconHelper iconHelper;

		/**
		 * The adapter keeps a reference to the passed list; the new ArrayList created first is
		 * replaced at once.
		 */
		public MyAdapter(Context context, List<DeliverableListRecord> listItem) {
			_context = context;
			_inflater = LayoutInflater.from(context);
			_itemList = new ArrayList<DeliverableListRecord>();
			_itemList = listItem;
			iconHelper=IconHelper.getInstance(context);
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
			Holder holder;
			if (convertView == null) {
				convertView = _inflater.inflate(
						R.layout.item_deliverables_list_info, null);

				holder = new Holder();
				holder._name = (TextView) convertView
						.findViewById(R.id.textView1);
				holder._principal = (TextView) convertView
						.findViewById(R.id.textView2);
				holder._completion_time = (TextView) convertView
						.findViewById(R.id.textView3);
				holder._deliverables_status = (TextView) convertView
						.findViewById(R.id.textView4);
				holder._belong_activity = (TextView) convertView
						.findViewById(R.id.textView5);
				holder._leftimageview = (ImageView) convertView
						.findViewById(R.id.leftimageview);
				holder._projectLinearLayout = (LinearLayout) convertView
						.findViewById(R.id.projectLinearLayout);
				holder._modifyTV = (TextView) convertView
						.findViewById(R.id.tv_modify);

				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			// Each row gets the list icon for "DeliverableModule" and a background chosen by its
			// position.
			holder._leftimageview.setBackgroundResource(iconHelper.getListItemIcon("DeliverableModule"));
			ViewUtil.setBackgroundColor4List(_context, position, convertView);
			
			DeliverableListRecord record = _itemList.get(position);
			
			// 离线修改过的交付物显示本地名称和修改标记
			holder._modifyTV.setVisibility(View.GONE);
			String title;
			// With offline editing on and a local update recorded, the local name and the modify
			// marker are shown. If that local name is empty, the server name is used, but the
			// marker stays.
			if(MainApplication.getInstance().getAccount().isEnableItemOffline()){
				if(DeliverableProcess.getInstance().queryLocalUpdate(record.getDeliverableId())){
					title=DeliverableProcess.getInstance().queryDeliverableName(record.getDeliverableId());
					holder._modifyTV.setVisibility(View.VISIBLE);	
					if(StringUtil.isEmpty(title)){
						title=record.getDeliverableName();
					}
				}else{
					title=record.getDeliverableName();
				}
			}else{
				title=record.getDeliverableName();
			}
			// The id is stored as the tag that the item click listener reads.
			holder._name.setTag(record.getDeliverableId().toString());
			holder._name.setText(StringUtil.filterNULL(title));
			
			holder._principal.setText(StringUtil.filterNULL(record
					.getDeliverableResp()));
			holder._completion_time
					.setText(DateUtil.getSystemFromatString(
							StringUtil.filterNULL(record.getPlantTime()), true,
							true));
			setDeliverStateValue(StringUtil.filterNULL(record.getDisplayStatus()),
					holder._deliverables_status);

			// 包括下级活动时，显示所属活动
			if ("true".equalsIgnoreCase(_request
					.getIsIncludingChildActivity())) {
				holder._projectLinearLayout.setVisibility(View.VISIBLE);
				holder._belong_activity.setText(StringUtil.filterNULL(record
						.getActivityName()));
			} else {
				holder._projectLinearLayout.setVisibility(View.GONE);
			}

			return convertView;
		}

		/**
		 * 更新数据
		 * 
		 * @param list
		 */
		public void updateList(List<DeliverableListRecord> list) {
			// A null list becomes an empty one, so getCount and getView never see null.
			if (list == null) {
				list = new ArrayList<DeliverableListRecord>();
			}
			_itemList = list;
			notifyDataSetChanged();
		}
	}

	private static class Holder {
		TextView _modifyTV;
		TextView _name;
		TextView _principal;
		TextView _completion_time;
		TextView _deliverables_status;
		TextView _belong_activity;
		ImageView _leftimageview;
		LinearLayout _projectLinearLayout;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The advanced search returns a new request object. The activity id is set again so
		// results stay within this activity, and onResume then refreshes with it.
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			_request = (DeliverableListRequest) data
					.getSerializableExtra("request");
			_request.setActivityId(_activityId);
		}
	}

	/**
	 * 设置交付物状态
	 * 
	 * @param value
	 * @param _deliverables_status
	 */
	public void setDeliverStateValue(String value,
			TextView _deliverables_status) {

		// Known status codes become localized text with a colour. An unknown code is shown as
		// received, in the default cor3 colour.
		if ("Completed".equals(value)) {
			value = _context.getResources().getString(
					R.string.deliverables_status_completed);
			_deliverables_status.setTextColor(getResources().getColor(
					R.color.cor24));
		} else if ("Comp".equals(value)) {
			value = _context.getResources().getString(
					R.string.deliverables_status_acceptance);
			_deliverables_status.setTextColor(getResources().getColor(R.color.cor3));
		} else if ("NotComp".equals(value)) {
			value = _context.getResources().getString(
					R.string.deliverables_status_uncommitted);
			_deliverables_status.setTextColor(getResources().getColor(R.color.cor3));
		} else if ("Fail".equals(value)) {
			value = _context.getResources().getString(
					R.string.deliverables_status_acceptance_not_through);
			_deliverables_status.setTextColor(getResources().getColor(R.color.cor20));
		} else {
			_deliverables_status.setTextColor(getResources().getColor(R.color.cor3));
		}
		_deliverables_status.setText(value);
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode,
			Intent data) {
	}

	@Override
	public void onClearAdapterData() {
		// A fresh empty list replaces the items, so later load-more replies append to it.
		_listItems=new ArrayList<DeliverableListRecord>();
		_adapter.updateList(_listItems);
	}

}
