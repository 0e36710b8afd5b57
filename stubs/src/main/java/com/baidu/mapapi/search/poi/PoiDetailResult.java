/*
 * Stand-in for the Baidu map SDK's POI detail result (the stand-in search never sends one).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
