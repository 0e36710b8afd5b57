/*
 * Client icon that opens CompanyListActivity. IconHelper supplies its grid and list images under
 * "Client", which also serves as its module name and its registry key.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.company.CompanyListActivity;

// 客户
public class ClientIcon extends BaseIcon {

	public ClientIcon(Context context) {

		IconHelper iconHelper = IconHelper.getInstance(context);
		this.setImanage(iconHelper.getGridIcon("Client"));
		this.setText(context.getString(R.string.module_name_client));
		this.setActivity(CompanyListActivity.class);
		this.setModuleName("Client");
		this.setImanageForList(iconHelper.getListIcon("Client"));
	}
}
