/*
 * ORMLite entity that stores common layout fields in the contract_revenue_layout table.
 */
package com.sollazo.imanage.contract.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "contract_revenue_layout")
public class ContractRevenueInfoLayOut extends CommonLayOut {

}
