/*
 * Static helpers for approval buttons and the click listeners behind them.
 * displayApprovalButton4User turns a comma-separated button key into equal-width button cells,
 * built either by a caller's custom listener or by a built-in name-to-button mapping, and replaces
 * the target layout's content with the resulting bar. Each listener starts its screen for a result
 * through the fragment when one is given, otherwise through the activity, using request codes
 * 10001 to 10004; codes 10003 and 10004 are the ones BaseApprovalActivity refreshes on. The
 * deprecated variant only shows, hides and wires views that already exist.
 * setApprovalAboutInformation forwards the tab-visibility flag and button-key info to a listener.
 */
package com.sollazo.imanage.approval;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.DrawApprovalActivity;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.listener.IApprovalCustomButtonKey;
import com.sollazo.imanage.common.view.SelectorImageView;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.util.List;

public class CommonApprovalHelper {

	/**
	 * @Description: Init common approval buttons for approval user
	 */
	public static void displayApprovalButton4User(Activity context, Fragment fragment,
			ViewGroup approvalButtonlayout, String approveObjId, String approveObjType, 
			String buttonKey ) {
		// Passing a null custom listener selects the built-in button mapping.
		displayApprovalButton4User(context,fragment,approvalButtonlayout,approveObjId,approveObjType,buttonKey,null);
	}

	/**
	 * @Description: Init common approval buttons for approval user
	 */
	public static void displayApprovalButton4User(Activity context, Fragment fragment,
			ViewGroup approvalButtonlayout, String approveObjId, String approveObjType, 
			String buttonKey,IApprovalCustomButtonKey buttonListener) {
		// Returns silently without a context or a target layout; fragment may be null.
		if (context == null || approvalButtonlayout == null) {
			return;
		}
		LayoutInflater linflater = LayoutInflater.from(context);
		// Inflated with no parent; layout params are supplied when the bar is added at the end.
		View bottomMenuLayOut = linflater.inflate(R.layout.approval_bottom_button_layout, null);
		LinearLayout ll_content = (LinearLayout)bottomMenuLayOut.findViewById(R.id.content_linearlayout);
		
		String[]buttons ;
		// An empty key yields no cells, but the empty bar still replaces the layout's content. For
		// example, "Approved, Rejected" splits to ["Approved", " Rejected"], and trimming gives
		// two cells.
		if (StringUtil.isEmpty(buttonKey)) {
			buttons = new String[] { };
		} else {
			buttons = buttonKey.split(",");
		}
		for (int i = 0; i < buttons.length; i++) {
			final String buttonStr = buttons[i].trim();
			View cellView = linflater.inflate(R.layout.approval_bottom_item_button_layout, null);
			SelectorImageView selector_iv = (SelectorImageView) cellView.findViewById(R.id.selector_iv);
			TextView selector_tv = (TextView) cellView.findViewById(R.id.selector_tv);
			// Weight 1.0f on every cell makes the cells share the bar's width equally.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					1.0f);
			cellView.setLayoutParams(params);
			//to add approval button :custom and default
			if (null != buttonListener) {
				// With a custom listener, the built-in mapping is skipped entirely, and a cell is
				// added only when the listener returns true.
				if (buttonListener.customButtonKeyListener(buttonStr, cellView, selector_tv, selector_iv)) {
					ll_content.addView(cellView);
				}
			}else {
				// Names are matched case-insensitively; "Revoke" and "Withdraw" map to the same
				// button.
				if ("Submit".equalsIgnoreCase(buttonStr)) {
					// submit button
					selector_iv.setSelectorDrawable(context.getResources()
							.getDrawable(R.drawable.icon_submit_key));
					selector_tv.setText(R.string.approval_submimt);
					cellView.setOnClickListener(getSubmitListener(context,fragment,approveObjId,approveObjType));
				}else if("Revoke".equalsIgnoreCase(buttonStr)||"Withdraw".equalsIgnoreCase(buttonStr)){
					// withdraw button
					selector_iv.setSelectorDrawable(context.getResources()
							.getDrawable(R.drawable.icon_revoke_key));
					selector_tv.setText(R.string.approval_withdraw);
					cellView.setOnClickListener(getWithdrawListener(context,fragment,approveObjId,approveObjType));
				}else if ("Rejected".equalsIgnoreCase(buttonStr)) {
					// reject button
					selector_iv.setSelectorDrawable(context.getResources()
							.getDrawable(R.drawable.icon_reject_key));
					selector_tv.setText(R.string.approval_reject);
					cellView.setOnClickListener(getRejectListener(context,fragment,approveObjId,approveObjType));
				}else if ("Approved".equalsIgnoreCase(buttonStr)) {
					//approval button
					selector_iv.setSelectorDrawable(context.getResources()
							.getDrawable(R.drawable.icon_approval_key));
					selector_tv.setText(R.string.approval_approval);
					cellView.setOnClickListener(getApproveListener(context,fragment,approveObjId,approveObjType));
				}else if ("Comment".equalsIgnoreCase(buttonStr)) {
					//comment button
					selector_iv.setSelectorDrawable(context.getResources()
							.getDrawable(R.drawable.icon_comment_key));
					selector_tv.setText(R.string.approval_comment);
					// Comment, Information and the acknowledge keys all reuse getApproveListener,
					// so each opens the operation screen with type "Approved" and request code
					// 10003.
					cellView.setOnClickListener(getApproveListener(context,fragment,approveObjId,approveObjType));
				}else if ("Information".equalsIgnoreCase(buttonStr)) {
					//information button
					selector_iv.setSelectorDrawable(context.getResources()
							.getDrawable(R.drawable.icon_information_key));
					selector_tv.setText(R.string.approval_submitinfo);
					cellView.setOnClickListener(getApproveListener(context,fragment,approveObjId,approveObjType));
				}else if ("Confirmation".equalsIgnoreCase(buttonStr)||
						"Inform".equalsIgnoreCase(buttonStr)||
						"Special".equalsIgnoreCase(buttonStr)) {
					//acknowledge button
					selector_iv.setSelectorDrawable(context.getResources()
							.getDrawable(R.drawable.icon_inform_key));
					selector_tv.setText(R.string.approval_acknowledge);
					cellView.setOnClickListener(getApproveListener(context,fragment,approveObjId,approveObjType));
				}
				// A key that matches no name is still added as a cell, with no icon, text or click
				// listener set here.
				ll_content.addView(cellView);
			}
		}
		// Clearing first makes repeated calls replace the bar rather than stack bars.
		approvalButtonlayout.removeAllViews();
		// The layout-params class matches the parent type so the bar fills it; any other ViewGroup
		// gets default params.
		if (approvalButtonlayout instanceof LinearLayout) {
			approvalButtonlayout.addView(bottomMenuLayOut,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}else if (approvalButtonlayout instanceof RelativeLayout) {
			approvalButtonlayout.addView(bottomMenuLayOut,new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}else {
			approvalButtonlayout.addView(bottomMenuLayOut);
		}
	}

	public static View.OnClickListener getSubmitListener(final Activity context,
			final Fragment fragment, final String approveObjId,
			final String approveObjType) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submit opens CommonApprovalStageActivity with the id and type in a Bundle, under
				// request code 10001.
				Intent intent = new Intent(context,CommonApprovalStageActivity.class);
				Bundle b = new Bundle();
				b.putString("approveObjId", approveObjId);
				b.putString("approveObjType", approveObjType);
				intent.putExtras(b);
				// With a fragment, the result is delivered to the fragment's onActivityResult
				// instead of the activity's.
				if(fragment==null){
					context.startActivityForResult(
							intent,	10001);	
				}else {
					fragment.startActivityForResult(
							intent,	10001);
				}
			}
		};
	}
	public static View.OnClickListener getWithdrawListener(final Activity context,
			final Fragment fragment, final String approveObjId,
			final String approveObjType) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Withdraw opens DrawApprovalActivity under code 10002, with the extras put
				// directly on the intent.
				Intent intent = new Intent(context,DrawApprovalActivity.class);
				intent.putExtra("approveObjId", approveObjId);
				intent.putExtra("approveObjType", approveObjType);
				if(fragment==null){
					context.startActivityForResult(
							intent,	10002);	
				}else {
					fragment.startActivityForResult(
							intent,	10002);
				}
			}
		};
	}
	public static View.OnClickListener getRejectListener(final Activity context,
			final Fragment fragment, final String approveObjId,
			final String approveObjType) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ApprovalOperationActivity.class);
				// A new Approver carrying only the object id and type is sent as the "tag" extra,
				// the same key ApprovalOperationActivity receives from BaseApprovalActivity.
				Approver approver=new Approver();
				approver.setApproveObjId(approveObjId);
				approver.setApproveObjType(approveObjType);
				intent.putExtra("tag", approver);
				// Operation type "Rejected" with code 10004, the same pair
				// BaseApprovalActivity.goToRejectActivity uses.
				intent.putExtra("operationType","Rejected");
				if(fragment==null){
					context.startActivityForResult(
							intent,	10004);	
				}else {
					fragment.startActivityForResult(
							intent,	10004);
				}
			}
		};
	}
	public static View.OnClickListener getApproveListener(
			final Activity context, final Fragment fragment,
			final String approveObjId, final String approveObjType) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ApprovalOperationActivity.class);
				Approver approver=new Approver();
				approver.setApproveObjId(approveObjId);
				approver.setApproveObjType(approveObjType);
				intent.putExtra("tag", approver);
				// Operation type "Approved" with code 10003, matching
				// BaseApprovalActivity.goToApprovalActivity.
				intent.putExtra("operationType","Approved");
				if(fragment==null){
					context.startActivityForResult(
							intent,	10003);	
				}else {
					fragment.startActivityForResult(
							intent,	10003);
				}
			}
		};
	}

	/**
	 * @deprecated recommend use displayApprovalButton4User
	 * @Description: Init common approval buttons for submit user
	 */
	@Deprecated
	public static void displayApproveButton4SubmitUser(View approvalSubmit,
			View approvalRevoke, String buttonKey,
			List<View.OnClickListener> onClickListeners, final Context context,
			final Handler handler, Object object) {
		// Delegates with no layouts and no phase list, so only the two button views are toggled.
		displayApproveButton4SubmitUser(approvalSubmit,
				approvalRevoke, null,null, buttonKey,
				onClickListeners, context,
				handler, object, null);
	}

	/**
	 * @deprecated recommend use displayApprovalButton4User
	 * @Description: Init common approval buttons for submit user
	 */
	@Deprecated
	public static void displayApproveButton4SubmitUser(View approvalSubmit,
			View approvalRevoke, ViewGroup approvalSubmitLayout, ViewGroup approvalRevokeLayout, String buttonKey,
			List<View.OnClickListener> onClickListeners, final Context context,
			final Handler handler, Object object,List<ApprovalPhase> phaseList) {
		// Every given view is hidden first; only buttons named in the key are shown again.
		if (null != approvalSubmit) {
			approvalSubmit.setVisibility(View.GONE);
		}
		if (null != approvalRevoke) {
			approvalRevoke.setVisibility(View.GONE);
		}
		if (null != approvalSubmitLayout) {
			approvalSubmitLayout.setVisibility(View.GONE);
		}
		if (null != approvalRevokeLayout) {
			approvalRevokeLayout.setVisibility(View.GONE);
		}
		
		String[]buttons ;
		if (StringUtil.isEmpty(buttonKey)) {
			buttons = new String[] { };
		} else {
			buttons = buttonKey.split(",");
		}
		for (int i = 0; i < buttons.length; i++) {
			String buttonStr = buttons[i].trim();
			if("Submit".equalsIgnoreCase(buttonStr)){// submit button
				// When the key contains Submit, approvalSubmit must be non-null and
				// onClickListeners must have an entry at index 0.
				approvalSubmit.setVisibility(View.VISIBLE);
				SelectorImageView selector_iv_1 = (SelectorImageView) approvalSubmit
						.findViewById(R.id.textinfo1);
				TextView approvalSubmitText = (TextView) approvalSubmit
						.findViewById(R.id.textinfo2);
				selector_iv_1.setSelectorDrawable(context.getResources()
						.getDrawable(R.drawable.commitkey));
				approvalSubmitText.setText(R.string.commit);
				approvalSubmit.setOnClickListener(onClickListeners.get(0));
			}else if("Revoke".equalsIgnoreCase(buttonStr)||"Withdraw".equalsIgnoreCase(buttonStr)){// revoke button
				// When the key contains Revoke or Withdraw, approvalRevoke must be non-null and
				// onClickListeners needs an entry at index 1.
				approvalRevoke.setVisibility(View.VISIBLE);
				SelectorImageView selector_iv_2 = (SelectorImageView) approvalRevoke
						.findViewById(R.id.textinfo7);
				TextView approvalRevokeText = (TextView) approvalRevoke
						.findViewById(R.id.textinfo8);
				selector_iv_2.setSelectorDrawable(context.getResources()
						.getDrawable(R.drawable.recomekey));
				approvalRevokeText.setText(R.string.revoke);
				approvalRevoke.setOnClickListener(onClickListeners.get(1));
			}
		}
	}
	/**
	 * @Description: To set the approval page's button key
	 * @param :ApprovalAboutInformation
	 * @param :IApprovalAboutInformation
	 */
	public static void setApprovalAboutInformation(ApprovalAboutInformation info,IApprovalAboutInformation listener){
		// A null info is replaced by an empty one, so the listener is still called and the tab
		// flag falls back to false.
		if(null==info){
			info=new ApprovalAboutInformation();
		}
		if (null!=listener) {
			//tab is showing in the page or not
			listener.onApprovalTabChange(StringUtil.toBoolean(info.getIsShowApprovalTag(),false));
			//Button Key for approve,submit,revoke,revert and so on
			listener.setApprovalAboutButtonKey(info);
		}
	}
}
