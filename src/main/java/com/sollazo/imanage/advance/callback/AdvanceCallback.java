/*
 * Declares callbacks that take an AdvanceViewHelper with a flag, or a type with an item index.
 */
package com.sollazo.imanage.advance.callback;

import com.sollazo.imanage.advance.viewhelper.AdvanceViewHelper;

public interface AdvanceCallback {
    public void request4expensebclass(AdvanceViewHelper v, boolean is);
    public void deletedapatch(int type, int item_index);
}
