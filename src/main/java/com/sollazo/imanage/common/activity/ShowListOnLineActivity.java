/*
 * Shows a paged, single-choice list of records fetched online and returns the picked record to the
 * calling activity through setResult. onCreate reads the intent extras, builds the list with a
 * footer spinner and an optional "select empty" header, and starts the first page fetch on a
 * worker thread. Each fetch posts its response back through a Handler on the main thread. The
 * first page is shown at once, and the next page is then prefetched into a buffer. When the user
 * stops scrolling at the bottom, the buffer is merged into the list and another prefetch starts. A
 * search resets all paging state and restarts from the first page with the search text added as an
 * extra parameter.
 */
package com.sollazo.imanage.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.runnable.CompelShowSoftInputRunnable;
import com.sollazo.imanage.common.sync.RadioListAdapter;
import com.sollazo.imanage.common.sync.RadioListAdapter.RadioHolder;
import com.sollazo.imanage.common.sync.SyncDataContext;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ShowListOnLineActivity extends AbstractImanageActivity implements OnScrollListener {

	public static final String CANSELECTEMPTY = "canSelectEmpty";

	public static final String KEY_FIELD_ID = "fieldId";

	public static final String KEY_RECORD_ID = "recordId";

	public static final String KEY_VALUE = "value";

	public static final String KEY_HOLDER_PARAMS = "holderParams";

	public static final String KEY_LIST_POSITION = "list_position";

	public static final String KEY_LISTITEM_POSITION = "listitem_position";

	public static final String KEY_PARAMS = "params";

	public static final String KEY_REFOBJNAME = "refObjName";

	public static final String KEY_SEARCH_URL = "searchUrl";

	public static final String SEARCH_HINT = "searchHint";

	public static final String SELECT_NAME = "selectName";

	public static final String TITLE = "Title";
	
	public static final String IS_HIDE_SEARCHVIEW = "isHideSearchView";

	private static final String TAG = "ShowListOnLineActivity";

	private String _fieldId;

	private String _refObjName;

	private String _selectName = "";
	
	private String _searchHint;

	private String _listPosition;

	private String _listItemPosition;

	/**
	 * Rows backing the adapter, shared by reference with _sAdapter, so every change here needs
	 * notifyDataSetChanged.
	 */
	private List _itemList = new ArrayList();

	/**
	 * Index of the next page to request, set to the server's reqPageNo + 1 once a page is shown.
	 */
	private int _currentPage;

	private int _totalPage;

	private String[] _params;

	private View _moreview;

	private ProgressBar _moreviewpg;

	private Handler _handler;

	/**
	 * True while a prefetch is in flight; cleared in displayPageData, and it keeps
	 * onScrollStateChanged from starting a second prefetch.
	 */
	private boolean _isPrepareing;

	/**
	 * Raised by each search so that responses to requests made before it are ignored.
	 */
	private int _searchGeneration;

	private boolean _islastRow;

	private int _lastVisibleIndex;

	private SyncDataContext _syncContext = new SyncDataContext();

	private ListView _listView;
	
	private View _headView;
	
	private boolean _canSelectEmpty;

	private RadioListAdapter _sAdapter;
	
	protected PopupWindow _searchBarPP;
	
	private EditText _searchText;
	
	private CompelShowSoftInputRunnable _showSoftInputRunnable;

	/**
	 * Records of the prefetched page, held back until the user scrolls to the end of the list.
	 */
	private List _prepareList = new ArrayList();

	/**
	 * Value that _currentPage takes once _prepareList has been merged into _itemList.
	 */
	private int _preparePage;

	/**
	 * Result code sent with setResult for both an empty choice and a record choice.
	 */
	public static final int KEY_RESULT_CODE = 200;

	private OnItemClickListener _listItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			// The header row exists only when CANSELECTEMPTY was passed. Picking it returns empty
			// strings for every key except the field id.
			if(_headView!=null && _headView.equals(view)){
				
				View viewCheckIcon = _headView.findViewById(R.id.button1);
				
				if(viewCheckIcon!=null){
					viewCheckIcon.setBackgroundResource(R.drawable.icon_field_radio_select);
				}
				
				 Intent data = new Intent();
			     data.putExtra(KEY_RECORD_ID, "");
			     data.putExtra(KEY_FIELD_ID, _fieldId);
			     data.putExtra(KEY_VALUE, "");
			     data.putExtra(KEY_HOLDER_PARAMS, "");
			     data.putExtra(KEY_LIST_POSITION, "");
			     data.putExtra(KEY_LISTITEM_POSITION, "");
			     setResult(KEY_RESULT_CODE, data);
			     ShowListOnLineActivity.this.finish();
			}
			else if (view.getTag() instanceof RadioHolder) {
				selectCurrentRadio(view);

				sendSelectResult(view);
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lookupsearch);

		Intent intent = getIntent();
		_fieldId = intent.getStringExtra(KEY_FIELD_ID);
		_refObjName = intent.getStringExtra(KEY_REFOBJNAME);
		_selectName = intent.getStringExtra(SELECT_NAME);
		
		_searchHint = intent.getStringExtra(SEARCH_HINT);
		
		if(intent.getBooleanExtra(IS_HIDE_SEARCHVIEW, false)){
			View showSearchButtonLayout = findViewById(R.id.showSearchButton);
			showSearchButtonLayout.setVisibility(View.GONE);
		}
		initSearchPopupWindow();

		_listPosition = intent.getStringExtra(KEY_LIST_POSITION);
		_listItemPosition = intent.getStringExtra(KEY_LISTITEM_POSITION);
		String title = intent.getStringExtra(TITLE);
		_params = intent.getStringArrayExtra(KEY_PARAMS);
		_handler = new Handler();

		TextView headerInfo = (TextView) findViewById(R.id.lookupHeaderInfo);
		headerInfo.setTypeface(ImanageConstants.robotoBold);

		if (StringUtil.isEmpty1(title)) {
			headerInfo.setText(getHeaderInfoValue());
		} else {
			headerInfo.setText(title);
		}

		_listView = (ListView) findViewById(R.id.recordlistviewdisplay);
		_listView.setFooterDividersEnabled(false);
		
		
		// The header is added before setAdapter because older ListView versions reject headers
		// added after an adapter is set.
		_canSelectEmpty = getIntent().getBooleanExtra(CANSELECTEMPTY, false);
		
		if(_canSelectEmpty){
			
			_headView = LayoutInflater.from(this).inflate(R.layout.lookuplistview, null);
			
			TextView selectEmptyTextView = (TextView) _headView.findViewById(R.id.firstName);
			
			selectEmptyTextView.setTextColor(getResources().getColor(R.color.cor6));
			
			selectEmptyTextView.setText(getResources().getString(R.string.select_empty));
			
			try {
				_listView.removeHeaderView(_headView);
			} catch (Exception e) {
			}
			_listView.addHeaderView(_headView);
		}
		

		_syncContext.selectSyncData(_refObjName);

		_sAdapter = new RadioListAdapter(ShowListOnLineActivity.this, _itemList, _selectName, true);
		// The response is posted to the main looper, so it is handled only after onCreate returns
		// and the adapter and footer are in place.
		syncPageDate(getHandler(true), _params);
		_listView.setOnItemClickListener(_listItemClickListener);

		_listView.setVisibility(View.VISIBLE);

		findViewById(R.id.noRecordInfo).setVisibility(View.GONE);

		// The footer's progress bar is shown while a prefetch runs and hidden again in
		// displayPageData.
		_moreview = getLayoutInflater().inflate(R.layout.listview_loadmoredata, null);
		_listView.addFooterView(_moreview);
		_listView.setAdapter(_sAdapter);

		_moreviewpg = (ProgressBar) _moreview.findViewById(R.id.pg);
		_listView.setOnScrollListener(this);

		showProgressDialog();

	}

	public void syncPageDate(final Handler handler, final String[] params) {

		// The worker thread reads _totalPage and _currentPage when it runs, so the caller must set
		// them before calling; the search handler resets both to 0 for this reason. Any exception
		// becomes msg.what -1, which the handler treats as no data.
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					XmlListResponse resp = _syncContext.syncDate(String.valueOf(_totalPage), String.valueOf(_currentPage), params);
					msg.what = Integer.parseInt(resp.getStatus().getStatusCode());
					msg.obj = resp;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
					msg.obj = e;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * Nothing is fetched once _currentPage equals _totalPage. Otherwise the current search text is
	 * sent with the request, so a prefetch stays inside the active search.
	 */
	private void prepareSyncPageData() {

		if (_totalPage == _currentPage) {
			return;
		}
		_moreviewpg.setVisibility(View.VISIBLE);
		syncPageDate(getHandler(false), getSyncParams(_params,_searchText.getText().toString().trim()));
		// Setting the flag after the thread starts is enough, because the response is handled
		// later on this same main thread.
		_isPrepareing = true;
	}

	private Handler getHandler(final boolean isInit) {
		// new Handler() binds to the looper of the calling thread. Every caller is on the main
		// thread, so handleMessage may touch views.
		final int generation = _searchGeneration;
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (generation != _searchGeneration) {
					return;
				}
				Log.d(TAG, "#####handleMessage######");
				dismissProgressDialog();

				disposeSyncDataMsg(SHOW_MSG, msg);

				// A positive msg.what is the server status code of a response; -1 means the
				// request failed.
				if (msg.what > 0) {
					XmlListResponse resp = (XmlListResponse) msg.obj;

					if (resp.getRecords() == null || resp.getRecords().size() == 0) {
						_isPrepareing = false;
						_moreviewpg.setVisibility(View.GONE);
						if (isInit) {
							displayMessage(R.string.prompt_help_resultNoFount);
							_itemList.clear();
							_sAdapter.notifyDataSetChanged();
						}
						return;
					}
					
					displayPageData(isInit, resp);
					// The first page of a load starts a prefetch of the next page at once.
					if (isInit) {
						prepareSyncPageData();
					}

				} else {
					_isPrepareing = false;
					_moreviewpg.setVisibility(View.GONE);
				}
			}
		};
	}

	/**
	 * Example: reqPageNo "0" with totalPage "3" gives _currentPage 1, and the prefetch then asks
	 * for page 1. That response sets _preparePage to 2, which _currentPage takes on merge. A
	 * missing reqPageNo or totalPage counts as 0.
	 */
	private void displayPageData(boolean isInit, XmlListResponse resp) {
		_moreviewpg.setVisibility(View.GONE);
		_isPrepareing = false;
		_islastRow = false;
		if (isInit) {
			dismissProgressDialog();
			_itemList.addAll(resp.getRecords());
			_sAdapter.notifyDataSetChanged();
			_currentPage = resp.getStatus().getReqPageNo() == null ? 0 : Integer.parseInt(resp.getStatus().getReqPageNo()) + 1;

		} else {
			_prepareList.addAll(resp.getRecords());
			_preparePage = resp.getStatus().getReqPageNo() == null ? 0 : Integer.parseInt(resp.getStatus().getReqPageNo()) + 1;
		}

		_totalPage = resp.getStatus().getTotalPage() == null ? 0 : Integer.parseInt(resp.getStatus().getTotalPage());

		Log.d(TAG, "----- totalPage------" + _totalPage);
		Log.d(TAG, "----- currentPage------" + _currentPage);
		Log.d(TAG, "----- preparePage------" + _preparePage);
	}

	private String getHeaderInfoValue() {
		return ViewUtil.getModuleName(_refObjName, getApplicationContext());
	}

	/**
	 * The row's RadioHolder tag supplies the record id, display text and params. The list
	 * positions passed in by the caller are echoed back unchanged.
	 */
	private void sendSelectResult(View view) {
		RadioHolder holder = (RadioHolder) view.getTag();
		Intent data = new Intent();
		data.putExtra(KEY_RECORD_ID, holder._recordId.getText().toString());
		data.putExtra(KEY_FIELD_ID, _fieldId);
		data.putExtra(KEY_VALUE, holder._text.getText().toString());
		data.putExtra(KEY_HOLDER_PARAMS, holder._params);
		data.putExtra(KEY_LIST_POSITION, _listPosition);
		data.putExtra(KEY_LISTITEM_POSITION, _listItemPosition);

		setResult(KEY_RESULT_CODE, data);
		finish();
	}

	/**
	 * Clears the selection on every holder the adapter has created, then marks the tapped row's
	 * radio.
	 */
	private void selectCurrentRadio(View view) {
		List<RadioHolder> holderList = _sAdapter.getHolderList();
		for (RadioHolder holder : holderList) {
			holder._radioButton.setSelected(false);
		}

		((RadioHolder) view.getTag())._radioButton.setSelected(true);
	}

	/**
	 * Example: firstVisibleItem 5 with visibleItemCount 10 and totalItemCount 15 means the last
	 * row is visible. The counts include the header and footer views, and totalItemCount > 1 skips
	 * a list that holds only the footer.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		_lastVisibleIndex = firstVisibleItem + visibleItemCount;
		if (_lastVisibleIndex == totalItemCount && totalItemCount > 1) {
			Log.d(TAG, "---------totalItemCount------" + totalItemCount);
			_islastRow = true;
			Log.d(TAG, "_islastRow == true");
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only after the scroll has settled at the bottom while pages remain. The posted
		// runnable first merges any buffered page, then prefetches the next page.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && _islastRow && _totalPage > _currentPage) {
			// Only start another load when no page is being prepared
			if (!_isPrepareing) {
				_handler.postDelayed(new Runnable() {
					public void run() {
						if (_prepareList != null && _prepareList.size() > 0) {
							_itemList.addAll(_prepareList);
							_currentPage = _preparePage;
							_prepareList.clear();
							_sAdapter.notifyDataSetChanged();
						}
						prepareSyncPageData();
					}
				}, 0);
			}

		}
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && _islastRow) {
			if (_totalPage == _currentPage) {
				return;
			}
		}

	}
	
	public void onSearchButtonClick(View view) {
		Log.d(TAG, "#############Search Buttton Onclick########");
		
		dismissSearchBarPP();
		showProgressDialog("Searching...");
		// All paging state and both lists are cleared before the new first page is requested. The
		// adapter is only refreshed when that response arrives.
		_totalPage = 0;
		_currentPage = 0;
		_islastRow = false;
		_isPrepareing = false;
		_searchGeneration++;
		_prepareList.clear();
		_itemList.clear();
		syncPageDate(getHandler(true), getSyncParams(_params,_searchText.getText().toString().trim()));
	}

	/**
	 * Example: params ["a","b"] and entity "x" give a new array ["a","b","x"]. A null or empty
	 * entity returns params itself, which may be null.
	 */
	private String[] getSyncParams(String[] params,String entity) {
		if(entity != null && !"".equals(entity)){
			if(params != null){
				String[] newParams = new String[params.length + 1];
				System.arraycopy(params, 0, newParams, 0, params.length);
				params = newParams;
			}else{
				params = new String[1];
			}
			
			params[params.length - 1] = entity;
		}
		Log.d(TAG, "---getSyncParams----  "+(params == null ? "null" : Arrays.asList(params))   );
		return params;
	}

	public void onBackButtonClick(View view) {
		finish();
	}
	
private void initSearchPopupWindow(){
		
		View popupView = LayoutInflater.from(this).inflate(R.layout.layout_common_simple_search, null);
		
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Focusable lets the EditText
		// take keyboard input.
		_searchBarPP = new PopupWindow(popupView,-1, -2);
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);
		
		_searchText = (EditText) popupView.findViewById(R.id.lookupsearchfield);
		
		TextView advanceSearchView = (TextView) popupView
		.findViewById(R.id.advanceSearch);
		
		_showSoftInputRunnable =  new CompelShowSoftInputRunnable(imm,_searchText);
		
		_searchText.setHint(StringUtil.isEmpty(_searchHint) ? getString(R.string.search):_searchHint);
		
		advanceSearchView.setVisibility(View.GONE);
		
		// The keyboard is hidden whenever the popup closes, whether by an outside touch or by
		// dismissSearchBarPP.
		_searchBarPP.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		// Without a background drawable, PopupWindow on older platforms does not dismiss on
		// outside touches even with setOutsideTouchable.
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);
	}
	
	private void dismissSearchBarPP(){
		if(_searchBarPP != null && _searchBarPP.isShowing()){
			_searchBarPP.dismiss();
		}
	}
	
	public void onShowSearchBarClick(View view){
		// Moves the cursor to the end of any earlier query. The keyboard runnable is delayed 100
		// ms so the popup is shown and focused before it runs.
		_searchBarPP.showAsDropDown(findViewById(R.id.headerInfo));
		_searchText.setSelection(_searchText.getText().length());
		_searchText.requestFocus();
		_searchText.postDelayed(_showSoftInputRunnable, 100);
	}

}
