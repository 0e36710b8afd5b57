/*
 * Holds one static map from report id strings to chart drawable resources. The adapter uses it to
 * pick each report row's icon.
 */
package com.sollazo.imanage.report;

import com.sollazo.imanage.R;

import java.util.HashMap;
import java.util.Map;

public class ReportListImageHelper {

	private static Map<String, Integer> _imageMap = new HashMap<String, Integer>();

	/**
	 * Calling it again rewrites the same keys, so repeated calls leave the map unchanged.
	 */
	public static void init() {

		_imageMap.put("3", R.drawable.chart3);
		_imageMap.put("4", R.drawable.chart4);
		_imageMap.put("5", R.drawable.chart5);
		_imageMap.put("6", R.drawable.chart6);
		_imageMap.put("102", R.drawable.chart102);
		_imageMap.put("105", R.drawable.chart105);
		_imageMap.put("106", R.drawable.chart106);
		_imageMap.put("107", R.drawable.chart107);
		_imageMap.put("131", R.drawable.chart131);
		_imageMap.put("130", R.drawable.chart130);
		_imageMap.put("115", R.drawable.chart115);
		_imageMap.put("1390", R.drawable.chart1390);

	}

	public static Map<String, Integer> getImageMap() {
		// Returns the shared static map itself, so changes made by holders affect every user.
		return _imageMap;
	}
}
