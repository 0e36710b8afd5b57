/*
 * Serves one query, queryLayOut, which loads every row of the layout table for the entity class
 * passed as params, sorted for display. Callers reach it through the shared INSTANCE, and its
 * cursor, insert, update and delete calls do nothing and return null or 0.
 */
package com.sollazo.imanage.approval.process;

import android.database.Cursor;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ApprovalProcess extends DbAsyncQueryProcess {
    public static final String METHOD_NAME_QUERYLAYOUT = "queryLayOut";
    private static final ApprovalProcess INSTANCE = new ApprovalProcess();

    public static ApprovalProcess getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Cursor queryForCursor(String selectName,  Object params)
    {
        return null;
    }

    @Override
    public List query(String selectName, Object params)
    {
        // A null selectName throws here. Any other name, or params that is not a Class, yields
        // null, so callers pass the layout class itself, for example LeaveLayout.class, with
        // "QUERYLAYOUT" matching too because case is ignored.
        if(selectName.equalsIgnoreCase(METHOD_NAME_QUERYLAYOUT)&&params instanceof Class)
        {
            QueryBuilder queryBuilder = MainApplication.getInstance().getDbHelper().getDaoObj((Class)params).queryBuilder();
            // SectionOrd orders the sections, SectionId separates sections with equal order, and
            // FieldPosition orders fields within each section.
            queryBuilder.orderBy("SectionOrd", true);
            queryBuilder.orderBy("SectionId", true);
            queryBuilder.orderBy("FieldPosition", true);

            List list = null;

            try {
                list = queryBuilder.query();
            }
            catch (SQLException e)
            {
                // a failed query yields null
            }

            return list;
        }

        return null;
    }

    @Override
    public long insert(String s, Object o) {
        return 0;
    }

    @Override
    public int update(String s, Object o) {
        return 0;
    }

    @Override
    public int delete(String s, Object o) {
        return 0;
    }
}
