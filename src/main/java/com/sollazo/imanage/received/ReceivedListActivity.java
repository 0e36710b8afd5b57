/*
 * Lists received records in a paged, pull-to-refresh list inside the search screen that
 * BaseSimpleSearchActivity provides. It keeps two requests: _request holds the keyword and
 * advanced-search filters, and _barCodeRequest holds an order or delivery number from a scan.
 * _needSearchForBarCode decides which one requestByXML sends. onRefresh resets paging and fetches
 * the first page, onLoadMore fetches the next one, and onHandlerMessage stores the reply's page
 * state, replaces or appends rows, and switches pull-to-load on or off. Tapping a row opens
 * ReceivedInfoActivity.
 */
package com.sollazo.imanage.received;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProductReceive;
import com.sollazo.imanage.received.adapter.ReceivedListAdapter;
import com.sollazo.imanage.received.fragment.ReceivedListAdvanceFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.received.ReceivedListRequest;
import com.sollazo.imanage.xml.response.received.ReceivedListRecord;
import com.sollazo.imanage.xml.response.received.ReceivedListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReceivedListActivity extends BaseSimpleSearchActivity implements
		AdapterView.OnItemClickListener, PopupwindowMenu.MenuItemClickListener,
		XListView.IXListViewListener {

	/**
	 * Request types; onHandlerMessage uses them to choose between replacing and appending rows.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	/**
	 * Menu keys; each scan key has its own request code, so onActivityResult knows which number
	 * field to fill.
	 */
	private static final int KEY_ADD = 1;
	private static final int KEY_SCAN_ORDER = 2;
	private static final int CAPTURE_ACTIVITY_REQUEST_CODE_ORDER = 1101;
	private static final int KEY_SCAN_DELIVERY = 3;
	private static final int CAPTURE_ACTIVITY_REQUEST_CODE_DELIVERY = 1102;
	private ReceivedListAdapter _adapter;
	private XListView _xListView;
	/**
	 * Paging state; a current page of -1 means nothing is loaded yet, so the next request asks for
	 * page 0.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;
	private List<ReceivedListRecord> _itemList = new ArrayList<ReceivedListRecord>();
	/**
	 * Taken from the last reply; it decides whether the manual add entry appears in the menu.
	 */
	private boolean _addAllowed;
	protected PopupwindowMenu _popupwindowMenu;
	private ReceivedListRequest _request;//高级搜索的
	private ReceivedListRequest _barCodeRequest;//扫描的搜索
	private boolean _needSearchForBarCode = false;//控制扫描后上下拉刷新
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.showSearchButton).setVisibility(View.VISIBLE);
		findViewById(R.id.button3).setVisibility(View.VISIBLE);
		findViewById(R.id.bottombar).setVisibility(View.GONE);
		_titleTV.setText(R.string.module_name_received);
		_xListView = new XListView(this);
		_xListView.setFooterDividersEnabled(false);
		// The list fills the content area in both dimensions.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		_addViewLayout.addView(_xListView, lp);
		_adapter = new ReceivedListAdapter(this, _itemList);
		_xListView.setOnItemClickListener(this);
		// Load-more stays off until a reply shows that further pages exist.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_adapter);
	}

	private void onRefreshshowProgressDialog() {
		showProgressDialog();
		onRefresh();
	}

	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When returning from the scanner, onActivityResult runs first and has already refreshed
		// with the scan filter, so the refresh is skipped here. Every other return refreshes with
		// the search request.
		if (!_needSearchForBarCode) {
			onRefreshshowProgressDialog();
		}
	}

	private void requestByXML(int requestType) {
		// Both requests get the paging fields so that either one can be sent as is.
		_request.setTotalPage(String.valueOf(_totalPage));
		// Example: after onRefresh, _currentPage is -1 and the request asks for page "0"; once the
		// reply reports page 0, the next load-more asks for "1".
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		_barCodeRequest.setTotalPage(String.valueOf(_totalPage));
		_barCodeRequest.setReqPageNo(String.valueOf(_currentPage + 1));
		if (_needSearchForBarCode) {
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(),
					requestType,
					"m/mProductReceived.do?method=doShowProductReceivedList",
					_barCodeRequest, ReceivedListResponse.class);
		} else {
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(),
					requestType,
					"m/mProductReceived.do?method=doShowProductReceivedList",
					_request, ReceivedListResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int requestType, int status, Object response) {
		super.onHandlerMessage(requestType, status, response);
		_xListView.setOnHandlerTag(status);
		dismissProgressDialog();
		stopLoad();
		// On failure, the list is cleared and the method returns before any paging state or the
		// add flag is updated.
		if (status <= 0) {
			_xListView.doFaileAndClearAdapter();
			return;
		}
		ReceivedListResponse baseResponse = (ReceivedListResponse) response;
		// Falls back to 0 pages and page -1 when the reply's values do not parse.
		_totalPage = StringUtil.toInt(baseResponse.getStatus()
				.getTotalPage(), 0);
		_currentPage = StringUtil.toInt(baseResponse.getStatus()
				.getReqPageNo(), -1);
		_addAllowed = StringUtil.toBoolean(baseResponse.getAddAllowed(),
				false);
		List<ReceivedListRecord> list = baseResponse.getRecords();
		// A refresh replaces every row; an empty or missing page clears the list and turns
		// load-more off.
		if (REFLASH == requestType) {
			if (list != null && list.size() > 0) {
				_itemList = list;
			} else {
				_itemList = new ArrayList<ReceivedListRecord>();
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			}
			_adapter.refresh(_itemList);
		} else if (LOADMORE == requestType && list != null) {
			_adapter.addMoredate(list);
		}
		// Example: with 3 total pages and page 1 loaded, 2 > 1 keeps load-more on; after page 2, 2
		// <= 2 turns it off.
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
	public void onRightButtonClick(View view) {
		// The menu is rebuilt on each click while it is hidden, so the add entry reflects the
		// current _addAllowed.
		if (_popupwindowMenu == null || !_popupwindowMenu.isShowing()) {
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this,
					this);
		}
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(view);
		}
	}

	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> data = new ArrayList<TopMenuItem>();
		if (_addAllowed) {
			data.add(new TopMenuItem(KEY_ADD, R.drawable.icon_menu_add,
					getString(R.string.add_manually)));
		}
		data.add(new TopMenuItem(KEY_SCAN_ORDER, R.drawable.icon_menu_scan,
				getString(R.string.scan_order)));
		data.add(new TopMenuItem(KEY_SCAN_DELIVERY, R.drawable.icon_menu_scan,
				getString(R.string.scan_delivery)));
		return data;
	}

	@Override
	protected Serializable getRequest() {
		return _request;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return ReceivedListAdvanceFragment.class;
	}

	/**
	 * After an advanced search, the list returns to search mode with the returned request; the
	 * refresh then happens in onResume because the flag is now false.
	 */
	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		if (data == null) {
			return;
		}
		_needSearchForBarCode = false;
		_request = (ReceivedListRequest) data.getSerializableExtra("request");
	}

	@Override
	protected void searchButtonClick(EditText etSearch) {
		// The typed keyword searches by received number and leaves barcode mode.
		_request.setReceivedNo(etSearch.getText().toString());
		_needSearchForBarCode = false;
		onRefreshshowProgressDialog();
	}

	@Override
	protected void setSearchInputWhenItShow(EditText etSearch) {
		etSearch.setText(_request.getReceivedNo());
	}

	@Override
	protected void initRequest(String keyword) {
		// Both requests are created here with the common arguments; requestByXML writes to both,
		// so both must exist before any refresh.
		_request = new ReceivedListRequest();
		NetWorkUtil.setCommonArgument4Request(_request);
		_barCodeRequest = new ReceivedListRequest();
		NetWorkUtil.setCommonArgument4Request(_barCodeRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListView listView = (ListView) parent;
		ReceivedListRecord item = (ReceivedListRecord) listView
				.getItemAtPosition(position);
		Intent intent = new Intent(ReceivedListActivity.this,
				ReceivedInfoActivity.class);
		// Opens the detail screen for the tapped record, passing its id under the key that
		// ReceivedInfoActivity reads.
		intent.putExtra("ObjectType", "PurOrder");
		intent.putExtra(ReceivedInfoActivity.RECEIVEDID, item.getReceivedId());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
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
		_adapter.refresh(new ArrayList<ReceivedListRecord>());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only QR_SCAN_TYPE_SINGLE is handled: the first selected data entry becomes the filter. The other
		// number is blanked so only one field filters the list.
		if (resultCode == RESULT_OK
				&& requestCode == CAPTURE_ACTIVITY_REQUEST_CODE_ORDER) {
			QRScan qrScan = (QRScan) (intent.getSerializableExtra("qrScan"));
			if (qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) {
				List<?> result = qrScan.getUserSelectedMenu().getData();
				String data = (String) result.get(0);
				_needSearchForBarCode = true;
				_barCodeRequest.setDeliveryNo("");
				_barCodeRequest.setOrderNo(data);
				onRefreshshowProgressDialog();
			}
		} else if (resultCode == RESULT_OK
				&& requestCode == CAPTURE_ACTIVITY_REQUEST_CODE_DELIVERY) {
			QRScan qrScan = (QRScan) (intent.getSerializableExtra("qrScan"));
			if (qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) {
				List<?> result = qrScan.getUserSelectedMenu().getData();
				String data = (String) result.get(0);
				_needSearchForBarCode = true;
				_barCodeRequest.setOrderNo("");
				_barCodeRequest.setDeliveryNo(data);
				onRefreshshowProgressDialog();
			}
		}

	}

	@Override
	public void onMenuItemClickListener(int menuKey) {
		switch (menuKey) {
		case KEY_ADD:
			// Manual add opens the detail screen without a received id.
			Intent intent = new Intent(this, ReceivedInfoActivity.class);
			intent.putExtra("ObjectType", "PurOrder");
			startActivity(intent);
			break;
		case KEY_SCAN_ORDER:
			QRScanIntentForm qrForm = new QRScanIntentForm(null);
			// The string given to QRScanProductReceive is the field the scan targets, order number
			// here and delivery number below.
			qrForm.setQrScan(new QRScanProductReceive(this, true, "orderNo"));
			intent = IntentFormManager.setIntentForm(qrForm, this,
					new Intent());
			startActivityForResult(intent,
					CAPTURE_ACTIVITY_REQUEST_CODE_ORDER);
			break;
		case KEY_SCAN_DELIVERY:
			qrForm = new QRScanIntentForm(null);
			qrForm.setQrScan(new QRScanProductReceive(this, true, "deliveryNo"));
			intent = IntentFormManager.setIntentForm(qrForm, this,
					new Intent());
			startActivityForResult(intent,
					CAPTURE_ACTIVITY_REQUEST_CODE_DELIVERY);
			break;
		default:
			break;
		}

	}
}
