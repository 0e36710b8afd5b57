/*
 * Shows the details of a project request held by the parent ApprovalMainPageActivity. onCreate
 * starts an asynchronous layout query, and onQueryComplete renders the fields once the
 * ProjectRequestLayout rows arrive. It then hides one row when the request names a default
 * approver group.
 */
package com.sollazo.imanage.approval;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.ProjectRequestLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.project.ProjectRequestInfo;
import com.sollazo.imanage.xml.response.project.ProjectRequetResponse;

import java.util.List;

public class ProjectRequestActivity extends AbstractImanageActivity implements
		ImanageDbAsyncQueryHanlder.AsyncQueryListener{
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	
	private ProjectRequetResponse _response;
	
	private LinearLayout _detailRecrodViewLayout;
	
	private List _layOutList;

	private ProjectRequestInfo requestInfo;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_framework_detail);
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
		//get data from main page.
		_response = (ProjectRequetResponse) ((ApprovalMainPageActivity) getParent()).getResponse();
		// get layout
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess
				.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null,
				"queryLayOut", ProjectRequestLayout.class);

	}
	
	@Override
	public void onQueryComplete(int token, Object pramater, String action,
			List result) {
		// The base class sees every query result first; only token 1 with the action "queryLayOut"
		// leads to rendering here.
		super.onQueryComplete(token, pramater, action, result);
		if (token == 1
				&& action.equals("queryLayOut")) {
			Log.d(TAG, "###########Set LayOut Data#########");
			_layOutList = result;
			displayData(_response);
		}
	}
	
	/**
	 * display data to view
	 * @param result
	 */
	private void displayData(final ProjectRequetResponse result) {
		requestInfo = result.getProjectRequestInfo();
		ViewUtil.getPageContent4View(null, _detailRecrodViewLayout,
				_layOutList, requestInfo, this);
        // A default approver group id of exactly "-1" keeps the "-2300021" row visible, and any
        // other id hides it. The row is looked up by tag among the views ViewUtil has just added,
        // so this step must run after getPageContent4View.
        if(!requestInfo.getDefaultApproverGroupId().equals("-1")){
        	View approval = _detailRecrodViewLayout.findViewWithTag("-2300021");
        	approval.setVisibility(View.GONE);
        }
	}

}
