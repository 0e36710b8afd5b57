/*
 * Screen for passing or failing a deliverable approval or acceptance. The caller supplies the
 * approver, operation type, deliverable type and deliverable id as extras, and onCreate builds the
 * title and a single quality level reference field. That field opens
 * SelectObjectOnLineInfoActivity, whose result fills the field and stores the picked record's id
 * in _qualityLevelId. Confirming checks the comment, posts the form to the pass or fail endpoint
 * through NetWorkUtil, and onHandlerMessage closes the screen with RESULT_CODE once a positive
 * result code arrives.
 */
package com.sollazo.imanage.deliverables;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.ApproversResponse2;
import com.sollazo.imanage.xml.response.attention.Approver;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class DeliverableApprovalOperationActivity extends AbstractImanageActivity implements View.OnClickListener {

    public static final String DELIVERABLEID = "DeliverableId";
    public static final String OPERATION_TYPE = "operationType";// 操作类型
    public static final String OPERATION_TYPE_PASS = "Pass";
    public static final String OPERATION_TYPE_FAIL = "Fail";
    public static final String DELIVERABLE_TYPE = "deliverableType";// 文件类型，区分两种状态的文件：Acceptance||Approval
    public static final String DELIVERABLE_TYPE_ACCEPTANCE = "Acceptance";// 文件状态：Acceptance,验收
    public static final String DELIVERABLE_TYPE_APPROVAL = "Approval";// 文件状态：Approval，审批
    public static final String REQUEST_TAG = "tag";
    /**
     * Request code for the quality level picker; requestByXML passes the same value 101 as its
     * network request code.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 101;
    /**
     * Result code this screen sets on success and also expects back from the picker.
     */
    public static final int RESULT_CODE = 200;

    private String _operationType;// 传进来的操作类型
    private String _deliverableType;// 传进来的文件类型
    /**
     * Stays empty unless a picker result carries a record, so a confirm without a selection posts
     * an empty QualityLevelId.
     */
    private String _qualityLevelId;//存储选中的质量等级的ID

    private Approver _approver;//传参数进来

    /**
     * Tag of the only field, the quality level reference.
     */
    private String[] _fieldIds = new String[]{"-100001"};
    private LinearLayout _contentLayout;
    private EditText _commentET;
    private TextView _titleTV;
    private ImageView _redPointIV;
    private Button _confirmButton;
    private String _deliverableId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts as an empty string so a confirm without a picked level posts an empty value.
        _qualityLevelId = "";
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliverable_approval_opeartion_layout);

        // initView must run before the extras are checked, because the early exit below hides
        // _confirmButton.
        initView();
        _operationType = getIntent().getStringExtra(OPERATION_TYPE);// Pass||Fail
        _deliverableType = getIntent().getStringExtra(DELIVERABLE_TYPE);// Acceptance||Approval

        // The REQUEST_TAG extra carries the Approver whose ids are posted in requestByXML.
        _approver = (Approver) getIntent().getSerializableExtra(REQUEST_TAG);
        // Read with the literal key, which has the same text as DELIVERABLEID; onClick forwards it
        // to the picker.
        _deliverableId = getIntent().getStringExtra("DeliverableId");
        // With no approver or either type missing, the confirm button is hidden and neither the
        // title nor the field is built.
        if (_approver == null || StringUtil.isEmpty(_operationType) || StringUtil.isEmpty(_deliverableType)) {
            _confirmButton.setVisibility(View.GONE);
            return;
        }

        StringBuffer buf = new StringBuffer();
        // The title joins two strings with a space, e.g. an Approval deliverable with Pass gives
        // de_internal_review, a space and de_pass; any type other than Approval counts as
        // acceptance and any operation other than Pass as failure.
        if (_deliverableType.equalsIgnoreCase(DELIVERABLE_TYPE_APPROVAL)) {
            buf.append(getResources().getString(R.string.de_internal_review));// 文件内部审核
        } else {
            buf.append(getResources().getString(R.string.de_check));// 交付物检查
        }
        buf.append(' ');

        if (_operationType.equalsIgnoreCase(OPERATION_TYPE_PASS)) {
            // The red point is shown only for failures, which matches isChecked requiring a
            // comment only then.
            _redPointIV.setVisibility(View.INVISIBLE);
            buf.append(getResources().getString(R.string.de_pass));// 通过
        } else {
            _redPointIV.setVisibility(View.VISIBLE);
            buf.append(getResources().getString(R.string.de_fail));// 拒绝
        }
        _titleTV.setText(buf.toString());

        // Builds the quality level field with no data bean, so it starts empty; this activity
        // receives its clicks.
        ViewUtil.getContentpage4Edit(null, _contentLayout, createLayout(), null, this, null,
                null, this, null, "", false, false);
    }

    private void initView() {
        _contentLayout = (LinearLayout) findViewById(R.id.linearlayout1);
        _commentET = (EditText) findViewById(R.id.editview1);
        _confirmButton = (Button) findViewById(R.id.confirm_btu);
        _redPointIV = (ImageView) findViewById(R.id.iv_label);
        _titleTV = (TextView) findViewById(R.id.title);
    }

    public void onLeftButtonClick(View v) {
        finish();
    }

    /**
     * 请求相关信息
     */
    public void requestByXML() {
        // Shown here and dismissed in onHandlerMessage whatever the result code.
        showProgressDialog();
        MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
        // 请求 URL
        String url = null;
        // submitType follows the deliverable type ("Check" for Approval, "DelCheck" otherwise)
        // while the endpoint follows the operation type, giving four combinations.
        if (_deliverableType.equalsIgnoreCase(DELIVERABLE_TYPE_APPROVAL)) {
            params.add("submitType", "Check");// 文件状态：Check//文件内部审核
        } else {
            params.add("submitType", "DelCheck");// 文件状态：DelCheck//交付物检查
        }

        if (_operationType.equalsIgnoreCase(OPERATION_TYPE_PASS)) {
            url = "m/projectManagement/mDeliverable.do?method=doPass"; // 操作通过
        } else {
            url = "m/projectManagement/mDeliverable.do?method=doFail"; // 操作拒绝
        }
        // The submitter ids come from the Approver; the confirm button is hidden when it is
        // missing, so this is reached only with an approver.
        params.add("submitId", _approver.getApprovalId());
        params.add("commentPartyId", _approver.getPartyId());
        params.add("commentUserId", _approver.getUserId());
        // The trimmed comment passes through StringUtil.filterNULL before posting.
        params.add("userComment", StringUtil.filterNULL(_commentET.getText().toString().trim()));//审批意见
        params.add("QualityLevelId", _qualityLevelId);//质量等级id
        // Quality and difficulty factors are always sent empty.
        params.add("QualityFactor", "");//质量因子id
        params.add("DifficultyFactor", "");//难度因子id
        // The response is parsed as ApproversResponse2 and delivered to onHandlerMessage through
        // the activity's network handler.
        NetWorkUtil.requestByObject(DeliverableApprovalOperationActivity.this, getNetWorkRequestHandler(), 101, url, params,
                ApproversResponse2.class);
    }

    @Override
    public void onHandlerMessage(int requestCode, int resultCode, Object result) {
        dismissProgressDialog();
        // A zero or negative result code leaves the screen open; any positive code counts as
        // success.
        if (resultCode <= 0) {
            return;
        }
        sendResult();
    }

    /**
     * Sets RESULT_CODE with an empty Intent and closes the screen.
     */
    private void sendResult(){
        Intent intent = new Intent();
        setResult(RESULT_CODE, intent);
        finish();
    }

    public void onConfirmClick(View v) {
        if (isChecked(_commentET.getText().toString().trim())) {
            requestByXML();
        } else {
            displayMessage(R.string.input_content);// 请输入审批内容
        }
    }

    /**
     * 是否输入了必须输入的信息
     *
     * @param content 输入的内容
     * @return 是否通过检查
     */
    private boolean isChecked(String content) {
        // Only a Fail operation needs a comment: the caller trims the text first, so "" or only
        // spaces fails, any other text passes, and Pass always passes.
        if (_operationType.equalsIgnoreCase(OPERATION_TYPE_FAIL)) {
            if (!"".equals(content)) { // 拒绝不能不输入内容
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker result with RESULT_CODE is handled; the chosen name is shown in the
        // field found by the returned field id.
        if (requestCode == REQUESTCODE_ONLINEACTIVITY
                && RESULT_CODE == resultCode) {
            HashMap<String, String> tag = (HashMap<String, String>) data
                    .getSerializableExtra("requestTag");
            String selectName = data.getStringExtra("selectName");

            String fieldId = tag.get("fieldId");
            FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout
                    .findViewWithTag(fieldId);
            formFieldLayout.setValue(selectName);

            // The picked record's id, when present, becomes the QualityLevelId; a result without a
            // record keeps the earlier id.
            ObjectRecord qualityLevel = (ObjectRecord) data.getSerializableExtra("result");
            if(qualityLevel != null){
                _qualityLevelId = qualityLevel.getId();
            }

        }
    }

    private List<LayOut> createLayout() {
        List<LayOut> layouts = new ArrayList<LayOut>();
        CommonLayOut layout;

        // The property name is empty and onCreate passes no bean, so the field's text lives only
        // in the view.
        layout = ViewUtil.createSimpleLayout(_fieldIds[0], "REFREENCE", "",
                R.string.simple_layout_deliverables_info_approval_op_1, "1");
        layouts.add(layout);

        return layouts;
    }

    @Override
    public void onClick(View v) {
        String fieldId = (String) v.getTag();
        FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout
                .findViewWithTag(fieldId);
        Intent intent = new Intent();
        HashMap<String, String> tag = new HashMap<String, String>();
        tag.put("fieldId", fieldId);
        // The deliverable id goes in the request tag next to the field id.
        tag.put(DELIVERABLEID,_deliverableId);
        intent.putExtra("selectName", formFieldLayout.getValue());
        // Asks for a single QualityLevel object; the field's current text is sent as selectName.
        intent.putExtra("singleSelection", true);
        intent.putExtra("objectType", "QualityLevel");
        intent.putExtra("requestTag", tag);
        intent.setClass(this, SelectObjectOnLineInfoActivity.class);
        startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
    }
}
