/*
 * Translates module names into lists of page id strings using a fixed lookup table. The table is
 * filled once by the constructor, and getPageIdListForModuleList only reads it. Each page id is
 * written with String.valueOf, the same decimal form SystemConfigHelper uses as keys in its own
 * table. One shared instance is created on the first getInstance call. Code that calls the public
 * constructor directly gets a separate instance with its own copy of the table.
 */
package com.sollazo.imanage.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModuleRelationHelper {

    /**
     * Stays null until getInstance first runs, then holds that same object for every later call.
     */
    private static ModuleRelationHelper _instance;

    /**
     * Maps a module name to its page ids, in listed order. Many names share identical arrays, for
     * example Leave and LeaveModule.
     */
    private Map<String, Integer[]> _modulePageIdMap;

    /**
     * Creates the instance lazily on the first call and returns the stored one afterwards.
     */
    public static ModuleRelationHelper getInstance() {
        if (_instance == null) {
            _instance = new ModuleRelationHelper();
        }

        return _instance;
    }

    public ModuleRelationHelper() {
        initModulePageIdMap();
    }

    /**
     * Keys are matched exactly, including case and the space in "New PO". Some ids sit under
     * several keys, such as -250 and -255 under both PurchaseOrderModule and
     * ProductReceivedModule. That overlap is why the result list is de-duplicated.
     */
    private void initModulePageIdMap() {
        _modulePageIdMap = new HashMap<String, java.lang.Integer[]>();

        _modulePageIdMap.put("Client", new Integer[] { -6 });
        _modulePageIdMap.put("External", new Integer[] { -20 });
        _modulePageIdMap.put("Order", new Integer[] { -9, -51 });
        _modulePageIdMap.put("StrategyModule", new Integer[] { -180, -181 });
        _modulePageIdMap.put("Strategy", new Integer[] { -180, -181 });
        _modulePageIdMap.put("SupStrategy", new Integer[] { 1017 });
        _modulePageIdMap.put("PaymentTo", new Integer[] { 1001 });
        _modulePageIdMap.put("ResponseToTender", new Integer[] { 1007 });
        _modulePageIdMap.put("Bulletin", new Integer[] { 1010 });
        _modulePageIdMap.put("BulletinOfCompany", new Integer[] { 1010 });
        _modulePageIdMap.put("LeaveModule", new Integer[] { -120, -121 });
        _modulePageIdMap.put("Leave", new Integer[] { -120, -121 });
        _modulePageIdMap.put("Invoice", new Integer[] { 1004 });
        _modulePageIdMap.put("TVisa", new Integer[] { 1002 });
        _modulePageIdMap.put("ExpenseReportModule", new Integer[] { -125 });
        _modulePageIdMap.put("AdvanceModule", new Integer[] { -126 });
        _modulePageIdMap.put("SupDeal", new Integer[] { 1015, 2001, 2002 });
        _modulePageIdMap.put("PurOrder", new Integer[] { 1008 });
        _modulePageIdMap.put("CustomFormModule", new Integer[] { -130 });
        _modulePageIdMap.put("CustomForm", new Integer[] { -130 });
        _modulePageIdMap.put("Product", new Integer[] { 1019 });
        _modulePageIdMap.put("Tender", new Integer[] { 1022 });
        _modulePageIdMap.put("InvoiceFrom", new Integer[] { 1021 });
        _modulePageIdMap.put("InteractionModule", new Integer[] { -101 });
        _modulePageIdMap.put("PMO", new Integer[] { 1026 });
        _modulePageIdMap.put("PortfolioModule", new Integer[] { 1026 });
        _modulePageIdMap.put("Meeting", new Integer[] { 1023, 2011 });
        _modulePageIdMap.put("SupplierTenderModule", new Integer[] { 2012 });
        _modulePageIdMap.put("Document", new Integer[] { 1027, 1028, 1029 });
        _modulePageIdMap.put("PunchIn", new Integer[] { -146 });
        _modulePageIdMap.put("ClnClaimAllocModule", new Integer[] { -170 });
        _modulePageIdMap.put("ContractModule", new Integer[] { -17, -191 });
        _modulePageIdMap.put("Contract", new Integer[] { -17, -191 });
        _modulePageIdMap.put("SalesWeekPlanModule", new Integer[] { -185, -186 });
        _modulePageIdMap.put("SalesWeek", new Integer[] { -185, -186 });
        _modulePageIdMap.put("DeliverableModule", new Integer[] { -210 });
        _modulePageIdMap.put("Deliverable", new Integer[] { -210 });
        _modulePageIdMap.put("New PO", new Integer[] { -220, -221 });
        _modulePageIdMap.put("PO", new Integer[] { -220, -221 });
        _modulePageIdMap.put("PurchaseOrderModule", new Integer[] { -223, -250, -255 });
        _modulePageIdMap.put("PurPlanModule", new Integer[] { -240 });
        _modulePageIdMap.put("PurPlan", new Integer[] { -240 });
        _modulePageIdMap.put("ProductReceivedModule", new Integer[] { -250, -255 });
        _modulePageIdMap.put("Agenda", new Integer[] { 1018 });
        _modulePageIdMap.put("TravelModule", new Integer[] { -1018 });
        _modulePageIdMap.put("ProductMoveModule", new Integer[] { -260, -261, -265, -266, -270, -271 });
        _modulePageIdMap.put("ProductMove", new Integer[] { -260, -261, -265, -266, -270, -271 });
        _modulePageIdMap.put("StockCheckModule", new Integer[] { -280, -281 });
        _modulePageIdMap.put("StockCheck", new Integer[] { -280, -281 });
        _modulePageIdMap.put("SalesOrderModule", new Integer[] { -290 });
        _modulePageIdMap.put("ProjectModule", new Integer[] { -145, -140, -146 });
        _modulePageIdMap.put("Approval", new Integer[] { 1014 });

        _modulePageIdMap.put("ProjRequest", new Integer[] { -230 });

        _modulePageIdMap.put("ResourcesAllocateModule", new Integer[] { -370, -371 });
        _modulePageIdMap.put("ResAlc", new Integer[] { -370, -371 });

        // The repeated id gives a single entry once getPageIdListForModuleList removes duplicates.
        _modulePageIdMap.put("BillMater", new Integer[] { -400, -400 });
    }

    /**
     * Returns a new list, never null, and it is empty for a null or empty input. Ids are appended
     * module by module, then duplicates are dropped. Example: ["Order", "Client", "Order"] first
     * gives "-9", "-51", "-6", "-9", "-51", then ends as ["-9", "-51", "-6"].
     */
    public List<String> getPageIdListForModuleList(List<String> moduleList) {

        List<String> pageIdList = new ArrayList<String>();

        if (moduleList != null && moduleList.size() > 0) {
            for (String moduleName : moduleList) {
                // A name missing from the table returns null and adds nothing, so unknown names
                // are silently skipped.
                Integer[] pageIds = _modulePageIdMap.get(moduleName);

                if (pageIds != null && pageIds.length > 0) {
                    for (java.lang.Integer pageId : pageIds) {
                        pageIdList.add(String.valueOf(pageId.intValue()));
                    }
                }
            }
        }

        // Remove duplicates while keeping the original order
        Set<String> pageIdSet = new LinkedHashSet<String>();
        // LinkedHashSet keeps the first occurrence of each id in insertion order.
        pageIdSet.addAll(pageIdList);
        // The same list object is emptied and refilled rather than replaced.
        pageIdList.clear();
        pageIdList.addAll(pageIdSet);

        return pageIdList;
    }
}
