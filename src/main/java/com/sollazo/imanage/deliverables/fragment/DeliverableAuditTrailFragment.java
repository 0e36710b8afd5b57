/*
 * Shows the paged event history of one deliverable inside DeliverableInfoActivity, using an
 * XListView with pull-to-refresh and pull-to-load-more. Pages normally come from the server
 * through NetWorkUtil, and the reply arrives in onHandlerMessage tagged REFLASH or LOADMORE. When
 * offline items and the audit-trail block-chain flag are both on and there is no connection, pages
 * are read from DeAuditTrailProcess instead. Both paths share _currentPage and _totalPage: the
 * server request always asks for _currentPage + 1, and a refresh resets both first. Every resume
 * shows the progress dialog and reloads from the first page.
 */
package com.sollazo.imanage.deliverables.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.deliverables.DeliverableAuditTrailInfoActivity;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity;
import com.sollazo.imanage.deliverables.adapter.DeliverableEventAdapter;
import com.sollazo.imanage.deliverables.process.DeAuditTrailProcess;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.deliverables.DeliverableEventListRequest;
import com.sollazo.imanage.xml.response.deliverable.DeliverableEventListRecord;
import com.sollazo.imanage.xml.response.deliverable.DeliverableEventListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeliverableAuditTrailFragment extends BaseFragment implements AdapterView.OnItemClickListener,XListView.IXListViewListener{
	
	private final static String url = "m/projectManagement/mDeliverable.do?method=doShowDeliverableInfoEventList";
	private final static int REFLASH = 1;
	private final static int LOADMORE = 2;
	
	private final static int OFFLINE = 0;
	private final static int ONLINE = 1;

	private View _rootView;
	private DeliverableInfoActivity _context;
	private LinearLayout _contentListLayout;
	
	private XListView _xListView;
	private DeliverableEventAdapter _adapter;
	private List<DeliverableEventListRecord> _listItem;
	private Integer _totalPage;
	private Integer _currentPage;
	
	private String _deliverableId;
	
	/**
	 * Holds the connection state last seen by requestByXML, starting from the state at onCreate. A
	 * change between calls forces a full refresh from the new source.
	 */
	private int _netNetWorkStatus;

	public DeliverableAuditTrailFragment(){
		_totalPage = 0;
		// _currentPage starts at -1, so the first request asks for page 0.
		_currentPage = -1;
		_listItem = new ArrayList<DeliverableEventListRecord>();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this._context = (DeliverableInfoActivity) getActivity();
		// The host must be DeliverableInfoActivity or this cast fails. Its _deliverableId is read
		// once, here.
		this._deliverableId = this._context._deliverableId;
		_netNetWorkStatus = NetWorkUtil.isNetWorkConnected(this._context) ? ONLINE : OFFLINE;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The root view is kept when the view is recreated. A cached view is first detached from
		// its old parent, since Android throws if a view that already has a parent is added to
		// another.
		if (null == this._rootView) {
			_rootView = inflater.inflate(R.layout.acitvity_common_nothing,
					container, false);
			initView();
		} else {
			ViewGroup parentView = (ViewGroup) _rootView.getParent();
			if (null != parentView) {
				parentView.removeView(this._rootView);
			}
		}
		return this._rootView;
	}
	
	private void initView(){
		this._contentListLayout = (LinearLayout) this._rootView.findViewById(R.id.linearLayout1);
		this._xListView = new XListView(_context);
		this._xListView.setFooterDividersEnabled(false);
		this._xListView.setOnHandlerTag(1);
		this._xListView.setCheckNetWorkEnable(false);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this._contentListLayout.addView(this._xListView,contentParams);
	
		this._adapter = new DeliverableEventAdapter(this._context,this._listItem);
		this._xListView.setOnItemClickListener(this);
		// Load-more starts disabled and is switched on later from the reported page counts.
		this._xListView.setPullLoadEnable(false);
		this._xListView.setPullRefreshEnable(true);
		this._xListView.setXListViewListener(this);
		this._xListView.setAdapter(this._adapter);
	}
	
	public void stopLoad() {
		this._xListView.stopRefresh();
		this._xListView.stopLoadMore();
	}
	
	@Override
	public void onRefresh() {
		this._totalPage = 0;
		this._currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		onShowRefreshProgress();
	}
	
	
	private void onShowRefreshProgress() {
		_context.showProgressDialog();
		onRefresh();
	}
	
	/**
	 * 根据初试化检索数据
	 */
	private void requestByXML(int typeId) {
		if(MainApplication.getInstance().getAccount().isEnableItemOffline() && ImanageConstants._enableDeliverableAuditTrailBlockChain){
			if (NetWorkUtil.isNetWorkConnected(_context)) {
				// Coming back online after reading local pages turns any request into a refresh of
				// page 0, so server pages are not appended to a locally built list.
				if(_netNetWorkStatus == OFFLINE){
					_netNetWorkStatus = ONLINE;
					typeId = REFLASH;
					_totalPage = 0;
					_currentPage = -1;
				}
				DeliverableEventListRequest request = new DeliverableEventListRequest();
				request.setTotalPage(String.valueOf(_totalPage));
				request.setReqPageNo(String.valueOf(_currentPage + 1));
				request.setDeliverableId(_deliverableId);
				NetWorkUtil.setCommonArgument4Request(request);
				NetWorkUtil.requestByXML(_context, _handler, typeId ,url, request, DeliverableEventListResponse.class);
			}else{
			
				// No request is sent on this path, so the dialog is dismissed and the list is
				// stopped here rather than in onHandlerMessage.
				_context.dismissProgressDialog();
				
				// Losing the connection likewise forces a refresh, this time from the local store.
				if(this._netNetWorkStatus == ONLINE){
					this._netNetWorkStatus = OFFLINE ;
					typeId = REFLASH;
				}
				
				switch (typeId) {
				case REFLASH:
					// Local pages are numbered from 0. A refresh reads page 0 directly, and each
					// load-more first increments to the next page.
					_currentPage = 0 ;
					_totalPage = DeAuditTrailProcess.getInstance().queryEventTotalPage(_deliverableId);
					_listItem = DeAuditTrailProcess.getInstance().queryPageEventList(_deliverableId,_currentPage);
					_adapter.updateList(_listItem == null ? new ArrayList<DeliverableEventListRecord>() : _listItem);
					break;
				case LOADMORE:
					_currentPage++;
					_totalPage = DeAuditTrailProcess.getInstance().queryEventTotalPage(_deliverableId);
					List<DeliverableEventListRecord> list = DeAuditTrailProcess.getInstance().queryPageEventList(_deliverableId,_currentPage);
					if(list != null)
					this._listItem.addAll(list );
					_adapter.updateList(this._listItem == null?new ArrayList<DeliverableEventListRecord>():this._listItem);
					break;
				default:
					break;
				}
				this._xListView.StopRefreshAndLoad();
				// Example: with 3 local pages, after a refresh _currentPage is 0 and 1 >= 3 fails,
				// so load-more stays on. After two load-mores _currentPage is 2, and 3 >= 3 turns
				// it off.
				if ((_currentPage+1) >= _totalPage) {
					_xListView.setPullLoadEnable(false);
				}else{
					_xListView.setPullLoadEnable(true);
				}
				
			}
			return ;
		}
		
			// Reached whenever offline items or the block-chain flag is off, even with no
			// connection. The handler then reports the outcome.
			DeliverableEventListRequest request = new DeliverableEventListRequest();
			request.setTotalPage(String.valueOf(_totalPage));
			request.setReqPageNo(String.valueOf(_currentPage + 1));
			request.setDeliverableId(_deliverableId);
			NetWorkUtil.setCommonArgument4Request(request);
			NetWorkUtil.requestByXML(_context, _handler, typeId ,url, request, DeliverableEventListResponse.class);
	}
	
	@Override
	public void onHandlerMessage(int id, int result, Object obj) {
		super.onHandlerMessage(id, result, obj);
		this._xListView.StopRefreshAndLoad();
		// A result of zero or less is treated as failure and empties the list on refresh; a
		// failed load-more keeps the pages already shown.
		if (result <= 0) {
			if (id == REFLASH) {
				this._listItem = new ArrayList<DeliverableEventListRecord>();
				this._adapter.updateList(this._listItem);
			}
			return;
		}
		
		DeliverableEventListResponse responese = (DeliverableEventListResponse)obj;
		
		// Page state comes from the reply rather than being counted locally, with -1 and 0 passed
		// as toInt's defaults. For example, a reply with reqPageNo 0 and totalPage 3 makes the
		// next load-more request page 1.
		this._currentPage = StringUtil.toInt(responese.getStatus().getReqPageNo(),-1);
		this._totalPage = StringUtil.toInt(responese.getStatus().getTotalPage(),0);
		this._xListView.setJudgeLoadMore(_totalPage, _currentPage);
		switch (id) {
		case REFLASH:
			if (responese != null && responese.getRecords() != null
					&& responese.getRecords().size() > 0) {
				// A refresh adopts the reply's own record list, so later load-mores append into
				// that same object.
				this._listItem = responese.getRecords(); 
			} else {
				this._listItem = new ArrayList<DeliverableEventListRecord>();
			}
			
			this._adapter.updateList(_listItem);
			break;
			
		case LOADMORE:
			if (responese != null && responese.getRecords() != null
					&& responese.getRecords().size() > 0) {
				// An empty load-more reply leaves the list as it was.
				this._listItem.addAll(responese.getRecords());
				this._adapter.updateList(_listItem);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClearAdapterData() {
		this._adapter.updateList(new ArrayList<DeliverableEventListRecord>());
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Intent intent = new Intent(this._context, DeliverableAuditTrailInfoActivity.class);
		Bundle extras = new Bundle();  
		// The record is fetched through the list view's getItemAtPosition. It must be Serializable
		// for the cast to succeed before it is passed to DeliverableAuditTrailInfoActivity under
		// the key record.
		ListView listView = (ListView) parent;
		extras.putSerializable("record", (Serializable)listView.getItemAtPosition(position));
		intent.putExtras(extras);
		startActivity(intent);
	
	}
	

	@Override
	public void onMenuSelected(int index) {
		
	}

	@Override
	public boolean onLeftButtonClick() {
		// Back closes the whole host activity, not just this fragment.
		this._context.finish();
		return super.onLeftButtonClick();
	}
	
	
}
