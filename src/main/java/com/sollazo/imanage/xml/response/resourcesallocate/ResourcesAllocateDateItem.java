/*
 * Holds one day's entry of a resource allocation, read by Simple XML from a "resAllocDateItem"
 * element; ResourcesAllocateInfo collects these entries in its resAllocDateItems list.
 */
package com.sollazo.imanage.xml.response.resourcesallocate;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@ImanageAPIDescription(des = "")
@Root(name = "resAllocDateItem")
public class ResourcesAllocateDateItem extends BusinessBaseModel {
    
    /**
     * Kept as raw text, as are the hours and allocation below, so callers parse the date and
     * numbers themselves; each stays null when its element is absent.
     */
    @ImanageAPIDescription(des = "日期")
    @Element(name = "date", required = false)
    private String _date;
    
    @ImanageAPIDescription(des = "小时数")
    @Element(name = "dailyHours", required = false)
    private String _dailyHours;

    @ImanageAPIDescription(des = "百分比")
    @Element(name = "allocation", required = false)
    private String _allocation;

    public String getDate() {
        return _date;
    }

    public void setDate(String date) {
        this._date = date;
    }

    public String getDailyHours() {
        return _dailyHours;
    }

    public void setDailyHours(String dailyHours) {
        this._dailyHours = dailyHours;
    }

    public String getAllocation() {
        return _allocation;
    }

    public void setAllocation(String allocation) {
        this._allocation = allocation;
    }

    /**
     * Returns null, so this model supplies no name to code that asks for one through
     * BusinessBaseModel.
     */
    @Override
    public String getName() {
        return null;
    }
}
