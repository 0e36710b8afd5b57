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
		d.launch();
		d.type("username", user);
		d.type("password", password);
		d.click("sign_in_button");
		long end = System.currentTimeMillis() + 30000;
		while (!(d.current() instanceof MainNavigationActivity) && System.currentTimeMillis() < end) {
			d.waitMs(200);
		}
		d.current(MainNavigationActivity.class);
	}

	/** Taps the bottom tab showing this title. */
	public static void tab(AppDriver d, String title) {
		View v = find(d.view("view_tab"), title);
		if (v == null) {
			throw new AssertionError("no tab " + title);
		}
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
		d.settle();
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
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
		d.settle();
	}

	/** The requests the stub server has answered so far (one line each). */
	@SuppressWarnings("unchecked")
	public static List<String> requests() {
		try {
			return new ArrayList<>((List<String>) Class.forName("StubServer").getMethod("requests").invoke(null));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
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
