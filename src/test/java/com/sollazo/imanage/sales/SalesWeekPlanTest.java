/*
 * Exercises the sales week plan screens: the list and its search, a plan's info, edit, delete and
 * approval, and its items' view, edit, add and delete. Most tests start through openPlan, which
 * opens "Week 19 customer visits", whose id shows up as 501 in requests; its item with id 601 is
 * the row dated 2024-05-07. The approver test opens the week 20 plan, id 502, instead. Each test
 * takes Sales.mark() before the action under check and matches fragments of the stub server's log
 * lines written after it.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.approval.ApprovalOperationActivity;
import com.sollazo.imanage.approval.CommonApprovalStageActivity;
import com.sollazo.imanage.salesweekplan.SalesWeekPlanInfoActivity;
import com.sollazo.imanage.salesweekplan.SalesWeekPlanInfoItemInfoActivity;
import com.sollazo.imanage.salesweekplan.SalesWeekPlanListActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sales week plans: list and search; a plan's view, edit, delete and approval; its items' edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class SalesWeekPlanTest {
	private final AppDriver d = new AppDriver();

	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		// Empties the app database and starts a new stub server before each test.
		Sales.newDevice();
	}

	@Test
	public void listAndSearch() {
		Sales.openIcon(d, "SalesWeekPlanModule");
		d.current(SalesWeekPlanListActivity.class);
		assertTrue(d.texts().contains("Week 19 customer visits"));
		assertTrue(d.texts().contains("Week 20 follow-ups"));
		int before = Sales.mark();
		d.click("showSearchButton");
		d.type("lookupsearchfield", "Week 19");
		d.click("lookupsearchbutton");
		// The typed search words travel in the planSubjectLabel element.
		assertTrue(Sales.sentSince(before, "<planSubjectLabel>Week 19</planSubjectLabel>"));
	}

	@Test
	public void viewEditSaveAndSubmitForApproval() {
		openPlan();
		assertTrue(d.texts().contains("WP-2024-19"));
		assertTrue(d.texts().contains("Present the new price list"));
		// The Approval tab lists the approvers; Basic info returns to the fields before the menu
		// is opened.
		d.clickText("Approval");
		assertTrue(d.texts().contains("Carol Wang"));
		d.clickText("Basic info");
		d.click("button3");
		d.clickText("Edit");
		Sales.fill(d, "Subject", "Week 19 visits and calls");
		int before = Sales.mark();
		d.clickText("Save");
		// The space after SalesWeek keeps this from matching a SalesWeekItem request.
		assertTrue(Sales.sentSince(before, "method=doUpdate&objType=SalesWeek "));
		assertTrue(Sales.sentSince(before, "Week 19 visits and calls"));
		d.clickText("Submit");
		// Submit opens the approval stage screen, where editview1 takes the submit comment.
		d.current(CommonApprovalStageActivity.class);
		d.type("editview1", "Plan for week 19");
		// Sales.button taps the button reading Submit, not the screen title with the same word.
		Sales.button(d, "Submit");
		// The submit request names plan 501 and the object type SalesWeek; afterwards the plan's
		// info screen is current again.
		assertTrue(Sales.sentSince(before, "method=doSyncSubmitApproval  <reqValue><approveObjId>501</approveObjId><approveObjType>SalesWeek</approveObjType>"));
		d.current(SalesWeekPlanInfoActivity.class);
	}

	@Test
	public void deletePlan() {
		openPlan();
		d.click("button3");
		int before = Sales.mark();
		d.clickText("Delete");
		// Delete sends the plan id 501 and returns to the list.
		assertTrue(Sales.sentSince(before, "method=doDelete&objType=SalesWeek  <reqValue><planId>501</planId>"));
		d.current(SalesWeekPlanListActivity.class);
	}

	@Test
	public void planItemsEditAndDelete() {
		openPlan();
		// An item row shows its date and its subject joined by three spaces.
		Sales.pick(d, "2024-05-07   Visit Acme Trading");
		d.current(SalesWeekPlanInfoItemInfoActivity.class);
		assertTrue(d.texts().contains("Present the new price list"));
		d.click("button3");
		d.clickText("Edit");
		int before = Sales.mark();
		// a new date links the customer's interactions of that time, looked up in the background
		d.tapField("Date");
		// d.date sets the dialog's date and positiveButton confirms it, which starts the
		// background interaction lookup.
		d.date("2024-05-08").click("positiveButton");
		assertTrue(Sales.sentSince(before, "doMiniSearch4App  <reqValue>"));
		// The lookup is for owner 21 and starts from the newly picked date with a time part.
		assertTrue(Sales.sentSince(before, "<ownerIds>21</ownerIds><fromDate>2024-05-08 10:00:00</fromDate>"));
		Sales.fill(d, "Planned work", "Present the price list and samples");
		d.clickText("Save");
		// The item update names both the plan, 501, and the item, 601.
		assertTrue(Sales.sentSince(before, "method=doUpdate&objType=SalesWeekItem  <reqValue><planId>501</planId><planItemId>601</planItemId>"));
		d.current(SalesWeekPlanInfoItemInfoActivity.class);
		// the interactions linked read back by name
		assertTrue(d.texts().contains("Visit Acme 05-06,Call Globex 05-08"));
		d.click("button3");
		d.clickText("Delete");
		assertTrue(Sales.sentSince(before, "method=doDelete&objType=SalesWeekItem"));
		// After the delete the plan screen is current again and the deleted row is gone.
		d.current(SalesWeekPlanInfoActivity.class);
		assertFalse(d.texts().contains("2024-05-07   Visit Acme Trading"));
	}

	@Test
	public void aNewPlanItemOpensEmptyForItsPlan() {
		openPlan();
		int before = Sales.mark();
		d.click("addButton");
		d.current(SalesWeekPlanInfoItemInfoActivity.class);
		// The new item's info request carries plan 501 with an empty planItemId, and the screen
		// shows none of item 601's text.
		assertTrue(Sales.sentSince(before, "doShowInfo&objType=SalesWeekItem  <reqValue><planId>501</planId><planItemId></planItemId>"));
		assertFalse(d.texts().contains("Present the new price list"));
		d.clickText("Save");
		// the empty item is refused; it never updates item 601
		assertTrue(d.texts().contains("Date is required"));
		assertFalse(Sales.sentSince(before, "<planItemId>601</planItemId>"));
	}

	@Test
	public void aNewPlanItemIsAddedOnADayOfItsPlansWeek() {
		openPlan();
		d.click("addButton");
		d.tapField("Date");
		d.date("2024-05-13").click("positiveButton");
		d.tapField("Work type");
		d.clickText("Phone call");
		int before = Sales.mark();
		d.clickText("Save");
		// 2024-05-13 is refused with this message and nothing is sent for it; positiveButton
		// closes the message before 2024-05-09 is picked.
		assertTrue(d.texts().contains("The item date must be within the plan week"));
		d.click("positiveButton");
		d.tapField("Date");
		d.date("2024-05-09").click("positiveButton");
		d.clickText("Save");
		// The accepted save sends the plan id followed by the chosen date.
		assertTrue(Sales.sentSince(before, "method=doUpdate&objType=SalesWeekItem  <reqValue><planId>501</planId><dateTime>2024-05-09</dateTime>"));
		assertFalse(Sales.sentSince(before, "<dateTime>2024-05-13</dateTime>"));
		// it reads back the work type chosen
		assertTrue(d.texts().contains("Phone call"));
		// the plan's items read back with it
		d.back();
		d.current(SalesWeekPlanInfoActivity.class);
		assertTrue(d.texts().contains("2024-05-09   Phone call"));
	}

	@Test
	public void approverApprovesAPlanWaitingForThem() {
		Sales.openIcon(d, "SalesWeekPlanModule");
		Sales.pick(d, "Week 20 follow-ups");
		d.current(SalesWeekPlanInfoActivity.class);
		int before = Sales.mark();
		// Approve is offered on this plan and opens the approval operation screen; confirm_btu
		// sends the typed comment.
		d.clickText("Approve");
		d.current(ApprovalOperationActivity.class);
		d.type("editview1", "Fine").click("confirm_btu");
		assertTrue(Sales.sentSince(before, "doApproveStepViaPhone"));
		// The approve request names plan 502.
		assertTrue(Sales.sentSince(before, "approveObjId=502"));
		// the plan reads back approved: no Approve / Reject any more
		d.current(SalesWeekPlanInfoActivity.class);
		assertFalse(d.texts().contains("Reject"));
		d.clickText("Approval");
		assertTrue(d.texts().contains("Approved"));
	}

	/**
	 * Signs in and opens plan "Week 19 customer visits", leaving the caller on its info screen.
	 */
	private void openPlan() {
		Sales.openIcon(d, "SalesWeekPlanModule");
		Sales.pick(d, "Week 19 customer visits");
		d.current(SalesWeekPlanInfoActivity.class);
	}
}
