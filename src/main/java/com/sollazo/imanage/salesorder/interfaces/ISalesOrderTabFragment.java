/*
 * Callbacks a sales-order tab receives from its host for tab clicks, returned results and the back
 * button.
 */
package com.sollazo.imanage.salesorder.interfaces;

import android.content.Intent;
import android.view.View;

public interface ISalesOrderTabFragment {
	
	public void onTabClickToRefresh();
	 
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	
	public void onLeftButtonClick(View v);
}
