/*
 * Configures the sales shipment tile. It takes its images from IconHelper under
 * "SalesShipmentModule", unlike the other web view report tiles, which use fixed drawables.
 * Tapping it opens CustomFormBackWebViewActivity.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.customform.CustomFormBackWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class SalesShipmentIcon extends BaseIcon {
    public SalesShipmentIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("SalesShipmentModule"));
        this.setText(ctx.getString(R.string.module_name_sales_shipment));
        this.setActivity(CustomFormBackWebViewActivity.class);
        this.setModuleName("SalesShipmentModule");
        this.setImanageForList(iconHelper.getListIcon("SalesShipmentModule"));
        // The address joins getApiUrlBase() with a page path and the "#/list" fragment, which the
        // page itself reads. It is computed once here and stored under WEBVIEW_URL.
        Map<String,Object> arg=new HashMap<>();
        arg.put(CustomFormBackWebViewActivity.WEBVIEW_URL,
                MainApplication.getInstance().getApiUrlBase()+"h5/deliveryNote/DeliveryNoteApp.jsp#/list");
        this.setArgument(arg);
    }
}
