/*
 * Holds seven consecutive days starting at a given date, with their formatted date strings and a
 * map of allocation items that is empty until callers fill it through getItemMap. The default
 * constructor starts the week today with no weekday alignment. getYearWeek builds one instance per
 * week of a year, each starting on the chosen Calendar weekday (1 is Sunday, 7 is Saturday).
 */
package com.sollazo.imanage.resourcesallocate.model;

import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateDateItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResAlcWeek implements Serializable{
	//开始星期,默认日
	private int dayStartNumber = 1;
	/**
	 * First of the seven days; the day strings are derived from it only when resetAllWeek runs.
	 */
	private Date dayStartDate;
	private String[] dayOfThisWeekStr = new String[7];
	/**
	 * Replaced by resetAllWeek, so a week is empty (isEmptyWeek true) after construction or reset.
	 */
	private  Map<String, ResourcesAllocateDateItem> itemMap = new HashMap<String, ResourcesAllocateDateItem>();
	/**
	 * 创建一个本周
	 */
	public ResAlcWeek(){
		new GregorianCalendar();;
		this.dayStartNumber = 1;
		this.dayStartDate = (new GregorianCalendar()).getTime();
		resetAllWeek();
	}
	/**
	 * 
	 * @param date
	 * @param dayStartNumber
	 */
	public ResAlcWeek(Date date, int dayStartNumber){
		this.dayStartDate = date;
		this.dayStartNumber = dayStartNumber;
		resetAllWeek();
	}
	
	public int getDayStartNumber() {
		return dayStartNumber;
	}
	public Date getDayStartDate() {
		return dayStartDate;
	}
	public String[] getDayOfThisWeekStr() {
		if(this.dayOfThisWeekStr == null){
			this.dayOfThisWeekStr = new String[7];
		}
		return dayOfThisWeekStr;
	}
	public Map<String, ResourcesAllocateDateItem> getItemMap() {
		if (itemMap == null) {
			itemMap = new HashMap<String, ResourcesAllocateDateItem>();
		}
		return itemMap;
	}
	/**重置日期*/
	public void resetAllWeek() {
		// Example: a start date on a Wednesday gives strings for Wednesday through the following
		// Tuesday; index 0 is the start day itself.
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(dayStartDate);
		dayOfThisWeekStr = new String[7];
		itemMap = new HashMap<String, ResourcesAllocateDateItem>();
		for(int j=0 ; j<dayOfThisWeekStr.length; j++){
			if (j != 0) {//第0个，不作加1操作
				calendar.add(Calendar.DATE, 1);
			}
			dayOfThisWeekStr[j] = DateUtil.dateFormat(calendar.getTime());
		}
	}
	public boolean isEmptyWeek() {
		return getItemMap() == null || getItemMap().size() == 0;
	}
	
	/**
	 * Steps forward one week at a time and stops once a start date falls in the next year, so the
	 * final week added starts in the given year but may end in the next.
	 */
	public static synchronized List<ResAlcWeek> getYearWeek(int year, int dayStartNumber) {
		List<ResAlcWeek> weekList = new ArrayList<ResAlcWeek>();
		Calendar calendar = new GregorianCalendar();
		calendar.clear();
		calendar.getTime();
		calendar.set(Calendar.YEAR, year);
		//从指定的星期开始
		calendar.set(Calendar.DAY_OF_WEEK, dayStartNumber);
		do {
			weekList.add(new ResAlcWeek(calendar.getTime(),dayStartNumber));
			calendar.add(Calendar.WEEK_OF_YEAR, 1);
		} while (calendar.get(Calendar.YEAR) <= year);

		return weekList;
	}

}
