/*
 * Shared constants: preference file names and keys, intent and broadcast keys, module names and
 * types, page ids, result and display codes, field type and subtype strings, and tax owner and
 * attachment type strings, grouped under the headings in the code. It also holds process-wide
 * mutable state: non-final Strings, Typefaces and booleans, whose value is whatever code last
 * assigned. Apart from one static accessor, nothing here runs any logic. Other code reads these
 * members so that both sides of a preference, intent or string comparison use the same literal.
 * The static final Strings and ints are set from literals, so Java compiles their values into
 * every class that reads them, and each of those classes must be recompiled after a value changes.
 */
package com.sollazo.imanage.common;

import android.graphics.Typeface;

/**
 * Holds no instance state; every member is static, so the class is used by name and never needs to
 * be constructed.
 */
public class ImanageConstants {

	// manage server info
	public static final String SHARED_PREFERENCE_NAME = "8thManage";
	
	/**
	 * Preference keys are matched by exact string, so changing a value such as "port" leaves
	 * settings saved under the old key unreachable, and reads return the getter's default until
	 * the new key is written.
	 */
	public static final String SPF_KEY_STRING_8THMANAGE_PORT = "port";

	public static final String SPF_KEY_STRING_8THMANAGE_IP = "ip";

	public static final String SPF_KEY_STRING_ERRORLOG_PATH = "errorLogPath";

	/**
	 * The type named in each SPF_KEY_ constant must match the getter used: SharedPreferences
	 * throws ClassCastException when, for example, getInt reads a key that was stored with
	 * putBoolean.
	 */
	public static final String SPF_KEY_BOOLEAN_IS_HTTPS = "isHttps";

	public static final String SPF_KEY_BOOLEAN_RUN_SQL_FAIL = "runSqlFail";

	public static final String SHARED_PREFERENCE_NAME_LASTLOGINUSER = "lastLoginUser";

	public static final String SHARED_PREFERENCE_NAME_MODULENAMES = "moduleNames";

	/**
	 * The version entries hold ints, and a missing entry makes getInt return the default the
	 * caller passes, so that default should be a number no real version uses.
	 */
	public static final String SPF_KEY_INT_DATA_VERSION = "dataVer";

	public static final String SPF_KEY_INT_TESTDATA_VERSION = "testDataVer";

	public static final String SPF_KEY_INT_COMMON_VERSION = "commonVer";

	public static final String SPF_KEY_INT_CUSTOM_VERSION = "customVer";

	/**
	 * Not final, so any class may reassign it and every later reader sees the new value; unlike
	 * the final constants around it, it is not inlined at compile time.
	 */
	public static String EMPTY_OPTIONS = "";

	// intent parameter
	public static final String INTENT_KEY_PARAMS = "params";

	public static final String INTENT_KEY_REQUEST = "request";

	/**
	 * Sender and receiver must both use this constant or copy its literal character for character;
	 * a key differing by one letter finds no extra, and the getter returns null or its default.
	 */
	public static final String INTENT_KEY_FRAGMENT_CLASS = "fragmentCalss";

	public static final String INTENT_KEY_FRAGMENT_ARGUMENT_BUNDLE = "fragmentArgumentBundle";

	public static final String INTENT_KEY_VALUE = "value";

	public static final String INTENT_KEY_RECORD_ID = "recordId";

	public static final String INTENT_KEY_FIELD_ID = "fieldId";

	public static final String INTENT_KEY_REFOBJNAME = "refObjName";

	public static final String INTENT_KEY_HAS_SELECTED_OBJS = "hasSelectedObjs";

	public static final String INTENT_KEY_TITLE_NAME = "titleName";

	public static final String INTENT_KEY_RECORD = "record";

	public static final String KEY_ID = "id";

	public static final String KEY_NAME = "name";

	public static final String INTENT_ACTION_OFFLINEMODULE = "offLineModule";

	// broadcast
	public static final String BROADCAST_OFF_LINE_SERVICE = "offLineService";

	public static final String BROADCAST_COMMAND = "command";

	public static final String BROADCAST_RESULT = "result";

	public static final String BROADCAST_REQUEST_CLASS = "requestClass";

	public static final String COMFORM_MODULE = "comFormModule";

	// module id
	public static final int MODULE_ID_COMPANY = 1;

	/**
	 * Module ids are ints, separate from the MODULE_NAME_ strings; nothing here links
	 * MODULE_ID_COMPANY to a name, so code that needs both must keep the pairing itself.
	 */
	public static final int MODULE_ID_USER = 2;

	// MODULE NAME
	public static final String MODULE_NAME_PAYMENTTO = "PaymentTo";

	// 待確認內部採購計劃
	public static final String MODULE_NAME_TOCONFIRMPO = "New PO";

	// 確認內部採購計劃
	public static final String MODULE_NAME_COMFIRMPO = "PO";

	public static final String MODULE_NAME_COMPLAIN = "Complaint";

	public static final String MODULE_NAME_SALES_COM_TARGET_MODULE = "SalesComTargetModule";

	public static final String MODULE_NAME_PUR_ORDER_EXCEPT_SUS = "PurchaseOrderExceptSUS";

	/**
	 * Differs from MODULE_NAME_CONTACT ("Contact") only by a trailing s; String.equals treats them
	 * as different modules.
	 */
	public static final String MODULE_NAME_CONTACTS = "Contacts";

	public final static String MODULE_NAME_RESPONSETOTENDER = "ResponseToTender";

	public static final String MODULE_NAME_STANDINGOFFER = "StandingOffer";

	public static final String MODULE_NAME_SALESPERFORMANCE_MODULE = "SalesPerformance";

	public static final String MODULE_NAME_PERFORMANCEMODULE = "PerformanceModule";

	public static final String MODULE_NAME_PROJECT = "Project";

	public static final String MODULE_NAME_ASSIGNMENT_MODULE = "AssignmentModule";

	public static final String MODULE_NAME_EXTERNAL_USER = "External";

	public static final String MODULE_NAME_INTERACTION_MODULE = "InteractionModule";

	public static final String MODULE_NAME_SUPPLIER_OPPORTUNITY = "SupStrategy";

	public static final String MODULE_NAME_CLIENT = "Client";

	public static final String MODULE_NAME_LEAVE_MODULE = "LeaveModule";

	public static final String MODULE_NAME_ADVANCEMODULE = "AdvanceModule";

	public static final String MODULE_NAME_CONTACT = "Contact";

	public static final String MODULE_NAME_REPORT = "Report";

	public static final String MODULE_NAME_ARCHIVE = "Archives";

	public static final String MODULE_NAME_SALESDATAREPORT = "SalesDataReport";

	public static final String MODULE_NAME_SALESCLIENTREPORT = "SalesClientReport";

	public static final String MODULE_NAME_TIMESHEET = "TimeSheetModule";

	public static final String MODULE_NAME_CLNCLAIMALLOC_MODULE = "ClnClaimAllocModule";

	public static final String MODULE_NAME_RESPONSIBLE_GROUPS = "ResponsibleGroups";

	public static final String MODULE_NAME_WORK_CATEGORY = "WorkCategory";

	// VIEW_GROUP_TYPE
	public static final int VIEW_GROUP_TYPE_NORMAL = 1;

	/**
	 * View group types, currency units, module ids and result codes all start at 1, so an int on
	 * its own does not say which group it came from.
	 */
	public static final int VIEW_GROUP_TYPE_VALUE_UNIT = 2;

	// currency unit type
	public static final int TYPE_CURRENCY_UNIT_ONE = 1;

	/**
	 * Each currency unit value is the magnitude itself, so dividing an amount by it gives the
	 * scaled figure: 25,000,000 / TYPE_CURRENCY_UNIT_TEN_THOUSAND is 2,500.
	 */
	public static final int TYPE_CURRENCY_UNIT_THOUSAND = 1000;

	public static final int TYPE_CURRENCY_UNIT_TEN_THOUSAND = 10000;

	/**
	 * The largest unit, 100,000,000, still fits in an int, whose maximum is 2,147,483,647; it is
	 * declared before MILLION, so these lines are not in ascending order.
	 */
	public static final int TYPE_CURRENCY_UNIT_HUNDRED_MILLION = 100000000;

	public static final int TYPE_CURRENCY_UNIT_MILLION = 1000000;

	// 模块名称列表

	public static final String MODULE_NAME_PROJECT_APPROVAL = "Approval";

	public static final String MODULE_NAME_SUPPLIER_CONTRACT = "SupDeal";

	public static final String MODULE_NAME_EXPENSEREQUEST = "TVisa";

	public static final String MODULE_NAME_BILL_MATERIAL = "BillMater";

	public static final String MODULE_NAME_PROJREQUEST = "ProjRequest";

	public static final String MODULE_NAME_PROJECTANNOUNCEMENT = "Bulletin";

	public static final String MODULE_NAME_ACTIVITY = "Activity";

	public static final String MODULE_NAME_EXPENSEREPORT = "ExpenseReport";

	public static final String MODULE_NAME_ORDER = "Order";

	/**
	 * Same string as MODULE_NAME_AGENDA, so the two constants are equal and cannot both be case
	 * labels in one switch on a String, which Java rejects as a duplicate label.
	 */
	public final static String MODULE_NAME_BUSINESSTRIP = "Agenda";

	public final static String MODULE_NAME_BUSINESSTRIPNEW = "TravelModule";

	public final static String MODULE_NAME_ANNOUNCEMENT = "Announcement";

	public static final String MODULE_NAME_AFFICHE = "Affiche";

	public static final String MODULE_NAME_COMPANYANNOUNCEMENT = "BulletinOfCompany";

	public static final String MODULE_NAME_EXPENSEADVANCE = "Advance";

	public static final String MODULE_NAME_DOCUMENT = "Document";

	public static final String MODULE_NAME_PENDING = "Case";

	public static final String MODULE_NAME_MEETING = "Meeting";

	public static final String MODULE_NAME_REALITY_CHECK = "RealityCheck";

	public static final String MODULE_NAME_TENDER = "Tender";

	public static final String MODULE_NAME_BBS = "Bbs";

	/**
	 * ExpenseReportModule and MODULE_NAME_EXPENSEREPORT ("ExpenseReport") are distinct strings;
	 * the same holds for the other X and XModule pairs, such as Strategy and StrategyModule.
	 */
	public static final String MODULE_NAME_EXPENSEREPORTMODULE = "ExpenseReportModule";

	public static final String MODULE_NAME_INVOICE = "Invoice";

	public static final String MODULE_NAME_PMO = "PMO";

	public static final String MODULE_NAME_LEAVE = "Leave";

	public static final String MODULE_NAME_CALENDAR = "WorkCalendar";

	public static final String MODULE_NAME_SUPPLIER_TENDER = "SupplierTenderModule";

	public static final String MODULE_NAME_STRATEGY = "Strategy";

	public static final String MODULE_NAME_STRATEGY_MODULE = "StrategyModule";

	public static final String MODULE_NAME_ALERT = "Alert";

	public static final String MODULE_NAME_PURCHASE_ORDER_MODULE = "PurchaseOrderModule";

	public static final String MODULE_NAME_SALES_ORDER_MODULE = "SalesOrderModule";

	public static final String MODULE_NAME_DELIVERABLE_MODULE = "DeliverableModule";

	public static final String MODULE_NAME_ACTION_MODULE = "ActionModule";

	public static final String MODULE_NAME_CUSTOMFORM = "CustomForm";

	public static final String MODULE_NAME_CUSTOMFORM_MODULE = "CustomFormModule";

	/**
	 * Equal to MODULE_TYPE_DELIVERABLE, so the string "Deliverable" alone cannot tell a module
	 * name from a module type.
	 */
	public static final String MODULE_NAME_DELIVERABLE = "Deliverable";

	public static final String MODULE_NAME_PROJECT_CHARTER = "PrjCht";

	/**
	 * "PurPlan" sits under the PURCHASE_PLAN name, while MODULE_NAME_PURPLAN holds "PurchasePlan";
	 * choose the constant by the value needed, not by the shape of its name.
	 */
	public static final String MODULE_NAME_PURCHASE_PLAN = "PurPlan";

	public static final String MODULE_NAME_PURCHASE_PLAN_MODULE = "PurPlanModule";

	public static final String MODULE_NAME_CONTRACT_MODULE = "ContractModule";

	public static final String MODULE_NAME_COURSE_MANAGER = "CourseManager";

	public static final String MODULE_NAME_PROJECT_MODULE = "ProjectModule";

	public static final String MODULE_NAME_PRODUCTMOVE_MODULE = "ProductMoveModule";

	public static final String MODULE_NAME_RECEIVED_MODULE = "ProductReceivedModule";

	public static final String MODULE_NAME_SALES_SHIPMENT_MODULE = "SalesShipmentModule";

	public static final String MODULE_NAME_STOCK_CHECK_MODULE = "StockCheckModule";

	public static final String MODULE_NAME_QUICK_PUNCHIN = "QuickPunchIn";

	public static final String MODULE_NAME_RESOURCES_ALLOCATE_MODULE = "ResourcesAllocateModule";

	public static final String MODULE_NAME_PORTFOLIO_MODULE = "PortfolioModule";

	public static final String MODULE_NAME_SALES_SHIPMENT = "SalesShipment";

	public static final String MODULE_NAME_ATTENTION = "Attention";

	public static final String MODULE_NAME_PUNCHIN = "PunchIn";

	public static final String MODULE_NAME_AUTOLOCATIONPUNCHIN = "AutoLocationPunchIn";

	public static final String MODULE_NAME_AGENDA = "Agenda";

	public static final String MODULE_NAME_PAYROLL = "Payroll";

	public final static String MODULE_NAME_COUPONS = "Coupons";

	public static final String MODULE_NAME_PURORDER = "PurOrder";

	public static final String MODULE_NAME_RECEIVED = "ProductReceived";

	public static final String MODULE_NAME_PRORCVINV = "ProRcvInv";

	public static final String MODULE_NAME_PURPLAN = "PurchasePlan";

	public static final String MODULE_NAME_SALES_REPS = "SalesReps";

	public static final String MODULE_NAME_PRODUCT = "Product";

	public static final String MODULE_NAME_GROUP = "Group";

	public static final String MODULE_NAME_WARRANTYPERIODALERTMODULE = "WarrantyPeriodAlertModule";

	public static final String MODULE_NAME_STOCK_CHECK = "StockCheck";

	public static final String MODULE_NAME_SALES_WEEK_PLAN = "SalesWeek";

	public static final String MODULE_NAME_SALES_WEEK_PLAN_MODULE = "SalesWeekPlanModule";

	public static final String MODULE_NAME_RES_ALC = "ResAlc";

	public static final String MODULE_NAME_PRORECFROMINV = "ProRecFromInv";

	public static final String MODULE_NAME_PRODUCTMOVE = "ProductMove";

	public static final String MODULE_NAME_EMPLOYEE = "Employee";

	public static final String MODULE_NAME_INVOICE_FROM_SUPPLIER = "InvoiceFrom";

	// 合同收入
	public static final String MODULE_NAME_CONTRACT = "Contract";

	/**
	 * Module types are short codes kept apart from module names; MODULE_TYPE_PRO is "Proj", not
	 * the "Project" of MODULE_NAME_PROJECT.
	 */
	public static final String MODULE_TYPE_PRO = "Proj";

	public static final String MODULE_TYPE_DELIVERABLE = "Deliverable";

	/**
	 * MODULE_TYPE_ACT ("Act") and this constant ("Action") differ, while ACTION near the end of
	 * the class holds the same "Action" string as this one.
	 */
	public static final String MODULE_TYPE_ACTION = "Action";

	public static final String MODULE_TYPE_ACT = "Act";

	public static final String MODULE_TYPE_ASSIGNMENT = "Assignment";

	// pageid
	public static final int PAGEID_COMPANY = -6;

	/**
	 * Page ids mix negative and positive ints in no single order, and a few share a magnitude with
	 * opposite signs, so they work only as exact keys and never as ranges.
	 */
	public static final int PAGEID_STOCK_CHECK_INFO = -280;

	public static final int PAGEID_STOCK_CHECK_ITEM_INFO = -281;

	public static final int PAGEID_EXTERNALUSER = -20;

	public static final int PAGEID_CLIENT_CONTRACT = -17;

	public static final int PAGEID_CLIENT_OPPORTUNITY = 1020;

	public static final int PAGEID_CLIENT_CONTRACT_REVENUE_INFO = -191;

	public static final int PAGEID_SUPPLIER_CONTRACT = 1015;

	public static final int PAGEID_SUPPLIER_CONTRACT_REVENUEITEM = 2002;

	public static final int PAGEID_SUPPLIER_CONTRACT_COSTITEM = 2001;

	public static final int PAGEID_ORDER = -9;

	public static final int PAGEID_ORDER_PRODUCT = -51;

	public static final int PAGEID_REVENUE_PRODUCT = -30;

	public static final int PAGEID_INTERACTION = -101;

	public final static int PAGEID_BUSINESSTRIP = 1018;

	/**
	 * The negation of PAGEID_BUSINESSTRIP (1018); comparing absolute values would make these two
	 * pages collide.
	 */
	public final static int PAGEID_BUSINESSTRIPNEWINFO = -1018;

	public final static int PAGEID_EXPENSE = -125;

	public final static int PAGEID_ADVANCE = -126;

	public final static int PAGEID_ANNOUNCEMENT = 1010;

	public final static int PAGEID_CUSTOMFORM = -130;

	public final static int PAGEID_NEW_PROJECT = -140;

	public final static int PAGEID_ACTIVITY = -145;

	public final static int PAGEID_COMMENTFORM = -146;

	public static final int PAGEID_PROJECT_APPROVAL = 1014;

	public static final int PAGEID_INVOICE_APPROVAL = 1004;

	public final static int PAGEID_MEETING = 1023;

	public final static int PAGEID_MEETING_DETAIL = 2011;

	public final static int PAGEID_EXPENSEREQUEST_APPROVAL = 1002;

	public final static int PAGEID_RESPONSETOTENDER = 1007;

	public final static int PAGEID_PURCHASEORDER = 1008;

	public final static int PAGEID_STRATEGY = -180;

	public final static int PAGEID_STRATEGY_REVENUE = -181;

	public final static int PAGEID_ASSIGNMENT = 2009;

	public static final int PAGEID_BILL_MATERIAL = -400;

	public static final int PAGEID_INVOICE_FROM_SUPPLIER = 1021;

	public static final int PAGEID_LIBRARY = 1027;

	public static final int PAGEID_LIBRARY_CATELOG = 1028;

	public static final int PAGEID_LIBRARY_DOCUMENT = 1029;

	public static final int PAGEID_PMO = 1026;

	public static final int PAGEID_LEAVE = -120;

	public static final int PAGEID_LEAVE_ADJUST = -121;

	public static final int PAGEID_TENDER_APPROVAL = 1022;

	public static final int PAGEID_PAYMENTTO = 1001;

	public static final int PAGEID_PUR_ORDER_PRODUCT_EXCEPT_SUS = 2005;
	/**
	 * Its neighbour above is 2005 and this is 1024; adjacent page ids are unrelated, and no page
	 * id here is derived from another.
	 */
	public static final int PAGEID_PUR_ORDER_EXCEPT_SUS = 1024;

	public static final int PAGEID_SUPPLIER_OPPORTUNITY = 1017;

	public static final int PAGEID_COMPANY_CLAIM_ALLOCATION = -170;

	public static final int PAGEID_SUPPLIER_TENDER = 2012;

	public static final int PAGEID_PRODUCT_APPROVAL = 1019;

	public static final int PAGEID_DELIVERABLE = -210;

	public static final int PAGEID_SALES_WEEK_PLAN = -185;

	public static final int PAGEID_SALES_WEEK_PLAN_ITEM = -186;

	public static final int PAGEID_PROJREQUEST = -230;

	public static final int PAGEID_PO_INFO = -220;

	public static final int PAGEID_PO_ITEM_INFO = -221;

	public static final int PAGEID_PO_INFO_NEW = -223;

	public static final int PAGEID_SALES_ORDER_INFO = -290;

	public static final int PAGEID_PURCHSEPLAN_INFO = -240;

	public static final int PAGEID_RESOURCES_ALLOCATE_INFO = -370;

	public static final int PAGEID_RESOURCES_ALLOCATE_ADJUSTMENT = -371;

	public static final int PAGEID_INVENTORY_TRANSFER_INFO = -260;

	public static final int PAGEID_INVENTORY_TRANSFER_PRODUCT_INFO = -261;

	public static final int PAGEID_INVENTORY_TRANSFER_DECREMENT_INFO = -265;

	public static final int PAGEID_INVENTORY_TRANSFER_DECREMENT_PRODUCT_INFO = -266;

	public static final int PAGEID_INVENTORY_TRANSFER_INCREMENT_INFO = -270;

	public static final int PAGEID_INVENTORY_TRANSFER_INCREMENT_DETAIL_INFO = -271;

	public static final int PAGEID_RECEIVED_INFO = -250;

	public static final int PAGEID_RECEIVED_DETAIL_INFO = -255;

	// Record get interface
	public final static int RESULT_OK = 1, RESULT_FAIL = 2, RESULT_SUCCESS_DOWNLOAD_ONE_PAGE = 3;

	// activity fragment
	// select model_date：没有底部，没有顶部；hand：手机，底部按钮；no_hand：平板，顶部按钮；bottom：平板，底部按钮
	public final static int MODEL_DATA = 0, MODEL_HAND = 1, MODEL_BOTTOM = 2, MODEL_NOMAL = 3;

	// model
	public final static int MODEL_VIEW_NO_HANDBOTTOM = 0, MODEL_VIEW_HAND = 1,
			MODEL_VIEW_NO_HAND = 2, MODEL_VIEW_HANDBOTTOM = 3;

	// field type
	public static final String FIELD_TYPE_DATETIME = "TIMESTAMP";

	public static final String FIELD_TYPE_DATE = "DATE";

	public static final String FIELD_TYPE_QUANTITY = "QUANTITY";

	public static final String FIELD_TYPE_MONEY = "MONEY";

	/**
	 * FIELD_TYPE_TIME holds "DATETIME", while FIELD_TYPE_DATETIME holds "TIMESTAMP"; the names do
	 * not follow the literals, so match field types by the constant whose value is wanted.
	 */
	public static final String FIELD_TYPE_TIME = "DATETIME";

	public static final String FIELD_TYPE_TEXT = "TEXT";

	public static final String FIELD_TYPE_NUMBER = "NUMBER";

	public static final String FIELD_TYPE_LIST = "LIST";

	public static final String FIELD_TYPE_ADDRESS = "ADDRESS";

	public static final String FIELD_TYPE_LOCATION = "LOCATION";

	public static final String FIELD_TYPE_FORM = "FORM";

	public static final String FIELD_TYPE_BOOLEAN = "BOOLEAN";

	public static final String FIELD_TYPE_PHONE = "PHONE";

	public static final String FIELD_TYPE_REFERENCE = "REFREENCE";

	public static final String FIELD_TYPE_TEXTAREA = "TEXTAREA";

	public static final String FIELD_TYPE_CURRENCY = "CURRENCY";

	public static final String FIELD_TYPE_FLOAT_PLUS = "FLOAT_PLUS";

	public static final String FIELD_TYPE_REMARK = "REMARK";

	public static final String FIELD_TYPE_SCAN = "SCAN";

	/**
	 * The range types are spelled DATERANGE and DATETIMERANGE, not with the AREA wording of the
	 * constant names.
	 */
	public static final String FIELD_TYPE_DATE_AREA = "DATERANGE";

	public static final String FIELD_TYPE_TIME_AREA = "DATETIMERANGE";

	public static final String FIELD_TYPE_CHECKBOX = "CHECKBOX";

	public static final String FIELD_TYPE_CHECKSWITCH = "CHECKSWITCH";

	public static final String FIELD_TYPE_DYNAMICFLOAT = "DYNAMICFLOAT";

	public static final String FIELD_TYPE_MUTILIST = "MUTILIST";

	// field subtype
	public static final String FIELD_SUBTYPE_COMPANY = "Company";

	public static final String FIELD_SUBTYPE_USER = "User";

	public static final String FIELD_SUBTYPE_USERPARTY = "UserParty";

	public static final String FIELD_SUBTYPE_USERPARTYCOMPANY = "UserPartyCompany";

	public static final String FIELD_SUBTYPE_PARTY = "Party";

	public static final String FIELD_SUBTYPE_INTERNALUSER = "InternalUser";

	public static final String FIELD_SUBTYPE_EXTERNALUSER = "ExternalUser";

	/**
	 * The value is "Territory", although the constant is named AREA.
	 */
	public static final String FIELD_SUBTYPE_AREA = "Territory";

	public static final String FIELD_SUBTYPE_INDUSTRY = "Industry";

	// display mode
	public static final String DISPLAY_MODE_SHOW = "1";

	/**
	 * Display modes are the Strings "1" to "3", not ints, so they compare with equals against
	 * string data; an int or Integer 2 never matches.
	 */
	public static final String DISPLAY_MODE_SHOWINMORE = "2";

	public static final String DISPLAY_MODE_SHOWINMOREWITHVALUE = "3";

	// TAX subtype
	public static final String TAX_OWNERTYPE_PURORDITEM = "PurOrdItem";

	public static final String TAX_OWNERTYPE_PURCHASEORDER = "PurchaseOrder";

	/**
	 * Tax owner types use "Deal" and "DealRevenue" for contracts and revenue items, distinct from
	 * the module name "Contract", so a module name cannot be passed where an owner type is
	 * compared.
	 */
	public static final String TAX_OWNERTYPE_CONTRACT = "Deal";

	public static final String TAX_OWNERTYPE_REVENUEITEM = "DealRevenue";

	public static final String OFFLINE_MODULE_ATTACHMENT_FILE_UPLOAD = "OfflineModuleAttachmentFileUpLoad";

	public static final String OFFLINE_MODULE_DELIVERABLE_FILE_AUDIT_TRAIL = "OfflineModuleDeliverableFileAuditTrail";

	/**
	 * The attachment type strings differ only in short suffixes such as Accept, Review and Basic,
	 * so a hand-typed copy with one wrong letter silently matches no type.
	 */
	public static final String ATTACHMENT_TYPE_DELIVERABLE_ACCEPTANCE = "ItemVFileAccept";

	public static final String ATTACHMENT_TYPE_DELIVERABLE_APPROVAL = "ItemVFileReview";

	public static final String ATTACHMENT_TYPE_DELIVERABLE_INFO = "ItemVFileBasic";

	public static final String ATTACHMENT_TYPE_DELIVERABLE_AUDIT_TRAIL = "ItemDeAuditTrail";

	public static final String ACTION = "Action";

	/**
	 * The Typeface fields are static and not final, so they are null until some code assigns them,
	 * and reading one before that yields null.
	 */
	public static Typeface robotoRegular;

	public static Typeface robotoItalic;

	public static Typeface robotoBold;

	public static Typeface robotoCondensed;

	public static Typeface robotoBoldCondensed;

	public static Typeface robotoBlack;

	public static Typeface robotoThin;

	public static Typeface robotoThinItalic;

	public static Typeface robotoLight;

	public static Typeface robotoLightItalic;

	public static Typeface robotoMedium;

	public static Typeface robotoMediumItalic;

	public static Typeface robotoBoldItalic;

	public static Typeface robotoBoldCondensedItalic;

	public static Typeface robotoBlackItalic;

	public static Typeface robotoCondensedItalic;

	// Demo module config
	public static boolean _enableDeliverableAuditTrailBlockChain;

	/**
	 * Both flags are static booleans that default to false until assigned, and every reader in the
	 * process shares the same value.
	 */
	public static boolean _enableDeliverableAuditTrailFileBlockChain;

	// DEMO module

	public static boolean _isShowDemoModule;

	public static String getShowDemoModule() {
		String demoViewVisibility = "";
		if (ImanageConstants._isShowDemoModule) {
			demoViewVisibility = "";
		}
		return demoViewVisibility;
	}

	// For Server Language
	public static String SERVER_LANGUAGE_CN = "CN";
	/**
	 * The server language codes are non-final, so they can be reassigned at run time and are read
	 * afresh on each access rather than inlined at compile time.
	 */
	public static String SERVER_LANGUAGE_EN = "EN";
	public static String SERVER_LANGUAGE_TW = "TW";

	// For saving the layout last update in preference
	public static final String SHARED_PREFERENCE_LAYOUT_LAST_UPDATE_TS = "LayoutLastUpdateTS";
}
