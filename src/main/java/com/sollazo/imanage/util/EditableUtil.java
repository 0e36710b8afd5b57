/*
 * Static helpers that edit an Editable in place to cap its length, trim extra decimal digits and
 * tidy leading zeros.
 */
package com.sollazo.imanage.util;

import android.text.Editable;

public class EditableUtil {

	public static void limitNumberLength(final Editable s, final int maxLength) {
		if (s.length() > maxLength) {
			s.delete(maxLength, s.length());
		}
	}
	
	public static void subDecimal(final Editable s, int decimals) {
		String st = s.toString();
		int location = st.indexOf(".");
		if (location <= 0) {
			return;
		}
		int countOfDecimal = st.length() - location - 1;
		
		if (countOfDecimal > decimals) {
			int deleteIndex = location + decimals;
			// Removes only the one character right after the allowed digits: for example, "1.2345"
			// with 2 decimals becomes "1.235".
			s.delete(deleteIndex + 1, deleteIndex + 2);
		}
	}
	
	/**
	 * Removes redundant leading zeros, keeping one before a decimal point,
	 * and adds a '0' before a leading '.'.
	 */
	public static void clearZero(Editable s) {
		// For example, "007" becomes "7" and "00.5" becomes "0.5", while text made only of zeros
		// is left unchanged.
		for (int i = 0; i < s.length(); i ++) {
			char currentString = s.charAt(i);
			if (currentString != '0') {
				if (i == 0 && currentString == '.') {
					s.insert(0, "0");
					return;
				} if (i == 0 || i == 1 && currentString == '.') {
					return;
				} if (i > 1 && currentString == '.') {
					s.delete(0, i - 1);
					return;
				} if (i > 0) {
					s.delete(0, i);
					return;
				}
			}
		}
	}

}
