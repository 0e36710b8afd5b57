/*
 * Collection helpers: a null-safe emptiness test, and joining to or splitting from the
 * comma-separated text used for multi-value fields ("a,b,c").
 */
package com.sollazo.imanage.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtil {

	private static final String SEPARATOR = ",";

	private CollectionUtil() {}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static String join(List<?> list) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (Object item : list) {
				if (item == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append(SEPARATOR);
				}
				sb.append(item);
			}
		}
		return sb.toString();
	}

	/**
	 * "a, b,,c" → [a, b, c]
	 */
	public static List<String> split(String str) {
		List<String> list = new ArrayList<String>();
		if (str != null) {
			for (String item : str.split(SEPARATOR)) {
				if (item.trim().length() > 0) {
					list.add(item.trim());
				}
			}
		}
		return list;
	}
}
