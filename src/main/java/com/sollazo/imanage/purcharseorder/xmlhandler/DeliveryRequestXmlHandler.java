/*
 * Rebuilds the delivery table from a DeliveryXmlResponse. Existing rows are deleted, then each
 * record becomes one row, with its order name looked up in the local purchase_order table by the
 * record's purchase-order id. Because of that lookup, purchase_order must already hold the orders
 * when this runs, or every name is stored empty.
 */
package com.sollazo.imanage.purcharseorder.xmlhandler;

import com.sollazo.imanage.purcharseorder.model.PurcharseOrder;
import com.sollazo.imanage.purcharseorder.process.PurcharseOrderProcess;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.purchaseorder.DeliveryRecord;
import com.sollazo.imanage.xml.response.purchaseorder.DeliveryXmlResponse;

import java.util.ArrayList;
import java.util.List;

public class DeliveryRequestXmlHandler extends XmlRespHandler
{
	protected static final String TAG = "DeliveryRequestXmlHandler";
	/**
	 * Unlike insertDeliver in PurcharseOrderProcess, this insert takes Id from the response and
	 * also stores the order and delivery quantities.
	 */
	private String _queryDeliveryTemple = "INSERT INTO delivery(Id,orderName,orderId,deliverTime,deliverBy,orderquantity,deliveryquantity) values(?,?,?,?,?,?,?)";
	private String _delDelivery = "delete from delivery";
	private static final DeliveryRequestXmlHandler INSTANCE = new DeliveryRequestXmlHandler();
	public static DeliveryRequestXmlHandler getInstance() {
		return INSTANCE;
	}
	
	
	@Override
	public boolean saveXmlTodb(XmlResponse xmlRes) throws Exception {
		
		PurcharseOrderProcess.getInstance().execSQL(_delDelivery);
		DeliveryXmlResponse deliveryXmlResponse = (DeliveryXmlResponse)xmlRes;
		List<Object[]> paramsList = new ArrayList<Object[]>();
		
		for(DeliveryRecord deliveryRecord : deliveryXmlResponse.getRecords()){
			
			// order name is empty when the order is not stored locally
			List<PurcharseOrder> orders = PurcharseOrderProcess.getInstance().query(deliveryRecord.getPoID());
			// One DAO query runs per record, and only the first matching order's name is used.
			paramsList.add(new Object[]{deliveryRecord.getDeliveryID(), orders.size() != 0 ? orders.get(0).getOrderName() : "",
					deliveryRecord.getPoID(), deliveryRecord.getDeliveryTime(),deliveryRecord.getDeliveryBy(),
					deliveryRecord.getOrderQuantity(),deliveryRecord.getDeliveryQuantity()});
		}
		PurcharseOrderProcess.getInstance().executeBatchSqls(_queryDeliveryTemple, paramsList);
		
		return true;
	}

	@Override
	public boolean saveXmlTodb(XmlResponse xmlRes, boolean clearData)
			throws Exception {
		return false;
	}

}
