/*
 * Presents a sign-in screen that prefills the user name, password and remember-password flag from
 * a settings table. It offers a drop-down of earlier logins, read from an XML file in app storage
 * and filtered as the user types. The credentials are posted to the server's login endpoint on a
 * background task. onResume loads the server address into _ip and _port before any click can
 * happen, and the sign-in button's address check relies on that. On success SignInTask builds an
 * Account, copies cookies into the cert and the WebView cookie manager, and saves settings; the UI
 * thread then updates or removes the XML record and opens either initialization or main
 * navigation.
 */
package com.sollazo.imanage.authorization;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.CrashUpload;
import com.sollazo.framework.connect.HttpClientHelper;
import com.sollazo.framework.connect.ImanageCert;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.authorization.logintool.LoginMessageAutoAdapter;
import com.sollazo.imanage.authorization.logintool.LoginMessages;
import com.sollazo.imanage.authorization.logintool.LoginRecord;
import com.sollazo.imanage.authorization.model.SettingInfo;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.listener.ScrollToViewListener;
import com.sollazo.imanage.common.view.ClearEditext;
import com.sollazo.imanage.main.MainNavigationActivity;
import com.sollazo.imanage.mainpage.SystemInitialActivity;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Implements the ClearEditext clear callback so that clearing the user-name field also empties the
 * password field.
 */
public class SignInActivity extends AbstractImanageActivity implements
		ClearEditext.OnRightCancleOnclick {

	private static final String TAG = SignInActivity.class.getSimpleName();
	/**
	 * Static, so it is shared by every instance; it is true only during the two-second window
	 * after a first back press.
	 */
	private static boolean isExit = false;
	public ClearEditext _userName_ET;
	public ClearEditext _password_ET;
	private View _setting_Btn;
	private String _ip;
	private String _port;
	private ServerInfo _serverInfo = new ServerInfo();
	private CheckBox _cb_RememberPassword;
	public CheckBox _seePsd;
	public TextView _moreUser;
	public boolean _isFilter = true;// 是否过滤，比如点击clear后给edittext.setText("");会触发onTextChanged方法
	/**
	 * The same file under getFilesDir is read at startup, written after a remembered login, and
	 * has records removed after a non-remembered login.
	 */
	public static final String LOGINMESSAGESXMLNAME = "loginMessages.xml";
	public List<LoginRecord> _loginMessagesList;
	public AutoShowLoginMessageWindow _autoShowLoginMessageWindow;
	private LoginMessageAutoAdapter _loginMessageAutoAdapter;
	private static final String UserName = "UserName";
	private static final String Password = "Password";
	private static final String RememberPw = "RememberPw";
	/**
	 * Only the three ParaName rows are selected; getUserInfo's row mapper takes column 0 as the
	 * name and column 1 as the value, so the column order here matters.
	 */
	private static final String SQL_SERVER_INFO = "select ParaName, ParaValue from server_info where ParaName = 'UserName' or ParaName = 'Password' or ParaName = 'RememberPw'";
	/**
	 * These three are filled by getUserInfo when the matching row exists; while one stays null,
	 * saveUserInfo creates a new row instead of updating.
	 */
	private SettingInfo _userNameInfo;
	private SettingInfo _passwordInfo;
	private SettingInfo _rememberPwInfo;
	private SharedPreferences _commonSpf;

	private ScrollView _scrollView;
	private View.OnTouchListener _scrollToViewListener;

	public static final int OBTAIN_CERT_ACTIVITY_REQUEST_CODE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_in);

		_moreUser = (TextView) findViewById(R.id.moreUser);
		/* 是否显示密码 */
		_seePsd = (CheckBox) findViewById(R.id.check_see_pas);
		_seePsd.setChecked(false);
		_seePsd.setVisibility(View.INVISIBLE);

		// show copyright information for current year
		((TextView) findViewById(R.id.sign_in_tv_copyright)).setText(this
				.getString(R.string.copyright,
						String.valueOf(DateUtil.getYear(new Date()))));
		// 初始化自动提升的listview一些列，
		if (readLoginMessageFormXml() == null) {
			// A null result means the XML file does not exist; an empty list keeps the adapter and
			// filter working without records.
			_moreUser.setVisibility(View.GONE);
			_loginMessagesList = new ArrayList<LoginRecord>();
		} else {
			// The file is parsed a second time here; this list is the one handed to the adapter
			// and searched by fliterData.
			_loginMessagesList = readLoginMessageFormXml().getRecored();

			_moreUser.setVisibility(_loginMessagesList.size() > 0 ? View.VISIBLE
					: View.GONE);
		}

		// The adapter and the popup are built once; later filtering only swaps the adapter's data
		// through updateData.
		_loginMessageAutoAdapter = new LoginMessageAutoAdapter(this,
				_loginMessagesList);
		_autoShowLoginMessageWindow = new AutoShowLoginMessageWindow(this,
				_loginMessageAutoAdapter);

		_commonSpf = MainApplication.getInstance().getSharedPreferences();

		_scrollView = (ScrollView) findViewById(R.id.scroll1);
		_scrollToViewListener = new ScrollToViewListener(_scrollView, null);
		_userName_ET = (ClearEditext) findViewById(R.id.username);
		_userName_ET.setOnTouchListener(_scrollToViewListener);
		_userName_ET.setOutSideOnFocusChangeListener(_focusChangeListenter);
		_userName_ET.setOnRightCancleOnclick(this);

		_password_ET = (ClearEditext) findViewById(R.id.password);
		// Combining the text class with the password variation makes the field a masked text
		// input.
		_password_ET.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		_password_ET.setOnTouchListener(_scrollToViewListener);
		_password_ET.setOutSideOnFocusChangeListener(_focusChangeListenter);
		_password_ET.addTextChangedListener(_psdTextChangedListenter);

		_setting_Btn = findViewById(R.id.setting_btn);
		_cb_RememberPassword = (CheckBox) findViewById(R.id.cb_RememberPassword);

		// Must run before the prefill below, since it fills the three SettingInfo fields. The
		// user-name watcher is attached after this prefill, so these setText calls neither clear
		// the password nor open the drop-down.
		getUserInfo();
		if (_userNameInfo != null) {
			_userName_ET.setText(StringUtil.trim1(_userNameInfo.getParaValue()));
		}
		if (_passwordInfo != null) {
			_password_ET.setText(StringUtil.trim1(_passwordInfo.getParaValue()));
		}
		if (_rememberPwInfo != null) {
			// The box is checked only when the stored value equals "true" ignoring case; any other
			// stored value leaves it unchecked.
			_cb_RememberPassword.setChecked("true"
					.equalsIgnoreCase(StringUtil.trim1(_rememberPwInfo
							.getParaValue())));
		}

		findViewById(R.id.sign_in_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Checks run in order: server address from onResume, then non-empty
						// fields, then network. Each failure shows its own dialog and stops before
						// the task is started.
						if (validateIpAddress()) {
							if (validateFormData()) {

								boolean hasNetWork = hasNetWork();
								if (hasNetWork) {
									showProgressDialog(getResources()
											.getString(R.string.signing_in));
									// A fresh task is created per click, because an AsyncTask
									// instance can execute only once.
									new SignInTask().execute();
								} else {
									displayErrorDialog(getString(R.string.error_network_msg));
								}
							} else {
								displayErrorDialog(getString(R.string.error_username_empty));

							}
						} else {
							// A missing host or port gets a dialog whose button leads to the
							// server settings screen; onResume reloads the address on return.
							displayErrorDialog(
									getString(R.string.error_host_empty),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											Intent intent = new Intent(
													SignInActivity.this,
													ServerInfoSettingActivity.class);
											startActivity(intent);
										}
									});// end displayErrorDialog
						}// end if-else(validateIpAddress())
					}// end onClick
				});// end setOnClickListener

		// Every change to the user name clears the password first. When the filter then finds one
		// exact match, it writes that record's password after the clear, so the filled value
		// stays.
		_userName_ET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				/* 清除密码框 */
				_password_ET.setText("");
				if (_isFilter)
					fliterData(s.toString(), _loginMessagesList);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		_moreUser.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (_autoShowLoginMessageWindow.isShowing()) {
					_autoShowLoginMessageWindow.dismiss();
				} else {

					// With an empty name the adapter is reset to the full saved list; otherwise it
					// keeps whatever the last filter put in it. Both branches anchor the popup
					// under separator1 and flip the arrow up.
					if (_userName_ET.getText().toString().equals("")) {
						_loginMessageAutoAdapter
								.updateData(_loginMessagesList);
						_autoShowLoginMessageWindow
								.showAsDropDown(findViewById(R.id.separator1));
						_moreUser.setBackgroundResource(R.drawable.icon_login_arrow_up);
					} else {
						_autoShowLoginMessageWindow
								.showAsDropDown(findViewById(R.id.separator1));
						_moreUser.setBackgroundResource(R.drawable.icon_login_arrow_up);
					}
				}
			}
		});

		// Toggles between plain and masked display of the password. The cursor is moved back to
		// the end after the transformation changes.
		_seePsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					_password_ET
							.setTransformationMethod(HideReturnsTransformationMethod
									.getInstance());
				} else {
					_password_ET
							.setTransformationMethod(PasswordTransformationMethod
									.getInstance());
				}
				_password_ET.postInvalidate();
				_password_ET.setSelection(_password_ET.getText().length());

			}
		});

		// Restores the down arrow whenever the popup closes, whether by a click, by filtering or
		// by an outside touch.
		_autoShowLoginMessageWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						_moreUser
								.setBackgroundResource(R.drawable.icon_login_arrow_down);

					}
				});

		// A touch on the scroll area closes the popup and drops focus from both fields, so the
		// focus listener resets the separators and hides the eye toggle. Returning false lets the
		// scroll view still handle the touch.
		findViewById(R.id.scroll1).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (_autoShowLoginMessageWindow.isShowing()) {
					_autoShowLoginMessageWindow.dismiss();
				}

				_userName_ET.clearFocus();
				_password_ET.clearFocus();
				return false;
			}
		});
	}

	/**
	 * Reads host, port and scheme with empty or false defaults, so _ip and _port are never null
	 * for validateIpAddress. The same ServerInfo object is refilled and pushed to the application
	 * on every call.
	 */
	private void doInit() {
		_ip = _commonSpf.getString("ip", "");
		_port = _commonSpf.getString("port", "");
		boolean isHttps = _commonSpf.getBoolean("isHttps", false);
		_serverInfo.setIp(_ip);
		_serverInfo.setPort(_port);
		_serverInfo.setHttps(isHttps);

		MainApplication.getInstance().setServerInfo(_serverInfo);
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so an address changed in the settings screen is in place before
		// the next sign-in click.
		doInit();

		super.onResume();
	}

	/**
	 * Called from SignInTask's background thread only after a successful login. Any failure is
	 * logged and turned into a false return instead of being thrown.
	 */
	private boolean saveUserInfo(String userName, String password) {
		try {
			Log.d(TAG, "#####Update Server Info in application End####");

			RuntimeExceptionDao<SettingInfo, Integer> dao = getHelper()
					.getSettingInfoProcess();

			// When the password is not to be remembered, an empty value is stored, so the next
			// start prefills a blank password.
			if (!_cb_RememberPassword.isChecked())
				password = "";
			// The flag is stored as text; onCreate checks the box only when the stored text is
			// "true".
			String rememberPw = _cb_RememberPassword.isChecked() ? "true"
					: "fasle";

			// Update or save user information to imanage
			if (_userNameInfo != null) {
				// An existing row object from getUserInfo is updated in place; otherwise a new row
				// keyed by the constant name is created.
				_userNameInfo.setParaValue(userName);
				dao.createOrUpdate(_userNameInfo);
				Log.d(TAG, "####Update UserName Record!####");
			} else {
				SettingInfo entity = new SettingInfo(UserName, userName);
				dao.create(entity);
				Log.d(TAG, "####Create UserName Record!####");
			}
			// Update or save password inforamtion to imanage
			if (_passwordInfo != null) {
				_passwordInfo.setParaValue(password);
				dao.createOrUpdate(_passwordInfo);
				Log.d(TAG, "####Update Password Record!####");
			} else {
				SettingInfo entity = new SettingInfo(Password, password);
				dao.create(entity);
				Log.d(TAG, "####Create Password Record!####");
			}
			// Update or save rememberPw inforamtion to imanage
			if (_rememberPwInfo != null) {
				_rememberPwInfo.setParaValue(rememberPw);
				dao.createOrUpdate(_rememberPwInfo);
			} else {
				SettingInfo entity = new SettingInfo(RememberPw, rememberPw);
				dao.create(entity);
			}
			return true;
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage(), ex);
		}

		return false;
	}

	// 保存或更新登录信息到本地
	private void saveOrUpdataLoginMessageToXml(String name, String psd) {
		// The record carries the typed name and password plus a login time built below.
		LoginRecord loginRecord = new LoginRecord();
		loginRecord.setUserName(name);
		loginRecord.setUserPwd(psd);
		// Each part comes from its own new Date(), and the month value has 1 added before the
		// parts are joined as year-month-day;hour:minute.
		loginRecord.setLoginTime(DateUtil.getYear(new Date()) + "-"
				+ (DateUtil.getMonth(new Date()) + 1) + "-"
				+ DateUtil.getDate(new Date()) + ";"
				+ DateUtil.getHour(new Date()) + ":"
				+ DateUtil.getMinute(new Date()) + "");
		Serializer serializer = new Persister();
		File result = new File(getFilesDir(), LOGINMESSAGESXMLNAME);
		try {
			if (result.exists()) {
				LoginMessages loginMessages = serializer.read(
						LoginMessages.class, result);
				// Matching uses LoginRecord's equals. A match replaces the stored record with the
				// new one, including its time; no match appends it.
				int index = loginMessages.getRecored().indexOf(loginRecord);
				if (index == -1) {

					loginMessages.getRecored().add(loginRecord);
				} else {

					loginMessages.getRecored().set(index, loginRecord);
				}

				serializer.write(loginMessages, result);

			} else {
				LoginMessages loginMessages = new LoginMessages();
				List<LoginRecord> list = new ArrayList<LoginRecord>();
				list.add(loginRecord);
				loginMessages.setRecored(list);

				serializer.write(loginMessages, result);
			}
		} catch (Exception e) {
			// Read or write failures are only printed, and the method still goes on below.
			e.printStackTrace();
		}
		// The drop-down arrow is made visible even if the file write failed.
		_moreUser.setVisibility(View.VISIBLE);
	}

	// 从本地获取登录信息相关数据
	private LoginMessages readLoginMessageFormXml() {
		// Returns null only when the file is missing. A parse failure is printed and a freshly
		// constructed LoginMessages is returned instead, which onCreate treats as a found file.
		File result = new File(getFilesDir(), LOGINMESSAGESXMLNAME);

		if (result.exists()) {
			Serializer serializer = new Persister();
			LoginMessages loginMessages = new LoginMessages();
			try {
				loginMessages = serializer.read(LoginMessages.class, result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return loginMessages;
		}
		return null;
	}

	// 文字转拼音英文
	private String getPinYin(String inputString) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		char[] input = inputString.trim().toCharArray();
		String output = "";
		try {
			for (char curchar : input) {
				if (java.lang.Character.toString(curchar).matches(
						"[\\u4E00-\\u9FA5]+")) {
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(
							curchar, format);
					// The i < 1 bound keeps only the first reading of a character that has
					// several.
					for (int i = 0; i < temp.length && i < 1; i++) {
						output += temp[i];
					}

				} else
					output += java.lang.Character.toString(curchar);
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}

		return output;
	}

	// 过滤过滤后的集合对象
	private void fliterData(String nameEditeStr,
			List<LoginRecord> _loginMessagesList2) {

		// An empty name adds nothing, so the list stays empty and the popup is dismissed.
		// Otherwise each saved user name is converted to pinyin and matched by prefix against the
		// trimmed input, ignoring case: a stored "张三" becomes "ZHANGSAN" and matches the input
		// "zh".
		List<LoginRecord> newList = new ArrayList<LoginRecord>();
		for (int k = 0; k < _loginMessagesList2.size(); k++) {
			if (nameEditeStr.equals("")) {
			} else { // 按前缀匹配

				if (getPinYin(_loginMessagesList2.get(k).getUserName())
						.toUpperCase().startsWith(
								nameEditeStr.trim().toUpperCase())) {

					newList.add(_loginMessagesList2.get(k));
				}
			}
		}

		// 根据过滤后的结果自动提升
		if (newList.size() <= 0) {// 没有信息的话就消失
			// With no candidates the popup closes and its dismiss listener restores the down
			// arrow.
			_autoShowLoginMessageWindow.dismiss();
		} else {
			if (newList.size() == 1) {
				/* 用户名完全匹配时直接填入密码 */
				if (nameEditeStr.equals(newList.get(0).getUserName())) {
					// Only a single candidate whose stored name equals the raw input,
					// case-sensitively, counts as exact. It fills the password and skips the
					// drop-down.
					_autoShowLoginMessageWindow.dismiss();
					_password_ET.setText(newList.get(0).getUserPwd());
				} else {
					_loginMessageAutoAdapter.updateData(newList);
					_autoShowLoginMessageWindow
							.showAsDropDown(findViewById(R.id.linearLayout2));
					_moreUser
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.select_up));
				}
			} else {
				_loginMessageAutoAdapter.updateData(newList);
				_autoShowLoginMessageWindow
						.showAsDropDown(findViewById(R.id.linearLayout2));
				_moreUser.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.select_up));
			}

		}
	}

	/**
	 * Both trimmed values must be non-empty. Each empty field gets its own shake, so both shake
	 * when both are blank.
	 */
	private boolean validateFormData() {
		String userName = _userName_ET.getText().toString().trim();
		String password = _password_ET.getText().toString().trim();

		if (userName.length() > 0 && password.length() > 0) {
			return true;
		} else {
			if (userName.length() <= 0)
				_userName_ET.setShakeAnimation(5);
			if (password.length() <= 0)
				_password_ET.setShakeAnimation(5);

			return false;
		}
	}

	/**
	 * True only when both the host and the port read in doInit are non-empty.
	 */
	private boolean validateIpAddress() {
		if (_ip.length() > 0 && _port.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs on the UI thread after a successful sign-in. The runSqlFail flag sends the user to
	 * crash handling and returns early, leaving this activity open; otherwise the chosen screen
	 * starts and this one finishes with RESULT_OK.
	 */
	private void displayImanageOptions() {
		Intent intent = new Intent();
		boolean runSqlFail = MainApplication.getInstance()
				.getSharedPreferences().getBoolean("runSqlFail", false);

		// Run sql failed and go to handlecrash Activity
		if (runSqlFail == true) {
			CrashUpload.getInstance().checkHandleCrash(this, true);
			return;
		}

		if (isInitialNeeded()) {
			intent.setClass(SignInActivity.this, SystemInitialActivity.class);
			// need to do inital
		} else {
			intent.setClass(SignInActivity.this,
					MainNavigationActivity.class);
		}

		startActivity(intent);
		setResult(RESULT_OK);
		finish();// close current activity;
	}

	// check the saved module names is not changed, and last login user is not
	// changed, if yes, return false
	private boolean isInitialNeeded() {
		// Needs the Account that doLogin set on the application. This method only reads the saved
		// values; it writes nothing back.
		boolean moudlesExistsAndNotChanged = false;
		boolean lastLoginUserNameExistsAndNotChanged = false;

		String _savedModuleNames = this.getSharedPreferences("8thManage", Context.MODE_PRIVATE)
				.getString("moduleNames", "");
		String _savedUserName = this.getSharedPreferences("8thManage", Context.MODE_PRIVATE)
				.getString("lastLoginUser", "");
		Account _account = MainApplication.getInstance().getAccount();

		// Empty or different saved module names, compared ignoring case, count as changed; for
		// example, a saved "ABC" and an account value "abc" count as unchanged.
		if (StringUtil.isEmpty1(_savedModuleNames)
				|| !_savedModuleNames.equalsIgnoreCase(_account.getModuleNames())) {
			moudlesExistsAndNotChanged = false;
		} else {
			moudlesExistsAndNotChanged = true;
		}

		if (StringUtil.isEmpty1(_savedUserName)
				|| !_savedUserName.equalsIgnoreCase(_account.getUserName())) {
			lastLoginUserNameExistsAndNotChanged = false;
		} else {
			lastLoginUserNameExistsAndNotChanged = true;
		}

		// Initialization is needed when either the module names or the last user changed; only
		// when both match does the main navigation open.
		if (moudlesExistsAndNotChanged == false
				|| lastLoginUserNameExistsAndNotChanged == false) {
			return true;
		}

		return false;
	}

	// 从数据库读取已保存的用户名、密码和记住密码设置
	private void getUserInfo() {
		// Rows with other names are ignored, and if a name appears twice the last row wins. On any
		// exception the fields keep their previous values, which are null on first use.
		try {
			RuntimeExceptionDao<SettingInfo, Integer> dao = getHelper()
					.getSettingInfoProcess();
			Log.d(TAG, SQL_SERVER_INFO);
			GenericRawResults<SettingInfo> rawResults = dao.queryRaw(
					SQL_SERVER_INFO, new RawRowMapper<SettingInfo>() {
						@Override
						public SettingInfo mapRow(String[] columnNames,
								String[] resultColumns) throws SQLException {
							return new SettingInfo(resultColumns[0],
									resultColumns[1]);
						}
					});
			List<SettingInfo> settingInfos = rawResults.getResults();
			// getResults has already collected the rows into a list, so closing here releases the
			// cursor without losing data.
			rawResults.close();
			if (settingInfos.size() > 0) {
				for (SettingInfo info : settingInfos) {
					if (info.getParaName().equals(UserName)) {
						_userNameInfo = info;
					}
					if (info.getParaName().equals(Password)) {
						_passwordInfo = info;
					}
					if (info.getParaName().equals(RememberPw)) {
						_rememberPwInfo = info;
					}
				}
			}
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage(), ex);
		}
	}

	/**
	 * Fields written in doInBackground are read in onPostExecute. errorMsg marks a server or
	 * credential rejection, and exception marks a failed request or parse.
	 */
	private class SignInTask extends AsyncTask<Void, Void, Void> {
		private MultiValueMap<String, String> formData;
		private List<BasicNameValuePair> params;
		private String errorMsg;
		private Exception exception;

		@Override
		protected void onPreExecute() {
			// The click handler has already shown this dialog; showing it again here keeps it up
			// even if the task is started elsewhere.
			showProgressDialog(getResources().getString(R.string.signing_in));

			String userName = _userName_ET.getText().toString().trim();
			String password = _password_ET.getText().toString().trim();

			// formData keeps the trimmed values for saving and for building the account. params is
			// the POST body, with layoutLastTS taken from preferences and empty when absent.
			formData = new LinkedMultiValueMap<String, String>();
			formData.add("userName", userName);
			formData.add("password", password);

			String layoutLastUpdateTS = MainApplication.getInstance()
					.getSharedPreferences("8thManage", Context.MODE_PRIVATE)
					.getString("LayoutLastUpdateTS", "");
			params = new LinkedList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("userName", userName));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("layoutLastTS",
					layoutLastUpdateTS));
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// Saving settings and clearing the cache happen only when doLogin returns true. On
				// false, doLogin has already set errorMsg or exception for onPostExecute.
				if (doLogin()) {
					Log.d(TAG, "Login Successfully!");

					saveUserInfo(formData.getFirst("userName"),
							formData.getFirst("password"));

					// 清空缓存目录
					FileUtil.delcacheDir(((MainApplication) getApplication())
							.getApplicationContext());
					Log.d(TAG, "Save User Info Successfully!");
				}
			} catch (Exception ex) {
				Log.e(TAG, ex.getLocalizedMessage(), ex);
				exception = ex;
			}
			return null;
		}

		/**
		 * The response is classified by substring tests: an errorMsg key means rejection, a
		 * jessionId key means success, and anything else is reported as a wrong password. Any
		 * thrown exception is stored and ends in false.
		 */
		private boolean doLogin() {
			try {
				String loginUrl = getApplicationContext().getApiUrlBase()
						+ "login.do?method=doLogin";

				// http client for execute post method
				DefaultHttpClient client = HttpClientHelper.getHttpClient();

				HttpPost httpPost = new HttpPost(loginUrl);

				/* add cert info */
				ImanageCert cert = getApplicationContext().createImanageCert();
				// The client id, secret and platform name travel as a Cookie header on the login
				// request itself.
				httpPost.setHeader(
						"Cookie",
						"client_id=" + cert.getClientId() + ";client_secret="
								+ cert.getSecret() + ";PlatFormName=Android");

				httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
				HttpResponse response = client.execute(httpPost);
				String responseStr = EntityUtils.toString(response.getEntity(),
						"utf-8");

				// The cookies are read from the shared client's store after execute, so they
				// include any the login response set.
				List<Cookie> cookies = client.getCookieStore().getCookies();

				// The index must be greater than 0, because a JSON body cannot start with the key;
				// for example, in {"errorMsg":"x"} the key sits at index 2. This test runs first,
				// so a body holding both keys counts as an error.
				boolean isHttpError = !StringUtil.isEmpty(responseStr)
						&& responseStr.indexOf("errorMsg") > 0;
				if (isHttpError) {
					JSONObject errorObject = new JSONObject(responseStr);
					errorMsg = errorObject.getString("errorMsg");
					return false;
				} else if (responseStr != null && !"".equals(responseStr)
						&& responseStr.indexOf("jessionId") > 0) {
					try {
						JSONObject jsonObject = new JSONObject(responseStr);

						// APP_SERVER_END returned json string with account
						// information
						// if login is successful
						Account account = new Account();

						// getString throws when a key is missing, which lands in the inner catch,
						// sets exception and returns false. The optString calls below tolerate a
						// missing key and give an empty string.
						account.setJessionId(jsonObject.getString("jessionId"));
						account.setUserId(jsonObject.getString("userId"));
						account.setUserName(jsonObject.getString("userName"));
						// The account name and password come from the typed form values, not from
						// the response.
						account.setAccountName(formData.getFirst("userName"));
						account.setPassword(formData.getFirst("password"));
						account.setInternalUser(jsonObject
								.getBoolean("isInternalUser"));
						// 获取日期样式
						account.setDateFormatSimple(jsonObject
								.getString("dateFormatSimple"));
						// 获取事件签到授权
						account.setIsShowPhoto(jsonObject
								.getString("isShowActivityPhoto"));
						// 获取项目签到授权
						account.setIsShowProjectPhoto(jsonObject
								.optString("isShowProjectPhoto"));

						account.setAvailableCompanyTypes(jsonObject
								.getString("availableCompanyTypes"));

						// These string flags are converted with false passed as the default.
						account.setAllowPublicCompanyPool(StringUtil
								.toBoolean(jsonObject
										.getString("allowPublicCompanyPool"),
										false));
						account.setClientAddable(StringUtil.toBoolean(
								jsonObject.getString("isClientAddable"), false));
						account.setExternalUserAddable(StringUtil.toBoolean(
								jsonObject.getString("isExternalUserAddable"),
								false));
						account.setContactUserAddable(StringUtil.toBoolean(
								jsonObject.getString("isContactUserAddable"),
								false));

						// 样式授权
						account.setEnableItemOffline(StringUtil.toBoolean(
								jsonObject.optString("isEnableItemOffline"),
								false));
						account.setLayoutPageIds(jsonObject
								.optString("layoutPageIds"));
						// 模块授权
						String moduleNames = jsonObject
								.getString("moduleNames")
								+ ImanageConstants.getShowDemoModule();
						// The demo module suffix is appended before the emptiness test, so the
						// setter can be reached even when the server sent an empty value.
						if (!StringUtil.isEmpty1(moduleNames))
							account.setModuleNames(moduleNames);

						// 显示模块授权
						String displayModuleNames = jsonObject
								.getString("displayModuleNames")
								+ ImanageConstants.getShowDemoModule();
						if (!StringUtil.isEmpty1(displayModuleNames))
							account.setDisplayModuleNames(displayModuleNames);

						// Without a moduleMenu in the response, the menu is loaded from a bundled
						// asset JSON file.
						if (jsonObject.has("moduleMenu")) {
							account.setModuleMenu(jsonObject
									.getString("moduleMenu"));
						} else {
							// load from local
							String json = FileUtil.getAssetString(
									"file/mobileModuleMenu.json",
									SignInActivity.this);
							account.setModuleMenu(json);
						}
						// Runs after the module names, display names and menu have all been set on
						// the account.
						account.initDisplayModules();

						// Checked by a substring test on the raw body instead of has(); a match
						// then still needs getString to succeed.
						if (responseStr.indexOf("responsiblieFors") > -1)
							account.setResponsiblieFors(jsonObject
									.getString("responsiblieFors"));

						// 多语言
						if (jsonObject.has("language"))
							MainApplication
									.getInstance()
									.setCurrentLanguage(
											jsonObject.getString("language"));
						else
							MainApplication.getInstance().setCurrentLanguage(
									ImanageConstants.SERVER_LANGUAGE_EN);

						// put user account into current application object.
						getApplicationContext().setAccount(account);

						// to support session cookie
						cert.setJessionId(account.getJessionId());

						// The device MAC address and the login cookies are added to the cert, and
						// updateCert hands the cert back to the application.
						String mac = NetWorkUtil
								.getMacAddress(getApplicationContext());
						cert.setMacAddress(mac);
						cert.setCookies(cookies);
						getApplicationContext().updateCert(cert);// add
																	// cookies

						CookieManager cookieManager = CookieManager
								.getInstance();
						// Copies each HttpClient cookie as name=value under the API base URL,
						// along with the cert values. This way WebView requests carry the same
						// session and client identity.
						cookieManager.setAcceptCookie(true);
						String url = MainApplication.getInstance()
								.getApiUrlBase();

						for (Cookie c : cookies) {
							Log.d(TAG, "Cookie Name:" + c.getName()
									+ ",Cookie Domain: " + c.getDomain()
									+ "Cookie Path: " + c.getPath()
									+ "Cookie Ports: " + c.getPorts());
							cookieManager.setCookie(url,
									(c.getName() + "=" + c.getValue()));
						}
						cookieManager.setCookie(url,
								"client_id=" + cert.getClientId());
						cookieManager.setCookie(url,
								"client_secret=" + cert.getSecret());
						cookieManager.setCookie(url,
								"PlatFormName=" + cert.getPlatFormName());
						// API 21 and above persist cookies with flush; older versions need a
						// CookieSyncManager sync.
						if (Build.VERSION.SDK_INT >= 21) {
							cookieManager.flush();
						} else {
							CookieSyncManager.createInstance(
									getApplicationContext()).sync();
						}

						return true;
					} catch (Exception e) {
						Log.e(TAG, e.getLocalizedMessage());

						// set Exception only if login fail to parse JSon. And
						// there is no need to
						// set errorMsg.
						exception = e;
					}
				} else {
					// A non-empty body with neither key, or an empty body, is reported to the user
					// as an incorrect password.
					errorMsg = getString(R.string.error_password_incorrect);
					return false;
				}
			} catch (Exception e) {
				Log.e(TAG, e.getLocalizedMessage());
				exception = e;
			}
			// Reached only after a caught exception, either from the JSON parsing above or from
			// the request.
			return false;
		}// end doLogin

		@Override
		protected void onPostExecute(final Void result) {
			// onPostExecute already runs on the UI thread, so runOnUiThread runs this block at
			// once.
			runOnUiThread(new Runnable() {
				public void run() {
					// errorMsg takes priority over exception
					dismissProgressDialog();
					// A non-empty errorMsg wins over a stored exception; only when neither is set
					// is the login treated as successful.
					if (errorMsg != null && !"".equals(errorMsg)) {
						displayErrorDialog(errorMsg);
					} else if (exception != null) {
						String msg = getString(R.string.error_loginfail_msg);
						displayErrorDialog(msg);
					} else {// save or update loginMessage,
							// here is very important
							// keep login the imanage code in the end

						if (_cb_RememberPassword.isChecked()) {
							// A remembered login adds or refreshes the record in the XML file.
							saveOrUpdataLoginMessageToXml(
									formData.getFirst("userName"),
									formData.getFirst("password"));

						} else {
							// A login that is not remembered removes the matching record, found
							// through LoginRecord's equals. The in-memory list and the adapter are
							// then replaced with what was read, so the drop-down drops that user.
							// A missing file makes the read throw, and that is only printed.
							File result = new File(getFilesDir(),
									LOGINMESSAGESXMLNAME);
							Serializer serializer = new Persister();
							LoginRecord loginRecord = new LoginRecord();
							loginRecord.setUserName(formData
									.getFirst("userName"));
							loginRecord
									.setUserPwd(formData.getFirst("password"));
							try {
								LoginMessages loginMessages = serializer.read(
										LoginMessages.class, result);
								int index = loginMessages.getRecored().indexOf(
										loginRecord);
								if (index != -1) {

									loginMessages.getRecored().remove(index);
									_loginMessagesList = loginMessages
											.getRecored();
									_loginMessageAutoAdapter
											.updateData(loginMessages
													.getRecored());
									serializer.write(loginMessages, result);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						// Navigation comes last, after the XML file has been updated.
						displayImanageOptions();
					}// end out if-else
				}// end run
			});// end runOnUiThread
		}// end onPostExecute
	}// end inner class

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key is always consumed here; the first press only warns, and the second press
		// within the window exits.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click(); // 调用双击退出函数
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The first press sets the static flag and schedules a Timer to clear it after 2000 ms. A
	 * second press while the flag is still set calls the application's exit.
	 */
	private void exitBy2Click() {
		Timer tExit = null;
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, getString(R.string.doubleclick2exit),
					Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

		} else {
			getApplicationContext().exit();
		}
	}

	/**
	 * This method will be invoked when user click the Setting button.
	 * 
	 * @param v
	 *            : View instance which event trigered;
	 */
	public void goToNextPage(View v) {
		Log.d(TAG, "----goToNextPage-----");
		// The address label and the settings button both open the server settings screen; any
		// other view id does nothing.
		switch (v.getId()) {
		case R.id.ip_address:
		case R.id.setting_btn:
			Intent intent2 = new Intent(this, ServerInfoSettingActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	/**
	 * This handler will be invoked when user click the 记住密码 button.
	 * 
	 * @param v
	 *            : View instance which event trigered;
	 */
	public void onRememberPasswordClick(View v) {
		// Clicking the label toggles the checkbox, giving a larger touch target for the
		// remember-password choice.
		_cb_RememberPassword.setChecked(!_cb_RememberPassword.isChecked());
	}

	/**
	 * Registered only on the user-name field, so its clear button also clears the password that
	 * belongs to that name.
	 */
	@Override
	public void setCancleOnclick() {
		_password_ET.setText("");

	}

	/**
	 * Shared by both fields. On gaining focus, the separator under that field is tinted with cor3
	 * at half opacity, and the password field also shows the eye toggle. Any loss of focus resets
	 * both separators to light gray at full opacity and hides the toggle.
	 */
	private View.OnFocusChangeListener _focusChangeListenter = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				if (v.getId() == _userName_ET.getId()) {
					findViewById(R.id.separator1)
							.setBackgroundColor(
									SignInActivity.this.getResources()
											.getColor(R.color.cor3));
					findViewById(R.id.separator1).setAlpha(0.5f);
				} else if (v.getId() == _password_ET.getId()) {
					findViewById(R.id.separator2)
							.setBackgroundColor(
									SignInActivity.this.getResources()
											.getColor(R.color.cor3));
					findViewById(R.id.separator2).setAlpha(0.5f);
				}
				if (v.getId() == _password_ET.getId()) {
					_seePsd.setVisibility(View.VISIBLE);
				}

			} else {
				findViewById(R.id.separator1).setBackgroundColor(
						Color.parseColor("#EAEAEA"));
				findViewById(R.id.separator1).setAlpha(1.0f);
				findViewById(R.id.separator2).setBackgroundColor(
						Color.parseColor("#EAEAEA"));
				findViewById(R.id.separator2).setAlpha(1.0f);
				_seePsd.setVisibility(View.INVISIBLE);
			}
		}
	};

	/**
	 * Shows the eye toggle when the password changes while that field has focus. A password filled
	 * in by the filter while the user-name field has focus leaves the toggle hidden.
	 */
	private TextWatcher _psdTextChangedListenter = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (_password_ET.isFocused())
				_seePsd.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * A drop-down popup listing saved logins through the shared adapter, with its content inflated
	 * once in the constructor.
	 */
	public class AutoShowLoginMessageWindow extends PopupWindow {

		ListView _lv;
		LayoutInflater _inflater;
		View _view;

		public AutoShowLoginMessageWindow(Context context,
				LoginMessageAutoAdapter listAdapter) {
			super(context);
			this._inflater = LayoutInflater.from(context);

			this._view = this._inflater.inflate(
					R.layout.commonautotip_layout, null);
			_lv = (ListView) this._view.findViewById(R.id.tipList);
			// 设置adapter
			this._lv.setAdapter(listAdapter);

			// 设置弹出窗体的宽度
			int padding = context.getResources().getDimensionPixelOffset(
					R.dimen.dp_20);
			// The width is the screen width minus dp_20 on each side; for example, a 1080-pixel
			// screen with dp_20 resolving to 60 pixels gives 960. The height wraps the list.
			this.setWidth(context.getResources().getDisplayMetrics().widthPixels
					- padding * 2);
			this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体的背景
			this.setBackgroundDrawable(null);

			// Lets the popup receive touches outside its bounds, as well as touches inside it.
			this.setOutsideTouchable(true);
			this.setTouchable(true);

			this.setContentView(this._view);
		}
	}

}
