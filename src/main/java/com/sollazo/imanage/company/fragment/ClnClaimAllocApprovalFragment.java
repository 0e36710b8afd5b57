/*
 * Shows one claim-allocation record on an approval screen hosted by ClnClaimAllocTabActivity and
 * refreshes it from the server. onCreateView picks the record from the activity's cached response
 * or the fragment arguments, inflates the shared approval layout once, and hands the record to
 * displayData. displayData fills the submitter, prompt, comment and approval-history views and
 * wires the submit and withdraw buttons through CommonApprovalHelper. A refresh goes through
 * requestByXML, and onHandlerMessage stores the reply on the activity and redisplays it.
 * claimAllocationId is set only by displayData, so a refresh sent before any record was shown
 * carries an empty id.
 */
package com.sollazo.imanage.company.fragment;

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
import com.sollazo.imanage.company.ClnClaimAllocTabActivity;
import com.sollazo.imanage.company.model.ClnClaimAllocInfo;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.company.ClnClaimAllocInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.company.ClnClaimAllocInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class ClnClaimAllocApprovalFragment extends BaseApproveFragment
{
    public static final String      TAG               =
                                                              ClnClaimAllocApprovalFragment.class
                                                                      .getSimpleName();
    
    /**
     * Object type sent, together with the claim id, to both the submit and the withdraw listeners.
     */
    public static final String      APPROVAL_OBJTYPE  = "FieldAppr";
    
    /**
     * Sent with the info request and compared again in onHandlerMessage, so that the reply is
     * routed back to displayData.
     */
    private static final int        METHOD_INFO       = 5;
    
    /**
     * Set by casting the host activity, so this fragment only works inside
     * ClnClaimAllocTabActivity; it provides the buttons, the message display and the cached
     * response.
     */
    private ClnClaimAllocTabActivity _context;
    
    /**
     * Inflated once and reused each time onCreateView runs again.
     */
    private View                    _rootView;
    
    private TextView                _textinfo1;
    
    private TextView                _textinfo2;
    
    private TextView                _textinfo3;
    
    private TextView                _textinfo4;
    
    private LinearLayout            _promptTitleLayout;
    
    private LinearLayout            _approvalMsgLinearLayout;
    
    private LinearLayout            _submitInformationLayout;
    
    private LinearLayout            _submitCommentLayout;
    
    private TextView                _submitCommentTV;
    
    /**
     * Starts empty and is overwritten only when a record has a non-null id, so an earlier id
     * survives a later record that has none.
     */
    public  String                  claimAllocationId = "";
    
    /**
     * Record currently shown; onCreateView, onHandlerMessage and onHiddenChanged replace it before
     * each redisplay.
     */
    private ClnClaimAllocInfo       _info;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        _context = (ClnClaimAllocTabActivity)getActivity();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The activity's cached record wins over the argument bundle; if neither has one, _info is
        // null and displayData only shows the no-records message.
        if(_context._claimAllocationInfoResponse != null && _context._claimAllocationInfoResponse.getRecord() != null){
            _info = _context._claimAllocationInfoResponse.getRecord();
        } else{
            _info = (ClnClaimAllocInfo)getArguments().get("claim_allocation_info");
        }
        
        // If the view is recreated, the kept view may still hang on its old parent, and returning
        // it while attached would throw IllegalStateException, so it is detached first.
        if(_rootView == null){
            _rootView = inflater.inflate(R.layout.activity_common_approval, container, false);
            initView(_rootView);
        } else{
            ViewGroup parent = (ViewGroup)_rootView.getParent();
            if(parent != null){
                parent.removeView(_rootView);
            }
        }
        // Runs on both paths, so a reused view still shows the latest _info.
        displayData(_info);
        return _rootView;
    }
    
    private void initView(View view)
    {
        // textinfo
        _textinfo1 = (TextView)view.findViewById(R.id.textinfo1);
        _textinfo2 = (TextView)view.findViewById(R.id.textinfo2);
        
        _approvalMsgLinearLayout =
                (LinearLayout)view.findViewById(R.id.approvalMsgLinearLayout);
        
        // appver annotation
        _textinfo3 = (TextView)view.findViewById(R.id.tv_prompt_requestor);
        // These two show the approver's prompt title and comment, not the submitter's data.
        _textinfo4 = (TextView)view.findViewById(R.id.tv_prompt_reason);
        // submit user annotation
        _promptTitleLayout = (LinearLayout)view.findViewById(R.id.title_layout_prompt);
        // submit user info
        _submitInformationLayout =
                (LinearLayout)view.findViewById(R.id.submit_information_layout);
        // submit user comment layout
        _submitCommentLayout = (LinearLayout)view.findViewById(R.id.ll_submit_comment_layout);
      
        _submitCommentTV = (TextView)view.findViewById(R.id.tv_submit_comment);
    }
    
    private void displayData(ClnClaimAllocInfo info)
    {
        // On null the message is shown and every view keeps whatever it showed before.
        if(info == null)
        {
            _context.displayMessage(R.string.noRecords);
        }
        else
        {
            if(info.getClaimAllocationId() != null){
                claimAllocationId = info.getClaimAllocationId();
            }
            
            _context.getSaveBut().setVisibility(View.GONE);
            // INVISIBLE keeps the More button's space in the layout, while GONE frees the Save
            // button's space.
            _context.getMoreBut().setVisibility(View.INVISIBLE);
            
            // "-" is passed as the fallback text for a missing submitter.
            _textinfo1.setText(_context.getResources().getString(R.string.submit_person) + ":"
                + StringUtil.toString(info.getSubmitUser(), "-"));

            // The submit time is formatted by DateUtil before the same "-" fallback is applied.
            _textinfo2.setText(_context.getResources().getString(R.string.submit_time) + ":"
                + StringUtil.toString(DateUtil.getSystemFromatString(info.getSubmitTime(), true), "-"));

            _textinfo2.setVisibility(View.VISIBLE);
            
            // 提交与撤销onclick的事件
            // record submit or withdraw onclick event here.
            List<View.OnClickListener> clickListenerList = new ArrayList<View.OnClickListener>();
            // 0:提交OnClickListener
            clickListenerList.add(CommonApprovalHelper.getSubmitListener(_context, this,
                claimAllocationId, APPROVAL_OBJTYPE));
            
            // 1:撤销OnClickListener
            clickListenerList.add(CommonApprovalHelper.getWithdrawListener(_context, this,
                claimAllocationId, APPROVAL_OBJTYPE));
            
            // 根据button的key构造button
            CommonApprovalHelper.displayApproveButton4SubmitUser(_context.getButton1(),
                _context.getButton4(), _context.getButton2(), _context.getButton3(),
                info.getButtonKey(), clickListenerList, _context, _handler, this, info.getPhaseList());

            // 清除之前构造的审批内容
            _approvalMsgLinearLayout.removeAllViews();
            // Any exception in this block is caught and ignored, so a failure partway leaves the
            // later views as they were before.
            try{
                // 审批最新一次的提交原因
                // Display the last save/submit annotation from approver.
                if(info.getApprovalInformation() != null
                    && !StringUtil.isEmpty(info.getApprovalInformation().getPromptTitle())
                    && !StringUtil.isEmpty(info.getApprovalInformation().getPromptComment()))
                {
                    // The prompt block and the submitter-information block are mutually exclusive;
                    // the prompt appears only when both its title and its comment are non-empty.
                    _promptTitleLayout.setVisibility(View.VISIBLE);
                    _submitInformationLayout.setVisibility(View.GONE);
                    
                    // filterNULL guards the text against null values coming from the record.
                    _textinfo3.setText(StringUtil.filterNULL(info.getApprovalInformation()
                        .getPromptTitle()));
                    
                    _textinfo4.setText(StringUtil.filterNULL(info.getApprovalInformation()
                        .getPromptComment()));
                    
                    // control textview long press
                    UIComponentManager.setViewLongClick(_textinfo3);
                    // Both prompt text views get the same long-press handling.
                    UIComponentManager.setViewLongClick(_textinfo4);
                } 
                else
                {
                    _promptTitleLayout.setVisibility(View.GONE);
                    _submitInformationLayout.setVisibility(View.VISIBLE);
                }
                
                // 审批提交原因
                // Display the user last save/submit annotation
                if(StringUtil.isEmpty(info.getSubmitComment()))
                {
                    // With no submit comment, its whole layout is removed from the flow instead of
                    // showing an empty label.
                    _submitCommentLayout.setVisibility(View.GONE);
                } 
                else
                {
                    _submitCommentLayout.setVisibility(View.VISIBLE);
                    // Builds a spannable from the label-prefixed comment and passes the label on
                    // its own as the part to treat differently, for example "Annotation: please
                    // check".
                    SpannableString commentSp =
                            StringUtil.getMinorChangeTextString(
                                getResources().getString(R.string.appver_annotation) + ": "
                                    + info.getSubmitComment(),
                                getResources().getString(R.string.appver_annotation));
                    
                    // Setting BufferType.NORMAL keeps the spans as they were built.
                    _submitCommentTV.setText(commentSp, TextView.BufferType.NORMAL);
                    
                    // control textview long press
                    UIComponentManager.setViewLongClick(_submitCommentTV, info.getSubmitComment());
                }
                
                // The same phase list was already handed to the button helper above; here it
                // drives the history rows.
                List<ApprovalPhase> phaseList = info.getPhaseList();
    
                // 动态构造审批流程
                // Display app edit history from approvers.
                if(phaseList != null && phaseList.size() > 0)
                {
                    // Rows are added into the container cleared above, so each redisplay shows the
                    // history once and not appended again.
                    ViewUtil.getAppverList(_context, _approvalMsgLinearLayout, phaseList, this);
                    
                    _approvalMsgLinearLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    _approvalMsgLinearLayout.setVisibility(View.GONE);
                }
            }catch(Exception e){
                
            }
        }
    }
    
    /**
     * The progress dialog opens before the request is sent and is closed in onHandlerMessage when
     * the reply arrives.
     */
    private void requestByXML(int methodId)
    {
        // start progress dialog
        UIComponentManager.getProgressDialogComponent().showProgressDialogAndFinishWhenBackKey(
            _context.getResources().getString(R.string.loading), _context);
        
        // request xml
        if(METHOD_INFO == methodId)
        {
            ClnClaimAllocInfoRequest request = new ClnClaimAllocInfoRequest();
            // Uses the id saved by the last displayData call.
            request.setClaimAllocationId(claimAllocationId);
            
            // The reply comes back through _handler to onHandlerMessage under the same methodId.
            NetWorkUtil.requestByXML(getActivity(), _handler, methodId,
                                     "m/mFieldApprovalRecord.do?method=doShowInfo",
                                     request, ClnClaimAllocInfoResponse.class);
        }
    }
    
    /**
     * Only a positive statusId is handled; any other status leaves the screen unchanged.
     */
    @Override
    public void onHandlerMessage(int methodId, int statusId, Object responseObj)
    {
        // handle response
        if(statusId > 0)
        {
            // dismiss progress dialog
            if(METHOD_INFO == methodId)
            {// handle response
                UIComponentManager.getProgressDialogComponent().dismissProgressDialog();
                // Cast to ClnClaimAllocInfoResponse without a check, since METHOD_INFO was sent
                // with that response class.
                ClnClaimAllocInfoResponse response = (ClnClaimAllocInfoResponse)responseObj;
                // Caching the reply on the activity lets onCreateView and onHiddenChanged show
                // this fresh record later, instead of the original argument.
                _context._claimAllocationInfoResponse = response;
                _info = response.getRecord();
                displayData(_info);
            }
            
            // A reply under method id 10001 triggers a fresh info request, which then ends in the
            // METHOD_INFO branch above.
            if(10001 == methodId){
                requestByXML(METHOD_INFO);
            }
        }
    }
    
    /**
     * Called by the base approval fragment; it simply reloads the record.
     */
    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent data)
    {
        // update the view
        requestByXML(METHOD_INFO);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10002 and 10001 reload the record only when the result code is 200; any
        // other result is ignored after the superclass has handled it.
        if(requestCode == 10002
            || requestCode == 10001)
        {
            if(resultCode == 200)
            {
                requestByXML(METHOD_INFO);
            }
        }
    }
    
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // Runs when the fragment is shown again without being recreated. It takes the cached
        // record if there is one, and otherwise redisplays the previous _info.
        if(!hidden){
            if(_context._claimAllocationInfoResponse != null
                && !StringUtil.isEmpty(_context._claimAllocationInfoResponse.getRecord())){
                _info = _context._claimAllocationInfoResponse.getRecord();
            }
            displayData(_info);
        }
    }
}
