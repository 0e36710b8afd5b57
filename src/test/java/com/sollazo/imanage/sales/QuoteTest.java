/*
 * Walks the quick-quote screens from the PurchasePlan icon. It covers a request's round items with
 * a price typed in the list row, and one item's detail with a gallery photo upload and a save. It
 * also checks the date and time pickers on a delivery time, the comparison approval opened by
 * Intent, and a save that fails because nothing listens on the server's port. Each test starts
 * from a fresh device with a new driver, and request checks look from a mark set just before the
 * action.
 */
package com.sollazo.imanage.sales;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;
import com.sollazo.imanage.quote.QuoteItemDetailEditActivity;
import com.sollazo.imanage.quote.QuoteItemListActivity;
import com.sollazo.imanage.quote.QuoteRequestListActivity;
import com.sollazo.imanage.quoteapproval.QuoteApprovalInfoActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.RobolectricTestRunner;

/** Quick quotes: requests, each round's items with the unit price typed in the row, an item's detail with a photo, and the comparison approval. */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {
	private final AppDriver d = new AppDriver();

	@Rule
	public TestWatcher screen = Sales.screenOnFailure(d);

	@Before
	public void server() {
		Sales.newDevice();
	}

	@Test
	public void requestsAndRoundItemsWithUnitPriceTypedInTheRow() {
		Sales.openIcon(d, "PurchasePlan");
		d.current(QuoteRequestListActivity.class);
		assertTrue(d.texts().contains("Office refit round"));
		assertTrue(d.texts().contains("Laptop renewal"));
		int before = Sales.mark();
		Sales.pick(d, "Office refit round");
		d.current(QuoteItemListActivity.class);
		// Opening the request asks for the item list with the key ending _1; tapping Round1 then
		// asks with the key ending _0.
		assertTrue(Sales.sentSince(before, "method=doSyncQuoteItemList&quickQuoteKey=PP101_301_1&userId=1001"));
		d.clickText("Round1");
		assertTrue(Sales.sentSince(before, "quickQuoteKey=PP101_301_0"));
		d.clickText("Round2");
		assertTrue(d.texts().contains("Desk"));
		assertTrue(d.texts().contains("Required:20 pcs;  Supplied:20 pcs"));
		// A fresh mark, so the update check is not met by the round loading requests.
		before = Sales.mark();
		// textinfo1 in the row takes the unit price, and yes_button sends it as
		// doSyncUpdateQuoteItem for item PPI-1 in CNY.
		d.type("textinfo1", "410.00");
		d.click("yes_button");
		assertTrue(Sales.sentSince(before, "method=doSyncUpdateQuoteItem, itemKey=PPI-1, currencyName=CNY, unitPrice=410.00"));
	}

	@Test
	public void itemDetailEditWithPhotoUpload() throws Exception {
		// a photo in the device's gallery
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// mkdirs, because the public pictures directory may not exist yet on a fresh device.
		pictures.mkdirs();
		File chair = new File(pictures, "chair.jpg");
		// A 64×48 bitmap filled with one colour and saved as JPEG at quality 90 gives the photo
		// picker a file in the gallery.
		Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.rgb(200, 120, 40));
		try (FileOutputStream out = new FileOutputStream(chair)) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Sales.openIcon(d, "PurchasePlan");
		Sales.pick(d, "Office refit round");
		Sales.pick(d, "Office Chair");
		d.current(QuoteItemDetailEditActivity.class);
		assertTrue(d.texts().contains("Mesh back, black"));
		int before = Sales.mark();
		d.click("botteomphoto");
		d.click("pick_from_library");
		d.current(SelectPhotoActivity.class);
		// Choosing grid item 0 returns to the item screen, and the upload is then checked as a
		// multipart POST with ownerType ppItemComp.
		d.item("select_photo_grid", 0);
		d.current(QuoteItemDetailEditActivity.class);
		// Half a second passes before the upload checks.
		d.waitMs(500);
		assertTrue(Sales.sentSince(before, "POST attachment/attachment.do  multipart"));
		assertTrue(Sales.sentSince(before, "ownerType=ppItemComp"));
		// textinfo2 takes the unit price and textinfo6 a free text; Save sends the price 415.00
		// and returns to the item list.
		d.type("textinfo2", "415.00");
		d.type("textinfo6", "Delivered assembled");
		Sales.button(d, "Save");
		assertTrue(Sales.sentSince(before, "method=doSyncUpdateQuoteItem, itemKey=PPI-1, currencyName=CNY, unitPrice=415.00"));
		d.current(QuoteItemListActivity.class);
	}

	@Test
	public void aJanuaryDateAndAFullHourOpenTheirPickersOnThem() {
		Sales.openIcon(d, "PurchasePlan");
		// a round showing delivery times: the desk is due 2024-01-12 09:00
		Sales.pick(d, "Laptop renewal");
		Sales.pick(d, "Desk");
		d.current(QuoteItemDetailEditActivity.class);
		d.click("button2");
		android.widget.DatePicker p = d.view("datepickerbutton");
		// DatePicker months are zero-based, so January is 0.
		assertTrue(p.getMonth() == 0 && p.getDayOfMonth() == 12);
		// negativeButton closes the date dialog before button3 opens the time dialog.
		d.click("negativeButton");
		d.click("button3");
		android.widget.TimePicker t = d.view("timePickerButton");
		// getHour reports the 24-hour hour, so 9 with minute 0 is 09:00.
		assertTrue(t.getHour() == 9 && t.getMinute() == 0);
	}

	@Test
	public void quoteComparisonApproval() {
		Sales.openIcon(d, "PurchasePlan");
		// the attention list opens a comparison waiting for approval this way
		Intent i = new Intent(d.current(), QuoteApprovalInfoActivity.class);
		// COMPAREID is sent back as compareId in the save request checked below.
		i.putExtra(QuoteApprovalInfoActivity.COMPAREID, "PPC-101");
		i.putExtra(QuoteApprovalInfoActivity.COMPARENAME, "Office refit comparison");
		Sales.start(d, i);
		d.current(QuoteApprovalInfoActivity.class);
		assertTrue(d.texts().contains("PP-2024-101"));
		assertTrue(d.texts().contains("Control price: 450.00"));
		assertTrue(d.texts().contains("Requested quantity: 18"));
		// approve the first product, leave the second
		d.clickText("Approve");
		int before = Sales.mark();
		Sales.button(d, "Next");
		// Next saves the product choices under compareId PPC-101. The following check expects the
		// PurPlanCom approval request as well.
		assertTrue(Sales.sentSince(before, "method=doSynSavePurchasePlanItemCompareApproval  <reqValue><compareId>PPC-101</compareId><productIds>"));
		// the approval tab follows
		assertTrue(Sales.sentSince(before, "<approveObjType>PurPlanCom</approveObjType>"));
		assertTrue(d.texts().contains("Annotation: Please review."));
	}

	@Test
	public void itemSavedWhileTheServerIsUnreachableStaysOnTheItem() throws Exception {
		Sales.openIcon(d, "PurchasePlan");
		Sales.pick(d, "Office refit round");
		Sales.pick(d, "Office Chair");
		d.current(QuoteItemDetailEditActivity.class);
		d.type("textinfo2", "415.00");
		// the server goes out of reach (nothing listens on its port now)
		int closed;
		// Port 0 lets the system choose a free port. Leaving the try block closes the socket, so
		// connections to that port are refused.
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		// The app's server info now points at the closed port, so the Save below cannot reach the
		// server.
		com.sollazo.imanage.MainApplication.getInstance().getServerInfo().setPort(String.valueOf(closed));
		Sales.button(d, "Save");
		d.waitMs(500);
		// the save failed: the item stays open with its price, the progress dialog closed
		d.current(QuoteItemDetailEditActivity.class);
		assertTrue(d.dialog() == null);
		assertTrue("415.00".equals(d.<android.widget.TextView>view("textinfo2").getText().toString()));
	}
}
