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

	/** Starts the stub server once per JVM on a free port, answering from the given data folder. */
	public static synchronized int startServer(Path data) {
		if (server == null) {
			try {
				Class<?> c = Class.forName("StubServer");
				server = c.getMethod("start", int.class, Path.class).invoke(null, 0, data);
				serverPort = (Integer) c.getMethod("port").invoke(server);
			} catch (Exception e) {
				throw new IllegalStateException("stub server", e);
			}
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
		if (top != null && !top.get().isFinishing()) {
			top.pause().stop();
		}
		ActivityController c = Robolectric.buildActivity(cls, intent);
		onTop(cls);
		stack.push(c);
		startIntents.put(c, intent);
		requestCodes.put(c, requestCode);
		c.setup();
	}

	/** Signs in as the stand-in's user from the launcher, as a user does, and lands on the main screen. */
	public AppDriver signIn() {
		if (stack.isEmpty()) {
			launch();
		}
		type("username", "demo");
		type("password", "demo123");
		click("sign_in_button");
		long end = System.currentTimeMillis() + 30000;
		while (!(current() instanceof com.sollazo.imanage.main.MainNavigationActivity) && System.currentTimeMillis() < end) {
			waitMs(200);
		}
		current(com.sollazo.imanage.main.MainNavigationActivity.class);
		return this;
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
	private void onTop(Class<?> cls) {
		android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app(), cls.getName());
		android.app.ActivityManager am = (android.app.ActivityManager) app().getSystemService(android.content.Context.ACTIVITY_SERVICE);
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

	private static boolean serverBusy() {
		try {
			return (Boolean) Class.forName("StubServer").getMethod("busy", long.class).invoke(null, 200L)
					|| ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
		} catch (Exception e) {
			return false;
		}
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

	/** Waits while the app works, as a user waits. */
	public AppDriver waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			step();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		return settle();
	}

	private boolean step() {
		boolean busy = serverBusy();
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
		ShadowActivity.IntentForResult next = cur == null ? null : shadowOf(cur).getNextStartedActivityForResult();
		// a start from an activity is recorded for the activity and for the application alike
		Intent plain = sa.getNextStartedActivity();
		if (next != null || plain != null) {
			busy = true;
			Intent i = next != null ? next.intent : plain;
			if (i.getComponent() != null) {
				start(i, next != null ? next.requestCode : -1);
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
						shadowOf(b).receiveResult(req, sd.getResultCode(), sd.getResultIntent());
					}
					onTop(b.getClass());
					back.restart().start().resume();
				}
			}
		}
		main.idle();
		return busy;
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

	public View root() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			return d.getWindow().getDecorView();
		}
		PopupWindow p = shadowOf(app()).getLatestPopupWindow();
		if (p != null && p.isShowing()) {
			return p.getContentView();
		}
		return current().getWindow().getDecorView();
	}

	public int id(String name) {
		int id = app().getResources().getIdentifier(name, "id", app().getPackageName());
		if (id == 0) {
			id = app().getResources().getIdentifier(name, "id", "android");
		}
		return id;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T view(String idName) {
		View v = find(root(), id(idName));
		if (v == null && root() != current().getWindow().getDecorView()) {
			v = find(current().getWindow().getDecorView(), id(idName));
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

	public AppDriver type(String idName, String text) {
		TextView v = view(idName);
		v.setText(text);
		return settle();
	}

	public AppDriver click(String idName) {
		View v = view(idName);
		if (v instanceof Checkable && !v.hasOnClickListeners()) {
			((Checkable) v).toggle();
		} else {
			v.performClick();
		}
		return settle();
	}

	/** Clicks the view showing this text (or its nearest clickable parent). */
	public AppDriver clickText(String text) {
		View v = findText(root(), text);
		if (v == null) {
			v = findText(current().getWindow().getDecorView(), text);
		}
		if (v == null) {
			throw new AssertionError("no \"" + text + "\" on " + name(current()));
		}
		View c = v;
		while (c != null && !c.isClickable() && c.getParent() instanceof View) {
			c = (View) c.getParent();
		}
		(c != null && c.isClickable() ? c : v).performClick();
		return settle();
	}

	private static View findText(View root, String text) {
		if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View r = findText(g.getChildAt(i), text);
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}

	/** Clicks row n of a list (AdapterView or RecyclerView). */
	public AppDriver item(String idName, int n) {
		View v = view(idName);
		layout(current().getWindow().getDecorView());
		if (v instanceof AdapterView) {
			AdapterView<?> a = (AdapterView<?>) v;
			View row = a.getAdapter().getView(n, null, a);
			a.performItemClick(row, n, a.getAdapter().getItemId(n));
		} else if (v instanceof RecyclerView) {
			RecyclerView r = (RecyclerView) v;
			r.scrollToPosition(n);
			layout(r);
			RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(n);
			if (h == null) {
				throw new AssertionError("no row " + n + " in " + idName);
			}
			h.itemView.performClick();
		} else {
			throw new AssertionError(idName + " is no list");
		}
		return settle();
	}

	public AppDriver back() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			d.onBackPressed();
		} else {
			current().onBackPressed();
		}
		return settle();
	}

	public static void layout(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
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
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			sb.append("  dialog: ").append(d.getClass().getSimpleName());
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null) {
			sb.append("  toast: ").append(toast);
		}
		sb.append('\n');
		dump(root(), sb, 1);
		return sb.toString();
	}

	private void dump(View v, StringBuilder sb, int depth) {
		if (!v.isShown()) {
			return;
		}
		String idName = null;
		if (v.getId() > 0) {
			try {
				idName = v.getResources().getResourceEntryName(v.getId());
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
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), sb, depth + 1);
			}
		}
	}

	/** Every text on the current screen, for assertions. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		View r = root();
		if (r.getRootView().isLayoutRequested()) {
			layout(r.getRootView());
		}
		collect(r, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** PNG of the screen under target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
	public File shot(String name) throws Exception {
		View v = root().getRootView();
		layout(v);
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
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
		call("com.sollazo.imanage.qrcode.camera.CameraManager", "feedPreviewFrame",
				new Class<?>[] { byte[].class, int.class, int.class }, frame, w, h);
		return settle();
	}

	/** Calls a hook method by name (e.g. a scanner's frame feed) with the given arguments. */
	public static Object call(String cls, String method, Class<?>[] types, Object... args) throws Exception {
		Method m = Class.forName(cls).getMethod(method, types);
		return m.invoke(null, args);
	}
}
