/*
 * Maps the shared CommonLayOut fields onto the document_layout table through ORMLite.
 */
package com.sollazo.imanage.document.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "document_layout")
public class DocumentLayout extends CommonLayOut {
}
