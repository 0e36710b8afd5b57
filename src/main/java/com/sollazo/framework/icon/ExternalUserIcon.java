/*
 * External-user icon that opens UserListActivity. IconHelper gives its grid and list images under
 * "External", which is also its module name and its BaseIconManager key.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.user.UserListActivity;

/**
 * 添加客户联系的图片对象
 * 
 */
public class ExternalUserIcon extends BaseIcon {

	public ExternalUserIcon(Context context) {
		IconHelper iconHelper = IconHelper.getInstance(context);
        this.setImanage(iconHelper.getGridIcon("External"));
		this.setText(context.getString(R.string.module_name_conatct));
		this.setActivity(UserListActivity.class);
		this.setModuleName("External");
        this.setImanageForList(iconHelper.getListIcon("External"));
	}

}
