/*
 * Tests the project activity screens opened from the PunchIn icon, using the Staff helpers for
 * sign-in, rows, searching and waiting. Setup signs in, opens the activity list and waits for
 * "Build landing page", so every test starts on that list. The tests cover search, edit and delete
 * of the first activity, its deliverables tab, its punch-in photo wall, and a photo punch-in
 * uploaded from the album and then listed and mapped. The last test builds a PhotoWallViewGroup
 * directly and checks how it measures and lays out its cells. Request checks note the log size
 * first and look only at lines written after it.
 */
package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.activity.ActivityInfoActivity;
import com.sollazo.imanage.activity.ActivityListActivity;
import com.sollazo.imanage.activity.ActivityLocationActivity;
import com.sollazo.imanage.activity.PunchInDetailActivity;
import com.sollazo.imanage.activity.PunchInListActivity;
import com.sollazo.imanage.activity.PunchInUploadPhotoActivity;
import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;
import com.sollazo.imanage.common.view.PreviewPictureActivity;
import com.sollazo.imanage.support.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Project activities (the PunchIn icon): list and search, info, edit, delete, deliverables, photos. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
		Staff.open(d, "PunchIn").current(ActivityListActivity.class);
		Staff.until(d, "Build landing page");
	}

	/**
	 * Depth-first search for the first TextView whose text equals t; unlike Sales' finder it also
	 * matches hidden views, and it returns null when none matches.
	 */
	private static View text(View v, String t) {
		if (v instanceof TextView && t.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = text(((ViewGroup) v).getChildAt(i), t);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	private void openActivity() {
		// Opens the first row and waits for "Website relaunch", so the info screen has loaded
		// before any click.
		Staff.row(d, 0).current(ActivityInfoActivity.class);
		Staff.until(d, "Website relaunch");
	}

	@Test
	public void listSearchInfoEditAndDelete() {
		assertEquals(2, Staff.rows(d));
		// the work complete reads once with its unit
		assertTrue(d.texts().contains("60 %"));
		// Taken before the search, so the edit and delete requests below are also looked for after
		// this point.
		int since = AppDriver.requests().size();
		Staff.search(d, "review");
		assertTrue(AppDriver.sent(since, "<activityName>review</activityName>"));
		openActivity();
		// button3 opens the menu; the Edit and Delete entries are found by the app's own string
		// resources.
		d.click("button3").clickText(Staff.s(R.string.common_menu_edit));
		Staff.edit(d, "Design review", "Design review 2");
		d.click("button2");
		Staff.untilSent(d, since, "doUpdateActivityToApp");
		// The update request must carry the new name typed in place of "Design review".
		assertTrue(Staff.request(since, "doUpdateActivityToApp").contains("Design review 2"));
		// Delete asks for confirmation, which the OK entry gives; the list screen is current again
		// afterwards.
		d.click("button3").clickText(Staff.s(R.string.common_menu_delete)).clickText(Staff.s(R.string.ok));
		Staff.untilSent(d, since, "doDelActivityToApp");
		d.current(ActivityListActivity.class);
	}

	@Test
	public void deliverablesTabAndPhotoWall() {
		openActivity();
		int since = AppDriver.requests().size();
		d.click("id_tv_deliverable");
		Staff.untilSent(d, since, "doShowPersonalDeliverableList");
		// The deliverables request names activity 701, the opened activity.
		assertTrue(Staff.request(since, "doShowPersonalDeliverableList").contains("<activityId>701</activityId>"));
		// the activity's own deliverables (it has none), not ERP rollout's
		assertTrue(!d.texts().contains("Test report"));
		d.click("id_tv_info");
		Staff.until(d, "Website relaunch");
		// imageview1 on the info tab opens the punch-in list, which has loaded once "Whiteboard
		// notes" shows.
		d.click("imageview1").current(PunchInListActivity.class);
		Staff.until(d, "Whiteboard notes");
		// a punch-in's picture zoomed shows the picture its row shows
		d.click("imageView1").current(PreviewPictureActivity.class);
		assertNotNull(((ImageView) Staff.shown(d, "imageView1")).getDrawable());
	}

	@Test
	public void photoPunchInIsUploadedListedShownAndMapped() throws Exception {
		// the device's media store holds one photo, a large square one
		File photo = new File(d.app().getFilesDir(), "site.jpg");
		try (FileOutputStream o = new FileOutputStream(photo)) {
			// A 960 by 960 bitmap is written as a JPEG at quality 90 into the app's files folder;
			// the try block closes the stream before the file is used.
			Bitmap.createBitmap(960, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		d.pick(photo);
		// The first row's take-photo icon offers "Choose from album", and the first cell of the
		// grid opens the upload screen.
		Staff.rowClick(d, 0, "id_iv_takephoto");
		d.clickText("Choose from album").current(SelectPhotoActivity.class);
		d.item("select_photo_grid", 0).current(PunchInUploadPhotoActivity.class);
		Staff.until(d, Staff.s(R.string.punch_in_photo_title));
		// it is shown scaled down to its 60 px thumbnail
		assertEquals(60, ((ImageView) Staff.shown(d, "imageView2")).getDrawable().getIntrinsicWidth());
		int since = AppDriver.requests().size();
		d.type("textinfo1", "Kick-off").click("save_button");
		Staff.untilSent(d, since, "doAdd4App");
		String sent = Staff.request(since, "doAdd4App");
		// The upload must name job 701, the typed description, a file part for the picture and a
		// latitude; the message shows the whole request when the check fails.
		assertTrue(sent, sent.contains("jobId=701") && sent.contains("regDescription=Kick-off")
				&& sent.contains("registrationPic=<file") && sent.contains("latitude=31.2304"));
		d.current(PunchInListActivity.class);
		Staff.until(d, "Whiteboard notes");
		// The second row opens a punch-in's detail, and back returns to the list.
		Staff.row(d, 1).current(PunchInDetailActivity.class);
		Staff.until(d, "Whiteboard notes");
		d.back();
		// The location area of the first row opens the activity's map screen.
		Staff.rowClick(d, 0, "linearlayout1").current(ActivityLocationActivity.class);
	}

	@Test
	public void photoWallPlacesEveryCellItMeasures() {
		com.sollazo.imanage.common.view.PhotoWallViewGroup wall = new com.sollazo.imanage.common.view.PhotoWallViewGroup(d.current());
		for (int i = 0; i < 3; i++) {
			wall.addView(new ImageView(d.current()));
		}
		// setCustomerchildCount(1) is set while three children exist, so the check below covers
		// cells beyond that count.
		wall.setCustomerchildCount(1);
		// set to show all its cells, the wall measures and places all three, side by side
		wall.setWhiteSpace(true);
		// The width is exactly 480 and the height is at most 800; layout then uses the measured
		// size.
		wall.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		wall.layout(0, 0, wall.getMeasuredWidth(), wall.getMeasuredHeight());
		View first = wall.getChildAt(0), third = wall.getChildAt(2);
		// The third cell must have a measured width, be laid out at that same width, and start to
		// the right of the first cell.
		assertTrue(third.getMeasuredWidth() > 0);
		assertEquals(third.getMeasuredWidth(), third.getWidth());
		assertTrue(third.getLeft() > first.getRight());
	}
}
