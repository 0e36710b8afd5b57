/*
 * Configures the timesheet tile that opens MyTimeSheetListActivity. The key "TimeSheetModule"
 * drives both IconHelper image lookups and is stored as the module name. The label is read from a
 * string resource.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.timesheet.MyTimeSheetListActivity;

public class TimeSheetIcon extends BaseIcon {

    public TimeSheetIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("TimeSheetModule"));
        this.setText(ctx.getString(R.string.module_name_timsheet));
        this.setActivity(MyTimeSheetListActivity.class);
        this.setModuleName("TimeSheetModule");
        this.setImanageForList(iconHelper.getListIcon("TimeSheetModule"));
    }
}
