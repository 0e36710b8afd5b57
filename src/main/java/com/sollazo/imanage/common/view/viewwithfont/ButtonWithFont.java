/*
 * A Button that applies the shared FontUtils typeface in every constructor, so the font is used
 * whether the button is created in code or inflated from XML.
 */
package com.sollazo.imanage.common.view.viewwithfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonWithFont extends Button {

    public ButtonWithFont(Context context) {
        super(context);
        this.setDefoultFont(context);
    }

    public ButtonWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setDefoultFont(context);
    }

    public ButtonWithFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setDefoultFont(context);
    }

    /**
     * Runs after super, so it replaces any typeface set by XML attributes or style.
     */
    private void setDefoultFont(Context context) {
        this.setTypeface(FontUtils.gettypeface(context));
    }
}
