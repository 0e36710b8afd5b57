/*
 * Shows the serial numbers already attached to one document line, passed in as a SerialBean extra,
 * and lets the user pick rows and delete them from it. A paged list is fetched through XML
 * requests. onRefresh resets the paging state, onLoadMore asks for the next page, and
 * onHandlerMessage stores the page numbers the server returns and decides whether pull-to-load
 * stays on. The bean's object type picks the endpoint for listing and deleting, and also where the
 * right button leads. Every onResume reloads from page zero, so changes made in the screens it
 * opens appear on return.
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

public class SerialNoSelectListActivity extends AbstractImanageActivity implements OnItemClickListener, IXListViewListener {
	
	/**
	 * Request codes passed to NetWorkUtil and echoed back to onHandlerMessage, which uses them to
	 * tell a first-page reload from an appended page.
	 */
	private final static int REFLASH = 1;
	private final static int LOADMORE = 2;
	// request type for removing the selected serial numbers
	private final static int DEL_CITED = 104;
	private XListView _xListView;
	private SerialNoListResponse _response;
	private SerialNoListAdapter _adapter;
	private List<SerialNoListRecord> _listItem = new ArrayList<SerialNoListRecord>();
	private SerialNoListRequest _request;
	/**
	 * Paging state from the last successful list reply; -1 means no page is loaded yet, so the
	 * next request asks for page 0.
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
	private ViewGroup _bottomLayout;
	private ViewGroup _addLayout;
	private ViewGroup _searchLayout;
	/**
	 * Set from the bean in initData; it controls whether the delete bar and add button show, and
	 * it is handed to the adapter on every refresh.
	 */
	private boolean _editAllowed = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_serial_no_list_layout);
		initView();
		// initData runs after the views exist but before onResume, which sends the first request
		// that reads _serialBean.
		initData();
	}
	private void initView(){
	    initSearchPopupWindow();
	    
		_titleTV = (TextView) findViewById(R.id.title);
		_titleTV.setText(R.string.serial_number);
		_selectorIV = (SelectorImageView) findViewById(R.id.iv_selector);
		_selectorIV.setSelectorDrawable(getResources().getDrawable(R.drawable.icon_bottom_btn_delete));
		_selectorTV = (TextView) findViewById(R.id.tv_selector);
		_selectorTV.setText(R.string.delete);
		
		_bottomLayout = (ViewGroup) findViewById(R.id.layout_bottom);
		_addLayout = (ViewGroup) findViewById(R.id.button3);
		
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_note);
		_searchLayout = (ViewGroup) findViewById(R.id.showSearchButton);
		_searchLayout.setVisibility(View.VISIBLE);
		
		_xListView = (XListView) findViewById(R.id.xlistview);
		_xListView.setFooterDividersEnabled(false);
		_adapter = new SerialNoListAdapter(SerialNoSelectListActivity.this, _listItem,true);

		_xListView.setOnItemClickListener(this);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_adapter);
	}

	private void initData() {
		// There is no null check, so the activity must be started with a bean under this key.
		_serialBean = (SerialBean)getIntent().getSerializableExtra("SerialRecord");
		_editAllowed = _serialBean.isEditAllowed();
		// The object type decides the endpoint for listing and deleting, and the target of the
		// right button.
		_objType = StringUtil.filterNULL(_serialBean.getObjType());
	}

	private void initSearchPopupWindow() {
		View v = LayoutInflater.from(SerialNoSelectListActivity.this).inflate(R.layout.layout_common_simple_search, null);
		_searchBarPP = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the search field can take typing; outside touch, together with the
		// background set below, lets a tap elsewhere close the popup.
		_searchBarPP.setFocusable(true);
		_searchBarPP.setOutsideTouchable(true);
		_searchInputET = (EditText) v.findViewById(R.id.lookupsearchfield);
		TextView advanceTV = (TextView) v.findViewById(R.id.advanceSearch);
		advanceTV.setVisibility(View.GONE);
		
		_showSoftInputRunnable = new CompelShowSoftInputRunnable(imm, _searchInputET);
		// Closing the popup by search, outside tap or back also hides the soft keyboard.
		_searchBarPP.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		// Older Android versions only close a popup on an outside touch when it has a background,
		// so an empty drawable is set.
		_searchBarPP.setBackgroundDrawable(new BitmapDrawable());
		_searchBarPP.setAnimationStyle(R.style.anim_slide_down);
	}
	
	/**
	 * Used for the first load and for searches; pull-to-refresh calls onRefresh without the
	 * dialog, and onHandlerMessage always dismisses it.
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
		// Resetting to page -1 makes requestByXML ask for page 0 and send a total of 0 to the
		// server.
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
	 * Sends either a delete of the selected serial numbers (DEL_CITED, with selectsvalue as a
	 * comma-joined list) or a list page; list requests ignore selectsvalue.
	 */
	private void requestByXML(int requestType, String selectsvalue) {
		
		if(requestType == DEL_CITED){
			SerialNoOperationRequest request = new SerialNoOperationRequest();
			String reqUrl ;
			// Both branches fill the same fields; only the endpoint differs for PORcvItemB.
			if(_objType.equals("PORcvItemB")){
				reqUrl = "m/mProductSerial.do?method=doDelPOCited";
				
				request.setSelectsvalue(selectsvalue);
				request.setCitedObjType(_serialBean.getCitedObjType());
				request.setCitedObjId(_serialBean.getCitedObjId());
				request.setProductId(_serialBean.getProductId());
				request.setObjItemId(_serialBean.getObjItemId());
			}else{
				reqUrl = "m/mProductSerial.do?method=doDelCited";
				
				request.setSelectsvalue(selectsvalue);
				request.setCitedObjType(_serialBean.getCitedObjType());
				request.setCitedObjId(_serialBean.getCitedObjId());
				request.setProductId(_serialBean.getProductId());
				request.setObjItemId(_serialBean.getObjItemId());
			}
			NetWorkUtil.requestByXML(SerialNoSelectListActivity.this, getNetWorkRequestHandler(), requestType, reqUrl,request, XmlResponse.class);
			return;
		}
		_request = new SerialNoListRequest();
		// The live search text is read on every page request. A load-more after editing the box
		// therefore filters by the new text without a reset.
		_request.setSerialNo(StringUtil.filterNULL(_searchInputET.getText().toString().trim()));
		NetWorkUtil.setCommonArgument4Request(_request);
		_request.setTotalPage(String.valueOf(_totalPage));
		// Asks for one past the last page received: after a refresh -1 + 1 gives 0, and after page
		// 2 it asks for 3.
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		
		String reqUrl ;
		if(_objType.equals("PORcvItemB")){
			reqUrl = "m/mProductSerial.do?method=doShowPOSerialList";
			
			_request.setObjType(StringUtil.filterNULL(_serialBean.getObjType()));
			_request.setObjId(StringUtil.filterNULL(_serialBean.getObjId()));
			_request.setProductId(StringUtil.filterNULL(_serialBean.getProductId()));
		}else{
			reqUrl = "m/mProductSerial.do?method=doShowSelectedList";
			
			_request.setCitedObjType(StringUtil.filterNULL(_serialBean.getCitedObjType()));
			_request.setCitedObjId(StringUtil.filterNULL(_serialBean.getCitedObjId()));
			_request.setProductId(StringUtil.filterNULL(_serialBean.getProductId()));
		}
		NetWorkUtil.requestByXML(SerialNoSelectListActivity.this, getNetWorkRequestHandler(), requestType, reqUrl,_request, SerialNoListResponse.class);
		
	}

	@Override
	public void onHandlerMessage(int requestType, int result, Object obj) {
		// Both list replies and delete replies arrive here, and the progress dialog is dismissed
		// for either.
		super.onHandlerMessage(requestType, result, obj);
		dismissProgressDialog();
		
		if(requestType == DEL_CITED){
			// A failed delete leaves the list and selections as they are; a success reloads from
			// page 0 with the dialog.
			if (result > 0) {
				onRefreshshowProgressDialog();
			}
			return;
		}
		
		_xListView.setOnHandlerTag(result);
		stopLoad();
		// On failure the paging fields keep their previous values, so a later load-more asks for
		// the same next page again.
		if (result <= 0) {
			_xListView.doFaileAndClearAdapter();
			return;
		}
		_response = (SerialNoListResponse) obj;
		// The fallbacks 0 and -1 match the state that onRefresh sets.
		_totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
		_currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(), -1);
		List<SerialNoListRecord> _list = _response.getRecords();
		
		// Visibility is reapplied from _editAllowed on every successful list reply.
		_bottomLayout.setVisibility(_editAllowed?View.VISIBLE:View.GONE);
		_addLayout.setVisibility(_editAllowed?View.VISIBLE:View.GONE);
		if (REFLASH == requestType) {
			// An empty first page clears the list and turns load-more off before the page check
			// below runs.
			if (_list == null || _list.size() <= 0) {
				_listItem = new ArrayList<SerialNoListRecord>();
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			} else {
				_listItem = _list;
			}
			_adapter.refresh(_listItem,_editAllowed);
		} else if (LOADMORE == requestType) {
			// A null page on load-more leaves the list unchanged.
			if (_list != null) {
				_adapter.addMoredate(_list,_editAllowed);
			}
		}
		// Pages count from 0, so the last one is _totalPage - 1. With 3 pages, receiving page 1
		// keeps load-more on and page 2 turns it off; with 0 pages and page -1 it is off.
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
		_adapter.refresh(new ArrayList<SerialNoListRecord>(),_editAllowed);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The record is looked up through the list view rather than the adapter, so any header
		// rows in the list view do not shift the position.
		ListView lv = (ListView) parent;
		SerialNoListRecord t = (SerialNoListRecord) lv.getItemAtPosition(position);
		View selectIV = view.findViewById(R.id.iv_select);
		// Selection is keyed by serial id, and the row's select indicator is passed along with it.
		_adapter.setSelectItem(StringUtil.filterNULL(t.getSerialNoId()), selectIV);
	}
	
	public void onRightButtonClick(View v){ 
		// PORcvItemB lines open SerialAddActivity and other types open
		// SerialNoUnSelectListActivity, both with the same bean. Either way, onResume reloads this
		// list when the user comes back.
		if(_objType.equals("PORcvItemB")){
			Intent intent = new Intent(SerialNoSelectListActivity.this,SerialAddActivity.class); 
			intent.putExtra("SerialRecord", _serialBean);
			startActivity(intent);
		}else{	
			Intent intent = new Intent(SerialNoSelectListActivity.this,SerialNoUnSelectListActivity.class); 
			intent.putExtra("SerialRecord", _serialBean);
			startActivity(intent);
		}
	}
	
	public void onShowSearchBarClick(View v) {
		_searchBarPP.showAsDropDown(_titleTV);
		// The cursor goes to the end of any earlier text, and the keyboard is forced open after
		// 100 ms, once the popup is showing.
		_searchInputET.setSelection(_searchInputET.getText().length());
		_searchInputET.requestFocus();
		_searchInputET.postDelayed(_showSoftInputRunnable, 100);
	}

	public void onSearchButtonClick(View v) {
		if (_searchBarPP != null && _searchBarPP.isShowing()) {
			_searchBarPP.dismiss();
		}
		// Search is a refresh from page 0 using the current box text.
		onRefreshshowProgressDialog();
	}
	
	public void onClearButtonClick(View v){
		_adapter.clearSelect();
		// Redraw so every row's select indicator shows the cleared selection.
		_adapter.notifyDataSetChanged();
	}
	
	public void onBtnClickListener(View v){
		
		List<String> selectlist = _adapter.getSelectList();
		StringBuffer selectsvalue = new StringBuffer();
		// For PORcvItemB the selected serial ids are sent as they are; other types send each
		// serial's cited id, looked up through the adapter.
		for(int i=0;i<selectlist.size();i++){
			if(_objType.equals("PORcvItemB")){
				selectsvalue.append(selectlist.get(i) + ",");
			}else{
				selectsvalue.append(_adapter.getCitedId(selectlist.get(i)) + ",");
			}
		}
		if(selectlist.size() > 0 ){
			// Drops the trailing comma: ids 11 and 12 build "11,12," and send "11,12". The size
			// check keeps substring away from an empty buffer.
			requestByXML(DEL_CITED,selectsvalue.toString().substring(0, selectsvalue.toString().length() - 1));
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
