/*
 * Lists the suppliers of a tender and their preselection analysis, using the TenderResponse held
 * by the parent ApprovalMainPageActivity. No layout is loaded; drawing starts straight from
 * onCreate. displayData first puts one name-and-contact row per supplier into a DetailLayout. It
 * then builds a titled preselection section holding, for each supplier with analysis items, its
 * overall score and one row per item with weight and rating. The section, and each supplier block
 * inside it, is attached only when it has something to show.
 */
package com.sollazo.imanage.approval;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.DetailLayout;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.approval.tender.PreSelectionAnalysisInfo;
import com.sollazo.imanage.xml.response.approval.tender.SuppliersInfo;
import com.sollazo.imanage.xml.response.approval.tender.TenderResponse;

import java.util.List;

public class TendersuppliersActivity extends AbstractImanageActivity {
    private LinearLayout _detailRecrodViewLayout;
    private TenderResponse _response;
    // Suppliers list information
    private List<SuppliersInfo> _suppliers;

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
        // The parent must be an ApprovalMainPageActivity holding a TenderResponse; a null supplier
        // list in its record leaves the screen empty.
        _response = (TenderResponse) ((ApprovalMainPageActivity) getParent()).getResponse();
        _suppliers = _response.getRecord().getSuppliers();

        // Drawing runs straight away because all the data is already in memory.
        displayData();
    }

    /**
     * display the data
     */
    private void displayData() {
        if (_suppliers == null) {
            return;
        }

        // Bottom padding keeps space below the last section added.
        _detailRecrodViewLayout.setPadding(0, 0, 0,
                getResources().getDimensionPixelOffset(R.dimen.dp_11));

        // All contact rows share this one DetailLayout, which is added once after the loop; an
        // empty supplier list still adds an empty one.
        DetailLayout detailLayout = new DetailLayout(this);

        TextView textInfo1, textInfo2;
        ViewGroup layout;
        // Suppliers information
        for (SuppliersInfo info : _suppliers) {
            layout = (ViewGroup) getLayoutInflater().inflate(R.layout.common_layout_approval_item, null);

            textInfo1 = (TextView) layout.findViewById(R.id.textinfo1);
            // The contact goes into textinfo3 of the item layout; textinfo2 is left as the layout
            // defines it.
            textInfo2 = (TextView) layout.findViewById(R.id.textinfo3);

            // supplier name
            textInfo1.setText(info.getName());
            // contacts
            textInfo2.setText(getResources().getString(R.string.tender_contact) + "："
                    + StringUtil.transformNULLToLine(info.getContact()));

            detailLayout.getContentLayout().addView(layout);
        }
        _detailRecrodViewLayout.addView(detailLayout);

        // Pre selection analysis
        ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.frame_with_blueheader, null);
        // The preselection section is built completely before it is decided whether to attach it.
        TextView titleLabel = (TextView) root.findViewById(R.id.titleLabel);
        // set Title "Pre selection analysis "
        titleLabel.setText(R.string.tender_preselectionanalysis);
        // get Content Layout
        ViewGroup content = (ViewGroup) root.findViewById(R.id.activitydisplay);

        TextView name, total;
        TextView itemName, weight, rating;
        LinearLayout tmpLayout;
        ViewGroup itemLayout;
        // b1 records whether any supplier block went into the section; b2 is reset for each
        // supplier and records whether it got at least one item row.
        boolean b1, b2;
        b1 = false;
        // resolve Pre selection analysis items
        List<PreSelectionAnalysisInfo> list;
        for (SuppliersInfo info : _suppliers) {
            layout = (ViewGroup) getLayoutInflater().inflate(R.layout.tender_suppliers_layout_item, null);

            name = (TextView) layout.findViewById(R.id.textinfo_name);
            total = (TextView) layout.findViewById(R.id.textinfo_total);

            // Supplier name
            name.setText(info.getName());
            // total
            total.setText(getResources().getString(R.string.tender_overallscore) + "："
                    + StringUtil.transformNULLToLine(info.getOverallScore()));

            tmpLayout = (LinearLayout) layout.findViewById(R.id.common_content_layout);

            // A null or empty item list leaves b2 false, so that supplier's block is built but
            // never added.
            list = info.getPreSelectionAnalysisItems();
            b2 = false;
            if (list != null) {
                // Pre selection analysis item
                for (PreSelectionAnalysisInfo item : list) {
                    itemLayout = (ViewGroup) getLayoutInflater()
                            .inflate(R.layout.tender_suppliers_selectionanalysis_layout_item, null);

                    // Item Name
                    itemName = (TextView) itemLayout.findViewById(R.id.textinfo1);
                    itemName.setText(item.getName());

                    // Weight
                    weight = (TextView) itemLayout.findViewById(R.id.textinfo2);
                    // Weight and rating are joined to their labels by string concatenation, so
                    // whatever the getters return is shown in its string form.
                    weight.setText(getResources().getString(R.string.tender_weight) + "："
                            + item.getWeight());

                    // Rating
                    rating = (TextView) itemLayout.findViewById(R.id.textinfo3);
                    rating.setText(getResources().getString(R.string.tender_rating) + "："
                            + item.getRating());

                    tmpLayout.addView(itemLayout);
                    b2 = true;
                }
            }

            // add the supplier only when it has analysis items
            if (b2) {
                // For example, with supplier A having two items and supplier B none, only A's
                // block with its two rows is added and the section is attached; with no items at
                // all the section stays detached.
                content.addView(layout);
                b1 = true;
            }
        }

        // add the analysis section only when at least one supplier was added
        if (b1) {
            _detailRecrodViewLayout.addView(root);
        }
    }

}
