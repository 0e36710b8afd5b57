/*
 * Configures the project module tile. It opens NewProjectProListActivity, with images looked up in
 * IconHelper under "ProjectModule". It shares the module_name_project label with ProjectIcon, so
 * the two tiles look alike in text.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.newproject.NewProjectProListActivity;

public class ProjectModuleIcon extends BaseIcon {
	public ProjectModuleIcon(Context ctx) {
		IconHelper iconHelper = IconHelper.getInstance(ctx);
		this.setImanage(iconHelper.getGridIcon("ProjectModule"));
		this.setText(ctx.getString(R.string.module_name_project));
		this.setActivity(NewProjectProListActivity.class);
		this.setModuleName("ProjectModule");
		this.setImanageForList(iconHelper.getListIcon("ProjectModule"));

	}
}
