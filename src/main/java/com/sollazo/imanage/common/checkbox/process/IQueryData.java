/*
 * Single entry point for starting a keyword search; QUERY_BY_KEYWORD is the token such searches
 * pass.
 */
package com.sollazo.imanage.common.checkbox.process;

/**
 * 
 * ClassName: IQueryData <br/>
 * Description: Query data by keyword <br/>
 */
public interface IQueryData {

	public static final int QUERY_BY_KEYWORD = 1;

	public void queryByKeyword(String keyword);
}
