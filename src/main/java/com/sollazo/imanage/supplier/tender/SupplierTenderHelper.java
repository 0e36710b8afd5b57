/*
 * Builds the display for one round of a reverse auction and picks out the logged-in supplier's
 * entries. getReverseAuctionItemView inflates a round row, attaches it to the given parent and
 * fills in product, quantity, benchmark price and time lines, treating the literal text "null" as
 * a missing value. getMyselfInfoList walks every round's supplier list and collects the entry
 * flagged as the current supplier.
 */
package com.sollazo.imanage.supplier.tender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderReverseAuctionInfo;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderRoundInfo;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderSupplierInfo;

import java.util.ArrayList;
import java.util.List;

public class SupplierTenderHelper {

	/**
	 * The returned view is already added to mainParentView, so callers only fill in its inner
	 * parts and must not add it again.
	 */
	public static View getReverseAuctionItemView(SupplierTenderRoundInfo info,
			Context ct, LinearLayout mainParentView) {
		LayoutInflater inflater = LayoutInflater.from(ct);
		View item = inflater.inflate(
				R.layout.layout_supplier_tender_reverse_auction_list, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int magin1 = ct.getResources().getDimensionPixelOffset(
				R.dimen.dp_11);
		int magin2 = ct.getResources().getDimensionPixelOffset(
				R.dimen.dp_10);
		// Only a top margin is set, which spaces the rounds apart vertically.
		lp.setMargins(0, magin2, 0, 0);
		mainParentView.addView(item, lp);
		((TextView) item.findViewById(R.id.textinfo1)).setText(info
				.getProductName());

		TextView textinfo2 = ((TextView) item.findViewById(R.id.textinfo2));
		// The line is hidden only when both values are the text "null"; if just one is missing,
		// that part is left blank and the other is still shown.
		if ("null".equalsIgnoreCase(info.getQuantityRequired())
				&& "null".equalsIgnoreCase(info.getBenchmarkUnitPrice())) {
			textinfo2.setVisibility(View.GONE);
		} else {
			textinfo2.setText((!"null".equalsIgnoreCase(info
					.getQuantityRequired()) ? ct
					.getString(R.string.total_req_quantity)
					+ "  : "
					+ StringUtil.transformNULLToLine(StringUtil
							.splitStrAndReturnByPosition(
									info.getQuantityRequired(), 1)) : "")
					+ "         "
					+ (!"null".equalsIgnoreCase(info.getBenchmarkUnitPrice()) ? ct
							.getString(R.string.benchmark_unit_price)
							+ " : "
							+ StringUtil
									.transformNULLToLine(StringUtil
											.splitStrAndReturnByPosition(
													info.getBenchmarkUnitPrice(),
													1))
							: ""));
		}

		TextView textinfo3 = ((TextView) item.findViewById(R.id.textinfo3));
		
		// Visibility depends on the required quantity, not on the time, so a round with a quantity
		// but time "null" shows an empty line.
		if("null".equalsIgnoreCase(info.getQuantityRequired())){
			textinfo3.setVisibility(View.GONE);
		}else{
			textinfo3.setText( !"null".equalsIgnoreCase(info.getTimeRequired()) ? ct
					.getString(R.string.time_required)
					+ "  : "
					+ StringUtil
							.transformNULLToLine(DateUtil
									.getSystemFromatString(
											info.getTimeRequired(), true, true))
					: "");
		}
		
		return item;
	}
	
	/**
	 * Get current login supplier info.
	 */
	public static List<SupplierTenderSupplierInfo> getMyselfInfoList(SupplierTenderReverseAuctionInfo sTRAInfo){
		// Returns an empty list, never null, when there are no rounds; each round adds at most one
		// entry, the first one flagged as the current supplier, so the list is never longer than
		// the number of rounds.
		List<SupplierTenderSupplierInfo> infoList = new ArrayList<SupplierTenderSupplierInfo>();
		if(sTRAInfo.getItems() != null && !sTRAInfo.getItems().isEmpty()){
			for(SupplierTenderRoundInfo item : sTRAInfo.getItems()){
				List<SupplierTenderSupplierInfo> list2 = item.getSupplierInfos();
				if(list2 != null && !list2.isEmpty()){
					for(SupplierTenderSupplierInfo item2 : list2){
						// A flag value that cannot be read as a boolean counts as false.
						if(StringUtil.toBoolean(item2.getIsMySelf(), false)) {
							infoList.add(item2);
							break;
						}
					}
				}
			}
		}
		return infoList;
	}
}
