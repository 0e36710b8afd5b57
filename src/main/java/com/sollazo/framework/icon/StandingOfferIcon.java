/*
 * Configures the standing offer tile that opens StandingOfferRequestListActivity. The key
 * "StandingOffer" feeds both IconHelper image lookups and setModuleName. Here the list image is
 * set before the module name.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.standingoffer.StandingOfferRequestListActivity;

public class StandingOfferIcon extends BaseIcon {
	public StandingOfferIcon(Context ctx) {
		IconHelper iconHelper = IconHelper.getInstance(ctx);
		this.setImanage(iconHelper.getGridIcon("StandingOffer"));
		this.setText(ctx.getString(R.string.module_name_standingoffer));
		this.setActivity(StandingOfferRequestListActivity.class);
		this.setImanageForList(iconHelper.getListIcon("StandingOffer"));
		this.setModuleName("StandingOffer");
	}
}
