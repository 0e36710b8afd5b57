/*
 * Builds a goods-receipt scan setup from a list of menu type names, in the order given. The
 * constructor sets single or multi mode, then turns each recognised name into a QRMenu whose
 * title, prompt and error prompt come from the context's string resources. Names are matched
 * ignoring case against the six constants below, and unrecognised names are skipped. As with the
 * product setup, the resulting menu types are what setFirstSelectedTypeString matches when
 * choosing the initially selected menu.
 */
package com.sollazo.imanage.qrcode.model.scan;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.qrcode.model.QRMenu;

/**
 * Scan product receive
 */
public class QRScanProductReceive extends QRScan {

    /**
     * Matching is case-insensitive, so "ORDERNO" is accepted, but the menu stores "orderNo".
     */
    public static final String QR_MENU_TYPE_ORDER_NO = "orderNo";
    public static final String QR_MENU_TYPE_RECEIVED_NO = "receivedNo";
    public static final String QR_MENU_TYPE_DELIVERY_NO = "deliveryNo";
    public static final String QR_MENU_TYPE_BATCH_NO = "batchNo";
    public static final String QR_MENU_TYPE_SERIAL_NO = "serialNo";
    /**
     * Uses the product screen's "no or barcode" string resources, so its texts match
     * QRScanProduct's BarCodeNumber menu. Its type string differs, though, so a preferred initial
     * type must use "NoOrBarCode" here.
     */
    public static final String QR_MENU_TYPE_NO_OR_BARCODE = "NoOrBarCode";

    /**
     * Scan product receive menus
     * @param ctx
     * @param qrMenuType (
     *                    orderNo,
     *                    receivedNo || deliveryNo || batchNo,
     *                    serialNo,
     *                    NoOrBarCode
     *                   )
     */
    public QRScanProductReceive(Context ctx, boolean isSingleScan, String... qrMenuType) {
        this.scanType=(isSingleScan?QRScan.QR_SCAN_TYPE_SINGLE:QRScan.QR_SCAN_TYPE_MULTI);
        // Each recognised name adds a new menu even when repeated, so ("orderNo", "orderNo")
        // yields two menus of the same type. If no names are given, menus stays null.
        if (qrMenuType != null) {
            for (int i = 0; i < qrMenuType.length; i++) {
                QRMenu m = this.getMenuByType(ctx, qrMenuType[i]);
                if (m != null) {
                    this.addMenu(m);
                }
            }
        }
    }

    /**
     * QR_MENU_TYPE_*
     * @param ctx
     * @param type
     * @return
     */
    private QRMenu getMenuByType(Context ctx, String type) {
        // The chain of case-insensitive comparisons picks the first constant that matches. A null
        // or unknown type falls through to null, which the constructor skips.
        QRMenu m = null;
        if (QR_MENU_TYPE_ORDER_NO.equalsIgnoreCase(type)) {
            m = new QRMenu(
                    QR_MENU_TYPE_ORDER_NO,
                    ctx.getString(R.string.qr_menu_title_receive_order_no)
            );
            m.setPrompt(ctx.getString(R.string.qr_menu_prompt_receive_order_no));
            m.setPromptError(ctx.getString(R.string.qr_menu_prompt_error_receive_order_no));
        } else if (QR_MENU_TYPE_RECEIVED_NO.equalsIgnoreCase(type)) {
            m = new QRMenu(
                    QR_MENU_TYPE_RECEIVED_NO,
                    ctx.getString(R.string.qr_menu_title_receive_received_no)
            );
            m.setPrompt(ctx.getString(R.string.qr_menu_prompt_receive_received_no));
            m.setPromptError(ctx.getString(R.string.qr_menu_prompt_error_receive_received_no));
        } else if (QR_MENU_TYPE_DELIVERY_NO.equalsIgnoreCase(type)) {
            m = new QRMenu(
                    QR_MENU_TYPE_DELIVERY_NO,
                    ctx.getString(R.string.qr_menu_title_receive_delivery_no)
            );
            m.setPrompt(ctx.getString(R.string.qr_menu_prompt_receive_delivery_no));
            m.setPromptError(ctx.getString(R.string.qr_menu_prompt_error_receive_delivery_no));
        }else if (QR_MENU_TYPE_BATCH_NO.equalsIgnoreCase(type)) {
            m = new QRMenu(
                    QR_MENU_TYPE_BATCH_NO,
                    ctx.getString(R.string.qr_menu_title_receive_batch_no)
            );
            m.setPrompt(ctx.getString(R.string.qr_menu_prompt_receive_batch_no));
            m.setPromptError(ctx.getString(R.string.qr_menu_prompt_error_receive_batch_no));
        } else if (QR_MENU_TYPE_SERIAL_NO.equalsIgnoreCase(type)) {
            m = new QRMenu(
                    QR_MENU_TYPE_SERIAL_NO,
                    ctx.getString(R.string.qr_menu_title_receive_serial_no)
            );
            m.setPrompt(ctx.getString(R.string.qr_menu_prompt_receive_serial_no));
            m.setPromptError(ctx.getString(R.string.qr_menu_prompt_error_receive_serial_no));
        } else if (QR_MENU_TYPE_NO_OR_BARCODE.equalsIgnoreCase(type)) {
            m = new QRMenu(
                    QR_MENU_TYPE_NO_OR_BARCODE,
                    ctx.getString(R.string.qr_menu_title_product_no_or_barcode)
            );
            m.setPrompt(ctx.getString(R.string.qr_menu_prompt_product_no_or_barcode));
            m.setPromptError(ctx.getString(R.string.qr_menu_prompt_error_product_no_or_barcode));
        }
        return m;
    }

}
