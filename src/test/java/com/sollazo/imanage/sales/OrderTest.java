/*
 * Covers the order screens. It checks the list's switch between my orders and my quotations, plain
 * and advanced search, and one order edited through its tax and premium screens. It also checks
 * product lines, saving, approval submission and the quotation labels. openOrder opens Acme
 * laptops Q2, whose id is 701 in the requests, and several tests then use button3 and Edit to make
 * it editable. Several checks can share one mark because each looks for its own method or element.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sollazo.imanage.common.activity.computepremium.ComputePremiumActivity;
import com.sollazo.imanage.common.activity.computetax.ComputeTaxActivity;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.order.OrderInfoActivity;
import com.sollazo.imanage.order.OrderListActivity;
import com.sollazo.imanage.order.OrderProductInfoActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Orders and quotations: the list with its mine toggle and search, one order's tabs, tax, premium, products and approval. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	private final AppDriver d = new AppDriver();

	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		Sales.newDevice();
	}

	@Test
	public void listWithMineToggleSearchAndAdvancedSearch() {
		Sales.openIcon(d, "Order");
		d.current(OrderListActivity.class);
		assertEquals("My orders", d.<TextView>view("title").getText().toString());
		assertTrue(d.texts().contains("Acme laptops Q2"));
		assertTrue(d.texts().contains("Globex chairs"));
		int before = Sales.mark();
		// Tapping the title opens the view switch; choosing My quotations retitles the list and
		// asks for it again with viewType Quotation.
		d.click("titleLayout");
		d.clickText("My quotations");
		assertEquals("My quotations", d.<TextView>view("title").getText().toString());
		assertTrue(Sales.sentSince(before, "<viewType>Quotation</viewType>"));
		d.click("menuButton2");
		d.type("lookupsearchfield", "Acme");
		d.click("lookupsearchbutton");
		assertTrue(Sales.sentSince(before, "<orderName>Acme</orderName>"));
		d.click("menuButton2");
		d.clickText("Advanced search");
		d.current(BaseAdvanceSearchActivity.class);
		// the responsible persons are picked among the staff
		Sales.tapField(d, "Responsible persons");
		d.clickText("Alice Wong");
		d.click("confirmButton");
		// A fresh mark, so the doShowList4Mobile check must be met by the search button's request
		// and not by earlier list loads.
		before = Sales.mark();
		d.click("searchButton");
		d.current(OrderListActivity.class);
		assertTrue(Sales.sentSince(before, "method=doShowList4Mobile"));
		// The staff pick adds to the preset Demo User instead of replacing it, so both names go
		// out comma-separated in that order.
		assertTrue(Sales.sentSince(before, "<responsiblePersons>Demo User,Alice Wong</responsiblePersons>"));
	}

	@Test
	public void viewEditWithTaxAndPremiumThenSave() {
		openOrder();
		d.click("button3");
		d.clickText("Edit");
		int before = Sales.mark();
		// This mark comes before both the tax and the premium screens, so each confirm check below
		// looks from the start of the edit.
		d.click("totalQuoteTaxLayout");
		d.current(ComputeTaxActivity.class);
		assertTrue(d.texts().contains("1720.32"));
		// the first rate 12 made 10: opened again, the tax reads back what was confirmed
		d.type("podelivery_remainnum", "10");
		d.clickText("Confirm");
		// 12800.00 at the new rate of 10 gives a taxAmount of 1280.00. The earlier total of
		// 1720.32 drops by 256.00, the two points removed on 12800.00, to the 1464.32 checked
		// below.
		assertTrue(Sales.sentSince(before, "method=doSaveTax4Mobile  <reqValue><record><orderId>701</orderId><taxType>Our</taxType><items class=\"java.util.ArrayList\"><item><calcType>Table</calcType><countMomey>12800.00</countMomey><itemId>721</itemId><region>Shanghai</region><taxAmount>1280.00</taxAmount><taxRate>10</taxRate>"));
		d.click("totalQuoteTaxLayout");
		d.current(ComputeTaxActivity.class);
		// The same id, podelivery_remainnum, serves as the rate field on the tax screen and on the
		// premium screen.
		assertEquals("10", d.<TextView>view("podelivery_remainnum").getText().toString());
		assertTrue(d.texts().contains("1280.00") && d.texts().contains("1464.32"));
		d.back();
		d.click("totalQuoteInsuranceLayout");
		d.current(ComputePremiumActivity.class);
		assertTrue(d.texts().contains("148.00"));
		// the first line's rate, typed: its premium and the total follow
		d.type("podelivery_remainnum", "1.5");
		// 208.00 is the total after the rate change. The first line's own premium is 12000.00 ×
		// 1.5% = 180.00, which is sent below with the rate formatted as 1.50.
		assertTrue(d.texts().contains("208.00"));
		d.type("order_fixchargeamount", "30.00");
		d.clickText("Confirm");
		assertTrue(Sales.sentSince(before, "method=doSavePremium4Mobile  <reqValue><record><fixchargeAmount>30.00</fixchargeAmount><items class=\"java.util.ArrayList\"><item><itemId>731</itemId><amount>12000.00</amount><premiumsRate>1.50</premiumsRate><premiumMoney>180.00</premiumMoney>"));
		// opened again, the premium reads back the fixed charge and the rate confirmed
		d.click("totalQuoteInsuranceLayout");
		d.current(ComputePremiumActivity.class);
		assertEquals("30.00", d.<TextView>view("order_fixchargeamount").getText().toString());
		assertTrue(d.texts().contains("180.00") && d.texts().contains("218.00"));
		d.back();
		d.current(OrderInfoActivity.class);
		d.type("shippingcost", "150.00");
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "method=doSave4Mobile"));
		assertEquals("Order", d.<TextView>view("title").getText().toString());
	}

	@Test
	public void orderProducts() {
		openOrder();
		d.click("button3");
		d.clickText("Edit");
		Sales.pick(d, "Laptop X1");
		d.current(OrderProductInfoActivity.class);
		Sales.fill(d, "Quantity", "3");
		d.clickText("Save");
		d.current(OrderInfoActivity.class);
		// the line keeps its price; the server totals it when the order is saved
		assertEquals("3", d.<TextView>view("order_productnum").getText().toString());
		d.clickText("Add product");
		d.current(OrderProductInfoActivity.class);
		// Add product opens the same product screen, titled for a new line; back leaves it without
		// adding one.
		assertEquals("Add product", d.<TextView>view("title").getText().toString());
		d.back();
		// the order saved with its products: the saved order, and the order opened again, keep 3
		int before = Sales.mark();
		d.current(OrderInfoActivity.class);
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "<itemId>711</itemId>"));
		assertEquals("3", d.<TextView>view("order_productnum").getText().toString());
		d.back().current(OrderListActivity.class);
		Sales.pick(d, "Acme laptops Q2");
		d.current(OrderInfoActivity.class);
		assertEquals("3", d.<TextView>view("order_productnum").getText().toString());
	}

	@Test
	public void productEditedAfterASaveIsSavedAgain() {
		openOrder();
		d.click("button3");
		d.clickText("Edit");
		// A first save with nothing changed, then a second edit, so the check covers a product
		// change made on an order already saved once.
		d.clickText("Save");
		d.click("button3");
		d.clickText("Edit");
		Sales.pick(d, "Laptop X1");
		Sales.fill(d, "Quantity", "5");
		d.clickText("Save");
		d.current(OrderInfoActivity.class);
		int before = Sales.mark();
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "<quantity>5</quantity>"));
	}

	@Test
	public void includeTaxOnANewOrderTotalsTheShipping() {
		Sales.openIcon(d, "Order");
		d.click("menuButton1");
		d.current(OrderInfoActivity.class);
		// With no products yet, ticking the checkbox leaves the total equal to the typed shipping,
		// shown as 100.0.
		d.type("shippingcost", "100");
		d.click("checkbox");
		assertEquals("100.0", d.<TextView>view("totalcost").getText().toString());
		// the new order takes a product and is saved with it
		Sales.fill(d, "Name", "Beta printers");
		Sales.tapField(d, "Customer");
		// The customer is picked by its text on the choice screen that Customer opens.
		d.clickText("Acme Trading");
		d.clickText("Add product");
		Sales.fill(d, "Quantity", "2");
		d.clickText("Save");
		d.current(OrderInfoActivity.class);
		int before = Sales.mark();
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "<orderName>Beta printers</orderName>"));
		assertTrue(Sales.sentSince(before, "<quantity>2</quantity>"));
	}

	@Test
	public void submitForApproval() {
		openOrder();
		d.clickText("Approval");
		assertTrue(d.texts().contains("Carol Wang"));
		int before = Sales.mark();
		Sales.button(d, "Submit for approval");
		assertTrue(Sales.sentSince(before, "method=doSyncSubmitApproval  <reqValue><approveObjId>701</approveObjId><approveObjType>Order</approveObjType>"));
	}

	@Test
	public void quotationShowsQuotationLabels() {
		Sales.openIcon(d, "Order");
		d.click("titleLayout");
		d.clickText("My quotations");
		Sales.pick(d, "Acme laptops Q2");
		d.current(OrderInfoActivity.class);
		assertEquals("Quotation", d.<TextView>view("title").getText().toString());
		assertTrue(d.texts().containsAll(java.util.Arrays.asList("Quotation name", "Quotation no.", "Quotation date", "Expiry date")));
		// Neither of the order labels, Name or Date, may show on a quotation.
		assertTrue(!d.texts().contains("Name") && !d.texts().contains("Date"));
	}

	private void openOrder() {
		Sales.openIcon(d, "Order");
		Sales.pick(d, "Acme laptops Q2");
		d.current(OrderInfoActivity.class);
		assertTrue(d.texts().contains("Q-2024-0701"));
	}

	@Test
	public void submitShowsTheOrderAsTheServerHasItAfterwards() {
		openOrder();
		d.clickText("Approval");
		// textinfo2 holds the approval status, which is Draft before the submit.
		assertEquals("Draft", d.<TextView>view("textinfo2").getText().toString());
		Sales.button(d, "Submit for approval");
		// the detail asked for again after the submit: submitted, and the button withdraws it
		assertEquals("Submitted", d.<TextView>view("textinfo2").getText().toString());
		assertEquals("Withdraw", d.<TextView>view("button1").getText().toString());
	}
}
