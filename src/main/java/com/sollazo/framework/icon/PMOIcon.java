/*
 * Configures the PMO tile that opens PMOListActivity, with images from IconHelper under the key
 * "PMO". The label is the literal "PMO" rather than a resource, so it never changes with the
 * device language.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.pmo.PMOListActivity;

public class PMOIcon extends BaseIcon {

    public PMOIcon(Context ctx) {
        IconHelper iconHelper = IconHelper.getInstance(ctx);
        this.setImanage(iconHelper.getGridIcon("PMO"));
        this.setText("PMO");
        this.setActivity(PMOListActivity.class);
        this.setModuleName("PMO");
        this.setImanageForList(iconHelper.getListIcon("PMO"));
    }
}
