/*
 * Defines the callbacks a stock-check tab host activity offers its tab pages: reading the
 * launching intent and typed parameters, switching tabs, driving the title-bar menus and a
 * progress dialog, and tracking add and edit mode flags. O fixes the type that getParamData
 * returns, so tabs can read their parameters without casts.
 */
package com.sollazo.imanage.stockcheck.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollazo.imanage.common.tab.model.BaseParamData;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;

public interface IStockCheckTabActvity<O extends BaseParamData> {

	public Intent getIntentDate();
	
	public void setTab(String uniqueId);

	public void onApprovalTabChange(boolean canAddAction);

	public void displayMessage(int resid);
	
	public void dismissProgressDialog();
	
	public void showProgressDialog();
	
	public void setTitle(String title);

	public void setMenu1(TitleBarAction action);
	
	public void setMenu2(TitleBarAction action);

	public Activity getContext();

	public boolean isAdd();

	public boolean isEditing();

	/**
	 * setEdit and setAdd pair with isEditing and isAdd as the host's mode flags.
	 */
	public void setEdit(boolean editing);

	public void setAdd(boolean add) ;
	
	public O getParamData();

	public void saveRecentVisit(RecentVisit recentVisit);
	public void setNoRecord(boolean haveNoRecord);

	public void setButtonKey(String buttonKey);
	
	public void setSaveListenter(View.OnClickListener listener); 
}
