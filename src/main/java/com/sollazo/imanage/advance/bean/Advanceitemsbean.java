/*
 * Pairs a type code with a Context so the code can be shown as localized text from string
 * resources, for example as an option in a selection list. getObjName() translates the bean's own
 * code, and getObjName(String) translates any code passed to it. Both compare codes exactly and
 * case-sensitively, and both return null for codes they do not know.
 */
package com.sollazo.imanage.advance.bean;

import android.content.Context;

import com.sollazo.imanage.R;

import java.io.Serializable;

public class Advanceitemsbean implements Serializable{

	/**
	 * Fixed so that serialized instances stay readable while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 6542725334064104945L;
	
	/** 
	 * @Fields _objType : 类型
	 */ 
	private String _objType;
	
	/**
	 * Used only to reach string resources in both getObjName methods, so it must be non-null
	 * before either method is called.
	 */
	private Context _context;
	
	private String _objName;
	
	public String getObjType() {
		return _objType;
	}
	//select里显示为结果
	public String getObjName() {
		// Matching is case-sensitive, so "percentage" and "Percent" are different codes with
		// different strings, and "Amount" reuses the fixed-amount string. Example: new
		// Advanceitemsbean("Amount", ctx).getObjName() returns the expense_apply_fixedamount text.
		if("nosplit".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_nosplit);
		else if("splitbyexpensereport".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_splitbyexpensereport);
		else if("splitbyexpenseitems".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_splitbyexpenseitems);
		else if("percentage".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_percentage);
		else if("fixedamount".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_fixedamount);
		else if("project".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_project);
		else if("campaign".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_campaign);
		else if("opportunity".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_opportunity);
		else if("contract".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_contract);
		else if("order".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_order);
		else if("group".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_group);
		else if("pmo".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_pmo);
		else if("opportunity1".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_opportunity1);
		else if("order1".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_order1);
		else if("paycheck".equals(_objType))
			return _context.getResources().getString(R.string.advance_apply_paycheck);
		else if("cash".equals(_objType))
			return _context.getResources().getString(R.string.expense_paythod_cash);
		else if("payroll".equals(_objType))
			return _context.getResources().getString(R.string.expense_paythod_payroll);
		else if("Percent".equals(_objType))
			return _context.getResources().getString(R.string.expense_paymethod_percent);
		else if("Amount".equals(_objType))
			return _context.getResources().getString(R.string.expense_apply_fixedamount);
		
		// An unknown or null code falls through every branch, so a caller displaying the name gets
		// null.
		return null;
	}
	
	/**
	 * Applies the same mapping to the argument instead of _objType, but without "Percent" and
	 * "Amount". For those two codes this overload returns null, while getObjName() returns text.
	 */
	public String getObjName(String objType) {
		if("nosplit".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_nosplit);
		else if("splitbyexpensereport".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_splitbyexpensereport);
		else if("splitbyexpenseitems".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_splitbyexpenseitems);
		else if("percentage".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_percentage);
		else if("fixedamount".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_fixedamount);
		else if("project".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_project);
		else if("campaign".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_campaign);
		else if("opportunity".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_opportunity);
		else if("contract".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_contract);
		else if("order".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_order);
		else if("group".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_group);
		else if("pmo".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_pmo);
		else if("opportunity1".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_opportunity1);
		else if("order1".equals(objType))
			return _context.getResources().getString(R.string.expense_apply_order1);
		else if("cash".equals(objType))
			return _context.getResources().getString(R.string.expense_paythod_cash);
		else if("payroll".equals(objType))
			return _context.getResources().getString(R.string.expense_paythod_payroll);
		else if("paycheck".equals(objType))
			return _context.getResources().getString(R.string.advance_apply_paycheck);
		
		// A null objType also ends here without an exception, because each equals call is made on
		// the literal.
		return null;
	}
	
	/** 
	* @param objType 
	* @param context 
	*/ 
	public Advanceitemsbean(String objType,Context context) {
		// Stores the code and the context as given; neither is checked.
		super();
		_objType = objType;
		_context=context;
	}

	
	
}
