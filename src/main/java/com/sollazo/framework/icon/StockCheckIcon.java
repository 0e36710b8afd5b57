/*
 * Configures the stock check tile that opens StockCheckListActivity. The key "StockCheckModule"
 * selects both IconHelper images and is stored as the module name, so the three must match.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.stockcheck.StockCheckListActivity;

public class StockCheckIcon extends BaseIcon {
	public StockCheckIcon(Context ctx) {
		IconHelper iconHelper = IconHelper.getInstance(ctx);
		this.setImanage(iconHelper.getGridIcon("StockCheckModule"));
		this.setText(ctx.getString(R.string.module_name_stock_check));
		this.setActivity(StockCheckListActivity.class);
		this.setModuleName("StockCheckModule");
		this.setImanageForList(iconHelper.getListIcon("StockCheckModule"));
	}
}
