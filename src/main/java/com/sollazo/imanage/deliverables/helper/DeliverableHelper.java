/*
 * Builds the click handlers and approval rows for deliverable screens. Each listener factory opens
 * DeliverableSubmitOrWithdrawActivity from a fragment, with a bundle that names the deliverable
 * type, the button key and the IDs. The result returns to that fragment's onActivityResult with
 * request code 10001 for submit and rehandling, and 10002 for withdraw. getDeliverableAppverList
 * fills a container with one phase header and one row per approver, and sends Approve, Reject and
 * read-only long presses to a CallBack. All members are static and keep no state between calls.
 */
package com.sollazo.imanage.deliverables.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.listener.CallBack;
import com.sollazo.imanage.common.view.SelectorImageView;
import com.sollazo.imanage.deliverables.DeliverableSubmitOrWithdrawActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.attention.Approver;

import java.util.List;

public class DeliverableHelper {

    /**
     * Button key that getRehandlingListener sends as "buttonKey", and that
     * displayApproveButton4SubmitUser matches case-insensitively to show the rehandling button.
     */
    public static final String DELIVERABLE_BUTTONKEY_REHANDLING = "Rehandling";

    /**
     * The fragment, not the activity, starts the screen, so the result goes to the fragment's
     * onActivityResult with code 10001. context only builds the explicit Intent.
     */
    public static OnClickListener getCompleteSubmitListener(final AbstractImanageActivity context, final Fragment fragment, final String deliverableId){

        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeliverableSubmitOrWithdrawActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deliverableType", "Info");
                bundle.putString("buttonKey", "Submit");
                bundle.putString("deliverableId", deliverableId);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, 10001);

            }
        };
    }

    /**
     * Same bundle as the complete-submit listener except for the button key. Both use code 10001,
     * so a caller cannot tell them apart by request code alone.
     */
    public static OnClickListener getRehandlingListener(final AbstractImanageActivity context, final Fragment fragment, final String deliverableId){

        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeliverableSubmitOrWithdrawActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deliverableType", "Info");
                bundle.putString("buttonKey", DELIVERABLE_BUTTONKEY_REHANDLING);
                bundle.putString("deliverableId", deliverableId);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, 10001);

            }
        };
    }

    /**
     * Approval submit sends deliverableType "Approval" with code 10001, the same code the Info and
     * Acceptance submits use.
     */
    public static OnClickListener getApprovalSubmitListener(final AbstractImanageActivity context, final Fragment fragment, final String deliverableId){

        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeliverableSubmitOrWithdrawActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deliverableType", "Approval");
                bundle.putString("buttonKey", "Submit");
                bundle.putString("deliverableId", deliverableId);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, 10001);
            }
        };
    }

    /**
     * Withdraw uses code 10002, so withdraw results stay separate from the submit results that use
     * 10001.
     */
    public static OnClickListener getApprovalWithdrawListener(final AbstractImanageActivity context, final Fragment fragment, final String deliverableId){

        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeliverableSubmitOrWithdrawActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deliverableType", "Approval");
                bundle.putString("buttonKey", "Withdraw");
                bundle.putString("deliverableId", deliverableId);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, 10002);
            }
        };
    }


    /**
     * Acceptance also carries the iteration and version IDs. autoIterationId is stored under the
     * key "iterationId".
     */
    public static OnClickListener getAcceptanceSubmitListener(final AbstractImanageActivity context, final Fragment fragment,
                                                              final String deliverableId, final String autoIterationId, final String versionId){

        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeliverableSubmitOrWithdrawActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deliverableType", "Acceptance");
                bundle.putString("buttonKey", "Submit");
                bundle.putString("deliverableId", deliverableId);
                bundle.putString("iterationId", autoIterationId);
                bundle.putString("versionId", versionId);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, 10001);
            }
        };
    }

    /**
     * Withdraw counterpart of the acceptance submit: the same three IDs, button key "Withdraw" and
     * code 10002.
     */
    public static OnClickListener getAcceptanceWithdrawListener(final AbstractImanageActivity context, final Fragment fragment,
                                                                final String deliverableId, final String autoIterationId, final String versionId){

        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeliverableSubmitOrWithdrawActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deliverableType", "Acceptance");
                bundle.putString("buttonKey", "Withdraw");
                bundle.putString("deliverableId", deliverableId);
                bundle.putString("iterationId", autoIterationId);
                bundle.putString("versionId", versionId);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, 10002);
            }
        };
    }

    /**
     * Only approvals.get(0) is rendered, and later phases are ignored. Views are appended without
     * clearing the container, so a second call adds a second header and set of rows. A null
     * context, container or list, or an empty list, returns before anything is added.
     */
    public static void getDeliverableAppverList(final Context context,
                                                ViewGroup appverLinearLayout,
                                                List<ApprovalPhase> approvals, String approvalTitle, final CallBack callBack){
        if(context == null || appverLinearLayout == null || approvals == null || approvals.isEmpty()){
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // One span instance is made here and reused for the reason label of every row.
        TextAppearanceSpan boldStypeSpan = new TextAppearanceSpan(context,R.style.reason_text);


        ApprovalPhase approvalPhase = approvals.get(0);
        List<Approver> listAppvers = approvalPhase.getApproverList();

        // Inflated with attachToRoot false and then added explicitly, so the parent's layout
        // params apply and itemView is the inflated root rather than the parent.
        View itemView = inflater.inflate(R.layout.item_approval_phase, appverLinearLayout, false);
        appverLinearLayout.addView(itemView);

        TextView tv = (TextView)itemView.findViewById(R.id.phaseName);
        ViewGroup ll = (ViewGroup)itemView.findViewById(R.id.recordlistviewdisplay);

        // A non-empty approvalTitle replaces the phase name. Otherwise the phase's own name is
        // used, passed through StringUtil.filterNULL.
        if(StringUtil.isEmpty(approvalTitle)){
            tv.setText(StringUtil.filterNULL(approvalPhase.getPhaseName()));
        }else{
            tv.setText(approvalTitle);
        }
        // With no approver list, the phase header still shows but has no rows under it.
        if(listAppvers == null){
            return;
        }

        for (int i = 0; i < listAppvers.size(); i++) {
            final Approver approver = listAppvers.get(i);
            View linearlayItem = inflater.inflate(R.layout.item_new_approval_phase_layout, ll, false);
            ll.addView(linearlayItem);

            // Every row after the first gets a top-line background, which works as a divider
            // between approvers.
            if (i != 0) {
                linearlayItem.setBackgroundResource(R.drawable.line_by_top);
            }

            //审批人姓名
            TextView tv1 = (TextView) linearlayItem.findViewById(R.id.textView1);
            //审批人单位
            TextView tv2 = (TextView) linearlayItem.findViewById(R.id.textView2);
            //审批状态
            TextView tv3 = (TextView) linearlayItem.findViewById(R.id.textView3);
            //审批意见
            TextView tv4 = (TextView) linearlayItem.findViewById(R.id.textView4);
            //审批时间
            TextView tv5 = (TextView) linearlayItem.findViewById(R.id.textView5);
            //审批质量等级
            TextView tvQualityLeve = (TextView) linearlayItem.findViewById(R.id.tv_quality_leve);

            TextView imageView = (TextView) linearlayItem.findViewById(R.id.imageView1);

            LinearLayout reasonLinear = (LinearLayout) linearlayItem.findViewById(R.id.linearlayout1);

            // The array has two slots, so appName[1] stays null when the name has no "(". Example:
            // "Name(Unit)" loses ")" to become "Name(Unit", and the split on "(" gives ["Name",
            // "Unit"].
            String[] appName = new String[2];
            String tempName = approver.getApproverName();
            appName[0] = tempName;
            if (tempName != null && tempName.indexOf("(") > -1) {
                appName = tempName.replace(")", "").split("\\(", -1);
            }
            tv1.setText(appName[0]);//审批用户名
            // Approvers flagged approvable get colour cor3 on their name and on the imageView
            // text. false is passed as the fallback for the flag.
            if(StringUtil.toBoolean(approver.getApprovable(), false)){
                tv1.setTextColor(context.getResources().getColor(R.color.cor3));
                imageView.setTextColor(context.getResources().getColor(R.color.cor3));
            }

            // The unit shown in 【】 comes only from the parenthesised part of the approver name.
            // With no such part, the view is hidden.
            if (!StringUtil.isEmpty1(appName[1])) {
                tv2.setText("【" + appName[1] + "】");//审批用户名单位
            } else {
                tv2.setVisibility(View.GONE);
            }

            if (!StringUtil.isEmpty(approver.getApprovalStatus())) {
                tv3.setText(approver.getApprovalStatus());//审批状态
            } else {
                tv3.setVisibility(View.GONE);
            }

            RelativeLayout relLayout = (RelativeLayout) linearlayItem.findViewById(R.id.relariverlayout1);

            String buttonKey = approver.getButtonKey();
            // buttonKey is a comma-separated list such as "Approve,Reject". This test is a
            // case-sensitive substring check, but the loop below compares each token exactly and
            // case-insensitively without trimming. Only tokens that match there get a configured
            // button.
            if (!StringUtil.isEmpty1(buttonKey) && (buttonKey.indexOf("Approve") > -1 || buttonKey.indexOf("Reject") > -1)) {//如果允许选择通过或者驳回
                // Inflated against ll for layout params but added to relLayout. A button that gets
                // no matching token keeps the layout's defaults.
                View childBtnView = inflater.inflate(R.layout.layout_approval_phase_appover_button, ll, false);

                TextView approveBtn = (TextView) childBtnView.findViewById(R.id.textView1);
                TextView rejectBtn = (TextView) childBtnView.findViewById(R.id.textView2);

                String[] actionButtonKeys = buttonKey.split(",");

                for (int k = 0; k < actionButtonKeys.length; k++) {
                    if ("Approve".equalsIgnoreCase(actionButtonKeys[k])) {
                        setApprovalOnClickListener(context, callBack, approver, approveBtn, actionButtonKeys[k]);
                    } else if ("Reject".equalsIgnoreCase(actionButtonKeys[k])) {
                        setApprovalOnClickListener(context, callBack, approver, rejectBtn, actionButtonKeys[k]);
                    }
                }

                relLayout.addView(childBtnView);
            } else {
                // Rows without Approve or Reject hide the button area. A long press on the reason
                // text then reports "readOnlyReason" with this approver. Returning false leaves
                // the event unconsumed.
                relLayout.setVisibility(View.GONE);
                tv4.setOnLongClickListener(new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        callBack.onCallBack("readOnlyReason", approver);
                        return false;
                    }
                });
            }

            // Visibility is set explicitly in both branches so the row never relies on the layout
            // default. The time is formatted by DateUtil with the flag true.
            if (!StringUtil.isEmpty1(approver.getApprovalTime())) {
                tv5.setVisibility(View.VISIBLE);
                tv5.setText(DateUtil.getSystemFromatString(approver.getApprovalTime(),true));//审批时间
            } else {
                tv5.setVisibility(View.GONE);
            }


            if (!StringUtil.isEmpty1(approver.getQualityLeveName())) {
                tvQualityLeve.setVisibility(View.VISIBLE);
                tvQualityLeve.setText(approver.getQualityLeveName());//审批质量等级
            } else {
                tvQualityLeve.setVisibility(View.GONE);
            }

            // A comment of exactly "-" counts as no comment. The text becomes "<label>:
            // <comment>", and the bold span covers only the label. Example: a label "Reason" of
            // length 6 gives span [0, 6), leaving ": " and the comment plain.
            if (!StringUtil.isEmpty1(approver.getComment()) && !approver.getComment().equalsIgnoreCase("-")) {
                reasonLinear.setVisibility(View.VISIBLE);
                String reasonTip = context.getResources().getString(R.string.reason);
                StringBuilder sb = new StringBuilder();
                sb.append(reasonTip).append(": ").append(approver.getComment());
                SpannableString ss = new SpannableString(sb.toString());
                ss.setSpan(boldStypeSpan, 0, reasonTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv4.setText(ss, BufferType.NORMAL);//审批意见
            } else {
                reasonLinear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Styles one button as pass (green border, cor41) or fail (red border, cor40), each with a
     * 13dp icon, then makes it visible. On click, the callback receives the token exactly as it
     * was written, for example "approve" in lower case, because matching here ignores case. With a
     * null callBack, clicks do nothing.
     */
    private static void setApprovalOnClickListener(final Context context, final CallBack callBack, final Approver approver, TextView tvBtn, final String buttonKey){

        if ("Approve".equalsIgnoreCase(buttonKey)) {
            tvBtn.setText(context.getResources().getString(R.string.de_pass));
            setApproveButtonDrawable(context, tvBtn, context.getResources().getDrawable(R.drawable.icon_approve));
            tvBtn.setBackgroundResource(R.drawable.green_textview_border);
            tvBtn.setTextColor(context.getResources().getColor(R.color.cor41));
        } else if ("Reject".equalsIgnoreCase(buttonKey)) {
            tvBtn.setText(context.getResources().getString(R.string.de_fail));
            setApproveButtonDrawable(context, tvBtn, context.getResources().getDrawable(R.drawable.icon_reject));
            tvBtn.setBackgroundResource(R.drawable.red_textview_border);
            tvBtn.setTextColor(context.getResources().getColor(R.color.cor40));
        }
        tvBtn.setVisibility(View.VISIBLE);
        tvBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(callBack != null){
                    callBack.onCallBack(buttonKey, approver);
                }
            }
        });

    }


    /**
     * Indexing is positional: listeners.get(0) must be the submit listener and listeners.get(1)
     * the rehandling one. Only the entry for the matched key is read. Any other key, including
     * null, hides the view and clears its click listener, so a reused view does not keep an old
     * handler.
     */
    public static void displayApproveButton4SubmitUser(View view, String buttonKey, List<OnClickListener> listeners, Context context){
        if("Submit".equalsIgnoreCase(buttonKey)){
            view.setVisibility(View.VISIBLE);
            SelectorImageView textinfo1 = (SelectorImageView)view.findViewById(R.id.textinfo1);
            TextView textinfo2 = (TextView)view.findViewById(R.id.textinfo2);
            textinfo1.setSelectorDrawable(context.getResources().getDrawable(R.drawable.commitkey));
            textinfo2.setText(R.string.commit);
            view.setOnClickListener(listeners.get(0));
        }else if(DELIVERABLE_BUTTONKEY_REHANDLING.equalsIgnoreCase(buttonKey)){
            view.setVisibility(View.VISIBLE);
            SelectorImageView textinfo1 = (SelectorImageView)view.findViewById(R.id.textinfo1);
            TextView textinfo2 = (TextView)view.findViewById(R.id.textinfo2);
            textinfo1.setSelectorDrawable(context.getResources().getDrawable(R.drawable.rehandling));
            textinfo2.setText(context.getResources().getString(R.string.rehandling));
            view.setOnClickListener(listeners.get(1));
        }else{
            view.setVisibility(View.GONE);
            view.setOnClickListener(null);
        }
    }

    private static void setApproveButtonDrawable(Context context, TextView button, Drawable drawable){
        // The size comes from MainApplication's resources, not from the context argument. Bounds
        // must be set because setCompoundDrawables draws with the drawable's current bounds, for
        // example 13dp by 13dp in pixels.
        int size = MainApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp_13);
        drawable.setBounds(0, 0, size, size);
        button.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Wraps each comma-separated item in single quotes and keeps the commas between items.
     * Example: "a,b,c" becomes "'a','b','c'", and "" becomes "''". Items are not trimmed or
     * escaped.
     */
    public static String addSingleQuotes(String strIn){
        StringBuffer sbuff = new StringBuffer();
        String strs[] = strIn.split(",");
        for(int i=0; i<strs.length; i++){
            // The last item is written without a trailing comma, so the result never ends in ",".
            if((i+1)>=strs.length){
                sbuff.append("'"+strs[i]+"'");
            }else{
                sbuff.append("'"+strs[i]+"',");
            }
        }
        return sbuff.toString();
    }

}
