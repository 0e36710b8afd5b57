/*
 * Stores comment form layout rows in their own ORMLite table, using the mapping inherited from
 * CommonLayOut.
 */
package com.sollazo.imanage.comment.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "commentForm_layout")
public class CommentLayout extends CommonLayOut {
}
