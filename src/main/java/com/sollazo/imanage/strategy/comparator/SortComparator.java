/*
 * Orders CommonLayOut items ascending by the integer parsed from getFieldPosition, e.g. "2" before
 * "10".
 */
package com.sollazo.imanage.strategy.comparator;

import com.sollazo.imanage.common.model.CommonLayOut;

import java.util.Comparator;

public class SortComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		CommonLayOut o1 = (CommonLayOut)lhs;
		CommonLayOut o2 = (CommonLayOut)rhs;
		return Integer.parseInt(o1.getFieldPosition())-Integer.parseInt(o2.getFieldPosition());
	}

}
