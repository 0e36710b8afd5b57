/*
 * Runs the survey and course modules, each opened from its home icon inside the test. One test
 * answers a survey and checks each answer value that is sent. Another reads a course's detail and
 * feedback and edits the participant count. A third calls the list's load-more directly and checks
 * the page number asked for.
 */
package com.sollazo.imanage.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sollazo.imanage.coursemanagment.CourseDetailInfoActivity;
import com.sollazo.imanage.coursemanagment.CourseFeedbackInfoActivity;
import com.sollazo.imanage.coursemanagment.CourseFeedbackInfoEditActivity;
import com.sollazo.imanage.coursemanagment.CourseListActivity;
import com.sollazo.imanage.support.AppDriver;
import com.sollazo.imanage.survey.SurveyListActivity;
import com.sollazo.imanage.survey.SurveyPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Surveys (list, answer one) and courses (list, detail, feedback view and edit). */
@RunWith(RobolectricTestRunner.class)
public class SurveyCourseTest {
	/**
	 * Set by signIn before each test.
	 */
	private AppDriver d;

	@Before
	public void signIn() {
		d = Staff.signedIn();
	}

	@Test
	public void surveyIsAnswered() {
		Staff.open(d, "RealityCheck").current(SurveyListActivity.class);
		Staff.until(d, "Training feedback");
		assertEquals(2, Staff.rows(d));
		Staff.row(d, 0).current(SurveyPageActivity.class);
		// Waits for the last question so the whole form is laid out before answering.
		Staff.until(d, "3. Which benefits do you use?");
		// the yes/no question has no items of its own: Yes answers "true"
		d.clickText("Satisfied").clickText("Gym").clickText("Yes");
		// editview1 takes 3; the empty field found next takes the free-text answer.
		d.type("editview1", "3");
		Staff.edit(d, "", "More remote days");
		int since = AppDriver.requests().size();
		d.clickText(Staff.s(com.sollazo.imanage.R.string.save));
		Staff.untilSent(d, since, "syncSaveAnswer");
		String sent = Staff.request(since, "syncSaveAnswer");
		// A multiple-choice answer lists each picked item followed by a comma. Picking only Gym
		// therefore sends Gym, with a trailing comma.
		assertTrue(sent, sent.contains("<surveyId>51</surveyId>") && sent.contains("<answerValue>Satisfied</answerValue>")
				&& sent.contains("<answerValue>More remote days</answerValue>") && sent.contains("<answerValue>Gym,</answerValue>")
				&& sent.contains("<answerValue>true</answerValue>"));
		// After the save the app returns to the survey list.
		d.current(SurveyListActivity.class);
	}

	@Test
	public void courseDetailAndFeedback() {
		Staff.open(d, "CourseManager").current(CourseListActivity.class);
		Staff.until(d, "Sales workshop");
		assertEquals(2, Staff.rows(d));
		Staff.row(d, 0).current(CourseDetailInfoActivity.class);
		Staff.until(d, "Flight MU5101 on 2024-05-19");
		// button4 opens the course's feedback, and button3 there opens it for editing.
		d.click("button4").current(CourseFeedbackInfoActivity.class);
		Staff.until(d, "Training went well.");
		d.click("button3").current(CourseFeedbackInfoEditActivity.class);
		int since = AppDriver.requests().size();
		// textinfo1 holds the participant count, sent below as participateNumber.
		d.type("textinfo1", "30");
		// Goes through Staff.button so only a real Button labelled Save is tapped, not a title
		// with the same word.
		Staff.button(d, Staff.s(com.sollazo.imanage.R.string.save));
		Staff.untilSent(d, since, "doUpdateCourseFeedbackFromApp");
		assertTrue(Staff.request(since, "doUpdateCourseFeedbackFromApp").contains("<participateNumber>30</participateNumber>"));
		d.current(CourseFeedbackInfoActivity.class);
		Staff.until(d, "Training went well.");
	}

	@Test
	public void surveysLoadedMoreAskForTheNextPage() {
		// current returns the typed activity, so onLoadMore can be called on it.
		SurveyListActivity surveys = Staff.open(d, "RealityCheck").current(SurveyListActivity.class);
		Staff.until(d, "Training feedback");
		// Counting from 0 finds the first list request, which asks for page 0.
		assertTrue(Staff.request(0, "syncListSurvey").contains("<reqPageNo>0</reqPageNo>"));
		int since = AppDriver.requests().size();
		// what the list's pull-up calls
		surveys.onLoadMore();
		Staff.untilSent(d, since, "syncListSurvey");
		assertTrue(Staff.request(since, "syncListSurvey").contains("<reqPageNo>1</reqPageNo>"));
	}
}
