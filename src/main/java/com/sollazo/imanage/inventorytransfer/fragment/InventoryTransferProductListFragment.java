/*
 * Shows the product lines of one inventory transfer as a paged, pull-to-refresh list inside
 * InventoryTransferInfoActivity, and starts adding or opening lines. onCreate reads the move id
 * from the host activity. Each onResume reloads page 0, except right after a product was picked
 * for adding. requestByXML sends the paging state and move id to the server, and the response
 * arrives in onHandlerMessage. There the records replace or extend the list, the page counters
 * decide whether load-more stays enabled, and the host activity's notes, add button and approval
 * footer are updated. Tapping a row opens ITProductInfoActivity. The menu opens
 * SelectProductListActivity, and a picked product opens ITProductInfoActivity as a new record.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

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
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.inventorytransfer.ITProductInfoActivity;
import com.sollazo.imanage.inventorytransfer.InventoryTransferInfoActivity;
import com.sollazo.imanage.inventorytransfer.SelectProductListActivity;
import com.sollazo.imanage.inventorytransfer.adapter.ITProductListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.ITProductListRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.inventorytransfer.ITProductListRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.ITProductListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 移库品列表页
 */
public class InventoryTransferProductListFragment extends BaseApproveFragment
		implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	public static final String TAG = "InventoryTransferProductListFragment";

	/** 上下刷新执行代码 */
	private static final int REFLASH = 1;
	/**
	 * REFLASH and LOADMORE go to the network call as its tag and come back in onHandlerMessage,
	 * which uses them to choose between replacing and appending the list.
	 */
	private static final int LOADMORE = 2;

	/** 顶层activity */
	private InventoryTransferInfoActivity _context;

	/** 中间请求对象 */
	private ITProductListRequest _request;

	/** 中间请求返回对象 */
	private ITProductListResponse _response;

	/** listView 的放的布局 */
	private LinearLayout _contentListLayout;

	/** listView */
	private XListView _xListView;

	/** listView 的 适配器 */
	private ITProductListAdapter _adapter;

	/** 中间需要显示的list 大小 */
	private List<ITProductListRecord> _listItem = new ArrayList<ITProductListRecord>();

	/** 转让群组 */
	private boolean _moreReceivingGroup = false;

	/** 传入移库id */
	private String _moveId;

	/** 根布局 是否初始化过 */
	private View _rootView;

	/** 从选择品页面 返回 */
	private boolean _selectAddProductBack = false;

	/**
	 * 当前页数 初始化第一页为-1
	 * */
	private Integer _currentPage = -1;

	/**
	 * 页码总数
	 * */
	private Integer _totalPage = 0;

	/**
	 * One request object is reused for every page request; requestByXML overwrites its paging
	 * fields and move id each time.
	 */
	public InventoryTransferProductListFragment() {

		_request = new ITProductListRequest();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fragment must be hosted by InventoryTransferInfoActivity, since the cast fails
		// otherwise. The activity supplies the move id, the progress dialog and the footer
		// controls.
		_context = (InventoryTransferInfoActivity) getActivity();

		// The move id is read once here and used for every list request and every detail Intent.
		_moveId = _context._moveId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated and initView runs only once. Later calls reuse the cached
		// view, so the list and adapter keep their data.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing_padding_top,
					container, false);
			// 需要显示的代码从这开始
			initView();
		} else {
			// 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，
			// 要不然会发生这个rootview已经有parent的错误。
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			// A cached view still attached to its old parent must be detached before it is
			// returned, or adding it again fails.
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}

	private void initView() {
		// 需要显示的信息 listView 信息
		_contentListLayout = (LinearLayout) _rootView
				.findViewById(R.id.linearLayout1);

		// The list is built in code and added to linearLayout1 of the inflated layout, filling it.
		_xListView = new XListView(_context);
		_xListView.setFooterDividersEnabled(false);

		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		_contentListLayout.addView(_xListView, layout);

		// 设定适配器
		_adapter = new ITProductListAdapter(_context, _listItem, false,
				_moreReceivingGroup);

		// Row taps go to onItemClick; pull gestures call onRefresh and onLoadMore through the
		// listener set below.
		_xListView.setOnItemClickListener(this);
		// 加载更多关闭 下拉刷新开启
		_xListView.setPullLoadEnable(false);
		// Load-more starts disabled; onHandlerMessage turns it on only when the server reports
		// further pages.
		_xListView.setPullRefreshEnable(true);
		// 回调
		_xListView.setXListViewListener(this);
		// 设置适配器
		_xListView.setAdapter(_adapter);
	}

	/**
	 * Shows the host's progress dialog before reloading; onHandlerMessage dismisses it when the
	 * response arrives.
	 */
	private void onRefreshshowProgressDialog() {
		_context.showProgressDialog();
		onRefresh();
	}

	/**
	 * 停止刷新和加载更多
	 */
	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onActivityResult sets the flag before this resume runs when it has just opened the
		// new-record screen, so that one reload is skipped. The flag is cleared so the next resume
		// reloads again.
		if (_selectAddProductBack == false) {
			onRefreshshowProgressDialog();
		}
		_selectAddProductBack = false;
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Resetting `_currentPage` to -1 makes requestByXML ask for page 0, since it sends
		// `_currentPage` + 1.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		// Asks for the page after the last one received, e.g. page 2 when `_currentPage` is 1.
		requestByXML(LOADMORE);
	}

	/**
	 * 通过XML 获取
	 * 
	 * @param tag
	 */
	private void requestByXML(int tag) {
		requestByXML(tag, "");
	}

	/**
	 * 通过XML 获取
	 * 
	 * @param tag
	 */
	private void requestByXML(int tag, String textSearch) {

		// 分页
		// 传入页码 总页面数
		_request.setTotalPage(String.valueOf(_totalPage));
		// 当前加载页数
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		// 传入移库id
		_request.setMoveId(_moveId);
		// 设置其他信息常用
		NetWorkUtil.setCommonArgument4Request(_request);
		// The response is parsed as ITProductListResponse and delivered to `_handler`. That leads
		// to onHandlerMessage with the same tag and a status above 0 on success.
		NetWorkUtil.requestByXML(_context, _handler, tag,
				"m/maintain/product/mProductMove.do?method=doSyncShowProductMoveItemList", _request,
				ITProductListResponse.class);
	}

	@Override
	public void onHandlerMessage(int tag, int status, Object result) {
		super.onHandlerMessage(tag, status, result);
		// Ignores responses that arrive after the fragment is detached, since the views and host
		// activity are used below.
		if (isAdded() == false) {
			return;
		}
		_context.dismissProgressDialog();
		_xListView.setOnHandlerTag(status);
		// 停止 刷新
		stopLoad();
		if (status > 0) {
			_response = (ITProductListResponse) result;
			// Paging comes from the server's reply. Unparsable values fall back to 0 total pages
			// and page -1, the same state as a fresh refresh.
			_totalPage = StringUtil.toInt(_response.getStatus()
					.getTotalPage(), 0);
			_currentPage = StringUtil.toInt(_response.getStatus()
					.getReqPageNo(), -1);
			// 设置提示和 new图标
			_context.setNoteListAndVisible(_response.getStatus().getNotes());
			// The host's add button is shown only when the server returns an addAllowed value that
			// parses as true.
			if (StringUtil.toBoolean(_response.getAddAllowed(), false)) {
				_context.setMoreBtnVisible(true);
			} else {
				_context.setMoreBtnVisible(false);
			}

			// 服务器返回
			List<ITProductListRecord> records = _response.getRecords();
			// This flag is passed to the adapter on every refresh or append, so rows use the
			// latest value.
			_moreReceivingGroup = StringUtil.toBoolean(_response.getMoreReceivingGroup(), false);
			// 刷新
			if (REFLASH == tag) {
				if (records != null && records.size() > 0) {
					// A refresh replaces the list with the returned records; an empty or missing
					// result becomes a new empty list.
					_listItem = records;
				} else {
					_listItem = new ArrayList<ITProductListRecord>();
					if (_xListView.getPullLoadEnable()) {
						_xListView.setPullLoadEnable(false);
					}
				}
				_adapter.refresh(_listItem, _moreReceivingGroup);
			} else if (LOADMORE == tag) {
				// 加载更多
				if (records != null) {
					// Load-more appends through the adapter; a null page adds nothing.
					_adapter.addMoredate(records, _moreReceivingGroup);
				}
			}

			// Example: 3 pages with page 2 received gives 2 <= 2, so load-more is disabled; with
			// page 1 received it is enabled. 0 pages and page -1 gives -1 <= -1, so it stays off.
			if (_totalPage - 1 <= _currentPage) { // 没有后续列表了
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			} else {
				if (_xListView.getPullLoadEnable() == false) {
					_xListView.setPullLoadEnable(true);
				}
			}

			// 是否审批过 和 审批按钮
			boolean isApproved = StringUtil.toBoolean(_response.getIsApproved(), false);
			// The approval button key and tag visibility default to "" and false when no approval
			// information is returned.
			ApprovalAboutInformation appInfo = _response
					.getApprovalAboutInformation();
			String buttonKey = "";
			boolean isShowApprovalTag = false;
			if (appInfo != null) {
				buttonKey = StringUtil.filterNULL(appInfo.getButtonKey());
				isShowApprovalTag = StringUtil.toBoolean(appInfo.getIsShowApprovalTag(), false);
			}
			_context.setFooterViewVisible(false, isShowApprovalTag,
					isApproved, this, buttonKey);
		} else {
			// On failure the list view handles the error display and clears the adapter.
			_xListView.doFaileAndClearAdapter();
		}
	}

	@Override
	public void onClearAdapterData() {
		// Empties the adapter while keeping the current receiving-group flag.
		_adapter.refresh(new ArrayList<ITProductListRecord>(), _moreReceivingGroup);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// The record comes from the list itself, so any header position is already accounted for
		// by getItemAtPosition.
		ITProductListRecord record = (ITProductListRecord) ((ListView) parent)
				.getItemAtPosition(position);

		Intent intent = new Intent(_context, ITProductInfoActivity.class);
		// 传入移库id
		intent.putExtra("MoveId", _moveId);
		// 传入详情id
		intent.putExtra("ItemId", record.getItemId());

		startActivity(intent);
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode,
			Intent data) {
	}

	@Override
	public boolean onLeftButtonClick() {
		_context.finish();
		return super.onLeftButtonClick();
	}

	@Override
	public void onMenuSelected(int featureId) {
		super.onMenuSelected(featureId);
		// 新增
		Intent intent = new Intent(_context, SelectProductListActivity.class);
		// Request code 202 is matched in onActivityResult to pick up the selected product.
		startActivityForResult(intent, 202);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a 202 request finishing with result code 200 and a non-empty ProductId opens the
		// new-record screen.
		if (requestCode == 202
				&& resultCode == 200) {
			String productId = data.getStringExtra("ProductId");
			if (StringUtil.isEmpty(productId) == false) {
				// Set before starting the detail screen, so the onResume that follows does not
				// reload the list.
				_selectAddProductBack = true;
				Intent intent = new Intent(_context, ITProductInfoActivity.class);
				// 传入移库id
				intent.putExtra("MoveId", _moveId);
				// 传入新增品id
				intent.putExtra("ProductId", productId);
				// 传入新建标志
				intent.putExtra("NewRecord", true);
				startActivity(intent);
			}
		}
	}
}
