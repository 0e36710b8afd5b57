/*
 * Reacts to the location broadcast ACTION. When the extras carry a statusCode of zero or below and
 * the location_send_interval resource is above 25, it starts TimerService with the received
 * punchInAddress. Any running instance is stopped first, so the new start carries the fresh
 * address.
 */
package com.sollazo.imanage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sollazo.imanage.R;
import com.sollazo.imanage.service.TimerService;
import com.sollazo.imanage.util.ServiceUtil;

/**
 * <p>Description: 定位广播接收类</p>
 */
public class LocationReceiver  extends BroadcastReceiver {
	
	 public static final String ACTION = "android.location.sendaddressresult"; 
	 public static final int METHODINDEX = 654321;
	 
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(intent.getAction().equals(ACTION)){
			Bundle bundle = intent.getExtras();
			// Defaults to 200 when the extra is missing, so only an explicit non-positive code
			// leads to a restart.
			int statusCode = bundle.getInt("statusCode", 200);
			String address = bundle.getString("punchInAddress");
			
			Log.d("TAG", "来自广播的状态码-punchInAddress："+address+bundle.getInt("statusCode", 200));
			
			if(statusCode <= 0){
				long locationInterval = Long.parseLong(context.getResources().getString(R.string.location_send_interval));
				if(locationInterval > 25){
					Intent timerIntent = new Intent(context,TimerService.class);
                    
					if(ServiceUtil.isServiceWork(context, TimerService.class.getName())){
						Log.d("TAG","TimerService已经存在，先杀死再启动");
						context.stopService(timerIntent);
					}
	            	timerIntent.putExtra("punchInAddress", address); //传送地址值
	            	context.startService(timerIntent);
				}
				
            }
		}
		
	}

}
