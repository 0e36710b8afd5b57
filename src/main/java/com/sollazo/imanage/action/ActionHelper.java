/*
 * Maps the short type codes carried by actions to the names of the parent objects they refer to,
 * and holds the string constants for search sources, owner types, status filters and object types.
 * The two static lookups compare a code case-insensitively against these constants and return the
 * parent object name. They return an empty string when nothing matches. The list activity below
 * uses OWNERTYPE_INTERACTION and STATUS_NOTFINISH to build its default request.
 */
package com.sollazo.imanage.action;

/**
 * @description Type Helper
 */
public class ActionHelper {

	/**
	 * @description 客户/合作伙伴/潜在客户
	 */
	public final static String SEARCHFROM_ORG = "Org";
	/**
	 * @description 客户/合作伙伴/关注公司
	 */
	public final static String SEARCHFROM_ORG_INTERACTION = "OrgInteraction";
	/* 所有负责人 */
	public final static String OWNERTYPE_ALL = "All";
	/* ZBO:SalesStrategy */
	public final static String OWNERTYPE_STRATEGY = "Strategy";
	/* ZBO:SalesContract */
	public final static String OWNERTYPE_DEAL = "Deal";
	/* ZBO:Order */
	public final static String OWNERTYPE_ORDER = "Order";
	/* ZBO:ServiceReq */
	public final static String OWNERTYPE_SERVICEREQ = "ServiceReq";
	/* ZBO:Interaction */
	public final static String OWNERTYPE_INTERACTION = "Interaction";
	/* 支持请求 */
	public final static String OWNERTYPE_SUPPORTMSG = "SupportMsg";
	/* 未关闭 */
	public final static String STATUS_NOTFINISH = "NotFinish";
	/* 已关闭 */
	public final static String STATUS_FINISHED = "Finished";
	/**
	 * @description OBJTYPE_NONE (None)
	 * @description OBJTYPE_PROJ (Project)
	 * @description OBJTYPE_ACT (Activity)
	 * @description OBJTYPE_DEL (Deliverable)
	 * @description OBJTYPE_DEP (Dependency)
	 * @description OBJTYPE_CO (Change Order)
	 * @description OBJTYPE_SUPPORTMSG (Support Message)
	 * @description OBJTYPE_RISK (Risk)
	 */
	public final static String OBJTYPE_NONE = "None";
	public final static String OBJTYPE_PROJ = "Proj";
	public final static String OBJTYPE_ACT = "Act";
	public final static String OBJTYPE_DEL = "Del";
	public final static String OBJTYPE_DEP = "Dep";
	public final static String OBJTYPE_CO = "CO";
	public final static String OBJTYPE_RISK = "Risk";

	// 支持请求
	public final static String OBJTYPE_SUPPORTMSG = "SupportMsg";

	/**
	 * @description 通过Action的ownerType获取所属父对象的名称
	 * @param ownerType
	 * @return actionRefObjName
	 */
	public static String getRefObjNameByOwnerType(String ownerType) {
		// The empty string is the result for unknown codes. Each test calls equalsIgnoreCase on
		// the constant, so a null ownerType fails every test instead of throwing. For example,
		// "deal" matches OWNERTYPE_DEAL and yields "SellingContract". OWNERTYPE_ALL,
		// OWNERTYPE_SERVICEREQ and OWNERTYPE_SUPPORTMSG have no branch and so give "".
		String actionRefObjName = "";
		if (OWNERTYPE_STRATEGY.equalsIgnoreCase(ownerType)) {
			actionRefObjName = "SellingStrategy";
		} else if (OWNERTYPE_DEAL.equalsIgnoreCase(ownerType)) {
			actionRefObjName = "SellingContract";
		} else if (OWNERTYPE_ORDER.equalsIgnoreCase(ownerType)) {
			actionRefObjName = "Order";
		} else if (OWNERTYPE_INTERACTION.equalsIgnoreCase(ownerType)) {
			actionRefObjName = "Interaction";
		}
		return actionRefObjName;

	}

	/**
	 * @description 通过Action的objType获取所属父对象的名称
	 * @param objType
	 * @return actionRefObjName
	 */
	public static String getRefObjNameByObjType(String objType) {
		// This lookup works the same way as the owner-type one: "risk" yields "Risk", while
		// OBJTYPE_NONE, null or any other code falls through to "".
		String actionRefObjName = "";
		if (OBJTYPE_PROJ.equalsIgnoreCase(objType)) {
			actionRefObjName = "Project";
		} else if (OBJTYPE_ACT.equalsIgnoreCase(objType)) {
			actionRefObjName = "Activity";
		} else if (OBJTYPE_DEL.equalsIgnoreCase(objType)) {
			actionRefObjName = "Deliverable";
		} else if (OBJTYPE_SUPPORTMSG.equalsIgnoreCase(objType)) {
			actionRefObjName = "SupportMsg";
		} else if (OBJTYPE_DEP.equalsIgnoreCase(objType)) {
			actionRefObjName = "Dependency";
		} else if (OBJTYPE_CO.equalsIgnoreCase(objType)) {
			actionRefObjName = "ChangeOrder";
		} else if (OBJTYPE_RISK.equalsIgnoreCase(objType)) {
			actionRefObjName = "Risk";
		}
		return actionRefObjName;

	}

	private volatile static ActionHelper _instance;
}
