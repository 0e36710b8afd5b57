/*
 * Date helpers. Two kinds of date text are used: the commit format that the server sends and
 * expects ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", optionally with ".SSS"), and the system (display)
 * format taken from the account's dateFormatSimple, followed by " HH:mm" when a time is shown.
 * Parsing accepts either kind, so a value shown in the display format can be turned back into the
 * commit format. Parsing never throws: unparseable text gives null (for Date results) or "".
 */
package com.sollazo.imanage.util;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.authorization.Account;
import com.sollazo.imanage.common.ImanageConstants;

import java.text.DateFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Every text-to-Date conversion goes through parseAny or the private parse, and every Date is
 * formatted through the private format, which turns null into "". The private parse reads a date
 * from the start of the text with a strict English-locale SimpleDateFormat and keeps whatever
 * follows it. parseAny picks the commit or the system patterns by whether the text starts like
 * yyyy-M-d, and records whether a time was read, so toDateString adds a time to its output only
 * when the input had one. The system pattern is looked up from the current account on each call.
 * The remaining methods read fields of, shift and compare Dates, mostly through Calendar.
 */
public final class DateUtil {

	public static final String DATE_PATTERN = "yyyy-MM-dd";
	public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	private static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
	/**
	 * Only sqlFullFormat writes this pattern; parsing never tries it, so the milliseconds of
	 * "…:12.345" end up in Parsed.rest and are dropped.
	 */
	private static final String SQL_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";
	private static final String TIME_PATTERN = "HH:mm";

	private DateUtil() {}

	/** 解析结果：日期、所用格式是否含时间、格式之后剩余的文字（如星期） */
	private static class Parsed {
		Date date;
		boolean hasTime;
		String rest;
	}

	/**
	 * A new formatter per call, so no SimpleDateFormat, which is not thread-safe, is shared
	 * between calls; non-lenient mode makes out-of-range fields such as month 13 fail instead of
	 * rolling over, and the English locale keeps month and weekday names the same on every device.
	 */
	private static SimpleDateFormat getFormat(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
		format.setLenient(false);
		return format;
	}

	/**
	 * ParsePosition lets the format stop where the pattern ends, and the trimmed remainder is kept
	 * in rest: "2020-01-02 10:11:12.345" with DATETIME_PATTERN stops after the seconds and leaves
	 * ".345"; null means the pattern did not match from the start.
	 */
	private static Parsed parse(String str, String pattern, boolean hasTime) {
		ParsePosition pos = new ParsePosition(0);
		Date date = getFormat(pattern).parse(str, pos);
		if (date == null) {
			return null;
		}
		Parsed parsed = new Parsed();
		parsed.date = date;
		parsed.hasTime = hasTime;
		parsed.rest = str.substring(pos.getIndex()).trim();
		return parsed;
	}

	/**
	 * 依次尝试提交格式和系统格式（带秒、带分、只有日期）
	 */
	private static Parsed parseAny(String str) {
		if (StringUtil.isEmpty1(str)) {
			return null;
		}
		str = str.trim();
		String sys = getSystemDateFormat(false);
		// Longer patterns must come first because prefix parsing would let the date-only pattern
		// accept "2020-01-02 10:11" with rest "10:11" and lose the time; here DATETIME_PATTERN
		// fails on the missing seconds and MINUTE_PATTERN matches.
		String[] patterns = str.matches("^\\d{4}-\\d{1,2}-\\d{1,2}.*")
				? new String[]{DATETIME_PATTERN, MINUTE_PATTERN, DATE_PATTERN}
				: new String[]{sys + " HH:mm:ss", sys + " " + TIME_PATTERN, sys};
		for (int i = 0; i < patterns.length; i++) {
			// The first two patterns of each list contain a time, so i < 2 marks hasTime.
			Parsed parsed = parse(str, patterns[i], i < 2);
			if (parsed != null) {
				return parsed;
			}
		}
		return null;
	}

	private static String format(Date date, String pattern) {
		return date == null ? "" : getFormat(pattern).format(date);
	}

	private static Calendar toCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	/**
	 * 系统日期格式（账号的dateFormatSimple），withTime时加 " HH:mm"
	 */
	public static String getSystemDateFormat(boolean withTime) {
		// Falls back to DATE_PATTERN when there is no application instance, no account, or
		// StringUtil.isEmpty1 reports the account's pattern empty, so a usable pattern is always
		// returned.
		Account account = MainApplication.getInstance() == null ? null : MainApplication.getInstance().getAccount();
		String pattern = account == null ? null : account.getDateFormatSimple();
		if (StringUtil.isEmpty1(pattern)) {
			pattern = DATE_PATTERN;
		}
		return withTime ? pattern + " " + TIME_PATTERN : pattern;
	}

	/**
	 * 日期字符串转为显示用字符串
	 *
	 * @param toSystem   true：系统格式；false：提交格式
	 * @param withSeconds 时间是否显示秒
	 * @param showTime   原字符串带时间时是否显示时间
	 */
	private static String toDateString(String str, boolean toSystem, boolean withSeconds, boolean showTime) {
		Parsed parsed = parseAny(str);
		if (parsed == null) {
			return "";
		}
		String pattern = toSystem ? getSystemDateFormat(false) : DATE_PATTERN;
		if (parsed.hasTime && showTime) {
			// withSeconds only matters for system output; commit output always keeps seconds.
			// Example: "2020-01-02 10:11:12" with toSystem true and withSeconds false gives the
			// system date followed by " 10:11".
			pattern += (toSystem && !withSeconds) ? " HH:mm" : " HH:mm:ss";
		}
		String result = format(parsed.date, pattern);
		// Trailing text such as a weekday is carried over after a space, while a remainder
		// starting with "." (milliseconds) is dropped: "2020-01-02 Mon" parses with DATE_PATTERN,
		// keeps rest "Mon" and gives "2020-01-02 Mon" in commit format.
		return (parsed.rest.length() > 0 && !parsed.rest.startsWith(".")) ? result + " " + parsed.rest : result;
	}

	public static String getSystemFromatString(String str, boolean toSystem) {
		return toDateString(str, toSystem, false, true);
	}

	public static String getSystemFromatString(String str, boolean toSystem, boolean withSeconds) {
		return toDateString(str, toSystem, withSeconds, true);
	}

	public static String getSystemFromatString(String str, boolean toSystem, boolean withSeconds, boolean showTime) {
		return toDateString(str, toSystem, withSeconds, showTime);
	}

	/**
	 * 显示的日期（系统格式或提交格式）转为提交格式，无法解析时返回defaultValue
	 */
	public static String getCommitDateFormatString(String str, boolean withTime, String defaultValue) {
		Parsed parsed = parseAny(str);
		// With withTime true a date-only input gets its midnight, so "2020-01-02" becomes
		// "2020-01-02 00:00:00"; with withTime false any time read is dropped.
		return parsed == null ? defaultValue : format(parsed.date, withTime ? DATETIME_PATTERN : DATE_PATTERN);
	}

	/**
	 * "a~b" 两端分别转换，空的一端用emptyText
	 */
	public static String getSystemFormatDateRangeString(String range, boolean toSystem, boolean withSeconds,
			String emptyText) {
		return formatRange(range, toSystem, withSeconds, emptyText, "~");
	}

	public static String getSystemFormatDateRangeStringHaveSeparator(String range, boolean toSystem,
			boolean withSeconds, String emptyText) {
		return formatRange(range, toSystem, withSeconds, emptyText, " ~ ");
	}

	private static String formatRange(String range, boolean toSystem, boolean withSeconds, String emptyText,
			String separator) {
		if (StringUtil.isEmpty1(range)) {
			return "";
		}
		// The limit of 2 keeps any later "~" inside the second part; text without "~" has only a
		// start, and an empty side, as in "~2020-01-02", formats to "" before emptyText is
		// applied.
		String[] parts = range.split("~", 2);
		String from = getSystemFromatString(parts[0], toSystem, withSeconds);
		String to = parts.length > 1 ? getSystemFromatString(parts[1], toSystem, withSeconds) : "";
		return StringUtil.toString(from, emptyText) + separator + StringUtil.toString(to, emptyText);
	}

	public static String getDateRangeStringFromTwoDate(String from, String to, boolean toSystem, boolean withSeconds) {
		String fromStr = getSystemFromatString(from, toSystem, withSeconds);
		String toStr = getSystemFromatString(to, toSystem, withSeconds);
		// The result is empty only when both sides fail; one valid side still gives, for example,
		// "2020-01-02 ~ " in commit format.
		if (fromStr.length() == 0 && toStr.length() == 0) {
			return "";
		}
		return fromStr + " ~ " + toStr;
	}

	public static Date getDateFromString(String str) {
		Parsed parsed = parseAny(str);
		return parsed == null ? null : parsed.date;
	}

	/**
	 * 先按pattern解析，不匹配时按已知格式解析
	 */
	public static Date getDateFromString(String str, String pattern) {
		// The pattern reads only a prefix, so "2020-01-02 10:11" with pattern yyyy-MM-dd yields
		// midnight and ignores the time; only text the pattern cannot read falls back to parseAny.
		Date date = parse(str, pattern);
		return date != null ? date : getDateFromString(str);
	}

	/**
	 * 只接受带时间的字符串
	 */
	public static Date getDateTimeFromString(String str) {
		Parsed parsed = parseAny(str);
		// Date-only text such as "2020-01-02" gives null even though it parses, because the
		// matched pattern had no time.
		return parsed != null && parsed.hasTime ? parsed.date : null;
	}

	/**
	 * "HH:mm" 或带日期的时间
	 */
	public static Date getTimeFromString(String str) {
		// A bare "10:11" parses on 1970-01-01 in the default time zone, since SimpleDateFormat
		// fills missing date fields from the epoch; any other text must carry a full date and
		// time.
		Date date = parse(str, TIME_PATTERN);
		return date != null ? date : getDateTimeFromString(str);
	}

	/**
	 * 严格按pattern解析开头部分，失败返回null
	 */
	public static Date parse(String str, String pattern) {
		if (StringUtil.isEmpty1(str) || StringUtil.isEmpty(pattern)) {
			return null;
		}
		Parsed parsed = parse(str.trim(), pattern, false);
		return parsed == null ? null : parsed.date;
	}

	public static Date parseForApi(String str, String pattern) {
		return getDateFromString(str, pattern);
	}

	public static Date parseSqlDate(String str) {
		return getDateFromString(str);
	}

	public static Date stringToDate(String str, String pattern) {
		return getDateFromString(str, pattern);
	}

	public static Date getCurrentDate() {
		return new Date();
	}

	public static Date add(Date date, int field, int amount) {
		Calendar cal = toCalendar(date);
		cal.add(field, amount);
		return cal.getTime();
	}

	public static String getCurrentTimeStr() {
		return fullFormat(new Date());
	}

	public static String simpleFormat(Date date) {
		// Same output as fullFormat; both use DATETIME_PATTERN.
		return format(date, DATETIME_PATTERN);
	}

	public static String simpleFormat(Date date, boolean toSystem) {
		return format(date, toSystem ? getSystemDateFormat(false) : DATE_PATTERN);
	}

	public static String fullFormat(Date date) {
		return format(date, DATETIME_PATTERN);
	}

	public static String sqlFullFormat(Date date) {
		return format(date, SQL_PATTERN);
	}

	public static String timeFormat(Date date) {
		return format(date, MINUTE_PATTERN);
	}

	public static String dateFormat(Date date) {
		return format(date, DATE_PATTERN);
	}

	/**
	 * @param toSystem    true时用系统日期格式代替pattern（pattern含时间时加 " HH:mm"）
	 * @param nullToEmpty date为null时返回""，否则返回null
	 */
	public static String format(Date date, String pattern, boolean toSystem, boolean nullToEmpty) {
		if (date == null) {
			return nullToEmpty ? "" : null;
		}
		// Only whether pattern contains "H" decides if " HH:mm" follows the system date, so
		// seconds and any other fields of pattern are not shown: "yyyy-MM-dd HH:mm:ss" becomes the
		// system date plus " HH:mm".
		return format(date, toSystem ? getSystemDateFormat(pattern.contains("H")) : pattern);
	}

	public static String getTimeInString(Date date) {
		return format(date, TIME_PATTERN);
	}

	/**
	 * 去掉秒后面的小数部分："2020-01-02 10:11:12.0" → "2020-01-02 10:11:12"
	 */
	public static String deleteMicrosecond(String str) {
		if (str == null) {
			return "";
		}
		int index = str.lastIndexOf('.');
		// The dot is cut only when it follows the last colon and a colon exists past index 0, so
		// "2020-01-02 10:11:12.0" loses ".0" while "2020.01.02" (lastIndexOf(':') is -1) is
		// returned unchanged.
		return index > str.lastIndexOf(':') && str.lastIndexOf(':') > 0 ? str.substring(0, index) : str;
	}

	/**
	 * @param language 服务器语言代码（CN/TW/EN），null时用当前语言
	 */
	public static String getWeekDayStr(int dayOfWeek, String language) {
		if (language == null && MainApplication.getInstance() != null) {
			language = MainApplication.getInstance().getCurrentLanguage();
		}
		// English is used for any language other than the two Chinese codes, and also when no
		// language can be found.
		Locale locale = Locale.ENGLISH;
		if (ImanageConstants.SERVER_LANGUAGE_CN.equalsIgnoreCase(language)) {
			locale = Locale.SIMPLIFIED_CHINESE;
		} else if (ImanageConstants.SERVER_LANGUAGE_TW.equalsIgnoreCase(language)) {
			locale = Locale.TRADITIONAL_CHINESE;
		}
		String[] weekdays = new DateFormatSymbols(locale).getShortWeekdays();
		// getShortWeekdays is indexed by the Calendar constants SUNDAY (1) to SATURDAY (7) with an
		// empty entry at 0, so dayOfWeek indexes it directly and anything outside 1 to 7 gives "".
		return dayOfWeek >= Calendar.SUNDAY && dayOfWeek <= Calendar.SATURDAY ? weekdays[dayOfWeek] : "";
	}

	/**
	 * @param month 从0开始；pattern为空时为 yyyy-MM-dd
	 */
	public static String parseToDateStr(int year, int month, int day, String pattern) {
		if (year < 0 || month < 0 || day < 0) {
			return "";
		}
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the time fields so no part of the current time leaks in; month is
		// 0-based, so (2020, 0, 2) gives "2020-01-02".
		cal.clear();
		cal.set(year, month, day);
		return format(cal.getTime(), StringUtil.isEmpty(pattern) ? DATE_PATTERN : pattern);
	}

	public static String parseToTimeStr(int hour, int minute, String pattern) {
		if (hour < 0 || minute < 0) {
			return "";
		}
		Calendar cal = Calendar.getInstance();
		// After clear() the date part is the epoch day and only hour and minute carry meaning: (9,
		// 5, null) gives "09:05".
		cal.clear();
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		return format(cal.getTime(), StringUtil.isEmpty(pattern) ? TIME_PATTERN : pattern);
	}

	public static int getYear(Date date) {
		return toCalendar(date).get(Calendar.YEAR);
	}

	/** 从0开始 */
	public static int getMonth(Date date) {
		return toCalendar(date).get(Calendar.MONTH);
	}

	public static int getDate(Date date) {
		return toCalendar(date).get(Calendar.DATE);
	}

	public static int getHour(Date date) {
		return toCalendar(date).get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute(Date date) {
		return toCalendar(date).get(Calendar.MINUTE);
	}

	/** 未设置（-1）时取当前值 */
	public static int getYear(int year) {
		return year < 0 ? getYear(new Date()) : year;
	}

	public static int getMonth(int month) {
		return month < 0 ? getMonth(new Date()) : month;
	}

	public static int getDay(int day) {
		return day < 0 ? getDate(new Date()) : day;
	}

	public static int getHour(int hour) {
		return hour < 0 ? getHour(new Date()) : hour;
	}

	public static int getMinute(int minute) {
		return minute < 0 ? getMinute(new Date()) : minute;
	}

	/**
	 * date1 - date2 的毫秒数
	 */
	public static long getTimeDelta(Date date1, Date date2) {
		// Positive when date1 is later.
		return date1.getTime() - date2.getTime();
	}

	/**
	 * 按field（YEAR、MONTH、DATE、HOUR、MINUTE、SECOND）比较，返回 date1 - date2 的单位数
	 */
	public static long compareTo(Date date1, Date date2, int field) {
		Calendar c1 = toCalendar(date1);
		Calendar c2 = toCalendar(date2);
		long years = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
		switch (field) {
			case Calendar.YEAR:
				return years;
			case Calendar.MONTH:
				// Year and month counts use calendar fields only and ignore the day: compareTo(1
				// Feb, 31 Jan, MONTH) is 1 though the dates are one day apart.
				return years * 12 + c1.get(Calendar.MONTH) - c2.get(Calendar.MONTH);
			case Calendar.DATE:
				Date d1 = CalendarUtil.rollToFirstTimeOfDate(date1);
				Date d2 = CalendarUtil.rollToFirstTimeOfDate(date2);
				// Both days are cut to midnight and the gap is rounded rather than truncated, so a
				// 23- or 25-hour day at a daylight-saving change still counts as 1.
				return Math.round((d1.getTime() - d2.getTime()) / 86400000.0);
			case Calendar.HOUR:
			case Calendar.HOUR_OF_DAY:
				// These units truncate toward zero on the raw millisecond gap: 90 minutes gives 1
				// hour and -90 minutes gives -1.
				return getTimeDelta(date1, date2) / 3600000L;
			case Calendar.MINUTE:
				return getTimeDelta(date1, date2) / 60000L;
			case Calendar.SECOND:
				return getTimeDelta(date1, date2) / 1000L;
			default:
				return getTimeDelta(date1, date2);
		}
	}

	/**
	 * 两个时间相差不超过offset毫秒时为true
	 */
	public static boolean compareTwoDateOffset(String date1, String date2, int offset) {
		Date d1 = getDateFromString(date1);
		Date d2 = getDateFromString(date2);
		if (d1 == null || d2 == null) {
			// When either text does not parse, the texts themselves are compared after
			// StringUtil.trim1, so two equal unparseable values still match.
			return StringUtil.trim1(date1).equals(StringUtil.trim1(date2));
		}
		// Example: "2020-01-02 10:11:12" and "2020-01-02 10:11:13" differ by 1000 ms and give true
		// for offset 1000; milliseconds after the seconds are never read.
		return Math.abs(getTimeDelta(d1, d2)) <= offset;
	}

	/**
	 * 服务器时间与本机时间之差（毫秒）
	 */
	public static long differByServerAndLocalTime(String serverTime) {
		Date date = getDateFromString(serverTime);
		// Positive when the server clock is ahead; text that does not parse gives 0, as if the
		// clocks agreed.
		return date == null ? 0 : date.getTime() - System.currentTimeMillis();
	}

	/**
	 * date2的日期是否早于date1的日期（只比较日期）；缺一个日期时为false（调用方另行报告空日期）
	 */
	public static boolean isDateBefore(Date date1, Date date2) {
		// Only days count: date1 at 10:00 on 2 Jan and date2 at 23:00 on 1 Jan give true.
		return date1 != null && date2 != null && compareTo(date2, date1, Calendar.DATE) < 0;
	}

	/**
	 * 是否同一天
	 */
	public static boolean isDateEquals(Date date1, Date date2) {
		return compareTo(date1, date2, Calendar.DATE) == 0;
	}

	/**
	 * start &lt;= date &lt;= end
	 */
	public static boolean isDateIn(Date date, Date start, Date end) {
		// Both ends are inclusive to the millisecond with no day rounding, so an end at midnight
		// excludes later times of that day.
		return !date.before(start) && !date.after(end);
	}
}
