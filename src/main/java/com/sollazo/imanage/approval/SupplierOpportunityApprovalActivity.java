/*
 * Displays the opportunity details of a supplier approval inside ApprovalMainPageActivity, using
 * the response that parent already holds instead of loading one. onCreate takes that response and
 * starts an asynchronous query for the field layout. When onQueryComplete receives the layout, it
 * calls displayData, which picks the hidden fields, cleans the priority text, builds the views
 * through ViewUtil and then adjusts the preselection fields in processSpecalView. Those
 * adjustments must come after ViewUtil has built the views, because they look the fields up by tag
 * in the filled layout.
 */
package com.sollazo.imanage.approval;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.SupplierOpportunityApprovalLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.supplieropportunity.SupplierOpportunityInfo;
import com.sollazo.imanage.xml.response.approval.supplieropportunity.SupplierOpportunityResponse;

import java.util.List;

/**
 * show the opportunity information
 *
 */

public class SupplierOpportunityApprovalActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    private LinearLayout _detailRecrodViewLayout;
    private SupplierOpportunityInfo _info;
    private List _layOutList;
    /**
     * Ids to leave out of the page; null unless the expected result type is Tender.
     */
    private String[] _hideViewID;
    private SupplierOpportunityResponse _response;

    private static final String STRATEGY_EXPECTEDTYPE_TENDER = "Tender";
    private static final String STRATEGY_EXPECTEDTYPE_DEAL = "Deal";
    private static final String STRATEGY_EXPECTEDTYPE_DEALTENDER = "DealTender";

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
        // The parent must be an ApprovalMainPageActivity whose response is a
        // SupplierOpportunityResponse, otherwise these casts throw.
        _response = (SupplierOpportunityResponse) ((ApprovalMainPageActivity) getParent()).getResponse();
        // set the asynchronous process handler
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
        // get Layout data
        _asyncQueryHandler.startQuery(1, null, "queryLayOut", SupplierOpportunityApprovalLayOut.class);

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
                    _layOutList = list;

                    if (_layOutList == null) {
                        return;
                    }

                    // Drawing waits for the layout list, which ViewUtil needs; the response itself
                    // was already available from onCreate.
                    displayData(_response);
                }
        }

    }

    @Override
    public void onQueryForCursorComplete(int token, Object cookie, String name,
            Cursor cursor) {

    }

    private void displayData(SupplierOpportunityResponse response) {
        // The approval info comes from the response's record; a missing info leaves the page
        // empty.
        _info = response.getRecord().getApprovalInfo();
        if (_info == null) {
            return;
        }

        // 如果是当有关销售投标的情况
        if (STRATEGY_EXPECTEDTYPE_TENDER.equals(_info.getExpectedResultType())) {
            // For a Tender type these two field ids are hidden; any other type, Deal included,
            // hides nothing.
            String[] hideIDs = { "-20912", "-20913" };
            _hideViewID = hideIDs;
        }

        // 获取到优先级字段
        String priority = StringUtil.transformNULLToLine(_info.getPriority());
        // Html.fromHtml parses the priority as HTML and toString keeps only its text, so markup is
        // dropped before display; the info object is changed in place.
        _info.setPriority(Html.fromHtml(priority).toString());
        String position = "-";
        ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList, _info, this, _hideViewID, position);

        // 对于个别字段，我们需要进行一些个别的修改工作
        processSpecalView(_info);
    }

    @Override
    public void onValueChanged(String fieldID, boolean is) {
    }

    /**
     * 对于个别字段，我们需要进行一些个别的修改工作
     */
    private void processSpecalView(SupplierOpportunityInfo info) {
        if (info == null) {
            return;
        }

        // set preselection value
        if ("true".equalsIgnoreCase(info.getPreSelection()) || "是".equalsIgnoreCase(info.getPreSelection())) {
            ViewFormField ff = (ViewFormField) _detailRecrodViewLayout.findViewWithTag("-20907");
            ff.setFieldLabel(getString(R.string.pre_selection_suppliers));

            View layout = _detailRecrodViewLayout.findViewWithTag("-20908");
            layout.setVisibility(View.GONE);
        }
    }
}
