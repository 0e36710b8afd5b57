/*
 * Configures the sales client report tile with fixed drawables. It opens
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

public class SalesClientReportIcon extends BaseIcon {

    public SalesClientReportIcon(Context ctx) {
        this.setImanage(R.drawable.icon_grid_salesclientreport);
        this.setText(ctx.getString(R.string.module_name_salesclientreport));
        this.setActivity(CustomFormBackWebViewActivity.class);
        this.setModuleName("SalesClientReport");
        this.setImanageForList(R.drawable.icon_list_salesclientreport);
        // The absolute address is getApiUrlBase() followed by the salesClient path, computed once
        // when the tile is built. It is stored under the WEBVIEW_URL key that the web view
        // activity defines.
        Map<String,Object> arg=new HashMap<>();
        arg.put(CustomFormBackWebViewActivity.WEBVIEW_URL,
                MainApplication.getInstance().getApiUrlBase()+"maintain/sales/salesClient.do?method=showSalesClientApp");
        this.setArgument(arg);
    }
}
