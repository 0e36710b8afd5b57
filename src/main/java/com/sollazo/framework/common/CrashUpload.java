/*
 * Handles, at startup, a crash file left by `CrashHandler`. If the file exists, the code
 * optionally shows a dialog, with special text when the `runSqlFail` preference was set. It then
 * posts the file as multipart form data to the API base plus `SEND_LOG_URL` in an AsyncTask, and
 * deletes the file afterwards. `_logFile` and `_errorReason` are static fields shared between
 * `checkHandleCrash`, the task and `lastDispose`. Confirming the dialog in the SQL-failure case
 * exits the application.
 */
package com.sollazo.framework.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class CrashUpload {
	private static CrashUpload INSTANCE;
	
	private static final String SEND_LOG_URL = "m/mLog.do?method=uploadExceptionLog";
	/**
	 * Set before the task starts and read in `onPostExecute` to choose the file to delete.
	 */
	private static File _logFile;
	
	/**
	 * Once set to `ERROR_REASON_SQL_FAIL`, nothing in this class resets it.
	 */
	private static int _errorReason;
	public static final int ERROR_REASON_SQL_FAIL = 1;
	
	private static final String TAG  = CrashUpload.class.getSimpleName();
	
	
	public static CrashUpload getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CrashUpload();
		}
		return INSTANCE;
	}
	
	/**
	 * 检查是否有未处理的异常，处理见崩溃后向服务器发送报告
	 */
	public void checkHandleCrash(Context ctx, boolean isPromptDialog) {
		File logFile = CrashHandler.getInstance()
				.getExceptionLogFile(MainApplication.getInstance().getApplicationContext());
		// `getExceptionLogFile` returns null when no crash file exists, so nothing happens then.
		if (logFile != null) {
			boolean booleanValue = MainApplication.getInstance().getSharedPreferences()
					.getBoolean("runSqlFail", false);
			// The preference is cleared at once, so the SQL-failure reason is picked up only on
			// the first check after it was set.
			if (booleanValue) {
				_errorReason = ERROR_REASON_SQL_FAIL;
				MainApplication.getInstance().getSharedPreferencesEditor()
						.putBoolean("runSqlFail", false).commit();
			}
			if (isPromptDialog) {
				showCrashDialog(_errorReason,ctx);
			}
			_logFile = CrashHandler.getInstance()
					.getExceptionLogFile(MainApplication.getInstance().getApplicationContext());
			if (_logFile != null) {
				// "1" is passed as the owner id, which the task only logs.
				new UploadExceptionLogTask()
						.execute(_logFile.getPath(), "1");
			}
		}
	}
	
	/**
	 * 弹出框
	 */
	private void showCrashDialog(final int errorReason,Context ctx) {
		try {
			final CustomDialogNoTitle.Builder warnBuilder = new CustomDialogNoTitle.Builder(
					ctx);
			warnBuilder.setIsRoundedCorners(true);
			View warnView = LayoutInflater.from(
					MainApplication.getInstance().getApplicationContext()).inflate(
							R.layout.dialog_crash_exception_prompt, null);
			// Otherwise the layout's own text for `textview1` is kept.
			if (errorReason == ERROR_REASON_SQL_FAIL) {
				TextView textView = (TextView) warnView
						.findViewById(R.id.textview1);
				textView.setText(MainApplication.getInstance().getString(
						R.string.error_reason_sql_fail));
			}
			warnBuilder.setCustomView(warnView);
			warnBuilder.setPositiveButton(MainApplication.getInstance().getString(
					R.string.confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// Only in the SQL-failure case does confirming also exit the app, via
					// `lastDispose`.
					if (errorReason == ERROR_REASON_SQL_FAIL) {
						dialog.dismiss();
						lastDispose();
					} else {
						dialog.dismiss();
					}
				}
			});
			final CustomDialogNoTitle warnDialog = warnBuilder.create();
			// The user can leave only through the positive button.
			warnDialog.setCanceledOnTouchOutside(false);
			warnDialog.show();
		} catch (Exception e) {
			// A dialog failure is logged, and the caller still goes on to upload.
			Log.e(TAG, "CrashDialog Show Exception: ", e);
		}
	}
	/**
	 * 用于上传发生崩溃以后的错误报告并删除文件
	 */
	private class UploadExceptionLogTask  extends AsyncTask<String, Void, Void>{
		private boolean _isSuccess = false;
		
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				if (params.length < 2) {
					Log.e(TAG, "########Paramter is incorrect########");
				}
				String mLogFile = params[0];
				String ownerId = params[1];
				Log.d(TAG, "############File Paht: " + mLogFile
						+ "############File OwnerId: " + ownerId);
				FileSystemResource logFile = new FileSystemResource(new File(
						params[0]));
				RestTemplate mRestTemplate = new RestTemplate(true,
						MainApplication.getInstance().getClientHttpRequestFactory());
				mRestTemplate.getMessageConverters().add(
						new FormHttpMessageConverter());
				mRestTemplate.getMessageConverters().add(
						new ResourceHttpMessageConverter());
				mRestTemplate.getMessageConverters().add(
						new StringHttpMessageConverter());
				// 封装参数，千万不要替换为Map与HashMap，否则参数无法传递
				MultiValueMap<String, Object> map = new LinkedMultiValueMap<String, Object>();
				map.add("logFile", logFile);
				// 上传文件
				String _result = mRestTemplate.postForObject(
						MainApplication.getInstance().getApiUrlBase() + SEND_LOG_URL, map,
						String.class);
				// Upload counts as successful only when the body equals "success", ignoring case.
				// Other replies or a `RestClientException` leave `_isSuccess` false.
				if (_result != null && _result.equalsIgnoreCase("success")) {
					_isSuccess = true;
				}
				Log.d(TAG, "###################### Upload File Result:"
						+ _isSuccess);
			} catch (RestClientException e) {
				e.printStackTrace();
				Log.e(TAG, "Upload Crash Exception", e);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread and deletes the file whether or not the upload succeeded,
			// since `_isSuccess` is not checked.
			FileUtil.deleteFile(_logFile);
		}
	}
	
	/**
	 * Loads the file as `Properties` and returns its stack trace, or null. A read failure also
	 * calls `lastDispose`, which exits in the SQL-failure case.
	 */
	private String getLogMessage(File logFile) {
		String logMsg = null;
		FileInputStream mInputStream = null;
		Properties mProperties = null;
		try {
			mInputStream = new FileInputStream(logFile);
			mProperties = new Properties();
			mProperties.load(mInputStream);
			logMsg = mProperties.getProperty(CrashHandler.STACK_TRACE);
		} catch (Exception e) {
			Log.e(TAG, "getExceptionLog Excetpion");
			lastDispose();
		}
		return logMsg;
	}
	
	private void lastDispose() {
		if (_errorReason == ERROR_REASON_SQL_FAIL) {
			MainApplication.getInstance().exit();
		}
	}
}
