/*
 * Single-mode scan setup that starts with no menus; callers add them.
 */
package com.sollazo.imanage.qrcode.model.scan;

/**
 * scan single
 */
public class QRScanSingle  extends QRScan {

    public QRScanSingle() {
        this.scanType = QRScan.QR_SCAN_TYPE_SINGLE;
    }

}
