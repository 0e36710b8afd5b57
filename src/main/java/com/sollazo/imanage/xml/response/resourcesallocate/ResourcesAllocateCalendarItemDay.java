/*
 * Holds one typed allocation entry for a single calendar date, with overload flag, allocation
 * amount, title and titleType, all as raw strings. The owning calendar item indexes these entries
 * by titleType.
 */
package com.sollazo.imanage.xml.response.resourcesallocate;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "allocationDay")
public class ResourcesAllocateCalendarItemDay extends BusinessBaseModel {

    /**
     * 是否是超负荷
     */
    @ImanageAPIDescription(des = "是否是超负荷")
    @Element(name = "isOverload", required = false)
    private String _isOverload;

    /**
     * The overload flag is returned as received text. It is not parsed into a boolean.
     */
    public String getIsOverload() {
        return _isOverload;
    }

    public void setIsOverload(String isOverload) {
        _isOverload = isOverload;
    }

    /**
     * 分配
     */
    @ImanageAPIDescription(des = "分配")
    @Element(name = "allocation", required = false)
    private String _allocation;

    /**
     * The allocation amount is kept as a string, so callers do any numeric parsing themselves.
     */
    public String getAllocation() {
        return _allocation;
    }

    public void setAllocation(String allocation) {
        _allocation = allocation;
    }

    /**
     * 类型标题
     */
    @ImanageAPIDescription(des = "类型标题")
    @Element(name = "title", required = false)
    private String _title;

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
    }

    /**
     * 类型
     */
    @ImanageAPIDescription(des = "类型")
    @Element(name = "titleType", required = false)
    private String _titleType;

    /**
     * This value is the key for the owning item's lookup map. A null or duplicate value affects
     * which entry getItemByKey returns.
     */
    public String getTitleType() {
        return _titleType;
    }

    public void setTitleType(String titleType) {
        _titleType = titleType;
    }

    /**
     * Always returns null for this entry type.
     */
    @Override
    public String getName() {
        return null;
    }
}
