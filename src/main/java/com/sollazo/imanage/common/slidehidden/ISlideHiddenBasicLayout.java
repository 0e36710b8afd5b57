/*
 * Contract for a container that creates its view, takes a list adapter, removes item views,
 * reports whether a slid view is showing and hides it.
 */
package com.sollazo.imanage.common.slidehidden;

import android.view.View;
import android.widget.BaseAdapter;

public interface ISlideHiddenBasicLayout {

    public View Create();

    public void setAdapter(BaseAdapter adapter);

    public void removeView(View view);

    public void setOnClickListener(View.OnClickListener onClickListener);

    public boolean isShown();

    public void hideSlideView();
}
