/*
 * Shows the details of a purchase order awaiting approval, using a response held by the parent
 * ApprovalMainPageActivity. onCreate starts an asynchronous layout query. When the
 * PurcharseOrderLayOut rows arrive, onQueryComplete turns the order items into four-column rows,
 * and displayData then adds the field rows and a product list with a total-amount footer before
 * relabeling the charge-to field. A long press on the total amount opens a dialog with its text;
 * the remaining listener callbacks are empty.
 */
package com.sollazo.imanage.approval;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.PurcharseOrderLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.po.PurchaseOrderApprovalInfo;
import com.sollazo.imanage.xml.response.approval.po.PurchaseOrderApprovalResponse;
import com.sollazo.imanage.xml.response.approval.po.PurchaseOrderItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PurchaseOrderApprovalActivity extends AbstractImanageActivity
implements ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

	private PurchaseOrderApprovalResponse _response;

	private LinearLayout _detailRecrodViewLayout;

	private List _layOutList;

	private PurchaseOrderApprovalInfo _purchaseOrderApprovalInfo;

	/**
	 * Product rows of four strings: product, quantity with unit, discounted unit price and total
	 * cost. disposeData fills the list without clearing it, and it is passed unchanged to
	 * getListLayout.
	 */
	private List<String[]> _displayValues = new ArrayList<String[]>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_framework_detail);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
		//get data
		_response = (PurchaseOrderApprovalResponse) ((ApprovalMainPageActivity) getParent()).getResponse();
		// get layout
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess
				.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null,
				"queryLayOut", PurcharseOrderLayOut.class);

	}
	@Override
	public void onQueryComplete(final int token, final Object pramater,
			final String action, final List result) {
		// Results with any other token or action are ignored. disposeData must come before
		// displayData, because displayData hands _displayValues to the list builder.
		if (token == 1 && action.equals("queryLayOut")) {
			Log.d(TAG, "###########Set LayOut Data#########");
			_layOutList = result;
			// Dispose data after layout is ok.
			disposeData(_response);
			displayData(_response);
		}
	}
	/**
	 * get detail data
	 */
	private void disposeData(PurchaseOrderApprovalResponse _response2) {
		// If the record, its approval info or its item list is null, no rows are added and the
		// product list is built from an empty list.
		if(_response2.getRecord() != null && _response2.getRecord().getApprovalInfo() != null
				&& _response2.getRecord().getApprovalInfo().getItems() != null){
			List<PurchaseOrderItem> items = _response2.getRecord().getApprovalInfo().getItems();
			for (Iterator iterator = items.iterator(); iterator.hasNext();) {
				PurchaseOrderItem purchaseOrderItem = (PurchaseOrderItem) iterator
						.next();
				//Quantity and its unit are shown together in one column
				String[] items2 = new String[]{purchaseOrderItem.getProduct(),
						purchaseOrderItem.getQuantity() + " " + (StringUtil.isEmpty1(purchaseOrderItem.getQuantityUnit())?"":purchaseOrderItem.getQuantityUnit()),
				purchaseOrderItem.getDiscountedUnitPrice(),
				purchaseOrderItem.getTotalCost()};
				// For quantity "5" with unit "kg", the second column is "5 kg". When isEmpty1
				// reports an empty unit, the result is "5 " with a trailing space, since the
				// separator is always added.
				_displayValues.add(items2);
			}
		}
	}
	/**
	 * display detail data
	 */
	private void displayData(final PurchaseOrderApprovalResponse result) {
		//Set data
		_purchaseOrderApprovalInfo = result.getRecord().getApprovalInfo();
		// Field rows go into the container first, so the product list and its total footer appear
		// below them.
		ViewUtil.getPageContent4View(null, _detailRecrodViewLayout,
				_layOutList, _purchaseOrderApprovalInfo, this,
				new String[]{ "-20416",
				"-20407","-20408",
				"-20411","-20412",
				"-20414","-20415"});

		//Item group
		ViewUtil
		.getListLayout(
				PurchaseOrderApprovalActivity.this,
				_detailRecrodViewLayout,
				Integer.valueOf(R.layout.listitem_for_four),
				getResources().getString(R.string.module_name_product),
				new int[] { R.id.title,R.id.textView1,R.id.textView2,R.id.textView3},
				new String[]{ null, getResources().getString(R.string.common_lable_quantity),
						getResources().getString(R.string.order_productunitcost),
						getResources().getString(R.string.order_totalCost)},
				_displayValues,			
				getTotalPriceView(_purchaseOrderApprovalInfo));
		// This runs after both builders, so the "-20410" row already exists when it is looked up
		// by tag.
		setSpecialLayout();
	}
	/**
	 * Set some special fields' layout.
	 */
	private void setSpecialLayout(){
		ViewFormField chargeToLebel = (ViewFormField) _detailRecrodViewLayout.findViewWithTag("-20410");
		// If the layout produced no row tagged "-20410", the label is left unchanged.
		if(chargeToLebel != null){
			chargeToLebel.setFieldLabel(_purchaseOrderApprovalInfo.getChargeToLabel());
		}
	}
	/**
	 * Builds the total amount view shown below the product list.
	 */
	private View getTotalPriceView(PurchaseOrderApprovalInfo result){
		// A null info still returns the inflated view, with the layout's default texts left as
		// they are.
		View view = LayoutInflater.from(this).inflate(R.layout.listitem_for_total, null);
		if(result != null){
			TextView textView1 = (TextView)view.findViewById(R.id.textView1);
			textView1.setText(getResources().getString(R.string.common_lable_amount) + " : ");
			textView1.setTextColor(getResources().getColor(R.color.cor3));
			TextView textView2 = (TextView)view.findViewById(R.id.textView2);
			// A null total amount shows as empty text rather than the word null.
			textView2.setText(result.getTotalAmount() == null ?"":result.getTotalAmount());
			textView2.setTextColor(getResources().getColor(R.color.cor10));
			// A long press passes the shown amount, trimmed, to showDetailDialog.
			textView2.setOnLongClickListener(_longClickListener);
			TextView textView3 = (TextView)view.findViewById(R.id.textView3);
			// The total row uses only two of the layout's three text views.
			textView3.setVisibility(View.GONE);
		}
		return view;
	}


	public void onInsertComplete(int token, Object pramater, String action,
			long result) {

	}

	public void onUpdateComplete(int token, Object pramater, String action,
			int result) {

	}

	public void onQueryForCursorComplete(int token, Object pramater,
			String action, Cursor result) {

	}

	public void onDeleteComplete(int token, Object pramater, String action,
			int result) {

	}

	public void onValueChanged(String filed, boolean hasLoadDate) {

	}
	
	private View.OnLongClickListener _longClickListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			TextView view = (TextView)v;
			String tipValues = view.getText().toString().trim();
			showDetailDialog(tipValues);
			// Returning false leaves the long press unconsumed, so the view's own long-click
			// handling may still run after the dialog opens.
			return false;
		}
	};

}
