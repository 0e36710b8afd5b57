/*
 * Shows the approval view of one stock check. On attach it takes the host activity as the tab
 * interface. Each view creation builds a request holding the host's stock check id. onResume, a
 * tab click or a matching activity result posts that request over XML. onHandlerMessage then
 * stores the returned record, hands its approval data to CommonApprovalHelper and redraws the
 * submitter, prompt, comment and approval phase views. The host owns the progress dialog,
 * messages, edit mode and approval buttons; this fragment only calls into it.
 */
package com.sollazo.imanage.stockcheck.fragment;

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
import com.sollazo.imanage.stockcheck.interfaces.IStockCheckTabActvity;
import com.sollazo.imanage.stockcheck.interfaces.IStockCheckTabFragment;
import com.sollazo.imanage.stockcheck.model.StockCheckParamData;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckInfo;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckInfoRespone;

import java.util.List;

/**
 * 审批
 * @Description StockCheckApprovalFragment
 */
public class StockCheckApprovalFragment extends BaseApproveFragment implements IStockCheckTabFragment
{
	/**
	 * Stays null if the host activity does not implement the interface; onResume checks for this
	 * before refreshing.
	 */
	private IStockCheckTabActvity iTabActvity;
	/**
	 * The inflated view is kept across onCreateView calls, so the view lookups in initView run
	 * only once.
	 */
	private View _rootView;
	private StockCheckInfo info;
	private StockCheckInfoRequest _request;
	
	/**
	 * What code identifies the info request when its response reaches onHandlerMessage.
	 */
	private static final int METHOD_INFO = 10;
	
	private LinearLayout approvalMsgLinearLayout;
	private TextView textinfo1; // 提交人
	private TextView textinfo2; // 提交时间
	private TextView textinfo3; // 提示标题
	private TextView textinfo4; // 提示信息

	private LinearLayout _promptTitleLayout;
	private LinearLayout _submitInformationLayout;
	private LinearLayout _submitCommentLayout;
	private TextView _submitCommentTV;
	private LinearLayout _layoutContentView; // 主内容区
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A failed cast is only printed, so later calls on iTabActvity outside onResume's null
			// check would throw.
			iTabActvity = (IStockCheckTabActvity)activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if(_rootView == null){
			_rootView = inflater.inflate(R.layout.activity_common_approval, container, false);
			initView(_rootView);
		}else{
			// A reused root view may still be attached to its old parent, and adding a view that
			// already has a parent throws, so it is detached first.
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// The request is rebuilt on every view creation, so it always carries the host's current
		// stock check id.
		initData();
		return _rootView;
	}
	
	private void initData() {
		_request = new StockCheckInfoRequest();
		StockCheckParamData paramData = (StockCheckParamData)iTabActvity.getParamData();
		_request.setStockCheckId(paramData.stockCheckId);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The tab is read-only, so edit mode is switched off before every reload.
		if(iTabActvity != null){
			iTabActvity.setEdit(false);
			onRefresh();
		}
	}
	
	public void onRefresh() {
		// The dialog is shown here and dismissed in onHandlerMessage once the response arrives.
		iTabActvity.showProgressDialog();
		NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, METHOD_INFO,
				"m/mStockCheck.do?method=doShowInfo", _request, StockCheckInfoRespone.class);
	};
	
	@Override
	public void onHandlerMessage(int whatCalled, int result, Object data) {
		super.onHandlerMessage(whatCalled, result, data);
		// The response can arrive after the fragment is detached; touching the host then would act
		// on a stale activity.
		if (!isAdded()) {
			return;
		}
		iTabActvity.dismissProgressDialog();
		// Results of zero or below are ignored, apart from the dismissed dialog.
		if(result > 0){
			switch (whatCalled) {
			case METHOD_INFO:
				StockCheckInfoRespone respone = (StockCheckInfoRespone) data;
				// A missing response or record shows the no-records message and keeps any
				// previously shown data and views as they are.
				if(respone == null || respone.getRecord() == null){
					iTabActvity.displayMessage(R.string.noRecords);
					break;
				}
				info = respone.getRecord();
				// Approval button keys and tab visibility reach the host through the listener
				// defined below.
				CommonApprovalHelper.setApprovalAboutInformation(respone
						.getRecord().getApprovalAboutInformation(), iApprovalAboutInformation);
				updateViewData();
				break;
			// A message with this code reloads the record.
			case 10001:
				onRefresh();
				break;
				
			default:
				break;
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
	public void onLeftButtonClick(View view) {
		iTabActvity.getContext().finish();
	}


	/**
	 * Forwards the helper's callbacks to the host so the host controls the approval buttons and
	 * the approval tab.
	 */
	private IApprovalAboutInformation iApprovalAboutInformation = new IApprovalAboutInformation() {
		
		@Override
		public void setApprovalAboutButtonKey(ApprovalAboutInformation info) {
			iTabActvity.setButtonKey(info.getButtonKey());
		}

		@Override
		public void onApprovalTabChange(boolean show) {
			iTabActvity.onApprovalTabChange(show);
		}
	};
	@Override
	public void updateViewData() {
		super.updateViewData();
		// With no record there is nothing to draw; the message is shown only when the host is
		// known.
		if (info == null || iTabActvity == null) {
			if (iTabActvity != null) {
				iTabActvity.displayMessage(R.string.noRecords);
			}
			return;
		}
		textinfo1.setText(iTabActvity.getContext().getResources().getString(
				R.string.submit_person)
				+ ": " + StringUtil.toString(info.getSubmitUser(), "-"));
		// If the time cannot be formatted, the fallback below shows "-".
		String time = DateUtil.getSystemFromatString(info.getSubmitTime(),
				true, true);
		textinfo2.setText(iTabActvity.getContext().getResources().getString(
				R.string.submit_time)
				+ ": " + StringUtil.toString(time, "-"));
		textinfo2.setVisibility(View.VISIBLE);
		try {
			// The prompt block replaces the submit block only when both title and comment are
			// non-empty; otherwise the submit block is shown.
			if (info.getApprovalInformation() != null
					&& !StringUtil.isEmpty(info.getApprovalInformation()
							.getPromptTitle())
					&& !StringUtil.isEmpty(info.getApprovalInformation()
							.getPromptComment())) {
				_promptTitleLayout.setVisibility(View.VISIBLE);
				_submitInformationLayout.setVisibility(View.GONE);
				textinfo3.setText(StringUtil.filterNULL(info
						.getApprovalInformation().getPromptTitle()));
				textinfo4.setText(StringUtil.filterNULL(info
						.getApprovalInformation().getPromptComment()));
				UIComponentManager.setViewLongClick(textinfo3);
				UIComponentManager.setViewLongClick(textinfo4);
			} else {
				_promptTitleLayout.setVisibility(View.GONE);
				_submitInformationLayout.setVisibility(View.VISIBLE);
			}
			// The comment row is hidden when there is no comment, so no empty label is shown.
			if (StringUtil.isEmpty(info.getSubmitComment())) {
				_submitCommentLayout.setVisibility(View.GONE);
			} else {
				_submitCommentLayout.setVisibility(View.VISIBLE);
				String annotation = iTabActvity.getContext().getResources()
						.getString(R.string.appver_annotation);
				// Built as "annotation: comment", with the annotation label passed as the part to
				// style differently.
				SpannableString sp = StringUtil.getMinorChangeTextString(
						(annotation + ": " + info.getSubmitComment()),
						annotation);
				_submitCommentTV.setText(sp, TextView.BufferType.NORMAL);
				UIComponentManager.setViewLongClick(_submitCommentTV,
						info.getSubmitComment());
			}
	
				// Old phase rows are cleared first, because each refresh appends a fresh set to
				// the same layout.
				approvalMsgLinearLayout.removeAllViews();
				List<ApprovalPhase> approvalPhaseList = info
						.getPhaseList();
				if (approvalPhaseList != null && approvalPhaseList.size() > 0) {
					ViewUtil.getAppverList(iTabActvity.getContext(),
							approvalMsgLinearLayout, approvalPhaseList, this);
					approvalMsgLinearLayout.setVisibility(View.VISIBLE);
				} else {
					approvalMsgLinearLayout.setVisibility(View.GONE);
				}
			
		} catch (Exception e) {

		}
	}

	/**
	 * Any approval action finished through the base class reloads the record so the phases and
	 * buttons match the server.
	 */
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
		onRefresh();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
		// Only these two request codes with result 200 trigger a reload; other results are left to
		// the superclass.
		if((requestCode == 10002
				|| requestCode == 10001)
				&& resultCode == 200){
			onRefresh();
		}
	}

	@Override
	public void onTabClickToRefresh() {
		onRefresh();
	}
}
