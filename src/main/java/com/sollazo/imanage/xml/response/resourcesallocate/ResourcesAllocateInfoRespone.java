/*
 * Maps a "retValue" XML reply onto one ResourcesAllocateInfo record, alongside whatever
 * XmlResponse carries.
 */
package com.sollazo.imanage.xml.response.resourcesallocate;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ResourcesAllocateInfoRespone extends XmlResponse{
    
    /**
     * Optional, so a reply with no "record" element still parses and getRecord returns null.
     */
    @Element(name = "record", required = false)
    private ResourcesAllocateInfo _record;

    public ResourcesAllocateInfo getRecord() {
        return _record;
    }

    public void setRecord(ResourcesAllocateInfo record) {
        _record = record;
    }

}
