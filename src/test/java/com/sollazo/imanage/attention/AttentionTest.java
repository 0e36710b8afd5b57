/*
 * Exercises the Attention tab: its category pages, the expandable rows for each record type, and
 * the record screen each item opens, as well as a reload, the Processed page and a claim approval.
 * shownList gets the page the pager is showing from MainAttentionFragment's child fragment
 * manager, using the tag built from the pager id and current item. find then walks that page's
 * view tree depth-first for the first ExpandableListView. Rows are tapped with performItemClick at
 * flat list positions, and each row's linearLayout1 panel holds its items.
 */
package com.sollazo.imanage.attention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.main.MainSteps;
import com.sollazo.imanage.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AttentionTest {
	private final AppDriver d = new AppDriver();

	@Before
	public void server() {
		MainSteps.freshProcess();
		AppDriver.saveServerSetting(AppDriver.startServer());
	}

	@After
	public void close() {
		MainSteps.closeAll(d);
	}

	@Test
	public void categoriesTheirItemsAndEachItemsRecordScreen() {
		d.signIn();
		MainSteps.tab(d, "Attention");
		assertTrue(d.texts().containsAll(Arrays.asList("To do", "Pending requests", "Overdue", "Due next")));

		// assertEquals on maps ignores order; the linked map only keeps the failure message in the
		// order the rows were tapped.
		Map<String, String> opened = new LinkedHashMap<>();
		for (String category : new String[] { "To do", "Pending requests" }) {
			d.clickText(category);
			ExpandableListView list = shownList();
			// Only group 0 of each page's list is walked, and each of its children is one record
			// type.
			for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(0); c++) {
				// The row is built by the adapter with no view to reuse, so every type is reached
				// without scrolling the list.
				View row = list.getExpandableListAdapter().getChildView(0, c, false, null, list);
				String type = ((TextView) row.findViewById(R.id.imagetitle)).getText().toString();
				// a tap on the type's row opens its items; a tap on an item opens its record
				list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, c)), 0);
				// The first child of the row's item panel is the item opened; the next assert
				// checks that the tap made the panel visible.
				View item = ((ViewGroup) row.findViewById(R.id.linearLayout1)).getChildAt(0);
				assertEquals(View.VISIBLE, row.findViewById(R.id.linearLayout1).getVisibility());
				item.performClick();
				d.settle();
				// Entries are keyed by the row's type, so types that open the same screen
				// (Invoice, Supplier contract, Project) each keep their own entry.
				opened.put(type, d.current().getClass().getSimpleName());
				// Screens are finished one at a time until the navigation activity is back on top,
				// so the next row is tapped on the Attention tab.
				while (!(d.current() instanceof MainNavigationActivity)) {
					d.current().finish();
					d.settle();
				}
			}
		}
		Map<String, String> expected = new LinkedHashMap<>();
		expected.put("Leave", "LeaveTabActivity");
		expected.put("Expense report", "ExpenseFragActivity");
		expected.put("Timesheet", "TimeSheetMainPageActivity");
		expected.put("Invoice", "ApprovalMainPageActivity");
		expected.put("Supplier contract", "ApprovalMainPageActivity");
		expected.put("Customer claim", "ClnClaimAllocTabActivity");
		expected.put("PMO", "PMOInfoActivity");
		expected.put("Resource allocation", "ResourcesAllocateInfoActivity");
		expected.put("Custom form", "CustomFormInfoActivity");
		expected.put("Deliverable review", "DeliverableInfoActivity");
		expected.put("Quote comparison", "QuoteApprovalInfoActivity");
		expected.put("Project charter", "ProjectCharterInfoActivity");
		expected.put("Bill of materials", "BillMaterialInfoActivity");
		expected.put("Project", "ApprovalMainPageActivity");
		assertEquals(expected, opened);
	}

	@Test
	public void anOpenedRowStaysOpenWhenTheListReloadsAndItsLeaveItemOpensTheLeave() throws Exception {
		d.signIn();
		MainSteps.tab(d, "Attention");
		d.clickText("To do");
		ExpandableListView list = shownList();
		AppDriver.layout(list.getRootView());
		// Group 0's child 0 is turned into a flat position that counts the group's own row; with
		// no header views and group 0 open, this is 1.
		int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		View row = list.getChildAt(pos - list.getFirstVisiblePosition());
		list.performItemClick(row, pos, 0);
		// a pull-down reloads the category and the list rebuilds its rows
		java.lang.reflect.Field pull = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
		pull.setAccessible(true);
		((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(list.getParent().getParent())).onRefresh();
		// Polls for up to ten seconds until the view at that position is no longer the old row
		// object, which shows the rows were rebuilt; layout runs again each round so the new
		// children appear.
		long end = System.currentTimeMillis() + 10000;
		while (list.getChildAt(pos - list.getFirstVisiblePosition()) == row && System.currentTimeMillis() < end) {
			d.waitMs(100);
			AppDriver.layout(list.getRootView());
		}
		// The rebuilt row must be Leave with its panel still visible, which shows the open state
		// survived the reload.
		row = list.getChildAt(pos - list.getFirstVisiblePosition());
		assertEquals("Leave", ((TextView) row.findViewById(R.id.imagetitle)).getText().toString());
		ViewGroup panel = row.findViewById(R.id.linearLayout1);
		assertEquals(View.VISIBLE, panel.getVisibility());
		panel.getChildAt(0).performClick();
		d.settle().current(com.sollazo.imanage.leave.LeaveTabActivity.class);
	}

	@Test
	public void aProcessedRowOpensItsOwnRecord() {
		d.signIn();
		MainSteps.tab(d, "Attention");
		d.clickText("Processed");
		// Opens the first processed category, then the third entry in its panel.
		d.item("listview", 0);
		d.item("linearLayout1", 2);
		d.current(com.sollazo.imanage.leave.LeaveTabActivity.class);
		assertTrue(d.texts().containsAll(Arrays.asList("Personal matters", "Rejected")));
	}

	@Test
	public void aProcessedCategoryShowsItsRecordInTheRoomItIsGiven() {
		d.signIn();
		MainSteps.tab(d, "Attention");
		d.clickText("Processed");
		d.item("listview", 1);
		// the nested list is one row high per record: the pull header takes none of it
		assertTrue(d.texts().contains("EXP-2024-002 Team workshop"));
	}

	@Test
	public void closingOneProcessedCategoryLeavesAnotherOpen() {
		d.signIn();
		MainSteps.tab(d, "Attention");
		d.clickText("Processed");
		d.item("listview", 0);
		// Tapping the second category twice opens and then closes it, while the first stays open.
		d.item("listview", 1);
		d.item("listview", 1);
		assertTrue(d.texts().contains("Annual leave 2024-04-02"));
		assertFalse(d.texts().contains("EXP-2024-002 Team workshop"));
	}

	@Test
	public void aClaimAwaitingTheUserOpensWithItsTabsAndIsApproved() {
		// the sales account has the claims module, whose layout the claim's info is drawn by
		d.signIn("sales", "sales123");
		MainSteps.tab(d, "Attention");
		d.clickText("Pending requests");
		d.clickText("Customer claim");
		d.clickText("Claim Globex Machinery");
		d.current(com.sollazo.imanage.company.ClnClaimAllocTabActivity.class);
		assertTrue(d.texts().containsAll(Arrays.asList("Basic info", "Approval", "Globex Machinery")));
		d.clickText("Approval");
		d.clickText("Approved").current(com.sollazo.imanage.approval.ApprovalOperationActivity.class);
		// The mark is taken once the operation screen is showing, so the checks see only the
		// approval request.
		int since = AppDriver.mark();
		d.type("editview1", "Fine by me").click("confirm_btu");
		assertTrue(AppDriver.sent(since, "doApproveStepViaPhone  {approvalId=1103"));
		assertTrue(AppDriver.sent(since, "approveStepStatus=Approved, approveStepComment=Fine by me"));
		d.current(com.sollazo.imanage.company.ClnClaimAllocTabActivity.class);
		// it reads back approved: no Approve / Reject any more
		assertFalse(d.texts().contains("Rejected"));
	}

	/** The list of the category page on show (the pager's pages are fragments of the Attention tab). */
	private ExpandableListView shownList() {
		android.support.v4.view.ViewPager pager = d.view("activity_attention_list_viewpage");
		for (android.support.v4.app.Fragment f : ((MainNavigationActivity) d.current()).getSupportFragmentManager().getFragments()) {
			if (f instanceof com.sollazo.imanage.main.attention.fragment.MainAttentionFragment) {
				android.support.v4.app.Fragment page = f.getChildFragmentManager()
						.findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
				return find(page.getView());
			}
		}
		// Reached when none of the activity's fragments is a MainAttentionFragment.
		throw new AssertionError("no attention page");
	}

	private static ExpandableListView find(View v) {
		if (v instanceof ExpandableListView) {
			return (ExpandableListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				// Depth-first search in child order: the first match wins, and null comes back
				// when a subtree holds none.
				ExpandableListView r = find(((ViewGroup) v).getChildAt(i));
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}
}
