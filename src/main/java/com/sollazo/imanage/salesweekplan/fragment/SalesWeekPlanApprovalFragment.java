/*
 * Shows the approval page of one sales week plan inside SalesWeekPlanInfoActivity: submitter and
 * submit time, either a prompt block or the submit information block, the submit comment, the
 * approval phase history, and approval buttons built by CommonApprovalHelper. The plan record
 * comes from the activity's shared _info, falling back to the fragment arguments. After an
 * approval finishes (approvedUpdateView, handler message 10001, or an activity result of 200 for
 * request code 10001 or 10002), it re-requests the plan by _planId with message REFLASH_INFO.
 * onHandlerMessage then stores the reply in both this fragment and the activity and redraws.
 */
package com.sollazo.imanage.salesweekplan.fragment;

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
import com.sollazo.imanage.salesweekplan.SalesWeekPlanInfoActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.salesweekplan.SalesWeekPlanInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.salesweekplan.SalesWeekPlanInfo;
import com.sollazo.imanage.xml.response.salesweekplan.SalesWeekPlanInfoResponse;

import java.util.List;

public class SalesWeekPlanApprovalFragment extends BaseApproveFragment {
	
	public static final String TAG = "SalesWeekPlanApprovalFragment";

	private LinearLayout approvalMsgLinearLayout;

	private LinearLayout _promptTitleLayout;
	private TextView textinfo1;
	private TextView textinfo2;
	private TextView textinfo3;
	private TextView textinfo4;

	private LinearLayout _submitInformationLayout;
	private TextView _submitCommentTV;

	private LinearLayout _submitCommentLayout;

	/**
	 * The cast requires this fragment to be hosted by SalesWeekPlanInfoActivity; any other host
	 * throws ClassCastException here.
	 */
	private SalesWeekPlanInfoActivity _context;
	private SalesWeekPlanInfo _info;
	
	private View _rootView;

	/**
	 * Message code for the plan reload request; onHandlerMessage uses it to recognise the reply.
	 */
	private final static int REFLASH_INFO = 6;
	/**
	 * Updated only from a record with a non-empty plan id, so it keeps the last known id for every
	 * reload request.
	 */
	private String _planId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (SalesWeekPlanInfoActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The activity's record wins, so data reloaded earlier is not replaced by the possibly
		// older copy in the arguments.
		if (_context._info != null) {
			_info = _context._info;
		} else {
			_info = (SalesWeekPlanInfo) getArguments().get("SalesWeekPlanInfo");
		}
		if (_rootView == null) {
			_rootView = inflater.inflate(
					R.layout.activity_common_approval, container, false);
			initView(_rootView);
		} else {
            // Detach the cached root view from its previous parent before reuse
            final ViewGroup rootViewGroup = (ViewGroup)_rootView.getParent();
            if (null != rootViewGroup) {
            	rootViewGroup.removeView(_rootView);
            }
        }
		// Runs on every onCreateView, including when the cached root view is reused, so the page
		// always reflects the current _info.
		displayData(_info);
		return _rootView;
	}

	private void initView(View rootView) {
		// Both summary fields are looked up inside linearLayout1, so only the textinfo1 and
		// textinfo2 under that container are used.
		textinfo1 = (TextView) rootView.findViewById(R.id.linearLayout1)
				.findViewById(R.id.textinfo1);
		textinfo2 = (TextView) rootView.findViewById(R.id.linearLayout1)
				.findViewById(R.id.textinfo2);
		approvalMsgLinearLayout = (LinearLayout) rootView
				.findViewById(R.id.approvalMsgLinearLayout);
		textinfo3 = (TextView) rootView.findViewById(R.id.tv_prompt_requestor);
		textinfo4 = (TextView) rootView.findViewById(R.id.tv_prompt_reason);
		_promptTitleLayout = (LinearLayout) rootView
				.findViewById(R.id.title_layout_prompt);
		_submitInformationLayout = (LinearLayout) rootView
				.findViewById(R.id.submit_information_layout);
		_submitCommentLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_submit_comment_layout);
		_submitCommentTV = (TextView) rootView
				.findViewById(R.id.tv_submit_comment);

	}

	private void displayData(SalesWeekPlanInfo data) {
		// With no record, only a message is shown; the views keep their previous content.
		if (data == null) {
			_context.displayMessage(R.string.noRecords);
		} else {
			if (!StringUtil.isEmpty(data.getPlanId())) {
				_planId = data.getPlanId();
			}

			// The host's more and save buttons do not apply to the approval page, so they are
			// hidden each time data is displayed.
			_context.getMoreBut().setVisibility(View.INVISIBLE);
			_context.getSaveBut().setVisibility(View.GONE);

			textinfo1
					.setText(_context.getString(R.string.submit_person)
							+ ": "
							+ StringUtil.toString(data.getSubmitUser(),
									"-"));
			textinfo2
					.setText(_context.getString(R.string.submit_time)
							+ ": "
							+ StringUtil.toString(DateUtil
									.getSystemFromatString(data.getSubmitTime(),
											true, true),
											"-"));
			textinfo2.setVisibility(View.VISIBLE);

			String buttonKey = StringUtil
					.filterNULL(data.getButtonKey());
			// When approval-about information is present, its button key replaces the record's own
			// key, even if that key is null.
			if (data.getApprovalAboutInformation() != null) {
				buttonKey = data.getApprovalAboutInformation()
						.getButtonKey();
			}
			// The object type "SalesWeek" is the same value as the objType sent in the reload URL.
			CommonApprovalHelper.displayApprovalButton4User(_context, this,
					_context._approvalBottomLayout, _planId,
					"SalesWeek", buttonKey);
			// Cleared before the phases are rebuilt, so displaying again does not append the
			// history a second time.
			approvalMsgLinearLayout.removeAllViews();

			try {
				// The prompt block needs both a title and a comment. If either is empty, the
				// submit information block is shown instead.
				if (data.getApprovalInformation() != null
						&& !StringUtil.isEmpty(data.getApprovalInformation().getPromptTitle())
						&& !StringUtil.isEmpty(data.getApprovalInformation().getPromptComment())) {
					_promptTitleLayout.setVisibility(View.VISIBLE);
					_submitInformationLayout.setVisibility(View.GONE);
					textinfo3.setText(StringUtil.filterNULL(data.getApprovalInformation().getPromptTitle()
							));
					textinfo4.setText(StringUtil.filterNULL(data.getApprovalInformation().getPromptComment()
							));
					UIComponentManager.setViewLongClick(textinfo3);
					UIComponentManager.setViewLongClick(textinfo4);
				} else {
					_promptTitleLayout.setVisibility(View.GONE);
					_submitInformationLayout.setVisibility(View.VISIBLE);
				}

				if (!StringUtil.isEmpty(data.getSubmitComment())) {
					_submitCommentLayout.setVisibility(View.VISIBLE);
					String content = this.getResources().getString(
							R.string.appver_annotation)
							+ ": " + data.getSubmitComment();
					// The annotation label is passed along with the full text, so
					// getMinorChangeTextString can treat that prefix apart from the comment.
					SpannableString changeColorString = StringUtil
							.getMinorChangeTextString(content, this
									.getResources().getString(
											R.string.appver_annotation));

					_submitCommentTV.setText(changeColorString,
							TextView.BufferType.NORMAL);
					UIComponentManager.setViewLongClick(_submitCommentTV,
							data.getSubmitComment());
				} else {
					_submitCommentLayout.setVisibility(View.GONE);
				}

				List<ApprovalPhase> approvalPhaseList = data
						.getApprovalPhaseList();
				if (approvalPhaseList != null && approvalPhaseList.size() > 0) {
					ViewUtil.getAppverList(_context,
							approvalMsgLinearLayout, approvalPhaseList, this);
					approvalMsgLinearLayout.setVisibility(View.VISIBLE);
				} else {
					approvalMsgLinearLayout.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				// Any failure while filling the views is only printed, which can leave the page
				// partly updated.
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onHandlerMessage(int what, int result, Object resultObj) {
		super.onHandlerMessage(what, result, resultObj);
		// The dialog is dismissed for every message, including failures, before the result is
		// checked.
		_context.dismissProgressDialog();
		// A result of zero or less does nothing beyond closing the dialog.
		if (result > 0) {
			switch (what) {
			case REFLASH_INFO:
				SalesWeekPlanInfoResponse response = (SalesWeekPlanInfoResponse) resultObj;
				if (response == null || response.getRecord() == null) {
					_context.displayMessage(R.string.noRecords);
				} else {
					_info = response.getRecord();
					// The reply is also stored in the activity, so later onCreateView and
					// onHiddenChanged calls pick it up. The activity's edit and new-record flags
					// are cleared.
					_context._info = _info;
					_context._isEditNow = false;
					_context._isNweRecord = false;
					this.displayData(_info);
				}
				break;
			// Same reload as approvedUpdateView, triggered through the handler instead.
			case 10001:
				_context.displayMessage(R.string.success_operation);
				SalesWeekPlanInfoRequest request = new SalesWeekPlanInfoRequest();
				request.setPlanId(_planId);
				this.requestByXML(
						REFLASH_INFO,
						"m/mSalesWeekPlanAction.do?method=doShowInfo&objType=SalesWeek",
						request, SalesWeekPlanInfoResponse.class);
				break;
			default:
				break;
			}

		}

	}
	
	
	/**
	 * Shows the progress dialog; the reply comes back through _handler to onHandlerMessage with
	 * the given what code, where the dialog is dismissed.
	 */
	private void requestByXML(int what, String urlStr,
			XmlRequest urlParams_Xml, Class<? extends XmlResponse> responseColss) {
		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context, _handler, what, urlStr,
				urlParams_Xml, responseColss);
	}

	@Override
	protected void approvedUpdateView(int type, int flag, Intent intent) {
		_context.displayMessage(R.string.success_operation);
		SalesWeekPlanInfoRequest request = new SalesWeekPlanInfoRequest();
		request.setPlanId(_planId);
		requestByXML(REFLASH_INFO,
				"m/mSalesWeekPlanAction.do?method=doShowInfo&objType=SalesWeek", request,
				SalesWeekPlanInfoResponse.class);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 200 from request code 10001 or 10002 triggers a reload of the
		// plan.
		if (((requestCode == 10002) || (requestCode == 10001))
				&& resultCode == 200) {
			SalesWeekPlanInfoRequest request = new SalesWeekPlanInfoRequest();
			request.setPlanId(_planId);
			requestByXML(REFLASH_INFO,
					"m/mSalesWeekPlanAction.do?method=doShowInfo&objType=SalesWeek", request,
					SalesWeekPlanInfoResponse.class);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {

			// When shown again, the activity's record is taken if StringUtil.isEmpty reports it as
			// present; otherwise the fragment's last record is redisplayed.
			if (!StringUtil.isEmpty(_context._info)) {
				_info = _context._info;
			}
			displayData(_info);
		}
	}

}
