/*
 * Shows one assignment's supplementary description and its attachments, and lets the user edit
 * them. onCreate reads the assignment ID from the intent and requests the record. onHandlerMessage
 * receives every reply, keyed by the same request code that was sent. updateView redraws the
 * screen for the current pair of _isEdit and _editAllowed. Saving posts the description and then
 * fetches the record again. A deletion removes the attachment locally once the server confirms it.
 * A new upload comes back through onActivityResult and is added to the front of the list. The back
 * key and the left button in read mode return result 100 so the calling screen reloads.
 */
package com.sollazo.imanage.assignment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.assignment.AssignmentAttachmentRequest;
import com.sollazo.imanage.xml.request.assignment.AssignmentUpdateDescRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.assignment.AssignmentAttachmentRecord;
import com.sollazo.imanage.xml.response.assignment.AssignmentAttachmentResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Description:委托单补充说明
 */
public class AssignmentTabActivity extends AbstractImanageActivity
{
    /**委托单ID*/    public static final String ASSIGNMENTID = "AssignmentId";
    /**请求码 添加附件*/public static final int REQUEST_ADDATTACHMENT = 1101;
    
    /**请求函数 获取详细信息*/     public static final int METHOD_GETINFO = 101;
    /**请求函数 提交更新接口	 */  public static final int METHOD_UPDATE = 102;
    /**请求函数 删除附件*/          public static final int METHOD_DELETE_ATTACHMENT = 103;
    
    /**标题*/         private TextView _titleTV;
    /**附件list*/     private LinearLayout _attachmentListLayout;
    /**保存layout*/   private ViewGroup _saveLayout;
    /**说明*/         private EditText _descriptionET;
    /**更多layout*/   private ViewGroup _moreLayout;
    /**附件标题*/     private TextView _attachmentTitleTV;
    /**增加附件*/     private Button _addAttachmentBtu;
    
    /**委托单ID*/                  private String _assignmentId;
    /**从后台返回数据*/       private AssignmentAttachmentResponse _response;
      
    /**
     * Set from the record's edit flag on every successful info reply, and false until the first
     * one arrives. It decides whether the edit entry or the add-attachment button may appear at
     * all.
     */
    private boolean _editAllowed = false;
    
    /**是否编辑*/               private boolean _isEdit = false;
    /**附件list*/               private List<Attachment> _attachments = new ArrayList<Attachment>();
    /**删除附件id*/             private String _deleteAttachmentId;
 
    /**
     * initView must run before the request, because the reply handler and updateView use the view
     * fields. The ID is read before requestByXML because the info request carries it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_info_layout);
        initView();
        _assignmentId = getIntent().getStringExtra(ASSIGNMENTID);
        //数据请求
        requestByXML(METHOD_GETINFO);
    }
    
    /**
     * 实例化控件
     */
    private void initView()
    {
        _titleTV = (TextView)findViewById(R.id.title);
        _titleTV.setText(getString(R.string.module_name_assignment));
        
        _attachmentListLayout = (LinearLayout)findViewById(R.id.linearlayout1);
        _saveLayout = (ViewGroup)findViewById(R.id.save_layout);
        // _saveOnClickListener is a field initializer, so it already exists by the time onCreate
        // runs.
        _saveLayout.findViewById(R.id.button2).setOnClickListener(_saveOnClickListener);
        _descriptionET = (EditText)findViewById(R.id.et_description);
        // _moreLayout is the title-bar right button. Its icon is replaced with the edit icon, and
        // it is shown only in read mode when editing is allowed.
        _moreLayout = (ViewGroup)findViewById(R.id.button3);
        _moreLayout.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_edit);
        _attachmentTitleTV = (TextView)findViewById(R.id.tv_attachment_title);
        _addAttachmentBtu = (Button)findViewById(R.id.btn_add_attachment);
    }
    
    /**
     * Every call shows the progress dialog, and onHandlerMessage dismisses it. The requestType
     * passed here comes back as `what`, which is how the reply finds its case.
     */
    private void requestByXML(int requestType)
    {
        showProgressDialog();
        if (requestType == METHOD_GETINFO)
        {
            AssignmentAttachmentRequest request = new AssignmentAttachmentRequest();
            request.setAssignmentId(_assignmentId);
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType,
            		"m/mAssignment.do?method=doShowAssignSubmitInfo", request, AssignmentAttachmentResponse.class);
        }
        else if (requestType == METHOD_UPDATE)
        {
            AssignmentUpdateDescRequest request = new AssignmentUpdateDescRequest();
            request.setAssignmentId(_assignmentId);
            // The saved description is the trimmed text in the field at the moment Save is
            // pressed.
            request.setAssignDesc(_descriptionET.getText().toString().trim());
            
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType,
            		"m/mAssignment.do?method=doSaveAssignSubmitInfo", request, AssignmentAttachmentResponse.class);
        }
        else if (requestType == METHOD_DELETE_ATTACHMENT)
        {
        	// Deletion sends a form-style parameter map through requestByObject instead of an XML
        	// body. The delete callback must set _deleteAttachmentId before this runs.
        	MultiValueMap<String, Object> parameters = new LinkedMultiValueMap<String, Object>();
            parameters.add("attachmentId", _deleteAttachmentId);      
            NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), METHOD_DELETE_ATTACHMENT,
            		"m/attachment/mAttachment.do?method=deleteAttachment4Mobile", parameters, XmlResponse.class);
        }
    }
    
    @Override
    public void onHandlerMessage(int what, int resultCode, Object obj)
    {
        super.onHandlerMessage(what, resultCode, obj);
        dismissProgressDialog();
        // A resultCode of zero or less counts as failure. The dialog is already gone, and the
        // screen keeps its current state.
        if (resultCode <= 0)
        {
            return;
        }
        switch (what)
        {
            case METHOD_GETINFO:
                AssignmentAttachmentResponse response = (AssignmentAttachmentResponse)obj;
                // A missing response or record leaves _response and the view unchanged.
                if (response == null || response.getRecord() == null)
                {
                    return;
                }
                _response = response;
                _editAllowed = StringUtil.toBoolean(_response.getRecord().getEditAllowed(), false);
                // Every fetch resets to read mode. So after a successful save (update, then
                // refetch), the screen returns to read-only with the server's text.
                _isEdit = false;
                updateView(_response.getRecord());
                break;
                
            case METHOD_UPDATE:
            	// The update reply body is not used; the screen is refreshed from a new info
            	// request instead.
            	requestByXML(METHOD_GETINFO);
                break;
                
                case METHOD_DELETE_ATTACHMENT:
                    // 从列表中移除已删除的附件
                    for (int i = 0; i < _attachments.size(); i++)
                    {
                        Attachment attachment = _attachments.get(i);
                        // Removes only the first attachment whose ID matches. The break stops the
                        // loop right after the removal, so the shifted indexes are never walked.
                        if (_deleteAttachmentId.equals(attachment.getAttachmentId()))
                        {
                            _attachments.remove(attachment);
                            break;
                        }
                    }
                    // The list view is rebuilt from _attachments with the same delete callback and
                    // the current edit mode, so the removed row disappears.
                    AttachmentUtil.getAttachmentList(this, _attachmentListLayout, _attachments, new AttachmentUtil.DeleteAttachmentCallBack()
                    {
                        @Override
                        public void deleteAttachment(String attachmentId)
                        {
                            _deleteAttachmentId = attachmentId;
                            requestByXML(METHOD_DELETE_ATTACHMENT);
                        }
                    }, _isEdit,true);
                    _attachmentTitleTV.setText(getString(R.string.attachment_name) + "[" + _attachments.size() + "]");
                    break;
            default:
                break;
        }
    }
    
    /**
     * Visibility table: in read mode with editing allowed, only the edit button shows. In edit
     * mode, the save bar shows, the edit button hides, and the add button shows only if editing is
     * allowed. In read mode without permission, neither the edit button nor the add button shows.
     */
    private void updateView(AssignmentAttachmentRecord record)
    {
        _saveLayout.setVisibility(_isEdit ? View.VISIBLE : View.GONE);
        
        if (_isEdit)
        {
            _moreLayout.setVisibility(View.GONE);
            _addAttachmentBtu.setVisibility(_editAllowed ? View.VISIBLE:View.GONE);
        }
        else
        {
            _moreLayout.setVisibility(_editAllowed ? View.VISIBLE:View.GONE);
            _addAttachmentBtu.setVisibility(View.GONE);
        }
        
        _addAttachmentBtu.setOnClickListener(_addAttachmentListener);
        
        // The text is always reloaded from the record. So leaving edit mode through the left
        // button throws away unsaved typing.
        _descriptionET.setText(StringUtil.filterNULL(record.getAssignDesc()));
        if (_isEdit)
        {
            // Both focus flags are set and focus is requested so the field becomes editable. Read
            // mode clears them, leaving the text visible but not editable.
            _descriptionET.setFocusableInTouchMode(true);
            _descriptionET.setFocusable(true);
            _descriptionET.requestFocus();
        }
        else
        {
            _descriptionET.setFocusable(false);
            _descriptionET.setFocusableInTouchMode(false);
        }
        
        // 说明内部可以上下拉动
        _descriptionET.setOnTouchListener(new android.view.View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                // While a finger is down, the parent is told not to intercept, so the description
                // scrolls its own content instead of the page. ACTION_UP gives interception back.
                // Returning false lets the EditText still handle the touch normally.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        
        // _attachments is replaced by the record's list. A null list becomes an empty one so that
        // size(), add and remove keep working; for example, a record with no attachments shows a
        // count of 0.
        _attachments = record.getAttachments();
        if (_attachments == null)
        {
            _attachments = new ArrayList<Attachment>();
        }

        _attachmentTitleTV.setText(getString(R.string.attachment_name) + "[" + _attachments.size() + "]");
        AttachmentUtil.getAttachmentList(this, _attachmentListLayout, _attachments, new AttachmentUtil.DeleteAttachmentCallBack()
        {
            @Override
            public void deleteAttachment(String attachmentId)
            {
                _deleteAttachmentId = attachmentId;
                requestByXML(METHOD_DELETE_ATTACHMENT);
            }
        }, _isEdit,true);
    }

    /**
     * The upload screen signals success with result 200, and both the FileInfo and Attachment
     * extras must be present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加附件回调
        if (requestCode == REQUEST_ADDATTACHMENT && resultCode == 200)
        {
        	FileInfo info = (FileInfo)data.getSerializableExtra("FileInfo");
            Attachment attachment = (Attachment)data.getSerializableExtra("Attachment");
            if(info == null || attachment == null)
            {
                return;
            }
               // The new attachment is put at index 0, so it is listed first. The list and count
               // are updated locally without asking the server again.
               _attachments.add(0, attachment);
            AttachmentUtil.getAttachmentList(this, _attachmentListLayout, _attachments, new AttachmentUtil.DeleteAttachmentCallBack()
            {
                @Override
                public void deleteAttachment(String attachmentId)
                {
                    _deleteAttachmentId = attachmentId;
                    requestByXML(METHOD_DELETE_ATTACHMENT);
                }
            },_isEdit,true);
            
            _attachmentTitleTV.setText(getString(R.string.attachment_name) + "[" + _attachments.size()+ "]");
        }
    }
    /**
     * 添加附件监听
     */
    private View.OnClickListener _addAttachmentListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The FileInfo tells the upload screen the owner: type "AssignmentItem" and the
            // current assignment ID.
            Intent intent = new Intent(AssignmentTabActivity.this, FileUploadActivity.class);
            FileInfo info = new FileInfo();
            info.setOwnerType("AssignmentItem");
            info.setOwnerId(_assignmentId);
            intent.putExtra("FileInfo", info);
            startActivityForResult(intent, REQUEST_ADDATTACHMENT);
        }
    };
    /**
     * Switches to edit mode by redrawing from the last fetched record in _response, without a new
     * request.
     */
    public void onRightButtonClick(View v)
    {
        // 开启编辑状态
        _isEdit = true;
        updateView(_response.getRecord());
    }
    
    /**
     * In edit mode this cancels editing and restores the record's text. Otherwise it closes with
     * result 100, which the list screen treats as a signal to reload.
     */
    public void onLeftButtonClick(View v)
    {
        if (_isEdit)
        {
            // 关闭编辑状态
            _isEdit = false;
            updateView(_response.getRecord());
        }
        else
        {
            setResult(100);
            finish();
        }
    }
    
    /**
     * 保存编辑信息
     */
    private View.OnClickListener _saveOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            requestByXML(METHOD_UPDATE);
        }
    };

    public void onTabDeliverableOnClickListener(View view)
    {
    }
    
    /** 自动回到asignmenttabInfo */
    public void onTabInfoOnClickListener(View view)
    {
        // Closes only in read mode and sets no result, so the caller does not reload.
        if (!_isEdit)
        {
        	finish();
        }
    }
    
    /**
     * 自动回到委托单列表
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Unlike the left button, the back key always closes with result 100, even during editing.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            setResult(100);
            finish();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }
}
