/*
 * Stand-in for the RecyclerView adapter helper library's registry of item providers, by view type.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ProviderDelegate {

	private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<BaseItemProvider>();

	public void registerProvider(BaseItemProvider provider) {
		mItemProviders.put(provider.viewType(), provider);
	}

	public SparseArray<BaseItemProvider> getItemProviders() {
		return mItemProviders;
	}
}
