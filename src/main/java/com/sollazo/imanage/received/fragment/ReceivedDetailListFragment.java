/*
 * Shows the detail lines of one received record in a pull-to-refresh list and lets the user narrow
 * them by scanning a product or bar code or a serial number. Every load asks for page 0 and
 * replaces the list, triggered by onResume, pull-down refresh or the return from a scan screen. A
 * scan result stores its filter and sets _scanBack in onActivityResult, which Android calls before
 * onResume, so the request sent from onResume carries that filter. When a filtered response holds
 * exactly one line, the detail screen opens at once instead of the list.
 */
package com.sollazo.imanage.received.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProductReceive;
import com.sollazo.imanage.received.ReceivedDetailInfoActivity;
import com.sollazo.imanage.received.ReceivedInfoActivity;
import com.sollazo.imanage.received.adapter.ReceivedDetailListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.received.ReceivedDetailListRequest;
import com.sollazo.imanage.xml.response.received.ReceivedDetailListRecord;
import com.sollazo.imanage.xml.response.received.ReceivedDetailListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 取货单明细list页面
 * 
 * 
 */
public class ReceivedDetailListFragment extends BaseFragment implements
		OnItemClickListener, XListView.IXListViewListener {

	private static final int REFLASH = 1;
	
	/**
	 * Together with _currentPage, tracks paging from the last response. Each reload resets them to
	 * 0 and -1.
	 */
	private Integer _totalPage = 0;// 总页数
	private Integer _currentPage = -1;// 当前页数


	private LinearLayout _contentListLayout;
	private XListView _xListView;
	private ReceivedDetailListAdapter _adapter;

	private View _rootView;
	private List<ReceivedDetailListRecord> _listItem = new ArrayList<ReceivedDetailListRecord>();
	private ReceivedDetailListResponse _response;

	private ReceivedInfoActivity _context;
	private String _receivedId;
	/**
	 * Set only after an accepted scan result and cleared after each successful response, so the
	 * scanned filter applies to one reload. onResume keeps the filter only while this is true.
	 */
	private boolean _scanBack = false;
	private String _barCode;
	private String _serialNo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a ReceivedInfoActivity, or this cast fails, and its _receivedId is read
		// once here.
		this._context = (ReceivedInfoActivity) getActivity();
		this._receivedId = _context._receivedId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is kept when the view is re-created. A reused root is first detached
		// from its old parent, since Android will not add a view that already has one.
		if (_rootView == null) {
			_rootView = inflater.inflate(
					R.layout.acitvity_common_nothing_padding_top, container,
					false);
			initView();
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}

	private void initView() {
		_contentListLayout = (LinearLayout) _rootView
				.findViewById(R.id.linearLayout1);

		_xListView = new XListView(_context);
		_xListView.setFooterDividersEnabled(false);
		RelativeLayout.LayoutParams ps = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		_contentListLayout.addView(_xListView, ps);

		_adapter = new ReceivedDetailListAdapter(_context, _listItem);
		_xListView.setOnItemClickListener(this);
		// Load-more stays off, so onLoadMore is empty and only page 0 is ever requested.
		_xListView.setPullLoadEnable(false);// 上拉加载
		_xListView.setPullRefreshEnable(true);// 下拉刷新
		_xListView.setXListViewListener(this);
		_xListView.setAdapter(_adapter);

	}

	public void stopLoad() {
		_xListView.stopRefresh();
		_xListView.stopLoadMore();
	}

	public void onRefresh() {
		_totalPage = 0;// 总页数
		_currentPage = -1;// 当前页数
		// Pull-down refresh drops any scan filter, unlike onResume, which keeps it when a scan has
		// just returned.
		_scanBack = false;
		_barCode = "";
		_serialNo = "";
		requestByXML(REFLASH);
	}

	public void onLoadMore() {
	}

	@Override
	public void onResume() {
		super.onResume();
		onScanResume();
	}

	private void onScanResume() {
		if (!this._scanBack) {
			_barCode = "";
			_serialNo = "";
		}
		_context.showProgressDialog();

		_totalPage = 0;// 总页数
		_currentPage = -1;// 当前页数
		requestByXML(REFLASH);
	}

	private void requestByXML(int reflash) {
		ReceivedDetailListRequest request = new ReceivedDetailListRequest();
		request.setTotalPage(String.valueOf(_totalPage));
		// The request page is one past the current page, so the reset value -1 gives page 0.
		request.setReqPageNo(String.valueOf(_currentPage + 1));
		request.setReceivedId(_receivedId);
		request.setProductCodeOrBarCode(StringUtil.filterNULL(_barCode));
		request.setSerialNo(StringUtil.filterNULL(_serialNo));

		NetWorkUtil.setCommonArgument4Request(request);

		NetWorkUtil.requestByXML(_context, _handler, reflash,
				"m/mProductReceived.do?method=doShowProductReceivedItemList",
				request, ReceivedDetailListResponse.class);
	}

	public void onHandlerMessage(int reflash, int status, Object obj) {
		super.onHandlerMessage(reflash, status, obj);
		// 结束进度条
		_context.dismissProgressDialog();

		_xListView.setOnHandlerTag(status);
		stopLoad();
		// A positive status means success. toInt is given 0 and -1 as fallbacks for totalPage and
		// reqPageNo, the same as the reset values.
		if (status > 0) {
			_response = (ReceivedDetailListResponse) obj;
			_totalPage = StringUtil.toInt(
					_response.getStatus().getTotalPage(), 0);
			_currentPage = StringUtil.toInt(
					_response.getStatus().getReqPageNo(), -1);

			List<ReceivedDetailListRecord> recordList = _response.getRecords();
			// 清空所有数据
			if (REFLASH == reflash) {
				if (recordList != null && recordList.size() > 0) {
					_listItem = recordList;
				} else {
					_listItem = new ArrayList<ReceivedDetailListRecord>();
					if (_xListView.getPullLoadEnable()) {
						_xListView.setPullLoadEnable(false);
					}
				}

				// Only a scan-triggered load with exactly one match skips the list and opens that
				// detail. In that case the adapter is not refreshed, so the list keeps its earlier
				// rows.
				if (_scanBack&&_listItem.size()==1) {
					// 扫描结果唯一时直接打开明细画面
					Intent intent = new Intent(_context, ReceivedDetailInfoActivity.class);
					intent.putExtra("DetailId", _listItem.get(0).getReceivedDetailId());
					intent.putExtra("ReceivedId", _receivedId);
					startActivity(intent);
				}else{
					_adapter.refresh(_listItem);
				}
			} 
			_scanBack = false;
		} else {
			// _scanBack is not reset on failure, so the next onResume keeps the scanned filter.
			_xListView.doFaileAndClearAdapter();
		}
	}

	public void onClearAdapterData() {
		_adapter.refresh(new ArrayList<ReceivedDetailListRecord>());
	}

	public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
		// 访问详细信息
		ListView listView = (ListView) parent;
		ReceivedDetailListRecord rde = (ReceivedDetailListRecord) listView
				.getItemAtPosition(position);

		// 跳转到明细画面
		// 实例化意图
		Intent intent = new Intent(_context, ReceivedDetailInfoActivity.class);

		intent.putExtra("DetailId", rde.getReceivedDetailId());
		intent.putExtra("ReceivedId", _receivedId);

		// 打开新的界面
		startActivity(intent);
	}

	protected PopupwindowMenu _popupwindowMenuScan;

	@Override
	public void onMenuSelected(int position) {
		super.onMenuSelected(position);
		// Menu positions 4 and 5 start the scanner for a product or bar code and for a serial
		// number, with request codes 301 and 302, which onActivityResult matches.
		if (position == 4) {// 按编号或条码扫描
			QRScanIntentForm qrScanIntentForm = new QRScanIntentForm(null);
			qrScanIntentForm.setQrScan(new QRScanProductReceive(_context, true,"NoOrBarCode"));
			Intent intent = new Intent();
			int requestCode = 301;
			startActivityForResult(IntentFormManager.setIntentForm(
					qrScanIntentForm, _context, intent), requestCode);
		} else if (position == 5) {// 按序列号扫描
			QRScanIntentForm qrScanIntentForm = new QRScanIntentForm(null);
			qrScanIntentForm.setQrScan(new QRScanProductReceive(_context, true,"serialNo"));
			Intent intent = new Intent();
			int requestCode = 302;
			startActivityForResult(IntentFormManager.setIntentForm(
					qrScanIntentForm, _context, intent), requestCode);
		}
	}

	@Override
	public boolean onLeftButtonClick() {
		_context.finish();
		return super.onLeftButtonClick();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only QR_SCAN_TYPE_SINGLE is taken. Its first data item becomes one filter and the other
		// filter is cleared, so a request never carries both. The reload itself happens in
		// onResume.
		if (resultCode == Activity.RESULT_OK && requestCode == 301) {
			QRScan qrScan = (QRScan) intent.getSerializableExtra("qrScan");
			if (qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) {
				this._barCode = qrScan.getUserSelectedMenu().getData()
						.get(0);
				this._serialNo = "";
				this._scanBack = true;
			} 
		}else if (resultCode == Activity.RESULT_OK && requestCode == 302) {
			QRScan qrScan = (QRScan) intent.getSerializableExtra("qrScan");
			if (qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) {
				this._serialNo = qrScan.getUserSelectedMenu().getData()
						.get(0);
				this._barCode = "";
				this._scanBack = true;
			} 
		}
	}

}
