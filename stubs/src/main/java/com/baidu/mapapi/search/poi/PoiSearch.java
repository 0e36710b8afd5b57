/*
 * Stand-in for the Baidu map SDK's POI search: no search service. A nearby search answers, on the
 * main looper, with a few made-up points around the requested centre and within its radius (see
 * StubPois), paged by the request; a page past the last one, or no centre, is RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StubPois;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	private static final int NEARBY_COUNT = 5;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchNearby(PoiNearbySearchOption option) {
		final PoiResult result = new PoiResult();
		int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
		List<PoiInfo> all = option.location == null ? new ArrayList<PoiInfo>()
				: StubPois.near(option.location, option.radius, NEARBY_COUNT);
		int pages = (all.size() + capacity - 1) / capacity;
		if (option.pageNum < 0 || option.pageNum >= pages) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			int from = option.pageNum * capacity;
			result.pois = new ArrayList<PoiInfo>(all.subList(from, Math.min(all.size(), from + capacity)));
			result.currentPageNum = option.pageNum;
			result.totalPageNum = pages;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}
}
