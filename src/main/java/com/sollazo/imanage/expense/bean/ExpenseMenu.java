/*
 * Wraps one object type code and turns it into a display label. getObjNameResources compares the
 * code with the ExpenseConstants values, ignoring case, and returns a string resource id, or 0 for
 * anything else. getObjName resolves that id through a Context. The class is Serializable and
 * holds only the code string.
 */
package com.sollazo.imanage.expense.bean;

import android.content.Context;

import com.sollazo.imanage.R;

import java.io.Serializable;

public class ExpenseMenu implements Serializable {

	private String _objType;

	public String getObjType() {
		return _objType;
	}

	public ExpenseMenu(String objType) {
		this._objType = objType;
	}

	public String getObjName(Context context) {
		// A null context, or a failed lookup such as for the id 0 returned for an unknown code,
		// yields an empty string instead of an exception.
		if (null != context) {
			try {
				return context.getResources().getString(getObjNameResources());
			} catch (Exception e) {
				return "";
			}
		} else {
			return "";
		}
	}
	
	public int getObjNameResources() {
		// equalsIgnoreCase is called on each constant, so a null type matches nothing and falls
		// through to 0. For example, "nosplit" and "NOSPLIT" both return the no-split label.
		if (ExpenseConstants.CHARGETORULE_NOSPLIT.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_nosplit;
		} else if (ExpenseConstants.CHARGETORULE_BY_REPORT.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_splitbyexpensereport;
		} else if (ExpenseConstants.CHARGETORULE_BY_ITEMS.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_splitbyexpenseitems;
		} else if (ExpenseConstants.SPLITCHARGEBY_PERCENTAGE.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_percentage;
		} else if (ExpenseConstants.SPLITCHARGEBY_FIXEDAMOUNT.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_fixedamount;
		} else if (ExpenseConstants.CHARGETO_PROJ.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_project;
		} else if (ExpenseConstants.CHARGETO_CAMPAIGN.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_campaign;
		} else if (ExpenseConstants.CHARGETO_STRATEGY.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_opportunity;
		} else if (ExpenseConstants.CHARGETO_DEAL.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_contract;
		} else if (ExpenseConstants.CHARGETO_ORDER.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_order;
		} else if (ExpenseConstants.CHARGETO_GROUP.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_group;
		} else if (ExpenseConstants.CHARGETO_PMO.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_pmo;
		} else if (ExpenseConstants.CHARGETO_PAYCHECK.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_paycheck;
		} else if (ExpenseConstants.SPLITCHARGEBY_PERCENTAGE.equalsIgnoreCase(_objType)) {
			return R.string.expense_paymethod_percent;
		} else if (ExpenseConstants.SPLITCHARGEBY_FIXEDAMOUNT.equalsIgnoreCase(_objType)) {
			return R.string.expense_apply_fixedamount;
		} else {
			// Android resource ids are never 0, so callers can test for this value.
			return 0;
		}
	}
}
