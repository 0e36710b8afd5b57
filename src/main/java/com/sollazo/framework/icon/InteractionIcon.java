/*
 * Builds the interaction module's entry: its grid and list icons come from the shared IconHelper
 * under the key "InteractionModule", along with its localized label and InteractionListActivity as
 * its target.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.interaction.InteractionListActivity;

public class InteractionIcon extends BaseIcon {	
	
	public InteractionIcon (Context context){
		IconHelper helper = IconHelper.getInstance(context);
		this.setImanage(helper.getGridIcon("InteractionModule"));
		this.setText(context.getString(R.string.module_name_interaction));
		this.setActivity(InteractionListActivity.class);
		this.setModuleName("InteractionModule");
		this.setImanageForList(helper.getListIcon("InteractionModule"));
	}
}
