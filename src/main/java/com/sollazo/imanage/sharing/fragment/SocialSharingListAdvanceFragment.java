/*
 * Builds an advanced search form with three reference fields for client, strategy and project, and
 * hides the fields whose link type the permissions do not grant. Tapping a field opens
 * SelectObjectOnLineInfoActivity. Its result puts the chosen names into the form and keeps the
 * chosen ids in fields, because the form shows only names. getRequest then writes both names and
 * ids into the request taken from the arguments. onCreateView must run first, since it sets
 * _contentView and _request, which every other method uses.
 */
package com.sollazo.imanage.sharing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.sharing.SocialSharingListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class SocialSharingListAdvanceFragment extends BaseAdvanceFragment
implements View.OnClickListener{

	/**
	 * Field ids passed to ViewUtil.validateFormValues; filled from _fieldIds in onCreateView.
	 */
	private Vector<String> vector = new Vector<String>();
	public final static int REQUESTCODE_ONLINEACTIVITY = 5;
	private ViewGroup _contentView;
	/**
	 * Ids of the client, strategy and project fields, in that order; each also serves as the view
	 * tag used to find its FormFieldLayout and as the key carried through the picker.
	 */
	private final static String[] _fieldIds = {"-100001", "-100002", "-100003"};
	private SocialSharingListRequest _request;
	/**
	 * Selected object ids, kept apart from the names shown in the form. They start from the
	 * request, are replaced by picker results and are written back in getRequest.
	 */
	private String _clientIds;
	private String _strategyIds;
	private String _projectIds;
	private String _linkTypePermissions;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
		List<LayOut> layoutList = createLayout();
		
		vector.clear();
		for (int i = 0; i < _fieldIds.length; i++) {
			vector.add(_fieldIds[i]);
		}
		
		// The request comes from the fragment arguments and is the same object that getRequest
		// later fills and returns.
		_request = (SocialSharingListRequest) getArgumentRequest();
		_clientIds = StringUtil.filterNULL(_request.getClientIds());
		_strategyIds = StringUtil.filterNULL(_request.getStrategyIds());
		_projectIds = StringUtil.filterNULL(_request.getProjectIds());
		_linkTypePermissions = StringUtil.filterNULL(_request.getLinkTypePermissions());
		
		List<String> noAuthLinkTypeList = new ArrayList<String>();

		// A field is hidden unless its link type appears as a substring of the permissions: for
		// "Client,Project" only -100002 goes into the hidden list, and an empty string hides all
		// three.
		if (StringUtil.isEmpty(_linkTypePermissions)) {
			noAuthLinkTypeList.add(_fieldIds[0]);
			noAuthLinkTypeList.add(_fieldIds[1]);
			noAuthLinkTypeList.add(_fieldIds[2]);
		} else {
			if (!_linkTypePermissions.contains("Client")) {
				noAuthLinkTypeList.add(_fieldIds[0]);
			}
			if (!_linkTypePermissions.contains("Strategy")) {
				noAuthLinkTypeList.add(_fieldIds[1]);
			}
			if (!_linkTypePermissions.contains("Project")) {
				noAuthLinkTypeList.add(_fieldIds[2]);
			}
		}
		
		// This fragment is passed as the listener, which is how taps on a field reach onClick.
		ViewUtil.getContentpage4Edit(null, _contentView, layoutList, _request, getActivity(), null, null, this, noAuthLinkTypeList.toArray(new String[0]), true);
		return _contentView;
	}

	private List<LayOut> createLayout() {
		LayOut layout = null;
		List<LayOut> layoutList = new ArrayList<LayOut>();
		layout = ViewUtil.createSimpleLayout(_fieldIds[0], "REFREENCE", "client", "客户", "客戶", "Client", "1");
		layoutList.add(layout);
		
		layout = ViewUtil.createSimpleLayout(_fieldIds[1], "REFREENCE", "strategy", "机会/策略", "機會/策略", "Opportunity/Strategy", "1");
		layoutList.add(layout);
		
		layout = ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "project", "项目", "專案", "Project", "1");
		layoutList.add(layout);
		
		return layoutList;
	}
	
	@Override
	public void clearSearchCondition() {
		// Blanks both the visible values and the stored ids, so a later getRequest does not send
		// ids for names that were cleared.
		for (String i : _fieldIds) {
			ViewUtil.setValueByFieldId(_contentView, i, "");
		}
		_clientIds = "";
		_strategyIds = "";
		_projectIds = "";
	}
	
	@Override
	public Serializable getRequest() {
		// Names come from the views, found by tag; ids come from the fields, since the form holds
		// only names.
		String client = ((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[0])).getValue();
		String strategy = ((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1])).getValue();
		String project = ((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[2])).getValue();
		
		_request.setClient(client);
		_request.setStrategy(strategy);
		_request.setProject(project);
		
		_request.setClientIds(_clientIds);
		_request.setStrategyIds(_strategyIds);
		_request.setProjectIds(_projectIds);

		// The argument request is changed and returned, not copied.
		return _request;
	}

	@Override
	public boolean validateFormValues() {
		// Returns true when validation found errors and showed them, and false when the form is
		// valid.
		List<String> list = ViewUtil.validateFormValues(vector, _contentView, getActivity());
		if (list != null && list.size() > 0) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(list);
			return true;
		}
		return false;
	}
	
	/** 多选 */
	@Override
	public void onClick(View v) {
		// The clicked view's tag is a field id; the requestTag map carries it to the picker and
		// back, so onActivityResult knows which field to fill.
		String tag = (String) v.getTag();
		FormFieldLayout currentFormFieldLayout = (FormFieldLayout) _contentView.findViewWithTag(tag);
		
		Intent intent = new Intent();
		HashMap<String,String> requestTag = new HashMap<String, String>();
		requestTag.put("fieldId", tag);
		
		intent.putExtra("selectName", currentFormFieldLayout.getValue());// 已选择的值
		intent.putExtra("singleSelection", false);
		
		// Client and strategy allow multiple choices, while project switches singleSelection to
		// true; an unknown tag leaves the object type empty.
		String type = "";
		if (_fieldIds[0].equalsIgnoreCase(tag)) { 
			type = "Client";
		} else if (_fieldIds[1].equalsIgnoreCase(tag)) {
			type = "SellingStrategy";
		} else if (_fieldIds[2].equalsIgnoreCase(tag)) {
			type = "Project";
			intent.putExtra("singleSelection", true); // 项目单选
		}
		
		intent.putExtra("objectType", type);
		intent.putExtra("requestTag", requestTag);
		intent.setClass(getActivity(), SelectObjectOnLineInfoActivity.class) ;
		startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with no data Intent changes nothing.
		if(data==null){
			return;
		}
		HashMap<String,String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
		String name = data.getStringExtra("selectName");
		String nameId = data.getStringExtra("selectNameId");
		String tag = requestTag.get("fieldId");
		
		// Only this fragment's request code with result code 200 updates the form: the name goes
		// into the view and the id into the matching stored field.
		if(requestCode==REQUESTCODE_ONLINEACTIVITY && resultCode==200){
			FormFieldLayout currentConfig = (FormFieldLayout) _contentView.findViewWithTag(tag);
			currentConfig.setValue(name);
			
			if (tag.equals(_fieldIds[0])) {
				_clientIds = nameId;
			} else if (tag.equals(_fieldIds[1])) {
				_strategyIds = nameId;
			} else if (tag.equals(_fieldIds[2])) {
				_projectIds = nameId;
			}
		}
	}
	
}
