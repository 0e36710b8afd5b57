/*
 * Builds one status row of an advance-payment flow. It inflates a row layout, fills in the
 * operator, group, time, state and remark through chained setters, then create() hides empty
 * sections, colors the state and sets up to two action buttons. Calls must run in order:
 * constructor, build() (all view fields are null before it), the setters, then create(), which
 * reads the text the setters left behind. Clicking a button writes a status into the shared
 * AdvancePayStatusRequest. It then starts BaseContentInputActivity for a result with request code
 * REASON_FOR_PAY, so the result arrives in the hosting Activity's onActivityResult.
 */
package com.sollazo.imanage.advance;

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
import com.sollazo.imanage.xml.request.advance.AdvancePayStatusRequest;

import java.util.HashMap;
import java.util.Map;

public class AdvanceDeliverLayout {
	/**
	 * Button keys arrive comma-separated in mButtonKey and are matched exactly by
	 * setOperateButtonByButtonKey, while state keys are compared trimmed by setState and
	 * setColorByState.
	 */
	public static final String ADJUST_KEY = "Adjust";

	public static final String DELIVERED_KEY = "Delivered";

	public static final String FALSE = "false";

	public static final String TRUE = "true";

	public static final String NODELIVER_KEY = "NoDeliver";

	public static final String NOPAIDBACK_KEY = "NoPaidBack";

	public static final String NORECEIVED_KEY = "NoReceived";

	private static final int UPDATE_PAY_STATUS = 10;

	public static final String PAIDBACK_KEY = "PaidBack";

	public static final String RECEIVED_KEY = "Received";

	public static final String REQRESUB_KEY = "ReqReSub";

	/**
	 * Sent as the request status by the NoPaidBack and NoDeliver buttons, which both step back to
	 * the approved status.
	 */
	public static final String APPROVED_STATUE = "Approved";

	public static final String DELIVERED_STATUE = "Delivered";

	public static final String PAIDBACK_STATUE = "PaidBack";

	public static final String RECEIVED_STATUE = "Received";

	public static final String REQRESUB_STATUE = "ReqReSub";

	/**
	 * Map key under which each button's tag stores the status that a click writes into mRequest.
	 */
	public static final String REQUESTSTATUS = "requestStatus";
	
	/**
	 * Request code passed to startActivityForResult, so the hosting Activity's onActivityResult
	 * sees 10033 for comment input started here.
	 */
	public static final int REASON_FOR_PAY = 10033;

	/**
	 * Scales the icon to a square whose side is a fixed dimension resource and puts it left of the
	 * text. Bounds must be set first because setCompoundDrawables draws the drawable with whatever
	 * bounds it already has.
	 */
	private static void setOperateButtonDrawable(Context context, TextView button, Drawable drawable) {
		int buttonHeight = MainApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp_28);
		drawable.setBounds(0, 0, buttonHeight, buttonHeight);
		button.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * True only for an Activity or a support Fragment; the click listener returns early for any
	 * other context.
	 */
	public static boolean isExtendActivityOrFragment(Object context) {
		return (context instanceof Activity || context instanceof Fragment) ? true : false;
	}

	/**
	 * Comma-separated button keys; only the first two entries become buttons, and whether it is
	 * empty also picks the state image.
	 */
	private String mButtonKey;

	private Context mContext;

	private int mLayoutType;

	private TextView mOperateButton1;

	private TextView mOperateButton2;

	private RelativeLayout mOperateButtonLayout;

	private TextView mOperator;

	private TextView mOperatorGroup;

	private RelativeLayout mOperatorGroupLayout;

	private TextView mOperatorTime;

	private TextView mRemark;

	private LinearLayout mRemarkLayout;

	private LinearLayout mRootLayout;

	/**
	 * Shared request whose status field is overwritten on every button click before the input
	 * screen opens.
	 */
	private AdvancePayStatusRequest mRequest;

	private TextView mState;

	/**
	 * Stored by setState; create() uses it for the state color and setRemark uses it to pick the
	 * remark prefix.
	 */
	private String stateKey;

	private ImageView mStateImg;

	/**
	 * Decides which status the NoReceived button sends: PayBack gives PaidBack, anything else
	 * gives Delivered.
	 */
	private String payType;
	
	public static final String PAY_TYPE_REIMBURSEMENT = "Reimbursement";
	
	public static final String PAY_TYPE_PAYBACK = "PayBack";

	/**
	 * Only stores arguments; no view exists until build() inflates the layout.
	 */
	public AdvanceDeliverLayout(Context context, String buttonKey, AdvancePayStatusRequest request, String payType) {

		mContext = context;
		mButtonKey = buttonKey;
		mRequest = request;
		this.payType = payType;
	}

	public AdvanceDeliverLayout build() {

		// Inflated with a null parent, so the root's XML layout params are not applied until the
		// caller adds the returned view to a container.
		mRootLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.common_pay_deliver_layout, null);

		mStateImg = (ImageView) mRootLayout.findViewById(R.id.deliver_stateImg);
		mOperator = (TextView) mRootLayout.findViewById(R.id.operator);
		mOperatorGroup = (TextView) mRootLayout.findViewById(R.id.operatorGroup);
		mState = (TextView) mRootLayout.findViewById(R.id.stateText);
		mOperatorTime = (TextView) mRootLayout.findViewById(R.id.operateTime);
		mRemark = (TextView) mRootLayout.findViewById(R.id.deliver_remark);
		mOperateButton1 = (TextView) mRootLayout.findViewById(R.id.deliver_button1);
		mOperateButton2 = (TextView) mRootLayout.findViewById(R.id.deliver_button2);
		mRemarkLayout = (LinearLayout) mRootLayout.findViewById(R.id.remark_layout);
		mOperatorGroupLayout = (RelativeLayout) mRootLayout.findViewById(R.id.deliver_text_layout2);
		mOperateButtonLayout = (RelativeLayout) mRootLayout.findViewById(R.id.deliver_button_layout);

		return this;
	}

	/**
	 * 创建分发布局
	 */
	public LinearLayout create() {

		// hide sections whose text is empty
		if ((StringUtil.isEmpty(mOperatorGroup.getText().toString().trim())) && (StringUtil.isEmpty(mOperatorTime.getText().toString().trim()))) {
			// The group row holds both the operator group and the operate time, so it hides only
			// when both trimmed texts are empty; a time alone keeps it shown.
			mOperatorGroupLayout.setVisibility(View.GONE);
		} else {
			mOperatorGroupLayout.setVisibility(View.VISIBLE);
		}
		if (StringUtil.isEmpty(mRemark.getText().toString().trim())) {
			mRemarkLayout.setVisibility(View.GONE);
		} else {
			mRemarkLayout.setVisibility(View.VISIBLE);
		}

		// Color and buttons are applied here, not in the setters, so the stateKey and mButtonKey
		// current at this call decide them; the root is returned for the caller to attach.
		setColorByState(stateKey);
		setOperateButton(mButtonKey);

		return mRootLayout;
	}

	/**
	 * 根据状态设置颜色
	 * 
	 * @param state
	 */
	public void setColorByState(String state) {
		// A null or empty state leaves both the image and the text color as the layout defines
		// them.
		if (StringUtil.isEmpty(state)) {
			return;
		}
		// Any pending button key shows the "before" image; with no keys the row shows the "after"
		// image.
		if (!StringUtil.isEmpty(mButtonKey)) {
			mStateImg.setImageResource(R.drawable.deliver_image_before);
		} else {
			mStateImg.setImageResource(R.drawable.deliver_image_after);
		}

		// ReqReSub replaces whichever image was just chosen.
		if (StringUtil.isEqualsTrim(state, REQRESUB_STATUE)) {
			mStateImg.setImageResource(R.drawable.deliver_image_need_submit);
		}
		// Three color groups: ReqReSub uses cor10, the completed states use cor41, and the
		// negative states use cor42. Any other state, such as Approved, keeps the layout's color.
		// These match the orange and green button styles below.
		if (StringUtil.isEqualsTrim(state, REQRESUB_STATUE)) {
			mState.setTextColor(mContext.getResources().getColor(R.color.cor10));
		} else if (StringUtil.isEqualsTrim(state, DELIVERED_STATUE) || StringUtil.isEqualsTrim(state, RECEIVED_STATUE) || StringUtil.isEqualsTrim(state, PAIDBACK_STATUE)) {
			mState.setTextColor(mContext.getResources().getColor(R.color.cor41));
		} else {
			if (StringUtil.isEqualsTrim(state, NODELIVER_KEY) || StringUtil.isEqualsTrim(state, NORECEIVED_KEY) || StringUtil.isEqualsTrim(state, NOPAIDBACK_KEY)) {
				mState.setTextColor(mContext.getResources().getColor(R.color.cor42));
			}
		}

	}

	/**
	 * 设置操作按钮
	 * 
	 * @param buttonKeys
	 */
	public void setOperateButton(String buttonKeys) {
		// Null or empty hides the whole button area. Otherwise entries are split on commas and
		// trimmed: "Delivered, NoDeliver" makes button1 Delivered and button2 NoDeliver, and a
		// third entry is ignored by the break.
		if (StringUtil.isEmpty(buttonKeys)) {
			mOperateButtonLayout.setVisibility(View.GONE);
		} else {
			String[] buttonKeyArray = buttonKeys.split(",");
			for (int i = 0; i < buttonKeyArray.length; i++) {
				if (i == 0) {
					setOperateButtonByButtonKey(buttonKeyArray[0].trim(), mOperateButton1);
				} else if (i == 1) {
					setOperateButtonByButtonKey(buttonKeyArray[1].trim(), mOperateButton2);
				} else {
					break;
				}
			}
		}
	}

	/**
	 * set button layout by button key
	 * 
	 * @param buttonKey
	 * @param button
	 */
	private void setOperateButtonByButtonKey(String buttonKey, TextView button) {
		// An empty entry, such as the second one in "Delivered,", leaves that button untouched
		// with no tag and no listener.
		if (StringUtil.isEmpty(buttonKey)) {
			return;
		}
		// Becomes the button's tag; the shared listener reads canInputEmpty, titleMessage and
		// REQUESTSTATUS from it, so one listener serves both buttons.
		Map<String, String> params = new HashMap<String, String>();
		button.setVisibility(View.VISIBLE);
		// The positive actions (PaidBack, Delivered, Received) allow an empty comment, while the
		// negative ones store "false" and require one.
		if (PAIDBACK_KEY.equals(buttonKey)) {
			params.put("canInputEmpty", "true");
			params.put("titleMessage", mContext.getResources().getString(R.string.advance_payment_comment_msg_PaidBack));
			params.put(REQUESTSTATUS, PAIDBACK_KEY);

			setOperateButtonDrawable(mContext, button, mContext.getResources().getDrawable(R.drawable.deliver_paidback));
			button.setText(mContext.getResources().getString(R.string.expense_button_PaidBack));
			button.setBackgroundResource(R.drawable.green_textview_border);
			button.setTextColor(mContext.getResources().getColor(R.color.cor41));
		} else if (DELIVERED_KEY.equals(buttonKey)) {
			params.put("canInputEmpty", "true");
			params.put("titleMessage", mContext.getResources().getString(R.string.advance_payment_comment_msg_Delivered));
			params.put(REQUESTSTATUS, DELIVERED_KEY);
			setOperateButtonDrawable(mContext, button, mContext.getResources().getDrawable(R.drawable.deliver_delivered));
			button.setText(mContext.getResources().getString(R.string.expense_button_Delivered));
			button.setBackgroundResource(R.drawable.green_textview_border);
			button.setTextColor(mContext.getResources().getColor(R.color.cor41));
		} else if (RECEIVED_KEY.equals(buttonKey)) {
			params.put("canInputEmpty", "true");
			params.put("titleMessage", mContext.getResources().getString(R.string.advance_payment_comment_msg_Received));
			params.put(REQUESTSTATUS, RECEIVED_KEY);
			setOperateButtonDrawable(mContext, button, mContext.getResources().getDrawable(R.drawable.deliver_received));
			button.setText(mContext.getResources().getString(R.string.expense_button_Received));
			button.setBackgroundResource(R.drawable.green_textview_border);
			button.setTextColor(mContext.getResources().getColor(R.color.cor41));
		} else if (NORECEIVED_KEY.equals(buttonKey)) {
			setOperateButtonDrawable(mContext, button, mContext.getResources().getDrawable(R.drawable.deliver_noreceived));
			button.setText(mContext.getResources().getString(R.string.expense_button_NoReceived));
			button.setBackgroundResource(R.drawable.orange_textview_border);
			params.put("canInputEmpty", "false");
			params.put("titleMessage", mContext.getResources().getString(R.string.advance_payment_comment_msg_NoReceived));
			button.setTextColor(mContext.getResources().getColor(R.color.cor10));
			// NoReceived sends the earlier step's status rather than its own key: Reimbursement or
			// an unknown pay type gives Delivered, and PayBack gives PaidBack.
			if(PAY_TYPE_REIMBURSEMENT.equals(payType)){
				params.put(REQUESTSTATUS, DELIVERED_KEY);
			}else if(PAY_TYPE_PAYBACK.equals(payType)){
				params.put(REQUESTSTATUS, PAIDBACK_KEY);
			}else {
				params.put(REQUESTSTATUS, DELIVERED_KEY);
			}
		} else if (REQRESUB_KEY.equals(buttonKey)) {
			params.put("canInputEmpty", "false");
			params.put("titleMessage", mContext.getResources().getString(R.string.advance_payment_comment_msg_ReqReSub));
			params.put(REQUESTSTATUS, REQRESUB_KEY);
			setOperateButtonDrawable(mContext, button, mContext.getResources().getDrawable(R.drawable.deliver_reqresub));
			button.setText(mContext.getResources().getString(R.string.expense_button_ReqReSub));
			button.setBackgroundResource(R.drawable.orange_textview_border);
			button.setTextColor(mContext.getResources().getColor(R.color.cor10));
		} else if (NOPAIDBACK_KEY.equals(buttonKey)) {
			params.put("canInputEmpty", "false");
			params.put("titleMessage", mContext.getResources().getString(R.string.advance_payment_comment_msg_NoPaidBack));
			// NoPaidBack, like NoDeliver below, sends Approved as the new request status.
			params.put(REQUESTSTATUS, APPROVED_STATUE);
			setOperateButtonDrawable(mContext, button, mContext.getResources().getDrawable(R.drawable.deliver_nopaidback));
			button.setText(mContext.getResources().getString(R.string.expense_button_NoPaidBack));
			button.setBackgroundResource(R.drawable.orange_textview_border);
			button.setTextColor(mContext.getResources().getColor(R.color.cor10));
		} else if (NODELIVER_KEY.equals(buttonKey)) {
			params.put("canInputEmpty", "false");
			params.put("titleMessage", mContext.getResources().getString(R.string.advance_payment_comment_msg_NoDeliver));
			params.put(REQUESTSTATUS, APPROVED_STATUE);
			setOperateButtonDrawable(mContext, button, mContext.getResources().getDrawable(R.drawable.deliver_nodeliver));
			button.setText(mContext.getResources().getString(R.string.expense_button_NoDeliver));
			button.setBackgroundResource(R.drawable.orange_textview_border);
			button.setTextColor(mContext.getResources().getColor(R.color.cor10));
		} else if (ADJUST_KEY.equals(buttonKey)) {
			// Adjust and unrecognized keys hide the whole button area, including the other button,
			// even though this button was made visible above.
			mOperateButtonLayout.setVisibility(View.GONE);
		} else {
			mOperateButtonLayout.setVisibility(View.GONE);
		}
		// The tag and listener are attached on every non-empty key, including the branches that
		// hide the layout.
		button.setTag(params);
		button.setOnClickListener(listener);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Contexts that are neither an Activity nor a Fragment make clicks do nothing.
			if (!isExtendActivityOrFragment(mContext)) {
				return;
			}
			// Relies on the tag being the map built in setOperateButtonByButtonKey.
			Map<String, String> params = (HashMap<String, String>) (v.getTag());
			// The status is written before the input screen starts, so mRequest already carries
			// the chosen action's status when the result comes back.
			mRequest.setStatus(params.get(REQUESTSTATUS));

			Intent intent = new Intent(mContext, BaseContentInputActivity.class);
			// canInputEmpty travels as the string "true" or "false", not as a boolean extra.
			intent.putExtra("canInputEmpty", params.get("canInputEmpty"));
			intent.putExtra("titleMessage", params.get("titleMessage"));
			intent.putExtra("hint", mContext.getString(R.string.msg_enter_comment));
			intent.putExtra("title", mContext.getString(R.string.expense_note));
			((Activity) mContext).startActivityForResult(intent, REASON_FOR_PAY);

		}
	};

	/**
	 * 设置操作人
	 * 
	 * @param operator
	 * @return
	 */
	public AdvanceDeliverLayout setOperator(String operator) {
		// Returns this so that setters chain after build().
		mOperator.setText(operator);
		return this;
	}

	/**
	 * 设置操作人组
	 * 
	 * @param operatorGroup
	 * @return
	 */
	public AdvanceDeliverLayout setOperatorGroup(String operatorGroup) {
		mOperatorGroup.setText(operatorGroup);
		return this;
	}

	/**
	 * 设置状态
	 * 
	 * @param stateKey
	 * @return
	 */
	public AdvanceDeliverLayout setState(String stateKey) {
		// The key is stored even when it matches no branch; in that case the state text keeps the
		// layout's value. This must run before setRemark, which reads stateKey.
		this.stateKey = stateKey;
		if (StringUtil.isEqualsTrim(stateKey, NODELIVER_KEY)) {
			mState.setText(mContext.getResources().getString(R.string.expense_status_NoDeliver));
		} else if (StringUtil.isEqualsTrim(stateKey, DELIVERED_KEY)) {
			mState.setText(mContext.getResources().getString(R.string.expense_status_Delivered));
		} else if (StringUtil.isEqualsTrim(stateKey, NORECEIVED_KEY)) {
			mState.setText(mContext.getResources().getString(R.string.expense_status_NoReceived));
		} else if (StringUtil.isEqualsTrim(stateKey, RECEIVED_KEY)) {
			mState.setText(mContext.getResources().getString(R.string.expense_status_Received));
		} else if (StringUtil.isEqualsTrim(stateKey, PAIDBACK_KEY)) {
			mState.setText(mContext.getResources().getString(R.string.expense_status_PaidBack));
		} else if (StringUtil.isEqualsTrim(stateKey, NOPAIDBACK_KEY)) {
			mState.setText(mContext.getResources().getString(R.string.expense_status_NoPaidBack));
		} else if (StringUtil.isEqualsTrim(stateKey, REQRESUB_KEY)) {
			mState.setText(mContext.getResources().getString(R.string.expense_status_ReqReSub));
		}

		return this;
	}

	/**
	 * 设置操作时间
	 * 
	 * @param operatorTime
	 * @return
	 */
	public AdvanceDeliverLayout setOperatorTime(String operatorTime) {
		// The raw time string is formatted by DateUtil before display, with all three flags set to
		// true.
		mOperatorTime.setText(DateUtil.getSystemFromatString(operatorTime, true, true, true));
		return this;
	}

	/**
	 * 根据buttonKey 显示 Note 和Reasons
	 * */
	private String getRemardPrefixByButtonKey(String buttonKey) {
		// The prefix defaults to the note label and becomes the reasons label for ReqReSub and the
		// three negative keys. setRemark passes the state key here, not a button key.
		String prefix = mContext.getResources().getString(R.string.expense_note);
		if (!StringUtil.isEmpty(buttonKey)) {
			if (StringUtil.isEqualsTrim(buttonKey, REQRESUB_KEY)) {
				prefix = mContext.getResources().getString(R.string.expense_reasons);
			} else if (StringUtil.isEqualsTrim(buttonKey, DELIVERED_KEY) || StringUtil.isEqualsTrim(buttonKey, RECEIVED_KEY) || StringUtil.isEqualsTrim(buttonKey, PAIDBACK_KEY)) {
				prefix = mContext.getResources().getString(R.string.expense_note);
			} else {
				if (StringUtil.isEqualsTrim(buttonKey, NODELIVER_KEY) || StringUtil.isEqualsTrim(buttonKey, NORECEIVED_KEY) || StringUtil.isEqualsTrim(buttonKey, NOPAIDBACK_KEY)) {
					prefix = mContext.getResources().getString(R.string.expense_reasons);
				}
			}
		}
		return prefix;
	}

	/**
	 * 设置备注
	 * 
	 * @param remark
	 * @return
	 */
	public AdvanceDeliverLayout setRemark(String remark) {
		// The span styles only the prefix. For a four-character prefix it covers indices 0 to 4 of
		// "prefix : remark", leaving " : " and the remark in the default style.
		TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(mContext, R.style.reason_text);
		// remark
		if (StringUtil.isEmpty(remark)) {
			// An empty remark leaves the text unset, so create() also hides mRemarkLayout when
			// nothing was set earlier.
			mRemark.setVisibility(View.GONE);
		} else {
			mRemark.setVisibility(View.VISIBLE);
			String remardPrefix = getRemardPrefixByButtonKey(stateKey);
			SpannableString spannablestr = new SpannableString(remardPrefix + " : " + remark);
			int length = remardPrefix.length();
			spannablestr.setSpan(textAppearanceSpan, 0, length, Spannable.SPAN_POINT_MARK);
			mRemark.setText(spannablestr, TextView.BufferType.NORMAL);
		}
		return this;
	}

	/**
	 * 设置是否可编辑
	 * 
	 * @param isEditable
	 * @return
	 */
	public AdvanceDeliverLayout setEditedalbe(boolean isEditable) {
		// This visibility survives create() only while mButtonKey is non-empty and no key is
		// Adjust or unrecognized; otherwise setOperateButton hides the area regardless.
		mOperateButtonLayout.setVisibility(isEditable ? View.VISIBLE : View.GONE);
		return this;
	}

}
