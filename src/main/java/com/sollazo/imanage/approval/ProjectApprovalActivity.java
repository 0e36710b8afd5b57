/*
 * Shows a read-only detail page for one project awaiting approval, built from a response object
 * held by the parent ApprovalMainPageActivity. onCreate reads that response and starts an
 * asynchronous layout query, and nothing is drawn until onQueryComplete receives the layout rows.
 * That callback then does all the work in order: it collects the milestone rows, adds field rows,
 * reference rows, the milestone list and attachments to one LinearLayout, and finally recolors or
 * relabels some rows it finds by tag. The cost row's click listener opens CostListActivity for the
 * project; the other listener callbacks are empty.
 */
package com.sollazo.imanage.approval;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.ProjectApprovalLayOut;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.cost.CostListActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.approval.project.ProjectApprovalInfo;
import com.sollazo.imanage.xml.response.approval.project.ProjectApprovalResponse;
import com.sollazo.imanage.xml.response.common.Milestone;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProjectApprovalActivity extends AbstractImanageActivity implements
		ImanageDbAsyncQueryHanlder.AsyncQueryListener, ValueChangeListener {
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

	private ProjectApprovalResponse _response;

	private LinearLayout _detailRecrodViewLayout;

	/**
	 * Layout rows from the query. displayData removes the revenue and cost entries from this same
	 * list, so after display it holds only the view-mode rows.
	 */
	private List _layOutList;

	/**
	 * Milestone rows of three strings each: name, formatted finish date and status. disposeData
	 * appends to the list without clearing it, so every call adds rows.
	 */
	private List<String[]> _displayValues = new ArrayList<String[]>();

	/**
	 * Set in displayData and read later by setSpecialLayout for the contract label, so
	 * setSpecialLayout must run after displayData.
	 */
	private ProjectApprovalInfo _projectApprovalInfo;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_framework_detail);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
		//get data
		_response = (ProjectApprovalResponse) ((ApprovalMainPageActivity) getParent()).getResponse();
		// get layout
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess
				.getInstance(), this);
		// Token 1 and the action "queryLayOut" are the pair onQueryComplete checks for; the
		// ProjectApprovalLayOut rows arrive there as the result list.
		_asyncQueryHandler.startQuery(1, null,
				"queryLayOut", ProjectApprovalLayOut.class);

	}


	public void onQueryComplete(final int token, final Object pramater,
			final String action, final List result) {
		// disposeData must come before displayData, because displayData hands the milestone rows
		// to ViewUtil. setSpecialLayout comes last, because it looks up views by tag that
		// displayData has just added. Results with any other token or action are ignored.
		if (token == 1 && action.equals("queryLayOut")) {
			Log.d(TAG, "###########Set LayOut Data#########");
			_layOutList = result;
			disposeData(_response);
			displayData(_response);
			setSpecialLayout();
		}
	}

	/**
	 * get detail data
	 */
	private void disposeData(ProjectApprovalResponse _response2) {
		//Set milestones data
		if(_response2.getRecord() != null && _response2.getRecord().getProjectInfo() != null && _response2.getRecord().getProjectInfo().getMilestones() != null){
			List<Milestone> milestones = _response2.getRecord().getProjectInfo().getMilestones();
			for (Iterator iterator = milestones.iterator(); iterator.hasNext();) {
				Milestone milestone = (Milestone) iterator.next();
				//mulitstone content has three filed
				String[] items = new String[]{milestone.getMilestoneName(),
					DateUtil.getSystemFromatString(milestone.getMilestoneFinishDate(), true),
						milestone.getMilestoneStatus()};
				_displayValues.add(items);
			}
		}
	}

	/**
	 * display detail data
	 */
	private void displayData(final ProjectApprovalResponse result) {
		//Set data
		if(result.getRecord() != null){
			_projectApprovalInfo = result.getRecord().getProjectInfo();
			// The two arrays differ only in "-20602". setSpecialLayout later resets the label of
			// the view tagged "-20602" to the contract label, when that view exists.
			String[] editableFields = null;
			//The contract field is only listed when there is no contract label.
			if(_projectApprovalInfo == null || _projectApprovalInfo.getProjectContractLabel() == null || "".equals(_projectApprovalInfo.getProjectContractLabel())){
				editableFields = new String[] { "-20602", "-20607", "-20608", "-20609",
				    	"-20610", "-20611", "-20612", "-20613",
				    	"-20614", "-20615"};
			}else{
				editableFields = new String[] { "-20607", "-20608", "-20609",
				    	"-20610", "-20611", "-20612", "-20613",
				    	"-20614", "-20615"};
			}
			//Revenue and cost fields are moved out of the view list into the reference list.
			List referenceLayOuts = new ArrayList();
			// Removing through the iterator rather than the list avoids a
			// ConcurrentModificationException. The removed rows go to the edit builder below,
			// which also receives _refreenceFieldListener.
			for (Iterator iterator = _layOutList.iterator(); iterator.hasNext();) {
				LayOut layOut = (LayOut) iterator.next();
				if ("-20616".equals(layOut.getFieldId()) || "-20606".equals(layOut.getFieldId())) {
					referenceLayOuts.add(layOut);
					iterator.remove();
				}
			}
			// View rows are added first and reference rows second, in the same container. The
			// revenue and cost rows therefore follow all other fields, and the milestone list and
			// attachments come after them.
			ViewUtil.getPageContent4View(null, _detailRecrodViewLayout,
					_layOutList, _projectApprovalInfo, this, editableFields, "-");
			ViewUtil.getContentpage4Edit(null, _detailRecrodViewLayout,
					referenceLayOuts, _projectApprovalInfo, this, null, this, _refreenceFieldListener, editableFields);
			//Milestone group
			ViewUtil
			.getListLayout(
					this,
					_detailRecrodViewLayout,
					Integer.valueOf(R.layout.listitem_for_three),
					getResources().getString(R.string.milestones),
					new int[] { R.id.title, R.id.textView1,
							R.id.textView2 },
					new Integer[]{ null,null,Integer.valueOf(R.color.cor3)},
					new String[] { null,
							getResources().getString(R.string.plan_finish_date),null}, _displayValues, null);
	    	
			//attachment group
	        ViewUtil.getAttachmentList(this, getApplicationContext().getApiUrlBaseIp(),
					getResources().getString(R.string.attachment_title),
					_detailRecrodViewLayout,result.getRecord().getProjectInfo() != null ?result.getRecord().getProjectInfo().getAttachments():null);
	        
		}else{
			// With no record there is nothing to show, so the activity closes itself.
			this.finish();
		}
	}
	
	/**
	 * Set some special fields' layout.
	 */
	private void setSpecialLayout(){
		//		projects label
		ViewFormField projectField = (ViewFormField) _detailRecrodViewLayout.findViewWithTag("-20603");
		if(projectField != null){
			projectField.setValueTextColor(getResources().getColor(R.color.cor11));
		}
//		revenue
		FormFieldLayout revenueLayOut = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag("-20616");
		if(revenueLayOut != null){
			//check value
			if("".equals(revenueLayOut.getValue())){
				// Only a value that is exactly the empty string is replaced, not a null one, so
				// the row shows the revenue_detail text instead of being blank.
				revenueLayOut.setValue(getResources().getString(R.string.revenue_detail));
			}
			revenueLayOut.setValueTextColor(getResources().getColor(R.color.cor10));
		}
//      cost
		FormFieldLayout costLayOut = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag("-20606");
		if(costLayOut != null){
            //check value
			if("".equals(costLayOut.getValue())){
				costLayOut.setValue(getResources().getString(R.string.cost_detail));
			}
			costLayOut.setValueTextColor(getResources().getColor(R.color.cor10));
		}
		//contract label,if contract label is not null,reset fieldLabel.
		ViewFormField contractField = (ViewFormField) _detailRecrodViewLayout.findViewWithTag("-20602");
		if(contractField != null && _projectApprovalInfo != null){
			contractField.resetFieldLabel(_projectApprovalInfo.getProjectContractLabel());
		}
	}
	
	/**
	 * Both reference rows get this listener, but only the "-20606" tag matches here, so tapping
	 * the revenue row does nothing.
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		public void onClick(View v) {
			//Only the cost field opens a selection.
			if ("-20606".equals(v.getTag())) {
                selectReferenceValue(v);
			}
		}
	};
	
	/**
	 * This method is used to start the cost list of the current project.
	 * 
	 * @param view
	 */
	private void selectReferenceValue(View view) {
			Log.d(TAG, "-----selectReferenceValue-----");
			Intent intent = new Intent(this,CostListActivity.class);
			intent.putExtra("titleName", ((ApprovalMainPageActivity)getParent()).getTitleName());
			// The owner id is the project id, read again from _response. It is the same record
			// that _projectApprovalInfo was taken from.
			intent.putExtra("ownerId",_response.getRecord().getProjectInfo().getProjectId());
			startActivity(intent);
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

}
