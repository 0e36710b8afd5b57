/*
 * Shows the approval page of one purchase order. It loads the order by id from the server and
 * renders the submitter, submit time, an optional prompt title and comment, the submit comment and
 * the approval phase list. The hosting activity must implement IPurchaseOrderTabActvity: onAttach
 * keeps it, initData builds the request from its PurchaseOrderParamData, and onResume triggers
 * onRefresh, which posts the request under METHOD_INFO. onHandlerMessage stores the returned
 * record and passes its approval information to CommonApprovalHelper, with a callback that
 * forwards button keys and tab changes to the activity. It then calls updateViewData. Approval
 * actions and returns from activities with codes 10001 and 10002 also lead back to onRefresh.
 */
package com.sollazo.imanage.purchaseordernew.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabActvity;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabFragment;
import com.sollazo.imanage.purchaseordernew.model.PurchaseOrderParamData;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.purchaseordernew.PurchaseOrderInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderInfo;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderInfoRespone;

import java.util.List;

/**
 * 采购单审批页面
 * */
public class PurchaseOrderApprovalFragment extends BaseApproveFragment implements IPurchaseOrderTabFragment
{
    /**
     * Host activity, set in onAttach. onResume skips loading while it is null.
     */
    private IPurchaseOrderTabActvity iTabActvity;

    private static final int METHOD_INFO = 10;

    private View _rootView;

    /**
     * Last loaded order record. updateViewData shows noRecords while it is null.
     */
    private PurchaseOrderInfo info;
    private LinearLayout approvalMsgLinearLayout;
    private PurchaseOrderInfoRequest _request;
    private TextView textinfo1;
    private TextView textinfo2;
    private TextView textinfo3;
    private TextView textinfo4;

    // memo页面的title、提交信息、备注
    private LinearLayout _promptTitleLayout;
    private LinearLayout _submitInformationLayout;
    private LinearLayout _submitCommentLayout;
    private TextView _submitCommentTV;
    private LinearLayout _layoutContentView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        try
        {
            // A failed cast is caught and only printed, which leaves iTabActvity null.
            iTabActvity = (IPurchaseOrderTabActvity) activity;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root view is inflated once and kept when the view is re-created. On reuse it is
        // first detached from its old parent, because a View cannot be added to a new parent while
        // it is still attached to another.
        if(_rootView == null)
        {
            _rootView = inflater.inflate(R.layout.activity_common_approval, container, false);
            initView(_rootView);
        }
        else
        {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if(parent != null)
            {
                parent.removeView(_rootView);
            }
        }
        // Runs on every onCreateView, rebuilding the request from the activity's current
        // PurchaseOrderParamData. It dereferences iTabActvity, so the host cast must have
        // succeeded.
        initData();
        return _rootView;
    }

    private void initData()
    {
        _request = new PurchaseOrderInfoRequest();
        _request.setOrderId(((PurchaseOrderParamData) iTabActvity.getParamData()).orderId);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(iTabActvity != null)
        {
            // Takes the host out of edit mode before reloading, every time the fragment resumes.
            iTabActvity.setEdit(false);
            onRefresh();
        }
    }

    public void onRefresh()
    {
        // The progress dialog opened here is dismissed at the start of onHandlerMessage, whatever
        // the result.
        iTabActvity.showProgressDialog();
        NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, METHOD_INFO, "m/mPurchaseOrder.do?method=doShowOrderInfo", _request, PurchaseOrderInfoRespone.class);
    }

    @Override
    public void onHandlerMessage(int what, int resultCode, Object responseObject)
    {
        super.onHandlerMessage(what, resultCode, responseObject);
        iTabActvity.dismissProgressDialog();
        // Non-positive result codes do nothing beyond dismissing the dialog.
        if(resultCode > 0)
        {
            switch (what)
            {
                case METHOD_INFO:
                    PurchaseOrderInfoRespone respone = (PurchaseOrderInfoRespone) responseObject;

                    // A response without a record leaves info unchanged and shows noRecords.
                    if(respone != null && respone.getRecord() != null)
                    {
                        info = respone.getRecord();
                        CommonApprovalHelper.setApprovalAboutInformation(respone.getRecord().getApprovalAboutInformation(), iApprovalAboutInformation);
                        updateViewData();
                    }
                    else
                    {
                        iTabActvity.displayMessage(R.string.noRecords);
                    }
                    break;
                // A message with what 10001 triggers a reload; this class's own requests use only
                // METHOD_INFO.
                case 10001:
                    onRefresh();
                    break;
            }
        }
    }

    /**
     * Callback given to CommonApprovalHelper, so approval button keys and the open or closed state
     * of the approval tab reach the host activity.
     */
    private IApprovalAboutInformation iApprovalAboutInformation = new IApprovalAboutInformation()
    {

        @Override
        public void setApprovalAboutButtonKey(ApprovalAboutInformation approvalAboutInformation)
        {
            iTabActvity.setButtonKey(approvalAboutInformation.getButtonKey());
        }

        @Override
        public void onApprovalTabChange(boolean isOpen)
        {
            iTabActvity.onApprovalTabChange(isOpen);
        }
    };

    private void initView(View view)
    {
        // Both text views are searched inside linearLayout1 rather than the whole root, so the ids
        // resolve to that container's copies.
        textinfo1 = (TextView) view.findViewById(R.id.linearLayout1).findViewById(R.id.textinfo1);
        textinfo2 = (TextView) view.findViewById(R.id.linearLayout1).findViewById(R.id.textinfo2);
        textinfo3 = (TextView) view.findViewById(R.id.tv_prompt_requestor);
        textinfo4 = (TextView) view.findViewById(R.id.tv_prompt_reason);
        approvalMsgLinearLayout = (LinearLayout) view.findViewById(R.id.approvalMsgLinearLayout);
        _promptTitleLayout = (LinearLayout) view.findViewById(R.id.title_layout_prompt);
        _submitInformationLayout = (LinearLayout) view.findViewById(R.id.submit_information_layout);
        _submitCommentLayout = (LinearLayout) view.findViewById(R.id.ll_submit_comment_layout);
        _submitCommentTV = (TextView) view.findViewById(R.id.tv_submit_comment);
    }

    @Override
    public void onLeftButtonClick(View view)
    {
        iTabActvity.getContext().finish();
    }

    @Override
    public void updateViewData()
    {
        super.updateViewData();

        // Guard for calls made before data arrives or without a host. noRecords is shown only when
        // a host exists to display it.
        if(info == null || iTabActvity == null)
        {
            if(iTabActvity != null)
            {
                iTabActvity.displayMessage(R.string.noRecords);
            }
            return;
        }

        textinfo1.setText(iTabActvity.getContext().getResources().getString(R.string.submit_person) + ": " + StringUtil.toString(info.getSubmitUser(), "-"));
        // "-" is passed to StringUtil.toString as the fallback for the submitter and for the
        // formatted submit time.
        textinfo2.setText(iTabActvity.getContext().getResources().getString(R.string.submit_time) + ": " + StringUtil.toString(DateUtil.getSystemFromatString(info.getSubmitTime(), true, true), "-"));
        textinfo2.setVisibility(View.VISIBLE);
        try
        {
            // 批准信息项title、reason
            if(info.getApprovalInformation() != null && !StringUtil.isEmpty(info.getApprovalInformation().getPromptTitle()) && !StringUtil.isEmpty(info.getApprovalInformation().getPromptComment()))
            {
                // The prompt block replaces the plain submit-information block only when both
                // title and comment are non-empty. If either is missing, the submit block is shown
                // instead.
                _promptTitleLayout.setVisibility(View.VISIBLE);
                _submitInformationLayout.setVisibility(View.GONE);
                textinfo3.setText(StringUtil.filterNULL(info.getApprovalInformation().getPromptTitle()));
                textinfo4.setText(StringUtil.filterNULL(info.getApprovalInformation().getPromptComment()));
                UIComponentManager.setViewLongClick(textinfo3);
                UIComponentManager.setViewLongClick(textinfo4);
            }
            else
            {
                _promptTitleLayout.setVisibility(View.GONE);
                _submitInformationLayout.setVisibility(View.VISIBLE);
            }
            // 提交注释
            if(StringUtil.isEmpty(info.getSubmitComment()))
            {
                _submitCommentLayout.setVisibility(View.GONE);
            }
            else
            {
                _submitCommentLayout.setVisibility(View.VISIBLE);
                // The annotation label is used twice: as the prefix of the displayed text and as
                // the second argument to StringUtil.getMinorChangeTextString.
                SpannableString spannableString = StringUtil.getMinorChangeTextString(getResources().getString(R.string.appver_annotation) + ": " + info.getSubmitComment(), getResources()
                        .getString(R.string.appver_annotation));
                _submitCommentTV.setText(spannableString, TextView.BufferType.NORMAL);
                UIComponentManager.setViewLongClick(_submitCommentTV, info.getSubmitComment());
            }

            // The phase views are rebuilt from scratch on every update, so repeated refreshes
            // don't stack duplicate phases.
            approvalMsgLinearLayout.removeAllViews();
            List<ApprovalPhase> phaseList = info.getPhaseList();
            if(phaseList != null && phaseList.size() > 0)
            {
                ViewUtil.getAppverList(iTabActvity.getContext(), approvalMsgLinearLayout, phaseList, this);
                approvalMsgLinearLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                approvalMsgLinearLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent backIntent)
    {
        // After an approval action the order is reloaded, so the phases and buttons reflect the
        // new state.
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns from activities started with code 10001 or 10002 trigger a reload only when they
        // report result code 200.
        if((requestCode == 10002 || requestCode == 10001) && resultCode == 200)
        {
            onRefresh();
        }
    }

    @Override
    public void onTabClickToRefresh()
    {
        // Selecting this tab again forces a reload from the server.
        onRefresh();
    }

}
