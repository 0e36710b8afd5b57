/*
 * Caches a deliverable's notes in cache_deliverable_note and reads them back. saveXmlTodb replaces
 * a deliverable's stored notes with a new list, and queryNoteList loads them by DeliverableId and
 * maps them back to Note objects. Inserts go through the singleton's ORMLite DAO, while deletes
 * use raw SQL via execSQL.
 */
package com.sollazo.imanage.deliverables.process;

import android.database.Cursor;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.deliverables.helper.DeliverableHelper;
import com.sollazo.imanage.deliverables.model.DeNoteTable;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.Note;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeNoteProcess extends DbAsyncQueryProcess {

    private static final String TAG = "DeNoteProcess";

    private static final DeNoteProcess INSTANCE = new DeNoteProcess();

    private RuntimeExceptionDao<DeNoteTable, Integer> process;

    public static final String METHOD_NAME_ADD = "Add";

    public static final String METHOD_NAME_DELETE_ALL = "DeleteAll";

    public static DeNoteProcess getInstance() {
        return INSTANCE;
    }

    private DeNoteProcess() {
        process = MainApplication.getInstance().getDbHelper().getDaoObj(DeNoteTable.class);
    }

    /**
     * Filters on the DeliverableId column. If the query throws SQLException, temp stays null and
     * the caller gets null rather than an empty list.
     */
    public List<Note> queryNoteList(String deliverableId) {
        List<DeNoteTable> temp = null;
        QueryBuilder<DeNoteTable, Integer> query = process.queryBuilder();
        try {
            temp = query.where().eq("DeliverableId", deliverableId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return changeData(temp);
    }

    /**
     * Copies only NoteCode and NoteMsg into each Note. A null input gives null, and an empty list
     * gives an empty list.
     */
    private List<Note> changeData(List<DeNoteTable> list) {
        if (list == null) {
            return null;
        }
        List<Note> records = new ArrayList<Note>();
        for (int i = 0; i < list.size(); i++) {
            DeNoteTable temp = list.get(i);
            Note note = new Note();
            note.setNoteCode(temp.getNoteCode());
            note.setNoteMsg(temp.getNoteMsg());
            records.add(note);
        }
        return records;
    }

    /**
     * Always returns true. A null or empty list returns before the delete, so cached notes are
     * kept rather than cleared. With an empty deliverableId the delete is skipped but the rows are
     * still inserted.
     */
    public boolean saveXmlTodb(String deliverableId, List<Note> noteList) {
        if (noteList == null || noteList.size() <= 0) {
            return true;
        }
        // Old notes are removed first so that saving the same list twice does not duplicate rows.
        deleteForDeliverable(deliverableId);
        for (int i = 0; i < noteList.size(); i++) {
            Note temp = noteList.get(i);
            DeNoteTable record = new DeNoteTable();
            record.setDeliverableId(deliverableId);
            record.setNoteCode(temp.getNoteCode());
            record.setNoteMsg(temp.getNoteMsg());
            insert(METHOD_NAME_ADD, record);
        }
        return true;
    }

    /**
     * 删除交付物对应的内容
     */
    public void deleteForDeliverable(String deliverableId) {
        if (StringUtil.isEmpty(deliverableId)) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("delete from cache_deliverable_note where ");
        // The id is wrapped by DeliverableHelper.addSingleQuotes and used inside IN(...). Errors
        // are printed and swallowed.
        buffer.append("DeliverableId in(" + DeliverableHelper.addSingleQuotes(deliverableId) + ")");
        try {
            execSQL(buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * update, query and queryForCursor are no-ops returning 0 or null.
     */
    @Override
    public int update(String actionMethod, Object param) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List query(String actionMethod, Object param) {
        return null;
    }

    @Override
    public Cursor queryForCursor(String actionMethod, Object param) {
        return null;
    }

    /**
     * Writes via createOrUpdate and returns 1 only for "Add" (case-insensitive) with a
     * DeNoteTable. Otherwise it returns 0.
     */
    @Override
    public long insert(String actionMethod, Object param) {
        long result = 0;
        if (actionMethod.equalsIgnoreCase(METHOD_NAME_ADD) && param != null && param instanceof DeNoteTable) {
            process.createOrUpdate(((DeNoteTable) param));
            result = 1;
        }
        return result;
    }

    /**
     * "DeleteAll" empties the whole notes table regardless of param, and does not catch
     * exceptions.
     */
    @Override
    public int delete(String actionMethod, Object param) {
        int result = 0;
        if (actionMethod.equalsIgnoreCase(METHOD_NAME_DELETE_ALL)) {
            execSQL("delete from cache_deliverable_note");
            result = 1;
        }
        return result;
    }
}
