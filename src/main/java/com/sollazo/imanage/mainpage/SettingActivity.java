/*
 * Runs the settings screen: it fills in the title and the installed version label, and lets the
 * user start an update check. Two helpers sit beside it. One is a double-press guard that signs
 * out on a second press within two seconds. The other schedules a repeating wake-up alarm that
 * sends SyncTask's synchronize call to ImanageIntentService.
 */
package com.sollazo.imanage.mainpage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.service.ImanageIntentService;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.sync.SyncTask;
import com.sollazo.imanage.update.UpdateManager;

import java.util.Timer;
import java.util.TimerTask;

public class SettingActivity extends AbstractImanageActivity {
	
	protected static final String TAG = "SettingActivity";
	
	/**
	 * This flag is static, so every instance of this activity shares the pending double-press
	 * state.
	 */
	private static boolean isExit = false;  

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settinginfolayout);
		TextView tv = (TextView) findViewById(R.id.title);
		tv.setText(getResources().getString(R.string.auto_update));
		TextView info = (TextView) findViewById(R.id.current_version);
		// Looks up the version name for the fixed package com.sollazo.imanage. If the lookup
		// fails, the stack trace is printed and the label keeps its layout text.
		try {
            PackageManager packageManager = getApplicationContext().getPackageManager();  
            PackageInfo packInfo = packageManager.getPackageInfo("com.sollazo.imanage",0); 
            String version = packInfo.versionName;  
            info.setText( getString(R.string.current_version) + version);
        } catch (Exception e) {
            e.printStackTrace();  
        }  
		
		View checkUpdateBtn = findViewById(R.id.check_for_update);
		
		checkUpdateBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// A new UpdateManager is built on every click, tied to this activity and the
				// application context.
				UpdateManager mUpManager = new UpdateManager(SettingActivity.this, getApplicationContext());
				mUpManager.checkUpdate();
				
			}
			
		});
		Log.d(TAG, "#####CURRENT THREAD IDENTIFY:" + Thread.currentThread().getName() + ", id:" + Thread.currentThread().getId());
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
       super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns RESULT_OK also closes the settings screen. Other result
        // codes leave it open.
        if(resultCode == RESULT_OK){
            finish();
        }
    }
	
	private void exitBy2Click() {
        Timer tExit = null;
        // On the first press the flag is set, the hint is shown and a timer clears the flag later.
        // A second press while the flag is still set calls signOut.
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, getString(R.string.doubleclick2signout), Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出标志
 
        } else {
            signOut();
        }
    }
	
	private void startSyncForTest(){
		try {
			Log.d(TAG, "########Start Sync Service########");
			AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(this,ImanageIntentService.class);
			
			intent.putExtra("ClassName", SyncTask.class.getName());
			intent.putExtra("MethodName", "synchronize");
			// Using request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching
			// PendingIntent, so a repeat call replaces the pending intent and does not add
			// another.
			PendingIntent pp = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			// RTC_WAKEUP starts from now and can wake the device. The interval of 3000000 ms is
			// about 50 minutes, and the platform may shift the exact timing.
			am.setInexactRepeating(AlarmManager.RTC_WAKEUP,
			            System.currentTimeMillis(), 3000000,
			            pp);
		}catch(Exception e){
			Log.e(TAG,e.getMessage(),e);
		}
	}


    public void onLeftButtonClick(View view){
        finish();
    }
	
}
