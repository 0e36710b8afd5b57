/*
 * Builds the advance-search form for stock checks and fills a StockCheckListRequest from it.
 * onCreateView first runs createLayout, which defines eight fields and records their ids, then
 * SetCallBack, which builds the company and warehouse handlers, and then has ViewUtil render the
 * fields into _infoLayout. Company and warehouse open SelectObjectOnLineInfoActivity with request
 * code 1. On result, _callBackForSetRecord is passed to setValuesToExtendLayout, and its
 * getRecords keeps the selection as an id on the request. getRequest copies each field's displayed
 * value onto the request through reflection, while clearing blanks both the fields and the two
 * stored ids.
 */
package com.sollazo.imanage.stockcheck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckListRequest;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class StockCheckListAdvanceSearchFragment extends BaseAdvanceFragment{
	
	private static final String TAG = StockCheckListAdvanceSearchFragment.class.getSimpleName();
	public static final int REQUESTCODE_ONLINEACTIVITY = 1;	
	/**
	 * Each id is the view tag of one form field and is how findViewWithTag and
	 * ViewUtil.setValueByFieldId locate it; the ids must stay distinct within this form.
	 */
	private enum StockCheckListAdvanceSearchIds {
		COMPANY_ID("-100000"),
		
		STOCK_CHECK_NAME_ID("-100001"),
		
		STOCK_CHECK_CODE_ID("-100002"),
		
		STOCK_CHECK_DATE_ID("-100003"),
		
		WARE_HOUSE_LOC_ID("-100004"),
		
		CHECKERS_ID("-100005"),
		
		SUPERVISORS_ID("-100006"),
		
		STATUS_ID("-100007");
		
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
	 * Ids of every field in display order, filled by createLayout. Clearing, validation and
	 * getRequest loop over it, so a new field must be added both here and in createLayout.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();;
	
	/**
	 * Besides the field values, this request holds companyId and warehouseLocId. Within this class
	 * they are set only by getRecords and cleared in clearDisplayDataByFieldIds.
	 */
	private StockCheckListRequest _request;
	
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;
	
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.acitvity_common_nothing_scroll, null);
		_infoLayout = (ViewGroup) rootView
				.findViewById(R.id.linearLayout1);		
		
		List<LayOut> list = createLayout();
		_request = (StockCheckListRequest) getArgumentRequest();		
		
		// Must run before getRefreenceFieldListener below, which takes _specialVar; if it ran
		// later, that call would receive null.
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
						StockCheckListAdvanceSearchFragment.REQUESTCODE_ONLINEACTIVITY, 
						ExtendFieldLayoutHelper.getIsSingleSelectionIds(list), 
						null, 
						null, ExtendFieldLayoutHelper.getCanBeSelectEmptyId(list),
						null, null, _specialVar),
				true);
		
		return rootView;
	}
	
	/**
	 * Fields use the type strings REFREENCE, TEXT, DATE and MUTILIST, and each carries the request
	 * property name that getRequest maps to a setter. The id list is cleared before it is
	 * refilled, so repeated calls do not duplicate ids.
	 */
	private List<LayOut> createLayout(){
		List<LayOut> list = new ArrayList<LayOut>();
		
		CommonLayOut layOut1 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.COMPANY_ID.getId(), "REFREENCE", "companyName", R.string.simple_layout_stock_check_adv_1, "1");
		layOut1.setRefObjName("Groups");
		layOut1.setIsSingleSelection("true");
		
		CommonLayOut layOut2 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.STOCK_CHECK_NAME_ID.getId(), "TEXT", "stockCheckName", R.string.simple_layout_stock_check_adv_2, "1");
		
		
		CommonLayOut layOut3 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.STOCK_CHECK_CODE_ID.getId(), "TEXT", "stockCheckCode", R.string.simple_layout_stock_check_adv_3, "1");
		
	
		CommonLayOut layOut4 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.STOCK_CHECK_DATE_ID.getId(), "DATE", "stockCheckDate", R.string.simple_layout_stock_check_adv_4, "1");
		
		
		CommonLayOut layOut5 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.WARE_HOUSE_LOC_ID.getId(), "REFREENCE", "warehouseLoc", R.string.simple_layout_stock_check_adv_5, "1");
		layOut5.setRefObjName("WareHouse");
		layOut5.setIsSingleSelection("true");
		
		
		// Checkers and supervisors both reference InternalUser and allow multiple selection. They
		// are not in specialVarList, so no stored id is kept for them.
		CommonLayOut layOut6 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.CHECKERS_ID.getId(), "REFREENCE", "checkers", R.string.simple_layout_stock_check_adv_6, "1");
		layOut6.setRefObjName("InternalUser");
		layOut6.setIsSingleSelection("false");
		
		
		CommonLayOut layOut7 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.SUPERVISORS_ID.getId(), "REFREENCE", "supervisors", R.string.simple_layout_stock_check_adv_7, "1");
		layOut7.setRefObjName("InternalUser");
		layOut7.setIsSingleSelection("false");
		
		// 状态
		CommonLayOut layOut8 = ViewUtil.createSimpleLayout(StockCheckListAdvanceSearchIds.STATUS_ID.getId(), "MUTILIST", "status", R.string.simple_layout_stock_check_adv_8, "1");
		// Status values come from the public code table StockCheckStatus. It is the only field
		// marked mandatory with pattern "notnull", which validateFormValues checks through
		// ViewUtil.
		layOut8.setIsFromPublicCodeTable("true");
		layOut8.setRefObjName("StockCheckStatus");
		layOut8.setIsMandatory("true");
		layOut8.setValidatePattern("notnull");
		layOut8.setIsSingleSelection("false");
		
		list.add(layOut1);
		list.add(layOut2);
		list.add(layOut3);
		list.add(layOut4);
		list.add(layOut5);
		list.add(layOut6);
		list.add(layOut7);
		list.add(layOut8);
		
		_allFiledIdList.clear();
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.COMPANY_ID.getId());
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.STOCK_CHECK_NAME_ID.getId());
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.STOCK_CHECK_CODE_ID.getId());
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.STOCK_CHECK_DATE_ID.getId());
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.WARE_HOUSE_LOC_ID.getId());
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.CHECKERS_ID.getId());
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.SUPERVISORS_ID.getId());
		_allFiledIdList.add(StockCheckListAdvanceSearchIds.STATUS_ID.getId());

		return list;
	}
	
	@Override
	public void clearSearchCondition() {
		clearDisplayData();
	}
	
	private void clearDisplayData() {
		clearDisplayDataByFieldIds(_allFiledIdList);
	}
	
	private void clearDisplayDataByFieldIds(Vector<String> fieldIds) {
		if(fieldIds == null) {
			return;
		}
		for(String id : fieldIds) {
			ViewUtil.setValueByFieldId(_infoLayout, id, "");
			// Company and warehouse keep an id on the request apart from the displayed name, so
			// both ids are blanked here. Without this, the old id would stay on the request after
			// its name field is emptied.
			if(StockCheckListAdvanceSearchIds.COMPANY_ID.getId().equalsIgnoreCase(id)){
				_request.setCompanyId("");
			}
			if(StockCheckListAdvanceSearchIds.WARE_HOUSE_LOC_ID.getId().equalsIgnoreCase(id)){
				_request.setWarehouseLocId("");
			}
		}
	}
	
	@Override
	public Serializable getRequest() {		
		// The setter is found as "set" plus the field name passed through
		// StringUtil.toFirstLetterUpperCase, taking one String. A failed lookup or invoke is
		// printed and skipped, so that property keeps its earlier value. Every id must resolve to
		// a FormFieldLayout, so onCreateView must have run.
		for(String id : _allFiledIdList) {
			FormFieldLayout view = (FormFieldLayout)_infoLayout.findViewWithTag(id);
			String value = view.getValue();
			Method method;
			String fieldName = view.getLayOutData().getFieldName();
			try {
				method = StockCheckListRequest.class.getMethod(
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
		// Only result code 200 is applied; any other result leaves the fields and the stored ids
		// unchanged.
		if(requestCode == StockCheckListAdvanceSearchFragment.REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			
			ExtendFieldLayoutHelper.setValuesToExtendLayout(
					data, 
					_infoLayout, 
					_callBackForSetRecord);
			
		}
	}
	
	@Override
	public boolean validateFormValues() {
		// Returns true only when ViewUtil reports messages, which are shown first. True therefore
		// means invalid input, for example an empty status.
		boolean v_valid_flag = false;
		List<String> result = ViewUtil.validateFormValues(_allFiledIdList, _infoLayout, this.getActivity().getApplicationContext());
		if(result != null && !result.isEmpty()) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(result);
			v_valid_flag = true;
		}
		return v_valid_flag;
	}
	

	/**
	 * Registers company and warehouse as special fields handled by specialListener, and builds the
	 * record callback that stores their selected ids.
	 */
	private void SetCallBack(){
		
		List<String> specialVarList = new ArrayList<String>();

		specialVarList.add(StockCheckListAdvanceSearchFragment.StockCheckListAdvanceSearchIds.COMPANY_ID.getId());
		specialVarList.add(StockCheckListAdvanceSearchFragment.StockCheckListAdvanceSearchIds.WARE_HOUSE_LOC_ID.getId());

		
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
				
				// Company opens as single-selection with an empty choice allowed, and warehouse as
				// single-selection only. Each passes its currently stored id as selectNameId, so
				// after a pick that getRecords stored, reopening sends that id back.
				if(StockCheckListAdvanceSearchIds.COMPANY_ID.getId().equalsIgnoreCase(id)) {
					intent.putExtra("singleSelection", true);
					intent.putExtra("canSelectEmpty", "true");
					intent.putExtra("selectNameId", StringUtil.toString(_request.getCompanyId()));
				}else if (StockCheckListAdvanceSearchIds.WARE_HOUSE_LOC_ID.getId().equalsIgnoreCase(id)) {
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectNameId", StringUtil.toString(_request.getWarehouseLocId()));
				}
				// The "fieldId" entry lets the result be matched to the field that started the
				// selection.
				intent.putExtra("requestTag", hashMap);
				startActivityForResult(intent,
						StockCheckListAdvanceSearchFragment.REQUESTCODE_ONLINEACTIVITY);
			}
		});
		
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {
			
			@Override
			public void getRecords(String fieldId,
					String refObjName, String records, Object record, HashMap<String, String> tag) {
			
				// The records string becomes the company id or the warehouse id, matched by field
				// id; results for any other field are ignored.
				if(StockCheckListAdvanceSearchIds.COMPANY_ID.getId().equalsIgnoreCase(fieldId)){
					_request.setCompanyId(records);
				}else if (StockCheckListAdvanceSearchIds.WARE_HOUSE_LOC_ID.getId().equalsIgnoreCase(fieldId)) {
					_request.setWarehouseLocId(records);
				}
				
			}
			
			// Returns the same two ids that getRecords handles, company and warehouse.
			@Override
			public String[] setNeedFieldIds() {
				
				return new String[] {
					StockCheckListAdvanceSearchFragment.StockCheckListAdvanceSearchIds.COMPANY_ID.getId(),
					StockCheckListAdvanceSearchFragment.StockCheckListAdvanceSearchIds.WARE_HOUSE_LOC_ID.getId()
				};
			}
		};
	}
	

}
