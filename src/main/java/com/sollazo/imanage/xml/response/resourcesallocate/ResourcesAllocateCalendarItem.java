/*
 * Represents one calendar date in a resource-allocation view, with its date text, holiday flag and
 * a list of typed allocation entries. On first lookup, or on an explicit reset, it indexes those
 * entries by their titleType in a map. In the same pass it works out the weekday label and the
 * day-of-month text for display. The TYPE constants are the titleType keys used for lookups. The
 * cache is built from whatever the list and date hold at that moment and is not refreshed
 * automatically afterwards.
 */
package com.sollazo.imanage.xml.response.resourcesallocate;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.util.DateUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "resAllocDateCalendarItem")
public class ResourcesAllocateCalendarItem extends BusinessBaseModel {

    /**
     * Both strings stay empty until resetQuickData runs with a non-empty entry list.
     */
    private String dateStr = "";
    private String dateNumStr = "";

    /**
     * 缓存，KEY为titleType
     */
    private Map<String, ResourcesAllocateCalendarItemDay> quickMap;

    /**
     * 重置缓存值
     */
    public void resetQuickData() {
        // A fresh map replaces any earlier cache, so entries removed from the list since the last
        // reset disappear from lookups.
        quickMap = new HashMap<String, ResourcesAllocateCalendarItemDay>();
        // With no entries, the method returns before parsing the date. The map is then empty, and
        // the two display strings keep their previous values, which start out empty.
        if (_allocationDayList == null || _allocationDayList.size() == 0) {
            return;
        }

        for (ResourcesAllocateCalendarItemDay item : _allocationDayList) {
            // If two entries share a titleType, the later entry in the list overwrites the earlier
            // one in the map.
            quickMap.put(item.getTitleType(), item);
        }
        Calendar calendar = Calendar.getInstance();
        // The date must be in yyyy-MM-dd form. The calendar uses the default time zone and locale.
        calendar.setTime(DateUtil.parse(_date, "yyyy-MM-dd"));
        int weekOfDay = calendar.get(Calendar.DAY_OF_WEEK);
        //DAY_OF_WEEK：周日 == 1  周六 == 7，转换为周一 == 1  周日 == 7
        if (--weekOfDay == 0) {
            weekOfDay = 7;
        }

        switch (weekOfDay) {
            case 1:
                dateNumStr = MainApplication.getInstance().getString(R.string.res_alc_calendar_mon);
                break;
            case 2:
                dateNumStr = MainApplication.getInstance().getString(R.string.res_alc_calendar_tue);
                break;
            case 3:
                dateNumStr = MainApplication.getInstance().getString(R.string.res_alc_calendar_wed);
                break;
            case 4:
                dateNumStr = MainApplication.getInstance().getString(R.string.res_alc_calendar_thu);
                break;
            case 5:
                dateNumStr = MainApplication.getInstance().getString(R.string.res_alc_calendar_fri);
                break;
            case 6:
                dateNumStr = MainApplication.getInstance().getString(R.string.res_alc_calendar_sat);
                break;
            case 7:
                dateNumStr = MainApplication.getInstance().getString(R.string.res_alc_calendar_sun);
                break;
            default:
        }
        // The day of the month is stored without zero padding, so the fifth of a month yields "5".
        dateStr = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 按类型获取缓存数据
     * 例如：getItemByKey("myProposed")
     */
    public ResourcesAllocateCalendarItemDay getItemByKey(String type) {
        // The cache is built lazily, only once. Later calls reuse it even if the list or date has
        // changed since.
        if (quickMap == null) {
            resetQuickData();
        }

        return quickMap.get(type);
    }

    /**
     * Lookup keys must match an entry's titleType exactly, including letter case.
     */
    public static final String TYPE_MY_REQUESTED = "myRequested";//	我给别人求助的
    public static final String TYPE_MY_PROPOSED = "myProposed";//	对我提议的
    public static final String TYPE_MY_SCHEDULE = "mySchedule";//	我的日程
    public static final String TYPE_MY_ADJUSTED = "myAdjusted";//	我已经调整
    public static final String TYPE_ALL_ASSUMED = "allAssumed";//	所有人就职的
    /**
     * This constant's value is "allApproval", so it finds entries whose titleType is
     * "allApproval".
     */
    public static final String TYPE_ALL_ALLOCATED = "allApproval";//	所有人批准的
    public static final String TYPE_MY_ALLOCATION = "myAllocation";//	我的额度

    /**
     * 日期
     */
    @ImanageAPIDescription(des = "日期")
    @Element(name = "date", required = false)
    private String _date;

    public String getDate() {
        return _date;
    }

    public void setDate(String date) {
        _date = date;
    }

    /**
     * 是否非工作日
     */
    @ImanageAPIDescription(des = "是否非工作日")
    @Element(name = "isHoliday", required = false)
    private String _isHoliday;

    public String getIsHoliday() {
        return _isHoliday;
    }

    public void setIsHoliday(String isHoliday) {
        _isHoliday = isHoliday;
    }

    /**
     * 日期类型数组
     */
    @ImanageAPIDescription(des = "日期类型数组")
    @ElementList(name = "allocationDayList", required = false)
    private List<ResourcesAllocateCalendarItemDay> _allocationDayList;

    public List<ResourcesAllocateCalendarItemDay> getAllocationDayList() {
        return _allocationDayList;
    }

    /**
     * Replacing the list does not rebuild the cache. Call resetQuickData afterwards so lookups and
     * labels reflect the new entries.
     */
    public void setAllocationDayList(List<ResourcesAllocateCalendarItemDay> allocationDayList) {
        _allocationDayList = allocationDayList;
    }

    @Override
    public String getName() {
        return null;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getDateNumStr() {
        return dateNumStr;
    }
}
