/*
 * Turns TextCell into a numeric input. spacilSetting switches the inner field to number input,
 * reads the android maxLength attribute (15 if absent) and installs a watcher. After every edit
 * the watcher runs EditableUtil.clearZero and then limitNumberLength with that length.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.sollazo.imanage.util.EditableUtil;

public class NumberCell extends TextCell {
    private int _maxLength;

    public NumberCell(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    @Override
    protected void spacilSetting(Context context, AttributeSet attrs) {
	_inputText.setInputType(InputType.TYPE_CLASS_NUMBER);
	_maxLength = attrs
		.getAttributeIntValue(
			"http://schemas.android.com/apk/res/android",
			"maxLength", 15);
	_inputText.addTextChangedListener(new NumberCellWatcher());

    }

    /**
     * Extra watchers are added to the same inner field and run alongside the built-in number
     * watcher.
     */
    public void addTextChangedListener(TextWatcher watcher) {
	_inputText.addTextChangedListener(watcher);
    }

    private class NumberCellWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
		int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
		int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	    EditableUtil.clearZero(s);
	    EditableUtil.limitNumberLength(s, _maxLength);
	}
    }
}
