/*
 * Persists simple key/value configuration rows in the system_config table through ORMLite, with
 * the Key column as the primary key. The public constants are the key strings used for those rows.
 * Values are stored as plain text, and their format is left to whoever writes and reads each key.
 */
package com.sollazo.imanage.common.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * System Config
 * <p/>
 */

@DatabaseTable(tableName = "system_config")
public class SystemConfig extends BusinessBaseModel {

    // config keys
    public final static String KEY_TASK_LAYOUT_CODETABLE = "TaskCodeTable";
    /**
     * Each constant below is the exact text stored in the Key column. Several differ only in
     * letter case, such as LayOut, Layout and layout, so always use the constant instead of
     * retyping the string.
     */
    public final static String KEY_TASK_NEW_PROJECT_LAYOUT = "TaskNewProjectLayout";
    public final static String KEY_TASK_PROJREQUEST_LAYOUT = "TaskProjRequestLayout";
    public final static String KEY_TASK_PROJECTAPPROVAL_LAYOUT = "TaskProjectApprovalLayout";
    public final static String KEY_TASK_RESPTENDER_LAYOUT = "TaskRespTenderLayout";
    public final static String KEY_TASK_PAYMENTTO_LAYOUT = "TaskPaymentToLayout";
    public final static String KEY_TASK_TENDER_APPROVAL_LAYOUT = "TaskTenderApprovalLayOut";
    public final static String KEY_TASK_SUPPLIER_TENDER = "TaskSupplierTenderLayout";
    public final static String KEY_TASK_BUSINESSTRIP_LAYOUT = "TaskBusinessTripApprovalLayOut";
    public final static String KEY_TASK_EXPENSE_LAYOUT = "TaskExpenseLayout";
    public final static String KEY_TASK_EXPENSEREQUESTAPPROVAL_LAYOUT = "TaskExpenseRequestApprovalLayout";
    public final static String KEY_TASK_LEAVE_LAYOUT = "TaskLeaveLayout";
    public final static String KEY_TASK_LEAVE_ADJUST_LAYOUT = "TaskLeaveAdjustLayout";
    public final static String KEY_TASK_BUSINESSTRIPNEWINFO_LAYOUT = "TaskBusinessTripNewInfoLayout";

    public final static String KEY_TASK_DOCWORKFLOWAPPROVAL_LAYOUT = "TaskDocWorkFlowApprovalLayout";
    public final static String KEY_TASK_INVOICEAPPROVAL_LAYOUT = "TaskInvoiceApprovalLayout";

    public final static String KEY_TASK_COMMENTFORM_LAYOUT = "TaskCommentFormLayout";
    public final static String KEY_TASK_CUSTOMFORM_LAYOUT = "TaskCustomFormLayout";
    public final static String KEY_TASK_LIBRARY_LAYOUT = "TaskLibraryLayout";
    public final static String KEY_TASK_LIBRARY_CATELOG_LAYOUT = "TaskLibraryCatelogLayout";
    public final static String KEY_TASK_LIBRARY_DOCUMENT_LAYOUT = "TaskLibraryDocumentLayout";
    public final static String KEY_TASK_STRATEGY_MODULE_LAYOUT = "TaskStrategyModuleLayout";
    public final static String KEY_TASK_STRATEGY_REVENUE_LAYOUT = "TaskStrategyRevenueLayout";
    public final static String KEY_TASK_COMPANY_LAYOUT = "TaskCompanyLayout";
    /**
     * The constant name and its stored string differ; the key actually written is the string on
     * the right.
     */
    public final static String KEY_TASK_EXTERNAL_LAYOUT = "TaskUserLayout";

    public final static String KEY_TASK_COMPANY_CLAIM_ALLOCATION_LAYOUT = "TaskCompanyClaimAllocationLayout";

    public final static String KEY_TASK_ANNOUNCEMENT_LAYOUT = "TaskAnnouncementLayout";
    public final static String KEY_TASK_ACTIVITY_LAYOUT = "TaskActivityLayout";

    public final static String KEY_TASK_RESOURCES_ALLOCATE_INFO_LAYOUT = "TaskResourcesAllocateInfoLayout";
    public final static String KEY_TASK_RESOURCES_ALLOCATE_ADJUSTMENT_LAYOUT = "TaskResourcesAllocateAdjustmentLayout";

    public final static String KEY_TASK_CONTRACT_LAYOUT ="TaskContractLayout";
    public final static String KEY_TASK_CLIENT_CONTRACT_LAYOUT = "TaskClientContractFormLayout";
    public final static String KEY_TASK_CLIENT_CONTRACT_REVENUE_INFO_LAYOUT = "TaskClientContractRevenueInfoLayout";
    public final static String KEY_TASK_PURCHASE_ORDER_INFO_LAYOUT = "TaskPurchaseOrderInfoLayout";
    public final static String KEY_TASK_SUPPLIER_CONTRACT_LAYOUT = "TaskSupplierContractLayOut";
    public final static String KEY_TASK_SUPPLIER_CONTRACT_COSTITEM_LAYOUT = "TaskSupplierContractCostItemLayOut";
    public final static String KEY_TASK_SUPPLIER_CONTRACT_REVENUEITEM_LAYOUT = "TaskSupplierContractRevenueItemLayOut";
    public final static String KEY_TASK_INVOICE_FROM_SUPPLIER = "TaskInvoiceFromSupplierLayOut";
    /**
     * The stored string ends in "Date", not "Data" as in the constant name; lookups must use the
     * string exactly as written here.
     */
    public final static String KEY_TASK_DELIVERABLE_CACHE_DATA = "TaskDeliverableCacheDate";
    public final static String KEY_TASK_DELIVERABLE_LAYOUT = "TaskDeliverableLayout";

    public final static String KEY_TASK_INTERACTION = "TaskInteractionLayOut";
    public final static String KEY_TASK_MEETING = "TaskMeetinglayout";
    public final static String KEY_TASK_MEETING_DETAIL = "TaskMeetingDetaillayout";

    public final static String KEY_TASK_PRODUCT_APPROVAL_LAYOUT = "TaskProductApprovalLayOut";

    public final static String KEY_TASK_SALES_WEEK_PLAN_LAYOUT = "TaskSalesWeekPlanLayout";
    public final static String KEY_TASK_SALES_WEEK_PLAN_ITEM_LAYOUT = "TaskSalesWeekPlanItemLayout";
    public final static String KEY_TASK_SALES_ORDER_INFO_LAYOUT = "TaskSalesOrderInfoLayout";

    public final static String KEY_TASK_INVENTORY_TRANSFER_LAYOUT = "TaskInventoryTransferLayout";
    public final static String KEY_TASK_INVENTORY_TRANSFER_PRODUCT_LAYOUT = "TaskInventoryTransferProductLayout";
    public final static String KEY_TASK_INVENTORY_TRANSFER_DECREMENT_LAYOUT = "TaskInventoryTransferDecrementLayout";
    public final static String KEY_TASK_INVENTORY_TRANSFER_DECREMENT_PRODUCT_LAYOUT = "TaskInventoryTransferDecrementProductLayout";
    public final static String KEY_TASK_INVENTORY_TRANSFER_INCREMENT_LAYOUT = "TaskInventoryTransferIncrementLayout";
    public final static String KEY_TASK_INVENTORY_TRANSFER_INCREMENT_DETAIL_LAYOUT = "TaskInventoryTransferIncrementDetailLayout";
    public final static String KEY_TASK_STOCK_CHECK_INFO_LAYOUT = "TaskStockCheckInfoLayout";
    public final static String KEY_TASK_STOCK_CHECK_ITEM_INFO_LAYOUT = "TaskStockCheckItemInfoLayout";

    public final static String KEY_TASK_PMO = "TaskPMOlayout";
    public final static String KEY_TASK_SUPPLIER_OPPORTUNITY_LAYOUT =  "TaskSupplierOpportunityApprovalLayOut";
    public final static String KEY_TASK_CLIENT_OPPORTUNITY = "TaskClientOpportunityApproveLayOut";

    public final static String KEY_TASK_ADVANCE_LAYOUT = "TaskAdvanceLayout";

    public final static String KEY_TASK_RECEIVED_LAYOUT = "TaskReceivedLayout";
    public final static String KEY_TASK_RECEIVED_DETAIL_LAYOUT = "TaskReceivedDetailLayout";
    public final static String KEY_TASK_BILL_MATERIAL_LAYOUT = "TaskBillMaterialLayout";

    public final static String KEY_TASK_PURCHASEORDERITEM_LAYOUT = "TaskPurchaseOrderItemLayout";
    public final static String KEY_TASK_PURCHASEORDERDETAIL_LAYOUT = "TaskPurchaseOrderDetailLayout";
    public final static String KEY_TASK_PURCHASEPLANDETAIL_LAYOUT = "TaskPurchasePlanDetailLayout";

    public final static String KEY_TASK_PURCHASEORDER_LAYOUT = "TaskPurchaseOrderLayout";

    /**
     * These keys do not follow the Layout naming of the others; they are still ordinary rows in
     * the same table.
     */
    public final static String KEY_TASK_EXTERNAL_COMMIT = "TaskCommitExternalUser";
    public final static String KEY_TASK_EXTERNAL_UPDATE = "TaskUpdateExternalUser";
    public final static String KEY_TASK_INTERNAL_USER_UPDATE = "TaskUpdateInternalUser";
    public final static String KEY_TASK_GROUP_UPDATE = "TaskUpdateGroup";
    public final static String KEY_TASK_CLIENT_COMMIT = "TaskCommitClient";
    public final static String KEY_TASK_CLIENT_UPDATE = "TaskUpdateClient";

    /**
     * These two keys are easy to confuse because their strings differ only in "Product" versus
     * "Products" and in LayOut versus Layout.
     */
    public final static String KEY_TASK_ORDER_PRODUCT = "TaskOrderProductLayOut";
    public final static String KEY_TASK_ORDER_PRODUCT_LAYOUT = "TaskOrderProductsLayout";
    public final static String KEY_TASK_ORDER_LAYOUT = "TaskOrderLayout";

    public final static String KEY_TASK_PURCHASE_ORDER_SECONDE = "TaskPurchaseOrderSecondLayOut";
    /**
     * Like every other key here, this is just a row name; the shown class places no rule on the
     * format of its value.
     */
    public final static String KEY_SYNC_SCHEDULE = "SynchronizeTask";


    /**
     * id = true makes Key the primary key, so the table can hold at most one Value per key string.
     */
    @DatabaseField(columnName = "Key", id = true)
    private String _key;

    /**
     * Stored as plain text; any number or structured value must be converted by the caller.
     */
    @DatabaseField(columnName = "Value")
    private String _value;

    /**
     * ORMLite builds rows through a no-argument constructor when it reads from the table.
     */
    public SystemConfig() {}

    /**
     * Sets only the key and leaves the value null, which is handy for building a lookup or a row
     * that is filled in later.
     */
    public SystemConfig(String key) {
        this._key = key;
    }

    public String getKey() {
        return _key;
    }

    public void setKey(String key) {
        this._key = key;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        this._value = value;
    }

    /**
     * Always returns null for config rows.
     */
    @Override
    public String getName() {
        return null;
    }


}
