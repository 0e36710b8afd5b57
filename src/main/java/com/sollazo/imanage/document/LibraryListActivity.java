/*
 * Shows a pull-to-refresh, paged list of libraries or documents fetched over the network, with a
 * title menu that switches between open and closed libraries and a pop-up search bar whose filter
 * decides whether the typed text matches library names or document names. Every request goes
 * through one shared LibraryListRequest: menu picks, search text and advanced-search results
 * change it, then onRefresh resets paging and sends it again. Replies arrive in onHandlerMessage,
 * which updates the page counters, shows or hides the add buttons from the edit flag, and replaces
 * or appends rows in the adapter. Tapping a row opens a library or document screen, and child
 * screens that return 200 cause a reload.
 */
package com.sollazo.imanage.document;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseTitleSelectMenuActivity;
import com.sollazo.imanage.common.runnable.CompelShowSoftInputRunnable;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.view.TitleSelectMenu;
import com.sollazo.imanage.common.view.TitleSelectMenu.TitleSelectMenuItem;
import com.sollazo.imanage.common.view.TitleSelectMenu.TitleSelectMenuItem;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.common.view.xlistview.XListView.IXListViewListener;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.document.LibraryListRequest;
import com.sollazo.imanage.xml.response.document.LibraryListItem;
import com.sollazo.imanage.xml.response.document.LibraryListResponse;

import java.util.ArrayList;
import java.util.List;

public class LibraryListActivity extends
		BaseTitleSelectMenuActivity implements OnItemClickListener, IXListViewListener {

	private LayoutInflater _inflater;
	private XListView _xListView;
	private LibraryListItemAdapter _adapter;
	/**
	 * Backing rows for the adapter; a refresh that returns rows swaps this reference for the
	 * response's own list, so load-more later appends to that list.
	 */
	private List<LibraryListItem> _records;
	private View _backView;

	/**
	 * Single mutable request shared by every search path; advanced search replaces the whole
	 * object with the one it returns.
	 */
	private LibraryListRequest _request;

	// 请求URL
	private static final String URL_LOAD_DATA = "m/mLibrary.do?method=doShowList";
	private static final int REFLASH = 1;// 刷新
	private static final int LOADMORE = 2;// 加载更多
	/**
	 * -1 means nothing is loaded yet; the next request asks for page _currentPage + 1, so a reset
	 * sends "0", and after a reply with reqPageNo "2" a load-more asks for "3".
	 */
	private int _currentPage = -1;
	private int _totalPage = 0;
	@SuppressWarnings("unused")
	private boolean _isLastData;
	/**
	 * Request codes that onActivityResult uses to tell which child screen returned.
	 */
	private static final int ADVANCE_SEARCH_REQUEST_CODE = 1;
	private static final int ADD_LIBRARY_REQUEST_CODE = 2;
	private static final int OTHER_PAGE_REQUEST_CODE = 3;
	private PopupWindow _searchBarPP;
	private EditText _searchInputET;
	private TitleSelectMenu _selectTypePP;
	private CompelShowSoftInputRunnable _showSoftInputRunnable;
	/**
	 * Kept so an advanced-search result can reselect the matching filter entry.
	 */
	private TitleSelectMenuItem libraryItem;
	private TitleSelectMenuItem documentItem;

	
	/**
	 * Query type and library type both default to "Library"; no load happens here because onResume
	 * calls onRefresh.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_request = new LibraryListRequest();
		_request.setQueryType("Library");
		_request.setLibraryType("Library");
		NetWorkUtil.setCommonArgument4Request(_request);
		_inflater = LayoutInflater.from(this);
		_records = new ArrayList<LibraryListItem>();
		initView();
		initSearchPopupWindow();
		
	}
	
	/**
	 * Reloads from the first page every time the screen comes back to the foreground.
	 */
	protected void onResume() {
		onRefresh();
		super.onResume();
	}
	
	@SuppressWarnings("deprecation")
	private void initView() {
		// Add and second menu buttons stay hidden until a reply reports that editing is allowed.
		_menuButton1.setVisibility(View.GONE);
		_menuButton3.setVisibility(View.GONE);
		
		_backView = _titleBar.findViewById(R.id.leftTitleButtonLayout);
		
		_xListView = new XListView(this);
		((ViewGroup)findViewById(R.id.frameLayout1)).addView(_xListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		_xListView.setOnItemClickListener(this);
		// Only pull-to-refresh is on at first; the page counts from each reply are handed to
		// setJudgeLoadMore.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		// The adapter starts with the same list instance as _records.
		_adapter = new LibraryListItemAdapter(this, _records);
		_xListView.setAdapter(_adapter);
	}
	
	
	@Override
	protected void initSelectMenuItems(List<TitleSelectMenuItem> list) {
		// The values "Library" and "ClosedLibrary" are what onTitleSelectMenuClick writes into the
		// request's library type.
		TitleSelectMenuItem item1 = new TitleSelectMenuItem("Library", getString(R.string.library));
		TitleSelectMenuItem item2 = new TitleSelectMenuItem("ClosedLibrary", getString(R.string.closed_library));
		list.add(item1);
		list.add(item2);
	}
	
	@Override
	protected void onTitleSelectMenuClick(TitleSelectMenuItem menuItem) {
		super.onTitleSelectMenuClick(menuItem);
		// A null item keeps the current type, but the list is still reloaded.
		if (menuItem != null) {
			_request.setLibraryType(menuItem._value);
			_titleTV.setText(menuItem._displayValue);
		}
		onRefresh();
	}
	
	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	private void initSearchPopupWindow() {
		View contentView = _inflater.inflate(R.layout.layout_document_simple_search, null);
		_searchBarPP = new PopupWindow(contentView,  android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable pop-up lets the search field take keyboard input; touching outside it closes
		// it.
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);
		_searchInputET = (EditText)contentView.findViewById(R.id.lookupsearchfield);
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);
		
		// Posted from onClick to force the soft keyboard open for the search field.
		_showSoftInputRunnable = new CompelShowSoftInputRunnable(imm, _searchInputET);
		_searchBarPP.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				// Closing the search bar in any way also hides the keyboard.
				imm.hideSoftInputFromWindow(getWindow().getDecorView()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		initSearchType(contentView);
	}
	
	private View selectTypeView;
	private void initSearchType( View contentView) {
		selectTypeView = contentView.findViewById(R.id.imageView1);

		// The filter menu is built only once; the click listener on the filter icon is set on
		// every call.
		if (_selectTypePP == null) {
			List<TitleSelectMenuItem> list = new ArrayList<TitleSelectMenuItem>();
			 libraryItem = new TitleSelectMenuItem("Library", getString(R.string.library));
			 documentItem = new TitleSelectMenuItem("Document", getString(R.string.document_file));
			list.add(libraryItem);
			list.add(documentItem);

			_selectTypePP = new TitleSelectMenu(this, list, new OnClickListener() {

				@Override
				public void onClick(View v) {
					TitleSelectMenuItem selectMenuItem = (TitleSelectMenuItem) v.getTag();
					// Picking a filter changes the query type right away but does not reload; the
					// search button applies it.
					_request.setQueryType(selectMenuItem._value);

					// The filter icon shows the library picture only for "Library"; any other
					// value shows the document picture.
					selectTypeView.setBackgroundResource("Library".equals(selectMenuItem._value) ? R.drawable.search_filter_library
							: R.drawable.search_filter_document);
				}
			});
			// Initial selection matches the "Library" query type set in onCreate.
			_selectTypePP.setSelectItem(libraryItem);
		}
		selectTypeView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Drops down from the title's back button, pushed down by dp_45.
				_selectTypePP.showAsDropDown(_backView, 0, getResources().getDimensionPixelOffset(R.dimen.dp_45));
			}
		});
	}
	
	/**
	 * 通过XML方式请求
	 * type:1刷新，2加载更多
	 */
	private void requestByXML(int type) {
		showProgressDialog();
		// Sends the last known total and the next page number, e.g. "0" right after onRefresh.
		_request.setTotalPage(String.valueOf(_totalPage));
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		// Reapplied on every send, so a request swapped in from advanced search also carries the
		// common arguments.
		NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(),
				type, URL_LOAD_DATA,
				_request, LibraryListResponse.class);
	}
	
	@Override
	public void onHandlerMessage(int type, int status, Object msg) {
		// The refresh and load indicators and the progress dialog are stopped whatever the
		// outcome.
		_xListView.setOnHandlerTag(status);
		_xListView.StopRefreshAndLoad();
		dismissProgressDialog();
		// A failed refresh empties the list that was shown; a failed load-more keeps it.
		if (status <= 0) {
			if (type == REFLASH) {
				_records.clear();
				_adapter.refresh(_records);
			}
			return;
		}
		LibraryListResponse resp = (LibraryListResponse) msg;
		// Unparseable values fall back to -1 and 0, so the next load asks for page 0 again.
		_currentPage = StringUtil.toInt(resp.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(resp.getStatus().getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);
		_menuButton1.setVisibility(resp.isEdit() ? View.VISIBLE : View.GONE);
		// The second menu button always mirrors the add button's visibility.
		_menuButton3.setVisibility(_menuButton1.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

		switch (type) {
		case REFLASH:
			if (resp.getRecords() != null && resp.getRecords().size() > 0) {
				// An empty or missing result on refresh clears the list instead of keeping old
				// rows.
				_records = resp.getRecords();
			} else {
				_records.clear();
			}
			_adapter.refresh(_records);
			break;
		case LOADMORE:
			
			// A load-more that returns nothing leaves the current rows unchanged.
			if (resp.getRecords() != null && resp.getRecords().size() > 0) {
				_records.addAll(resp.getRecords());
				_adapter.refresh(_records);
			}
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LibraryListItem item = (LibraryListItem) parent.getItemAtPosition(position);
		Intent intent = null;
		// Type is compared ignoring case; rows of any other type open nothing.
		if ("Library".equalsIgnoreCase(item.getType())) {
			intent = new Intent(this, LibraryBaseActivity.class);
			intent.putExtra("recordId",item.getRecordId());
			intent.putExtra("libraryName", item.getName());
		} else if ("Document".equalsIgnoreCase(item.getType())) {
			intent = new Intent(this, DocumentBaseActivity.class);
			intent.putExtra("recordId",item.getRecordId());
			intent.putExtra("libraryId", item.getLibraryId());
			intent.putExtra("title", item.getName());
		}
		if (intent != null) {
			startActivityForResult(intent, OTHER_PAGE_REQUEST_CODE);
		}
	}
	
	public void onSearchButtonClick(View v) {
		dismissSearchBarPP();
		// Trimmed text goes into the name field of the current query type and the other field is
		// cleared; any other type leaves both fields as they were.
		String type = _request.getQueryType();
		if ("Library".equalsIgnoreCase(type)) {
			_request.setLibraryName(_searchInputET.getText().toString().trim());
			_request.setDocumentName("");
		} else if ("Document".equalsIgnoreCase(type)) {
			_request.setLibraryName("");
			_request.setDocumentName(_searchInputET.getText().toString().trim());
		}
		onRefresh();
	}
	
	private void dismissSearchBarPP() {
		if (_searchBarPP != null && _searchBarPP.isShowing()) {
			_searchBarPP.dismiss();
		}
	}
	
	@Override
	public void onRefresh() {
		// Resets paging so the request asks for page 0 and the reply replaces, not appends, the
		// rows.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}
	
	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		// Clears the shared list in place, so the adapter and _records stay the same instance.
		_records.clear();
		_adapter.refresh(_records);
	}
	
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.menuButton1 :
			addButtonClick();
			break;
		case R.id.menuButton2 :
			// Brings back the last search text for the current type, puts the cursor at its end
			// and focuses the field, then forces the keyboard open 100 ms later.
			_searchBarPP.showAsDropDown(_titleBar);
			String type = _request.getQueryType();
			if ("Library".equalsIgnoreCase(type)) {
				_searchInputET.setText(_request.getLibraryName());
			} else if ("Document".equalsIgnoreCase(type)) {
				_searchInputET.setText(_request.getDocumentName());
			}
			_searchInputET.setSelection(_searchInputET.getText().length());
			_searchInputET.requestFocus();
			_searchInputET.postDelayed(_showSoftInputRunnable, 100);
			break;
		}
	}
	
	private void addButtonClick() {
		Intent intent = new Intent(this, NewLibraryInfoActivity.class);
		startActivityForResult(intent, ADD_LIBRARY_REQUEST_CODE);
	}
	
	
	public void goToAdvanceSearchPage(View v) {
		Intent intent = new Intent(this, BaseAdvanceSearchActivity.class);
		// The current request is passed along; the edited copy comes back under the same "request"
		// key.
		intent.putExtra("fragmentCalss", LibraryAdvanceSearchFragment.class);
		intent.putExtra("request", _request);
		startActivityForResult(intent, ADVANCE_SEARCH_REQUEST_CODE);
		dismissSearchBarPP();
	}
	
	@SuppressWarnings("deprecation")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case ADVANCE_SEARCH_REQUEST_CODE :
			if (resultCode == RESULT_OK) {
				// Replaces the whole request, then brings the filter icon and menu selection in
				// line with its query type before reloading.
				_request = (LibraryListRequest)data.getSerializableExtra("request");
				selectTypeView.setBackgroundResource("Library".equals(_request.getQueryType()) ? R.drawable.search_filter_library
						: R.drawable.search_filter_document);
				_selectTypePP.setSelectItem("Library".equals(_request.getQueryType()) ? libraryItem : documentItem);
				showProgressDialog();
				onRefresh();
			}
			break;
		case ADD_LIBRARY_REQUEST_CODE :
			// Child screens report a change with result code 200, not RESULT_OK.
			if (resultCode == 200) {
				showProgressDialog();
				onRefresh();
			}
			break;
			
		case OTHER_PAGE_REQUEST_CODE :
			if (resultCode == 200) {
				showProgressDialog();
				onRefresh();
			}
			break;
			
			
		}
	}
	
	/**
	 * Caches a row's views in its tag so recycled rows skip findViewById.
	 */
	private static class LibraryListItemHolder{
		TextView _name;
		TextView _text1;
		ImageView _imgView;
		ImageView _imgView2;
	}
	
	/**
	 * Reads rows from its own reference, which refresh must update whenever _records is
	 * reassigned.
	 */
	private class LibraryListItemAdapter extends BaseAdapter {

		private List<LibraryListItem> records;
		private LayoutInflater inflater;
		private IconHelper iconHelper;
		private Context _context;
		public LibraryListItemAdapter(Context context, List<LibraryListItem> records) {
			this._context = context;
			this.records = records;
			inflater = LayoutInflater.from(context);
			iconHelper = IconHelper.getInstance(context);
		}
		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LibraryListItemHolder holder;
			if (convertView == null) {
				// Inflated without a parent, so the list lays the row out itself.
				convertView = inflater.inflate(R.layout.item_library_list, null);
				holder = new LibraryListItemHolder();
				
				holder._imgView = (ImageView) convertView.findViewById(R.id.imageView1);
				holder._name = (TextView) convertView.findViewById(R.id.textinfo1);
				holder._text1 = (TextView) convertView.findViewById(R.id.textinfo2);
				holder._imgView2 = (ImageView) convertView.findViewById(R.id.imageView2);
				// 添加标签
				convertView.setTag(holder);
			} else {
				holder = (LibraryListItemHolder) convertView.getTag();
			}
			// 显示内容
			LibraryListItem item = records.get(position);
			holder._name.setText(item.getName());
			// Library rows show responsible persons with a user icon; every other type is drawn as
			// a document row with its file name.
			if ("Library".equalsIgnoreCase(item.getType())) {
				holder._text1.setText(item.getResponsiblePersons());
				holder._imgView.setBackgroundResource(iconHelper.getListItemIcon("Document"));
				holder._imgView2.setBackgroundResource(R.drawable.common_item_icon_user);
			} else {
				holder._text1.setText(item.getFileName());
				holder._imgView.setBackgroundResource(R.drawable.document_type_icon);
				holder._imgView2.setBackgroundResource(R.drawable.common_item_icon_document);
			}
			
			return convertView;
		}
		
		/**
		 * Swaps the list reference and redraws; needed because onHandlerMessage may point _records
		 * at a new list.
		 */
		public void refresh(List<LibraryListItem> records) {
			this.records = records;
			notifyDataSetChanged();
		}
		
		@Override
		public long getItemId(int position) {
			// The row id is just its position.
			return position;
		}
	}

}
