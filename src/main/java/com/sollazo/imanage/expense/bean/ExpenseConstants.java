/*
 * Holds the string codes for charge-split rules, split methods, charge-to targets and view types.
 * ExpenseMenu compares an object type with the first groups, ignoring case, to pick a label. The
 * three view types are final; the others are plain static fields and can be reassigned at run
 * time.
 */
package com.sollazo.imanage.expense.bean;

public class ExpenseConstants {
    /** splitcharge type */
    public static String SPLITCHARGEBY_PERCENTAGE   = "Percentage";
    /** splitcharge fixedamount */
    public static String SPLITCHARGEBY_FIXEDAMOUNT  = "FixedAmount";
    /** chargetorule report */
    public static String CHARGETORULE_BY_REPORT     = "ByReport";
    /** chargetorule nosplit */
    public static String CHARGETORULE_NOSPLIT       = "NoSplit";
    /** chargetorule items */
    public static String CHARGETORULE_BY_ITEMS      = "ByItems";
    /** charge to project task */
    public static String CHARGETO_PROJ              = "PROJ";
    /** charge to campaign */
    public static String CHARGETO_CAMPAIGN          = "CAMPAIGN";
    /** charge to sales cycle */
    public static String CHARGETO_STRATEGY          = "STRATEGY";
    /** charge to contract */
    public static String CHARGETO_DEAL              = "DEAL";
    /** charge to order */
    public static String CHARGETO_ORDER             = "ORDER";
    /** charge to group */
    public static String CHARGETO_GROUP             = "GROUP";
    /** charge to PMO */
    public static String CHARGETO_PMO               = "PMO";
    /** charge to pay check */
    public static String CHARGETO_PAYCHECK          = "PAYCHECK";
    /** 查询类型 */
    public static final String VIEWTYPE_PURCHASE = "Purchase";
    /** 查询类型 */
    public static final String VIEWTYPE_OTHER    = "Other";
    /** 查询类型 */
    public static final String VIEWTYPE_TE       = "TE";
}
