/*
 * Shows stock-check summary records as list rows: product name, location, barcode, batch with
 * manufacture date, serial-number link, unit price, book/current/adjusted quantities and a profit
 * or loss badge. The list framework calls convert once per visible row, and the adapter fills the
 * recycled views from that row's record. Taps on the serial area and the edit button go to the
 * OnItemViewClick callback given at construction, along with the row's record. The unit price
 * column depends on a flag that can be switched at any time, and switching it redraws the list.
 */
package com.sollazo.imanage.stockcheck.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.common.view.adapter.ViewHolder;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSummaryListRecord;

import java.util.List;

public class StockCheckSummaryListAdapter extends CommonAdapter<StockCheckSummaryListRecord> {

	/**
	 * Callback for row taps; each method receives the tapped view and the record bound to that
	 * row.
	 */
	public interface OnItemViewClick{
		public void OnItemEditViewClick(View view, StockCheckSummaryListRecord item);

		public void OnItemSerialDetailClick(View view, StockCheckSummaryListRecord item);
	}
	private OnItemViewClick onItemViewClick;
	private IconHelper    iconHelper;
	private Context       _context;
	/**
	 * Starts true, so prices show until setIsShowUnitPrice(false) is called.
	 */
	private boolean isShowUnitPrice = true;
	
	/**
	 * Private so every instance uses the fixed row layout through the public constructor.
	 */
	private StockCheckSummaryListAdapter(Context context, int layoutId, List<StockCheckSummaryListRecord> datas) {
		super(context, layoutId, datas);
		_context = context;
		iconHelper = IconHelper.getInstance(context);
	}

	public StockCheckSummaryListAdapter(Context context,
			List<StockCheckSummaryListRecord> datas, OnItemViewClick onItemViewClick) {
		this(context, R.layout.stock_check_summary_list_item_view, datas);
		this.onItemViewClick = onItemViewClick;
	}

	@Override
	protected void convert(ViewHolder viewHolder, final StockCheckSummaryListRecord item, int position) {
		// A missing batch number gives "-" even if a manufacture date exists; with batch "B01" and
		// a date, the text becomes "B01 (" + formatted date + ")".
		String batchStr = StringUtil.isEmpty(item.getBatchNo())? "-" : ( 
				          item.getBatchNo()+ 
				          (StringUtil.isEmpty(item.getManufactureDate())? 
				          "" : " (" + DateUtil.getSystemFromatString(item.getManufactureDate(), false, true, false) +")"));
		
		ViewUtil.setBackgroundColor4List(_context, position, viewHolder.getConvertView());
		viewHolder.setBackgroundRes(R.id.leftimageview, iconHelper.getListItemIcon("Product"));
		viewHolder.setText(R.id.textinfo1,  item.getProductName());
		viewHolder.setText(R.id.textinfo2,  StringUtil.toString(item.getStorageLoc(), "-"));
		viewHolder.setText(R.id.textinfo3,  StringUtil.toString(item.getProductBarCode(), "-"));
		viewHolder.setText(R.id.textinfo4,  batchStr);
		
		// The serial row is shown only when the hasSerialNo string parses as true; anything empty
		// or unparseable counts as false.
		viewHolder.getView(R.id.layout_serial_whole_line).setVisibility(
				StringUtil.toBoolean(item.getHasSerialNo(), false)?View.VISIBLE: View.GONE);
		
		if(StringUtil.toBoolean(item.getHasSerialNo(), false)) {
			viewHolder.setTextColor(R.id.textinfo5, _context.getResources().getColor(R.color.cor1));
			viewHolder.setText(R.id.textinfo5, 
					_context.getResources().getString(R.string.stock_check_tab_item_adapter_serial)+ "   >");
			viewHolder.setBackgroundColor(R.id.layout_serial, 
					_context.getResources().getColor(R.color.cor10));
			viewHolder.setBackgroundRes(R.id.image_serial, 
					R.drawable.common_item_icon_serial_no_cor1);

			viewHolder.setOnClickListener(R.id.layout_serial, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(onItemViewClick != null) {
						onItemViewClick.OnItemSerialDetailClick(v, item);
					}
				}
			});
		} else {
			// Every style and the listener are reset in this branch because row views are
			// recycled, and a view last bound to a serial item would otherwise keep its link and
			// colours.
			viewHolder.setOnClickListener(R.id.layout_serial, null);
			viewHolder.setTextColor(R.id.textinfo5, _context.getResources().getColor(R.color.cor2));
			viewHolder.setText(R.id.textinfo5, "-");
			viewHolder.setBackgroundColor(R.id.layout_serial, 
					_context.getResources().getColor(android.R.color.transparent));
			viewHolder.setBackgroundRes(R.id.image_serial, 
					R.drawable.common_item_icon_serial_no);
		}
		
		if(isShowUnitPrice) {
			// With currency "$", price "12.5" and unit "pcs", this shows "$12.5/pcs"; an empty
			// price shows "-" whatever the currency or unit.
			viewHolder.setText(R.id.textinfo6, StringUtil.isEmpty(item.getPrice())? "-" : 
			   		                           StringUtil.toString(item.getCurrency()) + item.getPrice() +"/"+
			   		                           StringUtil.toString(item.getUnitItemName(), "-"));
		} else {
			viewHolder.setText(R.id.textinfo6, "-");
		}
		
		
		// The unit name defaults to an empty string here, so quantities print bare, e.g. "5"
		// rather than "5-".
		String unitName = StringUtil.toString(item.getUnitItemName(), "");
		viewHolder.setText(R.id.textinfo7,  StringUtil.isEmpty(item.getBookInventory())? "-" : item.getBookInventory()+unitName);
		viewHolder.setText(R.id.textinfo8,  StringUtil.isEmpty(item.getCurrentInventory())? "-" : item.getCurrentInventory()+unitName);
		viewHolder.setText(R.id.textinfo9,  StringUtil.isEmpty(item.getAjustInventory())? "-" : item.getAjustInventory()+unitName);
		// Any "-" in the adjustment text, such as "-3", switches it to cor40; all other values use
		// cor2.
		viewHolder.setTextColorRes(R.id.textinfo9, 
				((StringUtil.toString(item.getAjustInventory()).indexOf("-") >= 0)? R.color.cor40 : R.color.cor2));
		
		// The listener is bound to this row's item on every bind, so a recycled view always
		// reports its current record.
		viewHolder.setOnClickListener(R.id.editbutton, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onItemViewClick != null) {
					onItemViewClick.OnItemEditViewClick(v, item);
				}
			}
		});
		
		viewHolder.getView(R.id.editbutton).setVisibility(View.INVISIBLE);
		ImageView imageView = (ImageView) viewHolder.getView(R.id.imageView10);
		TextView textView   = (TextView) viewHolder.getView(R.id.textinfo10);
		getSummaryView(imageView, textView, item.getSummaryType());
	}
	
	/**
	 * Matches the summary type without regard to case. Any other value, null included, clears the
	 * icon and text, which also wipes leftovers from a recycled row.
	 */
	public void getSummaryView(ImageView imageView, TextView textView, String type) {
		if("Profit".equalsIgnoreCase(type)) {
			imageView.setImageDrawable(_context.getResources().getDrawable(R.drawable.icon_attention_yellow));
			textView.setTextColor(_context.getResources().getColor(R.color.cor31));
			textView.setText(_context.getString(R.string.stock_check_tab_info_summary_info_item_msg_profit));
		} else if("Loss".equalsIgnoreCase(type)) {
			imageView.setImageDrawable(_context.getResources().getDrawable(R.drawable.icon_attention_red));
			textView.setTextColor(_context.getResources().getColor(R.color.cor40));
			textView.setText(_context.getString(R.string.stock_check_tab_info_summary_info_item_msg_loss));
		} else {
			imageView.setImageDrawable(null);
			textView.setTextColor(_context.getResources().getColor(R.color.cor2));
			textView.setText("");
		}
	}
	
	/**
	 * The list is redrawn only when the flag really changes, so repeated calls with the same value
	 * do nothing.
	 */
	public void setIsShowUnitPrice(boolean isShowUnitPrice) {
		if(this.isShowUnitPrice != isShowUnitPrice) {
			notifyDataSetChanged();
		}
		this.isShowUnitPrice = isShowUnitPrice;
	}
}
