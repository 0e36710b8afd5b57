/*
 * Provides a static check of whether text is a plain decimal number within fixed digit limits.
 */
package com.sollazo.imanage.survey.identityView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SurveyCommonHelp {
	/**
	 * 验证输入是否为最多12位整数、最多2位小数的数字
	 * @param inputStr 输入的文本
	 * @param format 未使用
	 * @param decimalFormat 未使用
	 */
	public static Boolean isDecimalsLengthForParams(String inputStr, int format, int decimalFormat) {
		// Up to 12 digits, then an optional point with up to 2 digits. "123.45" and "5." match,
		// "1.234" and a 13-digit number fail, and the empty string matches too.
		String formatStr = "([0-9]{0,12})(\\.[\\d]{0,2})?";
		Pattern p = Pattern.compile(formatStr, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(inputStr);
		// matches() requires the whole input to fit the pattern, not just a prefix; a null input
		// throws from Pattern.matcher.
		return m.matches();
	}
}
