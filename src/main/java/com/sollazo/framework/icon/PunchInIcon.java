/*
 * Configures the punch-in tile that opens ActivityListActivity. The key "PunchIn" selects both
 * IconHelper images and is stored as the module name. The label comes from the punch_in string
 * resource.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.activity.ActivityListActivity;

public class PunchInIcon extends BaseIcon{
    public PunchInIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("PunchIn"));
        this.setText(ctx.getString(R.string.punch_in));
        this.setActivity(ActivityListActivity.class);
        this.setModuleName("PunchIn");
        this.setImanageForList(iconHelper.getListIcon("PunchIn"));
    }
}
