/*
 * Shows a read-only expense request approval. The response comes from the hosting
 * ApprovalMainPageActivity, and the layout descriptions come from an async query. Once the query
 * result arrives, onQueryComplete stores the layouts and renders fields from the approval info. It
 * passes a different list of field ids depending on whether the request is a trip, then relabels
 * one field. The other listener callbacks do nothing.
 */
package com.sollazo.imanage.approval;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.ExpenseRequestApprovalLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.expenserequest.ExpenseRequestApprovalInfo;
import com.sollazo.imanage.xml.response.approval.expenserequest.ExpenseRequestApprovalResponse;

import java.util.List;

public class ExpenseRequestApprovalActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener,
		ValueChangeListener {

	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private LinearLayout _detailRecrodViewLayout;
	private ExpenseRequestApprovalResponse _response;
	private List _layOutList;
	private ExpenseRequestApprovalInfo _expenseRequestApprovalInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_framework_detail);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
		// getParent must be an ApprovalMainPageActivity that already holds the response, because
		// the cast and the read happen before anything is rendered.
		_response = (ExpenseRequestApprovalResponse) ((ApprovalMainPageActivity) getParent()).getResponse();
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		// Token 1 and "queryLayOut" are the values that onQueryComplete checks before it renders
		// anything.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", ExpenseRequestApprovalLayout.class);
	}

	private void displayData(ExpenseRequestApprovalResponse response) {
		// Reads from the _response field; the response parameter is not used.
		_expenseRequestApprovalInfo = _response.getRecord().getExpenseRequestApprovalInfo();
	}

	@Override
	public void onInsertComplete(int token, Object object, String parameter, long id) {

	}

	@Override
	public void onQueryForCursorComplete(int token, Object object, String parameter, Cursor cursor) {

	}

	@Override
	public void onUpdateComplete(int token, Object object, String parameter, int result) {

	}

	@Override
	public void onDeleteComplete(int token, Object object, String parameter, int result) {

	}

	@Override
	public void onQueryComplete(int token, Object object, String parameter, List list) {
		if (token == 1 && parameter.equals("queryLayOut")) {
			Log.d(TAG, "###########Set LayOut Data#########");
			// The layouts must be stored before setSpecialLayout runs, because rendering reads
			// _layOutList.
			_layOutList = list;
			displayData(_response);
			setSpecialLayout();
		}
	}

	private void setSpecialLayout() {
		// A case-insensitive "true" in isTrip picks the three-id list; any other value, including
		// null, picks the four-id list.
		if ("true".equalsIgnoreCase(_response.getRecord().getExpenseRequestApprovalInfo().getIsTrip())) {
			ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList, _expenseRequestApprovalInfo, this, new String[] {
					"-20101", "-20106", "-20104" });
		} else {
			ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList, _expenseRequestApprovalInfo, this, new String[] {
					"-20101", "-20106", "-20102", "-20103" });
		}

		((ViewFormField) _detailRecrodViewLayout.findViewWithTag("-20107"))
				.setFieldLabel(_response.getRecord().getExpenseRequestApprovalInfo().getChargeToLabel());
	}

	@Override
	public void onValueChanged(String fieldName, boolean fieldValues_) {

	}

}
