/*
 * Wraps a retValue element around at most one record child, parsed into DeProductInfoRecord; when
 * that child is missing the record stays null, so callers of getRecord must check for null.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 出库管理 产品信息 解析模型
 */
@Root(name= "retValue")
public class DeProductInfoResponse extends XmlResponse {

	/**
	 * 产品信息对象
	 */
	@Element(name= "record",required = false)
	private DeProductInfoRecord record;

	public DeProductInfoRecord getRecord() {
		return record;
	}

	public void setRecord(DeProductInfoRecord record) {
		this.record = record;
	}
}
