package com.sollazo.imanage.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.qrcode.customqrcode.stockcheck.QRCodeStockCheckActivity;
import com.sollazo.imanage.stockcheck.StockCheckInfoActivity;
import com.sollazo.imanage.stockcheck.batchno.ProductBatchNoInfoActivity;
import com.sollazo.imanage.stockcheck.StockCheckItemInfoActivity;
import com.sollazo.imanage.stockcheck.StockCheckListActivity;
import com.sollazo.imanage.stockcheck.StockCheckSerialInfoActivity;
import com.sollazo.imanage.stockcheck.StockCheckSummaryDefectsInfoActivity;
import com.sollazo.imanage.stockcheck.StockCheckSummaryInfoActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Stock checks: header, count items and serials, scanning codes and serials, profit and loss with defect prices. */
@RunWith(RobolectricTestRunner.class)
public class StockCheckTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Supply.signedIn();
		Supply.open(d, "StockCheckModule").current(StockCheckListActivity.class);
	}

	@Test
	public void headerAddUpdateDelete() {
		assertEquals(2, Supply.rows(d));
		int since = AppDriver.requests().size();
		d.click("button3").current(StockCheckInfoActivity.class);
		assertTrue(d.texts().contains(Supply.s(R.string.stock_check_info_title_add)));
		Supply.field(d, "Name").setText("July stock check");
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "doAddCheck  <reqValue><companyId>1001</companyId><stockCheckName>July stock check</stockCheckName>"));
		d.back();

		Supply.row(d, 0).current(StockCheckInfoActivity.class);
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_edit));
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "doUpdateCheck"));
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_delete)).clickText("Ok");
		assertTrue(AppDriver.sent(since, "doDeleteCheck"));
		d.current(StockCheckListActivity.class);
	}

	@Test
	public void countItemsAndSerials() {
		Supply.row(d, 0).click("tab_item");
		assertTrue(d.texts().contains("Office chair"));
		int since = AppDriver.requests().size();
		d.click("editbutton").type("input1", "9").click("save");
		// a new count of 9 against the counted 11 is sent as the change
		assertTrue(AppDriver.sent(since, "doCheckNonSerialCheck  <reqValue><stockCheckId>1001</stockCheckId><storageLocId>1001</storageLocId><itemId>1001</itemId><ajustInventory>-2.0</ajustInventory>"));
		// the row shows the count entered, 1 short of the book's 10
		assertTrue(d.texts().containsAll(java.util.Arrays.asList("9pcs", "-1pcs")));

		Supply.menu(d, "button3", Supply.s(R.string.stock_check_tab_item_menu_add)).current(StockCheckItemInfoActivity.class);
		Supply.field(d, "Quantity").setText("3");
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "doSaveItem"));
		d.current(StockCheckInfoActivity.class);

		d.clickText("Serial numbers   >").current(StockCheckSerialInfoActivity.class);
		assertTrue(d.texts().contains("SN-0002"));
		assertTrue(AppDriver.sent(since, "doShowSerialItemList"));
	}

	@Test
	public void serialsReloadedWithoutNetworkAreClearedAndTheScreenStays() {
		Supply.row(d, 0).click("tab_item").clickText("Serial numbers   >").current(StockCheckSerialInfoActivity.class);
		assertTrue(d.texts().contains("SN-0002"));
		d.click("button3");
		ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		// back on the serials, their reload fails: the rows go and the screen stays
		d.back().current(StockCheckSerialInfoActivity.class);
		assertFalse(d.texts().contains("SN-0002"));
	}

	@Test
	public void scanCodesAndSerials() throws Exception {
		Supply.row(d, 0).click("tab_item");
		int since = AppDriver.requests().size();
		Supply.menu(d, "button_3", Supply.s(R.string.stock_check_tab_item_menu_barcode)).current(QRCodeStockCheckActivity.class);
		// a product counted without batches is checked at once
		d.scan("6901234567892");
		assertTrue(AppDriver.sent(since, "<barCodeNumber>6901234567892</barCodeNumber>"));
		assertTrue(AppDriver.sent(since, "<productId>1001</productId><ajustInventory>1</ajustInventory>"));
		// its row's count, 11, and one more
		assertEquals("Office chair: counted, current inventory 12 pcs", Supply.toast(d));
		// a product with batches asks for its batch (the scanner resumes after its interval)
		d.waitMs(3000).scan("6901234567908").current(SelectObjectOnLineInfoActivity.class);
		assertTrue(AppDriver.sent(since, "doShowBatchNoList"));
		assertTrue(AppDriver.sent(since, "<productId>2002</productId>"));
		// a new batch number for it
		d.click("addButton").current(ProductBatchNoInfoActivity.class);
		assertTrue(AppDriver.sent(since, "mProductInventoryBatch.do?method=doShowAdd  <reqValue><productId>2002</productId>"));
		d.clickText(Supply.s(R.string.save)).current(SelectObjectOnLineInfoActivity.class);
		assertTrue(AppDriver.sent(since, "doAddBatchNo"));
		d.back().current(QRCodeStockCheckActivity.class);
		d.back().current(StockCheckInfoActivity.class);
		// the chair's own row reads the scanned count; no row was added
		assertEquals(2, Supply.rows(d));
		assertTrue(d.texts().contains("12pcs"));

		// serial mode: a scanned serial is checked
		Supply.menu(d, "button_3", Supply.s(R.string.stock_check_tab_item_menu_serial)).current(QRCodeStockCheckActivity.class);
		d.scan("SN-0003");
		assertTrue(AppDriver.sent(since, "doScanProductSerialNo"));
		assertTrue(AppDriver.sent(since, "SN-0003"));
	}

	@Test
	public void profitLossAndDefectPrices() {
		Supply.row(d, 0).clickText("Profit and loss summary  >").current(StockCheckSummaryInfoActivity.class);
		assertTrue(AppDriver.sent(0, "doShowDfferenceItemList"));
		// the loss list first: the lamp short by one
		assertTrue(d.texts().contains("Desk lamp"));
		d.click("defects_ly").current(StockCheckSummaryDefectsInfoActivity.class);
		int since = AppDriver.requests().size();
		d.click("editbutton").type("input2", "88").click("save");
		assertTrue(AppDriver.sent(since, "doUpdateUnitCost"));
		assertTrue(AppDriver.sent(since, "88.0"));
		// the list read again after the save shows the saved price
		assertTrue(d.texts().contains("88.0/pcs"));
	}

	@Test
	public void defectPriceWithACommaAndAThirdDecimalIsPutBack() {
		Supply.row(d, 0).clickText("Profit and loss summary  >").current(StockCheckSummaryInfoActivity.class);
		d.click("defects_ly").current(StockCheckSummaryDefectsInfoActivity.class);
		d.click("editbutton").type("input2", "1,200.5");
		assertEquals("1200.5", d.<android.widget.EditText>view("input2").getText().toString());
		// a third decimal is refused: the earlier price stays, without the comma
		d.type("input2", "1,200.555");
		assertEquals("1200.5", d.<android.widget.EditText>view("input2").getText().toString());
	}
}
