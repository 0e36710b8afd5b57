/*
 * Shows the account's users as an alphabetically sectioned list, loaded from a cursor query that
 * runs asynchronously. Each load closes the cursor currently shown and resets the adapter's
 * section indexer. It then starts a "queryByRequest" query with the current UserSearchRequest, and
 * onQueryForCursorComplete builds a company map keyed by user id before handing the cursor to
 * UserListAdapter. Loads are triggered on start, by searches, by broadcasts from offline sync and
 * by results from the add, detail and QR screens. A second handler fetches the synchro-box count
 * for a badge. A SideBar jumps between sections and shows the current letter in an overlay added
 * to the window manager, which must be removed in onDestroy.
 */
package com.sollazo.imanage.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.ImanageListAdapter;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.synchrobox.SyncCheck;
import com.sollazo.imanage.common.synchrobox.SynchroBoxActivity;
import com.sollazo.imanage.common.synchrobox.process.SynchroBoxProcess;
import com.sollazo.imanage.common.view.AlphabetIndexer;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.RoundAngleImageView;
import com.sollazo.imanage.common.view.SideBar;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanCard;
import com.sollazo.imanage.service.SyncOffLineModuleService;
import com.sollazo.imanage.user.process.UserProcess;
import com.sollazo.imanage.util.ServiceUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.user.UserSearchRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives both async query handlers' callbacks, sync-check running or finished events and popup
 * menu clicks, so the one activity drives loading, status and the add menu.
 */
public class UserListActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener, ImanageResultReceiver.ImanageResultReceiverDelegate, SyncCheck.SyncCheckListener, PopupwindowMenu.MenuItemClickListener{
	private final static String TAG = UserListActivity.class.getSimpleName();
	/**
	 * Last synchro-box count returned by the "queryCount" query; an empty result leaves the
	 * previous value, so the badge keeps its last state.
	 */
	private int _synchroboxcount = 0;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private ImanageDbAsyncQueryHanlder _asyncQuerySynchroBoxHandler;
	private UserSearchRequest _searchRequest;
	private TextView _synchroboxcountText;
	private UserListAdapter _userListAdapter;
	private TextView _recordCount;
	private PopupwindowMenu _popupwindowMenu;
	ListView _listView;
	private TextView _mDislogText;
	private SideBar _sideBar;
	private WindowManager _mWindowMangaer;
	private boolean _isSyncInProgress;
	private boolean _showRefreshInProgress;
	private ViewGroup _loadingBar;
	private String _pageType;
	private PopupWindow _searchBarPP;
	private LayoutInflater _inflater;
	private InputMethodManager _imm;
	private EditText _searchInputET;
	private EditText _searchTextField = null;
	private String	_searchWord;
	private ViewGroup _titleBar;
	View _mListContainer;
	/**
	 * Request codes for startActivityForResult; the add-manually and detail screens use the
	 * literal 3, and the synchro box uses 7.
	 */
	private static final int CAPTURE_ACTIVITY_REQUEST_CODE = 9;
	private static final int ADD_BY_QRCODE = 2;
	private static final int ADD_BY_MANUALLY = 1;
	private static final int ADVANCE_SEARCH_REQUEST_CODE = 8;
	View _noRecordInfo = null;
	boolean _mListHasFocus;
	boolean _mListShown;
	/**
	 * Cursor currently bound to the adapter, owned by this activity: closed before every new
	 * query, on the left button and in onDestroy.
	 */
	Cursor  _userCursor;
	private View _sychroboxcountdisplay;
	/**
	 * Rebuilt from every non-empty cursor before the list is bound, because bindView looks up each
	 * row's company by user id.
	 */
	private Map<String, List<CompanyMembers>> companyMemberMap;
	/**
	 * Scroll and selection state from a saved bundle, applied once by buildList when the first
	 * cursor arrives and then cleared.
	 */
	Parcelable _mListState = null;
	Toast _refreshInfoToast = null;
	/**
	 * Set to the row count of the last non-empty cursor.
	 */
	private int _toIndex = 100;
	private SyncCheck _syncCheck;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recordslistmain);
		_syncCheck = new SyncCheck(this);
		_titleBar = (ViewGroup) findViewById(R.id.relativeLayout1);
		// The add button in the title bar appears only when the account allows adding contact
		// users.
		if (MainApplication.getInstance().getAccount().isContactUserAddable()) {
			_titleBar.findViewById(R.id.button3).setVisibility(View.VISIBLE);
		} else {
			_titleBar.findViewById(R.id.button3).setVisibility(View.GONE);
		}
		_inflater = LayoutInflater.from(this);
		_imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		_searchRequest = new UserSearchRequest();
		_loadingBar = (ViewGroup) findViewById(R.id.linearLayout3);
		View view = _loadingBar.findViewById(R.id.loading);
		// Spins the loading indicator continuously; onSyncRunning and onSyncFinish only toggle the
		// visibility of its container.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
		anim.setInterpolator(new LinearInterpolator());
		view.startAnimation(anim);
		initSearchPopupWindow();
		_pageType = getIntent().getStringExtra("pageType");
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				UserProcess.getInstance(), this);
		_asyncQuerySynchroBoxHandler = new ImanageDbAsyncQueryHanlder(
				SynchroBoxProcess.getInstance(), this);
		_synchroboxcountText = (TextView) findViewById(R.id.newRecordCount);
		_sychroboxcountdisplay = findViewById(R.id.newRecordCountRelative);
		// The adapter starts with no cursor and gets one in buildList once the first query
		// completes.
		_userListAdapter = new UserListAdapter(this, null);
		_recordCount = (TextView) findViewById(R.id.recordCount);
		String userCountText = this.getString(R.string.userCount, String.valueOf(0));
		_recordCount.setText(userCountText);
		((TextView)findViewById(R.id.textinfo1)).setText(R.string.contacts_favorites);
		_listView = (ListView) findViewById(R.id.recordlistviewdisplay);
		_searchTextField = (EditText)findViewById(R.id.searchfield);
		setFontTypeFace();
		_listView.setDividerHeight(0);
		_listView.setHorizontalScrollBarEnabled(false);
		_listView.setVerticalScrollBarEnabled(false);
		_listView.setOnLongClickListener(_accountItemLongPressListener);
		_listView.setOnItemClickListener(_accountItemClickListener);
		_listView.setItemsCanFocus(false);
		_listView.setAdapter(_userListAdapter);
		_listView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderUtil.getInstance().getImageLoader(), false, true));	
		_mListContainer = findViewById(R.id.listContainer);
		_noRecordInfo = findViewById(R.id.noRecordInfo);
		_sideBar = (SideBar) findViewById(R.id.sideBar);
		_sideBar.setListView(_listView);
		// The letter overlay is its own untouchable, non-focusable window, so it can float over
		// the list without taking touches or focus from it. The SideBar updates it.
		_mDislogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null);
		_mDislogText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		_mWindowMangaer = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		_mWindowMangaer.addView(_mDislogText, lp);
		_sideBar.setTextView(_mDislogText);
		// After recreation, restores list state, focus, the search text, sync flags and the title.
		// If a refresh was in progress, it shows the refresh toast again. A fresh start loads
		// records here instead.
		if(savedInstanceState!=null){
			_mListState = savedInstanceState.getParcelable("liststate");
			_mListHasFocus = savedInstanceState.getBoolean("focused");
			Object obj = this.getLastNonConfigurationInstance();
			if (savedInstanceState.getBoolean("IS_SEARCH_VISIBLE") == true) {
				findViewById(R.id.searchOption).setVisibility(View.VISIBLE);
				_searchWord = savedInstanceState.getString("SEARCH_WORD");
				_searchTextField.setText(_searchWord);
			}
			_isSyncInProgress = savedInstanceState.getBoolean("IS_SYNC_IN_PROGRESS");
			_showRefreshInProgress = savedInstanceState.getBoolean("SHOW_REFRESH_IN_PROGRESS");
			((TextView) findViewById(R.id.title)).setText(savedInstanceState.getString("LIST_VIEW_TITLE"));
			if (_showRefreshInProgress == true) {
				_refreshInfoToast = Toast.makeText(this, R.string.refreshInProgress, Toast.LENGTH_LONG);
				_refreshInfoToast.show();
				showRefreshInfoThread();
			}
			if(obj!=null){
				reloadData(obj);
			}
		}else{
			Log.d(TAG, "##########Start To LoadData############");
			dismissProgressDialog();
			checkAndLoadRecord();			
		}		
		// Fills the synchro-box badge; the result arrives in onQueryComplete.
		searchSynchroBoxcountQuery(); 
	}
	
	@SuppressWarnings("deprecation")
    
    private void initSearchPopupWindow() {
		View view = _inflater.inflate(R.layout.layout_common_simple_search,
				null);

		_searchBarPP = new PopupWindow(view,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// setinputmethod window
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);
		// PopupWindow dismisses on outside touches only when it has a background drawable, so an
		// empty BitmapDrawable is set to enable outside-touch dismissal.
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);

		_searchInputET = (EditText) view.findViewById(R.id.lookupsearchfield);
	}
	
	private void searchSynchroBoxcountQuery(){
		// Token 1 with operation "queryCount". onQueryComplete tells this result apart by the
		// operation name, not by the token.
		_asyncQuerySynchroBoxHandler.startQuery(
				1, null,
				"queryCount", null);	
	}
	
	@Override
	protected void onStart() {
		// Runs on every return to the foreground, so the list and badge are re-queried each time.
		// The receiver registered here is unregistered in onStop, keeping the two calls paired.
		if (_syncCheck != null) {
			_syncCheck.onStart();
		}
		checkAndLoadRecord();
		searchSynchroBoxcountQuery();
		registerReceiver();
		// The offline sync service starts only if the user's modules include
		// "ClnClaimAllocModule", the account allows the public company pool and the service is not
		// already running.
		if(ModuleProcess.getInstance().checkModuleInclude(MainApplication.getInstance().getAccount().getUserName(),
				"ClnClaimAllocModule", this)){
			if(MainApplication.getInstance().getAccount().isAllowPublicCompanyPool()){
				if(!ServiceUtil.isServiceWork(this, SyncOffLineModuleService.class.getName())){
					Intent intent = new Intent(UserListActivity.this,SyncOffLineModuleService.class);
					startService(intent);
				}
			}
		}
		super.onStart();
	}

	@Override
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
		unregisterReceiver(_receiver);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The overlay added in onCreate stays attached to the window manager until it is removed
		// here.
		super.onDestroy();
		if (_syncCheck != null) {
			_syncCheck.onDestroy();
		}
		if (_mWindowMangaer != null && _mDislogText != null) {
			_mWindowMangaer.removeView(_mDislogText);
		}
		if (_userCursor != null) {
			_userCursor.close();
		}
	}
	
	
	/**
	 * Closes the current cursor before querying, so the adapter's cursor is closed too. Until the
	 * new one arrives, getPositionForSection returns 0. Clearing the indexer makes it be rebuilt
	 * against the next cursor.
	 */
	private void checkAndLoadRecord(){
		if (_userCursor != null) {
			_userCursor.close();
			_userCursor = null;
		}
		if(_userListAdapter != null){
			_userListAdapter._mIndexerOutOfDate = true;
			_userListAdapter._mIndexer = null;
		}
		searchQueryByRequest(_searchRequest);		
	}
	
	private void searchQueryByRequest(UserSearchRequest request) {
		// Cursor queries complete in onQueryForCursorComplete. The request object carries the
		// user-name filter and any advanced-search criteria.
		_asyncQueryHandler.startQueryForCursor(
				1, null,
				"queryByRequest", request);
	}
	@Override
	public void onDeleteComplete(int token, Object cookie,
			String operation, int result) {
		
	}

	@Override
	public void onInsertComplete(int token, Object cookie, String operation,
			long result) {
		
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String operation,
			List result) {
		// Only the count query is handled here. Its first result element is cast to Integer: a
		// result of [5] shows "5" in the badge, and a count of 0 or less hides the badge.
		if (operation.equalsIgnoreCase("queryCount")) {
			if (result != null && result.size() > 0) {
				_synchroboxcount = (Integer) result.get(0);
			}
			if (_synchroboxcount <= 0) {
				_sychroboxcountdisplay.setVisibility(View.INVISIBLE);
			} else {
				_synchroboxcountText.setText(String.valueOf(_synchroboxcount));
				_sychroboxcountdisplay.setVisibility(View.VISIBLE);
			}

		}		
	}
	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String operation, Cursor cursor) {
		// An empty cursor hides the list, shows the noModulePermisson view and returns before the
		// count label is updated, so the label keeps its previous text.
		if(cursor != null) {
			if(cursor.getCount() <= 0) {
				_mListContainer.setVisibility(View.GONE);
				findViewById(R.id.noModulePermisson).setVisibility(View.VISIBLE);
				_mListShown = false;
				cursor.close();
				return ;
			} else {
				findViewById(R.id.noModulePermisson).setVisibility(View.GONE);
				_mListShown = true;
			}
			// The company map must be built before buildList, because binding rows reads it.
			companyMemberMap = UserProcess.getInstance().queryCompanyByCursor(cursor);
			buildList(cursor);
			this._toIndex =cursor.getCount();
		} else {
			_mListContainer.setVisibility(View.GONE);
			findViewById(R.id.noModulePermisson).setVisibility(View.VISIBLE);
			_mListShown = false;
		}
		// A null cursor is reported as 0 users.
		String userCountText = this.getString(R.string.userCount, String.valueOf(cursor != null ? cursor.getCount() : 0));
		_recordCount.setText(userCountText);
	}

	@Override
	public void onUpdateComplete(int token, Object cookie,
			String operation, int result) {
			
	}
	private void buildList(Cursor cursor){
		// If the activity is finishing, the cursor is closed instead of bound, and the no-records
		// view is shown.
		if (!this.isFinishing()) {
            _userCursor = cursor;
            // After loading is cleared, the adapter's isEmpty reports false whatever the row
            // count.
            _userListAdapter.setLoading(false);
            _userListAdapter.chanageCursor(cursor);
			// Saved list state is applied only once, to the first cursor bound after recreation.
			if(_mListState != null){
				_listView.onRestoreInstanceState(_mListState);
				if	(_mListHasFocus)
					_listView.requestFocus();
				_mListHasFocus = false;
				_mListState = null;
			}
			_noRecordInfo.setVisibility(View.GONE);
			_mListContainer.setVisibility(View.VISIBLE);
		} else {
		     _noRecordInfo.setVisibility(View.VISIBLE);
	         _mListContainer.setVisibility(View.GONE);
	         cursor.close();
		}	
	}
	private void makeListShown() {
		// Fades the list in only when the shown flag goes from false to true, so repeated calls do
		// nothing.
		if (!_mListShown) {
			_mListShown = true;
			_mListContainer.startAnimation(AnimationUtils.loadAnimation(this,
					android.R.anim.fade_in));
			_noRecordInfo.setVisibility(View.VISIBLE);
			_mListContainer.setVisibility(View.VISIBLE);
		}
	}

	
	/**
	 * Cursor adapter that binds user rows and places alphabetical section headers. It decides per
	 * position whether a row starts a new NameIndex group and caches that choice in
	 * _titleAvailability, so later binds skip the look-back at the previous row.
	 */
	public class UserListAdapter extends ImanageListAdapter {
		/**
		 * Scratch column index reused for several columns in bindView and chanageCursor.
		 */
		private int _lastNameIndex;
		private int _nameIndex;
		/**
		 * Cache values for _titleAvailability; 0, the default of a new array, means the position
		 * has not been decided yet.
		 */
		private final static int ACCOUNT_WITH_TITLE = 1;
		private final static int ACCOUNT_WITHOUT_TITLE = 2;
		String _index;
		private AlphabetIndexer _mIndexer;
		private boolean _mIndexerOutOfDate;
		private boolean _isFirstTime = false;
		private String[] _mAlphabet;
		private boolean _mLoading = true;
		
		public UserListAdapter(Context context, Cursor c) {
			super(context, c);
			getAlphabet(context);
		}

		/**
		 * Splits the alphabet string resource into one-character strings, which serve both as
		 * section labels and as the indexer's alphabet.
		 */
		private void getAlphabet(Context context){
			String alphabet = context.getResources().getString(R.string.alphabet);
			_mAlphabet = new String[alphabet.length()];
			for(int i = 0; i < _mAlphabet.length; i++) {
				_mAlphabet[i] = String.valueOf(alphabet.charAt(i));
			}
			
		}
		
		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// Phone choice runs DirectLine, then CellPhone, then CellPhone2. For example, an empty
			// DirectLine and a CellPhone of "123" shows "123". If all three are empty, the phone
			// area is hidden further down.
			cursor.getString(cursor.getColumnIndex("TS"));
			RoundAngleImageView userImage = (RoundAngleImageView) view
					.findViewById(R.id.userimageview);
			TextView titleView = (TextView) view.findViewById(R.id.accountTitleEntry);
			String title   = cursor.getString(cursor.getColumnIndex("Title"));
			TextView phoneView = (TextView) view.findViewById(R.id.accountPhoneEntry);
			final LinearLayout phoneLayout = (LinearLayout) view.findViewById(R.id.userlistphone);
			
			String phone = "";
			if(!StringUtil.isEmpty(cursor.getString(cursor.getColumnIndex("DirectLine")))) {
				phone = cursor.getString(cursor.getColumnIndex("DirectLine"));
			}else {
				if(!StringUtil.isEmpty(cursor.getString(cursor.getColumnIndex("CellPhone")))) {
					phone = cursor.getString(cursor.getColumnIndex("CellPhone"));
				}else {
					phone = cursor.getString(cursor.getColumnIndex("CellPhone2"));
				}
			}
		
			String imageUrl = cursor.getString(cursor.getColumnIndex("ImageUrl"));
			// An empty ImageUrl falls back to a fixed drawable URI. Otherwise the relative path is
			// appended to the API base address.
			final String imageUri = StringUtil.isEmpty(imageUrl) ? "drawable://2131231577" : MainApplication.getInstance().getApiUrlBaseIp() + imageUrl;
			
			TextView companyView = (TextView) view.findViewById(R.id.accountCompanyEntry);
			
			TextView nameView = (TextView) view.findViewById(R.id.accountNameEntry);
			_lastNameIndex = cursor.getColumnIndex("UserName");
			String userName = cursor.getString(_lastNameIndex);
			_lastNameIndex = cursor.getColumnIndex("_id");
			final String userId = cursor.getString(_lastNameIndex);
			
			String companyName = "";
			// Shows the company of the user's first CompanyMembers entry; a user with no entry
			// gets an empty company.
			if(companyMemberMap.get(userId) != null) {
				companyName = companyMemberMap.get(userId).get(0).getCompanyName();
			}		
			
			LinearLayout separator = (LinearLayout) view.findViewById(R.id.separator);
			TextView indexTitleView = (TextView) view.findViewById(R.id.accountTitle);
			View dividerView = view.findViewById(R.id.view);
			// The divider is hidden by default and shown only on rows that do not start a new
			// section.
			dividerView.setVisibility(View.GONE);
			_nameIndex = cursor.getColumnIndex("NameIndex");
			// All text, image, phone and header binding happens only when UserName is non-null.
			// Other rows keep what the inflated or recycled view already shows.
			if(userName != null) {
				nameView.setText(userName);
				if(userId != null) {
					DisplayImageOptions options = ImageLoaderUtil.getInstance().getOptioin(true, true, R.drawable.user_nouser_icon, R.drawable.user_nouser_icon, 0, 0);
					ImageLoaderUtil.getInstance().getImageLoader().displayImage(imageUri, userImage, options);
				} else {
					userImage.setImageResource(R.drawable.user_nouser_icon);
				}				
			if (title != null) {
				titleView.setText(title);
			} else {
				titleView.setText("");
			}
			// Tapping the phone area opens the dialer with the number pre-filled. If the dial
			// intent fails, an error toast is shown.
			if (phone != null && !phone.equals("")) {
				view.findViewById(R.id.accountPhoneEntry_layout).setVisibility(View.VISIBLE);
				phoneView.setText(phone);
				phoneLayout.setVisibility(View.VISIBLE);
				final String call = phone;
				phoneLayout.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							intent.setData(Uri.parse("tel:" + call));
							startActivity(intent);
						} catch (Exception e) {
							Log.e(TAG, e.getMessage());
							UIComponentManager.getToastComponent()
									.displayMessageStr(
											getResources().getString(
													R.string.error_can_not_call));
						}
					}
				});
			} else {
				phoneView.setText("");
				view.findViewById(R.id.accountPhoneEntry_layout).setVisibility(View.GONE);
				phoneLayout.setVisibility(View.INVISIBLE);
			}
			if (companyName != null) {
				companyView.setText(companyName);
			} else {
				companyView.setText("");
			}
			// The section label is this row's NameIndex value; the cursor's position indexes the
			// cached header decision.
			_index = cursor.getString(_nameIndex);
			int position = cursor.getPosition();
			switch (_titleAvailability[position]) {
			case ACCOUNT_WITH_TITLE:
				indexTitleView.setText(_index);
				separator.setVisibility(View.VISIBLE);
				_titleAvailability[position] = ACCOUNT_WITH_TITLE;
				break;
			case ACCOUNT_WITHOUT_TITLE:
				separator.setVisibility(View.GONE);
				dividerView.setVisibility(View.VISIBLE);
				_titleAvailability[position] = ACCOUNT_WITHOUT_TITLE;
				break;
			default:
				// compare with the previous row's index to decide whether a section header is needed
				String previousIndex = null;	
				// Reads the previous row's NameIndex and then moves the cursor back, because the
				// caller expects the cursor on this row. Position 0 compares against null, so it
				// always gets a header.
				if (position != 0) {
					cursor.moveToPrevious();
					previousIndex = cursor.getString(cursor.getColumnIndex("NameIndex"));
					 cursor.moveToPosition(position);
				}
                // Example: NameIndex values A, A, B give a header at position 0, no header at
                // position 1 (it shows the divider instead) and a header at position 2.
                if (!_index.equals(previousIndex)) {
					indexTitleView.setText(_index);
					separator.setVisibility(View.VISIBLE);
					_titleAvailability[position] = ACCOUNT_WITH_TITLE;
				} else {
					separator.setVisibility(View.GONE);
					dividerView.setVisibility(View.VISIBLE);
					_titleAvailability[position] = ACCOUNT_WITHOUT_TITLE;
				}
				break;
			}
		  }
		}
		
		@Override
		public Object[] getSections() {
			return _mAlphabet;
		}

		@Override
		public int getPositionForSection(int sectionIndex) {
			// A null or closed cursor yields position 0. Otherwise the indexer is built lazily on
			// the NameIndex column, and its cursor is refreshed only when it is not marked out of
			// date.
			Cursor cursor = getCursor();
			Log.d(TAG, "##########SectionId:" + sectionIndex + "#############");
			if (cursor == null || cursor.isClosed()) {
				return 0;
			}
			if (_mIndexer == null) {
				_mIndexer = new AlphabetIndexer(cursor, _nameIndex, _mAlphabet);
				_mIndexerOutOfDate = false;
			}
			if (!_mIndexerOutOfDate){
				_mIndexer.setCursor(cursor);
			}
			return _mIndexer.indexOf(sectionIndex);
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}
		
		@Override
		public boolean isEmpty() {
			// While loading, emptiness comes from the base adapter. After setLoading(false), the
			// list never reports itself empty.
			if (_mLoading) {
				return super.isEmpty();
			}else {
				return false;
			}
		}
		
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return getLayoutInflater().inflate(R.layout.userlistcell,parent, false);
		}
		
		public void chanageCursor(Cursor cursor) {
			// The base changeCursor runs first, and a closed cursor skips the rest. An open cursor
			// refreshes the column indexes and gets a fresh header cache sized to its row count,
			// so every position starts undecided. It also marks the indexer out of date.
			super.changeCursor(cursor);
			if(cursor.isClosed()) {
				return ;
			}
			if(cursor != null) {
				_lastNameIndex = cursor.getColumnIndex("CompanyName");
				_nameIndex = cursor.getColumnIndex("NameIndex");
				_titleAvailability = new int[cursor.getCount()];
				_mIndexerOutOfDate = true;
				makeListShown();
			}
		}	
		
		public void setLoading(boolean loading) {
			_mLoading = loading;
		}
		
		private int[] _titleAvailability = null;		
	}
	private void setFontTypeFace() {
		// Besides the typefaces, sets the list title from the "External" module name.
		_searchTextField.setTypeface(ImanageConstants.robotoLight);
		((TextView)findViewById(R.id.title)).setText(getString(R.string.allPlusText, ViewUtil.getModuleName("External", getApplicationContext())));
		((TextView)findViewById(R.id.noRecordText)).setTypeface(ImanageConstants.robotoRegular);
		ViewUtil.getModuleName("External", getApplicationContext());
		((TextView)findViewById(R.id.noRecordText)).setText(getString(R.string.noRecords));
		((TextView)findViewById(R.id.moduleAccessDeniedText)).setTypeface(ImanageConstants.robotoRegular);
		((TextView)findViewById(R.id.errorText)).setTypeface(ImanageConstants.robotoRegular);
		((Button)findViewById(R.id.searchbutton)).setTypeface(ImanageConstants.robotoRegular);
		((EditText)findViewById(R.id.searchfield)).setTypeface(ImanageConstants.robotoRegular);
	}
	
	private void showRefreshInfoThread() {
		new Thread() {
			@Override
			public void run() {
				while(_showRefreshInProgress && _isSyncInProgress) {
                    _refreshInfoToast.show();
                }
			}
		}.start();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 3 is used for both add-manually and the detail screen. A result of 200 from
		// either reloads the list.
		if (requestCode == 3 && resultCode == 200) {
			this.checkAndLoadRecord();
		}
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case CAPTURE_ACTIVITY_REQUEST_CODE:
				// For a QR_SCAN_TYPE_SINGLE scan, the first data item of the menu the user chose is passed
				// to the edit screen as the QRCode extra, together with a fromQRCode flag.
				QRScan qrScan = (QRScan) data.getSerializableExtra("qrScan");				
				if (qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) { // qrCode
					String transformQRCode;
					transformQRCode = qrScan.getUserSelectedMenu().getData().get(0);
					Intent createUserIntent = new Intent(this, UserDetailEditActivity.class);
					createUserIntent.putExtra("QRCode", transformQRCode);
					createUserIntent.putExtra("fromQRCode", true);
					startActivity(createUserIntent);

				}
				break;
			case ADVANCE_SEARCH_REQUEST_CODE:
				dismissProgressDialog();
				// The returned advanced-search request replaces the current one and is used by the
				// next load.
				_searchRequest = (UserSearchRequest) data.getSerializableExtra("request");
				break;
			default:
				break;
			}
		}		
	}

	public void onLeftButtonClick(View view) {
		Log.d(TAG,"############return onclick##########");
		// Closes the shown cursor before leaving, so the adapter must not read it after this
		// point.
		if (_userCursor != null) {
			_userCursor.close();;
		}
		finish();
	}
	
	public void onSynchroBox(View view){
		Log.d(TAG,"############into Draft_Box ##########");
		Intent _synchroBoxIntent = new Intent(this, SynchroBoxActivity.class);	
		startActivityForResult(_synchroBoxIntent, 7);
	}
	
	public void onRightButtonClick(View view) {
		// The menu is built once and reused; it is shown only if it is not already visible.
		if(_popupwindowMenu == null){
		_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
		}
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(view);
		}
	}
	
	public void onSearch(View view) {
		// The search bar opens pre-filled with the current user-name filter, and the soft keyboard
		// is toggled so the user can type at once.
		_searchBarPP.showAsDropDown(_titleBar);
		_searchInputET.setText(_searchRequest.getUserName());
		_searchInputET.requestFocus();
		_imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public void goToAdvanceSearchPage(View view) {
		// Passes the fragment class and the current request, so the advanced search starts from
		// the active criteria.
		Intent intent = new Intent(this, BaseAdvanceSearchActivity.class);
		intent.putExtra("fragmentCalss", UserAdvanceSearchFragment.class);
		intent.putExtra("request", _searchRequest);
		startActivityForResult(intent, ADVANCE_SEARCH_REQUEST_CODE);
		if (_searchBarPP != null && _searchBarPP.isShowing()) {
			_searchBarPP.dismiss();
		}
	}

	public void onSearchButtonClick(View view) {
		// Stores the typed name in the shared request, then reloads with it. Other criteria set by
		// advanced search are kept.
		_searchRequest.setUserName(String.valueOf(_searchInputET.getText()));
		if (_searchBarPP != null && _searchBarPP.isShowing()) {
			_searchBarPP.dismiss();
		}
		dismissProgressDialog();
		checkAndLoadRecord();
	}
	
	private ArrayList<TopMenuItem> getTopCenterList() {
		// The item ids are the same constants that onMenuItemClickListener switches on.
		ArrayList<TopMenuItem> list = new ArrayList<TopMenuItem>();
		list.add(new TopMenuItem(ADD_BY_MANUALLY, R.drawable.icon_menu_add,getString(R.string.add_manually)));
		list.add(new TopMenuItem(ADD_BY_QRCODE, R.drawable.icon_menu_scan,getString(R.string.add_via_qr_code)));
		return list;
	}
	
	@Override
	public void onMenuItemClickListener(int menuItemId) {
		switch (menuItemId) {
		case ADD_BY_MANUALLY:
			Intent intent = new Intent(this,UserDetailEditActivity.class);
			// Opened with request code 3, so a result of 200 after saving reloads the list.
			startActivityForResult(intent, 3);
			break;
		case ADD_BY_QRCODE:
			QRScanIntentForm qrScanIntentForm = new QRScanIntentForm(null);
			qrScanIntentForm.setQrScan(new QRScanCard(this));
			// The QR form wraps a card-type scan. Its result comes back under
			// CAPTURE_ACTIVITY_REQUEST_CODE.
			startActivityForResult(IntentFormManager.setIntentForm(qrScanIntentForm, this, new Intent()), CAPTURE_ACTIVITY_REQUEST_CODE);
			break;
		default:
			break;
		}
		
	}
	
	private void registerReceiver() {
		// By the IntentFilter rules, a broadcast matches only if its action is "offLineModule" and
		// every category it carries is either "Contract" or "Client".
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("offLineModule");
		intentFilter.addCategory("Contract");
		intentFilter.addCategory("Client");
		registerReceiver(_receiver, intentFilter);
	}

	private TextWatcher _textFilterWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Sends the typed text to the adapter's filter on every change.
			_userListAdapter.getFilter().filter(s);
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
	};

	private View.OnLongClickListener _accountItemLongPressListener = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			return true;
		}
	};

	private AdapterView.OnItemClickListener _accountItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Log.d(TAG, "############Client Item OnClick###############");
			// getItem returns the adapter's cursor moved to the clicked row, so the columns are
			// read from that row.
			Cursor mCursor = (Cursor) _userListAdapter.getItem(position);
			String recordId = mCursor.getString(mCursor.getColumnIndex("_id"));
			String recordName = mCursor.getString(mCursor.getColumnIndex("UserName"));
			// When pageType is "LIST", the activity acts as a picker: it returns the chosen id and
			// name with result 200 and finishes. Otherwise it opens the detail screen.
			if (!StringUtil.isEmpty1(_pageType) && _pageType.equals("LIST")) {
				Intent intent = new Intent();
				intent.putExtra("recordId", recordId);
				intent.putExtra("recordName", recordName);
				setResult(200,intent);
				finish();
			} else {
				//start user detail page
				Intent intent = new Intent(UserListActivity.this, UserDetailViewActivity.class);
				intent.putExtra("recordId", recordId);
				startActivityForResult(intent, 3);
			}
		}
	};

	private BroadcastReceiver _receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.w(TAG, "==========onReceive==========");
			// Results 1 and 2 reload the list and badge only for broadcasts in the "Contract"
			// category. Result 3 always reloads them. A missing result extra reads as 0 and is
			// ignored.
			switch (intent.getIntExtra("result", 0)) {
			case 1:
				if (intent.getCategories().contains("Contract")) {
					checkAndLoadRecord();
					searchSynchroBoxcountQuery();
				}
				break;
			case 2:
				if (intent.getCategories().contains("Contract")) {
					checkAndLoadRecord();
					searchSynchroBoxcountQuery();
				}
				break;
			case 3:
				checkAndLoadRecord();
				searchSynchroBoxcountQuery();
				break;
			default:
				break;
			}
		}
	};
	
	private void reloadData(Object obj) {
		
	}
	
	private void CheckUserImageChange(String UserName, String Stamp, String Url)
    {
        // Keeps one stamp per user name in the "imagekey" preferences. For example, a stored ""
        // and a new stamp "s1" differ, so the image at Url is evicted from the disk and memory
        // caches and "s1" is saved. A blank user name does nothing.
        if (UserName != null && !UserName.equals("")) {
            SharedPreferences shared = this.getSharedPreferences("imagekey", Context.MODE_PRIVATE);
            String OldStamp = shared.getString(UserName, "");
            if (!OldStamp.equals(Stamp)) {
                ImageLoaderUtil.getInstance().removeFromDiskCache(Url);
                ImageLoaderUtil.getInstance().removeFromMemoryCache(Url);
                SharedPreferences.Editor editor = shared.edit();
                editor.putString(UserName, Stamp);
    
                editor.commit();
            }
        }
    }
	
	@Override
	public void onSyncRunning() {
		// The loading bar is shown while a sync runs and hidden when it finishes.
		_loadingBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onSyncFinish() {
		_loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void didReceiveResult(int resultCode, Bundle resultData) {
		
	}
}
