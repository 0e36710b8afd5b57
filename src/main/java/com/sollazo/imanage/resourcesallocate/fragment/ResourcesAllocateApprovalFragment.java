/*
 * Shows one resource allocation's submission details and approval phases, and lets the user
 * approve or reject it. onCreateView builds the view once and starts an info request for the
 * allocation id supplied by the hosting activity. The response fills the shared info field, pushes
 * button keys and tab state to the activity, and redraws the screen. Tapping Approve or Reject on
 * a phase stores the approver in _params and opens an input screen. Its result completes _request
 * and sends the approval request, whose success triggers a fresh info request, with the METHOD_
 * codes telling responses apart.
 */
package com.sollazo.imanage.resourcesallocate.fragment;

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
import com.sollazo.imanage.common.activity.BaseContentInputActivity;
import com.sollazo.imanage.common.listener.CallBack;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateTabActvity;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateTabFragment;
import com.sollazo.imanage.resourcesallocate.model.ResourcesAllocateParamData;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.resourcesallocate.ResourcesAllocateInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.attention.Approver;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateInfo;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateInfoRespone;

import java.util.List;

public class ResourcesAllocateApprovalFragment extends BaseApproveFragment implements
		IResourcesAllocateTabFragment {

	/**
	 * Inflated once and reused when the view is recreated, so the widget fields bound in initView
	 * stay valid.
	 */
	private View _rootView;

	/**
	 * Hosting activity, set in onAttach; every request, progress dialog and message goes through
	 * it, so it must be set before onCreateView runs.
	 */
	private IResourcesAllocateTabActvity iTabActvity;

	private ResourcesAllocateInfo info;

	/**
	 * Method codes sent with each request and echoed back to onHandlerMessage to tell the info and
	 * approval responses apart.
	 */
	private static final int METHOD_INFO = 10;

	private static final int METHOD_APPROVAL = 12;


	/**
	 * Request code for the comment input screen; onActivityResult acts only on results carrying
	 * it.
	 */
	private static final int REQUESTCODE_REASON = 50;

	/**
	 * Shared request: initData creates it with the allocation id, and onActivityResult later adds
	 * approver, comment, timestamp and operation to this same instance, so the id carries over
	 * into the approval call.
	 */
	private ResourcesAllocateInfoRequest _request;

	private TextView textinfo1, textinfo2, textinfo3, textinfo4;

	private LinearLayout approvalMsgLinearLayout;
	private LinearLayout _promptTitleLayout; 			// 分割线
	private LinearLayout _submitInformationLayout; 		// 提交信息布局
	private LinearLayout _submitCommentLayout;
	private TextView _submitCommentTV;
	private LinearLayout _layoutContentView;

	/**
	 * Passes approval button keys and tab changes reported by CommonApprovalHelper on to the
	 * hosting activity.
	 */
	private IApprovalAboutInformation iApprovalAboutInformation = new IApprovalAboutInformation() {

		@Override
		public void setApprovalAboutButtonKey(ApprovalAboutInformation data) {
			iTabActvity.setButtonKey(data.getButtonKey());
		}

		@Override
		public void onApprovalTabChange(boolean rb) {
			iTabActvity.onApprovalTabChange(rb);
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// If the host does not implement the interface, the cast exception is only printed and
			// iTabActvity stays null.
			iTabActvity = (IResourcesAllocateTabActvity) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// A reused root view is detached from its old parent first, because a view can have only
		// one parent and re-adding it while attached throws.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.activity_common_approval, container, false);
			initView(_rootView);
		} else {
			ViewGroup p = (ViewGroup) _rootView.getParent();
			if (p != null) {
				p.removeView(_rootView);
			}
		}

		// Runs on every view creation, so each return to this tab reloads the details.
		initData();
		return _rootView;
	}

	private void initData() {
		_request = new ResourcesAllocateInfoRequest();
		_request.setAllocationId(((ResourcesAllocateParamData) iTabActvity.getParamData()).allocationId);
		// The approval screen is read-only, so the host's edit mode is switched off.
		iTabActvity.setEdit(false);
		requestByXML(METHOD_INFO);
	}

	private void requestByXML(int method) {
		// The dialog shown here is dismissed at the start of onHandlerMessage for every response.
		iTabActvity.showProgressDialog();
		if (method == METHOD_INFO) {
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, method,
					"m/projectManagement/mResourceAllocate.do?method=doShowResAllocateInfo", _request,
					ResourcesAllocateInfoRespone.class);
		} else if (method == METHOD_APPROVAL) {
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, method,
					"m/projectManagement/mResourceAllocate.do?method=doApproval", _request, XmlResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int method, int status, Object object) {
		super.onHandlerMessage(method, status, object);
		iTabActvity.dismissProgressDialog();

		// Only a positive status is handled; any other status ends here after the dialog is
		// dismissed.
		if (status > 0) {

			if (method == METHOD_APPROVAL) {
				// After a successful approve or reject, the details are reloaded so the phase list
				// and buttons reflect the new state.
				requestByXML(METHOD_INFO);
			} else if (method == METHOD_INFO) {
				ResourcesAllocateInfoRespone dailyInfoRespone = (ResourcesAllocateInfoRespone) object;

				// A missing response or record shows the no-records message and leaves the earlier
				// info and views as they were.
				if (dailyInfoRespone == null || dailyInfoRespone.getRecord() == null) {
					iTabActvity.displayMessage(R.string.noRecords);
					return;
				}

				info = dailyInfoRespone.getRecord();

				CommonApprovalHelper.setApprovalAboutInformation(dailyInfoRespone.getRecord()
						.getApprovalAboutInformation(), iApprovalAboutInformation);

				updateViewData();
			}
		}
	}

	private void initView(View view) {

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
	public void onLeftButtonClick(View v) {
		iTabActvity.getContext().finish();
	}

	@Override
	public void updateViewData() {
		super.updateViewData();

		// Covers calls before any record has loaded; the message is shown only while the host is
		// still set.
		if (info == null || iTabActvity == null) {
			if (iTabActvity != null) {
				iTabActvity.displayMessage(R.string.noRecords);
			}
			return;
		}

		// A missing submitter or submit time is shown as "-" through StringUtil.toString.
		textinfo1.setText(iTabActvity.getContext().getResources().getString(R.string.submit_person)
				+ ": " + StringUtil.toString(info.getSubmitUser(), "-"));
		textinfo2.setText(iTabActvity.getContext().getResources().getString(R.string.submit_time) + ": "
				+ StringUtil.toString(DateUtil.getSystemFromatString(info.getSubmitTime(), true, true), "-"));

		textinfo2.setVisibility(View.VISIBLE);

		try {
			_promptTitleLayout.setVisibility(View.GONE);
			_submitInformationLayout.setVisibility(View.VISIBLE);

			// The comment row is hidden for an empty submit comment; otherwise the label is passed
			// to getMinorChangeTextString both as part of the full text and on its own.
			if (StringUtil.isEmpty(info.getSubmitComment())) {
				_submitCommentLayout.setVisibility(View.GONE);
			} else {
				_submitCommentLayout.setVisibility(View.VISIBLE);
				SpannableString commentString = StringUtil
						.getMinorChangeTextString(
								getResources().getString(R.string.res_alc_approval_summit_comment) + ": "
										+ info.getSubmitComment(), getResources().getString(R.string.res_alc_approval_summit_comment));

				_submitCommentTV.setText(commentString, TextView.BufferType.NORMAL);
				// The long press carries the raw comment without its label.
				UIComponentManager.setViewLongClick(_submitCommentTV, info.getSubmitComment());
			}

			// Old phase rows are cleared before rebuilding, so repeated refreshes do not stack
			// duplicates.
			approvalMsgLinearLayout.removeAllViews();
			List<ApprovalPhase> list_display = info.getApprovalPhaseList();
			if (list_display != null && list_display.size() > 0) {
				// Each phase row reports Approve or Reject clicks through _callBack together with
				// the affected approver.
				ViewUtil.getAppverList(iTabActvity.getContext(), approvalMsgLinearLayout, list_display, _callBack);
				approvalMsgLinearLayout.setVisibility(View.VISIBLE);
			} else {
				approvalMsgLinearLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Stores the clicked approver for onActivityResult, then opens the input screen; Approve
	 * allows an empty comment, Reject does not. Any other tag still overwrites _params but opens
	 * nothing.
	 */
	private CallBack _callBack = new CallBack() {

		@Override
		public void onCallBack(String tag, Object o) {
			_params = o;
			if ("Approve".equalsIgnoreCase(tag)) {

				Intent intent = new Intent(iTabActvity.getContext(), BaseContentInputActivity.class);
				intent.putExtra("tag", "Approve");
				intent.putExtra("canInputEmpty", "true");
				intent.putExtra("titleMessage",
						getResources().getString(R.string.res_alc_approval_msg_approve));
				intent.putExtra("title",
						getResources().getString(R.string.res_alc_approval_msg_approve_title));
				iTabActvity.getContext().startActivityForResult(intent, REQUESTCODE_REASON);

			} else if ("Reject".equalsIgnoreCase(tag)) {

				Intent intent = new Intent(iTabActvity.getContext(), BaseContentInputActivity.class);
				intent.putExtra("tag", "Reject");
				intent.putExtra("canInputEmpty", "false");
				intent.putExtra("titleMessage",
						getResources().getString(R.string.res_alc_approval_msg_reject));
				intent.putExtra("title",
						getResources().getString(R.string.res_alc_approval_msg_reject_title));
				iTabActvity.getContext().startActivityForResult(intent, REQUESTCODE_REASON);
			}
		}
	};
	private Object _params = null;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 with data continues; other results leave _request and the screen
		// unchanged.
		if (requestCode == REQUESTCODE_REASON && resultCode == 200 && data != null) {

			// Relies on _params holding the Approver stored by _callBack before the input screen
			// opened.
			_request.setUserId(((Approver) _params).getUserId());
			_request.setComment(StringUtil.toString(data.getStringExtra("inputContent")));
			_request.setPartyId(((Approver) _params).getPartyId());
			// The approve timestamp comes from the loaded record, or is empty when none is loaded.
			_request.setApproveTs(info == null ? "" : info.getApproveTs());

			// The tag echoed back by the input screen picks the operation; any other tag leaves
			// the previous op on the reused request.
			if (data.getSerializableExtra("tag").equals("Approve")) {
				_request.setOp("Approve");
			} else if (data.getSerializableExtra("tag").equals("Reject")) {
				_request.setOp("Reject");
			}
			requestByXML(METHOD_APPROVAL);

		}
	}

	@Override
	public void onTabClickToRefresh() {
		requestByXML(METHOD_INFO);
	}

	/**
	 * Called by the base class; here it only reloads the details.
	 */
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {

		requestByXML(METHOD_INFO);
	}
}
