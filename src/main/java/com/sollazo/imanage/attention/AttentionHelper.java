/*
 * String keys for the attention categories, plus a nested key under CONSTANTS; none of them is
 * read in this document.
 */
package com.sollazo.imanage.attention;

public class AttentionHelper {
	public static final class CONSTANTS {
		public static String TO_CATEGORY = "to_category";
	}
	
	public static final String CATEGORY_PROCESSED = "Processed";
	public static final String CATEGORY_REQUEST = "PendingRequest";
	public static final String CATEGORY_ACTION = "action";
	public static final String CATEGORY_UNREAD_ITEM = "UnreadItem";
	public static final String CATEGORY_OVERDUE = "Overdue";
	public static final String CATEGORY_DUENEXT = "DueNext";
}
