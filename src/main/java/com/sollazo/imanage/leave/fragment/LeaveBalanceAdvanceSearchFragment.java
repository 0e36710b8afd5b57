/*
 * Builds a one-field advanced-search form for the leave balance list, where the user picks a show
 * type from the public code table "LeaveBanlanceShowType". The constructor defines the layout.
 * onCreateView renders it, pre-filled straight from the request argument, and getRequest writes
 * the chosen value back into that same request. The field is mandatory, so validation reports an
 * error when it is left empty.
 */
package com.sollazo.imanage.leave.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.leave.LeaveBalanceListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LeaveBalanceAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener{
	private final static String TAG=LeaveBalanceAdvanceSearchFragment.class.getSimpleName();
	/**
	 * The single field id also serves as its view's tag.
	 */
	private final static String[] _fieldIds ={"-100000"};
	private ViewGroup _contentView;
	private Vector<String> _allFiledIdList=new Vector<String>();//to store all fieldId in current layoutView
	
	private LeaveBalanceListRequest request;
	private List<LayOut> layoutList=new ArrayList<LayOut>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		_contentView=(ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);

		//request
		request = (LeaveBalanceListRequest) getArgumentRequest();
		
		// Unlike the leave search form, the request object itself is the model the form is
		// pre-filled from.
		ViewUtil.getContentpage4Edit(null, _contentView, layoutList, request,
				getActivity(), null, null, LeaveBalanceAdvanceSearchFragment.this, true);

		return _contentView;
	}
	
	@Override
	public void clearSearchCondition() {
		clearDisplayData();
	}
	
	private void clearDisplayData(){
		clearDisplayDataByFieldIds(_fieldIds);
	}
	
	/**
	 * Writes an empty string into each listed field; a null array does nothing.
	 */
	private void clearDisplayDataByFieldIds(String[] fieldIds){
		if(fieldIds==null)return;
		for(String fieldId:fieldIds){
			ViewUtil.setValueByFieldId(_contentView, fieldId, "");
		}
	}

	public LeaveBalanceAdvanceSearchFragment() {
		super();
		CommonLayOut layOut1=ViewUtil.createSimpleLayout(_fieldIds[0], "LIST", "showType",
				R.string.simple_layout_leave_balance_adv_1,"2");
		layOut1.setIsFromPublicCodeTable("true");
		layOut1.setRefObjName("LeaveBanlanceShowType");
		layOut1.setIsMandatory("true");
		layOut1.setValidatePattern("notnull");
		layoutList.add(layOut1);
		for(String fieldId:_fieldIds){
			_allFiledIdList.add(fieldId);
		}
	}
	@Override
	public Serializable getRequest() {
		// Overwrites showType even when it is blank; this must run after onCreateView has set
		// _contentView and request.
		request.setShowType(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[0])).getValue());
		return request;
	}

	/**
	 * Left empty, because the single list field sends no click to a selection activity.
	 */
	@Override
	public void onClick(View v) {

	}
	
	@Override
	public boolean validateFormValues() {
		List<String> msgList = ViewUtil.validateFormValues(_allFiledIdList, _contentView,
				getActivity().getApplicationContext());
		// A true result means errors were found and shown; false means the form passed.
		if (msgList == null || msgList.isEmpty()) {
			return false;
		}
		UIComponentManager.getErrorMsgComponent().showErrorMsg(msgList);
		return true;
	}

	@Override
	public boolean isShowCleanAllBtn() {
		return false;
	}
}
