/*
 * Loads the bundled font from the application's assets on the first call and keeps it in a static
 * field, so every font-aware view reuses one Typeface.
 */
package com.sollazo.imanage.common.view.viewwithfont;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    private static Typeface _typeface = null;

    public static Typeface gettypeface(Context context) {
        if (_typeface == null) {
            _typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/msyh.ttf");
        }
        return _typeface;
    }
}
