/*
 * Maps an object type (Campaign, Strategy or Deal) and a business type (Selling, Buying, Internal)
 * to the server action name, the URL of the selection page and its title resource. It also holds
 * the intent keys and request codes shared by the strategy screens.
 */
package com.sollazo.imanage.strategy;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;

public class StrategyHelper {
	/* 前一个页面传进来的id */
	public static final String STRATEGYID = "strategyId";
	public static final String REVENUEID = "revenueId";

	public static final int REQUESTCODE_REVENUE = 4;
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;

	public static String getActionName(String objType) {
		// Any other objType, including null, leaves the empty string. Each comparison calls equals
		// on the literal, so a null argument cannot throw.
		String actionName = "";
		if ("Campaign".equals(objType)) {
			actionName = "mCampaign";
		} else if ("Strategy".equals(objType)) {
			actionName = "mStrategy";
		} else if ("Deal".equals(objType)) {
			actionName = "mDeal";
		}
		return actionName;
	}

	/**
	 * 选择项目或合同url
	 * 
	 * @param objType
	 * @param businessType
	 * @return
	 */
	public static String getDoShowSelectUrl(String objType, String businessType) {
		String actionName = getActionName(objType);
		// Unknown object types get a null URL instead of a path with an empty action segment.
		if (StringUtil.isEmpty(actionName)) {
			return null;
		}
		// Example: ("Deal", "Buying") gives
		// "m/mDeal.do?method=selectStrategy4App&objType=Deal&businessType=Buying". A null
		// businessType is joined as the text "null".
		return "m/" + actionName
				+ ".do?method=selectStrategy4App&objType=" + objType
				+ "&businessType=" + businessType;
	}

	/**
	 * 选择项目或合同页面标题
	 * 
	 * @param objType
	 * @param businessType
	 * @return
	 */
	public static int getSelectTitleId(String objType, String businessType) {
		// Stays 0 when no pair matches, for example Deal with Internal or Strategy with an unknown
		// business type. Campaign ignores businessType.
		int titleId = 0;
		if ("Campaign".equals(objType)) {
			titleId = R.string.select_campaign;
		} else if ("Strategy".equals(objType)) {
			if ("Selling".equals(businessType)) {
				titleId = R.string.select_client_business_strategy;
			} else if ("Buying".equals(businessType)) {
				titleId = R.string.select_supplier_related_strategy;
			} else if ("Internal".equals(businessType)) {
				titleId = R.string.select_internal_program_strategy;
			}
		} else if ("Deal".equals(objType)) {
			if ("Selling".equals(businessType)) {
				titleId = R.string.select_client_business_contract;
			} else if ("Buying".equals(businessType)) {
				titleId = R.string.select_supplier_related_contract;
			}
		}
		return titleId;
	}

}
