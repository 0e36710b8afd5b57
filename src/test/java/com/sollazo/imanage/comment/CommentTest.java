package com.sollazo.imanage.comment;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.sollazo.imanage.activity.ActivityInfoActivity;
import com.sollazo.imanage.activity.ActivityListActivity;
import com.sollazo.imanage.main.MainSteps;
import com.sollazo.imanage.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {
	private final AppDriver d = new AppDriver();

	@Before
	public void server() {
		MainSteps.freshProcess();
		AppDriver.saveServerSetting(AppDriver.startServer());
	}

	@After
	public void close() {
		MainSteps.closeAll(d);
	}

	@Test
	public void commentsOfARecordAndAddingOneWithAnAttachment() throws Exception {
		d.signIn();
		// an activity's comments, as the punch-in icon and the activity row open them
		d.open(ActivityListActivity.class);
		ListView list = MainSteps.firstList(d);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
		d.settle();
		d.current(ActivityInfoActivity.class);
		d.click("id_tv_comment");
		assertTrue(d.texts().containsAll(Arrays.asList("Alice Chen", "Samples were sent on Friday.", "Bob Li", "Customer confirmed receipt.")));

		int since = MainSteps.requests().size();
		d.click("button3");
		d.current(CommentInfoActivity.class);
		assertTrue(MainSteps.sentSince(since, "doShowComment").contains("<ownerId>701</ownerId><ownerType>Job</ownerType>"));
		d.type("et_comment", "Looks good");
		// with a file from the device as attachment
		java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "minutes.txt");
		java.nio.file.Files.write(file.toPath(), "Minutes of the review".getBytes("UTF-8"));
		d.clickText("Add");
		d.current(com.sollazo.imanage.common.activity.FileUploadActivity.class);
		d.click("textinfo1");
		MainSteps.tapRow(d, "File");
		d.clickText("minutes.txt");
		since = MainSteps.requests().size();
		d.click("button2");
		d.current(CommentInfoActivity.class);
		assertTrue(!MainSteps.sentSince(since, "saveAttachment4Mobile").isEmpty());
		assertTrue(d.texts().contains("minutes.txt"));
		since = MainSteps.requests().size();
		// the save bar (the send bar stays hidden unless the comment goes out by mail)
		d.click("saveBar");
		String sent = MainSteps.sentSince(since, "doAddComment");
		assertTrue(sent, sent.contains("<userComment>Looks good</userComment>")
				&& sent.contains("<attachmentOwns"));
		// back on the record, whose comment list is asked for again
		d.current(ActivityInfoActivity.class);
		assertTrue(!MainSteps.sentSince(since, "doShowCommentList").isEmpty());
		assertTrue(d.texts().contains("Looks good"));
		// its row names the signed-in user and the time it was added
		assertTrue(d.texts().contains("Demo User") && d.texts().stream().anyMatch(t -> t.startsWith(java.time.LocalDate.now().toString())));
	}
}
