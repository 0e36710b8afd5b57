/*
 * Composes and sends a document or payment-certificate submission for one tender: a comment, an
 * optional comment type and any number of uploaded attachments. Attachments come back one at a
 * time from AttachmentUploadActivity and are kept in _fileInfos; setAttachmentData redraws the
 * whole list after every add or delete. The comment type comes from
 * SelectObjectOnLineInfoActivity. Submit checks the input, builds a DocumentSubmitRequest and
 * posts it to the URL for the current document type. On success the screen returns result code 200
 * with a "needRefresh" flag and closes.
 */
package com.sollazo.imanage.supplier.tender;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.AttachmentUploadActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.supplier.tender.Attachment;
import com.sollazo.imanage.xml.request.supplier.tender.DocumentSubmitRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class DocumentSubmitActivity extends AbstractImanageActivity implements View.OnClickListener {

    /**
     * Both endpoints take the same request body and differ only in updateType; onClick chooses
     * between them by _documentType.
     */
    private static final String _URL_DOCUMENT = "m/mRfiAction.do?method=doUpdateSupplierTender&updateType=submitDocument";
    private static final String _URL_PAY_CERTIFICATE = "m/mRfiAction.do?method=doUpdateSupplierTender&updateType=submitPaymentVoucher";
    public static final int DOCUMENT_LOG = 0;
    public static final int PAY_CERTIFICATE = 1;
    private static final String DOCUMENT_TYPE = "DocumentType";
    /**
     * Request code for the comment-type picker; attachment upload and attachment edit both use
     * 200.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 5;

    private LayoutInflater _inflater;
    private LinearLayout _attachmentLayout;
    private View _noRecord;
    private LinearLayout _commentTypeLayout;

    /**
     * Uploaded files; on submit, each one's id is sent as a temporary attachment id.
     */
    private List<FileInfo> _fileInfos;
    /**
     * The entry whose row was tapped to edit it; its replacement takes its place in _fileInfos.
     */
    private FileInfo _updatingFileInfo;
    private EditText _commentView;
    private String _tenderId;
    private int _documentType;
    private ObjectRecord  _commentType;
    private TextView _commentTypeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_submit);
        initView();

        _fileInfos = new ArrayList<FileInfo>();
        _documentType = getIntent().getIntExtra(DOCUMENT_TYPE, DOCUMENT_LOG);
        _tenderId = getIntent().getStringExtra("tenderId");

        // Payment certificates take no comment type, so the picker row is hidden and submit skips
        // that check.
        if(_documentType == PAY_CERTIFICATE){
            _commentTypeLayout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        TextView titleTV = (TextView) findViewById(R.id.title);
        titleTV.setText(R.string.document_submit);
        _commentTypeLayout = (LinearLayout) findViewById(R.id.commentTypeLayout);
        _commentTypeLayout.setOnClickListener(this);
        _commentTypeView = (TextView) findViewById(R.id.textinfo1);
        _commentView = (EditText) findViewById(R.id.textinfo2);
        _attachmentLayout = (LinearLayout) findViewById(R.id.linearLayout3);
        _noRecord = findViewById(R.id.textView_norecord);
        _inflater = LayoutInflater.from(this);

        // 评论框可滚动时不让父布局拦截触摸事件
        _commentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The parent is asked not to intercept only when the text can actually scroll in
                // either direction.
                if (_commentView.canScrollVertically(1) || _commentView.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Lifting the finger releases the parent, so the next gesture starts with normal
                // interception.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false keeps the EditText's own touch handling, such as cursor
                // placement and scrolling.
                return false;
            }
        });
    }

    private void setAttachmentData(List<FileInfo> attachmentList) {
        if(attachmentList != null && attachmentList.size() > 0){
            _noRecord.setVisibility(View.GONE);
            _attachmentLayout.setVisibility(View.VISIBLE);
            // The whole list is rebuilt on every call, so clearing first prevents duplicate rows.
            _attachmentLayout.removeAllViews();

            int index = 0;
            while (index < attachmentList.size()) {
                FileInfo attachmentItem = attachmentList.get(index);
                View layout = _inflater.inflate(R.layout.attachment_item_submit_layout, null);

                TextView attachmentTV = (TextView) layout.findViewById(R.id.textinfo1);
                View deleteImageView = layout.findViewById(R.id.imageView1);

                attachmentTV.setText(attachmentItem.getName());
                deleteImageView.setOnClickListener(this);
                deleteImageView.setTag(attachmentItem);
                // The FileInfo is tagged on both the delete icon and the row, so a click on either
                // can recover which entry it belongs to.
                layout.setTag(attachmentItem);

                index ++;
                // The last row's separator is hidden, as in the read-only attachment list.
                if(index >= attachmentList.size()){
                    layout.findViewById(R.id.separator).setVisibility(View.GONE);
                }
                _attachmentLayout.addView(layout);
            }
        }else {
            _noRecord.setVisibility(View.VISIBLE);
            _attachmentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.button2:    // 提交
            DocumentSubmitRequest request = new DocumentSubmitRequest();
            // 意见类型检测
            if(PAY_CERTIFICATE != _documentType && null == _commentType){
                displayMessage(R.string.msg_select_comment_type);
                return;
            }
            // 输入意见检测
            String commentString = _commentView.getText().toString();
            if(StringUtil.isEmpty1(commentString)){
                displayMessage(R.string.msg_enter_comment);
                return;

            }
            // 提交 附件设置
            if(_fileInfos.size() > 0){
                List<Attachment> attachmentList = new ArrayList<Attachment>();
                for (FileInfo fileInfo : _fileInfos) {
                    Attachment attachment = new Attachment();
                    attachment.setAttachmentTmpId(fileInfo.getId());
                    attachment.setDescription(fileInfo.getDescription());
                    attachmentList.add(attachment);
                }
                request.setAttachments(attachmentList);
            }
            // 提交的设置
            request.setTenderId(_tenderId);
            request.setComment(commentString);
            // For payment certificates _commentType stays null, so a null comment type id is sent.
            request.setCommentTypeId(_commentType==null?null:_commentType.getId());
            String URL = _documentType==PAY_CERTIFICATE ? _URL_PAY_CERTIFICATE:_URL_DOCUMENT;
            showProgressDialog();
            // Sent with request code 0; onHandlerMessage does not check it.
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), 0, URL, request,
                    SupplierTenderInfoResponse.class);
            break;
        case R.id.adddisplay:  // 添加附件
            _updatingFileInfo = null;
            intent = new Intent(this, AttachmentUploadActivity.class);
            startActivityForResult(intent, 200);
            break;
        case R.id.imageView1: // 删除附件
            FileInfo fileInfo = (FileInfo) v.getTag();
            // remove matches the tagged FileInfo by equality. The redraw then shows the no-record
            // view if the list has become empty.
            _fileInfos.remove(fileInfo);
            setAttachmentData(_fileInfos);
            break;
        case R.id.relativeLayout1: // 编辑附件
            fileInfo = (FileInfo) v.getTag();
            _updatingFileInfo = fileInfo;
            intent = new Intent(this, AttachmentUploadActivity.class);
            // The chosen FileInfo is passed to the upload screen; what comes back is handled by
            // the same code-200 branch as a new upload.
            intent.putExtra("FileInfo", fileInfo);
            startActivityForResult(intent, 200);
            break;
            case R.id.commentTypeLayout:    // 选择comment type
                intent = new Intent(DocumentSubmitActivity.this, SelectObjectOnLineInfoActivity.class);
                intent.putExtra("selectName", _commentTypeView.getText().toString());
                intent.putExtra("objectType", "commentType");
                intent.putExtra("singleSelection", true);
                startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
                break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Upload and edit share request code 200: a returned FileInfo replaces the edited entry or
        // is appended to the list, and a null one only triggers a redraw.
        if (200 == requestCode && 200 == resultCode) {
            FileInfo fileInfo = (FileInfo) data.getSerializableExtra("FileInfo");
            if (fileInfo != null) {
                int index = _fileInfos.indexOf(_updatingFileInfo);
                if (index >= 0) {
                    _fileInfos.set(index, fileInfo);
                } else {
                    _fileInfos.add(fileInfo);
                }
            }
            _updatingFileInfo = null;
            setAttachmentData(_fileInfos);
        } else if (REQUESTCODE_ONLINEACTIVITY == requestCode && 200 == resultCode) {
            // The single selected record arrives under "result", and its name is shown in the
            // picker row.
            _commentType = (ObjectRecord) data.getSerializableExtra("result");
            _commentTypeView.setText(_commentType.getName());
        }
    }

    @Override
    public void onHandlerMessage(int requestCode, int status, Object handlerObject) {
        super.onHandlerMessage(requestCode, status, handlerObject);
        dismissProgressDialog();
        Log.d(TAG, "#####handleMessage######");
        // A status value of zero or less only dismisses the dialog, so the screen stays open with
        // its input intact.
        if (status > 0) {
            displayMessage(R.string.success_operation);
            Intent intent = new Intent();
            intent.putExtra("needRefresh", true);
            // Result code 200 together with "needRefresh" tells the calling screen to reload.
            setResult(200, intent);
            finish();
        }
    }

    public void onLeftButtonClick(View view) {
        finish();
    }

}
