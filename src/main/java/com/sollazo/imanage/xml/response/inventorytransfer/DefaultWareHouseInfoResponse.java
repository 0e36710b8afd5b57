/*
 * Wraps a retValue element around at most one DefaultWareHouseInfoRecord. getRecord stays null
 * when the record child is missing, so callers must check before reading the warehouse fields.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 默认仓库信息 解析模型
 */
@Root(name= "retValue")
public class DefaultWareHouseInfoResponse extends XmlResponse {

	/**
	 * 默认仓库信息
	 */
	@Element(name= "record",required = false)
	private DefaultWareHouseInfoRecord record;

	public DefaultWareHouseInfoRecord getRecord() {
		return record;
	}

	public void setRecord(DefaultWareHouseInfoRecord record) {
		this.record = record;
	}
}
