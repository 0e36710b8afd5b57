/*
 * Course-management icon that opens CourseListActivity. Its images come from IconHelper under
 * "CourseManager", matching its module name and registry key, and its label is the
 * course_management string.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.coursemanagment.CourseListActivity;

/**
 * 课程管理图片类
 * 
 */
public class CourseIcon extends BaseIcon {

	public CourseIcon(Context context) {
		IconHelper iconHelper = IconHelper.getInstance(context);
        this.setImanage(iconHelper.getGridIcon("CourseManager"));
		setText(context.getString(R.string.course_management));
		setActivity(CourseListActivity.class);
		setModuleName("CourseManager");
        setImanageForList(iconHelper.getListIcon("CourseManager"));
	}
}
