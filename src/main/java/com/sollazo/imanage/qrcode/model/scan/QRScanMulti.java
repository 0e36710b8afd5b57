/*
 * Multi-mode scan setup that starts with no menus; callers add them.
 */
package com.sollazo.imanage.qrcode.model.scan;

public class QRScanMulti extends QRScan {

    public QRScanMulti() {
        this.scanType = QRScan.QR_SCAN_TYPE_MULTI;
    }

}
