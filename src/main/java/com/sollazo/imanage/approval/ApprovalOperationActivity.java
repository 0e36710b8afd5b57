/*
 * Runs a single approval action on one Approver passed in the Intent: forward, approve, reject,
 * cancel approval, or one-key approve/reject. onCreate picks the layout from the operation type.
 * Plain approve, reject and cancel first fetch a description (METHOD_INFO), whose record sets the
 * title, message, earlier comment, whether a comment is required and whether reject-to-predecessor
 * is offered. onConfirmClick validates and then calls requestByXML with a method code;
 * onHandlerMessage routes each reply by that same code, and a successful action returns
 * RESULT_CODE and finishes. In forward mode, two picker fields return their choices through
 * onActivityResult into _forWardUserNames and _responseTypeId.
 */
package com.sollazo.imanage.approval;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.Constants;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.approval.ApprovalDescriptionRequest;
import com.sollazo.imanage.xml.response.approval.ApproversResponse2;
import com.sollazo.imanage.xml.response.approval.description.ApprovalDescriptionResponse;
import com.sollazo.imanage.xml.response.attention.Approver;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/** Operation type:
 * 1.Forward
 * 2.Approved or Rejected
 * 
 * **/
public class ApprovalOperationActivity extends AbstractImanageActivity implements View.OnClickListener{
	
	/**
	 * Intent extra key for the operation type. Its value is compared case-insensitively with the
	 * OPERATION_TYPE_* constants; a value matching none of them gets no setup in onCreate, and
	 * confirm then sends nothing.
	 */
	public static final String OPERATION_TYPE = "operationType";
	public static final String OPERATION_TYPE_FORWARD = "Forward";
	/**
	 * Approved or Rejected;
	 * */
	public static final String OPERATION_TYPE_APPROVED = "Approved";
	public static final String OPERATION_TYPE_REJECTED = "Rejected";
	public static final String OPERATION_TYPE_CANCELAPPD = "CancelAppd";
	public static final String OPERATION_TYPE_ONEKEY_APPROVED = "OneKey_Approved";
	public static final String OPERATION_TYPE_ONEKEY_REJECTED = "OneKey_Rejected";
	
	public static final String REASON ="Reson";
	/**
	 * Intent extra key under which the serialized Approver is passed in.
	 */
	public static final String REQUEST_TAG = "tag";
	public static final String RESPONSETYPEID = "responseTypeId";
	public static final String FORWARDUSERNAMES = "forwardUserNames";
	
	/**
	 * Set as the result after a successful action, and also required from the picker activity
	 * before onActivityResult applies a selection.
	 */
	public static final int RESULT_CODE = 200;
	public static final int REQUESTCODE_ONLINEACTIVITY = 0X65;
	
	/**
	 * Values sent as rejectOption; the requestor option is the default until the user picks
	 * otherwise in the veto dialog.
	 */
	private static final String REJECT_TO_REQUESTOR = "1";
	private static final String REJECT_TO_PREDECESSOR = "2";
	
	/**
	 * Method codes passed to requestByXML and handed back to onHandlerMessage, which uses them to
	 * tell which request a reply belongs to.
	 */
	public static final int METHOD_INFO = 0x457;
	public static final int METHOD_APPROVED = 0x458;
	public static final int METHOD_REJECT = 0x459;
	public static final int METHOD_REVERT = 0x45A;
	public static final int METHOD_FORWARD = 0x45B;
	
	/**
	 * Field ids used as view tags for the forward form: index 0 is the forward-user picker, index
	 * 1 the response-type picker; onClick and onActivityResult compare tags against these.
	 */
	private String[] _fieldIds ={
			"-100001",
			"-100002"
	};
	/**
	 * Same two ids, filled in onCreate, in the collection form that ViewUtil.validateFormValues
	 * takes.
	 */
	private Vector<String> _allFieldIds = new Vector<String>();
	
	private String _operationType;
	private Approver _approver;
	private String _responseTypeId;
	private String _forWardUserNames;
	private ApprovalDescriptionResponse _response;
	
	private LinearLayout _contentLayout;
	private LinearLayout _vetoOptionsLayout;
	private LinearLayout _noForwardLayout;/***Approved  or Rejected  layout**/
	private LinearLayout _forwardLayout;
	private EditText _reasonET;
	/***content layout title */
	private TextView _titleTV;
	/** content Message */
	private TextView _messageTV;
	private TextView _vetoOptionsTV;
	private ImageView _labelIcon;
	private TextView _errorTV;
	private Button _confirmBtu;
	private CustomDialogNoTitle _showDetialDialog;
	
	/**
	 * Labels for the reject destination; index 0 is requestor and index 1 predecessor, matching
	 * the `which` index of the veto dialog.
	 */
	private String[] _vetoOptionsFileItem;
	
	/**
	 * Set only by displayDataView for the plain Rejected type, and checked again in
	 * doApprovedAndReject before rejectOption is added.
	 */
	private boolean _isAllowedReject2Predecessor = false;
	private CustomDialogNoTitle _showVetoSelectDialog;
	private String _rejectVetoOptionsType = REJECT_TO_REQUESTOR;
	/**
	 * Whether the reason text must be non-blank; set by setOneKeyView or displayDataView and
	 * enforced by isChecked.
	 */
	private boolean _isMandatory = false;
	private int resourceid = R.string.input_content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_framework_operation_layout);
		initView();
		_operationType = StringUtil.filterNULL(getIntent().getStringExtra(OPERATION_TYPE));
		_approver = (Approver)getIntent().getSerializableExtra(REQUEST_TAG);
		
		_allFieldIds.add(_fieldIds[0]);
		_allFieldIds.add(_fieldIds[1]);
		
		// Without an Approver no request can be built, so the content and confirm button are
		// hidden and the screen stays empty.
		if(_approver == null){
			_contentLayout.setVisibility(View.GONE);
			_confirmBtu.setVisibility(View.GONE);
			return;
		}
		if(_operationType.equalsIgnoreCase(OPERATION_TYPE_FORWARD)){
			_contentLayout.setVisibility(View.VISIBLE);
			_noForwardLayout.setVisibility(View.GONE);
			_forwardLayout.setVisibility(View.VISIBLE);
			_confirmBtu.setVisibility(View.VISIBLE);
			_reasonET.setVisibility(View.VISIBLE);
			_titleTV.setText(getString(R.string.approval_forward_request));
			
			// Builds the two picker fields from createLayout into _forwardLayout with this
			// activity as click listener, so tapping either field reaches onClick.
			ViewUtil.getContentpage4Edit(null,_forwardLayout, createLayout(), null,this, getResources().getDisplayMetrics(), null, this, new String[]{},"",false,false,false);
			FormFieldLayout lnk = (FormFieldLayout)_forwardLayout.findViewWithTag(_fieldIds[1]);
			// The response-type field starts with the review-approval label and its id, so a
			// forward sent without changing it uses RESPONSE_TYPE_REVIEW_APPROVAL.
			if(lnk != null){
				lnk.setValue(getString(R.string.approval_review_approval));
				_responseTypeId = String.valueOf(Constants.RESPONSE_TYPE_REVIEW_APPROVAL);
			}
			
		}else if(_operationType.equalsIgnoreCase(OPERATION_TYPE_ONEKEY_APPROVED)
				||_operationType.equalsIgnoreCase(OPERATION_TYPE_ONEKEY_REJECTED)){
			// One-key paths fetch no description; the title, message and mandatory flag are set
			// locally from the Approver.
			setOneKeyView(_operationType);
		}else if(_operationType.equalsIgnoreCase(OPERATION_TYPE_APPROVED)
				||_operationType.equalsIgnoreCase(OPERATION_TYPE_REJECTED)
				||_operationType.equalsIgnoreCase(OPERATION_TYPE_CANCELAPPD)){
			_noForwardLayout.setVisibility(View.VISIBLE);
			_forwardLayout.setVisibility(View.GONE);
			_reasonET.setVisibility(View.VISIBLE);
			// The confirm button is not shown here; onHandlerMessage makes it visible only once a
			// description record arrives.
			requestByXML(METHOD_INFO);
		}
	}
	
	private void setOneKeyView(String operationType){
		_noForwardLayout.setVisibility(View.VISIBLE);
		_forwardLayout.setVisibility(View.GONE);
		_confirmBtu.setVisibility(View.VISIBLE);
		_reasonET.setVisibility(View.VISIBLE);
		_noForwardLayout.setOnLongClickListener(_showDetialOnLongClickListener);/*长按弹出对话框显示详细信息*/
		if(operationType.equalsIgnoreCase(OPERATION_TYPE_ONEKEY_APPROVED)){
			_titleTV.setText(getString(R.string.approval_one_key_approved));
			_messageTV.setText(getString(R.string.approval_one_key_approved_message));
			// Approve needs a comment only when the approver's response type equals
			// RESPONSE_TYPE_REVIEW_COMMENT, while one-key reject below always needs one.
			_isMandatory = _approver.getApprovalResponseType().equals(String.valueOf(Constants.RESPONSE_TYPE_REVIEW_COMMENT))?true:false;
			_labelIcon.setVisibility(_isMandatory?View.VISIBLE:View.INVISIBLE);
		}else if(operationType.equalsIgnoreCase(OPERATION_TYPE_ONEKEY_REJECTED)){
			_titleTV.setText(getString(R.string.approval_one_key_reject));
			_messageTV.setText(getString(R.string.approval_one_key_reject_message));
			_isMandatory = true;
			_labelIcon.setVisibility(View.VISIBLE);
		}
	}
	
	private void initView(){
		_contentLayout = (LinearLayout)findViewById(R.id.content_layout);
		_noForwardLayout = (LinearLayout)findViewById(R.id.linearlayout1);
		_forwardLayout = (LinearLayout)findViewById(R.id.linearlayout2);
		_reasonET = (EditText)findViewById(R.id.editview1);
		_messageTV = (TextView)findViewById(R.id.textView1);
		_errorTV = (TextView)findViewById(R.id.error_message_tv);
		_titleTV = (TextView)findViewById(R.id.title);
		_labelIcon = (ImageView)findViewById(R.id.iv_label);
		_confirmBtu = (Button)findViewById(R.id.confirm_btu);
		_vetoOptionsLayout = (LinearLayout)findViewById(R.id.veto_options_layout);
		_vetoOptionsTV = (TextView)findViewById(R.id.veto_options_tv);
		_vetoOptionsFileItem = new String[]{getResources().getString(R.string.send_rejection_to_requestor),
				getResources().getString(R.string.send_rejection_to_approval_predecessor)};
	}
	
	private List<LayOut> createLayout(){
		List<LayOut> layOuts = new ArrayList<LayOut>();
		// The user field is both mandatory and "notnull"; the response-type field only carries the
		// "notnull" pattern.
		CommonLayOut l = ViewUtil.createSimpleLayout(_fieldIds[0], "REFREENCE", "", R.string.simple_layout_approval_info_op_1, "1");
		l.setIsMandatory("true");
		l.setValidatePattern("notnull");
		layOuts.add(l);
		l = ViewUtil.createSimpleLayout(_fieldIds[1], "REFREENCE", "", R.string.simple_layout_approval_info_op_2, "1");
		l.setValidatePattern("notnull");
		layOuts.add(l);
		return layOuts;
	}
	
	/**
	 * The progress dialog is shown before dispatch and is dismissed by onHandlerMessage on every
	 * reply.
	 */
	private void requestByXML(int method){
		showProgressDialog();
		Approver appr = _approver;
		switch(method){
		case METHOD_INFO:
			doGetInfo(appr,method,_operationType);
			break;
		case METHOD_APPROVED:
			// Each action passes the same constant as both op and approveStepStatus; e.g.
			// METHOD_REJECT sends "Rejected" for both.
			doApprovedAndReject(appr,method,OPERATION_TYPE_APPROVED,OPERATION_TYPE_APPROVED);
			break;
		case METHOD_REJECT:
			doApprovedAndReject(appr,method,OPERATION_TYPE_REJECTED,OPERATION_TYPE_REJECTED);
			break;
		case METHOD_REVERT:
			doApprovedAndReject(appr,method,OPERATION_TYPE_CANCELAPPD,OPERATION_TYPE_CANCELAPPD);
			break;
		case METHOD_FORWARD:
			doForward(appr,method,_responseTypeId,_forWardUserNames);
			break;
		}
	}
	
	/**
	 * Get approvalDescription
	 * */
	private void doGetInfo(Approver approver,int method,String op){
		ApprovalDescriptionRequest request = new ApprovalDescriptionRequest();
		request.setApprovalId(approver.getApprovalId());
		request.setStageId(approver.getStage());
		request.setStepId(approver.getStep());
		request.setUserId(approver.getUserId());
		request.setPartyId(approver.getPartyId());
		request.setOperation(op);
		request.setApproveObjId(approver.getApproveObjId());
		request.setApproveObjType(approver.getApproveObjType());
		// The reply arrives in onHandlerMessage tagged METHOD_INFO.
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(3), method, "m/mApproval.do?method=doSyncApprovalComment", request, ApprovalDescriptionResponse.class);
	}
	
	private void doApprovedAndReject(Approver approver,int method,String op,String approveStepStatus){
		MultiValueMap<String, Object>  params = new LinkedMultiValueMap<String, Object >();
		params.add("approvalId", approver.getApprovalId());
		params.add("approveStepId",approver.getStep());
		params.add("currentStageId", approver.getStage());
		params.add("delegateUserId", approver.getUserId());
		params.add("partyId", approver.getPartyId());
		params.add("op", op);
		params.add("approveStepStatus", approveStepStatus);
		// The comment is trimmed, so a reason of only spaces is sent as an empty string.
		params.add("approveStepComment", _reasonET.getText().toString().trim());
		params.add("batchApproveSteps",StringUtil.toString(approver.isBatchApproveSteps()));
		// Object id and type are sent only when non-empty; otherwise the parameters are left out
		// entirely.
		if(!StringUtil.isEmpty(approver.getApproveObjId())){
			params.add("approveObjId",approver.getApproveObjId());
		}
		if(!StringUtil.isEmpty(approver.getApproveObjType())){
			params.add("approveObjType",approver.getApproveObjType());
		}
		
		/**reject option 1:represents return to requestor,2:represents return to predecessor**/
		if(_operationType.equalsIgnoreCase(OPERATION_TYPE_REJECTED) && _isAllowedReject2Predecessor){
			params.add("rejectOption",_rejectVetoOptionsType);
		}
		
		NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), method, "approval/commonApproval.do?method="+"doApproveStepViaPhone", params, ApproversResponse2.class);
	}
	
	private void doForward(Approver approver,int method,String responseType,String forwardUserNames){
		MultiValueMap<String, Object>  params = new LinkedMultiValueMap<String, Object >();
		params.add("approvalId", approver.getApprovalId());
		params.add("stepId",approver.getStep());
		params.add("stageId", approver.getStage());
		params.add("delegateUserId", approver.getUserId());
		// The operating user comes from the logged-in account, separate from the delegate user id
		// taken from the Approver.
		params.add("opUserId", MainApplication.getInstance().getAccount().getUserId());
		params.add("partyId", approver.getPartyId());
		params.add("responseType", responseType);
		// The names string is whatever the user picker returned for field 0, which onConfirmClick
		// has already validated.
		params.add("forwardUserNames", forwardUserNames);
		params.add("approveStepComment", _reasonET.getText().toString().trim());
		
		NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), method, "approval/commonApproval.do?method="+"doForwardViaPhone", params, ApproversResponse2.class);
	}

	@Override
	public void onHandlerMessage(int method, int errno, Object data) {
		// Dismissed before anything else, so every reply path, including early returns, closes the
		// progress dialog.
		dismissProgressDialog();
		super.onHandlerMessage(method, errno, data);
		// An info reply with errno 0 replaces the content with a hint title and lists every server
		// error message, one per line, leaving nothing to confirm.
		if(method == METHOD_INFO && errno == 0){
			
			_contentLayout.setVisibility(View.GONE);
			_confirmBtu.setVisibility(View.GONE);
			_errorTV.setVisibility(View.VISIBLE);
			_titleTV.setText(getString(R.string.hints_msg));
			ApprovalDescriptionResponse response = (ApprovalDescriptionResponse)data;
			if(response != null && response.getStatus()!= null&& response.getStatus().getErrors()!= null
					&& response.getStatus().getErrors().size() > 0){
				List<com.sollazo.imanage.xml.response.Error> error = response.getStatus().getErrors();
				StringBuffer sb = new StringBuffer();
				for(int i = 0;i < error.size();i++){
					sb.append(error.get(i).getErrorMsg()+"\n");
				}
				_errorTV.setText(sb.toString());
			}
			return;
		}
		
		// Only positive errno values reach the switch; other results end here after the base-class
		// handling.
		if(errno <=0) return ;
		switch(method){
		case METHOD_INFO:
			_response = (ApprovalDescriptionResponse)data;
			// With no description record the confirm button and reason box are hidden, so no
			// action can be sent.
			if(_response == null || _response.getRecord() == null){
				_confirmBtu.setVisibility(View.GONE);
				_reasonET.setVisibility(View.GONE);
				_labelIcon.setVisibility(View.INVISIBLE);
				return;
			}else{
				_contentLayout.setVisibility(View.VISIBLE);
				_confirmBtu.setVisibility(View.VISIBLE);
				displayDataView(_response);
			}
			break;
		case METHOD_APPROVED:
		case METHOD_REJECT:
		case METHOD_REVERT:
		case METHOD_FORWARD:
			// Any successful action returns RESULT_CODE with an empty Intent and closes the
			// screen.
			setResult(RESULT_CODE, new Intent());
			finish();
			break;
		}
	}
	
	private void displayDataView(ApprovalDescriptionResponse responses){
		// The mandatory flag comes from the server record, with false as the fallback.
		_isMandatory = StringUtil.toBoolean(responses.getRecord().getIsMandatory(), false);
		_labelIcon.setVisibility(_isMandatory?View.VISIBLE:View.INVISIBLE);
		_titleTV.setText(StringUtil.filterNULL(responses.getRecord().getTitleName()));
		_messageTV.setText(StringUtil.filterNULL(responses.getRecord().getTitleDescription()));
		_reasonET.setText(StringUtil.filterNULL(responses.getRecord().getComment()));
		_noForwardLayout.setOnLongClickListener(_showDetialOnLongClickListener);/*长按弹出对话框显示详细信息*/
		
		// The reject-destination choice is offered only for the plain Rejected type; its label
		// starts at index 0 to match the default REJECT_TO_REQUESTOR.
		if(_operationType.equalsIgnoreCase(OPERATION_TYPE_REJECTED)){
			_isAllowedReject2Predecessor = StringUtil.toBoolean(responses.getRecord().getIsAllowedReject2Predecessor(), false);
			if(_isAllowedReject2Predecessor){
				_vetoOptionsTV.setText(_vetoOptionsFileItem[0]);
				_vetoOptionsLayout.setVisibility(View.VISIBLE);
				_vetoOptionsTV.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showVetoOptionsDialog();
					}
				});
			}else{
				_vetoOptionsLayout.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 长按后弹出详细对话框
	 * */
	private View.OnLongClickListener _showDetialOnLongClickListener = new View.OnLongClickListener(){
		@Override
		public boolean onLongClick(View v) {
			// The dialog is built once, from the message text at the first long press, and reused;
			// later changes to _messageTV do not reach it. Returning false leaves the long press
			// unconsumed.
			if(_showDetialDialog == null){
				CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(ApprovalOperationActivity.this);
				builder.setMessage(_messageTV.getText().toString().trim());
				_showDetialDialog = builder.create();
				_showDetialDialog.setCanceledOnTouchOutside(true);
			}
			_showDetialDialog.show();
			return false;
		}};
	
	/**
	 * Display list menu
	 * */
	private void showVetoOptionsDialog(){
		// Built lazily on first use and reused afterwards; any which other than 0 or 1 leaves the
		// current selection unchanged.
		if(_showVetoSelectDialog == null){
			CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(ApprovalOperationActivity.this);
			DialogInterface.OnClickListener oc = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					switch(which){
					case 0:
						_rejectVetoOptionsType = REJECT_TO_REQUESTOR;
						_vetoOptionsTV.setText(_vetoOptionsFileItem[0]);
						break;
					case 1:
						_rejectVetoOptionsType = REJECT_TO_PREDECESSOR;
						_vetoOptionsTV.setText(_vetoOptionsFileItem[1]);
						break;
					}
				}
			};
			builder.setMaxDisplayItemCount(2);
			builder.setSingleDisplayItems(_vetoOptionsFileItem, oc);
			builder.setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			_showVetoSelectDialog = builder.create();
		}
		_showVetoSelectDialog.show();
	}
	
	public void onLeftButtonClick(View view) {
		finish();
	}
	
	public void onConfirmClick(View view) {
		
		// Forward mode only checks that the form fields validate; the mandatory-reason rule below
		// applies to the other operation types.
		if(_operationType.equalsIgnoreCase(OPERATION_TYPE_FORWARD)){
			List<String> messageIds = ViewUtil.validateFormValues(_allFieldIds, _forwardLayout, this);
			if(messageIds != null && !messageIds.isEmpty()){
				showErrorMsg(messageIds);
				return ;
			}
			requestByXML(METHOD_FORWARD);
			return;
		}
		
		// A required reason that is blank shows the input_content message and sends nothing.
		if(isChecked() == false){
			displayMessage(resourceid);
			return;
		}
		
		// One-key types share the request codes of their plain counterparts; they differ only in
		// how the view was set up and in the rejectOption check.
		if(_operationType.equalsIgnoreCase(OPERATION_TYPE_APPROVED) || _operationType.equalsIgnoreCase(OPERATION_TYPE_ONEKEY_APPROVED)){
			requestByXML(METHOD_APPROVED);
		}else if(_operationType.equalsIgnoreCase(OPERATION_TYPE_REJECTED) || _operationType.equalsIgnoreCase(OPERATION_TYPE_ONEKEY_REJECTED)){
			requestByXML(METHOD_REJECT);
		}else if(_operationType.equalsIgnoreCase(OPERATION_TYPE_CANCELAPPD)){
			requestByXML(METHOD_REVERT);
		}
	}
	
	
	private boolean isChecked(){
		boolean result = true;
		// When no comment is required this returns true; otherwise it is true only for non-blank
		// reason text, e.g. "  " fails.
		if(_isMandatory == false) return result;
		if("".equals(_reasonET.getText().toString().trim())){
			result = false;
		}
		return result;
	}
	
	@Override
	public void onClick(View v) {
		// The clicked view's tag is the field id. The current value is passed as selectName so the
		// picker can show the existing choice.
		String filedId = (String)v.getTag();
		FormFieldLayout lnk = (FormFieldLayout)_forwardLayout.findViewWithTag(filedId);
		String selectName = lnk.getValue();
		Intent in = new Intent();
		HashMap<String, String> requestTag = new HashMap<String, String>();
		requestTag.put("fieldId", filedId);
		in.putExtra("selectName", selectName);
		in.putExtra("singleSelection", false);
		String objectType = "";
		// The user field opens a multi-select over users and committees or teams; the forward-type
		// field opens a single-select and also passes the approver's identifiers in requestTag.
		if(_fieldIds[0].equalsIgnoreCase(filedId)){
			objectType = "InternalUser";
			in.putExtra("menuType", "UserAndCommitteesTeams");
		}else if(_fieldIds[1].equalsIgnoreCase(filedId)){
			objectType = "ForwardType";
			in.putExtra("singleSelection", true);
			requestTag.put("ApprovalId", _approver.getApprovalId());
			requestTag.put("StageId", _approver.getStage());
			requestTag.put("StepId", _approver.getStep());
			requestTag.put("UserId", _approver.getUserId());
			requestTag.put("PartyId", _approver.getPartyId());
		}
		in.putExtra("objectType", objectType);/*指定获取在线选择对像类型*/
		in.putExtra("requestTag", requestTag);
		in.setClass(this, SelectObjectOnLineInfoActivity.class);
		// The choice comes back to onActivityResult under REQUESTCODE_ONLINEACTIVITY.
		startActivityForResult(in, REQUESTCODE_ONLINEACTIVITY);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data == null) return ;
		// The picker returns the requestTag it was given, and its fieldId tells which form field
		// the selection belongs to.
		HashMap<String, String> requestTag = (HashMap<String, String>)data.getSerializableExtra("requestTag");
		String selectName = data.getStringExtra("selectName");
		String fieldId = requestTag.get("fieldId");
		if(requestCode == REQUESTCODE_ONLINEACTIVITY && resultCode == RESULT_CODE){
			FormFieldLayout l = (FormFieldLayout)_forwardLayout.findViewWithTag(fieldId);
			l.setValue(selectName);
			// The user field stores the selected display names as the forward user names; the type
			// field stores the id of the returned ObjectRecord as the response type.
			if(fieldId.equalsIgnoreCase(_fieldIds[0])){
				_forWardUserNames = selectName;
			}else if(fieldId.equalsIgnoreCase(_fieldIds[1])){
				_responseTypeId = ((ObjectRecord)(data.getSerializableExtra("result"))).getId();
			}
		}
	}

}
