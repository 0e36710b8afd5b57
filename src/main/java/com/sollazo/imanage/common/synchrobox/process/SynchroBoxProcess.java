/*
 * Serves the sync box through one shared instance that answers string-keyed query, insert and
 * delete requests from the DbAsyncQueryProcess base. It picks the work by the method name,
 * ignoring letter case. Inserts and deletes act on the synchro_box table, keyed by UserId when
 * present and by CompanyId otherwise. Pending records and their count are not read from that
 * table. They are gathered from CompanyProcess and UserProcess, and failures there are swallowed,
 * so callers can get null, partial lists or partial counts.
 */
package com.sollazo.imanage.common.synchrobox.process;

import android.database.Cursor;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.synchrobox.model.ISynchroBox;
import com.sollazo.imanage.common.synchrobox.model.SynchroBox;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.user.model.User;
import com.sollazo.imanage.user.process.UserProcess;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class SynchroBoxProcess extends DbAsyncQueryProcess
{
    public static final String METHOD_NAME_QUERY = "query";
    public static final String METHOD_NAME_ADD_SYNCHROBOX = "addSynchrobox";
    public static final String METHOD_NAME_DEL_SYNCHROBOX = "delSynchrobox";
    public static final String METHOD_NAME_QUERY_COMPANY = "queryCompany";
    public static final String METHOD_NAME_QUERY_USER = "queryUser";
    public static final String METHOD_NAME_QUERY_SYNCROBOX_COUNT = "queryCount";
    private static final String TAG = "SynchroBoxProcess";

    /**
     * Eagerly created shared instance that getInstance returns.
     */
    private static final SynchroBoxProcess INSTANCE = new SynchroBoxProcess();

    public static SynchroBoxProcess getInstance()
    {
        return INSTANCE;
    }

    public SynchroBoxProcess()
    {
    }

    @Override
    public List query(String methodName, Object obj)
    {
        // The "query" name needs a Class argument; with any other argument none of the later names
        // match, so null is returned.
        if (methodName.equalsIgnoreCase(METHOD_NAME_QUERY) && obj instanceof Class)
        {
            return MainApplication.getInstance().getDbHelper().getDaoObj(SynchroBox.class).queryForAll();

        } else if (methodName.equalsIgnoreCase(METHOD_NAME_QUERY_COMPANY)){
            List<Company> companies = null;
            try{
                // If the company lookup throws, companies stays null and that null is returned.
                companies = CompanyProcess.getInstance().queryModifiedRecords();
            }catch (Exception e){

            }
            return companies;
        }else if(methodName.equalsIgnoreCase(METHOD_NAME_QUERY_USER)){
            List<User> users = null;
            try{
                users = UserProcess.getInstance().queryModifiedRecords();
            }catch (Exception e){

            }
            return users;
        } else if (methodName.equalsIgnoreCase(METHOD_NAME_QUERY_SYNCROBOX_COUNT))
        {
            // The count is wrapped in a one-element list to fit the List return type; e.g. 3
            // company and 2 user operations give [5].
            List<Integer> list = new ArrayList<Integer>();
            list.add(queryLocalOperationCount());
            return list;
        } else
        {
            return null;
        }
    }

    /**
     * Companies come first, then users. If the company lookup throws, no users are added; if only
     * the user lookup throws, the companies stay in the list.
     */
    public List<ISynchroBox> querySynchroBoxRecords(){
        List<ISynchroBox> list = new ArrayList<ISynchroBox>();

        try{
            List companies = CompanyProcess.getInstance().queryModifiedRecords();
            list.addAll(companies);

            List users = UserProcess.getInstance().queryModifiedRecords();
            list.addAll(users);
        }catch (Exception e){

        }
        return list;
    }


    @Override
    public long insert(String methodName, Object obj)
    {
        if (methodName.equalsIgnoreCase(METHOD_NAME_ADD_SYNCHROBOX))
        {
            // Anything other than a SynchroBox, including null, yields 0.
            if (obj != null && obj instanceof SynchroBox)
            {
                return addSynchroBox((SynchroBox)obj);
            }
        }
        return 0;
    }

    public long addSynchroBox(SynchroBox target)
    {
        RuntimeExceptionDao companyDao=MainApplication.getInstance().getDbHelper().getDaoObj(SynchroBox.class);
        String sql = "SELECT * FROM synchro_box";
        Cursor cursor= this.executeQuerySql(sql, null);
        int wsize = cursor.getCount();
        cursor.close();
        // Deleting first makes the new row replace any earlier row for the same user or, when
        // UserId is null, every row with the same CompanyId.
        if (target.getUserId() != null) {
            String sql1 = "delete from synchro_box where UserId ='" + escapeSqlValue(target.getUserId()) + "'";
            execSQL(sql1);
        }else{
            String sql1 = "delete from synchro_box where CompanyId='" + escapeSqlValue(target.getCompanyId())+"'";
            execSQL(sql1);
        }
        // Returns the row count that ORMLite's create reports.
        return companyDao.create(target);
    }



    @Override
    public int update(String methodName, Object obj)
    {
        return 0;
    }

    @Override
    public Cursor queryForCursor(String methodName, Object obj)
    {
        return null;
    }


    @Override
    public int delete(String methodName,Object obj)
    {
        if (methodName.equalsIgnoreCase(METHOD_NAME_DEL_SYNCHROBOX))
        {
            if (obj != null && obj instanceof SynchroBox)
            {
                return deleteSynchroBox((SynchroBox)obj);
            }
        }
        return 0;
    }


    /**
     * Uses the same key choice as addSynchroBox and returns 1 whatever number of rows the SQL
     * removed.
     */
    public int deleteSynchroBox(SynchroBox target){
        RuntimeExceptionDao companyDao=MainApplication.getInstance().getDbHelper().getDaoObj(SynchroBox.class);
        if (target.getUserId() != null) {
            String sql = "delete from synchro_box where UserId ='" + escapeSqlValue(target.getUserId()) + "'";
            execSQL(sql);
        }else{
            String sql = "delete from synchro_box where CompanyId='" + escapeSqlValue(target.getCompanyId())+"'";
            execSQL(sql);
        }
        return 1;
    }

    public int queryLocalOperationCount(){
        int size = 0;

        try{
            // If the company count throws, the user count is never added and 0 results; if only
            // the user count throws, the company count is kept.
            size += CompanyProcess.getInstance().queryLocalOperationCount();
            size += UserProcess.getInstance().queryLocalOperationCount();
        }catch (Exception e){

        }

        return size;
    }

    // 转义单引号，用于拼接到SQL字符串常量中
    private static String escapeSqlValue(String value){
        // Doubling each quote turns a'b into a''b, which stays inside the quoted SQL literal; null
        // passes through as null.
        return value == null ? null : value.replace("'", "''");
    }


}
