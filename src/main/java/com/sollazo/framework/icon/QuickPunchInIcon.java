/*
 * Configures the quick punch-in tile. It opens QuickPunchInLocationActivity directly, not
 * ActivityListActivity as PunchInIcon does. The key "QuickPunchIn" selects both IconHelper images
 * and the stored module name.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.quickpunchin.QuickPunchInLocationActivity;

public class QuickPunchInIcon extends BaseIcon{
    public QuickPunchInIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("QuickPunchIn"));
        this.setText(ctx.getString(R.string.quick_punchin));
        this.setActivity(QuickPunchInLocationActivity.class);
        this.setModuleName("QuickPunchIn");
        this.setImanageForList(iconHelper.getListIcon("QuickPunchIn"));
    }

}
