/*
 * Shows the current user's own timesheet periods in a pull-to-refresh list and opens a period's
 * detail screen when one is tapped. Every refresh or load-more sends a paged XML request built
 * from the page counters, and the response handler updates those counters, passes them to the list
 * view, then either replaces or appends records before handing the list to the adapter. onResume
 * always refreshes, so the list reloads from the first page whenever the screen is shown.
 */
package com.sollazo.imanage.timesheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.timesheet.MyTimeSheetListRequest;
import com.sollazo.imanage.xml.response.timesheet.MyTimeSheetListRecord;
import com.sollazo.imanage.xml.response.timesheet.MyTimesheetListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己TimeSheet一览
*/
public class MyTimeSheetListActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener{
	/**
	 * Relative endpoint sent with every request; it is public and not final, so other code can
	 * reassign it.
	 */
	public static String _URL = "m/timesheet/mTimesheet.do?method=syncListTimesheetPeriod";
	private XListView _xListView;
	private ListViewAdapter _adapter;
	List<MyTimeSheetListRecord> _lists = new ArrayList<MyTimeSheetListRecord>();
	MyTimeSheetListRequest _request;
	/**
	 * Request type codes travel through the network call and come back in onHandlerMessage to
	 * choose between replacing and appending records.
	 */
	private final static int REFLASH = 1;
	private final static int LOADMORE = 2;
	private String _userId;
	private Integer _totalPage = 0;
	/**
	 * A value of -1 means no page is loaded yet, because requests ask for _currentPage + 1, so a
	 * fresh refresh asks for page 0.
	 */
	private Integer _currentPage = -1;
	private String _titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytimesheet_list);
        _userId = MainApplication.getInstance().getAccount().getUserId();
        _titleName = getIntent().getStringExtra("titleName");
        ((TextView)findViewById(R.id.title)).setText(_titleName == null ? getResources().getString(R.string.timesheet_my) : _titleName);
		    _xListView = (XListView) findViewById(R.id.listviewdisplay);
        // Load-more starts off, and later responses pass their page counts to the list through
        // setJudgeLoadMore.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
      	_adapter = new com.sollazo.imanage.timesheet.MyTimeSheetListActivity.ListViewAdapter(this);
            _xListView.setAdapter(_adapter);
            _xListView.setOnItemClickListener(this);
            _xListView.setXListViewListener(this);
        // A single request object is reused for every call, and requestByXML overwrites its fields
        // each time.
        _request = new MyTimeSheetListRequest();
    }
    
	/**
	 * 导航栏左侧按钮被点击
	 * @param view 被点击的按钮对象
	 */
	public void onLeftButtonClick(View view) {
		finish();
	}
	
	
	protected void onResume() {
		// Runs before super.onResume, so each return to this screen resets paging and reloads the
		// list.
		onRefresh();
    	super.onResume();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked record's period, id and defineId become extras for
		// TimeSheetMainPageActivity.
		MyTimeSheetListRecord _info = (MyTimeSheetListRecord)((ListView)parent ).getItemAtPosition(position);
		Intent _intent = new Intent(this, TimeSheetMainPageActivity.class);
		_intent.putExtra("recordName", _info.getPeriod());
		_intent.putExtra("periodId", _info.getId());
		_intent.putExtra("defineId", _info.getDefineId());
		startActivity(_intent);
	}
	
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Resets both counters so the request sends total page 0 and page number 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}
	
	/**
	 * 清除字段数据
	 */
	public void onClearAdapterData(){
		// Clears in place, so the adapter's list is emptied too when it holds the same object.
		_lists.clear();
		_adapter.refresh(_lists);
	}
	
	/**
	 * 请求服务号
	 */
	private void requestByXML(final int requestType){
		// The dialog shown here is dismissed in onHandlerMessage on both success and failure.
		showProgressDialog();
		_request.setCurrUserId(_userId);
		NetWorkUtil.setCommonArgument4Request(_request);
		_request.setTotalPage(String.valueOf(_totalPage));
		// For example, after a response reporting page 2, the next load-more sends "3".
		_request.setReqPageNo(String.valueOf(_currentPage+1));
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType, _URL, _request, MyTimesheetListResponse.class);
	}

	/**
	 * 接收子线程消息
	 * @param requestType 请求号 
	 * @param resultCode 结果代号，小于等于0表示失败
	 * @param responseData 接收的数据对象
	 */
	@Override
	public void onHandlerMessage(int requestType, int resultCode, Object responseData) {
		super.onHandlerMessage(requestType, resultCode, responseData);
		// The list animations and dialog are stopped before the result check, so a failed request
		// does not leave them running.
		_xListView.setOnHandlerTag(resultCode);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		// On failure the list is shown empty, but the page counters are kept, so a later load-more
		// asks for the same next page.
		if(resultCode <= 0){
			_lists = new ArrayList<MyTimeSheetListRecord>();;
			_adapter.refresh(_lists);
			return;
		}
		MyTimesheetListResponse _response = (MyTimesheetListResponse) responseData;
		// Unparsable values fall back to -1 and 0, the same state that onRefresh sets.
		_currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		switch (requestType) {
		case REFLASH:
			// A refresh replaces the whole list, and null or empty records become a new empty
			// list, so the adapter never receives null.
			if(null != _response.getRecords() && _response.getRecords().size() > 0){
				_lists = _response.getRecords();
			}else{
				_lists = new ArrayList<MyTimeSheetListRecord>();
			}
			_adapter.refresh(_lists);
			break;
		case LOADMORE:
			// Any non-null record list is appended, and a null list leaves the current rows as
			// they are.
			if(_response.getRecords() != null && _response.getRecords().size() >= 0){
				_lists.addAll(_response.getRecords());
				_adapter.refresh(_lists);
			}
			break;
		}
		
	}
	

	/**
	 * Caches a row's views in its tag, so findViewById runs only when a row is first inflated.
	 */
	private static class Holder {
		ImageView _leftimageview;
		TextView _string1;
		TextView _string2;
		TextView _string3;
	}


	/**
	 * Shows whatever list it was last given through refresh.
	 */
	protected class ListViewAdapter extends BaseAdapter {

		private LayoutInflater _inflater;
		private List<MyTimeSheetListRecord> _itemList;
		private Context _context;
		private IconHelper iconHelper;

		public ListViewAdapter(Context context) {
			_inflater = null;
			_context = context;
			_inflater = LayoutInflater.from(context);
			_itemList = new ArrayList<MyTimeSheetListRecord>();
			iconHelper = IconHelper.getInstance(context);
		}

		public int getCount() {
			return _itemList.size();
		}

		public Object getItem(int position) {
			return _itemList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				convertView = _inflater.inflate(R.layout.item_mytimesheet_list_info, null);
				holder = new Holder();
				holder._string1 = (TextView) convertView.findViewById(R.id.textView1);
				holder._string2 = (TextView) convertView.findViewById(R.id.textView2);
				holder._string3 = (TextView) convertView.findViewById(R.id.textView3);
				holder._leftimageview = (ImageView) convertView.findViewById(R.id.leftimageview);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Set on every call because a recycled row may still carry the color of another
			// position.
			ViewUtil.setBackgroundColor4List(_context, position, convertView);
			// Every row gets the same module icon.
			holder._leftimageview.setBackgroundResource(iconHelper.getListItemIcon("TimeSheetModule"));
			MyTimeSheetListRecord info = _itemList.get(position);
			// The period is formatted as a date range, and each field goes through
			// StringUtil.filterNULL before it is shown.
			holder._string1.setText(DateUtil.getSystemFormatDateRangeString(StringUtil.filterNULL(info.getPeriod()), true, true,""));
			holder._string2.setText(StringUtil.filterNULL(info.getStatus()));
			holder._string3.setText(StringUtil.filterNULL(info.getTotalHours()));
			return convertView;
		}
		public void refresh(List<MyTimeSheetListRecord> list) {
			// Keeps the reference it is given, so later changes to the activity's _lists appear
			// after the next notifyDataSetChanged.
			_itemList = list;
			notifyDataSetChanged();
		}

	}
}
