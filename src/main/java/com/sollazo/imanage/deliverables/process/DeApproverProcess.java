/*
 * Caches the approvers of each approval phase, keyed by object type, deliverable id and phase id,
 * and maps them back to Approver objects. It is the middle link of a chain: DeApprovalPhaseProcess
 * calls saveXmlTodb and queryApproverList once per phase. This class then calls
 * DeForwardCommentsProcess for each approver, keyed by approval id and user id. Saving replaces
 * the rows for a key only when the new list is non-empty. Reading rebuilds each approver's full
 * field set plus its forward comments. Every write goes through insert, which uses the DAO's
 * createOrUpdate.
 */
package com.sollazo.imanage.deliverables.process;

import android.database.Cursor;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.deliverables.helper.DeliverableHelper;
import com.sollazo.imanage.deliverables.model.DeApproverTable;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attention.Approver;
import com.sollazo.imanage.xml.response.attention.ForwardListItem;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeApproverProcess extends DbAsyncQueryProcess {
	private final static String TAG = DeApproverProcess.class.getSimpleName();
	
	public static final String METHOD_NAME_ADD = "Add";  //新增(增加列表内容)
	public static final String METHOD_NAME_DELETE_ALL = "DeleteAll";  //删除全部
	
	
	/**
	 * The constructor runs at class load and fetches the DAO from the application DB helper, so
	 * the application must be initialised first.
	 */
	private static final DeApproverProcess instance = new DeApproverProcess();
	private RuntimeExceptionDao<DeApproverTable, Integer> process;
	private DeApproverProcess(){
		process = MainApplication.getInstance().getDbHelper().getDaoObj(DeApproverTable.class);
	}
	public static DeApproverProcess getInstance(){
		return instance;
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
	 * 
	 * 描述：根据 phaseId 删除数据
	 */
	public void deleteForPahse(String objType,String deliverableId,String phaseId){
		// The phaseId filter is optional: with an empty phaseId, every approver for the object
		// type and deliverable is deleted, across all phases.
		try {
			DeleteBuilder<DeApproverTable, Integer> db = process.deleteBuilder();
			Where<DeApproverTable, Integer> where = db.where();
			where.eq("ObjType", objType).and().eq("DeliverableId", deliverableId);
			if(!StringUtil.isEmpty(phaseId))where.and().eq("PhaseId", phaseId);
			db.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * 描述：保存审批人信息
	 */
	public boolean saveXmlTodb(String objType,String deliverableId,String phaseId,List<Approver> list){
		
		// For a null or empty list nothing is deleted and true is returned, keeping the earlier
		// rows. Otherwise all rows for the key go first, then one row per approver is written.
		if(list != null && list.size() > 0){
			//如果list的大小>0,则首先将数据库表里对应的数据删除，然后重新保存。
			deleteForPahse(objType, deliverableId, phaseId);
			for(int i=0; i<list.size(); i++){
				Approver approver = list.get(i);
				
				DeApproverTable deApproverTable = new DeApproverTable();
				deApproverTable.setObjType(objType);
				deApproverTable.setDeliverableId(deliverableId);
				deApproverTable.setPhaseId(phaseId);
				
				deApproverTable.setApprovalId(approver.getApprovalId());
				deApproverTable.setStage(approver.getStage());
				deApproverTable.setUserId(approver.getUserId());
				deApproverTable.setPartyId(approver.getPartyId());
				deApproverTable.setApprovable(approver.getApprovable());
				
				deApproverTable.setApproved(approver.getApproved());
				deApproverTable.setStep(approver.getStep());
				deApproverTable.setApproverName(approver.getApproverName());
				deApproverTable.setApprovalStartDate(approver.getApprovalStartDate());
				deApproverTable.setApprovalStatus(approver.getApprovalStatus());
				
				deApproverTable.setApprovalTime(approver.getApprovalTime());
				deApproverTable.setTimeConsumed(approver.getTimeConsumed());
				deApproverTable.setComment(approver.getComment());
				deApproverTable.setButtonKey(approver.getButtonKey());
				deApproverTable.setApprovalResponseType(approver.getApprovalResponseType());
				
				deApproverTable.setQualityLeveName(approver.getQualityLeveName());
				
				// createOrUpdate decides between insert and update by the table's id field, so a
				// duplicate id in the list overwrites rather than adds.
				insert(METHOD_NAME_ADD, deApproverTable);
				//ForwardCommentsList
				List<ForwardListItem> forwardCommentsList = approver.getForwardComments();
				// Forward comments are keyed by approval id and user id, not by phase. Two
				// approvers sharing both values would therefore share and overwrite the same
				// comment rows.
				DeForwardCommentsProcess.getInstance().saveXmlTodb(deliverableId, approver.getApprovalId(), approver.getUserId(), forwardCommentsList);
			}
			return true;
		}
		return true;
	}
	
	public List<Approver> queryApproverList(String objType,String deliverableId,String phaseId){
		QueryBuilder<DeApproverTable,Integer> qb =process.queryBuilder();
		List<DeApproverTable> all = null;
		Where<DeApproverTable, Integer> where = qb.where();
		try {
			where.eq("ObjType", objType).and().eq("DeliverableId", deliverableId);
			// As in deleteForPahse, an empty phaseId widens the query to all phases of the
			// deliverable. The where clause is built inside the try, so a SQLException leaves all
			// null and the method returns null.
			if(!StringUtil.isEmpty(phaseId))where.and().eq("PhaseId", phaseId);
			all = qb.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return changeData(all);
	}

	/**
	 * Copies every stored field back onto a new Approver, then runs one forward-comment query per
	 * approver. A null input means the query failed and is passed on as null.
	 */
	private List<Approver> changeData(List<DeApproverTable> all) {
		if(all == null){
			return null;
		}
		List<Approver> list = new ArrayList<Approver>();

		for(int i=0; i<all.size(); i++){
			DeApproverTable deApproverTable = all.get(i);
			
			Approver approver = new Approver();
			
			approver.setApprovalId(deApproverTable.getApprovalId());
			approver.setStage(deApproverTable.getStage());
			approver.setUserId(deApproverTable.getUserId());
			approver.setPartyId(deApproverTable.getPartyId());
			approver.setApprovable(deApproverTable.getApprovable());
			
			approver.setApproved(deApproverTable.getApproved());
			approver.setStep(deApproverTable.getStep());
			approver.setApproverName(deApproverTable.getApproverName());
			approver.setApprovalStartDate(deApproverTable.getApprovalStartDate());
			approver.setApprovalStatus(deApproverTable.getApprovalStatus());
			
			approver.setApprovalTime(deApproverTable.getApprovalTime());
			approver.setTimeConsumed(deApproverTable.getTimeConsumed());
			approver.setComment(deApproverTable.getComment());
			approver.setButtonKey(deApproverTable.getButtonKey());
			approver.setApprovalResponseType(deApproverTable.getApprovalResponseType());
			
			approver.setQualityLeveName(deApproverTable.getQualityLeveName());
			
			//ForwardCommentsList
			List<ForwardListItem> list2 =DeForwardCommentsProcess.getInstance().queryForwardCommentList(approver.getApprovalId(),approver.getUserId());
			approver.setForwardComments(list2);
			
			list.add(approver);
		}
	
		return list;
	}
	

	@Override
	public long insert(String method, Object params) {
		// Accepts only "Add" (any case) with a non-null DeApproverTable. It returns 1 whether a
		// row was created or updated, and 0 otherwise.
		if(method.equalsIgnoreCase(METHOD_NAME_ADD)){
			if(params!=null && params instanceof DeApproverTable){
				DeApproverTable deliverable = (DeApproverTable) params; 
				process.createOrUpdate(deliverable);
				return 1;
			}
		}
		return 0;
	}
	
	public void deleteForDeliverable(String deliverableIds){
		if(StringUtil.isEmpty(deliverableIds)){
			return;
		}
		StringBuffer sql = new StringBuffer();
		sql.append("delete from cache_deliverable_approver where ");
		// Clears approvers of every object type and phase for the listed deliverables. Failures
		// are printed and ignored.
		sql.append("DeliverableId in("+DeliverableHelper.addSingleQuotes(deliverableIds)+")");
		try {
			execSQL(sql.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int update(String method, Object params) {
		
		return 0;
	}

	@Override
	public int delete(String method, Object params) {
		if(method.equalsIgnoreCase(METHOD_NAME_DELETE_ALL)){
			
			// DeleteAll wipes the entire approver table, whatever params holds.
			execSQL("delete from cache_deliverable_approver");
			
			return 1;
		}
		return 0;
	}
	
}
