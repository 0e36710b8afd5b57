/*
 * Tests the standing offer screens against the stub server. The first test goes from the request
 * list into a supplier's items, types a price and picks a currency in one row, then saves that
 * row. The second test opens one item's detail screen and checks its price and currency. Before
 * each test the app database is emptied and a new stub server is started.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.standingoffer.StandingOfferItemDetailActivity;
import com.sollazo.imanage.standingoffer.StandingOfferListItemActivity;
import com.sollazo.imanage.standingoffer.StandingOfferRequestListActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Standing offers: the request list, a supplier's items with price and currency typed in the row, an item's detail. */
@RunWith(RobolectricTestRunner.class)
public class StandingOfferTest {
	private final AppDriver d = new AppDriver();

	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		Sales.newDevice();
	}

	@Test
	public void requestListAndItemPriceAndCurrencyInTheRow() {
		Sales.openIcon(d, "StandingOffer");
		d.current(StandingOfferRequestListActivity.class);
		assertTrue(d.texts().contains("Stationery 2024"));
		assertTrue(d.texts().contains("Printer toner 2024"));
		int before = Sales.mark();
		Sales.pick(d, "Stationery 2024");
		d.current(StandingOfferListItemActivity.class);
		// Opening the request sends both the request id and the supplier id in one fragment.
		assertTrue(Sales.sentSince(before, "<requestID>1801</requestID><standingOfferSupplierID>4001</standingOfferSupplierID>"));
		assertTrue(d.texts().contains("Ball pens (pack of 10)"));
		// The price is typed in the row's textinfo1 and the currency is picked from button1's
		// list; only then can yes_button save the row.
		d.type("textinfo1", "115.00");
		d.click("button1");
		Sales.pick(d, "USD");
		d.click("yes_button");
		// The row update names item 1811 and carries the currency before the unit price, exactly
		// as typed.
		assertTrue(Sales.sentSince(before, "method=doUpdateStandingOfferItemCompareListForApp  <reqValue><itemID>1811</itemID><currencyName>USD</currencyName><unitPrice>115.00</unitPrice>"));
	}

	@Test
	public void itemDetail() {
		Sales.openIcon(d, "StandingOffer");
		Sales.pick(d, "Stationery 2024");
		Sales.pick(d, "A4 paper (box)");
		d.current(StandingOfferItemDetailActivity.class);
		// The detail shows the item's price and currency as separate texts.
		assertTrue(d.texts().contains("120.00"));
		assertTrue(d.texts().contains("CNY"));
	}
}
