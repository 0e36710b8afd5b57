/*
 * Binds a list of ContractListRecord rows into the item_contract_form_list row layout, one row per
 * record. getView reuses recycled rows through a holder kept in the row tag, fills eight text
 * fields and an icon, and colours the status text by both the record's status and the current menu
 * type. The menu type and the record list are shared state: refresh replaces both, addMoredate
 * changes the menu type and appends records, and each ends with notifyDataSetChanged so the list
 * redraws.
 */
package com.sollazo.imanage.contract.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.contract.contants.ContractContrants;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.contract.ContractListRecord;

import java.util.List;

public class ContractFormListAdapter extends BaseAdapter{
	private Context _context;
    private LayoutInflater _inflater;
    /**
     * Backs getCount, getItem and every getView lookup, and getCount calls size() on it directly,
     * so it must be set before the adapter is attached. addMoredate appends into this same list
     * object.
     */
    private List<ContractListRecord> _list;
    private IconHelper _iconHelper; 
    
    /**
     * Compared case-insensitively with MENU_DEAL in getView, so any other value, not only DealQuo,
     * selects the quotation colour rules. The constructor always overwrites this initial value.
     */
    private String _menuType="Deal";
	
	private static final String TYPE_SUCCESSFUL = "Success";
	private static final String TYPE_UNSUCCESSFUL = "UnSuccess";
	private static final String TYPE_APPROVED = "Approve";
	private static final String TYPE_REJECTED = "Reject";
	private static final String TYPE_TERMINATE = "Terminate";

	public ContractFormListAdapter(Context context,String menuType,List<ContractListRecord> list) {
		this._list = list;
		this._context =context;
		this._menuType = menuType;
        this._inflater = LayoutInflater.from(context);
        _iconHelper = IconHelper.getInstance(context);
	}

	public int getCount() {
		return _list.size();
	}
	
	public Object getItem(int position) {
		return _list.get(position);
	}
	
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift after refresh replaces the list.
		return position;
	}
	
	/**
	 * Holder cached in each row's tag so that recycled rows skip the findViewById lookups.
	 */
	class Compent {
		TextView _tv1;
		TextView _tv2;
		TextView _tv3;
		TextView _tv4;
		TextView _tv5;
		TextView _tv6;
		TextView _tv7;
		TextView _tv8;
		ImageView _leftimageview;
	}
	
	public View getView(int position, View view, ViewGroup group) {
		final Compent compent;
		// A null view means no recycled row is available; otherwise the holder stored by an
		// earlier call is reused.
		if (view == null) {
			compent = new Compent();
			view = _inflater.inflate(R.layout.item_contract_form_list,null);
			compent._tv1 = (TextView) view.findViewById(R.id.textinfo1);
			compent._tv2 = (TextView) view.findViewById(R.id.textinfo2);
			compent._tv3 = (TextView) view.findViewById(R.id.textinfo3);
			compent._tv4 = (TextView) view.findViewById(R.id.textinfo4);
			compent._tv5 = (TextView) view.findViewById(R.id.textinfo5);
			compent._tv6 = (TextView) view.findViewById(R.id.textinfo6);
			compent._tv7 = (TextView) view.findViewById(R.id.textinfo7);
			compent._tv8 = (TextView) view.findViewById(R.id.textinfo8);
			compent._leftimageview = (ImageView) view.findViewById(R.id.leftimageview);
			// Storing the holder is what lets the else branch recover the text views; without it
			// getTag would return null for recycled rows.
			view.setTag(compent);
		} else {
			compent = (Compent) view.getTag();
		}
		// Runs on every bind, including reused rows, so the background follows the position rather
		// than the row the view showed last.
		ViewUtil.setBackgroundColor4List(_context, position, view);

		ViewUtil.setText4TextView(compent._tv1, StringUtil.filterNULL(_list.get(position).getStrategyName()));
		ViewUtil.setText4TextView(compent._tv2, StringUtil.filterNULL(_list.get(position).getContractAmount()));
		ViewUtil.setText4TextView(compent._tv3, StringUtil.filterNULL(_list.get(position).getPaymentReceived()));
		compent._tv4.setText(StringUtil.filterNULL(_list.get(position).getStrategyNo()));
		compent._tv5.setText(StringUtil.filterNULL(_list.get(position).getResponsible()));
		compent._tv6.setText(StringUtil.filterNULL(_list.get(position).getCustomers()));
		// Start and end dates are joined as "start ~ end"; unlike the other fields they go to
		// DateUtil without filterNULL.
		compent._tv7.setText(DateUtil.getSystemFromatString(_list.get(position).getStartDate(),true,true)+" ~ "+DateUtil.getSystemFromatString(_list.get(position).getEndDate(),true,true));
		compent._tv8.setText(StringUtil.filterNULL(_list.get(position).getDisplayStatus()));

		// The status goes through filterNULL before the equals checks below, and those checks are
		// case-sensitive, unlike the menu type check.
		String status = StringUtil.filterNULL(_list.get(position).getStatus()); 
        // For deals, Reject and OnHold get cor20, Success, UnSuccess and Terminate get cor24, and
        // any other status, such as Pending, gets cor3. Every branch sets a colour, because a
        // recycled row otherwise keeps the colour of its previous record.
        if (_menuType.equalsIgnoreCase(ContractContrants.MENU_DEAL)) {
        	if (status.equals(ContractContrants.DEAL_STATUE_REJECT) || status.equals(ContractContrants.DEAL_STATUE_ONHOLD)) {	
                compent._tv8.setTextColor(_context.getResources().getColor(R.color.cor20));
            } else if(status.equals(ContractContrants.DEAL_STATUE_SUCCESS) || status.equals(ContractContrants.DEAL_STATUE_UNSUCCESS) ||status.equals(ContractContrants.DEAL_STATUE_TERMINATE)) {
                compent._tv8.setTextColor(_context.getResources().getColor(R.color.cor24));
            } else {
                compent._tv8.setTextColor(_context.getResources().getColor(R.color.cor3));
            }
        } else {//MENU_DEALQUO
        	// For quotations, Reject and Expired get cor20, Terminate gets cor24 and the rest get
        	// cor3, so a quotation with status Success shows in cor3.
        	if (status.equals(ContractContrants.QUODEAL_STATUE_REJECT) || status.equals(ContractContrants.QUODEAL_STATUE_EXPIRED)) {	
                compent._tv8.setTextColor(_context.getResources().getColor(R.color.cor20));
            } else if (status.equals(ContractContrants.QUODEAL_STATUE_TERMINATE)){
                compent._tv8.setTextColor(_context.getResources().getColor(R.color.cor24));
            } else {
                compent._tv8.setTextColor(_context.getResources().getColor(R.color.cor3));
            }
        }

		// Every row gets the same module icon, whatever the record.
		compent._leftimageview.setBackgroundResource(_iconHelper.getListItemIcon("ContractModule"));
		return view;
	}
	
	/**
	 * Keeps the given list reference rather than a copy, so later addMoredate calls append into
	 * the caller's list.
	 */
	public void refresh(String menuType,List<ContractListRecord> list) {
		this._menuType = menuType;
		this._list = list;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Appends a further page to the current list, which must support addAll. With 20 rows shown
	 * and 10 added, the new records take positions 20 to 29.
	 */
	public void addMoredate(String menuType, List<ContractListRecord> list) {
	    this._menuType = menuType;
	    this._list.addAll(list);
	    this.notifyDataSetChanged();
	}
	

}
