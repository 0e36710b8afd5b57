/*
 * Reads and writes rows of common_attachment_table, where attachments are tied to an owner by
 * OwnerType and OwnerId and can be narrowed by SectionId. Lookups and saves go through an ORMLite
 * DAO for Attachment. Deletes build raw SQL with single quotes doubled and run it through the
 * inherited execSQL. One shared instance holds the DAO. Of the generic DbAsyncQueryProcess entry
 * points only delete does anything, and only for DeleteAll.
 */
package com.sollazo.imanage.common.process;

import android.database.Cursor;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

/**
 * 
 * common_attachment_table的数据库操作
 *
 */
public class AttachmentProcess extends DbAsyncQueryProcess {
	private static final String TAG = AttachmentProcess.class.getSimpleName();
	/**
	 * Created when the class loads. Its constructor asks MainApplication for the database helper,
	 * so that helper must already be usable the first time this class is touched.
	 */
	private static final AttachmentProcess INSTANCE = new AttachmentProcess();
	
	public static final String METHOD_NAME_DELETE_ALL = "DeleteAll";
	public static final String METHOD_NAME_ADD = "Add";
	
	private RuntimeExceptionDao<Attachment, Integer> process;
	
	public static AttachmentProcess getInstance() {
		return INSTANCE;
	}
	
	private AttachmentProcess() {
		process = MainApplication.getInstance().getDbHelper().getDaoObj(Attachment.class);
	}
	
	public List<Attachment> queryAttachmentList(String ownerType, String ownerId) {
		// An empty section id makes the three-argument overload skip the SectionId filter, so this
		// returns every attachment of the owner.
		return queryAttachmentList(ownerType, ownerId, "");
	}

	// 指定某接Id对应的所有Attachment
	public List<Attachment> queryAttachmentList(String ownerType, String ownerId, String sectionId) {
		// Returns null, not an empty list, when either owner key is missing, so callers must
		// handle both null and empty results.
		if (StringUtil.isEmpty(ownerType) || StringUtil.isEmpty(ownerId)) {
			return null;
		}
		
		List<Attachment> list = null;
		QueryBuilder<Attachment, Integer> builder = process.queryBuilder();
		try {
			Where<Attachment, Integer> where = builder.where();
			where.eq("OwnerType", ownerType)
					.and().eq("OwnerId", ownerId);
			if (!StringUtil.isEmpty(sectionId)) {
				where.and().eq("SectionId", sectionId);
			}
			// If the query throws SQLException, the trace is printed and list stays null, so a
			// failure also reaches the caller as null.
			list = where.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	/**
	 * 获取最大的主键 id 
	 * @return
	 */
	public int queryMaxPrimaryId() {
		try {
			// Sorts rows by Id descending and takes the first, so ids 3, 7 and 5 give 7. An empty
			// table or an SQLException falls through to the return of 1.
			List<Attachment> list = process.queryBuilder().orderBy("Id", false).query();
			if (list != null && list.size() > 0) {
				Attachment att = list.get(0);
				return att.getId();
			} 
		} catch(SQLException e) {
			e.printStackTrace();
		}
		return 1;
	}
	
	// 指定某接Id对应的所有本地Attachment
	public List<Attachment> queryLocalAttachmentList(String ownerType, String ownerId, String sectionId) {
		if (StringUtil.isEmpty(ownerType) || StringUtil.isEmpty(ownerId)) {
			return null;
		}
		
		List<Attachment> list = null;
		QueryBuilder<Attachment, Integer> builder = process.queryBuilder();
		try {
			// Uses the same filter as queryAttachmentList plus IsLocalAttachment, which is
			// compared as the text true rather than as a boolean.
			Where<Attachment, Integer> where = builder.where();
			where.eq("OwnerType", ownerType)
					.and().eq("OwnerId", ownerId)
					.and().eq("IsLocalAttachment", "true");
			if (!StringUtil.isEmpty(sectionId)) {
				where.and().eq("SectionId", sectionId);
			}
			list = where.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * 保存xml转换的件到数据库表
	 * @param att
	 * @return
	 */
	public boolean saveXmlTodb(Attachment att) {
		// Always returns true, whether the row was saved, skipped or null, so the result never
		// tells the caller that something was written.
		if(att == null) return true;
		
		// A row without OwnerType, OwnerId or AttachmentId is not stored, because every lookup and
		// delete here keys on those columns.
		if(StringUtil.isEmpty(att.getOwnerType()) ||
				StringUtil.isEmpty(att.getOwnerId()) || StringUtil.isEmpty(att.getAttachmentId())) {
			return true;
		}
		
		process.createOrUpdate(att);
		return true;
	}
	// 保存xml转换的件信息List
	public boolean saveXmlTodb(List<Attachment> dataList) {
		if(dataList == null || dataList.size() <= 0) return true;
		
		for(int i=0; i<dataList.size(); ++i) {
			Attachment att = dataList.get(i);				
			if(StringUtil.isEmpty(att.getOwnerType()) ||
					StringUtil.isEmpty(att.getOwnerId()) || StringUtil.isEmpty(att.getAttachmentId())) continue;
			process.createOrUpdate(att);						
		}
		
		return true;
	}
	//更新附件Id和本地附件标识，并删除原有的主键记录
	public void updateAttachmentIdAndLocalFrag(Attachment att, String updatedAttId) {
		if(StringUtil.isEmpty(updatedAttId)) return;
		
		try{
			String origAttId = att.getAttachmentId();
			StringBuffer sb = new StringBuffer();
			sb.append("delete from common_attachment_table where ");
			// The WHERE matches only AttachmentId, so every row carrying the old id is removed
			// whatever its owner. Single quotes are doubled, so an id a'b is written as 'a''b'.
			sb.append("AttachmentId = " + "'" + String.valueOf(origAttId).replace("'", "''") + "'");
			
			// The old rows are deleted before the entity takes the new id and the text flag false
			// and is saved again through saveXmlTodb. Any exception is only printed.
			execSQL(sb.toString());
			att.setAttachmentId(updatedAttId);
			att.setIsLocalAttachment("false");
			
			saveXmlTodb(att);							
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public int delete(String method, Object obj) 
	{
		// Only DeleteAll, in any letter case, clears the table, and it reports 1 however many rows
		// existed. Any other name returns 0 and leaves the data alone.
		if(method.equalsIgnoreCase(METHOD_NAME_DELETE_ALL))
		{
			execSQL("delete from common_attachment_table");
			return 1;
		}
		return 0;
	}
	// 删除指定的附件信息
	public void deleteAttachment(Attachment attachment) {
		
		String ownerType = attachment.getOwnerType();
		String ownerId = attachment.getOwnerId();
		String sectionId = attachment.getSectionId();
		String attachmentId = attachment.getAttachmentId();
		// OwnerType, OwnerId and AttachmentId must all be present or nothing is deleted. SectionId
		// narrows the match only when it is given.
		if(StringUtil.isEmpty(ownerType) || (StringUtil.isEmpty(ownerId))
				|| StringUtil.isEmpty(attachmentId)){
				return;
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append("delete from common_attachment_table where ");
		sb.append("OwnerType = " + "'" + ownerType.replace("'", "''") + "' ");
		sb.append("and OwnerId = " + "'" + ownerId.replace("'", "''") + "' ");
		sb.append("and AttachmentId = " + "'" + attachmentId.replace("'", "''") + "' ");
		if(!StringUtil.isEmpty(sectionId)){
			sb.append("and SectionId = " + "'" + sectionId.replace("'", "''") + "' ");
		}

		
		try{
			execSQL(sb.toString());
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除指定OwnerType、OwnerId下的附件信息
	 * @param isContainLocAtt 是否连续本地新增的附件一块删掉
	 */
	public void deleteForOwnerTypeId(String ownerType, String ownerId, boolean isContainLocAtt) {
		if(StringUtil.isEmpty(ownerType) || (StringUtil.isEmpty(ownerId))){
				return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("delete from common_attachment_table where ");
		sb.append("OwnerType = " + "'" + ownerType.replace("'", "''") + "' ");
		sb.append("and OwnerId = " + "'" + ownerId.replace("'", "''") + "'");
		// With isContainLocAtt false, rows whose IsLocalAttachment is the text true survive. The
		// is null test is needed because in SQL a NULL flag makes != unknown, which would keep
		// those rows too.
		if(!isContainLocAtt) {
			sb.append(" and (IsLocalAttachment != 'true' or IsLocalAttachment is null)");
		}
		try{
			execSQL(sb.toString());
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public List<String> getNeedDeleteLocalFileIds(List<String> delAttachIds) {
		if(delAttachIds == null || delAttachIds.size() <= 0) return null;
		try {
			// Fetches rows whose LocFileProcId is in the given list, then removes from the
			// caller's own list each id whose row is marked local. For ids a, b, c where only b is
			// local, the same list comes back holding a and c.
			List<Attachment> attachments = process.queryBuilder().where().in("LocFileProcId", delAttachIds).query();
			Attachment att = null;
			for(int i=0, size = attachments.size(); i<size; ++i) {
				att = attachments.get(i);
				if(StringUtil.toBoolean(att.getIsLocalAttachment(), false)) {
					delAttachIds.remove(att.getLocFileProcId());
				}
			}
			return delAttachIds;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public List query(String method, Object obj) 
	{
		return null;
	}

	@Override
	public int update(String method, Object obj) 
	{
		return 0;
	}

	@Override
	public long insert(String method, Object obj)
	{
		return 0;
	}

	@Override
	public Cursor queryForCursor(String method, Object obj) {
		return null;
	}
	
	
}
