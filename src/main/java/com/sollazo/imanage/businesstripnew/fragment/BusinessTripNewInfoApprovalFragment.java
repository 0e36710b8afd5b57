/*
 * Loads one agenda's submission and approval details and renders them into a shared approval
 * layout: submitter and time, either a prompt title and comment or the submit-information block,
 * the submit comment, and the approval phases. The host activity, cast in onAttach, supplies the
 * agenda id, context, progress dialog and button state. A fetch starts on every resume, tab click
 * or matching activity result; the handler stores the record in info, passes its approval
 * information to the host through iApprovalAboutInformation, then calls updateViewData.
 */
package com.sollazo.imanage.businesstripnew.fragment;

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
import com.sollazo.imanage.businesstripnew.interfaces.BusinessTripNewFragmentInterface;
import com.sollazo.imanage.businesstripnew.interfaces.BusinesstripTabInterface;
import com.sollazo.imanage.businesstripnew.model.BusinessTripParamData;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewInfoItem;
import com.sollazo.imanage.xml.response.businesstripnew.BusinessTripNewInfoResponse;

import java.util.List;

public class BusinessTripNewInfoApprovalFragment extends BaseApproveFragment implements  BusinessTripNewFragmentInterface {

    /**
     * Reused across onCreateView calls; a reused view is detached from its old parent before being
     * returned, since Android will not add a view that already has one.
     */
    private View _rootView;
	private TextView textinfo1;
	private TextView textinfo2;
	private TextView textinfo3;
	private TextView textinfo4;
	private LinearLayout approvalMsgLinearLayout;
	private LinearLayout	_promptTitleLayout;

	private LinearLayout _layoutContentView;
	private LinearLayout _submitCommentLayout;
	private LinearLayout _submitInformationLayout;
	private TextView _submitCommentTV;
    private BusinessTripNewInfoRequest _request;
    private BusinessTripNewInfoItem info;
    /**
     * Handler method code for the info fetch; method 10001 is also handled and simply refetches.
     */
    private static final int METHOD_INFO = 10;
    private BusinesstripTabInterface iTabActvity;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    
    @Override
	public void onAttach(Activity activity) {
         super.onAttach(activity);
       try{
            // If the host does not implement BusinesstripTabInterface, the cast exception is only
            // printed and iTabActvity stays null.
            iTabActvity = (BusinesstripTabInterface) activity;
       } catch (Exception e){
    	   e.printStackTrace();
       }
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.activity_common_approval, container, false);
            initView(_rootView);
        }
        else {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null){
            	parent.removeView(_rootView);
            }
        }
        // Rebuilt on each view creation so the request carries the current agenda id from the
        // shared parameter data.
        initData();
        return _rootView;
    }
    
    private void  initData() {
    	_request = new BusinessTripNewInfoRequest();
    	_request.setAgendaId(((BusinessTripParamData)iTabActvity.getParamData()).agendaId);
    	
    	}
    @Override
    public void onResume() {
	    super.onResume();
	    if(iTabActvity!=null){
	    	// Every resume clears the host's edit mode and refetches, so coming back from another
	    	// screen shows the current approval state.
	    	iTabActvity.setEdit(false);
	        onRefresh();
	    }
	}

    public void onRefresh(){
    	iTabActvity.showProgressDialog();
        NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, METHOD_INFO, "m/mAgenda.do?method=doGetAgendaInfoToApp", _request, BusinessTripNewInfoResponse.class);
    }
    @Override
    public void onHandlerMessage(int method, int flag, Object object) {
        super.onHandlerMessage(method, flag, object);
        iTabActvity.dismissProgressDialog();
        // A failed request only dismisses the dialog; previously shown data stays.
        if(flag>0){
        switch(method){
        case METHOD_INFO:
        	BusinessTripNewInfoResponse response = (BusinessTripNewInfoResponse)object;
        	// A missing response or record shows a no-records message and keeps the earlier info.
        	if(response == null || response.getRecord() == null)
        	{
        		iTabActvity.displayMessage(R.string.noRecords);
        		return;
        	}
        	this.info = response.getRecord();
        	CommonApprovalHelper.setApprovalAboutInformation(info.getApprovalAboutInformation(), iApprovalAboutInformation);
        	updateViewData();
        	break;
        case 10001:
        	onRefresh();
			break;
        }
        }
    }



    private void initView(View view) {
    	// Both text views are looked up inside linearLayout1, so their ids resolve within that
    	// block.
    	textinfo1 = (TextView) view.findViewById(R.id.linearLayout1).findViewById(R.id.textinfo1);
    	textinfo2 = (TextView) view.findViewById(R.id.linearLayout1).findViewById(R.id.textinfo2);
    	textinfo3 = (TextView) view.findViewById(R.id.tv_prompt_requestor);
    	textinfo4 = (TextView) view.findViewById(R.id.tv_prompt_reason);
    	approvalMsgLinearLayout=(LinearLayout)view.findViewById(R.id.approvalMsgLinearLayout);
    	_promptTitleLayout=(LinearLayout)view.findViewById(R.id.title_layout_prompt);
    	_submitInformationLayout=(LinearLayout)view.findViewById(R.id.submit_information_layout);
    	_submitCommentLayout=(LinearLayout) view.findViewById(R.id.ll_submit_comment_layout);
    	_submitCommentTV=(TextView) view.findViewById(R.id.tv_submit_comment);
    }
      
     protected void approvedUpdateView(int requestCode,int resultCode,Intent data){
  	    onRefresh();
  	}


	@Override
    public void onLeftButtonClick(View view) {
        // The back button closes the whole host activity, not just this tab.
        iTabActvity.getContext().finish();
    }

    @Override
    public void onTabClickToRefresh() {
       onRefresh();
    }


    @Override
    public void updateViewData() {
        super.updateViewData();
        if(info == null || iTabActvity == null){
			iTabActvity.displayMessage(R.string.noRecords);
		}
    	// A missing submitter or time shows "-"; the time passes through
    	// DateUtil.getSystemFromatString before that fallback applies.
    	this.textinfo1.setText(iTabActvity.getContext().getResources().getString(R.string.submit_person)+": "+StringUtil.toString(info.getSubmitUser(),"-"));
    	this.textinfo2.setText(iTabActvity.getContext().getResources().getString(R.string.submit_time)+": "+StringUtil.toString(DateUtil.getSystemFromatString(info.getSubmitTime(), true, true),"-"));
    	textinfo2.setVisibility(View.VISIBLE);
		try{
			if (info.getApprovalInformation() != null) {
				String promptTitle = info.getApprovalInformation().getPromptTitle();
				String promptComment = info.getApprovalInformation().getPromptComment();
				// The prompt block replaces the submit-information block only when both title and
				// comment are non-empty; otherwise, including when there is no approval
				// information, the submit-information block is shown.
				if (!StringUtil.isEmpty(promptTitle) && !StringUtil.isEmpty(promptComment)) {
					_promptTitleLayout.setVisibility(View.VISIBLE);
					_submitInformationLayout.setVisibility(View.GONE);
					textinfo3.setText(StringUtil.filterNULL( info.getApprovalInformation().getPromptTitle()));
					textinfo4.setText(StringUtil.filterNULL( info.getApprovalInformation().getPromptComment()));
					UIComponentManager.setViewLongClick(textinfo3);
					UIComponentManager.setViewLongClick(textinfo4);
				} else {

					_promptTitleLayout.setVisibility(View.GONE);
					_submitInformationLayout.setVisibility(View.VISIBLE);
				}
			} else {
				_promptTitleLayout.setVisibility(View.GONE);
				_submitInformationLayout.setVisibility(View.VISIBLE);
			}
				// An empty submit comment hides its row; otherwise the row shows the annotation
				// label, a colon and the comment, with the label also passed separately to
				// getMinorChangeTextString.
				if (StringUtil.isEmpty(info.getSubmitComment())) {
					_submitCommentLayout.setVisibility(View.GONE);
				}else{
					_submitCommentLayout.setVisibility(View.VISIBLE);
					SpannableString sb = StringUtil.getMinorChangeTextString(getResources().getString(R.string.appver_annotation)+ ": " + info.getSubmitComment(), 
						getResources().getString(R.string.appver_annotation));
					_submitCommentTV.setText(sb, TextView.BufferType.NORMAL);
					UIComponentManager.setViewLongClick(_submitCommentTV, info.getSubmitComment());
		    	}
			// Old phase rows are removed first so repeated refreshes do not stack copies; the
			// container is hidden when there are no phases.
			approvalMsgLinearLayout.removeAllViews();
			List<ApprovalPhase> steps = info.getPhaseList();
			 if(steps!=null&&steps.size()>0){
				 ViewUtil.getAppverList(iTabActvity.getContext(), approvalMsgLinearLayout, steps,this);
		    	 approvalMsgLinearLayout.setVisibility(View.VISIBLE);
			}else{
				approvalMsgLinearLayout.setVisibility(View.GONE);
			 }
			 
	   }catch(Exception e){
		   e.printStackTrace();
	   }
    }


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refetches only when the result carries request code 10001 or 10002 together with result
		// code 200.
		if((requestCode == 10002||requestCode==10001) && resultCode == 200)
		{
			onRefresh();
		}
	}

	/**
	 * Created with the fragment, so it exists before the first response arrives; both callbacks
	 * forward straight to the host.
	 */
	private IApprovalAboutInformation iApprovalAboutInformation = new IApprovalAboutInformation() {
		@Override
		public void setApprovalAboutButtonKey(ApprovalAboutInformation item) {
			iTabActvity.setButtonKey(item.getButtonKey());
		}

		@Override
		public void onApprovalTabChange(boolean flag) {
			iTabActvity.onApprovalTabChange(flag);
		}
	};

}
