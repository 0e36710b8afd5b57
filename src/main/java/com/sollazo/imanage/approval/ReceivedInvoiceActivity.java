/*
 * Shows an invoice received from a supplier, using a response held by the parent
 * ApprovalMainPageActivity. onCreate starts an asynchronous layout query. Once the
 * InvoiceFromSupplierLayOut rows arrive, displayData adds the field rows, leaving out one of two
 * contract fields. When the invoice has products, it also adds a framed product block with one
 * item view per product and a total-amount footer. Nothing is shown when the layout list or the
 * invoice info is null, and the insert, update, cursor and delete callbacks are empty.
 */
package com.sollazo.imanage.approval;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.InvoiceFromSupplierLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.receivedinvoice.Product;
import com.sollazo.imanage.xml.response.approval.receivedinvoice.ReceivedInvoiceInfo;
import com.sollazo.imanage.xml.response.approval.receivedinvoice.ReceivedInvoiceResponse;

import java.util.Iterator;
import java.util.List;

public class ReceivedInvoiceActivity extends AbstractImanageActivity implements
		ImanageDbAsyncQueryHanlder.AsyncQueryListener{
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	
	private ReceivedInvoiceResponse _response;
	
	private LinearLayout _detailRecrodViewLayout;
	
	private List _layOutList;

	private ReceivedInvoiceInfo _receivedInvoiceInfo;
	
	/**
	 * Set only when the invoice has at least one product; otherwise it stays null.
	 */
	private List<Product> _products;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_framework_detail);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
		//get data from main page.
		_response = (ReceivedInvoiceResponse) ((ApprovalMainPageActivity) getParent()).getResponse();
		// get layout
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess
				.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null,
				"queryLayOut", InvoiceFromSupplierLayOut.class);

	}
	
	@Override
	public void onQueryComplete(int token, Object pramater, String action,
			List result) {
		if (token == 1
				&& action.equals("queryLayOut")) {
			Log.d(TAG, "###########Set LayOut Data#########");
			_layOutList = result;
			// Dispose data after layout is ok.
			if(_layOutList == null){
				// A null layout list stops here and leaves the container empty; the activity stays
				// open.
				return ;
			}
			displayData(_response);
		}
	}
	
	/**
	 * display data to view
	 * @param result
	 */
	private void displayData(final ReceivedInvoiceResponse result) {
		_receivedInvoiceInfo = result.getRecord().getInvoiceInfo();
		if(_receivedInvoiceInfo == null){
			// A missing invoice info returns without adding rows, and the activity stays open.
			return ;  
		}
		boolean productIsNull = true;
		if(_receivedInvoiceInfo.getProducts() == null || _receivedInvoiceInfo.getProducts().isEmpty()){
			productIsNull = true;  //true means is null
		}else{
			productIsNull = false; //false means not null
		}
		String[] hiddenFields = null;
		// Exactly one of the two contract ids goes into hiddenFields: "-21310" when there is no
		// supplier contract and "-21309" when there is one.
		if(_receivedInvoiceInfo.getSupplierContract() == null){
			hiddenFields = new String[]{"-21310"};
		}else{
			hiddenFields = new String[]{"-21309"};
		}
		String total = _receivedInvoiceInfo.getTotal();
		// The product block is added to the same container after these rows, so it appears below
		// them.
		ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList, _receivedInvoiceInfo, this, hiddenFields, "-");
        // A null or empty product list skips the whole product block, so no empty titled frame is
        // added.
        if(!productIsNull){
        	_products = _receivedInvoiceInfo.getProducts();
        	setProductsData(_detailRecrodViewLayout, _products, total);
        }
	}
	/**
	 * Set layout visibility
	 * @param result
	 */
	private void setSpecialLayout(ReceivedInvoiceInfo result){
		String filed = null;
		// Chooses the same id that displayData puts in hiddenFields for the same contract state,
		// then hides the row with that tag if it exists in the container.
		filed = result.getSupplierContract() == null ? "-21310" : "-21309";
		FormFieldLayout contractLayout = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(filed);
		if(contractLayout != null){
			contractLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * set products data to view
	 * @param rootViewGroup
	 * @param products
	 * @param total
	 */
	private void setProductsData(ViewGroup rootViewGroup,List<Product> products,String total){
		// Inflated with a null parent and added to rootViewGroup only at the end, after all items
		// and the footer are inside it.
		ViewGroup contentLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.frame_with_blueheader, null);
		int yPadding = this.getResources().getDimensionPixelOffset(R.dimen.dp_11);
		// The dp_11 offset is applied on the left and right only; top and bottom padding stay
		// zero.
		contentLayout.setPadding(yPadding, 0, yPadding, 0);
		TextView header = (TextView) contentLayout.findViewById(R.id.titleLabel);
		header.setText(getResources().getString(R.string.invoice_lable_titleName));
		ViewGroup contentViewGroup = (ViewGroup) contentLayout.findViewById(R.id.activitydisplay);
		// Each product gets its own inflated item view with five label and value pairs. The values
		// are set directly from the product's getters.
		for (Iterator iterator = products.iterator(); iterator.hasNext();) {
			final Product product = (Product) iterator
					.next();
			ViewGroup itemViewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.common_layout_received_invoice_item, null);
			TextView productLabel = (TextView) itemViewGroup.findViewById(R.id.textName);
			productLabel.setText(getResources().getString(R.string.invoice_lable_product)+":");
			TextView productValue = (TextView) itemViewGroup.findViewById(R.id.textNameInfo);
			productValue.setText(product.getProduct());
			TextView textInvoicedQuantity = (TextView) itemViewGroup.findViewById(R.id.textInvoicedQuantity);
			textInvoicedQuantity.setText(getResources().getString(R.string.invoice_lable_invoicedQuantity)+":");
			TextView invoicedQuantityValue = (TextView) itemViewGroup.findViewById(R.id.textinvoicedQuantityInfo);
			invoicedQuantityValue.setText(product.getInvoicedQuantity());
			TextView textAcceptedQuantity = (TextView) itemViewGroup.findViewById(R.id.textAcceptedQuantity);
			textAcceptedQuantity.setText(getResources().getString(R.string.invoice_lable_acceptedQuantity)+":");
			TextView textAcceptedQuantityInfo = (TextView) itemViewGroup.findViewById(R.id.textAcceptedQuantityInfo);
			textAcceptedQuantityInfo.setText(product.getAcceptedQuantity());
			TextView textUnitcost = (TextView) itemViewGroup.findViewById(R.id.textUnitcost);
			textUnitcost.setText(getResources().getString(R.string.invoice_lable_unitCost)+":");
			TextView textUnitcostInfo = (TextView) itemViewGroup.findViewById(R.id.textUnitcostInfo);
			textUnitcostInfo.setText(product.getUnitCost());
			TextView textTotalCost = (TextView) itemViewGroup.findViewById(R.id.textTotalCost);
			textTotalCost.setText(getResources().getString(R.string.invoice_lable_totalCost)+":");
			TextView textTotalCostinfo = (TextView) itemViewGroup.findViewById(R.id.textTotalCostinfo);
			textTotalCostinfo.setText(product.getTotalCost());
			contentViewGroup.addView(itemViewGroup);
		}
        int temp = _detailRecrodViewLayout.getChildCount();
        final ViewGroup footViewGroup = (ViewGroup) getLayoutInflater()
        .inflate(R.layout.common_layout_approval_footitem, null);
        TextView totalLabel = (TextView)footViewGroup.findViewById(R.id.textinfo1);
        totalLabel.setText(getResources().getString(R.string.common_lable_amount)+"\uff1a");
        // With two or more parts from splitLabelAndValue, part 0 goes to the amount view and part
        // 1 to the currency view; for a result [a, b], the amount shows a and the currency shows
        // b. Otherwise the raw total fills the amount view and the currency stays empty.
        String[] totals = StringUtil.splitLabelAndValue(total);
        TextView totalPrice = (TextView)footViewGroup.findViewById(R.id.textinfo3);
        totalPrice.setText(totals != null && totals.length > 1 ? totals[0] : total);
        TextView currency = (TextView)footViewGroup.findViewById(R.id.textinfo2);
        currency.setText(totals != null && totals.length > 1 ? totals[1] : "");
        // The footer goes into the same inner group as the items, so it sits after the last
        // product.
        contentViewGroup.addView(footViewGroup);
		rootViewGroup.addView(contentLayout);
	}

	@Override
	public void onInsertComplete(int token, Object pramater, String action,
			long result) {
		
	}

	@Override
	public void onUpdateComplete(int token, Object pramater, String action,
			int result) {
		
	}

	@Override
	public void onQueryForCursorComplete(int token, Object pramater,
			String action, Cursor result) {
		
	}

	@Override
	public void onDeleteComplete(int token, Object pramater, String action,
			int result) {
		
	}
}
