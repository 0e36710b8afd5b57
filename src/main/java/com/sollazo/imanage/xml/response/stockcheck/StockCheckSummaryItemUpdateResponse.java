/*
 * Maps a retValue response whose record element wraps a list of StockCheckSummaryListRecord
 * entries; the list is left null when that element is absent.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="retValue")
public class StockCheckSummaryItemUpdateResponse extends XmlResponse {

	@ElementList(name="record",required=false)
	private List<StockCheckSummaryListRecord> _record;

}
