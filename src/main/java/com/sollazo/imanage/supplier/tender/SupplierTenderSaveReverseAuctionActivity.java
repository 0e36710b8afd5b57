/*
 * Edit screen for one auction round, opened from the reverse-auction list. It reads the round from
 * the "SupplierTenderRoundInfo" intent extra, shows the round's card with the supplier's own unit
 * price in an editable field, and returns the typed value. Save sends "UnitPrice" and needRefresh
 * = true back to the fragment, which expects request code 100; the left button closes the screen
 * without a result.
 */
package com.sollazo.imanage.supplier.tender;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderRoundInfo;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderSupplierInfo;

import java.util.List;

/**
 * @ClassName: SupplierTenderSaveReverseAuctionActivity
 * @Description: 供應商_報價_反向拍賣_編輯
 */
public class SupplierTenderSaveReverseAuctionActivity extends AbstractImanageActivity implements ValueChangeListener {
    private SupplierTenderRoundInfo _roundInfo;
    private LinearLayout _infoViewLayout;

    private SupplierTenderReverseAuctionFragment.ReverseAuctionViewHolder _viewHodler;

    // layout data
    private LayOut _timeRequiredLayout;
    private LayOut _unitPriceLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra closes the screen at once, before any layout is set.
        _roundInfo = (SupplierTenderRoundInfo) getIntent().getSerializableExtra("SupplierTenderRoundInfo");
        if (_roundInfo == null) {
            finish();

            return;
        }

        this.setContentView(R.layout.acitvity_common_record);
        ((TextView) findViewById(R.id.title)).setText(_roundInfo.getProductName());

        _infoViewLayout = (LinearLayout) findViewById(R.id.detailslistlayout);
        _unitPriceLayout = ViewUtil.createSimpleLayout("-10001", "MONEY", "UnitPrice", R.string.simple_layout_supplier_tender_other_reverse_auction_info_save_1, "1");

        setReverseAuctionView(_roundInfo);
    }

    private void setReverseAuctionView(SupplierTenderRoundInfo info) {
        ViewGroup itemLayout = (ViewGroup) SupplierTenderHelper.getReverseAuctionItemView(info, this, _infoViewLayout);
        // The round's edit button is hidden because this screen is the editor itself.
        itemLayout.findViewById(R.id.button_1).setVisibility(View.GONE);
        ViewGroup parentLayout = (ViewGroup) itemLayout.findViewById(R.id.activitydisplay);
        List<SupplierTenderSupplierInfo> infos = info.getSupplierInfos();
        if (infos == null || infos.isEmpty()) {
            return;
        }

        // find myself info
        SupplierTenderSupplierInfo myself = null;
        // The first entry flagged as own is the one edited; later own entries are ignored.
        for (SupplierTenderSupplierInfo temp : infos) {
            if (StringUtil.toBoolean(temp.getIsMySelf(), false)) {
                myself = temp;
                break;
            }
        }

        if (myself == null) {
            return;
        }

        // create layout
        FormFieldLayout ffl2 = new FormFieldLayout(this, _unitPriceLayout, this);
        ffl2.setValue(myself.getUnitPrice());
        TextView tv2 = (TextView) ffl2.findViewById(R.id.textView2);
        tv2.setGravity(Gravity.CENTER);
        parentLayout.addView(ffl2);

        // The holder keeps the field so the save click reads its current text; _itemId is not set
        // here.
        _viewHodler = new SupplierTenderReverseAuctionFragment.ReverseAuctionViewHolder();
        _viewHodler._productName = myself.getProductName();
        _viewHodler._info = myself;
        _viewHodler._unitPriceFormFieldLayout = ffl2;
    }

    public void onSaveButtonClick(View button) {
        if (_viewHodler == null) {
            this.finish();
            return;
        }

        Intent data = new Intent();
        // The value is read at click time, so whatever is in the field when save is pressed is
        // returned.
        data.putExtra("UnitPrice", _viewHodler._unitPriceFormFieldLayout.getValue());
        data.putExtra("needRefresh", true);
        // The fragment does not check this result code; the needRefresh extra is what makes it
        // apply the price.
        this.setResult(200, data);
        this.finish();
    }

    public void onLeftButtonClick(View button) {
        this.finish();
    }

    /**
     * Edits have no immediate effect here; the value is only read when save is clicked.
     */
    @Override
    public void onValueChanged(String fieldName, boolean required) {}
}
