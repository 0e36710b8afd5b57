/*
 * Builds an advanced company search form with up to three fields: company name, member name and,
 * when a grade layout exists, grade. It copies values between the form and the
 * CompanySearchRequest supplied as the fragment's argument. createLayout defines the fields,
 * onCreateView renders them through ViewUtil.getContentpage4Edit, getRequest reads the entered
 * values back by their view tags, and clearSearchCondition empties both the request and the form.
 */
package com.sollazo.imanage.company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.company.model.CompanyLayOut;
import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.company.CompanySearchRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Advance Search Fragment for searching companies
 */
public class CompanyAdvanceSearchFragment extends BaseAdvanceFragment{

	/** Content View*/
	private ViewGroup _contentView;

	/** Field Id List*/
	private String[] _fieldIds;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater.inflate(
				R.layout.acitvity_common_nothing, null);
		/** Return Layout*/
		List<LayOut> editLayOuts = createLayout();
		/** Create Content*/
		ViewUtil.getContentpage4Edit(null, _contentView, editLayOuts,
				(CompanySearchRequest)getArgumentRequest(), getActivity(), null,
				null, null, true);

		return _contentView;
	}

	/**
	 * Get EditLayouts Basic
	 * @return List<LayOut>
	 */
	private List<LayOut> createLayout() {
		// The field ids given here become the view tags that getRequest and clearDisplayData look
		// up, so all three places must use the same ids.
		List<LayOut> layOuts = new ArrayList<LayOut>();

		CommonLayOut formCaseAssignmentDate = ViewUtil.createSimpleLayout(
				"-100001", "TEXT", "CompanyName",
				R.string.simple_layout_client_adv_1, "1");
		layOuts.add(formCaseAssignmentDate);

		CommonLayOut category = ViewUtil.createSimpleLayout(
				"-100002", "TEXT", "CompanyMemberName",
				R.string.simple_layout_client_adv_2, "2");
		layOuts.add(category);
		
		
		// Grading
		try {
			// The grade field is added only when the company layout query returns a non-empty list
			// for this field id. Any exception skips the grade field, and the first two fields are
			// still created.
			List<CompanyLayOut> ll = CompanyProcess.getInstance()
					.queryLayOutByFieldId("-13017");
			if (ll != null && !ll.isEmpty()) {
				CommonLayOut matter = ViewUtil.createSimpleLayout(
						"-100003",
						"LIST", "GradeName",
						R.string.simple_layout_client_adv_3, "2");
				// Marks the grade list as backed by the public code table, with Grade as its
				// reference object.
				matter.setRefObjName("Grade");
				matter.setIsFromPublicCodeTable("true");
				layOuts.add(matter);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return layOuts;
	}
	
	@Override
	public void clearSearchCondition() {
		CompanySearchRequest request = (CompanySearchRequest) getArgumentRequest();
		request.clearData();
		/** Clear All Display Data */
		clearDisplayData();
	}
	
	/**
	 * Clear All Display Data
	 */
	private void clearDisplayData(){
		/** Clear All Field ID */
		if(_fieldIds == null){
			// Built once and then reused. It lists all three ids even when the grade field was not
			// created.
			_fieldIds = new String[]{
					"-100001",
					"-100002", "-100003"
					};
		}
		/** Clear Normal Data By Field Id*/
		clearDisplayDataByFieldIds(_fieldIds);
	}
	
	/**
	 * Clear Display Data By Field Id List
	 * @param fieldIds
	 */
	private void clearDisplayDataByFieldIds(String[] fieldIds){
		if(fieldIds == null){
			return;
		}
		/** Traversal loop field Ids */
		for(String fieldId : fieldIds){
			/** Clear Data */
			ViewUtil.setValueByFieldId(_contentView, fieldId, "");
		}
	}

	@Override
	public Serializable getRequest() {
		CompanySearchRequest request = (CompanySearchRequest) getArgumentRequest();
		
		request.setCompanyName(((FormFieldLayout) _contentView
				.findViewWithTag("-100001"))
				.getValue());
		
		request.setCompanyMemberName(((FormFieldLayout) _contentView
				.findViewWithTag("-100002"))
				.getValue());
		
					
		// Only the grade field is null-checked, because createLayout may leave it out. When it is
		// absent, the grade is sent as an empty string.
		request.setGradeName((FormFieldLayout) _contentView
				.findViewWithTag("-100003") == null ? ""
				: ((FormFieldLayout) _contentView
						.findViewWithTag("-100003"))
						.getValue());
		return request;
	}

}
