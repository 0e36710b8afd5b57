/*
 * Configures the payroll tile that opens PayrollListActivity. The key "Payroll" selects both
 * IconHelper images and is stored as the module name. The label comes from a string resource.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.payroll.PayrollListActivity;

public class PayrollIcon extends BaseIcon {
	public PayrollIcon(Context ctx) {
		IconHelper iconHelper = IconHelper.getInstance(ctx);
		this.setImanage(iconHelper.getGridIcon("Payroll"));
		this.setText(ctx.getString(R.string.module_name_payroll));
		this.setActivity(PayrollListActivity.class);
		this.setModuleName("Payroll");
		this.setImanageForList(iconHelper.getListIcon("Payroll"));
	}

}
