/*
 * Defines the callbacks the payroll payout host activity offers its tab pages: the launching
 * intent and typed parameters, the title, the title-bar menu, the save bar and edit mode, the
 * no-record view, messages and a progress dialog, and saving a recent visit.
 */
package com.sollazo.imanage.payroll.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollazo.imanage.common.tab.model.BaseParamData;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;

public interface IPayrollTabActvity<O extends BaseParamData> {

	public Intent getIntentDate();

	public void displayMessage(int resid);

	public void dismissProgressDialog();

	public void showProgressDialog();

	public void setTitle(String title);

	public void setMenu1(TitleBarAction action);

	public Activity getContext();

	public boolean isEditing();

	public void setEdit(boolean editing);

	public O getParamData();

	public void saveRecentVisit(RecentVisit recentVisit);

	public void setNoRecord(boolean haveNoRecord);

	public void setNoRecordPrompt(String msg);

	public void setSaveListenter(View.OnClickListener listener);
}
