/*
 * Deliverables icon that opens DeliverablesListActivity. IconHelper provides its grid and list
 * images under "DeliverableModule", which is also its module name and matches the BaseIconManager
 * key; its label is the deliverable string.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.deliverables.DeliverablesListActivity;

/**
 * 交付物图片类
 */
public class DeliverableIcon extends BaseIcon {

	public DeliverableIcon(Context context) {
		IconHelper iconHelper = IconHelper.getInstance(context);
        this.setImanage(iconHelper.getGridIcon("DeliverableModule"));
		setText(context.getString(R.string.deliverable));
		setActivity(DeliverablesListActivity.class);
		setModuleName("DeliverableModule");
        setImanageForList(iconHelper.getListIcon("DeliverableModule"));
	}
}
