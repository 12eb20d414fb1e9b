/*
 * Typed store keyed by string, where each stored value expires after a given number of seconds.
 */
package com.lc.ibps.api.base.cache;

public interface ICache<T> {
	boolean containKey(String key);

	T getByKey(String key);

	/** 保存值，timeout 秒后过期。 */
	void add(String key, T value, int timeout);
}
