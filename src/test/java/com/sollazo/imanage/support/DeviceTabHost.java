package com.sollazo.imanage.support;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A TabHost as the device has it: a tab's indicator sits in the TabWidget, adding the first tab
 * selects it at once (and so tells the tab-change listener), and tapping a tab's indicator selects
 * that tab, its indicator marked selected. Robolectric's own TabHost shadow leaves these out (it
 * lays the indicator over the whole host); tab screens that look up the first tab's fragment right after adding
 * their tabs, or that the user switches by tapping, rely on them. A tab whose content is an intent
 * (a host set up with an activity group's LocalActivityManager) has its activity started inside
 * the group when it is selected, its window shown in the tab content, as the device does.
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowTabHost {
	@RealObject
	private TabHost host;
	private final List<TabHost.TabSpec> specs = new ArrayList<>();
	private final Map<String, View> launched = new HashMap<>();
	private int shown = -1;
	private Group group;
	/** Per activity group, the group or its tab activity that started an activity last. */
	private static final Map<Activity, Activity> ASKERS = new java.util.WeakHashMap<>();

	/** The activity a result for this one goes to: a tab activity of it that asked, else itself. */
	public static Activity resultTo(Activity a) {
		Activity asker = ASKERS.get(a);
		return asker == null ? a : asker;
	}

	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec spec) {
		super.addTab(spec);
		final int index = specs.size();
		specs.add(spec);
		View indicator = ((ShadowTabSpec) Shadow.extract(spec)).getIndicatorAsView();
		ViewGroup widget = host.findViewById(android.R.id.tabs);
		if (indicator != null && widget != null) {
			host.removeView(indicator);
			widget.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
		}
		if (indicator != null) {
			indicator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					host.setCurrentTab(index);
				}
			});
		}
		if (index == 0) {
			setCurrentTab(0);
		}
	}

	@Implementation
	@Override
	protected void setCurrentTab(int index) {
		if (index != shown && index >= 0 && index < specs.size()) {
			shown = index;
			for (View v : launched.values()) {
				v.setVisibility(View.GONE);
			}
			TabHost.TabSpec spec = specs.get(index);
			Intent intent = ((ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
			if (intent != null && ReflectionHelpers.getField(host, "mLocalActivityManager") != null) {
				if (group == null) {
					group = new Group((Activity) host.getContext());
				}
				View content = group.start(spec.getTag(), intent).getWindow().getDecorView();
				View old = launched.put(spec.getTag(), content);
				if (old != null && old != content) {
					host.getTabContentView().removeView(old);
				}
				if (content.getParent() == null) {
					host.getTabContentView().addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				content.setVisibility(View.VISIBLE);
			}
		}
		if (host.findViewById(android.R.id.tabs) instanceof TabWidget) {
			((TabWidget) host.findViewById(android.R.id.tabs)).setCurrentTab(index);
		}
		super.setCurrentTab(index);
	}

	/** Drops the tabs as the device does: the next tab added is selected (its tab activity stays in the group). */
	@Implementation
	protected void clearAllTabs() {
		reflector(Real.class, host).clearAllTabs();
		ReflectionHelpers.<List<?>>getField(this, "tabSpecs").clear();
		ReflectionHelpers.setField(ShadowTabHost.class, this, "currentTab", -1);
		specs.clear();
		launched.clear();
		shown = -1;
	}

	@ForType(TabHost.class)
	interface Real {
		@Direct
		void clearAllTabs();
	}

	/**
	 * The activity group's tab activities, as its LocalActivityManager keeps them on a device: each
	 * runs with the group as its parent and follows the group's life (the shown one is resumed and
	 * paused with it, all are stopped and destroyed with it); a tab's intent with CLEAR_TOP, or
	 * another intent, starts its activity afresh.
	 */
	private static final class Group implements Application.ActivityLifecycleCallbacks {
		private static final int CREATED = 0, STARTED = 1, RESUMED = 2, STOPPED = 3;
		private final Activity parent;
		private final Map<String, ActivityController<? extends Activity>> children = new HashMap<>();
		private final Map<ActivityController<? extends Activity>, Integer> states = new HashMap<>();
		private ActivityController<? extends Activity> current;
		private int state = CREATED;

		/** Tells the group which of it and its tab activities started an activity last. */
		private final Instrumentation.ActivityMonitor starts = new Instrumentation.ActivityMonitor() {
			@Override
			public Instrumentation.ActivityResult onStartActivity(Context who, Intent intent, Bundle options) {
				if (who == parent || who instanceof Activity && ((Activity) who).getParent() == parent) {
					ASKERS.put(parent, (Activity) who);
				}
				return null;
			}
		};

		Group(Activity parent) {
			this.parent = parent;
			parent.getApplication().registerActivityLifecycleCallbacks(this);
			ReflectionHelpers.<Instrumentation>getField(parent, "mInstrumentation").addMonitor(starts);
		}

		@SuppressWarnings("unchecked")
		Activity start(String tag, Intent intent) {
			ActivityController<? extends Activity> c = children.get(tag);
			if (current != null && current != c) {
				to(current, Math.min(state, STARTED));
			}
			if (c != null && ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
					|| !intent.filterEquals(c.getIntent()))) {
				to(c, STOPPED);
				c.destroy();
				states.remove(c);
				c = null;
			}
			if (c == null) {
				try {
					c = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				((ShadowActivity) Shadow.extract(c.get())).setParent(parent);
				c.create();
				states.put(c, CREATED);
				children.put(tag, c);
			}
			current = c;
			to(c, state == STOPPED ? CREATED : state);
			return c.get();
		}

		private void to(ActivityController<? extends Activity> c, int target) {
			int s = states.get(c);
			if (target == s || target == CREATED) {
				return;
			}
			if (s == RESUMED) {
				c.pause();
			}
			if (target == STOPPED && s != CREATED) {
				c.stop();
			}
			if (target != STOPPED && s == CREATED) {
				c.start().postCreate(null);
			}
			if (target != STOPPED && s == STOPPED) {
				c.restart().start();
			}
			if (target == RESUMED) {
				c.resume();
			}
			states.put(c, target);
		}

		@Override
		public void onActivityStarted(Activity a) {
			if (a == parent) {
				state = STARTED;
			}
		}

		@Override
		public void onActivityResumed(Activity a) {
			if (a == parent) {
				state = RESUMED;
				to(current, RESUMED);
			}
		}

		@Override
		public void onActivityPaused(Activity a) {
			if (a == parent) {
				state = STARTED;
				to(current, STARTED);
			}
		}

		@Override
		public void onActivityStopped(Activity a) {
			if (a == parent) {
				state = STOPPED;
				for (ActivityController<? extends Activity> c : children.values()) {
					to(c, STOPPED);
				}
			}
		}

		@Override
		public void onActivityDestroyed(Activity a) {
			if (a == parent) {
				for (ActivityController<? extends Activity> c : children.values()) {
					to(c, STOPPED);
					c.destroy();
				}
				parent.getApplication().unregisterActivityLifecycleCallbacks(this);
				ReflectionHelpers.<Instrumentation>getField(parent, "mInstrumentation").removeMonitor(starts);
			}
		}

		@Override
		public void onActivityCreated(Activity a, Bundle b) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity a, Bundle b) {
		}
	}
}
