/*
 * Binds the serial-number records of a stock check to rows showing storage location, serial number
 * and a selection marker. Three string flags on each record (moved, checked and added) decide the
 * text colors and the marker icon. Taps on the marker area go to OnItemSerialCheckClick unless the
 * serial is flagged as moved. setItemEdit turns marker clickability on or off for every row and
 * rebinds them.
 */
package com.sollazo.imanage.stockcheck.adapter;

import android.content.Context;
import android.view.View;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.common.view.adapter.ViewHolder;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSerialItemListRecord;

import java.util.List;

public class StockCheckSerialItemListAdapter extends CommonAdapter<StockCheckSerialItemListRecord> {
    private Context _context;
    private IconHelper iconHelper;
    private OnItemViewClick onItemViewClick;
    public interface OnItemViewClick {
        public void OnItemSerialCheckClick(View v,
                                           StockCheckSerialItemListRecord item);
    }
    /**
     * Shared by every row and true by default, so markers start out tappable.
     */
    private boolean itemEdit = true;
    private StockCheckSerialItemListAdapter(Context context, int layoutId,
                                            List<StockCheckSerialItemListRecord> datas) {
        super(context, layoutId, datas);
        this._context = context;
        iconHelper = IconHelper.getInstance(context);
    }

    public StockCheckSerialItemListAdapter(Context context,
                                           List<StockCheckSerialItemListRecord> datas,OnItemViewClick onItemViewClick) {
        this(context, R.layout.stock_check_item_list_serial_view,datas);
        this.onItemViewClick=onItemViewClick;
    }


    @Override
    protected void convert(ViewHolder viewHolder, final StockCheckSerialItemListRecord item, int position) {
        boolean isMoveSerial = StringUtil.toBoolean(item.getIsMoveSerial(),false);
        // Moved serials draw their storage location in cor3, all others in cor2.
        viewHolder.setTextColor(R.id.tv_storageloc,isMoveSerial?_context.getResources().getColor(R.color.cor3):_context.getResources().getColor(R.color.cor2));
        viewHolder.setText(R.id.tv_storageloc,StringUtil.toString(item.getStorageLoc(),"-"));
        viewHolder.setText(R.id.tv_serial,StringUtil.toString(item.getSerialNo(),"-"));

        // Checked serials use cor24. The check below overrides this with cor10 when the serial is
        // both checked and added, so these two calls must stay in this order.
        viewHolder.setTextColor(R.id.tv_serial,StringUtil.toBoolean(item.getIsCheckSerial(), false) ? _context.getResources().getColor(R.color.cor24) : _context.getResources().getColor(R.color.cor2));
        if(StringUtil.toBoolean(item.getIsCheckSerial(), false)&&StringUtil.toBoolean(item.getIsAddSerial(),false)){
            viewHolder.setTextColor(R.id.tv_serial,_context.getResources().getColor(R.color.cor10));
        }
        // Marker choice: unchecked gives the unselected icon; checked and moved gives the disabled
        // selected icon; any other checked serial gives the selected icon.
        viewHolder.setBackgroundRes(R.id.select_image, StringUtil.toBoolean(item.getIsCheckSerial(), false) ? (StringUtil.toBoolean(item.getIsMoveSerial(), false) ? R.drawable.icon_select_point_selected_disable : R.drawable.icon_select_point_selected) : R.drawable.icon_select_point_unselect);
        viewHolder.setOnClickListener(R.id.select_image_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moved serials never reach the callback, which matches their disabled marker.
                if (onItemViewClick!= null&&!StringUtil.toBoolean(item.getIsMoveSerial(), false)) {
                    onItemViewClick.OnItemSerialCheckClick(v,item);
                }
            }
        });
        // This must come after setOnClickListener, because setting a listener makes a view
        // clickable. With itemEdit false, the area stops taking taps.
        viewHolder.getView(R.id.select_image_layout).setClickable(itemEdit);
    }

    public void setItemEdit(boolean itemEdit){
        this.itemEdit=itemEdit;
        notifyDataSetChanged();
    }
}
