/*
 * Shows the title bar's fourth button as a clear button by setting its icon and text.
 */
package com.sollazo.imanage.util;

import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.R;

public class TitleBarUtil {
	public static void setClearButton4TitleBar(View view){
		View clearButton = view.findViewById(R.id.button4);
		clearButton.setVisibility(View.VISIBLE);
		clearButton.findViewById(R.id.imageView1).setBackgroundResource(R.drawable.icon_titlebar_delete);
		((TextView)clearButton.findViewById(R.id.title_textview1)).setText(R.string.strategy_clear);
	}
}
