/*
 * Builds an advanced-search form for strategy lists from nine field definitions and reads it back
 * into a StrategyListRequest. onCreateView creates the layouts, takes the request from the
 * fragment arguments and has ViewUtil render the form with this fragment as the click listener.
 * Each field view is later found by its field id tag. Reference fields open
 * SelectObjectOnLineInfoActivity from onClick, and onActivityResult writes the chosen value back
 * into the field named by the returned requestTag. getRequest must run after onCreateView, because
 * it copies each field's value from _contentView into the same request object.
 */
package com.sollazo.imanage.strategy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.strategy.StrategyListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class StrategyListAdvanceFragment extends BaseAdvanceFragment implements OnClickListener{

	/**
	 * Request code shared by onClick and onActivityResult to recognise results coming back from
	 * the selection screen.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	private ViewGroup _contentView;
	/**
	 * Field ids tag each form view; createLayout, getRequest and onClick address them by array
	 * index, so reordering the array changes which field maps to which request property.
	 */
	private static final String[] _fieldIds= {"-100001","-100002","-100003","-100004","-100005","-100006","-100007","-100008","-100009"};/** 记录FieldID **/
	private StrategyListRequest _request;
	/**
	 * Gets the same ids as _fieldIds in onCreateView and is handed to ViewUtil.validateFormValues
	 * as the set of fields to check.
	 */
	private Vector<String> vector = new Vector<String>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_contentView = (ViewGroup)inflater.inflate(
				R.layout.acitvity_common_nothing, null);
		
		List<LayOut> list = createLayout();
		vector.clear();
		for(int i=0;i<_fieldIds.length;i++)
		{
			vector.add(_fieldIds[i]);
		}
		// The cast requires the fragment arguments to carry a StrategyListRequest; that same
		// object is later filled and returned by getRequest.
		_request = (StrategyListRequest)getArgumentRequest();
		ViewUtil.getContentpage4Edit(null, _contentView, list,
				_request, getActivity(), null, null, this, true);
		return _contentView;
	}

	private List<LayOut> createLayout()
	{
		// Each call passes the field id, a widget type string, the request property name, a label
		// resource and a trailing code string: "1" for the text fields, "2" for the reference and
		// list fields, "3" for status. Entries are added in _fieldIds order, index 0 to 8.
		List<LayOut> list = new ArrayList<LayOut>();
		//策略名称
		list.add(ViewUtil
				.createSimpleLayout(_fieldIds[0],
						"TEXT",
						"strategyName",
						R.string.simple_layout_strategy_adv_1,
						"1"));
		//策略编号
		list.add(ViewUtil
				.createSimpleLayout(_fieldIds[1],
						"TEXT",
						"strategyNo",
						R.string.simple_layout_strategy_adv_2,
						"1"));
		//负责人
		list.add(ViewUtil
				.createSimpleLayout(_fieldIds[2],
						"REFREENCE",
						"responsible",
						R.string.simple_layout_strategy_adv_3,
						"2"));
		//责任组
		list.add(ViewUtil
				.createSimpleLayout(_fieldIds[3],
						"REFREENCE",
						"respGroups",
						R.string.simple_layout_strategy_adv_4,
						"2"));
		//客户
		list.add(ViewUtil
				.createSimpleLayout(_fieldIds[4],
						"REFREENCE",
						"customers",
						R.string.simple_layout_strategy_adv_5,
						"2"));
		//优先级
		list.add(ViewUtil
				.createSimpleLayout(_fieldIds[5],
						"REFREENCE",
						"priority",
						R.string.simple_layout_strategy_adv_6,
						"2"));
		//是否需要涉及投标
		CommonLayOut simpleLayout7 = ViewUtil
				.createSimpleLayout(_fieldIds[6],
						"LIST",
						"respToTender",
						R.string.simple_layout_strategy_adv_7,
						"2");
		// This yes/no field draws its options from the public code table under the name Boolean,
		// and onClick has no branch for its id.
		simpleLayout7.setRefObjName("Boolean");
		simpleLayout7.setIsFromPublicCodeTable("true");
		list.add(simpleLayout7);
		//漏斗阶段
		list.add(ViewUtil
				.createSimpleLayout(_fieldIds[7],
						"REFREENCE",
						"coverBase",
						R.string.simple_layout_strategy_adv_8,
						"2"));
		//策略状态
		CommonLayOut camSimpleLayout = ViewUtil
				.createSimpleLayout(_fieldIds[8],
						"MUTILIST", "status",
						R.string.simple_layout_strategy_adv_9,
                        "3");
		// Status is the only field set as mandatory with the notnull validation pattern, and its
		// options come from the public code table under StrategyStatus.
		camSimpleLayout.setRefObjName("StrategyStatus");
		camSimpleLayout.setIsFromPublicCodeTable("true");
		camSimpleLayout.setIsMandatory("true");
		camSimpleLayout.setValidatePattern("notnull");
		list.add(camSimpleLayout);
		return list;
	}
	@Override
	public void clearSearchCondition() {
		clearDisplayDataByFieldIds(_fieldIds);
	}

	/**
	 * Sets each tagged field to an empty string; a null array does nothing.
	 */
	private void clearDisplayDataByFieldIds(String[] fieldIds) {
		if (fieldIds == null) {
			return;
		}
		for (String str : fieldIds) {
			ViewUtil.setValueByFieldId(_contentView, str, "");
		}
	}

	@Override
	public Serializable getRequest() {
		// Each cast requires onCreateView to have already rendered a FormFieldLayout tagged with
		// that id; the one _request instance is changed in place and returned, so any earlier
		// holder of it sees the new values.
		_request.setStrategyName(
				((FormFieldLayout) this._contentView
						.findViewWithTag(_fieldIds[0])).getValue());
		_request.setStrategyNo(((FormFieldLayout) this._contentView
				.findViewWithTag(_fieldIds[1])).getValue());
		_request.setResponsible(((FormFieldLayout) this._contentView
				.findViewWithTag(_fieldIds[2])).getValue());
		_request.setRespGroups(((FormFieldLayout) this._contentView
				.findViewWithTag(_fieldIds[3])).getValue());
		_request.setCustomers(((FormFieldLayout) this._contentView
				.findViewWithTag(_fieldIds[4])).getValue());
		_request.setPriority(((FormFieldLayout) this._contentView
				.findViewWithTag(_fieldIds[5])).getValue());
		_request.setRespToTender(((FormFieldLayout) this._contentView
				.findViewWithTag(_fieldIds[6])).getValue());
		_request.setCoverBase(((FormFieldLayout) this._contentView
				.findViewWithTag(_fieldIds[7])).getValue());
		_request.setStatus(((FormFieldLayout) this._contentView
				.findViewWithTag(_fieldIds[8])).getValue());
		return _request;
	}

	@Override
	public boolean validateFormValues() {
		// Returns true when errors were found, after showing them, and false when the form passed,
		// which is the reverse of a plain is-valid check.
		List<String> errorMsgs4Validate = ViewUtil.validateFormValues(vector, _contentView,getActivity());
		if (null != errorMsgs4Validate && errorMsgs4Validate.size() > 0) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(
					errorMsgs4Validate);
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		// The clicked view's tag is its field id, used both to find the field now and, through
		// requestTag, to route the result back later.
		String fieldId = (String) view.getTag();
		FormFieldLayout fieldLayout = (FormFieldLayout) _contentView
				.findViewWithTag(fieldId);

		Intent inIntent = new Intent();

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("fieldId", fieldId);
		// The field's current value goes out as selectName, and multiple selection is the default
		// unless a branch below overrides it.
		inIntent.putExtra("selectName", fieldLayout.getValue());
		inIntent.putExtra("singleSelection", false);
		String type = "";// 对象类型
		String mentype = "";// 菜单类型

		// Example: a click on the field tagged _fieldIds[5] sends objectType "Priority",
		// singleSelection true and canSelectEmpty "true"; an id with no branch sends empty
		// objectType and menuType, and only the responsible field sets a menuType.
		if (_fieldIds[2].equalsIgnoreCase(fieldId)) {// 负责人
			type = "InternalUser";
			mentype = "UserAndCommitteesTeams";
		}  else if (_fieldIds[3].equalsIgnoreCase(fieldId)) {// 责任组
			type = "Groups";
		} else if (_fieldIds[4].equalsIgnoreCase(fieldId)) {// 客户
			type = "Client";
		} else if (_fieldIds[5].equalsIgnoreCase(fieldId)) {// 优先级
			type = "Priority";
			inIntent.putExtra("singleSelection", true);
			inIntent.putExtra("canSelectEmpty", "true");
		} else if (_fieldIds[7].equalsIgnoreCase(fieldId)) {// 漏斗阶段
			type = "Funnel";
			inIntent.putExtra("singleSelection", true);
			inIntent.putExtra("canSelectEmpty", "true");
		}
		inIntent.putExtra("objectType", type);// 设置参照需要从后台加载列表的对象
		inIntent.putExtra("menuType", mentype);
		// The HashMap is Serializable, so it can travel in the Intent, and onActivityResult reads
		// it from the result to learn which field to fill.
		inIntent.putExtra("requestTag", map);
		inIntent.setClass(getActivity(),
				SelectObjectOnLineInfoActivity.class);
		startActivityForResult(inIntent,
				StrategyListAdvanceFragment.REQUESTCODE_ONLINEACTIVITY);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without data leaves the form unchanged.
		if (null == data) {
			return;
		}
		HashMap<String, String> requestTag = (HashMap<String, String>) data
				.getSerializableExtra("requestTag");// 获取请求Tag
		String result = data.getStringExtra("selectName");// 获取当前选择的值

		String fieldId = requestTag.get("fieldId");// 获取当前FieldID
		// Only result code 200 for this fragment's request code is applied, and it replaces the
		// field's whole value with the returned selectName; requestTag and fieldId are read before
		// this check.
		if (requestCode == StrategyListAdvanceFragment.REQUESTCODE_ONLINEACTIVITY
				&& resultCode == 200) {
			FormFieldLayout fieldLayout = (FormFieldLayout) _contentView
					.findViewWithTag(fieldId);
			fieldLayout.setValue(result);
		}
	}

}
