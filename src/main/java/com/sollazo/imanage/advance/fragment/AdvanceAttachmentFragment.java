/*
 * Shows the attachment tab of one advance inside AdvanceFragActivity. It fetches the advance's
 * attachment record, copies its header values onto the activity, and redraws the attachment list,
 * the approval footer and the activity's More and Save buttons from that state. Uploads,
 * deletions, approval actions and the tab being shown again all end in requestInfoData. Its reply
 * reaches onHandlerMessage and then updateViewData. Edit mode is the activity's _isEdite flag:
 * menu item 1 sets it, Save clears it, and updateViewData reads it when choosing which controls to
 * show.
 */
package com.sollazo.imanage.advance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.advance.AdvanceFragActivity;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.advance.AdvanceAttachmentInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.advance.AdvanceAttachmentInfoRecord;
import com.sollazo.imanage.xml.response.advance.AdvanceAttachmentInfoResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class AdvanceAttachmentFragment extends BaseApproveFragment {

    /**
     * Request codes passed to the handler, so that onHandlerMessage can tell a reload reply from a
     * delete reply.
     */
    private static final int REFLASH_INFO = 1;
    private static final int METHOD_DELETE_ATTACHMENT = 2;

    private AdvanceFragActivity _context;

    private View _rootView;
    private ScrollView scrollView;

    private ViewGroup norecord;
    private ImageView _addAttachmentBtn;
    private ImageView _spreadAttachmentBtn;
    private LinearLayout attachmentLayoutView;
    private ViewGroup _saveBut;
    private AdvanceAttachmentInfoRequest _request;
    private AdvanceAttachmentInfoRecord _responseRecord;

    /**
     * Request code for FileUploadActivity, checked in onActivityResult.
     */
    public final int REQUEST_UPLOAD_DOCUMENT = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = (AdvanceFragActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is built once and kept for the fragment's lifetime, so the loaded list
        // survives when the view is recreated.
        if (_rootView == null) {
            _rootView = inflater.inflate(
                    R.layout.fragment_advance_info_attachment,
                    container, false);
            initView(_rootView);
        } else {
            // A view can have only one parent. A reused root must be detached from its old
            // container before it is returned, or adding it again would throw.
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        return _rootView;
    }

    private void initView(View v) {
        scrollView = (ScrollView) v.findViewById(R.id.scrollView);
        norecord = (ViewGroup) v.findViewById(R.id.norecord);
        _addAttachmentBtn = (ImageView) v.findViewById(R.id.advance_attachment_btn_add);
        _spreadAttachmentBtn = (ImageView) v.findViewById(R.id.advance_attachment_btn_spread);
        attachmentLayoutView = (LinearLayout) v.findViewById(R.id.advance_attachment_layout_list);

        // The list is shown until the first reply. updateViewData may then switch to the no-record
        // page.
        scrollView.setVisibility(View.VISIBLE);
        norecord.setVisibility(View.GONE);

        // hide the add and spread icons
        _addAttachmentBtn.setVisibility(View.GONE);
        _spreadAttachmentBtn.setVisibility(View.GONE);
        // The Save button sits in the activity's save bar and not in this layout, so the fragment
        // attaches its own listener to it.
        _saveBut = (ViewGroup) _context.getSaveBut().findViewById(R.id.button2);
        _saveBut.setOnClickListener(saveListener);

        // The first fetch uses the activity's id. The reply may overwrite that id with the
        // record's expense id.
        requestInfoData(_context._advanceId);
    }

    private void requestInfoData(String expenseId) {
        _request = new AdvanceAttachmentInfoRequest();
        _request.setExpenseId(expenseId);
        String url = "m/mExpense.do?method=getExpenseAttachmentXML&ObjType=Advance";
        requestByXML(REFLASH_INFO, url, _request, AdvanceAttachmentInfoResponse.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the tab becomes visible again, the record is fetched anew.
        if (hidden == false) {
            requestInfoData(_context._advanceId);
        }
    }

    private void requestByXML(int what, String servlet, XmlRequest request, Class<? extends XmlResponse> rsClazz) {
        // Every request shows the progress dialog first. onHandlerMessage dismisses it for each
        // reply.
        _context.showProgressDialog();
        NetWorkUtil.requestByXML(_context, _handler, what, servlet, request, rsClazz);
    }

    @Override
    public void onHandlerMessage(int requestCode, int resultCode, Object obj) {
        super.onHandlerMessage(requestCode, resultCode, obj);
        int method = requestCode;
        _context.dismissProgressDialog();
        // A positive result code means success. On failure the activity's save bar is hidden and
        // the current views are left as they are.
        if (resultCode > 0) {
            switch (method) {
                case REFLASH_INFO:
                    if (obj != null) {
                        AdvanceAttachmentInfoResponse response = (AdvanceAttachmentInfoResponse) obj;

                        // The notes flag is read by updateViewData, which shows the reason bar
                        // instead of the footer when notes exist.
                        if (response.getStatus().getNotes() != null && response.getStatus().getNotes().size() > 0) {
                            _context._isshowNotes = true;
                            _context.setNotelist(response.getStatus().getNotes());
                        } else {
                            _context._isshowNotes = false;
                        }

                        _responseRecord = response.getRecord();

                        // Header values are copied onto the activity, including the title text, so
                        // the activity holds the latest id and edit permission.
                        if (_responseRecord != null) {
                            _context._advanceId = _responseRecord.getExpenseId();
                            _context._editallowed = _responseRecord.getEditAllowed();
                            _context.purpose = _responseRecord.getPurpose();
                            _context.getTitleTV().setText(_responseRecord.getPurpose());
                        }
                    } else {
                        // A null reply clears the record, so updateViewData shows the no-record
                        // page.
                        _responseRecord = null;
                    }
                    updateViewData();
                    break;
                case METHOD_DELETE_ATTACHMENT:
                    // After a delete, the whole record is fetched again rather than the row being
                    // removed locally.
                    requestInfoData(_context._advanceId);
                    break;
            }
        } else {
            _context.getSaveBut().setVisibility(View.GONE);
        }
    }

    @Override
    public void updateViewData() {
        super.updateViewData();

        // The footer set here can be changed again below, depending on the record and the edit
        // mode.
        if (_context._isshowNotes) {
            _context.getReasonBar().setVisibility(View.VISIBLE);
            _context.getFooter1().setVisibility(View.GONE);
        } else {
            _context.getReasonBar().setVisibility(View.GONE);
            _context.getFooter1().setVisibility(View.VISIBLE);
        }

        // With no record, the page, the More button, the approval area and the footer are all
        // hidden, and the method returns before building any list.
        if (_responseRecord == null) {
            norecord.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            _context.getMoreBut().setVisibility(View.GONE);
            _context.getFragapproval().setVisibility(View.GONE);
            _context.getFooter1().setVisibility(View.GONE);
            return;
        } else {
            norecord.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            _saveBut.setOnClickListener(saveListener);
            _addAttachmentBtn.setOnClickListener(getAddAttachmentListener());

            // Edit mode shows Save and the add button and hides More and the footer. Otherwise the
            // reverse applies.
            if (_context._isEdite) {
                _context.getMoreBut().setVisibility(View.GONE);
                _context.getSaveBut().setVisibility(View.VISIBLE);
                _context.getFooter1().setVisibility(View.GONE);
                _addAttachmentBtn.setVisibility(View.VISIBLE);
            } else {
                // editAllowed is a string. toBoolean falls back to false, so a missing value hides
                // More.
                if (StringUtil.toBoolean(_responseRecord.getEditAllowed(), false)) {
                    _context.getMoreBut().setVisibility(View.VISIBLE);
                } else {
                    _context.getMoreBut().setVisibility(View.GONE);
                }

                _context.getSaveBut().setVisibility(View.GONE);
                _context.getFooter1().setVisibility(View.VISIBLE);
                _addAttachmentBtn.setVisibility(View.GONE);
            }

            // Old rows are removed first because the list is rebuilt on every refresh and would
            // otherwise pile up duplicates.
            attachmentLayoutView.removeAllViews();
            AttachmentUtil.getAttachmentList(_context, attachmentLayoutView, _responseRecord.getAttachments(), _deleteAttachmentCallBack, _context._isEdite, true);
            // The approval information drives the footer buttons and the approval tab's visibility
            // through this callback.
            CommonApprovalHelper.setApprovalAboutInformation(_responseRecord.getApprovalAboutInformation(), new IApprovalAboutInformation() {
                @Override
                public void setApprovalAboutButtonKey(ApprovalAboutInformation information) {
                    CommonApprovalHelper.displayApprovalButton4User(_context, AdvanceAttachmentFragment.this, _context.getFooter1(), _context._advanceId, "Expense", information.getButtonKey());
                }

                @Override
                public void onApprovalTabChange(boolean is) {
                    _context.getFragapproval().setVisibility(is ? View.VISIBLE : View.GONE);
                }
            });
        }

    }


    private View.OnClickListener getAddAttachmentListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_context, FileUploadActivity.class);

                FileInfo info = new FileInfo();
                info.setOwnerType("Expense");
                // The owner id comes from the last info request when there is one, and otherwise
                // from the activity.
                info.setOwnerId((_request != null ? _request.getExpenseId() : _context._advanceId));
                intent.putExtra("FileInfo", info);

                startActivityForResult(intent, REQUEST_UPLOAD_DOCUMENT);
            }
        };
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful upload, signalled by result 200, reloads the record.
        if (requestCode == REQUEST_UPLOAD_DOCUMENT && resultCode == 200) {
            requestInfoData(_context._advanceId);
        } else if ((requestCode == 10002 || requestCode == 10001) && resultCode == 200) {
            requestInfoData(_context._advanceId);
        }
    }

    @Override
    public void onMenuSelected(int itemId) { // 编辑
        // Only KEY_EDIT does anything. It turns on edit mode and redraws without a new fetch.
        if (itemId == AdvanceFragActivity.KEY_EDIT) {
            _context._isEdite = true;
            updateViewData();
        }
    }

    //重新获取数据并刷新视图
    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
        requestInfoData(_context._advanceId);
    }

    /**
     * Saving only leaves edit mode and redraws. No request is sent, because attachments are
     * uploaded and deleted one at a time as they happen.
     */
    private View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _context._isEdite = false;
            updateViewData();
        }
    };

    /**
     * 删除附件
     */
    private AttachmentUtil.DeleteAttachmentCallBack _deleteAttachmentCallBack = new AttachmentUtil.DeleteAttachmentCallBack() {

        // Posts the attachment id to the delete endpoint. The METHOD_DELETE_ATTACHMENT reply then
        // triggers a reload in onHandlerMessage.
        @Override
        public void deleteAttachment(String sysId) {
            MultiValueMap<String, Object> mMultiValueMap = new LinkedMultiValueMap<String, Object>();
            mMultiValueMap.add("attachmentId", sysId);
            NetWorkUtil.requestByObject(getActivity(), _handler, METHOD_DELETE_ATTACHMENT, "m/attachment/mAttachment.do?method=deleteAttachment4Mobile", mMultiValueMap, XmlResponse.class);
            _context.showProgressDialog();
        }
    };
}
