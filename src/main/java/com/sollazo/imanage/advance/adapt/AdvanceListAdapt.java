/*
 * Turns a list of AdvanceItem records into rows of the advance_listitem_view layout, one row per
 * item, showing purpose, amount, remaining amount, expense number, requestor, date and status. It
 * keeps a reference to the caller's list rather than a copy. refresh swaps in a new list and tells
 * the attached view to redraw.
 */
package com.sollazo.imanage.advance.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.advance.AdvanceItem;

import java.util.List;

public class AdvanceListAdapt extends BaseAdapter{

    /**
     * Not copied: getCount and getView read the caller's list directly, so it must not be null.
     */
    private List<AdvanceItem> _listItems;

    private LayoutInflater _listContainer;           //视图容器

    private Context _context;

    public AdvanceListAdapt(Context context, List<AdvanceItem> listItems) {
        _listContainer = LayoutInflater.from(context); //创建视图容器并设置上下文
        _listItems = listItems;
        _context = context;
    }

    public int getCount() {
        return _listItems.size();
    }

    public Object getItem(int position) {
        return _listItems.get(position);
    }

    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an item across refreshes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView holderView = null;
        // A view is inflated only when the list offers no recycled row. Recycled rows carry their
        // ListItemView in the tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = _listContainer.inflate(R.layout.advance_listitem_view, null);
            holderView = new ListItemView();
            // Purpose
            holderView.titletext = (TextView) convertView.findViewById(R.id.titletext);
            // Expense Amount
            holderView.textinfo0 = (TextView) convertView.findViewById(R.id.textinfo0);
            // Remaining Amount
            holderView.textinfo1 = (TextView) convertView.findViewById(R.id.textinfo1);
            // Expense No
            holderView.textinfo2 = (TextView) convertView.findViewById(R.id.textinfo2);
            // Requestor
            holderView.textinfo3 = (TextView) convertView.findViewById(R.id.textinfo3);
            // Date
            holderView.textinfo4 = (TextView) convertView.findViewById(R.id.textinfo4);
            // Status
            holderView.textinfo5 = (TextView) convertView.findViewById(R.id.textinfo5);
            convertView.setTag(holderView);
        } else {
            holderView = (ListItemView) convertView.getTag();
        }

        // 取资源
        AdvanceItem list = _listItems.get(position);
        // The background is chosen by position and set on every bind, because a recycled view may
        // have shown another position. Missing fields show the placeholder " -". The remaining
        // amount and expense number use an isEmpty check, and the other fields use
        // StringUtil.toString with that default.
        ViewUtil.setBackgroundColor4List(_context, position, convertView);
        // Purpose
        holderView.titletext.setText(StringUtil.toString(list.getPurpose(), " -"));
        // Amount
        holderView.textinfo0.setText(StringUtil.toString(list.getAmount(), " -"));
        // Remaining Amount
        holderView.textinfo1.setText(StringUtil.isEmpty(list.getRemainAmount()) ? " -" : list.getRemainAmount());
        // Expense No
        holderView.textinfo2.setText(StringUtil.isEmpty(list.getExpenseNo()) ? " -" : list.getExpenseNo());
        // Requestor
        holderView.textinfo3.setText(StringUtil.toString(list.getRequestor(), " -"));
        // Date
        holderView.textinfo4.setText(StringUtil.toString(list.getDate(), " -"));
        // Status
        holderView.textinfo5.setText(StringUtil.toString(list.getDisplayStatus(), " -"));

        return convertView;
    }

    /**
     * Holds the row's TextViews so that a recycled row can be filled without looking them up
     * again.
     */
    public class ListItemView{        //自定义控件集合
        public TextView titletext;
        public TextView textinfo0;
        public TextView textinfo1;
        public TextView textinfo2;
        public TextView textinfo3;
        public TextView textinfo4;
        public TextView textinfo5;
    }

    /**
     * Replaces the list reference instead of copying it; notifyDataSetChanged then makes the
     * ListView rebuild its rows from the new list.
     */
    public void refresh(List<AdvanceItem> listItem) {
        _listItems = listItem;
        notifyDataSetChanged();
    }
}
