/*
 * Checks the customer screens: the list in letter groups with search and group switching, a
 * customer's info, claim and business tabs, create, edit and delete, a customer made from a
 * scanned card, picking the responsible group and an address, and claim and allocation requests
 * through approval. Some tests switch on the static demo flag to show the nearby group and the
 * business tab; it is cleared after every test. Sales sets up a new device before each test, signs
 * in, opens the Client icon and records the request count with mark so each check searches only
 * later requests.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sollazo.imanage.approval.CommonApprovalStageActivity;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.activity.SelectRefObjActivity;
import com.sollazo.imanage.company.AddressLocationActivity;
import com.sollazo.imanage.company.ClnClaimAllocTabActivity;
import com.sollazo.imanage.company.CompanyDetailEditActivity;
import com.sollazo.imanage.company.CompanyDetailInfoActivity;
import com.sollazo.imanage.company.CompanyListActivity;
import com.sollazo.imanage.contract.ContractListActivity;
import com.sollazo.imanage.interaction.InteractionListActivity;
import com.sollazo.imanage.strategy.StrategyListActivity;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.user.UserDetailEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Customers: the list in A-Z groups, a customer's tabs, create, edit, delete, claim and allocation requests. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {
	private final AppDriver d = new AppDriver();

	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		Sales.newDevice();
	}

	@After
	public void demoOff() {
		// The flag is static and outlives a test, so it is switched off for the tests that follow.
		ImanageConstants._isShowDemoModule = false;
	}

	@Test
	public void browseLetterGroupsSearchAndSwitchGroup() {
		// the nearby group is the demo build's
		ImanageConstants._isShowDemoModule = true;
		// This user sees only their own customers in the default group.
		Sales.openIcon(d, "sales", "sales123", "Client");
		d.current(CompanyListActivity.class);
		assertEquals("My customer group", d.<TextView>view("title").getText().toString());
		// my customers only; the public pool and the nearby group hold the others
		assertEquals(2, Sales.rows(d, "recordlistviewdisplay"));
		// The list shows letter headers for its groups.
		assertTrue(d.texts().contains("A"));
		assertTrue(d.texts().contains("G"));
		d.clickText("Search");
		// Searching for the text narrows the list to the one matching customer.
		d.type("lookupsearchfield", "Glo");
		d.click("lookupsearchbutton");
		assertEquals(1, Sales.rows(d, "recordlistviewdisplay"));
		assertTrue(d.texts().contains("Globex Machinery"));
		d.clickText("Search");
		// An empty search clears the filter before the group is switched.
		d.type("lookupsearchfield", "");
		d.click("lookupsearchbutton");
		// The title opens the group menu.
		d.click("titleLayout");
		d.clickText(d.app().getString(com.sollazo.imanage.R.string.public_customer_pool));
		assertEquals(2, Sales.rows(d, "recordlistviewdisplay"));
		assertTrue(d.texts().contains("Umbrella Logistics"));
		d.click("titleLayout");
		d.clickText(d.app().getString(com.sollazo.imanage.R.string.public_customer_nearby));
		assertEquals(2, Sales.rows(d, "recordlistviewdisplay"));
		assertTrue(d.texts().contains("Wonka Foods"));
		d.click("titleLayout");
		d.clickText("My customer group");
		// Switching back gives the first group's two customers again.
		assertEquals(2, Sales.rows(d, "recordlistviewdisplay"));
	}

	@Test
	public void viewInfoClaimAndBusinessTabsWithTheCustomersContractsOpportunitiesAndInteractions() {
		// the business tab is the demo build's
		ImanageConstants._isShowDemoModule = true;
		Sales.openIcon(d, "sales", "sales123", "Client");
		d.item("recordlistviewdisplay", 0);
		d.current(CompanyDetailInfoActivity.class);
		assertTrue(d.texts().contains("C-21"));
		assertTrue(d.texts().contains("No. 21 Harbour Road"));
		// The claim tab lists the staff serving this customer.
		d.click("tab_menu_claim_allocation");
		assertTrue(d.texts().contains("Bob Li"));
		d.click("tab_menu_business");
		// The mark is taken before the three lists open, so only their requests are searched.
		int before = Sales.mark();
		Sales.pick(d, "Contracts");
		d.current(ContractListActivity.class);
		d.back();
		Sales.pick(d, "Opportunities");
		d.current(StrategyListActivity.class);
		d.back();
		Sales.pick(d, "Interactions");
		d.current(InteractionListActivity.class);
		// each list asks only for this customer's records
		assertTrue(Sales.sentSince(before, "method=listStrategy&objType=Deal"));
		assertTrue(Sales.sentSince(before, "method=listStrategy&objType=Strategy"));
		assertTrue(Sales.sentSince(before, "<organization>Acme Trading</organization>"));
		// The customer's name appears three times after the mark, one for each of the three lists.
		assertEquals(3, Sales.countSince(before, "Acme Trading</"));
	}

	@Test
	public void contractAddedFromTheCustomersContractsCarriesTheCustomer() {
		ImanageConstants._isShowDemoModule = true;
		Sales.openIcon(d, "sales", "sales123", "Client");
		d.item("recordlistviewdisplay", 0);
		d.click("tab_menu_business");
		Sales.pick(d, "Contracts");
		d.current(ContractListActivity.class);
		d.click("button3");
		Sales.fill(d, "Contract name", "Acme docks 2025");
		int before = Sales.mark();
		d.clickText("Save");
		// The customer's id 21 goes out as the customer of the new contract and not as its
		// currency.
		assertTrue(Sales.sentSince(before, "<customersId>21</customersId>"));
		assertFalse(Sales.sentSince(before, "<currencyId>21</currencyId>"));
	}

	@Test
	public void createEditAndDelete() {
		Sales.openIcon(d, "Client");
		// One mark covers create, edit and delete; each check looks for a different method name.
		int before = Sales.mark();
		d.click("button3");
		d.current(CompanyDetailEditActivity.class);
		Sales.fill(d, "Customer name", "Hooli Robotics");
		Sales.fill(d, "Phone", "021-5550199");
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "method=createCompany"));
		d.current(CompanyListActivity.class);
		// The created customer adds one row to the list, from 6 to 7.
		assertEquals(7, Sales.rows(d, "recordlistviewdisplay"));
		assertTrue(d.texts().contains("Hooli Robotics"));

		// The first row is edited and deleted; after the delete that customer is gone and the
		// count is back to 6.
		d.item("recordlistviewdisplay", 0);
		d.click("button3");
		d.clickText("Edit");
		d.current(CompanyDetailEditActivity.class);
		Sales.fill(d, "Phone", "021-5550123");
		d.tapField("Responsible group").clickText("Purchasing Department");
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "method=updateCompany"));
		d.current(CompanyDetailInfoActivity.class);
		assertTrue(d.texts().containsAll(java.util.Arrays.asList("021-5550123", "Purchasing Department")));

		d.click("button3");
		d.clickText("Delete");
		assertTrue(Sales.sentSince(before, "method=deleteCompany"));
		d.current(CompanyListActivity.class);
		assertEquals(6, Sales.rows(d, "recordlistviewdisplay"));
		assertTrue(!d.texts().contains("Acme Trading"));
		// the server confirmed the delete: nothing waits in the sync outbox
		assertFalse(d.view("newRecordCountRelative").isShown());
	}

	@Test
	public void createFromScannedCard() {
		Sales.openIcon(d, "Client");
		int before = Sales.mark();
		// the contacts list opens the new contact's form with the card it scanned
		Intent card = new Intent(d.current(), UserDetailEditActivity.class);
		// The card's organization field must be sent as the new company's name.
		card.putExtra("QRCode", "MECARD:N:Wang,Li;ORG:Initrode Tools;TEL:021-5550177;EMAIL:li@initrode.example;;");
		card.putExtra("fromQRCode", true);
		// The form is started with this intent instead of through a scan.
		Sales.start(d, card);
		assertTrue(Sales.sentSince(before, "<companyName>Initrode Tools</companyName>"));
		d.back();
		d.current(CompanyListActivity.class);
		// The company made for the card adds one row to the list, from 6 to 7.
		assertEquals(7, Sales.rows(d, "recordlistviewdisplay"));
	}

	@Test
	public void pickResponsibleGroupFromTheLocalList() {
		Sales.openIcon(d, "Client");
		d.click("button3");
		// The responsible group is picked from the groups stored on the device.
		d.tapField("Responsible group").current(SelectRefObjActivity.class);
		assertTrue(d.texts().contains("Purchasing Department"));
		d.clickText("Sales Department").current(CompanyDetailEditActivity.class);
		assertTrue(d.texts().contains("Sales Department"));
		// the new customer reads back with it
		Sales.fill(d, "Customer name", "Hooli Robotics");
		d.clickText("Save");
		// Opening the saved customer shows the picked group.
		Sales.pick(d, "Hooli Robotics").current(CompanyDetailInfoActivity.class);
		assertTrue(d.texts().contains("Sales Department"));
	}

	@Test
	public void pickAddressOnMap() {
		Sales.openIcon(d, "Client");
		d.click("button3");
		// location1 opens the map picker for the address.
		d.click("location1");
		d.current(AddressLocationActivity.class);
		Sales.pick(d, "Place 2");
		// button3 confirms the chosen place and returns to the edit form.
		d.click("button3");
		d.current(CompanyDetailEditActivity.class);
		// The place name is appended to the address text.
		assertTrue(Sales.field(d, "Address").getText().toString().endsWith("RoadPlace 2"));
	}

	@Test
	public void claimAllocationRequestsListViewUpdateSubmitAndAdd() {
		Sales.openIcon(d, "sales", "sales123", "Client");
		d.item("recordlistviewdisplay", 0);
		d.click("tab_menu_claim_allocation");
		// The claim tab offers the allocate action.
		assertTrue(d.texts().contains("Allocate"));
		Sales.pick(d, "Bob Li");
		d.current(ClnClaimAllocTabActivity.class);
		assertTrue(d.texts().contains("Alice already serves their Shanghai branch"));
		int before = Sales.mark();
		d.click("button3");
		Sales.fill(d, "Reason", "Alice covers the whole region");
		d.clickText("Save");
		// The reason is sent as the request's description.
		assertTrue(Sales.sentSince(before, "<description>Alice covers the whole region</description>"));
		d.clickText("Submit");
		d.current(CommonApprovalStageActivity.class);
		d.type("editview1", "Please approve");
		// Submitting through the approval stage sends the approval together with the comment typed
		// there.
		Sales.button(d, "Submit");
		assertTrue(Sales.sentSince(before, "method=doSyncSubmitApproval"));
		d.current(ClnClaimAllocTabActivity.class);
		d.back();
		d.current(CompanyDetailInfoActivity.class);
		// From the customer's detail, button3 opens a new request form, which is saved with the
		// add method.
		d.click("button3");
		d.current(ClnClaimAllocTabActivity.class);
		Sales.fill(d, "Reason", "New branch in our region");
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "method=doAdd"));
	}
}
