/*
 * Builds the advanced search form for the payroll list, with two date fields for the start and end
 * of the period. onCreateView builds the field layouts, takes the request passed in through the
 * arguments and has ViewUtil render the form into _infoLayout, bound to that request. The enum
 * supplies the tag ids that tie each layout to its view. createLayout also records every id in
 * _allFiledIdList, which clearing and validation then walk. getRequest copies both field values
 * back into the same request object. validateFormValues returns true when it found errors and
 * showed them.
 */
package com.sollazo.imanage.payroll.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.payroll.PayrollListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PayrollAdvanceSearchFragment extends BaseAdvanceFragment implements
		View.OnClickListener {
	private ViewGroup _infoLayout;
	/**
	 * Ids of every form field, filled by createLayout. onCreateView must have run before
	 * clearSearchCondition or validateFormValues read this list.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	private PayrollListRequest request;
	private boolean shearchStatus = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup contentView = (ViewGroup) inflater.inflate(
				R.layout.acitvity_common_nothing_scroll, null);
		_infoLayout = (ViewGroup) contentView.findViewById(R.id.linearLayout1);
		List<LayOut> layouts = createLayout();
		// The argument request must be a PayrollListRequest or the cast fails. This same object is
		// later changed and returned by getRequest.
		request = (PayrollListRequest) getArgumentRequest();
		ViewUtil.getContentpage4Edit(null, this._infoLayout, layouts, request,
				getActivity(), null, null, this, true);
		return contentView;
	}

	private List<LayOut> createLayout() {
		List<LayOut> layOutList = new ArrayList<LayOut>();
		LayOut layOut = null;
		// StartDate field
		layOut = ViewUtil.createSimpleLayout(
				PayrollAdvanceSearchIds.PERIOD_START_ID.getId(),
				"DATE", "periodStart",
				R.string.simple_layout_payroll_adv_1,
				"1");
		layOutList.add(layOut);
		// endDate field
		layOut = ViewUtil.createSimpleLayout(
				PayrollAdvanceSearchIds.PERIOD_END_ID.getId(),
				"DATE", "periodEnd",
				R.string.simple_layout_payroll_adv_2,
				"1");
		layOutList.add(layOut);


		// The list is cleared before it is refilled, so building the view a second time does not
		// add duplicate ids.
		_allFiledIdList.clear();
		for (PayrollAdvanceSearchIds filedId : PayrollAdvanceSearchIds
				.values()) {
			_allFiledIdList.add(filedId.getId());
		}
		return layOutList;
	}

	/**
	 * Each constant's id is the tag set on its field view; findViewWithTag uses it to find the
	 * field again.
	 */
	private enum PayrollAdvanceSearchIds {

		PERIOD_START_ID("-100000"),
		PERIOD_END_ID("-100001");

		String id;

		private PayrollAdvanceSearchIds(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	/**
	 * Clicks are ignored. The fragment is passed to ViewUtil as the listener only because that
	 * call needs one.
	 */
	@Override
	public void onClick(View v) {
	}

	@Override
	public void clearSearchCondition() {
		clearDisplayData();
	}

	private void clearDisplayData() {
		clearDisplayDataByFieldIds(_allFiledIdList);
	}

	/**
	 * Each listed field is set to an empty string. A null list does nothing.
	 */
	private void clearDisplayDataByFieldIds(Vector<String> fieldIds) {
		if (fieldIds == null)
			return;
		for (String fieldId : fieldIds) {
			ViewUtil.setValueByFieldId(_infoLayout, fieldId, "");
		}
	}

	@Override
	public Serializable getRequest() {
		// The fields are found by their enum id tag, the same id createLayout gave them.
		FormFieldLayout startDateselect = (FormFieldLayout) this._infoLayout
				.findViewWithTag(PayrollAdvanceSearchIds.PERIOD_START_ID
						.getId());
		String startValue = startDateselect.getValue();

		FormFieldLayout endDateselect = (FormFieldLayout) this._infoLayout
				.findViewWithTag(PayrollAdvanceSearchIds.PERIOD_END_ID.getId());
		String endValue = endDateselect.getValue();

		// The values are written onto the argument request, and that same instance is returned
		// rather than a new request.
		request.setPeriodStart(startValue);
		request.setPeriodEnd(endValue);

		return request;
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean validateFormValues() {

		// Collects the messages for fields that fail ViewUtil's checks, across every id in
		// _allFiledIdList.
		List<String> infos = ViewUtil.validateFormValues(_allFiledIdList,
				this._infoLayout, this.getActivity()
						.getApplicationContext(), true);
		// 验证起始日期小于结束日期需要
		FormFieldLayout startDateLayout = (FormFieldLayout) this._infoLayout
				.findViewWithTag(PayrollAdvanceSearchIds.PERIOD_START_ID.getId());
		FormFieldLayout endDateLayout = (FormFieldLayout) this._infoLayout
				.findViewWithTag(PayrollAdvanceSearchIds.PERIOD_END_ID.getId());
		// The order check runs only when both fields exist and both hold values. It compares the
		// parsed dates and adds a message when the start is later than the end. Equal dates pass.
		if (!StringUtil.isEmpty(startDateLayout)
				&& !StringUtil.isEmpty(endDateLayout)
				&& !StringUtil.isEmpty1(startDateLayout.getValue()) && !StringUtil.isEmpty1(endDateLayout.getValue())
				&& DateUtil.getDateFromString(startDateLayout.getValue())
						.compareTo(
								DateUtil.getDateFromString(endDateLayout
										.getValue())) > 0) {
			infos.add(this.getResources().getString(R.string.payroll_advance_remind));
		}

		// The result is inverted: false means no errors, and true means the collected messages
		// were shown to the user.
		if (infos == null || infos.isEmpty()) {
			return false;
		} else {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(infos);
			return true;
		}

	}

}
