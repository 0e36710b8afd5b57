/*
 * Keeps an EditText matching a regex supplied by the caller. beforeTextChanged saves the current
 * text. afterTextChanged then strips commas, or, when the new text has no match, puts the saved
 * text back with the cursor at the end.
 */
package com.sollazo.imanage.common.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sollazo.imanage.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字类型文本框的检查监听器
 * 
 */
public class BaseNumberTextWatcher implements TextWatcher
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
	 * 数字正则检查
	 */
	protected Pattern PATTERN;

	public BaseNumberTextWatcher(EditText textView, String pattern)
	{
		this._textView = textView;
		PATTERN = Pattern.compile(pattern);
	}

	public void afterTextChanged(Editable s)
	{
		if (StringUtil.isEmpty1(s.toString()))
			return;
		if (s.toString().indexOf(",") > -1)
		{
			String str=StringUtil.removeComma(s.toString());
			// setText fires this watcher again, so the comma-free text is checked against the
			// pattern here first; text that does not match is restored to the earlier content.
			if (PATTERN.matcher(str).find())
			{
				_textView.setText(str);
			}else
			{
				_textView.setText(_beforeText);
				_textView.setSelection(_textView.getText().toString().length());
			}
		}else
		{
			// 如果是不合法的内容,则还原成修改之前的内容
			Matcher m = PATTERN.matcher(s.toString());
			// find is used, so only an anchored pattern forces the whole text to match.
			if (!m.find())
			{
				_textView.setText(_beforeText);
				_textView.setSelection(_textView.getText().toString().length());
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		_beforeText = s.toString();
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}
}
