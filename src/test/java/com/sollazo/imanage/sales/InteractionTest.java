/*
 * Exercises the interaction screens: searching the list, adding one with its required sales stage,
 * editing and deleting, the action list, and an address picked on the location screen. A fresh
 * device is set up before each test. After each test the static demo flag on ImanageConstants is
 * put back to false, because locationOnTheMap turns it on and a static value would stay on for
 * later tests in the same run. The view and location tests reach Price list presentation through
 * openInteraction.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.activity.location.LocationSelectActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.interaction.InteractionInfoActivity;
import com.sollazo.imanage.interaction.InteractionListActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Interactions: list and search; view, add, edit, delete; the action list; the location on the map. */
@RunWith(RobolectricTestRunner.class)
public class InteractionTest {
	private final AppDriver d = new AppDriver();

	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		Sales.newDevice();
	}

	@After
	public void demoOff() {
		ImanageConstants._isShowDemoModule = false;
	}

	@Test
	public void listAndSearch() {
		Sales.openIcon(d, "InteractionModule");
		d.current(InteractionListActivity.class);
		assertTrue(d.texts().contains("Price list presentation"));
		assertTrue(d.texts().contains("Trial order call"));
		int before = Sales.mark();
		d.click("showSearchButton");
		d.type("lookupsearchfield", "Trial");
		d.click("lookupsearchbutton");
		assertTrue(Sales.sentSince(before, "method=showInteractionListForApp  <reqValue><totalPage>0</totalPage><reqPageNo>0</reqPageNo><pageSize>20</pageSize><mobileId>02:00:00:00:00:00</mobileId><userFirstWord>D</userFirstWord><interaction>Trial</interaction>"));
	}

	@Test
	public void addInteraction() {
		Sales.openIcon(d, "InteractionModule");
		d.click("button3");
		d.current(InteractionInfoActivity.class);
		Sales.fill(d, "Subject", "Demo of the new chairs");
		Sales.tapField(d, "Customer");
		d.current(SelectObjectOnLineInfoActivity.class);
		Sales.pick(d, "Globex Ltd");
		d.current(InteractionInfoActivity.class);
		assertEquals("Globex Ltd", Sales.fieldText(d, "Customer"));
		// Marked before the first Save, so the no-request check and the later add checks share one
		// starting point.
		int before = Sales.mark();
		Sales.button(d, "Save");
		// an interaction about an opportunity needs its sales stage
		assertTrue(d.texts().contains("Sales stage is required"));
		assertTrue(!Sales.sentSince(before, "method=doAddInteractionForApp"));
		// positiveButton closes the required-field message before the stage is picked.
		d.click("positiveButton");
		Sales.tapField(d, "Sales stage");
		d.current(SelectObjectOnLineInfoActivity.class);
		Sales.pick(d, "Negotiation");
		d.current(InteractionInfoActivity.class);
		Sales.button(d, "Save");
		// The mark is unchanged and the first Save sent no add request, so this passes only on the
		// request from the second Save.
		assertTrue(Sales.sentSince(before, "method=doAddInteractionForApp"));
		assertTrue(Sales.sentSince(before, "<interaction>Demo of the new chairs</interaction>"));
	}

	@Test
	public void viewEditAndDelete() {
		openInteraction();
		assertTrue(d.texts().contains("Acme new branch fit-out"));
		assertTrue(d.texts().contains("2024-05-07 10:00:00"));
		d.click("button3");
		d.clickText("Edit");
		Sales.fill(d, "Subject", "Price list and samples");
		int before = Sales.mark();
		Sales.button(d, "Save");
		assertTrue(Sales.sentSince(before, "method=doUpdateInteractionForApp"));
		assertTrue(Sales.sentSince(before, "<interaction>Price list and samples</interaction>"));
		d.click("button3");
		d.clickText("Delete");
		d.click("positiveButton");
		assertTrue(Sales.sentSince(before, "method=doDelInteractionForApp"));
		d.current(InteractionListActivity.class);
	}

	@Test
	public void actionList() {
		// This test signs in as sales with sales123 instead of using the shorter openIcon form the
		// other tests call.
		Sales.openIcon(d, "sales", "sales123", "InteractionModule");
		Sales.pick(d, "Price list presentation");
		int before = Sales.mark();
		d.clickText("Actions");
		// The action list is asked for with ownerType Interaction and the opened interaction's id
		// 1601.
		assertTrue(Sales.sentSince(before, "method=searchAction  <reqValue><totalPage>0</totalPage><reqPageNo>0</reqPageNo><pageSize>20</pageSize><mobileId>02:00:00:00:00:00</mobileId><userFirstWord>D</userFirstWord><ownerType>Interaction</ownerType><ownerId>1601</ownerId>"));
		assertTrue(d.texts().contains("Send the quotation"));
		assertTrue(d.texts().contains("Call again next week"));
	}

	@Test
	public void locationOnTheMap() {
		// the location rows are the demo build's
		ImanageConstants._isShowDemoModule = true;
		openInteraction();
		assertTrue(d.texts().contains("100 Century Avenue, Shanghai"));
		d.click("button3");
		d.clickText("Edit");
		Sales.tapField(d, "Address");
		d.current(LocationSelectActivity.class);
		// The saved address must match the whole composed string checked below, which ends with
		// the picked place's name.
		Sales.pick(d, "Place 1");
		d.current(InteractionInfoActivity.class);
		int before = Sales.mark();
		Sales.button(d, "Save");
		assertTrue(Sales.sentSince(before, "method=doUpdateInteractionForApp  <reqValue><address>Stub Country Stub Province Stub City District 31.23-121.50 31.2300,121.5000 RoadPlace 1</address>"));
	}

	private void openInteraction() {
		Sales.openIcon(d, "InteractionModule");
		Sales.pick(d, "Price list presentation");
		d.current(InteractionInfoActivity.class);
	}
}
