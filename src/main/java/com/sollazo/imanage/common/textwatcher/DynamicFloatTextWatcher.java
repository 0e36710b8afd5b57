/*
 * Limits an EditText to a number with given counts of integer and decimal digits, signed or not.
 * The constructor builds two regexes from those counts. beforeTextChanged saves the text, and
 * afterTextChanged checks each edit, restores the saved text when the check fails and moves the
 * cursor to the end. On unsigned whole-unit fields, a value exactly at the bound is let through
 * with trailing decimals. The bound is 1 when there are no integer digits and 10 to the power of
 * the integer digits otherwise.
 */
package com.sollazo.imanage.common.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sollazo.imanage.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 数量类型文本框的检查监听器
 */
public class DynamicFloatTextWatcher implements TextWatcher
{
	/**
	 * 操作的文本框
	 */
	protected EditText _textView;

	/**
	 * 改变前的文本
	 */
	protected String _beforeText = "";

	/**
	 * 正则检查
	 */
	protected Pattern PATTERN;

	/**
	 * 是否可以输入负数
	 */
	private boolean _canNegative = true;

	/**
	 * 整数部分位数的长度
	 */
	private int _integerDigits;

	/**
	 * 小数部分位数的长度
	 */
	private int _decimalDigits;

	/**
	 * 是否强制设置为整数(最小分类单位为个，不能散装)
	 */
	protected boolean _roundUpToAnInteger;

	/**
	 * 不是1取一的情况下 ，数字为1-10或1-0.1 验证  为了去掉类似12.00000
	 */
	protected Pattern DECIMAL_DIGITS_PATTERN;

	public DynamicFloatTextWatcher(EditText textView, boolean canNegative, boolean roundUpToAnInteger, int integerDigits, int decimalDigits)
	{
		this._textView = textView;
		this._canNegative = canNegative;
		this._integerDigits = integerDigits;
		this._decimalDigits = decimalDigits;
		this._roundUpToAnInteger = roundUpToAnInteger;
		PATTERN = Pattern.compile(this.getPatternStr());
		DECIMAL_DIGITS_PATTERN = Pattern.compile(this.getroundUpToDecimalDigitsPatternStr());
	}

	private String getPatternStr()
	{
		String result = "";
		if (this._integerDigits <= 0 && this._decimalDigits > 0)
		{
			result = "^(0\\.\\d{0," + this._decimalDigits + "})$";
		} else if (this._integerDigits > 0 && this._decimalDigits <= 0)
		{
			result = "^(\\d{0," + this._integerDigits + "})$";
		} else if (this._integerDigits > 0 && this._decimalDigits > 0)
		{
			// E.g. integerDigits 3 and decimalDigits 2 give
			// ^(\d{0,3}|\d{1,3}\.\d{0,2}|0\.\d{0,2})$, so 123.45 passes and 1234 or 1.234 fail.
			result = "^(\\d{0," + this._integerDigits + "}|\\d{1," + this._integerDigits + "}\\.\\d{0," + this._decimalDigits + "}|0\\.\\d{0," + this._decimalDigits + "})$";
		}
		return result;
	}

	private String getroundUpToDecimalDigitsPatternStr()
	{
		String result = "";
		if (this._decimalDigits >= 0)
		{
			// Allows an optional leading minus and any number of integer digits; with
			// decimalDigits 2, 100.00 matches but 100.001 does not.
			result = "^(\\-)?\\d+(\\.\\d{0," + this._decimalDigits + "})?$";
		}
		return result;
	}

	public void afterTextChanged(Editable s)
	{
		if (StringUtil.isEmpty1(s.toString()))
			return;
		if (s.toString().indexOf(",") > -1)
		{
			String str = StringUtil.removeComma(s.toString());
			_textView.setText(str);
			_textView.setSelection(_textView.getText().toString().length());
			return;
		}
		if (!_canNegative && _roundUpToAnInteger && !s.toString().equals("."))
		{
			float x;
			try
			{
				// Unparseable text such as 1-2 falls back to 0, which skips both bound checks
				// below.
				x = Float.parseFloat(s.toString());
			} catch (Exception e)
			{
				e.printStackTrace();
				x = 0;
			}

			// 如果整数部分设置为{0},输入内容为1的情况下，不合法，直接跳过其他 验证该输入的内容是否为1.000，输入0.1也是同样情况
			if (this._integerDigits == 0 && x == 1)
			{
				String tmp = s.toString().replace("-", "");
				Matcher dec = DECIMAL_DIGITS_PATTERN.matcher(tmp);
				if (dec.find())
				{
					return;
				}
			}
			if (this._integerDigits > 0)
			{
				//如果输入的不是整数（可以输入负数或其他）先去掉负数前面的“-”
				String tmp = s.toString().replace("-", "");//整数后面输入.之后验证小数
				
				// E.g. integerDigits 2 makes the bound 100, so 100.0 returns here even though
				// PATTERN alone allows at most two integer digits.
				if (x == Math.pow(10, this._integerDigits))
				{
					Matcher dec = DECIMAL_DIGITS_PATTERN.matcher(tmp);
					// 验证该输入的内容是否为10.000最死去掉后面的00
					if (dec.find())
					{
						return; //验证通过继续
					}
				}
			}
		}
		if (_canNegative)
		{
			if (s.toString().equals("-"))//判断输入第一个字母是否是负号
			{
				return;
			}
			// A minus anywhere but the first position, as in 12-, restores the saved text.
			if (s.toString().lastIndexOf("-") > 0)//判断负号是否在第一个
			{
				_textView.setText(_beforeText);
				_textView.setSelection(_textView.getText().toString().length());
				return;
			}			
		}
		// 如果是不合法的内容,则还原成修改之前的内容
		String tmp = _canNegative ? s.toString().replace("-", "") : s.toString();
		Matcher m = PATTERN.matcher(tmp);
		if (!m.find() && !tmp.equals(_beforeText) && !tmp.equals(StringUtil.removeComma(_beforeText)))
		{
			_textView.setText(_beforeText);
		}
		_textView.setSelection(_textView.getText().toString().length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		_beforeText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}
}
