/*
 * Builds the advanced search form for the inventory transfer list and writes the entered values
 * back into the request it was given. onCreateView turns the fixed `_fieldIds` table into seven
 * form fields and fills them from the incoming request. getRequest later copies each field's value
 * into that same request object. The responsible-person and warehouse fields open
 * SelectObjectOnLineInfoActivity on click. onActivityResult writes the chosen name into the field;
 * for the warehouse it also keeps the chosen id in `_companyId`, which getRequest sends along with
 * the name. onCreateView must run before getRequest, validateFormValues, clearSearchCondition or
 * onClick, since all of them use `_contentView` or `_request`.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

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
import com.sollazo.imanage.xml.request.inventorytransfer.InventoryTransferListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 更多查询条件页面
 */
public class InventoryTransferListAdvanceFragment extends BaseAdvanceFragment
		implements View.OnClickListener {
	public static final String TAG = "InventoryTransferListAdvanceFragment";
	/**
	 * 
	 * 请求文件
	 */
	private InventoryTransferListRequest _request;

	/**
	 * 列表显示布局
	 */
	private ViewGroup _contentView;

	/**
	 * Request code for the selection activity started in onClick; onActivityResult applies a
	 * result only when this code comes back.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;

	/**
	 * 布局id 名称 编号 负责人 仓库 创建时间 截止时间 状态
	 * */
	private static final String[] _fieldIds = new String[] { "-100001",// 名称
																		// 输入框
			"-100002",// 编号 输入框
			"-100003",// 负责人 弹出框
			"-100004",// 仓库 弹出框
			"-100005",// 创建时间 日期选择框
			"-100006",// 截止时间 日期选择框
			"-100007"// 状态 下拉菜单选择框 公共表获取数据
	};

	/**
	 * Ids of the fields that ViewUtil.validateFormValues checks; onCreateView appends every entry
	 * of `_fieldIds` here.
	 */
	private Vector<String> vector = new Vector<String>();

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the form fields are added into this group by
		// ViewUtil.getContentpage4Edit.
		_contentView = (ViewGroup) inflater.inflate(
				R.layout.acitvity_common_nothing, null);
		// 表单验证 创建布局
		List<LayOut> layoutList = createLayout();
		vector.clear();
		for (int i = 0; i < _fieldIds.length; i++) {
			vector.add(_fieldIds[i]);
		}

		/**
		 * 创建表单
		 */
		_request = (InventoryTransferListRequest) getArgumentRequest();
		// Seeds the hidden warehouse id from the incoming request. getRequest then sends it back
		// unchanged unless a new warehouse is picked or the form is cleared.
		_companyId = StringUtil.filterNULL(_request.getCompanyId());

		// Builds the form views from layoutList and prefills them from `_request`. This fragment
		// is passed as the click handler, so its onClick receives taps on the reference fields.
		ViewUtil.getContentpage4Edit(null, _contentView, layoutList,
				_request, getActivity(), null, null, this, true);

		return _contentView;
	}

	/**
	 * 创建布局
	 * 
	 * @return
	 */
	private List<LayOut> createLayout() {
		// Order matters: entry i uses `_fieldIds[i]`, and getRequest, onClick and onActivityResult
		// find each view again by that same id used as its tag.
		List<LayOut> layoutList = new ArrayList<LayOut>();

		// 名称 输入框
		CommonLayOut nameText = ViewUtil.createSimpleLayout(_fieldIds[0],
				"TEXT", "moveName",
				R.string.simple_layout_inventory_transfer_adv_1, "1");
		layoutList.add(nameText);
		// 编号 输入框
		CommonLayOut codeText = ViewUtil.createSimpleLayout(_fieldIds[1],
				"TEXT", "moveCode",
				R.string.simple_layout_inventory_transfer_adv_2, "1");
		layoutList.add(codeText);
		// 负责人 弹出框
		CommonLayOut reponsibleStrReference = ViewUtil.createSimpleLayout(
				_fieldIds[2], "REFREENCE", "responsibleStr",
				R.string.simple_layout_inventory_transfer_adv_3, "1");
		layoutList.add(reponsibleStrReference);
		// 仓库 弹出框
		CommonLayOut companyReference = ViewUtil.createSimpleLayout(
				_fieldIds[3], "REFREENCE", "companyName",
				R.string.simple_layout_inventory_transfer_adv_4, "1");
		layoutList.add(companyReference);
		// 创建时间 日期选择框
		CommonLayOut startDateDate = ViewUtil.createSimpleLayout(_fieldIds[4],
				"DATE", "startDate",
				R.string.simple_layout_inventory_transfer_adv_5, "1");
		layoutList.add(startDateDate);
		// 截止时间 日期选择框
		CommonLayOut endDateDate = ViewUtil.createSimpleLayout(_fieldIds[5],
				"DATE", "endDate",
				R.string.simple_layout_inventory_transfer_adv_6, "1");
		layoutList.add(endDateDate);
		// 状态 下拉菜单选择 公用代码表获取数据
		CommonLayOut statusStrMutilist = ViewUtil.createSimpleLayout(
				_fieldIds[6], "MUTILIST", "status",
				R.string.simple_layout_inventory_transfer_adv_7, "1");
		// Status is a multi-select list whose options come from the public code table under
		// "InventoryTransferStatus".
		statusStrMutilist.setRefObjName("InventoryTransferStatus");
		statusStrMutilist.setIsFromPublicCodeTable("true");
		// Status is the only field here marked mandatory with the "notnull" pattern, so validation
		// reports an error when no status is chosen.
		statusStrMutilist.setIsMandatory("true");
		statusStrMutilist.setValidatePattern("notnull");
		layoutList.add(statusStrMutilist);

		return layoutList;
	}

	/**
	 * Clears the hidden warehouse id together with the visible values. Otherwise getRequest would
	 * send the old id next to an empty warehouse name.
	 */
	public void clearSearchCondition() {
		clearDisplayDataByFieldIds(_fieldIds);
		_companyId = "";
	}

	/**
	 * Writes an empty string into each listed field by its tag; a null array does nothing.
	 */
	private void clearDisplayDataByFieldIds(String[] fieldIds) {
		if (fieldIds == null) {
			return;
		}
		for (String fieldId : fieldIds) {
			ViewUtil.setValueByFieldId(_contentView, fieldId, "");
		}
	}

	/**
	 * 返回参数
	 */
	@Override
	public Serializable getRequest() {
		// 名称 输入框
		FormFieldLayout nameText = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[0]));
		// The request object from onCreateView is changed in place, and that same instance is
		// returned.
		_request.setMoveName(nameText.getValue());
		// 编号 输入框
		FormFieldLayout codeText = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[1]));
		_request.setMoveCode(codeText.getValue());
		// 负责人 弹出框
		FormFieldLayout responsibleStrReference = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[2]));
		_request.setResponsibleStr(responsibleStrReference.getValue());
		// 仓库 弹出框
		FormFieldLayout companyReference = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[3]));
		_request.setCompanyName(companyReference.getValue());
		// The warehouse name comes from the field, but the id comes from `_companyId`, which only
		// onCreateView, onActivityResult and clearSearchCondition set.
		_request.setCompanyId(_companyId);
		// 创建时间 日期选择框
		FormFieldLayout startDateDate = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[4]));
		_request.setStartDate(startDateDate.getValue());
		// 截止时间 日期选择框
		FormFieldLayout endDateDate = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[5]));
		_request.setEndDate(endDateDate.getValue());
		// 状态 下拉菜单选择 公用代码表获取数据
		FormFieldLayout statusStrMutilist = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[6]));
		_request.setStatus(statusStrMutilist.getValue());

		return _request;
	}

	/**
	 * 验证输入项 包括输入规则 是否必填写项
	 */
	@Override
	public boolean validateFormValues() {
		// Returns true when validation produced messages, after showing them, and false when the
		// form passed. A true result therefore means the form has errors.
		List<String> errorMsg = ViewUtil.validateFormValues(vector,
				_contentView, getActivity());
		if (errorMsg != null && errorMsg.size() > 0) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsg);
			return true;
		}
		return false;
	}

	/**
	 * 对应字段
	 */
	private String _companyId; // 仓库 编号

	@Override
	public void onClick(View v) {
		// The clicked view's tag is the field id, which finds the FormFieldLayout and tells the
		// two reference fields apart.
		String tag = (String) v.getTag();
		FormFieldLayout ffl = (FormFieldLayout) _contentView
				.findViewWithTag(tag);
		Intent intent = new Intent();
		// 传递当前fieldId
		HashMap<String, Object> requestTag = new HashMap<String, Object>();
		// The field id travels through the selection activity in this map. It comes back in the
		// result, so onActivityResult knows which field to fill.
		requestTag.put("fieldId", tag);
		// The current text is passed as the preselection.
		intent.putExtra("selectName", ffl.getValue());
		// 默认是多选模式
		intent.putExtra("singleSelection", false);
		// Any other tag leaves objectType empty and keeps multi-selection.
		String objectType = "";
		// 负责人 弹出框
		if (_fieldIds[2].equalsIgnoreCase(tag)) {
			// Responsible person: multi-selection of internal users, shown under the
			// "UserAndCommitteesTeams" menu.
			objectType = "InternalUser";
			intent.putExtra("menuType", "UserAndCommitteesTeams");

		} else if (_fieldIds[3].equalsIgnoreCase(tag)) {// 仓库 只能单选
			// Warehouse: forced to single selection with object type "Groups", so that a single id
			// can be stored in `_companyId`.
			intent.putExtra("singleSelection", true);
			objectType = "Groups";
		}
		intent.putExtra("objectType", objectType);
		intent.putExtra("requestTag", requestTag);
		intent.setClass(getActivity(), SelectObjectOnLineInfoActivity.class);
		startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns early when no data Intent came back.
		if (data == null) {
			return;
		}
		// 返回人员或者群组
		HashMap<String, Object> requestTag = (HashMap<String, Object>) data
				.getSerializableExtra("requestTag");
		// Display name and id of the selection; for the responsible person only the name is kept.
		String selName = data.getStringExtra("selectName");
		String selectNameId = data.getStringExtra("selectNameId");
		// 区分负责人 和 仓库
		String tag = (String) requestTag.get("fieldId");
		// Only result code 200 is applied. For example, picking a warehouse sets its field to the
		// name and `_companyId` to the id; picking people sets only the responsible-person text.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& resultCode == 200) {
			FormFieldLayout ffr = (FormFieldLayout) _contentView
					.findViewWithTag(tag);
			ffr.setValue(selName);
			// 仓库
			if (_fieldIds[3].equals(tag)) {
				_companyId = selectNameId;
			}
		}
	}
}
