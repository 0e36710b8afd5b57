/*
 * Builds the pick lists for an expense item's charge-to rule and charge-to type dialogs from a
 * comma-separated setting string, keeping only tokens that match known ExpenseConstants values. It
 * also maps a charge-to type to the name of the object it refers to. All methods are static and
 * share no state.
 */
package com.sollazo.imanage.expense.viewhelper;

import android.content.Context;

import com.sollazo.imanage.expense.bean.ExpenseConstants;
import com.sollazo.imanage.expense.bean.ExpenseMenu;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpenseItemViewHelper {
	/**
	 * The rule string is cleaned of spaces and split on commas, so "NoSplit, ByItems" and
	 * "nosplit,byitems" give the same tokens. Each token is compared case-insensitively against
	 * the three rule constants, and the matching constant is added, not the raw token. Input order
	 * is kept, duplicates are added again and unknown tokens are skipped. An empty string splits
	 * into one empty token that matches nothing, which gives an empty list. A null context also
	 * gives an empty list; the context is not used otherwise.
	 */
	public static List<ExpenseMenu> getChargeToRuleDialogMenu(String chargeToRules, Context context) {
		List<ExpenseMenu> chargeToRuleDialogList = new ArrayList<ExpenseMenu>();
		
		chargeToRules = StringUtil.toString(chargeToRules, "");
		chargeToRules = chargeToRules.replace(" ", "");
		String array[] = chargeToRules.split(",");
		
		if (array.length > 0 && context != null) {
			for(int i = 0; i < array.length; i++) {
				if (ExpenseConstants.CHARGETORULE_NOSPLIT.equalsIgnoreCase(array[i])) {
					chargeToRuleDialogList.add(new ExpenseMenu(ExpenseConstants.CHARGETORULE_NOSPLIT));
				} else if (ExpenseConstants.CHARGETORULE_BY_REPORT.equalsIgnoreCase(array[i])) {
					chargeToRuleDialogList.add(new ExpenseMenu(ExpenseConstants.CHARGETORULE_BY_REPORT));
				} else if (ExpenseConstants.CHARGETORULE_BY_ITEMS.equalsIgnoreCase(array[i])) {
					chargeToRuleDialogList.add(new ExpenseMenu(ExpenseConstants.CHARGETORULE_BY_ITEMS));
				}
			}
		}
		
		return chargeToRuleDialogList;
	}
	
	/**
	 * Uses the same clean, split and match steps as getChargeToRuleDialogMenu, but checks the
	 * eight charge-to type constants. Unknown tokens are dropped, and the result follows the order
	 * of the input string.
	 */
	public static List<ExpenseMenu> getChargeToTypeDialogMenu(String chargeTotypes, Context context) {
		List<ExpenseMenu> chargeToTypeDialogList = new ArrayList<ExpenseMenu>();
		
		chargeTotypes = StringUtil.toString(chargeTotypes, "");
		chargeTotypes = chargeTotypes.replace(" ", "");
		String array[] = chargeTotypes.split(",");
		
		if (array.length > 0 && context != null) {
			for(int i = 0; i < array.length; i++) {
				if (ExpenseConstants.CHARGETO_PROJ.equalsIgnoreCase(array[i])) {
					chargeToTypeDialogList.add(new ExpenseMenu(ExpenseConstants.CHARGETO_PROJ));
				} else if (ExpenseConstants.CHARGETO_CAMPAIGN.equalsIgnoreCase(array[i])) {
					chargeToTypeDialogList.add(new ExpenseMenu(ExpenseConstants.CHARGETO_CAMPAIGN));
				} else if (ExpenseConstants.CHARGETO_STRATEGY.equalsIgnoreCase(array[i])) {
					chargeToTypeDialogList.add(new ExpenseMenu(ExpenseConstants.CHARGETO_STRATEGY));
				} else if (ExpenseConstants.CHARGETO_DEAL.equalsIgnoreCase(array[i])) {
					chargeToTypeDialogList.add(new ExpenseMenu(ExpenseConstants.CHARGETO_DEAL));
				} else if (ExpenseConstants.CHARGETO_ORDER.equalsIgnoreCase(array[i])) {
					chargeToTypeDialogList.add(new ExpenseMenu(ExpenseConstants.CHARGETO_ORDER));
				} else if (ExpenseConstants.CHARGETO_GROUP.equalsIgnoreCase(array[i])) {
					chargeToTypeDialogList.add(new ExpenseMenu(ExpenseConstants.CHARGETO_GROUP));
				} else if (ExpenseConstants.CHARGETO_PMO.equalsIgnoreCase(array[i])) {
					chargeToTypeDialogList.add(new ExpenseMenu(ExpenseConstants.CHARGETO_PMO));
				} else if (ExpenseConstants.CHARGETO_PAYCHECK.equalsIgnoreCase(array[i])) {
					chargeToTypeDialogList.add(new ExpenseMenu(ExpenseConstants.CHARGETO_PAYCHECK));
				}
			}
		}
		
		return chargeToTypeDialogList;
	}
	
	/**
	 * The type is the argument to equalsIgnoreCase, so a null type matches nothing and returns "".
	 * The paycheck type also returns "", so callers cannot tell it apart from an unknown type by
	 * the result alone.
	 */
	public static String getRefObjNameByChargeToType(String chargeToType) {
		String refObjName = "";
		
		if (ExpenseConstants.CHARGETO_PROJ.equalsIgnoreCase(chargeToType)) {
			refObjName = "Project";
		} else if (ExpenseConstants.CHARGETO_CAMPAIGN.equalsIgnoreCase(chargeToType)) {
			refObjName = "Campaign";
		} else if (ExpenseConstants.CHARGETO_STRATEGY.equalsIgnoreCase(chargeToType)) {
			refObjName = "SellingStrategy";
		} else if (ExpenseConstants.CHARGETO_DEAL.equalsIgnoreCase(chargeToType)) {
			refObjName = "SellingContract";
		} else if (ExpenseConstants.CHARGETO_ORDER.equalsIgnoreCase(chargeToType)) {
			refObjName = "Order";
		} else if (ExpenseConstants.CHARGETO_GROUP.equalsIgnoreCase(chargeToType)) {
			refObjName = "Groups";
		} else if (ExpenseConstants.CHARGETO_PMO.equalsIgnoreCase(chargeToType)) {
			refObjName = "PMO";
		} else if (ExpenseConstants.CHARGETO_PAYCHECK.equalsIgnoreCase(chargeToType)) {
			refObjName = "";
		}
		
		return refObjName;
	}
}
