/*
 * Decides where the app goes at start-up and then finishes itself. The connection state that
 * decides the target comes from the application object, and the progress bar in the initial layout
 * is hidden because no waiting happens here.
 */
package com.sollazo.imanage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.sollazo.imanage.authorization.SignInActivity;
import com.sollazo.imanage.main.MainNavigationActivity;

/**
 * Launcher activity: opens the main navigation when connected,
 * otherwise the sign-in screen.
 */
public class MainActivity extends AbstractImanageActivity {
	
	private static final String TAG = MainActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(R.style.ThemeImanage_Light_NoTitleBar);
		setContentView(R.layout.system_initial);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.initialProgress);
		progressBar.setVisibility(View.GONE);
		
		Log.d(TAG, "" + Build.VERSION.SDK_INT);
		Log.d(TAG, "Product Model: " + android.os.Build.MODEL + "," +android.os.Build.VERSION.SDK + "," + android.os.Build.VERSION.RELEASE);

		Intent intent;
		if(isConnected()) {
			intent = new Intent(this,MainNavigationActivity.class);
		}
		else {
			intent = new Intent(this, SignInActivity.class);
		}

		startActivity(intent);

		// Calling finish() after startActivity removes this screen, so Back from the next screen
		// does not return to it.
		finish();
	}
	
	/**
	 * check connection status 
	 * 
	 * return true if connected or return false.
	 */
	private boolean isConnected() {
		// Delegates to the application's isConnected check, read at the moment onCreate runs.
		return (getApplicationContext()).isConnected();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	    // Back sends the whole task to the background instead of closing the activity; every other
	    // key gets the default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	moveTaskToBack(true);
	        return true; 
	    }
	    return super.onKeyDown(keyCode, event);
	}
}
