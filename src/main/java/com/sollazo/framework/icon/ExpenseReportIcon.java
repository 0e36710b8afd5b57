/*
 * Expense-report icon that opens ExpenseListActivity. Unlike most registered icons, it uses fixed
 * grid and list drawables instead of IconHelper, under the module name "ExpenseReportModule".
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.expense.ExpenseListActivity;

public class ExpenseReportIcon extends BaseIcon {

	public ExpenseReportIcon(Context context) {

		setImanage(R.drawable.icon_grid_expensereport);
		setText(context.getString(R.string.module_name_expense));
		setActivity(ExpenseListActivity.class);
		setModuleName("ExpenseReportModule");
		setImanageForList(R.drawable.icon_list_expensereport);
	}

}
