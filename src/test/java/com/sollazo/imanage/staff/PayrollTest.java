/*
 * Drives the payroll module from its payout list. The tests cover a plain and an advanced search,
 * the sales-commission target tab of one payout, and the income, deduction and detail pages of
 * that payout. The log count is taken in signIn before the module opens, so the very first list
 * request can be checked.
 */
package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.payroll.PayrollDetailInfoActivity;
import com.sollazo.imanage.payroll.PayrollDetailInfoPageActivity;
import com.sollazo.imanage.payroll.PayrollInfoActivity;
import com.sollazo.imanage.payroll.PayrollListActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Payroll: payout list and search, payout info with the sales-commission target, details and items. */
@RunWith(RobolectricTestRunner.class)
public class PayrollTest {
	private AppDriver d;
	/**
	 * Log size before the module opens; listAndAdvancedSearch reads the first list request through
	 * it.
	 */
	private int start;

	@Before
	public void signIn() {
		d = Staff.signedIn();
		start = AppDriver.requests().size();
		Staff.open(d, "Payroll").current(PayrollListActivity.class);
		Staff.until(d, "Payroll April 2024");
	}

	@Test
	public void listAndAdvancedSearch() {
		assertEquals(2, Staff.rows(d));
		// The first list request asks for the commission target to be shown.
		assertTrue(Staff.request(start, "doShowPayrollList4Mobile").contains("<isShowScTarget>true</isShowScTarget>"));
		d.click("showSearchButton").current(BaseAdvanceSearchActivity.class);
		int since = AppDriver.requests().size();
		// Searching with no criteria returns to the list and sends the list request again.
		d.click("searchButton").current(PayrollListActivity.class);
		Staff.untilSent(d, since, "doShowPayrollList4Mobile");
	}

	@Test
	public void salesCommissionTargetIsViewedEditedAndSaved() {
		Staff.row(d, 0).current(PayrollInfoActivity.class);
		Staff.until(d, "Commission records");
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		int since = AppDriver.requests().size();
		// Replaces the shown target 50000.00 with 60000.00, then saves with button2.
		Staff.edit(d, "50000.00", "60000.00").click("button2");
		Staff.untilSent(d, since, "doSave4Mobile");
		assertTrue(Staff.request(since, "doSave4Mobile").contains("60000.00"));
	}

	@Test
	public void semiMonthlyPayoutHasNoCommissionTargetTab() {
		int since = AppDriver.requests().size();
		// Row 1 is the semi-monthly payout. Its menu strip is gone, and no commission-target
		// request is made.
		Staff.row(d, 1).current(PayrollInfoActivity.class);
		Staff.until(d, "E-0101");
		assertEquals(android.view.View.GONE, d.view("ScrollView_menu").getVisibility());
		assertFalse(AppDriver.sent(since, "mSalesCommissionTarget"));
	}

	@Test
	public void payoutInfoDetailsAndItems() {
		int since = AppDriver.requests().size();
		Staff.row(d, 0).current(PayrollInfoActivity.class);
		// tab_info shows the payout's own fields, where the incomes and deductions rows live.
		d.click("tab_info");
		Staff.until(d, "E-0101");
		d.click("payroll_ly_incomes").current(PayrollDetailInfoPageActivity.class);
		Staff.until(d, "Overtime");
		d.back().click("payroll_ly_deductions").current(PayrollDetailInfoPageActivity.class);
		// The deduction page's request names payout 1001.
		assertTrue(Staff.request(since, "<itemType>Deduction</itemType>").contains("<payoutId>1001</payoutId>"));
		// the deductions, not the incomes
		Staff.until(d, "Income tax");
		assertFalse(d.texts().contains("Overtime"));
		// button4 opens the payout's details list.
		d.back().click("button4").current(PayrollDetailInfoActivity.class);
		Staff.until(d, "Social insurance");
	}
}
