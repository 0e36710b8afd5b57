/*
 * Wraps a retValue document around a single optional adjustment record.
 */
package com.sollazo.imanage.xml.response.resourcesallocate;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ResourcesAllocateAdjustmentRespone extends XmlResponse {
    /**
     * 基本数据Record
     */
    @Element(name = "record", required = false)
    private ResourcesAllocateAdjustment _record;

    /**
     * Returns null when the reply has no record element.
     */
    public ResourcesAllocateAdjustment getRecord() {
        return _record;
    }

    public void setRecord(ResourcesAllocateAdjustment record) {
        _record = record;
    }
}
