package com.sollazo.imanage.supply;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.support.AppDriver;

import java.util.ArrayList;
import java.util.List;

/** Signs in against the stand-in, opens a purchasing or stock module as its home icon does, and works its lists. */
final class Supply {

	private Supply() {
	}

	static AppDriver signedIn() {
		return AppDriver.signedIn();
	}

	/** Taps the home icon registered under this module name. */
	static AppDriver open(AppDriver d, String module) {
		return d.module(module);
	}

	static String s(int id, Object... args) {
		return MainApplication.getInstance().getString(id, args);
	}

	/** The first list shown on the current screen. */
	static ListView list(AppDriver d) {
		return d.list();
	}

	/** Records in the list, without its pull-down header and load-more footer. */
	static int rows(AppDriver d) {
		return d.rows();
	}

	/** The text box of the form row with this label. */
	static EditText field(AppDriver d, String label) {
		return d.field(label);
	}

	/** True when the screen, its dialog or its toast shows this text. */
	static boolean shows(AppDriver d, String text) {
		return String.join("|", d.texts()).contains(text) || text.equals(toast(d));
	}

	/** The text of the latest toast, plain or in the app's own toast view. */
	static String toast(AppDriver d) {
		return AppDriver.toast();
	}

	/** Closes the message dialog on screen. */
	static AppDriver dismiss(AppDriver d) {
		if (d.dialog() != null) {
			d.dialog().dismiss();
		}
		return d.settle();
	}

	/** Taps a form field's value (a picker or a special field) by its label. */
	static AppDriver tapField(AppDriver d, String label) {
		return d.tapField(label);
	}

	/** Taps an entry of the popup menu the title bar's menu button opened. */
	static AppDriver menu(AppDriver d, String button, String entry) {
		return d.click(button).clickText(entry);
	}

	/** Every shown view with this id, in screen order (a form's repeated cells). */
	static List<View> all(AppDriver d, String idName) {
		List<View> out = new ArrayList<>();
		for (View v : AppDriver.views(d.root())) {
			if (v.getId() == d.id(idName)) {
				out.add(v);
			}
		}
		return out;
	}

	/** Taps record n of the list. */
	static AppDriver row(AppDriver d, int n) {
		return d.row(n);
	}
}
