/*
 * The @Before method signs in as demo against the stub server and opens the supplier tender
 * module, so every test starts on the tender list; record 0 is the office furniture tender and
 * record 1 is tender 1002. The tests then tap through the detail, quote, comment and auction
 * screens. Some check the labels and texts on screen. Others check the stub server's request log
 * from a count taken before the action, so only requests made by that action can match.
 */
package com.sollazo.imanage.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.R;
import com.sollazo.imanage.supplier.tender.CommentListActivity;
import com.sollazo.imanage.supplier.tender.DocumentSubmitActivity;
import com.sollazo.imanage.supplier.tender.NewCommentActivity;
import com.sollazo.imanage.supplier.tender.ProductQuotationActivity;
import com.sollazo.imanage.supplier.tender.SupplierTenderInfoActivity;
import com.sollazo.imanage.supplier.tender.SupplierTenderHistoryActivity;
import com.sollazo.imanage.supplier.tender.SupplierTenderListActivity;
import com.sollazo.imanage.supplier.tender.SupplierTenderSaveReverseAuctionActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Supplier tenders: list, detail, withdraw, respond, documents and voucher, price quotes with comments, reverse auction. */
@RunWith(RobolectricTestRunner.class)
public class SupplierTenderTest {
	/**
	 * The driver of the current test; signIn replaces it before each test.
	 */
	private AppDriver d;

	@Before
	public void signIn() {
		d = Supply.signedIn();
		Supply.open(d, "SupplierTenderModule").current(SupplierTenderListActivity.class);
	}

	@Test
	public void detailWithdrawRespondAndRevertVoucher() {
		// Two tenders are listed, not counting the list's header and footer rows.
		assertEquals(2, Supply.rows(d));
		int since = AppDriver.requests().size();
		Supply.row(d, 0).current(SupplierTenderInfoActivity.class);
		assertTrue(d.texts().contains("Office furniture tender"));
		// The withdraw button asks first; tapping "Ok" confirms it.
		d.click("secondButton").clickText("Ok");
		assertTrue(AppDriver.sent(since, "updateType=withdrawFromTender"));
		d.back();

		// a tender that awaits a response, with a voucher to take back
		Supply.row(d, 1).current(SupplierTenderInfoActivity.class);
		d.clickText(Supply.s(R.string.revert_payment_voucher));
		assertTrue(AppDriver.sent(since, "updateType=revertPaymentVoucher  <reqValue><tenderId>1002</tenderId>"));
		d.back();
		// After tapping record 1, the response is sent from the screen it opens.
		Supply.row(d, 1).clickText(Supply.s(R.string.response));
		assertTrue(AppDriver.sent(since, "updateType=response  <reqValue><tenderId>1002</tenderId>"));
	}

	@Test
	public void submitDocumentsAndVoucher() {
		Supply.row(d, 0).current(SupplierTenderInfoActivity.class);
		int since = AppDriver.requests().size();
		d.clickText(Supply.s(R.string.submit_document)).current(DocumentSubmitActivity.class);
		// a comment type is required
		d.click("button2");
		assertTrue(Supply.shows(d, Supply.s(R.string.msg_select_comment_type)));
		assertFalse(AppDriver.sent(since, "updateType=submitDocument"));
		Supply.dismiss(d);
		d.click("commentTypeLayout");
		// The type list opened by commentTypeLayout is picked from at its first entry.
		Supply.row(d, 0);
		d.type("textinfo2", "Signed offer attached").click("button2");
		assertTrue(AppDriver.sent(since, "updateType=submitDocument"));
		d.current(SupplierTenderInfoActivity.class);
		// The voucher is submitted through the same document screen.
		d.clickText(Supply.s(R.string.submit_payment_voucher)).current(DocumentSubmitActivity.class);
	}

	@Test
	public void quotePricesWithComments() {
		Supply.row(d, 0).current(SupplierTenderInfoActivity.class);
		int since = AppDriver.requests().size();
		d.clickText(Supply.s(R.string.quote)).current(ProductQuotationActivity.class);
		// Opening the quote screen reads the supplier's item prices first.
		assertTrue(AppDriver.sent(since, "infoType=supplierItemPrice"));
		d.type("unitlistpricet", "118");
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "updateType=supplierItemPrice"));
		// The saved unit price is prefixed with the currency code.
		assertTrue(AppDriver.sent(since, "<unitPrice>CNY:118</unitPrice>"));
		// the prices read after the save show the quote, the quantity as before
		assertEquals("118", d.<android.widget.TextView>view("unitlistpricet").getText().toString());
		assertEquals("10", d.<android.widget.TextView>view("quantity1").getText().toString());
		// and the line's total follows them (118 x 10)
		assertEquals("1180", d.<android.widget.TextView>view("total").getText().toString());
		d.click("supplier_comment").current(CommentListActivity.class);
		assertTrue(AppDriver.sent(since, "listType=supplierComment"));
		d.click("button3").current(NewCommentActivity.class);
		d.clickText(Supply.s(R.string.save));
		// Saving an empty comment shows the message instead of sending.
		assertTrue(Supply.shows(d, Supply.s(R.string.subject_and_content_empty)));
		// Tapping the "Type: " label opens the type list, whose first entry is then picked.
		d.type("text_comment", "Can you ship earlier?").clickText("Type: ");
		Supply.row(d, 0);
		d.clickText(Supply.s(R.string.save));
		assertTrue(AppDriver.sent(since, "updateType=addSuppComment"));
		assertTrue(AppDriver.sent(since, "Can you ship earlier?"));
	}

	@Test
	public void quoteKeepsEachProductsDeliveryTime() {
		Supply.row(d, 0).current(SupplierTenderInfoActivity.class);
		int since = AppDriver.requests().size();
		d.clickText(Supply.s(R.string.quote)).current(ProductQuotationActivity.class);
		// Saved with no edits, so each line's delivery time comes from the stored tender data.
		d.clickText(Supply.s(R.string.save));
		// the chair is due on the 11th, the lamp on the 12th
		assertTrue(AppDriver.sent(since, "<deliveryTime>2024-05-11 09:30:00</deliveryTime>"));
		assertTrue(AppDriver.sent(since, "<deliveryTime>2024-05-12 09:30:00</deliveryTime>"));
	}

	@Test
	public void reverseAuctionAndHistory() {
		Supply.row(d, 0).current(SupplierTenderInfoActivity.class);
		// Switches to the auction tab directly; settle lets the auction request be answered before
		// the texts are read.
		d.<android.widget.TabHost>view("tabhost").setCurrentTab(1);
		d.settle();
		// Searched from 0 because the tab's read came before any mark was taken.
		assertTrue(AppDriver.sent(0, "infoType=reverseAuction"));
		assertTrue(d.texts().contains("Acme Supplies"));
		int since = AppDriver.requests().size();
		d.clickText("Bid").current(SupplierTenderSaveReverseAuctionActivity.class);
		d.type("textView1", "96").clickText(Supply.s(R.string.save)).current(SupplierTenderInfoActivity.class);
		d.clickText(Supply.s(R.string.approval_submimt));
		assertTrue(AppDriver.sent(since, "updateType=reverseAuction&infoType=reverseAuction"));
		assertTrue(AppDriver.sent(since, "96"));
		// the auction read after the submit shows the bid
		assertTrue(d.texts().contains("96 Chinese Yuan"));
		// The history entry sits in the popup menu opened by button3.
		Supply.menu(d, "button3", Supply.s(R.string.reverse_auction_history));
		Supply.row(d, 0).current(SupplierTenderHistoryActivity.class);
	}

	@Test
	public void bidSavedAfterTheTenderScreenWasRecreated() {
		// Kept so the tender screen can be re-created while the bid screen covers it.
		android.app.Activity tender = Supply.row(d, 0).current(SupplierTenderInfoActivity.class);
		d.<android.widget.TabHost>view("tabhost").setCurrentTab(1);
		d.settle();
		d.clickText("Bid").current(SupplierTenderSaveReverseAuctionActivity.class);
		// as on a rotation while the bid is open: the system re-creates the tender screen beneath
		tender.recreate();
		// Saving the bid returns to the tender screen, now the re-created instance.
		d.type("textView1", "96").clickText(Supply.s(R.string.save)).current(SupplierTenderInfoActivity.class);
		// the re-created screen reads its auction afresh
		d.<android.widget.TabHost>view("tabhost").setCurrentTab(1);
		d.settle();
		assertTrue(d.texts().contains("Acme Supplies"));
	}
}
