/*
 * Builds the option lists for an advance form. For request type 1 these are the billable targets
 * allowed by the employee's roles, and for type 3 the two charge-by methods of a payment. The
 * constructor uses requesttype to pick which list to fill, so only one of billablelist and
 * paymethodchargeby is set and the other stays null. Any other type leaves both lists null.
 */
package com.sollazo.imanage.advance.bean;

import android.content.Context;

import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InitAdvanceItemsBean {

	private List<Advanceitemsbean> billablelist;
	
	private List<Advanceitemsbean> paymethodchargeby;
	
	private Context _context;
	
	/** 
	* @param context
	* @param requesttype 1: application, 3: payment
	* @param employeeRole 只在申请单中使用
	*/ 
	public InitAdvanceItemsBean(Context context, int requesttype, String employeeRole) {
		super();
		switch(requesttype)
		{
			case 1:
				initApplyBean(context, employeeRole);
				break;
			case 3:
				initPaymentBean(context);
				break;
			default:
				
				break;
		}
		// Set only after the lists are built, because the init methods use their own parameter
		// instead.
		_context=context;
	}
	
	public void initApplyBean(Context context,String employeeRole)
	{
	
		// Spaces are removed and the role string is split on commas. Example: " proj, Deal,xyz"
		// gives the tokens proj, Deal and xyz, which produce project and contract entries; xyz is
		// skipped.
		String s[] = StringUtil.toString(employeeRole, "").replace(" ", "").split(",");
		 billablelist=new ArrayList<Advanceitemsbean>();
		for(int i = 0; i<s.length;i++)
		{
			// Tokens match case-insensitively. An unknown token adds nothing, and a repeated role
			// adds a repeated entry.
			if("PROJ".equalsIgnoreCase(s[i]))
			{
				billablelist.add(new Advanceitemsbean("project",context));
			}
			else if("CAMPAIGN".equalsIgnoreCase(s[i]))
			{
				billablelist.add(new Advanceitemsbean("campaign",context));
			}
			else if("STRATEGY".equalsIgnoreCase(s[i]))
			{
				billablelist.add(new Advanceitemsbean("opportunity",context));
			}
			else if("DEAL".equalsIgnoreCase(s[i]))
			{
				billablelist.add(new Advanceitemsbean("contract",context));
			}
			else if("ORDER".equalsIgnoreCase(s[i]))
			{
				billablelist.add(new Advanceitemsbean("order",context));
			}
			else if("PAYCHECK".equalsIgnoreCase(s[i]))
			{
				billablelist.add(new Advanceitemsbean("paycheck",context));
			}
			else if("GROUP".equalsIgnoreCase(s[i]))
			{
				billablelist.add(new Advanceitemsbean("group",context));
			}
			else if("PMO".equalsIgnoreCase(s[i]))
			{
				billablelist.add(new Advanceitemsbean("pmo",context));
			}
			
			
		}
	}
	
	public void initPaymentBean(Context contex){
		// Always the same two entries, Percent then Amount. Only the no-argument getObjName of
		// Advanceitemsbean translates these codes.
		paymethodchargeby=new ArrayList<Advanceitemsbean>();
		paymethodchargeby.add(new Advanceitemsbean("Percent",contex));
		paymethodchargeby.add(new Advanceitemsbean("Amount",contex));
	}
	/** 
	 * @return billablelist 
	 */
	public List<Advanceitemsbean> getBillablelist() {
		return billablelist;
	}

	/** 
	 * @param billablelist 要设置的billablelist 
	 */
	public void setBillablelist(List<Advanceitemsbean> billablelist) {
		this.billablelist = billablelist;
	}

	/** 
	 * @return paymethodchargeby 
	 */
	public List<Advanceitemsbean> getPaymethodchargeby() {
		return paymethodchargeby;
	}

	/** 
	 * @param paymethodchargeby 要设置的paymethodchargeby 
	 */
	public void setPaymethodchargeby(List<Advanceitemsbean> paymethodchargeby) {
		this.paymethodchargeby = paymethodchargeby;
	}
	
}
