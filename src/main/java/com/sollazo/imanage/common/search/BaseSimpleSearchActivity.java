/*
 * Provides the shared shell for list screens with a drop-down simple search bar, an optional
 * advanced search screen, and a title that can act as a drop-down menu. onCreate inflates the
 * common layout and builds the search popup. It then stores the account's user name as the
 * "belongs to" preference, reads it back to set the condition label and _selectCondition, and
 * passes the same string to the subclass's initRequest. Subclasses choose the title mode with
 * setTitleStatus; in SelectMenu mode the menu comes from getTitleSelectMenuItems, and clicks are
 * reported through onTitleSelectMenuClick. Searching calls searchButtonClick, while the advanced
 * path starts another activity with request code 1 and returns through
 * onActivityResultFromAdvanceSearch.
 */
package com.sollazo.imanage.common.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.authorization.Account;
import com.sollazo.imanage.common.adapter.MenuAdapter;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.runnable.CompelShowSoftInputRunnable;
import com.sollazo.imanage.common.view.ForgeWrapListView;
import com.sollazo.imanage.common.view.TitleSelectMenu;
import com.sollazo.imanage.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 含有搜索框和搜索条件选择框的Activity的基类，子类在initRequest()中进行搜索条件的初始化
 * 在简单搜索界面点击搜索按钮后将调用searchButtonClick()
 * 高级搜索页面返回后，子类在onActivityResultFromAdvanceSearch()中处理高级搜索的结果
 *
 */
public abstract class BaseSimpleSearchActivity extends
		AbstractImanageActivity{
	/**
	 * Decides what a tap on the title does: only SelectMenu opens the drop-down, and Normal makes
	 * the tap do nothing. It changes only through setTitleStatus.
	 */
	protected TitleStatus _currentTitleStatus = TitleStatus.Normal;

	public enum TitleStatus {
		Normal, SelectMenu
	}

	/**
	 * Key under which the owner filter string is stored in this activity's private preferences.
	 */
	private static final String PREFERENCE_KEY_RECORDS_BELONG_TO = "recordsBelongTo";
	/** 高级搜索的requestCode-用于startActivityForResult */
	public static final int ADVANCE_SEARCH_REQEUST_CODE = 1;
	@Deprecated
	protected static final int SELECT_OWNER = 1;
	@Deprecated
	protected static final int SELECT_ALL = 2;
	@Deprecated
	protected static final int SELECT_OTHER = 3;
	/**
	 * Condition code: 1 means owner, 2 means all, 3 means another user. It is set by
	 * selectSearchConditionPopupWindow and marks the selected radio row in getMenurList.
	 */
	private int _selectCondition = 1;
	/**
	 * Read by onShowSearchBarClick; both flags default to true, so the bar opens with its advanced
	 * link visible.
	 */
	private boolean hasSimpleSearch = true;
	private boolean hasAdvanceSearch = true;
	private SharedPreferences _commonSpf;
	private boolean _isFirstMenuOnRefresh = true;

	/** 用来显示筛选条件“属于”的文本框 */
	protected TextView _recordsBelongToTV;
	/** 添加视图 */
	protected ViewGroup _addViewLayout;
	/** 切换筛选条件部分 */
	protected ViewGroup _selectConditionLayout;
	/** 切换筛选条件的选择框 */
	protected TextView _selectConditionIV;
	/** 搜索框-PopupWindow类型 */
	protected PopupWindow _searchBarPP;
	/** 筛选条件选择框-PopupWindow类型 */
	protected PopupWindow _conditionPP;
	/** 标题栏 */
	protected ViewGroup _titleBar;
	/** 底部栏 */
	protected ViewGroup _bottomBar;
	/** 标题 */
	protected TextView _titleTV;
	/** 搜索框输入框 */
	protected EditText _searchInputET;
	/** 向上箭头图标 */
	protected Drawable _upArrowDrawable;
	/** 向下箭头图标 */
	protected Drawable _downArrowDrawable;
	protected ViewGroup _addButton;
	/** 搜索框中高级搜索的文本 */
	protected TextView _advanceSearchTv;
	
	protected LayoutInflater _inflater;
	
	/**
	 * Matched against each menu item's _value by setDefaultMenuItem, so it must be set before
	 * setTitleStatus builds the menu, as the two-argument overload does.
	 */
	private String _defaultMenuKeyValue;
	/**
	 * Last chosen title menu item, compared by reference with a clicked item to work out
	 * hasChanged.
	 */
	private TitleSelectMenu.TitleSelectMenuItem _currentMenuItem;
	/**
	 * Built from the input manager and the search field; posted 100 ms after the bar is shown.
	 */
	private CompelShowSoftInputRunnable _showSoftInputRunnable;
	/**
	 * Read once in onCreate from MainApplication. Its user name seeds the owner preference and
	 * decides whether a filter value means the owner.
	 */
	private Account _currentAccount;
	/** 搜索条件选择菜单的菜单项列表 */
	private List<TopMenuItem> _menuItemList;

	/**
	 * 筛选条件菜单项的点击事件，所选条件改变时调用doSomethingAfterSelectCondition
	 */
	@Deprecated
	protected View.OnClickListener _onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Log.w(TAG, "====== onItemClick =====");
			dismissConditionPP();
			// The adapter keeps each row's TopMenuItem in a MenuHolder tag, so the clicked id is
			// read from the view tag.
			TopMenuItem item = ((MenuAdapter.MenuHolder) view.getTag())._item;
			
			// Tapping the condition that is already selected only closes the popup, without
			// notifying subclasses.
			if (_selectCondition == item.getId()) {
				return;
			}
			
			doSomethingAfterSelectCondition(item.getId());
		}
	};

	/**
	 * 选择条件相应操作
	 * 
	 * @param selectCondition
	 *            当前选择条件
	 */
	@Deprecated
	protected void doSomethingAfterSelectCondition(int selectCondition) {
		
	}

	/**当搜索栏第一次显示或再次显示的时候会被调用*/
	protected abstract void setSearchInputWhenItShow(EditText editText);

	/**
	 * 加载搜索框布局并初始化 搜素框show时点击搜索框外或按下返回键则dismiss
	 */
	private void initSearchPopupWindow() {
		View view = _inflater.inflate(R.layout.layout_common_simple_search, null);

		// Full width and content height, so the bar spans the screen below the title bar.
		_searchBarPP = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the EditText receive keyboard input. Together with outside-touch and a
		// non-null background, a tap outside or the back key closes the popup.
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);
		_searchInputET = (EditText) view.findViewById(R.id.lookupsearchfield);
		_advanceSearchTv = (TextView) view.findViewById(R.id.advanceSearch);
		_showSoftInputRunnable = new CompelShowSoftInputRunnable(imm, _searchInputET);
		_searchBarPP.setOnDismissListener(new PopupWindow.OnDismissListener(){

			@Override
			public void onDismiss() {
				// Hides the keyboard whenever the bar closes, whether through search, advanced
				// search or an outside tap.
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			
		});
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);
	}
	
	/**
	 * 使用TitleSelectMenu的时候必须重写这个方法并返回MenuItemList
	 * @return
	 */
	protected List<TitleSelectMenu.TitleSelectMenuItem> getTitleSelectMenuItems(){
		return null;
	}
	
	/**
	 * 点击菜单内容时触发这个事件
	 * @param currentMenuItem 当前被点击的菜单
	 * @param hasChanged true 菜单与当前菜单不同
	 */
	protected void onTitleSelectMenuClick(TitleSelectMenu.TitleSelectMenuItem currentMenuItem, boolean hasChanged){
		
	}
	private TitleSelectMenu _titleSelectMenuPP;
	private List<TitleSelectMenu.TitleSelectMenuItem> _selectMenuItems;
	/**creates popup window which lists the menu items**/
	private void initTitleSelectPopupWindow(){
		// The list is fetched from the subclass each time SelectMenu mode is set. A null or empty
		// list leaves _titleSelectMenuPP null, so title taps do nothing.
		_selectMenuItems = getTitleSelectMenuItems();
		if(_selectMenuItems!=null && _selectMenuItems.size()>0){
			_titleSelectMenuPP = new TitleSelectMenu(this, _selectMenuItems,
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							_isFirstMenuOnRefresh = false;
							// Each menu row's tag holds its TitleSelectMenuItem; a null tag is
							// ignored.
							TitleSelectMenu.TitleSelectMenuItem item = (TitleSelectMenu.TitleSelectMenuItem) v.getTag();
							if(item!=null){
								_titleTV.setText(StringUtil.toString(item._displayValue));
								boolean hasChanged = false;
								// hasChanged is true when nothing was chosen yet or a different
								// instance is clicked. Comparison is by reference, so an equal but
								// separate item object still counts as a change.
								if(_currentMenuItem == null 
										|| _currentMenuItem != item 
										|| _currentMenuItem!= item){
									hasChanged = true;
								}
								_currentMenuItem = item;
								onTitleSelectMenuClick(item, hasChanged);
							}
						}});
            // Runs after the menu exists, because setDefaultMenuItem marks the selection on
            // _titleSelectMenuPP.
            setDefaultMenuItem();
            _titleSelectMenuPP.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the down arrow however the menu closes, undoing the up arrow set
                    // when it opened.
                    _titleTV.setCompoundDrawables(null,null,_downArrowDrawable,null);
                }
            });
		}
	}
	
	private void setDefaultMenuItem(){
		// With no default key or no items, the title and selection are left untouched.
		if(StringUtil.isEmpty(_defaultMenuKeyValue)||_selectMenuItems == null || _selectMenuItems.size()<1)return;
		TitleSelectMenu.TitleSelectMenuItem defaultMenuItem = null;
		boolean hasItem = false;
		for(TitleSelectMenu.TitleSelectMenuItem item:_selectMenuItems){
			if(item!=null && _defaultMenuKeyValue.equals(item._value)){
				hasItem = true;
				defaultMenuItem = item;
				break;
			}
		}
		// An unmatched key falls back to the first item; for example, items with values "x" and
		// "y" and a key "z" select the "x" item.
		if(!hasItem){
			defaultMenuItem = _selectMenuItems.get(0);
		}
		// A null first entry arrives here as null and leaves the selection unchanged.
		if(defaultMenuItem!=null){
			// The default is applied silently: onTitleSelectMenuClick is not called for it.
			_currentMenuItem = defaultMenuItem;
			_titleTV.setText(defaultMenuItem._displayValue);
			_titleSelectMenuPP.setSelectItem(defaultMenuItem);
		}
	}
	/**
	 * 设置高级搜索Visible
	 */
	private void setAdvanceSearchTvVisible(boolean enable){
		if(_advanceSearchTv != null)
		if(enable)_advanceSearchTv.setVisibility(View.VISIBLE);
		else _advanceSearchTv.setVisibility(View.GONE);
	}
	
	/**
	 * 设置Title标题点击事件
	 */
	protected View.OnClickListener _onTitleTextViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(_currentTitleStatus!=null){
				switch(_currentTitleStatus){
				case SelectMenu:
					// Acts as a toggle. When the menu is hidden, it opens below the title bar with
					// the up arrow; otherwise it is dismissed, and the dismiss listener sets the
					// down arrow back.
					if(_titleSelectMenuPP!=null && !_titleSelectMenuPP.isShowing()){
						_titleSelectMenuPP.showAsDropDown(_titleBar);
						_titleTV.setCompoundDrawables(null, null, _upArrowDrawable, null);
					}
					else if(_titleSelectMenuPP!=null)_titleSelectMenuPP.dismiss();
					break;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_simple_search);
		// Pans instead of resizing and keeps the keyboard hidden on entry, so it appears only when
		// the search bar opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		_inflater = LayoutInflater.from(this);
		_addViewLayout = (ViewGroup) findViewById(R.id.recordlistviewdisplay);
		_titleBar = (ViewGroup) findViewById(R.id.relativeLayout1);
		_bottomBar = (ViewGroup) findViewById(R.id.bottombar);
		//隐藏bottombar
		_bottomBar.setVisibility(View.GONE);
		_titleTV = (TextView) _titleBar.findViewById(R.id.title);
		_addButton = (ViewGroup) _titleBar.findViewById(R.id.button3);//显示隐藏"+"按钮
		// These views sit in the hidden bottom bar but still receive the condition label and icon.
		_recordsBelongToTV = (TextView) _bottomBar
				.findViewById(R.id.textView1);
		_selectConditionLayout = (ViewGroup) _bottomBar
				.findViewById(R.id.linearLayout1);
		_selectConditionIV = (TextView) _bottomBar.findViewById(R.id.imageView1);
		
		_downArrowDrawable = getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_down);
		// Bounds are required because setCompoundDrawables draws with the drawable's existing
		// bounds rather than its intrinsic size.
		_downArrowDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_11), getResources().getDimensionPixelOffset(R.dimen.dp_6));
		_upArrowDrawable = getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_up);
		_upArrowDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_11), getResources().getDimensionPixelOffset(R.dimen.dp_6));
		_currentAccount = MainApplication.getInstance()
				.getAccount();
		
		// Must run before any onShowSearchBarClick, which shows _searchBarPP without a null check.
		initSearchPopupWindow();
        // getPreferences is scoped to the activity's class name, so each subclass keeps its own
        // stored value.
        _commonSpf = getPreferences(Context.MODE_PRIVATE);
        // Overwrites the stored value on every create with the user name, or with the empty string
        // when it is empty, so the read below returns that string. For example, user "u1" gives
        // "u1", which selects condition 1.
        setPreferencesRecordsBelongTo(StringUtil.isEmpty(_currentAccount.getUserName())?"":_currentAccount.getUserName());
        String belongTo = getPreferencesRecordsBelongTo();
        selectSearchConditionPopupWindow(belongTo);//执行这个方法可以改变标题和筛选条件，并且改变_selectCondition的值用以请求Request
        // Subclasses build their first request from the same owner string used for the label.
        initRequest(belongTo);
	}
	
	/**
	 * @deprecated
	 * 加载筛选条件布局并初始化 筛选显示时点击筛选条件外或按下返回键则dismiss
	 */
	@Deprecated
	private void initSearchConditionPopupWindow() {
        // Rebuilt on every open so the radio icons reflect the current _selectCondition.
        _menuItemList = getMenurList();
        MenuAdapter listAdapter = new MenuAdapter(this, R.layout.item_popupwindow_menu, _menuItemList);
        ForgeWrapListView listView = new ForgeWrapListView(this);
        listView.setOnClickListener(_onClickListener);
        listView.setAdapter(listAdapter);
        listView.setBackgroundResource(R.drawable.spinner_buttom);

        _conditionPP = new PopupWindow(listView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		_conditionPP.setFocusable(true);
		_conditionPP.setOutsideTouchable(true);
		_conditionPP.setBackgroundDrawable(new BitmapDrawable());
		_conditionPP.setAnimationStyle(R.style.anim_enlarge);
	}

	/**
	 * Subclasses override this to open their own advanced screen, which receives the fragment
	 * class, request and extra arguments.
	 */
	protected Class<? extends Activity> getAdvanceSearchActivity(){
		return BaseAdvanceSearchActivity.class;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and other request codes are ignored; only RESULT_OK with code 1
		// reaches the subclass.
		if (requestCode == BaseSimpleSearchActivity.ADVANCE_SEARCH_REQEUST_CODE
				&& resultCode == Activity.RESULT_OK) {
			onActivityResultFromAdvanceSearch(data);
		}
	}

	/**高级搜索Activity返回的时候才会被调用这个方法。根据resultIntent来进行处理高级搜索需要的数据，然后重新请求数据。**/
	protected abstract void onActivityResultFromAdvanceSearch(Intent data);

	protected String getPreferencesRecordsBelongTo(){
		// Falls back to the account user name when nothing is stored.
		return _commonSpf.getString(PREFERENCE_KEY_RECORDS_BELONG_TO, _currentAccount.getUserName());
	}
	
	@Deprecated
	protected void setPreferencesRecordsBelongTo(String  recordsBelongTo){
		SharedPreferences.Editor editor = _commonSpf.edit();
		editor.putString(PREFERENCE_KEY_RECORDS_BELONG_TO, recordsBelongTo);
		// commit updates the stored value before returning, so the read that follows in onCreate
		// sees it.
		editor.commit();
	}
	
	public void onSearchButtonClick(View view) {
		// Closes the bar first, which also hides the keyboard, before the subclass runs the
		// search.
		dismissSearchBarPP();
		searchButtonClick(_searchInputET);
	}
	
	public void goToAdvanceSearchPage(View view){
		goToAdvanceSearch();
	}
	
	private void goToAdvanceSearch(){
		Log.d(TAG, "===== goToAdvanceSearchPage ======");

		Intent advanceSearch = new Intent(this, getAdvanceSearchActivity());
		// The advanced activity receives the fragment class and the current request under these
		// keys.
		advanceSearch.putExtra("fragmentCalss", getFragmentClass());
		advanceSearch.putExtra("request", getRequest());
		// Extra arguments are merged into the top-level extras, so a bundle key equal to
		// "fragmentCalss" or "request" replaces that value.
		if(getFragmentArgumentBundle()!=null){
			advanceSearch.putExtras(getFragmentArgumentBundle());
		}
		startActivityForResult(advanceSearch, BaseSimpleSearchActivity.ADVANCE_SEARCH_REQEUST_CODE);
		// Closes the bar after starting the activity; when no bar is showing, as on the direct
		// path from onShowSearchBarClick, this does nothing.
		dismissSearchBarPP();
	}
	
	/**高级搜索对应的Fragment*/
	protected abstract Class<? extends Fragment> getFragmentClass();
	/**高级搜索回来后简单搜索请求*/
	protected abstract Serializable getRequest();
	/**高级搜索时会传递的Bundle参数*/
	protected Bundle getFragmentArgumentBundle(){
		return null;
	}
	
	protected abstract void searchButtonClick(EditText searchEt);
	/**
	 * 显示搜索框，第一次显示或再次显示的时候会给搜索框赋值
	 * @param view
	 */
	public void onShowSearchBarClick(View view) {
		// With simple search the popup opens; otherwise the advanced screen opens directly, and
		// with neither enabled the tap does nothing.
		if(hasSimpleSearch){
			// Reapplies the flag so the advanced link's visibility is in sync each time the bar
			// opens.
			if(hasAdvanceSearch)setAdvanceSearchEnable(true);
			else setAdvanceSearchEnable(false);
			_searchBarPP.showAsDropDown(_titleBar);
			// The subclass fills the field first, then the cursor moves to the end of that text.
			setSearchInputWhenItShow(_searchInputET);
			_searchInputET.setSelection(_searchInputET.getText().length());
			_searchInputET.requestFocus();
			// Runs after 100 ms rather than at once, after the popup has been shown and the field
			// focused.
			_searchInputET.postDelayed(_showSoftInputRunnable, 100);
		}else{//没有简单搜索,直接进入高级搜索
			if(hasAdvanceSearch){
				goToAdvanceSearch();
			}
		}
	}
	
	@Deprecated
	public void onChangeSearchConditionButtonClick(View view) {
		initSearchConditionPopupWindow();
		_conditionPP.getContentView().measure(0, 0); // Fix getMeasureWidth return 0 bug.
		// The measured width is the list's natural width, used to centre the popup on the button;
		// for example, a 300 px button and a 200 px list give an x offset of 50.
		int width = _conditionPP.getContentView().getMeasuredWidth();
		_conditionPP.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, (view.getWidth() - width)/2, view.getHeight());
	}

	/**
	 * 设置是否有简单搜索
	 */
	public void setSimpleSearchEnable(boolean hasSimpleSearch){
		this.hasSimpleSearch = hasSimpleSearch;
	}
	/**
	 * 如果若有简单搜索，设置是否有高级搜索
	 */
	public void setAdvanceSearchEnable(boolean hasAdvanceSearch){
		this.hasAdvanceSearch = hasAdvanceSearch;
		setAdvanceSearchTvVisible(hasAdvanceSearch);
	}
	
	@Deprecated
	private void dismissConditionPP(){
		if(_conditionPP!=null && _conditionPP.isShowing()){
			_conditionPP.dismiss();
		}
	}
	
	private void dismissSearchBarPP(){
		if(_searchBarPP!=null && _searchBarPP.isShowing()){
			_searchBarPP.dismiss();
		}
	}
	
	@Deprecated
	private List<TopMenuItem> getMenurList() {
		// Owner and All are always listed; Other appears only when it is the current condition,
		// and then always marked selected. For example, _selectCondition 3 gives three rows with
		// only the third selected.
		List<TopMenuItem> menuItemList = new ArrayList<TopMenuItem>();
		menuItemList.add(new TopMenuItem(1,
				(_selectCondition == 1 ? R.drawable.icon_field_radio_select
						: R.drawable.icon_field_radio_unselect),
				getString(R.string.owner)));
		menuItemList.add(new TopMenuItem(2,
				(_selectCondition == 2 ? R.drawable.icon_field_radio_select
						: R.drawable.icon_field_radio_unselect),
				getString(R.string.all)));
		if (_selectCondition == 3) {
			menuItemList.add(new TopMenuItem(3,
					R.drawable.icon_field_radio_select,
					getString(R.string.other)));
		}
		return menuItemList;
	}

	public void onRightButtonClick(View view) {
		return;
	}

	public void onLeftButtonClick(View view) {
		finish();
	}

	protected abstract void initRequest(String belongTo);

	protected Account getCurrentAccount(){
		return _currentAccount;
	}
	protected void setTitleText(CharSequence text){
		_titleTV.setText(text);
	}

	/**
	 * @deprecated
	 * 试用时与筛选条件选择框项对齐
	 */
	@Deprecated
	protected void selectSearchConditionPopupWindow(String belongTo) {
		// Without an account nothing changes, and _selectCondition keeps its initial value of 1.
		if(_currentAccount==null){
			return ;
		}
		// The literal string "null" is treated like an empty value, so it also means all records.
		if(belongTo==null||"".equals(belongTo)||"null".equals(belongTo)){
			_recordsBelongToTV.setText(R.string.all);
			_selectConditionIV.setBackgroundResource(R.drawable.tab_all);
			_selectCondition = 2;
		}
		else{
			// A case-insensitive match with the account name means owner. Any other name is
			// condition 3, shown with the same tab icon as owner.
			if(_currentAccount.getUserName().equalsIgnoreCase(belongTo)){
				_recordsBelongToTV.setText(R.string.owner);
				_selectConditionIV.setBackgroundResource(R.drawable.tab_myself);
				_selectCondition = 1;
			}
			else{
				_recordsBelongToTV.setText(R.string.other);
				_selectConditionIV.setBackgroundResource(R.drawable.tab_myself);
				_selectCondition = 3;
			}
		}
	}
	
	protected void setEditable(String editable){
		// The add button shows when the value passes StringUtil.isEditable or is empty; only other
		// values hide it.
		if(StringUtil.isEditable(editable)||StringUtil.isEmpty(editable)){
			_addButton.setVisibility(View.VISIBLE);
		}else{
			_addButton.setVisibility(View.GONE);
		}
	}
	
	protected void setEditable(boolean editable){
		// The boolean becomes "true" or "false" and goes through the string rule.
		setEditable(editable+"");
	}
	
	protected void setTitleSearchVisibleState(int visibility){
		// Only VISIBLE, INVISIBLE and GONE are applied; any other int is ignored.
		if(findViewById(R.id.showSearchButton)!=null&&(visibility == View.VISIBLE||visibility == View.INVISIBLE||visibility == View.GONE)){
			findViewById(R.id.showSearchButton).setVisibility(visibility);
		}
	}

	/**
	 * 设置title的模式
	 * @param status 
	 */
	protected void setTitleStatus(TitleStatus status){
		// The status is stored before the switch, so title taps follow it right away; in Normal
		// mode the listener stays attached but takes no action.
		_currentTitleStatus = status;
		switch(status){
		case Normal:
			if(_titleTV!=null){
				_titleTV.setCompoundDrawables(null, null, null, null);
				_titleTV.setOnClickListener(_onTitleTextViewClickListener);
			}
			break;
		case SelectMenu:
			if(_titleTV!=null){
				// Each switch to SelectMenu builds a new menu, replacing any previous one along
				// with its selection.
				initTitleSelectPopupWindow();
				_titleTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
				_titleTV.setOnClickListener(_onTitleTextViewClickListener);
			}
			break;
		}
	}

	protected void setTitleStatus(TitleStatus status,String defaultMenuKeyValue){
		// Stored before the switch so setDefaultMenuItem can use it when SelectMenu builds the
		// menu.
		_defaultMenuKeyValue = defaultMenuKeyValue;
		setTitleStatus(status);
	}

	/**
	 * @deprecated
	 * @return 当前选择的条件
	 */
	@Deprecated
	public int getSelectCondition() {
		return _selectCondition;
	}
}
