/*
 * Calls a host makes on a trip tab fragment: refresh on tab tap, left-button presses and forwarded
 * activity results.
 */
package com.sollazo.imanage.businesstripnew.interfaces;

import android.content.Intent;
import android.view.View;

public interface BusinessTripNewFragmentInterface {

	/**
	 * 定义请求数据刷新的方法
	 */
	public void onTabClickToRefresh();
	
	/**
	 * 定义点击按钮行为方法的接口
	 * @param view
	 */
	public void onLeftButtonClick(View view);
	
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	
}
