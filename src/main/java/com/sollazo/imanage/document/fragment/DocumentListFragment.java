/*
 * Browses a document library as a directory tree. Each level is fetched by record id, shown in an
 * XListView and cached in _dataMap, so going back to a level needs no new request. Clicking a Dir
 * row descends into it, either from the cache or by fetching it; clicking any other row opens
 * DocumentBaseActivity. Each visited level adds a breadcrumb tab to a horizontal strip, and
 * tapping a tab trims the later tabs and shows that level's cached list. _request is shared state:
 * its record id tracks the level being shown, so a refresh reloads that level.
 */
package com.sollazo.imanage.document.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.document.DocumentBaseActivity;
import com.sollazo.imanage.document.IDocumentActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.xml.request.document.LibraryBaseRequest;
import com.sollazo.imanage.xml.response.document.LibraryBaseRecord;
import com.sollazo.imanage.xml.response.document.LibraryBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class  DocumentListFragment extends DocumentBaseFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener{
	
	
	private DocumentListItemAdapter _adapter;
	private XListView _xListView;
	private HorizontalScrollView _horizontalscrollview;
	
	private View _rootView;

	/**
	 * Backing list given to the adapter at creation. It is emptied on refresh, on clear and on
	 * failure, while loaded levels are swapped in as separate lists from _dataMap.
	 */
	private List<LibraryBaseRecord> _records = new ArrayList<LibraryBaseRecord>();
	private LibraryBaseRecord _currentRecord;
	// Level that was current when the latest request was sent.
	private LibraryBaseRecord _loadingRecord;
	/**
	 * One request object is reused for every fetch. Its record id is rewritten before each load so
	 * that the reply belongs to _currentRecord.
	 */
	private LibraryBaseRequest _request = new LibraryBaseRequest();
	public static final String URL_LOAD_DATA = "m/mLibrary.do?method=doShowDocList";
	
	private static final int METHOD_LOAD_DATA = 1;
	/**
	 * Request code for opening a document. onActivityResult reloads the current level only when
	 * this code comes back with result 200.
	 */
	private static final int REQUEST_CODE_NEW_ACTIVITY = 1;
	private boolean _isLastData;
	private int _currentPage;
	private int _totalPage;
	private TextView _rootTabTV;
	private LinearLayout _tabLayout;
	/**
	 * Tab views in breadcrumb order. Index i here matches index i in _tabRecordIdList and the
	 * _position in that tab's TabHolder, because setTabData appends to both lists together.
	 */
	private List<View> _tabList = new ArrayList<View>();
	//保留库和文档type=Dir对应的子列表
	private Map<String, List<LibraryBaseRecord>> _dataMap = new HashMap<String, List<LibraryBaseRecord>>();
	private List<String> _tabRecordIdList = new ArrayList<String>();
	
	private Handler _mhandler = new Handler();
	/**
	 * Each added tab wraps its text width and fills the strip's height.
	 */
	private LinearLayout.LayoutParams _params = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	
	private boolean _needSetTab;
	private boolean _includeDeleted;
	/**
	 * Scrolls the tab strip to its right end so the newest tab is visible. For example, tabs 500
	 * px wide in a 320 px view scroll to 180; narrower content gives a negative offset, which is
	 * clamped to 0.
	 */
	private Runnable _tabRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            int offset = _tabLayout.getMeasuredWidth() - _horizontalscrollview.getWidth();
            if(offset < 0) {
            	offset = 0;
            }
			_horizontalscrollview.scrollTo(offset, 0);
        }
    };
	
	private static class DocumentListItemHolder{
		ImageView _imgView;
		TextView _name;
	}
	
	private class DocumentListItemAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context _context;
		private List<LibraryBaseRecord> records;
		private Resources resources;
		private int normalTextColor;
		private int deletedTextColor;
		/**
		 * Both colours are read once here rather than on every bind, since every row reuses them.
		 */
		public DocumentListItemAdapter(Context context,List<LibraryBaseRecord> records) {
			this._context = context;
			this.setRecords(records);
			inflater = LayoutInflater.from(context);
			resources = context.getResources();
			normalTextColor = resources.getColor(R.color.cor43);
			deletedTextColor = resources.getColor(R.color.cor13);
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
			DocumentListItemHolder holder = null;
			if(null == convertView){
				convertView = inflater.inflate(R.layout.item_library_base, parent, false);
				holder = new DocumentListItemHolder();
				holder._imgView = (ImageView) convertView.findViewById(R.id.imageView1);
				holder._name = (TextView) convertView.findViewById(R.id.textView1);
				convertView.setTag(holder);
			}else{
				holder = (DocumentListItemHolder) convertView.getTag();
			}
			LibraryBaseRecord record = records.get(position);
			holder._name.setText(record.getName());
			
			// A recycled row may still carry strike-through and the deleted colour from an earlier
			// record, so flags and colour are reset before the branches below apply them again.
			holder._name.setPaintFlags(holder._name.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			holder._name.setTextColor(normalTextColor);
			
			// Dir rows get folder icons and other rows get file icons. In both cases a deleted
			// record is drawn struck through in the deleted colour.
			if("Dir".equalsIgnoreCase(record.getType())){
				if(record.isDeleted()){
					holder._imgView.setBackgroundResource(R.drawable.document_type_deleted);
					holder._name.setPaintFlags(holder._name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					holder._name.setTextColor(deletedTextColor);
				}else{
					holder._imgView.setBackgroundResource(R.drawable.document_type_exist);
				}
			}else{
				if(record.isDeleted()){
					holder._imgView.setBackgroundResource(R.drawable.file_type_deleted);
					holder._name.setPaintFlags(holder._name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					holder._name.setTextColor(deletedTextColor);
				}else{
					holder._imgView.setBackgroundResource(R.drawable.file_type_exist);
				}
			}
			return convertView;
		}

		/**
		 * Null becomes an empty list, so a level missing from _dataMap shows as empty and getCount
		 * never dereferences null.
		 */
		public void setRecords(List<LibraryBaseRecord> records) {
			this.records = records == null ? new ArrayList<LibraryBaseRecord>() : records;
		}
	}

	/**
	 * Descends into a Dir row or opens any other row in DocumentBaseActivity. _currentRecord is
	 * set first because both the cache lookup and the later reply handling in onHandlerMessage key
	 * on its record id.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LibraryBaseRecord record = (LibraryBaseRecord) parent.getItemAtPosition(position);
		//点击目录项进入子目录,否则打开文档界面
		if ("Dir".equalsIgnoreCase(record.getType())) {
			
			_currentRecord = record;
			((IDocumentActivity)_parentActivity).setCurrentDocumentRecord(record);
			
			List<LibraryBaseRecord> records = _dataMap.get(_currentRecord.getRecordId());
			
			// Pointing the request at this directory also makes a later pull-to-refresh reload
			// this level.
			_request.setRecordId(_currentRecord.getRecordId());
			//如果不存在,说明是未加载过的,需要重新加载数据
			if (records == null) {
				UIComponentManager.getProgressDialogComponent().showLoading();
				loadData();
			}else{
				// Cached level: it is shown at once, and setTab adds a tab only if this id is not
				// already in the strip.
				_adapter.setRecords(records);
				_adapter.notifyDataSetChanged();
				setTab(_currentRecord);
			}
		} else {
			// Non-directory rows open a separate screen with the record id and name as extras; its
			// result comes back to onActivityResult.
			Intent intent = new Intent(_parentActivity,DocumentBaseActivity.class);
			intent.putExtra("recordId", record.getRecordId());
			intent.putExtra("title", record.getName());
			startActivityForResult(intent, REQUEST_CODE_NEW_ACTIVITY);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		NetWorkUtil.setCommonArgument4Request(_request);
		// A very large page size means one response is expected to carry a whole directory level,
		// which matches pull-to-load being turned off in onCreateView.
		_request.setPageSize("10000");
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Creating the view resets the tab bookkeeping and the level cache. The first reply
		// therefore lands in a one-entry map and fills the root tab.
		clearRequest();
		_dataMap.clear();
		
		_includeDeleted = getArguments().getBoolean("includeDeleted",false);
		
		_request.setLibraryId(getArguments().getString("libraryId"));
		// The "record" argument must be present, because its record id is read at once and becomes
		// the root level.
		_currentRecord = (LibraryBaseRecord)getArguments().get("record");
		_request.setRecordId(_currentRecord.getRecordId());
		_request.setIncludeDeleted(_includeDeleted);
		_rootView = inflater.inflate(R.layout.fragment_document_list_children, null);
		_rootTabTV = (TextView) _rootView.findViewById(R.id.textView1);
		_tabLayout = (LinearLayout) _rootView.findViewById(R.id.linearLayout1);
		_horizontalscrollview = (HorizontalScrollView)_rootView.findViewById(R.id.horizontalscrollview);
		_xListView = (XListView) _rootView.findViewById(R.id.recordlistviewdisplay);
		_xListView.setOnItemClickListener(this);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		
		_adapter = new DocumentListItemAdapter(_parentActivity, _records);
		_xListView.setAdapter(_adapter);
		
		UIComponentManager.getProgressDialogComponent().showLoading();
		loadData();
		return _rootView;
	}
	
	private void loadData() {
		_loadingRecord = _currentRecord;
		
		// Sent with METHOD_LOAD_DATA as the method code, which onHandlerMessage checks before
		// treating the reply as a level listing.
		NetWorkUtil.requestByXML(_parentActivity, _handler, METHOD_LOAD_DATA, URL_LOAD_DATA, _request, LibraryBaseResponse.class);
	}
	
	/**
	 * The spinner and the refresh state are stopped on every reply. A positive result code shows
	 * the level and caches it under _currentRecord's id; a non-positive one empties the list.
	 */
	@Override
	public void onHandlerMessage(int method, int resultCode, Object obj) {
		_xListView.setOnHandlerTag(resultCode);
		_xListView.StopRefreshAndLoad();
		UIComponentManager.getProgressDialogComponent().dismissProgressDialog();
		if (resultCode > 0) {
			if (method == METHOD_LOAD_DATA && resultCode > 0) {
				LibraryBaseResponse response = (LibraryBaseResponse) obj;
				List<LibraryBaseRecord> records = response.getRecords();
				// For a non-null list, the adapter and the _dataMap entry hold the same list
				// object.
				if (_loadingRecord == _currentRecord) {
					_adapter.setRecords(records);
					_adapter.notifyDataSetChanged();
					((IDocumentActivity)_parentActivity).setIsEdit(response.isEdit());
				}
				//根据recordId把数据加载到MAP中保存,以便返回的时候不需要重新加载
				_dataMap.put(_loadingRecord.getRecordId(), records);
				// On a reload of a level already in the strip, setTab returns early, so no
				// duplicate tab is created.
				if (_loadingRecord == _currentRecord) {
					setTab(_currentRecord);
				}
			}
		}else{
			_records.clear();
			_adapter.setRecords(_records);
			_adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//从文档界面返回,刷新当前列表界面
		if (requestCode == REQUEST_CODE_NEW_ACTIVITY && resultCode == 200) {
			// load(null) shows the spinner and refreshes the current level, which replaces its
			// cache entry.
			load(null);
		}
	}
	
	/**
	 * When _dataMap holds exactly one entry, the fixed root TextView is filled; every other new
	 * level inflates a tab appended to the strip. Example: root loads, the map size is 1, and the
	 * root tab is filled. Then uncached dir A loads, the map size becomes 2, and a tab for A is
	 * appended.
	 */
	private void setTab(LibraryBaseRecord newRecord) {
		//如果当前已经存在，则不生成新的tab
		if (_tabRecordIdList.contains(newRecord.getRecordId())) {
			return;
		}
		if (_dataMap.size() == 1) {
			setTabData(_rootTabTV,newRecord);
		} else {
			View view = _inflater.inflate(R.layout.cost_list_tab, null);
			setTabData(view,newRecord);
			_tabLayout.addView(view, _params);
		}
		
		// Posted instead of run directly, so it runs after this call returns and the added tab has
		// a chance to be measured before the strip scrolls.
		_mhandler.post(_tabRunnable);
	}
	/**
	 * The tab's position is the tab count before it is added, so the root tab is 0; the click
	 * listener uses it to decide which later tabs to drop. A null name shows as blank text.
	 */
	private void setTabData(View view,LibraryBaseRecord currentRecord){
		
		TextView tv = (TextView) view.findViewById(R.id.textView1);
		String name = currentRecord.getName();
		name = name == null? "" : name;
		tv.setText(name);
		TabHolder holder = new TabHolder();
		holder._id = currentRecord.getRecordId();
		holder._position = _tabList.size();
		holder._record = currentRecord;
		tv.setTag(holder);
		tv.setOnClickListener(_tabClickListener);
		_tabList.add(view);
		_tabRecordIdList.add(currentRecord.getRecordId());
	}

	private static class TabHolder{
		LibraryBaseRecord _record;
		String _id;
		int _position;
	}
	private View.OnClickListener _tabClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			TabHolder holder = (TabHolder) (v.getTag());
			
			// Removes from the end down to just after the tapped tab, so indices of tabs still to
			// remove stay valid. For example, with tabs [root, A, B], tapping A (position 1)
			// removes only B; tapping the last tab removes nothing.
			for (int i = _tabList.size() - 1; i > holder._position; i--) {
				_tabLayout.removeView(_tabList.get(i));
				_tabList.remove(i);
				_tabRecordIdList.remove(i);
			}
			_currentRecord = holder._record;
			_request.setRecordId(_currentRecord.getRecordId());
			// Shows the tapped level's cached list, and the request now targets it for later
			// refreshes.
			_adapter.setRecords(_dataMap.get(_currentRecord.getRecordId()));
			_adapter.notifyDataSetChanged();
			((IDocumentActivity)_parentActivity).setCurrentDocumentRecord(_currentRecord);
		}
	};

	@Override
	public void onRefresh() {
		// Resets to page "0" and refetches whatever _request points at; the reply then replaces
		// the cache entry for _currentRecord.
		_records.clear();
		_currentPage = 0;
		_request.setReqPageNo("0");
		loadData();
	}

	@Override
	public void onLoadMore() {
	    loadData();
	}

	@Override
	public void onClearAdapterData() {
		_records.clear();
		_adapter.setRecords(_records);
		_adapter.notifyDataSetChanged();
	}

	@Override
	public void load(Map<String, Object> data) {
		// Also called from onActivityResult with null; the map argument is not read.
		UIComponentManager.getProgressDialogComponent().showLoading();
		onRefresh();
	}

	@Override
	public Serializable getRequest() {
		return _request;
	}

	@Override
	public void setReqeust(Serializable request) {
		// The cast requires a LibraryBaseRequest; any other Serializable throws
		// ClassCastException.
		this._request = (LibraryBaseRequest) request;
	}
	@Override
	public void clearRequest() {
		// Blanks the search filters and both tab lists; onCreateView calls this before the root
		// tab is set up again.
		_request.setDocumentName("");
		_request.setKnowledgeClassificationId("");
		_request.setKeyWord("");
		_tabRecordIdList.clear();
		_tabList.clear();
	}
	
}
