/*
 * Wraps SQLite access for the app: each instance takes a writable and a readable database from the
 * shared helper when it is built, and every method checks that its handle is open before doing
 * anything. Inserts and batch writes compile a statement and bind each Object[] element by its
 * runtime type to the placeholders. The batch methods run inside a single transaction, so a
 * failure rolls back every row written in that call. Queries use the readable handle and hand back
 * the live Cursor, while updates, deletes and ContentValues inserts delegate directly to
 * SQLiteDatabase on the writable handle.
 */
package com.sollazo.framework.process;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.sollazo.imanage.MainApplication;

import java.util.List;

public class ImanageProcess {

	protected static final String TAG = ImanageProcess.class.getSimpleName();
	/**
	 * Field initializers run in declaration order, so this must stay above _wdb and _rdb, which
	 * read it. The helper comes from the MainApplication singleton, which therefore has to exist
	 * before any instance of this class is created.
	 */
	private ImanageDataHelper _dbHelper = MainApplication.getInstance().getDbHelper();

	/**
	 * Both handles are obtained once per instance at construction and reused by every method; all
	 * writes go through _wdb, and only executeQuerySql uses _rdb.
	 */
	private SQLiteDatabase _wdb = _dbHelper.getWritableDatabase();
	private SQLiteDatabase _rdb = _dbHelper.getReadableDatabase();

	public ImanageDataHelper getDbHelper() {
		return _dbHelper;
	}

	/**
	 * execute a insert sql.
	 * 
	 * @param sql
	 * @param parameterValues
	 * @return the row ID of the inserted row, or 0 if no parameters were given
	 * @throws SQLiteException
	 */
	public Long executeInsertSql(String sql, Object[] parameterValues)
			throws SQLiteException {

		// Every public method begins with this open check; on a closed handle it logs and throws
		// SQLiteException before any statement is compiled.
		if (_wdb.isOpen() == true) {
			long retValue = 0;
			SQLiteStatement statement = _wdb.compileStatement(sql);
			try {
			if (parameterValues != null) {
				// bind all values
				int length = parameterValues.length;
				// SQLite placeholders are 1-based, so element j binds to ?(j+1): for {"abc", 5L,
				// null} the statement gets ?1='abc' as text, ?2=5 as an integer and ?3=NULL.
				for (int j = 0; j < length; j++) {
					// Type tests run in the order byte[], Double, Long, null. Any other value must
					// already be a String because the final branch casts to String, so Integer or
					// Boolean values need converting to Long or String first.
					if (parameterValues[j] instanceof byte[]) {
						statement.bindBlob(j + 1, (byte[]) parameterValues[j]);
					} else if (parameterValues[j] instanceof Double) {
						statement.bindDouble(j + 1,
								((Double) parameterValues[j]).doubleValue());
					} else if (parameterValues[j] instanceof Long) {
						statement.bindLong(j + 1,
								((Long) parameterValues[j]).longValue());
					}

					// NULL支持
					else if (parameterValues[j] == null) {
						statement.bindNull(j + 1);
					}
					else {
						statement.bindString(j + 1,
								(String) parameterValues[j]);
					}
				}

				// executeInsert runs the bound statement and returns the rowid of the inserted
				// row, or -1 if the insert did not succeed.
				retValue = statement.executeInsert();
			}
			} finally {
				statement.close();
			}

			return retValue;
		} else {
			Log.e(TAG, "##########SQLite Database is closed!############");
			throw new SQLiteException("SQLite Database is closed!");
		}

	}

	/**
	 * execute a sql for each parameter set in one transaction.
	 * 
	 * @param sql
	 * @param parameterValues
	 * @throws SQLiteException
	 */
	public void executeBatchSqls(String sql, List<Object[]> parameterValues)
			throws SQLiteException {

		if (_wdb.isOpen() == true) {

			try {
				// The statement is compiled once and reused for every parameter set, and all
				// executions share this transaction, so they commit together or not at all.
				_wdb.beginTransaction();
				SQLiteStatement statement = _wdb.compileStatement(sql);
				try {

				// With a null or empty list the statement still runs once with no bindings, which
				// suits SQL that has no placeholders.
				if (parameterValues != null && !parameterValues.isEmpty()) {

					for (Object[] objs : parameterValues) {
						// Null entries in the list are skipped rather than executed.
						if (objs != null) {
							// bind all values
							int length = objs.length;
							for (int j = 0; j < length; j++) {
								if (objs[j] instanceof byte[]) {
									statement
											.bindBlob(j + 1, (byte[]) objs[j]);
								} else if (objs[j] instanceof Double) {
									statement.bindDouble(j + 1,
											((Double) objs[j]).doubleValue());
								} else if (objs[j] instanceof Long) {
									statement.bindLong(j + 1,
											((Long) objs[j]).longValue());
								}

								// NULL支持
								else if (objs[j] == null) {
									statement.bindNull(j + 1);
								}
								else {
									statement.bindString(j + 1, (String) objs[j]);
								}
							}

							statement.execute();
							// Clearing resets every placeholder to NULL before the next row, so a
							// shorter array does not reuse values from the previous one: after
							// {1L, 2L} then {3L}, the second run sees ?1=3 and ?2=NULL.
							statement.clearBindings();
						}
					}
				}
				else {
					statement.execute();
				}
				
				} finally {
					statement.close();
				}
				
				// Reached only if every execute succeeded; otherwise endTransaction in the finally
				// block rolls everything back and the exception propagates to the caller.
				_wdb.setTransactionSuccessful();
			} catch (SQLiteException se) {
				throw se;
			} finally {
				// endTransaction must run on every path, or the connection would be left inside an
				// open transaction.
				_wdb.endTransaction();
			}

		} else {
			Log.e(TAG, "##########SQLite Database is closed!############");
			throw new SQLiteException("SQLite Database is closed!");
		}
	}

	public void executeMultipleBatchSqls(List<String> sqls, List<List<Object[]>> sqlParams)
			throws SQLiteException {

		if (_wdb.isOpen() == true) {
			
			// sqls and sqlParams are paired by index, so they must be the same length. If either
			// is null or the sizes differ, the method returns without running anything and without
			// raising an error.
			if(sqls != null && sqlParams != null && sqls.size() == sqlParams.size()) {

				try {
					// Unlike executeBatchSqls, every SQL in the list shares this one transaction,
					// so a failure in the third statement also undoes the first two.
					_wdb.beginTransaction();
					for(int i=0; i<sqls.size(); i++) {
						String sql = sqls.get(i);
						List<Object[]> parameterValues = sqlParams.get(i);
						
						// Each SQL is compiled separately and closed after its own parameter sets.
						// Binding, null skipping and the NULL reset work as in executeBatchSqls.
						SQLiteStatement statement = _wdb.compileStatement(sql);
						try {
		
						if (parameterValues != null && !parameterValues.isEmpty()) {
		
							for (Object[] objs : parameterValues) {
								if (objs != null) {
									// bind all values
									int length = objs.length;
									for (int j = 0; j < length; j++) {
										if (objs[j] instanceof byte[]) {
											statement
													.bindBlob(j + 1, (byte[]) objs[j]);
										} else if (objs[j] instanceof Double) {
											statement.bindDouble(j + 1,
													((Double) objs[j]).doubleValue());
										} else if (objs[j] instanceof Long) {
											statement.bindLong(j + 1,
													((Long) objs[j]).longValue());
										}
		
										// NULL支持
										else if (objs[j] == null) {
											statement.bindNull(j + 1);
										}
										else {
											statement.bindString(j + 1, (String) objs[j]);
										}
									}
		
									statement.execute();
									statement.clearBindings();
								}
							}
						}
						else {
							statement.execute();
						}
						
						} finally {
							statement.close();
						}
					}
					
					_wdb.setTransactionSuccessful();
				} catch (SQLiteException se) {
					throw se;
				} finally {
					_wdb.endTransaction();
				}
			}

		} else {
			Log.e(TAG, "##########SQLite Database is closed!############");
			throw new SQLiteException("SQLite Database is closed!");
		}
	}
	
	public Cursor executeQuerySql(String sql, String[] arguments)
			throws SQLiteException {

		if (_rdb.isOpen() == true) {
			// The returned Cursor is open, and the caller must close it. The arguments replace ?
			// placeholders and are bound as strings.
			return _rdb.rawQuery(sql, arguments);
		} else {
			Log.e(TAG, "##########SQLite Database is closed!############");
			throw new SQLiteException("SQLite Database is closed!");
		}

	}

	/**
	 * execute a sql statement.
	 * 
	 * @param sql
	 * @throws SQLiteException
	 */
	public void execSQL(String sql) {

		if (_wdb.isOpen() == true) {
			_wdb.execSQL(sql);
		} else {
			Log.e(TAG, "##########SQLite Database is closed!############");
			throw new SQLiteException("SQLite Database is closed!");
		}

	}

	/**
	 * execute a sql statement.
	 * 
	 * @param sql
	 * @param arguments
	 * @throws SQLiteException
	 */
	public void execSQL(String sql, Object[] arguments) {

		if (_wdb.isOpen() == true) {
			_wdb.execSQL(sql, arguments);
		} else {
			Log.e(TAG, "##########SQLite Database is closed!############");
			throw new SQLiteException("SQLite Database is closed!");
		}

	}

	/**
	 * execute sql statement for update
	 * 
	 * @param table
	 *            the table to update in
	 * @param values
	 *            a map from column names to new column values. null is a valid
	 *            value that will be translated to NULL
	 * @param whereClause
	 *            the optional WHERE clause to apply when updating. Passing null
	 *            will update all rows
	 * @param whereArgs
	 *            You may include ?s in the where clause in the query, which
	 *            will be replaced by the values from whereArgs. The values will
	 *            be bound as Strings.
	 * @return the number of rows affected
	 */
	public int executeUpdateSql(String table, ContentValues values,
			String whereClause, String[] whereArgs) {

		if (_wdb.isOpen() == true) {
			return _wdb.update(table, values, whereClause, whereArgs);
		} else {
			Log.e(TAG, "##########SQLite Database is closed!############");
			throw new SQLiteException("SQLite Database is closed!");
		}

	}

	/**
	 * execute sql statement for delete
	 * 
	 * @param table
	 *            the table to delete from
	 * @param whereClause
	 *            the optional WHERE clause to apply when deleting. Pass null to
	 *            delete all rows.
	 * @param whereArgs
	 *            You may include ?s in the where clause, which will be replaced
	 *            by the values from whereArgs. The values will be bound as
	 *            Strings.
	 * @return the number of rows affected if a whereClause is passed in, 0
	 *         otherwise. To remove all rows and get a count pass "1" as the
	 *         whereClause.
	 */
	public int executeDeleteSql(String table, String whereClause,
			String[] whereArgs) {

		if (_wdb.isOpen() == true) {
			return _wdb.delete(table, whereClause, whereArgs);
		} else {
			Log.e(TAG, "##########SQLite Database is closed!############");
			throw new SQLiteException("SQLite Database is closed!");
		}

	}

	/**
	 * execute sql statement for insert
	 * 
	 * @param table
	 *            the table to insert the row into
	 * @param nullColumnHack
	 *            optional; may be null. SQL doesn't allow inserting a
	 *            completely empty row without naming at least one column name.
	 *            If your provided values is empty, no column names are known
	 *            and an empty row can't be inserted. If not set to null, the
	 *            nullColumnHack parameter provides the name of nullable column
	 *            name to explicitly insert a NULL into in the case where your
	 *            values is empty.
	 * @param values
	 *            this map contains the initial column values for the row. The
	 *            keys should be the column names and the values the column
	 *            values
	 * @return the row ID of the newly inserted row, or -1 if an error occurred
	 */
	public long executeInsertSql(String table, String nullColumnHack,
			ContentValues values) {

		if (_wdb.isOpen() == true) {
			// Unlike the Object[] overload, this returns a primitive long and reports a failed
			// insert as -1 instead of throwing.
			return _wdb.insert(table, nullColumnHack, values);
		} else {
			Log.e(TAG, "##########SQLite Database is closed!############");
			throw new SQLiteException("SQLite Database is closed!");
		}

	}

}
