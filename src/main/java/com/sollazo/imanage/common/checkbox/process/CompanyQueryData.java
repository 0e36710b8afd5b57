/*
 * Starts a background keyword search for companies. The constructor builds an
 * ImanageDbAsyncQueryHanlder over the CompanyProcess instance and the caller's listener.
 * queryByKeyword then starts a cursor query through that handler.
 */
package com.sollazo.imanage.common.checkbox.process;

import android.content.Context;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.company.process.CompanyProcess;

/**
 * 
 * ClassName: CompanyQueryData <br/>
 * Description: query company data<br/>
 */
public class CompanyQueryData implements IQueryData {

	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

	private Context _context;

	/**
	 * Creates a new CompanyQueryData instance.<br/>
	 * 
	 * @param aQuery
	 */
	public CompanyQueryData(ImanageDbAsyncQueryHanlder.AsyncQueryListener aQuery) {
		this._asyncQueryHandler = new ImanageDbAsyncQueryHanlder(CompanyProcess.getInstance(), aQuery);
	}

	/**
	 * (non-Javadoc)<br/>
	 *
	 * @param keyword
	 * @see com.sollazo.imanage.common.checkbox.process.IQueryData#queryByKeyword(java.lang.String)
	 */
	@Override
	public void queryByKeyword(String keyword) {
		if (this._asyncQueryHandler == null) {
			return;
		}
		// Passes the QUERY_BY_KEYWORD token, the name "queryGroup" and the keyword unchanged.
		// Nothing is returned here; the result comes back through the handler.
		_asyncQueryHandler.startQueryForCursor(IQueryData.QUERY_BY_KEYWORD, null, "queryGroup", keyword);
	}

}
