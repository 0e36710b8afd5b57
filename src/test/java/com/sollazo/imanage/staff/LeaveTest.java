/*
 * Drives the leave module through an AppDriver under Robolectric. Each test starts on the leave
 * list that signIn opens and waits for, then taps rows, menus and fields. It checks both the texts
 * on screen and the requests the app logged. Most request checks first take the log size as since,
 * so traffic from earlier steps cannot satisfy them. balanceList switches the list to its balance
 * view and is shared by three tests.
 */
package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.ApprovalOperationActivity;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.leave.LeaveAdjustInfoActivity;
import com.sollazo.imanage.leave.LeaveEligibleInfoActivity;
import com.sollazo.imanage.leave.LeaveListActivity;
import com.sollazo.imanage.leave.LeaveTabActivity;
import com.sollazo.imanage.leave.LeaveUsedInfoActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leave: lists with search, one leave's form and approval, a balance row's eligible and used lists. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
	/**
	 * Set anew by signIn before each test; every step below acts through it.
	 */
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
		Staff.open(d, "LeaveModule").current(LeaveListActivity.class);
		Staff.until(d, "Family trip");
		// Set only after the list's first record has appeared. From then on the running-task list
		// reports the leave tab screen on top.
		Staff.topTask(LeaveTabActivity.class);
	}

	/**
	 * Goes through the list menu to the balance view. It waits for a balance row because the reply
	 * can land after the tap returns.
	 */
	private void balanceList() {
		d.clickText(Staff.s(R.string.leave_list)).clickText(Staff.s(R.string.leave_list_balance));
		Staff.until(d, "Sick leave");
	}

	@Test
	public void listSearchAndBalanceList() {
		assertEquals(2, Staff.rows(d));
		// Taken after the initial list load, so the reason check matches only the search request.
		int since = AppDriver.requests().size();
		Staff.search(d, "trip");
		assertTrue(AppDriver.sent(since, "<reason>trip</reason>"));
		balanceList();
		// Still counts from the same since, so it matches the balance list request made after the
		// search.
		assertTrue(AppDriver.sent(since, "doShowLeaveStatList4Mobile"));
		assertEquals(2, Staff.rows(d));
	}

	@Test
	public void viewEditSaveAndDeleteOneLeave() {
		Staff.row(d, 0).current(LeaveTabActivity.class);
		Staff.until(d, "Family trip");
		// button3 opens the record's overflow menu; choosing Edit is what shows the save bar
		// checked next.
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		assertEquals(View.VISIBLE, d.view("saveBar").getVisibility());
		int since = AppDriver.requests().size();
		// Staff.edit replaces the reason shown in the form, and button2 saves it.
		Staff.edit(d, "Family trip", "Family wedding").click("button2");
		Staff.untilSent(d, since, "<reason>Family wedding</reason>");
		// The save names the record by id 1001.
		assertTrue(AppDriver.sent(since, "<id>1001</id>"));
		Staff.until(d, "Family wedding");
		d.click("button3").clickText(Staff.s(R.string.common_menu_delete)).clickText(Staff.s(R.string.ok));
		Staff.untilSent(d, since, "doDelLeave4Mobile");
		// the edited leave kept its id: it is read back and deleted as 1001
		assertTrue(Staff.request(since, "doDelLeave4Mobile").contains("1001"));
		// No request after the edit holds 9001, neither the save nor the delete.
		assertFalse(AppDriver.sent(since, "9001"));
		d.current(LeaveListActivity.class);
		// deleted by its plain id, it is gone from the list read after
		assertEquals(1, Staff.rows(d));
	}

	@Test
	public void newLeaveIsRefusedUntilItsRequiredFieldsAreFilledThenSaved() {
		int since = AppDriver.requests().size();
		// since is taken before the add tap so that the new form's sync request falls inside the
		// range checked below.
		d.click("button3").current(LeaveTabActivity.class);
		Staff.until(d, Staff.s(R.string.leave_add));
		// A form for a new leave syncs without any id element and shows none of the existing
		// record's text.
		assertFalse(Staff.request(since, "doSyncLeaveInfo").contains("<id>"));
		assertFalse(d.texts().contains("Family trip"));
		// Saving the empty form only shows the required-field message; no save request is sent.
		d.clickText("Save");
		Staff.until(d, "Reason is required");
		assertFalse(AppDriver.sent(since, "doSaveLeave4Mobile"));
		// Leaves the refusal message before the required fields are filled in.
		d.back();
		d.tapField("Leave type").clickText("Sick leave");
		d.field("Reason", "Dentist").field("Contact during absence", "+86 21 5555 0199");
		// Confirms the date picker with its positive button, taking the date it opens on.
		d.field("Leave period (Single or Multiple)", "Single").tapField("Start date").click("positiveButton");
		// Reset so the save request checked is the one sent after the fields were filled.
		since = AppDriver.requests().size();
		d.clickText("Save");
		Staff.untilSent(d, since, "doSaveLeave4Mobile");
		// Choosing Sick leave by its text also puts its type id 6872 into the request. The
		// away-from-site flag goes as false.
		assertTrue(Staff.request(since, "doSaveLeave4Mobile").contains("<reason>Dentist</reason><leaveType>Sick leave</leaveType>"
				+ "<leaveTypeId>6872</leaveTypeId><leavePeriod>Single</leavePeriod><awayFromSite>false</awayFromSite>"
				+ "<contactMethod>+86 21 5555 0199</contactMethod>"));
		// the saved leave is read back and shown as a record, no longer a new one
		Staff.untilSent(d, since, "doSyncLeaveInfo");
		assertEquals(Staff.s(R.string.leave_info), ((android.widget.TextView) d.view("title")).getText().toString());
	}

	@Test
	public void leaveTypeAskingForAwayFromSiteShowsThatField() {
		d.click("button3").current(LeaveTabActivity.class);
		Staff.until(d, Staff.s(R.string.leave_add));
		// Annual leave sends isShowAway=true followed by another value
		d.tapField("Leave type").clickText("Annual leave");
		// The field tagged -1200261 inside infoLayout becomes visible once Annual leave is chosen.
		assertEquals(View.VISIBLE, d.view("infoLayout").findViewWithTag("-1200261").getVisibility());
	}

	@Test
	public void approveOneLeave() {
		Staff.row(d, 1).current(LeaveTabActivity.class);
		Staff.until(d, "Doctor appointment");
		// Tab 1 holds the approval steps; the wait is for the approver's name in the step row.
		Staff.tab(d, 1);
		Staff.until(d, "Demo User");
		// Tapping textView1 inside the step row opens the approval screen; settle lets that
		// activity start before it is checked.
		Staff.shown(d, "relariverlayout1").findViewById(d.id("textView1")).performClick();
		d.settle().current(ApprovalOperationActivity.class);
		int since = AppDriver.requests().size();
		d.type("editview1", "Enjoy").click("confirm_btu");
		Staff.untilSent(d, since, "doApproveStepViaPhone");
		// The typed comment travels as the approveStepComment parameter.
		assertTrue(AppDriver.sent(since, "approveStepComment=Enjoy"));
		d.current(LeaveTabActivity.class);
	}

	@Test
	public void balanceListIsReadOnlyAndSearchesOnlyInAdvance() {
		balanceList();
		// The balance view hides the add button.
		assertEquals(View.GONE, d.view("button3").getVisibility());
		// The search button leads to the advanced search screen rather than the inline search bar.
		d.click("showSearchButton").current(BaseAdvanceSearchActivity.class);
	}

	@Test
	public void balanceRowEligibleAdjustmentAndUsed() {
		balanceList();
		// linearlayout1 inside balance row 0 opens the eligible list, and its total reads 16 days.
		Staff.rowClick(d, 0, "linearlayout1").current(LeaveEligibleInfoActivity.class);
		Staff.until(d, "Overtime compensation");
		assertEquals("16 days", ((android.widget.TextView) d.view("leave_eligible_tv_totaleligible")).getText().toString());
		// Row 1 of the eligible list is an adjustment and opens the adjustment screen.
		Staff.row(d, 1).current(LeaveAdjustInfoActivity.class);
		// adjustment 1102's own record: its reason is the row's
		Staff.until(d, "Overtime compensation");
		assertFalse(d.texts().contains("Customer visit in Shanghai"));
		// the title bar's Back closes each screen
		d.clickText(Staff.s(R.string.main_back)).current(LeaveEligibleInfoActivity.class);
		d.clickText(Staff.s(R.string.main_back)).current(LeaveListActivity.class);
		// linearlayout3 in the same balance row opens the used list instead. Its row 0 opens the
		// leave record itself on the tab screen.
		Staff.rowClick(d, 0, "linearlayout3").current(LeaveUsedInfoActivity.class);
		Staff.until(d, "Doctor appointment");
		Staff.row(d, 0).current(LeaveTabActivity.class);
		Staff.until(d, "Family trip");
	}
}
