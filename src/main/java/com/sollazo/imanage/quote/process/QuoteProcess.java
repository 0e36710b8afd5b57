/*
 * Serves reads and writes for quote requests and their items in the local database, through one
 * shared instance. Callers pass a method-name string and an argument object to query,
 * queryForCursor or update. Each of these checks the argument's type and shape, then calls a typed
 * helper. Cursor helpers run raw SQL through the inherited executeQuerySql and executeUpdateSql.
 * List helpers and the item update go through the application's database-helper DAO for the model
 * class. Insert, delete and execute do no work and return zero or nothing.
 */
package com.sollazo.imanage.quote.process;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.quote.model.QuoteItem;
import com.sollazo.imanage.quote.model.QuoteItemLayOut;

import java.util.List;

public class QuoteProcess extends DbAsyncQueryProcess{
	protected static final String TAG = QuoteProcess.class.getSimpleName();
	
	/**
	 * Keys compared against the method argument of the dispatch methods; all except the layout key
	 * are matched ignoring case.
	 */
	public static final String METHOD_NAME_QUERY = "query";
	public static final String METHOD_NAME_UPDATE_IMG = "updateImg";
	public static final String METHOD_NAME_QUOTELIST = "queryQuoteList";
	
	public static final String METHOD_NAME_QUERYLAYOUT = "queryLayOut";
	
	public static final String METHOD_NAME_QUOTEITEMLIST = "queryQuoteItemList";
	public static final String METHOD_NAME_QUOTEITEMSHOWTIME = "quoteItemShowTime";
	
	public static final String METHOD_NAME_UPDATE_QUOTEITEM = "updateQuoteItem";
	public static final String METHOD_NAME_UPDATE_READED = "updateReaded";
	
	private static final QuoteProcess INSTANCE = new QuoteProcess();
	
	public static QuoteProcess getInstance() {
		return INSTANCE;
	}
	
	@Override
	public List query(String method, Object object) {
		// Stays null when the argument is null or no branch matches, so callers get null rather
		// than an empty list.
		List<QuoteItem> itemList=null;
		// The layout branch is the only one compared case-sensitively, and it ignores the
		// argument.
		if (method.equals(METHOD_NAME_QUERYLAYOUT)) {
			return queryLayOut();
		}else if (method.equalsIgnoreCase(METHOD_NAME_QUERY)) {
			if (object != null) {
				String itemKey = (String) object;
				Log.d(TAG, "################Query User where itemId="+itemKey);
				itemList = query(itemKey);
			}
		}
		else if (method.equalsIgnoreCase(METHOD_NAME_QUOTEITEMLIST)) {
			if (object != null) {
				String quickQuoteKey = (String) object;
				Log.d(TAG, "################Query User where itemId="+quickQuoteKey);
				itemList = queryQuoteItemListById(quickQuoteKey);
			}

		}
		return itemList;
	}

	@Override
	public int delete(String method, Object object) {
		return 0;
	}

	@Override
	public long insert(String method, Object object) {
		return 0;
	}

	@Override
	public Cursor queryForCursor(String method, Object object) {
		Cursor result = null;
		// The quote list accepts either a deadline string or a two-element array of deadline and
		// name; an array of any other length falls through, and null is returned.
		if (method.equalsIgnoreCase(METHOD_NAME_QUOTELIST)) {
			if (object != null && object instanceof String) {
				String quoteDeadline = (String) object;
				return queryQuoteList(quoteDeadline);
			}
			else if (object != null && object instanceof String[]) {
				String[] searchCriteria = (String[]) object;
				if(searchCriteria.length ==2){
					String quoteDeadline = searchCriteria[0];
					String quickQuoteName = searchCriteria[1];
					return queryQuoteList(quoteDeadline,quickQuoteName);
				}
			}
		}
		else if (method.equalsIgnoreCase(METHOD_NAME_QUOTEITEMLIST)) {
			if (object != null) {
				String quickQuoteKey = (String) object;
				return queryQuoteItemList(quickQuoteKey);
			}
		}else if (method.equalsIgnoreCase(METHOD_NAME_QUOTEITEMSHOWTIME)) {
			Log.d(TAG, "----params----" + object);
			if(object != null){
				String quickQuoteKey = (String)object;
				return queryQuoteItemShowTime(quickQuoteKey);
			}
		}
		return result;
	}

	public void execute(String method) {
	}

	@Override
	public int update(String method, Object obj) {
		// Returns 0 when the name matches nothing or the argument has the wrong type, so a 0
		// result cannot tell a rejected call from an update that matched no rows.
		if(method.equalsIgnoreCase(METHOD_NAME_UPDATE_QUOTEITEM)){
			if(obj!=null && obj instanceof QuoteItem){
				QuoteItem item=(QuoteItem)obj;
				return updateQuoteItem(item);
			}
		}else if(method.equalsIgnoreCase(METHOD_NAME_UPDATE_IMG)){
			if(obj!=null && obj instanceof String[]){
				String[] contactParams=(String[])obj;
				// Both entries must be non-null; for example {"K1", null} is rejected and returns
				// 0 without touching the table.
				if(contactParams.length==2 && contactParams[0]!=null && contactParams[1]!=null){
					String itemKeyStr=contactParams[0];
					String imgUrlStr=contactParams[1];
					return updateImg(itemKeyStr,imgUrlStr);
				}
			}
		}else if(method.equalsIgnoreCase(METHOD_NAME_UPDATE_READED)){
			if(obj!=null && obj instanceof String){
				String itemKeyStr=(String)obj;
				return updateReaded(itemKeyStr);
			}
		}
		return 0;
	}
	
	public int updateImg(String itemKey,String imgUrl){
		int result = 0;
		ContentValues updateValue = new ContentValues();
		updateValue.put("ImgUrl", imgUrl);
		result = executeUpdateSql("quote_item", updateValue, "ItemKey = ?", new String[]{itemKey});
		Log.d(TAG,"########No. of rows updated: " + result);
		return result;
	}
	
	public int updateReaded(String quickQuoteKey){
		int result = 0;
		ContentValues updateValue = new ContentValues();
		// IsRead is stored as the text "true" on quote_request, matched by QuickQuoteKey, not on
		// quote_item.
		updateValue.put("IsRead", "true");
		result = executeUpdateSql("quote_request", updateValue, "QuickQuoteKey = ?", new String[]{quickQuoteKey});
		Log.d(TAG,"########No. of rows updated: " + result);
		return result;
	}
	
	public Cursor queryQuoteList(String quoteDeadline){
		Cursor result = null;
		// Aliasing gives every list cursor the columns _id, Name, Abstract and DateTime; _id is
		// the column name Android's CursorAdapter requires.
		String sql = "select QuickQuoteKey as _id, QuickQuoteName as Name, Products as Abstract," +
				" QuoteDeadline as DateTime, IsRead as IsRead from quote_request where " +
				"QuoteDeadline >= ?";
		result = executeQuerySql(sql, new String[]{quoteDeadline});
		Log.d(TAG,"##########Quote Request list size: " + result.getCount());
		return result;
	}
	
	public Cursor queryQuoteList(String quoteDeadline,String quickQuoteName){
		Cursor result = null;
		// The name is bound as a parameter; the wildcards are added to the argument
		String sql = "select QuickQuoteKey as _id, QuickQuoteName as Name, Products as Abstract," +
				" QuoteDeadline as DateTime, IsRead as IsRead from quote_request where " +
				"QuoteDeadline >= ? and QuickQuoteName like ?";
		// The wildcards wrap the name inside the bound argument, so a search for "pump" matches
		// "Big pump set"; a null name becomes "%null%" through string concatenation.
		result = executeQuerySql(sql, new String[]{quoteDeadline,"%" + quickQuoteName + "%"});
		Log.d(TAG,"##########Quote Request list size: " + result.getCount());
		return result;
	}
	
	public Cursor queryQuoteItemList(String quickQuoteKey){
		Cursor result = null;
		// ItemKey is aliased as _id for the same cursor-adapter requirement, and item columns keep
		// their own names.
		String sql = "select ItemKey as _id, ItemName as Name, TotalQuantity, Quantity, UnitPrice, FreeQuantity" +
				" from quote_item where QuickQuoteKey = ?";
		result = executeQuerySql(sql, new String[]{quickQuoteKey});
		Log.d(TAG,"##########Quote Request list size: " + result.getCount());
		return result;
	}
	
	public Cursor queryQuoteItemShowTime(String quickQuoteKey){
		Cursor result = null;
		// Returns only the IsShowTime column for the given request key.
		String sql = "select IsShowTime from quote_request where QuickQuoteKey = ?";
		result = executeQuerySql(sql, new String[]{quickQuoteKey});
		Log.d(TAG,"##########Quote Request list size: " + result.getCount());
		return result;
	}
	
	public List<QuoteItemLayOut> queryLayOut(){
		// Reads every QuoteItemLayOut row through the DAO with no filter.
		return MainApplication.getInstance().getDbHelper().getDaoObj(QuoteItemLayOut.class).queryForAll();
	}
	
	public List<QuoteItem> queryQuoteItemListById(String quickQuoteKey){
		// Matches items whose QuickQuoteKey column equals the key and returns them as model
		// objects rather than a cursor.
		return MainApplication.getInstance().getDbHelper().getDaoObj(QuoteItem.class).queryForEq("QuickQuoteKey", quickQuoteKey);
	}
	
	public List<QuoteItem> query(String itemKey) {
		// The single-key lookup still returns a list, which callers must check for emptiness.
		return MainApplication.getInstance().getDbHelper().getDaoObj(QuoteItem.class).queryForEq("ItemKey", itemKey);
	}
	
	public int updateQuoteItem(QuoteItem item) {
		// The -1 start value is always replaced by whatever the DAO update returns.
		int result=-1;
		result=MainApplication.getInstance().getDbHelper().getDaoObj(QuoteItem.class).update(item);
		return result;
	}
}
