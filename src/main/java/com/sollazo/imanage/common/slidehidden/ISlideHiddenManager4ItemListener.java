/*
 * Callbacks an item uses to tell its manager that a view was hidden or shown.
 */
package com.sollazo.imanage.common.slidehidden;

import android.view.View;

public interface ISlideHiddenManager4ItemListener {
	public void hasHideView(View view);

	public void hasShowView(View view);

}
