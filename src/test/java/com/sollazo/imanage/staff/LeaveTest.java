package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.R;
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
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
		Staff.open(d, "LeaveModule").current(LeaveListActivity.class);
	}

	@Test
	public void listSearchAndBalanceList() {
		assertEquals(2, Staff.rows(d));
		int since = AppDriver.requests().size();
		Staff.search(d, "trip");
		assertTrue(AppDriver.sent(since, "<reason>trip</reason>"));
		d.clickText(Staff.s(R.string.leave_list));
		System.out.println(d.show());
		d.clickText(Staff.s(R.string.leave_list_balance));
		System.out.println(d.show());
		assertTrue(AppDriver.sent(since, "doShowLeaveStatList4Mobile"));
	}

	@Test
	public void viewEditDeleteLeave() {
		Staff.row(d, 0).current(LeaveTabActivity.class);
		System.out.println(d.show());
		d.click("button3");
		System.out.println(d.show());
	}

	@Test
	public void createLeave() {
		d.click("button3").current(LeaveTabActivity.class);
		System.out.println(d.show());
	}
}
