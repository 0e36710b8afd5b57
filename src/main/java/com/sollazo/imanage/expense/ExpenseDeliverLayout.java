/*
 * Builds one status card for a step in an expense delivery or payment flow, with operator, group,
 * state, time, remark and up to two action buttons. The constructor stores the button keys, a
 * shared ExpensePayStatusRequest and the pay type. build() inflates the layout and finds the
 * views, and the chained setters fill them. create() then hides empty sections, colours the state
 * and configures the buttons. Call order matters: build() before any setter, setOperatorPre before
 * setOperator, setState before setRemark and create(), and create() last. Each button keeps a map
 * of input settings in its tag. Tapping it writes a status into the request and opens
 * BaseContentInputActivity for a result with REASON_FOR_PAY.
 */
package com.sollazo.imanage.expense;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseContentInputActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.expense.ExpensePayStatusRequest;

import java.util.HashMap;
import java.util.Map;

public class ExpenseDeliverLayout {

	private Context mContext;

	private LinearLayout mRootLayout;
	private ImageView mStateImg;
	private TextView mOperator;
	private TextView mOperatorGroup;
	private TextView mState;
	private TextView mOperatorTime;
	private TextView mRemark;
	private TextView mOperateButton1;
	private TextView mOperateButton2;
	private LinearLayout mRemarkLayout;
	private RelativeLayout mOperatorGroupLayout;
	private RelativeLayout mOperateButtonLayout;
	
	private String operatorPrefix;
	private String operator;
	private String stateKey;
	private String payType;
	private int mLayoutType;
	/**
	 * Shared with the caller; every button tap overwrites its status before the comment screen
	 * opens.
	 */
	private ExpensePayStatusRequest mRequest;

	/**
	 * Comma-separated action keys, for example "Delivered, NoDeliver"; only the first two are
	 * turned into buttons.
	 */
	private String mButtonKey;

	
	public static final String PAIDBACK_KEY = "PaidBack";
	public static final String NOPAIDBACK_KEY = "NoPaidBack";
	public static final String DELIVERED_KEY = "Delivered";
	public static final String NODELIVER_KEY = "NoDeliver";
	public static final String RECEIVED_KEY = "Received";
	public static final String NORECEIVED_KEY = "NoReceived";
	public static final String REQRESUB_KEY = "ReqReSub";
	public static final String ADJUST_KEY = "Adjust";
	
	
	/**
	 * Status values written into the request. Several keys map straight to these, but NoDeliver
	 * and NoPaidBack send Approved, and NoReceived depends on payType.
	 */
	public static final String DELIVERED_STATUE = "Delivered";
	public static final String RECEIVED_STATUE = "Received";
	public static final String PAIDBACK_STATUE = "PaidBack";
	public static final String REQRESUB_STATUE = "ReqReSub";
	public static final String APPROVED_STATUE = "Approved";
	
	
	public static final String PAY_TYPE_REIMBURSEMENT = "Reimbursement";
	public static final String PAY_TYPE_PAYBACK = "PayBack";
	/**
	 * 原因填写界面返回
	 */
	public static final int REASON_FOR_PAY = 10033;

	public static final String REQUESTSTATUS = "requestStatus";
	public static final String TRUE = "true";
	public static final String FALSE = "false";
	
	private static final int UPDATE_PAY_STATUS = 10;

	/**
	 * Only stores arguments; no view exists until build() runs.
	 */
	public ExpenseDeliverLayout( Context context,
			String mButtonKey,ExpensePayStatusRequest request,String payType) {
		super();
		this.mContext = context;
		this.mButtonKey = mButtonKey;
		this.mRequest = request;
		this.payType = payType;
		
	}

	/**
	 * Every setter writes to views looked up here, so this must run before any of them.
	 */
	public ExpenseDeliverLayout build() {
		mRootLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
				R.layout.common_pay_deliver_layout, null);

		this.mStateImg = (ImageView) mRootLayout
				.findViewById(R.id.deliver_stateImg);
		this.mOperator = (TextView) mRootLayout.findViewById(R.id.operator);
		this.mOperatorGroup = (TextView) mRootLayout
				.findViewById(R.id.operatorGroup);
		this.mState = (TextView) mRootLayout.findViewById(R.id.stateText);
		this.mOperatorTime = (TextView) mRootLayout
				.findViewById(R.id.operateTime);
		this.mRemark = (TextView) mRootLayout
				.findViewById(R.id.deliver_remark);
		this.mOperateButton1 = (TextView) mRootLayout
				.findViewById(R.id.deliver_button1);
		this.mOperateButton2 = (TextView) mRootLayout
				.findViewById(R.id.deliver_button2);

		this.mRemarkLayout = (LinearLayout) mRootLayout
				.findViewById(R.id.remark_layout);
		this.mOperatorGroupLayout = (RelativeLayout) mRootLayout
				.findViewById(R.id.deliver_text_layout2);
		this.mOperateButtonLayout = (RelativeLayout) mRootLayout
				.findViewById(R.id.deliver_button_layout);
		return this;
	}

	/**
	 * Reads back the text the setters put in the views, so call it after them. The group row is
	 * hidden only when both the group and the time are blank. The remark row is hidden when the
	 * remark text is blank.
	 */
	public LinearLayout create() {
		if(StringUtil.isEmpty(mOperatorGroup.getText().toString().trim())
				&& StringUtil.isEmpty(mOperatorTime.getText().toString().trim())){
			mOperatorGroupLayout.setVisibility(View.GONE);
		}
		else{
			mOperatorGroupLayout.setVisibility(View.VISIBLE);
		}
		if(StringUtil.isEmpty(mRemark.getText().toString().trim())){
			mRemarkLayout.setVisibility(View.GONE);
		}
		else{
			mRemarkLayout.setVisibility(View.VISIBLE);
		}
		// stateKey is null unless setState was called, and then setColorByState returns without
		// changing anything.
		this.setColorByState(this.stateKey);
		this.setOperateButton(mButtonKey);
		return this.mRootLayout;
	}


	/**
	 * The icon shows the "before" image when action buttons exist and the "after" image otherwise,
	 * and ReqReSub replaces either one. Text colour is cor10 for ReqReSub, cor41 for the positive
	 * keys and cor42 for the negative keys. Any other key leaves the colour unchanged. Keys are
	 * compared after trimming.
	 */
	public void setColorByState(String key) {
		if(StringUtil.isEmpty(key)){
			return;
		}
		if(!StringUtil.isEmpty(this.mButtonKey)){
			this.mStateImg.setImageResource(R.drawable.deliver_image_before);
		}
		else{
			this.mStateImg.setImageResource(R.drawable.deliver_image_after);
		}
		if (StringUtil.isEqualsTrim(key, REQRESUB_KEY)) {
			this.mStateImg
					.setImageResource(R.drawable.deliver_image_need_submit);
		}
		if (StringUtil.isEqualsTrim(key, REQRESUB_KEY)) {
			this.mState.setTextColor(mContext.getResources()
					.getColor(R.color.cor10));
		} else if (StringUtil.isEqualsTrim(key, DELIVERED_KEY)
				|| StringUtil.isEqualsTrim(key, RECEIVED_KEY)
				|| StringUtil.isEqualsTrim(key, PAIDBACK_KEY)) {
			this.mState.setTextColor(mContext.getResources()
					.getColor(R.color.cor41));
		} else if (StringUtil.isEqualsTrim(key, NODELIVER_KEY)
				|| StringUtil.isEqualsTrim(key, NORECEIVED_KEY)
				|| StringUtil.isEqualsTrim(key, NOPAIDBACK_KEY)) {
			this.mState.setTextColor(mContext.getResources()
					.getColor(R.color.cor42));
		}
	}

	public void setOperateButton(String buttonKey) {
		if (StringUtil.isEmpty(buttonKey)) {
			this.mOperateButtonLayout.setVisibility(View.GONE);
		} else {
			// For "Delivered, NoDeliver" the split gives "Delivered" and " NoDeliver". Each is
			// trimmed and sent to button1 and button2 in turn. A third or later key is skipped,
			// and a blank piece leaves its button untouched.
			String[] keys = buttonKey.split(",");
			for (int i = 0; i < keys.length; i++) {
				if (i == 0) {
					this.setOperateButtonByButtonKey(keys[0].trim(),
							mOperateButton1);
				} else if(i==1)  {
					this.setOperateButtonByButtonKey(keys[1].trim(),
							mOperateButton2);
				}
			}

		}
	}

	/**
	 * A recognised key makes the button visible and sets its icon, text, border and colour. It
	 * also builds a map of canInputEmpty, titleMessage and requestStatus that the click listener
	 * reads from the tag. Positive actions allow an empty comment, and negative ones require one.
	 */
	private void setOperateButtonByButtonKey(String buttonKey,
			TextView operateButton) {
		if (StringUtil.isEmpty(buttonKey)) {
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		operateButton.setVisibility(View.VISIBLE);
		if (PAIDBACK_KEY.equals(buttonKey)) {
			map.put("canInputEmpty", TRUE);
			map.put(
					"titleMessage",
					mContext.getResources().getString(
							R.string.expense_payment_comment_msg_PaidBack));
			map.put(REQUESTSTATUS, PAIDBACK_STATUE);
			setOperateButtonDrawable(
					mContext,
					operateButton,
					mContext.getResources().getDrawable(
							R.drawable.deliver_paidback));
			operateButton.setText(mContext.getResources().getString(
					R.string.expense_button_PaidBack));
			operateButton
					.setBackgroundResource(R.drawable.green_textview_border);
			operateButton.setTextColor(mContext.getResources().getColor(
					R.color.cor41));
		} else if (DELIVERED_KEY.equals(buttonKey)) {
			map.put("canInputEmpty", TRUE);
			map.put(
					"titleMessage",
					mContext.getResources().getString(
							R.string.expense_payment_comment_msg_Delivered));
			map.put(REQUESTSTATUS, DELIVERED_STATUE);
			setOperateButtonDrawable(mContext, operateButton, mContext
					.getResources().getDrawable(R.drawable.deliver_delivered));
			operateButton.setText(mContext.getResources().getString(
					R.string.expense_button_Delivered));
			operateButton
					.setBackgroundResource(R.drawable.green_textview_border);
			operateButton.setTextColor(mContext.getResources().getColor(
					R.color.cor41));
		} else if (RECEIVED_KEY.equals(buttonKey)) {
			map.put("canInputEmpty", TRUE);
			map.put(
					"titleMessage",
					mContext.getResources().getString(
							R.string.expense_payment_comment_msg_Received));
			map.put(REQUESTSTATUS, RECEIVED_STATUE);
			setOperateButtonDrawable(mContext, operateButton, mContext
					.getResources().getDrawable(R.drawable.deliver_received));
			operateButton.setText(mContext.getResources().getString(
					R.string.expense_button_Received));
			operateButton
					.setBackgroundResource(R.drawable.green_textview_border);
			operateButton.setTextColor(mContext.getResources().getColor(
					R.color.cor41));
		} else if (NORECEIVED_KEY.equals(buttonKey)) {
			setOperateButtonDrawable(mContext, operateButton, mContext
					.getResources().getDrawable(R.drawable.deliver_noreceived));
			operateButton.setText(mContext.getResources().getString(
					R.string.expense_button_NoReceived));
			operateButton
					.setBackgroundResource(R.drawable.orange_textview_border);

			map.put("canInputEmpty", FALSE);
			map.put(
					"titleMessage",
					mContext.getResources().getString(
							R.string.expense_payment_comment_msg_NoReceived));
			operateButton.setTextColor(mContext.getResources().getColor(
					R.color.cor10));
			// NoReceived sends PaidBack only when payType is PayBack. Reimbursement, null or any
			// other value send Delivered.
			if(PAY_TYPE_REIMBURSEMENT.equals(payType)){
				map.put(REQUESTSTATUS, DELIVERED_STATUE);
			}else if(PAY_TYPE_PAYBACK.equals(payType)){
				map.put(REQUESTSTATUS, PAIDBACK_STATUE);
			}else{
				map.put(REQUESTSTATUS, DELIVERED_STATUE);
			}
		} else if (REQRESUB_KEY.equals(buttonKey)) {
			map.put("canInputEmpty", FALSE);
			map.put(
					"titleMessage",
					mContext.getResources().getString(
							R.string.expense_payment_comment_msg_ReqReSub));
			map.put(REQUESTSTATUS, REQRESUB_STATUE);
			setOperateButtonDrawable(mContext, operateButton, mContext
					.getResources().getDrawable(R.drawable.deliver_reqresub));
			operateButton.setText(mContext.getResources().getString(
					R.string.expense_button_ReqReSub));
			operateButton
					.setBackgroundResource(R.drawable.orange_textview_border);
			operateButton.setTextColor(mContext.getResources().getColor(
					R.color.cor10));
		} else if (NOPAIDBACK_KEY.equals(buttonKey)) {
			map.put("canInputEmpty", FALSE);
			map.put(
					"titleMessage",
					mContext.getResources().getString(
							R.string.expense_payment_comment_msg_NoPaidBack));
			// Declining payback sends Approved rather than a NoPaidBack status.
			map.put(REQUESTSTATUS, APPROVED_STATUE);
			setOperateButtonDrawable(mContext, operateButton, mContext
					.getResources().getDrawable(R.drawable.deliver_nopaidback));
			operateButton.setText(mContext.getResources().getString(
					R.string.expense_button_NoPaidBack));
			operateButton
					.setBackgroundResource(R.drawable.orange_textview_border);
			operateButton.setTextColor(mContext.getResources().getColor(
					R.color.cor10));
		} else if (NODELIVER_KEY.equals(buttonKey)) {
			map.put("canInputEmpty", FALSE);
			map.put(
					"titleMessage",
					mContext.getResources().getString(
							R.string.expense_payment_comment_msg_NoDeliver));
			map.put(REQUESTSTATUS, APPROVED_STATUE);
			setOperateButtonDrawable(mContext, operateButton, mContext
					.getResources().getDrawable(R.drawable.deliver_nodeliver));
			operateButton.setText(mContext.getResources().getString(
					R.string.expense_button_NoDeliver));
			operateButton
					.setBackgroundResource(R.drawable.orange_textview_border);
			operateButton.setTextColor(mContext.getResources().getColor(
					R.color.cor10));
		} else if (ADJUST_KEY.equals(buttonKey)) {
			mOperateButtonLayout.setVisibility(View.GONE);
		} else {
			mOperateButtonLayout.setVisibility(View.GONE);
		}
		operateButton.setTag(map);
		operateButton.setOnClickListener(listener);
	}

	/**
	 * Sizes the icon to a dp_28 square taken from the application resources. setCompoundDrawables
	 * draws with the drawable's existing bounds, so without setBounds the icon would not have this
	 * size.
	 */
	private static void setOperateButtonDrawable(Context mContext,
			TextView operateButton, Drawable drawable) {
		int size = MainApplication.getInstance().getResources()
				.getDimensionPixelOffset(R.dimen.dp_28);
		drawable.setBounds(0, 0, size, size);
		operateButton.setCompoundDrawables(drawable, null, null, null);

	}

	/**
	 * True for an Activity or a support-library Fragment; the click listener does nothing for any
	 * other context.
	 */
	public static boolean isExtendActivityOrFragment(Object obj) {
		 
        if (obj instanceof Activity || obj instanceof Fragment) {
 
            return true;
 
        }
 
        return false;
 
    }

	/**
	 * The prefix is read when setOperator runs, so it must be set first; changing it later does
	 * not update the shown text.
	 */
	public ExpenseDeliverLayout setOperatorPre(String operatorPrefix) {
		this.operatorPrefix = operatorPrefix;
		return this;
	}

	public ExpenseDeliverLayout setOperator(String operator) {
		this.operator = operator;
		// Joins prefix and name with a full-width colon, for example prefix "A" and operator "B"
		// give "A：B".
		this.mOperator.setText(this.operatorPrefix + "："
				+ operator);
		return this;
	}

	public ExpenseDeliverLayout setOperatorGroup(String operatorGroup) {
		this.mOperatorGroup.setText(operatorGroup);
		return this;
	}

	
/**
 * Records stateKey for create() and setRemark, then sets the label using trimmed comparisons. An
 * unrecognised state leaves the text as it was but is still stored.
 */
public ExpenseDeliverLayout setState(String state) {
	this.stateKey = state;
	if (StringUtil.isEqualsTrim(state, NODELIVER_KEY)) {
			this.mState.setText(mContext.getResources().getString(
					R.string.expense_status_NoDeliver));
		} else if (StringUtil.isEqualsTrim(state, DELIVERED_KEY)) {
			this.mState.setText(mContext.getResources().getString(
					R.string.expense_status_Delivered));
		} else if (StringUtil.isEqualsTrim(state, NORECEIVED_KEY)) {
			this.mState.setText(mContext.getResources().getString(
					R.string.expense_status_NoReceived));
		} else if (StringUtil.isEqualsTrim(state, RECEIVED_KEY)) {
			this.mState.setText(mContext.getResources().getString(
					R.string.expense_status_Received));
		} else if (StringUtil.isEqualsTrim(state, PAIDBACK_KEY)) {
			this.mState.setText(mContext.getResources().getString(
					R.string.expense_status_PaidBack));
		} else if (StringUtil.isEqualsTrim(state, NOPAIDBACK_KEY)) {
			this.mState.setText(mContext.getResources().getString(
					R.string.expense_status_NoPaidBack));
		} else if (StringUtil.isEqualsTrim(state, REQRESUB_KEY)) {
			this.mState.setText(mContext.getResources().getString(
					R.string.expense_status_ReqReSub));
		}
		return this;
	}

	public ExpenseDeliverLayout setOperatorTime(String operateTime) {
		// Stores the formatted time, not the raw string; create() checks this text to decide
		// whether the group row shows.
		this.mOperatorTime.setText(DateUtil.getSystemFromatString(
				operateTime, true, true, true));
		return this;
	}

	/**
	 * Visibility set here can be changed again by create(). An empty key or an Adjust/unknown key
	 * hides the row, while valid keys leave this setting in place.
	 */
	public ExpenseDeliverLayout setEditedalbe(boolean is) {
		this.mOperateButtonLayout.setVisibility(is?View.VISIBLE : View.GONE);
		return this;
	}
	/**
	 * Returns the "reasons" label for ReqReSub and the three negative states. Any other state,
	 * including an empty one, gets the "note" label.
	 */
	private String getRemardPrefixByButtonKey(String stateKey){
		String s = mContext.getResources().getString(
				R.string.expense_note);
		if(StringUtil.isEmpty(stateKey)){
			return s;
		}
		if(StringUtil.isEqualsTrim(stateKey, REQRESUB_KEY)){
			return mContext.getResources().getString(
					R.string.expense_reasons);
		}else if(StringUtil.isEqualsTrim(stateKey, DELIVERED_KEY) || StringUtil.isEqualsTrim(stateKey, RECEIVED_KEY) || StringUtil.isEqualsTrim(stateKey, PAIDBACK_KEY)){
			return mContext.getResources().getString(
					R.string.expense_note);
		}else if(StringUtil.isEqualsTrim(stateKey, NODELIVER_KEY) || StringUtil.isEqualsTrim(stateKey, NORECEIVED_KEY) || StringUtil.isEqualsTrim(stateKey, NOPAIDBACK_KEY)){
			return mContext.getResources().getString(
					R.string.expense_reasons);
		}else{
			return mContext.getResources().getString(
					R.string.expense_note);
		}
	}
	/**
	 * The label depends on stateKey, so call setState first. With label L and remark r the text is
	 * "L : r", and only the first L.length() characters get the reason_text style. An empty remark
	 * hides the TextView and leaves its old text.
	 */
	public ExpenseDeliverLayout setRemark(String remark) {
		TextAppearanceSpan redSpan = new TextAppearanceSpan(mContext,
				R.style.reason_text);
		if(StringUtil.isEmpty(remark)){
			this.mRemark.setVisibility(View.GONE);
		}else{
			this.mRemark.setVisibility(View.VISIBLE);
			String label = this.getRemardPrefixByButtonKey(this.stateKey);
			SpannableString ssbMsg = new SpannableString(label + " : " + remark);
			ssbMsg.setSpan(redSpan, 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			this.mRemark.setText( ssbMsg,TextView.BufferType.NORMAL);
		}
		return this;
	}

	

	/**
	 * Returns silently unless the context is an Activity or Fragment. The request status is set
	 * before launching, so whoever handles the REASON_FOR_PAY result sees the status of the tapped
	 * button. The extras pass the tag's comment rules along with a fixed hint and title.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View v) {
			if(!isExtendActivityOrFragment(mContext)) return;
			Map<String, String> map = (Map<String, String>) v.getTag();
			mRequest.setStatus(map.get(REQUESTSTATUS));
			Intent intent = new Intent(mContext, BaseContentInputActivity.class);
			intent.putExtra("canInputEmpty",
					map.get("canInputEmpty"));
			intent.putExtra("titleMessage", map.get("titleMessage"));
			intent.putExtra("hint", mContext.getString(R.string.msg_enter_comment));
			intent.putExtra("title", mContext.getString(R.string.expense_note));
			((Activity) mContext).startActivityForResult(intent, REASON_FOR_PAY);
		}
	};
}
