/*
 * Task-assignment icon that opens AssignmentWebViewActivity. Its grid and list images come from
 * IconHelper under "AssignmentModule", the same string used as its module name and its
 * BaseIconManager key.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.assignment.AssignmentWebViewActivity;

public class AssignmentIcon extends BaseIcon {

	public AssignmentIcon(Context context) {

		IconHelper iconHelper = IconHelper.getInstance(context);
		this.setImanage(iconHelper.getGridIcon("AssignmentModule"));
		this.setText(context.getResources().getString(R.string.module_name_assignment));
		this.setActivity(AssignmentWebViewActivity.class);
		this.setModuleName("AssignmentModule");
		this.setImanageForList(iconHelper.getListIcon("AssignmentModule"));
	}

}
