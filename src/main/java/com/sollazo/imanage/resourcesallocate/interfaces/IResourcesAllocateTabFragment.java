/*
 * Callbacks forwarded from the hosting activity to the visible resource-allocation fragment:
 * refresh, activity results, left button.
 */
package com.sollazo.imanage.resourcesallocate.interfaces;

import android.content.Intent;
import android.view.View;

public interface IResourcesAllocateTabFragment {
	/**
	 * 切换选项卡
	 */
	void onTabClickToRefresh();

	/**
	 * activity回调事件
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * 左键点击
	 * 
	 */
	public abstract void onLeftButtonClick(View v);

}
