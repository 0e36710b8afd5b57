/*
 * Holds the parameters for payroll tab pages: the payout id and the sales commission target id.
 */
package com.sollazo.imanage.payroll.model;

import com.sollazo.imanage.common.tab.model.BaseParamData;

public class PayrollParamData extends BaseParamData {
	public String payoutId;
	public String scTargetId;
}
