/*
 * Stores and reads companies, their members, extended field values and layout in the local
 * database through one shared instance that callers reach by method-name strings. The insert,
 * update, delete, query and queryForCursor overrides compare the name, ignoring case, against the
 * METHOD_NAME constants and cast the argument to the type that branch needs. They return 0 or null
 * when the name, the null check or the type check fails. Entity reads and writes go through
 * ORMLite DAOs taken from the application's DbHelper, while list cursors and counts use raw SQL
 * through executeQuerySql and executeDeleteSql. Companies created on the device get ids of the
 * form tmp_N, and local changes are marked in the LocalOperation column.
 */
package com.sollazo.imanage.company.process;

import android.database.Cursor;
import android.util.Log;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.company.model.CompanyExtendValues;
import com.sollazo.imanage.company.model.CompanyLayOut;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.company.CompanySearchRequest;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyProcess extends DbAsyncQueryProcess {
	
	private static final String TAG = "CompanyProcess";
	
	/**
	 * Created eagerly; getInstance always hands back this same object, so every caller shares it.
	 */
	private static final CompanyProcess INSTANCE = new CompanyProcess();
	
	public static final String METHOD_NAME_UPDATE_COMPANYS = "updateCompany";
	
	public static final String METHOD_NAME_UPDATE_COMPANYS_EXT_VALUES = "updateCompanyExtendValues";
	
	public static final String METHOD_NAME_UPDATE_COMPANYS_MEMBERS = "updateCompanyMembers";
	
	public static final String METHOD_NAME_DEL_COMPANY = "delCompany";
	
	public static final String METHOD_NAME_ADD_COMPANY = "addCompany";
	
	public static final String METHOD_NAME_DEL_COMPANY_ONLY_LOCAL = "delCompanyOnlyLocal";
	
	public static final String METHOD_NAME_DEL_COMPANY_NOT_REAL = "delCompanyNotReal";

	public static final String METHOD_NAME_QUERY = "query";

	public static final String METHOD_NAME_QUERYBYREQUEST = "queryByRequest";
	
	public static final String METHOD_NAME_QUERY_COMPANYMEMBERS = "queryCompanyMembers";
	
	public static final String METHOD_NAME_QUERY_EXTENDFIELDS = "queryExtendFields";
	
	public static final String METHOD_NAME_QUERYLAYOUT = "queryLayOut";
	
	public static final String METHOD_NAME_QUERY_GROUP = "queryGroup";
	
	public static final String METHOD_NAME_DEL_COMPANYMEMBER = "delCompanyMember";
	
	public static final String METHOD_NAME_QUERY_LOCAL_UPDATE_RECORDS = "queryLocalUpdateRecords";
	
	public static final String METHOD_NAME_QUERY_CLIENTS = "queryClients";
	
	public static final String METHOD_NAME_QUERY_GROUP_BY_NAME = "queryGroupByName";
	
	public static final String METHOD_NAME_SEARCH_USER_MIN_COMPANY_COUNT = "searchMin";
	
	/**
	 * Every empty-name lookup in queryByName returns this same mutable list, so callers must not
	 * add to it.
	 */
	public static final List<Company> EMPTY_LIST = new ArrayList<Company>();//use for return object
	
	public static final String METHOD_NAME_QUERY_CODETABLE = "queryDefValFromPublic";
	
	public static final String METHOD_NAME_QUERY_DEFAULTVALUES_WITH_PARENTVALUE = "queryDefValWithParent";
	
	/**
	 * Column name used both in raw where clauses and in DAO equality lookups on the company,
	 * extend-value and member tables.
	 */
	private String _companyId = "CompanyId";// the field of _companyId in database
	
	/**
	 * Return the only one instance of this process.
	 * @return
	 */
	public static CompanyProcess getInstance() {
		return INSTANCE;
	}
	
	@Override
	public long insert(String methodName, Object object) {
		// Only addCompany is routed here; another name, a null object or a non-Company object
		// yields 0, which is also what a failed insert returns.
		if(methodName.equalsIgnoreCase(METHOD_NAME_ADD_COMPANY)){
			if(object == null) return 0;
			if(object instanceof Company) return addCompany((Company)object);
		}
		return 0;
	}
	
	public long addCompany(Company company){
		// Assigns a temporary id when none is set: if tmp_7 is the highest stored,
		// getCompanyLastTmpId returns "7" and the new id is tmp_8; with no tmp_ rows it returns
		// "0", giving tmp_1.
		if(StringUtil.isEmpty1(company.getCompanyId())){
			String companyId = "tmp_" + (Integer.parseInt(getCompanyLastTmpId()) + 1);
			Log.d(TAG, "########CompanyId is: " + companyId);
			company.setCompanyId(companyId);
		}
		// The id is set before this check, so a company without a name is rejected with 0 but
		// keeps the tmp_ id on the object.
		if(StringUtil.isEmpty1(company.getCompanyName())){
			return 0;
		}
		// create returns the number of rows inserted; members and extend values are written only
		// when the company row went in.
		int ret = MainApplication.getInstance().getDbHelper().getDaoObj(Company.class).create(company);
		Log.d(TAG, "######Return value from creating: " + ret);
		if(ret > 0){
			if(company.getCompanyMembers() != null)
				updateCompanyMembers(company.getCompanyMembers());
			if(company.getExtendValues() != null){
				List<CompanyExtendValues> newExtendValues = company.getExtendValues();
				// Extend values are re-pointed at the possibly new id so they link to the created
				// row; members are written exactly as given.
				for(CompanyExtendValues ext : newExtendValues){
					ext.setCompanyId(company.getCompanyId());
				}
				updateCompanyExtendValues(newExtendValues);
			}
		}

		return ret;
	}
	
	@Override
	public int update(String methodName, Object object) {
		// The List casts below are unchecked, so the element type comes only from the method name
		// the caller chose.
		if(methodName.equalsIgnoreCase(METHOD_NAME_UPDATE_COMPANYS)){
			if(object == null) return 0;
			if(object instanceof Company) return updateCompany((Company)object);
		}else if(methodName.equalsIgnoreCase(METHOD_NAME_UPDATE_COMPANYS_EXT_VALUES)){
			if(object == null) return 0;
			if(object instanceof List) return updateCompanyExtendValues((List<CompanyExtendValues>)object);
		}else if(methodName.equalsIgnoreCase(METHOD_NAME_UPDATE_COMPANYS_MEMBERS)){
			if(object == null) return 0;
			if(object instanceof List) return updateCompanyMembers((List<CompanyMembers>)object);
		}
		return 0;
	}
	
	@Override
	public int delete(String methodName, Object object) {
		// Four variants: full removal of a Company row, local-only removal by id string, a soft
		// delete that only marks the row, and member removal by an array of ids.
		if(methodName.equalsIgnoreCase(METHOD_NAME_DEL_COMPANY)){
			if(object == null) return 0;
			if(object instanceof Company){
				return delCompany((Company)object);
			}
		} else if(methodName.equalsIgnoreCase(METHOD_NAME_DEL_COMPANY_ONLY_LOCAL)){
			if(object == null) return 0;
			if(object instanceof String) return delCompanyOnlyLocal((String)object);
		} else if(methodName.equalsIgnoreCase(METHOD_NAME_DEL_COMPANY_NOT_REAL)){
			if(object == null) return 0;
			if(object instanceof Company) return delCompanyNotReal((Company)object);
		} else if(methodName.equalsIgnoreCase(METHOD_NAME_DEL_COMPANYMEMBER)){
			if(object == null) return 0;
			if(object instanceof String[]) return delCompanyMembers((String[])object);
		}
		return 0;
	}
	
	/**
	 * Clears member and extend-value rows keyed by the id before the company row; the result is
	 * the company delete count, because both helpers always return 0.
	 */
	public int delCompanyOnlyLocal(String companyId) {
		if(companyId == null) return 0;
		String whereCondition = _companyId + " = ?";
		executeDeleteSql("company_members", whereCondition, new String[]{companyId});
		delExtendValues(new String[]{companyId});
		return executeDeleteSql("company", whereCondition, new String[]{companyId});
	}
	
	public int delCompany(Company company) {
		if(company == null) return 0;
		// Members are renamed first so that, once the row is gone, their company name holds the
		// deleted form built in updateCompanyMemberDelName.
		updateCompanyMemberDelName(company);
		String whereCondition = _companyId + " = ?";
		return executeDeleteSql("company", whereCondition, new String[]{company.getCompanyId()});
	}
	
	/**
	 * Unlike the Company overload, leaves member rows untouched.
	 */
	public int delCompany(String companyId) {
		String whereCondition = _companyId + " = ?";
		return executeDeleteSql("company", whereCondition, new String[]{companyId});
	}
	
	/**
	 * 删除的公司只做删除标志，不从手机中真正删除。
	 * @method_name delCompanyNotReal
	 * @param company
	 * @return
	 */
	public int delCompanyNotReal(Company company) {
		// Marks the row with LocalOperation Del and a fresh modify time and saves it through
		// updateCompany; queryDeletedRecords finds such rows, and the client and search cursors
		// skip them.
		company.setLocalOperation("Del");
		company.setModifyTime(DateUtil.getCurrentTimeStr());
		updateCompanyMemberDelName(company);
		// Extend values are removed outright even though the company row itself stays.
		delExtendValues(new String[]{company.getCompanyId()});
		return updateCompany(company);
	}
	
	/**
	 * 公司删除的处理：将公司成员中的公司名称处理为：公司编号-公司名 (deleted)
	 */
	public int updateCompanyMemberDelName(Company company){
		// Returns 0 when there are no members to rename, otherwise the 1 that updateCompanyMembers
		// always returns.
		if(company != null && company.getCompanyMembers() != null && company.getCompanyMembers().size() > 0){
			// For id tmp_3 and name Foo, every member gets "tmp_3-Foo (deleted)".
			String companyName = company.getCompanyId() + "-" + company.getCompanyName() + " (deleted)";
			List<CompanyMembers> companyMembers = company.getCompanyMembers();
			for(CompanyMembers CompanyMember : companyMembers){
				CompanyMember.setCompanyName(companyName);
			}
			return updateCompanyMembers(company.getCompanyMembers());
		}else{
			return 0;
		}
	}
	
	
	public int delCompanyMembers(String[] companyId) {
		// One delete per id; an empty array does nothing, a null array throws, and the per-call
		// counts are discarded so the method always returns 0.
		for(int i = 0 ; i < companyId.length ; i++){
			String whereCondition = "Id = ?";
			executeDeleteSql("company_members", whereCondition, new String[]{companyId[i]});
		}
		return 0;
	}
	
	public int delExtendValues(String[] companyId) {
		int i = 0;
		// Same loop as delCompanyMembers against the extend-value table, also always returning 0.
		for(i = 0 ; i < companyId.length ; i++){
			String whereCondition = _companyId + " = ?";
			executeDeleteSql("company_extend_values" , whereCondition, new String[]{companyId[i]});
		}
		return 0;
	}
	
	@Override
	public List query(String methodName, Object value) {
		// The layout and local-update branches return null when their query throws, so callers
		// cannot tell an error from a missing result.
		if (methodName.equalsIgnoreCase(METHOD_NAME_QUERYLAYOUT)) {
			try {
				return queryLayOut();
			} catch (Exception e) {
				return null;
			}

		} else if (methodName.equalsIgnoreCase(METHOD_NAME_QUERY)) {
			if (value == null)
				return null;
			// This branch casts without an instanceof check, so a non-String value throws
			// ClassCastException instead of returning null.
			String companyId = (String) value;
			Log.d(TAG, "################Query Company where companyid=" + companyId);
			return query(companyId);

		} else if (methodName.equalsIgnoreCase(METHOD_NAME_QUERY_EXTENDFIELDS)) {
			if (value == null)
				return null;
			String companyId = (String) value;
			Log.d(TAG, "################Query Company extendvalues where companyid=" + companyId);
			return queryExtendFields(companyId);

		} else if (methodName.equalsIgnoreCase(METHOD_NAME_QUERY_COMPANYMEMBERS)) {
			if (value == null)
				return null;
			String companyId = (String) value;
			Log.d(TAG, "################Query Company members where companyid=" + companyId);
			return queryCompanyMembers(companyId);

		}else if(methodName.equalsIgnoreCase(METHOD_NAME_QUERY_LOCAL_UPDATE_RECORDS)){
			try {
				return queryLocalUpdateRecords();
			} catch (Exception e) {
				return null;
			}
		}else if(methodName.equalsIgnoreCase(METHOD_NAME_SEARCH_USER_MIN_COMPANY_COUNT)){
			if(value == null || !(value instanceof String[])) return null;
			// searchMinCount's single int is wrapped in a one-element list to fit the List return
			// type.
			List<Integer> list = new ArrayList<Integer>();
			list.add(searchMinCount((String[])value));
			return list;
		}else if(methodName.equalsIgnoreCase(METHOD_NAME_QUERY_GROUP_BY_NAME)){
			if (value == null || !(value instanceof String)) {
				return null;
			}
			return queryByName((String)value);
		}
		return null;
	}
	
	public List<Company> queryByName(String companyName) {
		// An empty name skips the query, so a lookup by an empty group name finds nothing.
		if (StringUtil.isEmpty1(companyName)) {
			return EMPTY_LIST;
		}
		RuntimeExceptionDao dao = MainApplication.getInstance().getDbHelper().getDaoObj(Company.class);
		// Exact match on CompanyName, not the substring like match used by the search cursors.
		return dao.queryForEq("CompanyName", companyName);
	}

	public List<CompanyLayOut> queryLayOut() throws Exception {
		RuntimeExceptionDao dao = MainApplication.getInstance().getDbHelper().getDaoObj(CompanyLayOut.class);
		QueryBuilder statement = dao.queryBuilder();
		// Fields are ordered by section, then by position within the section, with the name
		// breaking ties.
		statement.orderBy("SectionId", true)
				.orderBy("FieldPosition", true)
				.orderBy("FieldName", true);
		return statement.query();
	}
	
	public List<CompanyLayOut> queryLayOutByFieldId(String fieldId) throws Exception {
		if (StringUtil.isEmpty1(fieldId)) {
			// Returns null, not an empty list, for an empty field id.
			return null;
		}
		RuntimeExceptionDao dao = MainApplication.getInstance().getDbHelper().getDaoObj(CompanyLayOut.class);
		return dao.queryForEq("FieldId", fieldId);
	}

	public List<Company> query(String companyId) {
		RuntimeExceptionDao dao = MainApplication.getInstance().getDbHelper().getDaoObj(Company.class);
		return dao.queryForEq(_companyId, companyId);
	}

	public List<CompanyExtendValues> queryExtendFields(String companyId) {
		RuntimeExceptionDao dao = MainApplication.getInstance()
				.getDbHelper().getDaoObj(CompanyExtendValues.class);
		return dao.queryForEq(_companyId , companyId);
	}

	@SuppressWarnings("unchecked")
	public List<CompanyMembers> queryCompanyMembers(String companyId) {
		RuntimeExceptionDao dao = MainApplication.getInstance()
				.getDbHelper().getDaoObj(CompanyMembers.class);
		// Both entries must match, so only rows of this company whose MemberType is Member come
		// back.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(_companyId, companyId);
		map.put("MemberType", "Member");
		return dao.queryForFieldValues(map);
	}
	
	public List<Company> queryModifiedRecords() throws Exception{
		RuntimeExceptionDao dao = MainApplication.getInstance().getDbHelper().getDaoObj(Company.class);
		QueryBuilder statement = dao.queryBuilder();
		// Any non-null LocalOperation counts, so Add, Update and Del rows are all returned.
		return statement
				.where()
				.isNotNull("LocalOperation")
				.query();
	}
	
	public List<Company> queryDeletedRecords() throws Exception{
		RuntimeExceptionDao dao = MainApplication.getInstance().getDbHelper().getDaoObj(Company.class);
		QueryBuilder statement = dao.queryBuilder();
		return statement
				.where()
				.eq("LocalOperation","Del")
				.query();
	}
	
	public List<Company> queryLocalUpdateRecords() throws Exception{
		RuntimeExceptionDao dao = MainApplication.getInstance().getDbHelper().getDaoObj(Company.class);
		QueryBuilder statement = dao.queryBuilder();
		return statement
				.where()
				.eq("LocalOperation","Update")
				.query();
	} 
	
	public int queryLocalOperationCount(){
		StringBuffer sql = new StringBuffer("");
		// count(*) always yields exactly one row, so the result is read from the first column of
		// the first row; a null or empty cursor leaves it at 0.
		sql.append("select count(*) c from company where LocalOperation is not null");
		Cursor cursor = executeQuerySql(sql.toString(), null);
		int count = 0;
		if(cursor != null && cursor.getCount() > 0){
			cursor.moveToFirst();
			count = cursor.getInt(0);
			try {
				cursor.close();
			} catch (Exception e) {
				Log.d(TAG, e.getMessage());
			}
		}
		return count < 0 ? 0 : count;
	}
	
	@Override
	public Cursor queryForCursor(String methodName, Object value) {
		// Unknown names, and a queryByRequest value that is not a CompanySearchRequest, yield
		// null.
		if (methodName.equalsIgnoreCase(METHOD_NAME_QUERY_CLIENTS)) {
			return queryClients(value);
		} else if (methodName.equalsIgnoreCase(METHOD_NAME_QUERY_GROUP)) {
			return queryGroups(value);
		}else if(methodName.equalsIgnoreCase(METHOD_NAME_QUERYBYREQUEST)){
			if(value != null && value instanceof CompanySearchRequest) return queryByCompanyRequest((CompanySearchRequest)value);
		}
		return null;
	}
	
	public Cursor queryClients(Object value){
		// CompanyId is aliased as _id because Android's CursorAdapter requires a column with that
		// name.
		StringBuffer sb = new StringBuffer(
				"select CompanyId as _id, CompanyName as CompanyName, NameIndex as NameIndex" +
				" from company");
			sb.append(" where"); 
			sb.append(" IsClient = '1' ");
			// Leaves out ids starting with sync_ and rows marked Del; SQLite's "is not" also keeps
			// rows whose LocalOperation is null.
			sb.append(" and _id not like 'sync_%' ");
			sb.append(" and LocalOperation is not 'Del' ");
			sb.append(" order by NameIndex asc,");
			// LOCALIZED is Android's SQLite collation for locale-aware text order, applied to
			// names that share a NameIndex.
			sb.append(" CompanyName COLLATE LOCALIZED");
		return executeQuerySql(sb.toString(), null);
	}
	
	/**
	 * 
	 * 功能描述：查询Group.
	 *
	 * @param value
	 * @return
	 *
	 */
	public Cursor queryGroups(Object value){
		String groupName = null;
		// A null value drops the name filter; a non-null value must be a String and is trimmed.
		if(value != null){
			groupName = ((String)value).trim();
		}
		StringBuffer sb = new StringBuffer(
				"select CompanyId as _id, CompanyName as CompanyName, NameIndex as NameIndex" +
				" from company");
			sb.append(" where "); 
			sb.append(" CompanyType = 'Client'");
			sb.append(" and _id not like 'del_%'");
			sb.append(" and _id not like 'sync_%'");
			if(groupName != null){
				sb.append(" and CompanyName like ? ");
			}
			sb.append(" order by NameIndex asc,");
			sb.append(" CompanyName COLLATE LOCALIZED");
		// bind an argument only when the placeholder was added
		String[] strings = groupName != null ? new String[]{new String("%"+groupName+"%")} : null;
		// A value of " abc " binds as %abc%, a substring match on the name.
		return executeQuerySql(sb.toString() , strings);
	}

	public int updateCompany(Company company) {
		RuntimeExceptionDao dao = MainApplication.getInstance().getDbHelper().getDaoObj(Company.class);
		// Returns the number of rows changed, 0 when no stored row matched.
		return dao.update(company);
	}
	
	public int updateCompanyExtendValues(List<CompanyExtendValues> newExtendValues) {
		RuntimeExceptionDao dao = MainApplication.getInstance()
				.getDbHelper().getDaoObj(CompanyExtendValues.class);
		// createOrUpdate inserts each item or overwrites the stored one with the same id; the
		// method returns 1 regardless, even for an empty list.
		for (CompanyExtendValues ext : newExtendValues) {
			dao.createOrUpdate(ext);
		}
		return 1;
	}

	public int updateCompanyMembers(List<CompanyMembers> newMembers) {
		RuntimeExceptionDao dao = MainApplication.getInstance()
				.getDbHelper().getDaoObj(CompanyMembers.class);
		for (CompanyMembers member : newMembers) {
			dao.createOrUpdate(member);
		}
		return 1;
	}

	/**
	 * 查询员工的 管辖公司数目 
	 * @param userId 员工ID 数组
	 * @return
	 */
	public int searchMinCount(String[] userId){
		// Each member row gets c, the count of its company's rows not marked Del; rows with c of 0
		// are dropped, the rest are counted per user, and the smallest count is returned. For
		// example, user A with 3 such rows and user B with 1 gives 1. An empty or null array, or
		// no qualifying rows, gives 0.
		if(userId != null && userId.length > 0){
			StringBuffer sb = new StringBuffer();
			sb.append("select count(*) ct, d.userId from");
			sb.append("(select a.userId, " +
					"(select count(companyId) con from company b where a.companyId = b.companyId");//键入一个相关子查询，来限制被处理的公司条件
			sb.append(" and b.localOperation is not 'Del') c" +
					" from company_members a)" +										//采用内联视图对符合条件的公司进行分类汇总
					" d where d.userId in (");
			for(int i = 0 ; i < userId.length ; i++){									//组装 in (?,?,?...)形式的条件查询语句
				sb.append("?");
				if(i < userId.length - 1) sb.append(",");
			}
			sb.append(") and c is not 0 group by d.userId order by ct");				//排序得出符合条件的第一个，也是公司的最小值
			// userId doubles as the bind array, one value per generated placeholder.
			Cursor cursor = executeQuerySql(sb.toString(), userId);
			int count = 0;
			if(cursor != null && cursor.getCount() > 0){
				cursor.moveToFirst();
				count = cursor.getInt(0);
				try {
					cursor.close();
				} catch (Exception e) {
					Log.d(TAG, e.getMessage());
				}
			}else if(cursor != null){
				cursor.close();
			}
			return count < 0 ? 0 : count ;
		}
		else return 0;
	}
	
	/**
	 * 
	 * description:according to given conditions to search target company.
	 *
	 * @param request  the search conditions
	 * @return
	 *
	 */
	private Cursor queryByCompanyRequest(CompanySearchRequest request){
		// Clauses and bind values are added in step, each optional filter appending a ? together
		// with its value, so the array order always matches the placeholders.
		List<String> argsList = new ArrayList<String>();
		StringBuilder sql  = new StringBuilder("");
		sql.append("select c.CompanyId as _id, c.CompanyName as CompanyName, c.NameIndex as NameIndex " +
				" from company c");
		if(!StringUtil.isEmpty1(request.getCompanyMemberName())){
			// The member and user tables are joined only for a member-name filter; their join
			// conditions are added together with that filter below.
			sql.append(", company_members cm, users u ");
		}
		sql.append(" where ");
		sql.append(" c.IsClient = '1' ");
		sql.append(" and c.CompanyId not like 'sync_%' ");
		
		sql.append(" and c.LocalOperation is not 'Del' ");
		
		if(!StringUtil.isEmpty1(request.getCompanyName())){
			sql.append(" and c.CompanyName like ? ");
			argsList.add("%" + StringUtil.trim1(request.getCompanyName()) + "%");
		}
		if(!StringUtil.isEmpty1(request.getGradeName())){
			sql.append(" and c.GradeName like ? ");
			argsList.add("%" + StringUtil.trim1(request.getGradeName()) + "%");
		}
		// The pool clause is added when the request names a pool and the account allows the public
		// pool, or whenever the demo flag is on.
		if((!StringUtil.isEmpty1(request.getPublicCompanyPool()) && MainApplication.getInstance().getAccount().isAllowPublicCompanyPool()) || ImanageConstants._isShowDemoModule){

			sql.append(" and c.PublicCompanyPool = ? ");
			argsList.add(String.valueOf(request.getPublicCompanyPool()));

		}
		if(!StringUtil.isEmpty1(request.getCompanyMemberName())){
			sql.append(" and c.CompanyId = cm.CompanyId and u.UserId = cm.UserId  ");
			sql.append(" and u.UserName like ? ");
			argsList.add("%" + StringUtil.trim1(request.getCompanyMemberName()) + "%");
		}
		// Collapses the duplicate rows the join produces when several members of one company match
		// the name.
		sql.append(" group by c.CompanyId ");
		sql.append(" order by c.NameIndex asc ,");
		sql.append(" c.CompanyName COLLATE LOCALIZED");
		String[] bindValues = new String[argsList.size()];
		return executeQuerySql(sql.toString(), argsList.toArray(bindValues));

	}
	
	/**
	 * 
	 * description:according to the terName to query terId.
	 *
	 * @param terName
	 * @return
	 *
	 */
	public String queryTerIdByTreName(String terName){
		StringBuilder sql = new StringBuilder("select ObjId from layout_code_table where Value=?");
		String[] params = new String[1];
		params[0] =terName;
		Cursor cursor = this.executeQuerySql(sql.toString(), params);
		// Returns the ObjId of the first row whose Value equals the name, or an empty string when
		// there is none.
		String objId = "";
		if(cursor != null && cursor.getCount() > 0){
			cursor.moveToFirst();
			objId = cursor.getString(0);
		}
		if(cursor != null) cursor.close();
		return objId;
	}
	
	/**
	 * 去除本地用户的companymembers
	 * @param members
	 */
	public void clearLocalUser4CompanyMembers(List<CompanyMembers> members){
		// Matches are gathered first and removed afterwards, because removing inside the for-each
		// loop would throw ConcurrentModificationException; the list is changed in place.
		if(members == null) return;
		List<CompanyMembers> delMembers = new ArrayList<CompanyMembers>();
		for(CompanyMembers member : members){
			if(member.getUserId().startsWith("tmp_")) {
				delMembers.add(member);
			}
		}
		members.removeAll(delMembers);
	}

	/**
	 * 返回本地临时公司编号（tmp_N）中最大的数字部分
	 * @return
	 */
	public String getCompanyLastTmpId() {
		// substr from position 5 skips the four characters of tmp_, and the cast sorts
		// numerically, so tmp_10 ranks above tmp_9 where text order would put it below.
		Cursor cursor = executeQuerySql("select CompanyId from company where CompanyId like 'tmp_%' order by cast(substr(CompanyId, 5) as integer) desc limit 0,1", null);
		String maxId = "tmp_" + 0;//init 
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			maxId = cursor.getString(cursor.getColumnIndex("CompanyId"));//get the max value of tem id
			try {
				cursor.close();
			} catch (Exception e) {
				Log.d(TAG, e.getMessage());
			}
		} else if (cursor != null) {
			cursor.close();
		}
		// Strips the tmp_ prefix; with no tmp_ rows the default yields "0". addCompany parses this
		// with Integer.parseInt, so it must be an integer.
		return maxId.substring(4);
	}
}
