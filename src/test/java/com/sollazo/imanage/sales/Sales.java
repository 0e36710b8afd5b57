package com.sollazo.imanage.sales;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.framework.icon.BaseIconManager;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.main.home.fragment.MainHomeFragment;
import com.sollazo.imanage.support.AppDriver;

import org.junit.rules.TestWatcher;
import org.junit.runner.Description;

import java.util.ArrayList;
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

	/** Signs in as demo and taps the home icon of the module key, through the home screen's own click handler. */
	static AppDriver openIcon(AppDriver d, String moduleKey) {
		d.signIn();
		return tapIcon(d, moduleKey);
	}

	/** Signs in as another user of the stand-in (accounts.properties) and taps the module's icon. */
	static AppDriver openIcon(AppDriver d, String user, String password, String moduleKey) {
		d.launch();
		d.type("username", user);
		d.type("password", password);
		d.click("sign_in_button");
		long end = System.currentTimeMillis() + 30000;
		while (!(d.current() instanceof MainNavigationActivity) && System.currentTimeMillis() < end) {
			d.waitMs(200);
		}
		return tapIcon(d, moduleKey);
	}

	static AppDriver tapIcon(AppDriver d, String moduleKey) {
		MainNavigationActivity main = d.current(MainNavigationActivity.class);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MainHomeFragment) {
				((MainHomeFragment) f).onMenuItemClick(new BaseIconManager(main).getIcon(moduleKey));
			}
		}
		return d.settle();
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
		View b = findButton(d.root(), text);
		if (b == null) {
			b = findButton(d.current().getWindow().getDecorView(), text);
		}
		assertTrue("no button \"" + text + "\" on " + d.current().getClass().getSimpleName(), b != null);
		b.performClick();
		return d.settle();
	}

	private static View findButton(View v, String text) {
		if (v instanceof android.widget.Button && v.isShown() && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = findButton(((ViewGroup) v).getChildAt(i), text);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/** Taps the list row showing text, as a finger on that row does. */
	static AppDriver pick(AppDriver d, String text) {
		View v = find(d.root(), text);
		if (v == null) {
			v = find(d.current().getWindow().getDecorView(), text);
		}
		assertTrue("no row \"" + text + "\" on " + d.current().getClass().getSimpleName(), v != null);
		View row = v;
		while (!(row.getParent() instanceof AdapterView) && row.getParent() instanceof View) {
			row = (View) row.getParent();
		}
		if (!(row.getParent() instanceof AdapterView)) {
			// a list laid out as plain rows: the row takes the tap itself
			return d.clickText(text);
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int p = list.getPositionForView(row);
		list.performItemClick(row, p, list.getItemIdAtPosition(p));
		return d.settle();
	}

	/** The first edit field in the row whose label reads label. */
	static EditText field(AppDriver d, String label) {
		View l = find(d.root(), label);
		if (l == null) {
			l = find(d.current().getWindow().getDecorView(), label);
		}
		assertTrue("no field " + label + " on " + d.current().getClass().getSimpleName(), l != null);
		for (View p = l; p.getParent() instanceof ViewGroup; p = (View) p.getParent()) {
			EditText e = edit((ViewGroup) p.getParent());
			if (e != null) {
				return e;
			}
		}
		throw new AssertionError("no edit field by " + label);
	}

	/** Taps the value of the form row whose label reads label (a picker, a date or a switch). */
	static AppDriver tapField(AppDriver d, String label) {
		View l = find(d.root(), label);
		if (l == null) {
			l = find(d.current().getWindow().getDecorView(), label);
		}
		assertTrue("no field " + label + " on " + d.current().getClass().getSimpleName(), l != null);
		for (View p = l; p.getParent() instanceof ViewGroup; p = (View) p.getParent()) {
			View t = tappable((ViewGroup) p.getParent(), l);
			if (t != null) {
				t.performClick();
				return d.settle();
			}
		}
		throw new AssertionError("nothing to tap by " + label);
	}

	private static View tappable(ViewGroup g, View label) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			if (c != label && c.isShown() && c.hasOnClickListeners()) {
				return c;
			}
			if (c instanceof ViewGroup) {
				View t = tappable((ViewGroup) c, label);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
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
		field(d, label).setText(text);
		return d.settle();
	}

	private static EditText edit(ViewGroup g) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			if (c instanceof EditText && c.isShown()) {
				return (EditText) c;
			}
			if (c instanceof ViewGroup) {
				EditText e = edit((ViewGroup) c);
				if (e != null) {
					return e;
				}
			}
		}
		return null;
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
		android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (t == null) {
			return null;
		}
		String s = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
		if (s != null && !s.isEmpty()) {
			return s;
		}
		StringBuilder sb = new StringBuilder();
		words(t.getView(), sb);
		return sb.toString().trim();
	}

	private static void words(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append(' ');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				words(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** The stub server's log lines so far. */
	@SuppressWarnings("unchecked")
	static List<String> requests() {
		try {
			return (List<String>) Class.forName("StubServer").getMethod("requests").invoke(null);
		} catch (Exception e) {
			return new ArrayList<>();
		}
	}

	/** The number of requests so far, to look at the ones sent after it. */
	static int mark() {
		return requests().size();
	}

	/** True when a request sent after mark has a log line containing part. */
	static boolean sentSince(int mark, String part) {
		List<String> all = requests();
		for (int i = mark; i < all.size(); i++) {
			if (all.get(i).contains(part)) {
				return true;
			}
		}
		return false;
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
