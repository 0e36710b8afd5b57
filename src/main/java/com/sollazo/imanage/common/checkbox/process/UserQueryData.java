/*
 * Starts a background keyword search for users. The constructor builds an
 * ImanageDbAsyncQueryHanlder over the UserProcess instance and the caller's listener.
 * queryByKeyword then starts a cursor query through that handler.
 */
package com.sollazo.imanage.common.checkbox.process;

import android.content.Context;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.user.process.UserProcess;

/**
 * 
 * ClassName: UserQueryData <br/>
 * Description:
 * <p>
 * User query data.
 * </p>
 * <br/>
 */
public class UserQueryData implements IQueryData {

	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

	private Context _context;

	/**
	 * Creates a new UserQueryData instance.<br/>
	 * 
	 * @param aQuery
	 */
	public UserQueryData(ImanageDbAsyncQueryHanlder.AsyncQueryListener aQuery) {
		this._asyncQueryHandler = new ImanageDbAsyncQueryHanlder(UserProcess.getInstance(), aQuery);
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
		// Passes the QUERY_BY_KEYWORD token, the name "queryContacts" and the keyword unchanged.
		// Nothing is returned here; the result comes back through the handler.
		this._asyncQueryHandler.startQueryForCursor(IQueryData.QUERY_BY_KEYWORD, null, "queryContacts", keyword);
	}
}
