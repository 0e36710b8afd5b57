/*
 * Shows a paged list of quick punch-in records fetched from the server as XML, and opens a detail
 * screen when one is tapped. Every resume and every pull-to-refresh resets the paging and asks for
 * the first page again, while load-more asks for the page after the last one received. The
 * response handler rebuilds or extends the shared `_records` list and hands it to the inner
 * adapter. A holder stored on each row view carries that row's record, which the click handler
 * reads back.
 */
package com.sollazo.imanage.quickpunchin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.ImageLoader;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.quickpunchin.QuickPunchinListRecord;
import com.sollazo.imanage.xml.response.quickpunchin.QuickPunchinListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速签到列表
 * 
 */
public class QuickPunchInListActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private static final String URL_LOAD_DATA = "m/mPunchIn.do?method=searchSyncPunchIns";
	/**
	 * Reused for every page request; the page fields are overwritten before each send.
	 */
	private XmlListRequest _request;

	private XListView _xListView;
	private QuickPunchInListItemAdapter _adapter;
	private List<QuickPunchinListRecord> _records;

	// 当前页数和总页数
	private int _totalPage = 0;
	/**
	 * -1 means no page has been received yet, so the next request (current + 1) asks for page 0.
	 */
	private int _currentPage = -1;
	private boolean _isLastData;

	/**
	 * The two request types are passed with each request and come back in onHandlerMessage to
	 * decide whether the list is replaced or appended to.
	 */
	private final static int REFLASH = 1;
	private final static int LOADMORE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_xlistview);
		TextView title = (TextView)findViewById(R.id.title);
		title.setText(getString(R.string.punchin_list));
		_request = new XmlListRequest();
		_records = new ArrayList<QuickPunchinListRecord>();
		initListView();
	}

	@Override
	protected void onResume() {
		// Runs before super.onResume, so returning to this screen always reloads from the first
		// page and drops any pages already appended.
		onRefresh();
		super.onResume();
	}

	// 初始化XListView
	private void initListView() {
		_xListView = (XListView) findViewById(R.id.recordlistviewdisplay);
		_xListView.setOnItemClickListener(this);
		// Load-more starts off; setJudgeLoadMore in the response handler receives the page counts
		// after each reply.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_adapter = new QuickPunchInListItemAdapter(this, _records);
		_xListView.setAdapter(_adapter);
	}

	/**
	 * XML请求
	 */
	private void requestByXML(int requestType) {
		// 设置进度条
		showProgressDialog();
		// 为通讯request添加基本参数
		NetWorkUtil.setCommonArgument4Request(_request);
		// 总页数
		_request.setTotalPage(String.valueOf(_totalPage));
		// 下一页
		_request.setReqPageNo(String.valueOf((_currentPage + 1)));
		// 执行请求
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType, URL_LOAD_DATA, _request, QuickPunchinListResponse.class);
	}

	/**
	 * Called with the requestType given to requestByXML and the parsed response as tag. The
	 * refresh/load state and progress dialog are always cleared first, so they stop even on
	 * failure.
	 */
	@Override
	public void onHandlerMessage(int requestType, int resultCode, Object tag) {
		_xListView.setOnHandlerTag(resultCode);
		_xListView.StopRefreshAndLoad();
		// 取消进度条
		dismissProgressDialog();
		// A non-positive result code is treated as failure and empties the list on a refresh; a
		// load-more keeps the shown rows.
		if (resultCode <= 0) {
			// 清空数据
			if (requestType == REFLASH) {
				_records.clear();
				_adapter.refresh(_records);
			}
		} else {
			QuickPunchinListResponse datas = (QuickPunchinListResponse) tag;
			// Page numbers come from the server's echo; for example, a reply with reqPageNo "2"
			// makes the next load-more request page 3.
			_currentPage = StringUtil.toInt(datas.getStatus().getReqPageNo(), -1);
			_totalPage = StringUtil.toInt(datas.getStatus().getTotalPage(), 0);
			_xListView.setJudgeLoadMore(_totalPage, _currentPage);

			// 刷新请求
			switch (requestType) {
			case REFLASH:
				if (datas.getRecords() != null && datas.getRecords().size() > 0) {
					// Refresh replaces the list object itself, so later load-more replies append
					// to the server's list, not the one made in onCreate.
					_records = datas.getRecords();
				} else {
					_records = new ArrayList<QuickPunchinListRecord>();
					// With no records on a refresh, load-more is switched off so the user cannot
					// page past an empty result.
					if (_xListView.getPullLoadEnable()) {
						_xListView.setPullLoadEnable(false);
					}
				}
				_adapter.refresh(_records);
				break;
			case LOADMORE:
				if (datas.getRecords() != null && datas.getRecords().size() >= 0) {
					_records.addAll(datas.getRecords());
					_adapter.refresh(_records);
				}
				break;
			}
		}
	}

	/**
	 * xlistview的点击事件
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tag is the holder set in getView, and its _record is the record last bound to this
		// row.
		QuickPunchInListItemHolder holder = (QuickPunchInListItemHolder) view.getTag();
		Intent intent = new Intent(this,QuickPunchInInfoViewActivity.class);
		intent.putExtra("value", holder._record);
		startActivity(intent);
	}

	/**
	 * 刷新
	 */
	public void onRefresh() {
		// Resetting both counters makes requestByXML ask for page 0 with a total of 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	/**
	 * 加载更多
	 */
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	/**
	 * 清空数据
	 */
	public void onClearAdapterData() {
		_records.clear();
		_adapter.refresh(_records);
	}

	public void onLeftButtonClick(View view) {
		finish();
	}

	// 适配器
	private class QuickPunchInListItemAdapter extends BaseAdapter {

		/**
		 * Points to the list last passed to refresh; getCount and getView read it directly, so
		 * changes show only after notifyDataSetChanged.
		 */
		private List<QuickPunchinListRecord> records;
		private LayoutInflater inflater;
		private Context context;
		private ImageLoader imageloader;
		private Resources resources;

		public QuickPunchInListItemAdapter(Context context, List<QuickPunchinListRecord> records) {
			this.context = context;
			this.records = records;
			inflater = LayoutInflater.from(context);
			imageloader = new ImageLoader(context);
			resources = context.getResources();
		}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			QuickPunchInListItemHolder holder = null;
			// Rows are inflated once and recycled; the holder avoids repeated findViewById calls
			// on reused views.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_quick_punchin, null);
				holder = new QuickPunchInListItemHolder();
				holder._imgView = (ImageView)convertView.findViewById(R.id.imageView1);
				holder._titleView = (TextView)convertView.findViewById(R.id.textinfo1);
				holder._clientView = (TextView) convertView.findViewById(R.id.textinfo2);
				holder._typeView = (TextView)convertView.findViewById(R.id.textinfo3);
				holder._dateView = (TextView)convertView.findViewById(R.id.textinfo4);
				convertView.setTag(holder);
			} else {
				holder = (QuickPunchInListItemHolder) convertView.getTag();
			}
			QuickPunchinListRecord record = records.get(position);
			holder._titleView.setText(record.getPunchInContext());
			holder._clientView.setText(record.getClientName());
			holder._typeView.setText(record.getPunchInTypeName());
			holder._dateView.setText(DateUtil.getSystemFromatString(record.getPunchInTime(), true, false));
			// Stored so the click handler can read the record shown by this (possibly recycled)
			// row.
			holder._record = record;
			
			// Recycled rows must have their image cleared, or a picture from an earlier record
			// would stay on a row with no image URL.
			if(record.getImgUrl() == null || "".equalsIgnoreCase(record.getImgUrl().trim())){
				holder._imgView.setImageBitmap(null);
			}else{
				// The record's image path is relative and is joined to the application's API base.
				imageloader.DisplayImage(MainApplication.getInstance().getApiUrlBase() + record.getImgUrl(), holder._imgView, false, true);
			}
			return convertView;
		}

		public void refresh(List<QuickPunchinListRecord> records) {
			this.records = records;
			notifyDataSetChanged();
		}

	}

	private static class QuickPunchInListItemHolder {
		ImageView _imgView;
		TextView _titleView;
		TextView _clientView;
		TextView _typeView;
		TextView _dateView;
		QuickPunchinListRecord _record;
	}

}
