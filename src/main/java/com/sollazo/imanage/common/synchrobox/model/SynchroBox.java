/*
 * ORMLite entity for the synchro_box table, extending BusinessBaseModel with string columns for
 * company id, user id, name info, time and type.
 */
package com.sollazo.imanage.common.synchrobox.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * SynchroBoxProcess writes raw SQL against this table name and the UserId and CompanyId column
 * names, so a rename must be made in both places.
 */
@DatabaseTable(tableName = "synchro_box")
public class SynchroBox extends BusinessBaseModel {
	@DatabaseField(columnName = "CompanyId")
	private String _companyId;
	/**
	 * When non-null, SynchroBoxProcess uses this as the key for replacing and deleting rows;
	 * otherwise it uses CompanyId.
	 */
	@DatabaseField(columnName = "UserId")
	private String _userId;
	@DatabaseField(columnName = "NAMEINFO")
	private String _nameinfo;
	@DatabaseField(columnName = "DATATIME")
	private String _datatime;
	@DatabaseField(columnName = "TYPE")
	private String _type;

	public String getCompanyId() {
		return _companyId;
	}

	public void setCompanyId(String _companyId) {
		this._companyId = _companyId;
	}

	public String getUserId() {
		return _userId;
	}

	public void setUserId(String _userId) {
		this._userId = _userId;
	}

	public String getNameinfo() {
		return _nameinfo;
	}

	public void setNameinfo(String _nameinfo) {
		this._nameinfo = _nameinfo;
	}

	public String getDatatime() {
		return _datatime;
	}

	public void setDatatime(String _datatime) {
		this._datatime = _datatime;
	}

	public String getType() {
		return _type;
	}

	public void setType(String _type) {
		this._type = _type;
	}

	@Override
	public String getName() {
		return null;
	}
}
