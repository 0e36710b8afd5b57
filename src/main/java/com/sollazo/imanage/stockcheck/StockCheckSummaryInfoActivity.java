/*
 * Shows the stock-check summary for one job: count lines for normal, different, profit, loss and
 * defect records above a paged, pull-to-refresh list of either profit or loss records. Tapping the
 * profit or loss row switches the request's summary type through changeListSummaryType and
 * reloads. Loss is preselected without a request, because onResume performs the first refresh. All
 * list traffic goes through requestByXML, and onHandlerMessage updates the paging counters, count
 * lines and list from each reply. The reply's unit-price flag decides whether amounts are shown
 * and whether the defects row opens StockCheckSummaryDefectsInfoActivity.
 */
package com.sollazo.imanage.stockcheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.stockcheck.adapter.StockCheckSummaryListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckSummaryListRequest;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSummaryListRecord;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSummaryListResponse;

import java.util.ArrayList;
import java.util.List;

public class StockCheckSummaryInfoActivity extends AbstractImanageActivity implements XListView.IXListViewListener {
	
	public static final String TAG_STOCKCHECK_ID = "stockCheckId";
	
	/**
	 * Summary type values written into the request; changeListSummaryType compares against them
	 * ignoring case.
	 */
	public static final String SUMMARY_TYPE_NORMAL = "Normal";
	public static final String SUMMARY_TYPE_DIFFERENT = "Different";
	public static final String SUMMARY_TYPE_PROFIT = "Profit";
	public static final String SUMMARY_TYPE_LOSS = "Loss";
	public static final String SUMMARY_TYPE_DEFECTS = "Defects";
	
	/**
	 * 处理码：刷新
	 */
	private static final int REFLASH = 1;

	/**
	 * 处理码：加载更多
	 */
	private static final int LOADMORE = 2;

	/**
	 * 列表控件
	 */
	private XListView _xListView;

	/**
	 * 统计信息文本控件
	 */
	private TextView _normalTv;
	private TextView _diffTv;
	private TextView _profitTv;
	private TextView _lossTv;
	private TextView _defectsTv;
	/**
	 * Radio indicators for the profit and loss rows; changeListSummaryType gives one the selected
	 * drawable and the other the unselected one.
	 */
	private ImageView _profitIv;
	private ImageView _lossIv;
	
	/**
	 *  默认数据集合
	 */
	private List<StockCheckSummaryListRecord> _recordsSummary;
	
	/**
	 *  统计 - 默认适配器
	 */
	private StockCheckSummaryListAdapter _adapterSummary;
	
	/** 统计结果默认提交请求 */
	private StockCheckSummaryListRequest _requestSummaryList;
	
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
		setContentView(R.layout.activity_stock_check_summary_info);

		initView();
		
		initData();
	}

	/**
	 * 
	 *初始化视图
	 */
	private void initView() {
		((TextView)findViewById(R.id.relativeLayout1).findViewById(R.id.title)).setText(R.string.stock_check_tab_info_summary_title);
		
		_normalTv = ((TextView)findViewById(R.id.normal_tv));
		_diffTv = ((TextView)findViewById(R.id.diff_tv));
		_profitTv = ((TextView)findViewById(R.id.profit_tv));
		_lossTv = ((TextView)findViewById(R.id.loss_tv));
		_defectsTv = ((TextView)findViewById(R.id.defects_tv));
		_profitIv = ((ImageView)findViewById(R.id.profit_iv));
		_lossIv = ((ImageView)findViewById(R.id.loss_iv));
		
		// Placeholders until the first reply: counts show "-", and the profit and loss lines also
		// receive empty currency and amount arguments, matching the three values used in
		// onHandlerMessage.
		_normalTv.setText(String.format(getString(R.string.stock_check_tab_info_summary_info_normal), "-"));
		_diffTv.setText(String.format(getString(R.string.stock_check_tab_info_summary_info_diff), "-"));
		_profitTv.setText(String.format(getString(R.string.stock_check_tab_info_summary_info_profit), "-", "", ""));
		_lossTv.setText(String.format(getString(R.string.stock_check_tab_info_summary_info_loss), "-", "", ""));
		_defectsTv.setText(String.format(getString(R.string.stock_check_tab_info_summary_info_defects), "-"));

		// The list is created in code and replaces whatever info_layout held, with a top margin
		// taken from a dimension resource.
		_xListView = new XListView(this);

		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_12);
		((LinearLayout)findViewById(R.id.info_layout)).removeAllViews();
		((LinearLayout)findViewById(R.id.info_layout)).addView(_xListView, layoutParams);
		
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		
		_recordsSummary = new ArrayList<StockCheckSummaryListRecord>();
		// Rows here only open the read-only serial details; the edit callback does nothing on this
		// screen.
		_adapterSummary = new StockCheckSummaryListAdapter(this, _recordsSummary, new StockCheckSummaryListAdapter.OnItemViewClick() {
			
			@Override
			public void OnItemSerialDetailClick(View view,
					StockCheckSummaryListRecord item) {
				Intent intent = new Intent(StockCheckSummaryInfoActivity.this, StockCheckSerialInfoActivity.class);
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
			public void OnItemEditViewClick(View view,
					StockCheckSummaryListRecord item) {
				
			}
			
		});
		_xListView.setAdapter(_adapterSummary);
		
		// The profit and loss rows switch the list type, and each tap reloads from page 0.
		findViewById(R.id.profit_ly).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeListSummaryType(SUMMARY_TYPE_PROFIT);
			}
		});
		
		findViewById(R.id.loss_ly).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeListSummaryType(SUMMARY_TYPE_LOSS);
			}
		});
		
		// The defects arrow stays hidden until a reply allows unit prices; onHandlerMessage
		// toggles it.
		findViewById(R.id.defects_iv).setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		/* 构造请求对象 */
		_requestSummaryList = new StockCheckSummaryListRequest();
		_requestSummaryList.setStorageLocId("-2");
		
		String stockCheckId = this.getIntent().getStringExtra(TAG_STOCKCHECK_ID);
		// Without a job id the message is shown and no summary type is set, so neither radio is
		// marked selected.
		if(StringUtil.isEmpty(stockCheckId)){
			displayMessage(R.string.noRecords);//未传递有效的盘点作业信息
			return;
		}
		// Loss is then selected with isInitParam true, which sets the type without requesting;
		// onResume issues the first request right after.
		_requestSummaryList.setStockCheckId(this.getIntent().getStringExtra(TAG_STOCKCHECK_ID));
		
		/* 默认选择盘亏列表 */
		changeListSummaryType(SUMMARY_TYPE_LOSS, true);
	}
	
	@Override
	protected void onResume () {
		super.onResume();
		
		// Reloads page 0 of the current summary type on every return, including the first start.
		onRefresh();
	}
	
	/**
	 * Click path, which always reloads immediately.
	 */
	private void changeListSummaryType(String summaryType) {
		changeListSummaryType(summaryType, false);
	}
	
	/**
	 * Marks one radio selected and the other unselected, sets the request's summary type and,
	 * unless called during initialisation, reloads from page 0 via onRefresh. Matching ignores
	 * case, so "loss" and "LOSS" both take the loss branch.
	 */
	private void changeListSummaryType(String summaryType, boolean isInitParam) {
		if (SUMMARY_TYPE_NORMAL.equalsIgnoreCase(summaryType)) { 				//选择的是完全相同
				
		} else if (SUMMARY_TYPE_DIFFERENT.equalsIgnoreCase(summaryType)) { 			//选择的是不同
			
		} else if (SUMMARY_TYPE_PROFIT.equalsIgnoreCase(summaryType)) { 			//选择的是盘盈
			// For profit, the list field is swapped for a new empty one, but the adapter keeps
			// showing the old rows until the next reply refreshes it.
			_profitIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_field_radio_select));
			_lossIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_field_radio_unselect));
			
			/* 执行数据请求 */
			_recordsSummary = new ArrayList<StockCheckSummaryListRecord>();
			_requestSummaryList.setSummaryType(SUMMARY_TYPE_PROFIT);
			/* 初始化时不请求，由onResume刷新 */
			if (!isInitParam) {
				onRefresh();
			}
			
		} else if (SUMMARY_TYPE_LOSS.equalsIgnoreCase(summaryType)) { 			//选择的是盘亏
			// Mirrors the profit branch with the radio states swapped and the type set to loss.
			_profitIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_field_radio_unselect));
			_lossIv.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_field_radio_select));
			
			/* 执行数据请求 */
			_recordsSummary = new ArrayList<StockCheckSummaryListRecord>();
			_requestSummaryList.setSummaryType(SUMMARY_TYPE_LOSS);
			/* 初始化时不请求，由onResume刷新 */
			if (!isInitParam) {
				onRefresh();
			}
			
		} else if (SUMMARY_TYPE_DEFECTS.equalsIgnoreCase(summaryType)) { 			//选择的是缺陷
			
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
		// Resets paging so the next request asks for page 0 (current page -1 plus one) with a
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
		_adapterSummary.refresh(_recordsSummary);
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
			_requestSummaryList.setTotalPage(String.valueOf(_totalPage));
			// On refresh the request carries page 0 and total 0; if the reply reports page 0 of 4,
			// the next load-more sends page 1 and total 4.
			_requestSummaryList.setReqPageNo(String.valueOf(_currentPage + 1));
			
			NetWorkUtil.setCommonArgument4Request(_requestSummaryList);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), what, "m/mStockCheck.do?method=doShowDfferenceItemList", _requestSummaryList, StockCheckSummaryListResponse.class);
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
		_xListView.setOnHandlerTag(success);
		_xListView.StopRefreshAndLoad();
		
		dismissProgressDialog();
		
		// Any non-positive success code empties the list on a refresh (a load-more keeps it) and
		// leaves the count lines as they were.
		if (success <= 0) {
			if (what == REFLASH) {
				_recordsSummary.clear();
				_adapterSummary.refresh(_recordsSummary);
			}
			return;
		}
		
		StockCheckSummaryListResponse response = (StockCheckSummaryListResponse) obj;
		// An unreadable page number falls back to -1 and an unreadable total to 0, the same values
		// onRefresh sets.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		
		// The unit-price flag defaults to false, which hides amounts and unlinks the defects row.
		boolean isShowUnitPrice = StringUtil.toBoolean(response.getIsShowUnitPrice(), false);
		// Missing counts print as "-".
		_normalTv.setText(String.format(this.getString(R.string.stock_check_tab_info_summary_info_normal), StringUtil.toString(response.getNormalCount(), "-")));
		_diffTv.setText(String.format(this.getString(R.string.stock_check_tab_info_summary_info_diff), StringUtil.toString(response.getDiffCount(), "-")));
		_defectsTv.setText(String.format(this.getString(R.string.stock_check_tab_info_summary_info_defects), StringUtil.toString(response.getDefectsCount(), "-")));
		
		if (isShowUnitPrice) {
			// With prices shown, the profit and loss lines get count, default currency name and
			// amount, with "***" for a missing amount, and the defects row opens the defects
			// screen for this job.
			_profitTv.setText(String.format(this.getString(R.string.stock_check_tab_info_summary_info_profit), StringUtil.toString(response.getProfitCount(), "-"), response.getDefualtCurrencyName(), StringUtil.toString(response.getProfitItemAmount(), "***")));
			_lossTv.setText(String.format(this.getString(R.string.stock_check_tab_info_summary_info_loss), StringUtil.toString(response.getLossCount(), "-"), response.getDefualtCurrencyName(), StringUtil.toString(response.getLossItemAmount(), "***")));
			findViewById(R.id.defects_iv).setVisibility(View.VISIBLE);
			findViewById(R.id.defects_ly).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(StockCheckSummaryInfoActivity.this, StockCheckSummaryDefectsInfoActivity.class);
					intent.putExtra(StockCheckSummaryDefectsInfoActivity.TAG_STOCKCHECK_ID, _requestSummaryList.getStockCheckId());
					startActivity(intent);
				}
			});
		} else {
			// Without prices the currency argument is "-" and the amount is empty; the defects
			// click listener is removed, so the row no longer navigates.
			_profitTv.setText(String.format(this.getString(R.string.stock_check_tab_info_summary_info_profit), StringUtil.toString(response.getProfitCount(), "-"), "-", ""));
			_lossTv.setText(String.format(this.getString(R.string.stock_check_tab_info_summary_info_loss), StringUtil.toString(response.getLossCount(), "-"), "-", ""));
			findViewById(R.id.defects_iv).setVisibility(View.INVISIBLE);
			findViewById(R.id.defects_ly).setOnClickListener(null);
		}
		// Tells the adapter on every successful reply whether rows show unit prices.
		if (_adapterSummary != null) {
			_adapterSummary.setIsShowUnitPrice(isShowUnitPrice);
		}
		
		
		switch (what) {
		case REFLASH:
			if (response.getRecords() != null && response.getRecords().size() > 0) {
				_recordsSummary = response.getRecords();
			} else {
				_recordsSummary = new ArrayList<StockCheckSummaryListRecord>();
			}
			// A refresh scrolls back to the top before showing the new first page.
			_xListView.smoothScrollToPosition(0);
			_adapterSummary.refresh(_recordsSummary);
			break;
		case LOADMORE:
			/* 将新的数据添加到声明的默认记录容器里面 */
			if (response.getRecords() != null && response.getRecords().size() > 0) {
				// A load-more appends the page to the current list, and an empty page changes
				// nothing.
				_recordsSummary.addAll(response.getRecords());
				
				/* 通知刷新数据 */
				_adapterSummary.refresh(_recordsSummary);
			}
			break;
		}
	}
}
