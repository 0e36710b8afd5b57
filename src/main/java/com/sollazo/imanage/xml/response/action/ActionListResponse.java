/*
 * Maps a retValue root that holds a records list of ActionRecord entries, plus two list-level
 * values that apply to the whole result rather than to any single record.
 */
package com.sollazo.imanage.xml.response.action;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 
 *公用 沟通列表 返回 
 */
@Root(name = "retValue")
public class ActionListResponse extends XmlResponse {
    
	    /**
	     * The list stays null, not empty, when no records element is present, so callers should
	     * check for null before iterating.
	     */
	    @ElementList(name = "records", required = false)
	    private List<ActionRecord> _records;
	   
	    @ImanageAPIDescription(des = "所属的名字")
	    @Element(name = "ownerTypeName", required = false)
	    private String _ownerTypeName;
	    
	    /**
	     * Kept as a string rather than a Boolean, so callers compare its text themselves; it is
	     * null when absent.
	     */
	    @ImanageAPIDescription(des = "是否需要显示所属类型")
	    @Element(name = "isNeedOwnerId", required = false)
	    private String _isNeedOwnerId;
	    
		public List<ActionRecord> getRecords() {
			return _records;
		}

		public void setRecords(List<ActionRecord> _records) {
			this._records = _records;
		}

		public String getOwnerTypeName() {
			return _ownerTypeName;
		}

		public void setOwnerTypeName(String _ownerTypeName) {
			this._ownerTypeName = _ownerTypeName;
		}

		public String getIsNeedOwnerId() {
			return _isNeedOwnerId;
		}

		public void setIsNeedOwnerId(String _isNeedOwnerId) {
			this._isNeedOwnerId = _isNeedOwnerId;
		}



}
