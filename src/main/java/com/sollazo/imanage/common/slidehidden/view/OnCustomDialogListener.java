/*
 * Callback pair for a dialog's positive and negative buttons, each given the dialog and the button
 * index.
 */
package com.sollazo.imanage.common.slidehidden.view;

import android.content.DialogInterface;

/**
 * 自定义对话框实现接口
 */
public interface OnCustomDialogListener {
	 public void onPositiveListener(DialogInterface dialog, int which);
	 public void onNegativeListener(DialogInterface dialog, int which);
}
