/*
 * Shows one item of an inventory transfer as a form that can be viewed, edited, saved or deleted,
 * and pages through several items when new products have just been added to a transfer. Startup
 * reads the form layout from a local database query; when it completes, the activity asks the
 * server either to load the item or to add the selected products. Server replies arrive in
 * onHandlerMessage, keyed by the same request tags used in requestByXML. Every reply rebuilds the
 * form from the returned record and stores the record's ids in fields. Pickers and the save button
 * later read those ids. The _isEdite flag decides whether updateViewData draws editable or
 * read-only fields.
 */
package com.sollazo.imanage.inventorytransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.inventorytransfer.model.ITProductLayout;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.DefaultWareHouseInfoRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.ITProductAddRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.ITProductDeleteRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.ITProductInfoRequest;
import com.sollazo.imanage.xml.request.inventorytransfer.ITProductUpdateRequest;
import com.sollazo.imanage.xml.response.inventorytransfer.DefaultWareHouseInfoResponse;
import com.sollazo.imanage.xml.response.inventorytransfer.ITProductInfoRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.ITProductInfoResponse;
import com.sollazo.imanage.xml.response.inventorytransfer.ITProductListRecord;
import com.sollazo.imanage.xml.response.inventorytransfer.ITProductListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ITProductInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener {

    private LinearLayout _controlLayout, _contentLayout;
    private ViewGroup _saveLayout, _moreLayout;
    private LinearLayout _beforeLayout, _nextLayout;
    private TextView _titleTV, _beforeTV, _nextTV, _pageTV;
    private ImageView _beforeIV, _nextIV;

    private ImanageAsyncQueryHandler _asyncQueryHandler;
    private PopupwindowMenu _popupwindowMenu;
    private CustomDialogNoTitle _deleteDialog;

    /**
     * Item ids returned by the add request, in server order; stays empty when an existing item is
     * opened, so the pager is never shown then.
     */
    private List<String> _itemIdList = new ArrayList<String>();
    /**
     * Field ids of every layout entry, filled once the layout arrives; save filters this list down
     * to the fields actually on screen.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();

    private String _itemId, _moveId, _wareHouseLocFromId, _wareHouseLocToId, _shippingGroupId, _receivingGroupId, _productId, _selectProductIds;
    /**
     * One-based position into _itemIdList of the item being shown; the page label prints it as
     * "index/count".
     */
    private int _index;
    private boolean _isNewRecord = false;
    private boolean _isEdite = false;
    private boolean _editAllowed = false;
    private boolean _moreReceivingGroup = false;

    private List<CommonLayOut> _layoutInfoList;
    /**
     * Last record loaded from the server, kept so that switching between view and edit mode can
     * redraw the form without another request.
     */
    private ITProductInfoRecord _record = new ITProductInfoRecord();

    /**
     * Field ids whose taps go to _callBackForSpecialListener instead of the generic reference
     * picker: the two warehouse location fields.
     */
    private List<String> _specialFieldList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_transfer_product_info_layout);

        // Filled before initView and initData, because the list is handed to the form builder each
        // time updateViewData runs in edit mode.
        _specialFieldList.add(TransferHelper.ITProductIds.ITEMWAREHOUSELOCFROMNAME.getId());
        _specialFieldList.add(TransferHelper.ITProductIds.ITEMWAREHOUSELOCTONAME.getId());

        initView();
        initData();
    }

    private void initView() {
        _titleTV = (TextView) findViewById(R.id.title);
        _titleTV.setText("");


        _controlLayout = (LinearLayout) findViewById(R.id.ll_control);
        _contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        _beforeLayout = (LinearLayout) findViewById(R.id.ll_before);
        _nextLayout = (LinearLayout) findViewById(R.id.ll_next);

        _pageTV = (TextView) findViewById(R.id.tv_page);

        _beforeTV = (TextView) findViewById(R.id.tv_before);
        _nextTV = (TextView) findViewById(R.id.tv_next);


        _beforeIV = (ImageView) findViewById(R.id.iv_before);
        _nextIV = (ImageView) findViewById(R.id.iv_next);

        _saveLayout = (ViewGroup) findViewById(R.id.save_layout);
        _moreLayout = (ViewGroup) findViewById(R.id.button3);

        findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);

        _beforeLayout.setOnClickListener(_beforeClickListener);
        _nextLayout.setOnClickListener(_nextClickListener);
        _saveLayout.findViewById(R.id.button2).setOnClickListener(_saveClickListener);
    }


    private void initData() {
        // The caller supplies the transfer id and either one item id or a product id string plus
        // NewRecord=true; the latter adds those products as new items.
        _moveId = getIntent().getStringExtra("MoveId");
        _itemId = getIntent().getStringExtra("ItemId");
        _selectProductIds = getIntent().getStringExtra("ProductId");
        _isNewRecord = getIntent().getBooleanExtra("NewRecord", false);
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
        // Token 1 and the query name are matched in onQueryComplete; nothing reaches the server
        // until this layout query returns.
        _asyncQueryHandler.startQuery(1, null, "queryLayOut", ITProductLayout.class);
    }

    @Override
    public void onQueryComplete(int token, Object cookie, String queryName, List resultList) {
        super.onQueryComplete(token, cookie, queryName, resultList);

        // An empty or missing layout stops here, so no server request is made and the screen stays
        // blank.
        if (token == 1 && queryName.equals("queryLayOut")) {
            if (resultList == null || resultList.size() <= 0) {
                return;
            }

            _layoutInfoList = resultList;

            // Field ids are recorded before any request, so they are ready by the time the user
            // can press save.
            setAllFiledId(_layoutInfoList);

            if (_isNewRecord) {
                // New records are added first (102) and each added item is loaded page by page
                // afterwards; existing records go straight to a single load (101).
                requestByXML(102, null);
            } else {
                requestByXML(101, null);
            }
        }
    }


    // 101: load item, 102: add items, 103: save item, 104: delete item, 105: default receiving location
    private void requestByXML(int requestTag, XmlRequest xmlRequest) {
        showProgressDialog();
        if (requestTag == 101) {
            ITProductInfoRequest infoRequest = new ITProductInfoRequest();
            infoRequest.setMoveId(_moveId);
            infoRequest.setItemId(_itemId);
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestTag, "m/maintain/product/mProductMove.do?method=doSyncShowProductMoveItemInfo", infoRequest, ITProductInfoResponse.class);
        } else if (requestTag == 103) {
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestTag, "m/maintain/product/mProductMove.do?method=doSyncUpdateProductMoveItem", xmlRequest, ITProductInfoResponse.class);
        } else if (requestTag == 104) {
            ITProductDeleteRequest deleteRequest = new ITProductDeleteRequest();
            deleteRequest.setMoveId(_moveId);
            deleteRequest.setItemId(_itemId);
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestTag, "m/maintain/product/mProductMove.do?method=doSyncDeleteProductMoveItem", deleteRequest, ITProductInfoResponse.class);
        } else if (requestTag == 102) {
            ITProductAddRequest request = new ITProductAddRequest();
            request.setMoveId(_moveId);
            request.setSelectProductIds(_selectProductIds);
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestTag, "m/maintain/product/mProductMove.do?method=doSyncAddProductMoveItem", request, ITProductListResponse.class);
        } else if (requestTag == 105) {
            DefaultWareHouseInfoRequest wareHouseInfoRequest = new DefaultWareHouseInfoRequest();
            wareHouseInfoRequest.setMoveId(_moveId);
            wareHouseInfoRequest.setReceivingGroupId(_receivingGroupId);
            NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), requestTag, "m/maintain/product/mProductMove.do?method=doSyncGetDefaultWareWareHouseLoc", wareHouseInfoRequest, DefaultWareHouseInfoResponse.class);
        }
    }

    @Override
    public void onHandlerMessage(int what, int result, Object obj) {
        super.onHandlerMessage(what, result, obj);
        // The dialog is dismissed before the result check, so failed requests do not leave it on
        // screen.
        dismissProgressDialog();
        if (result <= 0) {
            return;
        }
        switch (what) {
            case 101: {
                ITProductInfoResponse response = (ITProductInfoResponse) obj;
                if (response == null || response.getRecord() == null) {
                    return;
                }
                // New records always open in edit mode, while existing ones open read-only.
                // Because the save reply (103) reloads through here, a successful save also
                // returns existing items to view mode.
                _isEdite = _isNewRecord ? true : false;
                _record = response.getRecord();
                updateViewData(_record);
            }
            break;
            case 102: {
                ITProductListResponse response = (ITProductListResponse) obj;
                if (response == null || response.getRecords() == null) {
                    finish();
                    return;
                }
                // A fresh list replaces any earlier one. If no records come back, or none are
                // added, the activity closes because there is nothing to show.
                _itemIdList = new ArrayList<String>();
                for (int i = 0; i < response.getRecords().size(); i++) {
                    ITProductListRecord record = response.getRecords().get(i);
                    _itemIdList.add(record.getItemId());
                }
                if (_itemIdList.size() <= 0) {
                    finish();
                    return;
                }
                _controlLayout.setVisibility(View.VISIBLE);
                // Page one triggers the first item load through updateViewForPage.
                _index = 1;
                updateViewForPage(_index);
            }
            break;
            case 103: {
                displayMessage(R.string.success_save);
                // The item is reloaded so the form shows the values as stored on the server.
                requestByXML(101, null);
            }
            break;
            case 104:
                finish();
                break;
            case 105: {
                DefaultWareHouseInfoResponse response = (DefaultWareHouseInfoResponse) obj;
                if (response == null || response.getRecord() == null) {
                    return;
                }
                // Only the receiving location is replaced; the reply also fills the visible field
                // by its tag when that field exists on screen.
                _wareHouseLocToId = StringUtil.filterNULL(response.getRecord().getItemWareHouseLocToId());
                FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.ITProductIds.ITEMWAREHOUSELOCTONAME.getId());
                if (layout == null) {
                    return;
                }
                layout.setValue(StringUtil.filterNULL(response.getRecord().getItemWareHouseLocToName()));
            }
            break;
        }
    }

    /**
     * Sets the pager controls for a one-based index and then loads that item. For example, with
     * count 3 and index 2 both buttons are enabled and item _itemIdList[1] is requested; with
     * index 3 only "before" stays enabled. Disabling a button at each end keeps before/next from
     * moving the index outside 1..count.
     */
    private void updateViewForPage(int index) {
        int count = _itemIdList.size();
        _pageTV.setText(index + "/" + count);
        if (count == 1) {
            _beforeLayout.setEnabled(false);
            _beforeTV.setTextColor(getResources().getColor(R.color.cor9));
            _beforeIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_disabled_icon));

            _nextLayout.setEnabled(false);
            _nextTV.setTextColor(getResources().getColor(R.color.cor9));
            _nextIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.next_disabled_icon));

            // With a single item the index is forced to 1 whatever was passed.
            index = 1;
        } else if (index == 1) {
            _beforeLayout.setEnabled(false);
            _beforeTV.setTextColor(getResources().getColor(R.color.cor9));
            _beforeIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_disabled_icon));

            _nextLayout.setEnabled(true);
            _nextTV.setTextColor(getResources().getColor(R.color.cor2));
            _nextIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.next_normal_icon));

        } else {
            _beforeLayout.setEnabled(true);
            _beforeTV.setTextColor(getResources().getColor(R.color.cor2));
            _beforeIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.up_normal_icon));
            if (index == count) {
                _nextLayout.setEnabled(false);
                _nextTV.setTextColor(getResources().getColor(R.color.cor9));
                _nextIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.next_disabled_icon));
            } else {
                _nextLayout.setEnabled(true);
                _nextTV.setTextColor(getResources().getColor(R.color.cor2));
                _nextIV.setBackgroundDrawable(getResources().getDrawable(R.drawable.next_normal_icon));
            }
        }
        _index = index;
        // The list is zero-based while _index is one-based, hence the minus one.
        _itemId = _itemIdList.get(_index - 1);
        requestByXML(101, null);
    }

    /**
     * Copies the record's ids into the fields used by save and the location pickers. Missing
     * values become empty strings and missing flags become false. The form is then rebuilt from
     * scratch in the current mode.
     */
    private void updateViewData(ITProductInfoRecord record) {
        _itemId = StringUtil.filterNULL(record.getItemId());
        _productId = StringUtil.filterNULL(record.getProductId());
        _moreReceivingGroup = StringUtil.toBoolean(record.getMoreReceivingGroup(), false);
        _editAllowed = StringUtil.toBoolean(record.getEditAllowed(), false);
        _wareHouseLocFromId = StringUtil.filterNULL(record.getItemWareHouseLocFromId());
        _wareHouseLocToId = StringUtil.filterNULL(record.getItemWareHouseLocToId());
        _shippingGroupId = StringUtil.filterNULL(record.getItemShippingGroupId());
        _receivingGroupId = StringUtil.filterNULL(record.getItemReceivingGroupId());
        _titleTV.setText(StringUtil.filterNULL(record.getProductName()));

        // Save shows only in edit mode. The more menu shows only in view mode and only when the
        // record allows editing.
        _saveLayout.setVisibility(_isEdite ? View.VISIBLE : View.GONE);
        if (!_isEdite) {
            _moreLayout.setVisibility(_editAllowed ? View.VISIBLE : View.GONE);
        } else {
            _moreLayout.setVisibility(View.GONE);
        }
        if (_isEdite) {
            _contentLayout.removeAllViews();
            // In edit mode, reference fields open pickers with request code 201, handled in
            // onActivityResult. The special field list sends the two location fields to
            // _callBackForSpecialListener.
            ViewUtil.getContentpage4Edit(null, _contentLayout, _layoutInfoList, record, this, null, null, ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _contentLayout, 201, ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layoutInfoList), null, null, ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layoutInfoList), null, null, new ExtendFieldLayoutHelper.SpecialVar(_specialFieldList, _callBackForSpecialListener)));
        } else {
            _contentLayout.removeAllViews();
            ViewUtil.getPageContent4View(null, _contentLayout, _layoutInfoList, record, this, null, "");
        }
        // Runs after the form is rebuilt because it finds the quantity field by its tag and writes
        // the record's unit into that field's unit label.
        setFieldUnitValue(StringUtil.filterNULL(record.getQuantityUnit()), TransferHelper.ITProductIds.ITEMQUANTITY.getId());
        // The receiving group field is hidden unless the record reports more than one receiving
        // group; hidden fields are also left out of validation and save.
        ViewUtil.setFieldVisible(_moreReceivingGroup ? View.VISIBLE : View.GONE, _contentLayout, TransferHelper.ITProductIds.ITEMRECEIVINGGROUP.getId());
    }

    private View.OnClickListener _beforeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For an existing item the list is empty, so paging does nothing.
            if (_itemIdList.size() <= 0) {
                return;
            }
            updateViewForPage(_index - 1);
        }
    };

    private View.OnClickListener _nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (_itemIdList.size() <= 0) {
                return;
            }
            updateViewForPage(_index + 1);
        }
    };

    private View.OnClickListener _saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only fields present in the form and currently shown are validated and submitted.
            Vector<String> fieldIdList = new Vector<String>();
            for (String id : _allFiledIdList) {
                FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(id);
                if (layout == null || !layout.isShown()) {
                    continue;
                }
                fieldIdList.add(id);
            }
            List<String> array = ViewUtil.validateFormValues(fieldIdList, _contentLayout, ITProductInfoActivity.this);
            // Any validation messages are shown and the request is not sent.
            if (array != null && !array.isEmpty()) {
                showErrorMsg(array);
                return;
            }
            ITProductUpdateRequest request = new ITProductUpdateRequest();
            // copy each visible field into the request through its setter
            for (String id : fieldIdList) {
                FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(id);
                String value = layout.getValue();
                String fieldName = layout.getLayOutData().getFieldName();
                String method = "set" + StringUtil.toFirstLetterUpperCase(fieldName);
                try {
                    ITProductUpdateRequest.class.getDeclaredMethod(method, new Class[]{String.class}).invoke(request, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // These ids are set after the loop, so they override any value a field copied through
            // the same setters. The location ids come from the pickers, not from the displayed
            // names.
            request.setMoveId(_moveId);
            request.setItemId(_itemId);
            request.setItemWareHouseLocFromId(_wareHouseLocFromId);
            request.setItemWareHouseLocToId(_wareHouseLocToId);
            requestByXML(103, request);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 201 matches both the generic reference listener and the special location
        // pickers; 200 is the picker's result code for a selection.
        if (requestCode == 201 && resultCode == 200) {
            ExtendFieldLayoutHelper.setValuesToExtendLayout(intent, _contentLayout, new ExtendFieldLayoutHelper.CallBackForSetRecord() {
                @Override
                public String[] setNeedFieldIds() {
                    return new String[]{TransferHelper.ITProductIds.ITEMRECEIVINGGROUP.getId(), TransferHelper.ITProductIds.ITEMWAREHOUSELOCFROMNAME.getId(), TransferHelper.ITProductIds.ITEMWAREHOUSELOCTONAME.getId()};
                }

                @Override
                public void getRecords(String fieldId, String id, String name, Object object, HashMap<String, String> extMap) {
                    if (fieldId.equals(TransferHelper.ITProductIds.ITEMRECEIVINGGROUP.getId())) {
                        // Choosing the same receiving group again changes nothing. A different
                        // group clears the receiving location, both id and text, and asks the
                        // server for that group's default location (105).
                        if (!_receivingGroupId.equals(id)) {
                            _receivingGroupId = id;
                            _wareHouseLocToId = "";
                            FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(TransferHelper.ITProductIds.ITEMWAREHOUSELOCTONAME.getId());
                            if (layout != null) {
                                layout.setValue("");
                            }
                            requestByXML(105, null);
                        }
                    } else if (fieldId.equals(TransferHelper.ITProductIds.ITEMWAREHOUSELOCFROMNAME.getId())) {
                        // Only the id is stored here; the helper updates the displayed name.
                        _wareHouseLocFromId = id;
                    } else if (fieldId.equals(TransferHelper.ITProductIds.ITEMWAREHOUSELOCTONAME.getId())) {
                        _wareHouseLocToId = id;
                    }
                }
            });
        }
    }


    public void onRightButtonClick(View view) {
        // The menu is built once and reused; it is only shown when not already showing.
        if (_popupwindowMenu == null) {
            _popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
        }
        if (!_popupwindowMenu.isShowing()) {
            _popupwindowMenu.showPopupwindowMenu(view);
        }
    }

    private ArrayList<TopMenuItem> getTopCenterList() {
        ArrayList<TopMenuItem> topCenterList = new ArrayList<TopMenuItem>();
        // Item ids 1 (edit) and 2 (delete) are the values handled in onMenuItemClickListener.
        topCenterList.add(new TopMenuItem(1, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
        topCenterList.add(new TopMenuItem(2, R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
        return topCenterList;
    }

    @Override
    public void onMenuItemClickListener(int itemId) {
        switch (itemId) {
            case 1:
                // Edit mode is entered by redrawing the cached record, with no reload from the
                // server.
                _isEdite = true;
                updateViewData(_record);
                break;
            case 2:
                showErrorDialog();
                break;
        }
    }

    private void showErrorDialog() {
        // The confirmation dialog is created on first use and reused; confirming sends the delete
        // request (104), whose reply closes the activity.
        if (_deleteDialog == null) {
            _deleteDialog = UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {
                @Override
                public void onDelete(Object object) {
                    requestByXML(104, null);
                }
            });
        }
        _deleteDialog.show();
    }

    public void onLeftButtonClick(View v) {
        // A newly added record has no view mode to return to, so back simply closes.
        if (_isNewRecord) {
            finish();
            return;
        }
        if (!_isEdite) {
            finish();
        } else {
            // Leaving edit mode redraws the cached record, discarding unsaved changes on screen.
            _isEdite = false;
            updateViewData(_record);
        }
    }

    /**
     * Writes the same unit text into the unit label of each listed field and makes that label
     * visible. Either form-field class is accepted; a missing tag or any other view type is
     * skipped.
     */
    private void setFieldUnitValue(String value, String... ids) {
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            View view = _contentLayout.findViewWithTag(id);
            TextView tv = null;
            if (view != null) {
                if (view instanceof FormFieldLayout) {
                    tv = ((FormFieldLayout) view).getUnitLabel();
                } else if (view instanceof ViewFormField) {
                    tv = ((ViewFormField) view).getUnitLabel();
                }
                if (tv != null) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(StringUtil.filterNULL(value));
                }
            }
        }
    }

    /**
     * Opens the online object picker for one of the warehouse location fields. A location can only
     * be chosen after its group is known: the shipping group for the from side and the receiving
     * group for the to side. Otherwise a message is shown and nothing opens. The picker is
     * single-select, allows an empty choice and preselects the current id. Its answer comes back
     * through onActivityResult with code 201.
     */
    private ExtendFieldLayoutHelper.CallBackForSpecialListener _callBackForSpecialListener = new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
        @Override
        public void specialListener(String fieldId) {
            FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
            if (layout == null) {
                return;
            }
            String objectType = layout.getRefObjName();
            String value = layout.getValue();
            Intent intent = new Intent();
            HashMap<String, String> map = new HashMap<String, String>();
            // The picker receives fieldId in its request map; onActivityResult then routes the
            // selection by the matching field id.
            map.put("fieldId", fieldId);
            if (fieldId.equals(TransferHelper.ITProductIds.ITEMWAREHOUSELOCFROMNAME.getId())) {
                if (StringUtil.isEmpty(_shippingGroupId)) {
                    displayMessage(R.string.message_select_shipping_group);
                    return;
                }
                // The from side limits the search by shipping group and product.
                intent.putExtra("selectNameId", _wareHouseLocFromId);
                map.put("OwnerId", _shippingGroupId);
                map.put("ProductId", _productId);
                map.put("OwnerType", "ProductMove");
                map.put("SearchType", "outbount");
            } else if (fieldId.equals(TransferHelper.ITProductIds.ITEMWAREHOUSELOCTONAME.getId())) {
                if (StringUtil.isEmpty(_receivingGroupId)) {
                    displayMessage(R.string.message_select_receiving_group);
                    return;
                }
                // The to side limits the search by receiving group and product.
                intent.putExtra("selectNameId", _wareHouseLocToId);
                map.put("OwnerId", _receivingGroupId);
                map.put("ProductId", _productId);
                map.put("OwnerType", "ProductMove");
                map.put("SearchType", "Inbound");
            }
            intent.putExtra("selectName", value);
            intent.putExtra("requestTag", map);
            intent.putExtra("objectType", objectType);
            intent.putExtra("singleSelection", true);
            intent.putExtra("canSelectEmpty", true);
            intent.putExtra("showOther", false);
            intent.setClass(ITProductInfoActivity.this, SelectObjectOnLineInfoActivity.class);
            ITProductInfoActivity.this.startActivityForResult(intent, 201);
        }
    };

    /**
     * An empty or null layout leaves the previous id list untouched; otherwise the list is cleared
     * and refilled in layout order.
     */
    public void setAllFiledId(List<CommonLayOut> layOutInfoList) {
        if (layOutInfoList == null || layOutInfoList.size() <= 0) {
            return;
        }
        _allFiledIdList.clear();
        for (CommonLayOut co : layOutInfoList) {
            _allFiledIdList.add(co.getFieldId());
        }
    }

}
