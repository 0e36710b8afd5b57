/*
 * Shows and edits one line item of a sales order as a form of nine fixed fields, and returns the
 * whole item list to the caller with result code 200. onCreate reads the item list and position
 * from the incoming intent form, or creates a new item at index 0, and decides the edit flags. It
 * then builds the callbacks, the field layouts and finally the views, in that order. A chosen
 * product fills model and price, and the amount is kept at price times quantity. Saving may first
 * check the serial number with the server, then copies every field back into the shared item
 * object by reflection.
 */
package com.sollazo.imanage.salesorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.qrcode.model.QRMenu;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanSingle;
import com.sollazo.imanage.salesorder.fragment.SalesOrderItemFragment;
import com.sollazo.imanage.salesorder.intent.SalesOrderItemIntentForm;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.salesorder.ProductSerialNoInfoRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.salesorder.ProductSerialNoInfoRespone;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemInfo;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Passes itself to ViewUtil's page builders, but its onValueChanged does nothing, so field
 * reactions come from the quantity TextWatcher and the record callback instead.
 */
public class SalesOrderItemInfoActivity extends AbstractImanageActivity implements ValueChangeListener {
    private TextView _titleTV;
    private ViewGroup _contentView;
    private DisplayMetrics _dm;
    /**
     * Request code for the reference picker; onActivityResult hands results with this code and
     * result code 200 to ExtendFieldLayoutHelper.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 8;

    /**
     * Holds the nine CommonLayOut entries built by createLayout; updateViewData renders from it
     * and only rebuilds it, without rendering, when it is null.
     */
    private List _layOutList;
    /**
     * The item being edited is the same object held in _salesOrderItemInfoList, so save and delete
     * change it in place and then move it to index 0.
     */
    private SalesOrderItemInfo _salesOrderItemInfo;
    protected View _bottomSaveBar;
    /**
     * Starts as the item's product id in updateViewData and is replaced after a different product
     * is picked. save writes it back into the item, and the record callback compares against it to
     * ignore a re-pick of the same product.
     */
    private String _productId;
    /**
     * Chooses the editable form with save bar over the read-only view; onCreate sets it from
     * getEditAllowed, defaulting to false.
     */
    private boolean _canEdit = true;
    /**
     * Filled with every ItemInfoIds id in enum order; validation and the copy back into the item
     * both walk this list.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();
    /**
     * Kept so reQuantityTextWatcher attaches at most one watcher.
     */
    private TextWatcher quantityEtTW;
    /**
     * Every item of the order, returned in full on save or delete; never null after onCreate.
     */
    private List<SalesOrderItemInfo> _salesOrderItemInfoList;
    /**
     * Built by saveListener just before requestByXml sends it.
     */
    private ProductSerialNoInfoRequest _requestProductSerialCheck;

    /**
     * Each id is also the tag of its field's FormFieldLayout, which is how findViewWithTag and the
     * ViewUtil helpers locate a field.
     */
    private enum ItemInfoIds {
        QI_PRODUCT_NAME_ID("-1000001"), QI_PRODUCT_SERIAL_NO_ID("-1000002"), QI_PRODUCT_MODEL_ID("-1000003"), QI_GIFT_ID(
                "-1000004"), QI_PRICE_ID("-1000005"), QI_UNIT_QUOTE_ID("-1000006"), QI_QUANTITY_ID(
                "-1000007"), QI_CLIENT_COST_ID("-1000008"), QI_REMARK_SPAN_ID("-1000010");
        String id;

        ItemInfoIds(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }
    }

    /**
     * These identify the order and its currency and company; they come from the intent form and
     * are only used in the picker tag and the serial check request.
     */
    private String _currencyId;
    private String _companyId;
    private String _objId;
    private String _objType;
    private String _objItemType;
    /**
     * Title bar button wired to deleteListener; hidden until onCreate decides deletion is offered.
     */
    private View menuBtn1;
    /**
     * Empty for an item that has no item id yet; sent with the serial check.
     */
    private String _objItemId;
    /**
     * True only while the item has no product, which keeps the product field selectable.
     */
    private boolean _productCanEdit = true;
    /**
     * Whether the current product needs a serial number: it shows or hides the serial field, locks
     * quantity and makes save go through the server check.
     */
    boolean _isCurrentProductEnableSerialNo = false;
    private static final int METHOD_CHECK_PRODUCT_SERIAL = 1;
    private static final int REQUEST_CODE_GO_TO_QRCODE = 2;
    /**
     * The order matters: the item must exist before the flags are derived, SetCallBack must run
     * before updateViewData because _specialVar is passed into the field listener, and
     * createLayout must precede updateViewData or nothing is rendered.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.activity_sales_order_item_info);
        // Display metrics are handed to ViewUtil when the editable page is built.
        _dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(_dm);
        _titleTV = (TextView) this.findViewById(R.id.relativeLayout1).findViewById(R.id.title);
        ((TextView) this.findViewById(R.id.relativeLayout1).findViewById(R.id.rightButtonImage))
                .setBackgroundResource(R.drawable.icon_titlebar_delete);
        this.menuBtn1 = this.findViewById(R.id.relativeLayout1).findViewById(R.id.button3);
        this.menuBtn1.setVisibility(View.GONE);
        // The content container must be a LinearLayout or this cast throws.
        _contentView = (LinearLayout) this.findViewById(R.id.linearlayout1);

        // 保存工具条
        _bottomSaveBar = this.findViewById(R.id.saveBar);
        _bottomSaveBar.setVisibility(View.GONE);
        // 接收前面一个页面传过的数据
        IntentFormManager.getIntentForm(getIntent(), new IntentFormCheckCallBack<SalesOrderItemIntentForm>() {
            @Override
            public void OnIntentFormNotNull(SalesOrderItemIntentForm intentForm) {
                // Runs only when the intent carries a SalesOrderItemIntentForm; otherwise all
                // these fields stay null and a new item is created below.
                _currencyId = intentForm.getCurrencyId();
                _companyId = intentForm.getCompanyId();

                _objId = intentForm.getObjId();
                _objType = intentForm.getObjType();
                _objItemType = intentForm.getObjItemType();
                _salesOrderItemInfoList = intentForm.getSalesOrderItemInfoList();
                // A missing list is replaced so the new item can still be inserted and returned.
                if (_salesOrderItemInfoList == null) {
                    _salesOrderItemInfoList = new ArrayList<SalesOrderItemInfo>();
                }
                // A position that does not fit the list, e.g. 5 in a list of 3, throws, is caught
                // and leaves the item null, so the screen falls back to adding a new item.
                if(intentForm.getPosition() != null){
                    try{
                        _salesOrderItemInfo = _salesOrderItemInfoList.get(intentForm.getPosition());
                    }catch(Exception e){
                        _salesOrderItemInfo = null;
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void OnIntentFormNull() {
            }
        });
        // New item defaults: quantity "1.00", not a gift, serial flag from the field's current
        // false. It goes in at index 0 so the returned list contains it.
        if(this._salesOrderItemInfo ==null){
            _titleTV.setText(R.string.sales_order_item_info_title);
            this._salesOrderItemInfo = new SalesOrderItemInfo();
            this._salesOrderItemInfo.setAdd(true);
            this._salesOrderItemInfo.setQiProductSerialNoEnable(String.valueOf(this._isCurrentProductEnableSerialNo));
            this._salesOrderItemInfo.setQiQuantity("1.00");
            this._salesOrderItemInfo.setQiGift("false");
            // Reached when the intent form was absent and the callback never set the list.
            if(this._salesOrderItemInfoList == null){
                this._salesOrderItemInfoList = new ArrayList<SalesOrderItemInfo>();
            }
            this._salesOrderItemInfoList.add(0, this._salesOrderItemInfo);
        }
        // An item without an item id is always editable; its delete button appears only once a
        // product is set.
        if (StringUtil.isEmpty(this._salesOrderItemInfo.getItemId())) {
            this._salesOrderItemInfo.setEditAllowed("true");
            if (StringUtil.isEmpty(this._salesOrderItemInfo.getQiProductId()))
                this.menuBtn1.setVisibility(View.GONE);
            else
                this.menuBtn1.setVisibility(View.VISIBLE);
        }else{
            // An existing item offers delete only when its edit flag is true.
            this.menuBtn1.setVisibility(StringUtil.toBoolean(this._salesOrderItemInfo.getEditAllowed(),false)?View.VISIBLE:View.GONE);
        }
        this._productCanEdit =StringUtil.isEmpty(this._salesOrderItemInfo.getQiProductId());
        this._canEdit =
                StringUtil.toBoolean(this._salesOrderItemInfo.getEditAllowed(), false);
        this._objItemId = this._salesOrderItemInfo.getItemId();
        // Creates _specialVar and _callBackForSetRecord, which updateViewData and onActivityResult
        // rely on.
        this.SetCallBack();
        this.createLayout();
        this.updateViewData();
    }
    /**
     * Builds the nine field descriptors, stores them in _layOutList and refreshes _allFiledIdList;
     * the returned list is the same object.
     */
    private List<LayOut> createLayout() {
        List<LayOut> list = new ArrayList<LayOut>();
        // -1000001 REFREENCE 产品名称 qiProductName 1
        // -1000002 SCAN 产品序列号 qiProductSerialNo 1
        // -1000003 TEXT 产品型号 qiProductModel 1
        // -1000004 CHECKSWITCH 赠品 qiGift 1
        // -1000005 DYNAMICFLOAT 单价 qiPrice 1
        // -1000006 DYNAMICFLOAT 产品成交价 qiUnitQuote 1
        // -1000007 DYNAMICFLOAT 数量 qiQuantity 1
        // -1000008 TEXT 金额 qiClientCost 1
        // -1000010 REMARK 备注 qiRemarkSpan 1
        CommonLayOut simpleLayoutVO1 =
                ViewUtil.createSimpleLayout(ItemInfoIds.QI_PRODUCT_NAME_ID.getId(), "REFREENCE", "qiProductName",
                        R.string.simple_layout_sales_order_other_item_info_1, "1");
        // The product reference is required and single-choice, and its refObjName is what the
        // picker launch reads back from the row as objectType.
        simpleLayoutVO1.setIsMandatory("true");
        simpleLayoutVO1.setValidatePattern("notnull");
        simpleLayoutVO1.setIsSingleSelection("true");
        simpleLayoutVO1.setRefObjName("Product");
        CommonLayOut simpleLayoutVO2 =
                ViewUtil.createSimpleLayout(ItemInfoIds.QI_PRODUCT_SERIAL_NO_ID.getId(), "SCAN", "qiProductSerialNo",
                        R.string.simple_layout_sales_order_other_item_info_2, "1");
        // The serial field is also mandatory, though checkSerialNo hides and clears it for
        // products without serial numbers.
        simpleLayoutVO2.setIsMandatory("true");
        simpleLayoutVO2.setValidatePattern("notnull");
        CommonLayOut simpleLayoutVO3 =
                ViewUtil.createSimpleLayout(ItemInfoIds.QI_PRODUCT_MODEL_ID.getId(), "TEXT", "qiProductModel",
                        R.string.simple_layout_sales_order_other_item_info_3, "1");
        // Model is never typed; the record callback fills it from the chosen product.
        simpleLayoutVO3.setIsReadOnly("true");
        CommonLayOut simpleLayoutVO4 =
                ViewUtil.createSimpleLayout(ItemInfoIds.QI_GIFT_ID.getId(), "CHECKSWITCH", "qiGift",
                        R.string.simple_layout_sales_order_other_item_info_4, "1");
        CommonLayOut simpleLayoutVO5 =
                ViewUtil.createSimpleLayout(ItemInfoIds.QI_PRICE_ID.getId(), "DYNAMICFLOAT", "qiPrice",
                        R.string.simple_layout_sales_order_other_item_info_5, "1");
        // Both price fields are read-only and filled from the product's quote; checkCost reads
        // only the list price.
        simpleLayoutVO5.setValidatePattern("rupto=false|idigits=9|ddigits=2");
        simpleLayoutVO5.setIsReadOnly("true");
        CommonLayOut simpleLayoutVO6 =
                ViewUtil.createSimpleLayout(ItemInfoIds.QI_UNIT_QUOTE_ID.getId(), "DYNAMICFLOAT", "qiUnitQuote",
                        R.string.simple_layout_sales_order_other_item_info_6, "1");
        simpleLayoutVO6.setValidatePattern("rupto=false|idigits=9|ddigits=2");
        simpleLayoutVO6.setIsReadOnly("true");
        CommonLayOut simpleLayoutVO7 =
                ViewUtil.createSimpleLayout(ItemInfoIds.QI_QUANTITY_ID.getId(), "DYNAMICFLOAT", "qiQuantity",
                        R.string.simple_layout_sales_order_other_item_info_7, "1");
        // Quantity is the one numeric field left editable, unless checkSerialNo locks it.
        simpleLayoutVO7.setValidatePattern("rupto=false|idigits=9|ddigits=2");
        CommonLayOut simpleLayoutVO8 =
                ViewUtil.createSimpleLayout(ItemInfoIds.QI_CLIENT_COST_ID.getId(), "TEXT", "qiClientCost",
                        R.string.simple_layout_sales_order_other_item_info_8, "1");
        // Read-only amount, rewritten by checkCost.
        simpleLayoutVO8.setValidatePattern("rupto=false|idigits=9|ddigits=2");
        simpleLayoutVO8.setIsReadOnly("true");
        CommonLayOut simpleLayoutVO10 =
                ViewUtil.createSimpleLayout(ItemInfoIds.QI_REMARK_SPAN_ID.getId(), "REMARK", "qiRemarkSpan",
                        R.string.simple_layout_sales_order_other_item_info_9, "1");
        // 添加至总布局里
        list.add(simpleLayoutVO1);
        list.add(simpleLayoutVO2);
        list.add(simpleLayoutVO3);
        list.add(simpleLayoutVO4);
        list.add(simpleLayoutVO5);
        list.add(simpleLayoutVO6);
        list.add(simpleLayoutVO7);
        list.add(simpleLayoutVO8);
        list.add(simpleLayoutVO10);
        this._layOutList = list;
        // 收集所有字段id
        this._allFiledIdList.clear();
        for (ItemInfoIds id : ItemInfoIds.values()) {
            this._allFiledIdList.add(id.getId());
        }
        return list;
    }
    /**
     * Renders the form for the current item in edit or view mode and then applies the extra rules:
     * the gift and product locks, serial handling, the quantity watcher and the amount.
     */
    private void updateViewData() {
        // Without layouts this only builds them and returns, so no views appear until it is called
        // again.
        if (this._layOutList == null) {
            createLayout();
            return;
        }
        // onCreate always supplies an item, so this guards direct calls only.
        if (this._salesOrderItemInfo == null) {
            displayMessage(R.string.noRecords);
            return;
        }
        // A new item without a product keeps the title set in onCreate.
        if (!StringUtil.isEmpty(this._salesOrderItemInfo.getQiProductId()))
            this._titleTV.setText(this._salesOrderItemInfo.getQiProductName());


        menuBtn1.setOnClickListener(this.deleteListener);

        this._productId = this._salesOrderItemInfo.getQiProductId();
        if (this._contentView != null) {
            // Old rows are removed so a re-render does not stack duplicate fields.
            this._contentView.removeAllViews();
            if (this._canEdit) {
                this._bottomSaveBar.setVisibility(View.VISIBLE);
                this._bottomSaveBar.findViewById(R.id.button2).setOnClickListener(this.saveListener);
                // The reference listener is built from the layouts' single-selection and
                // may-be-empty ids plus _specialVar, so taps on the product and serial fields go
                // to specialListener.
                ViewUtil.getContentpage4Edit(null, this._contentView, this._layOutList, this._salesOrderItemInfo, this,
                        this._dm, this, ExtendFieldLayoutHelper.getRefreenceFieldListener(this, this._contentView,
                                REQUESTCODE_ONLINEACTIVITY, ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList), null, null,
                                ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList), null, null, this._specialVar));
            } else {
                this._bottomSaveBar.setVisibility(View.GONE);
                ViewUtil.getPageContent4View(null, this._contentView, this._layOutList, this._salesOrderItemInfo, this);
            }
            // Gift stays read-only in both modes.
            ViewUtil.setViewReadonly(this._contentView, ItemInfoIds.QI_GIFT_ID.getId(), true);
            ViewUtil.setViewReadonly(this._contentView, ItemInfoIds.QI_PRODUCT_NAME_ID.getId(), !this._productCanEdit);
            // Serial visibility and the quantity lock are applied before the watcher is attached
            // and before the amount is computed.
            _isCurrentProductEnableSerialNo = StringUtil.toBoolean(_salesOrderItemInfo.getQiProductSerialNoEnable(),false);
            checkSerialNo(_isCurrentProductEnableSerialNo);
            reQuantityTextWatcher();
            checkCost();
        }
    }
    /**
     * Amount is price times quantity, each parsed with 0 passed as the fallback, formatted to two
     * decimals; e.g. 12.5 × 3 gives "37.50".
     */
    private void checkCost(){
        double qiPrice = StringUtil.stringTodouble(ViewUtil.getValueByFieldId(
                _contentView, ItemInfoIds.QI_PRICE_ID.getId()), false, 0);
        double qiQuantity = StringUtil.stringTodouble(ViewUtil.getValueByFieldId(
                _contentView, ItemInfoIds.QI_QUANTITY_ID.getId()), false, 0);
        ViewUtil.setValueByFieldId(_contentView, ItemInfoIds.QI_CLIENT_COST_ID.getId(),
                new DecimalFormat("0.00").format(qiPrice*qiQuantity));
    }
    /**
     * While enabled, the serial field shows and quantity is locked to "1.00"; when disabled, the
     * field is hidden and its value cleared so no stale serial is saved or checked.
     */
    private void checkSerialNo(boolean isEnable){
        ViewUtil.setFieldVisible(isEnable ? View.VISIBLE:View.GONE, _contentView, ItemInfoIds.QI_PRODUCT_SERIAL_NO_ID.getId());
        if(!isEnable){
            ViewUtil.setValueByFieldId(_contentView, ItemInfoIds.QI_PRODUCT_SERIAL_NO_ID.getId(), "");
        }
        ViewUtil.setViewReadonly(this._contentView, ItemInfoIds.QI_QUANTITY_ID.getId(), isEnable);
        if(isEnable)
            ViewUtil.setValueByFieldId(_contentView, ItemInfoIds.QI_QUANTITY_ID.getId(), new DecimalFormat("0.00").format(1));
    }
    private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
    private ExtendFieldLayoutHelper.SpecialVar _specialVar;
    /**
     * Builds the listener that launches pickers for the product and serial fields and the callback
     * that applies a picked product record.
     */
    private void SetCallBack() {
        // Only these two fields are routed to specialListener instead of the default reference
        // handling.
        List<String> specialFieldIds = new ArrayList<String>();
        specialFieldIds.add(ItemInfoIds.QI_PRODUCT_NAME_ID.getId());
        specialFieldIds.add(ItemInfoIds.QI_PRODUCT_SERIAL_NO_ID.getId());
        this._specialVar = new ExtendFieldLayoutHelper.SpecialVar(specialFieldIds, new ExtendFieldLayoutHelper.CallBackForSpecialListener() {

            @Override
            public void specialListener(String fieldId) {
                // The row is found by its id tag; its value is the current selection and is sent
                // as the preselected name.
                FormFieldLayout row = (FormFieldLayout) _contentView.findViewWithTag(fieldId);
                String selectNameId = row.getValue();
                String objectName = row.getRefObjName();
                boolean singleSelection =
                        StringUtil.toBoolean(((CommonLayOut) row.getLayOutData()).getIsSingleSelection(), true);

                Intent intent = new Intent(SalesOrderItemInfoActivity.this, SelectObjectOnLineInfoActivity.class);
                // The request tag carries the field id to the result so it can be written to the
                // right field.
                HashMap<String, String> requestTag = new HashMap<String, String>();
                requestTag.put("fieldId", fieldId);
                intent.putExtra("selectName", selectNameId);
                intent.putExtra("objectType", objectName);
                intent.putExtra("singleSelection", singleSelection);
                // For the product, the current product id is preselected and the order currency
                // travels in the tag.
                if(ItemInfoIds.QI_PRODUCT_NAME_ID.getId().equals(fieldId)){
                    intent.putExtra("selectNameId", StringUtil.toString(_productId));
                    requestTag.put("toCurrencyId", StringUtil.toString(_currencyId));
                } else if (ItemInfoIds.QI_PRODUCT_SERIAL_NO_ID.getId().equalsIgnoreCase(fieldId)) {
                    QRScan qrScan = new QRScanSingle();
                    String menuTitle = row.getFieldLabel().getText().toString();
                    QRMenu menu1 = new QRMenu(null, String.format(getString(R.string.qr_menu_title_common_format), menuTitle), R.drawable.qr_menu_image_selecter_common, R.drawable.qr_menu_text_selecter_common);
                    menu1.setPrompt(String.format(getString(R.string.qr_menu_prompt_error_common_format),menuTitle));
                    menu1.setPromptError(String.format(getString(R.string.qr_menu_prompt_error_common_format),menuTitle));
                    qrScan.addMenu(menu1);
                    // The tag rides inside the QRScan, which onActivityResult reads back to find
                    // the field.
                    qrScan.setTag(requestTag);
                    intent.putExtra("qrScan", qrScan);
                    QRScanIntentForm qrScanIntentForm = new QRScanIntentForm(null);
                    qrScanIntentForm.setQrScan(qrScan);
                    // The launched intent is the one returned by setIntentForm on a fresh Intent,
                    // so the scan data travels through the QRScanIntentForm.
                    intent = IntentFormManager.setIntentForm(qrScanIntentForm, SalesOrderItemInfoActivity.this, new Intent());
                    startActivityForResult(intent, REQUEST_CODE_GO_TO_QRCODE);
                    // Returns so the generic picker is not started for the serial field.
                    return;
                }
                intent.putExtra("requestTag", requestTag);
                startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
            }
        });

        // Applies a picked product record to the form, and only when the id differs from the
        // current product, compared ignoring case. It clears the serial, reads isEnableSerialNo,
        // model and quote from the record's others, and fills both price fields from the quote.
        this._callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {
            @Override
            public void getRecords(String fieldId, String tableName, String value, Object object, HashMap<String, String> requestTag) {
                String productId = StringUtil.toString(value);
                if(ItemInfoIds.QI_PRODUCT_NAME_ID.getId().equals(fieldId) && !StringUtil.toString(productId).equalsIgnoreCase(_productId) ){//产品节点
                    ViewUtil.setValueByFieldId(_contentView, ItemInfoIds.QI_PRODUCT_SERIAL_NO_ID.getId(), "");
                    ObjectRecord record = (ObjectRecord) object;
                    _isCurrentProductEnableSerialNo = StringUtil.toBoolean(ViewUtil.getValueMakeOthersToMap(record.getOthers()).get("isEnableSerialNo"), false);
                    checkSerialNo(_isCurrentProductEnableSerialNo);
                    _salesOrderItemInfo.setQiProductSerialNoEnable(String.valueOf(_isCurrentProductEnableSerialNo));
                    ViewUtil.setValueByFieldId(_contentView, ItemInfoIds.QI_PRODUCT_MODEL_ID.getId(), StringUtil.toString(ViewUtil.getValueMakeOthersToMap(record.getOthers()).get("model")));
                    ViewUtil.setValueByFieldId(_contentView, ItemInfoIds.QI_PRICE_ID.getId(), StringUtil.toString(ViewUtil.getValueMakeOthersToMap(record.getOthers()).get("quote")));
                    ViewUtil.setValueByFieldId(_contentView, ItemInfoIds.QI_UNIT_QUOTE_ID.getId(), StringUtil.toString(ViewUtil.getValueMakeOthersToMap(record.getOthers()).get("quote")));
                    checkCost();
                    // Updated last so the comparison above sees the previous product.
                    _productId = productId;
                }
            }

            @Override
            public String[] setNeedFieldIds() {
                String[] calBackNeedFieldIds = new String[1];
                calBackNeedFieldIds[0] = ItemInfoIds.QI_PRODUCT_NAME_ID.getId();
                return calBackNeedFieldIds;
            }
        };
    }

    /**
     * Shows the progress dialog and sends the serial check; onHandlerMessage dismisses it when the
     * reply arrives.
     */
    private void requestByXml(int requestMethod){
        this.showProgressDialog();
        if(requestMethod == METHOD_CHECK_PRODUCT_SERIAL){
            NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(), requestMethod, "m/mProductSerial.do?method=doSelectOrderSerialNo",
                    _requestProductSerialCheck, ProductSerialNoInfoRespone.class);
        }
    }
    @Override
    public void onHandlerMessage(int requestMethod, int resultCode, Object data) {
        super.onHandlerMessage(requestMethod, resultCode, data);
        this.dismissProgressDialog();
        if(requestMethod == METHOD_CHECK_PRODUCT_SERIAL){
            if(resultCode>0){
                ProductSerialNoInfoRespone productSerialNoInfoRespone = (ProductSerialNoInfoRespone) data;
                save();
            }
        }
    }
    /**
     * Delete keeps the item in the list, flagged as deleted, moves it to index 0 and returns the
     * list with result 200.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UIComponentUtil.getDeleteDialog(SalesOrderItemInfoActivity.this, new OnDeleteListener() {

                @Override
                public void onDelete(Object object) {
                    _salesOrderItemInfo.setDelete(true);
                    SalesOrderItemInfo salesOrderItemInfo = _salesOrderItemInfo;
                    _salesOrderItemInfoList.remove(_salesOrderItemInfo);
                    _salesOrderItemInfoList.add(0, salesOrderItemInfo);
                    Intent data = new Intent();
                    data.putExtra("ItemResults", (Serializable) _salesOrderItemInfoList);
                    setResult(200, data);
                    finish();
                }
            }).show();
        }
    };
    /**
     * Validates every field and, if all pass, either checks the serial with the server first or
     * saves straight away.
     */
    private View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<String> errorMsgs =
                    ViewUtil.validateFormValues(_allFiledIdList, _contentView, SalesOrderItemInfoActivity.this, true);
            if (errorMsgs != null && !errorMsgs.isEmpty()) {
                UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsgs);
                return;
            }
            SalesOrderItemInfo salesOrderItemInfo = new SalesOrderItemInfo();
            for (String fieldId : _allFiledIdList) {
                FormFieldLayout formFieldLayout = (FormFieldLayout) _contentView.findViewWithTag(fieldId);
                String value = formFieldLayout.getValue();
                String methodName = "set" + StringUtil.toFirstLetterUpperCase(formFieldLayout.getLayOutData().getFieldName());

                try {
                    Method setter = SalesOrderItemInfo.class.getMethod(methodName, String.class);
                    setter.invoke(salesOrderItemInfo, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The check runs only when the product needs serials and a serial was entered; the
            // reply resumes in onHandlerMessage.
            if(_isCurrentProductEnableSerialNo && !StringUtil.isEmpty(ViewUtil.getValueByFieldId(_contentView, ItemInfoIds.QI_PRODUCT_SERIAL_NO_ID.getId()))){
                _requestProductSerialCheck = new ProductSerialNoInfoRequest();
                _requestProductSerialCheck.setCompanyId(_companyId);
                _requestProductSerialCheck.setProductId(_productId);
                _requestProductSerialCheck.setObjId(_objId);
                _requestProductSerialCheck.setObjType(_objType);
                _requestProductSerialCheck.setObjItemId(_objItemId);
                _requestProductSerialCheck.setObjItemType(_objItemType);
                _requestProductSerialCheck.setSerialNo(ViewUtil.getValueByFieldId(_contentView, ItemInfoIds.QI_PRODUCT_SERIAL_NO_ID.getId()));
                requestByXml(METHOD_CHECK_PRODUCT_SERIAL);
            }else{
                save();
            }
        }
    };
    /**
     * Validates again because it is also reached after the asynchronous serial check. It writes
     * each field by reflection: field name "qiPrice" becomes a call to setQiPrice(String). A field
     * whose setter is not found has its exception printed and is skipped.
     */
    private void save(){
        List<String> errorMsgs =
                ViewUtil.validateFormValues(_allFiledIdList, _contentView, SalesOrderItemInfoActivity.this, true);
        if (errorMsgs != null && !errorMsgs.isEmpty()) {
            UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsgs);
            return;
        }
        for (String fieldId : _allFiledIdList) {
            FormFieldLayout formFieldLayout = (FormFieldLayout) _contentView.findViewWithTag(fieldId);
            String value = formFieldLayout.getValue();
            String methodName = "set" + StringUtil.toFirstLetterUpperCase(formFieldLayout.getLayOutData().getFieldName());

            try {
                Method setter = SalesOrderItemInfo.class.getMethod(methodName, String.class);
                setter.invoke(_salesOrderItemInfo, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The product id is not a form field, so it is copied from _productId separately.
        _salesOrderItemInfo.setQiProductId(_productId);
        // No item id yet marks the item as added; otherwise it is marked modified.
        if(StringUtil.isEmpty(this._salesOrderItemInfo.getItemId())){
            this._salesOrderItemInfo.setAdd(true);
        }else{
            this._salesOrderItemInfo.setModify(true);
        }

        // Checked against the whole list; any error aborts before the list is reordered, and the
        // screen stays open.
        List<String> list = SalesOrderItemFragment.verifyProductInclude(this, this._salesOrderItemInfo,this._salesOrderItemInfoList);
        if (list != null && list.size() > 0) {
            UIComponentManager.getErrorMsgComponent().showErrorMsg(list);
            return;
        }
        // Moves the edited item to index 0 and returns the full list under "ItemResults" with
        // result code 200.
        SalesOrderItemInfo salesOrderItemInfo = _salesOrderItemInfo;
        this._salesOrderItemInfoList.remove(_salesOrderItemInfo);
        this._salesOrderItemInfoList.add(0, salesOrderItemInfo);
        Intent data = new Intent();
        data.putExtra("ItemResults", (Serializable) _salesOrderItemInfoList);
        setResult(200, data);

        finish();
    }

    @Override
    public void onValueChanged(String fieldId, boolean isFieldVisible) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode)
            ExtendFieldLayoutHelper.setValuesToExtendLayout(data, this._contentView, this._callBackForSetRecord);
        else if(requestCode == REQUEST_CODE_GO_TO_QRCODE) {
            // A cancelled scan can return no data or no QRScan, and both are ignored.
            if(data == null)
                return;
            QRScan qrScan = (QRScan) data.getSerializableExtra("qrScan");
            if(qrScan == null)
                return;
            HashMap<String, String> requestTag = (HashMap<String, String>) qrScan.getTag();
            String fieldId = requestTag.get("fieldId");
            // Only QR_SCAN_TYPE_SINGLE is applied: the first data entry of the selected menu becomes the
            // field value.
            if(qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE ) {
                String result = qrScan.getUserSelectedMenu().getData().get(0);
                ViewUtil.setValueByFieldId(this._contentView, fieldId, result);
            }
        }
    }
    /**
     * Finishes without setting a result, so unsaved changes are discarded.
     */
    public void onLeftButtonClick(View v) {
        this.finish();
    }
    /**
     * Keeps the amount in step with quantity edits; because quantityEtTW is set after the first
     * attach, later calls add nothing.
     */
    private void reQuantityTextWatcher() {
        View view = _contentView.findViewWithTag(ItemInfoIds.QI_QUANTITY_ID.getId());
        if (view != null && view instanceof FormFieldLayout) {
            EditText editText = ((FormFieldLayout) view).getFieldValue().getTextField();
            if (editText != null && quantityEtTW == null) {
                quantityEtTW = new TextWatcher() {
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    // Recomputes the amount after each change, including changes made in code such
                    // as checkSerialNo's "1.00".
                    public void afterTextChanged(Editable s) {
                        checkCost();
                    }
                };
                editText.addTextChangedListener(quantityEtTW);
            }
        }
    }
}
