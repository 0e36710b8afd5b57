/*
 * Shows one invoice approval record as a form built from a layout definition that is loaded
 * asynchronously. onCreate takes the already-parsed response from the hosting
 * ApprovalMainPageActivity, then starts a layout query through ApprovalProcess. When
 * onQueryComplete receives the result, it stores the layout list and renders the invoice info into
 * the detail container. The response is read synchronously in onCreate, so it is already set when
 * the query callback arrives.
 */
package com.sollazo.imanage.approval;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.InvoiceApprovalLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.invoice.InvoiceApprovalInfo;
import com.sollazo.imanage.xml.response.approval.invoice.InvoiceApprovalResponse;

import java.util.List;

public class InvoiceApprovalActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener,ValueChangeListener {

	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private LinearLayout _detailRecrodViewLayout;
	private List	_layOutList;
	
	private InvoiceApprovalInfo _invoiceApprovalInfo;
	
	private InvoiceApprovalResponse _response;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.approval_framework_detail);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
		
		// The activity must be hosted as a child of ApprovalMainPageActivity, because getParent()
		// is cast to it and the response it holds is cast to InvoiceApprovalResponse.
		_response = (InvoiceApprovalResponse) ((ApprovalMainPageActivity) getParent())
				.getResponse();
		
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);
		// Token 1 and the operation name "queryLayOut" are the keys onQueryComplete checks, so
		// changing either here without changing that check leaves the page empty.
		_asyncQueryHandler.startQuery(1, null,
				"queryLayOut", InvoiceApprovalLayout.class);
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String operation,
			List queryResult) {
		if(token==1){
			if(operation.equals("queryLayOut")){
				Log.d(TAG, "###########Set LayOut Data#########");
				// Kept in a field because displayData reads the layout list from _layOutList, not
				// from an argument.
				_layOutList = queryResult;
				displayData(_response);
			}
		}
	}

	private void displayData(InvoiceApprovalResponse response) {
		_invoiceApprovalInfo=_response.getRecord().getInvoiceInfo();
		// Hands the layout list, the invoice info and this activity, as both context and
		// ValueChangeListener, to ViewUtil to fill _detailRecrodViewLayout.
		ViewUtil.getContentpage4Edit(null, _detailRecrodViewLayout, _layOutList, _invoiceApprovalInfo, this,
				null,this,null);
		setSpecialLayout();
	}
	
	private void setSpecialLayout(){
		FormFieldLayout layout= (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag("-20205");
		if(layout!=null)
			layout.setValueTextColor(getResources().getColor(R.color.cor10));
		layout= (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag("-20201");
		if(layout!=null)
			layout.resetFieldLabel(_invoiceApprovalInfo.getContractLabel());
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
	public void onValueChanged(String fieldTag, boolean needValidate) {
	}

}
