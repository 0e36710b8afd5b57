/*
 * Drives inventory transfers from the list that signIn opens. Tests add, edit and delete a
 * transfer header and its lines through the product picker. They also cover outbound documents
 * with their lines and serial numbers, and inbound documents made from an outbound one with their
 * lines and notes. Assertions follow each tap directly, without waiting for text, and match
 * request log lines after a count taken when each test begins its actions.
 */
package com.sollazo.imanage.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.R;
import com.sollazo.imanage.inventorytransfer.DeProductInfoActivity;
import com.sollazo.imanage.inventorytransfer.DecrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.ITProductInfoActivity;
import com.sollazo.imanage.inventorytransfer.IncrementDetailInfoActivity;
import com.sollazo.imanage.inventorytransfer.IncrementInfoActivity;
import com.sollazo.imanage.inventorytransfer.InventoryTransferInfoActivity;
import com.sollazo.imanage.inventorytransfer.InventoryTransferListActivity;
import com.sollazo.imanage.inventorytransfer.SelectDecrementListActivity;
import com.sollazo.imanage.inventorytransfer.SelectInventoryTransferProductActivity;
import com.sollazo.imanage.inventorytransfer.SelectProductListActivity;
import com.sollazo.imanage.inventorytransfer.serial.SerialNoSelectListActivity;
import com.sollazo.imanage.inventorytransfer.serial.SerialNoUnSelectListActivity;
import com.sollazo.imanage.qrcode.customqrcode.productmove.QRCodeProductMoveActivity;
import com.sollazo.imanage.received.ReceivedNoteInfoActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Inventory transfers: header, lines, outbound documents with lines and serials, inbound documents with lines and notes. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTransferTest {
	/**
	 * Set by signIn before each test.
	 */
	private AppDriver d;

	@Before
	public void signIn() {
		d = Supply.signedIn();
		// Every test starts on the transfer list.
		Supply.open(d, "ProductMoveModule").current(InventoryTransferListActivity.class);
	}

	@Test
	public void headerCreateEditDelete() {
		assertEquals(2, Supply.rows(d));
		int since = AppDriver.requests().size();
		// button3 on the list opens an empty header form under the add title.
		d.click("button3").current(InventoryTransferInfoActivity.class);
		assertTrue(d.texts().contains(Supply.s(R.string.inventory_transfer_info_title_add)));
		// Supply.field finds the form's text field by its label, and setText fills it directly.
		Supply.field(d, "Name").setText("Move to west warehouse");
		d.clickText(Supply.s(R.string.save));
		// Saving a new header sends an add carrying the typed name; back then returns to the list.
		assertTrue(AppDriver.sent(since, "doSyncAddProductMove"));
		assertTrue(AppDriver.sent(since, "Move to west warehouse"));
		d.back();

		Supply.row(d, 0).current(InventoryTransferInfoActivity.class);
		// Supply.menu opens the button3 overflow menu and picks Edit.
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_edit));
		Supply.field(d, "Name").setText("Move to east store");
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "doSyncUpdateProductMove"));
		// Delete asks for confirmation; Ok sends the delete and returns to the list.
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_delete)).clickText("Ok");
		assertTrue(AppDriver.sent(since, "doSyncDeleteProductMove"));
		d.current(InventoryTransferListActivity.class);
	}

	@Test
	public void linesWithProductPicker() {
		// Opens transfer 1001 and switches to its lines tab.
		Supply.row(d, 0).click("tab_tv_product_list");
		int since = AppDriver.requests().size();
		// nothing picked: the picker says so and stays
		d.click("button3").current(SelectProductListActivity.class);
		d.clickText("Confirm");
		assertTrue(Supply.shows(d, Supply.s(R.string.message_select_move_product)));
		// the picked products are added as lines, and the first opens for its locations and quantity
		Supply.row(d, 0).clickText("Confirm").current(ITProductInfoActivity.class);
		// The add request names transfer 1001 and the picked product 2001.
		assertTrue(AppDriver.sent(since, "doSyncAddProductMoveItem  <reqValue><moveId>1001</moveId><selectProductIds>2001</selectProductIds>"));
		// The line's quantity is set to 4, and saving sends an update for the line.
		Supply.field(d, "Item quantity").setText("4");
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "doSyncUpdateProductMoveItem"));
		d.back().current(InventoryTransferInfoActivity.class);

		Supply.row(d, 0).current(ITProductInfoActivity.class);
		// The line is deleted from its own screen, which closes back to the transfer.
		Supply.menu(d, "button3", Supply.s(R.string.common_menu_delete)).clickText("Ok");
		assertTrue(AppDriver.sent(since, "doSyncDeleteProductMoveItem"));
		d.current(InventoryTransferInfoActivity.class);
	}

	@Test
	public void outboundDocumentsLinesAndSerials() throws Exception {
		// The outbound tab of transfer 1001 lists two documents.
		Supply.row(d, 0).click("tab_tv_decrement");
		assertEquals(2, Supply.rows(d));
		int since = AppDriver.requests().size();
		// a sent line cannot be picked again; the open one makes a new outbound document
		d.click("button3").current(SelectInventoryTransferProductActivity.class);
		// Row 1 is a line already sent; confirming it only shows the message that refuses it.
		Supply.row(d, 1).clickText("Confirm");
		assertTrue(Supply.shows(d, Supply.s(R.string.message_select_decrement_product)));
		// Confirming the open line adds an outbound document, then reads its info.
		Supply.row(d, 0).clickText("Confirm").current(DecrementInfoActivity.class);
		assertTrue(AppDriver.sent(since, "doSynAddProductRcvFromInventory"));
		assertTrue(AppDriver.sent(since, "doSynShowProductRcvFromInventoryInfo"));
		d.back();

		Supply.row(d, 0).current(DecrementInfoActivity.class);
		d.click("tab_tv_product_list");
		Supply.row(d, 0).current(DeProductInfoActivity.class);
		// The serial-number field opens the line's selected serials.
		Supply.tapField(d, "Serial numbers").current(SerialNoSelectListActivity.class);
		assertTrue(d.texts().contains("SN-0002"));
		// unselect one, then pick from the unselected ones
		Supply.row(d, 0).clickText(Supply.s(R.string.delete));
		// Removing a serial sends doDelCited; the unselected list then picks one back with
		// doSaveCited.
		assertTrue(AppDriver.sent(since, "doDelCited"));
		d.click("button3").current(SerialNoUnSelectListActivity.class);
		Supply.row(d, 0).clickText("Confirm");
		assertTrue(AppDriver.sent(since, "doSaveCited"));
		d.back().current(DeProductInfoActivity.class);

		// a serial typed in, then one scanned
		d.click("showSearchButton").type("et_code", "SN-0007").click("tv_ok");
		// A typed serial is checked through the same scan request as a scanned one.
		assertTrue(AppDriver.sent(since, "doScanRcvSerialNo"));
		assertTrue(AppDriver.sent(since, "SN-0007"));
		d.click("showSearchButton").click("iv_scan").current(QRCodeProductMoveActivity.class);
		// scan feeds a code to the scanner screen as if read by the camera.
		d.scan("SN-0008");
		assertTrue(AppDriver.sent(since, "SN-0008"));
	}

	@Test
	public void aLineSentBeforeItsDocumentOpensItsOwnRecord() {
		// Issue 2's line 1003 is asked for before its document 1002: Shelf B2, not Issue 1's line 1002 (Shelf A1)
		d.clickText("Move to east warehouse");
		d.click("tab_tv_decrement");
		d.clickText("Issue 2").current(DecrementInfoActivity.class);
		d.click("tab_tv_product_list");
		// Taken after the document opens, so only the line's own info request is matched.
		int since = AppDriver.requests().size();
		d.clickText("Desk lamp").current(DeProductInfoActivity.class);
		assertTrue(AppDriver.sent(since, "<itemId>1003</itemId><rcvId>1002</rcvId>"));
		assertTrue(d.texts().contains("Shelf B2"));
	}

	@Test
	public void inboundDocumentsLinesAndNotes() {
		Supply.row(d, 0).click("tab_tv_increment");
		assertEquals(2, Supply.rows(d));
		int since = AppDriver.requests().size();
		// an inbound document made from an outbound one
		d.click("button3").current(SelectDecrementListActivity.class);
		// Picking outbound row 1 opens a new inbound form by asking the received-info request with
		// owner type ProductMove.
		Supply.row(d, 1).current(IncrementInfoActivity.class);
		assertTrue(AppDriver.sent(since, "mProductReceivedInfo.do?method=doShowProductReceivedInfo&ownerType=ProductMove"));
		// it carries the outbound document it is made from, and is saved with it
		assertTrue(d.texts().contains("Issue 2"));
		d.clickText(Supply.s(R.string.save));
		// The save sends the transfer 1001 as owner and the picked outbound document 1002, with
		// receipt number and date left empty.
		assertTrue(AppDriver.sent(since, "doAddProductReceived&ownerType=ProductMove  <reqValue><ownerId>1001</ownerId><receivedNo></receivedNo><receivedDate></receivedDate><productRcvFromInventoryId>1002</productRcvFromInventoryId>"));
		assertTrue(d.texts().contains("Issue 2"));
		d.back();
		Supply.row(d, 0).current(IncrementInfoActivity.class);
		d.click("tab_tv_detail_list");
		Supply.row(d, 0).current(IncrementDetailInfoActivity.class);
		// The inbound line shows its batch, and its serial-number field opens the selected list.
		assertTrue(d.texts().contains("BAT-001"));
		Supply.tapField(d, "Serial numbers").current(SerialNoSelectListActivity.class);
		// Two backs leave the serial list and the line, returning to the inbound document.
		d.back().back();
		d.click("tab_tv_note");
		Supply.row(d, 0).current(ReceivedNoteInfoActivity.class);
		// Counted from 0, this looks for the note info request anywhere in the log.
		assertTrue(AppDriver.sent(0, "mProductReceivedInfo.do?method=doShowProductReceivedNoteInfo&ownerType=ProductMove"));
	}
}
