/*
 * Builds the advanced search form for the sales week plan list from six field layouts, each
 * identified by a fixed id that is also the tag of its form view. The form is built around the
 * SalesWeekPlanListRequest from the fragment arguments, and getRequest later copies every field's
 * current value back into that same object. Reference fields open SelectObjectOnLineInfoActivity,
 * and the chosen value is written back into the field whose id travelled with the request.
 * validateFormValues adds a start-before-end date check to the generic field validation.
 */
package com.sollazo.imanage.salesweekplan.fragment;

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
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.salesweekplan.SalesWeekPlanListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Advanced search form for the sales week plan list.
 */
public class SalesWeekPlanListAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener {

    /**
     * Request code for the reference picker; onActivityResult accepts a result only for this code.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 1;
    private static final String TAG = "SalesWeekPlanListAdvanceSearchFragment";
    /**
     * Filled by createLayout with all six ids and read by clearing and validation, so onCreateView
     * must have run before either is used.
     */
    private Vector<String> _allFiledIdList;
    private String _companyId = "";

    private ViewGroup _infoLayout;
	
	private SalesWeekPlanListRequest request;
	
	/**
	 * Each id is used as the tag that findViewWithTag searches for, so the six values must stay
	 * unique within _infoLayout.
	 */
	private enum SalesWeekPlanListAdvanceSearchIds {
        PLAN_NO_ID("-100000"),
        PLAN_SUBJECT_LABEL_ID("-100001"),
        APPROVER_ID("-100002"),
        STARTDATE_ID("-100003"),
        ENDDATE_ID("-100004"),
        SELECTED_STATUS_ID("-100005");

        String id;

        SalesWeekPlanListAdvanceSearchIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public SalesWeekPlanListAdvanceSearchFragment() {
    	_allFiledIdList = new Vector<String>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup parentLayout = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing_scroll, null);
        _infoLayout = (ViewGroup) parentLayout.findViewById(R.id.linearLayout1);

        List<LayOut> list = createLayout();
        // getRequest later writes into this same object rather than a new request.
        request = (SalesWeekPlanListRequest)this.getArgumentRequest();
        ViewUtil.getContentpage4Edit(null, _infoLayout, list,request,
                getActivity(), null, null, this, true);
        return parentLayout;
    }

    private List<LayOut> createLayout() {
        List<LayOut> resultList = new ArrayList<LayOut>();
        CommonLayOut commonLayOut;
        commonLayOut = ViewUtil.createSimpleLayout(SalesWeekPlanListAdvanceSearchIds.PLAN_NO_ID.getId(),
        		"TEXT", "planNo",
                 R.string.simple_layout_sales_week_plan_adv_1, "1");
        resultList.add(commonLayOut);

        commonLayOut = ViewUtil.createSimpleLayout(SalesWeekPlanListAdvanceSearchIds.PLAN_SUBJECT_LABEL_ID.getId(),
        		"TEXT", "planSubjectLabel",
        		R.string.simple_layout_sales_week_plan_adv_2, "1");
        resultList.add(commonLayOut);
        // Reference field whose picker is told to look up InternalUser objects via the layout's
        // ref object name.
        commonLayOut = ViewUtil.createSimpleLayout(SalesWeekPlanListAdvanceSearchIds.APPROVER_ID.getId(),
        		"REFREENCE", "approver",
        		R.string.simple_layout_sales_week_plan_adv_3, "1");
        commonLayOut.setRefObjName("InternalUser");
        resultList.add(commonLayOut);

        commonLayOut =ViewUtil.createSimpleLayout(SalesWeekPlanListAdvanceSearchIds.STARTDATE_ID.getId(), 
        		"DATE", "startDate",
        		R.string.simple_layout_sales_week_plan_adv_4, "1");
        resultList.add(commonLayOut);
        
        commonLayOut =ViewUtil.createSimpleLayout(SalesWeekPlanListAdvanceSearchIds.ENDDATE_ID.getId(), 
        		"DATE", "endDate",
        		R.string.simple_layout_sales_week_plan_adv_5, "1");
        resultList.add(commonLayOut);
        // Multi-select status field filled from the public code table, marked mandatory with the
        // notnull pattern, so an empty selection should fail validation.
        commonLayOut = ViewUtil.createSimpleLayout(SalesWeekPlanListAdvanceSearchIds.SELECTED_STATUS_ID.getId(),
        		"MUTILIST", "selectedStatus",
                 R.string.simple_layout_sales_week_plan_adv_6, "1");
        commonLayOut.setIsFromPublicCodeTable("true");
        commonLayOut.setRefObjName("SalesWeekPlanStatus");
        commonLayOut.setIsMandatory("true");
        commonLayOut.setValidatePattern("notnull");
        resultList.add(commonLayOut);
        
        // Cleared before refilling, so building the layout again does not duplicate ids.
        _allFiledIdList.clear(); 
        for (SalesWeekPlanListAdvanceSearchIds item : SalesWeekPlanListAdvanceSearchIds.values()) {
            _allFiledIdList.add(item.getId());
        }
        
        return resultList;
    }

    @Override
    public void clearSearchCondition() {
        clearDisplayData();
    }

    private void clearDisplayData() {
    	clearDisplayDataByFieldIds(_allFiledIdList);
    }

    /**
     * Every listed field is set to an empty string; a null list does nothing.
     */
    private void clearDisplayDataByFieldIds(Vector<String> fieldIds) {
        if (fieldIds == null) return;
        for (String fieldId : fieldIds) {
            ViewUtil.setValueByFieldId(_infoLayout, fieldId, "");
        }
    }

    @Override
    public Serializable getRequest() {
        // All six fields must exist in _infoLayout; a missing tag leaves a null layout and
        // getValue throws.
        FormFieldLayout planNo = (FormFieldLayout) _infoLayout.findViewWithTag(SalesWeekPlanListAdvanceSearchIds.PLAN_NO_ID.getId());
        FormFieldLayout planSubjectLabel = (FormFieldLayout) _infoLayout.findViewWithTag(SalesWeekPlanListAdvanceSearchIds.PLAN_SUBJECT_LABEL_ID.getId());
        FormFieldLayout apprpver = (FormFieldLayout) _infoLayout.findViewWithTag(SalesWeekPlanListAdvanceSearchIds.APPROVER_ID.getId());
        FormFieldLayout startDate = (FormFieldLayout) _infoLayout.findViewWithTag(SalesWeekPlanListAdvanceSearchIds.STARTDATE_ID.getId());
        FormFieldLayout endDate = (FormFieldLayout) _infoLayout.findViewWithTag(SalesWeekPlanListAdvanceSearchIds.ENDDATE_ID.getId());
        FormFieldLayout selectedStatus = (FormFieldLayout) _infoLayout.findViewWithTag(SalesWeekPlanListAdvanceSearchIds.SELECTED_STATUS_ID.getId());
        request.setPlanNo(planNo.getValue());
        request.setPlanSubjectLabel(planSubjectLabel.getValue());
        request.setApprover(apprpver.getValue());
        request.setStartDate(startDate.getValue());
        request.setEndDate(endDate.getValue());
        request.setSelectedStatus(selectedStatus.getValue());
        return request;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag is the field id. The field's current value goes out as
        // "selectName", and the id rides in the "requestTag" map so the result can find the field
        // again.
        String fieldId = (String) v.getTag();
        FormFieldLayout organisationLayout = (FormFieldLayout) _infoLayout.findViewWithTag(fieldId);
        String refObjName = organisationLayout.getRefObjName();
        String organisationId = organisationLayout.getValue();
        HashMap requestParam = new HashMap();
        requestParam.put("fieldId", fieldId);
        Intent intent = new Intent(getActivity(), SelectObjectOnLineInfoActivity.class);
        intent.putExtra("selectName", organisationId);
        intent.putExtra("objectType", refObjName);
        intent.putExtra("requestTag", requestParam);
        startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 writes the returned "selectName" into the field named by the
        // returned field id.
        if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
            HashMap requestTag = (HashMap) data.getSerializableExtra("requestTag");
            String organisationName = data.getStringExtra("selectName");
            String fieldId = (String) requestTag.get("fieldId");
            ViewUtil.setValueByFieldId(_infoLayout, fieldId, organisationName);
        }
    }

    @Override
    public boolean validateFormValues() {
        // Generic checks run first over all six ids; the date-order check then adds to the same
        // error list.
        List<String> resultErrMap = ViewUtil.validateFormValues(_allFiledIdList, _infoLayout, getActivity().getApplicationContext());
        FormFieldLayout startDate = (FormFieldLayout) _infoLayout.findViewWithTag(SalesWeekPlanListAdvanceSearchIds.STARTDATE_ID.getId());
        FormFieldLayout endDate = (FormFieldLayout) _infoLayout.findViewWithTag(SalesWeekPlanListAdvanceSearchIds.ENDDATE_ID.getId());
        // The order check runs only when both date fields exist and both hold values; a single
        // date or an empty field is not compared.
        if (!StringUtil.isEmpty(startDate) && !StringUtil.isEmpty(endDate)
        		&& !StringUtil.isEmpty1(startDate.getValue())
        		&& !StringUtil.isEmpty1(endDate.getValue())){
	        Date startD = DateUtil.getDateFromString(startDate.getValue());
	        Date endD = DateUtil.getDateFromString(endDate.getValue());
	        // Equal dates pass. A start date one day after the end date makes compareTo positive
	        // and adds the warning.
	        if(startD.compareTo(endD) > 0){
	        	resultErrMap.add(getResources().getString(R.string.sales_week_plan_advance_warning));
	        }
        }

        // Inverted meaning: false means there are no errors, and true means errors were found and
        // shown.
        if (resultErrMap == null || resultErrMap.isEmpty()) {
            return false;
        }
        UIComponentManager.getErrorMsgComponent().showErrorMsg(resultErrMap);
        return true;
    }
}
