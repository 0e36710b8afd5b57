/*
 * Configures the leave tile that opens LeaveListActivity. The key "LeaveModule" feeds both
 * IconHelper image lookups and setModuleName, so the three must always match. The label comes from
 * a string resource.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.leave.LeaveListActivity;

public class LeaveIcon extends BaseIcon {

    public LeaveIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("LeaveModule"));
        this.setText(ctx.getString(R.string.module_name_leave));
        this.setActivity(LeaveListActivity.class);
        this.setModuleName("LeaveModule");
        this.setImanageForList(iconHelper.getListIcon("LeaveModule"));
    }

}
