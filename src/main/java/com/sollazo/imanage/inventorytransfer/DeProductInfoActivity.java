/*
 * Shows and edits one item line of a document, identified by the "RcvId" and "ItemId" intent
 * extras. Startup runs one chain of calls: onCreate builds the views, initData starts a database
 * query for the field layout, onQueryComplete stores the layout and asks the server for the
 * record, and onHandlerMessage renders that record through updateViewData in read-only or edit
 * mode. The menu, scan results and the back button switch _isEdite and re-render from the cached
 * _record. Saving, deleting and serial entry send XML requests whose replies come back to
 * onHandlerMessage under the same request code. Most of those replies trigger a reload.
 */
package com.sollazo.imanage.inventorytransfer;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.dialog.CustomDialogNoTitle.Builder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.slidehidden.view.OnCustomDialogListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.PopupwindowMenu.MenuItemClickListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.common.view.field.Reference.CallBackForReference;
import com.sollazo.imanage.inventorytransfer.TransferHelper.DeProductIds;
import com.sollazo.imanage.inventorytransfer.model.DecrementProductLayout;
import com.sollazo.imanage.inventorytransfer.popupwindow.ITPopupWindow;
import com.sollazo.imanage.inventorytransfer.popupwindow.ITPopupWindow.ItPopupWindowCallBackListener;
import com.sollazo.imanage.inventorytransfer.serial.SerialBean;
import com.sollazo.imanage.inventorytransfer.serial.SerialNoSelectListActivity;
import com.sollazo.imanage.qrcode.customqrcode.productmove.intent.QRProductMoveSerialNoIntentForm;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProductReceive;
import com.sollazo.imanage.received.ShowScanResultActivity;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.CallBackForSpecialListener;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.DeProductDeleteRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.DeProductInfoRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.DeProductUpdateRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.SerialNoOperationRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.inventorytransfer.DeProductInfoRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.DeProductInfoResponse;
import com.sollazo.imanage.xml.response.inventorytransfer.ITWareHouseListRecord;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Gets top-bar menu clicks through MenuItemClickListener. The layout calls onRightButtonClick,
 * onShowSearchBarClick and onLeftButtonClick.
 */
public class DeProductInfoActivity extends AbstractImanageActivity implements MenuItemClickListener {
	/*layout*/
	private LinearLayout _contentLayout;
	/**
	 * Shown only in read-only mode, and only when editing is allowed. It opens the edit/delete
	 * menu.
	 */
	private ViewGroup _moreLayout;
	/**
	 * The bottom save bar. It is visible only in edit mode.
	 */
	private ViewGroup _saveLayout;
	/**
	 * The search/scan button. It is visible whenever editing is allowed, in both modes.
	 */
	private ViewGroup _scanLayout;
	/*ui*/
	private TextView _titleTV;
	/**
	 * Created in initData and used only for the layout query with token 1.
	 */
	private ImanageAsyncQueryHandler _asyncQueryHandler;
	/**
	 * Created on first use and reused afterwards.
	 */
	private PopupwindowMenu _popupwindowMenu;
	/**
	 * Created on the first tap while serials are shown, then reused. Its label is set only once,
	 * when it is created.
	 */
	private ITPopupWindow _itPopupWindow;
	
	/**
	 * Built once on first delete and reused.
	 */
	private CustomDialogNoTitle _deleteDialog;
	/**
	 * Built once. Its positive button reads _itWareHouseListRecord when it is clicked, so it
	 * always applies the latest pick.
	 */
	private CustomDialogNoTitle _changeWareHouserDialog;
	/**
	 * Rebuilt for every scan result. The field keeps the newest one so its buttons can dismiss it.
	 */
	private CustomDialogNoTitle _scanBackDialog;
	
	/*data*/
	private String _rcvId; //单据Id 调拨单或调拨接收单
	/**
	 * Filled from the record by setInitializeData. The value "Group" disables editing and hides
	 * the not-delivered quantity field.
	 */
	private String _rcvType; //调拨类型 调拨接收一般是 普通调拨接收，调拨接收组 
	/**
	 * Starts as the intent extra and is then replaced by the record's item id on every full
	 * reload.
	 */
	private String _itemId; 
	/**
	 * Layout rows from the database query. Both the edit form and the read-only page are built
	 * from them.
	 */
	private List<CommonLayOut> _layoutInfoList;
	/**
	 * Ids of every layout field. saveOnclick narrows them to the fields currently shown.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	/**
	 * Sent with saves and serial operations. A confirmed warehouse pick or a reload changes it.
	 */
	private String _wareHouseId; //当前仓库Id， 选择仓库后会改变
	private String _storageLocId;//当前货位Id， 选择货位后会改变
	/**
	 * True shows editable FormFieldLayout fields, false shows read-only ViewFormField fields.
	 * Every 101 reply resets it to false.
	 */
	private boolean _isEdite = false;
	/**
	 * Set by setInitializeData. It is always false for "Group" records.
	 */
	private boolean _editAllowed = false;
	private boolean _showBatchNo = false;
	private boolean _showSerial = false;
	private String _itemCompanyId;
	private String _batchNo; 
	
	private String _productId;
	private String _productCode; //产品编码
	private String _productBarCode; //产品条码
	
	/**
	 * The last record from a 101 or 106 reply. Switching modes re-renders from it without going
	 * back to the server.
	 */
	private DeProductInfoRecord _record = new DeProductInfoRecord();
	/**
	 * The latest warehouse pick, kept so the change dialog's positive button can apply it later.
	 */
	private ITWareHouseListRecord _itWareHouseListRecord;
	
	/**
	 * Field ids whose taps go to _callBackForSpecialListener instead of the default reference
	 * picker.
	 */
	private List<String> _specialFieldList = new ArrayList<String>();
	/**
	 * The serial field opens the serial list. Every other special field (warehouse, storage
	 * location, batch) opens the warehouse picker for this product and company, and its result
	 * returns as 203.
	 */
	private CallBackForSpecialListener _callBackForSpecialListener = new CallBackForSpecialListener() {
		
		@Override
		public void specialListener(String id) {
			// The id is compared against the known constant, so a null id here would throw.
			if(id.equals(DeProductIds.SERIAL.getId())){
				startToSerialList();
			}else{
				Intent intent = new Intent(DeProductInfoActivity.this, SelectWareHouseItemsActivity.class);
				intent.putExtra("ProductId", _record.getProductId()); //传入产品Id
				intent.putExtra("RespGroupId", _record.getItemCompanyId());
				startActivityForResult(intent, 203);
			}
		}
	};
	
	/**
	 * A plain save never clears serial numbers. Only the warehouse-change dialog passes true.
	 */
	private OnClickListener _saveClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			saveOnclick(false);
		}
	};
	
	/**
	 * Validates and saves the edit form. It collects the ids of visible fields, runs the generic
	 * validation and adds its own check on delivered quantity. It then fills a
	 * DeProductUpdateRequest by reflection and sends it as 103. If anything fails validation, the
	 * messages are shown and nothing is sent.
	 */
	private void saveOnclick(boolean clearSerialNo){
		Vector<String> updateFildIds = new Vector<String>();
		for (String fieldId : _allFiledIdList) {
			FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
			// Hidden fields, such as batch or serial when the record hides them, are left out, so
			// they are neither validated nor sent.
			if(formFieldLayout != null && formFieldLayout.isShown()){
				updateFildIds.add(fieldId);
			}
		}
		List<String> errorMsgList = new ArrayList<String>();
		List<String> validateFormValues = ViewUtil.validateFormValues(updateFildIds, _contentLayout, this);
		if(validateFormValues != null && !validateFormValues.isEmpty()){
			errorMsgList.addAll(validateFormValues);
		}
		//特殊校验
		FormFieldLayout quantityFld = (FormFieldLayout) _contentLayout.findViewWithTag(DeProductIds.DELIVREDQUANTITY.getId());
		if(quantityFld != null){
			// Text that cannot be parsed counts as 0. For example, "0.5" or "abc" both fall below
			// 1 and add the error.
			double quantityValue = StringUtil.toDouble(quantityFld.getValue(), 0); //已送货数量
			if(quantityValue < 1){
				String errorMgs = this.getResources().getString(R.string.delivred_quantity_error_message);
				errorMsgList.add(errorMgs);
			}
		}
		
		if(errorMsgList.isEmpty()){
			DeProductUpdateRequest request = new DeProductUpdateRequest();
			FormFieldLayout formFilelayout = null;
			Method declaredMethod = null;
			for (String fieldId : updateFildIds) {
				formFilelayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				String value = formFilelayout.getValue();
				// Builds the setter name from the layout's field name. For example, a field name
				// "itemBatchNo" becomes "setItemBatchNo", which is called with the field's string
				// value.
				String methodName = "set" + StringUtil.toFirstLetterUpperCase(formFilelayout.getLayOutData().getFieldName());
				try {
					// getDeclaredMethod finds only setters declared on DeProductUpdateRequest
					// itself. A missing setter throws, and that field is skipped after the stack
					// trace is printed.
					declaredMethod = DeProductUpdateRequest.class.getDeclaredMethod(methodName, String.class);
					declaredMethod.invoke(request, value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// These are set after the reflective loop, so a layout field with the same name cannot
			// overwrite them.
			request.setRcvId(_rcvId);
			request.setItemId(_itemId);
			
			//还需设这些数据
			request.setItemWarehouseId(_wareHouseId);
			request.setItemStorageLocId(_storageLocId);
			// Sent as "true" or "false".
			request.setClearSerialNo(String.valueOf(clearSerialNo));
			// A successful 103 reply triggers a full 101 reload in onHandlerMessage.
			requestByXML(103, request);
		}else{
			showErrorMsg(errorMsgList);
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_simple_info);
        //支持特殊控件
        _specialFieldList.add(DeProductIds.ITEMWAREHOUSENAME.getId());
		_specialFieldList.add(DeProductIds.ITEMSTORAGELOCNAME.getId());
		_specialFieldList.add(DeProductIds.BATCHNO.getId());
		_specialFieldList.add(DeProductIds.SERIAL.getId());
		
		initView();
        initData();
    }

	private void initView() {
		_titleTV = (TextView) findViewById(R.id.title);
		// The title stays blank until the record arrives. Then updateViewData sets it to the
		// product name.
		_titleTV.setText("");
		_contentLayout = (LinearLayout) findViewById(R.id.detailslistlayout);
		_saveLayout = (ViewGroup) findViewById(R.id.bottombar);
		_saveLayout.findViewById(R.id.button2).setOnClickListener(_saveClickListener);
		_moreLayout = (ViewGroup) findViewById(R.id.button3);
	    findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
		_scanLayout = (ViewGroup) findViewById(R.id.showSearchButton);
	    findViewById(R.id.searchButtonImage).setBackgroundResource(R.drawable.icon_titlebar_menubtn);
	}

	/**
	 * Reads the ids and starts only the layout query. The server request waits until
	 * onQueryComplete has the layout.
	 */
	private void initData(){
		_rcvId = getIntent().getStringExtra("RcvId");
		_itemId = getIntent().getStringExtra("ItemId");
 		//查询字段名
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", DecrementProductLayout.class);
	}
	
	@Override
	public void onQueryComplete(int token, Object cookie, String tableName, List records) {
		super.onQueryComplete(token, cookie, tableName, records);
		// Only the layout query started in initData is handled here.
		if(1 == token && tableName.equals("queryLayOut")){
			if(records != null && records.size() > 0){
				// The query result list is stored unchecked as List<CommonLayOut>.
				_layoutInfoList = records;
				setAllFiledId(_layoutInfoList);
			}else{
				// With no layout rows, no server request is made and the screen stays empty.
				return;
			}
			// The record is requested only after the field ids are known.
			requestByXML(101 , null);
		}
	}
	
    /**
     * Maps a request code to a server command and a response class, then sends it. Codes 101, 106
     * and 104 ignore the request passed in and build their own from _rcvId and _itemId. Codes 103
     * and 107 need the caller's request. Any other code returns without sending.
     */
    private void requestByXML(int reqType , XmlRequest xmlRequest){
    	Class<?> classObject = null;
    	 String cmd = "";
    	 showProgressDialog();
    	// 101 and 106 call the same command. Only onHandlerMessage treats them differently.
    	if(reqType == 101 || reqType == 106){
    		cmd = "m/maintain/product/mProductRcvFromInventory.do?method=doSynShowProductRcvFromInventoryItemInfo";
    		classObject = DeProductInfoResponse.class;
    		DeProductInfoRequest infoRequest = new DeProductInfoRequest(); 
    		infoRequest.setRcvId(_rcvId);
    		infoRequest.setItemId(_itemId);
    		xmlRequest = infoRequest;
    	}else if(reqType == 103){
    		cmd = "m/maintain/product/mProductRcvFromInventory.do?method=doSynUpdateProductRcvFromInventoryItem";
    		classObject = DeProductInfoResponse.class;
    	}else if(reqType == 104){
    		cmd = "m/maintain/product/mProductRcvFromInventory.do?method=doSynDeleteProductRcvFromInventoryItem";
    		classObject = DeProductInfoResponse.class;
    		DeProductDeleteRequest deleteRequest = new DeProductDeleteRequest();
    		deleteRequest.setRcvId(_rcvId);
    		deleteRequest.setItemId(_itemId);
    		xmlRequest = deleteRequest;
    	}else if(reqType == 107){
    		cmd = "m/mProductSerial.do?method=doScanRcvSerialNo";
    		classObject = XmlResponse.class;
    	}else{
    		return;
    	}
    	// The reply is delivered to onHandlerMessage with the same reqType.
    	NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), reqType, cmd, xmlRequest, classObject);
    }
    
    @Override
    public void onHandlerMessage(int reqType, int status, Object obj) {
    	super.onHandlerMessage(reqType, status, obj);
    	// The progress dialog is dismissed before the status check, so failed calls close it too.
    	dismissProgressDialog();
    	// Any status of zero or below is ignored, and the screen keeps its current state.
    	if(status <= 0 ){
    		return;
    	}
    	DeProductInfoResponse response = null;
    	switch (reqType) {
		case 101:
			response = (DeProductInfoResponse) obj;
			if(response == null || response.getRecord() == null){
				return;
			}
			// A full reload always returns the screen to read-only mode.
			_isEdite = false;
			_record = response.getRecord();
			updateViewData(_record);
			break;
		// The update reply is not used. The screen reloads the record instead.
		case 103:
			requestByXML(101 , null);
			break;
		case 104:
			finish();
			break;
		// Refreshes only the serial and delivered-quantity values in place, so other unsaved edits
		// in the form survive. The field class to cast to depends on the current mode.
		case 106:
			response = (DeProductInfoResponse) obj;
			if(response == null || response.getRecord() == null){
				return;
			}
			_record = response.getRecord();
			String itemSerial = StringUtil.filterNULL(_record.getItemSerial());
			String itemDelivredQuantity = StringUtil.filterNULL(_record.getItemDelivredQuantity());
			if(_isEdite){
				FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(DeProductIds.SERIAL.getId());
				FormFieldLayout formFieldLayout2 = (FormFieldLayout) _contentLayout.findViewWithTag(DeProductIds.DELIVREDQUANTITY.getId());
				if(formFieldLayout != null){
					formFieldLayout.setValue(itemSerial);
				}
				if(formFieldLayout2 != null){
					formFieldLayout2.setValue(itemDelivredQuantity);
				}
			}else{
				ViewFormField formFieldLayout = (ViewFormField) _contentLayout.findViewWithTag(DeProductIds.SERIAL.getId());
				ViewFormField formFieldLayout2 = (ViewFormField) _contentLayout.findViewWithTag(DeProductIds.DELIVREDQUANTITY.getId());
				if(formFieldLayout != null){
					formFieldLayout.setValue(itemSerial);
				}
				if(formFieldLayout2 != null){
					formFieldLayout2.setValue(itemDelivredQuantity);
				}
			}
			break;
		// After a serial number is added, a 106 refresh shows the new serial list and quantity.
		case 107:
			requestByXML(106 , null);
			break;
		}
    }
    
    /**
     * Rebuilds the whole page for the current mode. It first copies state from the record, then
     * sets the icons, bars and title. It then rebuilds the content views and finally adjusts
     * units, field visibility and the serial field's long-click.
     */
    private void updateViewData(DeProductInfoRecord record){
    	setInitializeData(record);
    	
    	//这要在设置值之前确定
    	if(_showSerial){
            findViewById(R.id.searchButtonImage).setBackgroundResource(R.drawable.icon_titlebar_menubtn);
    	}else{
            findViewById(R.id.searchButtonImage).setBackgroundResource(R.drawable.icon_titlebar_scan);
    	}
    	
    	_titleTV.setText(StringUtil.filterNULL(record.getProductName()));
    	// For example, with editing allowed in read-only mode, the more and scan buttons show and
    	// the save bar is hidden. In edit mode, the save bar and scan button show and the more
    	// button is hidden.
    	_saveLayout.setVisibility((_isEdite) ? View.VISIBLE : View.GONE);
    	_moreLayout.setVisibility((!_isEdite && _editAllowed) ? View.VISIBLE : View.GONE);
    	_scanLayout.setVisibility((_editAllowed) ? View.VISIBLE : View.GONE);
    	if(_isEdite){
    		_contentLayout.removeAllViews();
        	// Reference picker results come back through onActivityResult as 201. Taps on the
        	// special fields go to _callBackForSpecialListener.
        	ViewUtil.getContentpage4Edit(null, _contentLayout, _layoutInfoList, record, this, null, null,
        			ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _contentLayout, 201, ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layoutInfoList), null, null
    						, ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layoutInfoList), null, null, new ExtendFieldLayoutHelper.SpecialVar(_specialFieldList, _callBackForSpecialListener)));
    	}else{
    		_contentLayout.removeAllViews();
    		// In read-only mode only the serial field reacts to taps, and it opens the serial
    		// list.
    		ViewUtil.getPageContent4View(null, _contentLayout, _layoutInfoList, record, this, null, "", true, true,
    				new CallBackForReference() {
    					@Override
    					public void OnClick(String fileId) {
    						if(fileId.equals(DeProductIds.SERIAL.getId())){
    							startToSerialList();
    						}
    					}
    					
    					@Override
    					public List<String> setNeedFieldIds() {
    						List<String> ids = new ArrayList<String>();
    						ids.add(DeProductIds.SERIAL.getId());
    						return ids;
    					}
    				});
    	}
    	// Shows the record's quantity unit beside the three quantity fields, whichever field class
    	// they use.
    	setFieldUnitValue(StringUtil.filterNULL(record.getQuantityUnit()), DeProductIds.ACTINVQTY.getId(), DeProductIds.NOTDELIVERQTY.getId(), DeProductIds.DELIVREDQUANTITY.getId());
    	ViewUtil.setFieldVisible(_showBatchNo ? View.VISIBLE : View.GONE, _contentLayout, DeProductIds.BATCHNO.getId());
    	ViewUtil.setFieldVisible(_showSerial ? View.VISIBLE : View.GONE, _contentLayout, DeProductIds.SERIAL.getId());
    	ViewUtil.setFieldVisible(_editAllowed ? View.VISIBLE : View.GONE, _contentLayout, DeProductIds.NOTDELIVERQTY.getId());
    	
    	//隐藏末送货数量
    	if(_rcvType.equals("Group")){
    		ViewUtil.setFieldVisible(View.GONE, _contentLayout, DeProductIds.NOTDELIVERQTY.getId());
    	}
    	
    	// The long-click is removed from the serial value in both modes. The cast matches the
    	// field class used by the current mode.
    	if(_isEdite){
    		FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(DeProductIds.SERIAL.getId());
			if(formFieldLayout != null){
				formFieldLayout.getFieldValue().setOnLongClickListener(null);
			}
    	}else{
    		ViewFormField formFieldLayout = (ViewFormField) _contentLayout.findViewWithTag(DeProductIds.SERIAL.getId());
        	if(formFieldLayout != null){
        		formFieldLayout.getValueField().setOnLongClickListener(null);
    		}
    	}
    }
    
    /**
     * 设置初始化数据
     * @param record
     */
    private void setInitializeData(DeProductInfoRecord record){
    	// Copies the record into the activity's fields, passing every string through filterNULL.
    	// Run at the start of every render.
    	_itemId = StringUtil.filterNULL(record.getItemId());
    	_rcvType = StringUtil.filterNULL(record.getRcvType());
    	// "Group" records are never editable, whatever the server's EditAllowed flag says.
    	_editAllowed = _rcvType.equals("Group") ? false : StringUtil.toBoolean(record.getEditAllowed(), false);
    	_batchNo = StringUtil.filterNULL(record.getItemBatchNo());
    	_wareHouseId = StringUtil.filterNULL(record.getItemWarehouseId());
    	_storageLocId = StringUtil.filterNULL(record.getItemStorageLocId());
    	_itemCompanyId = StringUtil.filterNULL(record.getItemCompanyId());
    	_productId = StringUtil.filterNULL(record.getProductId());
    	_productCode = StringUtil.filterNULL(record.getProductCode());
    	_productBarCode = StringUtil.filterNULL(record.getProductBarCode());
    	// Both flags default to false when the record's value cannot be read as a boolean.
    	_showBatchNo = StringUtil.toBoolean(record.getShowItemBatchNo(), false);
    	_showSerial = StringUtil.toBoolean(record.getShowItemSerial(), false);
    }
    
    /**
     * Opens the serial list with the current ids and location. Its return triggers a 106 refresh
     * whatever the result code.
     */
    private void startToSerialList(){
		Intent intent = new Intent(DeProductInfoActivity.this, SerialNoSelectListActivity.class);
		SerialBean bean = new SerialBean();
		bean.setEditAllowed(_editAllowed);
		bean.setObjType("MoveDeliver");
		bean.setObjId(_rcvId);
		bean.setProductId(_productId);
		bean.setCitedObjType("MoveDeliver");
		bean.setCitedObjId(_rcvId);
		bean.setObjItemType("InvItem");
		bean.setObjItemId(_itemId);
		bean.setWareHouseLocId(_wareHouseId);
		bean.setStorageLocId(_storageLocId);
		bean.setCompanyId(_itemCompanyId);
		bean.setBatchNo(_batchNo);
		intent.putExtra("SerialRecord", bean);
		startActivityForResult(intent, 303);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Reference picks are applied only when the picker returns 200.
    	if(requestCode == 201 && resultCode == 200){
    		//设置值
    		ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout, null);
    	}else if(requestCode == 203 && resultCode == RESULT_OK){ //更换仓库
    		_itWareHouseListRecord = (ITWareHouseListRecord) data.getSerializableExtra("Record");
    		if(_itWareHouseListRecord == null){
    			return;
    		}
    		String wareHouseLocId = StringUtil.filterNULL(_itWareHouseListRecord.getWareHouseLocId());
    		String storageLocId = StringUtil.filterNULL(_itWareHouseListRecord.getStorageLocId());
    		// For example, the current location is warehouse A, slot 1, and the pick is A, slot 2.
    		// The ids differ, so a confirm dialog appears, and accepting it re-saves with
    		// clearSerialNo set to true. An identical pick only fills in the fields.
    		if(!_wareHouseId.equals(wareHouseLocId) || !_storageLocId.equals(storageLocId)){
    			showChangeWareHouseDialog();
        	}else{
            	setChangeWareHouserLayout(_itWareHouseListRecord);
        	}
    	}else if(requestCode == 301 && resultCode == RESULT_OK){
    		// The product scanner's result. The list of scanned values comes from the user's
    		// selected menu.
    		QRScan unit = (QRScan) data.getSerializableExtra("qrScan");
			List<String> listData = unit.getUserSelectedMenu().getData();
    		//将默认不可编辑改为可编辑
    		if(!StringUtil.isEmpty(listData)){
    			// The screen switches to edit mode first, so the delivered-quantity field is a
    			// FormFieldLayout that the dialog buttons can set.
    			if(!_isEdite){
    				_isEdite = true;
    				updateViewData(_record);
    			}
    			setMoreScanBack(listData);
    		}
    	}else if(requestCode == 303 || requestCode == 302){
    		requestByXML(106 , null);
    	}
    }

    /**
     * 设置更换仓库后的界面
     * @param record
     */
	private void setChangeWareHouserLayout(ITWareHouseListRecord record) {
		// Each field is updated only if it is in the form. The stored ids change only when their
		// fields are present.
		FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(DeProductIds.ITEMWAREHOUSENAME.getId());
		if(formFieldLayout != null){
			formFieldLayout.setValue(record.getWareHouseLocName());
			_wareHouseId = StringUtil.filterNULL(record.getWareHouseLocId());
		}
		formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(DeProductIds.ITEMSTORAGELOCNAME.getId());
		if(formFieldLayout != null){
			formFieldLayout.setValue(record.getStorageLocName());
			_storageLocId = StringUtil.filterNULL(record.getStorageLocId());
		}
		formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(DeProductIds.BATCHNO.getId());
		if(formFieldLayout != null){
			formFieldLayout.setValue(record.getBatchNo());
		}
		formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(DeProductIds.ACTINVQTY.getId());
		if(formFieldLayout != null){
			formFieldLayout.setValue(record.getActInvQty());
		}
	}
	
	/**
	 * 扫码回来的
	 * @param valuesCollects
	 */
	private void setMoreScanBack(List<String> valuesCollects){
		// Sorts non-empty scanned values into matches and mismatches against the product code or
		// barcode. If the product has neither code, every value is a mismatch. For example, with
		// code "P1" and barcode "B1", the scans ["P1", "X", "B1", ""] give 2 matches and 1
		// mismatch, and the empty value is skipped.
		List<String> correctList = new ArrayList<String>();
		List<String> errorList = new ArrayList<String>();
		for (int i = 0; i < valuesCollects.size(); i++) {
			String valueItem = valuesCollects.get(i);
			if(!StringUtil.isEmpty(valueItem)){
				if(StringUtil.isEmpty(_productCode) && StringUtil.isEmpty(_productBarCode)){
					errorList.add(valueItem);
					continue;
				}
				if(_productCode.equals(valueItem) || _productBarCode.equals(valueItem)){
					correctList.add(valueItem);
				}else{
					errorList.add(valueItem);
				}
			}
		}
		
		showDetailDialog(correctList, errorList);
	}
	
	/**
	 * Shows the match and mismatch counts. Each detail button is visible only if its list is
	 * non-empty. Reset sets delivered quantity to the match count. Add-on adds the match count to
	 * the current quantity, so for example 3 plus 2 matches gives "5.0", because the sum is a
	 * double.
	 */
	private void showDetailDialog(final List<String> correctList, final List<String> errorList){
		Builder customBuilder = new CustomDialogNoTitle.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentlayout = inflater.inflate(R.layout.dialog_received_scan_detail_layout, null, false);
        final TextView tvCorrectNum = (TextView) contentlayout.findViewById(R.id.tv_correct_number);
        final TextView tvErrorNum = (TextView) contentlayout.findViewById(R.id.tv_error_number);
        final Button viewCorrectButton = (Button) contentlayout.findViewById(R.id.btn_correct_detail);
        final Button viewErrorButton = (Button) contentlayout.findViewById(R.id.btn_error_detail);
        final Button reSetButton = (Button) contentlayout.findViewById(R.id.btn_reset);
        final Button superpositionButton = (Button) contentlayout.findViewById(R.id.btn_superposition);
        final Button cancelButton = (Button) contentlayout.findViewById(R.id.btn_cancel);
        tvCorrectNum.setText(StringUtil.toString(correctList.size()));
        tvErrorNum.setText(StringUtil.toString(errorList.size()));
        viewCorrectButton.setVisibility(correctList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        viewErrorButton.setVisibility(errorList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        viewCorrectButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DeProductInfoActivity.this, ShowScanResultActivity.class);
				intent.putExtra("Type", 1);
				// The lists are created as ArrayList in setMoreScanBack, so this cast holds.
				intent.putStringArrayListExtra("Values", (ArrayList<String>) correctList);
				startActivity(intent);
			}
		});
        
        viewErrorButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DeProductInfoActivity.this, ShowScanResultActivity.class);
				intent.putExtra("Type", 2);
				intent.putStringArrayListExtra("Values", (ArrayList<String>) errorList);
				startActivity(intent);
			}
		});
        
        reSetButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(DeProductIds.DELIVREDQUANTITY.getId());
				if(formFieldLayout != null){
					formFieldLayout.setValue(correctList.size() + "");
				}
				if(_scanBackDialog != null){
					_scanBackDialog.dismiss();
				}
			}
		});
        
        superpositionButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(DeProductIds.DELIVREDQUANTITY.getId());
				if(formFieldLayout != null){
					double numDouble = StringUtil.stringTodouble(formFieldLayout.getValue(), true, 0);
					formFieldLayout.setValue((numDouble + correctList.size()) + "");
				}
				if(_scanBackDialog != null){
					_scanBackDialog.dismiss();
				}
			}
		});
        
        cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(_scanBackDialog != null){
					_scanBackDialog.dismiss();
				}
			}
		});
        customBuilder.setCustomView(contentlayout);
        // The field is replaced on every call, so the buttons dismiss the dialog being shown.
        _scanBackDialog = customBuilder.create();
        _scanBackDialog.setCanceledOnTouchOutside(true);
        _scanBackDialog.show();
	}
	
	public void onRightButtonClick(View v){
		if (_popupwindowMenu == null) {
			// The menu items come from getTopCenterList. Clicks return to onMenuItemClickListener.
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
		}
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(v);
		}
	}
	
	//扫码，或者输入序列号
	public void onShowSearchBarClick(View v){
		// Without serials, the button opens the product scanner, whose result is 301. With
		// serials, it shows a popup where a serial can be typed and sent as 107, or scanned with
		// the result returning as 302.
		if(!_showSerial){
			QRScanIntentForm form = new QRScanIntentForm(null);
			QRScanProductReceive receive = new QRScanProductReceive(this, false, "NoOrBarCode");
			form.setQrScan(receive);
			Intent productIntent = new Intent();
			productIntent = IntentFormManager.setIntentForm(form, this, productIntent);
			startActivityForResult(productIntent, 301);
		}else{
			if(_itPopupWindow == null){
				_itPopupWindow = new ITPopupWindow(this, new ItPopupWindowCallBackListener() {
					@Override
					public void okClickListener(String value) {
						if (StringUtil.isEmpty(value)) {
							if (_showSerial) {
								displayMessage(R.string.serial_input_no_null);
							} else {
								displayMessage(R.string.barcode_or_code_input_no_null);
							}
						} else {
							SerialNoOperationRequest request = new SerialNoOperationRequest();
							request.setProductId(StringUtil.filterNULL(_productId));
							request.setSerialNo(value);
							request.setCitedObjType("MoveDeliver");
							request.setCitedObjId(_rcvId);
							request.setObjItemType("InvItem");
							request.setObjItemId(_itemId);
							request.setWareHouseLocId(StringUtil.filterNULL(_wareHouseId));
							request.setStorageLocId(StringUtil.filterNULL(_storageLocId));
							request.setCompanyId(_itemCompanyId);
							request.setBatchNo(StringUtil.filterNULL(_batchNo));
							// A successful reply to this serial request triggers a 106 refresh.
							requestByXML(107 , request);
						}
					}

					@Override
					public void scanClickListener() {
						QRProductMoveSerialNoIntentForm form = new QRProductMoveSerialNoIntentForm(null);
						SerialBean bean = new SerialBean();
						bean.setProductId(_productId);
						bean.setObjType("MoveDeliver");
						bean.setObjId(_rcvId);
						bean.setObjItemType("InvItem");
						bean.setObjItemId(_itemId);
						bean.setWareHouseLocId(_wareHouseId);
						bean.setStorageLocId(_storageLocId);
						bean.setCompanyId(_itemCompanyId);
						bean.setBatchNo(_batchNo);
						form.setSerialBean(bean);
						QRScanProductReceive receive = new QRScanProductReceive(DeProductInfoActivity.this, true, "serialNo");
						form.setQrScan(receive);
						Intent productIntent = new Intent();
						productIntent = IntentFormManager.setIntentForm(form, DeProductInfoActivity.this, productIntent);
						startActivityForResult(productIntent, 302);
						_itPopupWindow.dismiss();
					}
				});
				_itPopupWindow.setLabelValue(_showSerial ? R.string.serial_number : R.string.barcode_or_code);
			}
			// The popup drops down from the title.
			_itPopupWindow.showAsDropDown(_titleTV);
		}
	}
	
	/**
	 * Menu ids 1 and 2 must match the cases in onMenuItemClickListener.
	 */
	private ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> menuItems = new ArrayList<TopMenuItem>();
		menuItems.add(new TopMenuItem(1, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
		menuItems.add(new TopMenuItem(2, R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
		return menuItems;
	}
	
	public void onLeftButtonClick(View v){
		// In edit mode, back discards unsaved edits by rebuilding the read-only page from the
		// cached record.
		if(!_isEdite){
			finish();
		}else{
			_isEdite = false;
			updateViewData(_record);
		}
	}

	
	@Override
	public void onMenuItemClickListener(int menuId) {
		switch (menuId) {
		case 1: //编辑
			_isEdite = true;
			updateViewData(_record);
			break;
		case 2: //删除
			showDeleteDialog();
			break;
		}
	}
	
	private void showDeleteDialog(){
		// Confirming sends 104. Its successful reply closes the activity.
		if (_deleteDialog == null) {
            _deleteDialog = UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {
            	@Override
                public void onDelete(Object object) {
                	requestByXML(104 , null);
                }
            });
		}
        _deleteDialog.show();
	}
	
	private void showChangeWareHouseDialog(){
		if (_changeWareHouserDialog == null) {
			_changeWareHouserDialog = UIComponentUtil.getCustomDialogNoTitle(this, 
		    		true,
		    		false, 
		    		getResources().getString(R.string.message_change_warehouse),
		    		new OnCustomDialogListener() {
		    			@Override
		    			public void onPositiveListener(DialogInterface dialog, int which) {
		    				// The new location is applied to the form and stored ids before the
		    				// save, so the save sends it. Cancelling leaves the form and ids
		    				// unchanged.
		    				setChangeWareHouserLayout(_itWareHouseListRecord);
		    				//重新保存
		    				saveOnclick(true);
		    			}
		    			
		    			@Override
		    			public void onNegativeListener(DialogInterface dialog, int which) {
		    			}
		    		});
		}
		
		
		_changeWareHouserDialog.show();
	}
	
	/**
     * 设置数量字段的单位并显示
     * @param unit
     * @param fieldIds
     */
    private void setFieldUnitValue(String unit, String... fieldIds){
        
        for(int i = 0; i< fieldIds.length; ++i){
            String fieldId = fieldIds[i];
            
            View view =_contentLayout.findViewWithTag(fieldId);
            TextView textView = null;
            
            if(view != null){
                if(view instanceof FormFieldLayout){
                	textView = ((FormFieldLayout)view).getUnitLabel();
                }else if(view instanceof ViewFormField){
                	textView = ((ViewFormField)view).getUnitLabel();
                }
                if(textView!= null){
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(StringUtil.filterNULL(unit));
                }
            }
        }
    }
	
	public void setAllFiledId(List<CommonLayOut> mFormFields){
		// A null or empty list leaves the existing ids untouched. Otherwise the ids are replaced
		// in layout order.
		if (mFormFields != null && mFormFields.size() > 0) {
			_allFiledIdList.clear();
			for (CommonLayOut fileData : mFormFields) {
				_allFiledIdList.add(fileData.getFieldId());
			}
		}
	}
}
