/*
 * Configures the product tile with fixed grid and list drawables, bypassing IconHelper. It opens
 * WebViewPageActivity and passes the relative path PRODUCT_URL via setUrl, not an absolute
 * address.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.mainpage.WebViewPageActivity;

public class ProductIcon extends BaseIcon{
	public static final String PRODUCT_URL = "m/mProduct.do?method=doShowList";
	public ProductIcon(Context ctx) {
		this.setImanage(R.drawable.icon_grid_product);
		this.setText(ctx.getString(R.string.module_name_product));

		this.setActivity(WebViewPageActivity.class);
		this.setModuleName("Product");
		this.setUrl(PRODUCT_URL);
		this.setImanageForList(R.drawable.icon_list_product);
	}
}
