/*
 * Builds the advanced search form for a sales order list and copies its field values back into a
 * SalesOrderListRequest. onCreateView builds the field layouts, takes the request from the
 * fragment arguments, sets up the field callbacks and renders everything into _infoLayout. The
 * other methods find fields in that layout by their id tags, so onCreateView must have run first.
 * The ID number field opens a QR scan screen and the group field opens an online selection screen;
 * onActivityResult writes each result back to the field that started it.
 */
package com.sollazo.imanage.salesorder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.qrcode.model.QRMenu;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanSingle;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.salesorder.SalesOrderListRequest;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class SalesOrderListAdvanceSearchFragment extends BaseAdvanceFragment {

	/**
	 * Request code for the online selection screen. It must differ from REQUEST_CODE_GO_TO_QRCODE
	 * so onActivityResult can tell the two results apart.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 1;

	private ViewGroup _infoLayout;

	private SalesOrderListRequest _request;

	private ExtendFieldLayoutHelper.SpecialVar _specialVar;

	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;

	/**
	 * Ids of every search field, filled from the enum in createLayout. Clearing, validation and
	 * getRequest all walk this list, so an id added to the enum is covered by all three.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	private static final int REQUEST_CODE_GO_TO_QRCODE = 2;

	/**
	 * Each constant's string is the field id given to ViewUtil.createSimpleLayout, and it is later
	 * used as the view tag to find that field in _infoLayout.
	 */
	private enum SalesOrderListAdvanceSearchIds {
		ID_NUMBER_ID("-100000"), QUOTATION_RESP_GROUP_ID("-100001"), QUOTATION_SALE_RESP_ID("-100002"), CLIENT_PHONE_ID("-100003"), FROM_DATE_ID("-100004"), TO_DATE_ID("-100005"), STATUSES_ID("-100006");

		String id;

		SalesOrderListAdvanceSearchIds(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	private static final String TAG = "SalesOrderListAdvanceSearchFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup contentViewLayout = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing_scroll, null);
		_infoLayout = (ViewGroup) contentViewLayout.findViewById(R.id.linearLayout1);

		List<LayOut> layOutList = createLayout();

		_request = (SalesOrderListRequest) getArgumentRequest();

		// Must run before the form is built: _specialVar, which is created here, is passed into
		// the reference field listener below and would otherwise still be null.
		SetCallBack();

		ViewUtil.getContentpage4Edit(null, _infoLayout, layOutList, _request, getActivity(), null, null,
				ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _infoLayout, REQUESTCODE_ONLINEACTIVITY, ExtendFieldLayoutHelper.getIsSingleSelectionIds(layOutList), null, null,
						ExtendFieldLayoutHelper.getCanBeSelectEmptyId(layOutList), null, null, _specialVar), true);

		return contentViewLayout;
	}

	/**
	 * Builds the field definitions in the order they are passed to the form builder. For reference
	 * and multi-list fields, the referenced object name, single or multiple selection and the
	 * public code table flag are set after each layout is created.
	 */
	private List<LayOut> createLayout() {
		List<LayOut> layOutList = new ArrayList<LayOut>();

		CommonLayOut idNumber = ViewUtil.createSimpleLayout(SalesOrderListAdvanceSearchIds.ID_NUMBER_ID.getId(), "SCAN", "idNumber", R.string.simple_layout_sales_order_adv_1, "1");
		CommonLayOut quotationRespGroup = ViewUtil.createSimpleLayout(SalesOrderListAdvanceSearchIds.QUOTATION_RESP_GROUP_ID.getId(), "REFREENCE", "quotationRespGroups",
				R.string.simple_layout_sales_order_adv_2, "1");
		quotationRespGroup.setRefObjName("Groups");
		quotationRespGroup.setIsSingleSelection("true");
		CommonLayOut quotationSaleResp = ViewUtil.createSimpleLayout(SalesOrderListAdvanceSearchIds.QUOTATION_SALE_RESP_ID.getId(), "REFREENCE", "quotationSaleResp",
				R.string.simple_layout_sales_order_adv_3, "1");
		quotationSaleResp.setRefObjName("InternalUser");
		quotationSaleResp.setIsSingleSelection("true");
		CommonLayOut clientPhone = ViewUtil.createSimpleLayout(SalesOrderListAdvanceSearchIds.CLIENT_PHONE_ID.getId(), "TEXT", "clientPhone", R.string.simple_layout_sales_order_adv_4, "1");

		CommonLayOut fromDate = ViewUtil.createSimpleLayout(SalesOrderListAdvanceSearchIds.FROM_DATE_ID.getId(), "DATE", "fromDate", R.string.simple_layout_sales_order_adv_5,
				"1");
		CommonLayOut toDate = ViewUtil.createSimpleLayout(SalesOrderListAdvanceSearchIds.TO_DATE_ID.getId(), "DATE", "toDate", R.string.simple_layout_sales_order_adv_6, "1");
		CommonLayOut statues = ViewUtil.createSimpleLayout(SalesOrderListAdvanceSearchIds.STATUSES_ID.getId(), "MUTILIST", "statuses", R.string.simple_layout_sales_order_adv_7,
				"1");
		statues.setIsFromPublicCodeTable("true");
		statues.setRefObjName("SalesOrderStatus");
		statues.setIsSingleSelection("false");

		layOutList.add(idNumber);
		layOutList.add(quotationRespGroup);
		layOutList.add(quotationSaleResp);
		layOutList.add(clientPhone);
		layOutList.add(fromDate);
		layOutList.add(toDate);
		layOutList.add(statues);

		// Cleared first so that a second createLayout call, as on each onCreateView, does not add
		// the ids twice.
		_allFiledIdList.clear();
		for (SalesOrderListAdvanceSearchIds fileId : SalesOrderListAdvanceSearchIds.values()) {
			_allFiledIdList.add(fileId.getId());
		}

		return layOutList;

	}

	@Override
	public void clearSearchCondition() {
		clearDisplayData();
	}

	private void clearDisplayData() {
		clearDisplayDataByFieldIds(_allFiledIdList);
	}

	/**
	 * Clear field value
	 * 
	 * @param fieldIds
	 */
	private void clearDisplayDataByFieldIds(Vector<String> fieldIds) {
		if (fieldIds == null) {
			return;
		}

		for (String fieldId : fieldIds) {
			ViewUtil.setValueByFieldId(_infoLayout, fieldId, "");
			// The selected group ids are kept in _request apart from the displayed text, because
			// getRecords writes them there. They are reset here too, or the request would keep the
			// old selection.
			if (SalesOrderListAdvanceSearchIds.QUOTATION_RESP_GROUP_ID.getId().equalsIgnoreCase(fieldId)) {
				_request.setQuotationRespGroupIds("");
			}
		}
	}

	@Override
	public Serializable getRequest() {
		// The field name picks a setter by reflection: for example, fromDate gives setFromDate,
		// which is called with the field's string value. Ids with no matching view are skipped. A
		// missing or failing setter is only printed, so that field keeps its earlier value in the
		// request.
		for (String fieldId : _allFiledIdList) {

			FormFieldLayout fieldComponent = (FormFieldLayout) _infoLayout.findViewWithTag(fieldId);
			if (fieldComponent == null) {
				continue;
			}
			String value = fieldComponent.getValue();

			String fieldName = fieldComponent.getLayOutData().getFieldName();
			String methodName = "set" + StringUtil.toFirstLetterUpperCase(fieldName);
			try {
				Method method = SalesOrderListRequest.class.getMethod(methodName, String.class);
				method.invoke(_request, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return _request;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only result code 200 is applied. The helper is given _callBackForSetRecord, whose
		// getRecords stores the chosen group ids in _request.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(intent, _infoLayout, _callBackForSetRecord);

		} else if (requestCode == REQUEST_CODE_GO_TO_QRCODE && null != intent) {
			// The tag map was put on the scan before it was launched, and it carries the fieldId
			// of the field that started the scan.
			QRScan qrScan = (QRScan) intent.getSerializableExtra("qrScan");
			HashMap resultMap = qrScan == null ? null : (HashMap) qrScan.getTag();
			String fieldId = (String) resultMap.get("fieldId");
			int type = qrScan.getScanType();
			// Only QR_SCAN_TYPE_SINGLE is handled: the first data entry of the menu the user picked is
			// written into the field as its text.
			if (type == QRScan.QR_SCAN_TYPE_SINGLE) {

				String scanResult = qrScan.getUserSelectedMenu().getData().get(0);

				ViewUtil.setValueByFieldId(_infoLayout, fieldId, scanResult);
			}
		}
	}

	@Override
	public boolean validateFormValues() {
		List<String> errorMsgList = ViewUtil.validateFormValues(_allFiledIdList, _infoLayout, getActivity().getApplicationContext(), true);

		if (null != errorMsgList && !errorMsgList.isEmpty()) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsgList);
			return true;
		}
		return false;
	}

	/**
	 * Creates two callbacks. _specialVar sends taps on the ID number and group fields to their own
	 * screens, and _callBackForSetRecord stores group selection results in _request.
	 */
	private void SetCallBack() {
		List<String> callbackFieldIds = new ArrayList<String>();
		callbackFieldIds.add(SalesOrderListAdvanceSearchIds.ID_NUMBER_ID.getId());
		callbackFieldIds.add(SalesOrderListAdvanceSearchIds.QUOTATION_RESP_GROUP_ID.getId());

		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(callbackFieldIds, new ExtendFieldLayoutHelper.CallBackForSpecialListener() {

			@Override
			public void specialListener(String fieldId) {
				FormFieldLayout fieldComp = (FormFieldLayout) _infoLayout.findViewWithTag(fieldId);
				String selectNameId = fieldComp.getValue();
				String objectType = fieldComp.getRefObjName();

				Intent intent = new Intent(getActivity(), SelectObjectOnLineInfoActivity.class);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("fieldId", fieldId);
				intent.putExtra("selectName", selectNameId);
				intent.putExtra("objectType", objectType);

				// The ID number field starts a single-menu QR scan and returns early, so the
				// online selection screen is not started as well.
				if (SalesOrderListAdvanceSearchIds.ID_NUMBER_ID.getId().equalsIgnoreCase(fieldId)) {
					// 二维码扫描
					QRScan qrScanOne = new QRScanSingle();
					String title = fieldComp.getFieldLabel().getText().toString();
					QRMenu oneMode = new QRMenu(null, String.format(getString(R.string.qr_menu_title_common_format), title), R.drawable.qr_menu_image_selecter_common,
							R.drawable.qr_menu_text_selecter_common);
					oneMode.setPrompt(String.format(getString(R.string.qr_menu_prompt_error_common_format), title));
					oneMode.setPromptError(String.format(getString(R.string.qr_menu_prompt_error_common_format), title));

					qrScanOne.addMenu(oneMode);

					qrScanOne.setTag(map);

					intent.putExtra("qrScan", qrScanOne);

					QRScanIntentForm qrIntentForm = new QRScanIntentForm(null);

					qrIntentForm.setQrScan(qrScanOne);
					Intent nextActivityIntent = IntentFormManager.setIntentForm(qrIntentForm, getActivity(), new Intent());

					startActivityForResult(nextActivityIntent, REQUEST_CODE_GO_TO_QRCODE);
					return;
				} else if (SalesOrderListAdvanceSearchIds.QUOTATION_RESP_GROUP_ID.getId().equalsIgnoreCase(fieldId)) {
					// s单选模式
					intent.putExtra("singleSelection", true);
					// The group picker runs in single-selection mode and allows an empty choice.
					// It is passed the group ids stored in _request, not the displayed text.
					intent.putExtra("canSelectEmpty", "true");
					intent.putExtra("selectNameId", StringUtil.toString(_request.getQuotationRespGroupIds()));
				}

				// requestTag carries the fieldId with the selection result.
				intent.putExtra("requestTag", map);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			}
		});

		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {
			@Override
			public String[] setNeedFieldIds() {
				return new String[] { SalesOrderListAdvanceSearchIds.QUOTATION_RESP_GROUP_ID.getId() };
			}

			@Override
			public void getRecords(String fieldId, String refObjName, String selectNameId, Object record, HashMap<String, String> m) {
				if (SalesOrderListAdvanceSearchIds.QUOTATION_RESP_GROUP_ID.getId().equalsIgnoreCase(fieldId)) {
					_request.setQuotationRespGroupIds(selectNameId);
				}
			}
		};
	}
}
