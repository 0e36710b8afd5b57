/*
 * ORMLite entity for the server_info table, with one row per named setting and its string value.
 * SettingId is a plain id column, so the caller supplies it and it is not generated.
 */
package com.sollazo.imanage.authorization.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "server_info")
public class SettingInfo extends BusinessBaseModel{
	@DatabaseField(id = true, columnName = "SettingId")
	Integer _settingId;

	/**
	 * Both name and value are non-null columns limited to 64 characters.
	 */
	@DatabaseField(canBeNull = false, columnName = "ParaName", dataType = DataType.STRING, width = 64)
	String _paraName;
	
	@DatabaseField(canBeNull = false, columnName = "ParaValue", dataType = DataType.STRING, width = 64)
	String _paraValue;
	
	/**
	 * ORMLite needs this no-argument constructor to build rows when it reads them.
	 */
	public SettingInfo(){}
	
	public SettingInfo(String name,String value){
		_paraName=name;
		_paraValue=value;
	}
	
	/**
	 * Only this constructor sets the id; the two-argument one leaves it null.
	 */
	public SettingInfo(Integer id,String name,String value){
		_settingId=id;
		_paraName=name;
		_paraValue=value;	
	}

	public Integer getSettingId() {
		return _settingId;
	}

	public void setSettingId(Integer _settingId) {
		this._settingId = _settingId;
	}

	public String getParaName() {
		return _paraName;
	}

	public void setParaName(String _paraName) {
		this._paraName = _paraName;
	}

	public String getParaValue() {
		return _paraValue;
	}

	public void setParaValue(String _paraValue) {
		this._paraValue = _paraValue;
	}

	@Override
	public String getName() {
		return null;
	}

}
