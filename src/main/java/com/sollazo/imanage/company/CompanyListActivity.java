/*
 * Shows company records from a local database as a list grouped under alphabetical section
 * headers, with a side bar for jumping to a letter. Every reload goes through checkAndLoadRecord:
 * it closes the old cursor, resets the adapter's indexer, copies the chosen group's pool tag into
 * the shared search request and starts a cursor query, whose callback passes the cursor to
 * buildList and then to the adapter. A second query handler counts sync-box items to drive a
 * badge. Reloads happen on start, on title-menu and search changes, and when the offline sync
 * service broadcasts a result. SyncCheck receives each lifecycle call and shows or hides the
 * loading bar.
 */
package com.sollazo.imanage.company;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.ImanageListAdapter;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.synchrobox.SyncCheck;
import com.sollazo.imanage.common.synchrobox.SynchroBoxActivity;
import com.sollazo.imanage.common.synchrobox.process.SynchroBoxProcess;
import com.sollazo.imanage.common.view.AlphabetIndexer;
import com.sollazo.imanage.common.view.SideBar;
import com.sollazo.imanage.common.view.TitleSelectMenu;
import com.sollazo.imanage.common.view.TitleSelectMenu.TitleSelectMenuItem;
import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.service.SyncOffLineModuleService;
import com.sollazo.imanage.util.ServiceUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.company.CompanySearchRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Both query handlers report back here: cursor results come through onQueryForCursorComplete, list
 * results through onQueryComplete keyed by operation name, and SyncCheck calls onSyncRunning and
 * onSyncFinish.
 */
public class CompanyListActivity extends AbstractImanageActivity implements
		ImanageDbAsyncQueryHanlder.AsyncQueryListener, ImanageResultReceiver.ImanageResultReceiverDelegate,
		SyncCheck.SyncCheckListener {
	
	private static final String TAG = CompanyListActivity.class.getSimpleName();
	
	/**
	 * Runs the company queries against CompanyProcess; its cursor result arrives in
	 * onQueryForCursorComplete.
	 */
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	/**
	 * Runs the sync-box count query against SynchroBoxProcess; its list result arrives in
	 * onQueryComplete.
	 */
	private ImanageDbAsyncQueryHanlder _asyncQuerySynchroBoxHandler;
	private LayoutInflater _inflater;
	private View _sychroboxcountdisplay;
	private TextView _synchroboxcountText;
	private TextView _recordCount;
	/**
	 * Last count received; an empty result list leaves the previous value in place.
	 */
	private int _synchroboxcount = 0;
	private View _mListContainer;
	/**
	 * Cursor currently shown by the list; this activity closes it before each reload, on the back
	 * button and on destroy.
	 */
	Cursor _companyCursor;
	ListView _listView;
	private CompanyListAdapter _companyListAdapter;
	private CompanySearchRequest _searchRequest;
	private WindowManager _mWindowMangaer;
	private ViewGroup _titleBar;
	private ViewGroup _loadingBar;
	private TitleSelectMenu _selectTabPP;
	private EditText _searchInputET;
	private ViewGroup _contextView;
	private InputMethodManager _imm;
	private PopupWindow _searchBarPP;
	private TextView _titleTV;
	private ViewGroup _titleMenuLayout;
	
	protected Drawable _downArrowDrawable;
	protected Drawable _upArrowDrawable;
	
	/**
	 * Menu values that onTitleSelectMenuClick maps to the pool tags "0", "1" and "100".
	 */
	private static final String COMPANY_STATUS_MY_CUSTOMER_GROUP = "MyCustomerGroup";
	private static final String COMPANY_STATUS_PUBLIC_CUSTOMER_POOL = "PublicCustomerPool";
	private static final String COMPANY_STATUS_PUBLIC_CUSTOMER_NEARBY = "PublicCustomerNearby";
	
	private TextView _mDislogText;
	
	private List<TitleSelectMenu.TitleSelectMenuItem> _selectMenuItems;
	
	/**
	 * Pool filter written into _searchRequest on every reload; starts at "0", the tag used for the
	 * my-customer-group entry.
	 */
	private String _currentPublicCompanyPoolTag = "0";
	
	private TitleSelectMenuItem _currentMenuItem;
	
	private boolean _isAllowPublicCompanyPool;
	private boolean _isAllowPublicCustomerNearby;
	
	/**
	 * Must run after _selectMenuItems and _titleTV are set in onCreate. The my-customer-group
	 * entry is always added first, and the other two are added only when their flags are set.
	 */
	protected void initSelectTabPopupWindow() {
		_selectMenuItems.add(new TitleSelectMenuItem(COMPANY_STATUS_MY_CUSTOMER_GROUP,getString(R.string.my_customer_group)));
		if(_isAllowPublicCompanyPool) {
			_selectMenuItems.add(new TitleSelectMenuItem(COMPANY_STATUS_PUBLIC_CUSTOMER_POOL, getString(R.string.public_customer_pool)));
		}
		if(ImanageConstants._isShowDemoModule) {
			_selectMenuItems.add(new TitleSelectMenuItem(COMPANY_STATUS_PUBLIC_CUSTOMER_NEARBY, getString(R.string.public_customer_nearby)));
		}
		_selectTabPP = new TitleSelectMenu(this, 
				_selectMenuItems , new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The clicked view's tag is cast back to the menu item it stands for.
						TitleSelectMenuItem item = (TitleSelectMenuItem) v.getTag();
						onTitleSelectMenuClick(item);
					}
				});
		
		// The first item was added unconditionally above, so it becomes the initial selection and
		// title.
		if(_selectMenuItems.size() > 0) {
			TitleSelectMenuItem item = _selectMenuItems.get(0);
			_currentMenuItem = item;
			_titleTV.setText(item._displayValue);
			_selectTabPP.setSelectItem(item);
		}
		// Clicking the title swaps in the up arrow, and closing the menu by any means puts the
		// down arrow back.
		_selectTabPP.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				_titleTV.setCompoundDrawables(null, null,_downArrowDrawable, null);
			}
		});
	}
	
	/**
	 * Needs _inflater, so it runs after that field is set. The popup is focusable so its text
	 * field can take typing, and onSearch and onSearchButtonClick read that field.
	 */
	private void initSearchPopupWindow() {
		
		View view = _inflater.inflate(R.layout.layout_common_simple_search,
				null);
		
		_searchBarPP = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);
		// 设置点击窗口外边窗口消失
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		// 设置动画效果
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);
		
		_searchInputET = (EditText) view.findViewById(R.id.lookupsearchfield);
	}
	
	private boolean _isSyncInProgress;
	private boolean _showRefreshInProgress;
	private boolean _isAddUpdateDeleteInProgress;
	
	/**
	 * _toIndex is set to the loaded row count after each query; _selectedItem and
	 * _isLoadMoreRequest are only restored from the saved bundle.
	 */
	private int _selectedItem = 0;
	private int _toIndex = 100;
	private boolean _isLoadMoreRequest = false;
	
	private View _noRecordInfo = null;
	
	private EditText _searchTextField = null;
	
	/**
	 * Saved scroll state of the list, applied once by buildList on the next load and then cleared.
	 */
	Parcelable _mListState = null;
	
	Toast _refreshInfoToast = null;
	
	private SideBar _sideBar;
	
	/**
	 * A result extra of 1 or 2 reloads only when the intent carries the "Client" category, 3
	 * reloads regardless, and any other value, including a missing extra read as 0, is ignored.
	 * Each reload refreshes both the list and the sync-box badge.
	 */
	private BroadcastReceiver _receiver=new BroadcastReceiver() {  
		
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	    	Log.w(TAG, "==========onReceive==========");
	    	int state = intent.getIntExtra("result", 0);  
	        switch (state) {  
	        case 1:
	        		if(intent.getCategories().contains("Client")) {
	        			checkAndLoadRecord();
	            		searchSynchroBoxcountQuery();
	        		}
	                break;  
	        case 2:
	        	if(intent.getCategories().contains("Client")) {
        			checkAndLoadRecord();
            		searchSynchroBoxcountQuery();
        		}
	            break;
	        case 3:
	        	checkAndLoadRecord();
        		searchSynchroBoxcountQuery();
	            break;
        }
    }
};  
	
	/**
	 * Passes every text change to the adapter's filter.
	 */
	private TextWatcher _textFilterWatcher = new TextWatcher() {
		
		public void afterTextChanged(Editable s) {
			
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			_companyListAdapter.getFilter().filter(s);
		}
	};
	
	/**
	 * Binds rows from the CompanyName and NameIndex columns and decides per row whether it begins
	 * a new letter section. _titleAvailability caches that decision by cursor position so that
	 * rebinding a scrolled row skips the look-back at the previous row.
	 */
	public class CompanyListAdapter extends ImanageListAdapter {
		/**
		 * Values stored in _titleAvailability; 0, the array default, means the row has not been
		 * decided yet.
		 */
		private static final int ACCOUNT_WITH_TITLE= 1;
		private static final int ACCOUNT_WITHOUT_TITLE= 2;
		private boolean _isFirstTime = false;
		
		String _index;
		private boolean _mLoading = true;
		/**
		 * One single-character string per character of the alphabet resource, used both as the
		 * section list and by the indexer.
		 */
		private String[] _mAlphabet;
		
		private int _lastNameIndex;
		private int _nameIndex;
		private AlphabetIndexer _mIndexer;
		private boolean _mIndexerOutOfDate;
		private int[] _titleAvailability = null;
		
		public CompanyListAdapter(Context context, Cursor c) {
			super(context, c);
			getAlphabet(context);
		}
		
		/**
		 * Splits the resource text into characters; for example, "ABC" would give {"A", "B", "C"}.
		 */
		private void getAlphabet(Context context) {
			String alphabet = context.getResources().getString(R.string.alphabet);
			_mAlphabet = new String[alphabet.length()];
			for(int i = 0; i < _mAlphabet.length; i++) {
				_mAlphabet[i] = String.valueOf(alphabet.charAt(i));
			}
		}
		
		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			TextView companyName = (TextView) view.findViewById(R.id.accountNameEntry);
			_lastNameIndex = cursor.getColumnIndex("CompanyName");
			String name = cursor.getString(_lastNameIndex);
			
			LinearLayout separator = (LinearLayout) view.findViewById(R.id.separator);
			View v = view.findViewById(R.id.view);
			// Row views are reused, so the divider view is hidden first and shown again only for
			// rows without a header.
			v.setVisibility(View.GONE);
			TextView title = (TextView) view.findViewById(R.id.accountTitle);
			
			_nameIndex = cursor.getColumnIndex("NameIndex");
			
			// A row with a null name returns here, before the header logic, so it never gets a
			// cached entry.
			if(name != null) {
				companyName.setText(name);
			} else {
				return;
			}
			
			_index = cursor.getString(_nameIndex);
			int position = cursor.getPosition();
			String lastIndex = null;
			// A cached decision returns early without moving the cursor.
			switch (_titleAvailability[position]) {
			case ACCOUNT_WITH_TITLE:
				title.setText(_index);
				separator.setVisibility(View.VISIBLE);
				_titleAvailability[position] = ACCOUNT_WITH_TITLE;
				return;
			case ACCOUNT_WITHOUT_TITLE:
				separator.setVisibility(View.GONE);
				v.setVisibility(View.VISIBLE);
				_titleAvailability[position] = ACCOUNT_WITHOUT_TITLE;
				return;
			default:
				// Show a section title only when the index differs from the previous row
				if(position != 0) {
					// Steps back one row to read the previous letter and then returns to the same
					// position, because the adapter expects the cursor to stay on the row being
					// bound. Row 0 has no previous row, so lastIndex stays null and the row always
					// gets a header. For letters A, A, B at rows 0, 1 and 2, rows 0 and 2 get
					// headers and row 1 gets the divider.
					cursor.moveToPrevious();
					int i = cursor.getColumnIndex("NameIndex");
					lastIndex = cursor.getString(i);
					cursor.moveToPosition(position);
				} 
				if(!_index.equals(lastIndex)) {
					title.setText(_index);
					separator.setVisibility(View.VISIBLE);
					_titleAvailability[position] = ACCOUNT_WITH_TITLE;
				} else {
					separator.setVisibility(View.GONE);
					v.setVisibility(View.VISIBLE);
					_titleAvailability[position] = ACCOUNT_WITHOUT_TITLE;
				}
			}
		}
		
		@Override
		public Object[] getSections() {
			return _mAlphabet;
		}
		
		/**
		 * Gives the side bar the list position of a section. It returns 0 when there is no open
		 * cursor. Otherwise it builds the indexer from the NameIndex column the first time it is
		 * needed after checkAndLoadRecord sets it to null.
		 */
		@Override
		public int getPositionForSection(int section) {
			Cursor cursor = getCursor();
			Log.d(TAG, "##########SectionId:" + section + "#############");
			if (cursor == null || cursor.isClosed()) {
				return 0;
			}
			
			if (_mIndexer == null) {
				_mIndexer = new AlphabetIndexer(cursor, _nameIndex, _mAlphabet);
				_mIndexerOutOfDate = false;
			}
		
			if (!_mIndexerOutOfDate) {
				_mIndexer.setCursor(cursor);
			}
			return _mIndexer.indexOf(section);
		}
		
		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}
		
		@Override
		public boolean isEmpty() {
		    // setLoading(false) is called by buildList before each cursor change.
		    if (_mLoading) {
		        // We don't want the empty state to show when loading.
		        return super.isEmpty();
		    } else {
		        return false;
		    }
		}
		
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return getLayoutInflater().inflate(R.layout.companylistcell, parent, false);
		}
		
		@Override
		public void changeCursor(Cursor cursor) {
			Log.d(TAG, "#######Change Cursor########");
			super.changeCursor(cursor);
			if (cursor == null || cursor.isClosed()) {
				return;
			}
			
			if(cursor != null) {
				_lastNameIndex = cursor.getColumnIndex("CompanyName");
				_nameIndex = cursor.getColumnIndex("NameIndex");
				_titleAvailability = new int[cursor.getCount()];
				_mIndexerOutOfDate = true;
				
				// Has an effect only while _mListShown is false.
				makeListShown();
			}
		}
		
		public void setLoading(boolean loading) {
			_mLoading = loading;
		}
		
	}
	
	/**
	 * The order of steps matters: the arrow drawables, _selectMenuItems and _titleTV exist before
	 * initSelectTabPopupWindow, _inflater before initSearchPopupWindow, and _searchRequest and the
	 * adapter before the first load.
	 */
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);  
	    this.setContentView(R.layout.company_list_activity);  
	    
	    this._syncCheck = new SyncCheck(this);
	    
	   _downArrowDrawable = getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_down);
	   // setCompoundDrawables draws a drawable within its own bounds, so both arrows get explicit
	   // bounds here.
	   _downArrowDrawable.setBounds(0, 0,getResources().getDimensionPixelOffset(R.dimen.dp_11), getResources().getDimensionPixelOffset(R.dimen.dp_6));
		
	   _upArrowDrawable = getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_up);
	   _upArrowDrawable.setBounds(0, 0,getResources().getDimensionPixelOffset(R.dimen.dp_11), getResources().getDimensionPixelOffset(R.dimen.dp_6));
	   
	   _isAllowPublicCompanyPool = MainApplication.getInstance().getAccount().isAllowPublicCompanyPool();
	   _isAllowPublicCustomerNearby = ImanageConstants._isShowDemoModule;
	   
	   _titleBar = (ViewGroup) this.findViewById(R.id.relativeLayout1);
	   
	   // The add button in the title bar is shown only when the account may create clients.
	   if(MainApplication.getInstance().getAccount().isClientAddable()) {
		   (_titleBar.findViewById(R.id.button3)).setVisibility(View.VISIBLE);
	   } else {
		   (_titleBar.findViewById(R.id.button3)).setVisibility(View.GONE);
	   }
	   
	   this._titleMenuLayout = (ViewGroup) _titleBar.findViewById(R.id.titleLayout);
	   this._titleTV = (TextView) _titleMenuLayout.findViewById(R.id.title);
	
	   // The menu holds more than one item exactly when one of these flags is set, so the title is
	   // clickable only when there is something to switch to.
	   if(_isAllowPublicCompanyPool || _isAllowPublicCustomerNearby) {
		   this._titleTV.setCompoundDrawables(null, null, _downArrowDrawable,null);
		   this._titleMenuLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					_selectTabPP.showAsDropDown(_titleBar);
					_titleTV.setCompoundDrawables(null, null, _upArrowDrawable,null);
				}
			});
	   }
	   this._inflater = LayoutInflater.from(this);
	   this._imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
	   _selectMenuItems = new ArrayList<TitleSelectMenu.TitleSelectMenuItem>();
		
		_searchRequest = new CompanySearchRequest();
		
		_loadingBar = (ViewGroup) findViewById(R.id.linearLayout3);
		View progressBar = _loadingBar.findViewById(R.id.loading);

		// The linear interpolator keeps the spinner turning at a constant speed.
		Animation rotatingAnimation = AnimationUtils.loadAnimation(this,
				R.anim.anim_rotate);
		rotatingAnimation.setInterpolator(new LinearInterpolator());
		progressBar.startAnimation(rotatingAnimation);
	   
	   this.initSelectTabPopupWindow();
	   this.initSearchPopupWindow();
	   
	   this._asyncQueryHandler = new ImanageDbAsyncQueryHanlder(CompanyProcess.getInstance(), this);
	   this._asyncQuerySynchroBoxHandler = new ImanageDbAsyncQueryHanlder(SynchroBoxProcess.getInstance(), this);
	   
	   this._synchroboxcountText = (TextView) this.findViewById(R.id.newRecordCount);
	   this._recordCount = (TextView) this.findViewById(R.id.recordCount);
	   // The count label starts at 0 until the first query returns.
	   String countText = getString(R.string.userCount, String.valueOf(0));
	   this._recordCount.setText(countText);
	   this._sychroboxcountdisplay = this.findViewById(R.id.newRecordCountRelative);
	   
	   // The adapter starts without a cursor; buildList supplies one when the query completes.
	   _companyListAdapter = new CompanyListAdapter(this, null);
	   _listView = (ListView) findViewById(R.id.recordlistviewdisplay);
	   _searchTextField = (EditText) findViewById(R.id.searchfield);
	   setFontTypeFace();
	   
	   _listView.setDividerHeight(0);
	   _listView.setHorizontalScrollBarEnabled(false);
	   _listView.setVerticalScrollBarEnabled(false);
	   
	   _listView.setOnLongClickListener(_accountItemLongPressListener);
	   _listView.setOnItemClickListener(_accountItemClickListener);
	   _listView.setItemsCanFocus(false);
	   _listView.setAdapter(_companyListAdapter);
	   
	   _mListContainer = findViewById(R.id.listContainer);
	   _noRecordInfo = findViewById(R.id.noRecordInfo);
	   
	   _sideBar = (SideBar) findViewById(R.id.sideBar);
	   _sideBar.setListView(_listView);
	   
	   // The floating letter label is added straight to the window as a non-focusable,
	   // non-touchable overlay that the side bar updates. onDestroy removes it again, because a
	   // view still attached to the window manager outlives the activity.
	   _mDislogText = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
       _mDislogText.setVisibility(View.INVISIBLE);
       LayoutParams mLayoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        
        _mWindowMangaer = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        _mWindowMangaer.addView(_mDislogText, mLayoutParams);
        _sideBar.setTextView(_mDislogText);
	   
	   showProgressDialog();
	   
	   // When the activity is recreated, list position, focus, search text and progress flags come
	   // back from the bundle; on a fresh start the first load is requested here.
	   if(savedInstanceState != null) {
		   
		   _mListState = savedInstanceState.getParcelable("liststate");
		   _mListHasFocus = savedInstanceState.getBoolean("focused");
		   
		   Object lastConfiguration = getLastNonConfigurationInstance();
		   
			if (savedInstanceState.getBoolean("IS_SEARCH_VISIBLE")) {
				findViewById(R.id.searchOption).setVisibility(View.VISIBLE);
				_searchWord = savedInstanceState.getString("SEARCH_WORD");
				_searchTextField.setText(_searchWord);
			}
		   
		   	_isSyncInProgress = savedInstanceState.getBoolean("IS_SYNC_IN_PROGRESS");
			_showRefreshInProgress = savedInstanceState.getBoolean("SHOW_REFRESH_IN_PROGRESS");
			_selectedItem = savedInstanceState.getInt("LIST_VIEW_POSITION");
			_isLoadMoreRequest = savedInstanceState.getBoolean("IS_LOADMORE_REQUEST");
			
			// While both flags stay set, showRefreshInfoThread keeps showing the toast again.
			if(_showRefreshInProgress) {
				_refreshInfoToast = Toast.makeText(this, R.string.refreshInProgress, Toast.LENGTH_LONG);
				_refreshInfoToast.show();
				showRefreshInfoThread();
			}
			
			_isAddUpdateDeleteInProgress = savedInstanceState.getBoolean("IS_ADD_UPDATE_DELETE_IN_PROGRESS");
		   
		   if(lastConfiguration != null) {
			   reloadData(lastConfiguration);
		   }
	   } else {
		   Log.d(TAG, "##########Start To LoadData############");
		   this.dismissProgressDialog();
		   this.checkAndLoadRecord();
	   }
	   
	   // Requests the sync-box badge count in both cases.
	   this.searchSynchroBoxcountQuery();
	}
	
	private void reloadData(Object previousHasResult) {
	}
	
	@Override
	protected void onStart() {
		if (_syncCheck != null) {
	    	_syncCheck.onStart();
	    }
		this.checkAndLoadRecord();
		this.searchSynchroBoxcountQuery();
		
		this.registerReceiver();
		
		if(ModuleProcess.getInstance().checkModuleInclude(MainApplication.getInstance().getAccount().getUserName(), "ClnClaimAllocModule", this) &&
				MainApplication.getInstance().getAccount().isAllowPublicCompanyPool() && 
				!ServiceUtil.isServiceWork(this, SyncOffLineModuleService.class.getName())) 
		{
			Intent offLineService = new Intent(this,SyncOffLineModuleService.class);
			startService(offLineService);
		}
		
		super.onStart();
	}
	
	/**
	 * SyncCheck is paused before the activity itself pauses.
	 */
	protected void onPause() {
		if (_syncCheck != null) {
	    	_syncCheck.onPause();
	    }
		
	    super.onPause();
	}
	
	@Override
	protected void onStop() {
		if (_syncCheck != null) {
	    	_syncCheck.onStop();
	    }
		
		this.unregisterReceiver(_receiver);
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (_syncCheck != null) {
	        _syncCheck.onDestroy();
	    }
		
		_mWindowMangaer.removeView(_mDislogText);
		
		if(_companyCursor != null) {
			_companyCursor.close();
		}
	}
	
	/**
	 * Closes the current cursor and drops the indexer so getPositionForSection builds a new one
	 * for the next cursor. The pool tag is copied into the shared request on every call, so the
	 * title-menu choice is combined with any name or advanced criteria already set.
	 */
	private void checkAndLoadRecord() {
		if(_companyCursor != null) {
			_companyListAdapter.changeCursor(null);
			_companyCursor.close();
			_companyCursor = null;
		}
		
		if(_companyListAdapter != null) {
			_companyListAdapter._mIndexerOutOfDate = true;
			_companyListAdapter._mIndexer = null;
		}
		
		_searchRequest.setPublicCompanyPool(_currentPublicCompanyPoolTag);
		this.searchQueryByRequest(_searchRequest);
	}
	
	private void searchSynchroBoxcountQuery() {
		// The operation name "queryCount" is what onQueryComplete checks for.
		this._asyncQuerySynchroBoxHandler.startQuery(1, null, "queryCount", null);
	}
	
	private void searchQueryByRequest(CompanySearchRequest request) {
		// The "queryByRequest" result arrives as a cursor in onQueryForCursorComplete.
		this._asyncQueryHandler.startQueryForCursor(1, null, "queryByRequest", request);
	}
	
	@Override
	public void onQueryComplete(int token, Object cookie, String operationName,
			List arrayList) {
		// Only the count query is handled, and the first element is read as an Integer. For
		// example, a result of [5] shows "5" and makes the badge visible; a result of [0] hides
		// it.
		if(operationName.equalsIgnoreCase("queryCount")) {
			if(arrayList != null && arrayList.size() > 0) {
				this._synchroboxcount = (Integer) arrayList.get(0);
			} 
			if(this._synchroboxcount <= 0) {
				this._sychroboxcountdisplay.setVisibility(View.INVISIBLE);
			} else {
				this._synchroboxcountText.setText(String.valueOf(this._synchroboxcount));
				this._sychroboxcountdisplay.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	/**
	 * A non-empty cursor is displayed and its row count, for example 12, is formatted into the
	 * count label and stored in _toIndex. A null or empty cursor shows the no-permission view
	 * instead, with a count of 0.
	 */
	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String operationName, Cursor cursor) {
		dismissProgressDialog();
		if(cursor != null && cursor.getCount() > 0) {
			this.findViewById(R.id.noModulePermisson).setVisibility(View.GONE);
			
			// Set before buildList, so makeListShown, called from changeCursor, skips its fade-in.
			_mListShown = true;
			buildList(cursor);
			this._toIndex = cursor.getCount();
			String countText = getString(R.string.userCount, String.valueOf(cursor.getCount()));
			this._recordCount.setText(countText);
		} else {
			this.findViewById(R.id.noModulePermisson).setVisibility(View.VISIBLE);
			
			String countText = getString(R.string.userCount, String.valueOf(cursor != null ? cursor.getCount() : 0));
			this._recordCount.setText(countText);
			if(cursor != null) {
				cursor.close();
			}
			_mListShown = false;
		}
	}
	
	boolean _mListShown;
	boolean _mListHasFocus;
	
	private String _searchWord;
	/**
	 * If the activity is finishing, the cursor is closed instead of shown. Otherwise the activity
	 * takes ownership of it in _companyCursor so the next reload can close it. The saved scroll
	 * state is restored only after changeCursor, so the list already has rows to scroll to.
	 */
	private void buildList(Cursor arrayList) {
		if(isFinishing()) {
			_noRecordInfo.setVisibility(View.VISIBLE);
			_mListContainer.setVisibility(View.GONE);
			arrayList.close();
			
			return;
		} 
		_noRecordInfo.setVisibility(View.GONE);
		_mListContainer.setVisibility(View.VISIBLE);
		
		_companyCursor = arrayList;
		
		_companyListAdapter.setLoading(false);
		_companyListAdapter.changeCursor(arrayList);
		
		if (_mListState != null) {
			_listView.onRestoreInstanceState(_mListState);
	        if (_mListHasFocus) {
	            _listView.requestFocus();
	        }
	        _mListHasFocus = false;
	        _mListState = null;
	    } 
	}
	
	/**
	 * Consumes long presses without doing anything.
	 */
	private View.OnLongClickListener _accountItemLongPressListener = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			return true;
		}
	};
	
	/**
	 * getItem returns the adapter's cursor moved to the clicked row, so its "_id" column
	 * identifies the record to open in the detail screen, using request code 3.
	 */
	private AdapterView.OnItemClickListener _accountItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Log.d(TAG, "############Client Item OnClick###############");
	        // Get the Cursor, which is position to the selected item
	        Cursor cursor = (Cursor) _companyListAdapter.getItem(position);
	        String recordId = cursor.getString(cursor
	                .getColumnIndex("_id"));
	        Intent intent = new Intent(CompanyListActivity.this, CompanyDetailInfoActivity.class);
	        intent.putExtra("recordId", recordId);
	        startActivityForResult(intent, 3);
		}
	};
	
	/**
	 * Runs once per _mListShown reset: it fades the list container in and makes it visible.
	 */
	private void makeListShown() {
		if(!_mListShown) {
			Log.d(TAG, "#######make list shown########");
			_mListShown = true;
			_mListContainer.startAnimation(AnimationUtils.loadAnimation(this,
		            android.R.anim.fade_in));
			_noRecordInfo.setVisibility(View.VISIBLE);
			_mListContainer.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Runs after initSelectTabPopupWindow, so this title, formatted with the module name for
	 * "Client", replaces the one set there.
	 */
	private void setFontTypeFace() {
		TextView titleTV = (TextView) findViewById(R.id.title);
		titleTV.setText(getString(R.string.my_customer_group, ViewUtil.getModuleName("Client", getApplicationContext())));
		
		TextView noRecordText = (TextView) findViewById(R.id.noRecordText);
		noRecordText.setText(getString(R.string.noRecords));
		
	}
	
	/**
	 * Keeps showing the refresh toast from a background thread for as long as both flags remain
	 * true.
	 */
	private void showRefreshInfoThread() {
		new Thread() {
			public void run() {
				while(_showRefreshInProgress && _isSyncInProgress) {
					_refreshInfoToast.show();
				}
			}
		}.start();
	}
	
	/**
	 * Only logs.
	 */
	public void doServerSearch(View view) {
		Log.d(TAG, "############do Search##########");
	}
	
	/**
	 * onActivityResult ignores request code 7; the list and badge reload through onStart when this
	 * activity is visible again.
	 */
	public void onSynchroBox (View v) {
		Log.d(TAG, "############into Draft_Box ##########");
		Intent intent = new Intent(this, SynchroBoxActivity.class);
		startActivityForResult(intent, 7);
	}
	
	/**
	 * Opens the edit screen with no record id, using request code 3.
	 */
	public void onRightButtonClick(View v) {
		Log.d(TAG, "############Create Recrod##########");
		Intent intent = new Intent(this, CompanyDetailEditActivity.class);
		startActivityForResult(intent, 3);
	}
	
	/**
	 * Fills the search field with the current name filter, focuses it and toggles the soft
	 * keyboard.
	 */
	public void onSearch(View view) {
		_searchBarPP.showAsDropDown(_titleBar);
		this._searchInputET.setText(_searchRequest.getCompanyName());
		this._searchInputET.requestFocus();
		_imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Passes the whole request to the advanced search screen and closes the simple search popup;
	 * the edited request comes back in onActivityResult.
	 */
	public void goToAdvanceSearchPage(View view) {
		Intent intent = new Intent(this,BaseAdvanceSearchActivity.class);
		intent.putExtra("fragmentCalss", CompanyAdvanceSearchFragment.class);
		intent.putExtra("request", this._searchRequest);
		this.startActivityForResult(intent, ADVANCE_SEARCH_REQUEST_CODE);
		if (_searchBarPP != null && _searchBarPP.isShowing()) {
			_searchBarPP.dismiss();
		}
	}
	
	private static final int ADVANCE_SEARCH_REQUEST_CODE = 8;
	
	/**
	 * Changes only the name criterion, keeping every other field of the request, then reloads.
	 */
	public void onSearchButtonClick(View view) {
		_searchRequest.setCompanyName(String.valueOf(_searchInputET.getText()));
		
		if (_searchBarPP != null && _searchBarPP.isShowing()) {
			_searchBarPP.dismiss();
		}
		
		this.dismissProgressDialog();
		checkAndLoadRecord();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			
			case ADVANCE_SEARCH_REQUEST_CODE:
				this.dismissProgressDialog();
				_searchRequest = (CompanySearchRequest) data.getSerializableExtra("request");
				checkAndLoadRecord();
				break;
				
			default:
				break;
			}
		}
	}
	
	/**
	 * Closes the cursor before finishing so it is not left open.
	 */
	public void onLeftButtonClick(View view) {
		Log.d(TAG, "############return onclick##########");
		if(_companyCursor != null) {
			_companyCursor.close();
		}
		finish();
	}
	
	@Override
	public void onSyncRunning() {
		this._loadingBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onSyncFinish() {
		this._loadingBar.setVisibility(View.GONE);
	}
	
	/**
	 * These callbacks are required by the listener interfaces; this screen only queries, so they
	 * do nothing.
	 */
	@Override
	public void onInsertComplete(int token, Object cookie,
			String operationName, long rowId) {
			
	}
	
	@Override
	public void onUpdateComplete(int token, Object cookie,
			String operationName, int count) {
		
	}
	
	@Override
	public void onDeleteComplete(int token, Object cookie,
			String operationName, int count) {
		
	}
	
	@Override
	public void didReceiveResult(int resultCode, Bundle resultData) {
	}
	
	
	/**
	 * An intent matches only with action "offLineModule" and no categories other than "Client",
	 * which is why the receiver also checks the category itself. Unregistered in onStop.
	 */
	private void registerReceiver() {  
	  IntentFilter intentFilter=new IntentFilter();  
	  intentFilter.addAction("offLineModule");
	  intentFilter.addCategory("Client");
	  this.registerReceiver(_receiver, intentFilter);  
	}


	private SyncCheck _syncCheck;
		

	/**
	 * Maps the chosen item to its pool tag (pool to "1", nearby to "100", anything else to "0"),
	 * updates the title and reloads the list and badge with that filter.
	 */
	protected void onTitleSelectMenuClick(TitleSelectMenuItem item) {
		if(COMPANY_STATUS_PUBLIC_CUSTOMER_POOL.equals(item._value)) {
			_currentPublicCompanyPoolTag = "1";
		} else if(COMPANY_STATUS_PUBLIC_CUSTOMER_NEARBY.equals(item._value)) {
			_currentPublicCompanyPoolTag = "100";
		} else {
			_currentPublicCompanyPoolTag = "0";
		}
		_titleTV.setText(item._displayValue);
		this.checkAndLoadRecord();
		this.searchSynchroBoxcountQuery();
		this.registerReceiver();
	}
}
