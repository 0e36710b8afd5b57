/*
 * Shared constants for the contract screens: intent extra keys, request and result codes,
 * compute-tax type markers, menu and owner types, and the status strings of deal and quotation
 * records. The status values are matched with String.equals against record status text, so their
 * case must match exactly. The deal and quotation sets reuse identical strings such as Reject and
 * Terminate, so a status value alone does not tell which set it belongs to; the menu type decides
 * that.
 */
package com.sollazo.imanage.contract.contants;

public class ContractContrants {
	
	/**
	 * Matched case-insensitively by ContractFormListAdapter to choose the deal colour rules;
	 * OWNERTYPE_DEAL holds the same text.
	 */
	public static final String MENU_DEAL = "Deal";
    public static final int METHOD_INFO = 5;
    public static final int METHOD_DELETE = 6;
    public static final int METHOD_SEARCH_PRODUCT_DETAIL = 7;
    public static final String STRATEGY_ID = "strategy_id";
    public static final int METHOD_DEFAULT_WAREHOUSE = 13;
    public static final int METHOD_UNITCOST = 11;
    public static final int METHOD_CUSTOMER_INFO = 10;
    public static final int REQUESTCODE_ONLINEACTIVITY = 8;
    public static final int REQUESTCODE_EXTENGDS_ONLINEACTIVITY = 9;
    public static final int METHOD_OFFICIAL = 18;
    
    public static final String REVENUE_ID = "revenue_id";
    public static final String REVENUE_TITLE = "revenue_title";

    public static final int REQUESTCODE_OFFICIAL = 1010;
    public static final int KEY_EDIT = 1;
    public static final int KEY_DELETE = 2;

    public static final int METHOD_ADD = 1;
    public static final int METHOD_UPDATE = 2;

    /**
     * Several int codes share values; RESULTCODE_SALES, REQUESTCODE_SALES, METHOD_ADD and KEY_EDIT
     * are all 1. Each code only needs to be distinct from the others compared in the same place.
     */
    public static final int RESULTCODE_SALES = 1;
    public static final int REQUESTCODE_SALES = 1;
    public static final int REQUESTCODE_REVENUE = 100;
    /**
     * The result code ContractListAdvanceFragment requires before it copies a selection back into
     * a form field.
     */
    public static final int RESULTCODE_REFRESH = 200;

    public static final String DEFAULT_TAX_ITEMS = "DefaultTaxItem";
    public static final String TAX_ITEMS = "TaxItem";

    /**
     * Each compute type is kept both as text and as an int, such as "1" and 1 for
     * NOMAL_COMPUTE__TYPE, so both forms must be changed together.
     */
    public static final String IDENTITY_COMPUTE__TYPE = "0";
    public static final int IDENTITY_COMPUTE__TYPE_ID = 0;
    public static final String NOMAL_COMPUTE__TYPE = "1";
    public static final int NOMAL_COMPUTE__TYPE_ID = 1;
    public static final String COMPUTE_TAX_TYPE = "COMPUTE_TAX_TYPE";
    public static final String COMPUTE_TAX_ID = "COMPUTE_TAX_ID";
    public static final int COMPUTETAX_NOTHING_RESULTCODE = 0;
    public static final int REQUEST_CONTRACT = 1;
    
    public static final int RESULTCODE_NOTHING_RETURN = 4;
   
	 /**
	   * 合同交易记录状态值
	*/
    public static final String DEAL_STATUE_PENDING2 = "Pending2";
    public static final String DEAL_STATUE_APPROVE = "Approve";
    public static final String DEAL_STATUE_PENDING = "Pending";
    public static final String DEAL_STATUE_REJECT = "Reject";
    public static final String DEAL_STATUE_ONHOLD = "OnHold";
    public static final String DEAL_STATUE_SUBMIT = "Submit";
    public static final String DEAL_STATUE_SUBMIT2 = "Submit2";
    /**
     * Terminate, Success and UnSuccess are the deal statuses the list adapter shows in cor24.
     */
    public static final String DEAL_STATUE_TERMINATE = "Terminate";//无成单合同交易
    public static final String DEAL_STATUE_SUCCESS = "Success";//成功合同交易
    public static final String DEAL_STATUE_UNSUCCESS = "UnSuccess";//失败合同交易
    public static final String DEAL_STATUE_OFFICIAL = "Official";
    
    public static final String MENU_TYEP = "menuType";
    public static final String OWNERTYPE_DEAL = "Deal";
    /**
     * The adapter and the search fragment handle any menu type other than MENU_DEAL as this
     * quotation menu.
     */
    public static final String MENU_DEALQUO = "DealQuo";
    
    public static final String OWNERTYPE_QUOTATION = "Quotation";
    
    /**
     * 报价交易记录状态值
     */
    public static final String QUODEAL_STATUE_APPROVE = "Approve";
    public static final String QUODEAL_STATUE_PENDING = "Pending";
    public static final String QUODEAL_STATUE_PENDING2 = "Pending2";
    public static final String QUODEAL_STATUE_REJECT = "Reject";
    public static final String QUODEAL_STATUE_SUBMIT = "Submit";
    public static final String QUODEAL_STATUE_SUBMIT2 = "Submit2";
    public static final String QUODEAL_STATUE_SENT = "Sent";
    public static final String QUODEAL_STATUE_EXPIRED = "Expired";//过期报价
    public static final String QUODEAL_STATUE_TERMINATE = "Terminate";//无效报价

}
