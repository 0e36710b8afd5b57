/*
 * App-wide event bus built on LiveData: one channel per key, created on first use. A channel is not
 * sticky: an observer added after a value was posted gets only values posted after it was added,
 * so for example a new main screen does not receive the logout event of the previous session.
 */
package com.sollazo.imanage.library.lib8mframework.android.lifecycle.event;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ImanageLiveDataBus {
	private static final ImanageLiveDataBus INSTANCE = new ImanageLiveDataBus();

	private final Map<String, BusLiveData<Object>> channels = new HashMap<>();

	public static ImanageLiveDataBus get() {
		return INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
		BusLiveData<Object> channel = channels.get(key);
		if (channel == null) {
			channel = new BusLiveData<>();
			channels.put(key, channel);
		}
		return (MutableLiveData<T>) (MutableLiveData<?>) channel;
	}

	public MutableLiveData<Object> with(String key) {
		return with(key, Object.class);
	}

	private static class BusLiveData<T> extends MutableLiveData<T> {
		private int version;
		private final Map<Observer<T>, NewValueObserver<T>> foreverWrappers = new HashMap<>();

		@Override
		public void setValue(T value) {
			version++;
			super.setValue(value);
		}

		@Override
		public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
			super.observe(owner, new NewValueObserver<>(this, observer));
		}

		@Override
		public void observeForever(@NonNull Observer<T> observer) {
			if (foreverWrappers.containsKey(observer)) return;
			NewValueObserver<T> wrapper = new NewValueObserver<>(this, observer);
			foreverWrappers.put(observer, wrapper);
			super.observeForever(wrapper);
		}

		@Override
		public void removeObserver(@NonNull Observer<T> observer) {
			NewValueObserver<T> wrapper = foreverWrappers.remove(observer);
			super.removeObserver(wrapper != null ? wrapper : observer);
		}
	}

	/**
	 * Passes on only values set after it was created.
	 */
	private static class NewValueObserver<T> implements Observer<T> {
		private final BusLiveData<T> liveData;
		private final Observer<T> observer;
		private int lastVersion;

		NewValueObserver(BusLiveData<T> liveData, Observer<T> observer) {
			this.liveData = liveData;
			this.observer = observer;
			this.lastVersion = liveData.version;
		}

		@Override
		public void onChanged(@Nullable T t) {
			if (liveData.version <= lastVersion) return;
			lastVersion = liveData.version;
			observer.onChanged(t);
		}
	}
}
