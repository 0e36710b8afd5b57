/*
 * Shows the line items of one sales order in a pull-to-refresh list, with a header row that holds
 * the order's total cost, and lets the user add, edit, scan, save and submit those items. The host
 * activity, reached through iTabActvity, holds the shared order parameters, the add and edit
 * flags, the title-bar menus and the save and submit buttons. Server calls go through
 * requestByXML, and each reply comes back to onHandlerMessage keyed by the same method code.
 * Replies, detail screens and scan screens all replace _allItemList and then redraw through
 * updateViewData. While the host is editing, refresh and load-more are refused, so code that wants
 * a reload must clear the edit flag first.
 */
package com.sollazo.imanage.salesorder.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.slidehidden.OnExitListener;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.qrcode.customqrcode.salesorder.intent.QRSalesOrderIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProduct;
import com.sollazo.imanage.salesorder.adapter.SalesOrderItemListAdapter;
import com.sollazo.imanage.salesorder.intent.SalesOrderItemIntentForm;
import com.sollazo.imanage.salesorder.interfaces.ISalesOrderTabActvity;
import com.sollazo.imanage.salesorder.interfaces.ISalesOrderTabFragment;
import com.sollazo.imanage.salesorder.model.SalesOrderParamData;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.salesorder.SalesOrderChangeStatusRequest;
import com.sollazo.imanage.xml.request.salesorder.SalesOrderItemListRequest;
import com.sollazo.imanage.xml.request.salesorder.SalesOrderItemListUpdateRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemInfo;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemListResponse;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemListUpdateResponse;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemUpdateInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售订单明细fragment
 */
public class SalesOrderItemFragment extends BaseApproveFragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener, ISalesOrderTabFragment{

    /**
     * Request codes passed to NetWorkUtil as the message "arg1"; onHandlerMessage switches on the
     * same values to tell the replies apart.
     */
    private final static int REFLASH = 1;
    private final static int LOADMORE = 2;
    private final static int METHOD_ADD_OR_UPDATE = 3;
    private final static int METHOD_SUBMIT = 4;
    public static final int REQUESTCODE_ONLINEACTIVITY=8;
    public static final int REQUESTCODE_GO_ITEM_INFO = 9; 
    public static final int REQUESTCODE_GO_SCAN = 10; 
    /**
     * Extra key under which the detail and scan screens return the full, updated item list.
     */
    public static final String KEY_ITEM_RESULTS = "ItemResults";
    
    private View _rootView;
    private LinearLayout _layoutHeadInfoView;
    /**
     * Last page number reported by the server; -1 means no page loaded yet, so the next request
     * asks for page 0.
     */
    private int _currentPage = -1;
    private int _totalPage = 0;
    private XListView _xListView;
   	private ISalesOrderTabActvity iTabActvity;
    private SalesOrderItemListAdapter _adapter;
    private DisplayMetrics _dm;
    private SalesOrderItemListRequest _request;
	private SalesOrderItemListUpdateRequest _requestUpdate;
	private SalesOrderChangeStatusRequest _requestChangeSatus;
    private SalesOrderItemListResponse listInfo;
    private TitleBarAction _addAction;
	private TitleBarAction _scanAction;
    
    /**
     * The list shown by the adapter and sent on save; it is replaced, not edited in place,
     * whenever new data arrives.
     */
    public List<SalesOrderItemInfo> _allItemList;
    public List<SalesOrderItemInfo> _scanItemList;
   
    public boolean _serialNoEnable = false;//序列号是否启用
    private String _companyId;
    private String _currencyId;
    private String _currencyName;
    private String _objId;
    private String _objType;
    private String _objItemType;
    
	private List _layOutList;
    /**
     * Holds the field id that links the total-cost row built in createLayout to the later
     * setValueByFieldId call, so both must use the same value.
     */
    private enum ProductInfoIds {
		
    	QI_TOTAL_COST_ID("-100000"),
    	;
    	
		String id;
		ProductInfoIds(String id) {
			this.id=id;
		}
		public String getId(){
			return id;
		}
	}
    /**
     * Captures screen metrics and the host; the host must implement ISalesOrderTabActvity, or the
     * cast failure is only printed and iTabActvity stays null.
     */
    public void onAttach(Activity activity) {
		super.onAttach(activity);
	
		try {
			_dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
			iTabActvity = (ISalesOrderTabActvity) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
		// The root view is built once and kept across view recreation; a kept view must be
		// detached from its old parent, because Android refuses to add a view that already has
		// one.
		if (_rootView == null) {
			
	    	_rootView = inflater.inflate(R.layout.fragment_sales_order_item, container, false);
	    	initView(_rootView);
	    	 
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// Runs on every view creation, so requests, cached order fields and the item list are
		// rebuilt from the host's parameter data each time.
		initData();
		
		return _rootView;
	}
    
    
    /**
     * Binds all three requests to the current quotation id and seeds the list with items scanned
     * before this screen opened. In add mode nothing is fetched: a local response wraps the seeded
     * list and checkEdit decides the edit state. Otherwise editing is switched off first, because
     * onRefresh does nothing while the host is editing.
     */
    private void initData() {
    	
    	_request = new SalesOrderItemListRequest();
		_requestUpdate = new SalesOrderItemListUpdateRequest();
		_requestChangeSatus = new SalesOrderChangeStatusRequest();
    	
		_request.setQuotationId(((SalesOrderParamData)iTabActvity.getParamData()).quotationId);
		_requestUpdate.setQuotationId(((SalesOrderParamData)iTabActvity.getParamData()).quotationId);
		_requestChangeSatus.setQuotationId(((SalesOrderParamData)iTabActvity.getParamData()).quotationId);
				
		_serialNoEnable = ((SalesOrderParamData)iTabActvity.getParamData()).isSerialNoEnable;
		_scanItemList = ((SalesOrderParamData)iTabActvity.getParamData()).scanItemList;
		_companyId = ((SalesOrderParamData)iTabActvity.getParamData()).companyId;
		_currencyId = ((SalesOrderParamData)iTabActvity.getParamData()).currencyId;
		_currencyName = ((SalesOrderParamData)iTabActvity.getParamData()).currencyName;
		_objId = ((SalesOrderParamData)iTabActvity.getParamData()).quotationId;
		 
		_allItemList = new ArrayList<SalesOrderItemInfo>();
		//合并扫描数据
		if(_scanItemList != null) {
			_allItemList.addAll(_scanItemList);
		}
		
		_layOutList = createLayout();
        SetCallBack();
		if( iTabActvity.isAdd()){
			listInfo = new SalesOrderItemListResponse();
			listInfo.setRecords(_allItemList);
			checkEdit(_allItemList);
		}else{
			iTabActvity.setEdit(false);
			//执行数据请求
			onRefresh();
		}
    }
	 /**
	 * 计算明细总价
	 * @param detailList 明细列表
	 * @return 明细总价
	 */
	private double calculateCost(List<SalesOrderItemInfo> detailList) {
		
		// Returns 0 for a null list. Each live row adds price times quantity; rows that are null
		// or marked deleted are skipped, and a row whose price or quantity fails to parse adds 0
		// because _detailCost keeps its initial value. Example: rows priced "12.5" x "4" and "3" x
		// "2.1" give 50 + 6.3 = 56.3.
		if (detailList == null) {
			return 0;
		}

		double _totalCost = 0;
		
		for (int i = 0; i < detailList.size(); i++) {

			double _detailCost = 0;

			try {
				
				//已删除的数据不参与计算
				if(detailList.get(i) == null || detailList.get(i).isDelete()) {
					continue;
				}
				
				_detailCost = Double.parseDouble(detailList.get(i).getQiPrice()) * Double.parseDouble(detailList.get(i).getQiQuantity());

			} catch (Exception e) {
			}

			_totalCost += _detailCost;
		}

		return _totalCost;
	}
    
    
    /**
     * Runs before initData on first creation, so the adapter starts with whatever _allItemList
     * holds at that moment; updateViewData later hands it the current list via refresh.
     */
    private void initView(View view) {
    	
    	_layoutHeadInfoView = (LinearLayout) view.findViewById(R.id.headerInfo);
    	
    	_xListView = new XListView(iTabActvity.getContext());
        LinearLayout.LayoutParams _params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        LinearLayout _layout = (LinearLayout) _rootView.findViewById(R.id.linearLayout1);
        _layout.addView(_xListView, _params);
        
        _xListView.setOnItemClickListener(this);
        // Load-more starts disabled; setJudgeLoadMore in onHandlerMessage adjusts it from the page
        // counts.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
        
        _adapter = new SalesOrderItemListAdapter(iTabActvity.getContext(), _allItemList);
        _xListView.setAdapter(_adapter);
    }
    
    private void requestByXML(int method) {
		iTabActvity.showProgressDialog();
		switch (method) {
		case REFLASH:
		case LOADMORE:
			// Asks for the page after the last one received. After onRefresh resets _currentPage
			// to -1 this is page 0, and after a reply for page 2, load-more asks for page 3.
			_request.setTotalPage(String.valueOf(_totalPage));
			_request.setReqPageNo(String.valueOf(_currentPage + 1));
			NetWorkUtil.setCommonArgument4Request(_request);
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, method, 
					"m/mSalesOrderAction.do?method=doShowSalesOrderItemList4Mobile",_request, SalesOrderItemListResponse.class);
			break;
		case METHOD_ADD_OR_UPDATE:
			
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, method, 
					"m/mSalesOrderAction.do?method=doSaveSalesOrderItemList4Mobile", _requestUpdate, SalesOrderItemListUpdateResponse.class);
			break;
		case METHOD_SUBMIT:
			
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, method, 
					"m/mSalesOrderAction.do?method=doChangeSalesOrderStatus4Mobile", _requestChangeSatus, XmlResponse.class);
			break;

		default:
			break;
		}
	} 

	/**
	 * Runs for every reply. The progress dialog and the list's refresh spinner are stopped first,
	 * so they also end when a reply is rejected. A non-positive status ends handling with no change.
	 */
	public void onHandlerMessage(int requestTag, int status, Object obj) {
		super.onHandlerMessage(requestTag, status, obj);
		if (!isAdded()) {
			return;
		}
		iTabActvity.dismissProgressDialog();
		_xListView.setOnHandlerTag(status);
		_xListView.StopRefreshAndLoad();
		SalesOrderItemListResponse _info;
		SalesOrderItemListUpdateResponse _info_add_update;
		
		switch (requestTag) {
		case REFLASH:
		case LOADMORE:
			
			if (status <= 0) {
				return;
			}
			
			_info = (SalesOrderItemListResponse) obj;
			if (_info == null) {
				iTabActvity.displayMessage(R.string.noRecords);
				return;
			}
			// Unparsable page numbers fall back to -1 and 0, the same values onRefresh uses, so
			// the next request starts again from page 0.
			_currentPage = StringUtil.toInt(_info.getStatus().getReqPageNo(), -1);
			_totalPage = StringUtil.toInt(_info.getStatus().getTotalPage(), 0);
			_xListView.setJudgeLoadMore(_totalPage, _currentPage);
			
			switch (requestTag) {
			case REFLASH:
				if (_info.getRecords() != null && _info.getRecords().size() > 0) {

					// Refresh replaces the list, while load-more appends to it; an empty refresh
					// still clears earlier rows.
					_allItemList = new ArrayList<SalesOrderItemInfo>();
					_allItemList.addAll(_info.getRecords());
				} else {
					_allItemList = new ArrayList<SalesOrderItemInfo>();
				}
				break;
			case LOADMORE:
				if (_info.getRecords() != null && _info.getRecords().size() > 0) {
					_allItemList.addAll(_info.getRecords());
				}
				break;

			default:
				break;
			}
			
			listInfo = _info;
			
			// Order-level values from the reply overwrite those taken from the parameter data; the
			// add and scan actions pass them to their screens.
			_companyId = _info.getCompanyId();
			_currencyId = _info.getCurrencyId();
			_currencyName = _info.getCurrencyName();
			_objId = ((SalesOrderParamData)iTabActvity.getParamData()).quotationId;
			_objItemType = _info.getObjItemType();
			_objType = _info.getObjType();
			
			
			if( !iTabActvity.isAdd()){
				iTabActvity.setEdit(false);
				// The add and scan menus appear only when the server reports editing as allowed; a
				// missing or unparsable flag counts as false and clears both menus.
				iTabActvity.setMenu1(StringUtil.toBoolean(listInfo.getEditAllowed(), false)?_addAction:null);
				iTabActvity.setMenu2(StringUtil.toBoolean(listInfo.getEditAllowed(), false)?_scanAction:null);
			}else{
			    iTabActvity.setEdit(true);
			}
			updateViewData();
			
			break;

		case METHOD_ADD_OR_UPDATE:
			
			if (status <= 0) {
				return;
			}
			_info_add_update = (SalesOrderItemListUpdateResponse) obj;
			if (_info_add_update == null) {
				iTabActvity.displayMessage(R.string.noRecords);
				return;
			}
			// A returned quotation id means the save went through. Fresh requests bound to that id
			// replace the old ones, the shared parameter data is updated, and add mode ends. The
			// list is cleared and editing turned off before onRefresh, which would otherwise
			// return at once because the host is still editing.
			if (!StringUtil.isEmpty(_info_add_update.getQuotationId())) {
				iTabActvity.setAdd(false);
				_request = new SalesOrderItemListRequest();
				_requestUpdate = new SalesOrderItemListUpdateRequest();
				_requestChangeSatus = new SalesOrderChangeStatusRequest();
				((SalesOrderParamData)iTabActvity.getParamData()).quotationId = _info_add_update.getQuotationId();
				_objId = ((SalesOrderParamData)iTabActvity.getParamData()).quotationId;
				_request.setQuotationId((_info_add_update.getQuotationId()));
				_requestUpdate.setQuotationId((_info_add_update.getQuotationId()));
				_requestChangeSatus.setQuotationId((_info_add_update.getQuotationId()));
				_allItemList = new ArrayList<SalesOrderItemInfo>();
				iTabActvity.setEdit(false);
				onRefresh();
			}

			break;
		case METHOD_SUBMIT:
			if (status <= 0) {
				return;
			}
			// After a successful status change the list is reloaded so the new button set and
			// totals come from the server.
			onRefresh();
			
		default:
			break;
		}
	}
	/**
	 * Redraws the header and list from listInfo and _allItemList. With no listInfo it shows the
	 * no-records state and stops.
	 */
	public void updateViewData() {
		super.updateViewData();
		
		if (!isAdded()) {
			return;
		}
		if (listInfo == null) {
			iTabActvity.displayMessage(R.string.noRecords);
			iTabActvity.setNoRecord(true);
			return;
		}
		iTabActvity.setNoRecord(false);
		if(_layoutHeadInfoView != null) {
			
			_layoutHeadInfoView.removeAllViews();
			//计算费用总和
			if( hasEdit(_allItemList)){
				listInfo.setQiTotalCost(new DecimalFormat("0.00").format(calculateCost(_allItemList)));//显示
			}
			if (StringUtil.isEmpty(listInfo.getQiTotalCost()) ) {
				listInfo.setQiTotalCost(new DecimalFormat("0.00").format(StringUtil.toDouble(listInfo.getQiTotalCost(), 0)));//显示
			}
			ViewUtil.getPageContent4View(null, _layoutHeadInfoView, _layOutList, listInfo, iTabActvity.getContext());
			// The shown total is the currency name placed directly before the amount, with no
			// separator.
			ViewUtil.setValueByFieldId(_layoutHeadInfoView, ProductInfoIds.QI_TOTAL_COST_ID.getId(), StringUtil.toString(_currencyName) + StringUtil.toString(listInfo.getQiTotalCost()));
		}
		// The server-defined buttons are attached only when not editing; while editing the host's
		// save button gets saveListener instead.
		if( !iTabActvity.isEditing()){
			iTabActvity.setButtonKey(listInfo.getButtonKey(), _submitListenter);
		}
		_adapter.refresh(_allItemList);
		
		if(iTabActvity != null && iTabActvity.isEditing()) {
			iTabActvity.setSaveListenter(saveListener);
		}
	}

	/**
	 * Leaving edit mode asks for confirmation first. In add mode nothing has been stored on the
	 * server yet, so the activity closes. Otherwise editing is cleared before onRefresh, because a
	 * refresh is ignored while editing, and the server copy replaces local changes.
	 */
	public void onLeftButtonClick(View view) {
		if( iTabActvity.isEditing()){
			UIComponentUtil.getExitEditDialog(iTabActvity.getContext(), new OnExitListener() {

				@Override
				public void onExit(Object o) {
					if(SalesOrderItemFragment.this.iTabActvity.isAdd()) {
						SalesOrderItemFragment.this.iTabActvity.getContext().finish();
					} else {
						SalesOrderItemFragment.this.iTabActvity.setEdit(false);
						SalesOrderItemFragment.this.onRefresh();
					}
				}
			}).show();
		}
	}
	
	private View.OnClickListener saveListener;
	private View.OnClickListener _submitListenter;
	/**
	 * Builds the listeners and title-bar actions once per initData; the add and scan actions read
	 * the current field values at click time, not when they are built.
	 */
	private void SetCallBack() {
		_submitListenter = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Submit requests a change to the "FulFilled" status; the reply triggers a reload
				// in onHandlerMessage.
				_requestChangeSatus.setStatuses("FulFilled");
				requestByXML(METHOD_SUBMIT);
			}
		};
		saveListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only rows not marked deleted are converted and sent, so a row drops out of the
				// saved order by being left out of the request.
				List<SalesOrderItemUpdateInfo> item = new ArrayList<SalesOrderItemUpdateInfo>();
				SalesOrderItemInfo data;
				for(int i = 0; i < _allItemList.size(); i++) {
					data = _allItemList.get(i);
					if(data != null && !data.isDelete()) {
						item.add(SalesOrderItemUpdateInfo.convertToUpdateItem(data));
					}
				}
				_requestUpdate.setRecords(item);
				
				requestByXML(METHOD_ADD_OR_UPDATE);
			}
		};
		
		// Opens the item detail screen with no position, using the activity's own intent, and
		// carries the whole list plus the order's company, currency and object fields; the result
		// comes back under REQUESTCODE_GO_ITEM_INFO.
		_addAction = new TitleBarBuilder().setSingleBarImage(new TitleBarImage (R.drawable.icon_titlebar_add))
				.setTitle("")
				.setIActionClickListener(new IActionClickListener() {

					@Override
					public void OnActionClick() {

						Intent intent;
						
						SalesOrderItemIntentForm _intentForm = new SalesOrderItemIntentForm(null);
						_intentForm.setSalesOrderItemInfoList(_allItemList);
						_intentForm.setCurrencyId(_currencyId);
						_intentForm.setCompanyId(_companyId);
						_intentForm.setObjId(_objId);
						_intentForm.setObjType(_objType);
						_intentForm.setObjItemType(_objItemType);
						intent = IntentFormManager.setIntentForm(_intentForm, iTabActvity.getContext(), iTabActvity.getContext().getIntent());
						
						startActivityForResult(intent, REQUESTCODE_GO_ITEM_INFO);
					}
		        }).build();
		
		// Opens the scan screen in a new intent with a serial-number product scan, the current
		// list and the order fields; its result comes back under REQUESTCODE_GO_SCAN.
		_scanAction = new TitleBarBuilder().setSingleBarImage(new TitleBarImage (R.drawable.icon_titlebar_scan))
				.setTitle("")
				.setIActionClickListener(new IActionClickListener() {

					@Override
					public void OnActionClick() {

						Intent intent;
						
						QRSalesOrderIntentForm _intentForm = new QRSalesOrderIntentForm(null);
						
						_intentForm.setCompanyId(_companyId);
						_intentForm.setToCurrencyId(_currencyId);
						_intentForm.setCompanyId(_companyId);
						_intentForm.setObjId(_objId);
						_intentForm.setObjType(_objType);
						_intentForm.setObjItemType(_objItemType);
						_intentForm.setSalesOrderItemInfoList(_allItemList);
						_intentForm.setQrScan(new QRScanProduct(iTabActvity.getContext(), false, "SerialNo"));
						intent = IntentFormManager.setIntentForm(_intentForm, iTabActvity.getContext(), new Intent());
						
						startActivityForResult(intent, REQUESTCODE_GO_SCAN);

					}
		        }).build();
	}
	
	/**
	 * The header holds a single read-only text row bound to the response field "qiTotalCost" under
	 * the QI_TOTAL_COST_ID field id.
	 */
	private List<LayOut> createLayout(){
		List<LayOut> layoutList = new ArrayList<LayOut>();
		
		CommonLayOut _row = ViewUtil.createSimpleLayout(ProductInfoIds.QI_TOTAL_COST_ID.getId(), 
				"TEXT", "qiTotalCost", R.string.simple_layout_sales_order_other_item_list_1, "1");
		_row.setIsReadOnly("true");
		layoutList.add(_row);
		
		return layoutList;
	}
	
	/**
	 * Both result paths replace the list with the full list the other screen returns, then let
	 * checkEdit set the edit state and redraw. A null list in the result leaves the current rows
	 * untouched.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// 明细页返回的结果码为200
		if (requestCode == REQUESTCODE_GO_ITEM_INFO && resultCode == 200 && data != null) {

			List<SalesOrderItemInfo> detailList = (List<SalesOrderItemInfo>) data
					.getSerializableExtra(KEY_ITEM_RESULTS);
			if (detailList != null) {
				_allItemList = new ArrayList<SalesOrderItemInfo>();
				_allItemList.addAll(detailList);
				
				_adapter.refresh(_allItemList);
				checkEdit(_allItemList);
			}
			
		} else if (requestCode == REQUESTCODE_GO_SCAN && Activity.RESULT_OK == resultCode && data != null) {

			// The scan result is taken as the returned list only when the returned QRScan has a
			// menu of type "SerialNo", compared without regard to case.
			QRScan qrScan = (QRScan)data.getSerializableExtra("qrScan");
			for(int i = 0; i < qrScan.getMenus().size(); i++) {
				if("SerialNo".equalsIgnoreCase(qrScan.getMenus().get(i).getMenuType())) {
					
					List<SalesOrderItemInfo> detailList = (List<SalesOrderItemInfo>) data
							.getSerializableExtra(KEY_ITEM_RESULTS);
					if (detailList != null) {
						_allItemList = new ArrayList<SalesOrderItemInfo>();
						_allItemList.addAll(detailList);
						
						_adapter.refresh(_allItemList);
						checkEdit(_allItemList);
					}
					
				}
			}
		} 
	}
	
	/**
	 * An empty or null list turns editing off. A list with at least one flagged row turns editing
	 * on and shows the add and scan menus. A list with no flagged rows leaves the edit state as it
	 * was. The view is redrawn in every case.
	 */
	private void checkEdit(List<SalesOrderItemInfo> itemList) {
		
		if(itemList == null || itemList.size() == 0){
			
			iTabActvity.setEdit(false);
		} else {
			if(this.hasEdit(itemList)) {	
				iTabActvity.setEdit(true);
				iTabActvity.setMenu1(_addAction);
				iTabActvity.setMenu2(_scanAction);
			}
		}	
		updateViewData();
	}
	
	/**
	 * True as soon as one row is flagged as added, modified or deleted; false for a null or empty
	 * list.
	 */
	private boolean hasEdit(List<SalesOrderItemInfo> itemList) {

		boolean hasEdit = false;
		
		if(null == itemList || itemList.size() == 0){
			return false;
		} else {
			
			for(int i = 0; i < itemList.size(); i++) {
				hasEdit = itemList.get(i).isAdd() || itemList.get(i).isModify() || itemList.get(i).isDelete();
				if(hasEdit){
					break;
				}
			}
		}
		return hasEdit;
	}
	
	@Override
	protected void approvedUpdateView(int approvedFlg, int disapprovedFlg, Intent data) {
		
	}

	@Override
	public void onTabClickToRefresh() {
		onRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The clicked row's position minus one is passed as the index into _allItemList, which
		// assumes one row before the first data row in the list.
		ListView _product_list = (ListView) parent;
		
		Intent intent;
		
		SalesOrderItemIntentForm _intentForm = new SalesOrderItemIntentForm(null);
		_intentForm.setSalesOrderItemInfoList(_allItemList);
		_intentForm.setPosition(position-1);
		_intentForm.setCurrencyId(_currencyId);
		_intentForm.setCompanyId(_companyId);
		_intentForm.setObjId(_objId);
		_intentForm.setObjType(_objType);
		_intentForm.setObjItemType(_objItemType);
		intent = IntentFormManager.setIntentForm(_intentForm, iTabActvity.getContext(), iTabActvity.getContext().getIntent());
		startActivityForResult(intent, REQUESTCODE_GO_ITEM_INFO);
	}

	/**
	 * Refused while editing, so a pull cannot discard unsaved rows; the spinner is still stopped.
	 * Otherwise the page counters are reset and page 0 is requested.
	 */
	@Override
	public void onRefresh() {
		if (iTabActvity.isEditing()) {
			_xListView.StopRefreshAndLoad();
			return;
		}
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);		
	}

	/**
	 * Also refused while editing; otherwise the next page is requested and appended.
	 */
	@Override
	public void onLoadMore() {
		if (iTabActvity.isEditing()) {
			_xListView.StopRefreshAndLoad();
			return;
		}
		requestByXML(LOADMORE);
	}
	
		
	/**
	 * 校验同行一条件
	 * @param context 上下文
	 * @param productInfo 待校验的明细
	 * @param productInfoList 明细列表
	 * @return 重复提示信息，没有时为null
	 */
	public static List<String> verifyProductInclude(Context context, SalesOrderItemInfo productInfo,
			List<SalesOrderItemInfo> productInfoList) {
		
		// Returns null, not an empty list, both for missing input and when no duplicate is found,
		// so callers must check for null.
		List<String> _msgList = new ArrayList<String>();
		
		if(productInfoList == null || productInfoList.size() <= 0 ||
			productInfo == null) {
			
			return null;
		}
		
		for(int i = 0; i < productInfoList.size(); i ++) {
			
			// Deleted rows, and the row equal to the one being checked, are never compared, so an
			// item is not reported as a duplicate of itself.
			if(productInfoList.get(i).isDelete() || productInfo.equals(productInfoList.get(i))) {
				continue;
			}
			
			//id
			if(!StringUtil.isEmpty(productInfo.getItemId()) &&
					productInfo.getItemId().equalsIgnoreCase(productInfoList.get(i).getItemId())) {
				
				// A shared item id, compared without case, is always a duplicate. Only when item
				// ids do not match does a shared product id count, and then only if both rows
				// carry the same non-empty serial number. Example: two other rows with product
				// "P1" and serial "S9" each add one message, so the result holds two.
				_msgList.add(String.format(context.getString(R.string.sales_order_msg_same_product), productInfo.getQiProductName()));
			}else if(!StringUtil.isEmpty(productInfo.getQiProductId()) &&
					productInfo.getQiProductId().equalsIgnoreCase(productInfoList.get(i).getQiProductId())) {
				
				if(!StringUtil.isEmpty(productInfo.getQiProductSerialNo())) {
					
					if(productInfo.getQiProductSerialNo().equalsIgnoreCase(productInfoList.get(i).getQiProductSerialNo())) {
						
						_msgList.add(String.format(context.getString(R.string.sales_order_msg_same_product), productInfo.getQiProductName()));
					}
				}
				
			}
			
		}
		
		if(_msgList == null || _msgList.size() == 0) {
			
			return null;
		}
		
		return _msgList;
	}
	
	@Override
	public void onClearAdapterData() {
		
	}
}
