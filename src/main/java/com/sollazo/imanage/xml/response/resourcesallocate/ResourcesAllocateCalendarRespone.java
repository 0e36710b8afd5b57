/*
 * Maps a "retValue" XML reply onto one ResourcesAllocateCalendarInfo record, alongside whatever
 * XmlResponse itself carries.
 */
package com.sollazo.imanage.xml.response.resourcesallocate;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ResourcesAllocateCalendarRespone extends XmlResponse {

    /**
     * Optional, so a reply without a "record" element still parses and getRecord returns null.
     */
    @Element(name = "record", required = false)
    private ResourcesAllocateCalendarInfo _record;

    public ResourcesAllocateCalendarInfo getRecord() {
        return _record;
    }

    public void setRecord(ResourcesAllocateCalendarInfo record) {
        _record = record;
    }

}
