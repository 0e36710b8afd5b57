/*
 * Builds the PMO advanced-search form and turns its entries back into a PMOListRequest.
 * onCreateView takes the request from the fragment arguments and defines four fields: name,
 * managers, responsible groups and status. ViewUtil renders them into the content view, where each
 * field is found again by using its field id as view tag. Reference fields open
 * SelectObjectOnLineInfoActivity on click, and onActivityResult writes the chosen name back.
 * getRequest copies the four current values into the request.
 */
package com.sollazo.imanage.pmo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.pmo.PMOListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PMOAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener {

	
	/**
	 * Serve as both field ids and view tags, in a fixed index order used throughout: 0 name, 1
	 * managers, 2 responsible groups, 3 status.
	 */
	private static final String[] _fieldIds = new String[] { "-100001",
			"-100002", "-100003", "-100004" };
	
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	private ViewGroup _contentView;
	private PMOListRequest request;
	/**
	 * Field ids handed to ViewUtil.validateFormValues.
	 */
	private Vector<String> vector = new Vector<String>();
	
	private List<ObjectRecord> records ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
		// The request from the arguments is passed to the form renderer and later filled by
		// getRequest, so the same object is returned each time.
		request = (PMOListRequest) getArgumentRequest();
		List<LayOut> list = createLayout();
		vector.clear();
		for (int i = 0; i < _fieldIds.length; i++) {// 必填字段
			vector.add(_fieldIds[i]);
		}

		List<LayOut> simpleLayoutList = list;
		
		// The fragment is passed in as the click listener, which is how onClick receives clicks
		// from the rendered fields.
		ViewUtil.getContentpage4Edit(null, _contentView, simpleLayoutList,
				request, getActivity(), null,null, this, true);
		
		return _contentView;
	}

	private List<LayOut> createLayout() {
		List<LayOut> list = new ArrayList<LayOut>();
		
		LayOut prop_name = ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "name", R.string.simple_layout_pmo_adv_1, "1");
		list.add(prop_name);
		LayOut prop_managers = ViewUtil.createSimpleLayout(_fieldIds[1], "REFREENCE", "managers", R.string.simple_layout_pmo_adv_2, "1");
		list.add(prop_managers);
		LayOut prop_teams = ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "responsibleGroups", R.string.simple_layout_pmo_adv_3, "1");
		list.add(prop_teams);
		// Only status is marked mandatory with the "notnull" pattern, and its choices come from
		// the public code table under the name "PMOStatus".
		CommonLayOut prop_status = ViewUtil.createSimpleLayout(_fieldIds[3], "MUTILIST", "status", R.string.simple_layout_pmo_adv_4, "2");
		prop_status.setRefObjName("PMOStatus");
		prop_status.setIsMandatory("true");
		prop_status.setValidatePattern("notnull");
		prop_status.setIsFromPublicCodeTable("true");
		list.add(prop_status);

		
		return list;
	}

	@Override
	public void clearSearchCondition() {
		clearDisplayData();
		
	}
	
	private void clearDisplayData() {
		clearDisplayDataByFieldIds(_fieldIds);
	}
	
	private void clearDisplayDataByFieldIds(String[] fieldIds) {
		if (fieldIds == null) {
			return;
		}
		for (String fieldId : fieldIds) {
			// Writes an empty string into each field found by its id.
			ViewUtil.setValueByFieldId(_contentView, fieldId, "");
		}
	}

	@Override
	public Serializable getRequest() {
		
		// Each lookup casts the view tagged with a field id to FormFieldLayout, so it depends on
		// onCreateView having already rendered the form.
		request.setName(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[0])).getValue());
		request.setManagers(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[1])).getValue());
		request.setResponsibleGroups(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[2])).getValue());
		request.setStatus(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[3])).getValue());
		
		return request;
	}

	@Override
	public void onClick(View v) {
		// The clicked view carries its field id as its tag. The field's current value is sent as
		// "selectName" along with that tag.
		String tag = (String) v.getTag();
		FormFieldLayout layout = (FormFieldLayout) _contentView
				.findViewWithTag(tag);
		String name = layout.getValue();

		Intent i = new Intent(getActivity(),
				SelectObjectOnLineInfoActivity.class);
		i.putExtra("requestTag", tag);
		i.putExtra("selectName", name);
		// Managers select internal users with menu type UserAndCommitteesTeams, and responsible
		// groups select groups; any other tag opens the picker with neither extra.
		if (_fieldIds[1].equals(tag)) {
			i.putExtra("objectType", "InternalUser");
			i.putExtra("menuType", "UserAndCommitteesTeams");
		} else if(_fieldIds[2].equals(tag)) {
			i.putExtra("objectType", "Groups");
		}
		startActivityForResult(i, REQUESTCODE_ONLINEACTIVITY);
	}
	
	@Override
	public boolean validateFormValues() {
		List<String> msg = ViewUtil.validateFormValues(vector, _contentView,
				getActivity());
		if (msg != null && msg.size() > 0) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(msg);
			// Returns true when validation produced messages, after showing them; false means the
			// form passed.
			return true;
		}
		return false;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode){
			// The returned "requestTag" decides which field receives the selected name.
			String tag = data.getStringExtra("requestTag");
			String objectName = data.getStringExtra("selectName");
			ViewUtil.setValueByFieldId(_contentView, tag, objectName);   
		}
	}
}
