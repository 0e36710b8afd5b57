/*
 * Each test starts from a fresh driver signed in as demo against the stub server, walks the
 * supplier's purchase-order screens by tapping as a user does, and checks either the screen's
 * texts or the stub server's request log. Before an action whose request it checks, a test stores
 * the log's size in since, so that AppDriver.sent only matches lines logged after that point.
 * Supply.signedIn has the stub server forget records saved by earlier tests, so a confirmation
 * made in one test does not carry into the next.
 */
package com.sollazo.imanage.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import com.sollazo.imanage.R;
import com.sollazo.imanage.purcharseorder.ComplaintActivity;
import com.sollazo.imanage.purcharseorder.POArrangeInfoActivity;
import com.sollazo.imanage.purcharseorder.PODeliveryInfoActivity;
import com.sollazo.imanage.purcharseorder.PurOrderDeliverArrangeActivity;
import com.sollazo.imanage.purcharseorder.PurOrderDeliverArrangeSendEditActivity;
import com.sollazo.imanage.purcharseorder.PurOrderDeliverArrangeSendListActivity;
import com.sollazo.imanage.purcharseorder.PurOrderDetailEditActivity;
import com.sollazo.imanage.purcharseorder.PurOrderItemEditActivity;
import com.sollazo.imanage.purcharseorder.PurcharseOrderRequestListActivity;
import com.sollazo.imanage.support.AppDriver;

import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Supplier POs: list and search, one PO confirmed and unconfirmed, its item, delivery arrangements; complaints. */
@RunWith(RobolectricTestRunner.class)
public class SupplierPoTest {
	/**
	 * The driver of the current test; signIn replaces it before each test.
	 */
	private AppDriver d;

	@Before
	public void signIn() {
		d = Supply.signedIn();
	}

	@Test
	public void confirmedListsTheConfirmedPoAlone() {
		Supply.open(d, "PO").current(PurcharseOrderRequestListActivity.class);
		// Searching from index 0 matches any line in the log, including the list request made
		// while the module opened.
		assertTrue(AppDriver.sent(0, "<poType>1</poType>"));
		assertEquals(1, Supply.rows(d));
		assertTrue(d.texts().contains("Lighting PO"));
		assertTrue(!d.texts().contains("Office furniture PO"));
		// its order has no estimated delivery date yet, and opens all the same
		Supply.row(d, 0).current(PurOrderDetailEditActivity.class);
		assertTrue(d.texts().contains("Brightway Ltd"));
		// Once a PO is confirmed, the bottom bar's button offers to cancel the confirmation.
		assertEquals(Supply.s(R.string.cancelccomfirm), d.<Button>view("bottombar").getText().toString());
	}

	@Test
	public void goodsSentPoAllowedToConfirmIsConfirmed() {
		// Opens the detail screen directly with its extras instead of going through the list, with
		// potype 1 as for confirmed POs.
		d.open(PurOrderDetailEditActivity.class, "recordId", "1004", "potype", "1");
		assertEquals(Supply.s(R.string.comfirmed), d.<Button>view("bottombar").getText().toString());
		int since = AppDriver.requests().size();
		d.click("bottombar");
		// The logged confirm request carries orderId 1004 with status GoodSent.
		assertTrue(AppDriver.sent(since, "doSyncSupperComfirmPo&orderId=1004  {status=GoodSent}"));
	}

	@Test
	public void listSearchViewConfirmAndItem() {
		// the sent PO is confirmed from the POs to confirm
		Supply.open(d, "New PO").current(PurcharseOrderRequestListActivity.class);
		assertEquals(1, Supply.rows(d));
		int since = AppDriver.requests().size();
		d.type("lookupsearchfield", "chair").click("search");
		// New POs are listed with poType 0, confirmed ones with poType 1.
		assertTrue(AppDriver.sent(since, "<searchCriteria>chair</searchCriteria><poType>0</poType>"));

		Supply.row(d, 0).current(PurOrderDetailEditActivity.class);
		assertTrue(d.texts().contains("Acme Supplies"));
		// The same button toggles: the first tap sends SuppConfm and relabels it, the second sends
		// Sent and restores the confirm label.
		d.click("bottombar");
		assertTrue(AppDriver.sent(since, "doSyncSupperComfirmPo&orderId=1001  {status=SuppConfm}"));
		assertEquals(Supply.s(R.string.cancelccomfirm), d.<android.widget.Button>view("bottombar").getText().toString());
		d.click("bottombar");
		assertTrue(AppDriver.sent(since, "doSyncSupperCancelComfirmPo&orderId=1001  {status=Sent}"));
		assertEquals(Supply.s(R.string.comfirmed), d.<android.widget.Button>view("bottombar").getText().toString());

		d.clickText("Office chair").current(PurOrderItemEditActivity.class);
		assertTrue(d.texts().contains("Po item order quantity"));
	}

	@Test
	public void confirmTappedAgainAfterAFailedRequestConfirms() throws Exception {
		Supply.open(d, "New PO").current(PurcharseOrderRequestListActivity.class);
		Supply.row(d, 0).current(PurOrderDetailEditActivity.class);
		// the first tap finds the server out of reach (nothing listens on its port now)
		com.sollazo.imanage.authorization.ServerInfo server = com.sollazo.imanage.MainApplication.getInstance().getServerInfo();
		// The port is the text after the last colon of the base address, kept so it can be
		// restored after the failed tap.
		String port = server.getBaseIp().substring(server.getBaseIp().lastIndexOf(':') + 1);
		// Binding port 0 takes a free port, and closing the socket at the end of the try leaves
		// that port with no listener, so the first tap's connection fails.
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			server.setPort(String.valueOf(s.getLocalPort()));
		}
		d.click("bottombar");
		// Closes any message dialog the failure showed before the real port is restored.
		Supply.dismiss(d);
		server.setPort(port);
		// Counted after the failed tap, so only the retry's request can match.
		int since = AppDriver.requests().size();
		d.click("bottombar");
		assertTrue(AppDriver.sent(since, "doSyncSupperComfirmPo&orderId=1001  {status=SuppConfm}"));
	}

	@Test
	public void newPoDeliveryArrangementsAndDeliveries() {
		Supply.open(d, "New PO").current(PurcharseOrderRequestListActivity.class);
		int since = AppDriver.requests().size();
		Supply.row(d, 0).click("ll_sendArrange").current(PurOrderDeliverArrangeActivity.class);
		assertTrue(AppDriver.sent(since, "doSyncPoDeliveryPlanList  {recordId=1001}"));

		// a pending plan: deliver against it
		d.clickText(Supply.s(R.string.po_pending)).current(PurOrderDeliverArrangeSendEditActivity.class);
		d.clickText(Supply.s(R.string.save));
		// The texts are joined with "|" so the check also finds the message whether it stands
		// alone or inside a longer text.
		assertTrue(String.join("|", d.texts()).contains(Supply.s(R.string.po_delivery_no_no)));
		d.back();
		Supply.field(d, "Delivery no.").setText("DN-7");
		// 4 of the chair's 10 are delivered already: 2 of its 6 remain after 4 more
		Supply.field(d, "Delivery quantity").setText("4");
		// The label and its value are adjacent entries in the joined texts, so "Remaining
		// quantity|2|" checks the value shown right after the label: 10 minus 4 already delivered
		// minus 4 now is 2.
		assertTrue(String.join("|", d.texts()).contains("Remaining quantity|2|"));
		// the delivery and arrival rows start at now, and are saved as they show
		List<String> shown = new ArrayList<>();
		// In tree order each dateButton opens a new "date " entry and the timeButton after it
		// completes that entry, so shown[0] is the delivery time and shown[1] the arrival time.
		for (View v : AppDriver.views(d.root())) {
			if (v.getId() == R.id.dateButton) {
				shown.add(((Button) v).getText() + " ");
			} else if (v.getId() == R.id.timeButton) {
				shown.set(shown.size() - 1, shown.get(shown.size() - 1) + ((Button) v).getText());
			}
		}
		d.clickText(Supply.s(R.string.save)).current(PurOrderDeliverArrangeActivity.class);
		// An empty deliveryId in the saved request marks a new delivery against PO 1001.
		assertTrue(AppDriver.sent(since, "doSyncSaveDelivery  <delivery><deliveryId></deliveryId><poId>1001</poId>"));
		// The trailing "<" makes the arrival time end exactly where the shown text ends.
		assertTrue(AppDriver.sent(since, "<POdeliveryActualTime>" + shown.get(0) + "</POdeliveryActualTime><POdeliveryArriveTime>" + shown.get(1) + "<"));

		// a done plan: its detail
		d.clickText(Supply.s(R.string.po_done)).current(POArrangeInfoActivity.class);
		assertTrue(d.texts().contains("Desk lamp"));
		d.back();

		// the deliveries made against a plan, and one of them
		d.click("relativeLayout2").current(PurOrderDeliverArrangeSendListActivity.class);
		d.clickText("2024-05-11 09:30").current(PODeliveryInfoActivity.class);
		// Still counted from the mark taken when the plan list opened.
		assertTrue(AppDriver.sent(since, "doSyncDeliveryInfo"));
	}

	@Test
	public void complaints() {
		Supply.open(d, "Complaint").current(ComplaintActivity.class);
		assertTrue(AppDriver.sent(0, "doSyncSupperComplanitRecItemList"));
		assertTrue(d.texts().contains("Damaged packaging"));
		assertTrue(d.texts().contains("Wrong colour"));
	}
}
