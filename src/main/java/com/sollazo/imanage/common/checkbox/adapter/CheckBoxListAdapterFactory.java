/*
 * Chooses the checkbox list adapter by list type, ignoring case: "Contact" gives the user list and
 * "Client" gives the company list. Any other value, null included, returns null.
 */
package com.sollazo.imanage.common.checkbox.adapter;

import android.content.Context;
import android.database.Cursor;

/**
 * ClassName: CheckBoxListAdapterFactory <br/>
 * Description: Get checkbox list adapter<br/>
 */
public class CheckBoxListAdapterFactory {

	public static BasicCheckBoxListAdapter getInstance(String who, Context context, Cursor c) {

		/* get UserCheckBoxListAdapter */
		if ("Contact".equalsIgnoreCase(who)) {
			return new UserCheckBoxListAdapter(context, c);

			/* get CompanyCheckBoxListAdapter */
		} else if ("Client".equalsIgnoreCase(who)) {
			return new CompanyCheckBoxListAdapter(context, c);
		}
		return null;
	}
}
