/*
 * Carries a SerialBean to QRCodeReceivedActivity; SwitchIntentActivity ignores intentFrom, so this
 * form always opens that activity, and the bean stays null until setSerialBean is called before
 * the form is sent.
 */
package com.sollazo.imanage.qrcode.customqrcode.received.intent;

import com.sollazo.imanage.inventorytransfer.serial.SerialBean;
import com.sollazo.imanage.qrcode.customqrcode.received.QRCodeReceivedActivity;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;

public class QRReceivedSerialNoIntentForm extends QRScanIntentForm {

	private SerialBean serialBean;
	public QRReceivedSerialNoIntentForm(String intentFrom) {
		super(intentFrom);
	}

	@Override
	protected Class SwitchIntentActivity(String intentFrom) {
		return QRCodeReceivedActivity.class;
	}

	public SerialBean getSerialBean() {
		return serialBean;
	}

	public void setSerialBean(SerialBean serialBean) {
		this.serialBean = serialBean;
	}
}
