/*
 * Drives the sales order screens under Robolectric: each test signs in, taps the sales order icon
 * and moves through the list, the advanced search, the header and the items with the shared
 * AppDriver. It then asserts on the texts shown and on the stub server's log lines. Before every
 * test the app database is emptied and a new stub server is started. Request checks take
 * Sales.mark() just before an action, so only log lines written after that point count.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.qrcode.QRCodeActivity;
import com.sollazo.imanage.salesorder.SalesOrderInfoActivity;
import com.sollazo.imanage.salesorder.SalesOrderItemInfoActivity;
import com.sollazo.imanage.salesorder.SalesOrderListActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sales orders: the list and its advanced search with a scanned number, header and items, status change. */
@RunWith(RobolectricTestRunner.class)
public class SalesOrderTest {
	private final AppDriver d = new AppDriver();

	/**
	 * Declared after d, so the watcher is built with the driver and not with null; it prints the
	 * screen when a test fails.
	 */
	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		// Empties every table and points the server setting at a newly started stub server, so the
		// list holds only the server's rows and nothing an earlier test stored.
		Sales.newDevice();
	}

	@Test
	public void listAndAdvancedSearchWithScannedNumber() throws Exception {
		Sales.openIcon(d, "SalesOrderModule");
		d.current(SalesOrderListActivity.class);
		assertTrue(d.texts().contains("SO-2024-0801"));
		assertTrue(d.texts().contains("SO-2024-0802"));
		d.click("showSearchButton");
		d.clickText("Advanced search");
		d.current(BaseAdvanceSearchActivity.class);
		// layout_onclick opens the QR scanner, and the scanned number comes back into the advanced
		// search screen's Order no. field.
		d.click("layout_onclick");
		d.current(QRCodeActivity.class);
		d.scan("SO-2024-0802");
		d.current(BaseAdvanceSearchActivity.class);
		assertEquals("SO-2024-0802", Sales.field(d, "Order no.").getText().toString());
		int before = Sales.mark();
		d.click("searchButton");
		d.current(SalesOrderListActivity.class);
		// The search request must carry the scanned number in its idNumber element.
		assertTrue(Sales.sentSince(before, "<idNumber>SO-2024-0802</idNumber>"));
	}

	@Test
	public void headerViewEditAndSave() {
		openOrder();
		assertTrue(d.texts().contains("Acme Trading"));
		assertTrue(d.texts().contains("Gold"));
		d.click("button3");
		d.clickText("Edit");
		Sales.fill(d, "Customer phone", "021-5550111");
		int before = Sales.mark();
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "method=doSaveSalesOrderBase4Mobile"));
		assertTrue(Sales.sentSince(before, "021-5550111"));
	}

	@Test
	public void itemsViewEditSaveAndChangeStatus() {
		openOrder();
		d.click("tab_item");
		assertTrue(d.texts().contains("CNY12800.00"));
		Sales.pick(d, "Laptop X1");
		d.current(SalesOrderItemInfoActivity.class);
		Sales.fill(d, "Remark", "Deliver with bag");
		d.clickText("Save");
		d.current(SalesOrderInfoActivity.class);
		// a serial-numbered line counts one piece: the order total follows
		assertTrue(d.texts().contains("CNY6800.00"));
		// Marked after the item save, so the checks below see only what the order's Save, the list
		// read after it and the later Submit send.
		int before = Sales.mark();
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "<qiQuantity>1.0</qiQuantity>"));
		// the list read after the save shows the line as saved: one piece, its remark, the total
		assertTrue(Sales.sentSince(before, "method=doShowSalesOrderItemList4Mobile"));
		assertTrue(d.texts().contains("CNY6800.00"));
		Sales.pick(d, "Laptop X1");
		assertEquals("Deliver with bag", Sales.field(d, "Remark").getText().toString());
		d.clickText("Back");
		d.current(SalesOrderInfoActivity.class);
		d.clickText("Submit");
		// The expected text must match the log line character for character, including both spaces
		// before reqValue; 801 is the opened order's id in these requests.
		assertTrue(Sales.sentSince(before, "method=doChangeSalesOrderStatus4Mobile  <reqValue><quotationId>801</quotationId><statuses>FulFilled</statuses>"));
	}

	/**
	 * Signs in and opens order SO-2024-0801, leaving each caller on that order's info screen.
	 */
	private void openOrder() {
		Sales.openIcon(d, "SalesOrderModule");
		Sales.pick(d, "SO-2024-0801");
		d.current(SalesOrderInfoActivity.class);
	}
}
