/*
 * Custom-form icon that opens CustomFormCateListActivity. Its label is the CustomForm_MoudleName
 * string, and its grid and list images come from IconHelper under "CustomFormModule", the same
 * string used as its module name and registry key.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.customform.CustomFormCateListActivity;

public class CustomFormIcon extends BaseIcon
{
    public CustomFormIcon(Context context) 
    {
        IconHelper iconHelper = IconHelper.getInstance(context);
        this.setImanage(iconHelper.getGridIcon("CustomFormModule"));
        this.setText(context.getResources().getString(R.string.CustomForm_MoudleName));
        this.setActivity(CustomFormCateListActivity.class);
        this.setModuleName("CustomFormModule");
        this.setImanageForList(iconHelper.getListIcon("CustomFormModule"));
    }

}
