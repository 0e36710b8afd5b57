package com.sollazo.imanage.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.sollazo.imanage.support.AppDriver;

/** Signs in against the stand-in and opens the shared screens with the extras their callers put. */
final class Common {

	private Common() {
	}

	static AppDriver signedIn() {
		return AppDriver.signedIn();
	}

	/** Starts a screen from the current one as its caller does (extras in pairs: key, value). */
	static <T extends Activity> T open(AppDriver d, Class<T> cls, Object... extras) {
		Intent i = new Intent(d.current(), cls);
		for (int k = 0; k + 1 < extras.length; k += 2) {
			Object v = extras[k + 1];
			if (v instanceof Boolean) {
				i.putExtra((String) extras[k], (Boolean) v);
			} else if (v instanceof Integer) {
				i.putExtra((String) extras[k], (Integer) v);
			} else if (v instanceof String[]) {
				i.putExtra((String) extras[k], (String[]) v);
			} else if (v instanceof java.io.Serializable) {
				i.putExtra((String) extras[k], (java.io.Serializable) v);
			}
		}
		d.current().startActivityForResult(i, 1);
		d.settle();
		return d.current(cls);
	}

	static int resultCode(Activity a) {
		return shadowOf(a).getResultCode();
	}

	static Intent result(Activity a) {
		return shadowOf(a).getResultIntent();
	}

	/** Clicks the view with this id inside the shown list row that holds the text. */
	static AppDriver clickInRow(AppDriver d, String text, String idName) {
		android.view.View root = d.current().getWindow().getDecorView();
		AppDriver.layout(root);
		android.view.View row = row(root, text);
		if (row == null) {
			throw new AssertionError("no row \"" + text + "\"");
		}
		row.findViewById(d.id(idName)).performClick();
		return d.settle();
	}

	private static android.view.View row(android.view.View v, String text) {
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				android.view.View c = g.getChildAt(i);
				if (g instanceof AdapterView && has(c, text)) {
					return c;
				}
				android.view.View r = row(c, text);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	private static boolean has(android.view.View v, String text) {
		if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
			return true;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				if (has(((android.view.ViewGroup) v).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Taps the row of a list (in a dialog, popup or the screen) that shows this text. */
	static AppDriver tapRow(AppDriver d, String text) {
		return d.row(text);
	}

	/** The first list shown on the screen (lists built in code carry no id). */
	static android.widget.ListView list(AppDriver d) {
		return first(d.current().getWindow().getDecorView(), android.widget.ListView.class);
	}

	@SuppressWarnings("unchecked")
	static <V extends android.view.View> V first(android.view.View v, Class<V> cls) {
		if (cls.isInstance(v) && v.isShown()) {
			return (V) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				V r = first(((android.view.ViewGroup) v).getChildAt(i), cls);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/** A file on the device's shared storage, as the user has it before picking it. */
	static java.io.File deviceFile(String name, String text) throws Exception {
		java.io.File f = new java.io.File(android.os.Environment.getExternalStorageDirectory(), name);
		f.getParentFile().mkdirs();
		java.nio.file.Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	/** The text of the latest toast (the app's toasts carry their own view). */
	static String toast() {
		return AppDriver.toast();
	}

	/** Reports this screen as the top of the running task, as the device does while it is shown. */
	static void onTop(AppDriver d, Class<? extends Activity> cls) {
		AppDriver.onTop(cls);
	}

	/** Data rows of a list (header and footer rows left out). */
	static int rows(AppDriver d, String listId) {
		AdapterView<?> v = d.view(listId);
		Adapter a = v.getAdapter();
		int n = a.getCount();
		if (v instanceof android.widget.ListView) {
			android.widget.ListView l = (android.widget.ListView) v;
			n -= l.getHeaderViewsCount() + l.getFooterViewsCount();
		}
		return n;
	}
}
