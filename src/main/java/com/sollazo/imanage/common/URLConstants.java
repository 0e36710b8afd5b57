/*
 * Holds, as compile-time String constants, the relative request paths that the app's network code
 * sends to the server, grouped by module: leave, sales, expense, projects, inventory, purchasing,
 * approval, social sharing and attendance. Each value names a server action, the part ending in
 * .do, and a handler chosen by the method parameter. Some values also fix extra parameters such as
 * objType, businessType, ownerType or isNewInterface. No state or logic lives here. Every field is
 * public static final with a literal value, so Java copies each value into the classes that use it
 * at compile time, and changing one needs those classes rebuilt.
 */
package com.sollazo.imanage.common;

/**
 * URL path static class
 * 
 * 
 */
public class URLConstants {
	
	/**Leave*/
	public static final String URL_LEAVE_LIST = "m/oais/mLeave.do?method=doListLeave4Mobile";
	/**
	 * Each value already holds a '?' followed by at least method=..., so any parameter a caller
	 * appends must start with '&', never a second '?'.
	 */
	public static final String URL_LEAVE_INFO = "m/oais/mLeave.do?method=doSyncLeaveInfo";
	
	/**
	 * All leave strings target the same mLeave.do action and differ only in the method value, so
	 * swapping one constant for another changes only which handler answers.
	 */
	public static final String URL_LEAVE_DELETE = "m/oais/mLeave.do?method=doDelLeave4Mobile";
	public static final String URL_LEAVE_ADJUST_INFO = "m/oais/mLeave.do?method=doShowAdjustInfo4Mobile";
	public static final String URL_LEAVE_ADD_OR_UPDATE = "m/oais/mLeave.do?method=doSaveLeave4Mobile";
	/**
	 * Eligible, used and balance lists are three separate handlers, and none of these strings
	 * fixes a leave type or person.
	 */
	public static final String URL_LEAVE_ELIGIBLE_LIST = "m/oais/mLeave.do?method=doShowLeaveTimeList4Mobile";
	public static final String URL_LEAVE_USED_LIST = "m/oais/mLeave.do?method=doShowLeaveUsedTimeList4Mobile";
	public static final String URL_LEAVE_BALANCE_LIST = "m/oais/mLeave.do?method=doShowLeaveStatList4Mobile";
	
	/**
	 * The field names say claim allocation while the path targets mFieldApprovalRecord.do; the
	 * value, not the name, decides which server action is called.
	 */
	public static final String URL_COMPANY_CLAIMALLOCATION_LIST = "m/mFieldApprovalRecord.do?method=doShowList";//公司车辆借用信息：浏览
	public static final String URL_COMPANY_CLAIMALLOCATION_INFO = "m/mFieldApprovalRecord.do?method=doShowInfo";//公司车辆借用信息：查看详情
	public static final String URL_COMPANY_CLAIMALLOCATION_ADD = "m/mFieldApprovalRecord.do?method=doAdd";//公司车辆借用信息：新建
	public static final String URL_COMPANY_CLAIMALLOCATION_UPDATE = "m/mFieldApprovalRecord.do?method=doUpdate";//公司车辆借用信息：更改
	
	/**AttachmentKit's url*/
	public static final String URL_APPROVAL_ATTACHMENT = "m/mApproval.do?method=listAttachment";//任务：获取附件列表
	
	/**
	 * CONTRACT strings target mDeal.do with objType=Deal, while STRATEGY strings target
	 * mStrategy.do with objType=Strategy. Both groups fix businessType=Selling, so these paths
	 * only ever address selling records.
	 */
	public static final String URL_CONTRACT_OFFICIAL = "m/mDeal.do?method=changeStatus&objType=Deal&businessType=Selling";
	public static final String URL_STRATEGY_LIST = "m/mStrategy.do?method=listStrategy&objType=Strategy&businessType=Selling";
	/**
	 * Reuses strategy method names such as listStrategy, but on mDeal.do with objType=Deal. Only
	 * the action path and objType tell it apart from URL_STRATEGY_LIST, so keep both parts
	 * together when editing.
	 */
	public static final String URL_CONTRACT_LIST = "m/mDeal.do?method=listStrategy&objType=Deal&businessType=Selling";
	/**
	 * Identical to URL_CONTRACT_INFO except for one extra parameter, quotationType=Quotation.
	 */
	public static final String URL_CONTRACT_QUO_INFO = "m/mDeal.do?method=viewStrategy&objType=Deal&businessType=Selling&quotationType=Quotation";
	public static final String URL_STRATEGY_INFO = "m/mStrategy.do?method=viewStrategy&objType=Strategy&businessType=Selling";
	public static final String URL_CONTRACT_INFO = "m/mDeal.do?method=viewStrategy&objType=Deal&businessType=Selling";
	public static final String URL_STRATEGY_ADD = "m/mStrategy.do?method=addStrategy&objType=Strategy&businessType=Selling";
	public static final String URL_STRATEGY_UPDATE = "m/mStrategy.do?method=updateStrategy&objType=Strategy&businessType=Selling";
	public static final String URL_STRATEGY_DELETE = "m/mStrategy.do?method=deleteStrategy&objType=Strategy&businessType=Selling";
	/**
	 * One constant covers both add and update and maps to method=addStrategy. The deal side has no
	 * separate update string, unlike the strategy side, which has URL_STRATEGY_UPDATE.
	 */
	public static final String URL_CONTRACT_ADD_OR_UPDATE = "m/mDeal.do?method=addStrategy&objType=Deal&businessType=Selling";
	public static final String URL_CONTRACT_DELETE = "m/mDeal.do?method=deleteStrategy&objType=Deal&businessType=Selling";
	/**
	 * Strategy-side revenue handlers use Oppr in their names, such as viewOpprRevenue and
	 * listOpprRevenue, while the deal side uses StrategyRevenue names on mDeal.do.
	 */
	public static final String URL_STRATEGY_REVENUE_INFO = "m/mStrategy.do?method=viewOpprRevenue&objType=Strategy&businessType=Selling";
	public static final String URL_STRATEGY_REVENUE_LIST = "m/mStrategy.do?method=listOpprRevenue&objType=Strategy&businessType=Selling";
	public static final String URL_STRATEGY_REVENUE_INFO_SAVE = "m/mStrategy.do?method=saveOpprRevenue&objType=Strategy&businessType=Selling";
	public static final String URL_STRATEGY_REVENUE_INFO_DELETE = "m/mStrategy.do?method=deleteOpprRevenue&objType=Strategy&businessType=Selling";
	/**
	 * Points to saveOpprRevenueList, the list counterpart of the saveOpprRevenue handler behind
	 * URL_STRATEGY_REVENUE_INFO_SAVE.
	 */
	public static final String URL_STRATEGY_REVENUE_DISCOUNTRARE = "m/mStrategy.do?method=saveOpprRevenueList&objType=Strategy&businessType=Selling";
	/**
	 * The plural field maps to listStrategyRevenue and the singular field below maps to
	 * viewStrategyRevenue; one letter in the name separates the list request from the
	 * single-record request.
	 */
	public static final String URL_CONTRACT_REVENUES_INFO = "m/mDeal.do?method=listStrategyRevenue&objType=Deal&businessType=Selling";
	public static final String URL_CONTRACT_REVENUE_INFO = "m/mDeal.do?method=viewStrategyRevenue&objType=Deal&businessType=Selling";
	public static final String URL_CONTRACT_REVENUE_UPDATE = "m/mDeal.do?method=updateStrategyRevenue&objType=Deal&businessType=Selling";
	public static final String URL_CONTRACT_REVENUE_DEL = "m/mDeal.do?method=deleteStrategyRevenue&objType=Deal&businessType=Selling";
	public static final String URL_CONTRACT_REVENUE_ADD = "m/mDeal.do?method=addStrategyRevenue&objType=Deal&businessType=Selling";
	/**
	 * Carries no objType or businessType, unlike the strategy strings around it.
	 */
	public static final String URL_CUSTOMER_INFO = "m/mStrategy.do?method=doGetCustomerInfo";
	/**
	 * Sent to mStrategy.do but with objType=Deal, the only mStrategy.do string here that fixes the
	 * Deal type.
	 */
	public static final String URL_PRODUCT_INFO = "m/mStrategy.do?method=checkProduct&objType=Deal&businessType=Selling";
	/**
	 * Lives on mDeal.do but fixes neither objType nor businessType.
	 */
	public static final String URL_DEFAULT_WAREHOUSE = "m/mDeal.do?method=doShowDefWarehouseForRevenue";
	/**CustomForm*/
	public static final String URL_CUSTOMFORM_LIST = "m/mCustomForm.do?method=doShowListToApp&isNewInterface=true";
	/**
	 * Every CustomForm string carries isNewInterface=true. Where infoType appears, BaseInfo or
	 * ExtendInfo picks which part of a form the same method reads or updates, so each BASIC and
	 * EXTEND pair differs only in that value.
	 */
	public static final String URL_CUSTOMFORM_ADD = "m/mCustomForm.do?method=doAddToApp&isNewInterface=true&infoType=BaseInfo";
	/**
	 * Delete, list and category list carry no infoType, so they do not pick between the base and
	 * extended parts.
	 */
	public static final String URL_CUSTOMFORM_DELETE = "m/mCustomForm.do?method=doDelToApp&isNewInterface=true";
	public static final String URL_CUSTOMFORM_BASIC_UPDATE = "m/mCustomForm.do?method=doUpdateToApp&isNewInterface=true&infoType=BaseInfo";
	public static final String URL_CUSTOMFORM_EXTEND_UPDATE = "m/mCustomForm.do?method=doUpdateToApp&isNewInterface=true&infoType=ExtendInfo";
	public static final String URL_CUSTOMFORM_BASIC_INFO = "m/mCustomForm.do?method=doGetCustomFormInfoToApp&isNewInterface=true&infoType=BaseInfo";
	public static final String URL_CUSTOMFORM_EXTEND_INFO = "m/mCustomForm.do?method=doGetCustomFormInfoToApp&isNewInterface=true&infoType=ExtendInfo";
	/**
	 * Holds exactly the same string as URL_CUSTOMFORM_BASIC_INFO, so both fields reach the same
	 * handler with infoType=BaseInfo. Editing one does not change the other.
	 */
	public static final String URL_CUSTOMFORM_ADD_INFO = "m/mCustomForm.do?method=doGetCustomFormInfoToApp&isNewInterface=true&infoType=BaseInfo";
	public static final String URL_CUSTOMFORM_CATE_LIST = "m/mCustomForm.do?method=doShowTypeListToApp&isNewInterface=true";
	
	/********PROJECT*********/
	public static final String URL_NEWPROJECT_PRO_LIST = "m/mProject.do?method=doListProjectsToApp&isNewInterface=true&requestType=searchProjects";
	/**
	 * Project strings target mProject.do with isNewInterface=true; only the list string above also
	 * fixes requestType=searchProjects.
	 */
	public static final String URL_NEWPROJECT_PRO_INFO = "m/mProject.do?method=doShowProjectToApp&isNewInterface=true";
	public static final String URL_NEWPROJECT_PRO_UPDATE = "m/mProject.do?method=doUpdateProjectToApp&isNewInterface=true";
	public static final String URL_NEWPROJECT_PRO_ADD = "m/mProject.do?method=doAddProjectToApp&isNewInterface=true";
	public static final String URL_NEWPROJECT_PRO_DELETE = "m/mProject.do?method=doDelProjectToApp&isNewInterface=true";
	/********PROJECT  Charter  *********/
	public static final String URL_NEWPROJECT_CHARTER_INFO = "m/mProject.do?method=doShowProjectChart";
	/**
	 * The charter strings, unlike the other project strings, omit isNewInterface=true.
	 */
	public static final String URL_NEWPROJECT_CHARTER_ATTACHMENT = "m/mProject.do?method=doShowProjectChartAttachment";//项目宪章：查看附件
	/*************ACTIVITY**************/
	public static final String URL_NEWPROJECT_ACT_LIST = "m/mProject.do?method=doListActivitiesInProjectToApp&isNewInterface=true";
	/**
	 * Although it sits in the activity group, this goes to the shared attachment action
	 * m/attachment/mAttachment.do, the same action that URL_DELETE_ATTACHMENT uses for deletion.
	 */
	public static final String URL_NEWPROJECT_ACT_UPLOADPHOTO = "m/attachment/mAttachment.do?method=doUploadAttachmentToApp&isNewInterface=true";
	
	/*************Deliverable**************/
	public static final String URL_NEW_DELIVERABLE_INFO = "m/projectManagement/mDeliverable.do?method=doShowDeliverableInfo";
	/**
	 * Deliverable item strings, like URL_DELIVERABLE_LIST further down, all target
	 * m/projectManagement/mDeliverable.do.
	 */
	public static final String URL_NEW_DELIVERABLE_UPDATE = "m/projectManagement/mDeliverable.do?method=doUpdateItem";
	public static final String URL_NEW_DELIVERABLE_DELETE = "m/projectManagement/mDeliverable.do?method=doDeleteItem";
	/**
	 * Removes an item's version file through the deliverable action itself, not through the shared
	 * mAttachment.do action.
	 */
	public static final String URL_NEW_DELIVERABLE_DELETE_ATTACHMENT = "m/projectManagement/mDeliverable.do?method=deleteItemVersionFile";
	//提交、撤销
	public static final String URL_NEWDELIVERABLE_SUBMIT_AND_WITHDRAW = "m/projectManagement/mDeliverable.do?method=submitOrCancleItem";
	//审批通过、失败
	public static final String URL_NEWDELIVERABLE_APPROVAL_PASS = "m/projectManagement/mDeliverable.do?method=doPass";
	/**
	 * Pass and fail each have their own handler, while submit and withdraw share the single
	 * submitOrCancleItem handler above.
	 */
	public static final String URL_NEWDELIVERABLE_APPROVAL_FAIL = "m/projectManagement/mDeliverable.do?method=doFail";
	
	/***************Expense / Advance*****************************/
	public static final String URL_SAVE_EXPENSE_INFO = "m/mExpense.do?method=saveExpenseXML&ObjType=Report";
	/**
	 * Report and advance strings share the same handlers and differ only in ObjType, Report or
	 * Advance. This group spells the parameter ObjType with a capital O, unlike objType in other
	 * groups, and it is sent as written.
	 */
	public static final String URL_SAVE_EXPENSE_ITEMS = "m/mExpense.do?method=updExpenseItemsXML&ObjType=Report";
	/**
	 * Saving is split into three calls, base info, items and payment info, each with its own
	 * handler.
	 */
	public static final String URL_SAVE_EXPENSE_PAYMETHOD = "m/mExpense.do?method=updExpensePayInfoXML&ObjType=Report";
	/**
	 * Advance saves reuse saveExpenseXML, updExpenseItemsXML and updExpensePayInfoXML with
	 * ObjType=Advance.
	 */
	public static final String URL_SAVE_ADVANCE_INFO = "m/mExpense.do?method=saveExpenseXML&ObjType=Advance";
	public static final String URL_SAVE_ADVANCE_ITEMS = "m/mExpense.do?method=updExpenseItemsXML&ObjType=Advance";
	public static final String URL_SAVE_ADVANCE_PAYMETHOD = "m/mExpense.do?method=updExpensePayInfoXML&ObjType=Advance";
	/**
	 * Reading uses four handlers, base info, items, payment info and attachments; the three save
	 * handlers above have no attachment counterpart.
	 */
	public static final String URL_EXPENSE_INFO = "m/mExpense.do?method=getExpInfoXML&ObjType=Report";
	public static final String URL_EXPENSE_ITEMS = "m/mExpense.do?method=getExpItemXML&ObjType=Report";
	public static final String URL_EXPENSE_PAYMETHOD = "m/mExpense.do?method=getExpPayInfoXML&ObjType=Report";
	public static final String URL_EXPENSE_ATTACHMENT_INFO = "m/mExpense.do?method=getExpenseAttachmentXML&ObjType=Report";
	
	/**
	 * Mirrors the report reads above one for one, with only ObjType=Advance changed.
	 */
	public static final String URL_ADVANCE_INFO = "m/mExpense.do?method=getExpInfoXML&ObjType=Advance";
	public static final String URL_ADVANCE_ITEMS = "m/mExpense.do?method=getExpItemXML&ObjType=Advance";
	public static final String URL_ADVANCE_PAYMETHOD = "m/mExpense.do?method=getExpPayInfoXML&ObjType=Advance";
	public static final String URL_ADVANCE_ATTACHMENT_INFO = "m/mExpense.do?method=getExpenseAttachmentXML&ObjType=Advance";
	
	/**
	 * Attachment deletion goes to the shared mAttachment.do action, not to mExpense.do.
	 */
	public static final String URL_DELETE_ATTACHMENT = "m/attachment/mAttachment.do?method=deleteAttachment4Mobile";
	
	/**
	 * Carries no ObjType, unlike every other mExpense.do string.
	 */
	public static final String URL_BCLASS = "m/mExpense.do?method=getBClassXML";
	/**
	 * Report and advance deletes share delExpenseXML and differ only in ObjType.
	 */
	public static final String URL_DELETE_EXPENSE_INFO = "m/mExpense.do?method=delExpenseXML&ObjType=Report";
	public static final String URL_DELETE_ADVANCE_INFO = "m/mExpense.do?method=delExpenseXML&ObjType=Advance";
	/**
	 * Only a Report version exists; no Advance string for changing pay status is defined here.
	 */
	public static final String URL_UPDATE_PAY_STATUS  = "m/mExpense.do?method=changeExpPayStatusXML&ObjType=Report";
	
	
	
	/*************Purchase Plan*****************************/
	public static final String URL_PURCHASEPLAN_LIST = "m/projectManagement/mPurchasePlan.do?method=doShowListToApp";//采购计划:列表
	/**
	 * The info string calls doShowAddToApp, and the item info string below calls
	 * doShowAddPurchasePlanItemToApp; no separately named view handler appears for plans or items.
	 */
	public static final String URL_PURCHASEPLAN_INFO = "m/projectManagement/mPurchasePlan.do?method=doShowAddToApp";//采购计划:信息
	public static final String URL_PURCHASEPLAN_UPDATE = "m/projectManagement/mPurchasePlan.do?method=doUpdateToApp";//采购计划:修改
	public static final String URL_PURCHASEPLAN_ADD = "m/projectManagement/mPurchasePlan.do?method=doAddToApp";//采购计划:新增
	public static final String URL_PURCHASEPLAN_DELETE = "m/projectManagement/mPurchasePlan.do?method=doDelToApp";//采购计划:删除

	/**
	 * Item strings stay on the same mPurchasePlan.do action as the plan strings and differ only by
	 * PurchasePlanItem in the method name.
	 */
	public static final String URL_PURCHASEPLAN_PRODUCT_LIST = "m/projectManagement/mPurchasePlan.do?method=doShowPurchasePlanItemsListToApp";//采购计划明细:列表
	public static final String URL_PURCHASEPLAN_PRODUCT_INFO = "m/projectManagement/mPurchasePlan.do?method=doShowAddPurchasePlanItemToApp";//采购计划明细:信息
	public static final String URL_PURCHASEPLAN_PRODUCT_UPDATE = "m/projectManagement/mPurchasePlan.do?method=doUpdatePurchasePlanItemToApp";//采购计划明细:修改
	public static final String URL_PURCHASEPLAN_PRODUCT_ADD = "m/projectManagement/mPurchasePlan.do?method=doAddPurchasePlanItemToApp";//采购计划明细:新增
	public static final String URL_PURCHASEPLAN_PRODUCT_DELETE = "m/projectManagement/mPurchasePlan.do?method=doDelPurchasePlanItemToApp";//采购计划明细:删除

	/**
	 * The two compare-approval handlers use the prefixes doSync and doSyn respectively; changing
	 * either spelling changes which handler is requested.
	 */
	public static final String URL_QUOTE_APPROVAL_INFO = "m/projectManagement/mPurchasePlan.do?method=doSyncPurchasePlanCompareApprovalInfo";//采购计划比价审批:信息
	public static final String URL_QUOTE_APPROVAL_UPDATE = "m/projectManagement/mPurchasePlan.do?method=doSynSavePurchasePlanItemCompareApproval";//采购计划比价审批:保存

	/*************Approval*****************************/
	public static final String URL_APPROVE = "approval/commonApproval.do?method=doApproveStepViaPhone";//approve
	/**
	 * Approve and forward sit under approval/commonApproval.do with no m/ prefix, unlike the
	 * approval strings later that use m/mApproval.do.
	 */
	public static final String URL_FORWARD = "approval/commonApproval.do?method=doForwardViaPhone";//trasmit

	/**pmo portfolio**/
	public static final String URL_PMO_LIST = "m/mPmo.do?method=searchPMOs";
	/**
	 * Most PMO strings have a PORTFOLIO twin with the same method on m/mPortfolio.do instead of
	 * m/mPmo.do, so switching modules needs only the other constant. The portfolio list also calls
	 * searchPMOs.
	 */
	public static final String URL_PORTFOLIO_LIST = "m/mPortfolio.do?method=searchPMOs";
	/**
	 * Info and show-add handlers, doShowInfo and doShowAdd, have the same names on both actions.
	 */
	public static final String URL_PMO_INFO = "m/mPmo.do?method=doShowInfo";
	public static final String URL_PORTFOLIO_INFO = "m/mPortfolio.do?method=doShowInfo";
	public static final String URL_PMO_PROJECT_LIST = "m/mPmo.do?method=getPMOJobList";
	public static final String URL_PORTFOLIO_PROJECT_LIST = "m/mPortfolio.do?method=getPMOJobList";
	public static final String URL_PMO_SHOWADD = "m/mPmo.do?method=doShowAdd";
	public static final String URL_PORTFOLIO_SHOWADD = "m/mPortfolio.do?method=doShowAdd";
	/**
	 * Only the PMO side defines an approvers-list string; no PORTFOLIO counterpart exists.
	 */
	public static final String URL_PMO_APPROVERSLIST = "m/mPmo.do?method=getPMOApproversList";
	/**
	 * Removing a project from a PMO, doDelPMOJob, is a separate handler from deleting the PMO
	 * itself, deletePMO, further down.
	 */
	public static final String URL_PMO_PROJECT_DELETE = "m/mPmo.do?method=doDelPMOJob";
	public static final String URL_PORTFOLIO_PROJECT_DELETE = "m/mPortfolio.do?method=doDelPMOJob";
	public static final String URL_PMO_UPDATE = "m/mPmo.do?method=updatePMO";
	public static final String URL_PORTFOLIO_UPDATE = "m/mPortfolio.do?method=updatePMO";
	public static final String URL_PMO_ADD = "m/mPmo.do?method=createPMO";
	public static final String URL_PORTFOLIO_ADD = "m/mPortfolio.do?method=createPMO";
	public static final String URL_PMO_DELETE = "m/mPmo.do?method=deletePMO";
	public static final String URL_PORTFOLIO_DELETE = "m/mPortfolio.do?method=deletePMO";
	/**
	 * The executive-attention view exists for both modules under the same handler name.
	 */
	public static final String URL_PMO_EXECUTIVE_ATTENTION = "m/mPmo.do?method=doShowExecutiveAttention";
	public static final String URL_PORTFOLIO_EXECUTIVE_ATTENTION = "m/mPortfolio.do?method=doShowExecutiveAttention";
	public static final String URL_PMO_PROJECT_ADD = "m/mPmo.do?method=doAddPMOJob";
	public static final String URL_PORTFOLIO_PROJECT_ADD = "m/mPortfolio.do?method=doAddPMOJob";
	
	/**End**/
	
	
	
	public static final String URL_DELIVERABLE_LIST = "m/projectManagement/mDeliverable.do?method=doShowPersonalDeliverableList";	
	/***************INCREMENT*****************************/
	public static final String URL_INCREMENT_LIST = "m/mProductReceivedInfo.do?method=doShowProductReceivedList&ownerType=ProductMove";//库存入库：列表 
	/**
	 * Increment strings fix ownerType=ProductMove on m/mProductReceivedInfo.do, while the RECEIVED
	 * group below uses m/mProductReceived.do with no ownerType. The method names match across
	 * both, so only the action path and ownerType separate the two flows.
	 */
	public static final String URL_INCREMENT_INFO = "m/mProductReceivedInfo.do?method=doShowProductReceivedInfo&ownerType=ProductMove";//库存入库:信息
	public static final String URL_INCREMENT_UPDATE = "m/mProductReceivedInfo.do?method=doUpdateProductReceived&ownerType=ProductMove";//库存入库:更改
	public static final String URL_INCREMENT_ADD = "m/mProductReceivedInfo.do?method=doAddProductReceived&ownerType=ProductMove";//库存入库:创建
	public static final String URL_INCREMENT_DELETE = "m/mProductReceivedInfo.do?method=doDeleteProductReceived&ownerType=ProductMove";//库存入库:删除
	public static final String URL_INCREMENT_DETAIL_LIST = "m/mProductReceivedInfo.do?method=doShowProductReceivedItemList&ownerType=ProductMove";//库存入库明细：列表 
	public static final String URL_INCREMENT_DETAIL_INFO = "m/mProductReceivedInfo.do?method=doShowProductReceivedItemInfo&ownerType=ProductMove";//库存入库明细:信息
	public static final String URL_INCREMENT_DETAIL_UPDATE = "m/mProductReceivedInfo.do?method=doUpdateProductReceivedItem&ownerType=ProductMove";//库存入库明细:更改
	/**
	 * The detail part of this group has list, info, update and delete but no add.
	 * URL_TRANSFER_INCREMENT_LIST_SERIAL adds items by serial on this same action, though without
	 * ownerType.
	 */
	public static final String URL_INCREMENT_DETAIL_DELETE = "m/mProductReceivedInfo.do?method=doDeleteProductReceivedItem&ownerType=ProductMove";//库存入库明细:删除
	public static final String URL_INCREMENT_NOTE_INFO = "m/mProductReceivedInfo.do?method=doShowProductReceivedNoteInfo&ownerType=ProductMove";//库存入库备注：信息
	public static final String URL_INCREMENT_NOTE_ADDORUPDATE = "m/mProductReceivedInfo.do?method=doAddOrUpdateProductReceivedNote&ownerType=ProductMove";//库存入库备注：更新或新增
	public static final String URL_INCREMENT_NOTE_DELETE = "m/mProductReceivedInfo.do?method=doDeleteProductReceivedNoteInfo&ownerType=ProductMove";//库存入库备注:删除
	/**
	 * One handler, doWithdrawSubmitOrDoSubmit, serves both submit and withdraw; the approval
	 * string below likewise uses one handler for approve and reject.
	 */
	public static final String URL_INCREMENT_SUBMIT_WITHDRAW = "m/mProductReceivedInfo.do?method=doWithdrawSubmitOrDoSubmit&ownerType=ProductMove";//库存入库:提交、撤销
	public static final String URL_INCREMENT_APPROVAL = "m/mProductReceivedInfo.do?method=doAdoptForApp&ownerType=ProductMove";//库存入库:审批通过，驳回
	
	/***************RECEIVED*****************************/
	public static final String URL_RECEIVED_LIST = "m/mProductReceived.do?method=doShowProductReceivedList";//采购入库：列表 
	/**
	 * Same handler names as the increment group, on a different action and without a fixed
	 * ownerType.
	 */
	public static final String URL_RECEIVED_INFO = "m/mProductReceived.do?method=doShowProductReceivedInfo";//采购入库:信息
	public static final String URL_RECEIVED_UPDATE = "m/mProductReceived.do?method=doUpdateProductReceived";//采购入库:更改
	public static final String URL_RECEIVED_ADD = "m/mProductReceived.do?method=doAddProductReceived";//采购入库:创建
	public static final String URL_RECEIVED_DELETE = "m/mProductReceived.do?method=doDeleteProductReceived";//采购入库:删除
	public static final String URL_RECEIVED_DETAIL_LIST = "m/mProductReceived.do?method=doShowProductReceivedItemList";//采购入库明细：列表 
	public static final String URL_RECEIVED_DETAIL_INFO = "m/mProductReceived.do?method=doShowProductReceivedItemInfo";//采购入库明细:信息
	public static final String URL_RECEIVED_DETAIL_UPDATE = "m/mProductReceived.do?method=doUpdateProductReceivedItem";//采购入库明细:更改
	public static final String URL_RECEIVED_DETAIL_DELETE = "m/mProductReceived.do?method=doDeleteProductReceivedItem";//采购入库明细:删除
	public static final String URL_RECEIVED_NOTE_INFO = "m/mProductReceived.do?method=doShowProductReceivedNoteInfo";//采购入库备注：信息
	public static final String URL_RECEIVED_NOTE_ADDORUPDATE = "m/mProductReceived.do?method=doAddOrUpdateProductReceivedNote";//采购入库备注：更新或新增
	public static final String URL_RECEIVED_NOTE_DELETE = "m/mProductReceived.do?method=doDeleteProductReceivedNoteInfo";//采购入库备注:删除
	public static final String URL_RECEIVED_SUBMIT_WITHDRAW = "m/mProductReceived.do?method=doWithdrawSubmitOrDoSubmit";//采购入库:提交、撤销
	public static final String URL_RECEIVED_APPROVAL = "m/mProductReceived.do?method=doAdoptForApp";//采购入库:审批通过，驳回
	/**
	 * Only the received flow has a note list string; the increment group defines none.
	 */
	public static final String URL_RECEIVED_NOTE_LIST = "m/mProductReceived.do?method=doShowProductReceivedNoteList";

	/***************TRANSFER*****************************/
	public static final String URL_TRANSFER_LIST = "m/maintain/product/mProductMove.do?method=doSyncShowProductMoveList";//转移：列表 
	/**
	 * Transfer strings on mProductMove.do all use the doSync prefix in their method names.
	 */
	public static final String URL_TRANSFER_INFO = "m/maintain/product/mProductMove.do?method=doSyncShowProductMoveInfo";//转移:信息
	public static final String URL_TRANSFER_UPDATE = "m/maintain/product/mProductMove.do?method=doSyncUpdateProductMove";//转移:更改
	public static final String URL_TRANSFER_ADD = "m/maintain/product/mProductMove.do?method=doSyncAddProductMove";//转移:创建
	public static final String URL_TRANSFER_DELETE = "m/maintain/product/mProductMove.do?method=doSyncDeleteProductMove";//转移:删除
	public static final String URL_TRANSFER_PRODUCT_LIST = "m/maintain/product/mProductMove.do?method=doSyncShowProductMoveItemList";//转移明细：列表 
	public static final String URL_TRANSFER_PRODUCT_INFO = "m/maintain/product/mProductMove.do?method=doSyncShowProductMoveItemInfo";//转移明细:信息
	public static final String URL_TRANSFER_PRODUCT_UPDATE = "m/maintain/product/mProductMove.do?method=doSyncUpdateProductMoveItem";//转移明细:更改
	public static final String URL_TRANSFER_PRODUCT_DELETE = "m/maintain/product/mProductMove.do?method=doSyncDeleteProductMoveItem";//转移明细:删除
	/**
	 * Goes to m/mProductInventory.do rather than the product-move action, so warehouse batch
	 * selection is served by the inventory action.
	 */
	public static final String URL_TRANSFER_WAREHOUSE_LIST = "m/mProductInventory.do?method=doShowWarehouseBatchNoSelect";//转移:选择仓库批次
	public static final String URL_TRANSFER_SELECT_PRODUCT_FOR_DECREMENT_LIST = "m/maintain/product/mProductMove.do?method=doSyncSelectProductMoveItem";//转移减量入库:显示转移明细列表
	
	public static final String URL_TRANSFER_DEFAULT_WAREHOUSE_INFO = "m/maintain/product/mProductMove.do?method=doSyncGetDefaultWareWareHouseLoc";//转移:获取默认仓库
	/**
	 * This and the other decrement strings target mProductRcvFromInventory.do, a separate action
	 * from both product move and received info.
	 */
	public static final String URL_TRANSFER_SELECT_DECREMENT_FOR_INCREMENT_LIST = "m/maintain/product/mProductRcvFromInventory.do?method=doSynSelectProductRcvFromInventoryList";//转移增量出库:选择减量入库列表
	/**
	 * A single handler, doSynAddItemOrBindSerialNo, either adds an item or binds a serial number.
	 */
	public static final String URL_TRANSFER_DECREMENT_LIST_SERIAL = "m/maintain/product/mProductRcvFromInventory.do?method=doSynAddItemOrBindSerialNo";//转移增量出库:滴入序列追溯添加明细
	public static final String URL_TRANSFER_INCREMENT_LIST_SERIAL = "m/mProductReceivedInfo.do?method=doAddProductReceivedItemBySerial";//转移:按序列号添加入库明细
	/**
	 * Among the decrement strings only the list uses the doSync prefix; the rest use doSyn, so
	 * copy each name exactly.
	 */
	public static final String URL_TRANSFER_DECREMENT_LIST = "m/maintain/product/mProductRcvFromInventory.do?method=doSyncShowProductRcvFromInventoryList";//转移:减量入库列表
	public static final String URL_TRANSFER_DECREMENT_INFO = "m/maintain/product/mProductRcvFromInventory.do?method=doSynShowProductRcvFromInventoryInfo";//转移:减量入库信息
	public static final String URL_TRANSFER_DECREMENT_PRODUCT_LIST = "m/maintain/product/mProductRcvFromInventory.do?method=doSynShowProductRcvFromInventoryItemList";//转移明细：减量入库列表 
	public static final String URL_TRANSFER_DECREMENT_PRODUCT_INFO = "m/maintain/product/mProductRcvFromInventory.do?method=doSynShowProductRcvFromInventoryItemInfo";//转移明细:减量入库信息
	/**
	 * Decrement records can be added here, but no add string exists for single decrement items
	 * apart from the serial-based string above.
	 */
	public static final String URL_TRANSFER_DECREMENT_ADD  = "m/maintain/product/mProductRcvFromInventory.do?method=doSynAddProductRcvFromInventory";//转移:添加减量入库
	public static final String URL_TRANSFER_DECREMENT_PRODUCT_DELETE = "m/maintain/product/mProductRcvFromInventory.do?method=doSynDeleteProductRcvFromInventoryItem";//转移明细:删除减量入库明细
	public static final String URL_TRANSFER_DECREMENT_PRODUCT_UPDATE = "m/maintain/product/mProductRcvFromInventory.do?method=doSynUpdateProductRcvFromInventoryItem";//转移明细:修改减量入库明细
	public static final String URL_TRANSFER_DECREMENT_UPDATE = "m/maintain/product/mProductRcvFromInventory.do?method=doSynUpdateProductRcvFromInventory";//转移:修改减量入库
	public static final String URL_TRANSFER_DECREMENT_DELETE = "m/maintain/product/mProductRcvFromInventory.do?method=doSynDeleteProductRcvFromInventory";//转移:删除减量入库
	
	/***************BILL MATERIAL*****************************/
	public static final String URL_BILL_MATERIAL_INFO = "m/maintain/resources/mBillMaterial.do?method=doShowInfo4App";//BILL MATERIAL: DETAIL
	/**
	 * Both bill-of-material strings are read-only views on mBillMaterial.do, with the 4App suffix
	 * on their handlers.
	 */
	public static final String URL_MATERIAL_DETAIL_LIST = "m/maintain/resources/mBillMaterial.do?method=doShowList4App";//BILL MATERIAL: ITEM LIST
	
	/*************Action*****************************/
	public static final String URL_ACTION_LIST = "m/mAction.do?method=searchAction";//任务信息：列表
	/**
	 * No separate add string exists for actions; addOrUpdateAction behind URL_ACTION_INFO_UPDATE
	 * serves both cases.
	 */
	public static final String URL_ACTION_INFO = "m/mAction.do?method=viewActionInfo";//任务信息：查看详情
	public static final String URL_ACTION_INFO_UPDATE = "m/mAction.do?method=addOrUpdateAction";//任务信息：更新或新建
	/**
	 * Status changes go to their own handler, updateActionStatus, rather than through
	 * addOrUpdateAction.
	 */
	public static final String URL_ACTION_STATUS_UPDATE = "m/mAction.do?method=updateActionStatus";;//任务信息：更改状态
	public static final String URL_ACTION_DELETE = "m/mAction.do?method=deleteAction";;//任务信息：删除
	
	/*************CHILDOBJECT*****************************/
	public static final String URL_CHILDOBJECT_LIST = "m/mObjExtend.do?method=doShowList";//扩展信息:列表
	/**
	 * Extension strings fix no object type, so nothing in the path ties them to one module.
	 */
	public static final String URL_CHILDOBJECT_INFO = "m/mObjExtend.do?method=doShowInfo";//扩展信息：查看详情
	public static final String URL_CHILDOBJECT_SAVE = "m/mObjExtend.do?method=doSave";//扩展信息：更新或新建
	public static final String URL_CHILDOBJECT_DELETE = "m/mObjExtend.do?method=doDelete";//扩展信息：删除
	
	/*************COMMON COMMENT*****************************/
	public static final String URL_COMMON_COMMENT_LIST = "m/mComment.do?method=doShowCommentList";//通用评论: 列表
	/**
	 * The comment group offers list, view and add only; no update or delete string is defined.
	 */
	public static final String URL_COMMON_COMMENT_INFO = "m/mComment.do?method=doShowComment";//通用评论: 信息
	public static final String URL_COMMON_COMMENT_ADD = "m/mComment.do?method=doAddComment";//通用评论: 添加
	
	/*************PO*****************************/
	public static final String URL_PO_LIST = "m/mPurchaseOrder.do?method=doShowList";//采购订单:列表
	/**
	 * Order-level strings use short handler names like doUpdate and doAdd, while item and pay-term
	 * strings below name their entity in full.
	 */
	public static final String URL_PO_INFO = "m/mPurchaseOrder.do?method=doShowOrderInfo";//采购订单：查看详情
	public static final String URL_PO_INFO_UPDATE = "m/mPurchaseOrder.do?method=doUpdate";//采购订单：修改
	public static final String URL_PO_INFO_ADD = "m/mPurchaseOrder.do?method=doAdd";//采购订单：添加
	public static final String URL_PO_INFO_DELETE = "m/mPurchaseOrder.do?method=doDelete";//采购订单：删除
	/**
	 * The share constant calls doSavePurchaseOrderPicture; the value, not the field name, decides
	 * which handler answers.
	 */
	public static final String URL_PO_INFO_SHARE = "m/mPurchaseOrder.do?method=doSavePurchaseOrderPicture";//采购订单：分享
	
	public static final String URL_PO_PRODUCT_LSIT = "m/mPurchaseOrder.do?method=doListPurchaseOrderItem";//采购订单产品：列表
	/**
	 * Despite the item-list field name, this targets doSaveTax, which handles tax on the order's
	 * items.
	 */
	public static final String URL_PO_PRODUCT_LSIT_UPDA = "m/mPurchaseOrder.do?method=doSaveTax";//采购订单产品：添加或修改 税额
	public static final String URL_PO_PRODUCT_INFO = "m/mPurchaseOrder.do?method=doShowPurchaseOrderItem";//采购订单产品：查看详情
	public static final String URL_PO_PRODUCT_INFO_UPDATE = "m/mPurchaseOrder.do?method=doUpdatePurchaseOrderItem";//采购订单产品：修改
	public static final String URL_PO_PRODUCT_INFO_ADD = "m/mPurchaseOrder.do?method=doAddPurchaseOrderItem";//采购订单产品：添加
	public static final String URL_PO_PRODUCT_INFO_DELETE = "m/mPurchaseOrder.do?method=doDeletePurchaseOrderItem";//采购订单产品：删除
	
	/**
	 * Pay-term strings stay on mPurchaseOrder.do and differ from item strings only by
	 * PurchaseOrderPayTerm in the method name.
	 */
	public static final String URL_PO_PAY_TERM_LSIT = "m/mPurchaseOrder.do?method=doListPurchaseOrderPayTerm";//付款信息：列表
	public static final String URL_PO_PAY_TERM_INFO = "m/mPurchaseOrder.do?method=doShowPurchaseOrderPayTerm";//付款信息：查看详情
	public static final String URL_PO_PAY_TERM_INFO_UPDATE = "m/mPurchaseOrder.do?method=doUpdatePurchaseOrderPayTerm";//付款信息：修改
	public static final String URL_PO_PAY_TERM_INFO_ADD = "m/mPurchaseOrder.do?method=doAddPurchaseOrderPayTerm";//付款信息：添加
	public static final String URL_PO_PAY_TERM_INFO_DELETE = "m/mPurchaseOrder.do?method=doDeletePurchaseOrderPayTerm";//付款信息：删除
	
	/**************SERIAL No***************************/
	public static final String URL_SERIAL_UNSELECT_INCREMENT = "m/mProductSerial.do?method=doShowSelectRcvList";//解绑序列：解绑序列 未选中 增量
	/**
	 * Unselected lists use different handlers for increment, doShowSelectRcvList, and decrement,
	 * doShowSelect. The selected list, bind and unbind handlers below serve both directions.
	 */
	public static final String URL_SERIAL_UNSELECT_DECREMENT = "m/mProductSerial.do?method=doShowSelect";//解绑序列：解绑序列 未选中 减量
	public static final String URL_SERIAL_SELECT_DECREMENT_AND_INCREMENT = "m/mProductSerial.do?method=doShowSelectedList";//解绑序列：解绑序列 已选中 增量 减量
	public static final String URL_SERIAL_BINDING_DECREMENT_AND_INCREMENT = "m/mProductSerial.do?method=doSaveCited";//解绑序列：绑定序列号 增量 减量
	public static final String URL_SERIAL_UNBINDING_DECREMENT_AND_INCREMENT = "m/mProductSerial.do?method=doDelCited";//解绑序列：解绑序列 增量 减量
	/**
	 * Received-flow serials use their own PO handlers, doPoAdd, doShowPOSerialList and
	 * doDelPOCited, instead of the shared bind and unbind handlers above.
	 */
	public static final String URL_SERIAL_ADD_AND_BINDING_RECEIVED = "m/mProductSerial.do?method=doPoAdd";//采购入库增加序列及绑定序列
	public static final String URL_SERIAL_SELECT_RECEIVED = "m/mProductSerial.do?method=doShowPOSerialList";//采购入库显示已经登记的序列
	public static final String URL_SERIAL_UNBINDING_RECEIVED = "m/mProductSerial.do?method=doDelPOCited";//采购入库解绑已登记的序列
	/**
	 * Increment and decrement scans use different handlers, doScanMISerialNo and
	 * doScanRcvSerialNo.
	 */
	public static final String URL_SERIAL_SCAN_INCREMENT = "m/mProductSerial.do?method=doScanMISerialNo";//增量扫描序列号
	public static final String URL_SERIAL_SCAN_DECREMENT = "m/mProductSerial.do?method=doScanRcvSerialNo";//减量扫描序列号
	public static final String URL_GET_PRODUCT_SERIAL_INFO = "m/mProductSerial.do?method=doSelectOrderSerialNo";//获取产品序列
	
	/**********盘点************/
	public static final String URL_STOCK_CHECK_LIST = "m/mStockCheck.do?method=doShowList";//盘点：盘点列表
	/**
	 * Stock-check strings all target m/mStockCheck.do; header operations are listed first and item
	 * operations below.
	 */
	public static final String URL_STOCK_CHECK_INFO = "m/mStockCheck.do?method=doShowInfo";//盘点：信息
	public static final String URL_STOCK_CHECK_INFO_ADD = "m/mStockCheck.do?method=doAddCheck";//盘点：添加
	public static final String URL_STOCK_CHECK_INFO_UPDATE = "m/mStockCheck.do?method=doUpdateCheck";//盘点：修改
	public static final String URL_STOCK_CHECK_INFO_DELETE = "m/mStockCheck.do?method=doDeleteCheck";//盘点：删除
	
	public static final String URL_STOCK_CHECK_ITEM_LSIT = "m/mStockCheck.do?method=doShowItemList";//盘点：盘点明细列表
	/**
	 * Serial-tracked and batch-tracked items use separate list handlers, doShowSerialItemList and
	 * doShowNonSerialItemList, alongside the general item list above.
	 */
	public static final String URL_STOCK_CHECK_ITEM_LSIT_SERIAL = "m/mStockCheck.do?method=doShowSerialItemList";//盘点：序列的情况下明细列表
	public static final String URL_STOCK_CHECK_ITEM_LSIT_BATCH = "m/mStockCheck.do?method=doShowNonSerialItemList";//盘点：批次的情况下明细列表
	/**
	 * The batch check and the serial check below are separate handlers, matching the split list
	 * handlers.
	 */
	public static final String URL_STOCK_CHECK_ITEM_UPDATE = "m/mStockCheck.do?method=doCheckNonSerialCheck";//盘点：批次的情况下明细修改（盘点）
	public static final String URL_STOCK_CHECK_ITEM_UPDATE_SERIAL = "m/mStockCheck.do?method=doCheckSerialItem";//盘点：序列的情况盘点
	
	/**
	 * Barcode lookup and serial scanning, doShowScanBarCodeProductList and doScanProductSerialNo,
	 * are separate handlers on the same action.
	 */
	public static final String URL_STOCK_CHECK_ITEM_SCAN_BARCODENUMBER = "m/mStockCheck.do?method=doShowScanBarCodeProductList";//盘点：序列扫描条形码获取产品
	public static final String URL_STOCK_CHECK_ITEM_SERIAL_MOVE = "m/mStockCheck.do?method=doMoveSerialItem";//盘点：序列移动到新的人
	public static final String URL_STOCK_CHECK_ITEM_SCAN_SERIAL = "m/mStockCheck.do?method=doScanProductSerialNo";//盘点：盘点扫描序列号
	public static final String URL_STOCK_CHECK_ITEM_PRODUCT_BATCHNO_LIST = "m/mStockCheck.do?method=doShowBatchNoList";//盘点：盘点产品获取产品批次信息
	
	/**
	 * Item info and item save form a pair of handlers: doShowItemInfo reads a scanned record and
	 * doSaveItem stores it as a detail row.
	 */
	public static final String URL_STOCK_CHECK_CHECK_IN_INFO = "m/mStockCheck.do?method=doShowItemInfo";//盘点：盘点时扫描把数据删出来到临时扫描区
	public static final String URL_STOCK_CHECK_CHECK_IN_ADD = "m/mStockCheck.do?method=doSaveItem";//盘点：盘点数据添加新的记录到明细，
	/**
	 * A separate handler, doUpdateCurrencyInventory, corrects a batch quantity by hand.
	 */
	public static final String URL_STOCK_CHECK_ITEM_UPDATE_CURRENCY_INVENTORY = "m/mStockCheck.do?method=doUpdateCurrencyInventory";//批次盘点错误的时候手动修改数量
	
	/**
	 * The handler name doShowDfferenceItemList is used exactly as written; changing its spelling
	 * changes the handler requested.
	 */
	public static final String URL_STOCK_CHECK_SUMMARY_LIST = "m/mStockCheck.do?method=doShowDfferenceItemList";//汇总列表
	public static final String URL_STOCK_CHECK_SUMMARY_LIST_ITEM_UPDATE = "m/mStockCheck.do?method=doUpdateUnitCost";//汇总列表页中修改out单价

	
	/**********Social Sharing************/
	public static final String URL_SOCIAL_MY_LIST = "m/mSocialSharing.do?method=doShowAllList";//我的：列表
	/**
	 * Group strings on mSocialSharing.do cover view, delete and update of a thread; no create
	 * string for a group is defined.
	 */
	public static final String URL_SOCIAL_GROUP_INFO = "m/mSocialSharing.do?method=doShowGroupInfo";//我的：查看thread详情
	public static final String URL_SOCIAL_GROUP_DELETE = "m/mSocialSharing.do?method=doDeleteGroup";//我的：删除thread
	public static final String URL_SOCIAL_GROUP_UPDATE = "m/mSocialSharing.do?method=doUpdateGroup";//我的：修改thread
	/**
	 * A single handler, followOrUnFollow, toggles following, and likedOrDisliked below does the
	 * same for likes.
	 */
	public static final String URL_SOCIAL_FOLLOW_AND_CANCEL = "m/mSocialSharing.do?method=followOrUnFollow";//我的：关注或者取消关注信息
	
	public static final String URL_SOCIAL_SHARING_LIST = "m/mSocialSharing.do?method=doShowList";//共享列表
	public static final String URL_SOCIAL_SHARING_INFO = "m/mSocialSharing.do?method=doShowInfo";//共享详情
	public static final String URL_SOCIAL_SHARING_CHANGE_SHARETYPE = "m/mSocialSharing.do?method=changeSharingType";//转换共享类型
	public static final String URL_SOCIAL_SHARING_DELETE = "m/mSocialSharing.do?method=doDelete";//讨论组删除讨论内容
	/**
	 * Liking and commenting use separate handlers, likedOrDisliked and doComment.
	 */
	public static final String URL_SOCIAL_SHARING_STARS = "m/mSocialSharing.do?method=likedOrDisliked";//共享信息点赞取消赞
	public static final String URL_SOCIAL_SHARING_COMMENT = "m/mSocialSharing.do?method=doComment";//共享信息添加评论
	public static final String URL_SOCIAL_SHARING_POST = "m/mSocialSharing.do?method=doPostContent";//共享信息
	
	/**
	 * These read handlers return user, comment and like lists for a shared item.
	 */
	public static final String URL_SOCIAL_SHARING_USER_INFO = "m/mSocialSharing.do?method=userInfo";//获取用户点赞和评论信息的对象
	public static final String URL_SOCIAL_SHARING_INFORM_COMMENT_LIST = "m/mSocialSharing.do?method=doShowCommentList";//共享信息评论列表
	public static final String URL_SOCIAL_SHARING_INFORM_STARS_LIST = "m/mSocialSharing.do?method=doShowLikeList";//共享信息点赞信息列表

	/**********Sales Week Plan************/
	public static final String URL_SALES_WEEK_PLAN_LIST = "m/mSalesWeekPlanAction.do?method=doShowList";//Sales Week Plan:列表
	/**
	 * Plan and item strings share three handlers and differ only in objType, SalesWeek or
	 * SalesWeekItem; the list string above fixes no objType.
	 */
	public static final String URL_SALES_WEEK_PLAN_INFO = "m/mSalesWeekPlanAction.do?method=doShowInfo&objType=SalesWeek";//Sales Week Plan:信息
	public static final String URL_SALES_WEEK_PLAN_ADD_UPDATE = "m/mSalesWeekPlanAction.do?method=doUpdate&objType=SalesWeek";//Sales Week Plan:添加 更改；更改为baby形式
	public static final String URL_SALES_WEEK_PLAN_DELETE = "m/mSalesWeekPlanAction.do?method=doDelete&objType=SalesWeek";//SalesWeek Plan:删除

	public static final String URL_SALES_WEEK_PLAN_ITEM_INFO = "m/mSalesWeekPlanAction.do?method=doShowInfo&objType=SalesWeekItem";//Sales Week Item:信息
	public static final String URL_SALES_WEEK_PLAN_ITEM_ADD_UPDATE = "m/mSalesWeekPlanAction.do?method=doUpdate&objType=SalesWeekItem";//SalesWeek Plan:添加 更改；更改为baby形式
	public static final String URL_SALES_WEEK_PLAN_ITEM_DELETE = "m/mSalesWeekPlanAction.do?method=doDelete&objType=SalesWeekItem";//SalesWeekItem Plan:删除

	/**********Sales COMMISSION Info************/
	public static final String URL_SALES_COM_TARGET_INFO = "m/mSalesCommissionTarget.do?method=doShowInfo4Mobile";//Sales Commision Target:信息
	/**
	 * The commission target has only a read string and a save string, and no list.
	 */
	public static final String URL_SALES_COM_TARGET_INFO_UPDATE = "m/mSalesCommissionTarget.do?method=doSave4Mobile";//SalesComTarget:更改

	/**********Sales Order************/
	public static final String URL_SALES_ORDER_LIST = "m/mSalesOrderAction.do?method=doShowSalesOrderList4Mobile";//Order:列表
	/**
	 * Base info and item list are separate handlers, and item changes are saved as a whole list
	 * through doSaveSalesOrderItemList4Mobile.
	 */
	public static final String URL_SALES_ORDER_INFO = "m/mSalesOrderAction.do?method=doShowSalesOrderBaseInfo4Mobile";//订单明细
	public static final String URL_SALES_ORDER_INFO_ADD_OR_UPDATE = "m/mSalesOrderAction.do?method=doSaveSalesOrderBase4Mobile";//订单添加或修改
	public static final String URL_SALES_ORDER_ITEM_LIST = "m/mSalesOrderAction.do?method=doShowSalesOrderItemList4Mobile";//Order:产品列表
	public static final String URL_SALES_ORDER_ITEM_LIST_UPDATE = "m/mSalesOrderAction.do?method=doSaveSalesOrderItemList4Mobile";//Order:产品列表更新
	/**
	 * Submission goes through doChangeSalesOrderStatus4Mobile, the status-change handler.
	 */
	public static final String URL_SALES_ORDER_SUBMIT = "m/mSalesOrderAction.do?method=doChangeSalesOrderStatus4Mobile";//submit order

	/**********Payroll************/
	public static final String URL_PAYROLL_LIST = "m/mPayrollPayoutAction.do?method=doShowPayrollList4Mobile";//工资单:列表
	/**
	 * The payroll group has only read handlers; no save, update or delete strings are defined for
	 * it.
	 */
	public static final String URL_PAYROLL_INFO = "m/mPayrollPayoutAction.do?method=doShowPayrollBaseInfo4Mobile";//工资单:基本信息
	public static final String URL_PAYROLL_DETAIL_INFO = "m/mPayrollPayoutAction.do?method=doShowPayrollDetailInfo4Mobile";//工资单:明细信息
	public static final String URL_PAYROLL_DETAIL_TYPE_INFO = "m/mPayrollPayoutAction.do?method=doShowPayrollItemTypeInfo4Mobile";//工资单:明细类型信息

	/***********Product Items***************************/
	public static final String URL_PRODUCT_SELECT = "m/maintain/product/mProduct.do?method=doSyncProductSelect";//产品选择
	/**
	 * Fixes ownerId=-1 and ownerType=Enterprise in the string itself, so every request made with
	 * it carries those two values.
	 */
	public static final String URL_BUDGETCLASS_SELECT = "m/projectManagement/mBudgetClass.do?method=syncListBudgetClass&ownerId=-1&ownerType=Enterprise";//预算类别选择
	
	/**
	 * All three batch-number strings target m/mProductInventoryBatch.do; the info string calls
	 * doShowAdd, and adding goes to doAddBatchNo.
	 */
	public static final String URL_PRODUCT_BATCH_NO_INFO = "m/mProductInventoryBatch.do?method=doShowAdd";//Batch No 增金
	public static final String URL_PRODUCT_BATCH_NO_INFO_ADD = "m/mProductInventoryBatch.do?method=doAddBatchNo";//Batch No 增金
	public static final String URL_PRODUCT_BATCH_NO_SELECT_LIST = "m/mProductInventoryBatch.do?method=doShowSelectList";//Batch No 增金
	
	/**
	 * Simple product add and code auto-generation are separate handlers on the same mProduct.do
	 * action.
	 */
	public static final String URL_PRODUCT_ADD_FOR_SIMPLE = "m/maintain/product/mProduct.do?method=doSyncProductAdd";//简单添加产品
	public static final String URL_PRODUCT_ADD_INFO_AUTOGEN = "m/maintain/product/mProduct.do?method=doSyncProductCodeAutoGen";//自动生成产品编码

	/**taxes*****/
	public static final String URL_TAX_INFO = "/psa/tax.do?method=viewTaxForApp";//税：信息
	/**
	 * Begins with a slash followed by psa/, with no m/ prefix. The quotation strings below use
	 * psa/ with no leading slash, so the two forms differ as written.
	 */
	public static final String URL_TAX_UPDATE = "/psa/tax.do?method=updateTaxsForApp";//税：更改
	/*IN FOUNDATION*/
	public static final String URL_PUNCH_IN_LIST = "/projectManagement/registration.do?method=doShowList4App";//打卡签到：列表
	/**
	 * Begins with a slash and uses registration.do with no m/ prefix, like the punch-in list
	 * above.
	 */
	public static final String URL_PUNCH_IN_UPLOAD = "/projectManagement/registration.do?method=doAdd4App";
/*Order*/
	public static final String URL_ORDER_LIST = "m/mQuotationAction.do?method=doShowList4Mobile";//Order:列表
	/**
	 * The ORDER strings go to m/mQuotationAction.do, a different action from the SALES_ORDER
	 * strings on m/mSalesOrderAction.do.
	 */
	public static final String URL_ORDER_SAVE = "m/mQuotationAction.do?method=doSave4Mobile";//Order:新建/保存
	public static final String URL_ORDER_INFO = "m/mQuotationAction.do?method=doShowInfo4Mobile";//报价单明细列表
	/**
	 * Premium and tax views use psa/quotation.do with no m/ prefix and no leading slash.
	 */
	public static final String URL_ORDER_PREMIUM_INFO = "psa/quotation.do?method=doViewPremium4Mobile";//addition
	public static final String URL_ORDER_TAX_INFO = "psa/quotation.do?method=doViewTax4Mobile";//tax
	/**
	 * Location upload goes to mPunchIn.do, the action that the business-trip sign-in strings also
	 * use.
	 */
	public static final String URL_LOCATION_POST = "m/mPunchIn.do?method=doSyncAdd";//上传位置
	/*新的出勤*/
	public static final String URL_CALENDARMODULELIST  = "m/maintain/resources/mCalendarView.do?method=doShowAppCalendarObjDataList";
	/**
	 * The three calendar strings share mCalendarView.do and differ only in method.
	 */
	public static final String URL_CALENDARRESPONLIST  = "m/maintain/resources/mCalendarView.do?method=doShowAppRespRelateList";
	public static final String URL_CALENDARDETAILLIST  = "m/maintain/resources/mCalendarView.do?method=doShowAppCalendarDataList";
	/*businessTrip*/
	public static final String URL_BUSINESSTRIP_LIST = "m/mAgenda.do?method=doGetAgendaListToApp";
	/**
	 * Trip strings target mAgenda.do, except sign-in and sign-in list, which go to mPunchIn.do.
	 */
	public static final String URL_BUSINESSTRIPINFO = "m/mAgenda.do?method=doGetAgendaInfoToApp";
	public static final String URL_BUSINESSTRIPINFO_ADD = "m/mAgenda.do?method=doAddAgendaToApp";//添加出差///////////////
	public static final String URL_BUSINESSTRIPINFO_UPDATE = "m/mAgenda.do?method=doUpdateAgendaToApp";
	public static final String URL_BUSINESSTRIPINFO_DELET = "m/mAgenda.do?method=doDeleteAgendaToApp";
	/**
	 * Trip sign-in is posted to the punch-in action, not the agenda action.
	 */
	public static final String URL_BUSINESSTRIP_SIGN = "m/mPunchIn.do?method=doAddAgendaSignInToApp";
	public static final String URL_BUSINESSTRIP_DETAILLIST = "m/mAgenda.do?method=doGetAgendaDetailListToApp";
	public static final String URL_BUSINESSTRIP_DETAILINFO = "m/mAgenda.do?method=doGetAgendaDetailInfoToApp";
	public static final String URL_BUSINESSTRIP_DETAILADD = "m/mAgenda.do?method=doAddOrUpdateAgendaDetailToApp";
	public static final String URL_BUSINESSTRIP_DETAILATTACHMENT = "m/mAgenda.do?method=doShowAgendaDetailFileToApp";
	/**
	 * Holds the same string as URL_BUSINESSTRIP_DETAILADD, so adding and updating a trip detail
	 * both reach doAddOrUpdateAgendaDetailToApp.
	 */
	public static final String URL_BUSINESSTRIP_DETAILUPDATE = "m/mAgenda.do?method=doAddOrUpdateAgendaDetailToApp";
	public static final String URL_BUSINESSTRIP_DETAILDELET = "m/mAgenda.do?method=doDelAgendaDetailToApp";
	/**
	 * Lists trip sign-ins from mPunchIn.do, the counterpart of URL_BUSINESSTRIP_SIGN.
	 */
	public static final String URL_BUSINESSTRIP_SIGNLIST = "m/mPunchIn.do?method=doListAgendaSignInToApp";
	/*Assignment*/
	public static final String URL_ASSIGNMENT_ATTACHMENT_LIST  = "m/mAssignment.do?method=doShowAssignSubmitInfo";//下载附件列表
	/**
	 * Reading and saving assignment submit info use doShowAssignSubmitInfo and
	 * doSaveAssignSubmitInfo on the same action.
	 */
	public static final String URL_ASSIGNMENT_DESCRIPTION_UPDATE  = "m/mAssignment.do?method=doSaveAssignSubmitInfo";
/*action common*/
	public static final String URL_APPROVAL_COMMON_GETLIST   = "m/mApproval.do?method=doSyncApproval";//获取任务列表
	/**
	 * Comments and stages for an approval are fetched by separate handlers from the approval list.
	 */
	public static final String URL_APPROVAL_GETCOMMENT   = "m/mApproval.do?method=doSyncApprovalComment";//获取任务评论列表
	/**
	 * A single handler, doSyncSubmitApproval, serves both reject and approve.
	 */
	public static final String URL_APPROVAL_SUBMIT   = "m/mApproval.do?method=doSyncSubmitApproval";//驳回/同意click
	public static final String URL_APPROVAL_GETSTAGE   = "m/mApproval.do?method=doSyncApprovalStages";//段落数据 
/*personnel available calendar*/
	public static final String URL_RES_ALC_CALENDAR  = "m/projectManagement/mResourceAllocate.do?method=doShowAllocCalendar";//获取人员日历加载周的数据 
	/**
	 * Week info and the rep view, doShowResAllocateInfo and doShowResAllocateInfo4Rep, are
	 * separate handlers on the same action.
	 */
	public static final String URL_RES_ALC_INFO      = "m/projectManagement/mResourceAllocate.do?method=doShowResAllocateInfo";//点击日历周，获取调整计划列表 
	public static final String URL_RES_ALC_ADJUSTMENT  = "m/projectManagement/mResourceAllocate.do?method=doShowResAllocateInfo4Rep";//周计划分析详情应用退回/通过 上一次
	public static final String URL_RES_ALC_APPROVAL  = "m/projectManagement/mResourceAllocate.do?method=doApproval";//周计划分析详情应用退回/通过 上
	/*projectPunch in INTERFACE*/
	public static final String URL_ACTIVITY_LIST  = "/projectManagement/registration.do?method=doShowActivityList4App";//projectPunch activity 
	/**
	 * The activity list begins with a slash and uses registration.do, while this string and the
	 * update and delete strings use m/mProject.do with isNewInterface=true.
	 */
	public static final String URL_ACTIVITY_INFO  = "m/mProject.do?method=doShowActivityToApp&isNewInterface=true";//analyze Activity
	public static final String URL_ACTIVITY_INFO_UPDATE  = "m/mProject.do?method=doUpdateActivityToApp&isNewInterface=true";//update Activity
	public static final String URL_ACTIVITY_DELETE  = "m/mProject.do?method=doDelActivityToApp&isNewInterface=true";//delete Activity

}
