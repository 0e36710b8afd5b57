/*
 * Shows a paged, pull-to-refresh list of interactions fetched from the server, optionally limited
 * to one company passed in by the launching screen. A single InteractionListRequest holds the
 * filters (search text, responsible persons, organization) and the page cursor; search, condition
 * and advanced-search callbacks edit it and then call onRefresh. requestByXML sends it, and
 * onHandlerMessage reads the reply's page numbers back into _totalPage and _currentPage, then
 * replaces or extends _itemList. MyAdapter renders each row, with a client mode chosen from a
 * string resource.
 */
package com.sollazo.imanage.interaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.InteractionIntentForm;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.RoundAngleImageView;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.interaction.fragment.InteractionAdvanceSearchFragment;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.interaction.InteractionListRequest;
import com.sollazo.imanage.xml.response.interaction.InteractionListItem;
import com.sollazo.imanage.xml.response.interaction.InteractionListResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InteractionListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	private static final String URL = "m/mCompanyInteraction.do?method=showInteractionListForApp";
	private static final String TEST_URL = "m/mLayout.do?method=doDownloadTextXML&xmlName=InteractionListResponse.xml";
	/**
	 * Holds whichever list it was last given through refresh, so it must be refreshed every time
	 * _itemList is reassigned.
	 */
	private MyAdapter _listAdapter;
	private XListView _xListView;
	private List<InteractionListItem> _itemList = new ArrayList<InteractionListItem>();

	private final static int REFLASH = 1;
	private final static int LOADMORE = 2;

	private Integer _totalPage = 0;
	/**
	 * The last page the server reported; -1 means nothing loaded yet, so the next request asks for
	 * page 0.
	 */
	private Integer _currentPage = -1;
	private InteractionListRequest _request;
	private Company _companyFromCompanyInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// Read before super.onCreate so that initRequest, which copies the company name into
			// the request, can see it whenever it runs.
			_companyFromCompanyInfo = (Company) this.getIntent().getSerializableExtra("Company");
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onResume() {
		// Every return to the screen reloads from page 0, so _request must already exist by this
		// point.
		onRefresh();
		super.onResume();
	}

	private void initView() {
		_titleTV.setText(R.string.interaction_list);
		setTitleSearchVisibleState(View.VISIBLE);
		_xListView = new XListView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		_addViewLayout.addView(_xListView, params);
		_xListView.setOnItemClickListener(this);
		// 启动上拉滑到底部加载更多
		_xListView.setPullLoadEnable(false);
		// 启动加载下拉刷新数据
		_xListView.setPullRefreshEnable(true);
		// 设置监听器
		_xListView.setXListViewListener(this);
		_listAdapter = new MyAdapter(this, _itemList);
		_xListView.setAdapter(_listAdapter);
	}

	@Override
	protected Serializable getRequest() {
		return _request;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return InteractionAdvanceSearchFragment.class;
	}

	@Override
	@Deprecated
	protected void doSomethingAfterSelectCondition(int conditionPosition) {
		// Position 1 filters to the logged-in user's name, 2 clears the filter, any other position
		// keeps the current filter but still reloads.
		switch (conditionPosition) {
		case 1:
			_request.setResponsiblePersons(MainApplication.getInstance().getAccount().getUserName());
			break;
		case 2:
			_request.setResponsiblePersons("");
			break;
		default:
			break;
		}
		onRefresh();
	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		// Replaces the whole request, so filters set earlier by the search box are dropped unless
		// the returned request carries them.
		_request = (InteractionListRequest) data.getSerializableExtra("request");
		onRefresh();
	}

	@Override
	protected void setSearchInputWhenItShow(EditText searchInputET) {
		searchInputET.setText(_request.getInteraction());
	}

	@Override
	protected void searchButtonClick(EditText searchInputET) {
		_request.setInteraction(searchInputET.getText().toString());
		showProgressDialog();
		onRefresh();
	}

	@Override
	protected void initRequest(String condition) {
		_request = new InteractionListRequest();
		NetWorkUtil.setCommonArgument4Request(_request);
		_request.setResponsiblePersons(condition);
		// Marks the first query; onHandlerMessage sets this to "false" after the first successful
		// reply.
		_request.setIsFirst("true");
		if (_companyFromCompanyInfo != null) {
			_request.setOrganization(StringUtil.toString(_companyFromCompanyInfo.getCompanyName()));
		}
	}

	@Override
	public void onRefresh() {
		// onRefresh表示下拉刷新，所以之前的信息全要清理
		_totalPage = 0;
		// Resetting both counters makes requestByXML ask for page 0 again, e.g. reqPageNo "0" and
		// totalPage "0".
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		_itemList.clear();
		_listAdapter.refresh(_itemList);
	}

	private void requestByXML(int requestType) {
		showProgressDialog();
		_request.setTotalPage(String.valueOf(_totalPage));
		// Next page is one past the last page returned: after a reply with reqPageNo "2", a
		// load-more asks for page 3.
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		// Common arguments are applied again on every call, not only in initRequest, so each
		// request goes out with them freshly set.
		NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType, URL, _request,
				InteractionListResponse.class);
	}

	@Override
	public void onHandlerMessage(int requestType, int handlerTag, Object object) {
		super.onHandlerMessage(requestType, handlerTag, object);
		// A tag of zero or less means the request failed; the list view is given the tag before it
		// stops its refresh and load animations.
		_xListView.setOnHandlerTag(handlerTag);
		// 不论加载是否成功都要恢复上拉、下拉
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		if (handlerTag <= 0) {
			// A failed refresh empties the list; a failed load more keeps the rows shown.
			if (requestType == REFLASH) {
				_itemList.clear();
				_listAdapter.refresh(_itemList);
			}
			return;
		}
		InteractionListResponse response = (InteractionListResponse) object;

		// Unparseable page numbers fall back to -1 and 0, which makes the next load-more request
		// start again at page 0.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);

		// Lets the list view decide from the two counters whether a further page can be pulled.
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		_request.setIsFirst("false");
		// The filter follows what the server says the records belong to, so later pages and
		// refreshes use the server's value instead of the original condition.
		_request.setResponsiblePersons(StringUtil.toString(response.getRecordsBelongTo(), ""));

		// A missing or non-true editable flag hides the add button.
		int editable = StringUtil.toBoolean(response.getEditable(), false) ? View.VISIBLE : View.GONE;
		setEditable(response.getEditable());
		switch (requestType) {
		case REFLASH:
			// The add button is only updated on a full refresh; load-more replies leave it as it
			// was.
			_addButton.setVisibility(editable);
			if ((response.getRecord() != null) && (response.getRecord().size() > 0)) {
				// Takes over the response's own list, so later load-more pages are appended into
				// that list.
				_itemList = response.getRecord();
			} else {
				// An empty or missing record list clears the current rows rather than keeping
				// stale ones.
				_itemList.clear();
			}
			_listAdapter.refresh(_itemList);
			break;
		case LOADMORE:
			if ((response.getRecord() != null) && (response.getRecord().size() > 0)) {
				// An empty page adds nothing and leaves the adapter untouched.
				_itemList.addAll(response.getRecord());
				_listAdapter.refresh(_itemList);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses the parent's getItemAtPosition rather than _itemList, so any header rows the list
		// view adds are accounted for in the position.
		InteractionListItem item = (InteractionListItem) ((ListView) parent).getItemAtPosition(position);
		InteractionIntentForm form = new InteractionIntentForm(null);
		form.setInteractionId(item.getInteractionId());
		startActivity(IntentFormManager.setIntentForm(form, this, new Intent()));
	}

	@Override
	public void onRightButtonClick(View v) {
		Intent intent = new Intent(this, InteractionInfoActivity.class);
		// A company is handed on only when this list was opened for one company; otherwise the
		// detail screen opens with no preset.
		if (_companyFromCompanyInfo != null) {
			InteractionIntentForm form = new InteractionIntentForm(null);
			form.setCompany(_companyFromCompanyInfo);
			IntentFormManager.setIntentForm(form, this, intent);
		}
		startActivity(intent);
	}

	/**
	 * Caches the row's child views on the row itself via setTag, so recycled rows skip the
	 * findViewById lookups.
	 */
	private static class ListItemHolder {
		TextView organization;
		TextView responsiblePerson;
		TextView name;
		TextView date;
		TextView resps;
		TextView result;
		TextView actionStatus;
		TextView actionInfo;
		LinearLayout resultInfoLinearLayout;
		LinearLayout actionInfoLinearLayout;
		ImageView organizationIcon;
		RoundAngleImageView userImagevire;
	}

	class MyAdapter extends BaseAdapter {
		private LayoutInflater _listContainer;
		private List<InteractionListItem> _listItems;
		private Context _context;

		public MyAdapter(Context context, List<InteractionListItem> listItems) {
			_listContainer = LayoutInflater.from(context);
			_listItems = listItems;
			_context = context;
		}

		@Override
		public int getCount() {
			return _listItems.size();
		}

		@Override
		public Object getItem(int position) {
			return _listItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Client mode is read from a string resource on every call; any value other than a
			// true string means non-client mode.
			boolean isClient = StringUtil.toBoolean(MainApplication.getInstance().getString(R.string.gt_interaction_c0084), false);
			ListItemHolder listItemView = null;
			if (convertView == null) {
				convertView = _listContainer.inflate(R.layout.item_interaction_list, null);
				listItemView = new ListItemHolder();
				listItemView.resps = (TextView) convertView.findViewById(R.id.resps);
				listItemView.name = (TextView) convertView.findViewById(R.id.interactionInfo);
				listItemView.date = (TextView) convertView.findViewById(R.id.dateInfo);
				listItemView.responsiblePerson = (TextView) convertView.findViewById(R.id.responsiblePersonsInfo);
				listItemView.organization = (TextView) convertView.findViewById(R.id.organizationInfo);
				listItemView.result = (TextView) convertView.findViewById(R.id.resultInfo);
				listItemView.actionStatus = (TextView) convertView.findViewById(R.id.actionStatus);
				listItemView.actionInfo = (TextView) convertView.findViewById(R.id.actionInfo);
				listItemView.resultInfoLinearLayout = (LinearLayout) convertView
						.findViewById(R.id.resultInfoLinearLayout);
				listItemView.actionInfoLinearLayout = (LinearLayout) convertView
						.findViewById(R.id.actionInfoLinearLayout);
				listItemView.organizationIcon = (ImageView) convertView.findViewById(R.id.organizationIcon);
				listItemView.userImagevire = (RoundAngleImageView) convertView.findViewById(R.id.userimageview);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemHolder) convertView.getTag();
			}
			InteractionListItem item = _listItems.get(position);// 获取该行数据
			// Row background is chosen by position, so recycled rows get the color of their new
			// position.
			ViewUtil.setBackgroundColor4List(_context, position, convertView);
			listItemView.name.setText(item.getInteraction());
			listItemView.resps.setText((StringUtil.isEmpty(item.getResps()) ? "" : item.getResps()));
			if (!isClient) {
				listItemView.result.setText(item.getResult());
				// Results equal to the localized successful text use cor24, a "-" placeholder uses
				// cor2, anything else cor20.
				if (item.getResult().equals(_context.getResources().getString(R.string.interaction_item_result_successful))) {
					listItemView.result.setTextColor(getResources().getColor(R.color.cor24));
				} else if (item.getResult().equals("-")) {
					listItemView.result.setTextColor(getResources().getColor(R.color.cor2));
				} else {
					listItemView.result.setTextColor(getResources().getColor(R.color.cor20));
				}
				// Color markup is stripped before the status is compared against the localized
				// finished and not-yet-due strings.
				String actionStatus = StringUtil.getNameWithOutColor(item.getActionStatus());
				listItemView.actionStatus.setText(actionStatus);
				if (actionStatus.equals(_context.getResources().getString(R.string.interaction_item_actionstatus_finished))) {
					listItemView.actionStatus.setTextColor(getResources().getColor(R.color.cor24));
				} else if (actionStatus.equals("-")
						|| actionStatus.equalsIgnoreCase(getResources().getString(R.string.interaction_item_actionstatus_not_yetdue))) {
					listItemView.actionStatus.setTextColor(getResources().getColor(R.color.cor2));
				} else {
					listItemView.actionStatus.setTextColor(getResources().getColor(R.color.cor20));
				}
			} else {
				// Client rows hide the whole result and action-status block instead of filling it.
				listItemView.resultInfoLinearLayout.setVisibility(View.GONE);
			}
			String time = "";
			// Only the exact string "true" shows a from-to date range; anything else shows just
			// the from date.
			if (!StringUtil.isEmpty1(item.getIsMultiDayEvent()) && item.getIsMultiDayEvent().equals("true")) {
				time = DateUtil.getDateRangeStringFromTwoDate(item.getFromDate(), item.getToDate(), true, true);
			} else {
				time = DateUtil.getSystemFromatString(item.getFromDate(), true, true);
			}
			listItemView.date.setText(time);
			listItemView.responsiblePerson.setText(item.getResponsiblePersons());

			listItemView.organizationIcon.setImageResource(isClient ? R.drawable.common_item_icon_client
					: R.drawable.common_item_icon_organization);
			listItemView.organization.setText(item.getOrganization());
			// Action info appears only in client mode and only when the item has some; every other
			// row hides the block, which also resets recycled rows.
			if (!isClient || StringUtil.isEmpty(item.getActionInfo())) {
				listItemView.actionInfoLinearLayout.setVisibility(View.GONE);
			} else {// client模式 有actionInfo信息
				listItemView.actionInfoLinearLayout.setVisibility(View.VISIBLE);
				listItemView.actionInfo.setText(StringUtil.toString(item.getActionInfo(), ""));
			}
			// Rows with no image path show the default user icon directly, so a recycled row never
			// keeps the previous row's avatar.
			if (StringUtil.isEmpty(item.getRepsImage())) {
				listItemView.userImagevire.setImageResource(R.drawable.user_nouser_icon);
			} else {
				// The same default icon is passed as both image resources in the options, and the
				// image path is joined onto the API base address to form the request URL.
				DisplayImageOptions options = ImageLoaderUtil.getInstance().getOptioin(true, false,
						R.drawable.user_nouser_icon, R.drawable.user_nouser_icon, 0, 0);
				ImageLoaderUtil.getInstance().getImageLoader()
						.displayImage(MainApplication.getInstance().getApiUrlBaseIp() + item.getRepsImage(), listItemView.userImagevire, options);
			}

			return convertView;
		}

		public void refresh(List<InteractionListItem> list) {
			// Swaps the reference rather than copying, so later in-place changes to the passed
			// list show up on the next notify.
			_listItems = list;
			this.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		// Clears images cached in memory by the shared loader when the screen is destroyed; the
		// cache belongs to the singleton, not this activity.
		ImageLoaderUtil.getInstance().getImageLoader().clearMemoryCache();
		super.onDestroy();

	}
}
