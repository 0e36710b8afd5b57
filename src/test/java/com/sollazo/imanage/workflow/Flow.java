package com.sollazo.imanage.workflow;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.support.AppDriver;

import java.util.List;

/** Signs in against the stand-in, opens a module the way its home icon does, reads what the app sent. */
final class Flow {

	private Flow() {
	}

	static AppDriver signedIn() {
		return AppDriver.signedIn();
	}

	/** Taps the home icon registered under this module name. */
	static AppDriver open(AppDriver d, String module) {
		return d.module(module);
	}

	/** Shows tab n of the current screen's TabHost as a tap on its indicator does (the harness starts an intent tab's activity). */
	static AppDriver tab(AppDriver d, int n) {
		return d.tab(n);
	}

	private static List<String> requests() {
		return AppDriver.requests();
	}

	/** Where the server's request log stands now. */
	static int mark() {
		return AppDriver.mark();
	}

	/** The request sent since the mark whose log line holds every part given. */
	static String sent(int mark, String... parts) {
		List<String> all = requests();
		for (String line : all.subList(mark, all.size())) {
			boolean all4 = true;
			for (String p : parts) {
				all4 &= line.contains(p);
			}
			if (all4) {
				return line;
			}
		}
		throw new AssertionError("not sent: " + String.join(" + ", parts) + "\n" + String.join("\n", all.subList(mark, all.size())));
	}

	/** True when no request since the mark holds this part. */
	static boolean notSent(int mark, String part) {
		List<String> all = requests();
		for (String line : all.subList(mark, all.size())) {
			if (line.contains(part)) {
				return false;
			}
		}
		return true;
	}

	/** Taps row n of the list a screen adds, without an id of its own, into the container with this id. */
	static AppDriver row(AppDriver d, String containerId, int n) {
		return d.item(containerId, n);
	}

	/** Taps the button showing this text (where a title shows the same word). */
	static AppDriver press(AppDriver d, String text) {
		return d.button(text);
	}

	/** Taps the form field whose value area is tagged with this field id (a picker field). */
	static AppDriver tapField(AppDriver d, String fieldId) {
		View v = tagged(d.root(), fieldId);
		assertTrue("no field " + fieldId, v != null);
		v.performClick();
		return d.settle();
	}

	private static View tagged(View v, String tag) {
		if (tag.equals(v.getTag()) && v.hasOnClickListeners() && v.isShown()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View r = tagged(((ViewGroup) v).getChildAt(i), tag);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/** Types into the visible edit box now showing the given text, as a user retyping a field. */
	static AppDriver retype(AppDriver d, String shown, String text) {
		return d.retype(shown, text);
	}
}
