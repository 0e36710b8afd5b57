/*
 * Shows a product approval record split into a main field list plus optional price and packing
 * boxes. onCreate takes the response from the hosting ApprovalMainPageActivity and queries the
 * ProductApprovalLayOut definition. onQueryComplete hands the list to displayData, which
 * partitions the layout rows by section ID, renders what remains as the main list, and then
 * appends the packing box and the price box in that order. Which price sections appear depends on
 * yes/no flags in the product info.
 */
package com.sollazo.imanage.approval;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.ProductApprovalLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.DetailLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.product.ProductInfo;
import com.sollazo.imanage.xml.response.approval.product.ProductResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductApprovalActivity extends AbstractImanageActivity implements
		ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {

	private LinearLayout _detailRecrodViewLayout;
	private ProductResponse _response;
	private ProductInfo _info;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private List _layOutList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.approval_framework_detail);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);

		// The cast requires the parent to be ApprovalMainPageActivity holding a ProductResponse.
		_response = (ProductResponse) ((ApprovalMainPageActivity) getParent())
				.getResponse();

		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null,
				"queryLayOut", ProductApprovalLayOut.class);
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String operation,
			List queryResult) {
		if (token == 1) {
			if (operation.equals("queryLayOut")) {
				Log.d(TAG, "###########Set LayOut Data#########");
				_layOutList = queryResult;
				// A null layout result leaves the page empty instead of rendering.
				if(_layOutList==null)
					return;
				displayData(_response);
			}
		}
	}

	private void displayData(ProductResponse response) {
		// Without approval info nothing is drawn, including the packing and price boxes.
		_info = _response.getRecord().getApprovalInfo();
		if(_info == null){
			return;
		}
		// Sections 2-6 are moved out of the main layout list into the price and packing groups; section 1 stays
		Iterator iterator = _layOutList.iterator();
		ArrayList<LayOut> packingInfo = new ArrayList<LayOut>();
		ArrayList<LayOut> priceInfo = new ArrayList<LayOut>();
		while (iterator.hasNext()) {
			LayOut layout = (LayOut) iterator.next();
			// Only section "1" skips the remove at the end of the loop; any other ID, including
			// unknown ones and sections 3-5 whose flag is false, leaves the main list. For
			// example, a section "4" row with a false standing-offer flag is removed but added to
			// no group, so it is not shown at all.
			if ("1".equals(layout.getSectionId())) {
				continue;
			} else if ("2".equals(layout.getSectionId())) {
				priceInfo.add(layout);
			} else if ("3".equals(layout.getSectionId())) {
				if (isTrue(_info.getAllowToPurchase())) {
					priceInfo.add(layout);
				}
			} else if ("4".equals(layout.getSectionId())) {
				if (isTrue(_info.getAllowStandingOffer())) {
					priceInfo.add(layout);
				}
			} else if ("5".equals(layout.getSectionId())) {
				if (isTrue(_info.getProducedByUs())) {
					priceInfo.add(layout);
				}
			} else if ("6".equals(layout.getSectionId())) {
				packingInfo.add(layout);
			}
			iterator.remove();
		}
		// Runs after the loop, so the main list now holds only section-1 rows.
		ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList,
				_info, this, null);
		// Packing is added before price, so the packing box appears above the price box on the
		// page.
		setPackingInfoData(packingInfo);
		setPriceInfoData(priceInfo);
	}

	/**
	 * Only the exact strings "true", "是", "yes" and "Yes" count as true; for example, "TRUE" or
	 * "Y" yields false.
	 */
	private boolean isTrue(String string) {
		if (string.equals("true") || string.equals("是") || string.equals("yes")
				|| string.equals("Yes")) {
			return true;
		}
		return false;
	}

	private void setPriceInfoData(ArrayList<LayOut> priceList) {
		if (priceList == null)
			return;
		// With no price rows, no empty titled box is added.
		if (priceList.size() <= 0) {
			return;
		}
		// The rows are rendered into the activitydisplay area of a frame with a blue header titled
		// from approval_price, and the frame is appended to the page.
		ViewGroup rootLayout = (ViewGroup) getLayoutInflater().inflate(
				R.layout.frame_with_blueheader, null);
		LinearLayout.LayoutParams rootLayParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rootLayout.setLayoutParams(rootLayParams);

		TextView titleTxt = (TextView) rootLayout
				.findViewById(R.id.titleLabel);
		titleTxt.setText(R.string.approval_price);
		LinearLayout innerLayout = (LinearLayout) rootLayout
				.findViewById(R.id.activitydisplay);
		ViewUtil.getPageContent4View(null, innerLayout, priceList, _info, this,
				null);
		for (int i = 0; i < innerLayout.getChildCount(); i++) {
			DetailLayout detailLayout = (DetailLayout) innerLayout.getChildAt(i);
			detailLayout.getContentLayout();
		}
		_detailRecrodViewLayout.addView(rootLayout);
	}

	private void setPackingInfoData(ArrayList<LayOut> packingList) {
		// The packing box is skipped only when both the packing unit and the packing number are
		// "-"; if either holds another value, the box is shown.
		if ("-".equals(_info.getPackingUnit()) && "-".equals(_info.getPackingNumber())) {
			return;
		}
		ViewGroup rootLayout = (ViewGroup) getLayoutInflater().inflate(
				R.layout.frame_with_blueheader, null);
		LinearLayout.LayoutParams rootLayParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rootLayout.setLayoutParams(rootLayParams);

		TextView titleTxt = (TextView) rootLayout
				.findViewById(R.id.titleLabel);
		titleTxt.setText(R.string.approval_packing);
		LinearLayout innerLayout = (LinearLayout) rootLayout
				.findViewById(R.id.activitydisplay);
		ViewUtil.getPageContent4View(null, innerLayout, packingList, _info, this, null);
		// Assumes the packing group rendered at least one row whose first child is a DetailLayout;
		// that row's content layout and the inner container both lose their margins and padding.
		DetailLayout detailLayout = (DetailLayout) innerLayout.getChildAt(0);
		LinearLayout tempLayout = detailLayout.getContentLayout();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);
		innerLayout.setPadding(0, 0, 0, 0);
		tempLayout.setLayoutParams(layoutParams);
		
	
		_detailRecrodViewLayout.addView(rootLayout);
	}

	@Override
	public void onDeleteComplete(int token, Object cookie, String operation,
			int result) {

	}

	@Override
	public void onInsertComplete(int token, Object cookie, String operation,
			long result) {

	}

	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String operation, Cursor queryResult) {

	}

	@Override
	public void onUpdateComplete(int token, Object cookie, String operation,
			int result) {

	}

	@Override
	public void onValueChanged(String fieldKey, boolean result) {

	}
}
