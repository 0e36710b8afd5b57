/*
 * Lists business-trip items in a pull-to-refresh list inside a shared simple-search screen,
 * fetching pages from the server with a request object that the search and filter actions edit.
 * onResume and every search change go through onRefresh, which resets paging and asks for page 0;
 * onLoadMore asks for the page after the last one received. onHandlerMessage updates the paging
 * counters from the reply, tells the list whether more pages exist, and either replaces or appends
 * the items before refreshing MyAdapter. Tapping a row opens BusinessTripTabActivity for that
 * record, and the right button opens it with no record.
 */
package com.sollazo.imanage.businesstrip;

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
import com.sollazo.imanage.businesstrip.fragment.AdvanceSearchFragment;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.businesstrip.BusinessTripListRequest;
import com.sollazo.imanage.xml.response.businesstrip.BusinessTripItem;
import com.sollazo.imanage.xml.response.businesstrip.BusinessTripListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BusinessTripListActivity extends BaseSimpleSearchActivity  implements AdapterView.OnItemClickListener,XListView.IXListViewListener {

	private MyAdapter _listAdapter;
	private XListView _mPullRefreshListView;
	/**
	 * Request ids that tell onHandlerMessage whether to replace the items or append to them.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	private static final String _URL="m/mPmo.do?method=searchPMOs";
	private static final String _URL_TEST="m/mLayout.do?method=doDownloadTextXML&xmlName=businesstripList.xml";
	private List<BusinessTripItem> _itemList=new ArrayList<BusinessTripItem>();
	private BusinessTripListRequest request;
	/**
	 * Paging state. A _currentPage of -1 means nothing has loaded yet, so the next request asks
	 * for page -1 + 1 = 0.
	 */
	private Integer _totalPage =0, _currentPage =-1;
     
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		_titleTV.setText(R.string.businesstrip_list);
		setTitleSearchVisibleState(View.VISIBLE);
		_mPullRefreshListView = new XListView(this);
		_mPullRefreshListView.setFooterDividersEnabled(false);
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
	    _addViewLayout.addView(_mPullRefreshListView,params);
		findViewById(R.id.button3).setVisibility(View.VISIBLE);		
		_listAdapter=new MyAdapter(this, _itemList);	
		_mPullRefreshListView.setOnItemClickListener(this);
		// Load-more starts off, and only pull-to-refresh is enabled at first.
		_mPullRefreshListView.setPullLoadEnable(false);
		_mPullRefreshListView.setPullRefreshEnable(true);
		_mPullRefreshListView.setXListViewListener(this);
		_mPullRefreshListView.setAdapter(_listAdapter);
		
	}
	@Override
	protected void onResume() {
		// Reloads from page 0 every time the screen comes back to the front, so returning from a
		// detail screen shows current data.
		onRefresh();
		super.onResume();
	}
	
	@Override
	public void onHandlerMessage(int requsetId, int handlerType, Object data) {
		super.onHandlerMessage(requsetId, handlerType, data);
		_mPullRefreshListView.setOnHandlerTag(handlerType);
		_mPullRefreshListView.StopRefreshAndLoad();
		dismissProgressDialog(); 
		// A non-positive handlerType empties the list and leaves both the paging counters and the
		// request untouched.
		if (handlerType <= 0) {
			 _itemList = new ArrayList<BusinessTripItem>();
			_listAdapter.refresh( _itemList);
			return;
		}
		BusinessTripListResponse response = (BusinessTripListResponse) data;
		// The defaults of -1 and 0 are the same values onRefresh resets to.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		_mPullRefreshListView.setJudgeLoadMore(_totalPage, _currentPage);	
		// The reply's records-belong-to value goes into the request's createdBy, with "" as the
		// default, so the next page or refresh sends it back.
		request.setCreatedBy(StringUtil.toString(response.getRecordsBelongTo(), ""));

		switch (requsetId) {

		case REFLASH:
			// REFLASH replaces the list; a missing or empty record list gives an empty list
			// instead of keeping old items.
			if (response.getRecords() != null && response.getRecords().size() > 0) {
				_itemList = response.getRecords();
			} else {
				_itemList = new ArrayList<BusinessTripItem>();
			}
			_listAdapter.refresh(_itemList);
			break;
		case LOADMORE:
			// LOADMORE appends to the current list in place, and refreshes only when records
			// arrived.
			if (response.getRecords() != null && response.getRecords().size() > 0) {
				_itemList.addAll(response.getRecords());
				_listAdapter.refresh( _itemList);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		ListView listView = (ListView) parent;
		// getItemAtPosition goes through the list view's own adapter, which accounts for any
		// header rows above the items.
		BusinessTripItem item = (BusinessTripItem) listView.getItemAtPosition(position);
		Intent intent = new Intent(this, BusinessTripTabActivity.class);
		intent.putExtra("Recordid", item.getRecordId());
		startActivity(intent);	
	}

	public void onRightButtonClick(View view) {
		Intent intent=new Intent(this, BusinessTripTabActivity.class);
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
		_itemList = new ArrayList<BusinessTripItem>();
		_listAdapter.refresh( _itemList);
	}

	/**
	 * Sends the current page count and asks for page _currentPage + 1; for example, after a reply
	 * for page 2 of 5, load-more requests page 3. The request must already be set by initRequest
	 * or by the advance search.
	 */
	private void requestByXML(int requsetId) {
		showProgressDialog();
		request.setTotalPage(String.valueOf( _totalPage));
		request.setReqPageNo(String.valueOf( _currentPage + 1));
		NetWorkUtil.setCommonArgument4Request(request);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requsetId,"m/mAgenda.do?method=doGetAgendaListToApp",request, BusinessTripListResponse.class);
	}		
		/**
		 * refresh swaps the list reference, so after each refresh the adapter reads the same list
		 * object as the activity's _itemList.
		 */
		class MyAdapter extends BaseAdapter {		
			private Context _context;
			private LayoutInflater _listContainer;
			private List<BusinessTripItem> _listItems;
	        private IconHelper iconHelper ; 
			public MyAdapter(Context context, List<BusinessTripItem> list) {
				_context = context;
			   _listContainer = LayoutInflater.from(context);
					_listItems = list;
					iconHelper=IconHelper.getInstance(context);
				}

				@Override
				public int getCount() {
					return _listItems.size();
				}

				/**
				 * 获取列表中的数据
				 */
				@Override
				public Object getItem(int position) {
					return _listItems.get(position);
				}

				/**
				 * 获取列表数据所对应的position
				 */
				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					ListItemView holder=null;
					if(convertView==null)
					{
						// Rows are inflated once and then reused through the ListItemView holder
						// kept in the tag.
						convertView=_listContainer.inflate(R.layout.businesstrip_listitem_view, null);
						holder = new ListItemView();
						holder.topic = (TextView) convertView.findViewById(R.id.textinfo1);
						holder.meetingNO=(TextView) convertView.findViewById(R.id.textinfo2);
						holder.responsiblePerson=(TextView) convertView.findViewById(R.id.textinfo3);
						holder.status=(TextView) convertView.findViewById(R.id.textinfo4);
						holder.leftimageview=(ImageView) convertView.findViewById(R.id.leftimageview);
						convertView.setTag(holder);
					}else
					{
						holder= (ListItemView) convertView.getTag();
					}
					// The background is set by position on every bind, so a reused row never keeps
					// the color of its earlier position.
					ViewUtil.setBackgroundColor4List(_context,  position, convertView);
					BusinessTripItem businessTripInfo=_listItems.get(position);
					holder.topic.setText(businessTripInfo.getTopic());
					holder.meetingNO.setText(businessTripInfo.getAgendaNo());
					holder.responsiblePerson.setText(businessTripInfo.getCreatedBy());
					holder.status.setText(businessTripInfo.getDisplayStatus());
					// Every row gets the same "Agenda" icon, whatever the item.
					holder.leftimageview.setBackgroundResource(iconHelper.getListItemIcon("Agenda"));
		
					return convertView;
				}

			
				public void refresh(List<BusinessTripItem> list) {
					_listItems = list;
					this.notifyDataSetChanged();
				}
				
				public void addMoredate(List<BusinessTripItem> list) {
					_listItems.addAll(list);
					this.notifyDataSetChanged();
				}

				/**
				 * ViewHolder
				 */
				public final class ListItemView {
					public TextView topic;
					public TextView meetingNO;
					public TextView responsiblePerson;
					public TextView status;
					public ImageView leftimageview;
				}

}
	/**
	 * Gives the base search screen the current request.
	 */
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
	protected void doSomethingAfterSelectCondition(int condition) {
		switch (condition) {
		case 1:
			request.setCreatedBy(MainApplication.getInstance().getAccount().getUserName());
			break;
		case 2:
			request.setCreatedBy("");
			break;
		default:
			break;
		}
		onRefresh();
	}
	
	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		// The advance search screen returns a whole new request, which replaces the current one
		// before the reload.
		request = (BusinessTripListRequest) data
				.getSerializableExtra("request");
		onRefresh();
	}
	
	@Override
	protected void searchButtonClick(EditText editText) {
		// Simple search changes only the topic and keeps the other request fields.
		request.setTopic(editText.getText().toString());
		onRefresh();
	}
	
	@Override
	protected void setSearchInputWhenItShow(EditText et) {
		et.setText(request.getTopic());
	}
	@Override
	protected void initRequest(String title) {
		// Builds a fresh request with the common arguments and the given title as createdBy;
		// requestByXML also sets the common arguments again before every send.
		request = new BusinessTripListRequest();
		NetWorkUtil.setCommonArgument4Request(request);
		request.setCreatedBy(title);
	}
}
