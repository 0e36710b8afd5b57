/*
 * Callback that passes back an attachment value together with the isAttachmentClickable,
 * isAttachmentFun and isAttachmentAlreadyAttachment flags.
 */
package com.sollazo.imanage.common.listener;

public interface ApprovalAttachmentCallBackListener {
    void onAttachmentCallBack(String attachmentValue, boolean isAttachmentClickable, boolean isAttachmentFun, boolean isAttachmentAlreadyAttachment);
}
