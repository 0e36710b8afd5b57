/*
 * Complaint icon that opens ComplaintActivity with a fixed drawable. It sets no URL and no list
 * image, so those stay null and 0.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.purcharseorder.ComplaintActivity;

/**
 * 投诉图片
 * 
 */
public class ComplaintIcon extends BaseIcon {

	public ComplaintIcon(Context context) {
		setImanage(R.drawable.complaint);
		setText(context.getString(R.string.module_name_complaint));
		setActivity(ComplaintActivity.class);
		setModuleName("Complaint");
	}
}
