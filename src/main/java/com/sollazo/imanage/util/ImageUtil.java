/*
 * Maps a status number, given as an int or as text, to one of five light drawables. Values outside
 * 0 to 4 give the first drawable, e.g. 3 gives lightyellow and 7 gives lightline.
 */
package com.sollazo.imanage.util;

import com.sollazo.imanage.R;

public class ImageUtil {

	private static final int[] LIGHT_STYLE_IMAGES_DEFAULT = new int[] {
       R.drawable.lightline,
       R.drawable.lightgray,
       R.drawable.lightgreen,
       R.drawable.lightyellow,
       R.drawable.lightred
	};
	
	public static int getPMOLight(int type) {
		return type >= LIGHT_STYLE_IMAGES_DEFAULT.length || type < 0 ? LIGHT_STYLE_IMAGES_DEFAULT[0] : LIGHT_STYLE_IMAGES_DEFAULT[type];
	}
	
	public static int getPMOLight(String type) {
		return getPMOLight(StringUtil.toInt(type, 0));
	}
}
