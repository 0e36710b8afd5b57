/*
 * Configures the received goods tile that opens ReceivedListActivity. The key
 * "ProductReceivedModule" selects the grid and list images through IconHelper and is stored as the
 * module name. The label is localized.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.received.ReceivedListActivity;

public class ReceivedIcon  extends BaseIcon {

    public ReceivedIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("ProductReceivedModule"));
        this.setText(ctx.getString(R.string.module_name_received));
        this.setActivity(ReceivedListActivity.class);
        this.setModuleName("ProductReceivedModule");
        this.setImanageForList(iconHelper.getListIcon("ProductReceivedModule"));
    }
}
