/*
 * Maps CommonLayOut records to the meetingdetail_layout table through an ORMLite table annotation.
 */
package com.sollazo.imanage.meeting.model;

import com.sollazo.imanage.common.model.CommonLayOut;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "meetingdetail_layout")
public class MeetingDetailLayOut extends CommonLayOut {
}
