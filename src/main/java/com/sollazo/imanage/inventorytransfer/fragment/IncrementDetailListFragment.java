/*
 * Shows the received-item lines of one inbound inventory transfer and lets the user filter them by
 * a scanned barcode or serial, or add a line by serial number. The transfer is identified by the
 * received id from the hosting IncrementInfoActivity. onResume, scan results and a successful
 * serial submission all go through onScanResume, which resets paging and sends
 * requestByXML(REFLASH); pull-to-refresh does the same but clears the filters first. Replies
 * arrive in onHandlerMessage, which fills the adapter and shows the serial input bar only when the
 * server allows editing. Scans started from the menu or the scan button come back through
 * onActivityResult with request codes 301 for a barcode and 302 for a serial.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.inventorytransfer.IncrementDetailInfoActivity;
import com.sollazo.imanage.inventorytransfer.IncrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.adapter.IncrementDetailListAdapter;
import com.sollazo.imanage.inventorytransfer.serial.SerialBean;
import com.sollazo.imanage.qrcode.customqrcode.productmove.intent.QRProductMoveSerialNoIntentForm;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProductReceive;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.IncrementSerialRequest;
import com.sollazo.imanage.xml.request.received.ReceivedDetailListRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.received.ReceivedDetailListRecord;
import com.sollazo.imanage.xml.response.received.ReceivedDetailListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品调拨入库 --> 明细列表
 * 
 */
public class IncrementDetailListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener, View.OnClickListener {
	/**
	 * Request codes for the asynchronous replies, which let onHandlerMessage route list and serial
	 * results apart.
	 */
	private static final int REFLASH = 0x01;
	private static final int SERIAL = 0x02;

	private XListView _xListView;

	private View _rootView;
	/**
	 * Created empty in the constructor and replaced by each list reply, so the adapter built in
	 * initView always gets a non-null list.
	 */
	private List<ReceivedDetailListRecord> _listItem;
	private IncrementInfoActivity _context;
	private IncrementDetailListAdapter _adapter;

	// 返回的XML数据的接收类
	private ReceivedDetailListResponse _response;

	// 记录分页状态的Integer
	private Integer _totalPage = 0;
	/**
	 * A value of -1 means nothing is loaded yet; each load asks for page _currentPage + 1.
	 */
	private Integer _currentPage = -1;

	// 记录扫描条码的返回数据
	private boolean _scanBack = false;
	private String _barCode;
	private String _serialNo;

	private String _receivedId;

	// 序列号
	private EditText _serialET;
	private TextView _serialTitleNameTV;
	private ImageView _scanIV;
	private TextView _okTV;

	// 扫描框
	private View _scanAndInputLayout;
	private LinearLayout _contentListLayout;

	/**
	 * 构造函数
	 */
	public IncrementDetailListFragment() {
		_listItem = new ArrayList<ReceivedDetailListRecord>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires IncrementInfoActivity as host, and the received id is captured only
		// once, here.
		_context = (IncrementInfoActivity) getActivity();
		_receivedId = _context._receivedId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so initView runs once per fragment instance, and a reused
		// view is detached from its old parent first.
		if (_rootView == null) {
			_rootView = inflater.inflate(
					R.layout.fragment_increment_detail_list_layout, container,
					false);
			initView();
		} else {
			// 缓存的_rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个_rootView已经有parent的错误。
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		_scanAndInputLayout = _rootView.findViewById(R.id.view_sacan_and_input);
		_contentListLayout = (LinearLayout) _rootView
				.findViewById(R.id.ll_content);
		_serialTitleNameTV = (TextView) _rootView.findViewById(R.id.tv_name);
		_serialET = (EditText) _rootView.findViewById(R.id.et_code);
		_scanIV = (ImageView) _rootView.findViewById(R.id.iv_scan);
		_okTV = (TextView) _rootView.findViewById(R.id.tv_ok);

		_serialTitleNameTV.setText(R.string.serial_number);

		_scanIV.setOnClickListener(this);
		_okTV.setOnClickListener(this);

		_xListView = new XListView(_context);
		_xListView.setFooterDividersEnabled(false);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		_contentListLayout.addView(_xListView, params);

		_adapter = new IncrementDetailListAdapter(_context, _listItem);
		_xListView.setOnItemClickListener(this);
		// Load-more stays off and onLoadMore does nothing, so only the first page is shown.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true); // 是否显示下拉刷新的头
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_adapter);
	}

	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		_totalPage = 0;
		_currentPage = -1;
		_scanBack = false;
		_barCode = "";
		_serialNo = "";

		requestByXML(REFLASH);
	}

	@Override
	public void onResume() {
		super.onResume();
		onScanResume();
	}

	private void onScanResume() {
		// Filters are kept only right after a scan; onActivityResult sets them and _scanBack
		// before calling here.
		if (!_scanBack) {
			_barCode = "";
			_serialNo = "";
		}
		_context.showProgressDialog();
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}

	private void requestByXML(int type) {
		if (type == REFLASH) {
			ReceivedDetailListRequest request = new ReceivedDetailListRequest();
			request.setTotalPage(_totalPage + "");
			request.setReqPageNo((_currentPage + 1) + "");
			request.setReceivedId(_receivedId);
			// filterNULL keeps the filters from being sent as null. After a reset the request asks
			// for page "0" with total page "0".
			request.setProductCodeOrBarCode(StringUtil.filterNULL(_barCode));
			request.setSerialNo(StringUtil.filterNULL(_serialNo));
			NetWorkUtil.setCommonArgument4Request(request);
			NetWorkUtil
					.requestByXML(
							_context,
							_handler,
							type,
							"m/mProductReceivedInfo.do?method=doShowProductReceivedItemList&ownerType=ProductMove",
							request, ReceivedDetailListResponse.class);

		} else if (type == SERIAL) {
			// Empty or blank input shows a message and sends nothing.
			String serialNo = _serialET.getText().toString().trim();
			if (StringUtil.isEmpty(serialNo)) {
				_context.displayMessage(R.string.serial_input_no_null);
				return;
			}
			_context.showProgressDialog();
			IncrementSerialRequest request = new IncrementSerialRequest();
			// Only the received id and the serial are sent; the reply decides nothing here except
			// whether to reload.
			request.setReceivedId(_receivedId);
			request.setSerialNo(serialNo);
			NetWorkUtil
					.requestByXML(
							_context,
							_handler,
							type,
							"m/mProductReceivedInfo.do?method=doAddProductReceivedItemBySerial",
							request, XmlResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int request, int status, Object result) {
		super.onHandlerMessage(request, status, result);

		_context.dismissProgressDialog();

		// A successful serial submission reloads through onScanResume, which keeps the scan filter
		// only if _scanBack is still set; a failure leaves the list as it is.
		if (request == SERIAL) {
			if (status > 0) {
				onScanResume();
			}
			return;
		}

		_xListView.setOnHandlerTag(status);
		stopLoad();
		// On failure the list is cleared and the method returns before _scanBack is reset, so the
		// next onResume still keeps the scan filter.
		if (status <= 0) {
			_xListView.doFaileAndClearAdapter();
			return;
		}
		// 获取数据状态
		_response = (ReceivedDetailListResponse) result;
		// The scan bar follows EditAllowed and stays hidden when the value is missing or
		// unparsable.
		_scanAndInputLayout.setVisibility(StringUtil.toBoolean(
				_response.getEditAllowed(), false) ? View.VISIBLE : View.GONE);

		// Missing status values fall back to 0 total pages and page -1, matching the reset state.
		_totalPage = StringUtil.toInt(_response.getStatus().getTotalPage(), 0);
		_currentPage = StringUtil.toInt(_response.getStatus().getReqPageNo(),
				-1);

		List<ReceivedDetailListRecord> responseList = _response.getRecords();

		if (REFLASH == request) {
			if (responseList != null && responseList.size() > 0) {
				_listItem = responseList;
			} else {
				_listItem = new ArrayList<ReceivedDetailListRecord>();
				if (_xListView.getPullLoadEnable()) {
					_xListView.setPullLoadEnable(false);
				}
			}

			// After a scan, exactly one matching line opens its detail screen with its DetailId
			// and the transfer's IncrementID, and the adapter keeps its previous rows. Otherwise
			// the filtered list is shown.
			if (_scanBack && _listItem.size() == 1) {
				Intent intent = new Intent(_context,
						IncrementDetailInfoActivity.class);
				intent.putExtra("DetailId", _listItem.get(0)
						.getReceivedDetailId());
				intent.putExtra("IncrementID", _context._receivedId);
				startActivity(intent);
			} else {
				_adapter.refresh(_listItem);
			}
		}

		_scanBack = false;
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onClearAdapterData() {
		// Empties the visible list without touching _listItem.
		_adapter.refresh(new ArrayList<ReceivedDetailListRecord>());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListView listView = (ListView) parent;
		ReceivedDetailListRecord detail = (ReceivedDetailListRecord) listView
				.getItemAtPosition(position);

		Intent intent = new Intent(_context, IncrementDetailInfoActivity.class);
		intent.putExtra("DetailId", detail.getReceivedDetailId());
		intent.putExtra("IncrementID", _context._receivedId);
		startActivity(intent);
	}

	@Override
	public void onMenuSelected(int menuItem) {
		// Menu items 4 and 5 start a barcode scan or a serial scan with request codes 301 and 302;
		// other items are ignored.
		switch (menuItem) {
		case 4:
			// 条码
			QRScanIntentForm forCode = new QRScanIntentForm(null);
			forCode.setQrScan(new QRScanProductReceive(_context, true,
					"NoOrBarCode"));
			startActivityForResult(
					IntentFormManager.setIntentForm(forCode, _context,
							new Intent()), 301);
			break;
		case 5:
			// 序列号
			QRScanIntentForm forSerialNo = new QRScanIntentForm(null);
			forSerialNo.setQrScan(new QRScanProductReceive(_context, true,
					"serialNo"));
			startActivityForResult(
					IntentFormManager.setIntentForm(forSerialNo, _context,
							new Intent()), 302);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onLeftButtonClick() {
		_context.finish();
		return super.onLeftButtonClick();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 301: 条码扫描, 302: 序列号扫描
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 301) {

			QRScan qr = (QRScan) data.getSerializableExtra("qrScan");
			if (qr.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) {
				// 扫码
				_barCode = qr.getUserSelectedMenu().getData().get(0);
				_serialNo = "";
				_scanBack = true;
				onScanResume();
			}

		} else if (resultCode == Activity.RESULT_OK
				&& requestCode == 302) {

			QRScan qr = (QRScan) data.getSerializableExtra("qrScan");
			if (qr.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) {
				// 扫码
				_serialNo = qr.getUserSelectedMenu().getData()
						.get(0);
				_barCode = "";
				_scanBack = true;
				onScanResume();
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_scan:
			// The scan button's serial scan is tagged with type MoveInProductList and this
			// received id. It shares code 302, so its result is handled like a menu serial scan
			// and becomes a list filter.
			QRProductMoveSerialNoIntentForm form = new QRProductMoveSerialNoIntentForm(
					null);
			SerialBean serialBean = new SerialBean();
			serialBean.setObjType("MoveInProductList");
			serialBean.setObjItemId(_receivedId);
			form.setSerialBean(serialBean);
			form.setQrScan(new QRScanProductReceive(_context, true, "serialNo"));
			startActivityForResult(
					IntentFormManager.setIntentForm(form, _context,
							new Intent()), 302);

			break;

		case R.id.tv_ok:
			// Submits the typed serial; empty input is rejected inside requestByXML.
			requestByXML(SERIAL);
			break;
		}
	}
}
