/*
 * Loads a paged list of project records from the server and shows it in a pull-to-refresh list.
 * The list can be filtered by a status chosen in the title menu, by a name typed into a drop-down
 * search bar, or by an advanced search screen. All filter and paging values live in one shared
 * request object that is reused for every call. onRefresh resets paging, requestByXML sends page
 * _currentPage+1, and onHandlerMessage reads the paging back from the response, replaces or
 * appends rows, and then lets checkLoad switch pull-up loading on or off. MyListAdapter draws each
 * row, including a one-row grid of manager avatars.
 */
package com.sollazo.imanage.newproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.authorization.Account;
import com.sollazo.imanage.common.activity.BaseTitleSelectMenuActivity;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.view.RoundAngleImageView;
import com.sollazo.imanage.common.view.TitleSelectMenu.TitleSelectMenuItem;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.newproject.fragment.NewProjectAdvanceSearchFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.newproject.NewProjectProListRequest;
import com.sollazo.imanage.xml.response.newproject.NewProjectProItem;
import com.sollazo.imanage.xml.response.newproject.NewProjectProListResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The title bar, menu buttons, inflater, progress dialog and network handler used below are
 * inherited from the base class; this activity acts as its own item-click and pull-to-refresh
 * listener.
 */
public class NewProjectProListActivity extends BaseTitleSelectMenuActivity implements AdapterView.OnItemClickListener,XListView.IXListViewListener{

	/**
	 * Matched in onActivityResult to recognise the return from the advanced search screen.
	 */
	private static final int ADVANCE_SEARCH_REQUEST_CODE = 5;
	
	/**
	 * Passed to requestByXML as the message tag and returned as msgWhat, where it means the
	 * response replaces the whole list.
	 */
	private static final int REFLASH = 1;

	/**
	 * Tag meaning the response rows are appended to the rows already shown.
	 */
	private static final int LOADMORE = 2;

	/**
	 * Status keys sent to the server through request.setStatus; "All" is the default set in
	 * onCreate.
	 */
	private static final String PROJECT_STATUS_PLANNED = "Planned";
	private static final String PROJECT_STATUS_APPROVED = "Approved";
	private static final String PROJECT_STATUS_ALL = "All";
	private static final String PROJECT_STATUS_CLOSED = "Closed";
	private static final String PROJECT_STATUS_NEEDREAPPROVED = "NeedReApproved";

	private ImageView _addProjectImageView;
	private Account _currentAccount;
	private XListView _xListView;
	/**
	 * Backing list shared with the adapter; a refresh swaps it for the response's own list, and
	 * load-more appends to that same list in place.
	 */
	private List<NewProjectProItem> _itemList = new ArrayList<NewProjectProItem>();
	/**
	 * A page count of 0 together with page -1 means nothing is loaded yet, so the next request
	 * asks for page 0.
	 */
	private Integer _totalPage=0;
	private Integer _currentPage=-1;
	private MyListAdapter _listAdapter;
	/**
	 * Created on the first avatar tap and reused afterwards, so repeated taps update one toast.
	 */
	private Toast _NameToast;
    private EditText _searchInputET;
    private PopupWindow _searchBarPP;
	private InputMethodManager _imm;
	
	/**
	 * Carries status, name, managers and the first-call flag across every page request; advanced
	 * search replaces it with a new object.
	 */
	private NewProjectProListRequest request ;

    public static final String SIMPLEPROJECT="simpleproject";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		request = new NewProjectProListRequest();
	    request.setStatus(PROJECT_STATUS_ALL);
	    // Stays "true" until the first successful response sets it to "false".
	    request.setIsFirst("true");
	}
	
	@Override
	protected void onResume() {
		// Every resume reloads from page 0, including the return from the advanced search or
		// detail screens, so changed filters take effect here.
		this.onRefresh();
		super.onResume();
	}
	
	private void initView() {
		_menuButton3.setVisibility(View.GONE);
		
		String title = getString(R.string.project_list_title) + "\n" + getString(R.string.project_list_title_status_all);
		SpannableString spannableString = new SpannableString(title);
		// The span starts one character past the main title, after the newline, and shrinks only
		// the status line to 70%; for a 4-character title the span covers index 5 to the end.
		spannableString.setSpan(new RelativeSizeSpan( 0.7f),getString(R.string.project_list_title).length()+1,title.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		_titleTV.setSingleLine(false);
		_titleTV.setMaxLines(2);
		_titleTV.setText(spannableString);
		
		_addProjectImageView = (ImageView)findViewById(R.id.menuButton1);
		_addProjectImageView.setVisibility(View.GONE);
		_xListView = new XListView(this);
		_xListView.setOnItemClickListener(this);
        // Load-more stays off until checkLoad finds that more pages remain after a response.
        _xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.hideFooterViewSeparator();
        _xListView.setScrollbarFadingEnabled(false);
        _xListView.setDividerHeight(0);
        _xListView.setVerticalScrollBarEnabled(false);
        _listAdapter = new MyListAdapter(this, _itemList);
		_xListView.setAdapter(_listAdapter);
		
		// Image loading pauses during both scroll and fling and resumes when the list settles.
		_xListView.setOnScrollListener(new PauseOnScrollListener(ImageLoaderUtil.getInstance().getImageLoader(), true, true));
		
		((ViewGroup)findViewById(R.id.frameLayout1)).addView(_xListView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		
		initSearchPopupWindow();
		
		_menuButton2.setOnClickListener(this);
		_imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	private void requestByXML(int tag){
		showProgressDialog();
		NetWorkUtil.setCommonArgument4Request(request);
		// Page number and total are written into the shared request on every call, so a load-more
		// continues from the last page that the server reported.
		request.setPageSize(MainApplication.getInstance().getPageSizeForView());
		request.setTotalPage(String.valueOf(_totalPage));
		request.setReqPageNo(String.valueOf(_currentPage+1));
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), tag, "m/mProject.do?method=doListProjectsToApp&isNewInterface=true&requestType=searchProjects", request, NewProjectProListResponse.class);
	}
	
	@Override
	public void onHandlerMessage(int msgWhat, int status, Object data) {
		super.onHandlerMessage(msgWhat, status, data);
		_xListView.setOnHandlerTag(status);
		stopLoad();
		dismissProgressDialog();
		// A status of zero or less counts as failure: the pull indicators and spinner are already
		// stopped; a failed refresh empties the list, a failed load-more keeps its rows.
		if(status <=0 ){
			if(msgWhat == REFLASH){
				_itemList.clear();
				_listAdapter.refresh(_itemList);
			}
			return;
		}
		NewProjectProListResponse response = (NewProjectProListResponse)data;
		request.setIsFirst("false");
		// The response's recordsBelongTo value is sent back as the manager filter on later calls,
		// with "" as the fallback.
		request.setProjectManagers(StringUtil.toString(response.getRecord().getRecordsBelongTo(),""));
		_addProjectImageView.setVisibility(View.GONE);
		// If the values cannot be parsed they fall back to -1 and 0; checkLoad then sees -1 <= -1
		// and keeps load-more off.
		_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
		
		switch(msgWhat){
		case REFLASH:
			if(response.getRecord().getItems() != null && response.getRecord().getItems().size() > 0){
				// The response's list becomes the backing list, so later load-more pages are
				// appended to it.
				_itemList = response.getRecord().getItems();
				
			}else{
				_itemList = new ArrayList<NewProjectProItem>();
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			}
			_listAdapter.refresh(_itemList);
			checkLoad();
			break;
		case LOADMORE:
			// Any non-null list is appended, even an empty one, and checkLoad then re-evaluates
			// the paging.
			if(response.getRecord().getItems() != null && response.getRecord().getItems().size() >= 0 ){
				_listAdapter.addMoredate(response.getRecord().getItems());
				checkLoad();
			}
			break;
		}
	}
	
	/**
	 * 初始化搜索框界面
	 */
	private void initSearchPopupWindow(){
		View view = _inflater.inflate(R.layout.layout_common_simple_search, null);
        _searchBarPP = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        //打开popwindow， 才可以正常对里面的元素进行操作
        _searchBarPP.setFocusable(true);  
        // A background drawable is set next so that touches outside the popup can dismiss it.
        _searchBarPP.setOutsideTouchable(true);  
        _searchBarPP.setBackgroundDrawable(new BitmapDrawable());
        _searchBarPP.setAnimationStyle(R.style.anim_slide_down);
        _searchInputET = (EditText)view.findViewById(R.id.lookupsearchfield);
	}
	
	/**
	 * 搜索按钮点击事件
	 * @param v
	 */
	public void onSearchButtonClick(View v) {
		// String.valueOf turns the Editable into text; the name filter is then applied through a
		// fresh refresh from page 0.
		request.setName(String.valueOf(_searchInputET.getText()));
		
        if(_searchBarPP!=null&&_searchBarPP.isShowing()){
        	_searchBarPP.dismiss();
        }
        
		this.onRefresh();
	}

	/**
	 * 跳转到高级搜索页面
	 * @param v
	 */
	public void goToAdvanceSearchPage(View v){
		Intent intent = new Intent(this,BaseAdvanceSearchActivity.class);
		// The key is spelled "fragmentCalss" and the current request is passed along, so the
		// advanced screen starts from the current filters.
		intent.putExtra("fragmentCalss", NewProjectAdvanceSearchFragment.class);
		intent.putExtra("request", request);
		startActivityForResult(intent, ADVANCE_SEARCH_REQUEST_CODE);
        if(_searchBarPP!=null&&_searchBarPP.isShowing()){
        	_searchBarPP.dismiss();
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//高级搜索
		if(requestCode == ADVANCE_SEARCH_REQUEST_CODE && resultCode == Activity.RESULT_OK){
			// Only the request is replaced here; the reload comes from onResume, which runs after
			// this result returns.
			request = (NewProjectProListRequest)data.getSerializableExtra("request");
			_searchInputET.setText(request.getName());
		}
	}
	
	public void checkLoad() {
		// _totalPage - 1 is the last page index: with 3 pages, page 1 keeps load-more on and page
		// 2 turns it off.
		if ((_totalPage - 1) <= _currentPage) {
			if (_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(false);
			}
		} else {
			if (_xListView.getPullLoadEnable() == false) {
				_xListView.setPullLoadEnable(true);
			}
		}
	}

	/**
	 * Both indicators are stopped whatever triggered the request, so neither keeps spinning after
	 * a response.
	 */
	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Resetting paging makes requestByXML ask for page 0, and the REFLASH tag makes the result
		// replace the list.
		_totalPage = 0;
		_currentPage=-1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		// Paging is left untouched, so this asks for the page after the one last reported by the
		// server.
		requestByXML(LOADMORE);
	}

	@Override
	public void onClearAdapterData() {
		// Clearing in place also empties the adapter's list, because both hold the same list
		// object.
		_itemList.clear();
		_listAdapter.refresh(_itemList);
	}

	@Override
	protected void initSelectMenuItems(List<TitleSelectMenuItem> items) {
		TitleSelectMenuItem itemAll = new TitleSelectMenuItem(PROJECT_STATUS_ALL,getString(R.string.project_list_title_status_all));
		TitleSelectMenuItem itemPlanned = new TitleSelectMenuItem(PROJECT_STATUS_PLANNED,getString(R.string.project_list_title_status_planned));
		TitleSelectMenuItem itemNeedReApproved = new TitleSelectMenuItem(PROJECT_STATUS_NEEDREAPPROVED,getString(R.string.project_list_title_status_needreapproved));
		TitleSelectMenuItem itemApproved = new TitleSelectMenuItem(PROJECT_STATUS_APPROVED,getString(R.string.project_list_title_status_approved));
		TitleSelectMenuItem itemClosed = new TitleSelectMenuItem(PROJECT_STATUS_CLOSED,getString(R.string.project_list_title_status_closed));
		
		// The order of these calls is the order in which the menu shows the statuses.
		items.add(itemAll);
		items.add(itemPlanned);
		items.add(itemNeedReApproved);
		items.add(itemApproved);
		items.add(itemClosed);
	}
	
	
	@Override
	protected void onTitleSelectMenuClick(TitleSelectMenuItem item) {
		super.onTitleSelectMenuClick(item);
		if(item != null){
			String title = getString(R.string.project_list_title) + "\n" + item._displayValue;
			SpannableString spannableString = new SpannableString(title);
			// Builds the same two-line title as initView, with the chosen status shrunk on the
			// second line.
			spannableString.setSpan(new RelativeSizeSpan( 0.7f),getString(R.string.project_list_title).length()+1,title.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			_titleTV.setSingleLine(false);
			_titleTV.setMaxLines(2);
			_titleTV.setText(spannableString);
			// The item's key, not its display text, is sent as the status before reloading from
			// page 0.
			request.setStatus(item._value);
			this.onRefresh();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition allows for the list's header row, which a direct index into _itemList
		// would not.
		NewProjectProItem item = (NewProjectProItem)parent.getItemAtPosition(position);
		Intent intent = new Intent(this,NewProjectProInfoActivity.class);
		intent.putExtra("JobId", item.getJobId());
		intent.putExtra("JobRespon", item.getProjectManager());
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.menuButton1://添加项目
			startActivity(new Intent(this,NewProjectProInfoActivity.class));
			break;
			
		case R.id.menuButton2: //搜索
			// Drops the search bar below the title bar, focuses the input field and toggles the
			// soft keyboard so typing can start at once.
			_searchBarPP.showAsDropDown(_titleBar);
			_searchInputET.requestFocus();
			_imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
	    }
	}
	
	
	
	/**
	 * Binds the activity's backing list to rows and builds each row's avatar grid from
	 * comma-separated manager fields.
	 */
	class MyListAdapter extends BaseAdapter{

		private Context context;
	
		private LayoutInflater _listContainer;
		/**
		 * The same list object as the activity's _itemList until refresh swaps it.
		 */
		private List<NewProjectProItem> _listItems;

		public MyListAdapter(Context context,List<NewProjectProItem> data) {
			this.context = context;
			this._listContainer = LayoutInflater.from(context);
			_listItems = data;
		}
		@Override
		public int getCount() {
			return _listItems.size();
		}

		@Override
		public NewProjectProItem getItem(int position) {
			return _listItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 ListItemView listItemView = null;
			// A recycled row reuses the child views stored in its tag instead of looking them up
			// again.
			if (convertView == null) {
				convertView =_listContainer.inflate(R.layout.project_listitem_1, null);
				listItemView = new ListItemView();
				listItemView.imageView1 = (ImageView)convertView.findViewById(R.id.imageView1);
				listItemView.imageView2 = (ImageView)convertView.findViewById(R.id.imageView2);
				listItemView.imageView3 = (RoundAngleImageView)convertView.findViewById(R.id.imageview3);
				listItemView.textinfo1 = (TextView)convertView.findViewById(R.id.textView1);
				listItemView.textinfo2 = (TextView)convertView.findViewById(R.id.textView2);
				listItemView.textinfo3 = (TextView)convertView.findViewById(R.id.textView3);
				listItemView.textinfo4 = (TextView)convertView.findViewById(R.id.textView4);
				listItemView.iamgeScrollGridView = (GridView)convertView.findViewById(R.id.gridview1);
				convertView.setTag(listItemView);
			}else{
				listItemView = (ListItemView)convertView.getTag();
			}
			final NewProjectProItem item = _listItems.get(position);
			listItemView.textinfo1.setText((item.getProjectName()));
			listItemView.textinfo2.setText(item.getProjectCode());
			// Shows the planned dates as "start ~ end".
			listItemView.textinfo3.setText(item.getPlanStartDate() + " ~ " + item.getPlanEndDate());
			listItemView.textinfo4.setText(item.getDisplayStatus());
			if (!StringUtil.isEmpty(item.getDisplayStatus())) {
				// Checks the localized "overdue" text first, so a status that contains both words
				// gets the overdue colour; an empty status leaves whatever colour the recycled
				// view had.
				if (item.getDisplayStatus().contains(getResources().getString(R.string.activity_status_overdue))) {
					listItemView.textinfo4.setTextColor(getResources().getColor(R.color.cor20));
				}else if (item.getDisplayStatus().contains(getResources().getString(R.string.activity_status_finished))) {
					listItemView.textinfo4.setTextColor(getResources().getColor(R.color.cor24));
				}else {
					listItemView.textinfo4.setTextColor(getResources().getColor(R.color.cor3));
				}
			}
			// Leaf records hide the drill-down arrow; when the flag cannot be parsed it counts as
			// false and the arrow shows.
			if (StringUtil.toBoolean(item.getIsLeafJob(), false)) {
				listItemView.imageView2.setVisibility(View.GONE);
			}else {
				listItemView.imageView2.setVisibility(View.VISIBLE);
			}
			
			// The listener is set again on each bind, so a recycled row opens the record it shows
			// now and not an earlier one.
			listItemView.imageView2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, NewProjectActListActivity.class);
					intent.putExtra(SIMPLEPROJECT, item);
					context.startActivity(intent);
				}
			});
			// The account's photo setting is compared to "true" ignoring case; any other value
			// shows the rounded placeholder view instead.
			if(StringUtil.filterNULL(MainApplication.getInstance().getAccount().getIsShowProjectPhoto()).equalsIgnoreCase("true")){
				listItemView.imageView1.setVisibility(View.VISIBLE);
				listItemView.imageView3.setVisibility(View.GONE);
				// The record's image path is appended to the base address to form the load URL.
				final String url = MainApplication.getInstance().getApiUrlBaseIp() + item.getProjectImage();
				DisplayImageOptions optioins = ImageLoaderUtil.getInstance().getOptioin(true, true, null, null, 0, 0);
				ImageLoaderUtil.getInstance().getImageLoader().displayImage(url, listItemView.imageView1,optioins);
					
			}else {
				listItemView.imageView1.setVisibility(View.GONE);
				listItemView.imageView3.setVisibility(View.VISIBLE);
			}
			
			List<String> url = new ArrayList<String>();
			List<String> name = new ArrayList<String>();
			String[] displayNames;
			String[] displayImags = new String[0];
			int length = 0;
			if (null != item.getProjectManager()) {
				// String.split drops trailing empty parts, so "A,B," gives two names and "," gives
				// none, which leaves the grid empty.
				if (item.getProjectManager().indexOf(",") >= 0) {
					displayNames = item.getProjectManager().split(",");
					length = displayNames.length;
				}else {
					displayNames = new String[1];
					displayNames[0] = item.getProjectManager();
					length = displayNames.length;
				}
				if(length > 0){
					displayImags = new String[length];
					if (null !=item.getProjectManagerImage()) {
						String[] managerImages;
						if (item.getProjectManagerImage().indexOf(",") >= 0) {
							managerImages = item.getProjectManagerImage().split(",");
						}else {
							managerImages = new String[1];
							managerImages[0] = item.getProjectManagerImage();
						}
						// Images pair with names by index and the array always matches the names'
						// length: names "A,B,C" with images "x,y" give "x", "y" and "".
						for (int i = 0; i < length; i++) {
							if (i < managerImages.length) {
								displayImags[i] = managerImages[i];
							}else{
								displayImags[i] = "";
							}
						}
					}else{
						for (int i = 0; i < length; i++) {
							displayImags[i] = "";
						}
					}
				}
				// When the manager field is null this whole block is skipped and the avatar grid
				// is cleared instead.
				for(int i =0;i<displayImags.length;i++){
					url.add(MainApplication.getInstance().getApiUrlBaseIp() + displayImags[i]);
					name.add(displayNames[i]);
				}
				// Pixel sizes come from dimension resources, so the avatar sizing follows screen
				// density.
				int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_37);
				int gridSpace = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
				GridViewAdapter adalepter = new GridViewAdapter(context, url, name);
		        listItemView.iamgeScrollGridView.setAdapter(adalepter);
		        // 计算GridView的实际宽度
		        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
		        		width * adalepter.getCount()+(adalepter.getCount()*gridSpace), ViewGroup.LayoutParams.MATCH_PARENT);

		        listItemView.iamgeScrollGridView.setLayoutParams(params);
		        listItemView.iamgeScrollGridView.setColumnWidth(width);

		        listItemView.iamgeScrollGridView.setHorizontalSpacing(gridSpace);

		        listItemView.iamgeScrollGridView.setStretchMode(GridView.NO_STRETCH);
		        // Setting as many columns as avatars keeps the grid to a single row.
		        listItemView.iamgeScrollGridView.setNumColumns(adalepter.getCount());
		        listItemView.iamgeScrollGridView.setHorizontalScrollBarEnabled(false);
		        listItemView.iamgeScrollGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			}else {
				listItemView.iamgeScrollGridView.setAdapter(null);
			}
			
	 	    return convertView;  
		}
		public void refresh(List<NewProjectProItem> data){
			// Replaces the list reference, so the adapter follows the list it was last given.
			_listItems = data;
			this.notifyDataSetChanged();
		}
		public void addMoredate(List<NewProjectProItem> data){
			// Appends in place to the current list, which is also the activity's _itemList.
			_listItems.addAll(data);
			this.notifyDataSetChanged();
		}
	
		/**
		 * Holder that caches a row's child views in the row's tag.
		 */
		public class ListItemView{
	        public ImageView imageView1;  
	        public ImageView imageView2; 
	        public RoundAngleImageView imageView3;
	        public TextView textinfo1;
	        public TextView textinfo2;
	        public TextView textinfo3;
	        public TextView textinfo4;
	        public GridView  iamgeScrollGridView ; 
		}
		 /**
		  * Shows one round avatar per manager; tapping an avatar shows that manager's name and
		  * picture in a centred toast.
		  */
		 class GridViewAdapter extends BaseAdapter{

			private List<String> urlList;
			private Context context;
			private LayoutInflater inflater;
			private List<String> nameList;

	        public GridViewAdapter(Context context, List<String> url,List<String> name) {
	            this.context = context;
	            this.urlList = url;
	            this.nameList = name;
	            inflater = LayoutInflater.from(context);
	        }

	        public int getCount() {
	        	return urlList.size();
	        }
	        public String getItem(int position) {
	        	return urlList.get(position);
	        }

	        public long getItemId(int position) {
	            return position;
	        }

	        public View getView(final int position, View convertView, ViewGroup parent) {
	        	ViewHolder holder;
	        	View view = convertView;
	        	if (convertView == null) {
	        		holder = new ViewHolder();
	        		view = LayoutInflater.from(context).inflate(R.layout.project_list_activity_griditem, null);
	        		holder.image = (RoundAngleImageView) view.findViewById(R.id.imageViewItem);
	        		view.setTag(holder);
	        	}else{
	        		holder = (ViewHolder) view.getTag();
	        	}
	        	
	        	// The options pass R.drawable.user_nouser_icon, and every avatar image loads with
	        	// them.
	        	final DisplayImageOptions option = ImageLoaderUtil.getInstance().getOptioin(true, false, null, R.drawable.user_nouser_icon, 0, 0);
	    		ImageLoaderUtil.getInstance().getImageLoader().displayImage(urlList.get(position),holder.image,option);
	    		holder.image.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View clickedView) {
	    				View toastRoot;
	    				RoundAngleImageView image;
	    				TextView name;
	    				// The toast and its custom view are built on the first tap and afterwards
	    				// only looked up again from the toast's view.
	    				if ( null==_NameToast ) {
	    					_NameToast = new Toast(context);
	    					_NameToast.setGravity(Gravity.CENTER, 0, 0);
	    					_NameToast.setDuration(Toast.LENGTH_SHORT);
	    					toastRoot = inflater.inflate(R.layout.common_toast_view, null);
	    					image = (RoundAngleImageView) toastRoot.findViewById(R.id.rv);
	    					name = (TextView) toastRoot.findViewById(R.id.tv1);
	    				}else{
	    					toastRoot = _NameToast.getView();
	    					image = (RoundAngleImageView) toastRoot.findViewById(R.id.rv);
	    					name = (TextView) toastRoot.findViewById(R.id.tv1);
	    				}
	    				// position is final, so each listener shows the name and image of the cell
	    				// it was bound with.
	    				name.setText(nameList.get(position));
	    				ImageLoaderUtil.getInstance().getImageLoader().displayImage(urlList.get(position), image, option);
	    				_NameToast.setView(toastRoot);
	    				_NameToast.show();
	    			}
	    		});

	            return view;
	            
	        }
	        
	        /**
	         * Swaps the URL list only; the name list stays as it was built in the constructor.
	         */
	        public void refresh(List<String> data){
				this.urlList = data;
				this.notifyDataSetChanged();
			}
			public void addMoredate(List<String> data){
				urlList.addAll(data);
				this.notifyDataSetChanged();
			}
			/**
			 * Caches the cell's image view in the cell's tag so recycled cells skip findViewById.
			 */
			class ViewHolder{
				private RoundAngleImageView image;
			}
		}
	}
}
