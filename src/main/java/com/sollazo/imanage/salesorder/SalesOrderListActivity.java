/*
 * Shows a paged, pull-to-refresh list of sales orders loaded as XML from the server, filtered by
 * an id-number search box or an advance-search fragment. Resuming the activity and running a
 * search both go through onRefresh, which resets paging and calls requestByXML. The reply arrives
 * in onHandlerMessage, which stores the paging state, the company, the currency and the edit
 * permission, then either replaces or extends the rows in the adapter. The title-bar button opens
 * a popup of add and scan actions, which exist only when the server allows editing; a finished
 * scan returns through onActivityResult and opens a new order prefilled with the scanned items.
 * The request field is created in initRequest and must exist before any request is sent.
 */
package com.sollazo.imanage.salesorder;

import android.app.Activity;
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
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.qrcode.customqrcode.salesorder.intent.QRSalesOrderIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProduct;
import com.sollazo.imanage.salesorder.adapter.SalesOrderListAdapter;
import com.sollazo.imanage.salesorder.fragment.SalesOrderListAdvanceSearchFragment;
import com.sollazo.imanage.salesorder.intent.SalesOrderIntentForm;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.salesorder.SalesOrderListRequest;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderListRecord;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalesOrderListActivity extends BaseSimpleSearchActivity
		implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	private XListView _xListView;

	private List<SalesOrderListRecord> _itemList = new ArrayList<SalesOrderListRecord>();
	/**
	 * Paging state: a _currentPage of -1 means no page is loaded yet, and each request asks for
	 * _currentPage + 1, so a refresh asks for page 0, and after page 2 is loaded a load-more asks
	 * for page 3.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;
	/**
	 * Request types are passed through the network call as reqType and switched on in
	 * onHandlerMessage to choose between replacing the rows and appending to them.
	 */
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;
	private SalesOrderListRequest request;
	private SalesOrderListAdapter _listAdapter;
	protected PopupwindowMenu _popupwindowMenu;


	private String _currencyId;
	private String _currencyName;
	private String _companyId;
	/**
	 * Both flags come from the same edit-allowed value in the last successful reply and stay false
	 * until one arrives.
	 */
	boolean canAdd = false;
	boolean canScan = false;
	/**
	 * Built once, in getCommonEditAction, and reused every time the popup menu is opened.
	 */
	TitleBarAction _addAction;
	TitleBarAction _scanAction;

	/**
	 * Request code for the scan screen; onActivityResult handles only results that carry it.
	 */
	public static final int REQUESTCODE_GO_SCAN = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_titleTV.setText(R.string.sales_order_list_title);


		setTitleSearchVisibleState(View.VISIBLE);
		// The right title-bar button shows the "more" icon because it opens the popup menu in
		// onRightButtonClick.
		View addButton = _addButton.findViewById(R.id.rightButtonImage);
		addButton.setBackgroundResource(R.drawable.icon_titlebar_more);


		// The list is created in code and fills _addViewLayout; it starts with pull-to-refresh on
		// and load-more off.
		_xListView = new XListView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		_addViewLayout.addView(_xListView, params);

		// The adapter starts with the same list object as _itemList, but a refresh can replace
		// _itemList, so every change is pushed to the adapter through refresh.
		_listAdapter = new SalesOrderListAdapter(this, _itemList);

		_xListView.setOnItemClickListener(this);
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_listAdapter);


	}

	@Override
	protected void onResume() {
		// The list is reloaded from its first page each time the activity resumes, including on
		// return from the detail and scan screens.
		onRefresh();
		super.onResume();
	}

	/**
	 * Writes the paging state into the shared request, adds the common arguments and sends it; the
	 * reply comes back to onHandlerMessage with the same reqType.
	 */
	private void requestByXML(int reqType) {
		showProgressDialog();

		request.setTotalPage(String.valueOf(_totalPage));
		request.setReqPageNo(String.valueOf((_currentPage + 1)));

		NetWorkUtil.setCommonArgument4Request(request);

		NetWorkUtil.requestByXML(SalesOrderListActivity.this,
				getNetWorkRequestHandler(), reqType,
				"m/mSalesOrderAction.do?method=doShowSalesOrderList4Mobile", request,
				SalesOrderListResponse.class);
	}

	@Override
	public void onHandlerMessage(int reqType, int status, Object response) {
		super.onHandlerMessage(reqType, status, response);

		// The list indicators and the progress dialog are closed before the status check, so they
		// also close on failure.
		_xListView.setOnHandlerTag(status);
		_xListView.StopRefreshAndLoad();

		dismissProgressDialog();
		// A failed reply to a refresh empties the list; one to a load-more keeps it.
		if (status <= 0) {
			if (reqType == REFLASH) {
				_itemList.clear();
				_listAdapter.refresh(_itemList);
			}
			return;
		}

		SalesOrderListResponse salesOrderListResponse = (SalesOrderListResponse) response;

		// Page values that are missing or not numeric fall back to -1 and 0, the same state as
		// before the first page.
		_currentPage = StringUtil.toInt(salesOrderListResponse.getStatus()
				.getReqPageNo(), -1);
		_totalPage = StringUtil.toInt(salesOrderListResponse.getStatus()
				.getTotalPage(), 0);
		_xListView.setJudgeLoadMore(_totalPage, _currentPage);

		_companyId = salesOrderListResponse.getCompanyId();
		_currencyId = salesOrderListResponse.getCurrencyId();
		_currencyName = salesOrderListResponse.getCurrencyName();


		// Adding and scanning share one permission value from the reply.
		canAdd = StringUtil.toBoolean(salesOrderListResponse.getEditAllowed(),
				false);
		canScan = StringUtil.toBoolean(
				salesOrderListResponse.getEditAllowed(), false);

		setEditable(salesOrderListResponse.getEditAllowed());


		switch (reqType) {
		case REFLASH: {
			// An empty or null page becomes a new empty list, so the adapter never holds null.
			if (salesOrderListResponse.getRecords() == null
					|| salesOrderListResponse.getRecords().size() == 0) {
				_itemList = new ArrayList<SalesOrderListRecord>();
			} else {
				_itemList = salesOrderListResponse.getRecords();
			}
			_listAdapter.refresh(_itemList);
			break;
		}
		case LOADMORE: {
			if (salesOrderListResponse.getRecords() != null
					&& salesOrderListResponse.getRecords().size() > 0) {

				// Records are appended to the current list, which may be the list object from an
				// earlier reply; an empty page changes nothing.
				_itemList.addAll(salesOrderListResponse.getRecords());
				_listAdapter.refresh(_itemList);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The item is looked up through the list view, not through the adapter, so the position is
		// resolved by the list's own adapter.
		ListView listView = (ListView) parent;
		SalesOrderListRecord item = (SalesOrderListRecord) listView
				.getItemAtPosition(position);

		Intent intent = new Intent();
		SalesOrderIntentForm intentForm = new SalesOrderIntentForm(
				null);
		// Opens the existing order, identified by its quotation id.
		intentForm.setQuotationId(item.getQuotationId());
		startActivity(IntentFormManager.setIntentForm(intentForm, this,
				intent));
	}

	@Override
	public void onRightButtonClick(View v) {

		final TitleBarAction action = this.getCommonEditAction(canAdd, canScan);

		// getMenuList numbers menu items by their index in the child actions, so a clicked popup
		// position maps straight back to its action.
		_popupwindowMenu = new PopupwindowMenu(getMenuList(action.getChildActions()), this,
				new PopupwindowMenu.MenuItemClickListener() {
					@Override
					public void onMenuItemClickListener(int position) {

						if (action.getChildActions().get(position) != null
								&& action.getChildActions().get(position)
										.getIActionClickListener() != null) {
							action.getChildActions().get(position)
									.getIActionClickListener().OnActionClick();
						}

					}

				});

		// The popup is anchored to the title-bar button and is shown only if it is not already
		// visible.
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(_addButton);
		}
	}

	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);

	}

	@Override
	public void onRefresh() {
		// Resetting to 0 and -1 makes requestByXML ask for page 0 with no known total.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onClearAdapterData() {
		_itemList.clear();
		_listAdapter.refresh(_itemList);
	}

	@Override
	protected Serializable getRequest() {
		return request;
	}

	@Override
	protected Class<? extends Fragment> getFragmentClass() {
		return SalesOrderListAdvanceSearchFragment.class;
	}

	@Override
	protected void onActivityResultFromAdvanceSearch(Intent data) {
		// The request is replaced only when the result carries a SalesOrderListRequest; a missing
		// extra or a failed cast keeps the old request.
		SalesOrderListRequest newRequest = null;
		try {
			newRequest = (SalesOrderListRequest) data
					.getSerializableExtra("request");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (newRequest != null) {
			this.request = newRequest;
		}
	}

	@Override
	protected void searchButtonClick(EditText editTextView) {
		// The typed text becomes the id-number filter, and the list reloads from the first page.
		request.setIdNumber(editTextView.getText().toString());
		onRefresh();
	}

	@Override
	protected void setSearchInputWhenItShow(EditText editTextView) {
		// The search box is prefilled with the current id-number filter.
		editTextView.setText(request.getIdNumber());
	}

	@Override
	protected void initRequest(String defaultSearchKey) {
		// A fresh request with the common arguments, limited to the three listed order statuses.
		request = new SalesOrderListRequest();
		NetWorkUtil.setCommonArgument4Request(request);
		request.setStatuses("Approved,FulFilled,Canceled");

	}

	/**
	 * Builds one popup item per action, using its list image and title, with the index i as the
	 * item id.
	 */
	private ArrayList<TopMenuItem> getMenuList(List<TitleBarAction> actions) {
		ArrayList<TopMenuItem> tmpList = new ArrayList<TopMenuItem>();

		for (int i = 0; i < actions.size(); i++) {
			TitleBarAction action = actions.get(i);
			TopMenuItem item = new TopMenuItem(i, action.getListBarImage()
					.getImageDrawableResources(), action.getTitle());

			tmpList.add(item);
		}

		return tmpList;
	}

	/**
	 * Returns null when neither add nor scan is allowed; otherwise returns a parent action with
	 * the "more" image whose children are the cached add action and then the scan action, in that
	 * order.
	 */
	private TitleBarAction getCommonEditAction(boolean add, boolean scan) {

		TitleBarAction action = null;

		if (add || scan) {

			TitleBarImage image = new TitleBarImage(
					R.drawable.icon_titlebar_more);
			TitleBarBuilder builder = new TitleBarBuilder();

			builder.setSingleBarImage(image);

			if (add) {

				if (_addAction == null) {

					_addAction = new TitleBarBuilder()
							.setListBarImage(
									new TitleBarImage(R.drawable.icon_menu_add))
							.setTitle(getString(R.string.sales_order_menu_add))
							.setIActionClickListener(
									new IActionClickListener() {

										@Override
										public void OnActionClick() {
											// A form with no quotation id set, used here to start
											// a new order.
											Intent intent = new Intent();
											SalesOrderIntentForm intentForm = new SalesOrderIntentForm(
													null);
											startActivity(IntentFormManager.setIntentForm(
													intentForm,
													SalesOrderListActivity.this,
													intent));
										}
									}).build();

				}

				builder.addChildAction(_addAction);
			}

			if (scan) {

				if (_scanAction == null) {

					_scanAction = new TitleBarBuilder()
							.setListBarImage(
									new TitleBarImage(R.drawable.icon_menu_scan))
							.setTitle(
									getString(R.string.sales_order_menu_scan))
							.setIActionClickListener(
									new IActionClickListener() {

										@Override
										public void OnActionClick() {
											// Starts the QR scan in serial-number mode, using the
											// company and currency from the latest reply, and
											// expects the result under REQUESTCODE_GO_SCAN.
											QRSalesOrderIntentForm qrSalesOrderIntentForm = new QRSalesOrderIntentForm(
													null);
											qrSalesOrderIntentForm
													.setCompanyId(_companyId);
											qrSalesOrderIntentForm
													.setToCurrencyId(_currencyId);
											QRScanProduct qrScanProduct = new QRScanProduct(
													SalesOrderListActivity.this,
													false, "SerialNo");
											qrSalesOrderIntentForm
													.setQrScan(qrScanProduct);

											Intent intentScan = new Intent();
											startActivityForResult(
													IntentFormManager
															.setIntentForm(
																	qrSalesOrderIntentForm,
																	SalesOrderListActivity.this,
																	intentScan),
													REQUESTCODE_GO_SCAN);

										}
									}).build();
				}

				builder.addChildAction(_scanAction);
			}

			action = builder.build();
		}

		return action;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handles only successful scan results that carry data.
		if (requestCode == REQUESTCODE_GO_SCAN
				&& Activity.RESULT_OK == resultCode) {

			if (data != null) {
				QRScan qrScan = (QRScan) data.getSerializableExtra("qrScan");

				for (int i = 0; i < qrScan.getMenus().size(); i++) {
					// Each scan menu whose type is "SerialNo", in any letter case, opens a new
					// order prefilled with the scanned items and the current currency.
					if ("SerialNo"
							.equalsIgnoreCase(qrScan.getMenus().get(i)
									.getMenuType())) {
						List itemResults = (List) data
								.getSerializableExtra("ItemResults");

						if (itemResults != null) {

							SalesOrderIntentForm intentForm = new SalesOrderIntentForm(
									null);
							intentForm.setAddByScan(true);
							intentForm.setSerialNoEnable(true);

							intentForm.setCurrencyId(_currencyId);
							intentForm.setCurrencyName(_currencyName);

							intentForm.setScanItemList(itemResults);

							Intent intent = new Intent();
							startActivity(IntentFormManager.setIntentForm(intentForm, this,
									intent));
						}

					}
				}

			}

		}

	}

}
