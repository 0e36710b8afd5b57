/*
 * Configures the project tile with fixed drawables. It opens WebViewPageActivity and passes the
 * relative path PROJECT_URL via setUrl. ProjectModuleIcon reuses the same label resource but opens
 * a native list instead.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.mainpage.WebViewPageActivity;

public class ProjectIcon extends BaseIcon {
	public static final String PROJECT_URL = "m/mJob.do?method=doShowList";

	public ProjectIcon(Context ctx) {
		this.setImanage(R.drawable.icon_grid_project);
		this.setText(ctx.getString(R.string.module_name_project));

		this.setActivity(WebViewPageActivity.class);
		this.setModuleName("Project");
		this.setImanageForList(R.drawable.icon_list_project);
		this.setUrl(PROJECT_URL);
	}
}
