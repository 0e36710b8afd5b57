/*
 * Keeps a capped history of recent visits in the recent_visit table behind one shared instance,
 * which callers reach through string sub-commands passed to the query, insert and delete
 * overrides. Inserts go through addLastVisit, which removes the oldest rows by TS while twenty or
 * more are stored and then writes the record through the ORMLite DAO. Counting and deleting use
 * raw SQL through the inherited helpers. Listing uses the DAO, ordered by TS with the newest
 * first.
 */
package com.sollazo.imanage.rencetvisit.process;

import android.database.Cursor;
import android.util.Log;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;

/**
 * @description
 *     <p>最近访问记录</p>
 *
 */

public class RecentVisitProcess extends DbAsyncQueryProcess {
    //-----public method start------------------------------------------
    public static final String METHOD_NAME_ADD_RECENTVISIT = "addRecentVisit";
    /**
     * Sub-command names are compared case-insensitively, so "QUERYLIST" also selects the list
     * query.
     */
    public static final String METHOD_NAME_QUERY_RECENTVISIT_LIST = "queryList";
    public static final String METHOD_NAME_DELETE_ALL = "deleteAll";
    //-----public method end------------------------------------------

    private static final String TAG = RecentVisitProcess.class.getSimpleName();

    /**
     * Upper bound on stored rows, enforced before each insert in addLastVisit.
     */
    private static final int MAX_RECORD_COUNT = 20;

    /**
     * Built eagerly when the class loads, so the application and its database helper must already
     * exist for the DAO lookup in the constructor.
     */
    private static final RecentVisitProcess INSTANCE = new RecentVisitProcess();

    private RuntimeExceptionDao<RecentVisit, Integer> process;

    private RecentVisitProcess() {
        this.process = MainApplication.getInstance().getDbHelper().getDaoObj(RecentVisit.class);
    }

    /**
     return the instance
     */
    public static RecentVisitProcess getInstance() {
        return INSTANCE;
    }

    /**
     *  query
     */
    @Override
    public List query(String subCommand, Object param) {
        // Stays null when the sub-command doesn't match or the DAO query throws, so callers must
        // handle a null list.
        List resultList = null;
        if (subCommand.equalsIgnoreCase(METHOD_NAME_QUERY_RECENTVISIT_LIST)) {
            try {
                resultList = queryList();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return resultList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int update(String subCommand, Object param) {
        // No update sub-command exists, so every call reports 0.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long insert(String subCommand, Object param) {
        long result = 0;
        if (subCommand.equalsIgnoreCase(METHOD_NAME_ADD_RECENTVISIT)) {
            // A null param or one that isn't a RecentVisit is ignored, and the result stays 0.
            if (param != null && param instanceof RecentVisit) {
                result = addLastVisit((RecentVisit) param);
            }
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int delete(String subCommand, Object param) {
        int result = 0;
        if (subCommand.equalsIgnoreCase(METHOD_NAME_DELETE_ALL)) {
            result = deleteAll();
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Cursor queryForCursor(String subCommand, Object param) {
        // Always null, because no cursor-based read is offered.
        return null;
    }

    /**
     * Get the list, newest first
     */
    public List<RecentVisit> queryList() throws SQLException {
        // false selects descending order, so the row with the largest TS comes first. "TS" must
        // match the table's column name.
        return process.queryBuilder().orderBy("TS", false).query();
    }

    /**
     * get record Count of RecentVisit Table by sql 'count' query
     * @return int ,record count
     */
    public int queryRecentVisitCount() {
        Cursor c = super.executeQuerySql("select count(*) from recent_visit", null);
        int count = 0;
        // A null or empty cursor leaves count at 0. Otherwise the single count(*) row is read from
        // column 0.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            count = c.getInt(0);
            try {
                c.close();
            } catch (Exception e) {
                Log.d(TAG, e.getMessage());
            }

        }

        // Clamps any negative value to 0.
        count = (count >= 0 ? count : 0);
        return count;
    }

    /**
     * add last record, removing the oldest ones while the table is full
     */
    public int addLastVisit(RecentVisit visitRecord) {
        int affectedRow = 0;
        int recordCount = queryRecentVisitCount();

        // With 20 rows stored, one pass deletes the oldest row, the count drops to 19 and the loop
        // ends, so the insert brings the table back to 20. All rows that share the minimum TS go
        // in one pass, so the count can drop further.
        while (recordCount >= MAX_RECORD_COUNT) {
            deleteMinTSRecentVisit();
            recordCount = queryRecentVisitCount();
        }

        // createOrUpdate updates an existing row with the same id instead of adding one, and the
        // method reports 1 either way.
        process.createOrUpdate(visitRecord);
        affectedRow = 1;
        return affectedRow;
    }

    /**
     * delete all table data
     */
    public int deleteAll() {
        // Empties the table and returns 1 however many rows were removed.
        execSQL("delete from recent_visit");
        return 1;
    }

    /**
     * delete last MinTS RecentVisit
     */
    public int deleteMinTSRecentVisit() {
        // The subquery finds the smallest TS, and every row with that TS is deleted, not just one.
        execSQL("delete from recent_visit where TS = (select MIN(TS) from recent_visit)");
        return 1;
    }

}
