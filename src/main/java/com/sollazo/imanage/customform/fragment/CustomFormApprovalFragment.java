/*
 * Shows the approval screen of one custom form inside a CustomFormInfoActivity. Each time the view
 * is created it asks the server for the form's base info, then fills in the submitter, the submit
 * time, an optional prompt box or submit comment, the footer button key and a dynamic list of
 * approval phases. Server replies come back through onHandlerMessage, keyed by method id. The form
 * id is read from the host activity's _formId field, so the fragment must be attached to that
 * activity type. Approval results and returns from other screens send the same request again to
 * refresh the view.
 */
package com.sollazo.imanage.customform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.customform.CustomFormInfoActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.CustomForm.CustomFormInfoRequest;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormInfoResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

/**
 * 自定义表单审批
 */
public class CustomFormApprovalFragment extends BaseApproveFragment {

    public static final String TAG = "CustomFormApprovalFragment";
    /**
     * 自定义表单审核信息接口
     */
    private static final int METHOD_INFO = 5;

    /**
     * Kept across view recreation, so the layout is inflated and its views are looked up only once
     * per fragment instance.
     */
    private View _rootView;
    // UI
    private TextView _textinfo1, _textinfo2, _textinfo3, _textinfo4;
    /**
     * Set in onCreate and used by every request and display step, so the host must stay a
     * CustomFormInfoActivity.
     */
    private CustomFormInfoActivity _context;
    private LinearLayout _approvalMsgLinearLayout;
    private LinearLayout _submitCommentLayout;//备注申请
    private LinearLayout _promptTitleLayout;
    private LinearLayout _submitInformationLayout;

    private TextView _submitCommentTV;
    /**
     * Filled from the response record in displayData; requests never read it and use the
     * activity's _formId instead.
     */
    private String _formId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this fragment is hosted by any other activity
        // type.
        _context = (CustomFormInfoActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle bundle) {
        // On the first call the layout is inflated and its views are bound. On later calls the
        // cached view is detached from its old parent, because a view can have only one parent and
        // returning it while still attached would throw IllegalStateException.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.activity_common_approval,
                    container, false);
            initView(_rootView);
        } else {
            ViewGroup viewGroup = (ViewGroup) _rootView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(_rootView);
            }
        }
        // This runs on every onCreateView, including reuse of the cached view, so the data is
        // reloaded whenever the view is shown again.
        requestByXML(METHOD_INFO);
        return _rootView;
    }

    /**
     * initial the view.
     */
    private void initView(View rootView) {

        // _textinfo3 and _textinfo4 are bound to the prompt requestor and prompt reason views, not
        // to general info rows.
        _promptTitleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout_prompt);
        _submitInformationLayout = (LinearLayout) rootView.findViewById(R.id.submit_information_layout);
        _textinfo1 = (TextView) rootView.findViewById(R.id.textinfo1);
        _textinfo2 = (TextView) rootView.findViewById(R.id.textinfo2);
        _textinfo3 = (TextView) rootView.findViewById(R.id.tv_prompt_requestor);
        _textinfo4 = (TextView) rootView.findViewById(R.id.tv_prompt_reason);

        _approvalMsgLinearLayout = (LinearLayout) rootView.findViewById(R.id.approvalMsgLinearLayout);
        // 申请备注
        _submitCommentLayout = (LinearLayout) rootView.findViewById(R.id.ll_submit_comment_layout);
        _submitCommentTV = (TextView) rootView.findViewById(R.id.tv_submit_comment);
    }

    /**
     * request net.
     */
    private void requestByXML(int methodid) {
        // The progress dialog opens before the request; in this class it is dismissed only in the
        // successful METHOD_INFO branch of onHandlerMessage.
        UIComponentManager.getProgressDialogComponent()
                .showProgressDialogAndFinishWhenBackKey(
                        _context.getResources().getString(
                                R.string.loading), _context);
        if (methodid == METHOD_INFO) {
            CustomFormInfoRequest request = new CustomFormInfoRequest();
            request.setFormId(_context._formId);
            // infoType=BaseInfo asks for base and approval data; the extend-field fragment calls
            // the same method with ExtendInfo.
            String url = "m/mCustomForm.do?method=doGetCustomFormInfoToApp&isNewInterface=true&infoType=BaseInfo";
            NetWorkUtil.requestByXML(getActivity(), _handler,
                    methodid, url, request,
                    CustomFormInfoResponse.class);
        }
    }

    /**
     * A result greater than zero counts as success; any other result takes no action here.
     */
    @Override
    public void onHandlerMessage(int method, int result, Object obj) {
        // Success
        if (result > 0) {
            switch (method) {
                case METHOD_INFO:
                    UIComponentManager.getProgressDialogComponent().dismissProgressDialog();
                    displayData((CustomFormInfoResponse) obj);
                    break;
                // Message ids 10003 and 10004 are not answers to this fragment's own request; they
                // only trigger a fresh info load.
                case 10003:
                case 10004:
                    requestByXML(METHOD_INFO);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * show UI
     */
    private void displayData(CustomFormInfoResponse result) {
        // A null response shows a no-records message and also clears and hides any phase rows left
        // from an earlier load.
        if (result == null || result.getRecord() == null) {
            _context.displayMessage(R.string.noRecords);
            _approvalMsgLinearLayout.removeAllViews();
            _approvalMsgLinearLayout.setVisibility(View.GONE);
        } else {
            if(result.getRecord() != null) {
                _formId = result.getRecord().getFormId();
            }

            // The prompt box and the submit-information layout are exclusive. The prompt box
            // appears only when approval info exists and both its title and its comment are
            // non-empty; if either is empty, the submit information is shown instead.
            if(result.getRecord().getApprovalInformation() != null && !StringUtil.isEmpty(result.getRecord().getApprovalInformation().getPromptTitle())
                    && !StringUtil.isEmpty(result.getRecord().getApprovalInformation().getPromptComment())) {
                _promptTitleLayout.setVisibility(View.VISIBLE);
                _submitInformationLayout.setVisibility(View.GONE);

                _textinfo3.setText(StringUtil.filterNULL(result.getRecord().getApprovalInformation().getPromptTitle()));
                _textinfo4.setText(StringUtil.filterNULL(result.getRecord().getApprovalInformation().getPromptComment()));
                UIComponentManager.setViewLongClick(_textinfo3);
                UIComponentManager.setViewLongClick(_textinfo4);
            } else {
                _promptTitleLayout.setVisibility(View.GONE);
                _submitInformationLayout.setVisibility(View.VISIBLE);
            }

            // The label comes from a string resource and is joined with ": " and the raw value; a
            // null value prints as the text "null" through string concatenation.
            _textinfo1.setText(_context.getResources().getString(R.string.submit_person) + ": " + result.getRecord().getSubmitUser());
            _textinfo2.setText(_context.getResources().getString(R.string.submit_time) + ": " + result.getRecord().getSubmitTime());
            _textinfo2.setVisibility(View.VISIBLE);

            if (StringUtil.isEmpty(result.getRecord().getSubmitComment())) {
                _submitCommentLayout.setVisibility(View.GONE);
            } else {
                _submitCommentLayout.setVisibility(View.VISIBLE);
                // The full text is the annotation label + ": " + comment, and the label alone is
                // passed as the second argument so the helper gets the prefix separately from the
                // whole string.
                SpannableString str = StringUtil.getMinorChangeTextString(
                        getResources().getString(R.string.appver_annotation) + ": " + result.getRecord().getSubmitComment(),
                        getResources().getString(R.string.appver_annotation));
                _submitCommentTV.setText(str, TextView.BufferType.NORMAL);

                UIComponentManager.setViewLongClick(_submitCommentTV, result.getRecord().getSubmitComment());
            }

            String comments = StringUtil.filterNULL(result.getRecord().getButtonKey());
            // Prefers the button key of the approval-about object when that object exists, and
            // otherwise falls back to the record's own button key.
            String about = result.getRecord().getApprovalAboutInformation() != null ? StringUtil.filterNULL(result.getRecord().getApprovalAboutInformation().getButtonKey()) : comments;
            // The footer receives this fragment, false and the chosen button key.
            _context.setFooterViewVisible(this, false, about);

            // 加入审批过程
            List<ApprovalPhase> phaseList = result.getRecord().getPhaseList();
            // 动态添加审批过程
            _approvalMsgLinearLayout.removeAllViews();
            // The container was cleared just above so repeated loads do not stack duplicate rows.
            // A non-empty phase list is rendered by ViewUtil.getAppverList; a null or empty list
            // hides the container.
            if (phaseList != null && phaseList.size() > 0) {
                ViewUtil.getAppverList(_context, _approvalMsgLinearLayout, phaseList, this);
                _approvalMsgLinearLayout.setVisibility(View.VISIBLE);
            } else {
                _approvalMsgLinearLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 审批成功后刷新界面 requestCode 请求码 resultCode 返回码 data 返回页面回传数据
     */
    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
        // 更新界面
        requestByXML(METHOD_INFO);
    }

    /**
     * 页面返回回调的方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10002 or 10001, each with result code 200, reloads the base info; any other
        // combination is ignored here.
        if (requestCode == 10002
                && resultCode == 200) {
            // 重新加载数据
            requestByXML(METHOD_INFO);
        }else if(requestCode == 10001
                && resultCode == 200) {
            requestByXML(METHOD_INFO);
        }
    }

}
