/*
 * Lists serial numbers that can be attached to one document line and saves the user's picks to it.
 * The SerialBean extra supplies the ids. Its object type chooses between a MoveDeliver query,
 * filtered by warehouse, storage location, company and batch, and a MoveIn query, filtered by
 * search type and id. onRefresh resets the page counter to -1, each list request asks for the next
 * page, and onHandlerMessage stores the returned page numbers and switches pull-to-load on or off.
 * A successful save closes the screen; when SerialNoSelectListActivity opened it, that screen
 * reloads in its onResume.
 */
package com.sollazo.imanage.inventorytransfer.serial;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.runnable.CompelShowSoftInputRunnable;
import com.sollazo.imanage.common.view.SelectorImageView;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.common.view.xlistview.XListView.IXListViewListener;
import com.sollazo.imanage.inventorytransfer.adapter.SerialNoListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.SerialNoListRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.SerialNoOperationRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.inventorytransfer.SerialNoListRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.SerialNoListResponse;

import java.util.ArrayList;
import java.util.List;

public class SerialNoUnSelectListActivity extends AbstractImanageActivity implements OnItemClickListener, IXListViewListener {
	/**
	 * Request codes echoed back to onHandlerMessage: REFLASH replaces the list and LOADMORE
	 * appends to it.
	 */
	private final static int REFLASH = 1;
	private final static int LOADMORE = 2;
	// request type for saving the selected serial numbers
	private final static int SAVE_CITED = 102;
	private XListView _xListView;
	private SerialNoListResponse _response;
	private SerialNoListAdapter _adapter;
	private List<SerialNoListRecord> _listItem = new ArrayList<SerialNoListRecord>();
	private SerialNoListRequest _request;
	/**
	 * Paging state from the last successful list reply; -1 means nothing is loaded, so the next
	 * request asks for page 0.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;
	private SerialBean _serialBean;
	private String _objType;
	
	protected EditText _searchInputET;
	private TextView _titleTV;
	private PopupWindow _searchBarPP;
	private CompelShowSoftInputRunnable _showSoftInputRunnable;
	private SelectorImageView _selectorIV;
	private TextView _selectorTV;
	private ViewGroup _searchLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serial_no_list_layout);
		initView();
		// The bean is read after the views exist but before onResume sends the first request that
		// needs it.
		initData();
	}
	private void initView(){
	    initSearchPopupWindow();
		_titleTV = (TextView) findViewById(R.id.title);
		_titleTV.setText(R.string.note);
		_selectorIV = (SelectorImageView) findViewById(R.id.iv_selector);
		_selectorIV.setSelectorDrawable(getResources().getDrawable(R.drawable.icon_bottom_btn_sure));
		_selectorTV = (TextView) findViewById(R.id.tv_selector);
		_selectorTV.setText(R.string.confirm);
		
		_searchLayout = (ViewGroup) findViewById(R.id.showSearchButton);
		_searchLayout.setVisibility(View.VISIBLE);
		
		_xListView = (XListView) findViewById(R.id.xlistview);
		_xListView.setFooterDividersEnabled(false);
		// Rows here are always selectable, and the adapter is handed true on every refresh.
		_adapter = new SerialNoListAdapter(SerialNoUnSelectListActivity.this, _listItem,true);

		_xListView.setOnItemClickListener(this);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_adapter);
	}

	private void initData() {
		_serialBean = (SerialBean)getIntent().getSerializableExtra("SerialRecord");
		// Decides which list endpoint and which filter fields requestByXML uses.
		_objType = StringUtil.filterNULL(_serialBean.getObjType());
	}

	private void initSearchPopupWindow() {
		View v = LayoutInflater.from(SerialNoUnSelectListActivity.this).inflate(R.layout.layout_common_simple_search, null);
		_searchBarPP = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		_searchBarPP.setFocusable(true);
		// Focusable for typing; outside touch plus the background set below lets a tap elsewhere
		// close the popup.
		_searchBarPP.setOutsideTouchable(true);
		_searchInputET = (EditText) v.findViewById(R.id.lookupsearchfield);
		TextView advanceTV = (TextView) v.findViewById(R.id.advanceSearch);
		advanceTV.setVisibility(View.GONE);
		
		_showSoftInputRunnable = new CompelShowSoftInputRunnable(imm, _searchInputET);
		// Closing the popup by any route also hides the keyboard.
		_searchBarPP.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);
	}
	
	public void onShowSearchBarClick(View v) {
		_searchBarPP.showAsDropDown(_titleTV);
		// Moves the cursor to the end of earlier text, then forces the keyboard open after 100 ms,
		// once the popup is showing.
		_searchInputET.setSelection(_searchInputET.getText().length());
		_searchInputET.requestFocus();
		_searchInputET.postDelayed(_showSoftInputRunnable, 100);
	}

	public void onSearchButtonClick(View v) {
		if (_searchBarPP != null && _searchBarPP.isShowing()) {
			_searchBarPP.dismiss();
		}
		// Search re-runs the list from page 0 using the current box text.
		onRefreshshowProgressDialog();
	}
	
	/**
	 * Used for the first load and for searches; pull-to-refresh calls onRefresh without the
	 * dialog, while onHandlerMessage always dismisses it.
	 */
	private void onRefreshshowProgressDialog() {
		showProgressDialog();
		onRefresh();
	}

	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		onRefreshshowProgressDialog();
	}

	@Override
	public void onRefresh() {
		// Page -1 makes the next request ask for page 0 with a total of 0.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	private void requestByXML(int requestType) {
		requestByXML(requestType, "");
	}
	/**
	 * SAVE_CITED posts the comma-joined selection; every other type fetches a list page and
	 * ignores selectsvalue.
	 */
	private void requestByXML(int requestType, String selectsvalue) {
		
		if(requestType == SAVE_CITED){
			SerialNoOperationRequest request = new SerialNoOperationRequest();
			
			// The save carries the line's product, cited object, item, location and company ids
			// along with the selection.
			request.setProductId(StringUtil.filterNULL(_serialBean.getProductId()));
			request.setCitedObjType(StringUtil.filterNULL(_serialBean.getCitedObjType()));
			request.setCitedObjId(StringUtil.filterNULL(_serialBean.getCitedObjId()));
			request.setObjItemType(StringUtil.filterNULL(_serialBean.getObjItemType()));
			request.setObjItemId(StringUtil.filterNULL(_serialBean.getObjItemId()));
			request.setWareHouseLocId(StringUtil.filterNULL(_serialBean.getWareHouseLocId()));
			request.setStorageLocId(StringUtil.filterNULL(_serialBean.getStorageLocId()));
			request.setCompanyId(StringUtil.filterNULL(_serialBean.getCompanyId()));
			request.setSelectsvalue(selectsvalue);
			
			NetWorkUtil.requestByXML(SerialNoUnSelectListActivity.this, getNetWorkRequestHandler(), requestType, "m/mProductSerial.do?method=doSaveCited", request, XmlResponse.class);
			return;
		}
		_request = new SerialNoListRequest();
		// The live search text is read on every page request, so a load-more after editing the box
		// uses the new text.
		_request.setSerialNo(StringUtil.filterNULL(_searchInputET.getText().toString().trim()));
		NetWorkUtil.setCommonArgument4Request(_request);
		_request.setTotalPage(String.valueOf(_totalPage));
		// Asks for one past the last page received: -1 becomes 0 after a refresh, and page 2 leads
		// to 3.
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		
		String reqUrl = "";
		
		// MoveDeliver filters by stock location, company and batch; MoveIn filters by search type
		// and id.
		if(_objType.equals("MoveDeliver")){
			reqUrl = "m/mProductSerial.do?method=doShowSelect";
			
			_request.setProductId(StringUtil.filterNULL(_serialBean.getProductId()));
			_request.setCitedObjType(StringUtil.filterNULL(_serialBean.getCitedObjType()));
			_request.setCitedObjId(StringUtil.filterNULL(_serialBean.getCitedObjId()));
			_request.setWareHouseLocId(StringUtil.filterNULL(_serialBean.getWareHouseLocId()));
			_request.setStorageLocId(StringUtil.filterNULL(_serialBean.getStorageLocId()));
			_request.setCompanyId(StringUtil.filterNULL(_serialBean.getCompanyId()));
			_request.setBatchNo(StringUtil.filterNULL(_serialBean.getBatchNo()));
		}else if(_objType.equals("MoveIn")){
			reqUrl = "m/mProductSerial.do?method=doShowSelectRcvList";
			
			_request.setProductId(StringUtil.filterNULL(_serialBean.getProductId()));
			_request.setSearchType(StringUtil.filterNULL(_serialBean.getSearchType()));
			_request.setSearchId(StringUtil.filterNULL(_serialBean.getSearchId()));
			_request.setCitedObjType(StringUtil.filterNULL(_serialBean.getCitedObjType()));
			_request.setCitedObjId(StringUtil.filterNULL(_serialBean.getCitedObjId()));
		}
		NetWorkUtil.requestByXML(SerialNoUnSelectListActivity.this, getNetWorkRequestHandler(), requestType, reqUrl,_request, SerialNoListResponse.class);
		
	}

	@Override
	public void onHandlerMessage(int requestType, int result, Object obj) {
		// Both list replies and save replies arrive here, and the progress dialog is dismissed for
		// either.
		super.onHandlerMessage(requestType, result, obj);
		dismissProgressDialog();
		
		if(requestType == SAVE_CITED){
			// On a failed save the screen and its selections stay open, so the user can try again.
			if (result > 0) {
				finish();
			}
			return;
		}
		
		_xListView.setOnHandlerTag(result);
		stopLoad();
		// A failed page leaves the paging fields untouched, so the next load-more asks for the
		// same page again.
		if (result <= 0) {
			_xListView.doFaileAndClearAdapter();
			return;
		}
		_response = (SerialNoListResponse) obj;
		// The fallbacks 0 and -1 are the same state that onRefresh sets.
		_totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
		_currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(), -1);
		List<SerialNoListRecord> _list = _response.getRecords();
		
		if (REFLASH == requestType) {
			// An empty first page clears the list and turns load-more off before the page check.
			if (_list == null || _list.size() <= 0) {
				_listItem = new ArrayList<SerialNoListRecord>();
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			} else {
				_listItem = _list;
			}
			_adapter.refresh(_listItem,true);
		} else if (LOADMORE == requestType) {
			// A null extra page changes nothing.
			if (_list != null) {
				_adapter.addMoredate(_list,true);
			}
		}
		// Pages count from 0, so the last one is _totalPage - 1. With 2 pages, receiving page 0
		// leaves load-more on and page 1 turns it off.
		if (_totalPage - 1 <= _currentPage) {
			if (_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(false);
			}
		} else {
			if (!_xListView.getPullLoadEnable()) {
				_xListView.setPullLoadEnable(true);
			}
		}
	}

	@Override
	public void onClearAdapterData() {
		_adapter.refresh(new ArrayList<SerialNoListRecord>(),true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Looked up through the list view so header rows in the list view do not shift the
		// position.
		ListView lv = (ListView) parent;
		SerialNoListRecord t = (SerialNoListRecord) lv.getItemAtPosition(position);
		
		View selectIV = view.findViewById(R.id.iv_select);
		// Selection is keyed by serial id, with the row's select indicator passed along.
		_adapter.setSelectItem(StringUtil.filterNULL(t.getSerialNoId()), selectIV);
	}
	
	public void onClearButtonClick(View v){
		_adapter.clearSelect();
		// Redraw so every row drops its selected indicator.
		_adapter.notifyDataSetChanged();
	}
	
	public void onBtnClickListener(View v){
		
		List<String> selectlist = _adapter.getSelectList();
		StringBuffer selectsvalue = new StringBuffer();
		for(int i=0;i<selectlist.size();i++){
			// Serial ids are sent as they are, unlike the select screen, which maps non-PORcvItemB
			// ids to cited ids.
			selectsvalue.append(selectlist.get(i) + ",");
		}
		if(selectlist.size() > 0 ){
			// Strips the trailing comma: ids 5 and 7 build "5,7," and send "5,7". The size check
			// keeps substring away from an empty buffer.
			requestByXML(SAVE_CITED,selectsvalue.toString().substring(0, selectsvalue.toString().length() - 1));
		}else{
			displayMessage(R.string.message_select_serial);
		}
	}

	public void onLeftButtonClick(View v) {
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
}
