/*
 * Builds the advanced search panel for the custom form list. Six fields are described as layouts,
 * filled from the incoming request and drawn by ViewUtil into the fragment's content view. Every
 * later step (clearing, reading back, opening the picker, receiving a selection) finds a field
 * view by its entry in _fieldIds, so the array order and the layout order must stay aligned. The
 * request received in onCreateView is kept and changed by getRequest, so onCreateView must run
 * before getRequest, clearSearchCondition or onClick. Reference fields open
 * SelectObjectOnLineInfoActivity, and the chosen name comes back through onActivityResult.
 */
package com.sollazo.imanage.customform.fragment;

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
import com.sollazo.imanage.xml.request.CustomForm.CustomFormListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表单列表高级搜索Fragment
 */

public class CustomFormListAdvanceFragment extends BaseAdvanceFragment implements
        View.OnClickListener {

    /**
     * View tags for the six search fields: indexes 0 to 5 are form number, form name, approvers,
     * resps, responsibleGroups and status, as built in createLayout and read back in getRequest.
     */
    private static final String[] _fieldIds = new String[]{"-100001", "-100002",
            "-100003", "-100004", "-100005", "-100006"};
    /**
     * 跳转到Online Activity的request code
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 5;
    /**
     * Root that ViewUtil fills with field views; every lookup by tag searches under it, so it is
     * null until onCreateView runs.
     */
    private ViewGroup _contentView;
    /**
     * Request taken from the fragment arguments; getRequest updates and returns this same
     * instance, so entered values stay in it between searches.
     */
    private CustomFormListRequest _request;

    /**
     * 设置搜索项的view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; ViewUtil adds the field views into it, and it is returned as
        // the fragment's view.
        _contentView = (ViewGroup) inflater.inflate(
                R.layout.acitvity_common_nothing, null);

        // 设置内容区layout
        List<LayOut> layouts = createLayout();

        // The cast assumes the argument request is a CustomFormListRequest; any other type throws
        // ClassCastException here.
        _request = (CustomFormListRequest) getArgumentRequest();
        SearchBean bean = new SearchBean();
        // A stored value equal to the literal text "null" is shown as an empty field, e.g.
        // getApprovers() returning "null" puts "" in the approvers field; any other value passes
        // through unchanged.
        bean.setApprovers("null".equals(_request.getApprovers()) ? ""
                : _request.getApprovers());
        bean.setFormName("null".equals(_request.getFormName()) ? ""
                : _request.getFormName());
        bean.setFormNo("null".equals(_request.getFormNo()) ? "" : _request
                .getFormNo());
        bean.setResponsibleGroups("null".equals(_request.getResponsibleGroups()) ? ""
                : _request.getResponsibleGroups());
        bean.setResps("null".equals(_request.getResps()) ? ""
                : _request.getResps());
        bean.setStatus("null".equals(_request.getStatus()) ? "" : _request
                .getStatus());
        // Draws the layouts into _contentView with the bean supplying the starting values; this
        // fragment is passed as the click listener, so reference fields call onClick.
        ViewUtil.getContentpage4Edit(null, _contentView, layouts, bean, getActivity(), null,
                null, this, true);
        return _contentView;
    }

    /**
     * 创建layout信息
     */
    private List<LayOut> createLayout() {
        List<LayOut> layouts = new ArrayList<LayOut>();

        // Form number and form name are plain text fields; their order here matches the indexes
        // used in getRequest.
        layouts.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "formNo", R.string.simple_layout_customform_adv_1, "1"));
        layouts.add(ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "formName", R.string.simple_layout_customform_adv_2, "1"));
        // Approvers, resps and responsibleGroups are "REFREENCE" fields whose picker is opened
        // from onClick.
        layouts.add(ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "approvers", R.string.simple_layout_customform_adv_3, "2"));
        layouts.add(ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE", "resps", R.string.simple_layout_customform_adv_4, "2"));
        layouts.add(ViewUtil.createSimpleLayout(_fieldIds[4], "REFREENCE", "responsibleGroups", R.string.simple_layout_customform_adv_5, "2"));

        // Status is a "LIST" field whose entries come from the CustomFormStatus entry of the
        // public code table rather than from the picker.
        CommonLayOut statusLayout = ViewUtil.createSimpleLayout(_fieldIds[5], "LIST",
                "status", R.string.simple_layout_customform_adv_6, "3");
        statusLayout.setRefObjName("CustomFormStatus");
        statusLayout.setIsFromPublicCodeTable("true");
        layouts.add(statusLayout);

        return layouts;
    }

    /**
     * 清除搜索条件
     */
    @Override
    public void clearSearchCondition() {
        clearDisplayData();
    }

    private void clearDisplayData() {
        // Empties all six fields by tag; the stored request is left as it is until getRequest
        // reads the emptied views.
        clearDisplayDataByFieldIds(_fieldIds);
    }

    /**
     * A null array is ignored; otherwise each field is set to the empty string, and because the
     * views are found under _contentView this needs onCreateView to have run.
     */
    private void clearDisplayDataByFieldIds(String[] fieldIDs) {
        if (fieldIDs == null)
            return;

        for (String fieldID : fieldIDs) {
            ViewUtil.setValueByFieldId(_contentView, fieldID, "");
        }
    }

    /**
     * 返回搜索request对象
     */
    @Override
    public Serializable getRequest() {
        // Copies each field's current text back into the stored request by tag; status is read
        // from index 5 and responsibleGroups from index 4, following createLayout rather than the
        // line order.
        _request.setFormNo(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[0])).getValue());
        _request.setFormName(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1])).getValue());
        _request.setApprovers(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[2])).getValue());
        _request.setResps(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[3])).getValue());
        _request.setStatus(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[5])).getValue());
        _request.setResponsibleGroups(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[4])).getValue());
        return _request;
    }

    // 搜索条件的内部模型
    class SearchBean extends BusinessBaseModel {
        /**
         * 表单编号
         */
        private String formNo;
        /**
         * 表单名称
         */
        private String formName;
        /**
         * 审批人
         */
        private String approvers;
        /**
         * 负责人
         */
        private String resps;
        /**
         * 状态
         */
        private String status;

        /**
         * 责任组
         */
        private String responsibleGroups;

        public String getFormNo() {
            return formNo;
        }

        public void setFormNo(String formNo) {
            this.formNo = formNo;
        }

        public String getFormName() {
            return formName;
        }

        public void setFormName(String formName) {
            this.formName = formName;
        }

        public String getApprovers() {
            return approvers;
        }

        public void setApprovers(String approvers) {
            this.approvers = approvers;
        }

        public String getResps() {
            return resps;
        }

        public void setResps(String resps) {
            this.resps = resps;
        }

        public String getResponsibleGroups() {
            return responsibleGroups;
        }

        public void setResponsibleGroups(String responsibleGroups) {
            this.responsibleGroups = responsibleGroups;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Reports the form name as the model's name.
         */
        @Override
        public String getName() {
            return formName;
        }

    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag is the field id, which selects both the field to read and the
        // object type to pick.
        String fieldId = (String) v.getTag();
        FormFieldLayout formFieldLayout = (FormFieldLayout) _contentView
                .findViewWithTag(fieldId);
        Intent intent = new Intent();
        // The field id goes in a map under "requestTag"; onActivityResult reads it from that extra
        // of the result to know which field to fill.
        HashMap<String, String> tag = new HashMap<String, String>();
        tag.put("fieldId", fieldId);
        // The field's current text is sent along as selectName.
        intent.putExtra("selectName", formFieldLayout.getValue());

        // Index 2 and 3 (approvers, resps) pick InternalUser objects and index 4 picks Groups; any
        // other id leaves objectType empty.
        String objectType = "";
        if (_fieldIds[2].equals(fieldId) || _fieldIds[3].equals(fieldId)) {
            objectType = "InternalUser";
        } else if (_fieldIds[4].equals(fieldId)) {
            objectType = "Groups";
        }

        // Multiple selection is requested for every field opened here.
        intent.putExtra("singleSelection", false);
        intent.putExtra("objectType", objectType);
        intent.putExtra("requestTag", tag);
        intent.setClass(getActivity(), SelectObjectOnLineInfoActivity.class);
        startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early when no result Intent is delivered.
        if (data == null) return;

        HashMap<String, String> tag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
        String selectName = data.getStringExtra("selectName");

        String fieldId = tag.get("fieldId");

        // Only a result for REQUESTCODE_ONLINEACTIVITY with result code 200 updates the field, and
        // the returned name replaces the field's whole value.
        if (requestCode == REQUESTCODE_ONLINEACTIVITY
                && 200 == resultCode) {
            FormFieldLayout formFieldLayout = (FormFieldLayout) _contentView
                    .findViewWithTag(fieldId);
            formFieldLayout.setValue(selectName);
        }
    }
}
