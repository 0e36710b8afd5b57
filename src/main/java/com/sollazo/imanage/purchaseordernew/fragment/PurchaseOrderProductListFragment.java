/*
 * Shows the product lines of one purchase order, plus a small form with include-tax, tax, shipping
 * and total fields, and lets the user view, edit and save that form or add products. onAttach
 * keeps the host as IPurchaseOrderTabActvity. onCreateView builds the list and calls initData,
 * which sets up the request, the form layouts and the callbacks. onResume sends the list query,
 * and onHandlerMessage stores the reply in _response and calls updateViewData to repaint
 * everything. A barcode scan passes through onActivityResult, then getSelectObjectOnlineData and
 * didReceiveResult. Depending on the matches it opens a product screen, an online picker or an
 * add-product prompt.
 */
package com.sollazo.imanage.purchaseordernew.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.process.ErrorMsgBuilder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoServiceHelper;
import com.sollazo.imanage.common.selectobjectinfo.listener.SyncStatusListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.product.add.ProductAddActivity;
import com.sollazo.imanage.purchaseordernew.adapter.PurchaseOrderProductListAdapter;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabActvity;
import com.sollazo.imanage.purchaseordernew.interfaces.IPurchaseOrderTabFragment;
import com.sollazo.imanage.purchaseordernew.model.PurchaseOrderParamData;
import com.sollazo.imanage.purchaseordernew.product.PurchaseOrderProductInfoActivity;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProduct;
import com.sollazo.imanage.tax.TaxActivity;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.purchaseordernew.PurchaseOrderProductListRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.product.ProductInfoRecord;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderProductDetailItemResponse;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderProductDetailResponse;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderProductItem;
import com.sollazo.imanage.xml.response.purchaseordernew.PurchaseOrderProductListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Nearly every method goes through iTabActvity for the context, the progress dialog, the edit
 * flag, the menu and messages, so the host activity must implement IPurchaseOrderTabActvity.
 */
public class PurchaseOrderProductListFragment extends BaseApproveFragment implements AdapterView.OnItemClickListener,
	ImanageResultReceiver.ImanageResultReceiverDelegate, XListView.IXListViewListener, IPurchaseOrderTabFragment {

    /**
     * Request codes for onActivityResult. The tax screen uses the literal 1 and the online product
     * picker uses the literal 8, so those values must not be reused here.
     */
    private static final int CAPTURE_ACTIVITY_REQUEST_CODE = 9;

    /**
     * The method code goes to NetWorkUtil with the request and comes back as the method argument
     * of onHandlerMessage.
     */
    private static final int METHOD_QUERY = 1;
    private static final int METHOD_UPDATE = 2;

    /**
     * Code 10 is for the product info screen in read-only or new mode. Code 11 is for adding a
     * product after a barcode found no match. Code 12 is for the scan-mode product screen.
     */
    private static final int REQUESTCODE_PRODUCT = 10;
    private static final int REQUESTCODE_SCAN_NORESULT = 11;
    private static final int REQUESTCODE_SCAN_ONE = 12;


    /**
     * The last scanned barcode. startQRCodeActivity resets it, a scan result sets it, and it is
     * reused for the multi-match picker and for ProductAddActivity.
     */
    private String barCodeString;
    /**
     * Kept across onCreateView calls, so the inflated views and the adapter survive when the
     * fragment's view is recreated.
     */
    private View _rootView;

    private String _orderId = null;

    private XListView _xListView;
    private PurchaseOrderProductListAdapter _adapter;
    /**
     * The last successful reply, which stays null until a query or save succeeds. The
     * product-launching methods read its supplier flags without a null check, so they rely on a
     * loaded reply.
     */
    private PurchaseOrderProductListResponse _response;
    private IPurchaseOrderTabActvity iTabActvity;
    private LinearLayout contentViewLayout;
    private DisplayMetrics _dm;
    /**
     * The four summary form fields, rebuilt by createLayout and rendered into contentViewLayout in
     * view or edit form.
     */
    List<LayOut> layoutList1 = new ArrayList<LayOut>();

    private View.OnClickListener saveListener;
    private ExtendFieldLayoutHelper.SpecialVar _specialVar;

    /**
     * Sent by both query and save. The save listener replaces it, so later queries post the saved
     * field values along with the order id.
     */
    private PurchaseOrderProductListRequest _request;

    /**
     * A string flag from the reply. When it parses true, the include-tax switch is hidden and the
     * tax field is read-only. It is also forwarded to every product screen.
     */
    private String isPublicTax;

    private IApprovalAboutInformation iApprovalAboutInformation;
    
    /**
     * Ids of every summary field. The save listener validates all of them and copies each one into
     * the save request.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();
    
    /**
     * Tax ids chosen on the tax screen, sent back to it on the next open so the earlier selection
     * carries over.
     */
    private String _taxIds = "";

    /**
     * The product total from the reply, parsed with a fallback of 0. It is the default amount
     * handed to the tax screen.
     */
    private double materialCost = 0;
    
    /**
     * Sent under the "filedId" key in the online picker's request map.
     */
    private String fakeId = "10000";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            _dm = new DisplayMetrics();
            // The display metrics are read here, before the host cast, so the cast can be the last
            // step in the try block.
            activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
            iTabActvity = (IPurchaseOrderTabActvity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // On first creation the layout is inflated and wired up. Later calls reuse it, and it must
        // first be removed from its old parent, because Android refuses to add a view that already
        // has a parent.
        if (null == _rootView) {
            _rootView = inflater.inflate(R.layout.fragment_purchase_order_product, container, false);
            initView(_rootView);
        } else {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (null != parent) {
                parent.removeView(_rootView);
            }
        }
        // 初始化数据
        initData();

        return _rootView;
    }

    private void initView(View rootView) {
        contentViewLayout = (LinearLayout) rootView.findViewById(com.sollazo.imanage.R.id.ll_content);
        _xListView = (XListView) rootView.findViewById(R.id.xlist_view);

        _adapter = new PurchaseOrderProductListAdapter(iTabActvity.getContext(), new ArrayList(),
                R.layout.purchase_order_product_listview_item);

        _xListView.setOnItemClickListener(this);
        _xListView.setXListViewListener(this);

        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(false);
        _xListView.setAdapter(_adapter);
    }

    private void initData() {
        _request = new PurchaseOrderProductListRequest();
        // Assumes the host's param data is a PurchaseOrderParamData.
        _orderId = ((PurchaseOrderParamData) iTabActvity.getParamData()).orderId;
        _request.setOrderId(_orderId);
        
        createLayout();
        SetCallBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when not editing, so coming back from a sub-screen such as the tax picker
        // does not overwrite unsaved form input. Returning from a product screen in view mode
        // reloads the list this way.
        if (null != iTabActvity && false == iTabActvity.isEditing()) {
            requestByXML(METHOD_QUERY);
        }
    }

    private void createLayout() {

        // Cleared first because initData can run several times and the list is a field that would
        // otherwise collect duplicates.
        layoutList1.clear();
        CommonLayOut layOut1 = ViewUtil.createSimpleLayout(PURCHASEORDERPRODUCT_IDS.ISINCLUDETAXID.getId(), "CHECKSWITCH", "isIncludeTax",
                R.string.simple_layout_purchase_order_other_product_list_1, "-1850000");

        CommonLayOut layOut2 =ViewUtil.createSimpleLayout(PURCHASEORDERPRODUCT_IDS.TAXID.getId(), "REFREENCE", "tax",
                R.string.simple_layout_purchase_order_other_product_list_2, "-1850000");


        CommonLayOut layOut3 = ViewUtil.createSimpleLayout(PURCHASEORDERPRODUCT_IDS.SHIPPINGID.getId(),"DYNAMICFLOAT", "shipping",
                R.string.simple_layout_purchase_order_other_product_list_3, "-1850000");
        // Only shipping carries a validation pattern. The save listener's validateFormValues call
        // checks the fields before any value is sent.
        layOut3.setValidatePattern("notnull|rupto=false|idigits=9|ddigits=5");

       
        CommonLayOut layOut4 = ViewUtil.createSimpleLayout(PURCHASEORDERPRODUCT_IDS.TOTALID.getId(), "NUMBER", "totalCost",
                R.string.simple_layout_purchase_order_other_product_list_4, "-1850000");

        layoutList1.add(layOut1);
        layoutList1.add(layOut2) ;
        layoutList1.add(layOut3);
        layoutList1.add(layOut4);

        //初始化必填id
        _allFiledIdList.clear();
        // Every enum id is collected, the read-only total included. The save listener looks up
        // each id in contentViewLayout and calls getValue on it, so each id needs a matching
        // layout in layoutList1.
        for( PURCHASEORDERPRODUCT_IDS ids  : PURCHASEORDERPRODUCT_IDS.values()) {
            _allFiledIdList.add(ids.getId());
        }

    }

    private void requestByXML(int method) {

        // The progress dialog opened here is closed in onHandlerMessage whether the request
        // succeeds or not.
        iTabActvity.showProgressDialog();

        // Both branches post the same _request and expect the same reply type. Only the endpoint
        // differs, so a save returns fresh list data that updateViewData repaints directly.
        switch (method) {
            case METHOD_QUERY: {
                NetWorkUtil.setCommonArgument4Request(_request);
                NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, method,
                        "m/mPurchaseOrder.do?method=doListPurchaseOrderItem", _request,
                        PurchaseOrderProductListResponse.class);

                break;
            }
            case METHOD_UPDATE: {
                NetWorkUtil.setCommonArgument4Request(_request);
                NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, method,
                        "m/mPurchaseOrder.do?method=doSaveTax", _request,
                        PurchaseOrderProductListResponse.class);
                break;
            }
        }
    }


    @Override
    public void onHandlerMessage(int method, int success, Object object) {
        super.onHandlerMessage(method, success, object);
        // Runs before the success check, so the pull indicator and the progress dialog always end
        // even when the request fails.
        _xListView.StopRefreshAndLoad();
        iTabActvity.dismissProgressDialog();

        // On failure nothing changes: the old _response, the edit mode and the views stay as they
        // were.
        if (success > 0) {
            switch (method) {
                case METHOD_QUERY:
                case METHOD_UPDATE: {
                    _response = (PurchaseOrderProductListResponse) object;
                    // A successful save or query always ends edit mode before the repaint, so the
                    // form comes back in view form after saving.
                    iTabActvity.setEdit(false);
                    updateViewData();
                    break;
                }
            }

        }
    }

    @Override
    public void updateViewData() {
        // The order of steps matters. The list and the form are rebuilt first, and the visibility
        // and read-only tweaks come last because they look up fields that exist only after
        // contentViewLayout is filled.
        super.updateViewData();

        if (iTabActvity == null) {
            return;
        }

        // A null reply shows the no-records message and leaves the old list and form as they were.
        if (null == _response) {

           iTabActvity.displayMessage(R.string.noRecords);

            iTabActvity.setNoRecord(true);
            return;
        } else {
            iTabActvity.setNoRecord(false);
        }


        isPublicTax  = _response.getIsPublicTax();
        //获取产品总金额
        materialCost =  StringUtil.toDouble(_response.getMaterialCost(),0);
        //评审
        CommonApprovalHelper.setApprovalAboutInformation(_response.getApprovalAboutInformation(), iApprovalAboutInformation);
        
        //设置列表数据
        _adapter.refresh(_response.getRecord());
        // Cleared before rebuilding, otherwise every repaint would append another copy of the four
        // fields.
        contentViewLayout.removeAllViews();
        
        if (iTabActvity.isEditing()) {

            // Edit mode hooks up the save button. _specialVar sends clicks on the tax field to the
            // TaxActivity launcher in SetCallBack instead of the generic reference handling.
            iTabActvity.setSaveListenter(saveListener);
            ViewUtil.getContentpage4Edit(null,contentViewLayout,layoutList1,_response,iTabActvity.getContext(),null,this,ExtendFieldLayoutHelper.getRefreenceFieldListener(PurchaseOrderProductListFragment.this,contentViewLayout,8, ExtendFieldLayoutHelper.getIsSingleSelectionIds(layoutList1),null,null,ExtendFieldLayoutHelper.getCanBeSelectEmptyId(layoutList1),null,null,_specialVar),null,"",true,true);

           
        } else {
            // View mode rebuilds the title bar menu from the reply's edit and add permissions.
            TitleBarAction menu1 = getMenu(_response);
            iTabActvity.setMenu1(menu1);

            ViewUtil.getPageContent4View(null,contentViewLayout,layoutList1, _response, iTabActvity.getContext());
        }

        //隐藏是否含税的字段。
        ViewUtil.setFieldVisible(StringUtil.toBoolean(isPublicTax,false) ? View.GONE : View.VISIBLE,contentViewLayout,PURCHASEORDERPRODUCT_IDS.ISINCLUDETAXID.getId());
        
        // The tax field becomes read-only under the same isPublicTax flag that hides the
        // include-tax switch. A missing or unparsable flag counts as false, which leaves both
        // usable.
        ViewUtil.setViewReadonly(contentViewLayout,PURCHASEORDERPRODUCT_IDS.TAXID.getId(),StringUtil.toBoolean(isPublicTax,false));
        //底部隐藏只显示在查看页面
        ViewUtil.setFieldVisible(!iTabActvity.isEditing() ?View.VISIBLE : View.GONE,contentViewLayout,PURCHASEORDERPRODUCT_IDS.TOTALID.getId());

    }

    private TitleBarAction getMenu(
            PurchaseOrderProductListResponse purchaseOrderProductListResponse) {
        // Groups the allowed actions under one overflow menu. For example, editAllowed "true" and
        // addAllowed "false" give a menu with only the edit action. Add and scan always come as a
        // pair. When nothing is allowed it returns null.
        if (purchaseOrderProductListResponse == null) {
            return null;
        }
        List<TitleBarAction> list1 = new ArrayList<TitleBarAction>();
        if (StringUtil.toBoolean(purchaseOrderProductListResponse.getEditAllowed(), false)) {
            //编辑物料清单
            TitleBarAction baraction1 = new TitleBarBuilder()
                    .setTitle(iTabActvity.getContext().getResources().getString(R.string.common_menu_edit))
                    .setListBarImage(new TitleBarImage(R.drawable.icon_menu_edit))
                    .setIActionClickListener(new IActionClickListener() {
                        @Override
                        public void OnActionClick() {
                        	// Switching to edit repaints from the cached _response without a
                        	// network call.
                        	iTabActvity.setEdit(true);
                            updateViewData();

                        }
                    }).build();
            list1.add(baraction1);

        }

        if (StringUtil.toBoolean(purchaseOrderProductListResponse.getAddAllowed(), false)) {
            //添加产品
            TitleBarAction baraction2 = new TitleBarBuilder()
                    .setTitle(iTabActvity.getContext().getResources().getString(R.string.product_info_menu_add))
                    .setListBarImage(new TitleBarImage(R.drawable.icon_menu_add))
                    .setIActionClickListener(new IActionClickListener() {
                        @Override
                        public void OnActionClick() {
                            startNewProductActivity(_orderId);
                        }
                    }).build();
            list1.add(baraction2);
            //条码扫描
            TitleBarAction baraction3 = new TitleBarBuilder()
                    .setTitle(iTabActvity.getContext().getResources().getString(R.string.product_info_menu_scan))
                    .setListBarImage(new TitleBarImage(R.drawable.icon_menu_scan))
                    .setIActionClickListener(new IActionClickListener() {
                        @Override
                        public void OnActionClick() {
                            startQRCodeActivity();
                        }
                    }).build();
            list1.add(baraction3);
            
        }



        if (list1.size() >= 1) {
            return new TitleBarBuilder().setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_more))
                    .setChildActions(list1).build();
        }
        return null;
    }

    /**
     * Must run before updateViewData first enters edit mode, because it creates the saveListener
     * and _specialVar that edit mode hands out. initData calls it right after createLayout.
     */
    private void SetCallBack() {

        List<String> aFieldIds4Ref = new ArrayList<String>();
        aFieldIds4Ref.add(PURCHASEORDERPRODUCT_IDS.TAXID.getId());
        _specialVar = new ExtendFieldLayoutHelper.SpecialVar(aFieldIds4Ref, new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
            @Override
            public void specialListener(String layOutId) {
                // Only the tax field is registered in aFieldIds4Ref. The tax screen gets the
                // current state of the include-tax switch, read from the form, and materialCost.
                // Its result comes back under request code 1.
                if (PURCHASEORDERPRODUCT_IDS.TAXID.getId().equals(layOutId)) {
                    Intent intent = new Intent(iTabActvity.getContext(), TaxActivity.class);
                    intent.putExtra("ownerType", "PurchaseOrder");
                    intent.putExtra("ownerId", _orderId);
                    intent.putExtra("TaxIds", _taxIds);
                    intent.putExtra("defaultAmount",materialCost);
                    intent.putExtra("isIncludeTax", StringUtil.toBoolean( ViewUtil.getValueByFieldId(contentViewLayout,PURCHASEORDERPRODUCT_IDS.ISINCLUDETAXID.getId()),false));
                    startActivityForResult(intent, 1);
                }

            }
        });

        saveListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A null or empty list means every field passed. Otherwise the messages are shown
                // and nothing is sent.
                List<String> result = ViewUtil.validateFormValues(_allFiledIdList, contentViewLayout, iTabActvity.getContext(), true);
                //检查数据合法性
                if (result != null && !result.isEmpty()) {
                    UIComponentManager.getErrorMsgComponent().showErrorMsg(result);
                } else {

                    // Builds a fresh request by reflection. Each field's name is turned into a
                    // String setter name, so the field "shipping" calls setShipping(value). A
                    // field without a matching public setter taking a String only prints a stack
                    // trace and is left out.
                    PurchaseOrderProductListRequest _requestQuery = new PurchaseOrderProductListRequest();
                    for (String _id : _allFiledIdList) {
                        FormFieldLayout _layout = (FormFieldLayout) contentViewLayout.findViewWithTag(_id);
                        String value = _layout.getValue();
                        //对象的name
                        String _methodName = "set" + StringUtil.toFirstLetterUpperCase(_layout.getLayOutData().getFieldName());
                        try {
                            PurchaseOrderProductListRequest.class.getMethod(_methodName, String.class).invoke(_requestQuery, value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    _requestQuery.setOrderId(_orderId);
                    // The request is replaced before sending, so later queries also carry these
                    // form values.
                    _request = _requestQuery;
                    requestByXML(METHOD_UPDATE);

                }
            }
        };

        // Passes approval state from the reply through to the host's buttons and tabs.
        iApprovalAboutInformation = new IApprovalAboutInformation() {
            @Override
            public void setApprovalAboutButtonKey(ApprovalAboutInformation approvalAboutInformation) {
                iTabActvity.setButtonKey(approvalAboutInformation.getButtonKey());
            }

            @Override
            public void onApprovalTabChange(boolean approvalAble) {
                iTabActvity.onApprovalTabChange(approvalAble);
            }
        };

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //如果编辑中 不能进入详情
        if (iTabActvity.isEditing()) {
            return;
        }
        PurchaseOrderProductItem item = (PurchaseOrderProductItem) ((ListView) parent).getItemAtPosition(position);
        Intent intent = new Intent(iTabActvity.getContext(), PurchaseOrderProductInfoActivity.class);
        intent.putExtra("isPublicTax", isPublicTax);
        //itemId
        intent.putExtra("itemId", item.getItemId());
        //orderId
        intent.putExtra("orderId", _orderId);
        //supplierId
        if (!StringUtil.toBoolean(_response.getIsCanChoNotSupOfPro(),false)) {
            intent.putExtra("supplierId", _response.getQuotationSupplierIds());
            //供应商
            intent.putExtra("supplier", _response.getQuotationSuppliers());
        }
        //模式
        intent.putExtra("mode", PurchaseOrderProductInfoActivity.PRODUCTMODE.ONLYREAD);
        // Opens in read-only mode with editing turned off. Nothing here handles its result; the
        // list reloads through onResume when the user comes back.
        intent.putExtra("isCanEditProduct", "false");
        startActivityForResult(intent, REQUESTCODE_PRODUCT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
        // The tax screen answers with the custom code 200. Its amount is written into the tax
        // field and its ids are kept for the next open.
        if (requestCode == 1 && 200 == resultCode) {
            String taxAmount = data.getStringExtra("TaxAmount");
            _taxIds = data.getStringExtra("TaxIds");
            ViewUtil.setValueByFieldId(contentViewLayout, PURCHASEORDERPRODUCT_IDS.TAXID.getId(), taxAmount);
            return;
        }
        //条码没查询到 添加产品
        else if (requestCode == REQUESTCODE_SCAN_NORESULT && 200 == resultCode) {
            ProductInfoRecord _productVo = (ProductInfoRecord) data.getSerializableExtra("ProductRecord");
            if (null != _productVo) {
                startProductActivity( _productVo.getName(), _productVo.getId(), _productVo.getUnitOfMeasure(), _productVo.getUnitOfMeasureId(), _productVo.getCost());
            }
            return;
        } else if (requestCode == CAPTURE_ACTIVITY_REQUEST_CODE) {
            // 处理扫描结果
            if (resultCode == Activity.RESULT_OK) {
            	// The dialog opened here is closed in didReceiveResult once the online lookup
            	// finishes, or below when no lookup is started.
            	iTabActvity.showProgressDialog();
                QRScan qrScan = (QRScan) data.getSerializableExtra("qrScan");
                // Only QR_SCAN_TYPE_SINGLE is handled. The first data entry of the menu the user picked is
                // taken as the barcode.
                if (qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) {
                    barCodeString = qrScan.getUserSelectedMenu().getData().get(0);
                    try {
                        getSelectObjectOnlineData(barCodeString,_orderId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        iTabActvity.dismissProgressDialog();
                        iTabActvity.displayMessage(R.string.error_operation);
                    }
                } else {
                    iTabActvity.dismissProgressDialog();
                }


            }
        }

        // This is separate from the chain above, so even a scanner result reaches this check,
        // though its request code never matches 8. The picker's single chosen record is opened the
        // same way as a lone barcode match.
        if (resultCode == 200 && requestCode == 8 ) {
            HashMap filterMap = (HashMap) data.getSerializableExtra("requestTag");
            ObjectRecord result = (ObjectRecord) data.getSerializableExtra("result");
            startProductActivity(result.getName(),result.getId(),result.getMap().get("unitOfMeasure"),result.getMap().get("unitOfMeasureId"),result.getMap().get("cost"));
            return;
        }
    }

    /**
     * 返回
     */
    @Override
    public void onLeftButtonClick(View btn) {
        // Leaves edit mode and reloads, which throws away unsaved form input.
        iTabActvity.setEdit(false);
        requestByXML(METHOD_QUERY);
    }


    /**
     * Shared by the add-product, picker and single-match paths. The product is pre-filled into a
     * detail response so the product screen opens without its own lookup. The cost goes into the
     * product unit field, and null unit values are converted with StringUtil.toString.
     */
    private void startProductActivity(String productName, String productId, String unit, String measu, String cost) {
        //为了区分 扫描的结果
        PurchaseOrderProductDetailResponse detailRespose = new PurchaseOrderProductDetailResponse();
        PurchaseOrderProductDetailItemResponse item = new PurchaseOrderProductDetailItemResponse();
        detailRespose.setResponse(item);
        item.setProductName(productName);
        item.setMeasureUnitTypeName(StringUtil.toString(unit));
        item.setMeasureUnitTypeId(StringUtil.toString(measu));
        item.setProductUnit(cost);

        //添加产品
        Intent intent = new Intent(iTabActvity.getContext(), PurchaseOrderProductInfoActivity.class);
        intent.putExtra("isPublicTax", isPublicTax);
        intent.putExtra("orderId", _orderId);
        intent.putExtra("productId", productId);
        if (!StringUtil.toBoolean(_response.getIsCanChoNotSupOfPro(),false)) {
            //供应商
            intent.putExtra("supplierId", _response.getQuotationSupplierIds());
            //供应商
            intent.putExtra("supplier", _response.getQuotationSuppliers());
        }
        intent.putExtra("response", detailRespose);
        intent.putExtra("mode", PurchaseOrderProductInfoActivity.PRODUCTMODE.SCAN);
        intent.putExtra("isCanEditProduct", "false");
        startActivityForResult(intent, REQUESTCODE_SCAN_ONE);
    }

    /**
     * 添加产品
     * @param orderId
     */
    private void startProductAddActivity(String orderId) {
        Intent intent = new Intent(iTabActvity.getContext(), ProductAddActivity.class);
        //supplierId
        //供应商id
        intent.putExtra("SupplierId", _response.getQuotationSupplierIds());
        //供应商name
        intent.putExtra("SupplierName", _response.getQuotationSuppliers());
        //产品barCode
        intent.putExtra("ProductBarCode", barCodeString);
        startActivityForResult(intent, REQUESTCODE_SCAN_NORESULT);
    }

    private void startNewProductActivity(String orderId) {

        //添加产品
        Intent intent = new Intent(iTabActvity.getContext(), PurchaseOrderProductInfoActivity.class);
        intent.putExtra("isPublicTax", isPublicTax);
        //orderId
        intent.putExtra("orderId", orderId);
        //supplierId
        if (!StringUtil.toBoolean(_response.getIsCanChoNotSupOfPro(),false)) {
            //供应商
            intent.putExtra("supplierId", _response.getQuotationSupplierIds());
            //供应商
            intent.putExtra("supplier", _response.getQuotationSuppliers());
        }
        intent.putExtra("mode", PurchaseOrderProductInfoActivity.PRODUCTMODE.NEW);
        startActivityForResult(intent, REQUESTCODE_PRODUCT);
    }

    private void startQRCodeActivity() {
        // Cleared so a cancelled scan cannot leave an earlier barcode in use.
        barCodeString = "";
        QRScanIntentForm intentForm = new QRScanIntentForm(null);
        QRScanProduct product = new QRScanProduct(iTabActvity.getContext(), true, "BarCode");
        intentForm.setQrScan(product);
        Intent intent = new Intent();
        intent = IntentFormManager.setIntentForm(intentForm, iTabActvity.getContext(), intent);
        startActivityForResult(intent, CAPTURE_ACTIVITY_REQUEST_CODE);
    }
    
    private void startProductOnlineActivity(String barCode,String orderId) {
        // Opened when a barcode matches more than one product. It sends the same filter as the
        // background lookup, plus the filedId entry, and returns under code 8 with a single
        // choice.
        Intent intent = new Intent(iTabActvity.getContext(), SelectObjectOnLineInfoActivity.class);
        HashMap map = new HashMap();
        map.put("filedId",fakeId);
        //产品查询带入条码
        map.put("qrType", "BarCode");
        map.put("qrValue",barCode);
        map.put("toCurrencyId", orderId);
        map.put("isPurOrder", "true");
        
        if (!StringUtil.toBoolean(_response.getIsCanChoNotSupOfPro(),false)) {
            //供应商id
        	map.put("supplierId", _response.getQuotationSupplierIds());
            //供应商name
        	map.put("supplier", _response.getQuotationSuppliers());
        }
        intent.putExtra("objectType", "Product");
        intent.putExtra("singleSelection", true);
        intent.putExtra("showOther", false);
        intent.putExtra("requestTag", map);
        startActivityForResult(intent, 8);
    }

    /**
     * A background lookup with no screen. The helper calls back into didReceiveResult because this
     * fragment is passed as the result delegate.
     */
    private void getSelectObjectOnlineData(String barCode,String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("objectType", "Product");
        HashMap map = new HashMap();
        //产品查询带入条码
        map.put("qrType", "BarCode");
        map.put("qrValue",barCode);
        map.put("toCurrencyId", orderId);
        map.put("isPurOrder", "true");
        
        if (!StringUtil.toBoolean(_response.getIsCanChoNotSupOfPro(),false)) {
            //供应商id
        	map.put("supplierId", _response.getQuotationSupplierIds());
            //供应商name
        	map.put("supplier", _response.getQuotationSuppliers());
        }
        bundle.putSerializable("requestTag", map);
        SelectObjectOnLineInfoServiceHelper.getInstance().requestSelectedData(iTabActvity.getContext(), bundle, this);
    }

    @Override
    public void didReceiveResult(int resultCode, Bundle resultData) {
        // Decides what the lookup leads to. A null result or no records asks whether to add a
        // product. Exactly one record opens the scan-mode product screen. More than one opens the
        // online picker. A failure only closes the dialog.
        SelectObjectOnLineInfoServiceHelper.getSyncStatusAnalytic(resultCode, resultData, new SyncStatusListener<Map<String, Object>>() {

            @Override
            public void onSyncSuccess(Map<String, Object> result) {

                iTabActvity.dismissProgressDialog();

                if (result == null) {
                    showMsgDialog();
                    return;
                }

                List<ObjectRecord> recordList = (List<ObjectRecord>) result.get("recordList");
                if (recordList != null && recordList.size() > 0) {
                	if(recordList.size()==1) {
                		  ObjectRecord ObjectRecord = recordList.get(0);
                		  startProductActivity( ObjectRecord.getName(), ObjectRecord.getId(), ObjectRecord.getMap().get("unitOfMeasure"), ObjectRecord.getMap().get("unitOfMeasureId"), ObjectRecord.getMap().get("cost"));
                	}
                    if (recordList.size() > 1) {
                    	startProductOnlineActivity( barCodeString, _orderId );
                    }
                } else {
                    showMsgDialog();
                }

            }

            @Override
            public void onSyncFailed() {
                iTabActvity.dismissProgressDialog();
            }
        });
    }

    /**
     * Asks whether to add the unmatched product. Confirming opens ProductAddActivity, and tapping
     * outside does not dismiss the dialog.
     */
    public void showMsgDialog() {
        final CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(iTabActvity.getContext());
        builder.setCustomView(new ErrorMsgBuilder(iTabActvity.getContext(),null).getView());
        builder.setMessage(iTabActvity.getContext().getResources().getString(R.string.product_info_ask_add));
        builder.setPositiveButton(getResources().getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startProductAddActivity(_orderId);
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        final CustomDialogNoTitle alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Pull-to-refresh is turned off in initView, but any call here reruns the same list query as a
     * tab tap.
     */
    public void onRefresh() {
        requestByXML(METHOD_QUERY);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onTabClickToRefresh() {
        requestByXML(METHOD_QUERY);
    }

    @Override
    public void onClearAdapterData() {

        // Empties only the list. The summary form and _response are kept until the next repaint.
        _adapter.refresh(new ArrayList());

    }

    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Tags of the four summary fields. Each value finds its field in contentViewLayout, and the
     * declared order is the order used for validation and saving.
     */
    private enum PURCHASEORDERPRODUCT_IDS {
        ISINCLUDETAXID("-10100001"),
        TAXID("-10100002"),
        SHIPPINGID("-10100003"),
        TOTALID("-10100004");

        String id;

        PURCHASEORDERPRODUCT_IDS(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
    
}
