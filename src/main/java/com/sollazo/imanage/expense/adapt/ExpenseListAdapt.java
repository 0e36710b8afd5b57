/*
 * Binds a list of ExpenseItem records to rows of the expense list layout, with the purpose as the
 * title and the amount, number, requester, date and status below it. It keeps a reference to the
 * caller's list rather than a copy, and refresh swaps that reference and redraws.
 */
package com.sollazo.imanage.expense.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.expense.ExpenseItem;

import java.util.List;

public class ExpenseListAdapt extends BaseAdapter {
    
    private LayoutInflater _listContainer;
    private List<ExpenseItem> _listItems;
    private Context _context;
    
    public ExpenseListAdapt(Context context, List<ExpenseItem> data) {
        this._listContainer = LayoutInflater.from(context);
        this._listItems = data;
        this._context = context;
    }
    
    @Override
    public int getCount() {
        // Counts the list currently held, so refresh must always be given a list and never null.
        return _listItems.size();
    }
    
    @Override
    public Object getItem(int position) {
        return _listItems.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids follow the list's order.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView itemView = null;
        // A new row is inflated only when none is recycled. Its text views are found once and kept
        // in the tag, and recycled rows read them back from the tag.
        if (convertView == null) {
            convertView = _listContainer.inflate(R.layout.expense_listitem_view, null);
            itemView = new ListItemView();
            itemView.titletext = (TextView) convertView.findViewById(R.id.titletext);
            itemView.textinfo0 = (TextView) convertView.findViewById(R.id.textinfo0);
            itemView.textinfo1 = (TextView) convertView.findViewById(R.id.textinfo1);
            itemView.textinfo2 = (TextView) convertView.findViewById(R.id.textinfo2);
            itemView.textinfo3 = (TextView) convertView.findViewById(R.id.textinfo3);
            itemView.textinfo4 = (TextView) convertView.findViewById(R.id.textinfo4);
            convertView.setTag(itemView);
        } else {
            itemView = (ListItemView) convertView.getTag();
        }
        ExpenseItem expenseitem = _listItems.get(position);
        // The position is passed so the row background can depend on the row's index.
        ViewUtil.setBackgroundColor4List(_context, position, convertView);
        // Each missing value is shown using " -" as the fallback passed in.
        itemView.titletext.setText(StringUtil.toString(expenseitem.getPurpose(), " -"));
        itemView.textinfo0.setText(StringUtil.toString(expenseitem.getAmount(), " -"));
        // An empty expense number is checked first, so it also shows " -" rather than a blank.
        itemView.textinfo1.setText(StringUtil.isEmpty(expenseitem.getExpenseNo()) ? " -" : StringUtil.toString(expenseitem.getExpenseNo(),
                                                                                                               " -"));
        itemView.textinfo2.setText(StringUtil.toString(expenseitem.getRequestor(), " -"));
        itemView.textinfo3.setText(StringUtil.toString(expenseitem.getDate(), " -"));
        itemView.textinfo4.setText(StringUtil.toString(expenseitem.getDisplayStatus(), " -"));
        return convertView;
    }
    
    public void refresh(List<ExpenseItem> data) {
        // The list is replaced, not merged; notifyDataSetChanged makes the list view ask again for
        // the count and the rows.
        _listItems = data;
        notifyDataSetChanged();
    }
    
    /**
     * Holds the six text views of one row, so getView does not search the layout again for
     * recycled rows.
     */
    public class ListItemView {
        public TextView titletext, textinfo0, textinfo1, textinfo2, textinfo3, textinfo4;
    }
}
