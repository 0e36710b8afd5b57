/*
 * Shows the actions attached to the host InteractionInfoActivity's interaction in a
 * pull-to-refresh XListView, fetching them page by page over XML. onRefresh resets the paging
 * state and onLoadMore asks for the next page, and both go through requestByXML. The reply comes
 * back through onHandlerMessage with the request type as what, and the handler replaces or extends
 * _itemList, which the adapter holds by reference. Tapping a row opens ActionInfoActivity for that
 * record, and onCreate casts the host, so it must be an InteractionInfoActivity.
 */
package com.sollazo.imanage.interaction.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.action.ActionInfoActivity;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.interaction.InteractionInfoActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.action.ActionListRequest;
import com.sollazo.imanage.xml.response.action.ActionListResponse;
import com.sollazo.imanage.xml.response.action.ActionRecord;

import java.util.ArrayList;
import java.util.List;

public class InteractionActionListFragment extends BaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener{
	/**
	 * Request types passed to requestByXML and echoed back as what in onHandlerMessage, which uses
	 * them to choose between replacing and appending.
	 */
	private final static int REFLASH = 1;
	private final static int LOADMORE = 2;
	private View _rootView;
	private MyAdapter _adapter;
	private XListView _listView;
	private List<ActionRecord> _itemList;
	private ActionListRequest _request;
	private String test_url = "m/mAction.do?method=searchAction";
	/**
	 * Paging state as last reported by the server; -1 for the current page means nothing is loaded
	 * yet, so the next request asks for page 0.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;
	private InteractionInfoActivity _context;
	private String _interactionId;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached before onCreateView runs, because initView builds the adapter from it.
		_context = (InteractionInfoActivity)this.getActivity();
	}
	
	@Override
	public void onClearAdapterData() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.fragment_interaction_action_list_layout, container, false);
		initView(_rootView);
		return _rootView;
	}
	
	private void initView(View view){
        _listView = (XListView)view.findViewById(R.id.xlistview);
        _listView.setOnItemClickListener(this);
        // Load-more starts off; after each reply, onHandlerMessage passes the page counts to the
        // list through setJudgeLoadMore.
        _listView.setPullLoadEnable(false);
        _listView.setPullRefreshEnable(true);
        _listView.setXListViewListener(this);
        // The adapter starts on an empty list, since its constructor swaps null for a new
        // ArrayList.
        _adapter = new MyAdapter(_context, null);
        _listView.setAdapter(_adapter);
	}
	
	@Override
    public void onResume() { 
		// Reloads from page 0 each time the fragment resumes, discarding anything loaded before.
		this.onRefresh();
    	super.onResume();
    }
	
	@SuppressWarnings("unchecked")
	private void requestByXML(int requestType){
		
		_context.showProgressDialog();
		_request = new ActionListRequest();
		NetWorkUtil.setCommonArgument4Request(_request);
		_request.setTotalPage(String.valueOf(_totalPage));
		// The page asked for is one past the last one received: -1 gives 0 on refresh, and after
		// page 2 of 5 a load-more asks for page 3.
		_request.setReqPageNo(String.valueOf((_currentPage+1)));
		_request.setSearchFrom("OrgInteraction");
		_request.setOwnerType("Interaction");
		// The owner id is read from the host activity, so the list always belongs to that
		// activity's interaction.
		_request.setOwnerId(_context._interactionId);
		NetWorkUtil.requestByXML(_context, _handler, requestType, test_url, _request, ActionListResponse.class);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onHandlerMessage(int what, int resultCode, Object data) {
		super.onHandlerMessage(what, resultCode, data);
		
		// List and progress state are settled before the result is checked, so the spinner and
		// refresh header also stop on failure.
		_listView.setOnHandlerTag(resultCode);
		_listView.StopRefreshAndLoad();
		_context.dismissProgressDialog();

		// A negative result code is treated as failure, and the list is emptied rather than left
		// showing stale rows.
		if(resultCode < 0){
			_itemList = new ArrayList<ActionRecord>();
			_adapter.updateList(_itemList);
			return;
		}
		 
		ActionListResponse response = (ActionListResponse)data;
		
		// Page counts come from the response status, with -1 and 0 as the toInt defaults, matching
		// the values onRefresh resets to.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);

		_listView.setJudgeLoadMore(_totalPage, _currentPage);
		
		switch(what){
			case REFLASH:
				// keep the shown records so that a later load-more can append to them
				_itemList = new ArrayList<ActionRecord>();
				if(response.getRecords() != null){
					_itemList.addAll(response.getRecords());
				}
				_adapter.updateList(_itemList);
				break;
			case LOADMORE:
				if(response.getRecords() != null ){
					// Appending to _itemList changes the adapter's list too, because updateList
					// stored this same reference; a load-more with no records leaves the list as
					// it was.
					_itemList.addAll(response.getRecords());
					_adapter.updateList(_itemList);
				}
				break;
			default:
				// Any other request type clears the list, since updateList turns null into an
				// empty list.
				_adapter.updateList(null);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The record is read through the list view rather than by the adapter index, so the
		// ListView itself resolves the position.
		ActionRecord ai = (ActionRecord)((ListView) parent).getItemAtPosition(position);
		Intent i = new Intent(_context, ActionInfoActivity.class);
		i.putExtra("ownerType", ai.getOwnerType());
		i.putExtra("actionId",ai.getActionId());
		startActivity(i);
	}
	
	@Override
	public void onRefresh() {
		// Resetting first makes requestByXML send page 0 with a total of 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}
	
	private class MyAdapter extends BaseAdapter {
		
		private List<ActionRecord> _list;
		private Context _context = null;
		private LayoutInflater _inflater = null;
		
		public MyAdapter(Context con, List<ActionRecord> list) {
			this._context = con;
			this._list = (list == null ? new ArrayList<ActionRecord>() : list);
			this._inflater = LayoutInflater.from(con);
		}

		@Override
		public int getCount() {
			return this._list.size();
		}

		@Override
		public Object getItem(int position) {
			return this._list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they change whenever the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder = null;

			// Rows are inflated once, and their six TextViews are cached in a ViewHolder set as
			// the tag; recycled rows reuse them.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = _inflater.inflate(R.layout.fragment_action_list_item, null);
				viewHolder.name = ((TextView) convertView.findViewById(R.id.textinfo1));
				viewHolder.type = ((TextView) convertView.findViewById(R.id.textinfo2));
				viewHolder.link = ((TextView) convertView.findViewById(R.id.textinfo3));
				viewHolder.user = ((TextView) convertView.findViewById(R.id.textinfo4));
				viewHolder.time = ((TextView) convertView.findViewById(R.id.textinfo5));
				viewHolder.status = ((TextView) convertView.findViewById(R.id.textinfo6));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ActionRecord s = _list.get(position);
			ViewUtil.setBackgroundColor4List(_context, position, convertView);
			viewHolder.name.setText(StringUtil.filterNULL(s.getActionName()));
			viewHolder.type.setText(StringUtil.filterNULL(s.getObjTypeName()));
			viewHolder.link.setText(StringUtil.filterNULL(s.getLinkName()));
			viewHolder.user.setText(StringUtil.filterNULL(s.getResponsibleBy()));
			// filterNULL runs first, so DateUtil receives the filtered text of the end date.
			viewHolder.time.setText(DateUtil.getSystemFromatString(StringUtil.filterNULL(s.getEndDate()), true));
			ViewUtil.setText4TextView(viewHolder.status,StringUtil.filterNULL(s.getDisplayStatus()));
			return convertView;
		}
		
		
		public void updateList(List<ActionRecord> list){
			// The list is kept by reference and not copied, which lets the fragment append to it
			// in place before calling this.
			this._list = (list == null ? new ArrayList<ActionRecord>() : list);
			this.notifyDataSetChanged();
		}

		class ViewHolder {
			public TextView name;
			public TextView type;
			public TextView link;
			public TextView user;
			public TextView time;
			public TextView status;
		}
	}

}
