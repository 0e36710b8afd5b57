/*
 * Shows the comments attached to one owner, identified by the OwnerType and OwnerId arguments, in
 * a pull-to-refresh list that pages through them from the server. Every resume shows a progress
 * dialog and reloads from the first page, and onLoadMore asks for the next page. Both go through
 * requestByXML with a tag. onHandlerMessage uses that tag to replace or append the adapter's rows,
 * then uses the returned page counters to switch load-more on or off. It also tells the optional
 * callback listener whether comments may be added, and opens a detail screen for a tapped comment.
 */
package com.sollazo.imanage.comment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.comment.CommentInfoActivity;
import com.sollazo.imanage.comment.adapter.CommonCommentListAdapter;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.CommonCommentCallBackListener;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.comment.CommentListRequest;
import com.sollazo.imanage.xml.response.comment.CommentListRecord;
import com.sollazo.imanage.xml.response.comment.CommentListResponse;

import java.util.ArrayList;
import java.util.List;

public class CommonCommentListFragment extends BaseApproveFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	
	private XListView _xListView;
	/**
	 * Cast in onCreate, so the host activity must be an AbstractImanageActivity; it supplies the
	 * progress dialog and the network context.
	 */
	private AbstractImanageActivity _context;
	private CommonCommentListAdapter _adapter;
	private View _rootView;
	private List<CommentListRecord> _itemList;
	public static final String OWNERTYPE="OwnerType";
	public static final String OWNERID="OwnerId";
	private String _ownerType;
	private String _ownerId;
	private CommonCommentCallBackListener _commonCommentCallBackListener;
	/**
	 * Paging state: a current page of -1 means no page has been loaded yet, so the next request
	 * asks for page 0.
	 */
	private Integer _totalPage=0;
	private Integer _currentPage=-1;
	private static final int METHOD_RREFLASH	= 1;
	private static final int METHOD_LOADMORE	= 2;
	/**
	 * One request object is reused for every call; the owner fields are set once in
	 * initViewAndData, and only the page fields change per call.
	 */
	private CommentListRequest _request=new CommentListRequest();


	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this._context = (AbstractImanageActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
		// The root view is kept when the view is recreated; a returning view is first detached
		// from its old parent, since Android refuses to add a view that already has a parent.
		if(_rootView == null){  
			this._rootView = inflater.inflate(R.layout.fragment_activity_comments_list, container, false);
			if (getArguments() != null) {
				if(getArguments().getString(OWNERTYPE) != null){
					 this._ownerType = getArguments().getString(OWNERTYPE);
				}
				if(getArguments().getString(OWNERID) != null){
					this._ownerId = getArguments().getString(OWNERID);
				}
			}
		    initViewAndData(_rootView);
	    }else{
	    	  ViewGroup parent = (ViewGroup)_rootView.getParent();  
	            if(parent != null){  
	                parent.removeView(_rootView);  
	            }  
	    } 
		return _rootView;  
	}
	
	
	private void initViewAndData(View view) {
		this._xListView = (XListView) view.findViewById(R.id.xlistview1);

		NetWorkUtil.setCommonArgument4Request(this._request);
		this._request.setOwnerId(_ownerId);
		this._request.setOwnerType(_ownerType);

		this._xListView.setOnItemClickListener(this);
		this._xListView.setCheckNetWorkEnable(false);
		// Load-more stays off until a response shows that more pages remain.
		this._xListView.setPullLoadEnable(false);
		this._xListView.setPullRefreshEnable(true);
		this._xListView.setXListViewListener(this);
		this._xListView.setScrollbarFadingEnabled(false);

		this._adapter = new CommonCommentListAdapter(this._context, null);
		this._xListView.setAdapter(this._adapter);
	}
	
	public void setCommonCommentCallBackListener(CommonCommentCallBackListener commonCommentCallBackListener){
		_commonCommentCallBackListener=commonCommentCallBackListener;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Because the refresh runs here, coming back from the comment detail screen also reloads
		// the list from page 0.
		this.onRefreshshowProgressDialog();
	}
	
	private void onRefreshshowProgressDialog(){
		this._context.showProgressDialog();
		this.onRefresh();
	}

	private void requestByXML(int tag) {
		this._request.setTotalPage(String.valueOf(_totalPage));
		// Asks for the page after the last one received, e.g. page 0 after a refresh, or page 2
		// when page 1 was the last loaded.
		this._request.setReqPageNo(String.valueOf(_currentPage+1));
		NetWorkUtil.requestByXML(_context,_handler,tag,"m/mComment.do?method=doShowCommentList",this._request,CommentListResponse.class);
	}

	@Override
	public void onHandlerMessage(int tag, int arg1, Object obj) {
		super.onHandlerMessage(tag, arg1, obj);
		// The dialog and both pull indicators are cleared first, so they stop on failure as well
		// as on success.
		this._xListView.setOnHandlerTag(arg1);
		_context.dismissProgressDialog();
		this._xListView.stopRefresh();
		this._xListView.stopLoadMore();
		// An arg1 of zero or less marks a failed request; the list is handed to XListView's
		// failure handling, and this method leaves the paging counters unchanged.
		if (arg1 <= 0) {
			this._xListView.doFaileAndClearAdapter();
		}else {
			CommentListResponse response = (CommentListResponse)obj;
			//能否添加意见
			if(_commonCommentCallBackListener != null){
				_commonCommentCallBackListener.commentVisibleCallBack(StringUtil.toBoolean(response.getEditAllowed(),false));
			}
			//解析分页数据
			_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
			// Missing or unparsable counters fall back to 0 pages and page -1, which turns
			// load-more off below (0 - 1 <= -1).
			_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
			List<CommentListRecord> dataList = response.getRecords();
			if (METHOD_RREFLASH == tag) {
				//处理显示数据
				if (dataList != null && dataList.size() > 0) {
					_itemList = dataList;
				} else {
					_itemList = new ArrayList<CommentListRecord>();
					// An empty first page also turns load-more off here, before the page check
					// below runs.
					boolean isPulLoadEnable = _xListView.getPullLoadEnable();
					if (isPulLoadEnable == true) {
						_xListView.setPullLoadEnable(false);
					}
					
				}
				_adapter.refresh(_itemList);
			} else if (METHOD_LOADMORE == tag) {
				if (dataList != null) {
					_adapter.addMoredate(dataList);
				}
			}
			
			// Load-more stays on only while pages remain after the current one: with 3 pages, page
			// 1 gives 2 <= 1, which is false, so it stays on; page 2 gives 2 <= 2, which turns it
			// off.
			if (_totalPage - 1 <= _currentPage) {
				boolean isPulLoadEnable = _xListView.getPullLoadEnable();
				if (isPulLoadEnable == true) {
					_xListView.setPullLoadEnable(false);
				}
			} else {
				boolean isPulLoadEnable = _xListView.getPullLoadEnable();
				if (isPulLoadEnable == false) {
					_xListView.setPullLoadEnable(true);
				}
			}
		} 
	}
	
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListView listView = (ListView)parent;

		// getItemAtPosition resolves through the list's own adapter, so any header rows the list
		// adds are counted in position.
		CommentListRecord record = (CommentListRecord) listView.getItemAtPosition(position);
		Intent it=new Intent();
		it.setClass(_context, CommentInfoActivity.class);
		it.putExtra(OWNERTYPE, _ownerType);
		it.putExtra(OWNERID, _ownerId);
		it.putExtra("CommentId", record.getCommentId());
		startActivity(it);

	}
	@Override
	public boolean onLeftButtonClick() {
		_context.finish();
		return super.onLeftButtonClick();
	}

	@Override
	public void onRefresh() {
		// Resetting the counters before the request makes requestByXML ask for page 0 with a total
		// of 0.
		this._totalPage=0;
		this._currentPage=-1;
		this.requestByXML(METHOD_RREFLASH);
	}

	@Override
	public void onLoadMore() {
		this.requestByXML(METHOD_LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		_itemList = new ArrayList<CommentListRecord>();
		_adapter.refresh(_itemList);
	}
	
}
