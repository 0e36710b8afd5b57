/*
 * Binds the shared CommonLayOut model to its own ORMLite table, quote_item_layout.
 */
package com.sollazo.imanage.quote.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "quote_item_layout")
public class QuoteItemLayOut extends CommonLayOut {

}
