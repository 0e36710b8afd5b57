/*
 * Builds the advance-search form for stock-check items (product, barcode, batch number, serial
 * number) and copies its values into a StockCheckItemListRequest. onCreateView must run first:
 * createLayout defines the fields and records their ids, SetCallBack prepares the special
 * listener, and ViewUtil renders the fields into _infoLayout. Product is picked through
 * SelectObjectOnLineInfoActivity under request code 1, while barcode and serial number open a QR
 * scan screen under request code 2. onActivityResult writes either result back into the matching
 * field, and getRequest later reads every field by its tag and sets it on the request through
 * reflection.
 */
package com.sollazo.imanage.stockcheck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanSingle;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckItemListRequest;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class StockCheckItemListAdvanceSearchFragment extends BaseAdvanceFragment{
	
	private static final String TAG = StockCheckItemListAdvanceSearchFragment.class.getSimpleName();
	public static final int REQUESTCODE_ONLINEACTIVITY = 1;	
	/**
	 * Each constant's id is the view tag of one form field, so findViewWithTag and
	 * ViewUtil.setValueByFieldId find fields by these strings; the ids must stay distinct within
	 * this form.
	 */
	private enum StockCheckListAdvanceSearchIds {
		PRODUCT_ID("-100000"),
		
		BARCODE_NUMBER_ID("-100001"),
		
		BATCH_NO_ID("-100002"),
		
		SERIAL_NO_ID("-100003");
		
		String id;
		
		StockCheckListAdvanceSearchIds(String id) {
			this.id = id;
		}
		
		public String getId() {
			return this.id;
		}
	}
	
	
	private ViewGroup _infoLayout;
	
	/**
	 * Ids of every field in display order. Clearing, validation and getRequest all loop over this
	 * list, so a new field must be added both here and in createLayout.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();;
	
	/**
	 * Taken from the fragment arguments in onCreateView; getRequest fills and returns this same
	 * instance rather than building a new one.
	 */
	private StockCheckItemListRequest _request;
	
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;
	
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
	
	/**
	 * Kept apart from REQUESTCODE_ONLINEACTIVITY (1) so that onActivityResult can tell scan
	 * results from online selection results.
	 */
	private static final int REQUEST_CODE_GO_TO_QRCODE = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.acitvity_common_nothing_scroll, null);
		_infoLayout = (ViewGroup) rootView
				.findViewById(R.id.linearLayout1);		
		
		List<LayOut> list = createLayout();
		_request = (StockCheckItemListRequest) getArgumentRequest();		
		
		// Must run before getRefreenceFieldListener below, which receives _specialVar; if it ran
		// later, that call would get the field's initial null.
		SetCallBack();
		ViewUtil.getContentpage4Edit(
				null, 
				_infoLayout, 
				list, 
				_request, 
				getActivity(), 
				null, 
				null, 
				ExtendFieldLayoutHelper.getRefreenceFieldListener(
						this, 
						_infoLayout, 
						StockCheckItemListAdvanceSearchFragment.REQUESTCODE_ONLINEACTIVITY, 
						ExtendFieldLayoutHelper.getIsSingleSelectionIds(list), 
						null, 
						null, ExtendFieldLayoutHelper.getCanBeSelectEmptyId(list),
						null, null, _specialVar),
				true);
		
		/**
		 * 隐藏批号
		 */
		FormFieldLayout v_format = (FormFieldLayout)_infoLayout.findViewWithTag(StockCheckListAdvanceSearchIds.BATCH_NO_ID.getId());
		// The batch number field is only hidden; it stays in _allFiledIdList, so it is still
		// cleared, validated and copied into the request.
		if(v_format != null){
			v_format.setVisibility(View.GONE);
		}
		
		return rootView;
	}
	
	/**
	 * Each field is given an id, a type string for ViewUtil, the request property name that
	 * getRequest turns into a setter, a label resource and "1". The id list is cleared before it
	 * is refilled, so a second call, as on a recreated view, does not add duplicate ids.
	 */
	private List<LayOut> createLayout(){
		List<LayOut> list = new ArrayList<LayOut>();
		
		CommonLayOut layOut1 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.PRODUCT_ID.getId(), "REFREENCE", "productName", R.string.simple_layout_stock_check_other_item_adv_1, "1");
		layOut1.setRefObjName("Product");
		layOut1.setIsSingleSelection("true");
		
		CommonLayOut layOut2 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.BARCODE_NUMBER_ID.getId(), "SCAN", "barCodeNumber", R.string.simple_layout_stock_check_other_item_adv_2, "1");
		
		
		CommonLayOut layOut3 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.BATCH_NO_ID.getId(), "TEXT", "batchNo", R.string.simple_layout_stock_check_other_item_adv_3, "1");
		
	
		CommonLayOut layOut4 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.SERIAL_NO_ID.getId(), "SCAN", "serialNo", R.string.simple_layout_stock_check_other_item_adv_4, "1");
		
		list.add(layOut1);
		list.add(layOut2);
		list.add(layOut3);
		list.add(layOut4);
		
		_allFiledIdList.clear();
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.PRODUCT_ID.getId());
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.BARCODE_NUMBER_ID.getId());
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.BATCH_NO_ID.getId());
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.SERIAL_NO_ID.getId());

		return list;
	}
	
	@Override
	public void clearSearchCondition() {
		clearDisplayData();
	}
	
	private void clearDisplayData() {
		clearDisplayDataByFieldIds(_allFiledIdList);
	}
	
	/**
	 * Sets each field's displayed value to the empty string and ignores a null list. The request
	 * is not touched here; the blank values reach it on the next getRequest call.
	 */
	private void clearDisplayDataByFieldIds(Vector<String> fieldIds) {
		if(fieldIds == null) {
			return;
		}
		for(String id : fieldIds) {
			ViewUtil.setValueByFieldId(_infoLayout, id, "");
		}
	}
	
	@Override
	public Serializable getRequest() {		
		// For each field, the setter is looked up as "set" plus the field name passed through
		// StringUtil.toFirstLetterUpperCase, taking one String. Any lookup or invoke failure is
		// printed and skipped, leaving that property as it was. This relies on onCreateView having
		// filled _infoLayout, since every id must resolve to a FormFieldLayout.
		for(String id : _allFiledIdList) {
			FormFieldLayout view = (FormFieldLayout)_infoLayout.findViewWithTag(id);
			String value = view.getValue();
			Method method;
			String fieldName = view.getLayOutData().getFieldName();
			try {
				method = StockCheckItemListRequest.class.getMethod(
						"set" + StringUtil.toFirstLetterUpperCase(fieldName), new Class[] {String.class});						
				method.invoke(_request, new Object[] {value});
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return _request;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Online selection results are applied only with result code 200. Scan results are handled
		// for any result code, as long as data is present.
		if(requestCode == StockCheckItemListAdvanceSearchFragment.REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			
			ExtendFieldLayoutHelper.setValuesToExtendLayout(
					data, 
					_infoLayout, 
					_callBackForSetRecord);
			
		}else if(requestCode == REQUEST_CODE_GO_TO_QRCODE){
			if(data == null){
				return;
			}
			// The scan carries the HashMap tag set in specialListener, whose "fieldId" entry names
			// the field that started the scan, for example "-100001" for the barcode field.
			QRScan qrScan = (QRScan) data.getSerializableExtra("qrScan");
			if(qrScan == null){
				return;
			}
			HashMap<String, String> hashMap = (HashMap<String, String>) (qrScan == null ? null : qrScan.getTag());
			String fieldId = hashMap.get("fieldId");
			if(qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE){
				// The first entry of the selected menu's data is taken as the scanned code and
				// written into the field that started the scan.
				String barCode = qrScan.getUserSelectedMenu().getData().get(0);
				ViewUtil.setValueByFieldId(_infoLayout, fieldId, barCode);
			}
		}
	}
	
	@Override
	public boolean validateFormValues() {
		// Returns true only when ViewUtil reports at least one message, after those messages have
		// been shown. True therefore marks invalid input, and false means nothing was reported.
		boolean v_valid_flag = false;
		List<String> result = ViewUtil.validateFormValues(_allFiledIdList, _infoLayout, this.getActivity().getApplicationContext());
		if(result != null && !result.isEmpty()) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(result);
			v_valid_flag = true;
		}
		return v_valid_flag;
	}
	

	/**
	 * Builds _specialVar, which pairs the barcode and serial number ids with specialListener, and
	 * _callBackForSetRecord, which onActivityResult passes along when an online selection result
	 * arrives.
	 */
	private void SetCallBack(){
		
		List<String> specialVarList = new ArrayList<String>();

		specialVarList.add(StockCheckItemListAdvanceSearchFragment.StockCheckListAdvanceSearchIds.BARCODE_NUMBER_ID.getId());
		specialVarList.add(StockCheckItemListAdvanceSearchFragment.StockCheckListAdvanceSearchIds.SERIAL_NO_ID.getId());

		
		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(specialVarList, new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
			
			@Override
			public void specialListener(String id) {
				FormFieldLayout layout = (FormFieldLayout) _infoLayout.findViewWithTag(id);
				
				String value = layout.getValue();
				String objectType = layout.getRefObjName();
				Intent intent = new Intent(getActivity(), SelectObjectOnLineInfoActivity.class);
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("fieldId", id);
				intent.putExtra("selectName", value);
				intent.putExtra("objectType", objectType);
				
				// Both ids in specialVarList take this branch. The scan screen is started through
				// IntentFormManager with request code 2, and the field id travels in the
				// QRScanSingle tag.
				if(StockCheckListAdvanceSearchIds.BARCODE_NUMBER_ID.getId().equalsIgnoreCase(id) || StockCheckListAdvanceSearchIds.SERIAL_NO_ID.getId().equalsIgnoreCase(id)){
					QRScan qrScan = new QRScanSingle();
					qrScan.setTag(hashMap);
					intent.putExtra("qrScan", qrScan);
					QRScanIntentForm form = new QRScanIntentForm(null);
					form.setQrScan(qrScan);
					Intent startIntent = IntentFormManager.setIntentForm(form, getActivity(), new Intent());
					startActivityForResult(startIntent, REQUEST_CODE_GO_TO_QRCODE);
					
					return;
				}
				intent.putExtra("requestTag", hashMap);
				startActivityForResult(intent,
						StockCheckItemListAdvanceSearchFragment.REQUESTCODE_ONLINEACTIVITY);
				
			}
		});
		
		// getRecords does nothing and setNeedFieldIds lists no ids, so a selected record adds
		// nothing to the request beyond what getRequest reads from the fields.
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {
			
			@Override
			public void getRecords(String fieldId,
					String refObjName, String records, Object record, HashMap<String, String> tag) {
			
				
			}
			
			@Override
			public String[] setNeedFieldIds() {
				
				return new String[] {
					
				};
			}
		};
	}
	

}
