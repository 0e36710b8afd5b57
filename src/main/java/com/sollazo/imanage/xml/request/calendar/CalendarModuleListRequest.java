/*
 * Holds the filters of a calendar list query. Simple XML writes them under a reqValue root as
 * optional userId, objType and searchDate elements, next to the elements of XmlListRequest.
 */
package com.sollazo.imanage.xml.request.calendar;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// 日程模块列表请求
@Root(name="reqValue")
public class CalendarModuleListRequest extends XmlListRequest {

    @Element(name = "userId", required = false)
    private String _userId;

    /**
     * This element is the singular objType, while the detail request sends objTypes, so the two
     * names are not interchangeable.
     */
    @Element(name = "objType", required = false)
    private String _objType;

    @Element(name = "searchDate", required = false)
    private String _searchDate;

    public String getUserId() {
        return _userId;
    }

    public void setUserId(String userId) {
        this._userId = userId;
    }

    public String getObjType() {
        return _objType;
    }

    public void setObjType(String objType) {
        this._objType = objType;
    }

    public String getSearchDate() {
        return _searchDate;
    }

    public void setSearchDate(String searchDate) {
        this._searchDate = searchDate;
    }
}
