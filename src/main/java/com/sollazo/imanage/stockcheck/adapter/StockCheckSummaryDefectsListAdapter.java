/*
 * Binds stock-check summary records to defect-list rows. Each row shows product, storage location,
 * barcode, batch with manufacture date, a serial-number line, currency and a price per unit. Each
 * row is built from one record with "-" fallbacks. The serial line appears only for records
 * flagged as having serial numbers, and then sends taps to OnItemSerialDetailClick; the edit
 * button sends taps to OnItemEditViewClick. A shared itemEdit flag, changed through setItemEdit,
 * shows or hides every row's edit button and triggers a rebind.
 */
package com.sollazo.imanage.stockcheck.adapter;

import android.content.Context;
import android.view.View;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.common.view.adapter.ViewHolder;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSummaryListRecord;

import java.util.List;

public class StockCheckSummaryDefectsListAdapter extends CommonAdapter<StockCheckSummaryListRecord> {
    private Context _context;
    private IconHelper iconHelper;
    private OnItemViewClick onItemViewClick;
    public interface OnItemViewClick {
        public void OnItemEditViewClick(View v,
                                        StockCheckSummaryListRecord item);
        public void OnItemSerialDetailClick(View v,
                                            StockCheckSummaryListRecord item);
    }
    /**
     * Shared by every row and true by default, so edit buttons start visible.
     */
    private boolean itemEdit = true;
    private StockCheckSummaryDefectsListAdapter(Context context, int layoutId,
                                                List<StockCheckSummaryListRecord> datas) {
        super(context, layoutId, datas);
        this._context = context;
        iconHelper = IconHelper.getInstance(context);
    }

    /**
     * Fixes the row layout and stores the callback. A null callback makes both taps do nothing.
     */
    public StockCheckSummaryDefectsListAdapter(Context context,
                                               List<StockCheckSummaryListRecord> datas,OnItemViewClick onItemViewClick) {
        this(context, R.layout.stock_check_summary_defects_list_item_view,datas);
        this.onItemViewClick=onItemViewClick;
    }


    @Override
    protected void convert(ViewHolder viewHolder, final StockCheckSummaryListRecord item, int position) {
        // Example: batch "B9" with a manufacture date gives "B9 (formatted date)". No batch number
        // gives "-" regardless of the date.
        String batch=StringUtil.isEmpty(item.getBatchNo()) ? "-" :
                item.getBatchNo() + (StringUtil.isEmpty(item.getManufactureDate()) ? "" : " (" + DateUtil.getSystemFromatString(item.getManufactureDate(), false, true, false) + ")");
        ViewUtil.setBackgroundColor4List(_context, position, viewHolder.getConvertView());
        // Every row gets the same icon, looked up under the "Product" key.
        viewHolder.setBackgroundRes(R.id.leftimageview, iconHelper.getListItemIcon("Product"));
        // Unlike the fields below it, the product name is set with no "-" fallback.
        viewHolder.setText(R.id.textinfo1, item.getProductName());
        viewHolder.setText(R.id.textinfo2, StringUtil.toString(item.getStorageLoc(),"-"));
        viewHolder.setText(R.id.textinfo3, StringUtil.toString(item.getProductBarCode(),"-"));
        viewHolder.setText(R.id.textinfo4,batch);
        View layout_serial=viewHolder.getView(R.id.layout_serial_whole_line);
        // The flag string is parsed with false as the default, so a missing value hides the serial
        // line entirely.
        layout_serial.setVisibility(StringUtil.toBoolean(item.getHasSerialNo(), false) ? View.VISIBLE : View.GONE);
        // Both branches set text, color, background, icon and listener, because a recycled row
        // keeps the previous record's settings unless each one is overwritten.
        if(StringUtil.toBoolean(item.getHasSerialNo(), false)){
            viewHolder.setTextColor(R.id.textinfo5, _context.getResources().getColor(R.color.cor1));
            viewHolder.setText(R.id.textinfo5,_context.getResources().getString(R.string.stock_check_tab_item_adapter_serial)+"   >");
            viewHolder.setBackgroundColor(R.id.layout_serial,_context.getResources().getColor(R.color.cor10));
            viewHolder.setBackgroundRes(R.id.image_serial,R.drawable.common_item_icon_serial_no_cor1);
            viewHolder.setOnClickListener(R.id.layout_serial, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemViewClick!=null)
                        onItemViewClick.OnItemSerialDetailClick(v,item);
                }
            });
        }else{
            // Clearing the listener stops a reused row from opening serial details for a record
            // that has none.
            viewHolder.setOnClickListener(R.id.layout_serial, null);
            viewHolder.setTextColor(R.id.textinfo5, _context.getResources().getColor(R.color.cor2));
            viewHolder.setText(R.id.textinfo5, "-");
            viewHolder.setBackgroundColor(R.id.layout_serial,_context.getResources().getColor(android.R.color.transparent));
            viewHolder.setBackgroundRes(R.id.image_serial,R.drawable.common_item_icon_serial_no);
        }

        // Here the unit falls back to "-" rather than an empty string, since it follows a slash. A
        // price of 12.5 with unit "box" reads "12.5/box", and with no unit it reads "12.5/-".
        String unit=StringUtil.toString(item.getUnitItemName(),"-");
        viewHolder.setText(R.id.textinfo6, StringUtil.toString(item.getCurrency(),"-"));
        viewHolder.setText(R.id.textinfo7, StringUtil.toString(item.getPrice(),"-") + "/" + unit);

        // The listener captures this row's record, so the callback receives the record bound at
        // the time of the tap.
        viewHolder.setOnClickListener(R.id.editbutton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.OnItemEditViewClick(v, item);
                }
            }
        });
        View imageView_edit = viewHolder.getView(R.id.editbutton);
        // INVISIBLE keeps the button's space, so the row layout stays the same when editing is
        // off.
        imageView_edit.setVisibility(itemEdit?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Applies to every row at once through a full rebind.
     */
    public void setItemEdit(boolean itemEdit){
        this.itemEdit=itemEdit;
        notifyDataSetChanged();
    }
}
