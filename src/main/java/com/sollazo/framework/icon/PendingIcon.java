/*
 * Configures the pending tile. It sets no images, opens WebViewPageActivity and passes the
 * relative path PENDING_URL through setUrl. Its module name "Case" shares no wording with that
 * path.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.mainpage.WebViewPageActivity;

public class PendingIcon extends BaseIcon{
	public static final String PENDING_URL = "m/mDash.do?method=loadSection";
	public PendingIcon(Context ctx) {
		this.setText(ctx.getString(R.string.module_name_pending));

		this.setActivity(WebViewPageActivity.class);

		this.setModuleName("Case");
		this.setUrl(PENDING_URL);
	}
}
