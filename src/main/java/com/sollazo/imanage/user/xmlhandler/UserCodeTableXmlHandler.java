/*
 * Converts a parsed code-table response into rows of user_layout_code_table. When the status code
 * is "1", each record becomes one parameter array, and the whole list goes to UserProcess in a
 * single batch call with the shared INSERT template. Any other status is logged and reported as
 * false. The two-argument overload ignores its input and always returns false.
 */
package com.sollazo.imanage.user.xmlhandler;

import android.util.Log;

import com.sollazo.imanage.user.process.UserProcess;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.layout.CompanyLayOutCodeTableXmlResponse;
import com.sollazo.imanage.xml.response.layout.ObjCodeTableRecord;

import java.util.ArrayList;
import java.util.List;

public class UserCodeTableXmlHandler extends XmlRespHandler
{
	protected static final String TAG = "UserCodeTableXmlHandler";
	/**
	 * Four placeholders filled in the order FieldId, Value, ParentValue, Sequence; each array
	 * built below must follow that same order.
	 */
	private String _userLayOutSqlTemplate = "INSERT INTO user_layout_code_table (FieldId, Value, ParentValue, Sequence) VALUES (?, ?, ?, ?);";
	@Override
	public boolean saveXmlTodb(XmlResponse xmlResponse) throws Exception
	{
		// The cast throws ClassCastException for any other response type, so this handler must
		// only be given code-table responses.
		CompanyLayOutCodeTableXmlResponse companyCodeTableXmlResponse = (CompanyLayOutCodeTableXmlResponse)xmlResponse;
	    if(companyCodeTableXmlResponse.getStatus().getStatusCode().equals("1"))
	    {
	    	List<Object[]> insertValues = new ArrayList<Object[]>();
	        List<ObjCodeTableRecord> records = companyCodeTableXmlResponse.getRecords();
	        for (ObjCodeTableRecord record : records)
			{
	        	Object[] values = new Object[]{record.getFieldId(), record.getValue(), record.getParentValue(), record.getSequence()};
	        	insertValues.add(values);
			}
	     
	        UserProcess.getInstance().executeBatchSqls(_userLayOutSqlTemplate, insertValues);
	     
	        return true;
	    }
	    else
	    {
	        Log.e(TAG, "########Xml Return Error Message#########" + companyCodeTableXmlResponse.getStatus().getMessage());
	        return false;
	    }
	}

	@Override
	public boolean saveXmlTodb(XmlResponse xmlResponse, boolean needInsertChild) throws Exception
	{
		return false;
	}

}
