package com.sollazo.imanage.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.qrcode.QRCodeActivity;
import com.sollazo.imanage.qrcode.camera.CameraManager;
import com.sollazo.imanage.qrcode.customqrcode.salesorder.QRCodeSalesOrderActivity;
import com.sollazo.imanage.qrcode.customqrcode.salesorder.intent.QRSalesOrderIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScanProduct;
import com.sollazo.imanage.received.ReceivedDetailInfoActivity;
import com.sollazo.imanage.received.ReceivedListActivity;
import com.sollazo.imanage.received.ShowScanResultActivity;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The plain scanner collecting several codes, its torch, and the sales order line scanner. */
@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Supply.signedIn();
	}

	@Test
	public void plainScannerReturnsSeveralCodes() throws Exception {
		Supply.open(d, "ProductReceivedModule").current(ReceivedListActivity.class);
		Supply.row(d, 0).click("tab_tv_detail_list");
		Supply.row(d, 0).current(ReceivedDetailInfoActivity.class);
		Supply.menu(d, "showSearchButton", Supply.s(R.string.scan_product)).current(QRCodeActivity.class);

		// one code of this line's product, one of another; each is counted on the menu
		d.scan("6901234567892");
		// with the camera on, the torch goes on
		torch();
		assertTrue(CameraManager.get().isflashOpen());
		// the scanner resumes after its interval
		d.waitMs(3000).scan("6901234567908");
		assertEquals("2", d.<TextView>view("count").getText().toString());
		d.click("btnsure").current(ReceivedDetailInfoActivity.class);
		assertEquals("1", d.<TextView>view("tv_correct_number").getText().toString());
		assertEquals("1", d.<TextView>view("tv_error_number").getText().toString());
		d.click("btn_error_detail").current(ShowScanResultActivity.class);
		assertEquals(1, Supply.rows(d));
		assertEquals("6901234567908", Supply.list(d).getAdapter().getItem(0));
	}

	/** Taps the title bar's torch button (the parent of its icon). */
	private void torch() {
		((android.view.View) d.view("rightButtonImage").getParent()).performClick();
		d.settle();
	}

	@Test
	public void salesOrderScannerAddsTheSerialsLine() throws Exception {
		// as the sales order's item tab starts it
		QRSalesOrderIntentForm form = new QRSalesOrderIntentForm(null);
		form.setCompanyId("1001");
		form.setToCurrencyId("1001");
		form.setObjId("1001");
		form.setObjType("SalesOrder");
		form.setObjItemType("SalesOrderItem");
		form.setSalesOrderItemInfoList(new ArrayList<SalesOrderItemInfo>());
		form.setQrScan(new QRScanProduct(d.app(), false, "SerialNo"));
		Intent intent = IntentFormManager.setIntentForm(form, d.current(), new Intent());
		d.current().startActivity(intent);
		d.settle().current(QRCodeSalesOrderActivity.class);
		int since = AppDriver.requests().size();
		d.scan("SN-0001");
		assertTrue(AppDriver.sent(since, "doSelectOrderSerialNo"));
		assertTrue(AppDriver.sent(since, "SN-0001"));
		// the serial's line is counted on the menu, and the lines go back to the order
		assertEquals("1", d.<TextView>view("count").getText().toString());
	}
}
