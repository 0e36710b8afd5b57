/*
 * Routes approval actions raised through the CallBack interface. Approve, reject, revert and
 * forward each open ApprovalOperationActivity with the callback tag and an operation-type extra,
 * while the two read-only types show a stored comment in a title-less dialog. When the launched
 * screen returns, onActivityResult checks the request code and BaseContentInputActivity's result
 * code, then hands a success to the subclass's approvedUpdateView so it can redraw. The tag given
 * to onCallBack must be Serializable for the launch paths, an Approver for readOnlyReason and a
 * Map for readOnlyForward.
 */
package com.sollazo.imanage.common.activity;

import android.content.Intent;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.approval.ApprovalOperationActivity;
import com.sollazo.imanage.common.listener.CallBack;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.io.Serializable;
import java.util.Map;

/**
 * 提供通用的审批对话框
 * 
 * 
 */
public abstract class BaseApproveFragment extends BaseFragment implements
        CallBack {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed up first so parent handling still runs. The refresh happens only
        // when the request code is one of the approval codes and the screen returned RESULT_CODE
        // (200). A cancel result, which Android reports when the screen finishes without setting
        // one, skips the refresh.
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 10003
                || requestCode == 10004
                || requestCode == 10005 || requestCode == 10006)
                && resultCode == BaseContentInputActivity.RESULT_CODE) {
            // 审批操作成功后刷新当前的显示
            this.approvedUpdateView(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCallBack(String type, Object tag) {
        // Matching is case-insensitive, so "approve" and "Approve" both open the approval screen.
        // An unrecognised type falls through and does nothing.
        if ("Approve".equalsIgnoreCase(type)) {
            // 审批同意
            goToApprovalActivity(tag);
        } else if ("Reject".equalsIgnoreCase(type)) {
            // 审批拒绝
            goToRejectActivity(tag);
        } else if ("Revert".equalsIgnoreCase(type)) {
            // 审批撤回
            goToRevertActivity(tag);
        } else if ("Forward".equalsIgnoreCase(type)) {
            // 审批转交
            goToForwardActivity(tag);
        } else if ("readOnlyReason".equalsIgnoreCase(type)) {
            // 拒绝理由
            Approver item = (Approver) tag;
            // The approver's comment is shown in a title-less dialog that closes on a touch
            // outside it.
            CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(
                    getActivity());
            String Comment = item.getComment();
            builder.setMessage(Comment);
            CustomDialogNoTitle alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        } else if ("readOnlyForward".equalsIgnoreCase(type)) {
            // 转交意见
            Map<String, Object> map4approved = (Map<String, Object>) tag;
            // The text starts empty, so a null map still opens an empty dialog. Otherwise the
            // ForwardComment entry, when present, is passed through StringUtil.filterNULL before it is shown.
            String Comment = "";
            if (map4approved != null) {
                Object forwardComment = map4approved.get("ForwardComment");
                if (forwardComment != null) {
                    Comment = StringUtil.filterNULL(forwardComment.toString());
                }
            }
            CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(
                    getActivity());
            builder.setMessage(Comment);
            CustomDialogNoTitle alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    /**
     * 跳转到拒绝理由 输入页面
     * 
     * @param tag
     */
    private void goToRejectActivity(Object tag) {
        Intent intent = new Intent(getActivity(),
                ApprovalOperationActivity.class);
        // The cast throws ClassCastException when the caller's tag is not Serializable.
        intent.putExtra("tag", (Serializable) tag);
        intent.putExtra("operationType", "Rejected");
        startActivityForResult(intent, 10004);
    }

    /**
     * 跳转到审批撤回 输入页面
     * 
     * @param tag
     */
    private void goToRevertActivity(Object tag) {
        Intent intent = new Intent(getActivity(),
                ApprovalOperationActivity.class);
        intent.putExtra("tag", (Serializable) tag);
        // Revert sends "CancelAppd" under the same request code 10004 as rejection, so
        // onActivityResult handles both alike.
        intent.putExtra("operationType", "CancelAppd");
        startActivityForResult(intent, 10004);
    }

    /**
     * 跳转到审批意见 输入页面
     * 
     * @param tag
     */
    private void goToApprovalActivity(Object tag) {
        Intent intent = new Intent(getActivity(),
                ApprovalOperationActivity.class);
        intent.putExtra("tag", (Serializable) tag);
        intent.putExtra("operationType", "Approved");
        // Request code 10003 marks approval, so approvedUpdateView can tell it apart from the
        // other operations.
        startActivityForResult(intent,
                10003);
    }

    /**
     * 跳转到审批转交
     * 
     * @param tag
     */
    private void goToForwardActivity(Object tag) {
        Intent intent = new Intent(getActivity(),
                ApprovalOperationActivity.class);
        intent.putExtra("tag", (Serializable) tag);
        intent.putExtra("operationType", "Forward");
        // Forwarding uses request code 10006, which onActivityResult also accepts for a refresh.
        startActivityForResult(intent,
                10006);
    }

    /**
     * 审批操作完成后刷新当前页面
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected abstract void approvedUpdateView(int requestCode,
            int resultCode, Intent data);

}
