/*
 * Advance-payment icon that opens AdvanceListActivity. Its grid and list images come from
 * IconHelper under "AdvanceModule", the same string used as its module name and its
 * BaseIconManager key.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.advance.AdvanceListActivity;

/**
 * 预付款图片类
 * 
 */
public class AdvanceIcon extends BaseIcon {

	public AdvanceIcon(Context context) {
		IconHelper iconHelper = IconHelper.getInstance(context);
        this.setImanage(iconHelper.getGridIcon("AdvanceModule"));
		setText(context.getString(R.string.module_name_advance));
		setActivity(AdvanceListActivity.class);
		setModuleName("AdvanceModule");
        setImanageForList(iconHelper.getListIcon("AdvanceModule"));
	}
}
