/*
 * Document icon that opens LibraryListActivity. Its grid and list images come from IconHelper
 * under "Document", the same value used as its module name and as its registry key.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.document.LibraryListActivity;

public class DocumentIcon extends BaseIcon {
	public DocumentIcon(Context context) {

		IconHelper iconHelper = IconHelper.getInstance(context);
		this.setImanage(iconHelper.getGridIcon("Document"));
		this.setText(context.getString(R.string.document));
		this.setActivity(LibraryListActivity.class);
		this.setModuleName("Document");
		this.setImanageForList(iconHelper.getListIcon("Document"));
	}
}
