package com.sollazo.imanage.support;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The soft keyboard as the device has it: while it is open over a window, the input method is
 * active (InputMethodManager.isActive, so the app can hide it), that window's visible frame
 * (View.getWindowVisibleDisplayFrame, which Robolectric takes from the display's size: see Frame)
 * ends at the keyboard's top, and the window's layout listeners run as it opens and closes.
 * Robolectric shows no keyboard, so a screen taking typed values when the keyboard closes never
 * took them.
 */
@Implements(InputMethodManager.class)
public class DeviceKeyboard extends ShadowInputMethodManager {
	/** The keyboard's height in pixels, about the third of the 800 the screen has. */
	static final int HEIGHT = 300;
	/** The window the keyboard is open over, null while it is closed. */
	static View window;

	@Implementation
	@Override
	protected boolean isActive() {
		return window != null;
	}

	/** Opens the keyboard over the window of v (null: closes it); the windows it leaves and covers lay out again. */
	static void show(View v) {
		View was = window;
		window = v == null ? null : v.getRootView();
		for (View w : new View[] { was, window }) {
			if (was != window && w != null && w.isAttachedToWindow()) {
				w.getViewTreeObserver().dispatchOnGlobalLayout();
			}
		}
	}

	/** The display's size as a window's visible frame reads it: without the keyboard while it is open. */
	@Implements(Display.class)
	public static class Frame extends ShadowDisplay {
		@RealObject
		private Display display;

		@Implementation
		protected void getRectSize(Rect out) {
			reflector(Real.class, display).getRectSize(out);
			if (window != null) {
				out.bottom -= HEIGHT;
			}
		}
	}

	/**
	 * The activity's focused view is its window's, as on a device (Robolectric's activity keeps its
	 * own, null unless a test sets it), so the app's touch outside a text box finds the box and hides
	 * the keyboard before the tap's click.
	 */
	@Implements(Activity.class)
	public static class Focus extends ShadowActivity {
		@Implementation
		@Override
		protected View getCurrentFocus() {
			return realActivity.getWindow() == null ? null : realActivity.getWindow().getCurrentFocus();
		}
	}

	@ForType(Display.class)
	interface Real {
		@Direct
		void getRectSize(Rect out);
	}
}
