/*
 * Shows the read-only detail page of an announcement awaiting approval, hosted inside
 * ApprovalMainPageActivity. onCreate takes the already-fetched response from that parent and asks
 * ApprovalProcess, through the async handler, for the AnnouncementLayOut field list. Only when
 * that query returns does displayData build the fields from layout plus record. After the generic
 * fields exist, one field is relabelled, attachments are appended and the title gets its text
 * colour.
 */
package com.sollazo.imanage.approval;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.AnnouncementLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.announcement.AnnouncementApprovalInfo;
import com.sollazo.imanage.xml.response.approval.announcement.AnnouncementApprovalResponse;

import java.util.List;

public class AnnouncementApprovalActivity extends AbstractImanageActivity
		implements ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	
	private LinearLayout _detailRecrodViewLayout;
	private List _layOutList;
	
	private AnnouncementApprovalResponse _response;
	private AnnouncementApprovalInfo _announcementApprovalInfo;
	
	/**
	 * Tag of the title field; setFieldValueTextColor finds the view by this tag.
	 */
	private static final String TITLEID = "-20500";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_framework_detail);
		
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);		
		
		// The parent must be ApprovalMainPageActivity already holding an
		// AnnouncementApprovalResponse, or this cast fails at startup.
		_response = (AnnouncementApprovalResponse)((ApprovalMainPageActivity)getParent()).getResponse();
		
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);
		
		// Token 1 and the method name "queryLayOut" are exactly what onQueryComplete matches, so
		// both must change together.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				AnnouncementLayOut.class);		
	}

	@Override
	public void onDeleteComplete(int token, Object cookie, String method,
			int result) {

	}

	@Override
	public void onInsertComplete(int token, Object cookie, String method,
			long result) {

	}

	@Override
	public void onQueryComplete(int token, Object cookie, String method,
			List result) {
		if (token == 1) {
			if(method.equals("queryLayOut")){
				Log.d(TAG, "###########Set LayOut Data#########");
				_layOutList = result;
				
				// Rendering waits for the layout list because the view builder needs it; the
				// response was already available from onCreate.
				displayData(_response);	
			}
			
		}
		
	}
	
	private void displayData(AnnouncementApprovalResponse response){
		
		_announcementApprovalInfo = response.getRecord().getAnnouncementInfo();
		
		ViewUtil.getPageContent4View(null,_detailRecrodViewLayout, _layOutList, _announcementApprovalInfo, this, null, "-");
		
		// Must run after the fields are built, since it looks views up by tag in the freshly
		// filled layout.
		setSpecialLayout();	
		
		ViewUtil.setFieldValueTextColor(_detailRecrodViewLayout, TITLEID, _announcementApprovalInfo.getTitle());
	}
	
	private void setSpecialLayout(){
		ViewFormField typeLabelView = (ViewFormField) _detailRecrodViewLayout.findViewWithTag("-20503");
		// A type label of "Proj" or "Company", in any case, swaps the label of the field tagged
		// -20503; any other value keeps the layout's label.
		if("Proj".equalsIgnoreCase(_response.getRecord().getAnnouncementInfo().getTypeLabel())){
			typeLabelView.setFieldLabel(getString(R.string.belongs_to_project));
		}else if("Company".equalsIgnoreCase(_response.getRecord().getAnnouncementInfo().getTypeLabel())){
			typeLabelView.setFieldLabel(getString(R.string.announcement_approval_group));
		}
		
		// Attachments are appended only for a non-null, non-empty list.
		if(_announcementApprovalInfo.getAttachments()!=null && _announcementApprovalInfo.getAttachments().size()>0){
			ViewUtil.getAttachmentList(this,
                    getApplicationContext().getApiUrlBaseIp(), getResources()
                            .getString(R.string.attachment_title),
                    _detailRecrodViewLayout,
                    _announcementApprovalInfo.getAttachments());
		}
	}

	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String method, Cursor cursor) {

		
	}

	@Override
	public void onUpdateComplete(int token, Object cookie, String method,
			int result) {

		
	}

	@Override
	public void onValueChanged(String valueName, boolean isValueChanged) {
		

	}

}
