/*
 * Refreshes purchase_order_item from a POItemListXmlResponse. The table is always emptied first.
 * Only a status code of "1" leads to inserts, one row per record in a single batch; any other
 * status is logged and reported as false.
 */
package com.sollazo.imanage.purcharseorder.xmlhandler;

import android.util.Log;

import com.sollazo.imanage.purcharseorder.process.PurcharseOrderProcess;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.purchaseorder.POItemListXmlResponse;
import com.sollazo.imanage.xml.response.purchaseorder.POItemRecord;

import java.util.ArrayList;
import java.util.List;

public class POItemRequestXmlHandler extends XmlRespHandler {
	protected static final String TAG = "POItemRequestXmlHandler";
	/**
	 * Eleven columns, matched by position: id, name, ordered quantity, list price, discount price,
	 * total price, status, sent time, order id, delivered quantity and remaining quantity.
	 */
	private String _queryPOItemRequestTemple = "insert into purchase_order_item(itemId,ItemName,quantity,ListPrice,DiscountPrice,TotalPrice,SentStatus,SentTime,orderId,delivedQuantity,remainQuantity) values(?,?,?,?,?,?,?,?,?,?,?)";
	private String _delPOItem ="delete from purchase_order_item";
	
	private static final POItemRequestXmlHandler INSTANCE = new POItemRequestXmlHandler();
	public static POItemRequestXmlHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean saveXmlTodb(XmlResponse xmlRes) throws Exception {
		// Clearing comes before the status check, so an error response still leaves
		// purchase_order_item empty.
		PurcharseOrderProcess.getInstance().execSQL(_delPOItem);
		POItemListXmlResponse poItemRequestXmlResponse = (POItemListXmlResponse)xmlRes;
		if(poItemRequestXmlResponse.getStatus().getStatusCode().equals("1")){
		// A successful response with null or empty records clears the table, inserts nothing and
		// returns true.
		if(null != poItemRequestXmlResponse.getRecords() && !poItemRequestXmlResponse.getRecords().isEmpty()){

			List<Object[]> paramsList = new ArrayList<Object[]>();
			
			for(POItemRecord poItemRecord : poItemRequestXmlResponse.getRecords()){
				
				paramsList.add(new Object[]{poItemRecord.getPoItemID(), poItemRecord.getPoItemName(),
						poItemRecord.getPoItemOrderQuantity(), poItemRecord.getPoItemListPrice(),poItemRecord.getPoItemDiscountPrice(),poItemRecord.getPoItemTotalPrice(),
						poItemRecord.getPoItemStatus(),poItemRecord.getPoItemSentTime(), poItemRecord.getPoID(), poItemRecord.getPoItemDeliveryQuantity(), poItemRecord.getPoItemRemainQuantity()});
			}
			PurcharseOrderProcess.getInstance().executeBatchSqls(_queryPOItemRequestTemple, paramsList);
		}
		}else if(!poItemRequestXmlResponse.getStatus().getStatusCode().equals("1")){
			// The status message is logged, and the false result tells the caller the save did not
			// succeed.
			Log.e(TAG, "########Xml Return Error Message#########"+poItemRequestXmlResponse.getStatus().getMessage());
			return false;
		}
		return true;
	}
	@Override
	public boolean saveXmlTodb(XmlResponse xmlRes, boolean clearData)
			throws Exception {
		return false;
	}
	
}
