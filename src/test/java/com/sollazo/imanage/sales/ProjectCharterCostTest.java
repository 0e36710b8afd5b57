/*
 * Opens a project charter and a project's cost budget directly by Intent after signing in, then
 * checks the requests and text each screen gives. The charter test walks the attachment and
 * approval tabs and submits the charter. The cost test drills into a budget row, opens its detail
 * and then the rule screen that sets the period and unit.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sollazo.imanage.approval.CommonApprovalStageActivity;
import com.sollazo.imanage.charter.ProjectCharterInfoActivity;
import com.sollazo.imanage.cost.CostChooseRuleActivity;
import com.sollazo.imanage.cost.CostDetailActivity;
import com.sollazo.imanage.cost.CostListActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A project charter's info, attachments and approval; a project's cost budget, its detail, period and unit rule. */
@RunWith(RobolectricTestRunner.class)
public class ProjectCharterCostTest {
	private final AppDriver d = new AppDriver();

	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		Sales.newDevice();
	}

	@Test
	public void charterInfoAttachmentsAndApproval() {
		d.signIn();
		// the attention list opens a charter waiting for the user this way
		Intent i = new Intent(d.current(), ProjectCharterInfoActivity.class);
		// The id is passed as a string. 2301 comes back as charterId in the attachment request and
		// as approveObjId on submit.
		i.putExtra(ProjectCharterInfoActivity.CHARTERID, "2301");
		Sales.start(d, i);
		d.current(ProjectCharterInfoActivity.class);
		assertTrue(d.texts().contains("Open the Suzhou branch office by September"));
		int before = Sales.mark();
		d.click("tab_tv_attachment");
		// projectId goes out empty, and the Intent carries no project id.
		assertTrue(Sales.sentSince(before, "method=doShowProjectChartAttachment  <reqValue><projectId></projectId><charterId>2301</charterId>"));
		assertTrue(d.texts().contains("charter.pdf"));
		assertTrue(d.texts().contains("budget.xlsx"));
		d.click("tab_tv_approval");
		assertTrue(d.texts().contains("Manager approval"));
		// Submit on the tab opens the approval stage screen, whose own Submit sends the request;
		// the charter shows again afterwards.
		d.clickText("Submit");
		d.current(CommonApprovalStageActivity.class);
		Sales.button(d, "Submit");
		assertTrue(Sales.sentSince(before, "method=doSyncSubmitApproval  <reqValue><approveObjId>2301</approveObjId><approveObjType>PrjCht</approveObjType>"));
		d.current(ProjectCharterInfoActivity.class);
	}

	@Test
	public void costBudgetDrillDownDetailAndRule() {
		d.signIn();
		// the project approval screen opens the project's budget this way
		Intent i = new Intent(d.current(), CostListActivity.class);
		i.putExtra(CostListActivity.TITLE_NAME, "Office refit");
		// 2401 is the ownerId expected in each cost request below.
		i.putExtra(CostListActivity.OWNER_ID, "2401");
		Sales.start(d, i);
		d.current(CostListActivity.class);
		assertTrue(d.texts().contains("800(USD)"));
		assertTrue(d.texts().contains("2000(USD)"));
		int before = Sales.mark();
		Sales.pick(d, "Hardware");
		// Picking Hardware drills into that row, sending its id 2410 together with the owner.
		assertTrue(Sales.sentSince(before, "<ownerId>2401</ownerId><id>2410</id>"));
		assertTrue(d.texts().contains("Laptops"));
		// relativeLayout4 opens the detail here, and on the detail the same id opens the rule
		// screen.
		d.click("relativeLayout4");
		d.current(CostDetailActivity.class);
		assertTrue(d.texts().contains("Laptops"));
		d.click("relativeLayout4");
		d.current(CostChooseRuleActivity.class);
		// A new mark, so the check matches only the request sent when button2 confirms the rule.
		before = Sales.mark();
		d.clickText("Quarter");
		d.clickText("Ten thousands");
		d.click("button2");
		d.current(CostDetailActivity.class);
		// Quarter goes out as displayCycle season, and Ten thousands goes out as unit 10000.
		assertTrue(Sales.sentSince(before, "<ownerId>2401</ownerId><id>2410</id><unit>10000</unit><displayCycle>season</displayCycle>"));
		// the detail reads back the rule chosen: quarters, in ten thousands
		assertTrue(d.texts().containsAll(java.util.Arrays.asList("Q1", "Currency : CNY    Unit : Ten thousands")));
	}
}
