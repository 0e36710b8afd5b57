/*
 * Loads the attachment list of an approval object from the server, draws it into a list layout and
 * lets the user add or delete attachments. Each onResume sends a list request, and the reply comes
 * back through onHandlerMessage, which stores it in _response and calls displayData. A delete
 * reported by AttachmentUtil goes through deleteAttachment, then a delete request, then a fresh
 * list request. displayData also passes the server's button key, tag flag and edit flag to the
 * registered listener, so the host screen can adjust its own controls.
 */
package com.sollazo.imanage.approval.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.listener.ApprovalAttachmentCallBackListener;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.approval.ApprovalAttachmentRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAttachmentRecord;
import com.sollazo.imanage.xml.response.approval.ApprovalAttachmentResponse;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 审批单内容公用附件列表
 */
@SuppressLint("ValidFragment")
public class CommonApprovalAttachmentFragment extends BaseApproveFragment implements
        AttachmentUtil.DeleteAttachmentCallBack {

    private View _rootView;

    /**
     * Rebuilt on every list request, so it always carries the current _approveObjId and
     * _approveObjType.
     */
    private ApprovalAttachmentRequest _request;

    /**
     * Holds the last list reply. onMenuSelected and onLeftButtonClick redraw from it without a new
     * request, and it stays null until the first reply arrives.
     */
    private ApprovalAttachmentResponse _response;

    private AbstractImanageActivity _context;

    // 添加附件按钮
    private Button _addButton;

    // 附件内容视图
    private LinearLayout _contentLayout;

    // 请求字段，审批单ID、审批类型
    public static final String APPROVEOBJID = "approveObjId";
    public static final String APPROVEOBJTYPE = "approveObjType";

    private String _approveObjId;
    private String _approveObjType;

    private ApprovalAttachmentCallBackListener _attachmentCallBackListener;

    // 用以显示附件，获取动态权限
    public static final int METHOD_INFO = 1;
    // 删除选中的附件
    public static final int METHOD_DELETE_ATTACHMENT = 2;

    // 新增附件
    public static final int METHOD_ADDATTACHMENT = 3;
    /**
     * Holds the id of the attachment being deleted. deleteAttachment sets it after
     * StringUtil.filterNULL, and only the delete request reads it.
     */
    private String _attachmentId;

    /**
     * Taken from the last list reply and used as the owner id of files uploaded through the add
     * button.
     */
    private String _approvalId ;
    public CommonApprovalAttachmentFragment() {

    }

    private String testUrl = "m/mLayout.do?method=doDownloadTextXML&xmlName=ApprovalAttachmentResponse.xml";
    /**
     * Values given here may later be replaced by non-null fragment arguments in onCreateView.
     */
    public CommonApprovalAttachmentFragment(String approveObjId, String approveObjType,
            ApprovalAttachmentCallBackListener l) {
        _approveObjId = approveObjId;
        _approveObjType = approveObjType;
        _attachmentCallBackListener = l;
    }

    public void setApprovalCallBackListener(ApprovalAttachmentCallBackListener listener) {
        this._attachmentCallBackListener = listener;
    }

    public void setApproveObjId(String approveObjId){
        this._approveObjId = approveObjId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes, which also refreshes it after returning
        // from FileUploadActivity.
        requestByXML(METHOD_INFO);
    }

    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be an AbstractImanageActivity, otherwise this cast fails. The
        // progress dialog and all messages go through it.
        this._context = (AbstractImanageActivity) getActivity();
    }

    /**
     * One-shot flag that is passed as showView to the next list reply and then reset to false. It
     * is set when the add button is clicked or a delete succeeds, so the reloaded list keeps its
     * editing controls, while a plain resume draws the list with them hidden.
     */
    private boolean _updateAttachmentList = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, and arguments are read only on the
        // first inflation.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_common_approval_attachment_layout, container, false);
            if (getArguments() != null) {
                if (getArguments().getString(APPROVEOBJID) != null) {
                    _approveObjId = getArguments().getString(APPROVEOBJID);
                }
                if (getArguments().getString(APPROVEOBJTYPE) != null) {
                    _approveObjType = getArguments().getString(APPROVEOBJTYPE);
                }
            }
            initView(_rootView);
        } else {
            // A reused root view is still attached to its old container, and Android refuses to
            // add a view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        return _rootView;
    }

    private void initView(View view) {
        _addButton = (Button) view.findViewById(R.id.add_attachment_btu);
        _contentLayout = (LinearLayout) view.findViewById(R.id.attachment_list_layout);

    }

    /***
     * 请求服务
     */
    public void requestByXML(final int method) {
        // The dialog is shown for every method, but only the METHOD_INFO reply dismisses it, so
        // after a delete it stays up until the follow-up list reply arrives.
        _context.showProgressDialog();
        switch (method) {
            case METHOD_INFO:
                _request = new ApprovalAttachmentRequest();
                _request.setApproveObjId(_approveObjId);
                _request.setApproveObjType(_approveObjType);
                NetWorkUtil.setCommonArgument4Request(_request);
                NetWorkUtil.requestByXML(_context, _handler, METHOD_INFO, "m/mApproval.do?method=listAttachment", _request,
                        ApprovalAttachmentResponse.class);
                break;

            case METHOD_DELETE_ATTACHMENT:
                MultiValueMap<String, Object> param = new LinkedMultiValueMap<String, Object>();
                // The delete call sends a form-style parameter map rather than an XML request
                // object, with the single key attachmentId.
                param.add("attachmentId", _attachmentId);
                NetWorkUtil.requestByObject(getActivity(), _handler, METHOD_DELETE_ATTACHMENT,
                        "m/attachment/mAttachment.do?method=deleteAttachment4Mobile", param,
                        XmlResponse.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void onHandlerMessage(int method, int status, Object object) {
        super.onHandlerMessage(method, status, object);
        // A negative status ends handling here, so the dialog is not dismissed and the view is not
        // redrawn.
        if (status < 0) {
            return;
        } else {
            switch (method) {
                case METHOD_INFO:
                    _context.dismissProgressDialog();
                    _response = (ApprovalAttachmentResponse) object;
                    // Example: after deleting an attachment the flag is true, so the refreshed
                    // list is drawn with showView true, and the flag is then cleared for the next
                    // reply.
                    displayData(_updateAttachmentList);
                    _updateAttachmentList = false;
                    break;

                case METHOD_DELETE_ATTACHMENT:

                    _updateAttachmentList = true;
                    // Any non-negative delete reply leads to a full list reload rather than
                    // removing the row locally.
                    requestByXML(METHOD_INFO);
                    break;
                default:
                    break;
            }
        }

    }

    /***
     * 状态的转换及数据的显示
     *
     * @param showView
     */
    @SuppressWarnings("unused")
    private void displayData(boolean showView) {
        // With no record, the add button and the list are cleared. The listener then gets an empty
        // button key, tag flag true, the current showView and edit flag false.
        if (_response == null ||_response.getRecord() == null) {
            _context.displayMessage(R.string.noRecords);
            _addButton.setVisibility(View.GONE);
            _contentLayout.removeAllViews();
            if (_attachmentCallBackListener != null) {
                _attachmentCallBackListener.onAttachmentCallBack("", true, showView, false);
            }

        } else {
            ApprovalAttachmentRecord approvalAttachmentRecord = _response.getRecord();
            _approvalId = StringUtil.filterNULL(approvalAttachmentRecord.getApprovalId());
            // Edit permission defaults to false when the server value cannot be read as a boolean.
            boolean isEdit =StringUtil.toBoolean(approvalAttachmentRecord.getEditAllowed()
                    , false);
            _addButton.setVisibility(showView ? View.VISIBLE : View.GONE);
            //添加附件的操作调整
            _addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _updateAttachmentList = true;
                    Intent intent = new Intent(_context, FileUploadActivity.class);
                    FileInfo fileInfo=new FileInfo();
                    fileInfo.setOwnerType("Approval");
                    fileInfo.setOwnerId(_approvalId);
                    intent.putExtra("FileInfo", fileInfo);
                    // The result comes back under request code METHOD_ADDATTACHMENT, but the list
                    // itself is refreshed by the request in onResume.
                    startActivityForResult(intent, METHOD_ADDATTACHMENT);
                }
            });


            // Passing this lets each row's delete action call back into deleteAttachment.
            AttachmentUtil.getAttachmentList(_context, _contentLayout, approvalAttachmentRecord.getAttachments(), this, showView, true);
            // The listener is called only when the record carries approval information, and the
            // tag flag defaults to true when it cannot be read.
            if (_attachmentCallBackListener != null && approvalAttachmentRecord.getApprovalAboutInformation() != null) {
                _attachmentCallBackListener.onAttachmentCallBack(approvalAttachmentRecord
                        .getApprovalAboutInformation().getButtonKey(), StringUtil.toBoolean(approvalAttachmentRecord.getApprovalAboutInformation()
                        .getIsShowApprovalTag(), true), showView, isEdit);
            }
        }

    }

    @Override
    public void onMenuSelected(int menuId) {
        super.onMenuSelected(menuId);
        // Redraws the cached reply with editing controls shown, without contacting the server.
        displayData(true);
    }

    @Override
    public boolean onLeftButtonClick() {
        // Hides the editing controls on the cached reply before the base class handles the button.
        displayData(false);
        return super.onLeftButtonClick();
    }

    @Override
    public void deleteAttachment(String attachmentId) {
        this._attachmentId = StringUtil.filterNULL(attachmentId);
        requestByXML(METHOD_DELETE_ATTACHMENT);
    }

}
