/*
 * Lists a charter's attachment groups, one row per CharterItem, each holding its name and its
 * attachment views. On the first inflate, initView sends the request; when the kept view is
 * reused, onCreateView's else branch sends it, so each view creation triggers exactly one request.
 * The response also decides whether the activity shows the approval tab and which footer buttons
 * appear. The root view is kept across tab switches and its rows are rebuilt on every reply.
 */
package com.sollazo.imanage.charter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.charter.ProjectCharterInfoActivity;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.charter.ProjectCharterRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.charter.CharterItem;
import com.sollazo.imanage.xml.response.charter.ProjectCharterAttachmentRecord;
import com.sollazo.imanage.xml.response.charter.ProjectCharterAttachmentResponse;

import java.util.List;

public class CharterAttachmentListFragment extends BaseApproveFragment {

    private static final int METHOD_INFO = 101;
    private ProjectCharterInfoActivity _context;
    /**
     * The inflater comes from the host activity and is used for each attachment-group row.
     */
    private LayoutInflater _inflater;

    private View _contentView;
    private View _noRecordLayout;
    private LinearLayout _contentLayout;

    /**
     * Not reset between replies, so a response without approval information keeps the previous
     * value.
     */
    private boolean _showApprovalTab = false;

    private String _projectId;
    private String _charterId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = (ProjectCharterInfoActivity) getActivity();
        _inflater = LayoutInflater.from(_context);

        _projectId = _context._projectId;
        _charterId = _context._charterId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (_contentView == null) {
            _contentView = inflater.inflate(R.layout.fragment_project_charter_attachment_layout, container, false);
            // initView sends the first request itself, so only the reuse branch below needs its
            // own request.
            initView();
        }
        else {
            // A reused view may still be attached to its old container and must be detached before
            // it is returned.
            ViewGroup parent = (ViewGroup) _contentView.getParent();
            if (parent != null) {
                parent.removeView(_contentView);
            }
            requestByXML(METHOD_INFO);
        }

        return _contentView;
    }

    private void initView() {
        _contentLayout = (LinearLayout) _contentView.findViewById(R.id.linearLayout1);

        _noRecordLayout = _contentView.findViewById(R.id.layout_no_record);
        
        requestByXML(METHOD_INFO);
    }

    public void requestByXML(int pMethod) {
        _context.showProgressDialog();
        // 初始化
        if (pMethod == METHOD_INFO) {
            ProjectCharterRequest xmlRoot = new ProjectCharterRequest();
            xmlRoot.setProjectId(_projectId);
            xmlRoot.setCharterId(_charterId);

            NetWorkUtil.requestByXML(_context, _handler, pMethod, "m/mProject.do?method=doShowProjectChartAttachment",
                    xmlRoot, ProjectCharterAttachmentResponse.class);
        }
    }

    @Override
    public void onHandlerMessage(int requestMethod, int statusCode, Object object) {
        super.onHandlerMessage(requestMethod, statusCode, object);
        _context.dismissProgressDialog();
        if (statusCode > 0) {
            switch (requestMethod) {
                case METHOD_INFO: {
                    ProjectCharterAttachmentResponse response = (ProjectCharterAttachmentResponse) object;
                    if (response == null) {
                        return;
                    }
                    if (response.getRecord() != null) {
                        ApprovalAboutInformation approvalAboutInformation = response.getRecord()
                                .getApprovalAboutInformation();
                        // Starts empty, so when approval information is absent the footer is
                        // hidden.
                        String buttonKey = "";
                        if (approvalAboutInformation != null) {
                            // Falls back to false when the flag cannot be read as a boolean.
                            _showApprovalTab = StringUtil.toBoolean(approvalAboutInformation.getIsShowApprovalTag(),
                                    false);
                            buttonKey = StringUtil.filterNULL(approvalAboutInformation.getButtonKey());
                        }
                        // The footer is updated before the list is rebuilt, both from the same
                        // record.
                        _context.setFooterViewVisible(this, buttonKey);
                        updateViewData(response.getRecord());
                    }
                }
                    break;
            }
        }
    }

    private void updateViewData(ProjectCharterAttachmentRecord pRecord) {
        // Pushes the approval-tab flag to the activity on every refresh; for example, false hides
        // the approval tab.
        _context.showApprvoalTab(_showApprovalTab);

        // Cleared first, so a reload does not append rows to the old ones.
        _contentLayout.removeAllViews();
        List<CharterItem> items = pRecord.getItems();
        // A null list and an empty list are treated the same: the content is hidden and the
        // no-record placeholder is shown.
        boolean isNull = items == null || items.size() == 0;

        _contentLayout.setVisibility(isNull ? View.GONE : View.VISIBLE);
        _noRecordLayout.setVisibility(isNull ? View.VISIBLE : View.GONE);

        if (!isNull) {
            setAttachmentListView(items);
        }
    }

    private void setAttachmentListView(List<CharterItem> pDatas) {

        for (int i = 0; i < pDatas.size(); i++) {
            CharterItem item = pDatas.get(i);

            // Inflated without a parent; the row is attached by addView at the end of the loop.
            View view = _inflater.inflate(R.layout.item_project_charter_attachment_list_layout, null);
            TextView nameTV = (TextView) view.findViewById(R.id.tv_name);
            LinearLayout attachmentListLayout = (LinearLayout) view.findViewById(R.id.ll_attachment_list_layout);


            nameTV.setText(StringUtil.filterNULL(item.getName()));

            List<Attachment> attachmentList = item.getAttachments();
            // A group with null attachments still shows its name row, with an empty attachment
            // area.
            if (attachmentList != null) {
                AttachmentUtil.getAttachmentList(_context, attachmentListLayout, attachmentList, null, false, true);
            }
            _contentLayout.addView(view);
        }

    }

    /**
     * Reloads this tab after an approval action, so the footer buttons and approval-tab flag follow it.
     */
    @Override
    protected void approvedUpdateView(int pRequestCode, int pResultCode, Intent pData) {
        requestByXML(METHOD_INFO);
    }
}
