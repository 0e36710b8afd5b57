/*
 * Drives the advance module from a signed-in staff session through its list, one advance's tabs
 * and its editing screens, checking both the text on screen and the request bodies sent. Every
 * test starts on the list with both rows loaded. Tests that work on an existing advance reach it
 * through openAdvance, which opens the first row. Before the action under test, each test notes
 * how many requests exist and passes that count as the start for later send checks, so earlier
 * traffic such as the list load cannot satisfy them.
 */
package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.advance.AdvanceFragActivity;
import com.sollazo.imanage.advance.AdvanceListActivity;
import com.sollazo.imanage.common.activity.BaseContentInputActivity;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Advances: list and search, one advance's five tabs, new, edit, delete, items and pay methods read
 * back, pay status, attachments.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvanceTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
		Staff.open(d, "AdvanceModule").current(AdvanceListActivity.class);
		// Waiting for the second advance's number ensures both rows are in the list before any
		// test counts or opens them.
		Staff.until(d, "ADV-2024-002");
	}

	/**
	 * Opens row 0 and waits for ADV-2024-001, so every caller works on that advance, whose id 2001
	 * later checks rely on.
	 */
	private void openAdvance() {
		Staff.row(d, 0).current(AdvanceFragActivity.class);
		Staff.until(d, "ADV-2024-001");
	}

	@Test
	public void listSearchAndTheFiveTabs() {
		// The search that follows is judged only by the request it sends, not by the rows it
		// returns.
		assertEquals(2, Staff.rows(d));
		int since = AppDriver.requests().size();
		Staff.search(d, "ADV-2024-001");
		// The body check and the URL check both look only at requests sent after the same starting
		// count.
		assertTrue(AppDriver.sent(since, "<expenseNo>ADV-2024-001</expenseNo>"));
		assertTrue(AppDriver.sent(since, "getExpenseListXML&ObjType=Advance"));
		openAdvance();
		d.click("tab_menu_advance_items");
		Staff.until(d, "Two nights");
		d.click("tab_menu_advance_payment");
		// The payment and approval tabs are judged by the request they send; the items and
		// attachment tabs are judged by text they show.
		Staff.untilSent(d, since, "getExpPayInfoXML&ObjType=Advance");
		d.click("tab_menu_advance_attachment");
		Staff.until(d, "hotel_invoice.jpg");
		d.click("tab_menu_advance_approval");
		// The approval query carries Expense as its object type even though this is an advance.
		Staff.untilSent(d, since, "<approveObjType>Expense</approveObjType>");
	}

	@Test
	public void newEditSaveAndDelete() {
		// button3 on the list opens a new advance in the same tabbed screen used for an existing
		// one.
		d.click("button3").current(AdvanceFragActivity.class);
		// a new advance opens blank
		assertFalse(d.texts().contains("Customer visit in Shanghai"));
		int since = AppDriver.requests().size();
		d.field("Purpose", "Fair in Shenzhen").click("button2");
		Staff.untilSent(d, since, "<purpose>Fair in Shenzhen</purpose>");
		assertTrue(AppDriver.sent(since, "saveExpenseXML&ObjType=Advance"));
		// the new advance's items tab follows: its own items, none of advance 2001's
		Staff.untilSent(d, since, "getExpItemXML&ObjType=Advance");
		assertFalse(d.texts().contains("Flight to Shanghai"));
		assertFalse(d.texts().contains("Customer visit in Shanghai"));
		// its title is the purpose saved
		assertTrue(d.texts().contains("Fair in Shenzhen"));
		// Back returns to the list, so the edit and delete below act on the existing first
		// advance, not the new one.
		d.back();
		d.current(AdvanceListActivity.class);
		openAdvance();
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		// The count is taken again so that the edit and delete checks look only at requests sent
		// after the new advance's save.
		since = AppDriver.requests().size();
		Staff.edit(d, "Customer visit in Shanghai", "Customer visit in Beijing").click("button2");
		Staff.untilSent(d, since, "<purpose>Customer visit in Beijing</purpose>");
		// Delete goes through the menu and a confirming OK before the request is sent, and the
		// screen then falls back to the list.
		d.click("button3").clickText(Staff.s(R.string.common_menu_delete)).clickText(Staff.s(R.string.ok));
		Staff.untilSent(d, since, "delExpenseXML&ObjType=Advance");
		d.current(AdvanceListActivity.class);
	}

	@Test
	public void itemsAreSavedAndBursarDeliversThePayment() {
		openAdvance();
		d.click("tab_menu_advance_items");
		Staff.until(d, "Two nights");
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		int since = AppDriver.requests().size();
		// The 800.00 row is changed to 950; the amount is sent as typed, without the two decimals
		// shown on screen.
		Staff.edit(d, "800.00", "950").click("button2");
		Staff.untilSent(d, since, "updExpenseItemsXML&ObjType=Advance");
		assertTrue(AppDriver.sent(since, "<amount>950</amount>"));
		// the items read back as saved
		Staff.untilSent(d, since, "getExpItemXML&ObjType=Advance");
		Staff.until(d, "950.00");
		assertFalse(d.texts().contains("800.00"));
		// the rows keep their filed order (the app sends them reversed) and the total follows them
		assertTrue(d.texts().indexOf("Flight to Shanghai") < d.texts().indexOf("Hotel Shanghai"));
		// 1350.00 minus the edited 950 leaves 400.00 for the other row, so the total must be
		// recomputed from the rows read back.
		assertEquals("1350.00", d.<TextView>view("amount_1").getText().toString());
		d.click("tab_menu_advance_payment");
		// Delivered opens a text input screen, and confirm sends the typed reason with the status
		// change.
		d.clickText(Staff.s(R.string.expense_button_Delivered)).current(BaseContentInputActivity.class);
		d.type("editview1", "Paid in cash").click("confirm");
		// sent as ObjType=Report, as for reports; the body names the advance
		Staff.untilSent(d, since, "changeExpPayStatusXML&ObjType=Report");
		// The id, status and reason must appear next to each other, in this order, in a single
		// body.
		assertTrue(AppDriver.sent(since, "<expenseId>2001</expenseId><status>Delivered</status><reason>Paid in cash</reason>"));
		Staff.until(d, Staff.s(R.string.expense_status_Delivered)).current(AdvanceFragActivity.class);
	}

	@Test
	public void payMethodAddedReadsBack() {
		openAdvance();
		d.click("tab_menu_advance_payment");
		// Payroll is one of the pay methods this advance already has; the edit waits for it so the
		// list is loaded first.
		Staff.until(d, "Payroll");
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		int since = AppDriver.requests().size();
		d.click("add_img").field("Amount", "100").click("button2");
		Staff.untilSent(d, since, "updExpensePayInfoXML&ObjType=Advance");
		// The save is followed by a fresh read of the pay info, and the text checks below run
		// against that result.
		Staff.untilSent(d, since, "getExpPayInfoXML&ObjType=Advance");
		// the Cash 100 added is listed beside the filed two
		Staff.until(d, "100.00");
		assertTrue(d.texts().contains("Payroll"));
		// 450.00 belongs to a method that was already present, so finding it shows the fresh read
		// kept the old rows.
		assertTrue(d.texts().contains("450.00"));
	}

	@Test
	public void newAdvancePaymentHasOnlyItsOwnMethods() {
		d.click("button3").current(AdvanceFragActivity.class);
		int since = AppDriver.requests().size();
		d.field("Purpose", "Fair in Shenzhen").click("button2");
		// Waits for the items read that follows the new advance's save before adding its first
		// item.
		Staff.untilSent(d, since, "getExpItemXML&ObjType=Advance");
		// its first item saved, its own Payment follows: none of advance 2001's pay methods
		d.click("add_img1").type("module_name", "Booth").field("Amount", "250").click("button2");
		Staff.untilSent(d, since, "getExpPayInfoXML&ObjType=Advance");
		Staff.until(d, "Payment methods");
		// Payroll and Cash are methods of advance 2001, so their absence shows the tab loaded the
		// new advance's methods.
		assertFalse(d.texts().contains("Payroll"));
		assertFalse(d.texts().contains("Cash"));
	}

	@Test
	public void clearedRequestTypeIsNotSearched() {
		// Opens the advanced search screen from the list's search bar.
		d.click("showSearchButton").click("advanceSearch").current(BaseAdvanceSearchActivity.class);
		d.tapField("Request type").current(SelectObjectOnLineInfoActivity.class);
		d.clickText("Travel").current(BaseAdvanceSearchActivity.class);
		// the clear button empties the conditions, the request type picked too
		d.click("button3");
		((FormFieldLayout) d.current().getWindow().getDecorView().findViewWithTag("-100006")).setValue("Approved");
		int since = AppDriver.requests().size();
		// The search sends the list query with the value set directly on a form field after the
		// clear.
		d.click("searchButton").current(AdvanceListActivity.class);
		Staff.untilSent(d, since, "getExpenseListXML&ObjType=Advance");
		// The request body is passed as the failure message, and it must contain no requestTypeId
		// element at all.
		assertFalse(Staff.request(since, "getExpenseListXML"), AppDriver.sent(since, "<requestTypeId>"));
	}

	@Test
	public void attachmentIsDeleted() {
		openAdvance();
		d.click("tab_menu_advance_attachment");
		Staff.until(d, "flight_receipt.pdf");
		// button3 switches the tab into a mode where the delete icon can be clicked; the dialog
		// must settle before OK is tapped.
		d.click("button3");
		int since = AppDriver.requests().size();
		Staff.shown(d, "attachment_delete_iv").performClick();
		d.settle().clickText(Staff.s(R.string.ok));
		Staff.untilSent(d, since, "deleteAttachment4Mobile");
	}
}
