/*
 * Holds the calendar view of an allocation as a list of per-date items parsed from a record
 * element. Each item builds its own lookup cache and weekday labels on first use.
 */
package com.sollazo.imanage.xml.response.resourcesallocate;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ResourcesAllocateCalendarInfo extends BusinessBaseModel {

    /**
     * 日期数组
     */
    @ImanageAPIDescription(des = "日期数组")
    @ElementList(name = "resAllocDateCalendarItems", required = false)
    private List<ResourcesAllocateCalendarItem> _resAllocDateCalendarItems;

    /**
     * Returns the stored list without copying. It is null when resAllocDateCalendarItems is
     * absent.
     */
    public List<ResourcesAllocateCalendarItem> getResAllocDateCalendarItems() {
        return _resAllocDateCalendarItems;
    }

    public void setResAllocDateCalendarItems(List<ResourcesAllocateCalendarItem> resAllocDateCalendarItems) {
        _resAllocDateCalendarItems = resAllocDateCalendarItems;
    }

    @Override
    public String getName() {
        return null;
    }
}
