/*
 * Shows the result of one reverse-auction round for a tender: its start and end times, then each
 * product with the suppliers' ranks, prices, quantities and delivery times. onCreate reads the
 * tender id and round from the intent and sends one request; onHandlerMessage stores the reply in
 * _reverseAuctionInfo and calls updateViewData, which relies on SupplierTenderHelper to build each
 * product block before adding the supplier rows inside it.
 */
package com.sollazo.imanage.supplier.tender;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.supplier.tender.SupplierTenderCommonRequest;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderReverseAuctionInfo;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderReverseAuctionListResponse;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderRoundInfo;
import com.sollazo.imanage.xml.response.supplier.tender.SupplierTenderSupplierInfo;

import java.util.List;

public class SupplierTenderHistoryActivity extends AbstractImanageActivity {
	private static final String URL_REVERSE_AUCTION_INFO = "m/mRfiAction.do?method=getSupplierTenderInfo&infoType=reverseAuction";
	private String _tenderId;
	private int _round;
	private LayoutInflater _inflater;
	private LinearLayout _infoViewLayout;
	public SupplierTenderReverseAuctionInfo _reverseAuctionInfo;
	private TextView _endDateTV;
	private TextView _startDateTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supplier_tender_reverse_auction_history);
		Intent in = getIntent();
		_tenderId = in.getStringExtra("tenderId");
		// The round defaults to 1 when the intent does not carry one, and it is used both for the
		// title and for the request.
		_round = in.getIntExtra("round", 1);
		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getString(R.string.round_n, _round));
		_inflater = LayoutInflater.from(this);
		_infoViewLayout = (LinearLayout) findViewById(R.id.infoLayout);
		_endDateTV = ((TextView) findViewById(R.id.textinfo1));
		_startDateTV = ((TextView) findViewById(R.id.textinfo2));

		SupplierTenderCommonRequest r2 = new SupplierTenderCommonRequest();
		r2.setTenderId(_tenderId);
		r2.setRound(_round + "");
		// Method id 0 is passed because this screen sends only one kind of request, so
		// onHandlerMessage does not check it.
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), 0,
				URL_REVERSE_AUCTION_INFO, r2,
				SupplierTenderReverseAuctionListResponse.class);
	}
	
	@Override
	public void onHandlerMessage(int method, int code, Object obj) {
		dismissProgressDialog();
		if (code > 0) {
			SupplierTenderReverseAuctionListResponse response = ((SupplierTenderReverseAuctionListResponse) obj);
			// A missing response or missing auction info shows an error and closes the screen, so
			// updateViewData always has a non-null _reverseAuctionInfo.
			if(response == null || (_reverseAuctionInfo = response.getSupplierTenderReverseAuctionInfo()) == null){
				displayMessage(R.string.select_date_error_msg5);
				finish();
				return ;
			}
			updateViewData();
		}

	}

	/**
	 * Each call adds views to _infoViewLayout without clearing it first, so it is meant to run
	 * once per reply.
	 */
	private void updateViewData() {
		_endDateTV.setText(getString(R.string.meeting_approval_enddate)+" : "+DateUtil.getSystemFromatString(_reverseAuctionInfo.getReverseAuctionToTime(), true, true));
		_startDateTV.setText(getString(R.string.meeting_approval_startdate)+" : "+DateUtil.getSystemFromatString(_reverseAuctionInfo.getReverseAuctionFromTime(), true, true));
		
		List<SupplierTenderRoundInfo> rList = _reverseAuctionInfo.getItems();
		if (rList != null && !rList.isEmpty()) {
			for (int i = 0; i < rList.size(); i++) {
				SupplierTenderRoundInfo item = rList.get(i);
				// The helper already attaches the block to _infoViewLayout; this method only fills
				// its inner parts.
				ViewGroup itemView = (ViewGroup) SupplierTenderHelper
						.getReverseAuctionItemView(item, this, _infoViewLayout);
				TextView button1 = ((TextView) itemView
						.findViewById(R.id.button_1));
				ViewGroup activitydisplay = (ViewGroup) itemView
						.findViewById(R.id.activitydisplay);

				List<SupplierTenderSupplierInfo> sList = item
						.getSupplierInfos();

				if (sList != null && !sList.isEmpty()) {
					for (int j = 0; j < sList.size(); j++) {
						SupplierTenderSupplierInfo sTSI = sList.get(j);
						ViewGroup sItemView = (ViewGroup) _inflater.inflate(
								R.layout.item_supplier_tender_reverse_auction,
								null);

						// The separator is hidden only on the last supplier row, so separators
						// appear only between rows.
						if(j >= sList.size() -1) sItemView.findViewById(R.id.separator2).setVisibility(View.GONE);
						((TextView) sItemView.findViewById(R.id.imageView1)).setText(StringUtil.filterNULL(sTSI
								.getRank()));
						((TextView) sItemView.findViewById(R.id.textinfo1))
								.setText(StringUtil.filterNULL(
										sTSI.getSupplierName()));
						((TextView) sItemView.findViewById(R.id.textinfo2))
								.setText(StringUtil
										.splitStrAndReturnByPosition(
												sTSI.getUnitPrice(), 1)
										+ " "
										+ StringUtil
												.splitStrAndReturnByPosition(
														sTSI.getUnitPrice(), 0));

						((TextView) sItemView.findViewById(R.id.textinfo3))
								.setText((!"null".equalsIgnoreCase(sTSI
										.getSellingQty()) ? (getString(R.string.common_lable_quantity)
										+ " : " + StringUtil
										.transformNULLToLine(StringUtil
												.splitStrAndReturnByPosition(
														sTSI.getSellingQty(), 1)))
										: "")
										+ "       "
										+ (!"null".equalsIgnoreCase(sTSI
												.getFreeQty()) ? (getString(R.string.free_qty)
												+ " : " + StringUtil
												.transformNULLToLine(StringUtil
														.splitStrAndReturnByPosition(
																sTSI.getFreeQty(), 1)))
												: "")
										+ "       "
										+ (!"null".equalsIgnoreCase(sTSI
												.getDeliveryTime()) ? getString(R.string.time_required)
												+ "  : "
												+ StringUtil
														.transformNULLToLine(DateUtil
																.getSystemFromatString(
																		sTSI.getDeliveryTime(),
																		true, true))
												: ""));
						
						// The block's button is hidden for every round that has suppliers; rounds
						// without suppliers keep it visible.
						button1.setVisibility(View.GONE);
						activitydisplay.addView(sItemView);
					}
				}
			}
		}

	}

	public void onLeftButtonClick(View view) {
		finish();
	}

}
