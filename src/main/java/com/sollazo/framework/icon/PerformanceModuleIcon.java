/*
 * Configures the performance module tile with fixed drawables rather than IconHelper lookups.
 * Tapping it opens CustomFormBackWebViewActivity, which receives its page address through the
 * argument map instead of setUrl.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.customform.CustomFormBackWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class PerformanceModuleIcon extends BaseIcon {
    public PerformanceModuleIcon(Context ctx) {
        this.setImanage(R.drawable.icon_grid_performancemodule);
        this.setText(ctx.getString(R.string.module_name_performancemodule));
        this.setActivity(CustomFormBackWebViewActivity.class);
        this.setModuleName("PerformanceModule");
        this.setImanageForList(R.drawable.icon_list_performancemodule);
        // The address is built once, at construction, from getApiUrlBase() plus a fixed path. A
        // base URL changed later does not reach this instance. The value is stored under
        // CustomFormBackWebViewActivity.WEBVIEW_URL.
        Map<String,Object> arg=new HashMap<>();
        arg.put(CustomFormBackWebViewActivity.WEBVIEW_URL,
                MainApplication.getInstance().getApiUrlBase()+"maintain/usersGroups/objMeasurement.do?method=doShowPerformanceModuleList");
        this.setArgument(arg);
    }
}
