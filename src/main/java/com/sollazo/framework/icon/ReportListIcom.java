/*
 * Configures the report tile that opens ReportListActivity. The key "Report" drives both
 * IconHelper image lookups and is stored as the module name. The label comes from a string
 * resource.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.report.ReportListActivity;

public class ReportListIcom extends BaseIcon {

	public ReportListIcom(Context ctx) {
		IconHelper iconHelper = IconHelper.getInstance(ctx);
		this.setImanage(iconHelper.getGridIcon("Report"));
		this.setText(ctx.getString(R.string.module_name_report));
		this.setActivity(ReportListActivity.class);
		this.setModuleName("Report");
		this.setImanageForList(iconHelper.getListIcon("Report"));
		
	}

}
