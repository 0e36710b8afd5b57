/*
 * A plain scan screen: every custom hook returns false or zero or does nothing, so
 * QRCodeBaseActivity scans, stores results and returns them by itself.
 */
package com.sollazo.imanage.qrcode;

import com.sollazo.imanage.qrcode.adapter.QRMenuAdapter;
import com.sollazo.imanage.qrcode.model.QRMenu;
import com.sollazo.imanage.qrcode.model.scan.QRScan;

/**
 * 二维码扫描,与产品订制化二维码扫描类
 * 
 * 
 */
public class QRCodeActivity extends QRCodeBaseActivity  {

	/**
	 * Because isCustom is false, the base class never calls the other Custom methods, so their
	 * values here are never used.
	 */
	@Override
	public boolean isCustom() {
		return false;
	}

	@Override
	public boolean CustomNeedAutoFinishActivity() {
		return false;
	}

	@Override
	public int CustomGetAutoFinishActivitySeconds() {
		return 0;
	}



	@Override
	public void CustomOnMenuItemClick(QRMenu selectedMenu) {

	}

	@Override
	public void CustomOnScanResult(String scanResult, boolean isSingleScan, QRMenu currentMenu, QRScan qrScan,
			QRMenuAdapter menuAdapter) {

	}

}
