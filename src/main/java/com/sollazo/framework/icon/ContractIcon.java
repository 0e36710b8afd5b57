/*
 * Contract icon that opens ContractListActivity. Its label comes from contractForm_moudleName, and
 * its grid and list images come from IconHelper under "ContractModule", the same key used as its
 * module name and in BaseIconManager.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.contract.ContractListActivity;

public class ContractIcon extends BaseIcon
{
    public ContractIcon(Context context) 
    {
        IconHelper iconHelper = IconHelper.getInstance(context);
        this.setImanage(iconHelper.getGridIcon("ContractModule"));
        this.setText(context.getResources().getString(R.string.contractForm_moudleName));
        this.setActivity(ContractListActivity.class);
        this.setModuleName("ContractModule");
        this.setImanageForList(iconHelper.getListIcon("ContractModule"));
    }

}
