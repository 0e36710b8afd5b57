/*
 * Shows one comment on an object and lets the user edit and submit it, along with its email fields
 * and attachments. Loading happens in three steps: onCreate builds the views and reads the owner
 * and comment ids from the intent, a local query loads the field layouts, and onQueryComplete then
 * sends the info request. onHandlerMessage stores the returned record and its attachments, and
 * updateView builds either an editable form or a read-only one from _layOutList and _infoRecord.
 * Submitting reads values back from the field views that updateView tagged with field ids, so it
 * only works after that step has run. Adding and deleting attachments go through child activities
 * and a delete request, and each one redraws the attachment list from _attachmentList.
 */
package com.sollazo.imanage.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.comment.model.CommentLayout;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.comment.AttachmentOwnRequest;
import com.sollazo.imanage.xml.request.comment.CommentFormNewOrUpdateInfoRequest;
import com.sollazo.imanage.xml.request.comment.CommentInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.comment.AttachmentOwnResponse;
import com.sollazo.imanage.xml.response.comment.CommentInfoRecord;
import com.sollazo.imanage.xml.response.comment.CommentInfoResponse;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class CommentInfoActivity extends AbstractImanageActivity implements ValueChangeListener {

    /*评论id*/
    public static final String COMMENTID = "CommentId";
    /*所属人id*/
    public static final String OWNERID = "OwnerId";
    /*所属人类型*/
    public static final String OWNERTYPE = "OwnerType";
    /*请求联网码  1为查询，2为保存，3为删除附件*/
    private static final int METHOD_INFO = 1;
    /**
     * Each code is passed back as the method argument of onHandlerMessage. METHOD_INFO is also the
     * token of the local layout query, which is how onQueryComplete recognises its result.
     */
    private static final int METHOD_SUBMIT = 2;
    private static final int METHOD_DELETE_ATTACHMENT = 3;

    /*request*/
    private final static int REQUEST_SELECTONLINE = 101;//选择对象
    /**
     * Request codes for startActivityForResult. onActivityResult also needs the child activity to
     * return result code 200.
     */
    private final static int REQUEST_ADDATTACHMENT = 102;//上传附件

    /*FieldId*/
    private static final String FIELDID_ISSENDEMAIL = "-1460000";//是否发送邮件
    /**
     * Field ids are compared with CommonLayOut.getFieldId() and used as view tags inside
     * _contentLayout, so findViewWithTag finds a field's layout. The is-send-email field is always
     * rendered; the other fields only while _isSendEmail is true.
     */
    private static final String FIELDID_SENDER = "-1460001";//邮件发送人
    private static final String FIELDID_TOUSER = "-1460002";//邮件接收人
    private static final String FIELDID_CC = "-1460003";//邮件抄送人
    private static final String FIELDID_SUBJECT = "-1460004";//邮件主题

    /**
     * Holds the generated form fields. Each child is tagged with its field id.
     */
    private LinearLayout _contentLayout;
    /*保存按钮bar*/
    private ViewGroup _saveLayout;
    private TextView _titleTV;
    //布局数据
    private List<CommonLayOut> _layOutList;

    //评论和附件的标识
    private String _ownerId = "";
    private String _ownerType = "";
    /**
     * These start empty and are overwritten from the intent extras in initData before any request
     * is sent. Every request carries all three values.
     */
    private String _commentId = "";

    //左下角“是否发送邮件”
    private TextView _messageTV;
    /**
     * Starts from the record and is then changed by onValueChanged. It decides which layouts are
     * rendered and whether the send bar or the save bar is shown.
     */
    private boolean _isSendEmail;

    //评论
    private EditText _commentET;

    //附件的上级类型
    private String _attachmentOwnerType;

    //异步查询
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    /**
     * Field ids of the layouts currently rendered, refreshed by setAllFiledId on each updateView.
     * The submit request reads a value only from these fields.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();

    //发送按钮布局
    private ViewGroup _sendLayout;

    //附件列表
    private LinearLayout _attachmentListLayout;
    private RelativeLayout _attachmentTitleLayout;

    //需要展示的附件list
    private List<Attachment> _attachmentList;
    /**
     * Set by the delete listener just before the request and read again when the response arrives,
     * so it names only the most recent delete.
     */
    private String _deleteAttachmentId;

    //获取的数据
    private CommentInfoRecord _infoRecord;
    /**
     * Taken from the record. It chooses between the edit form and the read-only view in
     * updateView.
     */
    private boolean _editAllowed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_info);
        // initView must run first because initData attaches the click listener to _sendLayout.
        initView();
        initData();
    }

    private void initView() {
        _titleTV = (TextView) findViewById(R.id.title);
        _saveLayout = (ViewGroup) findViewById(R.id.saveBar);
        _contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        _messageTV = (TextView) findViewById(R.id.tv_message);
        _commentET = (EditText) findViewById(R.id.et_comment);
        // The send button is the button1 child nested inside footer1.
        _sendLayout = (ViewGroup) findViewById(R.id.footer1).findViewById(R.id.button1);
        ((TextView) _sendLayout.findViewById(R.id.textinfo2)).setText(getResources().getString(R.string.name_chat_send));
        _attachmentTitleLayout = (RelativeLayout) findViewById(R.id.ll_attachment_title);
        _attachmentListLayout = (LinearLayout) findViewById(R.id.ll_attachment_list);
    }

    //初始化数据
    private void initData() {
        Intent intent = getIntent();
        _ownerType = StringUtil.filterNULL(intent.getStringExtra(OWNERTYPE));
        _ownerId = StringUtil.filterNULL(intent.getStringExtra(OWNERID));
        _commentId = StringUtil.filterNULL(intent.getStringExtra(COMMENTID));

        // The send bar only submits; the save bar reaches the same request through
        // onSaveButtonClick.
        _sendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestByXML(CommentInfoActivity.METHOD_SUBMIT);
            }
        });
        // Created here so an upload result arriving before the info response has a list to join.
        // The info response replaces the list.
        _attachmentList = new ArrayList<Attachment>();
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
        // The result arrives in onQueryComplete with token METHOD_INFO and the query name
        // "queryLayOut".
        _asyncQueryHandler.startQuery(METHOD_INFO, null, "queryLayOut", CommentLayout.class);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled child activity, is ignored. Past this point data
        // is used without a null check.
        if (resultCode != 200) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECTONLINE: {
                // This is the same requestTag map that _refrenceListener sent, so FieldId names
                // the field that opened the picker, and the chosen name is written into it.
                Map<String, String> map = (Map<String, String>) data.getSerializableExtra("requestTag");
                String fieldId = map.get("FieldId");
                String value = StringUtil.filterNULL(data.getStringExtra("selectName"));
                FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
                layout.setValue(value);
            }
                break;
            case REQUEST_ADDATTACHMENT: {
                FileInfo fileInfo = (FileInfo) data.getSerializableExtra("FileInfo");
                Attachment attachment = new Attachment();
                attachment.setAttachmentId(fileInfo.getId());
                attachment.setAttachmentName(fileInfo.getName());
                attachment.setDownloadLink(fileInfo.getPath());
                // Only the first element of the size array is kept.
                attachment.setAttachmentSize(fileInfo.getSize()[0]);
                attachment.setUploadedBy(fileInfo.getUploadBy());
                attachment.setFileName(fileInfo.getName());
                attachment.setUploadedTime(fileInfo.getUploadDate());
                // The new attachment's id is the upload's id. Submit later sends it as
                // tempOwnerId, and the whole list view is rebuilt to include it.
                _attachmentList.add(attachment);
                _attachmentListLayout.removeAllViews();
                ViewUtil.getAttachmentListForEdit(this, MainApplication.getInstance().getApiUrlBaseIp(), _attachmentListLayout, _attachmentList, new OnDeleteListener() {
                    @Override
                    public void onDelete(Object arg) {
                        _deleteAttachmentId = String.valueOf(arg);
                        requestByXML(CommentInfoActivity.METHOD_DELETE_ATTACHMENT);
                    }
                });
            }
                break;
        }
    }

    /**
     * 根据网络请求码，使用XML的方式请求数据
     *
     * @param method
     */
    private void requestByXML(int method) {
        // Shown for every request and dismissed in onHandlerMessage whatever the status.
        showProgressDialog();
        switch (method) {
            case METHOD_INFO:
                CommentInfoRequest request = new CommentInfoRequest();
                request.setCommentId(_commentId);
                request.setOwnerId(_ownerId);
                request.setOwnerType(_ownerType);
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mComment.do?method=doShowComment", request, CommentInfoResponse.class);
                break;
            case METHOD_SUBMIT:
                CommentFormNewOrUpdateInfoRequest updateInfoRequest = new CommentFormNewOrUpdateInfoRequest();
                // Each field's value goes into the request through a setter found by name. For
                // example, fieldName "subject" becomes "Subject", which calls setSubject(String).
                for (String fieldId : _allFiledIdList) {
                    FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
                    String value = layout.getValue();
                    String fieldName = layout.getLayOutData().getFieldName();
                    fieldName = StringUtil.toFirstLetterUpperCase(fieldName);
                    String methodName = "set" + fieldName;
                    Method method1 = null;
                    try {
                        // getDeclaredMethod sees only methods declared on that class itself. A
                        // field with no matching setter throws, the exception is caught and
                        // printed, and that value is dropped.
                        method1 = CommentFormNewOrUpdateInfoRequest.class.getDeclaredMethod(methodName, String.class);
                        method1.invoke(updateInfoRequest, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // These are set after the loop, so they win over any value a field setter wrote to
                // the same property.
                updateInfoRequest.setCommentId(_commentId);
                updateInfoRequest.setOwnerId(_ownerId);
                updateInfoRequest.setOwnerType(_ownerType);
                updateInfoRequest.setUserComment(_commentET.getText().toString());

                List<AttachmentOwnRequest> attachmentOwnRequests = new ArrayList<AttachmentOwnRequest>();
                // Every listed attachment, whether loaded or newly uploaded, is linked to the
                // owner by sending its attachment id as tempOwnerId.
                for (int i = 0; i < _attachmentList.size(); i++) {
                    AttachmentOwnRequest request1 = new AttachmentOwnRequest();
                    request1.setOwnerId(_ownerId);
                    request1.setOwnerType(_ownerType);
                    request1.setTempOwnerId(_attachmentList.get(i).getAttachmentId());
                    attachmentOwnRequests.add(request1);
                }
                updateInfoRequest.setAttachmentOwns(attachmentOwnRequests);

                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, "m/mComment.do?method=doAddComment", updateInfoRequest, CommentInfoResponse.class);
                break;
            case METHOD_DELETE_ATTACHMENT:
                // Delete sends a form-style map through requestByObject instead of an XML body,
                // and parses the response only as a plain XmlResponse.
                MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
                multiValueMap.add("attachmentId", _deleteAttachmentId);
                NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), METHOD_DELETE_ATTACHMENT,
                        "m/attachment/mAttachment.do?method=deleteAttachment4Mobile", multiValueMap, XmlResponse.class);
                break;
        }
    }

    @Override
    public void onHandlerMessage(int method, int status, Object object) {
        super.onHandlerMessage(method, status, object);
        dismissProgressDialog();
        // Only a positive status is treated as success; otherwise the screen stays as it is after
        // the dialog closes.
        if (status > 0) {
            switch (method) {
                case METHOD_INFO:
                    CommentInfoResponse infoResponse = (CommentInfoResponse) object;
                    // With no record, updateView is never called and the form stays empty.
                    if (infoResponse != null && infoResponse.getRecord() != null) {
                        _infoRecord = infoResponse.getRecord();
                        // Both flags fall back to false when the value can't be read as a boolean.
                        _editAllowed = StringUtil.toBoolean(_infoRecord.getEditAllowed(), false);
                        _isSendEmail = StringUtil.toBoolean(_infoRecord.getIsSendEmail(), false);
                        _attachmentList = new ArrayList<Attachment>();
                        if (_infoRecord.getAttachmentOwns() != null && _infoRecord.getAttachmentOwns().size() > 0) {
                            // Only the first attachment-owner entry is read. Its owner type is
                            // kept for later uploads, and attachments with an empty id are
                            // skipped.
                            _attachmentOwnerType = StringUtil.filterNULL(_infoRecord.getAttachmentOwns().get(0).getOwnerType());
                            List<Attachment> attachments = _infoRecord.getAttachmentOwns().get(0).getAttachments();
                            if (attachments != null && attachments.size() > 0) {
                                for (Attachment attachment : attachments) {
                                    if (!StringUtil.isEmpty(attachment.getAttachmentId())) {
                                        _attachmentList.add(attachment);
                                    }
                                }
                            }
                        }
                        updateView();
                    }
                    break;
                case METHOD_SUBMIT:
                    // A successful submit closes the screen without looking at the response.
                    finish();
                    break;
                case METHOD_DELETE_ATTACHMENT:
                    // Removes the first match and breaks at once, so the foreach never continues
                    // over a changed list. If nothing matches, the list is still redrawn
                    // unchanged.
                    for (Attachment attachment : _attachmentList) {
                        if (attachment.getAttachmentId().equals(_deleteAttachmentId)) {
                            _attachmentList.remove(attachment);
                            break;
                        }
                    }
                    _attachmentListLayout.removeAllViews();
                    ViewUtil.getAttachmentListForEdit(this, MainApplication.getInstance().getApiUrlBaseIp(), _attachmentListLayout, _attachmentList, new OnDeleteListener() {
                        @Override
                        public void onDelete(Object arg) {
                            _deleteAttachmentId = String.valueOf(arg);
                            requestByXML(CommentInfoActivity.METHOD_DELETE_ATTACHMENT);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onQueryComplete(int token, Object cookie, String query, List list) {
        super.onQueryComplete(token, cookie, query, list);
        // Any other query result, or an empty layout list, stops the chain, and no info request is
        // sent.
        if (token == METHOD_INFO && query.equals("queryLayOut")) {
            if (list != null && list.size() > 0) {
                _layOutList = (List<CommonLayOut>) list;
            } else {
                return;
            }
        } else {
            return;
        }
        // Sent only after the layouts are stored, because updateView iterates _layOutList.
        requestByXML(METHOD_INFO);
    }

    //初始化界面
    private void updateView() {
        _commentET.setVisibility(View.VISIBLE);
        _messageTV.setVisibility(View.VISIBLE);
        List<CommonLayOut> layOuts = new ArrayList<CommonLayOut>();
        // When _isSendEmail is false only the is-send-email layout is kept; when true, every
        // layout is kept, including the sender, to, cc and subject fields.
        for (CommonLayOut layOut : _layOutList) {
            if (layOut.getFieldId().equals(FIELDID_ISSENDEMAIL)) {
                layOuts.add(layOut);
            } else if (_isSendEmail) {
                layOuts.add(layOut);
            }
        }
        // Recorded before the views are built so that submit reads exactly the fields being
        // rendered.
        setAllFiledId(layOuts);
        // Cleared first because onValueChanged calls updateView again, and the fields would
        // otherwise be added twice.
        _contentLayout.removeAllViews();
        if (_editAllowed) {
            _titleTV.setText(getResources().getString(R.string.comment_add));
            // Exactly one of the two bars is shown; both lead to METHOD_SUBMIT.
            _sendLayout.setVisibility(_isSendEmail ? View.VISIBLE : View.GONE);
            _saveLayout.setVisibility(_isSendEmail ? View.GONE : View.VISIBLE);
            ViewUtil.getContentpage4Edit(null, _contentLayout, layOuts, _infoRecord, this, null, this, _refrenceListener, new String[]{}, "", true, true, true);
            _attachmentTitleLayout.setVisibility(View.VISIBLE);
            _attachmentListLayout.removeAllViews();
            ViewUtil.getAttachmentListForEdit(this, MainApplication.getInstance().getApiUrlBaseIp(), _attachmentListLayout, _attachmentList, new OnDeleteListener() {
                @Override
                public void onDelete(Object arg) {
                    _deleteAttachmentId = String.valueOf(arg);
                    requestByXML(CommentInfoActivity.METHOD_DELETE_ATTACHMENT);
                }
            });
        } else {
            _titleTV.setText(getResources().getString(R.string.comment_module));
            _attachmentTitleLayout.setVisibility(View.GONE);
            _commentET.setText(_infoRecord.getUserComment());
            _commentET.setEnabled(false);
            // Passed as true only when there is at least one attachment to show.
            boolean isEdit = !_attachmentList.isEmpty();
            ViewUtil.getPageContent4View(null, _contentLayout, layOuts, _infoRecord, this, new String[]{}, "", isEdit, true, null);
            _attachmentListLayout.removeAllViews();
            ViewUtil.getAttachmentList(this, MainApplication.getInstance().getApiUrlBaseIp(), getResources().getString(R.string.attachment_name), _attachmentListLayout, _attachmentList, View.GONE, false);
        }
    }

    //引用按钮
    private View.OnClickListener _refrenceListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The clicked view's tag is the field id. The field's current value is sent as
            // selectName, and requestTag comes back unchanged in onActivityResult.
            String fieldId = (String) view.getTag();
            FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
            String value = layout.getValue();
            Intent intent = new Intent(CommentInfoActivity.this, SelectObjectOnLineInfoActivity.class);
            Map<String, String> requestTag = new HashMap<String, String>();
            requestTag.put("FieldId", fieldId);
            requestTag.put("activityId", _ownerId);
            intent.putExtra("requestTag", (Serializable) requestTag);
            intent.putExtra("selectName", value);
            intent.putExtra("objectType", "InternalUser");
            intent.putExtra("menuType", "UserAndCommitteesTeamsAndStakeholders");
            startActivityForResult(intent, REQUEST_SELECTONLINE);
        }
    };

    /**
     * 添加附件
     *
     * @param view
     */
    public void OnAddAttachmentBtnClick(View view) {
        Intent intent = new Intent(CommentInfoActivity.this, FileUploadActivity.class);
        FileInfo fileInfo = new FileInfo();
        // The upload is owned by this comment id, with the owner type from the info response. That
        // type stays null if the response had no attachment-owner entry.
        fileInfo.setOwnerType(_attachmentOwnerType);
        fileInfo.setOwnerId(_commentId);
        intent.putExtra("hasDescription", false);
        intent.putExtra("FileInfo", fileInfo);
        startActivityForResult(intent, REQUEST_ADDATTACHMENT);
    }

    @Override
    public void onValueChanged(String fieldId, boolean changeToEdit) {
        // Only the is-send-email field reacts; changes to other fields are ignored here.
        if (fieldId.equals(FIELDID_ISSENDEMAIL)) {
            FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(FIELDID_ISSENDEMAIL);
            String value = layout.getValue();
            boolean isSendEmail = StringUtil.toBoolean(value, false);
            _isSendEmail = isSendEmail;
            // Written into the record because updateView rebuilds the form from _infoRecord, so
            // the new state survives the rebuild.
            _infoRecord.setIsSendEmail(StringUtil.toString(Boolean.valueOf(_isSendEmail)));
            _sendLayout.setVisibility(isSendEmail ? View.VISIBLE : View.GONE);
            _saveLayout.setVisibility(isSendEmail ? View.GONE : View.VISIBLE);
            // Before the email fields disappear, the to, cc and subject values are copied into the
            // record, so turning email back on shows them again. The sender value is not copied.
            if (!isSendEmail) {
                FormFieldLayout toUserlayout = (FormFieldLayout) _contentLayout.findViewWithTag(FIELDID_TOUSER);
                if (toUserlayout != null) {
                    _infoRecord.setToUser(StringUtil.filterNULL(toUserlayout.getValue()));
                }
                FormFieldLayout cclayout = (FormFieldLayout) _contentLayout.findViewWithTag(FIELDID_CC);
                if (cclayout != null) {
                    _infoRecord.setCC(StringUtil.filterNULL(cclayout.getValue()));
                }
                FormFieldLayout subjectlayout = (FormFieldLayout) _contentLayout.findViewWithTag(FIELDID_SUBJECT);
                if (subjectlayout != null) {
                    _infoRecord.setSubject(StringUtil.filterNULL(subjectlayout.getValue()));
                }
            }
            // Rebuilds the form with the filtered layouts and the new bar visibility.
            updateView();
        }
    }

    /**
     * The save bar submits through the same request as the send bar.
     */
    public void onSaveButtonClick(View view) {
        requestByXML(METHOD_SUBMIT);
    }

    /********************TITLE LEFT BUTTON********************/

    public void onLeftButtonClick(View v) {
        // Leaves without submitting; any edits are discarded.
        finish();
    }

    /**
     * 将所有的需要更改的FILEidList全部添加
     */

    public void setAllFiledId(List<CommonLayOut> list) {
        // A null or empty list leaves the previously recorded ids in place instead of clearing
        // them.
        if (list != null && list.size() > 0) {
            _allFiledIdList.clear();
            for (CommonLayOut layout : list) {
                _allFiledIdList.add(layout.getFieldId());
            }
        } else {
            return;
        }
    }
}
