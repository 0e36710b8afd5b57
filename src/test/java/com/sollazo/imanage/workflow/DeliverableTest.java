/*
 * Exercises deliverables through their screens. openFirst opens the module, checks that both
 * sample items are listed, and opens the first one, Design document with id 1001, which most tests
 * then act on. Each action's request is found in the log after a mark. The screen shown afterwards
 * is also checked, including the detail after a submit, withdraw or recreate. Two helpers find a
 * file row's download check by walking up from the file's name and read all the text of the dialog
 * that follows.
 */
package com.sollazo.imanage.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.deliverables.DeliverableApprovalOperationActivity;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity;
import com.sollazo.imanage.deliverables.DeliverableSubmitOrWithdrawActivity;
import com.sollazo.imanage.deliverables.DeliverablesListActivity;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.util.FileUtil;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Deliverables from the home icon: personal list, detail tabs, add, update, delete, submit, pass. */
@RunWith(RobolectricTestRunner.class)
public class DeliverableTest {

	private AppDriver openFirst() {
		AppDriver d = Flow.open(Flow.signedIn(), "DeliverableModule");
		d.current(DeliverablesListActivity.class);
		assertTrue(d.texts().containsAll(java.util.Arrays.asList("Design document", "Test report")));
		d.item("deliverableslistviewdisplay", 1);
		d.current(DeliverableInfoActivity.class);
		return d;
	}

	@Test
	public void detailTabsThenDelete() {
		AppDriver d = openFirst();
		int m = Flow.mark();
		assertEquals("Design document", ((TextView) d.view("title")).getText().toString());
		assertTrue(d.texts().contains("ERP rollout"));
		// Approval and acceptance are opened on the way, but only the event tab's request, keyed
		// by deliverable id, is checked.
		d.click("tab_menu_approval").click("tab_menu_acceptance").click("tab_menu_event");
		Flow.sent(m, "doShowDeliverableInfoEventList", "<deliverableId>1001</deliverableId>");
		assertTrue(d.texts().contains("Submitted"));
		d.click("tab_menu_info").click("button3").clickText("Delete").click("positiveButton");
		Flow.sent(m, "method=doDeleteItem", "<deliverableId>1001</deliverableId>");
		d.current(DeliverablesListActivity.class);
	}

	@Test
	public void editDeleteVersionFileAndAdd() {
		AppDriver d = openFirst();
		int m = Flow.mark();
		// the review files show on the Internal review tab (Basic info lists its own only when both check types are NotReq)
		d.click("tab_menu_approval").click("button3").clickText("Edit");
		d.click("document_delete").click("positiveButton");
		// Deleting a review file sends the deliverable id and the file id as name=value
		// parameters.
		Flow.sent(m, "method=deleteItemVersionFile", "deliverableId=1001", "delFileId=1001");
		// Back leaves the review-file editor, and the name is then edited from the Basic info tab.
		d.clickText("Back").click("tab_menu_info").click("button3").clickText("Edit");
		Flow.retype(d, "Design document", "Design document v2").click("button2");
		Flow.sent(m, "method=doUpdateItem", "Design document v2");
		d.back();
		d.current(DeliverablesListActivity.class);
		// button3 on the list opens a blank detail titled New deliverable, and its save goes
		// through the same doUpdateItem request as an edit.
		d.click("button3");
		d.current(DeliverableInfoActivity.class);
		assertEquals("New deliverable", ((TextView) d.view("title")).getText().toString());
		m = Flow.mark();
		Flow.retype(d, "", "Installation guide").click("button2");
		Flow.sent(m, "method=doUpdateItem", "Installation guide");
	}

	@Test
	public void submitPassAndFail() {
		AppDriver d = openFirst();
		int m = Flow.mark();
		d.clickText("Submit");
		d.current(DeliverableSubmitOrWithdrawActivity.class);
		d.type("editview1", "Ready for review").click("save_button");
		Flow.sent(m, "method=submitOrCancleItem", "Ready for review");
		d.current(DeliverableInfoActivity.class);
		// Pass and Fail sit under the approval title row of the Internal review tab. Each opens
		// the approval operation screen and sends its own method with the comment.
		d.click("tab_menu_approval").click("rl_approval_title").clickText("Pass");
		d.current(DeliverableApprovalOperationActivity.class);
		d.type("editview1", "Looks good").click("confirm_btu");
		Flow.sent(m, "method=doPass", "Looks good");
		d.current(DeliverableInfoActivity.class);
		d.click("tab_menu_approval").click("rl_approval_title").clickText("Fail");
		d.type("editview1", "Missing chapter").click("confirm_btu");
		Flow.sent(m, "method=doFail", "Missing chapter");
		d.current(DeliverableInfoActivity.class);
	}

	@Test
	public void submittedForReviewThenWithdrawn() {
		AppDriver d = openFirst();
		d.click("tab_menu_approval").clickText("Submit", 2);
		d.current(DeliverableSubmitOrWithdrawActivity.class);
		int m = Flow.mark();
		d.type("editview1", "Ready for review").click("save_button");
		// Submitting from the review tab sends submitType=Check, and a withdraw uses the same
		// method with isCancelRequest=true.
		Flow.sent(m, "method=submitOrCancleItem", "submitType=Check");
		// read back submitted: the review offers Withdraw, and a withdraw brings Submit back
		d.current(DeliverableInfoActivity.class);
		d.click("tab_menu_approval");
		assertTrue(d.texts().contains("Withdraw"));
		d.clickText("Withdraw").current(DeliverableSubmitOrWithdrawActivity.class);
		d.type("editview1", "Not ready").click("save_button");
		Flow.sent(m, "method=submitOrCancleItem", "isCancelRequest=true");
		d.current(DeliverableInfoActivity.class);
		assertFalse(d.texts().contains("Withdraw"));
	}

	@Test
	public void deleteRefusedByTheServerShowsItsMessage() {
		AppDriver d = Flow.open(Flow.signedIn(), "DeliverableModule");
		// The second row, Test report with id 1002, is one whose delete is refused; the refusal
		// message is shown and the detail stays open.
		d.item("deliverableslistviewdisplay", 2);
		d.current(DeliverableInfoActivity.class);
		assertEquals("Test report", ((TextView) d.view("title")).getText().toString());
		int m = Flow.mark();
		d.click("button3").clickText("Delete").click("positiveButton");
		Flow.sent(m, "method=doDeleteItem", "<deliverableId>1002</deliverableId>");
		assertTrue(d.texts().contains("The deliverable is under review and cannot be deleted."));
		d.current(DeliverableInfoActivity.class);
	}

	@Test
	public void detailSurvivesBeingRecreated() {
		AppDriver d = openFirst();
		d.click("tab_menu_acceptance");
		// as on a rotation: the system re-creates the screen and restores its pages
		d.current().recreate();
		d.settle();
		// The title is looked up inside the current DeliverableInfoActivity, so it is read from
		// the recreated screen and not from a view of the old one.
		assertEquals("Design document", ((TextView) d.current(DeliverableInfoActivity.class).findViewById(d.id("title"))).getText().toString());
	}

	@Test
	public void checkTypePickedInTheTypeWarningShowsThere() {
		AppDriver d = openFirst();
		d.click("tab_menu_acceptance").click("button3").clickText("Edit");
		d.clickText("Formal").clickText("Client sign-off");
		String warning = "";
		// Joins the text of each TextView under the type-warning layout, one per line, so the
		// chosen check type can be found in it.
		for (View v : AppDriver.views(d.current(DeliverableInfoActivity.class).findViewById(d.id("ll_type_warning_layout")))) {
			warning += v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
		}
		assertTrue(warning.contains("Client sign-off"));
	}

	@Test
	public void eachDownloadedDocumentOffersItsOwnFile() {
		AppDriver d = openFirst();
		// The FileUtil.IMANAGE_DIR directory is made before any download starts.
		new File(FileUtil.IMANAGE_DIR).mkdirs();
		d.click("tab_menu_approval").clickText("Review files");
		download(d, "Plan.pdf");
		assertTrue(dialogText(d).contains("Plan"));
		// Back closes the first file's dialog so the second row can be tapped.
		d.back();
		download(d, "Budget.xlsx");
		assertTrue(dialogText(d).contains("Budget"));
	}

	private static void download(AppDriver d, String name) {
		View row = d.text(name);
		// The name's own view holds no check box, so the walk climbs parents until one contains
		// document_check. That ancestor is this file's row, and its check is the one tapped.
		while (row.findViewById(d.id("document_check")) == null) {
			row = (View) row.getParent();
		}
		row.findViewById(d.id("document_check")).performClick();
		// After settling, waits 1000 ms before the caller reads the dialog.
		d.settle().waitMs(1000);
	}

	private static String dialogText(AppDriver d) {
		StringBuilder sb = new StringBuilder();
		// Reads the dialog AppDriver reports as showing, through its window's decor view, and
		// keeps the text of every TextView in it.
		for (View v : AppDriver.views(d.dialog().getWindow().getDecorView())) {
			if (v instanceof TextView) {
				sb.append(((TextView) v).getText()).append('\n');
			}
		}
		return sb.toString();
	}
}
