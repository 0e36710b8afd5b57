/*
 * Checks the rules of the customer list: a customer with no name is not sent, a delete the server
 * refuses leaves the customer listed, a customer saved with no network waits as a pending record,
 * and a user without the public pool sees no group menu entry or claim tab. Sales sets up a new
 * device before each test and, through the rule, reacts to a failing test with the same driver.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sollazo.imanage.company.CompanyDetailEditActivity;
import com.sollazo.imanage.company.CompanyDetailInfoActivity;
import com.sollazo.imanage.company.CompanyListActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The rules the customer jobs rest on: required fields, a delete the server refuses, saving offline, permissions. */
@RunWith(RobolectricTestRunner.class)
public class CompanyRulesTest {
	private final AppDriver d = new AppDriver();

	/**
	 * The watcher is built from the same driver the tests use.
	 */
	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		Sales.newDevice();
	}

	@Test
	public void aCustomerWithoutANameIsNotSent() {
		Sales.openIcon(d, "Client");
		// The mark is taken before saving, so only the requests the save makes are searched.
		int before = Sales.mark();
		d.click("button3");
		Sales.fill(d, "Phone", "021-5550199");
		d.clickText("Save");
		// The edit form stays open and shows the required-field message.
		d.current(CompanyDetailEditActivity.class);
		assertTrue(d.texts().contains("Customer name is required"));
		assertFalse(Sales.sentSince(before, "method=createCompany"));
	}

	@Test
	public void aDeleteTheServerRefusesKeepsTheCustomer() {
		Sales.openIcon(d, "Client");
		Sales.pick(d, "Globex Machinery");
		d.click("button3");
		// The mark is taken after the menu opens, so only the delete request is searched.
		int before = Sales.mark();
		d.clickText("Delete");
		assertTrue(Sales.sentSince(before, "method=deleteCompany"));
		assertTrue(d.texts().contains("Globex Machinery still has open orders and cannot be deleted."));
		d.current(CompanyDetailInfoActivity.class);
		// Dismissing the refusal message and going back shows the list still holding all 6
		// customers.
		d.click("positiveButton");
		d.back();
		d.current(CompanyListActivity.class);
		assertEquals(6, Sales.rows(d, "recordlistviewdisplay"));
	}

	@Test
	public void aCustomerSavedWithoutTheServerWaitsInTheSyncBox() throws Exception {
		Sales.openIcon(d, "Client");
		// the device loses its network
		ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the connectivity service report no connection.
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		int before = Sales.mark();
		d.click("button3");
		Sales.fill(d, "Customer name", "Hooli Robotics");
		d.clickText("Save");
		// Without a network nothing is sent, yet the new customer appears in the list.
		assertFalse(Sales.sentSince(before, "method=createCompany"));
		d.current(CompanyListActivity.class);
		assertTrue(d.texts().contains("Hooli Robotics"));
		// The pending-record counter shows the one customer waiting to be synced.
		assertEquals("1", d.<android.widget.TextView>view("newRecordCount").getText().toString());
	}

	@Test
	public void withoutThePublicPoolThereIsNoGroupMenuNorClaimTab() {
		Sales.openIcon(d, "Client");
		assertEquals(6, Sales.rows(d, "recordlistviewdisplay"));
		d.click("titleLayout");
		d.current(CompanyListActivity.class);
		// The group menu lacks the public pool entry.
		assertFalse(d.texts().contains(d.app().getString(com.sollazo.imanage.R.string.public_customer_pool)));
		d.item("recordlistviewdisplay", 0);
		// The claim and allocation tab is not shown on the customer's detail.
		assertFalse(d.view("tab_menu_claim_allocation").isShown());
	}
}
