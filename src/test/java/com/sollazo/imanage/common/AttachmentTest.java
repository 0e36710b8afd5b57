/*
 * Tests attachment screens with a signed-in driver. In FileUploadActivity it picks a device file
 * or a camera photo, then checks the multipart upload and the Attachment returned. It also covers
 * the meeting attachment list's download and its older upload screen, holding the record button
 * for voice clips, and the photo wall opening its pager. attachment builds an Attachment whose
 * name and file name are the same text, with a fixed uploader and size, so list rows can be found
 * by that name. Download links are built under BuildConfig.SERVER_CONTEXT.
 */
package com.sollazo.imanage.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sollazo.imanage.BuildConfig;
import com.sollazo.imanage.common.activity.AttachmentListActivity;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.audiorecorder.AudioRecorderActivity;
import com.sollazo.imanage.common.showphoto.CommomShowAllAttachmentPhotoWallActivity;
import com.sollazo.imanage.common.showphoto.CommonShowAttachmentPhotoActivity;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.meeting.MeetingDetailInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Attachments: upload one file (new and older screen), the list with download, voice, photos. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Common.signedIn();
	}

	private static Attachment attachment(int id, String name, String link) {
		Attachment a = new Attachment();
		a.setAttachmentId(String.valueOf(id));
		a.setAttachmentName(name);
		a.setFileName(name);
		a.setDownloadLink(link);
		a.setUploadedBy("Alice Wong");
		a.setAttachmentSize("1 KB");
		return a;
	}

	@Test
	public void fileFromTheChooserIsUploadedAndReturnedAsAnAttachment() throws Exception {
		Common.deviceFile("report.txt", "Quarterly report");
		FileInfo owner = new FileInfo();
		owner.setOwnerType("Deliverable");
		owner.setOwnerId("301");
		FileUploadActivity up = Common.open(d, FileUploadActivity.class, FileUploadActivity.FILEINFO, owner);
		// Saving before a file is chosen is refused with a toast.
		d.click("button2");
		assertEquals("Please select a file", Common.toast());

		d.click("textinfo1");
		Common.tapRow(d, "File");
		// Picking the file returns to the upload screen with the file's name in textinfo1.
		d.clickText("report.txt").current(FileUploadActivity.class);
		assertEquals("report.txt", d.<android.widget.TextView>view("textinfo1").getText().toString());
		int since = AppDriver.requests().size();
		d.type("textinfo2", "Signed copy").click("button2");
		// The multipart fields carry the chosen file and the owner type and id taken from the
		// FileInfo extra.
		assertTrue(AppDriver.sent(since, "saveAttachment4Mobile  multipart {attachmentName=<file report.txt"));
		assertTrue(AppDriver.sent(since, "ownerType=Deliverable, ownerId=301"));
		assertEquals(FileUploadActivity.RESULT_CODE, Common.resultCode(up));
		Attachment a = (Attachment) Common.result(up).getSerializableExtra(FileUploadActivity.ATTACHMENT);
		// The attachment read from the result intent carries id 5001 and the file's name.
		assertEquals("5001", a.getAttachmentId());
		assertEquals("report.txt", a.getAttachmentName());
	}

	@Test
	public void photoTakenWithTheCameraIsUploaded() throws Exception {
		File picture = File.createTempFile("photo", ".jpg");
		try (FileOutputStream f = new FileOutputStream(picture)) {
			// A 40 by 30 JPEG gives the camera step a real image file to hand back.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
		FileInfo owner = new FileInfo();
		owner.setOwnerType("Deliverable");
		owner.setOwnerId("301");
		FileUploadActivity up = Common.open(d, FileUploadActivity.class, FileUploadActivity.FILEINFO, owner);
		d.click("textinfo1");
		// the user takes the photo with the device's camera app, which writes it to the file the app named
		d.pick(picture).clickText("Take a photo");
		// The app names the photo file itself, so the name is read from the screen and only its
		// .jpg ending is checked.
		String name = d.<android.widget.TextView>view("textinfo1").getText().toString();
		assertTrue(name.endsWith(".jpg"));
		int since = AppDriver.requests().size();
		d.click("button2");
		assertTrue(AppDriver.sent(since, "saveAttachment4Mobile  multipart {attachmentName=<file " + name));
		assertEquals(FileUploadActivity.RESULT_CODE, Common.resultCode(up));
	}

	@Test
	public void meetingAttachmentsListDownloadsAndTakesAnUploadFromTheOlderScreen() throws Exception {
		Common.deviceFile("agenda.txt", "Agenda");
		MeetingDetailInfo meeting = new MeetingDetailInfo();
		List<Attachment> list = new ArrayList<Attachment>();
		list.add(attachment(71, "minutes.txt", "/" + BuildConfig.SERVER_CONTEXT + "/download/attachment/minutes.txt"));
		meeting.setAttachments(list);
		// The requestTag and the MeetingDetailInfo extra fill the list with the one prepared
		// attachment.
		Common.open(d, AttachmentListActivity.class, "requestTag", "-30513", "MeetingDetailInfo", meeting);
		assertEquals(1, Common.rows(d, "attachment_listview"));

		// the app's download folder on the device's storage
		new File(FileUtil.IMANAGE_DIR).mkdirs();
		Common.clickInRow(d, "minutes.txt", "attachment_download");
		d.waitMs(1000);
		// The saved name puts the attachment id before the extension: minutes.txt with id 71
		// becomes minutes_71.txt.
		assertTrue(new File(FileUtil.IMANAGE_DIR, "minutes_71.txt").isFile());
		d.back();

		d.click("addButton").click("linearLayout1");
		d.clickText("agenda.txt");
		int since = AppDriver.requests().size();
		// The older screen sends saveTempAttachment4Mobile, and the list grows from one row to
		// two.
		d.click("button2").current(AttachmentListActivity.class);
		assertTrue(AppDriver.sent(since, "saveTempAttachment4Mobile  multipart {attachmentName=<file agenda.txt"));
		assertEquals(2, Common.rows(d, "attachment_listview"));
		assertTrue(d.texts().contains("agenda.txt"));
	}

	@Test
	public void voiceClipIsRecordedWhileHeldAndTooShortOnesAreDropped() {
		AudioRecorderActivity rec = Common.open(d, AudioRecorderActivity.class,
				AudioRecorderActivity.TOATTACHMENTUPLOADACTIVITY, false);
		android.view.View button = d.view("talkBtRecorder");
		button.performLongClick();
		d.settle();
		// Holding for only 300 ms gives the too-short toast, and the recording panel is still
		// shown.
		org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(300));
		long t = SystemClock.uptimeMillis();
		// The up event is stamped with the advanced clock and ends the hold the way lifting a
		// finger would.
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		d.settle();
		assertEquals("Recording too short", Common.toast());
		assertTrue(d.view("audioBttonRange").isShown());

		button.performLongClick();
		// Holding for 3200 ms shows 3" on the timer, in whole seconds, and the recording panel is
		// no longer shown.
		org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(3200));
		t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		d.settle();
		assertFalse(rec.findViewById(d.id("audioBttonRange")).isShown());
		assertEquals("3\"", d.<android.widget.TextView>view("talkTvRecorderTime").getText().toString());
		d.click("button2");
		// Confirming returns RESULT_OK with the path of the recorded .amr file.
		assertEquals(android.app.Activity.RESULT_OK, Common.resultCode(rec));
		assertTrue(Common.result(rec).getStringExtra("filepath").endsWith(".amr"));
	}

	@Test
	public void photoWallOpensThePagerOnTheTappedPhoto() {
		ArrayList<Attachment> photos = new ArrayList<Attachment>();
		photos.add(attachment(81, "site1.png", "/" + BuildConfig.SERVER_CONTEXT + "/download/punchin/photo1.png"));
		photos.add(attachment(82, "site2.png", "/" + BuildConfig.SERVER_CONTEXT + "/download/punchin/photo2.png"));
		Common.open(d, CommomShowAllAttachmentPhotoWallActivity.class, CommomShowAllAttachmentPhotoWallActivity.ATTACHMENTS, photos);
		// The wait gives the photo wall time to fill its RecyclerView before the item count is
		// read.
		d.waitMs(500);
		assertEquals(2, ((android.support.v7.widget.RecyclerView) d.view("rv_photo")).getAdapter().getItemCount());
		d.item("rv_photo", 1);
		CommonShowAttachmentPhotoActivity pager = d.current(CommonShowAttachmentPhotoActivity.class);
		// Tapping item 1 opens the pager on page 1, the second photo.
		assertEquals(1, ((android.support.v4.view.ViewPager) d.view("viewpager")).getCurrentItem());
	}
}
