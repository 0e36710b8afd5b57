/*
 * Shared base for offline modules. sendResult builds an Intent with action "offLineModule", the
 * module name as its category, the integer under "result" and any bundle extras, then broadcasts
 * it through the application instance.
 */
package com.sollazo.imanage.offline;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sollazo.imanage.MainApplication;

public abstract  class BaseOffLineModule   implements ISyncOffLineModule{

	/**
	 * 通知广播 无附加参数
	 * @param result
	 */
	protected <T>void sendResult(int result,String modulName){
		sendResult(result, null, modulName);
	}


	/**
	 * 通知广播 可以携带附加参数
	 * @param result
	 */
	protected <T>void sendResult(int result,Bundle bundle ,String modulName){
		Log.d("BaseOffLineModule","---------sendResult---------"+modulName);
		Intent intent = new Intent();
		intent.setAction("offLineModule");
		intent.addCategory(modulName);
		intent.putExtra("result", result);
		// A null bundle sends only the result.
		if (bundle!=null) {
			intent.putExtras(bundle);
		}
		MainApplication.getInstance().sendBroadcast(intent);
	}

}
