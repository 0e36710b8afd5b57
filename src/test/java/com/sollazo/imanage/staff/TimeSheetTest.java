package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.ApprovalOperationActivity;
import com.sollazo.imanage.approval.CommonApprovalStageActivity;
import com.sollazo.imanage.common.activity.DrawApprovalActivity;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.timesheet.MyTimeSheetListActivity;
import com.sollazo.imanage.timesheet.TimeSheetApprovalActivity;
import com.sollazo.imanage.timesheet.TimeSheetListActivity;
import com.sollazo.imanage.timesheet.TimeSheetMainPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Timesheets: my periods, one day filled in, a period submitted, withdrawn and approved. */
@RunWith(RobolectricTestRunner.class)
public class TimeSheetTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
	}

	private void myPeriod(int n) {
		Staff.open(d, "TimeSheetModule").current(MyTimeSheetListActivity.class);
		Staff.until(d, "2024-04-29~2024-05-05");
		assertEquals(2, Staff.rows(d));
		Staff.row(d, n).current(TimeSheetMainPageActivity.class);
	}

	@Test
	public void oneDayIsFilledInAndSaved() {
		myPeriod(0);
		Staff.embedTab(d, "TabHost01", 0).current(TimeSheetListActivity.class);
		Staff.until(d, "Design review");
		int since = AppDriver.requests().size();
		Staff.edit(d, "4", "5");
		d.clickText(Staff.s(R.string.save));
		Staff.untilSent(d, since, "syncDoSaveTimesheet");
		assertTrue(Staff.request(since, "syncDoSaveTimesheet").contains("periodId=101"));
	}

	@Test
	public void draftPeriodIsSubmitted() {
		myPeriod(0);
		Staff.embedTab(d, "TabHost01", 1).current(TimeSheetApprovalActivity.class);
		Staff.until(d, "Website relaunch");
		d.clickText(Staff.s(R.string.commit)).current(CommonApprovalStageActivity.class);
		int since = AppDriver.requests().size();
		d.type("editview1", "Week done");
		Staff.button(d, Staff.s(R.string.commit));
		Staff.untilSent(d, since, "syncSubmitTimesheet");
		assertTrue(Staff.request(since, "syncSubmitTimesheet").contains("comment=Week done"));
		assertTrue(Staff.request(since, "syncSubmitTimesheet").contains("periodId=101"));
	}

	@Test
	public void submittedPeriodIsWithdrawn() {
		myPeriod(1);
		Staff.embedTab(d, "TabHost01", 1).current(TimeSheetApprovalActivity.class);
		Staff.until(d, "Bob Smith");
		d.clickText(Staff.s(R.string.revoke)).current(DrawApprovalActivity.class);
		int since = AppDriver.requests().size();
		d.type("editview1", "Wrong hours").click("confirm");
		Staff.untilSent(d, since, "syncWithdrawTimesheet");
		assertTrue(Staff.request(since, "syncWithdrawTimesheet").contains("reason=Wrong hours"));
	}

	@Test
	public void approverApprovesAPeriodFromTheirPendingRequests() {
		Intent i = new Intent(d.current(), TimeSheetMainPageActivity.class);
		i.putExtra("recordName", "Alice Chen 2024-04-29 ~ 2024-05-05");
		i.putExtra("category", "PendingRequest");
		i.putExtra("submitId", "301");
		d.current().startActivity(i);
		d.settle().current(TimeSheetMainPageActivity.class);
		Staff.embedTab(d, "TabHost01", 1).current(TimeSheetApprovalActivity.class);
		Staff.until(d, "Demo User");
		int since = AppDriver.requests().size();
		Staff.shown(d, "relariverlayout1").findViewById(d.id("textView1")).performClick();
		d.settle().current(ApprovalOperationActivity.class);
		d.type("editview1", "Fine").click("confirm_btu");
		Staff.untilSent(d, since, "doApproveStepViaPhone");
		assertTrue(Staff.request(0, "syncViewTimesheetApproval&requiredAction=true").contains("submitId=301"));
	}
}
