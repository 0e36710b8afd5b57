/*
 * Configures the strategy tile. It opens the native StrategyListActivity, with images from
 * IconHelper under "StrategyModule". No URL is passed to the tile; only the activity, label,
 * images and module name are set.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.strategy.StrategyListActivity;

public class StrategyIcon extends BaseIcon{
	public static final String STRATEGY_URL = "m/mStrategyAction.do?method=listStrategy";
	public StrategyIcon(Context ctx) {

		IconHelper iconHelper = IconHelper.getInstance(ctx);

		this.setImanage(iconHelper.getGridIcon("StrategyModule"));
		this.setText(ctx.getString(R.string.module_name_strategy));
		this.setActivity(StrategyListActivity.class);
		this.setModuleName("StrategyModule");
		this.setImanageForList(iconHelper.getListIcon("StrategyModule"));
	}
}
