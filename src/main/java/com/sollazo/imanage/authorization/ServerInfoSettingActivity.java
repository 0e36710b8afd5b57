/*
 * Lets the user enter a server host, a port and an HTTP/HTTPS choice, checks that the server
 * answers, and saves the values only after that check succeeds. onCreate fills the form from
 * shared preferences. The save button checks the network and the fields, shows a progress dialog
 * and starts ServerInfoTask, which posts to the login page on a background thread. When the task
 * finishes it dismisses the dialog, then either shows a host-not-found error or writes ip, port
 * and isHttps to preferences and closes the screen. The _ip, _port and _isHttps fields are shared
 * between the form and the task.
 */
package com.sollazo.imanage.authorization;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.framework.connect.HttpClientHelper;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.CheckSwitchButton;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServerInfoSettingActivity extends AbstractImanageActivity {
	private static final String TAG = ServerInfoSettingActivity.class.getSimpleName();
	private EditText _ip_ET, _port_ET;
	private String _ip, _port;
	private CheckSwitchButton _switchButton;
	/**
	 * Follows the switch as it changes, but reaches preferences only after a successful check.
	 */
	private boolean _isHttps;
	/**
	 * Obtained at construction through the application singleton, so it is available before
	 * onCreate runs.
	 */
	private SharedPreferences _commonSpf = MainApplication.getInstance().getSharedPreferences();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_info_setting);
		_isHttps = MainApplication.getInstance().getSharedPreferences().getBoolean("isHttps", false);
		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setText(getString(R.string.server_setting));

		_ip_ET = (EditText) findViewById(R.id.server_address);
		_port_ET = (EditText) findViewById(R.id.server_port);
		
		_switchButton = (CheckSwitchButton)findViewById(R.id.checkbox);
		// The switch is set before its listener is attached below, so the loaded value does not
		// pass through the listener.
		_switchButton.setChecked(_isHttps);
		setServerInfo();

		_switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					_isHttps = true;
				}else{
					_isHttps = false;
				}
			}
		});
		
		final View save_button = findViewById(R.id.save_button);
		save_button.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				// The order of checks decides the message: a missing network is reported ahead of
				// an empty field.
				if (hasNetWork()) {
					if (validateFormData()) {
						showProgressDialog();
						new ServerInfoTask().execute();
					} else {
						displayErrorDialog(getString(R.string.error_host_empty));
					}
				} else {
					displayErrorDialog(getString(R.string.error_network_msg));
				}

			}
		});
	}

	private void setServerInfo() {
		_ip = _commonSpf.getString("ip", "");
		_port = _commonSpf.getString("port", "");
		_ip_ET.setText(_ip);
		_port_ET.setText(_port);
	}

	/**
	 * Writes the three keys that onCreate and setServerInfo read. It runs from onPostExecute, so
	 * commit writes synchronously on the main thread.
	 */
	private void saveServerInfo(String ip, String port) {
		SharedPreferences.Editor editor = _commonSpf.edit();
		editor.putString("ip", _ip);
		editor.putString("port", _port);
		editor.putBoolean("isHttps", _isHttps);
		editor.commit();
	}

	/**
	 * Trims both fields and stores them for the task to use, so a host made only of spaces counts
	 * as empty.
	 */
	private boolean validateFormData() {
		_ip = _ip_ET.getText().toString().trim();
		_port = _port_ET.getText().toString().trim();
		return _ip.length() > 0 && _port.length() > 0;
	}

	public void onLeftButtonClick(View view) {
		this.finish();
	}

	private class ServerInfoTask extends AsyncTask<Void, Void, Void> {
		private Exception _exception;

		protected Void doInBackground(Void... params) {
			try {
				_exception = null;
				String url = "";

				if (_isHttps) {
					url = "https://" + _ip + ":" + _port + "/8thManage005/m/login.jsp";
				} else {
					url = "http://" + _ip + ":" + _port + "/8thManage005/m/login.jsp";
				}
				DefaultHttpClient httpClient = HttpClientHelper.getHttpClient();
				HttpPost httpPost = new HttpPost(url);
				HttpResponse response = httpClient.execute(httpPost);
				String result = EntityUtils.toString(response.getEntity(), "utf-8");
				Log.d(TAG, result);
				// Only status 200 counts as reachable. Any other status, such as a redirect or
				// 404, becomes an IOException, so onPostExecute shows the error.
				if (response != null && response.getStatusLine() != null) {
					switch (response.getStatusLine().getStatusCode()) {
					case HttpStatus.SC_OK:
						break;
					default:
						throw new IOException();
					}
				} else {
					throw new IOException();
				}
			} catch (Exception e) {
				Log.e(TAG, e.getLocalizedMessage(), e);
				// Every failure, including an unknown host or a refused connection, is kept for
				// onPostExecute rather than thrown on the background thread.
				_exception = e;
			}
			return null;
		}

		/**
		 * Runs on the main thread, so the dialog and preferences work happens here rather than in
		 * doInBackground.
		 */
		protected void onPostExecute(Void result) {
			dismissProgressDialog();
			if (_exception != null) {
				displayErrorDialog(getString(R.string.setting_host_not_found));
			} else {
				saveServerInfo(_ip, _port);
				Log.d(TAG, "Save Server Info Successfully!");
				finish();
			}
		}

	}
}
