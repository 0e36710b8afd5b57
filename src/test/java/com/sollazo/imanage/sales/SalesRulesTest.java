/*
 * Checks rules that several sales screens share, one rule per test. Each test starts from an
 * emptied database and a new stub server. The checks cover editable prices only on the latest
 * quote round, a standing offer row's Save appearing only after a change, a list that sends
 * nothing without a network, and an interaction that is prefilled with its customer. One test
 * switches on the static demo flag in ImanageConstants. The teardown switches it off again,
 * because a static outlives the test in the same JVM.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.interaction.InteractionInfoActivity;
import com.sollazo.imanage.interaction.InteractionListActivity;
import com.sollazo.imanage.order.OrderListActivity;
import com.sollazo.imanage.quote.QuoteItemListActivity;
import com.sollazo.imanage.standingoffer.StandingOfferListItemActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Rules the sales jobs rest on: read-only earlier quote rounds, row saves only after a change, no network, a customer's defaults. */
@RunWith(RobolectricTestRunner.class)
public class SalesRulesTest {
	private final AppDriver d = new AppDriver();

	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		Sales.newDevice();
	}

	@After
	public void demoOff() {
		// Without this reset, later tests in this JVM would still get the demo build's screens.
		ImanageConstants._isShowDemoModule = false;
	}

	@Test
	public void onlyTheLatestQuoteRoundTakesPrices() {
		Sales.openIcon(d, "PurchasePlan");
		Sales.pick(d, "Office refit round");
		d.current(QuoteItemListActivity.class);
		// The price field of the round shown first can take focus; after Round1 is picked it
		// cannot, so earlier rounds are read-only.
		assertTrue(d.<EditText>view("textinfo1").isFocusable());
		d.clickText("Round1");
		assertFalse(d.<EditText>view("textinfo1").isFocusable());
	}

	@Test
	public void aStandingOfferRowOffersSaveOnlyAfterAChange() {
		Sales.openIcon(d, "StandingOffer");
		Sales.pick(d, "Stationery 2024");
		d.current(StandingOfferListItemActivity.class);
		// yes_button stays hidden until button1's list has been used to pick a currency.
		assertFalse(d.view("yes_button").isShown());
		d.click("button1");
		Sales.pick(d, "USD");
		assertTrue(d.view("yes_button").isShown());
	}

	@Test
	public void withoutNetworkAListSendsNothingAndSaysSo() {
		d.signIn();
		ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The Robolectric shadow reports no active network, so the app's connectivity check fails;
		// the mark is taken after sign-in so that sign-in's own requests are not counted.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		int before = Sales.mark();
		Sales.tapIcon(d, "Order");
		d.current(OrderListActivity.class);
		assertFalse(Sales.sentSince(before, "method=doShowList4Mobile"));
		// Compared with the app's own without_connection string resource, so the check follows
		// that resource's text.
		assertEquals(d.app().getString(com.sollazo.imanage.R.string.without_connection), Sales.toast());
	}

	@Test
	public void anInteractionAddedFromACustomerStartsWithThatCustomer() {
		// the customer's business tab is the demo build's
		ImanageConstants._isShowDemoModule = true;
		Sales.openIcon(d, "Client");
		// Opens the first row of the customer list.
		d.item("recordlistviewdisplay", 0);
		d.click("tab_menu_business");
		Sales.pick(d, "Interactions");
		d.current(InteractionListActivity.class);
		d.click("button3");
		d.current(InteractionInfoActivity.class);
		assertEquals("Acme Trading", Sales.fieldText(d, "Customer"));
	}
}
