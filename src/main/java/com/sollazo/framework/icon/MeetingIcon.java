/*
 * Configures the meeting tile. One key, "Meeting", selects the grid and list images through
 * IconHelper and is also stored as the module name. Tapping the tile opens MeetingListActivity
 * with a localized label.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.meeting.MeetingListActivity;

public class MeetingIcon extends BaseIcon {


	public MeetingIcon(Context ctx) {
		IconHelper iconHelper = IconHelper.getInstance(ctx);
		this.setImanage(iconHelper.getGridIcon("Meeting"));
		this.setText(ctx.getString(R.string.module_name_meeting));
		this.setActivity(MeetingListActivity.class);
		this.setModuleName("Meeting");
		this.setImanageForList(iconHelper.getListIcon("Meeting"));
		
	}
}
