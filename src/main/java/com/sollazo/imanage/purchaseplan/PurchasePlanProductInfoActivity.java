/*
 * Shows one product line of a purchase plan and lets the user add, edit or delete it through XML
 * requests to the server. Intent extras choose the mode: with no record id the form opens empty in
 * edit mode, otherwise a GETINFO request loads the record first. requestByXML sends each request,
 * and onHandlerMessage receives the reply under the same method constant; add and update both end
 * by reloading through GETINFO, while delete closes the screen. setDisplayView rebuilds the
 * two-field form in edit or view form according to _isEdit, which the menu, the back button and
 * each server reply switch.
 */
package com.sollazo.imanage.purchaseplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.purchase.PurchasePlanProductInfoDeleteRequest;
import com.sollazo.imanage.xml.request.purchase.PurchasePlanProductInfoRequest;
import com.sollazo.imanage.xml.request.purchase.PurchasePlanProductNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.purchase.PurchasePlanProductInfoRecord;
import com.sollazo.imanage.xml.response.purchase.PurchasePlanProductInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PurchasePlanProductInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener{
	private LinearLayout _contentLayout;
	private TextView _titleTV;
	private ViewGroup _moreLayout;
	protected PopupwindowMenu _popupwindowMenu;
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;
	private ViewGroup _saveLayout;
	private CustomDialogNoTitle _detailDialog;
	/**
	 * An empty _recordId marks a new record. _productId is sent on save and is replaced by the
	 * product picker and by each loaded record.
	 */
	private String _recordId,_planId,_productId,_productName;
	public static final String RECORDID = "RecordId";
	public static final String PLANID = "PlanId";
	public static final String PRODUCTID = "ProductId";
	public static final String PRODUCTNAME = "ProductName";
	public static final int REQUEST_PRODUCT = 201;
	private List<CommonLayOut> _layoutInfoList;
	/**
	 * Tag ids of the two form fields. Views are looked up by these tags in _contentLayout, and the
	 * same ids fill _allFiledIdList.
	 */
	private final String[] _fieldIds = {"-11001","-11002"};
	private PurchasePlanProductInfoRecord _record = new PurchasePlanProductInfoRecord();
	/**
	 * _editAllowed comes from the server and decides whether the more menu shows in view mode.
	 * _isEdit picks the edit or view rendering. _isNewRecord keeps the screen in edit mode with no
	 * menu.
	 */
	private boolean _editAllowed = false;
	private boolean _isEdit = false;
	private boolean _isNewRecord = false;

	/**
	 * Iterated both by validation and by the save loop, so a field missing here is neither checked
	 * nor sent.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	/**
	 * Method codes passed to NetWorkUtil and handed back as requestMethod in onHandlerMessage to
	 * tell the replies apart.
	 */
	public static final int METHOD_GETINFO = 101;
	private static final int METHOD_DELETE = 102;
	private static final int METHOD_UPDATE = 103;
	private static final int METHOD_ADD = 104;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchaseplan_product_info_layout);
		initView();
		initData();
	}

	private void initView(){
		_contentLayout = (LinearLayout) findViewById(R.id.layout_content);
		_titleTV = (TextView) findViewById(R.id.title);
		_titleTV.setText("");
		// Holds the more menu, which is visible only in view mode when the record allows editing.
		_moreLayout = (ViewGroup) findViewById(R.id.button3);
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);

		_saveLayout = (ViewGroup) findViewById(R.id.save_layout);
		_saveLayout.findViewById(R.id.button2).setOnClickListener(_saveOnClickListener);
	}

	private void initData(){
		_recordId =getIntent().getStringExtra(RECORDID);
		_planId =getIntent().getStringExtra(PLANID);
		_productId =getIntent().getStringExtra(PRODUCTID);
		_productName =getIntent().getStringExtra(PRODUCTNAME);
		// Built before either branch below, because setDisplayView needs the layouts in both
		// cases.
		_layoutInfoList  = createLayOuts();
		_allFiledIdList.add(_fieldIds[0]);
		_allFiledIdList.add(_fieldIds[1]);

		if(StringUtil.isEmpty(_recordId)){
			_isNewRecord = true;
			_isEdit = true;
			_saveLayout.setVisibility(View.VISIBLE);
			_moreLayout.setVisibility(View.GONE);
			_titleTV.setText(R.string.product);
			_record = new PurchasePlanProductInfoRecord();
			// A product id passed by the caller pre-fills the record, and setDisplayView then
			// makes the product field read-only.
			if(!StringUtil.isEmpty(_productId)){
				_record.setProductId(_productId);
				_record.setProductName(_productName);
			}
			setDisplayView(_record);
		}
		else{
			// For an existing record the form stays empty until the GETINFO reply arrives.
			requestByXML(METHOD_GETINFO,null);
		}

	}

	/**
	 * Opens SelectObjectOnLineInfoActivity for a single product choice. The fieldId sent in
	 * requestTag comes back with the result, so onActivityResult can find the field to fill.
	 */
	private View.OnClickListener _referenceOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String fieldId = (String) v.getTag();
			FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
			String selectName = formFieldLayout.getValue();

			Intent intent = new Intent();
			HashMap<String, String> requestTag = new HashMap<String, String>();
			requestTag.put("fieldId",fieldId);
			requestTag.put("isPurPlan","true");
			intent.putExtra("selectName",selectName);
			intent.putExtra("requestTag", requestTag);
			intent.putExtra("objectType","Product");
			intent.putExtra("showOther",false);
			intent.putExtra("singleSelection",true);
			intent.putExtra("canSelectEmpty",false);
			intent.setClass(PurchasePlanProductInfoActivity.this, SelectObjectOnLineInfoActivity.class);
			startActivityForResult(intent, REQUEST_PRODUCT);
		}


	};

	private View.OnClickListener _saveOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Each field is checked against its validatePattern from createLayOuts. Any error
			// message stops the save before a request is built.
			List<String> errorMsgList = ViewUtil.validateFormValues(_allFiledIdList, _contentLayout, PurchasePlanProductInfoActivity.this);
			if(errorMsgList != null && !errorMsgList.isEmpty()){
				showErrorMsg(errorMsgList);
				return;
			}
			PurchasePlanProductNewOrUpdateRequest request = new PurchasePlanProductNewOrUpdateRequest();
			// Setter names come from the layout field name, for example "productQuantity" gives
			// "setProductQuantity", which is invoked by reflection with the field's string value.
			// A missing setter is printed and skipped, so the other fields are still set.
			for(String fieldId : _allFiledIdList){
				FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				String value = formFieldLayout.getValue();
				String methodName = "set" + StringUtil.toFirstLetterUpperCase(formFieldLayout.getLayOutData().getFieldName());
				try {
					Method method = PurchasePlanProductNewOrUpdateRequest.class.getDeclaredMethod(methodName, String.class);
					method.invoke(request,value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Plan id and product id come from activity state, not from the form. The form only
			// holds the product name, while _productId holds the id chosen in onActivityResult.
			request.setPlanId(_planId);
			request.setProductId(_productId);

			// An empty record id sends an add; otherwise the record id is attached and an update
			// is sent.
			if(StringUtil.isEmpty(_recordId)){
				requestByXML(METHOD_ADD,request);
			}
			else{
				request.setRecordId(_recordId);
				requestByXML(METHOD_UPDATE,request);
			}
		}
	};
	/**
	 * Both fields are mandatory. The quantity pattern also carries digit limits (idigits=17,
	 * ddigits=2), which are read by the validator.
	 */
	private List<CommonLayOut> createLayOuts(){
		List<CommonLayOut> layOutList = new ArrayList<CommonLayOut>();
		CommonLayOut field1 = ViewUtil.createSimpleLayout(_fieldIds[0], "REFREENCE","productName", R.string.simple_layout_purchase_plan_other_product_info_1, "1");
		field1.setRefObjName("Product");
		field1.setIsMandatory("true");
		field1.setValidatePattern("notnull");
		layOutList.add(field1);
		CommonLayOut field2 = ViewUtil.createSimpleLayout(_fieldIds[1], "DYNAMICFLOAT","productQuantity", R.string.simple_layout_purchase_plan_other_product_info_2, "1");
		field2.setIsMandatory("true");
		field2.setValidatePattern("notnull|rupto=false|idigits=17|ddigits=2");
		layOutList.add(field2);
		return layOutList;
	}


	/**
	 * Every request first shows the progress dialog, which onHandlerMessage dismisses. Delete and
	 * GETINFO build their own request from _recordId and _planId and ignore requestObject. All
	 * replies are parsed as PurchasePlanProductInfoResponse.
	 */
	public void requestByXML(int method,Object requestObject){
		showProgressDialog();
		switch (method) {
			case METHOD_DELETE:
				PurchasePlanProductInfoDeleteRequest deletetRequest = new PurchasePlanProductInfoDeleteRequest();
				deletetRequest.setRecordId(_recordId);
				deletetRequest.setPlanId(_planId);
				NetWorkUtil.requestByXML(
						this,
						getNetWorkRequestHandler(),
						method,
						"m/projectManagement/mPurchasePlan.do?method=doDelPurchasePlanItemToApp",
						deletetRequest,
						PurchasePlanProductInfoResponse.class);
				break;
			case METHOD_UPDATE:
				NetWorkUtil.requestByXML(
						this,
						getNetWorkRequestHandler(),
						method,
						"m/projectManagement/mPurchasePlan.do?method=doUpdatePurchasePlanItemToApp",
						requestObject,
						PurchasePlanProductInfoResponse.class);
				break;
			case METHOD_ADD:
				NetWorkUtil.requestByXML(
						this,
						getNetWorkRequestHandler(),
						method,
						"m/projectManagement/mPurchasePlan.do?method=doAddPurchasePlanItemToApp",
						requestObject,
						PurchasePlanProductInfoResponse.class);
				break;
			case METHOD_GETINFO:
				PurchasePlanProductInfoRequest infoRequest = new PurchasePlanProductInfoRequest();
				infoRequest.setPlanId(_planId);
				infoRequest.setRecordId(_recordId);
				NetWorkUtil.requestByXML(
						this,
						getNetWorkRequestHandler(),
						method,
						"m/projectManagement/mPurchasePlan.do?method=doShowAddPurchasePlanItemToApp",
						infoRequest,
						PurchasePlanProductInfoResponse.class);
				break;
		}
	}

	@Override
	public void onHandlerMessage(int requestMethod, int responseCode, Object result) {
		super.onHandlerMessage(requestMethod, responseCode, result);
		dismissProgressDialog();
		// A failed reply only dismisses the dialog and leaves the screen as it was.
		if(responseCode <= 0)
			return;
		PurchasePlanProductInfoResponse response = null;
		switch (requestMethod){
			case METHOD_ADD:
				response = (PurchasePlanProductInfoResponse) result;
				if(response == null || response.getRecord() == null)
					return;
				// The add reply carries the new record id, so the following GETINFO reloads the
				// saved record and the screen moves to view mode.
				_recordId = response.getRecord().getRecordId();
				requestByXML(METHOD_GETINFO,null);
				break;
			case METHOD_DELETE:
				finish();
				break;
			case METHOD_UPDATE:
				// After an update the record is fetched again rather than shown from local form
				// values.
				requestByXML(METHOD_GETINFO,null);
				break;
			case METHOD_GETINFO:
				response = (PurchasePlanProductInfoResponse) result;
				if(response == null || response.getRecord() == null)
					return;
				_record = response.getRecord();
				_recordId = StringUtil.filterNULL(_record.getRecordId());
				_productId = StringUtil.filterNULL(_record.getProductId());
				_editAllowed = StringUtil.toBoolean(_record.getEditAllowed(), false);
				_titleTV.setText(_record.getName());
				// A loaded record without an id is handled like a new one: edit mode, save
				// visible, no menu.
				if(StringUtil.isEmpty(_recordId)){
					_isNewRecord = true;
					_isEdit = true;
					_saveLayout.setVisibility(View.VISIBLE);
					_moreLayout.setVisibility(View.GONE);
					_titleTV.setText(getString(R.string.product));
				}
				else{
					_isNewRecord = false;
					_isEdit = false;
					_saveLayout.setVisibility(View.GONE);
					_moreLayout.setVisibility(_editAllowed ? View.VISIBLE : View.GONE);
					_titleTV.setText(_record.getName());
				}
				setDisplayView(_record);
				break;
		}
	}
	private void setDisplayView(PurchasePlanProductInfoRecord record) {
		// Cleared every time, since both builders add views into _contentLayout.
		_contentLayout.removeAllViews();
		if(_isEdit){
			ViewUtil.getContentpage4Edit(null, _contentLayout,
					_layoutInfoList, record, this, null,
					null, _referenceOnClickListener, new String[] {});
			// The product is locked only for a new record that was opened with a given product id.
			if(_isNewRecord && !StringUtil.isEmpty(_productId)){
				FormFieldLayout productNameField = (FormFieldLayout) _contentLayout.findViewWithTag(_fieldIds[0]);
				if(productNameField != null) {
					ViewUtil.setViewReadonly(productNameField, true);
				}
			}
		}
		else{
			ViewUtil.getPageContent4View(null,_contentLayout,_layoutInfoList,record,this ,new String[]{},"");
		}
		// The quantity field shows the product unit. In edit mode the tag finds a FormFieldLayout
		// and in view mode a ViewFormField, so the cast depends on which builder ran.
		View unitView = _contentLayout.findViewWithTag(_fieldIds[1]);
		if(unitView != null){
			TextView unitLabel = null;
			if(unitView instanceof FormFieldLayout){
				unitLabel = ((FormFieldLayout)unitView).getUnitLabel();
			}
			else{
				unitLabel = ((ViewFormField)unitView).getUnitLabel();
			}
			if(unitLabel != null){
				unitLabel.setVisibility(View.VISIBLE);
				unitLabel.setText(record.getProductUnit());
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only a result code of 200 for the product request is handled; every other result leaves
		// the form unchanged.
		if (requestCode == REQUEST_PRODUCT
				&& resultCode == 200) {

			HashMap<String,String> requestTag = (HashMap<String, String>) intent.getSerializableExtra("requestTag");
			String productNameNew = intent.getStringExtra("selectName");
			String productIdNew = intent.getStringExtra("selectNameId");
			String fieldId = requestTag.get("fieldId");
			FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
			if(formFieldLayout != null){
				formFieldLayout.setValue(productNameNew);
			}
			// The id is kept in activity state rather than in the form, so the save listener can
			// send it.
			_productId = productIdNew;
		}
	}

	public void onRightButtonClick(View v) {
		// The menu is created lazily once and reused on later clicks.
		if (_popupwindowMenu == null) {
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
		}
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(v);
		}
	}

	public void onLeftButtonClick(View v) {
		// 如果不是新产品 但处于编辑状态
		if(!_isNewRecord && _isEdit){
			_isEdit = false;
			_productId = StringUtil.filterNULL(_record.getProductId());
			_saveLayout.setVisibility(View.GONE);
			_moreLayout.setVisibility(_editAllowed ? View.VISIBLE : View.GONE);
			setDisplayView(_record);
		}
		else
			finish();
	}

	/**
	 * The item keys are dispatched in onMenuItemClickListener.
	 */
	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> _menuItems = new ArrayList<TopMenuItem>();
		_menuItems.add(new TopMenuItem(KEY_EDIT,
				R.drawable.icon_menu_edit,
				getString(R.string.common_menu_edit)));
		_menuItems.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete,
				getString(R.string.common_menu_delete)));
		return _menuItems;
	}

	@Override
	public void onMenuItemClickListener(int key) {
		switch (key) {
			case KEY_EDIT:
				// Edit mode redraws the form from _record; the save button then decides between
				// add and update by _recordId.
				_isEdit = true;
				_saveLayout.setVisibility(View.VISIBLE);
				_moreLayout.setVisibility(View.GONE);
				setDisplayView(_record);
				break;
			case KEY_DELETE:
				// Deletion runs only after the user confirms in the dialog.
				showErrorDialog();
				break;
		}
	}

	private void showErrorDialog() {
		// The dialog is created once and reused. Confirming sends METHOD_DELETE, whose reply
		// closes the activity.
		if (_detailDialog == null) {
			_detailDialog = UIComponentUtil.getDeleteDialog(this,new OnDeleteListener() {
				@Override
				public void onDelete(Object obj) {
					requestByXML(METHOD_DELETE,null);
				}
			});
		}
		_detailDialog.show();
	}
}
