/*
 * Builds an advanced search form for deliverables, prefilled from the argument request, and writes
 * the user's edits back into that same request object. onCreateView reads the
 * DeliverableListRequest, builds nine field layouts tagged with _fieldIds, fills them through a
 * SearchBean and hides fields depending on whether the request comes from an activity. onClick
 * opens pickers for the reference fields, and onActivityResult writes the picked value back into
 * the field with the matching tag. getRequest copies every field, plus _activityId, _activityName
 * and the tracked deliverableViewValue, into the request. clearSearchCondition empties both the
 * request and the form, and all of these depend on onCreateView having run first.
 */
package com.sollazo.imanage.deliverables.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.ShowListOnLineActivity;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.deliverables.DeliverableListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliverablesAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener, ValueChangeListener {

    /**
     * Root of the inflated form; every lookup by findViewWithTag searches it, so onClick,
     * getRequest and the clear methods need onCreateView to have run.
     */
    private ViewGroup _contentView;

    /**
     * Read only in onCreateView; the other methods call getArgumentRequest again and cast it,
     * working on the same shared request.
     */
    private DeliverableListRequest _request;

    /**
     * Request code for the group and user pickers; onActivityResult counts only result code 200 as
     * a completed pick for this and the two codes below.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 5;

    private static final int SELECT_PROJECT = 6;

    private static final int SELECT_ACTIVITY = 7;

    /**
     * View tags of the form fields, and the index order matters: 0 name, 1 activity, 2 project, 3
     * groups, 4 responsible user, 5 status, 6 planned and 7 actual completion ranges, 8 the view
     * list, which createLayout still places second.
     */
    private final static String[] _fieldIds = new String[]
        {
            "-100001", "-100002", "-100003", "-100004","-100005",
                "-100006", "-100007", "-100008", "-100009"};

    /**
     * True when the request's isFromActivity flag parses as true; it decides which fields are
     * hidden and whether clearing keeps _activityId.
     */
    private boolean _isActivityDeliverable = false;
    private String _activityId;
    private String _activityName;

    /**
     * Mirrors the view list field so getRequest can turn "HaveChildActivity" into
     * isIncludingChildActivity "true"; it is set in onCreateView and updated by onValueChanged.
     */
    private String deliverableViewValue = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);

        _request = (DeliverableListRequest) getArgumentRequest();
        // Boolean.parseBoolean yields false for null or any text other than a case-insensitive
        // "true".
        _isActivityDeliverable = Boolean.parseBoolean(_request.getIsFromActivity());
        // A null activity id becomes "", so getRequest never writes null back unless the picker
        // later supplies it.
        _activityId = _request.getActivityId() != null ? _request.getActivityId() : "";
        _activityName = _request.getActivityName();

        List<LayOut> layOutLst = createLayout();
        SearchBean bean = new SearchBean();
        bean.setDeliverableName(_request.getDeliverableName());
        // Only a case-insensitive "true" selects "HaveChildActivity"; null, empty or any other
        // value selects "NotHaveChildActivity". deliverableViewValue is set too, so getRequest
        // returns the same flag even if the user never touches the list.
        if (!StringUtil.isEmpty(_request.getIsIncludingChildActivity()) && "true".equalsIgnoreCase(_request.getIsIncludingChildActivity())) {
            bean.setDeliverableView("HaveChildActivity");
            deliverableViewValue = "HaveChildActivity";
        } else {
            bean.setDeliverableView("NotHaveChildActivity");
            deliverableViewValue = "NotHaveChildActivity";
        }
        bean.setBelongActivity(_request.getActivityFullName());
        bean.setBelongProject(_request.getProjectName());
        bean.setProjectResponsibleGroups(_request.getProjectRespGroups());
        bean.setDeliverableResponse(_request.getDeliverableResp());
        bean.setPlanCompletionDateRange(_request.getPlanCompletionDateRange());
        bean.setActualCompletionDateRange(_request.getActualCompletionDateRange());
        bean.setStatus(_request.getStatus());

        // Builds the form inside _contentView from the layouts and the bean; the hiding below
        // needs the views made here to carry the _fieldIds tags, or findViewWithTag would return
        // null.
        ViewUtil.getContentpage4Edit(null, _contentView, layOutLst, bean, getActivity(), null, this, this, true);
        // From an activity, the activity, project, groups and actual date fields are hidden;
        // otherwise only the view list is hidden. Hidden fields still exist, so getRequest still
        // reads them.
        if (_isActivityDeliverable) {
            _contentView.findViewWithTag(_fieldIds[1]).setVisibility(View.GONE);
            _contentView.findViewWithTag(_fieldIds[2]).setVisibility(View.GONE);
            _contentView.findViewWithTag(_fieldIds[3]).setVisibility(View.GONE);
            _contentView.findViewWithTag(_fieldIds[7]).setVisibility(View.GONE);

        } else {
            _contentView.findViewWithTag(_fieldIds[8]).setVisibility(View.GONE);
        }

        return _contentView;
    }

    /**
     * Builds one layout per _fieldIds entry; the type strings such as "REFREENCE" and "MUTILIST"
     * are passed as they stand.
     */
    private List<LayOut> createLayout() {
        List<LayOut> result = new ArrayList<LayOut>();
        result.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "deliverableName",
                R.string.simple_layout_deliverables_adv_1, "1"));
        // The view list takes its values from the public code table named "DeliverableView" and is
        // mandatory; onValueChanged watches this field.
        CommonLayOut commonLayOut = ViewUtil.createSimpleLayout(_fieldIds[8], "LIST", "DeliverableView",
                R.string.simple_layout_deliverables_adv_2, "2");
        commonLayOut.setRefObjName("DeliverableView");
        commonLayOut.setIsFromPublicCodeTable("true");
        commonLayOut.setIsMandatory("true");
        result.add(commonLayOut);

        result.add(ViewUtil.createSimpleLayout(_fieldIds[1], "REFREENCE", "belongActivity",
                R.string.simple_layout_deliverables_adv_3, "2"));

        result.add(ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "belongProject",
                R.string.simple_layout_deliverables_adv_4, "2"));

        result.add(ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE", "projectResponsibleGroups",
                R.string.simple_layout_deliverables_adv_5, "2"));

        result.add(ViewUtil.createSimpleLayout(_fieldIds[4], "REFREENCE", "deliverableResponse",
                R.string.simple_layout_deliverables_adv_6, "2"));

        // Status is a multi-select drawn from the "DeliverableStatus" public code table, and its
        // value is copied into the request as returned by the field.
        commonLayOut = ViewUtil.createSimpleLayout(_fieldIds[5], "MUTILIST", "Status",
                R.string.simple_layout_deliverables_adv_7, "2");
        commonLayOut.setRefObjName("DeliverableStatus");
        commonLayOut.setIsFromPublicCodeTable("true");
        result.add(commonLayOut);

        result.add(ViewUtil.createSimpleLayout(_fieldIds[6], "DATERANGE", "planCompletionDateRange",
                R.string.simple_layout_deliverables_adv_8, "3"));
        result.add(ViewUtil.createSimpleLayout(_fieldIds[7], "DATERANGE", "actualCompletionDateRange",
                R.string.simple_layout_deliverables_adv_9, "3"));
        return result;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag is one of _fieldIds; its current text goes to the picker as
        // selectName.
        String tag = (String) view.getTag();
        String value = ((FormFieldLayout) _contentView.findViewWithTag(tag)).getValue();

        Intent intent = new Intent(getActivity(), SelectObjectOnLineInfoActivity.class);
        // The map travels through the picker and back, so onActivityResult can tell which field to
        // fill; the project picker uses a plain "fieldId" extra instead.
        HashMap<String, String> requestTag = new HashMap<String, String>();
        requestTag.put("fieldId", tag);

        intent.putExtra("selectName", value);
        intent.putExtra("requestTag", requestTag);

        // The activity picker allows a single selection and starts with an empty selectName,
        // overriding the current field text set above.
        if (_fieldIds[1].equals(tag)) { // select activity
            intent.putExtra("objectType", "Activity");
            intent.putExtra("singleSelection", true);
            intent.putExtra("selectName", "");
            startActivityForResult(intent, SELECT_ACTIVITY);
        } else if (_fieldIds[2].equals(tag)) { // select project from list
            Intent codeTableIntent = new Intent(getActivity(), ShowListOnLineActivity.class);
            codeTableIntent.putExtra("refObjName", "Project");
            codeTableIntent.putExtra("fieldId", _fieldIds[2]);
            startActivityForResult(codeTableIntent, SELECT_PROJECT);
        } else if (_fieldIds[3].equals(tag)) { // select from group
            intent.putExtra("objectType", "Groups");
            startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
        } else if (_fieldIds[4].equals(tag)) { // select from user
            intent.putExtra("objectType", "InternalUser");
            startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_ONLINEACTIVITY && resultCode == 200) {
            String fieldId = ((HashMap<String, String>) data.getSerializableExtra("requestTag")).get("fieldId");
            String selectString = data.getStringExtra("selectName");
            ViewUtil.setValueByFieldId(_contentView, fieldId, selectString);
        } else if (requestCode == SELECT_PROJECT && resultCode == 200) {
            String fieldId = data.getStringExtra("fieldId");
            String showValue = data.getStringExtra("value");
            ViewUtil.setValueByFieldId(_contentView, fieldId, showValue);
        } else if (requestCode == SELECT_ACTIVITY && resultCode == 200) {
            String fieldId = ((HashMap<String, String>) data.getSerializableExtra("requestTag")).get("fieldId");
            ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
            // With no record or no extra attributes, the field, _activityId and _activityName all
            // keep their previous values.
            if (null == record || null == record.getOthers()) {
                return;
            }
            _activityId = record.getId();
            _activityName = record.getName();
            // The field shows the activity's full name from the record's extra attributes, while
            // its id and name are kept for getRequest.
            Map<String, Other> othetMap = ExtendFieldLayoutHelper.makeOthesToMap(record.getOthers());
            ViewUtil
                .setValueByFieldId(_contentView, fieldId, String.valueOf(othetMap.get("activityFullName")
                    .getValue()));
        }
    }

    @Override
    public void clearSearchCondition() {
        ((DeliverableListRequest) getArgumentRequest()).clearData();
        if (!_isActivityDeliverable) {
            _activityId = "";
        }
        _activityName = "";
        clearDisplayData();
    }

    private void clearDisplayData() {
        clearDisplayDataByFieldIds(_fieldIds);
    }

    /**
     * Every listed field, hidden ones included, is set to "", so getRequest afterwards sends empty
     * strings for them.
     */
    private void clearDisplayDataByFieldIds(String[] fieldIds) {
        if (fieldIds == null) {
            return;
        }
        for (String fieldId : fieldIds) {
            ViewUtil.setValueByFieldId(_contentView, fieldId, "");
        }
    }

    @Override
    public Serializable getRequest() {
        DeliverableListRequest deliverableRequest = (DeliverableListRequest) getArgumentRequest();
        deliverableRequest.setActivityId(_activityId);
        deliverableRequest.setActivityFullName(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1])).getValue());
        deliverableRequest.setActivityName(_activityName);
        deliverableRequest.setDeliverableName(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[0])).getValue());
        deliverableRequest.setProjectName(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[2])).getValue());
        deliverableRequest.setProjectRespGroups(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[3])).getValue());
        deliverableRequest.setDeliverableResp(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[4])).getValue());
        deliverableRequest.setStatus(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[5])).getValue());
        deliverableRequest.setPlanCompletionDateRange(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[6]))
            .getValue());
        deliverableRequest.setActualCompletionDateRange(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[7]))
            .getValue());
        // For example, a view value of "havechildactivity" still yields "true", and anything else,
        // including "NotHaveChildActivity", yields "false".
        if (deliverableViewValue.equalsIgnoreCase("HaveChildActivity")) {
            deliverableRequest.setIsIncludingChildActivity("true");
        } else {
            deliverableRequest.setIsIncludingChildActivity("false");
        }

        return deliverableRequest;
    }

    @Override
    public void onValueChanged(String fieldId, boolean isViewCreated) {
        if (_fieldIds[8].equalsIgnoreCase(fieldId)) {
            deliverableViewValue = ((FormFieldLayout) _contentView.findViewWithTag(fieldId)).getValue();
        }
    }

    // bean , used to fill value for layout.
    class SearchBean extends BusinessBaseModel {

        /**
         * Getter names match the field names given in createLayout, except the view list and
         * status fields, which createLayout names "DeliverableView" and "Status" with capitals.
         */
        private String _deliverableName;
        private String _deliverableView;
        private String _belongActivity;
        private String _belongProject;
        private String _projectResponsibleGroups;
        private String _deliverableResponse;
        private String _status;
        private String _planCompletionDateRange;
        private String _actualCompletionDateRange;

        public String getDeliverableName() {
            return _deliverableName;
        }

        public void setDeliverableName(String deliverableName) {
            _deliverableName = deliverableName;
        }

        public String getBelongActivity() {
            return _belongActivity;
        }

        public void setBelongActivity(String belongActivity) {
            _belongActivity = belongActivity;
        }

        public String getBelongProject() {
            return _belongProject;
        }

        public void setBelongProject(String belongProject) {
            _belongProject = belongProject;
        }

        public String getProjectResponsibleGroups() {
            return _projectResponsibleGroups;
        }

        public void setProjectResponsibleGroups(String projectResponsibleGroups) {
            _projectResponsibleGroups = projectResponsibleGroups;
        }

        public String getDeliverableResponse() {
            return _deliverableResponse;
        }

        public void setDeliverableResponse(String deliverableResponse) {
            _deliverableResponse = deliverableResponse;
        }

        public String getStatus() {
            return _status;
        }

        public void setStatus(String status) {
            _status = status;
        }

        public String getPlanCompletionDateRange() {
            return _planCompletionDateRange;
        }

        public void setPlanCompletionDateRange(String planCompletionDateRange) {
            _planCompletionDateRange = planCompletionDateRange;
        }

        public String getActualCompletionDateRange() {
            return _actualCompletionDateRange;
        }

        public void setActualCompletionDateRange(String actualCompletionDateRange) {
            _actualCompletionDateRange = actualCompletionDateRange;
        }

        public String getDeliverableView() {
            return _deliverableView;
        }

        public void setDeliverableView(String deliverableView) {
            _deliverableView = deliverableView;
        }

        /**
         * Returns the deliverable name as the model's name, overriding BusinessBaseModel.
         */
        @Override
        public String getName() {
            return _deliverableName;
        }
    }
}
