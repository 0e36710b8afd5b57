/*
 * Builds the advanced search form for stock check batch items, with a single text field for the
 * batch number. The request object comes from the fragment arguments. getRequest copies each
 * field's value into it by calling a setter named after the field. Reference fields open
 * SelectObjectOnLineInfoActivity, and its result is written back into the form through
 * ExtendFieldLayoutHelper. _allFiledIdList lists the form's field ids and drives clearing, reading
 * and validation.
 */
package com.sollazo.imanage.stockcheck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckBatchItemListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class StockCheckBatchItemListAdvanceSearchFragment extends BaseAdvanceFragment {
	private static final String TAG = StockCheckBatchItemListAdvanceSearchFragment.class.getSimpleName();
	/**
	 * The same code is used to start the selection activity and to recognise its result in
	 * onActivityResult.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 1;

	private ViewGroup _infoLayout;

	// 所有field id列表
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
	private StockCheckBatchItemListRequest _request;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so no container layout params apply; the fields are added to
		// linearLayout1 inside it.
		ViewGroup contentPage =(ViewGroup) inflater.inflate(
				R.layout.acitvity_common_nothing_scroll, null);
		_infoLayout =(ViewGroup)contentPage.findViewById(R.id.linearLayout1);
		List<LayOut> list = createLayout();
		_request = (StockCheckBatchItemListRequest)getArgumentRequest();
		// Must run before the form is built, because the reference field listener below receives
		// _specialVar.
		SetCallBack();
		ViewUtil.getContentpage4Edit(
				null,
				_infoLayout,
				list,
				_request,
				getActivity(),
				null,
				null,
				ExtendFieldLayoutHelper.getRefreenceFieldListener(this, 
						_infoLayout, 
						REQUESTCODE_ONLINEACTIVITY, 
						ExtendFieldLayoutHelper.getIsSingleSelectionIds(list), 
						null, 
						null, 
						ExtendFieldLayoutHelper.getCanBeSelectEmptyId(list),
						null, 
						null, 
						_specialVar), true);
		return contentPage;
	}
	
	private List<LayOut> createLayout(){
		List<LayOut> layoutList= new ArrayList<LayOut>();
		layoutList
				.add(ViewUtil
						.createSimpleLayout(
								StockCheckListAdvanceSearchIds.BATCH_NO_ID
										.getId(),
								"TEXT",
								"batchNo",
								R.string.simple_layout_stock_check_other_batchitem_adv_1,
								"1"));
		// Rebuilt on each call so the ids match the current layout list, without duplicates from
		// earlier calls.
		_allFiledIdList.clear();
		for (LayOut o:layoutList) {
			_allFiledIdList.add(o.getFieldId());
		}
		return layoutList;
	}
	
	@Override
	public void clearSearchCondition() {
		clearDisplayData();
	}
	
	/**
	 * 删除有显示内容
	 */
	private void clearDisplayData() {
		clearDisplayDataByFieldIds(_allFiledIdList);
	}
	
	/**
	 * 根据ids删除有显示内容
	 * 
	 */
	private void clearDisplayDataByFieldIds(Vector<String> fieldIds) {
		if (fieldIds == null) {
			return;
		}
		// Each field is set to an empty string, so the request fields become empty strings rather
		// than null on the next getRequest.
		for (String id:fieldIds) {
			ViewUtil.setValueByFieldId(_infoLayout, id, "");
		}
	}

	@Override
	public Serializable getRequest() {
		// For each field, the method name is "set" plus its field name with the first letter
		// upper-cased, e.g. batchNo gives setBatchNo.
		for(String id:_allFiledIdList){
			FormFieldLayout ff = (FormFieldLayout)_infoLayout.findViewWithTag(id);
			String value = ff.getValue();
			String fieldName = ff.getLayOutData().getFieldName();
			String methodName = "set" + StringUtil.toFirstLetterUpperCase(fieldName);
			try {
				// A field with no matching String setter is only printed and skipped, so the
				// request keeps its old value for that field.
				StockCheckBatchItemListRequest.class.getMethod(methodName, String.class).invoke(_request, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return _request;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUESTCODE_ONLINEACTIVITY:
			// Only result code 200 is applied; any other result leaves the form unchanged.
			if (200 == resultCode){
				ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _infoLayout, _callBackForSetRecord);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public boolean validateFormValues() {
		// Returns true when there are errors and shows them, so callers should treat true as
		// failed validation.
		List<String> list = ViewUtil.validateFormValues(_allFiledIdList, _infoLayout, getActivity().getApplicationContext());
		if (list != null && !list.isEmpty()) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(list);
			return true;
		}
		return false;
	}
	
	private void SetCallBack() {
		ArrayList<String> fieldIds = new ArrayList<String>();
		// The special field id list starts empty.
		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(fieldIds, new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
			
			@Override
			public void specialListener(String fieldId) {
				// Passes the field's current value, its reference object type and a tag holding
				// the field id, so the result can be written back to the right field.
				FormFieldLayout ff = (FormFieldLayout)_infoLayout.findViewWithTag(fieldId);
				String selectName = ff.getValue();
				String selectObjectType = ff.getRefObjName();
				Intent intent = new Intent(getActivity(),
						SelectObjectOnLineInfoActivity.class);
				HashMap<String, String> mapRequestTag = new HashMap<String, String>();
				mapRequestTag.put("fieldId", fieldId);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", selectObjectType);
				intent.putExtra("requestTag", mapRequestTag);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			}
		});
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {
			
			// Both callbacks do nothing: no records are captured and no extra field ids are asked
			// for.
			@Override
			public void getRecords(String eventId, String titleId, String valueId,
					Object recordObj, HashMap<String, String> valueMap) {}
			
			@Override
			public String[] setNeedFieldIds() {
				return new String[] {};
			}
		};
	}
	
	private enum StockCheckListAdvanceSearchIds{
		/**
		 * Negative id for the fixed batch number field; it becomes the field's view tag, found by
		 * findViewWithTag.
		 */
		BATCH_NO_ID("-100002");

		String id;
		StockCheckListAdvanceSearchIds(String id){
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
