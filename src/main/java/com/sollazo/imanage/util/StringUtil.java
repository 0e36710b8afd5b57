/*
 * Static string helpers: null-safe emptiness tests and conversions of server text to numbers and
 * flags, display clean-up ("null" to "" or "-", colour markup removed), the first letter used as a
 * name index (pinyin for Chinese), reflective bean getters and setters built from field names, the
 * checks a layout's validate pattern asks for ("notnull|maxlength=64|email"), and money strings of
 * the form "CNY:100".
 */
package com.sollazo.imanage.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.LayOut;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Many helpers turn null or unparsable input into a fallback (empty string, null, a default or
 * zero) instead of throwing, so raw server values can be passed straight in.
 */
public final class StringUtil {

	/** 本地新建记录的临时id前缀（见UserProcess、CompanyProcess） */
	private static final String LOCAL_ID_PREFIX = "tmp_";

	private static final String EMAIL_PATTERN = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

	private StringUtil() {}

	/**
	 * null、空字符串、空数组、空集合为空；Map只在null时为空；字符串不做trim
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		// Covers String, StringBuilder and Spannable alike; whitespace is not empty here, so "  "
		// gives false, unlike isEmpty1.
		if (obj instanceof CharSequence) {
			return ((CharSequence) obj).length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			// callers ask whether a map was given, not whether it holds entries (the attention list's
			// open-row map starts empty and must still record the first opened row)
			return false;
		}
		// Array.getLength also handles primitive arrays such as int[], which a cast to Object[]
		// would not.
		if (obj.getClass().isArray()) {
			return Array.getLength(obj) == 0;
		}
		// Any other object, such as a number or a Boolean, is never empty.
		return false;
	}

	/**
	 * null、空白或"null"文本（服务器返回的空值）均为空
	 */
	public static boolean isEmpty1(String str) {
		// Trimming before the case-insensitive compare makes " NULL " empty, while "nullable" is
		// not.
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	public static boolean isIn(String str, String[] array) {
		if (str == null || array == null) {
			return false;
		}
		for (String item : array) {
			// The match is case-sensitive, and a null entry in the array never matches because
			// equals(null) is false.
			if (str.equals(item)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEqualsTrim(String str1, String str2) {
		// trim1 maps null to "", so null, "" and "  " are all equal to one another.
		return trim1(str1).equals(trim1(str2));
	}

	public static boolean containStr(String str, String part) {
		// Either argument null gives false; an empty part gives true for any non-null str.
		return str != null && part != null && str.contains(part);
	}

	public static boolean isEditable(String editable) {
		// "1", "Y", "yes" and "true" make a field editable; null, blank or unknown text fall back
		// to false.
		return toBoolean(editable, false);
	}

	public static boolean idIsCreateByLocal(String id) {
		// The prefix test is case-sensitive, so "TMP_1" counts as a server id.
		return id != null && id.startsWith(LOCAL_ID_PREFIX);
	}

	/**
	 * 本地临时id不发送给服务器
	 */
	public static String checkId(String id) {
		// Server ids, including null and "", pass through unchanged.
		return idIsCreateByLocal(id) ? null : id;
	}

	public static String toString(Object obj) {
		return obj == null ? "" : String.valueOf(obj);
	}

	public static String toString(Object obj, String defaultValue) {
		String str = toString(obj);
		// Only null, or an object whose text is empty, falls back to the default; "  " is kept as
		// it is.
		return str.length() == 0 ? defaultValue : str;
	}

	public static String trim1(String str) {
		return str == null ? "" : str.trim();
	}

	public static String filterNULL(String str) {
		// Only the exact lowercase "null" is cleared, so " null" or "NULL" come back unchanged,
		// unlike isEmpty1.
		return (str == null || "null".equals(str)) ? "" : str;
	}

	public static String transformNULLToLine(String str) {
		// Any non-empty text comes back untrimmed.
		return isEmpty1(str) ? "-" : str;
	}

	public static String filterBlankSpace(String str) {
		return filterNULL(str).trim();
	}

	public static String toFirstLetterUpperCase(String str) {
		// null and "" are returned as they are; Locale.ENGLISH keeps "i" becoming "I" whatever the
		// device language.
		if (isEmpty(str)) {
			return str;
		}
		return str.substring(0, 1).toUpperCase(Locale.ENGLISH) + str.substring(1);
	}

	/**
	 * 名称索引字母：英文取首字母，中文取拼音首字母，其他为"#"
	 */
	public static String getFirstLetter(String name) {
		if (isEmpty1(name)) {
			return "#";
		}
		// Leading spaces are skipped, so " bob" gives "B".
		char c = name.trim().charAt(0);
		// Only ideographs in U+4E00..U+9FA5 go through pinyin4j, whose readings carry tone numbers
		// such as "zhang1"; the first reading's first letter is used, so 张 gives "Z".
		if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
			// A character with no reading keeps itself, then fails the A-Z test below and becomes
			// "#".
			if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
				c = pinyin[0].charAt(0);
			}
		}
		String letter = String.valueOf(c).toUpperCase(Locale.ENGLISH);
		// Digits, punctuation and accented letters give "#": "é" uppercases to "É", which is
		// outside A-Z.
		return letter.matches("[A-Z]") ? letter : "#";
	}

	/**
	 * 下载保存名称加上附件id，避免同名文件互相覆盖：a.pdf → a_12.pdf
	 */
	public static String addId2AttachName(String fileName, String id) {
		if (isEmpty1(id) || fileName == null) {
			return fileName;
		}
		// The last dot is used, so only the final extension moves: "a.tar.gz" with id 12 gives
		// "a.tar_12.gz".
		int dot = fileName.lastIndexOf('.');
		// dot > 0 rather than >= 0 treats a leading-dot name as having no extension: ".env" gives
		// ".env_12", and "readme" gives "readme_12".
		return dot > 0 ? fileName.substring(0, dot) + "_" + id + fileName.substring(dot)
				: fileName + "_" + id;
	}

	/**
	 * 去掉颜色标记，如 &lt;font color='red'&gt;Finished&lt;/font&gt; → Finished
	 */
	public static String getNameWithOutColor(String str) {
		// Every <...> tag is stripped, not only font tags; a lone "<" with no closing ">" stays.
		return filterNULL(str).replaceAll("<[^>]*>", "").trim();
	}

	public static String getCurrentLanguageFieldName(LayOut layOut) {
		if (layOut == null) {
			return "";
		}
		// The label is looked up for the app's current language, and a null label becomes "".
		return filterNULL(layOut.getFieldLabel(MainApplication.getInstance().getCurrentLanguage()));
	}

	/**
	 * 校验规则形如 "notnull|rupto=false|idigits=9|ddigits=2"，返回key对应的值，没有时返回null
	 */
	public static String getPartOfTheValidatePattern(String pattern, String key) {
		if (isEmpty(pattern) || isEmpty(key)) {
			return null;
		}
		for (String part : pattern.split("\\|")) {
			// A limit of 2 keeps any further "=" inside the value.
			String[] kv = part.split("=", 2);
			// Keys match after trimming and ignoring case: "notnull|maxlength=64" with key
			// "MaxLength" gives "64", with key "email" gives null.
			if (key.equalsIgnoreCase(kv[0].trim())) {
				// A bare flag such as "notnull" gives "" rather than null, so presence is tested
				// with != null, as formCheck does.
				return kv.length > 1 ? kv[1].trim() : "";
			}
		}
		return null;
	}

	public static String getStringWithSplit(String[] array, String split) {
		StringBuilder sb = new StringBuilder();
		if (array != null) {
			for (String item : array) {
				// null and "" items are skipped, so no separators are doubled: ["a", null, "",
				// "b"] with "," gives "a,b"; a null array gives "".
				if (isEmpty(item)) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append(split);
				}
				sb.append(item);
			}
		}
		return sb.toString();
	}

	public static String[] appendArray(String[] array1, String[] array2) {
		if (array1 == null) {
			// When one side is null the other array itself is returned, not a copy, so writing
			// into the result changes the caller's array; both null gives null.
			return array2;
		}
		if (array2 == null) {
			return array1;
		}
		String[] result = new String[array1.length + array2.length];
		System.arraycopy(array1, 0, result, 0, array1.length);
		System.arraycopy(array2, 0, result, array1.length, array2.length);
		return result;
	}

	/**
	 * "CNY:100" → ["CNY", "100"]
	 */
	public static String[] splitLabelAndValue(String str) {
		return splitLabelAndValue(str, ":");
	}

	public static String[] splitLabelAndValue(String str, String split) {
		if (isEmpty1(str)) {
			return null;
		}
		// Pattern.quote makes the separator literal, so "." or "|" are not read as regex;
		// String.split drops trailing empty parts, so "CNY:" gives ["CNY"].
		return str.split(java.util.regex.Pattern.quote(split));
	}

	public static String splitStrAndReturnByPosition(String str, int position) {
		String[] parts = splitLabelAndValue(str);
		// Out-of-range positions give "": for "CNY:" position 1 is missing because the split
		// returned one part.
		return (parts == null || position < 0 || position >= parts.length) ? "" : parts[position];
	}

	/**
	 * 整段文字中part部分使用不同的样式（默认 reason_text）
	 */
	public static SpannableString getMinorChangeTextString(String text, String part) {
		return getMinorChangeTextString(text, part, R.style.reason_text);
	}

	public static SpannableString getMinorChangeTextString(String text, String part, int styleId) {
		SpannableString span = new SpannableString(filterNULL(text));
		// Only the first occurrence is styled; an empty part is skipped because indexOf("") would
		// give 0 and a zero-length span.
		int start = isEmpty(part) ? -1 : span.toString().indexOf(part);
		if (start >= 0) {
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the part
			// unstyled.
			span.setSpan(new TextAppearanceSpan(MainApplication.getInstance(), styleId), start,
					start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	/**
	 * 按小数位数四舍五入格式化数字，grouping为true时加千分位；不是数字时原样返回
	 */
	public static String formatNumber(String number, int minFractionDigits, int maxFractionDigits,
			boolean grouping) {
		if (isEmpty1(number)) {
			return number;
		}
		try {
			// Commas are removed first, so "1,234.5" parses.
			BigDecimal value = new BigDecimal(removeComma(number.trim()));
			// English symbols fix "." as the decimal point on every device locale.
			DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
			format.setMinimumFractionDigits(minFractionDigits);
			format.setMaximumFractionDigits(maxFractionDigits);
			format.setGroupingUsed(grouping);
			// The "0" pattern has no comma to take a grouping size from, so it is set here:
			// "1234567" with grouping gives "1,234,567".
			format.setGroupingSize(3);
			// With min 2 and max 2, "2.345" gives "2.35" and "3" gives "3.00".
			format.setRoundingMode(RoundingMode.HALF_UP);
			return format.format(value);
		} catch (NumberFormatException e) {
			// Text BigDecimal cannot parse, such as "abc", is returned unchanged.
			return number;
		}
	}

	/**
	 * 布尔值转换为代码表的值：true/Y/yes → 1，false/N/no → 0
	 */
	public static String processBooleanAndGenderFieldValue(String value) {
		String v = filterNULL(value).trim();
		if ("true".equalsIgnoreCase(v) || "Y".equalsIgnoreCase(v) || "yes".equalsIgnoreCase(v)) {
			return "1";
		}
		if ("false".equalsIgnoreCase(v) || "N".equalsIgnoreCase(v) || "no".equalsIgnoreCase(v)) {
			return "0";
		}
		// Other text comes back trimmed, so "M" stays "M" and null becomes "".
		return v;
	}

	/**
	 * 金额为空时显示为 "币种:-"
	 */
	public static String processMoneyFieldByNull(String value) {
		if (isEmpty1(value)) {
			return "";
		}
		int index = value.indexOf(':');
		// The amount counts as empty when blank or "null": "CNY:" and "CNY:null" give "CNY:-";
		// ":5" has its colon at index 0 and is unchanged.
		if (index > 0 && isEmpty1(value.substring(index + 1))) {
			return value.substring(0, index) + ":-";
		}
		return value;
	}

	public static String removeComma(String str) {
		return str == null ? null : str.replace(",", "");
	}

	/**
	 * 反射调用无参getter，返回其字符串值；没有该方法或值为null时返回null
	 */
	public static String getObjValue(String getterName, Object bean) {
		if (bean == null || isEmpty(getterName)) {
			return null;
		}
		try {
			// getMethod finds public methods only, inherited ones included; a number comes back as
			// its text.
			Object value = bean.getClass().getMethod(getterName).invoke(bean);
			return value == null ? null : value.toString();
		} catch (Exception e) {
			// A missing getter or one that throws gives null, the same as a null value.
			return null;
		}
	}

	/**
	 * 反射调用单个String参数的setter
	 */
	public static void setObjValue(String setterName, Object bean, String value) {
		if (bean == null || isEmpty(setterName)) {
			return;
		}
		try {
			// Only a public method taking exactly one String is found; a setter taking int or
			// Integer is not, and the failure is just logged.
			Method setter = bean.getClass().getMethod(setterName, String.class);
			setter.invoke(bean, value);
		} catch (Exception e) {
			android.util.Log.w("StringUtil", "setObjValue " + setterName + ": " + e);
		}
	}

	public static boolean toBoolean(Object obj, boolean defaultValue) {
		if (obj instanceof Boolean) {
			return (Boolean) obj;
		}
		// Non-Boolean values are compared as trimmed text, so Integer 1 becomes "1" and true,
		// while 2 falls to the default.
		String v = toString(obj).trim();
		if ("true".equalsIgnoreCase(v) || "1".equals(v) || "Y".equalsIgnoreCase(v) || "yes".equalsIgnoreCase(v)) {
			return true;
		}
		if ("false".equalsIgnoreCase(v) || "0".equals(v) || "N".equalsIgnoreCase(v) || "no".equalsIgnoreCase(v)) {
			return false;
		}
		return defaultValue;
	}

	public static Integer toInt(Object obj, int defaultValue) {
		return toInteger(obj, defaultValue);
	}

	public static Integer toInteger(Object obj, Integer defaultValue) {
		if (obj instanceof Number) {
			// intValue truncates, 3.9 giving 3, and a long outside int range wraps.
			return ((Number) obj).intValue();
		}
		// null becomes "", which fails both parses below and returns the default; "1,000" gives
		// 1000.
		String v = removeComma(toString(obj).trim());
		try {
			return Integer.valueOf(v);
		} catch (NumberFormatException e) {
			try {
				// Decimal and exponent text is accepted here: "12.7" gives 12, "1e3" gives 1000;
				// doubles above int range clamp to Integer.MAX_VALUE.
				return (int) Double.parseDouble(v);
			} catch (NumberFormatException e1) {
				return defaultValue;
			}
		}
	}

	public static double toDouble(String str, double defaultValue) {
		try {
			// A null str throws inside the try and is caught, giving defaultValue.
			return Double.parseDouble(removeComma(str.trim()));
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * isMoney为true时去掉 "币种:" 前缀再转换，如 "CNY:1,000" → 1000
	 */
	public static double stringTodouble(String str, boolean isMoney, double defaultValue) {
		if (str != null && isMoney && str.indexOf(':') >= 0) {
			// lastIndexOf keeps only the amount, so "CNY:1,000" gives 1000.0; without isMoney
			// "CNY:1" fails to parse and gives the default.
			str = str.substring(str.lastIndexOf(':') + 1);
		}
		return toDouble(str, defaultValue);
	}

	public static BigDecimal strToDecimal(String str) {
		try {
			// null or unparsable text gives ZERO, the same as a real "0".
			return new BigDecimal(removeComma(str.trim()));
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	public static long strTolong(String str) {
		return parseLong(str);
	}

	public static long parseLong(String str) {
		try {
			// No commas are removed here, unlike the other parsers: "1,000" and "1.5" both give 0.
			return Long.parseLong(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * ["a","b"] → 'a','b'（单引号转义）
	 */
	public static String toSqlInString(List<String> values) {
		StringBuilder sb = new StringBuilder();
		if (values != null) {
			for (String value : values) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				// A null or empty list gives "".
				sb.append(SQLUtil.constructSQLString(value));
			}
		}
		return sb.toString();
	}

	/**
	 * 按校验规则检查字段值，错误信息加到errorMsgs中
	 *
	 * @return 是否通过
	 */
	public static boolean formCheck(String value, String pattern, String label, List<String> errorMsgs,
			Context context) {
		if (isEmpty(pattern)) {
			return true;
		}
		// The size is taken first because the list may already hold other fields' errors; the
		// result reflects only messages added by this call.
		int size = errorMsgs.size();
		// A money value with no amount, such as "CNY:null", counts as empty.
		boolean empty = isEmpty1(value) || value.trim().endsWith(":null");
		if (empty) {
			if (getPartOfTheValidatePattern(pattern, "notnull") != null) {
				errorMsgs.add(context.getString(R.string.util_form_required, label));
			}
			// An empty value is checked only for notnull, so maxlength and email are skipped and
			// an optional empty email passes.
			return size == errorMsgs.size();
		}
		String maxLength = getPartOfTheValidatePattern(pattern, "maxlength");
		// Length is measured on the untrimmed value; an unparsable maxlength becomes
		// Integer.MAX_VALUE and never fails: "maxlength=5" with "abcdef" adds one message naming
		// 5.
		if (!isEmpty(maxLength) && value.length() > toInt(maxLength, Integer.MAX_VALUE)) {
			errorMsgs.add(context.getString(R.string.util_form_max_length, label, toInt(maxLength, 0)));
		}
		// The email check runs on the trimmed value.
		if (getPartOfTheValidatePattern(pattern, "email") != null && !value.trim().matches(EMAIL_PATTERN)) {
			errorMsgs.add(context.getString(R.string.util_form_email, label));
		}
		return size == errorMsgs.size();
	}
}
