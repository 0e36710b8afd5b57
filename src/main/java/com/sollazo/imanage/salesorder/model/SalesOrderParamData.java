/*
 * Parameter bag shared by sales-order tabs: company, currency and quotation identifiers, scanned
 * items, and whether serial numbers are on.
 */
package com.sollazo.imanage.salesorder.model;

import com.sollazo.imanage.common.tab.model.BaseParamData;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderItemInfo;

import java.util.List;

public class SalesOrderParamData extends BaseParamData {

	public String companyId;
	
	public List<SalesOrderItemInfo> scanItemList;
	
	/**
	 * Starts false, so serial-number handling stays off unless a caller enables it.
	 */
	public boolean isSerialNoEnable = false;
	
	public String currencyId;
	
	public String currencyName;
	
	public String quotationId;
	
}
