/*
 * Shows an approval page inside a BaseTabActivity: the first summary entry and one row per
 * approver, both taken from the host activity. The object id and type come from the fragment
 * arguments and go out with a submit request or to DrawApprovalActivity. A successful submit or a
 * result code of 200 from that screen asks the host to reload its data. The root view is kept
 * between onCreateView calls and refilled from the host each time.
 */
package com.sollazo.imanage.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.bean.AbstractInfo;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.request.approval.CommonApprovalRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.util.ArrayList;
import java.util.List;

public class BaseApprovalFragment extends BaseFragment {

	/**
	 * Request tag for the submit call, matched in onHandlerMessage.
	 */
	private static final int SUBMIT_APPROVAL = 1;
	/**
	 * Request code for DrawApprovalActivity, matched in onActivityResult.
	 */
	private static final int DRAW_APPROVAL = 2;
	private static final String _URL_APPROVAL_SUBMIT = "m/mApproval.do?method=doSyncSubmitApproval";
	protected BaseTabActivity _context;
	protected View _rootView;
	protected String approveObjId;
	protected String approveObjType;
	protected LinearLayout baseLinearLayout;
	protected LinearLayout approvalMsgLinearLayout;
	protected TextView textinfo1, textinfo2;
	protected Button button1;

	/**
	 * Read from the arguments; the display itself uses the host activity's list instead.
	 */
	protected ArrayList<AbstractInfo> abstractList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (BaseTabActivity) getActivity();
		approveObjId = getArguments().getString("approveObjId");
		approveObjType = getArguments().getString("approveObjType");
		abstractList = (ArrayList<AbstractInfo>) getArguments().getSerializable("abstractList");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is reused; before reuse it is detached from its old parent, because
		// Android allows a view only one parent and adding it again would throw.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.activity_common_approval, container, false);
			initView(_rootView);

		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}

		// Runs on every creation so a reused view shows the host's current data.
		updateViewData();
		return _rootView;
	}

	/**
	 * Pulls both lists from the host rather than the arguments, so a call after the host reloads
	 * shows fresh data.
	 */
	@Override
	public void updateViewData() {
		displayAbstractInfo(_context.getAbstractList());
		displayData(_context.getApproverList());
	}

	private void initView(View view) {
		textinfo1 = (TextView) view.findViewById(R.id.textinfo1);
		textinfo2 = (TextView) view.findViewById(R.id.textinfo2);

		baseLinearLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);

		approvalMsgLinearLayout = (LinearLayout) view.findViewById(R.id.approvalMsgLinearLayout);
		button1 = (Button) view.findViewById(R.id.button1);
		button1.setOnClickListener(submitListener);

	}

	
	/**
	 * Sends the object id and type as an XML approval request; the progress dialog shown here is
	 * closed in onHandlerMessage.
	 */
	private View.OnClickListener submitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			_context.showProgressDialog();
			CommonApprovalRequest commonApprovalRequest = new CommonApprovalRequest();

			commonApprovalRequest.setApproveObjId(approveObjId);
			commonApprovalRequest.setApproveObjType(approveObjType);
			NetWorkUtil.requestByXML(_context, _handler, SUBMIT_APPROVAL, _URL_APPROVAL_SUBMIT, commonApprovalRequest, XmlResponse.class);
		}
	};

	@Override
	public void onHandlerMessage(int requestTag, int status, Object object) {
		// Dismissed before the status check so it also closes on failure.
		_context.dismissProgressDialog();
		if (status <= 0)

			return;

		if (requestTag == SUBMIT_APPROVAL) {
			_context.displayMessage(R.string.success_operation);
			_context.reflashViewData();
		}

	}

	private void displayAbstractInfo(ArrayList<AbstractInfo> abstractList) {
		if (abstractList != null && abstractList.size() > 0) {
			// Only the first entry is shown; a null or empty list leaves the text as it was.
			AbstractInfo abstractInfo = abstractList.get(0);
			textinfo1.setText(abstractInfo.getTitle());
			textinfo2.setText(abstractInfo.getMsg());
		}
	}

	protected void displayData(List<Approver> approverList) {

		// Cleared first so repeated calls do not stack duplicate rows.
		approvalMsgLinearLayout.removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(_context);
		if (approverList != null && approverList.size() > 0) {
			for (int i = 0; i < approverList.size(); i++) {
				Approver approver = approverList.get(i);
				View view = inflater.inflate(R.layout.approval_framework_approver_item, null);
				// The time line appears only when a non-empty time is present.
				if (approver.getApprovalTime() != null && !"".equals(approver.getApprovalTime())) {
					((TextView) view.findViewById(R.id.textView3)).setText(approver.getApprovalTime());
				} else {
					((TextView) view.findViewById(R.id.textView3)).setVisibility(View.GONE);
				}
				((TextView) view.findViewById(R.id.textView1)).setText(approver.getApproverName());
				((TextView) view.findViewById(R.id.textView1)).setOnLongClickListener(new View.OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						_context.showDetailDialog(((TextView)v).getText().toString());
						// Returns false so the long press is not consumed.
						return false;
					}
				});
				((TextView) view.findViewById(R.id.textView2)).setText(approver.getApprovalStatus());
				approvalMsgLinearLayout.addView(view);
				// True only for the last index, e.g. i = 2 of three approvers, so the separator is
				// hidden under the final row alone.
				if (i >= approverList.size() - 1) {
					view.findViewById(R.id.separator).setVisibility(View.GONE);
				}
			}
			approvalMsgLinearLayout.setVisibility(View.VISIBLE);
		} else {
			approvalMsgLinearLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the draw screen returns its RESULT_CODE.
		if (requestCode == DRAW_APPROVAL && resultCode == DrawApprovalActivity.RESULT_CODE) {
			_context.reflashViewData();
		}
	}

	private View.OnClickListener drawListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Passes the same id and type; the answer arrives in onActivityResult under
			// DRAW_APPROVAL.
			Intent intent = new Intent(_context, DrawApprovalActivity.class);
			intent.putExtra("approveObjId", approveObjId);
			intent.putExtra("approveObjType", approveObjType);
			startActivityForResult(intent, DRAW_APPROVAL);
		}
	};

}
