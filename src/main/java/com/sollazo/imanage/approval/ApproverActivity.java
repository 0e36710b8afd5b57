/*
 * Shows the approval-flow tab of a record: the submitter and submit time, an optional prompt block
 * that replaces the submit information, an optional submit comment, and the list of approval
 * phases with their approvers. The header data comes from the "_response" intent extra, and the
 * phase list comes from the parent ApprovalMainPageActivity's response. After the phases are
 * drawn, the list is pushed back to the parent so its approval widget matches. When an approval
 * operation started from the phase list succeeds, BaseApprovalActivity.onActivityResult calls
 * approvedUpdateView, and that asks the parent to show progress and re-sync the page.
 */
package com.sollazo.imanage.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.ApprovalMsgXmlResponse2;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

/**
 * @Description: Show the approve process in tab, too
 */

public class ApproverActivity extends BaseApprovalActivity {

	private LinearLayout _approvalerLinearLayout;

	/**
	 * Cached phase list; it is read from the parent only while it is still null.
	 */
	private List<ApprovalPhase> _approvalPhaseList;

	private ApprovalMainPageActivity _parentActivity;

	private ApprovalMsgXmlResponse2 _response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_framework_approver);
		// The caller must supply this extra, because _response is dereferenced below without a
		// null check.
		_response = (ApprovalMsgXmlResponse2) getIntent()
				.getSerializableExtra("_response");
		TextView submitPersonKey = (TextView) findViewById(
				R.id.linearLayout1).findViewById(R.id.textinfo1);
		// Builds "label : value" text, falling back to "-" when the submit user is null.
		String submituser = getResources().getString(R.string.submit_person)
				+ " " + ":" + " " + (_response.getSubmitUser() == null ? "-" : _response.getSubmitUser());
		submitPersonKey.setText(submituser);

		TextView submitTimeKey = (TextView) findViewById(
				R.id.linearLayout1).findViewById(R.id.textinfo2);
		// Submit time is formatted through DateUtil with its flag set to true; a null time shows
		// "-" instead.
		String submittime = getResources().getString(R.string.submit_time) + " "
				+ ":" + " " + (_response.getSubmitTime() == null ? "-" : DateUtil
						.getSystemFromatString(_response.getSubmitTime(), true));
		submitTimeKey.setText(submittime);

		LinearLayout linearLayout_Prompt = (LinearLayout) findViewById(R.id.title_layout_prompt);
		LinearLayout linearLayout_submitInfo = (LinearLayout) findViewById(R.id.submit_information_layout);
		TextView textView_prompt_requestor = (TextView) findViewById(R.id.tv_prompt_requestor);
		TextView textView_prompt_reason = (TextView) findViewById(R.id.tv_prompt_reason);
		// The prompt block appears only when both the prompt title and the prompt comment are
		// non-empty; the prompt block and the submit-information block are always shown
		// exclusively of each other.
		if (_response.getApprovalInformation() != null
				&& !StringUtil.isEmpty(_response.getApprovalInformation()
						.getPromptTitle())
				&& !StringUtil.isEmpty(_response.getApprovalInformation()
						.getPromptComment())) {
			linearLayout_Prompt.setVisibility(View.VISIBLE);
			linearLayout_submitInfo.setVisibility(View.GONE);
			// display prompt title
			String value_requestor = _response.getApprovalInformation()
					.getPromptTitle();
			textView_prompt_requestor.setText(StringUtil.filterNULL(value_requestor));
			String value_reason = _response.getApprovalInformation()
					.getPromptComment();
			textView_prompt_reason.setText(StringUtil.filterNULL(value_reason));
			// Both prompt text views get the long-click behaviour from UIComponentManager.
			UIComponentManager.setViewLongClick(textView_prompt_requestor);
			UIComponentManager.setViewLongClick(textView_prompt_reason);
		} else {
			linearLayout_Prompt.setVisibility(View.GONE);
			linearLayout_submitInfo.setVisibility(View.VISIBLE);
		}
		LinearLayout ll_submit_comment_layout = (LinearLayout) findViewById(R.id.ll_submit_comment_layout);
		TextView tv_submit_comment = (TextView) findViewById(R.id.tv_submit_comment);
		String submitComment = _response.getSubmitComment();
		// An empty submit comment hides its whole row.
		if (StringUtil.isEmpty(submitComment)) {
			ll_submit_comment_layout.setVisibility(View.GONE);
		} else {
			ll_submit_comment_layout.setVisibility(View.VISIBLE);
			// The displayed text is "annotation label: comment", and the label is also passed on
			// its own as the second argument to getMinorChangeTextString.
			tv_submit_comment
					.setText(
							StringUtil.getMinorChangeTextString(getResources().getString(R.string.appver_annotation)+": "+submitComment,
									getResources().getString(R.string.appver_annotation)),TextView.BufferType.NORMAL);
			// The long-click handler gets the raw comment, not the prefixed text shown on screen.
			UIComponentManager.setViewLongClick(tv_submit_comment, submitComment);
		}

		_approvalerLinearLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
		// Precondition: this activity must be hosted inside ApprovalMainPageActivity, or this cast
		// throws.
		_parentActivity = (ApprovalMainPageActivity) this.getParent();

		// On a freshly created instance the field is still null here, so the phases always come
		// from the parent's response.
		if (_approvalPhaseList == null) {
			_approvalPhaseList = _parentActivity.getResponse()
					.getApprovalPhaseList();
		}
		displayData(_approvalPhaseList);
		// To synchronize the approver progress to its parent activity
		_parentActivity.refreshApprovalwidget(_approvalPhaseList);
	}

	/**
	 * display the phases of the record with their approvers
	 * 
	 * @param phases
	 */
	public void displayData(List<ApprovalPhase> phases) {
		// Clearing first lets repeated calls replace the list instead of appending to it; a null
		// or empty list leaves the container empty.
		_approvalerLinearLayout.removeAllViews();

		if (phases == null || phases.isEmpty()) {
			return;
		}

		// This activity is passed both as the context and as the last argument; it implements
		// CallBack, whose onCallBack in BaseApprovalActivity routes the Approve, Reject, Revert
		// and Forward keys.
		ViewUtil.getAppverList(this, _approvalerLinearLayout, phases, this);
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode,
			Intent data) {
		// The request and result codes are ignored; any successful operation triggers a full
		// re-sync through the parent's handler.
		_parentActivity.showProgressDialog();
		_parentActivity.syncPageDate(_parentActivity.getSyncDataHandler());
	}

	/**
	 * @Description: Intercept an customized error Message Feedback.
	 * @param :the message type of Handler
	 * @param :the status code
	 * @param :the object which need to intercept.
	 * @return : true is successful handle error message . otherwise false.
	 */
	@Override
	public boolean interceptErrorMsgOnClick(int requestTag, int status, Object obj) {
		// Returning false means no error message is intercepted here.
		return false;
	}

}
