/*
 * Shows, adds, edits and deletes one revenue item of a contract strategy, building its form from a
 * locally queried field layout and a record fetched from the server. Startup runs initData, then
 * the async layout query, then onQueryComplete, which sends the view request; its reply feeds
 * showInfo, which renders the form read-only or editable and sets field visibility from flags in
 * the record. Field changes, reference selections and the tax page come back through
 * onValueChanged, onActivityResult and the getRecords callback, which call resetAllPrice to
 * recompute discount, amount, cost and gross profit in place. The shared request, the cached
 * response and the tracked id fields are what save copies into the add or update request.
 */
package com.sollazo.imanage.contract;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.textwatcher.DynamicFloatTextWatcher;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.common.view.field.Reference;
import com.sollazo.imanage.contract.model.ContractRevenueInfoLayOut;
import com.sollazo.imanage.tax.TaxActivity;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.contract.ContractProductInfoRequest;
import com.sollazo.imanage.xml.request.contract.ContractRevenueDefaultWareHouseRequest;
import com.sollazo.imanage.xml.request.contract.ContractRevenueInfoRequest;
import com.sollazo.imanage.xml.response.contract.ContractProductInfoRecord;
import com.sollazo.imanage.xml.response.contract.ContractProductInfoResponse;
import com.sollazo.imanage.xml.response.contract.ContractRevenueDefaultWareHouseResponse;
import com.sollazo.imanage.xml.response.contract.ContractRevenueInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Serves as both the popup menu's click listener and the form's value-change listener, so menu
 * choices arrive in onMenuItemClickListener and toggle or choice changes in onValueChanged.
 */
public class ContractRevenueItemActivity extends
        AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener,
		ValueChangeListener {

	@SuppressWarnings("unused")
    private final String AMOUNT_METHOD_RATE = "Rate";
    /**
     * Amount-method values, compared case-insensitively with the amount method field. In Rate mode
     * the amount is derived from the discount rate; in Amount mode the rate is derived from the
     * typed amount.
     */
    private final String AMOUNT_METHOD_AMOUNT = "Amount";
    /**
     * Cost-method values. ByProduct takes the unit cost from the product check and locks the
     * field; ByMe lets the user type the unit cost.
     */
    private final String COSTMETHOD_BYPRODUCT = "ByProduct";
    private final String COSTMETHOD_BYME = "ByMe";
    /**
     * Used only until showInfo reads the record's own decimal places and period digits. Those fall
     * back to 4, not to these values, when the record lacks them.
     */
    private final int DEFAULT_DECIMAL_PLACES = 2;
    private final int DEFAULT_PERIOD_DIGIT = 2;

    /**
     * Tags of the form field views. Each id is compared with the CommonLayOut field ids and passed
     * to findViewWithTag to reach a field, so a value here has an effect only if it equals a field
     * id in the layout.
     */
    private enum ContractRevenueItemIds {
	RI_DESCRIPTION_ID("-1910001"), 
	PRODUCT_NAME_ID("-1910002"), 
	REVENUE_TYPE_NAME_ID("-1910003"), 
	UNIT_TYPE_ID("-1910004"), 
	RI_CURRENCY_ID("-1910005"), 
	PERIOD_AMOUNT_ID(
			"-1910006"), 
	PERIODS_ID("-1910007"), 
	SHIP_GROUP_NAME_ID("-1910008"), 
	WARE_HOUSE_ID(
			"-1910009"), 
	AMOUNT_METHOD_ID("-1910010"), 
	DISCOUNT_RATE_ID("-1910011"), 
	DISCOUNT_AMOUNT_ID(
			"-1910012"), 
	AMOUNT_ID("-1910013"), 
	IS_INCLUDE_TAX_ID("-1910014"), 
	COMPUTE_TAX_ID(
			"-1910015"), 
	ISUDCURRENCYRATE_ID("-1910016"), 
	CURRENCYRATE_ID("-1910017"), 
	AGREEMENT_DATE_ID(
				"-1910018"), 
	COSTMETHOD_ID("-1910019"), 
	UNITCOST_ID("-1910020"), 
	TOTALCOST_ID("-1910021"), 
	GROSSPROFIT_ID(
			"-1910022"), 
	GPRATE_ID("-1910023");

	/**
	 * The tag string that getId returns.
	 */
	String Id = "";

	private ContractRevenueItemIds(String id) {
	    this.Id = id;
	}

	public String getId() {
	    return Id;
	}
    }

    /**
     * One request object reused for view, add, update and delete. initData sets its strategy and
     * revenue ids, and showInfo refreshes the revenue id from each record it shows.
     */
    private ContractRevenueInfoRequest _request;
    /**
     * The last record shown. Edit and cancel re-render from it without a server round trip, and a
     * tax result is written into it directly.
     */
    private ContractRevenueInfoResponse _response;
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    private String _strategyId;
    private String _revenueId;
    private String _revenueTypeId;
    /**
     * Every field id in the layout, in layout order. The save listener narrows it to the fields
     * currently shown.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();
    protected PopupwindowMenu _popupwindowMenu;
    protected View _actionButton;
    /**
     * True when the screen starts without a revenue id. It is cleared once an add or update reply
     * arrives, so later saves are sent as updates.
     */
    private boolean isAdd = false;
	/**
	 * Tracks whether the form was last built in edit mode. resetProductInfo ignores product data
	 * unless this is set.
	 */
	private boolean isEditing = false;
	private ViewGroup _contentView;
	private TextView _titleTv;
    private String _productId;
    private String _productName;
    /**
     * Set when the tax page returns a result. Cancelling edit then reloads the record from the
     * server instead of reusing the locally changed copy.
     */
    private boolean _updateTaxAmount = false;
    /**
     * Tax ids returned by the tax page. They are passed back to the page on the next visit and
     * sent with the save request.
     */
    private String _taxIds = "";
    private ExtendFieldLayoutHelper.SpecialVar _specialVar;
    private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
    /**
     * Tax total as text. In view mode the compute tax field becomes clickable only when this
     * parses to a value above zero.
     */
    private String _taxAmount = "";
    /**
     * Records that the soft keyboard was seen open, so the layout listener recalculates prices
     * once, when it closes, rather than on every layout pass.
     */
    private boolean _keyBoardShown = false;
    private ScrollView _scrollView;
    private ViewTreeObserver.OnGlobalLayoutListener _layoutListener;
    private String _unitTypeId;
    private String _warehouseId;
    /**
     * Discount rate in percent, taken from the record or from the last Amount-mode recalculation.
     * A value above 100 blocks saving and is reset to 0 when Rate mode is applied.
     */
    private double _discountRate = 0;
    private boolean _isShowCurrency = false;
    private boolean _isShowTax = false;
    private boolean _isShowProduct = false;
    private boolean _isShowProductAbout = false;
    private boolean _isShowRevenueType = false;
    private ContractProductInfoRequest _productInfoRequest;
    private boolean _isShowWareHouse = false;
    private boolean _includeTax = false;
    private boolean _isShowCurrencyRate = false;
    private boolean _isShowProductCost = false;
    private boolean _isShowGpRate = false;
    /**
     * Number of decimals used when formatting and validating money fields such as period amount,
     * amount, unit cost, tax and profit.
     */
    private int _decimalPlaces = DEFAULT_DECIMAL_PLACES;
    protected View _bottomSaveBar;
    private List _layOutList;
    private String _currencyId;
    private String _currencyName;
    private String _baseCurrencyId;
    private String _baseCurrencyName;
    /**
     * Number of decimals for the periods field. It is also used to build the text watcher on that
     * field's edit text.
     */
    private int _periodDigit = DEFAULT_PERIOD_DIGIT;
    private String _shipGroupId;
    /**
     * The watcher currently attached to the periods edit text. It is removed before a replacement
     * is added, so only one input limit applies at a time.
     */
    private DynamicFloatTextWatcher _textWatcher;
    private CustomDialogNoTitle _deleteDialog;

    /**
     * Collects every error before sending anything and returns without a request if there is one.
     * Otherwise it copies the shown field values into _request and sends an add when isAdd is set,
     * or an update otherwise.
     */
    private View.OnClickListener saveListener = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
	    List<String> errorList = new ArrayList<String>();
	    // A rate such as 120 adds an error here even when every form field passes validation.
	    if (_discountRate > 100) {
		errorList.add(getResources().getString(
			R.string.rate_must_less_than_one_hundred));
	    }

	    // Only the fields shown on screen are validated and saved
	    Vector<String> shownFieldIds = new Vector<String>();
	    for (int i = 0; i < _allFiledIdList.size(); i++) {
		// Fields are looked up by tag. An id with no view, or with a hidden view, is left out of
		// both validation and saving, so the request keeps whatever value it already held for that
		// field.
		FormFieldLayout fieldLayout = (FormFieldLayout) _contentView
			.findViewWithTag(_allFiledIdList.get(i));
		if (fieldLayout != null && fieldLayout.isShown()) {
		    shownFieldIds.add(_allFiledIdList.get(i));
		}
	    }

	    List<String> validateList = ViewUtil.validateFormValues(
		    shownFieldIds, _contentView,
		    ContractRevenueItemActivity.this);
	    if (validateList != null && !validateList.isEmpty()) {
		errorList.addAll(validateList);
	    }
	    if (!errorList.isEmpty()) {
		showErrorMsg(errorList);
		return;
	    }

	    // Copy each value to the request through its matching setter
	    for (String fieldId : shownFieldIds) {
		FormFieldLayout fieldLayout = (FormFieldLayout) _contentView
			.findViewWithTag(fieldId);
		if (fieldLayout != null) {
		    String value = fieldLayout.getValue();
		    // The setter name is "set" plus the field name with its first letter upper-cased; a
		    // field named amount, for example, calls setAmount(String). A field with no matching
		    // one-String setter throws; the exception is logged, the field is skipped and the save
		    // still goes ahead.
		    String setterName = "set"
			    + StringUtil.toFirstLetterUpperCase(fieldLayout
				    .getLayOutData().getFieldName());
		    try {
			ContractRevenueInfoRequest.class.getMethod(setterName,
				String.class).invoke(_request, value);
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
	    }

	    // Reference fields display names, so the ids tracked in fields are copied separately.
	    // Product-related ids are sent only when the product field is shown and a product is
	    // chosen, and the warehouse only when the warehouse field is also shown.
	    _request.setCurrencyId(_currencyId);
	    if (_isShowProduct && !StringUtil.isEmpty(_productId)) {
		_request.setProductId(_productId);
		_request.setUnitTypeId(_unitTypeId);
		_request.setShipGroupId(_shipGroupId);
		if (_isShowWareHouse) {
		    _request.setWarehouseId(_warehouseId);
		}
	    }
	    if (_isShowRevenueType) {
		_request.setRevenueTypeId(_revenueTypeId);
	    }
	    // Request type 1 posts an add and 2 an update. Both replies clear isAdd and re-render the
	    // form read-only.
	    requestByXML(isAdd ? 1 : 2);
	}
    };
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// initView must run before initData, because SetTitle and the later showInfo use the views it
	// looks up.
	setContentView(R.layout.activity_common_simple_info);
	initView();
	initData();
    }

    private void initView() {
	_scrollView = (ScrollView) findViewById(R.id.scroll);
	_titleTv = (TextView) findViewById(R.id.title);
	_contentView = (ViewGroup) findViewById(R.id.detailslistlayout);
	_actionButton = findViewById(R.id.button3);
	View menuImage = findViewById(R.id.rightButtonImage);
	menuImage.setBackgroundResource(R.drawable.icon_titlebar_more);
	_bottomSaveBar = findViewById(R.id.bottombar);
	View saveBut = _bottomSaveBar.findViewById(R.id.button2);
	saveBut.setOnClickListener(saveListener);
	// The save bar stays hidden until showInfo builds the form in edit mode.
	_bottomSaveBar.setVisibility(View.GONE);
    }

	private void initData() {
	Intent intent = getIntent();
	// Uses the caller's title when one is passed and the plain revenue item title otherwise;
	// adding a new item replaces it further down.
	String title = StringUtil.toString(intent
		.getStringExtra("revenue_title"),
		getResources().getString(R.string.revenueItem));

	
	// Common init
	_strategyId = StringUtil.toString(intent.getStringExtra("strategy_id"));
	_revenueId = StringUtil.toString(intent.getStringExtra("revenue_id"));
	
	_request = new ContractRevenueInfoRequest();
	_request.setStrategyId(_strategyId);
	_request.setRevenueId(_revenueId);

	// Check send value correct
	if (StringUtil.isEmpty(_strategyId)) {
	// Without a strategy id nothing is loaded: the title, the callbacks and the layout query are
	// all skipped, and the screen shows only the no-records message.
	displayMessage(R.string.noRecords);
	return;
	}
	
	// No revenue id means a new item is added
	if (StringUtil.isEmpty(_revenueId)) {
		// An empty revenue id marks a new item. Its first view reply then opens the form straight
		// in edit mode.
		isAdd = true;
	    title = getResources().getString(R.string.addRevenueItem);
	} else {
		isAdd = false;
	}
	// Common init
	SetTitle(title);
	// The callbacks must exist before the layout query completes, because showInfo passes
	// _specialVar to the edit form builder.
	SetCallBack();
	_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
	ApprovalProcess.getInstance(), this);
	
	// Token 1 identifies this layout query in onQueryComplete. The class argument selects the
	// revenue item layout model.
	_asyncQueryHandler.startQuery(1, null, "queryLayOut",
	ContractRevenueInfoLayOut.class);

    }

    /**
     * Builds the two callbacks for reference fields: _specialVar handles clicks on the listed
     * fields, and _callBackForSetRecord receives the selections that come back from the selector.
     */
    private void SetCallBack() {

	// Only these four fields get the custom click handler. Other reference fields use the helper's
	// default selector launch.
	List<String> specialList = new ArrayList<String>();
	specialList.add(ContractRevenueItemIds.PRODUCT_NAME_ID.getId());
	specialList.add(ContractRevenueItemIds.UNIT_TYPE_ID.getId());
	specialList.add(ContractRevenueItemIds.COMPUTE_TAX_ID.getId());
	specialList.add(ContractRevenueItemIds.WARE_HOUSE_ID.getId());
	_specialVar = new ExtendFieldLayoutHelper.SpecialVar(specialList,
		new ExtendFieldLayoutHelper.CallBackForSpecialListener() {

		    @Override
		    public void specialListener(String fieldId) {

				// Compute tax opens the tax page instead of an object selector
				if (ContractRevenueItemIds.COMPUTE_TAX_ID.getId().equals(fieldId)) {
				    // Opens the tax page with request code 1 in edit mode. It passes the owner,
				    // the current tax ids, the include-tax flag and the amount field value (0 when
				    // it does not parse) as the base for the tax; onActivityResult handles the
				    // result.
				    Intent intent = new Intent(ContractRevenueItemActivity.this,
				    TaxActivity.class);
				    intent.putExtra("isEditStatus", true);
				    intent.putExtra("isShowDescription", false);
					intent.putExtra("titleValue", getString(R.string.sales_taxs));
					
					intent.putExtra("ownerType", "DealRevenue");
					intent.putExtra("ownerId",_revenueId);
					intent.putExtra("TaxIds",_taxIds);
					FormFieldLayout amountFormField = (FormFieldLayout) _contentView
						.findViewWithTag(ContractRevenueItemIds.AMOUNT_ID.getId());
					if (amountFormField != null) {
					    intent.putExtra("defaultAmount", StringUtil.toDouble(
						    amountFormField.getValue(), 0));
					}
					intent.putExtra("isIncludeTax", _includeTax);
					startActivityForResult(intent, 1);
					return;
				}
	
				// For the other three special fields, the field's current display name and
				// referenced object type seed the selector. The map stored under requestTag
				// carries the field id plus filters specific to each field.
				FormFieldLayout layout = (FormFieldLayout) _contentView
					.findViewWithTag(fieldId);
				String singleName = layout.getValue();
				String objName = layout.getRefObjName();
		
				Intent selIntent = new Intent(ContractRevenueItemActivity.this,
					SelectObjectOnLineInfoActivity.class);
		
				HashMap<String, String> request = new HashMap<String, String>();
				request.put("fieldId", fieldId);
		
				selIntent.putExtra("selectName", singleName);
				selIntent.putExtra("objectType", objName);
		
				// Product selection is limited to items for sale, preselects the current product
				// and allows an empty choice. getRecords treats an empty choice as no product and
				// hides the product-related fields.
				if (ContractRevenueItemIds.PRODUCT_NAME_ID.getId().equals(fieldId)) {
					request.put("ForSale", String.valueOf(true));
					selIntent.putExtra("selectNameId", _productId);
					selIntent.putExtra("singleSelection", true);
					selIntent.putExtra("canSelectEmpty", "true");
				} else if (ContractRevenueItemIds.UNIT_TYPE_ID.getId().equals(
					fieldId)) {
					selIntent.putExtra("singleSelection", true);
					try {
					    request.put("productId", _productId);
					} catch (Exception e) {
					    e.printStackTrace();
					}
				} else if (ContractRevenueItemIds.WARE_HOUSE_ID.getId().equals(
					fieldId)) {
					// Warehouses are filtered by both the product and the ship group, and an empty
					// choice is not allowed.
					request.put("ProductId", _productId);
					request.put("OwnerId", _shipGroupId);
					selIntent.putExtra("singleSelection", true);
					selIntent.putExtra("canSelectEmpty", "false");
				}
				selIntent.putExtra("requestTag", request);
				// Request code 8 is shared with the edit form's default reference listener, so
				// every selector result goes through setValuesToExtendLayout and then getRecords.
				startActivityForResult(selIntent, 8);
		    }
		});

	// setNeedFieldIds names the fields whose selections are reported back through getRecords.
	// There the chosen id is stored and any dependent fields or data are refreshed.
	_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {

	    @Override
	    public String[] setNeedFieldIds() {
		return new String[] { ContractRevenueItemIds.PRODUCT_NAME_ID.getId(),
			ContractRevenueItemIds.REVENUE_TYPE_NAME_ID.getId(),
			ContractRevenueItemIds.UNIT_TYPE_ID.getId(),
			ContractRevenueItemIds.RI_CURRENCY_ID.getId(),
			ContractRevenueItemIds.SHIP_GROUP_NAME_ID.getId(), 
			ContractRevenueItemIds.WARE_HOUSE_ID.getId()};
	    }

	    @Override
	    public void getRecords(String fieldId, String objName, String objId,
		    Object obj, HashMap<String, String> otherValueMap) {
			if (ContractRevenueItemIds.PRODUCT_NAME_ID.getId().equals(fieldId)) {
				// Choosing a product updates the product-related visibility. When the product has
				// a name, a product check is sent (type 7); its reply fills unit, currency, price,
				// discount and cost, then recalculates.
				_productId = objId;
				_productName = objName;
				
				setProductAboutViewVisibility(_productName, _productId);
		
				if (!StringUtil.isEmpty(_productName)) {
				    requestByXML(7);
				}
			} else if (ContractRevenueItemIds.REVENUE_TYPE_NAME_ID.getId()
				.equals(fieldId)) {
				_revenueTypeId = objId;
				
			} else if (ContractRevenueItemIds.UNIT_TYPE_ID.getId().equals(
				fieldId)) {
				_unitTypeId = objId;
				
			} else if (ContractRevenueItemIds.RI_CURRENCY_ID.getId().equals(
				fieldId)) {
				_currencyId = objId;
				_currencyName = objName;
				if (obj != null) {
					// The currency's extra attributes arrive as a list of Other entries. The
					// exchangeRate entry is copied into the currency rate field when that field
					// exists.
					List<Other> othersList = ((ObjectRecord) obj).getOthers();
					if (othersList != null && othersList.size() > 0) {
					    Map<String, String> othersMap = ViewUtil
						    .getValueMakeOthersToMap(othersList);
					    FormFieldLayout rateLayout = (FormFieldLayout) _contentView
						    .findViewWithTag(ContractRevenueItemIds.CURRENCYRATE_ID
							    .getId());
					    if (rateLayout != null) {
					    rateLayout.setValue(StringUtil
						    .filterNULL(othersMap.get("exchangeRate")));
					    }
					}
				}
				// A new currency may now equal or differ from the base currency, which decides
				// whether the rate toggle and the rate field are shown.
				setViewVisibleForCurrency();
		
			} else if (ContractRevenueItemIds.SHIP_GROUP_NAME_ID.getId().equals(
				fieldId)) {
				_shipGroupId = objId;
				// A new ship group requests the default warehouse for the current product and that
				// group (type 13).
				requestByXML(13);
				
			} else if (ContractRevenueItemIds.WARE_HOUSE_ID.getId().equals(
				fieldId)) {
				_warehouseId = objId;
			}
	    }
	};

    }
    
    @Override
    public void onQueryComplete(int token, Object cookie, String querName,
	    List arg) {
	// Handles only the token 1 layout query. A null result stops loading with a message; otherwise
	// the layout is kept, its field ids are collected and the record is fetched with a view
	// request (type 5).
	if (token == 1) {
	    if (querName.equals("queryLayOut")) {
		if (arg == null) {
		    displayMessage(R.string.noRecords);
		    return;
		}
		_layOutList = arg;
		setAllFiledId(arg);

		requestByXML(5);
	    }
	}
    }

    /**
     * Shows the progress dialog, then posts an XML request whose reply reaches onHandlerMessage
     * under the same request type. An unknown type shows the dialog but sends nothing.
     */
    private void requestByXML(int requestType) {
	showProgressDialog();
	switch (requestType) {
	case 13:
	// Type 13 fetches the default warehouse for the chosen product and ship group, both read from
	// the tracked fields.
	ContractRevenueDefaultWareHouseRequest request = new ContractRevenueDefaultWareHouseRequest();
		request.setProductId(_productId);
		request.setShipGroupId(_shipGroupId);
	    NetWorkUtil.requestByXML(ContractRevenueItemActivity.this,
		    getNetWorkRequestHandler(), requestType,
				"m/mDeal.do?method=doShowDefWarehouseForRevenue", request, ContractRevenueDefaultWareHouseResponse.class);
	    break;
	// Types 1, 2, 5 and 6 all send _request, so add, update, view and delete share the same
	// strategy and revenue ids.
	case 1:
	    NetWorkUtil.requestByXML(ContractRevenueItemActivity.this,
		    getNetWorkRequestHandler(), requestType,
		    "m/mDeal.do?method=addStrategyRevenue&objType=Deal&businessType=Selling", _request,
		    ContractRevenueInfoResponse.class);
	    break;
	case 2:
	    NetWorkUtil.requestByXML(ContractRevenueItemActivity.this,
		    getNetWorkRequestHandler(), requestType,
		    "m/mDeal.do?method=updateStrategyRevenue&objType=Deal&businessType=Selling", _request,
		    ContractRevenueInfoResponse.class);
	    break;
	case 5:
	    NetWorkUtil.requestByXML(ContractRevenueItemActivity.this,
		    getNetWorkRequestHandler(), requestType,
		    "m/mDeal.do?method=viewStrategyRevenue&objType=Deal&businessType=Selling", _request,
		    ContractRevenueInfoResponse.class);
	    break;
	case 6:
	    NetWorkUtil.requestByXML(ContractRevenueItemActivity.this,
		    getNetWorkRequestHandler(), requestType,
		    "m/mDeal.do?method=deleteStrategyRevenue&objType=Deal&businessType=Selling", _request,
		    ContractRevenueInfoResponse.class);
	    break;
	// Types 7 and 11 send the same product check by product name. Their replies differ in use: 7
	// refreshes all product data, while 11 refreshes only the unit cost.
	case 7:
	case 11:
		_productInfoRequest = new ContractProductInfoRequest();
		_productInfoRequest.setProductName(_productName);
	    NetWorkUtil.requestByXML(ContractRevenueItemActivity.this,
		    getNetWorkRequestHandler(), requestType,
		    "m/mStrategy.do?method=checkProduct&objType=Deal&businessType=Selling", _productInfoRequest,
		    ContractProductInfoResponse.class);
	    break; 
	default:
	    break;
	}
    }

    @Override
    public void onHandlerMessage(int requestType, int responseStatus,
	    Object object) {
	// The dialog is dismissed for every reply. A reply with a status of 0 or less is otherwise
	// ignored.
	dismissProgressDialog();
	if (responseStatus > 0) {
	    switch (requestType) {
	    case 13:
	    	 ContractRevenueDefaultWareHouseResponse response = (ContractRevenueDefaultWareHouseResponse) object;
	    	    // A reply without a record leaves both the tracked warehouse id and the displayed
	    	    // warehouse name unchanged.
	    	    if (response != null && response.getRecord() != null) {
	    	    	 _warehouseId = StringUtil.filterNULL(response.getRecord().getWarehouseId());
	    	    }
	
    		FormFieldLayout wareHouseLayout = (FormFieldLayout) _contentView
    				.findViewWithTag(ContractRevenueItemIds.WARE_HOUSE_ID.getId());
    		    if (wareHouseLayout != null && response != null
    			    && response.getRecord() != null) {
    			wareHouseLayout.setValue(StringUtil.filterNULL(response.getRecord().getWarehouseName()));
    		}
	    	break;
	    case 1:
	    case 2:
	    case 5:
			// Add, update or show
			ContractRevenueInfoResponse revenueResponse = (ContractRevenueInfoResponse) object;
		// A reply without a record leaves the current form untouched and only shows a message.
		if (revenueResponse == null
			|| revenueResponse.getRecord() == null) {
		    displayMessage(R.string.noRecords);
		    return;
		}
		    _response = revenueResponse;
			// After a successful add or update the item exists on the server, so later saves
			// become updates and the title drops its add wording.
			if (requestType == 1 || requestType == 2) {
			    isAdd = false;
			    String addTitle = getResources().getString(
				    R.string.revenueItem);
			    SetTitle(addTitle);
			}
		    // Only the first view reply for a new item still has isAdd set, so a new item opens
		    // editable while an existing one opens read-only.
		    if (isAdd) {
			showInfo(_response, true);
		    } else {
			showInfo(_response, false);
		    }
	    break;
	    case 11:
	    ContractProductInfoResponse productResponse = (ContractProductInfoResponse) object;
		if (productResponse == null
			|| productResponse.getProductRecord() == null) {
		return;
		    }
		    // Used by the ByProduct cost method: only the unit cost is taken from the product, and
		    // then all totals are recomputed.
		    resetUnitCost(productResponse.getProductRecord().getUnitCost());
		resetAllPrice();
		break;
	    case 7:
		// Check Product
		resetProductInfo((ContractProductInfoResponse) object);
		resetAllPrice();
		break;
	    case 6:
		// Result code 200 tells the calling screen the item was deleted, and then this screen
		// closes.
		setResult(200);
		finish();
		break;
	    default:
	    	break;
	    }
	}

    }

    /**
     * Removes grouping commas from the value, treats an empty value as 0 and writes the number to
     * the unit cost field formatted with _decimalPlaces decimals. Nothing is written when the
     * field is absent.
     */
    private void resetUnitCost(String unitCostValue) {
	String newUnitCost = "0";
	if (!StringUtil.isEmpty(unitCostValue)) {
	    newUnitCost = unitCostValue.replace(",", "");
	}
	FormFieldLayout unitCostLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.UNITCOST_ID.getId());
	if (unitCostLayout != null) {
	    unitCostLayout.setValue(StringUtil.formatNumber(StringUtil
		    .toString((StringUtil.isEmpty(newUnitCost) ? "0"
			    : newUnitCost)), _decimalPlaces, _decimalPlaces,
		    true));
	}
    }

    /**
     * Reloads all tracked state from the record and normalises its numeric text. It then rebuilds
     * the form, editable or read-only, and applies the visibility, read-only and colour rules,
     * which need the rebuilt views to exist.
     */
    private void showInfo(ContractRevenueInfoResponse response,
	    boolean isEditStatus) {

	if (response == null || response.getRecord() == null) {
	displayMessage(R.string.noRecords);
	return;
    }
	
	// Showing a record clears the pending-tax flag, because the shown record is now what cancel
	// returns to.
	_updateTaxAmount = false;

	_request.setRevenueId(response.getRecord().getRevenueId());
	_revenueId = StringUtil.filterNULL(response.getRecord().getRevenueId());
	_productId = StringUtil.filterNULL(response.getRecord().getProductId());
	_productName = StringUtil.filterNULL(response.getRecord().getProductName());
	_revenueTypeId = StringUtil.filterNULL(response.getRecord().getRevenueTypeId());
	_unitTypeId = StringUtil.filterNULL(response.getRecord().getUnitTypeId());
	_currencyId = StringUtil.filterNULL(response.getRecord().getCurrencyId());
	_currencyName = StringUtil.filterNULL(response.getRecord().getCurrency());
	_shipGroupId = StringUtil.filterNULL(response.getRecord().getShipGroupId());
	_warehouseId = StringUtil.filterNULL(response.getRecord().getWarehouseId());
	
	_baseCurrencyId = StringUtil.filterNULL(response.getRecord().getBaseCurrencyId());
	_baseCurrencyName = StringUtil.filterNULL(response.getRecord().getBaseCurrency());
	
	_isShowCurrency = StringUtil.toBoolean(response.getRecord().getIsShowCurrency(), false);
	_isShowTax = StringUtil.toBoolean(response.getRecord().getIsShowTax(), false);
	_taxAmount = StringUtil.filterNULL(response.getRecord().getRevenueItemTax());
	_isShowProduct = StringUtil.toBoolean(response.getRecord().getIsShowProduct(), false);
	_isShowRevenueType = StringUtil.toBoolean(response.getRecord()
				.getIsShowRevenueType(), false);
	_isShowWareHouse = StringUtil.toBoolean(response.getRecord()
			.getIsShowWareHouse(), false);
	_includeTax = setIsIncludeTax(StringUtil.filterNULL(response
		.getRecord().getIsIncludeTax()));
	_isShowProductCost = StringUtil
		.toBoolean(response.getRecord().getIsShowProductCost(), false);
	_isShowGpRate = StringUtil
		.toBoolean(response.getRecord().getIsShowGpRate(), false);
	// Missing or non-numeric decimal settings default to 4 here, not to the class defaults of 2.
	_decimalPlaces = StringUtil.toInt(response.getRecord()
		.getDecimalPlaces(), 4);
	_periodDigit = StringUtil.toInt(response.getRecord().getPeriodDigit(),
		4);
	// The validation patterns must be rewritten before the form is built, because the builders
	// read the layout list passed to them.
	setDecimalDigits(_decimalPlaces, _periodDigit);

	String currencyRate = StringUtil.filterNULL(response.getRecord()
		.getIsUDCurrencyRate());
	// The escaped character, "true" or "Yes" turn the user-defined rate on; this is the same test
	// that setIsIncludeTax uses.
	if (currencyRate.equals("\u662f") || currencyRate.equals("true")
		|| currencyRate.equals("Yes")) {
	    _isShowCurrencyRate = true;
	} else {
	    _isShowCurrencyRate = false;
	}
	
	// A number is reformatted only when its fraction length differs from the configured places.
	// With 2 places, "100.5" is reformatted while "100.50" is kept. The result is written back
	// into the record, so the form shows it.
	String periodAmount = response.getRecord().getPeriodAmount();
	if (!StringUtil.isEmpty(periodAmount)
		&& !isDecimalPlaces(periodAmount, _decimalPlaces)) {
	    response.getRecord().setPeriodAmount(
		    StringUtil.formatNumber(StringUtil.toString(periodAmount),
			    _decimalPlaces, _decimalPlaces, true));
	}
	
	String amount = response.getRecord().getAmount();
	if (!StringUtil.isEmpty(amount)
		&& !isDecimalPlaces(amount, _decimalPlaces)) {
	    response.getRecord().setAmount(
		    StringUtil.formatNumber(StringUtil.toString(amount),
			    _decimalPlaces, _decimalPlaces, true));
	}
	
	String unitCost = response.getRecord().getUnitCost();
	if (!StringUtil.isEmpty(unitCost)
		&& !isDecimalPlaces(unitCost, _decimalPlaces)) {
	    response.getRecord().setUnitCost(
		    StringUtil.formatNumber(StringUtil.toString(unitCost),
			    _decimalPlaces, _decimalPlaces, true));
	}
	
	String periods = response.getRecord().getPeriods();
	if (!StringUtil.isEmpty(periods)
		&& !isDecimalPlaces(periods, _periodDigit)) {
	    response.getRecord().setPeriods(
		    StringUtil.formatNumber(StringUtil.toString(periods),
			    _periodDigit, _periodDigit, true));
	}
	
	String discountRate = response.getRecord().getDiscountRate();
	if (!StringUtil.isEmpty(discountRate)) {
	    double rate = StringUtil.toDouble(discountRate, -1);
	    if (rate > 100 || rate < 0) {
		response.getRecord().setDiscountRate("0.00");
	    }
	}
	// Takes the stored rate, or 0 when it does not parse. The save listener and resetAmountMethod
	// check this value against 100.
	_discountRate = StringUtil.toDouble(response.getRecord()
		.getDiscountRate(), 0);
	
	isEditing = isEditStatus;
	// The edit button shows only for an existing item viewed read-only whose record allows
	// editing. Delete is offered in the menu unless the record forbids it; a missing flag counts
	// as allowed.
	boolean isEdit = StringUtil.toBoolean(response.getRecord()
		.getEditAllowed(), false);
		setPopupwindowMenu(StringUtil.toBoolean(response.getRecord()
			.getDeleteAllowed(), true));

		if (isAdd) {
		    _actionButton.setVisibility(View.INVISIBLE);
		} else if (isEditing) {
			_actionButton.setVisibility(View.INVISIBLE);
		} else if (isEdit) {
			_actionButton.setVisibility(View.VISIBLE);
		} else {
			_actionButton.setVisibility(View.INVISIBLE);
	    }
	
	    if (_contentView != null) {
		// Each call rebuilds every field view from scratch, so the old views are removed first.
		_contentView.removeAllViews();
	    }

	// Fields hidden when product cost or gross profit rate is not shown
	String[] specialLayout = null;

		// Without product cost, all five cost and profit fields are excluded from the build. With
		// cost but no gross profit rate, only the two profit fields are excluded. A null list
		// excludes nothing.
		if (!_isShowProductCost) {
			specialLayout = new String[]{ContractRevenueItemIds.COSTMETHOD_ID.getId(),
					ContractRevenueItemIds.UNITCOST_ID.getId(),
					ContractRevenueItemIds.TOTALCOST_ID.getId(),
					ContractRevenueItemIds.GROSSPROFIT_ID.getId(),
					ContractRevenueItemIds.GPRATE_ID.getId()};
		} else {
			if (!_isShowGpRate) {
				specialLayout = new String[]{ContractRevenueItemIds.GROSSPROFIT_ID.getId(),
						ContractRevenueItemIds.GPRATE_ID.getId()};
		    }
		}
		if (_layoutListener != null) {
			_scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(_layoutListener);
			_layoutListener = null;
		}
		if (isEditStatus) {
			// In edit mode the helper builds editable fields with this activity as the
			// value-change listener. Its reference listener takes the single-selection and
			// empty-allowed field lists from the layout and routes the four special fields to
			// _specialVar.
			_bottomSaveBar.setVisibility(View.VISIBLE);
			// 8 is the request code used for reference selection results
			ViewUtil.getContentpage4Edit(null, _contentView, _layOutList,
					response.getRecord(), this, null, this, ExtendFieldLayoutHelper
					.getRefreenceFieldListener(ContractRevenueItemActivity.this,
					    _contentView, 8,
					    ExtendFieldLayoutHelper
						    .getIsSingleSelectionIds(_layOutList),
					    null, null,
					    ExtendFieldLayoutHelper
						    .getCanBeSelectEmptyId(_layOutList),
					    null, null, _specialVar), specialLayout,
					    "", true, true);

		// Keyboard state is inferred from layout changes. A shown-then-hidden cycle triggers one
		// recalculation, so derived fields update after the user finishes typing rather than on
		// each keystroke.
		_layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			    @Override
			    public void onGlobalLayout() {

					// Recalculate prices once the keyboard is hidden
					if (isKeyboardShown(_scrollView)) {
					    _keyBoardShown = true;
					} else {
					if (_keyBoardShown) {
					    _keyBoardShown = false;
					    resetAllPrice();
					}
					}
			    }
			};
		_scrollView.getViewTreeObserver().addOnGlobalLayoutListener(_layoutListener);
		} else {
			_bottomSaveBar.setVisibility(View.GONE);
		// Read-only mode builds display fields. The compute tax field acts as a link only when the
		// stored tax is above zero, and it opens the tax page read-only without waiting for a
		// result.
		ViewUtil.getPageContent4View(null, _contentView, _layOutList,
			response.getRecord(), this, specialLayout, "", true,
			true, new Reference.CallBackForReference() {

			    @Override
			    public List<String> setNeedFieldIds() {

				List<String> list = new ArrayList<String>();

				if (StringUtil.toDouble(_taxAmount, 0) > 0) {
				    list.add(ContractRevenueItemIds.COMPUTE_TAX_ID
					    .getId());
				}
				return list;
			    }

			    @Override
			    public void OnClick(String Id) {

				Intent intent = new Intent(
					ContractRevenueItemActivity.this,
					TaxActivity.class);
				intent.putExtra("isEditStatus", false);
				intent.putExtra("isShowDescription", false);
				intent.putExtra("titleValue", getString(R.string.sales_taxs));
				
				intent.putExtra("ownerType", "DealRevenue");
				intent.putExtra("ownerId",_revenueId);
				intent.putExtra("TaxIds",_taxIds);
				ViewFormField amountFormField = (ViewFormField) _contentView
					.findViewWithTag(ContractRevenueItemIds.AMOUNT_ID
						.getId());
				if (amountFormField != null) {
				    intent.putExtra("defaultAmount", StringUtil.toDouble(
					    amountFormField.getValue(), 0));
				}
				intent.putExtra("isIncludeTax", _includeTax);
				startActivity(intent);
			    }
			});

	}

	// These visibility rules run after the build, because they look up the freshly created views
	// by tag.
	setFieldLayoutVisible(ContractRevenueItemIds.RI_CURRENCY_ID.getId(),
		_isShowCurrency ? View.VISIBLE : View.GONE);

	setViewVisibleForCurrency();

	setFieldLayoutVisible(
		ContractRevenueItemIds.REVENUE_TYPE_NAME_ID.getId(),
		_isShowRevenueType ? View.VISIBLE : View.GONE);

	setFieldLayoutVisible(ContractRevenueItemIds.IS_INCLUDE_TAX_ID.getId(),
		_isShowTax ? View.VISIBLE : View.GONE);
	setFieldLayoutVisible(ContractRevenueItemIds.COMPUTE_TAX_ID.getId(),
		_isShowTax ? View.VISIBLE : View.GONE);

	setFieldLayoutVisible(ContractRevenueItemIds.PRODUCT_NAME_ID.getId(),
		_isShowProduct ? View.VISIBLE : View.GONE);
	// Product-related fields follow the record's product name and id, which the tracked fields
	// were also set from at the top of this method.
	setProductAboutViewVisibility(response.getRecord().getProductName(),response.getRecord().getProductId());
	// Special for Layout
	resetAmountMethod();
	resetCostMethod(false);
	setSpecialVisibleForRate(response);
	setSpecialVisibleForNegative(ContractRevenueItemIds.PERIOD_AMOUNT_ID.getId(), ContractRevenueItemIds.DISCOUNT_AMOUNT_ID.getId(),
			ContractRevenueItemIds.AMOUNT_ID.getId(), ContractRevenueItemIds.GROSSPROFIT_ID.getId(), ContractRevenueItemIds.GPRATE_ID.getId());

	// Setting unit
	setUnit(ContractRevenueItemIds.GPRATE_ID.getId(), "%", View.VISIBLE);
    }

	
    /**
     * Rewrites the validation patterns in the layout list for period amount, amount, unit cost and
     * periods. The ddigits suffix follows the argument: with 3 decimal places, for example, the
     * period amount pattern ends in ddigits=3. The rest of each pattern is fixed here.
     */
    private void setDecimalDigits(int decimalDigits, int periodDigit) {

	if (_layOutList != null && _layOutList.size() > 0) {
	    for (int i = 0; i < _layOutList.size(); i++) {
		CommonLayOut layOut = (CommonLayOut) _layOutList.get(i);
		if (layOut.getFieldId().equals(
			ContractRevenueItemIds.PERIOD_AMOUNT_ID.getId())) {
		    layOut.setValidatePattern("notnull|negative=true|rupto=false|idigits=16|ddigits="
			    + decimalDigits);
		}
		if (layOut.getFieldId().equals(
			ContractRevenueItemIds.AMOUNT_ID.getId())) {
		    layOut.setValidatePattern("rupto=false|negative=true|idigits=19|ddigits="
			    + decimalDigits);
		}
		if (layOut.getFieldId().equals(
			ContractRevenueItemIds.UNITCOST_ID.getId())) {
		    layOut.setValidatePattern("rupto=false|idigits=16|ddigits="
			    + decimalDigits);
		}
		if (layOut.getFieldId()
			.equals(ContractRevenueItemIds.PERIODS_ID.getId())) {
		    layOut.setValidatePattern("notnull|rupto=false|idigits=10|ddigits="
			    + periodDigit);
		}
	    }
	}
    }

    /**
     * Unit type and ship group are shown only when the product field is shown and both the product
     * name and id are present. The warehouse additionally needs the warehouse flag. Clearing the
     * product hides all three.
     */
    private void setProductAboutViewVisibility(String productName, String productId) {
	if (_isShowProduct) {
	    if (!StringUtil.isEmpty(productName)
		    && !StringUtil.isEmpty(productId)) {
		_isShowProductAbout = true;
	    } else {
		_isShowProductAbout = false;
	    }
	} else {
	    _isShowProductAbout = false;
	}

	if (_isShowProductAbout) {
	    setFieldLayoutVisible(ContractRevenueItemIds.UNIT_TYPE_ID.getId(),
		    View.VISIBLE);
	    setFieldLayoutVisible(
		    ContractRevenueItemIds.SHIP_GROUP_NAME_ID.getId(),
		    View.VISIBLE);
	    setFieldLayoutVisible(ContractRevenueItemIds.WARE_HOUSE_ID.getId(),
		    _isShowWareHouse ? View.VISIBLE : View.GONE);
	    } else {
		    setFieldLayoutVisible(ContractRevenueItemIds.UNIT_TYPE_ID.getId(),
			    View.GONE);
		setFieldLayoutVisible(
			ContractRevenueItemIds.SHIP_GROUP_NAME_ID.getId(),
			View.GONE);
		setFieldLayoutVisible(ContractRevenueItemIds.WARE_HOUSE_ID.getId(),
			View.GONE);
	}
    }

    /**
     * Applies a product check reply to the form, but only in edit mode. Each part is written only
     * when its field exists, and the tracked unit and currency ids are updated together with the
     * names shown.
     */
    private void resetProductInfo(ContractProductInfoResponse response) {

    if (response == null || response.getProductRecord() == null
		|| !isEditing)
	return;

	ContractProductInfoRecord record = response.getProductRecord();
    FormFieldLayout unitTypeLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.UNIT_TYPE_ID.getId());
    FormFieldLayout currencyLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.RI_CURRENCY_ID.getId());
    FormFieldLayout periodAmountLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.PERIOD_AMOUNT_ID.getId());
    FormFieldLayout periodsLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.PERIODS_ID.getId());
    FormFieldLayout discountRateLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.DISCOUNT_RATE_ID.getId());

	if (unitTypeLayout != null) {
	    _unitTypeId = StringUtil.filterNULL(record.getUnitId());
	    unitTypeLayout.setValue(StringUtil.filterNULL(record.getUnit()));
    }

	if (currencyLayout != null) {
	    _currencyId = StringUtil.filterNULL(record.getCurrencyId());
	    currencyLayout
		    .setValue(StringUtil.filterNULL(record.getCurrency()));
    }

	if (periodAmountLayout != null) {
		String amountValue = StringUtil.filterNULL(record.getAmount())
			.replace(",", "");
	    periodAmountLayout.setValue(StringUtil.formatNumber(amountValue,
		    _decimalPlaces, _decimalPlaces, true));
    }

	if (periodsLayout != null) {
	    // The product's digit count replaces _periodDigit, defaulting to 2 when missing or not a
	    // number. The periods edit text then gets a new watcher built for that count in place of
	    // the old one.
	    _periodDigit = StringUtil.toInt(
		    StringUtil.filterNULL(record.getPcsDigit()).replace(",",
			    ""), 2);

	    View valueView = periodsLayout.getFieldValue().getCurrentView();
	    // On first use, the watcher the field installed itself is adopted, so it is the one
	    // removed below.
	    if (_textWatcher == null) {
			_textWatcher = periodsLayout.getFieldValue()
				.getDynamicFloatTextWatcher();
	}
	    if (valueView != null && valueView instanceof EditText) {
		EditText editText = (EditText) valueView;
		if (_textWatcher != null) {
		    editText.removeTextChangedListener(_textWatcher);
		}
		_textWatcher = new DynamicFloatTextWatcher(editText, false,
			false, 10, _periodDigit);
		editText.addTextChangedListener(_textWatcher);
	    }
	}

	if (discountRateLayout != null) {
	FormFieldLayout amountMethodLayout = (FormFieldLayout) _contentView
			.findViewWithTag(ContractRevenueItemIds.AMOUNT_METHOD_ID.getId());
	boolean allowDiscount = StringUtil.toBoolean(
		record.getAllowDiscount(), false);
	// The discount is taken from the product only in Rate mode. A product that does not allow
	// discount forces the rate to 0; a rate that does not parse leaves the field unchanged.
	if (amountMethodLayout != null
		&& AMOUNT_METHOD_RATE.equalsIgnoreCase(amountMethodLayout
			.getValue())) {
		    
	    String discountRate = StringUtil.filterNULL(
		    record.getDiscountRate()).replace(",", "");
	    if (allowDiscount) {
				if (!StringUtil.isEmpty(discountRate)
					&& isDouble(discountRate)) {
				discountRateLayout.setValue(StringUtil.formatNumber(
					StringUtil.toString(discountRate),
					2, 2, true));
	    }
	    } else {
		discountRateLayout.setValue("0");
	    }
	}
    }

	if (_isShowProductCost) {
		FormFieldLayout methodLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.COSTMETHOD_ID.getId());
	    FormFieldLayout unitCostLayout = (FormFieldLayout) _contentView
		    .findViewWithTag(ContractRevenueItemIds.UNITCOST_ID.getId());
	    if (methodLayout != null && unitCostLayout != null) {
		    String unitCost = StringUtil
			    .filterNULL(record.getUnitCost()).replace(",", "");
		    // A non-zero product unit cost switches the cost method to ByProduct and fills the
		    // cost. A zero or missing cost leaves both the method and the cost as they were.
		    if (StringUtil.toDouble(unitCost, 0) != 0) {
			methodLayout.setValue(COSTMETHOD_BYPRODUCT);
			unitCostLayout.setValue(StringUtil.formatNumber(
				StringUtil.toString(unitCost), _decimalPlaces,
				_decimalPlaces, true));
	    }
	}
    }
    }

    /**
     * Rate mode makes the discount rate editable and locks the amount; Amount mode does the
     * reverse. A rate above 100 left from Amount mode, such as 150 from period amount 100, 1
     * period and amount -50, is reset to 0 when switching to Rate, then recalculated and reported
     * as an error.
     */
    private void resetAmountMethod() {
    View amountMedhod = _contentView
		.findViewWithTag(ContractRevenueItemIds.AMOUNT_METHOD_ID.getId());
		if (amountMedhod != null && amountMedhod instanceof FormFieldLayout) {
	FormFieldLayout layout = (FormFieldLayout) amountMedhod;
	if (AMOUNT_METHOD_RATE.equalsIgnoreCase(layout.getValue())) {
	    // Rate
	    ViewUtil.setViewReadonly((FormFieldLayout) _contentView
		    .findViewWithTag(ContractRevenueItemIds.DISCOUNT_RATE_ID
			    .getId()), false);
	    ViewUtil.setViewReadonly((FormFieldLayout) _contentView
		    .findViewWithTag(ContractRevenueItemIds.AMOUNT_ID.getId()),
		    true);
			if (_discountRate > 100) {
		    _discountRate = 0;
		    FormFieldLayout discountRateLayout = (FormFieldLayout) _contentView
		    .findViewWithTag(ContractRevenueItemIds.DISCOUNT_RATE_ID
			    .getId());
				if (discountRateLayout != null) {
		    discountRateLayout.setValue("0.00");
	    }
		    resetAllPrice();
		    List<String> errorList = new ArrayList<String>();
		    errorList.add(getString(R.string.rate_notcan_morethan_one_hundred));
		    showErrorMsg(errorList);
	    }
	} else if (AMOUNT_METHOD_AMOUNT.equalsIgnoreCase(layout.getValue())) {
	    // Amount
	    ViewUtil.setViewReadonly((FormFieldLayout) _contentView
		    .findViewWithTag(ContractRevenueItemIds.DISCOUNT_RATE_ID
			    .getId()), true);
	    ViewUtil.setViewReadonly((FormFieldLayout) _contentView
		    .findViewWithTag(ContractRevenueItemIds.AMOUNT_ID.getId()),
		    false);
	}

    }
    }

    /**
     * ByProduct locks the unit cost, and ByMe unlocks it. With isReset, as on a user change,
     * ByProduct refetches the cost through the product check (type 11) when a product is named;
     * otherwise it sets the cost to 0 and recalculates at once.
     */
    private void resetCostMethod(boolean isReset) {

	View costMethod = _contentView
		.findViewWithTag(ContractRevenueItemIds.COSTMETHOD_ID.getId());
	if (costMethod != null && costMethod instanceof FormFieldLayout) {
	    FormFieldLayout layout = (FormFieldLayout) costMethod;
	    if (COSTMETHOD_BYPRODUCT.equalsIgnoreCase(layout.getValue())) {
	    // By Product
		ViewUtil.setViewReadonly((FormFieldLayout) _contentView
			.findViewWithTag(ContractRevenueItemIds.UNITCOST_ID
				.getId()), true);
		if (isReset) {
				if (!StringUtil.isEmpty(_productName)) {
		    requestByXML(11);
				} else {
		    resetUnitCost("0");
		    resetAllPrice();
		}
	    }
		} else if (COSTMETHOD_BYME.equalsIgnoreCase(layout.getValue())) {
	    // By Me
		    ViewUtil.setViewReadonly((FormFieldLayout) _contentView
		    .findViewWithTag(ContractRevenueItemIds.UNITCOST_ID
			    .getId()), false);
	}
    }
    }

    /**
     * Reads the current field values, with absent or non-numeric fields counting as 0, and
     * recomputes the derived amounts for the active amount method. It then writes every value back
     * formatted and refreshes the negative-discount prompt and the colours.
     */
    private void resetAllPrice() {
    FormFieldLayout periodAmountLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.PERIOD_AMOUNT_ID.getId());
    FormFieldLayout periodsLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.PERIODS_ID.getId());
    FormFieldLayout amountMethodLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.AMOUNT_METHOD_ID.getId());
    FormFieldLayout discountRateLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.DISCOUNT_RATE_ID.getId());
    FormFieldLayout discountAmountLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.DISCOUNT_AMOUNT_ID
			.getId());
    FormFieldLayout amountLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.AMOUNT_ID.getId());
    FormFieldLayout computeTaxLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.COMPUTE_TAX_ID.getId());
    FormFieldLayout costMethodLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.COSTMETHOD_ID.getId());
    FormFieldLayout unitCostLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.UNITCOST_ID.getId());
    FormFieldLayout totalCostLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.TOTALCOST_ID.getId());
    FormFieldLayout grossProfitLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.GROSSPROFIT_ID.getId());
    FormFieldLayout gpRateLayout = (FormFieldLayout) _contentView
		.findViewWithTag(ContractRevenueItemIds.GPRATE_ID.getId());

    // Defaults for absent fields. With no amount method field, the calculation runs in Rate mode.
    String periodAmountValue = "0";
    String periodsValue = "0";
    String amountMethodValue = AMOUNT_METHOD_RATE;
    String discountRateValue = "0";
    String discountAmountValue = "0";
    String amountValue = "0";
    String computeTaxValue = "0";
    String unitCostValue = "";
	if (periodAmountLayout != null) {
	    periodAmountValue = getViewValue(periodAmountLayout, "0");
	}
	if (periodsLayout != null) {
	    periodsValue = getViewValue(periodsLayout, "0");
	}
	if (amountMethodLayout != null) {
	    amountMethodValue = amountMethodLayout.getValue();
    }
	if (discountRateLayout != null) {
	    discountRateValue = getViewValue(discountRateLayout, "0");
	}
	if (discountAmountLayout != null) {
	    discountAmountValue = getViewValue(discountAmountLayout, "0");
	}
	if (amountLayout != null) {
	    amountValue = getViewValue(amountLayout, "0");
	}
	if (computeTaxLayout != null) {
	    computeTaxValue = getViewValue(computeTaxLayout, "0");
	}
	if (costMethodLayout != null) {
	    costMethodLayout.getValue();
	}
	if (unitCostLayout != null) {
	    unitCostValue = getViewValue(unitCostLayout, "0");
	}
	if (totalCostLayout != null) {
	    getViewValue(totalCostLayout, "0");
	}
	if (grossProfitLayout != null) {
	    getViewValue(grossProfitLayout, "0");
    }
	if (gpRateLayout != null) {
	    getViewValue(gpRateLayout, "0");
    }

    double periodAmount = StringUtil.toDouble(periodAmountValue, 0);
    double periods = StringUtil.toDouble(periodsValue, 0);
    double discountRate = StringUtil.toDouble(discountRateValue, 0);
    double discountAmount = StringUtil.toDouble(discountAmountValue, 0);
    double amount = StringUtil.toDouble(amountValue, 0);
    double computeTax = StringUtil.toDouble(computeTaxValue, 0);
    double unitCost = StringUtil.toDouble(unitCostValue, 0);
    double totalCost = StringUtil.toDouble(unitCostValue, 0);
    double grossProfit = StringUtil.toDouble(unitCostValue, 0);
    double gpRate = StringUtil.toDouble(unitCostValue, 0);

	boolean isNegativeForDiscount = false;

	// Rate mode: period amount 100, 3 periods and a 10% rate give a discounted period amount of 90
	// and an amount of 270.
	if (AMOUNT_METHOD_RATE.equalsIgnoreCase(amountMethodValue)) {
	    discountAmount = periodAmount * (1 - discountRate / 100);
	    amount = periodAmount * periods * (1 - discountRate / 100);
	} else if (AMOUNT_METHOD_AMOUNT.equalsIgnoreCase(amountMethodValue)) {
	    discountAmount = 0 == periods ? periodAmount : amount / periods;
	    double periodAmountPlus = periodAmount * periods;
		// With no base to compare against, a non-zero amount is flagged as a negative discount at
		// rate 0, while a zero amount counts as a full 100% discount.
		if (periodAmountPlus == 0) {

			if (amount != 0) {
			discountRate = 0;
			isNegativeForDiscount = true;
		} else {
			discountRate = 100;
		}

	    } else {
			discountRate = (1 - amount / periodAmountPlus) * 100;
			// An amount of 330 against a base of 300 gives -10; this is flagged and shown as 0,
			// with the prompt replacing the percent unit.
			if (discountRate < 0) {
			isNegativeForDiscount = true;
				discountRate = 0;
	    }
	    }
			// Only Amount mode stores the derived rate, so the save check against 100 sees it.
			_discountRate = discountRate;
	}

	boolean gpRateIsNA = false;
	// Cost figures are computed only when product cost is shown: unit cost 50 over 3 periods gives
	// a total cost of 150. With an amount of 270 and no tax, gross profit is 120 and the rate is
	// 120/270 * 100 = 44.44.
	if (_isShowProductCost) {

	    totalCost = unitCost * periods;
	    if (_isShowGpRate) {
			// When tax is included in the amount, it is removed from both the profit and the base
			// of the rate.
			grossProfit = _includeTax ? amount - totalCost - computeTax
					: amount - totalCost;
		if (amount == 0) {
		    gpRateIsNA = true;
			} else {
				if (_includeTax) {
				gpRate = grossProfit / (amount - computeTax) * 100;
			} else {
				gpRate = grossProfit / amount * 100;
		    }
			}
	    }
	}

	setViewValue(periodAmountLayout, StringUtil.formatNumber(
		StringUtil.toString(periodAmount), _decimalPlaces,
		_decimalPlaces, true));

	setViewValue(periodsLayout, StringUtil.formatNumber(
		StringUtil.toString(periods), _periodDigit, _periodDigit, true));

	setViewValue(discountRateLayout, StringUtil.formatNumber(
		StringUtil.toString(discountRate), 2, 2, true));
	setViewValue(discountAmountLayout, StringUtil.formatNumber(
		StringUtil.toString(discountAmount), _decimalPlaces,
		_decimalPlaces, true));
	setViewValue(amountLayout, StringUtil.formatNumber(
		StringUtil.toString(amount), _decimalPlaces, _decimalPlaces,
		true));
	setViewValue(computeTaxLayout, StringUtil.formatNumber(
		StringUtil.toString(computeTax), _decimalPlaces,
		_decimalPlaces, true));
	setViewValue(unitCostLayout, StringUtil.formatNumber(
		StringUtil.toString(unitCost), _decimalPlaces, _decimalPlaces,
		true));
	setViewValue(totalCostLayout, StringUtil.formatNumber(
		StringUtil.toString(totalCost), _decimalPlaces, _decimalPlaces,
		true));
	setViewValue(grossProfitLayout, StringUtil.formatNumber(
		StringUtil.toString(grossProfit), _decimalPlaces,
		_decimalPlaces, true));
	// An amount of 0 gives no basis for a rate, so "N/A" is shown instead of dividing by zero.
	if (gpRateIsNA) {
	    gpRateLayout.setValue("N/A");
	} else {
	    setViewValue(gpRateLayout, StringUtil.formatNumber(
		    StringUtil.toString(gpRate), 2, 2, true));
	}


	// The negative state comes from this recalculation, not from the record, so the prompt follows
	// what the user typed.
	setSpecialVisibleForRate(isNegativeForDiscount);
	setSpecialVisibleForNegative(ContractRevenueItemIds.PERIOD_AMOUNT_ID.getId(), ContractRevenueItemIds.DISCOUNT_AMOUNT_ID.getId(),
			ContractRevenueItemIds.AMOUNT_ID.getId(), ContractRevenueItemIds.GROSSPROFIT_ID.getId(), ContractRevenueItemIds.GPRATE_ID.getId());
    }


    /**
     * Derives the negative-discount state from the stored record: the amount is compared with
     * period amount times periods. A zero base with a non-zero amount, or an amount above the
     * base, counts as negative.
     */
    private void setSpecialVisibleForRate(ContractRevenueInfoResponse response) {
		double amountValue = StringUtil.toDouble(response.getRecord().getAmount(), 0);
		double periodAmount = StringUtil.toDouble(response.getRecord().getPeriodAmount(), 0)
				* StringUtil.toDouble(response.getRecord().getPeriods(), 0);
    	boolean isNegative = false;
		if (periodAmount == 0) {
		    if (amountValue != 0) {
		    isNegative = true;
	    }
			} else {
				double discountRate = 1 - (amountValue / periodAmount);
	    	if (discountRate < 0) {
			isNegative = true;
		}
	    }
	    setSpecialVisibleForRate(isNegative);
    }

    /**
     * When the discount is negative, hides the % unit on the rate field and shows "N/A" plus a
     * prompt in red. Editable fields show this through their read-only text; display fields also
     * get it set as their value. Otherwise the normal text colour is restored.
     */
    private void setSpecialVisibleForRate(boolean isNegative) {
	setUnit(ContractRevenueItemIds.DISCOUNT_RATE_ID.getId(), "%",
		isNegative ? View.GONE : View.VISIBLE);

	View discountRate = _contentView
		.findViewWithTag(ContractRevenueItemIds.DISCOUNT_RATE_ID.getId());
	if (discountRate != null && discountRate instanceof FormFieldLayout) {
	    FormFieldLayout layout = (FormFieldLayout) discountRate;
	    String errorPrompt = "N/A "
		    + getResources().getString(
			    R.string.revenue_item_discount_prompt);
	    TextView readOnlyText = layout.getReadOnlyText();
	    if (readOnlyText != null && readOnlyText instanceof TextView) {
		if (isNegative) {
		    SpannableString span = StringUtil
			    .getMinorChangeTextString(
				    errorPrompt,
				    getResources()
					    .getString(
						    R.string.revenue_item_discount_prompt),
				    R.style.red_text);
		    readOnlyText.setText(span,
			    TextView.BufferType.NORMAL);
		} else {
		    readOnlyText.setTextColor(getResources()
			    .getColor(R.color.cor11));
		}
	    }
	} else {
	    if (discountRate != null && discountRate instanceof ViewFormField) {
		ViewFormField viewField = (ViewFormField) discountRate;
		String errorPrompt = "N/A "
			+ getResources().getString(
				R.string.revenue_item_discount_prompt);
		View textView = viewField.getValueField();
		if (textView != null && textView instanceof TextView) {
		    if (isNegative) {
			viewField.setValue(errorPrompt);
			SpannableString span = StringUtil
				.getMinorChangeTextString(
					errorPrompt,
					getResources()
						.getString(
							R.string.revenue_item_discount_prompt),
					R.style.red_text);
			((TextView) textView).setText(span,
				TextView.BufferType.NORMAL);
		    } else {
			((TextView) textView).setTextColor(getResources()
				.getColor(R.color.cor11));
		    }
		}
	    }
	}
    }

    /**
     * Returns the value of either field type, and the default only when the view is null or of
     * another type. An empty field value is returned as is, and callers parse it with a fallback.
     */
    private String getViewValue(View view, String returnDefaultValue) {

	if (view == null) {
	    return returnDefaultValue;
	}
	if (view instanceof FormFieldLayout) {
	    return ((FormFieldLayout) view).getValue();
	}
	if (view instanceof ViewFormField) {
	    return ((ViewFormField) view).getValue();
	}
	return returnDefaultValue;
    }

    /**
     * Writes a value to either field type and does nothing for null or any other view, so absent
     * fields are skipped silently.
     */
    private void setViewValue(View view, String value) {
	if (view == null) {
	    return;
	}
	if (view instanceof FormFieldLayout) {
	    ((FormFieldLayout) view).setValue(value);
	} else if (view instanceof ViewFormField) {
	    ((ViewFormField) view).setValue(value);
	}
    }

     /**
      * Only results with code 200 are handled. Code 8 is a reference selection routed to
      * getRecords through the helper; code 1 is the tax page.
      */
     @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

	if (requestCode == 8
		&& 200 == resultCode) {
		ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentView,
		    _callBackForSetRecord);

	} else if (requestCode == 1
		&& 200 == resultCode) {
	    // The tax page returns the new total and the chosen tax ids. Both are kept for the next
	    // visit and for saving.
	    _taxAmount = data.getStringExtra("TaxAmount");
	    _taxIds = data.getStringExtra("TaxIds");

	    FormFieldLayout computeTaxLayout = (FormFieldLayout) _contentView
		    .findViewWithTag(ContractRevenueItemIds.COMPUTE_TAX_ID
			    .getId());
	    if (computeTaxLayout != null) {
		computeTaxLayout.setValue(_taxAmount);
		// The cached record takes the new tax so later re-renders show it. The flag makes a cancel
		// reload from the server rather than show this local change.
		_response.getRecord().setRevenueItemTax(_taxAmount);
		_updateTaxAmount = true;
		_request.setTaxIds(_taxIds);
		resetAllPrice();
	    }
	}
    }

    /**
     * Amount method and cost method changes reapply their read-only rules, and the cost method
     * change also refetches or resets the cost. The include-tax flag recalculates totals, and the
     * user-defined rate toggle shows or hides the rate field.
     */
    @Override
    public void onValueChanged(String fieldId, boolean isChecked) {
	if (ContractRevenueItemIds.AMOUNT_METHOD_ID.getId().equals(fieldId)) {
	    resetAmountMethod();
	} else if (ContractRevenueItemIds.COSTMETHOD_ID.getId().equals(fieldId)) {
	    resetCostMethod(true);
	} else if (ContractRevenueItemIds.IS_INCLUDE_TAX_ID.getId().equals(
		fieldId)) {
	    FormFieldLayout layout = (FormFieldLayout) _contentView
		    .findViewWithTag(ContractRevenueItemIds.IS_INCLUDE_TAX_ID
			    .getId());
	    if (layout != null) {
	    _includeTax = setIsIncludeTax(StringUtil
			    .filterNULL(layout.getValue()));
		resetAllPrice();
	    }
	} else if (ContractRevenueItemIds.ISUDCURRENCYRATE_ID.getId().equals(
		fieldId)) {
	    FormFieldLayout islayout = (FormFieldLayout) _contentView
		    .findViewWithTag(fieldId);
	    if (islayout != null) {
		_isShowCurrencyRate = StringUtil.toBoolean(islayout.getValue(),
			false);
		setFieldLayoutVisible(
			ContractRevenueItemIds.CURRENCYRATE_ID.getId(),
			_isShowCurrencyRate ? View.VISIBLE : View.GONE);
	    }
	}
    }

    /**
     * Treats the escaped character, "true" or "Yes" as true. The value must not be null, which is
     * why callers pass it through filterNULL.
     */
    private boolean setIsIncludeTax(String value) {
	return (value.equals("\u662f") || value.equals("true") || value
		.equals("Yes"));
    }

    /**
     * An empty or null layout list leaves the previous ids in place instead of clearing them.
     */
    public void setAllFiledId(List<CommonLayOut> layOutList) {

	if (layOutList == null || layOutList.size() <= 0)
	    return;

	_allFiledIdList.clear();
	for (LayOut layOut : layOutList) {
		_allFiledIdList.add(layOut.getFieldId());
	}
    }

    /**
     * Looks the title view up again if initView has not set it, so the title can be set at any
     * point.
     */
    private void SetTitle(String titleText) {
	if (_titleTv == null) {
		_titleTv = (TextView) findViewById(R.id.title);
	}
	if (_titleTv != null) {
	    _titleTv.setText(titleText);
	}
    }

    /**
     * While editing an existing item, back cancels the edit instead of closing the screen. After a
     * tax change it reloads the record (type 5); otherwise it re-renders the cached record
     * read-only. In view mode, or while adding, it closes the screen.
     */
    public void onLeftButtonClick(View view) {

	if (isEditing & !isAdd) {
		if (_updateTaxAmount) {
		    _updateTaxAmount = false;
				    requestByXML(5);
	    } else {
		showInfo(_response, false);
	    }
	} else {
	    finish();
	}
    }

    /**
     * The menu exists only after the first showInfo, and a tap while it is already open is
     * ignored.
     */
    public void onRightButtonClick(View view) {
		if (_popupwindowMenu == null || _popupwindowMenu.isShowing())
		return;
	    _popupwindowMenu.showPopupwindowMenu(view);
    }
    private void setPopupwindowMenu(boolean isDelete)  {
 	_popupwindowMenu = new PopupwindowMenu(getTopCenterList(isDelete), this, this);
    }

    /**
     * Item ids 1 (edit) and 2 (delete) must match the cases in onMenuItemClickListener. Delete
     * appears only when the record allows it.
     */
    protected ArrayList<TopMenuItem> getTopCenterList(boolean isDelete) {
    	ArrayList<TopMenuItem> datas = new ArrayList<TopMenuItem>();
	if (isDelete) {
		datas.add(new TopMenuItem(1,
			R.drawable.icon_menu_edit,
			getString(R.string.common_menu_edit)));
		datas.add(new TopMenuItem(2,
			R.drawable.icon_menu_delete,
			getString(R.string.common_menu_delete)));
	    } else {
		datas.add(new TopMenuItem(1,
			R.drawable.icon_menu_edit,
			getString(R.string.common_menu_edit)));
	    }
    	return datas;
    }

    /**
     * Edit re-renders the cached record editable without refetching it. Delete asks for
     * confirmation before sending the request.
     */
    @Override
    public void onMenuItemClickListener(int menuItemId) {

	switch (menuItemId) {
	case 1:
			isEditing = true;
			_actionButton.setVisibility(View.INVISIBLE);
	    showInfo(_response, true);
    	break;
	case 2:
	    showDeleteDialog();
	    break;
    	default:
    	    break;
    }
    }

    /**
     * Sets the unit label text and visibility on either field type; a null value goes through
     * filterNULL. Any exception from accessing the label is logged and ignored.
     */
    private void setUnit(String fieldId, String value, int visible) {
	if (_contentView != null) {
	    View view = _contentView.findViewWithTag(fieldId);
	    if (view != null) {
		try {
		    if (view instanceof FormFieldLayout) {
			((FormFieldLayout) view).getUnitLabel().setText(
				StringUtil.filterNULL(value));
			((FormFieldLayout) view).getUnitLabel().setVisibility(
				visible);
		    } else if (view instanceof ViewFormField) {
			((ViewFormField) view).getUnitLabel().setText(
				StringUtil.filterNULL(value));
			((ViewFormField) view).getUnitLabel().setVisibility(
				visible);
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }
	}
    }

    /**
     * Looks the field up by tag and ignores tags with no view, so rules for fields absent from the
     * layout do nothing.
     */
    private void setFieldLayoutVisible(String tag, int visible) {
	View view = _contentView.findViewWithTag(tag);
	if (view == null) {
	    return;
	} else {
	    view.setVisibility(visible);
	}
    }

	/**
	 * The dialog is created once and reused. Confirming sends the delete request (type 6), whose
	 * success closes the screen.
	 */
	private void showDeleteDialog() {
	if (_deleteDialog == null) {
	    _deleteDialog = UIComponentUtil.getDeleteDialog(this,
		new OnDeleteListener() {

		    @Override
		    public void onDelete(Object obj) {
			requestByXML(6);
		    }
		});

	}
	_deleteDialog.show();
    }

    /**
     * Reports whether the text parses as a double; "12.5" passes and "12,5" fails. The caller
     * strips grouping commas first.
     */
    private boolean isDouble(String value) {
	try {
	    Double.parseDouble(value);
	} catch (NumberFormatException ex) {
	    return false;
	}
	return true;
    }

    /**
     * True only for text with exactly one dot and exactly that many digits after it. With 2
     * places, "3.14" passes, while "3.1", "3" and "1.2.3" fail and are reformatted by showInfo.
     */
    private boolean isDecimalPlaces(String value, int decimalPlaces) {
	String[] format = null;
	if (StringUtil.isEmpty(value)) {
	    return false;
	}
	format = value.split("\\.");
	if (format.length == 2) {
	    if (decimalPlaces == format[1].length()) {
		return true;
	    } else {
		return false;
	    }
	} else {
	    return false;
	}
    }

    /**
     * Shows the rate toggle and rate field only when both the currency and base currency ids are
     * known and differ. The rate unit then reads base name, slash, item currency name, for example
     * USD/EUR. A matching currency hides both fields, and in edit mode it also turns the
     * user-defined rate off in the cached record and in the form.
     */
    private void setViewVisibleForCurrency() {

		if (_isShowCurrency) {
	    setFieldLayoutVisible(
			    ContractRevenueItemIds.ISUDCURRENCYRATE_ID.getId(),
		    View.GONE);
	    setFieldLayoutVisible(
			    ContractRevenueItemIds.CURRENCYRATE_ID.getId(),
		    View.GONE);
	    }

	if (!StringUtil.isEmpty(_currencyId)
		&& !StringUtil.isEmpty(_baseCurrencyId)) {
	    if (_currencyId.equalsIgnoreCase(_baseCurrencyId)) {
			setFieldLayoutVisible(
				ContractRevenueItemIds.ISUDCURRENCYRATE_ID.getId(),
				View.GONE);
			setFieldLayoutVisible(
				ContractRevenueItemIds.CURRENCYRATE_ID.getId(),
				View.GONE);
			_isShowCurrencyRate = false;

		if (isEditing) {
			FormFieldLayout isUdCurrencyRateLayout = (FormFieldLayout) _contentView
					.findViewWithTag(ContractRevenueItemIds.ISUDCURRENCYRATE_ID
				.getId());

		    _response.getRecord().setIsUDCurrencyRate("false");
		    if (isUdCurrencyRateLayout != null) {
			isUdCurrencyRateLayout.setValue("false");
		    }
		}
			} else {
				setFieldLayoutVisible(
					ContractRevenueItemIds.ISUDCURRENCYRATE_ID.getId(),
					View.VISIBLE);
				setFieldLayoutVisible(
					ContractRevenueItemIds.CURRENCYRATE_ID.getId(),
					_isShowCurrencyRate ? View.VISIBLE : View.GONE);
			String currencyName = _baseCurrencyName + "/" + _currencyName;
			setUnit(ContractRevenueItemIds.CURRENCYRATE_ID.getId(), currencyName,
				View.VISIBLE);
	    }
		} else {
			setFieldLayoutVisible(ContractRevenueItemIds.ISUDCURRENCYRATE_ID.getId(),
				View.GONE);
			setFieldLayoutVisible(ContractRevenueItemIds.CURRENCYRATE_ID.getId(),
				View.GONE);

    }
    }

    /**
     * Treats the keyboard as open when the visible frame ends more than 100 dp above the view's
     * bottom; at density 2 that means more than 200 pixels.
     */
    private boolean isKeyboardShown(View rootView) {
	Rect r = new Rect();
	rootView.getWindowVisibleDisplayFrame(r);

	DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();

	int heightDiff = rootView.getBottom() - r.bottom;

	return heightDiff > 100 * metrics.density;
    }

    /**
     * Colours each listed field's value, and its read-only text when present, with the warning
     * colour when the value parses below zero and with the normal colour otherwise. A tag with no
     * view is skipped, and the later tags in the list are still coloured.
     */
    private void setSpecialVisibleForNegative(String... filed){

    	if (filed == null || filed.length<=0)return;

    	for( int i =0; i<filed.length;i++){

    		View view = _contentView.findViewWithTag(filed[i]);

    		if(view==null) continue;

    	    String text = "";
    	    TextView formText = null;
		    View valueField = null;

    	    if (view instanceof FormFieldLayout) {
    	    	FormFieldLayout layout = (FormFieldLayout) view;
		    text = StringUtil.filterNULL(layout.getValue());
		    valueField = layout.getFieldValue().getCurrentView();
		    formText = layout.getReadOnlyText();
		    } else if (view instanceof ViewFormField) {
			ViewFormField layout2 = (ViewFormField) view;
		    text = StringUtil.filterNULL(layout2.getValue());
		    valueField = layout2.getValueField();
		}

		    // Negative values are shown in a warning color
		    if (valueField != null && valueField instanceof TextView) {

		    double temp = StringUtil.stringTodouble(text, true,0);

			if (temp < 0) {
				((TextView) valueField).setTextColor(getResources()
					.getColor(R.color.cor20));
		if(formText != null){
					formText.setTextColor(getResources().getColor(R.color.cor20));
		}
		    }else{
		((TextView) valueField).setTextColor(getResources().getColor(
				R.color.cor11));
		if(formText != null){
				    formText.setTextColor(getResources().getColor(R.color.cor11));
		}
		    }
	    }
    	}
    }

}
