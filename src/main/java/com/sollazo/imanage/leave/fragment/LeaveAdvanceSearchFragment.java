/*
 * Builds an advanced-search form for leave records with six fields. The form is pre-filled from
 * the list request passed in as an argument, and the edited values are written back into that same
 * request. The constructor defines the field layouts, each keyed by a fixed field id. onCreateView
 * copies the request into a SearchBean and has ViewUtil render the form from those layouts.
 * Clicking a selectable field opens SelectObjectOnLineInfoActivity, and its result is routed back
 * to the field through the id carried in the "requestTag" map.
 */
package com.sollazo.imanage.leave.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.leave.LeaveListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/** When creating the layoutList please note the sequence number.
 *
 */

public class LeaveAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener{
	private final static String TAG=LeaveAdvanceSearchFragment.class.getSimpleName();
	/**
	 * Request code shared by onClick and onActivityResult, so the selection activity's result can
	 * be recognised when it returns.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY=5;
	/**
	 * Each field id doubles as the tag of its view, and the index order matches the constructor
	 * and getRequest: 0 is LeaveType, 1 Reason, 2 Requestor, 3 StartTime, 4 FinishTime and 5
	 * Status.
	 */
	private final static String[] _fieldIds ={"-100000","-100001","-100002","-100003","-100004","-100005"};
	/**
	 * Assigned only when a selection result arrives for the status field.
	 */
	private List<ObjectRecord> records;

	private ViewGroup _contentView;
	/**
	 * Filled with every field id in the constructor, so validateFormValues checks all six fields.
	 */
	private Vector<String> _allFiledIdList=new Vector<String>();//to store all fieldId in current layoutView
	
	private LeaveListRequest request;
	private List<LayOut> layoutList=new ArrayList<LayOut>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent; the form fields are then built inside it by
		// ViewUtil.getContentpage4Edit.
		_contentView=(ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);

		//request
		request = (LeaveListRequest) getArgumentRequest();
		
		// The bean carries the request's current values into the rendered form; reason and
		// requestor pass through StringUtil.filterNULL, while the other values are copied as they
		// are.
		LeaveAdvanceSearchFragment.SearchBean bean=new LeaveAdvanceSearchFragment.SearchBean();
		bean.setLeaveType(request.getLeaveType());
		bean.setReason(StringUtil.filterNULL(request.getReason()));
		bean.setRequestor(StringUtil.filterNULL(request.getRequestor()));
		bean.setStartTime(request.getStartTime());
		bean.setFinishTime(request.getFinishTime());
		bean.setStatus(request.getStatus());
		
		ViewUtil.getContentpage4Edit(null, _contentView, layoutList, bean,
				getActivity(), null, null, LeaveAdvanceSearchFragment.this, true);

		return _contentView;
	}
	
	@Override
	public void clearSearchCondition() {
		// Only the displayed values are blanked; the request keeps its old values until getRequest
		// copies the blanks into it.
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

	public LeaveAdvanceSearchFragment() {
		super();
		// Layouts are added in field-id order and built once per instance, so the list is ready
		// before onCreateView renders it.
		layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[0], "REFREENCE", "LeaveType",
				R.string.simple_layout_leave_adv_1,"1"));
		layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "Reason",
				R.string.simple_layout_leave_adv_2,"1"));
		layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "Requestor",
				R.string.simple_layout_leave_adv_3,"2"));
		layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[3], "DATE", "StartTime",
				R.string.simple_layout_leave_adv_4,"2"));
		layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[4], "DATE", "FinishTime",
				R.string.simple_layout_leave_adv_5,"2"));
		// Status is a multi-select backed by the public code table "LeaveStatus", and is marked
		// mandatory with the "notnull" pattern, so an empty status makes validateFormValues report
		// an error.
		CommonLayOut layOut1=ViewUtil.createSimpleLayout(_fieldIds[5], "MUTILIST", "Status",
				R.string.simple_layout_leave_adv_6,"2");
		layOut1.setIsFromPublicCodeTable("true");
		layOut1.setRefObjName("LeaveStatus");
		layOut1.setIsMandatory("true");
		layOut1.setValidatePattern("notnull");
		layoutList.add(layOut1);
		for(String fieldId:_fieldIds){
			_allFiledIdList.add(fieldId);
		}
	}
	@Override
	public Serializable getRequest() {
		// Each field is found by its id tag and cast to FormFieldLayout. This needs onCreateView
		// to have run first, because both _contentView and request are set there. The same request
		// object is updated in place and returned.
		request.setLeaveType(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[0])).getValue());
		request.setReason(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[1])).getValue());
		request.setRequestor(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[2])).getValue());
		request.setStartTime(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[3])).getValue());
		request.setFinishTime(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[4])).getValue());
		request.setStatus(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[5])).getValue());
		return request;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag is its field id. It is used to read the field's current value and
		// is sent in the map, so the result can find the same field again.
		String fieldId=(String)v.getTag();
		FormFieldLayout layout2=(FormFieldLayout)_contentView.findViewWithTag(fieldId);
		String name=layout2.getValue();
		HashMap<String,String> hashMap=new HashMap<String,String>();
		hashMap.put("fieldId", fieldId);
		Intent intent1=new Intent(getActivity(),SelectObjectOnLineInfoActivity.class);
		intent1.putExtra("selectName", name);
		// Requestor picks are limited to "InternalUser" objects, and leave-type picks to
		// "LeaveType" with single selection; other fields send no object type.
		if(_fieldIds[2].equals(fieldId)){
			intent1.putExtra("objectType", "InternalUser");//only select user
		}else if(_fieldIds[0].equals(fieldId)){
			intent1.putExtra("objectType", "LeaveType");//only select leave type
			intent1.putExtra("singleSelection", true);//only single select
		}
		intent1.putExtra("requestTag", hashMap);
		startActivityForResult(intent1, REQUESTCODE_ONLINEACTIVITY);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result from the selection activity with code 200 is applied; any other result
		// leaves the form unchanged.
		if(requestCode==REQUESTCODE_ONLINEACTIVITY&&200==resultCode){
			@SuppressWarnings("unchecked")
			HashMap<String,String> hashMap=(HashMap<String,String>)data.getSerializableExtra("requestTag");
			String selectNames=data.getStringExtra("selectName");
			// The field id comes back in the map sent by onClick, so the selected names are
			// written into the field that was clicked.
			String trim_fieldId=hashMap.get("fieldId");
			//display in target
			ViewUtil.setValueByFieldId(_contentView, trim_fieldId, selectNames);
			//records info
			if(_fieldIds[5].equals(trim_fieldId))records=(List<ObjectRecord>)data.getSerializableExtra("results");
		}
	}
	
	@Override
	public boolean validateFormValues() {
		// Per-field messages come from ViewUtil, and a date-order message may be added after them.
		List<String> msgList = ViewUtil.validateFormValues(_allFiledIdList, _contentView,
				getActivity().getApplicationContext());
		FormFieldLayout layout2=(FormFieldLayout)_contentView.findViewWithTag(_fieldIds[3]);
		FormFieldLayout layout3=(FormFieldLayout)_contentView.findViewWithTag(_fieldIds[4]);
		// The date-order check runs only when both date fields exist and hold text. A start later
		// than the finish adds leave_info_time_msg, while equal times pass.
		if(!StringUtil.isEmpty(layout2)&&!StringUtil.isEmpty(layout3)&&!StringUtil.isEmpty1(layout2.getValue())&&!StringUtil.isEmpty1(layout3.getValue())){
			if(DateUtil.getDateFromString(layout2.getValue(), "yyyy-MM-dd HH:mm:ss").
					compareTo(DateUtil.getDateFromString(layout3.getValue()))>0)
				msgList.add(getResources().getString(R.string.leave_info_time_msg));
		}
		// A true result means errors were found and shown; false means the form passed.
		if (msgList == null || msgList.isEmpty()) {
			return false;
		}
		UIComponentManager.getErrorMsgComponent().showErrorMsg(msgList);
		return true;
	}

	/**
	 * Holds one value per search field so the form can be pre-filled; getName returns the reason.
	 */
	class SearchBean extends BusinessBaseModel{
		private String _leaveType;
		private String _reason;
		private String _requestor;
		private String _startTime;
		private String _finishTime;
		private String _status;

		public String getLeaveType() {
			return _leaveType;
		}

		public void setLeaveType(String _leaveType) {
			this._leaveType = _leaveType;
		}

		public String getReason() {
			return _reason;
		}

		public void setReason(String _reason) {
			this._reason = _reason;
		}

		public String getRequestor() {
			return _requestor;
		}

		public void setRequestor(String _requestor) {
			this._requestor = _requestor;
		}

		public String getStartTime() {
			return _startTime;
		}

		public void setStartTime(String _startTime) {
			this._startTime = _startTime;
		}

		public String getFinishTime() {
			return _finishTime;
		}

		public void setFinishTime(String _finishTime) {
			this._finishTime = _finishTime;
		}

		public String getStatus() {
			return _status;
		}

		public void setStatus(String _status) {
			this._status = _status;
		}

		@Override
		public String getName() {
			return _reason;
		}
		
	}

}
