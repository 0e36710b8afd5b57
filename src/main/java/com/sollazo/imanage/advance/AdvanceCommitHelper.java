/*
 * Builds the pay-status action buttons for an expense screen and gives each one a click handler
 * that changes the expense's status. displayPayButton4AlltUser first hides all eight buttons. It
 * then reads a comma-separated status list and shows one button per recognized key, binding a
 * listener from getListener. On click, a listener writes the expense id and target status into the
 * request object. It then either calls goToRejectActivity, when a reason is needed, or posts the
 * request through NetWorkUtil with the handler. Every listener made in one call shares the same
 * request object, so each click overwrites the fields set by the one before.
 */
package com.sollazo.imanage.advance;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.LinearLayoutForSelector;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.expense.ExpensePayStatusRequest;
import com.sollazo.imanage.xml.response.expense.ExpenseInfoResponse;

public class AdvanceCommitHelper {
	/**
	 * Passed to requestByXML with the handler on every status update made here.
	 */
	private static final int UPDATE_PAY_STATUS = 10;
	public final static int REASON_FOR_PAY = 10033; 
	/**
	 * The *_STATUE values are sent as the new status, and the *_KEY values are matched against the
	 * incoming list. NoReceived, NoPaidBack, NoDeliver and Adjust have no status of their own and
	 * send other statuses or null.
	 */
	public static final String APPROVED_STATUE = "Approved";
	public static final String PAIDBACK_STATUE = "PaidBack";
	public static final String PAIDBACK_KEY = "PaidBack";
	public static final String DELIVERED_STATUE = "Delivered";
	public static final String DELIVERED_KEY = "Delivered";
	public static final String REQRESUB_STATUE = "ReqReSub";
	public static final String REQRESUB_KEY = "ReqReSub";
	public static final String RECEIVED_STATUE = "Received";
	public static final String RECEIVED_KEY = "Received";
	public static final String NORECEIVED_KEY = "NoReceived";
	public static final String NOPAIDBACK_KEY = "NoPaidBack";
	public static final String NODELIVER_KEY = "NoDeliver";
	public static final String ADJUST_KEY = "Adjust";

	
	/**
	 * instanceof is false for null, so a null argument returns false. Only Activity and
	 * support-library Fragment instances return true.
	 */
	public static boolean isExtendActivityOrFragment(Object obj){
		if(obj instanceof Activity || obj instanceof Fragment){
			return true;
		}else{
			return false;
		}
	}
	
	public static View.OnClickListener getListener(final AbstractImanageActivity context,
			final String status, final String expenseId,
			final ExpensePayStatusRequest expensepaystatusrequest, final Object startObject,
			final boolean isNeedReason, final Handler handler) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The fields are written at click time, not when the listener is built, because
				// the request object is shared by all buttons. The last click decides what it
				// holds.
				expensepaystatusrequest.setExpenseId(expenseId);
				
					expensepaystatusrequest.setStatus(status);
					if (isNeedReason) {
						// When a reason is required, no network call is made here. The status set
						// above stays on the request object.
						goToRejectActivity(startObject, null);
					} else {
						// The reply is parsed as ExpenseInfoResponse and delivered with the
						// UPDATE_PAY_STATUS code.
						NetWorkUtil.requestByXML(context,
								handler,
								UPDATE_PAY_STATUS,
								"m/mExpense.do?method=changeExpPayStatusXML&ObjType=Report",
								expensepaystatusrequest,
								ExpenseInfoResponse.class);
					}
					
				
			}
		};
	}
	public static void goToRejectActivity(Object startObject,Object extra){
	}
	/**
	 * 
	 * 显示不同的按钮<br/>
	 *
	 * @param view 按钮布局 
	 * @param expenseId  expenseId
	 * @param status 以逗号分隔的状态
	 * @param expensepaystatusrequest 提交的参数对象
	 * @param context 当前上下文
	 * @param handler 回调
	 */
	public static void displayPayButton4AlltUser(View view,
			final String expenseId,String status ,ExpensePayStatusRequest expensepaystatusrequest,
			AbstractImanageActivity context,Object mContext,String role ,Handler handler){
		// Hiding every button first means a shorter status list leaves no button from an earlier
		// call showing.
		goneAllButton(view);
		// When StringUtil.isEmpty1 accepts the status, the method returns with all eight buttons
		// hidden. The container's own visibility is left as it was.
		if(StringUtil.isEmpty1(status)){
			return;
		}
		// For example, "PaidBack, NoReceived" splits into "PaidBack" and " NoReceived". trim
		// removes the space, so buttons 1 and 4 are shown. Matching is case-sensitive.
		String[] states=status.split(",");
		for(int index = 0; index<states.length; index++){
			if(PAIDBACK_KEY.equals(states[index].trim())){
				view.setVisibility(View.VISIBLE);
				LinearLayoutForSelector button1 = (LinearLayoutForSelector) view
						.findViewById(R.id.expensebutton1);
				TextView button1_textinfo = (TextView) button1.findViewById(R.id.textinfo2);
				button1_textinfo.setText(R.string.expense_button_PaidBack);
				button1.setVisibility(View.VISIBLE);
				button1.setOnClickListener(getListener(context, PAIDBACK_STATUE, expenseId,
						expensepaystatusrequest,mContext, false,handler));
			}else if(DELIVERED_KEY.equals(states[index].trim())){
				view.setVisibility(View.VISIBLE);
				LinearLayoutForSelector button2 = (LinearLayoutForSelector) view
						.findViewById(R.id.expensebutton2);
				TextView button2_textinfo = (TextView) button2.findViewById(R.id.textinfo4);
				button2_textinfo.setText(R.string.expense_button_Delivered);
				button2.setVisibility(View.VISIBLE);
				button2.setOnClickListener(getListener(context, DELIVERED_STATUE, expenseId,
						expensepaystatusrequest,mContext, false,handler));
			}else if(RECEIVED_KEY.equals(states[index].trim())){
				view.setVisibility(View.VISIBLE);
				LinearLayoutForSelector button3 = (LinearLayoutForSelector) view
						.findViewById(R.id.expensebutton3);
				TextView button3_textinfo = (TextView) button3.findViewById(R.id.textinfo6);
				button3_textinfo.setText(R.string.expense_button_Received);
				button3.setVisibility(View.VISIBLE);
				button3.setOnClickListener(getListener(context, RECEIVED_STATUE, expenseId,
						expensepaystatusrequest,mContext, false,handler));
			}else if(NORECEIVED_KEY.equals(states[index].trim())){
				view.setVisibility(View.VISIBLE);
				LinearLayoutForSelector button4 = (LinearLayoutForSelector) view
						.findViewById(R.id.expensebutton4);
				TextView button4_textinfo = (TextView) button4.findViewById(R.id.textinfo8);
				button4_textinfo.setText(R.string.expense_button_NoReceived);
				button4.setVisibility(View.VISIBLE);
				// The same button sends a different status depending on role: Requestor sends
				// Delivered and Bursary sends PaidBack, both with a reason required. For any other
				// role, the button is shown but no listener is set on it.
				if("Requestor".equals(role)){
					button4.setOnClickListener(getListener(context, DELIVERED_STATUE, expenseId,
							expensepaystatusrequest,mContext, true,handler));
				}else if("Bursary".equals(role)){
					button4.setOnClickListener(getListener(context, PAIDBACK_STATUE, expenseId,
							expensepaystatusrequest,mContext, true,handler));
				}
			}else if(REQRESUB_KEY.equals(states[index].trim())){
				view.setVisibility(View.VISIBLE);
				LinearLayoutForSelector button5 = (LinearLayoutForSelector) view
						.findViewById(R.id.expensebutton5);
				TextView button5_textinfo = (TextView) button5.findViewById(R.id.textinfo10);
				button5_textinfo.setText(R.string.expense_button_ReqReSub);
				button5.setVisibility(View.VISIBLE);
				button5.setOnClickListener(getListener(context, REQRESUB_STATUE, expenseId,
						expensepaystatusrequest,mContext, true,handler));
			}else if(NOPAIDBACK_KEY.equals(states[index].trim())){
				view.setVisibility(View.VISIBLE);
				LinearLayoutForSelector button6 = (LinearLayoutForSelector) view
						.findViewById(R.id.expensebutton6);
				TextView button6_textinfo = (TextView) button6.findViewById(R.id.textinfo12);
				button6_textinfo.setText(R.string.expense_button_NoPaidBack);
				button6.setVisibility(View.VISIBLE);
				// NoPaidBack and NoDeliver both send Approved and both require a reason.
				button6.setOnClickListener(getListener(context, APPROVED_STATUE, expenseId,
						expensepaystatusrequest,mContext, true,handler));
			}else if(NODELIVER_KEY.equals(states[index].trim())){
				view.setVisibility(View.VISIBLE);
				LinearLayoutForSelector button7 = (LinearLayoutForSelector) view
						.findViewById(R.id.expensebutton7);
				TextView button7_textinfo = (TextView) button7.findViewById(R.id.textinfo14);
				button7_textinfo.setText(R.string.expense_button_NoDeliver);
				button7.setVisibility(View.VISIBLE);
				button7.setOnClickListener(getListener(context, APPROVED_STATUE, expenseId,
						expensepaystatusrequest,mContext, true,handler));
			}else if(ADJUST_KEY.equals(states[index].trim())){
				view.setVisibility(View.VISIBLE);
				LinearLayoutForSelector button8 = (LinearLayoutForSelector) view
						.findViewById(R.id.expensebutton8);
				TextView button8_textinfo = (TextView) button8.findViewById(R.id.textinfo16);
				button8_textinfo.setText(R.string.expense_button_Adjust);
				button8.setVisibility(View.VISIBLE);
				// The status is null here, so a click sets the request's status to null before
				// taking the reason path.
				button8.setOnClickListener(getListener(context, null, expenseId,
						expensepaystatusrequest,mContext, true,handler));
			}else{
				// An unknown token hides the whole container, even if an earlier token showed it,
				// and a later known token shows it again. So "PaidBack,Foo" ends hidden, while
				// "Foo,PaidBack" ends visible with button 1 shown.
				view.setVisibility(View.GONE);
			}
	}
    }
	 /**
	  * view must contain all eight expensebutton ids. Only the buttons are hidden here; the
	  * container's own visibility is changed by the caller's loop.
	  */
	 public static void goneAllButton(View view){
		 LinearLayoutForSelector button1 = (LinearLayoutForSelector) view
					.findViewById(R.id.expensebutton1);
			LinearLayoutForSelector button2 = (LinearLayoutForSelector) view
					.findViewById(R.id.expensebutton2);
			LinearLayoutForSelector button3 = (LinearLayoutForSelector) view
					.findViewById(R.id.expensebutton3);
			LinearLayoutForSelector button4 = (LinearLayoutForSelector) view
					.findViewById(R.id.expensebutton4);
			LinearLayoutForSelector button5 = (LinearLayoutForSelector) view
					.findViewById(R.id.expensebutton5);
			LinearLayoutForSelector button6 = (LinearLayoutForSelector) view
					.findViewById(R.id.expensebutton6);
			LinearLayoutForSelector button7 = (LinearLayoutForSelector) view
					.findViewById(R.id.expensebutton7);
			LinearLayoutForSelector button8 = (LinearLayoutForSelector) view
					.findViewById(R.id.expensebutton8);
			button1.setVisibility(View.GONE);
			button2.setVisibility(View.GONE);
			button3.setVisibility(View.GONE);
			button4.setVisibility(View.GONE);
			button5.setVisibility(View.GONE);
			button6.setVisibility(View.GONE);
			button7.setVisibility(View.GONE);
			button8.setVisibility(View.GONE);
	 }
	 

}
