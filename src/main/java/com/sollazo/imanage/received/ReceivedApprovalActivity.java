/*
 * Confirms one action on a received-goods or product-move record and posts it to the server with
 * an optional or required comment. The operation type, object type, approval id and optional
 * approver arrive as intent extras, are read once in onCreate, and decide both the prompt text and
 * the endpoint. On a successful reply the activity returns RESULT_CODE to its caller and closes;
 * on failure it stays open so the user can retry.
 */
package com.sollazo.imanage.received;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.received.model.ReceivedApprover;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.received.ReceivedApprovalRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

/**
 * 已采购收货审批
 *
 */
public class ReceivedApprovalActivity extends AbstractImanageActivity {
	/**
	 * Result code the caller can check to know that the action was accepted.
	 */
	public static final int RESULT_CODE = 200;
	private TextView _titleTV;
	private TextView _messageTV;
	private EditText _commentET;
	public static final String OBJTYPE = "ObjType";
	public static final String OBJTYPE_PURORDER = "PurOrder";
	public static final String OPTYPE = "OpType";
	public static final String APPROVALID = "ApprovalId";
	public static final String APPROVER = "Approver";
	//转审
	public static final String OPTYPE_REVERT_REVERTC2 =  "revertc2";
	//转审
	public static final String OPTYPE_REVERT_REVERTD2 =  "revertd2";
	//拒绝
	public static final String OPTYPE_REJECT_REVERTC =  "revertc";
	//拒绝
	public static final String OPTYPE_REJECT_REVERTD =  "revertd";
	//接受（收货）
	public static final String OPTYPE_ACCEPT_DEPOT =  "depot";
	//接受（送检）
	public static final String OPTYPE_ACCEPT_CHECK =  "check";
	public static final String OPTYPE_SUBMIT =  "Submit";
	public static final String OPTYPE_WITHDRAW =  "Withdraw";
	
	private String _opType;
	private String _objType;
	private String _apprvoalId;
	public static final String OBJTYPE_PRODUCTMOVE = "ProductMove";
	/**
	 * Optional; when absent the request carries no user or party id.
	 */
	private ReceivedApprover _approver;
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_received_approval_layout);
		// initView must run before updateView, which writes to _titleTV and _messageTV, and
		// initData before it, since the message depends on _opType.
		initView();
		initData();
		updateView();
	}
	private void initView() {
		_titleTV = (TextView) findViewById(R.id.title);
		_messageTV = (TextView) findViewById(R.id.tv_message);
		_commentET = (EditText) findViewById(R.id.et_comment);
		
	}
	
	private void initData() {
		_opType = this.getIntent().getStringExtra(OPTYPE);
		_objType = this.getIntent().getStringExtra(OBJTYPE);
		_apprvoalId = this.getIntent().getStringExtra(APPROVALID);
		_approver = (ReceivedApprover) this.getIntent().getSerializableExtra(APPROVER);
	}
	private void updateView() {
		_titleTV.setText(getString(R.string.received_detail_info));
		// equals is called on _opType, so the OPTYPE extra must be present; an op type matching no
		// branch leaves the message text untouched.
		if(_opType.equals(OPTYPE_SUBMIT)){
			_messageTV.setText(getString(R.string.received_approval_message_submit));
		}else if(_opType.equals(OPTYPE_WITHDRAW)){
			_messageTV.setText(getString(R.string.received_approval_message_withdrow));
		}else if(_opType.equals(OPTYPE_REVERT_REVERTC2) || _opType.equals(OPTYPE_REVERT_REVERTD2)){
			_messageTV.setText(getString(R.string.received_approval_message_revert));
		}else if(_opType.equals(OPTYPE_ACCEPT_DEPOT)){
			_messageTV.setText(getString(R.string.received_approval_message_accept_depot));
		}else if(_opType.equals(OPTYPE_ACCEPT_CHECK)){
			_messageTV.setText(getString(R.string.received_approval_message_accept_check));
		}else if(_opType.equals(OPTYPE_REJECT_REVERTD)){
			_messageTV.setText(getString(R.string.received_approval_message_reject_revertd));
		}else if(_opType.equals(OPTYPE_REJECT_REVERTC)){
			_messageTV.setText(getString(R.string.received_approval_message_reject_revertc));
		}
	}
	public void onLeftButtonClick(View v) {
		finish();
	}
	public void onConfirmBtnClick(View v) {
		String comment = _commentET.getText().toString().trim();
		if(StringUtil.isEmpty(comment)){
			// Comments are required only for revert, withdraw and reject; for example "revertc"
			// with a blank comment shows a prompt and sends nothing, while "depot" with a blank
			// comment goes ahead.
			if(_opType.equals(OPTYPE_REVERT_REVERTD2) || _opType.equals(OPTYPE_REVERT_REVERTC2) || _opType.equals(OPTYPE_WITHDRAW) || 
					_opType.equals(OPTYPE_REJECT_REVERTD) || _opType.equals(OPTYPE_REJECT_REVERTC)){
				displayMessage(R.string.input_content);
				return;
			}
		}
		showProgressDialog();
		ReceivedApprovalRequest request = new ReceivedApprovalRequest();
		request.setApprovalId(_apprvoalId);
		request.setOpType(_opType);
		// The comment is already trimmed, so a whitespace-only entry is sent as an empty string.
		request.setComment(StringUtil.filterNULL(comment));
		if(_approver != null){
			request.setUserId(_approver.getUserId());
			request.setPartyId(_approver.getPartyId());
		}
		String url = "";
		// Submit and withdraw share one endpoint per object type; every other op type goes to the
		// approval endpoint, and product moves add an owner-type parameter to both.
		if(_opType.equals(OPTYPE_SUBMIT) || _opType.equals(OPTYPE_WITHDRAW)){
			//提交 或者撤销
			if(_objType.equals(OBJTYPE_PURORDER)){
				url =  "m/mProductReceived.do?method=doWithdrawSubmitOrDoSubmit";
			}else if(_objType.equals(OBJTYPE_PRODUCTMOVE)){
				url =  "m/mProductReceivedInfo.do?method=doWithdrawSubmitOrDoSubmit&ownerType=ProductMove";
			}
		}else{
			//审批
			if(_objType.equals(OBJTYPE_PURORDER)){
				url =  "m/mProductReceived.do?method=doAdoptForApp";
			}else if(_objType.equals(OBJTYPE_PRODUCTMOVE)){
				url =  "m/mProductReceivedInfo.do?method=doAdoptForApp&ownerType="+OBJTYPE_PRODUCTMOVE;
			}
		}
		// Method code 0 is unused by the callback, which treats every reply the same way.
		NetWorkUtil.requestByXML(this,getNetWorkRequestHandler(),0,url,request,XmlResponse.class);
	}
	
	@Override
	public void onHandlerMessage(int method, int rescode, Object obj) {
		dismissProgressDialog();
		// A failed reply keeps the screen and comment so the user can try again.
		if (rescode <= 0)
			return;
		// An empty intent is enough, because the caller only needs the result code to know that
		// the action succeeded.
		setResult(RESULT_CODE, new Intent());
		finish();
	}
}
