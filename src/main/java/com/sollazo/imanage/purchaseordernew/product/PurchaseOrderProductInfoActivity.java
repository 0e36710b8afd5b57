/*
 * Shows, adds, edits and deletes one purchase order line (product, unit price, quantity, unit of
 * measure, tax) as a form built at run time. onCreate reads intent extras into fields and into one
 * shared request, builds a fixed list of six field layouts, and then picks a start mode: NEW and
 * SCAN show an editable form at once, while ONLYREAD first fetches the item from the server. Every
 * server reply arrives in onHandlerMessage, which refreshes the cached ids and redraws the form
 * through setCurrentMode. Reference fields open picker activities, and their results come back
 * through onActivityResult to update both the form and the ids that save copies into the request.
 * currentmode alone decides which layout, buttons and server call apply.
 */
package com.sollazo.imanage.purchaseordernew.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.tax.TaxActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.purchaseordernew.PurchaseOrderProductInfoRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderProductDetailItemResponse;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderProductDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class PurchaseOrderProductInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener{
	/**
	 * Intent extra key for a serialized detail response; SCAN mode prefills the form from it, and
	 * initView reads the first unit type id from it.
	 */
	public static final String RESPONSE = "response";
	public static final String ADD= "add";
	public static final String UPDATE = "update";
	public static final String SHOW = "show";
	public static final String IS_CAN_EDIT_PRODUCT = "isCanEditProduct";

	/**
	 * Task types handed to the network helper; the same value comes back as taskType in
	 * onHandlerMessage and tells which call finished.
	 */
	public static final int METHOD_INFO = 102;
	public static final int METHOD_ADD = 103;
	public static final int METHOD_UPDATE = 104;
	public static final int METHOD_DELETE = 105;

	/**
	 * Keys of the popup menu entries built in getTopCenterList and handled in
	 * onMenuItemClickListener.
	 */
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;
	public static final String MODE = "mode";
	private CustomDialogNoTitle _deleteDialog;
	public RelativeLayout _editButton;
	private ViewGroup _saveButs;
	protected PopupwindowMenu _popupwindowMenu;
	/**
	 * initView replaces this default with the MODE extra, so callers must always pass MODE,
	 * because a switch on a null enum throws.
	 */
	private PRODUCTMODE currentmode = PRODUCTMODE.ONLYREAD;

	/**
	 * One request object reused for every call; ids are copied into it at start, after each reply
	 * and again on save.
	 */
	private PurchaseOrderProductInfoRequest _request ;
	private String _orderId;
	private String _itemId;
	private String _productId;
	private String _measureUnitTypeId;
	/**
	 * Tax selection returned by TaxActivity; it is only set in onActivityResult and is sent back
	 * the next time the tax picker opens.
	 */
	private String _taxIds;
	/**
	 * Controls whether the include-tax and tax fields can be shown at all; see setCurrentMode.
	 */
	private boolean _isPublicTax;
	/**
	 * Defaults to true; when false, the product name field is read-only in every editable mode.
	 */
	private boolean _isCanEditProduct = true;
	/**
	 * Supplier id and name are forwarded to the product picker in its request tag.
	 */
	public String supplierid ="";
	public String supplier ="";
	public static enum PRODUCTMODE {
		NEW, EDIT, ONLYREAD, SCAN;
	}

	/**
	 * 采购单产品条目的field信息
	 * 
	 */
	public enum PURCHASEORDERPRODUCTINFO_IDS {
		/**
		 * Field ids, used both as layout ids and as view tags for lookups; values() order also
		 * fills _allFiledIdList, which sets the order in which fields are validated and copied
		 * into the request.
		 */
		PRODUCTNAMEID("-10100001"), PRODUCTUNITID("-10100002"), PRODUCTQUANTITYID(
				"-10100003"), MEASUREUNITTYPENAMEID("-10100004"), ISINCLUDETAXID(
						"-10100005"), TAXID("-10100006");

		String id;

		PURCHASEORDERPRODUCTINFO_IDS(String id) {
			this.id = id;
		}

		public String getId() {
			return this.id;
		}
	}

	private Context _context;
	private PurchaseOrderProductDetailResponse _response;
	/** 标题栏 */
	public TextView _title;

	/** 内容Layout */
	private LinearLayout _contentView;
	public RelativeLayout _titleBar;
	/**
	 * Screen metrics, filled in initView and passed to the edit-form builder.
	 */
	private DisplayMetrics _dm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_order_product_info);
		// Order matters: initView finds _contentView and builds _request, and createLayout fills
		// layoutList1, both before initData renders anything.
		initView();
		createLayout();
		initData();
	}
	private void initView() {
		_saveButs = (ViewGroup) findViewById(R.id.saveBar);
		_editButton = (RelativeLayout) findViewById(R.id.button3);
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
		_titleBar = (RelativeLayout) findViewById(R.id.relativeLayout1);

		_title = (TextView) _titleBar.findViewById(R.id.title);

		_contentView = (LinearLayout) findViewById(R.id.linearlayout1);
		_context = this;
		_dm = new DisplayMetrics(); // 屏幕的宽度
		this.getWindowManager().getDefaultDisplay().getMetrics(_dm);

		// Ids may be absent, for example on a new item, and then stay null until a reply or a
		// picker sets them.
		_orderId = getIntent().getStringExtra("orderId");
		_itemId = getIntent().getStringExtra("itemId");
		_productId = getIntent().getStringExtra("productId");
		_isPublicTax = StringUtil.toBoolean(getIntent().getStringExtra("isPublicTax"), false);
		_isCanEditProduct = StringUtil.toBoolean(getIntent().getStringExtra(IS_CAN_EDIT_PRODUCT), true);

		// initData dereferences this in SCAN mode, so SCAN needs the extra; the other modes
		// tolerate null thanks to the guard below.
		_response = (PurchaseOrderProductDetailResponse)getIntent().getSerializableExtra(RESPONSE);

		supplierid = getIntent().getStringExtra("supplierId");
		supplier = getIntent().getStringExtra("supplier");
		currentmode = (PRODUCTMODE) getIntent().getSerializableExtra(MODE);
		_measureUnitTypeId = _response != null && _response.getResponse() != null ? _response.getResponse().getMeasureUnitTypeId() : "";

		// Seeding the request with the ids lets METHOD_INFO fetch the item straight away in
		// ONLYREAD mode.
		_request =new PurchaseOrderProductInfoRequest();
		_request.setOrderId(_orderId);
		_request.setItemId(_itemId);
		_request.setProductId(_productId);
		_request.setMeasureUnitTypeNameId(_measureUnitTypeId);
	}

	private void initData() {
		// EDIT is never a start mode here; it is reached only from the popup menu. NEW renders an
		// empty form from a null record.
		switch (currentmode) {
		case NEW:
			setCurrentMode(null);
			break;
		case ONLYREAD:
			requestByXML(METHOD_INFO);
			break;		
		case SCAN:
			setCurrentMode(_response.getResponse());
			break;	
		default:
			break;
		}
	}

	public void requestByXML(int method){
		// The progress dialog opened here is closed in onHandlerMessage when the reply arrives.
		showProgressDialog();

		if (method == METHOD_INFO) {//详情
			LoadData(METHOD_INFO, _request, "m/mPurchaseOrder.do?method=doShowPurchaseOrderItem");
		} else if(method == METHOD_ADD){ //添加
			LoadData(METHOD_ADD, _request, "m/mPurchaseOrder.do?method=doAddPurchaseOrderItem");
		} else if (method == METHOD_UPDATE) { //编辑
			LoadData(METHOD_UPDATE, _request, "m/mPurchaseOrder.do?method=doUpdatePurchaseOrderItem");
		} else if (method == METHOD_DELETE) { //删除
			LoadData(METHOD_DELETE, _request, "m/mPurchaseOrder.do?method=doDeletePurchaseOrderItem");
		}
	}

	private void LoadData(int TaskType, XmlRequest request,
			String methodName) {
		// All four calls parse the reply as a PurchaseOrderProductDetailResponse, so even a delete
		// reply has that type.
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), TaskType, methodName, request,PurchaseOrderProductDetailResponse.class);
	}

	private String getValue(String id){
		// Reads the current value of the form field tagged with the given id.
		return ViewUtil.getValueByFieldId(_contentView, id);
	}

	@Override
	public void onHandlerMessage(int taskType, int totalresult, Object obj) {
		dismissProgressDialog();
		// A non-positive total shows the no-records message for any task, including a save, and
		// leaves the mode and the form unchanged.
		if (totalresult <= 0) {
			displayMessage(R.string.noRecords);
		} else {
			switch (taskType) {
			case METHOD_INFO:
				// Ids are refreshed from the server so that later saves and pickers use what the
				// server holds.
				_response = (PurchaseOrderProductDetailResponse)obj;
				_itemId  = _response.getResponse().getItemId();
				_productId  = _response.getResponse().getProductId();
				_measureUnitTypeId   = _response.getResponse().getMeasureUnitTypeId();
				_isPublicTax = StringUtil.toBoolean(_response.getResponse().getIsPublicTax(), false);
				_request .setItemId(_itemId);
				setCurrentMode(_response.getResponse()); 
				break;
			case METHOD_ADD:
			case METHOD_UPDATE:
				Toast.makeText(PurchaseOrderProductInfoActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT).show();
				// After an add or update the screen goes back to read-only; an add also returns
				// the new itemId, so a later edit of the same screen sends an update rather than a
				// second add.
				currentmode = PRODUCTMODE.ONLYREAD;
				_response = (PurchaseOrderProductDetailResponse)obj;
				_itemId  = _response.getResponse().getItemId();
				_productId  = _response.getResponse().getProductId();
				_measureUnitTypeId   = _response.getResponse().getMeasureUnitTypeId();	
				_isPublicTax = StringUtil.toBoolean(_response.getResponse().getIsPublicTax(), false);
				_request .setItemId(_itemId);
				setCurrentMode(_response.getResponse());
				break;
			case METHOD_DELETE:
				Toast.makeText(PurchaseOrderProductInfoActivity.this, getString(R.string.success_operation), Toast.LENGTH_SHORT).show();
				// Result code 200 tells the calling screen that the item was removed.
				setResult(200);
				finish();

			default:
				break;
			}
		}
	}

	private void setCurrentMode(PurchaseOrderProductDetailItemResponse response) {
		// The form is rebuilt from layoutList1 on every mode change, so values typed but not saved
		// are dropped.
		_contentView.removeAllViews();
		switch (currentmode) {
		case NEW:
			_title.setText(R.string.po_product_info_title_add);
			ViewUtil.getContentpage4Edit(null, _contentView, layoutList1,null, _context, _dm, null, _refreenceFieldListener, null,false);
			_saveButs.setVisibility(View.VISIBLE);
			_editButton.setVisibility(View.GONE);
			ViewUtil.setViewReadonly(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTNAMEID.getId(), !_isCanEditProduct);
			// Tax fields show only when public tax is on and the item already has an id; for
			// example, a new item with an empty _itemId keeps them hidden until it is saved. In
			// the else branch _isPublicTax is false, so they are always hidden there.
			if (_isPublicTax) { // 公共设置开启
				ViewUtil.setFieldVisible( StringUtil.isEmpty(_itemId) ? View.GONE : View.VISIBLE, _contentView, PURCHASEORDERPRODUCTINFO_IDS.ISINCLUDETAXID.getId(), PURCHASEORDERPRODUCTINFO_IDS.TAXID.getId());
			}else{
				ViewUtil.setFieldVisible(_isPublicTax ? View.VISIBLE : View.GONE, _contentView, PURCHASEORDERPRODUCTINFO_IDS.ISINCLUDETAXID.getId(), PURCHASEORDERPRODUCTINFO_IDS.TAXID.getId());
			}

			break;
		case ONLYREAD:
			_title.setText(R.string.po_product_info_title);
			// response must be non-null here; ONLYREAD is rendered only after a reply has been
			// received.
			ViewUtil.getPageContent4View(null, _contentView, layoutList1,response, _context); 

			_saveButs.setVisibility(View.GONE);
			// The edit button shows only when the server's editAllowed flag parses as true; a
			// missing or unparseable value counts as false.
			_editButton.setVisibility(StringUtil.toBoolean(response.getEditAllowed(), false) ? View.VISIBLE : View.GONE);
			if (_isPublicTax) { // 公共设置开启
				ViewUtil.setFieldVisible( StringUtil.isEmpty(_itemId) ? View.GONE : View.VISIBLE, _contentView, PURCHASEORDERPRODUCTINFO_IDS.ISINCLUDETAXID.getId(), PURCHASEORDERPRODUCTINFO_IDS.TAXID.getId());
			}else{
				ViewUtil.setFieldVisible(_isPublicTax ? View.VISIBLE : View.GONE, _contentView, PURCHASEORDERPRODUCTINFO_IDS.ISINCLUDETAXID.getId(), PURCHASEORDERPRODUCTINFO_IDS.TAXID.getId());
			}
			break;	
		case SCAN:
			_title.setText(R.string.po_product_info_title_add);
			ViewUtil.getContentpage4Edit(null, _contentView, layoutList1, response,_context, _dm, null, _refreenceFieldListener, null,false);
			_saveButs.setVisibility(View.VISIBLE);
			_editButton.setVisibility(View.GONE);
			ViewUtil.setViewReadonly(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTNAMEID.getId(), !_isCanEditProduct);
			// A scanned unit price that is zero, negative or unparseable (parsed as 0) is shown as
			// "0.0000".
			if (StringUtil.toDouble(ViewUtil.getValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTUNITID.getId()), 0) <= 0) {
				ViewUtil.setValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTUNITID.getId(), "0.0000");
			}	
			// Quantity is always reset to 1.0000 after a scan, whatever the scanned record held.
			ViewUtil.setValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTQUANTITYID.getId(), "1.0000");
			if (_isPublicTax) { // 公共设置开启
				ViewUtil.setFieldVisible( StringUtil.isEmpty(_itemId) ? View.GONE : View.VISIBLE, _contentView, PURCHASEORDERPRODUCTINFO_IDS.ISINCLUDETAXID.getId(), PURCHASEORDERPRODUCTINFO_IDS.TAXID.getId());
			}else{
				ViewUtil.setFieldVisible(_isPublicTax ? View.VISIBLE : View.GONE, _contentView, PURCHASEORDERPRODUCTINFO_IDS.ISINCLUDETAXID.getId(), PURCHASEORDERPRODUCTINFO_IDS.TAXID.getId());
			}
			break;
		case EDIT:
			_title.setText(R.string.po_product_info_title);
			// The edit form is prefilled from the cached reply record.
			ViewUtil.getContentpage4Edit(null, _contentView, layoutList1,response, _context, _dm, null, _refreenceFieldListener, null,false);
			_saveButs.setVisibility(View.VISIBLE);
			_editButton.setVisibility(View.GONE);
			ViewUtil.setViewReadonly(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTNAMEID.getId(), !_isCanEditProduct);
			if (_isPublicTax) { // 公共设置开启
				ViewUtil.setFieldVisible( StringUtil.isEmpty(_itemId) ? View.GONE : View.VISIBLE, _contentView, PURCHASEORDERPRODUCTINFO_IDS.ISINCLUDETAXID.getId(), PURCHASEORDERPRODUCTINFO_IDS.TAXID.getId());
			}else{
				ViewUtil.setFieldVisible(_isPublicTax ? View.VISIBLE : View.GONE, _contentView, PURCHASEORDERPRODUCTINFO_IDS.ISINCLUDETAXID.getId(), PURCHASEORDERPRODUCTINFO_IDS.TAXID.getId());
			}
			break;
		default:
			break;
		}
	}

	/** 内容Layout的字段信息 */
	List<LayOut> layoutList1 = new ArrayList<LayOut>();

	private void createLayout() {

		// Each call builds one field description from an id, a widget type, the request field
		// name, a label resource and a group value.
		CommonLayOut pname = ViewUtil.createSimpleLayout(
				PURCHASEORDERPRODUCTINFO_IDS.PRODUCTNAMEID.getId(),
				"REFREENCE", "productName",
				R.string.simple_layout_purchase_order_other_product_info_1,
				"-1850000");
		pname.setIsMandatory("true");

		CommonLayOut pUnit = ViewUtil.createSimpleLayout(
				PURCHASEORDERPRODUCTINFO_IDS.PRODUCTUNITID.getId(),
				"DYNAMICFLOAT", "productUnit",
				R.string.simple_layout_purchase_order_other_product_info_2,
				"-1850000");
		pUnit.setIsMandatory("true");
		// Price and quantity share one validation rule string, which the form validator
		// interprets.
		pUnit.setValidatePattern("notnull|rupto=true|idigits=8|ddigits=4");

		CommonLayOut pquantity = ViewUtil.createSimpleLayout(
				PURCHASEORDERPRODUCTINFO_IDS.PRODUCTQUANTITYID.getId(),
				"DYNAMICFLOAT", "productQuantity",
				R.string.simple_layout_purchase_order_other_product_info_3,
				"-1850000");
		pquantity.setIsMandatory("true");
		pquantity.setValidatePattern("notnull|rupto=true|idigits=8|ddigits=4");

		CommonLayOut pmeasureUnit = ViewUtil
				.createSimpleLayout(
						PURCHASEORDERPRODUCTINFO_IDS.MEASUREUNITTYPENAMEID
						.getId(), "REFREENCE",
						"measureUnitTypeName",
						R.string.simple_layout_purchase_order_other_product_info_4,
						"-1850000");
		pmeasureUnit.setIsMandatory("true");
		// refObjName is read only by the generic branch of the reference listener; the unit branch
		// sets its own object type.
		pmeasureUnit.setRefObjName("ProductUnit");
		pmeasureUnit.setValidatePattern("notnull");

		// Include-tax and tax are not mandatory, and setCurrentMode may hide them.
		CommonLayOut isIncludeTax = ViewUtil.createSimpleLayout(
				PURCHASEORDERPRODUCTINFO_IDS.ISINCLUDETAXID.getId(),
				"CHECKSWITCH", "isIncludeTax",
				R.string.simple_layout_purchase_order_other_product_info_5,
				"-1850001");
		CommonLayOut tax = ViewUtil.createSimpleLayout(
				PURCHASEORDERPRODUCTINFO_IDS.TAXID.getId(),
				"REFREENCE", "tax",
				R.string.simple_layout_purchase_order_other_product_info_6,
				"-1850001");

		layoutList1.add(pname);
		layoutList1.add(pUnit);
		layoutList1.add(pquantity);
		layoutList1.add(pmeasureUnit);
		layoutList1.add(isIncludeTax);
		layoutList1.add(tax);

		// Rebuilt from the enum rather than from layoutList1; both hold the same six ids.
		_allFiledIdList = new Vector<String>();
		for (PURCHASEORDERPRODUCTINFO_IDS fieldid : PURCHASEORDERPRODUCTINFO_IDS.values()) {
			_allFiledIdList.add(fieldid.getId());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 8 comes from the reference pickers and 1 from TaxActivity; only result code
		// 200 is handled, and anything else is ignored.
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 8 && 200 == resultCode) {
			// The request tag is echoed back by the picker and names the field that asked.
			HashMap<String, String> tag = (HashMap<String, String>)data.getSerializableExtra("requestTag");
			String fieldId = tag.get("fieldId");
			String name = data.getStringExtra("selectName");
			String nameId = data.getStringExtra("selectNameId");

			ViewUtil.setValueByFieldId(_contentView, fieldId, name);

			if (PURCHASEORDERPRODUCTINFO_IDS.PRODUCTNAMEID.getId().equalsIgnoreCase(fieldId)) {//选择产品
				// Price and unit are overwritten from the chosen record's cost and unitOfMeasure
				// only when a different product is picked, so picking the same product again keeps
				// a price the user typed. If the record is missing, the product id still changes.
				if (!StringUtil.toString(nameId).equalsIgnoreCase(_productId)) {
					ObjectRecord item = (ObjectRecord)data.getSerializableExtra("result");
					if (item != null && item.getMap() != null) {
						ViewUtil.setValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTUNITID.getId(), StringUtil.toString(item.getMap().get("cost")));
						ViewUtil.setValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.MEASUREUNITTYPENAMEID.getId(), StringUtil.toString(item.getMap().get("unitOfMeasure")));
						_measureUnitTypeId = item.getMap().get("unitOfMeasureId");
					}
					_productId = nameId;
				}
				// An empty or non-positive quantity defaults to 1.0000 after a product is picked.
				if (StringUtil.toDouble(ViewUtil.getValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTQUANTITYID.getId()), 0) <= 0) {
					ViewUtil.setValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTQUANTITYID.getId(), "1.0000");
				}
			}else if (PURCHASEORDERPRODUCTINFO_IDS.MEASUREUNITTYPENAMEID.getId().equalsIgnoreCase(fieldId)) {//选择产品单位
				// The unit id is kept for the save request and to preselect the unit the next time
				// the picker opens.
				_measureUnitTypeId = nameId;
			}

		} else if (requestCode == 1 && 200 == resultCode) {
			String TaxAmount = data.getStringExtra("TaxAmount");
			_taxIds = data.getStringExtra("TaxIds");
			// The tax field shows the returned amount, while the ids are kept for saving and the
			// next launch.
			ViewUtil.setValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.TAXID.getId(), TaxAmount);
		}
	}

	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The clicked view's tag holds the field id, and the matching form field is found by
			// that same tag.
			String id = (String) view.getTag();
			FormFieldLayout item = (FormFieldLayout) _contentView
					.findViewWithTag(id);
			String refObjName = item.getRefObjName();
			String fieldValue = item.getValue();
			Intent intent;
			HashMap<String, String> requestTagData = new HashMap<String, String>();
			requestTagData.put("fieldId", id);

			intent = new Intent(PurchaseOrderProductInfoActivity.this,
					SelectObjectOnLineInfoActivity.class);
			intent.putExtra("selectName", fieldValue);

			if (id.equals(PURCHASEORDERPRODUCTINFO_IDS.PRODUCTNAMEID.getId())) {//产品
				// The product picker gets the supplier in its request tag and allows one choice
				// only.
				requestTagData.put("isPurOrder", "true");
				requestTagData.put("supplierId", supplierid);
				requestTagData.put("supplier", supplier);

				intent.putExtra("objectType", "Product");
				intent.putExtra("singleSelection", true);
				intent.putExtra("showOther", false);
				intent.putExtra("requestTag", requestTagData);
			} else if (PURCHASEORDERPRODUCTINFO_IDS.MEASUREUNITTYPENAMEID
					.getId().equalsIgnoreCase(id)) {//产品单位
				intent.putExtra("singleSelection", true);
				intent.putExtra("objectType", "ProductUnit");
				// The product id scopes the unit list, and the current unit id is preselected.
				requestTagData.put("productId", _productId);
				intent.putExtra("selectNameId", _measureUnitTypeId);
			} else if (PURCHASEORDERPRODUCTINFO_IDS.TAXID.getId()
					.equalsIgnoreCase(id)) {//税名称
				Intent intent2 = new Intent(PurchaseOrderProductInfoActivity.this, TaxActivity.class);

				intent2.putExtra("ownerType", "PurOrdItem");
				intent2.putExtra("ownerId", _itemId);
				intent2.putExtra("TaxIds", _taxIds);
				// Default amount is price times quantity, with unparseable values counted as 0;
				// for example 12.5 × 4 gives 50.0.
				intent2.putExtra("defaultAmount", StringUtil.toDouble(ViewUtil.getValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTUNITID.getId()), 0) * StringUtil.toDouble(ViewUtil.getValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTQUANTITYID.getId()), 0));
				intent2.putExtra("isIncludeTax", StringUtil.toBoolean(ViewUtil.getValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.ISINCLUDETAXID.getId()), false));
				startActivityForResult(intent2, 1);
				// Returning here stops the generic picker launch below.
				return;
			} else {//其他引用字段
				intent.putExtra("objectType", refObjName);
			}

			intent.putExtra("requestTag", requestTagData);
			startActivityForResult(intent, 8);
		}
	};

	/**
	 * This initializer runs before onCreate, and createLayout replaces the vector.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();

	public void onRightButtonClick(View view) {
		// The menu is created lazily on first use and reused, and it is not shown again while
		// already open.
		if (_popupwindowMenu == null) {
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this,
					this);
		}
		if (!_popupwindowMenu.isShowing())
			_popupwindowMenu.showPopupwindowMenu(view);
	}

	@Override
	public void onMenuItemClickListener(int keyCode) {
		switch (keyCode) {
		case KEY_EDIT:
			// Edit redraws from the cached _response, so it needs a reply already loaded; in NEW
			// mode _response may be null.
			currentmode = PRODUCTMODE.EDIT;
			setCurrentMode(_response.getResponse());
			break;
		case KEY_DELETE:
			// The confirm dialog is created once; confirming sends the delete request.
			if (_deleteDialog == null) {
				_deleteDialog = UIComponentUtil.getDeleteDialog(this,
						new OnDeleteListener() {
					@Override
					public void onDelete(Object child) {
						requestByXML(METHOD_DELETE);
					}
				});
			}
			_deleteDialog.show();
			break;
		}
	}

	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> topMenuItems = new ArrayList<TopMenuItem>();

		TopMenuItem item;
		item = new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit,getString(R.string.common_menu_edit));
		topMenuItems.add(item);
		item = new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete,getString(R.string.common_menu_delete));
		topMenuItems.add(item);

		return topMenuItems;
	}
	public void onLeftButtonClick(View view) {
		// Back from EDIT drops the edits by reloading the item from the server in read-only mode;
		// from any other mode it closes the screen.
		if (currentmode == PRODUCTMODE.EDIT) {
			currentmode = PRODUCTMODE.ONLYREAD;
			requestByXML(METHOD_INFO);
		} else {
			finish();
		}
	}

	public void onSaveButtonClick(View view) {
		List<String> errorList = ViewUtil.validateFormValues(_allFiledIdList,
				_contentView, this, true);
		// Checked separately because the field rule allows zero; the quantity must be above 0.
		if (StringUtil.toDouble(ViewUtil.getValueByFieldId(_contentView, PURCHASEORDERPRODUCTINFO_IDS.PRODUCTQUANTITYID.getId()), 0) <= 0) {
			errorList.add(getString(R.string.po_product_info_count_error));
		}

		// Any error shows the messages and sends nothing.
		if (null != errorList && !errorList.isEmpty()) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(errorList);
			return;
		} else {
			FormFieldLayout item;
			for (String string : _allFiledIdList) {
				item = (FormFieldLayout) _contentView.findViewWithTag(string);
				if (item == null) {
					continue;
				}
				String itemValue = item.getValue();
				// Each field's fieldName maps to a String setter; for example productQuantity
				// becomes setProductQuantity. Fields with no view or no setter are skipped, and
				// setter errors are only printed.
				String method = "set"
						+ StringUtil.toFirstLetterUpperCase(item
								.getLayOutData().getFieldName());
				try {
					PurchaseOrderProductInfoRequest.class.getMethod(method, String.class)
					.invoke(_request, itemValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Ids come from the cached fields because the form holds only display names for reference
		// fields.
		_request.setOrderId(_orderId);
		_request.setItemId(_itemId);
		_request.setProductId(_productId);
		_request.setMeasureUnitTypeNameId(_measureUnitTypeId);

		// NEW and SCAN add and EDIT updates; ONLYREAD sends nothing, and its save bar is hidden.
		if (currentmode.equals(PRODUCTMODE.NEW) || currentmode.equals(PRODUCTMODE.SCAN)) {
			requestByXML(METHOD_ADD);
		}
		if (currentmode.equals(PRODUCTMODE.EDIT)) {
			requestByXML(METHOD_UPDATE);
		}
	}
}
