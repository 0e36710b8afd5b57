/*
 * Stores and reads one string value per page in SystemConfig rows through an ORMLite
 * RuntimeExceptionDao. A static table maps each page id string to the id of its SystemConfig row.
 * The by-page-id methods translate the id through that table, then delegate to getTs or updateTs,
 * which work on row ids directly. The single instance is created eagerly when the class loads.
 */
package com.sollazo.imanage.common;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.model.SystemConfig;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.HashMap;

public class SystemConfigHelper {

    /**
     * Built during class initialization, before the static table below is filled, because static
     * initializers run in textual order. The constructor must therefore not read _idTableMap.
     * Loading this class also reaches MainApplication and its db helper, so those must be usable
     * at that point.
     */
    private static final SystemConfigHelper INSTANCE = new SystemConfigHelper();

    /**
     * Keys are decimal page id strings in the same form ModuleRelationHelper produces. Values are
     * SystemConfig row ids.
     */
    private static HashMap<String, String> _idTableMap = new HashMap<String, String>();

    private RuntimeExceptionDao<SystemConfig, String> _dao;

    static {
        // The table is filled once at class load and never changed afterwards. The trailing notes
        // name the module each page belongs to.
        _idTableMap.put(String.valueOf(-6), "TaskCompanyLayout"); // ClientModule
        _idTableMap.put(String.valueOf(-9), "TaskOrderLayout"); // OrderInfo
        _idTableMap.put(String.valueOf(-20), "TaskUserLayout"); // ExternalModule
        _idTableMap.put(String.valueOf(-120), "TaskLeaveLayout"); // LeaveModule
        _idTableMap.put(String.valueOf(1004), "TaskInvoiceApprovalLayout"); // InvoiceModule
        _idTableMap.put(String.valueOf(1002), "TaskExpenseRequestApprovalLayout"); // TaskTExpenseRequest
        _idTableMap.put(String.valueOf(1001), "TaskPaymentToLayout"); // PaymentTo
        _idTableMap.put(String.valueOf(1007), "TaskRespTenderLayout"); // TaskRespTender
        _idTableMap.put(String.valueOf(1010), "TaskAnnouncementLayout"); // TaskAnnouncement
        _idTableMap.put(String.valueOf(1008), "TaskPurchaseOrderLayout"); // TaskPurOrder
        _idTableMap.put(String.valueOf(1014), "TaskProjectApprovalLayout"); // ProjectApprovalModule
        _idTableMap.put(String.valueOf(1015), "TaskSupplierContractLayOut"); // SupDealModule
        _idTableMap.put(String.valueOf(2001), "TaskSupplierContractCostItemLayOut"); // SupDealCostItem
        _idTableMap.put(String.valueOf(2002), "TaskSupplierContractRevenueItemLayOut"); // SupDealRevenueItem
        _idTableMap.put(String.valueOf(1017), "TaskSupplierOpportunityApprovalLayOut");
        _idTableMap.put(String.valueOf(1018), "TaskBusinessTripApprovalLayOut");
        _idTableMap.put(String.valueOf(1019), "TaskProductApprovalLayOut");
        _idTableMap.put(String.valueOf(1022), "TaskTenderApprovalLayOut");
        _idTableMap.put(String.valueOf(1021), "TaskInvoiceFromSupplierLayOut");
        _idTableMap.put(String.valueOf(1020), "TaskClientOpportunityApproveLayOut");
        _idTableMap.put(String.valueOf(-101), "TaskInteractionLayOut"); // InteractionModule
        _idTableMap.put(String.valueOf(1026), "TaskPMOlayout"); // PMOModule
        _idTableMap.put(String.valueOf(1023), "TaskMeetinglayout"); // Meeting
        _idTableMap.put(String.valueOf(2011), "TaskMeetingDetaillayout"); // MeetingDetail
        _idTableMap.put(String.valueOf(2012), "TaskSupplierTenderLayout"); // SupplierTenderModule
        _idTableMap.put(String.valueOf(1027), "TaskLibraryLayout"); // Library
        _idTableMap.put(String.valueOf(1028), "TaskLibraryCatelogLayout"); // LibraryCatelog
        _idTableMap.put(String.valueOf(1029), "TaskLibraryDocumentLayout"); // LibraryDocument
        _idTableMap.put(String.valueOf(-51), "TaskOrderProductsLayout"); // OrderProducts
        _idTableMap.put(String.valueOf(-130), "TaskCustomFormLayout"); // CustomFormModule
        _idTableMap.put(String.valueOf(-146), "TaskCommentFormLayout"); // CommentFormModule
        _idTableMap.put(String.valueOf(-170), "TaskCompanyClaimAllocationLayout"); // AllocationModule
        _idTableMap.put(String.valueOf(-180), "TaskStrategyModuleLayout"); // StrategyModule
        _idTableMap.put(String.valueOf(-181), "TaskStrategyRevenueLayout"); // StrategyModule
        _idTableMap.put(String.valueOf(-17), "TaskClientContractFormLayout"); // ContractModule
        _idTableMap.put(String.valueOf(-191), "TaskClientContractRevenueInfoLayout"); // ContractModule
        _idTableMap.put(String.valueOf(-185), "TaskSalesWeekPlanLayout"); // SalesWeekPlanModule
        _idTableMap.put(String.valueOf(-186), "TaskSalesWeekPlanItemLayout"); // SalesWeekItem
        _idTableMap.put(String.valueOf(-121), "TaskSalesWeekPlanItemLayout");
        _idTableMap.put(String.valueOf(-125), "TaskExpenseLayout"); // ExpenseReportModule
        _idTableMap.put(String.valueOf(-126), "TaskAdvanceLayout"); // AdvanceModule
        _idTableMap.put(String.valueOf(-220), "TaskPurchaseOrderDetailLayout"); // PurchaseOrderModule
        _idTableMap.put(String.valueOf(-221), "TaskPurchaseOrderItemLayout"); // PurchaseOrderModule
        _idTableMap.put(String.valueOf(-223), "TaskPurchaseOrderInfoLayout"); // PurchaseOrderModule
        _idTableMap.put(String.valueOf(-240), "TaskPurchasePlanDetailLayout"); // PurPlanModule
        _idTableMap.put(String.valueOf(-250), "TaskReceivedLayout"); // ReceivedModule
        _idTableMap.put(String.valueOf(-255), "TaskReceivedDetailLayout"); // PurchaseOrderModule
        _idTableMap.put(String.valueOf(-1018), "TaskBusinessTripNewInfoLayout"); // TravelModule
        _idTableMap.put(String.valueOf(-260), "TaskInventoryTransferLayout"); // InventoryTransfer
        _idTableMap.put(String.valueOf(-261), "TaskInventoryTransferProductLayout"); // InventoryTransferProduct
        _idTableMap.put(String.valueOf(-265), "TaskInventoryTransferDecrementLayout"); // InventoryTransferDecrement
        _idTableMap.put(String.valueOf(-266), "TaskInventoryTransferDecrementProductLayout"); // InventoryTransferDecrementProduct
        _idTableMap.put(String.valueOf(-210), "TaskDeliverableLayout"); // DeliverableModule
        _idTableMap.put(String.valueOf(-270), "TaskInventoryTransferIncrementLayout"); // InventoryTransferIncrement
        _idTableMap.put(String.valueOf(-271), "TaskInventoryTransferIncrementDetailLayout"); // InventoryTransferIncrementDetail
        _idTableMap.put(String.valueOf(-280), "TaskStockCheckInfoLayout"); // StockCheckInfo
        _idTableMap.put(String.valueOf(-281), "TaskStockCheckItemInfoLayout"); // StockCheckItemInfo
        _idTableMap.put(String.valueOf(-290), "TaskSalesOrderInfoLayout"); // SalesOrderInfo
        _idTableMap.put(String.valueOf(-140), "TaskNewProjectLayout"); // NewProjectModule
        _idTableMap.put(String.valueOf(-145), "TaskActivityLayout"); //ActivityModule
        _idTableMap.put(String.valueOf(-230), "TaskProjRequestLayout"); // ProjRequest
        _idTableMap.put(String.valueOf(-370), "TaskResourcesAllocateInfoLayout"); // ResourcesAllocateInfo
        _idTableMap.put(String.valueOf(-371), "TaskResourcesAllocateAdjustmentLayout"); //ResourcesAllocate
        _idTableMap.put(String.valueOf(-400), "TaskBillMaterialLayout"); // BillMater
    }

    /**
     * Always returns the eagerly created instance.
     */
    public static SystemConfigHelper getInstance() {
        return INSTANCE;
    }

    public SystemConfigHelper() {
        // The DAO is keyed by String, matching the row ids held in the table.
        _dao = MainApplication.getInstance().getDbHelper().getDaoObj(SystemConfig.class);
    }

    public String getTsByPageId(String pageId) {
        // A page id not in the table passes null on as the row id.
        return getTs(_idTableMap.get(pageId));
    }

    /**
     * Returns the stored value for the row id, or null when no row exists.
     */
    public String getTs(String id) {
        SystemConfig systemConfig = _dao.queryForId(id);
        if (systemConfig == null) {
            return null;
        }
        return systemConfig.getValue();
    }

    public void updateTsByPageId(String pageId, String newTs) {
        // Example: updateTsByPageId("-9", v) writes row "TaskOrderLayout", which a later
        // getTsByPageId("-9") reads back.
        updateTs(_idTableMap.get(pageId), newTs);
    }

    /**
     * Works as an upsert. An existing row is loaded and only its value is overwritten, and a
     * missing row is newly constructed. createOrUpdate then inserts or updates it by id.
     */
    public void updateTs(String id, String newTs) {
        SystemConfig systemConfig = _dao.queryForId(id);
        if (systemConfig == null) {
            systemConfig = new SystemConfig(id);
        }
        systemConfig.setValue(newTs);
        _dao.createOrUpdate(systemConfig);
    }

}
