/*
 * Builds a product scan setup from a list of menu type names. The constructor sets single or multi
 * mode, then maps each name to a QRMenu with a localized title, prompt and error prompt, keeping
 * the given order. Names are matched ignoring case against the four type constants, and unknown
 * names are skipped without error.
 */
package com.sollazo.imanage.qrcode.model.scan;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.qrcode.model.QRMenu;

/**
 * Scan product
 */
public class QRScanProduct extends QRScan {

    /**
     * These constants become the menus' type strings, which setFirstSelectedTypeString later
     * compares against ignoring case.
     */
    public static final String QR_MENU_TYPE_PRODUCT_BARCODE = "BarCode";
    public static final String QR_MENU_TYPE_PRODUCT_NUMBER = "Number";
    public static final String QR_MENU_TYPE_PRODUCT_BARCODE_NUMBER = "BarCodeNumber";
    public static final String QR_MENU_TYPE_PRODUCT_SERIALNO="SerialNo";

    /**
     * Scan product menus
     * @param ctx
     * @param qrMenuType (BarCode || Number || BarCodeNumber || SerialNo)
     */
    public QRScanProduct(Context ctx, boolean isSingleScan, String... qrMenuType) {
        this.scanType=(isSingleScan?QRScan.QR_SCAN_TYPE_SINGLE:QRScan.QR_SCAN_TYPE_MULTI);
        // Calling with no type names gives an empty array; in that case, or when null is passed
        // explicitly, no menu is added and menus stays null. For example, ("barcode", "Foo",
        // "Number") gives two menus, BarCode then Number.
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
     * QR_MENU_TYPE_PRODUCT_*
     * @param ctx
     * @param type
     * @return
     */
    private QRMenu getMenuByType(Context ctx, String type) {
        // Returns null for an unknown or null type, since equalsIgnoreCase on a constant returns
        // false for a null argument. The created menu always carries the canonical constant, not
        // the caller's spelling.
        QRMenu m = null;
        if (QR_MENU_TYPE_PRODUCT_BARCODE.equalsIgnoreCase(type)) {
            m = new QRMenu(
                QR_MENU_TYPE_PRODUCT_BARCODE,
                ctx.getString(R.string.qr_menu_title_product_barcode)
            );
            m.setPrompt(ctx.getString(R.string.qr_menu_prompt_product_barcode));
            m.setPromptError(ctx.getString(R.string.qr_menu_prompt_error_product_barcode));
        } else if (QR_MENU_TYPE_PRODUCT_NUMBER.equalsIgnoreCase(type)) {
            m = new QRMenu(
                QR_MENU_TYPE_PRODUCT_NUMBER,
                ctx.getString(R.string.qr_menu_title_product_number)
            );
            m.setPrompt(ctx.getString(R.string.qr_menu_prompt_product_number));
            m.setPromptError(ctx.getString(R.string.qr_menu_prompt_error_product_number));
        }else if (QR_MENU_TYPE_PRODUCT_BARCODE_NUMBER.equalsIgnoreCase(type)) {
            m = new QRMenu(
                QR_MENU_TYPE_PRODUCT_BARCODE_NUMBER,
                ctx.getString(R.string.qr_menu_title_product_no_or_barcode)
            );
            m.setPrompt(ctx.getString(R.string.qr_menu_prompt_product_no_or_barcode));
            m.setPromptError(ctx.getString(R.string.qr_menu_prompt_error_product_no_or_barcode));
        } else if (QR_MENU_TYPE_PRODUCT_SERIALNO.equalsIgnoreCase(type)) {
            m = new QRMenu(
                    QR_MENU_TYPE_PRODUCT_SERIALNO,
                    ctx.getString(R.string.qr_menu_title_product_serial_no)
            );
            m.setPrompt(ctx.getString(R.string.qr_menu_prompt_product_serial_no));
            m.setPromptError(ctx.getString(R.string.qr_menu_prompt_error_product_serial_no));
        }
        return m;
    }

}
