/*
 * Reads and writes users and their company member rows in the local database, for the contact
 * screens and for sync. Callers go through the shared singleton and the generic query,
 * queryForCursor, insert, update and delete entry points. Each entry point picks a method by a
 * name constant and casts the parameter object; an unknown name or a parameter of the wrong type
 * gives null or 0. A user and its member rows are written in one ORMLite transaction. Local
 * changes are flagged in LocalOperation so that queryModifiedRecords and queryLocalOperationCount
 * can find them for sync.
 */
package com.sollazo.imanage.user.process;

import android.database.Cursor;
import android.util.Log;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.sollazo.imanage.user.model.User;
import com.sollazo.imanage.user.model.UserLayOut;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.user.UserSearchRequest;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class UserProcess extends DbAsyncQueryProcess {

    public static final String METHOD_NAME_QUERYLAYOUT = "queryLayOut";

    public static final String METHOD_NAME_ADD_USER = "addUser";

    public static final String METHOD_NAME_DEL_USER = "delUser";
    public static final String METHOD_NAME_DEL_USER_NOT_REAL = "delUserNotReal";

    public static final String METHOD_NAME_DEL_COMPANYMEMBER = "delCompanyMember";
    public static final String METHOD_NAME_UPDATE_USER = "updateUser";
    public static final String METHOD_NAME_QUERY = "query";
    public static final String METHOD_NAME_CONTACTS = "queryContacts";
    public static final String METHOD_NAME_QUERY_COMPANYMEMBERS = "queryCompanyMembers";
    public static final String METHOD_NAME_QUERYBYREQUEST = "queryByRequest";
    /**
     * Column name used by the ORMLite equality lookup in query(String).
     */
    private String _common_field_userId = "UserId";
    /**
     * Created when the class loads; every caller of getInstance shares this one object.
     */
    private static final UserProcess INSTANCE = new UserProcess();

    public static UserProcess getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List query(String methodName, Object queryParams) {
        if (methodName.equals(METHOD_NAME_QUERYLAYOUT)) {
            return queryLayOut();
        } else if (methodName.equalsIgnoreCase(METHOD_NAME_QUERY)) {
            if (queryParams != null) {
                String userId = (String) queryParams;
                Log.d(TAG, "################Query User where userId="
                        + userId);
                return query(userId);
            }
        } else if (methodName.equalsIgnoreCase(METHOD_NAME_QUERY_COMPANYMEMBERS)) {
            if (queryParams != null) {
                String userId = (String) queryParams;
                Log.d(TAG, "################Query Company members where userid="
                        + userId);
                return queryCompanyMembers(userId);
            }
        }
        return null;
    }

    @Override
    public Cursor queryForCursor(final String methodName,
                                 final Object queryParams) {
        if (methodName.equalsIgnoreCase(METHOD_NAME_CONTACTS)) {
            return queryContacts(queryParams);
        } else if (methodName.equalsIgnoreCase(METHOD_NAME_QUERYBYREQUEST)) {
            if (queryParams != null && queryParams instanceof UserSearchRequest) {
                return queryByUserRequest((UserSearchRequest) queryParams);
            }
        }
        return null;
    }

    @Override
    public long insert(String methodName, Object obj) {
        if (methodName.equalsIgnoreCase(METHOD_NAME_ADD_USER)) {
            if (obj != null && obj instanceof User) {
                return addUser((User) obj);
            }
        }
        return 0;
    }

    /**
     * Inserts the user and its member rows in one transaction. Returns the count ORMLite reports
     * for the user insert, or 0 when the transaction fails and is rolled back.
     */
    public long addUser(final User user) {
        // A user without an id gets the next temporary id. The query returns the tmp_ id with the
        // highest number, and its number is incremented: tmp_7 becomes tmp_8. When no tmp_ id
        // exists yet, the user gets tmp_1.
        if (StringUtil.isEmpty1(user.getUserId())) {
            String keyValue = "tmp_0";
            Cursor cursor = executeQuerySql(
                    "select UserId from users where UserId like 'tmp_%' order by cast(substr(UserId, 5) as integer) desc limit 0,1", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    keyValue = cursor.getString(cursor.getColumnIndex("UserId"));
                }
                try {
                    cursor.close();
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                }
            }
            // substring(4) drops the four characters of tmp_; the rest must be digits or parseInt
            // throws.
            int intkey = Integer.parseInt(keyValue.substring(4));
            intkey++;
            String id = "tmp_" + String.valueOf(intkey);
            Log.d(TAG, "########CompanyId is: " + id);
            user.setUserId(id);
            // Members already attached to the user must carry the new id, or their rows would not
            // link back to this user.
            List<CompanyMembers> companyMembers = user.getCompanyMembers();
            if (companyMembers != null && !companyMembers.isEmpty()) {
                for (CompanyMembers members : companyMembers) {
                    members.setUserId(id);
                }
            }
        }

        final RuntimeExceptionDao<User, String> userDao = MainApplication
                .getInstance().getDbHelper().getDaoObj(User.class);
        final RuntimeExceptionDao<CompanyMembers, String> memberDao = MainApplication
                .getInstance().getDbHelper().getDaoObj(CompanyMembers.class);
        long id = 0;
        try {
            id = TransactionManager.callInTransaction(userDao.getConnectionSource(),
                    new Callable<Long>() {
                        @Override
                        public Long call() throws Exception {
                            long id = userDao.create(user);
                            List<CompanyMembers> companyMembers = user
                                    .getCompanyMembers();
                            if (companyMembers != null
                                    && companyMembers.size() > 0) {
                                for (CompanyMembers members : companyMembers) {
                                    // createOrUpdate overwrites a member row whose id already
                                    // exists instead of failing the whole transaction.
                                    memberDao.createOrUpdate(members);
                                }
                            }
                            return id;
                        }
                    });
        } catch (Exception e) {
            // Any exception inside the callable rolls back both the user and the member inserts,
            // and the method returns the initial 0.
            Log.e(TAG, e.getMessage());
        }
        return id;
    }

    @Override
    public int update(String methodName, Object obj) {
        if (methodName.equalsIgnoreCase(METHOD_NAME_UPDATE_USER)) {
            if (obj != null && obj instanceof User) {
                return updateUser((User) obj);
            }
        }
        return 0;
    }

    @Override
    public int delete(String methodName, Object condition) {
        if (methodName.equals(METHOD_NAME_DEL_USER)) {
            if (condition != null && condition instanceof String) {
                return delUser((String) condition);
            }
        } else if (methodName.equals(METHOD_NAME_DEL_COMPANYMEMBER)) {
            if (condition != null && condition instanceof String) {
                return delCompanyMembersByUserId((String) condition);
            }
        } else if (methodName.equalsIgnoreCase(METHOD_NAME_DEL_USER_NOT_REAL)) {
            if (condition != null && condition instanceof User) {
                return delUserNotReal((User) condition);
            }
        }
        return 0;
    }

    /**
     * Soft delete: marks the row Del with the current time, which hides it from contact queries
     * while queryModifiedRecords still returns it for sync. The member rows are deleted first, but
     * updateUser then re-creates any members still held in the user's list.
     */
    public int delUserNotReal(User user) {
        user.setLocalOperation("Del");
        user.setModifyTime(DateUtil.getCurrentTimeStr());
        delCompanyMembersByUserId(user.getUserId());
        return updateUser(user);
    }

    /**
     * Raw delete of every company_members row for the id, whatever its MemberType; returns what
     * executeDeleteSql returns.
     */
    public int delCompanyMembersByUserId(String userId) {
        return executeDeleteSql("company_members", "UserId = ?",
                new String[]{userId});
    }

    /**
     * Hard delete: removes the member rows and then the user row as two separate statements
     * outside a transaction, and returns the result of the user delete.
     */
    public int delUser(String userId) {
        delCompanyMembersByUserId(userId);
        return executeDeleteSql("users", "UserId = ?", new String[]{userId});
    }

    /**
     * Returns a cursor for list display, with UserId aliased as _id as Android cursor adapters
     * expect. It keeps Contact and External rows and drops ids starting with sync_. The test "is
     * not 'Del'" also keeps rows whose LocalOperation is NULL, which "!=" would drop.
     */
    public Cursor queryContacts(final Object queryParams) {
        String param = null;
        if (queryParams != null) {
            // A non-String parameter throws ClassCastException here. Surrounding spaces are
            // trimmed, so "  Li " searches for %Li%.
            param = ((String) queryParams).trim();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("select UserId as _id, UserName as UserName, NameIndex as NameIndex, UserType as UserType ");
        sb.append("from users where (UserType = 'Contact' or UserType = 'External') and _id not like 'sync_%' and LocalOperation is not 'Del'");
        if (param != null) {
            sb.append(" and UserName like ? ");
        }
        // COLLATE LOCALIZED orders names by the device locale within each NameIndex value.
        sb.append(" order by NameIndex asc, UserName COLLATE LOCALIZED");
        String sql = sb.toString();
        // Bind the name filter only when its placeholder is present
        String[] paras = param != null ? new String[]{new String("%" + param + "%")} : null;
        return executeQuerySql(sql, paras);
    }

    public List<UserLayOut> queryLayOut() {
        RuntimeExceptionDao<UserLayOut, String> dao = MainApplication
                .getInstance().getDbHelper().getDaoObj(UserLayOut.class);
        return dao.queryForAll();
    }

    /**
     * Equality lookup on the primary key column, so the list holds at most one user.
     */
    public List<User> query(final String userId) {
        RuntimeExceptionDao<User, String> dao = MainApplication.getInstance()
                .getDbHelper().getDaoObj(User.class);
        return dao.queryForEq(_common_field_userId, userId);
    }

    // 查找本地修改的数据
    public int queryLocalOperationCount() {
        int count = 0;
        // Any non-null LocalOperation counts, including Del rows. A null or empty cursor leaves
        // the count at 0.
        Cursor c = executeQuerySql("select count(*) c from users where LocalOperation is not null",
                null);
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                count = c.getInt(0);
                try {
                    c.close();
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                }
            }
        }
        return count >= 0 ? count : 0;
    }

    /**
     * Replaces the user row and all of its member rows in one transaction. The user is updated,
     * every member row with its id is deleted, and the current list is inserted, so a null or
     * empty list leaves the user with no members. Returns the ORMLite update count, or 0 after a
     * rollback.
     */
    public int updateUser(final User user) {
        final RuntimeExceptionDao<User, String> userDao = MainApplication
                .getInstance().getDbHelper().getDaoObj(User.class);
        final RuntimeExceptionDao<CompanyMembers, String> memberDao = MainApplication
                .getInstance().getDbHelper().getDaoObj(CompanyMembers.class);
        int result = 0;
        try {
            result = TransactionManager.callInTransaction(userDao.getConnectionSource(),
                    new Callable<Integer>() {
                        @Override
                        public Integer call() throws Exception {
                            // A count of 0 means no row has this id, yet the member replacement
                            // below still runs.
                            int result = userDao.update(user);
                            // 删除原内容
                            DeleteBuilder<CompanyMembers, String> deleteBuilder = memberDao
                                    .deleteBuilder();
                            deleteBuilder.where().eq("UserId",
                                    user.getUserId());
                            deleteBuilder.delete();
                            // 添加新内容
                            List<CompanyMembers> companyMembers = user
                                    .getCompanyMembers();
                            if (companyMembers != null
                                    && companyMembers.size() > 0) {
                                for (CompanyMembers members : companyMembers) {
                                    memberDao.createOrUpdate(members);
                                }
                            }
                            return result;
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return result;
    }

    /**
     * Returns only rows whose MemberType is Member, while the deletes in this class remove every
     * type for the user.
     */
    public List<CompanyMembers> queryCompanyMembers(String userId) {
        RuntimeExceptionDao<CompanyMembers, String> dao = MainApplication
                .getInstance().getDbHelper().getDaoObj(CompanyMembers.class);
        Map<String, Object> fieldValues = new HashMap<String, Object>();
        fieldValues.put("UserId", userId);
        fieldValues.put("MemberType", "Member");
        return dao.queryForFieldValues(fieldValues);
    }

    /**
     * 查询出需要同步的数据
     */
    @SuppressWarnings("unchecked")
    public List<User> queryModifiedRecords() throws Exception {
        // Includes rows marked Del as well as every other pending operation.
        RuntimeExceptionDao<User, String> dao = MainApplication.getInstance()
                .getDbHelper().getDaoObj(User.class);
        return dao.queryBuilder().where()
                .isNotNull("LocalOperation")
                .query();
    }

    /**
     * Builds the advanced search on the same base filter as queryContacts. The name pattern is
     * always applied to the four name columns; the phone pattern is applied to the four phone
     * columns only when a phone is given. Values are added in placeholder order, four name copies
     * then four phone copies, so any new clause must add its values at the matching point.
     */
    private Cursor queryByUserRequest(UserSearchRequest request) {
        StringBuilder sb = new StringBuilder();
        List<String> paras = new ArrayList<String>();
        sb.append("select UserId as _id, UserName as UserName, NameIndex as NameIndex, UserType as UserType,");
        sb.append("Title as Title,DirectLine as DirectLine,CellPhone as CellPhone,CellPhone2 as CellPhone2 ,RespCompanys as RespCompanys,");
        sb.append("BelongCompanys as BelongCompanys,TS as TS, ImageUrl as ImageUrl ");
        sb.append("from users  where (UserType = 'Contact' or UserType = 'External')  ");
        sb.append("and _id not like 'sync_%'  and LocalOperation is not 'Del' ");
        // 名字or英文名字
        StringBuilder userP1 = new StringBuilder();
        userP1.append("%");
        // When the trimmed name is empty, the pattern is %% and matches any row with a non-null
        // name column.
        userP1.append(StringUtil.trim1(request.getUserName()));
        userP1.append("%");
        sb.append(" and (UserName like ? or FirstName like ? ");
        sb.append("or MiddleName like ? or LastName like ?) ");
        paras.add(userP1.toString());
        paras.add(userP1.toString());
        paras.add(userP1.toString());
        paras.add(userP1.toString());
        // 电话号码
        if (!StringUtil.isEmpty1(request.getUserPhone())) {
            StringBuilder userP2 = new StringBuilder();
            userP2.append("%");
            userP2.append(StringUtil.trim1(request.getUserPhone()));
            userP2.append("%");
            sb.append(" and (DirectLine like ? or Phone like ? ");
            sb.append("or CellPhone like ? or CellPhone2 like ?) ");
            paras.add(userP2.toString());
            paras.add(userP2.toString());
            paras.add(userP2.toString());
            paras.add(userP2.toString());
        }
        sb.append(" order by NameIndex asc, UserName COLLATE LOCALIZED");
        return executeQuerySql(sb.toString(), paras.toArray(new String[paras.size()]));
    }

    /**
     * 根据USERcursor 查找Companymembers数据
     */
    @SuppressWarnings("unchecked")
    public Map<String, List<CompanyMembers>> queryCompanyByCursor(Cursor useridlist) {
        // Reads every user id from column 0 of the cursor, loads their company_members rows with
        // at most 500 ids per in clause, and groups the rows by user id. The cursor must be
        // positioned before its first row, because reading starts with moveToNext.
        String userIds[] = new String[useridlist.getCount()];
        int i = 0;
        int cursorcount = useridlist.getCount();
        int onelistcount = 500;
        Log.d("TAG", "游标个数：" + useridlist.getCount());
        while (useridlist.moveToNext()) {
            userIds[i] = useridlist.getString(0);
            i++;
        }
        Log.d("TAG", "数组长度：" + useridlist.getCount());
        List<CompanyMembers> companyMembersList = new ArrayList<CompanyMembers>();
        // Runs cursorcount / 500 + 1 batches. For 1200 ids the batches take ids 0-499, 500-999 and
        // 1000-1199. For exactly 1000 ids the third batch is empty and skipped. For 0 ids the
        // single batch is skipped and the map comes back empty.
        for (int listcount = 0; listcount < ((cursorcount / onelistcount) + 1); listcount++) {
            StringBuilder sb = new StringBuilder();
            sb.append("select * from company_members where UserId in(");
            List<String> paras = new ArrayList<String>();
            int k = 0;
            // Every batch but the last ends 500 ids after its start; the last batch ends at the
            // total count.
            if (listcount != cursorcount / onelistcount) {
                k = listcount * onelistcount + 500;
            } else {
                k = cursorcount;
            }
            for (int j = listcount * onelistcount; j < k; j++) {
                sb.append("?,");
                paras.add(userIds[j]);
            }
            // An empty batch would produce an invalid "in" clause
            if (paras.isEmpty()) {
                continue;
            }
            // Drops the trailing comma left after the last placeholder, then closes the list.
            String sql = sb.subSequence(0, sb.length() - 1).toString();
            sql = sql + ")";
            Log.d("TAG", "sql" + sql);
            Cursor cursor = executeQuerySql(sql,
                    paras.toArray(new String[paras.size()]));
            paras.clear();
            // Builds each member by hand from the raw row, copying only these columns, looked up
            // by name.
            while (cursor.moveToNext()) {
                CompanyMembers companyMembers = new CompanyMembers();
                companyMembers.setId(cursor.getInt(cursor.getColumnIndex("Id")));
                companyMembers.setCompanyId(cursor.getString(cursor.getColumnIndex("CompanyId")));
                companyMembers.setCompanyName(cursor.getString(cursor.getColumnIndex("CompanyName")));
                companyMembers.setContactType(cursor.getString(cursor.getColumnIndex("ContactType")));
                companyMembers.setMemberType(cursor.getString(cursor.getColumnIndex("MemberType")));
                companyMembers.setUserName(cursor.getString(cursor.getColumnIndex("UserName")));
                companyMembers.setUserId(cursor.getString(cursor.getColumnIndex("UserId")));
                companyMembersList.add(companyMembers);
            }
            cursor.close();
        }
        Map<String, List<CompanyMembers>> map = new HashMap<String, List<CompanyMembers>>();
        List<CompanyMembers> list = null;
        String userId = null;
        // Groups rows by user id. list.contains relies on CompanyMembers equality to drop
        // duplicates, and users with no member rows get no map entry.
        for (CompanyMembers cm : companyMembersList) {
            if (cm == null) {
                continue;
            }
            userId = cm.getUserId();
            list = map.get(userId);
            if (list == null) {
                list = new ArrayList<CompanyMembers>();
                map.put(userId, list);
            }
            if (!list.contains(cm)) {
                list.add(cm);
            }
        }
        return map;
    }
}
