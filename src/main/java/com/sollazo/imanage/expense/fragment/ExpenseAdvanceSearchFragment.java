/*
 * Renders an advanced-search form for expense lists and copies its values into the
 * ExpenseListRequest passed as the fragment argument. onCreate builds seven field layouts keyed by
 * _fieldIds, and onCreateView inflates an empty container and has ViewUtil render those layouts
 * with the request. Each rendered field is found again by its id, which serves as a view tag. The
 * user and request type fields open SelectObjectOnLineInfoActivity, and the chosen value returns
 * through onActivityResult into the same field. The BaseAdvanceFragment overrides check, collect
 * and blank the entered conditions.
 */
package com.sollazo.imanage.expense.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.expense.ExpenseListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ExpenseAdvanceSearchFragment extends BaseAdvanceFragment
		implements View.OnClickListener, ValueChangeListener

{
	private static final String TAG = "ExpenseAdvanceSearchFragment";
	private static final int SELECT_OWNER = 1;
	private static final int SELECT_ALL = 2;
	private static final int SELECT_OTHER = 3;

	/**
	 * Request code for the picker launched in onClick; onActivityResult ignores results with any
	 * other code.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;

	/**
	 * Filled from _fieldIds in initLayout and handed to ViewUtil.validateFormValues, so all seven
	 * fields go through the generic checks.
	 */
	private Vector<String> _allFiledIdList = new Vector<>();


	/**
	 * Field ids used as view tags. The index order matters because other methods look fields up by
	 * position: 0 purpose, 1 expense number, 2 request type, 3 user, 4 from date, 5 to date, 6
	 * status.
	 */
	private static final String[] _fieldIds = {
		"-100000",
		"-100001",
		"-100002",
		"-100003",
		"-100004",
		"-100005",
		"-100006"
	};


	private BaseAdvanceSearchActivity _context;
	private ViewGroup  _contentView;
	private ExpenseListRequest request;
	private List<LayOut> layoutList;
	private ObjectRecord record;
	private List<ObjectRecord> records;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be attached to a BaseAdvanceSearchActivity, or this cast throws
		// ClassCastException.
		_context = (BaseAdvanceSearchActivity) getActivity();
		// Layouts are built here, before onCreateView renders them, so layoutList exists whenever
		// the view is created.
		initLayout();
	}

	public void initLayout() {
		layoutList = new ArrayList<LayOut>();

		//0	
		CommonLayOut layOut = ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "purpose",
				R.string.simple_layout_expense_adv_1, "1");
		layoutList.add(layOut);
		//1
		layOut = ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "expenseNo",
				R.string.simple_layout_expense_adv_2, "1");
		layoutList.add(layOut);
		//2
		layOut = ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "requestTypeName",
				R.string.simple_layout_expense_adv_3, "2");
		layOut.setRefObjName("ExpenseType");
		layoutList.add(layOut);
		//3
		layOut = ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE", "userName",
				R.string.simple_layout_expense_adv_4, "2");
		layoutList.add(layOut);
		//4
		layOut = ViewUtil.createSimpleLayout(_fieldIds[4], "DATE", "fromDate",
				R.string.simple_layout_expense_adv_5, "3");
		layoutList.add(layOut);
		//5
		layOut = ViewUtil.createSimpleLayout(_fieldIds[5], "DATE", "toDate",
				R.string.simple_layout_expense_adv_6, "3");
		layoutList.add(layOut);
		//6
		CommonLayOut layOutMutilList = ViewUtil.createSimpleLayout(_fieldIds[6], "MUTILIST", "searchStatus",
				R.string.simple_layout_expense_adv_7, "3");
		// The status list is the only field marked mandatory. Its choices are configured from the
		// ExpenseStatus public code table.
		layOutMutilList.setIsFromPublicCodeTable("true");
		layOutMutilList.setRefObjName("ExpenseStatus");
		layOutMutilList.setIsMandatory("true");
		layOutMutilList.setValidatePattern("notnull");

		layoutList.add(layOutMutilList);

		// Ids are appended rather than assigned, so each initLayout call adds the seven ids to the
		// list again.
		for (String id : _fieldIds) {
			_allFiledIdList.add(id);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater
				.inflate(R.layout.acitvity_common_nothing, null);
		request = (ExpenseListRequest) this.getArgumentRequest();
		// The fragment is passed twice because it implements both OnClickListener and
		// ValueChangeListener for the rendered fields.
		ViewUtil.getContentpage4Edit(null, _contentView, layoutList, request, getActivity(), null, this, this,true);
		return _contentView;
	}

	@Override
	public void clearSearchCondition() {
		clearDisplayData();

	}

	private void clearDisplayData() {
		// The on-screen fields are blanked, and the request type id and name held in the request
		// are cleared too, since getRequest does not read that field back.
		this.clearDisplayDataByFieldIds(_fieldIds);
		if (request != null) {
			request.setRequestTypeId(null);
			request.setRequestTypeName(null);
		}
	}

	private void clearDisplayDataByFieldIds(String[] fieldIds) {
		if (fieldIds == null) { return; }
		for (String fieldId : fieldIds) {
			ViewUtil.setValueByFieldId(this._contentView, fieldId, "");
		}
	}

	@Override
	public Serializable getRequest() {
		// Field 2 is not read back here. Its id and name go into the request when a type is picked
		// in onActivityResult.
		request.setPurpose(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[0])).getValue());
		request.setExpenseNo(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[1])).getValue());
		request.setUserName(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[3])).getValue());
		request.setFromDate(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[4])).getValue());
		request.setToDate(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[5])).getValue());
		request.setSearchStatus(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[6])).getValue());
		return request;

	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag is the field id. It locates the FormFieldLayout, whose current
		// text is passed on as selectName.
		String rt = (String) v.getTag();
		FormFieldLayout fd = ((FormFieldLayout) _contentView
				.findViewWithTag(rt));
		String ex=fd.getValue();
		// This map travels in the intent and is read back from the result intent in
		// onActivityResult to decide which field to fill.
		Map<String, String> tag = new HashMap<String, String>();
		tag.put("fieldId", rt);
		Intent intent = new Intent(getActivity(),
				SelectObjectOnLineInfoActivity.class);
		intent.putExtra("selectName", ex);
		// The user field picks from InternalUser objects. The request type field allows a single
		// or empty choice and uses the refObjName set in initLayout. Other fields send no
		// objectType.
		if (_fieldIds[3].equals(rt)) {
			intent.putExtra("objectType", "InternalUser");
		} else if (_fieldIds[2].equals(rt)) {
			String refObjName = fd.getRefObjName();
			intent.putExtra("singleSelection", true);
			intent.putExtra("selectName", ex);
			intent.putExtra("canSelectEmpty", "true");

			intent.putExtra("objectType", refObjName);
		}
		intent.putExtra("requestTag", (Serializable) tag);
		startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			Map<String, String> tag = (Map<String, String>) data
					.getSerializableExtra("requestTag");
			String v = data.getStringExtra("selectName");
			String rt = tag.get("fieldId");
			ViewUtil.setValueByFieldId(this._contentView, rt, v);
			// For the request type, the picked ObjectRecord's id and the displayed name are
			// written straight into the request, since getRequest does not read this field.
			if (_fieldIds[2].equals(rt)) {
				record =  (ObjectRecord) data.getSerializableExtra("result");
				if (request != null) {
					request.setRequestTypeId(record.getId());
					request.setRequestTypeName(v);

				}
			}
		}

	}

	@Override
	public boolean validateFormValues() {
		// Generic checks run first, and the date-order message is appended to the same list so all
		// errors are shown together.
		List<String> errorMsg = ViewUtil.validateFormValues(_allFiledIdList, _contentView, getActivity().getApplicationContext());

		FormFieldLayout fromDate = (FormFieldLayout)_contentView.findViewWithTag(_fieldIds[4]);
		FormFieldLayout toDate = (FormFieldLayout)_contentView.findViewWithTag(_fieldIds[5]);

		// Dates are compared only when both fields exist and both hold values. A from date later
		// than the to date gives compareTo > 0 and adds the time message.
		if(!StringUtil.isEmpty(fromDate) && !StringUtil.isEmpty(toDate) && !StringUtil.isEmpty1(fromDate.getValue()) && !StringUtil.isEmpty1(toDate.getValue())){
			Date fd = DateUtil.getDateFromString(fromDate.getValue());
			Date td = DateUtil.getDateFromString(toDate.getValue());
			if(fd.compareTo(td)>0){
				errorMsg.add(getResources().getString(R.string.expense_info_time_msg));
			}
		}

		// Returns true when errors were found and shown, and false when the form passed every
		// check.
		if (errorMsg != null && !errorMsg.isEmpty()) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsg);
			return true;
		}
		return false;
	}

	/**
	 * Value changes need no handling; the fragment is registered as this listener only for
	 * ViewUtil.
	 */
	@Override
	public void onValueChanged(String fieldId, boolean isFocusChanged) {

	}
}
