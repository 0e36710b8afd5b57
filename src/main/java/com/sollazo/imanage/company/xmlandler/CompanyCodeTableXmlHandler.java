/*
 * Stores the company layout code table from an XML response in the local database. On status "1",
 * each record becomes a (FieldId, Value, ParentValue, Sequence) argument row, and all rows are
 * inserted in one batch through CompanyProcess. Any other status is logged and reported as false.
 * The overload that takes `isFullSync` stores nothing and always returns false.
 */
package com.sollazo.imanage.company.xmlandler;

import android.util.Log;

import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.layout.CompanyLayOutCodeTableXmlResponse;
import com.sollazo.imanage.xml.response.layout.ObjCodeTableRecord;

import java.util.ArrayList;
import java.util.List;

public class CompanyCodeTableXmlHandler extends XmlRespHandler {

	protected static final String TAG = CompanyCodeTableXmlHandler.class.getSimpleName();
	private String _companyLayoutSqlTemplate = "INSERT INTO company_layout_code_table (FieldId, Value, ParentValue, Sequence) VALUES (?, ?, ?, ?);";
	
	@Override
	public boolean saveXmlTodb(XmlResponse xmlResponse) throws Exception {
		CompanyLayOutCodeTableXmlResponse codeXmlResponse = (CompanyLayOutCodeTableXmlResponse) xmlResponse;
		if(codeXmlResponse.getStatus().getStatusCode().equals("1")){
			List<Object[]> values = new ArrayList<Object[]>();
			for(ObjCodeTableRecord record : codeXmlResponse.getRecords()){
				// The element order must match the four placeholders of
				// `_companyLayoutSqlTemplate`.
				values.add(new Object[] { record.getFieldId(), record.getValue(), record.getParentValue(), record.getSequence() });
			}
			CompanyProcess.getInstance().executeBatchSqls(_companyLayoutSqlTemplate, values);
			return true;
		}else{
			Log.e(TAG, "########Xml Return Error Message#########" +codeXmlResponse.getStatus().getMessage());
			return false;
		}
	}

	@Override
	public boolean saveXmlTodb(XmlResponse response, boolean isFullSync)
			throws Exception {
		return false;
	}


}
