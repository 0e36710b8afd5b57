/*
 * Defines the sync_task_log table row, recording a module name, an action, a timestamp string and
 * an optional message for each sync step. ORMLite maps the annotated fields to the named columns
 * and builds rows through the no-argument constructor when reading. The action constants give the
 * standard values for start, end and failure entries.
 */
package com.sollazo.imanage.sync.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.util.DateUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用来记录客户端同步任务运行日志的数据表model
 */
@DatabaseTable(tableName="sync_task_log")
public class SyncTaskLog extends BusinessBaseModel {
	
	/**
	 * No generation option is declared for the id, so its value is whatever is set before insert.
	 */
	@DatabaseField(columnName="Id")
	private Integer _id;
	@DatabaseField(columnName="ModuleName")
	private String _moduleName;
	@DatabaseField(columnName="Action")
	private String _action;
	@DatabaseField(columnName="TS")
	private String _ts;
	@DatabaseField(columnName="Msg")
	private String _msg;
	
	/**
	 * Standard action values used to mark where a sync task started, finished or failed.
	 */
	public static final String ACTION_START = "Start";
	public static final String ACTION_END = "End";
	public static final String ACTION_FAILED = "Failed";
	
	/**
	 * Required by ORMLite to create instances when reading rows; it leaves every field null.
	 */
	public SyncTaskLog() {}
	public SyncTaskLog(String moduleName, String action) {
		this._moduleName = moduleName;
		this._action = action;
		// The timestamp is taken when the object is built, not when it is inserted.
		this._ts = DateUtil.getCurrentTimeStr();
	}
	
	public SyncTaskLog(String moduleName, String action, String msg) {
		this._moduleName = moduleName;
		this._action = action;
		this._msg = msg;
		this._ts = DateUtil.getCurrentTimeStr();
	}
	
	
	/**
	 * Sets only the module name; action and timestamp stay null until set.
	 */
	public SyncTaskLog(String moduleName) {
		this._moduleName = moduleName;
	}
	
	public Integer getId() {
		return _id;
	}
	
	public void setId(Integer id) {
		this._id = id;
	}
	
	public String getAction() {
		return _action;
	}
	public void setAction(String action) {
		this._action = action;
	}
	public String getTs() {
		return _ts;
	}
	public void setTs(String ts) {
		this._ts = ts;
	}
	public String getMsg() {
		return _msg;
	}
	public void setMsg(String msg) {
		this._msg = msg;
	}
	public String getModuleName() {
		return _moduleName;
	}
	public void setModuleName(String moduleName) {
		this._moduleName = moduleName;
	}
	/**
	 * Always returns null for log rows.
	 */
	@Override
	public String getName() {
		return null;
	}
	
}
