/*
 * Listener told which expense item view and menu id were deleted.
 */
package com.sollazo.imanage.expense.callback;

import android.view.View;

/**
 * expense item delete listener 
 */
public interface ExpenseItemDeleteCallBack {
    public void onDeleteItem(View caller,int viewid,String menuid);
}
