package com.sollazo.imanage.supply;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.framework.icon.BaseIconManager;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.main.home.fragment.MainHomeFragment;
import com.sollazo.imanage.support.AppDriver;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Signs in against the stand-in, opens a purchasing or stock module as its home icon does, and works its lists. */
final class Supply {

	private Supply() {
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

	static String s(int id, Object... args) {
		return MainApplication.getInstance().getString(id, args);
	}

	/** The first list shown on the current screen. */
	static ListView list(AppDriver d) {
		ListView l = find(d.root());
		if (l == null) {
			l = find(d.current().getWindow().getDecorView());
		}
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

	/** The first text field shown after the label with this text (a form field's input). */
	static EditText field(AppDriver d, String label) {
		List<View> all = new ArrayList<>();
		flat(d.root(), all);
		boolean seen = false;
		for (View v : all) {
			if (v instanceof EditText && seen) {
				return (EditText) v;
			}
			if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
				seen = true;
			}
		}
		throw new AssertionError("no field " + label + " on " + d.current().getClass().getSimpleName());
	}

	/** True when the screen, its dialog or its toast shows this text. */
	static boolean shows(AppDriver d, String text) {
		return String.join("|", d.texts()).contains(text) || text.equals(toast(d));
	}

	/** The text of the latest toast, plain or in the app's own toast view. */
	static String toast(AppDriver d) {
		android.widget.Toast t = ShadowToast.getLatestToast();
		View v = t == null ? null : t.getView();
		TextView tv = v == null ? null : (TextView) v.findViewById(d.id("toast_tv"));
		return tv != null ? tv.getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	/** Closes the message dialog on screen. */
	static AppDriver dismiss(AppDriver d) {
		ShadowDialog.getLatestDialog().dismiss();
		return d.settle();
	}

	/** Taps a form field's value (a picker or a special field), the first clickable view after its label. */
	static AppDriver tapField(AppDriver d, String label) {
		List<View> all = new ArrayList<>();
		flat(d.root(), all);
		boolean seen = false;
		for (View v : all) {
			if (seen && v.isClickable()) {
				v.performClick();
				return d.settle();
			}
			if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
				seen = true;
			}
		}
		throw new AssertionError("no field " + label + " on " + d.current().getClass().getSimpleName());
	}

	/** Taps an entry of the popup menu the title bar's menu button opened. */
	static AppDriver menu(AppDriver d, String button, String entry) {
		return d.click(button).clickText(entry);
	}

	/** Every shown view with this id, in screen order (a form's repeated cells). */
	static List<View> all(AppDriver d, String idName) {
		List<View> all = new ArrayList<>();
		flat(d.root(), all);
		List<View> out = new ArrayList<>();
		for (View v : all) {
			if (v.getId() == d.id(idName)) {
				out.add(v);
			}
		}
		return out;
	}

	private static void flat(View v, List<View> out) {
		if (!v.isShown()) {
			return;
		}
		out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				flat(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Taps record n of the list. */
	static AppDriver row(AppDriver d, int n) {
		ListView l = list(d);
		int p = n + l.getHeaderViewsCount();
		ListAdapter a = l.getAdapter();
		l.performItemClick(a.getView(p, null, l), p, a.getItemId(p));
		return d.settle();
	}
}
