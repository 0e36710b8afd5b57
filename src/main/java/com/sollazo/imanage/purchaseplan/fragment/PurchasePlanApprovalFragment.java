/*
 * Shows the approval state of a purchase plan inside PurchasePlanInfoActivity. On each
 * onCreateView, and whenever an approval result comes back, requestByXML shows a progress dialog
 * and posts a PurchasePlanInfoRequest carrying the activity's _planId. The parsed response returns
 * through onHandlerMessage tagged METHOD_INFO, which dismisses the dialog and hands it to
 * displayData. displayData chooses between the prompt layout and the submit information layout and
 * fills in the submitter, time and comment. It then passes the button key and product flag to the
 * activity's footer and rebuilds the approval phase list. The root view is cached across
 * onCreateView calls, so the views bound in initView are found once and reused.
 */
package com.sollazo.imanage.purchaseplan.fragment;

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
import com.sollazo.imanage.purchaseplan.PurchasePlanInfoActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.purchase.PurchasePlanInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.purchase.PurchasePlanInfoResponse;

import java.util.List;

public class PurchasePlanApprovalFragment extends BaseApproveFragment {
	public static final String TAG = "PurchasePlanApprovalFragment";
	/**
	 * Request id passed to NetWorkUtil and matched again in onHandlerMessage to route the response
	 * to displayData.
	 */
	private static final int METHOD_INFO = 0x05;
	
	private View _rootView;
	/**
	 * Cast in onCreate, so this fragment must be attached to a PurchasePlanInfoActivity or the
	 * cast throws ClassCastException.
	 */
	private PurchasePlanInfoActivity _context;
	
	/**
	 * Read from the response record, while the request itself sends the activity's _planId.
	 */
	private String _planId;
	
	/** 审批中显示的布局信息  **/
	private LinearLayout _promptTitleLayout;//标题：审批中
	private LinearLayout _submitInformationLayout;//提交信息布局
	private TextView _textinfo3;//审批信息标题
	private TextView _textinfo4;//审批信息内容
	private TextView _textinfo1;//提交人
	private TextView _textinfo2;//提交时间
	private LinearLayout _approvalMsgLinearLayout;//审批记录list列表fragment布局
	
	private LinearLayout _submitCommentLayout;
	private TextView _submitCommentTV;//申请批注
	
	/**
	 * Parsed from the record's haveProduct string, with false as the default, and forwarded to the
	 * activity footer.
	 */
	private boolean _haveProduct = false;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (PurchasePlanInfoActivity) getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view outlives view recreation. On later calls it is detached from its old
		// parent first, because a view can belong to only one parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.activity_common_approval, container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if(parent != null) {
				parent.removeView(_rootView);
			}
		}
		// Runs on every onCreateView, so each return to this fragment reloads the data.
		requestByXML(METHOD_INFO);
		return _rootView;
	}
	
	/**
	 * 初始化布局
	 */
	private void initView(View contextView) {
	
		_promptTitleLayout =  (LinearLayout) contextView.findViewById(R.id.title_layout_prompt);
		_submitInformationLayout =  (LinearLayout) contextView.findViewById(R.id.submit_information_layout);
		_textinfo1 = (TextView) contextView.findViewById(R.id.textinfo1);
		_textinfo2 = (TextView) contextView.findViewById(R.id.textinfo2);
		_textinfo3 = (TextView) contextView.findViewById(R.id.tv_prompt_requestor);
		_textinfo4 = (TextView) contextView.findViewById(R.id.tv_prompt_reason);
		_approvalMsgLinearLayout =  (LinearLayout) contextView.findViewById(R.id.approvalMsgLinearLayout);
		_submitCommentLayout =  (LinearLayout) contextView.findViewById(R.id.ll_submit_comment_layout);
		_submitCommentTV =  (TextView) contextView.findViewById(R.id.tv_submit_comment);
		
	}

	/**
	 * 计划申请内容显示部分
	 */
	private void displayData(PurchasePlanInfoResponse purchasePlanInfoResponse) {
		// A null response shows the no-records message and clears the phase list. The other fields
		// keep their previous content.
		if (purchasePlanInfoResponse == null) {
			_context.displayMessage(com.sollazo.imanage.R.string.noRecords);
			_approvalMsgLinearLayout.removeAllViews();//移除子view
			_approvalMsgLinearLayout.setVisibility(View.GONE);
			return;
		}else {
			// _planId and _haveProduct are updated only when a record is present.
			if (purchasePlanInfoResponse.getRecord() != null) {
				_planId = purchasePlanInfoResponse.getRecord().getPlanId();
				_haveProduct = StringUtil.toBoolean(purchasePlanInfoResponse.getRecord().getHaveProduct(), false);
			}
			//审批信息不为空
			if (purchasePlanInfoResponse.getRecord().getApprovalInformation() != null 
					&& !StringUtil.isEmpty(purchasePlanInfoResponse.getRecord().getApprovalInformation().getPromptTitle())
					&& !StringUtil.isEmpty(purchasePlanInfoResponse.getRecord().getApprovalInformation().getPromptComment())) {
				// When both the prompt title and the prompt comment are non-empty, the prompt
				// layout replaces the submit information layout. Both texts get long-click
				// handling from UIComponentManager.
				_promptTitleLayout.setVisibility(View.VISIBLE);
				_submitInformationLayout.setVisibility(View.GONE);
				_textinfo3.setText(StringUtil.filterNULL(purchasePlanInfoResponse.getRecord().getApprovalInformation().getPromptTitle()));//审批信息标题
				_textinfo4.setText(StringUtil.filterNULL(purchasePlanInfoResponse.getRecord().getApprovalInformation().getPromptComment()));//审批信息内容
				UIComponentManager.setViewLongClick(_textinfo3);
				UIComponentManager.setViewLongClick(_textinfo4);
			} else {
				_promptTitleLayout.setVisibility(View.GONE);
				_submitInformationLayout.setVisibility(View.VISIBLE);
			}
			// Submitter and time are filled whichever layout is visible. Each text is the label, a
			// colon, then the value, with no null filtering.
			_textinfo1.setText(_context.getResources().getString(R.string.submit_person) + ":"
					+ purchasePlanInfoResponse.getRecord().getSubmitUser());//提交人
			_textinfo2.setText(_context.getResources().getString(R.string.submit_time) + ":"
					+ purchasePlanInfoResponse.getRecord().getSubmitTime());//提交时间
			_textinfo2.setVisibility(View.VISIBLE);
			// The comment row is hidden when the comment is empty. Otherwise the full text is
			// label + ": " + comment, and the label is passed separately to
			// getMinorChangeTextString.
			if (StringUtil.isEmpty(purchasePlanInfoResponse.getRecord().getSubmitComment())) {
				_submitCommentLayout.setVisibility(View.GONE);
			} else {
				_submitCommentLayout.setVisibility(View.VISIBLE);
				SpannableString nameStr = StringUtil.getMinorChangeTextString(getResources().getString(R.string.appver_annotation)
						+ ": " +purchasePlanInfoResponse.getRecord().getSubmitComment(), getResources().getString(R.string.appver_annotation));
				_submitCommentTV.setText(nameStr, TextView.BufferType.NORMAL);//申请批注
				// The long click is given the bare comment, without the label prefix.
				UIComponentManager.setViewLongClick(_submitCommentTV, purchasePlanInfoResponse.getRecord().getSubmitComment());
			}
			ApprovalAboutInformation aboutInformation = purchasePlanInfoResponse.getRecord().getApprovalAboutInformation();
			// Stays empty when the response has no approval about-information block.
			String buttonKey = "";
			if (aboutInformation != null) {
				buttonKey = StringUtil.filterNULL(aboutInformation.getButtonKey());
			}
			List<ApprovalPhase> list = purchasePlanInfoResponse.getRecord().getPhaseList();
			// Updates the activity footer on every successful load, passing false, the product
			// flag, this fragment and the button key.
			_context.setFooterViewVisible(false, _haveProduct, this, buttonKey);
			
			//审批记录列表
			_approvalMsgLinearLayout.removeAllViews();//移除子view
			// The phase list is cleared first so reloads don't stack rows. It is rebuilt by
			// ViewUtil.getAppverList and shown only when there is at least one phase.
			if (list != null && list.size() > 0) {
				ViewUtil.getAppverList(_context, _approvalMsgLinearLayout, list, this);
				_approvalMsgLinearLayout.setVisibility(View.VISIBLE);
			} else {
				_approvalMsgLinearLayout.setVisibility(View.GONE);
			}
		}
	}
	
	
	private void requestByXML(int type) {
		//开始请求
		UIComponentManager.getProgressDialogComponent().showProgressDialogAndFinishWhenBackKey(
				_context.getResources().getString(R.string.loading), _context);
		// The dialog opened above is dismissed in onHandlerMessage when the METHOD_INFO response
		// arrives.
		if (type == METHOD_INFO) {//审批信息
			PurchasePlanInfoRequest purchasePlanInfoRequest = new PurchasePlanInfoRequest();
			purchasePlanInfoRequest.setPlanId(_context._planId);
			// The relative endpoint and response class tell NetWorkUtil where to post and what to
			// parse into. The result comes back through onHandlerMessage with type as the method.
			NetWorkUtil.requestByXML(_context, _handler, type, "m/projectManagement/mPurchasePlan.do?method=doShowAddToApp", 
					purchasePlanInfoRequest, PurchasePlanInfoResponse.class);
		}
	}


	@Override
	public void onHandlerMessage(int method, int parserType, Object obj) {
		// Only a positive parserType is treated as a parsed result. Other values take no action
		// here.
		if (parserType > 0) {
			if (method == METHOD_INFO) {
				UIComponentManager.getProgressDialogComponent().dismissProgressDialog();
				displayData((PurchasePlanInfoResponse) obj);
			}
		} 
	}
	
	@Override
	public boolean onLeftButtonClick() {
		// Closes the host activity, then returns whatever the base class decides.
		_context.finish();
		return super.onLeftButtonClick();
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode,Intent data) {
		// Reloads after an approval action so the status, footer and phase list reflect it.
		requestByXML(METHOD_INFO);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Either request code, with result code 200, triggers the same reload.
		if (requestCode == 10002 && resultCode == 200) {
			requestByXML(METHOD_INFO);
		} else if (requestCode == 10001 && resultCode == 200) {
			requestByXML(METHOD_INFO);
		}
	}
}
