/*
 * Employee-list icon that opens WebViewPageActivity at EMPLOYEE_URL with a fixed drawable. It sets
 * no list image and is not among the icons BaseIconManager registers.
 */
package com.sollazo.framework.icon;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.mainpage.WebViewPageActivity;

// 雇员列表的图标
public class EmployeeIcon extends BaseIcon {

	public final static String EMPLOYEE_URL = "m/mEmployee.do?method=doShowList";

	public EmployeeIcon(Context context) {

		setImanage(R.drawable.employee_icon);
		setText(context.getString(R.string.module_name_employee));
		setActivity(WebViewPageActivity.class);
		setModuleName("Employee");
		setUrl(EMPLOYEE_URL);
	}

}
