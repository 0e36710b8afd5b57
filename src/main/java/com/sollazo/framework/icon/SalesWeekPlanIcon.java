/*
 * Configures the weekly sales plan tile that opens SalesWeekPlanListActivity. The key
 * "SalesWeekPlanModule" selects both IconHelper images and is stored as the module name. The label
 * is localized.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.salesweekplan.SalesWeekPlanListActivity;

public class SalesWeekPlanIcon extends BaseIcon {
    public SalesWeekPlanIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("SalesWeekPlanModule"));
        this.setText(ctx.getString(R.string.module_name_sales_weekly_plan));
        this.setActivity(SalesWeekPlanListActivity.class);
        this.setModuleName("SalesWeekPlanModule");
        this.setImanageForList(iconHelper.getListIcon("SalesWeekPlanModule"));
    }
}
