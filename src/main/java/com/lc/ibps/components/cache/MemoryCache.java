/*
 * In-process ICache keeping values and expiry times in two maps with the same keys, with every
 * method synchronized on the cache. Expired entries stay stored but read as absent.
 */
package com.lc.ibps.components.cache;

import com.lc.ibps.api.base.cache.ICache;

import java.util.HashMap;
import java.util.Map;

public class MemoryCache<T> implements ICache<T> {
	private Map<String, T> values = new HashMap<String, T>();
	private Map<String, Long> expires = new HashMap<String, Long>();

	public synchronized boolean containKey(String key) {
		Long expire = expires.get(key);
		return expire != null && expire > System.currentTimeMillis();
	}

	public synchronized T getByKey(String key) {
		return containKey(key) ? values.get(key) : null;
	}

	public synchronized void add(String key, T value, int timeout) {
		values.put(key, value);
		// Example: timeout 60 at time t stores t + 60000 ms, and the long multiply keeps a large
		// timeout from overflowing int.
		expires.put(key, System.currentTimeMillis() + timeout * 1000L);
	}
}
