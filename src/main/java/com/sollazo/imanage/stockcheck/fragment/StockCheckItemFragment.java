/*
 * Shows the counted items of one stock check in a pull-to-refresh list, which can switch to a
 * per-product batch list, and lets the user pick a storage location, type or scan barcodes and
 * serial numbers, correct counted quantities, and add or move serial items. onCreateView builds
 * the layout once (initView) and rebuilds every request object, adapter and callback (initData).
 * onResume and onRefresh call requestByXML, which sends an XML request tagged with a request-type
 * code; onHandlerMessage receives the response under the same code and updates paging, locations,
 * menus, tabs and records. _currentListType decides which request, adapter and record list are in
 * use, and _defaultStorageLocId is attached to almost every request. Barcode lookups go through
 * SelectObjectOnLineInfoServiceHelper and return in didReceiveResult, where onScanProductResult
 * chooses between serial detail, batch selection, a direct batch scan or adding a new item.
 */
package com.sollazo.imanage.stockcheck.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.icon.IconHelper;
import com.sollazo.framework.process.ErrorMsgBuilder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoServiceHelper;
import com.sollazo.imanage.common.selectobjectinfo.listener.SyncStatusListener;
import com.sollazo.imanage.common.view.adapter.CommonAdapter;
import com.sollazo.imanage.common.view.adapter.ViewHolder;
import com.sollazo.imanage.common.view.expandtab.ExpandTabView;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.qrcode.customqrcode.stockcheck.intent.QRStockCheckIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanProduct;
import com.sollazo.imanage.stockcheck.StockCheckItemInfoActivity;
import com.sollazo.imanage.stockcheck.StockCheckSerialInfoActivity;
import com.sollazo.imanage.stockcheck.adapter.StockCheckBatchItemListAdapter;
import com.sollazo.imanage.stockcheck.adapter.StockCheckItemListAdapter;
import com.sollazo.imanage.stockcheck.adapter.StockCheckSerialItemListAdapter;
import com.sollazo.imanage.stockcheck.batchno.intent.ProductBatchNoIntentForm;
import com.sollazo.imanage.stockcheck.interfaces.IStockCheckTabActvity;
import com.sollazo.imanage.stockcheck.interfaces.IStockCheckTabFragment;
import com.sollazo.imanage.stockcheck.model.StockCheckParamData;
import com.sollazo.imanage.stockcheck.view.StockCheckBatchItemUpdateDialog;
import com.sollazo.imanage.stockcheck.view.StockCheckItemUpdateDialog;
import com.sollazo.imanage.util.DisplayUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckBatchItemListRequest;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckBatchNoScanRequest;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckItemListRequest;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckItemQuickUpdateRequest;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckSerialItemListRequest;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckSerialItemMoveRequest;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckSerialScanRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckBatchItemListRecord;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckBatchItemListResponse;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckBatchNoScanRespone;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckItemListRecord;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckItemListResponse;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSerialItemListRecord;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSerialScanRespone;
import com.sollazo.imanage.xml.response.stockcheck.StorageLocRecord;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The interfaces let the list view (item clicks, pull refresh, load more), the online lookup
 * service (didReceiveResult) and the host stock-check tab activity call back into this fragment.
 * All UI state lives in the fields below, and most methods read or write the shared current
 * location, list type and paging fields.
 */
public class StockCheckItemFragment extends BaseApproveFragment implements AdapterView.OnItemClickListener,
        ImanageResultReceiver.ImanageResultReceiverDelegate, XListView.IXListViewListener, IStockCheckTabFragment {
    /**
     * Keys of the expand-tab bar. showPopupWindow and getPoPViewByKey compare them
     * case-insensitively to decide which popup to build. The barcode and serial keys are also
     * passed to QRScanProduct as the scan menu type, and onActivityResult compares the returned
     * menu type against them to tell a barcode scan from a serial scan.
     */
    private static final String EXPAND_TAB_KEY_BARCODENUMBER = "BarCodeNumber";
    private static final String EXPAND_TAB_KEY_SERIAL = "SerialNo";
    private static final String EXPAND_TAB_KEY_LOC = "Loc";

    /**
     * Values for _currentListType. Each switch on the list type uses one of these to pick the
     * matching request object, adapter and record list.
     */
    private static final int LIST_TYPE_ITEMLIST = 1;
    private static final int LIST_TYPE_BATCHNOLIST = 2;
    private static final int LIST_TYPE_SERIALNOLIST = 3;

    /**
     * Request-type codes. requestByXML passes one of them to NetWorkUtil.requestByXML as the type,
     * and onHandlerMessage receives it back as requestType to route the response. Only their
     * distinctness matters, so the numeric order has no meaning.
     */
    private static final int REFLASH = 1;
    private static final int LOADMORE = 2;
    private static final int SCAN_INPUT_SERIAL_NO = 3;
    private static final int SCAN_INPUT_BARCODE_TO_BATCH_NO = 4;
    private static final int MOVE_ITEM_SERIAL = 7;
    private static final int UPDATE_ITEM = 5;
    private static final int UPDATE_BATCH_ITEM = 6;
    private static final int UPDATE_CURRENCY_INVENTORY = 8;

    /**
     * Pseudo storage-location ids. LOC_ALL marks the "all locations" entry and is the default
     * after initData; while it is selected, barcode and serial scanning is refused and the user is
     * asked to pick a location. LOC_EMPTY marks the "empty location" entry and is also used as the
     * id when the server returns no locations.
     */
    public static final String LOC_ALL = "-2";
    public static final String LOC_EMPTY = "";

    /**
     * Request codes for startActivityForResult; onActivityResult branches on them to decide how to
     * read the returned Intent.
     */
    public static final int REQUEST_CODE_ADVANCE_SEARCH = 1000;
    public static final int REQUEST_CODE_ONLINEACTIVITY = 1001;
    private static final int REQUEST_CODE_GO_TO_QRCODE = 1002;
    private static final int REQUEST_CODE_GO_TO_ADD_ITEM = 1500;
    private static final int REQUEST_CODE_GO_TO_SCAN = 1005;

    /**
     * _rootView is kept across onCreateView calls so the layout is built only once; _popupWindow
     * holds the currently shown tab popup, if any; iTabActvity is the host activity set in
     * onAttach.
     */
    private View _rootView;
    private PopupWindow _popupWindow;
    private IStockCheckTabActvity iTabActvity;

    private XListView _xListView;
    private ExpandTabView _expandTabView;
    /**
     * These two point at the input box and result line of the barcode or serial popup built most
     * recently by getPoPViewByKey. They are reassigned every time such a popup is built, and scan
     * responses in onHandlerMessage write into whichever popup set them last.
     */
    private EditText _inputET;
    private TextView _resultTV;

    /**
     * The advance-search header shows when filters are active; the product header shows the
     * product name and barcode above the batch list and stays hidden for the item list.
     */
    private View _advanceSearchHeadView;
    private View _productHeadView;
    private ImageView _productIV;
    private TextView _productTV;
    private TextView _productBarCodeTV;

    private StockCheckItemListAdapter _adapterItem;
    private StockCheckBatchItemListAdapter _adapterBatch;
    private StockCheckSerialItemListAdapter _adapterSerial;
    private StockCheckItemListAdapter.OnItemViewClick _onItemViewClick;
    private StockCheckBatchItemListAdapter.OnItemViewClick _onBatchViewClick;

    /**
     * Paging state. _currentPage of -1 means nothing is loaded yet, and requests ask for page
     * _currentPage + 1, so a refresh asks for page 0. Example: after onRefresh the request sends
     * totalPage "0" and reqPageNo "0"; if the response reports page 0 of 3 pages, the next
     * load-more sends reqPageNo "1" with totalPage "3".
     */
    private int _currentListType = LIST_TYPE_ITEMLIST;
    private Integer _totalPage = 0;
    private Integer _currentPage = -1;
    /**
     * The record lists are handed to the adapters. A refresh response replaces the list object and
     * passes it to adapter.refresh, while a load-more response appends to the existing list;
     * in-place updates from updateItemViewData show after a notifyDataSetChanged.
     */
    private List<StockCheckItemListRecord> _recordsItem = new ArrayList<StockCheckItemListRecord>();
    private List<StockCheckBatchItemListRecord> _recordsBatch = new ArrayList<StockCheckBatchItemListRecord>();
    private List<StockCheckSerialItemListRecord> _recordsSerial = new ArrayList<StockCheckSerialItemListRecord>();

    /**
     * Request objects are created once per initData and reused for every call of their kind, so
     * fields set earlier (advance-search filters, product id, batch id, serial number) stay in
     * place until overwritten. requestByXML re-sets the stock check id and, for most types, the
     * current location just before each send.
     */
    private StockCheckItemListRequest _requestItemList;
    private StockCheckBatchItemListRequest _requestBatchList;
    private StockCheckSerialItemListRequest _requestSerialList;
    private StockCheckSerialScanRequest _requestScanSerialNo;
    private StockCheckBatchNoScanRequest _requestScanBatchNo;
    private StockCheckItemQuickUpdateRequest _requestItemUpdate;
    private StockCheckItemQuickUpdateRequest _requestBatchUpdate;

    private StockCheckSerialItemMoveRequest _requestSerialMove;
    private StockCheckItemQuickUpdateRequest _requestCurrencyInventoryUpdate;

    private TitleBarAction _addAction;
    private TitleBarAction _scanBarCodeAction;
    private TitleBarAction _scanSerialAction;
    private TitleBarAction _serachAction;
    private TitleBarAction _settingAction;

    /**
     * _storageLocRecords is the server's location list with the "all" and "empty" entries added in
     * front; _defaultStorageLocId and _defaultStorageLoc are the id and display name of the
     * selected location. _barCodeNumber and _productId describe the product whose batches the
     * batch list shows; both are empty while the item list is shown.
     */
    private List<StorageLocRecord> _storageLocRecords;
    private String _defaultStorageLocId;
    private String _defaultStorageLoc;
    private String _barCodeNumber = "";
    private String _productId = "";

    /**
     * Forwards the approval information of each item-list response to the host activity; it is
     * handed to CommonApprovalHelper.setApprovalAboutInformation in onHandlerMessage after every
     * successful item-list load.
     */
    private IApprovalAboutInformation iApprovalAboutInformation = new IApprovalAboutInformation() {
        @Override
        public void setApprovalAboutButtonKey(ApprovalAboutInformation information) {
            iTabActvity.setButtonKey(information.getButtonKey());
        }

        @Override
        public void onApprovalTabChange(boolean isSelected) {
            iTabActvity.onApprovalTabChange(isSelected);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dismisses a popup that is still showing so it does not outlive the fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPopupWindow();
    }

    /**
     * Every other method dereferences iTabActvity, so the host activity must implement
     * IStockCheckTabActvity; a failed cast is only printed here and leaves the field unset.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            iTabActvity = (IStockCheckTabActvity) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is built only on the first call. Later calls detach it from its old
        // parent, because Android refuses to add a view that already has a parent to a new
        // container.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.acitvity_common_nothing, container, false);
            initView(_rootView);
        } else {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        // initData runs on every onCreateView, so each new view creation rebuilds all requests and
        // adapters and resets the location to LOC_ALL, dropping earlier filters.
        initData();

        return _rootView;
    }

    private void initData() {
        // Every request is bound to the stock check id held in the host's StockCheckParamData;
        // requestByXML sets it again before each send.
        String stockCheckId = ((StockCheckParamData) iTabActvity.getParamData()).stockCheckId;
        _requestItemList = new StockCheckItemListRequest();
        _requestItemList.setStockCheckId(stockCheckId);
        _requestBatchList = new StockCheckBatchItemListRequest();
        _requestBatchList.setStockCheckId(stockCheckId);
        _requestSerialList = new StockCheckSerialItemListRequest();
        _requestSerialList.setStockCheckId(stockCheckId);
        _requestScanSerialNo = new StockCheckSerialScanRequest();
        _requestScanSerialNo.setStockCheckId(stockCheckId);
        _requestScanBatchNo = new StockCheckBatchNoScanRequest();
        _requestScanBatchNo.setStockCheckId(stockCheckId);
        _requestItemUpdate = new StockCheckItemQuickUpdateRequest();
        _requestItemUpdate.setStockCheckId(stockCheckId);
        _requestBatchUpdate = new StockCheckItemQuickUpdateRequest();
        _requestBatchUpdate.setStockCheckId(stockCheckId);
        _requestSerialMove = new StockCheckSerialItemMoveRequest();
        _requestSerialMove.setStockCheckId(stockCheckId);
        _requestCurrencyInventoryUpdate = new StockCheckItemQuickUpdateRequest();
        _requestCurrencyInventoryUpdate.setStockCheckId(stockCheckId);

        // Starts on the "all locations" pseudo entry, and the location list holds only the two
        // pseudo entries until the first item-list response brings the server's locations.
        _defaultStorageLocId = LOC_ALL;
        _defaultStorageLoc = "";
        _storageLocRecords = new ArrayList<StorageLocRecord>();
        buildStorageLocRecords(_storageLocRecords);

        iTabActvity.setEdit(false);

        // Must run before the adapters are built, because it creates _onItemViewClick and
        // _onBatchViewClick, which the adapter constructors take; called later, the adapters would
        // receive null callbacks.
        SetCallBack();

        _adapterItem = new StockCheckItemListAdapter(iTabActvity.getContext(), _recordsItem, _onItemViewClick);
        _adapterBatch = new StockCheckBatchItemListAdapter(iTabActvity.getContext(), _recordsBatch, _onBatchViewClick);

        // Always starts on the item list; changeAdapter then applies the header and pull settings
        // for that list type.
        _currentListType = LIST_TYPE_ITEMLIST;
        _xListView.setAdapter(_adapterItem);
        changeAdapter();
    }

    /**
     * Builds the five title-bar actions, each of which only forwards its click to the matching
     * on...MenuClick method. getScanAction and getCommonAction group them into the host's menus
     * after each item-list load. It also creates the row callbacks for the item and batch
     * adapters.
     */
    private void SetCallBack() {

        _scanBarCodeAction = new TitleBarBuilder()
                .setListBarImage(new TitleBarImage(R.drawable.icon_menu_scan_batch))
                .setTitle(iTabActvity.getContext().getString(R.string.stock_check_tab_item_menu_barcode))
                .setIActionClickListener(new IActionClickListener() {

                    @Override
                    public void OnActionClick() {
                        onScanBarCodeMenuClick();
                    }
                }).build();

        _scanSerialAction = new TitleBarBuilder()
                .setListBarImage(new TitleBarImage(R.drawable.icon_menu_scan_serial))
                .setTitle(iTabActvity.getContext().getString(R.string.stock_check_tab_item_menu_serial))
                .setIActionClickListener(new IActionClickListener() {

                    @Override
                    public void OnActionClick() {
                        onScanSerialMenuClick();
                    }
                }).build();

        _addAction = new TitleBarBuilder()
                .setListBarImage(new TitleBarImage(R.drawable.icon_menu_add))
                .setTitle(iTabActvity.getContext().getString(R.string.stock_check_tab_item_menu_add))
                .setIActionClickListener(new IActionClickListener() {

                    @Override
                    public void OnActionClick() {
                        onAddMenuClick();
                    }
                }).build();

        _serachAction = new TitleBarBuilder()
                .setListBarImage(new TitleBarImage(R.drawable.icon_menu_search))
                .setTitle(iTabActvity.getContext().getString(R.string.stock_check_tab_item_menu_search))
                .setIActionClickListener(new IActionClickListener() {

                    @Override
                    public void OnActionClick() {
                        onSearchMenuClick();
                    }
                }).build();

        _settingAction = new TitleBarBuilder()
                .setListBarImage(new TitleBarImage(R.drawable.icon_menu_setting))
                .setTitle(iTabActvity.getContext().getString(R.string.stock_check_tab_item_menu_setting))
                .setIActionClickListener(new IActionClickListener() {

                    @Override
                    public void OnActionClick() {
                        onSettingMenuClick();
                    }
                }).build();

        // Row callbacks of the item list. The serial-detail callback opens
        // StockCheckSerialInfoActivity with the row's location, item, product, batch and
        // manufacture date; the edit callback opens a dialog for the counted quantity and note.
        _onItemViewClick = new StockCheckItemListAdapter.OnItemViewClick() {

            @Override
            public void OnItemSerialDetailClick(View v, StockCheckItemListRecord item) {
                Intent intent = new Intent(iTabActvity.getContext(), StockCheckSerialInfoActivity.class);
                intent.putExtra("stockCheckId", ((StockCheckParamData) iTabActvity.getParamData()).stockCheckId);
                intent.putExtra("StorageLocId", item.getStorageLocId());
                intent.putExtra("ItemId", item.getItemId());
                intent.putExtra("ProductId", item.getProductId());
                intent.putExtra("BatchNo", item.getBatchNo());
                intent.putExtra("inventoryBatchId", item.getInventoryBatchId());
                intent.putExtra("ManufactureDate", item.getManufactureDate());

                startActivity(intent);
            }

            @Override
            public void OnItemEditViewClick(View v, StockCheckItemListRecord item) {
                new StockCheckItemUpdateDialog(iTabActvity.getContext(), item,
                        new StockCheckItemUpdateDialog.OnViewClick() {

                            @Override
                            public boolean onSaveClick(View v, StockCheckItemListRecord item,
                                    String value, String note) {
                                // The server receives the change, not the new total: entered value
                                // minus the row's current inventory, both parsed with 0.0 as the
                                // default. Example: current "10.00", entered "12.5" gives
                                // ajustInventory "2.5"; an entry that cannot be parsed counts as
                                // 0.0, so against "10.00" the adjustment becomes "-10.0".
                                Double ajustInventory = StringUtil.toDouble(value, 0.0)
                                        - StringUtil.toDouble(item.getCurrentInventory(), 0.0);
                                _requestItemUpdate.setAjustInventory(String.valueOf(ajustInventory));
                                _requestItemUpdate.setItemId(item.getItemId());
                                _requestItemUpdate.setNote(note);

                                // The row is updated locally before the request is sent. The
                                // pattern "######0.00" keeps at least one integer digit and
                                // exactly two decimals, so "12.5" is shown as "12.50". A
                                // successful UPDATE_ITEM response later overwrites the row with
                                // the server's values in updateItemViewData.
                                DecimalFormat df = new DecimalFormat("######0.00");
                                item.setCurrentInventory(df.format(StringUtil.toDouble(value,
                                        0.0)));
                                item.setNote(note);
                                requestByXML(UPDATE_ITEM);
                                return false;
                            }

                            @Override
                            public void onExitClick(View v, StockCheckItemListRecord item) {
                            }
                        }).builder().show();
            }
        };

        // Row callbacks of the batch list. Editing works like the item-list edit but sends
        // UPDATE_BATCH_ITEM.
        _onBatchViewClick = new StockCheckBatchItemListAdapter.OnItemViewClick() {

            @Override
            public void OnItemEditViewClick(View v, StockCheckBatchItemListRecord item) {
                new StockCheckBatchItemUpdateDialog(iTabActvity.getContext(), item,
                        new StockCheckBatchItemUpdateDialog.OnViewClick() {

                            @Override
                            public boolean onSaveClick(View v, StockCheckBatchItemListRecord item,
                                    String value, String note) {
                                // Same delta rule as the item edit: entered value minus current
                                // inventory, so a current "4.00" and an entry of "3" sends "-1.0".
                                Double ajustInventory = StringUtil.toDouble(value, 0.0)
                                        - StringUtil.toDouble(item.getCurrentInventory(), 0.0);
                                _requestBatchUpdate.setAjustInventory(String
                                        .valueOf(ajustInventory));
                                _requestBatchUpdate.setItemId(item.getItemId());
                                _requestBatchUpdate.setNote(note);

                                DecimalFormat df = new DecimalFormat("######0.00");
                                item.setCurrentInventory(df.format(StringUtil.toDouble(value, 0.0)));
                                item.setNote(note);
                                requestByXML(UPDATE_BATCH_ITEM);
                                return false;
                            }

                            @Override
                            public void onExitClick(View v, StockCheckBatchItemListRecord item) {
                            }
                        }).builder().show();
            }

            @Override
            public void OnItemCheckViewClick(View v, StockCheckBatchItemListRecord item) {
                // Marks this batch as the checked row and opens the scanner with a form carrying
                // the current location, the product's barcode and id and this batch id; the result
                // comes back under REQUEST_CODE_GO_TO_SCAN.
                _adapterBatch.setCheckItem(item.getInventoryBatchId());
                QRStockCheckIntentForm stockCheck = new QRStockCheckIntentForm(null);
                stockCheck.setStockCheckId(((StockCheckParamData) iTabActvity.getParamData()).stockCheckId);
                stockCheck.setStorageLocId(_defaultStorageLocId);
                stockCheck.setStorageLocName(_defaultStorageLoc);
                stockCheck.setProductBarCodeNumber(_barCodeNumber);
                stockCheck.setInventoryBatchId(item.getInventoryBatchId());
                stockCheck.setProductId(_productId);
                stockCheck.setQrScan(new QRScanProduct(iTabActvity.getContext(),
                        true, EXPAND_TAB_KEY_BARCODENUMBER));
                startActivityForResult(IntentFormManager.setIntentForm(stockCheck,
                        iTabActvity.getContext(), new Intent()), REQUEST_CODE_GO_TO_SCAN);

            }
        };
    }

    /**
     * Builds the content in code. The product header gets the generic product icon and stays
     * hidden until a batch list is shown; the list view and tab bar are created here rather than
     * inflated.
     */
    private void initView(View view) {
        _productHeadView = LayoutInflater.from(iTabActvity.getContext()).inflate(
                R.layout.view_stock_check_batch_product_headview, null);
        _productIV = (ImageView) _productHeadView.findViewById(R.id.leftimageview);
        int productIconId = IconHelper.getInstance(iTabActvity.getContext()).getListItemIcon(
                "Product");
        _productIV.setBackgroundResource(productIconId);
        _productTV = (TextView) _productHeadView.findViewById(R.id.textinfo1);
        _productBarCodeTV = (TextView) _productHeadView.findViewById(R.id.textinfo2);
        _productBarCodeTV.setVisibility(View.VISIBLE);
        _productHeadView.setVisibility(View.GONE);

        _advanceSearchHeadView = LayoutInflater.from(iTabActvity.getContext()).inflate(
                R.layout.view_stock_check_headview_advance_search, null);

        _expandTabView = new ExpandTabView(iTabActvity.getContext());
        _xListView = new XListView(iTabActvity.getContext());

        // The views are added to linearLayout1 in this vertical order: tab bar (37dp high, 12dp
        // bottom margin), product header (12dp bottom margin), advance-search header, then the
        // list, which takes the remaining height. removeAllViews runs first so the layout's own
        // children are replaced.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = iTabActvity.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_12);
        LinearLayout.LayoutParams paramsForTab = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsForTab.height = iTabActvity.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_37);
        paramsForTab.bottomMargin = iTabActvity.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dp_12);
        LinearLayout.LayoutParams paramsForSearch = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams paramsForXListView = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        ((LinearLayout) _rootView.findViewById(R.id.linearLayout1)).removeAllViews();
        ((LinearLayout) _rootView.findViewById(R.id.linearLayout1)).addView(_expandTabView,
                paramsForTab);
        ((LinearLayout) _rootView.findViewById(R.id.linearLayout1)).addView(_productHeadView,
                params);
        ((LinearLayout) _rootView.findViewById(R.id.linearLayout1)).addView(_advanceSearchHeadView,
                paramsForSearch);
        ((LinearLayout) _rootView.findViewById(R.id.linearLayout1)).addView(_xListView,
                paramsForXListView);

        _xListView.setOnItemClickListener(this);
        // Load-more starts disabled and pull-to-refresh enabled; after each list response
        // onHandlerMessage hands the page numbers to setJudgeLoadMore.
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
    }

    @Override
    public void onLeftButtonClick(View v) {
        iTabActvity.getContext().finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Resets paging so the next request asks for page 0 and the response replaces the list. It
     * runs on resume, on tab click, after a location change, after cancelling a search, and after
     * successful serial scans, serial moves and currency-inventory updates.
     */
    @Override
    public void onRefresh() {
        _totalPage = 0;
        _currentPage = -1;
        requestByXML(REFLASH);
    }

    /**
     * Keeps the paging state and asks for _currentPage + 1; the response is appended to the
     * current list.
     */
    @Override
    public void onLoadMore() {
        requestByXML(LOADMORE);
    }

    /**
     * Empties the record list of the current list type, creating a new list first if the field is
     * null, and hands it to that list's adapter.
     */
    @Override
    public void onClearAdapterData() {
        switch (_currentListType) {
            case LIST_TYPE_ITEMLIST:
                if (_recordsItem == null) {
                    _recordsItem = new ArrayList<StockCheckItemListRecord>();
                }
                _recordsItem.clear();
                _adapterItem.refresh(_recordsItem);
                break;
            case LIST_TYPE_BATCHNOLIST:
                if (_recordsBatch == null) {
                    _recordsBatch = new ArrayList<StockCheckBatchItemListRecord>();
                }
                _recordsBatch.clear();
                _adapterBatch.refresh(_recordsBatch);
                break;
            case LIST_TYPE_SERIALNOLIST:
                if (_recordsSerial == null) {
                    _recordsSerial = new ArrayList<StockCheckSerialItemListRecord>();
                }
                _recordsSerial.clear();
                _adapterSerial.refresh(_recordsSerial);
                break;
            default:
                break;
        }
    }

    /**
     * Only notifies when an adapter is attached to the list, and only the adapter that matches the
     * current list type.
     */
    private void notifyDataSetChanged() {
        if (_xListView.getAdapter() != null) {
            switch (_currentListType) {
                case LIST_TYPE_ITEMLIST:
                    _adapterItem.notifyDataSetChanged();
                    break;
                case LIST_TYPE_BATCHNOLIST:
                    _adapterBatch.notifyDataSetChanged();
                    break;
                case LIST_TYPE_SERIALNOLIST:
                    _adapterSerial.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Switches the list to the adapter of _currentListType and resets the pull settings. The
     * product header is hidden first and shown again only for the batch list, whose response fills
     * in its texts.
     */
    private void changeAdapter() {
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _productHeadView.setVisibility(View.GONE);
        switch (_currentListType) {
            case LIST_TYPE_ITEMLIST:
                _xListView.setAdapter(_adapterItem);
                _adapterItem.notifyDataSetChanged();
                break;
            case LIST_TYPE_BATCHNOLIST:
                _productHeadView.setVisibility(View.VISIBLE);
                _xListView.setAdapter(_adapterBatch);
                _adapterBatch.notifyDataSetChanged();
                break;
            case LIST_TYPE_SERIALNOLIST:
                _xListView.setAdapter(_adapterSerial);
                _adapterSerial.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The progress dialog is shown before every request and dismissed in onHandlerMessage. Every
     * call passes the same _handler with the type code, so the response returns to
     * onHandlerMessage tagged with that code. Only the list requests go through
     * setCommonArgument4Request.
     */
    private void requestByXML(int type) {
        iTabActvity.showProgressDialog();
        switch (type) {
            case REFLASH:
            case LOADMORE:
                switch (_currentListType) {
                    case LIST_TYPE_ITEMLIST:
                        _requestItemList.setStockCheckId(((StockCheckParamData) iTabActvity
                                .getParamData()).stockCheckId);
                        _requestItemList.setStorageLocId(_defaultStorageLocId);
                        _requestItemList.setTotalPage(String.valueOf(_totalPage));
                        // The requested page is always one past the last page received: -1 after a
                        // refresh gives "0", and page 2 received gives "3".
                        _requestItemList.setReqPageNo(String.valueOf(_currentPage + 1));
                        NetWorkUtil.setCommonArgument4Request(_requestItemList);
                        NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, type,
                                "m/mStockCheck.do?method=doShowItemList", _requestItemList,
                                StockCheckItemListResponse.class);
                        // The advance-search header shows only while at least one item-list filter
                        // is set. Its cancel button clears all four filters and refreshes; the
                        // listener is attached again on each request that has filters.
                        if (StringUtil.isEmpty(_requestItemList.getProductName())
                                && StringUtil.isEmpty(_requestItemList.getBarCodeNumber())
                                && StringUtil.isEmpty(_requestItemList.getBatchNo())
                                && StringUtil.isEmpty(_requestItemList.getSerialNo())) {
                            _advanceSearchHeadView.setVisibility(View.GONE);
                        } else {
                            _advanceSearchHeadView.setVisibility(View.VISIBLE);
                            _advanceSearchHeadView.findViewById(R.id.advance_cancle)
                                    .setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            _requestItemList.setProductName(null);
                                            _requestItemList.setBarCodeNumber(null);
                                            _requestItemList.setBatchNo(null);
                                            _requestItemList.setSerialNo(null);
                                            onRefresh();
                                        }
                                    });
                        }
                        break;
                    case LIST_TYPE_BATCHNOLIST:
                        _requestBatchList.setStockCheckId(((StockCheckParamData) iTabActvity
                                .getParamData()).stockCheckId);
                        _requestBatchList.setStorageLocId(_defaultStorageLocId);
                        _requestBatchList.setTotalPage(String.valueOf(_totalPage));
                        _requestBatchList.setReqPageNo(String.valueOf(_currentPage + 1));
                        // The batch list is always limited to the product chosen last
                        // (_productId).
                        _requestBatchList.setProductId(_productId);
                        NetWorkUtil.setCommonArgument4Request(_requestBatchList);
                        NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, type,
                                "m/mStockCheck.do?method=doShowNonSerialItemList",
                                _requestBatchList, StockCheckBatchItemListResponse.class);
                        // Only the batch number counts as an active filter for the batch list.
                        if (StringUtil.isEmpty(_requestBatchList.getBatchNo())) {
                            _advanceSearchHeadView.setVisibility(View.GONE);
                        } else {
                            _advanceSearchHeadView.setVisibility(View.VISIBLE);
                            _advanceSearchHeadView.findViewById(R.id.advance_cancle)
                                    .setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View arg0) {
                                            _requestBatchList.setBatchNo(null);
                                            onRefresh();
                                        }
                                    });
                        }
                        break;
                    default:
                        break;
                }
                break;
            // The serial number and the adjustment of "1" were already placed on this request by
            // requestSerialNo; only the stock check and location are added here.
            case SCAN_INPUT_SERIAL_NO:
                _requestScanSerialNo.setStockCheckId(((StockCheckParamData) iTabActvity
                        .getParamData()).stockCheckId);
                _requestScanSerialNo.setStorageLocId(_defaultStorageLocId);
                NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, type,
                        "m/mStockCheck.do?method=doScanProductSerialNo",
                        _requestScanSerialNo, StockCheckSerialScanRespone.class);
                break;
            // Product id, batch id and the adjustment of "1" were already set by
            // requestProductBatchNo.
            case SCAN_INPUT_BARCODE_TO_BATCH_NO:
                _requestScanBatchNo.setStockCheckId(((StockCheckParamData) iTabActvity
                        .getParamData()).stockCheckId);
                _requestScanBatchNo.setStorageLocId(_defaultStorageLocId);
                NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, type,
                        "m/mStockCheck.do?method=doCheckNonSerialCheck",
                        _requestScanBatchNo, StockCheckBatchNoScanRespone.class);
                break;
            // The quantity change from the item edit dialog is sent with the current location to
            // the same endpoint as the batch scan, so the response is parsed as
            // StockCheckBatchNoScanRespone and handled like a scan result.
            case UPDATE_ITEM:
                _requestItemUpdate.setStockCheckId(((StockCheckParamData) iTabActvity
                        .getParamData()).stockCheckId);
                _requestItemUpdate.setStorageLocId(_defaultStorageLocId);
                NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, type,
                        "m/mStockCheck.do?method=doCheckNonSerialCheck",
                        _requestItemUpdate, StockCheckBatchNoScanRespone.class);
                break;
            // The batch edit dialog's change, sent with the same response type as the item edit.
            case UPDATE_BATCH_ITEM:
                _requestBatchUpdate.setStockCheckId(((StockCheckParamData) iTabActvity
                        .getParamData()).stockCheckId);
                NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, type,
                        "m/mStockCheck.do?method=doCheckNonSerialCheck",
                        _requestBatchUpdate, StockCheckBatchNoScanRespone.class);
                break;
            // Product and serial ids were set by the confirm handler in requestSerialMove; the
            // target location is the current selection.
            case MOVE_ITEM_SERIAL:
                _requestSerialMove.setStockCheckId(((StockCheckParamData) iTabActvity
                        .getParamData()).stockCheckId);
                _requestSerialMove.setStorageLocId(_defaultStorageLocId);
                NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, type,
                        "m/mStockCheck.do?method=doMoveSerialItem",
                        _requestSerialMove, XmlResponse.class);
                break;
            // Sent after the user confirms the settings dialog; only the stock check id is set on
            // this request.
            case UPDATE_CURRENCY_INVENTORY:
                _requestCurrencyInventoryUpdate.setStockCheckId(((StockCheckParamData) iTabActvity
                        .getParamData()).stockCheckId);
                NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, type,
                        "m/mStockCheck.do?method=doUpdateCurrencyInventory",
                        _requestCurrencyInventoryUpdate, XmlResponse.class);
                break;
            default:
                break;
        }
    }

    /**
     * Routes every network response by the type code it was sent with; a resultCode above 0 is
     * treated as success throughout.
     */
    @Override
    public void onHandlerMessage(int requestType, int resultCode, Object resultObject) {
        super.onHandlerMessage(requestType, resultCode, resultObject);

        // A response can arrive after the fragment is detached; returning here keeps the code from
        // touching the context or views of a fragment that is gone.
        if (!isAdded()) {
            return;
        }

        iTabActvity.dismissProgressDialog();
        // Tells the list the result code and stops its refresh or load animation before any branch
        // returns, so failures also stop the spinner.
        _xListView.setOnHandlerTag(resultCode);
        _xListView.StopRefreshAndLoad();

        switch (requestType) {
            case REFLASH:
            case LOADMORE:
                switch (_currentListType) {
                    case LIST_TYPE_ITEMLIST:
                        if (resultCode > 0) {
                            StockCheckItemListResponse response = (StockCheckItemListResponse) resultObject;

                            // Page numbers come from the response status; if they cannot be
                            // parsed, the defaults -1 and 0 put paging back into the "nothing
                            // loaded" state.
                            _currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
                            _totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
                            _xListView.setJudgeLoadMore(_totalPage, _currentPage);

                            // When the server lists locations, its default location id is adopted;
                            // the name is the localized "all locations" title when that id equals
                            // LOC_ALL, otherwise the server's name. With no locations the id
                            // becomes LOC_EMPTY and the name the "empty location" title. Either
                            // way buildStorageLocRecords then adds the two pseudo entries in
                            // front.
                            _storageLocRecords = response.getStorageLocRecords();
                            if (_storageLocRecords != null && _storageLocRecords.size() > 0) {
                                _defaultStorageLocId = StringUtil.toString(response
                                        .getDefaultStorageLocId());
                                _defaultStorageLoc = LOC_ALL.equalsIgnoreCase(_defaultStorageLocId) ? iTabActvity
                                        .getContext().getString(
                                                R.string.stock_check_tab_item_select_title_inventoryloc)
                                        : StringUtil.toString(response.getDefaultStorageLoc());
                            } else {
                                _defaultStorageLocId = LOC_EMPTY;
                                _defaultStorageLoc = iTabActvity
                                        .getContext()
                                        .getString(
                                                R.string.stock_check_tab_item_select_title_inventoryloc_empty);
                            }

                            buildStorageLocRecords(_storageLocRecords);

                            // Menu 1 always offers search and offers add only when the response
                            // allows editing. Menu 2 exists only when editing is allowed and
                            // offers serial scanning only when serial numbers are also enabled;
                            // otherwise the host gets null.
                            iTabActvity
                                    .setMenu1(getCommonAction(StringUtil.toBoolean(
                                            response.getEditAllowed(), false), true, StringUtil
                                            .toBoolean(response.getEditAllowed(), false)));
                            iTabActvity.setMenu2(getScanAction(StringUtil.toBoolean(
                                    response.getEditAllowed(), false), StringUtil.toBoolean(response
                                    .getSerialNoEnable(), false)));

                            // Both adapters take the same edit flag, so a batch list opened later
                            // uses the rights from the latest item-list response.
                            _adapterItem.setItemEdit(StringUtil.toBoolean(response.getEditAllowed(),
                                    false));
                            _adapterBatch.setItemEdit(StringUtil.toBoolean(response.getEditAllowed(),
                                    false));

                            CommonApprovalHelper.setApprovalAboutInformation(
                                    response.getApprovalAboutInformation(), iApprovalAboutInformation);

                            // The tabs are rebuilt from this response, and only then does
                            // checkScan handle a pending scan request, because it needs the
                            // location that was just set.
                            updateExpandTab(response);

                            checkScan(true);

                            switch (requestType) {
                                case REFLASH:

                                    // A refresh replaces the list with the response records, or
                                    // with an empty list when none came, and scrolls back to the
                                    // top.
                                    if (response.getRecords() != null
                                            && response.getRecords().size() > 0) {
                                        _recordsItem = response.getRecords();
                                    } else {
                                        _recordsItem = new ArrayList<StockCheckItemListRecord>();
                                    }
                                    _adapterItem.refresh(_recordsItem);
                                    _xListView.smoothScrollToPosition(0);
                                    break;
                                case LOADMORE:

                                    // Load-more appends only when records came back; an empty page
                                    // leaves the list as it is.
                                    if (response.getRecords() != null
                                            && response.getRecords().size() > 0) {
                                        _recordsItem.addAll(response.getRecords());
                                        _adapterItem.refresh(_recordsItem);
                                    }
                                    break;
                                default:
                                    break;
                            }

                        } else if (requestType == REFLASH) {
                            // A failed refresh empties the current list rather than leaving old
                            // data; a failed load-more keeps the rows already shown.
                            _recordsItem.clear();
                            _adapterItem.refresh(_recordsItem);
                        }
                        break;
                    // Same paging and refresh/append rules as the item list; the response also
                    // fills the product header, with "-" when the barcode is missing.
                    case LIST_TYPE_BATCHNOLIST:
                        if (resultCode > 0) {
                            StockCheckBatchItemListResponse response = (StockCheckBatchItemListResponse) resultObject;

                            _currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
                            _totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
                            _xListView.setJudgeLoadMore(_totalPage, _currentPage);

                            _productTV.setText(response.getProductName());
                            _productBarCodeTV.setText(StringUtil.toString(
                                    response.getProductBarCode(), "-"));
                            _productHeadView.setVisibility(View.VISIBLE);

                            switch (requestType) {
                                case REFLASH:

                                    if (response.getRecords() != null
                                            && response.getRecords().size() > 0) {
                                        _recordsBatch = response.getRecords();
                                    } else {
                                        _recordsBatch = new ArrayList<StockCheckBatchItemListRecord>();
                                    }
                                    _adapterBatch.refresh(_recordsBatch);
                                    _xListView.smoothScrollToPosition(0);
                                    break;
                                case LOADMORE:

                                    if (response.getRecords() != null
                                            && response.getRecords().size() > 0) {
                                        _recordsBatch.addAll(response.getRecords());
                                        _adapterBatch.refresh(_recordsBatch);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else if (requestType == REFLASH) {
                            _recordsBatch.clear();
                            _adapterBatch.refresh(_recordsBatch);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Serial scan result: failure writes a message into the popup's result line. On
            // success the input is cleared, and the record can ask for a new serial to be added or
            // for the serial to be moved here; both paths open a confirmation dialog and return
            // before the list refresh. Otherwise the product name and a success text are shown and
            // the list refreshes.
            case SCAN_INPUT_SERIAL_NO:
                if (resultCode <= 0) {
                    _resultTV.setText(iTabActvity.getContext().getString(
                            R.string.stock_check_error_msg_inventory_common_failure));
                    return;
                }

                _inputET.setText("");
                _resultTV.setText(iTabActvity.getContext().getString(
                        R.string.stock_check_error_msg_inventory_common_successful_flat));

                StockCheckSerialScanRespone response = (StockCheckSerialScanRespone) resultObject;
                if (response != null && response.getRecord() != null) {
                    String productName = StringUtil.filterNULL(response.getRecord()
                            .getProductName());
                    String productId = StringUtil.filterNULL(response.getRecord().getProductId());
                    String serialNo = StringUtil.filterNULL(response.getRecord().getSerialNo());
                    String serialId = StringUtil.filterNULL(response.getRecord().getSerialId());
                    String storageLoc = StringUtil.filterNULL(response.getRecord().getStorageLoc());

                    if (StringUtil.toBoolean(response.getRecord().getIsNeedAdd(), false)) {
                        _resultTV.setText("");
                        requestSerialAdd(serialNo);
                        return;
                    }

                    if (StringUtil.toBoolean(response.getRecord().getIsNeedMove(), false)) {
                        // A move needs both the product id and the serial id; without them the "no
                        // product" message is shown and nothing is sent.
                        if (!StringUtil.isEmpty(productId) && !StringUtil.isEmpty(serialId)) {
                            _resultTV.setText("");
                            requestSerialMove(productId, serialId, serialNo, storageLoc, _defaultStorageLoc);
                        } else {
                            _resultTV.setText(iTabActvity.getContext().getString(
                                    R.string.stock_check_error_msg_no_product));
                            return;
                        }
                        return;
                    } else {
                        _resultTV
                                .setText(StringUtil.isEmpty(productName) ? iTabActvity.getContext()
                                        .getString(
                                                R.string.stock_check_error_msg_inventory_common_successful_flat)
                                        : productName
                                                + iTabActvity
                                                        .getContext()
                                                        .getString(
                                                                R.string.stock_check_error_msg_inventory_successful_flat));
                    }
                }
                onRefresh();

                break;
            // Batch scan result: the matching rows are updated in place through updateItemViewData
            // and redrawn without reloading the list. The result line shows the product name with
            // the new current inventory and unit filled into the format string, or a plain success
            // text when the name is empty.
            case SCAN_INPUT_BARCODE_TO_BATCH_NO:
                if (resultCode <= 0) {
                    _resultTV.setText(iTabActvity.getContext().getString(
                            R.string.stock_check_error_msg_inventory_common_failure));
                    return;
                }

                _inputET.setText("");
                _resultTV.setText(iTabActvity.getContext().getString(
                        R.string.stock_check_error_msg_inventory_common_successful));

                StockCheckBatchNoScanRespone itemResponse = (StockCheckBatchNoScanRespone) resultObject;
                if (itemResponse != null && itemResponse.getRecord() != null) {
                    String itemId = StringUtil.filterNULL(itemResponse.getRecord().getItemId());
                    String productName = StringUtil.filterNULL(itemResponse.getRecord()
                            .getProductName());
                    String bookInventory = StringUtil.filterNULL(itemResponse.getRecord()
                            .getBookInventory());
                    String currentInventory = StringUtil.filterNULL(itemResponse.getRecord()
                            .getCurrentInventory());
                    String ajustInventory = StringUtil.filterNULL(itemResponse.getRecord()
                            .getAjustInventory());
                    String unitName = StringUtil.filterNULL(itemResponse.getRecord()
                            .getUnitItemName());
                    String note = StringUtil.filterNULL(itemResponse.getRecord().getNote());

                    updateItemViewData(itemId, bookInventory, currentInventory, ajustInventory,
                            unitName, note);

                    notifyDataSetChanged();

                    _resultTV.setText(StringUtil.isEmpty(productName) ? iTabActvity.getContext()
                            .getString(R.string.stock_check_error_msg_inventory_common_successful)
                            : (productName + String.format(
                                    iTabActvity
                                            .getContext()
                                            .getString(
                                                    R.string.stock_check_error_msg_inventory_successful_current_inventory),
                                    currentInventory, unitName)));
                }

                break;
            // Uses the server's values to overwrite the row that the edit dialog already changed
            // locally. On failure the list is reloaded, so the row shows the saved value again.
            case UPDATE_ITEM:
                if (resultCode <= 0) {
                    onRefresh();
                    return;
                }
                StockCheckBatchNoScanRespone response_inventory = (StockCheckBatchNoScanRespone) resultObject;
                if (response_inventory != null && response_inventory.getRecord() != null) {
                    String itemId = StringUtil.filterNULL(response_inventory.getRecord()
                            .getItemId());
                    String bookInventory = StringUtil.filterNULL(response_inventory.getRecord()
                            .getBookInventory());
                    String currentInventory = StringUtil.filterNULL(response_inventory.getRecord()
                            .getCurrentInventory());
                    String ajustInventory = StringUtil.filterNULL(response_inventory.getRecord()
                            .getAjustInventory());
                    String unitName = StringUtil.filterNULL(response_inventory.getRecord()
                            .getUnitItemName());
                    String note = StringUtil.filterNULL(response_inventory.getRecord().getNote());

                    updateItemViewData(itemId, bookInventory, currentInventory, ajustInventory,
                            unitName, note);
                }
                _adapterItem.notifyDataSetChanged();
                break;
            // Same handling as UPDATE_ITEM, but redraws the batch adapter.
            case UPDATE_BATCH_ITEM:
                if (resultCode <= 0) {
                    onRefresh();
                    return;
                }
                StockCheckBatchNoScanRespone response_batch = (StockCheckBatchNoScanRespone) resultObject;
                if (response_batch != null && response_batch.getRecord() != null) {
                    String itemId = StringUtil.filterNULL(response_batch.getRecord().getItemId());
                    String bookInventory = StringUtil.filterNULL(response_batch.getRecord()
                            .getBookInventory());
                    String currentInventory = StringUtil.filterNULL(response_batch.getRecord()
                            .getCurrentInventory());
                    String ajustInventory = StringUtil.filterNULL(response_batch.getRecord()
                            .getAjustInventory());
                    String unitName = StringUtil.filterNULL(response_batch.getRecord()
                            .getUnitItemName());
                    String note = StringUtil.filterNULL(response_batch.getRecord().getNote());

                    updateItemViewData(itemId, bookInventory, currentInventory, ajustInventory,
                            unitName, note);
                }
                _adapterBatch.notifyDataSetChanged();
                break;
            // A successful move shows a toast and reloads the list so the serial appears under the
            // new location.
            case MOVE_ITEM_SERIAL:
                if (resultCode <= 0) {
                    return;
                }
                UIComponentManager
                        .getToastComponent()
                        .displayMessageWithImageTop(R.string.stock_check_check_remove_success,
                                R.drawable.icon_toast_successful);
                onRefresh();
                break;
            case UPDATE_CURRENCY_INVENTORY:
                if (resultCode <= 0) {
                    return;
                }
                onRefresh();
                break;
        }
    }

    /**
     * Copies server values into every record whose item id matches case-insensitively; the loop
     * does not stop at the first match. The list is chosen by the current list type, not by the
     * request that produced the data. Batch records receive no adjustment value, and an empty item
     * id updates nothing.
     */
    private void updateItemViewData(String itemId, String bookInventory, String currentInventory,
            String ajustInventory, String unitName, String note) {
        switch (_currentListType) {
            case LIST_TYPE_ITEMLIST:
                if (_recordsItem != null && !StringUtil.isEmpty(itemId)) {
                    for (StockCheckItemListRecord item : _recordsItem) {
                        if (itemId.equalsIgnoreCase(item.getItemId())) {
                            item.setBookInventory(bookInventory);
                            item.setCurrentInventory(currentInventory);
                            item.setAjustInventory(ajustInventory);
                            item.setNote(note);
                        }
                    }
                }
                break;
            case LIST_TYPE_BATCHNOLIST:
                if (_recordsBatch != null && !StringUtil.isEmpty(itemId)) {
                    for (StockCheckBatchItemListRecord item : _recordsBatch) {
                        if (itemId.equalsIgnoreCase(item.getItemId())) {
                            item.setBookInventory(bookInventory);
                            item.setCurrentInventory(currentInventory);
                            item.setNote(note);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Each insert goes to index 0, so the second insert ends up first: a server list [A, B]
     * becomes [all, empty, A, B]. The list is changed in place, so a null argument is replaced
     * only inside this method and the caller's field keeps its null.
     */
    private void buildStorageLocRecords(List<StorageLocRecord> records) {
        if (records == null) {
            records = new ArrayList<StorageLocRecord>();
        }

        StorageLocRecord emptyLoc = new StorageLocRecord();
        emptyLoc.setStorageLoc(iTabActvity.getContext().getString(
                R.string.stock_check_tab_item_select_title_inventoryloc_empty));
        emptyLoc.setStorageLocId(LOC_EMPTY);
        records.add(0, emptyLoc);

        StorageLocRecord allLoc = new StorageLocRecord();
        allLoc.setStorageLoc(iTabActvity.getContext().getString(
                R.string.stock_check_tab_item_select_title_inventoryloc));
        allLoc.setStorageLocId(LOC_ALL);
        records.add(0, allLoc);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The online selection activity answers with result code 200 and echoes the requestTag it
        // was given; its fieldId tells which flow started it. "1" comes from the product lookup
        // (requestBarCodeNumber, didReceiveResult) and "2" from the batch selection in
        // onScanProductResult, whose chosen record id is the batch id.
        if (REQUEST_CODE_ONLINEACTIVITY == requestCode && 200 == resultCode) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> selectTag = (HashMap<String, String>) data
                    .getSerializableExtra("requestTag");
            String fieldId = selectTag.get("fieldId");
            if ("1".equalsIgnoreCase(fieldId)) {
                ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
                onScanProductResult(record);
            } else if ("2".equalsIgnoreCase(fieldId)) {
                ObjectRecord record = (ObjectRecord) data.getSerializableExtra("result");
                if (record != null) {
                    String productBatchId = record.getId();
                    requestProductBatchNo(_productId, productBatchId);
                }
            }
        } else if (REQUEST_CODE_GO_TO_QRCODE == requestCode
                && Activity.RESULT_OK == resultCode && data != null) {
            // Only QR_SCAN_TYPE_SINGLE is handled; the returned menu type tells a barcode from a serial,
            // and the first data element is the scanned text, which goes through the same paths as
            // typed input.
            QRScan qrscan = (QRScan) data.getSerializableExtra("qrScan");
            if (qrscan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE) {
                if (EXPAND_TAB_KEY_BARCODENUMBER.equalsIgnoreCase(qrscan.getUserSelectedMenu()
                        .getMenuType())) {
                    requestBarCodeNumber(qrscan.getUserSelectedMenu().getData().get(0));
                } else if (EXPAND_TAB_KEY_SERIAL.equalsIgnoreCase(qrscan.getUserSelectedMenu()
                        .getMenuType())) {
                    requestSerialNo(qrscan.getUserSelectedMenu().getData().get(0));
                }
            }
        } else if (requestCode == REQUEST_CODE_GO_TO_SCAN) {
            // A scan form carrying a product switches to that product's batch list, marks the
            // scanned batch as checked and remembers product and barcode. No request is sent here:
            // onActivityResult runs before onResume, and onResume's refresh then loads the batch
            // list with these values.
            if (resultCode == Activity.RESULT_OK && data != null) {
                QRStockCheckIntentForm form = (QRStockCheckIntentForm) data
                        .getSerializableExtra("StockCheck");
                if (form != null && !StringUtil.isEmpty(form.getProductId())) {
                    _currentListType = LIST_TYPE_BATCHNOLIST;
                    changeAdapter();

                    _recordsBatch = new ArrayList<StockCheckBatchItemListRecord>();
                    _adapterBatch.setCheckItem(StringUtil.toString(form.getInventoryBatchId()));
                    _productId = form.getProductId();
                    _barCodeNumber = form.getProductBarCodeNumber();
                }
            }
        } else if (REQUEST_CODE_GO_TO_ADD_ITEM == requestCode) {

        } else if (requestCode == REQUEST_CODE_ADVANCE_SEARCH) {
            // The advance-search screen returns an edited copy of the request, which replaces the
            // matching request field; the following onResume refresh applies the filters.
            if (data == null || data.getSerializableExtra("request") == null) {
            } else {
                if (data.getSerializableExtra("request") instanceof StockCheckItemListRequest) {
                    _requestItemList = (StockCheckItemListRequest) data
                            .getSerializableExtra("request");
                } else if (data.getSerializableExtra("request") instanceof StockCheckBatchItemListRequest) {
                    _requestBatchList = (StockCheckBatchItemListRequest) data
                            .getSerializableExtra("request");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the current list every time the fragment becomes visible, including on return
        // from every activity started here.
        onRefresh();
    }

    /**
     * The decision rests on three flags in the record's others map. A product not in this stock
     * check goes to addItem. A serial-tracked product opens its serial detail screen; a
     * batch-tracked product opens a batch picker (fieldId "2") that also lets a batch be added;
     * any other product is scanned at once with no batch, which leaves the list type unchanged.
     */
    private void onScanProductResult(ObjectRecord record) {
        String enableInventoryBatch = ViewUtil.getValueMakeOthersToMap(record.getOthers()).get(
                "isEnableBatchNumber");
        String enableSerialNo = ViewUtil.getValueMakeOthersToMap(record.getOthers()).get(
                "isEnableSerialNo");
        boolean inloc = StringUtil.toBoolean(
                ViewUtil.getValueMakeOthersToMap(record.getOthers()).get("isInStockCheck"), false);

        if (inloc) {
            if (StringUtil.toBoolean(enableSerialNo, false)) {
                iTabActvity.dismissProgressDialog();
                dismissPopupWindow();
                Intent intent = new Intent(iTabActvity.getContext(),
                        StockCheckSerialInfoActivity.class);
                intent.putExtra("stockCheckId", ((StockCheckParamData) iTabActvity.getParamData()).stockCheckId);
                intent.putExtra("StorageLocId", _defaultStorageLocId);
                intent.putExtra("ItemId", "");
                intent.putExtra("ProductId", record.getId());
                startActivity(intent);
            } else if (StringUtil.toBoolean(enableInventoryBatch, false)) {
                _productId = record.getId();
                Intent intent = new Intent(iTabActvity.getContext(),
                        SelectObjectOnLineInfoActivity.class);
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("fieldId", "2");
                param.put("stockCheckId", ((StockCheckParamData) iTabActvity.getParamData()).stockCheckId);
                param.put("StorageLocId", _defaultStorageLocId);
                param.put("ProductId", record.getId());
                intent.putExtra("objectType", "StockCheckBatchNo");
                intent.putExtra("singleSelection", true);
                intent.putExtra("canAdd", true);
                intent.putExtra("requestTag", param);
                intent.putExtra("canAdd", true);

                ProductBatchNoIntentForm addProductBatchNo = new ProductBatchNoIntentForm(null);
                addProductBatchNo.setProductId(record.getId());
                addProductBatchNo.setProductName(record.getName());
                intent.putExtra("AddInentForm", addProductBatchNo);
                startActivityForResult(intent, REQUEST_CODE_ONLINEACTIVITY);
            } else {
                _productId = record.getId();
                requestProductBatchNo(_productId, null);
            }
        } else {
            addItem(record.getId());
        }
    }

    @Override
    public void onTabClickToRefresh() {
        // Clears the product context and returns to the item list before reloading, so tapping the
        // tab always leaves the batch list.
        _productId = "";
        _barCodeNumber = "";
        _currentListType = LIST_TYPE_ITEMLIST;
        _recordsItem = new ArrayList<StockCheckItemListRecord>();
        changeAdapter();

        onRefresh();
    }

    /**
     * A location tab is added only when the server sent locations, a barcode tab only when editing
     * is allowed, and a serial tab only when editing is allowed and serial numbers are enabled.
     * The order location, barcode, serial puts the location tab at index 0 whenever it exists,
     * which aletSelectLoc relies on.
     */
    private void updateExpandTab(StockCheckItemListResponse response) {
        boolean needLoc = false;
        boolean needBarcodeNumber = false;
        boolean needSerial = false;

        boolean editAllowed = false;
        if (response == null) {
            needLoc = false;
            needBarcodeNumber = false;
            needSerial = false;
        } else {
            editAllowed = StringUtil.toBoolean(response.getEditAllowed(), false);

            needLoc = !(response.getStorageLocRecords() == null
                    || response.getStorageLocRecords().size() == 0);
            needBarcodeNumber = editAllowed;
            needSerial = needBarcodeNumber
                    && StringUtil.toBoolean(response.getSerialNoEnable(), false);
        }

        final ArrayList<ExpandTabView.Tab> tabs = new ArrayList<ExpandTabView.Tab>();
        if (needLoc) {
            tabs.add(new ExpandTabView.Tab(EXPAND_TAB_KEY_LOC, _defaultStorageLoc));
        }
        if (needBarcodeNumber) {
            tabs.add(new ExpandTabView.Tab(EXPAND_TAB_KEY_BARCODENUMBER, iTabActvity.getContext().getString(
                    R.string.stock_check_tab_item_select_title_barcode)));
        }
        if (needSerial) {
            tabs.add(new ExpandTabView.Tab(EXPAND_TAB_KEY_SERIAL, iTabActvity.getContext().getString(
                    R.string.stock_check_tab_item_select_title_serial)));
        }

        // Each tab click opens the popup for that tab's key; the listener is replaced on every
        // rebuild.
        _expandTabView.setOnButtonClickListener(new ExpandTabView.OnButtonClickListener() {
            @Override
            public void onClick(int position, String value, ExpandTabView.Tab tab, boolean close) {
                showPopupWindow(tab.getKey());
            }
        });

        _expandTabView.setValue(tabs);
    }

    @SuppressWarnings("deprecation")
    private void showPopupWindow(String key) {
        View contentView = LayoutInflater.from(iTabActvity.getContext()).inflate(
                R.layout.view_stock_check_item_popwindow, null);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout1);

        // scanning needs a concrete storage location
        if (LOC_ALL.equalsIgnoreCase(_defaultStorageLocId)
                && (EXPAND_TAB_KEY_BARCODENUMBER.equalsIgnoreCase(key) || EXPAND_TAB_KEY_SERIAL
                        .equalsIgnoreCase(key))) {
            // The prompt ends with selecting tab 0, so the user lands on the location choice
            // instead of the scan popup.
            aletSelectLoc();
            return;
        }

        // getPoPViewByKey returns null for the location key when no locations are loaded, and for
        // any key it does not know; no popup is shown then.
        final View view = getPoPViewByKey(key);
        if (view == null) {
            return;
        } else {
            linearLayout.addView(view);
        }

        // The popup spans the full width and is as tall as its content.
        _popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The backdrop fades from the half-transparent colour at the top to transparent at the
        // bottom.
        int[] colors = { iTabActvity.getContext().getResources()
                .getColor(R.color.cor9_half_transparent), iTabActvity.getContext().getResources()
                .getColor(android.R.color.transparent) };
        final GradientDrawable bgShadowGradient = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors);
        contentView.setBackgroundDrawable(bgShadowGradient);
        _popupWindow.setContentView(contentView);

        // Focusable so the input box can take the keyboard. Outside touches dismiss it, which on
        // older Android versions also needs a non-null background drawable, hence the empty
        // BitmapDrawable.
        _popupWindow.setFocusable(true);
        _popupWindow.setOutsideTouchable(true);
        _popupWindow.setBackgroundDrawable(new BitmapDrawable());
        _popupWindow.setAnimationStyle(R.style.anim_slide_down);
        // Whatever way the popup closes, the highlighted tab is cleared.
        _popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                _expandTabView.cancleCheck();
            }
        });
        contentView.findViewById(R.id.shadow).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });
        // Anchored below the tab bar, so the popup drops down over the list.
        _popupWindow.showAsDropDown(_expandTabView);

    }

    /**
     * Can be called at any time; it does nothing when no popup exists or it is already hidden.
     */
    private void dismissPopupWindow() {
        if (_popupWindow != null && _popupWindow.isShowing()) {
            _popupWindow.dismiss();
        }
    }

    /**
     * Builds the popup body for a tab key: a location list, or an input panel for barcode or
     * serial numbers. The input panels store their views in _inputET and _resultTV so that scan
     * responses can write into them.
     */
    private View getPoPViewByKey(String key) {
        LayoutInflater inflater = LayoutInflater.from(iTabActvity.getContext());
        View view = null;

        if (EXPAND_TAB_KEY_LOC.equalsIgnoreCase(key)) {
            if (_storageLocRecords != null && _storageLocRecords.size() > 0) {
                view = new LinearLayout(iTabActvity.getContext());
                XListView xListView = new XListView(iTabActvity.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                // The location list is two fifths of the window height, divided before
                // multiplying: a 1920px window gives 1920 / 5 = 384, times 2 = 768px.
                params.height = DisplayUtil.getWindowHeight(iTabActvity.getContext()) / 5 * 2;
                ((LinearLayout) view).addView(xListView, params);
                xListView.setBackgroundColor(iTabActvity.getContext().getResources()
                        .getColor(android.R.color.transparent));
                xListView.setPullLoadEnable(false);
                xListView.setPullRefreshEnable(false);

                final CommonAdapter<StorageLocRecord> storageCommonAdapter = new CommonAdapter<StorageLocRecord>(
                        iTabActvity.getContext(),
                        R.layout.view_stock_check_item_popwindow_stroage_itemview,
                        _storageLocRecords) {

                    @Override
                    protected void convert(ViewHolder viewHolder, StorageLocRecord item,
                            int position) {
                        // Ids are compared as strings and case-insensitively, so the selected
                        // entry (including the "all" and "empty" pseudo entries) gets the checked
                        // icon.
                        if (StringUtil.toString(_defaultStorageLocId).equalsIgnoreCase(
                                StringUtil.toString(item.getStorageLocId()))) {
                            viewHolder.setBackgroundRes(R.id.imageview,
                                    R.drawable.icon_field_checkbox2_select);
                        } else {
                            viewHolder.setBackgroundRes(R.id.imageview, 0);
                        }

                        viewHolder.setText(R.id.title, StringUtil.toString(item.getStorageLoc()));
                    }
                };

                xListView.setAdapter(storageCommonAdapter);
                xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a location updates the selection, the tab title and the list's
                        // check marks, closes the popup and reloads the list for that location.
                        StorageLocRecord item = (StorageLocRecord) ((ListView) parent)
                                .getItemAtPosition(position);
                        _defaultStorageLocId = item.getStorageLocId();
                        _defaultStorageLoc = StringUtil.toString(item.getStorageLoc());
                        _expandTabView.setTitle(_defaultStorageLoc, EXPAND_TAB_KEY_LOC);
                        storageCommonAdapter.notifyDataSetChanged();
                        dismissPopupWindow();
                        onRefresh();
                    }
                });
            }
        } else if (EXPAND_TAB_KEY_BARCODENUMBER.equalsIgnoreCase(key)) {
            view = inflater.inflate(R.layout.view_stock_check_item_popwindow_barcode, null);
            _inputET = (EditText) view.findViewById(R.id.value);
            View okButton = view.findViewById(R.id.ok);
            View scanButton = view.findViewById(R.id.scan);
            _resultTV = (TextView) view.findViewById(R.id.result);
            // The panel starts empty with focus in the input box; Ok sends the typed text, and
            // Scan closes the popup and goes through the same path as the barcode scan menu.
            _resultTV.setText("");
            _inputET.setText("");
            _inputET.requestFocus();

            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    _resultTV.setText("");
                    requestBarCodeNumber(_inputET.getText().toString());
                }
            });

            scanButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dismissPopupWindow();
                    onScanBarCodeMenuClick();
                }
            });
        } else if (EXPAND_TAB_KEY_SERIAL.equalsIgnoreCase(key)) {
            // Same panel for serial numbers; Ok sends through requestSerialNo, and Scan closes the
            // popup and goes through the serial scan menu path.
            view = inflater.inflate(R.layout.view_stock_check_item_popwindow_serial, null);
            _inputET = (EditText) view.findViewById(R.id.value);
            View okButton = view.findViewById(R.id.ok);
            View scanButton = view.findViewById(R.id.scan);
            _resultTV = (TextView) view.findViewById(R.id.result);
            _resultTV.setText("");
            _inputET.setText("");
            _inputET.requestFocus();

            okButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    _resultTV.setText("");
                    requestSerialNo(_inputET.getText().toString());
                }
            });

            scanButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dismissPopupWindow();
                    onScanSerialMenuClick();
                }
            });
        }

        return view;
    }

    /**
     * Handles at most one pending scan request from the shared param data, barcode first. The flag
     * is cleared before anything else, so it fires only once. With checkloc true and "all
     * locations" selected, the location prompt is shown instead and false is returned; otherwise
     * the scanner opens for the current location and true is returned.
     */
    private boolean checkScan(boolean checkloc) {

        if (((StockCheckParamData) iTabActvity.getParamData()).scanBarCode) {
            ((StockCheckParamData) iTabActvity.getParamData()).scanBarCode = false;
            if (checkloc && LOC_ALL.equalsIgnoreCase(_defaultStorageLocId)) {
                aletSelectLoc();
            } else {
                QRStockCheckIntentForm stockCheck = new QRStockCheckIntentForm(null);
                stockCheck.setStockCheckId(((StockCheckParamData) iTabActvity.getParamData()).stockCheckId);
                stockCheck.setStorageLocId(_defaultStorageLocId);
                stockCheck.setQrScan(new QRScanProduct(iTabActvity.getContext(), true,
                        EXPAND_TAB_KEY_BARCODENUMBER));
                startActivityForResult(IntentFormManager.setIntentForm(stockCheck,
                        iTabActvity.getContext(), new Intent()), REQUEST_CODE_GO_TO_SCAN);
                return true;
            }
        } else if (((StockCheckParamData) iTabActvity.getParamData()).scanSerial) {
            ((StockCheckParamData) iTabActvity.getParamData()).scanSerial = false;

            if (checkloc && LOC_ALL.equalsIgnoreCase(_defaultStorageLocId)) {
                aletSelectLoc();
            } else {
                QRStockCheckIntentForm stockCheck = new QRStockCheckIntentForm(null);
                stockCheck.setStockCheckId(((StockCheckParamData) iTabActvity.getParamData()).stockCheckId);
                stockCheck.setStorageLocId(_defaultStorageLocId);
                stockCheck.setQrScan(new QRScanProduct(iTabActvity.getContext(), true,
                        EXPAND_TAB_KEY_SERIAL));
                startActivityForResult(IntentFormManager.setIntentForm(stockCheck,
                        iTabActvity.getContext(), new Intent()), REQUEST_CODE_GO_TO_SCAN);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null when scanning is not allowed. Otherwise the barcode child is always added and
     * the serial child only when serial numbers are enabled.
     */
    private TitleBarAction getScanAction(boolean canScan, boolean canSerial) {
        TitleBarAction action = null;

        if (canScan) {
            TitleBarBuilder builder = new TitleBarBuilder()
                    .setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_scan));
            builder.addChildAction(_scanBarCodeAction);
            if (canSerial) {
                builder.addChildAction(_scanSerialAction);
            }
            action = builder.build();
        }
        return action;
    }

    /**
     * Returns null when no child was added; only the add and search children are placed in this
     * menu.
     */
    private TitleBarAction getCommonAction(boolean caAdd, boolean canSearch, boolean canSetting) {
        TitleBarAction action = null;
        TitleBarBuilder builder = new TitleBarBuilder()
                .setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_more));
        if (caAdd) {
            builder.addChildAction(_addAction);
        }
        if (canSearch) {
            builder.addChildAction(_serachAction);
        }
        if (builder.getChildActionSize() > 0) {
            action = builder.build();
        }
        return action;
    }

    /**
     * Sets the shared flag and handles it at once. If checkScan stops at the location prompt, the
     * flag is already cleared, so nothing more happens on the next list load.
     */
    protected void onScanBarCodeMenuClick() {
        ((StockCheckParamData) iTabActvity.getParamData()).scanBarCode = true;
        checkScan(true);
    }

    protected void onScanSerialMenuClick() {
        ((StockCheckParamData) iTabActvity.getParamData()).scanSerial = true;
        checkScan(true);
    }

    protected void onAddMenuClick() {
        addItem(null);

    }

    /**
     * Opens the item editor for the current location, with a product id from a scanned product or
     * null from the add menu. Its result needs no handling here because onResume reloads the list.
     */
    private void addItem(String productId) {
        dismissPopupWindow();
        Intent intent = new Intent(iTabActvity.getContext(), StockCheckItemInfoActivity.class);
        intent.putExtra("type", "ITEM");
        intent.putExtra("stockCheckId", ((StockCheckParamData) iTabActvity.getParamData()).stockCheckId);
        intent.putExtra("StorageLocId", _defaultStorageLocId);
        intent.putExtra("ProductId", productId);
        startActivityForResult(intent, REQUEST_CODE_GO_TO_ADD_ITEM);
    }

    /**
     * Hands the current request, with its filters, to the search screen; only the item and batch
     * lists have a search screen.
     */
    protected void onSearchMenuClick() {
        Intent intent = new Intent(iTabActvity.getContext(), BaseAdvanceSearchActivity.class);

        switch (_currentListType) {
            case LIST_TYPE_ITEMLIST:
                intent.putExtra("fragmentCalss", StockCheckItemListAdvanceSearchFragment.class);
                intent.putExtra("request", _requestItemList);
                startActivityForResult(intent, REQUEST_CODE_ADVANCE_SEARCH);
                break;
            case LIST_TYPE_BATCHNOLIST:
                intent.putExtra("fragmentCalss",
                        StockCheckBatchItemListAdvanceSearchFragment.class);
                intent.putExtra("request", _requestBatchList);
                startActivityForResult(intent, REQUEST_CODE_ADVANCE_SEARCH);
                break;

            default:
                break;
        }
    }

    /**
     * The currency-inventory update runs only after the user confirms, and the dialog cannot be
     * dismissed by touching outside it.
     */
    protected void onSettingMenuClick() {
        CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(iTabActvity
                .getContext());
        builder.setCustomView(new ErrorMsgBuilder(iTabActvity.getContext(), null).getView());
        builder.setMessage(iTabActvity.getContext().getString(
                R.string.stock_check_error_msg_update_currency_inventory));
        builder.setIsRoundedCorners(true);
        builder.setPositiveButton(iTabActvity.getContext().getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestByXML(UPDATE_CURRENCY_INVENTORY);
                    }
                });
        builder.setNegativeButton(iTabActvity.getContext().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialogNoTitle dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * An empty entry shows a toast and sends nothing. Otherwise each serial is sent with an
     * adjustment of "1".
     */
    private void requestSerialNo(String no) {
        if (StringUtil.isEmpty(no)) {
            UIComponentManager.getToastComponent().displayMessageMiddle(
                    R.string.stock_check_error_msg_input_serialno);
        } else {
            _requestScanSerialNo.setSerialNo(no);
            _requestScanSerialNo.setAjustInventory("1");
            requestByXML(SCAN_INPUT_SERIAL_NO);
        }
    }

    /**
     * The request is sent before the list type changes. With a batch id the view switches to the
     * batch list and marks that batch; with no batch id (the direct-scan path of
     * onScanProductResult) the current list stays. The response then updates rows of whichever
     * list is current.
     */
    private void requestProductBatchNo(String productId, String productBatchNo) {
        _requestScanBatchNo.setAjustInventory("1");
        _requestScanBatchNo.setInventoryBatchId(productBatchNo);
        _requestScanBatchNo.setProductId(productId);
        requestByXML(SCAN_INPUT_BARCODE_TO_BATCH_NO);

        if (!StringUtil.isEmpty(_requestScanBatchNo.getInventoryBatchId())) {
            _currentListType = LIST_TYPE_BATCHNOLIST;
            changeAdapter();

            _recordsBatch = new ArrayList<StockCheckBatchItemListRecord>();
            _adapterBatch.setCheckItem(_requestScanBatchNo.getInventoryBatchId());
        }
    }

    private void requestBarCodeNumber(String no) {
        if (StringUtil.isEmpty(no)) {
            UIComponentManager.getToastComponent().displayMessageMiddle(
                    R.string.stock_check_error_msg_input_barcodenumber);
        } else {
            // The barcode is kept because didReceiveResult reuses it when several products match
            // and a picker must be opened.
            _barCodeNumber = no;

            iTabActvity.showProgressDialog();
            Bundle param = new Bundle();
            param.putString("objectType", "StockCheckProduct");
            HashMap<String, String> requestTag = new HashMap<String, String>();
            requestTag.put("fieldId", "1");
            requestTag.put("StockCheckId", ((StockCheckParamData) iTabActvity.getParamData()).stockCheckId);
            requestTag.put("StorageLocId", _defaultStorageLocId);
            requestTag.put("qrValue", no);
            param.putSerializable("requestTag", requestTag);

            // Asks the lookup service for products matching the barcode at the current location;
            // this fragment is passed as the receiver, so the answer arrives in didReceiveResult,
            // which also closes the progress dialog.
            SelectObjectOnLineInfoServiceHelper.getInstance().requestSelectedData(getActivity(),
                    param, this, true);
        }
    }

    /**
     * Asks before moving a serial. An empty old location is shown with the "other" text, and the
     * message fills in serial number, old location and new location in that order. Only the
     * confirm button sets the ids and sends MOVE_ITEM_SERIAL.
     */
    public void requestSerialMove(final String productId, final String serialId, final String serialNo, String oldLoc, String newLoc) {
        CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(iTabActvity.getContext());
        builder.setIsRoundedCorners(true);
        oldLoc = StringUtil.isEmpty(oldLoc) ? iTabActvity.getContext().getString(
                R.string.stock_check_error_msg_serial_move_other) : oldLoc;
        String values = String.format(
                iTabActvity.getContext().getString(R.string.stock_check_error_msg_serial_move),
                serialNo, oldLoc, StringUtil.toString(newLoc, ""));

        View contentView = LayoutInflater.from(iTabActvity.getContext()).inflate(
                R.layout.dialog_common_msg_prompt, null);
        ((TextView) contentView.findViewById(R.id.textview1)).setText(values);
        builder.setCustomView(contentView);
        builder.setPositiveButton(iTabActvity.getContext().getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        _requestSerialMove.setProductId(productId);
                        _requestSerialMove.setSerialId(serialId);
                        requestByXML(MOVE_ITEM_SERIAL);
                    }
                });
        builder.setNegativeButton(iTabActvity.getContext().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialogNoTitle dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks before adding an unknown serial; on confirm it closes the popup and opens the item
     * editor in serial mode with the current location and serial number.
     */
    public void requestSerialAdd(final String serialNo) {
        CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(iTabActvity.getContext());
        builder.setIsRoundedCorners(true);
        String values = String.format(
                iTabActvity.getContext().getString(R.string.stock_check_error_msg_serial_add),
                serialNo);

        View contentView = LayoutInflater.from(iTabActvity.getContext()).inflate(
                R.layout.dialog_common_msg_prompt, null);
        ((TextView) contentView.findViewById(R.id.textview1)).setText(values);
        builder.setCustomView(contentView);
        builder.setPositiveButton(iTabActvity.getContext().getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        dismissPopupWindow();
                        Intent intent = new Intent(iTabActvity.getContext(),
                                StockCheckItemInfoActivity.class);
                        intent.putExtra("type", "SERIAL");
                        intent.putExtra("stockCheckId", ((StockCheckParamData) iTabActvity
                                .getParamData()).stockCheckId);
                        intent.putExtra("StorageLocId", _defaultStorageLocId);
                        intent.putExtra("SerialNo", serialNo);
                        startActivityForResult(intent, REQUEST_CODE_GO_TO_ADD_ITEM);
                    }
                });
        builder.setNegativeButton(iTabActvity.getContext().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        CustomDialogNoTitle dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Has only a confirm button; it closes any popup and selects tab 0, the location tab whenever
     * locations exist.
     */
    public void aletSelectLoc() {
        CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(iTabActvity.getContext());
        builder.setIsRoundedCorners(true);
        String values = iTabActvity.getContext().getString(
                R.string.stock_check_error_msg_select_loc);

        View contentView = LayoutInflater.from(iTabActvity.getContext()).inflate(
                R.layout.dialog_common_msg_prompt, null);
        ((TextView) contentView.findViewById(R.id.textview1)).setText(values);
        builder.setCustomView(contentView);
        builder.setPositiveButton(iTabActvity.getContext().getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dismissPopupWindow();
                        _expandTabView.select(0);
                    }
                });
        CustomDialogNoTitle dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Handles the product lookup started by requestBarCodeNumber. One match goes straight to
     * onScanProductResult. Several matches open a single-choice picker with the same tag (fieldId
     * "1"), whose choice returns through onActivityResult to the same method. No matches or no
     * list at all shows the "no product" error.
     */
    @Override
    public void didReceiveResult(int requestCode, Bundle resultData) {
        iTabActvity.dismissProgressDialog();
        SelectObjectOnLineInfoServiceHelper.getSyncStatusAnalytic(requestCode, resultData,
                new SyncStatusListener<Map<String, Object>>() {
                    @Override
                    public void onSyncFailed() {
                        iTabActvity.dismissProgressDialog();
                    }

                    @Override
                    public void onSyncSuccess(Map<String, Object> resultData) {
                        if (resultData != null && resultData.get("recordList") != null) {
                            @SuppressWarnings("unchecked")
                            List<ObjectRecord> records = (List<ObjectRecord>) resultData
                                    .get("recordList");
                            if (records != null && records.size() > 0) {
                                if (records.size() == 1) {
                                    onScanProductResult(records.get(0));
                                } else {

                                    Intent intent = new Intent(iTabActvity.getContext(),
                                            SelectObjectOnLineInfoActivity.class);
                                    HashMap<String, String> requestTag = new HashMap<String, String>();
                                    requestTag.put("fieldId", "1");
                                    requestTag.put("StockCheckId", ((StockCheckParamData) iTabActvity
                                            .getParamData()).stockCheckId);
                                    requestTag.put("StorageLocId", _defaultStorageLocId);
                                    requestTag.put("qrValue", _barCodeNumber);
                                    intent.putExtra("objectType", "StockCheckProduct");
                                    intent.putExtra("showOther", true);
                                    intent.putExtra("singleSelection", true);
                                    intent.putExtra("requestTag", requestTag);
                                    startActivityForResult(intent, REQUEST_CODE_ONLINEACTIVITY);
                                }
                            } else {
                                UIComponentManager
                                        .getErrorMsgComponent()
                                        .showErrorMsg(
                                                iTabActvity.getContext().getString(
                                                        R.string.stock_check_error_msg_no_product));
                            }
                        } else {
                            UIComponentManager.getErrorMsgComponent().showErrorMsg(
                                    iTabActvity.getContext().getString(
                                            R.string.stock_check_error_msg_no_product));
                        }
                    }
                });
    }
}
