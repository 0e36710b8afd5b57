/*
 * Base of an expense line's form (ExpenseItemView): it receives the form's value changes and the
 * picker results the editor routes to the line (both empty hooks here), and shows a list dialog of
 * type choices for one of the line's fields.
 */
package com.sollazo.imanage.expense.bean;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.sollazo.imanage.common.view.ValueChangeListener;

import java.util.List;

public abstract class BaseExpenseItemView implements ValueChangeListener {

	public BaseExpenseItemView() {
	}

	/**
	 * Shows the menu's labels in a list dialog; the listener gets the index of the tapped entry.
	 * fieldId names the field the choice is for.
	 */
	public void showDialog(Context context, List<ExpenseMenu> menu, String fieldId, DialogInterface.OnClickListener listener) {
		if (menu == null || menu.isEmpty()) {
			return;
		}
		CharSequence[] names = new CharSequence[menu.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = menu.get(i).getObjName(context);
		}
		new AlertDialog.Builder(context).setItems(names, listener).show();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onValueChanged(String fieldId, boolean isInitial) {
	}
}
