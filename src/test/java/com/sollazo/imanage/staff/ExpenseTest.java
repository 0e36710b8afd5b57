/*
 * Drives the expense report module: the list and its search, one report's five tabs, editing and
 * deleting, a new report's items and payments, the budget class tree, payment confirmation,
 * attachment delete and voice note upload. Every test begins on the list with its rows loaded, and
 * all but the new-report test go through openReport, which opens the first row, numbered
 * EXP-2024-001. Request checks count from the number of requests taken before the action under
 * test, so the list load never satisfies them. The new-report test also asserts that none of the
 * first report's data appears in the new one.
 */
package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseContentInputActivity;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineTreeActivity;
import com.sollazo.imanage.expense.ExpenseFragActivity;
import com.sollazo.imanage.expense.ExpenseListActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Expense reports: list and search, one report's five tabs, new, edit, delete, pay status, attachments. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
		Staff.open(d, "ExpenseReportModule").current(ExpenseListActivity.class);
		// Team workshop must be shown before rows are counted or opened.
		Staff.until(d, "Team workshop");
	}

	private void openReport() {
		Staff.row(d, 0).current(ExpenseFragActivity.class);
		Staff.until(d, "EXP-2024-001");
	}

	@Test
	public void listSearchAndTheFiveTabs() {
		assertEquals(2, Staff.rows(d));
		int since = AppDriver.requests().size();
		Staff.search(d, "EXP-2024-001");
		// The report search sends the typed number as the expenseNo element.
		assertTrue(AppDriver.sent(since, "<expenseNo>EXP-2024-001</expenseNo>"));
		openReport();
		d.click("tab_menu_expense_items");
		Staff.until(d, "Flight to Shanghai");
		d.click("tab_menu_expense_payment");
		Staff.until(d, "Payroll");
		d.click("tab_menu_expense_attachment");
		Staff.until(d, "hotel_invoice.jpg");
		d.click("tab_menu_expense_approval");
		Staff.untilSent(d, since, "<approveObjType>Expense</approveObjType>");
	}

	@Test
	public void editSaveAndDeleteAReport() {
		openReport();
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		int since = AppDriver.requests().size();
		Staff.edit(d, "Customer visit in Shanghai", "Customer visit in Beijing").click("button2");
		Staff.untilSent(d, since, "<purpose>Customer visit in Beijing</purpose>");
		// The purpose change and the Report object type in the URL are both checked from the same
		// starting count.
		assertTrue(AppDriver.sent(since, "saveExpenseXML&ObjType=Report"));
		d.click("button3").clickText(Staff.s(R.string.common_menu_delete)).clickText(Staff.s(R.string.ok));
		Staff.untilSent(d, since, "delExpenseXML&ObjType=Report");
		d.current(ExpenseListActivity.class);
	}

	@Test
	public void splitRowsAreSavedInTheOrderShown() {
		openReport();
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		int since = AppDriver.requests().size();
		// Saves with no changes, so the split charge rows go out exactly as they were loaded.
		d.click("button2");
		Staff.untilSent(d, since, "saveExpenseXML&ObjType=Report");
		// filed and shown Website relaunch, then Mobile app: a save keeps that order
		assertTrue(AppDriver.sent(since, "<ctObjName>Website relaunch</ctObjName><ctObjValue>50</ctObjValue></splitCharge><splitCharge><ctObjType>PROJ</ctObjType><ctObjName>Mobile app</ctObjName>"));
	}

	@Test
	public void newReportIsSaved() {
		// button3 on the list opens a blank report titled with the add-expense string.
		d.click("button3").current(ExpenseFragActivity.class);
		Staff.until(d, Staff.s(R.string.expense_add));
		assertFalse(d.texts().contains("Customer visit in Shanghai"));
		int since = AppDriver.requests().size();
		d.field("Purpose", "Trade fair in Shenzhen").click("button2");
		Staff.untilSent(d, since, "saveExpenseXML&ObjType=Report");
		assertTrue(Staff.request(since, "saveExpenseXML").contains("Trade fair in Shenzhen"));
		// A new report's first save must carry no expenseId element.
		assertFalse(Staff.request(since, "saveExpenseXML").contains("<expenseId>"));
		// the new report's items tab follows: its own items, none of report 1001's
		Staff.untilSent(d, since, "getExpItemXML&ObjType=Report");
		assertFalse(d.texts().contains("Flight to Shanghai"));
		assertFalse(d.texts().contains("Customer visit in Shanghai"));
		// its title is the purpose saved
		assertTrue(d.texts().contains("Trade fair in Shenzhen"));
		// its first item saved, its own Payment follows: none of report 1001's pay items
		d.click("add_img3").type("module_name", "Taxi").field("Amount", "120").tapField("Date");
		d.date("2024-05-20").click("positiveButton").click("button2");
		Staff.untilSent(d, since, "getExpPayInfoXML&ObjType=Report");
		assertTrue(d.texts().contains("Trade fair in Shenzhen"));
		// This check runs after the pay info read, so it judges the newly loaded payment tab.
		assertFalse(d.texts().contains("Payroll"));
		// a pay method saved reads back, then the items tab shows the item saved, none of 1001's
		d.click("add_img").field("Amount", "300").click("button2");
		// The new 300 pay method is saved with the Report object type and must then appear as
		// 300.00.
		Staff.untilSent(d, since, "updExpensePayInfoXML&ObjType=Report");
		Staff.until(d, "300.00");
		d.click("tab_menu_expense_items");
		Staff.until(d, "Taxi");
		assertTrue(d.texts().contains("120.00"));
		assertFalse(d.texts().contains("Flight to Shanghai"));
		// its row in the list shows no number of its own (none of report 1001's)
		d.back().current(ExpenseListActivity.class);
		Staff.until(d, "Trade fair in Shenzhen");
		// A count of exactly one means only report 1001's row carries this number.
		assertEquals(1, java.util.Collections.frequency(d.texts(), "EXP-2024-001"));
	}

	@Test
	public void itemsAreEditedAndSaved() {
		openReport();
		d.click("tab_menu_expense_items");
		Staff.until(d, "Flight to Shanghai");
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		int since = AppDriver.requests().size();
		// Two fields are changed before a single save, so one update request carries both.
		Staff.edit(d, "Two nights", "Three nights");
		Staff.edit(d, "800.00", "950").click("button2");
		Staff.untilSent(d, since, "updExpenseItemsXML&ObjType=Report");
		// The edited row is sent with its id 2001.
		assertTrue(AppDriver.sent(since, "<expenseItemId>2001</expenseItemId>"));
		// the items read after the save show the values saved
		Staff.until(d, "950.00");
		assertTrue(d.texts().contains("Three nights"));
		// the totals follow the rows: travel 950 + 400, all billable, less the advance of 300
		assertEquals("1350.00", d.<TextView>view("total_amount_1").getText().toString());
		assertEquals("1350.00", d.<TextView>view("amount_1").getText().toString());
		assertEquals("1050.00", d.<TextView>view("amount_5").getText().toString());
	}

	@Test
	public void payMethodAddedIsReadBack() {
		openReport();
		d.click("tab_menu_expense_payment");
		Staff.until(d, "Payroll");
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		int since = AppDriver.requests().size();
		// add_img adds a method row with only Amount 100 filled in; button2 saves it.
		d.click("add_img").field("Amount", "100").click("button2");
		Staff.untilSent(d, since, "updExpensePayInfoXML&ObjType=Report");
		// the two filed methods and the new one
		Staff.until(d, "100.00");
		assertTrue(d.texts().contains("Payroll"));
		assertEquals(3, java.util.Collections.frequency(d.texts(), "Payment method"));
	}

	@Test
	public void itemsBudgetClassIsPickedFromTheTree() {
		openReport();
		d.click("tab_menu_expense_items");
		Staff.until(d, "Flight to Shanghai");
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		int since = AppDriver.requests().size();
		d.tapField("Budget class").current(SelectObjectOnLineTreeActivity.class);
		// Opening the tree picker requests the budget class list, and Operating costs must be one
		// of its nodes.
		assertTrue(AppDriver.sent(since, "syncListBudgetClass"));
		assertTrue(d.texts().contains("Operating costs"));
	}

	@Test
	public void requestorConfirmsThePayment() {
		openReport();
		d.click("tab_menu_expense_payment");
		// Received opens a text input screen; confirm sends the status change with the typed note
		// and returns to the report.
		d.clickText(Staff.s(R.string.expense_button_Received)).current(BaseContentInputActivity.class);
		int since = AppDriver.requests().size();
		d.type("editview1", "Got it").click("confirm");
		// The requestor's confirmation uses the same pay-status call, with the Report object type.
		Staff.untilSent(d, since, "changeExpPayStatusXML&ObjType=Report");
		assertTrue(AppDriver.sent(since, "Got it"));
		d.current(ExpenseFragActivity.class);
	}

	@Test
	public void attachmentIsDeleted() {
		openReport();
		d.click("tab_menu_expense_attachment");
		Staff.until(d, "flight_receipt.pdf");
		d.click("button3");
		int since = AppDriver.requests().size();
		Staff.shown(d, "attachment_delete_iv").performClick();
		d.settle();
		d.clickText(Staff.s(R.string.ok));
		Staff.untilSent(d, since, "deleteAttachment4Mobile");
		// The delete request must name attachmentId=4001.
		assertTrue(AppDriver.sent(since, "attachmentId=4001"));
		// The add button still opens the upload screen after the delete.
		d.click("expense_attachment_btn_add").current(FileUploadActivity.class);
	}

	@Test
	public void voiceNoteIsRecordedAndUploaded() {
		openReport();
		d.click("tab_menu_expense_attachment");
		Staff.until(d, "flight_receipt.pdf");
		// button3, the add button, textinfo1 and the recording entry lead in turn to the recorder.
		d.click("button3").click("expense_attachment_btn_add").click("textinfo1").clickText(Staff.s(R.string.customform_recording));
		// Holding the record button for 2500 ms produces a clip, then button2 moves to the upload
		// screen.
		d.hold("talkBtRecorder", 2500).click("button2").current(FileUploadActivity.class);
		int since = AppDriver.requests().size();
		d.click("button2");
		Staff.untilSent(d, since, "saveAttachment4Mobile");
		// The body must name an audio_ file with a numeric name and an .amr extension, a size of 1
		// byte or more with no leading zero, and Expense 1001 as its owner.
		assertTrue(Staff.request(since, "saveAttachment4Mobile").matches(".*<file audio_\\d+\\.amr, [1-9]\\d* bytes>.*ownerType=Expense, ownerId=1001.*"));
	}
}
