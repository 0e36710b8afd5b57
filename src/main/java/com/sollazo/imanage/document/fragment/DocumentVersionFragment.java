/*
 * Lists the version history of one record, given by the "recordId" argument, in a pull-to-refresh
 * XListView. Every resume calls onRefresh, which resets paging and asks for the first page.
 * requestByXML sends the shared _request with the next page number, and the reply reaches
 * onHandlerMessage under the REFLASH or LOADMORE code. Page counters come back in the response
 * status; REFLASH replaces the shown list while LOADMORE appends to it. The host activity must be
 * a DocumentBaseActivity, which owns the progress dialog.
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

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.document.DocumentBaseActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.document.BaseRequest;
import com.sollazo.imanage.xml.response.document.DocumentVersion;
import com.sollazo.imanage.xml.response.document.DocumentVersionResponse;

import java.util.ArrayList;
import java.util.List;

public class DocumentVersionFragment extends DocumentBaseFragment implements XListView.IXListViewListener{
	
	private ListAdapter _adapter;
	private XListView _xListView;
	private View _rootView;
	private List<DocumentVersion> _records;
	private BaseRequest _request;
	private String _recordId;
	private TextView _textview_left;
	private TextView _textview_right;
	private DocumentBaseActivity _context;
	
	private int _currentPage;
	private int _totalPage;
	private boolean _isLastData;
	
	/**
	 * Method codes sent with each request and switched on when the reply arrives.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	
	private static final String URL_LOAD_DATA = "m/mLibrary.do?method=doShowDocVersion";
	
	private static class ListItemHolder{
		TextView _textView_no;
		TextView _textinfo1;
		TextView _textinfo2;
		TextView _textinfo3;
	}

	
	private class ListAdapter extends BaseAdapter{

		private Context context;
		private List<DocumentVersion> records;
		private LayoutInflater inflater;
		private Resources resources;
		
		/**
		 * The list is not null-checked here; onCreate creates _records before onCreateView builds
		 * this adapter.
		 */
		public ListAdapter(Context context,List<DocumentVersion> records) {		
			this.context=context;
			this.records=records;
			
			inflater = LayoutInflater.from(context);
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
			ListItemHolder holder = null;
			if(convertView == null){
				convertView = inflater.inflate(R.layout.item_document_version, null);
				holder = new ListItemHolder();
				
				holder._textView_no = (TextView) convertView.findViewById(R.id.textView_no);
				holder._textinfo1 = (TextView) convertView.findViewById(R.id.textinfo1);
				holder._textinfo2 = (TextView) convertView.findViewById(R.id.textinfo2);
				holder._textinfo3 = (TextView) convertView.findViewById(R.id.textinfo3);
				
				convertView.setTag(holder);
			}else{
				holder = (ListItemHolder) convertView.getTag();
			}
			// Version, formatted date, reviser and file name are set on every bind, so recycled
			// rows never keep stale text.
			DocumentVersion infoItem = records.get(position);
			holder._textView_no.setText(infoItem.getVersion());
			holder._textinfo1.setText(DateUtil.getSystemFromatString(infoItem.getDate(),true));
			holder._textinfo2.setText(infoItem.getRevisedBy());
			holder._textinfo3.setText(infoItem.getFilename());
			return convertView;
		}
		/**
		 * Swaps in the given list and redraws. Callers pass _records, so the adapter and the
		 * fragment keep sharing one list.
		 */
		public void refresh(List<DocumentVersion> records){
			this.records=records;
			notifyDataSetChanged();
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Order matters: _recordId is read before createRequest, which copies it into the request.
		_context = (DocumentBaseActivity)this.getActivity();
		_recordId=getArguments().getString("recordId");
		_request=createRequest();
		_records=new ArrayList<DocumentVersion>();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.activity_document_common_xlistview, container,false);
		initView(_rootView);
		return _rootView;
	}
	
	/**
	 * Reloads from the first page each time the fragment resumes, so returning to it shows fresh
	 * versions.
	 */
	@Override
	public void onResume() {
		onRefresh();
		super.onResume();
	}
	
	private void initView(View root){
		TextView title = (TextView)root.findViewById(R.id.title);
		title.setText(getString(R.string.version));
		_xListView = (XListView) root.findViewById(R.id.recordlistviewdisplay);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setDividerHeight(0);
		
		_adapter = new ListAdapter(_context, _records);
		_xListView.setAdapter(_adapter);
		
		_textview_left = (TextView)root.findViewById(R.id.textview_left);
		_textview_right = (TextView)root.findViewById(R.id.textview_right);
		_textview_left.setText(R.string.version);
	}
	
	/**
	 * 创建请求对象
	 */
	private BaseRequest createRequest(){
		BaseRequest request = new BaseRequest();
		request.setRecordId(_recordId);
		// Page size comes from the application setting, so the versions may arrive over several
		// pages.
		request.setPageSize(MainApplication.getInstance().getPageSizeForSync());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		return request;
	}

	private void requestByXML(int requestType)
	{
		_context.showProgressDialog();
		// Asks for the page after the last one received. onRefresh's -1 yields page 0, and a reply
		// reporting page 2 makes the next load ask for page 3. Common arguments are refreshed on
		// every request.
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage+1));
		NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(_context, _handler, requestType, URL_LOAD_DATA, _request,DocumentVersionResponse.class);
	}
	
	@Override
	public void onHandlerMessage(int method, int resultCode, Object obj) 
	{
		_xListView.setOnHandlerTag(resultCode);
		// 停止异步加载
		_xListView.StopRefreshAndLoad();
		_context.dismissProgressDialog();
		// A non-positive result code empties the list on a refresh (a load more keeps it) and
		// returns; the page counters keep their previous values.
		if(resultCode <= 0){
			if(method==REFLASH){
				_records.clear();
				_adapter.refresh(_records);
			}
			return;
		}
		DocumentVersionResponse response = (DocumentVersionResponse)obj;
		// Unparsable page fields fall back to -1 and 0, which sends the next request back to page
		// 0.
		_currentPage=StringUtil.toInt(response.getStatus().getReqPageNo(),-1);
		_totalPage=StringUtil.toInt(response.getStatus().getTotalPage(),0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		List<DocumentVersion> records=response.getRecords();
		switch(method){
		case REFLASH:
			if(records !=null && records.size()>0){
				// The response list itself becomes _records, so later LOADMORE appends go into it.
				// A missing or empty list is replaced by a fresh one so that _records stays
				// non-null.
				_records=records;
			}else{
				_records=new ArrayList<DocumentVersion>();
			}
			_adapter.refresh(_records);
			break;
		case LOADMORE:
			if(records !=null && records.size()>0){
				_records.addAll(response.getRecords());
				_adapter.refresh(_records);
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The counters are reset before the request, so requestByXML sends total 0 and page 0.
		_totalPage=0;
		_currentPage=-1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		// Clears the shared list in place and redraws.
		_records.clear();
		_adapter.refresh(_records);
	}

}
