/*
 * Shows a drill-down list of cost items, one level at a time, fetched as XML by POST from the
 * budget endpoint. onCreate requests the root level with a null id. Each response arrives on a
 * Handler, is cached in _dataMap under its record id, and is then shown as a breadcrumb tab, the
 * root cost with unit, the year and the item list. Tapping an item that has children reuses the
 * cached level or requests it, and tapping a tab drops the later tabs and redisplays that cached
 * level. _costId, _unit and _year hold the state of the level shown last, and the detail button
 * passes _costId on to CostDetailActivity.
 */
package com.sollazo.imanage.cost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.xml.request.cost.CostRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.cost.CostListItemRecord;
import com.sollazo.imanage.xml.response.cost.CostListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class CostListActivity extends AbstractImanageActivity {

	private static final String TAG = CostListActivity.class.getSimpleName();
	
	public static final String COST_ID = "costId";
	public static final String TITLE_NAME = "titleName";
	public static final String OWNER_ID = "ownerId";
	/**
	 * Relative path appended to getApiUrlBase() in syncDate; every request to it is a POST.
	 */
	public static final String URL = "projectManagement/budget.do?method=doSyncInfo&&isTemplate=false";
	
	private LayoutInflater _inflater = null;
	private ListView _listView = null;

	/*
	 * 单位 
	 */
	private String _unit;
	/*
	 * 列表选项ID 
	 */
	private String _costId;
	/*
	 * 标题名   
	 */
	private String _title;
	/*
	 * ownerId 
	 */
	private String _ownerId;
	/*
	 * 选中的年度  
	 */
	private String _year;
	/*
	 * 成本Adapter  
	 */
	private CostListAdapter _adapter;
	/*
	 * 根节点TextView  
	 */
	private TextView _rootTabTV;
	/*
	 * 成本TextView  
	 */
	private TextView _rootCostTV;
	/*
	 * 年度TextView  
	 */
	private TextView _yearTV;
	/*
	 * 选中标签项  
	 */
	private LinearLayout _tabLayout;
	/*
	 * 滚动条  
	 */
	private HorizontalScrollView _horizontalscrollview;
	/*
	 * 是否来自组建窗体  
	 */
	private boolean _comFormMoudle = false;

	/**
	 * Posting _tabRunnable through this handler queues the scroll instead of running it inside
	 * setTab, after the tab has just been added.
	 */
	private Handler _mhandler = new Handler();
	
	private LinearLayout.LayoutParams _params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    /*
     * 滚动条滚动到最后 
     */
    private Runnable _tabRunnable = new Runnable() {
        public void run() {
        	// Scroll offset is content width minus visible width: 900 px of tabs in a 600 px view
        	// scrolls to 300 so the last tab is visible; narrower content gives a negative value,
        	// clamped to 0.
        	int delt = _tabLayout.getMeasuredWidth() - _horizontalscrollview.getWidth();
        	if(delt < 0) delt = 0;
        	_horizontalscrollview.scrollTo(delt, 0);
        }
    };
    
    /*
     * 页面导航列表
     */
    private List<View> _tabList = new ArrayList<View>();
    
    /*
     * 缓存数据列表
     */
    private Map<String,CostListResponse> _dataMap = new HashMap<String, CostListResponse>();
    
    /*
     * 列表按钮事件
     */
    private AdapterView.OnItemClickListener _itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// The holder is set by CostListAdapter.getView; a _child of "0" or null means a leaf,
			// so the tap is ignored.
			CostItemHolder holder = (CostItemHolder) view.getTag();
			if(holder != null && holder._child != null && !"0".equals(holder._child)){
				
				// On a cache hit no request is made, so disposeData is skipped and the unit and year
				// are taken from the cached level.
				if(_dataMap.get(holder._id) != null) {
					_unit = _dataMap.get(holder._id).getRecord().getUnit() == null?"":_dataMap.get(holder._id).getRecord().getUnit();
					_year = _dataMap.get(holder._id).getRecord().getYear() == null?"":_dataMap.get(holder._id).getRecord().getYear()+getResources().getString(R.string.year_simple);
					displayData(_dataMap.get(holder._id));
				} else {
					showProgressDialog();
					// Element 0 becomes the request ownerId and element 1 the id of the level to
					// load.
					syncPageDate(getSyncDataHandler(), 0, new String[]{_ownerId,holder._id});
				}
			}
		}
	};
	
	/*
	 * 标签事件
	 */
    private View.OnClickListener _tabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			TabHolder tab = (TabHolder) v.getTag();
			// Removes tabs after the clicked one from the end backwards so indices stay valid:
			// with 4 tabs, clicking position 1 removes 3, then 2.
			for(int i=_tabList.size()-1;i>tab._position;i--) {

				_tabLayout.removeView(_tabList.get(i));
				_tabList.remove(i);
			}

			_costId = tab._id;
			// Every tab is built from a response that is already in _dataMap, so the lookup by tab
			// id finds an entry.
			_unit = _dataMap.get(_costId).getRecord().getUnit() == null?"":_dataMap.get(_costId).getRecord().getUnit();
			_year = _dataMap.get(_costId).getRecord().getYear() == null?"":_dataMap.get(_costId).getRecord().getYear()+getResources().getString(R.string.year_simple);
			setDisplayYear();
			setRootCost(_dataMap.get(_costId).getRecord().getData() == null?"":_dataMap.get(_costId).getRecord().getData());
			refreshListView(_dataMap.get(tab._id));
		}
    	
	};
	
	/*
	 * 转到明细页面按钮事件 
	 */
	private View.OnClickListener _goToDetailClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// _costId is the id of the level shown last, whether reached by item tap or tab tap.
			Intent intent = new Intent(CostListActivity.this, CostDetailActivity.class);
			intent.putExtra(TITLE_NAME, _title);
			intent.putExtra(OWNER_ID, _ownerId);
			intent.putExtra(COST_ID, _costId);
			intent.putExtra("comFormModule", _comFormMoudle);
	        startActivity(intent);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cost_list);

		_inflater = LayoutInflater.from(this);
		// Missing extras default to an empty title and an owner id of "0".
		_title = getIntent().getStringExtra(TITLE_NAME) == null ? "" : getIntent().getStringExtra(TITLE_NAME);
		_ownerId = getIntent().getStringExtra(OWNER_ID) == null ? "0" : getIntent().getStringExtra(OWNER_ID);
		_comFormMoudle = getIntent().getBooleanExtra("comFormModule", false);
		
		// 标题
		((TextView) findViewById(R.id.title)).setText(_title);
		// 明细按钮
		((RelativeLayout) findViewById(R.id.relativeLayout4)).setOnClickListener(_goToDetailClickListener);
	   	_tabLayout = (LinearLayout) findViewById(R.id.linearLayout1);
	   	_rootTabTV = (TextView)findViewById(R.id.textView1);
	   	_rootCostTV = (TextView) findViewById(R.id.textView2);
	   	_yearTV = (TextView) findViewById(R.id.textView3);
		_listView = (ListView) findViewById(R.id.listview);
		_horizontalscrollview = (HorizontalScrollView) findViewById(R.id.horizontalscrollview);
		// _unit is still null here; the adapter turns it into "".
		_adapter = new CostListAdapter(CostListActivity.this,
				new ArrayList<CostListItemRecord>(),_unit);
		_listView.setAdapter(_adapter);
		_listView.setOnItemClickListener(_itemClickListener);
		
		// 同步信息
		showProgressDialog();
		// A null id requests the root level; its response becomes the first tab.
		syncPageDate(getSyncDataHandler(), 0, new String[]{_ownerId,null});
	}

	/**
	 * 申请内容同步
	 */
	@Override
	protected XmlResponse syncDate(int startPage, Object[] params) {
		
		// 制作Request Body
		CostRequest request = new CostRequest();
		request.setOwnerId((String) params[0]);
		request.setId((String) params[1]);
		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(new MediaType("application", "xml"));
		HttpEntity<Object> entity = new HttpEntity<Object>(request, httpHeaders);
		// 设定rest template
		RestTemplate restTemplate = new RestTemplate(true,MainApplication.getInstance().getClientHttpRequestFactory());
		restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

		ResponseEntity<CostListResponse> body = restTemplate.exchange(
				MainApplication.getInstance().getApiUrlBase() + URL,
				HttpMethod.POST, entity, CostListResponse.class);

		return body.getBody();
	}

	private Handler getSyncDataHandler() {
		
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				
				disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
				Log.d(TAG, "#####handleMessage######");
				// A non-negative what is treated as success, and obj then carries the parsed
				// response.
				if(msg.what >= 0){
					
					CostListResponse response = (CostListResponse) msg.obj;
					// 数据处理
					disposeData(response);
					// 显示数据
					displayData(response);
					
				}
			}
		};
	}
	
	/**
	 * Caches the response under its record id, so a later response with the same id replaces it,
	 * and stores the unit and the year text used when displaying it.
	 */
	private void disposeData(CostListResponse response){
	
		if(response == null) return;
		
		_dataMap.put(response.getRecord().getId(), response);
		_unit = response.getRecord().getUnit() == null?"":response.getRecord().getUnit();
		// When the year is present, the text is the year followed by the year_simple string;
		// otherwise it is "".
		_year = response.getRecord().getYear() == null?"":response.getRecord().getYear()+getResources().getString(R.string.year_simple);
	}
	
	/**
	 * Order matters: setTab runs first and updates _costId through setTabData before the cost and
	 * the list are refreshed.
	 */
	private void displayData(CostListResponse response){
		
		if(response == null) return;
		// 标签
		setTab(response);
		// 年度
		setDisplayYear();
		// 跟节点
		setRootCost(response.getRecord().getData() == null?"":response.getRecord().getData());
		// 明细列表
		refreshListView(response);
		
		dismissProgressDialog();

	}
	
	/*
	 * 设定显示年度
	 */
	private void setDisplayYear(){

		_yearTV.setText(_year == null?"":_year);
	}
	
	/*
	 * 设定tab
	 */
	private void setTab(CostListResponse response) {

		View view = null;
		// A map size of 1 means the first response has just been cached, so the tab list is reset
		// and _rootTabTV is reused as tab 0. Any later display, including a cache hit, inflates
		// and appends a new tab.
		if(_dataMap.size() == 1){
			_tabList = new ArrayList<View>();
			_tabLayout.removeAllViews();
			view = _rootTabTV;
			setTabData(view,response);
		}else{
			view = _inflater.inflate(R.layout.cost_list_tab, null);
			setTabData(view,response);
			_tabLayout.addView(view, _params);
		}
		_mhandler.post(_tabRunnable);
	}

	private void setTabData(View view, CostListResponse response) {
		
		TextView title = (TextView) view.findViewById(R.id.textView1);
		/* 开始选取时，选择科目分类 */
		if(response.getRecord().getId() != null && "0".equals(response.getRecord().getId()))
		{
			title.setText(getResources().getString(R.string.cost_classification));
		}
		else
		{
			title.setText(response.getRecord().getName() == null?"":response.getRecord().getName());
		}
		TabHolder tab = new TabHolder();
		tab._id = response.getRecord().getId();
		// Each new tab makes its level the current _costId.
		_costId = response.getRecord().getId();
		// Index in _tabList, which _tabClickListener uses to remove the tabs after this one.
		tab._position = _tabList.size();
		title.setTag(tab);
		title.setOnClickListener(_tabClickListener);
		_tabList.add(view);
	}
	
	/*
	 * 设定根节点TextView
	 */
	private void setRootCost(String cost){
		
		// An empty cost shows nothing; otherwise cost "1200" with unit "U" shows "1200(U)".
		_rootCostTV.setText("".equals(cost)?"":cost+"("+_unit+")");
	}
	/*
	 * 更新列表
	 */
	private void refreshListView(CostListResponse response) {
		
		// When there are no items, the previous list stays on screen.
		if(response.getRecord() != null && response.getRecord().getItems() != null){
			_adapter.setCostItemList(response.getRecord().getItems(),_unit);
			_adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 返回按钮
	 * @param view
	 */
	public void onBackButtonClick(View view){

		finish();
	}
	
	/**
	 * 列表项
	 */
	private static class CostItemHolder{
		
		// 成本名称
		private TextView _name;
		// 成本
		private TextView _cost;
		// 列表右侧图片
		private ImageView _img;
		// 列表项ID
		private String _id;
		// 是否有子结点
		private String _child;
		
	}
	
	/**
	 * 标签项
	 */
	private static class TabHolder{
		
		// 标签ID
		private String _id;
		// 标签位置
		private int _position;
		
	}
	
	/**
	 * 列表Adapter
	 */
	private static class CostListAdapter extends BaseAdapter {

		private LayoutInflater _inflater = null;
		
		/**
		 * Holds the caller's list by reference; setCostItemList swaps it.
		 */
		private List<CostListItemRecord> _costItemList;
		/*
		 * 单位 
		 */
		private String _unit;

		public CostListAdapter(Context context, List<CostListItemRecord> costItems,String unit) {
			_inflater = LayoutInflater.from(context);
			_costItemList = costItems;
			_unit = unit == null?"":unit;
		}

		@Override
		public int getCount() {

			return _costItemList.size();
		}

		@Override
		public Object getItem(int position) {

			return _costItemList.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			CostItemHolder holder = null;

			// Reuses recycled rows and their holders, so only new rows are inflated and looked up.
			if (convertView == null) {

				// 根据响应的布局文件实例化View
				convertView = _inflater.inflate(R.layout.cost_list_item, null);
				// 实例化Holder
				holder = new CostItemHolder();
				holder._name = (TextView) convertView
						.findViewById(R.id.textView1);// 大标题
				holder._cost = (TextView) convertView
						.findViewById(R.id.textView2);// 成本
				holder._img = (ImageView) convertView
						.findViewById(R.id.imageView1);// 右侧图片

				// 设置缓存
				convertView.setTag(holder);
			} else {
				holder = (CostItemHolder) convertView.getTag();
			}

			CostListItemRecord record = (CostListItemRecord) getItem(position);
			holder._name.setText(record.getName());
			// When data is present it shows data followed by the unit in parentheses, for example
			// "50(U)"; null data shows "".
			holder._cost.setText(record.getData() == null?"":record.getData()+"("+_unit+")");
			holder._id = record.getId();
			holder._child = record.getChild();

			// The arrow marks items whose child value is not "0", including null; "0" gets the
			// leaf icon.
			if(!"0".equals(record.getChild())){
				holder._img.setBackgroundResource(R.drawable.right_arrow_tree);
			}else{
				holder._img.setBackgroundResource(R.drawable.navigation_point02);
			}

			// 返回View
			return convertView;
		}

		/**
		 * Callers must call notifyDataSetChanged afterwards for the list to redraw.
		 */
		public void setCostItemList(List<CostListItemRecord> costItems,String unit) {

			_costItemList = costItems;
			_unit = unit == null?"":unit;
		}
	}
}
