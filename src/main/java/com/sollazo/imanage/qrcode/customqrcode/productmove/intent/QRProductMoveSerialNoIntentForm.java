/*
 * Carries a SerialBean alongside the intent data. Every form of this type opens
 * QRCodeProductMoveActivity, which reads the bean back in its onCreate.
 */
package com.sollazo.imanage.qrcode.customqrcode.productmove.intent;

import com.sollazo.imanage.inventorytransfer.serial.SerialBean;
import com.sollazo.imanage.qrcode.customqrcode.productmove.QRCodeProductMoveActivity;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;

public class QRProductMoveSerialNoIntentForm extends QRScanIntentForm {
    private SerialBean serialBean;

    public QRProductMoveSerialNoIntentForm(String intentData) {
        super(intentData);
    }

    @Override
    protected Class SwitchIntentActivity(String intentType) {
        return QRCodeProductMoveActivity.class;
    }

    public SerialBean getSerialBean() {
        return serialBean;
    }

    public void setSerialBean(SerialBean serialBean) {
        this.serialBean = serialBean;
    }
}
