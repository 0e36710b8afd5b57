/*
 * Shows a payment approval record as a field list built from an asynchronously loaded layout.
 * onCreate takes the response from the hosting ApprovalMainPageActivity and queries the
 * PaymentToLayOut definition through ApprovalProcess. onQueryComplete stores the layout list and
 * calls displayData, which renders the fields and then adjusts two of them by tag in
 * setSpecialLayout.
 */
package com.sollazo.imanage.approval;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.PaymentToLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.paymentto.PaymentToApprovalInfo;
import com.sollazo.imanage.xml.response.approval.paymentto.PaymentToApprovalResponse;

import java.util.List;

public class PaymentToApprovalActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener,ValueChangeListener {

	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private LinearLayout _detailRecrodViewLayout;
	private List	_layOutList;
	
	private PaymentToApprovalInfo _paymentToApprovalInfo;
	
	private PaymentToApprovalResponse _response;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.approval_framework_detail);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
		
		// Must be hosted by ApprovalMainPageActivity, whose response is cast to
		// PaymentToApprovalResponse.
		_response = (PaymentToApprovalResponse) ((ApprovalMainPageActivity) getParent())
				.getResponse();
		
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);
		// Token 1 and "queryLayOut" are the values onQueryComplete matches before rendering, so
		// both sides must change together.
		_asyncQueryHandler.startQuery(1, null,
				"queryLayOut", PaymentToLayOut.class);
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String operation,
			List queryResult) {
		if(token==1){
			if(operation.equals("queryLayOut")){
				Log.d(TAG, "###########Set LayOut Data#########");
				// Saved to the field because displayData reads _layOutList rather than taking the
				// list as an argument.
				_layOutList = queryResult;
				displayData(_response);
			}
		}
	}

	private void displayData(PaymentToApprovalResponse response) {
		_paymentToApprovalInfo=_response.getRecord().getPaymentToInfo();
		ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList, _paymentToApprovalInfo,
				this);
		// Must follow getPageContent4View, because the tagged field views that setSpecialLayout
		// looks up exist only once the page has been built.
		setSpecialLayout();
	}
	
	private void setSpecialLayout(){
		// Fields are found by their tag and each is null-checked, since the layout list may not
		// contain it; "-20054" takes its label from the record's charge-to label, and "-20055" has
		// its value drawn in color cor10.
		ViewFormField layout= (ViewFormField) _detailRecrodViewLayout.findViewWithTag("-20054");
		if(layout!=null)
			layout.setFieldLabel(_paymentToApprovalInfo.getChargeToLabel());
		layout= (ViewFormField) _detailRecrodViewLayout.findViewWithTag("-20055");
		if(layout!=null)
			layout.setValueTextColor(getResources().getColor(R.color.cor10));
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
