package com.sollazo.imanage.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.imanage.MainActivity;
import com.sollazo.imanage.MainApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the device and its user for tests and the run harness: starts the stub server, points the
 * app's own server setting at it, launches MainActivity and follows the activities, results,
 * services and dialogs the app starts, as a device would.
 */
public class AppDriver {

	private static Object server;
	private static int serverPort;

	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	private final Map<ActivityController<? extends Activity>, Intent> startIntents = new HashMap<>();
	private final Map<ActivityController<? extends Activity>, Integer> requestCodes = new HashMap<>();
	private final Map<Class<?>, Service> services = new HashMap<>();
	private int startId;
	private File picked;
	private boolean ended;

	/**
	 * Starts the stub server once per JVM on a free port, answering from the given data folder; a
	 * later call (the next test) has it forget the records earlier saves left.
	 */
	public static synchronized int startServer(Path data) {
		try {
			if (server == null) {
				Class<?> c = Class.forName("StubServer");
				server = c.getMethod("start", int.class, Path.class).invoke(null, 0, data);
				serverPort = (Integer) c.getMethod("port").invoke(server);
			} else {
				server.getClass().getMethod("forget").invoke(server);
			}
		} catch (Exception e) {
			throw new IllegalStateException("stub server", e);
		}
		return serverPort;
	}

	public static int startServer() {
		return startServer(Paths.get("stubs/server/data"));
	}

	/** The server setting the user saves on ServerInfoSettingActivity: this machine and the stub's port. */
	public static void saveServerSetting(int port) {
		SharedPreferences sp = MainApplication.getInstance().getSharedPreferences();
		sp.edit().putString("ip", "127.0.0.1").putString("port", String.valueOf(port))
				.putBoolean("isHttps", false).commit();
	}

	public Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Launches the app from its launcher activity. */
	public AppDriver launch() {
		return launch(new Intent(app(), MainActivity.class));
	}

	public AppDriver launch(Intent intent) {
		// a crash on a background thread ends the app's process on a device, not the test's JVM
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
		// the device's media player knows the app's sounds (the scanner's beep, the delivery note)
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
				ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
		Robolectric.setupContentProvider(DeviceMediaStore.class, android.provider.MediaStore.AUTHORITY);
		// the keyboard opens over the window in front when a text box or the app asks for it, and closes when asked
		DeviceKeyboard.show(null);
		shadowOf(keyboard()).setSoftInputVisibilityHandler(shown -> DeviceKeyboard.show(shown ? root() : null));
		start(intent, -1);
		settle();
		return this;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void start(Intent intent, int requestCode) {
		Class<? extends Activity> cls;
		try {
			cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		ActivityController<? extends Activity> top = stack.peek();
		// the screen of this class already there takes the intent (its onNewIntent), those above it finished,
		// as Android does: a singleTop one on top or under a CLEAR_TOP start, a singleTask one anywhere
		ActivityController<? extends Activity> there = null;
		for (ActivityController<? extends Activity> c : stack) {
			there = there == null && c.get().getClass() == cls && !c.get().isFinishing() ? c : there;
		}
		int mode = launchMode(cls), flags = intent.getFlags();
		boolean singleTop = mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
		if (there != null && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0 && (mode >= android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK
				|| singleTop && (there == top || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0))) {
			while (stack.peek() != there) {
				ActivityController<? extends Activity> c = stack.pop();
				startIntents.remove(c);
				requestCodes.remove(c);
				c.get().finish();
				if (c == top) {
					c.pause().stop();
				}
				c.destroy();
			}
			if (there == top) {
				there.pause();
			} else {
				there.restart().start();
			}
			onTop(cls);
			there.newIntent(intent).resume();
			return;
		}
		if (top != null) {
			top.pause().stop();
		}
		// a clearing start finishes the task's activities (CLEAR_TASK) or those from the same class up (CLEAR_TOP)
		boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
		if (!clear && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (ActivityController<? extends Activity> c : stack) {
				clear |= c.get().getClass() == cls;
			}
		}
		for (ActivityController<? extends Activity> c : clear ? new ArrayList<>(stack) : new ArrayList<ActivityController<? extends Activity>>()) {
			c.get().finish();
			if (c.get().getClass() == cls && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0) {
				break;
			}
		}
		ActivityController c = Robolectric.buildActivity(cls, intent);
		onTop(cls);
		stack.push(c);
		startIntents.put(c, intent);
		requestCodes.put(c, requestCode);
		c.setup();
	}

	private int launchMode(Class<?> cls) {
		try {
			return app().getPackageManager().getActivityInfo(new ComponentName(app(), cls), 0).launchMode;
		} catch (android.content.pm.PackageManager.NameNotFoundException e) {
			return android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
		}
	}

	/** Signs in as the stand-in's user from the launcher, as a user does, and lands on the main screen. */
	public AppDriver signIn() {
		return signIn("demo", "demo123");
	}

	/** Signs in as this user of the stand-in (accounts.properties) and lands on the main screen. */
	public AppDriver signIn(String user, String password) {
		if (stack.isEmpty()) {
			launch();
		}
		type("username", user);
		type("password", password);
		click("sign_in_button");
		long end = System.currentTimeMillis() + 30000;
		while (!(current() instanceof com.sollazo.imanage.main.MainNavigationActivity) && System.currentTimeMillis() < end) {
			waitMs(200);
		}
		current(com.sollazo.imanage.main.MainNavigationActivity.class);
		return this;
	}

	/** A device whose server setting points at the stand-in, signed in as demo. */
	public static AppDriver signedIn() {
		saveServerSetting(startServer());
		return new AppDriver().signIn();
	}

	/** Taps the home icon of this module (its name in BaseIconManager), scrolling the home list to it. */
	public AppDriver module(String moduleName) {
		RecyclerView home = (RecyclerView) ((ViewGroup) view("info_layout")).getChildAt(0);
		List<com.sollazo.imanage.main.home.bean.IconSectionEntity> icons =
				((com.sollazo.imanage.main.home.adapter.IconSectionAdapter) home.getAdapter()).getData();
		for (int p = 0; p < icons.size(); p++) {
			if (!icons.get(p).isHeader && moduleName.equals(icons.get(p).t.getModuleName())) {
				row(home, p).performClick();
				return settle();
			}
		}
		throw new AssertionError("no icon of " + moduleName + " on the home screen");
	}

	/** Closes every screen (as a user swiping the app away); settings and session stay. */
	public AppDriver closeAll() {
		for (int i = 0; i < 20 && current() != null; i++) {
			current().finish();
			settle(1000);
		}
		return this;
	}

	/** Opens the app again from its launcher icon, its screens closed first. */
	public AppDriver relaunch() {
		closeAll();
		return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), MainActivity.class));
	}

	/** Opens a screen from the current one, as an icon or a row does. */
	public AppDriver open(Class<? extends Activity> cls, String... extras) {
		Intent i = new Intent(current(), cls);
		for (int k = 0; k + 1 < extras.length; k += 2) {
			i.putExtra(extras[k], extras[k + 1]);
		}
		current().startActivity(i);
		return settle();
	}

	/** The device's task list names this activity as the top one, as the system does. */
	public static void onTop(Class<?> cls) {
		android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), cls.getName());
		android.app.ActivityManager am = (android.app.ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(java.util.Collections.singletonList(task));
	}

	public Activity current() {
		ActivityController<? extends Activity> top = stack.peek();
		return top == null ? null : top.get();
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T current(Class<T> cls) {
		Activity a = current();
		if (!cls.isInstance(a)) {
			throw new AssertionError("expected " + cls.getSimpleName() + " but on " + name(a));
		}
		return (T) a;
	}

	private static String name(Object o) {
		return o == null ? "nothing" : o.getClass().getName();
	}

	/** Runs the main looper, started activities and services, finished activities and their results. */
	public AppDriver settle() {
		return settle(8000);
	}

	public AppDriver settle(long maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() < end) {
			boolean busy = step();
			if (busy) {
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > 400) {
				break;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		return this;
	}

	/** The stand-in still answering, an AsyncTask, an IntentService or a plain thread of the app still working. */
	private boolean busy() {
		try {
			if ((Boolean) Class.forName("StubServer").getMethod("busy", long.class).invoke(null, 200L)
					|| ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0) {
				return true;
			}
		} catch (Exception e) {
			// no stand-in in this run
		}
		for (Service s : services.values()) {
			android.os.Looper l = s instanceof IntentService ? ReflectionHelpers.getField(s, "mServiceLooper") : null;
			if (l != null && !shadowOf(l).isIdle()) {
				return true;
			}
		}
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			Thread.State st = e.getKey().getState();
			if (e.getKey() == Thread.currentThread() || (st != Thread.State.RUNNABLE && st != Thread.State.BLOCKED)) {
				continue;
			}
			for (StackTraceElement f : e.getValue()) {
				if (f.getClassName().startsWith("com.sollazo.") && !f.getClassName().startsWith(AppDriver.class.getPackage().getName())) {
					return true;
				}
			}
		}
		return false;
	}

	/** The requests the stub server answered since the server started, one log line each. */
	@SuppressWarnings("unchecked")
	public static List<String> requests() {
		try {
			return (List<String>) Class.forName("StubServer").getMethod("requests").invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** True when the app sent a request whose log line holds this text after the given count. */
	public static boolean sent(int since, String text) {
		List<String> r = requests();
		for (int i = since; i < r.size(); i++) {
			if (r.get(i).contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Waits while the app works, as a user waits: real time passes and the app's clock moves on as much. */
	public AppDriver waitMs(long ms) {
		ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
		long start = System.currentTimeMillis(), moved = 0;
		while (moved < ms) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
			long due = Math.min(ms, System.currentTimeMillis() - start);
			main.idleFor(java.time.Duration.ofMillis(due - moved));
			moved = due;
			step();
		}
		return settle();
	}

	/** Waits until the screen shows this text (a reply may land after settle() returned). */
	public AppDriver until(String text) {
		long end = System.currentTimeMillis() + 15000;
		while (!texts().contains(text) && System.currentTimeMillis() < end) {
			waitMs(100);
		}
		if (!texts().contains(text)) {
			throw new AssertionError("no \"" + text + "\" on\n" + show());
		}
		return this;
	}

	/** Waits until the app has sent a request whose log line holds this text. */
	public AppDriver untilSent(int since, String text) {
		long end = System.currentTimeMillis() + 15000;
		while (!sent(since, text) && System.currentTimeMillis() < end) {
			waitMs(100);
		}
		if (!sent(since, text)) {
			throw new AssertionError("not sent: " + text);
		}
		return settle();
	}

	/** Where the server's request log stands now. */
	public static int mark() {
		return requests().size();
	}

	/** The first request since that count whose log line holds this text. */
	public static String request(int since, String text) {
		List<String> r = requests();
		for (int i = since; i < r.size(); i++) {
			if (r.get(i).contains(text)) {
				return r.get(i);
			}
		}
		throw new AssertionError("not sent: " + text);
	}

	private boolean step() {
		boolean busy = busy();
		ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
		if (!main.isIdle()) {
			busy = true;
		}
		main.idle();
		ShadowApplication sa = shadowOf(app());
		Intent svc;
		while ((svc = sa.getNextStartedService()) != null) {
			busy = true;
			startService(svc);
		}
		Activity cur = current();
		// each start is recorded twice, with its request code and without, whether an activity or the
		// application started it (no activity may be on screen then)
		ShadowActivity.IntentForResult next = ReflectionHelpers.callInstanceMethod(
				org.robolectric.shadow.api.Shadow.extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()),
				"getNextStartedActivityForResult");
		Intent plain = sa.getNextStartedActivity();
		if (next != null || plain != null) {
			busy = true;
			Intent i = next != null ? next.intent : plain;
			if (i.getComponent() != null) {
				start(i, next != null ? next.requestCode : -1);
			} else {
				try {
					answer(cur, i, next != null ? next.requestCode : -1);
				} catch (java.io.IOException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
			if (c != stack.peek() && c.get().isFinishing()) {
				busy = true;
				stack.remove(c);
				startIntents.remove(c);
				requestCodes.remove(c);
				c.destroy();
			}
		}
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			busy = true;
			ActivityController<? extends Activity> done = stack.pop();
			Activity d = done.get();
			ShadowActivity sd = shadowOf(d);
			Intent req = startIntents.remove(done);
			Integer code = requestCodes.remove(done);
			done.pause().stop().destroy();
			ActivityController<? extends Activity> back = stack.peek();
			if (back != null) {
				Activity b = back.get();
				if (!b.isFinishing()) {
					if (code != null && code >= 0) {
						shadowOf(DeviceTabHost.resultTo(b)).receiveResult(req, sd.getResultCode(), sd.getResultIntent());
					}
					onTop(b.getClass());
					back.restart().start().resume();
				}
			}
		}
		main.idle();
		// the keyboard goes when another window comes in front (a screen, a dialog)
		if (DeviceKeyboard.window != null && (current() == null || root().getRootView() != DeviceKeyboard.window)) {
			keyboard().hideSoftInputFromWindow(DeviceKeyboard.window.getWindowToken(), 0);
		}
		return busy;
	}

	private android.view.inputmethod.InputMethodManager keyboard() {
		return (android.view.inputmethod.InputMethodManager) app().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
	}

	private void startService(Intent intent) {
		if (intent.getComponent() == null) {
			return;
		}
		try {
			Class<?> cls = Class.forName(intent.getComponent().getClassName());
			Service s = services.get(cls);
			if (s == null) {
				s = create(cls, intent);
			}
			s.onStartCommand(intent, 0, ++startId);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Service create(Class<?> cls, Intent intent) {
		Service s;
		if (IntentService.class.isAssignableFrom(cls)) {
			s = (Service) Robolectric.buildIntentService((Class) cls, intent).create().get();
		} else {
			s = (Service) Robolectric.buildService((Class) cls, intent).create().get();
		}
		services.put(cls, s);
		return s;
	}

	/** Makes bindService hand the service's own binder to the caller, as the system does. */
	public AppDriver bindable(Class<? extends Service> cls) {
		Intent i = new Intent(app(), cls);
		Service s = services.containsKey(cls) ? services.get(cls) : create(cls, i);
		IBinder b = s.onBind(i);
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), cls), b);
		return this;
	}

	// ---------------------------------------------------------------- the user's hands

	/** The dialog in front: the latest one shown by the current activity (or an activity inside it). */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			if (d.isShowing() && ownedByFront(d.getContext())) {
				return d;
			}
		}
		return null;
	}

	/** A window of a finished or covered activity goes with it, as on a device. */
	private boolean ownedByFront(android.content.Context c) {
		while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
			c = ((android.content.ContextWrapper) c).getBaseContext();
		}
		for (Activity a = c instanceof Activity ? (Activity) c : null; a != null; a = a.getParent()) {
			if (a == current()) {
				return !a.isFinishing();
			}
		}
		return !(c instanceof Activity);
	}

	public View root() {
		if (current() == null) {
			throw new AssertionError("no screen: the app is closed");
		}
		Dialog d = dialog();
		if (d != null) {
			return d.getWindow().getDecorView();
		}
		PopupWindow p = shadowOf(app()).getLatestPopupWindow();
		if (p != null && p.isShowing() && ownedByFront(p.getContentView().getContext())) {
			return p.getContentView();
		}
		return current().getWindow().getDecorView();
	}

	/** The id of this name in the app, or in Android with "android:" before it (as show prints it). */
	public int id(String name) {
		if (name.startsWith("android:")) {
			return app().getResources().getIdentifier(name.substring(8), "id", "android");
		}
		int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
		if (id == 0) {
			id = app().getResources().getIdentifier(name, "id", "android");
		}
		return id;
	}

	/** The view with this id in front (brought into view by scrolling when it is off the screen). */
	@SuppressWarnings("unchecked")
	public <T extends View> T view(String idName) {
		final int id = id(idName);
		if (id == 0) {
			throw new AssertionError("no id " + idName + " in the app");
		}
		View v = reach(x -> x.getId() == id, false);
		if (v == null) {
			v = find(root(), id);
		}
		if (v == null && root() != current().getWindow().getDecorView()) {
			v = find(current().getWindow().getDecorView(), id);
		}
		if (v == null) {
			throw new AssertionError("no view " + idName + " on " + name(current()));
		}
		return (T) v;
	}

	private static View find(View root, int id) {
		if (id == 0 || root == null) {
			return null;
		}
		if (root.getId() == id && root.isShown()) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View r = find(g.getChildAt(i), id);
				if (r != null) {
					return r;
				}
			}
		}
		return root.getId() == id ? root : null;
	}

	/** Every shown view under v, in screen (tree) order. */
	public static List<View> views(View v) {
		List<View> out = new ArrayList<>();
		flat(v, out);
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

	private static boolean onScreen(View v) {
		return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
	}

	/**
	 * The view in front that matches, as a finger finds it: one on the screen, else one its
	 * scrolling parents bring into view, else one the screen's lists scroll to (from their top).
	 * byTap: rank what a finger can tap first (else the first on the screen in screen order).
	 */
	private View reach(java.util.function.Predicate<View> match, boolean byTap) {
		View root = root();
		layout(root.getRootView());
		View best = best(root, match, byTap);
		if (best != null && !onScreen(best)) {
			best.requestRectangleOnScreen(new android.graphics.Rect(0, 0, best.getWidth(), best.getHeight()), true);
			layout(root.getRootView());
		}
		if (best != null && onScreen(best)) {
			return best;
		}
		for (View s : views(root)) {
			if (!onScreen(s) || !(s instanceof RecyclerView || s instanceof android.widget.AbsListView)) {
				continue;
			}
			scroll(s, 0);
			for (int k = 0; k < 200; k++) {
				View v = best(s, match, byTap);
				if (v != null && onScreen(v)) {
					return v;
				}
				if (!s.canScrollVertically(1)) {
					break;
				}
				scroll(s, s.getHeight() / 2);
			}
		}
		return best;
	}

	/** Scrolls a list by dy (0: back to its top) and lays it out. */
	private static void scroll(View s, int dy) {
		if (s instanceof RecyclerView) {
			if (dy == 0) {
				((RecyclerView) s).scrollToPosition(0);
			} else {
				((RecyclerView) s).scrollBy(0, dy);
			}
		} else if (dy == 0) {
			((android.widget.AbsListView) s).setSelection(0);
		} else {
			((android.widget.AbsListView) s).scrollListBy(dy);
		}
		layout(s.getRootView());
	}

	/** The matching view the user would tap: on the screen, tappable, a button, nearest its tap target. */
	private static View best(View root, java.util.function.Predicate<View> match, boolean byTap) {
		View best = null;
		int top = Integer.MIN_VALUE;
		// a title (the app's section heads and title bars) names what lies below it: its row takes no tap
		int title = RuntimeEnvironment.getApplication().getResources().getIdentifier("title", "id",
				RuntimeEnvironment.getApplication().getPackageName());
		for (View v : views(root)) {
			if (!match.test(v)) {
				continue;
			}
			int score = (onScreen(v) ? 100 : 0) + (byTap && v instanceof android.widget.Button ? 10 : 0);
			int depth = 0;
			for (View t = byTap && v.getId() != title ? v : null; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null, depth++) {
				if (t.hasOnClickListeners() || t.isClickable() || t.getParent() instanceof AdapterView) {
					score += 1000 - Math.min(depth, 9);
					break;
				}
			}
			if (score > top) {
				best = v;
				top = score;
			}
		}
		return best;
	}

	/** Taps a view as a finger does: the view or its clickable parent, or the list row it lies in. */
	private AppDriver tap(View v) {
		touchFirst(v);
		if (v instanceof Checkable && !v.hasOnClickListeners()) {
			((Checkable) v).toggle();
			return settle();
		}
		for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
			if (t.hasOnClickListeners() || t.isClickable()) {
				t.performClick();
				return settle();
			}
			if (t.getParent() instanceof AdapterView) {
				AdapterView<?> a = (AdapterView<?>) t.getParent();
				int p = a.getPositionForView(t);
				a.performItemClick(t, p, a.getItemIdAtPosition(p));
				return settle();
			}
		}
		v.performClick();
		return settle();
	}

	/** While the keyboard is open, the finger's touch reaches the screen first (the app's screens hide it on a touch outside the text box). */
	private void touchFirst(View v) {
		if (DeviceKeyboard.window == null || v.getRootView() != current().getWindow().getDecorView()) {
			return;
		}
		int[] at = new int[2];
		v.getLocationInWindow(at);
		long t = android.os.SystemClock.uptimeMillis();
		for (int action : new int[] { android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_CANCEL }) {
			android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
			current().dispatchTouchEvent(e);
			e.recycle();
		}
	}

	public AppDriver type(String idName, String text) {
		return typeInto(view(idName), text);
	}

	/** Types into the field, focused first and the keyboard opened as a finger's tap does before the keys. */
	private AppDriver typeInto(TextView v, String text) {
		v.requestFocus();
		keyboard().showSoftInput(v, 0);
		v.setText(text);
		return settle();
	}

	public AppDriver click(String idName) {
		View v = view(idName);
		if (!v.isShown()) {
			throw new AssertionError("no view " + idName + " on " + name(current()));
		}
		return tap(v);
	}

	/** The view showing this text that a finger would tap (scrolled into view when needed). */
	public View text(String text) {
		View v = reach(x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()), true);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" on " + name(current()));
		}
		return v;
	}

	/** Clicks the view showing this text: its clickable parent, or its list row. */
	public AppDriver clickText(String text) {
		return tap(text(text));
	}

	/** Clicks the n-th view (from 1) showing this text, counted down the screen as show lists them, lists scrolled on. */
	public AppDriver clickText(String text, int n) {
		View v = nth(x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()), n);
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" number " + n + " on " + name(current()));
		}
		return tap(v);
	}

	/** The n-th matching view (from 1) in front: the screen in tree order, then the rows its lists scroll to. */
	private View nth(java.util.function.Predicate<View> match, int n) {
		View root = root();
		layout(root.getRootView());
		List<View> lists = new ArrayList<>();
		for (View s : views(root)) {
			if (onScreen(s) && (s instanceof RecyclerView || s instanceof android.widget.AbsListView)) {
				scroll(s, 0);
				lists.add(s);
			}
		}
		List<Object> seen = new ArrayList<>();
		View v = count(root, match, seen, n);
		for (int i = 0; v == null && i < lists.size(); i++) {
			for (int k = 0; v == null && k < 200 && lists.get(i).canScrollVertically(1); k++) {
				scroll(lists.get(i), lists.get(i).getHeight() / 2);
				v = count(lists.get(i), match, seen, n);
			}
		}
		if (v != null && !onScreen(v)) {
			v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
			layout(root.getRootView());
		}
		return v;
	}

	/** Counts the matches under root not seen yet (a list row's by its position); the n-th once reached. */
	private static View count(View root, java.util.function.Predicate<View> match, List<Object> seen, int n) {
		for (View v : views(root)) {
			if (!match.test(v)) {
				continue;
			}
			Object key = v;
			for (View r = v; r.getParent() instanceof View; r = (View) r.getParent()) {
				Object p = r.getParent();
				if (p instanceof RecyclerView || p instanceof AdapterView) {
					key = java.util.Arrays.asList(p, p instanceof RecyclerView ? ((RecyclerView) p).getChildAdapterPosition(r)
							: ((AdapterView<?>) p).getPositionForView(r), views(r).indexOf(v));
					break;
				}
			}
			if (!seen.contains(key)) {
				seen.add(key);
				if (seen.size() == n) {
					return v;
				}
			}
		}
		return null;
	}

	/** Taps the shown button (android.widget.Button) with this text, where a title carries the same words. */
	public AppDriver button(String text) {
		View b = reach(x -> x instanceof android.widget.Button && text.contentEquals(((TextView) x).getText()), true);
		if (b == null) {
			throw new AssertionError("no button \"" + text + "\" on " + name(current()));
		}
		touchFirst(b);
		b.performClick();
		return settle();
	}

	/** Clicks row n of a list (AdapterView or RecyclerView), the list itself or the one shown inside the view with this id. */
	public AppDriver item(String idName, int n) {
		View v = view(idName);
		View l = v instanceof AdapterView || v instanceof RecyclerView ? v
				: first(v, x -> x instanceof AdapterView || x instanceof RecyclerView);
		if (l instanceof AdapterView) {
			AdapterView<?> a = (AdapterView<?>) l;
			a.performItemClick(row(a, n), n, a.getAdapter().getItemId(n));
		} else if (l instanceof RecyclerView) {
			row((RecyclerView) l, n).performClick();
		} else {
			throw new AssertionError("no list in " + idName);
		}
		return settle();
	}

	/** The attached row at adapter position n, the list scrolled to it. */
	public static View row(AdapterView<?> a, int n) {
		layout(a.getRootView());
		if (n < a.getFirstVisiblePosition() || n > a.getLastVisiblePosition()) {
			a.setSelection(n);
			layout(a.getRootView());
		}
		View row = a.getChildAt(n - a.getFirstVisiblePosition());
		if (row == null) {
			throw new AssertionError("no row " + n + " in the list (" + a.getCount() + " rows)");
		}
		return row;
	}

	/** The attached row at adapter position n of a RecyclerView, the list scrolled to it. */
	public static View row(RecyclerView r, int n) {
		r.scrollToPosition(n);
		layout(r.getRootView());
		RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(n);
		if (h == null) {
			throw new AssertionError("no row " + n + " in the list");
		}
		return h.itemView;
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T first(View v, java.util.function.Predicate<View> match) {
		for (View x : views(v)) {
			if (match.test(x)) {
				return (T) x;
			}
		}
		return null;
	}

	/** The first list shown in front (the lists screens build in code have no id). */
	public ListView list() {
		ListView l = first(root(), x -> x instanceof ListView);
		if (l == null) {
			l = first(current().getWindow().getDecorView(), x -> x instanceof ListView);
		}
		if (l == null) {
			throw new AssertionError("no list on " + name(current()));
		}
		return l;
	}

	/** Records in the first list, without its pull-down header and load-more footer. */
	public int rows() {
		ListView l = list();
		return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	/** Taps record n (header rows not counted) of the first list. */
	public AppDriver row(int n) {
		ListView l = list();
		int p = n + l.getHeaderViewsCount();
		l.performItemClick(row(l, p), p, l.getAdapter().getItemId(p));
		return settle();
	}

	/** Taps the list row showing this text (a row laid out as a plain view takes the tap itself). */
	public AppDriver row(String text) {
		View v = text(text);
		for (View r = v; r.getParent() instanceof View; r = (View) r.getParent()) {
			if (r.getParent() instanceof AdapterView) {
				AdapterView<?> a = (AdapterView<?>) r.getParent();
				int p = a.getPositionForView(r);
				a.performItemClick(r, p, a.getItemIdAtPosition(p));
				return settle();
			}
		}
		return tap(v);
	}

	/** Shows tab n of the screen's TabHost, by its indicator as a finger does. */
	public AppDriver tab(int n) {
		android.widget.TabHost h = first(current().getWindow().getDecorView(), x -> x instanceof android.widget.TabHost);
		View indicator = h.getTabWidget().getChildTabViewAt(n);
		if (indicator != null && indicator.hasOnClickListeners()) {
			indicator.performClick();
		} else {
			h.setCurrentTab(n);
		}
		return settle();
	}

	/** The label of a form row: this text, or this text with a required star or a colon. */
	private View label(String label) {
		View v = rowLabel(x -> x instanceof TextView && !(x instanceof android.widget.EditText)
				&& label.contentEquals(((TextView) x).getText()));
		if (v == null) {
			v = rowLabel(x -> x instanceof TextView && !(x instanceof android.widget.EditText)
					&& label.equals(((TextView) x).getText().toString().replaceAll("^[*\\s]+|[*:：\\s]+$", "")));
		}
		if (v == null) {
			throw new AssertionError("no field \"" + label + "\" on " + name(current()));
		}
		return v;
	}

	/**
	 * The first text that matches and heads its row, not one shown as another row's value (a text
	 * after a label in the same row, as Method's "Amount" before the row "Amount"); else the first.
	 */
	private View rowLabel(java.util.function.Predicate<View> match) {
		View first = reach(match, false);
		List<View> all = new ArrayList<>();
		for (View v : first == null ? new ArrayList<View>() : views(root())) {
			if (match.test(v)) {
				all.add(v);
			}
		}
		for (View v : all) {
			if (!afterText(v, all)) {
				return v;
			}
		}
		return first;
	}

	/** True when a text stands before v in its row (below the view holding all the candidates). */
	private static boolean afterText(View v, List<View> all) {
		for (View t = v; t.getParent() instanceof ViewGroup; t = (View) t.getParent()) {
			ViewGroup p = (ViewGroup) t.getParent();
			boolean holdsAll = true;
			for (View o : all) {
				holdsAll &= isDescendant(p, o);
			}
			if (holdsAll) {
				return false;
			}
			List<String> before = new ArrayList<>();
			for (int i = 0; i < p.indexOfChild(t); i++) {
				collect(p.getChildAt(i), before, true);
			}
			if (!before.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	private static boolean isDescendant(ViewGroup g, View v) {
		for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
			if (p.getParent() == g) {
				return true;
			}
		}
		return false;
	}

	/** The first view after the label (in its row, else in the rows around it) that matches. */
	private View afterLabel(String label, java.util.function.Predicate<View> match) {
		View l = label(label);
		for (View p = l; p.getParent() instanceof ViewGroup; p = (View) p.getParent()) {
			List<View> all = views((View) p.getParent());
			for (View v : all.subList(all.indexOf(l) + 1, all.size())) {
				if (match.test(v)) {
					return v;
				}
			}
			if (((View) p.getParent()).hasOnClickListeners()) {
				return (View) p.getParent();
			}
		}
		throw new AssertionError("no value by \"" + label + "\" on " + name(current()));
	}

	/** The text box of the form row with this label (forms drawn from layouts have no ids). */
	public android.widget.EditText field(String label) {
		View v = afterLabel(label, x -> x instanceof android.widget.EditText);
		if (!(v instanceof android.widget.EditText)) {
			throw new AssertionError("the row \"" + label + "\" has no text box on " + name(current()));
		}
		return (android.widget.EditText) v;
	}

	/** Types into the form row with this label. */
	public AppDriver field(String label, String text) {
		return typeInto(field(label), text);
	}

	/** Taps the value of the form row with this label (a picker, a date, a switch) or the row. */
	public AppDriver tapField(String label) {
		View v = afterLabel(label, x -> x.hasOnClickListeners() || (x instanceof Checkable && x.isClickable()));
		return tap(v);
	}

	/** Types into the text box now showing this text, as a user retyping a field. */
	public AppDriver retype(String shown, String text) {
		android.widget.EditText e = (android.widget.EditText) reach(x -> x instanceof android.widget.EditText
				&& shown.contentEquals(((TextView) x).getText()), false);
		if (e == null) {
			throw new AssertionError("no field showing \"" + shown + "\" on " + name(current()));
		}
		e.setText(text);
		return settle();
	}

	/** Presses a row for the long-press time, moves it over the other row (the list scrolling along) and lets go. */
	public AppDriver drag(String from, String to) {
		// the target's place first: finding the row to press may scroll the target away, not the other way round
		View b = text(to);
		while (!(b.getParent() instanceof AdapterView)) {
			b = (View) b.getParent();
		}
		int target = ((AdapterView<?>) b.getParent()).getPositionForView(b);
		View a = text(from);
		while (!(a.getParent() instanceof AdapterView)) {
			a = (View) a.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) a.getParent();
		float x = a.getWidth() / 2f, y0 = (a.getTop() + a.getBottom()) / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y0, 0));
		later(android.view.ViewConfiguration.getLongPressTimeout() + 100);
		// the row held at the list's edge: the list scrolls along until the target row is on it
		for (int k = 0; k < 200 && (target < list.getFirstVisiblePosition() || target > list.getLastVisiblePosition()); k++) {
			boolean down = target > list.getLastVisiblePosition();
			t = android.os.SystemClock.uptimeMillis();
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, down ? list.getHeight() - 1 : 0, 0));
			((android.widget.AbsListView) list).scrollListBy(down ? list.getHeight() / 2 : -list.getHeight() / 2);
			layout(list.getRootView());
		}
		b = list.getChildAt(target - list.getFirstVisiblePosition());
		float y1 = (b.getTop() + b.getBottom()) / 2f;
		t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x, y1, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y1, 0));
		return settle();
	}

	/** Lets the app's delayed work fall due: the main looper's clock moves on by ms. */
	public AppDriver later(long ms) {
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
		return settle();
	}

	/**
	 * The back key: an open keyboard takes it and closes; else it goes down and up through the
	 * window in front (a dialog's, else the screen's), to the screen's own key handling.
	 */
	public AppDriver back() {
		if (DeviceKeyboard.window != null) {
			keyboard().hideSoftInputFromWindow(DeviceKeyboard.window.getWindowToken(), 0);
			return settle();
		}
		View w = root().getRootView();
		boolean moved = shadowOf(current()).isTaskMovedToBack();
		// the app ending its process (System.exit) ends the run, not the JVM
		SecurityManager was = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission p) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("System.exit(" + status + ")");
			}
		});
		try {
			long t = android.os.SystemClock.uptimeMillis();
			w.dispatchKeyEvent(new android.view.KeyEvent(t, t, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK, 0));
			w.dispatchKeyEvent(new android.view.KeyEvent(t, t, android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0));
			settle();
		} catch (SecurityException e) {
			if (!String.valueOf(e.getMessage()).startsWith("System.exit")) {
				throw e;
			}
			ended = true;
			System.out.println("[device] the app ended its process (" + e.getMessage() + "): the run ends here");
		} finally {
			System.setSecurityManager(was);
		}
		if (!ended && !moved && current() != null && shadowOf(current()).isTaskMovedToBack()) {
			System.out.println("[device] the app went to the background (moveTaskToBack)");
		}
		return this;
	}

	/** True once the app has ended its process (System.exit); nothing more runs. */
	public boolean ended() {
		return ended;
	}

	/** Lays a view out at the window's size (the device's screen). */
	public static void layout(View v) {
		android.util.DisplayMetrics m = v.getResources().getDisplayMetrics();
		v.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, m.widthPixels, m.heightPixels);
	}

	/** A picture or file on the device (copied to its Pictures or Download folder) that the next camera, gallery or file chooser the app opens hands back. */
	public AppDriver pick(File file) throws java.io.IOException {
		String n = file.getName().toLowerCase();
		boolean image = n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".gif");
		// on a device Download lies under the storage root, which the app's file chooser lists
		File dir = image ? android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES)
				: new File(android.os.Environment.getExternalStorageDirectory(), android.os.Environment.DIRECTORY_DOWNLOADS);
		dir.mkdirs();
		picked = new File(dir, file.getName());
		java.nio.file.Files.copy(file.toPath(), picked.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return this;
	}

	/** Answers a camera, gallery or file chooser intent as the device's app does, with the picked file (else cancelled). */
	private void answer(Activity from, Intent i, int code) throws java.io.IOException {
		String a = String.valueOf(i.getAction());
		boolean camera = a.equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		if (from == null || code < 0 || !(camera || a.equals(Intent.ACTION_GET_CONTENT) || a.equals(Intent.ACTION_PICK)
				|| a.equals(Intent.ACTION_OPEN_DOCUMENT))) {
			System.out.println("[device] no app answers " + i);
			return;
		}
		Intent data = null;
		if (picked != null) {
			data = new Intent();
			android.net.Uri out = camera ? (android.net.Uri) i.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT) : null;
			if (out != null) {
				new File(out.getPath()).getParentFile().mkdirs();
				java.nio.file.Files.copy(picked.toPath(), new File(out.getPath()).toPath(),
						java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			} else if (camera) {
				data.putExtra("data", android.graphics.BitmapFactory.decodeFile(picked.getPath()));
			} else {
				data.setData(android.net.Uri.fromFile(picked));
			}
			picked = null;
		}
		shadowOf(DeviceTabHost.resultTo(from)).receiveResult(i, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
	}

	/** Calls a method of the JavaScript bridge the app added to a web view in front, as the page's script does. */
	public Object js(String bridge, String method, String... args) throws Exception {
		for (View v : views(current().getWindow().getDecorView())) {
			Object o = v instanceof android.webkit.WebView
					? org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowWebView>extract(v).getJavascriptInterface(bridge)
					: null;
			for (Method m : o == null ? new Method[0] : o.getClass().getMethods()) {
				// a page reaches only the methods marked @JavascriptInterface (the app targets API 17 and
				// up), of any class, an anonymous one too
				if (m.getName().equals(method) && m.getParameterCount() == args.length
						&& m.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
					m.setAccessible(true);
					Object[] in = new Object[args.length];
					for (int k = 0; k < args.length; k++) {
						Class<?> t = m.getParameterTypes()[k];
						in[k] = t == int.class ? Integer.valueOf(args[k]) : t == boolean.class ? Boolean.valueOf(args[k])
								: t == long.class ? Long.valueOf(args[k]) : args[k];
					}
					Object[] out = new Object[1];
					// the page's calls come on the web view's own thread, not the main one
					Thread bridgeThread = new Thread(() -> {
						try {
							out[0] = m.invoke(o, in);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}, "JavaBridge");
					bridgeThread.start();
					while (bridgeThread.isAlive()) {
						step();
						bridgeThread.join(20);
					}
					settle();
					return out[0];
				}
			}
		}
		throw new AssertionError("no bridge " + bridge + "." + method + " with " + args.length + " arguments on " + name(current()));
	}

	// ---------------------------------------------------------------- the user's eyes

	/** The current screen: activity, dialog, toast, each visible view with an id or a text. */
	public String show() {
		StringBuilder sb = new StringBuilder("screen: ").append(name(current()));
		sb.append("  (stack:");
		for (ActivityController<? extends Activity> c : stack) {
			sb.append(' ').append(c.get().getClass().getSimpleName());
		}
		sb.append(')');
		Dialog d = dialog();
		if (d != null) {
			sb.append("  dialog: ").append(d.getClass().getSimpleName());
		}
		String toast = toast();
		if (toast != null) {
			sb.append("  toast: ").append(toast);
		}
		sb.append('\n');
		dump(root(), sb, 1);
		List<String> posted = notifications();
		for (int i = 0; i < posted.size(); i++) {
			sb.append("notification ").append(i + 1).append(": ").append(posted.get(i)).append('\n');
		}
		return sb.toString();
	}

	/** The notifications posted and not yet opened or cleared, oldest first: each one's title and text. */
	public List<String> notifications() {
		List<String> out = new ArrayList<>();
		for (android.service.notification.StatusBarNotification n : posted()) {
			out.add(shadowOf(n.getNotification()).getContentTitle() + ": " + shadowOf(n.getNotification()).getContentText());
		}
		return out;
	}

	private static List<android.service.notification.StatusBarNotification> posted() {
		List<android.service.notification.StatusBarNotification> all = new ArrayList<>(java.util.Arrays.asList(
				((android.app.NotificationManager) RuntimeEnvironment.getApplication()
						.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getActiveNotifications()));
		all.sort(java.util.Comparator.comparingLong((android.service.notification.StatusBarNotification n) -> n.getNotification().when)
				.thenComparingInt(android.service.notification.StatusBarNotification::getId));
		return all;
	}

	/**
	 * Taps a posted notification as the user does in the status bar: number n (from 1, as show
	 * lists them) or the one whose title or text is this; its content intent is sent, and an
	 * auto-cancel one is cleared.
	 */
	public AppDriver notification(String which) throws android.app.PendingIntent.CanceledException {
		List<android.service.notification.StatusBarNotification> all = posted();
		for (int i = 0; i < all.size(); i++) {
			android.app.Notification n = all.get(i).getNotification();
			if (which.equals(String.valueOf(i + 1)) || which.contentEquals(String.valueOf(shadowOf(n).getContentTitle()))
					|| which.contentEquals(String.valueOf(shadowOf(n).getContentText()))) {
				if ((n.flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0) {
					((android.app.NotificationManager) app().getSystemService(android.content.Context.NOTIFICATION_SERVICE))
							.cancel(all.get(i).getTag(), all.get(i).getId());
				}
				n.contentIntent.send();
				return settle();
			}
		}
		throw new AssertionError("no notification " + which + " posted");
	}

	private void dump(View v, StringBuilder sb, int depth) {
		if (!v.isShown()) {
			return;
		}
		String idName = null;
		if (v.getId() > 0) {
			try {
				idName = ("android".equals(v.getResources().getResourcePackageName(v.getId())) ? "android:" : "")
						+ v.getResources().getResourceEntryName(v.getId());
			} catch (Exception e) {
				idName = null;
			}
		}
		CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
		if (idName != null || (text != null && text.length() > 0)) {
			for (int i = 0; i < depth; i++) {
				sb.append("  ");
			}
			sb.append(idName == null ? "-" : idName).append(' ').append(v.getClass().getSimpleName());
			if (text != null && text.length() > 0) {
				sb.append(" \"").append(text).append('"');
			}
			if (v instanceof Checkable) {
				sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
			}
			if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
				sb.append(" rows=").append(((AdapterView<?>) v).getAdapter().getCount());
			}
			if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
				sb.append(" rows=").append(((RecyclerView) v).getAdapter().getItemCount());
			}
			sb.append('\n');
		}
		if (v instanceof android.webkit.WebView) {
			org.robolectric.shadows.ShadowWebView w = org.robolectric.shadow.api.Shadow.extract(v);
			for (int i = 0; i < depth; i++) {
				sb.append("  ");
			}
			sb.append("WebView url=").append(w.getLastLoadDataWithBaseURL() != null && w.getLastLoadedUrl() == null
					? w.getLastLoadDataWithBaseURL().baseUrl : w.getLastLoadedUrl()).append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), sb, depth + 1);
			}
		}
	}

	/** The text of the latest toast, plain or in the app's own toast view. */
	public static String toast() {
		android.widget.Toast t = ShadowToast.getLatestToast();
		if (t == null) {
			return null;
		}
		View v = t.getView();
		int id = RuntimeEnvironment.getApplication().getResources().getIdentifier("toast_tv", "id",
				RuntimeEnvironment.getApplication().getPackageName());
		View tv = v == null ? null : v.findViewById(id);
		if (tv instanceof TextView) {
			return ((TextView) tv).getText().toString();
		}
		String s = ShadowToast.getTextOfLatestToast();
		if ((s == null || s.isEmpty()) && v != null) {
			List<String> words = new ArrayList<>();
			collect(v, words, false);
			s = String.join(" ", words);
		}
		return s;
	}

	/** Every text on the current screen, for assertions. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		View r = root();
		if (r.getRootView().isLayoutRequested()) {
			layout(r.getRootView());
		}
		collect(r, out, true);
		return out;
	}

	private static void collect(View v, List<String> out, boolean shownOnly) {
		if (shownOnly && !v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out, shownOnly);
			}
		}
	}

	/** PNG of the screen under target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
	public File shot(String name) throws Exception {
		View v = root().getRootView();
		layout(v);
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		File f = new File("target/screens/" + name + ".png");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/**
	 * Holds a code before the camera: encodes TEXT as a QR code and hands it to the app's preview
	 * callback as one NV21 frame of the camera's preview size.
	 */
	public AppDriver scan(String text) throws Exception {
		View preview = current().findViewById(id("previewview"));
		if (preview instanceof android.view.SurfaceView) {
			org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
					shadowOf((android.view.SurfaceView) preview).getFakeSurfaceHolder();
			for (android.view.SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
				cb.surfaceCreated(holder);
			}
			settle();
		}
		int w = 640, h = 480;
		com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
				.encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 360, 360);
		byte[] frame = new byte[w * h * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 128);
		int ox = (w - m.getWidth()) / 2, oy = (h - m.getHeight()) / 2;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int mx = x - ox, my = y - oy;
				boolean dark = mx >= 0 && my >= 0 && mx < m.getWidth() && my < m.getHeight() && m.get(mx, my);
				frame[y * w + x] = (byte) (dark ? 0 : 255);
			}
		}
		// the scanner takes a frame only while it asks for one (it re-arms a while after a scan)
		long end = System.currentTimeMillis() + 10000;
		while (!(Boolean) call("com.sollazo.imanage.qrcode.camera.CameraManager", "feedPreviewFrame",
				new Class<?>[] { byte[].class, int.class, int.class }, frame, w, h)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the camera never took the frame of " + text + " on " + name(current()));
			}
			later(100);
		}
		return settle();
	}

	/** Calls a hook method by name (e.g. a scanner's frame feed) with the given arguments. */
	public static Object call(String cls, String method, Class<?>[] types, Object... args) throws Exception {
		Method m = Class.forName(cls).getMethod(method, types);
		return m.invoke(null, args);
	}

	// ---------------------------------------------------------------- pickers, swipes and holds

	/** Turns the date picker in front (a dialog's or the screen's) to this day (YYYY-MM-DD); the user then confirms. */
	public AppDriver date(String day) {
		android.widget.DatePicker p = first(root(), x -> x instanceof android.widget.DatePicker);
		if (p == null) {
			throw new AssertionError("no date picker on " + name(current()));
		}
		String[] f = day.split("-");
		p.updateDate(Integer.parseInt(f[0]), Integer.parseInt(f[1]) - 1, Integer.parseInt(f[2]));
		return settle();
	}

	/** Turns the time picker in front to this time (HH:MM); the user then confirms. */
	public AppDriver time(String hhmm) {
		android.widget.TimePicker p = first(root(), x -> x instanceof android.widget.TimePicker);
		if (p == null) {
			throw new AssertionError("no time picker on " + name(current()));
		}
		String[] f = hhmm.split(":");
		p.setHour(Integer.parseInt(f[0]));
		p.setMinute(Integer.parseInt(f[1]));
		return settle();
	}

	/** Swipes the list row showing this text from right to left, as a finger opening its swipe menu. */
	public AppDriver swipe(String text) {
		View row = text(text);
		for (View p = row; p.getParent() instanceof View; p = (View) p.getParent()) {
			if (p.getParent() instanceof AdapterView || p.getParent() instanceof RecyclerView) {
				row = p;
				break;
			}
		}
		int[] at = new int[2];
		row.getLocationInWindow(at);
		View window = row.getRootView();
		float y = at[1] + row.getHeight() / 2f, from = at[0] + row.getWidth() * 0.8f, to = at[0] + row.getWidth() * 0.2f;
		long down = android.os.SystemClock.uptimeMillis();
		touch(window, down, android.view.MotionEvent.ACTION_DOWN, from, y);
		// a finger moves a few pixels per frame
		for (float x = from - 4; x > to; x -= 4) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4));
			touch(window, down, android.view.MotionEvent.ACTION_MOVE, x, y);
		}
		touch(window, down, android.view.MotionEvent.ACTION_UP, to, y);
		return settle();
	}

	/** Presses the view for ms milliseconds and lets go (a long press; a record button records meanwhile). */
	public AppDriver hold(View v, long ms) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		View window = v.getRootView();
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long down = android.os.SystemClock.uptimeMillis();
		touch(window, down, android.view.MotionEvent.ACTION_DOWN, x, y);
		waitMs(ms);
		touch(window, down, android.view.MotionEvent.ACTION_UP, x, y);
		return settle();
	}

	/** Presses the view with this id for ms milliseconds and lets go. */
	public AppDriver hold(String idName, long ms) {
		return hold(view(idName), ms);
	}

	/** Presses the view showing this text for ms milliseconds and lets go. */
	public AppDriver holdText(String text, long ms) {
		return hold(text(text), ms);
	}

	/** One touch event of a finger down since down, now, at x, y of the window. */
	private static void touch(View window, long down, int action, float x, float y) {
		android.view.MotionEvent e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
		window.dispatchTouchEvent(e);
		e.recycle();
	}
}
