/*
 * Callback contract for a back press and for picking a tab named by a string.
 */
package com.sollazo.imanage.assignment.listener;

public interface OnAssignmentListerner {
	void onClickBack();
	void onClickTab(String assignmentId);
}
