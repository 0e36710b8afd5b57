package com.sollazo.imanage.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.support.AppDriver;

import java.util.ArrayList;
import java.util.List;

/** Steps of the main screen shared by this part's tests: sign in as a given user, tabs, home list, stub log. */
public final class MainSteps {
	private MainSteps() {
	}

	/** Signs in from the launcher as the given stand-in user and lands on the main screen. */
	public static void signIn(AppDriver d, String user, String password) {
		d.launch().signIn(user, password);
	}

	/**
	 * A new process on the device: the view-model factory the architecture library keeps in a static
	 * field still holds the application of the previous test, so view models would read its
	 * preferences and account.
	 */
	public static void freshProcess() {
		org.robolectric.util.ReflectionHelpers.setStaticField(
				android.arch.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
	}

	/** Closes every screen the test opened, so nothing of it keeps listening in the next test. */
	public static void closeAll(AppDriver d) {
		d.closeAll();
	}

	/** Taps the bottom tab showing this title. */
	public static void tab(AppDriver d, String title) {
		d.clickText(title);
	}

	/** The titles of the bottom tabs, in order. */
	public static List<String> tabTitles(AppDriver d) {
		List<String> out = new ArrayList<>();
		texts(d.view("view_tab"), out);
		return out;
	}

	/** The home page's icon list (a RecyclerView the fragment puts into info_layout). */
	public static RecyclerView homeList(AppDriver d) {
		RecyclerView r = (RecyclerView) ((ViewGroup) d.view("info_layout")).getChildAt(0);
		AppDriver.layout(d.current().getWindow().getDecorView());
		return r;
	}

	/** Lets the app's delayed work fall due (the main looper's clock moves on by ms), then settles. */
	public static void later(AppDriver d, long ms) {
		d.later(ms);
	}

	/** The first list shown on the current screen (lists the screens build in code have no id). */
	public static android.widget.ListView firstList(AppDriver d) {
		return d.list();
	}

	/** The text box of the form field labelled with this text. */
	public static android.widget.EditText editorAfter(AppDriver d, String label) {
		return d.field(label);
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T first(View v, Class<T> type) {
		if (type.isInstance(v) && v.isShown()) {
			return (T) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T r = first(((ViewGroup) v).getChildAt(i), type);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/** Turns the device's network on or off (what NetWorkUtil.isNetWorkConnected sees). */
	public static void network(AppDriver d, boolean on) {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) d.app()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				on ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
				android.net.ConnectivityManager.TYPE_WIFI, 0, true,
				on ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED));
	}

	/** The first column of each row a query of the app's database gives. */
	public static List<String> column(String sql, String... args) {
		List<String> out = new ArrayList<>();
		android.database.Cursor c = new com.sollazo.framework.process.ImanageProcess().executeQuerySql(sql, args);
		while (c.moveToNext()) {
			out.add(c.getString(0));
		}
		c.close();
		return out;
	}

	/** Taps the row of the shown list that holds this text. */
	public static void tapRow(AppDriver d, String text) {
		d.row(text);
	}

	/** The switch in the list row that shows this title. */
	public static View switchOf(AppDriver d, String title) {
		View v = find(d.root(), title);
		android.widget.CompoundButton b = null;
		while (v != null && (b = first(v, android.widget.CompoundButton.class)) == null) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		if (b == null) {
			throw new AssertionError("no switch for " + title);
		}
		return b;
	}

	/** The requests the stub server has answered so far (one line each). */
	public static List<String> requests() {
		return new ArrayList<>(AppDriver.requests());
	}

	/** The last request answered after the first `since` ones that contains this text, or "" if none. */
	public static String sentSince(int since, String text) {
		List<String> all = requests();
		for (int i = all.size() - 1; i >= since; i--) {
			if (all.get(i).contains(text)) {
				return all.get(i);
			}
		}
		return "";
	}

	/** How many answered requests contain this text. */
	public static int count(String text) {
		int n = 0;
		for (String r : requests()) {
			if (r.contains(text)) {
				n++;
			}
		}
		return n;
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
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

	private static void texts(View v, List<String> out) {
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
