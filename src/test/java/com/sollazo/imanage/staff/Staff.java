package com.sollazo.imanage.staff;

import android.view.View;
import android.widget.ListView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.support.AppDriver;

/** Signs in against the stand-in, opens a staff module as its home icon does, and works its lists. */
final class Staff {

	private Staff() {
	}

	static AppDriver signedIn() {
		return AppDriver.signedIn();
	}

	/** Taps the home icon registered under this module name. */
	static AppDriver open(AppDriver d, String module) {
		return d.module(module);
	}

	/** The device's running-task list reports this activity on top (ActivityManager.getRunningTasks). */
	static void topTask(Class<?> top) {
		AppDriver.onTop(top);
	}

	/** Waits until the screen shows this text (a reply may land after settle() returned). */
	static AppDriver until(AppDriver d, String text) {
		return d.until(text);
	}

	/** Waits until the app has sent a request whose log line holds this text. */
	static AppDriver untilSent(AppDriver d, int since, String text) {
		return d.untilSent(since, text);
	}

	/** The first request since that count whose log line holds this text. */
	static String request(int since, String text) {
		return AppDriver.request(since, text);
	}

	/** Taps tab n of the screen's TabHost. */
	static AppDriver tab(AppDriver d, int n) {
		return d.tab(n);
	}

	/** Types into the form field (an EditText drawn from the server's layout, with no id) now showing this text. */
	static AppDriver edit(AppDriver d, String shown, String text) {
		return d.retype(shown, text);
	}

	/** The first shown view with this id. */
	static View shown(AppDriver d, String idName) {
		return d.view(idName);
	}

	/** Taps the shown button (android.widget.Button) with this text; a title may carry the same words. */
	static AppDriver button(AppDriver d, String text) {
		return d.button(text);
	}

	static String s(int id) {
		return MainApplication.getInstance().getString(id);
	}

	/** The first list shown on the current screen (the module lists are built in code, with no id). */
	static ListView list(AppDriver d) {
		return d.list();
	}

	/** Records in the list, without its pull-down header and load-more footer. */
	static int rows(AppDriver d) {
		return d.rows();
	}

	/** Taps record n of the list. */
	static AppDriver row(AppDriver d, int n) {
		return d.row(n);
	}

	/** Taps the view with this id inside record n of the list (a row's own button). */
	static AppDriver rowClick(AppDriver d, int n, String idName) {
		ListView l = d.list();
		AppDriver.row(l, n + l.getHeaderViewsCount()).findViewById(d.id(idName)).performClick();
		return d.settle();
	}

	/** Types into the list screen's search bar and searches. */
	static AppDriver search(AppDriver d, String text) {
		return d.click("showSearchButton").type("lookupsearchfield", text).click("lookupsearchbutton");
	}
}
