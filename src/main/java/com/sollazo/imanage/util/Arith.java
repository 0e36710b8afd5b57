/*
 * Exact decimal arithmetic on doubles: the operands go through BigDecimal, so 0.1 + 0.2 gives
 * 0.3 instead of 0.30000000000000004.
 */
package com.sollazo.imanage.util;

import java.math.BigDecimal;

public final class Arith {

	private Arith() {}

	public static double add(double v1, double v2) {
		return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
	}
}
