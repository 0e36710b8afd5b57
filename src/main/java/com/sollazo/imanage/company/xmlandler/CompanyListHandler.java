/*
 * Writes company lists, company deletions and internal groups from server XML responses into local
 * database tables. Each public method checks for status "1" and turns records into argument rows.
 * It then builds two parallel lists, one of SQL statements and one of argument lists, and hands
 * them to CompanyProcess.executeMultipleBatchSqls, which runs them in list order. The tables
 * sync_tmp_id and sync_tmp_update_id carry company ids between statements. They are filled first,
 * and then they drive the deletion of old company, member and extend-value rows before fresh rows
 * are inserted. The singleton keeps user lists in `_allUserList` across calls.
 */
package com.sollazo.imanage.company.xmlandler;

import android.util.Log;

import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.ExtendValue;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.company.CompanyDelListResponse;
import com.sollazo.imanage.xml.response.company.CompanyDelRecord;
import com.sollazo.imanage.xml.response.company.CompanyListResponse;
import com.sollazo.imanage.xml.response.company.CompanyMemberRecord;
import com.sollazo.imanage.xml.response.company.CompanyRecord;
import com.sollazo.imanage.xml.response.company.CompanyRecordForGroup;
import com.sollazo.imanage.xml.response.company.CompanyResponseRecord;
import com.sollazo.imanage.xml.response.company.GroupListResponse;
import com.sollazo.imanage.xml.response.user.UserRecord;

import java.util.ArrayList;
import java.util.List;

public class CompanyListHandler extends XmlRespHandler {

	protected static final String TAG = CompanyListHandler.class.getSimpleName();
	private static final CompanyListHandler INSTANCE = new CompanyListHandler();

	private String _insertToTmpTable = "INSERT INTO sync_tmp_id (Key, TS) VALUES (?, ?);";
	private String _insertToTmpUpdateTable = "INSERT INTO sync_tmp_update_id (Key) VALUES (?);";
	/**
	 * From the ids in sync_tmp_id, this picks the companies with no pending local 'Del' or
	 * 'Update'. IS NOT also lets rows with a NULL LocalOperation pass.
	 */
	private String _insertToTmpUpdateTableWithoutDelAndUpdate = "INSERT INTO sync_tmp_update_id (Key) select CompanyId from company where CompanyId in (select Key from sync_tmp_id) AND (LocalOperation IS NOT 'Del' And LocalOperation IS NOT 'Update');";
	/**
	 * Also picks locally updated companies whose server TS differs from the local TS, so the
	 * server copy replaces them.
	 */
	private String _insertToTmpUpdateTableWithUpdateAndDifferentTs = "INSERT INTO sync_tmp_update_id (Key) select CompanyId from company where CompanyId in (select Key from sync_tmp_id s,company c Where s.Key=c.CompanyId and s.Ts !=c.Ts and c.LocalOperation = 'Update');";
	
	/**
	 * Member rows whose UserId matches the LIKE pattern '%tmp_%' are kept.
	 */
	private String _clearContact = "DELETE FROM company_members WHERE CompanyId IN " +
			"(SELECT Key FROM sync_tmp_update_id) and UserId not like '%tmp_%';";
	private String _clearExtendValues = "DELETE FROM company_extend_values WHERE CompanyId IN " +
			"(SELECT Key FROM sync_tmp_update_id);";
	
		
	private String _clearTmpTable = "DELETE FROM sync_tmp_id"; 
	private String _clearUpdateTmpTable = "DELETE FROM sync_tmp_update_id";
	
	/**
	 * The 43 columns and 43 placeholders match the non-local array built by CompanyToObjArg, index
	 * for index. OR IGNORE skips a row that would violate a uniqueness constraint instead of
	 * failing the batch.
	 */
	private String _batchInsertSql = "INSERT OR IGNORE INTO company "
			+ "(CompanyId, CompanyName, NameIndex, CompanyNameCN, CompanyNameTW, CompanyNameEN, CompanyNo, AlternativeName1, AlternativeName2, "
			+ "AlternativeName3, TerId, TerName,"
			+ "ResponsibleGroupId, ResponsibleGroupName, IndustryIds, Industry, ReportToId, CurrencyName, WebSite, Address1, Address2, CountryId, CountryName, ProvinceId, ProvinceName, CityId, CityName, PostCode, "
			+ "Phone, Fax, Email, CompanyType, ClientType, LegalEntity, ReadOnly, TS, GradeId, GradeName , SaleRep ,PublicCompanyPool, ReportToNameStr, IsClient, HasCompanyMember)" 
			+ "values (?, ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
	
	/**
	 * The seventh argument is the company id again. DISTINCT collapses the result to one row while
	 * that id exists in sync_tmp_update_id, and to no row otherwise, so members of companies not
	 * chosen for update are not inserted.
	 */
	private String _contactSql = "INSERT INTO company_members (CompanyId, CompanyName, UserId, UserName, MemberType, ContactType) " +
			"SELECT DISTINCT ?, ?, ?, ?, ?, ? FROM sync_tmp_update_id WHERE EXISTS(SELECT * FROM sync_tmp_update_id WHERE key = ?)";
	private String _extendValueSql = "INSERT INTO company_extend_values (CompanyId, FieldId, FieldValue) " +
			"SELECT DISTINCT ?, ?, ? FROM sync_tmp_update_id WHERE EXISTS(SELECT * FROM sync_tmp_update_id WHERE key = ?)";
	
	private String _deleteCompanys = "DELETE FROM company WHERE CompanyId IN " +
			"(SELECT Key FROM sync_tmp_update_id);";
	
	private String _clearGroups = "DELETE FROM company where CompanyType = 'Internal'";
	/**
	 * Groups are stored as company rows typed 'Internal', which is the set that `_clearGroups`
	 * removes.
	 */
	private String _insertGroupsTemplate = "INSERT INTO company (CompanyId, CompanyName, 'CompanyType') values (?, ?, 'Internal')";
	
	/**
	 * This list grows with every company save; nothing in this class removes entries.
	 */
	private List<List<UserRecord>> _allUserList = new ArrayList<List<UserRecord>>();
	private UserListHandler _userHandler = new UserListHandler();
	
	public static CompanyListHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean saveXmlTodb(XmlResponse xmlResponse) throws Exception {
		return saveXmlTodb(xmlResponse, false);
	}
	
	@Override
	public boolean saveXmlTodb(XmlResponse xmlResponse, boolean isFullSync) throws Exception {
		CompanyListResponse companyXmlResponse = (CompanyListResponse) xmlResponse;
		List<String> sqls;
		List<List<Object[]>> sqlArgs;
		// One shared empty list serves as the arguments for every statement without placeholders.
		List<Object[]> emptyArgs = new ArrayList<Object[]>();
		if(companyXmlResponse.getStatus().getStatusCode().equals("1")) {
			// A null or empty record list returns true without touching the database.
			if (companyXmlResponse.getRecords() != null && !companyXmlResponse.getRecords().isEmpty()) {
				List<CompanyResponseRecord> companyResponseRecords = companyXmlResponse.getRecords();
				List<Object[]> companyArgs = new ArrayList<Object[]>();
				List<Object[]> companyIdArgs = new ArrayList<Object[]>();
				List<Object[]> companyTsArgs = new ArrayList<Object[]>();
				List<Object[]> contactArgs = new ArrayList<Object[]>();
				List<Object[]> extendValueArgs = new ArrayList<Object[]>();
				for (CompanyResponseRecord record : companyResponseRecords) {
					CompanyRecord company = record.getCompany();
					// False keeps the server ids unprefixed.
					companyArgs.add(CompanyToObjArg(company, false));
					companyIdArgs.add(new Object[] { company.getCompanyId() });
					companyTsArgs.add(new Object[] { company.getCompanyId(), company.getTs() });

					if (company.getCompanyMembers() != null && company.getCompanyMembers().size() > 0) {
						for (CompanyMemberRecord objRecord : company.getCompanyMembers()) {
							contactArgs.add(CompanyMemberToObjArg(objRecord, false));
						}
					}

					if (company.getExtendValues() != null && company.getExtendValues().size() > 0) {
						for (ExtendValue extendRecord : company.getExtendValues()) {
							// Extend values with a null or empty FieldId are skipped.
							if (extendRecord.getFieldId() == null || "".equals(extendRecord.getFieldId())) {
								continue;
							}
							extendValueArgs.add(ExtendValueToObjArg(company, extendRecord, false));
						}
					}

					if(record.getUsers() != null && record.getUsers().size() > 0){
						_allUserList.add(record.getUsers());
					}
				}

				sqls = new ArrayList<String>();
				sqlArgs = new ArrayList<List<Object[]>>();
				
				//batch update
				if (isFullSync) {
					//Clear Tmp id to record all of company id.
					sqls.add(_clearTmpTable);
					sqlArgs.add(emptyArgs);
					
					// Every received id and its TS go into sync_tmp_id, for the two selection
					// statements that follow.
					sqls.add(_insertToTmpTable);
					sqlArgs.add(companyTsArgs);
					
					//Clear Tmp update id before collecting the ids to update.
					sqls.add(_clearUpdateTmpTable);
					sqlArgs.add(emptyArgs);
					
					// Together with the next statement, this chooses which received companies to
					// replace. For example, a company marked 'Update' locally whose TS equals the
					// server TS is not chosen, so its local row, members and extend values
					// survive, and its new member and extend rows are skipped.
					sqls.add(_insertToTmpUpdateTableWithoutDelAndUpdate);
					sqlArgs.add(emptyArgs);
												
					sqls.add(_insertToTmpUpdateTableWithUpdateAndDifferentTs);
					sqlArgs.add(emptyArgs);
					
					//Now we delete all of the items which need to be updated.
					sqls.add(_deleteCompanys);
					// The deletes read sync_tmp_update_id, so they must run after it is filled and
					// before the inserts.
					sqlArgs.add(emptyArgs);
					
					sqls.add(_clearContact);
					sqlArgs.add(emptyArgs);
					
					sqls.add(_clearExtendValues);
					sqlArgs.add(emptyArgs);
					
				} else {
					//Clear the update tmp table and insert current update id into the table
					sqls.add(_clearUpdateTmpTable);
					sqlArgs.add(emptyArgs);
					
					sqls.add(_insertToTmpUpdateTable);
					// On an incremental save, every received id is replaced, whatever its local
					// operation.
					sqlArgs.add(companyIdArgs);
					//Now we delete all of the items which need to be updated. 
					sqls.add(_deleteCompanys);
					sqlArgs.add(emptyArgs);
					sqls.add(_clearContact);
					sqlArgs.add(emptyArgs);
					
					sqls.add(_clearExtendValues);
					sqlArgs.add(emptyArgs);
				}
								
				sqls.add(_batchInsertSql);
				// The insert runs after the deletes, so replaced companies are written fresh.
				sqlArgs.add(companyArgs);
				
				// Member and extend statements are added only when they have rows.
				if (contactArgs.size() > 0) {
					sqls.add(_contactSql);
					sqlArgs.add(contactArgs);
				}
				if (extendValueArgs.size() > 0) {
					sqls.add(_extendValueSql);
					sqlArgs.add(extendValueArgs);
				}
			}else {
				return true;
			}
			
			// Each statement runs with the argument list at the same index in `sqlArgs`.
			CompanyProcess.getInstance().executeMultipleBatchSqls(sqls, sqlArgs);
			
			// Users are saved, through UserListHandler, only on incremental saves, and after the
			// companies.
			if(!isFullSync){
				for(List<UserRecord> oneUserList : _allUserList){
					_userHandler.saveXmlTodb(oneUserList, isFullSync);
				}
			}
			
			return true;
		} else {
			return false;
		}
	}

	//This method is to delete the company items from table company, company_extend_values and company_members
	public boolean delete(XmlResponse xmlResponse) throws Exception {
		CompanyDelListResponse companyDelRecordResponse = (CompanyDelListResponse) xmlResponse;
		List<String> sqls;
		List<List<Object[]>> sqlArgs;
		List<Object[]> emptyArgs = new ArrayList<Object[]>();
		if (companyDelRecordResponse.getStatus().getStatusCode().equals("1")) {
			if (companyDelRecordResponse.getRecords() != null && !companyDelRecordResponse.getRecords().isEmpty()) {
				List<Object[]> companyIds = new ArrayList<Object[]>();
				for (CompanyDelRecord companyDelRecord : companyDelRecordResponse.getRecords()) {
					companyIds.add(new Object[] { companyDelRecord.getCompanyId() });
				}
				
				sqls = new ArrayList<String>();
				sqlArgs = new ArrayList<List<Object[]>>();

				//Clear the update tmp table to collect the company id will be deleted
				sqls.add(_clearUpdateTmpTable);
				sqlArgs.add(emptyArgs);
				
				// The ids to delete go into sync_tmp_update_id; the three deletes below read them.
				sqls.add(_insertToTmpUpdateTable);
				sqlArgs.add(companyIds);
				
				sqls.add(_deleteCompanys);
				sqlArgs.add(emptyArgs);
				
				sqls.add(_clearContact);
				sqlArgs.add(emptyArgs);
								
				sqls.add(_clearExtendValues);
				sqlArgs.add(emptyArgs);
				
				// Clearing the table again leaves no ids behind for later statements.
				sqls.add(_clearUpdateTmpTable);
				sqlArgs.add(emptyArgs);
			} else {
				return true;
			}

			CompanyProcess.getInstance().executeMultipleBatchSqls(sqls, sqlArgs);
			return true;
		} else {
			Log.e(TAG, "########Xml Return Error Message#########" +companyDelRecordResponse.getStatus().getMessage());
			return false;
		}
	}

	public boolean saveGroups(XmlResponse xmlResponse, boolean isFullSync) throws Exception {
		GroupListResponse groupListResponse = (GroupListResponse) xmlResponse;
		List<String> sqls;
		List<List<Object[]>> sqlArgs;
		List<Object[]> emptyArgs = new ArrayList<Object[]>();
		if (groupListResponse.getStatus().getStatusCode().equals("1")) {
			if (groupListResponse.getRecords() != null && !groupListResponse.getRecords().isEmpty()) {
				List<Object[]> args = new ArrayList<Object[]>();
				for (CompanyRecordForGroup groupRecord : groupListResponse.getRecords()) {
					args.add(new Object[] { groupRecord.getCompanyId(), groupRecord.getCompanyName() });
				}
				
				sqls = new ArrayList<String>();
				sqlArgs = new ArrayList<List<Object[]>>();
				
				// A full sync first removes all 'Internal' rows, so groups absent from the
				// response disappear; an incremental save only inserts.
				if (isFullSync) {
					sqls.add(_clearGroups);
					sqlArgs.add(emptyArgs);
				}
				
				sqls.add(_insertGroupsTemplate);
				sqlArgs.add(args);
			
			} else {
				return true;
			}
	
			CompanyProcess.getInstance().executeMultipleBatchSqls(sqls, sqlArgs);
			
			return true;
		} else {
			Log.e(TAG, "########Xml Return Error Message#########" +groupListResponse.getStatus().getMessage());
			return false;
		}
	}

	/**
	 * The non-local variant has 43 entries that match `_batchInsertSql`. The local variant has 44
	 * entries, with "sync_" plus the id at indexes 0 and 43. Every caller here passes false.
	 * NameIndex at index 2 comes from StringUtil.getFirstLetter of the name.
	 */
	private Object[] CompanyToObjArg(CompanyRecord record, boolean islocal) {
		Object[] objs;
		if (islocal) {
			objs = new Object[44];
			objs[0] = "sync_" + record.getCompanyId();
			objs[43] = "sync_" + record.getCompanyId();
		} else {
			objs = new Object[43];
			objs[0] = record.getCompanyId();
		}
		
		objs[1] = record.getCompanyName();
		objs[2] = StringUtil.getFirstLetter(record.getCompanyName());
		objs[3] = record.getCompanyNameCN();
		objs[4] = record.getCompanyNameTW();
		objs[5] = record.getCompanyNameEN();
		objs[6] = record.getCompanyNo();
		objs[7] = record.getAlternativeName1();
		objs[8] = record.getAlternativeName2();
		objs[9] = record.getAlternativeName3();
		objs[10] = record.getTerId();
		objs[11] = record.getTerName();
		objs[12] = record.getResponsibleGroupId();
		objs[13] = record.getResponsibleGroupName();
		objs[14] = record.getIndustryIds();
		objs[15] = record.getIndustry();
		objs[16] = record.getReportToId();
		objs[17] = record.getCurrencyName();
		objs[18] = record.getWebSite();
		objs[19] = record.getAddress1();
		objs[20] = record.getAddress2();
		objs[21] = record.getCountryId();
		objs[22] = record.getCountryName();
		objs[23] = record.getProvinceId();
		objs[24] = record.getProvinceName();
		objs[25] = record.getCityId();
		objs[26] = record.getCityName();
		objs[27] = record.getPostCode();
		objs[28] = record.getPhone();
		objs[29] = record.getFax();
		objs[30] = record.getEmail();
		objs[31] = record.getCompanyType();
		objs[32] = record.getClientType();
		objs[33] = record.getLegalEntity();
		objs[34] = record.getReadOnly();
		objs[35] = record.getTs();
		objs[36] = record.getGradeId();
		objs[37] = record.getGradeName();
		objs[38] = record.getSaleRep();
		objs[39] = record.getPublicCompanyPool();
		objs[40] = record.getReportToName();
		objs[41] = record.getIsClient();
		objs[42] = record.getHasCompanyMember();
		
		return objs;
	}

	private Object[] CompanyMemberToObjArg(CompanyMemberRecord record, boolean islocal) {
		// The six column values come first, and the company id is repeated at index 6 for
		// `_contactSql`'s `key = ?`; company "C1" gives [C1, name, user id, user name, member
		// type, contact type, C1].
		Object[] memberObjs = new Object[7];
		String companyId;
		
		if (islocal) {
			companyId = "sync_" + record.getCompanyId();
		} else {
			companyId = record.getCompanyId();
		}
		
		memberObjs[0] = companyId;
		memberObjs[1] = record.getCompanyName();
		memberObjs[2] = record.getUserId();
		memberObjs[3] = record.getUserName();
		memberObjs[4] = record.getMemberType();
		memberObjs[5] = record.getContactType();
		
		memberObjs[6] = companyId;
		return memberObjs;
	}

	private Object[] ExtendValueToObjArg(CompanyRecord company, ExtendValue record, boolean islocal) {
		// The company id fills index 0 and is repeated at index 3 for the `key = ?` placeholder of
		// `_extendValueSql`.
		Object[] objs = new Object[4];
		String companyId;
		
		if (islocal) {
			companyId = "sync_" + company.getCompanyId();
		} else {
			companyId = company.getCompanyId();
		}
		
		objs[0] = companyId;
		objs[1] = record.getFieldId();
		objs[2] = record.getFieldValue();
		objs[3] = companyId;
		return objs;
	}
}
