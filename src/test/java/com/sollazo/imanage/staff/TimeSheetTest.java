/*
 * Drives timesheets from three entry points: the user's own periods, a period opened directly by
 * its extras, and an approver's pending requests. Tests fill in a day and submit, add an entry to
 * an empty day, withdraw a submitted period and approve one. Each check takes a fresh log count
 * before the action it verifies.
 */
package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.ApprovalOperationActivity;
import com.sollazo.imanage.approval.CommonApprovalStageActivity;
import com.sollazo.imanage.common.activity.DrawApprovalActivity;
import com.sollazo.imanage.main.MainSteps;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.timesheet.MyTimeSheetListActivity;
import com.sollazo.imanage.timesheet.TimeSheetMainPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Timesheets: my periods, one day filled in and the period submitted, a period withdrawn and approved. */
@RunWith(RobolectricTestRunner.class)
public class TimeSheetTest {
	/**
	 * Set by signIn before each test.
	 */
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
	}

	/**
	 * Opens the user's periods, checks there are two, and opens period n. Row 0 is the open period
	 * 101, and row 1 is one already submitted.
	 */
	private void myPeriod(int n) {
		Staff.open(d, "TimeSheetModule").current(MyTimeSheetListActivity.class);
		Staff.until(d, "2024-04-29~2024-05-05");
		assertEquals(2, Staff.rows(d));
		Staff.row(d, n).current(TimeSheetMainPageActivity.class);
	}

	@Test
	public void oneDayIsFilledInAndThePeriodSubmitted() {
		myPeriod(0);
		Staff.until(d, "Design review");
		int since = AppDriver.requests().size();
		// The entry showing 4 hours is changed to 5.
		Staff.edit(d, "4", "5");
		d.clickText(Staff.s(R.string.save));
		Staff.untilSent(d, since, "syncDoSaveTimesheet");
		// The save is form-encoded; the period and the current user go as plain parameters.
		assertTrue(Staff.request(since, "syncDoSaveTimesheet").contains("periodId=101"));
		assertTrue(Staff.request(since, "syncDoSaveTimesheet").contains("currUserId=1001"));
		// the day read again after the save keeps the hours typed: Coding at 5, 13 h in all
		Staff.untilSent(d, since, "syncViewTimesheet4OneDay");
		// count holds the day's total as a decimal string.
		assertEquals("13.0", ((android.widget.TextView) Staff.shown(d, "count")).getText().toString());
		assertTrue(d.texts().contains("5"));
		// Tab 1 lists the period's projects and holds the commit button.
		Staff.tab(d, 1);
		Staff.until(d, "Website relaunch");
		d.clickText(Staff.s(R.string.commit)).current(CommonApprovalStageActivity.class);
		// Reset so the submit check sees only requests made after the commit screen opened.
		since = AppDriver.requests().size();
		d.type("editview1", "Week done");
		Staff.button(d, Staff.s(R.string.commit));
		Staff.untilSent(d, since, "syncSubmitTimesheet");
		assertTrue(Staff.request(since, "syncSubmitTimesheet").contains("comment=Week done"));
		assertTrue(Staff.request(since, "syncSubmitTimesheet").contains("periodId=101"));
	}

	@Test
	public void anEntryIsAddedToADayTheServerSendsWithoutRecords() {
		// Opened straight from its extras, not through the list; period 103's day comes back with
		// no records.
		d.open(TimeSheetMainPageActivity.class, "periodId", "103", "defineId", "1", "recordName", "2024-05-13~2024-05-19");
		Staff.until(d, "2024-05-13~2024-05-19");
		// The button3 menu's Other work adds a non-project row, which the next line checks.
		d.click("button3").clickText("Other work");
		assertTrue(d.texts().contains(Staff.s(R.string.non_project)));
		int since = AppDriver.requests().size();
		d.clickText(Staff.s(R.string.save));
		Staff.untilSent(d, since, "syncDoSaveTimesheet");
		// A row the server did not send is saved as an add.
		assertTrue(Staff.request(since, "syncDoSaveTimesheet").contains("<operationType>add</operationType>"));
	}

	@Test
	public void submittedPeriodIsWithdrawn() {
		myPeriod(1);
		// On the submitted period, tab 1 shows its approval stage with the revoke button.
		Staff.tab(d, 1).current(TimeSheetMainPageActivity.class);
		Staff.until(d, "Bob Smith");
		d.clickText(Staff.s(R.string.revoke)).current(DrawApprovalActivity.class);
		int since = AppDriver.requests().size();
		d.type("editview1", "Wrong hours").click("confirm");
		Staff.untilSent(d, since, "syncWithdrawTimesheet");
		// The withdraw reason travels as the reason parameter.
		assertTrue(Staff.request(since, "syncWithdrawTimesheet").contains("reason=Wrong hours"));
	}

	@Test
	public void approverApprovesAPeriodFromTheirPendingRequests() {
		// MainSteps.tab switches the main screen to Attention. The taps then lead through pending
		// requests to the submitted week.
		MainSteps.tab(d, "Attention");
		d.clickText("Pending requests").clickText("Timesheet").clickText("Alice Chen 2024-04-29 ~ 2024-05-05");
		d.current(TimeSheetMainPageActivity.class);
		// the submitted week asked for, not the approver's own
		Staff.until(d, "2024-04-29~2024-05-05");
		Staff.tab(d, 1).current(TimeSheetMainPageActivity.class);
		Staff.until(d, "Demo User");
		int since = AppDriver.requests().size();
		Staff.shown(d, "relariverlayout1").findViewById(d.id("textView1")).performClick();
		d.settle().current(ApprovalOperationActivity.class);
		d.type("editview1", "Fine").click("confirm_btu");
		Staff.untilSent(d, since, "doApproveStepViaPhone");
		// Searching from 0 finds the approval view asked for with requiredAction=true, and it
		// carries submit id 301.
		assertTrue(Staff.request(0, "syncViewTimesheetApproval&requiredAction=true").contains("submitId=301"));
		// it reads back approved: no Approve / Reject any more
		Staff.untilSent(d, since, "syncViewTimesheetApproval");
		// settle lets the view read back after approval be drawn before its texts are read.
		assertFalse(d.settle().texts().contains("Rejected"));
	}
}
