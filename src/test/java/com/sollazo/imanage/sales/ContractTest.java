/*
 * Drives the contract screens through the driver d on a fresh device set up before each test, with
 * the failure watcher built on the same driver. Most tests take Sales.mark() before an action and
 * then ask Sales.sentSince, from that mark, whether a request holding the given text was sent.
 * Tests open the module from its icon. openContract goes on to the Acme laptop supply 2024 detail,
 * which the view, attachment and revenue tests start from.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.contract.ContractDetailActivity;
import com.sollazo.imanage.contract.ContractListActivity;
import com.sollazo.imanage.contract.ContractOfficialActivity;
import com.sollazo.imanage.contract.ContractRevenueItemActivity;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.tax.TaxActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Contracts: list and search; view, add, edit, delete; mark official; attachments; revenue lines; tax. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest {
	/**
	 * JUnit builds a new ContractTest for each test method, so each test gets its own driver and
	 * no screen state carries over between tests.
	 */
	private final AppDriver d = new AppDriver();

	/**
	 * The watcher is built from d, so it acts on the same driver the test drives.
	 */
	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		Sales.newDevice();
	}

	@Test
	public void listAndSearch() {
		Sales.openIcon(d, "ContractModule");
		d.current(ContractListActivity.class);
		assertTrue(d.texts().contains("Acme laptop supply 2024"));
		assertTrue(d.texts().contains("Globex office chairs"));
		// Taken after the list is shown, so the check below looks only at requests from the search
		// steps and not at the list's own loading.
		int before = Sales.mark();
		d.click("showSearchButton");
		d.type("lookupsearchfield", "Globex");
		d.click("lookupsearchbutton");
		assertTrue(Sales.sentSince(before, "<strategyName>Globex</strategyName>"));
	}

	@Test
	public void addContractForAPickedCustomer() {
		Sales.openIcon(d, "ContractModule");
		// On the list, button3 starts a new contract, which the New contract title check confirms.
		d.click("button3");
		d.current(ContractDetailActivity.class);
		assertEquals("New contract", d.<TextView>view("title").getText().toString());
		Sales.fill(d, "Contract name", "Initech printers 2024");
		Sales.tapField(d, "Customer");
		d.current(SelectObjectOnLineInfoActivity.class);
		// Picking Globex Ltd selects it, and confirmButton returns to the detail with the customer
		// set.
		Sales.pick(d, "Globex Ltd");
		d.click("confirmButton");
		d.current(ContractDetailActivity.class);
		int before = Sales.mark();
		d.clickText("Save");
		// The add request carries quotationType Deal and then the typed name directly, with no
		// strategyId.
		assertTrue(Sales.sentSince(before, "method=addStrategy&objType=Deal&businessType=Selling  <reqValue><quotationType>Deal</quotationType><strategyName>Initech printers 2024</strategyName>"));
	}

	@Test
	public void viewMarkOfficialEditAndDelete() {
		openContract();
		assertTrue(d.texts().contains("CT-2024-1201"));
		assertTrue(d.texts().contains("Acme Trading"));
		// One mark serves the official, edit and delete checks, since each check looks for its own
		// method name.
		int before = Sales.mark();
		d.clickText("Official");
		d.current(ContractOfficialActivity.class);
		Sales.button(d, "Confirm");
		assertTrue(Sales.sentSince(before, "method=changeStatus&objType=Deal&businessType=Selling  <reqValue><strategyId>1201</strategyId><officialDate>"));
		d.current(ContractDetailActivity.class);
		// On the detail, button3 opens the menu that holds Edit and Delete.
		d.click("button3");
		d.clickText("Edit");
		Sales.fill(d, "Description", "Annual laptop supply, two sites");
		d.clickText("Save");
		// Edit reuses addStrategy; the strategyId 1201 right after quotationType is what tells it
		// apart from the add request in addContractForAPickedCustomer.
		assertTrue(Sales.sentSince(before, "method=addStrategy&objType=Deal&businessType=Selling  <reqValue><quotationType>Deal</quotationType><strategyId>1201</strategyId>"));
		d.click("button3");
		d.clickText("Delete");
		// positiveButton confirms the delete dialog, and the list is expected to show again
		// afterwards.
		d.click("positiveButton");
		assertTrue(Sales.sentSince(before, "method=deleteStrategy&objType=Deal&businessType=Selling  <reqValue><strategyId>1201</strategyId>"));
		d.current(ContractListActivity.class);
	}

	@Test
	public void attachments() {
		openContract();
		d.clickText("Attachments");
		assertTrue(d.texts().contains("Plan.pdf"));
		assertTrue(d.texts().contains("Budget.xlsx"));
	}

	@Test
	public void revenueLinesViewUpdateWithTaxAddAndDelete() {
		openContract();
		d.clickText("Revenue");
		assertTrue(d.texts().contains("Amount: CNY 120000.00"));
		Sales.pick(d, "Laptop X1 delivery");
		d.current(ContractRevenueItemActivity.class);
		d.click("button3");
		d.clickText("Edit");
		// Marked before the tax is touched, so the tax, amount, delete and add checks below all
		// look from this point.
		int before = Sales.mark();
		Sales.tapField(d, "Sales tax");
		d.current(TaxActivity.class);
		// line 1301's own tax: the VAT on its 120000.00 and the surcharge on it
		assertEquals("17472.00", d.<TextView>view("taxs_amount_tv").getText().toString());
		// the sales tax's total amount 120000.00 made 100000.00 (the VAT in it 11,504.42): opened again,
		// the line's tax reads it back and the total follows (with the surcharge's 1872.00)
		d.field("Total amount", "100000.00").back();
		Sales.button(d, "Save");
		assertTrue(Sales.sentSince(before, "method=updateTaxsForApp  <reqValue><ownerType>DealRevenue</ownerType><ownerId>1301</ownerId>"));
		d.current(ContractRevenueItemActivity.class);
		Sales.tapField(d, "Sales tax");
		d.current(TaxActivity.class);
		// Reopened, the tax screen shows the new base and its VAT. Earlier, 17472.00 less the
		// 1872.00 surcharge meant a VAT of 15600.00 on 120000.00.
		assertTrue(d.texts().contains("100000.00") && d.texts().contains("11,504.42"));
		// 11504.42 and the line's surcharge 1872.00
		assertEquals("13376.42", d.<TextView>view("taxs_amount_tv").getText().toString());
		d.back().current(ContractRevenueItemActivity.class);
		// The amount change on the line goes out as updateStrategyRevenue, with both the contract
		// id 1201 and the line id 1301.
		Sales.fill(d, "Amount", "6500.00");
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "method=updateStrategyRevenue&objType=Deal&businessType=Selling  <reqValue><strategyId>1201</strategyId><revenueId>1301</revenueId>"));
		d.click("button3");
		d.clickText("Delete");
		d.click("positiveButton");
		assertTrue(Sales.sentSince(before, "method=deleteStrategyRevenue"));
		// After the line is deleted the contract detail shows again, and the add-item link is
		// tapped there.
		d.current(ContractDetailActivity.class);
		d.clickText("+ Add revenue item");
		d.current(ContractRevenueItemActivity.class);
		Sales.fill(d, "Description", "Docking stations");
		d.clickText("Save");
		assertTrue(Sales.sentSince(before, "method=addStrategyRevenue"));
		// the new line shows what was sent, none of line 1's product, warehouse or costs
		assertTrue(d.texts().contains("Docking stations"));
		assertFalse(d.texts().contains("Laptop X1") || d.texts().contains("Shanghai warehouse") || d.texts().contains("98000.00"));
	}

	@Test
	public void taxBaseAmountTypedIsSentOnceTheKeyboardCloses() {
		Sales.openIcon(d, "ContractModule");
		d.click("button3");
		Sales.tapField(d, "Tax applies");
		Sales.tapField(d, "Sales tax");
		d.current(TaxActivity.class);
		// salestaxs_add_iv adds a tax row, and the chained clickText picks Sales tax as its kind.
		d.click("salestaxs_add_iv").clickText("Sales tax");
		// the row "Base amount", not the calculation method showing Base amount
		d.field("Base amount", "10000").back().current(TaxActivity.class);
		// The mark comes after back(). The baseAmount check therefore passes only if the typed
		// 10000 reached the tax before Save, where it is sent formatted as 10,000.00.
		int before = Sales.mark();
		Sales.button(d, "Save");
		assertTrue(Sales.sentSince(before, "<baseAmount>10,000.00</baseAmount>"));
	}

	/**
	 * Opens the Acme laptop supply 2024 contract, whose id shows up as 1201 in the requests
	 * checked by the tests that call this.
	 */
	private void openContract() {
		Sales.openIcon(d, "ContractModule");
		Sales.pick(d, "Acme laptop supply 2024");
		d.current(ContractDetailActivity.class);
	}
}
