/*
 * Binds a warehouse name and id from a record element into two optional strings, and getName
 * exposes the name as the record's label.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 默认仓库信息 解析模型
 */
@Root(name= "record")
public class DefaultWareHouseInfoRecord extends BusinessBaseModel {

	/**
	 * 库名
	 */
	@Element(name= "itemWareHouseLocToName",required = false)
	private String _itemWareHouseLocToName;

	/**
	 * 库Id
	 */
	@Element(name= "itemWareHouseLocToId",required = false)
	private String _itemWareHouseLocToId;

	/**
	 * Returns the same field as getItemWareHouseLocToName, so it is null whenever that tag was
	 * absent.
	 */
	@Override
	public String getName() {
		return _itemWareHouseLocToName;
	}


	public String getItemWareHouseLocToName() {
		return _itemWareHouseLocToName;
	}

	public void setItemWareHouseLocToName(String _itemWareHouseLocToName) {
		this._itemWareHouseLocToName = _itemWareHouseLocToName;
	}

	public String getItemWareHouseLocToId() {
		return _itemWareHouseLocToId;
	}

	public void setItemWareHouseLocToId(String _itemWareHouseLocToId) {
		this._itemWareHouseLocToId = _itemWareHouseLocToId;
	}
}
