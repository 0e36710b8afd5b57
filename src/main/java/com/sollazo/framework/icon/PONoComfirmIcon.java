/*
 * Configures the tile for unconfirmed PO entries. It opens the same
 * PurcharseOrderRequestListActivity as POComfirmIcon. The key "New PO", space included, must match
 * exactly in both IconHelper lookups and in setModuleName.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.purcharseorder.PurcharseOrderRequestListActivity;

public class PONoComfirmIcon extends BaseIcon {

    public PONoComfirmIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("New PO"));
        this.setText(ctx.getString(R.string.module_name_notcomfirmpo));
        this.setActivity(PurcharseOrderRequestListActivity.class);
        this.setModuleName("New PO");
        this.setImanageForList(iconHelper.getListIcon("New PO"));
    }

}
