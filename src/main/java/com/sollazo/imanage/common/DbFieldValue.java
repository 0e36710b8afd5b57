/*
 * Holds the string field values for strategy classification, project status and strategy business
 * type, plus integer codes for approval submit, withdraw, approve, reject, revert and forward.
 */
package com.sollazo.imanage.common;

public interface DbFieldValue {

	String STRATEGYSETTING_CLASSIFICATION_REGULAR = "Regular";
	String STRATEGYSETTING_CLASSIFICATION_SUBCON = "SubCon";
	String STRATEGYSETTING_CLASSIFICATION_BLANKET = "Blanket";
	
	String PROJECT_STATUS_PLANNED = "Planned";
	String PROJECT_STATUS_APPROVED = "Approved";
	String PROJECT_STATUS_CLOSED = "Closed";
	String PROJECT_STATUS_NEEDREAPPROVED = "NeedReApproved";
	String PROJECT_STATUS_ALL = "All";

	String STRATEGY_BUSINESSTYPE_BUYING = "Buying";
	String STRATEGY_BUSINESSTYPE_SELLING = "Selling";
	String STRATEGY_BUSINESSTYPE_INTERNAL = "Internal";

	/**
	 * The six codes run consecutively from 10001 to 10006, so each is distinct from the others.
	 */
	int SUBMIT_APPROVAL = 10001;
	int WITHDRAW_APPROVAL = 10002;
	int REQUEST_CODE_APPROVAL = 10003;
	int REQUEST_CODE_REJECT = 10004;
	int REQUEST_CODE_REVERT = 10005;
	int REQUEST_CODE_FORWARD =10006;
}
