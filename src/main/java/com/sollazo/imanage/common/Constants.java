/*
 * Gathers string and integer constants shared across the app: request and cookie keys, URL pieces,
 * object and group type codes, approval operation and button keys, separators, table names and
 * response-type codes. Interface fields are implicitly public, static and final, so classes can
 * refer to them by name or by implementing the interface. Several names share one value, so code
 * that compares against the value cannot tell those names apart.
 */
package com.sollazo.imanage.common;

public interface Constants {

	 String PLAT_FORM_ANDROID="Android";  
	 
	 String PLAT_FORM_NAME="PlatFormName"; 
	 
	 String STATUS_RECEIVER = "com.imanage.extra.STATUS_RECEIVER";
	    
	 String KEY_DB_NAME = "db_8th";
	 
	 String KEY_START_DATE = "StartDate";
	 
	 String KEY_END_DATE = "EndDate";
	 
	 String KEY_IS_TODAY_OR_WEEK = "isTodayOrWeek";
	 
	 String KEY_TODAY = "Today";
	 
	 /**
	  * HOME_DIR is the base for URL_PATH and URL_PREX below, which become "/8thManage005" and
	  * "8thManage005/".
	  */
	 String HOME_DIR = "8thManage005";
	 
	 String URL_PATH = "/" + HOME_DIR;
	 
	 String URL_PROTOCOL = "http://";
	 
	 String URL_PROTOCOL_SSL = "https://";
	 
	 /**
	  * The same directory name with the separator after it instead of before it.
	  */
	 String URL_PREX = HOME_DIR + "/";
	 
	 String URL_SEPARATOR = "/";
	 
	 String DIR_DELIVERABLE = "deliverable";
	 
	 String PARAMETOR_CHARECTER = "?";
	
	 String AUTO_RELOGIN = "autoReLogin";
	 
	 
	 
	 /**
	  * These are cookie names, not cookie values.
	  */
	 String COOKIE_JESSIONID = "JSESSIONID";
	 
	 String COOKIE_CLIENT_ID = "client_id";
	 
	 String COOKIE_CLIENT_SECRET = "client_secret";
	 
	 
	 /**
	  * Separator variants: ":" between a field and its value, ": " with a trailing space, and ";"
	  * between rows.
	  */
	 String SPLITTER_FIELD_VALUE = ":";
	 
	 String SPLITTER_FIELD_VALUE_SPACE = ": ";
	 
	 String SPLITTER_ROW = ";";
	 
	 String ADD = "add";
	 
	 String UPDATE = "update";
	 
	 String DEL = "delete";
	 
	 String IS_FROM_MOBILE_CLIENT = "isFromMobileClient";
	 
	 /**
	  * The first form starts a query string with "?", and the second appends to a query that
	  * already has parameters with "&".
	  */
	 String IS_FROM_MOBILE_CLIENT_1 = "?isFromMobileClient=true";
	 
	 String IS_FROM_MOBILE_CLIENT_2 = "&isFromMobileClient=true";
	 
	 String REQ_ID = "reqId";
	 
	 String DATE_TYPE_H = "h";
	
	 String DATE_TYPE_M = "m";
	
	 String DATE_TYPE_D = "d";
	 
	 String GOUP_TYPE_CUSTOMFORM_TYPE = "CustFormType";
	 
	 /**
	  * GROUP_TYPE_BUSINESSTRIP, OBJ_TYPE_BUSINESSTRIPNEW and OBJ_TYPE_AGENDA all hold "Agenda",
	  * and GROUP_TYPE_INTER_LEAVE matches OBJ_TYPE_LEAVE.
	  */
	 String GROUP_TYPE_BUSINESSTRIP = "Agenda";
	 
	 String GROUP_TYPE_INTER_LEAVE = "Leave";
	 
	 String GROUP_TYPE_CLIENT = "Client";
	 
	 String GROUP_TYPE_GENERAL = "General";
	 
	 String FILE_TYPE_FILE = "File";
	 
	 String FILE_TYPE_DIR = "Dir";
	 
	 String DOCUMENT_TYPE_DOCUMENT = "Document";
	 
	 String DOCUMENT_TYPE_KNOWLEDGE_CLASSIFICATION = "KnowledgeClassification";
	 
	 String DOCUMENT_TYPE_CLOSE_LIBRARY = "ClosedLibrary";
	 
	 String DOCUMENT_TYPE_LIBRARY = "Library";
	 
	 String DOCUMENT_TYPE_FULL = "FRetrieval";
	 
	 /**
	  * The OPERATION_* strings differ from the APPROVER_STEP_OP_* strings below ("Approved" versus
	  * "Approve", "CancelAppd" versus "Revert"), so the two sets are not interchangeable.
	  */
	 String OPERATION_APPROVED = "Approved";
	 
	 String OPERATION_REJECTED = "Rejected";
	 
	 String OPERATION_REVERT = "CancelAppd";
	 
	 String APPROVER_STEP_OP_APPROVE = "Approve";
	 
	 String APPROVER_STEP_OP_REJECT = "Reject";
	 
	 String APPROVER_STEP_OP_REVERT = "Revert";
	 
	 String APPROVER_STEP_OP_FORWARD = "Forward";
	 
	 String APPROVER_READ_ONLY_REASON = "readOnlyReason";
	 
	 String APPROVER_READ_ONLY_FORWARD = "readOnlyForward";
	 
	 /**
	  * These hold the same strings as OPERATION_APPROVED and OPERATION_REJECTED.
	  */
	 String BUTTON_KEY_APPROVED = "Approved";
	 
	 String BUTTON_KEY_REJECTED = "Rejected";
	 
	 String PRE_SYN_STATUS_SUCCESS = "success";
	 
	 String PRE_SYN_STATUS_FAIL = "fail";
	 
	 String OPERATOR_BRACKET_LEFT = "(";
	 
	 String OPERATOR_BRACKET_RIGTH = ")";
	 
	 String OPERATOR_EQUALS = "=";
	 
	 String OPERATOR_COMMA = ",";
	 
	 String OPERATOR_LINE = "-";
	 
	 String OPERATOR_SPACE = " ";
	 
	 String TBL_NAME_DETAILS = "details";
	 
	 String TBL_NAME_ASSIGN_PATH = "assign_path";
	 
	 String TBL_NAME_ASSIGN_PATH_ITEM = "assign_path_item";
	 
	 String TBL_NAME_PRODUCT = "product";
	 
	 String KEY_ASSIGNMENT_PATH_ID = "assignmentPathId";
	 
	 String OBJ_TYPE_BILL_MATER = "BillMater";
	 
	 String OBJ_TYPE_BUSINESSTRIPNEW = "Agenda";
	 
	 String OBJ_GROUPTYPE = "General";
	 
	 String OBJ_TYPE_APPROVE_BUSINESSTRIPNEW = "AgendaTravel";
	 
	 String OBJ_TYPE_TRAVEL = "Travel";
	 
	 String OBJ_TYPE_DEL = "Del";
	 
	 String OBJ_TYPE_DEL_SUB_ACT = "DelOfSubAct";
	 
	 String OBJ_TYPE_RESPTENDER = "RespTender";
	 
	 String OBJ_TYPE_PROJ = "Proj";
	 
	 String OBJ_TYPE_TIMESHEET = "TimeSheet";
	 
	 String OBJ_TYPE_CONTRACT = "Contract";
	 
	 String OBJ_TYPE_CONTRACT_TYPE = "ContractType";
	 
	 String OBJ_TYPE_CUSTOMFORM = "CustomForm";
	 
	 String OBJ_TYPE_PURCHASEORDER_SHORT = "PurOrder";
	 
	 String OBJ_TYPE_WORKCATEGORY = "WorkCategory";
	 
	 String OBJ_TYPE_ACT = "Act";
	 
	 String OBJ_TYPE_SUBACTIVITY = "SubActivity";
	 
	 String OBJ_TYPE_STRATEGY = "Strategy";
	 
	 String OBJ_TYPE_RECINV = "RecInv";
	 
	 String OBJ_TYPE_EXPENSE = "Expense";
	 
	 /**
	  * The deliverable type's code is "CheckApp", not a form of the constant's name.
	  */
	 String OBJ_TYPE_DELIVERABLE = "CheckApp";
	 
	 String OBJ_TYPE_LEAVE = "Leave";
	 
	 String OBJ_TYPE_PRORCVINV = "ProRcvInv";
	 
	 String OBJ_TYPE_JOB = "Job";
	 
	 String OBJ_TYPE_PURCHASEPLAN = "PurPlan";
	 
	 /**
	  * Same value as OBJ_TYPE_JOB; likewise OBJ_TYPE_RESP_TENDER below repeats the value of
	  * OBJ_TYPE_RESPTENDER.
	  */
	 String OBJ_TYPE_ACTIVITY_APPROVAL = "Job";
	 
	 String OBJ_TYPE_ORDER = "Order";
	 
	 String OBJ_TYPE_QUOTATION = "Quotation";
	 
	 String OBJ_TYPE_AGENDA = "Agenda";
	 
	 String OBJ_TYPE_JOBCR = "JobCr";
	
	 String OBJ_TYPE_DEALQUO = "DealQuo";
	 
	 String OBJ_TYPE_PRODUCTMOVE = "ProductMove";
	 
	 String OBJ_TYPE_PRODUCTRECEIVED = "ProductReceived";
	 
	 String OBJ_TYPE_PRODUCTINVENTORY = "ProductInventory";
	 
	 String OBJ_TYPE_APPROVAL_TIMESHEET = "TSSubmit";
	 
	 String OBJ_TYPE_DEAL = "Deal";
	 
	 String OBJ_TYPE_CLNCLAIMALLOC = "FieldAppr";
	 
	 String OBJ_TYPE_PURPLANCOM = "PurPlanCom";
	 
	 String OBJ_TYPE_BULLETIN = "Bulletin";
	 
	 String OBJ_TYPE_BULLETINOFCOMPANY = "BulletinOfCompany";
	 
	 String OBJ_TYPE_CAMPAIGN = "Campaign";
	 
	 String OBJ_TYPE_OTHERS = "Others";
	 
	 String OBJ_TYPE_RESALC = "ResAlc";
	 
	 String OBJ_TYPE_RESP_TENDER = "RespTender";
	 
	 String ERROE = "Error";
	 
	 String BUTTON_KEY_SUBMIT = "Submit";
	 
	 String BUTTON_KEY_WITHDRAW = "Withdraw";
	 
	 String BUTTON_KEY_REVOKE = "Revoke";
	 
	 String BUTTON_KEY_ADJUST = "Adjust";
	 
	 String BUTTON_KEY_COMMENT = "Comment";
	 
	 String BUTTON_KEY_CONFIRMATION = "Confirmation";
	
	 String BUTTON_KEY_INFORMATION = "Information";
	 
	 String BUTTON_KEY_UNOFFICIAL = "UnOfficial";
	 
	 String BUTTON_KEY_OFFICIAL = "Official";
	
	 String BUTTON_KEY_INFORM = "Inform";
	 
	 String BUTTON_KEY_SPECIAL = "Special";
	
	 /**
	  * These are boxed Integer constants, so compare them by value, with equals or after unboxing,
	  * rather than by reference.
	  */
	 Integer RESULT_CODE_SUCCESS = 1;
	
	 Integer RESULT_CODE_FAILED = 0;
	
	 boolean RESULT_TRUE = true;
	
	 boolean RESULT_FALSE = false;
	 
	 /**
	  * Each "must" response type is odd and its "optionally" counterpart is the next even number,
	  * e.g. MUST_REVIEW is 1 and OPTIONALLY_REVIEW is 2; the values 11 to 16 have no such pair,
	  * and 0 is MUST_RECEIVE.
	  */
	 Integer RESPONSE_TYPE_OPTIONALLY_REVIEW = 2;
	 
	 Integer RESPONSE_TYPE_MUST_REVIEW = 1;
	 
	 Integer RESPONSE_TYPE_OPTIONALLY_REVIEW_AND_COMMENT = 4;
	 
	 Integer RESPONSE_TYPE_MUST_REVIEW_AND_COMMENT = 3;
	 
	 Integer RESPONSE_TYPE_OPTIONALLY_REVIEW_AND_DISCUSS = 6;
	 
	 Integer RESPONSE_TYPE_MUST_REVIEW_AND_DISCUSS = 5;
	 
	 Integer RESPONSE_TYPE_OPTIONALLY_REVIEW_AND_APPROVE_REJECT = 8;
	 
	 Integer RESPONSE_TYPE_MUST_REVIEW_AND_APPROVE_REJECT = 7;
	 
	 Integer RESPONSE_TYPE_OPTIONALLY_PROCESS_THE_SPECIAL_REQUEST = 10;
	 
	 Integer RESPONSE_TYPE_MUST_PROCESS_THE_SPECIAL_REQUEST = 9;
	 
	 Integer RESPONSE_TYPE_FOR_RECEIPT = 11;
	 
	 Integer RESPONSE_TYPE_FOR_INFO_ONLY = 12;
	 
	 Integer RESPONSE_TYPE_REVIEW_COMMENT = 13;
	 
	 Integer RESPONSE_TYPE_REVIEW_APPROVAL = 14;
	 
	 Integer RESPONSE_TYPE_SPECIAL_REQUEST = 15;
	 
	 Integer RESPONSE_TYPE_INFO_SUBMISSION = 16;
	 
	 Integer RESPONSE_TYPE_MUST_RECEIVE = 0;
}
