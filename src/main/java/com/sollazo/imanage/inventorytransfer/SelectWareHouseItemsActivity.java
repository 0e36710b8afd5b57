/*
 * Lets the user pick one warehouse location and batch for a product and returns it to the caller.
 * The ProductId and RespGroupId extras feed an ITWareHouseListRequest built in initRequest. The
 * BaseSimpleSearchActivity overrides expose that request and the advanced-search fragment, and let
 * the simple search set the warehouse location filter. Each onResume reloads page 0, and load-more
 * asks for the next page. onHandlerMessage stores the paging status and replaces or extends the
 * rows, and a single tap ends the screen with the chosen record in the Record extra and RESULT_OK.
 */
package com.sollazo.imanage.inventorytransfer;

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
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.inventorytransfer.adapter.WareHouseListAdapter;
import com.sollazo.imanage.inventorytransfer.fragment.SelectWareHouseListAdavanceFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.ITWareHouseListRequest;
import com.sollazo.imanage.xml.response.inventorytransfer.ITWareHouseListRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.ITWareHouseListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择库位批次的Activity
 */
public class SelectWareHouseItemsActivity extends BaseSimpleSearchActivity
		implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	/**
	 * 当下拉刷新为1.
	 */
	private static final int REFLASH = 1;
	/**
	 * 当上滑加载更多为2.
	 */
	private static final int LOADMORE = 2;
	/**
	 * 选择仓库列表请求对象.
	 */
	private ITWareHouseListRequest _request;

	/**
	 * XListView.
	 */
	private XListView _xListView;

	/**
	 * 选择库位批次列表的适配器.
	 */
	private WareHouseListAdapter _adapter;

	/**
	 * 总页数.
	 */
	private Integer _totalPage = 0;

	/**
	 * 当前页码.
	 */
	private Integer _currentPage = -1;

	/**
	 * itemList 数据.
	 */
	private List<ITWareHouseListRecord> _itemList = new ArrayList<ITWareHouseListRecord>();

	/**
	 * 产品Id
	 */
	private String _productId;
	/**
	 * 组织机构Id.
	 */
	private String _companyId;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Both extras are read first because initRequest copies them into the request, so they
		// must hold their values by the time it runs.
		_productId = this.getIntent().getStringExtra("ProductId");
		_companyId = this.getIntent().getStringExtra("RespGroupId");
		super.onCreate(savedInstanceState);
		findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
		// The bottom bar is hidden, since a tap on a row completes the choice on its own.
		findViewById(R.id.bottombar).setVisibility(View.GONE);
		_titleTV
				.setText(R.string.message_select_warehouse_and_storage);
		// The list is created in code and fills _addViewLayout instead of being inflated from a
		// layout.
		_xListView = new XListView(this);
		_xListView.setFooterDividersEnabled(false);
		RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		_addViewLayout.addView(_xListView, rp);
		_adapter = new WareHouseListAdapter(this, _itemList);
		_xListView.setOnItemClickListener(this);
		// Load-more starts off and is turned on only when a reply shows that pages remain.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_adapter);
	}

	/**
	 * 当界面刚被重建或刚进入时，弹出dialog，请求数据。
	 */
	private void onRefreshshowProgressDialog() {
		this.showProgressDialog();
		this.onRefresh();
	}

	/**
	 * 停止加载数据.
	 */
	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// 刚刚加载的时候，总页数为0，当前页码为-1
		this._totalPage = 0;
		// Values of 0 and -1 make requestByXML send page 0, restarting the list.
		this._currentPage = -1;
		this.requestByXML(REFLASH);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes on every return to the foreground, including after the advanced search screen
		// closes.
		onRefreshshowProgressDialog();
	}

	@Override
	public void onLoadMore() {
		this.requestByXML(LOADMORE);
	}

	/**
	 * 根据返回标识进入不同的流程中
	 * 
	 * @param reqTaskId
	 *            请求标识
	 */
	private void requestByXML(int reqTaskId) {
		// Only paging changes here. The product id, company id, warehouse location and other
		// filters stay as they were set on _request.
		this._request.setTotalPage(String.valueOf(_totalPage));
		this._request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil
				.requestByXML(
						this,
						this.getNetWorkRequestHandler(),
						reqTaskId,
						"m/mProductInventory.do?method=doShowWarehouseBatchNoSelect",
						this._request, ITWareHouseListResponse.class);
	}

	/**
	 * 通过异步网络请求获取数据后的回调
	 * 
	 * @param reqTaskId
	 *            请求标识.
	 * @param resTaskId
	 *            请求结果标识( < 0 : 请求失败; = 0：请求超时; > 0 : 请求成功).
	 * @param object
	 *            请求数据
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void onHandlerMessage(int reqTaskId, int resTaskId, Object object) {
		super.onHandlerMessage(reqTaskId, resTaskId, object);
		this._xListView.setOnHandlerTag(resTaskId);
		this.dismissProgressDialog();
		this.stopLoad();
		// A failed or timed-out reply (tag <= 0) returns before paging changes, so the next
		// load-more repeats the same page.
		if (resTaskId <= 0) {
			this._xListView.doFaileAndClearAdapter();
			return;
		}
		ITWareHouseListResponse response = (ITWareHouseListResponse) object;
		// 得到总页数和当前的页码
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		// Unparseable status values fall back to 0 pages and page -1, which the check below treats
		// as the last page.
		_currentPage = StringUtil
				.toInt(response.getStatus().getReqPageNo(), -1);
		List<ITWareHouseListRecord> list = response.getRecords();
		if (REFLASH == reqTaskId) {
			// A non-empty first page replaces the list reference; otherwise an empty list is
			// installed and load-more is turned off.
			if (null != list && list.size() > 0) {
				this._itemList = list;
			} else {
				this._itemList = new ArrayList<ITWareHouseListRecord>();
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			}
			this._adapter.refresh(_itemList);
		} else if (LOADMORE == reqTaskId) {
			if (null != list) {
				_adapter.addMoredate(list);
			}
		}

		// Load-more stays on only while pages remain. With 2 pages, page 0 gives 1 <= 0, which is
		// false (on), and page 1 gives 1 <= 1, which is true (off).
		if ((_totalPage - 1) <= _currentPage) {
			if (_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(false);
			}
		} else {
			if (!_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(true);
			}
		}
	}

	/**
	 * 处理请求错误
	 */
	@Override
	public void onClearAdapterData() {
		_adapter.refresh(new ArrayList<ITWareHouseListRecord>());
	}

	@Override
	protected Serializable getRequest() {
		return this._request;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return SelectWareHouseListAdavanceFragment.class;
	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent intent) {
		// The returned request replaces the current one wholesale; the next refresh sends it from
		// page 0.
		this._request = (ITWareHouseListRequest) intent
				.getSerializableExtra("request");

	}

	@Override
	protected void searchButtonClick(EditText searchInput) {
		// Simple search filters on warehouse location only, then reloads from page 0.
		this._request.setWarehouseLoc(searchInput.getText()
				.toString());
		// 执行搜索
		this.onRefreshshowProgressDialog();
	}

	@Override
	protected void setSearchInputWhenItShow(EditText searchInput) {
		searchInput.setText(this._request.getWarehouseLoc());
	}

	@Override
	protected void initRequest(String searchName) {
		// The request is rebuilt with the product and company ids from the intent, plus the common
		// fields that NetWorkUtil adds.
		this._request = new ITWareHouseListRequest();
		this._request.setProductId(this._productId);
		this._request.setCompanyId(this._companyId);
		NetWorkUtil.setCommonArgument4Request(this._request);
	}

	/**
	 * 列表点击事件，选中后返回所选记录
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		View ivSelectView = view.findViewById(R.id.iv_select);
		// The row is marked in the adapter, then the screen closes at once with that record, so
		// only one entry is chosen per visit.
		this._adapter.setSelectItem(ivSelectView);
		ITWareHouseListRecord record = (ITWareHouseListRecord) ((ListView) parent)
				.getItemAtPosition(position);
		Intent intent = new Intent();
		// The whole record goes back under the Record key. The record type must be Serializable or
		// Parcelable for putExtra to accept it.
		intent.putExtra("Record", record);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}
}
