/*
 * Configures the purchase order tile that opens PurchaseOrderListActivity. The key
 * "PurchaseOrderModule" drives both IconHelper image lookups and the stored module name. This
 * differs from the "PO" key used by the confirmation tiles.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.purchaseordernew.PurchaseOrderListActivity;

public class PurchaseOrderIcon extends BaseIcon{

    public PurchaseOrderIcon(Context ctx){
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("PurchaseOrderModule"));
        this.setText(ctx.getString(R.string.module_name_po));
        this.setActivity(PurchaseOrderListActivity.class);
        this.setModuleName("PurchaseOrderModule");
        this.setImanageForList(iconHelper.getListIcon("PurchaseOrderModule"));
    }
}
