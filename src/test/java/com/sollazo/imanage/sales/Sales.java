package com.sollazo.imanage.sales;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.support.AppDriver;

import org.junit.rules.TestWatcher;
import org.junit.runner.Description;

import java.util.List;

/** The sales tests' shared steps: sign in, tap a module icon, read and fill form rows, see requests. */
final class Sales {

	private Sales() {
	}

	/**
	 * A freshly installed app, with its server setting pointing at the stub server. The app's
	 * database helper (a static of MainApplication) and the *Process singletons holding it outlive
	 * a test in this JVM, so the database an earlier test filled is emptied, as a new install has
	 * it (the schema scripts insert no rows).
	 */
	static void newDevice() {
		SQLiteDatabase db = MainApplication.getInstance().getDbHelper().getWritableDatabase();
		Cursor c = db.rawQuery("select name from sqlite_master where type = 'table' and name not like 'sqlite_%'"
				+ " and name <> 'android_metadata'", null);
		while (c.moveToNext()) {
			db.execSQL("delete from `" + c.getString(0) + "`");
		}
		c.close();
		AppDriver.saveServerSetting(AppDriver.startServer());
	}

	/** Signs in as demo and taps the home icon of the module key. */
	static AppDriver openIcon(AppDriver d, String moduleKey) {
		d.signIn();
		return tapIcon(d, moduleKey);
	}

	/** Signs in as another user of the stand-in (accounts.properties) and taps the module's icon. */
	static AppDriver openIcon(AppDriver d, String user, String password, String moduleKey) {
		d.launch().signIn(user, password);
		return tapIcon(d, moduleKey);
	}

	static AppDriver tapIcon(AppDriver d, String moduleKey) {
		return d.module(moduleKey);
	}

	/** Starts a screen from the current one with the given intent, as the app's code does. */
	static AppDriver start(AppDriver d, Intent i) {
		d.current().startActivity(i);
		return d.settle();
	}

	/** Prints the screen when a test fails. */
	static TestWatcher screenOnFailure(final AppDriver d) {
		return new TestWatcher() {
			@Override
			protected void failed(Throwable e, Description description) {
				try {
					System.out.println(d.show());
				} catch (RuntimeException ignored) {
					// no screen to show
				}
			}
		};
	}

	/** Rows of a list on the current screen. */
	static int rows(AppDriver d, String listId) {
		View v = d.view(listId);
		if (v instanceof AdapterView) {
			return ((AdapterView<?>) v).getAdapter() == null ? 0 : ((AdapterView<?>) v).getAdapter().getCount();
		}
		android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) v;
		return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
	}

	/** Taps the button reading text (not a title or label with the same words). */
	static AppDriver button(AppDriver d, String text) {
		return d.button(text);
	}

	/** Taps the list row showing text, as a finger on that row does. */
	static AppDriver pick(AppDriver d, String text) {
		return d.row(text);
	}

	/** The first edit field in the row whose label reads label. */
	static EditText field(AppDriver d, String label) {
		return d.field(label);
	}

	/** Taps the value of the form row whose label reads label (a picker, a date or a switch). */
	static AppDriver tapField(AppDriver d, String label) {
		return d.tapField(label);
	}

	/** The text a form row shows as its value (a picker's choice), next to its label. */
	static String fieldText(AppDriver d, String label) {
		View l = find(d.current().getWindow().getDecorView(), label);
		assertTrue("no field " + label, l != null);
		for (View p = l; p.getParent() instanceof ViewGroup; p = (View) p.getParent()) {
			View v = ((ViewGroup) p.getParent()).findViewById(d.id("textView1"));
			if (v instanceof TextView && v.isShown()) {
				return ((TextView) v).getText().toString();
			}
		}
		throw new AssertionError("no value by " + label);
	}

	static AppDriver fill(AppDriver d, String label, String text) {
		return d.field(label, text);
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = find(((ViewGroup) v).getChildAt(i), text);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/** The words of the last toast shown (the app's own toasts carry their text in a view). */
	static String toast() {
		return AppDriver.toast();
	}

	/** The stub server's log lines so far. */
	static List<String> requests() {
		return AppDriver.requests();
	}

	/** The number of requests so far, to look at the ones sent after it. */
	static int mark() {
		return requests().size();
	}

	/** True when a request sent after mark has a log line containing part. */
	static boolean sentSince(int mark, String part) {
		return AppDriver.sent(mark, part);
	}

	/** Number of requests after mark whose log line contains part. */
	static int countSince(int mark, String part) {
		List<String> all = requests();
		int n = 0;
		for (int i = mark; i < all.size(); i++) {
			if (all.get(i).contains(part)) {
				n++;
			}
		}
		return n;
	}
}
