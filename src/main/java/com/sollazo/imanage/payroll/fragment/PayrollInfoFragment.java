/*
 * Shows the pay summary for one payout inside a host activity that implements IPayrollTabActvity.
 * onAttach stores the host and a long-click listener. onCreateView inflates the layout once, then
 * initData builds the request from the host's param data, defines six fixed header fields and
 * sends an XML request. The reply reaches onHandlerMessage under the code METHOD_INFO; only a
 * record whose status is Paid gets the title-bar detail action and goes on to updateViewData.
 * Clicking the income or deduction rows opens a detail page for that payout.
 */
package com.sollazo.imanage.payroll.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.component.listener.ShowDetialLongClickListener;
import com.sollazo.imanage.payroll.PayrollDetailInfoActivity;
import com.sollazo.imanage.payroll.PayrollDetailInfoPageActivity;
import com.sollazo.imanage.payroll.interfaces.IPayrollTabActvity;
import com.sollazo.imanage.payroll.interfaces.IPayrollTabFragment;
import com.sollazo.imanage.payroll.model.PayrollParamData;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.payroll.PayrollInfoRequest;
import com.sollazo.imanage.xml.response.payroll.PayrollInfo;
import com.sollazo.imanage.xml.response.payroll.PayrollInfoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PayrollInfoFragment extends BaseApproveFragment implements
        IPayrollTabFragment {

    /**
     * Used both to choose the request in requestByXML and as the requestTag code that identifies the
     * reply in onHandlerMessage.
     */
    private static final int METHOD_INFO = 10;

    /**
     * Compared without regard to case, so "paid" and "PAID" also count as paid.
     */
    public static final String PAY_STATUS_PAID = "Paid";

    /**
     * 当前窗口属性
     */
    private DisplayMetrics _dm;

    /**
     * Kept across view recreation so that inflation and initView run only once per fragment
     * instance.
     */
    private View _rootView;
    /**
     * A new request is built on every initData, and the detail title action reads its payoutId
     * when clicked.
     */
    private PayrollInfoRequest _request;
    /**
     * Assigned from the reply before the status check, so it can hold a record that is not paid.
     */
    private PayrollInfo _info;
    /**
     * Holds the LayOut entries from createLayout; updateViewData refuses to draw while it is null.
     */
    private List _layOutList;

    private IPayrollTabActvity iTabActvity;

    /**
     * The header section and the totals section start hidden in initView and are shown only by
     * updateViewData.
     */
    private ViewGroup baseInfoLayout;
    private ViewGroup downInfoLayout;
    private TextView income, deduction, netPay;
    private TextView  incomeLabel,  deductionLabel,  netPayLabel;

    private TitleBarAction detailInfoAction;
    /**
     * Refilled from the enum on every createLayout; it is cleared first so repeated calls do not
     * add duplicate ids.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();

    /**
     * Fixed field ids for the six header fields, in the same order as the layouts added in
     * createLayout.
     */
    private enum PayrollInfoIds {
        USER_NAME_ID("-100000"), EMPLOYMENT_NO_ID("-100001"), EMPLOYMENT_DATE_ID(
                "-100002"), CURRENCY_ID("-100003"), PERIODSTART_ID("-100004"), PERIODEND_ID(
                "-100005");

        String id;

        PayrollInfoIds(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

    };

    /**
     * The host is cast to IPayrollTabActvity here, and any exception is only printed. The
     * long-click listener must exist before initView attaches it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            _dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
            _showDetialLongClickListener = new ShowDetialLongClickListener(activity);
            iTabActvity = (IPayrollTabActvity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On later calls the cached view is detached from its old parent, because a View that still
     * has a parent cannot be added to another container. initData runs on every call, so each view
     * creation sends the request again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (_rootView == null) {
            _rootView = inflater
                    .inflate(R.layout.payroll_info, container, false);
            initView(_rootView);
        } else {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        initData();
        return _rootView;
    }

    /**
     * Amounts and labels all get the long-click listener. The whole income or deduction row and
     * its amount share one click handler, while net pay has no click handler.
     */
    private void initView(View rootView) {

        baseInfoLayout = (ViewGroup) rootView
                .findViewById(R.id.linearLayout01);
        downInfoLayout = (ViewGroup) rootView
                .findViewById(R.id.linearLayout02);

        income = (TextView) rootView.findViewById(R.id.income);
        deduction = (TextView) rootView.findViewById(R.id.deduction);
        netPay = (TextView) rootView.findViewById(R.id.netpay);

        incomeLabel = (TextView) rootView.findViewById(R.id.payroll_tv_incomes);
        deductionLabel = (TextView) rootView.findViewById(R.id.payroll_tv_deductions);
        netPayLabel = (TextView) rootView.findViewById(R.id.payroll_tv_netpay);

        baseInfoLayout.setVisibility(View.GONE);
        downInfoLayout.setVisibility(View.GONE);



        income.setOnLongClickListener(_showDetialLongClickListener);
        deduction.setOnLongClickListener(_showDetialLongClickListener);
        netPay.setOnLongClickListener(_showDetialLongClickListener);

        incomeLabel.setOnLongClickListener(_showDetialLongClickListener);
        deductionLabel.setOnLongClickListener(_showDetialLongClickListener);
        netPayLabel.setOnLongClickListener(_showDetialLongClickListener);

        rootView.findViewById(R.id.payroll_ly_incomes).setOnClickListener(_incomesOnClick);
        income.setOnClickListener(_incomesOnClick);

        rootView.findViewById(R.id.payroll_ly_deductions).setOnClickListener(_deductionOnClick);
        deduction.setOnClickListener(_deductionOnClick);

        // Built once here but installed in the title bar only in onHandlerMessage, and only for
        // paid records. It reads the payout id from _request when clicked.
        detailInfoAction = new TitleBarBuilder()
                .setTitle(getString(R.string.payroll_info_detailinfo))
                .setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_detailinfo))
                .setIActionClickListener(new IActionClickListener() {
                    @Override
                    public void OnActionClick() {
                        Intent i = new Intent(iTabActvity.getContext(), PayrollDetailInfoActivity.class);
                        i.putExtra("payoutId", _request.getPayoutId());
                        startActivity(i);
                    }
                }).build();

    }

    /**
     * The payout id must be set before requestByXML sends _request, and the layout list must exist
     * before the reply reaches updateViewData.
     */
    private void initData() {
        _request = new PayrollInfoRequest();
        PayrollParamData paramData = (PayrollParamData) iTabActvity.getParamData();
        _request.setPayoutId(paramData.payoutId);
        _layOutList = createLayout();
        requestByXML(METHOD_INFO);
    }

    /**
     * Each field is given its enum id, a type of TEXT or DATE, a property name and a label
     * resource. The list is built fresh on each call.
     */
    private List<LayOut> createLayout() {
        List<LayOut> layoutList = new ArrayList<LayOut>();

        CommonLayOut cLayout = ViewUtil.createSimpleLayout(
                PayrollInfoIds.USER_NAME_ID.getId(), "TEXT", "userName",
                R.string.simple_layout_payroll_info_1, "1");

        CommonLayOut cLayout1 = ViewUtil.createSimpleLayout(
                PayrollInfoIds.EMPLOYMENT_NO_ID.getId(), "TEXT",
                "employmentNo", R.string.simple_layout_payroll_info_2,
                "1");

        CommonLayOut cLayout2 = ViewUtil.createSimpleLayout(
                PayrollInfoIds.EMPLOYMENT_DATE_ID.getId(), "DATE",
                "employmentDate", R.string.simple_layout_payroll_info_3,
                "1");

        CommonLayOut cLayout3 = ViewUtil.createSimpleLayout(
                PayrollInfoIds.CURRENCY_ID.getId(), "TEXT", "currency",
                R.string.simple_layout_payroll_info_4, "1");

        CommonLayOut cLayout4 = ViewUtil.createSimpleLayout(
                PayrollInfoIds.PERIODSTART_ID.getId(), "DATE", "periodStart",
                R.string.simple_layout_payroll_info_5, "1");

        CommonLayOut cLayout5 = ViewUtil.createSimpleLayout(
                PayrollInfoIds.PERIODEND_ID.getId(), "DATE", "periodEnd",
                R.string.simple_layout_payroll_info_6, "1");


        layoutList.add(cLayout);
        layoutList.add(cLayout1);
        layoutList.add(cLayout2);
        layoutList.add(cLayout3);
        layoutList.add(cLayout4);
        layoutList.add(cLayout5);

        _allFiledIdList.clear();
        for (PayrollInfoIds e : PayrollInfoIds.values()) {
            _allFiledIdList.add(e.getId());
        }

        return layoutList;
    }

    /**
     * The progress dialog is shown before dispatch. The reply is posted to _handler with arg1
     * equal to method.
     */
    private void requestByXML(int method) {
        iTabActvity.showProgressDialog();
        switch (method) {
            case METHOD_INFO:
                NetWorkUtil.requestByXML(iTabActvity.getContext(), this._handler, method, "m/mPayrollPayoutAction.do?method=doShowPayrollBaseInfo4Mobile", _request, PayrollInfoResponse.class);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is dismissed first whatever the outcome, and status > 0 marks success. A null reply
     * or record shows the no-records message. For a status of "Unpaid", the detail action is
     * removed, a custom prompt replaces the content and updateViewData is skipped, so both
     * sections stay hidden. setEdit(false) runs before the status check, so it applies to unpaid
     * records as well.
     */
    @Override
    public void onHandlerMessage(int requestTag, int status, Object obj) {
        super.onHandlerMessage(requestTag, status, obj);
        iTabActvity.dismissProgressDialog();
        if (status > 0) {
            switch (requestTag) {
                case METHOD_INFO:
                    PayrollInfoResponse infoRes = (PayrollInfoResponse) obj;
                    if (infoRes == null || infoRes.getRecord() == null) {
                        iTabActvity.displayMessage(R.string.noRecords);
                        iTabActvity.setNoRecord(true);
                        return;
                    }

                    _info = infoRes.getRecord();

                    iTabActvity.setEdit(false);

                    if (!PAY_STATUS_PAID.equalsIgnoreCase(_info.getStatus())) {
                        iTabActvity.setMenu1(null);
                        iTabActvity.setNoRecord(true);
                        iTabActvity.setNoRecordPrompt(getString(R.string.payroll_info_status_waring_nopay));
                        return;
                    }

                    iTabActvity.setMenu1(detailInfoAction);

                    updateViewData();
                    break;

                default:
                    break;
            }
        } else {
            iTabActvity.setNoRecord(true);
        }
    }


    /**
     * Old field views are removed before getPageContent4View rebuilds them from _layOutList and
     * _info; without this, each refresh would stack another copy. The three amounts are passed
     * through StringUtil with "-" as the second argument. The income label falls back to the
     * incomes string, and the other labels fall back to their current captions.
     */
    @Override
    public void updateViewData() {
        super.updateViewData();

        if (_layOutList == null || _info == null) {
            iTabActvity.displayMessage(R.string.noRecords);
            iTabActvity.setNoRecord(true);
            return;
        }
        iTabActvity.setNoRecord(false);
        baseInfoLayout.setVisibility(View.VISIBLE);
        downInfoLayout.setVisibility(View.VISIBLE);


        baseInfoLayout.removeAllViews();
        ViewUtil.getPageContent4View(null, baseInfoLayout, _layOutList, _info, iTabActvity.getContext());

        income.setText(StringUtil.toString(StringUtil.filterNULL(_info.getIncome()), "-"));
        deduction.setText(StringUtil.toString(StringUtil.filterNULL(_info.getDeduction()), "-"));
        netPay.setText(StringUtil.toString(StringUtil.filterNULL(_info.getNetPay()), "-"));

        incomeLabel.setText(StringUtil.toString(StringUtil.filterNULL(_info.getIncomeLable()), getString(R.string.payroll_info_incomes)));
        deductionLabel.setText(StringUtil.toString(StringUtil.filterNULL(_info.getDeductionLable()), deductionLabel.getText().toString()));
        netPayLabel.setText(StringUtil.toString(StringUtil.filterNULL(_info.getNetPayLable()), netPayLabel.getText().toString()));


    }

    /**
     * Left empty: nothing on this screen changes after an approval result.
     */
    @Override
    protected void approvedUpdateView(int arg0, int arg1, Intent arg2) {

    }

    /**
     * Finishes the whole host activity rather than only this fragment.
     */
    @Override
    public void onLeftButtonClick(View v) {
        iTabActvity.getContext().finish();
    }






    /**
     * Assigned in onAttach and shared by all six text views.
     */
    protected View.OnLongClickListener _showDetialLongClickListener;



    /**
     * Opens the income items with itemType "Wages". It takes the payout id from the loaded record,
     * not from _request.
     */
    private View.OnClickListener _incomesOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(iTabActvity.getContext(), PayrollDetailInfoPageActivity.class);
            intent.putExtra("itemType","Wages");
            intent.putExtra("payoutId",_info.getPayoutId());
            intent.putExtra("title",getResources().getString(R.string.payroll_info_detailinfo_incomes));
            startActivity(intent);
        }
    };

    /**
     * Same as the income handler but with itemType "Deduction" and the deductions title.
     */
    private View.OnClickListener _deductionOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(iTabActvity.getContext(), PayrollDetailInfoPageActivity.class);
            intent.putExtra("itemType","Deduction");
            intent.putExtra("payoutId",_info.getPayoutId());
            intent.putExtra("title",getResources().getString(R.string.payroll_info_detailinfo_deductions));
            startActivity(intent);
        }
    };
}
