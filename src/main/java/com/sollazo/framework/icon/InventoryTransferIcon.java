/*
 * Configures the inventory transfer tile. The key "ProductMoveModule" selects both the grid and
 * list images from IconHelper and is stored as the module name, so a rename must change all three
 * together. The tile opens InventoryTransferListActivity with a localized label.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.inventorytransfer.InventoryTransferListActivity;

public class InventoryTransferIcon extends BaseIcon {
    public InventoryTransferIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("ProductMoveModule"));
        this.setText(ctx.getResources().getString(R.string.module_name_product_move));
        this.setActivity(InventoryTransferListActivity.class);
        this.setModuleName("ProductMoveModule");
        this.setImanageForList(iconHelper.getListIcon("ProductMoveModule"));
    }
}
