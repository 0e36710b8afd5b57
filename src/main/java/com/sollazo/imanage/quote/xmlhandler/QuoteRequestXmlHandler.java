/*
 * Replaces the whole quote_request table with the records of a server response. Every row is
 * deleted first, then each record becomes one argument row in a batch insert through the shared
 * QuoteProcess. It returns true once that batch returns; a status other than "1" returns false
 * and leaves the table as it was.
 */
package com.sollazo.imanage.quote.xmlhandler;

import com.sollazo.imanage.quote.process.QuoteProcess;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteRequestListXmlResponse;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteRequestRecord;

import java.util.ArrayList;
import java.util.List;

public class QuoteRequestXmlHandler extends XmlRespHandler {
	protected static final String TAG = QuoteRequestXmlHandler.class.getSimpleName();
	
	private String _quoteRequestSqlTemplate = "INSERT INTO quote_request (QuickQuoteKey," +
			" QuickQuoteName, Products, QuoteDeadline, DeliveryTime, IsFreeQuantity, IsRead," +
			" IsShowTime) VALUES (?, ?, ?, ?, ?, ?, ?, ?);";
	
	private String _delAllQuoteReq = "DELETE FROM quote_request";
	
	private static final QuoteRequestXmlHandler INSTANCE = new QuoteRequestXmlHandler();
	
	public static QuoteRequestXmlHandler getInstance(){
		return INSTANCE;
	}
	
	@Override
	public boolean saveXmlTodb(XmlResponse resp) throws Exception{
		QuoteRequestListXmlResponse quoteXmlResp = (QuoteRequestListXmlResponse) resp;
		if (!"1".equals(quoteXmlResp.getStatus().getStatusCode()) || quoteXmlResp.getRecords() == null) {
			return false;
		}
		// The delete runs before the records are read, so an empty record list leaves the table
		// empty.
		QuoteProcess.getInstance().execSQL(_delAllQuoteReq);
		List<Object[]> objList = new ArrayList<Object[]>();
		for (QuoteRequestRecord record : quoteXmlResp.getRecords()){
			// Values must stay in the same order as the column list of the insert template.
			Object[] values = {record.getQuickQuoteKey(), record.getQuickQuoteName(),
					record.getProducts(), record.getQuoteDeadline(), record.getDeliveryTime(),
					record.getIsFreeQuantity(), record.getIsRead(),
					record.getIsShowTime()};
			objList.add(values);
		}

		// This is a plain INSERT; the earlier full delete leaves no old row behind for it to clash
		// with.
		QuoteProcess.getInstance().executeBatchSqls(_quoteRequestSqlTemplate, objList);
		return true;
	}

	@Override
	public boolean saveXmlTodb(XmlResponse resp, boolean isServer) throws Exception {
		return false;
	}
}
