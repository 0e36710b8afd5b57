/*
 * Builds click listeners that open a record picker for reference fields in a form, and writes the
 * picked result back into the form. A FormFieldLayout is found under parentView by its tag, which
 * is its field id; the listener puts that field's reference object type and current value into an
 * Intent and starts either the generic selection activity or, for FORM fields, the custom form web
 * view, with requestCode. When the result returns, setValuesToExtendLayout reads the fieldId from
 * the returned requestTag map, updates the same view, and records chosen ids in idExtentdMap.
 * setNeedIdExtentdtoMap seeds that map from saved sections, and setSectionListValue copies view
 * values and those ids back into the sections, so one map is shared across load, pick and save.
 */
package com.sollazo.imanage.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.selectobjectinfo.sync.SyncDataFactory;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.customform.CustomFormWebViewActivity;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;
import com.sollazo.imanage.xml.response.section.ExtendValue;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtendFieldLayoutHelper {

	/**
	 * @param customTitle
	 *            key为fieldId,value为String或Integer(要显示的标题)
	 */
	public static View.OnClickListener getRefreenceFieldListener(final Object startTo, final ViewGroup parentView,
			final int requestCode, final String[] approvalFieldId, final ApprovalFlow approvalFlow,
			final FormVar formVar, final String[] selectableNoneFieldIds, final String[] otherFieldIds,
			final Map<String, ?> customTitle) {
		// Delegates with no special handling, no extra request params and no map of current
		// reference ids.
		return getRefreenceFieldListener(startTo, parentView, requestCode, approvalFieldId, approvalFlow, formVar,
				selectableNoneFieldIds, otherFieldIds, customTitle, null, null, null);
	}

	public static View.OnClickListener getRefreenceFieldListener(final Object startTo, final ViewGroup parentView,
			final int requestCode, final String[] approvalFieldId, final ApprovalFlow approvalFlow,
			final FormVar formVar, final String[] selectableNoneFieldIds, final String[] otherFieldIds,
			final Map<String, ?> customTitle, final SpecialVar specialVar) {
		// Delegates with special handling but no extra request params and no map of current
		// reference ids.
		return getRefreenceFieldListener(startTo, parentView, requestCode, approvalFieldId, approvalFlow, formVar,
				selectableNoneFieldIds, otherFieldIds, customTitle, specialVar, null, null);
	}

	/**
	 * @param approvalFieldId
	 *            单选的fieldId
	 * @param selectableNoneFieldIds
	 *            可为空的fieldId
	 * @param otherFieldIds
	 *            要显示其它选项的fieldId
	 * @param customTitle
	 *            key为fieldId,value为String或Integer(要显示的标题)
	 * @param specialVar
	 *            针对某些确定的类型时的单独处理
	 * @param paramsIncrease
	 *            要在onClick增加的参数
	 */
	public static View.OnClickListener getRefreenceFieldListener(final Object startTo, final ViewGroup parentView,
			final int requestCode, final String[] approvalFieldId, final ApprovalFlow approvalFlow,
			final FormVar formVar, final String[] selectableNoneFieldIds, final String[] otherFieldIds,
			final Map<String, ?> customTitle, final SpecialVar specialVar, final ParamsIncrease paramsIncrease,
			final Map<String, String> refreenceMap) {
		// One listener serves every view whose tag is a field id; the captured arrays and maps are
		// read only at click time, so changes made to them later are seen.
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag must be the String field id, because the same id is the tag used to find
				// the FormFieldLayout below.
				String fieldId = (String) v.getTag();
				// 增加特殊处理
				if (specialVar != null && specialVar.getFieldIdList() != null
						&& specialVar.getFieldIdList().contains(fieldId)
						&& specialVar.getSpecialListener() != null) {
					// Intercepted fields build no intent and start no activity; all of the list,
					// its membership test and the listener must be non-null for this to happen.
					specialVar.getSpecialListener().specialListener(fieldId);
					return;
				}
				FormFieldLayout m = (FormFieldLayout) parentView.findViewWithTag(fieldId);
				// With no matching field view under parentView the click is ignored.
				if (m == null)
					return;
				String refreenceObjType = m.getRefObjName();
				String selectValue = m.getValue();
				Intent intent = new Intent();
				HashMap<String, String> requestTag = new HashMap<String, String>();
				// 特殊处理
				if (paramsIncrease != null) {
					// This callback runs before fieldId is put, so any "fieldId" entry it adds is
					// overwritten; its other keys travel with the request, and
					// setValuesToExtendLayout expects the result data to carry this map back under
					// "requestTag".
					paramsIncrease.onParamNew(requestTag, fieldId);
				}
				requestTag.put("fieldId", fieldId);
				// selectName用于显示当前行的value
				intent.putExtra("selectName", selectValue);
				intent.putExtra("requestTag", requestTag);
				intent.putExtra("objectType", refreenceObjType);
				if (refreenceMap != null && !StringUtil.isEmpty(refreenceMap.get(fieldId))) {
					// The id of the current selection is sent only when the map holds a non-empty
					// entry for this field.
					intent.putExtra("selectNameId", refreenceMap.get(fieldId));
				}
				// Defaults are set first and overridden selectively below; canSelectEmpty is
				// passed as the String "false" or "true", unlike the boolean extras.
				intent.putExtra("singleSelection", false);
				intent.putExtra("canSelectEmpty", "false");
				intent.putExtra("showOther", false);
				// For example, with approvalFieldId {"a","b"}, a click on tag "b" sets
				// singleSelection to true, while tag "c" keeps false.
				if (approvalFieldId != null && isContainStr(approvalFieldId, fieldId)) {
					intent.putExtra("singleSelection", true);
				}
				// 审批流程的属性处理
				if (approvalFlow != null && refreenceObjType.equals("ApprovalFlowList")) {
					requestTag.put("approvalObjId", StringUtil.filterNULL(approvalFlow.getApprovalobjId()));
					requestTag.put("approvalObjType", StringUtil.filterNULL(approvalFlow.getApprovalobjType()));
					requestTag.put("objType", StringUtil.filterNULL(approvalFlow.getObjType()));
					requestTag.put("groupType", StringUtil.filterNULL(approvalFlow.getGroupType()));
					requestTag.put("isParentIncluded", StringUtil.filterNULL(approvalFlow.getIsParentIncluded()));
					requestTag.put("peremptoryLevel", StringUtil.filterNULL(approvalFlow.getPeremptoryLevel()));
					requestTag.put("flowOwnerParamStr", StringUtil.filterNULL(approvalFlow.getFlowOwnerParamStr()));
					// The callback wins over the stored defaultIds and is asked on every click, so
					// the ids reflect the state at click time instead of at construction.
					if (approvalFlow.getCallBackGetDefaultIds() != null) {
						requestTag.put("defaultIds", approvalFlow.getCallBackGetDefaultIds().getRealTimeDefaultIds());
					} else {
						requestTag.put("defaultIds", approvalFlow.getDefaultIds());
					}

					intent.putExtra("requestTag", requestTag);
				}
				// 针对字段类型为FORM，需要作单独处理
				if (m.getFieldType() != null && m.getFieldType().equals("FORM")) {
					if (formVar != null) {
						// The extend id is looked up with the layout's own field id, while the
						// fieldId query parameter uses the view tag.
						String webviewUrl = MainApplication.getInstance().getApiUrlBase()
								+ "customize/objExtend.do?method=doShowValueFieldInfo&extendId="
								+ StringUtil.toString(formVar.getFieldIdAndExtendIdMap().get(m.getFieldId()))
								+ "&objId=" + StringUtil.toString(formVar.getObjId()) + "&objType="
								+ StringUtil.toString(formVar.getObjType()) + "&fieldId="
								+ StringUtil.toString(fieldId) + "&fieldType=" + StringUtil.toString(
										formVar.getFieldType());
						// requestTag中添加webview的参数
						requestTag.put(CustomFormWebViewActivity.TITLE_CONTENT,
								m.getFieldDisplayValue() == null ? "" : m.getFieldDisplayValue());
						requestTag.put(CustomFormWebViewActivity.WEBVIEW_URL, webviewUrl);
						// The web view receives its parameters under PARAMS, while the same map
						// also remains under "requestTag"; when formVar is null the web view is
						// started without PARAMS.
						intent.putExtra(CustomFormWebViewActivity.PARAMS, requestTag);
					}
					if (startTo instanceof Activity) {
						intent.setClass((Activity) startTo, CustomFormWebViewActivity.class);
						((Activity) startTo).startActivityForResult(intent, requestCode);
						return;
					}
					// The class is set from the host activity, but the fragment starts the request
					// so its own onActivityResult gets the result. If startTo is neither type,
					// control falls through to the generic path, which also launches nothing.
					if (startTo instanceof Fragment) {
						intent.setClass(((Fragment) startTo).getActivity(), CustomFormWebViewActivity.class);
						((Fragment) startTo).startActivityForResult(intent, requestCode);
						return;
					}
				}

				// 是否能选空值 1.参数设置默认关闭
				if (selectableNoneFieldIds != null && isContainStr(selectableNoneFieldIds, fieldId)) {
					intent.putExtra("canSelectEmpty", "true");
				}
				if (otherFieldIds != null && isContainStr(otherFieldIds, fieldId)) {
					intent.putExtra("showOther", true);
				}
				// 自定义title
				if (customTitle != null && customTitle.containsKey(fieldId)) {
					// An Integer value is resolved as a string resource through startTo; values of
					// any other type are ignored.
					Object obj = customTitle.get(fieldId);
					if (obj instanceof Integer) {
						if (startTo instanceof Activity)
							intent.putExtra("customTitle", ((Activity) startTo).getString((Integer) obj));
						else if (startTo instanceof Fragment)
							intent.putExtra("customTitle", ((Fragment) startTo).getString((Integer) obj));
					} else if (obj instanceof String) {
						intent.putExtra("customTitle", (String) obj);
					}
				}
				// objectType 用于后面查询使用--- 联系人
				String objType = SyncDataFactory.getJudgeMemuType(refreenceObjType);
				if (!StringUtil.isEmpty(objType)) {
					intent.putExtra("objectType", objType);
					if (SyncDataFactory.getTitleSelectMenuItemList(refreenceObjType) != null) {
						intent.putExtra("menuType", refreenceObjType);
					}
				}
				// startTo must be an Activity or a support Fragment; for any other object nothing
				// is launched.
				if (startTo instanceof Activity) {
					intent.setClass((Activity) startTo, SelectObjectOnLineInfoActivity.class);
					((Activity) startTo).startActivityForResult(intent, requestCode);
				} else if (startTo instanceof Fragment) {
					intent.setClass(((Fragment) startTo).getActivity(), SelectObjectOnLineInfoActivity.class);
					((Fragment) startTo).startActivityForResult(intent, requestCode);
				}

			}
		};
	}

	public static void setValuesToExtendLayout(Intent data, ViewGroup parentView,
			CallBackForSetRecord callBackForSetRecord) {
		// Without an id map no reference ids are recorded.
		setValuesToExtendLayout(data, parentView, null, callBackForSetRecord);
	}

	@SuppressWarnings("unchecked")
	public static void setValuesToExtendLayout(Intent data, ViewGroup parentView, Map<String, String> idExtentdMap,
			CallBackForSetRecord callBackForSetRecord) {
		if (data == null)
			return;
		// The result must carry requestTag, because its fieldId entry is the only way to find
		// which view to update.
		HashMap<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
		String selectName = StringUtil.filterNULL(data.getStringExtra("selectName"));
		String selectNameId = StringUtil.filterNULL(data.getStringExtra("selectNameId"));
		String fieldId = requestTag.get("fieldId");
		FormFieldLayout m = (FormFieldLayout) parentView.findViewWithTag(fieldId);
		if (m != null) {
			// The view is updated before the callback runs, so the callback already sees the new
			// display value.
			m.setValue(selectName);
		}

		// 如果需要获取真实值，则执行此方法
		if (callBackForSetRecord != null && isContainStr(callBackForSetRecord.setNeedFieldIds(), fieldId)
				&& data.getBooleanExtra("singleSelection", false)) {
			// The first branch needs singleSelection true, with a missing extra read as false; the
			// second needs it explicitly false, with a missing extra read as true. So with the
			// extra absent neither runs, and fields not listed by setNeedFieldIds get only the
			// display value.
			callBackForSetRecord.getRecords(fieldId, selectName, selectNameId,
					(ObjectRecord) data.getSerializableExtra("result"), requestTag);
		} else if (callBackForSetRecord != null && isContainStr(callBackForSetRecord.setNeedFieldIds(), fieldId)
				&& !data.getBooleanExtra("singleSelection", true)) {
			callBackForSetRecord.getRecords(fieldId, selectName, selectNameId,
					(ArrayList<?>) data.getSerializableExtra("results"), requestTag);
		}
		// selectNameId 存放ID
		if (idExtentdMap != null && m != null) {
			// The view's layout data must be a CommonLayOut here.
			CommonLayOut lay = (CommonLayOut) m.getLayOutData();
			// 对于扩展字段表示的需要保存id的参照字段，存放译名id
			if (StringUtil.toBoolean(lay.getIsExtendField(), false)
					&& isNeedIdForExtentdField(lay.getRefObjName())) {
				// Only extend fields whose reference type passes isNeedIdForExtentdField, which is
				// just ChangeOrder, get their picked id stored.
				idExtentdMap.put(fieldId, selectNameId);
			}
		}

	}

	/**
	 * 对于允许不选择的fields，只需设置isMandatory=false的fieldId即可
	 */
	public static String[] getCanBeSelectEmptyId(List<? extends LayOut> layoutField) {
		// Returns null for a null or empty list but an empty array when no entry is optional;
		// entries that are not CommonLayOut are skipped. The result suits the listener's
		// selectableNoneFieldIds.
		if (layoutField != null && layoutField.size() > 0) {
			List<String> selectEmptyId = new ArrayList<String>();
			for (LayOut layOut : layoutField) {
				if (layOut instanceof CommonLayOut) {
					CommonLayOut cLayOut = (CommonLayOut) layOut;
					if (!cLayOut.isMandatory()) {
						selectEmptyId.add(cLayOut.getFieldId());
					}
				}
			}
			return selectEmptyId.toArray(new String[selectEmptyId.size()]);
		}

		return null;
	}

	/**
	 * Same shape as getCanBeSelectEmptyId but selects single-selection fields, suiting the
	 * listener's approvalFieldId.
	 */
	public static String[] getIsSingleSelectionIds(List<? extends LayOut> layoutField) {
		if (layoutField != null && layoutField.size() > 0) {
			List<String> selectEmptyId = new ArrayList<String>();
			for (LayOut layOut : layoutField) {
				if (layOut instanceof CommonLayOut) {
					CommonLayOut cLayOut = (CommonLayOut) layOut;
					if (cLayOut.isSingleSelection()) {
						selectEmptyId.add(cLayOut.getFieldId());
					}
				}
			}
			return selectEmptyId.toArray(new String[selectEmptyId.size()]);
		}
		return null;
	}

	/**
	 * Match is exact and case-sensitive; a null array gives false.
	 */
	public static boolean isContainStr(String[] sArray, String str) {
		if (sArray == null)
			return false;
		for (String s : sArray) {
			if (s.equals(str)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * When names repeat, the last Other wins; an empty list gives an empty map.
	 */
	public static Map<String, Other> makeOthesToMap(List<Other> others) {
		Map<String, Other> m = new HashMap<String, Other>();
		for (Other o : others) {
			m.put(o.getName(), o);
		}
		return m;
	}

	public static Map<String, String> setNeedIdExtentdtoMap(Map<String, String> idExtentdMap, List<Section> sections,
			List<CommonLayOut> layOuts) {
		// A null map comes back as null; missing sections or layouts leave the map unchanged.
		if (idExtentdMap == null)
			return null;
		if (sections == null || layOuts == null)
			return idExtentdMap;
		// A first pass indexes qualifying layouts by field id and a second copies saved value ids.
		// For example, a ChangeOrder extend field "f7" with a saved value id X gives the entry f7
		// to X, and entries for other ids are kept.
		Map<String, CommonLayOut> layOutM = new HashMap<String, CommonLayOut>();
		for (int j = 0; j < layOuts.size(); j++) {
			CommonLayOut lay = layOuts.get(j);
			if (StringUtil.toBoolean(lay.getIsExtendField(), false) && isNeedIdForExtentdField(lay.getRefObjName())) {
				layOutM.put(lay.getFieldId(), lay);
			}
		}
		for (int i = 0; i < sections.size(); i++) {
			Section sec = sections.get(i);
			if (sec.getExtendValues() != null) {
				for (int j = 0; j < sec.getExtendValues().size(); j++) {
					ExtendValue v = sec.getExtendValues().get(j);
					String fieldId = v.getFieldId();
					if (layOutM.get(fieldId) != null) {
						idExtentdMap.put(fieldId, v.getFieldValueId());
					}
				}
			}
		}
		return idExtentdMap;
	}

	/**
	 * 对于需要保存id的扩展字段参照
	 */
	public static boolean isNeedIdForExtentdField(String refreenceOjbType) {
		// A null or empty type gives false.
		if (StringUtil.isEmpty(refreenceOjbType))
			return false;
		if (refreenceOjbType.equals("ChangeOrder") // 事物单
		) {
			return true;
		}
		return false;
	}

	// 扩展字段保存时，取里面的某些值
	public static List<Section> setSectionListValue(List<Section> olds, ViewGroup parentView,
			Map<String, String> idExtentdMap) {
		if (olds == null)
			return null;
		if (parentView == null)
			return olds;
		// Sections are changed in place and the same list is returned.
		for (int i = 0; i < olds.size(); i++) {
			Section s = olds.get(i);
			List<ExtendValue> extends_ = s.getExtendValues();
			if (extends_ == null)
				continue;
			for (int j = 0; j < extends_.size(); j++) {
				ExtendValue v = extends_.get(j);
				// The view is found by the stored field id; values whose view is missing or not a
				// FormFieldLayout keep their stored value.
				ViewGroup viewGroup = (ViewGroup) parentView.findViewWithTag(v.getFieldId());
				if (viewGroup != null && viewGroup instanceof FormFieldLayout) {
					FormFieldLayout m = (FormFieldLayout) viewGroup;
					v.setFieldValue(m.getValue());

					// idExtentdMap must be non-null once any field matches; the stored id is
					// replaced only when the map holds an entry, set either by a pick or by
					// setNeedIdExtentdtoMap.
					if (idExtentdMap.get(v.getFieldId()) != null) {
						// 目前仅对于 事物单号关联多个之间使用
						v.setFieldValueId(idExtentdMap.get(v.getFieldId()));
					}
				}

			}
		}
		return olds;
	}

	/**
	 * 以name为key,value为value
	 */
	public static Map<String, String> getValueMakeOthersToMap(List<Other> others) {
		// Returns null for a null or empty list, unlike makeOthesToMap, which returns an empty
		// map.
		if (others != null && others.size() > 0) {
			Map<String, String> m = new HashMap<String, String>();
			for (int i = 0; i < others.size(); i++) {
				Other o = others.get(i);
				m.put(o.getName(), o.getValue());
			}
			return m;
		}

		return null;
	}

	/**
	 * Receives the tag field id of an intercepted click.
	 */
	public interface CallBackForSpecialListener {
		public void specialListener(String fieldId);
	}

	/**
	 * Interception works only when both the list and the listener are set; the no-argument
	 * constructor leaves both null, so nothing is intercepted until the setters are called.
	 */
	public static class SpecialVar {
		/**
		 * 这些fieldId需要特殊处理
		 */
		private List<String> fieldIdList;
		private CallBackForSpecialListener specialListener;

		public SpecialVar() {

		}

		public SpecialVar(List<String> fieldIdList, CallBackForSpecialListener specialListener) {
			this.fieldIdList = fieldIdList;
			this.specialListener = specialListener;
		}

		public List<String> getFieldIdList() {
			return fieldIdList;
		}

		public void setFieldIdList(List<String> fieldIdList) {
			this.fieldIdList = fieldIdList;
		}

		public CallBackForSpecialListener getSpecialListener() {
			return specialListener;
		}

		public void setSpecialListener(CallBackForSpecialListener specialListener) {
			this.specialListener = specialListener;
		}
	}

	/**
	 * Values are copied into the request map as strings when a field referencing ApprovalFlowList
	 * is clicked.
	 */
	public static class ApprovalFlow {
		private String approvalobjId;
		private String approvalobjType;
		private String objType;
		private String groupType;
		private String defaultIds;
		private String isParentIncluded;
		private String peremptoryLevel;
		private String flowOwnerParamStr;
		private CallBackGetDefaultIds callBackGetDefaultIds;

		public ApprovalFlow() {
		}

		public ApprovalFlow(String approvalobjId, String approvalobjType, String objType, String groupType,
				String defaultIds) {
			// The shorter constructors set isParentIncluded, peremptoryLevel and flowOwnerParamStr
			// to "" and leave the default ids callback null.
			this(approvalobjId, approvalobjType, objType, groupType, defaultIds, "", "", "", null);
		}

		public ApprovalFlow(String approvalobjId, String approvalobjType, String objType, String groupType,
				String defaultIds, CallBackGetDefaultIds callBackGetDefaultIds) {
			this(approvalobjId, approvalobjType, objType, groupType, defaultIds, "", "", "", callBackGetDefaultIds);
		}

		public ApprovalFlow(String approvalobjId, String approvalobjType, String objType, String groupType,
				String defaultIds, String isParentIncluded, String peremptoryLevel, String flowOwnerParamStr,
				CallBackGetDefaultIds callBackGetDefaultIds) {
			this.approvalobjId = approvalobjId;
			this.approvalobjType = approvalobjType;
			this.objType = objType;
			this.groupType = groupType;
			this.defaultIds = defaultIds;
			this.isParentIncluded = isParentIncluded;
			this.peremptoryLevel = peremptoryLevel;
			this.flowOwnerParamStr = flowOwnerParamStr;
			this.callBackGetDefaultIds = callBackGetDefaultIds;
		}

		public String getApprovalobjId() {
			return approvalobjId;
		}

		public void setApprovalobjId(String approvalobjId) {
			this.approvalobjId = approvalobjId;
		}

		public String getApprovalobjType() {
			return approvalobjType;
		}

		public void setApprovalobjType(String approvalobjType) {
			this.approvalobjType = approvalobjType;
		}

		public String getObjType() {
			return objType;
		}

		public void setObjType(String objType) {
			this.objType = objType;
		}

		public String getGroupType() {
			return groupType;
		}

		public void setGroupType(String groupType) {
			this.groupType = groupType;
		}

		public String getDefaultIds() {
			return defaultIds;
		}

		public void setDefaultIds(String defaultIds) {
			this.defaultIds = defaultIds;
		}

		public String getIsParentIncluded() {
			return isParentIncluded;
		}

		public void setIsParentIncluded(String isParentIncluded) {
			this.isParentIncluded = isParentIncluded;
		}

		public String getPeremptoryLevel() {
			return peremptoryLevel;
		}

		public void setPeremptoryLevel(String peremptoryLevel) {
			this.peremptoryLevel = peremptoryLevel;
		}

		public String getFlowOwnerParamStr() {
			return flowOwnerParamStr;
		}

		public void setFlowOwnerParamStr(String flowOwnerParamStr) {
			this.flowOwnerParamStr = flowOwnerParamStr;
		}

		public CallBackGetDefaultIds getCallBackGetDefaultIds() {
			return callBackGetDefaultIds;
		}

		public void setCallBackGetDefaultIds(CallBackGetDefaultIds callBackGetDefaultIds) {
			this.callBackGetDefaultIds = callBackGetDefaultIds;
		}
	}

	/**
	 * Supplies the FORM web view URL: objId, objType and fieldType are read directly, and the
	 * extend id comes per field from fieldIdAndExtendIdMap, which must be set whenever a FormVar
	 * is passed for a FORM field.
	 */
	public static class FormVar {
		private String extendId;
		private String objId;
		private String objType;
		private String fieldId;
		private String fieldType;
		private Map<String, String> fieldIdAndExtendIdMap;

		public FormVar() {
		}

		public FormVar(String extendId, String objId, String objType, String fieldId, String fieldType,
				Map<String, String> fieldIdAndExtendIdMap) {
			this.extendId = extendId;
			this.objId = objId;
			this.objType = objType;
			this.fieldId = fieldId;
			this.fieldType = fieldType;
			this.fieldIdAndExtendIdMap = fieldIdAndExtendIdMap;
		}

		public String getExtendId() {
			return extendId;
		}

		public void setExtendId(String extendId) {
			this.extendId = extendId;
		}

		public String getObjId() {
			return objId;
		}

		public void setObjId(String objId) {
			this.objId = objId;
		}

		public String getObjType() {
			return objType;
		}

		public void setObjType(String objType) {
			this.objType = objType;
		}

		public String getFieldId() {
			return fieldId;
		}

		public void setFieldId(String fieldId) {
			this.fieldId = fieldId;
		}

		public String getFieldType() {
			return fieldType;
		}

		public void setFieldType(String fieldType) {
			this.fieldType = fieldType;
		}

		public Map<String, String> getFieldIdAndExtendIdMap() {
			return fieldIdAndExtendIdMap;
		}

		public void setFieldIdAndExtendIdMap(Map<String, String> fieldIdAndExtendIdMap) {
			this.fieldIdAndExtendIdMap = fieldIdAndExtendIdMap;
		}
	}

	/**
	 * setNeedFieldIds is consulted on every returned result, and getRecords receives an
	 * ObjectRecord for single selection or an ArrayList for multiple selection.
	 */
	public interface CallBackForSetRecord {
		/**
		 * 需要获取真实值的fieldId
		 */
		public String[] setNeedFieldIds();

		/**
		 * 单选返回ObjectRecord或多选返回List<ObjectRecord>
		 */
		public void getRecords(String fieldId, String selectName, String selectNameId, Object objectRecord,
				HashMap<String, String> requestTag);

	}

	/**
	 * Called on every click of an ApprovalFlowList field, and takes precedence over the fixed
	 * defaultIds.
	 */
	public interface CallBackGetDefaultIds {
		public String getRealTimeDefaultIds();
	}

	public interface ParamsIncrease {
		/**
		 * May add any request entry, but a "fieldId" entry is always overwritten afterwards with
		 * the clicked field id.
		 */
		public void onParamNew(Map<String, String> params, String fieldId);
	}

}
