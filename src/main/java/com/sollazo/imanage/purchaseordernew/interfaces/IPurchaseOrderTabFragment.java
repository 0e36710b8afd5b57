/*
 * Callbacks a host forwards to a purchase-order tab: reselection refresh, activity results, left
 * button.
 */
package com.sollazo.imanage.purchaseordernew.interfaces;

import android.content.Intent;
import android.view.View;

public interface IPurchaseOrderTabFragment {
	void onTabClickToRefresh();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onLeftButtonClick(View v);
}
