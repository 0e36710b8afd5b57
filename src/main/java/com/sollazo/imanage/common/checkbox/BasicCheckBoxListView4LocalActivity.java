/*
 * Multi-select picker screen that loads rows from a local database asynchronously, lets the user
 * toggle rows in the list, and mirrors each selection as a removable button in a horizontally
 * scrolling footer. Selections are keyed by item id across three maps: the check states shared
 * with the adapter, the footer buttons, and the chosen items that subclasses return from
 * onConfirmButtonClick. Items preselected by the caller arrive in the launching intent and are
 * applied once, on the first non-empty query result. The search popup re-runs the query with
 * trimmed text, and the confirm button label tracks how many items are selected.
 */
package com.sollazo.imanage.common.checkbox;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.checkbox.adapter.BasicCheckBoxListAdapter;
import com.sollazo.imanage.common.checkbox.adapter.CheckBoxListAdapterFactory;
import com.sollazo.imanage.common.checkbox.process.IQueryData;
import com.sollazo.imanage.common.process.CheckBoxListProcess;
import com.sollazo.imanage.common.runnable.CompelShowSoftInputRunnable;
import com.sollazo.imanage.common.view.SideBar;
import com.sollazo.imanage.xml.response.order.SelectObjItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasicCheckBoxListView4LocalActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener {

	protected ListView _listView;
	
	protected Button _confirmButton;
	
	protected PopupWindow _searchBarPP;
	protected EditText _searchET;
	
	private CompelShowSoftInputRunnable _showSoftInputRunnable;
	
	protected LayoutInflater _inflater;
	private ViewGroup _titleBar;

	private Intent _localIntent;

	protected TextView _titleTV;

	
	protected Cursor _cursor;

	protected ImanageDbAsyncQueryHanlder _asyncQueryHandler;

	protected LinearLayout.LayoutParams _layoutParams;

	protected String _refObjName;
	
	protected String _fieldId;
	
	protected IQueryData _iQueryData;
	
	protected Handler _mhandler = new Handler();
	
	
	protected TextView _rightButtonImage;
	
	protected String _titleName;

	protected String _searchText;

	protected WindowManager _mWindowMangaer;

	protected TextView _mDislogText;
	
	protected BasicCheckBoxListAdapter _adapter;
	/**
	 * Check state per row id, handed to the adapter; an id missing here is treated as unchecked
	 * when its item is first added.
	 */
	protected Map<String,Boolean> _checkBoxStatus = new HashMap<String,Boolean>();
	/**
	 * Footer button per selected id; whether an entry exists is what a row click uses to choose
	 * between selecting and deselecting.
	 */
	protected Map<String, View> _footerItemViews = new HashMap<String, View>();
	/**
	 * Items the caller had already selected, read from the launching intent and replayed once by
	 * initCheckBoxStatus.
	 */
	protected List<SelectObjItem> _lastItemList = new ArrayList<SelectObjItem>();
	
	protected HorizontalScrollView _horizontalscrollview;
	
	/**
	 * Currently selected items by id; this is the set that subclasses return on confirm.
	 */
	protected Map<String,SelectObjItem> _currentItemMap = new HashMap<String,SelectObjItem>();
	
	
	protected LinearLayout _footerLinearLayout;
	
	
	
	/**
	 * True until the first non-empty query result has seeded the check states; an empty result
	 * also clears it.
	 */
	protected boolean _isInit = true;
	
	/**
	 * Number of footer buttons, shown in the confirm label; addSelectedItem and removeView keep it
	 * in step.
	 */
	protected int _confirmButtonCount = 0;
	
	protected String[] _hasSelectedIds;
	protected String[] _hasSelectedNames;
	
	protected String _msgInfo;
	protected TextView _infoTV;
	protected TextView _msgInfoTV;
	
	protected SideBar _sideBar;
	
	protected View _backgroundView;
	
	public static final String INTENT_KEY_HAS_SELECTED_OBJS = "hasSelectedObjs";
	public static final String INTENT_KEY_FIELD_ID = "fieldId";
	public static final String INTENT_KEY_REFOBJNAME = "refObjName";
	public static final String INTENT_KEY_MSG_INFO = "msgInfo";
	public static final String INTENT_KEY_TITLE = "title";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.acitvity_common_checkbox_listview_with_footer);
		_inflater = LayoutInflater.from(this);
		
		// Footer buttons wrap their text, fill the bar's height and get a right margin of the
		// dp_10 dimension to space them apart.
		_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		int margin = BasicCheckBoxListView4LocalActivity.this.getResources().getDimensionPixelOffset(R.dimen.dp_10);
		_layoutParams.setMargins(0, 0, margin, 0);
		_localIntent = this.getIntent();
		// The caller's preselection comes as a serializable collection of SelectObjItem under this
		// key.
		_lastItemList.addAll((Collection<? extends SelectObjItem>) _localIntent.getSerializableExtra(INTENT_KEY_HAS_SELECTED_OBJS));
		
		_fieldId = _localIntent.getStringExtra(INTENT_KEY_FIELD_ID);
		_refObjName = _localIntent.getStringExtra(INTENT_KEY_REFOBJNAME);
		_msgInfo = _localIntent.getStringExtra(INTENT_KEY_MSG_INFO);
		_titleName = _localIntent.getStringExtra(INTENT_KEY_TITLE);
		
		_titleBar = (ViewGroup)this.findViewById(R.id.relativeLayout1);
		this.findViewById(R.id.button3).setVisibility(View.VISIBLE);
		_titleTV = (TextView)this.findViewById(R.id.title);
		_titleTV.setText(_titleName == null ? this.getResources().getString(R.string.checkbox_default_title):_titleName);
		_rightButtonImage = (TextView)this.findViewById(R.id.rightButtonImage);
		
		_msgInfoTV = (TextView)this.findViewById(R.id.textView1);
		if(_msgInfo !=null && !"".equals(_msgInfo)){
			_msgInfoTV.setText(_msgInfo);
		}else{
			_msgInfoTV.setVisibility(View.GONE);
		}

		
		if(this.findViewById(R.id.showSearchButton) != null){
			this.findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
		}
		initSearchPopupWindow();
		
		_confirmButton = (Button)this.findViewById(R.id.save_button);
		_confirmButton.setOnClickListener(_confirmButtonOnClick);
		
		setConfirmButtonCount(_confirmButtonCount);
		
		_footerLinearLayout = (LinearLayout)this.findViewById(R.id.linearLayout1);
		_horizontalscrollview = (HorizontalScrollView)this.findViewById(R.id.horizontalscrollview);
		
		_backgroundView = this.findViewById(R.id.listContainer);
		
		_listView = (ListView)findViewById(R.id.listview1);
		_sideBar = (SideBar)findViewById(R.id.sideBar);
		_sideBar.setListView(_listView);
		
		// The side bar's overlay text is inflated without a parent because it is added straight to
		// the window manager below, not to the layout.
		_mDislogText = (TextView)LayoutInflater.from(this).inflate(R.layout.list_position, null);
		_mDislogText.setVisibility(View.INVISIBLE);
		_sideBar.setTextView(_mDislogText);
		
		// Not focusable and not touchable, so the overlay floats above the activity without taking
		// input; it is removed again in onDestroy.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT
						);		
		
		_mWindowMangaer = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
		_mWindowMangaer.addView(_mDislogText, lp);
		
		// The adapter implementation is chosen by the referenced object name.
		_adapter = CheckBoxListAdapterFactory.getInstance(_refObjName, this,null);
		_listView.setAdapter(_adapter);
		_listView.setOnItemClickListener(_itemClickListener);
		
		
		
		// Query results come back through this activity's AsyncQueryListener callbacks.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(CheckBoxListProcess.getInstance(),this);
		
		// Initial load with no search text; the result reaches onQueryForCursorComplete, where the
		// first non-empty one seeds the preselection.
		queryResult(null);
		
		
	}
	
	protected void queryResult(String content){
		
		// Token 1 is the only token handled in onQueryForCursorComplete; the object name selects
		// what to query and content carries the search text.
		_asyncQueryHandler.startQueryForCursor(1, null, _refObjName, content);
	}
	
	protected View.OnClickListener _footerItemOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Log.d(TAG, "--_footerItemOnClickListener--");
			removeSelectedItem(v);

		}

	};
	
	/**
	 * The footer button's tag is the SelectObjItem it was created for in addSelectedItem.
	 */
	protected void removeSelectedItem(View v) {
		removeView(v,(SelectObjItem)v.getTag());
		
	}
	
	/**
	 * Undoes addSelectedItem for one id: drops it from the selection and footer maps, removes the
	 * button, flips its check state back and lowers the confirm count. Expects a check-state entry
	 * for the id, which addSelectedItem always creates.
	 */
	protected void removeView(View v,SelectObjItem objItem) {
		_currentItemMap.remove(objItem.getId());
		String id = objItem.getId();
		_footerLinearLayout.removeView(v);
		_footerItemViews.remove(id);
		_checkBoxStatus.put(id, !_checkBoxStatus.get(id));
		_adapter.notifyDataSetChanged();
		_confirmButtonCount--;
		setConfirmButtonCount(_confirmButtonCount);
	}

	protected AdapterView.OnItemClickListener _itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
			
			Log.d(TAG, "--_itemClickListener--");
			// Row views carry their SelectObjItem as a tag; clicks on rows without one are
			// ignored.
			Object obj = view.getTag();
			SelectObjItem objItem = null;
			if(obj instanceof SelectObjItem){
				objItem = (SelectObjItem)obj;
			}
			if(objItem!=null){
				// No footer button means the row gets selected; an existing one means it gets
				// deselected.
				View v = _footerItemViews.get(objItem.getId());
				if(v==null){
					addSelectedItem(objItem);
				}else{
					removeView(v,objItem);
				}
				
			}
		}
		
		

	};
	
	private View.OnClickListener _confirmButtonOnClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onConfirmButtonClick(v);
		}
	};
	
	/**
	 * Records the item as selected, adds a tagged footer button and flips its check state, then
	 * refreshes the list and the confirm label.
	 */
	protected void addSelectedItem(SelectObjItem objItem) {
		
		String id = objItem.getId();
		String name = objItem.getName();
		_currentItemMap.put(id, objItem);
		Button b = (Button)_inflater.inflate(R.layout.field_common_white_button, null);
		b.setText(name);
		b.setOnClickListener(_footerItemOnClickListener);
		b.setTag(objItem);
		_footerItemViews.put(id, b);
		// Inserted at childCount-1 so the footer's last child stays at the end; with only that
		// child present the button goes to index 0, and after two picks the next goes to index 2.
		_footerLinearLayout.addView(b, _footerLinearLayout.getChildCount()-1,_layoutParams);
		
		// An id not seen in the cursor has no entry yet; seeding false makes the flip below yield
		// true.
		if(_checkBoxStatus.get(id) == null){
			_checkBoxStatus.put(id, false);
		}
		_checkBoxStatus.put(id, !_checkBoxStatus.get(id));
		_adapter.notifyDataSetChanged();
		_confirmButtonCount++;
		setConfirmButtonCount(_confirmButtonCount);
		// Posted rather than run at once so the scroll happens after the current message, once the
		// footer has had a chance to measure the new button.
		_mhandler.post(_horizontalScrollViewChangePosition);
		
	}
	
	protected Runnable _horizontalScrollViewChangePosition = new Runnable() {
		
		@Override
		public void run() {
			// Scrolls to the right end: a footer 900 px wide in a 600 px view scrolls to 300; a
			// footer narrower than the view gives a negative value, clamped to 0.
			int scrollMax = _footerLinearLayout.getMeasuredWidth() - _horizontalscrollview.getWidth();
			if (scrollMax < 0)
				scrollMax = 0;
			_horizontalscrollview.scrollTo(scrollMax, 0);
			
			
		}
	};
	
	protected void setConfirmButtonCount(int count) {
		
		// Zero or a negative count shows the plain label; 3 selections give the label followed by
		// (3).
		if(count<=0){
			_confirmButton.setText(this.getResources().getString(R.string.confirm));
		}else{
			_confirmButton.setText(this.getResources().getString(R.string.confirm)+"("+count+")");
		}
		
	}
	
	@Override
	public void onInsertComplete(int token, Object cookie, String tableName,
			long rowId) {
		
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String tableName,
			List result) {
		
	}

	@Override
	@SuppressWarnings("static-access")
	public void onQueryForCursorComplete(int token, Object cookie,
			String tableName, Cursor result) {
		Log.d(TAG, "---onQueryForCursorComplete---");
		switch (token) {
		case 1:
			// An empty or missing result hides the list container and also ends the init phase, so
			// the preselection is only replayed when the first result has rows.
			if (result == null || result.getCount() <= 0) {
				_backgroundView.setVisibility(View.GONE);
				_isInit = false;
				if (result != null) {
					result.close();
				}
				return;
			}
			_backgroundView.setVisibility(View.VISIBLE);
			// Only the first non-empty result seeds states; later searches keep the states built
			// up so far.
			if(_isInit){
				initCheckBoxStatus(result);
			}
			// The adapter gets the states before the new cursor so rows are bound with current
			// check marks.
			_adapter.setCheckBoxStatus(_checkBoxStatus);
			buildList(result);
			break;
		default:
			break;
		}
		
		
	}
	
	/**
	 * Marks every row id from the cursor unchecked, then replays the caller's preselection through
	 * addSelectedItem so footer buttons and the confirm count appear too. This walks the cursor to
	 * its end before buildList hands it to the adapter.
	 */
	private void initCheckBoxStatus(Cursor cursor){
		
		SelectObjItem objItem = null;
		String id = null;
		
		while (cursor
				.moveToNext()) {
			id = cursor.getString(cursor
				.getColumnIndex("_id"));
			_checkBoxStatus.put(id, false);
			
		}
		
		for(int i=0; i < _lastItemList.size();i++){
			objItem = _lastItemList.get(i);
			// addSelectedItem flips the state, so a row seeded false becomes true and an id absent
			// from the cursor is created as true.
			addSelectedItem(objItem);
			id = objItem.getId();
			// Re-asserts true for ids present in the cursor, independent of the flip above.
			if(_checkBoxStatus.containsKey(id)){
				_checkBoxStatus.put(id, true);
			}
			
		}
		_adapter.setCheckBoxStatus(_checkBoxStatus);
		
		_isInit = false;
	}
	
	private void buildList(Cursor cursor) {
		Log.d(TAG, "---buildList---");
		// A result arriving after finish is closed here since nothing else will hold it; otherwise
		// the cursor is kept so onLeftButtonClick or onDestroy can close it.
		if (!isFinishing()) {
			_cursor = cursor;
			_adapter.chanageCursor(cursor);
		}else{
			cursor.close();
		}
	}
	
	@Override
	public void onUpdateComplete(int token, Object cookie, String tableName,
			int updateCount) {
		
	}

	@Override
	public void onDeleteComplete(int token, Object cookie, String tableName,
			int deleteCount) {
		
	}
	
	public void onLeftButtonClick(View v){
		if(_cursor!=null){
			_cursor.close();
		}
		// Cancels with the unmodified launching intent, so no selection is returned.
		this.setResult(RESULT_CANCELED,_localIntent);
		this.finish();
	}
	
	public void onRightButtonClick(View v){
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addView in onCreate; the overlay has to leave the window manager along
		// with the activity.
		_mWindowMangaer.removeView(_mDislogText);
		if(_cursor!=null){
			_cursor.close();
		}
	}
	
	/**
	 * Subclasses build the result from getCurrentItemMap and finish the activity.
	 */
	protected abstract void onConfirmButtonClick(View v);
	
	protected void refreshData(){
		// Re-runs the query with the last submitted search text, or null if none was submitted.
		queryResult(_searchText);
	}
	
	public void onSearchButtonClick(View v){
		this.dismissSearchBarPP();
		// Stored so later refreshData calls keep the same filter.
		_searchText = _searchET.getText().toString().trim();
		refreshData();
	}
	
	public String getFieldId(){
		return this._fieldId;
	}
	
	public Map<String, SelectObjItem> getCurrentItemMap(){
		return this._currentItemMap;
	}
	
	protected Intent getLocalIntent(){
		return this._localIntent;
	}
	
	public void onShowSearchBarClick(View v){
		// Opens below the title bar with the caret after any previous text.
		this._searchBarPP.showAsDropDown(_titleBar);
		this._searchET.setSelection(_searchET.getText().length());
		this._searchET.requestFocus();
		
		// Delayed 100 ms so showing the soft keyboard runs after the popup is up and the field has
		// asked for focus.
		_searchET.postDelayed(_showSoftInputRunnable, 100);
	}
	
	private void initSearchPopupWindow(){
		View _popuWindowsView = _inflater.inflate(R.layout.layout_common_simple_search, null);
		// -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height constants.
		_searchBarPP = new PopupWindow(_popuWindowsView,-1,-2);
		// Focusable so the search field can take keyboard input; outside touches dismiss it.
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);

		_searchET = (EditText)_popuWindowsView.findViewById(R.id.lookupsearchfield);
		TextView advanceSearchTV = (TextView)_popuWindowsView.findViewById(R.id.advanceSearch);
		advanceSearchTV.setVisibility(View.GONE);
		
		_showSoftInputRunnable = new CompelShowSoftInputRunnable(this.imm, _searchET);
		
		_searchBarPP.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Dismissing the popup, by search or by an outside touch, also hides the keyboard.
				BasicCheckBoxListView4LocalActivity.this.imm.hideSoftInputFromWindow(BasicCheckBoxListView4LocalActivity.this.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				
			}
		});
		
		// An empty background drawable is set; PopupWindow relies on having a background for
		// outside-touch dismissal.
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);
		
	}
	
	private void dismissSearchBarPP(){
		
		if(_searchBarPP!=null && _searchBarPP.isShowing()){
			_searchBarPP.dismiss();
		}	
	}
	
}
