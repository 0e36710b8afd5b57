/*
 * Chooses the keyword search by list type, ignoring case: "BelongCompanys" searches companies and
 * "CompanyMembers" searches users. Any other value returns null, so callers must check.
 */
package com.sollazo.imanage.common.checkbox.process;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;

/**
 * 
 * ClassName: QueryDataFactory <br/>
 * Description: Query data factory<br/>
 */
public class QueryDataFactory {

	public static IQueryData getInstance(String who, ImanageDbAsyncQueryHanlder.AsyncQueryListener sQueryListener) {
		if ("BelongCompanys".equalsIgnoreCase(who)) {
			return new CompanyQueryData(sQueryListener);
		} else if ("CompanyMembers".equalsIgnoreCase(who)) {
			return new UserQueryData(sQueryListener);
		}
		return null;
	}
}
