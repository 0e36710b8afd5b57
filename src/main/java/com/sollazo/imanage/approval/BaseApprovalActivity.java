/*
 * Base class for the approval tab activities hosted in an ActivityGroup. It applies the language
 * setting from LanguageUtil to the context and to configuration changes. It turns CallBack keys
 * sent by approval views into launches of ApprovalOperationActivity with fixed request codes, or
 * into read-only comment dialogs. It calls the subclass's approvedUpdateView when an operation
 * returns with result 200, and it offers shared progress-dialog, toast and network-handler
 * helpers.
 */
package com.sollazo.imanage.approval;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;

import com.sollazo.framework.common.handler.INetWorkHandlerCallBack;
import com.sollazo.framework.common.handler.NetWorkWithProcessErrorHandler;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.listener.CallBack;
import com.sollazo.imanage.util.LanguageUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseApprovalActivity extends ActivityGroup implements INetWorkHandlerCallBack ,CallBack{
	public static final int SHOW_MSG = 1;
	/**
	 * One handler per activity, created with this activity as its callback;
	 * getNetWorkRequestHandler hands out this same instance.
	 */
	private NetWorkWithProcessErrorHandler handler  =new NetWorkWithProcessErrorHandler(this);
	/**
	 * Does nothing here; network messages have an effect only if a subclass overrides this.
	 */
	@Override
	public void onHandlerMessage(int requestTag,
			int status, Object obj) {
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context is replaced by the one LanguageUtil returns, so resources resolve in
		// the app's selected language.
		super.attachBaseContext(LanguageUtil.get().attachBaseContext(newBase));
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(LanguageUtil.get().onConfigurationChanged(this, newConfig));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The super call runs first, so the ActivityGroup's own result handling still happens.
		super.onActivityResult(requestCode, resultCode, data);
		// refresh after an approval operation finished successfully
		if((requestCode == 10003 || requestCode == 10004 ||
				requestCode == 10005 || requestCode == 10006) && resultCode == 200){
			// For example, a reject launched with code 10004 that returns resultCode 200 triggers
			// a refresh, while the same code returning -1 (RESULT_OK) or 0 (RESULT_CANCELED) does
			// nothing.
			approvedUpdateView(requestCode, resultCode, data);	
		}
	}
	protected Handler getNetWorkRequestHandler() {
        // The way is set to SHOW_MSG on every call, before the shared handler is returned.
        handler.setWay(SHOW_MSG);
        return handler;
    }
	/**
	 * Subclasses refresh their data here after an operation succeeds.
	 */
	protected abstract void approvedUpdateView(int requestCode, int resultCode, Intent data);
	@Override
	public void onCallBack(String key, Object value) {
		// Keys are matched case-insensitively, and unrecognized keys are ignored; for the four
		// operation keys, value must be Serializable because it is cast before being put in the
		// intent.
		if ("Approve".equalsIgnoreCase(key)) {
			goToApprovalActivity(value);
		} else if ("Reject".equalsIgnoreCase(key)) {
			goToRejectActivity(value);
		} else if ("Revert".equalsIgnoreCase(key)) {
			goToRevertActivity(value);
		} else if ("Forward".equalsIgnoreCase(key)) {
			goToForwardActivity(value);
		} else if ("readOnlyReason".equalsIgnoreCase(key)) {
			// For "readOnlyReason", value must be an Approver; its comment is shown in a dialog
			// that closes on an outside touch.
			Approver approver = (Approver) value;
			CustomDialogNoTitle.Builder dialogBuilder = new CustomDialogNoTitle.Builder(
					this);
			dialogBuilder.setMessage(approver.getComment());
			CustomDialogNoTitle dialog = dialogBuilder.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} else if ("readOnlyForward".equalsIgnoreCase(key)) {
			// The message stays empty when no map is given.
			String message = "";
			Map<String, Object> forwardInfoMap = (Map<String, Object>) value;
			if(forwardInfoMap != null){
				Object object = forwardInfoMap.get("ForwardComment");
				message = object == null ? "" : StringUtil.filterNULL(object.toString());	
			}
			CustomDialogNoTitle.Builder dialogBuilder = new CustomDialogNoTitle.Builder(
					this);
			dialogBuilder.setMessage(message);
			CustomDialogNoTitle dialog = dialogBuilder.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}
	private void goToRejectActivity(Object value) {
		Intent intent = new Intent(this, ApprovalOperationActivity.class);
		intent.putExtra("tag", (Serializable)value);
		intent.putExtra("operationType", "Rejected");
		startActivityForResult(intent, 10004);
	}
	/**
	 * Revert sends operation type "CancelAppd" but shares request code 10004 with reject, so
	 * onActivityResult treats both the same.
	 */
	private void goToRevertActivity(Object value) {
		Intent intent = new Intent(this, ApprovalOperationActivity.class);
		intent.putExtra("tag", (Serializable)value);
		intent.putExtra("operationType", "CancelAppd");
		startActivityForResult(intent, 10004);
	}
	
	private void goToApprovalActivity(Object value) {
		Intent intent = new Intent(this, ApprovalOperationActivity.class);
		intent.putExtra("tag", (Serializable)value);
		intent.putExtra("operationType", "Approved");
		// Code 10003 is one of the codes onActivityResult refreshes on.
		startActivityForResult(intent, 10003);
		
	}
	private void goToForwardActivity(Object value) {
		Intent intent = new Intent(this, ApprovalOperationActivity.class);
		intent.putExtra("tag", (Serializable)value);
		intent.putExtra("operationType", "Forward");
		// Forward uses code 10006, which is also in the refresh check.
		startActivityForResult(intent, 10006);
	}
	public void showProgressDialog(){
		// Uses the R.string.loading text as the default message.
		showProgressDialog(getString(R.string.loading));
	}
	public void showProgressDialog(String message) {
		// Uses the shared progress-dialog component from UIComponentManager and passes this
		// activity to it.
		UIComponentManager.getProgressDialogComponent()
				.showProgressDialogAndFinishWhenBackKey(message,
						this);
	}
	public void dismissProgressDialog(){
		// Dismisses whatever dialog the shared component is currently showing.
		UIComponentManager.getProgressDialogComponent()
		   .dismissProgressDialog();
	}
	public void displayMessage(int resourceId){
		UIComponentManager.getToastComponent().displayMessage(
				resourceId);
	}
}
