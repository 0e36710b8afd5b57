/*
 * Shows a paged, pull-to-refresh list of defect summary records for one stock-check job and lets
 * the user edit a record's currency and price. onCreate builds the view and the request objects,
 * and onResume then starts a refresh. Every list or update request goes through requestByXML, and
 * its reply returns in onHandlerMessage under the same request code. onRefresh resets the paging
 * counters _currentPage and _totalPage, and each list reply overwrites them. Editing runs through
 * a dialog whose currency picker returns via onActivityResult, and a saved edit sends an update
 * request that is followed by a reload.
 */
package com.sollazo.imanage.stockcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.stockcheck.adapter.StockCheckSummaryDefectsListAdapter;
import com.sollazo.imanage.stockcheck.view.StockCheckSummaryDefectsUpdateDialog;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckSummaryItemUpdateRequest;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckSummaryListRequest;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSummaryItemUpdateResponse;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSummaryListRecord;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSummaryListResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StockCheckSummaryDefectsInfoActivity extends AbstractImanageActivity implements XListView.IXListViewListener {
	
	/**
	 * Intent extra key for the stock-check job id; the summary screen passes its own job id under
	 * this key.
	 */
	public static final String TAG_STOCKCHECK_ID = "stockCheckId";
	
	/**
	 * 请求码：在线查询组件
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 8;
	
	/**
	 * 处理码：刷新
	 */
	private static final int REFLASH = 1;

	/**
	 * 处理码：加载更多
	 */
	private static final int LOADMORE = 2;
	/**
	 * 处理码: 修改 影响
	 */
	private static final int UPDATE_ITEM = 3;

	
	/**
	 * 列表控件
	 */
	private XListView _xListView;
	
	/**
	 *  默认数据集合
	 */
	private List<StockCheckSummaryListRecord> _recordsSummary;
	
	/**
	 *  统计 - 默认适配器
	 */
	private StockCheckSummaryDefectsListAdapter _adapterSummaryDefects;
	
	/**
	 * 统计结果默认提交请求
	 */
	private StockCheckSummaryListRequest _requestSummaryList;
	
	/** 更新-请求对象  */
	private StockCheckSummaryItemUpdateRequest _requestUpdate;
	/** 更新-响应对象弹框  */
	private StockCheckSummaryDefectsUpdateDialog _checkItemUpdateDialog;
	/** 列表视图的点击事件接口  */
	private StockCheckSummaryDefectsListAdapter.OnItemViewClick _itemViewClick;
	
	/**
	 * 	最大页数
	 */
	private Integer _totalPage = 0;
	
	/**
	 * 当前页计数器
	 */
	private Integer _currentPage = -1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_xlistview);

		// initView must run first, because initData attaches the adapter to the _xListView found
		// there.
		initView();
		
		initData();
	}

	/**
	 * 
	 *初始化视图
	 */
	private void initView() {		
		((TextView)findViewById(R.id.relativeLayout1).findViewById(R.id.title)).setText(R.string.stock_check_tab_info_summary_defects_title);
		
		_xListView = (XListView) this.findViewById(R.id.recordlistviewdisplay);
		
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
		_xListView.setLayoutParams(layoutParams);
		
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);

	}

	
	/**
	 * 初始化数据
	 */
	private void initData() {
		/* 构造请求对象  */
		_requestSummaryList = new StockCheckSummaryListRequest();
		// Built before the id check, so the list request exists even when initData returns early
		// below.
		_requestSummaryList.setStorageLocId("-2");

		_requestUpdate = new StockCheckSummaryItemUpdateRequest();

		/* 检查传递过来的 盘点作业id是否有效，无效提示  */
		String stockCheckId = this.getIntent().getStringExtra(TAG_STOCKCHECK_ID);
		// A missing or empty job id shows a message and stops here, so neither the click callbacks
		// nor the adapter are created, and the list cannot be pulled to refresh.
		if(StringUtil.isEmpty(stockCheckId)){
			displayMessage(R.string.noRecords);//未传递有效的盘点作业信息
			_xListView.setPullRefreshEnable(false);
			return;
		}
		_requestSummaryList.setStockCheckId(this.getIntent().getStringExtra(TAG_STOCKCHECK_ID));
		// The fixed summary type picks defect records from the same list endpoint that the summary
		// screen uses for profit and loss.
		_requestSummaryList.setSummaryType("Defects");
		
		/* 处理列表的点击事件接口  */
		setCallBack();
		
		_recordsSummary = new ArrayList<StockCheckSummaryListRecord>();
		// setCallBack must already have run, since the adapter receives _itemViewClick when it is
		// constructed.
		_adapterSummaryDefects = new StockCheckSummaryDefectsListAdapter(this, _recordsSummary, _itemViewClick);
		_xListView.setAdapter(_adapterSummaryDefects);
	}

	/**
	 * 处理列表的点击事件接口
	 */
	private void setCallBack() {
 		// Builds the row callbacks: one opens the serial detail screen for the record, the other
 		// opens the edit dialog for it.
 		_itemViewClick = new StockCheckSummaryDefectsListAdapter.OnItemViewClick() {
			
			@Override
			public void OnItemSerialDetailClick(View view,
					StockCheckSummaryListRecord item) {
				Intent intent = new Intent(StockCheckSummaryDefectsInfoActivity.this, StockCheckSerialInfoActivity.class);
				// Passes the job id plus the record's location, item, product, batch and
				// inventory-batch keys, with the readonly flag set to true.
				intent.putExtra("stockCheckId", _requestSummaryList.getStockCheckId());
				intent.putExtra("StorageLocId", item.getStorageLocId());
				intent.putExtra("ItemId", item.getItemId());
				intent.putExtra("ProductId", item.getProductId());
				intent.putExtra("BatchNo", item.getBatchNo());
				intent.putExtra("inventoryBatchId", item.getInventoryBatchId());
				intent.putExtra("readonly", true);
				startActivity(intent);
			}
			
			@Override
			public void OnItemEditViewClick(final View view,
					final StockCheckSummaryListRecord item) {
				// A new dialog is made for each edit and kept in _checkItemUpdateDialog, so
				// onActivityResult can push the chosen currency back into it.
				_checkItemUpdateDialog = new StockCheckSummaryDefectsUpdateDialog(StockCheckSummaryDefectsInfoActivity.this, item, new StockCheckSummaryDefectsUpdateDialog.OnViewClick() {
					
					@Override
					public void onItemCurrencyViewClick(View view, StockCheckSummaryListRecord item) {
						Intent intent = new Intent(StockCheckSummaryDefectsInfoActivity.this, SelectObjectOnLineInfoActivity.class);
						HashMap<String, String> requestTag = new HashMap<String, String>();
						
						// Tags the picker request with field id "1"; onActivityResult reads this
						// map back from the result and forwards only matching selections.
						requestTag.put("fieldId", "1");
						
						intent.putExtra("objectType", "Currency");
						intent.putExtra("selectName", item.getCurrency());
						intent.putExtra("selectNameId", item.getCurrencyId());
						intent.putExtra("singleSelection", true);
						intent.putExtra("requestTag", requestTag);
						
						startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
					}
					
					@Override
					public boolean onSaveClick(View view, StockCheckSummaryListRecord item, String currencyId, String currencyName, String price) {
						// Fills the single reused update request from the item's keys and the
						// entered values; price text that cannot be parsed becomes 0.0 and is sent
						// as "0.0".
						_requestUpdate.setItemId(item.getItemId());
						_requestUpdate.setCurrencyId(currencyId);
						_requestUpdate.setPrice(String.valueOf(StringUtil.toDouble(price, 0.0)));
						_requestUpdate.setInventoryBatchId(item.getInventoryBatchId());
						_requestUpdate.setSerialId(item.getSerialId());
						
						item.setCurrency(currencyName);
						item.setCurrencyId(currencyId);
						// Updates the row in place with the price formatted to two decimals, for
						// example "7.5" shows as "7.50" and "3" as "3.00".
						item.setPrice(new DecimalFormat("######0.00").format(StringUtil.toDouble(price, 0.0)));

						requestByXML(UPDATE_ITEM);
						return false;
					}

					@Override
					public void onExitClick(View view, StockCheckSummaryListRecord item) {
						
					}

				}).builder();
				
				_checkItemUpdateDialog.show();
			}
			
		};
		
	}

	/**
	 * 活动组件返回值
	 * 
	 * @param requestCode 请求码
	 * @param resultCode  处理码
	 * @param data        返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only picker results with result code 200 are handled, and a null result intent is
		// ignored.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			if (data == null) {
				return;
			}
			
			HashMap<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			String selectNameId = data.getStringExtra("selectNameId");
			
			// Field id "1" marks the currency field set up in onItemCurrencyViewClick; the chosen
			// name and id go into the open dialog.
			if ("1".equalsIgnoreCase(requestTag.get("fieldId"))) { 			//勾选的对象键值是"1"

				_checkItemUpdateDialog.updateLayoutData(selectName, selectNameId);
				
			}
		}
	}
	
	@Override
	protected void onResume () {
		super.onResume();
		
		// Every return to the screen reloads from page 0 when a job id was given, which also
		// performs the first load after onCreate.
		if (_adapterSummaryDefects != null) {
			onRefresh();
		}
	}
	
	public void onLeftButtonClick(View v) {
		finish();
	}

	/**
	 * begin listener
	 */
	
	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);	
	}

	@Override
	public void onRefresh() {
		// Resets paging so that requestByXML asks for page 0 (current page -1 plus one) with a
		// total of 0.
		_totalPage = 0;
		_currentPage = -1;
		
		requestByXML(REFLASH);
	}
	
	/**
	 * 清空列表数据
	 */
	@Override
	public void onClearAdapterData() {
		_recordsSummary.clear();
		_adapterSummaryDefects.refresh(_recordsSummary);
	 }
	
	/**
	 * 执行网络请求动作
	 * 
	 * @param what 请求码
	 */
	private void requestByXML(int what) {
		showProgressDialog();

		switch (what) {
		case REFLASH:
		case LOADMORE:
			// Sends the known total and the next page number; after a reply reporting page 2, a
			// load-more asks for page 3.
			_requestSummaryList.setTotalPage(String.valueOf(_totalPage));
			_requestSummaryList.setReqPageNo(String.valueOf(_currentPage + 1));
			
			NetWorkUtil.setCommonArgument4Request(_requestSummaryList);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), what, "m/mStockCheck.do?method=doShowDfferenceItemList", _requestSummaryList, StockCheckSummaryListResponse.class);
			break;
		case UPDATE_ITEM:
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), what, "m/mStockCheck.do?method=doUpdateUnitCost", _requestUpdate, StockCheckSummaryItemUpdateResponse.class);
			break;
		}
	}

	/**
	 * 处理执行请求之后返回过来的数据
	 * 
	 * @param what    请求码
	 * @param obj     返回值
	 * @param success 处理码
	 */
	@Override
	public void onHandlerMessage(int what, int success, Object obj) {
		super.onHandlerMessage(what, success, obj);
		// Runs for every reply, successful or not, before any branch; the progress dialog is
		// dismissed here as well.
		_xListView.setOnHandlerTag(success);
		_xListView.StopRefreshAndLoad();
		
		dismissProgressDialog();
		
		switch (what) {
			case REFLASH:
			case LOADMORE:
				// A non-positive success code counts as failure and empties the whole list on a
				// refresh; a load-more keeps it.
				if (success <= 0) {
					if (what == REFLASH) {
						_recordsSummary.clear();
						_adapterSummaryDefects.refresh(_recordsSummary);
					}
					return;
				}
				
				StockCheckSummaryListResponse response = (StockCheckSummaryListResponse) obj;
				// Paging state comes from the reply's status: an unreadable page number falls back
				// to -1 and an unreadable total to 0, the same values onRefresh sets.
				_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
				_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
				
				_xListView.setJudgeLoadMore(_totalPage, _currentPage);

				// The reply's editAllowed flag decides whether rows offer editing, and it defaults
				// to false.
				_adapterSummaryDefects.setItemEdit(StringUtil.toBoolean(response.getEditAllowed(), false));
				
				switch (what) {
					case REFLASH:
						if (response.getRecords() != null && response.getRecords().size() > 0) {
							// A refresh replaces the list with the reply's own record list; an
							// absent or empty one becomes a fresh empty list.
							_recordsSummary = response.getRecords();
						} else {
							_recordsSummary = new ArrayList<StockCheckSummaryListRecord>();
						}
						_adapterSummaryDefects.refresh(_recordsSummary);
						break;
					case LOADMORE:
						if (response.getRecords() != null && response.getRecords().size() > 0) {
							// A load-more appends to the current list, and an empty page leaves
							// the list and adapter untouched.
							_recordsSummary.addAll(response.getRecords());
							_adapterSummaryDefects.refresh(_recordsSummary);
						}
						break;
				}
				break;

			case UPDATE_ITEM:
				// Any update reply, whatever its success code, triggers a REFLASH list request.
				onRefresh();
				
				break;
		}
	}
}
