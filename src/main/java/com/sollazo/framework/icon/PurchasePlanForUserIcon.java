/*
 * Configures the purchase plan tile that opens PurchasePlanListActivity. Its key "PurPlanModule"
 * selects the IconHelper images and is stored as the module name. It is distinct from
 * PurchasePlanIcon's "PurchasePlan" key.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.purchaseplan.PurchasePlanListActivity;

public class PurchasePlanForUserIcon extends BaseIcon{
    public PurchasePlanForUserIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("PurPlanModule"));
        this.setText(ctx.getResources().getString(R.string.module_name_purchase_plan));
        this.setActivity(PurchasePlanListActivity.class);
        this.setModuleName("PurPlanModule");
        this.setImanageForList(iconHelper.getListIcon("PurPlanModule"));
    }
}
