/*
 * Maps string keys to Android drawable resource ids for three uses: module list icons, module
 * home-grid icons, and icons for the extra info fields shown when an object is selected. One
 * shared instance, obtained through getInstance, builds all three HashMaps once in its
 * constructor. Only the private init methods write to the maps, so the public getters only read
 * them. Module names index both the list map, whose value is a pair of list icon and list-item
 * icon, and the grid map, which holds one id per name. Every getter returns 0 for an empty or
 * unknown key, so callers must treat 0 as "no icon".
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.object.Other;

import java.util.HashMap;
import java.util.Map;

public class IconHelper {

	/**
	 * Maps a module name to a two-slot array: index 0 is the icon returned by getListIcon and
	 * index 1 the one returned by getListItemIcon. Keys are matched exactly and case-sensitively.
	 * Several aliases of one module, for example "Leave" and "LeaveModule", share the same pair.
	 */
	private Map<String, Integer[]> _listIconMap = null;
	
	/**
	 * Maps a module name to the single drawable returned by getGridIcon. Its key set is separate
	 * from the list map, so a name that exists only there, such as "Employee", yields 0 here.
	 */
	private Map<String, Integer> _gridIconMap = null; 
	
	/**
	 * Keyed by the Other.OTHER_NAME_* constants rather than by module names, and read only by
	 * getIconForSelectOtherMap.
	 */
	private Map<String, Integer> _selectObjectOtherListIcoMap = null;
	
	/**
	 * The context parameter is never read here, and the instance keeps no reference to it. It only
	 * lets getInstance pass its argument through.
	 */
	public IconHelper(Context context){
		_listIconMap = new HashMap<String, Integer[]>();
		// Values are boxed resource ids. The getters unbox them and fall back to 0 when no entry
		// exists.
		_gridIconMap = new HashMap<String, Integer>();
		_selectObjectOtherListIcoMap = new HashMap<String, Integer>();
		
		// The three maps must be created above before these calls, because each init method writes
		// into its map. Running an init first would throw a NullPointerException on its first put,
		// since the fields start as null.
		initListIconMap();
		initGridIconMap();
		initSelectObjectOtherListIcoMap();
	}
	
	/**
	 * Fills the list map. Every entry created here holds exactly two ids, so getIconByModuleName
	 * never reaches its one-element branch for these keys. A put with an existing key replaces the
	 * earlier pair, so the last put for a name is the one lookups see.
	 */
	private void initListIconMap(){
	
		// Slot 0 is the list icon and slot 1 the list-item icon. For example,
		// getListIcon("DeliverableModule") returns icon_list_deliverables and
		// getListItemIcon("DeliverableModule") returns icon_list_item_deliverables.
		_listIconMap.put("DeliverableModule", new Integer[]{R.drawable.icon_list_deliverables, R.drawable.icon_list_item_deliverables});
		_listIconMap.put("Del", new Integer[]{R.drawable.icon_list_deliverables, R.drawable.icon_list_item_deliverables});
		_listIconMap.put("DelOfSubAct", new Integer[]{R.drawable.icon_list_deliverables, R.drawable.icon_list_item_deliverables});
		_listIconMap.put("Del_InteralReview", new Integer[]{R.drawable.icon_list_deliverables, R.drawable.icon_list_item_deliverables});
		_listIconMap.put("Del_Accept", new Integer[]{R.drawable.icon_list_acceptance, R.drawable.icon_list_item_acceptance});
		_listIconMap.put("Client", new Integer[]{R.drawable.icon_list_clients, R.drawable.icon_list_item_clients});
		_listIconMap.put("FieldAppr", new Integer[]{R.drawable.icon_list_clients, R.drawable.icon_list_item_clients});
		_listIconMap.put("External", new Integer[]{R.drawable.icon_list_contact, R.drawable.icon_list_item_contact});
		_listIconMap.put("QuickPunchIn", new Integer[]{R.drawable.icon_list_quick_punchin, R.drawable.icon_list_item_quick_punchin});
		_listIconMap.put("TimeSheetModule", new Integer[]{R.drawable.icon_list_timesheet, R.drawable.icon_list_item_timesheet});
		_listIconMap.put("TimeSheet", new Integer[]{R.drawable.icon_list_timesheet, R.drawable.icon_list_item_timesheet});
		_listIconMap.put("InteractionModule", new Integer[]{R.drawable.icon_list_interaction, R.drawable.icon_list_item_interaction});

		//Sales Opportunity
		_listIconMap.put("StrategyModule", new Integer[]{R.drawable.icon_list_strategy, R.drawable.icon_list_item_strategy});
		_listIconMap.put("Strategy", new Integer[]{R.drawable.icon_list_strategy, R.drawable.icon_list_item_strategy});

		//Sales Contract
		_listIconMap.put("ContractModule", new Integer[]{R.drawable.icon_list_contract, R.drawable.icon_list_item_contract});
		_listIconMap.put("Deal", new Integer[]{R.drawable.icon_list_contract, R.drawable.icon_list_item_contract});
		_listIconMap.put("DealQuo", new Integer[]{R.drawable.icon_list_contract, R.drawable.icon_list_item_contract});

		//Sales Order
		_listIconMap.put("Invoice", new Integer[]{R.drawable.icon_list_invoice, R.drawable.icon_list_item_invoice});
		_listIconMap.put("Order", new Integer[]{R.drawable.icon_list_order, R.drawable.icon_list_item_order});
		_listIconMap.put("Tender", new Integer[]{R.drawable.icon_list_tender, R.drawable.icon_list_item_tender});
		_listIconMap.put("ActionModule", new Integer[]{R.drawable.icon_list_action, R.drawable.icon_list_item_action});

		//supplier opportunity, supplier contract
		_listIconMap.put("SupStrategy", new Integer[]{R.drawable.icon_list_supplier_opportunity, R.drawable.icon_list_item_supplier_opportunity});
		_listIconMap.put("SupDeal", new Integer[]{R.drawable.icon_list_supplier_contract, R.drawable.icon_list_item_supplier_contact});
		_listIconMap.put("InvoiceFrom", new Integer[]{R.drawable.icon_list_invoicefrom, R.drawable.icon_list_item_invoicefrom});
		_listIconMap.put("PaymentTo", new Integer[]{R.drawable.icon_list_paymentto, R.drawable.icon_list_item_paymentto});

		//product
		_listIconMap.put("Product", new Integer[]{R.drawable.icon_list_product, R.drawable.icon_list_item_product});
		_listIconMap.put("PurPlan", new Integer[]{R.drawable.icon_list_purchase_plan, R.drawable.icon_list_item_purcharse_plan});
		_listIconMap.put("ProductReceived", new Integer[]{R.drawable.icon_list_received, R.drawable.icon_list_item_received});
		_listIconMap.put("ProductMove", new Integer[]{R.drawable.icon_list_move, R.drawable.icon_list_item_move});
		_listIconMap.put("ProRcvInv", new Integer[]{R.drawable.icon_list_decrement, R.drawable.icon_list_item_decrement});
		_listIconMap.put("ProRecFromInv", new Integer[]{R.drawable.icon_list_increment, R.drawable.icon_list_item_increment});
		_listIconMap.put("PurOrder", new Integer[]{R.drawable.icon_list_purchaseorder, R.drawable.icon_list_item_purcharseorder});
		_listIconMap.put("PurchasePlan", new Integer[]{R.drawable.icon_list_purchaseplan, R.drawable.icon_list_item_purchaseplan});

		//supplier tender
		_listIconMap.put("ResponseToTender", new Integer[]{R.drawable.icon_list_supplier_tender, R.drawable.icon_list_item_supplier_tender});
		_listIconMap.put("RespTender", new Integer[]{R.drawable.icon_list_supplier_tender, R.drawable.icon_list_item_supplier_tender});
		_listIconMap.put("SupplierTenderModule",new Integer[]{R.drawable.icon_list_supplier_tender, R.drawable.icon_list_item_supplier_tender});

		//standingoffer
		_listIconMap.put("StandingOffer",new Integer[]{R.drawable.icon_list_standing_offer,R.drawable.icon_list_item_standingoffer});
		// Keys may contain spaces. "New PO" only matches when the caller passes it with the space,
		// and the same holds for the grid map.
		_listIconMap.put("New PO", new Integer[]{R.drawable.icon_list_pendingpo, R.drawable.icon_list_item_purcharseorder_unconfirmed});
		_listIconMap.put("PO", new Integer[]{R.drawable.icon_list_officialpo, R.drawable.icon_list_item_purcharseorder_confirmed});
		_listIconMap.put("PurchaseOrderModule", new Integer[]{R.drawable.icon_list_purchaseorder, R.drawable.icon_list_item_purcharseorder});
		_listIconMap.put("PurPlanModule", new Integer[]{R.drawable.icon_list_purchase_plan, R.drawable.icon_list_item_purcharse_plan});

		//Assignment
		_listIconMap.put("AssignmentModule", new Integer[]{R.drawable.icon_list_assignment, R.drawable.icon_list_item_assignment});

		_listIconMap.put("ProductReceivedModule", new Integer[]{R.drawable.icon_list_received, R.drawable.icon_list_item_received});
		_listIconMap.put("ProductMoveModule", new Integer[]{R.drawable.icon_list_move, R.drawable.icon_list_item_move});

		//SalesShipment
		_listIconMap.put("SalesShipmentModule", new Integer[]{R.drawable.icon_list_sales_shipment, R.drawable.icon_list_item_sales_shipment});
		_listIconMap.put("SalesShipment", new Integer[]{R.drawable.icon_list_sales_shipment, R.drawable.icon_list_item_sales_shipment});

		//StockCheck
		_listIconMap.put("StockCheckModule", new Integer[]{R.drawable.icon_list_stockcheck, R.drawable.icon_list_item_stockcheck});
		_listIconMap.put("StockCheck", new Integer[]{R.drawable.icon_list_stockcheck, R.drawable.icon_list_item_stockcheck});

		_listIconMap.put("SalesOrderModule", new Integer[]{R.drawable.icon_list_sales_order, R.drawable.icon_list_item_sales_order});

		//Project
		_listIconMap.put("PMO", new Integer[]{R.drawable.icon_list_pmo, R.drawable.icon_list_item_pmo});
		_listIconMap.put("Project", new Integer[]{R.drawable.icon_list_project, R.drawable.icon_list_item_project});
		_listIconMap.put("ProjectModule", new Integer[]{R.drawable.icon_list_project, R.drawable.icon_list_item_project});
		_listIconMap.put("Approval", new Integer[]{R.drawable.icon_list_project, R.drawable.icon_list_item_project});
		_listIconMap.put("Proj", new Integer[]{R.drawable.icon_list_project, R.drawable.icon_list_item_project});
		_listIconMap.put("PrjCht", new Integer[]{R.drawable.icon_list_project_charter, R.drawable.icon_list_item_project_charter});

		//PunchIn
		_listIconMap.put("Activity", new Integer[]{R.drawable.icon_list_punch_in, R.drawable.icon_list_item_punch_in});
		_listIconMap.put("Act", new Integer[]{R.drawable.icon_list_punch_in, R.drawable.icon_list_item_punch_in});
		_listIconMap.put("SubActivity", new Integer[]{R.drawable.icon_list_punch_in, R.drawable.icon_list_item_punch_in});
		_listIconMap.put("PunchIn", new Integer[]{R.drawable.icon_list_punch_in, R.drawable.icon_list_item_punch_in});

		//Document
		_listIconMap.put("Document", new Integer[]{R.drawable.icon_list_library, R.drawable.icon_list_item_library});

		//Travel
		_listIconMap.put("TravelModule", new Integer[]{R.drawable.icon_list_businesstrip, R.drawable.icon_list_item_businesstrip});
		_listIconMap.put("Travel", new Integer[]{R.drawable.icon_list_businesstrip, R.drawable.icon_list_item_businesstrip});
	
		//Meeting
		_listIconMap.put("Meeting", new Integer[]{R.drawable.icon_list_meeting, R.drawable.icon_list_item_meeting});
		_listIconMap.put("Agenda", new Integer[]{R.drawable.icon_list_meeting, R.drawable.icon_list_item_meeting});
	
		//Hr
		_listIconMap.put("Leave", new Integer[]{R.drawable.icon_list_leave, R.drawable.icon_list_item_leave});
		_listIconMap.put("LeaveModule", new Integer[]{R.drawable.icon_list_leave, R.drawable.icon_list_item_leave});
		_listIconMap.put("Payroll", new Integer[]{R.drawable.icon_list_payroll, R.drawable.icon_list_item_payroll});

	
		//Expense Report
		_listIconMap.put("TVisa", new Integer[]{R.drawable.icon_list_tvisa,R.drawable.icon_list_item_tvisa});
		_listIconMap.put("Advance", new Integer[]{R.drawable.icon_list_advance,R.drawable.icon_list_item_advance});
		_listIconMap.put("ExpenseReport", new Integer[]{R.drawable.icon_list_expensereport,R.drawable.icon_list_item_expensereport});
		_listIconMap.put("AdvanceModule", new Integer[]{R.drawable.icon_list_advance,R.drawable.icon_list_item_advance});
		_listIconMap.put("ExpenseReportModule", new Integer[]{R.drawable.icon_list_expensereport,R.drawable.icon_list_item_expensereport});
	
		//CustomForm
		_listIconMap.put("CustomFormModule", new Integer[]{R.drawable.icon_list_customform,R.drawable.icon_list_item_customform});
		_listIconMap.put("SalesPerformance", new Integer[]{R.drawable.icon_list_salesperformance,R.drawable.icon_list_item_salesperformance});
		_listIconMap.put("CustomForm", new Integer[]{R.drawable.icon_list_customform,R.drawable.icon_list_item_customform});
	
		//bulletin
		_listIconMap.put("Announcement", new Integer[]{R.drawable.icon_list_bulletin,R.drawable.icon_list_item_bulletin});
		_listIconMap.put("Bulletin", new Integer[]{R.drawable.icon_list_bulletin,R.drawable.icon_list_item_bulletin});
		
		//sales week plan
		_listIconMap.put("SalesWeekPlanModule", new Integer[]{R.drawable.icon_list_sales_week_plan,R.drawable.icon_list_item_sales_week_plan});
		_listIconMap.put("SalesWeek", new Integer[]{R.drawable.icon_list_sales_week_plan,R.drawable.icon_list_item_sales_week_plan});
		_listIconMap.put("SalesWeekItem", new Integer[]{R.drawable.icon_list_sales_week_plan,R.drawable.icon_list_item_sales_week_plan});
		_listIconMap.put("BulletinOfCompany", new Integer[]{R.drawable.icon_list_bulletin,R.drawable.icon_list_item_bulletin});
		
		//sales_com_target
		_listIconMap.put("SalesComTargetModule", new Integer[]{R.drawable.icon_list_sales_com_target,R.drawable.icon_list_item_sales_com_target});
		
		//report
		_listIconMap.put("Report", new Integer[]{R.drawable.icon_list_report, R.drawable.icon_list_item_report});

		//others
		_listIconMap.put("Employee", new Integer[]{R.drawable.employee_icon, R.drawable.employee_icon});
		_listIconMap.put("Alert", new Integer[]{R.drawable.icon_list_alert, R.drawable.icon_list_item_alert});
		// Both slots hold the same drawable here, as for "Employee" above and "Coupons" below, so
		// the list and list-item getters return the same id for this key.
		_listIconMap.put("Complaint", new Integer[]{R.drawable.complaint, R.drawable.complaint});
		_listIconMap.put("Coupons", new Integer[]{R.drawable.coupon, R.drawable.coupon});

		_listIconMap.put("CourseManager", new Integer[]{R.drawable.icon_list_course, R.drawable.icon_list_item_course});
		_listIconMap.put("SalesDataReport", new Integer[]{R.drawable.icon_list_salesdatareport, R.drawable.icon_list_item_salesdatareport});
		_listIconMap.put("SalesClientReport", new Integer[]{R.drawable.icon_list_salesclientreport, R.drawable.icon_list_item_salesclientreport});
		_listIconMap.put("PerformanceModule", new Integer[]{R.drawable.icon_list_performancemodule, R.drawable.icon_list_item_performancemodule});
		_listIconMap.put("WarrantyPeriodAlertModule", new Integer[]{R.drawable.icon_list_warranty_period_alert, R.drawable.icon_list_item_warranty_period_alert});
		_listIconMap.put("WorkCalendar", new Integer[]{R.drawable.icon_list_calendar, R.drawable.icon_list_item_calendar});
		_listIconMap.put("Deliverable", new Integer[]{R.drawable.icon_list_deliverables, R.drawable.icon_list_item_deliverables});
		// "Act", and on the next line "Proj", were already put earlier with the same two ids.
		// HashMap keeps one entry per key, so these puts replace those entries with equal contents
		// and lookups are unchanged.
		_listIconMap.put("Act", new Integer[]{R.drawable.icon_list_punch_in, R.drawable.icon_list_item_punch_in});
		_listIconMap.put("Proj", new Integer[]{R.drawable.icon_list_project, R.drawable.icon_list_item_project});
		_listIconMap.put("Assignment", new Integer[]{R.drawable.icon_list_assignment, R.drawable.icon_list_item_assignment});
		_listIconMap.put("Action", new Integer[]{R.drawable.icon_list_action, R.drawable.icon_list_item_action});
		_listIconMap.put("ProjRequest", new Integer[]{R.drawable.icon_list_projrequest, R.drawable.icon_list_item_projrequest});
		_listIconMap.put("PortfolioModule", new Integer[]{R.drawable.icon_list_portfolio, R.drawable.icon_list_item_portfolio});
		_listIconMap.put("ResourcesAllocateModule",new Integer[]{R.drawable.icon_list_res_alc, R.drawable.icon_list_item_res_alc});
		_listIconMap.put("ResAlc",new Integer[]{R.drawable.icon_list_res_alc, R.drawable.icon_list_item_res_alc});
		_listIconMap.put("BillMater",new Integer[]{R.drawable.icon_list_billmater, R.drawable.icon_list_item_billmater});
		_listIconMap.put("PurPlanCom",new Integer[]{R.drawable.icon_list_purplancom, R.drawable.icon_list_item_purplancom});
	}
	
	/**
	 * Fills the grid map with one drawable per module name. Only names put here get a grid icon. A
	 * name present in the list map but not here, such as "Leave" as opposed to "LeaveModule",
	 * makes getGridIcon return 0.
	 */
	private void initGridIconMap(){
       //module at home
		_gridIconMap.put("Client", R.drawable.icon_grid_clients);
		_gridIconMap.put("External", R.drawable.icon_grid_contact);
		_gridIconMap.put("PurchasePlan", R.drawable.icon_grid_purchase_plan);
		_gridIconMap.put("PurchaseOrderModule", R.drawable.icon_grid_purchaseorder);
		_gridIconMap.put("PurPlanModule", R.drawable.icon_grid_purchaseplan);
		_gridIconMap.put("AssignmentModule", R.drawable.icon_grid_assignment);
		_gridIconMap.put("WorkCalendar", R.drawable.icon_grid_calendar);
		_gridIconMap.put("Deliverable", R.drawable.icon_grid_deliverable);
		_gridIconMap.put("Act", R.drawable.icon_grid_punch_in);
		_gridIconMap.put("Proj", R.drawable.icon_grid_project);
		_gridIconMap.put("Assignment", R.drawable.icon_grid_assignment);
		_gridIconMap.put("Action", R.drawable.icon_grid_action);
		_gridIconMap.put("DeliverableModule", R.drawable.icon_grid_deliverable);
		_gridIconMap.put("ProductReceivedModule", R.drawable.icon_grid_received);
		_gridIconMap.put("ProductMoveModule", R.drawable.icon_grid_move);
		_gridIconMap.put("Order", R.drawable.icon_grid_order);
		// The grid map uses the same "New PO" and "PO" keys as the list map, so either name gets
		// both a list pair and a grid icon.
		_gridIconMap.put("New PO", R.drawable.icon_grid_ponocomfirm);
		_gridIconMap.put("PO", R.drawable.icon_grid_pocomfirm);	
		_gridIconMap.put("Meeting", R.drawable.icon_grid_meeting);
		_gridIconMap.put("Report", R.drawable.icon_grid_report_list);

		
		_gridIconMap.put("StrategyModule", R.drawable.icon_grid_strategy);
		_gridIconMap.put("StandingOffer", R.drawable.icon_grid_standing_offer);
		_gridIconMap.put("TimeSheetModule", R.drawable.icon_grid_timesheet);
		_gridIconMap.put("PunchIn", R.drawable.icon_grid_punch_in);
        _gridIconMap.put("CourseManager", R.drawable.icon_grid_course);
		_gridIconMap.put("QuickPunchIn", R.drawable.icon_grid_quick_punchin);
		_gridIconMap.put("PMO", R.drawable.icon_grid_pmo);
		_gridIconMap.put("TravelModule", R.drawable.icon_grid_businesstrip);
		_gridIconMap.put("SupplierTenderModule", R.drawable.icon_grid_supplier_tender);
	    _gridIconMap.put("Document", R.drawable.icon_grid_document);
		_gridIconMap.put("InteractionModule", R.drawable.icon_grid_interaction);
		_gridIconMap.put("ProjectModule", R.drawable.icon_grid_project);
		_gridIconMap.put("LeaveModule", R.drawable.icon_grid_leave);
		_gridIconMap.put("CustomFormModule", R.drawable.icon_grid_customform);
		_gridIconMap.put("SalesPerformance", R.drawable.icon_grid_salesperformance);
		_gridIconMap.put("Payroll", R.drawable.icon_grid_payroll);
		// "ActionModule" and "Action" both resolve to icon_grid_action, just as "Assignment" and
		// "AssignmentModule" share icon_grid_assignment.
		_gridIconMap.put("ActionModule", R.drawable.icon_grid_action);
		_gridIconMap.put("ContractModule", R.drawable.icon_grid_contract);
		_gridIconMap.put("SalesWeekPlanModule", R.drawable.icon_grid_sales_week_plan);
		_gridIconMap.put("ExpenseReportModule", R.drawable.icon_grid_expensereport);
		_gridIconMap.put("AdvanceModule", R.drawable.icon_grid_advance);
		_gridIconMap.put("SalesComTargetModule", R.drawable.icon_grid_sales_com_target);
		_gridIconMap.put("SalesDataReport", R.drawable.icon_grid_salesdatareport);
		_gridIconMap.put("SalesClientReport", R.drawable.icon_grid_salesclientreport);
		_gridIconMap.put("PerformanceModule", R.drawable.icon_grid_performancemodule);	
		_gridIconMap.put("SalesShipmentModule", R.drawable.icon_grid_sales_shipment);
		_gridIconMap.put("StockCheckModule", R.drawable.icon_grid_stockcheck);
		_gridIconMap.put("WarrantyPeriodAlertModule", R.drawable.icon_grid_warranty_period_alert);
		_gridIconMap.put("SalesOrderModule", R.drawable.icon_grid_sales_order);
		_gridIconMap.put("PortfolioModule", R.drawable.icon_grid_portfolio);
		_gridIconMap.put("Alert", R.drawable.icon_grid_alert);
		_gridIconMap.put("ResourcesAllocateModule", R.drawable.icon_grid_res_alc);
	}
	
	/**
	 * Fills the map of icons for the extra fields of a selected object. Several keys can share one
	 * drawable.
	 */
	private void initSelectObjectOtherListIcoMap(){
		//select doc or workflow module, show icon and other info
		//no image, just put icon and  text
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_CODE, R.drawable.common_item_icon_serialnumber);
		// OTHER_NAME_CODE and OTHER_NAME_ACTIVITY_NUMBER both map to
		// common_item_icon_serialnumber, so those two fields show the same icon.
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_ACTIVITY_NUMBER, R.drawable.common_item_icon_serialnumber);
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_PROJECT_NAME, R.drawable.common_item_icon_project);
		//product inventory
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_ACTUALINVENTORY, R.drawable.common_item_icon_inventory_current);
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_MANUFACTURE_DATE, R.drawable.common_item_icon_time);
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_COST,R.drawable.common_item_icon_price);
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_QUOTE, R.drawable.common_item_icon_sales);

		//time sheet
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_TIMESHEET_JOBNAME, R.drawable.common_item_icon_job);
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_TIMESHEET_FROMDATE, R.drawable.common_item_icon_planstart);
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_TIMESHEET_TODATE, R.drawable.common_item_icon_planfinish);
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_TIMESHEET_MANDAY, R.drawable.common_item_icon_manday);
		_selectObjectOtherListIcoMap.put(Other.OTHER_NAME_TIMESHEET_STATUS, R.drawable.common_item_icon_status);
	}
	
	/**
	 * Lazily created shared instance. It stays null until the first getInstance call.
	 */
	private static IconHelper _instance = null;
	/**
	 * Creates the instance on the first call and returns that same object on every later call. The
	 * context passed on later calls therefore has no effect.
	 */
	public static IconHelper getInstance(Context context){
		if(_instance == null){
			_instance = new IconHelper(context);
		}
		return _instance;
	}
	
	
	/**
	 * Returns the drawable for an extra-field name. It returns 0 when StringUtil.isEmpty reports
	 * the name empty or when the name is not a key. For example, passing Other.OTHER_NAME_COST
	 * returns common_item_icon_price, while any unmapped string returns 0.
	 */
	public int getIconForSelectOtherMap(String otherName){
		int result = 0;
		if(StringUtil.isEmpty(otherName)){
			return result;
		}
		// Checking containsKey before get keeps intValue from running on a null for unknown names.
		// Every stored value is a non-null boxed id, so unboxing after the check cannot fail.
		if(this._selectObjectOtherListIcoMap.containsKey(otherName)){
			Integer obj = this._selectObjectOtherListIcoMap.get(otherName);
			result = obj.intValue();
		}
		return result;
	}
	
	/**
	 * get module list ico
	 * */
	public int getListIcon(String moduleName){
		// Asks the shared lookup for slot 0 of the module's pair, the list icon.
		return getIconByModuleName(moduleName, true);
	}
	
	/**
	 * Shared lookup behind both list getters. Empty names and names missing from the list map give
	 * 0. Otherwise isForList true picks slot 0, and false picks slot 1, falling back to slot 0
	 * when an entry holds only one id. Trace: "Leave" with false finds a two-element array and
	 * returns icon_list_item_leave; with true it returns icon_list_leave.
	 */
	private int getIconByModuleName(String moduleName, boolean isForList) {
		int result = 0;
		if(StringUtil.isEmpty(moduleName)){
			return result;
		}
		
		// get returns null for names not in the map, and the check below turns that into the 0
		// result.
		Integer[] ids = this._listIconMap.get(moduleName);
		
		//get list first icon id  
		if(ids!=null && ids.length > 0){
			if(isForList){
				// The list icon always comes from slot 0, whatever the array length.
				result = ids[0].intValue();
			}else{
				// On a one-element array, ids[1] would throw ArrayIndexOutOfBoundsException, so
				// this branch reuses the only id as the item icon.
				if(ids.length == 1)//incase defined one item 
				{
					result = ids[0].intValue();
				}else{
					//not list
					result = ids[1].intValue();
				}
				
			}
		}
		// Stays 0 when the name was empty or the entry was null or empty.
		return result;
	}
	
	/*
	 * get module list item ico
	 * */
	public int getListItemIcon(String moduleName){
		// Asks the shared lookup for slot 1 of the module's pair, the list-item icon, or slot 0
		// for a one-element entry.
		return getIconByModuleName(moduleName, false);
	}
	/**
	 * get grid ico
	 * */
	public int getGridIcon(String moduleName){
		// Reads only the grid map. A name mapped only for lists, such as "Employee", returns 0
		// here, and so does an empty name.
		int result = 0;
		if(StringUtil.isEmpty(moduleName)){
			return result;
		}
		// Checking containsKey first avoids unboxing a null from get for an unknown name.
		if(this._gridIconMap.containsKey(moduleName)){
			result = this._gridIconMap.get(moduleName).intValue();
		}
		return result;
	}	
}
