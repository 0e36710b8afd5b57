/*
 * Shows one line of an inventory increment (received item) and lets the user view, edit, save,
 * delete and add serial numbers or scanned codes to it. Startup runs in two steps: an async local
 * query loads the field layout, and only then is the detail record requested from the server.
 * Every server reply comes back through onHandlerMessage, keyed by request code. That reply stores
 * the record in _response and calls updateViewData. updateViewData rebuilds the whole form in view
 * or edit mode according to _isEdite. Child screens (pickers, serial list, scanners) report back
 * through onActivityResult, which either patches the form or triggers a reload.
 */
package com.sollazo.imanage.inventorytransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.sollazo.imanage.inventorytransfer.TransferHelper.InProductIds;
import com.sollazo.imanage.inventorytransfer.model.IncrementDetailLayout;
import com.sollazo.imanage.inventorytransfer.popupwindow.ITPopupWindow;
import com.sollazo.imanage.inventorytransfer.serial.SerialBean;
import com.sollazo.imanage.inventorytransfer.serial.SerialNoSelectListActivity;
import com.sollazo.imanage.qrcode.customqrcode.productmove.intent.QRProductMoveSerialNoIntentForm;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProductReceive;
import com.sollazo.imanage.received.ShowScanResultActivity;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.SerialNoOperationRequest;
import com.sollazo.imanage.xml.request.received.ReceivedDetailDeleteRequest;
import com.sollazo.imanage.xml.request.received.ReceivedDetailInfoRequest;
import com.sollazo.imanage.xml.request.received.ReceivedDetailUpdateRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.received.ReceivedDetailInfoRecord;
import com.sollazo.imanage.xml.response.received.ReceivedDetailInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class IncrementDetailInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener{
	
	/**
	 * Request code for the warehouse and location pickers. onActivityResult accepts their result
	 * only when the result code is 200, not RESULT_OK.
	 */
	public final int 			REQUEST_RECEIVED_DETAIL=2201;
	private TextView			_titleTV;
	
	private ViewGroup			_saveLayout,_scanLayout,_moreLayout;
	private LinearLayout 		_contentLayout;
	private DisplayMetrics 		dm;
	private CustomDialogNoTitle	_deleteDialog;
	private CustomDialogNoTitle _scanBackDialog;
	private ITPopupWindow		_itPopupWindow;
	private List<CommonLayOut>	_layoutInfoList;
	private ReceivedDetailInfoResponse 	_response;
	/**
	 * Every field id from the loaded layout, filled by setAllFiledId. Save walks this list to find
	 * which edit fields are on screen.
	 */
	private Vector<String>		_allFiledIdList=new Vector<String>();
	private String				_detailId,_incrementId;
	private String				_wareHouseId,_wareHouseLocationId,_receivedGroupId//入库单号
								,_relationId
								,_rcvId
								,_productId,_productCode,_productBarCode;
	private double				_serialNoNumber;
	/**
	 * _isEdite decides which view class the form holds: FormFieldLayout in edit mode,
	 * ViewFormField in view mode. Every findViewWithTag cast below depends on it matching the last
	 * render.
	 */
	private boolean				_isEdite=false,_editAllowed=false,_showAllowedBatchNo=false,_editAllowedBatchNo=false,_showAllowedSerialNo=false;
	private String				_productUnit,_inventoryUnit;
	private PopupwindowMenu 	_popupwindowMenu;
	private ImanageAsyncQueryHandler 	_asyncQueryHandler;
	
	/**
	 * One request object reused for the whole life of the screen. setInitializeData re-seeds its
	 * ids on every render. The pickers and the save handler then overwrite individual fields
	 * before it is sent with code 103.
	 */
	private ReceivedDetailUpdateRequest _request=new ReceivedDetailUpdateRequest();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_simple_info);
		
		// These field ids bypass the default reference handling and go to
		// _callBackForSpecialListener instead. The list is already built by its field initializer,
		// so adding here is safe before the first render.
		_specialFieldList.add(InProductIds.WAREHOUSE.getId());
		_specialFieldList.add(InProductIds.LOCATION.getId());
		_specialFieldList.add(InProductIds.SERIALNO.getId());
		
		initView();
		initData();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void initView(){
		dm = new DisplayMetrics();
		// The metrics are only passed on to the edit-page builder in updateViewData.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		_titleTV=(TextView) findViewById(R.id.title);
		_titleTV.setText("");
		_contentLayout=(LinearLayout) findViewById(R.id.detailslistlayout);
		_saveLayout=(ViewGroup) findViewById(R.id.bottombar);
		_saveLayout.findViewById(R.id.button2).setOnClickListener(_saveClickListener);
		// The save bar stays hidden until edit mode is entered from the menu.
		_saveLayout.setVisibility(View.GONE);
		
		_moreLayout=(ViewGroup) findViewById(R.id.button3);
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
		
		_scanLayout=(ViewGroup) findViewById(R.id.showSearchButton);
		findViewById(R.id.searchButtonImage).setBackgroundResource(R.drawable.icon_titlebar_menubtn);//setting
	}
	
	private void initData(){
		_detailId=getIntent().getStringExtra("DetailId");
		_incrementId=getIntent().getStringExtra("IncrementID");
		if(StringUtil.isEmpty(_detailId))finish();
		
		_asyncQueryHandler=new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		// Token 1 and the name "queryLayOut" must match the check in onQueryComplete. The layout
		// has to arrive before the detail request, because rendering needs _layoutInfoList.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", IncrementDetailLayout.class);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onQueryComplete(int token, Object cookie,String queryName, List rs) {
		super.onQueryComplete(token, cookie, queryName, rs);
		if(token==1&&queryName.equals("queryLayOut")){
			// An empty or null layout result means the detail request is never sent, and the form
			// stays empty.
			if(rs!=null&&rs.size()>0){
				_layoutInfoList=rs;
				setAllFiledId(_layoutInfoList);
				requestByXML(101, null);
			}
		}
	}
	
	/**
	 * Request codes: 101 loads the detail and re-renders in view mode, and 106 reloads it but only
	 * patches the serial and inventory fields. 103 saves _request and 104 deletes the line. 107
	 * submits one typed serial number, passed in as data.
	 */
	private void requestByXML(int reqCode,Object data) {
		showProgressDialog();
		if(reqCode==101||reqCode==106){
			ReceivedDetailInfoRequest request=new ReceivedDetailInfoRequest();
			request.setReceivedDetailId(_detailId);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), reqCode, "m/mProductReceivedInfo.do?method=doShowProductReceivedItemInfo&ownerType=ProductMove",request ,ReceivedDetailInfoResponse.class);
		}
		else if(reqCode==103){
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), reqCode, "m/mProductReceivedInfo.do?method=doUpdateProductReceivedItem&ownerType=ProductMove", data, ReceivedDetailInfoResponse.class);
		}else if(reqCode==104){
			ReceivedDetailDeleteRequest request=new ReceivedDetailDeleteRequest();
			request.setReceivedDetailId(_detailId);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), reqCode, "m/mProductReceivedInfo.do?method=doDeleteProductReceivedItem&ownerType=ProductMove", request, XmlResponse.class);
		}else if(reqCode==107){
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), reqCode, "m/mProductSerial.do?method=doScanMISerialNo", data, XmlResponse.class);
		}
	}
	
	@Override
	public void onHandlerMessage(int reqCode, int respCode, Object respObject) {
		super.onHandlerMessage(reqCode, respCode, respObject);
		// The progress dialog closes for every reply. Failed replies (respCode not above zero) are
		// otherwise ignored.
		dismissProgressDialog();
		if(respCode>0){
			switch (reqCode) {
				case 101:
					_response=(ReceivedDetailInfoResponse) respObject;
					if(_response!=null&&_response.getRecord()!=null){
						// A full load always drops back to view mode, even straight after a save
						// from edit mode.
						_isEdite=false;
						updateViewData();
					}
					break;
					
				case 104:
					finish();
					break;
					
				case 103:
					// After a successful save, reload so the view shows the values the server now
					// holds.
					requestByXML(101, null);
					break;
					
				case 107:
					// After a serial number is accepted, use the lighter reload so the current
					// mode and any unsaved edits stay on screen.
					requestByXML(106, null);
					break;
					
				case 106:
					_response=(ReceivedDetailInfoResponse) respObject;
					if(_response!=null&&_response.getRecord()!=null){
						String serialNo=StringUtil.filterNULL(_response.getRecord().getSerialNo()),inventory=StringUtil.filterNULL(_response.getRecord().getInventoryNumber());
						// For the 106 reload, only the serial and inventory values are rewritten
						// in place. The view class cast must follow the current mode.
						if(_isEdite){
							FormFieldLayout flaySerial=(FormFieldLayout) _contentLayout.findViewWithTag(InProductIds.SERIALNO.getId());
							FormFieldLayout flayInv=(FormFieldLayout) _contentLayout.findViewWithTag(InProductIds.INVENTORY.getId());
							
							if(flaySerial!=null){	flaySerial.setValue(serialNo);	}
							if(flayInv!=null){	flayInv.setValue(inventory);	}
							
						}else{
							ViewFormField flaySerial=(ViewFormField) _contentLayout.findViewWithTag(InProductIds.SERIALNO.getId());
							ViewFormField flayInv=(ViewFormField) _contentLayout.findViewWithTag(InProductIds.INVENTORY.getId());
							
							if(flaySerial!=null){	flaySerial.setValue(serialNo);	}
							if(flayInv!=null){	flayInv.setValue(inventory);	}
							
						}
					}
					break;
					
				default:
					break;
			}	
		}
	}
	
	private void updateViewData(){
		// Must run first, because the flags and units it caches decide the visibility and hidden
		// fields below.
		setInitializeData(_response.getRecord());
		if(_showAllowedSerialNo){
			findViewById(R.id.searchButtonImage).setBackgroundResource(R.drawable.icon_titlebar_menubtn);//setting
		}else{
			findViewById(R.id.searchButtonImage).setBackgroundResource(R.drawable.icon_titlebar_scan);//scan
		}
		
		_titleTV.setText(StringUtil.filterNULL(_response.getRecord().getProductName()));
		// Example: in edit mode the save bar shows and the more button hides. In view mode the
		// more button shows only when editing is allowed. The scan button depends only on
		// _editAllowed.
		_saveLayout.setVisibility((_isEdite?View.VISIBLE:View.GONE));
		_moreLayout.setVisibility((_isEdite?View.GONE:(_editAllowed?View.VISIBLE:View.GONE)));
		_scanLayout.setVisibility((_editAllowed?View.VISIBLE:View.GONE));
		List<String> hiddenIds=new ArrayList<String>();
		if(!_showAllowedBatchNo)	hiddenIds.add(InProductIds.BATCHNO.getId());
		if(!_showAllowedSerialNo)	hiddenIds.add(InProductIds.SERIALNO.getId());
		// The increment quantity is shown only in view mode.
		if(_isEdite){
			hiddenIds.add(InProductIds.INVENTORYINCREMENT.getId());
		}
		if(_isEdite){
			// The form is rebuilt from scratch on every render, so any reference to an old field
			// view is stale after this call.
			_contentLayout.removeAllViews();
			ViewUtil.getContentpage4Edit(null, _contentLayout, _layoutInfoList, _response.getRecord(), this,dm,null,
					ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _contentLayout, REQUEST_RECEIVED_DETAIL,
							ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layoutInfoList),null, null, 
							ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layoutInfoList),null,null,new ExtendFieldLayoutHelper.SpecialVar(_specialFieldList,_callBackForSpecialListener)) ,
							hiddenIds.toArray(new String[hiddenIds.size()]));
		}else{
			_contentLayout.removeAllViews();
			ViewUtil.getPageContent4View(null, _contentLayout, _layoutInfoList, _response.getRecord(), this,
					hiddenIds.toArray(new String[hiddenIds.size()]),"", true, true, new Reference.CallBackForReference() {
				@Override
				public void OnClick(String fieldId) {
					if(fieldId.equals(InProductIds.SERIALNO.getId())){
						startToSerialList();
					}
				}
				
				@Override
				public List<String> setNeedFieldIds() {
					List<String> list=new ArrayList<String>();
					list.add(InProductIds.SERIALNO.getId());
					return list;
				}
			});
		}
	
		// Unit labels go on after the rebuild, because the field views are new. Inventory shows
		// the product unit and the increment shows the increment unit.
		setFieldUnitValue(_productUnit, InProductIds.INVENTORY.getId());
		setFieldUnitValue(_inventoryUnit, InProductIds.INVENTORYINCREMENT.getId());
		
		// Long-click on the serial value is cleared in both modes.
		if(_isEdite){
			FormFieldLayout flay=(FormFieldLayout) _contentLayout.findViewWithTag(InProductIds.SERIALNO.getId());
			if(flay!=null)	flay.getFieldValue().setOnLongClickListener(null);
		}else{
			ViewFormField flay=(ViewFormField) _contentLayout.findViewWithTag(InProductIds.SERIALNO.getId());
			if(flay!=null)	flay.getValueField().setOnLongClickListener(null);
		}
		// The batch read-only rule below applies only to the edit form.
		if(!_isEdite)return;
		if(!_editAllowedBatchNo){
			FormFieldLayout batchLay=(FormFieldLayout) _contentLayout.findViewWithTag(InProductIds.BATCHNO.getId());
			if(batchLay!=null)	ViewUtil.setViewReadonly(batchLay, true);
		}
	}
	
	/**
	 * Accepts either field class, so it works in both modes. A tag with no view on screen, or a
	 * view of any other class, is skipped silently.
	 */
	private void setFieldUnitValue(String value,String... fieldIds){
		for (int i = 0; i < fieldIds.length; i++) {
			String fieldId=fieldIds[i];
			View findView=_contentLayout.findViewWithTag(fieldId);
			TextView unitLable = null;
			if(findView!=null){
				if(findView instanceof FormFieldLayout){
					unitLable=((FormFieldLayout)findView).getUnitLabel();
				}else if(findView instanceof ViewFormField){
					unitLable=((ViewFormField)findView).getUnitLabel();
				}
				if(unitLable!=null){
					unitLable.setVisibility(View.VISIBLE);
					unitLable.setText(StringUtil.filterNULL(value));
				}
			}
		}
	};
	
	/**
	 * Seeds _request with the detail, station, warehouse and location ids. It also caches
	 * permission flags, which fall back to false through StringUtil.toBoolean, and the ids used by
	 * pickers, scans and the serial list.
	 */
	private void setInitializeData(ReceivedDetailInfoRecord record){
		_request.setReceivedDetailId(_detailId);
		_request.setStationId(StringUtil.filterNULL(record.getStationId()));
		_request.setWarehouseId(StringUtil.filterNULL(record.getWarehouseId()));
		_request.setInventoryLocationId(StringUtil.filterNULL(record.getInventoryLocationId()));
		
		_editAllowed=StringUtil.toBoolean(record.getEditAllowed(), false);
		_showAllowedBatchNo=StringUtil.toBoolean(record.getShowAllowedBatchNo(), false);
		_editAllowedBatchNo=StringUtil.toBoolean(record.getEditAllowedBatchNo(), false);
		_showAllowedSerialNo=StringUtil.toBoolean(record.getShowAllowedSerialNo(), false);
		_productUnit=StringUtil.filterNULL(record.getProductUnit());
		_inventoryUnit=StringUtil.filterNULL(record.getInventoryIncrementUnit());
		_productId=StringUtil.filterNULL(record.getProductId());
		_productCode=StringUtil.filterNULL(record.getProductCode());
		_productBarCode=StringUtil.filterNULL(record.getProductBarCode());
		_serialNoNumber=StringUtil.toDouble(record.getSerialNoNumber(), 0.0);
		_receivedGroupId=StringUtil.filterNULL(record.getReceivedGroupId());
		_wareHouseId=StringUtil.filterNULL(record.getWarehouseId());
		_wareHouseLocationId=StringUtil.filterNULL(record.getInventoryLocationId());
		_rcvId=StringUtil.filterNULL(record.getRcvId());
		_relationId=StringUtil.filterNULL(record.getRelationId());
	}
	
	public void onRightButtonClick(View view){
			// The menu is built once from getTopCenterList. Item clicks come back to
			// onMenuItemClickListener.
			if(_popupwindowMenu ==null){
				_popupwindowMenu =new PopupwindowMenu(getTopCenterList(),this,this);
			}
			if(!_popupwindowMenu.isShowing()){
				_popupwindowMenu.showPopupwindowMenu(view);
			}
		
	};
	
	public void onShowSearchBarClick(View view){
		// With serial numbers shown, the button opens a serial input popup. Otherwise it starts a
		// product code scan, whose result returns with request code 301.
		if(_showAllowedSerialNo){
			//序列号扫描
			if(_itPopupWindow==null){
				// The popup is built once. Its callbacks read the fields when clicked, so ids
				// refreshed by later reloads are still used.
				_itPopupWindow=new ITPopupWindow(this, new ITPopupWindow.ItPopupWindowCallBackListener() {
					@Override
					public void okClickListener(String serialNo) {
						if(StringUtil.isEmpty(serialNo)){
							if(_showAllowedSerialNo){
								displayMessage(R.string.serial_input_no_null);
							}else{
								displayMessage(R.string.barcode_or_code_input_no_null);
							}
						}else{
							// The search, cited object and item values here mirror the ones sent
							// to the serial list and the serial scanner, so all three refer to the
							// same detail line.
							SerialNoOperationRequest request=new SerialNoOperationRequest();
							request.setProductId(StringUtil.filterNULL(_productId));
							request.setSerialNo(serialNo);
							request.setSearchId(StringUtil.filterNULL(_rcvId));//显示方式分类的标识
							request.setSearchType("MoveDeliver");//显示方式分类
							request.setCitedObjId(StringUtil.filterNULL(_relationId));//入库单的delid
							request.setCitedObjType("MoveIn");//引用序列号表中的对象
							request.setObjItemType("InvItem");//序列号对于的单据类型（入库单：InvItem）
							request.setObjItemId(StringUtil.filterNULL(_detailId));//入库单的明细主键
							
							requestByXML(107, request);
						}
					}
	
					@Override
					public void scanClickListener() {
						// The serial scanner returns with 302. Any return reloads with code 106,
						// whatever its result code.
						QRProductMoveSerialNoIntentForm intentForm=new QRProductMoveSerialNoIntentForm(null);
						SerialBean bean=new SerialBean();
						bean.setProductId(_productId);//物品ID
						bean.setObjType("MoveIn");
						bean.setObjId(_incrementId);//单据ID单据的主键id
						
						bean.setSearchId(_rcvId);//标识ID单据的rcvid
						bean.setSearchType("MoveDeliver");//显示方式分类
						bean.setCitedObjId(_relationId);
						bean.setCitedObjType("MoveIn");
						
						bean.setObjItemType("InvItem");//入库单详细必传
						bean.setObjItemId(_detailId);//入库单详细id
						intentForm.setSerialBean(bean);
						intentForm.setQrScan(new QRScanProductReceive(IncrementDetailInfoActivity.this, true, "serialNo"));		
						Intent intent=new Intent();
						startActivityForResult(IntentFormManager.setIntentForm(intentForm, IncrementDetailInfoActivity.this, intent), 302);
						_itPopupWindow.dismiss();
					}
				});
				// Set only when the popup is first built, so the label reflects the flag value at
				// that time.
				_itPopupWindow.setLabelValue(_showAllowedSerialNo?R.string.serial_number:R.string.barcode_or_code);
			}
			
			_itPopupWindow.showAsDropDown(_titleTV);
			
		}else{
			//产品扫描
			QRScanIntentForm intentForm=new QRScanIntentForm(null);
			// Only QR_SCAN_TYPE_MULTI results with a non-null list are used, in onActivityResult.
			intentForm.setQrScan(new QRScanProductReceive(this,false,"NoOrBarCode"));
			startActivityForResult(IntentFormManager.setIntentForm(intentForm, this, new Intent()), 301);
		}
	};
	
	/**
	 * The ids 1 (edit) and 2 (delete) are the values switched on in onMenuItemClickListener.
	 */
	private ArrayList<TopMenuItem> getTopCenterList(){
		ArrayList<TopMenuItem> list = new ArrayList<TopMenuItem>();
		list.add(new TopMenuItem(Integer.valueOf(1), Integer.valueOf(R.drawable.icon_menu_edit)
				, getString(R.string.common_menu_edit)));
		list.add(new TopMenuItem(Integer.valueOf(2), Integer.valueOf(R.drawable.icon_menu_delete)
				, getString(R.string.common_menu_delete)));
		return list;
	};

	public void onLeftButtonClick(View view){
		// Back from edit mode re-renders from the last _response. updateViewData re-seeds _request
		// and the cached warehouse ids, so unsaved form edits and picker choices are dropped.
		if(_isEdite){
			_isEdite=false;
			updateViewData();
		}else{
			finish();
		}
	};

	@SuppressWarnings("rawtypes")
	public void setAllFiledId(List<CommonLayOut> list){
		if(list!=null&&list.size()>0){
			_allFiledIdList.clear();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				CommonLayOut record = (CommonLayOut) iter.next();
				_allFiledIdList.add(record.getFieldId());
			}
		}
	};
	
	private View.OnClickListener _saveClickListener=new View.OnClickListener() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public void onClick(View v) {
			Vector<String> selectedFieldList=new Vector<String>();
			for (String filedId : _allFiledIdList) {
				FormFieldLayout flay=(FormFieldLayout) _contentLayout.findViewWithTag(filedId);
				// isShown leaves out fields that are hidden or missing from the edit form, so only
				// visible values are validated and saved. Non-null views with these tags are
				// assumed to be FormFieldLayout.
				if(flay!=null&&flay.isShown()){
					selectedFieldList.add(filedId);
				}
			}
			List<String> errorMsgList=ViewUtil.validateFormValues(selectedFieldList, _contentLayout,IncrementDetailInfoActivity.this);
			if(errorMsgList!=null&&!errorMsgList.isEmpty()){
				showErrorMsg(errorMsgList);
				// Any validation error stops the save before _request is touched.
				return;
			}
			// copy each visible field value into the request through its setter
			for (String	fieldId : selectedFieldList) {
				FormFieldLayout flay=(FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				String 	value = flay.getValue();
				// The setter name is "set" plus the layout field name passed through
				// StringUtil.toFirstLetterUpperCase. getDeclaredMethod finds only setters declared
				// on ReceivedDetailUpdateRequest itself that take one String. Any other name
				// throws, prints a trace, and that field is not copied.
				String setMethodName="set"+StringUtil.toFirstLetterUpperCase(flay.getLayOutData().getFieldName());
				Method setNameMethod=null;
				Class cls = ReceivedDetailUpdateRequest.class;
				try {
					setNameMethod=cls.getDeclaredMethod(setMethodName, String.class);
					setNameMethod.invoke(_request, value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Set after the reflected copies, so no layout field can replace the detail id sent
			// with 103.
			_request.setReceivedDetailId(_detailId);
			requestByXML(103, _request);
		}
	};
	
	private List<String> _specialFieldList=new ArrayList<String>();
	/**
	 * The serial field opens the serial list. Any other special field opens the online object
	 * picker, pre-filled with the current value and object type. Warehouse also sends owner info
	 * in the request tag, and location sends the current warehouse id. Results return as
	 * REQUEST_RECEIVED_DETAIL.
	 */
	private ExtendFieldLayoutHelper.CallBackForSpecialListener _callBackForSpecialListener=new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
		@Override
		public void specialListener(String fieldId) {
			if(fieldId.equals(InProductIds.SERIALNO.getId())){
				startToSerialList();
			}else{
				// This callback is wired only into the edit form, so the FormFieldLayout cast
				// matches the current mode.
				FormFieldLayout flay=(FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				String selectObjectType=flay.getRefObjName();
				String selectObjectName=flay.getValue();
				Intent intent 		= new Intent();
				HashMap<String, String> tagMap= new HashMap<String, String>();
				tagMap.put("fieldId", fieldId);
				intent.putExtra("selectName", selectObjectName);
				intent.putExtra("objectType", selectObjectType);
				if(fieldId.equals(InProductIds.WAREHOUSE.getId())){
					intent.putExtra("selectNameId", _wareHouseId);
					
					tagMap.put("OwnerType", "ProRcvInv");
					tagMap.put("OwnerId", _receivedGroupId);
				}else if(fieldId.equals(InProductIds.LOCATION.getId())){
					intent.putExtra("selectNameId", _wareHouseLocationId);
					
					tagMap.put("WareHouseId", _wareHouseId);
				};
				intent.putExtra("requestTag", tagMap);
				intent.putExtra("singleSelection", true);
				intent.putExtra("canSelectEmpty", true);
				intent.putExtra("showOther", false);
				intent.setClass(IncrementDetailInfoActivity.this, SelectObjectOnLineInfoActivity.class);
				startActivityForResult(intent, REQUEST_RECEIVED_DETAIL);
			
			}
		}
	};
	
	@Override
	public void onMenuItemClickListener(int menuItemId) {
		switch (menuItemId) {
		case 1:
			// Entering edit mode re-renders from the cached _response, with no server call.
			_isEdite=true;
			updateViewData();
			break;
		case 2:
			showDeleteDialog();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * The serial list returns with 303. Any return triggers the 106 reload, so the serial and
	 * inventory values refresh.
	 */
	private void startToSerialList() {
		Intent intent=new Intent(this, SerialNoSelectListActivity.class);
		SerialBean bean=new SerialBean();
		bean.setProductId(_productId);//物品ID
		bean.setEditAllowed(_editAllowed);
		bean.setObjType("MoveIn");
		bean.setObjId(_incrementId);//单据ID单据的主键id
		
		bean.setSearchType("MoveDeliver");//显示方式分类
		bean.setSearchId(_rcvId);//标识ID单据的rcvid
		bean.setCitedObjType("MoveIn");
		bean.setCitedObjId(_relationId);
		bean.setObjItemType("InvItem");//入库单详细必传
		bean.setObjItemId(_detailId);//入库单详细id
		intent.putExtra("SerialRecord", bean);
		startActivityForResult(intent, 303);
	};
	

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUEST_RECEIVED_DETAIL&&resultCode==200){
			// Only the warehouse and location picks are intercepted here, in addition to the
			// generic value write-back done by the helper.
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout, new ExtendFieldLayoutHelper.CallBackForSetRecord() {
				@Override
				public void getRecords(String fieldId,String	selectValue,String	selectedObjectId,Object 	selectRecord,HashMap<String, String> requestTag) {
					if(fieldId.equals(InProductIds.WAREHOUSE.getId())){
						// Example: changing the warehouse from A to B stores B in _request, then
						// clears the location field and its cached id. Picking A again while A is
						// current changes nothing.
						if(!_wareHouseId.equals(selectedObjectId)){
							_request.setWarehouseId(selectedObjectId);
							_wareHouseId=selectedObjectId;
							
							FormFieldLayout batchLay=(FormFieldLayout) _contentLayout.findViewWithTag(InProductIds.LOCATION.getId());
							if(batchLay!=null){
								batchLay.setValue("");
								_wareHouseLocationId="";
								_request.setInventoryLocationId("");
							}
						}
					}else if(fieldId.equals(InProductIds.LOCATION.getId())){
						if(!_wareHouseLocationId.equals(selectedObjectId)){
							_request.setInventoryLocationId(selectedObjectId);
							_wareHouseLocationId=selectedObjectId;
						}
					}
				}
				@Override
				public String[] setNeedFieldIds() {
					return new String[]{InProductIds.WAREHOUSE.getId(),InProductIds.LOCATION.getId()};
				}
			});
		
		}else if(resultCode==Activity.RESULT_OK&&requestCode==301){
			QRScan qrScan = (QRScan)data.getSerializableExtra("qrScan");
			// Only QR_SCAN_TYPE_MULTI, which carries a list of codes, is handled. Edit mode is forced
			// first so the inventory field is a FormFieldLayout when the dialog buttons write to
			// it.
			if(qrScan.getScanType()==QRScan.QR_SCAN_TYPE_MULTI){
				List<String> serialList=qrScan.getUserSelectedMenu().getData();
				if(serialList!=null){
					if(_isEdite==false){
						_isEdite=true;
						updateViewData();
					}
					setProductScanBack(serialList);
				}
			}
		}else if(requestCode==303||requestCode==302){
			requestByXML(106, null);
		}
	}
	
	/**
	 * Empty scans are skipped. When the product has neither a code nor a barcode, every scan is an
	 * error. Example: code "A1", barcode "" and scans ["A1","B2",""] give 1 correct and 1 error.
	 */
	private void setProductScanBack(List<String> values) {
		List<String> correctValues = new ArrayList<String>();
		List<String> errorValues = new ArrayList<String>();
		for (int i = 0; i < values.size(); i++) {
			String value = values.get(i);
			if(StringUtil.isEmpty(value))	continue;
			if(StringUtil.isEmpty(_productCode)&&StringUtil.isEmpty(_productBarCode)){
				errorValues.add(value);
			}else{
				if(_productCode.equals(value)||_productBarCode.equals(value)){
					correctValues.add(value);
				}else{
					errorValues.add(value);
				}
			}
		}
		showDetailDialog(correctValues,errorValues);
	}
	
	/**
	 * Reset sets the inventory field to the correct count. Overlay adds that count to the current
	 * value, and the double sum means 3 plus 2 is written as "5.0". Cancel changes nothing.
	 */
	private void showDetailDialog(final List<String> correctValues ,final  List<String> errorValues){
		final 	CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);			
		View 	buildView=LayoutInflater.from(this).inflate(R.layout.dialog_received_scan_detail_layout, null);
		
		TextView correctNumTextView = (TextView)buildView.findViewById(R.id.tv_correct_number);
		TextView errorNumTextView = (TextView)buildView.findViewById(R.id.tv_error_number);
		Button correctViewButton = (Button)buildView.findViewById(R.id.btn_correct_detail);
		Button errorViewButton = (Button)buildView.findViewById(R.id.btn_error_detail);
		Button resetButton = (Button)buildView.findViewById(R.id.btn_reset);
		Button overlayButton = (Button)buildView.findViewById(R.id.btn_superposition);
		Button cancelButton = (Button)buildView.findViewById(R.id.btn_cancel);
		
		correctNumTextView.setText(StringUtil.toString(correctValues.size()));
		errorNumTextView.setText(StringUtil.toString(errorValues.size()));
		// INVISIBLE rather than GONE keeps the dialog layout in place when a list is empty.
		correctViewButton.setVisibility(correctValues.size()>0?View.VISIBLE:View.INVISIBLE);
		errorViewButton.setVisibility(errorValues.size()>0?View.VISIBLE:View.INVISIBLE);
		//查看正确数据
		correctViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IncrementDetailInfoActivity.this, ShowScanResultActivity.class);
				intent.putExtra("Type", 1);
				intent.putStringArrayListExtra("Values", (ArrayList<String>)correctValues);
				IncrementDetailInfoActivity.this.startActivity(intent);
			}
		});
		//错误数据详情
		errorViewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IncrementDetailInfoActivity.this, ShowScanResultActivity.class);
				intent.putExtra("Type", 2);
				intent.putStringArrayListExtra("Values", (ArrayList<String>)errorValues);
				IncrementDetailInfoActivity.this.startActivity(intent);
			}
		});
		//重置按钮
		resetButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FormFieldLayout UL1=(FormFieldLayout) _contentLayout.findViewWithTag(InProductIds.INVENTORY.getId());
				if(UL1!=null){	UL1.setValue("" + correctValues.size());	}
				if(_scanBackDialog!=null)	_scanBackDialog.dismiss();
			}
		});
		//叠加按钮
		overlayButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FormFieldLayout UL1=(FormFieldLayout) _contentLayout.findViewWithTag(InProductIds.INVENTORY.getId());
				if (UL1!=null){
					// A non-numeric or empty inventory value is read as 0 before the correct count
					// is added.
					double num=StringUtil.stringTodouble(UL1.getValue(), true, 0);
					UL1.setValue("" + (num+correctValues.size()));
				}
				if(_scanBackDialog!=null)	_scanBackDialog.dismiss();
			}
		});
		//取消按钮
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(_scanBackDialog!=null)	_scanBackDialog.dismiss();
			}
		});
		builder.setCustomView(buildView);
		// A new dialog replaces _scanBackDialog on each scan. The buttons dismiss whichever dialog
		// the field holds when they are clicked.
		_scanBackDialog=builder.create();
		_scanBackDialog.setCanceledOnTouchOutside(true);
		_scanBackDialog.show();			
	};
	
	private void showDeleteDialog(){
		// The delete confirmation is created once and reused. Confirming sends 104, and a
		// successful reply closes the screen.
		if(_deleteDialog==null){
			_deleteDialog=UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {
				@Override
				public void onDelete(Object data) {
					requestByXML(104, null);
				}
			});
		}
		_deleteDialog.show();
	};
}
