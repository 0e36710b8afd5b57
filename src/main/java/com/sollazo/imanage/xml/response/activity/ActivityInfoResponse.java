/*
 * Wraps a retValue document holding at most one activity record and inherits the shared response
 * handling of XmlResponse.
 */
package com.sollazo.imanage.xml.response.activity;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ActivityInfoResponse extends XmlResponse {
	
    @Element(name = "record", required = false)
    private ActivityInfoRecord _record;
	
	/**
     * 获取 值
     *
     * @return _record的值
     */
    public ActivityInfoRecord getRecord() {
        // Null when the response had no record element, since that element is optional.
        return _record;
    }

    /**
     * 设置 值
     *
     * @param record 要设置的值
     */
    public void setRecord(ActivityInfoRecord record) {
        this._record = record;
    }
    
}
