/*
 * Looks up code-table entries for layout fields. It returns value and display-text pairs by object
 * type, by object type plus parent value, or by field id, and display labels for one or several
 * stored values. Display text comes from the column named DisplayText followed by
 * MainApplication's current language, so each language reads its own column. query dispatches on
 * method names and unpacks the Object argument for each. Every lookup copies its cursor into a
 * list and closes the cursor before returning.
 */
package com.sollazo.imanage.common.process;

import android.database.Cursor;
import android.util.Log;

import com.sollazo.framework.process.DbAsyncQueryProcess;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.util.CollectionUtil;
import com.sollazo.imanage.util.SQLUtil;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LayoutCodeTableProcess extends DbAsyncQueryProcess {
	public static final String METHOD_NAME_QUERY_CODETABLE = "queryDefValFromPublic";
	public static final String METHOD_NAME_QUERY_DEFAULTVALUES_WITH_PARENTVALUE = "queryDefValWithParent";
	public static final String METHOD_NAME_QUERY_LABEL = "queryLabelFromPublic";
	public static final String METHOD_NAME_QUERY_FIELDCODETABLE = "queryDefValFromFieldCodeTable";

	private static final LayoutCodeTableProcess INSTANCE = new LayoutCodeTableProcess();
	
	public static LayoutCodeTableProcess getInstance() {
		return INSTANCE;
	}
	
	@Override
	public List query(String method, Object obj) 
	{
		String fieldId = null;
		// Names are matched with equals, so case matters. An unknown name, or a null argument for
		// the checked names, falls through to null.
		if(method.equals(METHOD_NAME_QUERY_CODETABLE)) {
			if(obj != null) {
				// Though named fieldId, this value is bound as ObjType in queryDefValFromPublic.
				fieldId = (String)obj;
				Log.d(TAG, "################" + "Query Code Table where fieldId=" + fieldId);
				return queryDefValFromPublic(fieldId);
			}
		}
		else if(method.equals(METHOD_NAME_QUERY_DEFAULTVALUES_WITH_PARENTVALUE)) {
			if(obj != null) {
				// Expects the object type first and the parent value second.
				String[] fieldParentValueIds = (String[])obj;
				return queryDefValWithParent(fieldParentValueIds[0], fieldParentValueIds[1]);
			}
		}
		else if(method.equals(METHOD_NAME_QUERY_FIELDCODETABLE)) {
			fieldId = (String)obj;
			Log.d(TAG, "################" + "Query Field layout Code Table where fieldId=" + fieldId);
			return queryDefValFromFieldCodeTable(fieldId);
		}
		else if(method.equals(METHOD_NAME_QUERY_LABEL)) {
			if(obj != null) {
				String[] fieldIdObjTypes = (String[])obj;
				boolean isMultiple = false;
				// A third element, when present, is read as a boolean that turns on multi-value
				// lookup. For example, {v, t, true} splits v into several values, while two
				// elements always mean a single value.
				if(fieldIdObjTypes.length == 3) {
					isMultiple = StringUtil.toBoolean(fieldIdObjTypes[2], false);
				}
				return queryLabelFromPublic(fieldIdObjTypes[0], fieldIdObjTypes[1], isMultiple);
			}
		}
		
		return null;
	}

	//查询数据库codeTable里值
	public List<String[]> queryDefValFromPublic(String objType) {
		StringBuilder sbSql = new StringBuilder();
		sbSql.append("select Value, DisplayText").append(MainApplication.getInstance().getCurrentLanguage())
				.append(" from layout_code_table where ObjType = ? order by sequence asc");
		Log.d(TAG, sbSql.toString());
		Cursor queryCursor = executeQuerySql(sbSql.toString(), new String[]{objType});

		//从数据库中读取数据
		List<String[]> resList = new ArrayList<String[]>();
		queryCursor.moveToFirst();
		while(!queryCursor.isAfterLast()) {
			resList.add(new String[]{queryCursor.getString(0), queryCursor.getString(1)});
			queryCursor.moveToNext();
		}

		queryCursor.close();
		return resList;
	}
	
	public List<String[]> queryDefValFromFieldCodeTable(String fieldId) {
		StringBuilder sbSql = new StringBuilder();
		sbSql.append("select Value, DisplayText").append(MainApplication.getInstance().getCurrentLanguage())
				.append(" from field_layout_code_table where FieldId = ? order by sequence asc");
		Log.d(TAG, sbSql.toString());
		Cursor queryCursor = executeQuerySql(sbSql.toString(), new String[]{fieldId});

		//从数据库中读取数据
		List<String[]> resList = new ArrayList<String[]>();
		queryCursor.moveToFirst();
		while(!queryCursor.isAfterLast()) {
			resList.add(new String[]{queryCursor.getString(0), queryCursor.getString(1)});
			queryCursor.moveToNext();
		}

		queryCursor.close();
		return resList;
	}
	/**
	 * 根据ObjType和ParentValue查询Value和DisplayText
	 * @param parentValue
	 */
	public List<String[]> queryDefValWithParent(String fieldId, String parentValue) {
		// Uses the same pair layout as queryDefValFromPublic but keeps only entries whose
		// ParentValue equals the given parent.
		StringBuilder sbSql = new StringBuilder();
		sbSql.append("select Value, DisplayText").append(MainApplication.getInstance().getCurrentLanguage())
				.append(" from layout_code_table where ObjType = ? and ParentValue = ? order by sequence asc");
		Log.d(TAG, sbSql.toString());
		Cursor queryCursor = executeQuerySql(sbSql.toString(), new String[]{fieldId, parentValue});

		//从数据库中读取数据
		List<String[]> resList = new ArrayList<String[]>();
		queryCursor.moveToFirst();
		while(!queryCursor.isAfterLast()) {
			resList.add(new String[]{queryCursor.getString(0), queryCursor.getString(1)});
			queryCursor.moveToNext();
		}

		queryCursor.close();
		return resList;
	}
	
	public List<String> queryLabelFromPublic(String valuesVal, String objType,boolean multiple) {
		StringBuilder sbSql = new StringBuilder();
		sbSql.append("select DisplayText").append(MainApplication.getInstance().getCurrentLanguage())
				.append(" from layout_code_table where ObjType = ?");
		if(multiple) {
			// In multiple mode, valuesVal is split by CollectionUtil and SQLUtil writes the Value
			// condition into the SQL text, so only objType is bound. In single mode, both objType
			// and valuesVal are bound.
			List<String> strValues = CollectionUtil.split(valuesVal);
			sbSql.append(" and ").append(SQLUtil.buildWildCardSubList("Value", strValues));
		}
		else {
			sbSql.append(" and Value = ? ");
		}
		Log.d(TAG, "######Query Script :" + sbSql.toString());
		Cursor cursor=null;
		if(multiple){
			cursor = executeQuerySql(sbSql.toString(), new String[]{objType});
		}else{
			cursor = executeQuerySql(sbSql.toString(), new String[]{objType, valuesVal});
		}
		// Returns display texts only, with no ORDER BY, so their order follows the database and
		// not the input values.
		List<String> list = new ArrayList<String>();
			cursor.moveToFirst();
			while(!cursor.isAfterLast()) {
				list.add(cursor.getString(0));
				cursor.moveToNext();
			}
		cursor.close();
		return list;
	}
	
	/**
	 * The write operations and the cursor query are not used and return 0 or null.
	 */
	@Override
	public int delete(String method, Object obj) 
	{
		return 0;
	}

	
	@Override
	public long insert(String method, Object obj) {
		return 0;
	}
	
	@Override
	public int update(String method, Object obj) {
		return 0;
	}
	
	@Override
	public Cursor queryForCursor(String method, Object obj) {
		return null;
	}
	
}
