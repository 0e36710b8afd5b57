/*
 * Configures the tile keyed "PurchasePlan". Despite the key, it opens QuoteRequestListActivity.
 * The key selects both IconHelper images and is stored as the module name, separately from
 * PurchasePlanForUserIcon's "PurPlanModule".
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.quote.QuoteRequestListActivity;

public class PurchasePlanIcon extends BaseIcon{
    public PurchasePlanIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("PurchasePlan"));
        this.setText(ctx.getString(R.string.module_name_purchaseplan));
        this.setActivity(QuoteRequestListActivity.class);
        this.setModuleName("PurchasePlan");
        this.setImanageForList(iconHelper.getListIcon("PurchasePlan"));
    }
}
