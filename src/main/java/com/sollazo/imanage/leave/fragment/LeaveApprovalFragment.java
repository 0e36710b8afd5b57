/*
 * Shows a leave record's approval view: submitter and submit time or a prompt title and comment,
 * an optional submit comment, and the list of approval phases. The record is taken from the
 * hosting LeaveTabActivity's shared _info when that is set, otherwise from the "LeaveInfo"
 * argument. Approval buttons and their listeners are set up through CommonApprovalHelper. After a
 * successful action, or a returning activity with code 200, the record is fetched again with
 * doSyncLeaveInfo. onHandlerMessage then stores the response in both this fragment and the
 * activity before redisplaying it.
 */
package com.sollazo.imanage.leave.fragment;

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
import com.sollazo.imanage.leave.LeaveTabActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.leave.LeaveInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.leave.LeaveInfo;
import com.sollazo.imanage.xml.response.leave.LeaveInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class LeaveApprovalFragment extends BaseApproveFragment{

	public static final String TAG = LeaveApprovalFragment.class.getSimpleName();
	/**
	 * Set in onCreate by a cast, so this fragment must be hosted by a LeaveTabActivity.
	 */
	private LeaveTabActivity _context;
	private TextView textinfo1, textinfo2,textinfo3,textinfo4;

	private LinearLayout approvalMsgLinearLayout;

	private View _rootView;
	private LeaveInfo _leaveInfo;
	/**
	 * Id of the last displayed record that had one; every refresh request is sent with it.
	 */
	private String _recordid;
	private LinearLayout _promptTitleLayout,_submitInformationLayout,_submitCommentLayout;
	private TextView _submitCommentTV;

	/**
	 * Request code for the sync call, matched again in onHandlerMessage.
	 */
	private static final int REFLASH_INFO = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context=(LeaveTabActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The activity's shared record takes priority over the argument, so a refreshed record
		// survives the view being rebuilt.
		if(_context._info != null){
			_leaveInfo = _context._info;
		}else{
			_leaveInfo = (LeaveInfo) getArguments().get("LeaveInfo");
		}
		// The root view is kept across onCreateView calls; when it is reused it is first detached
		// from its old parent, because an Android view can have only one parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.activity_common_approval, container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// If both this fragment's copy and the activity's record are null, displayData shows
		// noRecords.
		if(_leaveInfo != null){
			displayData(_leaveInfo);
		}else{
			displayData(_context._info);
		}
		return _rootView;
	}

	private void initView(View view) {
		textinfo1=(TextView)view.findViewById(R.id.linearLayout1).findViewById(R.id.textinfo1);
		textinfo2=(TextView)view.findViewById(R.id.linearLayout1).findViewById(R.id.textinfo2);
		textinfo3=(TextView)view.findViewById(R.id.tv_prompt_requestor);
		textinfo4=(TextView)view.findViewById(R.id.tv_prompt_reason);
		approvalMsgLinearLayout=(LinearLayout)view.findViewById(R.id.approvalMsgLinearLayout);
		_promptTitleLayout = (LinearLayout) view.findViewById(R.id.title_layout_prompt);
		_submitInformationLayout = (LinearLayout) view.findViewById(R.id.submit_information_layout);
		_submitCommentLayout = (LinearLayout) view.findViewById(R.id.ll_submit_comment_layout);
		_submitCommentTV = (TextView) view.findViewById(R.id.tv_submit_comment);
	}
	private void requestByXML(int requestCode,String url,XmlRequest pdaRequest,Class<? extends XmlResponse> clazz ){
		// The progress dialog shown here is dismissed in onHandlerMessage, which does this for
		// every message it receives.
		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context, _handler, requestCode, url, pdaRequest, clazz);
	}

	@Override
	public void onHandlerMessage(int requestTag, int status, Object obj) {
		super.onHandlerMessage(requestTag, status, obj);
		_context.dismissProgressDialog();
		// Only messages with a positive status are acted on; any other message just closes the
		// dialog.
		if (status > 0) {
			switch (requestTag) {
			case REFLASH_INFO:
				// 审核权限同步
				LeaveInfoResponse response = (LeaveInfoResponse) obj;
				if(response!=null&&response.getRecord()!=null){
					// The new record replaces both copies, and the activity's edit and new-record
					// flags are cleared, so other tabs read a saved, non-editing record.
					_leaveInfo = response.getRecord();
					_context._info = response.getRecord();
					_context._isEditNow = false;
					_context._isNweRecord = false;
					displayData(_leaveInfo);
				}else{
					_context.displayMessage(R.string.noRecords);
				}
				break;

			// Result 10001 shows success and reloads the record by _recordid, the same way
			// approvedUpdateView does.
			case 10001:
				_context.displayMessage(R.string.success_operation);
				LeaveInfoRequest request = new LeaveInfoRequest();
				request.setLeaveId(_recordid);
				requestByXML(REFLASH_INFO, "m/oais/mLeave.do?method=doSyncLeaveInfo", request, LeaveInfoResponse.class);
				break;

			default:
				break;
			}
		}
	}

	private void displayData(LeaveInfo info) {
		if(info==null){
			_context.displayMessage(R.string.noRecords);
			return ;
		}
		
		// A record without a leave id keeps the previous _recordid, so later refreshes still
		// target the last known record.
		if(info.getLeaveId()!=null)_recordid=info.getLeaveId();

		// The activity's save and more buttons are hidden while this view is displayed.
		_context.getSaveBut().setVisibility(View.GONE);
		_context.getMoreBut().setVisibility(View.INVISIBLE);

		// A missing submitter or submit time is shown as "-".
		textinfo1.setText(_context.getResources().getString(R.string.submit_person)+": "+StringUtil.toString(info.getSubmitUser(),"-"));
		textinfo2.setText(_context.getResources().getString(R.string.submit_time)+": "+StringUtil.toString(DateUtil.getSystemFromatString(info.getSubmitTime(),true,true),"-"));
		textinfo2.setVisibility(View.VISIBLE);
		List<View.OnClickListener> clickListeners = new ArrayList<View.OnClickListener>();
		// Submit and withdraw listeners for the current record are handed to the helper with the
		// four activity buttons and the record's button key and approval phases.
		clickListeners.add(CommonApprovalHelper.getSubmitListener(_context, this, _recordid, "Leave"));
		clickListeners.add(CommonApprovalHelper.getWithdrawListener(_context, this, _recordid, "Leave"));
		CommonApprovalHelper.displayApproveButton4SubmitUser(_context.getButton1(), _context.getButton4(),
				_context.getButton2(), _context.getButton3(), info.getButtonKey(), clickListeners, _context, _handler, this, info.getApprovalPhaseList());
		// Cleared before rebuilding, so repeated calls to displayData don't stack phase rows.
		approvalMsgLinearLayout.removeAllViews();
		try {
			// The prompt block is shown only when both the title and the comment are present;
			// otherwise the submitter block is shown instead.
			if (info.getApprovalInformation() != null
					&& !StringUtil.isEmpty(info.getApprovalInformation().getPromptTitle())
					&& !StringUtil.isEmpty(info.getApprovalInformation().getPromptComment())) {
				_promptTitleLayout.setVisibility(View.VISIBLE);
				_submitInformationLayout.setVisibility(View.GONE);
				textinfo3.setText(StringUtil.filterNULL(info.getApprovalInformation().getPromptTitle()));
				textinfo4.setText(StringUtil.filterNULL(info.getApprovalInformation().getPromptComment()));
				UIComponentManager.setViewLongClick(textinfo3);
				UIComponentManager.setViewLongClick(textinfo4);
			} else {
				/**
				 * 显示申请人和申请时间.
				 */
				_promptTitleLayout.setVisibility(View.GONE);
				_submitInformationLayout.setVisibility(View.VISIBLE);
			}
			
			if(StringUtil.isEmpty(info.getSubmitComment())){
				_submitCommentLayout.setVisibility(View.GONE);
			}else{
				_submitCommentLayout.setVisibility(View.VISIBLE);
				// The comment is prefixed with the annotation label, and that label is also passed
				// to getMinorChangeTextString.
				SpannableString ss = StringUtil.getMinorChangeTextString(getResources().getString(R.string.appver_annotation) + ": " + info.getSubmitComment(), getResources().getString(R.string.appver_annotation));
				_submitCommentTV.setText(ss, TextView.BufferType.NORMAL);
				UIComponentManager.setViewLongClick(_submitCommentTV, info.getSubmitComment());
			}

			@SuppressWarnings("unchecked")
			List<ApprovalPhase> list = info.getApprovalPhaseList();
			// A null or empty phase list hides the phase container.
			if(list!=null&&list.size()>0){
				ViewUtil.getAppverList(_context, approvalMsgLinearLayout, list, this);
				approvalMsgLinearLayout.setVisibility(View.VISIBLE);
			}else{
				approvalMsgLinearLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
		_context.displayMessage(R.string.success_operation);
		// Runs after an approval action succeeds; it reports success and reloads the record.
		LeaveInfoRequest request = new LeaveInfoRequest();
		request.setLeaveId(_recordid);
		requestByXML(REFLASH_INFO, "m/oais/mLeave.do?method=doSyncLeaveInfo", request, LeaveInfoResponse.class);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for request codes 10001 and 10002 with code 200 trigger the same reload.
		if ((requestCode == 10001 || (requestCode == 10002))
				&& 200 == resultCode) {
			LeaveInfoRequest request = new LeaveInfoRequest();
			request.setLeaveId(_recordid);
			requestByXML(REFLASH_INFO, "m/oais/mLeave.do?method=doSyncLeaveInfo", request, LeaveInfoResponse.class);	
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if(!hidden){			
			// When the fragment becomes visible again it takes the activity's current record if
			// there is one, so changes made in other tabs are shown; otherwise it redisplays its
			// own copy.
			if(!StringUtil.isEmpty(_context._info)){
				_leaveInfo = _context._info;
			}
			displayData(_leaveInfo);
		}
	}

}
