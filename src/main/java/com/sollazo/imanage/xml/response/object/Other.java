/*
 * Models one name/value entry inside a record's others list, with optional label text and an
 * isShow flag kept as text. getDisplayName maps a few known names to localized Android string
 * resources and otherwise falls back to the raw name.
 */
package com.sollazo.imanage.xml.response.object;

import android.content.res.Resources;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.api.ImanageAPIDescription;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "other")
public class Other implements Serializable {

	private static final long serialVersionUID = -4641729577292625886L;
	// 这里是对应的值，即name与value
	public static String OTHER_NAME_FULLNAME = "fullName";
	public static String OTHER_NAME_CODE = "code";
	public static String OTHER_NAME_ACTUALINVENTORY = "actualInventory";
	public static String OTHER_NAME_PROJECT_NAME = "projectName";
	public static String OTHER_NAME_ACTIVITY_NUMBER = "activityCode";
	public static String OTHER_NAME_MANUFACTURE_DATE = "manufactureDate";
	public static String OTHER_NAME_COST = "cost";
	public static String OTHER_NAME_QUOTE = "quote";
	public static String OTHER_NAME_TIMESHEET_JOBNAME = "jobName";
	/**
	 * Holds the same text, projectName, as OTHER_NAME_PROJECT_NAME, so both constants match the
	 * same entries, and getDisplayName labels them the same way.
	 */
	public static String OTHER_NAME_TIMESHEET_PROJECTNAME = "projectName";
	public static String OTHER_NAME_TIMESHEET_FROMDATE = "fromDate";
	public static String OTHER_NAME_TIMESHEET_TODATE = "toDate";
	public static String OTHER_NAME_TIMESHEET_MANDAY = "manday";
	public static String OTHER_NAME_TIMESHEET_STATUS = "status";
    public static String OTHER_NAME_SALESTAGEID = "salestageId";
    public static String OTHER_NAME_SALESTAGE = "salestage";

    public String getValue() {
		return _value;
	}

	public void setValue(String value) {
		this._value = value;
	}

	public String getIsShow() {
		return _isShow;
	}

	public void setIsShow(String isShow) {
		this._isShow = isShow;
	}

	@ImanageAPIDescription(des = "显示的Label的名称")
	@Element(name = "labelName", required = false)
	private String _labelName;

	/**
	 * Kept as text, so a missing tag leaves it null; no default is applied in this class.
	 */
	@ImanageAPIDescription(des = "控制该字段是否显示在手机端,默认显示")
	@Element(name = "isShow", required = false)
	private String _isShow;

	@ImanageAPIDescription(des = "值")
	@Element(name = "value", required = false)
	private String _value;

	/**
	 * Walks an if-else chain over six known names, and the first match picks a resource id. For
	 * example, name "cost" selects select_item_name_cost, and res.getString returns its text. Name
	 * "fullName" or any timesheet name leaves displayId at 0, so the raw name is returned. A null
	 * res also returns the raw name. A null name stays null, because equals is called on the
	 * constants rather than on the name.
	 */
	public String getDisplayName(Resources res) {
		int displayId = 0;
		if (OTHER_NAME_ACTUALINVENTORY.equals(getName())) {
			displayId = R.string.common_lable_inventory; // 即存货
		} else if (OTHER_NAME_PROJECT_NAME.equals(getName())) {
			displayId = R.string.select_item_name_projectname; // 即项目名称
		} else if (OTHER_NAME_ACTIVITY_NUMBER.equals(getName())) {
			displayId = R.string.select_item_name_activitycode; // 即工作编号
		} else if (OTHER_NAME_MANUFACTURE_DATE.equals(getName())) {
			displayId = R.string.select_item_name_manufacturedate;
		} else if (OTHER_NAME_COST.equals(getName())) {
			displayId = R.string.select_item_name_cost; // 即成本单价
		} else if (OTHER_NAME_QUOTE.equals(getName())) {
			displayId = R.string.select_item_name_quote;
		}
		return (null == res || 0 == displayId) ? getName() : res
				.getString(displayId);
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	@ImanageAPIDescription(des = "名称")
	@Element(name = "name", required = false)
	private String _name;

}
