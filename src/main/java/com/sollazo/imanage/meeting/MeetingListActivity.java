/*
 * Shows a paged, pull-to-refresh list of meetings and opens a meeting's detail screen when a row
 * is tapped. A single MeetingListRequest holds the search criteria. The quick search, the mine/all
 * filter and the advanced-search result each change that request and then call onRefresh, which
 * resets paging and asks for page 0. Each response comes back through onHandlerMessage with the
 * method code it was sent with: REFLASH replaces the rows and LOADMORE appends to them, and the
 * page numbers the server reports are kept for the next request. The adapter shows whatever list
 * it was last given through refresh.
 */
package com.sollazo.imanage.meeting;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.meeting.fragment.AdvanceSearchFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.meeting.MeetingListRequest;
import com.sollazo.imanage.xml.response.meeting.MeetingItem;
import com.sollazo.imanage.xml.response.meeting.MeetingListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingListActivity extends BaseSimpleSearchActivity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {

	/**
	 * Created in onCreate and added to _addViewLayout; its pull-down and pull-up callbacks,
	 * onRefresh and onLoadMore, send every list request.
	 */
	private XListView _mPullRefreshListView;

	private MyAdapter _listAdapter;
	/**
	 * Rows currently shown. After a refresh this is the response's own records list, so a later
	 * load-more appends into that same list object.
	 */
	private List<MeetingItem> _itemList = new ArrayList<MeetingItem>();

	private static final String _URL = "m/mPmo.do?method=searchPMOs";
	/**
	 * Method codes sent with each request and handed back to onHandlerMessage, where they decide
	 * between replacing rows and appending them.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;

	/**
	 * Paging as last reported by the server. A _currentPage of -1 means nothing is loaded yet, so
	 * the next request asks for page -1 + 1 = 0.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;
	private MeetingListRequest request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_titleTV.setText(R.string.meeting_list);
		setTitleSearchVisibleState(View.VISIBLE);
		// 生成列表对象
		_mPullRefreshListView = new XListView(this);
		_mPullRefreshListView.setFooterDividersEnabled(false);
		// 填充视图布局
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		_addViewLayout.addView(_mPullRefreshListView, layoutParams);

		// 设置加号显示
		View button3 = this.findViewById(R.id.button3);
		button3.setVisibility(View.VISIBLE);

		_listAdapter = new MyAdapter(this, _itemList);

		_mPullRefreshListView.setOnItemClickListener(this);

		// Pulling up to load more starts switched off; only pull-to-refresh is active from the
		// start.
		_mPullRefreshListView.setPullLoadEnable(false);
		_mPullRefreshListView.setPullRefreshEnable(true);
		_mPullRefreshListView.setXListViewListener(this);
		_mPullRefreshListView.setAdapter(_listAdapter);

	}

	@Override
	protected void onResume() {
		// Every return to the screen reloads from the first page, so a meeting created or changed
		// in MeetingTabActivity shows up on coming back.
		onRefresh();
		super.onResume();
	}

	@Override
	public void onHandlerMessage(int method, int msg, Object msgObj) {

		super.onHandlerMessage(method, msg, msgObj);
		// The list view's indicators and the progress dialog are stopped before the result is
		// checked, so they also close when the request fails.
		_mPullRefreshListView.setOnHandlerTag(msg);
		_mPullRefreshListView.StopRefreshAndLoad();
		dismissProgressDialog();
		// A non-positive msg is a failed request: the rows are cleared and the paging state is
		// left as it was.
		if (msg <= 0) {
			_itemList = new ArrayList<MeetingItem>();
			_listAdapter.refresh(_itemList);
			return;
		}

		MeetingListResponse response = (MeetingListResponse) msgObj;

		// Example: reqPageNo "2" and totalPage "5" store 2 and 5. An unreadable page number falls
		// back to -1, so the next load-more asks for page 0 again.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);

		_mPullRefreshListView.setJudgeLoadMore(_totalPage, _currentPage);
		// After the first successful response the request is no longer flagged as first. Its
		// creator filter is taken from the server's recordsBelongTo value for the pages that
		// follow.
		request.setIsFirst("false");
		request.setCreatedBy(StringUtil.toString(
				response.getRecordsBelongTo(), ""));
		switch (method) {
		case REFLASH:
			if (response.getRecords() != null
					&& response.getRecords().size() > 0) {
				_itemList = response.getRecords();

			} else {
				_itemList = new ArrayList<MeetingItem>();

			}
			_listAdapter.refresh(_itemList);
			break;
		case LOADMORE:
			if (response.getRecords() != null
					&& response.getRecords().size() > 0) {
				// Appends in place. An empty or missing page leaves the list unchanged.
				_itemList.addAll(response.getRecords());
				_listAdapter.refresh(_itemList);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Binds MeetingItem rows to meeting_listitem_view and reuses row views through a ListItemView
	 * holder stored in each view's tag.
	 */
	class MyAdapter extends BaseAdapter {
		private LayoutInflater _listContainer; // 视图容器
		private List<MeetingItem> _listItems;
		private Context _context;
		private IconHelper _iconHelper;

		public MyAdapter(Context context, List<MeetingItem> data) {
			_listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
			_listItems = data;
			_context = context;

			_iconHelper = IconHelper.getInstance(context);
		}

		public int getCount() {
			return _listItems.size();
		}

		public Object getItem(int position) {
			return _listItems.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// 自定义视图
			ListItemView listItemView = null;
			// Only a freshly inflated row looks up its child views; a recycled row takes them from
			// its tag, so each row view does the lookups once.
			if (convertView == null) {
				convertView = _listContainer.inflate(
						R.layout.meeting_listitem_view, null);
				listItemView = new ListItemView();
				// 获取控件对象
				listItemView.topic = (TextView) convertView
						.findViewById(R.id.textinfo1);
				listItemView.meetingNO = (TextView) convertView
						.findViewById(R.id.textinfo2);
				listItemView.responsiblePerson = (TextView) convertView
						.findViewById(R.id.textinfo3);
				listItemView.status = (TextView) convertView
						.findViewById(R.id.textinfo4);
				listItemView.leftImageView = (ImageView) convertView
						.findViewById(R.id.leftimageview);
				// 设置控件集到convertView
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}

			// The background and icon are set on every bind because a recycled view still holds
			// the values of the row it showed before.
			ViewUtil.setBackgroundColor4List(_context, position, convertView);

			listItemView.leftImageView.setBackgroundResource(_iconHelper
					.getListItemIcon("Meeting"));

			MeetingItem model = _listItems.get(position);

			listItemView.topic.setText(model.getTopic());
			listItemView.meetingNO.setText(model.getMeetingId());
			listItemView.responsiblePerson.setText(model.getCreatedBy());
			listItemView.status.setText(model.getDisplayStatus());

			return convertView;
		}

		public class ListItemView { // 自定义控件集合
			public TextView topic;
			public TextView meetingNO;
			public TextView responsiblePerson;// 责任人
			public TextView status;
			public ImageView leftImageView;

		}

		/**
		 * Takes the caller's list by reference rather than copying it, so changes made to that
		 * list appear after the next notifyDataSetChanged.
		 */
		public void refresh(List<MeetingItem> data) {
			_listItems = data;
			notifyDataSetChanged();
		}

		public void addMoredate(List<MeetingItem> data) {
			// Appends to whichever list was last passed to refresh or to the constructor.
			_listItems.addAll(data);
			notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// The row is looked up through the list view's own adapter, which counts any header rows,
		// rather than by indexing _itemList directly.
		ListView listView = (ListView) parent;
		MeetingItem item = (MeetingItem) listView
				.getItemAtPosition(position);
		Intent intent = new Intent(this, MeetingTabActivity.class);
		// MeetingTabActivity reads this Recordid extra; when it is present, that screen shows an
		// existing meeting.
		intent.putExtra("Recordid", item.getRecordId());
		startActivity(intent);

	}

	@Override
	public void onRightButtonClick(View v) {
		// No Recordid extra is passed, so MeetingTabActivity opens in new-meeting mode.
		Intent intent = new Intent(this, MeetingTabActivity.class);
		startActivity(intent);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	@Override
	public void onRefresh() {
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onClearAdapterData() {
		_itemList = new ArrayList<MeetingItem>();
		_listAdapter.refresh(_itemList);
	}

	private void requestByXML(int method) {
		showProgressDialog();
		// Example: with _currentPage 1 and _totalPage 3, the request carries reqPageNo "2" and
		// totalPage "3".
		request.setTotalPage(String.valueOf(_totalPage));
		request.setReqPageNo(String.valueOf(_currentPage + 1));
		// The common arguments are applied again on every send, not only in initRequest.
		NetWorkUtil.setCommonArgument4Request(request);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method,
				_URL, request, MeetingListResponse.class);
	}

	@Override
	protected Serializable getRequest() {
		return request;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return AdvanceSearchFragment.class;
	}

	@Override
	@Deprecated
	protected void doSomethingAfterSelectCondition(int index) {
		// 我的，全部
		switch (index) {
		case 1:
			request.setCreatedBy(MainApplication.getInstance().getAccount()
					.getUserName());
			break;
		case 2:
			request.setCreatedBy("");
		}
		onRefresh();
	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		// Replaces the whole request with the one returned under "request", and the refresh then
		// sends it starting from page 0.
		request = (MeetingListRequest) data.getSerializableExtra("request");
		onRefresh();
	}

	@Override
	protected void searchButtonClick(EditText editText) {
		request.setTopic(editText.getText().toString());
		onRefresh();

	}

	@Override
	protected void setSearchInputWhenItShow(EditText editText) {
		// Pre-fills the search box with the topic already held in the request.
		editText.setText(request.getTopic());

	}

	@Override
	protected void initRequest(String createdBy) {
		// Starts a new request flagged as first, with the given creator filter; onHandlerMessage
		// sets the flag to false after the first response.
		request = new MeetingListRequest();
		NetWorkUtil.setCommonArgument4Request(request);
		request.setCreatedBy(createdBy);
		request.setIsFirst("true");

	}

}
