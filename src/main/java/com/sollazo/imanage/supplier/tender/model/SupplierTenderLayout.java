package com.sollazo.imanage.supplier.tender.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

/**
 * SuppilerTender layout
 */
@DatabaseTable(tableName = "suppliertender_layout")
public class SupplierTenderLayout extends CommonLayOut {

}
