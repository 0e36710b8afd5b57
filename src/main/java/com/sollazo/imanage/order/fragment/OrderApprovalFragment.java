/*
 * Shows an order's name, status and approval history, and offers one approval action chosen by the
 * detail's button key. onCreateView reads the OrderDetailInfo argument, inflates the view only
 * once and reuses it after detaching it from its old parent, then fills it through displayData,
 * which also stores the order id used by later requests. Submitting sends a network request whose
 * reply arrives in onHandlerMessage, while revoking opens DrawApprovalActivity, whose result
 * arrives in onActivityResult. After either one succeeds, requestByXML(106) asks for the order
 * detail again, with progress shown through the hosting OrderInfoActivity.
 */
package com.sollazo.imanage.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.DrawApprovalActivity;
import com.sollazo.imanage.order.OrderInfoActivity;
import com.sollazo.imanage.order.model.OrderDetailInfo;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.approval.CommonApprovalRequest;
import com.sollazo.imanage.xml.request.order.OrderInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.order.OrderDetailResponse;

import java.util.List;

public class OrderApprovalFragment extends BaseApproveFragment {

    public static final String TAG = "OrderApprovalFragment";
	/**
	 * METHOD_DO_APPROVE and SUBMIT_APPROVAL tag network replies, and DRAW_APPROVAL tags the revoke
	 * activity result.
	 */
	private static final int METHOD_DO_APPROVE = 5;
	private static final int DRAW_APPROVAL = 2;
	private static final int SUBMIT_APPROVAL = 7;

	private OrderDetailInfo _orderDetailInfo;
	private TextView textinfo1;
	private TextView textinfo2;

	private LinearLayout approvalMsgLinearLayout;
	private Button button1;

	private View _rootView;
	private String _recordid;
	private OrderInfoActivity _context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be an OrderInfoActivity, since its progress dialog and message display are
		// used throughout.
		_context = (OrderInfoActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_orderDetailInfo = (OrderDetailInfo) getArguments().get("orderinfo");
		// On later calls the view is detached from its previous parent first, because Android
		// refuses to add a view that already has a parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.activity_common_approval, container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}

		// Runs on every call, so the screen always reflects the current argument, even when the
		// view is reused.
		displayData(_orderDetailInfo);
		return _rootView;
	}

	private void initView(View _rootView) {
		textinfo1 = (TextView) _rootView.findViewById(R.id.textinfo1);
		textinfo2 = (TextView) _rootView.findViewById(R.id.textinfo2);

		approvalMsgLinearLayout = (LinearLayout) _rootView.findViewById(R.id.approvalMsgLinearLayout);
		button1 = (Button) _rootView.findViewById(R.id.button1);
		// The shared layout hides the button; an order shows it for its submit or revoke key.
		button1.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHandlerMessage(int requestTag, int responseCode, Object obj) {
		super.onHandlerMessage(requestTag, responseCode, obj);
		// 关闭进度条
		_context.dismissProgressDialog();
		// A non-positive response code ends handling once the dialog is closed, so no success
		// message or reload follows.
		if (responseCode <= 0) {
			return;
		}
		switch (requestTag) {
		case METHOD_DO_APPROVE: { // 同意，不同意操作
			// 显示操作成功
			_context.displayMessage(R.string.success_operation);
			// Requests the detail again for the stored order id.
			requestByXML(106);
			break;
		}
		case SUBMIT_APPROVAL: { // 提交申请操作
			// 显示操作成功
			_context.displayMessage(R.string.success_operation);
			requestByXML(106);
			break;
		}
		case 106: { // 显示订单详细信息
			// The detail requested again after an action shows its new status, button and history.
			_orderDetailInfo = ((OrderDetailResponse) obj).getRecord();
			displayData(_orderDetailInfo);
			break;
		}
		}
	}

	public void requestByXML(int flag) {
		_context.showProgressDialog();
		switch (flag) {
		case 106: { // 显示订单详细信息
			OrderInfoRequest request = new OrderInfoRequest();
			// _recordid is set only in displayData, so this request uses the id of the last detail
			// displayed.
			request.setOrderId(_recordid);
			// 请求
			NetWorkUtil.requestByXML(_context, _handler, flag, "m/mQuotationAction.do?method=doShowInfo4Mobile",
					request, OrderDetailResponse.class);
			break;
		}
		}
	}

	private void displayData(OrderDetailInfo orderinfo) {
		if (orderinfo == null) {
			_context.displayMessage(R.string.noRecords);
		} else {
			_recordid = orderinfo.getOrderId();
			textinfo1.setText(orderinfo.getOrderName());
			// 显示状态
			textinfo2.setText(orderinfo.getStatus());
			textinfo2.setVisibility(View.VISIBLE);
			// 按钮赋值
			if ("Submit".equalsIgnoreCase(orderinfo.getButtonKey())) {// 提交申请操作
				// The button key chooses the action, compared ignoring case: Submit sends an
				// approval request, Revoke opens the revoke screen, and any other value hides the
				// button and removes its listener.
				button1.setText(R.string.strategy_submitApproval);
				button1.setOnClickListener(submitListener);
			} else if ("Revoke".equalsIgnoreCase(orderinfo.getButtonKey())) { // 撤回申请操作
				button1.setText(R.string.revoke);
				button1.setOnClickListener(drawListener);
			} else {// 隐藏按钮
				button1.setVisibility(View.GONE);
				button1.setOnClickListener(null);
			}
		}

		// 审批信息
		approvalMsgLinearLayout.removeAllViews();
		// A null detail still clears the approval area and then hides it.
		List<ApprovalPhase> phaseList = orderinfo != null ? orderinfo.getPhaseList() : null;
		if ((phaseList != null) && (phaseList.size() > 0)) {
			ViewUtil.getAppverList(_context, approvalMsgLinearLayout, phaseList, this);
			approvalMsgLinearLayout.setVisibility(View.VISIBLE);
		} else {
			approvalMsgLinearLayout.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			_context.showProgressDialog();
			CommonApprovalRequest request = new CommonApprovalRequest();
			request.setApproveObjId(_recordid);
			// The reply comes back to _handler under SUBMIT_APPROVAL, which onHandlerMessage
			// handles.
			request.setApproveObjType("Order");

			NetWorkUtil.requestByXML(_context, _handler, SUBMIT_APPROVAL, "m/mApproval.do?method=doSyncSubmitApproval",
					request, OrderDetailResponse.class);
		}
	};

	private View.OnClickListener drawListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 启动撤回Activity
			Intent intent = new Intent(_context, DrawApprovalActivity.class);
			intent.putExtra("approveObjId", _recordid);
			intent.putExtra("approveObjType", "Order");
			// The result returns under DRAW_APPROVAL, and only result code 200 triggers the reload
			// in onActivityResult.
			startActivityForResult(intent, DRAW_APPROVAL);
		}
	};

	@Override
	protected void approvedUpdateView(int flag, int result, Intent data) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case DRAW_APPROVAL: {
			if (resultCode == 200) {
				requestByXML(106);
			}
			break;
		}
		}
	}
}
