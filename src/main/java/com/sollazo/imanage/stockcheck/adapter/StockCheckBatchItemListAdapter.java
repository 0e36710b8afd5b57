/*
 * Binds stock-check batch records to list rows. Each row shows a radio icon, the batch number with
 * an optional manufacture date, book and current inventory with a unit, and a note. The selected
 * batch is held as a single inventory batch id, set through setCheckItem. Every row compares its
 * own record's id against that id, so only matching rows draw the selected icon. Taps on the radio
 * icon and the edit button go to the OnItemViewClick callback. Both setters call
 * notifyDataSetChanged, so visible rows are rebound with the new selection or edit state.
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
import com.sollazo.imanage.xml.response.stockcheck.StockCheckBatchItemListRecord;

import java.util.List;

public class StockCheckBatchItemListAdapter extends CommonAdapter<StockCheckBatchItemListRecord> {
    private Context _context;
    private IconHelper iconHelper;
    /**
     * Shared by every row and true until setItemEdit changes it, so edit buttons start out
     * visible.
     */
    private boolean itemEdit = true;
    private OnItemViewClick onItemViewClick;
    /**
     * Id of the batch drawn as selected. It is replaced whole by setCheckItem and read by convert
     * for each row.
     */
    private String _inventoryBatchId;

    public interface OnItemViewClick {
        public void OnItemEditViewClick(View v,
                                        final StockCheckBatchItemListRecord item);
        public void OnItemCheckViewClick(View v,
                                        final StockCheckBatchItemListRecord item);
    }
    private StockCheckBatchItemListAdapter(Context context, int layoutId,
                                      List<StockCheckBatchItemListRecord> datas) {
        super(context, layoutId, datas);
        this._context=context;
        iconHelper=IconHelper.getInstance(context);
    }

    /**
     * The only public constructor. It fixes the row layout and stores the callback; a null
     * callback makes both taps do nothing.
     */
    public StockCheckBatchItemListAdapter(Context context,
                                     List<StockCheckBatchItemListRecord> datas,OnItemViewClick onItemViewClick) {
        this(context, R.layout.stock_check_batch_item_list_item_view,datas);
        this.onItemViewClick=onItemViewClick;
    }


    @Override
    protected void convert(ViewHolder viewHolder,final StockCheckBatchItemListRecord item, int position) {
        ViewUtil.setBackgroundColor4List(_context, position, viewHolder.getConvertView());

        // The chosen id and the record's id are compared case-insensitively, and the match picks
        // the selected or unselected radio drawable. Every row runs this check, so changing the id
        // needs a full rebind.
        viewHolder.setImageDrawable(R.id.leftimageview, StringUtil.toString(_inventoryBatchId).equalsIgnoreCase(item.getInventoryBatchId()) ? _context.getResources().getDrawable(R.drawable.icon_field_radio_select) : _context.getResources().getDrawable(R.drawable.icon_field_radio_unselect));

        // The listener captures this row's record, so a tap reports the record bound at that
        // moment, even on a recycled view.
        viewHolder.setOnClickListener(R.id.leftimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.OnItemCheckViewClick(v, item);
                }
            }
        });

        String unit = StringUtil.toString(item.getUnitItemName(), "");

        // Example: batch "B01" with a manufacture date shows "B01 (formatted date)". A record with
        // no batch number shows "-", even if a date is present.
        viewHolder.setText(R.id.textinfo1,
                StringUtil.isEmpty(item.getBatchNo()) ? "-" :
                        item.getBatchNo() + (StringUtil.isEmpty(item.getManufactureDate()) ? "" : " (" + DateUtil.getSystemFromatString(item.getManufactureDate(), false, true, false) + ")"));
        // The quantity and unit are joined with no separator: 5 with unit "kg" reads "5kg". A
        // missing unit falls back to an empty string, leaving the number alone.
        viewHolder.setText(R.id.textinfo2, item.getBookInventory() + unit);
        viewHolder.setText(R.id.textinfo3, item.getCurrentInventory() + unit);
        viewHolder.setText(R.id.textinfo4, item.getNote());

        viewHolder.setOnClickListener(R.id.editbutton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.OnItemEditViewClick(v, item);
                }
            }
        });
        View imageView_edit = viewHolder.getView(R.id.editbutton);
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when editing is switched off.
        imageView_edit.setVisibility(itemEdit?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Only rows whose record id matches itemId show as selected afterwards.
     */
    public void setCheckItem(String itemId){
        this._inventoryBatchId=itemId;
        notifyDataSetChanged();
    }

    public void setItemEdit(boolean itemEdit){
        this.itemEdit=itemEdit;
        notifyDataSetChanged();
    }
}
