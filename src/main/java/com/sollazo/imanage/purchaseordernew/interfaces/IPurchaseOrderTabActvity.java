/*
 * Callbacks a purchase-order tab uses to reach its host activity, so the tab can switch edit or
 * add mode, drive the title bar and save button, show progress and messages, and read the
 * launching intent and the typed parameter data.
 */
package com.sollazo.imanage.purchaseordernew.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollazo.imanage.common.tab.model.BaseParamData;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;

public interface IPurchaseOrderTabActvity<O extends BaseParamData> {
	
	public Activity getContext();
	
	public void setEdit(boolean isEdit);
	
	public boolean isEditing();
	
	public boolean isAdd();
	
    public void showProgressDialog();
    
    public void dismissProgressDialog();
    
    public void saveRecentVisit(RecentVisit rv);
    
    public void onApprovalTabChange(boolean isApproval);
    
    public void setMenu1(TitleBarAction menu);
    
    public void setMenu2(TitleBarAction menu);
    
    public void setSaveListenter(View.OnClickListener saveListener);
    
    public void setAdd(boolean isAdd);
    
    public void displayMessage(int id);
    

	public Intent getIntentDate();
	
	public void setButtonKey(String key);
	
	public void setTitle(String name);
	
	/**
	 * Returns the host's parameter data, typed to the O the implementation was declared with.
	 */
	public O getParamData();
	
	public void setNoRecord(boolean noRecord);
	

	
}
