/*
 * Replaces the whole delivery_item table with the records of one DeliveryItemXmlResponse. All rows
 * are deleted first, then one batch insert adds a row per record, so rows from earlier syncs do
 * not survive.
 */
package com.sollazo.imanage.purcharseorder.xmlhandler;

import com.sollazo.imanage.purcharseorder.process.PurcharseOrderProcess;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.purchaseorder.DeliverItemRecord;
import com.sollazo.imanage.xml.response.purchaseorder.DeliveryItemXmlResponse;

import java.util.ArrayList;
import java.util.List;

public class DeliveryItemRequestXmlHandler extends XmlRespHandler {
	protected static final String TAG = "DeliveryItemRequestXmlHandler";
	/**
	 * Parameters bind by position: item id, name, ordered quantity, delivered quantity, delivery
	 * id (dID), then the purchase-order item id (poitemId).
	 */
	private String _queryDeliverItemTempleate = "INSERT INTO delivery_item(itemId,ItemName,orderQuantity,deliverQuantity,dID,poitemId) values(?,?,?,?,?,?)";
	private String _delDeliveryItem="delete from delivery_item";
	private static final DeliveryItemRequestXmlHandler INSTANCE = new DeliveryItemRequestXmlHandler();
	public static DeliveryItemRequestXmlHandler getInstance() {
		return INSTANCE;
	}
	

	@Override
	public boolean saveXmlTodb(XmlResponse xmlRes) throws Exception {
		
		PurcharseOrderProcess.getInstance().execSQL(_delDeliveryItem);
		// xmlRes must be a DeliveryItemXmlResponse. Any other type throws ClassCastException after
		// the table has already been cleared.
		DeliveryItemXmlResponse deliveryItemXmlResponse = (DeliveryItemXmlResponse)xmlRes;
		List<Object[]> paramsList = new ArrayList<Object[]>();
		
		for(DeliverItemRecord deliveryItemRecord : deliveryItemXmlResponse.getRecords()){
			
			paramsList.add(new Object[]{deliveryItemRecord.getdItemID(), deliveryItemRecord.getItemName(),
					deliveryItemRecord.getOrderQuantity(), deliveryItemRecord.getDeliveryQuantity(),deliveryItemRecord.getDeliveryID(),
					deliveryItemRecord.getPoitemId()});
		}
		PurcharseOrderProcess.getInstance().executeBatchSqls(_queryDeliverItemTempleate, paramsList);
		
		return true;
	}

	@Override
	public boolean saveXmlTodb(XmlResponse xmlRes, boolean clearData)
			throws Exception {
		return false;
	}

}
