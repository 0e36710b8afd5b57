/*
 * An EditText that applies the shared FontUtils typeface from each constructor, covering both
 * creation in code and inflation from XML.
 */
package com.sollazo.imanage.common.view.viewwithfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextWithFont extends EditText {

    public EditTextWithFont(Context context) {
        super(context);
        this.setDefoultFont(context);
    }

    public EditTextWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setDefoultFont(context);
    }

    public EditTextWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setDefoultFont(context);
    }

    /**
     * Called after super, so this typeface replaces whatever the attributes or style chose.
     */
    private void setDefoultFont(Context context) {
        this.setTypeface(FontUtils.gettypeface(context));
    }
}
