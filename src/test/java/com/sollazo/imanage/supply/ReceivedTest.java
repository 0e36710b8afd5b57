/*
 * Robolectric tests drive the goods receipt screens, starting each test signed in on the receipt
 * list. They search by a scanned order number and create a receipt. They edit, approve, reject,
 * submit, withdraw and delete receipts, checking the approval requests and the state read back
 * afterwards. They also cover receipt lines (quantity checks, serials added by hand and by scan)
 * and notes with attachments. Most checks count requests from a size taken just before the step
 * under test.
 */
package com.sollazo.imanage.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.inventorytransfer.serial.SerialAddActivity;
import com.sollazo.imanage.inventorytransfer.serial.SerialNoSelectListActivity;
import com.sollazo.imanage.qrcode.QRCodeActivity;
import com.sollazo.imanage.qrcode.customqrcode.received.QRCodeReceivedActivity;
import com.sollazo.imanage.received.ReceivedApprovalActivity;
import com.sollazo.imanage.received.ReceivedDetailInfoActivity;
import com.sollazo.imanage.received.ReceivedInfoActivity;
import com.sollazo.imanage.received.ReceivedListActivity;
import com.sollazo.imanage.received.ReceivedNoteInfoActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Goods receipts: list, search by a scanned number, create, edit, delete, approve, submit, withdraw; lines, serials, notes. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedTest {
	/**
	 * Driver for the app, created again before each test.
	 */
	private AppDriver d;

	@Before
	public void signIn() {
		d = Supply.signedIn();
		// The receipt list must be current before any test runs.
		Supply.open(d, "ProductReceivedModule").current(ReceivedListActivity.class);
	}

	@Test
	public void searchByScannedOrderAndCreate() throws Exception {
		// The receipt list starts with two rows.
		assertEquals(2, Supply.rows(d));
		int since = AppDriver.requests().size();
		Supply.menu(d, "button3", Supply.s(R.string.scan_order)).current(QRCodeActivity.class);
		// After the scan, the list is shown again with the results.
		d.scan("PO-001").current(ReceivedListActivity.class);
		// The scanned value is sent as orderNo, with an empty deliveryNo.
		assertTrue(AppDriver.sent(since, "<orderNo>PO-001</orderNo><deliveryNo></deliveryNo>"));

		Supply.menu(d, "button3", Supply.s(R.string.add_manually)).current(ReceivedInfoActivity.class);
		assertTrue(d.texts().contains(Supply.s(R.string.received_info_title_add)));
		// The new receipt is saved without any fields filled in.
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "doAddProductReceived"));
		// the new receipt opens with its tabs
		assertTrue(d.view("tab_tv_detail_list").isShown());
	}

	@Test
	public void editApproveSubmitWithdrawAndDelete() {
		Supply.row(d, 0).current(ReceivedInfoActivity.class);
		int since = AppDriver.requests().size();
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_edit));
		// Saving without changing anything still sends the update.
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "doUpdateProductReceived"));

		// the depot approver accepts with a comment
		d.clickText(Supply.s(R.string.approved)).current(ReceivedApprovalActivity.class);
		d.type("et_comment", "Looks fine").clickText("Confirm").current(ReceivedInfoActivity.class);
		// The approval targets id 1001 with opType depot and carries the typed comment.
		assertTrue(AppDriver.sent(since, "doAdoptForApp  <reqValue><approvalId>1001</approvalId><opType>depot</opType><comment>Looks fine</comment>"));

		// rejecting needs a comment: nothing is sent without one
		d.clickText(Supply.s(R.string.rejected)).current(ReceivedApprovalActivity.class);
		// A narrower start is needed here: counting from since would include the approval sent
		// above, and the assertFalse would fail.
		int before = AppDriver.requests().size();
		d.clickText("Confirm");
		assertTrue(Supply.shows(d, Supply.s(R.string.input_content)));
		assertFalse(AppDriver.sent(before, "doAdoptForApp"));
		// The message is dismissed first, then Back leaves the approval screen.
		Supply.dismiss(d);
		d.back();

		d.clickText(Supply.s(R.string.commit)).current(ReceivedApprovalActivity.class);
		// Confirm is tapped with no comment typed, yet the submit goes through, so a comment is
		// required only where it is checked above.
		d.clickText("Confirm").current(ReceivedInfoActivity.class);
		// The submit reuses the same approval id, 1001, with opType Submit.
		assertTrue(AppDriver.sent(since, "doWithdrawSubmitOrDoSubmit  <reqValue><approvalId>1001</approvalId><opType>Submit</opType>"));

		Supply.menu(d, "button3", Supply.s(R.string.common_menu_delete)).clickText("Ok");
		assertTrue(AppDriver.sent(since, "doDeleteProductReceived"));
		// After the delete, the app returns to the list.
		d.current(ReceivedListActivity.class);

		// a submitted receipt can be withdrawn (the deleted one has left the list)
		Supply.row(d, 0).current(ReceivedInfoActivity.class);
		d.clickText(Supply.s(R.string.revoke)).current(ReceivedApprovalActivity.class);
		d.type("et_comment", "Wrong order").clickText("Confirm");
		// The remaining receipt carries approval id 1002.
		assertTrue(AppDriver.sent(since, "<approvalId>1002</approvalId><opType>Withdraw</opType><comment>Wrong order</comment>"));
		// read back withdrawn: it can be submitted again
		d.current(ReceivedInfoActivity.class);
		assertTrue(d.texts().contains("Withdrawn"));
		assertTrue(d.texts().contains(Supply.s(R.string.commit)));
		// The screen offers commit and no longer offers revoke.
		assertFalse(d.texts().contains(Supply.s(R.string.revoke)));
	}

	@Test
	public void linesSerialsAndSerialScan() throws Exception {
		Supply.row(d, 0).click("tab_tv_detail_list");
		// This opens the first line of the first receipt.
		Supply.row(d, 0).current(ReceivedDetailInfoActivity.class);
		int since = AppDriver.requests().size();
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_edit));
		// all returned leaves nothing accepted: refused, nothing sent
		Supply.field(d, "Returned number").setText("10");
		d.clickText(Supply.s(R.string.save));
		// The refusal message is formatted with the line's product name.
		assertTrue(Supply.shows(d, Supply.s(R.string.received_detail_number_not_zero, "Office chair")));
		assertFalse(AppDriver.sent(since, "doUpdateProductReceivedItem"));
		Supply.dismiss(d);
		Supply.field(d, "Returned number").setText("0");
		// Returned is set back to 0, so the received number of 8 is accepted.
		Supply.field(d, "Received number").setText("8");
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "<receivedNumber>8</receivedNumber>"));

		Supply.tapField(d, "Serial no").current(SerialNoSelectListActivity.class);
		// The serial list already holds SN-0002.
		assertTrue(d.texts().contains("SN-0002"));
		d.click("button3").current(SerialAddActivity.class);
		Supply.field(d, "Serial number").setText("SN-0005");
		d.click("button2");
		// The serial is added against product 1001 and object 1001 of type PORcvItemB.
		assertTrue(AppDriver.sent(since, "doPoAdd  <reqValue><productId>1001</productId><objId>1001</objId><objType>PORcvItemB</objType><serialNo>SN-0005</serialNo>"));
		// After saving, the app returns to the serial list, and Back then reaches the line.
		d.current(SerialNoSelectListActivity.class);
		d.back().current(ReceivedDetailInfoActivity.class);

		Supply.menu(d, "showSearchButton", Supply.s(R.string.scan_sequenc)).current(QRCodeReceivedActivity.class);
		d.scan("SN-0009");
		// The scanned serial is sent in the same doPoAdd form as the serial typed by hand.
		assertTrue(AppDriver.sent(since, "doPoAdd  <reqValue><productId>1001</productId><objId>1001</objId><objType>PORcvItemB</objType><serialNo>SN-0009</serialNo>"));
		// The scanner shows a count of 1.
		assertTrue(d.texts().contains("1"));
		d.click("btnsure").current(ReceivedDetailInfoActivity.class);
		// the scan left the line in edit mode, which hides the menu: Back returns to its view
		d.clickText("Back");

		Supply.menu(d, "button3", Supply.s(R.string.common_menu_delete)).clickText("Ok");
		assertTrue(AppDriver.sent(since, "doDeleteProductReceivedItem"));
		// Deleting the line returns to the receipt.
		d.current(ReceivedInfoActivity.class);
	}

	@Test
	public void notesWithAttachments() {
		Supply.row(d, 0).click("tab_tv_note");
		// The receipt has two notes.
		assertEquals(2, Supply.rows(d));
		Supply.row(d, 0).current(ReceivedNoteInfoActivity.class);
		// The first note lists an attachment named quote.pdf.
		assertTrue(d.texts().contains("quote.pdf"));
		int since = AppDriver.requests().size();
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_edit));
		d.type("et_message", "Checked twice");
		d.click("button2");
		assertTrue(AppDriver.sent(since, "doAddOrUpdateProductReceivedNote"));
		assertTrue(AppDriver.sent(since, "Checked twice"));
		// Edit mode is entered again after the save to reach the attachment button.
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_edit));
		d.click("iv_add_attachment").current(FileUploadActivity.class);
	}
}
