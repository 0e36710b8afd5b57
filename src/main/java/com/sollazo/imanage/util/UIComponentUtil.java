/*
 * Builders for the app's common confirmation dialogs, all made with CustomDialogNoTitle: delete
 * confirmation, leaving an edit without saving, and a message with OK and Cancel whose clicks go
 * to an OnCustomDialogListener; plus the spinning animation of loading icons. Dialogs are returned
 * unshown.
 */
package com.sollazo.imanage.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.slidehidden.OnExitListener;
import com.sollazo.imanage.common.slidehidden.view.OnCustomDialogListener;

public final class UIComponentUtil {

	private UIComponentUtil() {}

	/**
	 * One stateless instance serves as the Cancel action of the delete and exit dialogs.
	 */
	private static final DialogInterface.OnClickListener DISMISS = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	/**
	 * Button labels are fixed here: the positive button is R.string.ok and the negative
	 * R.string.cancel, with the given listeners.
	 */
	private static CustomDialogNoTitle create(Context context, boolean isRoundedCorners, boolean cancelOnTouchOutside,
			String message, DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(context);
		builder.setMessage(message);
		builder.setIsRoundedCorners(isRoundedCorners);
		builder.setPositiveButton(R.string.ok, positive);
		builder.setNegativeButton(R.string.cancel, negative);
		CustomDialogNoTitle dialog = builder.create();
		// Outside-touch cancelling is set on the built dialog, after builder.create().
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		return dialog;
	}

	public static CustomDialogNoTitle getDeleteDialog(Context context, OnDeleteListener listener) {
		// Uses the default delete prompt, rounded corners, and no cancelling by touching outside.
		return getDeleteDialog(context, context.getString(R.string.prompt_confirm_delete), listener);
	}

	/**
	 * 确定时关闭对话框并回调 onDelete(null)
	 */
	public static CustomDialogNoTitle getDeleteDialog(Context context, String message, final OnDeleteListener listener) {
		return create(context, true, false, message, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog is dismissed before the callback, so it is already closed when
				// onDelete runs, even if that call throws or opens another screen.
				dialog.dismiss();
				if (listener != null) {
					listener.onDelete(null);
				}
			}
		}, DISMISS);
	}

	/**
	 * 放弃编辑确认：确定时关闭对话框并回调 onExit(null)
	 */
	public static CustomDialogNoTitle getExitEditDialog(Activity activity, final OnExitListener listener) {
		// The activity supplies both the context and the prompt text; the dialog has rounded
		// corners and ignores touches outside.
		return create(activity, true, false, activity.getString(R.string.util_exit_edit_prompt),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (listener != null) {
							listener.onExit(null);
						}
					}
				}, DISMISS);
	}

	public static CustomDialogNoTitle getCustomDialogNoTitle(Context context, String message,
			OnCustomDialogListener listener) {
		// Defaults to rounded corners and no cancelling by touching outside.
		return getCustomDialogNoTitle(context, true, false, message, listener);
	}

	/**
	 * 按钮点击交给listener处理（由listener关闭对话框）
	 */
	public static CustomDialogNoTitle getCustomDialogNoTitle(Context context, boolean isRoundedCorners,
			boolean cancelOnTouchOutside, String message, final OnCustomDialogListener listener) {
		return create(context, isRoundedCorners, cancelOnTouchOutside, message,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The listener is called with no null check, so a null listener fails only
						// when a button is pressed; neither button dismisses here.
						listener.onPositiveListener(dialog, which);
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onNegativeListener(dialog, which);
					}
				});
	}

	public static Animation getRotateAnimation(Context context) {
		// Each call loads a new Animation instance, so separate icons do not share one running
		// animation.
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
		// The linear interpolator replaces any easing, giving a constant speed so repeated turns
		// run on without a visible pause.
		animation.setInterpolator(new LinearInterpolator());
		return animation;
	}
}
