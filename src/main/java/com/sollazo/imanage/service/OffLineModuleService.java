/*
 * Runs the offline modules (offline/*OffLineModule) one request at a time on a worker thread.
 * Started with the extras "moduleName" (Client, Group, InternalUser, External, DeliverableModule,
 * OfflineModuleAttachmentFileUpLoad) and "action" (1 Initialize, 2 syncData); the module gets the
 * start Intent as its data. The service stops when its queue is empty.
 *
 * Each module has one status key, its class's simple name: the modules pass
 * getClass().getSimpleName() and SyncTask passes getModuleSpKeyByModuleName(moduleName), which
 * gives the same name. A status is true once the module's data has been downloaded or synced and
 * is kept in preferences; an Initialize is "going" from the moment it is queued until it returns.
 */
package com.sollazo.imanage.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.sollazo.framework.service.BaseIntentService;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.SystemConfigHelper;
import com.sollazo.imanage.offline.AttachmentUplocadOffLineModule;
import com.sollazo.imanage.offline.BaseOffLineModule;
import com.sollazo.imanage.offline.CompanyOffLineModule;
import com.sollazo.imanage.offline.ContactOffLineModule;
import com.sollazo.imanage.offline.DeliverableOffLineModule;
import com.sollazo.imanage.offline.InternalGroupOffLineModule;
import com.sollazo.imanage.offline.InternalUserOffLineModule;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OffLineModuleService extends BaseIntentService {
	private static final String TAG = OffLineModuleService.class.getSimpleName();

	private static final String EXTRA_MODULE_NAME = "moduleName";
	private static final String EXTRA_ACTION = "action";
	private static final int ACTION_INITIALIZE = 1;
	private static final int ACTION_SYNC = 2;

	private static final String STATUS_PREFS = "offLineModuleStatus";

	/**
	 * Module name → module class.
	 */
	private static final Map<String, Class<? extends BaseOffLineModule>> MODULES = new LinkedHashMap<>();
	static {
		MODULES.put("Client", CompanyOffLineModule.class);
		MODULES.put("Group", InternalGroupOffLineModule.class);
		MODULES.put("InternalUser", InternalUserOffLineModule.class);
		MODULES.put("External", ContactOffLineModule.class);
		MODULES.put("DeliverableModule", DeliverableOffLineModule.class);
		MODULES.put("OfflineModuleAttachmentFileUpLoad", AttachmentUplocadOffLineModule.class);
	}

	/**
	 * The modules whose data SyncTask keeps in step; all of them done means nothing is left to
	 * fetch.
	 */
	private static final String[] SYNC_MODULES = {"Client", "Group", "InternalUser", "External"};

	/**
	 * Server sync times of the offline data (SystemConfig keys).
	 */
	private static final String[] SYNC_TS_KEYS = {"TaskUpdateClient", "TaskUpdateGroup",
			"TaskUpdateInternalUser", "TaskUpdateExternalUser", "TaskDeliverableCacheDate"};

	/**
	 * Status keys of the Initialize runs queued or running in this process.
	 */
	private static final Set<String> GOING = new HashSet<>();

	/**
	 * Number of queued or running Initialize runs per status key in GOING; guarded by GOING.
	 */
	private static final Map<String, Integer> GOING_COUNT = new HashMap<>();

	public OffLineModuleService() {
		super(TAG);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getIntExtra(EXTRA_ACTION, 0) == ACTION_INITIALIZE) {
			synchronized (GOING) {
				String key = getModuleSpKeyByModuleName(intent.getStringExtra(EXTRA_MODULE_NAME));
				Integer count = GOING_COUNT.get(key);
				GOING_COUNT.put(key, count == null ? 1 : count + 1);
				GOING.add(key);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) return;
		String moduleName = intent.getStringExtra(EXTRA_MODULE_NAME);
		int action = intent.getIntExtra(EXTRA_ACTION, 0);
		try {
			Class<? extends BaseOffLineModule> moduleClass = moduleName == null ? null : MODULES.get(moduleName);
			if (moduleClass == null) {
				Log.w(TAG, "Unknown offline module: " + moduleName);
				return;
			}
			BaseOffLineModule module = moduleClass.newInstance();
			if (action == ACTION_INITIALIZE) {
				module.Initialize(intent);
			} else if (action == ACTION_SYNC) {
				module.syncData(intent);
			}
		} catch (Exception e) {
			Log.e(TAG, "Offline module " + moduleName + " failed", e);
		} finally {
			if (action == ACTION_INITIALIZE) {
				synchronized (GOING) {
					String key = getModuleSpKeyByModuleName(moduleName);
					Integer count = GOING_COUNT.get(key);
					if (count == null || count <= 1) {
						GOING_COUNT.remove(key);
						GOING.remove(key);
					} else {
						GOING_COUNT.put(key, count - 1);
					}
				}
			}
		}
	}

	/**
	 * @return the status key of a module name (its module class's simple name), or the name
	 *         itself when no module has that name
	 */
	public static String getModuleSpKeyByModuleName(String moduleName) {
		Class<? extends BaseOffLineModule> moduleClass = moduleName == null ? null : MODULES.get(moduleName);
		return moduleClass == null ? moduleName : moduleClass.getSimpleName();
	}

	private static SharedPreferences getStatusPreferences() {
		return MainApplication.getInstance().getSharedPreferences(STATUS_PREFS, Context.MODE_PRIVATE);
	}

	public static void updateOffLineModuleStatus(String key, boolean done) {
		getStatusPreferences().edit().putBoolean(key, done).apply();
	}

	public static void cleanAllOffLineModuleStatus() {
		getStatusPreferences().edit().clear().apply();
	}

	/**
	 * Forgets the server sync times, so the next download or sync of each module starts from
	 * scratch.
	 */
	public static void cleanAllSyncLastUpdateTime() {
		for (String key : SYNC_TS_KEYS) {
			SystemConfigHelper.getInstance().updateTs(key, null);
		}
	}

	/**
	 * @return true while an Initialize of some module is queued or running
	 */
	public static boolean isAllOffLineModuleInitGoing() {
		synchronized (GOING) {
			return !GOING.isEmpty();
		}
	}

	/**
	 * @return true when the data of every synced module has been downloaded or synced
	 */
	public static boolean isAllOffLineModuleFinish() {
		SharedPreferences prefs = getStatusPreferences();
		for (String moduleName : SYNC_MODULES) {
			if (!prefs.getBoolean(getModuleSpKeyByModuleName(moduleName), false)) {
				return false;
			}
		}
		return true;
	}
}
