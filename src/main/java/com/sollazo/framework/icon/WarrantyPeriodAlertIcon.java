/*
 * Configures the warranty period alert tile. Its images come from IconHelper under
 * "WarrantyPeriodAlertModule", and tapping it opens CustomFormBackWebViewActivity. That activity
 * gets the page address from the argument map, not from setUrl.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.customform.CustomFormBackWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class WarrantyPeriodAlertIcon extends BaseIcon {
    public WarrantyPeriodAlertIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("WarrantyPeriodAlertModule"));
        this.setText(ctx.getResources().getString(R.string.module_name_warrantyperiodalert));
        this.setActivity(CustomFormBackWebViewActivity.class);
        this.setModuleName("WarrantyPeriodAlertModule");
        this.setImanageForList(iconHelper.getListIcon("WarrantyPeriodAlertModule"));
        // The address is getApiUrlBase() with the warranty alert path appended, evaluated once at
        // construction. It is stored under CustomFormBackWebViewActivity.WEBVIEW_URL, the key the
        // web view activity reads it from.
        Map<String,Object> arg=new HashMap<>();
        arg.put(CustomFormBackWebViewActivity.WEBVIEW_URL,
                MainApplication.getInstance().getApiUrlBase()+"maintain/product/warrantyPeriodAlert.do?method=wareHouseAlertLogApp");
        this.setArgument(arg);
    }

}
