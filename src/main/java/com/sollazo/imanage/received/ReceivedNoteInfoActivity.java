/*
 * Shows one receipt note and lets the user read it, add or edit its text, delete it, and add or
 * remove its attachments. onCreate reads ids and title hints from the Intent and then asks the
 * server for the note. Every network call goes through requestByXML, which picks a URL from the
 * object type and request code; each reply comes back through onHandlerMessage under that same
 * code. The fields _isEdit and _editAllowed are set from the reply and from menu and back-button
 * actions, and they decide what setDisplayView shows. Saving sends an add when no note id is known
 * and an update otherwise, and both end by fetching the note again.
 */
package com.sollazo.imanage.received;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.received.NoteDeleteRequest;
import com.sollazo.imanage.xml.request.received.NoteInfoRequest;
import com.sollazo.imanage.xml.request.received.NoteNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.received.NoteInfoRecord;
import com.sollazo.imanage.xml.response.received.NoteInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 类说明： 收货备注详情activity
 */
public class ReceivedNoteInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener {

    /**
     * Intent extra keys under which callers pass the receipt id, the note id, a display title and
     * the size of their own note list.
     */
    public static final String RECEIVEDID = "ReceivedId";
    public static final String NOTEID = "NoteId";
    public static final String TITLEVALUE = "titleValue";
    public static final String LISTSIZE = "listSize";

    /**
     * Request codes passed to requestByXML and handed back to onHandlerMessage, so each reply
     * reaches the branch for the call that sent it; 106 is instead the startActivityForResult code
     * for the upload screen.
     */
    private static final int METHOD_GETINFO = 101;
    private static final int METHOD_DELETE = 102;
    private static final int METHOD_UPDATE = 103;
    private static final int METHOD_ADD = 104;
    private static final int METHOD_DELETE_ATTACHMENT = 105;
    private static final int REQUEST_ADDATTACHMENT = 106;

    /**
     * _objType selects which server endpoint family every request uses; _noteId is replaced by the
     * id in each loaded or newly added record.
     */
    private String _receivedId, _noteId, _objType, _titleValue;
    // 是否可以编辑
    private boolean _editAllowed = false;
    private TextView _titleTV;
    private ImageView _redIV;
    private EditText _messageET;
    private List<Attachment> _attachments;
    /**
     * _deleteAttachmentId holds the id chosen for removal between the delete request and its
     * reply; owner id and type come from the loaded record and are passed on to the upload screen.
     */
    private String _deleteAttachmentId, _ownerId, _ownerType;
    private LinearLayout _attachmentListLayout;
    private ImageView _addAttachmentIV;
    private ViewGroup _saveLayout, _moreLayout;
    /**
     * True while the note text is editable and the save bar is shown. It is set when a loaded
     * record has no note id, or when edit is picked from the menu.
     */
    private boolean _isEdit = false;
    /**
     * Last record loaded; kept so entering or cancelling edit mode can redraw without a new
     * request.
     */
    private NoteInfoRecord _record;
    /**
     * Size of the caller's note list, used to build a default title for an untitled note.
     */
    private int _listSize = 0;
    /**
     * Ids of the more-menu entries, matched in onMenuItemClickListener.
     */
    public static final int KEY_EDIT = 1;
    public static final int KEY_DELETE = 2;
    /**
     * 右上角更多菜单
     */
    protected PopupwindowMenu _popupwindowMenu;
    /**
     * 删除时显示的dialog
     */
    private CustomDialogNoTitle _detailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_note_info_layout);
        // Views must be bound and Intent data read before the request is sent, because the request
        // needs the note id and object type and its reply draws into these views.
        initView();
        initData();
        // The note is fetched even when no note id was passed; a reply with an empty note id puts
        // the screen into add mode.
        requestByXML(METHOD_GETINFO, null);
    }

    private void initView() {
        _titleTV = (TextView) findViewById(R.id.title);
        _redIV = (ImageView) findViewById(R.id.iv_red_icon);
        _messageET = (EditText) findViewById(R.id.et_message);
        _attachmentListLayout = (LinearLayout) findViewById(R.id.ll_attachment_list_layout);
        _addAttachmentIV = (ImageView) findViewById(R.id.iv_add_attachment);
        _addAttachmentIV.setOnClickListener(_addAttachmentOnClickListener);
        _saveLayout = (ViewGroup) findViewById(R.id.save_layout);
        _saveLayout.findViewById(R.id.button2).setOnClickListener(_saveOnClickListener);
        // The title bar's third button serves as the more-menu container; setDisplayView toggles
        // its visibility.
        _moreLayout = (ViewGroup) findViewById(R.id.button3);
        findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
    }

    private void initData() {
        _objType = StringUtil.filterNULL(getIntent().getStringExtra("ObjectType"));
        _receivedId = StringUtil.filterNULL(getIntent().getStringExtra(RECEIVEDID));
        _noteId = StringUtil.filterNULL(getIntent().getStringExtra(NOTEID));
        _titleValue = StringUtil.filterNULL(getIntent().getStringExtra(TITLEVALUE));
        _listSize = getIntent().getIntExtra(LISTSIZE, 0);
    }

    /**
     * Shows the progress dialog before every request, and onHandlerMessage dismisses it. The
     * object argument is the request body and is used only for add and update; the other cases
     * build their own body.
     */
    public void requestByXML(int requestType, Object object) {
        showProgressDialog();
        switch (requestType) {
            case METHOD_GETINFO: {
                NoteInfoRequest bean = new NoteInfoRequest();
                bean.setNoteId(_noteId);
                String url = "";
                // "PurOrder" uses the product-received endpoint; "ProductMove" uses the
                // received-info endpoint with ownerType added to the query. Any other type leaves
                // the URL empty.
                if (_objType.equals("PurOrder")) {
                    url = "m/mProductReceived.do?method=doShowProductReceivedNoteInfo";
                } else if (_objType.equals("ProductMove")) {
                    url = "m/mProductReceivedInfo.do?method=doShowProductReceivedNoteInfo&ownerType=ProductMove";
                }
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType, url, bean, NoteInfoResponse.class);
                break;
            }
            case METHOD_DELETE: {
                NoteDeleteRequest bean = new NoteDeleteRequest();
                bean.setNoteId(_noteId);
                String url = "";
                if (_objType.equals("PurOrder")) {
                    url = "m/mProductReceived.do?method=doDeleteProductReceivedNoteInfo";
                } else if (_objType.equals("ProductMove")) {
                    url = "m/mProductReceivedInfo.do?method=doDeleteProductReceivedNoteInfo&ownerType=ProductMove";
                }
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType, url, bean, XmlResponse.class);
                break;
            }
            // 修改
            case METHOD_UPDATE: {
                String url = "";
                if (_objType.equals("PurOrder")) {
                    url = "m/mProductReceived.do?method=doAddOrUpdateProductReceivedNote";
                } else if (_objType.equals("ProductMove")) {
                    url = "m/mProductReceivedInfo.do?method=doAddOrUpdateProductReceivedNote&ownerType=ProductMove";
                }
                // Update and add call the same server method. The two requests differ only in that
                // the update body carries a note id, which _saveOnClickListener sets.
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType, url, object, NoteInfoResponse.class);
                break;
            }
            // 新增
            case METHOD_ADD: {
                String url = "";
                if (_objType.equals("PurOrder")) {
                    url = "m/mProductReceived.do?method=doAddOrUpdateProductReceivedNote";
                } else if (_objType.equals("ProductMove")) {
                    url = "m/mProductReceivedInfo.do?method=doAddOrUpdateProductReceivedNote&ownerType=ProductMove";
                }
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType, url, object, NoteInfoResponse.class);
                break;
            }
            // 删除附件
            case METHOD_DELETE_ATTACHMENT: {
                // Attachment removal is sent as a multi-value form map holding only the id stored
                // in _deleteAttachmentId, not as an XML bean.
                MultiValueMap<String, Object> fileInfo = new LinkedMultiValueMap<String, Object>();
                fileInfo.add("attachmentId", _deleteAttachmentId);
                NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), METHOD_DELETE_ATTACHMENT,
                        "m/attachment/mAttachment.do?method=deleteAttachment4Mobile", fileInfo, XmlResponse.class);
                break;
            }
        }
    }

    @Override
    public void onHandlerMessage(int requestType, int resultCode, Object data) {
        super.onHandlerMessage(requestType, resultCode, data);
        dismissProgressDialog();
        // Replies with a non-positive result code are ignored here, so the screen stays as it was.
        if (resultCode > 0) {
            switch (requestType) {
                case METHOD_GETINFO: {
                    NoteInfoResponse bean = (NoteInfoResponse) data;
                    // A reply without a record leaves the previous state and screen untouched.
                    if (bean == null || bean.getRecord() == null) {
                        return;
                    }
                    _record = bean.getRecord();
                    _noteId = StringUtil.filterNULL(_record.getNoteId());
                    _editAllowed = StringUtil.toBoolean(_record.getEditAllowed(), false);
                    _ownerId = StringUtil.filterNULL(_record.getOwnerId());
                    _ownerType = StringUtil.filterNULL(_record.getOwnerType());
                    _attachments = _record.getAttachments() == null ? new ArrayList<Attachment>() : _record.getAttachments();
                    // An empty note id means the note does not exist yet, so the screen opens
                    // straight in edit mode. A loaded existing note always returns to read-only,
                    // which also ends editing after a save.
                    if (StringUtil.isEmpty(_noteId)) {
                        _isEdit = true;
                    } else {
                        _isEdit = false;
                    }
                    setDisplayView(_record);
                    break;
                }
                case METHOD_DELETE: {
                    finish();
                    break;
                }
                case METHOD_UPDATE: {
                    // After an update, the note is reloaded rather than patched locally, so the
                    // record, flags and attachments match the server.
                    requestByXML(METHOD_GETINFO, null);
                    break;
                }
                case METHOD_ADD: {
                    NoteInfoResponse bean = (NoteInfoResponse) data;
                    if (bean == null || bean.getRecord() == null) {
                        return;
                    }
                    // The new id is stored before reloading so that the GETINFO request asks for
                    // the note just created.
                    _noteId = StringUtil.filterNULL(bean.getRecord().getNoteId());
                    requestByXML(METHOD_GETINFO, null);
                    break;
                }
                case METHOD_DELETE_ATTACHMENT: {
                    // Only the first attachment with a matching id is removed, and then the whole
                    // attachment list view is rebuilt.
                    for (int i = 0; i < _attachments.size(); i++) {
                        Attachment attachment = _attachments.get(i);
                        String id = attachment.getAttachmentId();
                        if (_deleteAttachmentId.equals(id)) {
                            _attachments.remove(attachment);
                            break;
                        }
                    }
                    AttachmentUtil.getAttachmentList(this, _attachmentListLayout, _attachments, new AttachmentUtil.DeleteAttachmentCallBack() {
                        @Override
                        public void deleteAttachment(String attachmentId) {
                            _deleteAttachmentId = attachmentId;
                            requestByXML(METHOD_DELETE_ATTACHMENT, null);
                        }
                    }, _isEdit, true);
                    break;
                }
            }
        }
    }

    private void setDisplayView(NoteInfoRecord record) {
        if (null == record) return;
        // Title choice: a note with no id gets the add title. Otherwise the caller's title is
        // used, or, if that is empty, the base name plus list size plus one; for example, a list
        // size of 2 gives the base name followed by 3.
        if (StringUtil.isEmpty(_noteId)) {
            _titleTV.setText(R.string.received_note_add);
        } else {
            if (StringUtil.isEmpty(_titleValue)) {
                _titleTV.setText(getString(R.string.received_note_name) + (_listSize + 1));
            } else {
                _titleTV.setText(_titleValue);//列表传过来的备注名字
            }
        }
        _redIV.setVisibility(_isEdit ? View.VISIBLE : View.INVISIBLE);
        _messageET.setText(StringUtil.filterNULL(record.getNoteValue()));
        if (_isEdit) {
            _messageET.setFocusableInTouchMode(true);
            _messageET.setFocusable(true);
            _messageET.requestFocus();
        } else {
            _messageET.setFocusable(false);
            _messageET.setFocusableInTouchMode(false);
        }
        // While a finger is on the text box, the parent is asked not to intercept touches, so the
        // box can scroll its own text; the request is released on ACTION_UP. Returning false lets
        // the EditText still handle the event.
        _messageET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        _saveLayout.setVisibility(_isEdit ? View.VISIBLE : View.GONE);
        // The more menu is hidden while editing; when viewing, it is shown only if the server
        // allows editing.
        if (_isEdit) {
            _moreLayout.setVisibility(View.GONE);
        } else {
            _moreLayout.setVisibility(_editAllowed ? View.VISIBLE : View.GONE);
        }
        // Attachments can be added only while editing an existing note that the server allows to
        // be edited.
        if (_isEdit && !StringUtil.isEmpty(_noteId)) {
            _addAttachmentIV.setVisibility(_editAllowed ? View.VISIBLE : View.GONE);
        } else {
            _addAttachmentIV.setVisibility(View.GONE);
        }
        // Rebuilds the attachment list with a callback that stores the chosen id and sends the
        // delete request; _isEdit is passed so the list can differ between modes.
        AttachmentUtil.getAttachmentList(this, _attachmentListLayout, _attachments, new AttachmentUtil.DeleteAttachmentCallBack() {
            @Override
            public void deleteAttachment(String attachmentId) {
                _deleteAttachmentId = attachmentId;
                requestByXML(METHOD_DELETE_ATTACHMENT, null);
            }
        }, _isEdit, true);
    }

    /**
     * In add mode the back button leaves the screen. While editing an existing note, it discards
     * changes by redrawing from _record, which restores the saved text. Otherwise it leaves.
     */
    public void onLeftButtonClick(View view) {
        if (_isEdit) {
            if (StringUtil.isEmpty(_noteId)) {  // 添加时即返回
                finish();
            } else {  // 编辑时放弃编辑
                _isEdit = false;
                setDisplayView(_record);
            }
        } else {
            finish();
        }
    }

    public void onRightButtonClick(View view) {
        // The menu is built on the first tap and reused, and it is not reopened while already
        // showing.
        if (_popupwindowMenu == null) {
            _popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
        }
        if (!_popupwindowMenu.isShowing()) {
            _popupwindowMenu.showPopupwindowMenu(view);
        }
    }

    // 添加附件
    private View.OnClickListener _addAttachmentOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ReceivedNoteInfoActivity.this, FileUploadActivity.class);
            FileInfo fileInfo = new FileInfo();
            // The upload screen gets the note's owner type and id so that the file is attached to
            // this note.
            fileInfo.setOwnerType(_ownerType);
            fileInfo.setOwnerId(_ownerId);
            intent.putExtra("FileInfo", fileInfo);
            startActivityForResult(intent, REQUEST_ADDATTACHMENT);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the upload screen counts, and both the file info and the
        // attachment must be present. The attachment is then appended locally, without a server
        // reload.
        if (requestCode == REQUEST_ADDATTACHMENT && resultCode == 200) {
            FileInfo fileInfo = (FileInfo) data.getSerializableExtra("FileInfo");
            Attachment attachment = (Attachment) data.getSerializableExtra("Attachment");
            if (fileInfo == null || attachment == null) return;
            _attachments.add(attachment);
            AttachmentUtil.getAttachmentList(this, _attachmentListLayout, _attachments, new AttachmentUtil.DeleteAttachmentCallBack() {
                @Override
                public void deleteAttachment(String attachmentId) {
                    _deleteAttachmentId = attachmentId;
                    requestByXML(METHOD_DELETE_ATTACHMENT, null);
                }
            }, _isEdit, true);
        }
    }

    protected ArrayList<TopMenuItem> getTopCenterList() {
        ArrayList<TopMenuItem> list = new ArrayList<TopMenuItem>();
        list.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
        list.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
        return list;
    }

    @Override
    public void onMenuItemClickListener(int itemId) {
        switch (itemId) {
            case KEY_EDIT:
                // Entering edit mode redraws from the stored record, so the text box restarts from
                // the saved text.
                _isEdit = true;
                setDisplayView(_record);
                break;
            case KEY_DELETE:  // 点击出删除的提示框。
                showErrorDialog();
                break;
        }
    }

    private void showErrorDialog() {
        // The dialog is created once and reused. Confirming it sends the delete request, and a
        // successful reply closes the activity.
        if (_detailDialog == null) {
            _detailDialog = UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {
                @Override
                public void onDelete(Object event) {
                    requestByXML(METHOD_DELETE, null);
                }
            });
        }
        _detailDialog.show();
    }

    // 保存备注
    private View.OnClickListener _saveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empty text is rejected with a message, and no request is sent.
            if (StringUtil.isEmpty(_messageET.getText().toString())) {
                List<String> errorMsgs = new ArrayList<String>();
                errorMsgs.add(getString(R.string.received_note_notnull));
                showErrorMsg(errorMsgs);
                return;
            }
            NoteNewOrUpdateRequest request = new NoteNewOrUpdateRequest();
            request.setNoteValue(_messageET.getText().toString());
            request.setReceivedId(_receivedId);
            // With no note id the note is added; otherwise the id is included and the note is
            // updated. The receipt id is sent in both cases.
            if (StringUtil.isEmpty(_noteId)) {
                requestByXML(METHOD_ADD, request);
            } else {
                request.setNoteId(_noteId);
                requestByXML(METHOD_UPDATE, request);
            }
        }
    };
}
