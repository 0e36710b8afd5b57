/*
 * Caches a deliverable's event (audit trail) records in one table and reads them back as
 * DeliverableEventListRecord objects. Records can be read all at once or in pages of ten, newest
 * TsTime first. A separate count gives the number of such pages. Unlike the approval classes,
 * saveXmlTodb does not clear old rows before writing. Writes go through insert and the DAO's
 * createOrUpdate, and deletes run as raw SQL by deliverable or for the whole table.
 */
package com.sollazo.imanage.deliverables.process;

import android.database.Cursor;
import android.util.Log;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.deliverables.helper.DeliverableHelper;
import com.sollazo.imanage.deliverables.model.DeEventTable;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.deliverable.DeliverableEventListRecord;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeAuditTrailProcess extends DbAsyncQueryProcess {
	private final static String TAG = DeAuditTrailProcess.class.getSimpleName();
	public static final String METHOD_NAME_ADD = "Add";  //新增(增加列表内容)
	public static final String METHOD_NAME_DELETE_ALL = "DeleteAll";  //删除全部
	
	public static final String TYPE_ITEMTRAIL = "ItemTrail"; //项目信息
	public static final String TYPE_ITEMEVENT = "ItemEvent";
	public static final String TYPE_ApprovalEvent = "ApprovalEvent";
	
	private static final DeAuditTrailProcess instance = new DeAuditTrailProcess();
	private RuntimeExceptionDao<DeEventTable, Integer> process;
	private DeAuditTrailProcess(){
		process = MainApplication.getInstance().getDbHelper().getDaoObj(DeEventTable.class);
	}
	public static DeAuditTrailProcess getInstance(){
		return instance;
	}
	
	public List<DeliverableEventListRecord> queryPageEventList(String deliverableId, int page) {
		QueryBuilder<DeEventTable, Integer> qb = process.queryBuilder();
		List<DeEventTable> all = null;

		try {
			// The page number is zero-based and each page holds ten rows sorted by TsTime
			// descending. Page 0 gives rows 0–9, and page 2 skips 20 rows and gives rows 20–29.
			// Any SQLException leads to a null return.
			all = qb.orderBy("TsTime", false).limit(10l).offset(10l * page).where().eq("DeliverableId", deliverableId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return changeData(all);
	}
	
	public int queryEventTotalPage(String deliverableId) {
		int total = 0;
		// 查询该ID与pageSize是否成整数
		
		try {
			// If counting throws, total stays 0 and the method reports zero pages.
			total = (int) process.queryBuilder().where().eq("DeliverableId", deliverableId).countOf();
		} catch (SQLException e) {
			Log.d(TAG, e.getMessage());
		}
		
		// Rounds up to whole pages of ten, matching the page size used by queryPageEventList. For
		// example, 30 events give 3 pages, 25 events give 2 + 1 = 3, and 0 gives 0.
		if (total <= 0) {
			return 0;
		} else if (total % 10 == 0){ // 如果为整数之间返回
			return total / 10;
		} else { // 如果不为整数 + 1 返回
			return total / 10 + 1;
		}
	}
	
	public List<DeliverableEventListRecord> queryEventList(String deliverableId) {
		QueryBuilder<DeEventTable, Integer> qb = process.queryBuilder();
		List<DeEventTable> all = null;
		
		try {
			// Returns every event for the deliverable in no set order, or null if the query
			// throws.
			all = qb.where().eq("DeliverableId", deliverableId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return changeData(all);
		
	}
	
	/**
	 * Maps each row field by field; the deliverable id is not copied, since the record type is
	 * only filled with event fields.
	 */
	private List<DeliverableEventListRecord> changeData(List<DeEventTable> all){
		if(all == null){
			return null;
		}
		List<DeliverableEventListRecord> list = new ArrayList<DeliverableEventListRecord>();
		for(int i=0; i<all.size(); i++){
			DeEventTable deliverable = all.get(i);
			
			DeliverableEventListRecord list1 = new DeliverableEventListRecord();
			list1.setEventId(deliverable.getEventId());
			list1.setFlag(deliverable.getFlag());
			list1.setTsTime(deliverable.getTsTime());
			list1.setUserName(deliverable.getUserName());
			list1.setUserId(deliverable.getUserId());
			list1.setEvent(deliverable.getEvent());
			list1.setVersionId(deliverable.getVersionId());
			list1.setOldValue(deliverable.getOldValue());
			list1.setNewValue(deliverable.getNewValue());
			list1.setComment(deliverable.getComment());

			list.add(list1);
		}
		
		return list;
	
	}

	@Override
	public List query(String method, Object params) {
		
		return null;
	}

	@Override
	public Cursor queryForCursor(String method, Object params) {
		return null;
	}
	
	/**
	 * Deletes events for the listed deliverables via the IN clause built by
	 * DeliverableHelper.addSingleQuotes. It does nothing when the ids string is empty.
	 */
	public void deleteForDeliverable(String deliverableIds){
		if(StringUtil.isEmpty(deliverableIds)){
			return;
		}
		StringBuffer sql = new StringBuffer();
		sql.append("delete from cache_deliverable_audit_trail where ");
		sql.append("DeliverableId in("+DeliverableHelper.addSingleQuotes(deliverableIds)+")");
		try {
			execSQL(sql.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean saveXmlTodb(String deliverableId,List<DeliverableEventListRecord> list) {
		// Rows are written without clearing earlier ones. Whether a repeated event updates an
		// existing row or adds a new one depends on createOrUpdate matching the table's id field.
		// An empty or null list writes nothing and still returns true.
		if(list != null && list.size() > 0){
			for(int i=0; i<list.size(); i++){
				DeliverableEventListRecord deliverableEventListRecord = list.get(i);
				
				DeEventTable deEventTable = new DeEventTable();
				deEventTable.setDeliverableId(deliverableId);
				deEventTable.setEventId(deliverableEventListRecord.getEventId());
				deEventTable.setFlag(deliverableEventListRecord.getFlag());
				deEventTable.setTsTime(deliverableEventListRecord.getTsTime());
				deEventTable.setUserName(deliverableEventListRecord.getUserName());
				deEventTable.setUserId(deliverableEventListRecord.getUserId());
				deEventTable.setEvent(deliverableEventListRecord.getEvent());
				deEventTable.setVersionId(deliverableEventListRecord.getVersionId());
				deEventTable.setOldValue(deliverableEventListRecord.getOldValue());
				deEventTable.setNewValue(deliverableEventListRecord.getNewValue());
				deEventTable.setComment(deliverableEventListRecord.getComment());
				
				insert(METHOD_NAME_ADD, deEventTable);
			}
			return true;
		}
		return true;
	}

	@Override
	public long insert(String method, Object params) {
		// Only "Add" (any case) with a non-null DeEventTable is stored; the result is 1 for create
		// or update and 0 otherwise.
		if(method.equalsIgnoreCase(METHOD_NAME_ADD)){
			if(params!=null && params instanceof DeEventTable){
				DeEventTable deliverable = (DeEventTable) params; 
				process.createOrUpdate(deliverable);
				return 1;
			}
		}
		return 0;
	}

	@Override
	public int update(String method, Object params) {
		return 0;
	}
	
	@Override
	public int delete(String method, Object params) {
		if(method.equalsIgnoreCase(METHOD_NAME_DELETE_ALL)){
			
			// DeleteAll drops every cached event for all deliverables.
			execSQL("delete from cache_deliverable_audit_trail");
			
			return 1;
		}
		return 0;
	}

}
