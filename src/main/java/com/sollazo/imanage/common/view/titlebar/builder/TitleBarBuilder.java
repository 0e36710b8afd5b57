/*
 * Chainable builder for TitleBarAction: each setter stores its value and returns this, and build
 * passes the builder itself to the TitleBarAction constructor. Child actions can be set as a whole
 * list or added one at a time.
 */
package com.sollazo.imanage.common.view.titlebar.builder;

import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;

import java.util.ArrayList;
import java.util.List;

public class TitleBarBuilder extends TitleBarAction.BaseTitleBarActionBuilder<TitleBarBuilder> {

    @Override
    public TitleBarBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public TitleBarBuilder setIActionClickListener(IActionClickListener iActionClickListener) {
        this.iActionClickListener = iActionClickListener;
        return this;
    }

    @Override
    public TitleBarBuilder setSingleBarImage(TitleBarImage singleBarImage) {
        this.singleBarImage = singleBarImage;
        return this;
    }

    @Override
    public TitleBarBuilder setListBarImage(TitleBarImage listBarImage) {
        this.listBarImage = listBarImage;
        return this;
    }

    @Override
    public TitleBarBuilder setChildActions(List<TitleBarAction> childActions) {
        this.childActions = childActions;
        return this;
    }

    /**
     * Creates the list on first add. If setChildActions supplied a list, items are added to the
     * caller's list, which must support add.
     */
    public TitleBarBuilder addChildAction(TitleBarAction childAction) {
        if (this.childActions == null)
            this.childActions = new ArrayList<TitleBarAction>();
        this.childActions.add(childAction);
        return this;
    }

    /**
     * Returns 0 when no child list exists.
     */
    public int getChildActionSize() {
        if (this.childActions == null)
            return 0;
        return this.childActions.size();
    }

    @Override
    public TitleBarAction build() {
        return new TitleBarAction(this);
    }
}
