/*
 * Lists the delivery arrangements of one PO, identified by the record id given to the constructor,
 * and turns taps on a row into screen navigation. getView binds each PODeliveryArrangeItem into a
 * cached ListItemView: it sets the status badge text, marks rows that have no delivery notes, and
 * alternates the row background colours. Two shared click listeners read the row position back
 * from the tapped view's tag, so getView must set that tag before it attaches a listener. The
 * send-count area opens the delivery note list. The status badge opens either the new-delivery
 * editor or the arrangement detail page, depending on the item's can-deliver flag and its status.
 */
package com.sollazo.imanage.purcharseorder.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.purcharseorder.POArrangeInfoActivity;
import com.sollazo.imanage.purcharseorder.PurOrderDeliverArrangeSendEditActivity;
import com.sollazo.imanage.purcharseorder.PurOrderDeliverArrangeSendListActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.xml.response.po.PODeliveryArrangeItem;

import java.util.List;

/**
 *
 * PO交货安排列表数据适配器
 *
 */
public class PODeliverArrangeItemAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Context _context;
    /**
     * 布局编辑
     */
    private LayoutInflater _listContainer;
    /**
     * 资源
     */
    private int _itemViewResource;
    /**
     * 数据集
     */
    private List<? extends Object> _data;

    /**
     * PO id
     */
    private String _recordId;

    /**
     * 实例化Adapter
     *
     * @param context
     * @param data
     * @param resource
     */
    public PODeliverArrangeItemAdapter(Context context, List<? extends Object> data, int resource, String recordId) {
        this._context = context;
        _listContainer = LayoutInflater.from(context);
        _data = data;
        _itemViewResource = resource;
        // This PO id goes into every started activity: as "recordId" for the list and the editor,
        // and as "poID" for the detail page.
        _recordId = recordId;
    }

    /**
     * 获取数据集
     */
    @Override
    public int getCount() {
        return _data.size();
    }

    @Override
    public Object getItem(int position) {
        return _data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as item ids, so an id stays tied to an element only while the list order
        // is unchanged.
        return position;
    }

    /**
     * 自定义控件集合
     */
    public class ListItemView {
        //订单记录ID
        public TextView _recordId;
        //供货时间
        public TextView _datatime;
        //订单状态
        public TextView _orderstatus;
        //送货单个数
        public TextView _sendcount;
        //item
        public ImageView _recordItem;

        public RelativeLayout _arrangeLayout;

        /**
         * Container around the send count; it gets a position tag and sendListListener only when
         * the count is not zero.
         */
        public RelativeLayout _sendcountLayout;

        /**
         * Send count text colours and chevron background as inflated from the layout.
         */
        public ColorStateList _sendcountColors;
        public Drawable _recordItemBackground;
    }

    /**
     * 送货单个数
     */
    View.OnClickListener sendListListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row position set in getView, and the element at that position is cast
            // to PODeliveryArrangeItem, so the cast fails for any other element type.
            int p = (Integer) v.getTag();
            PODeliveryArrangeItem item = (PODeliveryArrangeItem) _data.get(p);
            //点击送货单个数进入送货单列表
            Intent intent = new Intent(_context, PurOrderDeliverArrangeSendListActivity.class);
            // The "isNew" flag is passed as the string "true", not as a boolean extra, so the
            // receiving screen has to read it as a string.
            intent.putExtra("isNew", "true");
            intent.putExtra("recordId", _recordId);
            intent.putExtra("arrangeID", item.getPoArrangeId());
            _context.startActivity(intent);
        }
    };

    View.OnClickListener arrangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int p = (Integer) v.getTag();
            PODeliveryArrangeItem item = (PODeliveryArrangeItem) _data.get(p);
            // Example routing: can-deliver "1" with status "0" opens the editor; can-deliver "1"
            // with status "2" opens the detail page; can-deliver "0" opens the detail page
            // whatever the status is.
            if ("1".equals(item.getPoArrangeCanDelivery())) {
                if (!"2".equals(item.getPoArrangeStatus())) {
                    //点击待完成按钮，进入新建送货单页面
                    Intent intent = new Intent(_context, PurOrderDeliverArrangeSendEditActivity.class);
                    intent.putExtra("isNew", "true");
                    intent.putExtra("recordId", _recordId);
                    intent.putExtra("arrangeID", item.getPoArrangeId());
                    _context.startActivity(intent);
                } else {
                    //点击已完成按钮，进入送货单安排详细页面
                    Intent intent = new Intent(_context, POArrangeInfoActivity.class);
                    // For the detail page, "recordId" carries the arrangement id and the PO id
                    // moves to "poID", the reverse of the editor intent where "recordId" is the PO
                    // id.
                    intent.putExtra("recordId", item.getPoArrangeId());
                    intent.putExtra("poID", _recordId);
                    // The detail page gets its title text from the po_deliveryarrange string
                    // resource.
                    intent.putExtra("name", _context.getString(R.string.po_deliveryarrange));
                    _context.startActivity(intent);
                }
            } else {
                //不可送货时，进入送货单安排详细页面
                Intent intent = new Intent(_context, POArrangeInfoActivity.class);
                intent.putExtra("recordId", item.getPoArrangeId());
                intent.putExtra("poID", _recordId);
                intent.putExtra("name", _context.getString(R.string.po_deliveryarrange));
                _context.startActivity(intent);
            }

        }
    };

    /**
     * 获取信息
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        //第一次加载适配器的时候convertView为空。
        if (convertView == null) {
            convertView = _listContainer.inflate(this._itemViewResource, null);
            listItemView = new ListItemView();
            //订单记录ID
            listItemView._recordId = (TextView) convertView.findViewById(R.id.recordId);
            //供货时间
            listItemView._datatime = (TextView) convertView.findViewById(R.id.poitem_datatime);
            //订单状态
            listItemView._orderstatus = (TextView) convertView.findViewById(R.id.poitem_status);
            //送货单个数
            listItemView._sendcount = (TextView) convertView.findViewById(R.id.textinfo1);
            listItemView._recordItem = (ImageView) convertView.findViewById(R.id.chevron);
            listItemView._arrangeLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);
            listItemView._sendcountLayout = (RelativeLayout) convertView.findViewById(R.id.relativeLayout2);
            listItemView._sendcountColors = listItemView._sendcount.getTextColors();
            listItemView._recordItemBackground = listItemView._recordItem.getBackground();
            convertView.setTag(listItemView);

        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (_data.get(position) instanceof PODeliveryArrangeItem) {
            PODeliveryArrangeItem item = (PODeliveryArrangeItem) _data.get(position);
            listItemView._recordId.setText(item.getPoArrangeId());
            // The planned send time is reformatted by DateUtil.getSystemFromatString with the flag
            // true before it is shown.
            listItemView._datatime.setText(DateUtil.getSystemFromatString(item.getPoPlansentTime(), true));
            // Status "2" shows the po_done text and any other status shows po_pending; both
            // branches also reset the colour and background, because a recycled row may carry
            // earlier styling.
            if ("2".equals(item.getPoArrangeStatus())) {
                listItemView._orderstatus.setText(_context.getString(R.string.po_done));
                listItemView._orderstatus.setTextColor(_context.getResources().getColor(R.color.cor1));
                listItemView._orderstatus.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.blue_btn));
            } else {
                listItemView._orderstatus.setText(_context.getString(R.string.po_pending));
                listItemView._orderstatus.setTextColor(_context.getResources().getColor(R.color.cor1));
                listItemView._orderstatus.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.blue_btn));
            }

            // The arrangement count is parsed with Integer.parseInt, so it must be a numeric
            // string. A count of zero sets colour cor13 on the text and the wufahuo drawable on
            // the chevron, and clears the listener; a nonzero count restores the inflated styling.
            if (Integer.parseInt(item.getPoArrangeCount()) == 0) {
                listItemView._sendcount.setTextColor(_context.getResources().getColor(R.color.cor13));
                listItemView._recordItem.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.wufahuo));
                listItemView._sendcountLayout.setOnClickListener(null);
            } else {
                listItemView._sendcount.setTextColor(listItemView._sendcountColors);
                listItemView._recordItem.setBackgroundDrawable(listItemView._recordItemBackground);
                listItemView._sendcountLayout.setTag(position);
                listItemView._sendcountLayout.setOnClickListener(sendListListener);
            }
            // Items whose can-deliver flag is not "1" always show the po_done text, overriding the
            // status text set above; this matches arrangeListener, which sends such items to the
            // detail page.
            if (!"1".equals(item.getPoArrangeCanDelivery())) {
                listItemView._orderstatus.setText(_context.getString(R.string.po_done));
                listItemView._orderstatus.setTextColor(_context.getResources().getColor(R.color.cor1));
                listItemView._orderstatus.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.blue_btn));
            }

        }

        // The badge's position tag is set on every bind, so a recycled badge reports its current
        // row to arrangeListener.
        listItemView._orderstatus.setTag(position);
        listItemView._orderstatus.setOnClickListener(arrangeListener);


        // Odd positions get colour cor8 and even positions cor1; for example rows 0, 2 and 4 get
        // cor1 and rows 1 and 3 get cor8. The colour is set on every bind because recycled rows
        // keep their old background.
        if (position % 2 != 0) {
            convertView.setBackgroundColor(_context.getResources().getColor(R.color.cor8));
        } else {
            convertView.setBackgroundColor(_context.getResources().getColor(R.color.cor1));
        }

        return convertView;
    }
}
