/*
 * Keeps a local SQLite cache of deliverables in the cache_deliverable table and fills it from
 * server responses. It serves the cached rows back as paged, filtered list records or as one fully
 * assembled detail record. Writes go through one ORMLite DAO and raw SQL run by the parent class.
 * Child data (members, notes, attachments, approval phases, audit events, approvers, forward
 * comments) is written, read and deleted through the sibling process singletons. Three text flags
 * per row mark local edits, and a server refresh skips any row that carries one of them until the
 * flag is cleared.
 */
package com.sollazo.imanage.deliverables.process;

import android.database.Cursor;
import android.util.Log;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.process.AttachmentProcess;
import com.sollazo.imanage.deliverables.helper.DeliverableHelper;
import com.sollazo.imanage.deliverables.model.DeMemberTable;
import com.sollazo.imanage.deliverables.model.DeliverableTable;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.deliverables.DeliverableListRequest;
import com.sollazo.imanage.xml.request.deliverables.DeliverableNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.deliverable.DeliverableCacheInfoListResponse;
import com.sollazo.imanage.xml.response.deliverable.DeliverableInfoRecord;
import com.sollazo.imanage.xml.response.deliverable.DeliverableListRecord;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton: the private constructor and the static INSTANCE mean every caller shares one object
 * and therefore one DAO held in the process field.
 */
public class DeliverableProcess extends DbAsyncQueryProcess {
	private static final String TAG = DeliverableProcess.class.getSimpleName();

	/**
	 * Built when the class is loaded, which also runs the process field initializer.
	 * MainApplication and its DB helper must already exist the first time any caller touches this
	 * class.
	 */
	private static final DeliverableProcess INSTANCE = new DeliverableProcess();

	/**
	 * Method-name keys for the parent's insert/delete protocol. insert only acts on ADD and delete
	 * only on DELETE_ALL, both compared ignoring case. DELETE and QUERY fall through to the zero
	 * return.
	 */
	public static final String METHOD_NAME_DELETE = "Delete";

	public static final String METHOD_NAME_ADD = "Add";

	public static final String METHOD_NAME_QUERY = "Query";

	public static final String METHOD_NAME_DELETE_ALL = "DeleteAll";

	/**
	 * Private so that getInstance is the only way to obtain the shared object.
	 */
	private DeliverableProcess() {
	}

	public static DeliverableProcess getInstance() {
		return INSTANCE;
	}

	/**
	 * ORMLite DAO for DeliverableTable with an Integer id type. Its runtime-exception flavour
	 * means create/update calls made through it do not declare SQLException, although the query
	 * builders obtained from it still do.
	 */
	private RuntimeExceptionDao<DeliverableTable, Integer> process = MainApplication
			.getInstance().getDbHelper()
			.getDaoObj(DeliverableTable.class);

	/**
	 * Looks up one deliverable by its DeliverableId column and maps only the list-view fields. It
	 * returns null when no row matches or the query throws.
	 */
	public DeliverableListRecord queryDeliverableListItem(String deliverableId) {
		DeliverableListRecord deliverableListRecord = null;
		try {
			// If several rows share the same DeliverableId, only the first one returned is used.
			List<DeliverableTable> deliverables = process.queryBuilder().where()
					.eq("DeliverableId", deliverableId).query();
			if(deliverables != null && deliverables.size() > 0) {
                DeliverableTable deliverableRec = deliverables.get(0);
                deliverableListRecord = changeDeliverableInfoTableToListRecord(deliverableRec);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return deliverableListRecord;
	}

    /**
     * Returns one page of at most 10 cached deliverables that match every filter set in the
     * request, ordered by planned finish time ascending. currentPage is zero-based. It returns an
     * empty list when a responsible-person filter matches no member, and null when any exception
     * occurs. queryDeliverableTotalPage applies the same filters, so the two must be changed
     * together.
     */
    public List<DeliverableListRecord> queryPageDeliverableList(int currentPage, DeliverableListRequest deliverableListRequest) {
		List<DeliverableTable> deliverableInfoRecords = null;
		// The builder and its where clause are created before the try so that every filter below
		// appends to the same clause. The final query is run through queryBuilder, which carries
		// that clause.
		QueryBuilder<DeliverableTable, Integer> queryBuilder = process.queryBuilder();
		Where<DeliverableTable, Integer> whereBuilder = queryBuilder.where();
        try{
            /** 可交付物名称 */
            whereBuilder.like("DeliverableName",
                    StringUtil.filterNULL(deliverableListRequest.getDeliverableName()) + "%");
            // 增加各项查询条件
            if (!StringUtil.isEmpty(deliverableListRequest.getActivityId())) {
                // The request holds comma-separated ids. For example "a,b" becomes ActivityId in
                // ('a','b'), joined to the name filter with AND.
                String[] activityIds = deliverableListRequest.getActivityId().split(",");
                whereBuilder.and().in("ActivityId", (Object[]) activityIds);
            }

            if (!StringUtil.isEmpty(deliverableListRequest.getProjectId())) {
                String[] projectIds = deliverableListRequest.getProjectId().split(",");
                whereBuilder.and().in("ProjectId", (Object[]) projectIds);
            }
            // 增加项目组选择查询
			if (!StringUtil.isEmpty(deliverableListRequest.getProjectRespGroups())) {
				String[] projectRespGroupIds = deliverableListRequest.getProjectRespGroups().split(",");
				whereBuilder.and().in("ProjectRespGroups", (Object[]) projectRespGroupIds);
			}
            // Responsible persons are not stored on the deliverable row, so they are resolved in
            // two steps. First, member rows whose MemberObjName starts with any given name are
            // found. Second, their DeliverableIds restrict the main query.
            if (!StringUtil.isEmpty(deliverableListRequest.getDeliverableResp())) {
                String[] deliverableResp = deliverableListRequest.getDeliverableResp().split(",");
                // A separate DAO is used for the member table; the shared process field only
                // covers DeliverableTable.
                RuntimeExceptionDao<DeMemberTable, Integer> deliverableMemberProcess = MainApplication
                        .getInstance().getDbHelper().getDaoObj(DeMemberTable.class);
                QueryBuilder<DeMemberTable, Integer> deliverableMemberQueryBuilder = deliverableMemberProcess.queryBuilder();
                Where<DeMemberTable, Integer> deliverableMemberWhereBuilder = deliverableMemberQueryBuilder.where();
                // The first name starts the clause and each later one is OR-ed in. With "x,y" the
                // member query is MemberObjName like 'x%' or MemberObjName like 'y%'.
                for(int i= 0; i<deliverableResp.length; i++) {
                    String memberName = deliverableResp[i] + "%";
                    if(i == 0) {
                        deliverableMemberWhereBuilder.like("MemberObjName", memberName);
                    } else {
                        deliverableMemberWhereBuilder.or().like("MemberObjName", memberName);
                    }
                }
                // Matches are prefix matches, so a short name can match several members and the
                // same DeliverableId may appear more than once. The IN filter is unaffected by
                // such repeats.
                List<DeMemberTable> deliverableMembers = deliverableMemberWhereBuilder.query();
                if(deliverableMembers != null && deliverableMembers.size() > 0) {
                    List<String> deliverableIdList = new ArrayList<String>();
                    for(DeMemberTable member : deliverableMembers) {
                        deliverableIdList.add(member.getDeliverableId());
                    }
                    // toArray(new String[0]) produces a String[], which is then spread as Object
                    // varargs. Without the cast it would be passed as a single argument.
                    whereBuilder.and().in("DeliverableId", (Object[]) deliverableIdList.toArray(new String[0]));
                } else {
                    // Nobody matched, so no deliverable can qualify. The query is skipped and an
                    // empty, non-null list is returned.
                    return new ArrayList<DeliverableListRecord>();
                }
            }
			// Status values are matched exactly against the Status column, like the id filters
			// above.
			if (!StringUtil.isEmpty(deliverableListRequest.getStatus())) {
				String[] status = deliverableListRequest.getStatus().split(
						",");
				whereBuilder.and().in("Status",
						(Object[]) status);
			}

            // The range is text using "~" as separator. "~B" means up to B, "A~" means from A, and
            // "A ~ B" means between A and B inclusive. Comparisons are on the stored value as
            // given, with no date parsing.
            if (!StringUtil.isEmpty(deliverableListRequest.getPlanCompletionDateRange())) {
                // Checked before endsWith, so a string such as "~A~" takes this branch. Every "~"
                // is stripped but spaces are kept, leaving le("PlanFinishTime", "A").
                if(deliverableListRequest.getPlanCompletionDateRange().startsWith("~")) {
                    whereBuilder.and().le("PlanFinishTime", deliverableListRequest
                            .getPlanCompletionDateRange().replace("~", ""));
                } else if (deliverableListRequest.getPlanCompletionDateRange().endsWith("~")) {
                    whereBuilder.and().ge("PlanFinishTime", deliverableListRequest
                            .getPlanCompletionDateRange().replace("~", ""));
                } else {
                    // "A ~ B" splits into "A " and " B". The spaces are removed from each half
                    // before comparing.
                    String[] PlanCompletionDateRanges = deliverableListRequest
                            .getPlanCompletionDateRange().split("~");
                    // Any other split size, for example "A~B~C" giving three parts, adds no date
                    // condition at all rather than failing.
                    if(PlanCompletionDateRanges.length == 2) {
                        whereBuilder.and().ge("PlanFinishTime", PlanCompletionDateRanges[0].replace(" ", ""));
                        whereBuilder.and().le("PlanFinishTime", PlanCompletionDateRanges[1].replace(" ", ""));
                    }
                }
            }
            // Same three-way range handling as the planned date, applied to ActualFinishTime.
            if (!StringUtil.isEmpty(deliverableListRequest.getActualCompletionDateRange())) {
                if(deliverableListRequest.getActualCompletionDateRange().startsWith("~")) {
                    whereBuilder.and().le("ActualFinishTime", deliverableListRequest
                            .getActualCompletionDateRange().replace("~", ""));
                } else if (deliverableListRequest.getActualCompletionDateRange().endsWith("~")) {
                    whereBuilder.and().ge("ActualFinishTime", deliverableListRequest
                            .getActualCompletionDateRange().replace("~", ""));
                } else {
                    String[] actualCompletionDateRanges = deliverableListRequest
                            .getActualCompletionDateRange().split("~");
                    if(actualCompletionDateRanges.length == 2) {
                        whereBuilder.and().ge("ActualFinishTime", actualCompletionDateRanges[0].replace(" ", ""));
                        whereBuilder.and().le("ActualFinishTime", actualCompletionDateRanges[1].replace(" ", ""));
                    }
                }
            }
            // Page size is fixed at 10. queryDeliverableTotalPage divides by the same 10, so both
            // must change together.
            long limit = 10;
            // Offset grows in steps of the page size: page 0 reads rows 0-9 and page 2 reads rows
            // 20-29. It is computed as long so a large page number cannot overflow int arithmetic.
            long offet = 10L * currentPage;

			// Ascending order on PlanFinishTime keeps pages stable between calls as long as the
			// table is not modified.
			deliverableInfoRecords = queryBuilder.orderBy("PlanFinishTime", true)
                    .limit(limit).offset(offet).query();
		} catch (Exception e) {
			// Any failure, including the SQLException declared by the builder, is only printed.
			// The null set next tells the caller that nothing could be read.
			e.printStackTrace();
			deliverableInfoRecords = null;
		}
		// A null list passes through changeDeliverableList as null, so callers must check for null
		// as well as empty.
		return changeDeliverableList(deliverableInfoRecords);
	}

	/**
	 * 将cache_deliverable table转换为接口中List( Deliverable ) DeliverableList转换为List(Deliverable)
	 */
	private List<DeliverableListRecord> changeDeliverableList(List<DeliverableTable> deliverableListTable) {
		// Null in gives null out, so a failed query stays distinguishable from an empty result.
		// Each row is converted in order, preserving the query's sort.
		if (deliverableListTable == null) {
			return null;
		}
		List<DeliverableListRecord> deliverableListRecords = new ArrayList<DeliverableListRecord>();
		for (int i = 0; i < deliverableListTable.size(); i++) {
            DeliverableTable deliverableRec = deliverableListTable.get(i);
            DeliverableListRecord deliverableListRecord = changeDeliverableInfoTableToListRecord(deliverableRec);
			deliverableListRecords.add(deliverableListRecord);
		}
		return deliverableListRecords;
	}

    /**
     * Copies the subset of columns that a list row shows. The planned finish time goes into the
     * record's setPlantTime field.
     */
    private DeliverableListRecord changeDeliverableInfoTableToListRecord(DeliverableTable deliverableRec) {
        DeliverableListRecord deliverableListRecord = new DeliverableListRecord();
        deliverableListRecord.setDeliverableId(deliverableRec.getDeliverableId());
        deliverableListRecord.setDeliverableName(deliverableRec.getDeliverableName());
        deliverableListRecord.setDeliverableResp(deliverableRec.getDeliverableResp());
        deliverableListRecord.setPlantTime(deliverableRec.getPlanFinishTime());
        deliverableListRecord.setDisplayStatus(deliverableRec.getDisplayStatus());
        deliverableListRecord.setStatus(deliverableRec.getStatus());
        deliverableListRecord.setActivityName(deliverableRec.getActivityName());
        deliverableListRecord.setProjectName(deliverableRec.getProjectName());
        deliverableListRecord.setIsMilestone(deliverableRec.getIsMilestone());
        deliverableListRecord.setTs(deliverableRec.getTs());
        return deliverableListRecord;
    }

    /**
     * Counts the rows matching the same filters as queryPageDeliverableList and converts the count
     * into a number of 10-row pages. It builds raw SQL text for the parent's executeQuerySql
     * instead of using the ORM builder. It returns 0 when nothing matches or the count cannot be
     * read.
     */
    public int queryDeliverableTotalPage(DeliverableListRequest deliverableListRequest) {
        int deliverableTotal = 0;
		StringBuffer querySql = new StringBuffer();
		// Every later filter starts with "and", so the name condition must come first to open the
		// where clause.
		querySql.append("select count(*) from cache_deliverable").append(" where ");
        /** 可交付物名称 */
        // single quotes in the name are doubled so they stay inside the SQL literal
        querySql.append("DeliverableName like ")
                .append("'" + StringUtil.filterNULL(deliverableListRequest.getDeliverableName()).replace("'", "''") + "%' ");
        // DeliverableHelper.addSingleQuotes turns the comma-separated ids into the quoted list
        // placed inside in(...). It must stay equivalent to the in() filters used by the paged
        // query.
        if (!StringUtil.isEmpty(deliverableListRequest.getActivityId())) {
            querySql.append("and ActivityId in("+ DeliverableHelper.addSingleQuotes(deliverableListRequest
                    .getActivityId())+") ");
        }
        if (!StringUtil.isEmpty(deliverableListRequest.getProjectId())) {
            querySql.append("and ProjectId in("+ DeliverableHelper.addSingleQuotes(deliverableListRequest
                    .getProjectId())+") ");
        }
        // 增加项目组选择查询
		if (!StringUtil.isEmpty(deliverableListRequest.getProjectRespGroups())) {
			querySql.append("and ProjectRespGroups in("+ DeliverableHelper.addSingleQuotes(deliverableListRequest
					.getProjectRespGroups())+") ");
		}
        // Repeats the two-step member lookup of the paged query so that count and page agree on
        // which deliverables qualify.
        if(!StringUtil.isEmpty(deliverableListRequest.getDeliverableResp())) {
            String[] deliverableResp = deliverableListRequest.getDeliverableResp().split(",");

            RuntimeExceptionDao<DeMemberTable, Integer> deliverableMemberProcess = MainApplication
                    .getInstance().getDbHelper().getDaoObj(DeMemberTable.class);
            QueryBuilder<DeMemberTable, Integer> deliverableMemberQueryBuilder = deliverableMemberProcess.queryBuilder();
            try {
                Where<DeMemberTable, Integer> deliverableMemberWhereBuilder = deliverableMemberQueryBuilder.where();
                // Names are OR-ed as prefix matches, exactly as in queryPageDeliverableList.
                for(int i= 0; i<deliverableResp.length; i++) {
                    String memberName = deliverableResp[i] + "%";
                    if(i == 0) {
                        deliverableMemberWhereBuilder.like("MemberObjName", memberName);
                    } else {
                        deliverableMemberWhereBuilder.or().like("MemberObjName", memberName);
                    }
                }
                List<DeMemberTable> deliverableMembers = deliverableMemberWhereBuilder.query();
                if(deliverableMembers != null && deliverableMembers.size() > 0) {
                    // Builds "id1,id2,..." with no trailing comma. That comma-separated form is
                    // what addSingleQuotes expects elsewhere in this class.
                    StringBuffer deliverableIdList = new StringBuffer();
                    for(int i=0; i<deliverableMembers.size(); i++) {
                        if(i == (deliverableMembers.size()-1)) {
                            deliverableIdList.append(deliverableMembers.get(i).getDeliverableId());
                        } else {
                            deliverableIdList.append(deliverableMembers.get(i).getDeliverableId() + ",");
                        }
                    }
                    // Repeated DeliverableIds from several matching members do not change the
                    // count, since IN only tests membership.
                    querySql.append("and DeliverableId in("+ DeliverableHelper
                            .addSingleQuotes(deliverableIdList.toString())+") ");
                } else {
                    // No member matched, so the count is zero pages and the count query is never
                    // run.
                    return 0;
                }
            } catch (SQLException e) {
                // If the member query throws, the failure is printed and the count continues
                // without any DeliverableId condition.
                e.printStackTrace();
            }

        }
        if (!StringUtil.isEmpty(deliverableListRequest.getStatus())) {
            querySql.append("and Status in("+ DeliverableHelper.addSingleQuotes(deliverableListRequest
                    .getStatus())+") ");
        }
        if (!StringUtil.isEmpty(deliverableListRequest.getPlanCompletionDateRange())) {
            if(deliverableListRequest.getPlanCompletionDateRange().startsWith("~")) {
                // Date bounds are embedded through quoteSqlLiteral, which wraps them in single
                // quotes and doubles any embedded quote. The branch order and trimming match the
                // paged query.
                querySql.append("and PlanFinishTime <= ")
                        .append(quoteSqlLiteral(deliverableListRequest.getPlanCompletionDateRange().replace("~", "")) + " ");
            } else if (deliverableListRequest.getPlanCompletionDateRange().endsWith("~")) {
                querySql.append("and PlanFinishTime >= ")
                        .append(quoteSqlLiteral(deliverableListRequest.getPlanCompletionDateRange().replace("~", "")) + " ");
            } else {
                String[] PlanCompletionDateRanges = deliverableListRequest.getPlanCompletionDateRange().split("~");
                if(PlanCompletionDateRanges.length == 2) {
                    querySql.append("and PlanFinishTime >= ").append(quoteSqlLiteral(PlanCompletionDateRanges[0].replace(" ", "")) + " ");
                    querySql.append("and PlanFinishTime <= ").append(quoteSqlLiteral(PlanCompletionDateRanges[1].replace(" ", "")) + " ");
                }
            }
        }
        if (!StringUtil.isEmpty(deliverableListRequest.getActualCompletionDateRange())) {
            if(deliverableListRequest.getActualCompletionDateRange().startsWith("~")) {
                querySql.append("and ActualFinishTime <= ")
                        .append(quoteSqlLiteral(deliverableListRequest.getActualCompletionDateRange().replace("~", "")) + " ");
            } else if (deliverableListRequest.getActualCompletionDateRange().endsWith("~")) {
                querySql.append("and ActualFinishTime >= ")
                        .append(quoteSqlLiteral(deliverableListRequest.getActualCompletionDateRange().replace("~", "")) + " ");
            } else {
                String[] actualCompletionDateRanges = deliverableListRequest.getActualCompletionDateRange().split("~");
                if(actualCompletionDateRanges.length == 2) {
                    querySql.append("and ActualFinishTime >= ").append(quoteSqlLiteral(actualCompletionDateRanges[0].replace(" ", "")) + " ");
                    querySql.append("and ActualFinishTime <= ").append(quoteSqlLiteral(actualCompletionDateRanges[1].replace(" ", "")) + " ");
                }
            }
        }
        // Passes no selection arguments; every value is already embedded in the SQL text.
        Cursor cursor = executeQuerySql(querySql.toString(), null);
		// count(*) always yields one row on success, so the check mainly guards against a null
		// cursor.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			// Column 0 is the count(*) value.
			deliverableTotal = cursor.getInt(0);
			try{
				cursor.close();
			}catch(Exception e){
				Log.d(TAG, e.getMessage());
			}
		}
		// Covers an empty table, an unread cursor and a non-positive count.
		if (deliverableTotal <= 0) {
            return 0;
        }
        // Exact multiples need no extra page: 30 rows give 3 pages.
        if (deliverableTotal % 10 == 0) {
            return (deliverableTotal / 10);
        }
        // A partial last page rounds up: 25 rows give 25/10 = 2 by integer division, plus 1, for 3
        // pages.
        return (deliverableTotal / 10) + 1;
	}

    /**
     * Reports whether the cached row has unsynced local edits in any section: basic info, approval
     * or acceptance. A missing row or a failed query counts as no edits.
     */
    public boolean queryLocalUpdate(String deliverableId) {
        boolean infoLocalUpdate = false;
        try {
            List<DeliverableTable> deliverableTables = process.queryBuilder().where().eq("DeliverableId", deliverableId).query();
            if(deliverableTables != null && deliverableTables.size() > 0) {
                DeliverableTable deliverableTable = deliverableTables.get(0);
                // The flags are stored as text and converted with StringUtil.toBoolean, with false
                // as the second argument.
                boolean infoLocalUpdateFlag = StringUtil.toBoolean(deliverableTable.getInfoLocalUpdate(), false);
                boolean approvalLocalUpdateFlag = StringUtil.toBoolean(deliverableTable.getApprovalLocalUpdate(), false);
                boolean acceptanceLocalUpdateFlag = StringUtil.toBoolean(deliverableTable.getAcceptanceLocalUpdate(), false);
                // One edited section is enough to mark the whole deliverable as locally changed.
                if(infoLocalUpdateFlag || approvalLocalUpdateFlag || acceptanceLocalUpdateFlag) {
                    infoLocalUpdate = true;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return infoLocalUpdate;
    }

    /**
     * Returns the cached name for one id. The raw SQL path reads a single column instead of
     * loading the whole row.
     */
    public String queryDeliverableName(String deliverableId){
		String deliverableName = "";
        StringBuffer querySql = new StringBuffer();
        querySql.append("select DeliverableName from cache_deliverable").append(" where ");
        // The id is quoted with quoteSqlLiteral, so an embedded quote such as a'b becomes 'a''b'
        // and stays inside the literal.
        querySql.append("DeliverableId = " + quoteSqlLiteral(deliverableId));

		Cursor cursor = executeQuerySql(querySql.toString(), null);
		// With no match deliverableName keeps its empty-string start value.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			deliverableName = cursor.getString(0);
		}
		if (cursor != null) {
			try{
				cursor.close();
			}catch(Exception e){
				Log.d(TAG, e.getMessage());
			}
		}
		// A null value read from the column is passed through StringUtil.filterNULL before return.
		return StringUtil.filterNULL(deliverableName);
    }

    /**
     * Builds the full detail record: every cached column of the first matching row plus notes,
     * three attachment groups, approval and acceptance phases and audit events, each read from its
     * own process. It returns null when no row exists. A SQLException from the main lookup reaches
     * the caller.
     */
    public DeliverableInfoRecord queryDeliverableInfo(String deliverableId) throws SQLException {
        List<DeliverableTable> deliverableInfoRecords = process
                .queryBuilder().where()
                .eq("DeliverableId", deliverableId).query();
        // Only the first match is used, mirroring queryDeliverableListItem.
        if (deliverableInfoRecords != null && deliverableInfoRecords.size() > 0) {
            DeliverableTable deliverableRec = deliverableInfoRecords.get(0);

            DeliverableInfoRecord deliverableInfoRecord = new DeliverableInfoRecord();

            deliverableInfoRecord.setDeliverableId(deliverableRec.getDeliverableId());
            deliverableInfoRecord.setInfoEditAllowed(deliverableRec.getInfoEditAllowed());
            deliverableInfoRecord.setApprovalEditAllowed(deliverableRec.getApprovalEditAllowed());
            deliverableInfoRecord.setAcceptanceEditAllowed(deliverableRec.getAcceptanceEditAllowed());
            deliverableInfoRecord.setCanDelete(deliverableRec.getCanDelete());
            deliverableInfoRecord.setIsPublicApproval(deliverableRec.getIsPublicApproval());
            deliverableInfoRecord.setItemCheckId(deliverableRec.getItemCheckId());
            deliverableInfoRecord.setVersionId(deliverableRec.getVersionId());
            deliverableInfoRecord.setDeliverableName(deliverableRec.getDeliverableName());
            deliverableInfoRecord.setDisplayStatus(deliverableRec.getDisplayStatus());
            deliverableInfoRecord.setStatus(deliverableRec.getStatus());
            deliverableInfoRecord.setProjectName(deliverableRec.getProjectName());
            deliverableInfoRecord.setProjectId(deliverableRec.getProjectId());
            deliverableInfoRecord.setProjectTypeId(deliverableRec.getProjectTypeId());
            deliverableInfoRecord.setProjectRespGroups(deliverableRec.getProjectRespGroups());
            deliverableInfoRecord.setDefaultIds(deliverableRec.getDefaultIds());
            deliverableInfoRecord.setPhaseId(deliverableRec.getPhaseId());
            deliverableInfoRecord.setActivityId(deliverableRec.getActivityId());
            deliverableInfoRecord.setActivityName(deliverableRec.getActivityName());
            deliverableInfoRecord.setDeliverableResp(deliverableRec.getDeliverableResp());
            deliverableInfoRecord.setPlanFinishTime(deliverableRec.getPlanFinishTime());
            deliverableInfoRecord.setEditPlanFinishTime(deliverableRec.getEditPlanFinishTime());
            deliverableInfoRecord.setIsMilestone(deliverableRec.getIsMilestone());
            deliverableInfoRecord.setImportanceLevel(deliverableRec.getImportanceLevel());
            deliverableInfoRecord.setImportanceLevelName(deliverableRec.getImportanceLevelName());
            deliverableInfoRecord.setIsInvoicingMilestone(deliverableRec.getIsInvoicingMilestone());
            deliverableInfoRecord.setIsInvoicingMilestoneShowable(deliverableRec.getIsInvoicingMilestoneShowable());
            deliverableInfoRecord.setIsLockedMilestone(deliverableRec.getIsLockedMilestone());
            deliverableInfoRecord.setIsLockedImportLevel(deliverableRec.getIsLockedImportLevel());
            deliverableInfoRecord.setActualFinishTime(deliverableRec.getActualFinishTime());
            deliverableInfoRecord.setInfoLastVersion(deliverableRec.getInfoLastVersion());
            deliverableInfoRecord.setInfoCanAddAttachment(deliverableRec.getInfoCanAddAttachment());
            deliverableInfoRecord.setInfoButtonKey(deliverableRec.getInfoButtonKey());
            deliverableInfoRecord.setApprovalCheckTypeName(deliverableRec.getApprovalCheckTypeName());
            deliverableInfoRecord.setApprovalCheckType(deliverableRec.getApprovalCheckType());
            deliverableInfoRecord.setApprovalDisplayStatus(deliverableRec.getApprovalDisplayStatus());
            deliverableInfoRecord.setApprovalActivity(deliverableRec.getApprovalActivity());
            deliverableInfoRecord.setApprovalActivityId(deliverableRec.getApprovalActivityId());
            deliverableInfoRecord.setDefaultApproverGroup(deliverableRec.getDefaultApproverGroup());
            deliverableInfoRecord.setDefaultApproverGroupId(deliverableRec.getDefaultApproverGroupId());
            deliverableInfoRecord.setDeliverableCheckers(deliverableRec.getDeliverableCheckers());
            deliverableInfoRecord.setReviewFinishTime(deliverableRec.getReviewFinishTime());
            deliverableInfoRecord.setAutoSubmitOrCompleted(deliverableRec.getAutoSubmitOrCompleted());
            deliverableInfoRecord.setApprovalCheckCriteria(deliverableRec.getApprovalCheckCriteria());
            deliverableInfoRecord.setApprovalSubmitUser(deliverableRec.getApprovalSubmitUser());
            deliverableInfoRecord.setApprovalSubmitTime(deliverableRec.getApprovalSubmitTime());
            deliverableInfoRecord.setApprovalSubmitComment(deliverableRec.getApprovalSubmitComment());
            deliverableInfoRecord.setSubmitApprovalVersion(deliverableRec.getSubmitApprovalVersion());
            deliverableInfoRecord.setApprovalLastVersion(deliverableRec.getApprovalLastVersion());
            deliverableInfoRecord.setApprovalButtonKey(deliverableRec.getApprovalButtonKey());
            deliverableInfoRecord.setApprovalCanAddAttachment(deliverableRec.getApprovalCanAddAttachment());
            deliverableInfoRecord.setAcceptanceCheckTypeName(deliverableRec.getAcceptanceCheckTypeName());
            deliverableInfoRecord.setAcceptanceCheckType(deliverableRec.getAcceptanceCheckType());
            deliverableInfoRecord.setAcceptanceDisplayStatus(deliverableRec.getAcceptanceDisplayStatus());
            deliverableInfoRecord.setAcceptanceActivity(deliverableRec.getAcceptanceActivity());
            deliverableInfoRecord.setAcceptanceActivityId(deliverableRec.getAcceptanceActivityId());
            deliverableInfoRecord.setDeliverToMembers(deliverableRec.getDeliverToMembers());
            deliverableInfoRecord.setAutoIterationId(deliverableRec.getAutoIterationId());
            deliverableInfoRecord.setAutoIterationName(deliverableRec.getAutoIterationName());
            deliverableInfoRecord.setAutoCompleted(deliverableRec.getAutoCompleted());
            deliverableInfoRecord.setAcceptanceCheckCriteria(deliverableRec.getAcceptanceCheckCriteria());
            deliverableInfoRecord.setAcceptanceVersion(deliverableRec.getAcceptanceVersion());
            deliverableInfoRecord.setAcceptanceVersionId(deliverableRec.getAcceptanceVersionId());
            deliverableInfoRecord.setAcceptanceSubmitUser(deliverableRec.getAcceptanceSubmitUser());
            deliverableInfoRecord.setAcceptanceSubmitTime(deliverableRec.getAcceptanceSubmitTime());
            deliverableInfoRecord.setAcceptanceSubmitComment(deliverableRec.getAcceptanceSubmitComment());
            deliverableInfoRecord.setAcceptanceButtonKey(deliverableRec.getAcceptanceButtonKey());
            deliverableInfoRecord.setAcceptanceTypeWarningComment(deliverableRec.getAcceptanceTypeWarningComment());
            deliverableInfoRecord.setAcceptanceCanAddAttachment(deliverableRec.getAcceptanceCanAddAttachment());
            deliverableInfoRecord.setAcceptanceCanShowAttachment(deliverableRec.getAcceptanceCanShowAttachment());
            deliverableInfoRecord.setAcceptanceVersionWarningComment(deliverableRec.getAcceptanceVersionWarningComment());
            deliverableInfoRecord.setSubmtAcceptanceVersion(deliverableRec.getSubmtAcceptanceVersion());
            deliverableInfoRecord.setAcceptanceLastVersion(deliverableRec.getAcceptanceLastVersion());
            deliverableInfoRecord.setPreApprovalVersion(deliverableRec.getPreApprovalVersion());
            deliverableInfoRecord.setPreAcceptanceVersion(deliverableRec.getPreAcceptanceVersion());
            // The text flags become booleans here. changeRecordToTable turns them back into text
            // when the record is saved.
            deliverableInfoRecord.setInfoLocalUpdate(StringUtil.toBoolean(deliverableRec.getInfoLocalUpdate(), false));
            deliverableInfoRecord.setApprovalLocalUpdate(StringUtil.toBoolean(deliverableRec.getApprovalLocalUpdate(), false));
            deliverableInfoRecord.setAcceptanceLocalUpdate(StringUtil.toBoolean(deliverableRec.getAcceptanceLocalUpdate(), false));
            deliverableInfoRecord.setTs(deliverableRec.getTs());

            // Notes are keyed by the id argument, while the lookups below use the id copied from
            // the row. Both values are equal because the row was selected by that id.
            deliverableInfoRecord.setNotes(DeNoteProcess.getInstance().queryNoteList(deliverableId));
            // Attachments share one table and are separated by owner type. These three type
            // strings must match the ones saveXmlTodb stamps onto attachments and the ones
            // deleteForIds removes.
            deliverableInfoRecord.setInfoAttachments(AttachmentProcess.getInstance().queryAttachmentList
                    ("ItemVFileBasic", deliverableInfoRecord.getDeliverableId()));
            deliverableInfoRecord.setApprovalAttachments(AttachmentProcess.getInstance().queryAttachmentList
                    ("ItemVFileReview", deliverableInfoRecord.getDeliverableId()));
            deliverableInfoRecord.setAcceptanceAttachments(AttachmentProcess.getInstance().queryAttachmentList
                    ("ItemVFileAccept", deliverableInfoRecord.getDeliverableId()));
            // Approval and acceptance phases share one store and are told apart by the "Approval"
            // and "Acceptance" kind argument.
            deliverableInfoRecord.setApprovalList(DeApprovalPhaseProcess.getInstance().queryApprovalPhaseList
                    (deliverableInfoRecord.getDeliverableId(), "Approval"));
            deliverableInfoRecord.setAcceptanceList(DeApprovalPhaseProcess.getInstance().queryApprovalPhaseList
                    (deliverableInfoRecord.getDeliverableId(), "Acceptance"));
            // Events are read regardless of the audit-trail flag that controls whether saveXmlTodb
            // stores them.
            deliverableInfoRecord.setEvents(DeAuditTrailProcess.getInstance().queryEventList(deliverableInfoRecord.getDeliverableId()));
            return deliverableInfoRecord;
        }
        return null;
	}

    /**
     * 将xml对象转换为DB对象
     * 
     */
    public boolean saveXmlTodb(DeliverableCacheInfoListResponse deliverableCacheInfoListResponse) {
        // Saves every record of a server response through the single-record saveXmlTodb, one after
        // another. The result is true on every path, including a null response or an empty record
        // list.
        if (deliverableCacheInfoListResponse == null) {
            return true;
        }
        List<DeliverableInfoRecord> deliverableInfoRecords = deliverableCacheInfoListResponse
                .getRecords();
        // The per-record overload skips records that have local edits, so a batch can leave some
        // rows unchanged.
        if (deliverableInfoRecords != null && deliverableInfoRecords.size() > 0) {
            for (int i = 0; i < deliverableInfoRecords.size(); i++) {
                saveXmlTodb(deliverableInfoRecords.get(i));
            }
            return true;
        }
        return true;
    }

    /**
     * Writes only the main row from the given record, through insert with the ADD key. Unlike
     * saveXmlTodb it skips the local-edit check and leaves members, notes, attachments, phases and
     * events untouched.
     */
    public void updateDeliverableFor(DeliverableInfoRecord deliverableInfoRecord){
        if (deliverableInfoRecord == null) {
            return;
        }
        // createOrUpdate means this both adds new rows and replaces existing ones.
        insert(METHOD_NAME_ADD, changeRecordToTable(deliverableInfoRecord));
    }

    /**
     * Stores one server record and all its child data unless the cached row has local edits, which
     * would be lost if overwritten. The order is: main row, members, notes, then attachment
     * delete-and-reinsert, approval phases, and audit events when enabled.
     */
    public void saveXmlTodb(DeliverableInfoRecord deliverableInfoRecord) {
		if (deliverableInfoRecord == null) {
			return;
		}
        String deliverableId = deliverableInfoRecord.getDeliverableId();
        try {
            // If this lookup throws, the edit check is skipped and the record overwrites the
            // cached row.
            List<DeliverableTable> deliverableInfoRecords = queryForId(deliverableId);
            if(deliverableInfoRecords != null && deliverableInfoRecords.size() > 0) {
                DeliverableTable deliverableTable = deliverableInfoRecords.get(0);
                boolean infoLocalUpdateFlag = StringUtil.toBoolean(deliverableTable.getInfoLocalUpdate(), false);
                boolean approvalLocalUpdateFlag = StringUtil.toBoolean(deliverableTable.getApprovalLocalUpdate(), false);
                boolean acceptanceLocalUpdateFlag = StringUtil.toBoolean(deliverableTable.getAcceptanceLocalUpdate(), false);
                // Any one flag keeps the whole server record out, including its child data.
                // Clearing the flags with updateLocalUpdateForDeliverableId lets the next refresh
                // write again.
                if(infoLocalUpdateFlag || approvalLocalUpdateFlag || acceptanceLocalUpdateFlag) {
                    // 本地有修改的内容，不覆盖已保存数据
                    return;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // changeRecordToTable copies the incoming record's local-update flags into the row, so the
        // row ends up carrying whatever values the record holds.
        insert(METHOD_NAME_ADD, changeRecordToTable(deliverableInfoRecord));

        // Members are saved from the full record; queryPageDeliverableList and
        // queryDeliverableTotalPage use them to resolve responsible-person filters.
        DeMemberProcess.getInstance().saveXmlTodb(deliverableInfoRecord);
        DeNoteProcess.getInstance().saveXmlTodb(deliverableId, deliverableInfoRecord.getNotes());
        // 在插入附件前，先将已存在的该deliverables对应的全部附件删除
        AttachmentProcess.getInstance().deleteForOwnerTypeId(
                "ItemVFileBasic", deliverableInfoRecord.getDeliverableId(), false);
        // These deletions pass false as the third argument, whereas deleteForIds passes true.
        AttachmentProcess.getInstance().deleteForOwnerTypeId(
                "ItemVFileReview", deliverableInfoRecord.getDeliverableId(), false);
        AttachmentProcess.getInstance().deleteForOwnerTypeId(
                "ItemVFileAccept", deliverableInfoRecord.getDeliverableId(), false);
        // Each incoming attachment is stamped with its owner type and this deliverable's id before
        // saving. Without this queryDeliverableInfo could not find it by type and id.
        List<Attachment> infoAttachments = deliverableInfoRecord.getInfoAttachments();
        if(infoAttachments != null && infoAttachments.size() > 0) {
            for (Attachment attachment : infoAttachments) {
                attachment.setOwnerType("ItemVFileBasic");
                attachment.setOwnerId(deliverableInfoRecord.getDeliverableId());
            }
            AttachmentProcess.getInstance().saveXmlTodb(infoAttachments);
        }
        List<Attachment> approvalAttachments = deliverableInfoRecord.getApprovalAttachments();
        if(approvalAttachments != null && approvalAttachments.size() > 0) {
            for (Attachment attachment : approvalAttachments) {
                attachment.setOwnerType("ItemVFileReview");
                attachment.setOwnerId(deliverableInfoRecord.getDeliverableId());
            }
            AttachmentProcess.getInstance().saveXmlTodb(approvalAttachments);
        }
        List<Attachment> acceptanceAttachments = deliverableInfoRecord.getAcceptanceAttachments();
        if(acceptanceAttachments != null && acceptanceAttachments.size() > 0) {
            for (Attachment attachment : acceptanceAttachments) {
                attachment.setOwnerType("ItemVFileAccept");
                attachment.setOwnerId(deliverableInfoRecord.getDeliverableId());
            }
            AttachmentProcess.getInstance().saveXmlTodb(acceptanceAttachments);
        }
        // The kind strings "Approval" and "Acceptance" must match the ones used by
        // queryDeliverableInfo when reading phases back.
        DeApprovalPhaseProcess.getInstance().saveXmlTodb(deliverableInfoRecord.getApprovalList(),
                deliverableInfoRecord.getDeliverableId(), "Approval");
        DeApprovalPhaseProcess.getInstance().saveXmlTodb(deliverableInfoRecord.getAcceptanceList(),
                deliverableInfoRecord.getDeliverableId(), "Acceptance");
        // Events are stored only when this application-wide constant is set, so with it off any
        // previously stored events stay as they were.
        if(ImanageConstants._enableDeliverableAuditTrailBlockChain) {
            DeAuditTrailProcess.getInstance().saveXmlTodb(deliverableInfoRecord.getDeliverableId(), deliverableInfoRecord.getEvents());
        }
    }

    /**
     * Field-by-field copy from the response record into a new row object, the inverse of
     * queryDeliverableInfo. A column added to one side must be added to both or it silently stops
     * round-tripping.
     */
    private DeliverableTable changeRecordToTable(DeliverableInfoRecord deliverableInfoRecord) {
        DeliverableTable deliverableTable = new DeliverableTable();
        deliverableTable.setDeliverableId(deliverableInfoRecord.getDeliverableId());
        deliverableTable.setInfoEditAllowed(deliverableInfoRecord.getInfoEditAllowed());
        deliverableTable.setApprovalEditAllowed(deliverableInfoRecord.getApprovalEditAllowed());
        deliverableTable.setAcceptanceEditAllowed(deliverableInfoRecord.getAcceptanceEditAllowed());
        deliverableTable.setCanDelete(deliverableInfoRecord.getCanDelete());
        deliverableTable.setIsPublicApproval(deliverableInfoRecord.getIsPublicApproval());
        deliverableTable.setItemCheckId(deliverableInfoRecord.getItemCheckId());
        deliverableTable.setVersionId(deliverableInfoRecord.getVersionId());
        deliverableTable.setDeliverableName(deliverableInfoRecord.getDeliverableName());
        deliverableTable.setDisplayStatus(deliverableInfoRecord.getDisplayStatus());
        deliverableTable.setStatus(deliverableInfoRecord.getStatus());
        deliverableTable.setProjectName(deliverableInfoRecord.getProjectName());
        deliverableTable.setProjectId(deliverableInfoRecord.getProjectId());
        deliverableTable.setProjectTypeId(deliverableInfoRecord.getProjectTypeId());
        deliverableTable.setProjectRespGroups(deliverableInfoRecord.getProjectRespGroups());
        deliverableTable.setDefaultIds(deliverableInfoRecord.getDefaultIds());
        deliverableTable.setPhaseId(deliverableInfoRecord.getPhaseId());
        deliverableTable.setActivityId(deliverableInfoRecord.getActivityId());
        deliverableTable.setActivityName(deliverableInfoRecord.getActivityName());
        deliverableTable.setDeliverableResp(deliverableInfoRecord.getDeliverableResp());
        deliverableTable.setPlanFinishTime(deliverableInfoRecord.getPlanFinishTime());
        deliverableTable.setEditPlanFinishTime(deliverableInfoRecord.getEditPlanFinishTime());
        deliverableTable.setIsMilestone(deliverableInfoRecord.getIsMilestone());
        deliverableTable.setImportanceLevel(deliverableInfoRecord.getImportanceLevel());
        deliverableTable.setImportanceLevelName(deliverableInfoRecord.getImportanceLevelName());
        deliverableTable.setIsInvoicingMilestone(deliverableInfoRecord.getIsInvoicingMilestone());
        deliverableTable.setIsInvoicingMilestoneShowable(deliverableInfoRecord.getIsInvoicingMilestoneShowable());
        deliverableTable.setIsLockedMilestone(deliverableInfoRecord.getIsLockedMilestone());
        deliverableTable.setIsLockedImportLevel(deliverableInfoRecord.getIsLockedImportLevel());
        deliverableTable.setActualFinishTime(deliverableInfoRecord.getActualFinishTime());
        deliverableTable.setInfoLastVersion(deliverableInfoRecord.getInfoLastVersion());
        deliverableTable.setInfoCanAddAttachment(deliverableInfoRecord.getInfoCanAddAttachment());
        deliverableTable.setInfoButtonKey(deliverableInfoRecord.getInfoButtonKey());
        deliverableTable.setApprovalCheckTypeName(deliverableInfoRecord.getApprovalCheckTypeName());
        deliverableTable.setApprovalCheckType(deliverableInfoRecord.getApprovalCheckType());
        deliverableTable.setApprovalDisplayStatus(deliverableInfoRecord.getApprovalDisplayStatus());
        deliverableTable.setApprovalActivity(deliverableInfoRecord.getApprovalActivity());
        deliverableTable.setApprovalActivityId(deliverableInfoRecord.getApprovalActivityId());
        deliverableTable.setDefaultApproverGroup(deliverableInfoRecord.getDefaultApproverGroup());
        deliverableTable.setDefaultApproverGroupId(deliverableInfoRecord.getDefaultApproverGroupId());
        deliverableTable.setDeliverableCheckers(deliverableInfoRecord.getDeliverableCheckers());
        deliverableTable.setReviewFinishTime(deliverableInfoRecord.getReviewFinishTime());
        deliverableTable.setAutoSubmitOrCompleted(deliverableInfoRecord.getAutoSubmitOrCompleted());
        deliverableTable.setApprovalCheckCriteria(deliverableInfoRecord.getApprovalCheckCriteria());
        deliverableTable.setApprovalSubmitUser(deliverableInfoRecord.getApprovalSubmitUser());
        deliverableTable.setApprovalSubmitTime(deliverableInfoRecord.getApprovalSubmitTime());
        deliverableTable.setApprovalSubmitComment(deliverableInfoRecord.getApprovalSubmitComment());
        deliverableTable.setSubmitApprovalVersion(deliverableInfoRecord.getSubmitApprovalVersion());
        deliverableTable.setApprovalLastVersion(deliverableInfoRecord.getApprovalLastVersion());
        deliverableTable.setApprovalButtonKey(deliverableInfoRecord.getApprovalButtonKey());
        deliverableTable.setApprovalCanAddAttachment(deliverableInfoRecord.getApprovalCanAddAttachment());
        deliverableTable.setAcceptanceCheckTypeName(deliverableInfoRecord.getAcceptanceCheckTypeName());
        deliverableTable.setAcceptanceCheckType(deliverableInfoRecord.getAcceptanceCheckType());
        deliverableTable.setAcceptanceDisplayStatus(deliverableInfoRecord.getAcceptanceDisplayStatus());
        deliverableTable.setAcceptanceActivity(deliverableInfoRecord.getAcceptanceActivity());
        deliverableTable.setAcceptanceActivityId(deliverableInfoRecord.getAcceptanceActivityId());
        deliverableTable.setDeliverToMembers(deliverableInfoRecord.getDeliverToMembers());
        deliverableTable.setAutoIterationId(deliverableInfoRecord.getAutoIterationId());
        deliverableTable.setAutoIterationName(deliverableInfoRecord.getAutoIterationName());
        deliverableTable.setAutoCompleted(deliverableInfoRecord.getAutoCompleted());
        deliverableTable.setAcceptanceCheckCriteria(deliverableInfoRecord.getAcceptanceCheckCriteria());
        deliverableTable.setAcceptanceVersion(deliverableInfoRecord.getAcceptanceVersion());
        deliverableTable.setAcceptanceVersionId(deliverableInfoRecord.getAcceptanceVersionId());
        deliverableTable.setAcceptanceSubmitUser(deliverableInfoRecord.getAcceptanceSubmitUser());
        deliverableTable.setAcceptanceSubmitTime(deliverableInfoRecord.getAcceptanceSubmitTime());
        deliverableTable.setAcceptanceSubmitComment(deliverableInfoRecord.getAcceptanceSubmitComment());
        deliverableTable.setAcceptanceButtonKey(deliverableInfoRecord.getAcceptanceButtonKey());
        deliverableTable.setAcceptanceTypeWarningComment(deliverableInfoRecord.getAcceptanceTypeWarningComment());
        deliverableTable.setAcceptanceCanAddAttachment(deliverableInfoRecord.getAcceptanceCanAddAttachment());
        deliverableTable.setAcceptanceCanShowAttachment(deliverableInfoRecord.getAcceptanceCanShowAttachment());
        deliverableTable.setAcceptanceVersionWarningComment(deliverableInfoRecord.getAcceptanceVersionWarningComment());
        deliverableTable.setSubmtAcceptanceVersion(deliverableInfoRecord.getSubmtAcceptanceVersion());
        deliverableTable.setAcceptanceLastVersion(deliverableInfoRecord.getAcceptanceLastVersion());
        deliverableTable.setPreApprovalVersion(deliverableInfoRecord.getPreApprovalVersion());
        deliverableTable.setPreAcceptanceVersion(deliverableInfoRecord.getPreAcceptanceVersion());

        // The three flags are stored as text. A boolean concatenated with "" gives "true" or
        // "false", the same strings updateForFixedValue and updateLocalUpdateForDeliverableId
        // write.
        deliverableTable.setInfoLocalUpdate(StringUtil.isEmpty(Boolean.valueOf(deliverableInfoRecord.isInfoLocalUpdate())) ? "false" : deliverableInfoRecord.isInfoLocalUpdate() + "");
        deliverableTable.setApprovalLocalUpdate(StringUtil.isEmpty(Boolean.valueOf(deliverableInfoRecord.isApprovalLocalUpdate())) ? "false" : deliverableInfoRecord.isApprovalLocalUpdate() + "");
        deliverableTable.setAcceptanceLocalUpdate(StringUtil.isEmpty(Boolean.valueOf(deliverableInfoRecord.isAcceptanceLocalUpdate())) ? "false" : deliverableInfoRecord.isAcceptanceLocalUpdate() + "");

        deliverableTable.setTs(deliverableInfoRecord.getTs());
        return deliverableTable;
    }

    /**
     * All rows whose DeliverableId column equals the argument, not a lookup by the DAO's Integer
     * id.
     */
    private List<DeliverableTable> queryForId(String deliverableId) throws SQLException {
        return process.queryBuilder().where().eq("DeliverableId", deliverableId).query();
    }

	/**
	 * Returns null, so callers get no list from here; use the typed query methods instead.
	 */
	public List<DeliverableInfoRecord> queryList() throws SQLException {
		return null;
	}

    /**
     * Parent-class write entry point. Only the ADD key with a DeliverableTable object writes; any
     * other key or object type returns 0 and writes nothing.
     */
    @Override
	public long insert(String methodName, Object obj) {
		// equalsIgnoreCase is called on methodName, so the key itself must not be null.
		if (methodName.equalsIgnoreCase(METHOD_NAME_ADD)
				&& obj != null && obj instanceof DeliverableTable) {
			// ORMLite createOrUpdate updates when a row with the object's ORM id exists and
			// creates one otherwise. 1 is returned either way.
			process.createOrUpdate((DeliverableTable) obj);
			return 1;
		}
		return 0;
	}

	/**
	 * Applies a local edit of one section to the cached row and marks that section as locally
	 * updated. From then on saveXmlTodb refuses to overwrite the row until the flag is reset.
	 * Nothing is written when no row has this id, and failures are only printed.
	 */
	public void updateForFixedValue(String deliverableId, DeliverableNewOrUpdateRequest deliverableNewOrUpdateRequest) {
		try {
			List<DeliverableTable> deliverableRecs = queryForId(deliverableId);
			if(deliverableRecs != null && deliverableRecs.size() > 0) {
				DeliverableTable deliverableTable = deliverableRecs.get(0);
				String updateType = StringUtil.filterNULL(deliverableNewOrUpdateRequest
						.getUpdateType());

                // updateType selects the section: "Info", "Approval" or "Acceptance". A null type
                // becomes text through filterNULL, and any unmatched value writes the row back
                // unchanged with no flag set.
                if(updateType.equals("Info")) {
                    // 可交付物基本信息
                    deliverableTable.setDeliverableName(StringUtil.filterNULL(deliverableNewOrUpdateRequest
                            .getDeliverableName()));
                    deliverableTable.setIsMilestone(StringUtil.filterNULL(deliverableNewOrUpdateRequest
                            .getIsMilestone()));
                    deliverableTable.setIsInvoicingMilestone(StringUtil.filterNULL(deliverableNewOrUpdateRequest
                            .getIsInvoicingMilestone()));
                    deliverableTable.setPlanFinishTime(StringUtil.filterNULL(deliverableNewOrUpdateRequest
                            .getPlanFinishTime()));
                    // Stored as the text "true", which StringUtil.toBoolean reads back as set in
                    // queryLocalUpdate and saveXmlTodb.
                    deliverableTable.setInfoLocalUpdate("true");
                } else if(updateType.equals("Approval")) {
                    // 评审阶段信息
                    deliverableTable.setReviewFinishTime(StringUtil.filterNULL(deliverableNewOrUpdateRequest
                            .getReviewFinishTime()));
                    deliverableTable.setAutoSubmitOrCompleted(StringUtil.filterNULL(deliverableNewOrUpdateRequest
                            .getAutoSubmitOrCompleted()));
                    deliverableTable.setApprovalCheckCriteria(StringUtil.filterNULL(deliverableNewOrUpdateRequest
                            .getApprovalCheckCriteria()));
                    deliverableTable.setApprovalLocalUpdate("true");

                } else if(updateType.equals("Acceptance")) {
                    // 验收阶段
                    deliverableTable.setAutoCompleted(StringUtil.filterNULL(deliverableNewOrUpdateRequest
                            .getAutoCompleted()));
                    deliverableTable.setAcceptanceCheckCriteria(StringUtil.filterNULL(deliverableNewOrUpdateRequest
                            .getAcceptanceCheckCriteria()));
                    deliverableTable.setAcceptanceLocalUpdate("true");
                }
                // Saves the modified entity in place through the shared DAO.
                process.createOrUpdate(deliverableTable);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every method name yields null here; reads go through the typed methods of this class.
	 */
	@Override
	public List query(String methodName, Object obj) {
		return null;
	}

	@Override
	public Cursor queryForCursor(String methodName, Object object) {
		return null;
	}

	/**
	 * Only DELETE_ALL has an effect. It clears the whole cache_deliverable table but leaves child
	 * tables and attachments as they are, unlike deleteForIds.
	 */
	@Override
	public int delete(String methodName, Object obj) {
		// equalsIgnoreCase is called on methodName, so a null key throws rather than returning 0.
		if (methodName.equalsIgnoreCase(METHOD_NAME_DELETE_ALL)) {
			execSQL("delete from cache_deliverable");
			return 1;
		}
		return 0;
	}

    /**
     * Sets or clears one section's local-edit flag with raw SQL. Passing false makes the row
     * accept server data again in saveXmlTodb once all three flags are false. An empty id does
     * nothing.
     */
    public void updateLocalUpdateForDeliverableId(String deliverableId, String updateType, boolean localUpdate) {
        if(StringUtil.isEmpty(deliverableId)){
            return;
        }
        StringBuffer querySql = new StringBuffer();
        // updateType picks which flag column is written and must be one of "Info", "Approval" or
        // "Acceptance".
        if(updateType.equals("Info")) {
            querySql.append("update cache_deliverable set InfoLocalUpdate = ");
        } else if(updateType.equals("Approval")) {
            querySql.append("update cache_deliverable set ApprovalLocalUpdate = ");
        } else if(updateType.equals("Acceptance")) {
            querySql.append("update cache_deliverable set AcceptanceLocalUpdate = ");
        }
        // String.valueOf(boolean) gives 'true' or 'false', the same strings the rest of the class
        // stores and StringUtil.toBoolean parses.
        querySql.append("'" + String.valueOf(localUpdate) + "'").append(" where ");
        querySql.append("DeliverableId = " + quoteSqlLiteral(deliverableId));
        try{
            execSQL(querySql.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the stored Ts value for one id with raw SQL. Failures are only printed.
     */
    public void updateTsForDeliverableId(String deliverableId, String ts) {
        if(StringUtil.isEmpty(deliverableId)){
            return;
        }
        StringBuffer querySql = new StringBuffer();
        querySql.append("update cache_deliverable set Ts = ");
        // String.valueOf turns a null ts into the text "null", which is then stored as the quoted
        // string 'null'.
        querySql.append(quoteSqlLiteral(String.valueOf(ts))).append(" where ");
        querySql.append("DeliverableId = " + quoteSqlLiteral(deliverableId));
        try{
            execSQL(querySql.toString());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes deliverables given as comma-separated ids, for example "a,b", together with every
     * kind of child data. First the rows and child tables are deleted through each process, then
     * the three attachment groups are deleted one id at a time.
     */
    public void deleteForIds(String deliverableIds) {
        if(StringUtil.isEmpty(deliverableIds)){
            return;
        }

        // 删除可交付物信息
        deleteForDeliverable(deliverableIds);
        // 删除多个可交付物相关的审批阶段信息
        DeApprovalPhaseProcess.getInstance().deleteForDeliverable(deliverableIds);
        // 删除可交付物相关的审批人信息
        DeApproverProcess.getInstance().deleteForDeliverable(deliverableIds);
        // 删除可交付物相关的转发意见
        DeForwardCommentsProcess.getInstance().deleteForDeliverable(deliverableIds);
        // 删除可交付物相关的事件信息
        DeAuditTrailProcess.getInstance().deleteForDeliverable(deliverableIds);
        // 删除可交付物相关的意见信息
        DeNoteProcess.getInstance().deleteForDeliverable(deliverableIds);
        // 删除可交付物成员信息
        DeMemberProcess.getInstance().deleteForDeliverable(deliverableIds);
        // String.split never returns null and yields at least one element, so this loop runs for
        // every listed id.
        String[] deliverableIdList = deliverableIds.split(",");
        if(deliverableIdList != null && deliverableIdList.length > 0) {
            for(int i=0; i<deliverableIdList.length; i++) {
                // 删除可交付物相关的基本信息附件
                AttachmentProcess.getInstance().deleteForOwnerTypeId(
                        "ItemVFileBasic", deliverableIdList[i], true);
                // 删除可交付物相关的评审附件
                AttachmentProcess.getInstance().deleteForOwnerTypeId(
                        "ItemVFileReview", deliverableIdList[i], true);
                // 删除可交付物相关的验收附件
                AttachmentProcess.getInstance().deleteForOwnerTypeId(
                        "ItemVFileAccept", deliverableIdList[i], true);
            }
        }
    }

    /**
     * Deletes only the main rows for comma-separated ids, with no child data. deleteForIds calls
     * it as its first step.
     */
    public void deleteForDeliverable(String deliverableIds) {
		if(StringUtil.isEmpty(deliverableIds)){
			return;
		}
		StringBuffer querySql = new StringBuffer();
		querySql.append("delete from cache_deliverable where ");
		// addSingleQuotes turns "a,b" into the quoted list placed inside in(...), so several rows
		// go in one statement.
		querySql.append("DeliverableId in("+DeliverableHelper.addSingleQuotes(deliverableIds) + ")");
		try{
			execSQL(querySql.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0 for every method name; updates go through updateForFixedValue and the raw-SQL
	 * setters instead.
	 */
	@Override
	public int update(String methodName, Object obj) {
		return 0;
	}

	/**
	 * Wraps a value as an SQL string literal, doubling embedded quotes: a'b becomes 'a''b'.
	 * String.valueOf makes a null value the literal 'null' rather than throwing.
	 */
	private static String quoteSqlLiteral(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
}
