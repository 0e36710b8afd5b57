/*
 * Shows the approval view of one product move: the submitter and time, the submit comment, the
 * rejection prompt, and the approval phase history. It also tells the host which footer approval
 * buttons to show. The move id is taken from the host in onCreate. Request 101 is sent on every
 * onCreateView, after an approval callback and on a matching activity result, and its reply flows
 * through onHandlerMessage into displayData. displayData also overwrites _moveId with the id in
 * the response, so later reloads use it.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.inventorytransfer.InventoryTransferInfoActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.InventoryTransferInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.inventorytransfer.InventoryTransferInfoResponse;

import java.util.List;

/**
 * 明细页面
 */
public class InventoryTransferApprovalFragment extends BaseApproveFragment
{
    /**
     * Host cast in onCreate; it supplies the move id, message display, footer buttons and the
     * notes list.
     */
    private InventoryTransferInfoActivity _context;
    private View                          _rootView;

    private LinearLayout                  _promptTitleLayout;
    private LinearLayout                  _submitInformationLayout;
    private TextView                      _textinfo1;
    private TextView                      _textinfo2;
    private TextView                      _textinfo3;
    private TextView                      _textinfo4;
    private TextView                      _submitCommentTV;
    private LinearLayout                  _submitCommentLayout;
    private LinearLayout                  _approvalMsgLinearLayout;                                 // 底部审批流程容器
    public static final String            TAG = "InventoryTransferApprovalFragment";
    /**
     * Starts as the host's move id and is replaced in displayData by the record's move id whenever
     * the response has a record.
     */
    private String                        _moveId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _context = (InventoryTransferInfoActivity) getActivity();
        _moveId = _context._moveId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root is inflated and its views looked up once. A reused root is detached from its
        // previous parent before being returned, since a View can have only one parent.
        if (_rootView == null)
        {
            _rootView = inflater.inflate(R.layout.activity_common_approval, container, false);
            initView(_rootView);
        }
        else
        {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null)
            {
                parent.removeView(_rootView);
            }
        }
        // Sent on every onCreateView, including when the cached root is reused, so each time this
        // view is shown the data is loaded again.
        requestByXML(101);
        return _rootView;

    }

    /**
     * Only looks up the views; all text and visibility is set later in displayData.
     */
    private void initView(View view)
    {
        // 对应 拒绝原因的提醒信息
        _promptTitleLayout = (LinearLayout) view.findViewById(R.id.title_layout_prompt);
        // 对应  提交人信息的提醒信息 
        _submitInformationLayout = (LinearLayout) view.findViewById(R.id.submit_information_layout);
        _textinfo1 = (TextView) view.findViewById(R.id.textinfo1);
        _textinfo2 = (TextView) view.findViewById(R.id.textinfo2);
        _textinfo3 = (TextView) view.findViewById(R.id.tv_prompt_requestor);
        _textinfo4 = (TextView) view.findViewById(R.id.tv_prompt_reason);
        _approvalMsgLinearLayout = (LinearLayout) view.findViewById(R.id.approvalMsgLinearLayout);
        _submitCommentLayout = (LinearLayout) view.findViewById(R.id.ll_submit_comment_layout);
        _submitCommentTV = (TextView) view.findViewById(R.id.tv_submit_comment);
    }

    private void displayData(InventoryTransferInfoResponse response)
    {
        // A null response or record shows the no-records message and hides and empties the phase
        // list, leaving the other views as they were.
        if (response == null || response.getRecord() == null)
        {
            _context.displayMessage(R.string.noRecords);
            _approvalMsgLinearLayout.removeAllViews();
            _approvalMsgLinearLayout.setVisibility(View.GONE);
        }
        else
        {
            if (response.getRecord() != null)
            {
                // Keeps _moveId in step with the server record, so approvedUpdateView and
                // onActivityResult reload that same move.
                _moveId = response.getRecord().getMoveId();
            }
            // 判断是否有拒绝原因的提示信息
            if (response.getRecord().getApprovalInformation() != null
                    && !StringUtil.isEmpty(response.getRecord().getApprovalInformation().getPromptTitle())
                    && !StringUtil.isEmpty(response.getRecord().getApprovalInformation().getPromptComment()))
            {
                // The rejection panel is shown only when the approval information has both a
                // non-empty title and a non-empty comment; otherwise the submitter panel is shown
                // instead.
                _promptTitleLayout.setVisibility(View.VISIBLE);
                _submitInformationLayout.setVisibility(View.GONE);
                // 拒绝人
                _textinfo3.setText(StringUtil.filterNULL(response.getRecord().getApprovalInformation().getPromptTitle()));
                // 拒绝原因
                _textinfo4.setText(StringUtil.filterNULL(response.getRecord().getApprovalInformation().getPromptComment()));
                // Registers both prompt text views with UIComponentManager's long-click handling.
                UIComponentManager.setViewLongClick(_textinfo3);
                UIComponentManager.setViewLongClick(_textinfo4);
            }
            else
            {
                _promptTitleLayout.setVisibility(View.GONE);
                _submitInformationLayout.setVisibility(View.VISIBLE);
            }
            // The submitter name and time are written whichever panel is visible, as a resource
            // label, a colon, and the raw value.
            _textinfo1.setText((_context.getResources().getString(R.string.submit_person) + ":" + response.getRecord().getSubmitUser()));
            _textinfo2.setText((_context.getResources().getString(R.string.submit_time) + ":" + response.getRecord().getSubmitTime()));
            _textinfo2.setVisibility(View.VISIBLE);
            // The submit comment row is hidden when the comment is empty and shown with the styled
            // text otherwise.
            if (StringUtil.isEmpty(response.getRecord().getSubmitComment()))
            {
                _submitCommentLayout.setVisibility(View.GONE);
            }
            else
            {
                _submitCommentLayout.setVisibility(View.VISIBLE);
                //添加annotation
                SpannableString ss = StringUtil.getMinorChangeTextString(
                        this.getResources().getString(R.string.appver_annotation) + ": " + response.getRecord().getSubmitComment(),
                        this.getResources().getString(R.string.appver_annotation));
                // The text built from the annotation label, ": ", and the comment is set as a
                // NORMAL buffer. Only the raw comment is handed to the long-click handler.
                _submitCommentTV.setText(ss, TextView.BufferType.NORMAL);
                UIComponentManager.setViewLongClick(_submitCommentTV, response.getRecord().getSubmitComment());
            }
            // An unparsable or missing isApproved counts as false, and buttonStr stays empty when
            // there is no ApprovalAboutInformation. The host receives both, with this fragment, to
            // choose the footer buttons.
            boolean isApproved = StringUtil.toBoolean(response.getRecord().getIsApproved(), false);
            ApprovalAboutInformation approvalAboutInformation = response.getRecord().getApprovalAboutInformation();
            String buttonStr = "";
            if (approvalAboutInformation != null)
            {
                // 审批按钮KEY
                buttonStr = StringUtil.filterNULL(approvalAboutInformation.getButtonKey());
            }
            List<ApprovalPhase> phaseList = response.getRecord().getPhaseList();
            // 底部按钮显示判断 
            _context.setFooterViewVisible(false, true, isApproved, this, buttonStr);
            // The phase container is cleared before rebuilding, so repeated reloads do not stack
            // phase rows. It stays hidden when the list is null or empty.
            _approvalMsgLinearLayout.removeAllViews();
            if (phaseList != null && phaseList.size() > 0)
            {
                ViewUtil.getAppverList(_context, _approvalMsgLinearLayout, phaseList, this);
                _approvalMsgLinearLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                _approvalMsgLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 请求网络信息
     * @param requestType
     */
    private void requestByXML(int requestType)
    {

        // The loading dialog is shown before the type check, so it appears for any requestType,
        // but only 101 sends a request.
        UIComponentManager.getProgressDialogComponent().showProgressDialogAndFinishWhenBackKey(
                _context.getResources().getString(R.string.loading), _context);

        // 101 is the only request type this fragment sends; NetWorkUtil returns it as handlerType,
        // where the same value selects the handling branch.
        if (requestType == 101)
        {
            InventoryTransferInfoRequest r = new InventoryTransferInfoRequest();
            r.setMoveId(_moveId);
            NetWorkUtil.requestByXML(_context, _handler, requestType, "m/maintain/product/mProductMove.do?method=doSyncShowProductMoveInfo", r,
                    InventoryTransferInfoResponse.class);

        }
    }

    @Override
    public void onHandlerMessage(int handlerType, int id, Object data)
    {
        super.onHandlerMessage(handlerType, id, data);
        // fragment已经退出了
        if (!isAdded())
        {
            return;
        }

        // http请求失败
        if (id <= 0)
        {
            return;
        }

        if (handlerType == 101)
        {
            // The dialog is dismissed only in the successful 101 branch, before the response is
            // handed to the host and to displayData.
            UIComponentManager.getProgressDialogComponent().dismissProgressDialog();

            InventoryTransferInfoResponse response = (InventoryTransferInfoResponse) data;
            // The status notes go to the host before the record is shown.
            _context.setNoteListAndVisible(response.getStatus().getNotes());
            displayData(response);
        }
    }

    @Override
    public boolean onLeftButtonClick()
    {
        _context.finish();
        return super.onLeftButtonClick();
    }

    /**
     * 刷新当前页面
     */
    @Override
    protected void approvedUpdateView(int requestType, int id, Intent data)
    {
        // Reloads the record after an approval action, so the footer buttons and phase list show
        // the new state.
        requestByXML(101);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request code with result 200 reloads the record in the same way.
        if ((requestCode == 10002) && resultCode == 200)
        {
            requestByXML(101);
        }
        else if((requestCode == 10001) && resultCode == 200)
        {
            requestByXML(101);
        }
    }
}
