/*
 * Reads and writes the local purchase-order tables purchase_order, purchase_order_item, delivery
 * and delivery_item through one shared instance. Callers either pass a string flag to the query,
 * queryForCursor or update dispatchers, or call the public methods directly. Cursor results come
 * from raw SQL through executeQuerySql, and list results come from DAO objects supplied by the
 * application's database helper. The price and quantity helpers read string columns, strip commas
 * and add the values as floats.
 */
package com.sollazo.imanage.purcharseorder.process;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrder;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderItem;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderItemLayout;
import com.sollazo.imanage.purcharseorder.model.PurcharseOrderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurcharseOrderProcess extends DbAsyncQueryProcess {
	public static final String METHOD_NAME_QUERYLAYOUT= "queryLayout";
	public static final String METHOD_NAME_QUERY= "query";
	public static final String METHOD_NAME_QUERYORDERLIST="queryOrderList";
	public static final String 	METHOD_NAME_QUERYITEMLIST="queryItemList";
	public static final String METHOD_NAME_QUERYITEMLAYOUT="queryItemLayout";
	public static final String METHOD_NAME_QUERYITEMDETAIL="queryItemDetail";
	public static final String METHOD_NAME_QUERYITEM4EDIT="queryItem4Edit";
	public static final String METHOD_NAME_UPDATEORDER="updateOrder";
	public static final String METHOD_NAME_QUERYDELIVERY="queryDeliver";
	public static final String METHOD_NAME_QUERYDITEMBYPOID="queryPOitem4Edit";
	private static final PurcharseOrderProcess INSTANCE = new PurcharseOrderProcess();
	public static PurcharseOrderProcess getInstance() {
		return INSTANCE;
	
	}
	/**
	 * Casts args to String and routes the flag to the matching Cursor query. Only queryOrderList
	 * is compared ignoring case; the other flags must match exactly. Any other flag returns null.
	 */
	@Override
	public Cursor queryForCursor(String FLAG, Object args) {
		if ("queryOrderList".equalsIgnoreCase(FLAG)) {
			return queryOrderList((String)args);
		}
		if(FLAG.equals("queryItemList"))
		{
			return queryItemList((String)args);
		}
		if(FLAG.equals("queryItem4Edit"))
		{
			return queryItem4Edit((String)args);
		}
		if(FLAG.equals("queryDeliver"))
		{
			return queryDeliver((String)args);
		}
		if(FLAG.equals("queryPOitem4Edit"))
		{
			return queryPOitem4Edit((String)args);
		}
		return null;
	}
	/**
	 * Uses the same scheme for the list queries: queryLayout is compared ignoring case, query,
	 * queryItemLayout and queryItemDetail must match exactly, and an unknown flag gives null.
	 */
	@Override
	public List query(String FLAG, Object args) {
		if(FLAG.equalsIgnoreCase("queryLayout"))
		{
			return queryLayOut();
		}
		if(FLAG.equals("query"))
		{
			return query((String)args);
		}
		if(FLAG.equals("queryItemLayout"))
		{
			return queryItemLayout();
			
		}
		if(FLAG.equals("queryItemDetail"))
		{
			return queryItemDetail((String)args);
		}
		return null;
	}
	
	@Override
	public long insert(String FLAG, Object args) {
		
		return 0;
	}
	/**
	 * updateOrder runs only when the flag is updateOrder and args is a PurcharseOrder; any other
	 * flag or argument type does nothing.
	 */
	@Override
	public int update(String FLAG, Object args) {
		if(FLAG.equals("updateOrder"))
		{
			if (args!=null&&args instanceof PurcharseOrder) {
				
				updateOrder((PurcharseOrder)args);
			}
		}
		return 0;
	}
	@Override
	public int delete(String FLAG, Object args) {
		
		return 0;
	}
	//查询出订单list的
	public Cursor queryOrderList(String objectId)
	{
		// Selects every purchase_order row. The key is aliased to _id, the column name Android's
		// CursorAdapter requires, and the other columns to Name, DateTime and Abstract.
		Cursor orderCursor = executeQuerySql("select orderId as _id ,orderName as Name,CreateTS as DateTime ,orderAbstract as Abstract from purchase_order", null);
		Log.d("RelatedObjProcess", "##########Order list size: " + orderCursor.getCount());
		return orderCursor;
	}

	public List<PurcharseOrder> query(String id) {
		return MainApplication.getInstance().getDbHelper().getDaoObj(PurcharseOrder.class).queryForEq("orderId", id);
	}
	public List<PurcharseOrderLayout> queryLayOut() {
		return MainApplication.getInstance().getDbHelper().getDaoObj(PurcharseOrderLayout.class).queryForAll();
	}
	public Cursor queryItemList(String orderId)
	{
		Cursor itemcursor = executeQuerySql("select itemId as _id, ItemName as Name,TotalPrice as TotalPrice from purchase_order_item where orderId=?", new String[]{orderId});
		Log.d("RelatedObjProcess", "##########OrderItem list size: " + itemcursor.getCount());
		return itemcursor;
	}
	public Cursor queryItem4Edit(String deliverId)
	{
		Cursor Ecursor = executeQuerySql("select itemId as _id, ItemName as Name,orderQuantity as orderQuantity ,deliverQuantity as deliveredQuantity,poitemId as poitemId from delivery_item where dID=?", new String[]{deliverId});
		Log.d("RelatedObjProcess", "##########OrderItem list size: " + Ecursor.getCount());
		return Ecursor;
	}
	public Cursor queryPOitem4Edit(String orderid)
	{
		// Produces the same aliases as queryItem4Edit (_id, Name, orderQuantity,
		// deliveredQuantity), taken from one order's purchase_order_item rows, but has no poitemId
		// column.
		return executeQuerySql("select itemId as _id ,ItemName as Name,quantity as orderQuantity,delivedQuantity as deliveredQuantity from purchase_order_item where orderId=?", new String[]{orderid});
	}
	public List<PurcharseOrderItemLayout> queryItemLayout() {
		return MainApplication.getInstance().getDbHelper().getDaoObj(PurcharseOrderItemLayout.class).queryForAll();
	}
	public List<PurcharseOrderItem> queryItemDetail(String id) {
		return MainApplication.getInstance().getDbHelper().getDaoObj(PurcharseOrderItem.class).queryForEq("itemId", id);
	}
	
	public void updateDeliveryItems(String id,String newvalue)
	{
		ContentValues c1 = new ContentValues();
		// The quantity is stored as the given string, and every delivery_item row with this itemId
		// is changed.
		c1.put("deliverQuantity", newvalue);
		String database="delivery_item";
		String whereclause="itemId=?";
		executeUpdateSql(database, c1, whereclause, new String[]{id});
	}
	public int updateOrder(PurcharseOrder args) {
		return MainApplication.getInstance().getDbHelper().getDaoObj(PurcharseOrder.class).update(args);
	}
	public Cursor queryDeliver(String orderId)
	{
		Cursor deliverlist=executeQuerySql("select Id as _id,orderName as Name ,deliverBy as deliverBy,deliverTime as deliverTime from delivery where orderId=?", new String[]{orderId});
		Log.d("RelatedObjProcess", "##########Deliver list size: " + deliverlist.getCount());
		return deliverlist;
	}
	public Cursor queryOrderByName(String orderName)
	{
		// The name is wrapped as %name%, so "abc" matches "xabcy". A % or _ inside the name still
		// acts as a LIKE wildcard.
		Cursor orderCursor = executeQuerySql("select orderId as _id ,orderName as Name,CreateTS as DateTime ,orderAbstract as Abstract from purchase_order where orderName like ?", new String[]{"%"+orderName+"%"});
		Log.d("RelatedObjProcess", "##########Deliver list size: " + orderCursor.getCount());
		return orderCursor;
	}
	public void insertDeliver(List<Object[]> obj)
	{
		String sqlstring = "INSERT INTO delivery(orderName,orderId,deliverTime,deliverBy) values(?,?,?,?)";
		executeBatchSqls(sqlstring, obj);
	}
	public int getNewDeliveryId()
	{	int newid=0;
		// last_insert_rowid() reports the rowid of the latest insert on the connection, so the
		// value relates to insertDeliver only when read straight after it. With an empty delivery
		// table no row comes back and 0 is returned.
		String SQL="select distinct last_insert_rowid() as newid from delivery";
		Cursor cur=executeQuerySql(SQL,null);
		while(cur.moveToNext())
		{
			newid=Integer.parseInt(cur.getString(0));
			
		}
		return newid;
	}
	public int updateDeliverID(String oldid,String newid)
	{
		ContentValues value =new ContentValues();
		// Whatever the method name says, this rewrites delivery_item.itemId from oldid to newid
		// and returns the number of rows changed.
		value.put("itemId", newid);
		String tableName="delivery_item";
		String SQL="itemId=?";
		int row=0;
		row=executeUpdateSql(tableName,value,SQL,new String[]{oldid});
		return row;
	}
	public void deleteDeliverById(String delivery) {
		String delSql = "delete from delivery where Id=?";
		List<Object[]> params = new ArrayList<Object[]>();
		params.add(new Object[]{delivery});
		executeBatchSqls(delSql, params);
	}
	public String getPOTotalPrice(String orderId)
	{
		float totalprice=0;
		String sql="select TotalPrice from purchase_order_item where orderId=?";
		Cursor priceattr=executeQuerySql(sql,new String[]{orderId});
		while(priceattr.moveToNext())
		{
			
			// Commas are stripped before parsing, so "1,200.5" and "99.5" add to 1300.0 and return
			// "1300.0". No rows give "0.0", and a non-numeric value throws NumberFormatException.
			totalprice+=Float.valueOf(priceattr.getString(0).replace(",", ""));
			
		}
		return String.valueOf(totalprice);
	}
	public Map<String, String> getDeliveryQuantityAbstract(String orderId)
	{
		Map<String, String> rmap=new HashMap<String, String>();
		float quant=0f;
		// The ordered total comes from purchase_order.orderQuantity. The delivered total comes
		// from delivery_item rows whose delivery belongs to this order. Both are float strings
		// such as "12.0", stored under the keys orderquantity and deliveryquantity.
		String sql="select orderQuantity from purchase_order where orderId=?";
		Cursor order =executeQuerySql(sql,new String[]{orderId});
		while(order.moveToNext())
		{
			quant+=Float.valueOf(order.getString(0).replace(",", ""));
		}
		String orderquantity=String.valueOf(quant);
		quant=0f;
		String sql1="select deliverQuantity from delivery_item where dID in (select Id from delivery where orderId=?)";
		Cursor deliver =executeQuerySql(sql1,new String[]{orderId});
		while(deliver.moveToNext())
		{
			quant+=Float.valueOf(deliver.getString(0).replace(",", ""));
		}
		String deliveryquantity=String.valueOf(quant);
		rmap.put("orderquantity", orderquantity);
		rmap.put("deliveryquantity",deliveryquantity);
		return rmap;
	}
	public Map<String, String> getReaminQuantity(String orderId,List<String> itemId)
	{	if(itemId==null)return null;
		Map<String,String> rmap=new HashMap<String,String>();
		// Column 0 is the item id, column 1 its ordered quantity and column 2 one delivered
		// amount. The join is rerun for every id in the list.
		String sql1="select poi.itemId,poi.quantity,di.deliverQuantity  from delivery_item di,purchase_order_item poi where dID in (select Id from delivery where orderId=?) and di.poitemId=poi.itemId";
		for(int i=0;i<itemId.size();i++)
		{
			float quant=0f;
			String tmpo="";
			Cursor deliver =executeQuerySql(sql1,new String[]{orderId});
			// When the order has no deliveries at all, the ordered quantity is read straight from
			// purchase_order_item and the delivered total stays 0.0.
			if(deliver.getCount()==0)
			{
				deliver=executeQuerySql("select quantity from purchase_order_item where orderId=? and itemId=?",new String[]{orderId, itemId.get(i)});
				while(deliver.moveToNext())
				{
					tmpo=deliver.getString(0);
				}
			}else{
			while(deliver.moveToNext())
			{
				
				// Example: rows for item A delivering "3" and "2" against quantity "10" give
				// A_delivery "5.0" and A_order "10". An item missing from a non-empty join gets
				// "0.0" and an empty order value.
				if(deliver.getString(0).equals(itemId.get(i)))
				{
					quant+=Float.valueOf(deliver.getString(2).replace(",", ""));
					tmpo=deliver.getString(1);
				}
				
			}
			
			}
			String deliver_quantity=String.valueOf(quant);
			
			rmap.put(itemId.get(i)+"_delivery", deliver_quantity);
			rmap.put(itemId.get(i)+"_order", tmpo);
		}
		return rmap;
	}
	public String getOrderIdByDeliveryId(String deliId)
	{String rid="";
		String sql="select orderId from delivery where Id=?";
		// If several rows match, the last one wins. No match returns an empty string.
		Cursor cur=executeQuerySql(sql,new String[]{deliId});
		while(cur.moveToNext())
		{
			rid=cur.getString(0);
		}
		return rid;
	}
}
