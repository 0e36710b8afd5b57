/*
 * Business-trip icon that opens BusinessTripNewListActivity. Its images come from IconHelper under
 * "TravelModule", which is also its module name and its BaseIconManager key.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.businesstripnew.BusinessTripNewListActivity;

public class BusinessTripIcon extends BaseIcon {
	public BusinessTripIcon(Context context) {
		IconHelper iconHelper = IconHelper.getInstance(context);
        this.setImanage(iconHelper.getGridIcon("TravelModule"));
		this.setText(context.getString(R.string.module_name_businesstrip));
		this.setActivity(BusinessTripNewListActivity.class);
		this.setModuleName("TravelModule");
        this.setImanageForList(iconHelper.getListIcon("TravelModule"));
	}
}
