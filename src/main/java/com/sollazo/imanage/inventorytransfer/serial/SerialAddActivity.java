/*
 * Lets the user add a serial number for a product record: a two-field form (a required serial
 * number and another number) is rendered, validated on save and posted to the server. onCreate
 * must run initView, initData and updateViewData in that order, because rendering needs both the
 * container found in initView and the layouts built in initData. Saving copies each visible field
 * into a SerialNoOperationRequest by calling its setter through reflection, adds product and
 * object data from the SerialBean passed in the intent, and sends request type 102; a successful
 * 102 reply closes the screen.
 */
package com.sollazo.imanage.inventorytransfer.serial;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.SerialNoOperationRequest;
import com.sollazo.imanage.xml.response.inventorytransfer.DeProductInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SerialAddActivity extends AbstractImanageActivity {

	// 界面上所有的FieldId
	private final String[] _fieldIds = new String[] { "-10001", "-10002" };
	/**
	 * Field ids of every rendered layout, filled by setAllFiledId; the save handler walks this
	 * list to pick the fields to validate and send.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	/**
	 * Read from the intent extra SerialRecord; the save handler reads it without a null check, so
	 * the launcher must supply it.
	 */
	private SerialBean _serialBean;
	private TextView _titleTV;
	private ViewGroup _saveLayout;
	private LinearLayout _contentLayout;
	private List<CommonLayOut> _layoutInfoList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_simple_info);
		initView();
		initData();
		updateViewData();
	}

	private void initView() {
		_titleTV = (TextView) findViewById(R.id.title);
		_titleTV.setText(R.string.add_serial_number);
		_contentLayout = (LinearLayout) findViewById(R.id.detailslistlayout);
		_saveLayout = (ViewGroup) findViewById(R.id.bottombar);
		_saveLayout.setVisibility(View.VISIBLE);
		_saveLayout.findViewById(R.id.button2).setOnClickListener(_saveClickListener);
	}

	private void initData() {
		_serialBean = (SerialBean) getIntent().getSerializableExtra("SerialRecord");
		_layoutInfoList = createLayout();
		setAllFiledId(_layoutInfoList);
	}

	private List<CommonLayOut> createLayout() {
		List<CommonLayOut> list = new ArrayList<CommonLayOut>();
		CommonLayOut serialNo = ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "serialNo", R.string.simple_layout_inventory_transfer_other_serial_info_1, "1");
		// Mandatory with the notnull pattern, so validation rejects a save with an empty serial
		// number; otherNo may stay empty.
		serialNo.setIsMandatory(String.valueOf(true));
		serialNo.setValidatePattern("notnull");
		list.add(serialNo);
		CommonLayOut otherNo = ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "otherNo", R.string.simple_layout_inventory_transfer_other_serial_info_2, "1");
		list.add(otherNo);
		return list;
	}

	private void requestByXML(int requestType, XmlRequest request) {
		showProgressDialog();
		// Only type 102 is mapped, posting to the serial add endpoint and parsing the reply as
		// DeProductInfoResponse; the handler gets the same type back as arg1.
		if (requestType == 102) {
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestType, "m/mProductSerial.do?method=doPoAdd", request, DeProductInfoResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int requestTag, int status, Object obj) {
		super.onHandlerMessage(requestTag, status, obj);
		// The progress dialog shown in requestByXML is closed for every reply, success or not.
		dismissProgressDialog();
		// A non-positive status ends here, so the screen stays open and save can be pressed again.
		if (status <= 0) {
			return;
		}
		if (requestTag == 102) {
			finish();
		}
	}

	private View.OnClickListener _saveClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only fields that exist and are currently shown are validated and sent, so a hidden
			// field neither blocks saving nor reaches the request.
			Vector<String> allSaveField = new Vector<String>();
			for (String fieldId : _allFiledIdList) {
				FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				if (formFieldLayout != null && formFieldLayout.isShown()) {
					allSaveField.add(fieldId);
				}
			}

			List<String> validateList = ViewUtil.validateFormValues(allSaveField, _contentLayout, SerialAddActivity.this);
			if (validateList != null && !validateList.isEmpty()) {
				showErrorMsg(validateList);
			} else {
				// 序列号添加
				int requestType = 102;
				SerialNoOperationRequest request = new SerialNoOperationRequest();
				for (String fieldId : allSaveField) {
					FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
					String value = formFieldLayout.getValue();
					// The setter name is built from the layout's field name, e.g. serialNo is
					// meant to give setSerialNo, so each field name must match a String setter on
					// SerialNoOperationRequest.
					String mName = "set" + StringUtil.toFirstLetterUpperCase(formFieldLayout.getLayOutData().getFieldName());
					try {
						// getDeclaredMethod finds only methods declared on
						// SerialNoOperationRequest itself, not inherited ones; any lookup or call
						// failure is printed, that field is skipped and the request is still sent.
						Method method = SerialNoOperationRequest.class.getDeclaredMethod(mName, new Class[] { String.class });
						method.invoke(request, new Object[] { value });
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				// These values come from the SerialBean, not the form, and pass through filterNULL
				// before being set.
				request.setProductId(StringUtil.filterNULL(_serialBean.getProductId()));
				request.setObjType(StringUtil.filterNULL(_serialBean.getObjType()));
				request.setObjId(StringUtil.filterNULL(_serialBean.getObjId()));
				request.setActShippedQuantity(StringUtil.filterNULL(_serialBean.getActShippedQuantity()));
				requestByXML(requestType, request);
			}
		}
	};

	private void updateViewData() {
		_contentLayout.removeAllViews();
		// Views are cleared first so a repeated call does not stack a second copy of the form.
		ViewUtil.getContentpage4Edit(null, _contentLayout, _layoutInfoList, null, this, null, null, null, new String[0]);
	}

	// 头部左边按钮
	public void onLeftButtonClick(View view) {
		finish();
	}

	/**
	 * A null or empty list returns early and keeps the current ids; otherwise the list is rebuilt
	 * from scratch, so repeated calls leave no duplicates.
	 */
	public void setAllFiledId(List<CommonLayOut> data) {
		if (data == null || data.size() <= 0) {
			return;
		}
		_allFiledIdList.clear();
		for (CommonLayOut records : data) {
			_allFiledIdList.add(records.getFieldId());
		}
	}
}
