/*
 * Drives the meeting module from the list that signIn opens and waits for. The tests open records,
 * edit and delete one, and reach a detail item's attachment list and its reference-field picker.
 * Requests are checked in the driver's log after a captured count.
 */
package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.common.activity.AttachmentListActivity;
import com.sollazo.imanage.meeting.MeetingDetailInfoActivity;
import com.sollazo.imanage.meeting.MeetingListActivity;
import com.sollazo.imanage.meeting.MeetingTabActivity;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.util.FileUtil;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Meetings (from the Meeting icon): list, one meeting's info and one detail item, its attachments. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {
	/**
	 * Set by signIn before each test.
	 */
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
		Staff.open(d, "Meeting").current(MeetingListActivity.class);
		Staff.until(d, "Project kickoff");
	}

	@Test
	public void listInfoAndDetail() {
		assertEquals(2, Staff.rows(d));
		// Taken before any row is opened, so both info requests below fall after it.
		int since = AppDriver.requests().size();
		Staff.row(d, 0).current(MeetingTabActivity.class);
		Staff.until(d, "Next quarter plan");
		// Row 0's info request names record 81.
		assertTrue(Staff.request(since, "mPmo.do?method=doShowInfo").contains("<recordId>81</recordId>"));
		// slideHiddenRelativeLayout opens the meeting's detail item; settle lets the new screen
		// start.
		Staff.shown(d, "slideHiddenRelativeLayout").performClick();
		d.settle().current(MeetingDetailInfoActivity.class);
		Staff.until(d, "Room 301");
		// each meeting shows its own info
		d.back().back().current(MeetingListActivity.class);
		Staff.row(d, 1).current(MeetingTabActivity.class);
		Staff.until(d, "Team and schedule");
		// Looked up by record id 82, so the match is row 1's own info request and not row 0's.
		assertTrue(Staff.request(since, "<recordId>82</recordId>").contains("mPmo.do?method=doShowInfo"));
	}

	@Test
	public void meetingIsSavedAndDeletedByItsRecordId() {
		Staff.row(d, 0).current(MeetingTabActivity.class);
		Staff.until(d, "Quarterly review");
		// button3 opens the overflow menu, and Edit makes the title editable.
		d.click("button3").clickText("Edit");
		int since = AppDriver.requests().size();
		Staff.edit(d, "Quarterly review", "Quarterly results").click("button2");
		Staff.untilSent(d, since, "updatePMO");
		// The update names the meeting by its record id 81.
		assertTrue(Staff.request(since, "updatePMO").contains("<recordId>81</recordId>"));
		// No confirmation is tapped before deletePMO is awaited.
		d.click("button3").clickText("Delete");
		Staff.untilSent(d, since, "deletePMO");
		d.current(MeetingListActivity.class);
		// the deleted meeting is gone from the list read after
		assertEquals(1, Staff.rows(d));
	}

	@Test
	public void detailItemsAttachmentListDownloadsItsFile() {
		Staff.row(d, 0).current(MeetingTabActivity.class);
		Staff.until(d, "Sales figures");
		Staff.shown(d, "slideHiddenRelativeLayout").performClick();
		d.settle().current(MeetingDetailInfoActivity.class);
		// rightButtonImage opens the detail item's menu; Edit makes its fields tappable, including
		// Attachment.
		d.click("rightButtonImage").clickText("Edit");
		d.tapField("Attachment").current(AttachmentListActivity.class);
		assertTrue(d.texts().contains("minutes.txt"));
		// Creates the download directory first, so the download has somewhere to write.
		new File(FileUtil.IMANAGE_DIR).mkdirs();
		// The wait gives the download time. The file then lands under the app directory as
		// minutes_71.txt, the listed name with _71 inserted before the extension.
		d.click("attachment_download").waitMs(1000);
		assertTrue(new File(FileUtil.IMANAGE_DIR, "minutes_71.txt").isFile());
	}

	@Test
	public void detailItemTakesTheUserPickedForItsReferenceField() {
		Staff.row(d, 0).current(MeetingTabActivity.class);
		Staff.until(d, "Sales figures");
		Staff.shown(d, "slideHiddenRelativeLayout").performClick();
		d.settle().current(MeetingDetailInfoActivity.class);
		d.click("rightButtonImage").clickText("Edit");
		// The reference field opens the online object picker.
		d.tapField("Only open to").current(com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity.class);
		Staff.until(d, "Bob Chen");
		// Confirming the pick returns to the detail item, which then shows the picked name.
		d.clickText("Bob Chen").click("confirmButton").current(MeetingDetailInfoActivity.class);
		assertTrue(d.texts().contains("Bob Chen"));
	}
}
