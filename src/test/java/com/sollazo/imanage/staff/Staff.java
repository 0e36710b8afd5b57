package com.sollazo.imanage.staff;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import com.sollazo.framework.icon.BaseIconManager;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.main.home.fragment.MainHomeFragment;
import com.sollazo.imanage.support.AppDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

/** Signs in against the stand-in, opens a staff module as its home icon does, and works its lists. */
final class Staff {

	private Staff() {
	}

	static AppDriver signedIn() {
		AppDriver.saveServerSetting(AppDriver.startServer());
		return new AppDriver().signIn();
	}

	/** Taps the home icon registered under this module name. */
	static AppDriver open(AppDriver d, String module) {
		MainNavigationActivity main = d.current(MainNavigationActivity.class);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof MainHomeFragment) {
				((MainHomeFragment) f).onMenuItemClick(new BaseIconManager(main).getIcon(module));
				return d.settle();
			}
		}
		throw new AssertionError("no home tab");
	}

	/** The device's running-task list reports this activity on top (ActivityManager.getRunningTasks). */
	static void topTask(Class<?> top) {
		ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
		t.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), top);
		Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(t));
	}

	/**
	 * Waits until the screen shows this text: the app's requests run on plain threads the driver
	 * cannot see, so a slow reply may land after settle() has returned.
	 */
	static AppDriver until(AppDriver d, String text) {
		long end = System.currentTimeMillis() + 15000;
		while (!d.texts().contains(text) && System.currentTimeMillis() < end) {
			d.waitMs(100);
		}
		if (!d.texts().contains(text)) {
			throw new AssertionError("no \"" + text + "\" on\n" + d.show());
		}
		return d;
	}

	/** Waits until the app has sent a request whose log line holds this text. */
	static AppDriver untilSent(AppDriver d, int since, String text) {
		long end = System.currentTimeMillis() + 15000;
		while (!AppDriver.sent(since, text) && System.currentTimeMillis() < end) {
			d.waitMs(100);
		}
		if (!AppDriver.sent(since, text)) {
			throw new AssertionError("not sent: " + text);
		}
		return d.settle();
	}

	/** The first request since that count whose log line holds this text. */
	static String request(int since, String text) {
		java.util.List<String> r = AppDriver.requests();
		for (int i = since; i < r.size(); i++) {
			if (r.get(i).contains(text)) {
				return r.get(i);
			}
		}
		throw new AssertionError("not sent: " + text);
	}

	/** Taps tab n of the screen's TabHost (the test shadow of TabHost keeps its indicators unclickable). */
	static AppDriver tab(AppDriver d, int n) {
		((TabHost) d.view("tabhost")).setCurrentTab(n);
		return d.settle();
	}

	/** Types into the form field (an EditText drawn from the server's layout, with no id) now showing this text. */
	static AppDriver edit(AppDriver d, String shown, String text) {
		EditText e = editText(d.current().getWindow().getDecorView(), shown);
		if (e == null) {
			throw new AssertionError("no field showing \"" + shown + "\"");
		}
		e.setText(text);
		return d.settle();
	}

	private static EditText editText(View v, String shown) {
		if (v instanceof EditText && v.isShown() && shown.contentEquals(((EditText) v).getText())) {
			return (EditText) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = editText(((ViewGroup) v).getChildAt(i), shown);
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}

	/** The first shown view with this id (AppDriver.view may give a hidden one of a repeated row). */
	static View shown(AppDriver d, String idName) {
		View v = shown(d.current().getWindow().getDecorView(), d.id(idName));
		if (v == null) {
			throw new AssertionError("no shown " + idName);
		}
		return v;
	}

	private static View shown(View v, int id) {
		if (!v.isShown()) {
			return null;
		}
		if (v.getId() == id) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = shown(((ViewGroup) v).getChildAt(i), id);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/**
	 * Opens tab n of an ActivityGroup's TabHost the way the group's LocalActivityManager does: the
	 * activity the tab's own intent names runs with the group as its parent (the test shadow of
	 * TabHost records a tab's intent but starts nothing).
	 */
	static AppDriver embedTab(AppDriver d, String tabHostId, int n) {
		final Activity host = d.current();
		TabHost th = d.view(tabHostId);
		th.setCurrentTab(n);
		Intent i = Shadows.shadowOf(Shadows.shadowOf(th).getCurrentTabSpec()).getContentAsIntent();
		final Application app = RuntimeEnvironment.getApplication();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityPreCreated(Activity a, Bundle b) {
				if (a != host) {
					Shadows.shadowOf(a).setParent(host);
					app.unregisterActivityLifecycleCallbacks(this);
				}
			}

			@Override
			public void onActivityCreated(Activity a, Bundle b) {
			}

			@Override
			public void onActivityStarted(Activity a) {
			}

			@Override
			public void onActivityResumed(Activity a) {
			}

			@Override
			public void onActivityPaused(Activity a) {
			}

			@Override
			public void onActivityStopped(Activity a) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle b) {
			}

			@Override
			public void onActivityDestroyed(Activity a) {
			}
		});
		return d.launch(i);
	}

	/** Taps the shown button (android.widget.Button) with this text; a title may carry the same words. */
	static AppDriver button(AppDriver d, String text) {
		View b = button(d.current().getWindow().getDecorView(), text);
		if (b == null) {
			throw new AssertionError("no button \"" + text + "\"");
		}
		b.performClick();
		return d.settle();
	}

	private static View button(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof android.widget.Button && text.contentEquals(((android.widget.Button) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = button(((ViewGroup) v).getChildAt(i), text);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	static String s(int id) {
		return MainApplication.getInstance().getString(id);
	}

	/** The first list shown on the current screen (the module lists are built in code, with no id). */
	static ListView list(AppDriver d) {
		ListView l = find(d.current().getWindow().getDecorView());
		if (l == null) {
			throw new AssertionError("no list on " + d.current().getClass().getSimpleName());
		}
		return l;
	}

	private static ListView find(View v) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = find(((ViewGroup) v).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/** Records in the list, without its pull-down header and load-more footer. */
	static int rows(AppDriver d) {
		ListView l = list(d);
		return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	/** Taps record n of the list. */
	static AppDriver row(AppDriver d, int n) {
		ListView l = list(d);
		int p = n + l.getHeaderViewsCount();
		ListAdapter a = l.getAdapter();
		l.performItemClick(a.getView(p, null, l), p, a.getItemId(p));
		return d.settle();
	}

	/** Taps the view with this id inside record n of the list (a row's own button). */
	static AppDriver rowClick(AppDriver d, int n, String idName) {
		ListView l = list(d);
		int p = n + l.getHeaderViewsCount();
		View row = l.getAdapter().getView(p, null, l);
		row.findViewById(d.id(idName)).performClick();
		return d.settle();
	}

	/** Types into the list screen's search bar and searches. */
	static AppDriver search(AppDriver d, String text) {
		return d.click("showSearchButton").type("lookupsearchfield", text).click("lookupsearchbutton");
	}
}
