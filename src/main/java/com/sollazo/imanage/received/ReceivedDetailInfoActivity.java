/*
 * Shows one received-goods line item loaded from the server and lets the user switch between a
 * read-only view and an edit form, save or delete the item, and scan product codes or serial
 * numbers to adjust the received quantity. On start the activity queries the field layout
 * asynchronously (token 1); onQueryComplete keeps the layout and requests the item (101);
 * onHandlerMessage stores the response and updateViewData rebuilds the content from the layout and
 * the record. The _isEdite flag decides whether fields are built as FormFieldLayout (edit) or
 * ViewFormField (view) views, so every lookup by tag must cast to the type that matches the
 * current flag. Save copies the visible values into the shared _request and sends 103, which
 * reloads through 101; delete sends 104 and closes the screen. Scanner, serial list and picker
 * results return through onActivityResult under request codes 301, 302, 303 and
 * REQUEST_RECEIVED_DETAIL.
 */
package com.sollazo.imanage.received;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.common.view.field.Reference;
import com.sollazo.imanage.inventorytransfer.TransferHelper;
import com.sollazo.imanage.inventorytransfer.serial.SerialBean;
import com.sollazo.imanage.inventorytransfer.serial.SerialNoSelectListActivity;
import com.sollazo.imanage.qrcode.customqrcode.received.intent.QRReceivedSerialNoIntentForm;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProductReceive;
import com.sollazo.imanage.received.model.ReceivedDetailLayout;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.received.ReceivedDetailDeleteRequest;
import com.sollazo.imanage.xml.request.received.ReceivedDetailInfoRequest;
import com.sollazo.imanage.xml.request.received.ReceivedDetailUpdateRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.received.ReceivedDetailInfoRecord;
import com.sollazo.imanage.xml.response.received.ReceivedDetailInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Menu ids 1 and 2 come from the more menu and ids 4 and 5 from the scan menu; both popups report
 * back through onMenuItemClickListener.
 */
public class ReceivedDetailInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener {
	
	/**
	 * Request code for the warehouse and location picker, passed both to the reference-field
	 * listener and to startActivityForResult; onActivityResult applies a result under it only when
	 * resultCode is 200.
	 */
	public final int REQUEST_RECEIVED_DETAIL = 2201;
	
	private TextView _titleTV;
	
	private LinearLayout _contentLayout;
	
	private ImanageAsyncQueryHandler _asyncQueryHandler;
	
	private DisplayMetrics dm;
	
	private ReceivedDetailInfoResponse _response;
	
	private CustomDialogNoTitle _deleteDialog;
	
	private List<CommonLayOut> _layoutInfoList;
	
	private String _receivedDetailId;
	
	private String _receivedId;
	
	private PopupwindowMenu _popupwindowMenu;
	
	private PopupwindowMenu _popupwindowMenuScan;
	
	private ViewGroup _saveLayout;
	
	private ViewGroup _moreLayout;
	
	private ViewGroup _scanLayout;
	
	private ScrollView _scrollView;
	
	/**
	 * Field ids of every layout entry, filled by setAllFiledId; on save they are narrowed to the
	 * fields that exist in the current form and are shown.
	 */
	private Vector<String> _allFiledIdList = new Vector<>();
	
	private CustomDialogNoTitle _scanBackDialog;
	
	/**
	 * Accepted quantity from the previous recalculation; the inventory number is overwritten only
	 * when this value changes, so a manual edit of the inventory number survives a recalculation
	 * that leaves received minus returned the same.
	 */
	private double _lastDifference = 0;
	
    /**
     * Remembers that the keyboard was seen open, so the layout listener can spot the change from
     * shown to hidden and recalculate once.
     */
    private boolean _keyBoardShown = false;
    
    /**
     * True while the edit form is displayed; drives the view types built and the casts used on tag
     * lookups.
     */
    private boolean _isEdite = false;
    
    private String _wareHouseLocationId;
    
    private String _wareHouseId;
    
    private boolean _editAllowed = false;
    
    private boolean _includedInInventory = false;
    
    private boolean _showAllowedBatchNo = false;
    
    private boolean _editAllowedBatchNo = false;
    
    private boolean _showAllowedSerialNo = false;
    
    private boolean _editAllowedManufactureDate = false;
    
    private String _productCode;
    
    private String _productBarCode;
    
    private String _productName;
    
    /**
     * Count used by setSerialScanBack; zero means the first serial scan replaces the received
     * number instead of adding to it.
     */
    private double _serialNoNumber;
    
    private String _productUnit;
    
    private String _inventoryUnit;
    
    private String _productId;
    
    private String _relationId;
    
    /**
     * One update request reused for every save: setInitializeData fills the ids, the picker
     * callback changes warehouse and location ids, and the save listener fills the remaining
     * fields.
     */
    private ReceivedDetailUpdateRequest _request = new ReceivedDetailUpdateRequest();
    
    /**
     * Ids handed to the field helper together with _callBackForSpecialListener, so taps on these
     * fields reach that listener in edit mode.
     */
    private List<String> _specialFieldList = new ArrayList<>();
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_simple_info);
		_specialFieldList.add(TransferHelper.DetailIds.WAREHOUSENAME.getId());
		_specialFieldList.add(TransferHelper.DetailIds.INVENTORYLOCATIONNAME.getId());
		_specialFieldList.add(TransferHelper.DetailIds.SUPERVISIONRESPS.getId());
		// initView must run first because initData attaches the layout listener to _scrollView,
		// which initView looks up.
		initView();
		initData();
	}
    
    private void initView() {
    	dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	_titleTV = (TextView) findViewById(R.id.title);
    	_titleTV.setText("");
    	
    	_contentLayout = (LinearLayout) findViewById(R.id.detailslistlayout);
    	_scrollView = (ScrollView) findViewById(R.id.scroll);
    	_saveLayout = (ViewGroup) findViewById(R.id.bottombar);
    	_saveLayout.findViewById(R.id.button2).setOnClickListener(_saveClickListener);
    	_saveLayout.setVisibility(View.GONE);
    	_moreLayout = (ViewGroup) findViewById(R.id.button3);
    	findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
    	_scanLayout = (ViewGroup) findViewById(R.id.showSearchButton);
    	findViewById(R.id.searchButtonImage).setBackgroundResource(R.drawable.icon_titlebar_scan);
    }
    
    private void initData() {
    	_receivedDetailId = getIntent().getStringExtra("DetailId");
    	_receivedId = getIntent().getStringExtra("ReceivedId");
    	if(StringUtil.isEmpty(_receivedDetailId)) {
    		finish();
    	}
    	// recalculate quantities once the soft keyboard has been hidden
    	_scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Only the transition from keyboard shown to hidden triggers recalculateDataView,
				// so typed quantities are recomputed once the user closes the keyboard rather than
				// on every layout pass.
				if(isKeyboardShown(_scrollView)) {
					_keyBoardShown = true;
				} else {
					if(_keyBoardShown) {
						_keyBoardShown = false;
						if(_isEdite) {
							recalculateDataView();
						}
					}
				}
			}
    		
    	});
    	_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
    	// Token 1 and the column name "queryLayOut" are exactly what onQueryComplete checks before
    	// it continues.
    	_asyncQueryHandler.startQuery(1, null, "queryLayOut", ReceivedDetailLayout.class);
    }
    
    @Override
    public void onQueryComplete(int token, Object cookie, String column,
    		List result) {
    	super.onQueryComplete(token, cookie, column, result);
    	if(token == 1 && column.equals("queryLayOut")) {
    		// With a null or empty layout result no item request is sent and the content stays
    		// empty.
    		if(result != null && result.size() > 0) {
    			_layoutInfoList = result;
    			setAllFiledId(_layoutInfoList);
    			// Field ids are recorded before the item request so they are ready when the form
    			// is built.
    			requestByXML(101, null);
    		}
    	}
    }
    
    private void requestByXML(int reqType, Object object) {
    	// Every request shows the progress dialog; onHandlerMessage dismisses it for each
    	// response, whatever its result code.
    	showProgressDialog();
    	switch (reqType) {
		case 101:
		// 101 loads the item and rebuilds the whole page; 106 loads the same item but its response
		// only refreshes the serial number field.
		case 106:
			ReceivedDetailInfoRequest request = new ReceivedDetailInfoRequest();
			request.setReceivedDetailId(_receivedDetailId);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), reqType, "m/mProductReceived.do?method=doShowProductReceivedItemInfo", request, ReceivedDetailInfoResponse.class);
			break;
		case 103:
			// The object is the _request filled by the save listener.
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), reqType, "m/mProductReceived.do?method=doUpdateProductReceivedItem", object, ReceivedDetailInfoResponse.class);
			break;
		case 104:
			ReceivedDetailDeleteRequest deleteRequest = new ReceivedDetailDeleteRequest();
			deleteRequest.setReceivedDetailId(_receivedDetailId);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), reqType, "m/mProductReceived.do?method=doDeleteProductReceivedItem", deleteRequest, XmlResponse.class);
			break;

		default:
			break;
		}
    }
    
    @Override
    public void onHandlerMessage(int reqType, int resCode, Object object) {
    	super.onHandlerMessage(reqType, resCode, object);
    	dismissProgressDialog();
    	// A result code of zero or below leaves the screen as it is after the dialog is dismissed.
    	if(resCode > 0) {
    		switch (reqType) {
			case 101:
				_response = (ReceivedDetailInfoResponse) object;
				if(_response != null && _response.getRecord() != null) {
					// Every full load returns to view mode, so a successful save (103 followed by
					// 101) ends in the read-only page.
					_isEdite = false;
					updateViewData();
				} else {
					return;
				}
				break;
			case 103:
				requestByXML(101, null);
				break;
			case 104:
				finish();
				break;
			case 106:
				_response = (ReceivedDetailInfoResponse) object;
				if(_response != null && _response.getRecord() != null) {
					// In edit mode the serial field is a FormFieldLayout and in view mode a
					// ViewFormField, so the cast follows _isEdite.
					String serialNo = StringUtil.filterNULL(_response.getRecord().getSerialNo());
					if(_isEdite) {
						FormFieldLayout supervisionRespsLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.SUPERVISIONRESPS.getId());
						if(supervisionRespsLayout != null) {
							supervisionRespsLayout.setValue(serialNo);
						}
					} else {
						ViewFormField supervisionRespsLayout = (ViewFormField) _contentLayout.findViewWithTag(TransferHelper.DetailIds.SUPERVISIONRESPS.getId());
						if(supervisionRespsLayout != null) {
							supervisionRespsLayout.setValue(serialNo);
						}
					}
					
				} else {
					return;
				}
				break;
			default:
				break;
			}
    	}
    }
    
    private void updateViewData() {
    	// Flags and units must be read from the record first because the visibility and ignore
    	// rules below depend on them.
    	setInitializeData(_response.getRecord());
    	_titleTV.setText(StringUtil.filterNULL(_response.getRecord().getProductName()));
    	_saveLayout.setVisibility(_isEdite ? View.VISIBLE : View.GONE);
    	// The more menu (edit, delete) appears only in view mode with edit permission; the scan
    	// button appears in both modes when editing is allowed.
    	_moreLayout.setVisibility(!_isEdite && _editAllowed ? View.VISIBLE : View.GONE);
    	_scanLayout.setVisibility(_editAllowed ? View.VISIBLE : View.GONE);
    	// Ids in this list are left out of the built form; the station name is always hidden, and
    	// an item not counted in inventory also loses warehouse, location, inventory quantities,
    	// batch, serial and manufacture date fields.
    	List<String> ignoreList = new ArrayList<>();
    	ignoreList.add(TransferHelper.DetailIds.STATIONNAME.getId());
    	if(_includedInInventory) {
    		ignoreList.add(TransferHelper.DetailIds.CHANGEACCEPTED.getId());
    		if(!_showAllowedBatchNo) {
    			ignoreList.add(TransferHelper.DetailIds.DEPOTCHECKRESPS.getId());
    			ignoreList.add(TransferHelper.DetailIds.MANUFACTUREDATE.getId());
    		}
    		if(!_showAllowedSerialNo) {
    			ignoreList.add(TransferHelper.DetailIds.SUPERVISIONRESPS.getId());
    		}
    	} else {
    		ignoreList.add(TransferHelper.DetailIds.WAREHOUSENAME.getId());
    		ignoreList.add(TransferHelper.DetailIds.INVENTORYLOCATIONNAME.getId());
    		ignoreList.add(TransferHelper.DetailIds.CHANEGINVENTORY.getId());
    		ignoreList.add(TransferHelper.DetailIds.INVENTORYNUMBER.getId());
    		ignoreList.add(TransferHelper.DetailIds.DEPOTCHECKRESPS.getId());
    		ignoreList.add(TransferHelper.DetailIds.SUPERVISIONRESPS.getId());
    		ignoreList.add(TransferHelper.DetailIds.MANUFACTUREDATE.getId());
    	}
    	// The edit form never shows the two inventory-change fields, whatever the inventory flags
    	// say.
    	if(_isEdite) {
    		ignoreList.add(TransferHelper.DetailIds.CHANGEACCEPTED.getId());
			ignoreList.add(TransferHelper.DetailIds.CHANEGINVENTORY.getId());
    	}
    	if(_isEdite) {//编辑
    		// The content is rebuilt from _response, so unsaved edits are dropped whenever the
    		// mode switches.
    		_contentLayout.removeAllViews();
    		ViewUtil.getContentpage4Edit(null, _contentLayout, _layoutInfoList, _response.getRecord(), this, dm, null, 
    				ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _contentLayout, REQUEST_RECEIVED_DETAIL, ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layoutInfoList), 
    						null, null, ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layoutInfoList), null, null, new ExtendFieldLayoutHelper.SpecialVar(_specialFieldList, _callBackForSpecialListener)), ignoreList.toArray(new String[ignoreList.size()]));
    	} else {//查看
    		_contentLayout.removeAllViews();
    		// In view mode the serial number field is the only field registered as clickable, and
    		// tapping it opens the serial list.
    		ViewUtil.getPageContent4View(null, _contentLayout, _layoutInfoList, _response.getRecord(), this, 
    				ignoreList.toArray(new String[ignoreList.size()]), "", true, true, new Reference.CallBackForReference() {
						
						@Override
						public void OnClick(String fieldId) {
							if(fieldId.equals(TransferHelper.DetailIds.SUPERVISIONRESPS.getId())) {
								startToSerialList();
							}
						}
						
						@Override
						public List<String> setNeedFieldIds() {
							List<String> list = new ArrayList<String>();
							list.add(TransferHelper.DetailIds.SUPERVISIONRESPS.getId());
							return list;
						}
					});
    	}
    	// Unit labels are set after the form is built because setFieldUnitValue finds the fields
    	// by tag; quantity fields use the product unit and the inventory-change fields use the
    	// inventory unit.
    	setFieldUnitValue(_productUnit, TransferHelper.DetailIds.RECEIVEDNUMBER.getId(), 
    			TransferHelper.DetailIds.ACCEPTEDNUMBER.getId(), TransferHelper.DetailIds.RETURNEDNUMBER.getId(), TransferHelper.DetailIds.INVENTORYNUMBER.getId());
    	setFieldUnitValue(_inventoryUnit, TransferHelper.DetailIds.CHANEGINVENTORY.getId(), 
    			TransferHelper.DetailIds.CHANGEACCEPTED.getId());
    	//收发批次权限控制
    	if(_isEdite && _includedInInventory) {
    		if(_showAllowedBatchNo && !_editAllowedBatchNo) {
    			FormFieldLayout batchLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.DEPOTCHECKRESPS.getId());
    			if(batchLayout != null) {
    				ViewUtil.setViewReadonly(batchLayout, true);
    			}
    			
    		}
    		// The manufacture date is made read-only when its edit flag is false, independent of
    		// the batch-number flags.
    		if(!_editAllowedManufactureDate) {
    			FormFieldLayout batchLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.MANUFACTUREDATE.getId());
    			if(batchLayout != null) {
    				ViewUtil.setViewReadonly(batchLayout, true);
    			}
    			
    		}
    	}
    	// Long clicks on the serial number value are removed in both modes.
    	if(_isEdite) {
    		FormFieldLayout serialNOTextView = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.SUPERVISIONRESPS.getId());
    		if(serialNOTextView != null) {
    			serialNOTextView.getFieldValue().setOnLongClickListener(null);
    		}
		} else {
			ViewFormField serialNOTextView = (ViewFormField) _contentLayout.findViewWithTag(TransferHelper.DetailIds.SUPERVISIONRESPS.getId());
			if(serialNOTextView != null) {
				serialNOTextView.getValueField().setOnLongClickListener(null);
			}
		}
    }
    
    /**
     * Accepts either field type; a missing tag or a view of another type is skipped, and a null
     * unit is shown through filterNULL.
     */
    private void setFieldUnitValue(String value, String... fieldIds) {
    	for (int i = 0; i < fieldIds.length; i++) {
			String fieldId = fieldIds[i];
			View view = _contentLayout.findViewWithTag(fieldId);
			TextView unitTextView = null;
			if(view != null) {
				if(view instanceof FormFieldLayout) {
					unitTextView = ((FormFieldLayout) view).getUnitLabel();
				} else if(view instanceof ViewFormField) {
					unitTextView = ((ViewFormField) view).getUnitLabel();
				}else {
					continue;
				}
				if(unitTextView != null) {
					unitTextView.setVisibility(View.VISIBLE);
					unitTextView.setText(StringUtil.filterNULL(value));
				}
			}
		}
    }
    
    /**
     * Copies the record into the request and into the flags; each flag falls back to false when
     * toBoolean cannot use the record value, and warehouse and location ids are also kept in
     * separate fields so the picker callback can compare against them.
     */
    private void setInitializeData(ReceivedDetailInfoRecord record) {
    	_relationId = StringUtil.filterNULL(record.getRelationId());
    	_request.setReceivedDetailId(_receivedDetailId);
    	_request.setStationId(StringUtil.filterNULL(record.getStationId()));
    	_request.setWarehouseId(StringUtil.filterNULL(record.getWarehouseId()));
    	_request.setInventoryLocationId(StringUtil.filterNULL(record.getInventoryLocationId()));
    	_editAllowed = StringUtil.toBoolean(record.getEditAllowed(), false);
    	_includedInInventory = StringUtil.toBoolean(record.getIncludedInInventory(), false);
    	_showAllowedBatchNo = StringUtil.toBoolean(record.getShowAllowedBatchNo(), false);
    	_editAllowedBatchNo = StringUtil.toBoolean(record.getEditAllowedBatchNo(), false);
    	_showAllowedSerialNo = StringUtil.toBoolean(record.getShowAllowedSerialNo(), false);
    	_editAllowedManufactureDate = StringUtil.toBoolean(record.getEditAllowedmanufactureDate(), false);
    	_productUnit = StringUtil.filterNULL(record.getProductUnit());
    	_inventoryUnit = StringUtil.filterNULL(record.getInventoryIncrementUnit());
    	_productId = StringUtil.filterNULL(record.getProductId());
    	_productCode = StringUtil.filterNULL(record.getProductCode());
    	_productBarCode = StringUtil.filterNULL(record.getProductBarCode());
    	_productName = StringUtil.filterNULL(record.getProductName());
    	_serialNoNumber = StringUtil.toDouble(record.getSerialNoNumber(), 0);
    	_wareHouseId = StringUtil.filterNULL(record.getWarehouseId());
    	_wareHouseLocationId = StringUtil.filterNULL(record.getInventoryLocationId());
    }
    
    public void onRightButtonClick(View view) {
    	if(_popupwindowMenu == null) {
    		// The popup is created on first use and then reused as is.
    		_popupwindowMenu = new PopupwindowMenu(getTopCenterList(false), this, this);
    	}
    	if(_popupwindowMenu.isShowing()) {
    		return;
    	}
    	_popupwindowMenu.showPopupwindowMenu(view);
    }
    
    public void onShowSearchBarClick(View view) {
    	if(_popupwindowMenuScan == null) {
    		// The scan menu is built once, so whether the serial scan entry appears depends on the
    		// inventory and serial flags at the first tap.
    		_popupwindowMenuScan = new PopupwindowMenu(getTopCenterList(true), this, this);
    	}
    	if(_popupwindowMenuScan.isShowing()) {
    		return;
    	}
    	_popupwindowMenuScan.showPopupwindowMenu(view);
    }
    
    /**
     * Item ids 1 edit, 2 delete, 4 scan product and 5 scan serial are the values matched in
     * onMenuItemClickListener.
     */
    private ArrayList<TopMenuItem> getTopCenterList(boolean isScan) {
    	ArrayList<TopMenuItem> menuList = new ArrayList<TopMenuItem>();
    	if(isScan){
    		menuList.add(new TopMenuItem(4, R.drawable.icon_menu_scan, getString(R.string.scan_product)));
    		if(_includedInInventory && _showAllowedSerialNo){
    			menuList.add(new TopMenuItem(5, R.drawable.icon_menu_scan_serial, getString(R.string.scan_sequenc)));
    		}
    	}else{
    		menuList.add(new TopMenuItem(1, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
    		menuList.add(new TopMenuItem(2, R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));  	
    	}
    	return menuList;
    }
    
    public void onLeftButtonClick(View view) {
    	// In edit mode the back button leaves edit mode without saving and rebuilds the view from
    	// the cached response instead of closing.
    	if(_isEdite) {
    		_isEdite = false;
    		updateViewData();
    	}else{
    		finish();
    	}
    }

    private View.OnClickListener _saveClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only fields present in the form and currently shown are validated and saved, so
			// hidden or ignored fields keep their previous request values.
			Vector<String> allFieldIdList = new Vector<String>();
			for(String fieldId : _allFiledIdList){
				FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				if(formFieldLayout != null && formFieldLayout.isShown()) {
					allFieldIdList.add(fieldId);
				}
			}
			List<String> errorMsgList = new ArrayList<String>();
			List<String> requiredErrorList = ViewUtil.validateFormValues(allFieldIdList,
					_contentLayout, ReceivedDetailInfoActivity.this);
			if(requiredErrorList != null && !requiredErrorList.isEmpty()) {
				errorMsgList.addAll(requiredErrorList);
			}
			FormFieldLayout recLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.RECEIVEDNUMBER.getId());
			FormFieldLayout rejLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.RETURNEDNUMBER.getId());
			String receivedNumber = recLayout != null ? recLayout.getValue() : "";
			String returnedNumber = rejLayout != null ? rejLayout.getValue() : "";
			double received = StringUtil.stringTodouble(receivedNumber, true, 0);
			// difference is returned minus received: received 5 and returned 7 gives 2, which is
			// the over-return error; received 5 and returned 5 gives 0, which adds the error
			// naming the product; only a positive accepted quantity passes.
			double difference = StringUtil.stringTodouble(returnedNumber, true, 0) - received;
			if(difference > 0) {
				errorMsgList.add(getString(R.string.received_detail_error_number));
			}else if(difference == 0){
				errorMsgList.add(getString(R.string.received_detail_number_not_zero, _productName));
			}
			if(!errorMsgList.isEmpty()) {
				showErrorMsg(errorMsgList);
				return;
			}
			// copy each visible field value into the request through its setter
			for (String fieldId : allFieldIdList) {
				FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				String value = formFieldLayout.getValue();
				// The setter name is "set" followed by the converted field name; a field with no
				// matching String setter throws, is printed and is skipped, so that value is not
				// sent.
				String methodName = "set" + StringUtil.toFirstLetterUpperCase(formFieldLayout.getLayOutData().getFieldName());
				try {
					// getDeclaredMethod looks only at methods declared on
					// ReceivedDetailUpdateRequest itself, not at inherited ones.
					Method declaredMethod = ReceivedDetailUpdateRequest.class.getDeclaredMethod(methodName, String.class);
					declaredMethod.invoke(_request, value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The detail id is set again after the loop so it holds the screen's id even if a
			// copied field wrote to it.
			_request.setReceivedDetailId(_receivedDetailId);
			requestByXML(103, _request);
		}
	};
    
	public void setAllFiledId(List<CommonLayOut> commonLayOutList){
		// A null or empty list leaves the current ids unchanged.
		if(commonLayOutList != null && commonLayOutList.size() > 0){
			_allFiledIdList.clear();
			for(CommonLayOut c : commonLayOutList){
				_allFiledIdList.add(c.getFieldId());
			}
		}
	}

	@Override
	public void onMenuItemClickListener(int item) {
		switch (item) {
		case 1:
			_isEdite = true;
			updateViewData();
			break;
		case 2:
			showDeleteDialog();
			break;
		case 4:
			QRScanIntentForm qrScanIntentForm = new QRScanIntentForm(null);
			// The product scan reports back under request code 301.
			qrScanIntentForm.setQrScan(new QRScanProductReceive(this, false, "NoOrBarCode"));
			Intent intent = IntentFormManager.setIntentForm(qrScanIntentForm, ReceivedDetailInfoActivity.this, new Intent());
			startActivityForResult(intent, 301);
			break;
		case 5:
			QRReceivedSerialNoIntentForm intentForm = new QRReceivedSerialNoIntentForm(null);
			SerialBean serialBean = new SerialBean();
			serialBean.setProductId(_productId);
			serialBean.setObjType("PORcvItemB");
			serialBean.setObjId(_relationId);
			String inventoryNumber = "";
			if(_isEdite) {
				FormFieldLayout inventoryNumberLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.INVENTORYNUMBER.getId());
				if(inventoryNumberLayout != null) {
					inventoryNumber = inventoryNumberLayout.getValue();
				}
			} else {
				ViewFormField inventoryNumberLayout = (ViewFormField) _contentLayout.findViewWithTag(TransferHelper.DetailIds.INVENTORYNUMBER.getId());
				if(inventoryNumberLayout != null) {
					inventoryNumber = inventoryNumberLayout.getValue();
				}
			}
			// The inventory number is rounded up to a whole count, for example 2.3 becomes 3, and
			// an empty value becomes 0.
			serialBean.setActShippedQuantity(String.valueOf((int)Math.ceil(StringUtil.stringTodouble(inventoryNumber, true, 0))));
			intentForm.setSerialBean(serialBean);
			intentForm.setQrScan(new QRScanProductReceive(this, false, "serialNo"));
			startActivityForResult(IntentFormManager.setIntentForm(intentForm, ReceivedDetailInfoActivity.this, new Intent()), 302);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Picker results apply only with result code 200; the helper writes the chosen values into
		// the form and this callback updates the tracked ids.
		if(requestCode == REQUEST_RECEIVED_DETAIL && resultCode == 200) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout, new ExtendFieldLayoutHelper.CallBackForSetRecord() {
				
				@Override
				public void getRecords(String fieldId, String name, String id,
						Object record, HashMap<String, String> requestTag) {
					if(fieldId.equals(TransferHelper.DetailIds.WAREHOUSENAME.getId())) {
						// Choosing a different warehouse clears the location field and the tracked
						// location id, since a location belongs to a warehouse.
						if(!_wareHouseId.equals(id)) {
							_request.setWarehouseId(id);
							_wareHouseId = id;
							FormFieldLayout inventoryLocationLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.INVENTORYLOCATIONNAME.getId());
							if(inventoryLocationLayout != null) {
								inventoryLocationLayout.setValue("");
								_wareHouseLocationId = "";
								_request.setInventoryLocationId("");
							}
							
						}
					} else if(fieldId.equals(TransferHelper.DetailIds.INVENTORYLOCATIONNAME.getId())) {
						if(!_wareHouseLocationId.equals(id)) {
							_request.setInventoryLocationId(id);
							_wareHouseLocationId = id;
						}
					}
				}
				
				@Override
				public String[] setNeedFieldIds() {
					return new String[]{TransferHelper.DetailIds.WAREHOUSENAME.getId(),
							TransferHelper.DetailIds.INVENTORYLOCATIONNAME.getId()};
				}
			});
		} else if(resultCode == RESULT_OK && requestCode == 301) {
			QRScan qrScan = (QRScan) data.getSerializableExtra("qrScan");
    		// Only QR_SCAN_TYPE_MULTI results carry a list of codes; other types are ignored.
    		if(qrScan.getScanType() == QRScan.QR_SCAN_TYPE_MULTI) {
    			List<String> data2 = qrScan.getUserSelectedMenu().getData();
    			if(data2 != null && data2.size() > 0) {
    				// Switches to edit mode before applying the scan because the following code
    				// looks up the received number as a FormFieldLayout, which exists only in the
    				// edit form.
    				if(!_isEdite) {
        				_isEdite = true;
        				updateViewData();
        			}
    				setProductScanBack(data2);
    			}
    		}
		} else if(resultCode == RESULT_OK && requestCode == 302) {
			QRScan qrScan = (QRScan) data.getSerializableExtra("qrScan");
    		if(qrScan.getScanType() == QRScan.QR_SCAN_TYPE_MULTI) {
    			List<String> data2 = qrScan.getUserSelectedMenu().getData();
    			if(data2 != null && data2.size() > 0) {
    				if(!_isEdite) {
        				_isEdite = true;
        				updateViewData();
        			}
    				setSerialScanBack(data2);
    			}
    		}
			
		} else if(requestCode == 303) {
			// Coming back from the serial list under 303, with any result code, reloads only the
			// serial number field.
			requestByXML(106, null);
		}
	}
	
	/**
	 * Codes are matched exactly against the product code or bar code; empty codes are dropped, and
	 * when both product codes are empty every code counts as a mismatch.
	 */
	private void setProductScanBack(List<String> data) {
		List<String> correctList = new ArrayList<>();
		List<String> mismatchList = new ArrayList<>();
		for (int i = 0; i < data.size(); i++) {
			String code = data.get(i);
			if(StringUtil.isEmpty(code)){
				continue;
			}
			if(!StringUtil.isEmpty(_productCode) || !StringUtil.isEmpty(_productBarCode)) {
				boolean contains = _productCode.equals(code) || _productBarCode.equals(code);
				if(contains) {
					correctList.add(code);
				} else {
					mismatchList.add(code);
				}
			} else {
				mismatchList.add(code);
			}
		}
		showDetailDialog(correctList, mismatchList);
	}
	
	private void setSerialScanBack(List<String> data) {
		int count = data.size();
		FormFieldLayout recLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.RECEIVEDNUMBER.getId());
		if(recLayout == null) {
			return;
		}
		// With no stored serial count the received number becomes the scan count; otherwise the
		// count is added to the current value, for example field 3 plus 2 scanned gives 5.
		if(_serialNoNumber == 0) {
			_serialNoNumber = count;
			recLayout.setValue("" + count);
		} else {
			double serialNumber = StringUtil.stringTodouble(recLayout.getValue(), true, 0);
			_serialNoNumber = serialNumber + count;
			recLayout.setValue("" + _serialNoNumber);
		}
		recalculateDataView();
		// The item is reloaded with 106 so the serial field shows the server's current serial
		// numbers.
		requestByXML(106, null);
	}
	
	/**
	 * Shows counts of matching and mismatching codes; reset sets the received number to the
	 * matching count and superposition adds it, so with received 4 and 3 matches reset gives 3 and
	 * superposition gives 7.
	 */
	private void showDetailDialog(final List<String> correctList, final List<String> errorList) {
		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
    	ViewGroup customView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.dialog_received_scan_detail_layout, null);
    	TextView correctTV = (TextView) customView.findViewById(R.id.tv_correct_number);
    	TextView errorTV = (TextView) customView.findViewById(R.id.tv_error_number);
    	Button correctBtn = (Button) customView.findViewById(R.id.btn_correct_detail);
    	Button errorBtn = (Button) customView.findViewById(R.id.btn_error_detail);
    	Button resetBtn = (Button) customView.findViewById(R.id.btn_reset);
    	Button addBtn = (Button) customView.findViewById(R.id.btn_superposition);
    	Button cancelBtn = (Button) customView.findViewById(R.id.btn_cancel);
    	
    	correctTV.setText(StringUtil.toString(correctList.size()));
    	errorTV.setText(StringUtil.toString(errorList.size()));
    	// Detail buttons stay invisible, keeping their space, when their list is empty.
    	correctBtn.setVisibility(correctList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    	errorBtn.setVisibility(errorList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    	correctBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReceivedDetailInfoActivity.this, ShowScanResultActivity.class);
	    		intent.putExtra("Type", 1);
	    		intent.putStringArrayListExtra("Values", (ArrayList<String>) correctList);
	    		startActivity(intent);
			}
		});
    	errorBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReceivedDetailInfoActivity.this, ShowScanResultActivity.class);
	    		intent.putExtra("Type", 2);
	    		intent.putStringArrayListExtra("Values", (ArrayList<String>) errorList);
	    		startActivity(intent);
			}
		});
    	resetBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FormFieldLayout recLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.RECEIVEDNUMBER.getId());
				if(recLayout != null) {
					recLayout.setValue("" + correctList.size());
					recalculateDataView();
				}
				if(_scanBackDialog != null) {
					_scanBackDialog.dismiss();
				}
			}
		});
    	addBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FormFieldLayout recLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.RECEIVEDNUMBER.getId());
				if(recLayout != null) {
					double superposition = StringUtil.stringTodouble(recLayout.getValue(), true, 0);
					recLayout.setValue("" + (superposition + correctList.size()));
					recalculateDataView();
				}
				if(_scanBackDialog != null) {
					_scanBackDialog.dismiss();
				}
			}
		});
    	cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(_scanBackDialog != null) {
					_scanBackDialog.dismiss();
				}
			}
		});
    	builder.setCustomView(customView);
    	_scanBackDialog = builder.create();
    	_scanBackDialog.setCanceledOnTouchOutside(true);
    	_scanBackDialog.show();
	}
	
	private void showDeleteDialog() {
		// The dialog is built once and shown again on later deletes; confirming sends request 104.
		if(_deleteDialog == null) {
			_deleteDialog = UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {
				
				@Override
				public void onDelete(Object object) {
					requestByXML(104, null);
				}
			});
		}
		_deleteDialog.show();
	}
    
    /**
     * Sets accepted to received minus returned and, when the inventory field is shown, copies that
     * into it; received 10 and returned 3 gives accepted 7.
     */
    private void recalculateDataView() {
    	FormFieldLayout recLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.RECEIVEDNUMBER.getId());
    	FormFieldLayout rejLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.RETURNEDNUMBER.getId());
    	FormFieldLayout acceptLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.ACCEPTEDNUMBER.getId());
    	FormFieldLayout addLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.INVENTORYNUMBER.getId());
    	String receivedNumber = recLayout != null ? recLayout.getValue() : "";
    	String returnedNumber = rejLayout != null ? rejLayout.getValue() : "";
    	double received = StringUtil.stringTodouble(receivedNumber, true, 0);
    	double returned = StringUtil.stringTodouble(returnedNumber, true, 0);
    	if(recLayout != null) {
    		setValue(recLayout, received);
    	}
    	if(rejLayout != null) {
    		setValue(rejLayout, returned);
    	}
    	double remain = received - returned;
    	if(acceptLayout != null) {
    		setValue(acceptLayout, remain);
    	}
    	// The inventory number is overwritten only when shown and when the accepted value differs
    	// from the last run.
    	if(addLayout != null && addLayout.isShown()) {
    		if(_lastDifference != remain) {
    			setValue(addLayout, remain);
    		}
    	}
    	_lastDifference = remain;
	}
    
    private void setValue(FormFieldLayout layout, double value) {
    	// Zero or negative results are shown as "0", so a return larger than the receipt shows 0
    	// accepted; other values are formatted by formatNumber with arguments 4 and 4.
    	if(value <= 0) {
    		layout.setValue("0");
    	} else {
    		layout.setValue(StringUtil.formatNumber("" + value, 4, 4, false));
    	}
    }
    
    /**
     * Opens the serial number list for this item with the same rounded-up inventory count as the
     * serial scan; its return under 303 refreshes the serial field.
     */
    private void startToSerialList() {
    	Intent intent = new Intent(this, SerialNoSelectListActivity.class);
    	SerialBean serialBean = new SerialBean();
    	serialBean.setObjType("PORcvItemB");
    	serialBean.setObjId(_relationId);
    	serialBean.setProductId(_productId);
    	serialBean.setEditAllowed(_editAllowed);
    	String inventoryNumber = "";
		if(_isEdite) {
			FormFieldLayout inventoryNumberLayout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.DetailIds.INVENTORYNUMBER.getId());
			if(inventoryNumberLayout != null) {
				inventoryNumber = inventoryNumberLayout.getValue();
			}
		} else {
			ViewFormField inventoryNumberLayout = (ViewFormField) _contentLayout.findViewWithTag(TransferHelper.DetailIds.INVENTORYNUMBER.getId());
			if(inventoryNumberLayout != null) {
				inventoryNumber = inventoryNumberLayout.getValue();
			}
		}
    	serialBean.setActShippedQuantity(String.valueOf((int)Math.ceil(StringUtil.stringTodouble(inventoryNumber, true, 0))));
    	intent.putExtra("SerialRecord", serialBean);
    	startActivityForResult(intent, 303);
    }
    
    /**
     * Treats the keyboard as shown when the visible frame's bottom is more than 100 dp above the
     * view's bottom, for example more than 300 pixels at density 3.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }
    
    private ExtendFieldLayoutHelper.CallBackForSpecialListener _callBackForSpecialListener = new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
		
		@Override
		public void specialListener(String fieldFlag) {
			// The serial field opens the serial list; the warehouse and location fields open the
			// single-selection picker.
			if(fieldFlag.equals(TransferHelper.DetailIds.SUPERVISIONRESPS.getId())) {
				startToSerialList();
			} else {
				FormFieldLayout detailFormFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldFlag);
				String objectType = detailFormFieldLayout.getRefObjName();
				String selectName = detailFormFieldLayout.getValue();
				Intent intent = new Intent();
				HashMap<String, String> requestTag = new HashMap<String, String>();
				requestTag.put("fieldId", fieldFlag);
				intent.putExtra("selectName", selectName);
		    	intent.putExtra("objectType", objectType);
		    	// The warehouse picker is tagged with owner type Received, and the location picker
		    	// gets the current warehouse id so its choices can depend on it.
		    	if(fieldFlag.equals(TransferHelper.DetailIds.WAREHOUSENAME.getId())) {
		    		intent.putExtra("selectNameId", _wareHouseId);
		    		requestTag.put("OwnerType", "Received");
		    	} else if(fieldFlag.equals(TransferHelper.DetailIds.INVENTORYLOCATIONNAME.getId())) {
		    		intent.putExtra("selectNameId", _wareHouseLocationId);
		    		requestTag.put("WareHouseId", _wareHouseId);
		    	}
		    	intent.putExtra("requestTag", requestTag);
		    	intent.putExtra("singleSelection", true);
		    	intent.putExtra("canSelectEmpty", true);
		    	intent.putExtra("showOther", false);
		    	intent.setClass(ReceivedDetailInfoActivity.this, SelectObjectOnLineInfoActivity.class);
		    	// The picker returns under REQUEST_RECEIVED_DETAIL, which onActivityResult handles
		    	// through the field helper.
		    	startActivityForResult(intent, REQUEST_RECEIVED_DETAIL);
			}
		}
	};
}
