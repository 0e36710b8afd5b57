/*
 * One tab of the work calendar for a user, in table calendar_user_info: the object type it lists
 * (e.g. "Proj"), its position among the tabs and whether the user and the system show it. The
 * calendar screen fills the rows from the types the server sends and the settings screen reorders
 * and hides them.
 */
package com.sollazo.imanage.calendar.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "calendar_user_info")
public class CalendarUserInfo {
	@DatabaseField(generatedId = true, columnName = "Id")
	private Integer _id;
	@DatabaseField(columnName = "UserId")
	private String _userId;
	@DatabaseField(columnName = "ObjType")
	private String _objType;
	@DatabaseField(columnName = "Position")
	private int _position;
	@DatabaseField(columnName = "UserDisplay")
	private boolean _userDisplay;
	@DatabaseField(columnName = "SystemDisplay")
	private boolean _systemDisplay;

	public CalendarUserInfo() {}

	public void setUserId(String userId) {
		this._userId = userId;
	}

	public String getObjType() {
		return _objType;
	}

	public void setObjType(String objType) {
		this._objType = objType;
	}

	public void setPosition(int position) {
		this._position = position;
	}

	public boolean isUserDisplay() {
		return _userDisplay;
	}

	public void setUserDisplay(boolean userDisplay) {
		this._userDisplay = userDisplay;
	}

	public void setSystemDisplay(boolean systemDisplay) {
		this._systemDisplay = systemDisplay;
	}
}
