/*
 * ORMLite entity that stores common layout fields in the clientContractForm_layout table.
 */
package com.sollazo.imanage.contract.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "clientContractForm_layout")
public class ClientContractLayout extends CommonLayOut {

}
