/*
 * Lists the events a payroll tab page must handle: a left-button click in edit mode and activity
 * results.
 */
package com.sollazo.imanage.payroll.interfaces;

import android.content.Intent;
import android.view.View;

public interface IPayrollTabFragment {

	public void onLeftButtonClick(View view);

	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
