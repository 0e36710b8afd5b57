/*
 * Shows the detail of a response-to-tender approval record that the parent
 * ApprovalMainPageActivity has already loaded. onCreate reads that response and starts an
 * asynchronous layout query. When onQueryComplete gets back that query's result, it stores the
 * layout list and renders the record. Rendering first builds the generic fields from the layout
 * list and the record info through ViewUtil. It then appends the two tender-step blocks and any
 * attachments, and recolours one field. The other listener callbacks do nothing.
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
import com.sollazo.imanage.approval.model.RespTenderLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.resptender.RespTenderApprovalInfo;
import com.sollazo.imanage.xml.response.approval.resptender.RespTenderApprovalResponse;
import com.sollazo.imanage.xml.response.approval.tender.TenderStep;

import java.util.List;

/**
 * Approval Detail
 */
public class RespToTenderApprovalActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {
	
	/**
	 * Container for everything rendered: the generic fields first, then the document-preparation
	 * block, the response block and the attachment list, in the order setSpecialLayout appends
	 * them.
	 */
	private LinearLayout _detailRecrodViewLayout;
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private List _layOutList;
	private RespTenderApprovalResponse _response;
	private RespTenderApprovalInfo _respTenderApprovalInfo;
	
    /** Called when the activity is first created. */ 
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.approval_framework_detail);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
		// The hosting parent must be an ApprovalMainPageActivity or this cast throws; the response
		// is captured once here, before the layout query returns.
		_response = (RespTenderApprovalResponse) (((ApprovalMainPageActivity)getParent())).getResponse();
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		// Token 1 and the name "queryLayOut" are exactly what onQueryComplete matches on, so
		// changing either here means changing it there too.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",RespTenderLayOut.class);
    }

	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String queryName, Cursor data) {
		
	}
	@Override
	public void onDeleteComplete(int token, Object cookie, String queryName,
			int result) {
		
	}
	@Override
	public void onInsertComplete(int token, Object cookie, String queryName,
			long id) {
		
	}
	@Override
	public void onUpdateComplete(int token, Object cookie, String queryName,
			int result) {
		
	}
	@Override
	public void onQueryComplete(int token, Object cookie, String queryName,
			List data) {
		// Only the layout query's result triggers rendering; the list is stored as given, without
		// a null check.
		if (token == 1 && queryName.equals("queryLayOut")) {
			Log.d(TAG, "###########Set LayOut Data#########");
			_layOutList = data;
			displayData(_response);
		}
	}

	private void displayData(RespTenderApprovalResponse response) {
		// Requires the response to have a record, since getRecord() is dereferenced directly.
		_respTenderApprovalInfo = response.getRecord().getRespTenderInfo();
		ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList, _respTenderApprovalInfo, this);
		// Must run after getPageContent4View, because it looks up a field view that call created
		// and appends its blocks below the generic fields.
		setSpecialLayout();
	}

	private void setSpecialLayout() {
		setTenderStepData(R.string.tender_documentpreparation, _detailRecrodViewLayout, _respTenderApprovalInfo.getDocumentPreparation());
		setTenderStepData(R.string.response, _detailRecrodViewLayout, _respTenderApprovalInfo.getResponseDocument());
		// Both a null and an empty attachment list skip the attachment section entirely.
		if (_respTenderApprovalInfo.getAttachments() != null && _respTenderApprovalInfo.getAttachments().size() > 0) {
			ViewUtil.getAttachmentList(this, getApplicationContext().getApiUrlBaseIp(), getResources().getString(R.string.resptenderPreparation_lowerCase), _detailRecrodViewLayout, _respTenderApprovalInfo.getAttachments());
		}
		// findViewWithTag returns null when the layout list produced no field with this tag, so
		// the recolouring is optional.
		ViewFormField bidgetFormField = (ViewFormField) _detailRecrodViewLayout.findViewWithTag("-20353");
    	if (bidgetFormField != null) {
    		bidgetFormField.setValueTextColor(getResources().getColor(R.color.cor10));
    	}
	}

	private void setTenderStepData(int title,LinearLayout _detailRecrodViewLayout, TenderStep tds) {
		// A missing step adds nothing, so either tender-step block can be absent from the screen.
		if (tds == null) {
			return;
		}
		ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.approval_tender_step_layout, null);
		((TextView)viewGroup.findViewById(R.id.titleLabel)).setText(title);
		((TextView)viewGroup.findViewById(R.id.textinfo1)).setText(StringUtil.filterNULL(DateUtil.getSystemFromatString(tds.getDeadline(),true)));
		((TextView)viewGroup.findViewById(R.id.textinfo2)).setText(StringUtil.filterNULL(tds.getResponsiblePerson()));
		// Appended at the end, so the blocks appear in the order setSpecialLayout calls this
		// method.
		_detailRecrodViewLayout.addView(viewGroup);
	}

	@Override
	public void onValueChanged(String key, boolean value) {
		
	}
}
