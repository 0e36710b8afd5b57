package com.sollazo.imanage.rencetvisit;

import java.util.Map;

/***
 * 公共的Activity Message,内部接口.
 * 包含：Module Name
 *
 */
public interface IActivityMessage {
	/** Module Name Key */
	final String KEY_MODUEL_NAME = "moduleName";
	
	/** Message集合.  <br/>
	 * Key-Value建议写入 IActivityMessage.KEY_MODUEL_NAME */
	public Map<String, Object> getActivityMessage();
}
