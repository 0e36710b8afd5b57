/*
 * Robolectric tests drive the purchase order screens through an AppDriver, starting each test
 * signed in on the module's list. Each test taps views by id or visible text, checks which
 * activity is current, and asserts on the request text the app sent, mostly counting from a
 * request count taken just before the action under test. The scenarios cover searching and
 * creating orders (the order number is required), editing, sharing and deleting an order, product
 * lines added through the editor, barcode scans and new products, and the pay term, approval and
 * receipt tabs.
 */
package com.sollazo.imanage.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.product.add.ProductAddActivity;
import com.sollazo.imanage.purchaseordernew.PurchaseOrderInfoActivity;
import com.sollazo.imanage.purchaseordernew.PurchaseOrderListActivity;
import com.sollazo.imanage.purchaseordernew.payterm.PurchaseOrderPayTermInfoActivity;
import com.sollazo.imanage.purchaseordernew.product.PurchaseOrderProductInfoActivity;
import com.sollazo.imanage.qrcode.QRCodeActivity;
import com.sollazo.imanage.received.ReceivedInfoActivity;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.tax.TaxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Purchase orders: list, search, create; view, edit, delete, share; product lines, pay terms, approval, receipts. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderTest {
	private AppDriver d;

	/**
	 * Every test starts from the purchase order list, reached by opening the module by its key and
	 * then checking the list activity is current.
	 */
	@Before
	public void signIn() {
		d = Supply.signedIn();
		Supply.open(d, "PurchaseOrderModule").current(PurchaseOrderListActivity.class);
	}

	@Test
	public void listSearchAndCreate() {
		// The list starts with two orders, so later row counts are measured against this.
		assertEquals(2, Supply.rows(d));
		// The request count taken here is the starting index for every later sent check in this
		// test, so the list load before it is left out.
		int since = AppDriver.requests().size();
		d.click("showSearchButton").type("lookupsearchfield", "lighting").click("lookupsearchbutton");
		assertTrue(AppDriver.sent(since, "<orderName>lighting</orderName>"));
		// The search opened a popup window, and it is closed before the rows are counted.
		org.robolectric.Shadows.shadowOf(d.app()).getLatestPopupWindow().dismiss();
		// the orders whose name holds the text: the Lighting order alone
		assertEquals(1, Supply.rows(d));
		assertTrue(d.texts().contains("Lighting order"));
		assertFalse(d.texts().contains("Office furniture order"));

		d.click("button3").current(PurchaseOrderInfoActivity.class);
		assertTrue(d.texts().contains(Supply.s(R.string.po_info_title_add)));
		Supply.field(d, "Name").setText("New chairs order");
		// the order number is required: nothing is sent without it
		d.click("button2");
		// The texts are joined into one string so that contains matches the message even inside a
		// longer text; List.contains would need an exact element.
		assertTrue(String.join("|", d.texts()).contains("Order no is required"));
		// Back closes the message but keeps the form open, because the next lines fill in the same
		// form.
		d.back();
		assertFalse(AppDriver.sent(since, "method=doAdd"));
		Supply.field(d, "Order no").setText("ORD-009");
		d.click("button2");
		assertTrue(AppDriver.sent(since, "method=doAdd"));
		assertTrue(AppDriver.sent(since, "<orderName>New chairs order</orderName>"));
		// the saved order opens with its tabs
		assertTrue(d.view("tab_product").isShown());
	}

	@Test
	public void viewEditShareAndDelete() {
		Supply.row(d, 0).current(PurchaseOrderInfoActivity.class);
		assertTrue(d.texts().contains("ORD-001"));
		int since = AppDriver.requests().size();
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_edit));
		Supply.field(d, "Name").setText("Office furniture order B");
		d.click("button2");
		// The update names order 1001, the row shown as ORD-001.
		assertTrue(AppDriver.sent(since, "method=doUpdate  <reqValue><orderId>1001</orderId>"));

		// The share button is expected to fetch the order's image, named after its id.
		d.click("button_3");
		assertTrue(AppDriver.sent(since, "GET download/po-1001.png"));

		// Delete asks for confirmation, and Ok sends the delete and returns to the list.
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_delete)).clickText("Ok");
		assertTrue(AppDriver.sent(since, "method=doDelete  <reqValue><orderId>1001</orderId>"));
		d.current(PurchaseOrderListActivity.class);
	}

	@Test
	public void productLinesByPickerScanAndNewProduct() throws Exception {
		Supply.row(d, 0).click("tab_product");
		int since = AppDriver.requests().size();
		// a line: view, edit, delete
		d.item("xlist_view", 1).current(PurchaseOrderProductInfoActivity.class);
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_edit));
		Supply.field(d, "Quantity").setText("12");
		Supply.tapField(d, "Tax").current(TaxActivity.class);
		// the line's own taxes: on its 10 x 120
		assertTrue(d.texts().contains("1200.00"));
		d.back();
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "doUpdatePurchaseOrderItem"));
		assertTrue(AppDriver.sent(since, "<productQuantity>12</productQuantity>"));
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_delete)).clickText("Ok");
		assertTrue(AppDriver.sent(since, "doDeletePurchaseOrderItem"));
		// After the line is deleted, the app returns to the order itself.
		d.current(PurchaseOrderInfoActivity.class);

		// a scanned code that one product has opens a new line for it
		Supply.menu(d, "button3", Supply.s(R.string.product_info_menu_scan)).current(QRCodeActivity.class);
		d.scan("6901234567892").current(PurchaseOrderProductInfoActivity.class);
		// The lookup labels the 13-digit scan as a BarCode.
		assertTrue(AppDriver.sent(since, "<qrType>BarCode</qrType><qrValue>6901234567892</qrValue>"));
		assertTrue(d.texts().contains("Office chair"));
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "doAddPurchaseOrderItem"));
		// the saved line is shown read-only
		assertTrue(d.texts().contains(Supply.s(R.string.po_product_info_title)));
		d.back().current(PurchaseOrderInfoActivity.class);

		// a code several products have opens the product picker
		Supply.menu(d, "button3", Supply.s(R.string.product_info_menu_scan));
		d.scan("6901234567").current(SelectObjectOnLineInfoActivity.class);
		d.back();

		// a code no product has offers to create the product
		Supply.menu(d, "button3", Supply.s(R.string.product_info_menu_scan));
		d.scan("0000000000000").clickText(Supply.s(R.string.confirm)).current(ProductAddActivity.class);
		// Before the form opens, a product code is requested from the server.
		assertTrue(AppDriver.sent(since, "doSyncProductCodeAutoGen"));
		// The scanned code arrives prefilled in the new product form.
		assertTrue(d.texts().contains("0000000000000"));
		Supply.field(d, "Product name").setText("Bar stool");
		Supply.field(d, "Product code").setText("P-3001");
		d.click("button2");
		assertTrue(AppDriver.sent(since, "doSyncProductAdd"));
		assertTrue(AppDriver.sent(since, "Bar stool"));
		// the new product opens as a new line of the order
		d.current(PurchaseOrderProductInfoActivity.class);
	}

	@Test
	public void payTermsApprovalAndReceipts() {
		Supply.row(d, 0).click("tab_payterm");
		// The order's pay term tab lists two terms.
		assertEquals(2, Supply.rows(d));
		Supply.row(d, 0).current(PurchaseOrderPayTermInfoActivity.class);
		// Counting from zero, this check covers every request made since the driver started.
		assertTrue(AppDriver.sent(0, "doShowPurchaseOrderPayTerm"));
		assertTrue(d.texts().contains("Description A"));
		d.back();

		d.click("tab_approval");
		assertTrue(d.texts().contains("PhaseName A"));

		d.click("tab_received");
		Supply.row(d, 0).current(ReceivedInfoActivity.class);
	}

	@Test
	public void newPayTermIsSavedByAmountThenDeleted() {
		Supply.row(d, 0).click("tab_payterm").click("button3").current(PurchaseOrderPayTermInfoActivity.class);
		d.field("Description", "Second instalment").tapField("Pay date");
		// Each date picker is confirmed with its positive button before the next field is tapped.
		d.date("2024-06-10").click("positiveButton").tapField("Method");
		d.clickText("Amount");
		// the row "Amount", not the method now showing Amount
		d.field("Amount", "4").tapField("Scheduled pay date");
		d.date("2024-06-12").click("positiveButton");
		// The count is taken after the form is filled, so only the save's requests are checked.
		int since = AppDriver.requests().size();
		d.clickText("Save");
		assertTrue(AppDriver.sent(since, "doAddPurchaseOrderPayTerm"));
		// The Amount method sends the typed 4 as payAmount, paired with a payRate of 40.00.
		assertTrue(AppDriver.sent(since, "<method>Amount</method><payRate>40.00</payRate><payAmount>4</payAmount>"));
		// the order's pay terms read back with it
		d.back();
		d.until("Second instalment");
		// deleted, the added term stays gone from the list read after
		Supply.menu(d.clickText("Second instalment"), "button3", Supply.s(R.string.common_menu_delete)).clickText("Ok");
		// After the delete, the list is back to the two terms it had before the new one was added.
		assertEquals(2, Supply.rows(d));
	}
}
