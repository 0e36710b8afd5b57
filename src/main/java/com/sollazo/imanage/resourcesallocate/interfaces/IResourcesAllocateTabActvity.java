/*
 * Contract a resource-allocation tab activity offers its fragments, typed by parameter object O:
 * title, menus, save and bottom buttons, edit and add mode, progress and messages.
 */
package com.sollazo.imanage.resourcesallocate.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollazo.imanage.common.tab.model.BaseParamData;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;

public interface IResourcesAllocateTabActvity<O extends BaseParamData> {
	void setNoRecord(boolean isTab);
	void saveRecentVisit(RecentVisit record);
	void setTitle(String title);
	void setSaveListenter(View.OnClickListener onClickListener);
	void displayMessage(int messgeid);
	void setEdit(boolean isEdit);
	boolean isAdd();
	void setAdd(boolean isAdd);
	Intent getIntentDate();
	O getParamData();
	void setMenu1(TitleBarAction menu1);
	void setMenu2(TitleBarAction menu2);
	Activity getContext();
	void showProgressDialog();
	void dismissProgressDialog();
	boolean isEditing();

	void onApprovalTabChange(boolean tabChanged);
	/**
	 * Unlike the other-tab contract, this one also reports adjustment-tab changes and has no
	 * showTab method.
	 */
	void onAdjustmentTabChange(boolean tabChanged);

	void setButtonKey(String buttonText);
}
