/*
 * Runs a stock-check scanning screen on top of QRCodeBaseActivity, turning each scan into a server
 * request against one stock check and storage location. In barcode mode a scan is first looked up
 * through SelectObjectOnLineInfoServiceHelper, and the answer arrives in didReceiveResult. A
 * single match, or a product picked from a list, goes to onScanProductResult. That method either
 * opens the serial list, opens a batch picker, opens an add-item screen, or posts the non-serial
 * check through requestProductBatchNo. In serial mode the scan is posted at once, and the reply
 * may open a confirm dialog to add or move the serial. _productBarCodeNumber, _productId and
 * _inventoryBatchId carry the last selection across scans, so a repeated barcode skips the lookup.
 */
package com.sollazo.imanage.qrcode.customqrcode.stockcheck;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoServiceHelper;
import com.sollazo.imanage.common.selectobjectinfo.listener.SyncStatusListener;
import com.sollazo.imanage.qrcode.QRCodeBaseActivity;
import com.sollazo.imanage.qrcode.adapter.QRMenuAdapter;
import com.sollazo.imanage.qrcode.customqrcode.stockcheck.intent.QRStockCheckIntentForm;
import com.sollazo.imanage.qrcode.model.QRMenu;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.stockcheck.StockCheckItemInfoActivity;
import com.sollazo.imanage.stockcheck.StockCheckSerialInfoActivity;
import com.sollazo.imanage.stockcheck.batchno.intent.ProductBatchNoIntentForm;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckBatchNoScanRequest;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckSerialItemMoveRequest;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckSerialScanRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckBatchNoScanRespone;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSerialScanRespone;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the ImanageResultReceiver delegate, so barcode lookups started in requestBarCodeNumber
 * come back through didReceiveResult rather than onHandlerMessage.
 */
public class QRCodeStockCheckActivity extends QRCodeBaseActivity implements ImanageResultReceiver.ImanageResultReceiverDelegate {
    /**
     * 数据传输对象KEY
     */
    public static final String INTENT_KEY_STOCKCHECK = "StockCheck";

    /**
     * 网络请求类型：扫描序列号
     */
    private static final int SCAN_INPUT_SERIAL_NO = 3;

    /**
     * Request type for the non-serial (product or batch) check; it picks the endpoint in
     * requestByXML and is handed back to onHandlerMessage to route the reply.
     */
    private static final int SCAN_INPUT_BARCODE_TO_BATCH_NO = 4;

    /**
     * Request type for moving a serial to this storage location; it is sent only after the user
     * confirms the dialog in requestSerialMove.
     */
    private static final int MOVE_ITEM_SERIAL = 5;

    /**
     * 当前扫描菜单类型
     */
    private String _currentScanMenuType;

    /**
     * 当前菜单
     */
    private QRMenu _currentQRMenu;

    /**
     * 当前列表适配器
     */
    private QRMenuAdapter _qrMenuAdapter;

    /**
     * 当前扫描结果串
     */
    private String _qrResultString;

    /**
     * 商品编号
     */
    private String _productBarCodeNumber;

    /**
     * 已扫描过的商品
     */
    private String _productId;

    /**
     * 已扫描过的批次
     */
    private String _inventoryBatchId;

    /**
     * 前面画面带过来的盘点ID
     */
    private String _stockCheckId;

    /**
     * 前面画面带过来的仓位ID
     */
    private String _storageLocId;

    /**
     * 前面画面带过来的仓位名字
     */
    private String _storageLocName;

    /**
     * 执行盘点的请求参数
     */
    private StockCheckSerialScanRequest _requestScanSerialNo;

    /**
     * 扫描批次号
     */
    private StockCheckBatchNoScanRequest _requestScanBatchNo;

    /**
     * 请求类型：新增明细
     */
    private static final int REQUEST_CODE_GO_TO_ADD_ITEM =1500;

    /**
     * 请求类型：序列号列表
     */
    private static final int REQUEST_CODE_GO_TO_SERIAL_LIST =1501;

    /**
     * 移库请求
     */
    private StockCheckSerialItemMoveRequest _requestSerialMove;

    /**
     * 请求类型：选择商品编号
     */
    public static final int REQUEST_CODE_GO_TO_SELECT_PRODUCT = 1502;

    /**
     * 请求类型：选择批次
     */
    public static final int REQUEST_CODE_GO_TO_SELECT_PRODUCT_BATCH_NO = 1503;

    /**
     * 头部菜单的确认按钮
     * 
     * @param view
     */
    @Override
    public void onLeftButtonClick(View view) {
        // Returns data to the caller only in barcode mode with both a product and a batch chosen;
        // in every other case the screen closes with no result set.
        if ("BarCodeNumber".equalsIgnoreCase(_currentScanMenuType) && !StringUtil.isEmpty(_productId) && !StringUtil.isEmpty(_inventoryBatchId)) {
            Intent intent = new Intent();

            // 将页面的数据执行回传的Intent对象
            QRStockCheckIntentForm form = new QRStockCheckIntentForm(null);
            form.setStockCheckId(_stockCheckId);
            form.setStorageLocId(_storageLocId);
            form.setProductBarCodeNumber(_productBarCodeNumber);
            form.setProductId(_productId);
            form.setInventoryBatchId(_inventoryBatchId);
            intent.putExtra(INTENT_KEY_STOCKCHECK, form);

            // 设置回传信息所需的返回状态码和Intent对象
            setResult(RESULT_OK, intent);

            // 结束当前页面
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 从Intent中接收IntentForm对象
        IntentFormManager.getIntentForm(this.getIntent(), new IntentFormCheckCallBack<QRStockCheckIntentForm>() {
            /**
             * Intent对象为空时执行当前方法
             * 
             */
            @Override
            public void OnIntentFormNull() {
                // A missing form leaves every id as an empty string, not null. The three request
                // objects are built only in the other branch, so on this path they stay unset.
                _stockCheckId = "";
                _storageLocId = "";
                _storageLocName = "";
                _productBarCodeNumber = "";
                _productId = "";
                _inventoryBatchId = "";
            }

            /**
             * Intent不为空时执行当前方法
             * 
             * @param frm
             *            传递过来的Intent对象
             */
            @Override
            public void OnIntentFormNotNull(QRStockCheckIntentForm frm) {
                _stockCheckId = frm.getStockCheckId();
                _storageLocId = frm.getStorageLocId();
                _storageLocName = frm.getStorageLocName();
                _productBarCodeNumber = frm.getProductBarCodeNumber();
                _productId = frm.getProductId();
                _inventoryBatchId = frm.getInventoryBatchId();

                // 执行盘点的请求参数
                _requestScanSerialNo = new StockCheckSerialScanRequest();
                _requestScanSerialNo.setStockCheckId(_stockCheckId);
                _requestScanSerialNo.setStorageLocId(_storageLocId);
                // The same adjust flag "1" goes out with every serial scan; requestSerialNo sets
                // it again before each send.
                _requestScanSerialNo.setAjustInventory("1");


                // The batch request shares the stock check and location; requestProductBatchNo
                // fills in its product and batch ids before each send.
                _requestScanBatchNo = new StockCheckBatchNoScanRequest();
                _requestScanBatchNo.setStockCheckId(_stockCheckId);
                _requestScanBatchNo.setStorageLocId(_storageLocId);
                _requestScanBatchNo.setAjustInventory("1");

                // 移库的请求参数
                _requestSerialMove = new StockCheckSerialItemMoveRequest();
                // Only the check and location are fixed here; the product and serial ids are set
                // when the user confirms a move.
                _requestSerialMove.setStockCheckId(_stockCheckId);
                _requestSerialMove.setStorageLocId(_storageLocId);
            }
        });

        // 设置扫描间隔
        setScanIntervalSeconds(2 * 1000);
    }

    @Override
    public boolean isCustom() {
        return true;
    }

    /**
     * 扫描完成后执行方法<br>
     * 
     * @param result
     *            扫描结果
     * @param isSuccess
     *            扫描结果是否成功
     * @param menu
     *            选中的菜单对象
     * @param scan
     *            扫描对象
     * @param menuAdapter
     *            列表对象
     */
    @Override
    public void CustomOnScanResult(String result, boolean isSuccess, QRMenu menu, QRScan scan, QRMenuAdapter menuAdapter) {

        // 设置当前宏(必须)
        _currentQRMenu = menu;

        // 设置当前列表(必须)
        _qrMenuAdapter = menuAdapter;

        // 设置扫描结果(必须)
        _qrResultString = result;

        // 第一次扫描，设置获取宏类型(必须)
        if (_currentScanMenuType == null) {
            // The scan mode is latched on the first scan and later changed only by
            // CustomOnMenuItemClick, so later scans keep the mode even if the menu passed in
            // differs.
            _currentScanMenuType = menu.getMenuType();
        }

        // 判断扫描的类型
        if ("BarCodeNumber".equalsIgnoreCase(_currentScanMenuType)) {
            // 判断是否连续扫描相同条码，如果是就直接用已选商品和批次请求盘点，否则先查询商品
            if (!StringUtil.toString(_productBarCodeNumber).equalsIgnoreCase(result) || StringUtil.isEmpty(_productId)) {
                // A different barcode (compared case-insensitively), or no product chosen yet,
                // clears the product and batch and starts a fresh lookup. For example, scanning
                // "A", picking a product and batch, then scanning "A" again re-posts the check
                // with that same product and batch, while scanning "B" looks it up anew.
                _productBarCodeNumber = result;
                _productId = "";
                _inventoryBatchId = "";
                //发送扫描网络请求
                requestBarCodeNumber(result);
            } else {
                // 请求批次号
                requestProductBatchNo(_productId, _inventoryBatchId);
            }



        } else if ("SerialNo".equalsIgnoreCase(_currentScanMenuType)) {
            // Serial mode posts the scanned text as a serial number with no lookup.
            requestSerialNo(result);

        } else {
            // Any other menu type sends no request and just re-arms the scanner.
            startToScan();
        }
    }

    @Override
    public void CustomOnMenuItemClick(QRMenu menu) {
        // 设置获取宏类型(必须)
        _currentScanMenuType = menu.getMenuType();
    }

    @Override
    public int CustomGetAutoFinishActivitySeconds() {
        // Returns 30 * 60 = 1800, half an hour counted in seconds.
        return 30 * 60;
    }

    @Override
    public boolean CustomNeedAutoFinishActivity() {
        // 系统设定不要自动关闭
        return false;
    }

    /**
     * 执行序列号盘点请求
     *
     * @param serialNo
     *            序列号
     */
    private void requestSerialNo(String serialNo) {
        // An empty serial gets a toast and the scanner is re-armed, so no request is sent.
        if (StringUtil.isEmpty(serialNo)) {
            UIComponentManager.getToastComponent().displayMessageMiddle(R.string.stock_check_error_msg_input_serialno);
            startToScan();
            return;
        }

        // The one request object built in onCreate is reused; only the serial number changes
        // between scans.
        _requestScanSerialNo.setSerialNo(serialNo);
        _requestScanSerialNo.setAjustInventory("1");
        requestByXML(SCAN_INPUT_SERIAL_NO);
    }

    /**
     * 执行网络请求<br>
     * 
     * @param requestType
     *            请求类型
     */
    private void requestByXML(int requestType) {
        // The progress dialog is shown before the switch. The request type both picks the endpoint
        // and response class, and is passed as the tag that onHandlerMessage switches on.
        showProgressDialog();
        switch (requestType) {
            case SCAN_INPUT_SERIAL_NO:
                // 商品扫描序列号
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), SCAN_INPUT_SERIAL_NO, "m/mStockCheck.do?method=doScanProductSerialNo", _requestScanSerialNo, StockCheckSerialScanRespone.class);
                break;
            case SCAN_INPUT_BARCODE_TO_BATCH_NO:
                // 商品批次盘点
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), SCAN_INPUT_BARCODE_TO_BATCH_NO, "m/mStockCheck.do?method=doCheckNonSerialCheck", _requestScanBatchNo, StockCheckBatchNoScanRespone.class);
                break;
            case MOVE_ITEM_SERIAL:
                // 序列号移库
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), MOVE_ITEM_SERIAL, "m/mStockCheck.do?method=doMoveSerialItem", _requestSerialMove, XmlResponse.class);
                break;
            default:
                break;
        }
    }

    /**
     * 网络请求完成后执行
     *
     * @param requestType
     *            请求类型
     * @param resultCode
     *            服务器处理的结果代码
     * @param obj
     *            服务器返回的数据对象
     */
    @Override
    public void onHandlerMessage(int requestType, int resultCode, Object obj) {
        // The base class handles the message first; the cases below then act on the same request
        // type that requestByXML sent.
        super.onHandlerMessage(requestType, resultCode, obj);
        switch (requestType) {

            // 盘点序列号请求完成后执行
            case SCAN_INPUT_SERIAL_NO:
                // A result code of zero or below counts as failure: show the common failure
                // message and re-arm scanning without recording the scan.
                if (resultCode <= 0) {
                    // 服务器处理失败，重新开启扫描
                    this.displayMessageMiddle(R.string.stock_check_error_msg_inventory_common_failure);
                    startToScan();
                    return;
                } else {
                    // 以下参数为服务器返回处理结果需要的内容
                    String productName = this.getString(R.string.stock_check_error_msg_inventory_common_successful_flat);
                    String productId;
                    String serialId;
                    String serialNo;
                    String storageLoc;

                    StockCheckSerialScanRespone serialScanResponse = (StockCheckSerialScanRespone) obj;
                    if (serialScanResponse != null && serialScanResponse.getRecord() != null) {
                        productName = StringUtil.filterNULL(serialScanResponse.getRecord().getProductName());
                        productId = StringUtil.filterNULL(serialScanResponse.getRecord().getProductId());
                        serialNo = StringUtil.filterNULL(serialScanResponse.getRecord().getSerialNo());
                        serialId = StringUtil.filterNULL(serialScanResponse.getRecord().getSerialId());
                        storageLoc = StringUtil.filterNULL(serialScanResponse.getRecord().getStorageLoc());

                        // 服务器中有需要新增的序列号
                        if (StringUtil.toBoolean(serialScanResponse.getRecord().getIsNeedAdd(), false)) {
                            requestSerialAdd(serialNo);
                            return;
                        } else if (StringUtil.toBoolean(serialScanResponse.getRecord().getIsNeedMove(), false)) {
                            // 服务器中有需要移库的序列号
                            if (!StringUtil.isEmpty(productId) && !StringUtil.isEmpty(serialId)) {
                                // A move needs both a product id and a serial id from the record.
                                // The target location name comes from the value this screen
                                // received at start.
                                requestSerialMove(productId, serialId, serialNo, storageLoc, _storageLocName);
                            } else {
                                 this.displayMessageMiddle(R.string.stock_check_error_msg_no_product);
                                 startToScan();
                            }
                            return;
                        }

                        // 弹出提示，提示商品名
                        if (StringUtil.isEmpty(productName)) {
                            productName = this.getString(R.string.stock_check_error_msg_inventory_common_successful_flat);
                        } else {
                            productName = productName + this.getString(R.string.stock_check_error_msg_inventory_successful_flat);
                        }
                    }

                    // 添加扫描记录到列表中
                    if (_currentQRMenu != null) {
                        // The raw scan text is added to the menu list only after the server
                        // accepts it.
                        _currentQRMenu.addData(_qrResultString);
                    }

                    // 弹出信息
                    this.displayMessageStr(productName);

                    // 重开打开扫描
                    startToScan();
                }
                break;

            // 盘点批次请求完成后执行
            case SCAN_INPUT_BARCODE_TO_BATCH_NO:
                // Same failure rule as serial scans: any code at or below zero shows the failure
                // message and re-arms scanning.
                if (resultCode <= 0) {
                    // 服务器处理失败，重新开启扫描
                    this.displayMessageMiddle(R.string.stock_check_error_msg_inventory_common_failure);
                    startToScan();
                    return;
                } else {
                    // 以下参数为服务器返回处理结果需要的内容
                    String productName = this.getString(R.string.stock_check_error_msg_inventory_common_successful);
                    String itemId = "";
                    String productId = "";
                    String currentInventory = "";
                    String unitItemName = "";
                    String note = "";

                    StockCheckBatchNoScanRespone response = (StockCheckBatchNoScanRespone) obj;
                    if (response != null && response.getRecord() != null) {
                        itemId = StringUtil.filterNULL(response.getRecord().getItemId());
                        productName = StringUtil.filterNULL(response.getRecord().getProductName());
                        productId = StringUtil.filterNULL(response.getRecord().getProductId());
                        currentInventory = StringUtil.filterNULL(response.getRecord().getCurrentInventory());
                        unitItemName = StringUtil.filterNULL(response.getRecord().getUnitItemName());
                        note = StringUtil.filterNULL(response.getRecord().getNote());

                        // 弹出提示，提示商品名
                        if (StringUtil.isEmpty(productName)) {
                            productName = this.getString(R.string.stock_check_error_msg_inventory_common_successful);
                        } else {
                            String msg = this.getString(R.string.stock_check_error_msg_inventory_successful_current_inventory);
                            // The template's two format arguments are filled with currentInventory
                            // and then unitItemName, and the result is appended to the product
                            // name.
                            productName = productName + String.format(msg, currentInventory, unitItemName);
                        }
                    }

                    // 添加扫描记录到列表中
                    if (_currentQRMenu != null) {
                        // The scan text is recorded only after the check succeeds, as in the
                        // serial case.
                        _currentQRMenu.addData(_qrResultString);
                    }

                    // 弹出信息
                    this.displayMessageStr(productName);

                    // 重开打开扫描
                    startToScan();
                }
                break;

            case MOVE_ITEM_SERIAL:
                // On a failed move the handler returns with no message; on success a toast with
                // the success icon is shown.
                if (resultCode <= 0) {
                    startToScan();
                    return;
                } else {
                    // 弹出信息
                    UIComponentManager.getToastComponent().displayMessageWithImageTop(R.string.stock_check_check_remove_success, R.drawable.icon_toast_successful);
                    startToScan();
                }
                break;
        }
    }

    /**
     * 序列号移库申请
     *
     * @param productId
     *            商品ID
     * @param serialId
     *            序列号ID
     * @param storageLocFrom
     *            从个仓库移过来的
     * @param storageLocTo
     *            移库仓库名
     */
    public void requestSerialMove(final String productId, final String serialId, final String serialNo, final String storageLocFrom, final String storageLocTo) {
        // 1、使用Dialog、设置style
        final CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);

        // The move dialog and the add dialog below are built the same way: the shared prompt
        // layout, text in textview1, and confirm and cancel buttons.
        builder.setIsRoundedCorners(true);

        // An empty source location is replaced by a generic "other" label so the message never
        // shows a blank origin.
        String locFrom = storageLocFrom;
        if (StringUtil.isEmpty(locFrom)) {
            locFrom = this.getString(R.string.stock_check_error_msg_serial_move_other);
        }

        // 获取提示文案和提示内容。
        String message = String.format(this.getString(R.string.stock_check_error_msg_serial_move), serialNo, locFrom, StringUtil.toString(storageLocTo, ""));

        // The message is shown through the shared prompt layout rather than the builder, and the
        // layout is inflated with no parent.
        View customLayoutMessage = LayoutInflater.from(this).inflate(R.layout.dialog_common_msg_prompt, null);
        TextView textview1 = (TextView) customLayoutMessage.findViewById(R.id.textview1);
        textview1.setText(message);

        builder.setCustomView(customLayoutMessage);

        // 设置“肯定”按钮，并设置单击事件
        builder.setPositiveButton(this.getResources().getString(R.string.confirm), new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();

                // The product and serial ids are written into the shared move request only on
                // confirm; stock check and location were already set in onCreate.
                _requestSerialMove.setProductId(productId);
                _requestSerialMove.setSerialId(serialId);
                requestByXML(MOVE_ITEM_SERIAL);
            }
        });

        // 设置“否定”按钮，并设置单击事件
        builder.setNegativeButton(this.getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling drops the move and re-arms scanning.
                startToScan();
            }
        });

        // 使用Builder.create()方法创建Dialog对象，显示即可
        CustomDialogNoTitle dialog = builder.create();
        // Tapping outside cannot dismiss the dialog, so the user must take one of the two button
        // paths.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * 序列号新增申请
     *
     * @param serialNo
     *            序列号
     */
    public void requestSerialAdd(final String serialNo) {
        // 1、使用Dialog、设置style
        final CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);

        builder.setIsRoundedCorners(true);

        // The prompt text is the add template formatted with the scanned serial number.
        String message = String.format(QRCodeStockCheckActivity.this.getString(R.string.stock_check_error_msg_serial_add), serialNo);

        View customLayoutMessage = LayoutInflater.from(this).inflate(R.layout.dialog_common_msg_prompt, null);
        TextView textview1 = (TextView) customLayoutMessage.findViewById(R.id.textview1);
        textview1.setText(message);

        builder.setCustomView(customLayoutMessage);

        // 设置“肯定”按钮，并设置单击事件
        builder.setPositiveButton(this.getResources().getString(R.string.confirm), new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                // 跳转到盘点明细画面，新增序列号
                Intent intent = new Intent(QRCodeStockCheckActivity.this, StockCheckItemInfoActivity.class);
                // "SERIAL" marks a serial add. The result returns under
                // REQUEST_CODE_GO_TO_ADD_ITEM, where onActivityResult clears the selection and
                // re-arms scanning.
                intent.putExtra("type", "SERIAL");
                intent.putExtra("stockCheckId", _stockCheckId);
                intent.putExtra("StorageLocId", _storageLocId);
                intent.putExtra("SerialNo", serialNo);
                QRCodeStockCheckActivity.this.startActivityForResult(intent, REQUEST_CODE_GO_TO_ADD_ITEM);
            }
        });

        // 设置“否定”按钮，并设置单击事件
        builder.setNegativeButton(this.getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling skips the add and re-arms scanning.
                startToScan();
            }
        });

        // 使用Builder.create()方法创建Dialog对象，显示即可
        CustomDialogNoTitle dialog = builder.create();
        // As with the move dialog, an outside touch cannot close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 执行商品条码请求
     *
     * @param barCodeNumber
     *            商品条码
     */
    private void requestBarCodeNumber(String barCodeNumber) {
        // An empty barcode shows a toast and returns before any lookup is sent.
        if (StringUtil.isEmpty(barCodeNumber)) {
            UIComponentManager.getToastComponent().displayMessageMiddle(R.string.stock_check_error_msg_input_barcodenumber);
            return;
        }
        this.showProgressDialog();
        Bundle bundle = new Bundle();
        // The object type picks which lookup the helper runs, here products for a stock check.
        bundle.putString("objectType", "StockCheckProduct");

        HashMap<String, String> requestTag = new HashMap<String, String>();

        // 设置唯一标识(必须)
        requestTag.put("fieldId", "1");
        // fieldId "1" is the same tag that onActivityResult treats as a product pick; the check,
        // location and scanned value narrow the lookup.
        requestTag.put("StockCheckId", _stockCheckId);
        requestTag.put("StorageLocId", _storageLocId);
        requestTag.put("qrValue", barCodeNumber);

        bundle.putSerializable("requestTag", requestTag);

        // The lookup runs with this activity as delegate, so its result arrives in
        // didReceiveResult, which also dismisses the progress dialog.
        SelectObjectOnLineInfoServiceHelper.getInstance().requestSelectedData(this, bundle, this, true);
    }

    /**
     * 选择商品序列号结束页面
     * <pre>
     * 当前方法为{@link #startActivityForResult}起动第2画面的结果会通知本画面。<<b>第二画面的入口</b>>
     * 1.选择序列号列表，选择结束后执行：
     *
     * </pre>
     *
     * @param requestCode
     *            请求ID
     * @param resultCode
     *            onStop事件中setResult方法的第一个参数
     * @param data
     *            onStop事件中setResult方法的第二个参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Four request codes are handled here. The add-item and serial-list screens only reset
        // state, while the product and batch pickers carry a chosen record back.
        super.onActivityResult(requestCode, resultCode, data);

        // 选择序列号列表 或 新增序列号 给盘点请求的参数赋值
        if (REQUEST_CODE_GO_TO_ADD_ITEM == requestCode || REQUEST_CODE_GO_TO_SERIAL_LIST == requestCode) {
            // 清除已选择的商品和批次
            _productId = "";
            // Clearing _productId forces the next scan, even of the same barcode, through a fresh
            // lookup, because CustomOnScanResult skips the lookup only while a product is held.
            _inventoryBatchId = "";

            // 重新打开扫描
            this.startToScan();
        } else if (requestCode == REQUEST_CODE_GO_TO_SELECT_PRODUCT || requestCode == REQUEST_CODE_GO_TO_SELECT_PRODUCT_BATCH_NO) {
            // 执行商品列表，或批次列表返回后执行
            if (data == null) {
                // No returned intent means the picker was left without a choice, so the selection
                // is cleared.
                _productId = "";
                _inventoryBatchId = "";
                return;
            }

            // The picker hands back the requestTag map it was given; its fieldId tells a product
            // pick ("1") from a batch pick ("2").
            HashMap<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
            String fieldId = requestTag.get("fieldId");
            if (StringUtil.isEmpty(requestTag) || StringUtil.isEmpty(fieldId)) {
                _productId = "";
                _inventoryBatchId = "";
                return;
            }

            // 选择商品
            if ("1".equalsIgnoreCase(fieldId)) {
                // A picked product follows the same path as a lookup with exactly one match.
                ObjectRecord selectedObject = (ObjectRecord) data.getSerializableExtra("result");
                if (null != selectedObject) {
                    onScanProductResult(selectedObject);
                } else {
                    _productId = "";
                }
            } else if ("2".equalsIgnoreCase(fieldId)) {
                ObjectRecord selectedObject = (ObjectRecord) data.getSerializableExtra("result");
                if (null != selectedObject) {
                    String batchNo = selectedObject.getName();
                    // The batch id is the picked record's id; the product id is still the one set
                    // by onScanProductResult before the picker opened.
                    String inventoryBatchId = selectedObject.getId();
                    // 请求批次号
                    this.requestProductBatchNo(_productId, inventoryBatchId);
                } else {
                    _productId = "";
                    _inventoryBatchId = "";
                }
            }
        }
    }

    @Override
    public void didReceiveResult(int resultCode, Bundle resultData) {
        // 关闭等待提示
        this.dismissProgressDialog();

        // 分析同步结果
        SelectObjectOnLineInfoServiceHelper.getSyncStatusAnalytic(resultCode, resultData, new SyncStatusListener<Map<String, Object>>() {
            @Override
            public void onSyncSuccess(Map<String, Object> map) {
                // The result has three outcomes: no list or an empty list shows an error, exactly
                // one record is used directly, and several records open a single-choice picker.
                if (map != null && map.get("recordList") != null) {
                    @SuppressWarnings("unchecked")
                    List<ObjectRecord> records = (List<ObjectRecord>) map.get("recordList");

                    if (records != null && records.size() > 0) {
                        // 只有一条时直接选择，否则跳转到商品选择画面
                        if (records.size() == 1) {
                            // 选择商品
                            onScanProductResult(records.get(0));
                        } else {
                            // The picker gets the same tag as the lookup, with fieldId "1", so its
                            // answer lands in the product branch of onActivityResult.
                            Intent intent = new Intent(QRCodeStockCheckActivity.this, SelectObjectOnLineInfoActivity.class);
                            HashMap<String, String> requestTag = new HashMap<String, String>();
                            requestTag.put("fieldId", "1");
                            requestTag.put("StockCheckId", _stockCheckId);
                            requestTag.put("StorageLocId", _storageLocId);
                            requestTag.put("qrValue", _productBarCodeNumber);

                            intent.putExtra("objectType", "StockCheckProduct");
                            intent.putExtra("showOther", true);// 显示第2行
                            intent.putExtra("singleSelection", true);
                            intent.putExtra("requestTag", requestTag);
                            startActivityForResult(intent, REQUEST_CODE_GO_TO_SELECT_PRODUCT);
                        }
                    } else {
                        // The dialog's dismiss handler re-arms scanning, so the user can rescan
                        // after "no product".
                        DialogInterface.OnClickListener action = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(android.content.DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startToScan();
                            }
                        };

                        // 没有找到相应的商品，显示错误信息
                        UIComponentManager.getErrorMsgComponent().showErrorMsg(Arrays.asList(getString(R.string.stock_check_error_msg_no_product)), action);
                    }
                } else {
                    // Same handling when the map or its record list is missing.
                    DialogInterface.OnClickListener action = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startToScan();
                        }
                    };

                    // 没有找到相应的商品，显示错误信息
                    UIComponentManager.getErrorMsgComponent().showErrorMsg(Arrays.asList(getString(R.string.stock_check_error_msg_no_product)), action);
                }
            }

            @Override
            public void onSyncFailed() {
                // Scanning is re-armed after a failed lookup so the user can try again.
                dismissProgressDialog();

                // 同步失败，重新开启扫描
                startToScan();
            }
        });
    }

    /**
     * 扫描完商品条码码执行
     *
     * @param result
     *            结果商品
     */
    private void onScanProductResult(ObjectRecord result) {
        // _productId is set before branching, so a batch picked later in onActivityResult is
        // paired with this product.
        _productId = result.getId();
        // The flags come from the record's others map. A serial-enabled product wins over a
        // batch-enabled one, and a product with neither is checked at once with a null batch.
        String IsEnableBatchNumber = ViewUtil.getValueMakeOthersToMap(result.getOthers()).get("isEnableBatchNumber");
        String IsEnableSerialNo = ViewUtil.getValueMakeOthersToMap(result.getOthers()).get("isEnableSerialNo");

        // 如果盘点仓位中存在
        if (StringUtil.toBoolean(ViewUtil.getValueMakeOthersToMap(result.getOthers()).get("isInStockCheck"), false)) {
            // 如果启用了序列号跳转到序列号画面处理
            if (StringUtil.toBoolean(IsEnableSerialNo, false)) {
                // The progress dialog is closed before leaving for the serial list; its return
                // clears the selection and re-arms scanning.
                this.dismissProgressDialog();
                Intent intent = new Intent(this, StockCheckSerialInfoActivity.class);
                intent.putExtra("stockCheckId", _stockCheckId);
                intent.putExtra("StorageLocId", _storageLocId);
                intent.putExtra("ItemId", "");
                intent.putExtra("ProductId", result.getId());
                this.startActivityForResult(intent, REQUEST_CODE_GO_TO_SERIAL_LIST);
            } else if (StringUtil.toBoolean(IsEnableBatchNumber, false)) {
                // 启用了批次，跳转到批次画面
                Intent intent = new Intent(this, SelectObjectOnLineInfoActivity.class);
                HashMap<String, String> map = new HashMap<String, String>();

                // 设置唯一标识，用于onActivityResult中区分选择批次
                map.put("fieldId", "2");

                // The check, location and product ids limit the batch picker to this product's
                // batches in the current check.
                map.put("stockCheckId", _stockCheckId);
                map.put("StorageLocId", _storageLocId);
                map.put("ProductId", result.getId());

                // The picker is opened in single-choice mode for stock-check batches; its answer
                // comes back with fieldId "2".
                intent.putExtra("objectType", "StockCheckBatchNo");
                intent.putExtra("singleSelection", true);
                intent.putExtra("canAdd", true);
                intent.putExtra("requestTag", map);
                intent.putExtra("canAdd", true);

                // 构建输入Form
                ProductBatchNoIntentForm productBatchNoIntentForm = new ProductBatchNoIntentForm(null);
                productBatchNoIntentForm.setProductId(result.getId());
                productBatchNoIntentForm.setProductName(result.getName());

                // The extra form carries the product id and name to the batch picker.
                intent.putExtra("AddInentForm", productBatchNoIntentForm);

                startActivityForResult(intent, REQUEST_CODE_GO_TO_SELECT_PRODUCT_BATCH_NO);
            } else {
                // 否则直接执行商品盘点请求
                requestProductBatchNo(_productId, null);
            }
        } else {
            // 未存在，执行添加明细
            addItem(result.getId());
        }
    }

    /**
     * 请求商品批次号
     *
     * @param productId
     *            已经选择好的商品ID
     * @param inventoryBatchId
     *            选中批次对应ID 或为空
     */
    private void requestProductBatchNo(String productId, String inventoryBatchId) {
        // Stores both ids so that rescanning the same barcode comes straight back here from
        // CustomOnScanResult. A null batch id is allowed for products without batches.
        _inventoryBatchId = inventoryBatchId;
        _productId = productId;

        // The ids are written into the shared batch request; its check, location and adjust flag
        // were set in onCreate.
        _requestScanBatchNo.setInventoryBatchId(inventoryBatchId);
        _requestScanBatchNo.setProductId(productId);
        requestByXML(SCAN_INPUT_BARCODE_TO_BATCH_NO);
    }

    /**
     * 添加明细
     *
     * @param productId
     *            商品ID
     */
    private void addItem(String productId) {

        // 转向盘点明细信息画面

        Intent intent = new Intent(this, StockCheckItemInfoActivity.class);
        // 编辑Item还是Serial标识
        intent.putExtra("type", "ITEM");
        // 盘点ID
        intent.putExtra("stockCheckId", _stockCheckId);
        // 仓位信息
        intent.putExtra("StorageLocId", _storageLocId);
        // 商品ID
        intent.putExtra("ProductId", productId);
        // "ITEM" marks a product line rather than a serial. The result returns under
        // REQUEST_CODE_GO_TO_ADD_ITEM, where the selection is cleared and scanning restarts.
        this.startActivityForResult(intent, REQUEST_CODE_GO_TO_ADD_ITEM);
    }

}
