/*
 * Persists the inherited layout fields in the user_layout table, adding nothing.
 */
package com.sollazo.imanage.user.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user_layout")
public class UserLayOut extends CommonLayOut {

}
