/*
 * Binds stock-check item records to list rows. Each row shows product, storage location, barcode,
 * batch with manufacture date, a serial-number line, book, current and adjusted inventory with a
 * unit, and a note. Fields are read from one record with "-" fallbacks. The serial line appears
 * only for records flagged as having serial numbers, and then sends taps to
 * OnItemSerialDetailClick; the edit button sends taps to OnItemEditViewClick. A shared itemEdit
 * flag, set through setItemEdit, shows or hides every row's edit button and triggers a rebind.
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
import com.sollazo.imanage.xml.response.stockcheck.StockCheckItemListRecord;

import java.util.List;

public class StockCheckItemListAdapter extends CommonAdapter<StockCheckItemListRecord> {
    private Context _context;
    private IconHelper iconHelper;
    /**
     * Shared by every row and true by default, so edit buttons start visible.
     */
    private boolean itemEdit = true;
    private OnItemViewClick onItemViewClick;

    public interface OnItemViewClick {
        public void OnItemEditViewClick(View v,
                                        final StockCheckItemListRecord item);
        public void OnItemSerialDetailClick(View v,
                                            final StockCheckItemListRecord item);
    }
    private StockCheckItemListAdapter(Context context, int layoutId,
                                      List<StockCheckItemListRecord> datas) {
        super(context, layoutId, datas);
        this._context=context;
        iconHelper=IconHelper.getInstance(context);
    }

    /**
     * Fixes the row layout and stores the callback. A null callback turns both kinds of tap into
     * no-ops.
     */
    public StockCheckItemListAdapter(Context context,
                                     List<StockCheckItemListRecord> datas,OnItemViewClick onItemViewClick) {
        this(context, R.layout.stock_check_item_list_item_view,datas);
        this.onItemViewClick=onItemViewClick;
    }


    @Override
    protected void convert(ViewHolder viewHolder,final StockCheckItemListRecord item, int position) {
        ViewUtil.setBackgroundColor4List(_context, position, viewHolder.getConvertView());
        // Every row gets the same icon, looked up under the "Product" key.
        viewHolder.setBackgroundRes(R.id.leftimageview, iconHelper.getListItemIcon("Product"));
        viewHolder.setText(R.id.textinfo1, StringUtil.toString(item.getProductName(), "-"));
        viewHolder.setText(R.id.textinfo2, StringUtil.toString(item.getStorageLoc(), "-"));
        viewHolder.setText(R.id.textinfo3, StringUtil.toString(item.getProductBarCode(), "-"));
        // Example: batch "L7" with a manufacture date shows "L7 (formatted date)". No batch number
        // gives "-" whatever the date.
        viewHolder.setText(R.id.textinfo4, StringUtil.isEmpty(item.getBatchNo()) ? "-" :
                        item.getBatchNo() + (StringUtil.isEmpty(item.getManufactureDate()) ? "" : " (" + DateUtil.getSystemFromatString(item.getManufactureDate(), false, true, false) + ")"));
        View layout_serial = viewHolder.getView(R.id.layout_serial_whole_line);
        // The flag string is parsed with false as the default, so a missing value hides the whole
        // serial line.
        layout_serial.setVisibility(StringUtil.toBoolean(item.getHasSerialNo(), false) ? View.VISIBLE : View.GONE);
        // Both branches set every attribute of the serial line (text, color, background, icon,
        // listener), because recycled row views keep whatever the previous record left. The else
        // branch also clears the listener, so a reused row cannot open serial details for a record
        // without serials.
        if (StringUtil.toBoolean(item.getHasSerialNo(), false)) {
            viewHolder.setTextColor(R.id.textinfo5, _context.getResources().getColor(R.color.cor1));
            // The label from resources gets a trailing "   >" marker, showing the line is
            // tappable.
            viewHolder.setText(R.id.textinfo5, _context.getResources().getString(R.string.stock_check_tab_item_adapter_serial) + "   >");
            viewHolder.setBackgroundColor(R.id.layout_serial, _context.getResources().getColor(R.color.cor10));
            viewHolder.setBackgroundRes(R.id.image_serial, R.drawable.common_item_icon_serial_no_cor1);
            viewHolder.setOnClickListener(R.id.layout_serial, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClick != null) {
                        onItemViewClick.OnItemSerialDetailClick(v, item);
                    }
                }
            });
        } else {
            viewHolder.setOnClickListener(R.id.layout_serial, null);
            viewHolder.setTextColor(R.id.textinfo5, _context.getResources().getColor(R.color.cor2));
            viewHolder.setText(R.id.textinfo5, "-");
            viewHolder.setBackgroundColor(R.id.layout_serial, _context.getResources().getColor(android.R.color.transparent));
            viewHolder.setBackgroundRes(R.id.image_serial, R.drawable.common_item_icon_serial_no);
        }

        String unit = StringUtil.toString(item.getUnitItemName(), "");
        // An empty quantity shows "-" alone instead of a bare unit. Otherwise the quantity and
        // unit are joined, as in "12pcs".
        viewHolder.setText(R.id.textinfo6, StringUtil.isEmpty(item.getBookInventory())?"-":item.getBookInventory() + unit);
        viewHolder.setText(R.id.textinfo7, StringUtil.isEmpty(item.getCurrentInventory())?"-":item.getCurrentInventory() + unit);
        viewHolder.setText(R.id.textinfo8, StringUtil.isEmpty(item.getAjustInventory())?"-":item.getAjustInventory() + unit);
        // Any minus sign in the adjusted quantity colors it cor40, and everything else uses cor2.
        // Example: "-3" is drawn in cor40, while "3" or an empty value is drawn in cor2.
        viewHolder.setTextColorRes(R.id.textinfo8, StringUtil.toString(item.getAjustInventory()).indexOf("-") >= 0?R.color.cor40:R.color.cor2);
        viewHolder.setText(R.id.textinfo9, StringUtil.toString(item.getNote(), "-"));

        viewHolder.setOnClickListener(R.id.editbutton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.OnItemEditViewClick(v, item);
                }
            }
        });
        View imageView_edit = viewHolder.getView(R.id.editbutton);
        // INVISIBLE keeps the button's space, so columns stay aligned when editing is off.
        imageView_edit.setVisibility(itemEdit ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Applies to all rows at once through a full rebind.
     */
    public void setItemEdit(boolean itemEdit) {
        this.itemEdit = itemEdit;
        notifyDataSetChanged();
    }
}
