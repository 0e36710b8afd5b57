/*
 * Caches the forward comments attached to an approver and reads them back as ForwardListItem
 * objects. Rows are keyed for lookup and replacement by approval id and user id, which
 * DeApproverProcess passes in per approver. Each row also stores the deliverable id, so
 * deleteForDeliverable can clear comments by deliverable. Writes go through insert and the DAO's
 * createOrUpdate; failures in the delete and query paths are printed and swallowed.
 */
package com.sollazo.imanage.deliverables.process;

import android.database.Cursor;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.deliverables.helper.DeliverableHelper;
import com.sollazo.imanage.deliverables.model.DeForwardCommentsTable;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attention.ForwardListItem;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DeForwardCommentsProcess extends DbAsyncQueryProcess {
	private final static String TAG = DeForwardCommentsProcess.class.getSimpleName();
	
	public static final String METHOD_NAME_ADD = "Add";  //新增(增加列表内容)
	public static final String METHOD_NAME_DELETE_ALL = "DeleteAll";  //删除全部
	
	private static final DeForwardCommentsProcess instance = new DeForwardCommentsProcess();
	private RuntimeExceptionDao<DeForwardCommentsTable, Integer> process;
	private DeForwardCommentsProcess(){
		process = MainApplication.getInstance().getDbHelper().getDaoObj(DeForwardCommentsTable.class);
	}
	public static DeForwardCommentsProcess getInstance(){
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
	 * 描述：根据 approvalId 与 userId 删除数据
	 */
	public void deleteForApprovalIdAndUserId(String approvalId,String userId){
		// Matches on approval id and user id only. Rows with that pair are removed whatever
		// deliverable id they carry.
		try {
			DeleteBuilder<DeForwardCommentsTable, Integer> db = process.deleteBuilder();
			db.where().eq("ApprovalId", approvalId).and().eq("UserId", userId);
			db.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	public boolean saveXmlTodb(String deliverableId,String approvalId,String userId,List<ForwardListItem> list){
		
		// For a null or empty list nothing is deleted and true is returned, so earlier comments
		// for the pair remain. Otherwise the pair's rows are cleared and one row is written per
		// item.
		if(list != null && list.size() > 0){
			//如果list的大小>0,则首先将数据库表里对应ApprovalId与UserId的数据删除，然后重新保存。
			deleteForApprovalIdAndUserId(approvalId, userId);
			for(int i=0; i<list.size(); i++){
				ForwardListItem forwardListItem = list.get(i);
				
				DeForwardCommentsTable deForwardCommentsTable = new DeForwardCommentsTable();
				
				// The deliverable id is stored only so that deleteForDeliverable can find these
				// rows; the lookup methods never filter on it.
				deForwardCommentsTable.setDeliverableId(deliverableId);
				deForwardCommentsTable.setApprovalId(approvalId);
				deForwardCommentsTable.setUserId(userId);
				deForwardCommentsTable.setForwardCommentId(forwardListItem.getForwardCommentId());
				deForwardCommentsTable.setForwardUserNames(forwardListItem.getForwardUserNames());
				deForwardCommentsTable.setComment(forwardListItem.getComment());
				
				insert(METHOD_NAME_ADD, deForwardCommentsTable);
			}
			return true;
		}
		return true;
	}
	
	
	public List<ForwardListItem> queryForwardCommentList(String approvalId,String userId){
		QueryBuilder<DeForwardCommentsTable,Integer> qb =process.queryBuilder();
		List<DeForwardCommentsTable> all = null;
		try {
			// A SQLException leaves all null, so the caller receives null rather than an empty
			// list.
			all = qb.where().eq("ApprovalId", approvalId).and().eq("UserId", userId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return changeData(all);
	}

	/**
	 * Copies only the comment id, user names and comment text back; approval, user and deliverable
	 * ids stay in the table.
	 */
	private List<ForwardListItem> changeData(List<DeForwardCommentsTable> all) {
		if(all == null){
			return null;
		}
		List<ForwardListItem> list = new ArrayList<ForwardListItem>();
		for(int i=0; i<all.size(); i++){
			DeForwardCommentsTable deForwardCommentsTable = all.get(i);
			
			ForwardListItem forwardListItem = new ForwardListItem();
			forwardListItem.setForwardCommentId(deForwardCommentsTable.getForwardCommentId());
			forwardListItem.setForwardUserNames(deForwardCommentsTable.getForwardUserNames());
			forwardListItem.setComment(deForwardCommentsTable.getComment());
			
			list.add(forwardListItem);
		}
	
		return list;
	}
	

	@Override
	public long insert(String method, Object params) {
		// Accepts "Add" in any case with a non-null DeForwardCommentsTable and returns 1; anything
		// else returns 0.
		if(method.equalsIgnoreCase(METHOD_NAME_ADD)){
			if(params!=null && params instanceof DeForwardCommentsTable){
				DeForwardCommentsTable deliverable = (DeForwardCommentsTable) params; 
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
			
			// DeleteAll empties the forward-comment table for every deliverable.
			execSQL("delete from cache_deliverable_forward");
			
			return 1;
		}
		return 0;
	}
	
	public void deleteForDeliverable(String deliverableIds){
		if(StringUtil.isEmpty(deliverableIds)){
			return;
		}
		StringBuffer sql = new StringBuffer();
		sql.append("delete from cache_deliverable_forward where ");
		// The IN list comes from DeliverableHelper.addSingleQuotes applied to the ids string, and
		// an empty string returns before any SQL is sent.
		sql.append("DeliverableId in("+DeliverableHelper.addSingleQuotes(deliverableIds)+")");
		try {
			execSQL(sql.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
