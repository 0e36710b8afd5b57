/*
 * ORMLite entity storing common layout rows in the strategy_module_layout table.
 */
package com.sollazo.imanage.strategy.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "strategy_module_layout")
public class StrategyModuleLayout extends CommonLayOut{
	
}
