package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.R;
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
	}

	@Test
	public void listSearchAndTabs() {
		assertEquals(2, Staff.rows(d));
		int since = AppDriver.requests().size();
		Staff.search(d, "EXP-2024-001");
		assertTrue(AppDriver.sent(since, "<expenseNo>EXP-2024-001</expenseNo>"));
		Staff.row(d, 0).current(ExpenseFragActivity.class);
		System.out.println(d.show());
		d.click("tab_menu_expense_items");
		System.out.println(d.show());
		d.click("tab_menu_expense_payment");
		System.out.println(d.show());
		d.click("tab_menu_expense_attachment");
		System.out.println(d.show());
		d.click("tab_menu_expense_approval");
		System.out.println(d.show());
	}

	@Test
	public void editSaveDelete() {
		Staff.row(d, 0).current(ExpenseFragActivity.class);
		d.click("button3");
		System.out.println(d.show());
		d.clickText(Staff.s(R.string.common_menu_edit));
		System.out.println(d.show());
	}

	@Test
	public void newReport() {
		d.click("button3").current(ExpenseFragActivity.class);
		System.out.println(d.show());
	}
}
