/*
 * Renders the product rows of a quote approval. Each row holds the product details, an
 * Approve/Reject toggle and a nested supplier list that can be expanded. Per-product UI state is
 * kept in two maps keyed by product id: which button is selected, and whether the supplier section
 * is open. This state lives outside the views, so it survives recycling. Each click writes to a
 * map and calls notifyDataSetChanged, and getView then redraws from the maps.
 * getSelectButtonKeyMap exposes the current choices, and getIsUpdate tells whether any choice was
 * clicked.
 */
package com.sollazo.imanage.quoteapproval.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.quoteapproval.QuoteApprovalInfoRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteApprovalProductListAdapter extends BaseAdapter{

	private Context _context;
	private List<QuoteApprovalInfoRecord> _list;
	private LayoutInflater _inflater;	
	/**
	 * Set to true by any approve or reject click and never reset in this class.
	 */
	private boolean _isUpdate = false;

	/**
	 * Maps product id to whether the supplier section is expanded. Each entry defaults to false on
	 * first render.
	 */
	private Map<String, Boolean> showMoreMap;
	/**
	 * Maps product id to the selected key, seeded from the record's select key on first render.
	 * After that the map wins over the record, so clicks persist across redraws. Records whose ids
	 * filter to the same string share one entry.
	 */
	private Map<String, String> _selectButtonKeyMap;

	public QuoteApprovalProductListAdapter (Context context, List<QuoteApprovalInfoRecord> list) {
		_context = context;
		// A null list becomes an empty list, so getCount returns 0.
		_list = list == null ? new ArrayList<QuoteApprovalInfoRecord>() : list;
		_inflater = LayoutInflater.from(_context);
		showMoreMap = new HashMap<String, Boolean>();
		_selectButtonKeyMap = new HashMap<String, String>();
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

	/**
	 * Returns the live map rather than a copy, so callers see later clicks and can change the
	 * choices.
	 */
	public Map<String, String> getSelectButtonKeyMap() {
		return _selectButtonKeyMap;
	}
	
	public boolean getIsUpdate () {
		return _isUpdate;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A newly inflated row caches its child views in a ViewHolder stored as the tag. Recycled
		// rows reuse that holder, so every view below must be reset on each call.
		if (convertView == null) {
			convertView = _inflater.inflate(R.layout.quote_approval_product_list_item_layout, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.nameTV = (TextView) convertView.findViewById(R.id.tv_name);
			holder.specificationsTV = (TextView) convertView.findViewById(R.id.tv_specifications);
			holder.controlPriceTV = (TextView) convertView.findViewById(R.id.tv_control_price);
			holder.requiredQtyTV = (TextView) convertView.findViewById(R.id.tv_required_qty);
			holder.inventoryRequestedQtyTV = (TextView) convertView.findViewById(R.id.tv_inventory_requested_qty);
			holder.standardPriceTV = (TextView) convertView.findViewById(R.id.tv_standard_price);
			holder.unitListPriceTV = (TextView) convertView.findViewById(R.id.tv_unitlist_price);
			holder.requestedQty = (TextView) convertView.findViewById(R.id.tv_requested_qty);
			holder.moreIV = (ImageView) convertView.findViewById(R.id.iv_more);
			holder.moreLayout = (LinearLayout) convertView.findViewById(R.id.ll_more);
			holder.supplierLayout = (LinearLayout) convertView.findViewById(R.id.ll_supplier);
			holder.supplierListLV = (ListView) convertView.findViewById(R.id.lv_supplier_list);
			holder.approveLayout = (LinearLayout) convertView.findViewById(R.id.ll_approve_layout);
			holder.rejectLayout = (LinearLayout) convertView.findViewById(R.id.ll_reject_layout);
			holder.approveTV = (TextView) convertView.findViewById(R.id.tv_approve);
			holder.rejectTV = (TextView) convertView.findViewById(R.id.tv_reject);
			holder.messageTV = (TextView) convertView.findViewById(R.id.tv_message);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		QuoteApprovalInfoRecord record = _list.get(position);
		
		holder.nameTV.setText(StringUtil.filterNULL(record.getProductName()));    
		holder.specificationsTV.setText(_context.getString(R.string.label_product_specifications) + ": " + StringUtil.transformNULLToLine(record.getSpecifications()));    
		holder.controlPriceTV.setText(_context.getString(R.string.label_product_control_price) + ": " + StringUtil.transformNULLToLine(record.getControlPrice()));    
		holder.requiredQtyTV.setText(_context.getString(R.string.label_product_required_qty) + ": " + StringUtil.transformNULLToLine(record.getRequiredQty()));
		holder.inventoryRequestedQtyTV.setText(_context.getString(R.string.label_product_inventory_requested_qty) + ": " + StringUtil.transformNULLToLine(record.getInventoryRequestedQty()));
		holder.standardPriceTV.setText(_context.getString(R.string.label_product_standard_price) + ": " + StringUtil.transformNULLToLine(record.getStandardPrice()));
		holder.unitListPriceTV.setText(_context.getString(R.string.label_product_unitlist_price) + ": " + StringUtil.transformNULLToLine(record.getUnitListPrice()));
		holder.requestedQty.setText(_context.getString(R.string.label_product_requested_qty) + ": " + StringUtil.transformNULLToLine(record.getRequestedQty()));
		
		final String productId = StringUtil.filterNULL(record.getProductId());
		// Both buttons and the message are hidden and old listeners dropped first, because a
		// recycled row may still carry the previous product's state and handlers.
		holder.approveLayout.setVisibility(View.GONE);
		holder.rejectLayout.setVisibility(View.GONE);
		holder.messageTV.setVisibility(View.GONE);
		holder.approveLayout.setOnClickListener(null);
		holder.rejectLayout.setOnClickListener(null);
		
		// Only the first render of a product seeds its choice from the record.
		if(!_selectButtonKeyMap.containsKey(productId)) {
			_selectButtonKeyMap.put(productId, StringUtil.filterNULL(record.getSelectButtonKey()));
		}
		
		String showButtonKey = StringUtil.filterNULL(record.getShowButtonKey());
		String selectButtonKey = StringUtil.filterNULL(_selectButtonKeyMap.get(productId));
		boolean editAllowed = StringUtil.toBoolean(record.getEditAllowed(), false);
		
		// Editable rows with both keys set get clickable buttons. showButtonKey is tested with
		// contains, but selectButtonKey must match exactly. For example, a show key of
		// "Approve,Reject" with select key "Reject" shows both buttons with Reject highlighted. An
		// editable row with an empty key shows no buttons and no message.
		if(editAllowed && !StringUtil.isEmpty(showButtonKey) && !StringUtil.isEmpty(selectButtonKey)) {
			if(showButtonKey.contains("Approve")) {
				holder.approveLayout.setVisibility(View.VISIBLE);
				if(selectButtonKey.equals("Approve")) {
					holder.approveLayout.setBackgroundResource(R.drawable.select_left_blue_border);
					holder.approveTV.setTextColor(_context.getResources().getColor(R.color.cor1));
				} else {
					holder.approveLayout.setBackgroundResource(R.drawable.select_no_left_blue_border);
					holder.approveTV.setTextColor(_context.getResources().getColor(R.color.cor3));
				}
			}
			if(showButtonKey.contains("Reject")) {
				holder.rejectLayout.setVisibility(View.VISIBLE);
				if(selectButtonKey.equals("Reject")) {
					holder.rejectLayout.setBackgroundResource(R.drawable.select_right_blue_border);
					holder.rejectTV.setTextColor(_context.getResources().getColor(R.color.cor1));
				} else {
					holder.rejectLayout.setBackgroundResource(R.drawable.select_no_right_blue_border);
					holder.rejectTV.setTextColor(_context.getResources().getColor(R.color.cor3));
				}
			}
			
			// Each click records the choice for this row's product, marks the adapter as updated
			// and redraws. Both listeners are attached even when only one button is visible.
			holder.approveLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					_isUpdate = true;
					_selectButtonKeyMap.put(productId, "Approve");
					notifyDataSetChanged();
				}
			});
			
			holder.rejectLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					_isUpdate = true;
					_selectButtonKeyMap.put(productId, "Reject");
					notifyDataSetChanged();
				}
			});
		}
		
		// Read-only rows use the low-contrast drawables and get no listeners. When no buttons are
		// to be shown, the selection appears as Approved or Rejected text instead.
		if(!editAllowed && !StringUtil.isEmpty(selectButtonKey)) {
			if(!StringUtil.isEmpty(showButtonKey)) {
				if(showButtonKey.contains("Approve")) {
					holder.approveLayout.setVisibility(View.VISIBLE);
					if(selectButtonKey.equals("Approve")) {
						holder.approveLayout.setBackgroundResource(R.drawable.select_left_low_blue_border);
						holder.approveTV.setTextColor(_context.getResources().getColor(R.color.cor1));
					} else {
						holder.approveLayout.setBackgroundResource(R.drawable.select_no_left_low_blue_border);
						holder.approveTV.setTextColor(Color.parseColor("#7fdff2"));
					}
				}
				if(showButtonKey.contains("Reject")) {
					holder.rejectLayout.setVisibility(View.VISIBLE);
					if(selectButtonKey.equals("Reject")) {
						holder.rejectLayout.setBackgroundResource(R.drawable.select_right_low_blue_border);
						holder.rejectTV.setTextColor(_context.getResources().getColor(R.color.cor1));
					} else {
						holder.rejectLayout.setBackgroundResource(R.drawable.select_no_right_low_blue_border);
						holder.rejectTV.setTextColor(Color.parseColor("#7fdff2"));
					}
				}
			} else {
				holder.messageTV.setVisibility(View.VISIBLE);
				if(selectButtonKey.equals("Approve")) {
					holder.messageTV.setTextColor(_context.getResources().getColor(R.color.cor24));
					holder.messageTV.setText(R.string.approved);
				}
				
				if(selectButtonKey.equals("Reject")) {
					holder.messageTV.setTextColor(_context.getResources().getColor(R.color.cor20));
					holder.messageTV.setText(R.string.rejected);
				}
			}
		}
		
		// The supplier section starts collapsed.
		if (!showMoreMap.containsKey(productId)) {
            showMoreMap.put(productId, false);
        }
		
		boolean isShowSupplierDetail = StringUtil.toBoolean(showMoreMap.get("" + productId), false);
		holder.supplierLayout.setVisibility(isShowSupplierDetail?View.VISIBLE:View.GONE);
		holder.moreIV.setBackgroundResource(isShowSupplierDetail?R.drawable.attachment_arrow_up:R.drawable.attachment_arrow_down);
		holder.moreLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Flips the stored flag and redraws. The arrow icon and the section's visibility
                // above are both derived from this map.
                showMoreMap.put(productId, (!StringUtil.toBoolean(showMoreMap.get("" + productId), false)));
                notifyDataSetChanged();
            }
        });
		
		// A new supplier adapter is built on every getView, so the nested list always matches the
		// current row's record.
		QuoteApprovalSupplierListAdapter adapter = new QuoteApprovalSupplierListAdapter(_context, record.getSuppliers());
		holder.supplierListLV.setAdapter(adapter);
		
		return convertView;
	}
	
	/**
	 * Child views of one product row, looked up once when the row is inflated.
	 */
	class ViewHolder {

		TextView nameTV;	
		TextView specificationsTV;	
		TextView controlPriceTV;	
		TextView requiredQtyTV;	
		TextView inventoryRequestedQtyTV;	
		TextView standardPriceTV;	
		TextView unitListPriceTV;	
		TextView requestedQty;	
		
		ImageView moreIV;
		LinearLayout moreLayout;
		LinearLayout supplierLayout;
		ListView supplierListLV;
		TextView approveTV;
		TextView rejectTV;
		LinearLayout approveLayout;
		LinearLayout rejectLayout;
		TextView messageTV;
	}
}
