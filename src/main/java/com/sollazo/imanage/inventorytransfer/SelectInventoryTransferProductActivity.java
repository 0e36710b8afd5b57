/*
 * Lets the user pick products for the inventory transfer order whose id arrives in the MoveId
 * extra, then submits the picks and closes. Every onResume shows a progress dialog and reloads
 * page 0 through onRefresh, and pull-to-load-more asks for the page after _currentPage.
 * onHandlerMessage stores the paging status from each reply, replaces or extends the adapter's
 * rows, and switches load-more on or off. Row taps toggle selection in ITProductListAdapter, and
 * the confirm button sends the comma-joined ids as task 102, whose successful reply finishes the
 * activity. The list requests and the add request share onHandlerMessage and are told apart by
 * task id.
 */
package com.sollazo.imanage.inventorytransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.inventorytransfer.adapter.ITProductListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.DecrementAddRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.ITProductListRequest;
import com.sollazo.imanage.xml.response.inventorytransfer.DecrementInfoResponse;
import com.sollazo.imanage.xml.response.inventorytransfer.ITProductListRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.ITProductListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 移库单添加产品的Activity，在这里会请求移库单的产品，根据具体的状态来进行显示
 * 
 */
public class SelectInventoryTransferProductActivity extends
		AbstractImanageActivity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {

	/**
	 * 刷新首页数据
	 */
	private static final int REFLASH = 1;

	/**
	 * 刷新加载更多数据
	 */
	private static final int LOADMORE = 2;

	/**
	 * TextView.
	 */
	private TextView _titleTV;

	/**
	 * 产品XListView.
	 */
	private XListView _xListView;

	/**
	 * ITProductListAdapter.
	 */
	private ITProductListAdapter _adapter;

	/**
	 * 请求Request对象.
	 */
	private ITProductListRequest _request = new ITProductListRequest();

	/**
	 * 产品集合.
	 */
	private List<ITProductListRecord> _listItem = new ArrayList<ITProductListRecord>();

	/**
	 * 请求Response.
	 */
	private ITProductListResponse _response;

	/**
	 * 是否需要显示收货组.
	 */
	private boolean _moreReceivingGroup = false;

	/**
	 * 总页数.
	 */
	private Integer _totalPage = 0;

	/**
	 * 当前页码.
	 */
	private Integer _currentPage = -1;

	/**
	 * 移库单的Id
	 */
	private String _moveId;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_product_items_layout);
		initView();
		initData();
	}

	private void initView() {
		_titleTV = (TextView) findViewById(R.id.title);
		_titleTV.setText(R.string.select_product);
		_xListView = (XListView) findViewById(R.id.xlistview);
		_xListView.setFooterDividersEnabled(false);
		// The adapter starts with the same _listItem instance and the initial false flag; later
		// replies hand it fresh lists and flags through refresh and addMoredate.
		_adapter = new ITProductListAdapter(this, _listItem, true,
				_moreReceivingGroup);
		_xListView.setOnItemClickListener(this);
		// Load-more starts off and is turned on only by onHandlerMessage, once a reply shows that
		// more pages remain.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_adapter);
	}

	/**
	 * 在这里得到传递过来的产品移库单Id
	 */
	private void initData() {
		// Read once at creation. Both the list request and the add request send this id, so a
		// missing extra leaves it null for both.
		_moveId = getIntent().getStringExtra("MoveId");
	}

	/**
	 * 当界面刚被重建或刚进入时，弹出dialog，请求数据。
	 */
	private void onRefreshshowProgressDialog() {
		showProgressDialog();
		onRefresh();
	}

	/**
	 * 停止加载数据.
	 */
	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so the list is reloaded from the first page each
		// time and the adapter's rows are replaced.
		onRefreshshowProgressDialog();
	}

	@Override
	public void onRefresh() {
		// 刚刚加载的时候，总页数为0，当前页码为-1
		_totalPage = 0;
		_currentPage = -1;
		// With _currentPage at -1, requestByXML sends reqPageNo 0 and totalPage 0, so a refresh
		// always starts over at the first page.
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		// Uses the paging state stored by the last successful reply; for example, after a reply
		// reporting page 1, requestByXML asks for page 2.
		requestByXML(LOADMORE);
	}

	/**
	 * 根据不同的类型，发起不同的请求任务。
	 * 
	 * @param type
	 *            请求标识
	 */
	private void requestByXML(int type) {
		// The empty string is only a filler, because the list branch of the two-argument overload
		// never reads its second argument.
		this.requestByXML(type, "");
	}

	/**
	 * 根据不同的类型，发起不同的请求任务。
	 * 
	 * @param type
	 *            请求标识，102 为添加所选产品
	 * @param parmatersize
	 *            参数
	 */
	private void requestByXML(int type, String parmatersize) {
		// Task 102 shows its own progress dialog and returns early, so it never touches the paging
		// fields or the shared list request.
		if (type == 102) {
			this.showProgressDialog();
			DecrementAddRequest _decrementAddRequest = new DecrementAddRequest();
			_decrementAddRequest.setOwnerId(_moveId);
			_decrementAddRequest.setOwnerType("ProductMove");
			_decrementAddRequest.setRcvType("ProductMove");
			// parmatersize is the comma-separated item id string built in onConfirmBtnClick.
			_decrementAddRequest.setItemIdStr(parmatersize);
			NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(),
					type,
					"m/maintain/product/mProductRcvFromInventory.do?method=doSynAddProductRcvFromInventory",
					_decrementAddRequest, DecrementInfoResponse.class);
			return;
		}
		// The list request object is reused across calls; only the paging fields and MoveId are
		// rewritten before each send.
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		_request.setMoveId(_moveId);
		NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(), type,
				"m/maintain/product/mProductMove.do?method=doSyncSelectProductMoveItem",
				_request, ITProductListResponse.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onHandlerMessage(int reqTaskId, int resultTag, Object response) {
		super.onHandlerMessage(reqTaskId, resultTag, response);
		// The dialog is dismissed for every task, including failed ones, before any task-specific
		// handling.
		dismissProgressDialog();
		switch (reqTaskId) {
		case 102:
			// On failure the activity stays open and the adapter's selection is left as it was, so
			// the add can be tried again.
			if (resultTag <= 0) {
				// 添加失败
				return;
			}
			// 添加成功: the caller opens the new document
			DecrementInfoResponse addResponse = (DecrementInfoResponse) response;
			if (addResponse != null && addResponse.getRecord() != null) {
				setResult(200, new Intent().putExtra("ItemId", addResponse.getRecord().getRcvId()));
			}
			this.finish();
			break;
		case REFLASH:
		case LOADMORE:
			_xListView.setOnHandlerTag(resultTag);
			stopLoad();
			if (resultTag <= 0) {
				// A failed or timed-out reply (tag <= 0) ends here without updating the paging
				// fields, so the next load-more asks for the same page again.
				_xListView.doFaileAndClearAdapter();
				return;
			}
			_response = (ITProductListResponse) response;
			// 得到总页数和当前的页码
			_totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(),
					0);
			// Unparseable status values fall back to 0 pages and page -1, which the check below
			// treats as the last page.
			_currentPage = StringUtil.toInt(_response.getStatus()
					.getReqPageNo(), -1);
			List<ITProductListRecord> list = _response.getRecords();
			// This flag is passed to the adapter with every refresh or append, so the latest reply
			// decides whether receiving groups are shown.
			_moreReceivingGroup = StringUtil.toBoolean(this._response
					.getMoreReceivingGroup(), false);
			if (REFLASH == reqTaskId) {
				if (list != null && list.size() > 0) {
					// A non-empty first page replaces the list reference. An empty or missing one
					// installs a new empty list and turns load-more off.
					_listItem = list;
				} else {
					_listItem = new ArrayList<ITProductListRecord>();
					if (_xListView.getPullLoadEnable()) {
						_xListView.setPullLoadEnable(false);
					}
				}
				_adapter.refresh(_listItem, _moreReceivingGroup);
			} else if (LOADMORE == reqTaskId) {
				if (list != null) {
					// Appended pages are added even when they are empty; only a null list is
					// skipped.
					_adapter.addMoredate(list, _moreReceivingGroup);
				}
			}

			// Load-more stays on only while pages remain after the current one. With 3 pages, page
			// 1 gives 2 <= 1, which is false (enabled), and page 2 gives 2 <= 2, which is true
			// (disabled).
			if ((_totalPage - 1) <= _currentPage) {
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			} else {
				if (!_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(true);
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClearAdapterData() {
		// Empties the rows with a new list while keeping the last receiving-group flag.
		_adapter.refresh(new ArrayList<ITProductListRecord>(),
				_moreReceivingGroup);
	}

	/**
	 * ListView Item 的点击事件回调
	 * 
	 * @param parent
	 *            AdapterView 对象
	 * @param view
	 *            Item view
	 * @param position
	 *            Item view 在 ListView 的 position
	 * @param id
	 *            被点击的 Item View 的 row id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ITProductListRecord record = (ITProductListRecord) ((ListView) parent)
				.getItemAtPosition(position);
		// A missing or unparseable disable flag counts as disabled, so only rows that explicitly
		// allow it can be selected.
		if (StringUtil.toBoolean(record.getIsDisableCheckBox(), true)) {
			return;
		}
		View ivSelectView = view.findViewById(R.id.iv_select);
		View ivSelectOneView = view.findViewById(R.id.iv_select_one);
		// Selection is keyed by the record's item id passed through filterNULL. Both indicator
		// views of the tapped row go to the adapter so it can update them.
		_adapter.setSelectItem(StringUtil.filterNULL(record.getItemId()),
				ivSelectView, ivSelectOneView); // 选中该项
	}

	/**
	 * Title Bar 清除选择按钮点击事件.
	 * 
	 * @param v
	 *            点击的 View
	 */
	public void onClearButtonClick(final View v) {
		_adapter.clearSelect(); // 清空选择
		// notifyDataSetChanged redraws the visible rows so their indicators match the cleared
		// selection.
		_adapter.notifyDataSetChanged();
	}

	/**
	 * Button 添加按钮点击事件
	 * 
	 * @param v
	 *            点击的 View
	 */
	public void onConfirmBtnClick(final View v) {
		List<String> ids = _adapter.getSelectList();
		StringBuffer idStr = new StringBuffer();
		for (int i = 0; i < ids.size(); i++) {
			idStr.append(ids.get(i) + ",");
		}
		// The empty check comes after the loop but before the trim below, which needs at least one
		// appended id.
		if (ids.size() <= 0) {
			this.displayMessage(R.string.message_select_decrement_product);
			return;
		}
		// Drops the trailing comma: ids a and b build "a,b," and send "a,b".
		this.requestByXML(102, idStr.toString()
				.substring(0, idStr.toString().length() - 1));
	}

	/**
	 * Title Bar 返回按钮点击事件
	 * 
	 * @param v
	 *            点击的 View
	 */
	public void onLeftButtonClick(final View v) {
		this.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
	}
}
