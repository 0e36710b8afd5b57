/*
 * Abstract contract over ImanageProcess for SQL work, each operation taking a statement and one
 * untyped params object whose meaning each subclass defines.
 */
package com.sollazo.framework.process;

import android.database.Cursor;

import java.util.List;

public abstract class DbAsyncQueryProcess extends ImanageProcess {

	// group of sql operations
	public abstract int delete(String sql, Object params);

	/**
	 * Returns long, while delete and update return int.
	 */
	public abstract long insert(String sql, Object params);

	public abstract int update(String sql, Object params);

	public abstract Cursor queryForCursor(String sql, Object params);

	public abstract List query(String sql, Object params);

}
