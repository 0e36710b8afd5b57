/*
 * Shows the product items of one purchase plan inside PurchasePlanInfoActivity, loads them page by
 * page from the server, and adds products by barcode scan. requestByXML sends a page request whose
 * reply arrives in onHandlerMessage. That handler updates the totals, the paging state, and the
 * host's more button and footer, then either replaces or extends the adapter list. A scan started
 * from onMenuSelected returns through onActivityResult and is looked up online. didReceiveResult
 * then opens the item screen, a selector for several matches, or a dialog offering to add a new
 * product. The host must be PurchasePlanInfoActivity, because onCreate casts to it and reads the
 * plan id from it.
 */
package com.sollazo.imanage.purchaseplan.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.process.ErrorMsgBuilder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoServiceHelper;
import com.sollazo.imanage.common.selectobjectinfo.listener.SyncStatusListener;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.product.add.ProductAddActivity;
import com.sollazo.imanage.purchaseplan.PurchasePlanInfoActivity;
import com.sollazo.imanage.purchaseplan.PurchasePlanProductInfoActivity;
import com.sollazo.imanage.purchaseplan.adapter.PurchasePlanProductListAdapter;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProduct;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.purchase.PurchasePlanProductListRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.product.ProductInfoRecord;
import com.sollazo.imanage.xml.response.purchase.PurchasePlanProductListRecord;
import com.sollazo.imanage.xml.response.purchase.PurchasePlanProductListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchasePlanProductListFragment extends BaseApproveFragment implements AdapterView.OnItemClickListener,
		ImanageResultReceiver.ImanageResultReceiverDelegate, XListView.IXListViewListener {

	private static final int REQUESTCODE_ADD_PRODUCT = 1102;
	/**
	 * Request codes for the scanner and the product-add screen. The product selector in
	 * didReceiveResult uses the literal code 8 instead.
	 */
	private static final int REQUESTCODE_SCAN_BARCODE = 1101;

	// 当前页面状态
	public static final int METHOD_GETINFO = 101;
	private static final int REFLASH = 1;
	private static final int LOADMORE = 2;

	private LinearLayout _contentListLayout;
	private View _rootView;
	private TextView _totalAmountTV;
	private TextView _currencyTV;
	private XListView _xListView;

	// 回调数据
	private PurchasePlanProductListResponse _response;
	// 请求数据
	private PurchasePlanProductListRequest _request;
	// 表单数据的适配器
	private PurchasePlanProductListAdapter _adapter;
	// 表单数据
	private List<PurchasePlanProductListRecord> _listItem;
	// 跳转系画面标志
	private boolean isBackForQRCodeActivity = false;

	private Integer _totalPage = 0;
	/**
	 * A _currentPage of -1 means no page is loaded yet, so the next request asks for page 0. Both
	 * values are reset on refresh and overwritten from each reply.
	 */
	private Integer _currentPage = -1;

	private PurchasePlanInfoActivity _context;
	private String _planId;
	private boolean _haveProduct = false;
	private CustomDialogNoTitle _addProductDialog;
	/**
	 * Last scanned barcode, kept so the multi-match selector and the add-product dialog can pass
	 * it on.
	 */
	private String _qrValue;

	public PurchasePlanProductListFragment() {
		this._request = new PurchasePlanProductListRequest();
		this._listItem = new ArrayList<PurchasePlanProductListRecord>();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (PurchasePlanInfoActivity) this.getActivity();
		_planId = _context._planId;

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		/**
		 * 如果有缓存的话，直接用缓存的视图
		 */
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_purchaseplan_product_list_layout, container, false);
			initView();
		} else {
			// A cached view may still be attached to its previous container, and a view can have
			// only one parent, so it is detached before being returned again.
			ViewGroup p = (ViewGroup) _rootView.getParent();
			if (p != null) {
				p.removeView(_rootView);
			}
		}
		return _rootView;
	}

	private void initView() {
		_totalAmountTV = (TextView) _rootView.findViewById(R.id.tv_total_amount);
		_currencyTV = (TextView) _rootView.findViewById(R.id.tv_currency);
		_contentListLayout = (LinearLayout) _rootView.findViewById(R.id.linearLayout1);

		_xListView = new XListView(_context);
		_xListView.setFooterDividersEnabled(false);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		_contentListLayout.addView(_xListView, lp);
		_adapter = new PurchasePlanProductListAdapter(_context, _listItem);
		_xListView.setOnItemClickListener(this);
		// Load-more starts disabled; onHandlerMessage turns it on only while pages remain.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_adapter);
	}

	private void onRefreshshowProgressDialog() {

		_context.showProgressDialog();
		onRefresh();
	}

	/**
	 * Stops both the refresh and the load-more indicators, since the reply handler does not track
	 * which one was running.
	 */
	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// Resetting to page -1 makes requestByXML ask for page 0, and the REFLASH reply then
		// replaces the whole list.
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning from the scanner skips the automatic reload. The flag is set in onMenuSelected
		// and cleared here, so the next resume reloads with a progress dialog.
		if (!isBackForQRCodeActivity) {
			onRefreshshowProgressDialog();
		}
		isBackForQRCodeActivity = false;
	}

	// 加载更多
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}

	// 请求XML
	private void requestByXML(int what) {

		_request.setTotalPage(String.valueOf(_totalPage));
		// Asks for the page after the last one received. For example, after page 1 of 3 this sends
		// reqPageNo 2 with totalPage 3.
		_request.setReqPageNo(String.valueOf(_currentPage + 1));
		_request.setPlanId(_planId);
		NetWorkUtil.setCommonArgument4Request(_request);
		NetWorkUtil.requestByXML(_context, _handler, what,
				"m/projectManagement/mPurchasePlan.do?method=doShowPurchasePlanItemsListToApp", _request,
				PurchasePlanProductListResponse.class);
	}

	@Override
	public void onHandlerMessage(int what, int tag, Object result) {

		 super.onHandlerMessage(what, tag, result);

		// 清除等待对话框
		_context.dismissProgressDialog();

		_xListView.setOnHandlerTag(tag);

		stopLoad();

		// A tag of zero or less marks a failed request. The list is cleared and the paging state
		// stays as it was.
		if (tag <= 0) {
			_xListView.doFaileAndClearAdapter();
			return;
		}

		_response = (PurchasePlanProductListResponse) result;

		// Missing or unparsable paging values default to 0 total pages and page -1. That turns
		// load-more off below, since -1 <= -1.
		_totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
		_currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(), -1);
		_haveProduct = StringUtil.toBoolean(_response.getHaveProduct(), false);

		if (StringUtil.toBoolean(_response.getAddAllowed(), false)) {
			_context.setMoreBtnVisible(true);

		} else {
			_context.setMoreBtnVisible(false);
		}
		_totalAmountTV.setText(StringUtil.filterNULL(_response.getTotalAmount()));
		_currencyTV.setText(StringUtil.filterNULL(_response.getTotalCurrency()));

		List<PurchasePlanProductListRecord> listNew = _response.getRecords();

		// A refresh replaces the list, and an empty or missing page gives an empty list with
		// load-more switched off. A load-more reply appends, and a null page is ignored.
		if (REFLASH == what) {
			if (listNew != null && listNew.size() > 0) {
				_listItem = listNew;
			} else {
				_listItem = new ArrayList<PurchasePlanProductListRecord>();
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			}
			_adapter.refresh(_listItem);
		} else if (LOADMORE == what) {
			if (listNew != null)
				_adapter.addMoredate(listNew);
		}

		// Load-more stays enabled only while pages remain after the current one. With totalPage 3,
		// page 1 leaves it on (2 <= 1 is false) and page 2 turns it off (2 <= 2).
		if (_totalPage - 1 <= _currentPage) {
			if (_xListView.getPullLoadEnable())
				_xListView.setPullLoadEnable(false);
		} else {
			if (!_xListView.getPullLoadEnable())
				_xListView.setPullLoadEnable(true);
		}

		ApprovalAboutInformation approvalAboutInformation = _response.getApprovalAboutInformation();
		// The button key stays empty when the reply carries no approval information.
		String buttonKey = "";

		if (approvalAboutInformation != null) {
			buttonKey = StringUtil.filterNULL(approvalAboutInformation.getButtonKey());
		}

		_context.setFooterViewVisible(false, _haveProduct, this, buttonKey);

	}

	@Override
	public void onClearAdapterData() {
		_adapter.refresh(new ArrayList<PurchasePlanProductListRecord>());
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long mylng) {

		PurchasePlanProductListRecord itemRecord = (PurchasePlanProductListRecord) ((ListView) parent).getItemAtPosition(position);

		Intent intent = new Intent(_context, PurchasePlanProductInfoActivity.class);
		intent.putExtra("RecordId", itemRecord.getRecordId());
		intent.putExtra("PlanId", _planId);
		startActivity(intent);

	}

	// 菜单选择
	@Override
	public void onMenuSelected(int actionCode) {

		super.onMenuSelected(actionCode);
		// KEY_SCAN launches the barcode scanner. The flag set here keeps onResume from
		// reloading the list when the scanner closes.
		if (actionCode == PurchasePlanInfoActivity.KEY_SCAN) {
			// 跳转二维码
			isBackForQRCodeActivity = true;
			QRScanIntentForm scanForm = new QRScanIntentForm(null);
			QRScan qrScan = new QRScanProduct(_context, true, "BarCode");
			scanForm.setQrScan(qrScan);
			Intent intent = IntentFormManager.setIntentForm(scanForm, this._context, new Intent());
			startActivityForResult(intent, REQUESTCODE_SCAN_BARCODE);

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);

		if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE_SCAN_BARCODE) {

			QRScan qrScan = (QRScan) intent.getSerializableExtra("qrScan");

			// Only QR_SCAN_TYPE_SINGLE is handled. The first data entry of the user's selected menu is
			// taken as the barcode value.
			if (qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) {
				_qrValue = qrScan.getUserSelectedMenu().getData().get(0);
				getSelectObjectOnlineData(_qrValue);
			}

		} else if (resultCode == 200 && requestCode == REQUESTCODE_ADD_PRODUCT) {
			// A product created from the add dialog comes back with result code 200. Its name is
			// shown briefly and the item screen opens for it in this plan.
			ProductInfoRecord rc = (ProductInfoRecord) intent.getSerializableExtra("ProductRecord");

			if (rc != null) {
				Toast.makeText(_context, rc.getName(), Toast.LENGTH_SHORT).show();
				Intent it = new Intent(_context, PurchasePlanProductInfoActivity.class);
				it.putExtra("PlanId", _planId);
				it.putExtra("ProductId", rc.getId());
				it.putExtra("ProductName", rc.getName());
				startActivity(it);
			}

		} else if (resultCode == 200 && requestCode == 8) {

			// 读取存储的selectName字段，作为显示字段
			String selectNames = intent.getStringExtra("selectName");
			// 读取存储的id字段，作为操作字段用于存储
			String selectedIds = intent.getStringExtra("selectNameId");

			// Reply from the multi-match selector started in didReceiveResult with code 8. The
			// chosen id and name open the item screen, just as a single match does.
			Intent it = new Intent(_context, PurchasePlanProductInfoActivity.class);
			it.putExtra("PlanId", _planId);
			it.putExtra("ProductId", selectedIds);
			it.putExtra("ProductName", selectNames);
			startActivity(it);
		}
	}

	@Override
	public boolean onLeftButtonClick() {
		// 关闭自己
		_context.finish();
		// Closes the host activity before the base handling runs.
		return super.onLeftButtonClick();
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {

	}

	private void getSelectObjectOnlineData(String qrValue) {

		// The progress dialog shown here is dismissed in didReceiveResult, which gets the lookup
		// reply because this fragment is passed as the delegate.
		_context.showProgressDialog();
		Bundle data = new Bundle();
		data.putString("objectType", "Product");

		HashMap<String, String> requestTag = new HashMap<String, String>();
		requestTag.put("qrType", "BarCode");
		requestTag.put("qrValue", qrValue);
		requestTag.put("isPurPlan", "true");
		data.putSerializable("requestTag", requestTag);

		SelectObjectOnLineInfoServiceHelper.getInstance().requestSelectedData(this.getActivity(), data, this);

	}

	public void didReceiveResult(int resultCode, Bundle resultData) {
		_context.dismissProgressDialog();
		SelectObjectOnLineInfoServiceHelper.getSyncStatusAnalytic(resultCode, resultData, new SyncStatusListener<Map<String, Object>>() {
			public void onSyncSuccess(Map<String, Object> map) {

				// A null map, a missing record list and an empty list all mean no product matches
				// the barcode, so each case offers to add one.
				if (map == null) {
					showAddProductDialog();
					return;
				}

				if (map.get("recordList") == null) {
					showAddProductDialog();
					return;
				}

				@SuppressWarnings("unchecked")
				List<ObjectRecord> list = (List<ObjectRecord>) map.get("recordList");

				if (list != null && list.size() > 0) {
					// Exactly one match opens the item screen directly. Several matches open a
					// single-choice selector seeded with the barcode, whose reply comes back in
					// onActivityResult under code 8.
					if (list.size() == 1) {
						Intent it = new Intent(_context, PurchasePlanProductInfoActivity.class);
						it.putExtra("PlanId", _planId);
						it.putExtra("ProductId", StringUtil.filterNULL(list.get(0).getId()));
						it.putExtra("ProductName", StringUtil.filterNULL(list.get(0).getName()));
						startActivity(it);
					} else {
						Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
						HashMap<String, String> requstTag = new HashMap<String, String>();
						requstTag.put("filedId", "");
						requstTag.put("qrValue", _qrValue);
						requstTag.put("qrType", "BarCode");
						intent.putExtra("objectType", "Product");
						intent.putExtra("singleSelection", true);
						intent.putExtra("requestTag", requstTag);
						startActivityForResult(intent, 8);
					}

				} else {
					showAddProductDialog();
				}
			}

			public void onSyncFailed() {
			}
		});
	}

	public void showAddProductDialog() {
		// The dialog is built once and reused. Its buttons read _qrValue only when clicked, so a
		// reused dialog still passes the latest scan.
		if (_addProductDialog == null) {
			CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context);
			builder.setCustomView(new ErrorMsgBuilder(_context, null).getView());
			builder.setMessage(this.getString(R.string.purchase_plan_no_product_add));

			builder.setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			// The negative button is the add action: it opens ProductAddActivity with the scanned
			// barcode, and the reply is handled in onActivityResult under REQUESTCODE_ADD_PRODUCT.
			builder.setNegativeButton(getResources().getString(R.string.add_str), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(_context, ProductAddActivity.class);
					intent.putExtra("ProductBarCode", _qrValue);
					PurchasePlanProductListFragment.this.startActivityForResult(intent, REQUESTCODE_ADD_PRODUCT);
				}
			});
			_addProductDialog = builder.create();
			// Touching outside does not close the dialog; only its buttons do.
			_addProductDialog.setCanceledOnTouchOutside(false);
		}
		_addProductDialog.show();
	}
}
