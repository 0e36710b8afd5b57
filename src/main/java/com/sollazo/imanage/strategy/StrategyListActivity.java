/*
 * Lists the strategies that match a search request, with pull-to-refresh and paged loading, and
 * opens StrategyInfoActivity for a tapped row or a new record. initRequest builds the default
 * request, which a simple name search or the advanced-search fragment can later change or replace.
 * Every refresh resets paging and asks for the first page. Each response sets the page counters,
 * the add button and whether load-more is enabled. A Company passed in the intent limits the list
 * to that customer and is carried over to new records.
 */
package com.sollazo.imanage.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.strategy.adapter.StrategyListAdapter;
import com.sollazo.imanage.strategy.fragment.StrategyListAdvanceFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.strategy.StrategyListRequest;
import com.sollazo.imanage.xml.response.strategy.StrategyListRecord;
import com.sollazo.imanage.xml.response.strategy.StrategyListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StrategyListActivity extends BaseSimpleSearchActivity implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener

{
	private Company _companyFromCompanyInfo;
	private String _userId;
	private XListView _xListView;
	private StrategyListAdapter _adapter;
	private List<StrategyListRecord> _itemList = new ArrayList<StrategyListRecord>();
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	private StrategyListRequest _request;
	/**
	 * _currentPage -1 means no page loaded yet. Requests ask for _currentPage + 1, so a refresh
	 * starts at page 0.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {

			// Read before super.onCreate, so the field is already set whenever initRequest, which
			// reads it, runs.
			_companyFromCompanyInfo = (Company)getIntent().getSerializableExtra("Company");
		} catch (Exception e) {
			e.printStackTrace();
		}



		super.onCreate(savedInstanceState);
		findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
		findViewById(R.id.bottombar).setVisibility(View.GONE);

		_titleTV.setText(R.string.strategy_list_title);
		_userId = MainApplication.getInstance().getAccount().getUserId();

		_xListView = new XListView(this);
		_xListView.setFooterDividersEnabled(false);
		@SuppressWarnings("deprecation")
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		_addViewLayout.addView(_xListView, params);

		_adapter = new StrategyListAdapter(this, _itemList);
		// 设置监听
		_xListView.setOnItemClickListener(this);
		// 禁止加载更多
		_xListView.setPullLoadEnable(false);
		// 允许刷新
		_xListView.setPullRefreshEnable(true);
		// 初始化事件监听
		_xListView.setXListViewListener(this);
		// 设置adapter
		_xListView.setAdapter(_adapter);

	}

	private void onRefreshshowProgressDialog() {
		showProgressDialog();
		onRefresh();
	}

	/**
	 * 停止旋转
	 */
	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Paging is reset to the starting state, so a refresh always asks for page 0 and replaces
		// the list.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads every time the screen comes back into view, so changes made in the detail
		// screen, such as edits or deletes, show up.
		onRefreshshowProgressDialog();
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);

	}

	private void requestByXML(int methodid) {
		// The request object is reused and only its paging fields change here. Search fields set
		// elsewhere stay in place for every page.
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), methodid,
				"m/mStrategy.do?method=listStrategy&objType=Strategy&businessType=Selling", _request,
				StrategyListResponse.class);
	}

	@Override
	public void onHandlerMessage(int methodId, int result, Object object) {
		super.onHandlerMessage(methodId, result, object);
		_xListView.setOnHandlerTag(result);
		dismissProgressDialog();
		stopLoad();
		// On failure the list is cleared, and the page counters keep their last values.
		if (result <= 0) {
			_xListView.doFaileAndClearAdapter();
			return;
		}
		StrategyListResponse response = (StrategyListResponse) object;

		// A missing or unparsable value falls back to 0 pages and page -1, which disables
		// load-more below.
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		// The add button is shown only when the response allows adding.
		if (StringUtil.toBoolean(response.getAddAllowed(), false)) {
			findViewById(R.id.button3).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.button3).setVisibility(View.GONE);
		}

		List<StrategyListRecord> infos = response.getRecords();
		if (REFLASH == methodId) {
			if (infos != null && infos.size() > 0) {
				// A refresh replaces the list with the server's list. An empty refresh also turns
				// off load-more.
				_itemList = infos;
			} else {
				_itemList = new ArrayList<StrategyListRecord>();
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			}
			_adapter.refresh(_itemList);
		} else if (LOADMORE == methodId && infos != null) {
			_adapter.addMoredate(infos);
		}

		// Example: totalPage 3 with reqPageNo 2 gives 2 <= 2, so load-more turns off. With
		// reqPageNo 1 it stays on, and the next request asks for page 2.
		if (_totalPage - 1 <= _currentPage) {
			if (_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(false);
			}
		} else {
			if (!_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(true);
			}
		}
	}

	@Override
	public void onRightButtonClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this, StrategyInfoActivity.class);
		// A new record started from a company's list gets that company as its customer.
		if (_companyFromCompanyInfo != null) {
			intent.putExtra(StrategyInfoActivity.CUSTOMER,
					_companyFromCompanyInfo);
		}
		startActivity(intent);
	}

	@Override
	public void onClearAdapterData() {
		_adapter.refresh(new ArrayList<StrategyListRecord>());

	}

	@Override
	protected Serializable getRequest() {
		return _request;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return StrategyListAdvanceFragment.class;
	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		if (data == null) {
			return;
		}
		_request = (StrategyListRequest) data.getSerializableExtra("request");
		onRefreshshowProgressDialog();
	}

	@Override
	protected void searchButtonClick(EditText v) {

		// Only the name field changes. Other conditions from advanced search or initRequest stay
		// in the request.
		_request.setStrategyName(v.getText().toString());

		onRefreshshowProgressDialog();
	}

	@Override
	protected void setSearchInputWhenItShow(EditText accountEditText) {
		accountEditText.setText(_request.getStrategyName());
	}

	@Override
	@Deprecated
	protected void doSomethingAfterSelectCondition(int position) {
	}

	@Override
	protected void initRequest(String s) {
		_request = new StrategyListRequest();
		// 获取列表数据时 传入当前status status传入值：Pending,Submit,Approve,OnHold,Pending2,Submit2
		_request.setStatus("Pending,Submit,Approve,OnHold,Pending2,Submit2");

		// 策略列表默认责任人为当前用户
		_request.setResponsible(MainApplication.getInstance().getAccount().getUserName());


		NetWorkUtil.setCommonArgument4Request(_request);
		// With a company from the intent, the list is limited to strategies whose customer is that
		// company's name.
		if (_companyFromCompanyInfo != null) {
            _request.setCustomers(StringUtil.toString(_companyFromCompanyInfo.getCompanyName()));
		}
	}

	/**
	 * 跳转单例详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StrategyListRecord strategyListInfo = (StrategyListRecord) ((ListView) parent).getItemAtPosition(position);

		Intent intent = new Intent();
		// Passes only the strategy id. StrategyInfoActivity reads it under the same STRATEGYID
		// key.
		intent.putExtra(StrategyInfoActivity.STRATEGYID, strategyListInfo.getStrategyId());
		intent.setClass(this, StrategyInfoActivity.class);
		startActivity(intent);
	}

}
