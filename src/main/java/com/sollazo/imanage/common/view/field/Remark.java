/*
 * An editable multi-line remark box that hides itself when given an empty value. It lets its own
 * text scroll inside a scrolling parent by holding the parent's touch interception while the text
 * can scroll and releasing it when the finger lifts.
 */
package com.sollazo.imanage.common.view.field;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;

public class Remark {

	private static final String TAG = "Remark";
	private Context _context = null;
	private ViewGroup _contentView;
	private EditText _contentTV;

	public Remark(Context context) {
		_context = context;
		addField();
	}

	private void addField() {
		LayoutInflater inflater = (LayoutInflater) this._context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_contentView = (ViewGroup) inflater.inflate(R.layout.remark_field, null);
        _contentTV = (EditText) _contentView.findViewById(R.id.textview1);
        _contentTV.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // keep the parent from stealing the touch while the text itself can scroll
                if (_contentTV.canScrollVertically(1) || _contentTV.canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                // Releasing on lift hands later gestures back to the parent; without it the parent
                // would stay unable to scroll.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the EditText's own touch handling (cursor placement,
                // scrolling) in effect.
                return false;

            }
        });

	}



	/**
	 * Visibility follows StringUtil.isEmpty, and null is shown as empty text.
	 */
	public void setValue(Object value){
        if(StringUtil.isEmpty(value)){
            _contentTV.setVisibility(View.GONE);
        }else{
            _contentTV.setVisibility(View.VISIBLE);
        }
		_contentTV.setText(value == null ? "" : value.toString());
	}
	
	/**
	 * Returns trimmed text, so leading and trailing blank lines are dropped.
	 */
	public String getValue() {
		return _contentTV.getText().toString().trim();
	}

	public View getView() {
		return _contentView;
	}
}
