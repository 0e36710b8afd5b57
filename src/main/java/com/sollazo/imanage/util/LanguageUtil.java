/*
 * Keeps the app's display language as one of three supported locales. It picks the locale from a
 * saved choice or the system setting, caches it in one shared instance, applies it to Resources
 * and Configuration objects, and saves new choices to SharedPreferences. attachBaseContext and
 * onConfigurationChanged both rely on getAppLocale to resolve the locale they apply. setAppLocale
 * changes the live resources and replaces the cached value. getStringByLocale switches the locale
 * briefly to fetch one string and then switches back.
 */
package com.sollazo.imanage.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 语言工具类
 */
public class LanguageUtil {

	private static final String ERROR_LABEL = "";
	/**
	 * 当前语言设置的SharedPreferences文件存储的key
	 */
	private static final String SP_FILE_KEY_CURRENT_LOCALE = "sp_key_current_locale";
	/**
	 * SharedPreferences中保存的当前选用根据的语言locale，对应SupportLocale.getLanguageId()
	 */
	private static final String SP_VALUE_KEYCURRENT_LOCALE_VALUE_LOCALE = "sp_key_current_locale_value_locale";

	/**
	 * 当前App正在使用哪个语言上下文
	 */
	private Locale currentLocale;

	/**
	 * 懒汉加载 写法，保证线程安全，以及全app只有一个语言工具实例
	 */
	private static class Holder {

		/**
		 * Created the first time get() is called, when Holder is initialized.
		 */
		private static LanguageUtil LANGUAGE_UTIL = new LanguageUtil();
	}

	private LanguageUtil() {
	}

	public static LanguageUtil get() {
		return Holder.LANGUAGE_UTIL;
	}

	/**
	 * 自定义出当前app正在使用哪个上下文，方便后续资源文件的使用。
	 * 
	 * @param context
	 * @return
	 */
	public Locale getAppLocale(Context context) {
		// Computed once and cached; later calls ignore the context and the saved value until
		// setAppLocale replaces currentLocale.
		if (currentLocale == null) {
			/**
			 * 从SharedPreferences中获取主动设置的语言上下文。
			 */
			int languageId = context.getSharedPreferences(SP_FILE_KEY_CURRENT_LOCALE, Context.MODE_PRIVATE)
					.getInt(SP_VALUE_KEYCURRENT_LOCALE_VALUE_LOCALE, 0);
			Locale locale = null;
			// argument language is 0 means that it is not set yet
			if (languageId == 0) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					locale = Resources.getSystem().getConfiguration().getLocales().get(0);
				} else {
					locale = Locale.getDefault();
				}
			} else {
				SupportLocale supportLocale = SupportLocale.getByLanguageId(languageId);
				if (supportLocale != null) {
					locale = supportLocale.getLocale();
				}
			}
			// 目前支持中英文，系统语言如果不是中文，就默认使用英文。
			if (SupportLocale.ENGLISH.getLocale() == locale) {
				currentLocale = SupportLocale.ENGLISH.getLocale();
			} else if (SupportLocale.SIMPLIFIED_CHINESE.getLocale() == locale) {
				currentLocale = SupportLocale.SIMPLIFIED_CHINESE.getLocale();
			} else if (SupportLocale.TRADITIONAL_CHINESE.getLocale() == locale) {
				currentLocale = SupportLocale.TRADITIONAL_CHINESE.getLocale();
			} else {
				// Reached when locale is not the same object as one of the three constants, since
				// the tests above use ==. Only language and country decide here. zh_CN gives
				// simplified Chinese, zh_TW traditional, and any en locale English; everything
				// else, e.g. zh_HK or fr_FR, falls back to English.
				String currentLanguage = locale.getLanguage();
				String currentCountry = locale.getCountry();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					String script = locale.getScript();
				}

				if ("zh".equalsIgnoreCase(currentLanguage)) {
					if ("CN".equalsIgnoreCase(currentCountry)) {
						currentLocale = SupportLocale.SIMPLIFIED_CHINESE.getLocale();
					} else if ("TW".equalsIgnoreCase(currentCountry)) {
						currentLocale = SupportLocale.TRADITIONAL_CHINESE.getLocale();
					}
				} else if ("en".equalsIgnoreCase(currentLanguage)) {
					currentLocale = SupportLocale.ENGLISH.getLocale();
				}
				if (currentLocale == null) {
					currentLocale = SupportLocale.ENGLISH.getLocale();
				}
			}
		}
		return currentLocale;
	}

	/**
	 * 更新上下文，此方法会重新设置 resource中的语言配置
	 * 
	 * @param context
	 * @param supportLocale
	 *            具体可以查看 {@link SupportLocale}
	 */
	public void setAppLocale(Context context, SupportLocale supportLocale) {
		if (supportLocale == null || supportLocale.getLocale() == null)
			return;

		Resources resources = context.getResources();

		Configuration configuration = resources.getConfiguration();

		DisplayMetrics displayMetrics = resources.getDisplayMetrics();

		// Changes the Configuration held by resources in place and pushes it with
		// updateConfiguration, so later lookups through this Resources use the new locale.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			configuration.setLocale(supportLocale.getLocale());
			context.createConfigurationContext(configuration);
		} else {
			configuration.locale = supportLocale.getLocale();
		}
		resources.updateConfiguration(configuration, displayMetrics);

		// Caching here makes getAppLocale return the new locale at once; the saved languageId is
		// what it reads after a restart.
		currentLocale = supportLocale.getLocale();

		// 存储当前选择到本地Preferences
		context.getSharedPreferences(SP_FILE_KEY_CURRENT_LOCALE, Context.MODE_PRIVATE).edit()
				.putInt(SP_VALUE_KEYCURRENT_LOCALE_VALUE_LOCALE, supportLocale.getLanguageId()).apply();
	}

	/**
	 * 如果Activity没有设置android:configChanges="keyboardHidden|orientation|screenSize|locale"就需要重写此方法，确保切换语言回来，不会重置国际化设置
	 * 
	 * @param contex
	 * @param newConfig
	 * @return
	 */
	public Configuration onConfigurationChanged(Context contex, Configuration newConfig) {
		// Puts the cached app locale into the incoming configuration so a system change does not
		// override the app's own choice; a null config is returned unchanged.
		if (newConfig != null) {
			Locale locale = getAppLocale(contex);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				newConfig.setLocale(locale);
			} else {
				newConfig.locale = locale;
			}
		}
		return newConfig;
	}

	/**
	 * 
	 * Android N及以上版本用createConfigurationContext包装上下文，以下版本使用applyContext方法直接修改资源配置。
	 * 
	 * 
	 * @param context
	 * @return
	 */
	public Context attachBaseContext(Context context) {

		Locale locale = getAppLocale(context);
		// From N a new context is created from the updated configuration. Below N, the locale
		// field of the existing configuration is set and the same context is returned.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return wrapContext(context, locale);
		} else {
			return applyContext(context, locale);
		}
	}

	/**
	 * 绑定语言上下文时更新资源配置
	 * @param contex 
	 * @param locale
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.N)
	private Context wrapContext(Context contex, Locale locale) {
		Configuration conf = contex.getResources().getConfiguration();
		conf.setLocale(locale);
		return contex.createConfigurationContext(conf);
	}

	private Context applyContext(Context context, Locale locale) {
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();

		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
		return context;
	}

	public String getStringByLocale(Context context, int resource, SupportLocale supportLocale) {
		if (supportLocale == null)
			return "";
		String value = null;
		// Locks on the single shared instance and reads the original locale inside the lock, so
		// concurrent calls run one at a time.
		synchronized (this) {
			Locale originalLocale = getAppLocale(context);

			try {
				// The switch is app-wide: during this call the resources, cached locale and saved
				// preference all hold supportLocale. The finally block restores the original,
				// which getByLocale finds exactly because it is one of the constants.
				Resources resources = getAppResource(context, supportLocale.getLocale());
				if (resources == null)
					return "";
				value = resources.getString(resource);
			} catch (Exception e) {
				value = "";
			} finally {
				setAppLocale(context, SupportLocale.getByLocale(originalLocale));
			}
		}

		return value;
	}

	/**
	 * Switches the whole app to locale and returns the same Resources object, which now resolves
	 * strings in that language.
	 */
	private Resources getAppResource(Context context, Locale locale) {
		Resources resources = context.getResources();
		setAppLocale(context, SupportLocale.getByLocale(locale));
		return resources;
	}

	/**
	 * 支持的多语言枚举，在这里添加需要支持的语言
	 */
	public enum SupportLocale {

		/**
		 * 英语
		 */
		ENGLISH(Locale.ENGLISH, 1),

		// TODO: 具体有哪些语言，可以根据需求在这里更改。

		/**
		 * 简体中文
		 */
		SIMPLIFIED_CHINESE(Locale.SIMPLIFIED_CHINESE, 2),
		/**
		 * 繁体中文
		 */
		TRADITIONAL_CHINESE(Locale.TRADITIONAL_CHINESE, 3);

		Locale locale;

		/**
		 * Ids start at 1 because 0 in the saved preference means no choice has been made.
		 */
		Integer languageId;

		SupportLocale(Locale locale, Integer languageId) {
			this.locale = locale;
			this.languageId = languageId;
		}

		public Locale getLocale() {
			return locale;
		}

		public int getLanguageId() {
			return languageId;
		}

		public static SupportLocale getByLanguageId(Integer languageId) {
			for (SupportLocale supportLocale : values()) {
				// Compares the int from getLanguageId with the unboxed argument, so ids match by
				// number.
				if (supportLocale.getLanguageId() == languageId) {
					return supportLocale;
				}
			}
			return null;
		}

		/**
		 * 通过已有的语言上下文
		 * @param localeParam
		 * @return
		 */
		public static SupportLocale getByLocale(final Locale localeParam) {
			// Matches by object identity, so only the constants' own Locale instances are found;
			// any other locale, even an equal one, gives ENGLISH.
			for (SupportLocale supportLocale : values()) {
				if (supportLocale.getLocale() == localeParam) {
					return supportLocale;
				}
			}
			return ENGLISH;
		}
	}
}
