/*
 * Callback that receives an ExpenseViewHelper for request4expensebclass and reports deleted
 * patches by view id.
 */
package com.sollazo.imanage.expense.callback;

import com.sollazo.imanage.expense.viewhelper.ExpenseViewHelper;

public interface ExpenseCallback {
	
	public void request4expensebclass(ExpenseViewHelper eh,boolean select4proj);
	
	
	public void deletedapatch(int viewid,int patchid);

}
