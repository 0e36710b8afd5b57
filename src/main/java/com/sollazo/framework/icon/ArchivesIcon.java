/*
 * Archives icon that opens WebViewPageActivity at ARCHIVES_URL with a fixed drawable. It sets no
 * list image and is not among the icons BaseIconManager registers.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.mainpage.WebViewPageActivity;

// 档案
public class ArchivesIcon extends BaseIcon {

	public static final String ARCHIVES_URL = "m/mCustomForm.do?method=doShowList";

	public ArchivesIcon(Context context) {
		setImanage(R.drawable.archives_icon);
		setText(context.getString(R.string.module_name_archives));
		setActivity(WebViewPageActivity.class);
		setModuleName("Archives");
		setUrl(ARCHIVES_URL);
	}

}
