/*
 * Shows the approval view of one decrement record. Each time the fragment's view is created, it
 * asks the server for the record by _rcvId (request 101). The handler reply then fills in the
 * submitter, the submit time, the optional prompt title and comment, the submit comment and the
 * list of approval phases. The record id starts from the hosting DecrementInfoActivity and is
 * replaced by the id each response carries. An approval result arriving through approvedUpdateView
 * or onActivityResult with status 200 reruns the same 101 request, so the screen is always redrawn
 * from a fresh server copy.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

import android.annotation.SuppressLint;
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
import com.sollazo.imanage.inventorytransfer.DecrementInfoActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.inventorytransfer.DecrementInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.inventorytransfer.DecrementInfoResponse;

import java.util.List;

@SuppressLint("ValidFragment")
public class DecrementApprovalFragment extends BaseApproveFragment{
	public static final String TAG = "DecrementApprovalFragment";
	
	/**
	 * The hosting activity, cast in onCreate; the fragment must be attached to a
	 * DecrementInfoActivity, or the cast throws ClassCastException.
	 */
	private DecrementInfoActivity _context;
	private View _rootView;
	private LinearLayout _approvalMsgLinearLayout;
	/**
	 * Record id sent with every 101 request; seeded from the activity and overwritten by the id in
	 * each response record.
	 */
	private String _rcvId;
	private LinearLayout _promptTitleLayout,_submitInformationLayout;
	private LinearLayout _submitCommentLayout;
	private TextView _textinfo1,_textinfo2,_textinfo3,_textinfo4, _submitCommentTV;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate has to run before onCreateView, because requestByXML reads both _context and
		// _rcvId.
		_context = (DecrementInfoActivity) getActivity();
		_rcvId = _context._rcvId;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreations. On reuse it is first detached from
		// its old parent, since adding a view that still has a parent throws
		// IllegalStateException.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.activity_common_approval,
					container, false);
			initView(_rootView);
		} else {
			final ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// Requested on every onCreateView, so coming back to this page reloads the approval state;
		// the progress dialog shown here is dismissed in onHandlerMessage when the 101 reply
		// arrives with a positive arg1.
		requestByXML(101);
		return _rootView;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	/**
	 * Description: Initialize view
	 */
	private void initView(View view) {
		_promptTitleLayout = (LinearLayout) view.findViewById(R.id.title_layout_prompt);
		_submitInformationLayout = (LinearLayout) view.findViewById(R.id.submit_information_layout);
		_textinfo1 = (TextView)view.findViewById(R.id.textinfo1);
		_textinfo2 = (TextView)view.findViewById(R.id.textinfo2);
		_textinfo3 = (TextView)view.findViewById(R.id.tv_prompt_requestor);
		_textinfo4 = (TextView)view.findViewById(R.id.tv_prompt_reason);
		_approvalMsgLinearLayout = (LinearLayout) view.findViewById(R.id.approvalMsgLinearLayout);
		_submitCommentLayout = (LinearLayout) view.findViewById(R.id.ll_submit_comment_layout);
		_submitCommentTV = (TextView)view.findViewById(R.id.tv_submit_comment);
	}
	
	private void displayData(DecrementInfoResponse response) {

		// A null response or record means nothing to show: the no-records message appears and the
		// phase list is cleared and hidden, while the other views keep their previous content.
		if(response == null || response.getRecord() == null){
			_context.displayMessage(R.string.noRecords);
			_approvalMsgLinearLayout.removeAllViews();
			_approvalMsgLinearLayout.setVisibility(View.GONE);
			return;
		}
		
		if (response.getRecord() != null) {
			_rcvId = response.getRecord().getRcvId();
		}
		
		// show the prompt title at the top when both prompt title and comment are present
		if ((response.getRecord().getApprovalInformation() == null) || 
				(StringUtil.isEmpty(response.getRecord().getApprovalInformation().getPromptTitle())) ||
				(StringUtil.isEmpty(response.getRecord().getApprovalInformation().getPromptComment()))) {
			
			// Without both a title and a comment, the prompt block is hidden and the plain
			// submit-information block is shown; the two blocks are always toggled opposite each
			// other.
			_promptTitleLayout.setVisibility(View.GONE);
			_submitInformationLayout.setVisibility(View.VISIBLE);
		} else {
			_promptTitleLayout.setVisibility(View.VISIBLE);
			_submitInformationLayout.setVisibility(View.GONE);
			
			_textinfo3.setText(StringUtil.filterNULL(response.getRecord().getApprovalInformation().getPromptTitle()));
			_textinfo4.setText(StringUtil.filterNULL(response.getRecord().getApprovalInformation().getPromptComment()));
			
			UIComponentManager.setViewLongClick(_textinfo3);
			UIComponentManager.setViewLongClick(_textinfo4);
		}
		
		_textinfo1.setText(_context.getResources().getString(R.string.submit_person) + ":" + response.getRecord().getSubmitUser());
		_textinfo2.setText(_context.getResources().getString(R.string.submit_time) + ":" + response.getRecord().getSubmitTime());
		_textinfo2.setVisibility(View.VISIBLE);
		
		if (StringUtil.isEmpty(response.getRecord().getSubmitComment())) {
			_submitCommentLayout.setVisibility(View.GONE);
		} else {
			_submitCommentLayout.setVisibility(View.VISIBLE);
			SpannableString minorChangeTextString = StringUtil.getMinorChangeTextString(
					getResources().getString(R.string.appver_annotation) + ": " +
							response.getRecord().getSubmitComment(),
							getResources().getString(R.string.appver_annotation));
			_submitCommentTV.setText(minorChangeTextString,TextView.BufferType.NORMAL);
			
			// The long-click handler is given the raw comment, without the annotation label that
			// prefixes the displayed text.
			UIComponentManager.setViewLongClick(_submitCommentTV, response.getRecord().getSubmitComment());
		}
		
		ApprovalAboutInformation approvalAboutInformation = response.getRecord().getApprovalAboutInformation();
		// buttonKey stays empty when the record has no approval information; otherwise the key is
		// passed through StringUtil.filterNULL.
		String buttonKey = "";
		if(approvalAboutInformation != null){
			 buttonKey = StringUtil.filterNULL(approvalAboutInformation.getButtonKey());
		}
		List<ApprovalPhase> phaseList = response.getRecord().getPhaseList();
		// The footer is reconfigured on every load with the latest button key, so the offered
		// buttons follow the current server state.
		_context.setFooterViewVisible(false, true, this,buttonKey);
		
		// Old phase rows are removed before rebuilding, so repeated reloads do not stack duplicate
		// rows; an empty or missing list leaves the area hidden.
		_approvalMsgLinearLayout.removeAllViews();
		if(phaseList != null && phaseList.size() >0){
			ViewUtil.getAppverList(_context, _approvalMsgLinearLayout, phaseList, this);
			_approvalMsgLinearLayout.setVisibility(View.VISIBLE);
		}else{
			_approvalMsgLinearLayout.setVisibility(View.GONE);
		}
	}
	
	private void requestByXML(int requestType){
		UIComponentManager.getProgressDialogComponent().showProgressDialogAndFinishWhenBackKey(
				_context.getResources().getString(R.string.loading), _context);
		
		// Only type 101 builds a request, and that request carries nothing but the current _rcvId.
		if (requestType == 101) {
			DecrementInfoRequest request = new DecrementInfoRequest();
			request.setRcvId(_rcvId);
			NetWorkUtil.requestByXML(_context, _handler, requestType, "m/maintain/product/mProductRcvFromInventory.do?method=doSynShowProductRcvFromInventoryInfo", request, DecrementInfoResponse.class);
		}
	}
	
	// ===========================================================
	// Override
	// ===========================================================
	@Override
	public void onHandlerMessage(int requestTag, int status, Object msgObj) {
		super.onHandlerMessage(requestTag, status, msgObj);
		// Replies that arrive after the fragment is detached are dropped, because displayData
		// touches _context and the views.
		if (!isAdded())
			return;
		if (status > 0){
			switch(requestTag){			
				case 101:
					UIComponentManager.getProgressDialogComponent().dismissProgressDialog();
					displayData((DecrementInfoResponse)msgObj);
					break;
				default:
					break;			
			}
		}
	}

	@Override
	public boolean onLeftButtonClick() {
		// Back finishes the whole hosting activity, then returns whatever the base class reports
		// for the click.
		_context.finish();
		return super.onLeftButtonClick();
	}

	@Override
	protected void approvedUpdateView(int requestType, int statusCode,
			Intent intent) {
		// Any approval action reloads the record, so the phase list and buttons reflect the new
		// state.
		requestByXML(101);
		
	}
	@Override
	public void onActivityResult(int requestType, int statusCode, Intent intent) {
		super.onActivityResult(requestType, statusCode, intent);
		
		// Results 10002 and 10001 with status 200 both lead to the same reload; any other result
		// is left to the base class.
		if (requestType == 10002 && statusCode == 200) {
			requestByXML(101);
		} else if (requestType == 10001 && statusCode == 200) {
			requestByXML(101);
		}
	}
}
