/*
 * Forum icon that opens WebViewPageActivity at BBS_URL with a fixed drawable and the module name
 * "Bbs". No list image is set, so getImanageForList returns 0.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.mainpage.WebViewPageActivity;

// 论坛
public class BbsIcon extends BaseIcon {

	public static final String BBS_URL = "m/mForum.do?method=loadForumType";

	public BbsIcon(Context context) {
		setImanage(R.drawable.bbs_icon);
		setText(context.getString(R.string.module_name_bbs));
		setActivity(WebViewPageActivity.class);
		setModuleName("Bbs");
		setUrl(BBS_URL);

	}

}
