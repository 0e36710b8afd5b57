/*
 * Builds the fixed option lists an expense screen offers, and the constructor's flag decides which
 * lists get built. Flag 1 fills the billable and non-billable item lists from comma-separated
 * codes, plus the split and charge-by option lists. Flag 2 fills the two item lists with a fixed
 * full set, and flag 3 fills the payment method list and its charge-by list. Each entry is an
 * Expenseitemsbean made from a key string and the Context. Lists the chosen flag does not build
 * stay null until a setter assigns them.
 */
package com.sollazo.imanage.expense.bean;

import android.content.Context;

import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InitExpenseItemsBean { 
	private Context _context;
	private List<Expenseitemsbean> billablelist;
	private List<Expenseitemsbean> nonbillablelist;

	private List<Expenseitemsbean> chargespilt;
	private List<Expenseitemsbean> chargeby;
	
	/**
	 * Built only by initPaymentBean, so it is null after flag 1 or 2.
	 */
	private List<Expenseitemsbean> paymethodchargeby;

	private List<Expenseitemsbean> nonchagerspilt;
	private List<Expenseitemsbean> nonchargeby;

	private List<Expenseitemsbean> paymethod;
	/**
	 * Parallel to billablelist with the same codes in the same order, but STRATEGY maps to
	 * opportunity1 and ORDER maps to order1 here.
	 */
	private List<Expenseitemsbean> billablelist1;

	/**
	 * @param flag 1 apply, 2 items, 3 payment
	 */
	public InitExpenseItemsBean(Context context, int flag,String entertainmentitems,String nonentertainmentitems) {

		// Any flag other than 1, 2 or 3 builds nothing and leaves every list null. The init
		// methods use their own context argument, so _context being stored after them does not
		// affect what they build.
		switch (flag) {
		case 1:
			this.initApplyBean(context,entertainmentitems,nonentertainmentitems);

			break;
		case 2:
			this.initItemsBean(context);
			break;
		case 3:
			this.initPaymentBean(context);
			break;	

		default:
			break;
		}
		this._context = context;
	}

	
	public void initApplyBean(Context context,String entertainmentitems,String nonentertainmentitems) {
		// Spaces are stripped before splitting on commas, so "PROJ, DEAL" becomes ["PROJ","DEAL"].
		// Codes match case-sensitively, and any unknown code is skipped without an entry.
		String []  billablearray=StringUtil.toString(entertainmentitems, "").replace(" ", "").split(",");
		String []  nonbillablearray=StringUtil.toString(nonentertainmentitems, "").replace(" ", "").split(",");
		
		
	
		// Each call creates new instances of all six flag-1 lists, so calling this again replaces
		// the earlier entries rather than appending to them.
		billablelist = new ArrayList<Expenseitemsbean>();
		billablelist1= new ArrayList<Expenseitemsbean>();
		
		chargespilt = new ArrayList<Expenseitemsbean>();
		chargeby = new ArrayList<Expenseitemsbean>();

		nonchagerspilt = new ArrayList<Expenseitemsbean>();
		nonchargeby = new ArrayList<Expenseitemsbean>();

		// Entries follow input order. For "PROJ,STRATEGY,ORDER", billablelist gets project,
		// opportunity, order and billablelist1 gets project, opportunity1, order1. A repeated code
		// adds a repeated entry.
		for(int i=0;i<billablearray.length;i++){
			
			if("PROJ".equals(billablearray[i])){
				billablelist.add(new Expenseitemsbean("project", context));
				billablelist1.add(new Expenseitemsbean("project", context));
			}else if("CAMPAIGN".equals(billablearray[i])){
				billablelist.add(new Expenseitemsbean("campaign", context));
				billablelist1.add(new Expenseitemsbean("campaign", context));
			}else if("STRATEGY".equals(billablearray[i])){
				billablelist.add(new Expenseitemsbean("opportunity", context));
				billablelist1.add(new Expenseitemsbean("opportunity1", context));
			}else if("DEAL".equals(billablearray[i])){
				billablelist.add(new Expenseitemsbean("contract", context));
				billablelist1.add(new Expenseitemsbean("contract", context));
			}else if("ORDER".equals(billablearray[i])){
				billablelist.add(new Expenseitemsbean("order", context));
				billablelist1.add(new Expenseitemsbean("order1", context));
			}
		}
		
		// Parsed the same way as the billable codes, but only GROUP, PROJ and PMO produce entries.
		// So "PMO,GROUP" yields pmo then group.
		nonbillablelist = new ArrayList<Expenseitemsbean>();
		for(int i=0;i<nonbillablearray.length;i++){
			
			if("GROUP".equals(nonbillablearray[i])){
				nonbillablelist.add(new Expenseitemsbean("group", context));
			}else if("PROJ".equals(nonbillablearray[i])){
				nonbillablelist.add(new Expenseitemsbean("project", context));
			}else if("PMO".equals(nonbillablearray[i])){
				nonbillablelist.add(new Expenseitemsbean("pmo", context));
			}
			
		}
		
		// Billable and non-billable charges get the same fixed split and charge-by options. They
		// are built as separate list instances, so changing one leaves the other as it is.
		chargespilt.add(new Expenseitemsbean("nosplit", context));
		chargespilt.add(new Expenseitemsbean("splitbyexpensereport", context));
		chargespilt.add(new Expenseitemsbean("splitbyexpenseitems", context));

		chargeby.add(new Expenseitemsbean("percentage", context));
		chargeby.add(new Expenseitemsbean("fixedamount", context));

		nonchagerspilt.add(new Expenseitemsbean("nosplit", context));
		nonchagerspilt.add(new Expenseitemsbean("splitbyexpensereport", context));
		nonchagerspilt.add(new Expenseitemsbean("splitbyexpenseitems", context));

		nonchargeby.add(new Expenseitemsbean("percentage", context));
		nonchargeby.add(new Expenseitemsbean("fixedamount", context));
	}

	public void initItemsBean(Context context) {

		// Unlike flag 1, these lists ignore any configured codes and always hold all five billable
		// and three non-billable entries. billablelist1 and the split and charge-by lists are not
		// touched.
		billablelist = new ArrayList<Expenseitemsbean>();
		nonbillablelist = new ArrayList<Expenseitemsbean>();

		billablelist.add(new Expenseitemsbean("project", context));
		billablelist.add(new Expenseitemsbean("campaign", context));
		billablelist.add(new Expenseitemsbean("opportunity", context));

		billablelist.add(new Expenseitemsbean("contract", context));
		billablelist.add(new Expenseitemsbean("order", context));

		nonbillablelist.add(new Expenseitemsbean("group", context));
		nonbillablelist.add(new Expenseitemsbean("project", context));
		nonbillablelist.add(new Expenseitemsbean("pmo", context));

	}

	public void initPaymentBean(Context context) {

		paymethod = new ArrayList<Expenseitemsbean>();
		paymethodchargeby = new ArrayList<Expenseitemsbean>();

		paymethod.add(new Expenseitemsbean("paycheck", context));
		paymethod.add(new Expenseitemsbean("cash", context));
		paymethod.add(new Expenseitemsbean("payroll", context));

		// These charge-by keys are Percent and Amount, distinct from the percentage and
		// fixedamount keys used by the flag-1 lists.
		paymethodchargeby.add(new Expenseitemsbean("Percent", context));
		paymethodchargeby.add(new Expenseitemsbean("Amount", context));
	}
	
	
	/**
	 * Getters return the stored list itself, so a caller that modifies it changes this object's
	 * state.
	 */
	public List<Expenseitemsbean> getPaymethod() {
		return paymethod;
	}

	public void setPaymethod(List<Expenseitemsbean> paymethod) {
		this.paymethod = paymethod;
	}




	public List<Expenseitemsbean> getBillablelist1() {
		return billablelist1;
	}


	public void setBillablelist1(List<Expenseitemsbean> billablelist1) {
		this.billablelist1 = billablelist1;
	}


	public List<Expenseitemsbean> getBillablelist() {
		return billablelist;
	}

	public void setBillablelist(List<Expenseitemsbean> billablelist) {
		this.billablelist = billablelist;
	}

	public List<Expenseitemsbean> getNonbillablelist() {
		return nonbillablelist;
	}

	public void setNonbillablelist(List<Expenseitemsbean> nonbillablelist) {
		this.nonbillablelist = nonbillablelist;
	}

	public List<Expenseitemsbean> getChargespilt() {
		return chargespilt;
	}

	public void setChargespilt(List<Expenseitemsbean> chargespilt) {
		this.chargespilt = chargespilt;
	}

	public List<Expenseitemsbean> getChargeby() {
		return chargeby;
	}

	public void setChargeby(List<Expenseitemsbean> chargeby) {
		this.chargeby = chargeby;
	}

	public List<Expenseitemsbean> getNonchagerspilt() {
		return nonchagerspilt;
	}

	public void setNonchagerspilt(List<Expenseitemsbean> nonchagerspilt) {
		this.nonchagerspilt = nonchagerspilt;
	}

	public List<Expenseitemsbean> getNonchargeby() {
		return nonchargeby;
	}

	public void setNonchargeby(List<Expenseitemsbean> nonchargeby) {
		this.nonchargeby = nonchargeby;
	}

	public List<Expenseitemsbean> getPaymethodchargeby() {
		return paymethodchargeby;
	}

	public void setPaymethodchargeby(List<Expenseitemsbean> paymethodchargeby) {
		this.paymethodchargeby = paymethodchargeby;
	}

}
