/*
 * Manager-side contract that attaches listeners to a given item view and reports or clears the
 * slid-out state across the layout.
 */
package com.sollazo.imanage.common.slidehidden;

import android.view.View;

public interface ISlideHiddenManager4Layout {
	public void setSlideHiddenManagerListener(View view);

	public void setOnClickListener(View view, View.OnClickListener onClickListener);

	public void setOnLongClickListener(View view, View.OnLongClickListener onLongClickListener);

	public boolean isShown();

	public void hideSlideView();
}
