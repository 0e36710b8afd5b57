/*
 * Builds cursors for choice lists of internal companies, client companies or contact users, chosen
 * by the method name passed to queryForCursor. Each query returns the id as _id plus a name and
 * NameIndex, and rows are ordered by NameIndex. The other DbAsyncQueryProcess operations do
 * nothing.
 */
package com.sollazo.imanage.common.process;

import android.database.Cursor;

import com.sollazo.framework.process.DbAsyncQueryProcess;

import java.util.List;

public class CheckBoxListProcess extends DbAsyncQueryProcess 
{
	public static final CheckBoxListProcess INSTANCE = new CheckBoxListProcess();
	
	public static CheckBoxListProcess getInstance()
	{
		return INSTANCE;
	}
	
	public CheckBoxListProcess() 
	{
		
	}
	
	@Override
	public Cursor queryForCursor(String method, Object obj) 
	{
		// Names match ignoring case. An unknown name returns null rather than an empty cursor.
		if(method.equalsIgnoreCase("Group")){
			return group(obj);
		} else if(method.equalsIgnoreCase("Client")){
			return client(obj);
		} else if("Contact".equalsIgnoreCase(method)) {
			return contact(obj);
		}
		return null;
	}
	
	private Cursor group(Object obj)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("select CompanyId as _id, CompanyName as CompanyName, NameIndex as NameIndex from company where ")
		.append("(CompanyType = 'Internal') and _id not like 'del_%' and _id not like 'sync_%'");
		if(obj!=null&&obj instanceof String){
			// A String argument is trimmed, has its single quotes doubled and is wrapped in %, so
			// bob matches any CompanyName containing bob. Null or any other type lists all rows.
			sb.append(" and CompanyName like '%"+((String)obj).trim().replace("'", "''")+"%'");
		}
		sb.append(" order by NameIndex asc");
		// Passes no bind arguments because the keyword is already written into the SQL text.
		return executeQuerySql(sb.toString(),null);
	}
	
	private Cursor client(Object obj){
		StringBuffer sb = new StringBuffer();
		sb.append("select CompanyId as _id, CompanyName as CompanyName, NameIndex as NameIndex from company where ")
		.append("(IsClient = '1') and _id not like 'del_%' and _id not like 'sync_%'");
		if(obj!=null&&obj instanceof String){
			sb.append(" and CompanyName like '%"+((String)obj).trim().replace("'", "''")+"%'");
		}
		sb.append(" order by NameIndex asc");
		return executeQuerySql(sb.toString(),null);
	}
	
	private Cursor contact(Object obj){
		StringBuffer sb = new StringBuffer();
		sb.append("select UserId as _id, UserName as UserName, NameIndex as NameIndex, UserType as UserType from users where ")
			.append("(UserType = 'Contact' or UserType = 'External') and _id not like 'del_%' and _id not like 'sync_%'");
		if(obj!=null&&obj instanceof String){
			sb.append(" and UserName like '%"+((String)obj).trim().replace("'", "''")+"%'");
		}
		sb.append(" order by NameIndex asc");
		return executeQuerySql(sb.toString(),null);
	}
	
	@Override
	public List query(String method, Object obj) 
	{
		return null;
	}

	@Override
	public long insert(String method, Object obj) 
	{
		return 0;
	}

	@Override
	public int delete(String method, Object obj) 
	{
		return 0;
	}

	@Override
	public int update(String method, Object obj) 
	{
		return 0;
	}
}
