/*
 * Contract a hosting activity offers to the fragments of a resource-allocation tab screen, typed
 * by its parameter object O. Fragments call it to switch tabs, toggle edit and add mode, set the
 * title-bar menus, save listener and bottom button, and show progress or messages.
 */
package com.sollazo.imanage.resourcesallocate.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollazo.imanage.common.tab.model.BaseParamData;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;

public interface IResourcesAllocateOtherTabActvity<O extends BaseParamData> {
	void setNoRecord(boolean vagr);

	void showTab(String className);

	void saveRecentVisit(RecentVisit record);

	void setTitle(String title);

	void setSaveListenter(View.OnClickListener onClickListener);

	void displayMessage(int messgeid);

	void setEdit(boolean isEdit);

	boolean isAdd();

	void setAdd(boolean isAdd);

	Intent getIntentDate();

	/**
	 * Returns the activity's shared parameter object, so every fragment reads the same instance.
	 */
	O getParamData();

	void setMenu1(TitleBarAction menu1);

	void setMenu2(TitleBarAction menu2);

	Activity getContext();

	void showProgressDialog();

	void dismissProgressDialog();

	boolean isEditing();

	void onApprovalTabChange(boolean tabChanged);

	void setButtonKey(String buttonText);
}
