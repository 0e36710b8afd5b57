/*
 * Drives the business trip module: the list and its search, one trip's info, detail, approval and
 * sign-in tabs, adding, editing and deleting a trip, editing a detail entry, and signing in. Every
 * test starts on the list with its trips loaded, and openTrip enters the first row. Checks combine
 * text shown on screen with request bodies, counted from the number of requests taken just before
 * each action.
 */
package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.R;
import com.sollazo.imanage.businesstripnew.BusinessTripNewInfoSignActivity;
import com.sollazo.imanage.businesstripnew.BusinessTripNewListActivity;
import com.sollazo.imanage.businesstripnew.businesstripdetail.BusinessTripNewDetailInfoActivity;
import com.sollazo.imanage.businesstripnew.businesstripinfo.BusinessTripNewInfoActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Business trips: list and search, one trip's info, details with attachments, approval and sign-ins. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTripTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
		Staff.open(d, "TravelModule").current(BusinessTripNewListActivity.class);
		// The list must show Trip to Shenzhen before rows are counted or opened.
		Staff.until(d, "Trip to Shenzhen");
	}

	private void openTrip() {
		// Row 0 is expected to be the trip whose info shows Customer visit.
		Staff.row(d, 0).current(BusinessTripNewInfoActivity.class);
		Staff.until(d, "Customer visit");
	}

	@Test
	public void listSearchAndTheTripsTabs() {
		assertEquals(2, Staff.rows(d));
		int since = AppDriver.requests().size();
		Staff.search(d, "Shanghai");
		// The trip search sends the typed text as the topic element.
		assertTrue(AppDriver.sent(since, "<topic>Shanghai</topic>"));
		openTrip();
		// Each tab is checked only by one line of text it shows.
		d.click("tab_detail");
		Staff.until(d, "Detail 2-Suzhou plant");
		d.click("tab_approval");
		Staff.until(d, "Business trip from Alice Chen");
		d.click("tab_sign");
		Staff.until(d, "Shanghai hotel");
	}

	@Test
	public void tripIsAddedUpdatedAndDeleted() {
		// button3 on the list opens a blank trip form titled with the new-trip string.
		d.click("button3").current(BusinessTripNewInfoActivity.class);
		Staff.until(d, Staff.s(R.string.businesstrip_new));
		int since = AppDriver.requests().size();
		// Replaces the form's New trip text with the topic to save, then saves.
		Staff.edit(d, "New trip", "Trip to Beijing").click("button2");
		Staff.untilSent(d, since, "doAddAgendaToApp");
		assertTrue(Staff.request(since, "doAddAgendaToApp").contains("<topic>Trip to Beijing</topic>"));
		// After the add, the screen must show the number BT-2024-001.
		Staff.until(d, "BT-2024-001");
		d.back();
		d.current(BusinessTripNewListActivity.class);
		openTrip();
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		// The count is taken again so the update and delete checks look only at requests sent
		// after this point.
		since = AppDriver.requests().size();
		Staff.edit(d, "Trip to Shanghai", "Trip to Hangzhou").click("button2");
		Staff.untilSent(d, since, "doUpdateAgendaToApp");
		assertTrue(AppDriver.sent(since, "Trip to Hangzhou"));
		d.click("button3").clickText(Staff.s(R.string.common_menu_delete)).clickText(Staff.s(R.string.ok));
		Staff.untilSent(d, since, "doDeleteAgendaToApp");
		d.current(BusinessTripNewListActivity.class);
	}

	@Test
	public void detailEntryIsSavedAndItsAttachmentsListed() {
		openTrip();
		d.click("tab_detail");
		Staff.until(d, "Detail 1-Shanghai office");
		Staff.row(d, 0).current(BusinessTripNewDetailInfoActivity.class);
		Staff.until(d, "Bring the demo laptop");
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		int since = AppDriver.requests().size();
		Staff.edit(d, "Bring the demo laptop", "Bring samples").click("button2");
		// Saving an edit to an existing detail sends the add-or-update call.
		Staff.untilSent(d, since, "doAddOrUpdateAgendaDetailToApp");
		// tv_attachment lists the detail entry's attachments, and minutes.docx must be among them.
		d.click("tv_attachment");
		Staff.until(d, "minutes.docx");
	}

	@Test
	public void signInAtTheCurrentPlaceAndShowASignInOnTheMap() {
		openTrip();
		d.click("tab_sign");
		Staff.until(d, "Shanghai hotel");
		int since = AppDriver.requests().size();
		// button_3 signs in at the current place; the body must carry latitude 31.2304 and
		// longitude 121.4737.
		d.click("button_3");
		Staff.untilSent(d, since, "doAddAgendaSignInToApp");
		String sent = Staff.request(since, "doAddAgendaSignInToApp");
		assertTrue(sent, sent.contains("<latitude>31.2304</latitude>") && sent.contains("<longitude>121.4737</longitude>"));
		// The sign-in list is fetched again after the add, and tapping a place opens that sign-in
		// showing its signer.
		Staff.untilSent(d, since, "doListAgendaSignInToApp");
		d.clickText("Shanghai hotel").current(BusinessTripNewInfoSignActivity.class);
		Staff.until(d, "Alice Chen");
	}
}
