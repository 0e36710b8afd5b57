/*
 * Configures the sales data report tile with fixed drawables. It opens
 * CustomFormBackWebViewActivity, which finds its page in the argument map rather than through
 * setUrl.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.customform.CustomFormBackWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class SalesDataReportIcon extends BaseIcon {

    public SalesDataReportIcon(Context ctx) {
        this.setImanage(R.drawable.icon_grid_salesdatareport);
        this.setText(ctx.getString(R.string.module_name_salesdatareport));
        this.setActivity(CustomFormBackWebViewActivity.class);
        this.setModuleName("SalesDataReport");
        this.setImanageForList(R.drawable.icon_list_salesdatareport);
        // The absolute address is getApiUrlBase() plus the salesData path, fixed at construction.
        // It is keyed by CustomFormBackWebViewActivity.WEBVIEW_URL so that activity can find it.
        Map<String,Object> arg=new HashMap<>();
        arg.put(CustomFormBackWebViewActivity.WEBVIEW_URL,
                MainApplication.getInstance().getApiUrlBase()+"maintain/sales/salesData.do?method=showSalesDataApp");
        this.setArgument(arg);
    }
}
