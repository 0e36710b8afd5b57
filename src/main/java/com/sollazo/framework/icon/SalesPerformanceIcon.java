/*
 * Configures the sales performance tile. It opens the generic CustomFormListActivity without any
 * argument map, so the module name "SalesPerformance", shared with the IconHelper image lookups,
 * is what sets this tile apart.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.customform.CustomFormListActivity;

public class SalesPerformanceIcon extends BaseIcon {

    public SalesPerformanceIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("SalesPerformance"));
        this.setText(ctx.getResources().getString(R.string.module_name_salesperformance));
        this.setActivity(CustomFormListActivity.class);
        this.setModuleName("SalesPerformance");
        this.setImanageForList(iconHelper.getListIcon("SalesPerformance"));
    }
}
