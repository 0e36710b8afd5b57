/*
 * Shows a paged, pull-to-refresh list of received records for one transfer, whose move ID is read
 * from the hosting InventoryTransferInfoActivity. Every resume resets paging and requests the
 * first page. Load-more asks for the page after _currentPage, and the response handler overwrites
 * _totalPage and _currentPage from the server status. The handler then replaces or appends adapter
 * rows, shows or hides the host's more button from the add-allowed flag, and enables load-more
 * only while pages remain. Tapping a row opens its detail, and the menu opens a selection screen
 * whose result (request code 204) opens IncrementInfoActivity with the chosen item and move ID.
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
import com.sollazo.imanage.inventorytransfer.IncrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.InventoryTransferInfoActivity;
import com.sollazo.imanage.inventorytransfer.SelectDecrementListActivity;
import com.sollazo.imanage.inventorytransfer.adapter.IncrementListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.received.ReceivedListRequest;
import com.sollazo.imanage.xml.response.received.ReceivedListRecord;
import com.sollazo.imanage.xml.response.received.ReceivedListResponse;

import java.util.ArrayList;
import java.util.List;

public class InventoryTransferIncrementFragment extends BaseApproveFragment
		implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	public static final String TAG = "InventoryTransferIncrementFragment";
	
	private InventoryTransferInfoActivity _context;

	private View _rootView;

	private IncrementListAdapter _adapter;

	private XListView _xListView;

	// 获取入库单列表请求

	private ReceivedListRequest _request = new ReceivedListRequest();
	// 获取入库单列表响应
	private ReceivedListResponse _response;

	// 调拨单ID
	private String _moveId;

	// 刷新页面时
	private final static int REFLASH = 1;
	// 向下拉而加载更多
	private final static int LOADMORE = 2;

	private LinearLayout _contentListLayout;

	/**
	 * Replaced as a whole on each successful refresh; load-more results go straight into the
	 * adapter instead.
	 */
	private List<ReceivedListRecord> _listItem = new ArrayList<ReceivedListRecord>();
	// 总页数
	private Integer _totalPage = 0;
	// 当前页码
	private Integer _currentPage = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be InventoryTransferInfoActivity, and the move ID is read
		// only once, here.
		_context = (InventoryTransferInfoActivity) getActivity();
		
		_moveId = _context._moveId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is kept across view recreation; on reuse it is detached from its old
		// parent first, because a view can have only one parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing_padding_top, container, false);
			initView();
		} else {
			ViewGroup parent = (ViewGroup)_rootView.getParent();
			if(parent != null){
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}

	private void initView() {

		_contentListLayout = (LinearLayout) _rootView
				.findViewById(R.id.linearLayout1);

		// 初始化列表
		_xListView = new XListView(_context);

		_xListView.setFooterDividersEnabled(false);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// The list is built in code and added into the layout's linearLayout1 container.
		_contentListLayout.addView(_xListView, lp);

		_adapter = new IncrementListAdapter(_context, _listItem);

		// 设置监听事件
		_xListView.setOnItemClickListener(this);

		// 不显示加载更多，使用刷新的动画
		_xListView.setPullLoadEnable(false);
		// Load-more starts disabled and is switched on by onHandlerMessage only when more pages
		// exist.
		_xListView.setPullRefreshEnable(true);

		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_adapter);
	}

	private void onRefreshshowProgressDialog() {
		_context.showProgressDialog();
		onRefresh();
	}

	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume reloads the first page after returning from the detail or
		// selection screens.
		onRefreshshowProgressDialog();
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 and -1 makes requestByXML ask for page 0 (-1 + 1).
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	// 从服务器上获取入库单列表信息
	private void requestByXML(int requestType) {

		_request.setOwnerId(_moveId);
		_request.setTotalPage(String.valueOf(_totalPage));
		// The next page is one past the last page received; after a response with reqPageNo 2,
		// load-more requests page 3.
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil.setCommonArgument4Request(_request);
		
		NetWorkUtil.requestByXML(_context, _handler, requestType,
				"m/mProductReceivedInfo.do?method=doShowProductReceivedList&ownerType=ProductMove",
				_request, ReceivedListResponse.class);
	}

	@Override
	public void onHandlerMessage(int requestType, int responseCode, Object value) {
		super.onHandlerMessage(requestType, responseCode, value);

		// A response can arrive after the fragment is detached, so UI updates are skipped then.
		if (!this.isAdded())
			return;

		_context.dismissProgressDialog();
		_xListView.setOnHandlerTag(responseCode);
		// Both animations are stopped whichever request type this response answers.
		stopLoad();

		// A non-positive code is treated as failure and clears the list.
		if (responseCode <= 0) {

			_xListView.doFaileAndClearAdapter();
			return;
		}

		// 请求成功，解析响应
		_response = (ReceivedListResponse) value;

		// 刷新当前总页数
		_totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
		// 刷新当前的页码
		_currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(),
				-1);

		// 判断增加权限
		if (StringUtil.toBoolean(_response.getAddAllowed(), false)) {
			_context.setMoreBtnVisible(true);
		} else {
			_context.setMoreBtnVisible(false);
		}

		List<ReceivedListRecord> records = _response.getRecords();

		// A refresh replaces all rows; a null or empty result shows an empty list and disables
		// load-more.
		if (REFLASH == requestType) {

			if (records != null && records.size() > 0) {
				_listItem = records;
			} else {
				_listItem = new ArrayList<ReceivedListRecord>();

				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			}
			_adapter.refresh(_listItem);
		} else if (LOADMORE == requestType && records != null) {
			_adapter.addMoredate(records);
		}

		// 已到最后一页时禁止加载更多
		if ((_totalPage - 1) <= _currentPage) {

			// Reached when (_totalPage - 1) <= _currentPage: with 3 pages, current page 2 gives 2
			// <= 2 and load-more is disabled, while current page 1 enables it. When the server
			// returns 0 pages with page -1, -1 <= -1 also disables it.
			if (_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(false);
			}

		} else if (!_xListView.getPullLoadEnable()) {
			_xListView.setPullLoadEnable(true);
		}
	}

	@Override
	public void onClearAdapterData() {
		_adapter.refresh(new ArrayList<ReceivedListRecord>());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		ListView listView = (ListView) parent;

		// The list's getItemAtPosition is used rather than the adapter's, so any header rows the
		// list adds are accounted for.
		ReceivedListRecord record = (ReceivedListRecord) listView
				.getItemAtPosition(position);

		Intent intent = new Intent(_context, IncrementInfoActivity.class);
		intent.putExtra("ReceivedId", record.getReceivedId());
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 204:

			// A new record is opened only for result code 200 with a non-empty ItemId.
			if (resultCode == 200) {

				String itemId = data.getStringExtra("ItemId");
				if (!StringUtil.isEmpty(itemId)) {
					Intent intent = new Intent(_context,
							IncrementInfoActivity.class);
					intent.putExtra("ItemId", itemId);
					intent.putExtra("MoveId", _moveId);

					startActivity(intent);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onLeftButtonClick() {
		// Closes the host activity, not just this fragment.
		_context.finish();
		return super.onLeftButtonClick();
	}

	@Override
	public void onMenuSelected(int itemId) {
		super.onMenuSelected(itemId);

		Intent intent = new Intent(_context, SelectDecrementListActivity.class);
		intent.putExtra("MoveId", _moveId);
		// Request code 204 must match the case handled in onActivityResult.
		startActivityForResult(intent, 204);
	}
	@Override
	protected void approvedUpdateView(int type, int status, Intent data) {
		
	}
}
