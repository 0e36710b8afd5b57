/*
 * Covers the opportunity screens (the Strategy classes): the list and its search, adding an
 * opportunity with a customer picked online, viewing, editing and deleting one, its attachments
 * tab, and its revenue lines. Tests that start on an existing opportunity use openOpportunity,
 * which opens "Acme new branch fit-out"; its id appears as 1401 in requests, and its Furniture
 * revenue line appears as 1501. Each check marks the stub server's log size before an action and
 * looks for a fragment in the lines written after it. Before every test the database is emptied
 * and a new stub server is started.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.strategy.StrategyInfoActivity;
import com.sollazo.imanage.strategy.StrategyListActivity;
import com.sollazo.imanage.strategy.StrategyRevenueInfoActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opportunities: list and search; view, add, edit, delete; attachments; revenue lines. */
@RunWith(RobolectricTestRunner.class)
public class StrategyTest {
	private final AppDriver d = new AppDriver();

	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		Sales.newDevice();
	}

	@Test
	public void listAndSearch() {
		Sales.openIcon(d, "StrategyModule");
		d.current(StrategyListActivity.class);
		assertTrue(d.texts().contains("Acme new branch fit-out"));
		assertTrue(d.texts().contains("Globex cold chain"));
		int before = Sales.mark();
		d.click("showSearchButton");
		d.type("lookupsearchfield", "cold");
		d.click("lookupsearchbutton");
		// The search words travel in the strategyName element.
		assertTrue(Sales.sentSince(before, "<strategyName>cold</strategyName>"));
	}

	@Test
	public void addOpportunity() {
		Sales.openIcon(d, "StrategyModule");
		// On the list, button3 opens an empty opportunity screen titled "New opportunity".
		d.click("button3");
		d.current(StrategyInfoActivity.class);
		assertEquals("New opportunity", d.<TextView>view("title").getText().toString());
		Sales.fill(d, "Opportunity name", "Initech printer fleet");
		Sales.tapField(d, "Customer");
		// The Customer field opens the online object picker; confirmButton brings the chosen
		// customer back to the opportunity screen.
		d.current(SelectObjectOnLineInfoActivity.class);
		Sales.pick(d, "Globex Ltd");
		d.click("confirmButton");
		d.current(StrategyInfoActivity.class);
		int before = Sales.mark();
		d.clickText("Save");
		// a required date is still empty: nothing is sent
		assertTrue(!Sales.sentSince(before, "method=addStrategy"));
		// The missing-date message comes up in a dialog, which positiveButton closes.
		assertTrue(d.texts().contains("Expected contract signed date is required"));
		d.click("positiveButton");
		Sales.tapField(d, "Expected contract signed date");
		// Tapping the date field opens a date dialog, and positiveButton accepts the date it
		// offers.
		d.click("positiveButton");
		d.clickText("Save");
		// A new opportunity is sent with an empty strategyNo and the business type Selling.
		assertTrue(Sales.sentSince(before, "method=addStrategy&objType=Strategy&businessType=Selling  <reqValue><strategyNo></strategyNo><strategyName>Initech printer fleet</strategyName>"));
		// The chosen customer travels by name.
		assertTrue(Sales.sentSince(before, "<customers>Globex Ltd</customers>"));
	}

	@Test
	public void viewEditAndDelete() {
		openOpportunity();
		assertTrue(d.texts().contains("OP-2024-1401"));
		assertTrue(d.texts().contains("80000.00"));
		d.click("button3");
		d.clickText("Edit");
		Sales.fill(d, "Description", "Furniture, laptops and printers for Suzhou");
		int before = Sales.mark();
		d.clickText("Save");
		// The update request starts with the opportunity id 1401.
		assertTrue(Sales.sentSince(before, "method=updateStrategy&objType=Strategy&businessType=Selling  <reqValue><strategyId>1401</strategyId>"));
		assertTrue(Sales.sentSince(before, "Furniture, laptops and printers for Suzhou"));
		d.click("button3");
		d.clickText("Delete");
		// Delete asks for confirmation first, and positiveButton gives it; the list is current
		// again afterwards.
		d.click("positiveButton");
		assertTrue(Sales.sentSince(before, "method=deleteStrategy&objType=Strategy&businessType=Selling"));
		d.current(StrategyListActivity.class);
	}

	@Test
	public void attachmentsAndRevenueLines() {
		openOpportunity();
		d.click("tab_attachment_tv");
		assertTrue(d.texts().contains("Plan.pdf"));
		assertTrue(d.texts().contains("Budget.xlsx"));
		d.click("tab_revenue_tv");
		// The revenue tab shows the lines' total with its currency before any line is opened.
		assertTrue(d.texts().contains("Total amount: CNY 50000.00"));
		Sales.pick(d, "Furniture");
		d.current(StrategyRevenueInfoActivity.class);
		d.click("button3");
		d.clickText("Edit");
		Sales.fill(d, "Amount", "52000.00");
		int before = Sales.mark();
		d.clickText("Save");
		// The saved line is sent with its opportunity id and its own id, followed by the new
		// amount.
		assertTrue(Sales.sentSince(before, "method=saveOpprRevenue&objType=Strategy&businessType=Selling  <reqValue><strategyId>1401</strategyId><revenueId>1501</revenueId>"));
		assertTrue(Sales.sentSince(before, "<amount>52000.00</amount>"));
		d.click("button3");
		d.clickText("Delete");
		d.click("positiveButton");
		// Deleting a line returns to the opportunity's info screen.
		assertTrue(Sales.sentSince(before, "method=deleteOpprRevenue&objType=Strategy&businessType=Selling  <reqValue><strategyId>1401</strategyId><revenueId>1501</revenueId>"));
		d.current(StrategyInfoActivity.class);
	}

	@Test
	public void newRevenueLineSavedAgainKeepsItsId() {
		openOpportunity();
		d.click("tab_revenue_tv");
		d.click("button3");
		// On the revenue tab, button3 shows add_revenue_item_layout, which opens an empty revenue
		// line.
		d.click("add_revenue_item_layout");
		d.current(StrategyRevenueInfoActivity.class);
		Sales.fill(d, "Description", "Chairs");
		Sales.fill(d, "Amount", "1200.00");
		d.clickText("Save");
		// the saved line opens read-only; edited and saved again it names its id
		d.click("button3");
		d.clickText("Edit");
		// Marked after the first save, so only the second save's request is checked, and it must
		// carry revenueId 9001.
		int before = Sales.mark();
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "method=saveOpprRevenue&objType=Strategy&businessType=Selling  <reqValue><strategyId>1401</strategyId><revenueId>9001</revenueId>"));
	}

	/**
	 * Signs in and opens "Acme new branch fit-out", leaving the caller on its info screen.
	 */
	private void openOpportunity() {
		Sales.openIcon(d, "StrategyModule");
		Sales.pick(d, "Acme new branch fit-out");
		d.current(StrategyInfoActivity.class);
	}
}
