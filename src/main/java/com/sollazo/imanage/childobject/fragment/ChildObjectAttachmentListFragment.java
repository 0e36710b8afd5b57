/*
 * Shows the attachments of the host's section, reloading them with the same list request every
 * time the fragment resumes. It switches between a read-only mode and an edit mode. The host's
 * right button enters edit mode and its left button leaves it, or closes the screen when not
 * editing. Delete requests come back through the AttachmentUtil callback. The add button opens
 * FileUploadActivity with owner data from the last response. The _isEdit flag and the _attachments
 * list are shared by all these paths, and every path redraws the view with setDisplayView.
 */
package com.sollazo.imanage.childobject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sollazo.imanage.R;
import com.sollazo.imanage.childobject.ChildObjectListTabActivity;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.childobject.ChildObjectListRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.childobject.ChildObjectListResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ChildObjectAttachmentListFragment extends BaseFragment implements AttachmentUtil.DeleteAttachmentCallBack {

    /**
     * Cached so that switching tabs reuses the same view tree instead of inflating it again.
     */
    private View _contentView;

    /**
     * These request ids go out with each network call and come back as the method argument of
     * onHandlerMessage.
     */
    public static final int METHOD_GETINFO = 101;

    public static final int METHOD_DELETE_ATTACHMENT = 102;

    /**
     * Request code for the upload screen. The list refreshes on return because onResume requests
     * it again.
     */
    public static final int REQUEST_ADDATTACHMENT = 201;

    private ChildObjectListTabActivity _context;

    private ChildObjectListResponse _response;

    /**
     * Starts empty, so a redraw or a delete before the first response works on an empty list.
     */
    private List<Attachment> _attachments = new ArrayList<Attachment>();

    private LinearLayout _attachmentListLayout;

    private Button _addAttachmentBtu;

    private String _ownerType;

    private String _ownerId;

    private String _sectionId;

    private boolean _addAttachmentAllowed = false;

    private boolean _isEdit = false;

    /**
     * Kept between deleteAttachment and the delete response, so the matching entry can be removed
     * locally without reloading.
     */
    private String _attachmentDeleteId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be ChildObjectListTabActivity, whose public fields and
        // setters this fragment uses.
        _context = (ChildObjectListTabActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (_contentView == null) {
            _contentView = inflater.inflate(R.layout.fragment_childobject_attachment_list_layout,
                    container, false);
            initView(_contentView);
        } else {
            // A cached view must be detached from its old parent before it is returned. Android
            // throws if a view that already has a parent is added again.
            ViewGroup parent = (ViewGroup) _contentView.getParent();
            if (parent != null) {
                parent.removeView(_contentView);
            }
        }
        return _contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        requestByXML(METHOD_GETINFO);
    }

    private void initView(View v) {
        _addAttachmentBtu = (Button) v.findViewById(R.id.btu_add_attachment);
        _attachmentListLayout = (LinearLayout) v.findViewById(R.id.layout_attachment_list);

        _addAttachmentBtu.setOnClickListener(_addAttachmentClickListener);
    }

    public void requestByXML(int method) {
        // Shown for both request kinds and dismissed in onHandlerMessage whatever the status.
        _context.showProgressDialog();
        if (method == METHOD_GETINFO) {
            ChildObjectListRequest request = new ChildObjectListRequest();
            request.setSectionId(_context._sectionId);
            request.setEditAllowed(_context._editAllowed);
            request.setParentExtendValueId(_context._parentExtendValueId);

            // Uses the same endpoint as the section list. The response also carries the attachment
            // list, owner data and the add permission.
            NetWorkUtil.requestByXML(getActivity(), _handler, method,
                    "m/mObjExtend.do?method=doShowList", request, ChildObjectListResponse.class);
        } else if (method == METHOD_DELETE_ATTACHMENT) {
            // The delete sends only the attachment id, as a form parameter.
            MultiValueMap<String, Object> _param = new LinkedMultiValueMap<String, Object>();
            _param.add("attachmentId", _attachmentDeleteId);
            NetWorkUtil.requestByObject(getActivity(), _handler, METHOD_DELETE_ATTACHMENT,
                    "m/attachment/mAttachment.do?method=deleteAttachment4Mobile", _param, XmlResponse.class);
        }
    }

    @Override
    public void onHandlerMessage(int method, int statusCode, Object response) {
        super.onHandlerMessage(method, statusCode, response);
        _context.dismissProgressDialog();
        // A status of zero or below only dismisses the dialog and leaves the data and view
        // unchanged.
        if (statusCode > 0) {
            switch (method) {
                case METHOD_GETINFO:
                    _response = (ChildObjectListResponse) response;
                    if (_response == null) {
                        return;
                    }
                    _sectionId = StringUtil.filterNULL(_response.getSectionId());
                    _ownerType = StringUtil.filterNULL(_response.getOwnerType());
                    _ownerId = StringUtil.filterNULL(_response.getOwnerId());
                    _addAttachmentAllowed = StringUtil.toBoolean(_response.getCanAddAttachment(),
                            false);
                    // A missing attachment list becomes an empty list, so later loops and redraws
                    // never see null.
                    _attachments = (_response.getAttachments() == null ? new ArrayList<Attachment>()
                            : _response.getAttachments());

                    // During edit mode the title, right button and tab state are left as edit mode
                    // set them; a reload only redraws the list.
                    if (!_isEdit) {
                        _context.setTitleValue(_response.getSectionName());
                        _context.setActivityViewForAttachment(View.VISIBLE);
                        _context.setSelectTitleEnable(true);
                    }

                    setDisplayView(_attachments);
                    break;

                case METHOD_DELETE_ATTACHMENT:
                    // Removes only the first entry whose id matches. If none matches, the list is
                    // redrawn unchanged.
                    for (int i = 0; i < _attachments.size(); i++) {
                        Attachment attachment = _attachments.get(i);
                        if (_attachmentDeleteId.equals(attachment.getAttachmentId())) {
                            _attachments.remove(attachment);
                            break;
                        }
                    }
                    setDisplayView(_attachments);
                    break;
            }
        }
    }

    private void setDisplayView(List<Attachment> attachments) {
        // The add button appears only when editing and the last response allowed adding.
        if (_isEdit) {
            _addAttachmentBtu.setVisibility(_addAttachmentAllowed ? View.VISIBLE : View.GONE);
        } else {
            _addAttachmentBtu.setVisibility(View.GONE);
        }

        // The layout is cleared before rebuilding, otherwise each redraw would append duplicate
        // rows.
        _attachmentListLayout.removeAllViews();
        // Passes this fragment as the delete callback and passes the current mode along, so the
        // rows match edit or read-only mode.
        AttachmentUtil.getAttachmentList(_context, _attachmentListLayout, attachments, this,
                _isEdit, true);
    }

    @Override
    public void deleteAttachment(String attachmentId) {
        _attachmentDeleteId = attachmentId;
        requestByXML(METHOD_DELETE_ATTACHMENT);
    }

    @Override
    public boolean onLeftButtonClick() {
        // Leaving edit mode restores the right button and the tabs and redraws read-only. Outside
        // edit mode the whole screen closes.
        if (_isEdit) {
            _isEdit = false;
            _context.setActivityViewForAttachment(View.VISIBLE);
            _context.setSelectTitleEnable(true);
            setDisplayView(_attachments);
        } else {
            _context.finish();
        }
        return super.onLeftButtonClick();
    }

    private View.OnClickListener _addAttachmentClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent upload = new Intent(_context, FileUploadActivity.class);
            // Owner type, owner id and section id come from the last list response, so the upload
            // goes to the same owner.
            FileInfo info = new FileInfo();
            info.setOwnerType(_ownerType);
            info.setOwnerId(_ownerId);
            info.setSectionId(_sectionId);
            upload.putExtra("FileInfo", info);
            startActivityForResult(upload, REQUEST_ADDATTACHMENT);
        }
    };

    @Override
    public void onMenuSelected(int featureId) {

        // Entering edit mode hides the right button and locks both tabs until the left button is
        // pressed.
        _isEdit = true;
        _context.setActivityViewForAttachment(View.GONE);
        _context.setSelectTitleEnable(false);
        setDisplayView(_attachments);
    }
}
