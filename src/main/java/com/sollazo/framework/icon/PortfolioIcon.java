/*
 * Configures the portfolio tile that opens PortfolioListActivity. The key "PortfolioModule"
 * selects the grid and list images through IconHelper and is stored as the module name. The label
 * is localized.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.portfolio.PortfolioListActivity;

public class PortfolioIcon extends BaseIcon {
	public PortfolioIcon(Context ctx) {
		IconHelper iconHelper = IconHelper.getInstance(ctx);
		this.setImanage(iconHelper.getGridIcon("PortfolioModule"));
		this.setText(ctx.getString(R.string.module_name_portfolio));
		this.setActivity(PortfolioListActivity.class);
		this.setModuleName("PortfolioModule");
		this.setImanageForList(iconHelper.getListIcon("PortfolioModule"));
	}
}
