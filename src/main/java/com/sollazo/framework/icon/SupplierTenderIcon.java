/*
 * Configures the tender response tile that opens SupplierTenderListActivity. The key
 * "SupplierTenderModule" selects both IconHelper images and is stored as the module name. The
 * label comes from module_name_response_to_tender.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.supplier.tender.SupplierTenderListActivity;

public class SupplierTenderIcon extends BaseIcon {
    public SupplierTenderIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("SupplierTenderModule"));
        this.setText(ctx.getString(R.string.module_name_response_to_tender));
        this.setActivity(SupplierTenderListActivity.class);
        this.setModuleName("SupplierTenderModule");
        this.setImanageForList(iconHelper.getListIcon("SupplierTenderModule"));

    }

}
