/*
 * Robolectric tests that reach a project's screens through list() and check each step by the
 * current activity, the texts shown, and the requests checked with Flow.mark() and Flow.sent. Web
 * pages are checked by the last URL that Robolectric's WebView shadow recorded. d.js is given
 * "Mobile", a method name and string arguments, and the test then checks where the screen or page
 * went.
 */
package com.sollazo.imanage.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.TextView;

import com.sollazo.imanage.activity.ActivityInfoActivity;
import com.sollazo.imanage.newproject.NewProjectActListActivity;
import com.sollazo.imanage.newproject.NewProjectProInfoActivity;
import com.sollazo.imanage.newproject.NewProjectProListActivity;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.util.Arrays;

/** Projects from their icon: list and status filter, detail tabs, add, update, delete, activities, photo upload. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

	/**
	 * Every test starts here: ProjectModule is opened, and both ERP rollout and Data centre must
	 * be listed before the driver is returned.
	 */
	private static AppDriver list() {
		AppDriver d = Flow.open(Flow.signedIn(), "ProjectModule");
		d.current(NewProjectProListActivity.class);
		assertTrue(d.texts().containsAll(Arrays.asList("ERP rollout", "Data centre")));
		return d;
	}

	@Test
	public void statusFilterAndDetailTabs() {
		AppDriver d = list();
		int m = Flow.mark();
		d.click("titleLayout").clickText("Planned");
		Flow.sent(m, "doListProjectsToApp", "<status>Planned</status>");
		// the planned project alone: Data centre
		Flow.row(d, "frameLayout1", 1);
		d.current(NewProjectProInfoActivity.class);
		// So row 1 after the filter is job 1002, and its P-002 text shows.
		Flow.sent(m, "doShowProjectToApp", "<jobId>1002</jobId>");
		assertTrue(d.texts().contains("P-002"));
		// Each tab from here is checked by the URL or request it causes, all for job 1002: the
		// Gantt page, budget doSyncInfo by ownerId, deliverables, milestones through the same
		// deliverable service with isMilestone true, and comments with ownerType Job.
		d.click("tv_gantt");
		WebView gantt = d.view("web_view");
		assertTrue(Shadows.shadowOf(gantt).getLastLoadedUrl().contains("doShowGanttGraphForH5&jobId=1002"));
		d.click("tv_cost");
		Flow.sent(m, "budget.do?method=doSyncInfo", "<ownerId>1002</ownerId>");
		d.click("tv_deliverable");
		Flow.sent(m, "doShowPersonalDeliverableList", "<projectId>1002</projectId>");
		d.click("tv_milestone");
		Flow.sent(m, "doShowPersonalDeliverableList", "<isMilestone>true</isMilestone>");
		d.click("tv_comment");
		Flow.sent(m, "doShowCommentList", "<ownerType>Job</ownerType>");
	}

	@Test
	public void basicInfoMenuIsBackAfterTheCommentsAndDeliverablesTabs() {
		AppDriver d = list();
		Flow.row(d, "frameLayout1", 1);
		d.current(NewProjectProInfoActivity.class);
		// The basic-info tab is chosen last, after two other tabs; button3's menu must then offer
		// Delete again, which without a filter removes row 1 as 1001.
		d.click("tv_deliverable").click("tv_comment").click("tv_productinfo");
		int m = Flow.mark();
		d.click("button3").clickText("Delete").click("positiveButton");
		Flow.sent(m, "doDelProjectToApp", "1001");
		d.current(NewProjectProListActivity.class);
	}

	@Test
	public void backLeavesEditMode() {
		AppDriver d = list();
		Flow.row(d, "frameLayout1", 1);
		// Edit mode is told by a Save text; back must drop it and stay on
		// NewProjectProInfoActivity rather than leave the screen.
		d.click("button3").clickText("Edit");
		assertTrue(d.texts().contains("Save"));
		d.back().current(NewProjectProInfoActivity.class);
		assertTrue(!d.texts().contains("Save"));
	}

	@Test
	public void updateAndDelete() {
		// no new project from the list: the app keeps its add button (menuButton1) hidden
		AppDriver d = list();
		Flow.row(d, "frameLayout1", 1);
		int m = Flow.mark();
		d.click("button3").clickText("Edit");
		Flow.retype(d, "ERP rollout", "ERP rollout phase 2");
		// Save goes through Flow.press, and the body carries the new name; the later delete is
		// confirmed with positiveButton before doDelProjectToApp with 1001 is checked.
		Flow.press(d, "Save");
		Flow.sent(m, "doUpdateProjectToApp", "ERP rollout phase 2");
		d.click("button3").clickText("Delete").click("positiveButton");
		Flow.sent(m, "doDelProjectToApp", "1001");
		d.current(NewProjectProListActivity.class);
	}

	@Test
	public void aMilestonePickedFromTheRiskPageGoesBackToThatPage() throws Exception {
		AppDriver d = list();
		Flow.row(d, "frameLayout1", 1);
		d.click("tv_risk");
		// With the risk tab open, startMilestoneAndSelect is called with 1001 and an empty second
		// argument; picking Design document and confirming must come back to the info screen.
		d.js("Mobile", "startMilestoneAndSelect", "1001", "");
		d.clickText("Design document").click("confirmButton").current(NewProjectProInfoActivity.class);
		// The choice reaches the risk page as a javascript: URL calling setMilestone with the name
		// followed by |4601.
		WebView risk = d.view("web_view");
		assertTrue(Shadows.shadowOf(risk).getLastLoadedUrl().startsWith("javascript:setMilestone('Design document|4601"));
	}

	@Test
	public void dashboardPageOpensTheRisksTab() throws Exception {
		AppDriver d = list();
		Flow.row(d, "frameLayout1", 1);
		d.click("tv_totalview");
		// GoRisk on the dashboard page loads the risk list (risk.do doShowListForApp) into the
		// same web_view.
		d.js("Mobile", "GoRisk");
		assertTrue(Shadows.shadowOf((WebView) d.view("web_view")).getLastLoadedUrl().contains("risk.do?method=doShowListForApp"));
	}

	@Test
	public void activitiesAndPhotoUpload() throws Exception {
		AppDriver d = list();
		// a photo in the device's gallery
		ContentValues photo = new ContentValues();
		photo.put(MediaStore.Images.Media.DISPLAY_NAME, "site.jpg");
		photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Uri uri = d.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
		// try-with-resources closes the stream, so the 40 by 30 JPEG at quality 90 is whole before
		// the album reads it.
		try (OutputStream out = d.app().getContentResolver().openOutputStream(uri)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		int m = Flow.mark();
		// imageView2 on the list screen opens NewProjectActListActivity, whose
		// doListActivitiesInProjectToApp is checked under the same mark as the upload.
		d.click("imageView2");
		d.current(NewProjectActListActivity.class);
		Flow.sent(m, "doListActivitiesInProjectToApp");
		// the title bar's project button opens the project's window, whose photo icon offers the album
		d.click("button_3").click("imageView1").clickText("Choose from album");
		d.current(SelectPhotoActivity.class);
		// Taking grid item 0 alone brings the activities list back; no confirm button is clicked
		// before doUploadAttachmentToApp is checked.
		d.item("select_photo_grid", 0);
		d.current(NewProjectActListActivity.class);
		Flow.sent(m, "doUploadAttachmentToApp");
	}

	@Test
	public void anActivityRowOpensItsOwnRecordAndComments() {
		AppDriver d = list();
		d.click("imageView2");
		d.current(NewProjectActListActivity.class);
		int m = Flow.mark();
		d.row("Requirements");
		d.current(ActivityInfoActivity.class);
		// its own id, no project's (activities and projects are both jobs, comments are per job)
		Flow.sent(m, "doShowActivityToApp", "<activityId>1701</activityId>");
		assertEquals("Requirements", ((TextView) d.view("title")).getText().toString());
		assertTrue(d.texts().contains("ERP rollout"));
		// The comment tab is waited on by the activity's own comment text; the two other texts
		// must be absent from it.
		d.click("id_tv_comment");
		d.until("Requirements signed off by the key users.");
		assertFalse(d.texts().contains("Kick-off held with the key users."));
		assertFalse(d.texts().contains("Rack layout agreed with the vendor."));
	}

	@Test
	public void ganttLinkOffTheServerOpensInTheBrowser() {
		AppDriver d = list();
		Flow.row(d, "frameLayout1", 1);
		d.current(NewProjectProInfoActivity.class);
		d.click("tv_gantt");
		WebView gantt = d.view("web_view");
		String chart = Shadows.shadowOf(gantt).getLastLoadedUrl();
		// the user follows a link on the chart to another site: the browser opens it, the chart stays
		assertTrue(Shadows.shadowOf(gantt).getWebViewClient().shouldOverrideUrlLoading(gantt, "https://www.example.com/help"));
		assertEquals(chart, Shadows.shadowOf(gantt).getLastLoadedUrl());
		android.content.Intent browser = Shadows.shadowOf(d.current()).peekNextStartedActivity();
		assertEquals(android.content.Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.example.com/help", browser.getDataString());
		d.settle().current(NewProjectProInfoActivity.class);
		// a link to the server's own page loads in the web view
		String own = chart + "&view=week";
		// The own-server link, the chart URL plus &view=week, also returns true, yet the client
		// loads it into the same web view itself, as the last URL shows.
		assertTrue(Shadows.shadowOf(gantt).getWebViewClient().shouldOverrideUrlLoading(gantt, own));
		assertEquals(own, Shadows.shadowOf(gantt).getLastLoadedUrl());
	}
}
