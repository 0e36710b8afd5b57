/*
 * Caches the approval phases of a deliverable in a local table, keyed by deliverable id and object
 * type, and rebuilds them as ApprovalPhase objects. saveXmlTodb first clears the phases for the
 * pair and writes one row per phase through insert. It then hands each phase's approvers to
 * DeApproverProcess, which in turn stores forward comments. queryApprovalPhaseList walks the same
 * chain in reverse: it reads the phase rows, and changeData attaches approvers fetched per phase
 * id. The whole tree is therefore assembled from three tables.
 */
package com.sollazo.imanage.deliverables.process;

import android.database.Cursor;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.deliverables.helper.DeliverableHelper;
import com.sollazo.imanage.deliverables.model.DeApprovalPhaseTable;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.attention.Approver;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeApprovalPhaseProcess extends DbAsyncQueryProcess {
	private final static String TAG = DeApprovalPhaseProcess.class.getSimpleName();
	
	public static final String METHOD_NAME_ADD = "Add";  //新增(增加列表内容)
	public static final String METHOD_NAME_DELETE_ALL = "DeleteAll";  //删除全部
	
	public static final String TYPE_APPROVAL = "Approval"; //审批
	public static final String TYPE_ACCEPTANCE = "Acceptance"; //Acceptance
	
	/**
	 * Eager singleton: the constructor runs when the class loads, so MainApplication and its DB
	 * helper must already exist before anything touches this class.
	 */
	private static final DeApprovalPhaseProcess instance = new DeApprovalPhaseProcess();
	private RuntimeExceptionDao<DeApprovalPhaseTable, Integer> process;
	private DeApprovalPhaseProcess(){
		process = MainApplication.getInstance().getDbHelper().getDaoObj(DeApprovalPhaseTable.class);
	}
	public static DeApprovalPhaseProcess getInstance(){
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
	 * Removes only the rows that match both deliverable id and object type, so phases cached for
	 * the other type of the same deliverable survive. Errors are printed and swallowed.
	 */
	private void deleteForDeliverable(String deliverableId,String objType){
		try {
			DeleteBuilder<DeApprovalPhaseTable, Integer> db = process.deleteBuilder();
			db.where().eq("DeliverableId", deliverableId).and().eq("ObjType", objType);
			db.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 描述：保存审批信息 PHASE
	 */
	public boolean saveXmlTodb(List<ApprovalPhase> list, String deliverableId, String objType){
		
		// A null or empty list deletes nothing and still returns true, so the earlier cache for
		// this deliverable stays as it was. Any non-empty list replaces every phase row for the
		// deliverable and type.
		if(list != null && list.size() > 0){
			//如果list的大小>0,则首先将数据库表里对应DeliverableId的数据删除，然后重新保存。
			deleteForDeliverable(deliverableId, objType);
			for(int i=0; i<list.size(); i++){
				ApprovalPhase approvalPhase = list.get(i);
				
				DeApprovalPhaseTable deApprovalPhaseTable = new DeApprovalPhaseTable();
				deApprovalPhaseTable.setPhaseId(approvalPhase.getPhaseId());
				deApprovalPhaseTable.setPhaseName(approvalPhase.getPhaseName());
				deApprovalPhaseTable.setDeliverableId(deliverableId);
				deApprovalPhaseTable.setObjType(objType);
				
				insert(METHOD_NAME_ADD, deApprovalPhaseTable);
				//approverList
				List<Approver> approverList = approvalPhase.getApproverList();
				// Approver rows are keyed by the same objType and deliverableId plus this phaseId,
				// which is how changeData finds them again. An empty approver list leaves that
				// phase's old approver rows in place.
				DeApproverProcess.getInstance().saveXmlTodb(objType,deliverableId,approvalPhase.getPhaseId(),approverList);
			}
			return true;
		}
		return true;
	}
	
	public List<ApprovalPhase> queryApprovalPhaseList(String deliverableId,String objType){
		QueryBuilder<DeApprovalPhaseTable,Integer> qb =process.queryBuilder();
		List<DeApprovalPhaseTable> all = null;
		try {
			// If the query throws, all stays null and the method returns null rather than an empty
			// list.
			all = qb.where().eq("ObjType", objType).and().eq("DeliverableId", deliverableId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return changeData(deliverableId,objType, all);
	}

	/**
	 * Builds one ApprovalPhase per row, in query order. Each phase costs one extra approver query,
	 * and each approver in turn costs one forward-comment query.
	 */
	private List<ApprovalPhase> changeData(String deliverableId,String objType, List<DeApprovalPhaseTable> all) {
		if(all == null){
			return null;
		}
		List<ApprovalPhase> list = new ArrayList<ApprovalPhase>();

		for(int i=0; i<all.size(); i++){
			DeApprovalPhaseTable deApprovalPhaseTable = all.get(i);
			
			ApprovalPhase approvalPhase = new ApprovalPhase();
			approvalPhase.setPhaseId(deApprovalPhaseTable.getPhaseId());
			approvalPhase.setPhaseName(deApprovalPhaseTable.getPhaseName());
			
			list.add(approvalPhase);
			
			List<Approver> approverList = DeApproverProcess.getInstance().queryApproverList(objType,deliverableId,approvalPhase.getPhaseId());
			approvalPhase.setApproverList(approverList);
		}
	
		return list;
	}

	@Override
	public long insert(String method, Object params) {
		// Matching is case-insensitive, so "add" also works; a null method throws. The method
		// returns 1 for either a create or an update, and 0 for any other method or parameter
		// type.
		if(method.equalsIgnoreCase(METHOD_NAME_ADD)){
			if(params!=null && params instanceof DeApprovalPhaseTable){
				DeApprovalPhaseTable deliverable = (DeApprovalPhaseTable) params; 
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
		sql.append("delete from cache_deliverable_approvalphase where ");
		// The IN list is whatever DeliverableHelper.addSingleQuotes makes of the ids string. This
		// clears phases of every object type for those deliverables.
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
		// DeleteAll empties the whole phase table and ignores params.
		if(method.equalsIgnoreCase(METHOD_NAME_DELETE_ALL)){
			
			execSQL("delete from cache_deliverable_approvalphase");
			
			return 1;
		}
		return 0;
	}
	
}
