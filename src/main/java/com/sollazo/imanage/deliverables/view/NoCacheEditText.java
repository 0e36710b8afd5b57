/*
 * An EditText that never restores its saved state.
 */
package com.sollazo.imanage.deliverables.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.EditText;

public class NoCacheEditText extends EditText {

    public NoCacheEditText(Context context) {
        super(context);
    }

    public NoCacheEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoCacheEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passing null instead of the saved state means text from an earlier instance is not brought
     * back after recreation.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(null);
    }
}
