/*
 * Declares the hooks a custom QR scan screen supplies: what to do with each scan result and menu
 * click, whether and after how many seconds to finish automatically, and whether it is custom.
 */
package com.sollazo.imanage.qrcode.customqrcode.base;

import com.sollazo.imanage.qrcode.adapter.QRMenuAdapter;
import com.sollazo.imanage.qrcode.model.QRMenu;
import com.sollazo.imanage.qrcode.model.scan.QRScan;

public interface IBaseCustomQRCodeActivity {

	int CustomGetAutoFinishActivitySeconds();

	void CustomOnScanResult(String scanStr,boolean isNetwork, QRMenu currentMenu, QRScan scanItem, QRMenuAdapter qrMenuAdapter);

	void CustomOnMenuItemClick(QRMenu menuItem);

	boolean CustomNeedAutoFinishActivity();

	boolean isCustom();

}
