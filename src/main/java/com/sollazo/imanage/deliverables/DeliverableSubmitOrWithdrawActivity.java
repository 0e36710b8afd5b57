/*
 * Shows a confirm screen for one action on a deliverable: submitting or withdrawing it for
 * approval or acceptance, or submitting or re-handling an information deliverable. onCreate reads
 * the deliverable type and button key from the launching intent and uses them to pick the action
 * code, the title, the message and whether the red marker is shown. onConfirmClick checks the
 * reason text against that marker, then requestByXML posts the matching parameters.
 * onHandlerMessage receives the reply, and on success the screen returns result code 200 to its
 * caller and closes.
 */
package com.sollazo.imanage.deliverables;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.approval.ApproversResponse2;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class DeliverableSubmitOrWithdrawActivity extends AbstractImanageActivity {
	/**
	 * Extra keys the caller sets, and the type and button values onCreate compares against,
	 * ignoring case.
	 */
	public static final String DELIVERABLE_TYPE = "deliverableType",
			DELIVERABLE_TYPE_APPROVAL = "Approval",DELIVERABLE_TYPE_ACCEPTANCE = "Acceptance",DELIVERABLE_TYPE_INFO = "Info",BUTTONKEY = "buttonKey",
			DELIVERABLEID="deliverableId", ITERATIONID="iterationId", VERSIONID="versionId";
	/**
	 * Action codes stored in _type and switched on in requestByXML; RESULT_CODE is the value
	 * returned to the caller on success.
	 */
	public static final int APPROVAL_SUBMIT = 101, APPROVAL_WITHDRAW = 102, ACCEPTANCE_SUBMIT = 103,
			ACCEPTANCE_WITHDRAW = 104, INFO_SUBMIT = 105, INFO_REHANDLING = 106, RESULT_CODE = 200;
	private static final int METHOD_REQUEST = 1;
	/**
	 * _type keeps its default of 0 unless onCreate matches a known type and button key.
	 */
	private String _deliverableType,_buttonKey,_deliverableId, _iterationId, _versionId;
	private int _type;

	private TextView _titleTV, _messageTV;
	private EditText _reasonET;
	private ImageView _redPointIV;
	private Button _saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deliverable_submitorwithdraw_approval);
		initView();
		_deliverableType = getIntent().getStringExtra(DELIVERABLE_TYPE);
		_buttonKey = getIntent().getStringExtra(BUTTONKEY);
		_deliverableId = getIntent().getStringExtra(DELIVERABLEID);
		_iterationId = StringUtil.filterNULL(getIntent().getStringExtra(ITERATIONID));
		_versionId = StringUtil.filterNULL(getIntent().getStringExtra(VERSIONID));

		// With any required extra missing, the save button is hidden, so no action can be
		// confirmed and _type stays 0.
		if (StringUtil.isEmpty(_deliverableId)||StringUtil.isEmpty(_deliverableType)||StringUtil.isEmpty(_buttonKey)) {
			_saveButton.setVisibility(View.GONE);
		}else {
			// Example: type "approval" with key "withdraw" gives APPROVAL_WITHDRAW and shows the
			// red marker, so a reason is then required.
			if (_deliverableType.equalsIgnoreCase(DELIVERABLE_TYPE_APPROVAL)) {
				if (_buttonKey.equalsIgnoreCase("Submit")) {
					_type = APPROVAL_SUBMIT;
					_titleTV.setText(getString(R.string.commit));
					_messageTV.setText(getString(R.string.submit_and_approval));
					_redPointIV.setVisibility(View.INVISIBLE);
				}else if (_buttonKey.equalsIgnoreCase("Revoke")||_buttonKey.equalsIgnoreCase("Withdraw")) {
					_type = APPROVAL_WITHDRAW;
					_titleTV.setText(getString(R.string.revoke));
					_messageTV.setText(getString(R.string.withdraw_approval));
					_redPointIV.setVisibility(View.VISIBLE);
				}
			}else if (_deliverableType.equalsIgnoreCase(DELIVERABLE_TYPE_ACCEPTANCE)) {
				if (_buttonKey.equalsIgnoreCase("Submit")) {
					_type = ACCEPTANCE_SUBMIT;
					_titleTV.setText(getString(R.string.commit));
					_messageTV.setText(getString(R.string.submit_and_acceptance));
					_redPointIV.setVisibility(View.INVISIBLE);
				}else if (_buttonKey.equalsIgnoreCase("Revoke")||_buttonKey.equalsIgnoreCase("Withdraw")) {
					_type = ACCEPTANCE_WITHDRAW;
					_titleTV.setText(getString(R.string.revoke));
					_messageTV.setText(getString(R.string.withdraw_acceptance));
					_redPointIV.setVisibility(View.VISIBLE);
				}
			}else {
				if (_buttonKey.equalsIgnoreCase("Submit")) {
					_type = INFO_SUBMIT;
					_titleTV.setText(getString(R.string.commit));
					_messageTV.setText(getString(R.string.submit_and_finish));
					_redPointIV.setVisibility(View.INVISIBLE);
				}else if (_buttonKey.equalsIgnoreCase("Rehandling")) {
					_type = INFO_REHANDLING;
					_titleTV.setText(getString(R.string.rehandling));
					_messageTV.setText(getString(R.string.rehandling_tip));
					_redPointIV.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	private void initView() {
		_titleTV = (TextView) findViewById(R.id.title);
		_messageTV = (TextView) findViewById(R.id.textview1);
		_reasonET = (EditText) findViewById(R.id.editview1);
		_redPointIV = (ImageView) findViewById(R.id.iv_label);
		_saveButton = (Button) findViewById(R.id.save_button);
	}

	/**
	 * Every case posts to the same endpoint with the request tag METHOD_REQUEST and expects an
	 * ApproversResponse2; only the flags sent differ. The comment is always the trimmed reason
	 * text.
	 */
	public void requestByXML(int requestType) {
		showProgressDialog();
		MultiValueMap<String, Object> parameters = new LinkedMultiValueMap<String, Object>();
		switch (requestType) {
		// Approval submit sends submitType "Check"; acceptance submit sends "DelCheck" together
		// with the iteration and version ids.
		case APPROVAL_SUBMIT:
			parameters.add("deliverableId", _deliverableId);
			parameters.add("isSubmit", "true");
			parameters.add("submitType", "Check");
			parameters.add("comment", _reasonET.getText().toString().trim());
			NetWorkUtil.requestByObject(this,getNetWorkRequestHandler(), METHOD_REQUEST,
                "m/projectManagement/mDeliverable.do?method=submitOrCancleItem", parameters, ApproversResponse2.class);
			break;
		// A withdrawal from approval is marked by isCancelRequest, not isSubmit.
		case APPROVAL_WITHDRAW:
			parameters.add("deliverableId", _deliverableId);
			parameters.add("isCancelRequest", "true");
			parameters.add("comment", _reasonET.getText().toString().trim());
			NetWorkUtil.requestByObject(this,getNetWorkRequestHandler(), METHOD_REQUEST,
                    "m/projectManagement/mDeliverable.do?method=submitOrCancleItem", parameters, ApproversResponse2.class);
			break;
		case ACCEPTANCE_SUBMIT:
			parameters.add("deliverableId", _deliverableId);
			parameters.add("isSubmit", "true");
			parameters.add("submitType", "DelCheck");
			parameters.add("iterationId", _iterationId);
			parameters.add("versionId", _versionId);
			parameters.add("comment", _reasonET.getText().toString().trim());
			NetWorkUtil.requestByObject(this,getNetWorkRequestHandler(), METHOD_REQUEST,
                    "m/projectManagement/mDeliverable.do?method=submitOrCancleItem", parameters, ApproversResponse2.class);
			break;
		// A withdrawal from acceptance is marked by isWithdrawIteration and also needs the
		// iteration and version ids.
		case ACCEPTANCE_WITHDRAW:
			parameters.add("deliverableId", _deliverableId);
			parameters.add("isWithdrawIteration", "true");
			parameters.add("iterationId", _iterationId);
			parameters.add("versionId", _versionId);
			parameters.add("comment", _reasonET.getText().toString().trim());
			NetWorkUtil.requestByObject(this,getNetWorkRequestHandler(), METHOD_REQUEST,
                    "m/projectManagement/mDeliverable.do?method=submitOrCancleItem", parameters, ApproversResponse2.class);
			break;
		case INFO_SUBMIT:
			parameters.add("deliverableId", _deliverableId);
			parameters.add("isSubmit", "true");
			parameters.add("comment", _reasonET.getText().toString().trim());
			NetWorkUtil.requestByObject(this,getNetWorkRequestHandler(), METHOD_REQUEST,
                    "m/projectManagement/mDeliverable.do?method=submitOrCancleItem", parameters, ApproversResponse2.class);
			break;
		// Re-handling sends submitMethod "unfinished" and no submit flag.
		case INFO_REHANDLING:
			parameters.add("deliverableId", _deliverableId);
			parameters.add("submitMethod", "unfinished");
			parameters.add("comment", _reasonET.getText().toString().trim());
			NetWorkUtil.requestByObject(this,getNetWorkRequestHandler(), METHOD_REQUEST,
                    "m/projectManagement/mDeliverable.do?method=submitOrCancleItem", parameters, ApproversResponse2.class);
			break;
		}
	}

	@Override
	public void onHandlerMessage(int requestTag, int status, Object object) {
		dismissProgressDialog();
		// A status of zero or less counts as a failure: the screen stays open so the user can try
		// again.
		if (status <= 0) {
			return;
		}
		sendResult();
	}

	private void sendResult() {
		Intent result = new Intent();
		// The caller must check for 200 rather than Activity.RESULT_OK; the intent carries no
		// data.
		setResult(RESULT_CODE, result);
		finish();
	}

	public void onConfirmClick(View v) {
		if (isChecked(_reasonET.getText().toString().trim())) {
			requestByXML(_type);
		} else {
			displayMessage(R.string.input_content);
		}
	}

	/**
	 * A reason is required only while the red marker is shown, which onCreate sets up for the two
	 * withdraw actions. Any other action accepts an empty reason.
	 */
	private boolean isChecked(String reason) {
		if (_redPointIV.isShown()) {
			return (!reason.equals(""));
		} else {
			return true;
		}
	}

	public void onLeftButtonClick(View v) {
		finish();
	}
}
