/*
 * Builds cursors for pickers listing internal companies, client companies or internal users,
 * chosen by the method name given to queryForCursor. Each returns the id as _id and the name as
 * Value, and accepts an optional search keyword. The other DbAsyncQueryProcess operations do
 * nothing.
 */
package com.sollazo.imanage.common.process;

import android.database.Cursor;

import com.sollazo.framework.process.DbAsyncQueryProcess;

import java.util.List;

public class SelectRefObjProcess extends DbAsyncQueryProcess{
	public static final SelectRefObjProcess INSTANCE = new SelectRefObjProcess();
	
	public static SelectRefObjProcess getInstance() {
		return INSTANCE;
	}
	
	@Override
	public long insert(String method, Object obj) {
		return 0;
	}

	@Override
	public int delete(String method, Object obj) {
		return 0;
	}

	@Override
	public int update(String method, Object obj) {
		return 0;
	}

	@Override
	public Cursor queryForCursor(String method, Object obj) {
		// Names match ignoring case, and anything else returns null.
		if(method.equalsIgnoreCase("Group")){
			return group(obj);
		}
		if(method.equalsIgnoreCase("Client")){
			return client(obj);
		}
		if(method.equalsIgnoreCase("InternalUser")){
			return internalUser(obj);
		}
		return null;
	}

	/**
	 * 小组
	 * @param obj 可以为查询关键字
	 * @return
	 */
	private Cursor group(Object obj){
		StringBuffer sb = new StringBuffer();
		sb.append("select CompanyId as _id, CompanyName as Value from company ");
		sb.append("where CompanyType = 'Internal'");
		//check if has search keyword
		if(obj != null && obj instanceof String[]) {
			// Only a String array of exactly one element counts as a keyword. A bare String, null
			// or a longer array lists every row.
			String[] sqlParam = (String[]) obj;
			if(sqlParam.length == 1){
				sb.append(" and CompanyName like ?");
				// The keyword is bound as a parameter wrapped in %, so ann matches any name
				// containing ann. This path returns before the ordering clause is added, so
				// filtered results carry no ORDER BY.
				String[] likeParam = {"%"+sqlParam[0]+"%"};
				return executeQuerySql(sb.toString(), likeParam);
			}		
		}
		// Without a keyword, rows are ordered by NameIndex, then by CompanyName ascending.
		sb.append("Order By NameIndex ").append(",CompanyName asc");
		return executeQuerySql(sb.toString(), null);		
	}
	
	/**
	 * 客户
	 * @param obj 可以为查询关键字
	 * @return
	 */
	private Cursor client(Object obj){
		StringBuffer sb = new StringBuffer();
		sb.append("select CompanyId as _id, CompanyName as Value from company ");
		sb.append("where IsClient = '1'");
		//check if has search keyword
		if(obj != null && obj instanceof String[]) {
			String[] sqlParam = (String[]) obj;
			if(sqlParam.length == 1){
				sb.append(" and CompanyName like ?");
				String[] likeParam = {"%"+sqlParam[0]+"%"};
				return executeQuerySql(sb.toString(), likeParam);
			}		
		}
		sb.append("Order By NameIndex ").append(",CompanyName asc");
		return executeQuerySql(sb.toString(), null);		
	}
	
	/**
	 * 内部用户
	 * @param obj 可以为查询关键字
	 * @return
	 */
	private Cursor internalUser(Object obj){
		StringBuffer sb = new StringBuffer();
		sb.append("select UserId as _id, UserName as Value from users ");
		sb.append("where UserType = 'Internal'");
		//check if has search keyword
		if(obj != null && obj instanceof String[]) {
			String[] sqlParam = (String[]) obj;
			if(sqlParam.length == 1){
				sb.append(" and UserName like ?");
				String[] likeParam = {"%"+sqlParam[0]+"%"};
				return executeQuerySql(sb.toString(), likeParam);
			}		
		}
		// Users are ordered only by NameIndex.
		sb.append("Order By NameIndex asc");
		return executeQuerySql(sb.toString(), null);		
	}
	
	@Override
	public List query(String method, Object obj) {
		return null;
	}

}
