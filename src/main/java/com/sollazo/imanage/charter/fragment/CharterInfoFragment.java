/*
 * Shows a charter's main fields and its list of targets. onCreate builds a fixed description of
 * five fields once, and ViewUtil renders it together with each record. The target list is drawn
 * separately from the record's items, as a name and a description box per target. The request and
 * response path matches the other tabs, and each reply also sets the footer buttons and the
 * approval tab visibility. Because the activity shows this tab first, its reply is the first one
 * to set that visibility.
 */
package com.sollazo.imanage.charter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.charter.ProjectCharterInfoActivity;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.charter.ProjectCharterRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.charter.CharterItem;
import com.sollazo.imanage.xml.response.charter.ProjectCharterInfoRecord;
import com.sollazo.imanage.xml.response.charter.ProjectCharterInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class CharterInfoFragment extends BaseApproveFragment {

    private static final int METHOD_INFO = 101;
    private ProjectCharterInfoActivity _context;
    private LayoutInflater _inflater;

    private View _contentView;
    private LinearLayout _contentLayout;
    private LinearLayout _targetLayout;

    private boolean _showApprovalTab = false;

    private String _projectId;
    private String _charterId;

    /**
     * Built once in onCreate and reused for every refresh of the field section.
     */
    private List<CommonLayOut> _layOutList;

    /**
     * Each entry is passed as the first argument of one createSimpleLayout call; createlayOut
     * indexes entries 0 to 4, so the array must keep at least five entries.
     */
    private static final String[] _fieldIds =
        {"-100001", "-100002", "-100003", "-100004", "-100005"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = (ProjectCharterInfoActivity) getActivity();
        _inflater = LayoutInflater.from(_context);

        _projectId = _context._projectId;
        _charterId = _context._charterId;
        _layOutList = createlayOut();
    }

    private List<CommonLayOut> createlayOut() {
        List<CommonLayOut> list = new ArrayList<CommonLayOut>();

        // The first four fields are created with type "TEXT" and the last with "REMARK", each
        // paired with a record key name and a label string resource.
        list.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "projectManagers",
            R.string.simple_layout_charter_info_1, "1"));
        list.add(ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "displayStatus",
            R.string.simple_layout_charter_info_2, "1"));
        list.add(ViewUtil.createSimpleLayout(_fieldIds[2], "TEXT", "defaultApproverGroup",
            R.string.simple_layout_charter_info_3, "1"));
        list.add(ViewUtil.createSimpleLayout(_fieldIds[3], "TEXT", "approvers",
            R.string.simple_layout_charter_info_4, "1"));
        list.add(ViewUtil.createSimpleLayout(_fieldIds[4], "REMARK", "comment",
            R.string.simple_layout_charter_info_5, "1"));

        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (_contentView == null) {
            _contentView = inflater.inflate(R.layout.fragment_project_charter_info_layout, container, false);
            initView();
        }
        else {
            ViewGroup parent = (ViewGroup) _contentView.getParent();
            if (parent != null) {
                parent.removeView(_contentView);
            }
            // Reusing the kept view triggers a reload here; the first creation reloads through
            // initView instead.
            requestByXML(METHOD_INFO);
        }

        return _contentView;
    }

    private void initView() {
        _contentLayout = (LinearLayout) _contentView.findViewById(R.id.ll_content_layout);

        _targetLayout = (LinearLayout) _contentView.findViewById(R.id.ll_list_layout);
        
        // First request, sent once the layouts it fills have been found.
        requestByXML(METHOD_INFO);
    }

    public void requestByXML(int pMethod) {
        _context.showProgressDialog();
        // 初始化
        if (pMethod == METHOD_INFO) {
            ProjectCharterRequest xmlRoot = new ProjectCharterRequest();
            xmlRoot.setProjectId(_projectId);
            xmlRoot.setCharterId(_charterId);

            NetWorkUtil.requestByXML(_context, _handler, pMethod, "m/mProject.do?method=doShowProjectChart", xmlRoot,
                ProjectCharterInfoResponse.class);
        }
    }

    @Override
    public void onHandlerMessage(int requestMethod, int statusCode, Object object) {
        super.onHandlerMessage(requestMethod, statusCode, object);
        _context.dismissProgressDialog();
        if (statusCode > 0) {
            switch (requestMethod) {
                case METHOD_INFO: {
                    ProjectCharterInfoResponse response = (ProjectCharterInfoResponse) object;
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
                            // Left unchanged when approval information is absent, so the last
                            // known value is pushed to the activity.
                            _showApprovalTab = StringUtil.toBoolean(approvalAboutInformation.getIsShowApprovalTag(),
                                false);
                            buttonKey = StringUtil.filterNULL(approvalAboutInformation.getButtonKey());
                        }
                        _context.setFooterViewVisible(this, buttonKey);

                        updateViewData(response.getRecord());
                    }
                }
                    break;
            }
        }
    }

    private void updateViewData(ProjectCharterInfoRecord pRecord) {
        // Pushes the approval-tab flag to the activity on each refresh.
        _context.showApprvoalTab(_showApprovalTab);
        // Cleared before ViewUtil rebuilds the field views into it, passing null as its first
        // argument.
        _contentLayout.removeAllViews();

        ViewUtil.getPageContent4View(null, _contentLayout, _layOutList, pRecord, _context);

        List<CharterItem> items = pRecord.getItems();
        // A null or empty target list hides the whole target section.
        boolean isNull = items == null || items.size() == 0;

        if (!isNull) {
            _targetLayout.setVisibility(View.VISIBLE);
            setTargetListView(items);
        }
        else {
            _targetLayout.setVisibility(View.GONE);
        }
    }

    private void setTargetListView(List<CharterItem> pDatas) {
        // Cleared only when a new list is drawn; when items are empty, the layout is just hidden.
        _targetLayout.removeAllViews();

        for (int i = 0; i < pDatas.size(); i++) {
            CharterItem item = pDatas.get(i);

            View view = _inflater.inflate(R.layout.item_project_charter_target_layout, null);
            TextView nameTV = (TextView) view.findViewById(R.id.tv_name);
            final EditText descriptionTV = (EditText) view.findViewById(R.id.editview1);
            // Lets a description box scroll inside a scrolling parent: while the box can still
            // scroll either way, the parent is told not to intercept touches, and on ACTION_UP
            // interception is allowed again.
            descriptionTV.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // descriptionTV.canScrollVertically方法可以判断文本框内容一行行上移和下移的状况
                    // 例如descriptionTV.canScrollVertically(1)的返回值为true时，
                    // 看到的现象时，隐藏的下面一行的文本显示出来，原来在最顶部的文字向上移走了。
                    if (descriptionTV.canScrollVertically(1) || descriptionTV.canScrollVertically(-1)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    // Returning false leaves the event to the EditText's own handling, so its
                    // content still scrolls.
                    return false;
                }
            });
            nameTV.setText(StringUtil.filterNULL(item.getName()));

            // 如果Description空下来，则不显示
            descriptionTV.setVisibility(StringUtil.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
            // The text goes through filterNULL before being set, whether or not the box is
            // visible.
            ViewUtil.setText4TextView(descriptionTV, StringUtil.filterNULL(item.getDescription()));

            _targetLayout.addView(view);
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
