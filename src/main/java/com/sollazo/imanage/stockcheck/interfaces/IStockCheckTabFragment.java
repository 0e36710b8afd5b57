/*
 * Lists the events a stock-check tab page must handle: a left-button click, a refresh when its tab
 * is clicked, and activity results.
 */
package com.sollazo.imanage.stockcheck.interfaces;

import android.content.Intent;
import android.view.View;

public interface IStockCheckTabFragment {
	
	public void onLeftButtonClick(View view);

	public void onTabClickToRefresh();

	public void onActivityResult(int requestCode, int resultCode, Intent data);
	
}
