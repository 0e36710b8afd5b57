/*
 * Writes sync-task log rows to the local database through one shared ORMLite DAO. The single
 * instance is built when the class first loads, and the DAO is taken from the application's DB
 * helper at that time. The application and its DB helper must therefore exist before the first
 * getInstance call.
 */
package com.sollazo.imanage.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.sync.model.SyncTaskLog;
import com.j256.ormlite.dao.RuntimeExceptionDao;

public class SyncTaskLogHelper {
	
	private static final SyncTaskLogHelper INSTANCE = new SyncTaskLogHelper();
	/**
	 * RuntimeExceptionDao rethrows database errors as unchecked exceptions, so a failed insert
	 * propagates to the caller of addTaskLog.
	 */
	private RuntimeExceptionDao<SyncTaskLog, Integer> _dao = MainApplication.getInstance().getDbHelper().getDaoObj(SyncTaskLog.class);
	
	public static SyncTaskLogHelper getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Each overload inserts exactly one row; these two stamp the current time through the
	 * SyncTaskLog constructors.
	 */
	public void addTaskLog(String module, String action) {
		SyncTaskLog log = new SyncTaskLog(module, action);
		this._dao.create(log);
	}
	
	public void addTaskLog(String module, String action, String msg) {
		SyncTaskLog log = new SyncTaskLog(module, action, msg);
		this._dao.create(log);
	}
	
	/**
	 * Inserts the given log as it is, so its timestamp and message are whatever the caller set.
	 */
	public void addTaskLog(SyncTaskLog log) {
		this._dao.create(log);
	}
}
