/*
 * Covers approval screens shared between modules: withdrawing with a reason, submitting an order
 * from its approval tab, approving through the operation screen, and the reason input screen. Each
 * test gets a signed-in driver from Common.signedIn and opens screens with Common.open, passing
 * extras as key and value pairs. It then reads the toast, or the result code and result intent the
 * screen set when it finished. Request checks take the request count first, so only the step's own
 * requests are searched.
 */
package com.sollazo.imanage.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.common.activity.BaseContentInputActivity;
import com.sollazo.imanage.common.activity.DrawApprovalActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Submit and withdraw an approval, approve through the operation screen, and the reason input. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Common.signedIn();
	}

	@Test
	public void withdrawSendsTheReasonAndAnEmptyReasonIsRefused() {
		DrawApprovalActivity w = Common.open(d, DrawApprovalActivity.class, "approveObjId", "4101",
				"approveObjType", "Order");
		// A reason made only of spaces counts as empty: the toast shows and the screen does not
		// finish.
		d.type("editview1", "   ").click("confirm");
		assertEquals("Please enter the content", Common.toast());
		assertFalse(w.isFinishing());

		int since = AppDriver.requests().size();
		// The reason is sent trimmed: " Wrong amount " arrives as <comment>Wrong amount</comment>.
		d.type("editview1", " Wrong amount ").click("confirm");
		assertTrue(AppDriver.sent(since, "doSyncWithDrawApproval"));
		assertTrue(AppDriver.sent(since, "<approveObjId>4101</approveObjId>"));
		assertTrue(AppDriver.sent(since, "<comment>Wrong amount</comment>"));
		assertEquals(DrawApprovalActivity.RESULT_CODE, Common.resultCode(w));

		// batch approval only collects the reason and sends nothing itself
		w = Common.open(d, DrawApprovalActivity.class, DrawApprovalActivity.ONLYRETURNCOMMENT, true);
		since = AppDriver.requests().size();
		d.type("editview1", "Duplicate").click("confirm");
		// An unchanged request count after confirm shows that nothing was sent.
		assertEquals(since, AppDriver.requests().size());
		assertEquals("Duplicate", Common.result(w).getStringExtra(DrawApprovalActivity.REASON));
	}

	@Test
	public void orderIsSubmittedForApprovalFromItsApprovalTab() {
		Common.open(d, com.sollazo.imanage.order.OrderListActivity.class);
		Common.onTop(d, com.sollazo.imanage.order.OrderInfoActivity.class);
		android.widget.ListView list = Common.list(d);
		// Opens the second row; the id passed is 1 and is not read from the adapter.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		d.settle();
		com.sollazo.imanage.order.OrderInfoActivity info = d.current(com.sollazo.imanage.order.OrderInfoActivity.class);
		// Tab 1 is the approval tab, whose button1 reads Submit for approval.
		info._tabHost.setCurrentTab(1);
		d.settle();
		int since = AppDriver.requests().size();
		assertEquals("Submit for approval", d.<android.widget.TextView>view("button1").getText().toString());
		d.click("button1");
		assertEquals("Done", Common.toast());
		assertTrue(AppDriver.sent(since, "doSyncSubmitApproval"));
		assertTrue(AppDriver.sent(since, "<approveObjType>Order</approveObjType>"));
	}

	@Test
	public void approverApprovesThroughTheOperationScreen() {
		Common.open(d, com.sollazo.imanage.material.BillMaterialInfoActivity.class, "recordId", "3001");
		d.click("tv_tab_approval");
		// Searching from 0 covers every request since start, showing the approval data was loaded
		// when the tab opened.
		assertTrue(AppDriver.sent(0, "doSyncApproval"));
		d.clickText("Approved").current(com.sollazo.imanage.approval.ApprovalOperationActivity.class);
		int since = AppDriver.requests().size();
		d.type("editview1", "Looks good").click("confirm_btu");
		assertTrue(AppDriver.sent(since, "doApproveStepViaPhone  {approvalId=1001"));
		assertTrue(AppDriver.sent(since, "op=Approved, approveStepStatus=Approved, approveStepComment=Looks good"));
		// back on the record, the approval tab reloads
		d.current(com.sollazo.imanage.material.BillMaterialInfoActivity.class);
		// The reload after returning asks again for the same record, 3001.
		assertTrue(AppDriver.sent(since, "doSyncApproval  <reqValue><approveObjId>3001</approveObjId>"));
	}

	@Test
	public void reasonInputReturnsTheTrimmedTextAndKeepsTheCallersTag() {
		BaseContentInputActivity in = Common.open(d, BaseContentInputActivity.class,
				BaseContentInputActivity.TAG_TITLE, "Reason", BaseContentInputActivity.TAG_TITLE_MESSAGE, "Why is it late?",
				BaseContentInputActivity.REQUEST_TAG, "row-3");
		assertEquals("Reason", d.<android.widget.TextView>view("title").getText().toString());
		// A required reason shows the iv_label marker and refuses an empty confirm; the optional
		// one below hides the marker and returns an empty string.
		assertTrue(d.view("iv_label").isShown());
		d.click("confirm");
		assertFalse(in.isFinishing());
		d.type("editview1", "  Supplier delay  ").click("confirm");
		assertEquals(BaseContentInputActivity.RESULT_CODE, Common.resultCode(in));
		// Surrounding spaces are trimmed, and REQUEST_TAG comes back as it was passed, so the
		// caller can tell which of its rows asked.
		assertEquals("Supplier delay", Common.result(in).getStringExtra(BaseContentInputActivity.TAG_INPUT_CONTENT));
		assertEquals("row-3", Common.result(in).getSerializableExtra(BaseContentInputActivity.REQUEST_TAG));

		// an optional reason may be left empty
		in = Common.open(d, BaseContentInputActivity.class, BaseContentInputActivity.TAG_CAN_EMPTY, "true",
				BaseContentInputActivity.TAG_TITLE_MESSAGE, "Comment");
		assertFalse(d.view("iv_label").isShown());
		d.click("confirm");
		assertEquals("", Common.result(in).getStringExtra(BaseContentInputActivity.TAG_INPUT_CONTENT));
	}
}
