/*
 * Bulletin icon opened in WebViewPageActivity at the relative AFFICE_URL. It uses a fixed drawable
 * and sets no list image, so getImanageForList returns 0.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.mainpage.WebViewPageActivity;

// 公告的图标
public class AfficheIcon extends BaseIcon {

	public final static String AFFICE_URL = "m/mBulletin.do?method=listBulletin";

	public AfficheIcon(Context context) {
		setImanage(R.drawable.affiche_icon);
		setText(context.getString(R.string.module_name_affiche));
		setActivity(WebViewPageActivity.class);
		setModuleName("Affiche");
		setUrl(AFFICE_URL);

	}

}
