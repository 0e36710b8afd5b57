/*
 * Maps layout records to the interaction_layout database table, inheriting every field and
 * behaviour from CommonLayOut without adding any of its own.
 */
package com.sollazo.imanage.interaction.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "interaction_layout")
public class InteractionLayout extends CommonLayOut {

}
