/*
 * Binds a retValue document whose records element wraps the activity list rows, and exposes them
 * through XmlListResponse.
 */
package com.sollazo.imanage.xml.response.activity;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ActivityListResponse extends XmlListResponse {
	
    /**
     * The list is not inline, so the rows must sit inside a records wrapper; a missing wrapper
     * leaves the list null rather than empty.
     */
    @ElementList(name = "records", required = false)
    private List<ActivityListRecord> _records;
	
	/**
     * 获取 值
     *
     * @return _records的值
     */
    @Override
    public List<ActivityListRecord> getRecords() {
        // Overrides the base list accessor so shared list code sees these rows; callers must
        // handle null.
        return _records;
    }

    /**
     * 设置 值
     *
     * @param records 要设置的值
     */
    public void setRecords(List<ActivityListRecord> records) {
        this._records = records;
    }
    
}
