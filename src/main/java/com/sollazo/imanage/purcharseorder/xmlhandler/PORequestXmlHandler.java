/*
 * Replaces the purchase_order table with the orders in a PORequestListXmlResponse. All rows are
 * deleted, then every record is added in one batch insert. It returns true once the batch call
 * completes, without checking a response status.
 */
package com.sollazo.imanage.purcharseorder.xmlhandler;

import com.sollazo.imanage.purcharseorder.process.PurcharseOrderProcess;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.purchaseorder.PORequestListXmlResponse;
import com.sollazo.imanage.xml.response.purchaseorder.PORequestRecord;

import java.util.ArrayList;
import java.util.List;

public class PORequestXmlHandler extends XmlRespHandler {
	protected static final String TAG = "PORequestXmlHandler";
	/**
	 * Values bind by position, so getPoSentTime fills DeliverTime and getPoProduct fills
	 * orderAbstract, which PurcharseOrderProcess lists as Abstract. orderQuantity is the column
	 * that getDeliveryQuantityAbstract sums.
	 */
	private String _queryPORequestTemple = "insert into purchase_order(orderId,OrderName,CurrencyName,Status,ResponsibleUser,ResponsibleGroup,Receiver,OrderTime,SupplierName,DeliverTime,orderAbstract,orderQuantity) values(?,?,?,?,?,?,?,?,?,?,?,?)";
	private String _delAllPOReq = "delete from purchase_order";
	private String _delAllPOItemReq = "delete from purchase_order_item";
	private static final PORequestXmlHandler INSTANCE = new PORequestXmlHandler();
	public static PORequestXmlHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean saveXmlTodb(XmlResponse xmlRes) throws Exception {
		// Only purchase_order is cleared here; purchase_order_item is emptied and refilled by
		// POItemRequestXmlHandler.
		PurcharseOrderProcess.getInstance().execSQL(_delAllPOReq);
		PORequestListXmlResponse poRequestXmlResponse = (PORequestListXmlResponse)xmlRes;
		List<Object[]> paramsList = new ArrayList<Object[]>();
		
		for(PORequestRecord poRequestRecord : poRequestXmlResponse.getRecords()){
			
			paramsList.add(new Object[]{poRequestRecord.getPoId(), poRequestRecord.getPoName(),
					poRequestRecord.getPoCurency(), poRequestRecord.getPoStatus(),poRequestRecord.getPoResponseUser(),poRequestRecord.getPoResponseGroup(),
					poRequestRecord.getPoReceiver(), poRequestRecord.getPoOrderTime(), poRequestRecord.getPoSupplier(), poRequestRecord.getPoSentTime(), poRequestRecord.getPoProduct(),
					poRequestRecord.getPoOrderQuantity()});
		}
		PurcharseOrderProcess.getInstance().executeBatchSqls(_queryPORequestTemple, paramsList);
		
		return true;
	}

	@Override
	public boolean saveXmlTodb(XmlResponse xmlRes, boolean clearData)
			throws Exception {
		return false;
	}
}
