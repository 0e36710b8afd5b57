/*
 * Contract for a list item that can be hidden or shown by sliding. The item raises its own click
 * and long-click events and reports to a manager listener. HIDDEN_FIELD exposes the resource id
 * R.id.hidden_field.
 */
package com.sollazo.imanage.common.slidehidden;

import android.view.View;

import com.sollazo.imanage.R;

public interface ISlideHiddenBasicItem {
	public static final int HIDDEN_FIELD = R.id.hidden_field;

	public void onClick();

	public void onLongClick();

	public void hide(boolean performCallbacks);

	public void show(boolean performCallbacks);

	public void setOnClickListener(View.OnClickListener onClickListener);

	public void setOnLongClickListener(View.OnLongClickListener onLongClickListener);

	public void setSlideHiddenManagerListener(ISlideHiddenManager4ItemListener listener);

}
