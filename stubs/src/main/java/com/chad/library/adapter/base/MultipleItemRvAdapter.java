/*
 * Stand-in for the RecyclerView adapter helper library's multi-type adapter: getViewType picks each
 * item's view type, and the item provider registered for that type (in registerItemProvider, called
 * by finishInitialize) gives its layout and binds it with convert(helper, data, position).
 */
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

	protected ProviderDelegate mProviderDelegate;

	public MultipleItemRvAdapter(List<T> data) {
		super(data);
	}

	/** Must be called from the subclass constructor. */
	public void finishInitialize() {
		mProviderDelegate = new ProviderDelegate();
		registerItemProvider();
	}

	protected abstract int getViewType(T t);

	public abstract void registerItemProvider();

	@Override
	protected int getDefItemViewType(int position) {
		return getViewType(mData.get(position));
	}

	@Override
	protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
		return createBaseViewHolder(parent, provider(viewType).layout());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void convert(V helper, T item) {
		provider(helper.getItemViewType()).convert(helper, item, helper.getLayoutPosition());
	}

	private BaseItemProvider provider(int viewType) {
		BaseItemProvider provider = mProviderDelegate.getItemProviders().get(viewType);
		if (provider == null) {
			throw new IllegalStateException("No item provider registered for view type " + viewType);
		}
		return provider;
	}
}
