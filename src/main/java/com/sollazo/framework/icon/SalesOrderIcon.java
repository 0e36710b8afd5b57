/*
 * Configures the sales order tile that opens SalesOrderListActivity. The key "SalesOrderModule"
 * selects both IconHelper images and is stored as the module name, so the three uses must stay
 * identical.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.salesorder.SalesOrderListActivity;

public class SalesOrderIcon extends BaseIcon{

    public SalesOrderIcon(Context ctx){
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("SalesOrderModule"));
        this.setText(ctx.getString(R.string.module_name_sales_order));
        this.setActivity(SalesOrderListActivity.class);
        this.setModuleName("SalesOrderModule");
        this.setImanageForList(iconHelper.getListIcon("SalesOrderModule"));

    }
}
