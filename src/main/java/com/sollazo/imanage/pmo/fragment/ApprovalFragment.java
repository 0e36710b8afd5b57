/*
 * Loads and shows the approval state of one PMO record inside its host PMOInfoActivity. onCreate
 * builds one PMOInfoRequest from the "recordid" argument, and every onCreateView fetches the
 * approvers list with it. The reply arrives in onHandlerMessage, which fills the submitter and
 * time lines and then passes the record to displayData. displayData switches between the prompt
 * and submit-information panels, shows the submit comment, sets up approval buttons through
 * CommonApprovalHelper, renders the phase list, and decides whether the activity's btn_Approval
 * stays visible or the activity falls back to its basic tab. After an approval action or a
 * matching activity result, the same request is sent again to redraw everything.
 */
package com.sollazo.imanage.pmo.fragment;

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
import com.sollazo.imanage.pmo.PMOInfoActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.pmo.PMOInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.pmo.PMOApprovalInfo;
import com.sollazo.imanage.xml.response.pmo.PMOApprovalInfoResponse;

import java.util.List;

/**
 * 审批
 * 
 */
public class ApprovalFragment extends BaseApproveFragment {

	/**
	 * Built once in onCreate and reused for every reload, so each refresh asks for the same PMO
	 * id.
	 */
	private PMOInfoRequest _request;
	private PMOInfoActivity _context;

	private View _rootView;

	private LinearLayout baseLinearLayout;

	private LinearLayout approvalMsgLinearLayout;

	private LinearLayout _promptTitleLayout;
	private LinearLayout _submitInformationLayout;
	private TextView textinfo1;

	private TextView textinfo2;

	private TextView textinfo3;

	private TextView textinfo4;

	private String _recordid;

	private static final int GET_APPROVAL = 0;
	/**
	 * Object type passed to CommonApprovalHelper along with the record id and button key.
	 */
	public static final String APPROVAL_OBJTYPE = "PMO";
	private TextView _submitCommentTV;
	private LinearLayout _submitCommentLayout;

	public static ApprovalFragment newInstance(String PMOid, String pmoType) {
		ApprovalFragment newFragment = new ApprovalFragment();
		Bundle args = new Bundle();
		args.putString("recordid", PMOid);
		args.putString("pmoType", pmoType);
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a PMOInfoActivity, or this cast fails; later code relies on its
		// progress dialog, message, footer and btn_Approval members.
		_context = (PMOInfoActivity) getActivity();
		_recordid = getArguments().getString("recordid");
		_request = new PMOInfoRequest();
		_request.setPmoId(_recordid);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached across view re-creation. On reuse it is first detached from
		// its previous parent, because a view can have only one parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.activity_common_approval,
					container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// Runs on every view creation, including reuse of the cached view, so the approval data is
		// reloaded each time the fragment's view is rebuilt.
		requestByXML();
		return _rootView;
	}

	private void initView(View v) {

		_promptTitleLayout = (LinearLayout) v.findViewById(R.id.title_layout_prompt);
		_submitInformationLayout = (LinearLayout) v.findViewById(R.id.submit_information_layout);
		
		textinfo1 = (TextView) v.findViewById(R.id.textinfo1);
		textinfo2 = (TextView) v.findViewById(R.id.textinfo2);
		textinfo3 = (TextView) v.findViewById(R.id.tv_prompt_requestor);
		textinfo4 = (TextView) v.findViewById(R.id.tv_prompt_reason);

		baseLinearLayout = (LinearLayout) v
				.findViewById(R.id.linearLayout1);

		approvalMsgLinearLayout = (LinearLayout) v
				.findViewById(R.id.approvalMsgLinearLayout);
		_submitCommentLayout = (LinearLayout) v.findViewById(R.id.ll_submit_comment_layout);
		_submitCommentTV = (TextView) v.findViewById(R.id.tv_submit_comment);
	}

	private void requestByXML() {
		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context, _handler, GET_APPROVAL,
				"m/mPmo.do?method=getPMOApproversList", _request, PMOApprovalInfoResponse.class);
	}

	@Override
	public void onHandlerMessage(int reqCode, int resutl, Object obj) {
		super.onHandlerMessage(reqCode, resutl, obj);
		// Dismissed before the result is checked, so the dialog closes on failure too. A
		// non-positive result leaves the current views unchanged.
		_context.dismissProgressDialog();
		if (resutl > 0) {
			if (reqCode == GET_APPROVAL) {
				PMOApprovalInfoResponse rs = (PMOApprovalInfoResponse ) obj;
				// A reply with no record only shows the no-records message and skips displayData,
				// so panels and buttons keep their prior state.
				if (rs == null || rs.getRecord()== null) {
					_context.displayMessage(R.string.noRecords);
				} else {
					PMOApprovalInfo record = rs.getRecord();
					// With a null submitter this yields the submit_person label followed by " :
					// -". The time line uses " : " followed by DateUtil's formatted submit time.
					String name = getResources().getString(R.string.submit_person)
					+ " "+ ":" +" "
					+ (record.getSubmitUser()== null ? "-" : record.getSubmitUser());
					textinfo1.setText(name);
					String time = getResources().getString(R.string.submit_time) + " : "
							+ DateUtil.getSystemFromatString(record.getSubmitTime(), true);
					textinfo2.setText(time);
					textinfo2.setVisibility(View.VISIBLE);
					displayData(record);
				}
			}
		}
	}	
	private void displayData(PMOApprovalInfo r) {
		// With no record, the approval button is hidden and the activity switches to its basic
		// tab, the same fallback used below when there is nothing to approve.
		if (r == null) {
			_context.btn_Approval.setVisibility(View.GONE);
			_context.showBasicTab();
			return;
		}
		// The prompt panel replaces the submit-information panel only when both prompt title and
		// prompt comment are non-empty. A missing approval-information object, or either string
		// empty, keeps the submit-information panel.
		if(r.getApprovalInformation() != null && !StringUtil.isEmpty(r.getApprovalInformation().getPromptTitle()) && !StringUtil.isEmpty(r.getApprovalInformation().getPromptComment())){
			_promptTitleLayout.setVisibility(View.VISIBLE);
			_submitInformationLayout.setVisibility(View.GONE);
			textinfo3.setText(StringUtil.filterNULL(r.getApprovalInformation().getPromptTitle()));
			textinfo4.setText(StringUtil.filterNULL(r.getApprovalInformation().getPromptComment()));
			UIComponentManager.setViewLongClick(textinfo3);
			UIComponentManager.setViewLongClick(textinfo4);
		} else {
			_promptTitleLayout.setVisibility(View.GONE);
			_submitInformationLayout.setVisibility(View.VISIBLE);
		}
		
		if(StringUtil.isEmpty(r.getSubmitComment())){
			_submitCommentLayout.setVisibility(View.GONE);
		} else{
			_submitCommentLayout.setVisibility(View.VISIBLE);
			// For a comment "ok", the line is the annotation label plus ": ok". The label is also
			// passed on its own to getMinorChangeTextString, and the long-click handler receives
			// only the raw comment.
			String line1 = getResources().getString(R.string.appver_annotation) +": "+ r.getSubmitComment();
			SpannableString lineStr1 = StringUtil.getMinorChangeTextString(line1, 
					getResources().getString(R.string.appver_annotation));;
			_submitCommentTV.setText(lineStr1, TextView.BufferType.NORMAL);
			UIComponentManager.setViewLongClick(_submitCommentTV, r.getSubmitComment());
		}
		CommonApprovalHelper.displayApprovalButton4User(_context,
				this, _context.getFooter1(), _recordid, APPROVAL_OBJTYPE, r.getButtonKey());
		// Cleared first so a reload after an approval does not stack a second copy of the phase
		// rows.
		approvalMsgLinearLayout.removeAllViews();
		
		List<ApprovalPhase> approvalPhaseList = r.getApprovalPhaseList();
		
		// Button visibility rule: it is shown when there is at least one approval phase. Otherwise
		// it is shown only when a prompt has both title and comment; if neither holds, it is
		// hidden and the basic tab is selected.
		if(approvalPhaseList != null && approvalPhaseList.size() > 0){
			// 渲染进度条面版区域数据
			ViewUtil.getAppverList(_context, approvalMsgLinearLayout,
					approvalPhaseList, this);
			approvalMsgLinearLayout.setVisibility(View.VISIBLE);
			_context.btn_Approval.setVisibility(View.VISIBLE);
		} else {
			approvalMsgLinearLayout.setVisibility(View.GONE);
			// Prompt 和 有审批历史记录需要显示审批按钮
			if(r.getApprovalInformation() != null && !StringUtil.isEmpty(r.getApprovalInformation().getPromptComment()) &&  !StringUtil.isEmpty(r.getApprovalInformation().getPromptTitle())){
				_context.btn_Approval.setVisibility(View.VISIBLE);
			} else {
				_context.btn_Approval.setVisibility(View.GONE);
				_context.showBasicTab();
			}
		}			
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode,
			Intent data) {
		// Called after an approval action completes. It confirms success and refetches, so phases
		// and buttons reflect the new state.
		_context.displayMessage(R.string.success_operation);
		// 重新刷新页面
		requestByXML();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes 10001 and 10002 with result code 200 trigger a reload; any other
		// result goes only to the superclass.
		if ((requestCode == 10002 || requestCode == 10001)
				&& resultCode == 200) {// 重新刷新页面
			requestByXML();
		}
	}
}
