/*
 * Shows and saves a stock-check count for one product, either as a whole item or as a single
 * serial. onCreate builds a StockCheckCheckInInfoRequest from intent extras, registers the
 * callbacks and queries the local form layout. When the layout arrives, onQueryComplete asks the
 * server for the item record, and onHandlerMessage stores it, keeps its reference ids in fields
 * and renders an editable form. Reference fields open SelectObjectOnLineInfoActivity, and the
 * picked value comes back through onActivityResult into the set-record callback, which updates the
 * kept ids and dependent fields. Saving validates the form, rebuilds the request by reflection
 * plus those ids, posts it, and closes on success.
 */
package com.sollazo.imanage.stockcheck;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.StockCheckItemInfoLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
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
import com.sollazo.imanage.xml.request.stockcheck.StockCheckCheckInInfoRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckCheckInInfoRecord;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckCheckInInfoRespone;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class StockCheckItemInfoActivity extends AbstractImanageActivity implements
		ValueChangeListener {

	/**
	 * Screen metrics, filled in onCreate and handed to the form builder.
	 */
	private DisplayMetrics _dm;

	private TextView _titleTV;

	private ViewGroup _contentView;
	/**
	 * Hidden until updateViewData renders the editable form.
	 */
	protected View _bottomSaveBar;
	/**
	 * Used both as the request code passed to NetWorkUtil and as the requestTag value that comes back to
	 * onHandlerMessage.
	 */
	private static final int METHOD_INFO = 10;

	private static final int METHOD_ADD = 11;

	/**
	 * Shared by every reference picker; onActivityResult only handles results carrying this code.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 8;

	/** 区别是一个物品的盘点，还是物品的某个序列盘点 . */
	public static final String TAG_TYPE = "type";

	public static final String TYPE_ITEM = "ITEM";
	public static final String TYPE_SERIAL = "SERIAL";
	/**
	 * Overwritten from the intent in onCreate; a missing extra leaves it null, which takes the
	 * serial title branch.
	 */
	private String _type = TYPE_ITEM;

	/**
	 * onCreate sets this true and nothing in this class sets it false, so the editable form and
	 * the save path are the ones taken.
	 */
	private boolean _isAdd = true;

	public static final String TAG_SERIAL_NO = "SerialNo";
	public static final String TAG_STOCKCHECK_ID = "stockCheckId";
	public static final String TAG_PRODUCT_ID = "ProductId";
	public static final String TAG_STORAGELOC_ID = "StorageLocId";
	public static final String TAG_INVENTORY_BATCH_ID = "inventoryBatchId";

	private StockCheckCheckInInfoRequest _request;
	private StockCheckCheckInInfoRecord _info;

	/**
	 * Null until the layout query returns; updateViewData re-runs the query if it is still null.
	 */
	private List _layOutList;
	private View.OnClickListener saveListener;

	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

	/**
	 * Field ids in layout order; the save listener validates and reads values in this order.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();

	/**
	 * These ids of the chosen product, batch, currency and storage location are kept apart from
	 * the visible text. They are seeded from the server record, replaced by picker results, and
	 * copied into the request on save.
	 */
	private String _productId;
	private String _inventoryBatchId;
	private String _currencyId;
	private String _price;

	private String _storageLocId;

	/** callback to process the onActivity Result. */
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;

	/**
	 * Built in SetCallBack, which onCreate runs before QueryLayout, so it exists before the form
	 * is rendered.
	 */
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;

	private String _wareHouseLocId;

	/**
	 * Fixed field ids of this form's layout, matched against the tags of the FormFieldLayout views
	 * in the content view.
	 */
	private enum StockCheckCheckInIds {
		PRODUCT_NAME_ID("-2810001"), SERIALNO_ID("-2810002"), BATCHNO_ID(
				"-2810003"), INVENTORY_DATE_ID("-2810004"), QUANTITY_ID(
				"-2810005"), CURRENTY_ID("-2810006"), PRICE_ID("-2810007"), STORAGE_LOC_ID(
				"-2810008"), MANUFACTURE_DATE_ID("-2810009"), WARRANTY_PERIO_DDATE_ID(
				"-2810010");

		String id;

		StockCheckCheckInIds(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_check_item_info);

		_dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(_dm);

		_titleTV = (TextView) findViewById(R.id.relativeLayout1).findViewById(
				R.id.title);
		_contentView = (LinearLayout) findViewById(R.id.linearlayout1);

		_bottomSaveBar = findViewById(R.id.saveBar);
		_bottomSaveBar.setVisibility(View.GONE);

		// Chooses between counting the whole item and counting one serial.
		_type = getIntent().getStringExtra(TAG_TYPE);

		_isAdd = true;
		if (TYPE_ITEM.equalsIgnoreCase(_type)) {
			_titleTV.setText(R.string.stock_check_check_in_title_item);
		} else {
			_titleTV.setText(R.string.stock_check_check_in_title_serial);
		}

		// A storage location extra of "-2" is sent as an empty string; any other value, including
		// null, is passed as is.
		_storageLocId = "-2".equalsIgnoreCase(getIntent().getStringExtra(
				TAG_STORAGELOC_ID)) ? "" : getIntent().getStringExtra(
				TAG_STORAGELOC_ID);
		_request = new StockCheckCheckInInfoRequest();
		_request.setStockCheckId(getIntent()
				.getStringExtra(TAG_STOCKCHECK_ID));
		_request.setStorageLocId(_storageLocId);
		_request.setProductId(getIntent().getStringExtra(TAG_PRODUCT_ID));
		_request.setInventoryBatchId(getIntent().getStringExtra(
				TAG_INVENTORY_BATCH_ID));

		// Must run first so saveListener, _specialVar and the set-record callback are non-null
		// when the form is rendered.
		SetCallBack();
		QueryLayout();
	}

	/**
	 * Creates the query handler once and reuses it; token 1 is what onQueryComplete checks for.
	 */
	private void QueryLayout() {
		if (_asyncQueryHandler == null) {
			_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
					ApprovalProcess.getInstance(), this);
		}
		int token = 1;
		_asyncQueryHandler.startQuery(token, null, "queryLayOut",
				StockCheckItemInfoLayout.class);
	}

	public void onQueryComplete(int token, Object cookie, String method,
			List list) {
		super.onQueryComplete(token, cookie, method, list);
		// Only the layout query is handled here; other tokens or methods fall through to the
		// superclass only.
		if (token == 1 && method.equals("queryLayOut")) {
			if (list != null && list.size() > 0) {
				_layOutList = list;
				// Cleared before refilling so a repeated query does not duplicate ids.
				_allFiledIdList.clear();
				for (Object obj : list) {
					LayOut layout = (LayOut) obj;
					_allFiledIdList.add(layout.getFieldId());
				}
				// The server record is requested only after a non-empty layout arrives, so the
				// form always has a layout to render into.
				requestByXML(METHOD_INFO);
			} else {
				displayMessage(R.string.noRecords);
			}
		}
	}

	/**
	 * Shows a progress dialog that onHandlerMessage dismisses when the response comes back.
	 */
	private void requestByXML(int method) {
		showProgressDialog();
		switch (method) {
		case METHOD_INFO:
			NetWorkUtil
					.requestByXML(
							this,
							getNetWorkRequestHandler(),
							method,
							"m/mStockCheck.do?method=doShowItemInfo",
							_request, StockCheckCheckInInfoRespone.class);
			break;
		case METHOD_ADD:
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method,
					"m/mStockCheck.do?method=doSaveItem", _request,
					StockCheckCheckInInfoRespone.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onHandlerMessage(int requestTag, int status, Object obj) {
		super.onHandlerMessage(requestTag, status, obj);
		dismissProgressDialog();
		// A non-positive status ends handling right after the dialog is dismissed, so nothing is
		// rendered and the activity stays open.
		if (status <= 0) {
			return;
		}
		switch (requestTag) {
		case METHOD_INFO:
			StockCheckCheckInInfoRespone respone = (StockCheckCheckInInfoRespone) obj;
			if (respone != null && respone.getRecord() != null) {
				_info = respone.getRecord();
				if (_info == null) {
					_info = new StockCheckCheckInInfoRecord();
				}
				// For a serial count the serial number comes from the intent, replacing whatever
				// the server record holds.
				if (_isAdd && TYPE_SERIAL.equalsIgnoreCase(_type)) {
					_info.setSerialNo(StringUtil.toString(getIntent()
							.getStringExtra(TAG_SERIAL_NO)));
				}
				// Reference ids are copied out of the record here so pickers and the save step can
				// use and replace them independently of the displayed text.
				_productId = _info.getProductId();
				_inventoryBatchId = _info.getInventoryBatchId();
				_currencyId = _info.getCurrencyId();
				_wareHouseLocId = _info.getWareHouseLocId();
				_storageLocId = "-2".equalsIgnoreCase(_info.getStorageLocId()) ? ""
						: _info.getStorageLocId();
				// When the record already names a product, its price is blanked before rendering.
				if (!StringUtil.isEmpty(_info.getProductId())) {
					_info.setPrice("");
				}
				updateViewData();
			} else {
				displayMessage(R.string.noRecords);
				return;
			}
			break;
		case METHOD_ADD:
			UIComponentManager
					.getToastComponent()
					.displayMessageWithImageTop(
							R.string.stock_check_check_new_success,
							R.drawable.icon_toast_successful);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Renders the form from _layOutList and _info; with no layout it starts the layout query and
	 * returns, and with no record it shows a message instead.
	 */
	private void updateViewData() {
		if (_layOutList == null) {
			QueryLayout();
			return;
		}
		if (_info == null) {
			displayMessage(R.string.noRecords);
			return;
		}
		if (_contentView == null) {
			return;
		}
		// Cleared first so a repeated render does not stack a second copy of the fields.
		_contentView.removeAllViews();
		if (_isAdd) {
			_bottomSaveBar.setVisibility(View.VISIBLE);
			_bottomSaveBar.findViewById(R.id.button2)
					.setOnClickListener(saveListener);

			// The reference-field listener gets _specialVar, so taps on the product, batch,
			// currency and storage location fields go to the special listener set in SetCallBack.
			ViewUtil.getContentpage4Edit(null, _contentView, _layOutList,
					_info, this, _dm, this, ExtendFieldLayoutHelper
							.getRefreenceFieldListener(this, _contentView,
									REQUESTCODE_ONLINEACTIVITY, ExtendFieldLayoutHelper
											.getIsSingleSelectionIds(_layOutList),
											null, null, ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList), null,null, _specialVar));
		} else {
			_bottomSaveBar.setVisibility(View.GONE);
			ViewUtil.getPageContent4View(null, _contentView, _layOutList, _info,
					this);

		}

		// Serial and batch fields are shown only when the record flags enable them; a missing or
		// unparsable flag counts as false.
		changeSerialNoAndBatchNo(
				StringUtil.toBoolean(_info.getIsEnableSerialNo(), false),
				StringUtil.toBoolean(_info.getIsEnableBatchNumber(), false));
		ViewUtil.setFieldUnitLabel(_contentView,
				StringUtil.filterNULL(_info.getUnitItem()),
				StockCheckCheckInIds.QUANTITY_ID.getId());
		// Runs after the fields exist, since it looks them up by id in the content view.
		checkBatchNoEdit();
		// Currency and price fields are always hidden
		ViewUtil.setFieldVisible(View.GONE, _contentView,
				StockCheckCheckInIds.CURRENTY_ID.getId(),
				StockCheckCheckInIds.PRICE_ID.getId());
	}

	/**
	 * Locks the batch-derived fields once a batch is chosen. For example, batch text "B01" with
	 * _inventoryBatchId "123" gives selectBatchNo true, so inventory date and currency become
	 * optional and read-only; an empty text or id makes them mandatory and editable. Manufacture
	 * date is never mandatory.
	 */
	private void checkBatchNoEdit() {
		boolean selectBatchNo = false;
		if (!StringUtil.isEmpty(ViewUtil.getValueByFieldId(_contentView,
				StockCheckCheckInIds.BATCHNO_ID.getId()))) {
			if (!StringUtil.isEmpty(_inventoryBatchId)) {
				selectBatchNo = true;
			}
		}
		ViewUtil.setViewIsMandatory(StockCheckCheckInIds.INVENTORY_DATE_ID
				.getId(), _contentView, !selectBatchNo);
		ViewUtil.setViewIsMandatory(
				StockCheckCheckInIds.CURRENTY_ID.getId(), _contentView,
				!selectBatchNo);
		ViewUtil.setViewIsMandatory(
				StockCheckCheckInIds.MANUFACTURE_DATE_ID.getId(), _contentView,
				false);

		ViewUtil.setViewReadonly(_contentView,
				StockCheckCheckInIds.INVENTORY_DATE_ID.getId(), selectBatchNo);
		ViewUtil.setViewReadonly(_contentView,
				StockCheckCheckInIds.CURRENTY_ID.getId(), selectBatchNo);
		ViewUtil.setViewReadonly(_contentView,
				StockCheckCheckInIds.PRICE_ID.getId(), selectBatchNo);
		ViewUtil.setViewReadonly(_contentView,
				StockCheckCheckInIds.MANUFACTURE_DATE_ID.getId(),
				selectBatchNo);
		ViewUtil.setViewReadonly(_contentView,
				StockCheckCheckInIds.WARRANTY_PERIO_DDATE_ID.getId(),
				selectBatchNo);

	}

	/**
	 * Shows or hides the serial and batch fields; callers pass flags from either the server record
	 * or a picked product.
	 */
	private void changeSerialNoAndBatchNo(boolean isEnableSerialNo,
			boolean isEnableBatchNo) {
		ViewUtil.setFieldVisible(
				isEnableSerialNo ? View.VISIBLE : View.GONE, _contentView,
				StockCheckCheckInIds.SERIALNO_ID.getId());
		ViewUtil.setFieldVisible(isEnableBatchNo ? View.VISIBLE : View.GONE,
				_contentView, StockCheckCheckInIds.BATCHNO_ID.getId());

	}

	/**
	 * Builds the picker launcher, the picker-result handler and the save listener; all of them
	 * read and write the shared reference ids.
	 */
	private void SetCallBack() {
		// Field ids whose selection is handled by the special listener
		List<String> kindIdList = new ArrayList<String>();
		kindIdList.add(StockCheckCheckInIds.PRODUCT_NAME_ID.getId());
		kindIdList.add(StockCheckCheckInIds.BATCHNO_ID.getId());
		kindIdList.add(StockCheckCheckInIds.CURRENTY_ID.getId());
		kindIdList.add(StockCheckCheckInIds.STORAGE_LOC_ID.getId());
		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(kindIdList, new ExtendFieldLayoutHelper.CallBackForSpecialListener() {

			@Override
			public void specialListener(String fieldId) {
				// The field view is found by its tag, which equals the field id.
				FormFieldLayout formfiled = (FormFieldLayout) _contentView
						.findViewWithTag(fieldId);
				String nameValue = formfiled.getValue();
				String refObjName = formfiled.getRefObjName();
				// Single selection is assumed when the layout flag is missing or unparsable.
				boolean isSingleSelection = StringUtil
						.toBoolean(((CommonLayOut) formfiled.getLayOutData())
								.getIsSingleSelection(), true);
				Intent intent = new Intent(StockCheckItemInfoActivity.this,
						SelectObjectOnLineInfoActivity.class);
				HashMap requestTag = new HashMap();
				requestTag.put("fieldId", fieldId);
				intent.putExtra("selectName", nameValue);
				intent.putExtra("objectType", refObjName);
				intent.putExtra("singleSelection", isSingleSelection);

				// Each branch passes the current id as the preselected value, so the picker opens
				// on what is already chosen.
				if (StockCheckCheckInIds.PRODUCT_NAME_ID.getId()
						.equals(fieldId)) {
					intent.putExtra("selectNameId", StringUtil
							.toString(_productId));
				} else if (StockCheckCheckInIds.BATCHNO_ID.getId().equals(
						fieldId)) {
					// Batch choices are scoped to the current product, an empty choice is refused,
					// and a form prefilled with the product lets the picker add a new batch.
					requestTag.put(TAG_PRODUCT_ID, _productId);
					intent.putExtra("selectNameId", StringUtil
							.toString(_inventoryBatchId));
					intent.putExtra("canSelectEmpty", "false");
					intent.putExtra("canAdd", true);
					ProductBatchNoIntentForm f = new ProductBatchNoIntentForm(
							null);
					f.setProductId(_productId);
					f.setProductName(ViewUtil.getValueByFieldId(_contentView,
							StockCheckCheckInIds.PRODUCT_NAME_ID.getId()));
					intent.putExtra("AddInentForm", f);
				} else if (StockCheckCheckInIds.CURRENTY_ID.getId().equals(
						fieldId)) {
					intent
							.putExtra("selectNameId", StringUtil
									.toString(_currencyId));
				} else if (StockCheckCheckInIds.STORAGE_LOC_ID.getId().equals(
						fieldId)) {
					// Storage locations are filtered by the warehouse from the server record.
					requestTag.put("WareHouseId", _wareHouseLocId);
					intent.putExtra("selectNameId", StringUtil
							.toString(_storageLocId));
				}
				intent.putExtra("requestTag", requestTag);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			}
		});

		// Applies a picked object to the form; setNeedFieldIds names the fields it is called for.
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {

			@Override
			public String[] setNeedFieldIds() {
				return new String[] { StockCheckCheckInIds.PRODUCT_NAME_ID
						.getId(), StockCheckCheckInIds.BATCHNO_ID.getId(),
						StockCheckCheckInIds.CURRENTY_ID.getId(),
						StockCheckCheckInIds.STORAGE_LOC_ID.getId() };
			}

			@Override
			public void getRecords(String fieldId, String nameValue,
					String nameId, Object record, HashMap<String, String> map) {

				// Despite its name this holds the picked id for every branch, not only the
				// product.
				String tempProductId = StringUtil.toString(nameId);
				if (StockCheckCheckInIds.PRODUCT_NAME_ID.getId().equals(
						fieldId)) {
					// A different product invalidates the batch and price, so both are cleared and
					// the lock state recomputed. For example, _productId "A" and a pick of "B"
					// clear the batch; picking "A" again keeps it.
					if (!StringUtil.toString(nameId).equalsIgnoreCase(
							_productId)) {
						ViewUtil.setValueByFieldId(_contentView,
								StockCheckCheckInIds.BATCHNO_ID.getId(), "");
						_inventoryBatchId = "";
						ViewUtil.setValueByFieldId(_contentView,
								StockCheckCheckInIds.PRICE_ID.getId(), "");
						_price = "";
						checkBatchNoEdit();
					}
					ObjectRecord objectRecord = (ObjectRecord) record;
					// Whether the picked product uses batch or serial numbers comes from the extra
					// values carried on its ObjectRecord.
					boolean isEnableBatchNo = StringUtil.toBoolean(
							ViewUtil
									.getValueMakeOthersToMap(
											objectRecord.getOthers()).get(
											"isEnableBatchNo"), false);
					boolean isEnableSerialNo = StringUtil.toBoolean(
							ViewUtil
									.getValueMakeOthersToMap(
											objectRecord.getOthers()).get(
											"isEnableSerialNo"), false);
					changeSerialNoAndBatchNo(isEnableSerialNo, isEnableBatchNo);
					// Updated only after the comparison above, which needs the old id.
					_productId = tempProductId;
				} else if (StockCheckCheckInIds.BATCHNO_ID.getId().equals(
						fieldId)) {
					// A picked batch fills the inventory date, currency, manufacture date and
					// warranty date from its record, then the fields are locked by
					// checkBatchNoEdit.
					_inventoryBatchId = tempProductId;
					ViewUtil
							.setValueByFieldId(
									_contentView,
									StockCheckCheckInIds.INVENTORY_DATE_ID
											.getId(),
									ViewUtil
											.getValueMakeOthersToMap(
													((ObjectRecord) record)
															.getOthers()).get(
													"inventoryDate"));
					ViewUtil
							.setValueByFieldId(
									_contentView,
									StockCheckCheckInIds.CURRENTY_ID.getId(),
									ViewUtil
											.getValueMakeOthersToMap(
													((ObjectRecord) record)
															.getOthers()).get(
													"unitCurrency"));
					ViewUtil
							.setValueByFieldId(
									_contentView,
									StockCheckCheckInIds.MANUFACTURE_DATE_ID
											.getId(),
									ViewUtil
											.getValueMakeOthersToMap(
													((ObjectRecord) record)
															.getOthers()).get(
													"manufactureDate"));
					ViewUtil.setValueByFieldId(_contentView,
							StockCheckCheckInIds.WARRANTY_PERIO_DDATE_ID
									.getId(), ViewUtil
									.getValueMakeOthersToMap(
											((ObjectRecord) record).getOthers())
									.get("warrantyPeriodDate"));

					// Currency id and price are kept from the batch record so the save step sends
					// the batch's currency.
					_currencyId = ViewUtil.getValueMakeOthersToMap(
							((ObjectRecord) record).getOthers()).get(
							"unitCurrencyId");
					_price = ViewUtil.getValueMakeOthersToMap(
							((ObjectRecord) record).getOthers()).get(
							"unitPrice");
					ViewUtil.setValueByFieldId(_contentView,
							StockCheckCheckInIds.PRICE_ID.getId(),
							StringUtil.isEmpty(_price) ? "" : "");
					checkBatchNoEdit();
				} else if (StockCheckCheckInIds.CURRENTY_ID.getId().equals(
						fieldId)) {
					// Currency and storage location picks only replace the kept id; the visible
					// text is set by the helper.
					_currencyId = tempProductId;
				} else if (StockCheckCheckInIds.STORAGE_LOC_ID.getId().equals(
						fieldId)) {
					_storageLocId = tempProductId;
				}
			}
		};

		saveListener = new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Validation covers every layout field; any error message stops the save before a
				// request is built.
				List<String> errorMsgList = ViewUtil.validateFormValues(
						_allFiledIdList, _contentView,
						StockCheckItemInfoActivity.this, true);

				if (errorMsgList != null && !errorMsgList.isEmpty()) {
					UIComponentManager.getErrorMsgComponent().showErrorMsg(
							errorMsgList);
					return;
				}
				// A fresh request, so only layout fields and the explicit setters below fill it.
				StockCheckCheckInInfoRequest request = new StockCheckCheckInInfoRequest();
				for (String fieldId : _allFiledIdList) {
					FormFieldLayout formField = (FormFieldLayout) _contentView
							.findViewWithTag(fieldId);
					String value = formField.getValue();
					/** 处理set方法 **/
					String propertyName = formField.getLayOutData()
							.getFieldName();
					// Each field is written through a setter named from its layout field name, so
					// a field named "quantity" calls setQuantity with the text value.
					String methodName = "set"
							+ StringUtil
									.toFirstLetterUpperCase(propertyName);
					try {
						Method method = StockCheckCheckInInfoRequest.class
								.getMethod(methodName, new Class[] { String.class });
						method.invoke(request, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Set after the loop so the kept ids replace any display text the loop wrote to
				// the same properties.
				request.setStockCheckId(_request.getStockCheckId());
				request.setProductId(_productId);
				request.setInventoryBatchId(_inventoryBatchId);
				request.setCurrencyId(_currencyId);
				request.setStorageLocId(_storageLocId);
				// Replacing _request makes requestByXML send this rebuilt request.
				_request = request;
				if (_isAdd) {
					requestByXML(METHOD_ADD);
				}
			}
		};
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 200 from the picker is applied to the form.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentView,
					_callBackForSetRecord);
		}
	}

	@Override
	public void onValueChanged(String fieldId, boolean newValue) {

	}

	/**
	 * Closes the screen without saving.
	 */
	public void onLeftButtonClick(View view) {
		this.finish();
	}
}
