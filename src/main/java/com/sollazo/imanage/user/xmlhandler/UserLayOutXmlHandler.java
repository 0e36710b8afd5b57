/*
 * Stores a parsed layout response into user_layout. On status code "1", every record is flattened
 * into an 18-value array, and all arrays are sent in one batch call to UserProcess with the INSERT
 * template held in the field. Otherwise the server message is logged and false is returned. Apart
 * from FieldPosition, which is converted to a long first, values are passed exactly as the getters
 * return them. The overload taking needInsertChild does nothing and always returns false.
 */
package com.sollazo.imanage.user.xmlhandler;

import android.util.Log;

import com.sollazo.imanage.user.process.UserProcess;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.layout.LayOutXmlResponse;
import com.sollazo.imanage.xml.response.layout.Record;

import java.util.ArrayList;
import java.util.List;

public class UserLayOutXmlHandler extends XmlRespHandler
{
	protected static final String TAG = "UserLayOutXmlHandler";
	/**
	 * Eighteen placeholders whose column list fixes the order of the values array built in
	 * saveXmlTodb; adding or moving a column means changing both in step.
	 */
	private String _companyLayoutSqlTemplate = "INSERT INTO user_layout (FieldId, FieldPosition, FieldType, FieldName, FieldLabel_CN, FieldLabel_TW, FieldLabel_EN, IsMandatory, ValidatePattern, RefObjName, DependentFieldId, IsFromPublicCodeTable, IsExtendField, SectionId, SectionName, SectionDisplayName_CN, SectionDisplayName_TW, SectionDisplayName_EN) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

	@Override
	public boolean saveXmlTodb(XmlResponse xmlResponse) throws Exception
	{
		LayOutXmlResponse companyLayoutXmlResponse = (LayOutXmlResponse)xmlResponse;
		
		if(companyLayoutXmlResponse.getStatus().getStatusCode().equals("1"))
		{
			List<Object[]> insertValues = new ArrayList<Object[]>();
	        List<Record> records = companyLayoutXmlResponse.getRecords();
	        for (Record record : records)
	        {
	        	// FieldPosition arrives as text and is parsed to a long so the column receives a
	        	// number; the other seventeen values keep the template's column order.
	        	Object[] values = new Object[]{record.getFieldId(), StringUtil.parseLong(record.getFieldPosition()), record.getFieldType(), record.getFieldName(), record.getFieldLabel_CN(), record.getFieldLabel_TW(), record.getFieldLabel_EN(), record.getIsMandatory(), record.getValidatePattern(), record.getRefObjName(), record.getDependentFieldId(), record.getIsFromPublicCodeTable(), record.getIsExtendField(), record.getSectionId(), record.getSectionName(), record.getSectionDisplayName_CN(), record.getSectionDisplayName_TW(), record.getSectionDisplayName_EN()};
	        	insertValues.add(values);
	        }
	        
	        UserProcess.getInstance().executeBatchSqls(_companyLayoutSqlTemplate, insertValues);
	       
	        return true;
	    }
	    else
	    {
	        Log.e(TAG, "########Xml Return Error Message#########" + companyLayoutXmlResponse.getStatus().getMessage());
	        return false;
	    }
	}



	@Override
	public boolean saveXmlTodb(XmlResponse xmlResponse, boolean needInsertChild) throws Exception
	{
		return false;
	}

}
