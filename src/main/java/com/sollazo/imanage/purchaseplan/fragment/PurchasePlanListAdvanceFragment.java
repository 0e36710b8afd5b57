/*
 * Builds the advanced-search form for the purchase plan list and turns what the user enters back
 * into the list request. onCreateView lays out eleven fields, each tagged with an id from
 * _fieldIds, and ViewUtil fills the view from the request passed in as the fragment argument.
 * Clicking a reference field opens SelectObjectOnLineInfoActivity. onActivityResult then writes
 * the chosen names into the field with the same tag and keeps the plan type id in _planTypeId.
 * getRequest reads every field by tag back into that same request object, so onCreateView must run
 * before getRequest, clearSearchCondition or validateFormValues.
 */
package com.sollazo.imanage.purchaseplan.fragment;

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
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.purchase.PurchasePlanListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PurchasePlanListAdvanceFragment extends BaseAdvanceFragment implements View.OnClickListener {

	private ViewGroup _contentView;

	/**
	 * Each id is also the view tag of one form field, and the index order is shared by
	 * createLayout, getRequest and onClick: index 1 is the plan type field, 2 responsible, 3
	 * groups and 10 status.
	 */
	private static final String[] _fieldIds = { "-100001", "-100002", "-100003", "-100004", "-100005", "-100006",
			"-100007", "-100008", "-100009", "-100010", "-100011" };

	/**
	 * Holds the same ids as _fieldIds in the form ViewUtil.validateFormValues takes; it is filled
	 * in onCreateView.
	 */
	private Vector<String> vector = new Vector<String>();

	private PurchasePlanListRequest _request;

	/**
	 * Id of the plan type picked in the selector, while the field itself only shows the name. Null
	 * or empty means no plan type has been picked.
	 */
	private String _planTypeId;

	/**
	 * Request code for the selector started in onClick; onActivityResult only acts on this code.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		_contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);

		List<LayOut> list = createLayout();

		vector.clear();
		for (int i = 0; i < _fieldIds.length; i++) {
			vector.add(_fieldIds[i]);
		}

		// The form is prefilled from this argument request, and getRequest writes the edits back
		// into the same object.
		_request = (PurchasePlanListRequest) this.getArgumentRequest();

		ViewUtil.getContentpage4Edit(null, _contentView, list, _request, PurchasePlanListAdvanceFragment.this.getActivity(), null,
				null, this, true);

		return _contentView;
	}

	private List<LayOut> createLayout() {

		List<LayOut> list = new ArrayList<LayOut>();

		list.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "planName", R.string.simple_layout_purchase_plan_adv_1, "1"));

		list.add(ViewUtil.createSimpleLayout(_fieldIds[1], "REFREENCE", "planType", R.string.simple_layout_purchase_plan_adv_2,
				"1"));

		list.add(ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "responsible", R.string.simple_layout_purchase_plan_adv_3, "1"));

		list.add(ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE", "respGroups", R.string.simple_layout_purchase_plan_adv_4, "1"));

		list.add(ViewUtil.createSimpleLayout(_fieldIds[4], "DATE", "planStartDate", R.string.simple_layout_purchase_plan_adv_5, "1"));

		list.add(ViewUtil.createSimpleLayout(_fieldIds[5], "DATE", "planEndDate", R.string.simple_layout_purchase_plan_adv_6, "1"));

		list.add(ViewUtil.createSimpleLayout(_fieldIds[6], "DATE", "createStartData", R.string.simple_layout_purchase_plan_adv_7, "1"));

		list.add(ViewUtil.createSimpleLayout(_fieldIds[7], "DATE", "createEndData", R.string.simple_layout_purchase_plan_adv_8, "1"));

		list.add(ViewUtil.createSimpleLayout(_fieldIds[8], "DATE", "deliveryStartDate", R.string.simple_layout_purchase_plan_adv_9, "1"));

		list.add(ViewUtil.createSimpleLayout(_fieldIds[9], "DATE", "deliveryEndDate", R.string.simple_layout_purchase_plan_adv_10, "1"));

		// Status is the only field with extra settings: its values come from the public code table
		// for PurchasePlanStatus, and it is marked mandatory with the notnull pattern.
		CommonLayOut out = ViewUtil.createSimpleLayout(_fieldIds[10], "MUTILIST", "status", R.string.simple_layout_purchase_plan_adv_11, "1");
		out.setRefObjName("PurchasePlanStatus");
		out.setIsFromPublicCodeTable("true");
		out.setIsMandatory("true");
		out.setValidatePattern("notnull");

		list.add(out);

		return list;
	}

	@Override
	public void clearSearchCondition() {
		clearDisplayDataByFieldIds(_fieldIds);
	}

	private void clearDisplayDataByFieldIds(String[] fieldIds) {

		if (fieldIds == null) {
			return;
		}

		for (String id : fieldIds) {
			ViewUtil.setValueByFieldId(_contentView, id, "");
		}
		// getRequest copies the plan type only while _planTypeId is non-empty, so clearing the id
		// stops the plan type from being copied on the next call.
		_planTypeId = "";

	}

	@Override
	public Serializable getRequest() {

		_request.setPlanName(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[0])).getValue());
		// The plan type is copied only when an id was picked through the selector. Otherwise the
		// request keeps the plan type values it already held, unless the field is now empty.
		String planType = ((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1])).getValue();
		if (!StringUtil.isEmpty(_planTypeId)) {
			_request.setPlanTypeId(_planTypeId);
			_request.setPlanType(planType);
		} else if (StringUtil.isEmpty(planType)) {
			_request.setPlanTypeId("");
			_request.setPlanType("");
		}

		_request.setResponsible(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[2])).getValue());

		_request.setRespGroups(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[3])).getValue());
		_request.setPlanStartDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[4])).getValue());
		_request.setPlanEndDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[5])).getValue());
		_request.setCreateStartData(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[6])).getValue());
		_request.setCreateEndData(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[7])).getValue());
		_request.setDeliveryDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[8])).getValue());
		_request.setDeliveryEndDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[9])).getValue());

		_request.setStatus(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[10])).getValue());

		return _request;
	}

	@Override
	public boolean validateFormValues() {

		// Returns true when ViewUtil reports at least one error message, after the messages are
		// shown. False means the form passed.
		List<String> list = ViewUtil.validateFormValues(vector, _contentView, this.getActivity());

		if (list != null && list.size() > 0) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(list);
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {

		String tag = (String) v.getTag();

		FormFieldLayout layout = (FormFieldLayout) _contentView.findViewWithTag(tag);

		Intent intent = new Intent();

		// The field id travels with the intent and comes back in the result, which is how
		// onActivityResult knows which field to fill.
		HashMap<String, String> requstTag = new HashMap<String, String>();
		requstTag.put("fieldId", tag);

		intent.putExtra("selectName", layout.getValue());
		intent.putExtra("singleSelection", false);

		String objectName = "";

		// Only the plan type selector is single-choice, gets the current id to preselect and may
		// return an empty choice. The responsible and group selectors allow several picks, and any
		// other tag leaves objectType empty.
		if (_fieldIds[1].equalsIgnoreCase(tag)) {
			objectName = "PurchasePlanType";
			// 选择类型
			intent.putExtra("selectNameId", _planTypeId);
			// 选择单个对象
			intent.putExtra("singleSelection", true);
			intent.putExtra("canSelectEmpty", "true");
			// 选择负责人
		} else if (_fieldIds[2].equalsIgnoreCase(tag)) {
			objectName = "InternalUser";
		} else if (_fieldIds[3].equalsIgnoreCase(tag)) {
			objectName = "Groups";
		}

		intent.putExtra("objectType", objectName);
		intent.putExtra("requestTag", requstTag);
		intent.setClass(this.getActivity(), SelectObjectOnLineInfoActivity.class);
		this.startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);

	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		if (intent == null) {
			return;
		}

		// The selector signals success with result code 200, not RESULT_OK.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && resultCode == 200) {

			@SuppressWarnings("unchecked")
			HashMap<String, String> requstTag = (HashMap<String, String>) intent.getSerializableExtra("requestTag");

			String selectedNames = intent.getStringExtra("selectName");

			String selectedIds = intent.getStringExtra("selectNameId");

			String fieldId = requstTag.get("fieldId");

			((FormFieldLayout) _contentView.findViewWithTag(fieldId)).setValue(selectedNames);

			// Only the plan type field keeps its id. For responsible and groups just the displayed
			// names are stored, and those names are what getRequest sends.
			if (fieldId.equals(_fieldIds[1])) {
				_planTypeId = selectedIds;

			}

		}
	}
	
}
