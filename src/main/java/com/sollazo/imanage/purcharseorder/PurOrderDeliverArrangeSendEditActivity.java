/*
 * Loads the items of one purchase-order delivery arrangement from the server and builds an
 * editable delivery form. The form has a header (delivery number, actual time, arrival time) and
 * one block per item, and the screen posts the result back as an XML delivery request. onCreate
 * reads the intent extras, prepares the header layouts and starts the query. onHandlerMessage
 * hands the parsed response to handleResponse, which inflates the views and records each item's
 * container and quantity field in item order. A watcher per item keeps the remaining quantity in
 * step with the typed quantity, and on save validateFormValues gates SubmitDelivery, which reads
 * the fields back by index and closes the screen on success.
 */
package com.sollazo.imanage.purcharseorder;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.po.DeliveryItem;
import com.sollazo.imanage.xml.request.po.DeliveryRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.po.PODeliveryArrangeSendListResponse;
import com.sollazo.imanage.xml.response.po.PoDeliveryArrangeSendListItem;
import com.sollazo.imanage.xml.response.purchaseorder.DeliveryUploadXmlResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class PurOrderDeliverArrangeSendEditActivity extends AbstractImanageActivity implements
		ValueChangeListener {
	private static final String TAG = PODeliveryInfoActivity.class
			.getSimpleName();
	/**
	 * Request type passed to requestByXML and matched again in onHandlerMessage, so the query
	 * response is routed to handleResponse.
	 */
	private final static int METHOD_QUERY = 1;
	private Context mContext;
	private LinearLayout ll_content1;
	private LinearLayout ll_content2;
	private TextView _title;
	/**
	 * Taken from the intent together with _isNew; SubmitDelivery sends it as the PO id when _isNew
	 * is "true", otherwise as the delivery id.
	 */
	private String _recordId = null;
	private String _isNew;
	private String  _arrangeID;
	/**
	 * Items from the query response, in display order; index i matches index i of listViewGroups
	 * and formFieldLayouts.
	 */
	private List<PoDeliveryArrangeSendListItem> _recoreItemList = new ArrayList<>();
	/**
	 * Rebuilt on every submit from the non-null entries of _recoreItemList.
	 */
	private List<PoDeliveryArrangeSendListItem> _uprecoreItemList = new ArrayList<>();
	/**
	 * Filled in initView and passed to ViewUtil whenever a form section is generated.
	 */
	private DisplayMetrics _dm;

	/**
	 * Header fields, assigned only in handleResponse; validation and submit both read them, so
	 * they depend on a successful query having arrived first.
	 */
	FormFieldLayout formField1;
	FormFieldLayout formField2;
	FormFieldLayout formField3;
	/**
	 * One delivery-quantity field per item, in item order; validateFormValues loops over exactly
	 * these.
	 */
	private List<FormFieldLayout> formFieldLayouts = new ArrayList<>();
	/**
	 * Per-item containers; SubmitDelivery looks up each item's fields inside
	 * listViewGroups.get(i).
	 */
	private List<ViewGroup> listViewGroups = new ArrayList<ViewGroup>();

	/**
	 * These strings are passed as layout ids to ViewUtil.createSimpleLayout and later used as view
	 * tags with findViewWithTag. Every item block reuses the same four item ids, so item lookups
	 * must search that item's own container, never ll_content2 as a whole.
	 */
	private enum PODELIVERYINFO_IDS {
		POdeliveryNOID("-10100001"), POdeliveryActualTimeID("-10100002"),
		POdeliveryArriveTimeID("-10100003"),itemDeliveryPlanNumID("-10100004"),
		itemDeliveryNumID("-10100005"), itemRemainNumID("-10100006"),
		itemSupplierMsgID("-10100007");

		String id;

		PODELIVERYINFO_IDS(String id) {
			this.id = id;
		}

		public String getId() {
			return this.id;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purorder_deliver_arrangesededit);

		// Order matters: initView sets _arrangeID before getViewData sends it, and createLayout1
		// fills layoutList1 before the response builds the header from it.
		initView();
		createLayout1();
		getViewData();

	}

	private void initView() {
		this.mContext = this;
		this.ll_content1 = (LinearLayout) findViewById(R.id.ll_content1);
		this.ll_content2 = (LinearLayout) findViewById(R.id.ll_content2);
		this._arrangeID=getIntent().getStringExtra("arrangeID");
		this._recordId = (getIntent().getStringExtra("recordId"));
		this._isNew = getIntent().getStringExtra("isNew");
		this._title = (TextView)findViewById(R.id.title);
		this._title.setText(getString(R.string.delivery));
		_dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(_dm);
	}

	/**
	 * Appends the three header layouts to layoutList1; calling it more than once would duplicate
	 * the header fields.
	 */
	private void createLayout1() {

		CommonLayOut deliveryNOLayout = ViewUtil.createSimpleLayout(
				PODELIVERYINFO_IDS.POdeliveryNOID.getId(), "TEXT",
				"POdeliveryNO",
				R.string.simple_layout_purchase_order_other_arrange_send_info_1,
				"-1850000");
		CommonLayOut POdeliveryActualTime = ViewUtil.createSimpleLayout(
				PODELIVERYINFO_IDS.POdeliveryActualTimeID.getId(), "TIMESTAMP",
				"POdeliveryActualTime",
				R.string.simple_layout_purchase_order_other_arrange_send_info_2,
				"-1850000");
		CommonLayOut POdeliveryArriveTime = ViewUtil.createSimpleLayout(
				PODELIVERYINFO_IDS.POdeliveryArriveTimeID.getId(), "TIMESTAMP",
				"POdeliveryArriveTime",
				R.string.simple_layout_purchase_order_other_arrange_send_info_3,"-1850000");


		layoutList1.add(deliveryNOLayout);
		layoutList1.add(POdeliveryActualTime);
		layoutList1.add(POdeliveryArriveTime);
	}

	/**
	 * Initialised with the instance, so the list exists before onCreate calls createLayout1.
	 */
	List<LayOut> layoutList1 = new ArrayList<>();

	/**
	 * Returns a fresh list on each call because every item block needs its own layout objects;
	 * plan and remaining quantities are read-only, so only the delivery quantity and supplier
	 * message are edited.
	 */
	private List<LayOut> creatLayout2() {
		List<LayOut> layoutList2=new ArrayList<>();

		CommonLayOut PoDeliveryPlanNum = ViewUtil.createSimpleLayout(
				PODELIVERYINFO_IDS.itemDeliveryPlanNumID.getId(), "TEXT",
				"itemDeliveryPlanNum",
				R.string.simple_layout_purchase_order_other_arrange_send_info_4,
				"-1850001");
		PoDeliveryPlanNum.setIsReadOnly("true");

		CommonLayOut POdeliveryNum = ViewUtil.createSimpleLayout(
				PODELIVERYINFO_IDS.itemDeliveryNumID.getId(), "NUMBER",
				"itemDeliveryNum",
				R.string.simple_layout_purchase_order_other_arrange_send_info_5,
				"-1850001");

		CommonLayOut POdeliveryRemianNumber = ViewUtil.createSimpleLayout(
				PODELIVERYINFO_IDS.itemRemainNumID.getId(), "TEXT",
				"itemRemainNum",
				R.string.simple_layout_purchase_order_other_arrange_send_info_6,
				"-1850001");
		POdeliveryRemianNumber.setIsReadOnly("true");

		CommonLayOut POdeliverySupplierMsg = ViewUtil.createSimpleLayout(
				PODELIVERYINFO_IDS.itemSupplierMsgID.getId(), "TEXT",
				"itemSupplierMsg",
				R.string.simple_layout_purchase_order_other_arrange_send_info_7,
				"-1850001");

		layoutList2.add(PoDeliveryPlanNum);
		layoutList2.add(POdeliveryNum);
		layoutList2.add(POdeliveryRemianNumber);
		layoutList2.add(POdeliverySupplierMsg);
		return layoutList2;
	}




	/**
	 * Asynchronous: the parsed response comes back later through onHandlerMessage with type
	 * METHOD_QUERY.
	 */
	private void getViewData() {

		MultiValueMap<String, Object> param = new LinkedMultiValueMap<String, Object>();
		param.add("poArrangeId", _arrangeID);
		requestByXML(METHOD_QUERY, "m/mProductDelivery.do?method=doSyncDeliveryAddInfoByPoPlan", param, PODeliveryArrangeSendListResponse.class);
	}

	@Override
	public void onHandlerMessage(int type, int statusCode, Object data) {
		super.onHandlerMessage(type, statusCode, data);

		dismissProgressDialog();
		// A positive status code counts as success; otherwise only a message is shown and no form
		// is built, leaving formField1 to formField3 null.
		if (statusCode > 0) {
			if (type == METHOD_QUERY) {
				handleResponse((PODeliveryArrangeSendListResponse) data);
			}
		} else {
			displayMessage(R.string.error_detail_missing);
		}
	}

	private void handleResponse(PODeliveryArrangeSendListResponse response) {
		_recoreItemList = response.getRecord().getItems();
		for (PoDeliveryArrangeSendListItem item : _recoreItemList) {
			// Both flags are set on every item before it is bound as the record of its item form.
			item.setItemDeliveryCanEdit("1");
			item.setIsNew("true");//设置 正在编辑 属性
		}

		// 动态生成布局
		ViewUtil.getContentpage4Edit(null, ll_content1, layoutList1, null , this, _dm,
				this, null);

		formField1 = (FormFieldLayout) ll_content1.findViewWithTag(PODELIVERYINFO_IDS.POdeliveryNOID.getId());
		formField2 = (FormFieldLayout) ll_content1.findViewWithTag(PODELIVERYINFO_IDS.POdeliveryActualTimeID.getId());
		// Both time fields start at the current date and time, formatted through DateUtil.
		formField2.setValue(DateUtil.getSystemFromatString(DateUtil.simpleFormat(new Date()),false));
		formField2.getFieldValue().setTimeInterval(1);
		formField3 = (FormFieldLayout) ll_content1.findViewWithTag(PODELIVERYINFO_IDS.POdeliveryArriveTimeID.getId());
		formField3.setValue(DateUtil.getSystemFromatString(DateUtil.simpleFormat(new Date()),false));
		formField3.getFieldValue().setTimeInterval(1);

		/** 具体项目 */

		listViewGroups.clear();
		// One block per item: a title row with the item name, then the generated item fields, all
		// in a fresh vertical container.
		for (int i = 0; i < _recoreItemList.size(); i++) {
			PoDeliveryArrangeSendListItem itemRec = _recoreItemList.get(i);
			LayoutInflater inf = getLayoutInflater();
			View topAdd = inf.inflate(R.layout.layout_podeliverinfo,
					null);
			((TextView) topAdd.findViewById(R.id.textinfo))
					.setText(itemRec.getItemname());
			// The separate container scopes each item's tag lookups, since the tags repeat across
			// items.
			LinearLayout temp = new LinearLayout(this);
			temp.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			temp.setOrientation(LinearLayout.VERTICAL);
			temp.addView(topAdd);
			ll_content2.addView(temp);
			List<LayOut> layoutList2=creatLayout2();
			ViewUtil.getContentpage4Edit(null, temp, layoutList2, itemRec,
					this, _dm, this, null);

			((FormFieldLayout) temp
					.findViewWithTag(PODELIVERYINFO_IDS.itemDeliveryPlanNumID
							.getId())).setValue(itemRec.getItemOrderNum());

			// The delivery quantity defaults to the full remaining quantity, so the remaining
			// field starts at zero.
			FormFieldLayout formField = (FormFieldLayout) temp
					.findViewWithTag(PODELIVERYINFO_IDS.itemDeliveryNumID
							.getId());
			//送货数量设置为剩余数量
			formField.setValue(itemRec.getItemRemainNum());

			// The zero keeps the decimal places of the remaining quantity: "12.50" gives 2, which
			// is passed for both digit arguments of formatNumber.
			int number = caculatedigitsize(itemRec.getItemRemainNum());
			//剩余数量设置为0
			((FormFieldLayout) temp
					.findViewWithTag(PODELIVERYINFO_IDS.itemRemainNumID
							.getId())).setValue(StringUtil.formatNumber(StringUtil.toString("0"),
							number, number, false));
			listViewGroups.add(temp);

			// The watcher is attached only when the field's current view is an EditText.
			View view = formField.getFieldValue().getCurrentView();
			if (view != null && view instanceof EditText) {
				EditText editForField = (EditText) view;
				editForField.addTextChangedListener(new MyTextWatcher(temp, editForField));
			}
			// Added in item order, so index i still matches _recoreItemList and listViewGroups.
			formFieldLayouts.add(formField);
			// 单位
			setUnitLabel(temp, PODELIVERYINFO_IDS.itemDeliveryPlanNumID.getId(), itemRec.getItemUnit(), true);
			setUnitLabel(temp, PODELIVERYINFO_IDS.itemDeliveryNumID.getId(), itemRec.getItemUnit(), true);
			setUnitLabel(temp, PODELIVERYINFO_IDS.itemRemainNumID.getId(), itemRec.getItemUnit(), true);


		}

	}

	/**
	 * Counts the characters after the first '.': "12.50" gives substring ".50", length 3, result
	 * 2; "12." gives 0; text without a dot gives 0.
	 */
	private int caculatedigitsize(String s){
		if (s.indexOf(".")>-1){
			int digitsize=s.substring(s.indexOf(".")).length();
			if (digitsize>1){
				return digitsize-1;
			}
			else {
				return 0;
			}
		}
		else
		    return 0;
	}
	/**
	 * Finds the field by tag inside groupView only. It returns silently when the group is null,
	 * the id is empty or nothing matches, and it handles both FormFieldLayout and ViewFormField.
	 */
	private void setUnitLabel(ViewGroup groupView,
							  String fieldID, String unit, boolean isVisiable) {
		if (groupView == null || StringUtil.isEmpty(fieldID)) {
			return;
		}
		// 查找相应控件组中的控件
		View targetView = groupView.findViewWithTag(fieldID);
		if (targetView == null) {
			return;
		}
		// 判断控件类型
		if (targetView instanceof FormFieldLayout) {
			((FormFieldLayout) targetView).getUnitLabel().setText(unit);
			((FormFieldLayout) targetView).getUnitLabel().setVisibility(
					isVisiable ? View.VISIBLE : View.GONE);
		} else if (targetView instanceof ViewFormField) {
			((ViewFormField) targetView).getUnitLabel().setText(unit);
			((ViewFormField) targetView).getUnitLabel().setVisibility(
					isVisiable ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * One instance per item block; being static, it reaches the form only through the container
	 * and EditText it is given.
	 */
	private static class MyTextWatcher implements TextWatcher {

		private ViewGroup parentGroup;
		private EditText currentEditText;
		/**
		 * RemainNum is the remaining quantity latched from the delivery text before the first
		 * change; digitsize is the decimal count read from the remaining field at that moment.
		 */
		double RemainNum;
		boolean once=true;
		int digitsize=0;

		public MyTextWatcher(ViewGroup currentView, EditText editForField) {
			parentGroup = currentView;
			currentEditText = editForField;
		}


		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
			if (once && !StringUtil.isEmpty(s.toString())) {
				RemainNum = Double.parseDouble(s.toString());
			}
		}

		/**
		 * Recomputes the remaining field on every keystroke from the typed number and the latched
		 * remaining quantity.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			double num;
			if (StringUtil.isEmpty(s.toString())) {
				num = 0;
			}
			else if (s.toString().startsWith(".")) {
				StringBuilder buffer = new StringBuilder();
				buffer.append("0");
				buffer.append(s.toString());
				num = Double.parseDouble(buffer.toString());
				currentEditText.setText("0.");
				currentEditText.setSelection(currentEditText.getText().toString().length());
			} else {
				num = Double.parseDouble(s.toString());
			}
			FormFieldLayout deliveryNum = (FormFieldLayout) parentGroup
					.findViewWithTag(PODELIVERYINFO_IDS.itemDeliveryPlanNumID
							.getId());

			double ReceiveNum=Double.parseDouble(deliveryNum.getValue());
			FormFieldLayout remainNum = (FormFieldLayout) parentGroup
					.findViewWithTag(PODELIVERYINFO_IDS.itemRemainNumID
							.getId());
			// On the first change the remaining field still holds the zero set in handleResponse,
			// such as "0.00", so digitsize becomes 2 and later values keep that precision.
			if (once){
				once=false;
				int length=0;
				if (!StringUtil.isEmpty(remainNum.getValue())) {
					if (remainNum.getValue().contains(".")) {
						length = (remainNum.getValue().substring(remainNum
								.getValue().indexOf("."))).length();
						if (length > 1) {
							digitsize = length - 1;
						}
					}
				}
			}
			// Empty or zero input shows the whole latched remaining quantity as remaining.
			if (num==0){
				remainNum.setValue(StringUtil.formatNumber(StringUtil.
								toString(RemainNum),
						digitsize, digitsize, false));
			}
			/*实际数量不能超过剩余数量*/
			else if(num>RemainNum){
				//数量超过，设置全为0
				remainNum.setValue(StringUtil.formatNumber(StringUtil.
								toString(0),
						digitsize, digitsize, false));
			}
			else {
				// Within range the remaining quantity is latched remaining minus typed: 10 with 3.5
				// typed shows 6.5 at digitsize places.
				remainNum.setValue(StringUtil.formatNumber(StringUtil.
								toString(RemainNum-num),
						digitsize, digitsize, false));
			}
		}
	}

	/**
	 * Shows the progress dialog here; onHandlerMessage dismisses it when the response is
	 * delivered.
	 */
	private void requestByXML(int methodId, String url,
							  MultiValueMap<String, Object> parameters, Class<? extends XmlResponse> responseType) {
		showProgressDialog();
		NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), methodId,
				url, parameters, responseType);
	}

	@Override
	public void onValueChanged(String fieldID, boolean isValid) {
	}

	public void onLeftButtonClick(View v) {
		finish();
	}

	/**
	 * Submission starts only when every validation check passes.
	 */
	public void onSaveButtonClick(View v) {
		if (this.validateFormValues()) {
			new SubmitDelivery().execute();
		}
	}

	/**
	 * Collects every failing check and shows all messages together; returns true only when the
	 * list stays empty.
	 */
	public boolean validateFormValues() {

		List<String> errorMsgs = new ArrayList<String>();

		if (formField1 == null || formField2 == null || formField3 == null) {
			displayMessage(R.string.error_detail_missing);
			return false;
		}

		if (StringUtil.isEmpty(formField1.getValue())) {
			errorMsgs.add(getString(R.string.po_delivery_no_no));
		}

		if (StringUtil.isEmpty(formField2.getValue())) {
			errorMsgs.add(getString(R.string.po_delivery_no_actualdate));
		}

		if (StringUtil.isEmpty(formField3.getValue())) {
			errorMsgs.add(getString(R.string.po_delivery_no_arrivedate));
		}

		// Both times are converted to a commit format and parsed again, so a value that is present
		// but unparseable is caught by the next two checks.
		Date actual = DateUtil.parseSqlDate(DateUtil.getCommitDateFormatString(formField2.getValue(), false, ""));
		Date arrive = DateUtil.parseSqlDate(DateUtil.getCommitDateFormatString(formField3.getValue(), false, ""));

		if (StringUtil.isEmpty(actual)) {
			errorMsgs.add(getString(R.string.po_delivery_no_actualdate));
		}

		if (StringUtil.isEmpty(arrive)) {
			errorMsgs.add(getString(R.string.po_delivery_no_arrivedate));
		}

		if (DateUtil.isDateBefore(new Date(), actual)) {
			errorMsgs.add(getString(R.string.po_delivery_actualdate_before_today));
		}

		// 实际收货日期>=到货日期
		if (DateUtil.isDateBefore(arrive, actual)) {
			errorMsgs.add(getString(R.string.po_delivery_actualdate_before_arrivedate));
		}

		// zeroCount counts quantity fields equal to 0.
		int allZeroFlag = 1;
		int zeroCount = 0;

		for (int i = 0; i < formFieldLayouts.size(); i++) {
			FormFieldLayout formField = formFieldLayouts.get(i);
			if (StringUtil.isEmpty(formField.getValue())) {
				errorMsgs.add(getString(R.string.po_delivery_no_num));
				allZeroFlag = 0;
			} else {
				// The field value is parsed as a double; non-numeric text makes parseDouble throw.
				double value = Double.parseDouble(formField.getValue());
				if (value != 0 && allZeroFlag != 0) {
					allZeroFlag = 0;
				}
				if (value == 0) {
					zeroCount++;
				}
			}
			// 所有送货数量均为0
			if (zeroCount >= formFieldLayouts.size()) {
				errorMsgs.add(getString(R.string.po_delivery_all_num_zero));
			}
		}

		if (errorMsgs != null && !errorMsgs.isEmpty()) {
			showErrorMsg(errorMsgs);
			return false;
		}
		return true;
	}
	
	/**
	 * onPreExecute checks connectivity on the UI thread, doInBackground builds and posts the
	 * request, and onPostExecute reports the outcome and closes the screen on success.
	 */
	private class SubmitDelivery extends AsyncTask<Void, Void, Void> {
		private String _url = "m/mProductDelivery.do?method=doSyncSaveDelivery";
		private boolean _result = false;
		private String _errorMsg = "";
		private boolean _isNetWorkConnected;

		@Override
		protected void onPreExecute() {
			showProgressDialog("Submiting data ...");
			this._isNetWorkConnected = NetWorkUtil.isNetWorkConnected(getBaseContext());
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (_isNetWorkConnected) {

				DeliveryRequest upReq = new DeliveryRequest();
				List<DeliveryItem> list = new ArrayList<DeliveryItem>();
				// 过滤空项
				_uprecoreItemList.clear();
				// Keeps only non-null items, in their original order.
				for (int i =0;i<_recoreItemList.size();i++){
					if (_recoreItemList.get(i)!=null){
						_uprecoreItemList.add(_recoreItemList.get(i));
					}
				}

				if (_uprecoreItemList.size()==0){
					finish();
					return null;
				}

				// Item i is paired with listViewGroups.get(i), which relies on the filtered list
				// keeping the same order and length as the containers built in handleResponse.
				for (int i = 0; i < _uprecoreItemList.size(); i++) {
					PoDeliveryArrangeSendListItem item = _uprecoreItemList.get(i);

					FormFieldLayout keyPointsView = (FormFieldLayout) listViewGroups
							.get(i).findViewWithTag(
									PODELIVERYINFO_IDS.itemDeliveryNumID.getId());

					FormFieldLayout supplilerMsgView = (FormFieldLayout) listViewGroups
							.get(i).findViewWithTag(
									PODELIVERYINFO_IDS.itemSupplierMsgID.getId());

					DeliveryItem upItem = new DeliveryItem();
					upItem.setPoItemId(item.getPoitemId());
					upItem.setDeliveryQuantity(keyPointsView.getValue());
					// The delivery item id is always sent empty.
					upItem.setDeliveryItemId("");
					upItem.setItemSupplierMsg(supplilerMsgView.getValue());

					list.add(upItem);
				}

				upReq.setItems(list);

				// _isNew of "true" sends the PO id and arrangement id with an empty delivery id.
				// Any other value sends recordId as the delivery id with an empty PO id.
				if ("true".equals(_isNew)) {
					upReq.setPoId(_recordId);
					upReq.setDeliveryId("");
					upReq.setArrangeId(_arrangeID);
				} else {
					upReq.setDeliveryId(_recordId);
					upReq.setPoId("");
				}

				// Both times are parsed with the "yyyy-MM-dd HH:mm" pattern and reformatted by
				// DateUtil.timeFormat before sending.
				upReq.setPodeliveryActualTime(DateUtil.timeFormat(DateUtil
						.getDateFromString(formField2.getValue().toString(),
								"yyyy-MM-dd HH:mm")));
				upReq.setPodeliveryArriveTime(DateUtil.timeFormat(DateUtil
						.getDateFromString(formField3.getValue().toString(),
								"yyyy-MM-dd HH:mm")));

				upReq.setDeliveryNO(formField1.getValue().toString());

				HttpHeaders headers = new HttpHeaders();
				headers.setContentType(new MediaType("application", "xml"));
				HttpEntity<DeliveryRequest> requestEntity = new HttpEntity<DeliveryRequest>(
						upReq, headers);
				// Uses the application's request factory, then appends XML and plain-string
				// converters so the DeliveryRequest body is written as XML and the response is
				// read back as XML.
				RestTemplate restTemplate = new RestTemplate(
						true,
						PurOrderDeliverArrangeSendEditActivity.this
								.getApplicationContext()
								.getClientHttpRequestFactory());
				restTemplate.getMessageConverters().add(
						new SimpleXmlHttpMessageConverter());
				restTemplate.getMessageConverters().add(
						new StringHttpMessageConverter());
				try {
					ResponseEntity<DeliveryUploadXmlResponse> responseEntity = restTemplate
							.exchange(MainApplication.getInstance()
											.getApiUrlBase() + _url,
									HttpMethod.POST, requestEntity,
									DeliveryUploadXmlResponse.class);

					DeliveryUploadXmlResponse resultResponse = responseEntity
							.getBody();
					// Only status code "1" counts as success; otherwise the server's message is
					// kept for display.
					this._result = resultResponse.getStatus().getStatusCode()
							.equals("1") ? true : false;
					if (!this._result) {
						this._errorMsg = resultResponse.getStatus()
								.getMessage();
					}
				} catch (Exception e) {
					// On an exception _result stays false and _errorMsg holds the exception text.
					e.printStackTrace();
					this._errorMsg = e.toString();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void i) {
			dismissProgressDialog();
			// Without a network no request was sent, so only a short toast is shown.
			if (!this._isNetWorkConnected) {
				Toast.makeText(
						PurOrderDeliverArrangeSendEditActivity.this
								.getBaseContext(), "NetWork Unavalible",
						Toast.LENGTH_SHORT).show();
			} else {
				if (_result) {
					// _isNew is set to "false" on success just before the screen closes.
					_isNew = "false";
					finish();
				} else {
					displayMessageStr(StringUtil.filterNULL(this._errorMsg));
				}
			}
		}
	}

}
