/*
 * Shows a document's access log as a paged list with pull-to-refresh. Each refresh resets paging
 * and requests the first page, and each load-more requests the page after the last one the server
 * reported. onHandlerMessage then either replaces the list or appends to it. After a refresh,
 * _records and the adapter's list are the same list, so clearing or appending through either one
 * affects both.
 */
package com.sollazo.imanage.document.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.document.DocumentBaseActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.document.BaseRequest;
import com.sollazo.imanage.xml.response.document.DocumentAccessLog;
import com.sollazo.imanage.xml.response.document.DocumentAccessLogResponse;

import java.util.ArrayList;
import java.util.List;

public class DocumentAccessLogFragment extends DocumentBaseFragment implements XListView.IXListViewListener {
	/**
	 * Handler tags telling onHandlerMessage whether to replace or append the records.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	private static final String _URL = "m/mLibrary.do?method=doShowDocLog";

	private DocumentBaseActivity _context;

	private TextView _textview_left, _textview_right;
	private XListView _xListView;
	private ListViewAdapter _adapter;
	private BaseRequest _request;
	private List<DocumentAccessLog> _records;
	private int _currentPage, _totalPage;
	private String _recordId;
	private View _rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (DocumentBaseActivity) getActivity();
		_recordId = getArguments().getString("recordId");
		// Built once with the record id; the page fields are overwritten on every request.
		_request = createRequest();
		_records = new ArrayList<DocumentAccessLog>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.activity_document_common_xlistview, container, false);
		initView(_rootView);
		return _rootView;
	}

	@Override
	public void onResume() {
		// Reloads from the first page every time the fragment resumes, discarding any pages loaded
		// before.
		onRefresh();
		super.onResume();
	}

	private void initView(View rootView) {
		TextView title = (TextView) rootView.findViewById(R.id.title);
		title.setText(getString(R.string.access_log));
		_xListView = (XListView) rootView.findViewById(R.id.recordlistviewdisplay);
		// Load-more starts disabled; the list view is given the page numbers through
		// setJudgeLoadMore after each response.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setDividerHeight(0);
		_adapter = new ListViewAdapter(_context, _records);
		_xListView.setAdapter(_adapter);

		_textview_left = (TextView) rootView.findViewById(R.id.textview_left);
		_textview_right = (TextView) rootView.findViewById(R.id.textview_right);
		_textview_left.setText(R.string.access_log);
	}

	private BaseRequest createRequest() {
		BaseRequest baseRequest = new BaseRequest();
		baseRequest.setRecordId(_recordId);
		return baseRequest;
	}

	private void requestByXML(int handlerTag) {
		_context.showProgressDialog();
		_request.setTotalPage(String.valueOf(_totalPage));
		// Requests the page after the current one. After onRefresh sets _currentPage to -1 this
		// sends page 0, and if the server then reports page 0, the next load-more sends page 1.
		_request.setReqPageNo(String.valueOf((_currentPage + 1)));
		NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(_context, _handler, handlerTag, _URL, _request, DocumentAccessLogResponse.class);
	}

	@Override
	public void onHandlerMessage(int handlerTag, int resulttag, Object msg) {
		// The animations and the progress dialog are stopped before the result check, so they also
		// end on failure.
		_xListView.setOnHandlerTag(resulttag);
		// 刷新和加载时停止动画
		_xListView.StopRefreshAndLoad();
		_context.dismissProgressDialog();
		// A failed refresh empties the list rather than leaving stale rows; a failed load-more
		// keeps the rows shown.
		if (resulttag <= 0) {
			if (handlerTag == REFLASH) {
				_records.clear();
				_adapter.refresh(_records);
			}
			return;
		}

		DocumentAccessLogResponse response = (DocumentAccessLogResponse) msg;
		// Unparseable values fall back to -1 and 0, the same state onRefresh sets.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);

		List<DocumentAccessLog> list = response.getRecords();
		switch (handlerTag) {
			case REFLASH:
				if (list != null && list.size() > 0) {
					// The response list becomes _records and is handed to the adapter, so both
					// refer to one list again.
					_records = list;
				} else {
					_records = new ArrayList<DocumentAccessLog>();
				}
				_adapter.refresh(_records);
				break;
			case LOADMORE:
				if (list != null && list.size() > 0) {
					// Appends into the adapter's list, which after a refresh is also _records.
					_adapter.addMoredate(response.getRecords());
				}
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Resets paging so that requestByXML asks for page 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		_records.clear();
		_adapter.refresh(_records);
	}

	private class ListViewAdapter extends BaseAdapter {
		private Context context;
		private List<DocumentAccessLog> records;
		private LayoutInflater inflater;
		private Resources resources;

		public ListViewAdapter(Context context, List<DocumentAccessLog> applistinfo) {
			this.context = context;
			this.records = applistinfo;
			this.inflater = LayoutInflater.from(context);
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
			Holder holder;
			// Reuses the recycled row and its Holder, so a row's views are inflated and looked up
			// only once.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_document_accesslog, null);
				holder = new Holder();
				holder._textinfo1 = (TextView) convertView.findViewById(R.id.textinfo1);
				holder._textinfo2 = (TextView) convertView.findViewById(R.id.textinfo2);
				holder._textinfo3 = (TextView) convertView.findViewById(R.id.textinfo3);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			DocumentAccessLog log = records.get(position);

			holder._textinfo1.setText(DateUtil.getSystemFromatString(log.getDate(), true));
			holder._textinfo2.setText(log.getUser());
			holder._textinfo3.setText(log.getEvent());
			return convertView;
		}

		/**
		 * Keeps the given list itself rather than a copy, so later changes to that list show up
		 * here after the next notify.
		 */
		public void refresh(List<DocumentAccessLog> records) {
			this.records = records;
			notifyDataSetChanged();
		}

		public void addMoredate(List<DocumentAccessLog> moredata) {
			records.addAll(moredata);
			notifyDataSetChanged();
		}
	}

	/**
	 * Holds a row's three text views, which show the date, user and event.
	 */
	private static class Holder {
		TextView _textinfo1;
		TextView _textinfo2;
		TextView _textinfo3;
	}
}
