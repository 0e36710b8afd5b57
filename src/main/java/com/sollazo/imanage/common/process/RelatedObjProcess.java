/*
 * Adds and removes members of a company in company_members and reads them back as a cursor, chosen
 * by method name through the generic insert, delete and queryForCursor entry points. Every change
 * also stamps the company row with the current time and LocalOperation Update. That stamp goes
 * with the member change in one executeMultipleBatchSqls call.
 */
package com.sollazo.imanage.common.process;

import android.database.Cursor;
import android.util.Log;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RelatedObjProcess extends DbAsyncQueryProcess{
	public static final RelatedObjProcess INSTANCE = new RelatedObjProcess();
	
	public static RelatedObjProcess getInstance() {
		return INSTANCE;
	}
	

	@Override
	public long insert(String method, Object obj) {
		if(method.equalsIgnoreCase("addContact")){
			String[] param = (String[]) obj;
			// obj must be a String array holding the company id, user id and user name, in that
			// order.
			return addContact(param[0],param[1],param[2]);
		}
		return 0;
	}

	private long addContact(String companyId, String userId, String userName) {
		List<Object[]> sqlParamList = new ArrayList<Object[]>();
		// New rows always get MemberType Member and ContactType GeneralContact. removeContact and
		// contact filter on MemberType Member.
		sqlParamList.add(new Object[] { companyId, userId, userName,
				"Member", "GeneralContact" });
		
		List<Object[]> sqlParamLists = new ArrayList<Object[]>();
		sqlParamLists.add(new Object[]{
				DateUtil.getCurrentTimeStr(), 
				"Update",companyId});
		
		List<String> companySqlList = new ArrayList<String>();
		List<List<Object[]>> sqlParamListList = new ArrayList<List<Object[]>>();
		companySqlList
				.add("insert into company_members (CompanyId, UserId, UserName, MemberType, ContactType) values (?, ?, ?, ?, ?);");
		// The two lists are parallel: the statement at each index runs with the parameter rows at
		// the same index. So the insert uses sqlParamList and the update uses sqlParamLists.
		sqlParamListList.add(sqlParamList);
		
		companySqlList.add("update company set ModifyTime = ?, LocalOperation = ? where CompanyId = ?");
		sqlParamListList.add(sqlParamLists);
		
		executeMultipleBatchSqls(companySqlList, sqlParamListList);    
		return 1;
	}

	@Override
	public int delete(String method, Object obj) {
		Object[] objs = null;
		if(method.equalsIgnoreCase("removeContact")){
			objs = (Object[]) obj;
			// obj must be an Object array holding the company id and a List of user ids. delete
			// returns 0 even after removing rows.
			removeContact((String)objs[0], (List<String>)objs[1]);
		}
		return 0;
	}

	private int removeContact(String companyId, List<String> userIds) {
		// The user ids are written into the SQL text by StringUtil.toSqlInString, and only the
		// company id is bound.
		String oneSql = "delete from company_members where CompanyId = ? " +
				"and MemberType = 'Member' and UserId in (" + StringUtil.toSqlInString(userIds) + ");";
		
		List<Object[]> sqlParamList = new ArrayList<Object[]>();
		sqlParamList.add(new Object[] { companyId });
		
		List<Object[]> sqlParamLists = new ArrayList<Object[]>();
		sqlParamLists.add(new Object[]{
				DateUtil.getCurrentTimeStr(), 
				"Update",companyId});
		
		List<String> companySqlList = new ArrayList<String>();
		List<List<Object[]>> sqlParamListList = new ArrayList<List<Object[]>>();
		companySqlList.add(oneSql);
		sqlParamListList.add(sqlParamList);
		
		companySqlList.add("update company set ModifyTime = ?, LocalOperation = ? where CompanyId = ?");
		sqlParamListList.add(sqlParamLists);
		
		executeMultipleBatchSqls(companySqlList, sqlParamListList);    
		return 1;
	}

	@Override
	public int update(String method, Object obj) {
		return 0;
	}

	@Override
	public Cursor queryForCursor(String method, Object obj) {
		String companyId = null;
		// Only External with a non-null company id returns a cursor, holding member user ids as
		// _id and names as Value.
		if(method.equalsIgnoreCase("External") && obj != null){
			companyId = (String)obj;
			return contact(companyId);
		}
		return null;
	}

	/**
	 * 联系人
	 * @param companyId
	 * @return
	 */
	private Cursor contact(String companyId) {
		String querySql = "select UserId as _id, UserName as Value from company_members " +
		"where MemberType = 'Member' and CompanyId = ?";
		Cursor cur = executeQuerySql(querySql, new String[]{companyId});
		Log.d("RelatedObjProcess", "##########contact list siez: " + cur.getCount());
		return cur;
	}

	@Override
	public List query(String method, Object obj) {
		return null;
	}

}
