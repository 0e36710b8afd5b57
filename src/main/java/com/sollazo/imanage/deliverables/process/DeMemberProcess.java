/*
 * Caches a deliverable's member rows in the cache_deliverable_member table. saveXmlTodb splits the
 * deliverable's comma-separated responsible names into one row per name. Before inserting, it
 * deletes the old responsible-user rows so the cache mirrors the latest record. Rows are written
 * through the ORMLite DAO via insert, while deletes run as raw SQL through execSQL. The shared
 * singleton holds a single DAO that every call uses.
 */
package com.sollazo.imanage.deliverables.process;

import android.database.Cursor;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.deliverables.helper.DeliverableHelper;
import com.sollazo.imanage.deliverables.model.DeMemberTable;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.deliverable.DeliverableInfoRecord;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

public class DeMemberProcess extends DbAsyncQueryProcess {

    private static final String TAG = "DeMemberProcess";

    public static final String TYPE_ApprovalEvent = "ApprovalEvent";

    /**
     * Built eagerly when the class loads, so the constructor's DAO lookup through MainApplication
     * runs at that moment, and every caller shares this one DAO.
     */
    private static final DeMemberProcess INSTANCE = new DeMemberProcess();

    private RuntimeExceptionDao<DeMemberTable, Integer> process;

    public static final String METHOD_NAME_ADD = "Add";

    public static final String METHOD_NAME_DELETE_ALL = "DeleteAll";

    public static DeMemberProcess getInstance() {
        return INSTANCE;
    }

    private DeMemberProcess() {
        process = MainApplication.getInstance().getDbHelper().getDaoObj(DeMemberTable.class);
    }

    /**
     * Always returns true. A null record, an empty id or an empty DeliverableResp leaves existing
     * rows untouched. Example: a resp of "Ann,Bob" deletes the old Resp/User rows, then inserts
     * two rows named Ann and Bob. String.split drops trailing empty entries but keeps inner ones,
     * so "Ann,,Bob" yields a row with an empty name.
     */
    public boolean saveXmlTodb(DeliverableInfoRecord deliverable) {
        if (deliverable == null || StringUtil.isEmpty(deliverable.getDeliverableId())) {
            return true;
        }
        if (!StringUtil.isEmpty(deliverable.getDeliverableResp())) {
            // The delete must run before the inserts, or each save would add the same names again.
            deleteResp(deliverable.getDeliverableId());
            String[] names = deliverable.getDeliverableResp().split(",");
            if (names != null && names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    DeMemberTable record = new DeMemberTable();
                    record.setDeliverableId(deliverable.getDeliverableId());
                    record.setMemberType("Resp");
                    record.setMemberObjType("User");
                    record.setMemberObjId("");
                    record.setMemberObjName(names[i]);
                    insert(METHOD_NAME_ADD, record);
                }
            }
        }
        return true;
    }

    /**
     * Removes only the Resp/User rows for this deliverable, leaving other member types in place.
     * Failures are printed and swallowed, so the insert loop in saveXmlTodb still runs.
     */
    private void deleteResp(String deliverableId) {
        if (StringUtil.isEmpty(deliverableId)) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("delete from cache_deliverable_member where ");
        buffer.append("MemberType = 'Resp' and MemberObjType = 'User' ");
        // 转义单引号，防止拼接SQL被注入
        buffer.append("and DeliverableId = '" + deliverableId.replace("'", "''") + "'");
        try {
            execSQL(buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除交付物对应的内容
     */
    public void deleteForDeliverable(String deliverableId) {
        if (StringUtil.isEmpty(deliverableId)) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("delete from cache_deliverable_member where ");
        buffer.append("DeliverableId in(" + DeliverableHelper.addSingleQuotes(deliverableId) + ")");
        try {
            execSQL(buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * update, query and queryForCursor do nothing here and return 0 or null for every input.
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
     * Only "Add" (any case) with a DeMemberTable param writes anything: it uses createOrUpdate and
     * returns 1. Any other input returns 0. A null actionMethod throws NullPointerException.
     */
    @Override
    public long insert(String actionMethod, Object param) {
        long result = 0;
        if (actionMethod.equalsIgnoreCase(METHOD_NAME_ADD) && param != null && param instanceof DeMemberTable) {
            process.createOrUpdate(((DeMemberTable) param));
            result = 1;
        }
        return result;
    }

    /**
     * "DeleteAll" ignores param and empties the whole table. Unlike the per-deliverable deletes,
     * exceptions from execSQL are not caught here.
     */
    @Override
    public int delete(String actionMethod, Object param) {
        int result = 0;
        if (actionMethod.equalsIgnoreCase(METHOD_NAME_DELETE_ALL)) {
            execSQL("delete from cache_deliverable_member");
            result = 1;
        }
        return result;
    }
}
