/*
 * Contract that a tabbed sales-order host screen offers to its tab fragments. It covers typed
 * access to the shared parameter object, the title bar and its buttons, and progress and message
 * display. It also holds the add, edit and no-record mode flags that tabs both read and set, so
 * every tab sees the same mode. Implementors supply the concrete parameter type through O.
 */
package com.sollazo.imanage.salesorder.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollazo.imanage.common.tab.model.BaseParamData;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;

/**
 * O fixes the parameter subclass, so tabs get it from getParamData without casting.
 */
public interface ISalesOrderTabActvity<O extends BaseParamData> {
	 
	public O getParamData();
	
	public void saveRecentVisit(RecentVisit _visit);
	
	public void showProgressDialog();
	
	public void setTitle(String title);
	
	public void setMenu1(TitleBarAction action);
	
	public void setMenu2(TitleBarAction action);
	
	/**
	 * Each tab registers its own save handler here, so the handler that runs is the one from
	 * whichever tab set it last.
	 */
	public void setSaveListenter(View.OnClickListener listener);
	
	public void setButtonKey(String key, View.OnClickListener listener);
	
	public void onApprovalTabChange(boolean visible);
	
	public void dismissProgressDialog();
	
	public void displayMessage(int id);
	
	public Intent getIntentDate();
	
	public void setAdd(boolean isAdd);
	
	public boolean isAdd();
	
	public void setNoRecord(boolean flag);
	
	public boolean isEditing();
	
	public void setEdit(boolean flag);
	
	public Activity getContext();
	
	public void setTab(String tag);
}
