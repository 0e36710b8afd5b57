/*
 * Renders the read-only supplier quotes nested under a product row. Each row shows the supplier
 * name and status, unit, currency with unit price, base and remark, plus a non-editable checkbox
 * icon that marks whether the supplier is selected. Rows are recycled through a ViewHolder kept in
 * the view tag. Every field is rewritten on each getView, so no content from a recycled row
 * remains.
 */
package com.sollazo.imanage.quoteapproval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.quoteapproval.QuoteApprovalSupplierItem;

import java.util.ArrayList;
import java.util.List;

public class QuoteApprovalSupplierListAdapter extends BaseAdapter{

	private Context _context;
	private List<QuoteApprovalSupplierItem> _list;
	private LayoutInflater _inflater;
	
	public QuoteApprovalSupplierListAdapter (Context context, List<QuoteApprovalSupplierItem> list) {
		_context = context;
		// A null supplier list, which the product adapter passes straight from the record, becomes
		// empty, so getCount returns 0.
		_list = list == null ? new ArrayList<QuoteApprovalSupplierItem>() : list;
		_inflater = LayoutInflater.from(_context);
	}
	
	@Override
	public int getCount() {
		return _list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return _list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = _inflater.inflate(R.layout.quote_approval_supplier_list_item_layout, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
			holder.unitTV = (TextView) convertView.findViewById(R.id.tv_unit);
			holder.priceTV = (TextView) convertView.findViewById(R.id.tv_price);
			holder.baseTV = (TextView) convertView.findViewById(R.id.tv_base);
			holder.remarkTV = (TextView) convertView.findViewById(R.id.tv_remark);
			holder.selectIV = (ImageView) convertView.findViewById(R.id.iv_select);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		QuoteApprovalSupplierItem item = _list.get(position);
		
		// Name and status are joined with a space, and so are currency and unit price below.
		holder.nameTV.setText(StringUtil.filterNULL(item.getSupplierName()) + " " + StringUtil.filterNULL(item.getDisplayStatus()));    
		holder.unitTV.setText(_context.getString(R.string.label_supplier_unit) + ": " + StringUtil.filterNULL(item.getUnit()));    
		holder.priceTV.setText(_context.getString(R.string.label_supplier_price) + ": " + StringUtil.filterNULL(item.getCurrency()) + " " + StringUtil.filterNULL(item.getUnitPrice()));    
		holder.baseTV.setText(_context.getString(R.string.label_supplier_base) + ": " + StringUtil.transformNULLToLine(item.getBase()));
		holder.remarkTV.setText(_context.getString(R.string.label_supplier_remark) + ": " + StringUtil.transformNULLToLine(item.getRemark()));
		// toBoolean is given false as its default, so the unselected icon is the fallback when the
		// flag does not resolve to true.
		holder.selectIV.setBackgroundResource(StringUtil.toBoolean(item.getIsSecleted(), false) ? R.drawable.checkbox_select_notedit : R.drawable.checkbox_unselect_notedit);
		
		return convertView;
	}
	
	/**
	 * Child views of one supplier row, looked up once when the row is inflated.
	 */
	class ViewHolder {
		
		TextView nameTV;	
		TextView unitTV;	
		TextView priceTV;	
		TextView baseTV;
		TextView remarkTV;
		ImageView selectIV;
	}
}
