/*
 * Robolectric tests that drive the app from its PMO and portfolio icons with an AppDriver,
 * starting each test from Flow.signedIn(). An int from Flow.mark() is taken before an action and
 * handed to Flow.sent or Flow.notSent, with a request fragment and expected body fragments, so
 * screens and requests are checked step by step. The portfolio test reaches the same
 * PMOInfoActivity, but its calls go to mPortfolio.do.
 */
package com.sollazo.imanage.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.TextView;

import com.sollazo.imanage.approval.CommonApprovalStageActivity;
import com.sollazo.imanage.pmo.PMOInfoActivity;
import com.sollazo.imanage.pmo.PMOListActivity;
import com.sollazo.imanage.pmo.SelectProjectActivity;
import com.sollazo.imanage.portfolio.PortfolioListActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

/** PMOs and portfolios from their home icons: list, detail tabs, submit for approval, create, update, delete, projects. */
@RunWith(RobolectricTestRunner.class)
public class PmoTest {

	@Test
	public void pmoDetailTabsAndSubmitWithAStage() {
		AppDriver d = Flow.open(Flow.signedIn(), "PMO");
		d.current(PMOListActivity.class);
		assertTrue(d.texts().containsAll(Arrays.asList("Digital transformation", "Office move")));
		int m = Flow.mark();
		// Flow.row picks index 1; the doShowInfo body with pmoId 1001 and the title checked next
		// tie that row to Digital transformation.
		Flow.row(d, "recordlistviewdisplay", 1);
		d.current(PMOInfoActivity.class);
		Flow.sent(m, "mPmo.do?method=doShowInfo", "<pmoId>1001</pmoId>");
		assertEquals("Digital transformation", ((TextView) d.view("title")).getText().toString());
		d.clickText("Submit");
		d.current(CommonApprovalStageActivity.class);
		Flow.sent(m, "doSyncApprovalStages", "<approveObjType>PMO</approveObjType>");
		// the first stage comes checked: unchecking it leaves none, and the app refuses to submit
		assertTrue(d.texts().contains("Department review"));
		// The mark is re-taken so the notSent check below sees only requests from this first
		// submit attempt; tapping field -100002 and confirming row 0 with positiveButton unchecks
		// the stage.
		m = Flow.mark();
		Flow.tapField(d, "-100002");
		d.item("recordlistviewdisplay", 0).click("positiveButton");
		Flow.press(d, "Submit");
		d.current(CommonApprovalStageActivity.class);
		assertTrue(Flow.notSent(m, "doSyncSubmitApproval"));
		// The same tap and confirm a second time checks the stage again, so this Submit sends
		// stage 1001 and goes back to PMOInfoActivity.
		Flow.tapField(d, "-100002");
		d.item("recordlistviewdisplay", 0).click("positiveButton");
		Flow.press(d, "Submit");
		Flow.sent(m, "doSyncSubmitApproval", "<selectedStages>1001</selectedStages>");
		d.current(PMOInfoActivity.class);
		// Tabs 1 to 4 are each checked by what they ask for or show: getPMOJobList for pmoId 1001,
		// doShowExecutiveAttention, a Phase Name 1 text, and the dashboard URL in the web view.
		Flow.tab(d, 1);
		Flow.sent(m, "mPmo.do?method=getPMOJobList", "<pmoId>1001</pmoId>");
		assertTrue(d.texts().contains("ERP rollout"));
		Flow.tab(d, 2);
		Flow.sent(m, "mPmo.do?method=doShowExecutiveAttention");
		Flow.tab(d, 3);
		assertTrue(d.texts().contains("Phase Name 1"));
		Flow.tab(d, 4);
		WebView web = d.view("web_view");
		assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("m/mPmo.do?method=doShowDashboard&pmoId=1001"));
		// as on a rotation: the re-created screen's restored web tab shows the same record's page
		d.current().recreate();
		// settle lets the re-created activity finish starting; tab 4 is chosen again and web_view
		// looked up anew, since the earlier view belonged to the screen that recreate() replaced.
		d.settle();
		Flow.tab(d, 4);
		web = d.view("web_view");
		assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("m/mPmo.do?method=doShowDashboard&pmoId=1001"));
	}

	@Test
	public void pmoCreateUpdateDelete() {
		AppDriver d = Flow.open(Flow.signedIn(), "PMO");
		int m = Flow.mark();
		d.click("button3");
		d.current(PMOInfoActivity.class);
		Flow.sent(m, "mPmo.do?method=doShowAdd");
		// the name is mandatory: saving without it shows the form's message and sends nothing
		d.click("button2");
		assertTrue(d.texts().contains("Name is required"));
		assertTrue(Flow.notSent(m, "createPMO"));
		// positiveButton closes the message; Flow.retype is given the field's present text, empty
		// here, and the text to put in its place.
		d.click("positiveButton");
		Flow.retype(d, "", "Cloud move");
		d.click("button2");
		Flow.sent(m, "mPmo.do?method=createPMO", "Cloud move");
		d.current(PMOInfoActivity.class);
		// Re-marked so the update and delete checks count from after createPMO; button3 opens the
		// record's menu for Edit, and later for Delete.
		m = Flow.mark();
		d.click("button3").clickText("Edit");
		Flow.retype(d, "Digital transformation", "Digital transformation 2").click("button2");
		Flow.sent(m, "mPmo.do?method=updatePMO", "Digital transformation 2");
		d.click("button3").clickText("Delete");
		Flow.sent(m, "mPmo.do?method=deletePMO");
		d.current(PMOListActivity.class);
	}

	@Test
	public void pmoApproversPickedAfterAFailedSaveAreSaved() {
		AppDriver d = Flow.open(Flow.signedIn(), "PMO");
		d.click("button3");
		d.current(PMOInfoActivity.class);
		// saved without its name first, then given a custom approval list and its approvers
		d.click("button2");
		d.click("positiveButton");
		// Field -21805 takes the approval list and -21806 the approvers, confirmed with
		// confirmButton; the mark is taken only afterwards, so the check covers just the second
		// save.
		Flow.tapField(d, "-21805");
		d.row("Custom approvers");
		Flow.tapField(d, "-21806");
		d.row("Bob Chen").click("confirmButton");
		Flow.retype(d, "", "Cloud move");
		int m = Flow.mark();
		d.click("button2");
		Flow.sent(m, "mPmo.do?method=createPMO", "<approvers>", "Bob Chen</approvers>");
	}

	@Test
	public void pmoProjectIsRemovedFromItsRowsSwipeMenu() {
		AppDriver d = Flow.open(Flow.signedIn(), "PMO");
		Flow.row(d, "recordlistviewdisplay", 1);
		Flow.tab(d, 1);
		d.until("ERP rollout");
		// No Delete text shows before the swipe, so the Delete clicked next can only come from the
		// row's swipe menu.
		assertFalse(d.texts().contains("Delete"));
		int m = Flow.mark();
		d.swipe("ERP rollout").clickText("Delete");
		// Both ids are 1001; the stub server records a del request's second id, here the
		// projectId, as the row to drop from later lists.
		Flow.sent(m, "mPmo.do?method=doDelPMOJob", "<pmoId>1001</pmoId><projectId>1001</projectId>");
		// the PMO's projects read back without it
		d.until("Data centre");
		assertFalse(d.texts().contains("ERP rollout"));
	}

	@Test
	public void portfolioAddAndRemoveProjects() {
		AppDriver d = Flow.open(Flow.signedIn(), "PortfolioModule");
		d.current(PortfolioListActivity.class);
		Flow.row(d, "recordlistviewdisplay", 1);
		d.current(PMOInfoActivity.class);
		int m = Flow.mark();
		Flow.tab(d, 1);
		// The same info screen, reached from a portfolio, lists its projects through mPortfolio.do
		// with pmoType PORTFOLIO instead of mPmo.do.
		Flow.sent(m, "mPortfolio.do?method=getPMOJobList", "<pmoType>PORTFOLIO</pmoType>");
		d.click("adddisplay");
		d.current(SelectProjectActivity.class);
		d.item("recordlistviewdisplay", 1).click("confirmButton");
		Flow.sent(m, "mPortfolio.do?method=doAddPMOJob");
		d.current(PMOInfoActivity.class);
		m = Flow.mark();
		// After the row is swiped, hidden_field is clicked rather than a Delete text; both the
		// delete and a fresh getPMOJobList are checked against this mark.
		d.swipe("ERP rollout");
		d.click("hidden_field");
		Flow.sent(m, "mPortfolio.do?method=doDelPMOJob", "<pmoId>1001</pmoId>");
		Flow.sent(m, "mPortfolio.do?method=getPMOJobList");
	}
}
