package com.sollazo.imanage.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.sollazo.imanage.BuildConfig;
import com.sollazo.imanage.common.activity.AttachmentListActivity;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.audiorecorder.AudioRecorderActivity;
import com.sollazo.imanage.common.showphoto.CommomShowAllAttachmentPhotoWallActivity;
import com.sollazo.imanage.common.showphoto.CommonShowAttachmentPhotoActivity;
import com.sollazo.imanage.common.view.PreviewPictureActivity;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.meeting.MeetingDetailInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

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
		d.click("button2");
		assertEquals("Please select a file", Common.toast());

		d.click("textinfo1");
		Common.tapRow(d, "File");
		d.clickText("report.txt").current(FileUploadActivity.class);
		assertEquals("report.txt", d.<android.widget.TextView>view("textinfo1").getText().toString());
		int since = AppDriver.requests().size();
		d.type("textinfo2", "Signed copy").click("button2");
		assertTrue(AppDriver.sent(since, "saveAttachment4Mobile  multipart {attachmentName=<file report.txt"));
		assertTrue(AppDriver.sent(since, "ownerType=Deliverable, ownerId=301"));
		assertEquals(FileUploadActivity.RESULT_CODE, Common.resultCode(up));
		Attachment a = (Attachment) Common.result(up).getSerializableExtra(FileUploadActivity.ATTACHMENT);
		assertEquals("5001", a.getAttachmentId());
		assertEquals("report.txt", a.getAttachmentName());
	}

	@Test
	public void photoTakenWithTheCameraIsUploaded() throws Exception {
		Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
		FileInfo owner = new FileInfo();
		owner.setOwnerType("Deliverable");
		owner.setOwnerId("301");
		FileUploadActivity up = Common.open(d, FileUploadActivity.class, FileUploadActivity.FILEINFO, owner);
		d.click("textinfo1");
		// the user picks the camera; the device looks for a camera app to answer the implicit intent
		android.widget.ListView sources = listOf(d.root());
		for (int i = 0; i < sources.getCount(); i++) {
			if ("Take a photo".equals(String.valueOf(sources.getItemAtPosition(i)))) {
				sources.performItemClick(sources.getAdapter().getView(i, null, sources), i, i);
			}
		}
		ShadowActivity.IntentForResult camera = shadowOf(up).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// the camera app writes the picture to the file the app named and reports success
		File photo = new File(DeviceMediaStore.scanned);
		try (FileOutputStream f = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
		}
		shadowOf(up).receiveResult(camera.intent, Activity.RESULT_OK, null);
		d.settle();
		assertEquals(photo.getName(), d.<android.widget.TextView>view("textinfo1").getText().toString());
		int since = AppDriver.requests().size();
		d.click("button2");
		assertTrue(AppDriver.sent(since, "saveAttachment4Mobile  multipart {attachmentName=<file " + photo.getName()));
		assertEquals(FileUploadActivity.RESULT_CODE, Common.resultCode(up));
	}

	/**
	 * The device's media store, as far as a camera start needs it: the system registers the file
	 * a file:// camera address names (a scan) and hands the camera app its content address.
	 */
	public static class DeviceMediaStore extends ContentProvider {
		static String scanned;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			scanned = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private static android.widget.ListView listOf(android.view.View v) {
		if (v instanceof android.widget.ListView) {
			return (android.widget.ListView) v;
		}
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			android.widget.ListView l = listOf(((android.view.ViewGroup) v).getChildAt(i));
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	@Test
	public void meetingAttachmentsListDownloadsAndTakesAnUploadFromTheOlderScreen() throws Exception {
		Common.deviceFile("agenda.txt", "Agenda");
		MeetingDetailInfo meeting = new MeetingDetailInfo();
		List<Attachment> list = new ArrayList<Attachment>();
		list.add(attachment(71, "minutes.txt", "/" + BuildConfig.SERVER_CONTEXT + "/download/attachment/minutes.txt"));
		meeting.setAttachments(list);
		Common.open(d, AttachmentListActivity.class, "requestTag", "-30513", "MeetingDetailInfo", meeting);
		assertEquals(1, Common.rows(d, "attachment_listview"));

		// the app's download folder on the device's storage
		new File(FileUtil.IMANAGE_DIR).mkdirs();
		Common.clickInRow(d, "minutes.txt", "attachment_download");
		d.waitMs(1000);
		assertTrue(new File(FileUtil.IMANAGE_DIR, "minutes_71.txt").isFile());
		d.back();

		d.click("addButton").click("linearLayout1");
		d.clickText("agenda.txt");
		int since = AppDriver.requests().size();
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
		org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(300));
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		d.settle();
		assertEquals("Recording too short", Common.toast());
		assertTrue(d.view("audioBttonRange").isShown());

		button.performLongClick();
		org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(3200));
		t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		d.settle();
		assertFalse(rec.findViewById(d.id("audioBttonRange")).isShown());
		assertEquals("3\"", d.<android.widget.TextView>view("talkTvRecorderTime").getText().toString());
		d.click("button2");
		assertEquals(android.app.Activity.RESULT_OK, Common.resultCode(rec));
		assertTrue(Common.result(rec).getStringExtra("filepath").endsWith(".amr"));
	}

	@Test
	public void photoWallOpensThePagerOnTheTappedPhotoAndOnePictureZooms() {
		ArrayList<Attachment> photos = new ArrayList<Attachment>();
		photos.add(attachment(81, "site1.png", "/" + BuildConfig.SERVER_CONTEXT + "/download/punchin/photo1.png"));
		photos.add(attachment(82, "site2.png", "/" + BuildConfig.SERVER_CONTEXT + "/download/punchin/photo2.png"));
		Common.open(d, CommomShowAllAttachmentPhotoWallActivity.class, CommomShowAllAttachmentPhotoWallActivity.ATTACHMENTS, photos);
		d.waitMs(500);
		assertEquals(2, ((android.support.v7.widget.RecyclerView) d.view("rv_photo")).getAdapter().getItemCount());
		d.item("rv_photo", 1);
		CommonShowAttachmentPhotoActivity pager = d.current(CommonShowAttachmentPhotoActivity.class);
		assertEquals(1, ((android.support.v4.view.ViewPager) d.view("viewpager")).getCurrentItem());
		pager.finish();
		d.settle();

		PreviewPictureActivity zoom = Common.open(d, PreviewPictureActivity.class, PreviewPictureActivity.PIC_URL_PATH,
				"download/punchin/photo1.png");
		d.waitMs(1500);
		assertNotNull(((android.widget.ImageView) d.view("imageView1")).getDrawable());
		d.clickText("Back");
		assertTrue(zoom.isFinishing());
	}
}
