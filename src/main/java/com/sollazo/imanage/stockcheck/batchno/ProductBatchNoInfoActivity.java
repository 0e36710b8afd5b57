/*
 * Shows an add-batch-number form for a product and submits it to the server. onCreate reads the
 * product id and name from the intent, then prepares the callbacks, then builds eight field
 * layouts tagged with fixed negative ids. After that it asks the server for the initial record,
 * and the reply renders the form. The product and currency fields open a selection screen, whose
 * result is routed back through onActivityResult to store the chosen ids. Save validates every
 * field and copies each value into a request by calling its setter through reflection. It then
 * posts the add call, and the screen closes once the server confirms.
 */
package com.sollazo.imanage.stockcheck.batchno;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.stockcheck.batchno.intent.ProductBatchNoIntentForm;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.batchno.ProductBatchNoInfoRequest;
import com.sollazo.imanage.xml.response.batchno.ProductBatchNoInfoRecord;
import com.sollazo.imanage.xml.response.batchno.ProductBatchNoInfoRespone;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ProductBatchNoInfoActivity extends AbstractImanageActivity implements ValueChangeListener {

	/**
	 * These ids become the view tags of the form fields; the order of the values also sets the
	 * order in which fields are validated and copied on save.
	 */
	private enum ProductBatchNoIds{
		PRODUCT_NAME_ID("-10000"),
		BATCHNO_AUTO_GEN_ID("-10001"),
		BATCHNO_ID("-10002"),
		INVENTORY_DATE_ID("-10003"),
		CURRENTY_ID("-10004"),
		PRICE_ID("-10005"),
		MANUFACTURE_DATE_ID("-10006"),
		WARRANTY_PERIO_DDATE_ID("-10007");

		String id;
		ProductBatchNoIds(String id){
			this.id = id;
		}
		public String getId() {
			return id;
		}
	}

	/**
	 * Request code for the selection screen; onActivityResult handles only this code.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 8;

	/**
	 * These two codes serve as both the network method selector and the requestCode passed back to
	 * onHandlerMessage.
	 */
	private final static int METHOD_INFO = 10;
	private final static int METHOD_ADD  = 11;

	private boolean _isAdd = true;

	/**
	 * Filled in createLayout with every enum id, so hidden fields are also validated and copied on
	 * save.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();

	private  TextView _titleTV;

	private DisplayMetrics _dm;

	private ViewGroup _contentView;

	// for add page
	protected View _bottomSaveBar;

	private View.OnClickListener saveListener;


	// property for name extend field

	private String _productName;
	private String _productId;
	/**
	 * Built in SetCallBack, which must run before updateViewData, because it is passed to the
	 * reference field listener there.
	 */
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
	private List _layOutList;
	private String _currencyId;
	private ProductBatchNoInfoRequest _request;
	private ProductBatchNoInfoRecord  _info;
	private boolean _isBatchNoAutoGen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_batchno_info);

		_dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(_dm);

		_titleTV      = (TextView)  findViewById(R.id.relativeLayout1).findViewById(R.id.title);
		_contentView  = (LinearLayout) findViewById(R.id.linearlayout1);

		_bottomSaveBar= findViewById(R.id.saveBar);
		_bottomSaveBar.setVisibility(View.GONE);

		_titleTV.setText(R.string.product_batch_no_info_title_add);
		_isAdd = true;

		// A missing intent form leaves both product values as empty strings rather than null.
		IntentFormManager.getIntentForm(getIntent(), new IntentFormCheckCallBack<ProductBatchNoIntentForm>() {
			@Override
			public void OnIntentFormNull() {
				_productId   = "";
				_productName = "";
			}

			@Override
			public void OnIntentFormNotNull(ProductBatchNoIntentForm intent) {
				_productId   = intent.getProductId();
				_productName = intent.getProductName();
			}
		});

		// The request must carry the product id before the first METHOD_INFO call, since that call
		// fetches the record for this product.
		_request = new ProductBatchNoInfoRequest();
		_request.setProductId(_productId);
		// Order matters: the callbacks and the layout list must exist before the reply reaches
		// updateViewData, which reads saveListener, _specialVar and _layOutList.
		SetCallBack();
		createLayout();
		requestByXML(METHOD_INFO);
	}

	private List<LayOut> createLayout(){
		List<LayOut> layOutList = new ArrayList<LayOut>();
		CommonLayOut ProductName = ViewUtil.createSimpleLayout(ProductBatchNoIds.PRODUCT_NAME_ID.getId(), "REFREENCE", "productName", R.string.simple_layout_stock_check_other_batchno_info_1, "1");
		ProductName.setIsMandatory("true");
		ProductName.setIsSingleSelection("true");
		ProductName.setValidatePattern("notnull");
		ProductName.setRefObjName("Product");

		// The field name selectBatchNoAutoGen is how the switch value is read from the record and,
		// on save, which setter it is passed to.
		CommonLayOut IsBatchNoAutoGen = ViewUtil.createSimpleLayout(ProductBatchNoIds.BATCHNO_AUTO_GEN_ID.getId(), "CHECKSWITCH", "selectBatchNoAutoGen", R.string.simple_layout_stock_check_other_batchno_info_2, "1");

		CommonLayOut BatchNo = ViewUtil.createSimpleLayout(ProductBatchNoIds.BATCHNO_ID.getId(), "TEXT", "batchNo", R.string.simple_layout_stock_check_other_batchno_info_3, "1");
		BatchNo.setIsMandatory("true");
		BatchNo.setValidatePattern("notnull");

		CommonLayOut InventoryDate = ViewUtil.createSimpleLayout(ProductBatchNoIds.INVENTORY_DATE_ID.getId(), "DATE", "inventoryDate", R.string.simple_layout_stock_check_other_batchno_info_4, "1");
		InventoryDate.setIsMandatory("true");
		InventoryDate.setValidatePattern("notnull");

		CommonLayOut Currency = ViewUtil.createSimpleLayout(ProductBatchNoIds.CURRENTY_ID.getId(), "REFREENCE", "currency", R.string.simple_layout_stock_check_other_batchno_info_5, "1");
		Currency.setIsMandatory("true");
		Currency.setIsSingleSelection("true");
		Currency.setValidatePattern("notnull");
		Currency.setRefObjName("Currency");

		CommonLayOut Price = ViewUtil.createSimpleLayout(ProductBatchNoIds.PRICE_ID.getId(), "DYNAMICFLOAT", "price", R.string.simple_layout_stock_check_other_batchno_info_6, "1");
		Price.setValidatePattern("rupto=false|idigits=9|ddigits=4");

		CommonLayOut ManufactureDate = ViewUtil.createSimpleLayout(ProductBatchNoIds.MANUFACTURE_DATE_ID.getId(), "DATE", "manufactureDate", R.string.simple_layout_stock_check_other_batchno_info_7, "1");
		CommonLayOut WarrantyPerioDate = ViewUtil.createSimpleLayout(ProductBatchNoIds.WARRANTY_PERIO_DDATE_ID.getId(), "DATE", "warrantyPeriodDate", R.string.simple_layout_stock_check_other_batchno_info_8, "1");

		layOutList.add(ProductName);
		layOutList.add(IsBatchNoAutoGen);
		layOutList.add(BatchNo);
		layOutList.add(InventoryDate);
		layOutList.add(Currency);
		layOutList.add(Price);
		layOutList.add(ManufactureDate);
		layOutList.add(WarrantyPerioDate);


		// Cleared first so a second call does not add duplicate ids.
		_allFiledIdList.clear();
		for(ProductBatchNoIds idInfo : ProductBatchNoIds.values()) {
			_allFiledIdList.add(idInfo.getId());
		}

		_layOutList = layOutList;
		return layOutList;
	}


	private void requestByXML(int method) {
		showProgressDialog();
		switch (method) {
			case  METHOD_INFO:
				NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method,
						"m/mProductInventoryBatch.do?method=doShowAdd",
						_request, ProductBatchNoInfoRespone.class);
				break;
			case  METHOD_ADD:
				NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method,
						"m/mProductInventoryBatch.do?method=doAddBatchNo",
						_request, ProductBatchNoInfoRespone.class);
				break;
			default:
				break;
		}
	}
	@Override
	public void onHandlerMessage(int requestCode, int resultCode, Object obj) {
		super.onHandlerMessage(requestCode, resultCode, obj);
		dismissProgressDialog();
		// Only a positive result code is handled; the progress dialog is dismissed above in every
		// case, so failures just close it.
		if(resultCode > 0) {
			switch (requestCode) {
				case METHOD_INFO:
					ProductBatchNoInfoRespone respone = (ProductBatchNoInfoRespone) obj;
					if(respone == null || respone.getRecord() == null) {
						displayMessage(R.string.noRecords);
						return;
					}
					// The server record becomes the form's data source; updateViewData reads it.
					_info = respone.getRecord();
					updateViewData();
					break;
				case METHOD_ADD:
					finish();
				default:
					break;
			}
		}
	}

	private void updateViewData() {
		if(_info == null || _layOutList == null) {
			displayMessage(R.string.noRecords);
			return;
		}
		// These ids come from the server record, not the intent, and later selections overwrite
		// them in getRecords.
		_productId  = _info.getProductId();
		_currencyId = _info.getCurrencyId();
		_isBatchNoAutoGen = StringUtil.toBoolean(_info.getIsBatchNoAutoGen(), false);
		// An empty switch value becomes "false" so the switch starts in a defined state.
		_info.setSelectBatchNoAutoGen(StringUtil.isEmpty(_info.getSelectBatchNoAutoGen())? "false" : _info.getSelectBatchNoAutoGen());

		if( _contentView != null) {
			// The form is rebuilt from scratch on each reply, so old field views never pile up.
			_contentView.removeAllViews();

			if(_isAdd) {
				_bottomSaveBar.setVisibility(View.VISIBLE);
				_bottomSaveBar.findViewById(R.id.button2).setOnClickListener(saveListener);

				ViewUtil.getContentpage4Edit(null,
						_contentView,
						_layOutList,
						_info,
						this,
						_dm,
						this,  // value change
						// special name listener
						ExtendFieldLayoutHelper.getRefreenceFieldListener(this,
								_contentView,
								REQUESTCODE_ONLINEACTIVITY,
								ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList), null, null,
								ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList), null, null,
								_specialVar));
			} else {
				_bottomSaveBar.setVisibility(View.GONE);
				ViewUtil.getPageContent4View(null, _contentView, _layOutList, _info, this);
			}

			// for product name field
			boolean canEdit = (!_isAdd) || StringUtil.isEmpty(_request.getProductId());
			ViewUtil.setViewReadonly((FormFieldLayout)_contentView.findViewWithTag(ProductBatchNoIds.PRODUCT_NAME_ID.getId()),
									 !canEdit);

			if(_isBatchNoAutoGen) {
				ViewUtil.setFieldVisible(View.VISIBLE, _contentView, ProductBatchNoIds.BATCHNO_AUTO_GEN_ID.getId());
				checkShowBatchNo();
			} else {
				ViewUtil.setFieldVisible(View.GONE, _contentView, ProductBatchNoIds.BATCHNO_AUTO_GEN_ID.getId());
				ViewUtil.setFieldVisible(View.VISIBLE, _contentView, ProductBatchNoIds.BATCHNO_ID.getId());
			}

			// currency and price fields are not shown
			ViewUtil.setFieldVisible(View.GONE,
					                 _contentView,
					                 ProductBatchNoIds.CURRENTY_ID.getId(),
					                 ProductBatchNoIds.PRICE_ID.getId());
		}
	}

	/**
	 * An empty or unparseable switch value counts as true here, which hides the batch number
	 * field.
	 */
	private void checkShowBatchNo() {
		String flag = ViewUtil.getValueByFieldId(_contentView, ProductBatchNoIds.BATCHNO_AUTO_GEN_ID.getId());
		ViewUtil.setFieldVisible(StringUtil.toBoolean(flag, true)?View.GONE:View.VISIBLE,
				_contentView,
				ProductBatchNoIds.BATCHNO_ID.getId());
	}


	private void SetCallBack() {
		List<String> nameFields = new ArrayList<String>();
		nameFields.add(ProductBatchNoIds.PRODUCT_NAME_ID.getId());
		nameFields.add(ProductBatchNoIds.CURRENTY_ID.getId());
		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(nameFields,
				new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
					@Override
					public void specialListener(String fieldId) {
						// The field id gets the tapped reference field; its current display names
						// and its single-selection flag are passed on to the selection screen.
						FormFieldLayout refreenceLayout = (FormFieldLayout)_contentView.findViewWithTag(fieldId);
						String  selectNames   = refreenceLayout.getValue();
						String  objectType    = refreenceLayout.getRefObjName();
						boolean singleSelect  = StringUtil.toBoolean(((CommonLayOut)refreenceLayout.getLayOutData()).getIsSingleSelection(), true);

						Intent intent = new Intent(ProductBatchNoInfoActivity.this, SelectObjectOnLineInfoActivity.class);
						// The map carries the field id out through the intent, so the returned
						// result can be applied to the right field.
						HashMap<String , String > map = new HashMap<String , String>();
						map.put("fieldId", fieldId);
						intent.putExtra("selectName", selectNames);
						intent.putExtra("objectType", objectType);
						intent.putExtra("singleSelection", singleSelect);

						// The stored id goes with the selected names so the selection screen can
						// mark the current choice.
						if(ProductBatchNoIds.PRODUCT_NAME_ID.getId().equals(fieldId)){
							intent.putExtra("selectNameId", StringUtil.toString(_productId));
						} else if(ProductBatchNoIds.CURRENTY_ID.getId().equals(fieldId)) {
							intent.putExtra("selectNameId", StringUtil.toString(_currencyId));
						}

						intent.putExtra("requestTag",map);
						startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
					}
				});

		// Runs after a selection result is applied; it keeps the chosen ids, since the form fields
		// hold only the display names.
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {
			@Override
			public String[] setNeedFieldIds() {
				return new String[]{ProductBatchNoIds.PRODUCT_NAME_ID.getId(),
								    ProductBatchNoIds.CURRENTY_ID.getId()};
			}

			@Override
			public void getRecords(String fieldId, String selectNames,
								   String selectNameIds, Object recordObject,
								   HashMap<String, String> sParams) {
				// Only product and currency are tracked; any other field id is ignored.
				String selectId = StringUtil.toString(selectNameIds);
				if(ProductBatchNoIds.PRODUCT_NAME_ID.getId().equals(fieldId)) {
					_productId = selectId;
				} else if(ProductBatchNoIds.CURRENTY_ID.getId().equals(fieldId)) {
					_currencyId = selectId;
				}
			}
		};

		saveListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> errorMsgs = ViewUtil.validateFormValues(_allFiledIdList,
																	 _contentView,
																	 ProductBatchNoInfoActivity.this,
																	 true);

				// Any validation message stops the save and shows all messages together.
				if(errorMsgs != null && !errorMsgs.isEmpty()) {
					UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsgs);
					return;
				}

				ProductBatchNoInfoRequest request = new ProductBatchNoInfoRequest();
				for(String fieldId : _allFiledIdList) {
					FormFieldLayout layout = (FormFieldLayout)_contentView.findViewWithTag(fieldId);
					String fieldValue   = layout.getValue();
					// The setter name comes from the field name, e.g. "batchNo" gives
					// setBatchNo(String); a field with no matching setter throws, the error is
					// printed, and that field is skipped.
					String methodStr = "set" + StringUtil.toFirstLetterUpperCase(layout.getLayOutData().getFieldName());

					try {
						Method method = ProductBatchNoInfoRequest.class.getMethod(methodStr,  String.class);
						method.invoke(request, fieldValue);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// for extend field
				request.setProductId(_productId);
				request.setCurrencyId(_currencyId);

				// The new request replaces the one built in onCreate, so requestByXML sends the
				// form's values.
				_request = request;
				if(_isAdd) {
					requestByXML(METHOD_ADD);
				}
			}
		};
	}

	/*
	 * callBack for select layout
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			case REQUESTCODE_ONLINEACTIVITY:
				// Only result code 200 from the selection screen applies values; any other code
				// leaves the form unchanged.
				if(200 == resultCode){
					ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentView, _callBackForSetRecord);
				}
				break;
			default:
				break;
		}
	}

	public void onLeftButtonClick(View v) {
		this.finish();
	}

	@Override
	public void onValueChanged(String fieldId, boolean isInit) {
		// Only a change to the switch field, and only when auto-generation is supported, re-checks
		// whether the batch number field should show.
		if(_isBatchNoAutoGen && ProductBatchNoIds.BATCHNO_AUTO_GEN_ID.getId().equalsIgnoreCase(fieldId))
			checkShowBatchNo();
	}
}
