/*
 * Shows a tender awaiting approval inside ApprovalMainPageActivity, using the TenderResponse the
 * parent already holds. onCreate stores that response and asks ApprovalProcess asynchronously for
 * the field layout, and onQueryComplete keeps the layout and calls displayData. displayData
 * chooses which field ids to hide from the predecessor type and the request genre, lets ViewUtil
 * build the fields, then appends one block per tender stage through setTenderStepData. Stage
 * blocks follow the fields in the order of the calls, and a stage with no data is skipped.
 */
package com.sollazo.imanage.approval;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.TenderApprovalLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.tender.TenderInfo;
import com.sollazo.imanage.xml.response.approval.tender.TenderResponse;
import com.sollazo.imanage.xml.response.approval.tender.TenderStep;

import java.util.List;

/**
 * The page is to display the information related to the approval of Tender
 *
 */
public class TenderApprovalActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    private LinearLayout _detailRecrodViewLayout;
    private TenderInfo _info;
    private List _layOutList;
    /**
     * Taken from the parent in onCreate and read only once the layout query has completed.
     */
    private TenderResponse _response;

    // Type Genre, is included in a procurement strategy
    private static final String OBJ_TYPE_STRATEGY = "Strategy";
    // procurement plan related
    private static final String OBJ_TYPE_PURCHASEPLAN = "PurchasePlan";
    // the related work
    private static final String OBJ_TYPE_JOB_STATUS_CHANAGE = "Job";
    // RFI request type, information collection
    private static final String RFI_REQUESTTYPE_INFOMATION = "Infomation";
    // RFI request type, the need for a proposal entrusted to supply
    private static final String RFI_REQUESTTYPE_PROPOSAL = "Proposal";
    // RFI request type, the need for the supply of quotes
    private static final String RFI_REQUESTTYPE_QUOTATION = "Quotation";

    /**
     * 创建的时候调用
     *
     * @param savedInstanceState
     *            保存Activity的上一个状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_framework_detail);

        _detailRecrodViewLayout = (LinearLayout) this.findViewById(R.id.recordlistviewdisplay);
        // Casts the parent and its response; any other parent or response type throws here.
        _response = (TenderResponse) ((ApprovalMainPageActivity) getParent()).getResponse();

        // set the asynchronous process handler
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
        // get Layout data
        _asyncQueryHandler.startQuery(1, null, "queryLayOut", TenderApprovalLayOut.class);
    }

    @Override
    public void onInsertComplete(int token, Object cookie, String name, long id) {

    }

    @Override
    public void onUpdateComplete(int token, Object cookie, String name, int count) {

    }

    @Override
    public void onDeleteComplete(int token, Object cookie, String name, int count) {

    }

    @Override
    public void onQueryComplete(int token, Object cookie, String name, List list) {
        switch (token) {
            case 1:
                if (name.equals("queryLayOut")) {
                    Log.d(TAG, "###########Set LayOut Data#########");
                    // A null layout list ends here without drawing, and _layOutList keeps its
                    // previous value.
                    if (list == null) {
                        return;
                    }

                    _layOutList = list;
                    displayData(_response);
                }
        }

    }

    @Override
    public void onQueryForCursorComplete(int token, Object cookie, String name,
            Cursor cursor) {

    }

    /**
     * display the data
     *
     * @param record
     */
    private void displayData(TenderResponse record) {
        // A missing info ends drawing before any fields or stages are added.
        _info = record.getRecord().getApprovalInfo();

        if (_info == null) {
            return;
        }

        String[] hideID = null;
        // Each known predecessor genre hides two of -21206, -21207 and -21208; an unknown or null
        // genre hides all three. For example, genre Strategy hides -21207 and -21208 and keeps
        // -21206.
        if (OBJ_TYPE_STRATEGY.equals(_info.getPredecessorTypeGenre())) {
            String[] array = { "-21207", "-21208" };
            hideID = array;
        } else if (OBJ_TYPE_PURCHASEPLAN.equals(_info.getPredecessorTypeGenre())) {
            String[] array = { "-21206", "-21207" };
            hideID = array;
        } else if (OBJ_TYPE_JOB_STATUS_CHANAGE.equals(_info.getPredecessorTypeGenre())) {
            String[] array = { "-21206", "-21208" };
            hideID = array;
        } else {
            String[] array = { "-21206", "-21207", "-21208" };
            hideID = array;
        }

        // 不需要提供报价的时候，额外隐藏 -21213 字段
        if (!RFI_REQUESTTYPE_QUOTATION.equals(_info.getRequestForGenre())) {
            String[] newHideIDs = new String[hideID.length + 1];
            for (int i = 0; i < hideID.length; i++) {
                newHideIDs[i] = hideID[i];
            }
            newHideIDs[hideID.length] = "-21213";
            hideID = newHideIDs;
        }
        String position = "-";
        ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList, _info, this, hideID, position);
        // Stages are appended after the generated fields in this fixed order: preparation,
        // issuing, supplier reply, evaluation, optional reverse auction, final selection and
        // announcement.
        setTenderStepData(R.string.tender_documentpreparation, _detailRecrodViewLayout,
                _info.getDocumentPreparation());

        setTenderStepData(R.string.tender_issuingtosuppliers, _detailRecrodViewLayout, _info.getIssuingToSuppliers());

        // Quotation requests show the supplier quotation stage and every other genre shows the
        // supplier responses stage, so at most one of the two appears.
        if (RFI_REQUESTTYPE_QUOTATION.equals(_info.getRequestForGenre())) {
            setTenderStepData(R.string.tender_suppliercommitquotation, _detailRecrodViewLayout,
                    _info.getSupplierCommitQuotation());
        } else {
            setTenderStepData(R.string.tender_responsesfromsuppliers, _detailRecrodViewLayout,
                    _info.getResponsesFromSuppliers());
        }

        setTenderStepData(R.string.tender_evaluation, _detailRecrodViewLayout, _info.getEvaluation());

        // 当Reverse Auction选择是的时候
        if ("true".equals(_info.getReverseAuctionSelect())) {
            setTenderStepData(R.string.tender_reverseauction, _detailRecrodViewLayout, _info.getReverseAuction());
        }

        setTenderStepData(R.string.tender_finalselection, _detailRecrodViewLayout, _info.getFinalSelection());
        setTenderStepData(R.string.tender_announcement, _detailRecrodViewLayout, _info.getAnnouncement());

    }

    /**
     * To be one of the stages of the data display
     *
     * @param title
     *            阶段标题的字符串资源
     * @param parent
     *            组件的父组件
     * @param data
     *            阶段数据
     */
    private void setTenderStepData(int title, LinearLayout parent, TenderStep data) {
        // A null step adds nothing, so a missing stage leaves no block.
        if (data == null) {
            return;
        }

        int paddingTop = getResources().getDimensionPixelOffset(R.dimen.dp_11);
        // 获取到填充布局
        ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.approval_tender_step_layout, null);

        // Each call inflates a fresh step view with no parent, so the block is placed only by the
        // addView at the end.
        TextView titleLabel = (TextView) layout.findViewById(R.id.titleLabel);
        titleLabel.setText(title);

        TextView startDate = (TextView) layout.findViewById(R.id.textinfo1);
        // The deadline is formatted by DateUtil with true as its second argument and then passed
        // through StringUtil.filterNULL; the responsible person goes through filterNULL the same
        // way.
        startDate.setText(StringUtil.filterNULL(DateUtil.getSystemFromatString(data.getDeadline(), true)));

        TextView responsiblePerson = (TextView) layout.findViewById(R.id.textinfo2);
        responsiblePerson.setText(StringUtil.filterNULL(data.getResponsiblePerson()));

        // 清除内边距
        layout.setPadding(0, 0, 0, 0);
        // The block is added at the end of parent, which is why displayData's call order decides
        // the order on screen.
        parent.addView(layout);
    }

    @Override
    public void onValueChanged(String fieldID, boolean is) {
    }

}
