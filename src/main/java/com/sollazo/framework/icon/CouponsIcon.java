/*
 * Coupon icon that opens CouponsListActivity with a fixed drawable and the module name "Coupons".
 * It sets no list image, and BaseIconManager does not register it.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.coupons.CouponsListActivity;

/**
 * 优惠卷
 * 
 */
public class CouponsIcon extends BaseIcon {

	public CouponsIcon(Context context) {
		setImanage(R.drawable.youhuijuan);
		setText(context.getString(R.string.module_name_coupons));
        setActivity(CouponsListActivity.class);
		setModuleName("Coupons");
	}
}
