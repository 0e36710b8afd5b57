/*
 * Synchronises user records and their company memberships from a parsed user list response into
 * the local users and company_members tables through UserProcess. Each call builds parallel lists
 * of SQL statements and argument batches and passes them over in a single call. For a profile
 * load, incoming ids and timestamps are staged in sync_tmp_id, and the local users that may be
 * replaced are chosen into sync_tmp_update_id. Those users and their memberships are then deleted,
 * and every incoming user is inserted with INSERT OR IGNORE. delete() reuses the same staging
 * table to remove the users it lists.
 */
package com.sollazo.imanage.company.xmlandler;

import android.util.Log;

import com.sollazo.imanage.user.process.UserProcess;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.company.CompanyMemberRecord;
import com.sollazo.imanage.xml.response.user.UserListResponse;
import com.sollazo.imanage.xml.response.user.UserRecord;

import java.util.ArrayList;
import java.util.List;

public class UserListHandler extends XmlRespHandler {
	protected static final String TAG = UserListHandler.class.getSimpleName();
	private final static UserListHandler INSTANCE = new UserListHandler();


    public static UserListHandler getInstance() {
        return INSTANCE;
    }

	/**
	 * Stages each incoming UserId with its server TS for the comparison queries.
	 */
	private String _insertToTmpTable = "INSERT INTO " + "sync_tmp_id" + " (Key, TS) VALUES (?, ?);";
	private String _insertToTmpUpdateTable = "INSERT INTO " + "sync_tmp_update_id" + " (Key) VALUES (?);";
	// Users that are neither locally deleted nor locally updated get replaced
	private String _insertToTmpUpdateTableWithoutDelAndUpdate = "INSERT INTO " + "sync_tmp_update_id" + " (Key) " +
			"select UserId from " + "users" + " where UserId in (select Key from " + "sync_tmp_id" + ") AND " +
			"(LocalOperation IS NOT '" + "Del" + "' And LocalOperation IS NOT '" + "Update" + "')";
	// Locally updated users are replaced only when the server timestamp differs
	private String _insertToTmpUpdateTableWithUpdateAndDifferentTs = "INSERT INTO " + "sync_tmp_update_id" + " (Key) " +
			"select UserId from " + "users" + " where UserId in (select Key from " + "sync_tmp_id" + " s," + "users" + " u " +
			"Where s.Key=u.UserId and s.Ts !=u.Ts and u.LocalOperation = '" + "Update" + "');";
	private String _updateIdToTmpTable = "INSERT INTO " + "sync_tmp_update_id" + " (Key) " +
			"select UserId from " + "users" + " where UserId in (select Key from " + "sync_tmp_id" + ") " +
			"AND LocalOperation IS NULL";
	/**
	 * Removes the memberships of every staged user, so they can be added again from the response.
	 */
	private String _clearContact = "DELETE FROM " + "company_members" + " WHERE UserId IN (SELECT Key FROM " + "sync_tmp_update_id" + ");";
	private String _clearTmpTable = "DELETE FROM " + "sync_tmp_id";
	private String _clearUpdateTmpTable = "DELETE FROM " + "sync_tmp_update_id";

	/**
	 * INSERT OR IGNORE leaves an existing row as it is when the insert conflicts with the table's
	 * constraints, so a user kept out of sync_tmp_update_id keeps its local data; the 20
	 * placeholders follow userArg indices 0 to 19.
	 */
	private String _batchInsertSql = "INSERT OR IGNORE INTO "+"users"+" (" 
			            + "UserId, UserName, NameIndex, FirstName, MiddleName, LastName, Gender, Title, "
			            + "Email, DirectLine, Phone, CellPhone, CellPhone2, RespCompanys, "
			            + "BelongCompanys, UserType, ReadOnly, CreateTime, TS, ImageUrl"
			            + ")VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
	
	/**
	 * Binds in a different order from the insert: UserName comes first and UserId last, as the
	 * WHERE value, and only rows staged in sync_tmp_update_id change.
	 */
	private String _batchUpdateSql = "UPDATE "+"users"+" SET UserName = ?, " 
						+ "NameIndex = ?, FirstName = ?, MiddleName = ?, LastName = ?, Gender = ?, Title = ?, "
						+ "Email = ?, DirectLine = ?, Phone = ?, CellPhone = ?, CellPhone2 = ?, RespCompanys = ?, "
						+ "BelongCompanys = ?, UserType = ?, ReadOnly = ?, CreateTime = ?, TS = ? ,ImageUrl = ?" 
						+ "WHERE UserId = ? AND UserId IN (SELECT Key FROM " + "sync_tmp_update_id" + ");";

	private String _contactSql = "INSERT OR IGNORE INTO "+"company_members"+" ("
				+ "CompanyId, CompanyName, UserId, UserName, MemberType, ContactType"
			    + ") VALUES (?, ?, ?, ?, ?, ?);";

	/**
	 * Deletes every user staged in sync_tmp_update_id, whatever led to its staging.
	 */
	private String _deleteUsers = "DELETE FROM " + "users" + " WHERE UserId IN (SELECT Key FROM " + "sync_tmp_update_id" + ");";

	@Override
	public boolean saveXmlTodb(XmlResponse response) throws Exception {
		// Without the profile flag nothing is staged or deleted, so existing users are not
		// refreshed and only new ids are added.
		return saveXmlTodb(response, false);
	}

	@Override
	public boolean saveXmlTodb(XmlResponse response, boolean dataFromProfile) throws Exception {
		UserListResponse userListResponse = (UserListResponse)response;
		if (userListResponse.getStatus().getStatusCode().equals("1")) {
			saveXmlTodb(userListResponse.getRecords(), dataFromProfile);
			return true;
		}
		
		Log.e(TAG, "########Xml Return Error Message#########" + userListResponse.getStatus().getMessage());
		return false;
	}

	/**
	 * This overload is public and does no status check of its own.
	 */
	public boolean saveXmlTodb(List<UserRecord> userRecords, boolean dataFromProfile) throws Exception {
		List<Object[]> userArgs = new ArrayList<Object[]>();
		List<Object[]> companyMemberArgs = new ArrayList<Object[]>();

		List<Object[]> tsArgs = new ArrayList<Object[]>();

		Object[] userArg;
		Object[] tsArg;
		for (UserRecord userRecord : userRecords) {
			userArg = new Object[20];
			userArg[0] = userRecord.getUserId();
			userArg[1] = userRecord.getUserName();
			// NameIndex is derived from UserName with StringUtil.getFirstLetter rather than read
			// from the record.
			userArg[2] = StringUtil.getFirstLetter(userRecord.getUserName());
			userArg[3] = userRecord.getFirstName();
			userArg[4] = userRecord.getMiddleName();
			userArg[5] = userRecord.getLastName();
			userArg[6] = userRecord.getGender();
			userArg[7] = userRecord.getTitle();
			userArg[8] = userRecord.getEmail();
			userArg[9] = userRecord.getDirectLine();
			userArg[10] = userRecord.getPhone();
			userArg[11] = userRecord.getCellPhone();
			userArg[12] = userRecord.getCellPhone2();
			userArg[13] = userRecord.getRespCompanys();
			userArg[14] = userRecord.getBelongCompanys();
			userArg[15] = userRecord.getUserType();
			userArg[16] = userRecord.getReadOnly();
			userArg[17] = userRecord.getCreateTime();
			userArg[18] = userRecord.getTs();
			userArg[19] = userRecord.getImageUrl();
			userArgs.add(userArg);

			// Id and TS pairs are built for every record but are bound only in the profile branch.
			tsArg = new Object[2];
			tsArg[0] = userRecord.getUserId();
			tsArg[1] = userRecord.getTs();
			tsArgs.add(tsArg);

			if (userRecord.getCompanyMembers() != null && userRecord.getCompanyMembers().size() > 0) {
				Object[] companyMemberArg;
				for (CompanyMemberRecord companyMemberRecord : userRecord.getCompanyMembers()) {
					companyMemberArg = new Object[6];
					companyMemberArg[0] = companyMemberRecord.getCompanyId();
					companyMemberArg[1] = companyMemberRecord.getCompanyName();
					companyMemberArg[2] = companyMemberRecord.getUserId();
					companyMemberArg[3] = companyMemberRecord.getUserName();
					companyMemberArg[4] = companyMemberRecord.getMemberType();
					companyMemberArg[5] = companyMemberRecord.getContactType();
					companyMemberArgs.add(companyMemberArg);
				}
			}
		}

		List<String> sqlList = new ArrayList<String>();
		List<List<Object[]>> argsList = new ArrayList<List<Object[]>>();

		ArrayList<Object[]> nullArgs = new ArrayList<Object[]>();

		// Example: an incoming user with TS b whose local copy is marked Update with TS a is
		// staged, deleted and reinserted with server data; with local TS b it is not staged, and
		// where UserId is unique the insert skips it, so local edits stay. A user marked Del
		// locally is never staged either. SQLite's IS NOT treats NULL as a value, so users with no
		// LocalOperation are staged, while s.Ts != u.Ts is never true when either TS is NULL.
		if (dataFromProfile) {
			sqlList.add(_clearTmpTable);
			argsList.add(nullArgs);
			sqlList.add(_clearUpdateTmpTable);
			argsList.add(nullArgs);
			sqlList.add(_insertToTmpTable);
			argsList.add(tsArgs);
			sqlList.add(_insertToTmpUpdateTableWithoutDelAndUpdate);
			argsList.add(nullArgs);
			sqlList.add(_insertToTmpUpdateTableWithUpdateAndDifferentTs);
			argsList.add(nullArgs);
			// The deletes run only after both staging queries, which read the users table, have
			// run.
			sqlList.add(_deleteUsers);
			argsList.add(nullArgs);
			sqlList.add(_clearContact);
			argsList.add(nullArgs);
		}

		sqlList.add(_batchInsertSql);
		argsList.add(userArgs);

		if (companyMemberArgs.size() > 0) {
			sqlList.add(_contactSql);
			argsList.add(companyMemberArgs);
		}
		// Both staging tables are emptied at the end in every mode, so nothing staged carries into
		// the next call.
		sqlList.add(_clearTmpTable);
		argsList.add(nullArgs);
		sqlList.add(_clearUpdateTmpTable);
		argsList.add(nullArgs);

		UserProcess.getInstance().executeMultipleBatchSqls(sqlList, argsList);
		return true;
	}

	/**
	 * Deletes the listed users and their memberships whatever their local operation; a null or
	 * empty list returns true with no SQL, and a status other than "1" logs the message and
	 * returns false.
	 */
	public boolean delete(XmlResponse response) throws Exception {
		UserListResponse userListResponse = (UserListResponse)response;
		if (userListResponse.getStatus().getStatusCode().equals("1")) {
			if (userListResponse.getRecords() != null && !userListResponse.getRecords().isEmpty()) {

				List<Object[]> userArgs = new ArrayList<Object[]>();
				Object[] userArg;
				for(UserRecord userRecord: userListResponse.getRecords()){
					userArg = new Object[1];
					userArg[0] = userRecord.getUserId();
					userArgs.add(userArg);
				}
				ArrayList<Object[]> nullArgs = new ArrayList<Object[]>();
				List<String> sqlList = new ArrayList<String>();
				List<List<Object[]>> argsList = new ArrayList<List<Object[]>>();

				// Staging is emptied first so that only ids from this response are deleted.
				sqlList.add(_clearUpdateTmpTable);
				argsList.add(nullArgs);
				sqlList.add(_insertToTmpUpdateTable);
				argsList.add(userArgs);
				sqlList.add(_deleteUsers);
				argsList.add(nullArgs);
				sqlList.add(_clearContact);
				argsList.add(nullArgs);
				sqlList.add(_clearUpdateTmpTable);
				argsList.add(nullArgs);

				UserProcess.getInstance().executeMultipleBatchSqls(sqlList, argsList);
			}
			return true;
		}
		
		Log.e(TAG, "########Xml Return Error Message#########" + userListResponse.getStatus().getMessage());
		return false;
	}

}
