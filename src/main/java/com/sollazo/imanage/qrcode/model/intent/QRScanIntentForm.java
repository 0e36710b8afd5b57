/*
 * Adds a QRScan describing the scan setup to the base intent form and names QRCodeActivity as the
 * screen to launch; subclasses override SwitchIntentActivity to send the form elsewhere.
 */
package com.sollazo.imanage.qrcode.model.intent;

import com.sollazo.imanage.common.intent.base.BaseIntentForm;
import com.sollazo.imanage.qrcode.QRCodeActivity;
import com.sollazo.imanage.qrcode.model.scan.QRScan;

public class QRScanIntentForm  extends BaseIntentForm {
    private QRScan _qrScan;

    public QRScanIntentForm(String json){
        super(json);
    }

    /**
     * @param json
     * @return the activity class to start
     */
    protected Class SwitchIntentActivity(String json){
        return QRCodeActivity.class;
    }

    public QRScan getQrScan() {
        return _qrScan;
    }

    public void setQrScan(QRScan qrScan) {
        this._qrScan = qrScan;
    }
}
