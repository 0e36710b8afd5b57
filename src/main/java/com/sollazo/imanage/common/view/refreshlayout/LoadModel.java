/*
 * How RefreshLoadMoreLayout loads more: COMMON_MODEL when the user drags up at the end of the
 * list, ADVANCE_MODEL as soon as the end of the list comes into view, NONE never.
 */
package com.sollazo.imanage.common.view.refreshlayout;

public enum LoadModel {
	COMMON_MODEL, ADVANCE_MODEL, NONE
}
