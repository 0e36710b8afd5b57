/*
 * Saves a server list of quote items into quote_item so the table matches the response. On a
 * success status with records, it builds two argument arrays per record. One is in insert column
 * order; the other is in update order with ItemKey moved last for the WHERE clause. It then runs
 * three batches through the shared QuoteProcess: delete rows absent from the response, update the
 * rest, and insert the ones not yet present. Any other status logs the server message and returns
 * false. A null or empty record list returns true and leaves the table unchanged.
 */
package com.sollazo.imanage.quote.xmlhandler;

import android.util.Log;

import com.sollazo.imanage.quote.process.QuoteProcess;

import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteItemRecord;
import com.sollazo.imanage.xml.response.purchaseplan.QuoteListItemXmlResponse;

import java.util.ArrayList;
import java.util.List;

public class QuoteRequestItemXmlHandler extends XmlRespHandler {
	protected static final String TAG = QuoteRequestItemXmlHandler.class.getSimpleName();
	
	/**
	 * INSERT OR IGNORE skips any row whose insert conflicts with an existing row, so after the
	 * update batch only new items are added.
	 */
	private String _quoteRequestSqlTemplate = "INSERT OR IGNORE INTO quote_item (ItemKey, ItemName," +
			" QuickQuoteKey, CurrencyName, UnitPrice, TotalQuantity, TotalQuantityUnit, Quantity, QuantityUnit," +
			" FreeQuantity, FreeQuantityUnit, DeliverDate, CompareId, ImgUrl, Remark, Description)" +
			" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
	
	/**
	 * Parameters end with ItemKey, matching the order of the updateValues array built below.
	 */
	private String _qoteitemUpdate = "UPDATE quote_item set ItemName = ?, QuickQuoteKey = ?, CurrencyName = ?, " +
			"UnitPrice = ?, TotalQuantity = ?, TotalQuantityUnit = ?, Quantity = ?, QuantityUnit = ?, FreeQuantity = ?, " +
			"FreeQuantityUnit = ?, DeliverDate = ?, CompareId = ?, ImgUrl = ?, Remark = ?, Description = ? WHERE ItemKey = ?";
	
	private static final QuoteRequestItemXmlHandler INSTANCE = new QuoteRequestItemXmlHandler();
	
	public static QuoteRequestItemXmlHandler getInstance(){
		return INSTANCE;
	}
	
	@Override
	public boolean saveXmlTodb(XmlResponse resp) throws Exception{
		QuoteListItemXmlResponse quoteXmlResp = (QuoteListItemXmlResponse) resp;
		// Only status code "1" counts as success.
		if (quoteXmlResp.getStatus().getStatusCode().equals("1")){
			if(quoteXmlResp.getRecords() != null && !quoteXmlResp.getRecords().isEmpty()){
				List<Object[]> quoteItemList = new ArrayList<Object[]>();
				List<Object[]> updateQuoteItemList = new ArrayList<Object[]>();
				List<QuoteItemRecord> quoteRecordList = quoteXmlResp.getRecords();
				List<String> idList = new ArrayList<String>();
				for (QuoteItemRecord record : quoteRecordList){
					idList.add(record.getItemKey());
					Object[] values = {record.getItemKey(), record.getItemName(), record.getQuickQuoteKey(),
							record.getCurrencyName(), record.getUnitPrice(), record.getTotalQuantity(),
							record.getTotalQuantityUnit(), record.getQuantity(), record.getQuantityUnit(),
							record.getFreeQuantity(), record.getFreeQuantityUnit(), record.getDeliverDate(),
							record.getCompareId(), record.getImgUrl(), record.getRemark(), record.getDescription()};
					// Same values as the insert array, but ItemKey moves to the end to bind the
					// WHERE placeholder.
					Object[] updateValues = {record.getItemName(), record.getQuickQuoteKey(),
							record.getCurrencyName(), record.getUnitPrice(), record.getTotalQuantity(),
							record.getTotalQuantityUnit(), record.getQuantity(), record.getQuantityUnit(),
							record.getFreeQuantity(), record.getFreeQuantityUnit(), record.getDeliverDate(),
							record.getCompareId(), record.getImgUrl(), record.getRemark(), record.getDescription(),
							record.getItemKey()};
					updateQuoteItemList.add(updateValues);
					quoteItemList.add(values);
				}
				if(idList.size() > 0){
					// Drop items that are no longer in the server response
					StringBuffer delQuoteItem = new StringBuffer("DELETE FROM quote_item");
				
					delQuoteItem.append(" where ItemKey not in (");
					// One placeholder per key: three records give "not in (?, ?, ?)". The delete
					// covers every quote_item row, not only the rows of the response's quote.
					for (int i = 0; i < idList.size(); i++) {
						if (i > 0) {
							delQuoteItem.append(", ");
						}
						delQuoteItem.append("?");
					}
					delQuoteItem.append(")");
					Log.d(TAG, "########Delete quote_item: " + delQuoteItem.toString());
					List<Object[]> delQuoteItemArgs = new ArrayList<Object[]>();
					// The whole key list is one argument row, so the delete runs once with all
					// keys bound.
					delQuoteItemArgs.add(idList.toArray());
					QuoteProcess.getInstance().executeBatchSqls(delQuoteItem.toString(), delQuoteItemArgs);
				}
				// Updates run before inserts so existing items are refreshed first; the
				// ignore-insert then adds only the keys still missing.
				QuoteProcess.getInstance().executeBatchSqls(_qoteitemUpdate, updateQuoteItemList);
				QuoteProcess.getInstance().executeBatchSqls(_quoteRequestSqlTemplate, quoteItemList);
			}	
			return true;
		}else{
			Log.e(TAG,"########Xml Return Error Message#########" + quoteXmlResp.getStatus().getMessage());
			return false;
		}
	}

	@Override
	public boolean saveXmlTodb(XmlResponse resp, boolean isServer) throws Exception {
		// This variant saves nothing and reports false.
		return false;
	}
}
