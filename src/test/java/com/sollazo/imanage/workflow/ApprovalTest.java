/*
 * Drives approval screens end to end through AppDriver. Each test signs in, opens a business
 * object the way the attention list does or from its own screen, taps through it, and checks what
 * is shown and which requests went out. A mark taken before an action bounds the search of the
 * request log, so only requests sent after it count. The approval page loads and lays out its tabs
 * according to the approval type in the intent. An unknown type, or no network, closes it back to
 * the main screen with a toast and no item request.
 */
package com.sollazo.imanage.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.ApprovalMainPageActivity;
import com.sollazo.imanage.approval.ApprovalOperationActivity;
import com.sollazo.imanage.approval.SupplierContractCostItemActivity;
import com.sollazo.imanage.approval.SupplierContractRevenueItemActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.material.BillMaterialInfoActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Approval of a business object opened from the attention list, its operations and embedded tabs. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

	/** Opens an attention item the way the attention list does for types without their own screen. */
	private static AppDriver fromAttention(AppDriver d, String type, String id, String name) {
		// The intent carries the four extras the approval page reads, with the category fixed to
		// PendingRequest. It is started from whatever screen is current, and settle lets the new
		// activity come up before the caller looks at it.
		Intent it = new Intent(d.current(), ApprovalMainPageActivity.class);
		it.putExtra("approvalType", type);
		it.putExtra("id", id);
		it.putExtra("name", name);
		it.putExtra("category", "PendingRequest");
		d.current().startActivity(it);
		return d.settle();
	}

	@Test
	public void approveAndRejectInvoice() {
		AppDriver d = Flow.signedIn();
		int m = Flow.mark();
		fromAttention(d, "Invoice", "501", "Invoice INV-501");
		// Opening an invoice fetches it by id, so a getInvoiceInfoXML request holding id 501 must
		// follow the mark.
		Flow.sent(m, "getInvoiceInfoXML", "<id>501</id>");
		assertEquals("Invoice INV-501", ((TextView) d.view("title")).getText().toString());
		Flow.tab(d, 0);
		assertTrue(d.texts().contains("Client 1"));
		Flow.tab(d, 1);
		// Approved opens the operation screen, which first syncs the comment options for that
		// operation. It then sends the step with the typed comment and the approval id 1001.
		d.clickText("Approved");
		d.current(ApprovalOperationActivity.class);
		Flow.sent(m, "doSyncApprovalComment", "<operation>Approved</operation>");
		d.type("editview1", "Agreed").click("confirm_btu");
		Flow.sent(m, "doApproveStepViaPhone", "approveStepComment=Agreed", "approvalId=1001");
		d.current(ApprovalMainPageActivity.class);
		// Sent returns the first matching line after the mark, so this check may be met by the
		// same request as the one above; it confirms the step went out as Approved.
		Flow.sent(m, "doApproveStepViaPhone", "op=Approved");
		// A fresh mark keeps the approve requests above from satisfying the reject checks below.
		m = Flow.mark();
		Flow.tab(d, 1);
		d.clickText("Rejected");
		// the operation screen is titled for the step asked
		assertEquals("Reject", ((TextView) d.view("title")).getText().toString());
		d.type("editview1", "Wrong amount").click("confirm_btu");
		Flow.sent(m, "doApproveStepViaPhone", "op=Rejected", "approveStepComment=Wrong amount");
		d.current(ApprovalMainPageActivity.class);
	}

	@Test
	public void forwardNeedsAUserThenSends() {
		AppDriver d = Flow.signedIn();
		fromAttention(d, "Invoice", "502", "Invoice INV-502");
		Flow.tab(d, 1);
		d.clickText("Forward");
		assertEquals("Forward request", ((TextView) d.view("title")).getText().toString());
		int m = Flow.mark();
		// Confirming with no forward user must show the required-field message and send nothing.
		d.click("confirm_btu");
		assertTrue(d.texts().contains("Forward to is required"));
		assertTrue(Flow.notSent(m, "doForwardViaPhone"));
		// Dismissing the message leaves the operation screen open. The field tagged -100001 then
		// opens the online picker, where the first record is chosen.
		d.click("positiveButton");
		Flow.tapField(d, "-100001");
		d.current(SelectObjectOnLineInfoActivity.class);
		d.item("recordlistviewdisplay", 1).click("confirmButton");
		d.current(ApprovalOperationActivity.class);
		d.type("editview1", "Please check").click("confirm_btu");
		Flow.sent(m, "doForwardViaPhone", "forwardUserNames=Alice Wong", "approveStepComment=Please check");
		d.current(ApprovalMainPageActivity.class);
	}

	@Test
	public void projectApprovalOpensTheProjectsCostBudget() {
		AppDriver d = Flow.signedIn();
		// A Proj approval shows the project code on its base tab, and its Cost field leads to the
		// project's cost list.
		fromAttention(d, "Proj", "2401", "Office refit");
		Flow.tab(d, 0);
		assertTrue(d.texts().contains("PRJ-2401"));
		int m = Flow.mark();
		d.tapField("Cost");
		d.current(com.sollazo.imanage.cost.CostListActivity.class);
		// The cost list loads the budget owned by the project, so the request names 2401 as owner.
		Flow.sent(m, "budget.do?method=doSyncInfo", "<ownerId>2401</ownerId>");
		assertTrue(d.texts().contains("2000(USD)"));
	}

	@Test
	public void supplierContractCostAndRevenueLines() {
		AppDriver d = Flow.signedIn();
		int m = Flow.mark();
		fromAttention(d, "SupDeal", "601", "Supplier contract SC-601");
		// A supplier contract loads its strategy info as a Buying business type. Cost lines and
		// revenue lines each open their own item screen with its own request.
		Flow.sent(m, "doSyncStrategyInfo", "businessType=Buying");
		assertTrue(d.texts().contains("Name 1"));
		d.clickText("Description 1");
		d.current(SupplierContractCostItemActivity.class);
		Flow.sent(m, "doSyncStrategyAmountDt");
		d.back();
		d.clickText("Support fee");
		d.current(SupplierContractRevenueItemActivity.class);
		Flow.sent(m, "doSyncStrategyRevenue");
	}

	@Test
	public void unknownTypeIsRefusedWithoutRequest() {
		AppDriver d = Flow.signedIn();
		int m = Flow.mark();
		fromAttention(d, "Del", "1001", "Design document");
		d.current(MainNavigationActivity.class);
		assertEquals(d.app().getString(R.string.recordDownloadingError), ShadowToast.getTextOfLatestToast());
		// the item's own request (its id in the body); the main screen's message poll may go out meanwhile
		assertTrue(Flow.notSent(m, "<id>1001</id>"));
	}

	@Test
	public void withoutNetworkThePageClosesWithoutRequest() {
		AppDriver d = Flow.signedIn();
		ConnectivityManager cm = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		int m = Flow.mark();
		fromAttention(d, "Invoice", "501", "Invoice INV-501");
		d.current(MainNavigationActivity.class);
		assertEquals(d.app().getString(R.string.without_connection), ShadowToast.getTextOfLatestToast());
		assertTrue(Flow.notSent(m, "getInvoiceInfoXML"));
	}

	@Test
	public void embeddedHistoryAndAttachmentTabs() {
		AppDriver d = Flow.signedIn();
		int m = Flow.mark();
		// BillMaterialInfoActivity embeds the approval history and attachment tabs itself, and
		// each tab sends its own request for record 801.
		d.open(BillMaterialInfoActivity.class, "recordId", "801");
		d.click("tv_tab_approval");
		Flow.sent(m, "mApproval.do?method=doSyncApproval ", "801");
		d.click("tv_tab_attachment");
		Flow.sent(m, "mApproval.do?method=listAttachment", "801");
		assertTrue(d.texts().containsAll(java.util.Arrays.asList("Plan.pdf", "Budget.xlsx")));
	}
}
