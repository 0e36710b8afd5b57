/*
 * Hosts one library's screens on two levels. The library level has a document list, a
 * knowledge-classification list and basic info. The folder level is entered once a record is
 * chosen and has a document list and basic info. Tapping the title opens the menu for the current
 * level; picking an item calls change(), which builds a Bundle from _currentType, _recordId and
 * _currentDocumentRecord and swaps the matching fragment into frameLayout1. Fragments report back
 * through the IDocumentActivity setters, and changeType() moves between levels. Search, filter,
 * creation and delete actions update the current fragment's request and reload it, or leave the
 * level or activity when the server reports success.
 */
package com.sollazo.imanage.document;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseTitleSelectMenuActivity;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.runnable.CompelShowSoftInputRunnable;
import com.sollazo.imanage.common.runnable.ReplaceFragmentRunnable;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.PopupwindowMenu.MenuItemClickListener;
import com.sollazo.imanage.common.view.TitleSelectMenu;
import com.sollazo.imanage.common.view.TitleSelectMenu.TitleSelectMenuItem;
import com.sollazo.imanage.document.fragment.CatelogInfoFragment;
import com.sollazo.imanage.document.fragment.DocumentBaseFragment;
import com.sollazo.imanage.document.fragment.DocumentListFragment;
import com.sollazo.imanage.document.fragment.LibraryInfoFragment;
import com.sollazo.imanage.document.fragment.LibraryListFragment;
import com.sollazo.imanage.util.CommonUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.request.document.LibraryBaseRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.document.LibraryBaseRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LibraryBaseActivity extends BaseTitleSelectMenuActivity implements MenuItemClickListener, IDocumentActivity {

	/**
	 * Menu values for the library level, compared case-insensitively against
	 * _currentMenuItem._value to choose the fragment and the button icons.
	 */
	private static final String LIBRARY_LIST_VIEW = "libraryListView";
	private static final String KNOWLEDGE_VIEW = "knowledgeView";
	private static final String LIBRARY_BASIC_VIEW = "libraryBasicView";

	private static final String DOCUMENT_LIST_VIEW = "documentListView";
	private static final String DOCUMENT_BASIC_VIEW = "documentBasicView";

	/**
	 * Level selector read by change(), onClickLeftButton, the title tap and
	 * setButtonVisibilityByEdit; changeType() flips it between these two values.
	 */
	private static final int LIBRARY_TYPE = 1;
	private static final int DOCUMENT_TYPE = 2;

	/**
	 * Request codes route onActivityResult; each value is used by exactly one
	 * startActivityForResult call below.
	 */
	private static final int REQUEST_CODE_ADVANCE_SEARCH = 2;
	// 分类树界面标识
	private static final int REQUEST_CODE_KNOWLEDGE_CLASSIFY_TREE_ACTIVITY = 3;
	// 打开添加界面标识
	private static final int REQUEST_CODE_NEW_ACTIVITY = 1;

	// 返回键，基本信息是否编辑状态
	private boolean _basicViewIsEdit;

	/**
	 * Read from the launching Intent; shown as the title whenever the screen is at library level.
	 */
	private String _libraryName;
	/**
	 * Library id from the Intent. Fragments receive it as "libraryId" or "recordId", and it is the
	 * id sent by deleteLibrary.
	 */
	private String _recordId;
	/**
	 * Set by a fragment through setIsEdit; decides which title buttons and delete entries
	 * setButtonVisibilityByEdit shows.
	 */
	private boolean _isEdit;
	private boolean _includeDeleted;
	private TitleSelectMenuItem libraryListViewItem;
	private TitleSelectMenuItem knowledgeViewItem;
	private TitleSelectMenuItem libraryBasicViewItem;

	private TitleSelectMenuItem documentListViewItem;
	private TitleSelectMenuItem documentBasicViewItem;

	private FragmentManager _fm;

	private DocumentBaseFragment _libraryListFragment;
	private DocumentBaseFragment _knowledgeListFragment;
	private DocumentBaseFragment _libraryBasicFragment;

	private DocumentBaseFragment _documentListFragment;
	private DocumentBaseFragment _documentBasicFragment;

	/**
	 * Starts at library level; onCreate never changes it before the first change().
	 */
	private int _currentType = LIBRARY_TYPE;

	protected PopupWindow _searchBarPP;
	private EditText _searchInputET;
	private CompelShowSoftInputRunnable _showSoftInputRunnable;

	private PopupwindowMenu _popupwindowMenu;
	/**
	 * The fragment that search, filter, reload and basic-view edit calls act on; change() and
	 * changeToLibraryListFragment reassign it.
	 */
	private DocumentBaseFragment _currentFragment;
	/**
	 * Reused by loadBasicFragment, which clears it before each fill, so no key carries over
	 * between loads.
	 */
	private Map<String, Object> _paramsMap = new HashMap<String, Object>();

	private View _libraryDeleteView;
	private View _documentDeleteView;
	private TitleSelectMenu _selectTabPP2;
	private List<TitleSelectMenuItem> _selectMenuItems2 = new ArrayList<TitleSelectMenuItem>();

	/**
	 * Null at library level, so onMenuItemClickListener sends parentId "-1". At folder level it is
	 * the record given by setCurrentDocumentRecord.
	 */
	private LibraryBaseRecord _currentDocumentRecord;

	/**
	 * The delete views' ids double as message codes, so onHandlerMessage can tell a library
	 * deletion from a folder deletion.
	 */
	private static final int DEL_LIBRARY = R.id.deleteItem1;
	private static final int DEL_DOCUMENT = R.id.deleteItem2;

	private static final String URL_DEL_LIBRARY = "m/mLibrary.do?method=doDeleteLibrary";
	private static final String URL_DEL_DOCUMENT = "m/mLibrary.do?method=doDeleteDir";

	// 添加菜单项－ 新建子文件夹，新建文档，新建批量文档
	private static final int ADD_MENU_NEW_SUBFOLDER = 1;
	private static final int ADD_MENU_NEW_DOCUMENT = 2;
	private static final int ADD_MENU_NEW_MULTIPLE_DOCUMENT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment manager and Intent extras must be in place before initView sets the title
		// and change() builds the first Bundle. change() does nothing while _currentMenuItem is
		// still null.
		_fm = getSupportFragmentManager();
		_recordId = getIntent().getStringExtra("recordId");
		_libraryName = getIntent().getStringExtra("libraryName");
		initView();
		initSelectTabPopupWindow2();
		initSearchPopupWindow();
		change();
	}

	private void initView() {
		_menuButton2.setImageResource(R.drawable.icon_titlebar_search);
		_titleTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
		_titleTV.setText(_libraryName);
		// Its id is set to deleteItem1 so onClick can route it. It stays hidden until
		// setButtonVisibilityByEdit sees edit mode at library level.
		_libraryDeleteView = _inflater.inflate(R.layout.field_select_menu_delete, null);
		_libraryDeleteView.setOnClickListener(this);
		_libraryDeleteView.setId(R.id.deleteItem1);

		_selectTabPP.addView(_libraryDeleteView);
	}

	/**
	 * Builds the folder-level title menu, which sits beside the base class's _selectTabPP.
	 * Selections go through the same onTitleSelectMenuClick path.
	 */
	protected void initSelectTabPopupWindow2() {
		documentListViewItem = new TitleSelectMenuItem(DOCUMENT_LIST_VIEW, getString(R.string.document_view));
		documentBasicViewItem = new TitleSelectMenuItem(DOCUMENT_BASIC_VIEW, getString(R.string.basic_view));

		_selectMenuItems2.add(documentListViewItem);
		_selectMenuItems2.add(documentBasicViewItem);

		_selectTabPP2 = new TitleSelectMenu(this, _selectMenuItems2, new OnClickListener() {

			@Override
			public void onClick(View v) {
				TitleSelectMenuItem _menuItem = (TitleSelectMenuItem) v.getTag();
				onTitleSelectMenuClick(_menuItem);
			}
		});
		// Document list is preselected here, and changeType() selects it again each time the
		// folder level is entered.
		_selectTabPP2.setSelectItem(documentListViewItem);
		_documentDeleteView = _inflater.inflate(R.layout.field_select_menu_delete, null);
		_documentDeleteView.setOnClickListener(this);
		_documentDeleteView.setId(R.id.deleteItem2);

		_selectTabPP2.addView(_documentDeleteView);
		// The title tap sets the up arrow; this restores the down arrow however the menu is
		// closed.
		_selectTabPP2.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				_titleTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
			}
		});
	}

	/**
	 * Called by the base class to fill _selectTabPP. The library list and the folder-level list
	 * share the document_view label.
	 */
	@Override
	protected void initSelectMenuItems(List<TitleSelectMenuItem> selectMenuItems) {
		libraryListViewItem = new TitleSelectMenuItem(LIBRARY_LIST_VIEW, getString(R.string.document_view));
		knowledgeViewItem = new TitleSelectMenuItem(KNOWLEDGE_VIEW, getString(R.string.knowledge_view));
		libraryBasicViewItem = new TitleSelectMenuItem(LIBRARY_BASIC_VIEW, getString(R.string.basic_view));

		selectMenuItems.add(libraryListViewItem);
		selectMenuItems.add(knowledgeViewItem);
		selectMenuItems.add(libraryBasicViewItem);
	}

	private void initSearchPopupWindow() {
		View layout = _inflater.inflate(R.layout.layout_common_simple_search, null);
		// Made focusable so the EditText can take typing. A background drawable is set because, on
		// older Android releases, a PopupWindow without one ignores outside touches.
		_searchBarPP = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);

		_searchInputET = (EditText) layout.findViewById(R.id.lookupsearchfield);
		// Posted 100 ms after the field takes focus in onClick, so the keyboard opens only once
		// the popup is on screen.
		_showSoftInputRunnable = new CompelShowSoftInputRunnable(imm, _searchInputET);
		_searchBarPP.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);
	}

	/**
	 * Hands the current fragment's request to the search screen. The edited request comes back
	 * under REQUEST_CODE_ADVANCE_SEARCH, and the quick-search popup is closed here.
	 */
	public void goToAdvanceSearchPage(View v) {
		Intent intent = new Intent(this, BaseAdvanceSearchActivity.class);
		intent.putExtra("fragmentCalss", DocumentAdvanceSearchFragment.class);
		intent.putExtra("request", _currentFragment.getRequest());
		startActivityForResult(intent, REQUEST_CODE_ADVANCE_SEARCH);
		if (_searchBarPP != null && _searchBarPP.isShowing()) {
			_searchBarPP.dismiss();
		}
	}

	/**
	 * Writes the trimmed text into the current request's document name. From the folder list the
	 * search goes back to the library list with that request. Any other view reloads in place with
	 * an empty parameter map.
	 */
	public void onSearchButtonClick(View v) {
		dismissSearchBarPP();
		LibraryBaseRequest request = (LibraryBaseRequest) _currentFragment.getRequest();
		request.setDocumentName(_searchInputET.getText().toString().trim());
		if (_currentFragment == _documentListFragment) {
			changeToLibraryListFragment(request);
		} else {
			_currentFragment.load(new HashMap<String, Object>());
		}
	}

	private void dismissSearchBarPP() {
		if (_searchBarPP != null && _searchBarPP.isShowing()) {
			_searchBarPP.dismiss();
		}
	}

	/**
	 * Picking the already selected item does nothing beyond the base handling, so the current
	 * fragment is not rebuilt.
	 */
	@Override
	protected void onTitleSelectMenuClick(TitleSelectMenuItem _menuItem) {
		super.onTitleSelectMenuClick(_menuItem);
		if (_currentMenuItem == _menuItem) {
			return;
		}
		_currentMenuItem = _menuItem;
		change();
	}

	/**
	 * Back first leaves basic-view editing by reloading the basic fragment in view mode. Otherwise
	 * it closes the activity at library level, or returns from folder level to the library list.
	 */
	@Override
	public void onLeftButtonClick(View v) {
		switch (_currentType) {
		case LIBRARY_TYPE: {
			if (_currentMenuItem != null && LIBRARY_BASIC_VIEW.equalsIgnoreCase(_currentMenuItem._value) && _basicViewIsEdit) {
				_basicViewIsEdit = false;
				loadBasicFragment();
			} else {
				finish();
			}
			break;
		}

		case DOCUMENT_TYPE: {
			if (_currentMenuItem != null && DOCUMENT_BASIC_VIEW.equalsIgnoreCase(_currentMenuItem._value) && _basicViewIsEdit) {
				_basicViewIsEdit = false;
				loadBasicFragment();
			} else {
				changeType();
			}
			break;
		}
		}
	}

	/**
	 * Fragments are created on first use and kept. Both the library list and the knowledge view
	 * use LibraryListFragment, told apart by "viewType". The replace is posted through
	 * CommonUtil.changeUIByNewThread rather than run directly.
	 */
	@Override
	public void change() {
		if (_currentMenuItem == null) {
			return;
		}
		// Any tab change drops unsaved basic-view edit state, then resets both icons to search and
		// add before the chosen tab adjusts them.
		_basicViewIsEdit = false;
		setButtonVisibilityByEdit(_isEdit);
		// 右按钮使用搜索图片
		_menuButton2.setImageResource(R.drawable.icon_titlebar_search);
		_menuButton1.setImageResource(R.drawable.icon_titlebar_add);

		_titleTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
		String tabType = _currentMenuItem._value;

		Bundle bundle = new Bundle();
		switch (_currentType) {
		case LIBRARY_TYPE: {
			if (LIBRARY_LIST_VIEW.equalsIgnoreCase(tabType)) {
				if (_libraryListFragment == null) {
					_libraryListFragment = new LibraryListFragment();
				}
				_currentFragment = _libraryListFragment;
				bundle.putString("libraryId", _recordId);
				bundle.putBoolean("includeDeleted", _includeDeleted);
				bundle.putString("viewType", "Document");
				_currentFragment.setArguments(bundle);
			} else if (KNOWLEDGE_VIEW.equalsIgnoreCase(tabType)) {
				if (_knowledgeListFragment == null) {
					_knowledgeListFragment = new LibraryListFragment();
				}
				_currentFragment = _knowledgeListFragment;
				// 知识分类界面使用过滤图片
				_menuButton1.setImageResource(R.drawable.icon_titlebar_filter);
				bundle.putString("libraryId", _recordId);
				bundle.putBoolean("includeDeleted", _includeDeleted);
				bundle.putString("viewType", "KnowledgeClassification");
				_currentFragment.setArguments(bundle);
			} else if (LIBRARY_BASIC_VIEW.equalsIgnoreCase(tabType)) {
				if (_libraryBasicFragment == null) {
					_libraryBasicFragment = new LibraryInfoFragment();
				}
				_menuButton2.setImageResource(R.drawable.icon_titlebar_edit);

				// Reselecting the basic view while it is already shown only reloads it. The early
				// return skips a second fragment replace.
				if (_currentFragment == _libraryBasicFragment) {
					loadBasicFragment();
					return;
				} else {
					_currentFragment = _libraryBasicFragment;
					bundle.putString("recordId", _recordId);
					bundle.putBoolean("includeDeleted", _includeDeleted);
					_currentFragment.setArguments(bundle);
				}
			}
			CommonUtil.changeUIByNewThread(this, new ReplaceFragmentRunnable(_fm, R.id.frameLayout1, _currentFragment));
			break;
		}

		case DOCUMENT_TYPE: {
			if (DOCUMENT_LIST_VIEW.equalsIgnoreCase(tabType)) {
				if (_documentListFragment == null) {
					_documentListFragment = new DocumentListFragment();
				}
				_currentFragment = _documentListFragment;
				bundle.putString("libraryId", _recordId);
				bundle.putSerializable("record", _currentDocumentRecord);
				bundle.putBoolean("includeDeleted", _includeDeleted);
				_currentFragment.setArguments(bundle);
			} else if (DOCUMENT_BASIC_VIEW.equalsIgnoreCase(tabType)) {
				if (_documentBasicFragment == null) {
					_documentBasicFragment = new CatelogInfoFragment();
				}
				_menuButton2.setImageResource(R.drawable.icon_titlebar_edit);

				if (_currentFragment == _documentBasicFragment) {
					loadBasicFragment();
					return;
				} else {
					_currentFragment = _documentBasicFragment;
					// Relies on _currentDocumentRecord being set, which happens through
					// setCurrentDocumentRecord before folder level is reached.
					bundle.putString("recordId", _currentDocumentRecord.getRecordId());
					bundle.putBoolean("includeDeleted", _includeDeleted);
					_documentBasicFragment.setArguments(bundle);
				}
			}
			CommonUtil.changeUIByNewThread(this, new ReplaceFragmentRunnable(_fm, R.id.frameLayout1, _currentFragment));
			break;
		}
		}

	}

	/**
	 * Library to folder: selects the folder document list. Folder to library: restores the library
	 * list, title and a null record. Either way change() then renders the new tab.
	 */
	@Override
	public void changeType() {
		switch (_currentType) {
		case LIBRARY_TYPE: {
			_currentType = DOCUMENT_TYPE;
			_currentMenuItem = documentListViewItem;
			_selectTabPP2.setSelectItem(_currentMenuItem);
			change();
			break;
		}
		case DOCUMENT_TYPE: {
			setChangeToLibraryListFragmentConfig();
			change();
			break;
		}
		}
	}

	/**
	 * Clearing the record makes the library root the parent for later creations and the "record"
	 * argument null.
	 */
	private void setChangeToLibraryListFragmentConfig() {
		_currentType = LIBRARY_TYPE;
		_currentMenuItem = libraryListViewItem;
		_selectTabPP.setSelectItem(_currentMenuItem);
		_titleTV.setText(_libraryName);
		_currentDocumentRecord = null;
	}

	/**
	 * Replaces the library list's arguments with the full request and the "argumentsInRequest"
	 * flag. A search started at folder level therefore runs at library level with its criteria.
	 */
	private void changeToLibraryListFragment(Serializable serializable) {
		setChangeToLibraryListFragmentConfig();
		_currentFragment = _libraryListFragment;
		Bundle bundle = new Bundle();
		bundle.putBoolean("argumentsInRequest", true);
		bundle.putSerializable("request", serializable);
		bundle.putString("viewType", "Document");
		_currentFragment.setArguments(bundle);
		CommonUtil.changeUIByNewThread(this, new ReplaceFragmentRunnable(_fm, R.id.frameLayout1, _currentFragment));
	}

	/**
	 * In edit mode this hides the title buttons and disables the title menu and its arrow; leaving
	 * edit mode restores them from _isEdit. The library's _recordId is passed at both levels.
	 */
	private void loadBasicFragment() {
		if (_basicViewIsEdit) {
			setButtonVisibilityByEdit(false);
			_titleLayout.setClickable(false);
			_titleTV.setCompoundDrawables(null, null, null, null);
		} else {
			setButtonVisibilityByEdit(_isEdit);
			_titleLayout.setClickable(true);
			_titleTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
		}
		_paramsMap.clear();
		_paramsMap.put("isEdit", _basicViewIsEdit);
		_paramsMap.put("recordId", _recordId);
		_currentFragment.load(_paramsMap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title opens the menu of the current level; _upArrowDrawable marks it open until its
		// dismiss listener puts the down arrow back.
		case R.id.titleLayout: {
			switch (_currentType) {
			case LIBRARY_TYPE: {
				_selectTabPP.showAsDropDown(_titleBar);
				break;
			}
			case DOCUMENT_TYPE: {
				_selectTabPP2.showAsDropDown(_titleBar);
				break;
			}
			}
			_titleTV.setCompoundDrawables(null, null, _upArrowDrawable, null);
			break;
		}

		case R.id.menuButton1: {
			// menuButton1 is the filter in the knowledge view and the add menu everywhere else,
			// matching the icon set in change().
			if (_currentMenuItem != null && KNOWLEDGE_VIEW.equalsIgnoreCase(_currentMenuItem._value)) {
				goToKnowledgeClassifyTreeActivity();
			} else {
				addButtonClick(v);
			}
			break;
		}

		case R.id.menuButton2: {
			// In a basic view menuButton2 is the edit button: it sets edit mode and reloads, and
			// the break skips the search popup.
			if (_currentMenuItem != null) {
				if (LIBRARY_BASIC_VIEW.equalsIgnoreCase(_currentMenuItem._value)
						|| DOCUMENT_BASIC_VIEW.equalsIgnoreCase(_currentMenuItem._value)) {
					_basicViewIsEdit = true;
					loadBasicFragment();
					break;
				}
			}
			_searchBarPP.showAsDropDown(_titleBar);
			LibraryBaseRequest request = (LibraryBaseRequest) _currentFragment.getRequest();
			// The search field is prefilled with the current query and the cursor placed at its
			// end, so the search can be refined.
			_searchInputET.setText(request.getDocumentName());
			_searchInputET.setSelection(_searchInputET.getText().length());
			_searchInputET.requestFocus();
			_searchInputET.postDelayed(_showSoftInputRunnable, 100);
			break;

		}

		// The menu is closed and a progress dialog shown before the request; the reply arrives in
		// onHandlerMessage.
		case R.id.deleteItem1: {
			_selectTabPP.dismiss();
			showProgressDialog();
			deleteLibrary();
			break;
		}

		case R.id.deleteItem2: {
			_selectTabPP2.dismiss();
			showProgressDialog();
			deleteDocument();
			break;
		}
		}
	}

	private void goToKnowledgeClassifyTreeActivity() {
		Intent intent = new Intent(LibraryBaseActivity.this, KnowledgeClassifyTreeActivity.class);
		intent.putExtra("send_data", ((LibraryBaseRequest) _currentFragment.getRequest()).getKnowledgeClassificationId());
		startActivityForResult(intent, REQUEST_CODE_KNOWLEDGE_CLASSIFY_TREE_ACTIVITY);
	}

	/**
	 * Only the library id is sent; the response is parsed as a plain XmlResponse and handled under
	 * DEL_LIBRARY.
	 */
	private void deleteLibrary() {
		LibraryBaseRequest request = new LibraryBaseRequest();
		request.setRecordId(_recordId);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), DEL_LIBRARY, URL_DEL_LIBRARY, request, XmlResponse.class);
	}

	/**
	 * Sends the current folder record's id; this needs a non-null _currentDocumentRecord.
	 */
	private void deleteDocument() {
		LibraryBaseRequest request = new LibraryBaseRequest();
		request.setRecordId(_currentDocumentRecord.getRecordId());
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), DEL_DOCUMENT, URL_DEL_DOCUMENT, request, XmlResponse.class);
	}

	/**
	 * Only a positive status is treated as success. A deleted library returns result 200 and
	 * closes; a deleted folder moves back to library level through changeType().
	 */
	@Override
	public void onHandlerMessage(int requestTag, int status, Object messageObject) {
		super.onHandlerMessage(requestTag, status, messageObject);
		if (status > 0) {
			switch (requestTag) {
			case DEL_LIBRARY: {
				setResult(200);
				finish();
				break;
			}
			case DEL_DOCUMENT: {
				changeType();
				break;
			}
			}
		}
	}
	

	/**
	 * Ids here match the cases in onMenuItemClickListener; the order sets the menu order.
	 */
	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> list = new ArrayList<TopMenuItem>();
		list.add(new TopMenuItem(ADD_MENU_NEW_SUBFOLDER, null, getString(R.string.new_sub_folder)));
		list.add(new TopMenuItem(ADD_MENU_NEW_DOCUMENT, null, getString(R.string.new_document)));
		list.add(new TopMenuItem(ADD_MENU_NEW_MULTIPLE_DOCUMENT, null, getString(R.string.new_multiple_document)));
		return list;

	}

	/**
	 * The menu is built once on first use, and a tap while it is already open does nothing.
	 */
	private void addButtonClick(View view) {
		if (_popupwindowMenu == null) {
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
		}
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(view);
		}
	}

	/**
	 * Both creation screens get the library id and a parent id, "-1" at library level or the
	 * current folder's id otherwise. "singleDocument" picks single or batch document creation.
	 */
	@Override
	public void onMenuItemClickListener(int menuID) {
		Intent intent = new Intent();
		intent.putExtra("libraryId", _recordId);
		intent.putExtra("parentId", _currentDocumentRecord == null ? "-1" : _currentDocumentRecord.getRecordId());
		switch (menuID) {

		case ADD_MENU_NEW_SUBFOLDER: {
			intent.setClass(LibraryBaseActivity.this, NewCatelogInfoActivity.class);
			break;
		}
		case ADD_MENU_NEW_DOCUMENT: {
			intent.setClass(LibraryBaseActivity.this, NewDocumentsActivity.class);
			intent.putExtra("singleDocument", true); // 判断是否是批量创建
			break;
		}
		case ADD_MENU_NEW_MULTIPLE_DOCUMENT: {
			intent.setClass(LibraryBaseActivity.this, NewDocumentsActivity.class);
			intent.putExtra("singleDocument", false);
			break;
		}
		}
		startActivityForResult(intent, REQUEST_CODE_NEW_ACTIVITY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_NEW_ACTIVITY:
			handleNewCatelogInfoActivity(resultCode);
			break;
		case REQUEST_CODE_ADVANCE_SEARCH: {
			// Success comes back as RESULT_OK. The returned request's record id is cleared before
			// reuse, and from the folder list the search moves back to the library list as in
			// onSearchButtonClick.
			if (resultCode == RESULT_OK) {
				LibraryBaseRequest request = (LibraryBaseRequest) data.getSerializableExtra("request");
				request.setRecordId("");
				if (_currentFragment == _documentListFragment) {
					changeToLibraryListFragment(request);
				} else {
					_currentFragment.setReqeust(request);
					_currentFragment.load(new HashMap<String, Object>());
				}
			}
			break;
		}
		case REQUEST_CODE_KNOWLEDGE_CLASSIFY_TREE_ACTIVITY: {
			// The chosen classification ids and names are written into the current request before
			// an in-place reload.
			if (resultCode == RESULT_OK) {
				LibraryBaseRequest request = (LibraryBaseRequest) _currentFragment.getRequest();
				request.setKnowledgeClassificationId(data.getStringExtra("return_ids"));
				request.setKnowledgeClassificationNames(data.getStringExtra("return_names"));
				_currentFragment.load(new HashMap<String, Object>());
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Creation screens signal success with result code 200, not RESULT_OK; only then is the
	 * current fragment reloaded.
	 */
	private void handleNewCatelogInfoActivity(int resultCode) {
		if (resultCode == 200) {
			_currentFragment.load(new HashMap<String, Object>());
		}
	}

	/**
	 * Called by a fragment when a record is chosen; the title shows the record's name until the
	 * library list is restored.
	 */
	@Override
	public void setCurrentDocumentRecord(LibraryBaseRecord record) {
		_currentDocumentRecord = record;
		_titleTV.setText(record.getName());
	}

	@Override
	public void setIncludeDeleted(boolean deleted) {
		_includeDeleted = deleted;
	}

	/**
	 * Stores the flag for later change() and loadBasicFragment calls and applies it to the buttons
	 * at once.
	 */
	@Override
	public void setIsEdit(boolean isEdit) {
		_isEdit = isEdit;
		setButtonVisibilityByEdit(isEdit);
	}

	/**
	 * Reads _currentMenuItem without a null check. Example: library list, not editing, gives
	 * menuButton1 gone, menuButton2 visible (search), menuButton3 gone. Library basic view, not
	 * editing, hides all three. Editing at folder level shows all three and the folder delete
	 * entry.
	 */
	private void setButtonVisibilityByEdit(boolean isEdit) {
		String tabType = _currentMenuItem._value;
		_menuButton1.setVisibility((isEdit || KNOWLEDGE_VIEW.equalsIgnoreCase(tabType)) ? View.VISIBLE : View.GONE);
		if (LIBRARY_BASIC_VIEW.equalsIgnoreCase(tabType)) {
			try {
				// A library whose status is "Closed" never shows menuButton1 in its basic view,
				// even in edit mode. A failed lookup or cast is logged and leaves visibility as
				// set above.
				if (_libraryBasicFragment != null && ((LibraryInfoFragment) _libraryBasicFragment).getLibraryInfo() != null
						&& "Closed".equalsIgnoreCase(((LibraryInfoFragment) _libraryBasicFragment).getLibraryInfo().getStatus())) {
					_menuButton1.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		_menuButton2.setVisibility((isEdit || (!LIBRARY_BASIC_VIEW.equalsIgnoreCase(tabType) && !DOCUMENT_BASIC_VIEW.equalsIgnoreCase(tabType))) ? View.VISIBLE : View.GONE);

		// menuButton3 is shown only when both other buttons are visible.
		_menuButton3.setVisibility(_menuButton1.getVisibility() == View.VISIBLE && _menuButton2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

		_libraryDeleteView.setVisibility((isEdit && _currentType == LIBRARY_TYPE) ? View.VISIBLE : View.GONE);
		_documentDeleteView.setVisibility((isEdit && _currentType == DOCUMENT_TYPE) ? View.VISIBLE : View.GONE);
	}
}
