/*
 * Holds the parameters for stock-check tab pages, extending BaseParamData with a stock check id
 * and two scan-mode flags that default to off.
 */
package com.sollazo.imanage.stockcheck.model;

import com.sollazo.imanage.common.tab.model.BaseParamData;

public class StockCheckParamData extends BaseParamData{
	public String stockCheckId ;//盘点日志id 如果有这个就做列表
	public boolean scanBarCode = false;//扫描条码
	public boolean scanSerial = false;//扫描序列号
}
