/*
 * Crash reporter, installed as the process-wide uncaught-exception handler. On a crash it shows a
 * toast from a helper thread. It then gathers the package version, every readable `Build` field
 * and the full stack trace into one `Properties`, and stores them in a `.cr` file. The file goes
 * to the SD-card directory or the app's files directory, and its path is saved under
 * `errorLogPath` in preferences, so `getExceptionLogFile` can find it on the next launch. After a
 * 3 s pause, the handler schedules `MainActivity` to relaunch 1 s later and calls `exit` on the
 * application.
 */
package com.sollazo.framework.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.sollazo.imanage.MainActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Created lazily by `getInstance` and reused for every later call.
	 */
	private static CrashHandler INSTANCE;

	/**
	 * 程序的Context对象
	 */
	private Context _mContext;

	/**
	 * 使用Properties来保存设备的信息和错误堆栈信息
	 */
	private Properties _mDeviceCrashInfo = new Properties();
	/**
	 * Keys in the written `Properties`; `STACK_TRACE` is also the key `CrashUpload` reads back.
	 */
	public static final String VERSION_NAME = "versionName";
	public static final String VERSION_CODE = "versionCode";
	private static final String CRASH_REPORTER_EXTENSION = ".cr";
	public static final String STACK_TRACE = "STACK_TRACE";
	public static final boolean DEBUG = false;
	public static final String TAG = "CrashHandler";

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler _mDefaultHandler;

	/**
	 * 保证只有一个CrashHandler实例
	 */
	private CrashHandler() {}

	/**
	 * 获取CrashHandler实例 ,单例模式
	 */
	public static CrashHandler getInstance() {
		if (INSTANCE == null)
			INSTANCE = new CrashHandler();
		return INSTANCE;
	}

	/**
	 * Must run before any crash, because `uncaughtException` relies on `_mContext`, which it also
	 * casts to `MainApplication`.
	 */
	public void init(Context ctx) {
		_mContext = ctx;
		// Keeps the previous handler so a crash can be passed on when `handleException` reports it
		// did not handle it.
		_mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && _mDefaultHandler != null) {
			_mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The pause leaves time for the toast thread to show its message before the
				// process exits.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(MainApplication.getInstance()
					.getApplicationContext(), MainActivity.class);
			PendingIntent restartIntent = PendingIntent.getActivity(
					MainApplication.getInstance().getApplicationContext(),
					0,
					intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager mgr = (AlarmManager) MainApplication.getInstance()
					.getSystemService(Context.ALARM_SERVICE);
			// RTC fires at wall-clock time without waking the device; the relaunch comes 1000 ms
			// after this point.
			mgr.set(AlarmManager.RTC,
					System.currentTimeMillis() + 1000,
					restartIntent);
			((MainApplication)_mContext).exit();
		}
	}

	/**
	 * 自定义错误处理,收集错误信息等操作均在此完成.
	 * 
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {
		Log.d(TAG, "######### handleException ######");
		// A null throwable counts as handled, so nothing is written and the relaunch path still
		// runs.
		if (ex == null) {
			return true;
		}
		new Thread() {
			@Override
			public void run() {

				// The crashing thread may be the main thread, which can no longer show UI. A fresh
				// thread needs its own Looper before a Toast can be shown, and `loop()` keeps it
				// alive while the toast is displayed.
				Looper.prepare();
				Toast.makeText(
						_mContext,
						_mContext.getString(R.string.error_running_exception),
						Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		}.start();
		// Runs synchronously on the crashing thread, so the file is written before the sleep and
		// the relaunch.
		saveExceptionInfoToFile(ex);

		return true;
	}

	/**
	 * 保存错误日志到Properties文件
	 */
	public void saveExceptionInfoToFile(Throwable ex) {
		collectCrashDeviceInfo(_mContext);
		saveCrashInfoToFile(ex);
	}

	/**
	 * 收集程序崩溃的设备信息
	 */
	public void collectCrashDeviceInfo(Context ctx) {
		Log.d(TAG, "######### collectCrashDeviceInfo ######");
		try {
			// A null `versionName` is stored as "not set". A missing package is only logged, and
			// the `Build` fields are still collected.
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				_mDeviceCrashInfo.put(VERSION_NAME,
						String.valueOf(pi.versionName == null ? "not set"
								: pi.versionName));
				_mDeviceCrashInfo.put(VERSION_CODE,
						String.valueOf(pi.versionCode));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Error while collect package info", e);
		}
		// 使用反射来收集设备信息.在Build类中包含各种设备信息,
		// 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
		// 返回 Field 对象的一个数组，这些对象反映此 Class 对象所表示的类或接口所声明的所有字段
		Field[] fields = Build.class.getDeclaredFields();
		// Each field is read with `get(null)`, which succeeds for static fields. Any field that
		// throws is logged and skipped, so one bad field does not stop collection.
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				_mDeviceCrashInfo.put(field.getName(), String.valueOf(field
						.get(null)));
			} catch (Exception e) {
				Log.e(TAG, "Error while collect crash info", e);
			}
		}
	}

	/**
	 * 保存错误信息到文件中
	 */
	private void saveCrashInfoToFile(Throwable ex) {
		Log.d(TAG, "######### saveCrashInfoToFile ######");
		final StringWriter info = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(info);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Each cause is printed again in full after the top trace, in addition to the "Caused by"
		// sections that `printStackTrace` already writes.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		String result = info.toString();
		printWriter.close();
		// Device info and trace share one `Properties` instance, so a later crash overwrites these
		// keys.
		_mDeviceCrashInfo.put(STACK_TRACE, result);
		Log.e(TAG, "------- result ------\n" + result);

		try {
			String path = getSavePath(_mContext);
			Log.d(TAG, "save path : " + path);
			// `getSavePath` also records this path in preferences as a side effect.
			FileOutputStream trace = new FileOutputStream(path);
			try {
				_mDeviceCrashInfo.store(trace, "");
				trace.flush();
			} finally {
				trace.close();
			}
		} catch (Exception e) {
			// A write failure is only logged; the crash still proceeds to the relaunch.
			Log.e(TAG, "an error occured while writing report file...", e);
		}
		return;
	}

	/**
	 * 读取log文件
	 */
	public File getExceptionLogFile(Context context) {
		try {
			String path = MainApplication.getInstance().getSharedPreferences()
					.getString("errorLogPath", null);
			// Without a stored path, a new name is generated with the current timestamp, which
			// usually does not exist, so the result is null. That call also overwrites
			// `errorLogPath`.
			File f = new File(path == null ? getSavePath(context) : path);
			if(f.exists()) {
				return f;
			}else {
				return null;
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return null;
	}
	
	/**
	 * 获取保存文件的地址
	 */
	public String getSavePath(Context ctx) throws Exception {
		// The directory is created only when a card exists, because `&&` short-circuits. If
		// creation fails, the internal files directory is used.
		if (FileUtil.ExistSDCard() && FileUtil.creatImanageDir()) {
			Log.d(TAG, "##### has SD Card #####");
			return getSDCardPath();
		} else {
			return getDefaultPath(ctx);
		}
	}
	
	/**
	 * 获取SD卡的完整文件路径
	 */
	public String getSDCardPath() throws Exception {
		String path = FileUtil.IMANAGE_DIR + File.separator + getExceptionLogName();
		
		// `commit` writes synchronously, so the path is persisted even if the process dies right
		// after.
		MainApplication.getInstance().getSharedPreferencesEditor()
				.putString("errorLogPath", path).commit();
		return path;
	}

	
	/**
	 * 获取默认的文件路径
	 */
	public String getDefaultPath(Context ctx) throws Exception {
		String path = ctx.getFilesDir() + File.separator
				+ getExceptionLogName();
		MainApplication.getInstance().getSharedPreferencesEditor()
				.putString("errorLogPath", path).commit();
		return path;
	}
	
	/**
	 * 获取异常log的文件名称
	 * 文件名称规则：
	 * 如果是登录后：crash-[userid]-[username]-on[yyyyMMddHHmmss].cr
	 * 如果未登录：crash-other-on[yyyyMMddHHmmss].cr
	 */
	public String getExceptionLogName() throws Exception {
		// Stays null if formatting throws, and then the time part is left out of the name.
		String timeStamp = null;
		try {
			// 使用Calendar类来用于获取当前日期
			StringBuffer sb = new StringBuffer();

			FieldPosition hfp = new FieldPosition(0);

			SimpleDateFormat bartDateFormat = new SimpleDateFormat();

			bartDateFormat.applyPattern("yyyyMMddHHmmss");

			Calendar calendar = Calendar.getInstance();

			bartDateFormat.format(calendar.getTime(), sb, hfp);
			timeStamp = "on[" + sb.toString() + "]";
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Logged in, userId "42" and pinyin "li" give "crash-42-li-on[<digits>].cr". Any null part
		// is skipped along with its separator.
		if (MainApplication.getInstance().getAccount() != null) {
			String userId = null;
			String userName = null;
			String userPYName = null;
			try {
				//获取用户ID、用户姓名和用户姓名的拼音
				userId = MainApplication.getInstance().getAccount().getUserId();
				userName = MainApplication.getInstance().getAccount().getUserName();
				userPYName = userName != null ? getPinYin(userName) : null;
			} catch (Exception e) {
				e.printStackTrace();
				// A failing getter clears only `userId`; a pinyin name already computed is still
				// used.
				userId = null;
			}
			String fileName = "";

			if (userId != null) {
				fileName += userId + "-";
			}
			if (userPYName != null) {
				fileName += userPYName + "-";
			}
			if (timeStamp != null) {
				fileName += timeStamp + "-";
			}
			// Drops the separator that follows the last part that was present.
			if (fileName != null && fileName.lastIndexOf("-") == fileName.length() - 1) {
				fileName = fileName.substring(0, fileName.length() - 1);
			}
			fileName = "crash-" + fileName + CRASH_REPORTER_EXTENSION;
			return fileName;
		} else {
			try {
				// Not logged in: "crash-other-on[<digits>].cr", or "crash-other.cr" without a
				// timestamp.
				timeStamp = timeStamp != null ? "-" + timeStamp : "";
				String fileName = "crash-" + "other" + timeStamp
						+ CRASH_REPORTER_EXTENSION;
				return fileName;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached only if building the logged-out name throws.
		return "crash-other" + CRASH_REPORTER_EXTENSION;
	}

	/**
	 * 获取中文的拼音
	 * @param inputString 要转换的字符串
	 * @return 转换失败时返回null
	 */
	private String getPinYin(String inputString) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// Lowercase, no tone marks, and ü written as a Unicode character.
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);

		char[] input = inputString.trim().toCharArray();
		StringBuilder output = new StringBuilder();
		try {
			for (char curchar : input) {
				// Only characters in the range U+4E00–U+9FA5 are converted, using the first
				// reading of a character with several readings. Everything else is copied
				// unchanged.
				if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(
							curchar,
							format);
					output.append(temp[0]);
				} else {
					output.append(curchar);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
			// On a format error the pinyin part becomes null, and the file name omits it.
			return null;
		}
		return output.toString();
	}

}
