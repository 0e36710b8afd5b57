/*
 * Writes a page's field layout from a parsed layout response into a local SQLite table chosen by
 * the response's page id. The static map turns the page id into a table name. The SQL templates
 * are written against company_layout and are pointed at that table by text replacement. Each
 * record becomes one row of layout arguments, plus one code-table row per enum item. All
 * statements go to CompanyProcess as two parallel lists of SQL and argument batches, and a profile
 * load first deletes the page's old layout and code rows.
 */
package com.sollazo.imanage.company.xmlandler;

import android.util.Log;

import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.layout.EnumItem;
import com.sollazo.imanage.xml.response.layout.LayOutXmlResponse;
import com.sollazo.imanage.xml.response.layout.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One shared instance is exposed through getInstance; it keeps no per-call state, because the
 * templates are only read and String.replace returns new strings, leaving the fields pointed at
 * company_layout.
 */
public class LayOutXmlHandler extends XmlRespHandler {
	protected static final String TAG = LayOutXmlHandler.class.getSimpleName();
	private final static LayOutXmlHandler INSTANCE = new LayOutXmlHandler();
	// Page id -> name of the layout table that stores the page's fields
	private static HashMap<String, String> _idTableMap = new HashMap<String, String>();
	// Page ids whose layout table also has a DefaultValue column
	private static List<String> _extendsTableIds = new ArrayList<String>();
	static{
		// Keys are the decimal text of the ids (String.valueOf(-6) is "-6"), so getPageId must
		// return exactly that form for a lookup to hit; an id that is not here yields null.
		_idTableMap.put(String.valueOf(-6), "company_layout");
		_idTableMap.put(String.valueOf(-9), "order_layout");
		_idTableMap.put(String.valueOf(-20), "user_layout");
		_idTableMap.put(String.valueOf(-120), "leave_layout");
		_idTableMap.put(String.valueOf(1004), "invoice_layout");
		_idTableMap.put(String.valueOf(1002), "expenserequest_layout");
		_idTableMap.put(String.valueOf(1001), "paymentto_layout");
		_idTableMap.put(String.valueOf(1007), "resp_tender_layout");
		_idTableMap.put(String.valueOf(1010), "announcement_layout");
		_idTableMap.put(String.valueOf(1008), "purchaseorder_layout");
		_idTableMap.put(String.valueOf(1014), "project_layout");
		_idTableMap.put(String.valueOf(1015), "suppliercontract_layout");
		_idTableMap.put(String.valueOf(2001), "suppliercontractcostitem_layout");
		_idTableMap.put(String.valueOf(2002), "suppliercontractrevenueitem_layout");
		_idTableMap.put(String.valueOf(1017), "supplieropportunityapproval_layout");
		_idTableMap.put(String.valueOf(1018), "businesstripapproval_layout");
		_idTableMap.put(String.valueOf(-1018), "businesstripnewinfo_layout");
		_idTableMap.put(String.valueOf(1019), "productapproval_layout");
		_idTableMap.put(String.valueOf(1022), "tenderapproval_layout");
		_idTableMap.put(String.valueOf(1021), "invoicefromsupplier_layout");
		_idTableMap.put(String.valueOf(1020), "clientopportunityapprove_layout");
		_idTableMap.put(String.valueOf(-101), "interaction_layout");
		_idTableMap.put(String.valueOf(1026), "pmo_layout");
		
		_idTableMap.put(String.valueOf(1023), "meeting_layout");
		_idTableMap.put(String.valueOf(2011), "meetingdetail_layout");
		_idTableMap.put(String.valueOf(2012), "suppliertender_layout");
		_idTableMap.put(String.valueOf(1027), "library_layout");
		_idTableMap.put(String.valueOf(-145), "activity_layout");
		_idTableMap.put(String.valueOf(-140), "new_project_layout");
		_idTableMap.put(String.valueOf(1028), "catelog_layout");
		_idTableMap.put(String.valueOf(1029), "document_layout");
		_idTableMap.put(String.valueOf(-130), "customForm_layout");
		_idTableMap.put(String.valueOf(-146), "commentForm_layout");
		_idTableMap.put(String.valueOf(-170), "company_claim_allocation_layout");
		
		_idTableMap.put(String.valueOf(-180), "strategy_module_layout");
		_idTableMap.put(String.valueOf(-181), "strategy_revenue_layout");
		
		_idTableMap.put(String.valueOf(-17), "clientContractForm_layout");
		_idTableMap.put(String.valueOf(-191), "contract_revenue_layout");
		
		_idTableMap.put(String.valueOf(-185), "sales_week_plan_module_layout");
		_idTableMap.put(String.valueOf(-186), "sales_week_plan_module_item_layout");
		
		_idTableMap.put(String.valueOf(-51), "order_product_layout");
		
		_idTableMap.put(String.valueOf(-121), "leave_adjust_layout");
		
		_idTableMap.put(String.valueOf(-125), "expense_layout");
		_idTableMap.put(String.valueOf(-126), "advance_layout");
		
		
		_idTableMap.put(String.valueOf(-220), "purchaseorderdetail_layout");
		_idTableMap.put(String.valueOf(-221), "purchaseorderItem_layout");
		_idTableMap.put(String.valueOf(-223), "purchaseorderdetail_new_layout");

		_idTableMap.put(String.valueOf(-240), "purchaseplandetail_layout");

		_idTableMap.put(String.valueOf(-250), "received_layout");
		_idTableMap.put(String.valueOf(-255), "received_detail_layout");
		_idTableMap.put(String.valueOf(-260), "inventory_transfer_layout");
		_idTableMap.put(String.valueOf(-261), "inventory_transfer_product_layout");
		_idTableMap.put(String.valueOf(-265), "inventory_transfer_decrement_layout");
		_idTableMap.put(String.valueOf(-266), "inventory_transfer_decrement_product_layout");
		_idTableMap.put(String.valueOf(-270), "inventory_transfer_increment_layout");
		_idTableMap.put(String.valueOf(-271), "inventory_transfer_increment_detail_layout");
		
		_idTableMap.put(String.valueOf(-280), "stock_check_info_layout");
		_idTableMap.put(String.valueOf(-281), "stock_check_item_info_layout");
		
		_idTableMap.put(String.valueOf(-290), "sales_order_info_layout");
		
		_idTableMap.put(String.valueOf(-210), "deliverable_layout");
		_idTableMap.put(String.valueOf(-230), "projrequest_layout");
		
		_idTableMap.put(String.valueOf(-370), "resources_allocate_info_layout");
		_idTableMap.put(String.valueOf(-371), "resources_allocate_adjustment_layout");
		
		_idTableMap.put(String.valueOf(-400), "bill_material_module_layout");
		
		// Only page "-6" uses the 26-column insert with DefaultValue; its table is company_layout
		// itself, so the replace in saveXmlTodb leaves that template unchanged.
		_extendsTableIds.add(String.valueOf(-6));
	}
	/**
	 * Removes the shared code-table rows of the fields currently in the page's layout table; both
	 * occurrences of company_layout are replaced, so the subquery reads the target table.
	 */
	private String _delLayoutCodeTableTemplate = "DELETE FROM " + "field_layout_code_table" 
			+ " where " + "field_layout_code_table" + "." + "FieldId" + " IN (SELECT " 
			+ "company_layout" + "." + "FieldId" + " FROM " + "company_layout" + ");";
	
	/**
	 * Empties the page's whole layout table and binds no parameters.
	 */
	private String _delLayoutSqlTemplate = "DELETE FROM " + "company_layout" + ";";
	
	
	/**
	 * The 25 placeholders follow the indices setCommonArguments fills, so a column added here
	 * needs a matching index there and a larger argument array.
	 */
	private String _companyLayoutSqlTemplate = "INSERT INTO "+"company_layout"+" ("
			+ "FieldId, FieldPosition, FieldType, FieldName, FieldLabel_CN, FieldLabel_TW, FieldLabel_EN, "
	        + "IsMandatory, ValidatePattern, RefObjName, DependentFieldId, IsFromPublicCodeTable, "
	        + "IsExtendField, SectionId, SectionName, SectionDisplayName_CN, SectionDisplayName_TW, "
	        + "SectionDisplayName_EN, IsReadOnly, ViewGroupType, OwnerId, OwnerType, SectionOrd, IsSingleSelection, DisplayMode"
	        + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
	
	/**
	 * Same as the basic insert with DefaultValue added as the 26th column, bound from arg[25].
	 */
	private String _companyLayoutSqlTemplateWithExtend = "INSERT INTO "+"company_layout"+" ("
			+ "FieldId, FieldPosition, FieldType, FieldName, FieldLabel_CN, FieldLabel_TW, FieldLabel_EN, "
	        + "IsMandatory, ValidatePattern, RefObjName, DependentFieldId, IsFromPublicCodeTable, "
	        + "IsExtendField, SectionId, SectionName, SectionDisplayName_CN, SectionDisplayName_TW, "
	        + "SectionDisplayName_EN, IsReadOnly, ViewGroupType, OwnerId, OwnerType, SectionOrd, IsSingleSelection, DisplayMode, DefaultValue"
	        + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
	/**
	 * ParentValue is the literal empty string, so each row binds only FieldId, Value and Sequence;
	 * this table name is never replaced, so code rows from every page share one table.
	 */
	private String _fieldLayoutCodeTable = "INSERT INTO "+"field_layout_code_table"+" (FieldId, Value, ParentValue, Sequence) values (?, ?, '', ?);";
	public static LayOutXmlHandler getInstance() {
        return INSTANCE;
    }
	@Override
	public boolean saveXmlTodb(XmlResponse response) throws Exception {
		// Delegates with dataFromProfile false, so only inserts run and existing rows are not
		// cleared.
		return saveXmlTodb(response, false);
	}
	/**
	 * The page id must be a key of _idTableMap: a null table name makes String.replace throw
	 * NullPointerException, and these statements are built before the status is checked.
	 */
	@Override
	public boolean saveXmlTodb(XmlResponse response, boolean dataFromProfile) throws Exception {
		LayOutXmlResponse layOutXmlResponse= (LayOutXmlResponse) response;
		// The templates are written for company_layout and retargeted to the page's table
		String delLayoutCodeTableSql = _delLayoutCodeTableTemplate.replace("company_layout", _idTableMap.get(layOutXmlResponse.getPageId()));
		String delLayoutSql = _delLayoutSqlTemplate.replace("company_layout", _idTableMap.get(layOutXmlResponse.getPageId()));
		String sql = (_extendsTableIds.contains(layOutXmlResponse.getPageId()) ? _companyLayoutSqlTemplateWithExtend : _companyLayoutSqlTemplate ).replace("company_layout", _idTableMap.get(layOutXmlResponse.getPageId()));
		// Status code "1" means success; any other code logs the server message and returns false
		// without writing.
		if (layOutXmlResponse.getStatus().getStatusCode().equals("1")) {
			// A null or empty record list still returns true without touching the database, so an
			// empty response never clears the old layout.
			if (layOutXmlResponse.getRecords() != null && !layOutXmlResponse.getRecords().isEmpty() && layOutXmlResponse.getRecords().size() > 0) {
				List<Object[]> args = new ArrayList<Object[]>();
				List<Object[]> codeTableArgs = new ArrayList<Object[]>();
				Object[] arg;
				for (Record record : layOutXmlResponse.getRecords()) {
					// The array size must match the chosen template: 26 values for page "-6", 25
					// for others, e.g. "1004", whose rows go to invoice_layout.
					if (_extendsTableIds.contains(layOutXmlResponse.getPageId())) {
						arg = new Object[26];
						arg[25] = record.getDefaultValue();
					}else {
						arg = new Object[25];
					}
					
					setCommonArguments(arg, record);
					// Code-table rows from all records are gathered into one batch.
					setCodeTableArguments(codeTableArgs, record);
					
					args.add(arg);
				}
				
				List<String> sqlList = new ArrayList<String>();
				List<List<Object[]>> argsList = new ArrayList<List<Object[]>>();

				// For a profile load the code-table delete must run before the layout delete,
				// because its subquery finds the page's FieldIds in the layout table and would
				// match nothing once that table is empty.
				if (dataFromProfile) {
					// Parameterless statements are paired with an empty argument list, so sqlList
					// and argsList stay the same length and line up by index.
					ArrayList<Object[]> nullArgs = new ArrayList<Object[]>();
					sqlList.add(delLayoutCodeTableSql);
					argsList.add(nullArgs);
					sqlList.add(delLayoutSql);
					argsList.add(nullArgs);
				}

				// The layout insert comes after any deletes, and the code-table insert is added
				// last.
				sqlList.add(sql);
				argsList.add(args);
				
				// Skipped when no record has enum items, so no empty batch is added.
				if (codeTableArgs != null && !codeTableArgs.isEmpty()) {
					sqlList.add(_fieldLayoutCodeTable);
					argsList.add(codeTableArgs);
				}

				CompanyProcess.getInstance().executeMultipleBatchSqls(sqlList, argsList);
			}
			return true;
		}
		Log.e(TAG, "########Xml Return Error Message#########" + layOutXmlResponse.getStatus().getMessage());
		return  false;
	}
	
	
	
	
	/**
	 * Fills indices 0 to 24 in the column order shared by both insert templates; index 25, when
	 * present, is set by the caller beforehand and is left alone.
	 */
	private void setCommonArguments(Object[] arg, Record record){
		arg[0] = record.getFieldId();
		// FieldPosition arrives as text and is stored as the value StringUtil.parseLong returns.
		arg[1] = StringUtil.parseLong(record.getFieldPosition());
		arg[2] = record.getFieldType();
		arg[3] = record.getFieldName();
		arg[4] = record.getFieldLabel_CN();
        arg[5] = record.getFieldLabel_TW();
        arg[6] = record.getFieldLabel_EN();
        arg[7] = record.getIsMandatory();
        arg[8] = record.getValidatePattern();
        arg[9] = record.getRefObjName();
        arg[10] = record.getDependentFieldId();
        arg[11] = record.getIsFromPublicCodeTable();
        arg[12] = record.getIsExtendField();
        arg[13] = record.getSectionId();
        arg[14] = record.getSectionName();
        arg[15] = record.getSectionDisplayName_CN();
        arg[16] = record.getSectionDisplayName_TW();
        arg[17] = record.getSectionDisplayName_EN();
        arg[18] = record.getIsReadOnly();
        arg[19] = record.getViewGroupType();
        arg[20] = record.getOwnerId();
        arg[21] = record.getOwnerType();
        arg[22] = record.getSectionOrd();
        arg[23] = record.getIsSingleSelection();
        arg[24] = record.getDisplayMode();
	}
	
	/**
	 * Appends one three-value row per enum item, all keyed by the record's FieldId; a field with
	 * items ordered 1 and 2 adds two rows with the same FieldId, and a record with no items adds
	 * nothing.
	 */
	private void setCodeTableArguments(List<Object[]> codeTableArgs, Record record){
		if (record.getEnumItems() != null && record.getEnumItems().size() > 0) {
			Object[] codeTableArgObject;
			for (EnumItem enumItem : record.getEnumItems()) {
				codeTableArgObject = new Object[3];
				codeTableArgObject[0] = record.getFieldId();
				codeTableArgObject[1] = enumItem.getItemValue();
				codeTableArgObject[2] = enumItem.getItemOrd();
				codeTableArgs.add(codeTableArgObject);
			}
		}
	}
	
}
