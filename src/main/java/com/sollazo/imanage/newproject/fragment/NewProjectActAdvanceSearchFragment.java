/*
 * Builds the advanced search form for a project's activity list and moves criteria between that
 * form and a NewProjectActListRequest. onCreateView copies the incoming request into a SearchBean
 * so ViewUtil can prefill the fields, and getRequest writes the edited values back into the same
 * request. Fields are found through their field ids, which serve as view tags. Reference fields
 * open an online object picker, and onActivityResult writes the chosen name into the field whose
 * id made the round trip in the intent.
 */
package com.sollazo.imanage.newproject.fragment;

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
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.newproject.NewProjectActListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewProjectActAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener{

	private ViewGroup _contentView;
	private NewProjectActListRequest _request;

	/**
	 * Request code for the object picker; onActivityResult accepts results only for this code.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY=5;

	/**
	 * These ids are the view tags of the form fields; createLayout uses every entry except index
	 * 3.
	 */
	private static final String[] _fieldIds = new String[]{
		"-100001",
		"-100002",
		"-100003",
		"-100004",
		"-100005",
		"-100006",
		"-100007"
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater
				.inflate(R.layout.acitvity_common_nothing, null);

		List<LayOut> layout = createLayout();

		// The request passed in as an argument is kept and edited in place, and getRequest returns
		// that same object.
		_request = (NewProjectActListRequest) getArgumentRequest();
		SearchBean bean = new SearchBean();
		bean.setActivityManagers(_request.getActivityManagers());
		bean.setActivityName(_request.getActivityName());
		bean.setActivityNo(_request.getActivityNO());
		bean.setDisplayStatus(_request.getStatus());
		bean.setPlanEndDate(_request.getPlanEndDate());
		bean.setPlanStartDate(_request.getPlanStartDate());
		// The bean's iteration-name field is filled with the request's iteration id.
		bean.setIterationName(_request.getIterationId());

		// Builds the editable form from the layout and prefills it from the bean; this fragment is
		// passed as the click listener that onClick serves.
		ViewUtil.getContentpage4Edit(null, _contentView, layout, bean, getActivity(), null, null, this, true);
		return _contentView;
	}

	/**
	 * Each entry binds a field id, a widget type, a bean property, a label and a final code
	 * string, in the order the fields appear.
	 */
	private List<LayOut> createLayout(){
		List<LayOut> layout = new ArrayList<LayOut>();

		layout.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "ActivityName", R.string.simple_layout_project_activity_adv_1, "1"));
		layout.add(ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "ActivityNo", R.string.simple_layout_project_activity_adv_2, "1"));
		layout.add(ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "ActivityManagers", R.string.simple_layout_project_activity_adv_3, "2"));
		layout.add(ViewUtil.createSimpleLayout(_fieldIds[4], "DATE", "PlanStartDate", R.string.simple_layout_project_activity_adv_4, "3"));
		layout.add(ViewUtil.createSimpleLayout(_fieldIds[5], "DATE", "PlanEndDate", R.string.simple_layout_project_activity_adv_5, "3"));
		// The status field is a multi-select whose options come from the public ActivityStatus
		// code table.
		CommonLayOut status = ViewUtil.createSimpleLayout(_fieldIds[6], "MUTILIST", "displayStatus", R.string.simple_layout_project_activity_adv_6, "3");
		status.setRefObjName("ActivityStatus");
		status.setIsFromPublicCodeTable("true");
		layout.add(status);
		return layout;		
	}

	@Override
	public void clearSearchCondition() {
		clearDisplayData();
	}

	private void clearDisplayData(){
		clearDisplayDataByFieldIds(_fieldIds);
	}

	/**
	 * Blanks every listed field by its tag; a null array does nothing.
	 */
	private void clearDisplayDataByFieldIds(String[] arr)
	{
		if(arr==null)
		{
			return;
		}
		for(String fieldId: arr)
		{
			ViewUtil.setValueByFieldId(_contentView, fieldId, "");
		}
	}

	@Override
	public Serializable getRequest() {
		// Reads each field back by its tag and overwrites the matching request property, including
		// with empty values.
		_request.setActivityName(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[0])).getValue());
		_request.setActivityNO(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[1])).getValue());
		_request.setActivityManagers(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[2])).getValue());
		_request.setPlanStartDate(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[4])).getValue());
		_request.setPlanEndDate(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[5])).getValue());
		_request.setStatus(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[6])).getValue());
		return _request;
	}
	@Override
	public void onClick(View v) {
		// The clicked view's tag names the form field. For the managers field the picker allows
		// multiple internal users and committee teams; for index 3 it is a single-select activity
		// picker. Any other tag sends an empty object type.
		String tag = (String) v.getTag();
		FormFieldLayout formFieldLayout = (FormFieldLayout) _contentView.findViewWithTag(tag);
		Intent intent = new Intent();
		HashMap<String, String> reqTag = new HashMap<String,String>();
		// The field id makes the round trip in the intent so the result can find which field to
		// fill.
		reqTag.put("fieldId", tag);
		// The field's current value goes along so the picker can show the existing selection.
		intent.putExtra("selectName", formFieldLayout.getValue());
		String objectType = "";
		if (_fieldIds[2].equals(tag)){
			objectType = "InternalUser";
			intent.putExtra("singleSelection", false);
			intent.putExtra("menuType", "UserAndCommitteesTeams");
		} else if (_fieldIds[3].equals(tag)){
			objectType = "Activity";
			intent.putExtra("singleSelection", true);
		}
		intent.putExtra("objectType", objectType);
		intent.putExtra("requestTag", reqTag);

		intent.setClass(getActivity(), SelectObjectOnLineInfoActivity.class);
		startActivityForResult(intent,REQUESTCODE_ONLINEACTIVITY);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A picker closed without returning data leaves the form unchanged.
		if(data==null)
			return;

		HashMap<String, String> reqTag =(HashMap<String, String>) data.getSerializableExtra("requestTag");
		String selectName = data.getStringExtra("selectName");
		String fieldId = reqTag.get("fieldId");
		// the selection page reports success with result code 200
		if(requestCode == REQUESTCODE_ONLINEACTIVITY && resultCode == 200){
			((FormFieldLayout)_contentView.findViewWithTag(fieldId)).setValue(selectName);
			// When the returned field id is index 4, the selected record's id is also stored as
			// the request's iteration id.
			if (_fieldIds[4].equals(fieldId)){
				ObjectRecord activity = (ObjectRecord) data.getSerializableExtra("result");
				_request.setIterationId(activity.getId());
			}
		}
	}

	/**
	 * Carrier for prefilling: ViewUtil reads it through its getters, named by the layout's
	 * property names.
	 */
	class SearchBean extends BusinessBaseModel{
		private String activityName;
		private String activityNo;
		private String activityManagers;
		private String parentActivityName;
		private String iterationName;
		private String planStartDate;
		private String planEndDate;
		private String displayStatus;

		public String getActivityName() {
			return activityName;
		}
		public void setActivityName(String activityName) {
			this.activityName = activityName;
		}
		public String getActivityNo() {
			return activityNo;
		}
		public void setActivityNo(String activityNo) {
			this.activityNo = activityNo;
		}
		public String getActivityManagers() {
			return activityManagers;
		}
		public void setActivityManagers(String activityManagers) {
			this.activityManagers = activityManagers;
		}
		public String getParentActivityName() {
			return parentActivityName;
		}
		public void setParentActivityName(String parentActivityName) {
			this.parentActivityName = parentActivityName;
		}
		public String getIterationName() {
			return iterationName;
		}
		public void setIterationName(String iterationName) {
			this.iterationName = iterationName;
		}
		public String getPlanStartDate() {
			return planStartDate;
		}
		public void setPlanStartDate(String planStartDate) {
			this.planStartDate = planStartDate;
		}
		public String getPlanEndDate() {
			return planEndDate;
		}
		public void setPlanEndDate(String planEndDate) {
			this.planEndDate = planEndDate;
		}
		public String getDisplayStatus() {
			return displayStatus;
		}
		public void setDisplayStatus(String displayStatus) {
			this.displayStatus = displayStatus;
		}

		@Override
		public String getName() {
			// Reports the activity name as the bean's name.
			return activityName;
		}

	}
}
