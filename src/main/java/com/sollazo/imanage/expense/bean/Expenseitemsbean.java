/*
 * Maps lower-case object type codes such as "nosplit", "project" or "cash" to localized labels,
 * using the Context given to the constructor. getObjName() looks up the type stored at
 * construction. getObjName(String) looks up any type with the same table, except for the "Percent"
 * and "Amount" entries. Unlike ExpenseMenu, matching is exact and case-sensitive, and an unknown
 * type gives null rather than an empty string or an id.
 */
package com.sollazo.imanage.expense.bean;

import android.content.Context;

import com.sollazo.imanage.R;

import java.io.Serializable;

public class Expenseitemsbean implements Serializable {

	/**
	 * Set explicitly rather than computed from the class's shape.
	 */
	private static final long serialVersionUID = 6542725334064104945L;

	private String _objType;
	private String _objName;
	/**
	 * Every known type reads its label through this context, so it must be non-null when
	 * getObjName is called with a recognized type. Unknown types return before the context is
	 * used.
	 */
	private transient Context _context;

	public String getObjType() {
		return _objType;
	}

	public String getObjName() {
		// equals is called on the constant, so a null type matches no branch and ends in null.
		// Case matters too, so "NoSplit" from ExpenseConstants also gives null here.
		if ("nosplit".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_nosplit);
		} else if ("splitbyexpensereport".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_splitbyexpensereport);
		} else if ("splitbyexpenseitems".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_splitbyexpenseitems);
		} else if ("percentage".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_percentage);
		} else if ("fixedamount".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_fixedamount);
		} else if ("project".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_project);
		} else if ("campaign".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_campaign);
		} else if ("opportunity".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_opportunity);
		} else if ("contract".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_contract);
		} else if ("order".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_order);
		} else if ("group".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_group);
		} else if ("pmo".equals(_objType)) {
			// "opportunity1" and "order1" have labels of their own, separate from those for
			// "opportunity" and "order".
			return _context.getResources().getString(R.string.expense_apply_pmo);
		} else if ("opportunity1".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_opportunity1);
		} else if ("order1".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_order1);
		} else if ("paycheck".equals(_objType)) {
			// The payment codes paycheck, cash and payroll use the paythod label resources rather
			// than the expense_apply ones.
			return _context.getResources().getString(
					R.string.expense_paythod_paycheck);
		} else if ("cash".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_paythod_cash);
		} else if ("payroll".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_paythod_payroll);
		} else if ("Percent".equals(_objType)) {
			// Only this no-argument form knows "Percent" and "Amount", and the capital letters are
			// required. "Amount" shares its fixed-amount label with "fixedamount".
			return _context.getResources().getString(
					R.string.expense_paymethod_percent);
		} else if ("Amount".equals(_objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_fixedamount);
		} else {
			return null;
		}
	}

	/**
	 * Uses the stored context but ignores the stored type, so one instance can label any code.
	 * Here "Percent" and "Amount" fall through to the final null.
	 */
	public String getObjName(String objType) {
		if ("nosplit".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_nosplit);
		} else if ("splitbyexpensereport".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_splitbyexpensereport);
		} else if ("splitbyexpenseitems".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_splitbyexpenseitems);
		} else if ("percentage".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_percentage);
		} else if ("fixedamount".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_fixedamount);
		} else if ("project".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_project);
		} else if ("campaign".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_campaign);
		} else if ("opportunity".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_opportunity);
		} else if ("contract".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_contract);
		} else if ("order".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_order);
		} else if ("group".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_group);
		} else if ("pmo".equals(objType)) {
			return _context.getResources().getString(R.string.expense_apply_pmo);
		} else if ("opportunity1".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_opportunity1);
		} else if ("order1".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_apply_order1);
		} else if ("paycheck".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_paythod_paycheck);
		} else if ("cash".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_paythod_cash);
		} else if ("payroll".equals(objType)) {
			return _context.getResources().getString(
					R.string.expense_paythod_payroll);
		} else {
			return null;
		}
	}

	/**
	 * Stores both arguments as given. No lookup happens until getObjName is called, so a bad type
	 * only shows up then, as a null label.
	 */
	public Expenseitemsbean(String objType, Context context) {
		this._objType = objType;
		this._context = context;
	}
}
