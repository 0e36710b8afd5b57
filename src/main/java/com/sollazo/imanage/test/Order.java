/*
 * Test entity listed in DatabaseConfigUtil's ORMLite config: a table test_order with only an id.
 */
package com.sollazo.imanage.test;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "test_order")
public class Order {
	@DatabaseField(generatedId = true, columnName = "Id")
	private Integer _id;

	public Order() {}
}
