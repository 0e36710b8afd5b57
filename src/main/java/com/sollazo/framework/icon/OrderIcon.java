/*
 * Configures the order tile that opens OrderListActivity. The key "Order" drives both IconHelper
 * image lookups and is stored as the module name. The label is read from a string resource.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.order.OrderListActivity;

public class OrderIcon extends BaseIcon {

	public OrderIcon(Context ctx) {
		IconHelper iconHelper = IconHelper.getInstance(ctx);
		this.setImanage(iconHelper.getGridIcon("Order"));
		this.setText(ctx.getString(R.string.module_name_order));
		this.setActivity(OrderListActivity.class);
		this.setModuleName("Order");
		this.setImanageForList(iconHelper.getListIcon("Order"));
	}

}
