/*
 * Lists the links of one document in a paged, pull-to-refresh XListView. Every resume triggers
 * onRefresh, which resets paging and asks for the first page. Load-more asks for the page after
 * the last one returned. Each response sets _currentPage and _totalPage from its status, then
 * replaces or appends to _records, which the adapter shows.
 */
package com.sollazo.imanage.document.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.document.DocumentBaseActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.document.BaseRequest;
import com.sollazo.imanage.xml.response.document.DocumentLink;
import com.sollazo.imanage.xml.response.document.DocumentLinkResponse;

import java.util.ArrayList;
import java.util.List;

public class DocumentLinkFragment extends DocumentBaseFragment implements XListView.IXListViewListener{
	/**
	 * Method codes sent with each request and switched on when the response arrives; REFLASH
	 * replaces the list and LOADMORE appends to it.
	 */
	private static final int LOADMORE = 2;
	private static final int REFLASH = 1;
	private static final String URL_LOAD_DATA = "m/mLibrary.do?method=doShowDocLink";
	private TextView _textview_left;
	private TextView _textview_right;
	private View _rootView;
	private DocumentBaseActivity _context;
	private List<DocumentLink> _records;
	private ListAdapter _adapter;
	private XListView _xListView;
	private boolean _isLastData;
	private String _recordId;
	private BaseRequest _request;
	
	/**
	 * The page requested is always _currentPage + 1, so the reset value -1 asks for page 0.
	 */
	private int _currentPage = -1;// 返回值之当前页码
	private int _totalPage = 0;// 返回值之总页数，用来判断是否有下一页数据
	
	@Override
	public void onCreate(Bundle savedInstanceState) {// 做初始化工作等
		super.onCreate(savedInstanceState);
		_context = (DocumentBaseActivity) getActivity();
		Bundle args = getArguments();
		_recordId = args.getString("recordId");
		// _recordId must be read before createRequest, which copies it. The one request object is
		// reused, and only its page fields change between calls.
		_request = createRequest();
		_records = new ArrayList<DocumentLink>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.activity_document_common_xlistview, container,
				false);
		initView(_rootView);
		return _rootView;

	}
	
	@Override
	public void onResume() {
		// Refreshing here reloads the list every time the fragment comes back to the foreground,
		// not only on first display.
		onRefresh();
		super.onResume();
	}
	
	private void initView(View rootView) {
		TextView title = (TextView)rootView.findViewById(R.id.title);
		title.setText(getString(R.string.link));
		_xListView = (XListView) rootView
				.findViewById(R.id.recordlistviewdisplay);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setDividerHeight(0);
		_adapter = new ListAdapter(_context, _records);
		_xListView.setAdapter(_adapter);
		
		_textview_left = (TextView)rootView.findViewById(R.id.textview_left);
		_textview_right = (TextView)rootView.findViewById(R.id.textview_right);
		_textview_left.setText(R.string.link);
	}
	
	
	private BaseRequest createRequest(){
		BaseRequest objarg = new BaseRequest();
		objarg.setRecordId(_recordId);
		return objarg;
	}
	
	/**
	 * For example, after a response with reqPageNo "2" and totalPage "5", a load-more sends
	 * reqPageNo "3" and totalPage "5".
	 */
	private void requestByXML(int method) {
		_context.showProgressDialog();
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
        NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(_context, _handler, method, URL_LOAD_DATA, _request,
				DocumentLinkResponse.class);
	}
	
	@Override
	public void onHandlerMessage(int method, int errorCode,
			Object ret) {
		_xListView.setOnHandlerTag(errorCode);
		_xListView.StopRefreshAndLoad();
		_context.dismissProgressDialog();
		// On a failed refresh the list is emptied instead of keeping stale rows (a failed load
		// more keeps them), after the pull animations and the progress dialog are stopped.
		if(errorCode<=0){
			if(method==REFLASH){
				_records.clear();
				_adapter.refresh(_records);	
			}
			return;
		}
		DocumentLinkResponse response = (DocumentLinkResponse) ret;
		// An unreadable page number falls back to -1, so the next request asks for page 0 again.
		_currentPage = StringUtil.toInt(
				response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
        _xListView.setJudgeLoadMore(_totalPage,_currentPage);

		List<DocumentLink> records = response.getRecords();
		switch (method) {
		case REFLASH:
			if (records != null && records.size() > 0) {
				// A refresh swaps in the response list itself and hands the adapter the new
				// reference, so the adapter and _records stay the same list.
				_records = records;
			} else {
				_records = new ArrayList<DocumentLink>();
			}
			_adapter.refresh(_records);
			break;
		case LOADMORE:
			if (records != null && records.size() > 0) {
				// Appends to the list the adapter already holds; the refresh call only notifies it
				// of the change.
				_records.addAll(response.getRecords());
				_adapter.refresh(_records);
			}
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		_totalPage = 0;// 总页数0，不然上拉后总是刷新最后一页
		_currentPage = -1;// 当前页从-1开始，同样是为了分页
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
	/**
	 * Keeps a reference to the caller's list, not a copy; refresh() swaps that reference and
	 * redraws.
	 */
	private class ListAdapter extends BaseAdapter {
		private List<DocumentLink> records;
		LayoutInflater inflater;
		private Context context;
		private Resources resources;

		public ListAdapter(Context context, List<DocumentLink> records) {
			this.context = context;
			this.records = records;
			this.inflater = LayoutInflater.from(context);
			this.resources = context.getResources();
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

		public View getView(int position, View convertView, ViewGroup parent) {
			ListItemHolder holder;
			// Row views are inflated once and then reused, with their child views cached in a
			// ListItemHolder stored as the view's tag.
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.item_document_link, null);

				holder = new ListItemHolder();
				holder._imageView = (ImageView) convertView.findViewById(R.id.imageView1);
				holder._textinfo1 = (TextView) convertView.findViewById(R.id.textinfo1);
				holder._textinfo2 = (TextView) convertView.findViewById(R.id.textinfo2);
				holder._textinfo3 = (TextView) convertView.findViewById(R.id.textinfo3);
				convertView.setTag(holder);
			} else {
				holder = (ListItemHolder) convertView.getTag();
			}
			DocumentLink record = records.get(position);
			holder._textinfo1.setText(record.getTitle());
			holder._textinfo2.setText(record.getName());
			holder._textinfo3.setText(record.getRelease());
			
			holder._record = record;
			return convertView;
		}

		public void refresh(List<DocumentLink> records) {
			this.records = records;
			notifyDataSetChanged();
		}
	}

	private static class ListItemHolder {
		private ImageView _imageView;
		private TextView _textinfo1;
		private TextView _textinfo2;
		private TextView _textinfo3;
		DocumentLink _record;
	}
}
