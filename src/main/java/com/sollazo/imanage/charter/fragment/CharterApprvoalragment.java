/*
 * Shows a charter's approval history: the submitter, the submit time, an optional submit comment,
 * an optional prompt and the list of approval phases. Each time its view is created, it requests
 * doShowProjectChart with the ids copied from the host activity. onHandlerMessage then passes the
 * parsed response to displayData, which fills the views and tells the activity which footer
 * approval buttons to show. After an approval action, approvedUpdateView runs the same request
 * again. The root view is inflated once and kept, so switching tabs reuses it and only refreshes
 * its contents.
 */
package com.sollazo.imanage.charter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.charter.ProjectCharterInfoActivity;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.charter.ProjectCharterRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.charter.ProjectCharterInfoResponse;

import java.util.List;

public class CharterApprvoalragment extends BaseApproveFragment {

    private static final int METHOD_INFO = 101;
    /**
     * Cast from getActivity() in onCreate, so this fragment works only inside
     * ProjectCharterInfoActivity; any other host throws ClassCastException.
     */
    private ProjectCharterInfoActivity _context;

    /**
     * Kept across onCreateView calls, so returning to this tab reuses the same view tree and the
     * fields found in initView.
     */
    private View _rootView;

    private TextView _textinfo1;
    private TextView _textinfo2;
    private TextView _textinfo3;// 新提示api
    private TextView _textinfo4;
    private TextView _submitCommentTV;
    private LinearLayout _approvalMsgLinearLayout;
    private LinearLayout _promptTitleLayout;
    private LinearLayout _submitInformationLayout;
    private LinearLayout _submitCommentLayout;

    private String _projectId;
    private String _charterId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = (ProjectCharterInfoActivity) getActivity();

        // Copied once; later changes to the activity's fields are not seen by this fragment.
        _projectId = _context._projectId;
        _charterId = _context._charterId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.activity_common_approval, container, false);
            initView(_rootView);
        }
        else {
            // A reused root may still be attached to its old container and must be detached,
            // because a view that already has a parent cannot be added to another one.
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        // Requests on every onCreateView, including the first, so each visit to the tab reloads
        // the data.
        requestByXML(METHOD_INFO);

        return _rootView;
    }

    private void initView(View view) {
        _promptTitleLayout = (LinearLayout) view.findViewById(R.id.title_layout_prompt);
        _submitInformationLayout = (LinearLayout) view.findViewById(R.id.submit_information_layout);

        _textinfo1 = (TextView) view.findViewById(R.id.textinfo1);
        _textinfo2 = (TextView) view.findViewById(R.id.textinfo2);
        _textinfo3 = (TextView) view.findViewById(R.id.tv_prompt_requestor);
        _textinfo4 = (TextView) view.findViewById(R.id.tv_prompt_reason);
        _approvalMsgLinearLayout = (LinearLayout) view.findViewById(R.id.approvalMsgLinearLayout);
        _submitCommentLayout = (LinearLayout) view.findViewById(R.id.ll_submit_comment_layout);
        _submitCommentTV = (TextView) view.findViewById(R.id.tv_submit_comment);

    }

    public void requestByXML(int pMethod) {
        // The dialog is dismissed in onHandlerMessage when the reply for this request comes back.
        _context.showProgressDialog();
        // 初始化
        if (pMethod == METHOD_INFO) {
            ProjectCharterRequest xmlRoot = new ProjectCharterRequest();
            xmlRoot.setProjectId(_projectId);
            xmlRoot.setCharterId(_charterId);

            // The reply is parsed into ProjectCharterInfoResponse and delivered through _handler
            // to onHandlerMessage, with pMethod as requestMethod.
            NetWorkUtil.requestByXML(_context, _handler, pMethod, "m/mProject.do?method=doShowProjectChart", xmlRoot,
                    ProjectCharterInfoResponse.class);
        }
    }

    @Override
    public boolean onLeftButtonClick() {
        // Closes the host activity before the base class handles the click.
        _context.finish();

        return super.onLeftButtonClick();
    }

    @Override
    public void onHandlerMessage(int requestMethod, int statusCode, Object object) {
        super.onHandlerMessage(requestMethod, statusCode, object);
        // Dismissed before the status check, so the dialog also closes when the request fails.
        _context.dismissProgressDialog();
        // Only a positive status code counts as success; otherwise the views keep their earlier
        // contents.
        if (statusCode > 0) {
            switch (requestMethod) {
                case METHOD_INFO: {
                    ProjectCharterInfoResponse response = (ProjectCharterInfoResponse) object;
                    if (response == null) {
                        return;
                    }
                    // A response without a record leaves the previous display unchanged.
                    if (response != null && response.getRecord() != null) {
                        displayData(response);
                    }
                }
                    break;
            }
        }

    }

    private void displayData(ProjectCharterInfoResponse pResponse) {
        if (pResponse == null) {
            _context.displayMessage(R.string.noRecords);
            _approvalMsgLinearLayout.removeAllViews();
            _approvalMsgLinearLayout.setVisibility(View.GONE);
        }
        else {
            // The prompt is shown only when approval information exists and both its title and
            // comment are non-empty. For example, title "X" with an empty comment falls back to
            // the submit-information layout.
            boolean isShowPromptTitle = pResponse.getRecord().getApprovalInformation() != null &&
                    !StringUtil.isEmpty(pResponse.getRecord().getApprovalInformation().getPromptTitle())
                    && !StringUtil.isEmpty(pResponse.getRecord().getApprovalInformation().getPromptComment());
            // 如果提示的title或description为空，则显示默认标题
            if (isShowPromptTitle) {
                _promptTitleLayout.setVisibility(View.VISIBLE);
                _submitInformationLayout.setVisibility(View.GONE);
                _textinfo3.setText(StringUtil.filterNULL(pResponse.getRecord().getApprovalInformation().getPromptTitle()));
                _textinfo4.setText(StringUtil.filterNULL(pResponse.getRecord().getApprovalInformation().getPromptComment()));
                UIComponentManager.setViewLongClick(_textinfo3);
                UIComponentManager.setViewLongClick(_textinfo4);
            }
            else {
                _promptTitleLayout.setVisibility(View.GONE);
                _submitInformationLayout.setVisibility(View.VISIBLE);
            }
            _textinfo1.setText(_context.getResources().getString(R.string.submit_person) + ":"
                    + pResponse.getRecord().getSubmitUser());
            // The submit time line is made visible each time data is displayed.
            _textinfo2.setText(_context.getResources().getString(R.string.submit_time) + ":"
                    + pResponse.getRecord().getSubmitTime());
            _textinfo2.setVisibility(View.VISIBLE);
            // The submit-comment row is hidden when the comment is null or empty, and shown
            // otherwise.
            if(StringUtil.isEmpty(pResponse.getRecord().getSubmitComment())){
            	_submitCommentLayout.setVisibility(View.GONE);
            }else{
            	_submitCommentLayout.setVisibility(View.VISIBLE);
            	// The text built is "<annotation label>: <comment>", and the label string is also
            	// passed as the second argument to getMinorChangeTextString.
            	SpannableString productPriceString = com.sollazo.imanage.util.StringUtil.getMinorChangeTextString("" +
            			getResources().getString(R.string.appver_annotation) + ": "+pResponse.getRecord().getSubmitComment()
            			,getResources().getString(R.string.appver_annotation));
            	_submitCommentTV.setText(productPriceString,TextView.BufferType.NORMAL);
            	UIComponentManager.setViewLongClick(_submitCommentTV,pResponse.getRecord().getSubmitComment());
            }
            // 设置底部审批按钮
            String buttonKey = pResponse.getRecord().getApprovalAboutInformation() != null ? StringUtil
                    .filterNULL(pResponse.getRecord().getApprovalAboutInformation().getButtonKey()) : "";
            _context.setFooterViewVisible(this, buttonKey);

            List<ApprovalPhase> versionPhaseList = pResponse.getRecord().getPhaseList();
            // Cleared before rebuilding, so a reload after approval does not stack duplicate phase
            // rows.
            _approvalMsgLinearLayout.removeAllViews();
            if (versionPhaseList != null && versionPhaseList.size() > 0) {
                // ViewUtil builds the phase views into the layout. When the list is null or empty,
                // the layout is hidden.
                ViewUtil.getAppverList(_context, _approvalMsgLinearLayout, versionPhaseList, this);
                _approvalMsgLinearLayout.setVisibility(View.VISIBLE);
            }
            else {
                _approvalMsgLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void approvedUpdateView(int pRequestCode, int pResultCode, Intent pData) {
        // After an approval action returns, the data is fetched again so the phases and footer
        // buttons reflect the new state.
        requestByXML(METHOD_INFO);
    }

}
