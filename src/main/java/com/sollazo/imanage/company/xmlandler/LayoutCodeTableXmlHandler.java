/*
 * Stores a parsed code-table response in layout_code_table as one batch of inserts, one row per
 * record, through CompanyProcess. The status must be "1"; otherwise the server message is logged
 * and nothing is written.
 */
package com.sollazo.imanage.company.xmlandler;

import android.util.Log;

import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.layout.CodeTableRecord;
import com.sollazo.imanage.xml.response.layout.LayOutCodeTableXmlResponse;

import java.util.ArrayList;
import java.util.List;

public class LayoutCodeTableXmlHandler extends XmlRespHandler{
	protected static final String TAG = LayoutCodeTableXmlHandler.class.getSimpleName();
	/**
	 * The nine placeholders follow the arg indices below; nothing in this class removes older rows
	 * before inserting.
	 */
	private String _sqlTemplate = "INSERT INTO "+"layout_code_table"+" ("
			+ "ObjType, ObjId, Value, DisplayTextCN, DisplayTextTW, DisplayTextEN, "
			+ "ParentId, ParentValue, Sequence"
			+ ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?);";

	@Override
	public boolean saveXmlTodb(XmlResponse response) throws Exception {
		LayOutCodeTableXmlResponse layOutCodeTableXmlResponse = (LayOutCodeTableXmlResponse)response;
		if (layOutCodeTableXmlResponse.getStatus().getStatusCode().equals("1")) {
			List<CodeTableRecord> records = layOutCodeTableXmlResponse.getRecords();
			List<Object[]> args = new ArrayList<Object[]>();
			Object[] arg = null;
			for (CodeTableRecord codeTableRecord:records) {
				arg = new Object[9];
				arg[0] = codeTableRecord.getObjType();
				arg[1] = codeTableRecord.getObjId();
				arg[2] = codeTableRecord.getValue();
				arg[3] = codeTableRecord.getDisplayTextCN();
				arg[4] = codeTableRecord.getDisplayTextTW();
				arg[5] = codeTableRecord.getDisplayTextEN();
				arg[6] = codeTableRecord.getParentId();
				arg[7] = codeTableRecord.getParentValue();
				arg[8] = codeTableRecord.getSequence();
				args.add(arg);
			}
			// All rows go in a single batch call that shares the one template.
			CompanyProcess.getInstance().executeBatchSqls(_sqlTemplate, args);
			return true;
		}
		
		Log.e(TAG, "########Xml Return Error Message#########" + layOutCodeTableXmlResponse.getStatus().getMessage());
		return false;
	}

	/**
	 * This overload writes nothing and always returns false.
	 */
	@Override
	public boolean saveXmlTodb(XmlResponse response, boolean dataFromProfile) throws Exception {
		return false;
	}
	
	

}
