/*
 * Holds the signed-in user's identity, session id, module lists kept as comma-separated strings,
 * and a set of feature flags and display settings. Most members are plain fields with accessors.
 * The module, icon, main page and menu members instead call the ModuleProcess singleton, keyed by
 * userName or accountName, so those fields must be set before these methods are used.
 * getDisplayModules splits the display-module string into an array. initDisplayModules uses that
 * array to rebuild the stored display flags for the user whenever the string has changed.
 */
package com.sollazo.imanage.authorization;

import android.app.Activity;

import com.sollazo.framework.icon.BaseIcon;
import com.sollazo.imanage.appsetting.process.ModuleProcess;

import java.util.List;
import java.util.Map;

public class Account {
	private String userId;
	private String userName;
	private String password;
	/**
	 * Session id taken from the login reply; AutoReLogin replaces it on every successful re-login.
	 */
	private String jessionId;
	private String _moduleNames;
	private String _displayModuleNames;
	private boolean _isInternalUser;
	private boolean allowPublicCompanyPool;
	private String accountName;
	private String moduleMenu;
	public Account() {

	}
	public Account(String userId, String userName, String password, String jessionId) {
		super();
		this.userId = userId;
		this.userName = userName;
		this.password = password;
		this.jessionId = jessionId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getJessionId() {
		return jessionId;
	}

	public void setJessionId(String jessionId) {
		this.jessionId = jessionId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getModuleNames() {
		return _moduleNames;
	}
	public void setModuleNames(String _moduleNames) {
		this._moduleNames = _moduleNames;
	}
	/**
	 * Returns null rather than an empty array when the string is null or empty. "crm,project"
	 * yields two elements, and "crm," yields one, because split drops trailing empty strings.
	 */
	public String[] getModules(){
		if(null!=_moduleNames&&!"".equalsIgnoreCase(_moduleNames)){
			return this._moduleNames.split(",");
		}else{
			return null;
		}
	}
	/**
	 * Uses the same splitting rule as getModules, applied to the display-module string.
	 */
	public String[] getDisplayModules(){
		if(null!=_displayModuleNames&&!"".equalsIgnoreCase(_displayModuleNames)){
			return this._displayModuleNames.split(",");
		}else{
			return null;
		}
	}
	public boolean isInternalUser() {
		return _isInternalUser;
	}
	public void setInternalUser(boolean _isInternalUser) {
		this._isInternalUser = _isInternalUser;
	}
	
	public boolean isAllowPublicCompanyPool() {
		return allowPublicCompanyPool;
	}
	public void setAllowPublicCompanyPool(boolean _allowPublicCompanyPool) {
		this.allowPublicCompanyPool = _allowPublicCompanyPool;
	}
	public String getDisplayModuleNames() {
		return _displayModuleNames;
	}
	public void setDisplayModuleNames(String _displayModuleNames) {
		this._displayModuleNames = _displayModuleNames;
	}
	private String dateFormatSimple;
	
	public String getDateFormatSimple() {
		return dateFormatSimple;
	}
	public void setDateFormatSimple(String dateFormatSimple) {
		this.dateFormatSimple = dateFormatSimple;
	}
	
	private String isShowPhoto;
	
	
	public String getIsShowPhoto() {
		return isShowPhoto;
	}
	public void setIsShowPhoto(String isShowCrmPhoto) {
		this.isShowPhoto = isShowCrmPhoto;
	}
	/**
	 * Compares the display-module string held here with the one stored for userName, and rebuilds
	 * the stored display flags only when they differ. userName and a non-null _displayModuleNames
	 * must be set first, because equalsIgnoreCase is called on the field.
	 */
	public void initDisplayModules(){
		//save UserModuleList
    	//save display modules
    	String tmpDisplayModuleNames = ModuleProcess.getInstance().getDisplayModuleNames(userName);
    	if(!_displayModuleNames.equalsIgnoreCase(tmpDisplayModuleNames)){
    		//it means the system display is changed
    		ModuleProcess.getInstance().updateModuleSystemDisplayByUserName(userName,false);//clear all system display flags
    		String[] tmpDisplayModules = getDisplayModules();
    		if(tmpDisplayModules!=null&&tmpDisplayModules.length>0){
    			Map<String, com.sollazo.imanage.appsetting.model.Module> tmpModules = ModuleProcess.getInstance().getModulesByUser(this.userName);
    			// displayOrder is the position in the list counting from 1, and it advances for
    			// every name whether or not the module already exists. A new module at list
    			// position 3 therefore gets order 30.
    			int displayOrder =1;
    			for(String tmpModuleName:tmpDisplayModules){
    				com.sollazo.imanage.appsetting.model.Module tmpModule = tmpModules.get(tmpModuleName);
    				if(null!=tmpModule){
    					//Find If exiting , then update
    					tmpModule.setSystemDisplay(true);
    					//keep the original displayOrder
    					ModuleProcess.getInstance().updateDisplayModule(tmpModule);
    				}else{
    					//otherwise insert it as a new display module
    					com.sollazo.imanage.appsetting.model.Module newModule = new com.sollazo.imanage.appsetting.model.Module(this.userName,tmpModuleName,displayOrder*10,true,true);
    					ModuleProcess.getInstance().insertDisplayModule(newModule);
    				}
    				displayOrder++;
    			}
            }
    		// Storing the new string last makes the next call find no difference and skip the
    		// rebuild. With a null or empty display list, the flags stay cleared and only the
    		// string is stored.
    		ModuleProcess.getInstance().updateDisplayModuleNames(userName, _displayModuleNames);
    	}
    	
	}
	/**
	 * This and the lookups below pass the application context, not the Activity, to ModuleProcess,
	 * and each is keyed by userName.
	 */
	public BaseIcon getAttentionBaseIcon(Activity activity){
		return ModuleProcess.getInstance().getAttentionBaseIcon(userName,activity.getApplicationContext());
	}
	public List<BaseIcon> getBaseIcons(Activity activity){
		return  ModuleProcess.getInstance().getBaseIconsByDisplayModule(userName,activity.getApplicationContext());
	}
	public List<com.sollazo.imanage.appsetting.model.Module> getModulesNOAttention(Activity activity){
		return  ModuleProcess.getInstance().getModulesByUserNOAttention(userName,activity.getApplicationContext());
	}
	public List<BaseIcon> getBaseIconsNOAttention(Activity activity){
		return  ModuleProcess.getInstance().getBaseIconsByDisplayModuleNOAttention(userName,activity.getApplicationContext());
	}
	/**
	 * The main page style is read from and written to storage per userName; this object keeps no
	 * copy of it.
	 */
	public String getMainpageStyle() {
		return ModuleProcess.getInstance().getMainpageStyle(userName);
	}
	public void updateMainpageStyle(String mainpageStyle) {
		ModuleProcess.getInstance().updateMainpageStyle(userName,mainpageStyle);
	}
	
	private String responsiblieFors;
	public String getResponsiblieFors() {
		return responsiblieFors;
	}
	public void setResponsiblieFors(String responsiblieFors) {
		this.responsiblieFors = responsiblieFors;
	}
	
	private String availableCompanyTypes;
	
	
	public String getAvailableCompanyTypes() {
		return availableCompanyTypes;
	}
	public void setAvailableCompanyTypes(String availableCompanyTypes) {
		this.availableCompanyTypes = availableCompanyTypes;
	}
	private boolean isClientAddable;
	
	
	public boolean isClientAddable() {
		return isClientAddable;
	}
	public void setClientAddable(boolean isClientAddable) {
		this.isClientAddable = isClientAddable;
	}
	private String isShowProjectPhoto;
	public String getIsShowProjectPhoto() {
		return isShowProjectPhoto;
	}
	public void setIsShowProjectPhoto(String isShowProjectPhoto) {
		this.isShowProjectPhoto = isShowProjectPhoto;
	}
	private boolean isExternalUserAddable;
	public boolean isExternalUserAddable() {
		return isExternalUserAddable;
	}
	public void setExternalUserAddable(boolean isExternalUserAddable) {
		this.isExternalUserAddable = isExternalUserAddable;
	}
	private boolean isContactUserAddable;
	public boolean isContactUserAddable() {
		return isContactUserAddable;
	}
	public void setContactUserAddable(boolean isContactUserAddable) {
		this.isContactUserAddable = isContactUserAddable;
	}
	private boolean isEnableItemOffline;
	public boolean isEnableItemOffline() {
		return isEnableItemOffline;
	}
	public void setEnableItemOffline(boolean isEnableItemOffline) {
		this.isEnableItemOffline = isEnableItemOffline;
	}
	
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	/**
	 * Loaded once per object from storage by accountName. If the lookup returns null, the field
	 * stays null and the lookup runs again on the next call.
	 */
	public String getModuleMenu() {
		// Lazily load the module menu
		if (moduleMenu == null) {
			moduleMenu = ModuleProcess.getInstance().getModuleMenu(
					getAccountName());
		}
		return moduleMenu;
	}
	/**
	 * Persists the menu first and then caches it, so getModuleMenu returns the new value without
	 * another lookup. The menu is keyed by accountName, while display modules use userName.
	 */
	public void setModuleMenu(String moduleMenu) {
		ModuleProcess.getInstance().updateModuleMenu(getAccountName(),
				moduleMenu);
		this.moduleMenu = moduleMenu;
	}
	private String layoutPageIds;

	public String getLayoutPageIds() {
		return layoutPageIds;
	}

	public void setLayoutPageIds(String layoutPageIds) {
		this.layoutPageIds = layoutPageIds;
	}
	
	

	
	
}
