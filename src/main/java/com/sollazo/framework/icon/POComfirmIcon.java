/*
 * Configures the tile for confirmed PO entries. It opens PurcharseOrderRequestListActivity, the
 * same screen as PONoComfirmIcon. The two tiles differ only in the key "PO", which selects the
 * IconHelper images and the stored module name, and in the label.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.purcharseorder.PurcharseOrderRequestListActivity;

public class POComfirmIcon extends BaseIcon {

    public POComfirmIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("PO"));
        this.setText(ctx.getString(R.string.module_name_comfirmpo));
        this.setActivity(PurcharseOrderRequestListActivity.class);
        this.setModuleName("PO");
        this.setImanageForList(iconHelper.getListIcon("PO"));
    }

}
